/*
 * A single androidx Observer that routes each emitted value to one of many handlers, chosen by the
 * integer tag fixed at construction. Tags 0 through 16 each have their own branch, and any other
 * tag falls to the NFT detail branch. Each branch casts the stored target to the class it expects
 * and updates that object's fields, views, view models or listeners. Most branches read the value
 * as an ActionResult and act on its data only when status is 1 and the data has the expected type.
 * Tags 3, 4 and 14 take a Void value and use the change purely as a trigger. The dispatcher keeps
 * no state of its own beyond the tag and target, so every effect lands on the target or on shared
 * singletons such as UserManager, LegionManager and ServiceRegistry.
 */
package app.dispatch3;

import app.net3.UserManager;

import app.dispatch.DispatchAdapter;

import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import app.AppRuntime;

import chestapi.ChestRewardRequest;

import app.coffer.CofferInfoTask;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.fragment.GarriTiaFragment;
import com.hl.legion.fragment.LegionOuterRankingsFragment;
import com.hl.legion.fragment.LegionOuterSuggestedFragment;
import com.hl.legion.fragment.LegionRankingsFragment;
import com.hl.legion.fragment.LegionShareFragment;
import com.hl.legion.viewmodel.LegionSearchViewModel;
import com.hl.legionmodel.LegionDecorateModel;
import com.hl.legionmodel.LegionInviteModel;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.livesdk.ITaskUpLivePresenter;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.presenter.telnevel.TelneVelDayPresenter;
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankFragment;
import com.valnelor.video.chat.presenter.alverel.adapter.AlveRelListAdapter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoBean;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;
import com.valnelor.video.chat.presenter.pet.PetDialogFragmentPresenter;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasury.TreasuryViewDialog;
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter;

import app.util2.Analytics;
import app.chat6.ControllerView;
import app.chat6.StateHolder;

import app.dialog3.AvatarView;

import java.util.List;
import java.util.Objects;

import app.topic.ui.LegionCreateOrModifyActivity;
import app.topic.ui.LegionSearchActivity;
import app.topic.ui.LegionWarehouseActivity;

import app.legion.request.LegionDecorateListRequest;
import app.legion.request.LegionSearchRequest;
import legionapi.LegionShareRequest;

import app.legion.ErrorToaster;
import app.legion.LegionManager;

import app.live.room.PetSendListenerHolder;
import app.live.room.LiveRoomFragment3;
import liveroom.UpLiveFragment;

import app.request2.RoomEnterRequest;

import app.core.ActionResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.net.TelneVelActionRequest;
import app.live.net.TelneVelRewardRequest;

import app.live.extras.PetInfo;
import app.live.extras.TextPool;

import app.pet.ui.PetDialog;
import app.pet.ui.PetDialogFragment;
import app.pet.ui.PetHost;

import rendabex.ui.PkStateView;

import pkview.PkViewHolder;

import net.sydalor.UserConfigParser;

import app.nortalio.presenter.NortaLioPresenter;

import app.pet.PetReporter;

import app.assets.ResourceHelper;

import service.MessageService;
import service.ServiceRegistry;

import nft.ui.NftDetailActivity;

import skuapi.SkuQuery;

import util.strings.StringDecoder;

import app.dispatch5.TaskRunnable;

import app.text.TextDecoder;

import app.util8.ToastCompat;

import treasuryapi.ClaimBoxRequest;

