/*
 * Runs HelperActivity under Robolectric in the two modes chosen by the toWhere extra: ToSettings
 * shows setting cards, and toFavorite shows a grid of saved wallpapers. Tests seed the favorites
 * store or shared preferences, start the screen through Screens.helper, then click cards, pick
 * dialog items and advance the main looper with idle. Afterwards they check preferences, hint
 * texts, started intents, result codes and the items list. Settings live in sharedpref, while
 * restart and scroll state live in WALLPAPER_RESTART_PREF, the same file
 * WallpaperViewer.applyWallpaper writes.
 */
package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vr.development.wallpapers.hd.backgrounds.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

import core.FavoritesStore;
import core.MessageItem;
import core.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest {

    static void addFavorites(int count) {
        FavoritesStore favorites = new FavoritesStore(RuntimeEnvironment.getApplication());
        for (int i = 0; i < count; i++) {
            // URLs cycle through 01.png to 06.png with ?i appended; i=7 gives 02.png?7. Every URL
            // is distinct because favorites are keyed by imageUrl.
            favorites.add(new WallpaperItem(IMAGES + "0" + (i % 6 + 1) + ".png?" + i, "user" + i, "", 0));
        }
    }

    static void click(Activity activity, int card, int item) {
        activity.findViewById(card).performClick();
        // Item is an index into the list dialog that the card opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void linkCardsStartTheirIntents() {
        HelperActivity activity = helper("ToSettings", "").get();
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        int[] cards = {R.id.id_card_recommend, R.id.id_card_rate, R.id.id_card_feedback, R.id.id_card_privacy};
        String[] expected = {Intent.ACTION_SEND + " " + store, Intent.ACTION_VIEW + " " + store,
                Intent.ACTION_SENDTO + " mailto:", Intent.ACTION_VIEW + " " + activity.getString(R.string.privacy_url)};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A chooser carries the real intent in EXTRA_INTENT, so that intent is unwrapped
            // before comparing.
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) started = started.getParcelableExtra(Intent.EXTRA_INTENT);
            // View and mailto intents carry their target as data, while the send intent carries
            // the link as EXTRA_TEXT.
            String target = started.getData() != null ? started.getDataString() : started.getStringExtra(Intent.EXTRA_TEXT);
            assertEquals(expected[i], started.getAction() + " " + target);
        }
    }

    @Test
    public void choiceCardsSaveTheirSettingForTheMainScreen() {
        HelperActivity activity = helper("ToSettings", "").get();
        // returnResult stays false until a setting is changed.
        assertFalse(activity.returnResult);
        click(activity, R.id.ic_card_span, 1);
        // Picking item 1 in the span dialog must save 3 and mark the result as changed.
        assertEquals(3, prefs("sharedpref").getInt("spanCount", 0));
        assertTrue(activity.returnResult);

        click(activity, R.id.ic_card_safe, 1);
        assertEquals(1, prefs("sharedpref").getInt("safeModeId", 0));
        // The hint text is updated right away to describe the chosen mode.
        assertEquals("Show only images suitable for all ages.", text(activity, R.id.id_safe_hint));

        activity.findViewById(R.id.ic_card_default).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("sea");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work, so the save and the hint update land before the checks.
        idle(0);
        assertEquals("sea", prefs("sharedpref").getString("DefaultWord", ""));
        assertEquals("Choose the default search. (current: sea)", text(activity, R.id.id_default_hint));

        click(activity, R.id.ic_card_mode, 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs("sharedpref").getInt("themeMode", 0));
        // The choice is applied to AppCompatDelegate at once, as well as being saved.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void adPrivacyCardShowsOnceConsentIsGathered() {
        // Hidden on a fresh start; main() is run first so that consent is gathered before the next
        // check.
        assertEquals(View.GONE, helper("ToSettings", "").get().findViewById(R.id.id_card_ad_settings).getVisibility());
        main();
        View card = helper("ToSettings", "").get().findViewById(R.id.id_card_ad_settings);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void aboutScrollsToTheVersion() {
        HelperActivity activity = helper("ToSettings", "scrollToBottom").get();
        assertEquals("4.4.1", text(activity, R.id.id_version_hint));
        // Only the scrollToBottom extra scrolls, and an empty coll_id leaves the view at 0.
        assertTrue(activity.findViewById(R.id.id_settingView).getScrollY() > 0);
        assertEquals(0, helper("ToSettings", "").get().findViewById(R.id.id_settingView).getScrollY());
    }

    @Test
    public void favoritesHaveAnAdEverySeventhRowLoadedInTurn() {
        addFavorites(13);
        HelperActivity activity = helper("toFavorite", null).get();
        // 13 wallpapers plus 2 ads give 15 items: wallpapers 0 to 5, an ad at 6, wallpapers 7 to
        // 12, an ad at 13, and one wallpaper at 14.
        assertEquals(15, activity.items.size());
        AdView first = (AdView) activity.items.get(6), second = (AdView) activity.items.get(13);
        // An ad's text stays empty until it loads.
        assertEquals("", first.getText().toString());
        idle(3000);
        // After 3 s of looper time both ads have loaded.
        assertEquals("Ad Ad", first.getText() + " " + second.getText());
    }

    @Test
    public void emptyOrOfflineFavoritesShowAMessage() {
        assertEquals("No favorite photos", ((MessageItem) helper("toFavorite", null).get().items.get(0)).title);
        addFavorites(2);
        // With no active network, the two saved favorites are replaced by a single message item.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HelperActivity activity = helper("toFavorite", null).get();
        assertEquals(1, activity.items.size());
        assertEquals("No internet connection", ((MessageItem) activity.items.get(0)).title);
    }

    @Test
    public void backAndArrowReturnWhetherSettingsChanged() {
        HelperActivity activity = helper("ToSettings", "").get();
        activity.onBackPressed();
        // Leaving without changes gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        activity = helper("ToSettings", "").get();
        // Even item 0 counts as a change, so the arrow must report OK.
        click(activity, R.id.ic_card_span, 0);
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is the string true, not a boolean.
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void pauseSavesTheScrollPosition() {
        addFavorites(30);
        ActivityController<HelperActivity> controller = helper("toFavorite", null);
        controller.get().recyclerView.scrollToPosition(20);
        // Lets layout run, so the first visible position moves past 0.
        idle(0);
        int first = ((GridLayoutManager) controller.get().recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        controller.pause();
        // Pausing must store that exact position under fav_scroll_pos.
        assertEquals(first, prefs("WALLPAPER_RESTART_PREF").getInt("fav_scroll_pos", -1));
    }

    @Test
    public void aRestoreReopensTheViewerAtTheSavedScroll() {
        addFavorites(30);
        String url = IMAGES + "02.png?25";
        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", url).putBoolean("from_favorites", true)
                .putInt("fav_scroll_pos", 20).commit();
        GridLayoutManager grid = (GridLayoutManager) helper("toFavorite", null).get().recyclerView.getLayoutManager();
        // The viewer reopens for the saved URL with fromFavorites restored.
        assertEquals(url + " true", overlay().wallpaper.imageUrl + " " + overlay().fromFavorites);
        // Every key in the file is cleared once read, fav_scroll_pos included.
        assertTrue(prefs("WALLPAPER_RESTART_PREF").getAll().isEmpty());
        idle(200);
        // After 200 ms the grid has scrolled far enough to show position 20.
        assertTrue(grid.findLastVisibleItemPosition() >= 20);
    }

    @Test
    public void closingTheViewerShowsWhatChanged() {
        addFavorites(2);
        ActivityController<HelperActivity> controller = helper("toFavorite", null);
        assertTrue(tap(controller.get().recyclerView, 0).fromFavorites);
        // The tapped item is a favorite, so this click removes it.
        overlay().findViewById(R.id.overlay_fav).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(0);
        // Closing the viewer with back reloads the grid, so only one favorite is left.
        assertEquals(1, controller.get().items.size());
    }
}
