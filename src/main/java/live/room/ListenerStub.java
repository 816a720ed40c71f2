/*
 * A marker implementation whose constructor takes a RoomPayHelper and ignores it.
 */
package live.room;

import app.util2.EventMarker;

public class ListenerStub implements EventMarker {
    public ListenerStub(RoomPayHelper helper) {
    }
}
