/*
 * A full-screen overlay that inflates one guide layout when it is built, fills its message with
 * text and an inline icon chosen by a model key, and reports taps on two child views to a
 * NewHostGuideListener. Every constructor runs initView, so the children exist before showGuide is
 * called or a listener is set. showGuide returns the inflated guide view for the caller to place
 * or animate.
 */
package com.valnelor.video.chat.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.logging.FileLogger;
import app.net6.CenteredImageSpan;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class NewHostGuideView extends FrameLayout {

    public final String logTag = this.getClass().getName();
    public NewHostGuideListener listener;
    public View guideView;
    public View actionView;
    public TextView messageView;

    public NewHostGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewHostGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewHostGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Four decoded model keys each select a string resource and a matching drawable. Any other
     * model leaves bitmap null, so no icon span is added.
     */
    public View showGuide(String model) {
        String string = "";
        Bitmap bitmap = null;
        if (TextUtils.equals(model, StringDecoder.decode("", ""))) {
            string = ResourceHelper.getInstance().getString(R.string.ffbbnn);
            bitmap = LMBitmapHelper.decodeResource(R.drawable.ddbbaa);
        } else if (TextUtils.equals(model, StringDecoder.decode("", ""))) {
            string = ResourceHelper.getInstance().getString(R.string.ffbbll);
            bitmap = LMBitmapHelper.decodeResource(R.drawable.ddjjjj);
        } else if (TextUtils.equals(model, StringDecoder.decode("", ""))) {
            string = ResourceHelper.getInstance().getString(R.string.ffbboo);
            bitmap = LMBitmapHelper.decodeResource(R.drawable.bbqqmm);
        } else if (TextUtils.equals(model, StringDecoder.decode("", ""))) {
            string = ResourceHelper.getInstance().getString(R.string.ffbbkk);
            bitmap = LMBitmapHelper.decodeResource(R.drawable.ddiivv);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(string);
        // The position of a decoded placeholder in the chosen string marks where the icon goes.
        // The span covers only that one character: if the placeholder sits at index 5, the image
        // replaces the character in the range 5 to 6.
        int index = string.indexOf(StringDecoder.decode("", ""));
        if (index >= 0) {
            if (bitmap != null) {
                // The icon is scaled to 28 dp on each side before it is wrapped in a
                // CenteredImageSpan, so its shown size does not depend on the drawable's own size.
                bitmap = LMBitmapHelper.scaleBitmap(bitmap, DisplayUtils.dpToPx(28.0F), DisplayUtils.dpToPx(28.0F), null, true);
                text.setSpan(new CenteredImageSpan(AppRuntime.application, bitmap, 0), index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (messageView != null) {
                messageView.setText(text);
            }
        } else {
            // When the placeholder is missing, the message text is not updated; the index and
            // model are written to the file log instead.
            FileLogger.logMessage(logTag, StringDecoder.decode("", "") + index + StringDecoder.decode("", "") + model);
        }
        return guideView;
    }

    public final void initView(Context context) {
        setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        // Inflating with this view as parent but attachToRoot false gives the child layout params
        // from this FrameLayout, and addView then attaches it.
        guideView = LayoutInflater.from(context).inflate(R.layout.aazzjj, this, false);
        addView(guideView);

        messageView = guideView.findViewById(R.id.ffqqvv);
        TextView indicateView = guideView.findViewById(R.id.ffqquu);
        indicateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so taps made before setNewHostGuideListener
                // is called are ignored.
                if (listener != null) {
                    listener.onPrimaryClick();
                }
            }
        });

        actionView = guideView.findViewById(R.id.ffqqyy);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondaryClick();
                }
            }
        });
    }

    public void setNewHostGuideListener(NewHostGuideListener listener) {
        this.listener = listener;
    }

    public interface NewHostGuideListener {

        void onPrimaryClick();

        void onSecondaryClick();
    }
}
