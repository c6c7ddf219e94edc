/*
 * Handles every tappable card on the settings screen and its back arrow, with the job chosen by
 * kind. Choices are written to the sharedpref preferences, and any pick made through choose sets
 * the activity's returnResult, which the back arrow hands to finishWithResult. The theme choice
 * takes effect at once through ThemeMode.apply. The column choice is only stored here;
 * PageFragment and GridUtils.adInterval read it later.
 */
package core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.dispatch.ThemeMode;

import java.util.Arrays;
import java.util.function.IntConsumer;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;
import vr.development.wallpapers.hd.backgrounds.R;

/**
 * The settings' cards and the back arrow: 0 theme mode, 1 ad privacy options, 2 back,
 * 3 recommend, 4 rate, 5 feedback, 6 privacy, 7 columns.
 */
public class ClickListener implements View.OnClickListener {

    public final HelperActivity activity;
    public final int kind;

    public ClickListener(HelperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        // Built from the package name, so the recommend and rate actions point at this app's own
        // store listing.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (kind) {
            case 0 -> {
                // Kept in ascending order (MODE_NIGHT_FOLLOW_SYSTEM is -1, NO is 1, YES is 2)
                // because binarySearch needs a sorted array; the labels use the same order, so
                // which indexes both.
                int[] modes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO,
                        AppCompatDelegate.MODE_NIGHT_YES};
                // The stored mode's index marks the checked row; when nothing is stored the
                // default is modes[0], so System default starts checked.
                choose(activity, "Theme mode", new String[]{"System default", "Light", "Dark"},
                        Arrays.binarySearch(modes, prefs.getInt("themeMode", modes[0])), which -> {
                            prefs.edit().putInt("themeMode", modes[which]).apply();
                            // Applying right after saving changes the night mode without waiting
                            // for the next start.
                            ThemeMode.apply(activity);
                        });
            }
            case 1 -> new p2.ConsentManager(activity).showPrivacyOptions(activity);
            case 2 -> activity.finishWithResult(activity.returnResult);
            case 3 -> activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, storePage), "Recommend"));
            case 4 -> open(storePage);
            // The mailto: URI has no address, so the mail app asks for the recipient; only the
            // subject is filled in.
            case 5 -> activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback"));
            case 6 -> open(activity.getString(R.string.privacy_url));
            case 7 -> {
                // spans and labels share one order, so which maps straight to a column count; a
                // stored 3 gives index 1.
                int[] spans = {2, 3, 4};
                choose(activity, "Columns", new String[]{"2 columns", "3 columns", "4 columns"},
                        Arrays.binarySearch(spans, prefs.getInt("spanCount", 2)),
                        which -> prefs.edit().putInt("spanCount", spans[which]).apply());
            }
        }
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shared single-choice dialog, also used by SafeModeClickListener. It has no OK button:
     * tapping a row marks the activity's result as changed, closes the dialog and then passes the
     * picked index to onPick.
     */
    public static void choose(HelperActivity activity, String title, String[] labels, int checked, IntConsumer onPick) {
        new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(labels, checked, (dialog, which) -> {
            activity.returnResult = true;
            dialog.dismiss();
            onPick.accept(which);
        }).show();
    }
}
