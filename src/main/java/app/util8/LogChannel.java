package app.util8;

/** The app's log channel, held as AppRuntime.store (the app's ChatUtils). */
public interface LogChannel {
}
