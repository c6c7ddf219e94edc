/*
 * Main screen, with a navigation drawer, a ViewPager of pages and a double-back-to-exit guard.
 * onCreate reads the WALLPAPER_RESTART_PREF keys. When from_favorites is set, it forwards to
 * HelperActivity's favorites page, which does the restore. Otherwise, if an image URL was saved,
 * it reopens the full-screen viewer here and clears those keys. The drawer opens HelperActivity
 * for either favorites or settings under request code 233. A RESULT_OK carrying "result" = "true"
 * makes this activity relaunch itself and clear the task. initializeAds guards with an
 * AtomicBoolean so the ad setup runs at most once per instance.
 */
package vr.development.wallpapers.hd.backgrounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.dispatch.ThemeMode;

import callbacks.ImageChangeHandler;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import core.ActivityRunnable;
import core.FavoritesStore;
import core.PagerAdapter;
import core.WallpaperItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import tasks.MainDismissListener;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.ImageViewerBuilder;

public class MainActivity extends AppCompatActivity implements OnNavigationItemSelectedListener {

    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public p2.ConsentManager consentManager;
    public boolean firstLaunch = true;
    public TextView titleView;
    /**
     * Flipped to true by the first initializeAds call; later calls return without doing anything.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);


    public static final int INITIAL_STATE = 0;

    /**
     * Set by the first back press; onBackPressed reads it to decide between warning and exiting.
     */
    public boolean exitPending = false; // To handle double back press

