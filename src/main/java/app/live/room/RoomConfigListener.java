/*
 * Applies room chat-info updates to an AnchorRoomFragment. Id-keyed maps go straight to
 * handleRoomMessages, while status and name-keyed updates are processed on the UI handler once the
 * activity is confirmed alive. Each name-keyed entry is matched against a chain of keys and
 * switches one feature: treasure box, activity data, rank board, OBS banner and icons, OBS scene
 * rank, chat, cell refresh or chat-list visibility. After the loop it updates the watch rank
 * presenter, per-room visibility and the window's secure flag, and when the room is active it may
 * schedule a task for one cell.
 */
package app.live.room;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.LMOBSMsgContent;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.alverel.IObsSceneRankPresenter;
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter;

import app.AppRuntime;
import app.chat2.ChatInfoListener;
import app.chat2.ChatInfoLoader;
import app.settings3.PrefsStore;
import app.core2.CountryResolver;
import app.dialog11.LayoutCell;
import app.dispatch.ChatHelper;
import app.net3.UserManager;
import app.util8.ThreadHandlers;
import util.strings.StringDecoder;
import live.room2.LiveRoomFragment;
import visibility.VisibilityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomConfigListener implements ChatInfoListener {

    public final AnchorRoomFragment fragment;

    public RoomConfigListener(AnchorRoomFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(boolean visible) {

        // Only a visible change acts, turning the rank switch on; a hidden status leaves the
        // current switch as it is.
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (!fragment.isActivityAlive()) {
                    return;
                }
                if (visible) {
                    LearerBoardRankPresenter rankPresenter = fragment.learnerBoardRankPresenter;
                    if (rankPresenter != null) {
                        rankPresenter.setRankSwitch(true);
                    }
                }
            }
        });
    }

    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> map, int status_changed) {

        fragment.handleRoomMessages(map);
    }

    @Override
    public void onNameInfo(final HashMap<String, JSONObject> map, int status_changed) {

        // All name-keyed handling runs on the UI handler and is dropped if the activity has gone
        // by the time it runs.
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (!fragment.isActivityAlive()) {
                    return;
                }
                // Set by any prefix-matched key, so the cell panel is refreshed once after the
                // loop rather than once per entry.
                boolean anyChanged = false;
                // Keys are tested in order with else-if, so each entry triggers at most the first
                // branch whose key matches.
                for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
                    // This branch also needs the loader to allow a name; the entry's value itself
                    // is not read.
                    if (entry.getKey().equals(StringDecoder.decode("", ""))
                            && fragment.chatInfoLoader.isNameAllowed(StringDecoder.decode("", ""))) {
                        if (fragment.commonTreasureBoxPresenter != null) {
                            fragment.commonTreasureBoxPresenter.requestTreasureBox();
                        }
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {
                        ActPresenter presenter = fragment.actPresenter;
                        if (presenter != null) {
                            // isFlagSet reads the entry's JSON value, and the switch is applied
                            // only when act data exists.
                            boolean visible = ChatInfoLoader.isFlagSet(entry.getValue());
                            if (presenter.actData != null) {
                                presenter.actData.setSwitch(visible);
                            }
                        }
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {
                        LearerBoardRankPresenter rankPresenter = fragment.learnerBoardRankPresenter;
                        if (rankPresenter != null) {
                            boolean visible = ChatInfoLoader.isFlagSet(entry.getValue());
                            rankPresenter.setRankSwitch(visible);
                        }
                        if (fragment.leaderBoardInfo != null && fragment.leaderBoardInfo.items.size() > 0) {
                            Objects.requireNonNull(fragment);
                        }
                        // The treasure-box controller's enabled flag follows the same value as the
                        // rank switch.
                        if (fragment.treasureBoxController != null) {
                            fragment.treasureBoxController.enabled = ChatInfoLoader.isFlagSet(entry.getValue());
                        }
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {
                        // OBS settings apply only with a cell panel and the flag set; banner URL,
                        // OBS on-state (an int field equal to 1) and icon URL all come from this
                        // entry's JSON value.
                        if (fragment.cellPanel != null && ChatInfoLoader.isFlagSet(entry.getValue())) {
                            JSONObject value = entry.getValue();
                            fragment.bannerUrl = value == null ? null : value.optString(StringDecoder.decode("", ""));
                            fragment.obsConfigOn = value != null && value.optInt(StringDecoder.decode("", "")) == 1;
                            String iconUrl = value == null ? null : value.optString(StringDecoder.decode("", ""));
                            // An empty icon URL leaves all three icon views untouched.
                            if (!TextUtils.isEmpty(iconUrl)) {
                                if (fragment.obsIconView != null) {
                                    fragment.obsIconView.loadUrl(iconUrl, R.drawable.bbllvv);
                                }
                                if (fragment.extraObsIconView != null) {
                                    fragment.extraObsIconView.loadUrl(iconUrl, R.drawable.bbllvv);
                                }
                                if (fragment.liveFragment != null) {
                                    boolean hasIcon = !TextUtils.isEmpty(iconUrl);
                                    LiveRoomFragment room = (LiveRoomFragment) fragment.liveFragment;
                                    ImageView obsIcon = room.obsIconImage;
                                    if (obsIcon != null) {
                                        if (hasIcon) {
                                            obsIcon.setVisibility(View.VISIBLE);
                                        }
                                        room.obsIconImage.loadUrl(iconUrl, R.drawable.bbllvv, null, false);
                                    }
                                }
                            }
                            // Cell 109 is refreshed whether or not an icon URL was present.
                            fragment.cellPanel.refreshVisibility(109);
                            String systemMsg = value == null ? null : value.optString(StringDecoder.decode("", ""));
                            // A non-empty system message is wrapped as send-system-message content
                            // and passed to the fragment's onSendMessage.
                            if (!TextUtils.isEmpty(systemMsg)) {
                                LMOBSMsgContent content = new LMOBSMsgContent(LMOBSMsgContent.ACTION_SENDSYSTEMMSG, systemMsg);
                                fragment.onSendMessage(content);
                            }
                        }
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {
                        // The scene rank is reloaded, then given a top margin taken from the live
                        // fragment's enterCount.
                        if (fragment.cellPanel != null && ChatInfoLoader.isFlagSet(entry.getValue())) {
                            IObsSceneRankPresenter presenter = fragment.obsScenePresenter;
                            if (presenter != null) {
                                presenter.reload();
                            }
                            if (fragment.obsScenePresenter != null && fragment.liveFragment != null) {
                                fragment.obsScenePresenter.applyTopMargin(((LiveRoomFragment) fragment.liveFragment).enterCount);
                            }
                        }
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {

                        // chatEnabled is recomputed from the loader rather than from this entry's
                        // value; a null loader turns it off.
                        fragment.chatEnabled = fragment.chatInfoLoader != null && fragment.chatInfoLoader.isNameAllowed(StringDecoder.decode("", ""));

                        if (fragment.cellPanel != null) {
                            // Cell 31 visibility is refreshed after the chat flag changes.
                            fragment.cellPanel.refreshVisibility(31);
                        }
                    } else if (entry.getKey().startsWith(StringDecoder.decode("", ""))) {
                        anyChanged = true;
                    } else if (entry.getKey().equals(StringDecoder.decode("", ""))) {
                        ActPresenter presenter = fragment.actPresenter;
                        if (presenter != null) {
                            boolean visible = ChatInfoLoader.isFlagSet(entry.getValue());
                            presenter.chatVisible = visible;
                            if (!presenter.chatVisible && presenter.chatListView != null) {
                                presenter.chatListView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (anyChanged) {
                    fragment.cellPanel.refresh();
                }
                // The watch rank update needs the presenter and an entry whose action field equals
                // a specific value; title fields come from a nested object and stay null when it
                // is absent.
                if (fragment.watchRankPresenter != null) {
                    if (map.containsKey(StringDecoder.decode("", ""))) {
                        JSONObject jsonObject = map.get(StringDecoder.decode("", ""));
                        String action = jsonObject.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        if (action.equals(StringDecoder.decode("", ""))) {
                            String name = null;
                            String profile = null;
                            String motto = null;
                            JSONObject pkTitle = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                            if (pkTitle != null) {
                                name = pkTitle.optString(StringDecoder.decode("", ""));
                                motto = pkTitle.optString(StringDecoder.decode("", ""));
                                profile = pkTitle.optString(StringDecoder.decode("", ""));
                            }
                            JSONArray portrait = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                            // Only non-empty strings from the portrait array are kept; a missing
                            // array gives an empty list.
                            ArrayList<String> pics = new ArrayList<>();
                            if (portrait != null) {
                                int length = portrait.length();
                                for (int i = 0; i < length; i++) {
                                    String pic = portrait.optString(i);
                                    if (!TextUtils.isEmpty(pic)) {
                                        pics.add(pic);
                                    }
                                }
                            }
                            fragment.watchRankPresenter.update(motto, name, profile, pics);
                        }
                    }
                }
                // Room visibility is stored for roomId with kind 1: value 1 when the state
                // matches, 2 otherwise.
                if (map.containsKey(StringDecoder.decode("", ""))) {
                    JSONObject jsonObj = map.get(StringDecoder.decode("", ""));
                    String state = jsonObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    boolean visible = state.equals(StringDecoder.decode("", ""));
                    VisibilityManager.Holder.INSTANCE.setVisibility(fragment.roomId, 1, visible ? 1 : 2);
                }
                // A non-matching state records secure mode and sets FLAG_SECURE on the window; a
                // matching state does not clear it here.
                if (map.containsKey(StringDecoder.decode("", ""))) {
                    JSONObject jsonObj = map.get(StringDecoder.decode("", ""));
                    String state = jsonObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    boolean visible = state.equals(StringDecoder.decode("", ""));
                    if (!visible) {
                        fragment.secureMode = true;
                        fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }

                // This last step needs the host activity alive and neither finishing nor
                // destroyed, the fragment added and not paused, room info present and no playback
                // active.
                if (fragment.hostActivity != null && !fragment.isActivityFinishing() && !fragment.hostActivity.isFinishing() && !fragment.hostActivity.isDestroyed() && !fragment.isPaused
                        && fragment.isAdded() && fragment.roomInfo != null && !fragment.isPlaybackActive()) {
                    final ChatInfoLoader chatInfoLoader = fragment.chatInfoLoader;
                    // It is further gated on the loader allowing a name and on the room's region
                    // being the default one.
                    if (chatInfoLoader != null && chatInfoLoader.isNameAllowed(StringDecoder.decode("", "")) && CountryResolver.isDefaultRegion(fragment.roomInfo.region)) {
                        // Cell 103's view is required because it is passed to the scheduled task.
                        LayoutCell cell = fragment.cellPanel.getCell(103);
                        if (cell != null && cell.cellView != null) {
                            final View cellView = cell.cellView;
                            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
                            // appendForResult is checked with the prefs and a value derived from
                            // the user id; only a false result schedules the task, with the
                            // fragment, loader and cell view, on the secondary thread handler.
                            boolean shown = ChatHelper.appendForResult("", "", androidx.browser.trusted.p_2.c(prefs, UserManager.INSTANCE.getUserId()), "", "", prefs, false);

                            if (!shown) {
                                ThreadHandlers.postSecondary(new com.facebook.bolts.m_2(fragment, chatInfoLoader, cellView, 12));
                            }
                        }
                    }
                }
            }
        });
    }
}
