/*
 * Callback that NoticeModeDialog calls on confirm with the zero-based picker index.
 */
package com.fenlerix.monotroch.view;

public interface OnConfirmClickListener {
    void onConfirmClick(int value);
}
