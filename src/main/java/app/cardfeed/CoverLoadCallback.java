/*
 * Image-load listener for a bag item cover. It keeps the requested URL and the target view holder,
 * and defers both outcomes through MainHandler.post: a failure runs CoverFailTask, and a success
 * runs CoverSizeTask with the reported URI and bitmap.
 */
package app.cardfeed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.live.utils.classload.ImageUtils.ImageLoadListener;

import app.chat6.StateHolder;

import app.task5.MainHandler;

public class CoverLoadCallback implements ImageLoadListener {
    public final RecyclerView.ViewHolder holder;
    public final String url;

    public CoverLoadCallback(GoodsBagItemCard card, String url, RecyclerView.ViewHolder holder) {
        // CoverSizeTask compares this URL with the URI reported on success.
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder reason) {
        MainHandler.post(new CoverFailTask(this));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        MainHandler.post(new CoverSizeTask(this, imageUri, bitmap));
    }
}
