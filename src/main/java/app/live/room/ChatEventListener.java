/*
 * Declares the one callback surface between the live room's message handling and the screen that
 * hosts it. Most methods take one typed message content each, so code that has already recognised
 * a message kind calls the matching on-method. Generic MessageContent goes through onMessage,
 * onSendMessage or the deprecated dispatchMessage. The remaining methods are queries about room
 * state (live state, room, link and live type modes, anchor, PK, vcall, landscape, audio) and UI
 * commands (input, gift panel, web pages, layout, dialogs, gold). No method has a default body, so
 * an implementer must supply all of them, and the interface itself holds no state.
 */
package app.live.room;

import androidx.fragment.app.Fragment;

import app.chat.send.ErrorHandler;
import app.chest.TreasureBoxMessage;
import app.dialog4.LiveHostRankMessage;
import app.form.AnchorPrivData;
import app.net6.MessageTimer;
import app.pet.ui.PetTipMessage;
import app.vip.VipUpdateContent;

import app.telnevel.data.TelneVelInfo;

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
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.notification.TeamPKBattleMatchMessage;
import com.hl.letter.message.rong.notification.TeamPKCreateTeamInviteMessage;
import com.hl.letter.message.rong.notification.TeamPKQuitTeamMessage;
import com.hl.live.audio.webgame.AudioWebGameStateChangeMsgContent;
import com.hl.user.fansTag.message.GetFansTagMsgContent;
import com.valnelor.video.chat.gamecontainer.GameContainerEventMessage;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidDrawbowMsgContent;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidHeartGuideMsgContent;
import com.valnelor.video.chat.gift_v2.cupidgift.CupidHeartPositionMsgContent;
import com.valnelor.video.chat.gift_v2.easterevent.EggLuckyDoubleMessage;
import com.valnelor.video.chat.gift_v2.easterevent.EggLuckyRewardMessage;
import com.valnelor.video.chat.gift_v2.giftset.GiftSetHideEffectMessage;
import com.valnelor.video.chat.msgcontent.AnnouncectlMsgContent;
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
import com.valnelor.video.chat.msgcontent.ConstelCardMsgContent;
import com.valnelor.video.chat.msgcontent.ConstelEventMsgContent;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.valnelor.video.chat.msgcontent.FirstGiftUserMsgContent;
import com.valnelor.video.chat.msgcontent.GiftWorldMsgContent;
import com.valnelor.video.chat.msgcontent.GlobalMarqueeMsg;
import com.valnelor.video.chat.msgcontent.GlobalMessageNotifyMsg;
import com.valnelor.video.chat.msgcontent.GroupLiveApplyCancelMsgContent;
import com.valnelor.video.chat.msgcontent.GuardStarMsgContent;
import com.valnelor.video.chat.msgcontent.HostDiamondMsgContent;
import com.valnelor.video.chat.msgcontent.Interact2MsgContent;
import com.valnelor.video.chat.msgcontent.InteractPreviewMsgContent;
import com.valnelor.video.chat.msgcontent.LMOBSMsgContent;
import com.valnelor.video.chat.msgcontent.LMOBSRankMsgContent;
import com.valnelor.video.chat.msgcontent.LMOpenH5DialogMsgContent;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletGiftMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletStarRefreshMsgContent;
import com.valnelor.video.chat.msgcontent.LevelTempletStartMsgContent;
import com.valnelor.video.chat.msgcontent.LevelUpMsgContent;
import com.valnelor.video.chat.msgcontent.LiveActivitiesResultMsgContent;
import com.valnelor.video.chat.msgcontent.LiveBlindBoxBufferMsgContent;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.valnelor.video.chat.msgcontent.LiveRoomActionsMessage;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.valnelor.video.chat.msgcontent.LuckyCardMsgContent;
import com.valnelor.video.chat.msgcontent.MagicRewardMsg;
import com.valnelor.video.chat.msgcontent.MaskGameRewardMsgContent;
import com.valnelor.video.chat.msgcontent.MonsterRefreshMsgContent;
import com.valnelor.video.chat.msgcontent.MonsterStatusChangeMsgContent;
import com.valnelor.video.chat.msgcontent.NoticeCommonMsgContent;
import com.valnelor.video.chat.msgcontent.PowerfulMarqueeMsg;
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;
import com.valnelor.video.chat.msgcontent.MiraRexRankMsgContent;
import com.valnelor.video.chat.pet.message.PetLuckMsgContent;
import com.valnelor.video.chat.pet.message.UpdatePetDecorateMsgContent;
import com.valnelor.video.chat.presenter.club.message.LiveClubActEndMessage;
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
import com.valnelor.video.chat.request.result.ContributeInfoResult;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.host.VoiceMuteSetContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyDecorateUpdateMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyEndMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskPriceMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskUpdateMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.ChangePayLiveMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSwitchVcallMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineBeamSwitchCameraMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineNewVcallControlPositionMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.NineVcallSwitchJoinTypeMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenLiveApplyCancelMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenUserMuteMsgContent;
import com.valnelor.video.chat.youtube.watchlive.YouTubeSyncMsgContent;
import com.tallavik.immsgmodel.BasketballMsgContent;
import com.tallavik.immsgmodel.EasterEggsMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.LiveTipsMsgContent;
import com.tallavik.immsgmodel.SuperLuckyMsg;
import com.tallavik.immsgmodel.TreasureBoxMsgCountDownHost;
import com.tallavik.immsgmodel.TreasureBoxMsgHost;
import com.tallavik.immsgmodel.TreasureboxMsgContent;
import com.tallavik.immsgmodel.TreasureboxMsgContentCountdown;

