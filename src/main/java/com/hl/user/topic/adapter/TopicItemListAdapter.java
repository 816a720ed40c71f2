/*
 * Shows a mixed topic list where String entries become banner images and Item entries become topic
 * rows with cover, title, description, count and up to three overlapping avatars. Callers fill the
 * public items list directly. Each entry's runtime type picks view type 1 or 2, and that type
 * picks the layout and holder. Tapping a topic row goes through TopicItemClickListener, which
 * reads this adapter's context.
 */
package com.hl.user.topic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bootstrap.UrlUtils;
import app.text.TextDecoder;
import app.util8.DisplayUtils;
import app.report.ReportUtil;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import topicmodel.Item;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.RoundedImageView;
import app.widget5.ServerImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Holds banner url Strings and topic Items. An entry of any other type gets view type 2 but is
     * skipped at bind, and callers must notify the adapter after changing the list.
     */
    public List<Object> items = new ArrayList<>();

    public TopicItemListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= items.size()) {
            return super.getItemViewType(position);
        } else {
            Object item = items.get(position);
            if (item instanceof String) {
                // Strings go to the banner holder; every other entry goes to the topic row.
                return 1;
            }
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or an out-of-range position binds nothing.
        if (holder == null || position < 0 || position >= items.size()) {
            return;
        }

        if (holder instanceof TopicItemTextViewHolder) {
            TopicItemTextViewHolder vh = (TopicItemTextViewHolder) holder;
            Object item = items.get(position);
            if (item != null && item instanceof String) {
                String url = (String) item;
                if (!TextUtils.isEmpty(url)) {
                    vh.image.loadWithCallback(url, R.drawable.topic_placeholder, null);
                } else {
                    // An empty banner url loads a fixed path on the static host instead, with the
                    // same placeholder.
                    vh.image.loadWithCallback(UrlUtils.getStaticHost() + TextDecoder.decode("", ""), R.drawable.topic_placeholder, null);
                }
            }
        } else if (holder instanceof TopicItemVideoViewHolder) {
            TopicItemVideoViewHolder vh = (TopicItemVideoViewHolder) holder;
            Object item = items.get(position);
            if (item != null && item instanceof Item) {
                Item topic = (Item) item;
                vh.avatar.loadImage(topic.coverUrl, R.drawable.topic_placeholder);
                // Starting from empty text means a topic without a description clears the subtitle
                // of a recycled row.
                String subTitle = "";
                if (!TextUtils.isEmpty(topic.description)) {
                    subTitle = topic.description;
                }
                vh.title.setAppText(ReportUtil.withPrefix(topic.name));
                vh.subtitle.setAppText(subTitle);
                // A zero count clears the text instead of showing a formatted zero.
                if (topic.count != 0) {
                    vh.count.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.topic_count_format, topic.count));
                } else {
                    vh.count.setAppText("");
                }

                List<String> avatars = topic.avatarUrls;
                // Shows at most three avatars: five urls show three, two urls show two. avatarUrls
                // must not be null here.
                int count = avatars.size();
                if (count < 3) {
                    count = avatars.size();
                } else {
                    count = 3;
                }
                // Clearing first keeps a recycled row from adding new avatars on top of the ones
                // from its last bind.
                vh.avatarContainer.removeAllViews();
                for (int i = 0; i < count; ++i) {
                    RoundedImageView ivAvatar = new RoundedImageView(context);
                    ivAvatar.isCircle = true;
                    LabelImageView labelImageView = new LabelImageView(ivAvatar.context, null);
                    labelImageView.setImageData(ivAvatar);
                    // Each avatar is a 26dp circle. From the second one on, a -9dp start margin
                    // overlaps it on its neighbour, so three avatars take 26 + 17 + 17 = 60dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(26), DisplayUtils.dpToPx(26));
                    // Avatars after the first overlap the previous one
                    if (i != 0) {
                        layoutParams.setMarginStart(-DisplayUtils.dpToPx(9));
                    }
                    labelImageView.setLayoutParams(layoutParams);
                    labelImageView.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
                    labelImageView.loadWithCallback(avatars.get(i), R.drawable.avatar_placeholder, null);
                    vh.avatarContainer.addView(labelImageView);
                }

                // A new listener on each bind makes a tap open the topic this recycled row shows
                // now.
                vh.itemView.setOnClickListener(new TopicItemClickListener(this, topic));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the banner layout; any other type, including the base default, gets the
        // topic row layout.
        if (viewType == 1) {
            return new TopicItemTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_banner, parent, false));
        }
        return new TopicItemVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    public static class TopicItemVideoViewHolder extends RecyclerView.ViewHolder {
        public final ServerImageView avatar;
        public final LMTextView title;
        public final LMTextView subtitle;
        public final LMTextView count;
        public final LinearLayout avatarContainer;

        public TopicItemVideoViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.topic_cover);
            title = itemView.findViewById(R.id.topic_title);
            subtitle = itemView.findViewById(R.id.topic_desc);
            count = itemView.findViewById(R.id.topic_count);
            avatarContainer = itemView.findViewById(R.id.topic_avatars);
        }
    }

    public static class TopicItemTextViewHolder extends RecyclerView.ViewHolder {

        public final LoadingImageView image;

        public TopicItemTextViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.topic_banner);
        }
    }
}
