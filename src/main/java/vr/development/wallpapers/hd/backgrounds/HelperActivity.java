/*
 * Shows either a settings page or a favorites grid, chosen by the "toWhere" intent extra, and
 * hands a result back to its caller when the user goes back. For favorites, it copies the stored
 * favorites into `items`, inserts banner AdViews at a fixed interval when GridUtils.isOnline is
 * true, and shows a message card instead when there are no favorites or the device is offline. It
 * shares the WALLPAPER_RESTART_PREF preferences with MainActivity. onPause writes the grid's
 * scroll position there, and onCreate reads the saved image keys to reopen the full-screen viewer
 * over the grid, then removes them. attachAdListener loads one of the inserted ads per call,
 * stepping through the list by the same interval used when inserting them.
 */
package vr.development.wallpapers.hd.backgrounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ThemeMode;

import callbacks.ImageChangeHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d7_2;
import com.google.android.gms.internal.measurement.GridUtils;

import core.AdLoadListener;
import core.ClickListener;
import core.DefaultSearchClickListener;
import core.FavoritesStore;
import core.GridSpanLookup;
import core.MessageItem;
import core.SafeModeClickListener;
import core.ScrollRunnable;
import core.WallpaperAdapter;
import core.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

import listeners.HelperDismissListener;

import m5.d_2;

import tasks.ScrollToViewTask;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.ImageViewerBuilder;