import live.room.CoverBreakRuleMsg;

import io.rong.imlib.model.MessageContent;

import model2.ResourceInfo;

import net.calmetra.GiftMsgHolder;

public interface ChatEventListener {
    /**
     * Party messages are split by content class across onPartyStart, onPartyTaskPrice,
     * onPartyTaskUpdate, onPartyDecorateUpdate and onPartyEnd, so a new party message class needs
     * its own method here and in every implementer.
     */
    void onPartyTaskPrice(PartyTaskPriceMsgContent partyTaskPriceMsgContent);

    /**
     * Muting reaches the implementer by three separate paths: this message, onVoiceMuteSet, and
     * the plain setMuted(boolean) command; they take different inputs and nothing here ties them
     * together.
     */
    void onSevenUserMute(SevenUserMuteMsgContent sevenUserMuteMsgContent);

    void onLevelUp(LevelUpMsgContent levelUpMsgContent);

    void onHostDiamond(HostDiamondMsgContent hostDiamondMsgContent);

    void onPetLuck(PetLuckMsgContent petLuckMsgContent);

    void onMaskGameReward(MaskGameRewardMsgContent maskGameRewardMsgContent);

    /**
     * Returns a raw int with no constants defined in this interface, so its meaning is fixed only
     * by implementers and callers; onLiveStatusChanged(int) pushes a status in the other
     * direction.
     */
    int getLiveState();

    void setMuted(boolean muted);

    /**
     * The boolean result lets a caller stop an action in place; what the show flag changes is left
     * entirely to the implementer.
     */
    boolean checkLogin(boolean show);

    /**
     * The interface keeps no field, so holding the ErrorHandler and deciding its lifetime is the
     * implementing class's job.
     */
    void setErrorHandler(ErrorHandler errorHandler);

    void onBulletinShop(BulletinShopMsgContent bulletinShopMsgContent);

    void onPartyStart(PartyStartMsgContent partyStartMsgContent);

    boolean isAnchor();

    /**
     * Bounty messages come as three classes, each with its own method: award here, onBountyResult
     * and onBountyContinue.
     */
    void onBountyAward(H2HBountyAwardMsg h2HBountyAwardMsg);

    /**
     * Nothing in the signature rules out a null result, so callers should not assume
     * AnchorPrivData is present.
     */
    AnchorPrivData getAnchorPrivData();

    void showTipText(String text);

    void onSevenLiveApplyCancel(SevenLiveApplyCancelMsgContent sevenLiveApplyCancelMsgContent);

    void onRendaBexTopListChange(RendaBexTopListChangeMsgContent rendaBexTopListChangeMsgContent);

