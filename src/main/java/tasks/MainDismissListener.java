/*
 * Once the viewer dialog closes, sets immersive sticky mode with hidden navigation on the main
 * window's decor view, so a swipe shows the bars only briefly before they hide again.
 */
package tasks;

import android.content.DialogInterface;
import android.view.View;

import vr.development.wallpapers.hd.backgrounds.MainActivity;

/** When the viewer closes, the main screen hides the system bars again. */
public class MainDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
