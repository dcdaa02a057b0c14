/*
 * Converts dp lengths to pixels using the density of the system-wide display metrics.
 */
package com.github.nordevo.android_utils;

import android.content.res.Resources;

public class DpUtils {

    /**
     * Converts density-independent pixels to pixels at the system display density.
     */
    public static float dpToPx(float dp) {
        // For example, density 2 turns 5 dp into 10 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
