// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

/**
 * Subtitle settings. padding is left, top, right, bottom in dp.
 */
public class SubTitleParams {
    public int textColor = 0xFF333333;
    public int textSize = 14;
    public int[] padding = {20, 0, 20, 0};
    public int gravity = Gravity.CENTER;
}
