// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Changes the button settings before the dialog is built.
 */
public interface ConfigButton {
    void onConfig(ButtonParams params);
}
