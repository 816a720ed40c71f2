package app.rank;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelDialogViewModel;

/**
 * Wraps a loaded bitmap in a drawable and publishes it as the view model's first badge icon.
 * Failed loads are ignored, so the previous icon stays.
 */
public class AvatarLoadListener implements ImageUtils.ImageLoadListener {
    public final AlveRelDialogViewModel viewModel;

    public AvatarLoadListener(AlveRelDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoadFailed(String uri, View view, StateHolder state) {
    }

    @Override
    public void onLoadComplete(String uri, View view, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(bitmap);
        // LiveData.setValue must run on the main thread, so completion must be reported there.
        this.viewModel.firstBadgeIcon.setValue(drawable);
    }
}
