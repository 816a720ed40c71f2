package app.guild2;

/**
 * The view that a {@link GuildApiClient} answers with the guild's channel groups
 * (GuildRoomView implements it and hands itself to the client).
 */
public interface Badge {
}
