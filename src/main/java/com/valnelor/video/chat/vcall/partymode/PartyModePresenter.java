/*
 * Drives a live room's party-mode panel: attachView inflates the panel and, when the remote flag
 * is off, a task icon; setPartyData then inserts the panel into the host's flipper presenter and
 * fills it. Party data and task-price messages both lead to showTaskCountdown, which shows a
 * countdown and, when it ends, the next task or the profile info. For the anchor it listens to the
 * host's music player and sends a party request on each music change, with responses landing in
 * the view model's price live data. showDialog builds the control dialog lazily and wires it back
 * to this presenter through a PresenterBinding.
 */
package com.valnelor.video.chat.vcall.partymode;

import app.core.ActionResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import media.audio.AudioItem;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.dispatch3.CommonUtils;
import app.config3.ConfigManager;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.live.room.LiveRoomFragment3;
import app.net3.ApiManager;
import app.live.room.PartyModeListenerHolder;
import live.music.MusicPlayer;
import app.timer.TypedObserver;
import partyhttp.PartyModeRequest;
import app.room.model.ContainerInfo;
import app.room.model.ItemInfo;
import app.room.model.ProfileInfo;
import app.room.model.TagInfo;
import app.report3.ChangeObserver;
import app.report3.ReportSender;
import partyview.PartyMusicListView;
import app.party.PartyTaskView;
import app.text.TextDecoder;
import app.util2.CountdownTimer;
import app.config10.RemoteConfig;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.filpperright.presenter.IFlipperDecoratePresenter;
import com.valnelor.video.chat.vcall.partymode.adapter.PartyBgListAdapter;
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog;
import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskPriceMsgContent;

/**
 * Party模式功能逻辑实现
 */
public class PartyModePresenter implements IPartyModePresenter, MusicPlayer.MusicPlayerListener {
    /**
     * Decoded once in the constructor and passed as the first argument of every party request this
     * presenter sends.
     */
    public final String tag;

    public IPartyModePresenter.PartyModeCallback callback;

    public PartyTaskView partyModeView;

    /**
     * Set by attachView; several methods cast it to LiveRoomFragment3 to read roomId and isAnchor,
     * so the host must be that type.
     */
    public ChatPageView hostFragment;
    /**
     * Taken from the party data's note in setPartyData; PartyModeClickListener pushes it to the
     * room host on a tap.
     */
    public String partyId;
    public LordeNixControlDialog controlDialog;

    public PartyModeViewModel viewModel;
    public final Observer<ActionResult> infoObserver;
    public final Observer<ActionResult> priceObserver;

    public CountdownTimer countDownTimer;
    /**
     * Root of party_mode_layout, inflated with no parent; setPartyData inserts it at index 0 of
     * the flipper presenter and detachViews removes it.
     */
    public View inflatedView;
    public ViewGroup container;
    /**
     * Only set when isPartyEnabled returns false during attachView, which is why every use checks
     * it for null.
     */
    public SafeImageView taskView;

    /**
     * Taken from the host's getEmojiHolder; for the anchor, attachView also registers this
     * presenter as its listener, and destroy unregisters and clears it.
     */
    public MusicPlayer playerController;

    public PartyStartMsgContent startMsg;
    /**
     * Read from the start message's party info in the constructor and sent with the tap analytics;
     * a null message or missing info leaves it null.
     */
    public String partyName;

    public PartyModePresenter(PartyStartMsgContent msg) {
        StringDecoder.decode("", "");
        tag = StringDecoder.decode("", "");
        infoObserver = ChangeObserver.INSTANCE;
        priceObserver = TypedObserver.TYPE_LOG;
        startMsg = msg;
        if (startMsg != null && startMsg.getPartyInfoRes() != null) {
            partyName = startMsg.getPartyInfoRes().name;
        }
    }

    @Override
    public void setCallback(PartyModeCallback cb) {
        callback = cb;
    }

