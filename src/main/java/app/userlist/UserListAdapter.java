/*
 * Binds a list of FeedEntry items to rows inflated from item_user_list. getView reuses the row it
 * is given and fills the avatar, name, level icons, win count, detail text and lock badge from the
 * entry's RoomInfo. It shows the check mark when the entry's state is 1. Click listeners go on the
 * voice area, the check button and the whole row, and the check button also carries a FollowItem
 * tag holding the checked flag and the uid.
 */
package app.userlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net6.ErrorReporter;
import app.stats3.ReportUtils;
import app.user.list.FollowItem;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Backing list read by getCount and getView; it starts empty, so the list shows no rows until
     * entries are added.
     */
    public List<FeedEntry> items = new ArrayList<>();

    public UserListAdapter(Context context2) {
        context = context2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than the entry; row data is read from items only inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        View view = convertView;
        // A recycled convertView is reused as is; only a null one causes inflation.
        if (convertView2 == null) {
            view = View.inflate(context, R.layout.item_user_list, null);
        }
        convertView2 = view;
        if (view == null) {
            return convertView2;
        }
        // An out-of-range position or a null entry returns the row unbound, so a reused row keeps
        // its previous content.
        if (position >= items.size() || position < 0) {
            return convertView2;
        }
        FeedEntry feed = items.get(position);
        if (feed == null) {
            return convertView2;
        }
        RoomInfo item = feed.info;
        LabelImageView head = view.findViewById(R.id.user_avatar);
        head.loadWithCallback(item.note, R.drawable.default_avatar, null);
        head.setVirefiedType(item.accountType);
        LMTextView name = view.findViewById(R.id.user_name);
        name.setAppText(ReportUtils.truncateTitle(item.nickname));
        BitmapSafeImageView pendant = view.findViewById(R.id.user_pendant);
        // The pendant and, for anchors, the voice icon both take their level from onlineCount.
        FollowConstants.setLevelIcon(pendant, (int) item.onlineCount);
        LMTextView live = view.findViewById(R.id.user_live);
        live.setText("");
        LMTextView val = view.findViewById(R.id.user_wins);
        val.setText(String.valueOf(item.winCount));
        LMTextView det = view.findViewById(R.id.user_detail);
        // Detail text comes from RoomInfo.chooseName, given headUrl and the default_detail string.
        det.setText(RoomInfo.chooseName(item.headUrl, ResourceHelper.getInstance().getString(R.string.default_detail)));
        LMTextView power = view.findViewById(R.id.user_power);
        power.setVisibility(item.isLocked ? View.VISIBLE : View.GONE);
        BitmapSafeImageView check = view.findViewById(R.id.check_mark);
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout is the same
        // whether or not it is checked.
        if (feed.state == 1) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        View voiceRoot = view.findViewById(R.id.voice_container);
        AppCompatImageView voce = view.findViewById(R.id.voice_icon);
        LMTextView voceLevel = view.findViewById(R.id.voice_level);
        voiceRoot.setOnClickListener(new UserProfileClickListener(this, item));
        // The voice area shows only when AppBridge.isAnchor() is true, but its click listener is
        // set either way.
        if (AppBridge.isAnchor()) {
            voiceRoot.setVisibility(View.VISIBLE);
            int a = item.onlineCount;
            String tag = ErrorReporter.osVersion;
            voce.setImageResource(FollowConstants.getLevelIcon(a));
            voceLevel.setText(FollowConstants.getLevelText(item.onlineCount));
        } else {
            voiceRoot.setVisibility(View.GONE);
        }
        View btn = view.findViewById(R.id.check_button);
        // A new FollowItem is built on every bind, so on a recycled row the tag matches the
        // current entry.
        FollowItem tag2 = new FollowItem();
        boolean z = feed.state == 1;
        tag2.followed = z;
        tag2.userId = item.getUid();
        btn.setTag(tag2);
        btn.setOnClickListener(new CheckToggleClickListener(this, feed));
        view.setOnClickListener(new LinkClickListener(this, item));
        return view;
    }
}
