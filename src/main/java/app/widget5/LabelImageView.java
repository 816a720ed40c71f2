/*
 * An image view that picks one of several drawing modes in onDraw from the flags of a
 * RoundedImageView configuration: a partial bitmap rectangle, a pressed-state alpha layer, a
 * circular clip with rings and a corner badge, per-corner rounded clipping, or a rounded square
 * clip. The configuration comes from XML in the constructor or from setImageData, followed by
 * updatePadding and updateRotation. The badge bitmap is loaded through loadLabelImage,
 * LabelLoadListener and RetryRunnable, which retry failed loads. With retryOnDetach set, the image
 * swaps to a placeholder after being hidden and reloads once the view is visible again.
 */
package app.widget5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.RoomInfo;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.NotifyBridge;
import app.format.TextHelper;
import app.util8.DisplayUtils;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

import logging.LogUtil;

import java.util.Locale;
import java.util.Objects;

public final class LabelImageView extends LoadingImageView {

	public static final int DEFAULT_INDEX;

	static {
		DEFAULT_INDEX = 0;
	}
	
	public Context appContext;
	public Handler handler;
	/**
	 * Posted on the handler when the view becomes hidden; when it runs, resetLabel swaps in the
	 * placeholder.
	 */
	public final Runnable retryRunnable;
	public final PorterDuffXfermode srcInXfermode;
	public final PorterDuffXfermode xorXfermode;
	/**
	 * Drawing configuration: its flags choose the onDraw mode, and its colors, widths and radii
	 * feed the geometry. It stays null when the view is built without attributes or in edit mode
	 * until setImageData supplies one, and while null onDraw falls back to the plain image.
	 */
	public RoundedImageView labelConfig;
	public byte retryState; // 1 after the image was reset to the placeholder; reloaded when visible again
	/**
	 * Last alpha passed to setAlpha. It is reapplied whenever a non-null bitmap or a positive
	 * resource is set, so a new image keeps the selected or dimmed look.
	 */
	public float alphaValue;
	/**
	 * When true, the rounded mode uses originalScaleType while all radii are zero and
	 * editScaleType otherwise; set by setScaleTypes.
	 */
	public boolean scaleTypeChanged;
	public RectF labelBounds;
	public ImageView.ScaleType originalScaleType;
	public ImageView.ScaleType editScaleType;
	/**
	 * Read only by the drawBitmapRect mode, where it selects how many pixels up from the bottom
	 * edge of the view are drawn.
	 */
	public int labelOffset;

	/**
	 * Badge drawn at the lower right of the circle in circle mode; null means no badge.
	 */
	public BitmapDrawable labelDrawable;

	/**
	 * Measured size cached by onMeasure. It is zero before the first measure pass, which makes the
	 * circle mode draw nothing and the rounded mode fall back to the plain image.
	 */
	public int viewWidth;
	public int viewHeight;
	/**
	 * Extra start padding that updatePadding added for the ring. While it is non-zero,
	 * updatePadding returns early, so the padding is added only once.
	 */
	public int paddingOffset;

