/*
 * A frame view that inflates a badge layout and keeps two children: an image that bindBadge
 * resizes and fills, and an icon that always gets the same drawable. Both constructors run
 * initViews, so the fields are set before any bind call.
 */
package app.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import widget.IconView;
import app.widget5.LabelImageView;

public class BadgeView extends FrameLayout {
    public LabelImageView badgeImage;
    public IconView badgeIcon;

    public BadgeView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Color 0 makes the frame's own background transparent before the layout is inflated into
        // it.
        setBackgroundColor(0);
        LayoutInflater.from(context).inflate(R.layout.aaxxoo, this);
        this.badgeImage = (LabelImageView)this.findViewById(R.id.ccuuvv);
        this.badgeIcon = (IconView)this.findViewById(R.id.ccwwpp);
    }

    /**
     * Makes the image square at the given size, shows it, and then either sets a fixed drawable
     * when typeValue is true or passes level and countValue to the image to display. For example,
     * a Width of 48 gives a 48x48 image.
     */
    public void bindBadge(int Width, String level, int countValue, boolean typeValue) {
        badgeIcon.setImageResource(R.drawable.aaeerr);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)badgeImage.getLayoutParams();
        layoutParams.width = Width;
        layoutParams.height = Width;
        badgeImage.setLayoutParams(layoutParams);
        badgeImage.setVisibility(View.VISIBLE);
        if (typeValue) {
            badgeImage.setImageResource(R.drawable.bbwwss);
        } else {
            badgeImage.displayImage(level, countValue, null);
        }
    }

    public BadgeView(@NonNull Context context, @Nullable AttributeSet attributeSet, int item) {
        super(context, attributeSet, item);
        initViews(context);
    }
}
