/*
 * Routes cell-panel callbacks for a live host fragment. It decides whether cells 32 and 36 are
 * shown and maps taps to fragment actions: dismissing a dialog, resetting, opening panels,
 * starting a link, attaching a web overlay into a container view, or flipping a pusher feature and
 * its icon. Branches read and write the fragment's own fields (link state, video engine, overlay
 * fragment, feature flag), so the fragment holds all shared state and this class only coordinates.
 * Move and clear callbacks release the bottom panel or dismiss the overlay.
 */
package app.live.room;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.dialog11.CellPanelContract;
import app.config10.RemoteConfig;
import app.vcall.ninebeam.VcallUtils;
import app.numfmt.ViewHelper;
import logging.LogUtil;
import mapping.ModeMapper;
import app.recording.LivePusherBase;
import analytics.StatsReporter;
import app.util2.Analytics;
import stats.ReportKeys;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import app.util8.ToastCompat;
import app.live.ui3.WebPageFragment;
import app.widget5.LabelImageView;
import com.highlive.live.R;
import com.hl.livesdk.ITaskUpLivePresenter;
import app.net3.UserManager;
import app.dialog14.WebPageCallback;

public class LiveControlListener implements CellPanelContract.Callbacks {
    public final LiveHostFragment chatFragment;

    public LiveControlListener(LiveHostFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public boolean isCellVisible(int cellId) {
        // Every other id is visible. Cell 32 needs a video engine whose SDK type is 3, and cell 36
        // needs a remote config integer equal to 1, with 0 passed as the fallback value.
        switch (cellId)  {
            default:
                return true;
            case 32:
                return chatFragment.videoEngine != null && chatFragment.videoEngine.getSDKtype() == 3;
            case 36:
                String category = ReportKeys.CATEGORY;
                return RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 0) == 1;
        }
    }

