/*
 * Binds a sticker delete listener to its video edit activity host. No callback bodies are declared
 * here.
 */
package app.live.ui;

import app.widget5.StickerTouchListener;
import live.room.VideoEditActivity;

public class ProxyCallbackHolder implements StickerTouchListener.DeleteListener {

	public final VideoEditActivity host;

	public ProxyCallbackHolder(VideoEditActivity host) {
		this.host = host;
	}
}
