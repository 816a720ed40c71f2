/*
 * Routes a configuration error in one of two ways: rethrowOrReport either rethrows it or forwards
 * its message to a sink. LMDialogConfig's strictMode decides which. When it is true the exception
 * is thrown again; otherwise the message is reported at level 3. reportError ignores a null sink,
 * casts the sink to g_2 and calls b. Any exception from the cast or the call is caught, so
 * reporting itself never throws.
 */
package report;

import androidx.constraintlayout.core.state.g_2;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;

import app.lang.KeyCombiner;

public class ErrorReporter {
    static {
        KeyCombiner.combine("", "");
    }

    public static void rethrowOrReport(ConfigErrorSink sink, RuntimeException exception) {
        boolean shouldThrow = LMDialogConfig.ConfigHolder.config.strictMode;
        if (shouldThrow) {
            throw exception;
        }
        // Level 3 is fixed for every non-strict exception. A null message is passed on as null.
        reportError(sink, 3, exception.getMessage());
    }

    public static void reportError(ConfigErrorSink sink, int level, String message) {
        if (sink != null) {
            try {
                ((g_2) sink).b(level, message);
            } catch (Exception e) {
                KeyCombiner.combine("", "");
                e.toString();
            }
        }
    }
}
