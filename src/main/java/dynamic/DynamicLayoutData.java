package dynamic;

/** A room card of the prepare page's room list (RoomListAdapter): its picture's address (b) and whether it is picked (h). */
public class DynamicLayoutData {
    public String b;
    public boolean h;
}
