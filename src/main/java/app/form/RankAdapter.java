/*
 * Fills a ranked list of verification items. Each row shows a rank medal or number, an avatar, an
 * optional level image, a name, a two-state flag icon and, outside limited mode, a claim button.
 * Tapping a row asks the server to flip the flag through NetRequest, and RankCallback then redraws
 * the icon and logs on the handler thread. Tapping the claim button sends a FormRequest whose
 * ClaimCallback marks the item claimed. The first row can also show a one-time tip popup, and the
 * host activity's state is checked before loading and popup calls.
 */
package app.form;

import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.settings3.PrefsStore;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dispatch.ChatHelper;
import app.live.ui5.FormRequest;
import app.live.ui5.ShowPopupRunnable;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.SafePopupWindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

public class RankAdapter extends BaseAdapter implements View.OnClickListener {

     /**
      * The two values item.phone can take for the flag. bindFlag, onClick and flagOf compare
      * against them, and any other value matches neither.
      */
     public static final String FLAG_ON = util.strings.StringDecoder.a("","");
     public static final String FLAG_OFF = util.strings.StringDecoder.a("","");

    /**
     * The displayed rank comes from each item's index, so the order given to addItems is the order
     * shown as rank.
     */
    public List<VerifyInfoRequest.VerifyItem> items = new ArrayList<>();
    public Context context;
    /**
     * Passed to every claim request and log entry; nothing in this class assigns it.
     */
    public String roomId;
    /**
     * Kept so that getView builds a new tip popup only when none is currently showing.
     */
    public PopupWindow tipPopup = null;
    public BaseActivity host;

