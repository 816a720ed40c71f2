/*
 * Binds a list of GuildChannelInfo to rows of two kinds. An entry with a non-empty channelName
 * becomes a room row; anything else, including a null entry, becomes a footer row. Each row's look
 * and clickability follow the entry's memberLimit. Click targets get ItemClickListener objects
 * that carry the holder, the position, the entry and an int code, except the primary button at
 * memberLimit 2, which gets a PkClickListener. The owner sets the public items and listener
 * fields; GuildRoomView assigns itself as the listener.
 */
package app.guild;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.format2.UiHelper;
import app.guild.broadcast.ItemClickListener;
import app.live.ui4.PkClickListener;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.SafeImageView;

import com.highlive.live.R;

import java.util.List;

import app.guild2.GuildChannelInfo;

public class GuildRoomAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then gives 0, so the position lookups below are never reached.
     */
    public List<GuildChannelInfo> items;
    public OnGuildRoomClickListener listener;

    public interface OnGuildRoomClickListener {
        void onItemClick(View view, int position, GuildChannelInfo item);

        void onItemLongClick(View view, int position, GuildChannelInfo item);

        void onItemButtonClick(View view, int position, GuildChannelInfo item);

        void onItemSecondaryClick(View view, int position, GuildChannelInfo item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 from getItemViewType inflates the aaooww room row; every other type gets the
        // aaoovv footer.
        if (viewType == 1) {
            View view = VcallUtils.inflateLayout(parent, R.layout.aaooww, parent, false);
            return new GuildRoomViewHolder(view);
        }
        View view = VcallUtils.inflateLayout(parent, R.layout.aaoovv, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with channelName "A" is type 1, while a null entry or one whose name
        // is null or empty is type 0.
        GuildChannelInfo item = items.get(position);
        if (item != null && !TextUtils.isEmpty(item.channelName)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type so the cast matches the holder that onCreateViewHolder built for
        // this position.
        if (getItemViewType(position) == 1) {
            ((GuildRoomViewHolder) holder).bindModel(position, items.get(position));
        } else {
            ((FooterViewHolder) holder).bind(position, items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class GuildRoomViewHolder extends RecyclerView.ViewHolder {
        public final GuildRoomAdapter adapter = GuildRoomAdapter.this;
        public SafeImageView avatar = itemView.findViewById(R.id.ddeeyy);
        public TextView statusText = itemView.findViewById(R.id.ddffcc);
        public TextView nameText = itemView.findViewById(R.id.ddeezz);
        public ImageButton primaryButton = itemView.findViewById(R.id.ddffaa);
        public ImageButton secondaryButton = itemView.findViewById(R.id.ddffbb);

        public GuildRoomViewHolder(View itemView) {
            super(itemView);
        }

        void bindModel(int position, GuildChannelInfo channelInfo) {
            if (channelInfo == null) {
                return;
            }

            // 根据 memberLimit 设置按钮状态
            if (channelInfo.memberLimit == 0) {
                // memberLimit 0: both buttons show but are made unclickable, and the row is dimmed
                // to 30% alpha; no new listeners are attached.
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setClickable(false);
                primaryButton.setClickable(false);

                itemView.setBackgroundResource(R.drawable.bbsshh);
                itemView.setAlpha(0.3f);
            } else if (channelInfo.memberLimit == 1) {
                // memberLimit 1 shows only the primary button, with code 0. setOnClickListener
                // also makes the button clickable again, undoing setClickable(false) left on a
                // recycled dimmed row.
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);

                itemView.setBackgroundResource(R.drawable.bbssjj);
                // Alpha goes back to 1.0 in each non-dim branch because a recycled holder may
                // still carry the 0.3 of a memberLimit 0 row.
                itemView.setAlpha(1.0f);
                primaryButton.setOnClickListener(new ItemClickListener(this, position, channelInfo, 0));
            } else if (channelInfo.memberLimit == 2) {
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);

                itemView.setBackgroundResource(R.drawable.bbsshh);
                itemView.setAlpha(1.0f);
                // memberLimit 2 sends the primary button to PkClickListener and the secondary to
                // code 3. Any other memberLimit leaves buttons, background and alpha as the
                // recycled view had them.
                primaryButton.setOnClickListener(new PkClickListener(this, position, channelInfo));
                secondaryButton.setOnClickListener(new ItemClickListener(this, position, channelInfo, 3));
            }

            // The status badge shows only for memberLimit 1 with channelType 0, 1 or 3, each with
            // its own colour, background, icon and text; every other case hides it. Example:
            // memberLimit 2 with channelType 1 shows no badge.
            if (channelInfo.memberLimit == 1) {
                statusText.setVisibility(View.VISIBLE);

                if (channelInfo.channelType == 0) {
                    UiHelper.setTextColorFromKey("", "", statusText);
                    statusText.setBackgroundResource(R.drawable.ccttrr);
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ccttss, 0, 0, 0);
                    statusText.setText(R.string.ccrrtt);
                } else if (channelInfo.channelType == 1) {
                    ChatHelper.setTextColorFromRes(R.color.iiyy, statusText);
                    statusText.setBackgroundResource(R.drawable.ccttnn);
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ccttqq, 0, 0, 0);
                    statusText.setText(R.string.ccrrss);
                } else if (channelInfo.channelType == 3) {
                    UiHelper.setTextColorFromKey("", "", statusText);
                    statusText.setBackgroundResource(R.drawable.ccttoo);
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ccttpp, 0, 0, 0);
                    statusText.setText(R.string.ccrrrr);
                } else {
                    statusText.setVisibility(View.GONE);
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

            // Set for every non-null entry whatever its memberLimit, with code 1, so even a dimmed
            // row's avatar stays tappable.
            avatar.setOnClickListener(new ItemClickListener(this, position, channelInfo, 1));
            avatar.loadImage(channelInfo.channelIcon, R.drawable.bbvvss);
            // Shows channelNote; channelName only decides the row type.
            nameText.setText(channelInfo.channelNote);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public final GuildRoomAdapter adapter = GuildRoomAdapter.this;
        public TextView label = itemView.findViewById(R.id.ddeexx);

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        void bind(int position, GuildChannelInfo channelInfo) {
            if (channelInfo == null) {
                return;
            }
            // Any nonzero memberLimit makes the whole footer tappable with code 2. A value of 0
            // dims it to 30%, blanks the label and makes it unclickable.
            if (channelInfo.memberLimit != 0) {
                label.setText(R.string.ccrrmm);
                itemView.setClickable(true);
                itemView.setAlpha(1.0f);
                itemView.setOnClickListener(new ItemClickListener(this, position, channelInfo, 2));
            } else {
                itemView.setClickable(false);
                itemView.setAlpha(0.3f);
                label.setText("");
            }
        }
    }
}
