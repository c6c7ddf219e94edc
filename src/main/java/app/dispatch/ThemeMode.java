/*
 * Reads the themeMode integer from the sharedpref preferences and makes it the process-wide
 * default night mode, following the system when nothing is stored; ClickListener writes that key.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies the theme mode that the settings save, before the activity's super.onCreate. */
public final class ThemeMode {

    public static void apply(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE)
                .getInt("themeMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
    }
}
