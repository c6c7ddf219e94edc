/*
 * Persists favourite wallpapers as one JSON string under items in the favorites preferences, each
 * entry a three-element array of image URL, user name and page link. Every read parses the whole
 * string, and every change reads, edits and rewrites it, so no list is cached and separate
 * instances stay consistent. The placeholder colour is not stored, so items read back have colour
 * 0.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class FavoritesStore {

    private final SharedPreferences prefs;

    public FavoritesStore(Context context) {
        prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public ArrayList<WallpaperItem> getFavorites() {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray item = array.getJSONArray(i);
                list.add(new WallpaperItem(item.getString(0), item.getString(1), item.getString(2), 0));
            }
        } catch (JSONException e) {
            // Malformed stored JSON fails loudly rather than yielding a partial list.
            throw new IllegalStateException(e);
        }
        return list;
    }

    public WallpaperItem find(String imageUrl) {
        for (WallpaperItem item : getFavorites()) {
            if (item.imageUrl.equals(imageUrl)) return item;
        }
        return null;
    }

    public boolean isFavorite(String imageUrl) {
        return find(imageUrl) != null;
    }

    public void add(WallpaperItem item) {
        ArrayList<WallpaperItem> list = getFavorites();
        // There is no duplicate check: adding a URL twice stores two entries, and remove later
        // drops both.
        list.add(item);
        save(list);
    }

    public void remove(String imageUrl) {
        ArrayList<WallpaperItem> list = getFavorites();
        list.removeIf(item -> item.imageUrl.equals(imageUrl));
        save(list);
    }

    private void save(ArrayList<WallpaperItem> list) {
        JSONArray array = new JSONArray();
        for (WallpaperItem item : list) {
            array.put(new JSONArray().put(item.imageUrl).put(item.userName).put(item.pixLink));
        }
        // apply writes to disk asynchronously, but a following getFavorites in the same process
        // already sees the new string.
        prefs.edit().putString("items", array.toString()).apply();
    }
}
