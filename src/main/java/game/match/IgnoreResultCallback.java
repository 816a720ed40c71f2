package game.match;

import app.listener2.Callback;

public class IgnoreResultCallback implements Callback {
    public IgnoreResultCallback(MatchEventHandler matchEventHandler) {

    }

    @Override
    public void onResult(int i, Object o) {
        /* do nothing! currently don't need listen */
    }
}
