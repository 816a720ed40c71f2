/*
 * Runs a live room's chat list. Incoming MessageContent objects are filtered, counted and appended
 * to MessageAdapter's list, and the adapter picks one of many row holders for each message and
 * binds its text, icons and bubble style. addMessage accepts only classes named in messageCounts
 * and passes them to addMessages, which trims old rows, keeps a pinned task message last, and then
 * either scrolls to the end or updates the unread tip. bindView must run before any message
 * arrives, because addMessages and the static helpers read the recyclerView, adapter and tip views
 * it sets. Sender lines start as a colored name and text, icons are prepended to them, and remote
 * images are queued through loadSpanImages and ImageLoadTask.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.net3.RoomInfo;
import app.net3.UserManager;

import gift.player.GiftOverlay;

import app.report4.AppUtils;
import app.report4.ChatEffectConfigs;

import app.ad.model.LocalizedInfo;

import app.vip.VipLevelBadgeView;

import app.bridge3.AppBridge;

import app.util2.ChatUtils;
import app.util2.NumberLabels;

import app.chat.card.ClickActionListener;

import com.highlive.live.R;
import com.hl.game.garritia.message.EmbeddedGameWinningMsgContent;
import com.hl.game.pk.rendabex.message.PKAgainTipMessage;
import com.hl.game.pk.rendabex.message.RendaBexWinRewardContent;
import com.hl.game.pk.rendabex.message.PKMsgFailTipContent;
import com.hl.game.pk.rendabex.message.PKMsgHostButtonContent;
import com.hl.game.pk.rendabex.message.PKMsgPlayAgainContent;
import com.hl.game.pk.rendabex.message.PKMsgSendGiftContent;
import com.hl.game.pk.rendabex.message.PKRidiculeMsgContent;
import com.hl.game.pk.rendabex.message.PKSuperScreenMessage;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fansTag.message.GetFansTagMsgContent;
import com.hl.user.share.ShareContentMessage;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.broadcastguide.NewBroadcasterGuideMsgContent;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.pet.message.PetLuckMsgContent;
import com.valnelor.video.chat.presenter.roomlevel.BeameMoticonsMsgContent;
import com.valnelor.video.chat.privatepaylive.msgcontent.PrivatePayLiveUpLiveMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskPriceMsgContent;
import com.valnelor.video.gift.LMUpGradeGiftMsgContentInfo;
import com.tallavik.immsgmodel.AnchorAssistanceTaskMsgContent;
import com.tallavik.immsgmodel.ApolloTaskMsgContent;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.BoxCommenLayerMsgContent;
import com.tallavik.immsgmodel.EasterEggsMsgContent;
import com.tallavik.immsgmodel.GiftDiamondMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.LiveStatMsgContent;
import com.tallavik.immsgmodel.MessageFlowHideBean;
import com.tallavik.immsgmodel.NameTailLightBean;
import com.tallavik.immsgmodel.StarMsgContent;
import com.tallavik.immsgmodel.SuperLuckyMsg;
import com.tallavik.immsgmodel.TreasureboxMsgContent;

import app.ui.dialog.SafeDialog;

import app.request.base.ErrorCodes;

import app.bridge2.FollowConstants;

import live.room.GameItem;

import app.net.json.Settings2;

import app.chat6.StateHolder;

import app.net6.CenteredImageSpan;
import app.net6.DelegatingImageListener;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import chat.message.helpers.ChatScrollListener;
import chat.message.helpers.ChatTouchListener;
import chat.message.helpers.TextViewEmojiLoader;
import chat.message.helpers.TextViewEmojiLoaderAlt;
import chat.message.helpers.NameTailClickSpan;
import chat.message.helpers.PendingSpanCallback;
import chat.message.helpers.SpanImageLoader;

import app.live.room.DisallowInterceptRecyclerView;
import app.live.room.LiveRoomFragment3;
import app.live.room.ProfileData;

import app.task5.MainHandler;

import app.listener2.MediaUtils;

import chat.message.MessageTextHelper;

import org.json.JSONException;
import org.json.JSONObject;



import app.pet.ui.PetTipMessage;

import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;

import app.chat.model.Product;

import live.feed.ItemInfo;

import app.beam.util.BeamTextureHelper;

import app.assets.ResourceHelper;

import app.dialog5.ImageSpanHelper;

import util.strings.StringDecoder;

import chat.badge.Badge;
import chat.badge.BadgeStyle;
import chat.badge.MessageSendShowRule;
import style.NoticeStyleMessage;
import badge.MessageDisplayRule;

import in.DispatchClickListener;

import app.format.TextHelper;

import app.format2.UiHelper;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.SafeLinkTextView;
import app.widget5.ServerImageView;

import app.widget.ColorCycleTextView;

public class ChatMessageListController {
    public static final String TAG = ChatMessageListController.class.getSimpleName();
    /**
     * Marker strings decoded once when the class loads. The span helpers insert them into a line
     * as placeholders that a loaded image later takes over, so insertion and lookup must use the
     * same constant.
     */
    public static final String leadingTag = StringDecoder.decode("", "");
    public static final String leadingSpacer = StringDecoder.decode("", "");
    /**
     * appendNameTailLight inserts this tag right after the sender name. The same tag is then given
     * as the imageUrl field of the name-tail SpanPiece, so that piece knows which placeholder to
     * fill.
     */
    public static final String nameTailTag = StringDecoder.decode("", "");
    public static final String nobilityTag = StringDecoder.decode("", "");
    /**
     * Pixel sizes converted from dp in the static block and shared by every holder: 18 dp for most
     * remote icons in a line, 16 dp for the praise and pet icons.
     */
    public static final int legionIconSize;
    public static final int smallIconSize;
    /**
     * Three string ids for the anchor's welcome line on joins; the join branch of
     * MessageTextViewHolder picks one at random.
     */
    public static final int[] randomTextIds;
    public View rootView;
    /**
     * Assigned by bindView. Its layout manager stacks from the end, so the newest message sits at
     * the bottom edge.
     */
    public DisallowInterceptRecyclerView recyclerView;
    /**
     * Owns the message list. The controller reads and changes adapter.messages directly and then
     * calls notifyDataSetChanged itself.
     */
    public MessageAdapter adapter;
    /**
     * True when the current user hosts the room. It changes gift view types, text templates and
     * which action buttons appear.
     */
    public boolean isAnchor;
    /**
     * The viewer's id as set by the room. Follow, PK-again and PK ridicule rows compare message
     * ids against it.
     */
    public String currentUserId;
    /**
     * Passed to reportShow on guide rows and to the level-up event report, so those reports carry
     * the room's source.
     */
    public String reportSource;
    /**
     * Receives row clicks. MessageViewHolder casts it to LiveRoomFragment3 before calling
     * onChatMessageClick or the input methods.
     */
    public ChatActionListener actionListener;
    /**
     * Created in bindView. cancelScroll removes it from handler, and clearCallbacks removes it
     * along with every other pending post.
     */
    public Runnable scrollRunnable;
    /**
     * Supplies the rank list and the owning fragment; every user casts it to
     * LiveRoomFragment3.ListProvider. When it is null there are no rank colors or rank icons, join
     * messages are never trimmed, and the upgrade-gift button does nothing.
     */
    public UserListProvider userListProvider;
    /**
     * The new-messages tip whose visibility follows the unread count. When it is null, isAtBottom
     * always answers true and the unread logic is skipped.
     */
    public LinearLayout emptyTipLayout;
    /**
     * Shows the unread count next to a fixed string. updateUnreadView writes it only when the tip
     * and the adapter exist too.
     */
    public LMTextView unreadCountText;
    /**
     * Length of the colored prefix of the line being built. setNameAndContent sets it to the name
     * length plus one separator, and appendIconAndTag adds 2 for each fixed icon it prepends.
     * Example: name "Ann" plus an admin icon gives 4 + 2 = 6.
     */
    public int textOffset;
    public ScrollStateListener scrollStateListener;
    /**
     * True while the list follows new messages. setAutoScroll writes it, and addMessages forces it
     * back to true when a task message or the viewer's own chat message arrives.
     */
    public boolean autoScroll = true;
    /**
     * Index of the last message seen before unread ones began, or -1 when nothing is unread.
     * updateUnreadView counts the rows after it.
     */
    public int unreadStartIndex = -1;
    /**
     * Serves as both allow-list and tally. addMessage drops any message whose simple class name is
     * not a key, and addMessages adds one for each counted item; clear() zeroes the values but
     * keeps the keys.
     */
    public HashMap<String, Integer> messageCounts = new HashMap<>();
    /**
     * Passed to GiftOverlay.shouldShowBanner when a gift row decides whether to use the
     * banner-style text.
     */
    public boolean isGuestMode = false;
    /**
     * Room kind code. Values 4 and 8 make gifts without a trans tag count as vcall gifts, and 10
     * sends gifts and stars to the image row (view type 7).
     */
    public int roomType = 1;
    public ImageSpanHelper filterHelper = new ImageSpanHelper();
    public Activity activity;
    /**
     * Made from the activity by AppUtils.newHandler. It carries the delayed show and the scroll
     * runnable, and clearCallbacks empties it.
     */
    public Handler handler;
    /**
     * Room information; its hostName fills the treasure box, PK and anchor level-up texts. PK rows
     * return early when it is null.
     */
    public GameItem giftContext;

    static {
        StringDecoder.decode("", "");
        // The dp values are converted once here, so every row that reads these statics uses the
        // same pixel sizes.
        legionIconSize = DisplayUtils.dpToPx(18.0F);
        smallIconSize = DisplayUtils.dpToPx(16.0F);
        randomTextIds = new int[]{R.string.ffaass, R.string.ffaatt, R.string.ffaauu};
    }

    /**
     * Seeds messageCounts with every accepted message class name at zero. addMessage rejects any
     * class missing from this list, so a new message type must be registered here before it can
     * show.
     */
    public ChatMessageListController(Activity activity, GameItem giftContext) {
        this.activity = activity;
        this.handler = AppUtils.newHandler(activity);
        this.giftContext = giftContext;
        messageCounts.put("GetFansTagMsgContent", 0);
        messageCounts.put("GuessShareMsgContent", 0);
        messageCounts.put("BonusMsgContent", 0);
        messageCounts.put("BonusMsgContentNew", 0);
        messageCounts.put("PKMsgSendGiftContent", 0);
        messageCounts.put("GuideFollowMsgContent", 0);
        messageCounts.put("ChatMsgContent", 0);
        messageCounts.put("FollowActressMsgContent", 0);
        messageCounts.put("PraiseCountMsgContent", 0);
        messageCounts.put("GuestCountMsgContent", 0);
        messageCounts.put("ShareVideoMsgContent", 0);
        messageCounts.put("GiftMsgContent", 0);
        messageCounts.put("JoinChatroomMsgContent", 0);
        messageCounts.put("ForbidSpeakMsgContent", 0);
        messageCounts.put("SystemMsgContent", 0);
        messageCounts.put("PraiseMsgContent", 0);
        messageCounts.put("", 0);
        messageCounts.put("GlobalForbidMsgContent", 0);
        messageCounts.put("AdminForbidMsgContent", 0);
        messageCounts.put("ManagerMsgContent", 0);
        messageCounts.put("StarMsgContent", 0);
        messageCounts.put("MaskGameRewardMsgContent", 0);
        messageCounts.put("FollowActressServerMsgContent", 0);
        messageCounts.put("RendaBexWinRewardContent", 0);
        messageCounts.put("NewUserGiftMsgContent", 0);
        messageCounts.put("ShareContentMessage", 0);
        messageCounts.put("TreasureboxMsgContent", 0);
        messageCounts.put("PKMsgPlayAgainContent", 0);
        messageCounts.put("AnnounceMsgContent", 0);
        messageCounts.put("ActressAskFollowerMsgContent", 0);
        messageCounts.put("BlankMessageContent", 0);
        messageCounts.put("LiveStatMsgContent", 0);
        messageCounts.put("GuideSpeakMsgContent", 0);
        messageCounts.put("GuideSendGiftMsgContent", 0);
        messageCounts.put("NewUserJoinMsgContent", 0);
        messageCounts.put("AudioInteractMsgContent", 0);
        messageCounts.put("NewBroadcasterGuideMsgContent", 0);
        messageCounts.put("PKMsgHostButtonContent", 0);
        messageCounts.put("SpanTextMsgContent", 0);
        messageCounts.put("GuideTextMsgContent", 0);
        messageCounts.put("AnchorLevelUpMsgContent", 0);
        messageCounts.put("AnnounceTextMsgContent", 0);
        messageCounts.put("SuperLuckyMsg", 0);
        messageCounts.put("MagicRewardMsg", 0);
        messageCounts.put("PKAgainTipMessage", 0);
        messageCounts.put("GiftDiamondMsgContent", 0);
        messageCounts.put("PKSuperScreenMessage", 0);
        messageCounts.put("PKRidiculeMsgContent", 0);
        messageCounts.put("PKMsgFailTipContent", 0);
        messageCounts.put("ChatUpLiveGuideMessage", 0);
        messageCounts.put("EmbeddedGameWinningMsgContent", 0);
        messageCounts.put("ApolloTaskMsgContent", 0);
        messageCounts.put("BoxCommenLayerMsgContent", 0);
        messageCounts.put("EasterEggsMsgContent", 0);
        messageCounts.put("ArtifactNotdellMessageContent", 0);
        messageCounts.put("BankFlowRemindMsgContent", 0);
        messageCounts.put("AnchorAssistanceTaskMsgContent", 0);
        messageCounts.put("TelneVelNotifyMsgContent", 0);
        messageCounts.put("PetLuckMsgContent", 0);
        messageCounts.put("SysmsgControlMsgContent", 0);
        messageCounts.put("LMGoldCardBidMsgContent", 0);
        messageCounts.put("LMOBSMsgContent", 0);
        messageCounts.put("LiveBlindBoxBufferMsgContent", 0);
        messageCounts.put("NormalStyleOneMsgContent", 0);
        messageCounts.put("NormalStyleThreeMsgContent", 0);
        messageCounts.put("PrivatePayLiveUpLiveMsgContent", 0);
        messageCounts.put("BeameMoticonsMsgContent", 0);
        messageCounts.put("PartyTaskPriceMsgContent", 0);
        messageCounts.put("TravelWithYouMsgContent", 0);
    }

    /**
     * Looks first at the message's own trans tag, compared case-insensitively with the VCALL gift
     * key. Only an empty tag falls back to the room type, where 4 and 8 count as vcall rooms. Null
     * messages and anything other than gifts and stars give false. Example: an empty trans in
     * roomType 8 gives true, and a trans holding another key in the same room gives false.
     */
    public static boolean isVcallGift(ChatMessageListController controller, MessageContent messageContent) {
        if (messageContent != null && messageContent instanceof GiftMsgContent) {
            GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
            if (!ChatUtils.isEmpty(giftMsgContent.getTrans())) {
                return giftMsgContent.getTrans().equalsIgnoreCase(CommonsSDK.GiftType.VCALL.getKey());
            }
            return controller.roomType == 4 || controller.roomType == 8;
        } else if (messageContent != null && messageContent instanceof StarMsgContent) {
            StarMsgContent starMsgContent = (StarMsgContent) messageContent;
            if (!ChatUtils.isEmpty(starMsgContent.getTrans())) {
                return starMsgContent.getTrans().equalsIgnoreCase(CommonsSDK.GiftType.VCALL.getKey());
            }
            return controller.roomType == 4 || controller.roomType == 8;
        } else {
            return false;
        }
    }

    /**
     * Finds the first occurrence of tag in the view's current text and loads imageUrl as a
     * size-by-size bitmap. SpanImageLoader is handed a copy of the text and the [start, end) range
     * of the tag to fill. Nothing happens when the view is null, when its text or the tag is
     * empty, when the tag is absent, or when imageUrl is empty.
     */
    public static void appendImageAtTag(ChatMessageListController controller, LMTextView view, String imageUrl, int size,
            String tag) {
        if (view != null && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(view.getText())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(view.getText());
            int start = builder.toString().indexOf(tag);
            // end is computed before start is checked. When the tag is absent, start is -1 and the
            // range is never handed to the loader.
            int end = tag.length() + start;
            if (start >= 0 && !TextUtils.isEmpty(imageUrl)) {
                SpanImageLoader callback = new SpanImageLoader(controller, builder, start, end, view);
                ImageUtils.loadImage(imageUrl, size, size, new DelegatingImageListener(callback));
            }
        }
    }

    /**
     * Shortcut for appendContent without a legion tag. The empty tag strings and size -1 fail
     * appendContent's size > 0 test, so no left image piece is queued, but the name tail and
     * nobility pieces still get size -1.
     */
    public static void appendNameText(ChatMessageListController controller, SafeLinkTextView textView,
            BaseContent messageContent, String text, String name, int textColor) {
        controller.appendContent(textView, messageContent, text, name, textColor, "", "", -1);
    }

    /**
     * Colors the name with the sender's rank color and the text with textColor. Unlike
     * setNameAndContent, it leaves textOffset alone and prepends no icons.
     */
    public static void setNameWithColor(ChatMessageListController controller, SafeLinkTextView textView,
            BaseContent messageContent, String name, String text, int textColor, boolean copyBtnVisible) {
        // A null name becomes empty so that name.length() can bound the spans; a null text is
        // joined in as empty.
        if (name == null) {
            name = "";
        }
        String nameText = androidx.appcompat.widget.c_2.l(name, " ", text == null ? "" : text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The text span starts one character after
        // the name, skipping the single separator joined in above.
        ssb.setSpan(new ForegroundColorSpan(controller.getRankColor(messageContent)), 0, name.length(), 18);
        ssb.setSpan(new ForegroundColorSpan(textColor), name.length() + 1, nameText.length(), 18);
        textView.setAppText(ssb);
    }

    /**
     * Builds a full sender line like appendContent, but can queue both a left and a right image
     * and has no hidden-sender branch. The colored name and text are written first, then icons are
     * prepended one at a time, so the last icon prepended ends up leftmost. Images that must be
     * fetched are collected in imageInfos and started together at the end.
     */
    public static void bindNameAndTags(ChatMessageListController controller, SafeLinkTextView textView,
            BaseContent messageContent, String text, String name, int textColor, String leftImage, String leftText,
            String rightImage, String rightText, int textSize) {
        if (textView != null) {
            String content = TextUtils.isEmpty(text) ? "" : text;
            String userName = TextUtils.isEmpty(name) ? "" : name;
            String message = TextUtils.isEmpty(content) ? "" : content;
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
            // This must come first: every later helper reads the view's current text and adds to
            // it rather than replacing it.
            controller.setNameAndContent(messageContent, textView, userName, message, textColor);
            controller.appendLevelIcon(messageContent, textView);
            ArrayList imageInfos = new ArrayList<>();
            controller.appendIconAndTag(messageContent, textView, userName);
            // The grade icon depends on the viewer's own subscribed state, not on the sender's.
            if (UserManager.instance.getUser().isSubscribedState()) {
                controller.appendIcon(textView, controller.getGradeValue(messageContent));
            }
            // Each side image needs an address, a tag text and a positive size. The address goes
            // into the SpanPiece's text field and the tag into imageUrl, which is the layout
            // ImageLoadTask reads.
            if (!TextUtils.isEmpty(leftImage) && !TextUtils.isEmpty(leftText) && textSize > 0) {
                imageInfos.add(new SpanPiece(leftImage, leftText, textSize));
            }
            if (!TextUtils.isEmpty(rightImage) && !TextUtils.isEmpty(rightText) && textSize > 0) {
                imageInfos.add(new SpanPiece(rightImage, rightText, textSize));
            }
            // The piece is queued only after appendNameTailLight has really inserted nameTailTag
            // after the name; its click span opens the light's dialog.
            if (controller.appendNameTailLight(messageContent, textView, userName)) {
                NameTailClickSpan clickSpan = new NameTailClickSpan(controller, messageContent);
                imageInfos.add(new SpanPiece(messageContent.getNameTailLightBean().lightText, nameTailTag, textSize,
                        clickSpan));
            }
            // A nobility badge and the VIP icon exclude each other. A non-empty nobility URL
            // queues that image and skips appendVipIcon.
            String nobilityUrl = controller.appendNobility(messageContent, textView);
            if (!TextUtils.isEmpty(nobilityUrl)) {
                imageInfos.add(new SpanPiece(nobilityUrl, "", textSize, null));
            } else {
                controller.appendVipIcon(messageContent, textView);
            }
            // All queued images start loading here in one batch, sharing one callback.
            controller.loadSpanImages(textView, imageInfos);
        }
    }

    /**
     * Shows or hides the tip. When showing, it counts the messages after unreadStartIndex:
     * itemCount - unreadStartIndex - 1. Example: 11 rows with unreadStartIndex 9 gives 1. A count
     * of 0 or less hides the tip, resets the index to -1 and recomputes autoScroll from the scroll
     * position. Counts above 99 show a fixed prefix instead of the number. A missing tip, count
     * view or adapter makes the call do nothing.
     */
    public static void updateUnreadView(ChatMessageListController controller, boolean enabled) {
        LinearLayout tipLayout = controller.emptyTipLayout;
        if (tipLayout != null && controller.unreadCountText != null && controller.adapter != null) {
            tipLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
            if (enabled) {
                int unreadCount = controller.adapter.getItemCount() - controller.unreadStartIndex - 1;
                if (unreadCount <= 0) {
                    controller.emptyTipLayout.setVisibility(View.GONE);
                    controller.unreadStartIndex = -1;
                    // Nothing is left unread, so the list follows new messages again only if the
                    // view is already near the bottom.
                    controller.autoScroll = controller.isAtBottom();
                } else if (unreadCount > 99) {
                    controller.unreadCountText.setAppText(StringDecoder.decode("", "")
                            + ResourceHelper.getInstance().getString(R.string.ddxxoo));
                } else {
                    controller.unreadCountText.setAppText(unreadCount + " "
                            + ResourceHelper.getInstance().getString(R.string.ddxxoo));
                }
            }
        }
    }

    /**
     * A join is visible when it is a normal join, the joiner is not a new user, and the uid is not
     * the current user's. shouldTrimMessages applies this test to the last stored row before a new
     * join may replace it.
     */
    public static boolean isVisibleJoinMessage(MessageContent messageContent) {
        if (!(messageContent instanceof JoinChatroomMsgContent)) {
            return false;
        }
        JoinChatroomMsgContent join = (JoinChatroomMsgContent) messageContent;
        return isNormalJoin(join) && !join.isNewUser()
                && !TextUtils.equals(join.getUid(), UserManager.instance.getUserId());
    }

    /**
     * Normal means not nearby (is_nearby != 1) and with join effect other than 2010 and 2020.
     * Those effects get their own badge variants in MessageViewHolder.bindContent.
     */
    public static boolean isNormalJoin(JoinChatroomMsgContent join) {
        return join.is_nearby != 1 && join.getJoinEffect() != 2020 && join.getJoinEffect() != 2010;
    }

    /**
     * Writes "name message" with two color spans: the rank color over the name and messageColor
     * over the rest. Example: name "Ann" and message "hi" give "Ann hi", with the rank color on
     * [0,3), messageColor on [4,6) and textOffset 4. A null view or null content leaves the view
     * as it was.
     */
    public final void setNameAndContent(BaseContent messageContent, SafeLinkTextView textView, String name,
            String message, int messageColor) {
        if (textView != null && messageContent != null) {
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            int colorNum = getRankColor(messageContent);
            textOffset = name.length();
            // Chat senders' names go through a TextHelper builder and a helper before the spans
            // are measured, so the span bounds and textOffset use the rebuilt length.
            if (messageContent instanceof ChatMsgContent) {
                name = androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilder(name));
            }
            String nameContent = androidx.appcompat.widget.c_2.l(name, " ", message);
            SpannableStringBuilder ssb = new SpannableStringBuilder(nameContent);
            ssb.setSpan(new ForegroundColorSpan(colorNum), 0, name.length(), 18);
            ssb.setSpan(new ForegroundColorSpan(messageColor), name.length() + 1, nameContent.length(), 18);
            // The final textOffset covers the name and the one separator, so callers can find
            // where the message text begins.
            textOffset = name.length() + 1;
            textView.setAppText(ssb);
        }
    }

    /**
     * Looks up the list and tip views in rootView, installs a bottom-stacking LinearLayoutManager
     * and a new MessageAdapter, and attaches the scroll and click listeners. It must run before
     * addMessages, which reads adapter and recyclerView. Calling it again installs an empty
     * adapter, so rows shown before are gone.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        recyclerView = (DisallowInterceptRecyclerView) rootView.findViewById(R.id.ggyyss);
        emptyTipLayout = (LinearLayout) this.rootView.findViewById(R.id.aaeebb);
        unreadCountText = (LMTextView) this.rootView.findViewById(R.id.ffrrcc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // stackFromEnd keeps a short list pressed to the bottom edge, with new rows appearing from
        // below.
        layoutManager.setStackFromEnd(true);
        // With auto-measure off, the RecyclerView does not size itself to its content and uses the
        // size its parent gives it.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = recyclerView;
        MessageAdapter messageAdapter = adapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setVerticalFadingEdgeEnabled(true);
        // ScrollToBottomRunnable is created once; cancelScroll looks up this same instance to
        // remove it from the handler.
        scrollRunnable = new ScrollToBottomRunnable(this);
        // ChatScrollListener gets the controller and can therefore update autoScroll and the
        // unread tip as the user scrolls.
        recyclerView.addOnScrollListener(new ChatScrollListener(this));
        // The touch listener is installed only when this layout has no tip view.
        if (emptyTipLayout == null) {
            emptyTipLayout = null;
            recyclerView.setOnTouchListener(new ChatTouchListener(this));
        }
        LinearLayout tipLayout = emptyTipLayout;
        // Tapping the tip is handled by NewMessageClickListener, which receives the controller.
        if (tipLayout != null) {
            tipLayout.setOnClickListener(new NewMessageClickListener(this));
        }
    }

    /**
     * Adds the sender's VIP badge once its icon has loaded. VipLevelBadgeView draws the badge from
     * the level info and the loaded bitmap, and it becomes a CenteredImageSpan over one character
     * at the marker found in the view's text at that moment (flag 17,
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE). It runs when vipLevel is positive or hideFlag is not 1. A
     * failed load leaves the line without a badge.
     */
    public final void appendVipIcon(BaseContent messageContent, final TextView role) {
        if (messageContent.getCommonData() != null && messageContent.getCommonData().vipLevelInfo != null
                && (messageContent.getCommonData().vipLevelInfo.vipLevel > 0
                || messageContent.getCommonData().vipLevelInfo.hideFlag != 1)) {
            final BaseContent.VipLevelInfo vipLevelInfo = messageContent.getCommonData().vipLevelInfo;
            CharSequence text = role.getText();
            CharSequence sequence = text == null ? "" : text;
            SpannableStringBuilder ss = new SpannableStringBuilder();
            ss.append("");
            ss.append(sequence);
            role.setText(ss);
            // The callback reads role.getText() again instead of keeping the builder made here, so
            // anything added to the line while the icon loads is kept.
            CommonsSDK.loadImage(vipLevelInfo.iconUrl, null, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    CenteredImageSpan imageSpan = new CenteredImageSpan(AppRuntime.getContext(),
                            VipLevelBadgeView.drawBadge(vipLevelInfo, loadedImage, true, 0), 1);
                    int tagStart = role.getText().toString().indexOf("");
                    if (tagStart != -1) {
                        SpannableStringBuilder spanText = new SpannableStringBuilder(role.getText());
                        spanText.setSpan(imageSpan, tagStart, tagStart + 1, 17);
                        role.setText(spanText);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {}
            });
        }
    }

    /**
     * Entry point for single messages. LiveStatMsgContent is dropped outright, any class whose
     * simple name is not a messageCounts key is ignored, and the rest go to addMessages as a
     * one-element list.
     */
    public void addMessage(MessageContent messageItem) {
        if (messageItem instanceof LiveStatMsgContent) {
            return;
        }
        // The check uses getSimpleName(), so a subclass of an accepted type is rejected unless its
        // own name is registered.
        if (!messageCounts.containsKey(messageItem.getClass().getSimpleName())) {
            return;
        }
        ArrayList<MessageContent> list = new ArrayList<>();
        list.add(messageItem);
        addMessages(list);
    }

    /**
     * Appends a batch in steps: maybe drop the trailing join, count known classes, trim the oldest
     * half at 500 rows, insert while keeping a pinned task last, then scroll or update the unread
     * tip. A null or empty batch does nothing. The whole adapter is refreshed with
     * notifyDataSetChanged, so no single row is animated.
     */
    public void addMessages(ArrayList<MessageContent> messageItemList) {
        if (messageItemList != null && !messageItemList.isEmpty()) {
            MessageContent firstMessage = messageItemList.get(0);
            // Only the batch's first item is tested. When it is a normal join, the rank list has
            // at least ten users and the last stored row is a visible join, that last row is
            // removed, so such joins replace one another instead of piling up.
            if (shouldTrimMessages(adapter.messages, firstMessage)) {
                try {
                    List<MessageContent> messages = adapter.messages;
                    if (isVisibleJoinMessage(messages.get(messages.size() - 1))) {
                        messages = adapter.messages;
                        messages.remove(messages.size() - 1);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            MessageAdapter messageAdapter = adapter;
            if (messageItemList.size() > 0) {
                for (int i = 0; i < messageItemList.size(); i++) {
                    MessageContent item = messageItemList.get(i);
                    // Counting happens here rather than in addMessage, so batches passed in
                    // directly are tallied too. Unknown classes are still appended, just not
                    // counted.
                    if (messageCounts.containsKey(item.getClass().getSimpleName())) {
                        int count = messageCounts.get(item.getClass().getSimpleName()).intValue();
                        messageCounts.put(item.getClass().getSimpleName(), count + 1);
                    }
                }
                // Trimming: at 500 rows or more, the 250 oldest are removed through the iterator
                // before the new batch goes in. Example: 500 stored and 3 new leave 253.
                if (messageAdapter.messages.size() >= 500) {
                    List<MessageContent> messages = messageAdapter.messages;
                    if (messages != null && messages.size() > 250) {
                        Iterator<MessageContent> iterator = messageAdapter.messages.iterator();
                        for (int i = 0; i < 250 && iterator.hasNext(); i++) {
                            iterator.next();
                            iterator.remove();
                        }
                    }
                }
                // Only the batch's first item decides. A task message forces autoScroll, clears
                // the unread state and hides the tip. resetRunnable is removed and posted again,
                // so each new task restarts the 20 s window.
                if (messageItemList.get(0) instanceof ApolloTaskMsgContent) {
                    // The task message stays pinned at the end of the list for a while.
                    messageAdapter.messages.addAll(messageItemList);
                    messageAdapter.pinnedTask = true;
                    autoScroll = true;
                    unreadStartIndex = -1;
                    LinearLayout tipLayout = emptyTipLayout;
                    if (tipLayout != null) {
                        tipLayout.setVisibility(View.GONE);
                    }
                    MainHandler.remove(messageAdapter.resetRunnable);
                    MainHandler.postDelayed(messageAdapter.resetRunnable, 20000L);
                } else if (messageAdapter.pinnedTask && messageAdapter.messages.size() > 0) {
                    List<MessageContent> messages = messageAdapter.messages;
                    messages.addAll(messages.size() - 1, messageItemList);
                } else {
                    messageAdapter.messages.addAll(messageItemList);
                }
                // A running total of every row ever appended; trims and clear() do not lower it.
                int addedCount = messageAdapter.addedCount;
                messageAdapter.addedCount = messageItemList.size() + addedCount;
                MessageContent lastContent = (MessageContent) androidx.appcompat.widget.c_2.c(messageItemList, 1);
                // When the viewer's own chat message arrives, the list jumps to the end and the
                // unread tip closes, wherever the user had scrolled.
                if (lastContent != null && lastContent instanceof ChatMsgContent
                        && TextUtils.equals(((ChatMsgContent) lastContent).getsUid(), UserManager.instance.getUserId())) {
                    autoScroll = true;
                    unreadStartIndex = -1;
                    LinearLayout tipLayout = emptyTipLayout;
                    if (tipLayout != null) {
                        tipLayout.setVisibility(View.GONE);
                    }
                }
                // When following, the list jumps straight to the last position. Otherwise the
                // first unseen batch sets unreadStartIndex to size - 2, the row just before the
                // newest, and later batches leave it in place so the count grows. Example: 10
                // stored and 1 added give size 11 and index 9, so the tip shows 1.
                if (autoScroll) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    if (unreadStartIndex < 0) {
                        unreadStartIndex = messageAdapter.messages.size() - 2;
                    }
                    updateUnreadView(this, true);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Prepends leadingSpacer and puts a level bitmap span over its first character (flag 17), so
     * each call adds one icon at the left edge of the line. It returns early for a null view or
     * when level icons are switched off in AppBridge. gradeValue goes straight to
     * FollowConstants.getLevelBitmap.
     */
    public void appendIcon(TextView view, int gradeValue) {
        if (view == null) {
            return;
        }
        if (!AppBridge.isLevelIconEnabled()) {
            return;
        }
        CharSequence text = view.getText();
        CharSequence sequence = text == null ? "" : text;
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(leadingSpacer);
        ss.append(sequence);
        ss.setSpan(new CenteredImageSpan(AppRuntime.application.getApplicationContext(),
                FollowConstants.getLevelBitmap(gradeValue), 1), 0, 1, 17);
        view.setText(ss);
    }

    /**
     * Adds the top-three rank icon: rank index 0, 1 and 2 select three different drawables, and -1
     * adds nothing. The drawable id is passed as appendIcon's value.
     */
    public final void appendLevelIcon(BaseContent messageContent, TextView textView) {
        switch (getRankIndex(messageContent)) {
            case 0:
                appendIcon(textView, R.drawable.eezzll);
                break;
            case 1:
                appendIcon(textView, R.drawable.eezzmm);
                break;
            case 2:
                appendIcon(textView, R.drawable.eezznn);
                break;
            default:
                break;
        }
    }

    /**
     * Main sender-line builder used by most gift and chat rows. A ChatMsgContent whose hide bean
     * has content shows that content in place of the name and gets no icons or images. Otherwise
     * the colored name and text are written, then the rank icon, the identity icon and the grade
     * icon are prepended, so the grade icon ends up leftmost. Side, name-tail and nobility images
     * are collected and loaded afterwards.
     */
    public final void appendContent(SafeLinkTextView textView, BaseContent messageContent, String content, String name,
            int textColor, String legionTag, String legionText, int size) {
        if (textView != null && messageContent != null) {
            String message = TextUtils.isEmpty(content) ? "" : content;
            String userName = TextUtils.isEmpty(name) ? "" : name;
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
            MessageFlowHideBean hideBean = messageContent.getMessageFlowHideBean();
            // The hidden-sender branch returns with the plain colored line; no tag, level or VIP
            // data of the real sender is shown.
            if (messageContent instanceof ChatMsgContent && hideBean != null && !TextUtils.isEmpty(hideBean.content)) {
                setNameAndContent(messageContent, textView, hideBean.content, message, textColor);
            } else {
                setNameAndContent(messageContent, textView, userName, message, textColor);
                appendLevelIcon(messageContent, textView);
                ArrayList imageInfos = new ArrayList<>();
                appendIconAndTag(messageContent, textView, userName);
                if (UserManager.instance.getUser().isSubscribedState()) {
                    appendIcon(textView, getGradeValue(messageContent));
                }
                // legionTag is the image address and legionText the placeholder tag. They go into
                // the SpanPiece's text and imageUrl fields in that order, which is how
                // ImageLoadTask reads them.
                if (!TextUtils.isEmpty(legionTag) && !TextUtils.isEmpty(legionText) && size > 0) {
                    imageInfos.add(new SpanPiece(legionTag, legionText, size));
                }
                if (appendNameTailLight(messageContent, textView, userName)) {
                    NameTailClickSpan clickSpan = new NameTailClickSpan(this, messageContent);
                    imageInfos.add(new SpanPiece(messageContent.getNameTailLightBean().lightText, nameTailTag, size,
                            clickSpan));
                }
                String nobilityUrl = appendNobility(messageContent, textView);
                if (!TextUtils.isEmpty(nobilityUrl)) {
                    imageInfos.add(new SpanPiece(nobilityUrl, "", size, null));
                } else {
                    appendVipIcon(messageContent, textView);
                }
                loadSpanImages(textView, imageInfos);
            }
        }
    }

    /**
     * True when the view is missing, the adapter or tip is missing, the list has at most one row,
     * or less than half a viewport of content lies below the visible part. Example: range 2000,
     * offset 1100 and extent 800 leave 100, which is below 400, so the answer is true.
     */
    public final boolean isAtBottom() {
        RecyclerView view = recyclerView;
        return view == null || adapter == null || emptyTipLayout == null
                || view.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset()
                - recyclerView.computeVerticalScrollExtent() < recyclerView.computeVerticalScrollExtent() / 2
                || adapter.getItemCount() <= 1;
    }

    /**
     * Returns the sender's position 0 to 2 in the provider's rank list, or -1. The uid comes from
     * commonData.userId, or from the chat sender id when that is empty. indexOf with a new
     * ItemInfo(uid) depends on ItemInfo's equals. A top-three entry with depth 0 or less also
     * gives -1. Example: ranks [x, y, z, w] with y at depth 5 give 1, and w gives -1.
     */
    public final int getRankIndex(BaseContent content) {
        if (content == null) {
            return -1;
        }
        String uid = content.getCommonData().userId;
        if (TextUtils.isEmpty(uid) && content instanceof ChatMsgContent) {
            uid = ((ChatMsgContent) content).getsUid();
        }
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        UserListProvider provider = userListProvider;
        if (provider != null && ((LiveRoomFragment3.ListProvider) provider).getRankList() != null
                && ((LiveRoomFragment3.ListProvider) userListProvider).getRankList().size() != 0) {
            List<ItemInfo> list = ((LiveRoomFragment3.ListProvider) userListProvider).getRankList();
            int index = list.indexOf(new ItemInfo(uid));
            if (index >= 0 && index <= 2) {
                if (list.get(index).depth <= 0) {
                    return -1;
                }
                return index;
            }
        }
        return -1;
    }

    /**
     * Clamps the sender's level into 1 to 200 for the level icon. Example: 0 becomes 1, 350
     * becomes 200, and 57 stays 57. Null and non-BaseContent messages give 0.
     */
    public int getGradeValue(MessageContent message) {
        return message != null && message instanceof BaseContent
                ? (int) Math.min(Math.max(((BaseContent) message).getCommonData().level, 1L), 200L) : 0;
    }

    /**
     * Fixed color ints for ranks 0, 1 and 2. Everyone else, including all senders when there is no
     * provider, gets the ggww resource color.
     */
    public final int getRankColor(BaseContent content) {
        switch (getRankIndex(content)) {
            case 0:
                return -8091;
            case 1:
                return -7287553;
            case 2:
                return -608115;
            default:
                return ResourceHelper.getInstance().getColor(R.color.ggww);
        }
    }

    /**
     * Needs a bean with both lightId and lightText, a view and a non-empty name. It inserts
     * nameTailTag after the first match of the name in the current text and returns true, and the
     * caller then queues the light image for that tag. Example: text "Ann hi" with name "Ann" puts
     * the tag at index 3. A name not found in the text returns false and changes nothing.
     */
    public final boolean appendNameTailLight(BaseContent content, SafeLinkTextView textView, String nameFragment) {
        NameTailLightBean info = content.getNameTailLightBean();
        if (info == null) {
            return false;
        }
        if (!TextUtils.isEmpty(info.lightId) && !TextUtils.isEmpty(info.lightText) && textView != null
                && !TextUtils.isEmpty(nameFragment)) {
            int nameStart = textView.getText().toString().indexOf(nameFragment);
            if (nameStart == -1) {
                return false;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText());
            ssb.insert(nameFragment.length() + nameStart, nameTailTag);
            textView.setText(ssb);
            return true;
        }
        return false;
    }

    /**
     * Prepends the nobility marker to the line and returns the resource URL for the caller to
     * queue as an image. With no common data, no info or an empty URL it returns null and leaves
     * the view alone.
     */
    public final String appendNobility(BaseContent content, TextView receiverView) {
        BaseContent.CommonData commonData = content.getCommonData();
        if (commonData == null) {
            return null;
        }
        BaseContent.NobilityResourceInfo info = commonData.nobilityResourceInfo;
        if (info != null && !TextUtils.isEmpty(info.resourceUrl)) {
            CharSequence text = receiverView.getText();
            CharSequence sequence = text == null ? "" : text;
            SpannableStringBuilder ss = new SpannableStringBuilder();
            ss.append("");
            ss.append(nobilityTag);
            ss.append(sequence);
            receiverView.setText(ss);
            return info.resourceUrl;
        }
        return null;
    }

    /**
     * Decides whether addMessages should remove the last stored row before appending. All must
     * hold: the rank list has at least ten entries, the stored list is not empty, the new message
     * is a join, the last stored row is a visible join, and the new join is normal. Example: 12
     * ranked users, a last row that is another user's plain join, and a new plain join give true.
     */
    public boolean shouldTrimMessages(List<MessageContent> existMessages, MessageContent newMessage) {
        UserListProvider provider = userListProvider;
        List<ItemInfo> userList;
        int rankUsers;
        if (provider != null && ((LiveRoomFragment3.ListProvider) provider).getRankList() != null
                && ((LiveRoomFragment3.ListProvider) userListProvider).getRankList().size() != 0
                && (userList = ((LiveRoomFragment3.ListProvider) userListProvider).getRankList()) != null) {
            rankUsers = userList.size();
        } else {
            rankUsers = 0;
        }
        // A missing provider counts as zero ranked users, which is below ten, so small rooms keep
        // every join row.
        if (rankUsers < 10) {
            return false;
        }
        if (existMessages != null && !existMessages.isEmpty()) {
            if (!(newMessage instanceof JoinChatroomMsgContent)) {
                return false;
            }
            if (!isVisibleJoinMessage((MessageContent) TextHelper.getFromEnd(existMessages, 1))) {
                return false;
            }
            if (!isNormalJoin((JoinChatroomMsgContent) newMessage)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Redraws every row, for example after clear() or after outside code has changed the list.
     */
    public void refresh() {
        RecyclerView.Adapter messageAdapter = adapter;
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the root view 3 s later when show is true; false does nothing. The post goes through
     * handler, so clearCallbacks cancels it if it has not run yet.
     */
    public void showAfterDelay(Boolean show) {
        if (show) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatMessageListController.this.rootView.setVisibility(View.VISIBLE);
                }
            }, 3000L);
        }
    }

    /**
     * Removes every pending callback and message on handler, including the delayed show and the
     * scroll runnable; release() only calls this.
     */
    public void clearCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        clearCallbacks();
    }

    /**
     * Empties the list, zeroes every counter, forgets the unread start and redraws. The keys stay,
     * so addMessage keeps accepting the same classes. autoScroll, pinnedTask and addedCount are
     * left as they were.
     */
    public void clear() {
        if (adapter != null) {
            adapter.messages.clear();
        }
        // put on an existing key is not a structural change to the map, so updating values while
        // iterating keySet is allowed here.
        for (String key : messageCounts.keySet()) {
            messageCounts.put(key, 0);
        }
        unreadStartIndex = -1;
        refresh();
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Removes only the scroll runnable from handler; the delayed show and other posts stay
     * pending.
     */
    public void cancelScroll() {
        Handler mainHandler = handler;
        if (mainHandler != null) {
            Runnable runnable = this.scrollRunnable;
            if (runnable != null) {
                mainHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Prepends at most one identity icon, chosen by priority. Admin values 2 and 1 come first,
     * then a certification icon from accountType when a verify or cert URL exists (2 gives one
     * drawable, 1 or 3 another). After that come a legion tag icon, a legion level above 20, a
     * medal URL, and finally a new-user icon. Each fixed drawable adds 2 to textOffset. Remote
     * icons prepend a placeholder and load asynchronously.
     */
    public final void appendIconAndTag(BaseContent content, SafeLinkTextView receiverView, String uid) {
        boolean legionTag = content.getCommonData() != null && content.getCommonData().tagBean != null;
        String medalIcon = content.getCommonData().verifyIcon;
        String authIcon = content.getCommonData().certIcon;
        int medalId = content.getCommonData().certId;
        int accountType = content.getCommonData().accountType;
        int authIconRes = -1;
        // Example: accountType 3 with a cert icon and admin 0 gives authIconRes 1, so the bbrrrr
        // drawable is used. Without either URL authIconRes stays -1 and the tag branches are
        // tried.
        if (!TextUtils.isEmpty(medalIcon) || !TextUtils.isEmpty(authIcon)) {
            if (accountType == 2) {
                authIconRes = 11;
            } else if (accountType == 1 || accountType == 3) {
                authIconRes = 1;
            }
        }
        if (content.getAdmin() != 2 && content.getAdmin() != 1) {
            if (authIconRes == 11) {
                appendIcon(receiverView, R.drawable.bbrrqq);
                textOffset += 2;
            } else if (authIconRes == 1) {
                appendIcon(receiverView, R.drawable.bbrrrr);
                textOffset += 2;
            } else if (authIconRes == 10) {
                appendIcon(receiverView, R.drawable.bbggww);
                textOffset += 2;
            } else {
                CharSequence originalText = "";
                // The tag icon is loaded at its own size; TagSpanImageListener receives the bean
                // and the view so it can place the image once it arrives.
                if (legionTag) {
                    BaseContent.TagBean tagBean = content.getCommonData().tagBean;
                    if (tagBean != null && !TextUtils.isEmpty(tagBean.tagIcon)) {
                        CharSequence text = receiverView.getText();
                        CharSequence sequence = text != null ? text : originalText;
                        SpannableStringBuilder ss = new SpannableStringBuilder();
                        ss.append(leadingTag);
                        ss.append(sequence);
                        receiverView.setAppText(ss);
                        CommonsSDK.loadImage(tagBean.tagIcon, null, new TagSpanImageListener(this, tagBean, receiverView));
                    }
                } else if (content.getLegionLevel() > 20) {
                    String iconUrl = NumberLabels.getRankText(content.getLegionLevel());
                    if (!TextUtils.isEmpty(iconUrl)) {
                        CharSequence text = receiverView.getText();
                        CharSequence sequence = text != null ? text : originalText;
                        SpannableStringBuilder ss = new SpannableStringBuilder();
                        // Two spaces are prepended before the load starts, and the loader receives
                        // the view whose text now begins with them.
                        ss.append("  ");
                        ss.append(sequence);
                        receiverView.setText(ss);
                        int iconSize = legionIconSize;
                        TextViewEmojiLoader imageLoadCb = new TextViewEmojiLoader(this, receiverView);
                        ImageUtils.loadImage(iconUrl, iconSize, iconSize, new DelegatingImageListener(imageLoadCb));
                    }
                } else if (!TextUtils.isEmpty(content.getCommonData().medalIconUrl)) {
                    String iconUrl = content.getCommonData().medalIconUrl;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        CharSequence text = receiverView.getText();
                        CharSequence sequence = text != null ? text : originalText;
                        SpannableStringBuilder ss = new SpannableStringBuilder();
                        ss.append("  ");
                        ss.append(sequence);
                        receiverView.setText(ss);
                        int iconSize = legionIconSize;
                        TextViewEmojiLoaderAlt imageLoadCb = new TextViewEmojiLoaderAlt(this, receiverView);
                        ImageUtils.loadImage(iconUrl, iconSize, iconSize, new DelegatingImageListener(imageLoadCb));
                    }
                } else if (content.isNewUser()) {
                    appendIcon(receiverView, R.drawable.bbxxtt);
                    textOffset += 2;
                }
            }
        } else {
            appendIcon(receiverView, content.getAdmin() == 2 ? R.drawable.ddqqii : R.drawable.ddqqhh);
            textOffset += 2;
        }
    }

    /**
     * Starts one ImageLoadTask per piece on the primary handler. Every task shares one
     * PendingSpanCallback, which is given the view, the full list and an AtomicInteger that starts
     * at the number of pieces. A null or empty list starts nothing.
     */
    public final void loadSpanImages(SafeLinkTextView textView, ArrayList imageInfos) {
        if (imageInfos != null && imageInfos.size() > 0) {
            AtomicInteger remainImageCount = new AtomicInteger(imageInfos.size());
            PendingSpanCallback imageLoadCb = new PendingSpanCallback(this, remainImageCount, textView, imageInfos);
            for (int i = 0; i < imageInfos.size(); i++) {
                SpanPiece imageInfo = (SpanPiece) imageInfos.get(i);
                ThreadHandlers.getPrimaryHandler().post(new ImageLoadTask(imageInfo, imageLoadCb));
            }
        }
    }

    /**
     * Shows a gold-card bid as plain text (view type 18). Its applyStyle is empty, so the badge
     * that super.bindContent computes changes nothing on screen.
     */
    public class GoldCardViewHolder extends MessageViewHolder {
        public TextView textView;

        public GoldCardViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            textView = (TextView) itemView.findViewById(R.id.eewwuu);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof LMGoldCardBidMsgContent) {
                LMGoldCardBidMsgContent goldCardBidMsgContent = (LMGoldCardBidMsgContent) messageContent;
                textView.setText(goldCardBidMsgContent.getText());
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Row for upgradeable gifts whose upgrade info asks for the upgrade style (view type 17). It
     * shows a sender line with the level image and, for other viewers, a button that requests the
     * same gift.
     */
    public class UpGradeGiftViewHolder extends MessageViewHolder {
        public int textColor;
        public View followButtonView;
        public LMTextView hintTextView;

        public UpGradeGiftViewHolder(View itemView) {
            super(itemView);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            followButtonView = itemView.findViewById(R.id.ddxxaa);
            hintTextView = (LMTextView) itemView.findViewById(R.id.ffggmm);
            BitmapSafeImageView portraitImageView = (BitmapSafeImageView) itemView.findViewById(R.id.cczzqq);
            BitmapSafeImageView receiverImageView = (BitmapSafeImageView) itemView.findViewById(R.id.ccuuuu);
        }

        /**
         * Runs on every bind because holders are recycled. It re-sets listeners, visibility,
         * background and colors from the current badge. textColorValue, taken from
         * BadgeStyle.getBackgroundColor, becomes the text color here and in bindContent.
         */
        @Override
        @SuppressLint("WrongConstant")
        public void applyStyle() {
            Rect padding = BadgeStyle.getPadding(layoutInfo);
            textColor = ResourceHelper.getInstance().getColor(R.color.ggrr);
            bubbleView.setClickable(true);
            bubbleView.setEnabled(true);
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            followButtonView.setBackgroundResource(R.drawable.xxii);
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setTextSize(10);
            hintTextView.setTextColor(textColor);
            Drawable border = BadgeStyle.createBorderDrawable(layoutInfo);
            if (border != null) {
                bubbleView.setBackground(border);
            } else {
                int resId = BadgeStyle.getBackgroundRes(layoutInfo);
                bubbleView.setBackgroundResource(resId);
            }
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            contentView.setTextSize(13.0F);
            contentView.setTextColor(textColorValue);
            // setBreakStrategy exists from API 23; 0 is Layout.BREAK_STRATEGY_SIMPLE.
            if (Build.VERSION.SDK_INT >= 23) {
                contentView.setBreakStrategy(0);
            }
        }

        /**
         * Grade gifts multiply the gift count by the grade count, so 2 gifts at grade 5 show 10.
         * Without upgrade info the level is 1 and the portrait is empty. Viewers other than the
         * sender get the follow button and the iinnoo text; the anchor and the sender get iinnpp
         * and no button.
         */
        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof GiftMsgContent) {
                final GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                String userName = giftMsgContent.getName();
                String giftName = giftMsgContent.getParam2();
                int giftCount;
                if (giftMsgContent.isGradeGift()) {
                    int gradeCount = giftMsgContent.getGradeCount();
                    giftCount = giftMsgContent.getGiftCount() * gradeCount;
                } else {
                    giftCount = giftMsgContent.getGiftCount();
                }
                String userUid = UserManager.instance.getUserId();
                int level;
                String portrait;
                if (giftMsgContent.getUpGradeGiftInfo() != null) {
                    portrait = giftMsgContent.getUpGradeGiftInfo().levelImage;
                    level = giftMsgContent.getUpGradeGiftInfo().level;
                } else {
                    portrait = "";
                    level = 1;
                }
                String content = ResourceHelper.getInstance().getFormattedString(R.string.iinnoo, userName, giftName, giftCount,
                        level);
                if (!ChatMessageListController.this.isAnchor && !userUid.equals(giftMsgContent.getUid())) {
                    hintTextView.setVisibility(View.VISIBLE);
                    VcallUtils.setTextFromId(R.string.ffttdd, hintTextView);
                    followButtonView.setVisibility(View.VISIBLE);
                    followButtonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click asks the room fragment to send a request for the same gift
                            // id and tab, with Settings2 built from first 3 and second 8. Nothing
                            // happens without a user list provider.
                            if (ChatMessageListController.this.userListProvider != null) {
                                Settings2.Builder builder = new Settings2.Builder();
                                builder.first = 3;
                                builder.second = 8;
                                Settings2 config = new Settings2(builder);
                                UserListProvider provider = ChatMessageListController.this.userListProvider;
                                int giftTabId = giftMsgContent.getGiftTabId();
                                String giftId = giftMsgContent.getGiftId();
                                LiveRoomFragment3 fragment = ((LiveRoomFragment3.ListProvider) provider).owner;
                                fragment.sendRequest(giftId, giftTabId, config);
                            }
                        }
                    });
                } else {
                    content = ResourceHelper.getInstance().getFormattedString(R.string.iinnpp, userName, giftName, giftCount,
                            level);
                    followButtonView.setVisibility(View.GONE);
                }
                // The level portrait becomes the left image of the sender line.
                ChatMessageListController.this.appendContent(contentView, giftMsgContent, content,
                        giftMsgContent.getName(), textColorValue, portrait, StringDecoder.decode("", ""),
                        ChatMessageListController.legionIconSize);
            }
        }
    }

    /**
     * Two-line gift row used for the anchor when the gift's lock type is 38 (view type 15).
     */
    public class GiftTextViewHolder extends MessageViewHolder {
        public ColorCycleTextView secondTextView;

        public GiftTextViewHolder(View itemView) {
            super(itemView);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            secondTextView = (ColorCycleTextView) itemView.findViewById(R.id.ffggpp);
        }

        /**
         * Both text views get the same background, padding, size and color, so the two lines look
         * like one bubble.
         */
        @Override
        @SuppressLint("WrongConstant")
        public void applyStyle() {
            Rect padding = BadgeStyle.getPadding(layoutInfo);
            bubbleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            Drawable border = BadgeStyle.createBorderDrawable(layoutInfo);
            if (border != null) {
                bubbleView.setBackground(border);
            } else {
                int resId = BadgeStyle.getBackgroundRes(layoutInfo);
                bubbleView.setBackgroundResource(resId);
            }
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            TextView firstTextView = contentView;
            firstTextView.setBackgroundResource(R.drawable.xxhh);
            secondTextView.setBackgroundResource(R.drawable.xxhh);
            contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            secondTextView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            contentView.setTextSize(13.0F);
            secondTextView.setTextSize(13.0F);
            contentView.setTextColor(textColorValue);
            secondTextView.setTextColor(textColorValue);
            if (Build.VERSION.SDK_INT >= 23) {
                contentView.setBreakStrategy(0);
                secondTextView.setBreakStrategy(0);
            }
        }

        /**
         * kValue is the gift count times the per-gift value, so 3 gifts at value 10 give 30. The
         * second line is the ccvvuu text with the first name-length characters cut off, because
         * appendContent adds the name again in rank color. The first line is the plain ffttgg
         * text. Content that is not a gift gets an empty name, count 1 and value 0.
         */
        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            boolean isGift = messageContent instanceof GiftMsgContent;
            String giftName = "";
            int giftCount;
            String receiverImage;
            int kValue;
            String nickName;
            if (isGift) {
                GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                nickName = giftMsgContent.getName();
                receiverImage = giftMsgContent.getParam1();
                giftName = giftMsgContent.getParam2();
                int giftKValue = giftMsgContent.mGiftKValue;
                kValue = giftMsgContent.getGiftCount() * giftKValue;
                if (giftMsgContent.isGradeGift()) {
                    int gradeCount = giftMsgContent.getGradeCount();
                    giftCount = giftMsgContent.getGiftCount() * gradeCount;
                } else {
                    giftCount = giftMsgContent.getGiftCount();
                }
            } else {
                nickName = "";
                receiverImage = "";
                giftCount = 1;
                kValue = 0;
            }
            String nickNameAndValue = ResourceHelper.getInstance().getFormattedString(R.string.ccvvuu, nickName, giftName, kValue,
                    giftCount);
            String text = ResourceHelper.getInstance().getFormattedString(R.string.ffttgg, nickName, giftName);
            // The cut assumes the formatted text begins with the nickname; the characters removed
            // are as many as the nickname has.
            String secondString = nickNameAndValue.substring(nickName.length());
            ChatMessageListController.this.appendContent(secondTextView, (BaseContent) messageContent, secondString,
                    nickName, textColorValue, receiverImage, StringDecoder.decode("", ""),
                    ChatMessageListController.legionIconSize);
            contentView.setAppText(text);
        }
    }

    /**
     * Bank-flow reminder row (view type 11). The text is set directly at 13 sp and applyStyle is
     * empty.
     */
    public class BankFlowViewHolder extends MessageViewHolder {
        public TextView flowTextView;

        public BankFlowViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            flowTextView = (TextView) itemView.findViewById(R.id.iiqqee);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof BankFlowRemindMsgContent) {
                BankFlowRemindMsgContent remindMsgContent = (BankFlowRemindMsgContent) messageContent;
                flowTextView.setTextSize(13.0F);
                flowTextView.setText(remindMsgContent.getShowMsg());
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Task message row (view type 10): a text and an optional button.
     */
    public class ApolloTaskViewHolder extends MessageViewHolder {
        public static final int STYLE_NONE = 0;
        public TextView contentTextView;
        public TextView buttonView;

        public ApolloTaskViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            contentTextView = (TextView) itemView.findViewById(R.id.aaddyy);
            buttonView = (TextView) itemView.findViewById(R.id.aaddxx);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof ApolloTaskMsgContent) {
                ApolloTaskMsgContent taskMsgContent = (ApolloTaskMsgContent) messageContent;
                contentTextView.setText(taskMsgContent.getContent());
                // A null button hides the button and also clears its listener, so a recycled row
                // cannot fire the previous task's action.
                if (taskMsgContent.getButton() != null) {
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setText(taskMsgContent.getButton());
                    buttonView.setOnClickListener(new DispatchClickListener(taskMsgContent, 3));
                } else {
                    buttonView.setVisibility(View.GONE);
                    buttonView.setOnClickListener(null);
                }
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Gift row with a picture, used when roomType is 10 (view type 7). bindContent does not call
     * super, so no badge is computed and applyStyle never runs. The name is colored through
     * setNameAndContent, and the gift image loads into giftImageView with a fallback drawable when
     * it fails.
     */
    public class GiftImageViewHolder extends MessageViewHolder {
        public ColorCycleTextView avatarView;
        public ColorCycleTextView countTextView;
        public LabelImageView giftImageView;

        public GiftImageViewHolder(View itemView) {
            super(itemView);
            avatarView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            countTextView = (ColorCycleTextView) itemView.findViewById(R.id.ffggqq);
            giftImageView = (LabelImageView) itemView.findViewById(R.id.ccccpp);
            itemView.setBackgroundResource(R.drawable.xxhh);
            avatarView.setOnClickListener(this);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            if (messageContent == null) {
                return;
            }
            boolean isGift = messageContent instanceof GiftMsgContent;
            // Rows for anything other than gifts and stars are left exactly as they were last
            // bound.
            if (!isGift && !(messageContent instanceof StarMsgContent)) {
                return;
            }
            if (isGift) {
                GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                ChatMessageListController.this.setNameAndContent(giftMsgContent, avatarView, giftMsgContent.getName(), "",
                        R.color.ddaa);
                CommonsSDK.displayImage(giftMsgContent.getGiftImage(), new ImageUtils.ImageLoadListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
                        GiftImageViewHolder.this.giftImageView.setImageResource(R.drawable.bbnnpp);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        GiftImageViewHolder.this.giftImageView.setImageBitmap(loadedImage);
                    }
                });
                countTextView.setText(giftMsgContent.getParam2());
            }
            if (messageContent instanceof StarMsgContent) {
                StarMsgContent starMsgContent = (StarMsgContent) messageContent;
                ChatMessageListController.this.setNameAndContent(starMsgContent, avatarView, starMsgContent.getMyName(),
                        "", R.color.ddaa);
                CommonsSDK.displayImage(starMsgContent.getGiftImage(), new ImageUtils.ImageLoadListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
                        GiftImageViewHolder.this.giftImageView.setImageResource(R.drawable.bbnnpp);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        GiftImageViewHolder.this.giftImageView.setImageBitmap(loadedImage);
                    }
                });
                countTextView.setText(starMsgContent.getParam2());
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Loads one SpanPiece's image and reports the outcome to the shared callback. A success, a
     * failure and a 2 s timeout compete, and the done and timedOut flags let only the first report
     * go through.
     */
    public static class ImageLoadTask implements Runnable {
        /**
         * Each task has its own pair of flags. Whichever of result and timeout sets its flag first
         * keeps the other from reporting.
         */
        public AtomicBoolean timedOut = new AtomicBoolean(false);
        public AtomicBoolean done = new AtomicBoolean(false);
        public SpanPiece spanPiece;
        public LoadCallback callback;

        public ImageLoadTask(SpanPiece spanPiece, LoadCallback callback) {
            this.spanPiece = spanPiece;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Both flags are cleared at the start, so running the task again starts a new race.
            timedOut.set(false);
            done.set(false);
            // An empty text means there is no image address; the task reports failure at once and
            // marks itself done, so the timer stays silent.
            if (!TextUtils.isEmpty(spanPiece.text)) {
                // The file download path is taken only when imageUrl equals one of two fixed
                // values and text ends with a fixed suffix. Every other piece goes through the
                // sized bitmap loader at imageSize square.
                if (!TextUtils.equals(StringDecoder.decode("", ""), spanPiece.imageUrl)
                        && !TextUtils.equals("", spanPiece.imageUrl)
                        || !spanPiece.text.endsWith(StringDecoder.decode("", ""))) {
                    SpanPiece piece = spanPiece;
                    String url = piece.text;
                    int size = piece.imageSize;
                    ImageUtils.ImageLoadListener listener = new ImageUtils.ImageLoadListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
                            // Results are posted back to the primary handler, where the task
                            // started, before the piece or the callback is touched.
                            ThreadHandlers.getPrimaryHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    done.set(true);
                                    if (callback != null && !timedOut.get()) {
                                        ((PendingSpanCallback) callback).onLoaded(false, spanPiece.text, null);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            ThreadHandlers.getPrimaryHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    done.set(true);
                                    // The bitmap is stored on the piece before reporting, so the
                                    // callback can read it from the piece it receives.
                                    spanPiece.bitmap = loadedImage;
                                    if (callback != null && !timedOut.get()) {
                                        ((PendingSpanCallback) callback).onLoaded(true, spanPiece.text, spanPiece);
                                    }
                                }
                            });
                        }
                    };
                    ImageUtils.loadImage(url, size, size, new DelegatingImageListener(listener));
                } else {
                    // The download variant also keeps the file on the piece, and reports success
                    // or failure the same way.
                    CommonsSDK.downloadImage(spanPiece.text, new ImageUtils.FileLoadListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, StateHolder failReason) {
                            ThreadHandlers.getPrimaryHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    done.set(true);
                                    if (callback != null && !timedOut.get()) {
                                        ((PendingSpanCallback) callback).onLoaded(false, spanPiece.text, null);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, final Bitmap loadedImage, final File imageFile) {
                            ThreadHandlers.getPrimaryHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    done.set(true);
                                    SpanPiece piece = spanPiece;
                                    piece.bitmap = loadedImage;
                                    piece.imageFile = imageFile;
                                    if (callback != null && !timedOut.get()) {
                                        ((PendingSpanCallback) callback).onLoaded(true, spanPiece.text, spanPiece);
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                done.set(true);
                if (callback != null && !timedOut.get()) {
                    ((PendingSpanCallback) callback).onLoaded(false, spanPiece.text, null);
                }
            }
            // Reports a failure if the image has not arrived within two seconds.
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: a load that finishes at 1.5 s sets done and reports success, so
                    // this timer stays silent at 2 s. For a load that finishes at 2.5 s, this
                    // timer reports failure first, and the late result sees timedOut and does not
                    // report.
                    timedOut.set(true);
                    if (callback != null && !done.get()) {
                        ((PendingSpanCallback) callback).onLoaded(false, spanPiece.text, null);
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Marker type for the task's callback. Every report casts it to PendingSpanCallback, so only
     * that class works here.
     */
    public interface LoadCallback {}

    /**
     * One image to place in a line. Callers put the image address in text and the placeholder tag
     * in imageUrl, and ImageLoadTask loads from text. bitmap and imageFile are filled in on
     * success; clickSpan, when set, makes the image tappable.
     */
    public static class SpanPiece {
        public Bitmap bitmap;
        public File imageFile;
        public String text;
        public String imageUrl;
        public int imageSize;
        public ClickableSpan clickSpan;

        public SpanPiece(String text, String imageUrl, int imageSize) {
            this.text = text;
            this.imageUrl = imageUrl;
            this.imageSize = imageSize;
        }

        public SpanPiece(String text, String imageUrl, int imageSize, ClickableSpan span) {
            this.text = text;
            this.imageUrl = imageUrl;
            this.imageSize = imageSize;
            this.clickSpan = span;
        }
    }

    /**
     * Base of every row holder. bindContent stores the message, derives a Badge (type, style,
     * icon, border, bubble) and calls applyStyle, which each subclass implements to draw that
     * badge. Subclasses call super.bindContent first because applyStyle sets textColorValue, which
     * their text binding then reads. Click and long click find the message again by adapter
     * position.
     */
    public abstract class MessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public final ChatMessageListController controller = ChatMessageListController.this;
        /**
         * Badge from the latest bindContent. It stays null for holders whose bindContent never
         * calls super.
         */
        public Badge layoutInfo;
        public ColorCycleTextView contentView;
        /**
         * Color chosen by applyStyle from the badge; the subclasses' text helpers use it for the
         * message part of the line.
         */
        public int textColorValue;
        public MessageContent content;
        public View bubbleView;
        /**
         * The RecyclerView for holders made with the two-argument constructor, and null otherwise.
         * MessageTextViewHolder.applyStyle measures its width.
         */
        public View contentRoot;

        public MessageViewHolder(View itemView) {
            super(itemView);
            bubbleView = itemView;
            contentRoot = null;
        }

        /**
         * Badge selection is an ordered chain and the first matching class wins. Example: a
         * JoinChatroomMsgContent with msgType 121 gets Badge(7) with icon and border before the
         * general join rule is reached. Classes no branch names get Badge(2).
         */
        public void bindContent(MessageContent messageContent) {
            content = messageContent;
            Badge info;
            if (messageContent instanceof MessageSendShowRule) {
                info = new Badge(7);
                info.showIcon = true;
                info.showBorder = true;
            } else if (messageContent instanceof NoticeStyleMessage) {
                // A guide text of type 2, or a broadcaster guide whose action matches, uses type 7
                // with its icon; other notice-style messages use type 8 without it.
                if (messageContent instanceof GuideTextMsgContent && ((GuideTextMsgContent) messageContent).getType() == 2
                        || messageContent instanceof NewBroadcasterGuideMsgContent
                        && ((NewBroadcasterGuideMsgContent) messageContent).getAction() == StringDecoder.decode("", "")) {
                    info = new Badge(7);
                    info.showIcon = true;
                } else {
                    info = new Badge(8);
                    info.showIcon = false;
                }
                // Party task price messages always show the icon, whichever of the two types they
                // got above.
                if (messageContent instanceof PartyTaskPriceMsgContent) {
                    info.showIcon = true;
                }
                info.showBorder = true;
            } else if (messageContent instanceof MessageDisplayRule) {
                info = new Badge(9);
                info.showIcon = true;
            } else if (messageContent instanceof JoinChatroomMsgContent
                    && ((JoinChatroomMsgContent) messageContent).getCommonData().msgType == 121) {
                info = new Badge(7);
                info.showIcon = true;
                info.showBorder = true;
            } else if (messageContent instanceof AnnounceMsgContent || messageContent instanceof BoxCommenLayerMsgContent) {
                info = new Badge(1);
            } else if (messageContent instanceof AdminForbidMsgContent || messageContent instanceof ForbidSpeakMsgContent
                    || messageContent instanceof GlobalForbidMsgContent) {
                info = new Badge(3);
            } else if (messageContent instanceof ActressAskFollowerMsgContent
                    || messageContent instanceof ShareVideoMsgContent
                    && ((ShareVideoMsgContent) messageContent).getIsGuideButton()) {
                info = new Badge(4, 0, 0, true, false);
            } else if (messageContent instanceof PKMsgPlayAgainContent || messageContent instanceof ShareContentMessage
                    || messageContent instanceof PKMsgSendGiftContent || messageContent instanceof PKMsgHostButtonContent
                    || messageContent instanceof AnchorLevelUpMsgContent) {
                info = new Badge(4, 0, 0, true, true);
            } else if (messageContent instanceof GuideSpeakMsgContent || messageContent instanceof GuideSendGiftMsgContent) {
                info = new Badge(4);
            } else if (messageContent instanceof ChatMsgContent || messageContent instanceof NewUserJoinMsgContent) {
                info = new Badge(5);
                info.style = BadgeStyle.resolveType((BaseContent) messageContent, 5);
            } else if (messageContent instanceof GiftMsgContent || messageContent instanceof StarMsgContent) {
                info = new Badge(5);
                info.style = BadgeStyle.resolveType((BaseContent) messageContent, 4);
            } else if (messageContent instanceof JoinChatroomMsgContent) {
                // Join styles: message type 1 gives style 3 and nearby gives style 2. A potential
                // VIP with the tools button becomes type 4, style 3, with icon and border.
                // Otherwise resolveType decides. Join effects 2010 and 2020 then set variant 1 and
                // 2.
                info = new Badge(5);
                JoinChatroomMsgContent join = (JoinChatroomMsgContent) messageContent;
                if (join.getMessageType() == 1) {
                    info.style = 3;
                } else if (join.is_nearby == 1) {
                    info.style = 2;
                } else if (join.isNVIPToolsBtnShow() && join.isNVIPPotential()) {
                    info.type = 4;
                    info.style = 3;
                    info.showIcon = true;
                    info.showBorder = true;
                } else {
                    info.style = BadgeStyle.resolveType((BaseContent) messageContent, 4);
                }
                if (join.getJoinEffect() == 2010) {
                    info.variant = 1;
                } else if (join.getJoinEffect() == 2020) {
                    info.variant = 2;
                }
            } else if (messageContent instanceof AudioInteractMsgContent) {
                info = new Badge(5);
                info.style = BadgeStyle.resolveType((BaseContent) messageContent, 4);
            } else {
                info = new Badge(2);
            }
            // Bubble overrides apply only to chat-like content that is also BaseContent. A custom
            // bubble URL wins and also sets the font color; otherwise an artifact frame is used,
            // and otherwise a VIP frame color if one is set.
            if ((messageContent instanceof TextMessage || messageContent instanceof ChatMsgContent
                    || messageContent instanceof AudioInteractMsgContent) && messageContent instanceof BaseContent) {
                BaseContent baseContent = (BaseContent) messageContent;
                if (baseContent != null && !TextUtils.isEmpty(baseContent.getChatBubbleUrl())) {
                    info.iconUrl = baseContent.getChatBubbleUrl();
                    info.textColor = baseContent.getChatBubbleFontColor();
                } else if (baseContent != null && baseContent.getArtifactStatus()) {
                    info.selected = baseContent.getArtifactStatus();
                    info.label = baseContent.getChatFrame();
                } else if (baseContent.getCommonData() != null && baseContent.getCommonData().vipLevelInfo != null) {
                    BaseContent.VipLevelInfo vipLevelInfo = baseContent.getCommonData().vipLevelInfo;
                    if (!TextUtils.isEmpty(vipLevelInfo.frameColor)) {
                        info.borderColor = vipLevelInfo.frameColor;
                    }
                }
            }
            // layoutInfo must be assigned before applyStyle, which reads it.
            layoutInfo = info;
            applyStyle();
        }

        /**
         * Finds the message again by adapter position rather than using content. It ignores -1
         * (RecyclerView.NO_POSITION) and positions past the list, which can occur while the list
         * is changing.
         */
        @Override
        public void onClick(View view) {
            if (ChatMessageListController.this.actionListener != null) {
                int position = getAdapterPosition();
                if (position != -1 && position < ChatMessageListController.this.adapter.messages.size()) {
                    MessageContent messageContent = ChatMessageListController.this.adapter.messages.get(position);
                    ((LiveRoomFragment3) ChatMessageListController.this.actionListener).onChatMessageClick(messageContent);
                }
            }
        }

        /**
         * Long-pressing a message with a known sender opens the input and appends a mention built
         * from a fixed prefix, the sender's name and a space, then puts the cursor at the end. A
         * message without sender uid or name closes the input. It always returns true, so the
         * press is consumed and no click follows.
         */
        @Override
        public boolean onLongClick(View view) {
            if (ChatMessageListController.this.actionListener != null) {
                int position = getAdapterPosition();
                if (position != -1 && position < ChatMessageListController.this.adapter.messages.size()) {
                    MessageContent messageContent = ChatMessageListController.this.adapter.messages.get(position);
                    LiveRoomFragment3 fragment = (LiveRoomFragment3) ChatMessageListController.this.actionListener;
                    if (messageContent != null) {
                        ProfileData profile = MessageTextHelper.extractSender(messageContent);
                        if (!TextUtils.isEmpty(profile.uid) && !TextUtils.isEmpty(profile.name)
                                && fragment.msgInputFragment != null) {
                            fragment.openMsgInput();
                            MsgInputFragment inputFragment = fragment.msgInputFragment;
                            String mention = androidx.appcompat.widget.c_2.p(new StringBuilder()
                                    .append(StringDecoder.decode("", "")), profile.name, " ");
                            EditText editText = inputFragment.inputBox;
                            if (editText != null && mention != null) {
                                editText.append(mention);
                                EditText inputText = inputFragment.inputBox;
                                inputText.setSelection(inputText.getText().length());
                            }
                        } else {
                            fragment.closeMsgInput();
                        }
                    } else if (fragment.isMsgInputVisible()) {
                        fragment.closeMsgInput();
                    }
                }
            }
            return true;
        }

        public MessageViewHolder(View itemView, View parent) {
            super(itemView);
            bubbleView = itemView;
            contentRoot = parent;
        }

        public abstract void applyStyle();
    }

    /**
     * Text-only gift row (view type 3) for counted, egg and locked gifts. It picks a template by
     * countType and then lets the lock type replace it.
     */
    public class GiftCountViewHolder extends MessageViewHolder {
        public GiftCountViewHolder(View itemView) {
            super(itemView);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void applyStyle() {
            Rect padding = BadgeStyle.getPadding(layoutInfo);
            bubbleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            Drawable border = BadgeStyle.createBorderDrawable(layoutInfo);
            if (border != null) {
                bubbleView.setBackground(border);
            } else {
                int resId = BadgeStyle.getBackgroundRes(layoutInfo);
                bubbleView.setBackgroundResource(resId);
            }
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            contentView.setBackground(null);
            contentView.setTag(null);
            contentView.setPadding(0, 0, 0, 0);
            contentView.setTag(null);
            contentView.setSingleLine(false);
            contentView.setEllipsize(null);
            contentView.setTextSize(13.0F);
            if (Build.VERSION.SDK_INT >= 23) {
                contentView.setBreakStrategy(0);
            }
        }

        /**
         * Collects name, receiver image, gift name, value and count from gift or star content. Any
         * other content gets empty strings, count 1 and value 0.
         */
        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            boolean isGift = messageContent instanceof GiftMsgContent;
            String giftName;
            int value;
            int isRecharge;
            int giftCount;
            int countType;
            String name;
            String receiverImage;
            if (isGift) {
                GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                name = giftMsgContent.getName();
                receiverImage = giftMsgContent.getParam1();
                giftName = giftMsgContent.getParam2();
                int giftKValue = giftMsgContent.mGiftKValue;
                // value is the count times the per-gift value: 4 gifts at 25 give 100.
                value = giftMsgContent.getGiftCount() * giftKValue;
                countType = giftMsgContent.mCountType;
                if (!giftMsgContent.isGradeGift()) {
                    giftCount = giftMsgContent.getGiftCount();
                } else {
                    int gradeCount = giftMsgContent.getGradeCount();
                    int singleCount = giftMsgContent.getGiftCount();
                    giftCount = singleCount * gradeCount;
                }
                isRecharge = 0;
            } else if (messageContent instanceof StarMsgContent) {
                StarMsgContent starMsgContent = (StarMsgContent) messageContent;
                name = starMsgContent.getMyName();
                receiverImage = starMsgContent.getParam1();
                giftName = starMsgContent.getParam2();
                int star;
                // A star field that does not parse counts as 0, so value becomes 0.
                try {
                    star = Integer.parseInt(starMsgContent.getStar());
                } catch (Exception e) {
                    StringDecoder.decode("", "");
                    e.getMessage();
                    star = 0;
                }
                value = starMsgContent.getGiftCount() * star;
                isRecharge = starMsgContent.getIsRecharge() == 1 ? 1 : 0;
                if (starMsgContent.isGradeGift()) {
                    int gradeCount = starMsgContent.getGradeCount();
                    giftCount = starMsgContent.getGiftCount() * gradeCount;
                } else {
                    giftCount = starMsgContent.getGiftCount();
                }
                // Star messages always use count type 260, which then chooses between the recharge
                // template and the normal star template.
                countType = 260;
            } else if (!(messageContent instanceof GiftDiamondMsgContent)) {
                isRecharge = 0;
                giftCount = 1;
                countType = 0;
                value = 0;
                giftName = "";
                name = "";
                receiverImage = "";
            } else {
                GiftMsgContent giftMsgContent = (GiftDiamondMsgContent) messageContent;
                name = giftMsgContent.getName();
                receiverImage = giftMsgContent.getParam1();
                giftName = giftMsgContent.getParam2();
                int giftKValue = giftMsgContent.mGiftKValue;
                value = giftMsgContent.getGiftCount() * giftKValue;
                countType = giftMsgContent.mCountType;
                if (!giftMsgContent.isGradeGift()) {
                    giftCount = giftMsgContent.getGiftCount();
                } else {
                    int gradeCount = giftMsgContent.getGradeCount();
                    int singleCount = giftMsgContent.getGiftCount();
                    giftCount = singleCount * gradeCount;
                }
                isRecharge = 0;
            }
            String text;
            // The labeled block gives text a value exactly once. Each matched case breaks out of
            // countText; non-gift content in cases 265 and 272 to 274, and any unknown type, falls
            // through to an empty text. Count type 512 picks one of two gift templates by whether
            // the receiver is the current user.
            countText: {
                if (countType != 512) {
                    switch (countType) {
                        case 257:
                            text = ResourceHelper.getInstance().getFormattedString(R.string.ccvvxx, name, giftName, value, name,
                                    giftCount);
                            break countText;
                        case 258:
                            text = ResourceHelper.getInstance().getFormattedString(R.string.ccvvyy, name, giftName, value,
                                    giftCount);
                            break countText;
                        case 259:
                            text = ResourceHelper.getInstance().getFormattedString(R.string.ccvvuu, name, giftName, value,
                                    giftCount);
                            break countText;
                        case 260:
                            if (isRecharge != 0) {
                                text = ResourceHelper.getInstance().getFormattedString(R.string.hhwwzz, name, value);
                                break countText;
                            }
                            text = ResourceHelper.getInstance().getFormattedString(R.string.hhwwyy, name, value, giftCount);
                            break countText;
                        case 261:
                        case 263:
                            text = ResourceHelper.getInstance().getFormattedString(R.string.aammii, name);
                            break countText;
                        case 262:
                            text = ResourceHelper.getInstance().getFormattedString(R.string.aammjj, name);
                            break countText;
                        case 264:
                            // Count types 264 and 265 show the gold amount when it parses;
                            // otherwise value keeps the count times per-gift value.
                            if (isGift) {
                                String gold = ((GiftMsgContent) messageContent).getGold();
                                try {
                                    value = Integer.parseInt(gold);
                                } catch (Exception e) {
                                    StringDecoder.decode("", "");
                                    e.getMessage();
                                }
                            }
                            text = ResourceHelper.getInstance().getFormattedString(R.string.ccvvww, name, giftName, value, name,
                                    giftCount);
                            break countText;
                        case 265:
                            if (isGift) {
                                GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                                String gold = giftMsgContent.getGold();
                                try {
                                    value = Integer.parseInt(gold);
                                } catch (Exception e) {
                                    StringDecoder.decode("", "");
                                    e.getMessage();
                                }
                                String eggGiftName = giftMsgContent.getParam2();
                                String eggName = giftMsgContent.getEggName();
                                text = ResourceHelper.getInstance().getFormattedString(R.string.ccvvvv, name, eggName, giftCount,
                                        eggGiftName, value, name);
                                break countText;
                            }
                            break;
                        default:
                            switch (countType) {
                                case 272:
                                    if (isGift) {
                                        GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                                        String eggGiftName = giftMsgContent.getParam2();
                                        String eggName = giftMsgContent.getEggName();
                                        int expAdd = giftMsgContent.getExpAdd();
                                        text = ResourceHelper.getInstance().getFormattedString(R.string.ppgg, name, eggName,
                                                giftCount, eggGiftName, expAdd);
                                        break countText;
                                    }
                                    break;
                                case 273:
                                    if (isGift) {
                                        GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                                        text = ResourceHelper.getInstance()
                                                .getFormattedString(R.string.hhqqqq, giftMsgContent.getName(),
                                                giftMsgContent.getGiftCount(), giftMsgContent.getEggName());
                                        break countText;
                                    }
                                    break;
                                case 274:
                                    if (isGift) {
                                        GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                                        value = giftMsgContent.mGiftKValue;
                                        text = ResourceHelper.getInstance()
                                                .getFormattedString(R.string.ccggee, giftMsgContent.getName(), 1,
                                                giftMsgContent.getParam2(), giftMsgContent.getGradeCount(), value);
                                        break countText;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                    text = "";
                } else if (isGift) {
                    if (TextUtils.equals(((GiftMsgContent) messageContent).getrUid(), UserManager.instance.getUserId())) {
                        text = ResourceHelper.getInstance().getFormattedString(R.string.eellmm, name, giftCount, giftName, name);
                    } else {
                        text = ResourceHelper.getInstance().getFormattedString(R.string.eellnn, name, giftCount, giftName, name);
                    }
                } else {
                    text = "";
                }
            }
            // The lock type replaces whatever the count type produced, checked in this order: new
            // user, gold, code 41, magic, then named gifts. Example: a gold-lock gift with gold
            // "300" shows eessww with 300.
            if (isGift) {
                GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                int lockType = giftMsgContent.getLockType();
                if (Product.isNewUserLock(lockType)) {
                    int newUserGiftStep = giftMsgContent.getNewUserGiftStep();
                    if (newUserGiftStep == 1) {
                        text = ResourceHelper.getInstance().getFormattedString(R.string.eesszz, name, giftName);
                    } else {
                        text = ResourceHelper.getInstance().getFormattedString(R.string.eessyy, name, giftName);
                    }
                } else if (Product.isGoldLock(lockType)) {
                    try {
                        value = Integer.parseInt(giftMsgContent.getGold());
                    } catch (Exception e) {
                        StringDecoder.decode("", "");
                    }
                    text = ResourceHelper.getInstance().getFormattedString(R.string.eessww, name, giftName, value);
                } else if (Product.isCode41(lockType)) {
                    // A grade count of 0 or less is shown as 1.
                    int gradeCount = giftMsgContent.getGradeCount() <= 0 ? 1 : giftMsgContent.getGradeCount();
                    text = ResourceHelper.getInstance().getFormattedString(R.string.eessxx, name, giftName,
                            TextHelper.concatIntString(gradeCount, ""), giftMsgContent.getGold());
                } else if (Product.isMagicLock(lockType)) {
                    try {
                        value = Integer.parseInt(giftMsgContent.getGold());
                    } catch (Exception e) {
                        StringDecoder.decode("", "");
                    }
                    text = ResourceHelper.getInstance().getFormattedString(R.string.bbaall, name, giftName,
                            TextHelper.concatIntString(value, ""));
                } else if (giftMsgContent.isNaming() && !TextUtils.isEmpty(giftMsgContent.getNamingUid())) {
                    try {
                        value = Integer.parseInt(giftMsgContent.getGold());
                    } catch (Exception e) {
                        StringDecoder.decode("", "");
                    }
                    int gradeCount = giftMsgContent.getGradeCount() <= 0 ? 1 : giftMsgContent.getGradeCount();
                    text = ResourceHelper.getInstance()
                            .getFormattedString(R.string.eezzqq, name, giftName, String.valueOf(gradeCount),
                            TextHelper.concatIntString(value, ""), giftMsgContent.getNamingName());
                }
            }
            // Count type 273 colors the whole text with one span and skips the name-and-icon
            // builder. Every other type cuts name.length() characters off the front and rebuilds
            // the line through appendContent, which adds the name back in rank color.
            if (countType == 273) {
                int color = ResourceHelper.getInstance().getColor(R.color.ggzz);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), 18);
                contentView.setAppText(builder);
            } else {
                String secondString = text.substring(name.length());
                ChatMessageListController.this.appendContent(contentView, (BaseContent) messageContent, secondString,
                        name, textColorValue, receiverImage, StringDecoder.decode("", ""),
                        ChatMessageListController.legionIconSize);
            }
        }
    }

    /**
     * Default text row, used for view types 1 and 19 and any type without its own holder. It shows
     * one colored line whose wording depends on the message class, with optional follow and gift
     * icons.
     */
    public class MessageTextViewHolder extends MessageViewHolder {
        /** The bubble's style and the view it lives in, as the bubble background loader reads them. */
        public Badge getStyleType() {
            return layoutInfo;
        }

        public View getOuter() {
            return itemView;
        }

        /**
         * Name and text of the latest binding, written only by the branches that assign them.
         */
        public String userName;
        public String messageText;
        public BitmapSafeImageView followIcon;
        public LabelImageView giftIcon;

        public MessageTextViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            followIcon = (BitmapSafeImageView) itemView.findViewById(R.id.follow_btn);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            giftIcon = (LabelImageView) itemView.findViewById(R.id.ccccpp);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void applyStyle() {
            Rect padding = BadgeStyle.getPadding(layoutInfo);
            // Example: a root 1080 px wide with 24 px padding on each side and badge padding of 30
            // + 30 gives 1080 - 48 - 60 = 972. maxWidth then takes off 19 dp and 14 dp in pixels
            // for whichever icons the badge flags show.
            int width = contentRoot.getWidth() - contentRoot.getPaddingStart() - contentRoot.getPaddingEnd()
                    - padding.left - padding.right;
            boolean[] iconVisibility = BadgeStyle.getFlags(layoutInfo);
            int maxWidth = width - ((iconVisibility[0] ? DisplayUtils.dpToPx(19.0F) : 0)
                    + (iconVisibility[1] ? DisplayUtils.dpToPx(14.0F) : 0));
            boolean showFollowIcon = BadgeStyle.getFlags(layoutInfo)[0];
            boolean showGiftIcon = BadgeStyle.getFlags(layoutInfo)[1];
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            // Background priority: a remote chat bubble, then the artifact frame (skipped on slow
            // devices), then a border drawable, then a background resource. The remote loads
            // receive this holder through ChatImageLoadListener.
            if (!TextUtils.isEmpty(layoutInfo.iconUrl)) {
                CommonsSDK.loadChatBubble(layoutInfo.iconUrl, new ChatImageLoadListener(this));
            } else if (layoutInfo.selected && !ChatUtils.slowDevice) {
                CommonsSDK.loadChatBubble(layoutInfo.label, new ChatImageLoadListener(this));
            } else {
                Drawable border = BadgeStyle.createBorderDrawable(layoutInfo);
                if (border != null) {
                    bubbleView.setBackground(border);
                } else {
                    int resId = BadgeStyle.getBackgroundRes(layoutInfo);
                    bubbleView.setBackgroundResource(resId);
                }
            }
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            bubbleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            followIcon.setVisibility(showFollowIcon ? View.VISIBLE : View.GONE);
            giftIcon.setVisibility(showGiftIcon ? View.VISIBLE : View.GONE);
            contentView.setTextSize(13.0F);
            contentView.setBackground(null);
            contentView.setPadding(0, 0, 0, 0);
            contentView.setTag(null);
            contentView.setSingleLine(false);
            contentView.setEllipsize(null);
            // The max width keeps the text from running under the follow and gift icons when they
            // are visible.
            contentView.setMaxWidth(maxWidth);
            if (Build.VERSION.SDK_INT >= 23) {
                contentView.setBreakStrategy(0);
            }
        }

        /**
         * Chooses the wording by message class. A branch either builds a sender line (colored name
         * with icons) or, through setColoredText, a single-color line without icons. A class that
         * no branch names hides the whole bubble.
         */
        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof ChatMsgContent) {
                ChatMsgContent chatMsgContent = (ChatMsgContent) messageContent;
                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView, chatMsgContent,
                        chatMsgContent.getMessage(), chatMsgContent.getName(), textColorValue);
            } else {
                boolean isFollow = messageContent instanceof FollowActressMsgContent;
                int showText = 0;
                if (isFollow) {
                    FollowActressMsgContent followMsgContent = (FollowActressMsgContent) messageContent;
                    // When the viewer is the followed user (or an id is empty) and sType does not
                    // match, the short aaoorr text is used and showText is set. Otherwise aaoott
                    // is built with the followed name. A matching sType switches to ddxxww. Only
                    // the aaoorr case and the matching sType are drawn.
                    if (!TextUtils.isEmpty(ChatMessageListController.this.currentUserId)
                            && !TextUtils.isEmpty(followMsgContent.getFuid())) {
                        if (!ChatMessageListController.this.currentUserId.equalsIgnoreCase(followMsgContent.getFuid())
                                || TextUtils.equals(followMsgContent.getsType(), StringDecoder.decode("", ""))) {
                            this.userName = followMsgContent.getName();
                            messageText = ResourceHelper.getInstance().getFormattedString(R.string.aaoott,
                                    followMsgContent.getFName());
                        } else {
                            this.userName = followMsgContent.getName();
                            messageText = ResourceHelper.getInstance().getString(R.string.aaoorr);
                            showText = 1;
                        }
                    } else {
                        this.userName = followMsgContent.getName();
                        messageText = ResourceHelper.getInstance().getString(R.string.aaoorr);
                        showText = 1;
                    }
                    if (TextUtils.equals(followMsgContent.getsType(), StringDecoder.decode("", ""))) {
                        this.userName = followMsgContent.getName();
                        messageText = ResourceHelper.getInstance().getString(R.string.ddxxww);
                    }
                    if (showText != 0 || TextUtils.equals(followMsgContent.getsType(), StringDecoder.decode("", ""))) {
                        ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                followMsgContent, messageText, followMsgContent.getName(), textColorValue);
                    }
                } else if (messageContent instanceof PraiseCountMsgContent) {
                    PraiseCountMsgContent praiseCountMsgContent = (PraiseCountMsgContent) messageContent;
                    // Counts from the host (isbozhu 1) show only the count text; other counts
                    // start with the sender's colored name.
                    if (praiseCountMsgContent.getIsbozhu() == 1) {
                        setColoredText(messageText = ResourceHelper.getInstance().getFormattedString(R.string.aappmm,
                                praiseCountMsgContent.getCount()), textColorValue);
                    } else {
                        this.userName = praiseCountMsgContent.getName();
                        String text = messageText = ResourceHelper.getInstance().getFormattedString(R.string.aappoo,
                                praiseCountMsgContent.getCount());
                        ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                praiseCountMsgContent, text, praiseCountMsgContent.getName(), textColorValue);
                    }
                } else if (messageContent instanceof GuestCountMsgContent) {
                    GuestCountMsgContent guestCountMsgContent = (GuestCountMsgContent) messageContent;
                    setColoredText(messageText = ResourceHelper.getInstance().getFormattedString(R.string.aappss,
                            guestCountMsgContent.getCount()), textColorValue);
                } else if (messageContent instanceof ShareVideoMsgContent) {
                    ShareVideoMsgContent shareVideoMsgContent = (ShareVideoMsgContent) messageContent;
                    if (!shareVideoMsgContent.getIsGuideButton()) {
                        // A gold value that does not parse stays 0, which picks the template
                        // without gold. The text is cut after the name so that appendNameText can
                        // add the name back in rank color.
                        int gold = 0;
                        try {
                            gold = Integer.parseInt(shareVideoMsgContent.getGold());
                        } catch (Exception e) {}
                        if (gold > 0) {
                            messageText = ResourceHelper.getInstance().getFormattedString(R.string.iiuujj,
                                    shareVideoMsgContent.getMyName(), gold);
                        } else {
                            messageText = ResourceHelper.getInstance().getFormattedString(R.string.iiuuhh,
                                    shareVideoMsgContent.getMyName());
                        }
                        String text = messageText.substring(shareVideoMsgContent.getMyName().length());
                        ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                shareVideoMsgContent, text, shareVideoMsgContent.getMyName(), textColorValue);
                    } else {
                        // Guide-button shares make the bubble a button that posts through
                        // BusPostClickListener. The text is the localized message for error code
                        // 2, or hhkkcc when that is empty.
                        bubbleView.setClickable(true);
                        followIcon.setImageResource(R.drawable.eessvv);
                        bubbleView.setOnClickListener(new BusPostClickListener(this));
                        String errInfo = ErrorCodes.getLocalizedErrorMessage(2);
                        if (TextUtils.isEmpty(errInfo)) {
                            errInfo = ResourceHelper.getInstance().getString(R.string.hhkkcc);
                        }
                        messageText = errInfo;
                        setColoredText(errInfo, textColorValue);
                        StringDecoder.decode("", "");
                        new ContentValues();
                    }
                } else {
                    // Gift text is built in layers: the base gift template, then the receiver form
                    // for vcall gifts, then the banner form, and finally a lock-type template.
                    // Every lock template except the last one starts with the sender name and is
                    // cut after it, because the builder below prepends the name itself.
                    boolean isGift = messageContent instanceof GiftMsgContent;
                    String imageUrl = "";
                    if (isGift) {
                        GiftMsgContent giftMsgContent = (GiftMsgContent) messageContent;
                        String receiverImage = giftMsgContent.getParam1();
                        String text = ResourceHelper.getInstance().getFormattedString(R.string.hhhhmm, giftMsgContent.getParam2());
                        if (ChatMessageListController.isVcallGift(ChatMessageListController.this, giftMsgContent)
                                && !TextUtils.isEmpty(giftMsgContent.getrName())) {
                            text = ResourceHelper.getInstance().getFormattedString(R.string.hhhhqq, giftMsgContent.getParam2(),
                                    giftMsgContent.getrName());
                        }
                        // When shouldShowBanner agrees, the text shows the grade count with a
                        // fixed quantity of 1 in place of the plain gift text.
                        if (GiftOverlay.shouldShowBanner(giftMsgContent.getAnimationType(),
                                giftMsgContent.getGradeCount(), ChatMessageListController.this.isGuestMode, false)) {
                            text = ResourceHelper.getInstance().getFormattedString(R.string.ccggdd, 1, giftMsgContent.getParam2(),
                                    giftMsgContent.getGradeCount());
                        }
                        int lockType = giftMsgContent.getLockType();
                        String senderName;
                        if (giftMsgContent.getName() == null) {
                            senderName = "";
                        } else {
                            senderName = giftMsgContent.getName();
                        }
                        if (Product.isNewUserLock(lockType)) {
                            text = ResourceHelper.getInstance().getFormattedString(R.string.eessmm, senderName,
                                    giftMsgContent.getParam2()).substring(senderName.length());
                        } else if (Product.isMagicLock(lockType)) {
                            text = ResourceHelper.getInstance().getFormattedString(R.string.bbaakk, senderName,
                                    giftMsgContent.getParam2()).substring(senderName.length());
                        } else if (Product.isGoldLock(lockType)) {
                            text = ResourceHelper.getInstance().getFormattedString(R.string.eesskk, senderName,
                                    giftMsgContent.getParam2()).substring(senderName.length());
                        } else if (giftMsgContent.isNaming() && !TextUtils.isEmpty(giftMsgContent.getNamingUid())) {
                            int gradeCount = giftMsgContent.getGradeCount() <= 0 ? 1 : giftMsgContent.getGradeCount();
                            text = ResourceHelper.getInstance()
                                    .getFormattedString(R.string.eezzpp, senderName, giftMsgContent.getParam2(),
                                    String.valueOf(gradeCount), giftMsgContent.getNamingName())
                                    .substring(senderName.length());
                        } else if (Product.isCode41(lockType)) {
                            int gradeCount = giftMsgContent.getGradeCount() <= 0 ? 1 : giftMsgContent.getGradeCount();
                            text = ResourceHelper.getInstance().getFormattedString(R.string.eessll, senderName,
                                    giftMsgContent.getParam2(), TextHelper.concatIntString(gradeCount, ""))
                                    .substring(senderName.length());
                        } else if (Product.isUpgradeLock(lockType)
                                && giftMsgContent.getUid().equals(UserManager.instance.getUserId())
                                && giftMsgContent.getUpGradeGiftInfo() != null) {
                            // Only the sender's own upgradeable gift with upgrade info shows
                            // progress. At max level the gift image and iinnmm are used. Below it
                            // the remaining count is target minus current, for example 10 - 7 = 3,
                            // shown with the next level's name.
                            LMUpGradeGiftMsgContentInfo upGradeGiftInfo = giftMsgContent.getUpGradeGiftInfo();
                            int giftCount;
                            if (giftMsgContent.isGradeGift()) {
                                int gradeCount = giftMsgContent.getGradeCount();
                                giftCount = giftMsgContent.getGiftCount() * gradeCount;
                            } else {
                                giftCount = giftMsgContent.getGiftCount();
                            }
                            String upgradeText;
                            if (upGradeGiftInfo.level == upGradeGiftInfo.maxLevel) {
                                imageUrl = giftMsgContent.getGiftImage();
                                upgradeText = ResourceHelper.getInstance().getFormattedString(R.string.iinnmm, senderName,
                                        giftMsgContent.getParam2(), giftCount, giftMsgContent.getParam2());
                            } else {
                                int remaining = upGradeGiftInfo.targetCount - upGradeGiftInfo.currentCount;
                                imageUrl = upGradeGiftInfo.levelImage;
                                upgradeText = ResourceHelper.getInstance().getFormattedString(R.string.iinnnn, senderName,
                                        giftMsgContent.getParam2(), giftCount, remaining, upGradeGiftInfo.nextLevelName);
                            }
                            text = upgradeText.substring(senderName.length());
                        } else if (Product.isTransformLock(lockType)) {
                            String giftName = giftMsgContent.getParam2();
                            int outCount = giftMsgContent.getOutCnt() <= 0 ? 1 : giftMsgContent.getOutCnt();
                            text = ResourceHelper.getInstance().getFormattedString(R.string.aaeeoo, senderName,
                                    giftMsgContent.getOriginGiftName(), giftName, outCount).substring(senderName.length());
                        } else if (Product.isSpecialCode(lockType)) {
                            // This template does not begin with the sender name, so nothing is cut
                            // from it.
                            text = ResourceHelper.getInstance().getFormattedString(R.string.iihhnn,
                                    giftMsgContent.getOriginGiftName(), giftMsgContent.getParam2());
                        }
                        // A non-empty imageUrl, set only in the upgrade branch, sends the line
                        // through bindNameAndTags so that image is added on the right; otherwise
                        // appendContent places only the receiver image on the left.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ChatMessageListController.bindNameAndTags(ChatMessageListController.this, contentView,
                                    giftMsgContent, text, giftMsgContent.getName(), textColorValue, receiverImage,
                                    StringDecoder.decode("", ""), imageUrl, StringDecoder.decode("", ""),
                                    ChatMessageListController.legionIconSize);
                        } else {
                            ChatMessageListController.this.appendContent(contentView, giftMsgContent, text,
                                    giftMsgContent.getName(), textColorValue, receiverImage, StringDecoder.decode("", ""),
                                    ChatMessageListController.legionIconSize);
                        }
                    } else if (messageContent instanceof JoinChatroomMsgContent) {
                        // Join lines for non-admins are checked in this order: special msgType 81,
                        // message type 1, nearby, authType 1 and 11, the anchor's random welcome,
                        // guest, new user, and finally the default. Admin joiners get one of two
                        // fixed texts.
                        JoinChatroomMsgContent joinMsgContent = (JoinChatroomMsgContent) messageContent;
                        this.userName = joinMsgContent.getName();
                        int messageType = joinMsgContent.getMessageType();
                        BaseContent.CommonData commonData = joinMsgContent.getCommonData();
                        int authType = RoomInfo.getMessageType(commonData);
                        boolean specialJoin = commonData.msgType == 81;
                        if (joinMsgContent.getAdmin() != 2 && joinMsgContent.getAdmin() != 1) {
                            if (specialJoin) {
                                String text = messageText = ResourceHelper.getInstance().getString(R.string.aaaarr);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            } else if (messageType == 1) {
                                // Message type 1 colors the whole text, recolors the first
                                // occurrence of the name with a fixed parsed color, and adds only
                                // the grade icon.
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.ffddnn, this.userName);
                                SpannableStringBuilder builder = new SpannableStringBuilder(messageText);
                                int nameStart = builder.toString().indexOf(this.userName);
                                builder.setSpan(new ForegroundColorSpan(textColorValue), 0, messageText.length(), 18);
                                if (nameStart != -1) {
                                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",
                                            ""))), nameStart, this.userName.length() + nameStart, 18);
                                }
                                contentView.setAppText(builder);
                                ChatMessageListController controller = ChatMessageListController.this;
                                ColorCycleTextView textView = contentView;
                                if (textView != null) {
                                    controller.appendIcon(textView, controller.getGradeValue(joinMsgContent));
                                }
                            } else if (joinMsgContent.getIs_nearby() == 1) {
                                String text;
                                if (ChatMessageListController.this.isAnchor) {
                                    text = ResourceHelper.getInstance().getFormattedString(R.string.ccppnn, this.userName);
                                } else {
                                    text = ResourceHelper.getInstance().getFormattedString(R.string.ccppoo, this.userName);
                                }
                                messageText = text;
                                setColoredText(text, textColorValue);
                                // Nearby joins get a fixed icon drawable after the single-color
                                // text, not the sender's level icon.
                                ChatMessageListController.this.appendIcon(contentView, R.drawable.ddddxx);
                            } else if (authType == 1) {
                                String text = messageText = ResourceHelper.getInstance().getString(R.string.ccmmff);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            } else if (authType == 11) {
                                String text = messageText = ResourceHelper.getInstance().getString(R.string.ccmmgg);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            } else if (UserManager.instance.getUser().hasWelcomeTip()
                                    && UserManager.instance.getUser().isWelcomeTipEnabled()
                                    && ChatMessageListController.this.isAnchor) {
                                // Math.random() is in [0, 1), so index is 0, 1 or 2. Example: 0.7
                                // times 3 gives 2. The guard falls back to showText, which is 0 in
                                // this branch.
                                double random = Math.random();
                                int[] textIds = ChatMessageListController.randomTextIds;
                                int index = (int) (random * textIds.length);
                                int textId = textIds[index <= 2 && index >= 0 ? index : showText];
                                String text = messageText = ResourceHelper.getInstance().getString(textId);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            } else if (joinMsgContent.isGuest()) {
                                if (ChatMessageListController.this.isAnchor) {
                                    messageText = ResourceHelper.getInstance().getString(R.string.ccppxx);
                                } else {
                                    messageText = ResourceHelper.getInstance().getString(R.string.ccppww);
                                }
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, messageText, joinMsgContent.getName(), textColorValue);
                            } else if (joinMsgContent.isNewUser()) {
                                String text = messageText = StringDecoder.decode("", "")
                                        + ResourceHelper.getInstance().getFormattedString(R.string.ffddoo, this.userName);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            } else {
                                String text = messageText = ResourceHelper.getInstance().getString(R.string.ccppmm);
                                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                        joinMsgContent, text, joinMsgContent.getName(), textColorValue);
                            }
                        } else {
                            if (joinMsgContent.getAdmin() == 2) {
                                messageText = ResourceHelper.getInstance().getString(R.string.iivv);
                            } else {
                                messageText = ResourceHelper.getInstance().getString(R.string.iiii);
                            }
                            ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                    joinMsgContent, messageText, joinMsgContent.getName(), textColorValue);
                        }
                    } else if (messageContent instanceof ForbidSpeakMsgContent) {
                        ForbidSpeakMsgContent forbidMsgContent = (ForbidSpeakMsgContent) messageContent;
                        // Room removal texts depend on role: role 1 names only the user, role 2
                        // adds the artifact name when there is one, and any other role names the
                        // admin.
                        if (forbidMsgContent.getIsRemoveRoom() == 1) {
                            if (forbidMsgContent.getRole() == 1) {
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.mmgg,
                                        forbidMsgContent.getName());
                            } else if (forbidMsgContent.getRole() == 2) {
                                if (!TextUtils.isEmpty(forbidMsgContent.getArtifactName())) {
                                    String artifactName = LocalizedInfo.pickLocalized(forbidMsgContent.getArtifactName());
                                    messageText = ResourceHelper.getInstance().getFormattedString(R.string.mmii,
                                            forbidMsgContent.getName(), artifactName, forbidMsgContent.getAdminName());
                                } else {
                                    messageText = ResourceHelper.getInstance().getFormattedString(R.string.mmhh,
                                            forbidMsgContent.getName(), forbidMsgContent.getAdminName());
                                }
                            } else {
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.mmhh,
                                        forbidMsgContent.getName(), forbidMsgContent.getAdminName());
                            }
                            setColoredText(messageText, textColorValue);
                        } else if (forbidMsgContent.getForbid() == 1) {
                            if (forbidMsgContent.getRole() == 1) {
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.jjqq,
                                        forbidMsgContent.getName());
                            } else {
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.jjrr,
                                        forbidMsgContent.getName(), forbidMsgContent.getAdminName());
                            }
                            setColoredText(messageText, textColorValue);
                        }
                    } else if (messageContent instanceof AnnounceMsgContent) {
                        AnnounceMsgContent announceMsgContent = (AnnounceMsgContent) messageContent;
                        // Supported announcements show their content as is. Two other announcement
                        // types build a mention of the current user and replace icon markers with
                        // drawable spans.
                        if (announceMsgContent.isSupportType()) {
                            setColoredText(announceMsgContent.getContent(), textColorValue);
                        } else if (!TextUtils.isEmpty(announceMsgContent.getType())
                                && announceMsgContent.getType().equals(StringDecoder.decode("", ""))) {
                            String tail = ResourceHelper.getInstance().getString(R.string.ffaayy);
                            // The mention is built from a fixed prefix, the nickname and a space
                            // only when the nickname does not already start with a fixed prefix;
                            // otherwise the local imageUrl is used.
                            String mention = !UserManager.instance.getUser().nickname.startsWith(StringDecoder.decode("", ""))
                                    ? androidx.appcompat.widget.c_2.p(new StringBuilder()
                                    .append(StringDecoder.decode("", "")), UserManager.instance.getUser().nickname, " ")
                                    : imageUrl;
                            String text = ResourceHelper.getInstance().getFormattedString(R.string.ddzzcc, mention) + tail;
                            SpannableStringBuilder builder = new SpannableStringBuilder(text);
                            // Each of the three marker tags from ChatEffectConfigs is handed to
                            // replaceTagWithSpan with its index in the text and its own drawable.
                            String firstTag = ChatEffectConfigs.firstIconTag;
                            int firstIndex = text.indexOf(firstTag);
                            UiHelper.replaceTagWithSpan(firstTag, firstIndex, builder,
                                    new CenteredImageSpan(AppRuntime.application, R.drawable.ffffpp), firstIndex, 17);
                            String secondTag = ChatEffectConfigs.secondIconTag;
                            int secondIndex = text.indexOf(secondTag);
                            UiHelper.replaceTagWithSpan(secondTag, secondIndex, builder,
                                    new CenteredImageSpan(AppRuntime.application, R.drawable.ffffqq), secondIndex, 17);
                            String thirdTag = ChatEffectConfigs.thirdIconTag;
                            int thirdIndex = text.indexOf(thirdTag);
                            UiHelper.replaceTagWithSpan(thirdTag, thirdIndex, builder,
                                    new CenteredImageSpan(AppRuntime.application, R.drawable.ffffrr), thirdIndex, 17);
                            setColoredSequence(builder, textColorValue);
                        } else if (!TextUtils.isEmpty(announceMsgContent.getType())
                                && announceMsgContent.getType().equals(StringDecoder.decode("", ""))) {
                            String tail = ResourceHelper.getInstance().getString(R.string.ffaapp);
                            String mention = !UserManager.instance.getUser().nickname.startsWith(StringDecoder.decode("", ""))
                                    ? androidx.appcompat.widget.c_2.p(new StringBuilder()
                                    .append(StringDecoder.decode("", "")), UserManager.instance.getUser().nickname, " ")
                                    : imageUrl;
                            String text = ResourceHelper.getInstance().getFormattedString(R.string.ddzzcc, mention) + tail;
                            SpannableStringBuilder builder = new SpannableStringBuilder(text);
                            String linkTag = ChatEffectConfigs.linkIconTag;
                            int linkIndex = text.indexOf(linkTag);
                            UiHelper.replaceTagWithSpan(linkTag, linkIndex, builder,
                                    new CenteredImageSpan(AppRuntime.application, R.drawable.aaiitt), linkIndex, 17);
                            setColoredSequence(builder, textColorValue);
                        }
                    } else if (messageContent instanceof SystemMsgContent) {
                        SystemMsgContent systemMsgContent = (SystemMsgContent) messageContent;
                        // Texts that contain the rank marker get a medal for ranks 1 to 3 in its
                        // place, or lose the marker for other ranks, and are then colored in full.
                        // A failure to set the color span is caught and printed.
                        if (systemMsgContent.getMessage().contains(StringDecoder.decode("", ""))) {
                            String message = systemMsgContent.getMessage();
                            int rank = systemMsgContent.getRank();
                            int color = textColorValue;
                            String rankTag = StringDecoder.decode("", "");
                            SpannableStringBuilder builder = new SpannableStringBuilder(message);
                            int tagIndex = message.toString().indexOf(rankTag);
                            CenteredImageSpan rankSpan = rank != 1
                                    ? rank != 2 ? rank != 3 ? null
                                    : new CenteredImageSpan(AppRuntime.application, R.drawable.eezznn)
                                    : new CenteredImageSpan(AppRuntime.application, R.drawable.eezzmm)
                                    : new CenteredImageSpan(AppRuntime.application, R.drawable.eezzll);
                            if (rankSpan != null) {
                                UiHelper.replaceTagWithSpan(rankTag, tagIndex, builder, rankSpan, tagIndex, 17);
                            } else {
                                builder.replace(tagIndex, rankTag.length() + tagIndex, "");
                            }
                            try {
                                builder.setSpan(new ForegroundColorSpan(color), 0, message.length(), 18);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            contentView.setAppText(builder);
                        } else {
                            setColoredText(systemMsgContent.getMessage(), textColorValue);
                        }
                    } else if (messageContent instanceof AnnounceTextMsgContent) {
                        setColoredSequence(((AnnounceTextMsgContent) messageContent).getText(), textColorValue);
                    } else if (messageContent instanceof BoxCommenLayerMsgContent) {
                        BoxCommenLayerMsgContent boxMsgContent = (BoxCommenLayerMsgContent) messageContent;
                        if (!TextUtils.isEmpty(boxMsgContent.msgContent)) {
                            setColoredText(boxMsgContent.msgContent, ResourceHelper.getInstance().getColor(R.color.uull));
                        }
                    } else if (messageContent instanceof PraiseMsgContent) {
                        PraiseMsgContent praiseMsgContent = (PraiseMsgContent) messageContent;
                        // The praise color code picks the icon: codes 1 to 3 and 5 to 14 select a
                        // mipmap, and 4 or any other value keeps aayy. The icon is wrapped as a
                        // resource URI and loaded as the line's left image at smallIconSize.
                        String text = ResourceHelper.getInstance().getString(R.string.ddqqqq) + StringDecoder.decode("", "");
                        ImageUtils.FrescoScheme scheme = ImageUtils.FrescoScheme.RES;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder uriBuilder = builder.append(MediaUtils.getPackageName2())
                                .append(StringDecoder.decode("", ""));
                        int color = praiseMsgContent.getColor();
                        int iconRes = R.mipmap.aayy;
                        switch (color) {
                            case 1:
                                iconRes = R.mipmap.aavv;
                                break;
                            case 2:
                                iconRes = R.mipmap.aaww;
                                break;
                            case 3:
                                iconRes = R.mipmap.aaxx;
                                break;
                            case 4:
                                break;
                            case 5:
                                iconRes = R.mipmap.aazz;
                                break;
                            case 6:
                                iconRes = R.mipmap.bbaa;
                                break;
                            case 7:
                                iconRes = R.mipmap.bbbb;
                                break;
                            case 8:
                                iconRes = R.mipmap.bbcc;
                                break;
                            case 9:
                                iconRes = R.mipmap.ww;
                                break;
                            case 10:
                                iconRes = R.mipmap.kk;
                                break;
                            case 11:
                                iconRes = R.mipmap.ll;
                                break;
                            case 12:
                                iconRes = R.mipmap.mm;
                                break;
                            case 13:
                                iconRes = R.mipmap.nn;
                                break;
                            case 14:
                                iconRes = R.mipmap.oo;
                                break;
                            default:
                                break;
                        }
                        String iconUri = scheme.wrap(uriBuilder.append(iconRes).toString());
                        ChatMessageListController.this.appendContent(contentView, praiseMsgContent, text,
                                praiseMsgContent.getName(), textColorValue, iconUri, StringDecoder.decode("", ""),
                                ChatMessageListController.smallIconSize);
                    } else if (messageContent instanceof PetTipMessage) {
                        PetTipMessage petTipMessage = (PetTipMessage) messageContent;
                        if (petTipMessage != null) {
                            String text = ResourceHelper.getInstance().getFormattedString(R.string.bbvvxx,
                                    petTipMessage.getHoney_num());
                            try {
                                // The pet level is copied into commonData.level so that the grade
                                // icon shows it. Any exception, including a level that does not
                                // parse, skips the whole line.
                                petTipMessage.getCommonData().level = Long.valueOf(petTipMessage.getLevel());
                                ImageUtils.FrescoScheme scheme = ImageUtils.FrescoScheme.RES;
                                String iconUri = scheme.wrap(MediaUtils.getPackageName2() + StringDecoder.decode("", "") + "");
                                ChatMessageListController.this.appendContent(contentView, petTipMessage, text,
                                        petTipMessage.getNickname(), textColorValue, iconUri, StringDecoder.decode("", ""),
                                        ChatMessageListController.smallIconSize);
                            } catch (Exception e) {}
                        }
                    } else if (messageContent instanceof ActressAskFollowerMsgContent) {
                        ActressAskFollowerMsgContent askMsgContent = (ActressAskFollowerMsgContent) messageContent;
                        // Clickable ask-follower rows make the bubble a follow button with one
                        // icon; the others disable the click and show a different icon.
                        if (askMsgContent.clickable) {
                            bubbleView.setClickable(true);
                            followIcon.setImageResource(R.drawable.ddttnn);
                            bubbleView.setOnClickListener(new AskFollowerClickListener(this, askMsgContent));
                            StringDecoder.decode("", "");
                            new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(0));
                        } else {
                            bubbleView.setClickable(false);
                            followIcon.setImageResource(R.drawable.bbkkss);
                        }
                        messageText = ResourceHelper.getInstance().getString(R.string.oooo);
                        setColoredText(messageText + " " + askMsgContent.getName(), textColorValue);
                    } else if (messageContent instanceof LiveStatMsgContent) {
                        setColoredText(((LiveStatMsgContent) messageContent).toDescString(),
                                ResourceHelper.getInstance().getColor(R.color.vvmm));
                    } else if (messageContent instanceof GlobalForbidMsgContent) {
                        setColoredText(messageText = ((GlobalForbidMsgContent) messageContent).sForbidContent,
                                textColorValue);
                    } else if (messageContent instanceof AdminForbidMsgContent) {
                        AdminForbidMsgContent adminForbidMsgContent = (AdminForbidMsgContent) messageContent;
                        // The banned user sees a personal text, which names the admin for role 0.
                        // Everyone else sees the banned user's name, plus the admin for role 0.
                        if (UserManager.instance.getUserId().equals(adminForbidMsgContent.getForbidUid())) {
                            if (adminForbidMsgContent.getRole() == 0) {
                                messageText = ResourceHelper.getInstance().getFormattedString(R.string.eeyyjj,
                                        adminForbidMsgContent.getAdminName());
                            } else {
                                messageText = ResourceHelper.getInstance().getString(R.string.eeyykk);
                            }
                        } else if (adminForbidMsgContent.getRole() == 0) {
                            messageText = ResourceHelper.getInstance().getFormattedString(R.string.hhoo,
                                    adminForbidMsgContent.getForbidName(), adminForbidMsgContent.getAdminName());
                        } else {
                            messageText = ResourceHelper.getInstance().getFormattedString(R.string.jjzz,
                                    adminForbidMsgContent.getForbidName());
                        }
                        setColoredText(messageText, textColorValue);
                    } else if (messageContent instanceof StarMsgContent) {
                        StarMsgContent starMsgContent = (StarMsgContent) messageContent;
                        String receiverImage = starMsgContent.getParam1();
                        String defaultText = ResourceHelper.getInstance().getFormattedString(R.string.hhhhmm,
                                starMsgContent.getParam2());
                        String text = ChatMessageListController.isVcallGift(ChatMessageListController.this, starMsgContent)
                                && !TextUtils.isEmpty(starMsgContent.getrName())
                                ? ResourceHelper.getInstance().getFormattedString(R.string.hhhhqq, starMsgContent.getParam2(),
                                starMsgContent.getrName()) : defaultText;
                        ChatMessageListController.this.appendContent(contentView, starMsgContent, text,
                                starMsgContent.getMyName(), textColorValue, receiverImage, StringDecoder.decode("", ""),
                                ChatMessageListController.legionIconSize);
                    } else if (messageContent instanceof MaskGameRewardMsgContent) {
                        bindMaskGameReward((MaskGameRewardMsgContent) messageContent);
                    } else if (messageContent instanceof FollowActressServerMsgContent) {
                        FollowActressServerMsgContent followServerMsgContent = (FollowActressServerMsgContent) messageContent;
                        this.userName = followServerMsgContent.getName();
                        if (followServerMsgContent.getType() == 1) {
                            messageText = ResourceHelper.getInstance().getString(R.string.aaoopp);
                        } else {
                            messageText = ResourceHelper.getInstance().getString(R.string.aaooss);
                        }
                        ChatMessageListController.appendNameText(ChatMessageListController.this, contentView,
                                followServerMsgContent, messageText, followServerMsgContent.getName(), textColorValue);
                    } else if (messageContent instanceof RendaBexWinRewardContent) {
                        bindPkWinReward((RendaBexWinRewardContent) messageContent);
                    } else if (messageContent instanceof NewUserGiftMsgContent) {
                        NewUserGiftMsgContent newUserGiftMsgContent = (NewUserGiftMsgContent) messageContent;
                        this.userName = newUserGiftMsgContent.getName();
                        String text = messageText = ResourceHelper.getInstance().getString(R.string.ffeegg);
                        // The treasure-style name coloring is used here, so this line has no tag
                        // or rank icons, only the grade icon added next.
                        ChatMessageListController.setNameWithColor(ChatMessageListController.this, contentView,
                                newUserGiftMsgContent, this.userName, text, textColorValue, false);
                        ChatMessageListController controller = ChatMessageListController.this;
                        ColorCycleTextView textView = contentView;
                        if (textView != null) {
                            controller.appendIcon(textView, controller.getGradeValue(newUserGiftMsgContent));
                        }
                    } else if (messageContent instanceof TreasureboxMsgContent) {
                        bindTreasureBox((TreasureboxMsgContent) messageContent);
                    } else if (messageContent instanceof NewUserJoinMsgContent) {
                        setColoredText(((NewUserJoinMsgContent) messageContent).getContent(), textColorValue);
                    } else if (messageContent instanceof PKMsgFailTipContent) {
                        bindPkFailTip((PKMsgFailTipContent) messageContent);
                    } else if (messageContent instanceof SuperLuckyMsg) {
                        bindSuperLucky((SuperLuckyMsg) messageContent);
                    } else if (messageContent instanceof EasterEggsMsgContent) {
                        bindEasterEgg((EasterEggsMsgContent) messageContent);
                    } else if (messageContent instanceof ArtifactNotdellMessageContent) {
                        bindArtifactNotSell((ArtifactNotdellMessageContent) messageContent);
                    } else if (messageContent instanceof PetLuckMsgContent) {
                        bindPetLuck((PetLuckMsgContent) messageContent);
                    } else if (messageContent instanceof LMOBSMsgContent) {
                        bindObsMsg((LMOBSMsgContent) messageContent);
                    } else if (messageContent instanceof BeameMoticonsMsgContent) {
                        bindBeameMoticons((BeameMoticonsMsgContent) messageContent);
                    } else {
                        // Unknown classes end here and the bubble is hidden.
                        hideItem();
                    }
                }
            }
        }

        /**
         * Clears the text so a recycled view shows nothing of the previous line, and hides the
         * bubble.
         */
        public final void hideItem() {
            contentView.setAppText("");
            bubbleView.setVisibility(View.GONE);
        }

        /**
         * Types 1, 3, 6 and 9 each have a host text with the diamond count and a viewer text
         * without it.
         */
        public final void bindPkWinReward(RendaBexWinRewardContent content) {
            int type = content.type;
            if (type == 1) {
                messageText = content.getBozhuMe()
                        ? ResourceHelper.getInstance().getFormattedString(R.string.ggccqq,
                        TextHelper.appendLongAndString(new StringBuilder(), content.diamonds, ""))
                        : ResourceHelper.getInstance().getString(R.string.ggbbxx);
            } else if (type == 3) {
                messageText = content.getBozhuMe()
                        ? ResourceHelper.getInstance().getFormattedString(R.string.ggccrr,
                        TextHelper.appendLongAndString(new StringBuilder(), content.diamonds, ""))
                        : ResourceHelper.getInstance().getString(R.string.ggbbyy);
            } else if (type == 6) {
                messageText = content.getBozhuMe()
                        ? ResourceHelper.getInstance().getFormattedString(R.string.ggccss,
                        TextHelper.appendLongAndString(new StringBuilder(), content.diamonds, ""))
                        : ResourceHelper.getInstance().getString(R.string.ggbbzz);
            } else if (type == 9) {
                messageText = content.getBozhuMe()
                        ? ResourceHelper.getInstance().getFormattedString(R.string.ggcctt,
                        TextHelper.appendLongAndString(new StringBuilder(), content.diamonds, ""))
                        : ResourceHelper.getInstance().getString(R.string.ggccaa);
            }
            setColoredText(messageText, textColorValue);
        }

        /**
         * The fail tip's own text is set first; a gift image, when there is one, then fills a
         * fixed marker in it.
         */
        public final void bindPkFailTip(PKMsgFailTipContent content) {
            contentView.setTextColor(textColorValue);
            contentView.setAppText(content.getText());
            if (!TextUtils.isEmpty(content.getGift_image())) {
                ChatMessageListController.appendImageAtTag(ChatMessageListController.this, contentView,
                        content.getGift_image(), ChatMessageListController.legionIconSize, StringDecoder.decode("", ""));
            }
        }

        public final void bindArtifactNotSell(ArtifactNotdellMessageContent content) {
            setColoredText(ResourceHelper.getInstance().getFormattedString(R.string.ookk, content.getUname()), textColorValue);
        }

        public final void bindObsMsg(LMOBSMsgContent content) {
            if (content != null) {
                String textMsg = content.getTextMsg();
                if (!TextUtils.isEmpty(textMsg)) {
                    setColoredText(textMsg, textColorValue);
                }
            }
        }

        /**
         * The reward type chooses the reward name (1, 2, 3). Content types 1 to 3 use fixed
         * templates with the user name, and any other type uses the reward template with value and
         * name. A name-tail light, when present, is added as a tappable image that opens the
         * light's dialog.
         */
        public final void bindMaskGameReward(final MaskGameRewardMsgContent content) {
            String rewardName = StringDecoder.decode("", "");
            int rewardType = content.getRewardType();
            if (rewardType == 1) {
                rewardName = ResourceHelper.getInstance().getString(R.string.ccccii);
            } else if (rewardType == 2) {
                rewardName = ResourceHelper.getInstance().getString(R.string.ccccll);
            } else if (rewardType == 3) {
                rewardName = ResourceHelper.getInstance().getString(R.string.ccccjj);
            }
            int contentType = content.getContentType();
            setColoredText(contentType != 1
                    ? contentType != 2
                    ? contentType != 3
                    ? ResourceHelper.getInstance().getFormattedString(R.string.cccckk, content.getUname(),
                    "" + content.getRewardValue(), rewardName)
                    : ResourceHelper.getInstance().getFormattedString(R.string.aammss, content.getUname())
                    : ResourceHelper.getInstance().getFormattedString(R.string.aammrr, content.getUname())
                    : ResourceHelper.getInstance().getFormattedString(R.string.aammqq, content.getUname()), textColorValue);
            ArrayList list = new ArrayList<>();
            ChatMessageListController controller = ChatMessageListController.this;
            ColorCycleTextView textView = contentView;
            String uname = content.getUname();
            if (controller.appendNameTailLight(content, textView, uname)) {
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        SafeDialog dialog = NameTailLightBean.createDialog(ChatMessageListController.this.activity,
                                content.getNameTailLightBean());
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                };
                list.add(new SpanPiece(content.getNameTailLightBean().lightText, StringDecoder.decode("", ""),
                        ChatMessageListController.legionIconSize, clickSpan));
            }
            ChatMessageListController.this.loadSpanImages(contentView, list);
        }

        /**
         * The pet luck text is colored in full, then the gift image is loaded into a fixed marker
         * in it.
         */
        public final void bindPetLuck(PetLuckMsgContent content) {
            String uName = content.getUName();
            String giftName = content.getGiftName();
            content.getGoodsImg();
            String goodsName = content.getGoodsName();
            String giftImage = content.getGiftImage();
            String text = ResourceHelper.getInstance().getFormattedString(R.string.ffvvii, uName, giftName, goodsName);
            int color = textColorValue;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), 18);
            contentView.setAppText(builder);
            ChatMessageListController.appendImageAtTag(ChatMessageListController.this, contentView, giftImage,
                    ChatMessageListController.legionIconSize, StringDecoder.decode("", ""));
        }

        /**
         * Replaces the message's common data with a new one that holds only the level. The grade
         * icon therefore shows that level, and no tag, VIP or nobility data is left to draw.
         */
        public final void bindBeameMoticons(BeameMoticonsMsgContent content) {
            if (content != null) {
                BaseContent.CommonData commonData = new BaseContent.CommonData();
                commonData.level = content.getLevel();
                content.setCommonData(commonData);
                ChatMessageListController.bindNameAndTags(ChatMessageListController.this, contentView, content,
                        StringDecoder.decode("", ""), content.getNickname(), textColorValue, content.getImg(),
                        StringDecoder.decode("", ""), "", "", ChatMessageListController.legionIconSize);
            }
        }

        /**
         * Only combo easter eggs draw a line; other easter eggs leave the view as it was.
         */
        public final void bindEasterEgg(EasterEggsMsgContent content) {
            if (content.isGiftCombo()) {
                setColoredText(ResourceHelper.getInstance().getFormattedString(R.string.ccffzz, content.getsName(),
                        content.getGiftName()), textColorValue);
            }
        }

        /**
         * Only reward type 1 draws a line, showing the user, the gift and the reward power.
         */
        public final void bindSuperLucky(SuperLuckyMsg msg) {
            if (msg.getRewardType() == 1) {
                setColoredText(messageText = ResourceHelper.getInstance().getFormattedString(R.string.hhuupp, msg.getUname(),
                        msg.getGiftName(), "" + msg.getRewardPower()), textColorValue);
            }
        }

        /**
         * Scene type 3 shows the anchor their level, or shows viewers the host's name. Other
         * scenes show the sender's name and a fixed text.
         */
        public final void bindTreasureBox(TreasureboxMsgContent content) {
            if (content.sceneType == 3) {
                if (ChatMessageListController.this.isAnchor) {
                    messageText = ResourceHelper.getInstance().getFormattedString(R.string.eeuuuu,
                            TextHelper.appendLongAndString(new StringBuilder(), content.anchorLevel, ""));
                } else {
                    messageText = ResourceHelper.getInstance().getFormattedString(R.string.eeuutt,
                            ChatMessageListController.this.giftContext.hostName);
                }
                setColoredText(messageText, textColorValue);
            } else {
                String text = messageText = ResourceHelper.getInstance().getString(R.string.rrcc);
                ChatMessageListController.setNameWithColor(ChatMessageListController.this, contentView, content,
                        content.senderNickName, text, textColorValue, false);
            }
        }

        /**
         * Colors the entire sequence in one span; any spans already in the sequence stay, and the
         * color span covers all of it.
         */
        public final void setColoredSequence(CharSequence sequence, int color) {
            SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
            builder.setSpan(new ForegroundColorSpan(color), 0, sequence.length(), 18);
            contentView.setAppText(builder);
        }

        public final void setColoredText(String text, int color) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), 18);
            contentView.setAppText(builder);
        }
    }

    /**
     * Row for joins marked as received first and for notify messages (view type 9), each with a
     * logo image.
     */
    public class ChatEventViewHolder extends MessageViewHolder {
        public LabelImageView logoView;

        public ChatEventViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            logoView = (LabelImageView) itemView.findViewById(R.id.cczzqq);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            LabelImageView giftIconView = (LabelImageView) itemView.findViewById(R.id.ccccpp);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof JoinChatroomMsgContent) {
                JoinChatroomMsgContent joinMessage = (JoinChatroomMsgContent) messageContent;
                if (!TextUtils.isEmpty(joinMessage.getLogo())) {
                    logoView.loadImageWithListener(joinMessage.getLogo(), R.drawable.aawwnn, null);
                }
                String showContent = ResourceHelper.getInstance().getFormattedString(R.string.ffeepp, joinMessage.getName());
                bubbleView.setOnClickListener(this);
                SpannableStringBuilder builder = new SpannableStringBuilder(showContent);
                // The name is found together with a fixed prefix. name.length() + 1 characters
                // from that match are colored, and when no match is found the text is shown plain.
                int beginIndex = showContent.indexOf(StringDecoder.decode("", "") + joinMessage.getName());
                if (beginIndex >= 0) {
                    builder.setSpan(new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.gguu)),
                            beginIndex, beginIndex + joinMessage.getName().length() + 1, 18);
                    contentView.setAppText(builder);
                } else {
                    contentView.setAppText(showContent);
                }
            } else if (messageContent instanceof TelneVelNotifyMsgContent) {
                TelneVelNotifyMsgContent telneVelNotifyMsgContent = (TelneVelNotifyMsgContent) messageContent;
                if (telneVelNotifyMsgContent != null) {
                    String username = telneVelNotifyMsgContent.getUserName();
                    String content = ResourceHelper.getInstance().getFormattedString(R.string.aaiiii, username);
                    logoView.setImageResource(R.drawable.aaooxx);
                    contentView.setAppText(content);
                    bubbleView.setOnClickListener(this);
                }
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Bound for BlankMessageContent (view type 2). Both methods are empty, so nothing is styled or
     * drawn.
     */
    public class EmptyViewHolder extends MessageViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void applyStyle() {}

        @Override
        public void bindContent(MessageContent messageContent) {}
    }

    /**
     * Row for voice interaction messages (view type 5). bindContent does not call super, so no
     * badge is applied. The user level is clamped into 1 to 200 before it becomes the level icon.
     */
    public class AudioInteractViewHolder extends MessageViewHolder {
        public ColorCycleTextView nameView;
        public ServerImageView voiceView;

        public AudioInteractViewHolder(View itemView) {
            super(itemView);
            nameView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            voiceView = (ServerImageView) itemView.findViewById(R.id.hhhhss);
            itemView.setBackgroundResource(R.drawable.xxhh);
            nameView.setOnClickListener(this);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            if (messageContent != null && messageContent instanceof AudioInteractMsgContent) {
                AudioInteractMsgContent audioMsgContent = (AudioInteractMsgContent) messageContent;
                ChatMessageListController.this.setNameAndContent(audioMsgContent, nameView, audioMsgContent.getUname(), "",
                        R.color.ddaa);
                ChatMessageListController controller = ChatMessageListController.this;
                ColorCycleTextView textView = nameView;
                int userLevel = audioMsgContent.getUserLevel();
                if (textView != null) {
                    controller.appendIcon(textView, (int) Math.min(Math.max(userLevel, 1L), 200L));
                }
                voiceView.showImageMode(audioMsgContent.getResultUrl(), 0);
            }
        }

        @Override
        public void applyStyle() {}
    }

    /**
     * Row for guide, task and system prompts (view type 4): an icon, a title that serves as the
     * button label, an arrow and a text. Each message class chooses these and wires actionView.
     */
    public class GuideMessageViewHolder extends MessageViewHolder {
        public static final int STYLE_NONE = 0;
        /** The adapter's view type of the guide messages (MessageAdapter.getItemViewType). */
        public static final int VIEW_TYPE = 4;
        public static final int v1 = VIEW_TYPE;
        public int titleColor;
        public int titleSize;
        public View actionView;
        public LMTextView titleView;
        public BitmapSafeImageView iconView;
        public BitmapSafeImageView arrowView;
        /** The action button, its label and the message text, under the names the click handlers use. */
        public View followIconView;
        public View actionButton;
        public View clickableView;
        public LMTextView actionLabel;
        public ColorCycleTextView messageView;

        public GuideMessageViewHolder(View itemView) {
            super(itemView);
            contentView = (ColorCycleTextView) itemView.findViewById(R.id.ffggoo);
            actionView = itemView.findViewById(R.id.ddxxaa);
            titleView = (LMTextView) itemView.findViewById(R.id.ffggmm);
            iconView = (BitmapSafeImageView) itemView.findViewById(R.id.cczzqq);
            arrowView = (BitmapSafeImageView) itemView.findViewById(R.id.ccuuuu);
            // The aliases refer to the same views, so a change made through one name shows through
            // the others.
            followIconView = actionButton = clickableView = actionView;
            actionLabel = titleView;
            messageView = contentView;
        }

        public ChatMessageListController getOuterAdapter() {
            return ChatMessageListController.this;
        }

        /**
         * Re-applies the shared guide look on every bind: the badge colors and text size for the
         * title, the background and padding, the visible action, and the arrow.
         */
        @Override
        public void applyStyle() {
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            titleColor = BadgeStyle.getTextColor(layoutInfo);
            titleSize = BadgeStyle.getTextSize(layoutInfo);
            Rect padding = BadgeStyle.getPadding(layoutInfo);
            bubbleView.setBackgroundResource(R.drawable.xxhh);
            bubbleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            actionView.setVisibility(View.VISIBLE);
            actionView.setBackgroundResource(BadgeStyle.getIconRes(layoutInfo));
            bubbleView.setClickable(true);
            bubbleView.setEnabled(true);
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextSize(titleSize);
            titleView.setTextColor(titleColor);
            if (layoutInfo.showIcon) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            this.arrowView.setVisibility(View.VISIBLE);
            AppCompatImageView arrow = this.arrowView;
            int type = layoutInfo.type;
            // Badge types 7 and 8 use the ddddww arrow, and every other type uses ddccdd.
            arrow.setImageResource(type != 7 && type != 8 ? R.drawable.ddccdd : R.drawable.ddddww);
            contentView.setVisibility(View.VISIBLE);
            contentView.setTextSize(13);
            contentView.setTextColor(textColorValue);
            if (Build.VERSION.SDK_INT >= 23) {
                contentView.setBreakStrategy(0);
            }
        }

        /**
         * Each branch sets icon, title and text and wires actionView as its message needs. Views a
         * branch does not touch keep what applyStyle set.
         */
        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof GuideFollowMsgContent) {
                GuideFollowMsgContent followMsgContent = (GuideFollowMsgContent) messageContent;
                String text = StringDecoder.decode("", "") + UserManager.instance.getUser().nickname
                        + StringDecoder.decode("", "") + followMsgContent.getText();
                ChatMessageListController.appendNameText(ChatMessageListController.this, contentView, followMsgContent,
                        text, followMsgContent.getName(), textColorValue);
                this.iconView.setImageResource(R.drawable.ddttnn);
                this.titleView.setAppText(R.string.bbyyxx);
                // The follow button hides once the user already follows, but its listener is
                // installed either way.
                this.actionView.setVisibility(!followMsgContent.isFollowed() ? View.VISIBLE : View.GONE);
                this.actionView.setOnClickListener(new GuideFollowClickListener(this, followMsgContent));
            } else if (messageContent instanceof BonusMsgContent) {
                BonusMsgContent bonusMsgContent = (BonusMsgContent) messageContent;
                this.iconView.setImageResource(R.drawable.ccppww);
                this.titleView.setAppText(R.string.hhqquu);
                String bonusText = ResourceHelper.getInstance().getFormattedString(R.string.aaffww,
                        bonusMsgContent.getUserNickname()).substring(bonusMsgContent.getUserNickname().length());
                ImageUtils.FrescoScheme scheme = ImageUtils.FrescoScheme.RES;
                String imageUri = scheme.wrap(MediaUtils.getPackageName2() + StringDecoder.decode("", "") + "");
                ChatMessageListController.this.appendContent(contentView, (BaseContent) this.content, bonusText,
                        bonusMsgContent.getUserNickname(), textColorValue, imageUri, StringDecoder.decode("", ""),
                        ChatMessageListController.legionIconSize);
                this.actionView.setOnClickListener(new BonusMsgClickListener(this, bonusMsgContent));
            } else if (messageContent instanceof BonusMsgContentNew) {
                BonusMsgContentNew bonusMsgContent = (BonusMsgContentNew) messageContent;
                this.iconView.setImageResource(R.drawable.ccppww);
                this.titleView.setAppText(R.string.hhqquu);
                String bonusText = ResourceHelper.getInstance().getFormattedString(R.string.aaffww,
                        bonusMsgContent.getUserNickname()).substring(bonusMsgContent.getUserNickname().length());
                ImageUtils.FrescoScheme scheme = ImageUtils.FrescoScheme.RES;
                String imageUri = scheme.wrap(MediaUtils.getPackageName2() + StringDecoder.decode("", "") + "");
                ChatMessageListController.this.appendContent(contentView, (BaseContent) this.content, bonusText,
                        bonusMsgContent.getUserNickname(), textColorValue, imageUri, StringDecoder.decode("", ""),
                        ChatMessageListController.legionIconSize);
                this.actionView.setOnClickListener(new BonusMsgNewClickListener(this, bonusMsgContent));
            } else if (messageContent instanceof GuessShareMsgContent) {
                GuessShareMsgContent guessShareMsgContent = (GuessShareMsgContent) messageContent;
                this.titleView.setAppText(R.string.iijjqq);
                if (!TextUtils.isEmpty(guessShareMsgContent.shareTxt)) {
                    contentView.setAppText(guessShareMsgContent.shareTxt);
                }
            } else if (messageContent instanceof SpanTextMsgContent) {
                SpanTextMsgContent spanTextMsgContent = (SpanTextMsgContent) messageContent;
                this.iconView.setImageResource(spanTextMsgContent.getBtnResource());
                this.titleView.setAppText(spanTextMsgContent.getBtnText());
                contentView.setAppText(spanTextMsgContent.getContent());
                bubbleView.setClickable(false);
                bubbleView.setEnabled(false);
                this.actionView.setOnClickListener(this);
                spanTextMsgContent.reportShow(ChatMessageListController.this.reportSource);
            } else if (messageContent instanceof GuideTextMsgContent) {
                GuideTextMsgContent guideTextMsgContent = (GuideTextMsgContent) messageContent;
                this.iconView.setImageResource(guideTextMsgContent.getStartImageResource());
                TextView title = this.titleView;
                if (title != null) {
                    title.setPadding(0, 0, 0, 0);
                }
                contentView.setVisibility(View.VISIBLE);
                this.titleView.setAppText(guideTextMsgContent.getBtnText());
                contentView.setAppText(guideTextMsgContent.getText());
                bubbleView.setClickable(false);
                bubbleView.setEnabled(false);
                this.actionView.setOnClickListener(this);
                guideTextMsgContent.reportShow(ChatMessageListController.this.reportSource);
            } else if (messageContent instanceof GetFansTagMsgContent) {
                GetFansTagMsgContent fansTagMsgContent = (GetFansTagMsgContent) messageContent;
                this.iconView.setImageResource(R.drawable.bbhhff);
                this.titleView.setAppText(R.string.bbsshh);
                this.actionView.setVisibility(View.VISIBLE);
                this.actionView.setOnClickListener(new GuideMessageClickListener(this));
                if (!TextUtils.isEmpty(fansTagMsgContent.content)) {
                    contentView.setAppText(fansTagMsgContent.content);
                }
            } else if (messageContent instanceof ManagerMsgContent) {
                ManagerMsgContent managerMsgContent = (ManagerMsgContent) messageContent;
                if (managerMsgContent.getType() == 1) {
                    // A super admin who named the current viewer sees the personal iitt text, and
                    // everyone else sees the admin's name. The action appears only on the named
                    // admin's own device.
                    String text = !ChatMessageListController.this.isAnchor && managerMsgContent.getIsSuper()
                            && managerMsgContent.getAdminUid().equalsIgnoreCase(UserManager.instance.getUserId())
                            ? ResourceHelper.getInstance().getString(R.string.iitt)
                            : ResourceHelper.getInstance().getFormattedString(R.string.iiqq, managerMsgContent.getAdminName());
                    bubbleView.setOnClickListener(ClickActionListener.SKIP_ACTION);
                    this.titleView.setAppText(R.string.hhggxx);
                    this.iconView.setImageResource(R.drawable.ddqqhh);
                    contentView.setAppText(text);
                    if (managerMsgContent.getAdminUid().equals(UserManager.instance.getUserId())) {
                        this.actionView.setVisibility(View.VISIBLE);
                        this.actionView.setOnClickListener(new app.dialog6.ClickDispatcher(this, managerMsgContent, 7));
                    } else {
                        this.actionView.setVisibility(View.GONE);
                    }
                }
            } else if (messageContent instanceof MagicRewardMsg) {
                MagicRewardMsg magicRewardMsg = (MagicRewardMsg) messageContent;
                if (magicRewardMsg != null) {
                    contentView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.cciiaa,
                            magicRewardMsg.getsName(), magicRewardMsg.getsGiftName(), magicRewardMsg.getrGiftName()));
                    this.actionView.setVisibility(!ChatMessageListController.this.isAnchor ? View.VISIBLE : View.GONE);
                    this.iconView.setImageResource(R.drawable.ccggkk);
                    this.titleView.setAppText(R.string.cchhzz);
                    this.actionView.setOnClickListener(new MagicRewardClickListener(this, magicRewardMsg));
                }
            } else if (messageContent instanceof PKAgainTipMessage) {
                PKAgainTipMessage tipMessage = (PKAgainTipMessage) messageContent;
                if (tipMessage != null) {
                    contentView.setAppText(tipMessage.getShowToMessageListText(ChatMessageListController.this.currentUserId));
                    this.actionView.setVisibility(View.GONE);
                }
            } else if (messageContent instanceof PKSuperScreenMessage) {
                PKSuperScreenMessage screenMessage = (PKSuperScreenMessage) messageContent;
                if (screenMessage != null) {
                    ChatMessageListController controller = ChatMessageListController.this;
                    String uid;
                    String name;
                    // The anchor uses their own id and nickname; viewers use currentUserId and the
                    // host name. Without room information the row returns before any text is set.
                    if (controller.isAnchor) {
                        uid = UserManager.instance.getUserId();
                        name = UserManager.instance.getUser().nickname;
                    } else {
                        GameItem room = controller.giftContext;
                        if (room == null) {
                            return;
                        }
                        uid = controller.currentUserId;
                        name = room.hostName;
                    }
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name)) {
                        contentView.setAppText(screenMessage.getChatText(uid, name));
                        this.actionView.setVisibility(View.GONE);
                    }
                }
            } else if (messageContent instanceof PKRidiculeMsgContent) {
                PKRidiculeMsgContent ridiculeMsgContent = (PKRidiculeMsgContent) messageContent;
                if (ridiculeMsgContent != null) {
                    ChatMessageListController controller = ChatMessageListController.this;
                    String uid;
                    String name;
                    if (controller.isAnchor) {
                        uid = UserManager.instance.getUserId();
                        name = UserManager.instance.getUser().nickname;
                    } else {
                        GameItem room = controller.giftContext;
                        if (room == null) {
                            return;
                        }
                        uid = controller.currentUserId;
                        name = room.hostName;
                    }
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name)) {
                        contentView.setAppText(ridiculeMsgContent.getChatText(uid, name));
                        // Only viewers for whom needShowBtn holds get the ridicule button; the
                        // icon is hidden to make room for it.
                        if (!ChatMessageListController.this.isAnchor && ridiculeMsgContent.needShowBtn(uid)) {
                            this.actionView.setVisibility(View.VISIBLE);
                            this.iconView.setVisibility(View.GONE);
                            this.titleView.setAppText(R.string.ggaatt);
                            this.actionView.setOnClickListener(new RidiculeClickListener(this));
                        } else {
                            this.actionView.setVisibility(View.GONE);
                        }
                        String ridiculeThumbnail = ridiculeMsgContent.getRidiculeThumbnail();
                        if (!TextUtils.isEmpty(ridiculeThumbnail)) {
                            ChatMessageListController.appendImageAtTag(ChatMessageListController.this, contentView,
                                    ridiculeThumbnail, ChatMessageListController.legionIconSize,
                                    StringDecoder.decode("", ""));
                        }
                    }
                }
            } else if (messageContent instanceof LiveBlindBoxBufferMsgContent) {
                LiveBlindBoxBufferMsgContent blindBoxMsgContent = (LiveBlindBoxBufferMsgContent) messageContent;
                String text = blindBoxMsgContent.getContent();
                contentView.setText(text);
                this.iconView.setImageResource(R.drawable.ddttmm);
                this.titleView.setAppText(R.string.hhkkoo);
                boolean host = blindBoxMsgContent.isHost();
                this.actionView.setVisibility(!host ? View.VISIBLE : View.GONE);
                this.actionView.setOnClickListener(new BlindBoxClickListener(this, blindBoxMsgContent));
            } else if (messageContent instanceof ChatUpLiveGuideMessage) {
                ChatUpLiveGuideMessage guideMessage = (ChatUpLiveGuideMessage) messageContent;
                if (guideMessage != null) {
                    contentView.setVisibility(View.VISIBLE);
                    this.actionView.setVisibility(View.VISIBLE);
                    this.titleView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    this.titleView.setAppText(guideMessage.content);
                    contentView.setAppText(R.string.ffbbtt);
                    this.iconView.setImageResource(R.drawable.eeqqdd);
                }
            } else if (messageContent instanceof EmbeddedGameWinningMsgContent) {
                EmbeddedGameWinningMsgContent winningMsgContent = (EmbeddedGameWinningMsgContent) messageContent;
                // Type 7 wins always show the action, and other wins show it only when the message
                // asks for it.
                if (!winningMsgContent.isShowButton() && winningMsgContent.getType() != 7) {
                    this.actionView.setVisibility(View.GONE);
                } else {
                    this.actionView.setVisibility(View.VISIBLE);
                }
                String text;
                if (winningMsgContent.getType() == 7) {
                    this.actionView.setVisibility(View.VISIBLE);
                    this.iconView.setImageResource(R.drawable.ccjjss);
                    this.titleView.setAppText(R.string.eewwgg);
                    text = ResourceHelper.getInstance().getFormattedString(R.string.eeooxx, winningMsgContent.getUser_name(),
                            winningMsgContent.getGift_name());
                } else {
                    this.iconView.setImageResource(R.drawable.ccjjss);
                    this.titleView.setAppText(R.string.cceeii);
                    text = !TextUtils.isEmpty(winningMsgContent.getPid())
                            ? ResourceHelper.getInstance()
                            .getFormattedString(R.string.iijjvv, winningMsgContent.getUser_name(),
                            Integer.valueOf(winningMsgContent.getGet_gold_number()), winningMsgContent.getGame_name())
                            : ResourceHelper.getInstance()
                            .getFormattedString(R.string.cceehh, winningMsgContent.getUser_name(),
                            Integer.valueOf(winningMsgContent.getGet_gold_number()), winningMsgContent.getGame_name());
                }
                contentView.setAppText(text);
                this.actionView.setOnClickListener(new app.dialog6.ClickDispatcher(this, winningMsgContent, 8));
            } else if (messageContent instanceof JoinChatroomMsgContent) {
                JoinChatroomMsgContent joinMsgContent = (JoinChatroomMsgContent) messageContent;
                if (joinMsgContent != null && joinMsgContent.getCommonData().msgType == 121) {
                    String text = ResourceHelper.getInstance().getString(R.string.cczzqq);
                    ChatMessageListController.appendNameText(ChatMessageListController.this, contentView, joinMsgContent,
                            text, joinMsgContent.getName(), textColorValue);
                    if (ChatMessageListController.this.isAnchor) {
                        this.actionView.setVisibility(View.VISIBLE);
                        this.iconView.setImageResource(R.drawable.aappkk);
                        this.titleView.setAppText(R.string.aaddee);
                        if (joinMsgContent.isCanClick()) {
                            this.actionView.setEnabled(true);
                        } else {
                            this.actionView.setEnabled(false);
                        }
                        this.actionView.setOnClickListener(new app.dialog6.ClickDispatcher(this, joinMsgContent, 10));
                    }
                }
            } else {
                // System control messages branch on their type. Basketball games read the game
                // name from the JSON extra, and a parse failure leaves the name empty. The two
                // gift-set types hand work to background tasks. All other types build a text from
                // the extra and load an image into a marker.
                boolean isSysmsg = messageContent instanceof SysmsgControlMsgContent;
                String gameName = "";
                if (isSysmsg) {
                    SysmsgControlMsgContent sysmsgContent = (SysmsgControlMsgContent) messageContent;
                    if (SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_BASKETBALL_GAME.getType() == sysmsgContent.getType()) {
                        this.iconView.setImageResource(R.drawable.ccbbtt);
                        this.titleView.setAppText(R.string.aaaamm);
                        try {
                            String extra = sysmsgContent.getExtra();
                            gameName = new JSONObject(extra).optString(StringDecoder.decode("", ""));
                        } catch (Exception e) {}
                        contentView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaaann, gameName));
                        arrowView.setVisibility(View.GONE);
                        this.actionView.setVisibility(sysmsgContent.isCanClick() ? View.VISIBLE : View.GONE);
                        this.actionView.setOnClickListener(new SysmsgControlClickListener(this, sysmsgContent));
                    } else if (SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_GIFT_SET_TIP_MESSAGE.getType()
                            == sysmsgContent.getType()) {
                        ThreadHandlers.post(new app.handlers.TaskRunnable(this, sysmsgContent, 29));
                        this.actionView.setVisibility(View.VISIBLE);
                        this.titleView.setAppText(R.string.cchhee);
                        this.actionView.setOnClickListener(new app.dialog6.ClickDispatcher(this, sysmsgContent, 9));
                    } else if (SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_GIFT_SET_REWARD_MESSAGE.getType()
                            == sysmsgContent.getType()) {
                        ThreadHandlers.post(new app.adapter.SwitchTask(this, sysmsgContent, 21));
                    } else {
                        try {
                            JSONObject json = new JSONObject(sysmsgContent.getExtra());
                            String content;
                            String buttonText;
                            if (sysmsgContent.getType()
                                    == SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_NAMING_GIFT_GET.getType()) {
                                content = ResourceHelper.getInstance()
                                        .getFormattedString(R.string.ccgggg,
                                        json.optString(StringDecoder.decode("", "")),
                                        StringDecoder.decode("", ""),
                                        json.optString(StringDecoder.decode("", "")));
                                buttonText = ResourceHelper.getInstance().getString(R.string.ccggff);
                            } else {
                                content = ResourceHelper.getInstance()
                                        .getFormattedString(R.string.ccggii, StringDecoder.decode("", ""),
                                        json.optString(StringDecoder.decode("", "")));
                                buttonText = ResourceHelper.getInstance().getString(R.string.ccgghh);
                            }
                            contentView.setAppText(content);
                            ChatMessageListController.appendImageAtTag(ChatMessageListController.this, contentView,
                                    json.optString(StringDecoder.decode("", "")),
                                    ChatMessageListController.legionIconSize,
                                    StringDecoder.decode("", ""));
                            this.titleView.setAppText(buttonText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        bubbleView.setOnClickListener(new app.adapter.ClickDispatcher(this, sysmsgContent, 5));
                    }
                } else if (messageContent instanceof AnchorAssistanceTaskMsgContent) {
                    AnchorAssistanceTaskMsgContent taskMsgContent = (AnchorAssistanceTaskMsgContent) messageContent;
                    contentView.setAppText(taskMsgContent.getContent());
                    if (taskMsgContent.isUplive()) {
                        VcallUtils.setTextFromId(R.string.ooqq, this.titleView);
                    } else {
                        VcallUtils.setTextFromId(R.string.ooss, this.titleView);
                    }
                    bubbleView.setOnClickListener(new DispatchClickListener(taskMsgContent, 4));
                    this.actionView.setOnClickListener(new AnchorAssistanceClickListener(this, taskMsgContent));
                } else if (messageContent instanceof AnchorLevelUpMsgContent) {
                    AnchorLevelUpMsgContent levelUpMsgContent = (AnchorLevelUpMsgContent) messageContent;
                    String text = ResourceHelper.getInstance()
                            .getFormattedString(R.string.mmaa, ChatMessageListController.this.giftContext.hostName,
                            TextHelper.appendLongAndString(new StringBuilder(), levelUpMsgContent.getAnchorLevelUpData().level, ""));
                    contentView.setAppText(text);
                    VcallUtils.setTextFromId(R.string.llzz, this.titleView);
                    this.iconView.setImageResource(R.drawable.ccggkk);
                    BeamTextureHelper.reportSimpleEvent(ChatMessageListController.this.reportSource, 12, 1, 2);
                } else if (messageContent instanceof PKMsgHostButtonContent) {
                    this.iconView.setImageResource(R.drawable.ccmmkk);
                    VcallUtils.setTextFromId(R.string.ccrrbb, this.titleView);
                } else if (messageContent instanceof NewBroadcasterGuideMsgContent) {
                    NewBroadcasterGuideMsgContent guideMsgContent = (NewBroadcasterGuideMsgContent) messageContent;
                    String action = guideMsgContent.getAction();
                    int actionIndex = -1;
                    // The hash code narrows the action and equals confirms it, giving actionIndex
                    // 0 to 2. No match leaves -1, and then no text or listener is set.
                    switch (action.hashCode()) {
                        case -1268958287:
                            if (action.equals(StringDecoder.decode("", ""))) {
                                actionIndex = 1;
                            }
                            break;
                        case 109400031:
                            if (action.equals(StringDecoder.decode("", ""))) {
                                actionIndex = 0;
                            }
                            break;
                        case 112903375:
                            if (action.equals(StringDecoder.decode("", ""))) {
                                actionIndex = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    if (actionIndex == 0) {
                        CharSequence text = guideMsgContent.getContent();
                        contentView.setText(text);
                        VcallUtils.setTextFromId(R.string.mmkk, this.titleView);
                        itemView.setOnClickListener(this);
                    } else if (actionIndex == 1) {
                        contentView.setText(guideMsgContent.getContent());
                        VcallUtils.setTextFromId(R.string.jjyy, this.titleView);
                        this.iconView.setImageResource(R.drawable.ddttnn);
                        itemView.setOnClickListener(new app.dispatch.ClickDispatcher(this, guideMsgContent, 8));
                    } else if (actionIndex == 2) {
                        CharSequence text = guideMsgContent.getContent();
                        contentView.setText(text);
                        VcallUtils.setTextFromId(R.string.pphh, this.titleView);
                        itemView.setOnClickListener(this);
                    }
                } else if (messageContent instanceof GuideSendGiftMsgContent) {
                    GuideSendGiftMsgContent sendGiftMsgContent = (GuideSendGiftMsgContent) messageContent;
                    this.iconView.setImageResource(R.drawable.ccggkk);
                    contentView.setAppText(sendGiftMsgContent.getContent());
                    VcallUtils.setTextFromId(R.string.hhhhnn, this.titleView);
                } else if (messageContent instanceof PKMsgSendGiftContent) {
                    PKMsgSendGiftContent sendGiftContent = (PKMsgSendGiftContent) messageContent;
                    this.iconView.setImageResource(R.drawable.ccggkk);
                    contentView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggddxx,
                            sendGiftContent.hostname));
                    VcallUtils.setTextFromId(R.string.hhhhnn, this.titleView);
                } else if (messageContent instanceof NormalStyleOneMsgContent) {
                    NormalStyleOneMsgContent styleOneMsgContent = (NormalStyleOneMsgContent) messageContent;
                    this.iconView.setImageResource(styleOneMsgContent.getStartImageResource());
                    contentView.setVisibility(View.VISIBLE);
                    this.titleView.setAppText(styleOneMsgContent.getBtnText());
                    contentView.setAppText(styleOneMsgContent.getText());
                    bubbleView.setClickable(false);
                    bubbleView.setEnabled(false);
                    this.actionView.setOnClickListener(this);
                    // For type 2 the extra is treated as the raffle gift, and the action is hidden
                    // for the anchor and for that gift's sender.
                    if (styleOneMsgContent.getType() == 2) {
                        String userId = UserManager.instance.getUserId();
                        GiftMsgContent raffleGiftMsg = (GiftMsgContent) styleOneMsgContent.getExtra();
                        if (ChatMessageListController.this.isAnchor || userId.equals(raffleGiftMsg.getUid())) {
                            this.actionView.setVisibility(View.GONE);
                        }
                    }
                } else if (messageContent instanceof PrivatePayLiveUpLiveMsgContent) {
                    PrivatePayLiveUpLiveMsgContent payLiveMsgContent = (PrivatePayLiveUpLiveMsgContent) messageContent;
                    contentView.setAppText(payLiveMsgContent.getContent());
                    this.titleView.setAppText(payLiveMsgContent.getButton());
                    bubbleView.setOnClickListener(new chat.ui2.ClickDispatcher(payLiveMsgContent, 9));
                    this.actionView.setOnClickListener(new PrivatePayLiveClickListener(this, payLiveMsgContent));
                } else if (messageContent instanceof PartyTaskPriceMsgContent) {
                    app.room.model.ItemInfo taskDoneInfo = ((PartyTaskPriceMsgContent) messageContent).getTaskDoneInfo();
                    if (taskDoneInfo != null) {
                        String desc = taskDoneInfo.desc;
                        contentView.setAppText(desc);
                        this.titleView.setAppText(taskDoneInfo.extra);
                        this.iconView.setImageResource(R.drawable.ccggkk);
                    }
                } else if (messageContent instanceof TravelWithYouMsgContent) {
                    TravelWithYouMsgContent travelMsgContent = (TravelWithYouMsgContent) messageContent;
                    this.titleView.setAppText(travelMsgContent.getBtnText());
                    contentView.setAppText(travelMsgContent.getText());
                    bubbleView.setClickable(false);
                    bubbleView.setEnabled(false);
                    this.actionView.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Row for messages that follow the display rule (view type 20): an icon with a single title
     * line, styled like the guide row but without body text.
     */
    public class StyleThreeViewHolder extends MessageViewHolder {
        public int titleColor;
        public int titleSize;
        public View actionView;
        public LMTextView titleView;
        public BitmapSafeImageView iconView;
        public BitmapSafeImageView arrowView;

        public StyleThreeViewHolder(View itemView) {
            super(itemView);
            actionView = itemView.findViewById(R.id.ddxxaa);
            titleView = (LMTextView) itemView.findViewById(R.id.ffggmm);
            iconView = (BitmapSafeImageView) itemView.findViewById(R.id.cczzqq);
            arrowView = (BitmapSafeImageView) itemView.findViewById(R.id.ccuuuu);
        }

        @Override
        public void applyStyle() {
            textColorValue = BadgeStyle.getBackgroundColor(layoutInfo);
            titleColor = BadgeStyle.getTextColor(layoutInfo);
            titleSize = BadgeStyle.getTextSize(layoutInfo);
            actionView.setVisibility(View.VISIBLE);
            actionView.setBackgroundResource(BadgeStyle.getIconRes(layoutInfo));
            bubbleView.setClickable(true);
            bubbleView.setEnabled(true);
            bubbleView.setOnClickListener(this);
            bubbleView.setOnLongClickListener(this);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextSize(titleSize);
            titleView.setTextColor(titleColor);
            iconView.setVisibility(View.VISIBLE);
            this.arrowView.setVisibility(View.VISIBLE);
            AppCompatImageView arrow = this.arrowView;
            int type = layoutInfo.type;
            arrow.setImageResource(type != 7 && type != 8 ? R.drawable.ddccdd : R.drawable.ddddww);
        }

        @Override
        public void bindContent(MessageContent messageContent) {
            super.bindContent(messageContent);
            if (messageContent instanceof NormalStyleThreeMsgContent) {
                NormalStyleThreeMsgContent styleThreeMsgContent = (NormalStyleThreeMsgContent) messageContent;
                iconView.setImageResource(styleThreeMsgContent.getStartImageResource());
                titleView.setAppText(styleThreeMsgContent.getText());
            } else if (messageContent instanceof ShareContentMessage) {
                iconView.setImageResource(R.drawable.eessvv);
                bubbleView.setClickable(true);
                bubbleView.setOnClickListener(new StyleThreeBusClickListener(this));
                String errInfo = ErrorCodes.getLocalizedErrorMessage(2);
                String text = TextUtils.isEmpty(errInfo) ? ResourceHelper.getInstance().getString(R.string.hhkkcc) : errInfo;
                titleView.setAppText(text);
            } else if (messageContent instanceof PKMsgPlayAgainContent) {
                iconView.setImageResource(R.drawable.eeeekk);
                String content = ResourceHelper.getInstance().getString(R.string.ffwwll);
                titleView.setAppText(content);
            } else if (messageContent instanceof GuideSpeakMsgContent) {
                GuideSpeakMsgContent guideSpeakMsgContent = (GuideSpeakMsgContent) messageContent;
                iconView.setImageResource(R.drawable.cckktt);
                titleView.setAppText(guideSpeakMsgContent.getContent());
            }
        }
    }

    /**
     * Holds the list that the controller changes directly. pinnedTask stays true until
     * resetRunnable runs, 20 s after the latest task message.
     */
    public class MessageAdapter extends RecyclerView.Adapter {
        public boolean pinnedTask;
        public List<MessageContent> messages = new ArrayList<>();
        public int addedCount = 0;
        public Runnable resetRunnable = new Runnable() {
            @Override
            public void run() {
                MessageAdapter.this.pinnedTask = false;
            }
        };

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Ordered rules where the first match wins. Example: an anchor's gift with count type 512
         * and no special lock gets 3. A non-anchor's star in room type 10 gets 7.
         */
        @Override
        public int getItemViewType(int position) {
            MessageContent item = messages.get(position);
            if (item instanceof BlankMessageContent) {
                return 2;
            }
            boolean isGift = item instanceof GiftMsgContent;
            if (isGift) {
                GiftMsgContent giftItem = (GiftMsgContent) item;
                if (Product.isUpgradeLock(giftItem.getLockType())) {
                    if (giftItem.getUpGradeGiftInfo() != null && giftItem.getUpGradeGiftInfo().showUpgradeStyle) {
                        return 17;
                    }
                    return 1;
                }
            }
            // Egg and special count types 264, 265, 272, 273 and 274 always use the counted gift
            // row (3), whoever is watching.
            if (isGift && ((GiftMsgContent) item).mCountType == 264) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 265) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 272) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 273) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 274) {
                return 3;
            }
            if (ChatMessageListController.this.isAnchor && isGift
                    && Product.isNewUserLock(((GiftMsgContent) item).getLockType())) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 275) {
                return 3;
            }
            if (isGift && ((GiftMsgContent) item).mCountType == 276) {
                return 1;
            }
            if (ChatMessageListController.this.isAnchor && isGift
                    && Product.isGoldLock(((GiftMsgContent) item).getLockType())) {
                return 3;
            }
            if (ChatMessageListController.this.isAnchor && isGift && ((GiftMsgContent) item).getLockType() == 38) {
                return 15;
            }
            ChatMessageListController controller = ChatMessageListController.this;
            if (controller.isAnchor && isGift && ((GiftMsgContent) item).mCountType == 512) {
                return 3;
            }
            if (controller.roomType == 10 && (isGift || item instanceof StarMsgContent)) {
                return 7;
            }
            if (isGift) {
                GiftMsgContent giftItem = (GiftMsgContent) item;
                // Ordinary gifts (animation other than 7000 and not vcall) use the counted row for
                // count types 257 to 259 and 261 to 263, and the text row otherwise. Vcall and
                // animation-7000 gifts fall through to the later rules.
                if (giftItem.getAnimationType() != 7000
                        && !ChatMessageListController.isVcallGift(ChatMessageListController.this, item)) {
                    switch (giftItem.mCountType) {
                        case 257:
                        case 258:
                        case 259:
                        case 261:
                        case 262:
                        case 263:
                            return 3;
                        default:
                            return 1;
                    }
                }
            }
            if (controller.isAnchor && item instanceof StarMsgContent
                    && !ChatMessageListController.isVcallGift(controller, item)) {
                return 3;
            }
            // Guide-type classes and the send-show and notice interfaces all map to 4
            // (GuideMessageViewHolder). Everything else is sorted among the single-purpose rows
            // and defaults to 1.
            if (!(item instanceof GuideTextMsgContent) && !(item instanceof SpanTextMsgContent)
                    && !(item instanceof GuessShareMsgContent) && !(item instanceof BonusMsgContent)
                    && !(item instanceof BonusMsgContentNew) && !(item instanceof GuideFollowMsgContent)
                    && !(item instanceof LiveBlindBoxBufferMsgContent) && !(item instanceof ManagerMsgContent)
                    && !(item instanceof GetFansTagMsgContent) && !(item instanceof MagicRewardMsg)
                    && !(item instanceof PKAgainTipMessage) && !(item instanceof PKSuperScreenMessage)
                    && !(item instanceof PKRidiculeMsgContent) && !(item instanceof ChatUpLiveGuideMessage)
                    && !(item instanceof EmbeddedGameWinningMsgContent)
                    && !(item instanceof SysmsgControlMsgContent)
                    && !(item instanceof AnchorAssistanceTaskMsgContent)
                    && !(item instanceof AnchorLevelUpMsgContent) && !(item instanceof PKMsgHostButtonContent)
                    && !(item instanceof NewBroadcasterGuideMsgContent)
                    && !(item instanceof GuideSendGiftMsgContent) && !(item instanceof PKMsgSendGiftContent)
                    && !(item instanceof PrivatePayLiveUpLiveMsgContent) && !(item instanceof MessageSendShowRule)
                    && !(item instanceof NoticeStyleMessage)) {
                boolean isJoin = item instanceof JoinChatroomMsgContent;
                if (isJoin) {
                    BaseContent joinItem = (JoinChatroomMsgContent) item;
                    if (joinItem.getCommonData() != null && joinItem.getCommonData().msgType == 121) {
                        return 4;
                    }
                }
                if (item instanceof AudioInteractMsgContent) {
                    return 5;
                }
                if (isJoin && ((JoinChatroomMsgContent) item).isReceiveFirst()
                        || item instanceof TelneVelNotifyMsgContent) {
                    return 9;
                }
                if (item instanceof ApolloTaskMsgContent) {
                    return 10;
                }
                if (item instanceof BankFlowRemindMsgContent) {
                    return 11;
                }
                boolean isGoldCard = item instanceof LMGoldCardBidMsgContent;
                if (isGoldCard) {
                    return 18;
                }
                if (item instanceof LMOBSMsgContent) {
                    return 19;
                }
                if (isGoldCard) {
                    return 18;
                }
                if (item instanceof MessageDisplayRule) {
                    return 20;
                }
                return 1;
            }
            return 4;
        }

        /**
         * Every holder created below is a MessageViewHolder, so the cast holds for any view type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MessageViewHolder) holder).bindContent(messages.get(position));
        }

        /**
         * Maps view types to holders: 2 empty, 3 counted gift, 4 guide, 5 voice, 7 gift image, 9
         * event, 10 task, 11 bank flow, 15 two-line gift, 17 upgrade gift, 18 gold card, 20 style
         * three. Type 1, type 19 and anything else get MessageTextViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                return new EmptyViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjrr, parent, false));
            } else if (viewType == 3) {
                return new GiftCountViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.aahhdd, parent, false));
            } else if (viewType == 4) {
                return new GuideMessageViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjjj, parent, false));
            } else if (viewType == 5) {
                return new AudioInteractViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.ggrr, parent, false));
            } else if (viewType == 7) {
                return new GiftImageViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.ggqq, parent, false));
            } else if (viewType == 9) {
                return new ChatEventViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjoo, parent, false), parent);
            } else if (viewType == 10) {
                return new ApolloTaskViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjhh, parent, false), parent);
            } else if (viewType == 11) {
                return new BankFlowViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjii, parent, false), parent);
            } else if (viewType == 15) {
                return new GiftTextViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjkk, parent, false));
            } else if (viewType == 17) {
                return new UpGradeGiftViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjqq, parent, false));
            } else if (viewType == 18) {
                return new GoldCardViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.bbjjww, parent, false), parent);
            } else if (viewType == 20) {
                return new StyleThreeViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjpp, parent, false));
            } else {
                return new MessageTextViewHolder(LayoutInflater.from(ChatMessageListController.this.activity)
                        .inflate(R.layout.jjll, parent, false), parent);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow((MessageViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow((MessageViewHolder) holder);
        }
    }

    /**
     * Empty interfaces; code that uses the provider or listener casts it to the LiveRoomFragment3
     * types before calling anything.
     */
    public interface ScrollStateListener {}

    public interface ActionListener {}

    public interface ChatActionListener extends ActionListener {}

    public interface UserListProvider {}
}
