/*
 * On click, records analytics event 2022006, builds a string from the share bar's shareText and
 * targetUserId, and opens WebActivity with that string when it is non-empty.
 */
package ui.share;

import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.launch.WebActivity;
import ui.room.ShareBarLayout;
import app.util2.Analytics;

public class DetailsShareListener implements View.OnClickListener
{
	public final ShareBarLayout details;

	public DetailsShareListener(ShareBarLayout details) 
	{
		this.details = details;
	}

	@Override
	public void onClick(View v) 
	{
		Analytics.logEvent(2022006);
		StringBuilder builder = new StringBuilder();

		TextHelper.appendPair(builder, details.shareText, "", "");
		String text = ChatHelper.appendStringsAndSuffix(builder, details.targetUserId, "", "");

		// An empty or null result opens nothing; the analytics event above has already been logged
		// either way.
		if (!TextUtils.isEmpty(text))
		{
			WebActivity.startWithHeader(AppRuntime.getContext(), text, true);
		}
	}
}
