package app.ui7;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.feed.handlers.FinishActivityClick;
import app.feed.handlers.ImageLoadCallback;
import app.feed.handlers.ImagePageChangeListener;
import app.feed.handlers.ScrollToTopTask;
import app.widget5.ServerImageView;
import base.BaseActivity;
import util.strings.StringDecoder;

/**
 * Shows pictures given by their urls, one a page, swiped sideways, with "page/count" above them and a
 * loading bar while a picture comes; a tap on a picture closes the page. The moments, the dynamic
 * publisher and the paid live page open it with {@link #start(Context, List, int)}.
 */
public class ImagePreviewActivity extends BaseActivity {

    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_INDEX = "index";

    public ViewPager pager;
    public LMTextView pageCounter;
    public ProgressBar loadingBar;
    public ImageAdapter imageAdapter;
    public List<String> imageUrls = new ArrayList<>();

    public static void start(Context context, List<String> urls, int index) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        imageUrls = urls;
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), urls.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageCounter = new LMTextView(this);
        pageCounter.setTextColor(Color.WHITE);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        counterParams.topMargin = margin;
        root.addView(pageCounter, counterParams);
        loadingBar = new ProgressBar(this);
        root.addView(loadingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        imageAdapter = new ImageAdapter(this);
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(index, false);
        pager.addOnPageChangeListener(new ImagePageChangeListener(this));
        pageCounter.setAppText((index + 1) + StringDecoder.decode("", "") + imageUrls.size());
        String first = imageUrls.get(index);
        if (TextUtils.isEmpty(first)) {
            imageAdapter.views.get(index).setImageResource(R.drawable.aawwnn);
            loadingBar.setVisibility(View.GONE);
        } else {
            imageAdapter.views.get(index).loadImage(first, 0, new ImageLoadCallback(this));
        }
        pager.post(new ScrollToTopTask(this));
    }

    /** One picture view a page, made up front so the page listener can load into any of them. */
    public static class ImageAdapter extends PagerAdapter {
        public final List<PreviewImageView> views = new ArrayList<>();

        public ImageAdapter(ImagePreviewActivity activity) {
            for (int i = 0; i < activity.imageUrls.size(); i++) {
                PreviewImageView view = new PreviewImageView(activity);
                view.setOnClickListener(new FinishActivityClick(activity));
                views.add(view);
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** A picture of the preview: loads a url and tells the listener whether it came. */
    public static class PreviewImageView extends ServerImageView {

        public PreviewImageView(Context context) {
            super(context, null);
        }

        public void loadImage(final String url, int placeholderResId, final ImageUtils.ImageLoadListener listener) {
            ControllerListener<ImageInfo> controllerListener = null;
            if (listener != null) {
                controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        Drawable drawable = getDrawable();
                        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                        listener.onSuccess(url, PreviewImageView.this, bitmap);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        listener.onFailure(url, PreviewImageView.this, null);
                    }
                };
            }
            loadImageWithOptions(url, placeholderResId, controllerListener, false);
        }
    }
}
