/*
 * Shows topics as fixed square cards with a cover and a prefixed title, and opens the topic detail
 * screen when a card is tapped. The item list starts empty and the caller fills it. Each bind
 * loads the cover, sets the title and attaches a click listener. That listener uses one debounce
 * time shared by all cards, launches the detail activity and then reports the card click.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;
import app.text.KeyDecoder;
import app.report.ReportUtil;
import app.net.json.SessionHolder;
import topicmodel.Item;
import topicdetail.TopicDetailActivity;
import app.util2.DialogLauncher;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Objects;

public class SearchTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null as created, which getItemCount relies on because it reads the size without a
     * check.
     */
    public ArrayList<Item> items = new ArrayList<>();

    public Context context;
    /**
     * Cards are 108 dp on each side; the holder constructor forces this width and height on every
     * card view.
     */
    public static final int CARD_WIDTH = DisplayUtils.dpToPx(108);//宽
    public static final int CARD_HEIGHT = CARD_WIDTH;//高
    /**
     * Time of the last accepted tap on any card. The check and the update both happen in the click
     * listener, so a quick second tap on another card is also dropped.
     */
    public long lastClickTime;

    public SearchTopicAdapter(Context c) {
        this.context = c;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int pos) {
        if (holder1 == null || !(holder1 instanceof TopicViewHolder)) {
            return;
        }

        // A position past the end of the list, or a null item, leaves the holder and its old click
        // listener unchanged.
        if (items != null && pos < items.size()) {
            final TopicViewHolder holder = (TopicViewHolder) holder1;
            final Item item = items.get(pos);

            if (item != null) {
                //封面
                holder.coverView.loadImage(item.coverUrl, 0);
                //话题标题
                holder.titleView.setAppText(ReportUtil.withPrefix(item.title));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonsSDK.isFastDoubleClick(lastClickTime)) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();

                        Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
                        // The launch runs before the click report, and the report carries the same
                        // topic id.
                        TopicDetailActivity.launch(context, item.topicId, item.title, (byte)
                                1);
                        //上报话题卡片点击事件
                        ReportUtil.reportUpload(1, 102, item
                                .topicId, KeyDecoder.decode("", ""), 0, 0, KeyDecoder
                                .decode("", ""));
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.aassrr, viewGroup,
                false);
        SearchTopicAdapter.TopicViewHolder viewHolder =
                new SearchTopicAdapter.TopicViewHolder(itemView);
        return viewHolder;
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public final SafeImageView coverView;//图片
        public final LMTextView titleView;//话题

        public TopicViewHolder(View view) {
            super(view);
            coverView = (SafeImageView) view.findViewById(R.id.aarrxx);
            titleView = (LMTextView) view.findViewById(R.id.iiddll);
            //调整宽高比
            int cardWidth = CARD_WIDTH;
            int cardHeight = CARD_HEIGHT;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // When the inflated view has no layout params, a wrap-content set is created so that
            // the fixed size can still be applied.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
