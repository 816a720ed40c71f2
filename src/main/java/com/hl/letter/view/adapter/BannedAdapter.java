/*
 * Lists Account2 rows in one of three modes fixed by type: 2, 1, or any other value. Each mode
 * sets a different action label and decides which of the subtitle, reason line and badge show.
 * addItems and removeItem edit items and then refresh the whole list. Every bind also sends a
 * report through AppUtils.reportWithNetwork with pageId and the event code type + 8. Each row gets
 * a BannedUnbanClickListener built from the adapter and its account, and a
 * BannedActionClickListener built from the adapter.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.report4.AppUtils;
import app.userlist2.Account2;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.net3.UserManager;

public class BannedAdapter extends RecyclerView.Adapter {
    /**
     * Callback type for the listener field.
     */
    public interface BannedListener {
        void onUserSelected(String userId);
        void onBanRequested();
    }

    public List<Account2> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public BannedListener listener;
    public int type;
    public String pageId;
    public BannedAdapter(Context context, String pageId, int type,  BannedListener listener) {
        this.context = context;
        this.type = type;
        this.pageId = pageId;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Entries already in items are skipped, using Account2.equals through contains; each check
     * scans the whole list, and the refresh happens even if nothing was added.
     */
    public void addItems(List<Account2> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            if (!items.contains(accounts.get(i))) {
                items.add(accounts.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first account whose id matches. The break is required, because continuing
     * the for-each loop after remove would throw ConcurrentModificationException. Each stored id
     * must be non-null.
     */
    public void removeItem(String userId) {
        for (Account2 item : items) {
            if (item.id.equals(userId)) {
                items.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannedViewHolder viewHolder = (BannedViewHolder) holder;
        Account2 account2 = items.get(position);
        viewHolder.avatar.loadImage(account2.name, R.drawable.aawwnn, null);
        viewHolder.nameView.setAppText(account2.avatar);

        // A level of 0 or below hides the level icon; any positive level shows it with the icon
        // FollowConstants picks.
        if (account2.level <= 0) {
            viewHolder.levelView.setVisibility(View.GONE);
        } else {
            viewHolder.levelView.setVisibility(View.VISIBLE);
            FollowConstants.setLevelIcon(viewHolder.levelView, account2.level);
        }

        viewHolder.actionView.setOnClickListener(new BannedUnbanClickListener(this, account2));
        viewHolder.itemView.setOnClickListener(new BannedActionClickListener(this));


        // Mode 2: action label aaeekk, badge hidden, note shown as subtitle.
        if (type == 2) {
            viewHolder.actionView.setAppText(R.string.aaeekk);
            viewHolder.badge.setVisibility(View.GONE);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setAppText(account2.note);
            // An empty phone hides the reason line. Otherwise the reason uses format aaffbb with
            // either the fixed string ggooaa, when phone equals the current user id, or the
            // account's email.
            if (TextUtils.isEmpty(account2.phone)) {
                viewHolder.reasonView.setVisibility(View.GONE);
            } else {
                // UserManager.instance.getUserId() must be non-null here, since equals is called
                // on it.
                if (UserManager.instance.getUserId().equals(account2.phone)) {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaffbb, ResourceHelper.getInstance().getString(R.string.ggooaa)));
                } else {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaffbb, account2.email));
                }

            }

        } else if (type == 1) {
            viewHolder.actionView.setAppText(R.string.aaaaii);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setAppText(account2.note);
            viewHolder.badge.setVisibility(View.GONE);

            if (TextUtils.isEmpty(account2.phone)) {
                viewHolder.reasonView.setVisibility(View.GONE);
            } else {
                if (UserManager.instance.getUserId().equals(account2.phone)) {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaffbb, ResourceHelper.getInstance().getString(R.string.ggooaa)));
                } else {
                    viewHolder.reasonView.setVisibility(View.VISIBLE);
                    viewHolder.reasonView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaffbb, account2.email));
                }
            }

            // The reason line is capped at screen width minus dpToPx(200f). If the screen is 1080
            // px and dpToPx(200f) returns 600, the cap is 480 px.
            viewHolder.reasonView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(200f));

        } else {
            viewHolder.actionView.setAppText(R.string.hhaa);
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.reasonView.setVisibility(View.GONE);
            viewHolder.badge.setVisibility(account2.flagged ? View.VISIBLE : View.GONE);
        }

        // This runs on every bind, so scrolling a row back into view reports it again. The event
        // code is type + 8: 9 for mode 1, 10 for mode 2, 8 for type 0.
        AppUtils.reportWithNetwork(pageId, type + 8, 2, account2.id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's XML layout params without adding
        // the view twice.
        View convertView = inflater.inflate(R.layout.aatthh, parent, false);
        return new BannedViewHolder(convertView);
    }

    public static class BannedViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView avatar;
        public LMTextView actionView;
        public LMTextView nameView;
        public LMTextView subtitleView;
        public LMTextView reasonView;
        public LoadingImageView badge;
        public BitmapSafeImageView levelView;
        public BannedViewHolder(View itemView) {
            super(itemView);
            avatar = (LabelImageView) itemView.findViewById(R.id.ccwwqq);
            actionView = (LMTextView) itemView.findViewById(R.id.jjiioo);
            nameView = (LMTextView) itemView.findViewById(R.id.jjhhcc);
            subtitleView = (LMTextView) itemView.findViewById(R.id.jjjjoo);
            reasonView = (LMTextView) itemView.findViewById(R.id.jjjjuu);
            // The name width cap is set once per holder, using the same screen-width-minus-200dp
            // rule as the mode 1 reason line.
            nameView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(200f));
            badge = (LoadingImageView) itemView.findViewById(R.id.ddddtt);
            levelView = (BitmapSafeImageView) itemView.findViewById(R.id.ccxxpp);
        }
    }
}
