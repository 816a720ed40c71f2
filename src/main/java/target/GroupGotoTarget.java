package target;

import com.hl.letter.message.rong.MessageJsonUtil.MessageItemHolder;
import com.hl.live.utils.GotoStaticUtil;

import app.group.ui.GotoTarget;

/**
 * The goto target of an item of a letter message (the collected-message list opens its items through it):
 * the page is the item's type, as for the items of the collected-message detail page, and the router
 * reads the item back through {@link #getMessageHolder()}.
 */
public class GroupGotoTarget implements GotoTarget {
	public MessageItemHolder messageHolder;

	public GroupGotoTarget(MessageItemHolder messageHolder) {
		super();
		this.messageHolder = messageHolder;
	}

	public MessageItemHolder getMessageHolder() {
		return messageHolder;
	}

	@Override
	public GotoStaticUtil.SOURCE getSource() {
		return GotoStaticUtil.SOURCE.LETTER;
	}

	@Override
	public GotoStaticUtil.TYPE getType() {
		return GotoStaticUtil.TYPE.INNER;
	}

	@Override
	public int getPage() {
		return messageHolder.type;
	}

}
