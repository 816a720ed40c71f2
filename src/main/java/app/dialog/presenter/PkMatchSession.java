package app.dialog.presenter;

/**
 * The two rooms of a PK match as the call's events (CallEventHandler) see them: the room's side ({@link HostCallback})
 * and the other room ({@link PkHost}, a RendaBexControl.PkHostAdapter that gives the call's control).
 */
public final class PkMatchSession {

    private PkMatchSession() {
    }

    /** The other room of the match. */
    public interface PkHost {
    }

    /** The room that the call's events are told to: the match's other room, and the mixed stream being ready. */
    public interface HostCallback extends CallEventHandler.Host {
        PkHost getPkHost();

        void onMixSuccess();
    }
}
