package live.room;

import app.util.Marker;

public class ListenerStub implements Marker {
    public ListenerStub(ChatKeys keys) {
    }
}
