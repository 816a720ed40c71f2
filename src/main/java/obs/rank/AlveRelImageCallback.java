/*
 * Image-load listener for the rank dialog. When loading finishes, it hands the bitmap to a
 * SwitchTask that is posted onto the dialog's mainHandler6.
 */
package obs.rank;

import android.graphics.Bitmap;
import android.view.View;

import app.adapter.SwitchTask;
import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog;

public class AlveRelImageCallback implements ImageUtils.ImageLoadListener {

    public final ObsSceneRankDialog dialog;

    public AlveRelImageCallback(ObsSceneRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view, StateHolder loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Handler.post runs the task later on the looper that mainHandler6 belongs to, not inside
        // this callback; the task receives this listener, the bitmap and 27.
        dialog.mainHandler6.post(new SwitchTask(this, loadedImage, 27));
    }
}
