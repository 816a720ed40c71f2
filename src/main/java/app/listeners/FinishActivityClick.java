/*
 * Click listener that closes the given WebActivity by calling finish, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import app.launch.WebActivity;

public class FinishActivityClick implements View.OnClickListener {
    public final WebActivity hostPage;

    public FinishActivityClick(WebActivity hostPage) {
        this.hostPage = hostPage;
    }

    @Override
    public void onClick(View view) {
        this.hostPage.finish();
    }
}
