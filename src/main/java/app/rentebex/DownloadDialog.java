package app.rentebex;

/**
 * The act's dialog whose callback is app.fight.DialogCallbackAdapter (as DetailDialog's is DialogCancelAdapter and
 * RewardDialog's is ActDialogHandler.RewardCallback). No caller opens it or calls back through it, so only its
 * callback type stands.
 */
public class DownloadDialog {

    public interface Callback {
    }
}
