/*
 * A list row wrapping a BoostRoomInfo, identified by type 3.
 */
package app.selvitec.model;

public class BoostItemOne implements ListItem {
    public BoostRoomInfo boostInfo;

    @Override
    public int getType() {
        return 3;
    }
}
