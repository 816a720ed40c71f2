/*
 * Shows a pull-to-refresh list of gift entries as the panel's second page. Each onResume sends a
 * RoomInfoRequest carrying the source tag through HttpManager, with a ListResultCallback bound to
 * this fragment, and RoomListRefreshListener handles pulls from either end. RankAdapter renders
 * items into rows with an avatar, level text, a coin amount with icon, head-photo avatars and
 * custom text. Tapping a row sends that entry as a contact through the room's message sender.
 */
package gift.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullRefreshLayout;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;
import app.util2.Analytics;

import app.live.room.LiveSdkCallback;

import java.util.ArrayList;

import app.chat.model.ContactInfo;
import app.chat.model.Product;

import level.LevelConfig;
import level.LevelManager;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.net6.CenteredImageSpan;

import app.AppRuntime;

import app.assets.ResourceHelper;

import renvatia.GiftListEntry;
import renvatia.RoomInfoRequest;
import renvatia.RoomListRefreshListener;

public class GiftRankFragment extends GiftBaseFragment {
    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    public RankAdapter rankAdapter;

    public PullRefreshLayout refreshLayout;

    public TextView emptyView;

    /**
     * Backing list for RankAdapter. Code that changes its contents must call notifyDataSetChanged
     * on rankAdapter for the list to redraw.
     */
    public ArrayList<GiftListEntry> items = new ArrayList<>();

