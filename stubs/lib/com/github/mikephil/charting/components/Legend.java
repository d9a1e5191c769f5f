// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The legend under the chart: one coloured square and label per data set.
 */
public class Legend extends ComponentBase {
}