    public RankAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity.
        host = (BaseActivity) context;
    }

    public void addItems(List<VerifyInfoRequest.VerifyItem> list) {
        // Appends without clearing or notifying, so callers must call notifyDataSetChanged
        // themselves.
        items.addAll(list);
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
        // The position serves as the id, so ids shift when items are added or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VerifyInfoRequest.VerifyItem item = items.get(position);

        ViewHolder holder = null;
        // New rows inflate the layout and cache their views in a ViewHolder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.aallyy, null);
            holder.rankIcon = (BitmapSafeImageView) convertView.findViewById(R.id.ggooss);
            holder.rankText = (LMTextView) convertView.findViewById(R.id.ggoott);
            holder.avatar = (LabelImageView) convertView.findViewById(R.id.ggoonn);
            holder.levelIcon = (LabelImageView) convertView.findViewById(R.id.ggooww);
            holder.nameText = (LMTextView) convertView.findViewById(R.id.ggoojj);
            BitmapSafeImageView badgeIcon = (BitmapSafeImageView) convertView.findViewById(R.id.ggoopp);
            holder.titleText = (LMTextView) convertView.findViewById(R.id.ggooqq);
            holder.subText = (LMTextView) convertView.findViewById(R.id.ggoorr);
            holder.medalIcon = (BitmapSafeImageView) convertView.findViewById(R.id.ggoovv);
            holder.flagIcon = (BitmapSafeImageView) convertView.findViewById(R.id.ggoomm);
            holder.row = (LinearLayout) convertView.findViewById(R.id.ggooll);
            // The adapter itself handles row taps, and onClick finds the item through the row's
            // tag.
            holder.row.setOnClickListener(this);
            holder.statusIcon = (BitmapSafeImageView) convertView.findViewById(R.id.hhxxqq);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        if(item != null) {
            // Positions 0, 1 and 2 each show their own medal drawable, while position 3 hides the
            // medal and shows the text 4.
            if(position < 3) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(position == 0 ? R.drawable.ccvvjj : position == 1 ? R.drawable.ccvvkk : R.drawable.ccvvll);
            } else {
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankText.setText(String.valueOf(position + 1));
            }

            holder.avatar.loadWithCallback(item.address, R.drawable.aawwnn, null);

            // The level image is hidden when note is empty, so a recycled row does not keep an
            // earlier row's image.
            if (!TextUtils.isEmpty(item.note)) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.loadWithCallback(item.note, 0, null);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
            }

            holder.nameText.setText(item.email);

            bindFlag(holder.flagIcon, item.phone, item.name);

            // The tag is rebound on every call so that a recycled row's tap refers to its current
            // item.
            holder.row.setTag(item);

            TextView titleView = holder.titleText;
            AppCompatImageView medalIcon = holder.medalIcon;
            TextView subView = holder.subText;

            titleView.setText(R.string.ggssll);
            // level becomes text through string concatenation before it is formatted.
            subView.setText(FollowConstants.formatText("" + item.level));
            medalIcon.setImageResource(R.drawable.aassbb);


            VerifyInfoRequest.VerifyItem verifyItem = item;

            // In limited mode the claim button is only hidden, and no click listener is set on it
            // in this branch.
            if(CommonsSDK.isLimitedMode()){
                holder.statusIcon.setVisibility(View.GONE);

            } else {

                // sort 1 marks an item already claimed: it gets a different image and the button
                // is disabled.
                if (item.sort == 1) {
                    holder.statusIcon.setImageResource(R.drawable.aajjrr);
                    holder.statusIcon.setEnabled(false);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.aajjss);
                    holder.statusIcon.setEnabled(true);
                }

                // Only the first row can show the tip, and only while the stored tip flag is
                // false.
                if (position == 0) {

                    final View contentView = holder.statusIcon;

                    if(host != null && !host.isFinishing() && !host.isDestroyed()){

                        boolean show = PrefsStore.getInstance(context).getBoolean(PrefsStore.tipKey,false);//提示是否已经显示过
                        if(!show) {//没有显示过

                            if(contentView != null) {

                                // The popup is not built again while the previous one is still
                                // showing.
                                if (tipPopup == null || !tipPopup.isShowing()) {

                                    View view = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbiigg, null);
                                    tipPopup = new SafePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    tipPopup.setTouchable(true);
                                    tipPopup.setFocusable(false);
                                    tipPopup.setOutsideTouchable(true);
                                    ChatHelper.setTransparentBackground(tipPopup);

                                    tipPopup.setAnimationStyle(R.style.aaffpp);
                                    if (view != null) {
                                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        // measure(0, 0) measures the content unconstrained, so its
                                        // wrap-content size is known before ShowPopupRunnable
                                        // places it.
                                        view.measure(0, 0);
                                        // Posting defers the show until the status icon has been
                                        // laid out.
                                        contentView.post(new ShowPopupRunnable(this, contentView, view));
                                    }
                                }
                            }
                        }

                    }

                }

                holder.statusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // sort is read at click time, so once ClaimCallback sets it to 1 no
                        // further claim request is sent.
                        if (verifyItem.sort == 0) {

                            if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                                host.showLoadingSafely();
                            }

                            FormRequest request = new FormRequest(roomId,verifyItem.name,new ClaimCallback(RankAdapter.this, verifyItem));
                            HttpManager.getInstance().execute(request);
                        }

                        // A type 3 log entry is written on every tap, claimed or not, with the
                        // 1-based rank and flagOf's 1 or 2.
                        RecordListActivity.saveLog(3, roomId,verifyItem.name,position+1,flagOf(RankAdapter.this,verifyItem));
                    }
                });

            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        // tapping a row toggles its flag and reports the change
        if(v.getId() == R.id.ggooll) {
            // Only taps on the row container whose tag is a VerifyItem are handled.
            Object tag = v.getTag();
            if(tag != null) {
                if(tag instanceof VerifyInfoRequest.VerifyItem) {
                    final VerifyInfoRequest.VerifyItem item = (VerifyInfoRequest.VerifyItem) tag;

                    // The flag icon is looked up inside the tapped row, so that exact view is
                    // redrawn here and later passed to RankCallback.
                    BitmapSafeImageView imageView = (BitmapSafeImageView) v.findViewById(R.id.ggoomm);

                    // The icon is drawn at once with the opposite of the current value, or with
                    // FLAG_ON when none is set; item.phone itself is not changed here.
                    String val = FLAG_ON;

                    String flag = item.phone;
                    if (flag != null && !TextUtils.isEmpty(flag)) {
                        val = FLAG_ON.equals(flag) ? FLAG_OFF : FLAG_ON;
                    }

                    bindFlag(imageView, val, item.name);//开关选项

                    flag = item.phone;
                    boolean open = false;
                    if (flag != null && !TextUtils.isEmpty(flag)) {
                        String str = flag;
                        char c = 65535;
                        // The hash switch narrows the value before an equals check. c becomes 0
                        // only when flag equals FLAG_ON, becomes 1 only when it equals FLAG_OFF,
                        // and otherwise stays 65535.
                        switch (str.hashCode()) {
                            case 48:
                                if (str.equals(FLAG_OFF)) {
                                    c = 1;
                                }
                                break;
                            case 49:
                                if (str.equals(FLAG_ON)) {
                                    c = 0;
                                }
                                break;
                        }
                        // every value other than FLAG_ON requests the flag to be set
                        if (c != 0) {
                            open = true;
                        }
                    } else {
                        // open follows the icon just drawn: it is true when the icon was switched
                        // to FLAG_ON, including the case where no flag was set.
                        open = true;
                    }

                    // The outcome comes back through RankCallback, which redraws this same icon
                    // from item.phone.
                    NetRequest.sendSimpleRequest(item.name, open, new RankCallback(this,item,imageView));
                }
            }
        }

    }



    /**
     * Views of one row, found once when the layout is inflated and reused whenever the row is
     * recycled.
     */
    public static class ViewHolder{
        public BitmapSafeImageView rankIcon;
        public TextView rankText;
        public LabelImageView avatar;
        public LabelImageView levelIcon;
        public TextView nameText;
        public BitmapSafeImageView medalIcon;
        public TextView titleText;
        public TextView subText;
        public BitmapSafeImageView flagIcon;
        public View row;
        public BitmapSafeImageView statusIcon;
    }

    /**
     * Returns 1 when item.phone equals FLAG_ON and 2 for any other value, null included; the
     * adapter argument is not used.
     */
    public static int flagOf(RankAdapter rankAdapter, VerifyInfoRequest.VerifyItem item) {
        if (!TextUtils.equals(item.phone, FLAG_ON)) {
            return 2;
        }
        return 1;
    }

    /**
     * Returns the 1-based rank of the first item with the same name, so a match at index 2 gives
     * 3. It returns 0 for a null item, an empty list or no match.
     */
    public static int indexOf(RankAdapter rankAdapter, VerifyInfoRequest.VerifyItem item) {
        int index = 0;
        if (item != null && rankAdapter.items != null && !rankAdapter.items.isEmpty()) {
            for (int i = 0; i < rankAdapter.items.size(); i++) {
                VerifyInfoRequest.VerifyItem verifyItem = rankAdapter.items.get(i);
                if (verifyItem != null && TextUtils.equals(verifyItem.name, item.name)) {
                    int i2 = i + 1;
                    return i2;
                }
            }
        }

        return index;
    }

    /**
     * Hides the icon when the value is empty or the row belongs to the current user. For any value
     * other than the two flags, it leaves the icon's visibility and image as they were, which on a
     * recycled row may be the previous row's.
     */
    public void bindFlag(BitmapSafeImageView icon, String isOn,String target){
        if (isOn == null || TextUtils.isEmpty(isOn)){
            icon.setVisibility(View.GONE);
        } else if(target != null && !TextUtils.isEmpty(target) && target.equals(UserManager.instance.getUserId())){
            icon.setVisibility(View.GONE);
        } else {
            if (FLAG_OFF.equals(isOn)){
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.bbkkcc);
            } else if (FLAG_ON.equals(isOn)){
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ccvvii);
            }
        }
    }

    /**
     * Receives the flag request's result and posts the UI follow-up to the handler of the
     * adapter's context.
     */
    public static class RankCallback implements ResultCallback{

        public final RankAdapter adapter;
        public final VerifyInfoRequest.VerifyItem item;
        public final BitmapSafeImageView flagView;

        public RankCallback(RankAdapter adapter, VerifyInfoRequest.VerifyItem item, BitmapSafeImageView imageView) {
            this.adapter = adapter;
            this.item = item;
            this.flagView = imageView;
        }

        @Override
        public void onSuccess(Object o, boolean b) {

            // On success the icon is rebound from item.phone as it stands, without changing the
            // value.
            AppUtils.getHandler(adapter.context).post(new RefreshRunnable(this));
        }

        @Override
        public void onFailure(Object o, boolean b) {

            // The boolean from the failure is passed on and decides which value UpdateRunnable
            // writes.
            AppUtils.getHandler(adapter.context).post(new UpdateRunnable(this, b));
        }

        public static class RefreshRunnable implements Runnable{

            public final RankCallback callback;

            public RefreshRunnable(RankCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.adapter.bindFlag(callback.flagView,callback.item.phone,callback.item.name);

                // A type 4 log entry records the outcome with the item's current rank from indexOf
                // and its flag from flagOf.
                RecordListActivity.saveLog(4, callback.adapter.roomId,callback.item.name,indexOf(callback.adapter,callback.item),flagOf(callback.adapter,callback.item));

            }
        }

        public static class UpdateRunnable implements Runnable{

            public final RankCallback callback;
            public final boolean b;

            public UpdateRunnable(RankCallback callback, boolean b) {
                this.callback = callback;
                this.b = b;
            }

            @Override
            public void run() {
                // One of two fixed values is stored in item.phone depending on b, and the icon and
                // the log then follow that stored value.
                if(b) {
                    callback.item.phone = util.strings.StringDecoder.a("","");
                } else {
                    callback.item.phone = util.strings.StringDecoder.a("","");
                }

                callback.adapter.bindFlag(callback.flagView,callback.item.phone,callback.item.name);

                RecordListActivity.saveLog(4, callback.adapter.roomId,callback.item.name,indexOf(callback.adapter,callback.item),flagOf(callback.adapter,callback.item));


            }
        }
    }
}
