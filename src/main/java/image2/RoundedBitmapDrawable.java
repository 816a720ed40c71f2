/*
 * Draws a bitmap through a BitmapShader fitted to the drawable's bounds by an ImageView-style
 * scale type. The constructor records the bitmap size, and onBoundsChange turns the bounds and
 * scaleType into a matrix and a destination rectangle. draw builds the shader on first use and
 * fills that rectangle, while onStateChange keeps the stroke paint's color in step with the color
 * state list. toRounded converts arbitrary drawables into this class, rasterizing them when
 * needed.
 */
package image2;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

import app.format.TextHelper;

import com.hl.common.resource.LMBitmapHelper;

public class RoundedBitmapDrawable extends Drawable
{
	static
	{
		StringDecoder.decode("", "");
	}
	
	/**
	 * viewBounds holds the bounds last passed in, imageBounds the bitmap's own rectangle,
	 * destBounds where the scaled image lands, and drawBounds the copy that draw fills.
	 */
	public final RectF viewBounds = new RectF();
	public final RectF drawBounds = new RectF();
	public final RectF imageBounds = new RectF();
	public final RectF destBounds = new RectF();
	
	public final Bitmap bitmap;
	public final int bitmapWidth;
	public final int bitmapHeight;
	
	public final Paint fillPaint;
	public final Paint strokePaint;
	
	/**
	 * Maps bitmap pixels into destBounds; it reaches the shader only when both tile modes are
	 * CLAMP.
	 */
	public final Matrix matrix = new Matrix();
	public Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
	public Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
	/**
	 * Cleared by the first draw once the shader exists, so later draws reuse that shader.
	 */
	public boolean needsShader = true;
	/**
	 * When any flag is true, draw uses drawRoundRect; otherwise it uses drawRect.
	 */
	public final boolean[] cornerFlags = new boolean[]{ true, true, true, true };
	public ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
	public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	
	public RoundedBitmapDrawable(Bitmap source)
	{
		// allocated and discarded
		new RectF();
		bitmap = source;
		bitmapWidth = source.getWidth();
		bitmapHeight = source.getHeight();
		imageBounds.set(0F, 0F, (float)bitmapWidth, (float)bitmapHeight);
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		// Starts from the color for the current state, falling back to black.
		strokePaint.setColor(colorStateList.getColorForState(getState(), Color.BLACK));
		strokePaint.setStrokeWidth(0F);
	}

	/**
	 * Returns true when no element is true, which includes an empty array.
	 */
	public static boolean allFalse(boolean[] flags)
	{
		for (boolean b : flags)
		{
			if (b)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Null input and instances of this class come back unchanged, and a LayerDrawable has each
	 * layer converted recursively in place before the same object is returned. Other drawables are
	 * wrapped around a bitmap: a BitmapDrawable's own bitmap is reused, and anything else is first
	 * drawn into a new one.
	 */
	public static Drawable toRounded(Drawable drawable)
	{
		if (drawable == null)
		{
			return drawable;
		}
		if (drawable instanceof RoundedBitmapDrawable)
		{
			return drawable;
		}
		if (drawable instanceof LayerDrawable)
		{
			LayerDrawable layers = (LayerDrawable)drawable;
			int count = layers.getNumberOfLayers();
			for (int i = 0; i < count; i++)
			{
				Drawable layer = layers.getDrawable(i);
				layers.setDrawableByLayerId(layers.getId(i), toRounded(layer));
			}
			return layers;
		}
		/* *Bitmap Part* */
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable)
		{
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		}
		else
		{
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			// Clamps each side to at least 2, so a drawable reporting -1 or 0 still gets a 2x2
			// bitmap.
			width = Math.max(width, 2);
			height = Math.max(height, 2);
			try
			{
				bitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, width, height);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				StringDecoder.decode("", "");
				// On failure the original drawable is returned unwrapped.
				bitmap = null;
			}
		}
		if (bitmap != null)
		{
			drawable = new RoundedBitmapDrawable(bitmap);
		}
		return drawable;
	}
	
