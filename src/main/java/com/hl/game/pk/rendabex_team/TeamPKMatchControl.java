/*
 * Runs the matching phase of a team PK on top of TeamPKBaseControl, driven by handler messages.
 * onMatchInfo unpacks a TeamPkInfo, finds the local user among four fighters, fills the view and
 * seats, then sends a match or punish state message carrying the info. onMatchStart runs a
 * countdown of round seconds; ten seconds after it ends, a punish message follows. onPunishStart
 * announces the result and runs a second countdown whose end calls changeState(1) ten seconds
 * later. attachView must run before onMatchInfo, which uses pkView unchecked.
 */
package com.hl.game.pk.rendabex_team;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import app.net3.UserManager;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.assets.ResourceHelper;
import pk.rentarex.TeamInviteRequest;
import text.TextJoiner;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

// MATCHING 匹配态。
public class TeamPKMatchControl extends TeamPKBaseControl {
    /**
     * Set by onMatchInfo when the current user's id equals a fighter's playerName ignoring case;
     * cleared at the start of each onMatchInfo and after the invite request in onMatchResult.
     */
    public boolean selfMatched = false;
    /**
     * That fighter's position, 0 to 3; if several fighters match, the last one wins.
     */
    public int selfIndex = 0;

    public TeamPKMatchControl(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public void onMatchResult(Message m) {
        // Clears every pending post and message, including the delayed punish or changeState
        // runnables, so a transition scheduled for an earlier phase cannot fire after this result.
        handler.removeCallbacksAndMessages(null);
        TeamPkInfo teams = (TeamPkInfo) m.obj;
        int code = m.arg1;
        log(TextJoiner.join("", "") + code);
        // Code 2 for a local-user fighter sends a TeamInviteRequest with a no-op callback and
        // reseats the user at selfIndex. Otherwise, code 0 hands the teams to onPkInfo and any
        // other code passes null.
        if (code == 2 && selfMatched) {
            TeamInviteRequest request = new TeamInviteRequest(hostName, code, name,
                    new Callback() {
            @Override
            public void onResult(int code, Object result) {}});
            HttpManager.getInstance().send(request);
            selfMatched = false;
            updateSeat(UserManager.instance.getUserId(), hostName, "",
                    selfIndex, true, UserManager.instance.getUser().nickname);
        } else {
            if (code == 0) {
                if (pkListener != null) {
                    pkListener.onPkInfo(teams);
                }
            } else {
                if (pkListener != null) {
                    pkListener.onPkInfo(null);
                }
            }
        }
    }

    @Override
    public void onMatchStart(Message m) {
        log(TextJoiner.join("", ""));
        TeamPkInfo teams = (TeamPkInfo) m.obj;
        if (pkListener != null) {
            SystemMsgContent msgContent = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhyyii));
            pkListener.showContent(msgContent, null);
        }
        if (pkView != null) {
            pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzjj));
        }
        startCountdown(teams.round * 1000L,
                RENDABEX_STATE.RENDABEX_STATE_MATCH.getState(),
                new MatchCountdownListener(this, teams));
    }

    @Override
    public void onPunishStart(Message m) {
        // Drops stale delayed transitions, as in onMatchResult, before this phase's timer starts.
        handler.removeCallbacksAndMessages(null);
        final TeamPkInfo teams = (TeamPkInfo) m.obj;
        int code = m.arg1;
        log(TextJoiner.join("", "") + code);
        // damageTaken is the punish duration in seconds, so 30 gives a 30000 ms countdown.
        startCountdown(teams.damageTaken * 1000L,
                RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState(),
                new CountdownTimer.TickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (pkView != null){
                            pkView.updateTimer(millisUntilFinished / 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (pkView != null) {
                            pkView.updateTimer(0);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeState(1);
                            }
                        }, 10000);
                    }
                });
        // Only code 0 announces the result. PunishStartRunnable's message has arg1 1 and skips
        // this, while the one from onMatchInfo leaves arg1 at 0.
        if (code == 0) {
            SystemMsgContent notice = null;
            SystemMsgContent info = null;
            // Score 1 builds a notice from the first reserve's rank, or a fixed text when that is
            // null or empty, plus an info line with the first team's two member ranks. Scores 0
            // and 2 give fixed notices; any other value leaves notice null, so nothing is shown.
            switch (teams.getFirstTeamScore()) {
                case 1:
                    TeamPkInfo.TeamInfo team0 = teams.teams[0];
                    String host0Kill = team0.members[0].rank;
                    String host1Kill = team0.members[1].rank;
                    String viceKill = "";
                    if (null != team0.reserves[0]){
                        viceKill = team0.reserves[0].rank;
                    }
                    if (ChatUtils.isEmpty(viceKill)) {
                        notice = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzzpp));
                    } else {
                        notice = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzoo, viceKill));
                    }
                    info = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.hhzzqq, host0Kill, host1Kill));
                    break;
                case 0:
                    notice = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzznn));
                    break;
                case 2:
                    notice = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhzzff));
                    break;
            }
            if (pkListener != null && notice != null) {
                pkListener.showContent(notice, info);
            }

            if (pkView != null) {
                pkView.updateState(teams.getFirstTeamScore());
                // Multi invite is enabled only when the local user is a fighter and the first
                // team's second member has maxHp 1.
                boolean clickMulti = false;
                if (selfMatched) {
                    TeamPkInfo.TeamInfo city = teams.teams[0];
                    TeamPkInfo.PlayerInfo pe = city.members[1];
                    if (pe.maxHp == 1) {
                        clickMulti = true;
                    }
                }
                pkView.hideContainer();
                pkView.showInvite(clickMulti);
            }
        }
        if (pkView != null) {
            pkView.setTitle(ResourceHelper.getInstance().getString(R.string.ffzzpp));
        }
    }

    @Override
    public void onMatchInfo(Message m) {
        // Reset first, so a previous match's flag does not survive a new message; any obj that is
        // not a TeamPkInfo is otherwise ignored.
        selfMatched = false;

        Object obj = m.obj;
        if (obj instanceof TeamPkInfo) {
            teamInfo = (TeamPkInfo) m.obj;
            name = teamInfo.name;
            pkView.setListener(viewListener);
            teamInfo.arrangeTeams(roomId);
            // Indexes 0 to 3 are read directly, so at least four fighters are needed. Fighters 0
            // and 1 form indexLeft and indexRight, and 2 and 3 form viceLeft and viceRight, each
            // as playerName and weapon.
            TeamPkInfo.PlayerInfo[] fighters = teamInfo.getFighters();

            Pair indexLeft = new Pair(fighters[0].playerName, fighters[0].weapon);
            Pair indexRight = new Pair(fighters[1].playerName, fighters[1].weapon);

            Pair viceLeft = new Pair(fighters[2].playerName, fighters[2].weapon);
            Pair viceRight = new Pair(fighters[3].playerName, fighters[3].weapon);

            playerPairs = new Pair[]{indexLeft, indexRight, viceLeft, viceRight};

            String weaponStr = fighters[0].weapon;
            String weaponStr1 = fighters[1].weapon;
            String weaponStr2 = fighters[2].weapon;
            String weaponStr3 = fighters[3].weapon;
            // Every fighter's online status is pushed to the listener while searching for the
            // local user.
            for (int i = 0; i < fighters.length; i++) {
                if (fighters[i].playerName.equalsIgnoreCase(UserManager.instance.getUserId())) {
                    selfMatched = true;
                    selfIndex = i;
                }
                if (pkListener != null) {
                    pkListener.updatePlayer(fighters[i].playerName, fighters[i].online);
                }
            }
            pkView.showInContainer(container, teamInfo, selfMatched);
            if (pkListener != null) {
                pkListener.showPairs(playerPairs);
                TeamPkInfo.PlayerInfo self1 = fighters[1];
                TeamPkInfo.PlayerInfo self2 = fighters[2];
                TeamPkInfo.PlayerInfo self3 = fighters[3];
                // Fighters 1 to 3 with kills equal to 1 get their seat updated at their own index;
                // only seat 1 passes true.
                if (self1.kills == 1) {
                    updateSeat(self1.playerName, self1.skill, self1.weapon, 1, true, self1.rank);
                }
                if (self2.kills == 1) {
                    updateSeat(self2.playerName, self2.skill, self2.weapon, 2, false, self2.rank);
                }
                if (self3.kills == 1) {
                    updateSeat(self3.playerName, self3.skill, self3.weapon, 3, false, self3.rank);
                }
            }
            // A teamInfo.state equal to the match state restarts matching; any other value goes to
            // the punish state.
            int state = RENDABEX_STATE.RENDABEX_STATE_MATCH.getState();
            if (teamInfo.state == RENDABEX_STATE.RENDABEX_STATE_MATCH.getState()) {
                state = RENDABEX_STATE.RENDABEX_STATE_MATCH.getState();
            } else {
                state = RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState();
            }
            // onMatchStart and onPunishStart both cast m.obj to TeamPkInfo, so the message carries
            // teamInfo.
            Message message = handler.obtainMessage();
            message.what = state;
            message.obj = teamInfo;
            handler.sendMessage(message);
        }
    }

    @Override
    public void attachView(ViewGroup viewGroup) {
        // Kept for onMatchInfo, which shows the view inside it; a new TeamPKView is built on every
        // call.
        container = viewGroup;
        viewGroup.setVisibility(View.VISIBLE);
        pkView = new TeamPKView(false, context, roomId);
        pkView.initViews();
    }

    @Override
    public void onIdle(Message m) {
        // do nothing...
    }
}
