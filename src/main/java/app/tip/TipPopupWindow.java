/*
 * Builds a non-focusable, wrap-content popup that shows a message and an optional image with a
 * label. The constructor inflates the layout, fills in the text, then either starts the image load
 * or hides the image views. It also measures the content so its size is known before display.
 * showAsDropDown defers the actual display to the anchor's message queue.
 */
package app.tip;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.trusted.h_2;

import com.highlive.live.R;

import app.handlers.ClickDispatcher;
import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;

public class TipPopupWindow extends SafePopupWindow {

    public TextView messageView;

    public static final int DEFAULT_ALIGN = 0;

    public TipPopupWindow(Context context, String imageUrl, String message) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.bbzzgg, null);
        setContentView(view);
        // The popup takes touches but not focus, and touches outside it are not delivered to it.
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);

        messageView = view.findViewById(R.id.iimmxx);
        LoadingImageView imageView = view.findViewById(R.id.ccrrii);
        // A null or empty message leaves the layout's own text in place.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        View labelView = view.findViewById(R.id.ccrrjj);

        // Without a URL, image and label are hidden together. With one, their visibility waits for
        // the ImageVisibilityListener result.
        if (imageView != null && labelView != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.loadWithCallback(imageUrl, 0, new ImageVisibilityListener(this, imageView, labelView));
            } else {
                imageView.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
            }
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Zero specs are MeasureSpec.UNSPECIFIED, so the content measures at its natural size and
        // the measured width and height are valid before showing.
        view.measure(0, 0);

        view.setOnClickListener(new ClickDispatcher(this, 27));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The call is posted to the anchor instead of showing now, so the popup appears only after
        // the anchor's already queued work has run.
        anchor.post(new h_2(this, anchor, 11));
    }
}
