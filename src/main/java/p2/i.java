package p2;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.d7_2;

/** The consent manager: u holds the consent information. */
public class i {

    public final Object u;

    public i(Activity activity) {
        u = ((d7_2) c_2.c(activity).h).c();
    }

    /** Gathers consent; the listener hears when it is done. */
    public void a(Activity activity, f8.c_2 listener) {
        ((a3_2) u).c(activity, listener);
    }

    public void b(Activity activity) {
        ((a3_2) u).d(activity);
    }
}
