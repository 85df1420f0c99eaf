package imageloader;

import android.content.Context;

/**
 * The picture loader's settings: the application context it reads resources from.
 */
public class LoaderConfiguration {
    public final Context context;

    private LoaderConfiguration(Context context) {
        this.context = context;
    }

    public static LoaderConfiguration createDefault(Context context) {
        return new LoaderConfiguration(context.getApplicationContext());
    }
}
