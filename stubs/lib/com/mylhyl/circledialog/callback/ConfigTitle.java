// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

/**
 * Changes the title settings before the dialog is built.
 */
public interface ConfigTitle {
    void onConfig(TitleParams params);
}
