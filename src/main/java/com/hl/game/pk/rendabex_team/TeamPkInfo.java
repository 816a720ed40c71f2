/*
 * Holds the state of a two-versus-two PK match: overall hp figures, a state code, and two TeamInfo
 * objects that each have two fighting members and up to three reserves. fromJson builds an
 * instance from a JSON payload and returns null when either team does not list exactly two
 * members. arrangeTeams then reorders the teams and members around a given player and computes
 * leftScore and rightScore from the members' power. getFighters, findPlayer and hasPlayer read
 * whatever team array is current, so their results depend on whether arrangeTeams has run.
 */
package com.hl.game.pk.rendabex_team;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.format.TextHelper;

public class TeamPkInfo {
    public int totalHp;
    public String name;
    public int round;
    public int damageTaken;
    /**
     * Starts at the idle state of TeamPKBaseControl; fromJson overwrites it with the parsed value,
     * which becomes 0 when the key is absent.
     */
    public int state = TeamPKBaseControl.RENDABEX_STATE.RENDABEX_STATE_IDLE.getState();

    /**
     * Index 0 and 1 are the two sides; after arrangeTeams, index 0 is the side of the player
     * passed in.
     */
    public TeamInfo[] teams = new TeamInfo[2];
    /**
     * Both scores stay 0 until arrangeTeams sums the power of a team's two members.
     */
    public int leftScore = 0;
    public int rightScore = 0;
    public String remark = StringDecoder.decode("", "");

    /**
     * Counts against remaining hp in the same way as damageTaken.
     */
    public int shield; //护盾

    /**
     * Subtracted only from available hp, not from remaining hp.
     */
    public int reserved; //保留的hp

    /**
     * Example: totalHp 1000, damageTaken 300, shield 100 and reserved 50 give remaining 600 and
     * available 550; nothing clamps the result, so it can go below zero.
     */
    public int getAvailableHp() { //能够操作的hp
        return getRemainingHp() - reserved;
    }

    /**
     * Shield is subtracted together with damage, so a larger shield lowers this value.
     */
    public int getRemainingHp() {  //実际剩下的hp
        return totalHp - (damageTaken + shield);
    }

    /**
     * Order is team 0 slot 0, team 0 slot 1, team 1 slot 0, team 1 slot 1. Each empty slot gets a
     * fresh blank PlayerInfo in the returned array only; the team arrays keep their nulls. Both
     * entries of teams must be non-null.
     */
    public PlayerInfo[] getFighters() {
        PlayerInfo[] infos = new PlayerInfo[4];
        infos[0] = teams[0].members[0];
        if (infos[0] == null) {
            infos[0] = new PlayerInfo();
        }
        infos[1] = teams[0].members[1];
        if (infos[1] == null) {
            infos[1] = new PlayerInfo();
        }
        infos[2] = teams[1].members[0];
        if (infos[2] == null) {
            infos[2] = new PlayerInfo();
        }
        infos[3] = teams[1].members[1];
        if (infos[3] == null) {
            infos[3] = new PlayerInfo();
        }

        return infos;
    }

