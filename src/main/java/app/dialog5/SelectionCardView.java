/*
 * A two-option voting card with two alternative panels, switched by two tab buttons, where each
 * panel holds its own copy of both options. setData fills names, score, per-option counts and
 * selected state from a PkRankData. A click on either copy of an option reports its index, 0 or 1,
 * to the stored listener. Clicks on the card background go to a ClosePanelClickListener built with
 * this view.
 */
package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.format2.UiHelper;
import app.pk.model.PkRankData;
import app.rank.view.AlveRelViewBase;
import app.format.TextHelper;
import app.vcall.ninebeam.VcallUtils;
import app.vote.VoteOptionListener;
import app.widget5.LabelImageView;

public class SelectionCardView extends ConstraintLayout implements View.OnClickListener {

    public ConstraintLayout topPanel;
    public ConstraintLayout bottomPanel;
    public LabelImageView tabOneButton;
    public LabelImageView tabTwoButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView nameText;
    public TextView priceText;

    public TextView valueText1;
    public TextView hintText1;
    public TextView valueText2;
    public TextView hintText3;

    public TextView labelText1;
    public TextView hintText2;
    public TextView labelText2;
    public TextView hintText4;

    public ConstraintLayout optionOneB;
    public ConstraintLayout optionTwoB;
    public ConstraintLayout optionOneA;
    public ConstraintLayout optionTwoA;
    /**
     * Despite its declared type, it must also implement VoteOptionListener, since onClick casts
     * it. Any other listener throws ClassCastException on an option click.
     */
    public OnItemClickListener itemClickListener;

    public SelectionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with this view as root, so each findViewById below resolves against the
        // inflated children. A missing tab or option id would make the setOnClickListener calls
        // below throw.
        LayoutInflater.from(context).inflate(R.layout.selection_card_view, this);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        tabOneButton = findViewById(R.id.tab_one_button);
        tabTwoButton = findViewById(R.id.tab_two_button);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        nameText = findViewById(R.id.name_text);
        priceText = findViewById(R.id.price_text);
        valueText1 = findViewById(R.id.value_text_1);
        hintText1 = findViewById(R.id.hint_text_1);
        valueText2 = findViewById(R.id.value_text_2);
        hintText3 = findViewById(R.id.hint_text_3);
        labelText1 = findViewById(R.id.label_text_1);
        hintText2 = findViewById(R.id.hint_text_2);
        labelText2 = findViewById(R.id.label_text_2);
        hintText4 = findViewById(R.id.hint_text_4);
        optionOneB = findViewById(R.id.option_one_b);
        optionTwoB = findViewById(R.id.option_two_b);
        optionOneA = findViewById(R.id.option_one_a);
        optionTwoA = findViewById(R.id.option_two_a);

        tabOneButton.setOnClickListener(this);
        tabTwoButton.setOnClickListener(this);
        optionOneB.setOnClickListener(this);
        optionTwoB.setOnClickListener(this);
        optionOneA.setOnClickListener(this);
        optionTwoA.setOnClickListener(this);
        setOnClickListener(new ClosePanelClickListener(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab one shows the bottom panel and hides itself. Tab two restores the top panel and
        // brings tab one back, so the two clicks undo each other.
        if (id == R.id.tab_one_button) {
            topPanel.setVisibility(GONE);
            bottomPanel.setVisibility(VISIBLE);
            tabOneButton.setVisibility(GONE);
        } else if (id == R.id.tab_two_button) {
            topPanel.setVisibility(VISIBLE);
            bottomPanel.setVisibility(GONE);
            tabOneButton.setVisibility(VISIBLE);
        } else if (id == R.id.option_one_b || id == R.id.option_one_a) {
            if (itemClickListener != null) {
                ((VoteOptionListener) itemClickListener).onOptionSelected(0);
            }
        } else if (id == R.id.option_two_b || id == R.id.option_two_a) {
            if (itemClickListener != null) {
                ((VoteOptionListener) itemClickListener).onOptionSelected(1);
            }
        }
    }

    public void setData(PkRankData data) {
        if (data == null) {
            return;
        }

        // Name and score are set before the item check. Data with fewer than two items still
        // updates them and leaves every other view as it was.
        nameText.setText(data.subtitle);
        priceText.setText("" + AlveRelViewBase.formatCount(data.score));
        if (data.items == null || data.items.size() < 2) {
            return;
        }

        // An item counts as chosen only when its point is exactly 1.
        boolean itemOneselected = data.items.get(0).point == 1;
        boolean itemTwoselected = data.items.get(1).point == 1;

        StringBuilder builder = new StringBuilder();
        // Each option's name goes into a builder, which is passed with the item's avatar url to
        // UiHelper.appendToView targeting valueText1, or valueText2 for item 1.
        TextHelper.append(builder, data.items.get(0).name, "", "");
        UiHelper.appendToView(builder, data.items.get(0).avatarUrl, valueText1);
        labelText1.setText(data.items.get(0).name);
        StringBuilder builder1 = new StringBuilder();
        TextHelper.append(builder1, data.items.get(1).name, "", "");
        UiHelper.appendToView(builder1, data.items.get(1).avatarUrl, valueText2);
        labelText2.setText(data.items.get(1).name);
        // Each count appears twice: item 0 in hintText1 and hintText2, and item 1 in hintText3 and
        // hintText4.
        VcallUtils.setTextWithCount(new StringBuilder(), data.items.get(0).count, "", hintText1);
        VcallUtils.setTextWithCount(new StringBuilder(), data.items.get(1).count, "", hintText3);
        VcallUtils.setTextWithCount(new StringBuilder(), data.items.get(0).count, "", hintText2);
        VcallUtils.setTextWithCount(new StringBuilder(), data.items.get(1).count, "", hintText4);
        // The selected flag goes to the views of the option other than the chosen one. Example:
        // points 1 and 0 mark both option-two views selected and clear option one. When both
        // points are 1, the first branch wins.
        if (!itemOneselected && !itemTwoselected) {
            optionOneA.setSelected(false);
            optionOneB.setSelected(false);
            optionTwoA.setSelected(false);
            optionTwoB.setSelected(false);
        } else if (itemOneselected) {
            optionOneA.setSelected(false);
            optionOneB.setSelected(false);
            optionTwoA.setSelected(true);
            optionTwoB.setSelected(true);
        } else {
            optionOneA.setSelected(true);
            optionOneB.setSelected(true);
            optionTwoA.setSelected(false);
            optionTwoB.setSelected(false);
        }
    }

    /**
     * Replaces any earlier listener. With null, option clicks do nothing.
     */
    public void setOnItemClicklistener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnItemClickListener {

    }
}
