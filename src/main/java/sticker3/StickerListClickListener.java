/*
 * Passes a list item click to the owning StickerListFragment's listener, together with the sticker
 * at the same position in the owner's stickers list. The listener is read at click time. Any
 * exception, such as a position past the list's end, is printed and the click is dropped.
 */
package sticker3;

import android.view.View;
import android.widget.AdapterView;

// 选择列表某个item监听器
public class StickerListClickListener implements AdapterView.OnItemClickListener
{
	
	public final StickerListFragment owner;
	
	public StickerListClickListener(StickerListFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View view, int pos, long id)
	{
		try
		{
			if (this.owner.listener != null)
			{
				this.owner.listener.onStickerClick(view, this.owner.stickers.get(pos));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
