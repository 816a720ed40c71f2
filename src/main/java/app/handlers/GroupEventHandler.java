/*
 * Handles a request result for GroupDetailActivity inside a Runnable posted to its main handler,
 * which first dismisses the loading view. Code 1 with a Range2 stores its end as the detail's
 * pageSize, refreshes the member list and updates the user manager's count. Code 2 maps
 * Range2.start to one of several toasts, and 453 also opens a PayDialogFragment when the screen is
 * not in the background.
 */
package app.handlers;

import android.content.DialogInterface;

import app.assets.ResourceHelper;
import app.dialog13.PayDialogFragment;
import app.invite.GroupDetailActivity;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.userlist2.Range2;
import com.highlive.live.R;
import app.net3.UserManager;

public class GroupEventHandler implements Callback {
    public final GroupDetailActivity host;

    public GroupEventHandler(GroupDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(final int code, final Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                host.dismissLoading();
                if (code == 1) {
                    if (data != null && data instanceof Range2) {
                        Range2 result = (Range2) data;
                        // Only end is read from the Range2 on success.
                        host.groupDetail.pageSize = result.end;
                        host.memberAdapter.notifyDataSetChanged();
                        // Sets the count to the current user's rankScore minus 2000; a rankScore
                        // of 2500 gives 500, and a score under 2000 gives a negative count.
                        int time = UserManager.instance.getUser().rankScore - 2000;
                        UserManager.instance.setCount(time);
                    }
                }else if(code == 2) {
                    if(data != null && data instanceof Range2) {
                        Range2 result = (Range2) data;
                        int resultCode = result.start;

                        switch (resultCode) {
                            case 453:
                                host.showToastText(ResourceHelper.getInstance().getString(R.string.aaoozz));
                                // The dialog is built only while the screen is not in the
                                // background; in the background only the toast shows.
                                if (!host.inBackground) {
                                    host.extraFragment = PayDialogFragment.createInstance(205, null);
                                    // A null fragment from createInstance leaves the switch after
                                    // the toast, with no dialog shown.
                                    if (host.extraFragment == null) {
                                        break;
                                    }
                                    // Clearing extraFragment when the dialog closes keeps that
                                    // field pointing only at a dialog that is still open.
                                    host.extraFragment.dismissListener = new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            host.extraFragment = null;
                                        }
                                    };
                                    host.extraFragment.showDialog(host.getSupportFragmentManager(), StringDecoder.decode("", ""));
                                }else {
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                }
                                break;
                            case 454:
                                host.showToastText(ResourceHelper.getInstance().getString(R.string.bbmmhh));
                                break;
                            case 451:
                                host.showToastText(ResourceHelper.getInstance().getString(R.string.bbmmgg));
                                break;
                            // Any other start value falls back to the same generic toast that a
                            // code-2 answer without a Range2 gets.
                            default:
                                host.showToastText(ResourceHelper.getInstance().getString(R.string.hhiijj));
                                break;

                        }
                    }else {
                        host.showToastText(ResourceHelper.getInstance().getString(R.string.hhiijj));
                    }


                }
            }
        });

    }
}
