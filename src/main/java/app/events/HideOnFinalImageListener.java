/*
 * Fresco controller listener that hides the owning dialog's header view once the final image is
 * set. Every other callback, including failure, does nothing, so the header stays visible when
 * loading fails.
 */
package app.events;

import android.graphics.drawable.Animatable;

import app.group.dialog.GroupDetailDialog;

import com.facebook.drawee.controller.ControllerListener;

public class HideOnFinalImageListener implements ControllerListener<Object> {
        public final GroupDetailDialog owner;

        public HideOnFinalImageListener(GroupDetailDialog dialog) {
            this.owner = dialog;
        }

        @Override
        public void onFinalImageSet(String id, Object info, Animatable anim) {
            if (this.owner.headerView != null) {
                // 8 is View.GONE, so the header also stops taking layout space.
                this.owner.headerView.setVisibility(8);
            }
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
        }

        @Override
        public void onRelease(String id) {
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }
    }
