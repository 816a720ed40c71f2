/*
 * Fans live-room messages out to a list of listeners. The dispatcher subscribes itself to the
 * default EventBus, and each onEventMainThread overload takes one message type and passes it to
 * dispatch. dispatch then calls onContent on each listener in the order the listeners were added.
 * The one shared state is the listener list: addListener and register(listener) fill it, and
 * release empties it. A caller adds listeners, calls start() or register() to begin receiving bus
 * events, and later calls release() to drop the listeners and unsubscribe. Messages that arrive
 * while the list is empty are discarded, not queued.
 */
package app.chat.listener;

import com.app.activedialog.message.ActiveDialogMsgContent;
import com.app.highhalloween.message.HalloweenEndMsgContent;
import com.app.highhalloween.message.HalloweenStartMsgContent;
import com.hl.game.TempletRewardMsgContent;
import com.hl.game.chestrain.ChestRainMsgContent;
import com.hl.game.goldgame.GoldGameLiveQueeMsgContent;
import com.hl.game.h5.template.CommonH5TemplateMsgContent;
import com.hl.game.garritia.message.EmbeddedGameWinningMsgContent;
import com.hl.game.garritia.message.GarriTiaWardMsgContent;
import com.hl.game.pk.melderix.msg.H2HBountyAwardMsg;
import com.hl.game.pk.melderix.msg.H2HBountyContinueMsg;
import com.hl.game.pk.melderix.msg.H2HBountyResultMsg;
import com.hl.game.pk.rendabex.message.PKAgainTipMessage;
import com.hl.game.pk.rendabex.message.RendaBexChallangeContent;
import com.hl.game.pk.rendabex.message.RendaBexEndMsgContent;
import com.hl.game.pk.rendabex.message.RendaBexHostRankContent;
import com.hl.game.pk.rendabex.message.RendaBexInviteContent;
import com.hl.game.pk.rendabex.message.RendaBexMatchResultContent;
import com.hl.game.pk.rendabex.message.RendaBexPunishEvriNixContent;
import com.hl.game.pk.rendabex.message.RendaBexRankChangeMsgContent;
import com.hl.game.pk.rendabex.message.RendaBexSendPunishGift;
import com.hl.game.pk.rendabex.message.RendaBexSuccessMsgContent;
import com.hl.game.pk.rendabex.message.RendaBexSurpriseContent;
import com.hl.game.pk.rendabex.message.RendaBexTopListChangeMsgContent;
import com.hl.game.pk.rendabex.message.RendaBexUserTopPunishGiftMsgContent;
import com.hl.game.pk.rendabex.message.RendaBexWinRewardContent;
import com.hl.game.pk.rendabex.message.PKRidiculeMsgContent;
import com.hl.game.pk.rendabex.message.PKSuperScreenMessage;
import com.hl.game.pk.rendabex_nonscreen.PKNonscreenStartMsgContent;
import com.hl.game.pk.rendabex_team.message.TeamPKEndContent;
import com.hl.game.pk.rendabex_team.message.TeamPKOneUserQuitContent;
import com.hl.game.pk.rendabex_team.message.TeamPKStartContent;
import com.hl.letter.message.rong.notification.TeamPKBattleMatchMessage;
import com.hl.letter.message.rong.notification.TeamPKCreateTeamInviteMessage;
import com.hl.letter.message.rong.notification.TeamPKQuitTeamMessage;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.audio.webgame.AudioWebGameStateChangeMsgContent;
import com.hl.user.fansTag.message.GetFansTagMsgContent;
import com.hl.user.share.ShareContentMessage;
import com.valnelor.video.chat.gamecontainer.GameContainerEventMessage;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidDrawbowMsgContent;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidHeartGuideMsgContent;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidHeartPositionMsgContent;
import com.valnelor.video.chat.gift_v2.easterevent.EggLuckyDoubleMessage;
import com.valnelor.video.chat.gift_v2.easterevent.EggLuckyRewardMessage;
import com.valnelor.video.chat.gift_v2.giftset.GiftSetHideEffectMessage;
import com.valnelor.video.chat.msgcontent.ActressAskFollowerMsgContent;
import com.valnelor.video.chat.msgcontent.AdminForbidMsgContent;
import com.valnelor.video.chat.msgcontent.AnchorLeaveMsgContent;
import com.valnelor.video.chat.msgcontent.AnchorLevelUpMsgContent;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;
import com.valnelor.video.chat.msgcontent.AnnouncectlMsgContent;
import com.valnelor.video.chat.msgcontent.ArtifactMessageContent;
import com.valnelor.video.chat.msgcontent.ArtifactNotdellMessageContent;
import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContentCountdown;
import com.valnelor.video.chat.msgcontent.BonusMsgContentNew;
import com.valnelor.video.chat.msgcontent.BonusTaskMsgContent;
import com.valnelor.video.chat.msgcontent.BonusUpdateMsgContent;
import com.valnelor.video.chat.msgcontent.TelneVelMsgContent;
import com.valnelor.video.chat.msgcontent.TelneVelNotifyMsgContent;
import com.valnelor.video.chat.msgcontent.BulletinMsgContent;
import com.valnelor.video.chat.msgcontent.BulletinShopMsgContent;
import com.valnelor.video.chat.msgcontent.ChatH5MsgContent;
import com.valnelor.video.chat.msgcontent.ChestKeyMsgContent;
import com.valnelor.video.chat.msgcontent.ConstelEventMsgContent;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.valnelor.video.chat.msgcontent.FirstGiftUserMsgContent;
import com.valnelor.video.chat.msgcontent.FollowActressMsgContent;
import com.valnelor.video.chat.msgcontent.FollowActressServerMsgContent;
import com.valnelor.video.chat.msgcontent.ForbidSpeakMsgContent;
import com.valnelor.video.chat.msgcontent.GiftSmashGoldenEggMsg;
import com.valnelor.video.chat.msgcontent.GiftWorldMsgContent;
import com.valnelor.video.chat.msgcontent.GlobalForbidMsgContent;
import com.valnelor.video.chat.msgcontent.GlobalMarqueeMsg;
import com.valnelor.video.chat.msgcontent.GlobalMessageNotifyMsg;
import com.valnelor.video.chat.msgcontent.GroupLiveApplyCancelMsgContent;
import com.valnelor.video.chat.msgcontent.GuardStarMsgContent;
import com.valnelor.video.chat.msgcontent.GuestCountMsgContent;
import com.valnelor.video.chat.msgcontent.HostDiamondMsgContent;
import com.valnelor.video.chat.msgcontent.Interact2MsgContent;
import com.valnelor.video.chat.msgcontent.InteractEndMsgContent;
import com.valnelor.video.chat.msgcontent.InteractEndUserMsgContent;
import com.valnelor.video.chat.msgcontent.InteractEntryMsgContent;
import com.valnelor.video.chat.msgcontent.InteractMsgContent;
import com.valnelor.video.chat.msgcontent.InteractPreviewMsgContent;
import com.valnelor.video.chat.msgcontent.InteractSuccessMsgContent;
import com.valnelor.video.chat.msgcontent.InteractSwitch2MsgContent;
import com.valnelor.video.chat.msgcontent.InteractSwitchMsgContent;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.msgcontent.LeaveChatroomMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletGiftMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletStarRefreshMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletStartMsgContent;
import com.valnelor.video.chat.msgcontent.LevelUpMsgContent;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.valnelor.video.chat.msgcontent.LiveRoomActionsMessage;
import com.valnelor.video.chat.msgcontent.LiveShareDoneUVMsgContent;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.valnelor.video.chat.msgcontent.LuckyCardMsgContent;
import com.valnelor.video.chat.msgcontent.MagicRewardMsg;
import com.valnelor.video.chat.msgcontent.ManagerMsgContent;
import com.valnelor.video.chat.msgcontent.MaskGameRewardMsgContent;
import com.valnelor.video.chat.msgcontent.MonsterRefreshMsgContent;
import com.valnelor.video.chat.msgcontent.MonsterStatusChangeMsgContent;
import com.valnelor.video.chat.msgcontent.NewUserGiftMsgContent;
import com.valnelor.video.chat.msgcontent.NoticeCommonMsgContent;
import com.valnelor.video.chat.msgcontent.PowerfulMarqueeMsg;
import com.valnelor.video.chat.msgcontent.PraiseCountMsgContent;
import com.valnelor.video.chat.msgcontent.PraiseMsgContent;
import com.valnelor.video.chat.msgcontent.ShareVideoMsgContent;
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;
import com.valnelor.video.chat.msgcontent.MiraRexRankMsgContent;
import com.valnelor.video.chat.msgcontent.WorldMessageContent;
import com.valnelor.video.chat.msgcontent.layermsgcontent.PopSystemMsgContent;
import com.valnelor.video.chat.pet.message.PetLuckMsgContent;
import com.valnelor.video.chat.pet.message.UpdatePetDecorateMsgContent;
import com.valnelor.video.chat.presenter.club.message.LiveClubActEndMessage;
import com.valnelor.video.chat.presenter.club.message.LiveClubActStartMessage;
import com.valnelor.video.chat.presenter.mixedtreasurebox.MixedTreasureMessage;
import com.valnelor.video.chat.presenter.pet.anchor.AnchorPetPendantMsgContent;
import com.valnelor.video.chat.presenter.roomlevel.BeameMoticonsMsgContent;
import com.valnelor.video.chat.presenter.roomlevel.RoomLevelPriviChangeMsg;
import com.valnelor.video.chat.presenter.roomlevel.RoomLevelUplMsg;
import com.valnelor.video.chat.presenter.sticker.watch.StickerListContentMessage;
import com.valnelor.video.chat.presenter.sticker.watch.StickerRemoveMessage;
import com.valnelor.video.chat.presenter.vote.message.LMVotePanelMessageContent;
import com.valnelor.video.chat.presenter.vote.message.LMVoteVoteMessageContent;
import com.valnelor.video.chat.presenter.wishlist.message.WishListMessageContent;
import com.valnelor.video.chat.vcall.host.VoiceMuteSetContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyDecorateUpdateMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyEndMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskPriceMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskUpdateMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.ChangePayLiveMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InterActSuccessMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractNineTypeChangeMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSevenApplyMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSevenEndContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSevenEndUserMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSwitchVcallMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.MultiBeamEndUserMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.MultiBeamJoinMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.MultiBeamSwitchSceneLayoutMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineBeamSwitchCameraMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineNewVcallControlPositionMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineVcallSwitchJoinTypeMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenLiveApplyCancelMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenUserMuteMsgContent;
import com.valnelor.video.chat.youtube.watchlive.YouTubeSyncMsgContent;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.BaseLayerMsgContent;
import com.tallavik.immsgmodel.BasketballMsgContent;
import com.tallavik.immsgmodel.BoxCommenLayerMsgContent;
import com.tallavik.immsgmodel.EasterEggsMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.GiftsFallMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.LiveStatMsgContent;
import com.tallavik.immsgmodel.LiveTipsMsgContent;
import com.tallavik.immsgmodel.MonopolyDiceMsgContent;
import com.tallavik.immsgmodel.StarMsgContent;
import com.tallavik.immsgmodel.SuperLuckyMsg;
import com.tallavik.immsgmodel.TreasureBoxMsgCountDownHost;
import com.tallavik.immsgmodel.TreasureBoxMsgHost;
import com.tallavik.immsgmodel.TreasureboxMsgContent;
import com.tallavik.immsgmodel.TreasureboxMsgContentCountdown;

