/*
 * A layout cell that also carries a layout resource id for its view.
 */
package app.dialog11;

import androidx.annotation.LayoutRes;

public class PanelItemWithLayout extends LayoutCell {
    public @LayoutRes int layoutRes;
}
