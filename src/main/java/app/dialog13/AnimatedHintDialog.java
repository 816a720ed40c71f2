/*
 * Builds a full-screen dimmed dialog whose two text views show formatted resource strings with a
 * small icon embedded as an image span, and which animates an overlay view in once the dialog is
 * shown. createDialog configures the builder and registers this instance as the show listener.
 * onCreate2 binds the views, sets their click listeners and builds the spanned texts. onShow then
 * starts the animation, so it relies on overlayView having been assigned in onCreate2 first.
 */
package app.dialog13;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;

import app.text.TextDecoder;
import app.util8.DisplayUtils;
import app.net6.CenteredImageSpan;
import app.assets.ResourceHelper;
import app.AppRuntime;

@Deprecated
public class AnimatedHintDialog extends LMDialogProxy implements View.OnClickListener, BaseDialog.ShowListener {

    public TextView hintTextView;
    public TextView actionTextView;

    public View overlayView;

    public View dismissView;

    @Override
    public BaseDialog createDialog(Context ctx) {
        BaseDialog.DialogBuilder<?> builder = new BaseDialog.DialogBuilder<>(ctx);
        builder.dialogName = TextDecoder.decode("", "");
        builder.setContentLayout(R.layout.qqcc, -1, -1);
        // Registering this as the show listener is what routes the shown event to onShow below;
        // without it the overlay animation never starts.
        builder.showListener = this;
        builder.dimAmount = 0.39f;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        LMDialogWindow holder = getDialogWindow();
        // The window can be absent, in which case sizing is skipped; when present the cast assumes
        // it is a DialogHolder.
        if (holder != null) {
            ((DialogHolder) holder).setSize(-1, -1);
        }

        findViewById2(R.id.wwyy).setOnClickListener(this);

        findViewById2(R.id.aappvv).setVisibility(View.GONE);
        hintTextView = (TextView) findViewById2(R.id.aappzz);
        actionTextView = (TextView) findViewById2(R.id.xxxx);
        actionTextView.setOnClickListener(this);
        overlayView = findViewById2(R.id.aayyrr);
        overlayView.setOnClickListener(this);
        dismissView = findViewById2(R.id.aazzii);
        dismissView.setOnClickListener(this);

        // The icon is scaled to 15dp square. The decoded original is recycled only when scaling
        // returned a different object, so the bitmap kept in icon is never one that was just
        // recycled.
        Bitmap icon = LMBitmapHelper.decodeResource(R.drawable.bbjjjj);
        if (icon != null) {
            Bitmap bitmap = LMBitmapHelper.scaleBitmap(icon, DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F), null, true);
            if (bitmap != icon && !icon.isRecycled()) {
                icon.recycle();
            }
            icon = bitmap;
        }
        // If decoding or scaling yields null, both text views keep whatever text the layout gave
        // them.
        if (icon != null) {
            int add = 0;
            String hintStr = String.format(ResourceHelper.getInstance().getString(R.string.cciinn), add, TextDecoder.decode("", ""));
            // pos is where the placeholder text starts in the formatted string, and the span below
            // replaces exactly one character there with the icon; if indexOf finds nothing, pos is
            // -1 and setSpan rejects the negative start with an exception.
            int pos = hintStr.indexOf(TextDecoder.decode("", ""));

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hintStr);
            spannableStringBuilder.setSpan(new CenteredImageSpan(AppRuntime.application, icon, 0), pos, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            hintTextView.setText(spannableStringBuilder);

            hintStr = String.format(ResourceHelper.getInstance().getString(R.string.cciioo), TextDecoder.decode("", ""));
            pos = hintStr.indexOf(TextDecoder.decode("", ""));

            spannableStringBuilder = new SpannableStringBuilder(hintStr);
            // The same scaled bitmap backs both spans, so the two texts share one icon instance.
            spannableStringBuilder.setSpan(new CenteredImageSpan(AppRuntime.application, icon, 0), pos, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            actionTextView.setText(spannableStringBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // This runs on every show, so reopening the same instance replays the animation from the
        // start.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bbww);
        overlayView.startAnimation(animation);
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * The base proxy receives null here, so instances come only from subclasses or code in this
     * package.
     */
    protected AnimatedHintDialog() {
        super(null);
    }
}
