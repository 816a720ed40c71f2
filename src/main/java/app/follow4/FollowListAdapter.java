/*
 * Backs a list of user entries, binding each entry into a row with avatar, keyword-highlighted
 * name, level and rank icons and a follow icon, and handling taps on those rows. updateItems
 * either replaces the list or merges a further page into it, skipping names already present.
 * getView writes each row's user id, or a FollowItem for the follow icon, into view tags, and
 * onClick and reportClick read those tags back. A follow tap flips the FollowItem at once and
 * sends a request. The nested FollowCallback then posts runnables on the shared handler that
 * dismiss the loading state and, on failure, copy the item's state back into the list through
 * updateFollowState.
 */
package app.follow4;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import constants.Constants;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import app.login7.LoginActivity2;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.RequestHelper;
import app.net3.UserManager;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.ui7.UserProfileLauncher;
import app.user.list.FollowItem;
import app.util2.DialogLauncher;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LevelView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FollowListAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    /**
     * Search text used for highlighting names. getView reassigns it on every bind with its trimmed
     * and substituted form, so later binds work on text that has already been processed.
     */
    public String keyword;
    /**
     * Backing entries, possibly null, which getCount treats as empty. In replace mode this is the
     * caller's own list object, so clearItems also empties that list.
     */
    public List<RequestHelper.Detail> items;
    public LoadingListener listener;
    /**
     * Zero selects the wider rank-icon size and the level bar; any other value shows the rank icon
     * from the entry's score instead.
     */
    public int mode = 0;
    /**
     * Hides the follow icon only on rows already followed; unfollowed rows keep their icon.
     */
    public boolean hideFollowButton = false;
    public LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Handler from AppUtils.getHandler, used to post follow results, list refreshes and the
     * delayed profile launch.
     */
    public Handler handler = null;

    /**
     * Does nothing when the list is null, so no refresh is sent in that case.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * With more set, merges: each non-null incoming entry is appended unless an entry with the
     * same name exists, so existing [a,b] plus [b,c] gives [a,b,c]. Without more, a non-empty list
     * replaces the reference and a null or empty list clears the current entries.
     */
    public void updateItems(List<RequestHelper.Detail> items, String keyword, boolean more) {
        this.keyword = keyword;
        // Merging goes ahead even for an empty page; only a replace with no data falls through to
        // clearing.
        if (more || (items != null && items.size() != 0)) {
            if (more) {
                if (this.items == null) {
                    this.items = new ArrayList();
                }

                for (RequestHelper.Detail item : items) {
                    if (item != null) {
                        if (this.items == null) {
                            this.items = new ArrayList();
                        }
                        if (this.items == null) {
                            this.items = new ArrayList();
                        }
                        // Linear scan per incoming entry. TextUtils.equals treats two null names
                        // as equal, so only the first null-named entry is kept.
                        boolean flag = false;
                        Iterator IT = this.items.iterator();
                        while(IT.hasNext()) {
                            RequestHelper.Detail entry = (RequestHelper.Detail)IT.next();
                            if (entry != null && TextUtils.equals(item.name, entry.name)) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            this.items.add(item);
                        }
                    }
                }
            } else {
                // Stores the reference without copying.
                this.items = items;
            }
            notifyDataSetChanged();
        } else {
            clearItems();
        }
    }

    /**
     * Cuts the text to its first 13 characters and colours the first case-insensitive occurrence
     * of the keyword. For example, keyword "an" on "Anna" matches the window at 0, so characters 0
     * to 2 are coloured. A match that lies past the cut is lost, and a keyword longer than the
     * text never enters the loop.
     */
    public SpannableStringBuilder highlightKeyword(String keyword, String str) {
        ForegroundColorSpan span = new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.jjaa));
        int keywordLen = keyword.length();
        int strLen = str.length();
        if (strLen > 13) {
            // The 13-character prefix is passed through ChatHelper.appendStringsAndSuffix with two
            // empty strings.
            str = ChatHelper.appendStringsAndSuffix(new StringBuilder(), str.substring(0, 13), "", "");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        boolean handled = false;
        int startIndex = 0;
        int endExclusive;
        // Slides a keyword-length window one character at a time. An empty keyword matches at
        // index 0 and produces a zero-length span.
        for (startIndex = 0; (endExclusive = startIndex + keywordLen) <= str.length(); ++startIndex) {
            String sub = str.substring(startIndex, endExclusive);
            if (keyword.equalsIgnoreCase(sub)) {
                handled = true;
                break;
            }
        }

        if (handled) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // take the colour.
            builder.setSpan(span, startIndex, startIndex + keywordLen, 33);
        }
        return builder;
    }

    /**
     * Binds the result of one follow request to the FollowItem that the tap flipped. That item is
     * the same instance held as the follow icon's tag.
     */
    public class FollowCallback implements ResultCallback {
        public final FollowItem item;
        public final FollowListAdapter adapter;

        public FollowCallback(FollowListAdapter adapter, FollowItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onSuccess(Object arg1, boolean arg2) {
            // Posts only when the context is a BaseActivity, because the task casts it to dismiss
            // loading.
            if (adapter.context != null && adapter.context instanceof BaseActivity) {
                adapter.handler.post(new FollowToggleTask(this));
            }
        }

        @Override
        public void onFailure(Object arg1, boolean arg2) {
            // Only a FollowItem result is acted on; any other result leaves the loading state as
            // it is.
            if (arg1 != null && arg1 instanceof FollowItem) {
                adapter.handler.post(new FollowConfirmTask(this, arg1));
            }
        }

        public class FollowToggleTask implements Runnable {
            public final FollowCallback callback;

            public FollowToggleTask(FollowCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Flips the shared FollowItem's flag again and does not touch the list entry or
                // refresh the list.
                callback.item.followed = !callback.item.followed;
                ((BaseActivity) adapter.context).dismissLoading();
            }
        }

        public class FollowConfirmTask implements Runnable {
            public final Object item;
            public final FollowCallback callback;

            public FollowConfirmTask(FollowCallback callback, Object item) {
                this.callback = callback;
                this.item = item;
            }

            @Override
            public void run() {
                // The cast is safe here because onFailure checked the type before posting.
                FollowItem newItem = (FollowItem) item;
                if (adapter.context != null && adapter.context instanceof BaseActivity) {
                    ((BaseActivity) adapter.context).dismissLoading();
                }
                // Copies state into the list only when the returned item equals the item this
                // callback was created for, as decided by FollowItem.equals.
                if (newItem.equals(callback.item)) {
                    adapter.updateFollowState(newItem);
                }
            }
        }
    }

    /**
     * Mode 0 gives 40x12 dp rank-icon parameters and other modes 24x12 dp. Both are centred
     * vertically with a 3 dp start margin and are applied to the rank icon when a row is inflated.
     */
    public FollowListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        if (mode == 0) {
            itemLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(40.0F), DisplayUtils.dpToPx(12.0F));
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(12.0F));
        }
        itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        itemLayoutParams.setMarginStart(DisplayUtils.dpToPx(3.0F));
        handler = AppUtils.getHandler(context);
    }


    /**
     * Tells the listener at once with true, then after 200 ms opens the profile for the tapped
     * view's tag. getView sets that tag to the entry's name.
     */
    public final void reportClick(View paramView) {
        if (this.listener != null) {
            boolean bool = true;
            this.listener.onItemClicked(bool);
        }
        this.handler.postDelayed(new Runnable() {
            public void run() {
                Object tag;
                // Skips the launch when the view or its tag is missing.
                if (paramView != null && (tag = paramView.getTag()) != null) {
                    UserProfileLauncher.launch(FollowListAdapter.this.context, tag.toString(), null, 0, true);
                    StringDecoder.decode("","");
                    ContentValues localContentValues = new ContentValues();
                    String str2 = StringDecoder.decode("","");
                    String str3 = FollowListAdapter.this.keyword;
                    if (str3 == null) {
                        str3 = "";
                    }
                    boolean isEmpty = TextUtils.isEmpty(str3);
                    if (!isEmpty) {
                        String str5 = Constants.decode("","");
                        String str6 = Constants.decode("","");
                        str3 = str3.replace(str5, str6);
                    }
                    localContentValues.put(str2, str3);
                    String str7 = StringDecoder.decode("","");
                    localContentValues.put(str7, Integer.valueOf(1));
                }
            }
        }, 200L);
    }

    /**
     * Finds the first entry whose name equals the item's user id and copies the follow flag into
     * that entry's online field. The scan stops at that entry whether or not the value differed.
     */
    public void updateFollowState(FollowItem followItem) {
        boolean changed = false;
        if (this.items != null) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                RequestHelper.Detail detail = (RequestHelper.Detail) iterator.next();
                if (detail != null && TextUtils.equals(detail.name, followItem.userId)) {
                    if (detail.online != followItem.followed) {
                        changed = true;
                        detail.online = followItem.followed;
                    }
                    break;
                }
            }
        }
        // Refreshes only on a real change, posting through the handler so that
        // notifyDataSetChanged runs on the handler's thread.
        if (changed) {
            handler.post(new Runnable() {
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null or range guard, so the position must lie within getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the name's hash, so the name must be non-null and different names can share an id.
        return items.get(position).name.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        RequestHelper.Detail item = items.get(position);
        View contentView = convertView;
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.bbttzz, null);
            holder = new ViewHolder2();
            holder.divider = contentView.findViewById(R.id.hhddjj);
            holder.contentView = contentView.findViewById(R.id.hheecc);
            holder.contentView.setOnClickListener(this);
            holder.giftView = contentView.findViewById(R.id.hhddxx);
            holder.giftView.setOnClickListener(this);
            holder.avatar = (AvatarView) contentView.findViewById(R.id.hhdduu);
            holder.nameText = (LMTextView) contentView.findViewById(R.id.hheegg);
            holder.levelIcon = (BitmapSafeImageView) contentView.findViewById(R.id.ccaazz);
            holder.rankIcon = (BitmapSafeImageView) contentView.findViewById(R.id.eejjee);
            holder.extraText = (LMTextView) contentView.findViewById(R.id.hhddqq);
            holder.titleText = (LMTextView) contentView.findViewById(R.id.hheell);
            holder.tagLayout = (LinearLayout) contentView.findViewById(R.id.hheedd);
            holder.actionView = contentView.findViewById(R.id.hhddpp);
            holder.actionView.setOnClickListener(this);
            holder.followButton = (BitmapSafeImageView) contentView.findViewById(R.id.hhddoo);
            holder.levelBar = (LevelView) contentView.findViewById(R.id.jjuuaa);
            holder.followButton.setOnClickListener(this);
            contentView.setTag(holder);
            holder.rankIcon.setLayoutParams(itemLayoutParams);
        } else {
            holder = (ViewHolder2) contentView.getTag();
        }

        if (holder != null && item != null) {
            // INVISIBLE keeps the divider's space on the last row while hiding the line.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Verified entries load with the HIVE_AVART scene, others with DEFAULT, and the
            // placeholder drawable is shown meanwhile.
            holder.avatar.loadAvatar(item.nickname, R.drawable.aawwnn, item.verified ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            holder.avatar.setTag(item.name);
            holder.avatar.showCountry(item.country);
            // Hides the follow icon on the signed-in user's own row but keeps its space.
            if (TextUtils.equals(UserManager.instance.getUserId(), item.name)) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }

            // These tags carry the user id that reportClick reads when a tap reaches onClick.
            holder.giftView.setTag(item.name);
            holder.contentView.setTag(item.name);
            holder.actionView.setTag(item.name);

            try {
                // If the charset is rejected, the exception is printed and the name text keeps
                // whatever the recycled row last showed.
                keyword = keyword.toString().trim().replaceAll(StringDecoder.decode("",""), StringDecoder.decode("",""));
                // Highlighting runs on the URL-decoded keyword against the entry's avatar field,
                // and the result becomes the row's name text.
                SpannableStringBuilder nameStyle = highlightKeyword(URLDecoder.decode(keyword, StringDecoder.decode("","")), item.avatar);
                holder.nameText.setAppText(nameStyle);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            BitmapSafeImageView levelIcon = holder.levelIcon;
            // Level 0 and level 1 each have a drawable; any other level hides the icon and frees
            // its space.
            if (item.level == 0) {
                levelIcon.setImageResource(R.drawable.bbvvvv);
                levelIcon.setVisibility(View.VISIBLE);
            } else if (item.level == 1) {
                levelIcon.setImageResource(R.drawable.bbvvww);
                levelIcon.setVisibility(View.VISIBLE);
            } else {
                levelIcon.setVisibility(View.GONE);
            }
            // Mode 0 shows the entry's count on the level bar. Other modes leave the level bar
            // untouched and set the rank icon from the score.
            if (mode == 0) {
                holder.rankIcon.setVisibility(View.GONE);
                holder.levelBar.setLevel(item.count);
            } else {
                FollowConstants.setLevelIcon(holder.rankIcon, item.score);
            }

            TextView titleView = holder.titleText;
            StringBuilder sb = new StringBuilder();
            VcallUtils.setTextWithCount(sb, item.gender, "", titleView);
            TextView extraView = holder.extraText;
            sb = new StringBuilder();
            VcallUtils.setTextWithCount(sb, item.age, "", extraView);
            // The tag row appears only for a non-zero rank.
            if (item.rank == 0) {
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                holder.tagLayout.setVisibility(View.VISIBLE);
            }
            // A fresh FollowItem is built on every bind from the entry's online flag. A flip made
            // by an earlier tap is therefore replaced by the list state on the next bind.
            FollowItem followItem = new FollowItem();
            followItem.followed = item.online;
            followItem.userId = item.name;
            holder.followButton.setTag(followItem);
            BitmapSafeImageView followView = holder.followButton;
            boolean followed = followItem.followed;
            boolean hide = hideFollowButton;
            if (followView != null) {
                // For followed rows with hiding on, GONE overrides the visibility set earlier for
                // the own row.
                if (followed) {
                    followView.setImageResource(R.drawable.ccjjff);
                    if (hide) {
                        followView.setVisibility(View.GONE);
                    }
                } else {
                    followView.setImageResource(R.drawable.bbkkcc);
                }
            }

        }
        return contentView;
    }

    @Override
    public void onClick(View paramView) {
        int viewId = paramView.getId();
        if (viewId == R.id.hhddoo) {
            boolean nowLogin = UserManager.instance.isLoggedIn();
            if (!nowLogin) {
                DialogFactoryProvider sessionA = SessionHolder.getInstance().session;
                Application appRuntime =  AppRuntime.application;
                // Throws if the session is null, before the login screen is launched.
                Objects.requireNonNull((DialogLauncher) sessionA);
                LoginActivity2.launchLogin(appRuntime, 2, 4);
            } else {
                boolean followed = false;
                Object object = paramView.getTag();
                Context context = this.context;
                // Loading is shown before the tag is checked.
                if (context != null && context instanceof BaseActivity) {
                    ((BaseActivity) context).showLoadingSafely();
                }

                if (object != null && object instanceof FollowItem) {
                    FollowItem item = (FollowItem) object;
                    // Ignores a tap on the user's own row.
                    if (TextUtils.equals(UserManager.instance.getUserId(), item.userId)) {
                        return;
                    }
                    // The flip happens before the request. The request's boolean equals the new
                    // state, so a followed row sends false and an unfollowed row sends true.
                    item.followed = !item.followed;

                    StringDecoder.decode("","");
                    ContentValues localContentValues = new ContentValues();

                    String keywordKey = StringDecoder.decode("","");
                    String str = keyword;
                    if (keyword == null) {
                        str = "";
                    }
                    if (!TextUtils.isEmpty(str)) {
                        str = str.replace(Constants.decode("",""), Constants.decode("",""));
                    }


                    localContentValues.put(keywordKey, str);
                    String followKey = StringDecoder.decode("","");
                    int followCount = !item.followed? 3 : 2;
                    localContentValues.put(followKey, followCount);

                    if (!item.followed) {
                        NetRequest.sendRequestWithModel(item.userId, followed, item, new FollowCallback(this, item));
                    } else {
                        NetRequest.sendRequestWithModel(item.userId, true, item, new FollowCallback(this, item));
                    }
                }
            }
        } else if (viewId == R.id.hhdduu) {
            reportClick(paramView);
        } else if (viewId == R.id.hhddxx) {
            reportClick(paramView);
        } else if (viewId == R.id.hheecc) {
            reportClick(paramView);
        }
    }

    /**
     * Holds a row's child views, stored as the row view's tag so that recycled rows skip
     * findViewById.
     */
    public static class ViewHolder2 {
        public LinearLayout tagLayout;
        public TextView extraText;
        public BitmapSafeImageView levelIcon;
        public BitmapSafeImageView rankIcon;
        public BitmapSafeImageView followButton;
        public View actionView;
        public TextView titleText;
        public LMTextView nameText;
        public LevelView levelBar;
        public View giftView;
        public View contentView;
        public View divider;
        public AvatarView avatar;
    }

    /**
     * Receives true from reportClick just before the delayed profile launch is scheduled.
     */
    public static interface LoadingListener {
        void onItemClicked(boolean clicked);
    }
}
