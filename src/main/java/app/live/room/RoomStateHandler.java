/*
 * Applies per-room configuration delivered by a chat info loader to a live-room fragment. Status
 * and name-keyed updates are posted to the fragment's UI handler and dropped if its activity is no
 * longer alive, while id-keyed updates are forwarded directly. A name-keyed update can schedule
 * work for hidden panel cells, toggle the rank switch and a bar, refresh the panel model and feed
 * the PK presenter. It can also show a count-limited guide popup, and then either a notice dialog
 * gated by a stored check or an auth-status tip.
 */
package app.live.room;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.chat2.ChatInfoListener;
import app.chat2.ChatInfoLoader;
import app.settings3.PrefsStore;
import app.dialog11.LayoutCell;
import app.dispatch.ChatHelper;
import app.launch.DialogPanel;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;
import app.util6.StringCodec;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.AppRuntime;
import androidx.browser.trusted.p_2;
import popup2.ActionPopup;
import ui.popup2.TipPopupWindow;

public class RoomStateHandler implements ChatInfoListener {
    /**
     * The fragment that every callback reads and updates.
     */
    public final LiveRoomFragment2 onRankVisibility;

    public RoomStateHandler(LiveRoomFragment2 fragment) {
        super();
        this.onRankVisibility = fragment;
    }

    /**
     * Only an active status has an effect, turning the rank switch on; an inactive status changes
     * nothing.
     */
    @Override
    public void onStatusChanged(final boolean active) {
        // Posting moves the work onto the handler's thread, and the alive check there drops
        // updates that arrive after the activity is gone.
        this.onRankVisibility.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!RoomStateHandler.this.onRankVisibility.isActivityAlive()) {
                    return;
                }

