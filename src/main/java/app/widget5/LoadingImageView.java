/*
 * An ImageView that tracks whether it shows a plain image, a resource or a url-loaded bitmap, and
 * frees that image when it has been hidden for a while. A url load goes through loadWithCallback,
 * which may skip a repeat of the shown url. Above API 22 it then goes through loadImageInternal,
 * which holds the LoadTask back while the view has no size and is not attached. The task draws the
 * fallback resource and asks ImageUtils for the bitmap, whose result comes back as a SuccessTask
 * or FailureTask on the main thread. Hiding posts updateTask ten seconds ahead, and showing again
 * restores the image or reloads it. Internal code draws through the superclass methods because the
 * public setters here reset state to 0.
 */
package app.widget5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.chat6.StateHolder;
import app.task5.MainHandler;
import app.ui6.ValueListener;
import com.hl.live.utils.classload.ImageUtils;
import app.strings.StringResolver;

import java.io.FileNotFoundException;

public class LoadingImageView extends BitmapSafeImageView implements ValueListener {

    public final static int DEFAULT_FLAG = 0;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
    }

    /**
     * Url of the latest load request, stored before the load runs; SuccessTask compares each
     * result with it, so a late result for an older url is dropped.
     */
    public String url = "";
    /**
     * Last resource set through setImageResource or setResourceId, or read from the layout;
     * updateForVisibility redraws it when a state-1 view becomes visible without a drawable.
     */
    public int resId;
    /**
     * Fallback resource of the latest url load; updateTask shows it in place of the bitmap while
     * hidden, and the reload on showing passes it again.
     */
    public int pendingResId = 0;
    // 0 = plain image, 1 = resource image, 2 = image loaded from a url
    public int state = 0;
    /**
     * Latest LoadTask, kept so that a load held back by loadImageInternal can be run later by
     * updateForVisibility.
     */
    public LoadTask pendingLoad;
    /**
     * True while the fallback, or nothing, stands where the url bitmap should be; it makes
     * loadWithCallback reload even the same url and lets a visible view reload. Only SuccessTask
     * sets it back to false.
     */
    public boolean fallbackShown;
    /**
     * Set when LoadTask starts a request and cleared by SuccessTask or FailureTask;
     * updateForVisibility does not start another request while it is set.
     */
    public boolean loading;
    public PicStatusListener picStatusListener = null;
    // Releases the shown image while the view stays hidden; it is restored when visible again
    public Runnable updateTask = new Runnable() {
        public void run() {
            // State 1 loses its drawable; state 2 gets the fallback, or nothing, and fallbackShown
            // so the next show reloads the url; state 0 is left alone. Drawing goes through the
            // superclass so the setters below cannot reset state, and the state read here is
            // written back at the end.
            int currentState = LoadingImageView.this.state;
            if (currentState != 1) {
                if (currentState == 2) {
                    if (pendingResId != 0) {
                        LoadingImageView.super.setImageResource(LoadingImageView.this.pendingResId);
                    } else {
                        LoadingImageView.super.setImageDrawable((Drawable) null);
                    }

                    LoadingImageView.this.fallbackShown = true;
                }
            } else {
                LoadingImageView.super.setImageDrawable((Drawable) null);
            }

            LoadingImageView.setFlagFrom(LoadingImageView.this, currentState);
        }
    };

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads a resource attribute whose namespace and name come from StringResolver; the
            // layout editor uses a built-in Android drawable instead. A non-zero id puts the view
            // in state 1 so visibility handling can release and restore it.
            this.resId = attrs.getAttributeResourceValue(StringResolver.resolve("", ""), StringResolver.resolve("", ""), 0);
            if (this.isInEditMode()) {
                this.resId = android.R.drawable.btn_default;
            }

            if (this.resId != 0) {
                this.setFlag(1);
            }
        }

    }

    private int getLatency() {
        // Seconds a hidden view keeps its image; updateForVisibility multiplies this by 1000, so
        // the release is posted 10000 ms after hiding.
        return 10;
    }

    public static void setFlagFrom(LoadingImageView imageView, int state) {
        imageView.setFlag(state);
    }

    private void setFlag(int state) {
        this.state = state;
    }

    @Override
    public void onChange(int visibility) {
        updateForVisibility(visibility);
    }

    public int getmSrcResId() {
        return resId;
    }

    public void setResourceId(int resourceId) {
        // Unlike setImageResource, any id is passed on, including 0, and state becomes 1 either
        // way.
        this.resId = resourceId;
        super.setImageResource(resourceId);
        setFlag(1);
    }

    public void loadWithLatency(String url, int fallbackResID) {
        loadWithCallback(url, fallbackResID, null);
    }

    public void loadWithWidthRatio(String url, final int fallbackResID, final int targetWidth) {
        // With a positive targetWidth, a listener rescales the layout height to keep the bitmap's
        // aspect ratio: a 600x400 bitmap at width 300 gives a ratio of 0.5 and a height of 200.
        // Otherwise no listener is passed, which also lets the same-url skip apply.
        ImageUtils.ImageLoadListener listener = targetWidth > 0 ? new ImageUtils.ImageLoadListener() {

            @Override
            public void onFailure(String url, View view, StateHolder errStatus) {

            }

            @Override
            public void onSuccess(String url, View view, Bitmap bitmap) {
                if (bitmap != null && view != null) {
                    int bw = bitmap.getWidth();
                    int bh = bitmap.getHeight();
                    float ratio = ((float) targetWidth) / ((float) bw);
                    int targetHeight = (int) (ratio * (float) bh);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params.height != targetHeight) {
                        params.height = targetHeight;
                    }
                }
            }

        } : null;
        loadWithCallback(url, fallbackResID, listener);
    }

    // The forms under which callers ask for the same load: url, fallback resource, listener (or target width)
    public void loadImage(String url, int fallbackResID) {
        loadWithCallback(url, fallbackResID, null);
    }

    public void loadImage(String url, int fallbackResID, ImageUtils.ImageLoadListener listener) {
        loadWithCallback(url, fallbackResID, listener);
    }

    public void loadImage(String url, int fallbackResID, int targetWidth) {
        loadWithWidthRatio(url, fallbackResID, targetWidth);
    }

    public void display(String url, int fallbackResID) {
        loadWithCallback(url, fallbackResID, null);
    }

    public void displayImage(String url, int fallbackResID, ImageUtils.ImageLoadListener listener) {
        loadWithCallback(url, fallbackResID, listener);
    }

    public void displayImage(String url, int fallbackResID, int targetWidth) {
        loadWithWidthRatio(url, fallbackResID, targetWidth);
    }

    /**
     * A call is skipped only when state is 2, the url is non-empty and equal to the current one,
     * no listener is given and the bitmap rather than the fallback is shown. For example, calling
     * loadImage(u, r) a second time after u's bitmap has arrived does nothing.
     */
    public void loadWithCallback(String url, int fallbackResID, ImageUtils.ImageLoadListener listener) {
        // Skip reloading the url that is already shown
        if (this.state != 2 || TextUtils.isEmpty(url) || !TextUtils.equals(url, this.url) || listener != null || this.fallbackShown) {
            // On API 22 and below the task runs at once, with no size or attachment check.
            if (Build.VERSION.SDK_INT <= 22) {
                // State and url are stored before the task runs, so LoadTask sees its own url and
                // draws the fallback only when the view has no drawable.
                this.state = 2;
                this.url = url;
                this.pendingLoad = new LoadTask(url, fallbackResID, listener);
                this.pendingLoad.run();
            } else {
                this.loadImageInternal(url, fallbackResID, listener);
            }

        }
    }

    public final void loadImageInternal(String url, int resId, ImageUtils.ImageLoadListener listener) {
        this.setFlag(2);
        this.url = url;
        this.pendingLoad = new LoadTask(url, resId, listener);
        int width = ImageUtils.getViewWidth(this);
        int height = ImageUtils.getViewHeight(this);
        // The request is held back only when the size is unknown and the view is not attached; an
        // attached view whose size is not yet positive still loads at once.
        boolean sizeKnown = width > 0 && height > 0;
        if (!sizeKnown && !this.isAttachedToWindow()) {
            // Deferred until the view becomes visible
            this.pendingLoad.waitingForLayout = true;
        } else {
            this.pendingLoad.waitingForLayout = false;
            this.pendingLoad.run();
        }

    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any release posted while hidden, so a view hidden and then detached does not
        // lose its image later.
        MainHandler.removeCallbacks2(updateTask);
    }

    /**
     * Height-to-width factor used by onMeasure; 0 turns it off.
     */
    public float ratio = 0;

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec modes are not read: the height is ratio times the width size, so ratio 0.75 and
        // width 400 give 300; a zero width keeps the height size.
        if (ratio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, width > 0 ? (int) (ratio * width) : height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Views in state 0, whose image came through the public setters, are never released or
        // restored.
        if (this.state != 0) {
            updateForVisibility(visibility);
        }

    }

    private void updateForVisibility(int visibility) {
        // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE.
        if (visibility == 0) {
            if (this.state != 0) {
                MainHandler.removeCallbacks2(updateTask);
                int currentState = this.state;
                if (currentState == 2) {
                    LoadTask load = this.pendingLoad;
                    // Runs a load held back by loadImageInternal. A url load sets loading, so the
                    // check below does not start a second request; an empty url is skipped by the
                    // same check.
                    if (load != null && load.waitingForLayout) {
                        load.waitingForLayout = false;
                        load.run();
                    }

                    Drawable currentDrawable = this.getDrawable();
                    // Reloads when the image was released or only the fallback is up, for example
                    // after updateTask ran while hidden, passing pendingResId as the fallback
                    // again.
                    if ((currentDrawable == null || this.fallbackShown) && !TextUtils.isEmpty(this.url) && !this.loading) {
                        this.loadImageInternal(this.url, this.pendingResId, (ImageUtils.ImageLoadListener) null);
                    }
                } else if (currentState == 1) {
                    Drawable currentDrawable = this.getDrawable();
                    if (currentDrawable == null) {
                        LoadingImageView.super.setImageResource(this.resId);
                        this.setFlag(1);
                    }
                }
            }
        } else if ((visibility == 4 || visibility == 8) && this.state != 0) {
            Drawable currentDrawable = this.getDrawable();
            // Only a view that holds a drawable schedules a release; removing the task first keeps
            // one pending updateTask, due 10000 ms later.
            if (currentDrawable != null) {
                MainHandler.removeCallbacks2(updateTask);
                MainHandler.postDelayed2(updateTask, (getLatency()) * 1000);
            }
        }

    }

    /**
     * The public setters mark the image as plain (state 0), so visibility changes leave it alone.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.setFlag(DEFAULT_FLAG);
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.setFlag(DEFAULT_FLAG);
    }

    @SuppressLint({"ResourceType"})
    public void setImageResource(int resId) {
        // Positive ids are remembered and give state 1; 0 or a negative id clears the image
        // through setImageDrawable, which ends in state 0.
        if (resId > 0) {
            this.resId = resId;
            super.setImageResource(resId);
            this.setFlag(1);
        } else {
            this.setImageDrawable((Drawable) null);
        }

    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.setFlag(DEFAULT_FLAG);
    }

    public void setPicStatus(PicStatusListener picStatusListener) {
        this.picStatusListener = picStatusListener;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Hears only failures whose error value is a FileNotFoundException.
     */
    public interface PicStatusListener {
        void onLoadFailed();
    }

    public class FailureTask implements Runnable {

        public String url;
        public View view;
        public StateHolder error;
        public ImageUtils.ImageLoadListener listener;

        public FailureTask(final String url, View view, StateHolder error, ImageUtils.ImageLoadListener listener) {
            this.listener = listener;
            this.url = url;
            this.view = view;
            this.error = error;
        }

        public void run() {
            // Clearing loading lets the next show reload; the image is left as it is.
            loading = false;
            if (picStatusListener != null && error != null && error.value instanceof FileNotFoundException) {
                picStatusListener.onLoadFailed();
            }
            if (listener != null) {
                listener.onFailure(url, view, error);
            }
        }
    }

    public class SuccessTask implements Runnable {

        public String requestUri;
        public String loadedUrl;
        public View view;
        public Bitmap bitmap;
        public ImageUtils.ImageLoadListener listener;

        public SuccessTask(final String requestUri, final String loadedUrl, View view, Bitmap bitmap, ImageUtils.ImageLoadListener listener) {
            this.listener = listener;
            this.requestUri = requestUri;
            this.loadedUrl = loadedUrl;
            this.view = view;
            this.bitmap = bitmap;
        }

        public void run() {
            loading = false;
            // The caller's listener runs before the bitmap is applied, and also when the bitmap is
            // then dropped, so a width-ratio listener resizes first.
            if (listener != null) {
                listener.onSuccess(loadedUrl, view, bitmap);
            }
            // Only show the bitmap if it still belongs to the current url
            String current = (!TextUtils.isEmpty(url)) ? ImageUtils.getCacheKey(url).toString() : "";
            boolean s = TextUtils.equals(url, loadedUrl);
            s = s || TextUtils.equals(current, loadedUrl);

            s = s || TextUtils.equals(url, requestUri);
            if (s && state == 2) {
                // Drawn through the superclass so state stays 2; clearing fallbackShown lets
                // loadWithCallback skip repeats of this url.
                LoadingImageView.super.setImageBitmap(bitmap);
                fallbackShown = false;
            }

        }
    }

    public class LoadTask implements Runnable {

        public boolean waitingForLayout = false;
        public String url = "";
        public int resId;
        public ImageUtils.ImageLoadListener listener;

        public LoadTask(String url, int resId, ImageUtils.ImageLoadListener listener) {
            this.url = url;
            this.resId = resId;
            this.listener = listener;
        }

        public void run() {
            // A negative fallback counts as none.
            if (resId < 0) {
                resId = 0;
            }

            if (TextUtils.isEmpty(url)) {
                // With an empty url only the fallback is shown and the view goes to state 1; no
                // request is made and loading is not touched.
                if (resId != 0) {
                    LoadingImageView.super.setImageResource(resId);
                    LoadingImageView.setFlagFrom(LoadingImageView.this, 1);
                    LoadingImageView.this.pendingResId = resId;
                    LoadingImageView.this.fallbackShown = true;
                }

            } else {
                Drawable currentDrawable = LoadingImageView.this.getDrawable();
                // When called from loadWithCallback or loadImageInternal, the view's url already
                // equals this one, so the fallback is drawn only if the view has no drawable.
                if (!TextUtils.equals(url, LoadingImageView.this.url) || currentDrawable == null) {
                    if (resId != 0) {
                        LoadingImageView.super.setImageResource(resId);
                        LoadingImageView.setFlagFrom(LoadingImageView.this, 2);
                        LoadingImageView.this.fallbackShown = true;
                    }
                }
                LoadingImageView.this.url = url;
                if (resId != 0) {
                    LoadingImageView.this.pendingResId = resId;
                }

                LoadingImageView.this.loading = true;
                final String requestUri = url;
                // Results are delivered on the main thread
                ImageUtils.loadImage(url, ImageUtils.getViewWidth(LoadingImageView.this), ImageUtils.getViewHeight(LoadingImageView.this), new ImageUtils.ImageLoadListener() {
                    public void onSuccess(final String url, final View view, final Bitmap bitmap) {
                        SuccessTask success = new SuccessTask(requestUri, url, LoadingImageView.this, bitmap, listener);
                        Handler mainHandler = MainHandler.getHandler();
                        // A callback already on the main looper runs the task inline; any other
                        // thread posts it to the MainHandler handler.
                        if (mainHandler.getLooper() == Looper.myLooper()) {
                            success.run();
                        } else {
                            mainHandler.post(success);
                        }
                    }

                    public void onFailure(final String url, final View view, final StateHolder error) {
                        FailureTask failure = new FailureTask(url, LoadingImageView.this, error, listener);
                        Handler mainHandler = MainHandler.getHandler();
                        if (mainHandler.getLooper() == Looper.myLooper()) {
                            failure.run();
                        } else {
                            mainHandler.post(failure);
                        }
                    }
                });
            }

        }
    }
}
