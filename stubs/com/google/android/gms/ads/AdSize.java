// Stand-in for the ads SDK's banner size; e marks an anchored adaptive banner of height f.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize k = new AdSize(0, 0);

    public final int height;
    public boolean e;
    public int f;

    /**
     * Drops width, which the SDK keeps.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }
}