    @Override
    public void onCellAdded(int cellId) {
        // Never changes; it is only the state passed to the mapper when no video engine exists.
        int count = 0;
        // Each case handles one cell id and returns; unknown ids do nothing.
        switch (cellId) {
            case 5:
                chatFragment.dismissDialog();
                Analytics.track(161005);
                return;
            case 10:
                 chatFragment.onReset();
                Analytics.track(1615);
                return;
            case 22:
                chatFragment.openDrareLia();
                return;
            case 31: {
                LiveHostFragment fragment = chatFragment;
                String tag = LiveHostFragment.TAG;
                Analytics.track(1611);
                // The task presenter is notified first, whether or not linking may go ahead.
                ITaskUpLivePresenter taskPresenter = fragment.taskUpLivePresenter;
                if (taskPresenter != null) {
                    taskPresenter.onTaskTriggered();
                }
                // Without room info or a link controller, the tap only tracks the event and
                // notifies the presenter.
                if (fragment.roomInfo != null && fragment.linkController != null) {
                    // Starts at 3, becomes 1 when no link is running, or 4 when linking in
                    // multi-link mode. For example, a single link already running keeps 3.
                    int reportType = 3;
                    boolean allowed;
                    // Linking is allowed only in live state 1, where a missing engine is logged
                    // but does not block. In any other state a toast explains link state 1 or 3,
                    // nothing is enabled and no stats event is sent.
                    if (fragment.liveState == 1) {
                        if (fragment.videoEngine == null) {
                            LogUtil.warn(LiveHostFragment.TAG, StringDecoder.decode("", ""));
                        }
                        allowed = true;
                    } else {
                        int linkState = fragment.linkState;
                        if (linkState == 1) {
                            ToastCompat.show(fragment.context, R.string.eeaall, 3000);
                        } else if (linkState == 3) {
                            ToastCompat.show(fragment.context, R.string.eeaaff, 3000);
                        }
                        allowed = false;
                    }
                    String ownerId = "";
                    if (allowed) {
                        if (fragment.isLinking()) {
                            if (fragment.isMultiLink()) {
                                reportType = 4;
                            }
                            fragment.linkController.setEnabled(true);
                        } else {
                            fragment.linkController.setEnabled(true);
                            reportType = 1;
                        }
                        // The event carries the user id and video id, each empty when null. Then
                        // each label call takes the previous label as its key and mixes in the
                        // online count, the report type and then 1 three times; the last label
                        // receives a fixed value before the event is sent.
                        StatsReporter event = StatsReporter.create(StringDecoder.decode("", ""));
                        String uidKey = StringDecoder.decode("", "");
                        String uid = UserManager.instance.getUid();
                        event.put(uidKey, uid == null ? "" : uid);
                        String videoKey = StringDecoder.decode("", "");
                        String videoId = fragment.videoId;
                        event.put(videoKey, videoId == null ? "" : videoId);
                        String levelKey = StringDecoder.decode("", "");
                        String typeKey = StatsReporter.buildLabel(UserManager.instance.getUser().onlineCount, event.params, levelKey, "", "");
                        String firstKey = StatsReporter.buildLabel(reportType, event.params, typeKey, "", "");
                        String secondKey = StatsReporter.buildLabel(1, event.params, firstKey, "", "");
                        String thirdKey = StatsReporter.buildLabel(1, event.params, secondKey, "", "");
                        event.put(StatsReporter.buildLabel(1, event.params, thirdKey, "", ""),
                                StringDecoder.decode("", ""));
                        event.send();
                    }
                    StringDecoder.decode("", "");
                    // Null video and owner ids become empty strings; non-empty ones go through a
                    // string replacement before they are stored.
                    ContentValues values = new ContentValues();
                    String videoIdKey = StringDecoder.decode("", "");
                    String videoIdValue = fragment.videoId;
                    if (videoIdValue == null) {
                        videoIdValue = "";
                    }
                    values.put(videoIdKey,
                            !TextUtils.isEmpty(videoIdValue)
                            ? videoIdValue.replace(TextDecoder.decode("", ""),
                            TextDecoder.decode("", "")) : videoIdValue);
                    String ownerKey = StringDecoder.decode("", "");
                    String ownerValue = fragment.ownerId;
                    if (ownerValue != null) {
                        ownerId = ownerValue;
                    }
                    values.put(ownerKey,
                            !TextUtils.isEmpty(ownerId)
                            ? ownerId.replace(TextDecoder.decode("", ""),
                            TextDecoder.decode("", "")) : ownerId);
                    String stateKey = StringDecoder.decode("", "");
                    LivePusherBase pusher = fragment.videoEngine;
                    // Without an engine the mapped value is count, which is 0.
                    values.put(stateKey, Integer.valueOf(ModeMapper.toReportValue(pusher != null ? pusher.getState() : count)));
                }
                return;
            }
            case 32:
                chatFragment.showBottomPanel();
                return;
            case 36: {
                LiveHostFragment fragment = chatFragment;
                // Only one overlay exists at a time; while overlayFragment is set, further taps on
                // cell 36 do nothing.
                if (fragment.overlayFragment == null) {
                    fragment.overlayFragment = WebPageFragment.newInstanceSimple(true,
                            ViewHelper.buildInfoString(new StringBuilder(), "", ""),
                            true, "", false, 0, new WebPageCallback(fragment));
                    FragmentTransaction transaction = ((FragmentActivity) fragment.context)
                            .getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(StringDecoder.decode("", ""));
                    // Shows the container view (0 is View.VISIBLE) before the web fragment is
                    // added into it.
                    fragment.rootView.findViewById(R.id.bbzzgg).setVisibility(0);
                    WebPageFragment webFragment = fragment.overlayFragment;
                    // The close listener gets the host fragment and is set before the transaction
                    // commits.
                    webFragment.closeListener = new WebPageCloseListener(fragment);
                    transaction.add(R.id.bbzzgg, webFragment);
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state, at the price of not restoring it.
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
            case 37: {
                LiveHostFragment fragment = chatFragment;
                String tag = LiveHostFragment.TAG;
                // The flag only toggles when the fragment allows operation and an engine exists;
                // otherwise it stays as it is.
                if (fragment.canOperate()) {
                    LivePusherBase pusher = fragment.videoEngine;
                    if (pusher != null) {
                        // Flip the option on the pusher and swap the cell icon to match.
                        pusher.setFeatureEnabled(fragment.featureEnabled ^= true, true);
                        boolean enabled = fragment.featureEnabled;
                        // The icon is looked up inside cell 37's view; if it is not found, only
                        // the image swap is skipped and the new flag is still logged.
                        LabelImageView icon = (LabelImageView) fragment.cellPanel.getCell(37).cellView.findViewById(R.id.eebbtt);
                        if (icon != null) {
                            if (enabled) {
                                icon.setImageResource(R.drawable.bbpptt);
                            } else {
                                icon.setImageResource(R.drawable.bbppuu);
                            }
                        }
                        String flagKey = StringDecoder.decode("", "");
                        // Logs the flag value after the toggle, so it matches what the pusher
                        // received.
                        VcallUtils.logFlag(new StringBuilder()
                                .append(StringDecoder.decode("",
                                "")), fragment.featureEnabled, flagKey);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean isCellEnabled(int cellId) {
        // Every cell id counts as enabled.
        return true;
    }

    @Override
    public void onCellReady(int cellId) {
    }

    @Override
    public void onCellMoved(int cellId, int prevPosition) {
        // prevPosition is not used; only cells 32 and 36 need cleanup when moved.
        switch (cellId) {
            case 32: {
                chatFragment.releaseBottomPanel();
                break;
            }
            case 36: {
                String tag = LiveHostFragment.TAG;
                chatFragment.dismissOverlay();
                break;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onCleared() {
        String tag = LiveHostFragment.TAG;
        // Clearing the panel always dismisses the overlay, whichever cells were present.
        chatFragment.dismissOverlay();
    }
}
