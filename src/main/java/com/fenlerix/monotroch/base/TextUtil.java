/*
 * Builds SpannableStrings whose last one to four characters are drawn at 0.6 times the view's text
 * size, with the rest of the text unchanged. Each helper differs only in how many trailing
 * characters it shrinks.
 */
package com.fenlerix.monotroch.base;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class TextUtil {

    /**
     * Shrinks only the last character, e.g. "25%" gets the span over "%" (index 2 to 3). An empty
     * string gives a start of -1, which setSpan rejects.
     */
    public static SpannableString changTVsize(String str) {
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan ss1 = new RelativeSizeSpan(0.6f);
        ss.setSpan(ss1, str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Needs at least two characters. For "10km", the span covers index 2 to 4, so "km" is shrunk.
     */
    public static SpannableString changTVsize2(String str) {
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan ss1 = new RelativeSizeSpan(0.6f);
        ss.setSpan(ss1, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Needs at least three characters. EXCLUSIVE_EXCLUSIVE means text inserted at either edge of
     * the span does not take on the smaller size.
     */
    public static SpannableString changTVsize3(String str) {
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan ss1 = new RelativeSizeSpan(0.6f);
        ss.setSpan(ss1, str.length() - 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Needs at least four characters; a shorter string makes the start index negative.
     */
    public static SpannableString changTVsize4(String str) {
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan ss1 = new RelativeSizeSpan(0.6f);
        ss.setSpan(ss1, str.length() - 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
