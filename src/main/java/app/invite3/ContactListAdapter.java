/*
 * Binds a list that mixes String section headers with FeedEntry contact rows, choosing a header
 * layout for type 0, a contact layout for type 1, and inflating nothing for the fallback type 2. A
 * contact row shows an avatar, a login-type label, a nickname, a level icon and a follow toggle.
 * The toggle's image tag holds the current follow state. Tapping the toggle disables it and sends
 * a request with a FollowCallback, which later re-enables it, writes the three public id sets and
 * updates the entry's state. Tapping a row opens that user's profile in activity.
 */
package app.invite3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.net3.FeedEntry;
import app.format.TextHelper;
import app.ui7.UserProfileLauncher;
import app.dialog10.NetRequest;
import app.assets.ResourceHelper;
import app.stats3.ReportUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashSet;
import java.util.List;

public class ContactListAdapter extends BaseAdapter{

	/**
	 * Caches the child views of a contact row so a recycled row skips findViewById; getView keeps
	 * it in the row's tag.
	 */
	public static class ContactHolder {
		public LabelImageView a;
		public TextView d;
		public BitmapSafeImageView c;
		public TextView e;
		public TextView f;
		public BitmapSafeImageView b;

		public ContactHolder() {
		}
	}
	
	/**
	 * Caches the views of a header row; b is hidden on the first row and a shows the header text.
	 */
	public static class HeaderHolder {
		public ViewGroup b;
		public LMTextView a;

		public HeaderHolder() {
		}
	}
	
	/**
	 * Declares no methods; FollowCallback casts a non-null selectListener to AdapterListenerHolder
	 * to reach its activity, so any listener assigned must be of that type.
	 */
	public interface OnSelectListener {
	}

	public Activity activity = null;
	public List<Object> items = null;
	
	/**
	 * FollowCallback adds an entry's info.key here when checked is true and removes it when false,
	 * picking the set by the entry's state: -1 for unsentIds, 0 for sentIds, anything else for
	 * otherIds.
	 */
	public HashSet<String> unsentIds = new HashSet<String>();
	public HashSet<String> sentIds = new HashSet<String>();
	public HashSet<String> otherIds = new HashSet<String>();
	public OnSelectListener selectListener = null;

