package app.ready;

/** Tells whether what it guards is ready (ReportManager's isReady() and its report ask it). */
public interface ReadyChecker {
    boolean check();
}
