// Stand-in for the consent SDK's consent information. It answers as for a user
// whose region requires privacy options; the consent it gathers is kept in SharedPreferences.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class a3_2 {

    private final SharedPreferences prefs;

    a3_2(Context context) {
        prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public boolean a() {
        return prefs.getBoolean("gathered", false);
    }

    /** The privacy-options status: 0 unknown until consent is gathered, then 3 required. */
    public int b() {
        return a() ? 3 : 0;
    }

    /** Gathers consent, then tells listener on the main thread. */
    public void c(Activity activity, f8.c_2 listener) {
        prefs.edit().putBoolean("gathered", true).apply();
        // Always succeeds here, while the SDK can report a form error.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }

    /** Shows the privacy options form. */
    public void d(Activity activity) {
        // A fixed dialog stands in for the SDK's downloaded form, and choosing OK changes nothing
        // stored.
        new AlertDialog.Builder(activity).setTitle("Privacy options")
                .setMessage("Consent to personalised ads: given").setPositiveButton("OK", null).show();
    }
}
