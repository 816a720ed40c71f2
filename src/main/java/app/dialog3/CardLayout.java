/*
 * Inflates a card layout directly into this LinearLayout and keeps references to its container,
 * labelled icon and name text so callers can fill them.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class CardLayout extends LinearLayout {
    public LabelImageView iconView;
    public LinearLayout container;
    public LMTextView nameText;

    public CardLayout(Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so both constructors inflate the same layout.
        this(context, attrs, 0);
    }

    public CardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Inflating with this view as the root attaches the children here, so the lookups below
        // must come after this call.
        LayoutInflater.from(context).inflate(R.layout.bbbbll, this);
        container = (LinearLayout) findViewById(R.id.eettuu);
        iconView = (LabelImageView) findViewById(R.id.cczzdd);
        nameText = (LMTextView) findViewById(R.id.jjccuu);
    }
}
