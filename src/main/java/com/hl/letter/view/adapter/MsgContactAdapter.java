/*
 * Shows a contact list in a RecyclerView, grouped under letter headers. items mixes LetterHeader
 * and FeedEntry objects, and getItemViewType picks the layout from the item's class.
 * addLetterHeaders lays out the headers, addContacts puts each contact just before the header
 * after its initial, and removeRedundantHeaders drops empty groups and refreshes the view.
 * setContacts instead builds a flat list with no headers. Tapping a contact either returns its key
 * and label to the calling activity, when a callback is set, or opens a chat.
 */
package com.hl.letter.view.adapter;

import app.chat.ui.ContactAdapterListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat4.ChatActivity;

import app.net3.FeedEntry;
import app.net3.HashBucket;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.letter.view.fragment.InviteMemberFragment;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import presenter.ImagePresenter;

import app.assets.ResourceHelper;
import handlers.EventRecorder;

public class MsgContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Holds headers and contacts in display order; an object of any other class maps to view type
     * 3.
     */
    public List<Object> items = new ArrayList<>();
    public LayoutInflater inflater;
    public SelectionCallback callback;
    /**
     * When non-empty, matching parts of contact names are colored; addContacts resets it to empty.
     */
    public String query = "";
    /**
     * Decides three things: whether new contact rows show the invite view, whether a tap records
     * an event, and the chat mode (6 or 0).
     */
    public boolean inviteEnabled = false;

    public MsgContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof LetterHeader) {
            return 1;
        } else if (items.get(position) instanceof FeedEntry) {
            return 2;
        }
        return 3;
    }

    /**
     * Does not notify the adapter; removeRedundantHeaders, which notifies, or another refresh has
     * to follow. Contacts already in items, by FeedEntry equality, are skipped.
     */
    public void addContacts(List<FeedEntry> users) {
        query = "";
        for (int i = 0; i < users.size(); i++) {
            if (items.contains(users.get(i))) {
                continue;
            }
            // A contact with an empty label is appended after every header.
            if (users.get(i).info.label.length() > 0) {
                String index = users.get(i).info.label.substring(0, 1).toUpperCase();
                // A contact goes to the end of the list when its initial starts with a digit, or
                // when its first token has type 3.
                if (ImagePresenter.getInstance().getTokens(index).size() > 0&&
                        (((ImagePresenter.Token) ImagePresenter.getInstance().getTokens(index).get(0)).type==3||
                                (index.charAt(0)>='0'&&index.charAt(0)<='9'))) {
                    StringDecoder.decode("","");
                    items.add(users.get(i));
                }else {
                    if (ImagePresenter.getInstance().getTokens(index).size() > 0) {
                        // Otherwise the initial is replaced by the token's value and the contact
                        // is placed before the next letter's header. For example, "C" targets "D",
                        // so the contact lands at the end of the C group, after contacts added
                        // earlier. A value starting with the decoded string targets "#" instead.
                        index = ((ImagePresenter.Token) ImagePresenter.getInstance().getTokens(index).get(0)).value;
                        String nextIndex = index.substring(0,1).equals(StringDecoder.decode("","")) ? "#" : String.valueOf((char) (index.charAt(0) + 1));
                        // contacts go in front of the header that follows their letter
                        int headerIndex = items.indexOf(new LetterHeader(nextIndex));
                        // With no matching header, the contact is appended. This happens when
                        // addLetterHeaders was never called, or after "Z", since the next
                        // character '[' has no header.
                        if(headerIndex != -1)
                            items.add(headerIndex, users.get(i));
                        else
                            items.add(users.get(i));
                    } else {
                        items.add(users.get(i));
                    }
                }
            }else {
                items.add(users.get(i));
            }
        }
    }

    /**
     * Rebuilds items as a flat, de-duplicated contact list with no headers, then refreshes.
     */
    public void setContacts(List<FeedEntry> users) {
        items.clear();
        for (int i = 0; i < users.size(); i++) {
            if (items.contains(users.get(i))) {
                continue;
            }
            items.add(users.get(i));
        }
        notifyDataSetChanged();
    }

    public void addLetterHeaders() {
        // Appends 26 headers from A to Z and then one more; nothing is cleared, so this is meant
        // for an empty list.
        for (char i = 'A'; i <= 'Z'; i++) {
            items.add(new LetterHeader(String.valueOf(i)));
        }
        items.add(new LetterHeader(StringDecoder.decode("","")));
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeRedundantHeaders() {
        // A header directly followed by another header has no contacts and is removed; i--
        // rechecks the same index. For example, [A, B, c1, C] becomes [B, c1, C], and the trailing
        // C is removed below.
        for(int i=0; i < items.size()-1; i++) {
            if(items.get(i) instanceof LetterHeader && items.get(i+1) instanceof LetterHeader) {
                items.remove(i);
                i--;
            }
        }
        // The list must be non-empty here, because get(size() - 1) on an empty list throws.
        if(items.get(items.size() - 1) instanceof LetterHeader) {
            items.remove(items.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder hHolder = (HeaderViewHolder)holder;
            LetterHeader header = (LetterHeader) items.get(position);
            hHolder.letterView.setAppText(header.letter);
            // Header rows are inflated without a parent, so their width is forced to the screen
            // width here.
            ViewGroup.LayoutParams params = hHolder.headerView.getLayoutParams();
            if(params == null){
                params = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                params.width =  DisplayUtils.getScreenWidth();
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            hHolder.headerView.setLayoutParams(params);
        } else if(holder instanceof UserViewHolder) {
            UserViewHolder uHolder = (UserViewHolder) holder;
            FeedEntry entry = (FeedEntry) items.get(position);
            if (TextUtils.isEmpty(query)) {
                uHolder.nameView.setAppText(entry.info.label);
            } else {
                SpannableString sp = new SpannableString(entry.info.label);
                // Tests every start index where the query fits, ignoring case, and colors each
                // match. For "Anna" with the query "an", only i=0 matches and [0,2) is colored.
                // end is clamped because the lowercased label can differ in length from the
                // original.
                for (int i = 0; i < entry.info.label.toLowerCase().length() - query.length() + 1; i++) {
                    if (entry.info.label.toLowerCase().substring(i, query.length() + i).equals(query.toLowerCase())) {
                        int end = sp.length() > query.length() + i ? query.length() + i : sp.length();
                        sp.setSpan(new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.nnkk)), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                uHolder.nameView.setAppText(sp);
            }
            // Admin users load their avatar with a different AvatarView scene; the placeholder
            // stays the same.
            if (entry.info.isAdminUser()) {
                uHolder.avatar.loadAvatar(entry.info.note, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            } else {
                uHolder.avatar.loadAvatar(entry.info.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
            uHolder.avatar.setAvatarFrame(entry.info.frameUrl);

            ViewGroup.LayoutParams layoutParams = uHolder.rootView.getLayoutParams();
            // Contact rows also lack a parent's params, so a fresh object is made when none exist,
            // and the width is set to the screen width either way.
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = DisplayUtils.getScreenWidth();
            uHolder.rootView.setLayoutParams(layoutParams);
            // The divider is hidden on the last row and on a row followed by a header, so each
            // group ends without a line.
            if (position + 1 == items.size() ||
                    !(items.get(position + 1) instanceof FeedEntry)) {
                uHolder.divider.setVisibility(View.GONE);
            } else {
                uHolder.divider.setVisibility(View.VISIBLE);
            }
            uHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picker mode: the callback must be a ContactAdapterListener. The contact's
                    // key and label go back as RESULT_OK extras before the fragment's activity
                    // finishes.
                    if (callback != null) {
                        HashBucket info = entry.info;
                        String label = info.label;
                        String key = info.key;
                        ContactAdapterListener contactListener = (ContactAdapterListener) callback;
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode("",""), key);
                        intent.putExtra(StringDecoder.decode("",""), label);
                        BaseFra fragment = contactListener.fragment;
                        fragment.activity.setResult(Activity.RESULT_OK, intent);
                        contactListener.fragment.activity.finish();
                    } else {
                        // Chat mode: the context must be an Activity, because it is cast for
                        // startChatForResult.
                        if(inviteEnabled){
                            EventRecorder.record((byte) 7, 1, StringDecoder.decode("",""));
                        }
                        ChatActivity.startChatForResult((Activity) context, 0, InviteMemberFragment.toUserInfo(entry),  inviteEnabled? 6 : 0,false);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view =  inflater.inflate(R.layout.aaqqgg, null);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view =  inflater.inflate(R.layout.aaqqhh, null);
            View mminviteView = view.findViewById(R.id.xxmm);
            // Visibility is fixed when the holder is created, so changing inviteEnabled later
            // leaves existing rows unchanged.
            mminviteView.setVisibility(inviteEnabled? View.VISIBLE : View.GONE);
            return new UserViewHolder(view);
        }
        return null;
    }

    /**
     * Has no members; the click handler treats the instance as a ContactAdapterListener.
     */
    public interface SelectionCallback {
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LMTextView letterView;
        public View headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.ffjjoo);
            headerView = itemView;
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public LMTextView nameView;
        public AvatarView avatar;
        public View divider;
        public View rootView;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ffjjpp);
            avatar = itemView.findViewById(R.id.ffjjmm);
            divider = itemView.findViewById(R.id.ffjjnn);
            rootView = itemView;
        }
    }

    /**
     * Equality by letter lets items.indexOf(new LetterHeader(x)) find the header for x; a header
     * also equals a String holding the same letter.
     */
    public static class LetterHeader {
        public String letter;

        public LetterHeader(String letter) {
            this.letter = letter;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof LetterHeader) {
                return ((LetterHeader) object).letter.equals(letter);
            }
            if (object instanceof String) {
                return ((String) object).equals(letter);
            }
            return false;
        }
    }
}
