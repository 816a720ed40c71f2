/*
 * A LinearLayout with the two inflation constructors forwarded to the superclass, a listener
 * interface that declares no methods, and a setter that takes such a listener without storing it.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SearchScrollLayout extends LinearLayout {
    public SearchScrollLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollSearchListener {
    }

    public SearchScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmOnScrollSearch(OnScrollSearchListener lstnr) {
    }


}
