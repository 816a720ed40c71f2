/*
 * Setters for the texts and the loading drawable of a pull-to-refresh header.
 */
package pullrefresh;

import android.graphics.drawable.Drawable;

public interface PullLabels {
    void setLastUpdatedLabel(CharSequence label);
    void setLoadingDrawable(Drawable drawable);
    void setPullLabel(CharSequence label);
    void setRefreshingLabel(CharSequence label);
}