public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. The tag must match the runtime class of target, because
     * each branch casts target without checking. A tag/target mismatch throws ClassCastException
     * on the first delivered value.
     */
    public final int tag;
    /**
     * The object that the chosen branch mutates. This observer holds it for as long as the
     * observer itself is referenced, for example while it stays registered with a LiveData.
     */
    public final Object target;

    /**
     * Arguments come in the order target then tag, the reverse of the field order above. Callers
     * pass a literal tag, so a swap or a wrong number silently selects another branch.
     */
    public ObserverDispatcher(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // When this observer is registered with a LiveData, LiveData delivers changes on the main
        // thread. That is why the branches can touch views directly and call setValue on other
        // LiveData.
        switch (tag) {
            case 0: {
                GarriTiaFragment fragment = (GarriTiaFragment) target;
                ActionResult result = (ActionResult) value;
                Objects.requireNonNull(fragment);
                // Only a successful result carrying GarriTiaInfo restarts the countdown. Any other
                // result leaves the running countdown untouched.
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof GarriTiaInfo) {
                        // Stays 0 when there is no star info or its status is 0 or below, so the
                        // countdown restarts from zero in those cases.
                        long lastTimer = 0;
                        LuckTurnplateStarInfo luckTurnplateStarInfo = ((GarriTiaInfo) data).starInfo;
                        if (luckTurnplateStarInfo != null && luckTurnplateStarInfo.status > 0) {
                            // endTime is compared against wall-clock seconds, so the remainder is
                            // in seconds. For example, endTime 1,000,060 with the clock at
                            // 1,000,000 s gives 60. A past endTime yields a negative value, which
                            // is passed on unchanged.
                            lastTimer = luckTurnplateStarInfo.endTime - System.currentTimeMillis() / 1000L;
                        }
                        // Drops any pending message with what 0 from the countdown handler before
                        // the restart, so a countdown queued by an earlier result is not left in
                        // the queue next to the new one.
                        fragment.countdownHandler.removeMessages(0);
                        fragment.startCountdown(lastTimer, false);
                    }
                }
                break;
            }
            case 1: {
                LegionOuterRankingsFragment legionOuterRankingsFragment = (LegionOuterRankingsFragment) target;
                ActionResult legionOuterRankingsFragmentResult = (ActionResult) value;
                String str_legionOuterRankingsFragment = LegionOuterRankingsFragment.TAG;
                // The fragment parses and renders the result itself, whatever its status.
                legionOuterRankingsFragment.handleRankResponse(legionOuterRankingsFragmentResult);
                break;
            }
            case 2: {
                LegionOuterSuggestedFragment legionOuterSuggestedFragment = (LegionOuterSuggestedFragment) target;
                ActionResult legionOuterSuggestedFragmentResult = (ActionResult) value;
                // Items are cleared before the response is handled, so each delivery replaces the
                // suggested list instead of appending to it.
                legionOuterSuggestedFragment.items.clear();
                legionOuterSuggestedFragment.handleSuggestedResponse(legionOuterSuggestedFragmentResult);
                break;
            }
            case 3: {
                LegionRankingsFragment legionRankingsFragment = (LegionRankingsFragment) target;
                // The value carries no data. The change only signals that the rankings tab should
                // be shown.
                Void legionRankingsFragmentResult = (Void) value;
                legionRankingsFragment.showChildFragment(legionRankingsFragment.rankingsTabFragment);
                break;
            }
            case 4: {
                LegionShareFragment legionShareFragment = (LegionShareFragment) target;
                Void legionShareFragmentResult = (Void) value;
                // Nothing happens, not even the loading indicator, until the fragment has legion
                // info to share.
                if (legionShareFragment.legionInfo != null) {
                    String str = "";
                    // The invitation text depends on the sharer's role. Role 1 uses one string,
                    // roles 4 and 7 share a second, and every other role uses a third. Each string
                    // is formatted with the legion name.
                    switch (legionShareFragment.legionInfo.role) {
                        case 1:
                            str = ResourceHelper.getInstance().getFormattedString(R.string.ddeeww, legionShareFragment.legionInfo.legionName);
                            break;
                        case 4:
                        case 7:
                            str = ResourceHelper.getInstance().getFormattedString(R.string.ddeeuu, legionShareFragment.legionInfo.legionName);
                            break;
                        default:
                            str = ResourceHelper.getInstance().getFormattedString(R.string.ddeevv, legionShareFragment.legionInfo.legionName);
                            break;
                    }
                    // The loading indicator is shown before the local messages and the network
                    // request are built. This branch does not hide it again, so hiding it is left
                    // to whatever handles the request response.
                    legionShareFragment.showLoading();
                    StringBuilder builder = new StringBuilder();
                    // Joins the invitees' user ids with a decoded separator and adds none after
                    // the last id. Three ids a, b, c become a, sep, b, sep, c. An empty selection
                    // produces an empty string, and the request is still sent.
                    for (int i = 0; i < legionShareFragment.selectedInvitees.size(); i++) {
                        if (i == legionShareFragment.selectedInvitees.size() -1) {
                            builder.append(legionShareFragment.selectedInvitees.get(i).userId);
                        } else {
                            builder.append(legionShareFragment.selectedInvitees.get(i).userId).append(StringDecoder.decode("", ""));
                        }
                    }
                    // Builds the card payload. It holds five entries: the legion id, badge URL and
                    // name, the current user's nickname, and the invitation text. The same JSON
                    // string goes both into the local messages and into the request.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode("", ""), legionShareFragment.legionInfo.legionId);
                        jsonObject.put(StringDecoder.decode("", ""), legionShareFragment.legionInfo.badgeUrl);
                        jsonObject.put(StringDecoder.decode("", ""), legionShareFragment.legionInfo.legionName);
                        jsonObject.put(StringDecoder.decode("", ""), UserManager.instance.getUser().nickname);
                        jsonObject.put(StringDecoder.decode("", ""), str);
                    } catch (JSONException e) {
                        StringDecoder.decode("", "");
                        e.getMessage();
                    }
                    String extra = jsonObject.toString();
                    // The message service is looked up and null-checked before the loop. A missing
                    // service throws here, before any local message is posted or the request is
                    // sent.
                    MessageService messageService = ServiceRegistry.getInstance().messageService;
                    List<LegionInviteModel> invitees = legionShareFragment.selectedInvitees;
                    Objects.requireNonNull((MessageService) messageService);
                    // Put a local copy of the invitation into each invitee's conversation
                    for (int i = 0; i < invitees.size(); i++) {
                        // Each local message runs from the current user to one invitee and carries
                        // the invitation text and payload. The remaining constructor values are
                        // fixed literals.
                        RoomEnterRequest chatMessage = new RoomEnterRequest(UserManager.instance.getUserId(), invitees.get(i).userId, str, 51, extra, 1, 1);
                        // Creation and deadline share one clock reading, and send and start time
                        // share a second reading taken just after it.
                        chatMessage.createTime = chatMessage.deadline = System.currentTimeMillis();
                        chatMessage.sendTime = chatMessage.startTime11 = System.currentTimeMillis();
                        // The conversation header for the invitee is built from their nickname,
                        // avatar, id and level. It uses the fixed status code 50008, and the
                        // invitation text serves as the signature.
                        UserInfo userInfo = new UserInfo();
                        userInfo.account = invitees.get(i).nickname;
                        userInfo.statusCode = 50008;
                        userInfo.avatarUrl = invitees.get(i).avatarUrl;
                        userInfo.signature = str;
                        userInfo.userId = invitees.get(i).userId;
                        userInfo.level = invitees.get(i).level;
                        // The shared controller view is read from StateHolder and cast to
                        // ControllerView. Each message appears locally before the request below is
                        // sent, whatever the server later answers.
                        userInfo.extra = extra;
                        ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(chatMessage, userInfo, 262, chatMessage.sendTime));
                    }
                    // The server receives the joined id string, the text and the JSON payload. Its
                    // response is routed back to the fragment through a DispatchAdapter with tag
                    // 8.
                    LegionShareRequest request = new LegionShareRequest(builder.toString(), str, jsonObject.toString(), new DispatchAdapter(legionShareFragment, 8));
                    HttpManager.getInstance().send(request);
                    // The share is reported right after the request is queued, without waiting for
                    // its outcome.
                    legionShareFragment.reportShareStatus();
                }
                break;
            }
            case 5: {
                LegionSearchViewModel legionSearchViewModel = (LegionSearchViewModel) target;
                ActionResult legionSearchViewModelResult = (ActionResult) value;
                // Page 1 starts a fresh search, so the accumulated list is cleared. Later pages
                // append to it.
                if (legionSearchViewModel.pageIndex == 1) {
                    legionSearchViewModel.legions.clear();
                }
                // Success requires both status 1 and a LegionSearchResult payload. Anything else
                // takes the failure path below.
                if (legionSearchViewModelResult.status == 1 && legionSearchViewModelResult.data instanceof LegionSearchRequest.LegionSearchResult) {
                    legionSearchViewModel.loading.set(false);
                    LegionSearchRequest.LegionSearchResult searchResult = (LegionSearchRequest.LegionSearchResult) legionSearchViewModelResult.data;
                    if (searchResult == null) {
                        legionSearchViewModel.empty.set(true);
                        return;
                    }
                    // A page with results extends the list. The keyword event is posted only for a
                    // non-empty keyword, and the empty flag is cleared.
                    if (searchResult.results.size() > 0) {
                        legionSearchViewModel.legions.addAll(searchResult.results);
                        if (!TextUtils.isEmpty(legionSearchViewModel.keyword)) {
                            legionSearchViewModel.keywordEvent.postValue(legionSearchViewModel.keyword);
                        }
                        legionSearchViewModel.empty.set(false);
                    }
                    // The pair's first element tells the observer whether another page may exist.
                    // A page of 20 or more results gives true, while 12 results gives false. The
                    // second element is the whole accumulated list, not just this page.
                    legionSearchViewModel.resultEvent.postValue(new Pair<>(searchResult.results.size() >= 20, legionSearchViewModel.legions));
                    return;
                } else {
                    // On failure, no further page is offered and the list is left as it was. The
                    // empty state is shown only when this was the first page.
                    legionSearchViewModel.resultEvent.postValue(new Pair<>(false, legionSearchViewModel.legions));
                    legionSearchViewModel.empty.set(legionSearchViewModel.pageIndex == 1);
                    // "No result" is shown only when the user had typed a keyword. A failed
                    // keyword-less browse just shows the empty state.
                    legionSearchViewModel.showNoResult.set(!TextUtils.isEmpty(legionSearchViewModel.keyword));
                    legionSearchViewModel.loading.set(false);
                }
                break;
            }
            case 6: {
                TelneVelDayPresenter telneVelDayPresenter = (TelneVelDayPresenter) target;
                ActionResult telneVelDayPresenterResult = (ActionResult) value;
                Objects.requireNonNull(telneVelDayPresenter);
                // Only a CofferResult under status 1 updates the daily state. Any non-success
                // result hides both the box and the coffer.
                if (telneVelDayPresenterResult.status == 1) {
                    Object data = telneVelDayPresenterResult.data;
                    if (data instanceof CofferInfoTask.CofferResult) {
                        CofferInfoTask.CofferResult result2 = (CofferInfoTask.CofferResult) data;
                        // Daily limits become the presenter's day state and trigger a refresh.
                        // Without limits the box is hidden instead.
                        if (result2.limits != null) {
                            telneVelDayPresenter.dayState = result2.limits;
                            telneVelDayPresenter.refresh();
                        } else {
                            telneVelDayPresenter.setBoxShown(false);
                        }
                        boolean showCoffer = false;
                        if (result2.coffer != null) {
                            String.valueOf(result2.coffer.coins);
                        }
                        // The coffer is shown only when it exists and its status is exactly 1. A
                        // missing coffer or any other status hides it.
                        if (result2.coffer != null && result2.coffer.status == 1) {
                            showCoffer = true;
                        }
                        // The view may already be detached, so it is checked before use.
                        if (telneVelDayPresenter.view != null) {
                            telneVelDayPresenter.view.setCofferVisible(showCoffer);
                        }
                    }
                } else {
                    telneVelDayPresenter.setBoxShown(false);
                    if (telneVelDayPresenter.view != null) {
                        telneVelDayPresenter.view.setCofferVisible(false);
                    }
                }
                break;
            }
            case 7: {
                ObsSceneRankFragment obsSceneRankFragment = (ObsSceneRankFragment) target;
                ActionResult rankResult = (ActionResult) value;
                String str_obsSceneRankFragment = ObsSceneRankFragment.TAG;
                Objects.requireNonNull(obsSceneRankFragment);
                // Only a successful AlveRelInfoBean result changes the screen. Other results leave
                // whatever was displayed before.
                if (rankResult.status == 1) {
                    Object data = rankResult.data;
                    if (data instanceof AlveRelInfoBean) {
                        AlveRelInfoBean alveRelInfoBean = (AlveRelInfoBean) data;
                        if (alveRelInfoBean != null) {
                            List<AlveRelInfoData> list = alveRelInfoBean.rankList;
                            AlveRelInfoData alveRelInfoData = alveRelInfoBean.myRank;
                            // A non-empty rank list hides the empty layout, replaces the adapter's
                            // data wholesale and reveals the "my rank" row.
                            if (list.size() > 0) {
                                obsSceneRankFragment.emptyLayout.setVisibility(View.GONE);
                                AlveRelListAdapter alveRelListAdapter = obsSceneRankFragment.listAdapter;
                                Objects.requireNonNull(alveRelListAdapter);
                                if (list.size() > 0) {
                                    alveRelListAdapter.dataList.clear();
                                    alveRelListAdapter.dataList.addAll(list);
                                    alveRelListAdapter.notifyDataSetChanged();
                                }
                                obsSceneRankFragment.myRankLayout.setVisibility(View.VISIBLE);
                                if (obsSceneRankFragment.configInfo != null) {
                                    // The background loads only when config info is present. The
                                    // -1 and null arguments are passed unchanged to loadImage.
                                    obsSceneRankFragment.backgroundView.loadImage(obsSceneRankFragment.configInfo.backgroundUrl, -1, null);
                                }
                                // With the viewer's own rank entry, the avatar uses the hive scene
                                // for VIP entries and the default scene otherwise. A rank of 0 is
                                // shown as decoded placeholder text instead of the number 0.
                                if (alveRelInfoData != null) {
                                    if (alveRelInfoData.isVip()) {
                                        obsSceneRankFragment.headerView.loadAvatar(alveRelInfoData.avatarUrl, R.drawable.aawwtt, AvatarView.Scene.HIVE_AVART);
                                    } else {
                                        obsSceneRankFragment.headerView.loadAvatar(alveRelInfoData.avatarUrl, R.drawable.aawwtt, AvatarView.Scene.DEFAULT);
                                    }
                                    obsSceneRankFragment.nameText.setText(alveRelInfoData.nickname);
                                    obsSceneRankFragment.scoreText.setText(String.valueOf(alveRelInfoData.score));
                                    obsSceneRankFragment.rankText.setText(alveRelInfoData.rank == 0 ? TextDecoder.decode("", "") : String.valueOf(alveRelInfoData.rank));
                                } else {
                                    // Without an own-rank entry, the row falls back to the
                                    // signed-in user. Their note field is used as the avatar URL,
                                    // and decoded placeholders stand in for the score and rank.
                                    if (UserManager.instance.getUser().isHiveUser()) {
                                        obsSceneRankFragment.headerView.loadAvatar(UserManager.instance.getUser().note, R.drawable.aawwtt, AvatarView.Scene.HIVE_AVART);
                                    } else {
                                        obsSceneRankFragment.headerView.loadAvatar(UserManager.instance.getUser().note, R.drawable.aawwtt, AvatarView.Scene.DEFAULT);
                                    }
                                    obsSceneRankFragment.nameText.setText(UserManager.instance.getUser().nickname);
                                    obsSceneRankFragment.scoreText.setText(TextDecoder.decode("", ""));
                                    obsSceneRankFragment.rankText.setText(TextDecoder.decode("", ""));
                                }
                            } else {
                                // An empty list shows the configured empty tip when config exists.
                                // Only the empty layout is made visible; the "my rank" row is not
                                // touched here.
                                if (obsSceneRankFragment.configInfo != null) {
                                    obsSceneRankFragment.emptyHintView.setText(obsSceneRankFragment.configInfo.emptyTip);
                                }
                                obsSceneRankFragment.emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                PetDialogFragmentPresenter petDialogFragmentPresenter = (PetDialogFragmentPresenter) target;
                ActionResult telneVelRewardResult = (ActionResult) value;
                Objects.requireNonNull(petDialogFragmentPresenter);
                // A successful TelneVelRewardResult always returns inside this block. The code
                // below it therefore only acts on a non-success status whose data still carries a
                // TelneVelRewardResult.
                if (telneVelRewardResult.status == 1) {
                    Object data = telneVelRewardResult.data;
                    if (data instanceof TelneVelRewardRequest.TelneVelRewardResult) {
                        TelneVelRewardRequest.TelneVelRewardResult result2 = (TelneVelRewardRequest.TelneVelRewardResult) data;
                        // Both a reward and an attached host are required. The host is cast to
                        // PetDialogFragment, so any other host class fails here.
                        if (result2.reward != null && petDialogFragmentPresenter.host != null) {
                            PetHost dialogView = petDialogFragmentPresenter.host;
                            PetViewModel.PetDetail petInfo = result2.reward.pet;
                            // The dialog is redrawn with the rewarded pet in the feed state before
                            // the upgrade is reported.
                            PetDialogFragment.PetStatus petStatus = PetDialogFragment.PetStatus.FEED_PET;
                            ((PetDialogFragment) dialogView).updatePet(petInfo, petStatus);
                            PetDialogFragment petDialogFragment2 = (PetDialogFragment) petDialogFragmentPresenter.host;
                            // The report's role value is 1 for a viewer and 2 for the anchor. The
                            // pet id, room id and a fixed 1 are passed with it.
                            PetReporter.reportPetUpgrade(petDialogFragment2.petId, !petDialogFragment2.isAnchor ? 1 : 2, petDialogFragment2.roomId, 1);
                            PetDialogFragment.Callback petCallback = petDialogFragment2.callback;
                            // When the dialog's callback is the live room's pet callback and that
                            // room is live, its task list is refreshed so the feeding counts
                            // there. Without a task presenter nothing more happens.
                            if (petCallback != null) {
                                LiveRoomFragment3 liveRoomFragment = ((LiveRoomFragment3.PetDialogCallback) petCallback).outer;
                                if (liveRoomFragment.isLiving) {
                                    ITaskUpLivePresenter iTaskUpLivePresenter = liveRoomFragment.taskPresenter;
                                    if (iTaskUpLivePresenter != null) {
                                        iTaskUpLivePresenter.refreshTasks();
                                        return;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                }
                Object resultData = telneVelRewardResult.data;
                if (resultData instanceof TelneVelRewardRequest.TelneVelRewardResult) {
                    TelneVelRewardRequest.TelneVelRewardResult telneVelRewardResult2 = (TelneVelRewardRequest.TelneVelRewardResult) resultData;
                    // On failure, the server's error code is handed to the dialog, which decides
                    // how to present it. Without an error object or a host, nothing is shown.
                    if (telneVelRewardResult2.error != null && petDialogFragmentPresenter.host != null) {
                        ((PetDialogFragment) petDialogFragmentPresenter.host).handleErrorCode(telneVelRewardResult2.error.code);
                        return;
                    }
                    return;
                }
                break;
            }
            case 9: {
                PetPresenter petPresenter = (PetPresenter) target;
                ActionResult telneVelActionResult = (ActionResult) value;
                int i2 = PetPresenter.DEFAULT_CODE;
                Objects.requireNonNull(petPresenter);
                // Only a successful TelneVelActionResult with pet info has any effect. Every other
                // result leaves the pet state unchanged.
                if (telneVelActionResult.status == 1) {
                    Object data = telneVelActionResult.data;
                    if (data instanceof TelneVelActionRequest.TelneVelActionResult) {
                        TelneVelActionRequest.TelneVelActionResult result = (TelneVelActionRequest.TelneVelActionResult) data;
                        if (result.info != null) {
                            PetInfo petState = result.info;
                            // The pet id from the response is stored in petStatus. A value of 0
                            // means there is no pet, and every later decision in this branch keys
                            // off that zero test.
                            petPresenter.petStatus = petState.petId;
                            if (petPresenter.petStatus != 0) {
                                // For an existing pet the pendant shows the pet's title and remark
                                // plus a text from TextPool. The horizontal layout draws from
                                // nextText and the other layout from nextFallbackText.
                                petPresenter.showPendant(petState.pet.title, petState.pet.remark, petPresenter.isHorizontal ? TextPool.nextText() : TextPool.nextFallbackText());
                            }
                            if (petPresenter.listener != null) {
                                int i3 = petPresenter.petStatus;
                                // The listener is cast to the live room's seat callback, so the
                                // branch needs a listener of that class.
                                LiveRoomFragment3.SeatCallbackT petDialogCallback = (LiveRoomFragment3.SeatCallbackT) petPresenter.listener;
                                // No pet while live opens the adoption dialog. No pet while not
                                // live hides the pet entry. An existing pet refreshes the entry
                                // and shows it.
                                if (i3 == 0) {
                                    LiveRoomFragment3 liveRoomFragment = petDialogCallback.outer;
                                    if (liveRoomFragment.isLiving) {
                                        // The dialog is created only while the activity is alive
                                        // and the fragment is attached. Otherwise the branch
                                        // returns without showing anything.
                                        if (liveRoomFragment.isActivityAlive() && liveRoomFragment.isAdded()) {
                                            // Any previous pet dialog is dismissed first. The new
                                            // dialog then replaces it in petDialogProxy, so at
                                            // most one is tracked.
                                            if (liveRoomFragment.petDialogProxy != null) {
                                                liveRoomFragment.petDialogProxy.dismiss();
                                                TextDecoder.decode("", "");
                                            }
                                            PetDialog petDialog = new PetDialog(liveRoomFragment.activity);
                                            liveRoomFragment.petDialogProxy = petDialog;
                                            petDialog.sendListener = new PetSendListenerHolder(liveRoomFragment);
                                            petDialog.show4();
                                            // The dialog's appearance is reported with a fixed
                                            // event id.
                                            Analytics.report(165511);
                                            return;
                                        }
                                        TextDecoder.decode("", "");
                                        return;
                                    }
                                    LiveRoomFragment3.showPetEntry(liveRoomFragment, false);
                                    return;
                                }
                                petDialogCallback.outer.refreshPetEntry();
                                LiveRoomFragment3.showPetEntry(petDialogCallback.outer, true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                break;
            }
            case 10: {
                NortaLioPresenter nortaLioPresenter = (NortaLioPresenter) target;
                ActionResult updatePkConfigResult = (ActionResult) value;
                // Bit 8 is cleared at the start of every result, whether it succeeded or failed.
                // curState below is computed after this clear.
                nortaLioPresenter.flags &= ~8;
                // Before the new state is applied, any PK state dialog still showing on the live
                // screen is dismissed, but only while that screen's activity is alive.
                if (nortaLioPresenter.listener != null) {
                    UpLiveFragment.NortaLioCallback nortaLioCallback = (UpLiveFragment.NortaLioCallback) ((UpNortaLioPresenter.UpNortaLioListener) nortaLioPresenter.listener).presenter.viewCallback;
                    if (nortaLioCallback.this$0.isActivityAlive()) {
                        PkViewHolder pkViewHolder = nortaLioCallback.this$0.pkViewHolder;
                        if (pkViewHolder != null) {
                            PkStateView pkStateView = pkViewHolder.stateView;
                            if (pkStateView != null && pkStateView.dialog.isShowing()) {
                                pkStateView.dialog.dismiss();
                            }
                        }
                    }
                }
                // Starts at 2, the default raw state. Both the success and failure paths may
                // overwrite it before it reaches the listener.
                int pkState = 2;
                int curState = nortaLioPresenter.resolveLevel(nortaLioPresenter.flags);
                // A successful ParsedConfig maps to raw state 0 when disabled, 6 when enabled and
                // VIP, and 2 when enabled without VIP.
                if (updatePkConfigResult.status == 1 && updatePkConfigResult.data instanceof UserConfigParser.ParsedConfig) {
                    UserConfigParser.ParsedConfig parsedConfig = (UserConfigParser.ParsedConfig) updatePkConfigResult.data;
                    nortaLioPresenter.callback = parsedConfig;
                    if (parsedConfig.enabled) {
                        if (parsedConfig.vip) {
                            pkState = 6;
                        }
                    } else {
                        pkState = 0;
                    }
                    int state = nortaLioPresenter.resolveLevel(pkState);
                    // Timing is re-anchored only when the resolved level actually changes. The
                    // config's start and end times, in seconds, are copied, and the monotonic
                    // elapsedRealtime clock records when the new level began.
                    if (state != curState) {
                        nortaLioPresenter.pkBeginTime = nortaLioPresenter.callback.startTime;
                        nortaLioPresenter.pkEndTime = nortaLioPresenter.callback.endTime;
                        nortaLioPresenter.startedAt = SystemClock.elapsedRealtime();
                    }
                    // flags is replaced outright with the raw state, which drops any other bits.
                    // The listener then receives the resolved level rather than the raw state.
                    nortaLioPresenter.flags = pkState;
                    pkState = state;
                } else if (!nortaLioPresenter.hasBits(nortaLioPresenter.flags, 2)) {
                    pkState = 0;
                } else if (!nortaLioPresenter.isFlagFourSet()) {
                    // Before bit 4 is set, the start is due once pkBeginTime seconds have passed
                    // since startedAt and a config is still held. With pkBeginTime 30, startedAt
                    // 10,000 ms and now 45,000 ms, the elapsed 35,000 ms is at least 30,000, so
                    // bit 4 is set and the state stays 2. Otherwise the state is 1.
                    if (SystemClock.elapsedRealtime() - nortaLioPresenter.startedAt >= nortaLioPresenter.pkBeginTime * 1000L && nortaLioPresenter.callback != null) {
                        nortaLioPresenter.flags |= 4;
                    } else {
                        pkState = 1;
                    }
                } else if (SystemClock.elapsedRealtime() - nortaLioPresenter.startedAt >= nortaLioPresenter.pkEndTime * 1000L) {
                    nortaLioPresenter.flags &= ~4;
                    nortaLioPresenter.callback = null;
                    pkState = 1;
                }
                // The listener gets the new state and whether it differs from curState. On the
                // failure path that new state is a raw literal, while curState is resolved through
                // resolveLevel.
                if (nortaLioPresenter.listener != null) {
                    ((UpNortaLioPresenter.UpNortaLioListener) nortaLioPresenter.listener).onPkStateChanged(pkState, pkState != curState, nortaLioPresenter);
                }
                break;
            }
            case 11: {
                TreasurePendantPresenter treasurePendantPresenter = (TreasurePendantPresenter) target;
                ActionResult specialUserCheckResult = (ActionResult) value;
                String str_treasurePendantPresenter = TreasurePendantPresenter.TAG;
                Objects.requireNonNull(treasurePendantPresenter);
                // The result starts as a failure with code 0 and source 2. Every path below passes
                // this object to a listener; only a successful reward fills in its other fields.
                ChestManager.ChestResult chestResult = new ChestManager.ChestResult();
                chestResult.success = false;
                chestResult.resultCode = 0;
                chestResult.source = 2;
                if (specialUserCheckResult.status == 1) {
                    try {
                        Object obj = specialUserCheckResult.data;
                        if (obj instanceof ChestRewardRequest.RewardInfo) {
                            ChestRewardRequest.RewardInfo rewardInfo = (ChestRewardRequest.RewardInfo) obj;
                            chestResult.success = true;
                            chestResult.resultCode = rewardInfo.resultCode;
                            chestResult.rewardName = rewardInfo.rewardName;
                            // The reward's chest id is taken first. It is then overridden by the
                            // active pendant's id, along with its type, whenever a pendant is
                            // active.
                            chestResult.chestId = rewardInfo.chestId;
                            ChestManager.ChestItem chestItem = treasurePendantPresenter.activePendant;
                            if (chestItem != null) {
                                chestResult.chestId = chestItem.id;
                                chestResult.chestType = chestItem.chestType;
                            }
                            chestResult.rewardIcon = rewardInfo.rewardIcon;
                            chestResult.rewardType = rewardInfo.rewardType;
                            chestResult.rewardDesc = rewardInfo.rewardDesc;
                            chestResult.remainCount = rewardInfo.remainCount;
                            chestResult.extra = rewardInfo.extra;
                            chestResult.animUrl = rewardInfo.animUrl;
                            // On result code 1 with an active pendant, the remaining count is
                            // written back to UserManager. Count type 1 updates setCount, type 2
                            // updates setOrder, and any other type is ignored.
                            if (chestItem != null && chestResult.resultCode == 1) {
                                int i = chestItem.countType;
                                if (i == 1) {
                                    UserManager.instance.setCount(chestResult.remainCount);
                                } else if (i == 2) {
                                    UserManager.instance.setOrder(chestResult.remainCount);
                                }
                            }
                            // Listeners are notified first. Then the queued entry for this chest
                            // id is removed, and finally the event is handled.
                            treasurePendantPresenter.onRewardReceived(chestResult);
                            treasurePendantPresenter.queue.removeMessage(chestResult.chestId, new TaskRunnable(treasurePendantPresenter, 4));
                            treasurePendantPresenter.handleEvent(chestResult);
                        } else {
                            // A success without RewardInfo counts as a failed claim and shows a
                            // toast. handleEvent is not called on this path.
                            treasurePendantPresenter.onRewardFailed(chestResult);
                            ToastCompat.showResToast(AppRuntime.context, R.string.ccjjmm, 0);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // A non-success status is handled with the untouched default result.
                    treasurePendantPresenter.handleEvent(chestResult);
                }
                break;
            }
            case 12: {
                TreasuryViewDialog treasuryViewDialog = (TreasuryViewDialog) target;
                ActionResult claimResult = (ActionResult) value;
                String string = TreasuryViewDialog.TAG;
                Objects.requireNonNull(treasuryViewDialog);
                if (claimResult.status == 1 && (claimResult.data instanceof ClaimBoxRequest.ClaimResult)) {
                    // Code 50801 closes the dialog, hides the live room's coffer and shows a
                    // toast. No coins are added in this case.
                    if (((ClaimBoxRequest.ClaimResult) claimResult.data).code == 50801) {
                        treasuryViewDialog.loadingView.setVisibility(View.GONE);
                        treasuryViewDialog.dismiss();
                        // The callback is cast to the live room's video listener before its coffer
                        // is hidden.
                        if (treasuryViewDialog.callback != null) {
                            ((LiveRoomFragment3.LiveRoomVideoListener) treasuryViewDialog.callback).owner.setCofferVisible(false);
                        }
                        ToastCompat.showToast(treasuryViewDialog.context, ResourceHelper.getInstance().getString(R.string.hhddbb), 0);
                    } else {
                        treasuryViewDialog.loadingView.setVisibility(View.GONE);
                        // Any other successful code adds the claimed coins to the current user's
                        // rank score and marks the box as claimed.
                        UserManager.instance.getUser().rankScore += ((ClaimBoxRequest.ClaimResult) claimResult.data).coins;
                        treasuryViewDialog.isClaimed = true;
                        treasuryViewDialog.actionButton.setText(ResourceHelper.getInstance().getString(R.string.iiiihh));
                        // An alpha of 128 out of 255 draws the button background at about half
                        // opacity, showing it as used.
                        treasuryViewDialog.actionButton.getBackground().setAlpha(128);
                        treasuryViewDialog.actionButton.setTag(TextDecoder.decode("", ""));
                        LabelImageView boxImageView = treasuryViewDialog.boxImage;
                        String str_bann = TextDecoder.decode("", "");
                        RoundedImageView boxAnimDrawable = boxImageView.labelConfig;
                        // The label image reloads only when a label config exists, using that
                        // config's text and a decoded second argument.
                        if (boxAnimDrawable != null) {
                            boxImageView.loadLabelImage(boxAnimDrawable.getText(), str_bann, 0);
                        }
                        // The reward group is swapped for the VIP bonus group. The coffer is then
                        // hidden as in the 50801 case.
                        treasuryViewDialog.rewardGroup.setVisibility(View.GONE);
                        treasuryViewDialog.vipBonusGroup.setVisibility(View.VISIBLE);
                        if (treasuryViewDialog.callback != null) {
                            ((LiveRoomFragment3.LiveRoomVideoListener) treasuryViewDialog.callback).owner.setCofferVisible(false);
                        }
                    }
                } else {
                    // On failure only the loading view is hidden. The dialog stays open, so the
                    // user can try again.
                    treasuryViewDialog.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            case 13: {
                WishListPresenter wishListPresenter = (WishListPresenter) target;
                ActionResult wishGiftList = (ActionResult) value;
                String vipWishListTitle = WishListPresenter.VIP_WISH_LIST_TITLE;
                Objects.requireNonNull(wishListPresenter);
                if (wishGiftList.status == 1) {
                    Object data = wishGiftList.data;
                    // A successful list is applied only when the presenter's source is not 2. The
                    // raw List cast assumes the elements are what updateWishes expects.
                    if (data instanceof List && wishListPresenter.source != 2) {
                        wishListPresenter.updateWishes((List) data, 1);
                        return;
                    }
                    return;
                }
                break;
            }
            case 14: {
                LegionSearchActivity legionSearchActivity = (LegionSearchActivity) target;
                // The value carries no data. Any change closes the search screen.
                Void clearHistoryResult = (Void) value;
                int i = LegionSearchActivity.searchFlag;
                legionSearchActivity.finish();
                break;
            }
            case 15: {
                LegionCreateOrModifyActivity modifyAd = (LegionCreateOrModifyActivity) target;
                ActionResult createOrModifyStateResult = (ActionResult) value;
                String str_modifyAd = LegionCreateOrModifyActivity.TAG;
                Objects.requireNonNull(modifyAd);
                // On success the progress dialog is dismissed and both legion flags are set to
                // true, so their observers reload. setValue is fine here because delivery is on
                // the main thread.
                if (createOrModifyStateResult.status == 1) {
                    modifyAd.progressDialog.dismiss();
                    LegionManager.INSTANCE.legionChanged.setValue(true);
                    LegionManager.INSTANCE.legionInfoChanged.setValue(true);
                    modifyAd.finish();
                    return;
                }
                Object t_modifyAd = createOrModifyStateResult.data;
                // A failure carrying a String shows that text as the error. A failure with any
                // other data shows nothing and leaves the progress dialog open.
                if (t_modifyAd instanceof String) {
                    ErrorToaster.showMessage(modifyAd, (String) t_modifyAd);
                    return;
                }
                break;
            }
            case 16: {
                LegionWarehouseActivity legionAd = (LegionWarehouseActivity) target;
                ActionResult legionWarehouseResult = (ActionResult) value;
                String str_legionAd = LegionWarehouseActivity.TAG;
                Objects.requireNonNull(legionAd);
                if (legionWarehouseResult.status == 1) {
                    Object legionTemp = legionWarehouseResult.data;
                    if (legionTemp instanceof LegionDecorateListRequest.LegionDecorateListResult) {
                        LegionDecorateListRequest.LegionDecorateListResult legionDecorateListResult = (LegionDecorateListRequest.LegionDecorateListResult) legionTemp;
                        // The list is rebuilt from scratch on each successful response, keeping
                        // only decorations that have both a preview URL and a resource URL. Of
                        // three models where one lacks a preview URL, two are kept.
                        legionAd.decorates.clear();
                        if (legionDecorateListResult.decorates != null && legionDecorateListResult.decorates.size() > 0) {
                            for (LegionDecorateModel legionDecorateModel : legionDecorateListResult.decorates) {
                                if (!TextUtils.isEmpty(legionDecorateModel.previewUrl) && !TextUtils.isEmpty(legionDecorateModel.resourceUrl)) {
                                    legionAd.decorates.add(legionDecorateModel);
                                }
                            }
                        }
                        // If nothing survives the filter, the empty state is shown instead of the
                        // list.
                        if (legionAd.decorates.isEmpty()) {
                            legionAd.viewModel.isLoading.set(false);
                            legionAd.viewModel.isEmpty.set(true);
                            return;
                        }
                        // The adapter receives the activity's own list instance, so later clears
                        // of decorates also empty the adapter's items.
                        legionAd.warehouseAdapter.items = legionAd.decorates;
                        legionAd.binding.stateView.setLoading(false);
                        legionAd.viewModel.isLoading.set(false);
                        return;
                    }
                }
                // Failures and unexpected payloads end in the same empty state.
                legionAd.viewModel.isLoading.set(false);
                legionAd.viewModel.isEmpty.set(true);
                break;
            }
            default: {
                NftDetailActivity nftDetailActivity = (NftDetailActivity) target;
                ActionResult skuQueryResult = (ActionResult) value;
                // Nothing is reported while the activity cannot show a dialog. The wallet callback
                // is not called at all in that case.
                if (!nftDetailActivity.canShowDialog()) {
                    return;
                }
                // A successful SkuQuery result reports true with its availability. Every other
                // outcome reports false with availability false.
                if (skuQueryResult.status == 1) {
                    Object data = skuQueryResult.data;
                    if (data instanceof SkuQuery.QueryResult) {
                        SkuQuery.QueryResult queryResult = (SkuQuery.QueryResult) data;
                        if (nftDetailActivity.walletCallback != null) {
                            nftDetailActivity.walletCallback.onResult(true, queryResult.available);
                            return;
                        }
                        return;
                    }
                }
                if (nftDetailActivity.walletCallback != null) {
                    nftDetailActivity.walletCallback.onResult(false, Boolean.valueOf(false));
                    return;
                }
                return;
            }
        }
    }
}
