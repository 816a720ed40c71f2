/*
 * Paints a Sketch into an offscreen ARGB_8888 bitmap sized by width and height, stamping the brush
 * bitmap centred on each stroke point. ensureCanvas creates the bitmap and canvas on demand and
 * recreates the bitmap when the size changes; the drawing paths call it under the object lock, so
 * width and height must lie in 1..8192 before anything is drawn. Brush queries and draws return
 * negative codes instead of throwing: -1 no bitmap, -2 recycled bitmap, -3 size out of range, -4
 * no canvas.
 */
package app.sketch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.hl.common.resource.LMBitmapHelper;

import app.gift.anim.LookupUtil;
import app.logging.FileLogger;

import java.util.List;

public class SketchRenderer{
	public Canvas canvas;
	public Bitmap bitmap;
	public boolean cleared;
	/**
	 * Read without the lock; each draw copies both values into locals so ensureCanvas receives one
	 * consistent pair.
	 */
	public volatile int width;
	public volatile int height;
	public Bitmap brush;
	public static final String TAG=LookupUtil.lookup("", "");

	public void draw(Sketch data){
		synchronized(this){
			drawSketch(data);
		}
	}
	
	public boolean isInvalidSize(){
		// A size of 0 or 9000 on either side turns every draw into a no-op.
		return width <= 0 || width > 8192 || height <= 0 || height > 8192;
	}
	
	public final void drawSketch(Sketch data){

		if(data == null)return;
		if(isInvalidSize()){
			return;
		}
		final int w = width;
		final int h = height;
		Canvas targetCanvas = null;
		synchronized(this){
			targetCanvas = ensureCanvas(w, h);
			if(targetCanvas == null)return;
		}

		// SRC replaces each pixel, alpha included, with the sketch colour, so the previous frame
		// is wiped rather than blended.
		targetCanvas.drawColor(data.color, PorterDuff.Mode.SRC);
		List<List<StrokePoint>> strokes=data.strokes;
		if(strokes == null || strokes.isEmpty())return;
		for(int i = 0; i < strokes.size(); i++){
			List<StrokePoint> stroke = strokes.get(i);
			if(stroke == null || stroke.isEmpty())continue;
			for(int j = 0; j < stroke.size(); j++){
				StrokePoint p = stroke.get(j);
				// Each point is stamped at scale 1 with no lines between points, so spacing
				// between stamps follows point spacing.
				if(p!=null)drawBitmapAt(brush,p.position.x, p.position.y, 1);
			}
		}
	}

	public void clearCanvas(){
		synchronized(this){
			if(!isInvalidSize() && canvas != null){
				// Colour 0 with SRC sets every pixel to fully transparent.
				canvas.drawColor(0, PorterDuff.Mode.SRC);
			}
		}
	}

	public int getBrushWidth(){
		synchronized(this){
			if(brush == null)return -1;
			if(brush.isRecycled())return -2;
			return brush.getWidth();
		}
	}

	public int getBrushHeight(){
		synchronized(this){
			if(brush == null)return -1;
			if(brush.isRecycled())return -2;
			return brush.getHeight();
		}
	}

	public int drawBrushAt(float x,float y, float scale){
		synchronized(this){
			return drawBitmapAt(brush,x,y, scale);
		}
	}

	public final int drawBitmapAt(Bitmap b,float x,float y, float scale){

		if(b == null)return -1;
		if(b.isRecycled())return -2;

		if(isInvalidSize())return -3;

		final int w = width;
		final int h = height;
		Canvas targetCanvas = null;
		synchronized(this){
			targetCanvas = ensureCanvas(w, h);
			if(targetCanvas == null)return -4;
		}

		// Example: a 20x20 brush at (100, 100) lands with its top-left at (90, 90); at scale 2 the
		// 40x40 target runs from (80, 80) to (120, 120).
		float left = x - (b.getWidth() / 2f);
		float top = y - (b.getHeight() / 2f);

		if(1 == scale){

			targetCanvas.drawBitmap(b, left, top, null);

		}else{

			float scaledWidth = b.getWidth() * scale;
			float scaledHeight = b.getHeight() * scale;

			left = x - (scaledWidth / 2f);
			top = y - (scaledHeight / 2f);

			RectF dstRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
			Rect srcRect = new Rect(0, 0, b.getWidth(), b.getHeight());

			targetCanvas.drawBitmap(b, srcRect, dstRect, null);

		}
		return 0;
	}

	public final Canvas ensureCanvas(final int width, final int height){
		if(width <= 0 || width > 8192 || height <= 0 || height > 8192){
			return null;
		}
		if(bitmap != null){
			if(bitmap.isRecycled()){
				bitmap = null;
			}else if(width != bitmap.getWidth() || height != bitmap.getHeight()){
				// The canvas is detached before recycling, so it does not keep a recycled bitmap.
				canvas.setBitmap(null);
				bitmap.recycle();
				bitmap = null;
			}
		}
		if(bitmap == null){
			try{
				// On OutOfMemoryError the failure is logged and null returned, which drawSketch
				// turns into a silent return and drawBitmapAt into -4.
				bitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, width, height);
			}catch(OutOfMemoryError e){
				FileLogger.logMessage(TAG,LookupUtil.lookup("", ""));
				return null;
			}
			// An existing canvas is rebound to the new bitmap; a missing one is created just
			// below.
			if(canvas != null)canvas.setBitmap(bitmap);
		}
		if(canvas == null){
			canvas = new Canvas();
			canvas.setBitmap(bitmap);
		}
		return canvas;
	}
}
