/*
 * A plain View with only the two standard constructors, adding no drawing, layout or behaviour of
 * its own.
 */
package app.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PlaceholderView extends View {

    public PlaceholderView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PlaceholderView(Context context, @Nullable AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }
}