    /**
     * Must run before most other methods, since it sets the host, the view model and, for the
     * anchor, the player. Without a host context nothing is inflated and partyModeView stays null.
     * It returns false on every path.
     */
    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView host) {
        hostFragment = host;
        Context context = hostFragment.getContext();
        if (context != null) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.party_mode_layout, null);
            partyModeView = inflatedView.findViewById(R.id.party_mode_view);
            partyModeView.setOnClickListener(new PartyModeClickListener(this));

            // hide task status view if enabled
            boolean isTaskHidden = isPartyEnabled();
            // isTaskHidden is true when the flag equals 1; otherwise the icon layout is added to
            // party_task_container, which must exist in rootView.
            if (!isTaskHidden) {
                container = rootView.findViewById(R.id.party_task_container);
                View view = LayoutInflater.from(context).inflate(R.layout.party_task_icon_layout, null);
                view.setVisibility(View.VISIBLE);
                taskView = view.findViewById(R.id.party_task_icon);

                container.addView(view);
            }

        }

        viewModel = (PartyModeViewModel) CommonUtils.createViewModel(PartyModeViewModel.class);
        // The null check stops a repeat attachView from adding this listener twice; a non-anchor
        // host gets no player here.
        if (playerController == null && (hostFragment != null && ((LiveRoomFragment3) hostFragment).isAnchor)) {
            playerController = hostFragment.getEmojiHolder();
            playerController.listeners.add(this);
        }

        return false;
    }

    /**
     * Reverses setPartyData by removing inflatedView through the same flipper presenter, then
     * cancels the countdown and hides the task icon, which stays in its container.
     */
    @Override
    public void detachViews() {
        if (callback != null) {
            PartyModeListenerHolder holder = (PartyModeListenerHolder) callback;
            if (inflatedView != null) {
                IFlipperDecoratePresenter presenter = holder.host.flipperDecoratePresenter;
                if (presenter != null) {
                    presenter.removeView2(inflatedView);
                }
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (taskView != null) {
            taskView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads an integer from ConfigManager with default 0 and counts only 1 as enabled, so a
     * missing value or 2 both mean disabled; a true result suppresses the task icon.
     */
    public final boolean isPartyEnabled() {
        String remoteSection = RemoteConfig.KEY_SECTION;
        int enable = ConfigManager.getInt(TextDecoder.decode("", ""),
                TextDecoder.decode("", ""), 0);

        boolean isPartyEnabled = (enable == 1);
        return isPartyEnabled;
    }

    /**
     * Beyond cancelling the timer and hiding the icon, it unregisters from the player and clears
     * it, so onMusicChanged sends nothing afterwards.
     */
    @Override
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (taskView != null) {
            taskView.setVisibility(View.GONE);
        }

        if (playerController != null) {
            playerController.listeners.remove(this);
            playerController = null;
        }
    }

    @Override
    public void onMusicStarted(AudioItem item) {

    }

    @Override
    public void onMusicRemoved(AudioItem item) {

    }

    @Override
    public void onProgress(long progress) {

    }

    /**
     * Only the anchor with an attached player sends a request, using the item's media id as the
     * mode id; for example media id 42 is sent as the string 42.
     */
    @Override
    public void onMusicChanged(AudioItem musicItem) {
        if (playerController != null &&
                (hostFragment != null && ((LiveRoomFragment3) hostFragment).isAnchor)) {
            sendPartyRequest(tag, String.valueOf(musicItem.mediaId),
                    LordeNixControlDialog.sourceKey, LordeNixControlDialog.actionKey);
        }
    }

    @Override
    public void dismissDialog() {
        if (controlDialog != null) {
            controlDialog.dismiss();
        }
    }

    /**
     * Needs a non-null partyInfo whenever the panel exists. The bar runs from 0 to gold with
     * following as progress, so gold 200 and following 50 show a quarter-full bar.
     */
    @Override
    public void updatePartyInfo(ProfileInfo partyInfo) {
        if (partyModeView != null) {
            LMTextView progressText = partyModeView.rewardText;
            StringBuilder builder = new StringBuilder();
            twitter4j.c_2.r(builder, partyInfo.followers, "", "");
            androidx.appcompat.widget.c_2.z(builder, partyInfo.level, progressText);
            LMTextView countText = partyModeView.countText;
            StringBuilder countBuilder = new StringBuilder();
            twitter4j.c_2.r(countBuilder, partyInfo.following, "", "");
            androidx.appcompat.widget.c_2.z(countBuilder, partyInfo.gold, countText);
            partyModeView.progressBar.setMax(partyInfo.gold);
            partyModeView.progressBar.setProgress(partyInfo.following);
        }
    }

    /**
     * Switches the panel to its countdown look with the task's name and, with the flag off, shows
     * the task's label image on the icon, then starts a timer of taskInfo.timestamp seconds with
     * one-second ticks.
     */
    public final void showTaskCountdown(final ProfileInfo quest, ItemInfo taskInfo, final ItemInfo questInfo) {
        if (partyModeView != null) {
            partyModeView.contentPanel.setVisibility(View.GONE);
            partyModeView.rootBackground.setBackgroundResource(R.drawable.party_countdown_bg);
            partyModeView.emptyPanel.setVisibility(View.VISIBLE);
            partyModeView.subtitleText.setAppText(taskInfo.name);
        }

        if (!isPartyEnabled()) {
            if (taskView != null) {
                taskView.loadImage(taskInfo.label, 0);
            }
        }

        // Multiplying by 1000L keeps the product in long arithmetic, so timestamp 90 gives 90000
        // ms with no int overflow for large values.
        countDownTimer = new CountdownTimer(taskInfo.timestamp * 1000L, 1000L);
        countDownTimer.listener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(long ms) {
                String time = CountdownTimer.formatDuration(ms, false);
                partyModeView.detailText.setAppText(time);
            }

            @Override
            public void onFinish() {
                // On finish the icon switches from the task label to the profile signature, again
                // only with the flag off.
                if (!isPartyEnabled()) {
                    if (taskView != null) {
                        taskView.loadImage(quest.signature, 0);
                    }
                }

                // A next task with a positive type becomes the new task with its icon and name,
                // and the bar starts at 0 out of type, so type 5 shows 0 of 5; otherwise the
                // profile info replaces the countdown.
                if (questInfo != null && questInfo.type > 0) {
                    ProfileInfo profile = startMsg.getPartyInfoRes();
                    ItemInfo info = questInfo;
                    PartyTaskView view = partyModeView;
                    view.rootBackground.setBackgroundResource(R.drawable.party_task_bg);
                    view.taskImage.loadImage(info.icon, 0);
                    view.nameText.setAppText(info.name);
                    LMTextView progressText = view.rewardText;
                    StringBuilder builder = new StringBuilder();
                    TextHelper.append(builder, info.id, "", "");
                    androidx.appcompat.widget.c_2.z(builder, profile.level, progressText);
                    LMTextView countText = view.countText;
                    androidx.appcompat.widget.c_2.z(new StringBuilder().append(StringDecoder.decode("", "")),
                            info.type, countText);
                    view.progressBar.setMax(info.type);
                    view.progressBar.setProgress(0);
                    view.contentPanel.setVisibility(View.VISIBLE);
                    view.emptyPanel.setVisibility(View.GONE);
                } else {
                    partyModeView.showAppInfo(quest);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Does nothing until attachView has set the view model and host. The request carries the
     * host's title and room id, and its result is written into the price live data, where
     * priceObserver receives it.
     */
    public final void sendPartyRequest(String tag, String modeId, String source, String action) {
        if (viewModel != null && hostFragment != null) {
            viewModel.priceLiveData.observe(hostFragment.getViewLifecycleOwner(), priceObserver);

            String title = hostFragment.getTitle();
            String roomId = ((LiveRoomFragment3) hostFragment).roomId;
            ApiManager.BaseRequest request = new PartyModeRequest(tag, modeId, title, roomId, source, action);
            request.liveData = viewModel.priceLiveData;
            HttpManager.getInstance().send(request);
        }
    }

    /**
     * Acts only while the dialog is showing and the item is non-null: the item becomes the
     * dialog's current music and the list view refreshes its entry if needed.
     */
    @Override
    public void updateControl(AudioItem musicItem) {
        if (controlDialog != null && controlDialog.isShowing()) {
            if (musicItem != null) {
                controlDialog.currentMusic = musicItem;
                PartyMusicListView listView = controlDialog.musicListView;
                if (listView != null) {
                    listView.updateItemIfNeed(musicItem);
                }
            }
        }
    }

    /** The party dialog's hold on this presenter: the dialog sends its party requests through it. */
    public abstract static class PresenterBinding implements LordeNixControlDialog.PresenterHost {
        public final PartyModePresenter presenter;

        public PresenterBinding(PartyModePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Reports the open event, builds the dialog on first use, hands it the host's player, then
     * shows it in the host's child fragment manager; without a host nothing is shown.
     */
    @Override
    public void showDialog() {
        if (hostFragment != null) {
            ReportSender.send(ReportSender.KEY_PAGE, ReportSender.KEY_ACTION, hostFragment.getTitle());
        }

        // The dialog's room id, title and anchor flags are copied only at this first build; later
        // calls reuse the same instance with those values.
        if (controlDialog == null) {
            if (hostFragment != null) {
                String roomId = ((LiveRoomFragment3) hostFragment).roomId;
                boolean isAnchor = ((LiveRoomFragment3) hostFragment).isAnchor;
                String title = hostFragment.getTitle();

                LordeNixControlDialog.PresenterHost h = new PresenterBinding(this) {
                    @Override
                    public void selectBackground(String id) {
                        PartyModePresenter.this.selectBackground(id);
                    }

                    @Override
                    public void samePlayer(AudioItem item) {
                        PartyModePresenter.this.syncPlayer(item);
                    }

                    @Override
                    public void stopPlayer() {
                        PartyModePresenter.this.stopPlayer();
                    }

                    @Override
                    public void resumePlayer() {
                        PartyModePresenter.this.pausePlayer();
                    }

                    @Override
                    public void acceptRequest(AudioItem item) {
                        PartyModePresenter.this.requestAccept(item);
                    }

                    @Override
                    public void destroyController() {
                        dismissDialog();
                    }
                };
                controlDialog = new LordeNixControlDialog();
                controlDialog.presenterHost = h;
                controlDialog.partyId = title;
                controlDialog.roomId = roomId;
                controlDialog.wasPlaying = isAnchor;
                controlDialog.playerEnabled = isAnchor;
                controlDialog.reportSource = title;
            }
        }

        if (playerController == null && hostFragment != null) {
            playerController = hostFragment.getEmojiHolder();
        }
        if (playerController != null && controlDialog != null) {
            controlDialog.musicPlayer = playerController;
        }

        if (controlDialog != null && hostFragment != null) {
            controlDialog.show2(hostFragment.getChildFragmentManager(), StringDecoder.decode("", ""));
        }
    }

    /**
     * partyInfo must be non-null. The panel is inserted first among the flipper views, filled, and
     * the party id stored; with the flag off the profile signature becomes the visible task icon.
     */
    @Override
    public void setPartyData(ContainerInfo partyInfo) {
        if (callback != null) {
            PartyModeListenerHolder holder = (PartyModeListenerHolder) callback;
            if (inflatedView != null) {
                IFlipperDecoratePresenter presenter = holder.host.flipperDecoratePresenter;
                if (presenter != null) {
                    presenter.insertView(inflatedView, 0);
                }
            }
        }

        if (partyModeView != null) {
            partyModeView.setPartyModeData(partyInfo);
        }
        partyId = partyInfo.note;

        // show profile image then
        ProfileInfo quest = partyInfo.profile;
        if (quest != null && !isPartyEnabled()) {
            if (taskView != null) {
                taskView.loadImage(quest.signature, 0);
                taskView.setVisibility(View.VISIBLE);
            }
        }

        // auto show countdown
        ItemInfo taskInfo = partyInfo.third;
        ItemInfo questInfo = partyInfo.second;
        long timestamp = taskInfo != null ? taskInfo.timestamp : 0L;
        // A third item with a positive timestamp starts the countdown; timestamp 0 with no second
        // item, or one of type 0, shows the profile info; any other case, such as timestamp 0 with
        // second type 3, leaves the panel as setPartyModeData filled it.
        if (taskInfo != null && timestamp > 0) {
            showTaskCountdown(quest, taskInfo, questInfo);
        } else if ((timestamp == 0 && (questInfo == null || questInfo.type == 0))) {
            partyModeView.showAppInfo(quest);
        }
    }

    /**
     * Sends the same request as a music change but with the dialog's result and page keys as
     * source and action; item must be non-null.
     */
    @Override
    public void requestAccept(final AudioItem item) {
        sendPartyRequest(tag, String.valueOf(item.mediaId), LordeNixControlDialog.resultKey, LordeNixControlDialog.pageKey);
    }

    @Override
    public void stopPlayer() {
        if (playerController != null) {
            playerController.resume();
        }
    }

    @Override
    public void pausePlayer() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    /**
     * Does nothing unless the dialog is showing with an adapter. The item whose id matches gets
     * one color value and every other item another, then the whole list redraws.
     */
    @Override
    public void selectBackground(String id) {
        if (controlDialog != null && controlDialog.isShowing()) {
            PartyBgListAdapter adapter = controlDialog.bgAdapter;
            if (adapter != null) {
                for (TagInfo item: adapter.items) {
                    if (item.id.equals(id)) {
                        item.color = StringDecoder.decode("", "");
                    } else {
                        item.color = StringDecoder.decode("", "");
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The task-done info becomes the countdown task, and the next-task info decides what appears
     * when it ends.
     */
    @Override
    public void showTaskPrice(PartyTaskPriceMsgContent content) {
        final ProfileInfo quest = content.getPartyInfoRes();
        ItemInfo taskInfo = content.getTaskDoneInfo();
        ItemInfo questInfo = content.getNextTaskInfo();

        showTaskCountdown(quest, taskInfo, questInfo);
    }

    @Override
    public void syncPlayer(AudioItem item) {
        if (playerController != null) {
            playerController.setSourceType(2);
            playerController.playRandomly(item);
        }
    }

    /**
     * Each lifecycle method only passes this presenter to the matching PageLifecycleHandlers call,
     * as destroy does before its own cleanup.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

}
