// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

/**
 * Changes the text settings before the dialog is built.
 */
public interface ConfigText {
    void onConfig(TextParams params);
}
