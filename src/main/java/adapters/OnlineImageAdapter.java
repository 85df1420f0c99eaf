/*
 * Feeds a grid the image addresses held in the launcher's static imageUrls list. Count and items
 * read that list each time, so the launcher must fill it before the grid asks. Each view is a new
 * image view that Picasso fills from the address asynchronously.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennevan.saxygirlwallpapersnew.Activity.Main2Activity;

import com.squareup.picasso.Picasso;

/**
 * The web images listed in Main2Activity.imageUrls, an image view each.
 */
public class OnlineImageAdapter extends BaseAdapter {
    private final Context context;

    public OnlineImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Main2Activity.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return Main2Activity.imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        Picasso.with(context).load(Main2Activity.imageUrls.get(position)).into(imageView);
        return imageView;
    }
}
