/*
 * Renders one price-option card in a card list and handles taps on it. bindCard takes the id at
 * the bound position in data.ids. It shows a struck-through original price of width times the
 * multiplier, a current price of depth times the multiplier, a discount percentage from ratio, and
 * a selected or unselected look. A tap maps the row position to a mode of 1, 7 or 30 and stores it
 * in the popup's gift data and the owning GoodsMoneyAdapter. It then redraws that list and
 * recomputes both totals in GiftSendDialog from the count typed there.
 */
package app.cardfeed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.common.callback.CardListener;
import app.common.util.StringHelper;
import app.dispatch.ChatHelper;
import app.follow.entity.ItemDetail;
import app.follow.listener.AdapterHolderCallback;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class MultiplierCard extends BaseCard {


    /**
     * Shared by every card row. bindCard returns early when this or its ids list is null.
     */
    public ItemDetail data;

    /**
     * Compared against ids, not positions: the row whose id equals this value is drawn as
     * selected.
     */
    public int selectedIndex = 1;
    public CardListener listener;

    @Override
    public RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType, Context context, String tagId) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.bbkkbb, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new CardHolder(view);
    }

    @Override
    public void bindCard(RecyclerView.ViewHolder viewHolder, int position, Context context, String style) {
        if (viewHolder == null || viewHolder.itemView == null || context == null || data == null || data.ids == null) {
            return;
        }

        // The bound position indexes data.ids, so ids must have an entry for every position bound.
        int id = data.ids.get(position);

        CardHolder holder = (CardHolder) viewHolder;
        // A ratio below 1.0 counts as a discount. Only then are the struck-through original price
        // and the percent label shown.
        if (data.ratio < 1.0) {
            holder.strikeText.setVisibility(View.VISIBLE);
        } else {
            holder.strikeText.setVisibility(View.GONE);
        }

        // With type 1 the id is the multiplier, so id 7, width 100 and depth 80 give 700 struck
        // through and 560 as the price. Other types keep a multiplier of 1.
        int multiplier = 1;
        if (data.type == 1) {
            multiplier = id;
        }
        holder.strikeText.setText(String.valueOf(data.width * multiplier));
        holder.nameText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eennrr, id));

        double realPrice = multiplier * (double) data.depth;
        holder.priceText.setText(getFixedText(realPrice));
        try {
            // For example, a ratio of 0.5 gives 50.0, which stripTrailingZeros and toPlainString
            // turn into 50 with no exponent. A NaN or infinite ratio makes the constructor throw,
            // and the catch then leaves the percent text unchanged.
            BigDecimal bm = new BigDecimal((data.ratio * 100));
            bm = bm.stripTrailingZeros();
            String pencent = bm.toPlainString() + StringHelper.convert("", "");
            holder.percentText.setText(ResourceHelper.getInstance().getFormattedString(R.string.qqvv, pencent));
        } catch (Exception ignore) {
        }

        // A list holding a single id always shows its one card as selected.
        if (id == selectedIndex || data.ids.size() == 1) {
            holder.iconView.setImageResource(R.drawable.rrll);
            holder.nameText.setBackgroundResource(R.drawable.hhww);
            ChatHelper.setTextColorFromRes(R.color.aaaatt, holder.nameText);
        } else {
            holder.iconView.setImageResource(R.drawable.rrmm);
            holder.nameText.setBackgroundResource(R.drawable.hhuu);
            holder.nameText.setBackgroundResource(R.drawable.hhuu);
            ChatHelper.setTextColorFromRes(R.color.bbkk, holder.nameText);
        }

        holder.percentText.setVisibility(data.ratio < 1.0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats with China-locale grouping and no forced decimals, so 560.0 becomes 560 and 1234.5
     * becomes 1,234.5. Every match of the converted pattern is then removed; replaceAll reads that
     * pattern as a regular expression.
     */
    private String getFixedText(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
        format.setMinimumFractionDigits(0);
        return !TextUtils.isEmpty(format.format(value))
                ? format.format(value).replaceAll(StringHelper.convert("", ""), "")
                : format.format(value);
    }


    public class CardHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public TextView strikeText;
        public TextView percentText;
        public TextView nameText;
        public LabelImageView iconView;

        public CardHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.iimmll);
            strikeText = itemView.findViewById(R.id.iiqqcc);
            strikeText.getPaint().setAntiAlias(true);//抗锯齿
            strikeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

            percentText = itemView.findViewById(R.id.iiiitt);
            nameText = itemView.findViewById(R.id.iimmmm);
            iconView = itemView.findViewById(R.id.jjooww);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mode = 1;
                    // The holder's position at tap time picks the mode: 0 gives 1, 1 gives 7, 2
                    // gives 30, and any other position keeps 1.
                    switch (getPosition()) {
                        case 0:
                            mode = 1;
                            break;
                        case 1:
                            mode = 7;
                            break;
                        case 2:
                            mode = 30;
                            break;
                    }
                    if (listener != null) {
                        // The tap path requires listener to be an AdapterHolderCallback whose
                        // popup and owner are both set.
                        AdapterHolderCallback callback = (AdapterHolderCallback) listener;
                        callback.popup.giftInfo.level = mode;
                        GoodsMoneyAdapter cardAdapter = callback.owner;
                        // The mode goes to both the popup's gift data and the owning adapter
                        // before the redraw, so rebound cards and the totals below use the same
                        // value.
                        cardAdapter.mode = mode;
                        cardAdapter.notifyDataSetChanged();
                        callback.owner.notifyDataSetChanged();
                        // Recalculate both price labels for the entered quantity
                        GiftSendDialog panel = callback.popup;
                        TextView priceView = panel.priceText;
                        ItemDetail panelData = panel.giftInfo;
                        // The new price is count times getLevel() times depth, so a count of 3, a
                        // level of 7 and a depth of 80 give 1680. The count text must parse as an
                        // integer, otherwise Integer.valueOf throws.
                        int depth = panelData.depth;
                        int unitPrice = panelData.getLevel() * depth;
                        priceView.setText(panel.formatPrice(Integer.valueOf(callback.popup.countText.getText().toString()).intValue() * unitPrice));
                        GiftSendDialog originalPanel = callback.popup;
                        TextView originalPriceView = originalPanel.totalPriceText;
                        ItemDetail originalData = originalPanel.giftInfo;
                        // The original total uses width in place of depth with the same count and
                        // level, so 3 times 7 times 100 gives 2100.
                        int width = originalData.width;
                        int originalUnitPrice = originalData.getLevel() * width;
                        originalPriceView.setText(originalPanel.formatPrice(Integer.valueOf(callback.popup.countText.getText().toString()).intValue() * originalUnitPrice));
                    }
                }
            });
            // The holder is stored as the item view's plain tag, alongside the card stored under
            // its own key in createCardViewHolder.
            itemView.setTag(this);
        }
    }
}
