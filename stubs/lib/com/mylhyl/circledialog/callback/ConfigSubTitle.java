// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.SubTitleParams;

/**
 * Changes the subtitle settings before the dialog is built.
 */
public interface ConfigSubTitle {
    void onConfig(SubTitleParams params);
}
