/*
 * Binds a list of MediaItem objects to rows that show a thumbnail and a duration label. Rows are
 * recycled through a ViewHolder2 kept in the view tag. The items list is public and is read
 * directly, and the adapter never changes it itself.
 */
package app.group.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.live.ui3.MediaItem;
import app.widget5.SafeImageView;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseAdapter {

    public Context context;

    public List<MediaItem> items = new ArrayList<>();

    public MediaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (v == null) {
            // The row is inflated from the application context with no parent. A holder is created
            // only for new rows, and recycled rows take theirs from the tag.
            v = LayoutInflater.from(AppRuntime.application).inflate(R.layout.jjzz, null);
            holder = new ViewHolder2();
            holder.thumbnail = v.findViewById(R.id.jjssff);
            holder.durationView = v.findViewById(R.id.jjttff);
            v.setTag(holder);
        } else {
            holder = (MediaAdapter.ViewHolder2) v.getTag();
        }
        MediaItem item = items.get(position);
        // On API level 29 only, the item's bitmap is preferred and its thumbnail URI is the
        // fallback. Every other level loads the full item URI.
        if (Build.VERSION.SDK_INT != 29) {
            holder.thumbnail.setImageURI(item.getUri());
        } else {
            if (item.getBitmap() != null) {
                holder.thumbnail.setImageBitmap(item.getBitmap());
            } else {
                holder.thumbnail.setImageURI(item.getThumbUri());
            }
        }
        // getDuration is treated as milliseconds: 125000 gives 125 whole seconds, so 2 minutes and
        // s = 5. Because s is under 10, a decoded padding string goes between the decoded
        // separator and the seconds.
        long s = item.getDuration() / 1000 % 60;
        holder.durationView.setAppText((item.getDuration() / 1000 / 60) + StringDecoder.decode("", "")
                + (s < 10 ? StringDecoder.decode("", "") : "") + s);
        return v;
    }

    public static class ViewHolder2 {
        public SafeImageView thumbnail;
        public LMTextView durationView;
    }
}
