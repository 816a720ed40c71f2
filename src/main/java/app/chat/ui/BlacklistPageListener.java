/*
 * Pages the blacklist from pull gestures. Pulling down resets the page to 1 and reloads. Pulling
 * up calls loadData with the page as it stands, so this listener never advances the page itself.
 */
package app.chat.ui;

import android.widget.ListView;

import com.hl.letter.view.fragment.BlacklistFragment;

import app.pulltorefresh.PullToRefresh;

public class BlacklistPageListener implements PullToRefresh.RefreshListener<ListView> {
    public final BlacklistFragment fragment;
    
    public BlacklistPageListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> pullToRefresh) {
        fragment.page = 1;
        fragment.loadData();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> pullToRefresh) {
        fragment.loadData();
    }
}
