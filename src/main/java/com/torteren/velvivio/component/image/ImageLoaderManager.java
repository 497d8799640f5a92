/*
 * Configures the shared Universal Image Loader instance on first use and hands it out, together
 * with preset display options. Both getLoader overloads run init before returning the loader; the
 * no-argument form uses the application context. Disk cache files are named by the URI's hash code
 * plus ".jpg". getLocalPath rebuilds that name under StorageUtils' cache directory, and isLocal
 * checks whether that file exists.
 */
package com.torteren.velvivio.component.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;

import java.io.File;

public class ImageLoaderManager {

    /**
     * A cache file's name is the decimal hashCode of the URI followed by ".jpg"; for example, a
     * hash of -42 gives "-42.jpg". A null URI throws NullPointerException.
     */
    class JpgFileNameGenerator implements FileNameGenerator {

        @Override
        public String generate(String imageUri) {
            return String.valueOf(imageUri.hashCode()) + ".jpg";
        }
    }

    /**
     * Memory cache size in megabytes, read only inside init. The value 10 becomes 10 * 1024 * 1024
     * = 10485760 bytes, and changing it after init has no effect.
     */
    public static int memCacheSize = 10;

    /**
     * Rounds corners with a 6-pixel radius; the fade-in preset below fades images in over 150 ms.
     * Both presets cache in memory and on disk.
     */
    public static DisplayImageOptions roundedImgOptions =
            new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true).showImageOnLoading(R.drawable.pic_loading)
                    .displayer(new RoundedBitmapDisplayer(6)).resetViewBeforeLoading(true).build();

    public static DisplayImageOptions fadeInImgOptions =
            new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true).showImageOnLoading(R.drawable.pic_loading)
                    .displayer(new FadeInBitmapDisplayer(150)).resetViewBeforeLoading(true).build();
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ImageLoaderManager instance = null;
    /**
     * Set only after imageLoader.init has run, so later init calls return early.
     */
    private boolean isInit = false;

    // 引入fileNameGenerator，使URL和缓存文件一一对应
    private ImageLoaderConfiguration defaultConfig;
    private DisplayImageOptions defaultOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private FileNameGenerator fileNameGenerator = new JpgFileNameGenerator();
    private static DisplayImageOptions noCacheOptions;
    private static DisplayImageOptions noCacheMemOptions;

    private ImageLoaderManager() {}

    /**
     * 单例获取ImageLoaderManager
     */
    public static ImageLoaderManager getInstance() {
        // Double-checked locking: the unsynchronized check avoids taking the lock once the
        // instance exists, and the second check inside the lock keeps two threads from both
        // creating one.
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public static ImageLoader getLoader(Context context) {
        return getInstance().getInitedImageLoader(context);
    }

    public static ImageLoader getLoader() {
        return getInstance().getInitedImageLoader();
    }

    private ImageLoader getInitedImageLoader() {
        this.init(GaiZhuangApplication.getInstance().getApplicationContext());
        return imageLoader;
    }

    private ImageLoader getInitedImageLoader(Context context) {
        this.init(context);
        return imageLoader;
    }

    /**
     * Only the first call's context is used; later calls return before reading their context.
     */
    public void init(Context context) {
        if (isInit) {
            return;
        }

        this.defaultOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.pic_loading)
                        .resetViewBeforeLoading(true).build();

        // Three loader threads, an LRU memory cache sized from memCacheSize, and the hash-based
        // file names, so getLocalPath can find cached files.
        this.defaultConfig =
                new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(this.defaultOptions)
                        .diskCacheFileNameGenerator(fileNameGenerator).threadPoolSize(3)
                        .memoryCache(new LruMemoryCache(memCacheSize * 1024 * 1024)).build();

        imageLoader.init(this.defaultConfig);
        isInit = true;
    }

    public static DisplayImageOptions getNoCacheOptions() {
        // Built on first request and reused afterwards; it caches neither in memory nor on disk.
        if (noCacheOptions == null) {
            noCacheOptions =
                    new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                            .showImageOnLoading(R.drawable.pic_loading).build();
        }
        return noCacheOptions;
    }

    public static DisplayImageOptions getNoCacheMemOptions() {
        if (noCacheMemOptions == null) {
            // Skips the memory cache but still writes to disk, so isLocal can find the image
            // later.
            noCacheMemOptions =
                    new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                            .showImageOnLoading(R.drawable.pic_loading).build();
        }
        return noCacheMemOptions;
    }

    public void clear() {
        // Clears only the disk cache; bitmaps already held in the memory cache stay there.
        imageLoader.clearDiskCache();
    }

    public String getLocalPath(String netUri) {
        return StorageUtils.getCacheDirectory(
                GaiZhuangApplication.getInstance().getApplicationContext()).getAbsolutePath()
                + File.separator + fileNameGenerator.generate(netUri);
    }

    /**
     * 判断本地是否有网络对应的缓存图片
     */
    public boolean isLocal(String netUri) {
        File imgFile = new File(getLocalPath(netUri));
        return imgFile.exists();
    }

    public DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * Changes only this field. The loader keeps the options it was configured with in init, so
     * setting this afterwards does not change the loader's defaults.
     */
    public void setDefaultOptions(DisplayImageOptions defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

}
