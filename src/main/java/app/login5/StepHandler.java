/*
 * Turns numbered login steps into calls on a LoginState's callback, plus log lines. dispatch
 * reports code 2 with the argument for message 1 and code 1 with no result for message 2. Messages
 * 3 and 4 report resolved text, and message 3 uses code 5 instead of 2 when useAuth is false. Any
 * other message number does nothing.
 */
package app.login5;

import java.util.Objects;

public class StepHandler implements app.login5.LoginState.Listener {

    public final app.login5.LoginState state;
    public final boolean useAuth;

    public StepHandler(app.login5.LoginState state, boolean useAuth) {
        this.state = state;
        this.useAuth = useAuth;
    }

    public void dispatch(int msg, Object arg) {
        if (msg == 1) {
            app.listener2.Callback cb = state.callback;
            if (cb != null) {
                cb.onResult(2, arg);
            }
            app.AppRuntime.logFormatted(500, 2, app.login3.TextResolver.resolve("", ""));
            Objects.requireNonNull(state);
        } else if (msg == 2) {
            app.listener2.Callback cb = state.callback;
            if (cb != null) {
                cb.onResult(1, null);
            }
        } else if (msg == 3) {
            // Messages 3 and 4 call state.callback without a null check, so the callback must be
            // set before they arrive.
            if (useAuth) {
                String output = app.login3.TextResolver.resolve("", "");
                state.callback.onResult(2, output);
                app.AppRuntime.logFormatted(500, 2, output);
            } else {
                String output = app.login3.TextResolver.resolve("", "");
                state.callback.onResult(5, output);
                app.AppRuntime.logFormatted(500, 2, output);
            }
        } else if (msg == 4) {
            if (useAuth) {
                String prefix = app.login3.TextResolver.resolve("", "");
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                // A null argument adds nothing after the prefix; for example, message 4 with a
                // null arg reports the prefix alone.
                String argStr = arg != null ? arg.toString() : "";
                sb.append(argStr);
                String output = sb.toString();
                state.callback.onResult(2, output);
                app.AppRuntime.logFormatted(500, 2, output);
            } else {
                String prefix = app.login3.TextResolver.resolve("", "");
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                String argStr = arg != null ? arg.toString() : "";
                sb.append(argStr);
                String output = sb.toString();
                state.callback.onResult(2, output);
                app.AppRuntime.logFormatted(500, 2, output);
            }
        }
    }
}
