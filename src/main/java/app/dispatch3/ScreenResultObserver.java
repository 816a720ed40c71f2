/*
 * Routes values emitted by LiveData-style sources to handlers for legion screens, live-room
 * presenters, a party control dialog and a turnplate game. The route fixed at construction picks
 * one private handler in onChanged. That handler casts target to its screen type and the value to
 * an ActionResult, a Pair or Void. Most ActionResult handlers act only when status is 1 and data
 * has the expected type, and then write straight into public fields and views of the target.
 * Nothing is kept between calls beyond the final target and route, so a handler's only effects are
 * on the target and on global managers.
 */
package app.dispatch3;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.dialog4.StarInfoView;
import app.dialog7.ConfirmDialog;
import app.dialog7.GarriTiaLayout;
import app.fight.ActPayCallback;
import app.legion.LegionManager;
import app.legion.request.PagedQueryRequest;
import app.legion.request.LegionNoFinishListRequest;
import app.lifecycle.CallbackRegistry;
import app.lifecycle.FlashStyle;
import app.live.extras.PetSnapshot;
import app.live.extras.TextPool;
import app.live.net.RedeemRequest;
import app.live.net.UserInfoRequest2;
import app.live.room.LiveRoomFragment3;
import app.net3.UserManager;
import app.room.model.LinkInfo;
import app.room.model.ListsInfo;
import app.room.model.TagInfo;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import app.topic.ui.LegionCreateOrModifyActivity;
import app.topic.ui.LegionPowerSquareActivity;
import app.topic.ui.LegionPreparationActivity;
import app.topic.ui.LegionSearchActivity;
import app.topic.ui.LegionWarehouseActivity;
import app.ui6.ViewItem;
import app.ui8.ErrorInfo;
import app.util2.NumberLabels;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaAnchorGiftInfo;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.hl.game.garritia.fragment.GarriTiaFragment;
import com.hl.legion.adapter.LegionTabLayoutAdapter;
import com.hl.legion.fragment.LegionOuterRankingsFragment;
import com.hl.live.utils.CommonsSDK;
import com.hl.legion.fragment.LegionOuterSuggestedFragment;
import com.hl.legion.fragment.LegionPowerSquareFragment;
import com.hl.legion.fragment.LegionRankingsFragment;
import com.hl.legion.fragment.LegionSuggestedFragment;
import com.hl.legion.viewmodel.LegionPowerSquareFragmentViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionDecorateModel;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.mixedtreasurebox.MixedTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankPresenter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoBean;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;
import com.valnelor.video.chat.vcall.partymode.adapter.PartyBgListAdapter;
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog;
import context.ConfigManager;
import media.audio.AudioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One observer class serves many screens. The target and route pair chosen at construction fixes
 * which handler runs, so an instance reacts the same way to every value it receives.
 */
public final class ScreenResultObserver implements Observer {

    /**
     * Selects the handler in onChanged. Values 0 to 13 each map to one handler, and any other
     * value falls to the warehouse handler. The route must agree with the runtime type of target,
     * or the cast throws ClassCastException.
     */
    public final int route;
    /**
     * The screen, dialog or presenter whose public fields the chosen handler mutates. It stays
     * referenced for as long as this observer is registered.
     */
    public final Object target;