    /**
     * A single 28x28 coin bitmap, built lazily in getView, shared by all rows and rebuilt if it
     * has been recycled.
     */
    public Bitmap coinIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once per fragment instance, and later calls return the same view
        // tree.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_custom_gift_rank, container, false);
        }
        return contentView;
    }



    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Runs on every resume, so returning to the page reloads the list.
        RoomInfoRequest request = new RoomInfoRequest(true, sourceTag, new ListResultCallback(this));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onStart() {
        super.onStart();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks views up in contentView, which onCreateView has already set.
        refreshLayout = contentView.findViewById(R.id.refresh_list);
        emptyView = contentView.findViewById(R.id.tv_empty);
        // BOTH enables pulling from the top and from the bottom, and both gestures go to
        // RoomListRefreshListener.
        refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        rankAdapter = new RankAdapter();
        refreshLayout.setAdapter(rankAdapter);
        refreshLayout.setOnRefreshListener(new RoomListRefreshListener(GiftRankFragment.this));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public class RankAdapter extends BaseAdapter {
        public class ViewHolder2 {
            public LoadingImageView avatarView;
            public TextView nameText;
            public TextView rankText;
            public LMTextView countText;
            public LabelImageView leftHeadView;
            public LabelImageView rightHeadView;
            public LinearLayout contentLayout;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder2;
            if (convertView == null) {
                // Inflates with the application context and a null parent, so the row root's
                // layout params are not resolved against the list.
                convertView = LayoutInflater.from(AppRuntime.appContext).inflate(R.layout.item_custom_gift_rank, null);
                holder2 = new ViewHolder2();
                holder2.avatarView = (LoadingImageView) convertView.findViewById(R.id.iv_avatar);
                holder2.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);
                holder2.rankText = (TextView) convertView.findViewById(R.id.tv_rank);
                // The secondary head view is used as the left head and the primary as the right.
                holder2.leftHeadView = (LabelImageView) convertView.findViewById(R.id.iv_head_secondary);
                holder2.rightHeadView = (LabelImageView) convertView.findViewById(R.id.iv_head_primary);
                holder2.nameText = convertView.findViewById(R.id.tv_description);
                holder2.countText = convertView.findViewById(R.id.tv_count);
                VcallUtils.setColor("", "", holder2.leftHeadView, 1);
                holder2.rightHeadView.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            // Final so the click listener below can capture this row's entry.
            final GiftListEntry entry = items.get(position);
            holder2.avatarView.loadWithCallback(entry.avatarUrl, -1, null);
            // The level is the number of positive values among the three entry levels
            int degree = (entry.firstLevel > 0 ? 1 : 0) +(entry.secondLevel > 0 ? 1 : 0)+(entry.thirdLevel  >0 ? 1 : 0);
            // Example: levels 3, 0 and 5 give a degree of 2, which is looked up by the string "2".
            String value = String.valueOf(degree);
            LevelManager levelManager = LevelManager.Holder.INSTANCE;
            LevelConfig.NameTable nameTable = levelManager.nameTable;
            String content;
            // With no name table loaded, content stays empty and countText is hidden.
            if (nameTable == null) {
                content = "";
            } else {
                content = nameTable.getName(value);
            }

            if (!TextUtils.isEmpty(content)) {
                holder2.countText.setText(ResourceHelper.getInstance().getFormattedString
                        (R.string.custom_gift_level_format, entry.coins, content));
                holder2.countText.setVisibility(View.VISIBLE);
            } else {
                holder2.countText.setVisibility(View.GONE);
            }
            // Decoded unscaled from the resource, scaled once to 28x28 and reused across rows
            // until it is recycled.
            if (coinIcon == null || coinIcon.isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                Bitmap coinOriginIcon = LMBitmapHelper.decodeResource(R.drawable.ic_coin, options);
                coinIcon = LMBitmapHelper.scaleBitmap(coinOriginIcon, 28, 28, null, true);

            }
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                // The centered image span covers the first character, range 0 to 1, of the text
                // built from the decoded prefix and the coin count.
                spannable.append(StringDecoder.decode("", "")).append(String.valueOf(entry.coins));
                spannable.setSpan(new CenteredImageSpan(AppRuntime.appContext.getApplicationContext(),
                        coinIcon, 1), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder2.rankText.setText(spannable);

            // headKey is text, so each enum key is turned into a string for a case-insensitive
            // match, and headKey must be non-null. SINGLE_ANCHOR_HEAD shows the target in the
            // right view. DOUBLE_HEAD puts the user on the right and the target on the left.
            if (entry.headKey.equalsIgnoreCase(""+CustomGiftSelectBean.HeadPhotoEnum.NONE_HEAD.getHeadKey())) {
                holder2.leftHeadView.setVisibility(View.GONE);
                holder2.rightHeadView.setVisibility(View.GONE);
            } else if (entry.headKey.equalsIgnoreCase(""+
                    CustomGiftSelectBean.HeadPhotoEnum.SINGLE_ANCHOR_HEAD.getHeadKey())) {
                holder2.leftHeadView.setVisibility(View.GONE);
                holder2.rightHeadView.setVisibility(View.VISIBLE);
                holder2.rightHeadView.loadWithCallback(targetInfo.avatarUrl, R.drawable.ic_default_avatar, null);
            } else if (entry.headKey.equalsIgnoreCase(""+
                    CustomGiftSelectBean.HeadPhotoEnum.SINGLE_MY_HEAD.getHeadKey())) {
                holder2.leftHeadView.setVisibility(View.GONE);
                holder2.rightHeadView.setVisibility(View.VISIBLE);
                holder2.rightHeadView.loadWithCallback(UserManager.instance.getUser().note, R.drawable.ic_default_avatar, null);
            } else if (entry.headKey.equalsIgnoreCase(""+
                    CustomGiftSelectBean.HeadPhotoEnum.DOUBLE_HEAD.getHeadKey())) {
                holder2.leftHeadView.setVisibility(View.VISIBLE);
                holder2.rightHeadView.setVisibility(View.VISIBLE);
                holder2.rightHeadView.loadWithCallback(UserManager.instance.getUser().note, R.drawable.ic_default_avatar, null);
                holder2.leftHeadView.loadWithCallback(targetInfo.avatarUrl, R.drawable.ic_default_avatar, null);
            }

            if (ChatUtils.isEmpty(entry.customText)) {
                holder2.nameText.setVisibility(View.GONE);
            } else {
                holder2.nameText.setVisibility(View.VISIBLE);
                holder2.nameText.setText(entry.customText);
            }
            // A new listener is attached on every bind so that it refers to this row's entry, even
            // when the row view is recycled.
            holder2.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftPanelDialog.OnGiftClickListener listener = giftClickListener;
                    if (listener != null) {
                        String uid = entry.uid;
                        String nickname = entry.nickname;
                        String headKey = entry.headKey;
                        String customText = entry.customText;
                        // Casting to LiveSdkCallback means any other listener type throws
                        // ClassCastException here.
                        final LiveSdkCallback callback = (LiveSdkCallback)listener;
                        // Sends only when the room has a message sender and the entry has both a
                        // uid and a nickname; otherwise the tap does nothing.
                        if (callback.room.messageSender != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nickname)) {
                            ContactInfo contactInfo = new ContactInfo(nickname, uid);
                            contactInfo.headKey = headKey;
                            contactInfo.text = customText;
                            // The contact is set on the callback's own config object before that
                            // object is sent with code 106.
                            Product product = callback.config;
                            product.contact = contactInfo;
                            callback.room.messageSender.send(product,106);
                            Analytics.reportEvent(174703);
                            }
                        }
                }
            });
            return convertView;
        }


    }

}
