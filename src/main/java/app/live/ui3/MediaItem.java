/*
 * Serializable holder for one media entry: its id, content Uri, thumbnail Uri and path, a Bitmap,
 * duration, and pixel width and height, each read and written through a plain getter and setter
 * pair.
 */
package app.live.ui3;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class MediaItem implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances matching this class.
	 */
	private static final long serialVersionUID = -5102109576617005077L;
	private long _id;
	private Uri uri;
	/**
	 * Public, so it can be read or assigned directly as well as through getThumbUri and
	 * setThumbUri.
	 */
	public Uri thumbUri;
	private Bitmap bitmap;
	private long duration;
	private int width;
	private int height;
	private String ThumbPath;
	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public Uri getThumbUri() {
		return thumbUri;
	}

	public void setThumbUri(Uri thumbUri) {
		this.thumbUri = thumbUri;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getThumbPath() {
		return ThumbPath;
	}

	public void setThumbPath(String thumbPath) {
		ThumbPath = thumbPath;
	}
}
