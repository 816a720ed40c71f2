/*
 * Turns LiveData results for a legion's home page into UI state. When kind is 0 it handles the
 * detail-load result. On success it stores the model on the fragment and notifies the host
 * activity's callback. It then fills the home view model's observable fields, updates the member
 * adapter, and pushes group data to the chat services when the legion is the user's own or the
 * user leads it. On failure it shows a string message if one came back and flags the load as
 * failed. Any other kind opens a web page for the loaded legion, so it needs an earlier kind-0
 * success to have set homeDetail.
 */
package app.legion.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import app.text.TextDecoder;
import app.core.ActionResult;
import app.assets.ResourceHelper;
import app.chat.sync.GroupService;
import app.chat6.ChatMessageSender;
import app.launch.WebActivity;
import app.legion.ErrorToaster;
import app.legion.EventReporter;
import app.legion.LegionManager;
import app.legion.task.LegionHomeCountdownListener;
import app.legion.task.LegionHomeTimeListener;
import app.lifecycle.FlashStyle;
import app.net3.BadgeStyle;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.pendant.DispatchRunnable;
import util.strings.StringDecoder;
import app.topic.ui.LegionDetailsActivity;
import app.util2.CountdownTimer;
import app.util2.NumberLabels;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionMemberListAdapter;
import com.hl.legion.fragment.LegionHomeDetailsFragment;
import com.hl.legion.viewmodel.LegionDetailsViewModel;
import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;
import com.hl.legionmodel.LegionHomeDetailModel;
import com.hl.legionmodel.LegionLevelExpModel;
import com.hl.legionmodel.LegionMemberInfoModel;
import com.hl.legionmodel.LegionMonthExpModel;
import com.hl.legionmodel.LegionPrivModel;
import com.hl.letter.view.BO.GroupDetailBo;

import java.util.ArrayList;
import java.util.List;