    @Override
    public void onBackPressed() {
        if (exitPending) {
            // Second press while the flag is still set: closes this activity and every activity
            // below it in the task.
            finishAffinity();
        } else {
            exitPending = true;

            Toast.makeText(this, getString(R.string.again_exit), Toast.LENGTH_SHORT).show();


            // Reset exitPending after some time
            new Handler().postDelayed(new ActivityRunnable(this, 0), 2000); // 2 seconds
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 matches the request code used in onNavigationItemSelected. HelperActivity's
        // finishWithResult(true) supplies the RESULT_OK with "result" = "true" checked here.
        if (requestCode == 233) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                if (result != null && result.equalsIgnoreCase("true")) {
                    // Starts a fresh MainActivity, then finishAffinity removes this one along with
                    // the rest of the task.
                    startActivity(new Intent(this, MainActivity.class));
                    finishAffinity();
                }
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
        // Read before super.onCreate so the choice between forwarding to HelperActivity and
        // restoring here is settled before any view exists.
        boolean fromFavorites = prefs.getBoolean("from_favorites", false);

        if (prefs.contains("saved_img_url")) {
            overridePendingTransition(0, 0); // disable animation immediately
        }
        ThemeMode.apply(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        if (fromFavorites) {
            Intent favIntent = new Intent(this, HelperActivity.class);
            favIntent.putExtra("toWhere", "toFavorite");
            // Started without a request code, so no result comes back from this launch; the
            // restore block below is skipped by the !fromFavorites check.
            startActivity(favIntent);
        }
        try {
            // A WebView is created and destroyed straight away; if that throws, the failure is
            // only logged and startup continues.
            WebView warmUp = new WebView(this);
            warmUp.destroy();
        } catch (Exception e) {
            Log.w("MyActivity", "WebView warmup failed", e);
        }
        setContentView(R.layout.activity_main_drawer);

        Toolbar toolbar = findViewById(R.id.myToolBar);
        navigationView = findViewById(R.id.nav_view);
        titleView = findViewById(R.id.mytitle_id);
        String appName = getString(R.string.app_name);

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "ps_regular.ttf");
            titleView.setTypeface(typeface);
        } catch (Exception e) {
            Log.e("MyActivity", "Could not load typeface from assets", e);
        }

        titleView.setText(appName);
        titleView.setTextSize(20);

        drawerLayout = findViewById(R.id.drawer_layout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // titleView shows the title

        ActionBarDrawerToggle drawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // Called after the listener is added, so the toolbar's drawer icon starts out matching the
        // drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        viewPager = findViewById(R.id.myViewPager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        if (!isFinishing() && !fromFavorites) {
            SharedPreferences restartPrefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);

            // "saved_img_list" holds URLs joined by "###"; "a###b###c" splits into [a, b, c].
            String imgUrl = restartPrefs.getString("saved_img_url", null);
            String imgList = restartPrefs.getString("saved_img_list", null);

            if (imgUrl != null) {
                String savedUserName = restartPrefs.getString("saved_user_name", "Unknown");
                String savedPixLink = restartPrefs.getString("saved_pix_link", "");

                // The keys are removed before the viewer is built, so a crash while restoring does
                // not repeat the restore on the next launch.
                restartPrefs.edit()
                        .remove("saved_img_url")
                        .remove("saved_img_list")
                        .remove("saved_user_name")
                        .remove("saved_pix_link")
                        .apply();

                final WallpaperItem wallpaper = new WallpaperItem(imgUrl, savedUserName, savedPixLink, 0);

                try {
                    ArrayList<String> wallpaperList = new ArrayList<>();
                    if (imgList != null && !imgList.isEmpty()) {
                        Collections.addAll(wallpaperList, imgList.split("###"));
                    } else {
                        // With no saved list, or an empty one, the viewer gets a single-item list,
                        // and startPosition below is 0.
                        wallpaperList.add(imgUrl);
                    }


                    WallpaperViewer imageViewer = new WallpaperViewer(this);
                    imageViewer.setUrls(wallpaper);
                    imageViewer.setFullImageList(wallpaperList);

                    FavoritesStore fs = new FavoritesStore(this);
                    if (fs.isFavorite(imgUrl)) {
                        imageViewer.setFavIcon(R.drawable.ic_favorited);
                    } else {
                        imageViewer.setFavIcon(R.drawable.ic_favorite);
                    }

                    imageViewer.refreshViews();

                    int startPosition = wallpaperList.indexOf(imgUrl);
                    // A saved list that does not contain imgUrl would otherwise give -1.
                    if (startPosition == -1) startPosition = 0; // fallback

                    imageViewer.setCurrentScrollPosition(startPosition);

                    // Now start image loading
                    ImageViewerBuilder builder = new ImageViewerBuilder(this, wallpaperList);
                    builder.overlayView = imageViewer;
                    builder.startPosition = startPosition;
                    // Code 23 here, compared with 22 in HelperActivity's restore;
                    // MainDismissListener handles closing the viewer.
                    builder.imageChangeListener = new ImageChangeHandler(this, wallpaperList, imageViewer, fs, 23);
                    builder.dismissListener = new MainDismissListener(this);
                    builder.swipeToDismiss = false;
                    builder.show();

                } catch (Exception e) {
                    Log.e("MyActivity", "Failed to restore wallpaper image view", e);
                }
            }
        }


        // Posted to the main looper, so it runs only after onCreate has returned and the current
        // message has finished.
        new Handler(Looper.getMainLooper()).post(new ActivityRunnable(this, 1));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent = new Intent(this, HelperActivity.class);
        // Every item other than favorites opens the settings page, and always sets coll_id, which
        // HelperActivity reads there; only the about item asks it to scroll to the bottom.
        if (item.getItemId() == R.id.nav_favorites) {
            intent.putExtra("toWhere", "toFavorite");
        } else {
            intent.putExtra("toWhere", "ToSettings");
            intent.putExtra("coll_id", item.getItemId() == R.id.nav_about ? "scrollToBottom" : "");
        }
        // The result of this launch returns through onActivityResult under code 233.
        startActivityForResult(intent, 233);
        drawerLayout.closeDrawers();
        // Returning true marks the item as handled and selected.
        return true;
    }

    public void initializeAds() {
        // getAndSet is atomic, so of several calls, even from different threads, only the first
        // gets false and goes on.
        if (adsInitialized.getAndSet(true)) return; // Prevent double init
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        MobileAds.b(new b5.p_2(testDeviceIds));

        // The rest of the setup runs on a new background thread rather than on the caller's
        // thread.
        new Thread(new ActivityRunnable(this, 2)).start();
    }

}
