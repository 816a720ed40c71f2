/*
 * Shows a list of DynamicLayoutData items as image cards, with items assigned from outside and a
 * null list counted as empty. Each card is drawn at full opacity when its h flag is set and at
 * half opacity otherwise. A click clears h on every item and sets it on the tapped one, so only
 * that item stays marked. The tapped item is also stored as selectedRoom on the owner reached
 * through the listener, and every row is then rebound.
 */
package app.live.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;

import in.DispatchClickListener;
import dynamic.DynamicLayoutData;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;

public class RoomListAdapter  extends RecyclerView.Adapter  { // Adapter với ViewHolder tự định nghĩa
	/**
	 * At click time this must be an OwnerHolderListener, because onClick casts it to reach its
	 * owner.
	 */
	public SelectionListener listener;
	public ArrayList<DynamicLayoutData> items;
	public interface SelectionListener {
	}
	public RoomListAdapter(SelectionListener listener)
	{
		super();

		this.listener = listener;
	}
	public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public DynamicLayoutData room;
		public final LabelImageView cardView;
		public ViewHoder(View itemView) {
			super(itemView);
			cardView = itemView.findViewById(R.id.ccuuhh);
			cardView.setOnClickListener(new DispatchClickListener(this, 19));
		}
		@Override
		public void onClick(View v) {
			// Ignores clicks from any other view, and clicks that come before the holder has been
			// bound to an item.
			if (v != cardView || room == null) return;
			if (v != null) {
				// Clearing every flag before setting the tapped one keeps a single item marked;
				// notifyDataSetChanged then rebinds every row so the alpha values update.
				for (int i = 0; i < items.size(); i++) {
					items.get(i).h = false;
				}
				room.h = true;
				if (listener != null) {
					getLayoutPosition();
					((OwnerHolderListener) listener).owner.selectedRoom = room;
				}
				notifyDataSetChanged();
			}
		}
	}
	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ViewHoder roomViewHolder = (ViewHoder) holder;
		// Guards against a missing list, an out-of-range position or a null entry, leaving the
		// holder unbound.
		if (items == null || items.size() <= position || items.get(position) == null) return;
		DynamicLayoutData item = items.get(position);
		roomViewHolder.room = item;

		if (roomViewHolder.cardView != null && item!= null) {
			roomViewHolder.cardView.loadWithCallback(item.b, R.drawable.bbaakk, null);
			// visible background for item enable
			if(!item.h){
				roomViewHolder.cardView.setAlpha(0.5f);
			}else{
				roomViewHolder.cardView.setAlpha(1f);
			}
		}

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Xác định context
		// Tạo view con
		Context context = parent.getContext();
		if (context == null) return null;
		// Inflated with attachToRoot false, because RecyclerView adds the row view itself.
		View view = VcallUtils.inflateLayout(parent, R.layout.bbccoo, parent, false);
		ViewHoder viewHolder = new ViewHoder(view);
		return viewHolder;

	}
}
