/*
 * Plain holder for one channel entry, with a selection flag that starts false.
 */
package app.guild2;

public class GuildChannel {
    public boolean selected = false;
    public String channelId;
    public String channelName;
    public String  channelType;
}
