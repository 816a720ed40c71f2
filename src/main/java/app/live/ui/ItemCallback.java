package app.live.ui;

import app.widget5.StickerTouchListener;
import live.room.VideoEditActivity;

public class ItemCallback implements StickerTouchListener.DeleteListener {

	public final VideoEditActivity host;

	public ItemCallback(VideoEditActivity host) {
		this.host = host;
	}
}
