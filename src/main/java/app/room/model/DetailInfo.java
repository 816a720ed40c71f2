/*
 * Plain holder that pairs a ConfigInfo summary with a ChannelInfo channel.
 */
package app.room.model;

public class DetailInfo {
    public ConfigInfo summary;
    public ChannelInfo channel;
}
