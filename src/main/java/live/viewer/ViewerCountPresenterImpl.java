/*
 * Drives a live room's audience-count badge. attachView finds the ViewerCountView, enables updates
 * only for six live types and starts the badge hidden. RankPresenterImpl.notifyCountChanged then
 * calls updateViewerCount, which hides the badge below three viewers and otherwise shows either a
 * type-dependent icon or a formatted number. Taps go to AudienceDialogClickListener, and a user
 * selected through dialogListener opens a card via host.showCard.
 */
package live.viewer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.user.dialog.AudienceBaseDialog;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.util2.Analytics;

import app.format.TextHelper;

import app.live.audience.AudienceDialogClickListener;

import app.live.room.LiveRoomFragment3;

import util.strings.StringDecoder;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import live.feed.ItemInfo;

public class ViewerCountPresenterImpl implements ViewerCountPresenter {


    /**
     * Set by attachView; while false, updateViewerCount does nothing.
     */
    public boolean enabled;
    public LiveType liveType;

    public ChatPageView host;
    public ViewerCountView view;

    public final AudienceBaseDialog.Listener dialogListener = new AudienceBaseDialog.Listener() {
        @Override
        public void onSelect(String uid, String name, String logo) {
            onClickViewer(uid, name, logo);
        }
    };

    /**
     * onBackPressed treats a showing dialog as handling the back press.
     */
    public AudienceBaseDialog dialog = null;

    private void onClickViewer(String uid, String name, String pic) {
        ItemInfo viewer = new ItemInfo(uid, name, pic, null, 2, 0);
        if (host != null) {
            host.showCard(viewer);
        }
    }

    @Override
    public boolean onBackPressed(boolean fromFullScreenDialog) {
        // A showing dialog always consumes the back press, but it is dismissed only when
        // fromFullScreenDialog is true.
        if (dialog != null && dialog.isShowing()) {
            if (fromFullScreenDialog) {
                dialog.dismiss();
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean attachView(@NonNull View root, @NonNull ChatPageView host) {
        this.host = host;
        liveType = ((LiveRoomFragment3) host).getLiveType();
        if (this.host != null) {
            view = root.findViewById(R.id.viewer_count_view);
            if (view != null) {
                // Only these six types enable counting. Every type starts hidden until
                // updateViewerCount decides.
                if (liveType == LiveType.UP_LIVE || liveType == LiveType.WATCH_LIVE
                        || liveType == LiveType.AUDIO_WATCH_LIVE || liveType == LiveType.AUDIO_UP_LIVE
                || liveType == LiveType.GOLD_GAME_LIVE_WATCH || liveType == LiveType.GOLD_GAME_LIVE_UPLIVE) {
                    enabled = true;
                    view.setVisibility(View.GONE);

                    // enabled is already true here, so the event fires exactly when the user is
                    // VIP.
                    if (enabled && UserManager.instance.isVip()) {
                        Analytics.logEvent(5020);
                    }
                } else {
                    enabled = false;
                    view.setVisibility(View.GONE);
                }

                // The click listener is installed whether or not counting is enabled.
                view.setOnClickListener(new AudienceDialogClickListener(this));
            }
        }
        return false;
    }

    @Override
    public void updateViewerCount(int type, int count) {
        if (!enabled) {
            return;
        }

        if (view == null) {
            return;
        }

        boolean inBlindBox = false;

        // inBlindBox is true only when playback is active and the sync state's kind is positive; a
        // missing state counts as kind 0.
        if (host != null) {
            int playState = ((LiveRoomFragment3) host).syncChatState() != null
                    ? ((LiveRoomFragment3) host).syncChatState().kind : 0;
            if (((LiveRoomFragment3) host).isPlaybackActive() && playState > 0) {
                inBlindBox = true;
            }
        }

        ViewerCountView _view = view;
        // Below three viewers the badge hides unless inBlindBox: count 2 outside it hides, count 2
        // inside it shows the number.
        if (count < 3 && !inBlindBox) {
            _view.setVisibility(View.GONE);
        } else {
            _view.setVisibility(View.VISIBLE);
            if (!inBlindBox) {
                _view.container.setVisibility(View.GONE);
                _view.icon.setVisibility(View.VISIBLE);
                // iconState caches the last type so the drawable is swapped only on change. Type 1
                // selects the alternate drawable; any other type selects the default.
                if (_view.iconState != type) {
                    if (type == 1) {
                        _view.icon.setLabelResource(R.drawable.ic_viewer_count_alt);
                    } else {
                        _view.icon.setLabelResource(R.drawable.ic_viewer_count);
                    }
                    _view.iconState = type;
                }
            } else {
                _view.container.setVisibility(View.VISIBLE);
                _view.icon.setVisibility(View.GONE);
                // shownCount skips formatting when the count is unchanged.
                if (_view.shownCount != count) {
                    String v = "";
                    // Counts of 100000 and above get a fixed label.
                    if(count>=100*1000){
                        v= StringDecoder.decode("","");
                    }else if(count >= 1000){
                        // Counts from 1000 to 99999 round up to a tenth of a thousand: 1234 gives
                        // ceil(12.34) = 13, then 1.3, which the decoded format string renders.
                        v = String.format(StringDecoder.decode("",""),(Math.ceil(count / 100.0)) /10.0);
                    }else{
                        // Below 1000, the count is joined with an empty string.
                        v = TextHelper.concatIntString(count,"");
                    }
                    _view.countLabel.setText(v);
                    _view.shownCount = count;
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    /**
     * Unlike RankPresenterImpl, destroy here only hands off to PageLifecycleHandlers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }


}
