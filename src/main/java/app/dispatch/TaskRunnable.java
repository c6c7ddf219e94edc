/*
 * Runs one of many small deferred tasks, chosen by kind, on whatever thread or handler the caller
 * posts it to. Several kinds chain into each other for sharing a wallpaper: kind 10 starts a
 * background download with a callback wrapping the viewer, kind 14 unwraps that callback and
 * checks the bitmap, kind 13 writes and packages the file in the background, and kind 15 starts
 * the share on the main handler. Other kinds wrap runnables with thread setup or completion
 * signalling, deliver values to providers and futures, or notify listener lists.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.internal.ads.iq;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.ViewerTask;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperOptionHandler;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/**
 * Runnable shared by several callers; {@code kind} selects the task and
 * {@code target} and {@code payload} hold its two captured values.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the task in run(); 15 is handled before the inner switch, and any value without its
     * own case falls to the listener loop at the end.
     */
    public final int kind;
    /**
     * Holds the first captured value, whose type depends entirely on kind; a mismatched pair fails
     * with a ClassCastException when run() casts it.
     */
    public final Object target;
    public final Object payload;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15:
                WallpaperViewer.startShare((WallpaperViewer) this.target, (Intent) this.payload);
                return;
            default:

                // Kind 15 returned above, so it never reaches this switch.
                switch (this.kind) {

                    case 0:
                        m_2 host = (h.i) this.target;
                        c0_2 request = (c0_2) this.payload;
                        host.u.a(new f(request, host));
                        break;

                    case 1:
                        ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                        Typeface typeface = (Typeface) this.payload;
                        fontCallback.onFontRetrieved(typeface);
                        break;
                    case 2:
                        w1.t_2 serialExecutor = (w1.t_2) this.target;
                        // The finally block makes sure serialExecutor.a() runs even when the task
                        // throws, so the executor is always told that this task has ended.
                        Runnable runnable = (Runnable) this.payload;
                        serialExecutor.getClass();
                        try {
                            runnable.run();
                            break;
                        }
                        finally {
                            serialExecutor.a();
                        }

                    case 3:
                        m4.k_2 owner = (m4.k_2) this.target;
                        Runnable runnable2 = (Runnable) this.payload;
                        Intrinsics.checkNotNullParameter(owner, "this$0");
                        Intrinsics.checkNotNullParameter(runnable2, "$runnable");
                        // A failure to lower the priority is ignored and the task runs anyway.
                        try {
                            // Background priority is set on the current thread before the task
                            // runs, so it affects whatever the task does on that thread.
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        }
                        catch (Throwable th) {
                        }
                        runnable2.run();
                        break;

                    case 4:
                        o8.o_2 optionalProvider = (o8.o_2) this.target;
                        t8.a_2 provider = (t8.a_2) this.payload;
                        // b still equal to the sentinel d means no provider has been set; a second
                        // call finds the provider there and throws.
                        if (optionalProvider.b != o8.o_2.d) {
                            throw new IllegalStateException("provide() can be called only once.");
                        }
                        a9.b_2 pendingHandler;
                        // Taking the pending handler and installing the provider happen together
                        // under the lock, so a reader sees either the old handler or the new
                        // provider, never a mix.
                        synchronized (optionalProvider) {
                            pendingHandler = optionalProvider.a;
                            optionalProvider.a = null;
                            optionalProvider.b = provider;
                        }

                        // The pending handler receives the provider outside the lock.
                        pendingHandler.a(provider);
                        break;
                    case 5:
                        o8.n_2 lazySet = (o8.n_2) this.target;
                        t8.a_2 setProvider = (t8.a_2) this.payload;
                        // While b is null the provider is queued in a; once b exists the
                        // provider's value is fetched at once and added directly.
                        synchronized (lazySet) {
                            if (lazySet.b == null) {
                                lazySet.a.add(setProvider);
                            } else {
                                lazySet.b.add(setProvider.get());
                            }
                        }
                        break;
                    case 6:
                        p8.a_2 threadFactory = (p8.a_2) this.target;
                        Runnable runnable3 = (Runnable) this.payload;
                        // Priority and, when one is set, the thread policy are applied on the
                        // executing thread before the task runs.
                        android.os.Process.setThreadPriority(threadFactory.c);
                        StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                        if (threadPolicy != null) {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        runnable3.run();
                        break;

                    case 7:
                        Callable callable = (Callable) this.target;
                        // The callable's value completes result through j(); any Exception it
                        // throws is passed to k() instead, so result is completed in either case.
                        u.h_2 result = (p8.h_2) ((k4.o_2) this.payload).v;
                        try {
                            result.j(callable.call());
                            break;
                        }
                        catch (Exception e) {

                            result.k(e);
                            break;
                        }

                    case 8:
                        r2.d_2 processor = (r2.d_2) this.target;
                        y2.k_2 id = (y2.k_2) this.payload;

                        // Each listener is called with the id and false while processor.k is held,
                        // so the list cannot change during the loop.
                        synchronized (processor.k) {
                            ArrayList listeners = processor.j;

                            int size = listeners.size();
                            for (int i = 0; i < size; i++) {
                                ((r2.b_2) listeners.get(i)).e(id, false);
                            }
                        }
                        break;
                    case 9:
                        iq holder = (iq) this.target;
                        r2.j_2 startToken = (r2.j_2) this.payload;
                        ((k4.i) holder.c).D(startToken, 3);
                        break;

                    case 10:
                        WallpaperViewer viewer = (WallpaperViewer) this.target;
                        String url = (String) this.payload;
                        // The callback keeps the viewer as its target, which is how case 14 later
                        // finds the viewer again.
                        MultiTypeCallback multiTypeCallback = new MultiTypeCallback(10, viewer);
                        viewer.runInBackground(new androidx.emoji2.text.ShareDownload(viewer, url, multiTypeCallback, 5));
                        break;

                    case 11:
                        q2.PreviewLoader loadRequest = (q2.PreviewLoader) this.target;
                        Bitmap bitmap = (Bitmap) this.payload;
                        WallpaperViewer loadingViewer = (WallpaperViewer) loadRequest.viewer;
                        ImageView imageView = (ImageView) loadRequest.imageView;
                        Dialog dialog = (Dialog) loadRequest.dialog;
                        // Nothing is done once the viewer is inactive; otherwise a bitmap is
                        // stored and shown, and a null one shows a toast and closes the dialog.
                        if (loadingViewer.isActive()) {
                            if (bitmap != null) {
                                loadingViewer.bitmap = bitmap;
                                imageView.setImageBitmap(bitmap);
                            }
                            else {
                                Toast.makeText(loadingViewer.context, "Failed to load image.", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }

                        break;
                    case 12:
                        WallpaperViewer finishedViewer = (WallpaperViewer) this.target;
                        Dialog dialog2 = (Dialog) this.payload;

                        // The dialog is dismissed only while it is still showing and the viewer is
                        // active; the toast and follow-up task need only the active viewer.
                        if (dialog2.isShowing() && finishedViewer.isActive()) {
                            dialog2.dismiss();
                        }
                        if (finishedViewer.isActive()) {
                            Toast.makeText(finishedViewer.context, "Wallpaper set successfully!", Toast.LENGTH_SHORT).show();

                            // ViewerTask kind 3 runs on the main looper 2000 ms, that is two
                            // seconds, after the success toast.
                            new Handler(Looper.getMainLooper()).postDelayed(new ViewerTask(finishedViewer, 3), 2000);
                        }

                        break;
                    case 13:
                        WallpaperViewer sharingViewer = (WallpaperViewer) this.target;
                        Bitmap bitmap2 = (Bitmap) this.payload;
                        Handler handler = sharingViewer.mainHandler;

                        // Write the bitmap to the cache dir and hand it to a share intent.
                        try {
                            // The current time in milliseconds makes each file name distinct, so
                            // repeated shares do not overwrite one another.
                            File file = new File(sharingViewer.context.getExternalCacheDir(), "wallpaper_share_" + System.currentTimeMillis() + ".png");
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            }

                            // The authority is the app's package name followed by ".fileprovider",
                            // and it must match a provider declared for the app or getUriForFile
                            // fails.
                            Uri shareUri = FileProvider.getUriForFile(sharingViewer.getContext(), sharingViewer.getContext().getPackageName() + ".fileprovider", file);

                            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shareUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // The share intent is posted to the main handler as kind 15, since
                            // this code runs on a background thread.
                            handler.post(new TaskRunnable(15, sharingViewer, share));
                        }
                        catch (Exception e) {
                            // Any failure while writing or packaging the file ends in ViewerTask
                            // kind 4 on the main handler instead of a share.
                            handler.post(new ViewerTask(sharingViewer, 4));

                        }
                        break;
                    case 14:
                        MultiTypeCallback multiTypeCallback2 = (MultiTypeCallback) this.target;
                        Bitmap bitmap3 = (Bitmap) this.payload;
                        WallpaperViewer callbackViewer = (WallpaperViewer) multiTypeCallback2.target;
                        Handler handler2 = callbackViewer.mainHandler;

                        // An inactive viewer is checked first, so a null bitmap on an inactive
                        // viewer leads to ViewerTask 1, not 2.
                        if (!callbackViewer.isActive()) {
                            handler2.post(new ViewerTask(callbackViewer, 1));
                        }
                        else if (bitmap3 == null) {
                            handler2.post(new ViewerTask(callbackViewer, 2));
                        }
                        else {

                            // Writing the file is moved off this thread by wrapping the bitmap in
                            // a kind 13 task.
                            callbackViewer.runInBackground(new TaskRunnable(13, callbackViewer, bitmap3));
                        }

                        break;
                    case 16:
                        WallpaperOptionHandler optionHandler = (WallpaperOptionHandler) this.target;
                        Dialog dialog3 = (Dialog) this.payload;
                        WallpaperViewer optionViewer = optionHandler.viewer;
                        if (optionViewer.isActive()) {
                            optionViewer.applyWallpaper(optionViewer.wallpaper.imageUrl, optionViewer.selectedTarget, dialog3);
                        }
                        // The pending selection is cleared and cleanup runs even when the viewer
                        // is inactive and no wallpaper is applied.
                        WallpaperViewer.pendingSelection = null;
                        optionViewer.cleanup();

                        break;

                    case 17:
                        Runnable runnable4 = (Runnable) this.target;
                        w1.t_2 completionExecutor = (w1.t_2) this.payload;

                        try {
                            runnable4.run();
                        }
                        finally {
                            // As in case 2, the finally block signals completionExecutor even when
                            // the task throws.
                            completionExecutor.a();
                        }
                        break;

                    default:
                        // Each item in the list receives tracker.e; an empty list does nothing.
                        Iterable iterable = (List) this.target;
                        w2.e_2 tracker = (w2.e_2) this.payload;
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            ((v2.a_2) it.next()).a(tracker.e);
                        }
                        break;
                }

        }
    }
}
