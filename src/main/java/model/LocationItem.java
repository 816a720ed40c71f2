package model;

/**
 * One entry of the location list (LocationListRequest): its id, name, address, phone, whether it is enabled,
 * its icon and image urls and the list's update time.
 */
public class LocationItem {
    public int id;
    public String name;
    public String address;
    public String phone;
    public boolean enabled;
    public String icon;
    public String image;
    public String updateTime;
}