    public ScreenResultObserver(Object target, int route) {
        this.route = route;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Each case casts both target and the emitted value before calling. Routes 3, 4, 10, 12
        // and 13 take a Void value that is never read, route 11 takes a Pair, and all others take
        // an ActionResult.
        switch (route) {
            case 0:
                obs17((GarriTiaFragment) target, (ActionResult) o);
                break;
            case 1:
                obs11((LegionOuterSuggestedFragment) target, (ActionResult) o);
                break;
            case 2:
                obs12((LegionPowerSquareFragment) target, (ActionResult) o);
                break;
            case 3:
                obs13((LegionRankingsFragment) target, (Void) o);
                break;
            case 4:
                obs((LegionSuggestedFragment) target, (Void) o);
                break;
            case 5:
                obs9((ActPresenter) target, (ActionResult) o);
                break;
            case 6:
                obs10((MixedTreasureBoxPresenter) target, (ActionResult) o);
                break;
            case 7:
                obs3((ObsSceneRankPresenter) target, (ActionResult) o);
                break;
            case 8:
                obs4((PetPresenter) target, (ActionResult) o);
                break;
            case 9:
                obs7((LordeNixControlDialog) target, (ActionResult) o);
                break;
            case 10:
                obs16((LegionCreateOrModifyActivity) target, (Void) o);
                break;
            case 11:
                obs14((LegionSearchActivity) target, (Pair) o);
                break;
            case 12:
                obs5((LegionPowerSquareActivity) target, (Void) o);
                break;
            case 13:
                obs15((LegionPreparationActivity) target, (Void) o);
                break;
            // Any route outside 0 to 13, including a negative one, is treated as the warehouse
            // case.
            default:
                obs6((LegionWarehouseActivity) target, (ActionResult) o);
                break;
        }
    }

    /**
     * Switches the visible child to suggestedOuterFragment. The emitted value only acts as a
     * trigger.
     */
    private void obs(LegionSuggestedFragment e, Void result) {
        e.showChildFragment(e.suggestedOuterFragment);
    }

    private void obs3(ObsSceneRankPresenter presenter, ActionResult result) {
        // Cleared before any check, so a failed or unexpected response still releases the
        // in-flight flag and allows the next request.
        presenter.requesting.set(false);
        if (result.status != 1)
            return;
        Object data = result.data;
        if (!(data instanceof AlveRelInfoBean))
            return;
        AlveRelInfoBean bean = (AlveRelInfoBean) data;
        if (bean != null) {
            List<AlveRelInfoData> list = bean.rankList;
            // The list is replaced rather than merged, so an empty rankList empties infoList.
            // Views are redrawn only when at least one entry arrived and configInfo is already
            // set.
            presenter.infoList.clear();
            presenter.infoList.addAll(list);
            if (list.size() > 0)
                if (presenter.configInfo != null)
                    presenter.refreshViews();
        }
    }

    /**
     * On a successful user-info response that carries a pet, records the pet as present, shows the
     * pendant and raises the pending flag. A missing userInfo or pet leaves the presenter
     * unchanged.
     */
    private void obs4(PetPresenter presenter, ActionResult result) {
        if (result.status != 1)
            return;
        Object data = result.data;
        if (!(data instanceof UserInfoRequest2.UserInfoResult))
            return;
        UserInfoRequest2.UserInfoResult res = (UserInfoRequest2.UserInfoResult) data;
        PetSnapshot info = res.userInfo;
        if (info != null) {
            PetViewModel.PetDetail pet = info.pet;
            if (pet != null) {
                presenter.petStatus = 1;
                // The third argument comes from TextPool: nextText in horizontal layout,
                // nextFallbackText otherwise.
                presenter.showPendant(pet.title, pet.remark, presenter.isHorizontal ? TextPool.nextText() : TextPool.nextFallbackText());
                if (presenter.fragment != null) {
                    ((LiveRoomFragment3) presenter.fragment).showDefaultDialog(false);
                }
                // The previous value returned by getAndSet is discarded, so this acts as a plain
                // set to true.
                presenter.pending.getAndSet(true);
            }
        }
    }

    /**
     * Closes the activity whenever the observed event fires.
     */
    private void obs5(LegionPowerSquareActivity activity, Void result) {
        activity.finish();
    }