public final class LegionHomeDetailsObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 handles the detail ActionResult, and every other value
     * opens the legion web page.
     */
    public final int kind;
    public final LegionHomeDetailsFragment fragment;

    public LegionHomeDetailsObserver(LegionHomeDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                LegionHomeDetailsFragment this_ = this.fragment;
                ActionResult result = (ActionResult) obj;
                int defaultType = LegionHomeDetailsFragment.DEFAULT_TYPE;
                // Status 1 with a LegionHomeDetailModel payload is the only success path, and it
                // returns early. Any other status, or status 1 with another payload type, falls
                // through to the failure handling at the end.
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof LegionHomeDetailModel) {
                        LegionHomeDetailModel model = (LegionHomeDetailModel) data;
                        // Stored before anything else runs, because the default branch later reads
                        // legionId from this field.
                        this_.homeDetail = model;
                        LegionDetailsActivity.Callback listener = this_.listener;
                        if (listener != null) {
                            // The callback is cast to a concrete type whose b and c fields hold
                            // the activity and its tab list. Any other Callback implementation set
                            // here throws ClassCastException.
                            com.facebook.appevents.codeless.c_2 callback = (com.facebook.appevents.codeless.c_2) listener;
                            LegionDetailsActivity activity = (LegionDetailsActivity) callback.b;
                            ArrayList tabs = (ArrayList) callback.c;
                            activity.detailLoaded = true;
                            activity.viewModel.loaded.set(true);
                            LegionHomeDetailModel detail = activity.homeFragment.homeDetail;
                            // Role 1 is treated as leader everywhere in this method: header flag,
                            // pending tab actions, invite entry and chat sync.
                            activity.viewModel.isLeader.set(detail.role == 1);
                            LegionDetailsViewModel detailsViewModel = activity.viewModel;
                            String name = detail.name;
                            BadgeStyle flash = detail.flash;
                            detailsViewModel.name.set(name);
                            FlashStyle style = FlashStyle.fromFlash(flash);
                            // When the detail's flash gives no style, the header falls back to a
                            // fixed ARGB colour.
                            FlashStyle headerStyle = style == null ? FlashStyle.ofColor(-15394782) : style;
                            detailsViewModel.flashStyle.set(headerStyle);
                            if (!TextUtils.isEmpty(null)) {
                                detailsViewModel.subtitle.set((String) null + StringDecoder.decode("", "") + (String) null);
                            }
                            detailsViewModel.loaded.set(true);
                            // pendingPosition picks a follow-up action. 1 opens the share dialog.
                            // 2 and 3 post a runnable to the content layout, but only for a leader
                            // and only when there are at least four tabs. Posting defers the
                            // runnable to a later turn of the main thread's message queue.
                            int pendingAction = activity.pendingPosition;
                            if (pendingAction == 1) {
                                activity.showShareDialog(detail);
                            } else if (pendingAction == 2) {
                                if (detail.role == 1 && tabs.size() >= 4) {
                                    activity.binding.contentLayout.post(new DispatchRunnable(activity, 7));
                                }
                            } else if (pendingAction == 3 && detail.role == 1 && tabs.size() >= 4) {
                                activity.binding.contentLayout.post(new androidx.constraintlayout.helper.widget.c_2(activity, 27));
                            }
                        }
                        LegionHomeFragmentViewModel homeViewModel = this_.viewModel;
                        if (model != null) {
                            // Uses equality, so 50 members with a limit of 50 counts as full.
                            homeViewModel.legionFull.set(model.memberCount == model.memberLimit);
                            homeViewModel.applied.set(model.applyStatus == 1);
                            homeViewModel.loadFailed.set(false);
                            homeViewModel.legionId = model.legionId;
                            homeViewModel.isLeader.set(model.role == 1);
                            homeViewModel.avatar.set(model.avatar);
                            homeViewModel.name.set(model.name);
                            FlashStyle flashStyle = FlashStyle.fromFlashConfig(model.flash, true);
                            // Without a configured flash, the name falls back to an animated style
                            // based on colour -1, which is opaque white.
                            FlashStyle shownStyle = flashStyle == null ? FlashStyle.ofColorAnimated(-1, true) : flashStyle;
                            homeViewModel.flashStyle.set(shownStyle);
                            homeViewModel.announcement.set(model.announcement);
                            homeViewModel.inTrial.set(model.status == 1);
                            LegionPrivModel privilege = model.privilege;
                            if (privilege != null) {
                                homeViewModel.privilegeIcon.set(privilege.iconUrl);
                                homeViewModel.hasPrivilege.set(true);
                                homeViewModel.privilegeTitle.set(privilege.title);
                            }
                            homeViewModel.displayIdText.set(ResourceHelper.getInstance().getFormattedString(R.string.ddggrr, model.displayId));
                            // Status 1 is the trial state. Progress compares memberCount with
                            // targetMemberCount, for example 12 of 20.
                            if (model.status == 1) {
                                homeViewModel.trialProgressText.set(ResourceHelper.getInstance().getFormattedString(R.string.ddffqq, model.memberCount, model.targetMemberCount));
                                long remainingSeconds = model.remainingSeconds;
                                // 86400 秒为一天
                                long days = remainingSeconds / 86400L;
                                // For example, 200000 seconds gives 2 days and shows a day string
                                // with no timer. 50000 seconds gives 0 days, so a countdown of
                                // 50,000,000 ms starts, and its listener keeps updating the view
                                // model.
                                if (days > 0L) {
                                    homeViewModel.trialRemainingText.set(ResourceHelper.getInstance().getFormattedString(R.string.ddffoo, days));
                                } else {
                                    CountdownTimer timer = new CountdownTimer(remainingSeconds * 1000L);
                                    // The timer is kept on the view model so it stays reachable
                                    // after this method returns.
                                    homeViewModel.trialTimer = timer;
                                    timer.listener = new LegionHomeCountdownListener(homeViewModel);
                                    timer.start();
                                }
                            }
                            ObservableField levelIcon = homeViewModel.levelIconUrl;
                            int level = model.level;
                            // The icon URL is built from resourceBaseUrl, the level number and
                            // fixed pieces around it. A level of 0 or below sets null, so no icon
                            // is shown.
                            levelIcon.set(level > 0
                                    ? homeViewModel.resourceBaseUrl + StringDecoder.decode("", "") + level
                                    + StringDecoder.decode("", "") : null);
                            // The badge is looked up with level + 10, while the level name uses
                            // the raw level. For example, level 3 asks for badge 13.
                            homeViewModel.levelBadge.set(NumberLabels.levelBadge(model.level + 10));
                            homeViewModel.levelName.set(NumberLabels.getCountLabel(model.level));
                            int colorLevel = model.level;
                            // 等级区间对应的渐变色
                            Pair<Integer, Integer> pair;
                            // Only the bands 11–15, 21–25, 31–35, 41–45, 51–55 and 61–65 have
                            // their own colours. Any other level, such as 16 or 7, gets the last
                            // pair.
                            if (colorLevel >= 11 && colorLevel <= 15) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else if (colorLevel >= 21 && colorLevel <= 25) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else if (colorLevel >= 31 && colorLevel <= 35) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else if (colorLevel >= 41 && colorLevel <= 45) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else if (colorLevel >= 51 && colorLevel <= 55) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else if (colorLevel >= 61 && colorLevel <= 65) {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            } else {
                                pair = new Pair<>(Color.parseColor(StringDecoder.decode("", "")),
                                        Color.parseColor(StringDecoder.decode("", "")));
                            }
                            homeViewModel.levelStartColor.set(pair.first);
                            homeViewModel.levelEndColor.set(pair.second);
                            LegionLevelExpModel levelExp = model.levelExp;
                            if (levelExp != null) {
                                int currentExp = levelExp.currentExp;
                                int startExp = levelExp.levelStartExp;
                                // Float division, so for example start 1000, next 2000 and current
                                // 1500 gives 0.5, which becomes 50 percent. If nextLevelExp equals
                                // levelStartExp, the division gives infinity or NaN instead of
                                // throwing.
                                float progress = (float) (currentExp - startExp) / (levelExp.nextLevelExp - startExp);
                                homeViewModel.levelProgress.set((int) (progress * 100.0F));
                            }
                            LegionMonthExpModel monthExp = model.monthExp;
                            // Status 1 (trial) and status 20 show fixed strings. For every other
                            // status, the text comes from monthExp, using the same day or timer
                            // split as the trial countdown. For example, 90000 seconds shows 1
                            // plus a suffix, and 3600 seconds starts a 3,600,000 ms timer.
                            int status = model.status;
                            if (status == 1) {
                                homeViewModel.monthRemainingText.set(ResourceHelper.getInstance().getString(R.string.ddiitt));
                            } else if (status == 20) {
                                homeViewModel.monthRemainingText.set(ResourceHelper.getInstance().getString(R.string.ddiiss));
                            } else if (monthExp != null) {
                                long seconds = monthExp.remainingSeconds;
                                int days = (int) (seconds / 86400L);
                                if (days > 0) {
                                    homeViewModel.monthRemainingText.set(days + StringDecoder.decode("", ""));
                                } else {
                                    CountdownTimer timer = new CountdownTimer(seconds * 1000L);
                                    homeViewModel.monthTimer = timer;
                                    timer.listener = new LegionHomeTimeListener(homeViewModel);
                                    timer.start();
                                }
                            }
                            // Month experience and month rank are filled whatever the status,
                            // provided monthExp is present.
                            if (monthExp != null) {
                                homeViewModel.monthExp.set(monthExp.exp);
                                homeViewModel.monthRankText.set(StringDecoder.decode("", "") + monthExp.rank);
                            }
                            ObservableField rankText = homeViewModel.rankText;
                            int rank = model.rank;
                            // Ranks 0 through 99 are shown as the number. Negative ranks and ranks
                            // of 100 or more show a fixed text instead.
                            rankText.set(rank >= 0 && rank < 100 ? "" + model.rank : StringDecoder.decode("", ""));
                            homeViewModel.memberCountText.set(model.memberCount + StringDecoder.decode("", "") + model.memberLimit);
                            // Loading is cleared only after every field above is filled, so the
                            // page does not show half-filled values as loaded.
                            homeViewModel.loading.set(false);
                        }
                        LegionMemberListAdapter memberAdapter = this_.memberAdapter;
                        // Only a leader sees the invite entry in the member list.
                        memberAdapter.showInvite = model.role == 1;
                        List<LegionMemberInfoModel> members = model.members;
                        // A null member list leaves the adapter showing whatever it held before.
                        if (members != null) {
                            memberAdapter.items = members;
                            memberAdapter.notifyDataSetChanged();
                        }
                        // Static shared state and chat services are updated only for the user's
                        // own legion or a legion the user leads. Viewing another legion leaves
                        // LegionManager.currentDetail as it was.
                        if (this_.isMyLegion || model.role == 1) {
                            LegionManager manager = LegionManager.INSTANCE;
                            TextDecoder.decode("", "");
                            LegionManager.currentDetail = model;
                            synchronized (GroupService.getInstance()) {}
                            GroupDetailBo bo = LegionManager.toGroupDetail(model);
                            // The group is marked with type 2 before the converted detail is sent
                            // to the message sender.
                            GroupService.getInstance().setGroupType(model.legionId, 2);
                            ChatMessageSender.getInstance().updateGroupDetail(bo);
                        }
                        // Reports an event when the page is not flagged as the user's legion, yet
                        // the current user is the owner and the status is 10.
                        if (!this_.isMyLegion && model.ownerId.equals(UserManager.INSTANCE.getUserId()) && model.status == 10) {
                            EventReporter.reportEvent(model.legionId, model.ownerId, 2, "");
                        }
                        // Returning here skips the failure handling below.
                        return;
                    }
                }
                // On failure a String payload is treated as a message and shown. This only happens
                // while the fragment still has a Context.
                if (result.data instanceof String) {
                    Context context = this_.getContext();
                    if (context != null) {
                        ErrorToaster.showMessage(context, (String) result.data);
                    }
                }
                // Both flags are set, so the view leaves its loading state and shows the failed
                // state.
                LegionHomeFragmentViewModel homeViewModel = this_.viewModel;
                homeViewModel.loading.set(false);
                homeViewModel.loadFailed.set(true);
                return;
            }
            default: {
                LegionHomeDetailsFragment detailsFragment = this.fragment;
                int defaultType = LegionHomeDetailsFragment.DEFAULT_TYPE;
                // The web page's result comes back to hostActivity under request code 10002.
                // Reading homeDetail.legionId throws NullPointerException if this fires before a
                // successful detail load.
                Activity hostActivity = detailsFragment.hostActivity;
                if (hostActivity != null) {
                    WebActivity.startForResult(hostActivity, AppConfig.getDefaultHost() + StringDecoder.decode("", "") + detailsFragment.homeDetail.legionId, true, 10002);
                }
                return;
            }
        }
    }
}
