/*
 * Fragment page that shows one photo in a zoomable PhotoView. The layout is inflated once and
 * reused. After creation the URL is read from the arguments and loaded through CommonsSDK with a
 * PhotoLoadCallback bound to this fragment. Tapping the photo zeroes the background alpha of the
 * live ImageBrowserActivity and scales its gesture view to 1, and leaving the page resets the
 * zoom.
 */
package image.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;

import util.strings.StringDecoder;

import listeners.PhotoLoadCallback;

public class PhotoViewerFragment extends BaseFra implements View.OnClickListener {

    public String imageUrl;

    public PhotoView photoView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is kept across view re-creation, so inflation happens only the first time.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.aaffdd, container, false);
            // The empty listener makes the page clickable, so taps on its background are consumed
            // there.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) contentView.findViewById(R.id.ccttww);
        photoView.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string; with no arguments at all, imageUrl stays null
            // and is still passed to loadImage.
            imageUrl = bundle.getString(StringDecoder.decode("", ""), "");
        }
        CommonsSDK.loadImage(imageUrl, new PhotoLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view == photoView) {
            // Both the holder and what it returns are checked, so the tap does nothing when no
            // activity is available.
            if(null != ImageBrowserActivity.instanceRef && null != ImageBrowserActivity.instanceRef.get()) {
                ImageBrowserActivity activity = ImageBrowserActivity.instanceRef.get();
                activity.backgroundView.setAlpha(0.0F);
                if (null != activity.gestureView) {
                    activity.gestureView.scaleTo(1.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the scale goes back to 1 if the field check passes, so the next
        // visit starts unzoomed.
        if(!isVisibleToUser) {
            if(null != photoView && photoView.c_5.I1){
                photoView.setScale(1.0F);
            }
        }
    }
}
