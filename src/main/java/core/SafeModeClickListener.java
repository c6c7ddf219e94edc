/*
 * Opens the shared single-choice dialog over the safeMode labels with the current choice checked.
 * A pick saves its index under safeModeId, which PageFragment turns into safesearch=true only for
 * index 1, and shows the label in the hint.
 */
package core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

public class SafeModeClickListener implements View.OnClickListener {

    public final HelperActivity activity;
    public final String[] safeMode;
    public int safeId;
    public final TextView hint;

    public SafeModeClickListener(HelperActivity activity, String[] safeMode, int safeId, TextView hint) {
        this.activity = activity;
        this.safeMode = safeMode;
        this.safeId = safeId;
        this.hint = hint;
    }

    @Override
    public void onClick(View view) {
        ClickListener.choose(activity, "Safe mode", safeMode, safeId, which -> {
            // safeId is updated so the next opening checks the new choice without rereading the
            // preferences.
            safeId = which;
            activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).edit().putInt("safeModeId", which).apply();
            hint.setText(safeMode[which]);
        });
    }
}
