/*
 * Compound view that inflates its own layout into itself and shows one anchor entry as an avatar
 * image plus a name text.
 */
package app.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;

public class AnchorInfoView extends LinearLayout {

    public LoadingImageView avatarView;
    public LMTextView nameText;

    public AnchorInfoView(Context context, AttributeSet attrs) {
        // Delegates with default style 0, so both constructors inflate the layout and look up the
        // child views the same way.
        this(context, attrs, 0);
    }

    public AnchorInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bbxxvv, this);

        avatarView = findViewById(R.id.ggjjuu);
        nameText = findViewById(R.id.ggjjxx);
    }

    /**
     * Uses the item's description field as the avatar image source and its title as the name. The
     * views are found in the constructor, so they are ready as soon as the view exists.
     */
    public void setupView(AnchorPrivData.AnchorPrivInfo item) {
        avatarView.loadWithCallback(item.description, 0, null);
        nameText.setAppText(item.title);

    }
}
