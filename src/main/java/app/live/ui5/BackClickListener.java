/*
 * Routes a click to the owning VerifyActivity's onBackPressed, so the view acts like the system
 * back key.
 */
package app.live.ui5;

import android.view.View;

import app.form.VerifyActivity;

public class BackClickListener implements View.OnClickListener {
    public final VerifyActivity owner;

    public BackClickListener(VerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
