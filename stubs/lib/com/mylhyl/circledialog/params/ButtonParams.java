// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.params;

/**
 * Button settings. Sizes are in sp and dp.
 */
public class ButtonParams {
    public int textColor = 0xFF007AFF;
    public int textSize = 18;
    public int height = 48;
}
