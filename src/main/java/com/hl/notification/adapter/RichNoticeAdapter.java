/*
 * Shows a list of rich notices, each row with an avatar, text, a formatted time and an action
 * icon. The icon and request type come from the notice's total field. Tapping the icon shows a
 * loading state on the hosting notification screen and sends a single-item request, whose reply is
 * handled by a message sender bound to that screen. The caller fills notices and sets listener
 * directly.
 */
package com.hl.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.listeners.RichNoticeHandler;
import app.listeners.ModeMessageSender;

import com.hl.live.utils.CommonsSDK;

import app.launch.NotificationActivity;

import app.model13.ItemInfo;

import app.api2.SingleItemRequest;

public class RichNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a RichNoticeHandler for taps to work, because the click handler casts it to that
     * type. While it is null, taps on the icon do nothing.
     */
    public RichNoticeCallback listener;

    public ArrayList<ItemInfo> notices = new ArrayList<>();
    public Context context;

    public RichNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.aasshh, parent, false);
        return new RichNoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This guards against a stale position after notices has shrunk. A holder of another type,
        // or an out-of-range position, is left unbound.
        if (holder instanceof RichNoticeViewHolder && position >= 0 && position < notices.size()) {
            RichNoticeViewHolder noticeViewHolder = (RichNoticeViewHolder) holder;

            ItemInfo item = notices.get(position);
            // Falls back to the default avatar drawable when the image at filePath cannot be
            // shown.
            noticeViewHolder.avatar.loadImage(item.filePath, R.drawable.aawwnn, null);
            noticeViewHolder.content.setAppText(item.url);
            noticeViewHolder.time.setText(CommonsSDK.formatTime(item.progress));
            // A total of exactly 1 picks one icon, and every other value, including 0, picks the
            // other. The same test later sets the request type.
            if (item.total == 1) {
                noticeViewHolder.actionIcon.setImageResource(R.drawable.aaqqhh);
            } else {
                noticeViewHolder.actionIcon.setImageResource(R.drawable.aaqqgg);
            }

            noticeViewHolder.actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        String feedId = item.title;
                        // The value maps total to the request type: total 1 gives type 0, and any
                        // other total, for example 2 or 0, gives type 1.
                        int type = item.total == 1 ? 0 : 1;

                        RichNoticeHandler handler = (RichNoticeHandler) listener;
                        // The loading state is shown before the request is sent. The reply is
                        // handled by the ModeMessageSender built on the same activity.
                        handler.fragment.showLoading();
                        NotificationActivity activity = handler.fragment;
                        SingleItemRequest request = new SingleItemRequest(feedId, type, new ModeMessageSender(activity));
                        HttpManager.getInstance().sendRequest(request);
                    }
                }
            });
        }
    }

    public static class RichNoticeViewHolder extends RecyclerView.ViewHolder {
        public final LabelImageView avatar;
        public final LMTextView content;
        public final TextView time;
        public final BitmapSafeImageView actionIcon;

        public RichNoticeViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.jjnnii);
            content = itemView.findViewById(R.id.ffooww);
            time = itemView.findViewById(R.id.aaqqqq);
            actionIcon = itemView.findViewById(R.id.ffvvkk);
        }
    }

    public interface RichNoticeCallback {

    }
}
