/*
 * Binds a flat list of ListItem rows into a RecyclerView grid with three row kinds: single-cell
 * user entries and two kinds of full-width section header. Each item's getType gives its view
 * type, and onCreateViewHolder maps that type to a holder class. onBindViewHolder then branches on
 * the holder class and casts the item to the model that holder expects, so an item's type and its
 * model class must agree. Every row shares one PlaybackController, which the click listeners
 * created during binding call back into. Span sizes are installed when the adapter is attached to
 * a grid.
 */
package ui.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.selvitec.model.BoostItemOne;
import app.selvitec.model.BoostItemTwo;
import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;
import app.selvitec.model.ListItem;
import app.net3.UserManager;
import provider.PlaybackController;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

/**
 * 贴纸列表适配器
 */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every count, type, span and bind lookup; may be null, which counts as zero rows.
     */
    public List<ListItem> items;

    /**
     * Shared by every row's click listener and read while binding headers; when null, title clicks
     * do nothing and the custom header gets no button listener and no playback-dependent
     * visibility.
     */
    public PlaybackController listener;

    /**
     * Used to inflate row layouts and handed to each holder, where SectionClickListener uses it
     * for toasts.
     */
    public Context context;

    public EmojiAdapter(Context context, List<ListItem> items, PlaybackController listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model: 1 means a user cell, 3 the custom header, and
        // any other value the title header, as onCreateViewHolder maps them.
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only for a GridLayoutManager; under any other manager, rows lay
        // out however that manager decides.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (items == null) {
                        return 1;
                    }
                    int type = items.get(position).getType();
                    // 表情占一格，标题占满一行
                    if (type == 1) {
                        return 1;
                    }
                    // Any type other than 1 spans 5 cells, a full row of the 5-column grid that
                    // KeyboardView builds, so a header always starts a new row; for example, types
                    // 1, 1, 3 give two cells on one row and the header alone on the next.
                    return 5;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        ListItem obj = items.get(position);

        if (holder instanceof EmjViewHolder) {
            EmjViewHolder emjHolder = (EmjViewHolder) holder;
            // The cast assumes a type-1 item is a BoostUser; any other model throws
            // ClassCastException here.
            BoostUser actor = (BoostUser) obj;
            PlaybackController listener = this.listener;

            emjHolder.emojiIcon.loadWithCallback(actor.avatar, R.drawable.eellxx, null);

            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // state; enabled users are also the ones EmojiClickListener ignores.
            if (actor.enabled) {
                emjHolder.divider.setVisibility(View.VISIBLE);
                emjHolder.extraEmoji.setVisibility(View.VISIBLE);
            } else {
                emjHolder.divider.setVisibility(View.GONE);
                emjHolder.extraEmoji.setVisibility(View.GONE);
            }
            // A new listener on each bind captures this row's user, so a recycled holder never
            // clicks through to an old item.
            emjHolder.itemView.setOnClickListener(new EmojiClickListener(emjHolder, listener, actor));
            // The tag lets code that holds only the view reach the bound model.
            emjHolder.itemView.setTag(obj);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            BoostItemTwo item = (BoostItemTwo) obj;
            PlaybackController listener = this.listener;

            BoostRoomInfo info = item.info;
            // The title text is reset on every bind, before the visibility choice below.
            titleHolder.titleText.setAppText(R.string.hhddrr);
            titleHolder.actionText.setOnClickListener(new TitleClickListener(titleHolder, listener));

            // State 0 hides the static title and shows the action text with the section total
            // formatted into R.string.hhddyy; any other state, or missing info, shows only the
            // title.
            if (info != null && info.state == 0) {
                titleHolder.titleText.setVisibility(View.GONE);
                titleHolder.actionText.setVisibility(View.VISIBLE);
                String totalNum = ResourceHelper.getInstance().getFormattedString(R.string.hhddyy, item.info.total);
                titleHolder.actionText.setAppText(totalNum);
            } else {
                titleHolder.titleText.setVisibility(View.VISIBLE);
                titleHolder.actionText.setVisibility(View.GONE);
            }
        } else if (holder instanceof TitleDIYViewHolder) {
            TitleDIYViewHolder diyHolder = (TitleDIYViewHolder) holder;
            BoostItemOne item = (BoostItemOne) obj;
            PlaybackController listener = this.listener;

            boolean isVip = false;
            BoostRoomInfo boostInfo = item.boostInfo;
            // Without room info the row is left exactly as it was, including visibility and
            // listeners from a previously bound item.
            if (boostInfo == null) {
                return;
            }

            if (boostInfo.detail != null) {
                // The end time is formatted into the title only when detail exists; otherwise the
                // title keeps its earlier text.
                String exTime = ResourceHelper.getInstance().getFormattedString(R.string.hhdduu, boostInfo.detail.endTime);
                diyHolder.titleText.setAppText(exTime);
            }

            List<BoostUser> users = boostInfo.users;
            // moreText is shown only when the section has no users, whether the list is null or
            // empty.
            if (users == null || users.size() == 0) {
                diyHolder.moreText.setVisibility(View.VISIBLE);
            } else {
                diyHolder.moreText.setVisibility(View.GONE);
            }

            // Everything below needs the controller; without one, isVip stays false and the button
            // keeps whatever listener it had before.
            if (listener != null) {
                // isVip is true when the controller's token equals the signed-in user's id;
                // TextUtils.equals also treats two nulls as equal.
                isVip = TextUtils.equals(listener.getToken(), UserManager.instance.getUserId());
                int remaining = 0;
                int rank = 0;
                int limit = 0;
                // Without detail, remaining, rank and limit all stay 0, which SectionClickListener
                // treats as nothing remaining.
                if (boostInfo.detail != null) {
                    remaining = boostInfo.detail.endTime;
                    limit = boostInfo.detail.startTime;
                    rank = boostInfo.detail.rank;
                }

                // The button and the title are shown only while the controller reports that it is
                // playing.
                if (listener.isPlaying()) {
                    diyHolder.actionText.setVisibility(View.VISIBLE);
                    diyHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    diyHolder.actionText.setVisibility(View.GONE);
                    diyHolder.titleText.setVisibility(View.GONE);
                }
                // The arguments fill the listener's remaining, isVip, limit and used fields in
                // that order, so its limit receives detail.rank and its used receives
                // detail.startTime.
                diyHolder.actionText.setOnClickListener(new SectionClickListener(diyHolder, listener, remaining, isVip, rank, limit, boostInfo));
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the user cell, 3 the custom header, and every other value falls back to
        // the title header.
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.bbttrr, parent, false);
            holder = new EmjViewHolder(itemView, context);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(context).inflate(R.layout.bbttss, parent, false);
            holder = new TitleDIYViewHolder(itemView, context);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.bbtttt, parent, false);
            holder = new TitleViewHolder(itemView, context);
        }
        return holder;
    }

    /**
     * Holds the user cell's avatar, divider and extra icon, each looked up once per inflated view.
     */
    public static class EmjViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public final LabelImageView emojiIcon;

        public final View divider;

        public final LabelImageView extraEmoji;

        public EmjViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;

            emojiIcon = itemView.findViewById(R.id.ddkkkk);
            divider = itemView.findViewById(R.id.jjwwaa);
            extraEmoji = itemView.findViewById(R.id.ddoonn);
        }

    }

    /**
     * Views of the title header: a static title and a clickable action text, shown one at a time.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public final LMTextView titleText;

        public final LMTextView actionText;

        public TitleViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;

            titleText = itemView.findViewById(R.id.iijjbb);
            actionText = itemView.findViewById(R.id.iizzaa);
        }
    }

    /**
     * Views of the custom header; playback state toggles its title and action text together, and
     * an empty user list shows moreText.
     */
    public static class TitleDIYViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultKind = 0;

        public Context context;

        public final LMTextView titleText;

        public final LMTextView actionText;

        public final LMTextView moreText;

        public TitleDIYViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;

            LMTextView view = itemView.findViewById(R.id.iijjbb);
            titleText = itemView.findViewById(R.id.iijjjj);
            actionText = itemView.findViewById(R.id.iijjii);
            moreText = itemView.findViewById(R.id.iijjgg);
        }
    }
}
