/*
 * Click listener that hands its fixed string, together with code 1, to
 * ErrorReporter.shareOnUiThread for the target activity.
 */
package app.listener;

import android.view.View;

import app.login7.BaseRequestActivity;
import app.net6.ErrorReporter;

public class ClickListener implements View.OnClickListener{
  public final BaseRequestActivity target;

  public final String value;

  public ClickListener(BaseRequestActivity target, String value) {
    this.target = target;
    this.value = value;
  }

  @Override
  public void onClick(View v) {
    ErrorReporter.shareOnUiThread(target, 1, value);
  }
}
