/*
 * On click, records analytics event 2022004, builds a string from the item's category, the
 * header's targetUserId and the item's title in that order, and opens WebActivity with the string
 * when it is non-empty.
 */
package ui.share;

import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.data2.ItemSummary;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.launch.WebActivity;
import ui.room.ShareBarLayout;
import app.util2.Analytics;

public class ItemShareListener implements View.OnClickListener
{
	public final ItemSummary item;
	public final ShareBarLayout header;

	public ItemShareListener(ShareBarLayout header, ItemSummary item) 
	{
		this.header = header;
		this.item = item;
	}

	@Override
	public void onClick(View v) 
	{
		Analytics.logEvent(2022004);
		StringBuilder builder = new StringBuilder();

		TextHelper.appendPair(builder, item.category, "", "");
		TextHelper.appendPair(builder, header.targetUserId, "", "");
		String text = ChatHelper.appendStringsAndSuffix(builder, item.title, "", "");

		// Skips starting the activity when the built text is null or empty; the event is still
		// logged.
		if (!TextUtils.isEmpty(text))
		{
			WebActivity.startWithHeader(AppRuntime.getContext(), text, true);
		}
	}
}
