// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Shortens large values with a suffix: 1500 becomes "1.5k", 2000000 "2m", 3000000000 "3b".
 */
public class LargeValueFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value) {
        float abs = Math.abs(value);
        if (abs >= 1e9f) {
            return format.format(value / 1e9f) + "b";
        } else if (abs >= 1e6f) {
            return format.format(value / 1e6f) + "m";
        } else if (abs >= 1e3f) {
            return format.format(value / 1e3f) + "k";
        }
        return format.format(value);
    }
}