    /**
     * Treasure box traffic is spread over onTreasurebox, onTreasureboxCountdown,
     * onTreasureBoxHost, onTreasureBoxCountDownHost, onTreasureBoxMessage and onMixedTreasure; the
     * method names differ in capitalisation, so search for both spellings when changing them.
     */
    void onTreasureBoxHost(TreasureBoxMsgHost treasureBoxMsgHost);

    void setFullScreen(boolean fullScreen);

    /**
     * Takes any MessageContent, unlike the typed handlers; it shares its parameter type with
     * onSendMessage and the deprecated dispatchMessage, so which one a caller uses decides the
     * path.
     */
    void onMessage(MessageContent messageContent);

    void onFirstGiftUser(FirstGiftUserMsgContent firstGiftUserMsgContent);

    void onBonusUpdate(BonusUpdateMsgContent bonusUpdateMsgContent);

    void refreshGiftList();

    void onGuardStar(GuardStarMsgContent guardStarMsgContent);

    void onLiveStatusChanged(int status);

    void onMonsterStatusChange(MonsterStatusChangeMsgContent monsterStatusChangeMsgContent);

    void onLevelTempletGift(LevelTempletGiftMsgContent levelTempletGiftMsgContent);

    /**
     * The isHistory flag lets the implementer treat historical joins differently; no other message
     * callback in this interface carries such a flag.
     */
    void onJoinChatroom(JoinChatroomMsgContent joinChatroomMsgContent, boolean isHistory);

    void onMiraRexRank(MiraRexRankMsgContent miraRexRankMsgContent);

    void onTreasureboxCountdown(TreasureboxMsgContentCountdown treasureboxMsgContentCountdown);

    void onTreasureBoxMessage(TreasureBoxMessage treasureBoxMessage);

    String getVideoId();

    /**
     * Pairs with onAlveRel, which takes the related LMOBSRankMsgContent class.
     */
    void onObsMsg(LMOBSMsgContent lMOBSMsgContent);

    /**
     * Takes a request result payload, ContributeInfoResult.Data, together with uid and name,
     * rather than a chat message content.
     */
    void onContributeInfo(String uid, String name, ContributeInfoResult.Data data);

    void onMagicReward(MagicRewardMsg magicRewardMsg);

    void onRendaBexSuccess(RendaBexSuccessMsgContent rendaBexSuccessMsgContent);

    void onGlobalMessageNotify(GlobalMessageNotifyMsg globalMessageNotifyMsg);

    void onBonusTask(BonusTaskMsgContent bonusTaskMsgContent);

    void onRendaBexWinReward(RendaBexWinRewardContent rendaBexWinRewardContent);

    /**
     * A push of an int count; getBeamState reads a separate int state, and neither constrains the
     * other here.
     */
    void setBeamCount(int count);

    void onPartyDecorateUpdate(PartyDecorateUpdateMsgContent partyDecorateUpdateMsgContent);

    /**
     * Carries code, message and extra as plain values; onCodeMessage is the two-argument form
     * without extra.
     */
    void onRequestResult(int code, String message, String extra);

    void onRendaBexSurprise(RendaBexSurpriseContent rendaBexSurpriseContent);

    void onChangePayLive(ChangePayLiveMsgContent changePayLiveMsgContent);

    void onNoticeCommon(NoticeCommonMsgContent noticeCommonMsgContent);

    void onGoldGameLiveQueue(GoldGameLiveQueeMsgContent goldGameLiveQueeMsgContent);

    void onVipUpdate(VipUpdateContent vipUpdateContent);

    void onGiftSetHideEffect(GiftSetHideEffectMessage giftSetHideEffectMessage);

