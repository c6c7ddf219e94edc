// Stand-in for the ads SDK's banner sizing.
package m5;

import android.content.Context;
import android.util.DisplayMetrics;

public final class d_2 {

    /** The anchored adaptive banner height in dp for the current screen, -1 when it can't tell. */
    public static int n(Context context, int orientation) {
        // Orientation is ignored here, while the SDK sizes for it.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.heightPixels <= 0 || metrics.density <= 0) return -1;
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        return Math.max(50, Math.min(90, heightDp * 15 / 100));
    }
}