	public LabelImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Main-looper handler, so the delayed placeholder reset runs on the UI thread.
		this.handler = new Handler(Looper.getMainLooper());
		this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		this.xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
		this.labelOffset = 0;
		this.labelDrawable = null;
		this.viewWidth = 0;
		this.viewHeight = 0;
		this.paddingOffset = 0;
		this.retryState = 0;
		this.alphaValue = 1.0F;
		this.scaleTypeChanged = false;
		LogUtil.log("", "");
		retryRunnable = new Runnable() {
			@Override
			public void run() {
				LabelImageView ge = LabelImageView.this;
				int index = DEFAULT_INDEX;
				ge.resetLabel();
			}
		};
		appContext = context;
		// The configuration is read from XML only outside edit mode. Padding and mirroring are
		// applied at once, so the first layout already reserves room for the ring.
		if (attrs != null && !isInEditMode()) {
			labelConfig = new RoundedImageView(context, attrs);
			updatePadding();
			updateRotation();
			RoundedImageView config = labelConfig;
			// A non-empty contentDescription in the configuration starts an initial badge load
			// that is allowed three retries.
			if (config != null && !TextUtils.isEmpty(config.contentDescription)) {
				loadLabelImage(labelConfig.getText(), labelConfig.contentDescription, 3);
			}
		}
		// In the layout editor a stock platform drawable is used as the image.
		if (isInEditMode()) {
			resId = android.R.drawable.btn_default;
		}
	}

	/**
	 * Loads the badge image, keyed by TextHelper.concat(text, imageUrl), with pendingResId as the
	 * default. On success the listener stores the bitmap as labelDrawable. On failure it schedules
	 * another call here with retries one lower, so a start value of 3 allows up to four attempts
	 * and 0 allows one.
	 */
	public final void loadLabelImage(String text, String imageUrl, int retries) {
	    String key = TextHelper.concat(text, imageUrl);
	    int defaultResId = pendingResId;
	    LabelLoadListener listener = new LabelLoadListener(this, retries, text, imageUrl);
	    loadWithCallback(key, defaultResId, listener);
	}

	/**
	 * Fills a circle centred on the cached view size. The width argument is the radius, and the
	 * centre uses integer division, so an odd width of 101 centres at 50.
	 */
	public final void drawCircle(Canvas canvas, int width, int color, Paint paint) {
	    paint.setAntiAlias(true);
	    paint.setFilterBitmap(true);
	    paint.setColor(color);
	    paint.setStyle(Paint.Style.FILL);
	    canvas.drawCircle(viewWidth / 2, viewHeight / 2, width, paint);
	}

	/**
	 * Returns the current drawable only if it is a BitmapDrawable, so onDraw can reach its bitmap.
	 * Any other drawable type gives null and the plain draw path.
	 */
	private BitmapDrawable getBitmapDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
    }

	public void loadImage(String url, int resId) {
        loadWithCallback(url, resId, null);
    }

	public void setLabelResource(int resId) {
		// A resId of zero or less clears the badge. Otherwise the resource must be a
		// BitmapDrawable, or the cast throws ClassCastException.
		setLabelBitmap(resId > 0 ? (BitmapDrawable) ResourceHelper.getInstance().getDrawable(resId) : null);
		invalidate();
	}

	/**
	 * Replaces the badge. With redraw false, the new badge shows only at the next draw triggered
	 * elsewhere.
	 */
	public void updateLabel(BitmapDrawable labelDrawable, boolean redraw) {
		this.labelDrawable = labelDrawable;
		if (redraw) {
			invalidate();
		}
	}
	
	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RoundedImageView config = labelConfig;
        // showOnAttach makes the view visible each time it is attached.
        if (config != null && config.showOnAttach) {
            setVisibility(0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RoundedImageView config = labelConfig;
        // Drops the running animation; onVisibilityChanged starts it again when the view is shown.
        if (config != null && config.clearAnimationOnDetach) {
            clearAnimation();
        }
		RoundedImageView config2 = labelConfig;
		if (config2 != null) {
		        Handler handler = this.handler;
		        // Detaching cancels any pending delayed reset and performs it at once. retryState
		        // becomes 1, so the image is reloaded the next time the view turns visible.
		        if (handler != null && config2.retryOnDetach) {
				handler.removeCallbacks(retryRunnable);
				resetLabel();
		        }
		}
	}
	
	/**
	 * Picks one drawing mode from the configuration flags in a fixed order: drawBitmapRect,
	 * enabled, isCircle, isRounded, isSquare, then skipDraw, and the first true flag wins. Without
	 * a configuration, a BitmapDrawable or a bitmap it draws normally, and when checkBitmap
	 * rejects the bitmap nothing is drawn.
	 */
	@Override
    public void onDraw(Canvas canvas) {
        skipBitmapCheck = true;
        RoundedImageView config = labelConfig;
        if (config == null) {
            super.onDraw(canvas);
            return;
        }
        BitmapDrawable bitmapDrawable = getBitmapDrawable();
        if (bitmapDrawable == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            super.onDraw(canvas);
        } else if (!checkBitmap(bitmap)) {
            // do nothing
        } else if (labelConfig.drawBitmapRect) {
            // Simple rect drawing path
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            RoundedImageView cfg = labelConfig;
            Rect rect = cfg.rect;
            // Source and destination are the same rectangle, so bitmap pixels land unscaled at the
            // same coordinates. Example: a height of 200 and a labelOffset of 50 give a top of
            // 150, so only bitmap rows from 150 down are drawn. An offset of at least the height
            // draws the whole bitmap.
            if (labelOffset < getHeight()) {
                rect.set(0, Math.max(0, getHeight() - labelOffset), bitmapWidth, bitmapHeight);
            } else {
                rect.set(0, 0, bitmapWidth, bitmapHeight);
            }
            canvas.drawBitmap(bitmap, rect, rect, bitmapDrawable.getPaint());
        } else if (labelConfig.enabled) {
            // draw through an alpha layer that depends on the pressed state
            RectF bounds = labelConfig.bounds;
            bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // The pressed state uses disabledAlpha and the normal state uses alpha. setPressed
            // invalidates, so the switch is redrawn.
            canvas.saveLayerAlpha(bounds, isPressed() ? labelConfig.disabledAlpha : labelConfig.alpha);
            super.onDraw(canvas);
            canvas.restore();
        } else if (labelConfig.isCircle) {
            // circular clip with optional rings and a label bitmap
            if (viewHeight <= 0 || viewWidth <= 0) return;
            // The background is removed on every circle draw, so only the rings and the clipped
            // image show.
            setBackground(null);
            Paint paint = bitmapDrawable.getPaint();
            RoundedImageView cfg = labelConfig;
            int radius = 0;
            // Ring radii. Example: a 100x80 view, borderWidth 4 and both colors set give radius =
            // 40 - 8 = 32. The border ring fills to 40 and the background ring to 36, leaving 32
            // for the image. With only one color set, that ring fills to 40 and the image gets 36.
            if (cfg.backgroundColor != 0 && cfg.borderColor != 0) {
                radius = Math.min(viewWidth, viewHeight) / 2;
                RoundedImageView cfgBg = labelConfig;
                radius -= cfgBg.borderWidth * 2;
                drawCircle(canvas, radius + labelConfig.borderWidth * 2, labelConfig.borderColor, paint);
                drawCircle(canvas, radius + labelConfig.borderWidth, labelConfig.backgroundColor, paint);
            } else if (labelConfig.backgroundColor != 0 && labelConfig.borderColor == 0) {
                radius = Math.min(viewWidth, viewHeight) / 2 - labelConfig.borderWidth;
                drawCircle(canvas, radius + labelConfig.borderWidth, labelConfig.backgroundColor, paint);
            } else if (labelConfig.backgroundColor == 0 && labelConfig.borderColor != 0) {
                radius = Math.min(viewWidth, viewHeight) / 2 - labelConfig.borderWidth;
                drawCircle(canvas, radius + labelConfig.borderWidth, labelConfig.borderColor, paint);
            } else {
                radius = Math.min(viewWidth, viewHeight) / 2;
            }
            // Offscreen layer: a filled circle is drawn first as a mask, then the image is drawn
            // with SRC_IN so only its pixels inside the circle remain.
            int layer2 = canvas.saveLayer(new RectF(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight()), null, 31);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-16777216);
            // The clip radius also subtracts the start padding, which updatePadding may have
            // widened by the ring offset. Example: a radius of 32 and a start padding of 8 give an
            // image circle of radius 24.
            canvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) (radius - getPaddingStart()), paint);
            // The paint belongs to the drawable and is reused on later draws, so its previous
            // xfermode is saved here and restored after drawing.
            Xfermode xfermode = paint.getXfermode();
            paint.setXfermode(srcInXfermode);
            super.onDraw(canvas);
            paint.setXfermode(xfermode);
            // label bitmap at the lower right of the circle
            if (labelDrawable != null) {
                // Badge square with a side of textPadding. The offset reduces to radius -
                // textPadding/2 - radius/1.414, rounded, plus 1 dp in pixels. For example, radius
                // 50 and textPadding 20 give 5 plus 1 dp. The square's lower-right x and y both
                // equal radius + viewWidth/2 - offset, so in a 100-wide view it ends at 95 minus 1
                // dp on both axes.
                int paddingPx = labelConfig.textPadding;
                float radiusF = (float) radius;
                int offset = (int) ((radiusF * 1.414f - ((float) (paddingPx / 2) * 1.414f) - radiusF) / 1.414d + 0.5d) + DisplayUtils.dpToPxWithContext(AppRuntime.application, 1.0f);
                Rect rect2 = labelConfig.rect;
                int rightBottom = (radius + viewWidth / 2) - offset;
                rect2.set(rightBottom - paddingPx, rightBottom - paddingPx, rightBottom, rightBottom);
                canvas.drawBitmap(labelDrawable.getBitmap(), null, rect2, labelDrawable.getPaint());
            }
            canvas.restoreToCount(layer2);
        } else if (labelConfig.isRounded) {
            // per-corner rounded clipping
            boolean topLeft = labelConfig.radiusTopLeft == 0.0f;
            boolean topRight = labelConfig.radiusTopRight == 0.0f;
            boolean bottomLeft = labelConfig.radiusBottomLeft == 0.0f;
            boolean bottomRight = labelConfig.radiusBottomRight == 0.0f;
            boolean allZero = topLeft && topRight && bottomLeft && bottomRight;
            if (allZero) {
                if (scaleTypeChanged && originalScaleType != null) {
                    setScaleType(originalScaleType);
                }
                super.onDraw(canvas);
            } else if (viewHeight <= 0 || viewWidth <= 0) {
                super.onDraw(canvas);
            } else {
                Paint paint2 = labelConfig.paint;
                // Any non-zero radius switches to editScaleType. The corner wedges and the bitmap
                // are then drawn into a layer with the configuration's paint.
                if (scaleTypeChanged && editScaleType != null) {
                    setScaleType(editScaleType);
                }
                int layerCount = canvas.saveLayer(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), paint2, 31);
                Xfermode xfermode2 = paint2.getXfermode();
                // draw corner clipping paths
                if (labelConfig != null) {
                    Path path = new Path();
                    path.moveTo(0.0f, labelConfig.radiusTopLeft);
                    path.lineTo(0.0f, 0.0f);
                    path.lineTo(labelConfig.radiusTopLeft, 0.0f);
                    path.arcTo(new RectF(0.0f, 0.0f, labelConfig.radiusTopLeft * 2.0f, labelConfig.radiusTopLeft * 2.0f), -90.0f, -90.0f);
                    path.close();
                    canvas.drawPath(path, paint2);
                }
                if (labelConfig != null) {
                    Path path2 = new Path();
                    path2.moveTo(0.0f, (float) getHeight() - labelConfig.radiusTopRight);
                    path2.lineTo(0.0f, (float) getHeight());
                    path2.lineTo(labelConfig.radiusTopRight, (float) getHeight());
                    path2.arcTo(new RectF(0.0f, ((float) getHeight()) - (labelConfig.radiusTopRight * 2.0f), 0.0f + (labelConfig.radiusTopRight * 2.0f), (float) getHeight()), 90.0f, 90.0f);
                    path2.close();
                    canvas.drawPath(path2, paint2);
                }
                if (labelConfig != null) {
                    Path path3 = new Path();
                    path3.moveTo((float) getWidth(), labelConfig.radiusBottomLeft);
                    path3.lineTo((float) getWidth(), 0.0f);
                    path3.lineTo(((float) getWidth()) - labelConfig.radiusBottomLeft, 0.0f);
                    path3.arcTo(new RectF(((float) getWidth()) - (labelConfig.radiusBottomLeft * 2.0f), 0.0f, (float) getWidth(), (labelConfig.radiusBottomLeft * 2.0f) + 0.0f), -90.0f, 90.0f);
                    path3.close();
                    canvas.drawPath(path3, paint2);
                }
                if (labelConfig != null) {
                    Path path4 = new Path();
                    path4.moveTo(((float) getWidth()) - labelConfig.radiusBottomRight, (float) getHeight());
                    path4.lineTo((float) getWidth(), (float) getHeight());
                    path4.lineTo((float) getWidth(), ((float) getHeight()) - labelConfig.radiusBottomRight);
                    path4.arcTo(new RectF(((float) getWidth()) - (labelConfig.radiusBottomRight * 2.0f), ((float) getHeight()) - (labelConfig.radiusBottomRight * 2.0f), (float) getWidth(), (float) getHeight()), 0.0f, 90.0f);
                    path4.close();
                    canvas.drawPath(path4, paint2);
                }
                // The bitmap is drawn with XOR over the wedges, which clears pixels where a wedge
                // and the image overlap and leaves those corners transparent. Here the bitmap is
                // placed by the image matrix rather than through super.onDraw.
                paint2.setXfermode(xorXfermode);
                canvas.drawBitmap(bitmap, getImageMatrix(), paint2);
                paint2.setXfermode(xfermode2);
                canvas.restoreToCount(layerCount);
            }
        } else if (labelConfig.isSquare) {
            // rounded rect clip over the square part of the image bounds
            if (getWidth() == 0) {
                super.onDraw(canvas);
            } else {
                Paint paint3 = bitmapDrawable.getPaint();
                labelBounds = new RectF(bitmapDrawable.getBounds());
                getImageMatrix().mapRect(labelBounds);
                RectF rect3 = new RectF();
                // Crops non-square image bounds to a centred square. Example: mapped bounds of
                // 300x200 give a side of 200 and a shift of 50, so the square spans left+50 to
                // left+250 horizontally.
                if (labelBounds.width() != labelBounds.height()) {
                    float width = labelBounds.right - labelBounds.left;
                    float height = labelBounds.bottom - labelBounds.top;
                    float radius2 = width > height ? height : width;
                    float shift = Math.abs(width - height) / 2.0f;
                    if (width > height) {
                        rect3.set(labelBounds.left + shift, labelBounds.top, labelBounds.left + shift + radius2, radius2 + labelBounds.top);
                    } else {
                        rect3.set(labelBounds.left, labelBounds.top + shift, radius2 + labelBounds.left, labelBounds.top + shift + radius2);
                    }
                } else {
                    // For bounds that are already square, rect3 is the same object as labelBounds.
                    // The padding added here therefore also enlarges the layer bounds passed to
                    // saveLayer below, with right and bottom growing by the end and bottom
                    // padding.
                    rect3 = labelBounds;
                    rect3.set(labelBounds.left + (float) getPaddingStart(), labelBounds.top + (float) getPaddingTop(), labelBounds.right + (float) getPaddingEnd(), labelBounds.bottom + (float) getPaddingBottom());
                }
                int layer3 = canvas.saveLayer(labelBounds, null, 31);
                paint3.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint3.setColor(-16777216);
                // The rounded rect, with cornerRadius on both axes, is the mask; SRC_IN then keeps
                // only the image pixels inside it.
                canvas.drawRoundRect(rect3, labelConfig.cornerRadius, labelConfig.cornerRadius, paint3);
                Xfermode xfermode3 = paint3.getXfermode();
                paint3.setXfermode(srcInXfermode);
                super.onDraw(canvas);
                paint3.setXfermode(xfermode3);
                canvas.restoreToCount(layer3);
            }
        } else if (labelConfig.skipDraw) {
            // nothing
        } else {
            super.onDraw(canvas);
        }
    }
	
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached measured size, read by drawCircle and by the circle and rounded modes.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

	@Override
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// With clearAnimationOnDetach set, the rotate animation runs only while both the changed
		// view and this view are visible (0).
		RoundedImageView config3 = labelConfig;
		if (config3 != null && config3.clearAnimationOnDetach) {
		        if (visibility != 0 || getVisibility() != 0) {
		                clearAnimation();
		        } else {
		                startAnimation(labelConfig.rotateAnimation);
		        }
		}
		RoundedImageView config = labelConfig;
		// Hiding schedules resetLabel after 10 seconds. If the view is shown again before then,
		// retryState is still 0 and the pending reset is just cancelled. If the reset has already
		// run, showing reloads url, or the placeholder when url is empty, and clears retryState.
		if (config != null && config.retryOnDetach) {
			if (visibility != 0) {
				handler.postDelayed(retryRunnable, 10000L);
				return;
			}
			if (retryState != 1) {
				handler.removeCallbacks(retryRunnable);
				return;
			}
			if (TextUtils.isEmpty(url)) {
				setImageResource(pendingResId);
			} else {
				loadWithCallback(url, pendingResId, null);
			}
			retryState = 0;
		}
	}
	
	public void loadImageWithListener(String url, int resId,
			ImageUtils.ImageLoadListener listener) {
		loadWithCallback(url, resId, listener);
	}

	/**
	 * Loads a badge from the given image URL with the configuration's text and no retries.
	 */
	public void showLabel(String text) {
		RoundedImageView config = labelConfig;
		if (config != null) {
			loadLabelImage(config.getText(), text, 0);
		}
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		// Remembered so that setImageBitmap and setImageResource can reapply it.
		alphaValue = alpha;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Alpha is reapplied only for a real bitmap; null leaves it unchanged.
		if (bitmap != null) {
			setAlpha(alphaValue);
		}
	}

	/**
	 * Replaces the configuration at runtime. If a ring offset was already added, updatePadding
	 * does nothing, so the old padding stays.
	 */
	public void setImageData(RoundedImageView config) {
		labelConfig = config;
		updatePadding();
		updateRotation();
	}

	@Override
	@SuppressLint("ResourceType")
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Only positive ids reapply alpha; zero leaves it unchanged.
		if (resId > 0) {
			setAlpha(alphaValue);
		}
	}

	public void setLabelBitmap(BitmapDrawable drawable) {
		labelDrawable = drawable;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		RoundedImageView config = labelConfig;
		// Only the pressed-alpha mode depends on the pressed state, so only that mode triggers a
		// redraw.
		if (config != null && config.enabled) {
			invalidate();
		}
	}

	/**
	 * Passing true mirrors the view only when the configuration's scaleType is 2, and does nothing
	 * otherwise. Passing false clears the mirroring, regardless of what updateRotation set.
	 */
	public void setRotateDirector(boolean reverse) {
		if (!reverse) {
			setRotationY(0.0f);
		} else {
			RoundedImageView config = labelConfig;
			if (config != null && reverse && config.scaleType == 2) {
				setRotationY(180.0f);
			}
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		RoundedImageView config = labelConfig;
		if (config != null) {
			// Selected uses config.scale as alpha and unselected uses dimAmount. Both go through
			// setAlpha, so they are remembered in alphaValue.
			if (selected) {
				setAlpha(config.scale);
			} else {
				setAlpha(config.dimAmount);
			}
		}
	}

	/**
	 * Loads a badge bitmap from a URL; an empty URL or a failed load clears it. postInvalidate may
	 * be called from any thread, and the redraw is requested only while the view is visible.
	 */
	public void setVirefiedImg(String url) {
		if (TextUtils.isEmpty(url)) {
			setLabelBitmap(null);
		} else {
			ImageUtils.loadBitmap(url, -1, -1, new ImageUtils.ImageLoadListener() {
				@Override
				public void onLoadFailed(String url, View view, StateHolder sh) {
					LabelImageView.this.setLabelBitmap(null);
				}

				@Override
				public void onLoadComplete(String url, View view,
						Bitmap bitmap) {
					LabelImageView.this.setLabelBitmap(
							new BitmapDrawable(LabelImageView.this.getContext().getResources(), bitmap));
					if (LabelImageView.this.getVisibility() == View.VISIBLE) {
						LabelImageView.this.postInvalidate();
					}
				}
			});
		}
	}

	/**
	 * Maps a badge type to a drawable through RoomInfo.getBadgeIcon, where -1 means no badge. It
	 * throws NullPointerException if AppRuntime.tracker is null, and the cast requires the
	 * drawable to be a BitmapDrawable.
	 */
	public void setVirefiedType(int type) {
		NotifyBridge room = (NotifyBridge) AppRuntime.tracker;
		Objects.requireNonNull(room);
		int drawableId = RoomInfo.getBadgeIcon(type);
		if (drawableId != -1) {
			setLabelBitmap((BitmapDrawable) 
				ResourceHelper.getInstance().getDrawable(drawableId));
		} else {
			setLabelBitmap(null);
		}
	}

	/**
	 * Adds start padding for the ring drawn in circle mode: twice borderWidth when background and
	 * border colors are both set, borderWidth when only one is, and none otherwise. Example:
	 * borderWidth 4 with both colors adds 8. Once a non-zero offset is applied, the method returns
	 * early, so padding never stacks and later width changes are not followed.
	 */
	public final void updatePadding() {
		if (paddingOffset != 0) {
			return;
		}
		RoundedImageView config = labelConfig;
		if (config != null) {
			int background = config.backgroundColor;
			Objects.requireNonNull(config);
			if (background != 0) {
				config = labelConfig;
				int colorValue = config.borderColor;
				Objects.requireNonNull(config);
				if (colorValue != 0) {
					paddingOffset = labelConfig.borderWidth * 2;
					setPaddingRelative(getPaddingStart() + paddingOffset, getPaddingTop(),
							getPaddingEnd(), getPaddingBottom());
					return;
				}
			}
			config = labelConfig;
			int nextBackground = config.backgroundColor;
			Objects.requireNonNull(config);
			if (nextBackground != 0) {
				config = labelConfig;
				int nextColor = config.borderColor;
				Objects.requireNonNull(config);
				if (nextColor == 0) {
					paddingOffset = labelConfig.borderWidth;
					setPaddingRelative(getPaddingStart() + paddingOffset, getPaddingTop(),
							getPaddingEnd(), getPaddingBottom());
					return;
				}
			}
			config = labelConfig;
			int lastBackground = config.backgroundColor;
			Objects.requireNonNull(config);
			if (lastBackground == 0) {
				config = labelConfig;
				int lastColor = config.borderColor;
				Objects.requireNonNull(config);
				if (lastColor != 0) {
					paddingOffset = labelConfig.borderWidth;
				} else {
					paddingOffset = 0;
				}
			} else {
				paddingOffset = 0;
			}
		}
		// The border-only case also ends here and adds borderWidth. With no configuration or no
		// colors, the offset is 0 and the padding is unchanged.
		setPaddingRelative(getPaddingStart() + paddingOffset, getPaddingTop(),
				getPaddingEnd(), getPaddingBottom());
	}

	/**
	 * With scaleType 2, the view is mirrored for right-to-left default locales and unmirrored
	 * otherwise. Other scaleTypes leave the rotation alone.
	 */
	public final void updateRotation() {
		RoundedImageView config = labelConfig;
		if (config != null && config.scaleType == 2) {
			boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
			if (isRtl) {
				setRotationY(180.0f);
			} else {
				setRotationY(0.0f);
			}
		}
	}

	/**
	 * Shows the placeholder pendingResId and sets retryState, so onVisibilityChanged reloads the
	 * real image when the view is next shown.
	 */
	public final void resetLabel() {
		LogUtil.log("", "");
		toString();
		LogUtil.log("", "");
		LogUtil.log("", "");
		setImageResource(pendingResId);
		retryState = 1;
	}

	/**
	 * Records a pair of scale types for the rounded mode, where a null argument means the current
	 * scale type. Example: (CENTER_CROP, null) while FIT_XY is current stores CENTER_CROP as the
	 * original and FIT_XY for edit, and onDraw switches between them. Equal types are applied at
	 * once and switching is turned off.
	 */
	public void setScaleTypes(ImageView.ScaleType scaleType, ImageView.ScaleType editScaleType) {
	    if (scaleType == editScaleType && scaleType == getScaleType()) {
	        scaleTypeChanged = false;
	        return;
	    }
	    ImageView.ScaleType type1 = scaleType != null ? scaleType : getScaleType();
	    ImageView.ScaleType type2 = editScaleType != null ? editScaleType : getScaleType();
	    if (type1 != type2) {
	        originalScaleType = type1;
	        this.editScaleType = type2;
	        scaleTypeChanged = true;
	        return;
	    }
	    setScaleType(type1);
	    scaleTypeChanged = false;
	}

	/**
	 * Uses one color for both the ring and the background, so any non-zero color gives the
	 * doubled-width ring. Padding is recomputed only if no offset was added before.
	 */
	public void setLabelOffsets(int borderWidth, int color) {
		RoundedImageView config = labelConfig;
		if (config != null) {
			config.borderWidth = borderWidth;
			config.backgroundColor = color;
			config.borderColor = color;
		}
		updatePadding();
		invalidate();
	}
}
