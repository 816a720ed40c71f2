package app.dialog3;

import android.view.View;
import android.view.ViewGroup;

import app.widget5.SafePopupWindow;

/**
 * Holds the tip popup that AnchorActivity shows over its layout (ShowTipOnLoadListener fills and shows it): the view
 * it is shown over, its content container and the popup window.
 */
public class TipPopupHolder {
    /**
     * The width that the content slides in over: the content spans its anchor view, so that its slide starts just off
     * the right edge (the anchor's width once it is laid out).
     */
    public static int slideOffset;

    /** The thumbnail of the tip shown last; a tip with the same thumbnail shows no thumbnail again. */
    public static String lastThumbnail = "";

    public final View anchorView;
    public ViewGroup container;
    public SafePopupWindow popupWindow;

    public TipPopupHolder(View anchorView) {
        this.anchorView = anchorView;
        if (anchorView != null && anchorView.getWidth() > 0) {
            slideOffset = anchorView.getWidth();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
