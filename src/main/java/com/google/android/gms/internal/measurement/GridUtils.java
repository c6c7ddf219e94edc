/*
 * Static helpers shared by the grids: a fixed palette of ten opaque colours painted behind
 * wallpapers while they load, a connectivity check, and an ad spacing derived from the stored
 * column count.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Helpers of the grids: placeholder colours, network state and ad spacing. */
public final class GridUtils {

    private static final int[] PLACEHOLDER_COLORS = {
            0xFFEF9A9A, 0xFFF48FB1, 0xFFCE93D8, 0xFF9FA8DA, 0xFF90CAF9,
            0xFF80DEEA, 0xFFA5D6A7, 0xFFE6EE9C, 0xFFFFE082, 0xFFBCAAA4};

    public static int placeholderColor(int index) {
        // index is 1-based, valid from 1 to 10; PageFragment passes i % 10 + 1, so hit 0 gets the
        // first colour and hit 10 wraps back to it.
        return PLACEHOLDER_COLORS[index - 1];
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the result is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** Every adInterval-th item is an ad, after three full rows of wallpapers. */
    public static int adInterval(Context context) {
        // With the default two columns this gives 2 * 3 + 1 = 7; with four columns it gives 13.
        return context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getInt("spanCount", 2) * 3 + 1;
    }
}
