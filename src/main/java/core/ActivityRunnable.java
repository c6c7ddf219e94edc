/*
 * One Runnable class serves several main-screen jobs, chosen by kind. The consent path creates a
 * ConsentManager, stores it on the activity and starts gathering consent with a MultiTypeCallback
 * chain that leads back to the activity.
 */
package core;

import app.dispatch.MultiTypeCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.a3_2;

import vr.development.wallpapers.hd.backgrounds.MainActivity;

/** Main screen tasks: 0 ends the back-to-exit wait, 1 gathers consent, 2 starts the ads SDK. */
public class ActivityRunnable implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> activity.exitPending = false;
            case 1 -> {
                // Stored on the activity because the next step reads consentInformation back
                // through this field.
                activity.consentManager = new p2.ConsentManager(activity);
                activity.consentManager.gatherConsent(activity, new MultiTypeCallback(1, new MultiTypeCallback(1, activity)));
                // Consent gathered on an earlier start lets ads start without waiting.
                if (((a3_2) activity.consentManager.consentInformation).a()) {
                    activity.initializeAds();
                }
            }
            case 2 -> MobileAds.a(activity);
        }
    }
}
