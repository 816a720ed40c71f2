/*
 * Displays TagItem labels as clickable chips and reacts to clicks on two special tag types. Tags
 * whose type equals typeTagA or typeTagB get one colour and background, and all others get
 * another. Clicking a typeTagA chip opens TagSelectActivity with the owning panel's banner list
 * and reports an analytics event. Clicking a typeTagB chip submits a chat request, unless a
 * repeat-click check blocks it, in which case a toast is shown. Clicks do nothing until the
 * listener field is assigned.
 */
package app.home.adapter;

import app.codec.TextHelper;
import app.net3.TagSelectActivity;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;
import app.chat4.ChatPresenter;
import app.chat6.ChatMessageSender;
import app.util2.Analytics;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.dispatch.DispatchAdapter;
import app.vcall.ninebeam.VcallUtils;
import ui.room.ItemListPanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.h_2;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class TagAdapter2 extends RecyclerView.Adapter {

    /**
     * These values are compared against TagItem.type with TextUtils.equals, both when choosing
     * chip style and when handling clicks.
     */
    public static String typeTagA = TextHelper.combine("", "");
    public static String typeTagB = TextHelper.combine("", "");
    /**
     * Replaced wholesale by setTags, never modified in place.
     */
    public ArrayList<TagItem> tags;
    public Context context;
    public OnTagClickListener listener;

    public TagAdapter2(Context context) {
        tags = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setTags(ArrayList<TagItem> tags) {
        // Null or empty input is ignored, so the previous tags stay on screen; setTags cannot
        // clear the list.
        if(tags == null || tags.size() == 0) {
            return;
        }
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagItem tag = tags.get(position);
        TagViewHolder tagHolder = (TagViewHolder) holder;
        tagHolder.bindTag(tag);
        // A fresh click listener is set on each bind, capturing the tag at this position.
        tagHolder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener assigned after binding still
                // takes effect. The instance must also be of the type cast to below, or the click
                // throws ClassCastException.
                OnTagClickListener clickListener = listener;
                if (clickListener != null) {
                    // the listener wraps the panel that owns this tag list
                    ItemListPanel panel = (ItemListPanel) ((h_2) clickListener).b;
                    if (tag != null) {
                        String type = tag.type;
                        if (TextUtils.equals(type, typeTagA)) {
                            // Assumes the panel's context is an Activity; anything else fails the
                            // cast.
                            Activity activity = (Activity) panel.context;
                            ArrayList<TagItem> list = panel.info.bannerList;
                            // The analytics report is sent only after the activity start call.
                            TagSelectActivity.start(activity, list, 2);
                            Analytics.report(152031);
                        } else if (TextUtils.equals(type, typeTagB)) {
                            // When CommonsSDK.isFastClick(6000L) reports a repeat click, only a
                            // toast is shown and no request is sent.
                            if (CommonsSDK.isFastClick(6000L)) {
                                ToastCompat.show(panel.context, R.string.mmpp, 0);
                            } else {
                                // The request uses the current user id, the panel's targetId and
                                // the R.string.kknn text. The DispatchAdapter built from the panel
                                // receives the outcome.
                                RoomEnterRequest enterRequest = ChatPresenter.buildSendTask(UserManager.instance.getUserId(), panel.targetId, ResourceHelper.getInstance().getString(R.string.kknn), 1, "");
                                ChatMessageSender.getInstance().submitRequest(enterRequest, new DispatchAdapter(panel, 29));
                            }
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View layout = VcallUtils.inflateLayout(parent, R.layout.aasszz, parent, false);
        TagViewHolder holder = new TagViewHolder(layout);
        return holder;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public LMTextView tagView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.hhsszz);
            // A TextView marquee scrolls only while the view is selected, so selection is set once
            // here for every chip.
            tagView.setSelected(true);//set marquee
            FrameLayout frame = itemView.findViewById(R.id.eeffdd);
        }

        public void bindTag(TagItem tag) {
            // A null tag returns early, leaving whatever the recycled view last showed.
            if(tag == null) {
                return;
            }

            // Both special types share one colour and background; every other type gets the second
            // style.
            if(TextUtils.equals(tag.type, typeTagA) || TextUtils.equals(tag.type, typeTagB)) {
                tagView.setTextColor(Color.parseColor(TextHelper.combine("", "")));
                tagView.setBackgroundResource(R.drawable.aaeezz);
            } else {
                tagView.setTextColor(Color.parseColor(TextHelper.combine("", "")));
                tagView.setBackgroundResource(R.drawable.aaeeyy);
            }
            tagView.setAppText(tag.label);

        }
    }

    /**
     * Declares no methods. The click handler reaches the panel by casting the assigned instance
     * instead.
     */
    public interface OnTagClickListener {
    }

}