	/**
	 * The list is kept by reference, so the caller's later edits show up once the list view is
	 * refreshed.
	 */
	public ContactListAdapter(@NonNull List<Object> items, Activity activity){
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// For a non-null list, a position out of range throws from List.get.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter offers no stable ids.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three values getItemViewType can return (0, 1 and 2).
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object v = null;
		// A null list or an out-of-range position falls through to type 2, as does any item that
		// is neither a String nor a FeedEntry.
		if (position >= 0 && items != null && position < items.size()) {
			v = items.get(position);
			if (v instanceof String) {
				return 0;
			}
			if (v instanceof FeedEntry) {
				return 1;
			}
		}

		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int p = position;
		int vt = getItemViewType(position);
		
		if (vt == 0) {
			HeaderHolder holder = null;

			// The tag check re-inflates when a recycled view was built for the other row kind, so
			// the cast in the else branch cannot fail.
			if (convertView == null || !(convertView.getTag()instanceof HeaderHolder)) {
				convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammnn, null);
				holder = new HeaderHolder();

				holder.b = (ViewGroup) convertView.findViewById(R.id.ddyyii);
				holder.a = (LMTextView) convertView.findViewById(R.id.iinnii);
				convertView.setTag(holder);
			}else{
				holder = (HeaderHolder) convertView.getTag();
			}

			// Visibility is set on every bind because a recycled header may come from another
			// position; only the header at position 0 hides b.
			if (position == 0) {
				holder.b.setVisibility(View.GONE);
			} else {
				holder.b.setVisibility(View.VISIBLE);
			}

			holder.a.setAppText(items.get(position).toString());
		}else if (vt == 1) {
			ContactHolder holder = null;

			if (convertView == null || !(convertView.getTag()instanceof ContactHolder)) {
				convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammmm, null);
				holder = new ContactHolder();

				holder.a = (LabelImageView) convertView.findViewById(R.id.ccuuvv);
				holder.d = (LMTextView) convertView.findViewById(R.id.jjddqq);
				holder.c = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxpp);
				holder.e = (LMTextView) convertView.findViewById(R.id.jjhhjj);
				holder.b = (BitmapSafeImageView) convertView.findViewById(R.id.xxhh);
				holder.f = (LMTextView) convertView.findViewById(R.id.bbaazz);
				LMTextView tv = (LMTextView) convertView.findViewById(R.id.bbaavv);
				convertView.setTag(holder);
			}else{
				holder = (ContactHolder) convertView.getTag();
			}
			
			// The cast holds because type 1 is returned only for FeedEntry items.
			final FeedEntry entry = (FeedEntry) items.get(position);
			
			// Final copies for the anonymous listeners; each bind replaces both listeners, so a
			// recycled row always acts on its current entry and position.
			final ContactHolder h = holder;
			holder.a.loadImage(entry.info.note, R.drawable.aawwnn, null);
			
			String type = "";
			// Codes 104, 106 and 107 share one string, and 108 and 109 share another; any code
			// outside 101–110 leaves type empty, which clears the label.
			switch (entry.info.loginType.typeCode) {
			case 101:
				type = ResourceHelper.getInstance().getString(R.string.bbnnxx);
				break;
			case 102:
				type = ResourceHelper.getInstance().getString(R.string.ccjjff);
				break;
			case 103:
				type = ResourceHelper.getInstance().getString(R.string.iikkcc);
				break;
			case 104:
				type = ResourceHelper.getInstance().getString(R.string.ffvvjj);
				break;
			case 105:
				type = ResourceHelper.getInstance().getString(R.string.ccyyhh);
				break;
			case 106:
				type = ResourceHelper.getInstance().getString(R.string.ffvvjj);
				break;
			case 107:
				type = ResourceHelper.getInstance().getString(R.string.ffvvjj);
				break;
			case 108:
				type = ResourceHelper.getInstance().getString(R.string.hhppuu);
				break;
			case 109:
				type = ResourceHelper.getInstance().getString(R.string.hhppuu);
				break;
			case 110:
				type = ResourceHelper.getInstance().getString(R.string.ddqqpp);
				break;
			}
			
			// A non-empty label is passed with a trailing space to TextHelper's static concat; an
			// empty one sets "".
			holder.d.setText(!TextUtils.isEmpty(type) ? ((TextHelper) null).concat(type, " ") : "");
			
			holder.e.setText(ReportUtils.truncateTitle(entry.info.nickname));
			// The online count is narrowed to int before it picks the level icon.
			FollowConstants.setLevelIcon(holder.c, (int) entry.info.onlineCount);
			
			// The tag stores the drawable id so the click handler reads the shown state from the
			// view rather than from the entry.
			if (entry.state == 1) {
				holder.b.setImageResource(R.drawable.ccjjff);
				holder.b.setTag(R.drawable.ccjjff);
			}else {
				holder.b.setImageResource(R.drawable.bbkkcc);
				holder.b.setTag(R.drawable.bbkkcc);
			}
			
			// The button stays disabled until FollowCallback re-enables it. following is true when
			// ccjjff is shown, and the request sends !following; for example, tag ccjjff gives
			// following true, so false is sent.
			holder.b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					h.b.setEnabled(false);
					
					FollowCallback callback = null;
					boolean following = true;
					if (entry != null) {
						if (h.b.getTag() != null && h.b.getTag()instanceof Integer) {
							callback = new FollowCallback(ContactListAdapter.this, entry, h.b, p);
							following = (((Integer)h.b.getTag()).intValue() == R.drawable.ccjjff);
							
							// follow
							NetRequest.sendSimpleRequest(entry.info.key, !following, callback);
						}
					}
				}
			});
			
			// b is shown on the last row and on any row followed by a header, so each section's
			// last contact gets it. The second clause runs only when position is not last, so
			// position+1 stays in range.
			if (position == items.size()-1 || (position != items.size()-1 && items.get(position+1) instanceof String) ) {
				holder.f.setVisibility(View.VISIBLE);
			} else {
				holder.f.setVisibility(View.INVISIBLE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (activity != null) {
						UserProfileLauncher.launch(activity, entry.info.key, null, 0, true);
					}
				}
			});
		}

		// For type 2 the convertView passed in is returned unchanged.
		return convertView;
	}
}
