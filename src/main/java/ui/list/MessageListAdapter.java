/*
 * Backs a list of FeedEntry rows, each showing a user's avatar with a verification label,
 * nickname, level and gender icons and a message button. appendItems adds only entries the list
 * does not already contain. getView inflates or recycles a row through MessageViewHolder and binds
 * the entry's info. The adapter handles message-button clicks by converting the tagged RoomInfo to
 * a chat UserInfo and starting a chat, while the profile area gets a fresh listener on each bind.
 */
package ui.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.chat4.ChatActivity;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.bridge2.FollowConstants;
import app.ui7.UserProfileLauncher;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.text.TextDecoder;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter implements View.OnClickListener{

    public Activity activity;
    public List<FeedEntry> items = new ArrayList<FeedEntry>();

    public MessageListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Duplicates are found with contains, that is equals, over the whole list for each entry, so
     * appending n entries to m costs about n times m comparisons. Repeats inside the incoming list
     * are dropped too, since each accepted entry is already in this.items. notifyDataSetChanged is
     * not called here.
     */
    public void appendItems(List<FeedEntry> items) {
        if (items != null) {
            for (FeedEntry item : items) {
                if (!this.items.contains(item)) {
                    this.items.add(item);
                }
            }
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
        // IDs come from hashCode, so distinct entries can share one.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final FeedEntry entry = items.get(position);
        MessageViewHolder holder;
        // A recycled view reuses the holder stored in its tag; new rows register this adapter on
        // the message button once.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.aaqqkk,
                    parent, false);
            holder.profileArea = convertView.findViewById(R.id.bbyyqq);
            holder.avatarView = (LabelImageView) convertView.findViewById(R.id.bbyyoo);
            holder.nameView = (LMTextView) convertView.findViewById(R.id.bbyyuu);
            holder.genderIcon = (BitmapSafeImageView) convertView
                    .findViewById(R.id.bbyynn);
            holder.levelIcon = (BitmapSafeImageView) convertView.findViewById(R.id.bbyyss);
            holder.messageButton = convertView.findViewById(R.id.bbyyrr);
            holder.messageButton.setOnClickListener(this);
            holder.divider = (LMTextView) convertView.findViewById(R.id.bbyymm);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Rows whose entry or info is null are returned without rebinding and keep their old
        // content.
        if (holder != null && entry != null && entry.info != null) {
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            holder.avatarView.loadWithCallback(entry.info.note, R.drawable.aawwnn, null);
            holder.avatarView.setVirefiedType(entry.info.accountType);
            // The tag is set only for other users; a recycled row shown for oneself keeps an old
            // tag, but the button is GONE and cannot be clicked.
            if (TextUtils.equals(UserManager.instance.getUserId(), entry.info.getUid())) {
                // 自己的ID，隐藏图标
                holder.messageButton.setVisibility(View.GONE);
            } else {
                holder.messageButton.setVisibility(View.VISIBLE);
                holder.messageButton.setTag(entry.info);
            }
            // A new listener replaces the previous one on every bind, so it opens the profile of
            // the entry now bound, passing 17 and true to the launcher.
            holder.profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserProfileLauncher.launch(activity, entry.info.getUid(),
                            null, 17, true);
                }
            });
            holder.nameView.setAppText(entry.info.nickname);
            // The level icon is chosen from onlineCount narrowed to int.
            FollowConstants.setLevelIcon(holder.levelIcon, (int) entry.info.onlineCount);

            // gender is compared with two decoded values; a match with neither hides the icon, and
            // a null gender would throw.
            if (entry.info.gender.equals(TextDecoder.decode("", ""))) {
                holder.genderIcon.setVisibility(View.VISIBLE);
                holder.genderIcon.setImageResource(R.drawable.bbvvww);
            } else if (entry.info.gender.equals(TextDecoder.decode("", ""))) {
                holder.genderIcon.setVisibility(View.VISIBLE);
                holder.genderIcon.setImageResource(R.drawable.bbvvvv);
            } else {
                holder.genderIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if(view == null){
            return;
        }
        int id = view.getId();
        if (id == R.id.bbyyrr) {
            // 私信按钮点击事件
            Object tag = view.getTag();
            // The tag is the entry's info set in getView; if it is not a RoomInfo the click does
            // nothing.
            if (tag != null && tag instanceof RoomInfo) {
                UserInfo info = UserInfo.fromRemote((RoomInfo) tag);
                ChatActivity.startChatAsCaller(
                		activity,
                		291,
                		info, 5);
            }
        }
    }

    /**
     * Filled once per inflated row and stored as the row's tag for reuse.
     */
    public static class MessageViewHolder {// 将ViewHolder封装成一个静态内部类
        public LabelImageView avatarView;
        public BitmapSafeImageView levelIcon;
        public LMTextView nameView;
        public BitmapSafeImageView genderIcon;
        public TextView divider;
        public View messageButton;
        public View profileArea;
    }

}
