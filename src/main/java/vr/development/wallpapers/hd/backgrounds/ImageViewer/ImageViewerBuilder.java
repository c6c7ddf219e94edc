/*
 * Collects the viewer settings in public fields, and show builds a full-screen dialog from them: a
 * ViewPager over urls with the overlay view pinned to the bottom edge above it. The fields must be
 * set before show, which reads them once; later changes have no effect. The dismiss listener and
 * page-change listener are attached exactly as given.
 */
package vr.development.wallpapers.hd.backgrounds.ImageViewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import core.ImageLoader;

import java.util.ArrayList;

public class ImageViewerBuilder {

    public final Context context;
    public final ArrayList<String> urls;
    public WallpaperViewer overlayView;
    public int startPosition;
    public ViewPager.OnPageChangeListener imageChangeListener;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean swipeToDismiss;

    public ImageViewerBuilder(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void show() {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key: instantiateItem returns the ImageView it added, so a
                // check by identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                // Each page loads its image when the pager creates it, which by ViewPager's
                // default is the current page and one on each side.
                ImageLoader.into(image, urls.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager keep only the nearby pages; a page scrolled
                // back to is created and loaded again.
                container.removeView((View) object);
            }
        });
        // false jumps without animation; this comes after setAdapter so the position falls within
        // getCount.
        pager.setCurrentItem(startPosition, false);
        // Added after setCurrentItem, so the jump to the start page does not fire onPageSelected;
        // WallpaperAdapter prepares the overlay for that page itself.
        pager.addOnPageChangeListener(imageChangeListener);

        FrameLayout root = new FrameLayout(context);
        root.addView(pager);
        // Added second, so it draws on top of the pager.
        root.addView(overlayView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A full-screen black theme with no title bar gives the viewer the whole screen.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
