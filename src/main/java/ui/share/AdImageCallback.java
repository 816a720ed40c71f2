/*
 * Acts as a player listener for an ad card: once the player reports it is prepared, it hides the
 * ad image view, and the other callbacks only write debug logs.
 */
package ui.share;

import android.view.View;
import android.widget.ImageView;

import debug.DebugLog;
import app.player.cache.PlayerListener;
import ui.room.VideoCardView;
import app.task5.MainHandler;
import app.widget5.ServerImageView;

public class AdImageCallback implements PlayerListener
{
	public final ServerImageView imageView;
	
	public AdImageCallback(VideoCardView videoCard, ServerImageView adImageView) 
	{ 
		this.imageView = adImageView;
	}
	
	@Override
	public void onProgressUpdated(long position, long max) 
	{
		DebugLog.log("", "");
	}

	@Override
	public void onPrepared()
	{
		DebugLog.log("", "");
		DebugLog.log("", "");

		// Android views must be changed on the UI thread, so hiding the image is posted through
		// MainHandler rather than done inside the callback.
		MainHandler.post2(new Runnable() 
		{
			@Override
			public void run() 
			{
				ImageView view = imageView;
				// The image is hidden with GONE, which also removes it from the layout, not just
				// from view.
				if (view != null)
				{
					view.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onVideoSizeChanged2(int width, int height)
	{
		DebugLog.log("", "");
		DebugLog.log("", "");
	}

	@Override
	public void onEventLogged(long position, String event_name) 
	{
	}

	@Override
	public void onBufferingUpdated(int position, int bufferedPercentage)
	{
		DebugLog.log("", "");
		DebugLog.log("", "");
	}

	@Override
	public void onPlaybackEnded()
	{
		DebugLog.log("", "");
		DebugLog.log("", "");
	}
}