	@Override
	public void draw(@NonNull Canvas canvas)
	{
		if (needsShader)
		{
			BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
			// With other tile modes the shader keeps its default mapping, with the bitmap anchored
			// at the origin.
			if (tileModeX == Shader.TileMode.CLAMP && tileModeY == Shader.TileMode.CLAMP)
			{
				shader.setLocalMatrix(matrix);
			}
			fillPaint.setShader(shader);
			needsShader = false;
		}
		boolean pass = false;
		for (boolean flag : cornerFlags)
		{
			if (flag)
			{
				pass = true;
				break;
			}
		}
		if (pass)
		{
			canvas.drawRoundRect(drawBounds, 0F, 0F, fillPaint);
			allFalse(cornerFlags);
		}
		else
		{
			canvas.drawRect(drawBounds, fillPaint);
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		fillPaint.setAlpha(alpha);
		invalidateSelf();
	}
	
	@Override
	public void setColorFilter(ColorFilter filter)
	{
		fillPaint.setColorFilter(filter);
		invalidateSelf();
	}
	
	@Override
	public void setDither(boolean dither)
	{
		fillPaint.setDither(dither);
		invalidateSelf();
	}
	
	@Override
	public void setFilterBitmap(boolean filter)
	{
		fillPaint.setFilterBitmap(filter);
		invalidateSelf();
	}
	
	@Override
	public int getIntrinsicWidth()
	{
		return bitmapWidth;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return bitmapHeight;
	}

	@Override
	public int getAlpha()
	{
		return fillPaint.getAlpha();
	}
	
	@Override
	public ColorFilter getColorFilter()
	{
		return fillPaint.getColorFilter();
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public boolean isStateful()
	{
		return colorStateList.isStateful();
	}
	
	/**
	 * Recomputes matrix and destBounds for the current scaleType. The branches that rebuild the
	 * matrix with ScaleToFit.FILL first find the target rectangle and then map the whole bitmap
	 * exactly onto it.
	 */
	@Override
	public void onBoundsChange(@NonNull Rect bounds)
	{
		super.onBoundsChange(bounds);
		float sw = 0F, sh = 0F, dx = 0F, dy = 0F;
		viewBounds.set(bounds);
		switch (scaleType)
		{
			case FIT_XY:
				destBounds.set(viewBounds);
				destBounds.inset(0F, 0F);
				matrix.reset();
				matrix.setRectToRect(imageBounds, destBounds, Matrix.ScaleToFit.FILL);
				break;
			case FIT_START:
				destBounds.set(imageBounds);
				// Aligns the aspect-preserving fit to the top-left, and the mapped image rectangle
				// becomes destBounds.
				matrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.START);
				matrix.mapRect(destBounds);
				destBounds.inset(0F, 0F);
				matrix.setRectToRect(imageBounds, destBounds, Matrix.ScaleToFit.FILL);
				break;
			case FIT_END:
				destBounds.set(imageBounds);
				matrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.END);
				matrix.mapRect(destBounds);
				destBounds.inset(0F, 0F);
				matrix.setRectToRect(imageBounds, destBounds, Matrix.ScaleToFit.FILL);
				break;
			// No scaling: the offsets come from TextHelper.scaleOffset applied to view and bitmap
			// sizes, truncated to whole pixels, and destBounds stays the full view.
			case CENTER:
				destBounds.set(viewBounds);
				destBounds.inset(0F, 0F);
				matrix.reset();
				sw = destBounds.width();
				sh = destBounds.height();
				dx = (int)TextHelper.scaleOffset(sw, bitmapWidth, 0.5F, 0.5F);
				dy = (int)TextHelper.scaleOffset(sh, bitmapHeight, 0.5F, 0.5F);
				matrix.setTranslate(dx, dy);
				break;
			case CENTER_INSIDE:
				matrix.reset();
				float scale = 1F;
				// Scales only down. A 200x100 bitmap in a 100x100 view gives scale 0.5, dx
				// (0)*0.5+0.5 truncated to 0, dy (100-50)*0.5+0.5 truncated to 25, so destBounds
				// becomes (0,25,100,75).
				if (bitmapWidth > viewBounds.width() || bitmapHeight > viewBounds.height())
				{
					scale = Math.min(viewBounds.width() / bitmapWidth, viewBounds.height() / bitmapHeight);
				}
				dx = (int)((viewBounds.width() - bitmapWidth * scale) * 0.5F + 0.5F);
				dy = (int)((viewBounds.height() - bitmapHeight * scale) * 0.5F + 0.5F);
				matrix.setScale(scale, scale);
				matrix.postTranslate(dx, dy);
				destBounds.set(imageBounds);
				matrix.mapRect(destBounds);
				destBounds.inset(0F, 0F);
				matrix.setRectToRect(imageBounds, destBounds, Matrix.ScaleToFit.FILL);
				break;
			case CENTER_CROP:
				destBounds.set(viewBounds);
				destBounds.inset(0F, 0F);
				matrix.reset();
				float tscale = 1F, offx = 0F, offy = 0F;
				float bw = bitmapWidth, bh = bitmapHeight, vw = destBounds.width(), vh = destBounds.height();
				// Compares aspect ratios by cross-multiplying: a wider bitmap scales to the view
				// height and shifts left. A 100x50 bitmap in a 100x100 view gives tscale 2 and
				// offx (100-200)*0.5 = -50.
				if (bw * vh > vw * bh)
				{
					tscale = vh / bh;
					offx = (vw - tscale * bw) * 0.5F;
				}
				else
				{
					tscale = vw / bw;
					offy = (vh - tscale * bh) * 0.5F;
				}
				matrix.setScale(tscale, tscale);
				matrix.postTranslate(0F + (int)(offx + 0.5F), 0F + (int)(offy + 0.5F));
				break;
			// Centers the aspect-preserving fit inside the view.
			default: /* FIT_CENTER */
				destBounds.set(imageBounds);
				matrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.CENTER);
				matrix.mapRect(destBounds);
				destBounds.inset(0F, 0F);
				matrix.setRectToRect(imageBounds, destBounds, Matrix.ScaleToFit.FILL);
				break;
		}
		// draw reads only drawBounds, so every branch is reflected through destBounds.
		drawBounds.set(destBounds);
	}
	
	/**
	 * Returns true only when the stroke color actually changes, which tells the framework to
	 * redraw; a state missing from the list yields color 0.
	 */
	@Override
	public boolean onStateChange(int[] stateSet)
	{
		final int strokeColor = colorStateList.getColorForState(stateSet, 0);
		if (strokePaint.getColor() != strokeColor)
		{
			strokePaint.setColor(strokeColor);
			return true;
		}
		return super.onStateChange(stateSet);
	}
}
