/*
 * Writes the animator's current value into spreadView.progresses at this listener's fixed index;
 * it does not redraw the view itself.
 */
package spread;

import android.animation.ValueAnimator;

import com.hl.game.match.widget.SpreadView;

public class SpreadUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final SpreadView spreadView;
	public final int index;

	public SpreadUpdateListener(SpreadView spreadView, int index)
	{
		this.spreadView = spreadView;
		this.index = index;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The animated value must be a Float, as from ValueAnimator.ofFloat, or the cast throws.
		float scale = (Float) animation.getAnimatedValue();
		spreadView.progresses[index] = scale;
	}
}
