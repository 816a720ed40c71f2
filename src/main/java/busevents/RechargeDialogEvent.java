package busevents;

/**
 * Asks the home screen to show the recharge dialog.
 */
public class RechargeDialogEvent {
}
