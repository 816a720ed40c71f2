/*
 * Sets SpreadView.spreading for the animation's duration and switches the view to a software layer
 * while it runs. On end or cancel it restores the layer type saved at start.
 */
package spread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.game.match.widget.SpreadView;

public class SpreadAnimatorListener extends AnimatorListenerAdapter
{
	public int layerType;
	public final SpreadView spreadView;

	public SpreadAnimatorListener(SpreadView view)
	{
		spreadView = view;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		spreadView.spreading = false;
		spreadView.setLayerType(layerType, null);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		spreadView.spreading = false;
		spreadView.setLayerType(layerType, null);
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		spreadView.spreading = true;
		// Saved before the switch so end or cancel can restore it; if start never ran, the default
		// 0 (LAYER_TYPE_NONE) is restored.
		layerType = spreadView.getLayerType();
		spreadView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		spreadView.postInvalidate();
	}
}
