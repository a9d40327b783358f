package co.ralbevio.mobile.push.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.util.Logger;
import co.ralbevio.mobile.push.sdk.util.media.FileSystemLruImageCache;
import co.ralbevio.mobile.push.sdk.util.media.InMemoryLruImageCache;
import co.ralbevio.mobile.push.sdk.util.media.MediaCache;
import co.ralbevio.mobile.push.sdk.util.media.MediaLoader;

/**
 * A manager for loading images and storing them in the cache.
 */
public class MediaManager implements SdkTags {

    public static final String TAG = "MediaManager";

    /**
     * A single cache shared by the whole process. `initCache` adds its levels, and `setImage`
     * reads from it before loading anything.
     */
    public static final MediaCache MEDIA_CACHE = new MediaCache();

    /**
     * Callback for image loading notifications.
     */
    public interface OnImageLoadTask {

        /**
         * Callback method upon successful image download.
         *
         * @param url    The image URL.
         * @param bitmap The downloaded bitmap.
         */
        void imageLoaded(String url, Bitmap bitmap);

        /**
         * Callback method upon image load failure.
         *
         * @param url The image URL.
         */
        void imageLoadFailed(String url);

    }

    /**
     * Get the image cache used by the manager.
     *
     * @return The cache.
     */
    public static MediaCache getImageCache() {
        return MEDIA_CACHE;
    }

    /**
     * Initialize the cache system according to configuration information.
     *
     * @param context       The context.
     * @param configuration The SDK configuration.
     */
    public static void initCache(Context context, MceSdkConfiguration configuration) {
        // The log line lists only the cache levels that are enabled. For example, with only the
        // memory cache at 8 MB it reads "Initializing media cache: [8MB memory cache]".
        Logger.d(TAG, "Initializing media cache:" + (configuration.isUseInMemoryImageCache() ? (" [" + configuration.getInMemoryImageCacheCapacityInMB() + "MB memory cache]") : "") + (configuration.isUseFileImageCache() ? (" [" + configuration.getFileImageCacheCapacityInMB() + "MB file cache]") : ""), "Notif");

        // The memory level is added before the file level, so the memory level is the first level
        // the cache holds.
        if (configuration.isUseInMemoryImageCache()) {
            // The capacity is converted from MB to bytes with int arithmetic. For example, 8 MB
            // becomes 8 * 1024 * 1024 = 8388608 bytes.
            MEDIA_CACHE.addCacheLevel(new InMemoryLruImageCache(configuration.getInMemoryImageCacheCapacityInMB() * 1024 * 1024));
        }
        if (configuration.isUseFileImageCache()) {
            // The capacity is converted with long arithmetic. For example, 50 MB becomes 52428800
            // bytes.
            MEDIA_CACHE.addCacheLevel(new FileSystemLruImageCache(context, configuration.getFileImageCacheCapacityInMB() * 1024L * 1024L));
        }
    }

    /**
     * Enqueue image loading task.
     *
     * @param url         The image url.
     * @param maxDimBound The max bounds for the image.
     * @param task        The callback passed by the caller to get the image and handle it.
     */
    public static void loadImage(String url, Point maxDimBound, OnImageLoadTask task) {
        MediaLoader.loadImage(url, maxDimBound, task);
    }

    /**
     * Enqueue image loading in the current thread.
     *
     * @param url         The image url.
     * @param maxDimBound The max bounds for the image.
     * @param task        The callback passed by the caller to get the image and handle it.
     */
    public static void loadImageInCurrentThread(String url, Point maxDimBound, OnImageLoadTask task) {
        MediaLoader.loadImageInCurrentThread(url, maxDimBound, task);
    }

    /**
     * Sets the requested image on the view, enqueueing its loading if it does not exist in the
     * cache. The display size is used as the max bounds for the loaded image.
     *
     * @param url      The image url.
     * @param imageView The ImageView in which the image will be set
     * @param activity  The activity which holds the ImageView
     */
    public static void setImage(String url, ImageView imageView, Activity activity) {
        Bitmap imageBitmap = MEDIA_CACHE.getImage(url, true);

        if (imageBitmap != null) {
            imageView.setImageBitmap(imageBitmap);
        } else {
            // On a cache miss the image is loaded in the background, and the callback then sets it
            // on the view.
            OnImageLoadTask updateViewTask = new UpdateViewTask(activity, imageView);
            Point maximumBounds = new Point();
            // The display's width and height in pixels become the largest size the loaded image is
            // allowed to have.
            activity.getWindowManager().getDefaultDisplay().getSize(maximumBounds);
            loadImage(url, maximumBounds, updateViewTask);
        }
    }

    /**
     * Enqueue image loading in the current thread, no resizing.
     *
     * @param url The image url.
     */
    public static void loadImageInCurrentThread(String url) {
        // Passes no bounds and no callback.
        loadImageInCurrentThread(url, null, null);
    }

    /**
     * Callback that puts a loaded bitmap into an ImageView, using the activity to reach the UI
     * thread.
     */
    public static class UpdateViewTask implements MediaManager.OnImageLoadTask {
        public Activity activity;
        public ImageView imageView;

        public UpdateViewTask(Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void imageLoaded(String imageUrl, final Bitmap bitmap) {
            // The load may complete on a non-UI thread, and views may only be changed on the UI
            // thread, so the update is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any error from the view is logged and swallowed so that it cannot crash the
                    // UI thread.
                    try {
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        Logger.e(TAG, "Error while setting image", e, "Notif");
                    }
                }
            });
        }

        /**
         * A failed load leaves the view showing whatever it showed before.
         */
        @Override
        public void imageLoadFailed(String imageUrl) {
        }
    }
}
