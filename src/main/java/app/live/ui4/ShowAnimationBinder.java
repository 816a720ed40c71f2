package app.live.ui4;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;

/**
 * Binds the PK thanks popup (PkPanelController's thanksPopupHolder) once its content view is created:
 * the content fades and scales in with the holder's show set.
 */
public class ShowAnimationBinder implements BaseDialog.ViewBinder {
    public final AnimatedPanel holder;

    public ShowAnimationBinder(AnimatedPanel holder) {
        this.holder = holder;
    }

    @Override
    public void bindView(BaseDialog dialog, View view) {
        AnimatedPanel holder = this.holder;
        holder.alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        holder.scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1.0f);
        holder.scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1.0f);
        holder.showSet.playTogether(holder.alphaAnimator, holder.scaleXAnimator, holder.scaleYAnimator);
        holder.showSet.start();
    }
}
