package utils;

/**
 * Names the callback of the app's toast-like hints: told when the hint is dismissed.
 */
public class ToastHelper {

    public interface DismissListener {
        void onDismiss();
    }
}
