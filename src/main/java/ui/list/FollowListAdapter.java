/*
 * Backs a list of followed users, binding each UserInfo2 to a recycled row that shows avatar,
 * badge, name, last-update time, level and gender icons and a follow toggle. The adapter is the
 * click listener for the avatar, the follow button and the follow container: the first and last
 * carry the user ID as their tag and open that profile, while the button carries a FollowItem that
 * is toggled at once and sent through NetRequest. FollowCallback toggles the item again on the
 * activity's handler when the request succeeds, and on failure copies the item's state into the
 * matching UserInfo2.status.
 */
package ui.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.chat6.DateFormats;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dialog3.AvatarView;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.net.json.SessionHolder;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.ui7.UserProfileLauncher;
import app.user.list.FollowItem;
import app.widget5.BitmapSafeImageView;
import app.text.TextDecoder;
import ui.item.UserInfo2;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FollowListAdapter extends BaseAdapter implements View.OnClickListener{
    public Activity activity;
    /**
     * Callers fill this public list directly; getCount and getView read it live, and
     * FollowCallback edits the status of its elements.
     */
    public List<UserInfo2> items = new ArrayList<UserInfo2>();

    public final static int VIEW_TYPE_DEFAULT = 0;

    public FollowListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置关注图标
     */
    public final void setFollowIcon(BitmapSafeImageView imageView, boolean isFollow) {
        // All three callers pass FollowItem.followed, so the icon is always derived from that
        // flag.
        if (imageView != null) {// ImageView非空
            // 根据关注状态设置图标
            if (isFollow) {
                imageView.setImageResource(R.drawable.ccjjff);
            } else {
                imageView.setImageResource(R.drawable.bbkkcc);
            }
        }
    }

    /**
     * 打开Profile
     */
    public final void openProfile(View view) {
        // The tag is the user ID string set in getView; a view with no tag does nothing.
        Object tag = view.getTag();
        if (tag != null) {
            UserProfileLauncher.launch(activity, tag.toString(), null,
                    0, true);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs come from hashCode, so distinct entries can share an ID, and a null element would
        // throw here.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null entry still gets a row, but the binding block below skips it, so a recycled row
        // keeps showing its previous content.
        final UserInfo2 item = items.get(position);
        // Rows are inflated only when no recycled view is offered, and the three clickable
        // children register this adapter once here, so rebinding never adds listeners.
        if (convertView == null) {
            ViewHolder2 holder = new ViewHolder2();
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.aaqqjj, parent,
                    false);
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.bbwwxx);
            holder.avatarView.setOnClickListener(this);
            holder.nameView = (FlashView) convertView.findViewById(R.id.bbxxbb);
            holder.genderIcon = (BitmapSafeImageView) convertView.findViewById(R.id.bbwwww);
            holder.levelIcon = (BitmapSafeImageView) convertView
                    .findViewById(R.id.bbwwzz);
            holder.followButton = (BitmapSafeImageView) convertView.findViewById(R.id.bbwwvv);
            holder.followButton.setOnClickListener(this);
            holder.divider = (LMTextView) convertView.findViewById(R.id.bbwwtt);
            holder.followContainer = (RelativeLayout) convertView.findViewById(R.id.bbwwyy);
            holder.followContainer.setOnClickListener(this);
            holder.signatureView = (LMTextView) convertView.findViewById(R.id.bbxxdd);
            convertView.setTag(holder);
        }

        // 设置View
        final ViewHolder2 viewHolder = (ViewHolder2) convertView.getTag();
        if (viewHolder != null && item != null) {
            // The last row hides its divider with INVISIBLE, which keeps its space, rather than
            // GONE.
            if (position == items.size() - 1) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.avatarView.loadAvatar(item.nickname, R.drawable.aawwnn,
                    item.verified ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

            // A badge is set only when the level maps to an icon; with -1 nothing is called, so a
            // recycled row keeps the badge from its earlier binding.
            int icon = RoomInfo.getBadgeIcon(item.level);
            if(icon != -1){
                viewHolder.avatarView.setBadgeIcon(icon);
            }

            viewHolder.avatarView.setTag(item.name);// 将用户ID保存为View的tag

            // The own user's row hides the follow button, matching the self check in onClick.
            if (TextUtils.equals(UserManager.instance.getUserId(), item.name)) {
                viewHolder.followButton.setVisibility(View.INVISIBLE);// 设置关注按钮的可见性
            } else {
                viewHolder.followButton.setVisibility(View.VISIBLE);// 设置关注按钮的可见性
            }

            viewHolder.followContainer.setTag(item.name);// 设置关注容器的tag为用户ID

            viewHolder.nameView.setText(item.token);
            // The name falls back to the opaque gray 0xFF333333 through ofColor when the badge
            // gives no flash style.
            viewHolder.nameView.applyFlashConfig(FlashStyle.fromFlash(item.badge), FlashStyle.ofColor(0xFF333333));

            LMTextView textview=viewHolder.signatureView;
            // lastUpdate is scaled from seconds to milliseconds, and the L suffix keeps the
            // multiplication in long.
            long time_t=item.lastUpdate*1000L;
            Date date=new Date(time_t);
            Calendar today=Calendar.getInstance();
            Calendar date_look=Calendar.getInstance();
            date_look.setTime(date);
            // 0: 同一天，1: 前一天，其他: 更早或更晚
            int day_gap=2;
            if(isSameDay(today,date_look)){
                day_gap=0;
            }else{
                // Yesterday is found by moving the date forward one day and comparing again: an
                // update on day 40 of the year seen on day 41 becomes day 41 and gives 1. add
                // carries into the year, so the last day of a year still counts as yesterday on
                // the first day of the next. Future updates and those two or more days back keep
                // 2.
                date_look.add(Calendar.DAY_OF_YEAR,1);
                if(isSameDay(today,date_look)){
                    day_gap=1;
                }
            }
            String desc=null;
            if(day_gap==0||day_gap==1){
                // 当天或前一天；前一天时套用R.string.ddlloo格式
                desc=DateFormats.todayFormat.format(date);
                if(day_gap==1){
                    desc= ResourceHelper.getInstance().getFormattedString(R.string.ddlloo,desc);
                }
            }else{
                // Older and future updates show the full date format instead of the time-of-day
                // format.
                desc=DateFormats.dateFormat.format(date);
            }
            textview.setAppText(desc);

            // The level icon is chosen from expireTime narrowed to int.
            FollowConstants.setLevelIcon(viewHolder.levelIcon, (int) item.expireTime);

            // 创建一个新的FollowItem
            final FollowItem followItem = new FollowItem();
            // Only status 1 counts as followed; every other value shows unfollowed. A new
            // FollowItem is made on every bind, so a click toggles the item of the current
            // binding.
            followItem.followed = item.status != 1 ? false : true;
            followItem.userId = item.name;
            // 将FollowItem保存为View的Tag
            viewHolder.followButton.setTag(followItem);
            setFollowIcon(viewHolder.followButton, followItem.followed);
            // avatar is compared with two decoded values to pick one of two icons; a value
            // matching neither hides the icon, and a null avatar would throw.
            if (item.avatar.equals(TextDecoder.decode("", "")) ) {
                viewHolder.genderIcon.setVisibility(View.VISIBLE);
                viewHolder.genderIcon.setImageResource(R.drawable.ddqqbb);
            } else if (item.avatar.equals(TextDecoder.decode("", "")) ) {
                viewHolder.genderIcon.setVisibility(View.VISIBLE);
                viewHolder.genderIcon.setImageResource(R.drawable.bbiixx);
            } else {
                viewHolder.genderIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Compares calendar day only, ignoring time of day.
     */
    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the activity is finishing or destroyed, so no login, profile or
        // request starts from a closing screen.
        if(view != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            int id = view.getId();
            if (id == R.id.bbwwvv) {
                // 关注按钮点击事件
                if (!UserManager.instance.isLoggedIn()) {
                    // 未登录时，先登录
                    SessionHolder.getInstance().session.launchLogin(
                            AppRuntime.application,
                            2,
                            4);
                } else {
                    Object tag = view.getTag();
                    // The instanceof test alone already rejects null; any other tag type is
                    // ignored.
                    if (tag != null && tag instanceof FollowItem) {
                        FollowItem followItem = (FollowItem) tag;
                        if (TextUtils.equals(UserManager.instance.getUserId(),
                                followItem.userId)) {
                            return;// 关注自己时直接返回
                        }
                        // 已登录时，直接点击“关注”
                        followItem.followed = !followItem.followed;// 取反，“关注”与“取关”切换
                        // The icon changes before the request is sent, so the row shows the new
                        // state at once; the same FollowItem is passed as the model and held by
                        // the callback, which lets onFailure recognise it with equals.
                        setFollowIcon((BitmapSafeImageView) view, followItem.followed);// 设置View的点击状态
                        // 发起关注请求
                        NetRequest.sendRequestWithModel(followItem.userId,
                                followItem.followed, followItem,
                                new FollowCallback(this, followItem, view));
                    }
                }
            } else if (id == R.id.bbwwxx) {
                // 头像点击事件
                openProfile(view);
            } else if (id == R.id.bbwwyy) {
                // 关注容器点击事件
                openProfile(view);
            }
        }
    }

    /**
     * Fields are looked up once per inflated row and reused on every rebind.
     */
    public static class ViewHolder2 { // 将ViewHolder封装成一个静态内部类
        public BitmapSafeImageView levelIcon;
        public AvatarView avatarView;
        public FlashView nameView;
        public BitmapSafeImageView genderIcon;
        public BitmapSafeImageView followButton;
        public RelativeLayout followContainer;
        public TextView divider;
        public LMTextView signatureView;
    }

    /**
     * Holds the adapter, item and clicked view of one click; as an inner class it also keeps the
     * enclosing adapter, which is the same instance passed in.
     */
    public class FollowCallback implements ResultCallback { // 将回调封装成一个非静态内部类

        public final FollowListAdapter adapter;// 适配器的不可变引用
        public final FollowItem followItem;// 关注关系项的不可变引用
        public final View view;// 点击关注按钮的View不可变引用

        public FollowCallback(FollowListAdapter adapter, FollowItem followItem, View view) {
            this.adapter = adapter;
            this.followItem = followItem;
            this.view = view;
        }

        @Override
        public void onSuccess(Object object, boolean cache) {
            // The change is posted to the activity's handler, so the toggle and icon redraw run
            // there even if the result arrives on another thread.
            AppUtils.getHandler(adapter.activity).post(new Runnable() {
                @Override
                public void run() {
                    // 操作view.getTag中的FollowItem，对点击状态取反
                    followItem.followed = !followItem.followed;
                    // 调用setFollowIcon方法设置View图标状态
                    adapter.setFollowIcon((BitmapSafeImageView) view, followItem.followed);

                }
            });
        }

        @Override
        public void onFailure(Object object, boolean cache) {
            // Runs without a handler post and redraws no icon; it only rewrites status on the
            // first user whose name equals the item's userId, so the next bind shows that state.
            if (object != null && object instanceof FollowItem) {
                FollowItem item = (FollowItem) object;
                // object转成FollowItem，取FollowItem.userId并检查adapter是否有相同ID，有则对UserInfo2.status操作
                if (item.equals(followItem)) {
                    // 检查adapter是否有相同ID
                    List<UserInfo2> items = adapter.items;
                    if (items != null) {
                        for (UserInfo2 userInfo : items) {
                            if (userInfo != null && TextUtils.equals(userInfo.name, item.userId)) {
                                // 操作UserInfo2.status：当前点击状态若是“关注”则设置为关注，若是“取关”则设置为取关
                                if (item.followed) {
                                    userInfo.status = 1;
                                } else {
                                    userInfo.status = 0;
                                }
                                break;// 找到匹配项后跳出循环
                            }
                        }
                    }
                }
            }
        }
    }
}
