package app.room.ui;

/** Posted on the event center when a purchase finds too little gold (the room may offer a recharge). */
public class GoldShortageEvent {
}
