/*
 * Wraps a Fresco SimpleDraweeView and loads a remote image into it at a reduced square size.
 * initView builds the drawee child with rounded corners and a placeholder from XML attributes.
 * setImageSource rewrites the URL and picks a decode size from screen width, memory and sizeMode.
 * It then installs a new controller whose listener gets a reporter, the caller's callback and the
 * image info. The visibleToUser flag gates loading and, together with the view's visibility,
 * decides whether the current drawable is shown; decode sizes are cached in static fields shared
 * by every instance.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import app.analytics2.TaskReporter;
import app.listener2.Callback;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;
import app.main.MainApplication;
import errors.ErrorReporter;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.ui6.ValueListener;
import app.bootstrap.UrlUtils;

import java.util.Random;

public class FrescoImageView extends RelativeLayout implements ValueListener {

    /**
     * Plain holder for an image URL, source type and timestamp; the copy constructor lets
     * setImageSource change the URL without touching the caller's object.
     */
    public static class ImageInfo2 {
        public String url;
        public int sourceType;
        public long timestamp;

        public ImageInfo2() {

        }

        public ImageInfo2(ImageInfo2 info) {

            this.url = info.url;
            this.sourceType = info.sourceType;
            this.timestamp = info.timestamp;
        }
    }


    public SimpleDraweeView imageView;

    public ImageInfo2 source = null;

    public int sizeMode = 0;
    public boolean autoPlay = false;
    public boolean visibleToUser = true;

    public static boolean highMemory;

    static {
        // highMemory is true only above 300 MiB of total memory (314,572,800 bytes) on SDK 23 or
        // later; it enables larger decode sizes and EXIF auto-rotation.
        String osVersion = app.net6.ErrorReporter.osVersion;
        com.hl.live.utils.CommonsSDK.loadMemoryInfo();
        long totalMemory = com.hl.live.utils.CommonsSDK.totalMemory;
        highMemory  = totalMemory > 300 * 1024 * 1024L && android.os.Build.VERSION.SDK_INT > 22;
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        StringDecoder.log("", "");
        initView(context, attrs);
    }


    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StringDecoder.log("", "");
        initView(context, attrs);
    }


    public void setType(int type) {

    }

    // Reports roughly one in a hundred loads when the view is in size mode 1
    public static void reportImageLoad(FrescoImageView st, long start, String url, boolean degradeGTMode, Exception e) {
        // A new Random is made for each call; the report carries the load start time and the
        // current time.
        if(st.sizeMode == 1 && 50 == (new Random()).nextInt(100)) {
            long now = System.currentTimeMillis();
            ((NotifyBridge) AppRuntime.tracker).reportException(url, degradeGTMode, start, now, 0, 0, 0, 0, e,
                    0, 0, "", "", 0, 0, 0, 0, 2);
        }
    }


    public static int imageSize = 0;
    public static int imageSizeNew = 0;

    /**
     * Computed once per process and kept in the static imageSize, so later screen changes are not
     * seen. Example: a highMemory device on SDK 28 with a 720-pixel screen gets 540, capped to
     * half the screen, 360; without highMemory it gets 180, or 135 when the tracker reports an old
     * version.
     */
    private int getSize() {
        if(0 != imageSize) {
            return imageSize;
        }

        imageSize = DisplayUtils.getScreenWidth() / 2;
        if (android.os.Build.VERSION.SDK_INT > 21 && highMemory) {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                if (DisplayUtils.getScreenWidth() <= 1080) {
                    imageSize = 270;
                } else {
                    imageSize = 540;
                }
            } else {
                imageSize = 540;
            }
        } else {
            if (((NotifyBridge) AppRuntime.tracker).isOldVersion()) {
                imageSize = 135;
            } else {
                imageSize = 180;
            }
        }

        if (imageSize > DisplayUtils.getScreenWidth() / 2) {
            imageSize = DisplayUtils.getScreenWidth() / 2;
        }

        return imageSize;
    }

    /**
     * Used for sizeMode 2: 270 on SDK 23 or later with highMemory, otherwise 180 or 135, then
     * capped to a third of the screen, e.g. 270 becomes 240 on a 720-pixel screen; cached in
     * imageSizeNew like getSize.
     */
    private int getSizeForNew() {
        if(0 != imageSizeNew) {
            return imageSizeNew;
        }

        if (android.os.Build.VERSION.SDK_INT >= 23 && highMemory) {
            imageSizeNew = 270;
        } else {
            if (((NotifyBridge) AppRuntime.tracker).isOldVersion()) {
                imageSizeNew = 135;
            } else {
                imageSizeNew = 180;
            }
        }

        if (imageSizeNew > DisplayUtils.getScreenWidth() / 3) {
            imageSizeNew = DisplayUtils.getScreenWidth() / 3;
        }

        return imageSizeNew;
    }

    public int getDefaultImgId() {
        return R.drawable.aawwii;
    }

    @Override
    public void onChange(int visibility) {
        visibleToUser = visibility == 0;
        updateDrawableVisibility(visibility);
    }

    public final void updateDrawableVisibility(int visibility) {
        // Acts only while attached to a window and once the drawee has a drawable; the drawable is
        // shown only when both the passed visibility and visibleToUser allow it, and setVisible's
        // second argument asks it to restart animations.
        if (getHandler() != null) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable == null) {
                    return;
                }
                if ((visibility == 0) && (visibleToUser)) {
                    drawable.setVisible(true, true);
                } else {
                    drawable.setVisible(false, true);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateDrawableVisibility(visibility);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // SimpleDraweeView construction can throw when Fresco is not ready; the failure is
        // reported with code 2016, the trim flag, Fresco's initialised state and the message, and
        // imageView stays null so the later null checks skip all drawee work.
        try{
            this.imageView = new SimpleDraweeView(getContext());
        }catch (Exception e){
            //capture fresco initialize exception
            e.printStackTrace();
            ErrorReporter.report(2016, 1, StringDecoder.decode("", "") + MainApplication.trimEnabled
                    + StringDecoder.decode("", "") + com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized() + StringDecoder.decode("", "") + e.getMessage());
        }
        if (this.imageView != null) {
            addView(this.imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (this.imageView != null) {
            float cornerRadius = 0.0F;
            boolean showOverlay = false;
            // Attribute index 0 is the corner radius in pixels and index 1 turns on overlay
            // rounding, which paints the corners in a colour instead of clipping the image;
            // without attributes the corners stay square.
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.roundRectImageView);
                cornerRadius = typedArray.getDimensionPixelSize(0, 0);
                showOverlay = typedArray.getBoolean(1, false);
                typedArray.recycle();
            }
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
            if (showOverlay) {
                roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
                roundingParams.setOverlayColor(ResourceHelper.getInstance().getColor(R.color.cczz));
            }
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(ResourceHelper.getInstance().getDrawable(getDefaultImgId()))
                    .setRoundingParams(roundingParams)
                    .build();
            this.imageView.setHierarchy(hierarchy);
        }
    }

    public void setAutoPlayAnimations(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setIsVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    public void setRetryAfterFailed(boolean retry) {

    }

    public void setImageSource(ImageInfo2 info, Callback callback) {

        // While not visible to the user the call is dropped entirely, so source keeps the previous
        // image info.
        if (!visibleToUser) {
            return;
        }

        this.source = info;
        // A rewritten URL that is non-empty and differs from the original, ignoring case, goes
        // into a copy of info, so the caller's object keeps its URL; an empty rewrite keeps the
        // original URL.
        String photoUrl = UrlUtils.rewriteUrl(info.url);
        if ((!TextUtils.isEmpty(photoUrl)) && (!photoUrl.equalsIgnoreCase(this.source.url))) {
            this.source = new ImageInfo2(info);
            this.source.url = photoUrl;
        }

        // The source is recorded even when the drawee failed to build, so getCapture still sees
        // it.
        if (this.imageView == null) {
            return;
        }

        ImageInfo2 imageInfo2 = this.source;


        if(!TextUtils.isEmpty(imageInfo2.url)) {

            int size = 0;
            if (sizeMode == 2) {//new
                size = getSizeForNew();
            } else {
                size = getSize();
            }
            // The decode target is square, e.g. 540 by 540 on a high-memory device.
            ResizeOptions resizeOptions = new ResizeOptions(size, size);
            final ImageRequest imageRequest;

            if(highMemory) {
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageInfo2.url))
                        .setAutoRotateEnabled(true)
                        .setResizeOptions(resizeOptions)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .build();
            } else {
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageInfo2.url))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(resizeOptions)
                        .build();
            }
            String triggerTimeStr = imageInfo2.url == null ? "" : imageInfo2.url;
            TaskReporter reporter = new TaskReporter(triggerTimeStr, 1);
            // Passing the old controller lets Fresco reuse it for the new request; the listener
            // gets this view, a reporter keyed by the URL, the caller's callback and the image
            // info.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(this.autoPlay)
                    .setOldController(this.imageView.getController())
                    .setControllerListener(new ImageLoadListener(this, reporter, callback, imageInfo2))
                    .build();
            this.imageView.setController(draweeController);
            this.imageView.setTag(imageInfo2.url);


        } else {
            // An empty URL shows the default drawable instead of loading; the tag still records
            // the URL, as in the loading branch.
            this.imageView.setImageResource(getDefaultImgId());
            this.imageView.setTag(imageInfo2.url);
        }
    }

    public void setSource(int sourceType) {
        // Mode 2 selects the smaller getSizeForNew sizing; mode 1 enables the sampled load
        // reports.
        this.sizeMode = sourceType;
    }
    public Bitmap getCapture() {
        try {
            // A bitmap is returned only when the current URL is already in Fresco's bitmap memory
            // cache, fetched at the size used to load it; any exception or error, including a null
            // source before any load, yields null.
            if(Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(this.source.url))) {

                int size = 0;
                if (sizeMode == 2) {
                    size = getSizeForNew();
                } else {
                    size = getSize();
                }
                return ImageUtils.getBitmap(source.url, size, size);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

}
