package app.room.ui;

/** Posted on the event bus by the recharge dialog's VIP action when someone subscribes to it (it then handles the action). */
public class RechargeEvent {
}
