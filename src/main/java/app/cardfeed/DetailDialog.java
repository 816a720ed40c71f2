/*
 * Shows a centered, cancelable dialog describing one item and lets the user confirm a bet on it.
 * The constructor stores the item, a currency type and a listener. createDialog builds the window
 * from a layout. onRestoreState then looks up the views, fills them from the item and wires both
 * buttons to onClick. Close only dismisses. Confirm dismisses and then, if a listener was given,
 * places a bet of 1 through it. The view fields are assigned in onRestoreState, so onClick depends
 * on that having run first.
 */
package app.cardfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.callback.BetEventListener;
import app.follow.BettingFragment;
import app.follow.CurrencyType;
import app.follow.entity.NamedItem;
import app.common.util.StringHelper;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class DetailDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * Item shown by the dialog. When it is null, onRestoreState still wires the buttons but leaves
     * every other view as laid out.
     */
    public NamedItem info;
    /**
     * Chooses the level row's icon and label: GOLD gives one drawable and any other non-null value
     * gives another. A null value leaves the row untouched.
     */
    public CurrencyType level;

    /**
     * When non-null, this must be a BettingFragment, because the confirm click casts it to that
     * type.
     */
    public BetEventListener listener;

    public LabelImageView closeButton;
    public ServerImageView confirmButton;
    public ServerImageView avatarView;
    public TextView nameText;
    public TextView descText;
    public LabelImageView statusIcon;
    public LabelImageView levelIcon;
    public TextView levelText;

    public DetailDialog(NamedItem info, CurrencyType level, BetEventListener listener) {
        this.info = info;
        this.level = level;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        // Full screen width, with the height wrapping the layout's content.
        builder.setLayout(R.layout.bbkkrr, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.CENTER;
        builder.tag = StringHelper.convert("", "");
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeButton = (LabelImageView) findViewById4(R.id.eeyyhh);
        confirmButton = (ServerImageView) findViewById4(R.id.eexxrr);
        avatarView = (ServerImageView) findViewById4(R.id.eeyyii);
        nameText = (TextView) findViewById4(R.id.eeyyjj);
        descText = (TextView) findViewById4(R.id.ffffee);
        statusIcon = (LabelImageView) findViewById4(R.id.eeuubb);
        levelIcon = (LabelImageView) findViewById4(R.id.eeuucc);
        levelText = (TextView) findViewById4(R.id.ffffff);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (info != null) {
            // The image source comes from the item's title field and the shown name from its url
            // field.
            avatarView.loadImage(info.title, -1);
            nameText.setText(info.url);
            VcallUtils.setTextWithCount(new StringBuilder(), info.code, "", descText);
            if (info != null) {
                // Equality with the converted constant picks one status drawable. Any other id,
                // null included, picks the other, because equals is called on the constant and not
                // on the id.
                if (StringHelper.convert("", "").equals(info.id)) {
                    statusIcon.setImageResource(R.drawable.aarrrr);
                } else {
                    statusIcon.setImageResource(R.drawable.ddllcc);
                }
            }
            if (level != null) {
                if (level == CurrencyType.GOLD) {
                    levelIcon.setImageResource(R.drawable.aarrrr);
                    levelText.setText(StringHelper.convert("", ""));
                } else {
                    levelIcon.setImageResource(R.drawable.ccddnn);
                    levelText.setText(StringHelper.convert("", ""));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eeyyhh) {
            dismiss();
        } else if (id == R.id.eexxrr) {
            // Dismisses before the listener check, so the dialog closes even when no listener is
            // set.
            dismiss();
            if (listener != null) {
                ((BettingFragment) listener).placeBet(1);
            }
        }
    }
}
