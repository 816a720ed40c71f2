/*
 * Connects pull-to-refresh gestures on a GridView to the invite list's page loader. Pulling down
 * calls refresh(true) and pulling up calls refresh(false). Nothing happens while no loader is set.
 */
package app.live.callback;

import android.widget.GridView;

import app.pulltorefresh.PullToRefresh;

import app.live.ui3.InviteListFragment;

import util.strings.StringDecoder;

public class GridLoadCallback implements PullToRefresh.OnRefreshListener<GridView> {
    public final InviteListFragment host;
    public GridLoadCallback(InviteListFragment f){this.host=f;}

    @Override
    public void onPullDownToRefresh(PullToRefresh<GridView> t) {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        if(host.pageLoader!=null) host.pageLoader.refresh(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<GridView> t) {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        if(host.pageLoader!=null) host.pageLoader.refresh(false);
    }
}
