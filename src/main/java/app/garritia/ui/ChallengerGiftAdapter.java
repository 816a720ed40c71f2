/*
 * Fills a list with rows from the gifts list. Position 0 is drawn as a label row that shows up to
 * two label images, and every other position is drawn as a gift row with an icon, a name, an id
 * and a highlighted count. getView picks the layout through getItemViewType. It reuses a recycled
 * view only when that view's tag holds the matching holder type, and otherwise inflates a new row
 * and caches a holder in its tag. buildHighlightedText supplies the colored count text for gift
 * rows.
 */
package app.garritia.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class ChallengerGiftAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list is public and final, so callers change its contents in place, and the adapter only
     * reads it. The initial capacity is 2.
     */
    public final List<ChallengerGiftBean> gifts = new ArrayList<>(2);

    public ChallengerGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot rather than the bean in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map to types 1, 2 and 2, so only the head row uses the label
        // layout.
        return position == 0 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(position);

        if (type == 1) {
            ChallengerItemHolder holder;
            // The tag check keeps a recycled gift row from being cast to the label holder; any
            // other view is replaced by a freshly inflated one.
            if (convertView != null && (convertView.getTag() instanceof ChallengerItemHolder)) {
                holder = (ChallengerItemHolder) convertView.getTag();
            } else {
                holder = new ChallengerItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.aavvxx, null);
                holder.firstLine = convertView.findViewById(R.id.ddllyy);
                holder.secondLine = convertView.findViewById(R.id.ddllzz);
                AppCompatTextView activity = convertView.findViewById(R.id.iillaa);
                convertView.setTag(holder);
            }

            // Only a non-empty labels list updates the row: the first entry goes to firstLine and
            // a second entry, if there is one, goes to secondLine.
            List<String> jsonArray = gifts.get(position).labels;
            if (jsonArray != null && jsonArray.size() > 0) {
                holder.firstLine.loadWithCallback(jsonArray.get(0), -1, null);
                if (jsonArray.size() > 1) {
                    holder.secondLine.setVisibility(View.VISIBLE);
                    holder.secondLine.loadWithCallback(jsonArray.get(1), -1, null);
                } else {
                    // With a single label, the second image is hidden and its source is reloaded
                    // as well, so a reused row drops the previous second label's source.
                    holder.secondLine.setVisibility(View.GONE);
                    holder.secondLine.loadWithCallback("", -1, null);
                }
            }
        } else {
            GiftItemHolder holder;
            // This is the same tag check as for the label row, applied to the gift-row holder.
            if (convertView != null && (convertView.getTag() instanceof GiftItemHolder)) {
                holder = (GiftItemHolder) convertView.getTag();
            } else {
                holder = new GiftItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.aavvyy, null);
                holder.nameView = convertView.findViewById(R.id.jjaaqq);
                holder.avatar = convertView.findViewById(R.id.iv_user_avatar);
                holder.highlightView = convertView.findViewById(R.id.iillaa);
                holder.countView = convertView.findViewById(R.id.iinnqq);
                convertView.setTag(holder);
            }

            ChallengerGiftBean challengerGiftBean = gifts.get(position);
            // A bean with neither an icon nor a name is shown as a placeholder row: a fixed
            // drawable, a resource string as the name, and one decoded string used for both the
            // count view and the highlighted text.
            if (TextUtils.isEmpty(challengerGiftBean.giftIcon) && TextUtils.isEmpty(challengerGiftBean.giftName)) {
                holder.avatar.setImageResource(R.drawable.ccjjtt);
                holder.nameView.setText(ResourceHelper.getInstance().getString(R.string.hhtttt));

                String script = StringDecoder.decode("", "");
                holder.countView.setText(script);
                SpannableStringBuilder stringText = buildHighlightedText(script);
                holder.highlightView.setText(stringText);
            } else {
                holder.avatar.loadWithCallback(challengerGiftBean.giftIcon, R.drawable.aawwnn, null);
                holder.nameView.setText(challengerGiftBean.giftName);
                // countView shows giftId and highlightView shows giftCount, and both become
                // strings by concatenation; for example, giftId 12 becomes "12".
                holder.countView.setText(challengerGiftBean.giftId+"");

                // A giftCount of 3 is passed as "3" and formatted into the resource string.
                SpannableStringBuilder stringText = buildHighlightedText(challengerGiftBean.giftCount+"");
                holder.highlightView.setText(stringText);
            }
        }

        return convertView;
    }

    // Formats the text into the resource string and colors it when it appears after the start.
    public final SpannableStringBuilder buildHighlightedText(String text) {
        // As a worked case, if the formatted string were "Reward: 3" with text "3", indexOf
        // returns 8 and characters 8 to 9 are colored. A match at index 0 and a missing match (-1)
        // both leave the text uncolored. indexOf takes the first occurrence, so the span lands on
        // the earliest copy of the text.
        String language = ResourceHelper.getInstance().getFormattedString(R.string.hhttoo, text);
        SpannableStringBuilder builder = new SpannableStringBuilder(language);
        if (language == null) {
            return builder;
        }
        int index = language.indexOf(text);
        ForegroundColorSpan checkedSpan = new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.ggcc));
        if (index > 0) {
            builder.setSpan(checkedSpan, index, (index + text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * This holder for the label row is stored as the row's tag, so the two image lookups run once
     * per inflated view.
     */
    public static class ChallengerItemHolder {
        public LabelImageView firstLine;
        public LabelImageView secondLine;
    }

    /**
     * This holder for gift rows is cached in the row's tag, so findViewById runs only when a row
     * is inflated.
     */
    public static class GiftItemHolder {
        public AppCompatTextView nameView;
        public LabelImageView avatar;
        public AppCompatTextView highlightView;
        public AppCompatTextView countView;
    }
}
