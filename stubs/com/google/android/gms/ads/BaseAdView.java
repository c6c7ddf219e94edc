// Stand-in for the ads SDK's banner view: a plain box that shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BaseAdView extends TextView {

    private AdSize size;
    private String unitId;
    private AdListener listener;

    public BaseAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        size = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Shows the box and reports to the listener on the main thread; a size or unit id missing fails. */
    public void loadAd(AdRequest request) {
        // A missing size or unit id is reported here as a failed load, while the SDK throws
        // IllegalStateException instead.
        boolean valid = size != null && size != AdSize.k && unitId != null && !unitId.isEmpty();
        if (valid) {
            float density = getResources().getDisplayMetrics().density;
            setHeight((int) ((size.e ? size.f : size.height) * density));
            setText("Ad");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (valid) listener.onAdLoaded(); else listener.onAdFailedToLoad("Invalid ad request");
        });
    }
}
