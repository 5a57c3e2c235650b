/*
 * Converts dp to pixels by display density, rounding: 10dp at density 1.5 gives 15px.
 */
package com.bratarel.loginlib.util;

import android.content.Context;

public class DimenUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
