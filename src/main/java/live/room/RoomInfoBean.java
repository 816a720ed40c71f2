package live.room;

/**
 * What the host's room holds about a private or paid live (LiveRoomActivity.bannerView): the private room's
 * name, state, price and time left, and the paid room's state and length, which the prepare page, its
 * countdown views and the room info dialog show.
 */
public class RoomInfoBean {
    public PrivateRoom privateRoom;
    public PayRoom payRoom;

    /** A private live: status 1 while it runs (remainSeconds left), else its price, original price and discount (0..1). */
    public static class PrivateRoom {
        public String roomName;
        public int status;
        public long remainSeconds;
        public int price;
        public int originalPrice;
        public double discount;
    }

    /** A paid live: a status other than 0 while it is on, its duration in seconds. */
    public static class PayRoom {
        public int status;
        public long duration;
    }
}
