/*
 * Shows images through Fresco's drawee pipeline. Most string loads pass through
 * loadImageFromString into loadImageUri, which rewrites the url with UrlUtils, sets the
 * placeholder and failure images, applies rounding, and builds a controller whose listener
 * forwards each callback to the caller's listener. Constructors inflate the hierarchy from the XML
 * attributes first, then read this view's own styled attributes into the rounding fields that
 * applyRounding uses. The uri field remembers the last accepted address so shouldReload can skip
 * repeated loads. Animation playback depends on two signals, the view's own visibility and
 * visibleToUser, which applyVisibility combines.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import log.Logger2;
import app.report4.AppUtils;
import app.ui6.ValueListener;
import app.bootstrap.UrlUtils;
import com.app.live.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class SafeImageView extends DraweeView<GenericDraweeHierarchy> implements ValueListener {
	public static final String TAG = Logger2.decode("", "");
	/**
	 * Last address accepted by shouldReload; it is cleared when a string load falls back to a
	 * local resource, so a later load of that url is not skipped.
	 */
	public Uri uri;

	/** 是否圆形显示*/
	public boolean roundAsCircle;
	public DraweeController controller;
	/** 1为自制圆角*/
	public int roundingMode = 0;
	/** 圆角半径*/
	public int cornerRadius = 0;
	/**
	 * Visibility reported from outside through onChange or setIsVisibleToUser; it is checked
	 * together with the view's own visibility, and again after each final image is set.
	 */
	public boolean visibleToUser = true;

	public SafeImageView(Context context) {
		super(context);
		inflateHierarchy(context, null);
		readAttributes(context, null, 0);
	}

	/**
	 * Builds a uri from the scheme given by Logger2 with the resource id as the path, then plays
	 * it with animation autoplay on. Id 0 means there is nothing to show, so the method returns
	 * early.
	 */
	private void setWebPResourceId(int id){
		if(id == 0)
			return;
		Uri uri = new Uri.Builder().scheme(Logger2.decode("", "")).path(String.valueOf(id)).build();
		PipelineDraweeControllerBuilder DraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
		setController(DraweeControllerBuilder.setUri(uri).setAutoPlayAnimations(true).build());
	}

	@Override
	public void onChange(int visibility) {
		visibleToUser = visibility==View.VISIBLE;//屏幕可见变化影响图片动画播放
		applyVisibility(visibility);
	}

	public void loadResourceId(int resourceId) {
		loadImageFromString("", resourceId, null, false);
	}

	/**
	 * Only negative ids are rejected here, so id 0 still builds a uri with the path "0", unlike
	 * loadImageFromString.
	 */
	public void loadResourceWithListener(int resourceId, ControllerListener listener){
		if(resourceId < 0){
			return;
		}
		Uri uri = new Uri.Builder().scheme(Logger2.decode("", "")).path(String.valueOf(resourceId)).build();
		setController(Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(uri).setAutoPlayAnimations(true).build());
	}

	public void loadImage(String host, int resourceId){
		loadImageFromString(host, resourceId, null, false);
	}

	// The forms under which callers ask for the same load: url, fallback resource, listener, skip a reload of the shown url
	public void loadImage(String host, int resourceId, ControllerListener listener) {
		loadImageFromString(host, resourceId, listener, false);
	}

	public void loadImage(String host, int resourceId, ControllerListener listener, boolean avoidReload) {
		loadImageFromString(host, resourceId, listener, avoidReload);
	}

	public void displayImage(String host, int resourceId) {
		loadImageFromString(host, resourceId, null, false);
	}

	public void loadUrl(String host, int resourceId, ControllerListener listener) {
		loadImageFromString(host, resourceId, listener, false);
	}

	// The PK panel's crown and level badges: the badge image's url, fallback resource
	public void setLevel(String host, int resourceId) {
		loadImageFromString(host, resourceId, null, false);
	}

	public SimpleDraweeControllerBuilder getControllerBuilder() {
		return null;
	}

	@Override
	public void doAttach() {
		super.doAttach();
	}

	@Override
	public void doDetach() {
		super.doDetach();
	}

	/**
	 * Negative ids become 0. An empty host shows the resource (if it is non-zero), clears uri and
	 * ignores the listener. For example, ("", 5, l, false) shows resource 5 and l never hears of
	 * it. Otherwise the host is parsed, and when avoidReload is set, shouldReload can stop the
	 * load.
	 */
	public void loadImageFromString(String host, int resourceId, ControllerListener listener, boolean avoidReload) {
		if(resourceId < 0){
			resourceId = 0;
		}
		if (TextUtils.isEmpty(host)) {
			if (resourceId != 0) {
				setWebPResourceId(resourceId);
			}
			uri = null;
            return;
        }
		Uri reloadUri = Uri.parse(host);
        if (avoidReload) {
            if (!shouldReload(reloadUri)) {
                return;
            }
        }
        loadImageUri(reloadUri, resourceId, listener);
	}

	/**
	 * Builds the same kind of resource uri as setWebPResourceId but does not load it.
	 */
	public Uri resourceUri(int resourceId) {
		return new Uri.Builder().scheme(Logger2.decode("", "")).path(String.valueOf(resourceId)).build();
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		applyVisibility(visibility);
	}

	/**
	 * A null handler means the view is not attached to a window, so nothing changes. Passing
	 * restart=true makes an animated drawable start again from the beginning each time it is
	 * shown.
	 */
	public final void applyVisibility(int visibility) {
		if(getHandler() == null) {
			return;
		}
		Drawable drawable = getDrawable();
		if(drawable == null)
			return;
		if(visibility == View.VISIBLE && visibleToUser){
			drawable.setVisible(true, true);
		}else{
			drawable.setVisible(false, true);
		}
	}

	/**
	 * Loops only over the attributes actually present, using getIndex. The TypedArray must be
	 * recycled once reading ends.
	 */
	public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.SafeImageView, defStyle, 0);
		int indexCount = typedArray.getIndexCount();
		int index;
		for(int i=0; i < indexCount; i++){
			index = typedArray.getIndex(i);
			if(index == 4){
				typedArray.getResourceId(index, 0);
			}else if(index == 0){
				roundAsCircle = typedArray.getBoolean(index, false);
			} else if(index == 2){
				typedArray.getInt(index, 0);
			}else if(index == 3){
				roundingMode = typedArray.getInt(index, 0);
			}else if(index == 1){
				cornerRadius = typedArray.getDimensionPixelSize(index, 0);
			}
		}
		typedArray.recycle();
	}
	
	/**
	 * The rewritten url replaces the original only when both are non-empty and differ. If parsing
	 * the rewritten url fails, the original is kept. A resourceId of 0 leaves the existing
	 * placeholder and failure images in place.
	 */
	public final void loadImageUri(Uri u, int resourceId, final ControllerListener listener){
		String previous = u.toString();
		String newUrl = UrlUtils.rewriteUrl(previous);	
		if(!TextUtils.isEmpty(previous) && !TextUtils.isEmpty(newUrl) && !TextUtils.equals(previous, newUrl)){
			try{// 地址被改写时使用改写后的地址
				u = Uri.parse(newUrl);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resourceId != 0) {
			getHierarchy().setFailureImage(resourceId);
			getHierarchy().setPlaceholderImage(resourceId);
		}
		// Only roundingMode 1 triggers rounding on this path, even when roundAsCircle is set.
		if(roundingMode==1)
			applyRounding();
		try {
			// The wrapper listener is always installed, even when listener is null, so
			// onFinalImageSet can hide the new drawable. Its imageInfo arguments are cast to
			// ImageInfo before they are forwarded.
			controller = Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListener() {
				
				@Override
				public void onSubmit(String id, Object callerContext) {
					if(listener != null){
						listener.onSubmit(id, callerContext);
					}
				}
				
				@Override
				public void onRelease(String id) {
					if(listener != null){
						listener.onRelease(id);
					}
				}
				
				@Override
				public void onIntermediateImageSet(String id, Object imageInfo) {
					if(listener != null){
						listener.onIntermediateImageSet(id, (ImageInfo)imageInfo);
					}
				}
				
				@Override
				public void onIntermediateImageFailed(String id, Throwable throwable) {
					if(listener != null){
						listener.onIntermediateImageFailed(id, throwable);
					}
				}
				
				@Override
				public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
					if(listener != null){
						listener.onFinalImageSet(id, (ImageInfo)imageInfo, animatable);
					}
					// Autoplay starts the animation as soon as the image is set, so the drawable
					// is hidden again while visibleToUser is false.
					if(!visibleToUser)
						applyVisibility(View.INVISIBLE);
				}
				
				@Override
				public void onFailure(String id, Throwable throwable) {
					if(listener != null){
						listener.onFailure(id, throwable);
					}
				}
			}).setUri(u).setAutoPlayAnimations(true).build();
			setController(controller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void inflateHierarchy(Context context, AttributeSet attributeSet) {
		GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attributeSet);
		// Images appear at once, with no fade.
		builder.setFadeDuration(0);//不需要慢慢加载图片显示效果
		// The desired aspect ratio comes from the inflated XML attributes.
		setAspectRatio(builder.getDesiredAspectRatio());
		builder.setPlaceholderImage(getDrawable());
		setHierarchy(builder.build());
	}
	
	/**
	 * A null uri never loads. The same uri is skipped only while a drawable is shown, so after the
	 * drawable is gone the same uri loads again. Otherwise the uri is recorded before the load
	 * starts. Example: two calls with the same uri after the first image is drawn return true and
	 * then false.
	 */
	public final boolean shouldReload(Uri uri) {
		if (uri == null)
			return false;
		if (this.uri != null && this.uri.equals(uri)
				&& getDrawable() != null) {
			return false;
		}
		this.uri = uri;
		return true;
	}
	
	public void loadUri(Uri uri, ControllerListener listener) {
		if (!shouldReload(uri))
			return;
		loadImageUri(uri, 0, listener);
	}

	/**
	 * cornerRadius is in pixels from the attributes. The params are applied only for roundingMode
	 * 1 or circle display; otherwise any rounding already set stays as it is.
	 */
	public final void applyRounding() {
		RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
		roundingParams.setRoundAsCircle(roundAsCircle);
		if (roundingMode == 1 || roundAsCircle) {
			getHierarchy().setRoundingParams(roundingParams);
		}
	}

	/**
	 * Replaces rounding with per-corner radii, whatever roundingMode or roundAsCircle hold.
	 */
	public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
		RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeft, topRight, bottomLeft, bottomRight);
		getHierarchy().setRoundingParams(roundingParams);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// An OutOfMemoryError while drawing is caught: the view and its ancestors at depths 0 to
		// 4, described by BitmapSafeImageView, are logged under TAG. The frame is then skipped
		// instead of the app crashing.
		try {
			super.onDraw(canvas);
		} catch (OutOfMemoryError e) {// 该异常不崩溃
			StringBuilder buffer = new StringBuilder();
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeView(this));
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeParents(0, this));
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeParents(1, this));
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeParents(2, this));
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeParents(3, this));
			buffer.append(Logger2.decode("", "") + BitmapSafeImageView.describeParents(4, this));
			buffer.append(Logger2.decode("", ""));
			AppUtils.logErrorWithTag(TAG, buffer.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets one uniform radius, whatever roundingMode holds.
	 */
	public void setAnimationRrunding(float roundingRadius) {
		RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
		getHierarchy().setRoundingParams(roundingParams);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Rounding is applied before the bitmap is put straight into the hierarchy, so no
		// controller or uri tracking is involved.
		applyRounding();
		getHierarchy().setImage(new BitmapDrawable(bitmap), 0f, true);
	}
	
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
	}
	
	@Override
	public void setImageURI(Uri uri) {
		setImageURI(uri, null);
	}

	public void setIsVisibleToUser(boolean visibility){
		visibleToUser = visibility;
	}

	public void setScaleType(ScalingUtils.ScaleType scaleType) {
		GenericDraweeHierarchy render = getHierarchy();
		if (render != null) {
			render.setActualImageScaleType(scaleType);
		}
	}

	public void setImageURI(String uri) {
		applyRounding();
		// A null string becomes a null uri, which shouldReload rejects, so nothing loads.
		setImageURI(uri != null ? Uri.parse(uri) : null, null);
	}
	
	public void setImageURI(Uri uri, Object callerContext) {
		if (!shouldReload(uri))
			return;
		// Passing the current controller lets the builder reuse it rather than create a new one,
		// and the caller context is handed to the pipeline.
		SimpleDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setCallerContext(callerContext).setUri(uri).setOldController(getController());
		setController(controllerBuilder.build());
	}

	public SafeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Same setup as the one-argument constructor, but the layout's attributes drive the
		// hierarchy and the rounding fields.
		inflateHierarchy(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public SafeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateHierarchy(context, attrs);
		// The default style is passed to readAttributes, so themed values can fill attributes that
		// the layout leaves unset.
		readAttributes(context, attrs, defStyle);
	}
}
