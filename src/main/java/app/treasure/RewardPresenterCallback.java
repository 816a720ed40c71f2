package app.treasure;

/**
 * What the gold reward dialog holds as its pending task: the helper that opened it (RewardDialogHelper),
 * which the dialog's click handlers cast back to reach the pendant presenter.
 */
public interface RewardPresenterCallback {
}
