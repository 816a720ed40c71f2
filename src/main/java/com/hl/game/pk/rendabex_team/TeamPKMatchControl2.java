/*
 * Runs one team PK match through handler messages. onMatchInfo stores the match data, builds the
 * view and player pairs, then posts the match or punish state. onMatchStart starts the match
 * countdown, whose callback later posts punish with arg1 1. onPunishStart runs the punish
 * countdown and announces the result, then sets state 1 ten seconds after it ends. handleResult
 * reports the outcome and sends a TeamInviteRequest. bindView must run before onMatchInfo, which
 * uses pkView and container without null checks; inherited fields such as matchId, name,
 * startTime, playerPairs and liveFlag feed every report call.
 */
package com.hl.game.pk.rendabex_team;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import app.net3.UserManager;
import app.listener2.Callback;
import pk.rentarex.TeamInviteRequest;
import app.assets.ResourceHelper;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

public class TeamPKMatchControl2 extends TeamPKBaseControl {

    /**
     * Sets the inherited context and caches the current user id; views are created later in
     * bindView.
     */
    public TeamPKMatchControl2(Context context) {
        super.context = context;
        userId = UserManager.instance.getUserId();
    }

    @Override
    public void onIdleMessage(Message message) {

    }

    @Override
    public void onMatchStart(Message msg) {
        log(StringDecoder.decode("", ""));
        TeamPkInfo info1 = (TeamPkInfo) msg.obj;

        if (pkListener != null) {
            // Uses members[1] of the first team, so teams[0] needs at least two members here.
            pkListener.showMessage(new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhyyjj, info1.teams[0].members[1].rank)), null);
        }

        if (pkView != null) {
            pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzjj));
        }

        // The match countdown lasts round seconds; e.g. round 60 gives 60,000 ms.
        startCountdown(info1.round * 1000L, RENDABEX_STATE.RENDABEX_STATE_MATCH.getState(), new PunishCountdownCallback(this, info1));
    }

    @Override
    public void onPunishStart(Message msg) {
        // Drops every pending callback and message, including a queued PunishFinishTask, so
        // delayed work from the match phase can't fire during punish.
        handler.removeCallbacksAndMessages(null);
        TeamPkInfo info = (TeamPkInfo) msg.obj;
        int result = msg.arg1;
        log(StringDecoder.decode("", "") + result);


        // The punish countdown lasts totalHp minus round seconds; e.g. totalHp 90 and round 60
        // give 30,000 ms.
        startCountdown((info.totalHp - info.round) * 1000L, RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState(), new CountdownTimer.TickListener() {
            @Override
            public void onTick(long remain) {
                if (pkView != null) {
                    pkView.updateTimer(remain / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (pkView != null) {
                    pkView.updateTimer(0);
                }

                // Ten seconds after the punish countdown ends, the control moves to state 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setState(1);
                    }
                }, 10 * 1000);
            }
        });

        // Only result 0 announces the outcome and updates the view state; the message from
        // PunishFinishTask carries 1 and skips this.
        if (result == 0) {
            int winTeam = info.getFirstTeamScore();
            SystemMsgContent msgNextRound = null;
            SystemMsgContent msgFinal = null;
            // Case 1 names the first two members and any reserve, cases 0 and 2 use fixed
            // messages, and any other score leaves msgFinal null so nothing is shown.
            switch (winTeam) {
                case 1: {
                    String nameA = info.teams[0].members[0].rank;
                    String nameB = info.teams[0].members[1].rank;
                    String nameD = "";
                    // reserves[0] may be null; nameD then stays empty and the message without a
                    // reserve name is chosen.
                    TeamPkInfo.PlayerInfo info1 = info.teams[0].reserves[0];
                    if (info1 != null) {
                        nameD = info1.rank;
                    }

                    if (ChatUtils.isEmpty(nameD)) {
                        msgFinal = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzzpp));
                    } else {
                        msgFinal = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzoo, nameD));
                    }

                    msgNextRound = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzqq, nameA, nameB));
                    break;
                }

                case 0: {
                    msgFinal = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzznn));
                    break;
                }

                case 2: {
                    msgFinal = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzzff));
                    break;
                }

                default:
                    break;

            }
            // msgNextRound is set only in case 1 and is passed as null otherwise.
            if (pkListener != null && msgFinal != null) {
                pkListener.showMessage(msgFinal, msgNextRound);
            }

            if (pkView != null) {
                pkView.updateState(info.getFirstTeamScore());

                // The invite option shows only when the first member's maxHp equals 1.
                int saved = info.teams[0].members[0].maxHp;
                boolean enableInvite = saved == 1;
                pkView.showInvite(enableInvite);
                pkView.hideContainer();
            }
        }

        if (pkView != null) {
            pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzpp));
        }

        // Report type 1 uses playerPairs, so onMatchInfo must have filled them first; indexes 2, 1
        // and 3 are read in that order.
        ReportUtils.reportLiveEventExtended(1, matchId, name,
                pkListener == null ? 0 : pkListener.getScore(), pkListener == null ? 0 : (int) pkListener.getTimeLeft(), (int) (System.currentTimeMillis() - startTime),
                playerPairs[2].first, info.round, info.damageTaken,
                playerPairs[1].first, playerPairs[3].first,
                playerPairs[2].second, playerPairs[1].second, playerPairs[3].second, liveFlag);
    }

    @Override
    public void onPlayerEvent(String eventId, String playerId, String type, int ts, boolean winA, String nick) {
        super.onPlayerEvent(eventId, playerId, type, ts, winA, nick);

        if (pkListener != null) {
            SystemMsgContent msg;
            // winA selects between two messages, both formatted with nick.
            if (winA) {
                msg = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzdd, nick));
            } else {
                msg = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzee, nick));
            }

            pkListener.showMessage(msg, null);
        }
    }


    @Override
    public void onMatchInfo(Message msg) {
        // Messages without a TeamPkInfo payload are ignored.
        if (!(msg.obj instanceof TeamPkInfo)) {
            return;
        }

        teamInfo = (TeamPkInfo) msg.obj;
        name = teamInfo.name;
        pkView.setListener(viewListener);
        // Teams are arranged by the current user id before the view and getFighters read them.
        teamInfo.arrangeTeams(UserManager.instance.getUserId());
        pkView.showInContainer(container, teamInfo, true);
        pkView.hideContainer();

        TeamPkInfo.PlayerInfo[] fighters = teamInfo.getFighters();
        // Builds name and skill pairs for four fighters, so getFighters must return at least four
        // entries.
        playerPairs = new Pair[]{new Pair<String, String>(fighters[0].playerName, fighters[0].skill),
                new Pair<String, String>(fighters[1].playerName, fighters[1].skill),
                new Pair<String, String>(fighters[2].playerName, fighters[2].skill),
                new Pair<String, String>(fighters[3].playerName, fighters[3].skill)};

        if (pkListener != null) {
            pkListener.updatePairs(playerPairs);
        }

        // Any state other than match is treated as punish.
        int state = teamInfo.state == RENDABEX_STATE.RENDABEX_STATE_MATCH.getState() ?
                RENDABEX_STATE.RENDABEX_STATE_MATCH.getState() : RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState();
        pkView.setUserInfoVisible(0, false);
        pkView.setUserInfoVisible(1, false);
        pkView.setUserInfoVisible(2, false);
        pkView.setUserInfoVisible(3, false);

        // A message from obtainMessage keeps arg1 at its default 0, so a punish state posted here
        // takes the result-0 path in onPunishStart.
        Message msg1 = handler.obtainMessage();
        msg1.what = state;
        msg1.obj = teamInfo;
        handler.sendMessage(msg1);

        // startTime is set just before this report, so its elapsed-time value is close to 0.
        startTime = System.currentTimeMillis();
        ReportUtils.reportLiveEventExtended(0, matchId, name,
                pkListener == null ? 0 : pkListener.getScore(), pkListener == null ? 0 : (int) pkListener.getTimeLeft(), (int) (System.currentTimeMillis() - startTime),
                fighters[2].playerName, teamInfo.round, teamInfo.damageTaken,
                fighters[1].playerName, fighters[3].playerName,
                fighters[2].skill, fighters[1].skill, fighters[3].skill, liveFlag);

        ReportUtils.reportLiveEventBasic(5, matchId, name,
                pkListener == null ? 0 : pkListener.getScore(), pkListener == null ? 0 : (int) pkListener.getTimeLeft(), 0,
                fighters[1].playerName, fighters[2].playerName, fighters[3].playerName,
                fighters[1].skill, fighters[2].skill, fighters[3].skill, liveFlag);
        Analytics.track(164102);
    }

    @Override
    public void handleResult(Message msg) {
        // Clears pending countdown work before the end of the match is reported.
        handler.removeCallbacksAndMessages(null);
        TeamPkInfo info = (TeamPkInfo) msg.obj;
        int winner = msg.arg1;
        log(StringDecoder.decode("", "") + winner);
        // Winner 0 reports type 5 and passes info to setResult; any other value passes null and
        // reports type 2.
        if (winner == 0) {
            if (pkListener != null) {
                if (info.teams[0] != null) {
                    TeamPkInfo.PlayerInfo memberA = info.teams[0].members[0];
                    TeamPkInfo.PlayerInfo memberB = info.teams[0].members[1];
                }

                ReportUtils.reportLiveEventExtended(5, matchId, name,
                        pkListener.getScore(), pkListener == null ? 0 : (int) pkListener.getTimeLeft(), (int) (System.currentTimeMillis() - startTime),
                        playerPairs[2].first, info.round, info.damageTaken, playerPairs[1].first, playerPairs[3].first,
                        playerPairs[2].second, playerPairs[1].second, playerPairs[3].second, liveFlag);
                pkListener.setResult(info);
            }
        } else {
            if (pkListener != null) {
                pkListener.setResult(null);
            }

            ReportUtils.reportLiveEventExtended(2, matchId, name,
                    pkListener == null ? 0 : pkListener.getScore(), pkListener == null ? 0 : (int) pkListener.getTimeLeft(), (int) (System.currentTimeMillis() - startTime),
                    playerPairs[2].first, info.round, info.damageTaken,
                    playerPairs[1].first, playerPairs[3].first,
                    playerPairs[2].second, playerPairs[1].second, playerPairs[3].second, liveFlag);
        }

        // The invite request is sent for either outcome, and its response callback does nothing.
        TeamInviteRequest request = new TeamInviteRequest(matchId, winner, name, new Callback() {

            @Override
            public void onResult(int resultCode, Object obj) {
            }
        });
        HttpManager.getInstance().send(request);
    }


    @Override
    public void clearViews(ViewGroup parent) {
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void bindView(ViewGroup parent) {
        // Stores the container and makes it visible, then builds and initializes pkView;
        // onMatchInfo later places the view in this container.
        container = parent;
        container.setVisibility(View.VISIBLE);
        pkView = new TeamPKView(true, context, UserManager.instance.getUserId());
        pkView.initViews();
    }
}
