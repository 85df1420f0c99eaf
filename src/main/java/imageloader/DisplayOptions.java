package imageloader;

import android.graphics.Bitmap;

/**
 * How PictureLoader shows one image: the images for loading, an empty address and a failed load,
 * whether to keep it in memory, and the bitmap config to decode it with.
 */
public class DisplayOptions {
    public final int loadingImageRes;
    public final int emptyUriImageRes;
    public final int failImageRes;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExif;
    public final Bitmap.Config bitmapConfig;

    private DisplayOptions(Builder builder) {
        loadingImageRes = builder.loadingImageRes;
        emptyUriImageRes = builder.emptyUriImageRes;
        failImageRes = builder.failImageRes;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExif = builder.considerExif;
        bitmapConfig = builder.bitmapConfig;
    }

    public static class Builder {
        public int loadingImageRes;
        public int emptyUriImageRes;
        public int failImageRes;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public boolean considerExif;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
