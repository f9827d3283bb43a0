/*
 * Runs as the process's Application. After the parent's start-up, it keeps a static reference to
 * itself and sets up the launcher database. It lazily builds one Volley request queue and one
 * image loader on top of it, so every caller through getInstance shares the same queue and bitmap
 * memory cache.
 */
package com.welrovan.win10;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application (the manifest names it): the ads package's start-up runs first, then
 * this holds the one Volley request queue and image loader that the launcher's screens share.
 */
public class FileExplorerApp extends com.ralnerex.launcher.win10.themes.windows.launcher.Application {
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static FileExplorerApp instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The database is set up after the parent's start-up and after instance is set.
        data.db.LauncherDatabase.init(this);
    }

    public static synchronized FileExplorerApp getInstance() {
        return instance;
    }

    private RequestQueue getRequestQueue() {
        // The queue is made on first use from the application context, then reused.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /** Loads images through the queue and keeps the last ones (up to 1/8 of the heap) in memory. */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // The limit is in bytes because sizeOf counts bitmap bytes. A 256 MB heap allows 32 MB
            // of images, and the least recently used are dropped beyond that.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            // The loader is built once. Its cache is keyed by URL and lives as long as the
            // process.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
