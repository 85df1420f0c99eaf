/*
 * Feeds a grid the three bundled wallpaper drawables by position. getItem returns the drawable's
 * resource id, the item id is the position itself, and getView builds a new image view on each
 * call.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennevan.saxygirlwallpapersnew.R;

/**
 * The wallpapers bundled with the app, an image view each.
 */
public class OfflineImageAdapter extends BaseAdapter {
    /**
     * Public and static so other code reads the same ids. The array's order fixes each wallpaper's
     * position, and the launcher passes that position on to the viewer as its page.
     */
    public static int[] imageIds = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};
    private final Context context;

    public OfflineImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
