package com.hl.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.highlive.live.R;

import gl.filter.FilterItem;

/**
 * One filter in the beauty panel's filter list: its name, and its state as the sticker items show theirs
 * (1 ready, 2 to be downloaded, 3 download failed, 4 downloading, 5 selected).
 */
public class FilterItemView extends FrameLayout {

    public FilterItem item;
    public byte status = 1;

    public final View selectedView;
    public final TextView labelView;
    public final ImageView statusView;
    public final ProgressBar progressView;

    public FilterItemView(Context context) {
        this(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedView = new View(context);
        selectedView.setBackgroundResource(R.drawable.aaeemm);
        addView(selectedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        statusView = new ImageView(context);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));

        setStatus((byte) 1);
    }

    public void setupView(FilterItem item) {
        this.item = item;
        labelView.setText(item == null ? "" : item.label);
    }

    public FilterItem getData() {
        return item;
    }

    public byte getStatus() {
        return status;
    }

    /** The download progress, 0 to 1, shown while the status is 4. */
    public void setProgress(float value) {
        progressView.setProgress(Math.round(Math.max(0f, Math.min(1f, value)) * 100));
    }

    public void setStatus(byte status) {
        this.status = status;
        selectedView.setVisibility(status == 5 ? View.VISIBLE : View.INVISIBLE);
        progressView.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
        labelView.setAlpha(status == 4 ? 0.4f : 1.0f);
        if (status == 2) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.aapp);
        } else if (status == 3) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.aaqq);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }
}
