/*
 * Wraps a list of rooms that the constructor starts as an empty ArrayList.
 */
package recommend.model;

import app.net3.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoList {
    public RoomInfoList() {
        rooms = new ArrayList<>();
    }
    public List<RoomInfo> rooms;
}