public class HelperActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the intent is read, so it is set for both pages; onPause still
     * checks it and its layout manager for null, because only the favorites page gives it a layout
     * manager.
     */
    public RecyclerView recyclerView;
    /**
     * Starts at interval minus one and grows by one interval per inserted ad. The insertion loop
     * itself advances its own index `i` and does not read this field back.
     */
    public int nextAdPosition;

    /**
     * Backing list passed to WallpaperAdapter. It mixes WallpaperItem, AdView and MessageItem
     * objects, so code that reads it, like the viewer restore below, filters by type.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Shared counter that runs 1 to 10 and then wraps back to 1; it is not reset between the two
     * copy loops in onCreate.
     */
    public int cycleIndex = 0;
    /**
     * Result handed back on back press. It stays false unless changed elsewhere, which yields
     * RESULT_CANCELED.
     */
    public boolean returnResult = false;

    public static final int INITIAL_MODE = 0;

    /**
     * RESULT_OK always carries the extra "result" = "true". MainActivity checks for exactly that
     * extra under request code 233 before restarting itself; the cancel path sends an empty
     * Intent.
     */
    public void finishWithResult(boolean result) {
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("result", "true");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to super. The activity still closes, because
        // finishWithResult calls finish on both branches, after setting the result.
        finishWithResult(returnResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same two keys that trigger the viewer restore further down; checking them this early
        // lets the entry animation be suppressed before anything is drawn.
        SharedPreferences prefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
        if (prefs.getBoolean("from_favorites", false) && prefs.contains("saved_img_url")) {
            overridePendingTransition(0, 0); // disable animation immediately
        }
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
        ThemeMode.apply(this);

        super.onCreate(savedInstanceState);
        // Fullscreen with translucent system bars, drawing into the display cutout, and hidden
        // navigation that only reappears briefly on a swipe (immersive sticky).
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_helper);
        recyclerView = findViewById(R.id.recycler_view_id);
        ScrollView settingView = findViewById(R.id.id_settingView);
        TextView titleView = findViewById(R.id.mytitle_id);
        if (getIntent() != null) {
            String toWhere = getIntent().getStringExtra("toWhere");
            // Matching is case-sensitive: "ToSettings" versus "toFavorite". Any other value leaves
            // both views in their layout state, and only the back button gets wired below.
            switch (toWhere) {
                case "ToSettings" -> {
                    titleView.setText("Settings");
                    recyclerView.setVisibility(View.GONE);
                    settingView.setVisibility(View.VISIBLE);

                    CardView idCard_recommend = findViewById(R.id.id_card_recommend);
                    CardView idCard_rate = findViewById(R.id.id_card_rate);
                    CardView idCard_feedback = findViewById(R.id.id_card_feedback);
                    CardView id_card_privacy = findViewById(R.id.id_card_privacy);

                    FavoritesStore favStorage = new FavoritesStore(this);

                    ArrayList<WallpaperItem> favWallpaperList = favStorage.getFavorites();

                    for (int i = 0; i < favWallpaperList.size(); i++) {
                        WallpaperItem wallpaper = favWallpaperList.get(i);
                        if (cycleIndex < 10) {
                            cycleIndex++;
                        } else {
                            cycleIndex = 1;
                        }
                        WallpaperItem newWallpaper = new WallpaperItem(
                                wallpaper.imageUrl,
                                wallpaper.userName,
                                wallpaper.pixLink,
                                GridUtils.placeholderColor(cycleIndex)
                        );
                        items.add(newWallpaper);
                    }

                    //recommend
                    idCard_recommend.setOnClickListener(new ClickListener(this, 3));

                    //idCard_rate
                    idCard_rate.setOnClickListener(new ClickListener(this, 4));


                    //idCard_feedback
                    idCard_feedback.setOnClickListener(new ClickListener(this, 5));

                    //privacy
                    id_card_privacy.setOnClickListener(new ClickListener(this, 6));

                    TextView versionHint = findViewById(R.id.id_version_hint);
                    String versionName = "4.4.1";
                    versionHint.setText(versionName);

                    //Version
                    String coll_id = getIntent().getStringExtra("coll_id");
                    // MainActivity's drawer always supplies coll_id for the settings page, set to
                    // either "scrollToBottom" or "".
                    if (coll_id.equalsIgnoreCase("scrollToBottom")) {
                        // Posting on the view defers the scroll until the ScrollView has been laid
                        // out, so the position of versionHint inside it is known.
                        settingView.post(new ScrollToViewTask(settingView, versionHint, 9, false));
                    }

                    //id_card_span
                    CardView id_card_span = findViewById(R.id.ic_card_span);
                    id_card_span.setOnClickListener(new ClickListener(this, 7));

                    //id_card_mode
                    CardView id_card_mode = findViewById(R.id.ic_card_mode);
                    id_card_mode.setOnClickListener(new ClickListener(this, 0));

                    //id_card_default
                    CardView id_card_default = findViewById(R.id.ic_card_default);
                    id_card_default.setVisibility(View.GONE);
                    TextView id_default_hint = findViewById(R.id.id_default_hint);
                    String defaultWord = getSharedPreferences("sharedpref", MODE_PRIVATE).getString("DefaultWord", "");
                    id_default_hint.setText("Choose the default search. (current: " + defaultWord + ")");
                    id_card_default.setOnClickListener(new DefaultSearchClickListener(this, id_default_hint));

                    //ic_card_safe
                    CardView id_card_safe = findViewById(R.id.ic_card_safe);
                    TextView id_safe_hint = findViewById(R.id.id_safe_hint);
                    // Read as an index into the two-entry safeMode array, so the stored value must
                    // be 0 or 1; any other value throws at the setText below.
                    int safeId = getSharedPreferences("sharedpref", MODE_PRIVATE).getInt("safeModeId", 0);
                    String[] safeMode = {"Show all images.", "Show only images suitable for all ages."};
                    id_safe_hint.setText(safeMode[safeId]);

                    id_card_safe.setOnClickListener(new SafeModeClickListener(this, safeMode, safeId, id_safe_hint));

                    // Ads setting
                    CardView adSettingsCard = findViewById(R.id.id_card_ad_settings);
                    // Hidden by default and shown, with its click listener attached, only when
                    // consentInformation.b() returns 3.
                    adSettingsCard.setVisibility(View.GONE);
                    a3_2 consentInformation = (a3_2) ((d7_2) com.google.android.gms.internal.consent_sdk.c_2.c(this).h).c();
                    if (consentInformation.b() == 3) {
                        adSettingsCard.setVisibility(View.VISIBLE);
                        adSettingsCard.setOnClickListener(new ClickListener(this, 1));
                    }
                }
                case "toFavorite" -> {
                    titleView.setText("Favorites");
                    recyclerView.setVisibility(View.VISIBLE);
                    settingView.setVisibility(View.GONE);

                    recyclerView.setHasFixedSize(false);
                    SharedPreferences sp = getSharedPreferences(
                            "sharedpref",
                            MODE_PRIVATE
                    );
                    // Column count defaults to 2 when the preference has never been saved. The
                    // same value goes to GridSpanLookup, so spans are computed against the real
                    // column count.
                    int spanCount = sp.getInt("spanCount", 2);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
                    layoutManager.setSpanSizeLookup(new GridSpanLookup(spanCount, 0, this));
                    recyclerView.setLayoutManager(layoutManager);
                    FavoritesStore favStorage = new FavoritesStore(this);

                    ArrayList<WallpaperItem> favWallpaperList = favStorage.getFavorites();
                    for (int i = 0; i < favWallpaperList.size(); i++) {
                        WallpaperItem wallpaper = favWallpaperList.get(i);
                        // Gives each favorite a value from 1 to 10 for GridUtils.placeholderColor.
                        // With cycleIndex at 0, twelve favorites get 1,2,…,10,1,2.
                        if (cycleIndex < 10) {
                            cycleIndex++;
                        } else {
                            cycleIndex = 1;
                        }
                        WallpaperItem newWallpaper = new WallpaperItem(
                                wallpaper.imageUrl,
                                wallpaper.userName,
                                wallpaper.pixLink,
                                GridUtils.placeholderColor(cycleIndex)
                        );
                        items.add(newWallpaper);
                    }

                    // When GridUtils.isOnline returns false, the favorites just loaded are discarded
                    // and only the offline message is shown, with no ads.
                    if (GridUtils.isOnline(this)) {
                        // Online but with no favorites falls to the else branch, which shows the
                        // empty-favorites card and inserts no ads.
                        if (items.size() > 0) {

                            // With k = GridUtils.adInterval(this), ads go at indices k-1, 2k-1, and so
                            // on. Each insert shifts later items, so every k-th slot ends up an ad. k
                            // must be positive.
                            nextAdPosition = GridUtils.adInterval(this) - 1;
                            // Captured before the loop, because nextAdPosition is advanced inside
                            // it; this keeps the index of the first ad for the delayed
                            // ScrollRunnable.
                            int firstAdPosition = GridUtils.adInterval(this) - 1;
                            // The bound is <=, so an ad can be appended exactly at the end. Worked
                            // example with an interval of 4 and 6 favorites: an ad goes in at 3
                            // (size 7), then at 7, appended (size 8); 11 > 8 ends the loop, giving
                            // ads at 3 and 7.
                            for (int i = nextAdPosition; i <= items.size(); i = i + GridUtils.adInterval(this)) {
                                Display display = getWindowManager().getDefaultDisplay();
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                display.getMetrics(outMetrics);
                                float widthPixels = outMetrics.widthPixels;
                                float density = outMetrics.density;
                                // Screen width converted from pixels to dp. For example, 1080 px
                                // at density 2.75 gives 392.
                                int adWidth = (int) (widthPixels / density);
                                AdSize adSize = AdSize.i;


                                // Anchored adaptive banner size for the screen width
                                int n = d_2.n(this, 0);
                                // When d_2.n returns -1 the preset AdSize.k is used; otherwise a
                                // size of adWidth by 0 is built, with n and true stored in its
                                // fields f and e.
                                if (n == -1) {
                                    adSize = AdSize.k;
                                } else {
                                    adSize = new AdSize(adWidth, 0);
                                    adSize.f = n;
                                    adSize.e = true;
                                }


                                // Create a new ad
                                BaseAdView adView = new AdView(this);


                                adView.setAdSize(adSize);
                                // Only the size and unit id are set here. No loadAd call is made
                                // in this loop; attachAdListener is where a request is loaded into
                                // an AdView taken from this list.
                                adView.setAdUnitId(getString(R.string.large_banner_fav_id));
                                nextAdPosition = GridUtils.adInterval(this) + nextAdPosition;
                                // Inserting at i shifts every later favorite one place to the
                                // right, which is why the next ad slot is i plus one whole
                                // interval.
                                items.add(i, adView);
                            }
                            // Runs on the main looper 3 seconds after onCreate, with the first
                            // ad's index and code 1.
                            new Handler(Looper.getMainLooper()).postDelayed(new ScrollRunnable(this, firstAdPosition, 1), 3000);

                            WallpaperAdapter adapterRecycler = new WallpaperAdapter(items, this, recyclerView);
                            recyclerView.setAdapter(adapterRecycler);
                        } else {
                            // Shown as the only grid item when the device is online but no
                            // favorites are stored.
                            MessageItem msg = new MessageItem(
                                    R.drawable.no_fav,               // icon
                                    Gravity.CENTER,             // gravity center
                                    "No favorite photos",       // bold title
                                    "When you find photo you like, click Add to favorite (by click the heart icon) to see it here."  // message
                            );

                            items.add(msg);

                            WallpaperAdapter adapterRecycler = new WallpaperAdapter(items, this, recyclerView);
                            recyclerView.setAdapter(adapterRecycler);

                        }


                    } else {
                        // Drops the favorites copied above, so that the offline message is the
                        // only entry and no WallpaperItem remains for the viewer restore below.
                        items.clear();
                        MessageItem msg = new MessageItem(
                                R.drawable.no_internet,
                                Gravity.CENTER,
                                "No internet connection",
                                "You're offline. Check mobile data or Wi-Fi and try again."
                        );
                        items.add(msg);

                        WallpaperAdapter adapterRecycler = new WallpaperAdapter(items, this, recyclerView);
                        recyclerView.setAdapter(adapterRecycler);
                    }




                    // If activity was launched due to restart from favorites -> reopen ImageViewer

                    SharedPreferences restartPrefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);

                    // Also check if we were in the middle of opening favorite wallpaper
                    boolean fromFavorites = restartPrefs.getBoolean("from_favorites", false);

                    if (fromFavorites) {
                        String imgUrl = restartPrefs.getString("saved_img_url", null);
                        // -1 means no forced position was saved. This key is not among those
                        // removed below, while fav_scroll_pos, which onPause writes, is.
                        int savedPos = restartPrefs.getInt("forced_scroll_pos", -1);
                        int scrollPos = restartPrefs.getInt("fav_scroll_pos", 0); // Restore scroll position

                        if (imgUrl != null) {
                            String savedUserName = restartPrefs.getString("saved_user_name", "Unknown");
                            String savedPixLink = restartPrefs.getString("saved_pix_link", "");


                            // Then remove everything, including from_favorites
                            restartPrefs.edit()
                                    .remove("saved_img_url")
                                    .remove("saved_img_list")
                                    .remove("saved_user_name")
                                    .remove("saved_pix_link")
                                    .remove("from_favorites")
                                    .remove("fav_scroll_pos")
                                    .apply();

                            final WallpaperItem wallpaper = new WallpaperItem(imgUrl, savedUserName, savedPixLink, 0);
                            final ArrayList<String> newItems = new ArrayList<>();

                            // Only WallpaperItem URLs are collected; AdView and MessageItem
                            // entries are skipped, so the viewer pages through images only. In the
                            // offline case this list is empty.
                            for (Object o : items) {
                                if (o instanceof WallpaperItem) {
                                    newItems.add(((WallpaperItem) o).imageUrl);
                                }
                            }

                            try {
                                WallpaperViewer imageViewer = new WallpaperViewer(this);
                                imageViewer.setUrls(wallpaper);
                                imageViewer.setFullImageList(newItems);
                                imageViewer.setIsFromFavorites(true);

                                FavoritesStore fs = new FavoritesStore(this);
                                // The heart icon reflects the current stored state of imgUrl, not
                                // the state at the time the image was saved for restore.
                                if (fs.isFavorite(imgUrl)) {
                                    imageViewer.setFavIcon(R.drawable.ic_favorited);
                                } else{
                                    imageViewer.setFavIcon(R.drawable.ic_favorite);
                                }

                                imageViewer.refreshViews();
                                int startPosition = newItems.indexOf(imgUrl);
                                // The saved image may no longer be among the favorites, for
                                // example after it was removed. In that case the viewer starts at
                                // the first image instead of receiving -1.
                                if (startPosition == -1) startPosition = 0;

                                imageViewer.setCurrentScrollPosition(startPosition);

                                ImageViewerBuilder builder = new ImageViewerBuilder(this, newItems);
                                builder.overlayView = imageViewer;
                                builder.startPosition = startPosition;
                                // Same handler class as in MainActivity, with code 22 here against
                                // 23 there; HelperDismissListener gets 5 and this activity.
                                builder.imageChangeListener = new ImageChangeHandler(this, newItems, imageViewer, fs, 22);
                                builder.dismissListener = new HelperDismissListener(5, this);
                                // Swipe-to-dismiss is turned off, so the viewer closes only
                                // through its dismiss listener path.
                                builder.swipeToDismiss = false;
                                builder.show();

                                // Now trigger scroll
                                int finalScrollPos;
                                // A forced position, when one was saved, takes priority over the
                                // last position recorded by onPause. If neither exists, 0 is used.
                                if (savedPos != -1) {
                                    finalScrollPos = savedPos;
                                } else {
                                    finalScrollPos = scrollPos;
                                }
                                // Posted 200 ms later, on the main looper, after the viewer has
                                // been shown.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new ScrollRunnable(this, finalScrollPos, 0), 200);

                            } catch (Exception e) {
                                // A failure is only logged; the grid set up above stays on screen
                                // without the viewer.
                                Log.e("HelperActivity", "Failed to restore", e);
                            }
                        }
                    }
                }
            }

        } else {
            // Neither page is configured in this case; only the back button below is wired.
            Toast.makeText(this, "Null extra", Toast.LENGTH_SHORT).show();
        }

        ImageView img_back = findViewById(R.id.imgBack);
        // Wired after the switch so the back button works on both pages and when the intent is
        // null.
        img_back.setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Save RecyclerView's scroll position
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // The cast assumes a GridLayoutManager, which only the favorites page sets. The
                // result is -1 when no item is visible, and a later forced_scroll_pos of -1 then
                // falls back to this value.
                int firstVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE)
                        .edit()
                        .putInt("fav_scroll_pos", firstVisibleItem)
                        .apply();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Walks from index in steps of GridUtils.adInterval(this) until it finds an AdView, then
     * attaches a listener to it and loads it. Only that one ad is loaded per call, and an index past
     * the end stops the walk. The positions visited match the inserted ad slots only when index starts on one of
     * them.
     */
    public void attachAdListener(int index, List<Object> finalItems) {
        // Stops the walk. The recursion goes one level deeper per interval step, so its depth is
        // about size divided by the interval.
        if (index >= finalItems.size()) return;

        Object item = finalItems.get(index);
        if (item instanceof AdView) {
            BaseAdView adView = (AdView) item;

            // The listener receives this ad's index and the same list, so it can locate and act on
            // this slot once the load finishes.
            adView.setAdListener(new AdLoadListener(this, index, finalItems, 0));

            AdRequest adRequest = new AdRequest(new b5.g_2(0));
            adView.loadAd(adRequest);
        } else {
            // Recursively check next position
            attachAdListener(index + GridUtils.adInterval(this), finalItems);
        }
    }
}
