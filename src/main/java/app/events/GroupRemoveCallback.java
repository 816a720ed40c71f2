/*
 * Handles the result of a report submission on the main thread. When status is 1 and the result's
 * code is 1, it removes from the manager's members the first entry whose title matches the report
 * info's title. Any other outcome only writes a debug log. Listeners are notified afterwards
 * unless members is null.
 */
package app.events;

import android.text.TextUtils;

import gift.player.AppLog;

import app.group.dialog.GroupManager;

import app.listener2.Callback;

import app.torribex.ReportSubmitRequest;

import app.model7.ExtendedInfo;

import app.task5.MainHandler;

import util.strings.StringDecoder;

import java.util.ArrayList;

public class GroupRemoveCallback implements Callback {
        public final GroupManager holder;

        public GroupRemoveCallback(GroupManager manager) {
            this.holder = manager;
        }

        @Override
        public void onResult(final int status, final Object result) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    if (status == 1 && result != null && (result instanceof ReportSubmitRequest.ReportResult)) {
                        ReportSubmitRequest.ReportResult reportResult = (ReportSubmitRequest.ReportResult) result;
                        // A result without reportInfo has no title to match against, so it is only
                        // logged.
                        if (reportResult == null || reportResult.reportInfo == null) {
                            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        } else {
                            if (reportResult.code == 1) {
                                ExtendedInfo inf = null;
                                ArrayList<ExtendedInfo> group = GroupRemoveCallback.this.holder.members;
                                // Returning here also skips notifyListeners at the end, so
                                // listeners hear nothing when there is no members list.
                                if (group == null) {
                                    return;
                                }
                                // TextUtils.equals treats two null titles as equal, and the loop
                                // stops at the first match, so only one of several entries with
                                // the same title is removed.
                                for (ExtendedInfo item : group) {
                                    if (item != null && TextUtils.equals(reportResult.reportInfo.title, item.title)) {
                                        inf = item;
                                        break;
                                    }
                                }
                                if (inf != null) {
                                    // The removal happens after the loop rather than inside it, so
                                    // the list is not changed while it is being iterated, which
                                    // would throw a ConcurrentModificationException.
                                    GroupRemoveCallback.this.holder.members.remove(inf);
                                }
                            } else {
                                AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        }
                    } else {
                        AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    GroupManager.notifyListeners(GroupRemoveCallback.this.holder);
                }
            });
        }
    }
