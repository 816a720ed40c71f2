/*
 * Click handler that switches the video trim fragment's playback to the opposite of its shouldPlay
 * flag.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.VideoTrimFragment;

public class ToggleClick implements View.OnClickListener {
	public final VideoTrimFragment owner;

	public ToggleClick(VideoTrimFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.controlPlayback(!owner.shouldPlay, true);
	}
}
