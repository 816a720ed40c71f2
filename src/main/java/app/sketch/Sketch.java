/*
 * Records a freehand drawing as strokes, each a list of points, with canvas size, pen size, colour
 * and tag, and caps the total point count at maxPoints. beginStroke must come before addPoint,
 * since addPoint only appends to the last stroke. fromJson replays saved coordinates through these
 * two calls into a single stroke. resize moves points when the canvas size changes, and toJson
 * flattens all points into two parallel integer arrays. clone makes a deep copy whose points are
 * relabelled with the copy's own id.
 */
package app.sketch;

import android.graphics.PointF;
import android.text.TextUtils;

import app.format.TextHelper;
import app.gift.anim.LookupUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sketch{
	public int color = 0;
	public String tag;
	public int width;
	public int height;
	public int penSize = 30;
	public final List<List<StrokePoint>> strokes = new ArrayList<List<StrokePoint>>();
	/**
	 * Counts points across all strokes; this total, not stroke sizes, is what beginStroke and
	 * addPoint compare with maxPoints.
	 */
	public int pointCount = 0;
	public boolean closed = false;
	public int maxPoints = 150;
	public String stableId;
	public String title;
	public int pendingCount = 0;

	public Sketch(int maxPoints){
		this.maxPoints = maxPoints;
		generateId();
	}
	
	public final void generateId(){
		// The id is the identity hash as text, so it belongs to this object, not to its content;
		// addPoint copies it into each new point's label.
		stableId = String.valueOf(System.identityHashCode(this));
	}

	public Sketch(){
		generateId();
	}

	public boolean beginStroke(){
		if(pointCount >= maxPoints)return false;
		// Drops trailing null or empty strokes first, so calling beginStroke twice without adding
		// points still leaves just one empty stroke at the end.
		while(!strokes.isEmpty()){
			int lastIndex = strokes.size() - 1;
			List<StrokePoint> last = strokes.get(lastIndex);
			if(last == null || last.isEmpty()){
				strokes.remove(lastIndex);
				continue;
			}
			break;
		}
		List<StrokePoint> cur = strokes.isEmpty()?null:(List<StrokePoint>) TextHelper.getFromEnd(strokes, 1);
		if(cur != null && cur.isEmpty()){
			return true;
		}
		List<StrokePoint> newStroke = new ArrayList<StrokePoint>();
		strokes.add(newStroke);
		return true;
	}

	public int remainingPoints(){
		return maxPoints - pointCount;
	}

	public boolean addPoint(float x,float y){
		if(strokes.isEmpty()){
			return false;
		}
		// Past the cap a point is refused with false; remainingPoints tells a caller how many
		// still fit.
		if(pointCount >= maxPoints)return false;
		List<StrokePoint> current = (List<StrokePoint>) TextHelper.getFromEnd(strokes, 1);
		if(current == null)return false;
		StrokePoint p = new StrokePoint(x, y);
		p.label = stableId;
		current.add(p);
		pointCount++;
		return true;
	}

	public boolean resize(int newWidth,int newHeight,boolean scaleStrokes) {
		if(newWidth == width && newHeight == height){
			return true;
		}
		// Without scaling, with a non-positive target or with no points, only the stored size
		// changes and points keep their coordinates.
		if(!scaleStrokes || newWidth <= 0 || newHeight <= 0 || pointCount <= 0){
			width = newWidth;
			height = newHeight;
			return true;
		}

		float oldWidth = width;
		float oldHeight = height;
		float targetWidth = newWidth;
		float targetHeight = newHeight;
		// Only the old size can fail here, since the targets were checked above; false leaves both
		// size and points untouched.
		if(oldWidth <= 0 || oldHeight <= 0 || targetWidth <= 0 || targetHeight <= 0){
			return false;
		}
		if(oldWidth == targetWidth && oldHeight == targetHeight){
			width = newWidth;
			height = newHeight;
			return true;
		}

		if(pointCount > 0){
			// scale uniformly to fit the new size and center the result
			float scale = Math.min(targetWidth / oldWidth, targetHeight / oldHeight);
			// Example: 100x50 to 200x200 gives scale min(2, 4) = 2, content 200x100, offsetX 0 and
			// offsetY 50, so point (50, 25) moves to (100, 100).
			float contentWidth = oldWidth * scale;
			float contentHeight = oldHeight * scale;
			float offsetX = (targetWidth - contentWidth) / 2f;
			float offsetY = (targetHeight - contentHeight) / 2f;
			for(int i = 0; i < strokes.size(); i++){
				List<StrokePoint> stroke = strokes.get(i);
				for(int j = 0; j < stroke.size(); j++){
					StrokePoint p = stroke.get(j);
					float x = p.position.x;
					float y = p.position.y;
					float normalizedX = x / oldWidth;
					float normalizedY = y / oldHeight;
					p.position.x = (normalizedX * contentWidth) + offsetX;
					p.position.y = (normalizedY * contentHeight) + offsetY;
				}
			}
		}
		width = newWidth;
		height = newHeight;
		return true;
	}

	public boolean fromJson(JSONObject data) throws JSONException{
		// Tag and sizes are assigned before they are checked, so a rejected object still has these
		// four fields overwritten.
		tag = data.getString(LookupUtil.lookup("", ""));
		width = data.getInt(LookupUtil.lookup("", ""));
		height = data.getInt(LookupUtil.lookup("", ""));
		penSize = data.getInt(LookupUtil.lookup("", ""));
		if(width <= 0 || height <= 0){
			return false;
		}
		// Existing strokes are cleared only once the size check has passed.
		pointCount = 0;
		strokes.clear();
		JSONObject points = data.getJSONObject(LookupUtil.lookup("", ""));
		// The points object must hold exactly two keys, the x and y arrays read next.
		if(2 != points.length()){
			return false;
		}
		JSONArray x = points.getJSONArray(LookupUtil.lookup("", ""));
		JSONArray y = points.getJSONArray(LookupUtil.lookup("", ""));
		if(x.length() != y.length()){
			return false;
		}
		// More than 1024 coordinates are refused outright; fewer are still cut at maxPoints,
		// because addPoint drops the excess silently, e.g. 200 points with the default cap of 150
		// keeps 150.
		if(x.length() > 1024){
			return false;
		}
		beginStroke();
		for(int i = 0; i < x.length(); i++){
			float fx = (float)x.getDouble(i);
			float fy = (float)y.getDouble(i);
			addPoint(fx, fy);
		}
		// Removes the new stroke again when no point was added, as with empty arrays.
		trimEmptyStroke();
		return true;
	}

	public JSONObject toJson() throws JSONException{
		JSONObject data = new JSONObject();
		data.put(LookupUtil.lookup("", ""), TextUtils.isEmpty(tag)?"":tag);
		// Sizes are written as strings; org.json's getInt in fromJson converts numeric strings
		// back to int.
		data.put(LookupUtil.lookup("", ""), "" + width);
		data.put(LookupUtil.lookup("", ""), "" + height);
		data.put(LookupUtil.lookup("", ""), "" + penSize);
		JSONObject points = new JSONObject();
		JSONArray x = new JSONArray();
		JSONArray y = new JSONArray();
		for(int i = 0; i < strokes.size(); i++){
			List<StrokePoint> stroke = strokes.get(i);
			for(int j = 0; j < stroke.size(); j++){
				StrokePoint p = stroke.get(j);
				// Coordinates are cut to int and strokes are merged, so saving and loading loses
				// fractions and the breaks between strokes.
				x.put((int)p.position.x);
				y.put((int)p.position.y);
			}
		}
		points.put(LookupUtil.lookup("", ""), x);
		points.put(LookupUtil.lookup("", ""), y);
		data.put(LookupUtil.lookup("", ""), points);
		return data;
	}

	@Override
	public Sketch clone(){

		// The copy gets its own stableId from this constructor, and each copied point is labelled
		// with that id, not the source id.
		Sketch newBoard = new Sketch();

		newBoard.color = color;
		newBoard.tag = tag;
		newBoard.width = width;
		newBoard.height = height;
		newBoard.penSize = penSize;

		int strokeCount = strokes.size();
		for(int i = 0; i < strokeCount; i++){
			List<StrokePoint> newStroke = new ArrayList<StrokePoint>();
			List<StrokePoint> stroke = strokes.get(i);
			int pointCount = stroke.size();
			for(int j = 0; j < pointCount; j++){
				StrokePoint p = stroke.get(j);
				StrokePoint newPoint = new StrokePoint(new PointF(p.position.x, p.position.y));
				newPoint.label = newBoard.stableId;
				newStroke.add(newPoint);
			}
			newBoard.strokes.add(newStroke);
		}

		// Points were added directly rather than through addPoint, so the copy holds every point
		// even if the copied maxPoints is lower.
		newBoard.pointCount = pointCount;
		newBoard.pendingCount = pendingCount;
		newBoard.maxPoints = maxPoints;
		newBoard.closed = closed;
		newBoard.title = title;

		return newBoard;
	}

	/**
	 * Only the last stroke is removed, and only when it is null or empty.
	 */
	public void trimEmptyStroke(){
		if(strokes.isEmpty()){
			return;
		}
		int lastIndex = strokes.size() - 1;
		List<StrokePoint> last = strokes.get(lastIndex);
		if(last == null || last.isEmpty()){
			strokes.remove(lastIndex);
		}
	}

}
