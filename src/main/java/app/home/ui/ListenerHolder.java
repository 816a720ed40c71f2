package app.home.ui;

import app.dialog5.TouchInterceptLayout;

public class ListenerHolder implements TouchInterceptLayout.TouchCallback {

    public final FloatingChatWindow owner;

    public ListenerHolder(FloatingChatWindow owner) {
        this.owner = owner;
    }

}
