package imdata;

import app.request2.RoomEnterRequest;

/**
 * What comes with a user's info from the IM layer: the request that asked for it.
 */
public class UserExtra {
    public final RoomEnterRequest request;

    public UserExtra(RoomEnterRequest request) {
        this.request = request;
    }
}
