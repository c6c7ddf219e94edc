package core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The favourite wallpapers, kept as a JSON array in SharedPreferences. */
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
                JSONObject o = array.getJSONObject(i);
                list.add(new WallpaperItem(o.getString("url"), o.getString("user"), o.getString("link"), 0));
            }
        } catch (JSONException e) {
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
        try {
            for (WallpaperItem item : list) {
                array.put(new JSONObject().put("url", item.imageUrl).put("user", item.userName).put("link", item.pixLink));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("items", array.toString()).apply();
    }
}
