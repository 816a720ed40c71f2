package contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The contact card row of the anchor info dialog (layout mmkk, id jjnnyy): a horizontal container the dialog holds.
 */
public class ContactCardView extends LinearLayout {

    public ContactCardView(Context context) {
        super(context);
    }

    public ContactCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
