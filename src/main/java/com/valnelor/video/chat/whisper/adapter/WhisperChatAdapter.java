/*
 * Drives a RecyclerView of private chat messages. getItemViewType maps each message's direction
 * and type to a code whose 0x100 or 0x200 bit marks the side. onCreateViewHolder inflates one of
 * three row layouts for that code and tags the root with a layout id. onBindViewHolder then fills
 * the holder, inflating the inner content into the avatar container on a holder's first bind. The
 * message list and user map are shared with the caller and read at bind time. Status icons offer a
 * retry through listener, and sendWhisper issues mute requests whose success path ends in
 * SendForbidSpeakTask.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import app.AppRuntime;
import app.dialog3.AvatarView;
import app.chat4.ChatMessage;
import app.chat4.StyledTextView;
import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import dispatch.BaseFilter;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.chat6.UrlHelper;
import app.assets.ResourceHelper;
import live.room.GameItem;
import chat.session.MessageMarker;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.SafePopupWindow;

import java.util.List;
import java.util.Map;

public class WhisperChatAdapter extends RecyclerView.Adapter {

    /**
     * Receives retry requests from status-icon clicks; it starts null and those clicks are ignored
     * until the owner assigns it.
     */
    public MessageMarker listener = null;

    /**
     * Tip-row icons indexed in onBindViewHolder: slot 0 for type 14, slot 1 for type 20, slot 2
     * for types 5 and 61.
     */
    public static final int iconIds[] = {
            R.drawable.ffccpp, R.drawable.ffffaa, R.drawable.eeccdd};
    /**
     * Read on every count, type and bind call, so the owner must notify the adapter after changing
     * it; the list is kept as passed.
     */
    public List<ChatMessage> messages;
    /**
     * Sender and target details keyed by user id; a missed lookup gives null, which the binders
     * skip or pass on.
     */
    public Map<String, UserInfo> users;
    public Handler handler;
    public BaseFilter callback;
    public GameItem target;
    public SafePopupWindow uiHelper;

    public Activity activity;

    public WhisperChatAdapter(List<ChatMessage> messages, Map<String, UserInfo> users, GameItem target, Activity activity, Handler handler) {
        this.messages = messages;
        this.users = users;
        this.activity = activity;
        this.handler = handler;
        this.target = target;
        ResourceHelper.getInstance().getColor(R.color.ddcc);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Returns a code whose 0x100 bit marks direction-0 rows and whose 0x200 bit marks direction-1
     * rows. Direction 3 and any other unknown direction are returned unchanged. Example: direction
     * 1 with type 5 gives 514 (0x202), and direction 0 with type 53 drops out of the chain to the
     * bottom and gives 547.
     */
    @Override
    public int getItemViewType(int position) {
        int msgType;
        try {
            int type = messages.get(position).direction;
            msgType = messages.get(position).type;
            if (type == 3) {
                return messages.get(position).direction;
            } else if (type == 0) {
                if (msgType == 1) {
                    return 257;
                } else if (msgType == 5) {
                    return 258;
                } else if (61 == msgType) {
                    return 277;
                } else if (msgType == 14) {
                    return 259;
                } else if (msgType == 20) {
                    return 260;
                } else if (msgType == 24) {
                    return 264;
                } else if (msgType == 26) {
                    // Type 26 reads its extra as a number: 1 or 2 selects 272, and any other value
                    // falls back to the plain 513 bubble code.
                    int refId = MessageJsonUtil.parseIntOrMinusOne(messages.get(position).extra);
                    if(refId == 1 || refId == 2) {
                        return 272;
                    }
                    return 513;
                }
            } else {
                if (type == 1) {
                    if (msgType == 1) {
                        return 513;
                    } else if (61 == msgType) {
                        return 552;
                    } else if (msgType == 5) {
                        return 514;
                    } else if (msgType == 14) {
                        return 515;
                    } else if (msgType == 20) {
                        return 516;
                    } else if (msgType == 18) {
                        return 519;
                    } else if (msgType == 21) {
                        return 520;
                    } else if (msgType == 24) {
                        return 521;
                    } else if (msgType == 26) {
                        int refId = MessageJsonUtil.parseIntOrMinusOne(messages.get(position).extra);
                        if(refId == 1 || refId == 2) {
                            return 528;
                        }
                        return 513;
                    } else {
                        return 513;
                    }
                } else {
                    // Directions other than 0, 1 and 3 pass through as the code;
                    // onCreateViewHolder throws for codes with neither flag bit, such as 2 or 3.
                    return messages.get(position).direction;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a position outside the list, yields -1, which has every bit set
            // and so reaches the 0x100 branch of onCreateViewHolder.
            e.printStackTrace();
            return -1;
        }

        // remaining message types of direction 0
        if (msgType != 53
                && msgType != 54
                && msgType != 55
                && msgType != 56) {
            // Types 53 to 56 share the notice code 547; every other direction-0 type not matched
            // above is drawn as a 257 bubble.
            return 257;
        }
        return 547;
    }

    /**
     * Inflates a row layout and tags its root with a layout id as an Integer; onBindViewHolder
     * reads that tag to pick bubble styling. Notice rows inflate aauurr but are tagged aauuoo.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
        switch (type) {
            case 277: {
                View view = inflater.inflate(R.layout.aauuqq, parent, false);
                view.setTag(R.layout.aauuqq);
                return new TipViewHolder(view);
            }
            case 264: {
                View view = inflater.inflate(R.layout.aauuqq, parent, false);
                view.setTag(R.layout.aauuqq);
                return new CardViewHolder(view);
            }
            // Codes 519 and 547 both become notices; onBindViewHolder tells them apart by calling
            // getItemViewType again.
            case 519:
            case 547: {
                View view = inflater.inflate(R.layout.aauurr, parent, false);
                view.setTag(R.layout.aauuoo);
                return new NoticeViewHolder(view);
            }
            case 521: {
                View view = inflater.inflate(R.layout.aauuoo, parent, false);
                view.setTag(R.layout.aauuoo);
                return new CardViewHolder(view);
            }
            case 513: {
                View view = inflater.inflate(R.layout.aauuoo, parent, false);
                view.setTag(R.layout.aauuoo);
                return new BubbleViewHolder(view);
            }
            case 257: {
                View view = inflater.inflate(R.layout.aauuqq, parent, false);
                view.setTag(R.layout.aauuqq);
                return new BubbleViewHolder(view);
            }
            case 552: {
                View view = inflater.inflate(R.layout.aauuoo, parent, false);
                view.setTag(R.layout.aauuoo);
                return new TipViewHolder(view);
            }
        }
        // other types are picked by their 0x100 / 0x200 flag bits
        if ((type & 0x100) != 0) {
            // Example: 258 (direction 0, type 5) is 0x102, so it lands here as a tip row on the
            // aauuqq layout; -1 lands here too.
            View view = inflater.inflate(R.layout.aauuqq, parent, false);
            view.setTag(R.layout.aauuqq);
            return new TipViewHolder(view);
        }
        // Only codes carrying the 0x200 bit reach the aauuoo tip below, such as 514 or 528; codes
        // with neither bit throw.
        if ((type & 0x200) == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        View view = inflater.inflate(R.layout.aauuoo, parent, false);
        view.setTag(R.layout.aauuoo);
        return new TipViewHolder(view);
    }
    /**
     * Names the event shown in a tip row: types 14, 20 and 5/61 each have a string, the same
     * grouping as iconIds, and every other type gives an empty string.
     */
    public final String getTipText(ChatMessage message) {
        Application application = AppRuntime.application;
        switch (message.type) {
            case 14:
                return ResourceHelper.getInstance().getString(R.string.iittyy);
            case 20:
                return ResourceHelper.getInstance().getString(R.string.ppii);
            case 5:
            case 61:
                return ResourceHelper.getInstance().getString(R.string.ccxxmm);
            default:
                return "";
        }
    }
    /**
     * Shows the extra text under the main text and sizes the inner jjxxee view to the wider of the
     * two measured strings, capped at 220dp. Example: main text of 150px and extra of 400px on a
     * 2x screen (cap 440px) give width 400, while an extra of 600px gives 440.
     */
    public final void adjustBubbleWidth(BubbleViewHolder holder, ChatMessage message, int type) {
        // Returns until both text views exist; onBindViewHolder fills them when it first inflates
        // the bubble content.
        if (holder.secondaryText == null || holder.primaryText == null)
            return;

        // With no text in extra, the secondary line is cleared and hidden, so a recycled holder
        // does not keep an earlier row's extra.
        if (TextUtils.isEmpty(MessageJsonUtil.parseTextSafe(message.extra))) {
            holder.secondaryText.setAppText("");
            holder.secondaryContainer.setVisibility(View.GONE);
        } else {
            String s1 = holder.primaryText.getText().toString();
            String s2 = MessageJsonUtil.parseTextSafe(message.extra);
            // Each string is measured with its own view's Paint, so each line's text size and
            // typeface count toward the width.
            float w1 = holder.primaryText.getPaint().measureText(s1);
            float w2 = holder.secondaryText.getPaint().measureText(s2);
            float w3 = w2 > w1 ? w2 : w1;
            float w4 = w3 > DisplayUtils.dpToPx(220.0F) ?
                    DisplayUtils.dpToPx(220.0F) : w3;
            View view = holder.secondaryContainer.findViewById(R.id.jjxxee);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) w4;
            view.setLayoutParams(params);
            if (holder.secondaryText != null && holder.primaryText != null) {
                // type is the layout tag, so direction-0 and direction-1 rows each get their own
                // color pair.
                if (type == R.layout.aauuqq) {
                    holder.primaryText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    holder.secondaryText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                } else {
                    holder.primaryText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    holder.secondaryText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                }
            }
            holder.secondaryContainer.setVisibility(View.VISIBLE);
            holder.secondaryText.setAppText(MessageJsonUtil.parseTextSafe(message.extra));
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Notice rows have no avatar and are handled apart; every other holder created above
        // extends AvatarViewHolder, which the cast below relies on.
        if(holder instanceof NoticeViewHolder){
            NoticeViewHolder vh = (NoticeViewHolder) holder;
            ChatMessage message = messages.get(position);
            if (message != null) {
                String content = message.content;
                // 519 comes from direction 1 with type 18 and swaps in fixed text and link labels;
                // 547 keeps the message's own content with the default labels.
                boolean isSuccess = getItemViewType(position)==519;
                String appClick = ResourceHelper.getInstance().getString(R.string.ddjjkk);
                String exitsClick = ResourceHelper.getInstance().getString(R.string.ddllaa);
                if( isSuccess ){
                    content = ResourceHelper.getInstance().getString(R.string.ddllbb);
                    appClick = ResourceHelper.getInstance().getString(R.string.ddllii);
                    exitsClick = ResourceHelper.getInstance().getString(R.string.ddllcc);
                }
                // user is null when the sender is not in the map; it is passed to the spans as is.
                final UserInfo user = users.get(message.senderId);
                // LinkMovementMethod is what lets clickable spans in a TextView react to taps.
                vh.textView.setMovementMethod(LinkMovementMethod.getInstance());
                int appIndex = content.indexOf(appClick);
                int exitsIndex = content.indexOf(exitsClick);
                // Spans are added only when both labels occur in the text, otherwise it is shown
                // plain; each span covers the label's first occurrence, from its index to index
                // plus length.
                if(appIndex==-1 || exitsIndex==-1){
                    vh.textView.setAppText(content);
                }else{
                    SpannableStringBuilder temp = new SpannableStringBuilder(content);
                    temp.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), appIndex, appIndex+appClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    temp.setSpan(new UserActionSpan(this, user), appIndex, appIndex+appClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    temp.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))), exitsIndex, exitsIndex+exitsClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    temp.setSpan(new MessageLinkSpan(this, position, user), exitsIndex, exitsIndex+exitsClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.textView.setAppText(temp);
                }
            }
        }else{
            AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
            ChatMessage message = messages.get(position);
            if (message != null) {
                UserInfo info = users.get(message.senderId);
                if (info != null) {
                    // Priority 1 senders get the HIVE_AVART scene; aawwnn is the placeholder
                    // passed for loading.
                    AvatarView.Scene scene = info.priority == 1
                            ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                    avatarHolder.avatar.loadAvatar(info.avatarUrl, R.drawable.aawwnn, scene);
                    avatarHolder.avatar.setAlias(info.alias);
                }

                if (avatarHolder instanceof BubbleViewHolder) {
                    BubbleViewHolder vh = (BubbleViewHolder) avatarHolder;
                    View rootView = vh.rootView;
                    // This is the layout id stored by onCreateViewHolder, not the view-type code.
                    int viewType = (Integer) rootView.getTag();
                    rootView.setVisibility(View.VISIBLE);

                    // The inner content is inflated only on a holder's first bind, and later binds
                    // of a recycled holder reuse the stored references. inflate with a non-null
                    // root attaches the layout and returns that root, so bubble is avatarContainer
                    // itself.
                    if(vh.avatarContainer.getChildCount() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
                        vh.bubble = inflater.inflate(R.layout.bbddtt, vh.avatarContainer);
                        vh.primaryText = (StyledTextView) vh.bubble.findViewById(R.id.jjddrr);
                        vh.secondaryContainer = vh.bubble.findViewById(R.id.eettjj);
                        vh.secondaryText = (StyledTextView) vh.bubble.findViewById(R.id.jjddss);
                    }

                    vh.primaryText.setAppText(message.content);

                    if (viewType == R.layout.aauuqq) {
                        vh.bubble.setBackgroundResource(R.drawable.aappxx);
                        vh.primaryText.setTextColor(Color.WHITE);
                        // The secondary line is hidden first; adjustBubbleWidth shows it again
                        // when extra carries text.
                        vh.secondaryContainer.setVisibility(View.GONE);

                        adjustBubbleWidth(vh, message, viewType);
                    } else if (viewType == R.layout.aauuoo) {
                        // Only aauuoo bubbles get a long-click listener, and a new one is set on
                        // every bind so it holds the current message and holder.
                        vh.bubble.setOnLongClickListener(new BubbleLongClickListener(this, message, vh));
                        vh.bubble.setBackgroundResource(R.drawable.aannmm);
                        vh.primaryText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                        adjustBubbleWidth(vh, message, viewType);
                    }
                    bindStatusIcon(vh, message);
                } else if (avatarHolder instanceof CardViewHolder) {
                    CardViewHolder vh = (CardViewHolder) avatarHolder;
                    ((CardViewHolder) avatarHolder).rootView.setVisibility(View.VISIBLE);

                    if(vh.avatarContainer.getChildCount() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
                        View view = inflater.inflate(R.layout.bbddqq, vh.avatarContainer);
                        vh.cardImage = (SafeImageView)view.findViewById(R.id.ccwwmm);
                        vh.titleText = (LMTextView)view.findViewById(R.id.iillww);
                        vh.descText = (LMTextView)view.findViewById(R.id.iillee);
                    }

                    // Nothing on the card is set when the feed info or its detail is missing.
                    MessageJsonUtil.FeedInfo feedInfo = MessageJsonUtil.parseFeedInfo(message.extra);
                    if (feedInfo != null && feedInfo.detail != null) {
                        // The image source is the link, or the detail's color value when the link
                        // is empty; aannnn is the placeholder.
                        vh.cardImage.loadImage(TextUtils.isEmpty(feedInfo.detail.link) ? feedInfo.detail.color : feedInfo.detail.link ,  R.drawable.aannnn);
                        vh.titleText.setAppText(feedInfo.detail.description);
                        vh.descText.setText(feedInfo.title);
                    }

                    bindStatusIcon(vh, message);
                } else if (avatarHolder instanceof TipViewHolder) {
                    TipViewHolder vh = (TipViewHolder) avatarHolder;
                    ((TipViewHolder) avatarHolder).rootView.setVisibility(View.VISIBLE);

                    if(vh.avatarContainer.getChildCount() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
                        View view = inflater.inflate(R.layout.bbddss, vh.avatarContainer);
                        vh.tipIcon = (LoadingImageView)view.findViewById(R.id.ccxxzz);
                        vh.tipText = (LMTextView)view.findViewById(R.id.iinnii);
                    }
                    // -1 means no icon; types other than 14, 20, 5 and 61 hide the whole tip row,
                    // and the VISIBLE call above undoes that on the next bind.
                    int iconId = -1;
                    switch (message.type) {
                        case 14:
                            iconId = iconIds[0];
                            break;
                        case 20:
                            iconId = iconIds[1];
                            break;
                        case 5:
                        case 61:
                            iconId = iconIds[2];
                            break;
                        default:
                            break;
                    }

                    if (iconId != -1) {
                        vh.tipIcon.setResourceId(iconId);
                    } else {
                        vh.rootView.setVisibility(View.GONE);
                    }

                    // Direction 0 and other directions wrap the same event name from getTipText in
                    // different format strings.
                    if (message.direction == 0) {
                        vh.tipText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhff, getTipText(message)));
                    } else {
                        vh.tipText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iizzii ,getTipText(message)));
                    }
                    bindStatusIcon(vh, message);
                }
            }
        }
    }

    /**
     * Shows the send status beside a message and wires the retry click; rows whose layout lacks
     * either status view return at once.
     */
    public final void bindStatusIcon(AvatarViewHolder vh, ChatMessage currentMsg) {
        if (vh.statusIcon == null || vh.messageText == null) {
            return;
        }

        int errorCode = currentMsg.status;
        // statuses 263 and 262 hide the status views
        if (errorCode == 263) {
            vh.statusIcon.setVisibility(View.GONE);
            vh.messageText.setVisibility(View.GONE);
        } else if (errorCode == 262) {
            vh.statusIcon.setVisibility(View.GONE);
            vh.messageText.setVisibility(View.GONE);
        } else {
            // Other statuses are looked up: an empty string shows the icon alone, a non-empty one
            // shows the icon and the text, and null leaves both visibilities as they were.
            String state = AppHelper.getErrorMessage(errorCode);
            if (TextUtils.equals(state, "")) {
                vh.statusIcon.setVisibility(View.VISIBLE);
                vh.messageText.setVisibility(View.GONE);
            } else if (state != null) {
                vh.statusIcon.setVisibility(View.VISIBLE);
                vh.messageText.setVisibility(View.VISIBLE);
                vh.messageText.setAppText(state);
            }
        }

        // A fresh listener replaces the earlier one on each bind, so it refers to this row's
        // message and holder.
        vh.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener==null){
                    return;
                }
                // Only types 1 and 24 retry. The status is set to 263 first, so a rebind hides the
                // status views, and then the listener resends with the info of the message's
                // target, which may be null.
                if (currentMsg.type == 1 || currentMsg.type == 24) {
                    currentMsg.status = 263;
                    vh.statusIcon.setVisibility(View.GONE);
                    UserInfo uInfo = users.get(currentMsg.targetId);
                    listener.retrySendMessage(currentMsg, uInfo);
                }
            }
        });
    }

    /**
     * forbidenWord 1 sends a POST with the current user and the target's game key (empty when
     * there is no target), and ForbidSpeakCallback routes the result to SendForbidSpeakTask. Any
     * other value sends a GET whose callback only builds and logs a line with the result code, the
     * payload and the user id.
     */
    public void sendWhisper(final int forbidenWord, final String userId) {
        final UserInfo info = users.get(userId);
        if (userId == null) {
            return;
        }

        if (forbidenWord == 1) {
            String key = target!=null ? target.gameKey : "";
            UrlHelper.getInstance().sendPost(userId, UserManager.instance.getUserId(), key, new ForbidSpeakCallback(this, info, userId, forbidenWord));
        } else {
            UrlHelper.getInstance().sendGet(userId, UserManager.instance.getUserId(), new Callback() {
                @Override
                public void onResult(int resCode, Object t) {
                    // Without cached info for the user nothing is logged, because the log line
                    // needs the account.
                    if (info == null) {
                        return;
                    }
                    StringBuilder forbidSpeakMsg = new StringBuilder();
                    forbidSpeakMsg.append(StringDecoder.decode("", ""));
                    forbidSpeakMsg.append(resCode);
                    forbidSpeakMsg.append(StringDecoder.decode("", ""));
                    forbidSpeakMsg.append(t);
                    forbidSpeakMsg.append(StringDecoder.decode("", ""));
                    TextHelper.appendPairWithKey(forbidSpeakMsg, userId, "", "");
                    ChatHelper.appendAndDebugLog(forbidSpeakMsg, info.account);
                }
            });
        }
    }

    /**
     * Base holder for rows with an avatar, looking up the shared views once; any id missing from
     * the inflated layout leaves its field null, which bindStatusIcon checks.
     */
    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public FrameLayout avatarContainer;
        public AvatarView avatar;
        public BitmapSafeImageView statusIcon;
        public LMTextView messageText;
        public AvatarViewHolder(View root) {
            super(root);
            rootView = root;
            FrameLayout customAvatarOutContainer = (FrameLayout) root.findViewById(R.id.eeggee);
            avatarContainer = (FrameLayout) root.findViewById(R.id.eebbrr);
            avatar = (AvatarView) root.findViewById(R.id.ccuuvv);
            BitmapSafeImageView customAvatarImg = (BitmapSafeImageView) root.findViewById(R.id.cczzrr);
            statusIcon = (BitmapSafeImageView) root.findViewById(R.id.ffkkff);
            messageText = (LMTextView) root.findViewById(R.id.ffjjqq);
        }
    }

    /**
     * Its text fields stay null until onBindViewHolder inflates bbddtt into avatarContainer.
     */
    public class BubbleViewHolder extends AvatarViewHolder {
        public View bubble;
        public StyledTextView primaryText;
        public View secondaryContainer;
        public StyledTextView secondaryText;

        public BubbleViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Its fields are filled on the first bind from the bbddqq layout.
     */
    public class CardViewHolder extends AvatarViewHolder {
        public SafeImageView cardImage;
        public LMTextView titleText;
        public TextView descText;

        public CardViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Its fields are filled on the first bind from bbddss; it serves event tips and every flag-bit
     * code without an explicit case.
     */
    public class TipViewHolder extends AvatarViewHolder {
        public LoadingImageView tipIcon;
        public LMTextView tipText;

        public TipViewHolder(View rootView) {
            super(rootView);
        }
    }
    /**
     * Holder for notice rows (519 and 547); it extends RecyclerView.ViewHolder directly, so
     * onBindViewHolder checks for it before casting to AvatarViewHolder.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public LMTextView textView;
        public NoticeViewHolder(View root) {
            super(root);
            rootView = root;
            textView = (LMTextView) root.findViewById(R.id.iippbb);
        }
    }
}
