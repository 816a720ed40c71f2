/*
 * A navigation target from a notification. It always opens an inner page, given by the number
 * passed at construction.
 */
package app.group.ui;

import com.hl.live.utils.GotoStaticUtil;

public class NotificationGotoTarget implements GotoTarget {
	public int page;

	public NotificationGotoTarget(int page) {
		super();
		this.page = page;
	}

	@Override
	public GotoStaticUtil.SOURCE getSource() {
		return GotoStaticUtil.SOURCE.NOTIFICATION;
	}

	@Override
	public GotoStaticUtil.TYPE getType() {
		return GotoStaticUtil.TYPE.INNER;
	}

	@Override
	public int getPage() {
		return page;
	}

}
