/*
 * Feeds a list view with one image row per config item: getCount reads the public items list,
 * which may be null and then yields zero rows, and getView inflates the row layout once per row
 * view, caches its image view in an ItemHolder stored as the view's tag, and loads each item's
 * name as the image source with a placeholder drawable.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.highlive.live.R;

import java.util.List;

import app.live.ui.ConfigRequest;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;

public class ImageListAdapter extends BaseAdapter {

    public Context context;
    public List<ConfigRequest.ConfigItem> items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ImageListAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ItemHolder holder = null;
        View v = convertView;
        // Only a fresh row inflates and looks up the image view; a recycled row takes its holder
        // from the tag, so every row built here must set that tag.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.iicc, null);
            holder = new ItemHolder();
            holder.image = (LoadingImageView) v.findViewById(R.id.ddiiww);
            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }
        ConfigRequest.ConfigItem item = items.get(position);
        holder.image.loadWithCallback(item.name, R.drawable.aammaa,null);

        return v;
    }

    public static class ItemHolder{
        public LoadingImageView image;
    }
}
