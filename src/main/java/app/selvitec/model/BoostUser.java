/*
 * One user parsed by BoostRoomInfo, shown as a list row of type 1.
 */
package app.selvitec.model;

public class BoostUser implements ListItem {
    public String name;
    public String avatar;
    public int level;
    public boolean enabled;

    @Override
    public int getType() {
        return 1;
    }
}
