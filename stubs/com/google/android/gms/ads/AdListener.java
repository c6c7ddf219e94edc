// Stand-in for the ads SDK's ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * Takes a String here, while the SDK passes a LoadAdError.
     */
    public void onAdFailedToLoad(String error) {
    }
}
