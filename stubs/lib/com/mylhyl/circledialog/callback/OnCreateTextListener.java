// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.callback;

import android.widget.TextView;

/**
 * Called with the text view once it is built, to style it further.
 */
public interface OnCreateTextListener {
    void onCreateText(TextView textView);
}
