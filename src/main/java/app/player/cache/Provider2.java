package app.player.cache;

// The settings the video player is given (KewlPlayerVideoHolder.setPlayerSettings); SingletonProvider is the default one.
public interface Provider2 {
}