    /**
     * 從队伍中取player name，數組下標越界的時候，返回""
     */
    public final String getPlayerName(TeamInfo team, int player) {
        // Every guard returns "" instead of throwing, so callers can use equalsIgnoreCase on the
        // result directly.
        if (team == null) {
            return "";
        }
        if (player < 0) {
            return "";
        }
        if (team.members == null) {
            return "";
        }
        if (team.members.length <= player) {
            return "";
        }
        try {
            if (team.members[player] == null) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        return team.members[player].playerName;
    }

    /**
     * Case-insensitive search over members only, never reserves; team 0 is scanned first, so its
     * match wins when both teams hold the name. Every member slot must be non-null, because
     * playerName is read without a check.
     */
    public PlayerInfo findPlayer(String playerName) {
        TeamInfo team = teams[0];
        for (int j = 0; j < team.members.length; j++) {
            if (team.members[j].playerName.equalsIgnoreCase(playerName)) {
                return team.members[j];
            }
        }
        team = teams[1];
        for (int j = 0; j < team.members.length; j++) {
            if (team.members[j].playerName.equalsIgnoreCase(playerName)) {
                return team.members[j];
            }
        }
        return null;
    }

    /**
     * Looks only at the two member slots of teams[0], through getPlayerName, so empty slots simply
     * fail the match. After arrangeTeams this tells whether the player is on the first side.
     */
    public boolean hasPlayer(String playerName) {
        TeamInfo team = teams[0];
        if (getPlayerName(team, 0).equalsIgnoreCase(playerName)) {
            return true;
        }
        if (getPlayerName(team, 1).equalsIgnoreCase(playerName)) {
            return true;
        }
        return false;
    }

    /**
     * Gives -1 for a TeamInfo built directly, and 0 when fromJson found no score key.
     */
    public int getFirstTeamScore() {
        return teams[0].teamScore;
    }

    /**
     * Returns early, changing nothing, as soon as a null member slot is reached in team 0 before
     * the name is found. When the name is not in team 0, team 1 is moved to the front even if it
     * does not hold the name either.
     */
    public void arrangeTeams(String playerName) {
        //确定自己在哪边
        TeamInfo[] newTeams = new TeamInfo[2];
        TeamInfo team0 = teams[0];
        TeamInfo team1 = teams[1];
        for (int i = 0; i < team0.members.length; i++) {
            if (team0.members[i] == null) {
                return;
            }
            if (team0.members[i].playerName.equalsIgnoreCase(playerName)) {
                //在第一队
                newTeams[0] = team0;
                break;
            }
        }
        if (newTeams[0] != null) {
            //在第一队
            newTeams[1] = team1;
        } else {
            //在第二队
            newTeams[0] = team1;
            newTeams[1] = team0;
        }

        //排自己的队
        PlayerInfo[] newPlayerInfos = new PlayerInfo[2];
        // The matching member goes to slot 0 and any other member goes to slot 1. With one match
        // both slots fill. If both names match, the later one takes slot 0 and slot 1 stays null.
        // With no match, slot 0 stays null and slot 1 holds the last member.
        for (int i = 0; i < newTeams[0].members.length; i++) {
            if (newTeams[0].members[i].playerName.equalsIgnoreCase(playerName)) {
                //自己
                newPlayerInfos[0] = newTeams[0].members[i];
            } else {
                newPlayerInfos[1] = newTeams[0].members[i];
            }
        }
        // Replaces the members array inside the existing TeamInfo object, so any other reference
        // to that team sees the new order.
        newTeams[0].members = newPlayerInfos;

        //排对方的队
        PlayerInfo[] oppoPlayerInfos = new PlayerInfo[2];
        PlayerInfo playerInfo0 = newTeams[1].members[0];
        PlayerInfo playerInfo1 = newTeams[1].members[1];
        // The lower level goes first: levels 30 and 20 are swapped to 20, 30, and equal levels
        // keep their order. Both opponent slots must be non-null.
        if (playerInfo0.level > playerInfo1.level) {
            //交换位置
            oppoPlayerInfos[0] = playerInfo1;
            oppoPlayerInfos[1] = playerInfo0;
        } else {
            oppoPlayerInfos[0] = playerInfo0;
            oppoPlayerInfos[1] = playerInfo1;
        }
        newTeams[1].members = oppoPlayerInfos;

        // A score is recalculated only when both slots are filled; otherwise the previous value
        // stays.
        if (newTeams[0].members[0] != null && newTeams[0].members[1] != null) {
            leftScore = newTeams[0].members[0].power + newTeams[0].members[1].power;
        }
        if (newTeams[1].members[0] != null && newTeams[1].members[1] != null) {
            rightScore = newTeams[1].members[0].power + newTeams[1].members[1].power;
        }

        // Assigned last, so the early return above leaves teams untouched.
        teams = newTeams;
    }

    /**
     * Returns null for null input, or when either team's member list is missing or does not have
     * exactly two entries. The teams object and each team object are read without null checks, so
     * they must be present. Missing scalar keys take the org.json defaults: "" for strings and 0
     * for ints.
     */
    public static TeamPkInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TeamPkInfo info = new TeamPkInfo();
        info.name = json.optString(StringDecoder.decode("", ""));
        info.totalHp = json.optInt(StringDecoder.decode("", ""));
        info.round = json.optInt(StringDecoder.decode("", ""));
        info.damageTaken = json.optInt(StringDecoder.decode("", ""));
        info.state = json.optInt(StringDecoder.decode("", ""));

        // Maps a player name to an online code; it is optional and is checked for null before use.
        JSONObject onlineArr = json.optJSONObject(StringDecoder.decode("", ""));
        //玩家信息
        JSONObject teamsObj = json.optJSONObject(StringDecoder.decode("", ""));
        // The two blocks below parse team 0 and team 1 in the same way, each from its own key
        // under teamsObj.
        TeamInfo[] teams = new TeamInfo[2];
        {
            JSONObject teamJson0 = teamsObj.optJSONObject(StringDecoder.decode("", ""));
            TeamInfo teamInfo0 = new TeamInfo();
            teamInfo0.teamScore = teamJson0.optInt(StringDecoder.decode("", ""));
            teamInfo0.teamName = twitter4j.c_2.f("", "", teamJson0, "", "");
            JSONArray members = teamJson0.optJSONArray(StringDecoder.decode("", ""));
            JSONArray reserves = teamJson0.optJSONArray(StringDecoder.decode("", ""));
            // The length is checked before the loop because members has exactly two fixed slots.
            if (members == null) {
                return null;//members is null
            } else if (members.length() != 2) {
                return null; //上阵人数不对
            }
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                PlayerInfo pi = new PlayerInfo();
                pi.playerName = member.optString(StringDecoder.decode("", ""));
                pi.headUrl = member.optString(StringDecoder.decode("", ""));
                pi.rank = member.optString(StringDecoder.decode("", ""));
                // nickName and avatar are copies of rank and headUrl, not separate fields from the
                // payload.
                pi.nickName = pi.rank;
                pi.avatar = pi.headUrl;
                pi.level = member.optInt(StringDecoder.decode("", ""));
                pi.guild = member.optString(StringDecoder.decode("", ""));
                pi.power = member.optInt(StringDecoder.decode("", ""));
                pi.kills = member.optInt(StringDecoder.decode("", ""));
                pi.skill = member.optString(StringDecoder.decode("", ""));
                pi.weapon = member.optString(StringDecoder.decode("", ""));
                pi.deaths = member.optInt(StringDecoder.decode("", ""));
                pi.hpLeft = member.optInt(StringDecoder.decode("", ""));
                pi.maxHp = member.optInt(StringDecoder.decode("", ""));
                pi.equipInfo = member.optString(StringDecoder.decode("", ""));
                //判断上线
                if (onlineArr != null && onlineArr.has(pi.playerName)) {
                    int onlineState = onlineArr.optInt(pi.playerName, 2);
                    pi.online = onlineState == 1;
                }
                teamInfo0.members[i] = pi;
            }
            // Reserves carry only name, head, power and rank, and at most three fit in the
            // reserves array.
            if (reserves != null) {
                for (int i = 0; i < reserves.length(); i++) {
                    JSONObject reserve = reserves.optJSONObject(i);
                    PlayerInfo pi = new PlayerInfo();
                    pi.playerName = reserve.optString(StringDecoder.decode("", ""));
                    pi.headUrl = reserve.optString(StringDecoder.decode("", ""));
                    pi.power = reserve.optInt(StringDecoder.decode("", ""));
                    pi.rank = reserve.optString(StringDecoder.decode("", ""));
                    pi.nickName = pi.rank;
                    pi.avatar = pi.headUrl;

                    teamInfo0.reserves[i] = pi;
                }
            }
            teams[0] = teamInfo0;
        }
        {
            JSONObject teamJson1 = teamsObj.optJSONObject(StringDecoder.decode("", ""));
            TeamInfo teamInfo1 = new TeamInfo();
            teamInfo1.teamScore = teamJson1.optInt(StringDecoder.decode("", ""));
            teamInfo1.teamName = twitter4j.c_2.f("", "", teamJson1, "", "");

            JSONArray members = teamJson1.optJSONArray(StringDecoder.decode("", ""));
            JSONArray reserves = teamJson1.optJSONArray(StringDecoder.decode("", ""));
            if (members == null) {
                return null; //members is null
            } else if (members.length() != 2) {
                return null;//上阵人数不对
            }
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                PlayerInfo pi = new PlayerInfo();
                pi.playerName = member.optString(StringDecoder.decode("", ""));
                pi.headUrl = member.optString(StringDecoder.decode("", ""));
                pi.rank = member.optString(StringDecoder.decode("", ""));
                pi.nickName = pi.rank;
                pi.avatar = pi.headUrl;
                pi.level = member.optInt(StringDecoder.decode("", ""));
                pi.guild = member.optString(StringDecoder.decode("", ""));
                pi.power = member.optInt(StringDecoder.decode("", ""));
                pi.kills = member.optInt(StringDecoder.decode("", ""));
                pi.skill = member.optString(StringDecoder.decode("", ""));
                pi.weapon = member.optString(StringDecoder.decode("", ""));
                pi.deaths = member.optInt(StringDecoder.decode("", ""));
                pi.hpLeft = member.optInt(StringDecoder.decode("", ""));
                pi.maxHp = member.optInt(StringDecoder.decode("", ""));
                pi.equipInfo = member.optString(StringDecoder.decode("", ""));
                //判断上线
                if (onlineArr != null && onlineArr.has(pi.playerName)) {
                    int onlineState = onlineArr.optInt(pi.playerName, 2);
                    pi.online = onlineState == 1;
                }
                teamInfo1.members[i] = pi;
            }
            if (reserves != null) {
                for (int i = 0; i < reserves.length(); i++) {
                    JSONObject reserve = reserves.optJSONObject(i);
                    PlayerInfo pi = new PlayerInfo();
                    pi.playerName = reserve.optString(StringDecoder.decode("", ""));
                    pi.headUrl = reserve.optString(StringDecoder.decode("", ""));
                    pi.power = reserve.optInt(StringDecoder.decode("", ""));
                    pi.rank = reserve.optString(StringDecoder.decode("", ""));
                    pi.nickName = pi.rank;
                    pi.avatar = pi.headUrl;
                    teamInfo1.reserves[i] = pi;
                }
            }
            teams[1] = teamInfo1;
        }
        info.teams = teams;

        // The protection block is optional; without it shield and reserved stay 0 and remark keeps
        // its initial value.
        if (json.has(StringDecoder.decode("", ""))) {
            JSONObject protectInfo = json.optJSONObject(StringDecoder.decode("", ""));
            if (protectInfo != null) {
                info.shield = protectInfo.optInt(StringDecoder.decode("", ""));
                info.reserved = protectInfo.optInt(StringDecoder.decode("", ""));
                // The second argument is the fallback used when the remark key is missing.
                info.remark = protectInfo.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
        return info;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, totalHp, "", "");
        twitter4j.c_2.A(sb, name, '\'', "", "");
        twitter4j.c_2.r(sb, round, "", "");
        twitter4j.c_2.r(sb, damageTaken, "", "");
        twitter4j.c_2.r(sb, state, "", "");
        sb.append(Arrays.toString(teams));
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, reserved, "", "");
        TextHelper.appendPair(sb, remark, "", "");
        return androidx.appcompat.widget.c_2.n(sb, shield, '}');
    }

    /**
     * Fixed-size slots: two members and three reserves, with teamScore set to -1 until a score is
     * assigned.
     */
    public static class TeamInfo {
        public PlayerInfo[] members;
        public int teamScore;
        public String teamName;
        public PlayerInfo[] reserves;

        public TeamInfo() {
            members = new PlayerInfo[2];
            reserves = new PlayerInfo[3];
            teamScore = -1;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(sb, teamName, '\'', "", "");
            twitter4j.c_2.r(sb, teamScore, "", "");
            // Only members are printed; reserves are left out.
            return sb.append(Arrays.toString(members)).append('}').toString();
        }
    }

    public static class PlayerInfo {
        public String playerName;
        public int level;
        public String headUrl;
        public String guild;
        public int power;
        public String rank;

        public int kills;
        public int maxHp;
        public int hpLeft;
        public String skill;
        public int deaths;
        public String weapon;
        public String equipInfo;
        public boolean online; //是否上线
        public String nickName;
        public String avatar;

        /**
         * String fields start as "", so comparisons on a blank player's name do not throw;
         * nickName, avatar and equipInfo stay null until they are assigned.
         */
        public PlayerInfo() {
            playerName = "";
            headUrl = "";
            rank = "";
            guild = "";
            skill = "";
            weapon = "";
            deaths = 0;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(sb, playerName, '\'', "", "");
            twitter4j.c_2.A(sb, headUrl, '\'', "", "");
            twitter4j.c_2.A(sb, rank, '\'', "", "");
            twitter4j.c_2.r(sb, level, "", "");
            twitter4j.c_2.A(sb, guild, '\'', "", "");
            twitter4j.c_2.r(sb, power, "", "");
            twitter4j.c_2.r(sb, kills, "", "");
            TextHelper.appendPair(sb, skill, "", "");
            twitter4j.c_2.r(sb, hpLeft, "", "");
            twitter4j.c_2.r(sb, maxHp, "", "");
            return androidx.appcompat.widget.c_2.o(sb, equipInfo, '}');
        }
    }
}
