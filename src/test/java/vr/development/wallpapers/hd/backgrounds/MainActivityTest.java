/*
 * Runs MainActivity through Screens.main and checks the first page, the drawer, back handling, the
 * restart after settings return, restoring from restart keys, and the ads start-up. Screens.main
 * starts the local image API before the activity. Preferences are seeded before main() so the
 * activity reads them as it starts. Background loads are waited for with await, and timed looper
 * work is advanced with idle.
 */
package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vr.development.wallpapers.hd.backgrounds.Screens.*;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.MobileAds;

import core.WallpaperItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagesShowWhatTheApiFindsForTheSettings() {
        prefs("sharedpref").edit().putString("DefaultWord", "flower").commit();
        List<Object> items = firstPage(main()).items;
        // The word flower must yield exactly two wallpapers.
        assertEquals(2, items.size());
        WallpaperItem newest = (WallpaperItem) items.get(0);
        assertEquals(IMAGES + "04-yellow_flower-dan.png", newest.imageUrl);
        // Item 0 is the 04 yellow flower image, with user dan.
        assertEquals("dan", newest.userName);

        prefs("sharedpref").edit().putString("DefaultWord", "").putInt("safeModeId", 1).commit();
        // An empty word with safeModeId 1 must yield five items.
        assertEquals(5, firstPage(main()).items.size());
    }

    @Test
    public void drawerItemsStartTheHelperScreenForResult() {
        MainActivity activity = main();
        int[] items = {R.id.nav_favorites, R.id.nav_settings, R.id.nav_about};
        String[] extras = {"toFavorite null", "ToSettings ", "ToSettings scrollToBottom"};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation, so only the closing slide needs time.
            activity.drawerLayout.openDrawer(GravityCompat.START, false);
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            // A second of looper time lets the drawer close and any delayed start run.
            idle(1000);
            activity.drawerLayout.computeScroll(); // the closing slide ends as a frame draws
            idle(0);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // Every drawer entry uses request code 233.
            assertEquals(233, started.requestCode);
            // Favorites sends a null coll_id, settings an empty one, and about scrollToBottom.
            assertEquals(extras[i], started.intent.getStringExtra("toWhere") + " " + started.intent.getStringExtra("coll_id"));
            assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = main();
        activity.onBackPressed();
        // After 2 s of looper time the first press has expired, so the next press counts as a
        // first press again.
        idle(2000);
        // Clears earlier toasts, so the latest one comes from the press below.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A press right after the toast finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changedSettingsRestartTheMainScreen() {
        for (boolean changed : new boolean[]{false, true}) {
            MainActivity activity = main();
            activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            HelperActivity helper = start(HelperActivity.class, settings).get();
            helper.finishWithResult(changed);
            // receiveResult delivers the helper's code and intent to the main screen's
            // onActivityResult.
            shadowOf(activity).receiveResult(settings, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            // Only a changed setting starts MainActivity again and finishes the old one.
            assertEquals(changed, restart != null && restart.getComponent().getClassName().equals(MainActivity.class.getName()));
            assertEquals(changed, activity.isFinishing());
        }
    }

    @Test
    public void savedRestartKeysReopenTheViewer() {
        String first = IMAGES + "01-red_flower-anna.png", second = IMAGES + "02-blue_sea-ben.png";
        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", second)
                .putString("saved_img_list", first + "###" + second).putString("saved_user_name", "ben").commit();
        main();
        // The position is the index of saved_img_url in the list split on ###: second sits at
        // index 1.
        assertEquals(second + " ben 1", overlay().wallpaper.imageUrl + " " + overlay().wallpaper.userName
                + " " + overlay().currentScrollPosition);
        // The URL key is removed once it has been used.
        assertFalse(prefs("WALLPAPER_RESTART_PREF").contains("saved_img_url"));

        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", second).putBoolean("from_favorites", true).commit();
        // With from_favorites set, main starts the helper with toFavorite so the restore happens
        // there.
        assertEquals("toFavorite", shadowOf(main()).getNextStartedActivity().getStringExtra("toWhere"));
    }

    @Test
    public void gatheredConsentStartsTheAdsOnce() {
        // Counted from the earlier value because the counter is static and may already have been
        // raised.
        int before = MobileAds.starts.get();
        MainActivity activity = main();
        await(() -> MobileAds.starts.get() > before);
        assertTrue(activity.adsInitialized.get());
        idle(1000);
        // A further second of looper time must not start the ads a second time.
        assertEquals(before + 1, MobileAds.starts.get());
    }
}
