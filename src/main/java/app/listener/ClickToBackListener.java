/*
 * Closes the search list page by calling onCloseClick on the SearchListActivity passed in,
 * whichever view was clicked.
 */
package app.listener;

import android.view.View;

import app.login7.SearchListActivity;

/**
 * ClickToBackListener: Click to close the search list page
 */
public class ClickToBackListener implements View.OnClickListener {    
    public final SearchListActivity backTarget;

    public ClickToBackListener(SearchListActivity searchListActivity) {   
        this.backTarget = searchListActivity;
    }
    
    @Override
    public void onClick(View v) {
        backTarget.onCloseClick();
    }
}
