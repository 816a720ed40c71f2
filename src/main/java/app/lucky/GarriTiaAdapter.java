/*
 * Supplies rows of top-info entries to a list-style view. setItems copies a new list into the
 * backing list and refreshes the view. getView inflates or reuses a data-bound row and builds its
 * text from a formatted string resource holding the nickname and gift name, tinting the nickname.
 * It then starts an asynchronous icon load whose ImageSpanCallback inserts the icon into that text
 * and sets it on the row, so the row's text is written only when the load finishes or fails.
 */
package app.lucky;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.app.livesdk.databinding.GarriTiaFipperViewBinding;
import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaTopInfo;
import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.List;

public class GarriTiaAdapter extends BaseAdapter {

    /**
     * Starts empty, but the one-argument constructor replaces it with the caller's own list
     * object, so later changes through setItems also change that caller's list.
     */
    public List<GarriTiaTopInfo> items = new ArrayList<>();

    public GarriTiaAdapter(List<GarriTiaTopInfo> items) {
        this.items = items;
    }

    public GarriTiaAdapter() {
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so clear runs before
     * addAll and the view is refreshed once both are done.
     */
    public void setItems(List<GarriTiaTopInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GarriTiaFipperViewBinding garriTiaFipperViewBinding;
        // A fresh row is inflated only when nothing is recycled, and its binding is stored as the
        // view's tag so a reused row gets its binding back without inflating again.
        if (convertView == null) {
            garriTiaFipperViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.bbllcc, parent, false);
            convertView = garriTiaFipperViewBinding.getRoot();
            convertView.setTag(garriTiaFipperViewBinding);
        } else {
            garriTiaFipperViewBinding = (GarriTiaFipperViewBinding) convertView.getTag();
        }
        // Positions past the end of the list skip all binding, and a recycled row then keeps
        // whatever it showed before.
        if (items.size() > position) {
            final GarriTiaTopInfo garriTiaTopInfo = items.get(position);
            Context context = convertView.getContext();
            if (garriTiaTopInfo != null) {
                final String tag = StringDecoder.decode("", "");
                String text = ResourceHelper.getInstance().getFormattedString(R.string.eellzz, garriTiaTopInfo.nickname, garriTiaTopInfo.getGiftName());
                // Index of the marker string inside the formatted text, or -1 when it does not
                // occur; the callback uses it to place the icon.
                int position1 = text.indexOf(tag);
                int startNick = text.indexOf(garriTiaTopInfo.nickname);
                final SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The nickname is tinted only when indexOf finds it after the first character, so
                // both a missing nickname (-1) and one at index 0 are left in the default colour.
                if (startNick > 0) {
                    builder.setSpan(new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.ggff)), startNick, startNick + garriTiaTopInfo.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The same builder object goes to the callback, which adds the image span to the
                // already-tinted text and sets it on this row's binding.
                CommonsSDK.loadImage(garriTiaTopInfo.getGiftIcon(),
                        new ImageSpanCallback(this, context, garriTiaFipperViewBinding, builder, position1, tag));

            }
        }
        return convertView;
    }

}