import app.vip.VipUpdateContent;

import app.dialog4.LiveHostRankMessage;

import app.pet.ui.PetTipMessage;

import app.chest.TreasureBoxMessage;

import java.util.ArrayList;

import live.room.CoverBreakRuleMsg;

import eventbus.EventBus;

/**
 * Keeps no per-message state. Its only state is the listener list and whether this instance is
 * subscribed on the default bus, which is read back through isRegistered rather than stored in a
 * field.
 */
public class MessageDispatcher {
    /**
     * Public and mutable, so callers can read or change the list directly and skip the null check
     * in addListener. Listeners are stored in insertion order and duplicates are kept, so a
     * listener added twice receives every message twice.
     */
    public final ArrayList<ContentListener> listeners = new ArrayList<>();
    /**
     * Delivers one message to the listeners synchronously on the calling thread and returns only
     * after the last onContent call. The same object reference goes to every listener, so a change
     * made by one listener is visible to the ones after it. If a listener throws, the loop ends:
     * later listeners miss this message and the exception goes back to whatever invoked the
     * handler.
     */
    public void dispatch(BaseContent content){
        // Null content is dropped here, so dispatch never passes null to a listener.
        if(content == null){
            return;
        }
        // With no listeners the message is simply discarded, and nothing is kept for listeners
        // added later. The loop below would also do nothing in this case, so this is only an early
        // exit.
        if(listeners.size()<=0){
            return;
        }
        // The size is re-read on every pass, so a listener appended from inside onContent still
        // gets the current message in the same pass. For example, with two listeners where the
        // first adds a third, all three receive the message.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onContent(content);
        }
    }
    /**
     * Null listeners are ignored so that dispatch never calls onContent on null. There is no
     * duplicate check, so each call appends.
     */
    public void addListener(ContentListener contentListener){
        if(contentListener == null){
            return;
        }
        listeners.add(contentListener);
    }
    /**
     * Clearing first means that a release called from inside a listener during dispatch ends that
     * loop at once, because size drops to zero. The isRegistered check lets release run more than
     * once, or before start, without unregistering an object that is not subscribed. Afterwards
     * the instance can be reused by adding listeners and calling start again.
     */
    public void release(){
        listeners.clear();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
    /**
     * Subscribes this object on the default bus so the onEventMainThread handlers begin receiving
     * events. The isRegistered check turns repeat calls into no-ops, so start and register can
     * both be called without subscribing twice.
     */
    public void register(){
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }
    /** The live room's names: register(listener) adds the listener, start() starts receiving bus events. */
    public void register(ContentListener contentListener){
        // Unlike the no-argument register(), this overload never touches the bus. A caller that
        // only uses it receives nothing until start() or register() is also called.
        addListener(contentListener);
    }
    public void start(){
        // Delegates to register(), so the same guard against double subscription applies here.
        register();
    }
    /**
     * Every handler below has the same shape. The parameter type decides which bus event it
     * receives, and the body forwards the message unchanged to dispatch, which takes it as a
     * BaseContent. Handlers do no filtering, so the null and empty-list rules of dispatch apply to
     * every message type.
     */
    public void onEventMainThread(TeamPKOneUserQuitContent content) {
        dispatch(content);
    }

    public void onEventMainThread(TeamPKEndContent content) {
        dispatch(content);
    }

    /**
     * Handlers do not check which room or user a message belongs to. Any such filtering is left to
     * the listeners' onContent.
     */
    public void onEventMainThread(BasketballMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(WishListMessageContent content) {
        dispatch(content);
    }

    /**
     * Both marquee types go to the same listener list. Listeners tell them apart by the runtime
     * class of the content they receive.
     */
    public void onEventMainThread(PowerfulMarqueeMsg msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LiveMarqueeMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GetFansTagMsgContent content) {
        dispatch(content);
    }

    /**
     * BaseLayerMsgContent has its own handler. Listeners receive exactly the object the handler is
     * given, with no conversion or copying.
     */
    public void onEventMainThread(BaseLayerMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(LiveStatMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(GroupAudioOperMsgContent content) {
        dispatch(content);
    }

    /**
     * Count updates like these get no ordering of their own here. Listeners see them in exactly
     * the order the handlers are invoked.
     */
    public void onEventMainThread(PraiseCountMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(GuestCountMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(FollowActressMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(FollowActressServerMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(ForbidSpeakMsgContent content) {
        dispatch(content);
    }

    public void onEventMainThread(ActressAskFollowerMsgContent content) {
        dispatch(content);
    }

    /**
     * The parameter name differs from the other handlers, but the behaviour is the same. Only the
     * declared type matters for which events arrive.
     */
    public void onEventMainThread(StarMsgContent contentMsg) {
        dispatch(contentMsg);
    }

    public void onEventMainThread(HostDiamondMsgContent contentMsg) {
        dispatch(contentMsg);
    }
    /**
     * MonopolyDiceMsgContent and the templet and level messages below are forwarded as they are.
     * dispatch returns nothing, so a handler cannot tell whether any listener acted on the
     * message.
     */
    public void onEventMainThread(MonopolyDiceMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(ChatH5MsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(FirstGiftUserMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(ChestKeyMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(LevelTempletStartMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(LevelTempletGiftMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(LevelTempletStarRefreshMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(AnchorLeaveMsgContent msg) {
        dispatch(msg);
    }
    /**
     * TreasureBoxMessage is imported from a different package than the treasure-box types further
     * down. Each of those types has its own overload, all feeding the same list.
     */
    public void onEventMainThread(TreasureBoxMessage msg){
        dispatch(msg);
    }
    public void onEventMainThread(AnnounceMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(BoxCommenLayerMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LiveShareDoneUVMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ShareVideoMsgContent content) {
        dispatch(content);
    }

    /**
     * Moderation messages (admin forbid, manager, global forbid) get no special priority. They go
     * through the same loop and reach listeners in list order.
     */
    public void onEventMainThread(AdminForbidMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ManagerMsgContent managerMsgContent) {
        dispatch(managerMsgContent);
    }

    public void onEventMainThread(GlobalForbidMsgContent content) {
        dispatch(content);
    }

    /**
     * InteractSuccessMsgContent and InterActSuccessMsgContent are separate imported types, each
     * with its own handler. A listener that wants both must check for both classes.
     */
    public void onEventMainThread(InteractSuccessMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(MultiBeamJoinMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InterActSuccessMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractEndMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractEndUserMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(CommonH5TemplateMsgContent msg) {
        dispatch(msg);
    }

    /**
     * Gift messages pass through with no throttling or batching. Each call to a gift handler
     * produces one onContent call per listener.
     */
    public void onEventMainThread(GiftsFallMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GiftMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(EasterEggsMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(GiftWorldMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(BulletinMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(BulletinShopMsgContent msg) {
        dispatch(msg);
    }

    /**
     * System and popup messages are forwarded without deduplication. If the same object reaches a
     * handler twice, listeners receive it twice.
     */
    public void onEventMainThread(SystemMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GlobalMarqueeMsg contentMsg) {
        dispatch(contentMsg);
    }

    public void onEventMainThread(MagicRewardMsg msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PopSystemMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(DanmakuMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LevelUpMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(MaskGameRewardMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(SuperLuckyMsg msg) {
        dispatch(msg);
    }
    public void onEventMainThread(LuckyCardMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(AudioWebGameStateChangeMsgContent msg) {
        dispatch(msg);
    }

    /**
     * The bonus messages here and further down (task, countdown, new, update) each go through
     * their own overload to the one shared list.
     */
    public void onEventMainThread(BonusMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(InteractMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(Interact2MsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractSevenEndContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(InteractSevenEndUserMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(MultiBeamEndUserMsgContent msg){
        dispatch(msg);
    }

    /**
     * The RendaBex handlers sit next to each other but share no state. Each message is dispatched
     * on its own, independent of other messages from the same match.
     */
    public void onEventMainThread(RendaBexChallangeContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexSendPunishGift msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexEndMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexMatchResultContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexRankChangeMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexUserTopPunishGiftMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexPunishEvriNixContent msg){
        dispatch(msg);
    }

    /**
     * The order in which handlers are declared has no effect on delivery. This one sits among the
     * RendaBex handlers but behaves like all the others.
     */
    public void onEventMainThread(VoiceMuteSetContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexInviteContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexTopListChangeMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexSuccessMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(PKNonscreenStartMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexSurpriseContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexWinRewardContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(RendaBexHostRankContent msg) {
        dispatch(msg);
    }

    /**
     * The seven- and nine-seat call messages here and further down follow the same rules: delivery
     * is synchronous, in listener order, and stops at the first listener that throws.
     */
    public void onEventMainThread(InteractSevenApplyMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractSwitchVcallMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractPreviewMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(InteractEntryMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(InteractSwitchMsgContent msg){
        dispatch(msg);
    }


    /**
     * Handlers run on whatever thread invokes them. dispatch adds no thread switch of its own, so
     * listeners run on that same thread.
     */
    public void onEventMainThread(TempletRewardMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(InteractSwitch2MsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(MiraRexRankMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(BonusTaskMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GroupLiveApplyCancelMsgContent contentMsg) {
        dispatch(contentMsg);
    }

    public void onEventMainThread(SevenLiveApplyCancelMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(SevenUserMuteMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(AnchorLevelUpMsgContent msg) {
        dispatch(msg);
    }

    /**
     * Tip and VIP update messages are forwarded as plain BaseContent. Listeners must check the
     * runtime class before casting to read type-specific data.
     */
    public void onEventMainThread(LiveTipsMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(VipUpdateContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GuardStarMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(NineVcallSwitchJoinTypeMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(NineNewVcallControlPositionMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(NewUserGiftMsgContent msg) {
        dispatch(msg);
    }

    /**
     * TreasureboxMsgContent here and the countdown and host variants near the end are separate
     * overloads, but each forwards to the same list.
     */
    public void onEventMainThread(TreasureboxMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(MonsterRefreshMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(MonsterStatusChangeMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ConstelEventMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(NoticeCommonMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(AnnouncectlMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(WorldMessageContent worldMessage) {
        dispatch(worldMessage);
    }

    /**
     * The parameter name is copied from the world-message handler above. It has no effect; only
     * the CoverBreakRuleMsg type decides what this handler receives.
     */
    public void onEventMainThread(CoverBreakRuleMsg worldMessage) {
        dispatch(worldMessage);
    }

    public void onEventMainThread(ChestRainMsgContent msg) {
        dispatch(msg);
    }
    public void onEventMainThread(ArtifactMessageContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ArtifactNotdellMessageContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ShareContentMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LiveHostRankMessage msg) {
        dispatch(msg);
    }
    /**
     * The multi-seat control messages (nine-type change, scene layout, camera switch) are
     * forwarded like the rest. Any layout logic lives in the listeners, not here.
     */
    public void onEventMainThread(AudioInteractMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(InteractNineTypeChangeMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(MultiBeamSwitchSceneLayoutMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(NineBeamSwitchCameraMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(GlobalMessageNotifyMsg msg){
        dispatch(msg);
    }

    public void onEventMainThread(GiftSmashGoldenEggMsg msg){
        dispatch(msg);
    }

    public void onEventMainThread(GarriTiaWardMsgContent msg){
        dispatch(msg);
    }

    public void onEventMainThread(EmbeddedGameWinningMsgContent msg) {
        dispatch(msg);
    }

    /**
     * The TelneVel, bonus and treasure-box handlers from here on keep the same contract. None of
     * them inspects the countdown or host data they carry.
     */
    public void onEventMainThread(TelneVelNotifyMsgContent msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(BonusMsgContentCountdown msgContent) {
        dispatch(msgContent);
    }

    public void onEventMainThread(BonusMsgContentNew msgContent) {
        dispatch(msgContent);
    }

    ;
    public void onEventMainThread(BonusUpdateMsgContent msgContent) {
        dispatch(msgContent);
    }

    ;
    public void onEventMainThread(TelneVelMsgContent msgContent) {
        dispatch(msgContent);
    }

    ;
    public void onEventMainThread(TreasureboxMsgContentCountdown msgContent) {
        dispatch(msgContent);
    }

    ;
    public void onEventMainThread(TreasureBoxMsgCountDownHost msgContent) {
        dispatch(msgContent);
    }

    ;
    public void onEventMainThread(TreasureBoxMsgHost msgContent) {
        dispatch(msgContent);
    }

    ;

    /**
     * The PK tip, super-screen and ridicule messages are forwarded unchanged. A listener added
     * after one of these was dispatched never sees it, because nothing is cached.
     */
    public void onEventMainThread(PKAgainTipMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PKSuperScreenMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PKRidiculeMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(TeamPKStartContent msg) {
        dispatch(msg);
    }
    /**
     * GameContainerEventMessage reaches listeners as BaseContent like every other type, so a
     * listener must check its class before treating it as a game-container event.
     */
    public void onEventMainThread(GameContainerEventMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PetTipMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(UpdatePetDecorateMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PetLuckMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(StickerListContentMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(StickerRemoveMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(MixedTreasureMessage msg) {
        dispatch(msg);
    }

    /**
     * These three team PK notifications come from a different package than the TeamPK content
     * types handled at the top. The dispatcher treats all of them as unrelated types.
     */
    public void onEventMainThread(TeamPKCreateTeamInviteMessage msg){
        dispatch(msg);
    }
    public void onEventMainThread(TeamPKQuitTeamMessage msg){
        dispatch(msg);
    }
    public void onEventMainThread(TeamPKBattleMatchMessage msg){
        dispatch(msg);
    }

    public void onEventMainThread(SysmsgControlMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GoldGameLiveQueeMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(PraiseMsgContent msg) {
        dispatch(msg);
    }

    /**
     * Join and leave messages take the same path. If start() has run but no listeners have been
     * added yet, the join and leave messages arriving in that window are lost.
     */
    public void onEventMainThread(JoinChatroomMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LeaveChatroomMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LiveVideoStopMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(CupidDrawbowMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(CupidHeartPositionMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(CupidHeartGuideMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LMUserFaceResetMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(AnchorPetPendantMsgContent msg) {
        dispatch(msg);
    }

    /**
     * Event-specific messages such as the Halloween start and end pair need no life-cycle handling
     * here. Once subscribed, the dispatcher forwards them whenever a handler is invoked.
     */
    public void onEventMainThread(HalloweenStartMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(HalloweenEndMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LMVoteVoteMessageContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LMVotePanelMessageContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(ActiveDialogMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(LiveClubActStartMessage msg) {
        dispatch(msg);
    }

    public void onEventMainThread(LiveClubActEndMessage msg){
        dispatch(msg);
    }

    /**
     * After release() unsubscribes this object, the bus no longer calls this handler or any of the
     * others, so no message reaches the emptied list.
     */
    public void onEventMainThread(ChangePayLiveMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(YouTubeSyncMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(RoomLevelUplMsg msg) {
        dispatch(msg);
    }
    public void onEventMainThread(RoomLevelPriviChangeMsg msg) {
        dispatch(msg);
    }
    public void onEventMainThread(BeameMoticonsMsgContent msg) {
        dispatch(msg);
    }

    public void onEventMainThread(GiftSetHideEffectMessage msg) {
        dispatch(msg);
    }
    /**
     * The party messages are forwarded in the order they arrive. A listener that needs start to
     * come before end relies on that arrival order, since nothing here reorders messages.
     */
    public void onEventMainThread(PartyStartMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(PartyEndMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(PartyDecorateUpdateMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(PartyTaskUpdateMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(PartyTaskPriceMsgContent msg){
        dispatch(msg);
    }
    public void onEventMainThread(LiveRoomActionsMessage msg){
        dispatch(msg);
    }
    public void onEventMainThread(EggLuckyDoubleMessage msg){
        dispatch(msg);
    }
    public void onEventMainThread(EggLuckyRewardMessage msg){
        dispatch(msg);
    }


    /**
     * The three H2H bounty messages end the list. To receive another message type, add one more
     * overload of this same form and import its class.
     */
    public void onEventMainThread(H2HBountyAwardMsg msg){
        dispatch(msg);
    }
    public void onEventMainThread(H2HBountyContinueMsg msg){
        dispatch(msg);
    }
    public void onEventMainThread(H2HBountyResultMsg msg){
        dispatch(msg);
    }
}
