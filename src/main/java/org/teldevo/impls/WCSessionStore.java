package org.teldevo.impls;

import java.util.List;

/**
 * Keeps the state of each wallet session under its id (FileWCSessionStore writes it to a file as JSON,
 * WalletConnectManager hands it to each session).
 */
public interface WCSessionStore {
    List<State> list();

    State load(String id);

    void remove(String id);

    void store(String id, State state);

    /** The saved state of one session: a plain value holder that Moshi writes and reads field by field. */
    final class State {
    }
}
