package app.live.gift;

import java.util.ArrayList;

/** The anchor room's gift panel as the PK panel reads it: the gifts it lists (handed on to the PK gift dialog). */
public class GiftPanel {
    public ArrayList<Object> gifts;
}
