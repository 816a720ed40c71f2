/*
 * Handles a ParamRequest result for one record-list item on the activity's main handler, and only
 * while the activity is alive. A successful Response2 is branched on its total. Total 1 shows a
 * toast and sets limit 2 on the matching anchor item. Total 2 opens a choice dialog wired to
 * RoomInfoCallback. Total 3 builds a centered dialog whose button carries a ShowInfoCallback, and
 * total 4 shows a toast. Every successful result then builds a message with room id, type and
 * total and reports a status event; any other result is written to the file logger.
 */
package app.liveroom;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.dialog10.DialogFactory;
import app.dialog10.DismissCallbackListener2;
import app.dialog10.DismissClickListener3;
import app.exchange.RecordListActivity;
import gift.player.AppLog;
import app.format.TextHelper;
import app.listener2.Callback;
import app.logging.FileLogger;
import chat2.ChatMessage;
import app.model10.ItemInfo;
import app.network.request2.ParamRequest;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import widget.IconView;

import java.util.ArrayList;
import java.util.Objects;

public class ResultHandler implements Callback {
    public final RecordListActivity room;
    public final String roomId;
    public final ItemInfo info;
    public final int type;

    public ResultHandler(RecordListActivity recordListActivity, String str, ItemInfo iTemInfo, int result) {
        this.room = recordListActivity;
        this.roomId = str;
        this.info = iTemInfo;
        this.type = result;
    }

