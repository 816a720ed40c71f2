package app.net.json;

// The session's screen and dialog launcher as the callers hold it (SessionHolder.session);
// app.util2.DialogLauncher implements it, and the callers cast to that for the calls.
public interface DialogFactoryProvider {
}
