/*
 * Ties a sticker selection listener to the video edit activity, keeping only a reference to that
 * host.
 */
package app.live.ui;

import app.widget5.StickerTouchListener;

import live.room.VideoEditActivity;

public class HostBinding implements StickerTouchListener.SelectionListener {
  public final VideoEditActivity host;

  public HostBinding(VideoEditActivity host) {
    this.host = host;
  }
}
