/*
 * Callback that receives a new offset, measured in pixels as @Px marks.
 */
package app.emoji.listener;

import androidx.annotation.Px;

public interface OffsetCallback {

	void onOffsetChanged(@Px int offset);
}
