package app.rank;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelDialogViewModel;

/**
 * Wraps each loaded bitmap in a drawable and publishes it as the view model's second badge icon,
 * feeding whatever observes that LiveData.
 */
public class BadgeLoadListener implements ImageUtils.ImageLoadListener {
    public final AlveRelDialogViewModel ownerViewModel;

    public BadgeLoadListener(AlveRelDialogViewModel ownerViewModel) {
        this.ownerViewModel = ownerViewModel;
    }

    @Override
    public void onLoadFailed(String id, View view, StateHolder state) {
    }

    @Override
    public void onLoadComplete(String id, View view, Bitmap bitmapInfo) {
        MutableLiveData<Drawable> receiver = this.ownerViewModel.secondBadgeIcon;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapInfo);
        // setValue throws unless called on the main thread, so the image loader must deliver
        // completion there.
        receiver.setValue(bitmapDrawable);
    }
}
