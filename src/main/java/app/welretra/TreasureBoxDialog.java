/*
 * Holds the shared state of the treasure box dialog: the context and listener given at
 * construction, the detail item, and the views that DialogBinder fills in and the animation
 * helpers read. DismissListener clears the web view and dialog references on dismiss, while this
 * class's own onDismiss only checks that a listener is set.
 */
package app.welretra;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.bonuschest.DetailRequest;
import app.web.CacheWebView;
import app.widget5.BitmapSafeImageView;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

public class TreasureBoxDialog implements DialogInterface.OnDismissListener {
    public LMTextView actionText;
    public BaseDialog dialog;
    public View contentView;
    public Context context;
    public BitmapSafeImageView closeView;

    public DetailRequest.DetailInfo item;
    public Listener listener;
    public TextView priceText;
    public CacheWebView webView;
    public View webContainer;
    public LMTextView statusText;

    public interface Listener {
    }

    public TreasureBoxDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(this.listener);
    }
}
