// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis.
 */
public class XAxis extends AxisBase {
    public XAxisPosition position = XAxisPosition.TOP;
    public boolean avoidFirstLastClipping;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Keeps the first and last labels inside the chart instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
