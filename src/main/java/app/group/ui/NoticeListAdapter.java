/*
 * Lists notice name and value pairs as a title and a subtitle. getView inflates each row with the
 * application context, caches the two text views in a holder, and strips a repeated leading marker
 * from the title before showing it.
 */
package app.group.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.media3.ListRequest;
import app.AppRuntime;
import util.strings.StringDecoder;

public class NoticeListAdapter extends BaseAdapter {

	public List<ListRequest.ListItem> notices = new ArrayList<ListRequest.ListItem>();

	public Context context;

	public NoticeListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Unlike the row index returned by getItemId, this returns the notice object itself.
		return notices.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup view) {
		NoticeViewHolder h = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbssee, null);
			h = new NoticeViewHolder();
			h.titleView = (LMTextView) convertView.findViewById(R.id.jjttee);
			h.subtitleView = (LMTextView) convertView.findViewById(R.id.jjttdd);
			convertView.setTag(h);
		} else {
			h = (NoticeViewHolder) convertView.getTag();
		}
		ListRequest.ListItem notice = notices.get(i);
		String title = notice.name;
		// The loop removes the prefix repeatedly, so a title that begins with several copies of it
		// loses all of them.
		while (title.startsWith(StringDecoder.decode("",""))) {
			title = title.replaceFirst(StringDecoder.decode("",""), "");
		}
		h.titleView.setText(title);
		h.subtitleView.setText(notice.value);

		return convertView;
	}

	public static class NoticeViewHolder {
		public TextView titleView;
		public TextView subtitleView;
	}
}
