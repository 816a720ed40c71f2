/*
 * Click handler for a share dialog. With dismissOnClick set, it calls the fragment's listener, or
 * opens the home screen with 5 and 3 when no listener exists. In both cases it then dismisses the
 * dialog if one exists.
 */
package app.launch;

import android.view.View;

import live.room.HomeActivity;

public class DialogDismissListener implements View.OnClickListener {

  public final ShareFriendFragment fragment;
  public final boolean dismissOnClick;

  public DialogDismissListener(ShareFriendFragment fragment, boolean dismissOnClick) {
    this.fragment = fragment;
    this.dismissOnClick = dismissOnClick;
  }

  @Override
  public void onClick(View v) {

    if (this.dismissOnClick) {
      if (fragment.listener != null) {
        fragment.listener.onFinished();
      } else {
        HomeActivity.startWithAction(fragment.getActivity(), 5, 3);
      }
    }

    if (fragment.shareDialog != null) fragment.shareDialog.dismiss();

  }
}
