/*
 * Binds RecFriendBO recommendations in a single row type, showing an avatar, a nickname, a tip
 * derived from the phone field, a level icon parsed from signature and a follow toggle. Each bind
 * and each click reads the friend from friends by position, and the toggle's image tag holds the
 * shown follow state. Tapping the toggle disables it and sends a request keyed by the friend's
 * name, with a FriendRecommendCallback. Tapping the row opens that friend's profile by the same
 * name.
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
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.dialog10.NetRequest;
import app.assets.ResourceHelper;
import app.stats3.ReportUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.user.recommend.presenter.BO.RecFriendBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class RecFriendAdapter extends BaseAdapter{

	/**
	 * Caches a row's views: e is the follow toggle, f the level icon, and d is shown only on the
	 * last row.
	 */
	public static class RecFriendHolder {
		public LabelImageView a;
		public LMTextView b;
		public LMTextView c;
		public TextView d;
		public BitmapSafeImageView e;
		public BitmapSafeImageView f;

		public RecFriendHolder() {
		}
	}
	
	public Activity activity = null;
	/**
	 * Kept by reference; click listeners read friends.get(position) at click time, so the list
	 * must stay in step with what the list view last bound.
	 */
	public List<RecFriendBO> friends = null;

	public RecFriendAdapter(@NonNull List<RecFriendBO> friends, Activity activity){
		this.friends = friends;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return friends != null ? friends.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0, so no stable ids are offered.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RecFriendHolder holder = null;

		// Only null is checked, since with one row type every recycled view already carries a
		// RecFriendHolder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aarrww, null);
			holder = new RecFriendHolder();

			holder.a = (LabelImageView) convertView.findViewById(R.id.ccuuvv);
			holder.b = (LMTextView) convertView.findViewById(R.id.jjhhcc);
			holder.f = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxpp);
			holder.c = (LMTextView) convertView.findViewById(R.id.jjeeaa);
			holder.e = (BitmapSafeImageView) convertView.findViewById(R.id.xxhh);
			holder.d = (LMTextView) convertView.findViewById(R.id.bbaazz);
			LMTextView tv = (LMTextView) convertView.findViewById(R.id.bbaavv);
			convertView.setTag(holder);
		}else{
			holder = (RecFriendHolder) convertView.getTag();
		}

		final RecFriendHolder h = holder;
		holder.a.loadImage(friends.get(position).avatar, R.drawable.aawwnn, null);
		holder.b.setAppText(ReportUtils.truncateTitle(friends.get(position).nickname));
		
		// The phone is compared without regard to case against two decoded values; an empty phone
		// or no match leaves the tip empty.
		String phoneTip = "";
		if(!TextUtils.isEmpty(friends.get(position).phone)) {
			if(StringDecoder.decode("", "").equalsIgnoreCase(friends.get(position).phone)) {
				phoneTip = ResourceHelper.getInstance().getString(R.string.ggvvxx);
			}else if(StringDecoder.decode("", "").equalsIgnoreCase(friends.get(position).phone)) {
				phoneTip = ResourceHelper.getInstance().getString(R.string.bbnnvv);
			}
		}
		
		// Set on every bind so a recycled row never keeps a previous friend's tip.
		holder.c.setAppText(phoneTip);
		
		if(!TextUtils.isEmpty(friends.get(position).signature)) {
			// Integer.parseInt throws NumberFormatException if signature is not a whole number.
			FollowConstants.setLevelIcon(holder.f,Integer.parseInt(friends.get(position).signature));
		}
		// The tag stores the drawable id so the click handler reads the shown state from the view.
		if (friends.get(position).followed) {
			holder.e.setImageResource(R.drawable.ccjjff);
			holder.e.setTag(R.drawable.ccjjff);
		}else {
			holder.e.setImageResource(R.drawable.bbkkcc);
			holder.e.setTag(R.drawable.bbkkcc);
		}
		
		holder.e.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				h.e.setEnabled(false);
				FriendRecommendCallback callback = null;
				boolean following = false;
				RecFriendBO friend = friends.get(position);
				if (friend != null) {
					if (h.e.getTag() != null && h.e.getTag()instanceof Integer) {
						callback = new FriendRecommendCallback(RecFriendAdapter.this, h.e, friend);
						// following is true when bbkkcc (not followed) is shown, and it is sent
						// as-is; for example, a row showing bbkkcc sends true. The button stays
						// disabled until the callback re-enables it.
						following = (((Integer)h.e.getTag()).intValue() == R.drawable.bbkkcc);
						
						// follow
						NetRequest.sendSimpleRequest(friend.name, following, callback);
					}
				}
			}
		});
		
		// Reset on every bind, so only the row at the last position shows d.
		if(position == friends.size()-1) {
			holder.d.setVisibility(View.VISIBLE);
		}else {
			holder.d.setVisibility(View.INVISIBLE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (activity != null) {
					// The friend is looked up again at click time, so the profile opened is for
					// whatever item the list holds at this position.
					UserProfileLauncher.launch(activity, friends.get(position).name, null, 0, true);
				}
			}
		});
		
		return convertView;
	}
}
