/*
 * Shows a horizontal list of four head-photo choices for a custom gift: none, the target's avatar,
 * the current user's avatar, and both together. newInstance packs a text and the target info into
 * the arguments, and onCreate reads the target back. Each bind reads the selection bean through
 * owner cast to GiftSheetFragment.Selection. owner starts null and must be assigned after
 * newInstance, or every row is left unbound. Clicks go to HeadPhotoClickListener together with the
 * adapter and the row's option.
 */
package gift.panel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.widget5.LabelImageView;
import util.strings.StringDecoder;

public class GiftHeadFragment extends BaseFra {

    public static final String ARG_KEY_TEXT = StringDecoder.decode("", "");
    public static final String ARG_KEY_TARGET = StringDecoder.decode("", "");

    public GiftSheetFragment.SelectionListener owner;
    public HeadPhotoAdapter adapter;

    public SendGiftTargetInfo targetInfo;

    /**
     * Private, so instances come only from newInstance, which attaches the arguments that onCreate
     * reads.
     */
    private GiftHeadFragment() {
        this.owner = null;
    }

    public static GiftHeadFragment newInstance(final String param, @Nullable SendGiftTargetInfo targetInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY_TEXT, param);
        args.putParcelable(ARG_KEY_TARGET, targetInfo);
        GiftHeadFragment fragment = new GiftHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString(ARG_KEY_TEXT);
            targetInfo = bundle.getParcelable(ARG_KEY_TARGET);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view already held in contentView instead of inflating a second copy when the
        // view is created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_gift_option_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // contentView is the same view returned from onCreateView, so this lookup matches one made
        // on the view parameter.
        RecyclerView recyclerView = contentView.findViewById(R.id.option_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HeadPhotoAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class HeadPhotoAdapter extends RecyclerView.Adapter {
        public final GiftHeadFragment fragment = GiftHeadFragment.this;

        @Override
        public int getItemCount() {
            // Fixed at four rows. In onBindViewHolder, positions 0 to 3 map to none, the target's
            // avatar, the user's own avatar and the double head.
            return 4;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.item_gift_head, parent, false);
            return new HeadPhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            HeadPhotoHolder vh = (HeadPhotoHolder)holder;

            // An early return leaves a recycled holder showing whatever it was last bound with.
            if (owner == null) {
                return;
            }

            CustomGiftSelectBean selectBean = ((GiftSheetFragment.Selection)owner).sheet.selectedBean;
            if (selectBean == null) {
                return;
            }

            CustomGiftSelectBean.HeadPhotoEnum holded = selectBean.headPhoto;
            CustomGiftSelectBean.HeadPhotoEnum current = CustomGiftSelectBean.HeadPhotoEnum.NONE_HEAD;
            if (holded == null) {
                return;
            }

            // Holders are recycled, so every bind first restores the position-0 look: photos
            // hidden, the "none" label and the badge shown.
            vh.doubleHead.setVisibility(View.GONE);
            vh.headPhoto.setVisibility(View.GONE);
            vh.labelText.setAppText(R.string.gift_head_none);
            vh.vipBadge.setVisibility(View.VISIBLE);

            String avatarUrl;

            // Positions 1 and 3 read targetInfo.avatarUrl, so they need a target to have been
            // passed to newInstance.
            if (position == 1) {
                vh.vipBadge.setVisibility(View.GONE);
                vh.headPhoto.setVisibility(View.VISIBLE);
                current = CustomGiftSelectBean.HeadPhotoEnum.SINGLE_ANCHOR_HEAD;
                avatarUrl = targetInfo.avatarUrl;

                vh.labelText.setAppText(R.string.gift_head_anchor);
            } else if (position == 2) {
                vh.vipBadge.setVisibility(View.GONE);
                vh.headPhoto.setVisibility(View.VISIBLE);
                current = CustomGiftSelectBean.HeadPhotoEnum.SINGLE_MY_HEAD;
                avatarUrl = UserManager.instance.getUser().note;

                vh.labelText.setAppText(R.string.gift_head_mine);
            } else if (position == 3) {
                vh.vipBadge.setVisibility(View.GONE);
                vh.headPhoto.setVisibility(View.VISIBLE);
                current = CustomGiftSelectBean.HeadPhotoEnum.DOUBLE_HEAD;

                vh.doubleHead.setVisibility(View.VISIBLE);
                // In the double option, the second image gets the target's avatar while headPhoto
                // below gets the user's.
                vh.doubleHead.loadWithCallback(targetInfo.avatarUrl, R.drawable.default_avatar, null);
                avatarUrl = UserManager.instance.getUser().note;

                vh.labelText.setAppText(R.string.gift_head_double);
            } else {
                // Position 0 keeps NONE_HEAD as its option and passes an empty URL to headPhoto,
                // which stays hidden.
                avatarUrl = "";
            }

            // The price label comes from the option's own gold value, so position 0 shows
            // NONE_HEAD's amount.
            final int headGold = current.getHeadGold();
            vh.headPhoto.loadWithCallback(avatarUrl, R.drawable.default_avatar, null);
            vh.goldText.setText(String.valueOf(headGold));

            // The selection is matched by head key. For example, a bean holding SINGLE_MY_HEAD
            // highlights only position 2.
            if (holded.getHeadKey() == current.getHeadKey()) {
                vh.itemFrame.setBackgroundResource(R.drawable.item_bg_selected);
            } else {
                vh.itemFrame.setBackgroundResource(R.drawable.item_bg_normal);
            }

            // Each bind creates a new listener that carries this position's option, so a recycled
            // holder reports the choice it is currently showing.
            vh.itemView.setOnClickListener(new HeadPhotoClickListener(this, current));
        }

        public final class HeadPhotoHolder extends RecyclerView.ViewHolder {

            public final LabelImageView headPhoto;
            public final ViewGroup itemFrame;
            public final LMTextView labelText;
            public final TextView goldText;

            public final LabelImageView doubleHead;
            public final LabelImageView vipBadge;

            /**
             * Both image views get the same label setup from setLabelOffsets once, before any
             * bind.
             */
            public HeadPhotoHolder(View itemView) {
                super(itemView);
                headPhoto = itemView.findViewById(R.id.item_image);
                itemFrame = itemView.findViewById(R.id.item_frame);
                labelText = itemView.findViewById(R.id.item_label);
                goldText = itemView.findViewById(R.id.value_text);

                doubleHead = itemView.findViewById(R.id.item_second_image);
                doubleHead.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
                headPhoto.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

                vipBadge = itemView.findViewById(R.id.item_badge);
            }
        }
    }
}
