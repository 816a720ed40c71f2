/*
 * Compound send button for the turntable. It inflates a layout holding a background, an image
 * button and a label, and picks its title from a styled attribute. Callers can switch the button
 * image between on and off and load a background image from a URL, with a local on or off drawable
 * as the fallback.
 */
package app.dordevex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.assets.ResourceHelper;
import app.chat6.StateHolder;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

public class DordeVexSendView extends FrameLayout {

    public View backgroundView;
    public LabelImageView actionButton;
    public AppCompatTextView labelView;

    public DordeVexSendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DordeVexSendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout to this FrameLayout, so the views
        // found below are its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_lucky_turntable_send, this);
        int textStr = R.string.lucky_turntable_send_default;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.LuckTurntableSendView);
            // The first attribute of the styleable selects the title: 100 and 10 map to their own
            // strings, and any other value, including the default 0, keeps the default title. The
            // array is recycled first because only this int is needed.
            int index = typedArray.getInt(0, 0);
            typedArray.recycle();
            switch (index) {
                case 100:
                    textStr = R.string.lucky_turntable_send_100;
                    break;
                case 10:
                    textStr = R.string.lucky_turntable_send_10;
                    break;
                default:
                    textStr = R.string.lucky_turntable_send_default;
            }
        }
        ((AppCompatTextView) inflate.findViewById(R.id.send_title)).setText(ResourceHelper.getInstance().getString(textStr));
        backgroundView = inflate.findViewById(R.id.send_background);
        actionButton = inflate.findViewById(R.id.send_button);
        labelView = inflate.findViewById(R.id.send_label);
    }

    /**
     * expanded only picks the on or off button image; the label text is set either way.
     */
    public void setLabel(boolean expanded, String label) {
        boolean actDisplay = expanded;
        labelView.setText(label);
        actionButton.setImageResource(actDisplay ? R.drawable.lucky_turntable_button_on : R.drawable.lucky_turntable_button_off);
    }

    public void loadBackground(String imageUrl, boolean shouldLoad) {
        String imgUrl = imageUrl;
        boolean actLoad = shouldLoad;
        // shouldLoad only chooses between the on and off fallback drawables; whether a load
        // happens depends only on imageUrl being empty.
        int failDrawable = actLoad ? R.drawable.lucky_turntable_send_bg_on : R.drawable.lucky_turntable_send_bg_off;
        if (TextUtils.isEmpty(imgUrl)) {
            backgroundView.setBackgroundResource(failDrawable);
        } else {
            // A final copy so the anonymous listener can capture it.
            final int fallbackRes = failDrawable;
            CommonsSDK.loadImage(imgUrl, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadFailed(String url, View view, StateHolder state) {
                    // On failure the same drawable used for an empty URL is applied.
                    backgroundView.setBackgroundResource(fallbackRes);
                }

                @Override
                public void onLoadComplete(String url, View view, Bitmap bitmap) {
                    // The loaded bitmap replaces whatever background was set before.
                    backgroundView.setBackground(new BitmapDrawable(bitmap));
                }
            });
        }
    }
}
