/*
 * When run, hides the given UserItemView with GONE so it also gives up its layout space.
 */
package sayhi;

import android.view.View;

import sayhi.adapter.UserItemView;

public class HideViewRunnable implements Runnable
{
	public final UserItemView view;

	public HideViewRunnable(UserItemView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.setVisibility(View.GONE);
	}
}
