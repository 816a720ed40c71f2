/*
 * Backs a list view with TipConfig.TipItem entries. Each row shows the string that ResourceHelper
 * returns for the item's count field, and the divider is hidden on every row. getView inflates a
 * row only when no convertView is given; otherwise it reuses the ItemViewHolder stored in the
 * view's tag. The holder field always points at the holder of the latest row bound.
 */
package app.media.thumb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import app.logging.FileLogger;
import util.strings.StringDecoder;

public class TextListAdapter extends BaseAdapter {

    public List<TipConfig.TipItem> items = new ArrayList<>();

    public Context context;

    public ItemViewHolder holder;

    /**
     * When tips is null, the empty default list stays and context stays null. getCount is then 0,
     * so no rows are requested.
     */
    public TextListAdapter(List<TipConfig.TipItem> tips, Context context) {
        if (tips != null) {
            this.items = tips;
            this.context = context;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bbaaww, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A convertView whose tag is not a holder keeps the holder from the previous call.
            if (convertView.getTag() instanceof ItemViewHolder) {
                holder = (ItemViewHolder) convertView.getTag();
            }
        }
        TipConfig.TipItem item = items.get(position);
        if (item != null) {
            try {
                // count is used as a string resource id; a failed lookup is logged and the row
                // keeps its previous text.
                String tip = ResourceHelper.getInstance().getString(item.count);
                holder.textView.setAppText(tip);
            } catch (Exception e) {
                FileLogger.logMessage(StringDecoder.decode("", ""), e.toString());
            }
        }
        // The divider is hidden on every row, recycled ones included.
        holder.divider.setVisibility(View.GONE);
        return convertView;
    }

    public static class ItemViewHolder {

        public LMTextView textView;

        public LabelImageView divider;

        public ItemViewHolder(View view) {
            textView = view.findViewById(R.id.jjmmdd);
            divider = view.findViewById(R.id.jjllyy);
        }
    }

}
