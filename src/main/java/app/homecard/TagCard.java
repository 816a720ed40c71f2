/*
 * Home-feed card that draws a room's tags as rounded coloured labels. bindData finds the FeedItem
 * at the position, takes its RoomInfo payload and fills the holder's GroupDetailBo2 with one
 * TextView per valid tag. Each tag's text field is read as a colour for both the label background
 * and the label text, and tagId is the displayed label. The two static helpers do the colour
 * parsing, differing only in their fallback colour.
 */
package app.homecard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.hostTag.model.TagModel;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.widget5.GroupDetailBo2;
import feed.FeedItem;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

/**
 * 类描述：Tag 卡片
 */
public class TagCard extends BaseCard {

    /**
     * Returns white for a null or empty value. Otherwise it adds a fixed prefix when the value
     * does not already start with it and parses the result with Color.parseColor. Any parse
     * failure is printed and also falls back to white, so this method never throws for bad input.
     */
    public static int parseTagColor(String colorInfo) {
        if (!TextUtils.isEmpty(colorInfo)) {
            String firstColor = colorInfo;
            try {
                if (!firstColor.startsWith(StringDecoder.decode("",""))) {
                    firstColor = StringDecoder.decode("","") + colorInfo;
                }
                return Color.parseColor(firstColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Color.WHITE;
    }


    /**
     * Parses exactly as parseTagColor does but falls back to black. It is used for the text
     * colour, so a tag whose colour cannot be parsed ends up as black text on a white background.
     */
    public static int parseTagColorOrBlack(String colorInfo) {
        if (!TextUtils.isEmpty(colorInfo)) {
            String firstColor = colorInfo;
            try {
                if (!firstColor.startsWith(StringDecoder.decode("",""))) {
                    firstColor = StringDecoder.decode("","") + colorInfo;
                }
                return Color.parseColor(firstColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Color.BLACK;
    }

    /**
     * Stores itself as the root view's plain tag; bindData finds it through itemView.getTag and
     * skips binding when that tag is something else.
     */
    public static class TagHolder extends RecyclerView.ViewHolder{

        public GroupDetailBo2 tagLayout;

        public TagHolder(View view) {
            super(view);
            tagLayout = (GroupDetailBo2) view.findViewById(R.id.bbzzcc);
            view.setTag(this);
        }

    }


    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String liveType) {
        if(holder == null || holder.itemView == null){
            return;
        }

        if (context == null) {
            return;
        }

        // A position outside 0..size-1 skips binding; for example, position 3 on a three-item list
        // or any position on an empty list.
        if(position >= 0 && position <= HomePageDataMgr.Holder.INSTANCE.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).size()-1) {
            FeedItem item = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).get(position);
            TagHolder tagHolder = null;
            View itemView = holder.itemView;
            currentItem = item;
            Object obj = itemView.getTag();
            if(obj instanceof TagHolder){
                tagHolder = (TagHolder)obj;
                // The payload has to be a RoomInfo or null; any other type throws
                // ClassCastException here.
                RoomInfo roomInfo = (RoomInfo) item.payload;

                if (roomInfo == null) {
                    return;
                }

                // A null tag list leaves the layout empty after the clear below, so the card shows
                // no labels.
                List<TagModel> editTagModels = roomInfo.tagModels;
                tagHolder.tagLayout.removeAllViews();
                if (editTagModels != null) {

                    if(tagHolder.tagLayout.getChildCount() == editTagModels.size()) {
                        for (int i = 0; i < editTagModels.size(); i++) {
                            TagModel tagModel = editTagModels.get(i);
                            View view = tagHolder.tagLayout.getChildAt(i);
                            if (view instanceof TextView && tagModel != null && !TextUtils.isEmpty(tagModel.text) && !TextUtils.isEmpty(tagModel.tagId)) {
                                TextView tv = (TextView) view;
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setColor(parseTagColor(tagModel.text));
                                drawable.setCornerRadius(46);
                                tv.setBackground(drawable);
                                tv.setTextColor(parseTagColorOrBlack(tagModel.text));
                                tv.setText(tagModel.tagId);
                            }
                        }
                    } else {
                        tagHolder.tagLayout.removeAllViews();
                        // One label is added for each tag whose text and tagId are both non-empty,
                        // and other entries are skipped. The number of labels can therefore be
                        // smaller than the list size; for example, a list of four tags with one
                        // missing tagId gives three labels.
                        for (TagModel tagModel : editTagModels) {
                            if (tagHolder.tagLayout != null && tagModel != null && !TextUtils.isEmpty(tagModel.text) && !TextUtils.isEmpty(tagModel.tagId)) {
                                GradientDrawable drawable = new GradientDrawable();
                                String colorText = tagModel.text.toUpperCase();
                                drawable.setColor(parseTagColor(colorText));
                                // The corner radius of 46 is in raw pixels, unlike the padding and
                                // margins, which are converted from dp. The rounding therefore
                                // changes with screen density.
                                drawable.setCornerRadius(46);
                                TextView tv = new LMTextView(context);
                                tv.setTextColor(parseTagColorOrBlack(colorText));
                                // The label gets 12dp of padding on the start and end sides and
                                // 5dp on the top and bottom; the relative form swaps the start and
                                // end sides in right-to-left layouts.
                                tv.setPaddingRelative(DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(12),  DisplayUtils.dpToPx(5));
                                tv.setGravity(Gravity.CENTER);
                                tv.setSingleLine(true);
                                tv.setText(tagModel.tagId);
                                // With no unit given, setTextSize treats 14 as scaled pixels, so
                                // the label follows the user's font size setting.
                                tv.setTextSize(14);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The setMargins call gives 10dp above and 6dp to the right. The
                                // start and end calls that follow set the horizontal margins by
                                // layout direction, so the 6dp gap lands on the end side in either
                                // direction.
                                layoutParams.setMargins(DisplayUtils.dpToPx(0), DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(6), 0);
                                layoutParams.setMarginStart(DisplayUtils.dpToPx(0));
                                layoutParams.setMarginEnd(DisplayUtils.dpToPx(6));
                                tv.setBackground(drawable);
                                tv.setLayoutParams(layoutParams);
                                tagHolder.tagLayout.addView(tv);
                            }
                        }
                    }

                }
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context,String liveType) {
        View contactView = LayoutInflater.from(context).
                inflate(R.layout.bbqqpp, parent, false);

        // The card goes under the R.id.aaaaoo key, while the plain tag is left for TagHolder,
        // which sets it in its constructor.
        contactView.setTag(R.id.aaaaoo,this);
        return new TagHolder(contactView);
    }
}
