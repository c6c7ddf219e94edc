/*
 * Tells the GridLayoutManager how many columns each grid position spans, reading the item's type
 * from the activity's items list.
 */
package core;

import androidx.recyclerview.widget.GridLayoutManager;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

/** A wallpaper takes one column; ads and messages take the whole row. */
public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final int spanCount;
    public final HelperActivity activity;

    public GridSpanLookup(int spanCount, int kind, HelperActivity activity) {
        this.spanCount = spanCount;
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // spanCount must equal the layout manager's column count for full rows; with three columns
        // an ad spans 3 and a wallpaper 1.
        return activity.items.get(position) instanceof WallpaperItem ? 1 : spanCount;
    }
}
