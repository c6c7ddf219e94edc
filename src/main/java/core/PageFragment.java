/*
 * Builds one wallpaper grid page: a RecyclerView whose adapter shares the fragment's items list.
 * Offline, it shows a single notice in one column. Online, it builds a search URL from the stored
 * word, the safe mode and the page's order argument, fetches the hits on a background thread and
 * posts them to the main thread before notifying the adapter. The items list is only changed on
 * the main thread, where the adapter reads it.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.GridUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import vr.development.wallpapers.hd.backgrounds.R;

public class PageFragment extends Fragment {

    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // The fragment instance and its items can outlive its view, so without clearing, a rebuilt
        // view would show the hits twice.
        items.clear();
        SharedPreferences prefs = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        boolean online = GridUtils.isOnline(context);
        RecyclerView grid = new RecyclerView(context);
        // One column when offline, so the notice fills the width.
        grid.setLayoutManager(new GridLayoutManager(context, online ? prefs.getInt("spanCount", 2) : 1));
        WallpaperAdapter adapter = new WallpaperAdapter(items, requireActivity(), grid);
        grid.setAdapter(adapter);
        if (!online) {
            // Added before any layout pass, so the adapter needs no notify.
            items.add(new MessageItem(R.drawable.no_internet, Gravity.CENTER, "No internet connection",
                    "You're offline. Check mobile data or Wi-Fi and try again."));
            return grid;
        }
        // For example, the word sea, safe mode 1 and order latest give
        // ?q=sea&safesearch=true&order=latest&page=1; the page number is always 1.
        String url = getString(R.string.api_url) + "?q=" + Uri.encode(prefs.getString("DefaultWord", ""))
                + "&safesearch=" + (prefs.getInt("safeModeId", 0) == 1)
                + "&order=" + requireArguments().getString("order") + "&page=1";
        new Thread(() -> {
            // search does not throw on network or parse errors; it returns what it parsed before
            // the error, possibly nothing, which leaves the grid empty.
            ArrayList<WallpaperItem> hits = search(url);
            grid.post(() -> {
                // Both the list change and the notify run on the main thread, so the adapter never
                // sees a half-updated list.
                items.addAll(hits);
                adapter.notifyDataSetChanged();
            });
        }).start();
        return grid;
    }

    private static ArrayList<WallpaperItem> search(String url) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        try {
            JSONArray hits = new JSONObject(new String(ImageLoader.read(url), StandardCharsets.UTF_8)).getJSONArray("hits");
            for (int i = 0; i < hits.length(); i++) {
                JSONObject hit = hits.getJSONObject(i);
                // Colours cycle through the ten placeholders: hit 0 gets colour 1, hit 9 gets
                // colour 10 and hit 10 gets colour 1 again.
                list.add(new WallpaperItem(hit.getString("largeImageURL"), hit.getString("user"),
                        hit.getString("pageURL"), GridUtils.placeholderColor(i % 10 + 1)));
            }
        } catch (IOException | JSONException e) {
            Log.w("PageFragment", "Search failed", e);
        }
        return list;
    }
}
