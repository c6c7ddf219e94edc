/*
 * Loads ads one slot at a time: whether the ad at index loads or fails, attachAdListener is called
 * for the slot adInterval items further on, so the next request starts only after this one ends.
 */
package core;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.measurement.GridUtils;

import java.util.List;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

/** Once its ad has loaded or failed, the ad of the next slot loads. */
public class AdLoadListener extends AdListener {

    public final HelperActivity activity;
    public final int index;
    public final List<Object> items;

    public AdLoadListener(HelperActivity activity, int index, List<Object> items, int kind) {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onAdLoaded() {
        // With two columns the interval is 7, so an ad at 7 leads to 14, then to 21.
        activity.attachAdListener(index + GridUtils.adInterval(activity), items);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // A failure still moves on, so one bad slot does not stop the ads after it.
        onAdLoaded();
    }
}
