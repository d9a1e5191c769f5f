// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description. The stand-in has no description text, so nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
