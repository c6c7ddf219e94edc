// Stand-in for the ads SDK's ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public final b5.g_2 a;

    public AdRequest(b5.g_2 builder) {
        this.a = builder;
    }
}
