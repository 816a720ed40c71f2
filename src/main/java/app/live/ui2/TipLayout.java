/*
 * Inflates the aawwpp layout. It keeps references to a LiveVolumeView, a content TextView, a
 * LabelImageView and the vv animation, and exposes a setter for the tip text.
 */
package app.live.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget5.LabelImageView;

import com.highlive.live.R;

public class TipLayout extends ConstraintLayout {

    public LiveVolumeView volumeView;
    public TextView contentText;
    public LabelImageView contentIcon;

    public Animation loadingAnimation;

    public TipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(context).inflate(R.layout.aawwpp, this);
        volumeView = findViewById(R.id.kkaa);
        contentText = findViewById(R.id.iinnpp);
        contentIcon = findViewById(R.id.ffccee);
        // The animation is loaded here but not started. Callers use loadingAnimation to start it.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.vv);
    }


    public void setTvContent(String contentText) {
        // findViewById returns null when the layout has no iinnpp view, so this check skips
        // setText in that case.
        if (this.contentText != null)
            this.contentText.setText(contentText);
    }
}
