/*
 * Handles the reply to a claim request sent from a rank list row. It moves to the handler of the
 * adapter's context, clears the host's loading indicator, and on success marks the matching item
 * as claimed and refreshes the list. A toast is shown only on the first successful claim, tracked
 * by a stored boolean.
 */
package app.form;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.report4.AppUtils;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class ClaimCallback implements Callback {

    public final RankAdapter adapter;
    public final VerifyInfoRequest.VerifyItem item;

    public ClaimCallback(RankAdapter rankAdapter, VerifyInfoRequest.VerifyItem verifyItem) {
        this.adapter = rankAdapter;
        this.item = verifyItem;
    }

    @Override
    public void onResult(final int code, final Object data) {

        // Posting moves the list and dialog updates onto the handler's looper, so onResult itself
        // may be called from any thread.
        AppUtils.getHandler(adapter.context).post(new Runnable() {
            @Override
            public void run() {

                // The host is checked before each UI call because the activity may have closed
                // while the request was pending.
                if(adapter.host != null && !adapter.host.isFinishing() && !adapter.host.isDestroyed()){
                    adapter.host.dismissLoading();
                }

                if(adapter.host != null && !adapter.host.isFinishing() && !adapter.host.isDestroyed()){
                    // Only code 1 with non-null data counts as success; any other result just
                    // leaves the loading indicator dismissed.
                    if(code == 1 && data != null){


                        for (int i = 0; i < adapter.items.size(); i++) {
                            VerifyInfoRequest.VerifyItem verifyItem = adapter.items.get(i);
                            // Items are matched by name rather than by reference, so the update
                            // reaches a list entry even if it is a different object with the same
                            // name.
                            if (verifyItem != null && TextUtils.equals(verifyItem.name, item.name)) {
                                // Setting sort to 1 makes getView draw the disabled status icon
                                // and makes its click handler skip sending another claim.
                                verifyItem.sort = 1;

                                adapter.notifyDataSetChanged();
                                PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
                                String claimKey = PrefsStore.claimKey;
                                // The flag under claimKey is written after the first toast, so
                                // later successful claims show no toast.
                                if (!prefsStore.getBoolean(claimKey, false)) {
                                    ToastCompat.showResToast(AppRuntime.application,R.string.dduudd,0);
                                    PrefsStore.getInstance(AppRuntime.application).putBoolean(claimKey, true);
                                }

                                // Stops at the first matching name, so later entries with the same
                                // name stay unchanged.
                                break;
                            }
                        }
                    }

                }

            }
        });


    }




}