    void onLiveMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent);

    void onRendaBexUserTopPunishGift(RendaBexUserTopPunishGiftMsgContent rendaBexUserTopPunishGiftMsgContent);

    void onTreasureBoxCountDownHost(TreasureBoxMsgCountDownHost treasureBoxMsgCountDownHost);

    void onLuckyCard(LuckyCardMsgContent luckyCardMsgContent);

    /**
     * Like getLinkMode and getLiveType, returns an uninterpreted int code whose allowed values are
     * not set by this interface.
     */
    int getRoomMode();

    void onResourceInfo(ResourceInfo resourceInfo);

    /**
     * onGiftMsgHolder takes a GiftMsgHolder plus a long time instead, so gift data can arrive
     * through either method.
     */
    void onGift(GiftMsgContent giftMsgContent);

    boolean isPkRunning();

    /**
     * Despite its name, receives LMOBSRankMsgContent, the rank counterpart of the content passed
     * to onObsMsg.
     */
    void onAlveRel(LMOBSRankMsgContent lMOBSRankMsgContent);

    void onUpdatePetDecorate(UpdatePetDecorateMsgContent updatePetDecorateMsgContent);

    void onTeamPKBattleMatch(TeamPKBattleMatchMessage teamPKBattleMatchMessage);

    void onVoiceMuteSet(VoiceMuteSetContent voiceMuteSetContent);

    /**
     * Four positional booleans of the same type, so swapping arguments compiles silently; keep the
     * order consistent with the implementer.
     */
    void updateControlButtons(boolean first, boolean second, boolean third, boolean fourth);

    void onInteractPreview(InteractPreviewMsgContent interactPreviewMsgContent);

    void onCommonH5Template(CommonH5TemplateMsgContent commonH5TemplateMsgContent);

    void onWishList(WishListMessageContent wishListMessageContent);

    void onLiveHostRank(LiveHostRankMessage liveHostRankMessage);

    void onPetTip(PetTipMessage petTipMessage);

    int getLinkMode();

    /**
     * onOpenH5Page takes only a url and onOpenH5Dialog takes a message content, so three entry
     * points open web content with different inputs.
     */
    void openWebPage(String title, String url);

    /**
     * Size arrives as a MessageTimer.Size2 object here, while onVideoSizeChanged takes width and
     * height as separate ints.
     */
    void updateSize(MessageTimer.Size2 size2);

    void onEggLuckyDouble(EggLuckyDoubleMessage eggLuckyDoubleMessage);

    void onLevelTempletStart(LevelTempletStartMsgContent levelTempletStartMsgContent);

    void onGarriTiaWard(GarriTiaWardMsgContent garriTiaWardMsgContent);

    void onAnchorPetPendant(AnchorPetPendantMsgContent anchorPetPendantMsgContent);

    void onEasterEggs(EasterEggsMsgContent easterEggsMsgContent);

    void onPKNonscreenStart(PKNonscreenStartMsgContent pKNonscreenStartMsgContent);

    /**
     * A boolean query; onVcallCountChanged pushes a count separately, and the interface does not
     * link the two.
     */
    boolean isInVcall();

    void onLiveBlindBoxBuffer(LiveBlindBoxBufferMsgContent liveBlindBoxBufferMsgContent);

    void onLiveClubActEnd(LiveClubActEndMessage liveClubActEndMessage);

    void onDanmaku(DanmakuMsgContent danmakuMsgContent);

    void onInteractSwitchVcall(InteractSwitchVcallMsgContent interactSwitchVcallMsgContent);

    void onRendaBexMatchResult(RendaBexMatchResultContent rendaBexMatchResultContent);

    void onTelneVel(TelneVelMsgContent telneVelMsgContent);

    void onCupidDrawbow(CupidDrawbowMsgContent cupidDrawbowMsgContent);

    void onLiveVideoStop(LiveVideoStopMsgContent liveVideoStopMsgContent);

    void onTempletReward(TempletRewardMsgContent templetRewardMsgContent);

    void onGameContainerEvent(GameContainerEventMessage gameContainerEventMessage);

    void onGiftWorld(GiftWorldMsgContent giftWorldMsgContent);

    void onLiveActivitiesResult(LiveActivitiesResultMsgContent liveActivitiesResultMsgContent);

    void onChestRain(ChestRainMsgContent chestRainMsgContent);

    void onOpenH5Dialog(LMOpenH5DialogMsgContent lMOpenH5DialogMsgContent);

    /**
     * Bonus content is split by class across onBonus, onBonusCountdown, onBonusUpdate, onBonusTask
     * and initAdapter, which is the one that takes BonusMsgContentNew.
     */
    void onBonusCountdown(BonusMsgContentCountdown bonusMsgContentCountdown);

    void onNineBeamSwitchCamera(NineBeamSwitchCameraMsgContent nineBeamSwitchCameraMsgContent);

    void onAnnouncement(AnnouncectlMsgContent announcectlMsgContent);

    void onCupidHeartPosition(CupidHeartPositionMsgContent cupidHeartPositionMsgContent);

    void onStickerRemove(StickerRemoveMessage stickerRemoveMessage);

    void onUserFaceReset(LMUserFaceResetMsgContent lMUserFaceResetMsgContent);

    void onYouTubeSync(YouTubeSyncMsgContent youTubeSyncMsgContent);

    void onLiveRoomActions(LiveRoomActionsMessage liveRoomActionsMessage);

    void onEmbeddedGameWinning(EmbeddedGameWinningMsgContent embeddedGameWinningMsgContent);

    /**
     * Despite the name, this is the method that receives BonusMsgContentNew.
     */
    void initAdapter(BonusMsgContentNew bonusMsgContentNew);

    /**
     * Marked deprecated, so callers compile with a deprecation warning; onMessage accepts the same
     * parameter type.
     */
    @Deprecated
    void dispatchMessage(MessageContent messageContent);

    void onPartyTaskUpdate(PartyTaskUpdateMsgContent partyTaskUpdateMsgContent);

    void onCupidHeartGuide(CupidHeartGuideMsgContent cupidHeartGuideMsgContent);

    /**
     * SendMessageTask2 calls this with a locally built ChatMsgContent already marked as the user's
     * own.
     */
    void onSendMessage(MessageContent messageContent);

    /**
     * SendMessageTask2 checks this before touching state in its rejection callback.
     */
    boolean isActivityAlive();

    void onGetFansTag(GetFansTagMsgContent getFansTagMsgContent);

    boolean isLandscape();

    void onBaseMsg(BaseMsg baseMsg);

    void onTabSelected(int index);

    void updateLayout(boolean visible, boolean animate);

    void onHalloweenStart(HalloweenStartMsgContent halloweenStartMsgContent);

    void onLevelTempletStarRefresh(LevelTempletStarRefreshMsgContent levelTempletStarRefreshMsgContent);

    /**
     * Matches the signature of the androidx Fragment method of the same name, so a Fragment
     * subclass can satisfy it by inheritance.
     */
    Fragment getParentFragment();

    void onBulletin(BulletinMsgContent bulletinMsgContent);

    void onMixedTreasure(MixedTreasureMessage mixedTreasureMessage);

    void onAudioWebGameStateChange(AudioWebGameStateChangeMsgContent audioWebGameStateChangeMsgContent);

    void onRendaBexInvite(RendaBexInviteContent rendaBexInviteContent);

    void onBonus(BonusMsgContent bonusMsgContent);

    void onSystemMsg(SystemMsgContent systemMsgContent);

    void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent);

    void onBeameMoticons(BeameMoticonsMsgContent beameMoticonsMsgContent);

    void onActiveDialog(ActiveDialogMsgContent activeDialogMsgContent);

    void onConstelEvent(ConstelEventMsgContent constelEventMsgContent);

    void onTelneVelInfo(TelneVelInfo telneVelInfo);

    void onRendaBexRankChange(RendaBexRankChangeMsgContent rendaBexRankChangeMsgContent);

    void onRendaBexChallenge(RendaBexChallangeContent rendaBexChallangeContent);

    /**
     * Three longs in the order start, end, current, followed by type and status ints; the order is
     * positional and unchecked.
     */
    void onCountdownUpdate(long start, long end, long current, int type, int status);

    /**
     * Matches Fragment.isAdded, so a Fragment subclass satisfies it without extra code.
     */
    boolean isAdded();

    void onRoomLevelPriviChange(RoomLevelPriviChangeMsg roomLevelPriviChangeMsg);

    void onUserAction(String uid, int action);

    void onVideoSizeChanged(int width, int height);

    void onVoteVote(LMVoteVoteMessageContent lMVoteVoteMessageContent);

    void onPartyEnd(PartyEndMsgContent partyEndMsgContent);

    void onLiveEnd();

    void onStickerListContent(StickerListContentMessage stickerListContentMessage);

    void onRendaBexPunishEvriNix(RendaBexPunishEvriNixContent rendaBexPunishEvriNixContent);

    /**
     * Fourteen positional parameters, many sharing a type (int start, end, count, level, status;
     * String name, icon, url, text, extra), so misordered arguments compile without error.
     */
    void updateRoomInfo(boolean visible, boolean animate, int type, int level, String name, int count, String icon,
            String url, String text, int start, int end, long time, int status, String extra);

    void onRendaBexHostRank(RendaBexHostRankContent rendaBexHostRankContent);

    void onPKSuperScreen(PKSuperScreenMessage pKSuperScreenMessage);

    void onVotePanel(LMVotePanelMessageContent lMVotePanelMessageContent);

    void onPKAgainTip(PKAgainTipMessage pKAgainTipMessage);

    void onNineNewVcallControlPosition(NineNewVcallControlPositionMsgContent nineNewVcallControlPositionMsgContent);

    void onBasketball(BasketballMsgContent basketballMsgContent);

    void onTelneVelNotify(TelneVelNotifyMsgContent telneVelNotifyMsgContent);

    void onEggLuckyReward(EggLuckyRewardMessage eggLuckyRewardMessage);

    /**
     * The only handler for ConstelCardMsgContent; the related ConstelEventMsgContent goes to
     * onConstelEvent instead.
     */
    void onEventMainThread(ConstelCardMsgContent constelCardMsgContent);

    int getLiveType();

    void onTeamPKQuitTeam(TeamPKQuitTeamMessage teamPKQuitTeamMessage);

    void onBountyResult(H2HBountyResultMsg h2HBountyResultMsg);

    /**
     * Takes a tab index to open on; onTabSelected(int) is a separate callback that also takes an
     * index.
     */
    void showGiftPanel(int tab);

    void onInteract2(Interact2MsgContent interact2MsgContent);

    boolean isAudioLive();

    void onLiveTips(LiveTipsMsgContent liveTipsMsgContent);

    void onChestKey(ChestKeyMsgContent chestKeyMsgContent);

    void onRendaBexEnd(RendaBexEndMsgContent rendaBexEndMsgContent);

    void onMonsterRefresh(MonsterRefreshMsgContent monsterRefreshMsgContent);

    int getBeamState();

    void onGiftMsgHolder(GiftMsgHolder giftMsgHolder, long time);

    void onTreasurebox(TreasureboxMsgContent treasureboxMsgContent);

    /**
     * hideInput takes no argument, while setInputVisible below sets visibility either way.
     */
    void hideInput();

    void onGroupLiveApplyCancel(GroupLiveApplyCancelMsgContent groupLiveApplyCancelMsgContent);

    void setInputVisible(boolean visible);

    void onSuperLucky(SuperLuckyMsg superLuckyMsg);

    void onGlobalMarquee(GlobalMarqueeMsg globalMarqueeMsg);

    void dismissDialogs();

    void onPowerfulMarquee(PowerfulMarqueeMsg powerfulMarqueeMsg);

    void onSysmsgControl(SysmsgControlMsgContent sysmsgControlMsgContent);

    void updateGold(int gold);

    HostVCallHintManage getHostVCallHintManage();

    /**
     * SendMessageTask2 calls this with code 101 and a null message, so implementations must accept
     * a null message.
     */
    void onCodeMessage(int code, String message);

    void onNineVcallSwitchJoinType(NineVcallSwitchJoinTypeMsgContent nineVcallSwitchJoinTypeMsgContent);

    void onBountyContinue(H2HBountyContinueMsg h2HBountyContinueMsg);

    void onRoomLevelUp(RoomLevelUplMsg roomLevelUplMsg);

    void onHalloweenEnd(HalloweenEndMsgContent halloweenEndMsgContent);

    void onTeamPKCreateTeamInvite(TeamPKCreateTeamInviteMessage teamPKCreateTeamInviteMessage);

    void onChatH5(ChatH5MsgContent chatH5MsgContent);

    void onPKRidicule(PKRidiculeMsgContent pKRidiculeMsgContent);

    void openH5Page(String url);

    void onCoverBreakRule(CoverBreakRuleMsg coverBreakRuleMsg);

    void onVcallCountChanged(int count);

    /**
     * RendaBex messages each have their own method here (invite, challenge, match result, success,
     * end, ranks, top list, surprise, rewards, punishments); this and onRendaBexUserTopPunishGift
     * both concern punish gifts but take different classes.
     */
    void onRendaBexSendPunishGift(RendaBexSendPunishGift rendaBexSendPunishGift);
}
