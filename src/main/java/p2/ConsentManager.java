/*
 * Wraps the consent information object: the constructor obtains it once through c_2 and d7_2, and
 * both methods cast it to a3_2 to start gathering consent or to show the privacy options. Because
 * consentInformation is typed Object, every use needs that cast.
 */
package p2;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.d7_2;

/** Holds the consent information and asks for consent. */
public class ConsentManager {

    public final Object consentInformation;

    public ConsentManager(Activity activity) {
        consentInformation = ((d7_2) c_2.c(activity).h).c();
    }

    /** Gathers consent; the listener hears when it is done. */
    public void gatherConsent(Activity activity, f8.c_2 listener) {
        ((a3_2) consentInformation).c(activity, listener);
    }

    public void showPrivacyOptions(Activity activity) {
        ((a3_2) consentInformation).d(activity);
    }
}
