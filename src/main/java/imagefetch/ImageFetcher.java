package imagefetch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image from the web off the main thread and shows it in an image view:
 * ImageFetcher.with(context).load(address).into(imageView).
 */
public class ImageFetcher {
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Handler mainHandler;
    private String address;

    private ImageFetcher(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static ImageFetcher with(Context context) {
        return new ImageFetcher(context);
    }

    public ImageFetcher load(String address) {
        this.address = address;
        return this;
    }

    public void into(final ImageView imageView) {
        final String source = address;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream input = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(input);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e("ImageFetcher", "Could not fetch " + source, e);
                }
            }
        });
    }
}