                if (active) {
                    if (RoomStateHandler.this.onRankVisibility.rankPresenter != null) {
                        RoomStateHandler.this.onRankVisibility.rankPresenter.setRankSwitch(true);
                    }
                    return;
                }
            }
        });
    }

    /**
     * Passes the id-keyed map to the fragment on the calling thread, with no post and no alive
     * check.
     */
    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> fragment0, int fragmentActivity1) {
        this.onRankVisibility.handleIdInfo(fragment0);
    }

    @Override
    public void onNameInfo(final HashMap<String, JSONObject> map, final int value) {
        this.onRankVisibility.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!onRankVisibility.isActivityAlive()) {
                    return;
                }
                int v;
                LiveRoomFragment2 fragment = onRankVisibility;
                Objects.requireNonNull(fragment);
                // The cell pass runs only for a non-zero value while the panel manager exists.
                if (value != 0) {
                    if (fragment.panelManager != null) {
                        ArrayList l = new ArrayList();
                        for (Object obj_map : map.entrySet()) {
                            // Only entries whose JSON has the flag set count; their key maps to
                            // cell 9 or 14 by label, and any other key, empty or not, maps to -1
                            // and is skipped.
                            if (ChatInfoLoader.isFlagSet(((JSONObject)((Map.Entry)obj_map).getValue()))) {
                                String key = (String)((Map.Entry)obj_map).getKey();
                                if (TextUtils.isEmpty(key)) {
                                    v = -1;
                                } else if (key.equals(ChatInfoLoader.labelFor9)) {
                                    v = 9;
                                } else {
                                    v = key.equals(ChatInfoLoader.labelFor14) ? 14 : -1;
                                }
                                if (v != -1) {
                                    LayoutCell dialogCell = fragment.panelManager.model.getCell(v);
                                    // A cell qualifies only if it exists, has a view and that view
                                    // is GONE; visibility is read here, before the model refresh
                                    // below. For example, a flagged labelFor14 entry whose cell 14
                                    // view is GONE adds 14.
                                    if (dialogCell != null && (dialogCell.cellView != null) &&
                                        dialogCell.cellView.getVisibility() == View.GONE) {
                                        l.add(v);
                                    }
                                }
                            }
                        }
                        if (l.size() > 0 && fragment.panelManager != null) {
                            // All collected ids go to one runnable posted 500 ms later; an empty
                            // list posts nothing.
                            fragment.uiHandler.postDelayed(new ViewShakeRunnable(fragment, l), 500L);
                        }
                    }
                }

                // Set when any entry touches panel content, so the model refreshes at most once
                // per update however many keys match.
                boolean needRefresh = false;
                // noinspection Java8MapForEach
                for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Rank switch key: its flag drives the rank presenter and does not by itself
                    // cause a panel refresh.
                    if (((String) entry.getKey()).equals(StringDecoder.decode("", ""))) {
                        if (RoomStateHandler.this.onRankVisibility.rankPresenter != null) {
                            RoomStateHandler.this.onRankVisibility.rankPresenter.setRankSwitch(ChatInfoLoader.isFlagSet((JSONObject) entry.getValue()));
                        }
                        continue;
                    } else if (((String) entry.getKey()).equals(StringDecoder.decode("", ""))) {
                        if (RoomStateHandler.this.onRankVisibility.barHolder != null) {
                            // 0 and 8 are View.VISIBLE and View.GONE, chosen by the entry's flag.
                            RoomStateHandler.this.onRankVisibility.barHolder.setVisibility(ChatInfoLoader.isFlagSet((JSONObject) entry.getValue()) ? 0 : 8);
                        }
                        continue;
                    } else if (!((String) entry.getKey()).startsWith(StringDecoder.decode("", ""))) {
                        if (!((String) entry.getKey()).equals(StringDecoder.decode("", ""))) {
                            continue;
                        }
                        LiveRoomFragment2.sendPendingAtStart(RoomStateHandler.this.onRankVisibility);
                    }
                    needRefresh = true;
                }
                if (needRefresh)
                {
                    RoomStateHandler.this.onRankVisibility.panelManager.model.refresh();
                }
                // PK state updates only when the presenter exists; a missing key or a non-matching
                // status string both reset it with updateState(false, false, 0, 0).
                if (RoomStateHandler.this.onRankVisibility.pkPresenter != null) {
                    if (map.containsKey(StringDecoder.decode("", ""))) {
                        JSONObject obj = map.get(StringDecoder.decode("", ""));
                        // optString with a default means a missing status compares the default
                        // instead of throwing.
                        if (obj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                            String title = obj.optString(StringDecoder.decode("", ""));

                            // Tag, status and time stay null without the nested info object;
                            // org.json optString returns an empty string for keys missing inside
                            // it.
                            String tag = null;
                            String status = null;
                            String time = null;
                            JSONObject infoJson = obj.optJSONObject(StringDecoder.decode("", ""));
                            if (infoJson != null) {
                                tag = infoJson.optString(StringDecoder.decode("", ""));
                                status = infoJson.optString(StringDecoder.decode("", ""));
                                time = infoJson.optString(StringDecoder.decode("", ""));
                            }
                            JSONArray announcements = obj.optJSONArray(StringDecoder.decode("", ""));
                            ArrayList<String> announcementList = new ArrayList<>();
                            if (announcements != null) {
                                int len = announcements.length();
                                // Blank entries are skipped, so the list holds only non-empty
                                // strings and is empty, not null, when the array is missing.
                                for (int j = 0; j < len; j++) {
                                    String announcement = announcements.optString(j);
                                    if (!TextUtils.isEmpty(announcement)) {
                                        announcementList.add(announcement);
                                    }
                                }
                            }

                            // Status is passed before tag in this call.
                            RoomStateHandler.this.onRankVisibility.pkPresenter.updateInfo(title, status, tag, time, announcementList);

                            // optLong yields 0 for a missing or non-numeric time, so absent bounds
                            // reach updateState as 0.
                            long startTime = obj.optLong(StringDecoder.decode("", ""));
                            long endTime = obj.optLong(StringDecoder.decode("", ""));
                            // In-progress is decided by a second string comparison, independent of
                            // the check that enabled this branch.
                            boolean isInProgress = obj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""));
                            RoomStateHandler.this.onRankVisibility.pkPresenter.updateState(true, isInProgress, startTime, endTime);
                        } else {
                            RoomStateHandler.this.onRankVisibility.pkPresenter.updateState(false, false, 0, 0);
                        }
                    } else {
                        RoomStateHandler.this.onRankVisibility.pkPresenter.updateState(false, false, 0, 0);
                    }
                }
                if (fragment.isActivityAlive()) {
                    LabelImageView btn_common_arena = fragment.labelView;
                    // The guide popup needs a label view to anchor to and an active call.
                    if (btn_common_arena != null &&
                        fragment.isCallActive()) {
                        String uid = UserManager.instance.getUserId();
                        // Reads the last-shown time stored under the user id; if its month differs
                        // from the current month, the value under that id is reset to 0.
                        long last = PrefsStore.getInstance(AppRuntime.application).getLong(uid);
                        Date date1 = new Date(last);
                        Date date2 = new Date(System.currentTimeMillis());
                        if (date1.getMonth() != date2.getMonth()) {
                            PrefsStore.getInstance(AppRuntime.application).putInt(uid, 0);
                        }

                        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                        // The count comes from a key built from the user id plus two encoded
                        // suffixes, defaulting to 0 when never stored.
                        int i = prefs.getInt(
                            p_2.c(prefs, uid).append(
                                StringCodec.encode("", "")).append(
                                StringCodec.encode("", "")).toString(), 0);
                        // While that count is below 3, the popup appears under the label view; for
                        // example, a stored 2 shows it and writes 3 under the user id.
                        if (i < 3) {
                            fragment.emojiHolder =
                                new ActionPopup(fragment.hostActivity);
                            fragment.emojiHolder.showAsDropDown(btn_common_arena);
                            fragment.uiHandler.postDelayed(new GuideRunnable(fragment, 1), 3000L);
                            PrefsStore.getInstance(AppRuntime.application).putInt(uid, i + 1);
                            // Stores the current time so the month comparison above has a
                            // reference on the next update.
                            PrefsStore.getInstance(AppRuntime.application).putLong(uid, System.currentTimeMillis());
                        }
                    }
                }
                PrefsStore sharedPreferences = PrefsStore.getInstance(AppRuntime.application);
                // The notice dialog shows only when the stored check returns false and the
                // fragment allows dialogs; otherwise the auth branch may run, so at most one of
                // them acts per update.
                if (!ChatHelper.appendForResult(
                    "",
                    "",
                    p_2.c(sharedPreferences, UserManager.instance.getUserId()),
                    "",
                    "", sharedPreferences, false)
                        &&
                    fragment.shouldShowDialog()) {
                    Objects.requireNonNull(fragment);
                    StringBuilder sb = new StringBuilder();
                    String deprecatedMessage = ViewHelper.buildInfoString(
                        sb, "", "");
                    DialogPanel.Config.Builder config = new DialogPanel.Config.Builder();
                    // Caps the panel at 60% of the screen height; a 2000 px tall display gives
                    // maxHeight 1200.
                    config.maxHeight = (int)((double) DisplayUtils.metrics.heightPixels * 0.6);
                    DialogPanel.Config panelConfig = new DialogPanel.Config(config);
                    // Built with one button and cancelable off, attached to the fragment's parent
                    // fragment and shown on its child fragment manager.
                    DialogPanel dialog = new DialogPanel(null);
                    dialog.parentFragment = fragment.parentFragment;
                    dialog.setTitle(StringDecoder.decode("", ""));
                    dialog.singleButton = true;
                    dialog.setMessage(deprecatedMessage);
                    dialog.cancelable = false;
                    dialog.config = panelConfig;
                    dialog.show(fragment.getChildFragmentManager(), StringDecoder.decode(
                        "", ""));
                    PrefsStore sharedPreferences1 = PrefsStore.getInstance(AppRuntime.application);
                    // Called with the same key arguments as the check above, but with true in
                    // place of false, once the dialog has been shown.
                    ChatHelper.appendAndSubmit(
                        "",
                        "",
                        p_2.c(sharedPreferences1, UserManager.instance.getUserId()),
                        "",
                        "", sharedPreferences1, true);
                } else if (map.containsKey(StringDecoder.decode("", ""))) {
                    // optInt gives 0 for a missing field, so only explicit values 1 and 2 have an
                    // effect.
                    int authStatus = map.get(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""));
                    if (authStatus == 1 || authStatus == 2) {
                        if (fragment.hintText != null) {
                            // The hint is visible for status 2 and hidden for 1.
                            fragment.hintText.setVisibility(authStatus == 2 ? View.VISIBLE : View.GONE);
                        }
                        // A new tip appears under the status text only when that text is visible,
                        // no earlier bottom popup is showing and no other tip is visible, so tips
                        // do not stack.
                        if (fragment.statusText != null && fragment.statusText.getVisibility() == View.VISIBLE &&
                            ((fragment.bottomBarHolder == null || !fragment.bottomBarHolder.isShowing()) && !fragment.hasVisibleTip())) {
                            fragment.bottomBarHolder = new TipPopupWindow(
                                fragment.hostActivity, authStatus);
                            fragment.bottomBarHolder.showAsDropDown(fragment.statusText);
                            fragment.uiHandler.postDelayed(new PopupDismissTask(fragment), 5000L);
                        }
                    }
                }
            }
        });
    }
}
