/*
 * Watches one Fresco image request for a JalleRaView's banner and acts only when the final image
 * arrives. Submit, intermediate, failure and release events leave the banner's scaling as it was
 * configured.
 */
package app.ui2;

import android.graphics.drawable.Animatable;

import app.gift.JalleRaView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

// 最终图片设置完成后把缩放类型设为 FIT_XY。
// 持有 JalleRaView 引用。
public class FitImageListener implements ControllerListener {
    public final JalleRaView holder;

    public FitImageListener(JalleRaView holder) {
        this.holder = holder;
    }

    @Override
    public void onSubmit(String s, Object o) {
    }

    @Override
    public void onFinalImageSet(String s, Object o, Animatable animatable) {
        // The banner is read when the callback fires, so a holder whose banner is null at that
        // moment is skipped.
        DraweeView bannerView = holder.bannerView;
        if (bannerView != null) {
            // The cast relies on the view using a GenericDraweeHierarchy, which is the type that
            // offers setActualImageScaleType.
            GenericDraweeHierarchy hier = (GenericDraweeHierarchy) bannerView.getHierarchy();
            if (hier != null) {
                hier.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            }
        }
    }

    @Override
    public void onIntermediateImageSet(String s, Object o) {
    }

    @Override
    public void onIntermediateImageFailed(String s, Throwable throwable) {
    }

    @Override
    public void onFailure(String s, Throwable throwable) {
    }

    @Override
    public void onRelease(String s) {
    }

}
