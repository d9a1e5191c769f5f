// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.params;

/**
 * Message text settings. padding is left, top, right, bottom in dp.
 */
public class TextParams {
    public int textColor = 0xFF333333;
    public int textSize = 16;
    public int[] padding = {20, 20, 20, 20};
}
