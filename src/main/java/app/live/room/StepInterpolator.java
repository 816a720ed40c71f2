package app.live.room;

import android.view.animation.Interpolator;

public class StepInterpolator implements Interpolator {
		public StepInterpolator(AnchorRoomFragment fragment) {
		}

		// Quantizes the progress into nine discrete steps.
		@Override
		public float getInterpolation(float input) {
			return (int)(input*9) / 9f;
		}
	}
