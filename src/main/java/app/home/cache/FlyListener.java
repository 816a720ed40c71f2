package app.home.cache;

/**
 * What a broadcast list's adapter hands a selected item to, so the picked broadcast's icon can fly to the panel
 * (FondItemClickListener plays the fly on fond.FondBroadcastPanel.FlyCallback, which implements this).
 */
public interface FlyListener {
}
