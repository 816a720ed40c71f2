/*
 * Turns incoming chat-room messages into EvriNixItemBean display items and queues them on a
 * GiftOverlay, and also manages that overlay's lifetime. attach must succeed first: it creates the
 * overlay only for a live Activity with an animation layer, and most other public methods do
 * nothing, or return a fallback, while presenter is null. showMessage picks a branch by the
 * concrete message class, fills the bean from that message or from fixed blanks, then copies
 * dedupKey into comboKey and giftKey before enqueueing. roomInfo only decides whether an untyped
 * gift or star message gets the video-call type. release stops the handlers, players and popup
 * held by the overlay and clears its Activity reference.
 */
package gift.player;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import animation.LiveAnimView;

import app.assets.ResourceHelper;
import app.bootstrap.UrlUtils;
import app.format.TextHelper;
import app.gift.anim.LookupUtil;
import app.gift2.HandGiftView;
import app.gift6.GiftResourceLoader;
import app.welretra.Label;
import app.util2.ChatUtils;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.tallavik.immsgmodel.BirthdayAnimMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.GiftsFallMsgContent;
import com.tallavik.immsgmodel.GuardinMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.LiveTipsMsgContent;
import com.tallavik.immsgmodel.MonopolyDiceMsgContent;
import com.tallavik.immsgmodel.StarMsgContent;
import com.tallavik.immsgmodel.TreasureboxMsgContent;
import com.tallavik.immsgmodel.WarAnimMsgContent;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import evrinix.ChargeLauncherListener;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class GiftMessageDispatcher {

    /**
     * Overlay that receives every built item. It stays null until attach succeeds, and it remains
     * assigned after release, which only clears the overlay's activity.
     */
    public GiftOverlay presenter;
    /**
     * Supplies the current count that isVcallMode checks. It may stay null, in which case untyped
     * gift and star messages default to the common type.
     */
    public GiftOverlay.GiftActionListener roomInfo;

    public GiftMessageDispatcher() {

    }

    /**
     * Hands an already built item straight to the overlay queue, skipping all message conversion.
     * The item is dropped silently when attach has not created an overlay.
     */
    public void sendGift(EvriNixItemBean item) {
        if (presenter != null) {
            presenter.enqueueGift(item);
        }
    }

    /**
     * Only the ten message classes tested below produce an item; a null message, a missing overlay
     * or any other class returns with no effect. Each branch must either assign item or return,
     * because the shared tail at the end uses it unconditionally.
     */
    public void showMessage(MessageContent messageContent) {
        if (messageContent == null || presenter == null) return;

        EvriNixItemBean item;
        if (messageContent instanceof GiftMsgContent) {
            GiftMsgContent msg = (GiftMsgContent) messageContent;

            // A gift with no sender uid or no gold string is discarded before any field is read,
            // so the gold parse below never sees null.
            if (msg.getUid() == null || msg.getGold() == null) {
                return;
            }

            // A display value of 0 suppresses the gift entirely.
            if (msg.getDisplay() == 0) {
                return;
            }

            // A missing trans key is written back into the message object itself, which is later
            // stored in item.msgContent. Video-call rooms get VCALL, and all others get COMMON.
            if (ChatUtils.isEmpty(msg.getTrans())) {
                if (isVcallMode()) {
                    msg.setTrans(CommonsSDK.GiftType.VCALL.getKey());
                    msg.setGiftType(CommonsSDK.GiftType.VCALL);
                } else {
                    msg.setTrans(CommonsSDK.GiftType.COMMON.getKey());
                    msg.setGiftType(CommonsSDK.GiftType.COMMON);
                }
            }

            item = new EvriNixItemBean();
            item.senderId = msg.getUid();
            item.senderName = msg.getName();
            // The chained assignments keep pairs identical: avatar and logo here, giftName and
            // param2 below, and levelThresholds and gradeCounts further on.
            item.senderAvatar = item.senderLogo = msg.getLogo();
            item.verifyType = msg.getVerifyType();
            item.giftImage = msg.getGiftImage();
            item.param1 = msg.getParam1();
            item.giftName = item.param2 = msg.getParam2();
            item.giftId = msg.getGiftId();
            item.gold = msg.getGold();
            item.resourceId = msg.getGiftUrl();
            item.effectType = msg.getAnimationType();
            item.isMine = msg.getIsMine();

            // Lock types 41 and 42 zero both counts; their tip text further down reads the grade
            // count straight from the message instead.
            if (msg.getLockType() == 41 || msg.getLockType() == 42) {
                item.count = item.gradeCount = 0;
            } else {
                item.count = item.gradeCount = msg.getGradeCount();
            }

            item.levelThresholds = item.gradeCounts = msg.getGradeCounts();
            item.customHeadType = msg.getCustomHeadType();
            item.customAutograph = msg.getCustomAutograph();

            // Holds the gift count, not the grade count; the banner path uses it for both combo
            // and total.
            int gradeCount = msg.getGiftCount();

            // When shouldShowBanner accepts the animation type, grade count and layout flag, combo
            // and total are both the raw gift count and giftCount is left unset. Otherwise the
            // total multiplies the grade count by the gift count. For example, grade 3 and gift 5
            // give combo 5 and total 15, while grade 0 and gift 5 give 5 and 5. A gift count of 0
            // on that path leaves all three at their bean defaults.
            if (presenter != null && GiftOverlay.shouldShowBanner(msg.getAnimationType(), msg.getGradeCount(),
                    presenter.useLargeLayout, false)) {
                item.comboCount = gradeCount;
                item.totalCount = gradeCount;
            } else {
                if (msg.getGiftCount() != 0) {
                    item.giftCount = msg.getGiftCount();
                    item.comboCount = msg.getGiftCount();
                    item.totalCount = (msg.getGradeCount() > 0) ? (msg.getGradeCount()
                            * msg.getGiftCount()) : msg.getGiftCount();
                }
            }

            // Concatenates the sender uid, param2 and order stamp. Two messages with the same
            // three parts share this key and, after the tail, the combo and gift keys too.
            item.dedupKey = msg.getUid() + msg.getParam2() + msg.getOrderStamp(); // 重复判断

            // Any parse failure, such as non-numeric text or a value beyond int range, yields 0
            // instead of dropping the message.
            int gold;
            try {
                gold = Integer.parseInt(msg.getGold());
            } catch (Exception e) {
                gold = 0;
            }

            // price comes from its own message field, while goldValue and goldCount both take the
            // parsed gold number.
            item.price = msg.getPrice();

            item.goldValue = gold;

            item.goldCount = gold;

            item.receiverId = msg.getrUid(); // 收礼人uid
            item.receiverName = msg.getrName(); // 收礼人nickname
            item.receiverLogo = msg.getrLogo();
            item.giftType = msg.getGiftType();
            item.isGiftEffect = true;
            item.tryCount = msg.getTryCount();
            // An empty or null message type is replaced by the value from LookupUtil.lookup.
            item.messageType = TextUtils.isEmpty(msg.getMessageType()) ? LookupUtil.lookup("","") : msg.getMessageType(); // 消息类型

            item.originalPrice = msg.getOriginPrice();
            item.expAdd = msg.getExpAdd();
            item.subType = msg.getLockType();
            if (msg.getCommonData() != null) {
                item.updateFlag = msg.getCommonData().updateFlag;
            }

            // Lock type 42 formats tip text from the sender name and param2. Type 41 adds a times
            // argument that falls back to 1 when the grade count is 0 or negative: grade 0 gives
            // 1, grade 4 gives 4. Type 48 also passes the original gift name. Every other lock
            // type keeps the server-supplied show content.
            if (msg.getLockType() == 42 || msg.getLockType() == 41) {
                String tipsStr;
                if (msg.getLockType() == 42) {
                    tipsStr = ResourceHelper.getInstance().getFormattedString(R.string.aaeemm, msg.getName(), msg.getParam2());
                } else {
                    int times = msg.getGradeCount() > 0 ? msg.getGradeCount() : 1;
                    tipsStr = ResourceHelper.getInstance().getFormattedString(R.string.aaeess, msg.getName(), msg.getParam2(), times);
                }
                item.showContent = tipsStr;
            } else if (msg.getLockType() == 48) {
                String tipsStr = ResourceHelper.getInstance().getFormattedString(R.string.iihhmm,
                        msg.getName(), msg.getOriginGiftName(), msg.getParam2());
                item.showContent = tipsStr;
            } else{
                item.showContent = msg.getShowContent();
            }

            item.bannerType = msg.getBannerType(); // bannerType
            item.showSvgaUrl = msg.getShowSvgaUrl(); // svga资源
            item.showSvgaTxtColor = msg.getShowSvgaTxtColor(); // svga字体颜色

            item.showLogo = msg.getShowLogo();
            item.showContentBg = msg.getShowContentBg();
            item.showTxtColor = msg.getShowTxtColor();
            item.showHeadBg = msg.getShowHeadBg();
            item.msgContent = msg;
            item.eggType = msg.getEggType();
            item.eggHeadBg = msg.getShowHeadBg();
            item.eggIconUrl = msg.getEggIconUrl();
            // Each egg gift adds one Label whose text is that gift's egg icon URL. A null list
            // still yields an empty, non-null labels list.
            List<GiftMsgContent> list = msg.getEggGiftList();
            ArrayList<Label> result = new ArrayList<>();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Label label = new Label();
                    label.text = list.get(i).getEggIconUrl();
                    result.add(label);
                }
            }
            item.labels = result;
            item.textShadowColor = msg.getTextShadowColor();

            // Lock types 20 and 27, and high-five gifts whose from-flag is 1, select the V2 video
            // animation. All other gifts keep the bean's default videoAnimType.
            if (msg.getLockType() == 20) {
                item.videoAnimType = EvriNixItemBean.VideoAnimType.V2;
            } else if (msg.getLockType() == 27) {
                item.videoAnimType = EvriNixItemBean.VideoAnimType.V2;
            } else if (msg.isHighFive() && msg.getHighFiveFromFlag() == 1) {
                item.videoAnimType = EvriNixItemBean.VideoAnimType.V2; // 击掌动画
            }

            item.newUserSendGiftGuideType = msg.getNewUserSendGiftGuideType();
            item.isHighFive = msg.isHighFive();
            item.highFiveFromFlag = msg.getHighFiveFromFlag();
            // A new Extra wrapper is built from the raw extra payload for every message.
            item.extra = new EvriNixItemBean.Extra(msg.getExtra());
            item.isNaming = msg.isNaming();
            item.namingName = msg.getNamingName();
            item.namingUid = msg.getNamingUid();
            item.namingUrl = msg.getNamingUrl();
            item.cupidType = msg.getCupidType();

            msg.isNftReceiver();
            item.isNftSender = msg.isNftSender();
            item.giftStyleType = msg.getGiftStyleType();

        } else if (messageContent instanceof GiftsFallMsgContent) {
            // Falling-gift messages require a logo, which becomes param1; sender identity is blank
            // and the zip URL is the resource. The time suffix on dedupKey means repeats of the
            // same message normally get distinct keys instead of merging.
            GiftsFallMsgContent msg = (GiftsFallMsgContent) messageContent;

            if (msg.getLogo() == null) {
                return;
            }

            item = new EvriNixItemBean();
            item.senderId = "";
            item.senderName = "";
            item.senderAvatar = item.senderLogo = "";
            item.verifyType = 0;
            item.giftImage = msg.getGiftImage();
            item.param1 = msg.getLogo();
            item.param2 = LookupUtil.lookup("","");
            item.giftId = msg.getId();
            item.gold = LookupUtil.lookup("","");
            item.resourceId = msg.getZipUrl();
            item.effectType = 500000; // 自定义的礼物飘屏
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = msg.getId() + msg.getZipUrl() + System.currentTimeMillis();
            item.price = 0;
            item.goldValue = 0;
            item.goldCount = 0;
            msg.getType();
            item.isGiftEffect = true;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = "";
            item.showLogo = "";

        } else if (messageContent instanceof GuardinMsgContent) {
            // Guardian messages use the sender uid and name with fixed effect type 6500. A null or
            // empty avatar becomes an empty string.
            GuardinMsgContent msg = (GuardinMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = msg.getUid();
            item.senderName = msg.getName();
            item.senderAvatar = item.senderLogo = TextUtils.isEmpty(msg.getAvatar()) ? "" : msg.getAvatar();
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = "";
            item.param2 = LookupUtil.lookup("","");
            item.giftId = LookupUtil.lookup("","");
            item.gold = LookupUtil.lookup("","");
            // The resource does not come from the message; it is the static host joined with a
            // lookup value.
            item.resourceId = defaultMessageText();
            item.effectType = 6500;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            // Appending the current time makes repeated guardian messages from one uid produce
            // distinct keys.
            item.dedupKey = msg.getUid() + System.currentTimeMillis();
            item.price = 0;
            item.goldValue = 0;
            item.goldCount = 0;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = "";
            item.showLogo = "";
        } else if (messageContent instanceof StarMsgContent) {
            // Star messages follow the gift path with the star string as gold. There is no uid
            // check, lock-type text or banner test, and price takes the parsed star amount rather
            // than a separate price field.
            StarMsgContent msg = (StarMsgContent) messageContent;
            if (ChatUtils.isEmpty(msg.getTrans())) {
                if (isVcallMode()) {
                    msg.setTrans(CommonsSDK.GiftType.VCALL.getKey());
                    msg.setGiftType(CommonsSDK.GiftType.VCALL);
                } else {
                    msg.setTrans(CommonsSDK.GiftType.COMMON.getKey());
                    msg.setGiftType(CommonsSDK.GiftType.COMMON);
                }
            }

            item = new EvriNixItemBean();
            item.senderId = msg.getUid();
            item.senderName = msg.getMyName();
            item.senderAvatar = item.senderLogo = msg.getLogo();
            item.verifyType = 0;
            item.giftImage = msg.getGiftImage();
            item.param1 = msg.getParam1();
            item.giftName = item.param2 = msg.getParam2();
            item.gold = msg.getStar();
            item.resourceId = msg.getGiftUrl();
            item.effectType = msg.getAnimationType();
            item.isMine = msg.getIsMine(); // 自己显示的
            // Both counts always take the grade count here, with no lock-type override.
            item.count = item.gradeCount = msg.getGradeCount();
            // Same rule as gifts: the total is grade times gift count when grade is positive. A
            // gift count of 0 leaves giftCount, comboCount and totalCount unset.
            if (msg.getGiftCount() != 0) {
                item.giftCount = msg.getGiftCount();
                item.comboCount = msg.getGiftCount();
                item.totalCount = (msg.getGradeCount() > 0) ? (msg.getGradeCount()
                        * msg.getGiftCount()) : msg.getGiftCount();

            }
            item.dedupKey = msg.getUid() + msg.getParam2() + msg.getOrderStamp(); // 重复判断

            // A null or unparsable star string falls back to 0, so price, goldValue and goldCount
            // are then all 0.
            int gold;
            try {
                gold = Integer.parseInt(msg.getStar());
            } catch (Exception e) {
                gold = 0;
            }

            item.price = gold;

            item.goldValue = gold;

            item.goldCount = gold;

            item.receiverId = msg.getrUid(); // 收礼人uid
            item.receiverName = msg.getrName(); // 收礼人nickname
            item.receiverLogo = msg.getrLogo();
            item.giftType = msg.getGiftType();
            item.isGiftEffect = true;
            item.messageType = LookupUtil.lookup("","");

            item.originalPrice = msg.getOriginPrice();
            item.expAdd = msg.getExpAdd();
            item.subType = msg.getLockType();

            if (msg.getCommonData() != null) {
                item.updateFlag = msg.getCommonData().updateFlag;
            }

            item.showContent = msg.getShowContent();

            item.showLogo = msg.getShowLogo();

            item.showContentBg = msg.getShowContentBg();
            item.showTxtColor = msg.getShowTxtColor();
            item.showHeadBg = msg.getShowHeadBg();
            item.msgContent = msg;


            msg.isNftReceiver();
            item.isNftSender = msg.isNftSender();

        } else if (messageContent instanceof JoinChatroomMsgContent) {
            // Entry effects fill an item with sender identity and effect data. isGiftEffect is
            // false, unlike the gift, star and falling-gift branches.
            JoinChatroomMsgContent msg = (JoinChatroomMsgContent)messageContent;

            item = new EvriNixItemBean();

            item.senderId = msg.getUid();

            item.senderName = msg.getName();
            item.senderAvatar = item.senderLogo = msg.getLogo();
            item.verifyType = msg.getVerifyType();
            item.giftImage = "";
            item.param1 = "";
            // param2 is a lookup value with the join effect number appended as text.
            item.param2 = LookupUtil.lookup("","") + msg.getJoinEffect();
            item.gold = LookupUtil.lookup("","");

            // The first entry of a non-empty source list wins; otherwise the single source field
            // is used. That entry is cast to String.
            if (msg.getJoinEffectSrcList() != null && msg.getJoinEffectSrcList().size() > 0) {
                item.resourceId = (String) msg.getJoinEffectSrcList().get(0);
            } else {
                item.resourceId = msg.getJoinEffectSrc();
            }

            // Join effect 2506 selects effect type 6700; every other value selects 6500.
            item.effectType = msg.getJoinEffect() == 2506 ?
                    6700 : 6500;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = msg.getUid() + System.currentTimeMillis();
            item.price = 0;
            item.goldValue = 0;
            item.goldCount = 0;
            item.isGiftEffect = false;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = "";
            item.showLogo = "";
            item.msgContent = msg;

        } else if (messageContent instanceof WarAnimMsgContent) {
            // War animation items carry only blank identity fields and effect type 6500, without
            // reading fields from the message. dedupKey is empty, so after the tail all three keys
            // are empty strings.
            WarAnimMsgContent msg = (WarAnimMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = "";
            item.senderName = "";
            item.senderAvatar = item.senderLogo = "";
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = "";
            item.param2 = LookupUtil.lookup("","");
            item.gold = LookupUtil.lookup("","");
            item.effectType = 6500;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = "";
            item.price = 0;
            item.goldValue = 0;

            // These copy the blank sender values set just above, so both end up empty.
            item.showContent = item.senderName;
            item.showLogo = item.senderLogo;

        } else if (messageContent instanceof LiveTipsMsgContent) {
            // Live tips take their resource from the reward type source. The key is the current
            // time in milliseconds, built through TextHelper.
            LiveTipsMsgContent msg = (LiveTipsMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = "";
            item.senderName = "";
            item.senderAvatar = item.senderLogo = "";
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = "";
            item.param2 = LookupUtil.lookup("","");
            item.gold = LookupUtil.lookup("","");
            item.resourceId = msg.getRewardTypeSrc();
            item.effectType = 6500;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = TextHelper.newBuilder("").append(System.currentTimeMillis()).toString();
            item.goldValue = 0;
            item.goldCount = 0;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = item.senderName;
            item.showLogo = item.senderLogo;

        } else if (messageContent instanceof MonopolyDiceMsgContent) {
            // Dice results map the dice sender and gift fields and set isDiceGift. The effect type
            // comes from the message, and the key is empty.
            MonopolyDiceMsgContent msg = (MonopolyDiceMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = msg.getmSendId();
            item.senderName = msg.getmSendName();
            item.senderAvatar = item.senderLogo = msg.getmSendImg();
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = msg.getGiftImg();
            item.giftName = item.param2 = msg.getGiftName();
            item.gold = LookupUtil.lookup("","");
            item.resourceId = msg.getZipUrl();
            item.effectType = msg.getGiftAnimType();
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = "";
            item.goldValue = 0;
            item.isDiceGift = true;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = item.senderName;
            item.showLogo = item.senderLogo;

        } else if (messageContent instanceof BirthdayAnimMsgContent) {
            // Birthday items use the sender identity and zip URL with effect type 6700. The key is
            // the uid plus the current time.
            BirthdayAnimMsgContent msg = (BirthdayAnimMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = msg.getUid();
            item.senderName = msg.getName();
            item.senderAvatar = item.senderLogo = msg.getLogo();
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = "";
            item.param2 = LookupUtil.lookup("","");
            item.gold = LookupUtil.lookup("","");
            item.resourceId = msg.getZipUrl();
            item.effectType = 6700;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = msg.getUid() + System.currentTimeMillis();
            item.price = 0;
            item.goldValue = 0;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = "";
            item.showLogo = "";

        } else if (messageContent instanceof TreasureboxMsgContent) {
            // Treasure box items read animationUrl directly as a field and use effect type 6700.
            // The message is kept in msgContent, and the key is the current time.
            TreasureboxMsgContent msg = (TreasureboxMsgContent) messageContent;

            item = new EvriNixItemBean();
            item.senderId = "";
            item.senderName = "";
            item.senderAvatar = item.senderLogo = "";
            item.verifyType = 0;
            item.giftImage = "";
            item.param1 = "";
            item.param2 = LookupUtil.lookup("","");
            item.gold = LookupUtil.lookup("","");
            item.resourceId = msg.animationUrl;
            item.effectType = 6700;
            item.isMine = false;
            item.giftCount = 0;
            item.comboCount = 0;
            item.totalCount = 0;
            item.dedupKey = TextHelper.newBuilder("").append(System.currentTimeMillis()).toString();
            item.goldValue = 0;
            item.goldCount = 0;
            item.messageType = LookupUtil.lookup("","");

            item.showContent = "";
            item.showLogo = "";
            item.msgContent = msg;

        } else {
            return;
        }

        // All three keys take dedupKey, so whatever uniqueness a branch gives dedupKey also
        // governs combo grouping and gift identity in the overlay.
        item.comboKey = item.giftKey = item.dedupKey;
        presenter.enqueueGift(item);
    }

    /**
     * Returns the overlay's pending item count and pending animation count as a pair. Without an
     * overlay it returns (1, 1).
     */
    public Pair<Integer, Integer> getCounts() {
        if (presenter != null) {
            return new Pair<Integer, Integer>(presenter.pendingCount.get(),
                    presenter.pendingAnimations.get());
        }

        return new Pair<Integer, Integer>(1, 1);
    }

    /**
     * Creates the overlay at most once; later calls keep the existing one and ignore all their
     * arguments. Creation needs an Activity that is neither destroyed nor finishing, plus a
     * non-null animation layer. Otherwise the method returns false and presenter stays null. It
     * returns true whenever an overlay exists after the call.
     */
    public boolean attach(Activity activity, LinearLayout notifyLayout,
                          LinearLayout svgaLayout, boolean notify, String str1, String str2,
                          String str3, String str4, ViewGroup animationLayer,
                          HandGiftView handGiftView) {
        if (presenter == null) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && animationLayer != null) {
                presenter = new GiftOverlay(activity, notifyLayout,
                        svgaLayout, notify, str1, str2, str3, str4, animationLayer,
                        handGiftView);
            } else {
                return false;
            }
        }

        return presenter != null;
    }

    /**
     * Tears down in order: handler messages, the resource loader and its player, the extended
     * player and its renderer, the request manager and hand-gift view, the slot messages, the
     * popup and the queue lock. Calling it without an overlay does nothing.
     */
    public void release() {
        if (presenter != null) {
            presenter.uiHandler.removeMessages(1002);
            // Passing null removes every pending callback and message, which already includes
            // message 1002 removed just above.
            presenter.uiHandler.removeCallbacksAndMessages(null);

            GiftResourceLoader loader = presenter.hostController;
            if (loader != null) {
                loader.cancel(LookupUtil.lookup("",""));
                LiveAnimView animView = loader.getPlayer();
                if (animView != null) {
                    animView.release();
                }
            }

            VvGiftPlayer animPlayer = presenter.animationHost;
            if (animPlayer != null) {
                // The cast requires animationHost to be an ExtendedGiftPlayer; any other
                // VvGiftPlayer implementation throws ClassCastException here.
                ExtendedGiftPlayer player = (ExtendedGiftPlayer) animPlayer;
                VVGiftPlayerRuntime.releaseWrapper();
                player.slot = null;
                GiftAnimView playerView = player.playerView;
                if (playerView != null) {
                    GiftAnimRenderer renderer = playerView.renderer;
                    if (renderer != null) {
                        renderer.release();
                    }
                }
            }

            ChargeLauncherListener requestManager = presenter.giftRequestManager;
            if (requestManager != null) {
                requestManager.handler.removeCallbacksAndMessages(null);
                HandGiftView handGiftView = requestManager.giftView;
                if (handGiftView != null) {
                    handGiftView.release();
                }
            }

            // Messages 1 and 2 are posted after the handler was cleared, so for a slot in state 2
            // they still run after release returns.
            if (presenter.slotOneGift != null && presenter.slotOneGift.state == 2) {
                presenter.uiHandler.sendEmptyMessage(1);
            }
            if (presenter.slotTwoGift != null && presenter.slotTwoGift.state == 2) {
                presenter.uiHandler.sendEmptyMessage(2);
            }

            // The popup is slid away and then dismissed when one exists; popupWindow is created by
            // GiftPopupShower.
            presenter.slidePopup(false);
            if (presenter.popupWindow != null) {
                presenter.popupWindow.dismiss();
            }

            // Clearing autoAdvance and notifying under queueLock wakes a thread waiting on that
            // lock so it can observe the flag. notify wakes only one waiter.
            synchronized (presenter.queueLock) {
                presenter.autoAdvance = false;
                presenter.queueLock.notify();
            }

            // Only the Activity reference is cleared; presenter itself stays assigned, so a later
            // attach reuses this overlay without a new Activity.
            presenter.activity = null;
        }
    }

    /**
     * Returns true only when roomInfo reports a current count of exactly 4 or 8. A null roomInfo
     * counts as not video-call.
     */
    public final boolean isVcallMode() {
        if (roomInfo == null) return false;
        return roomInfo.getCurrentCount() == 4 ||
                roomInfo.getCurrentCount() == 8;
    }

    /**
     * Posts to the UI handler a GiftResultTask built from the overlay alone, with null for its
     * other two arguments.
     */
    public void showAnimation(EvriNixItemBean item, IntTriple thor) {
        if (presenter != null) {
            presenter.uiHandler.post(new GiftResultTask(presenter, null, null));
        }
    }

    /**
     * Joins the static host from UrlUtils with a lookup value; the guardian branch uses the result
     * as its resource.
     */
    public static String defaultMessageText() {
        return UrlUtils.getStaticHost() + LookupUtil.lookup("","");
    }

    /**
     * Stores the flag as useLargeLayout. showMessage passes it to shouldShowBanner, and showNotice
     * requires it to be true before posting.
     */
    public void setReady(boolean isReady) {
        if (presenter != null) {
            presenter.useLargeLayout = isReady;
        }
    }

    /**
     * A notice is posted to the UI thread only when its text is non-empty and the large-layout
     * flag is on; otherwise it is dropped.
     */
    public void showNotice(String msg) {
        if (presenter != null) {
            if (!TextUtils.isEmpty(msg) && presenter.useLargeLayout) {
                presenter.uiHandler.post(new OverlayNoticeTask(presenter, msg));
            }
        }
    }

    /**
     * Forwards the flag unchanged, so passing true calls setPaused(true).
     */
    public void setPlaying(boolean isPlaying) {
        if (presenter != null) {
            presenter.setPaused(isPlaying);
        }
    }

}
