package com.fenlerix.monotroch.pagerbottomtabstrip.listener;

/**
 * Tab selection callbacks. onSelected runs on every selection, with isChange false when the
 * current tab is selected again; onRepeat follows it in that case.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index, int old, boolean isChange);

    void onRepeat(int index);
}
