/*
 * When the exclusive list is scrolled to its end, advances the page and loads it. Ends reached
 * while a load is running are ignored and leave the page unchanged.
 */
package app.live.callback;

import app.live.ui3.ExclusiveListFragment;

import app.widget3.ScrollEndListener;

public class LoadMoreAction extends ScrollEndListener {
    public final ExclusiveListFragment host;
    public LoadMoreAction(ExclusiveListFragment f){this.host=f;}

    @Override
    public void onReachedEnd() {
        if(!host.loading){
            host.page++;
            host.loadExclusiveList();
        }
    }
}
