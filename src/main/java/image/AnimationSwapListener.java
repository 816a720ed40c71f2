package image;

import android.view.animation.Animation;

import com.hl.live.discover.viewholder.DiscoverProvider;

import app.widget5.LabelImageView;

public class AnimationSwapListener implements Animation.AnimationListener {
    public final LabelImageView imageView;
    public final int resourceId;
    public final Animation animation;

    public AnimationSwapListener(DiscoverProvider discoverProvider, LabelImageView labelImageView, int resourceId, Animation animation2) {
        this.imageView = labelImageView;
        this.resourceId = resourceId;
        this.animation = animation2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageResource(resourceId);
        imageView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