    @Override
    public void onResult(final int callback3, final Object total) {
        this.room.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                ResultHandler resultHandler = ResultHandler.this;
                String str = RecordListActivity.KEY_GROUP_PREFIX;
                // The post can run after the activity is finishing or destroyed; returning first
                // keeps dismissLoading, dialogs and list updates off a dead activity.
                if (resultHandler.room.isFinishing() || ResultHandler.this.room.isDestroyed()) {
                    return;
                }
                ResultHandler.this.room.dismissLoading();
                if (callback3 == 1 && total != null && (total instanceof ParamRequest.Response2)) {
                    ParamRequest.Response2 folderPermissionInfoResponse = (ParamRequest.Response2) total;
                    int totals = folderPermissionInfoResponse.total;
                    // Totals 1 to 4 each take one branch; any other total skips all UI and goes
                    // straight to the message and report below.
                    if (totals != 1) {
                        if (totals != 2) {
                            if (totals != 3) {
                                if (totals == 4) {
                                    ToastCompat.showResToast(AppRuntime.application, R.string.bbqqqq, 0);
                                }
                            } else {
                                ResultHandler resultHandler2 = ResultHandler.this;
                                RecordListActivity recordListActivity = resultHandler2.room;
                                ItemInfo iTemInfo = resultHandler2.info;
                                Objects.requireNonNull(recordListActivity);
                                ShowInfoCallback callbackIn = new ShowInfoCallback(recordListActivity, iTemInfo);
                                final SafeDialog safeDialog = new SafeDialog(recordListActivity, R.style.kkrr);
                                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested
                                // before setContentView.
                                safeDialog.requestWindowFeature(1);
                                safeDialog.setContentView(R.layout.pphh);
                                safeDialog.setCancelable(true);
                                Window window = safeDialog.getWindow();
                                WindowManager.LayoutParams layoutParams2 = window.getAttributes();
                                // Gravity 17 is Gravity.CENTER. The width is 288 dp converted to
                                // pixels, and height -2 is WRAP_CONTENT.
                                window.setGravity(17);
                                layoutParams2.x = 0;
                                layoutParams2.y = 0;
                                layoutParams2.width = DisplayUtils.dpToPx(288.0f);
                                layoutParams2.height = -2;
                                window.setAttributes(layoutParams2);
                                LMTextView baseDialog = (LMTextView) safeDialog.findViewById(R.id.ffwwuu);
                                ((IconView) safeDialog.findViewById(R.id.ccvvjj)).setOnClickListener(new DismissClickListener3(safeDialog));
                                baseDialog.setOnClickListener(new DismissCallbackListener2(safeDialog, callbackIn));
                                safeDialog.show();
                                // info can be null here, so the status report is guarded.
                                if (iTemInfo != null) {
                                    AppHelper.reportStatusEvent(1, 32, iTemInfo.name, iTemInfo.count, 0);
                                }
                            }
                        } else {
                            ResultHandler resultHandler3 = ResultHandler.this;
                            RecordListActivity recordListActivity2 = resultHandler3.room;
                            ItemInfo iTemInfo2 = resultHandler3.info;
                            Objects.requireNonNull(recordListActivity2);
                            // The choice dialog has kind 2 and no message. RoomInfoCallback maps
                            // choice 1 to a download and choices 2 and 5 to reports.
                            DialogFactory.showChoiceDialog(recordListActivity2, 2, (ChatMessage) null, new RoomInfoCallback(recordListActivity2, iTemInfo2)).show();
                            AppHelper.reportStatusEvent(1, 28, iTemInfo2.name, iTemInfo2.count, 0);
                        }
                    } else {
                        ToastCompat.showResToast(AppRuntime.application, R.string.bbqqtt, 0);
                        ResultHandler resultHandler4 = ResultHandler.this;
                        RecordListActivity recordListActivity3 = resultHandler4.room;
                        String str2 = resultHandler4.roomId;
                        Objects.requireNonNull(recordListActivity3);
                        // Finds the first anchor-tagged item whose name equals roomId and sets its
                        // limit to 2. The list is redrawn whenever it is non-empty, even without a
                        // match; an empty roomId or list skips all of this.
                        if (!TextUtils.isEmpty(str2)) {
                            ArrayList<ChatMessage> arrayList = recordListActivity3.feedAdapter.items;
                            if (arrayList != null && !arrayList.isEmpty()) {
                                int index = 0;
                                while (true) {
                                    if (index >= arrayList.size()) {
                                        break;
                                    }
                                    ChatMessage iTemInfo3 = arrayList.get(index);
                                    if (iTemInfo3 != null && iTemInfo3.isAnchorTag()) {
                                        ItemInfo contentInfo = iTemInfo3.item;
                                        if (contentInfo != null && TextUtils.equals(contentInfo.name, str2)) {
                                            contentInfo.limit = 2;
                                            break;
                                        }
                                    }
                                    index++;
                                }
                                recordListActivity3.feedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    String logTag = StringDecoder.decode("", "");
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode("", ""));
                    ((TextHelper) null).appendPairWithKey(builder, ResultHandler.this.roomId, "", "");
                    com.android.billingclient.api.c_2.y(builder, ResultHandler.this.type, "", "");
                    androidx.appcompat.widget.c_2.A(builder, folderPermissionInfoResponse.total, logTag);
                    ResultHandler resultHandler5 = ResultHandler.this;
                    // Type 1 reports event 25 and any other type reports 29, with the response
                    // total as the last argument.
                    AppHelper.reportStatusEvent(2, resultHandler5.type == 1 ? 25 : 29, resultHandler5.info.name, resultHandler5.info.count, folderPermissionInfoResponse.total);
                    return;
                }
                // This is the failure path: a code other than 1, a null payload or another payload
                // type. StringBuilder.append(Object) writes the raw result's string form, or
                // "null".
                AppLog.logEvent(StringDecoder.decode("", ""));
                String logTag2 = StringDecoder.decode("", "");
                StringBuilder builder2 = new StringBuilder();
                builder2.append(StringDecoder.decode("", ""));
                ((TextHelper) null).appendPairWithKey(builder2, ResultHandler.this.roomId, "", "");
                com.android.billingclient.api.c_2.y(builder2, ResultHandler.this.type, "", "");
                com.android.billingclient.api.c_2.y(builder2, callback3, "", "");
                builder2.append((Object) total);
                FileLogger.logMessage(logTag2, builder2.toString());
            }
        });
    }
}
