package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to scan a file or folder, so saved images show in the gallery.
 */
public class MediaScanHelper {

    /**
     * All the work happens in the constructor. The scan runs asynchronously, with no MIME type and
     * no completion callback.
     */
    public MediaScanHelper(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
