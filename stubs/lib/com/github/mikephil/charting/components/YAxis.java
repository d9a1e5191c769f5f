// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A vertical axis. Data is plotted against the left one.
 */
public class YAxis extends AxisBase {
    public boolean inverted;
    /** Room above the highest value, in percent of the range, when the maximum is not set. */
    public float spaceTop = 10f;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
