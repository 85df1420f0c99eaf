package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the app's bundled "drawable://<resource id>" images in image views, decoding them off the
 * main thread and keeping decoded ones in memory when the options ask for it.
 */
public class PictureLoader {
    private static final String DRAWABLE_SCHEME = "drawable://";
    private static PictureLoader instance;

    private final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<String, Bitmap>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoaderConfiguration configuration;

    public static synchronized PictureLoader getInstance() {
        if (instance == null) {
            instance = new PictureLoader();
        }
        return instance;
    }

    public void init(LoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void displayImage(final String uri, final ImageView imageView, final DisplayOptions options) {
        if (uri == null || uri.isEmpty()) {
            imageView.setImageResource(options.emptyUriImageRes);
            return;
        }
        Bitmap cached = options.cacheInMemory ? memoryCache.get(uri) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(options.loadingImageRes);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(uri, options);
                if (bitmap != null && options.cacheInMemory) {
                    memoryCache.put(uri, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            imageView.setImageResource(options.failImageRes);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String uri, DisplayOptions options) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = options.bitmapConfig;
        if (!uri.startsWith(DRAWABLE_SCHEME)) {
            return null;
        }
        try {
            int resourceId = Integer.parseInt(uri.substring(DRAWABLE_SCHEME.length()));
            return BitmapFactory.decodeResource(configuration.context.getResources(), resourceId, decodeOptions);
        } catch (RuntimeException e) {
            // No such resource
            return null;
        }
    }
}
