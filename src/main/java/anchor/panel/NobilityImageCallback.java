/*
 * Image load listener for the nobility resource. On success it wraps the result in an
 * ImageDrawable, sets it on the controller's contributionSvga view and calls start(); errors are
 * ignored.
 */
package anchor.panel;

import androidx.annotation.NonNull;

import app.anchor.dialog.AnchorInfoDialog;
import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

public class NobilityImageCallback implements ImageLoader2.ImageLoadListener {
    public final AnchorInfoDialog controller;

    public NobilityImageCallback(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(@NonNull ImageResult imageResult) {
        ImageDrawable imageDrawable = new ImageDrawable(imageResult);
        this.controller.contributionSvga.setImageDrawable(imageDrawable);
        // start() is called after setImageDrawable, so it acts on the newly set drawable.
        this.controller.contributionSvga.start();
    }

    @Override
    public void onError() {
    }
}
