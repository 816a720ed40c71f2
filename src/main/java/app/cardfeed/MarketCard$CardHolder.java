/*
 * A bare RecyclerView.ViewHolder subclass whose only constructor is protected, takes no arguments
 * and passes a null item view to the superclass.
 */
package app.cardfeed;

import androidx.recyclerview.widget.RecyclerView;

public class MarketCard$CardHolder extends RecyclerView.ViewHolder {
    protected MarketCard$CardHolder() {
        super(null);
    }
}
