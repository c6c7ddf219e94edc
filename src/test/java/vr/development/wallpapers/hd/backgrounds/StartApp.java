/*
 * Launches the main screen with the local image API, waits for the first page and then the
 * thumbnails, prints the title and each wallpaper URL, and saves a PNG of the whole window to
 * target/main-screen.png. NATIVE graphics mode makes the draw produce real pixels.
 */
package vr.development.wallpapers.hd.backgrounds;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a phone would (see README); not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.main();
        Screens.await(() -> !Screens.firstPage(activity).items.isEmpty());
        Thread.sleep(1000); // the thumbnails load
        // Runs what the background thumbnail loads posted during the sleep.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.titleView.getText());
        for (Object item : Screens.firstPage(activity).items) {
            System.out.println("Wallpaper: " + ((core.WallpaperItem) item).imageUrl);
        }
        View screen = activity.getWindow().getDecorView();
        // Takes the decor view's laid-out size. A zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
