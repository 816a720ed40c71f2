/*
 * Shows a placeholder for an empty or failed screen: an image, a message and a retry label, all
 * inflated from one layout into this FrameLayout. The view starts hidden, so callers must make it
 * visible themselves. A tap on the retry label reaches the TryClickListener only after
 * setTryErrorClick has registered this view as that label's click handler.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.format.TextHelper;
import util.strings.StringDecoder;

public class EmptyView extends FrameLayout implements View.OnClickListener {
    public ServerImageView contentView;
    public TextView textView;
    public TryClickListener tryClickListener;
    public TextView tryTextView;


    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Passes s and a URI that contentView builds from s to TextHelper.queryUri with mode 3. It
     * does nothing if the layout had no view with the image id.
     */
    public void track(String s) {
        if (contentView != null) {
            TextHelper.queryUri(contentView, 3, s, contentView.buildUri(s));
        }
    }


    public final void initView(Context context) {
        // Inflating with this view as the root makes the layout's views children of this
        // FrameLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.bbyybb, this);
        contentView = findViewById(R.id.bbiihh);
        if (CommonsSDK.isEnabled()) {
            String source = StringDecoder.decode("", "");
            TextHelper.queryUri(contentView, 3, source, contentView.buildUri(source));
        }
        textView = findViewById(R.id.bbiiss);
        tryTextView = findViewById(R.id.bbjjzz);
        // The view starts hidden, so a freshly built EmptyView shows nothing until a caller
        // changes its visibility.
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the retry label are forwarded. Any other view that routes clicks here is
        // ignored.
        if (v == tryTextView) {
            if (tryClickListener != null) {
                tryClickListener.onTryClick();
            }
        }
    }

    public void setText(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setImageResource(int resId) {
        if (contentView != null) {
            contentView.setImageResource(resId);
        }
    }

    public void setTryErrorClick(TryClickListener tryErrorClick) {
        this.tryClickListener = tryErrorClick;
        // This view becomes the label's click handler so onClick can forward the tap. Passing a
        // null listener silences taps but leaves the label clickable.
        tryTextView.setOnClickListener(this);
    }

    public void setEmptyTryText(String emptyTryText) {
        tryTextView.setText(emptyTryText);
    }

    public interface TryClickListener {
        void onTryClick();
    }
}
