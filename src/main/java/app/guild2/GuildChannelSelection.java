/*
 * Selection state with an empty label and an index of -1, which lies outside any list.
 */
package app.guild2;

public final class GuildChannelSelection {

    public String label = "";

    public int selectedIndex = -1;
}
