/*
 * Mutable record of one game's display and ranking fields, with a debug string.
 */
package game;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class GameInfo {
    public String name;
    public int priority;
    public int rank;
    public int level;
    public int points;
    public boolean enabled;
    public String description;
    public String title;
    public boolean locked;

    public GameInfo() {
        name = "";
        priority = 0;
        // Rank starts at -1 while the other numbers start at 0, and strings start empty rather
        // than null.
        rank = -1;
        level = 0;
        points = 0;
        enabled = true;
        description = "";
        title = "";
        locked = false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        TextHelper.appendPair(sb, name, "", "");
        twitter4j.c_2.r(sb, priority, "", "");
        twitter4j.c_2.r(sb, rank, "", "");
        twitter4j.c_2.r(sb, level, "", "");
        // Points are appended last. Description, title, enabled and locked are never part of the
        // string.
        sb.append(points);

        return sb.toString();
    }
}
