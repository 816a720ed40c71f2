package app.guild2;

/**
 * The view that a {@link GuildChannelPresenter} loads the guild's channel pages for
 * (GuildPage implements it and hands itself to the presenter).
 */
public interface DeviceIds {
}
