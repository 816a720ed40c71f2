/*
 * Fills in a TreasureBoxDialog once its layout is inflated: it stores the views that the dialog's
 * helpers use, sizes the window by whether a detail item exists, and wires up the click handlers.
 * Tapping the price text builds the web view on first use, loads the item's URL and runs a 400 ms
 * animation through SlideOutUpdater and ShowAnimatorListener that slides the content out and the
 * web panel in. The close view runs the reverse through SlideInUpdater and ResetAnimatorListener,
 * and the remaining buttons report to the dialog's listener before dismissing the dialog.
 */
package app.welretra;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.format.TextHelper;
import app.net3.UserManager;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.util2.JsBridge;
import app.util8.DisplayUtils;
import app.web.CacheWebView;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.treasurebox.CommonTreasureBoxPresenter;

import java.util.Objects;

public class DialogBinder implements BaseDialog.ViewBinder {
    public final TreasureBoxDialog dialog;

    public DialogBinder(TreasureBoxDialog treasureBoxDialog) {
        this.dialog = treasureBoxDialog;
    }

    @Override
    public void bindView(BaseDialog baseDialog, View view) {
        onBindView(baseDialog, view);
    }

    /**
     * Must run before any click handler or animation helper, since they all read the view fields
     * assigned here.
     */
    public void onBindView(BaseDialog baseDialog, final View view) {
        this.dialog.contentView = view.findViewById(R.id.ssaa);
        this.dialog.actionText = (LMTextView) view.findViewById(R.id.ggttmm);
        androidx.appcompat.widget.c_2.z(TextHelper.newBuilder(""), UserManager.instance.getConfig().labelText, this.dialog.actionText);
        this.dialog.priceText = (TextView) view.findViewById(R.id.ssff);
        this.dialog.closeView = (BitmapSafeImageView) view.findViewById(R.id.rrmm);
        this.dialog.statusText = (LMTextView) view.findViewById(R.id.ssnn);
        // Without an item the price text is hidden, the window is sized 250 dp tall instead of 290
        // dp, and the web panel cannot be opened.
        if (this.dialog.item == null) {
            this.dialog.priceText.setVisibility(View.GONE);
        } else {
            this.dialog.priceText.setVisibility(View.VISIBLE);
            this.dialog.priceText.setText(this.dialog.item.title);
        }
        if (this.dialog.priceText == null || this.dialog.priceText.getVisibility() != View.VISIBLE) {
            ((LMDialogWindow) baseDialog.getDialogWindow()).setSize(-1, DisplayUtils.dpToPx(250.0f));
        } else {
            ((LMDialogWindow) baseDialog.getDialogWindow()).setSize(-1, DisplayUtils.dpToPx(290.0f));
        }
        this.dialog.priceText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                // The web view is built only on the first tap, and later taps reuse it until
                // DismissListener clears it on dismiss.
                if (DialogBinder.this.dialog.webView == null) {
                    DialogBinder.this.dialog.webContainer = view.findViewById(R.id.aaxxee);
                    DialogBinder.this.dialog.webView = (CacheWebView) DialogBinder.this.dialog.webContainer.findViewById(R.id.sstt);
                    // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the web view renders without
                    // hardware acceleration.
                    DialogBinder.this.dialog.webView.setLayerType(1, null);
                    // The JavaScript bridge is attached only when the context is an Activity,
                    // because JsBridge is built from one.
                    if (DialogBinder.this.dialog.context instanceof Activity) {
                        DialogFactoryProvider provider = SessionHolder.getInstance().session;
                        Activity activity = (Activity) DialogBinder.this.dialog.context;
                        CacheWebView cacheWebView = DialogBinder.this.dialog.webView;
                        // Throws if the session is null, and the cast throws if it is not a
                        // DialogLauncher; the provider is not used after this check.
                        Objects.requireNonNull((DialogLauncher) provider);
                        JsBridge bridge = new JsBridge(activity, cacheWebView);
                        DialogBinder.this.dialog.webView.addJavascriptInterface(bridge, StringDecoder.decode("", ""));
                    }
                }
                // A null item skips the URL load, but the panel still slides in.
                if (DialogBinder.this.dialog.item != null) {
                    DialogBinder.this.dialog.webView.loadUrl(DialogBinder.this.dialog.item.url);
                }
                DialogBinder.this.dialog.webContainer.setVisibility(View.VISIBLE);
                TreasureBoxDialog treasureBoxDialog = DialogBinder.this.dialog;
                View webView = treasureBoxDialog.webContainer;
                // The width is read from the content view when the tap happens, and it sets the
                // distance for both slides.
                int contentWidth = treasureBoxDialog.contentView.getWidth();
                // Runs from 1 to 0: the web panel slides from one width to the right back to zero
                // and fades in, while the content slides one width to the left.
                ValueAnimator animatorValue = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                animatorValue.setDuration(400);
                animatorValue.addUpdateListener(new SlideOutUpdater(treasureBoxDialog, webView, contentWidth));
                animatorValue.addListener(new ShowAnimatorListener(treasureBoxDialog, webView));
                animatorValue.start();
            }
        });
        this.dialog.closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TreasureBoxDialog treasureBoxDialog = DialogBinder.this.dialog;
                View webView = DialogBinder.this.dialog.webContainer;
                Objects.requireNonNull(treasureBoxDialog);
                // Here the slide distance is the web panel's width, not the content view's.
                int contentWidth = webView.getWidth();
                // The button is hidden at once, so a second tap cannot start another animation
                // while this one runs.
                treasureBoxDialog.closeView.setVisibility(View.INVISIBLE);
                // Runs from 0 to 1, the reverse of the opening slide: the panel moves right and
                // fades out while the content returns to its place.
                ValueAnimator animatorValue = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                animatorValue.setDuration(400);
                animatorValue.addUpdateListener(new SlideInUpdater(treasureBoxDialog, webView, contentWidth));
                animatorValue.addListener(new ResetAnimatorListener(treasureBoxDialog, webView));
                animatorValue.start();
            }
        });
        view.findViewById(R.id.ggttmm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener must be a CommonTreasureBoxPresenter.TreasureBoxListener; any other
                // type makes the cast throw, and null throws at requireNonNull.
                CommonTreasureBoxPresenter.TreasureBoxListener callback = (CommonTreasureBoxPresenter.TreasureBoxListener) DialogBinder.this.dialog.listener;
                Objects.requireNonNull(callback);
                // The event is reported before the host receives code 108, and the dialog is
                // dismissed last.
                Analytics.reportEvent(161303);
                callback.outer.host.onCodeMessage(108, null);
                if (DialogBinder.this.dialog.dialog != null) {
                    DialogBinder.this.dialog.dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.ggxxrr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((CommonTreasureBoxPresenter.TreasureBoxListener) DialogBinder.this.dialog.listener).onSelect(0);
                if (DialogBinder.this.dialog.dialog != null) {
                    DialogBinder.this.dialog.dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.ggyyll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((CommonTreasureBoxPresenter.TreasureBoxListener) DialogBinder.this.dialog.listener).onSelect(1);
                if (DialogBinder.this.dialog.dialog != null) {
                    DialogBinder.this.dialog.dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.ggxxhh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only dismisses the dialog; the listener is not told about this button.
                if (DialogBinder.this.dialog.dialog != null) {
                    DialogBinder.this.dialog.dialog.dismiss();
                }
            }
        });
    }
}
