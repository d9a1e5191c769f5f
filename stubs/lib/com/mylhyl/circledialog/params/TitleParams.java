// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog.params;

/**
 * Title settings. Sizes are in sp and dp, styleText is a Typeface style.
 */
public class TitleParams {
    public boolean isShowBottomDivider = true;
    public int textColor = 0xFF000000;
    public int textSize = 18;
    public int styleText;
    public int height = 48;
    public int backgroundColor = 0xFFFFFFFF;
}
