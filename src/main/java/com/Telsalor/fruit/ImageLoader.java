package com.Telsalor.fruit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drawables decoded from assets, kept in a memory cache. A miss decodes off the main thread and
 * hands the result to the ImageTask on the main thread.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /** Sized in kilobytes: an eighth of the memory the VM may use. */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount() / 1024 + 1;
                }
            };

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached drawable for the asset path; on a miss, null, and the task gets it later. */
    public BitmapDrawable getDrawable(String path, ImageTask task) {
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            BitmapDrawable drawable = decode(path);
            if (drawable != null) {
                cache.put(path, drawable);
                mainHandler.post(() -> task.setDrawable(drawable));
            }
        });
        return null;
    }

    private BitmapDrawable decode(String path) {
        Resources resources = context.getResources();
        try (InputStream in = resources.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException ex) {
            return null;
        }
    }
}
