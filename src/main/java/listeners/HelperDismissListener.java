/*
 * recreate sends the activity through destroy and a fresh onCreate, so its whole grid is rebuilt
 * rather than only the changed cell.
 */
package listeners;

import android.content.DialogInterface;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

/** When the viewer closes, the favorites screen is built anew, so it shows what changed. */
public class HelperDismissListener implements DialogInterface.OnDismissListener {

    public final HelperActivity activity;

    public HelperDismissListener(int kind, HelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.recreate();
    }
}