    private void obs6(LegionWarehouseActivity activity, ActionResult result) {
        // Failure path, for a status other than 1 or a payload that is not a QueryItem. Only index
        // 20003 produces a toast; every other failure returns without feedback.
        if (result.status != 1 || !(result.data instanceof PagedQueryRequest.QueryItem)) {
            if (result.index == 20003) {
                ToastCompat.showResToast(activity, R.string.ddiizz, 0);
            }
            return;
        }
        PagedQueryRequest.QueryItem data = (PagedQueryRequest.QueryItem) result.data;
        // The item's label is matched against each decoration id to find the entry that was
        // toggled.
        String name = data.label;
        LegionDecorateModel selected = null;
        for (LegionDecorateModel m : activity.decorates) {
            if (m.id.equals(name)) {
                selected = m;
                break;
            }
        }

        // When isInUse reports true the status becomes 1, otherwise 2. When it becomes 2, every
        // other decoration of the same type is reset to 1. For example, switching on a type-3
        // entry sets it to 2 and all other type-3 entries to 1.
        boolean select = !selected.isInUse();
        selected.status = select ? 2 : 1;
        if (select) {
            // only one decoration of the same type stays selected
            for (LegionDecorateModel m : activity.decorates) {
                if (!selected.id.equals(m.id) && selected.type == m.type) {
                    m.status = 1;
                }
            }
        }
        activity.loaded = false;
        // Rebinds every row with a payload, so RecyclerView delivers a partial update to the bound
        // holders instead of a full rebind.
        activity.binding.recyclerView.adapter.notifyItemRangeChanged(0, activity.decorates.size(), TextDecoder.decode("", ""));
        // A change to a type-1 decoration also runs the default registry's callbacks with argument
        // 1.
        if (selected.type == 1) {
            CallbackRegistry.RegistryHolder.DEFAULT.runCallbacks(1);
        }
        // The confirmation toast depends on the response's size field: 2 picks one message, any
        // other value picks the other.
        if (data.size == 2) {
            ToastCompat.showResToast(activity, R.string.ddjjff, 0);
        } else {
            ToastCompat.showResToast(activity, R.string.ddjjcc, 0);
        }
        // A global legion refresh is posted only when the activity was opened with initialPosition
        // 206.
        if (activity.initialPosition == 206)
            LegionManager.postRefresh();
    }

