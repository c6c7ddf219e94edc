// Stand-in for the consent SDK's entry point: h gives the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class c_2 {

    public final d7_2 h;

    private c_2(Context context) {
        h = new d7_2(new a3_2(context.getApplicationContext()));
    }

    public static c_2 c(Context context) {
        return new c_2(context);
    }
}
