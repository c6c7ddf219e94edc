// Stand-in for the ads SDK's entry point; starting it only counts the starts.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public final class MobileAds {

    public static final AtomicInteger starts = new AtomicInteger();
    public static b5.p_2 configuration;

    /** Sets the request configuration. */
    public static void b(b5.p_2 requestConfiguration) {
        configuration = requestConfiguration;
    }

    /** Starts the SDK. */
    public static void a(Context context) {
        // Ignores context, which the SDK uses to initialise.
        starts.incrementAndGet();
    }
}