    /**
     * Fills the party control dialog from a ListsInfo. The tag list drives the background recycler
     * or an empty-state title, and the link items become the music queue and the player controls.
     */
    private void obs7(LordeNixControlDialog dialog, ActionResult result) {
        if (result.status != 1)
            return;
        Object data = result.data;
        if (!(data instanceof ListsInfo))
            return;
        ListsInfo info = (ListsInfo) data;
        if (info != null) {
            List<TagInfo> bgList = info.tags;
            // With no tags the recycler becomes INVISIBLE rather than GONE, so it keeps its layout
            // space while the title is shown.
            if (bgList != null && bgList.size() > 0) {
                dialog.bgRecyclerView.setVisibility(View.VISIBLE);
                dialog.titleView.setVisibility(View.GONE);
                PartyBgListAdapter adapter = dialog.bgAdapter;
                if (adapter != null) {
                    List<TagInfo> tags = info.tags;
                    // Creates the adapter list on first use. It is then cleared and refilled, so
                    // the adapter mirrors the latest tags.
                    if (adapter.items == null) {
                        adapter.items = new ArrayList<>();
                    }
                    adapter.items.clear();
                    adapter.items.addAll(tags);
                    adapter.notifyDataSetChanged();
                }
            } else {
                dialog.bgRecyclerView.setVisibility(View.INVISIBLE);
                dialog.titleView.setVisibility(View.VISIBLE);
            }

            List<LinkInfo> musicList = info.items;
            boolean hasMusic = musicList != null && musicList.size() > 0;
            // All five music controls share one visibility: shown only when at least one link item
            // exists.
            if (!hasMusic) {
                dialog.musicView.titleText.setVisibility(View.GONE);
                dialog.musicView.artistText.setVisibility(View.GONE);
                dialog.musicView.prevButton.setVisibility(View.GONE);
                dialog.musicView.playPauseButton.setVisibility(View.GONE);
                dialog.musicView.nextButton.setVisibility(View.GONE);
            } else {
                dialog.musicView.titleText.setVisibility(View.VISIBLE);
                dialog.musicView.artistText.setVisibility(View.VISIBLE);
                dialog.musicView.prevButton.setVisibility(View.VISIBLE);
                dialog.musicView.playPauseButton.setVisibility(View.VISIBLE);
                dialog.musicView.nextButton.setVisibility(View.VISIBLE);
            }
            // The queue is rebuilt on each response. currentMusic is not cleared here, so a track
            // chosen earlier survives unless a new item is marked.
            dialog.musicQueue.clear();
            if (musicList != null && musicList.size() > 0) {
                AudioItem item;
                for (LinkInfo musicInfo : musicList) {
                    if (musicInfo != null) {
                        try {
                            // A failure while parsing the id or building the item is caught for
                            // that item alone. The bad item is skipped while the rest are still
                            // queued.
                            item = new AudioItem(Long.parseLong(musicInfo.id),
                                    musicInfo.title, StringDecoder.decode("", ""), null, musicInfo.url,
                                    -1, -1L, Uri.parse(musicInfo.icon));
                            // An item whose desc equals the decoded marker becomes currentMusic.
                            // When several items match, the last one wins.
                            if (StringDecoder.decode("", "").equals(musicInfo.desc)) {
                                dialog.currentMusic = item;
                            }
                            // A marked item whose extra also equals sourceKey is flagged pending
                            // through currentMusic, which at this point is that same item.
                            if (StringDecoder.decode("", "").equals(musicInfo.desc)
                                    && LordeNixControlDialog.sourceKey.equals(musicInfo.extra)) {
                                dialog.currentMusic.pending = true;
                            }
                            dialog.musicQueue.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (dialog.musicPlayer != null) {
                // The player's playlist is replaced only when its sourceType is 2.
                if (dialog.musicPlayer.sourceType == 2) {
                    dialog.musicPlayer.setPlaylist(dialog.musicQueue);
                }
                // If neither the dialog nor the player has a current track, one is picked at
                // random from the queue. For example, with 4 queued items nextInt(4) yields 0 to
                // 3.
                if (dialog.currentMusic == null && dialog.musicPlayer.currentMusic == null && dialog.musicQueue.size() > 0) {
                    Random random = new Random();
                    int x = random.nextInt(dialog.musicQueue.size());
                    dialog.currentMusic = dialog.musicQueue.get(x);
                }
            }
            // Shows whichever track ended up current: a marked one, a random pick, or one left
            // from an earlier response.
            if (dialog.currentMusic != null) {
                dialog.musicView.showMusic(dialog.currentMusic);
            }
        }
    }

    /**
     * On a successful ErrorInfo payload, builds a new StarInfoView around it, wires ActPayCallback
     * to the presenter, and adds the view to the chat list.
     */
    private void obs9(ActPresenter actpre, ActionResult result) {
        if (result.status != 1) {
            return;
        }
        Object data = result.data;
        if (!(data instanceof ErrorInfo)) {
            return;
        }
        ErrorInfo info = (ErrorInfo) data;
        if (info != null) {
            actpre.sessionInfo = info;
            StarInfoView toDo = new StarInfoView(actpre.appContext);
            actpre.actData = toDo;
            toDo.setStarInfo(actpre.sessionInfo);
            actpre.actData.setListener(new ActPayCallback(actpre));
            // For a viewer who is not the anchor, when CommonsSDK reports a restriction, the view
            // is created and stored but never switched on or added to the chat.
            if (!((LiveRoomFragment3) actpre.liveFragment).isAnchor && CommonsSDK.isRestricted()) {
                return;
            }
            actpre.actData.setSwitch(true);
            // Wrapped in a ViewItem with the numeric arguments 0, 0 and 100 and a decoded string.
            actpre.addChatItem(new ViewItem(actpre.actData, 0, 0, 100, StringDecoder.decode("", "")));
            // Visibility follows switchOn. When it is on, the view becomes visible only if
            // starInfo is non-null; when it is off, the view is GONE.
            if (actpre.actData.switchOn) {
                if (actpre.actData.starInfo != null) {
                    actpre.actData.setVisibility(View.VISIBLE);
                }
            } else
                actpre.actData.setVisibility(View.GONE);
        }
    }

    /**
     * On a successful RedeemResult, shows a non-cancelable dialog for the redemption. Nothing
     * happens unless the host fragment's activity is alive.
     */
    private void obs10(MixedTreasureBoxPresenter boxPre, ActionResult result) {
        if (result.status != 1 || !(result.data instanceof RedeemRequest.RedeemResult))
            return;
        final RedeemRequest.RedeemResult info = (RedeemRequest.RedeemResult) result.data;
        // host is null-checked before the cast. Without a live host activity the result is
        // dropped.
        boolean alive = boxPre.host != null && ((BaseFra) boxPre.host).isActivityAlive();

        if (alive) {
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(boxPre.host.getContext());
            builder.tag = StringDecoder.decode("", "");
            builder.setContentLayout(R.layout.ssmm);
            builder.setCancelable(false);
            // The dialog dims the background to 0.8 and gets priority 7 and a custom window
            // animation. Its click listener receives the presenter, the result and the value 11.
            builder.dimAmount = 0.8F;
            builder.priority = 7;
            builder.windowAnimations = R.style.aaddvv;
            builder.clickListener = new com.facebook.appevents.codeless.c_2(boxPre, info, 11);
            ((LMDialogImpl) builder.build()).show();
        }
    }

    /**
     * Hands the whole result, failures included, to the fragment.
     */
    private void obs11(LegionOuterSuggestedFragment outer, ActionResult result) {
        outer.handleSuggestedResponse(result);
    }

    /**
     * Handles the player's legion info. It stores the info globally, then either fills the view
     * model for a member or queues a request for unfinished legions. It rebuilds the tab list when
     * membership no longer matches the tabs shown.
     */
    private void obs12(LegionPowerSquareFragment fragment, ActionResult result) {
        // On failure the spinner stops and the error state shows. The tabs stay as they were.
        if (result.status != 1
                || !(result.data instanceof LegionBasicInfo)) {
            fragment.viewModel.loading.set(false);
            fragment.viewModel.showError.set(true);
            return;
        }
        LegionBasicInfo info = (LegionBasicInfo) result.data;
        // Stored in LegionManager before legionId is checked, so a response without a legion also
        // replaces the global value.
        LegionManager.setLegion(info);
        String name = info.legionId;
        // An empty or null legionId means no legion. This flag later decides whether the rankings
        // tab is added on first load.
        fragment.viewModel.hasLegion.set(!TextUtils.isEmpty(name));
        if (!TextUtils.isEmpty(name)) {
            LegionPowerSquareFragmentViewModel vm = fragment.viewModel;
            vm.legionInfo = info;
            vm.name.set(info.name);
            vm.powerText.set(NumberLabels.getCountLabel(info.power));
            vm.avatar.set(info.avatar);
            FlashStyle style = FlashStyle.fromFlash(info.flash);
            // Falls back to a fixed color int when the flash value yields no style.
            if (style == null) {
                style = FlashStyle.ofColor(-10668002);
            }
            vm.flashStyle.set(style);
            vm.notice.set(info.notice);
            // After the first load, a member whose tabs lack the rankings title gets rebuilt tabs:
            // rankings first, then suggested. An existing rankingsFragment is reused.
            if (!fragment.tabTitles.contains(ResourceHelper.getInstance().getString(R.string.ddiiuu)) && fragment.dataLoaded) {
                fragment.tabTitles.clear();
                fragment.tabFragments.clear();
                fragment.tabTitles.add(ResourceHelper.getInstance().getString(R.string.ddiiuu));
                if (fragment.rankingsFragment == null) {
                    fragment.rankingsFragment = new LegionRankingsFragment();
                }
                fragment.tabFragments.add(fragment.rankingsFragment);
                fragment.tabTitles.add(ResourceHelper.getInstance().getString(R.string.ddiivv));
                fragment.tabFragments.add(fragment.suggestedFragment);
                if (fragment.tabAdapter != null) {
                    fragment.tabAdapter.setData(fragment.tabFragments, fragment.tabTitles);
                }
            }
        } else {
            LegionPowerSquareFragmentViewModel vm = fragment.viewModel;
            vm.loading.set(true);
            // Queues a LegionNoFinishListRequest whose result is delivered to the view model's
            // requestCallback.
            LegionNoFinishListRequest request = new LegionNoFinishListRequest(1);
            request.liveData = vm.requestCallback;
            HttpManager.getInstance().enqueue(request);
            // The reverse case: a rankings tab present after loading for a player without a
            // legion. The tabs are reduced to the suggested tab only.
            if (fragment.tabTitles.contains(ResourceHelper.getInstance().getString(R.string.ddiiuu)) && fragment.dataLoaded) {
                fragment.tabTitles.clear();
                fragment.tabFragments.clear();
                fragment.tabTitles.add(ResourceHelper.getInstance().getString(R.string.ddiivv));
                fragment.tabFragments.add(fragment.suggestedFragment);
                if (fragment.tabAdapter != null) {
                    fragment.tabAdapter.setData(fragment.tabFragments, fragment.tabTitles);
                }
            }
        }
        fragment.viewModel.loading.set(false);
        fragment.viewModel.showError.set(false);
        // Runs only before data has loaded. The rankings tab is included when hasLegion is true, a
        // new suggested fragment is created, and the pager and tab strip are bound to a new
        // adapter.
        if (!fragment.dataLoaded) {
            if (fragment.viewModel.hasLegion.get()) {
                fragment.tabTitles.add(ResourceHelper.getInstance().getString(R.string.ddiiuu));
                if (fragment.rankingsFragment == null) {
                    fragment.rankingsFragment = new LegionRankingsFragment();
                }
                fragment.tabFragments.add(fragment.rankingsFragment);
            }
            fragment.tabTitles.add(ResourceHelper.getInstance().getString(R.string.ddiivv));
            fragment.suggestedFragment = new LegionSuggestedFragment();
            fragment.tabFragments.add(fragment.suggestedFragment);
            fragment.tabAdapter = new LegionTabLayoutAdapter(fragment.getChildFragmentManager(), 1);
            fragment.tabAdapter.setData(fragment.tabFragments, fragment.tabTitles);
            fragment.binding.viewPager.setAdapter(fragment.tabAdapter);
            fragment.binding.tabLayout.setViewPager(fragment.binding.viewPager);
        }
    }

    /**
     * Creates the spare rankings fragment on first use, with RANK_TYPE 2 in its arguments. Later
     * events reuse it.
     */
    private void obs13(LegionRankingsFragment fragment, Void result) {
        if (fragment.spareRankingsFragment == null) {
            LegionOuterRankingsFragment outer = new LegionOuterRankingsFragment();
            Bundle b = new Bundle();
            b.putInt(LegionOuterRankingsFragment.RANK_TYPE, 2);
            outer.setArguments(b);
            fragment.spareRankingsFragment = outer;
        }
        fragment.showChildFragment(fragment.spareRankingsFragment);
    }

    /**
     * The Pair carries a Boolean has-more flag first and the result list second.
     */
    private void obs14(LegionSearchActivity activity, Pair result) {
        activity.searchAdapter.items = (List) result.second;
        activity.searchBinding.recyclerView.setHasMore((Boolean) result.first);
    }

    /**
     * Closes the activity whenever the observed event fires.
     */
    private void obs15(LegionPreparationActivity activity, Void result) {
        activity.finish();
    }

    /**
     * Closes the activity whenever the observed event fires.
     */
    private void obs16(LegionCreateOrModifyActivity activity, Void result) {
        activity.finish();
    }

    /**
     * Handles a spin result. On success it updates counts, computes a roll distance for every won
     * tag and starts the turnplate, then handles the anchor tip and bean rewards. On failure it
     * reacts to the error index.
     */
    private void obs17(GarriTiaFragment fragment, ActionResult result) {
        // Loading ends before any branch, so failures also hide the spinner.
        fragment.viewModel.loading.setValue(false);
        if (result.status == 1) {
            Object data = result.data;
            if ((data instanceof GarriTiaResultInfo)) {
                final GarriTiaResultInfo info = (GarriTiaResultInfo) data;
                if (info == null) {
                    return;
                }
                // Marks a result as pending and disables clicks while the spin runs.
                fragment.resultPending = true;
                fragment.viewModel.clickable.setValue(false);
                if (fragment.viewModel.turnplateInfo.getValue() != null) {
                    fragment.viewModel.turnplateInfo.getValue().linkText = info.count + "";
                    fragment.viewModel.turnplateInfo.getValue().enabled = false;
                }

                fragment.viewModel.countText.setValue(info.count + "");
                // The shared user count is set from the same response value as the text.
                UserManager.instance.setCount(info.count);

                int currentPosition = fragment.binding.turnplateLayout.binding.turnplateView.getPos();
                List<GarriTiaGiftInfo> list = fragment.viewModel.giftList.getValue();
                // Without a turnplate gift list or any won tag, no roll can be planned. Multi-spin
                // is reset and a generic toast is shown.
                if (list == null || list.isEmpty()) {
                    fragment.viewModel.multiSpin.setValue(false);
                    ToastCompat.showResToast(fragment.contentView, R.string.ffaann, 0);
                    return;
                }

                List<String> tags = info.tags;
                if (tags == null || tags.isEmpty()) {
                    fragment.viewModel.multiSpin.setValue(false);
                    ToastCompat.showResToast(fragment.contentView, R.string.ffaann, 0);
                    return;
                }
                int startPosition = currentPosition; // start position
                int tagSize = tags.size();
                int[] results = new int[tagSize];
                int totalTurnplateGiftSize = list.size();
                // For each tag, finds the first gift whose giftDesc matches and counts the steps
                // back from startPosition to reach it. targetIndex stays -1 when no gift matches.
                for (int i = 0; i < tags.size(); i++) {
                    int targetIndex = -1;
                    String tagTile = tags.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        GarriTiaGiftInfo giftInfo = list.get(j);
                        if (giftInfo != null && giftInfo.giftDesc.equals(tagTile)) {
                            targetIndex = j;
                            break;
                        }
                    }
                    int rollNumberGap = startPosition - targetIndex;
                    // circleRandom is 1 or 2 full turns. A gap below 6 gets one more turn, and a
                    // gap still below 16 gets three more. Example with 8 gifts, start 5 and target
                    // 2: the gap is 3, becomes 11 with circleRandom 1, is not below 6, is below
                    // 16, and ends at 35.
                    int circleRandom = (int) (1 + Math.random() * 2);
                    rollNumberGap += circleRandom * totalTurnplateGiftSize;
                    if (rollNumberGap < 6) {
                        rollNumberGap += totalTurnplateGiftSize;
                    }
                    if (rollNumberGap < 16) {
                        rollNumberGap = rollNumberGap + 3 * totalTurnplateGiftSize;
                    }
                    // The next tag's roll starts where this one stops, and adding 9000 keeps the
                    // operand positive before the modulo. Continuing the example: (5 - 35 + 9000)
                    // % 8 = 8970 % 8 = 2, which is the target index.
                    startPosition = (startPosition - rollNumberGap + 9000) % totalTurnplateGiftSize;
                    results[i] = rollNumberGap;
                }

                GarriTiaLayout layout = fragment.binding.turnplateLayout;
                // The layout receives all roll distances, becomes the turnplate view's listener,
                // and starts from the first one. The second argument is true when more than one
                // spin is queued.
                layout.currentIndex = 0;
                layout.stopRollIds = results;
                layout.binding.turnplateView.setOnGarriTiaListener(layout);
                layout.spinTo(layout.currentIndex, tagSize > 1);

                if (tagSize == 1) {
                    fragment.viewModel.multiSpin.setValue(false);
                } else {
                    fragment.viewModel.multiSpin.setValue(true);
                }

                // the anchor gift tip is shown once per gift count
                GarriTiaAnchorGiftInfo anchorGift = info.anchorGift;
                // At most one tip is raised per result, and the 10 branch is checked first. Each
                // flag is cleared as its tip is shown.
                if (anchorGift != null && anchorGift.count == 10
                        && ConfigManager.getInstance().getBoolean(ConfigManager.ANCHOR_TIP_TEN, true)) {
                    fragment.viewModel.showAnchorTip.setValue(true);
                    ConfigManager.getInstance().putBoolean(ConfigManager.ANCHOR_TIP_TEN, false);
                } else if (info.anchorGift != null && info.anchorGift.count == 100
                        && ConfigManager.getInstance().getBoolean(ConfigManager.ANCHOR_TIP_HUNDRED, true)) {
                    fragment.viewModel.showAnchorTip.setValue(true);
                    ConfigManager.getInstance().putBoolean(ConfigManager.ANCHOR_TIP_HUNDRED, false);
                }

                // While the tip is showing, message 100 is sent to the UI handler after 3000 ms.
                if (fragment.viewModel.showAnchorTip.getValue()) {
                    fragment.uiHandler.sendEmptyMessageDelayed(100, 3000);
                }

                List<GarriTiaGiftInfo> giftList = info.gifts;
                int beanCount = 0;
                if (giftList != null) {
                    // Only the first gift whose giftTag equals the decoded marker is read. Its
                    // giftType is parsed as the bean count, and a parse failure leaves the count
                    // at 0.
                    for (GarriTiaGiftInfo giftInfo : giftList) {
                        if (StringDecoder.decode("", "").equals(giftInfo.giftTag)) {
                            try {
                                beanCount = Integer.parseInt(giftInfo.giftType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                // New beans are added to the stored total. The countdown starts only when the
                // previous total was 0, that is, on the first beans received.
                if (beanCount <= 0) {
                    return;
                }
                int count = fragment.viewModel.beanCount.getValue();
                fragment.viewModel.beanCount.setValue(count + beanCount);
                if (count != 0) {
                    return;
                }
                if (fragment.viewModel.turnplateInfo != null) {
                    LuckTurnplateStarInfo starInfo = fragment.viewModel.turnplateInfo.getValue().starInfo;
                    if (starInfo != null) {
                        // The countdown value comes from the turnplate's starInfo, passed with
                        // false as the second argument.
                        fragment.updateCountdown(starInfo.countdown, false);
                    }
                }
                return;
            }
        }

        // Reached for a non-success status or a payload that is not a GarriTiaResultInfo. Indexes
        // 5011101 and 5011105 are ignored, 5011106 and 5011107 open a confirm dialog with their
        // own message, and any other index shows the generic toast.
        int count = result.index;
        if (count != 5011101) {
            switch (count) {
                case 5011105:
                    break;
                case 5011106:
                    String msg = ResourceHelper.getInstance().getString(R.string.eelljj);
                    (new ConfirmDialog(fragment.contentView, msg, new GarriTiaCallback(fragment))).showDialog();
                    break;
                case 5011107:
                    String msg2 = ResourceHelper.getInstance().getString(R.string.eellii);
                    (new ConfirmDialog(fragment.contentView, msg2, new GarriTiaCallback(fragment))).showDialog();
                    break;
                default:
                    ToastCompat.showResToast(fragment.contentView, R.string.ffaann, 0);
                    break;
            }
        }

    }

}
