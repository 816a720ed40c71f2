/*
 * A list row wrapping a BoostRoomInfo, identified by type 2.
 */
package app.selvitec.model;

public class BoostItemTwo implements ListItem {
    public BoostRoomInfo info;

    @Override
    public int getType() {
        return 2;
    }
}
