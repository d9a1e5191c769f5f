// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import android.view.View;

/**
 * Called with the custom body view once the dialog has added it.
 */
public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
