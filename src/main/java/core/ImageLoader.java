/*
 * read pulls a URL's whole response body into memory, fetch decodes it into a Bitmap and turns an
 * I/O failure into null, and into loads on a new thread and posts the result back through the
 * view.
 */
package core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads images and API answers over HTTP; call fetch off the main thread. */
public final class ImageLoader {

    public static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static Bitmap fetch(String url) {
        try {
            byte[] data = read(url);
            // decodeByteArray returns null for bytes that are not an image, so callers get null in
            // that case too.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads url into view, unless the view was given another url meanwhile. */
    public static void into(ImageView view, String url) {
        // The tag acts as a guard: a recycled view rebound to another URL gets a new tag, so a
        // late result for the old URL is dropped.
        view.setTag(url);
        // Cleared first so a recycled view does not show its previous image while the new one
        // loads.
        view.setImageDrawable(null);
        new Thread(() -> {
            Bitmap bitmap = fetch(url);
            view.post(() -> {
                if (url.equals(view.getTag())) view.setImageBitmap(bitmap);
            });
        }).start();
    }
}
