/*
 * Holds one drawn point as a mutable PointF that Sketch.resize edits in place, plus a label that
 * Sketch sets to its stableId.
 */
package app.sketch;

import android.graphics.PointF;

public class StrokePoint{
	public final PointF position = new PointF();
	public String label;

	public StrokePoint(float x,float y){
		super();
		position.x = x;
		position.y = y;
	}

	/**
	 * Copies the coordinates, so the point never shares the given PointF.
	 */
	public StrokePoint(PointF p){
		super();
		position.x = p.x;
		position.y = p.y;
	} 
}
