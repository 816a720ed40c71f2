/*
 * Applies the result of a gift send, posted by GiftSendListener, to the shared ErrorHandler. It
 * covers callbacks, balance labels, stage and combo views, group-gift countdowns, analytics and
 * the final status. A code of 1 is read as a ParsedInfo whose status picks the branch: 1 is
 * success, 0 and a set of 500xx values each show their own toast, and anything else shows a
 * generic one. Any other code is a failed request, reported with status 2. Success steps run in a
 * fixed order, because the stage comparison reads the product before and after applySendResult,
 * and the product's sending flag is cleared last.
 */
package app.chat.send;

import app.net3.UserManager;

import android.text.TextUtils;
import android.widget.TextView;

import com.highlive.live.R;

import app.gift5.CountdownPoller;

import util.strings.StringDecoder;

import app.task3.TaskManager;
import app.task3.TaskRequestManager;

import app.format.TextHelper;

import gift.ComboPanel;
import gift.ComboTask;
import app.gift3.GiftMessageRequest;

import giftdata.GiftData;

import java.util.List;
import java.util.Map;

import app.assets.ResourceHelper;

import app.chat.model.Product;
import model.StageInfo;

import room.RoomPanel;

import analytics.StatsReporter;

import toast.ToastHelper;

public class GiftSendTask implements Runnable {

    public final GiftSendListener listener;

    public final int code;

    public final Object result;

    public GiftSendTask(GiftSendListener listener, int code, Object result) {
        this.listener = listener;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        final ErrorHandler eh = listener.errorHandler;
        // Both the handler and its context must exist; otherwise nothing runs, and product.sending
        // is left as it was.
        if (null == eh || null == eh.context) {
            return;
        }

        if (1 == code) {
            // Code 1 means the request returned a parsed reply; from here on its status, not the
            // code, decides success or failure.
            GiftMessageRequest.ParsedInfo parsedInfo = (GiftMessageRequest.ParsedInfo) result;
            ErrorHandler.reportGift(eh, StringDecoder.decode("", ""), listener.product.id, code,
                    parsedInfo == null ? "" : parsedInfo.toString(), parsedInfo.width);
            if (null != listener.key) {
                // Callbacks are found by the send key; no key, or a key with no registered
                // callback, notifies nothing.
                final ErrorHandler.ResultCallback cb = eh.callbacks.get(listener.key);
                if (null != cb) {
                    cb.notifyResult(parsedInfo.status, listener.product, listener.tag);
                }
            }

            if (eh.seatCallback != null) {
                eh.seatCallback.onSend(listener.product, listener.tag, parsedInfo.status, parsedInfo.summary);
            }

            int status = parsedInfo.status;
            if (1 == status) {
                // a product of variant 103 is paid from the points balance
                if (listener.product.isVariant103()) {
                    double points = UserManager.instance.getAccount().goldCoin;
                    double amount = parsedInfo.timestamp;
                    // The stored amount and label change only when the current points cover the
                    // reply value, e.g. 120 points against 100 sets both to 100, while 80 against
                    // 100 leaves them unchanged.
                    if (points >= amount) {
                        UserManager.instance.setAmount(amount);
                        eh.coinIcon.setBackgroundResource(R.drawable.ccddnn);
                        eh.coinView.setAppText(String.valueOf(parsedInfo.timestamp));
                    }
                } else {
                    long coins = UserManager.instance.getAccount().rankScore;
                    long amount = parsedInfo.timestamp;
                    // Other products follow the same rule with rankScore: when it covers the reply
                    // value, the count is set to that value narrowed to int and the balance label
                    // shows it.
                    if (coins >= amount) {
                        UserManager.instance.setCount(Long.valueOf(amount).intValue());
                        eh.balanceView.setAppText(String.valueOf(parsedInfo.timestamp));
                    }
                }

                eh.markSent(listener.product);

                StageInfo stage;
                int stageBefore;
                // -1 marks a product without stages or without a current stage, so such products
                // never count as having changed stage.
                if (listener.product.hasStages() && (stage = listener.product.stage) != null) {
                    stageBefore = stage.index;
                } else {
                    stageBefore = -1;
                }

                // applySendResult can change the product's stage, so the index is read again
                // afterwards and compared.
                ErrorHandler.applySendResult(eh, listener.product, parsedInfo, listener.target);

                StageInfo stageNow;
                int stageAfter;
                if (listener.product.hasStages() && (stageNow = listener.product.stage) != null) {
                    stageAfter = stageNow.index;
                } else {
                    stageAfter = -1;
                }

                // the product's stage changed with this send
                if (listener.product.hasStages() && stageAfter != -1 && stageBefore != -1 && stageBefore != stageAfter) {
                    // On a stage change the group is reset. If the combo panel shows this product,
                    // it is rebuilt for it with its current sender and count, then shown,
                    // rescheduled and its count animated again.
                    eh.resetGroup();
                    if (eh.isShowingCombo(listener.product)) {
                        ComboPanel panel = eh.comboPanel;
                        if (null != panel) {
                            Product product = listener.product;
                            panel.reset();
                            panel.bind(panel.sender, product);
                            panel.applyCount(panel.count);
                            panel.setLabel(panel.buildLabel(panel.count, panel.sender, product));
                            TextView countText = panel.countText;
                            if (null != countText) {
                                TextHelper.appendCount(new StringBuilder().append(StringDecoder.decode("", "")),
                                        panel.count, countText);
                            }
                            panel.product = product;
                            panel.show(panel.root);
                            panel.schedule(new ComboTask(panel, 0));
                            panel.animateCount(panel.countText);
                        }
                    }
                }

                if (ErrorHandler.shouldShowEffect(eh, parsedInfo.source)) {
                    ErrorHandler.showEffect(eh, listener.product, parsedInfo);
                }

                if (eh.isComboActive()) {
                    // GiftResultTask passes true to this call; here the flag is false.
                    ErrorHandler.updateCombo(eh, listener.product, false);
                }

                if (listener.product.isSpecial()) {
                    // The tip comes from the current page's gift data before the panel is
                    // refreshed. It is shown only when that data is enabled and the tip is
                    // non-empty.
                    GiftData giftData = eh.giftPanel.currentPage.getGiftData();
                    String tip;
                    if (giftData != null && giftData.enabled && !TextUtils.isEmpty(giftData.tip)) {
                        tip = giftData.tip;
                    } else {
                        tip = "";
                    }
                    eh.giftPanel.refresh(false);
                    if (!TextUtils.isEmpty(tip)) {
                        eh.showMessage(tip);
                    }
                }

                if (listener.product.isGroupGift()) {
                    String groupId = listener.product.groupId;
                    String productId = listener.product.id;
                    if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(productId)) {
                        List<Product> products = eh.getGroupProducts(groupId);
                        if (products != null && !products.isEmpty() && !TextUtils.isEmpty(productId)) {
                            // sentMap is looked up by group id and checked by product id.
                            // Completion needs exactly one product of the group still missing from
                            // it, this one, plus a running countdown.
                            Map<String, Product> sentMap = eh.groupSent.get(groupId);
                            // this send completes the group while its countdown still runs
                            if (sentMap != null && products.size() - 1 == sentMap.size() && !sentMap.containsKey(productId)
                                    && CountdownPoller.PollerHolder.instance.getRemainingSeconds(groupId) > 0L) {
                                // On completion the sent map is cleared, every product's duration
                                // and flag are zeroed, and the group countdown is set to 0. The
                                // index counter makes setGroupCountdown run for each item from the
                                // second-to-last on: with three products, after the second and the
                                // third.
                                int index = 1;
                                for (Product item : products) {
                                    sentMap.clear();
                                    item.setDuration(0L);
                                    item.flagged = false;
                                    index++;
                                    if (index >= products.size()) {
                                        eh.setGroupCountdown(item.groupId, 0L);
                                    }
                                }
                            } else {
                                // Otherwise each product keeps its remaining duration or, with
                                // none left, takes the poller's elapsed seconds minus one, or 59
                                // when that is zero or less, e.g. 30 elapsed gives 29. The sent
                                // product and any already flagged stay flagged, the countdown
                                // follows the same index rule, and the poller is started.
                                int index = 1;
                                for (Product item : products) {
                                    if (item.getDurationLeft() > 0L) {
                                        item.setDuration(item.getDurationLeft());
                                    } else {
                                        int seconds = (int) CountdownPoller.PollerHolder.instance.elapsedSeconds;
                                        if (seconds <= 0) {
                                            seconds = 59;
                                        } else {
                                            seconds--;
                                        }
                                        item.setDuration(seconds);
                                    }
                                    if (!item.flagged) {
                                        item.flagged = productId.equals(item.id);
                                    }
                                    index++;
                                    if (index >= products.size()) {
                                        eh.setGroupCountdown(item.groupId, item.getDurationLeft());
                                    }
                                }
                                CountdownPoller.PollerHolder.instance.start();
                            }
                        }
                    }
                }

                // The product id and category must both parse as integers; otherwise parseInt
                // throws and the catch skips the whole report, e.g. an id of "abc" sends nothing.
                String idText = listener.product.id;
                String categoryText = String.valueOf(listener.product.getCategory());
                int giftCode = listener.giftCode;
                try {
                    int id = Integer.parseInt(idText);
                    int category = Integer.parseInt(categoryText);
                    RoomPanel roomPanel = eh.roomPanel;
                    int state = roomPanel != null ? roomPanel.getState() : 0;
                    // Sends made while a combo is active are not reported here.
                    if (!eh.isComboActive()) {
                        StatsReporter report = StatsReporter.create(StringDecoder.decode("", ""));
                        String idKey = StringDecoder.decode("", "");
                        report.params.put(idKey, Integer.valueOf(id));
                        String categoryKey = StringDecoder.decode("", "");
                        report.params.put(categoryKey, Integer.valueOf(category));
                        String userKey = StringDecoder.decode("", "");
                        String userId = UserManager.instance.getUserId();
                        report.putString(userKey, userId == null ? "" : userId);
                        String hostKey = StringDecoder.decode("", "");
                        String hostId = eh.getHostId();
                        report.putString(hostKey, hostId == null ? "" : hostId);
                        String liveKey = StringDecoder.decode("", "");
                        String liveId = eh.liveId;
                        report.putString(liveKey, liveId == null ? "" : liveId);
                        String stateKey = StringDecoder.decode("", "");
                        report.params.put(stateKey, Integer.valueOf(state));
                        String sourceKey = StringDecoder.decode("", "");
                        // Gift code 114 forces source 8; every other code reports the handler's
                        // sourceType.
                        int source = 114 == giftCode ? 8 : eh.sourceType;
                        report.params.put(sourceKey, Integer.valueOf(source));
                        report.send();
                    }
                } catch (Exception e) {
                    // ids that are not numeric are not reported
                }

                // When task state 5 is complete, a task consumption is requested for the current
                // user, passing this context's hashCode.
                if (TaskManager.getInstance().isCompletedState(5)) {
                    TaskRequestManager.SingletonHolder.instance.consumeTask(UserManager.instance.getUserId(), StringDecoder.decode("", ""),
                            eh.context.hashCode(), null);
                }

                if (null != eh.progressListener) {
                    eh.progressListener.onSuccess();
                }

                eh.status = 9;
                eh.showMessage("");

                // afterSend runs last, after the success status and message are set.
                ErrorHandler.afterSend(eh, listener.product);
            } else if (0 == status) {
                // Status 0 picks its message by variant. Variant-103 products get one toast; other
                // products get another toast plus showRecharge with the gift code.
                ToastHelper.show(eh.context, ResourceHelper.getInstance().getString(listener.product.isVariant103() ? R.string.hhhhjj : R.string.aaoozz), 1000);
                if (!listener.product.isVariant103()) {
                    eh.showRecharge((short) 0, listener.giftCode, null);
                }

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else if (50000 == status) {
                // Status 50000 only shows its toast and sets the status; unlike the other failure
                // branches it does not call hideLoading.
                TextHelper.showToast(R.string.eekkrr, eh.context, 1000);

                eh.status = 10;
                eh.showMessage("");
            } else if (50004 == status) {
                TextHelper.showToast(R.string.iiwwgg, eh.context, 1000);
                // Status 50004 also removes this product from the handler by its id.
                eh.removeProduct(listener.product.id);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else if (50009 == status || 50011 == status) {
                // 50009 and 50011 share one message.
                TextHelper.showToast(R.string.ccmmhh, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else if (50010 == status) {
                TextHelper.showToast(R.string.bbrrgg, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else if (50014 == status) {
                TextHelper.showToast(R.string.bbqqdd, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else if (50019 == status) {
                TextHelper.showToast(R.string.bbaass, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else {
                // Any status not listed above, including unknown ones, gets the same generic toast
                // that GiftResultTask shows for statuses other than 0 and 1.
                TextHelper.showToast(R.string.aaooyy, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            }
        } else {
            // On the failure path callbacks and the seat callback receive status 2, since no
            // parsed reply exists.
            if (null != listener.key) {
                final ErrorHandler.ResultCallback cb = eh.callbacks.get(listener.key);
                if (null != cb) {
                    cb.notifyResult(2, listener.product, listener.tag);
                }
            }

            if (eh.seatCallback != null) {
                eh.seatCallback.onSend(listener.product, listener.tag, 2, "");
            }

            // Reported with width 0, and the message text is built from whatever result object
            // arrived.
            ErrorHandler.reportGift(eh, StringDecoder.decode("", ""), listener.product.id, code, ErrorHandler.buildErrorText(eh, result), 0);
            ErrorHandler.recordFailure(result);

            eh.hideLoading();

            eh.status = 10;
            eh.showMessage("");
        }

        // Reached on every path after the context check, success or failure, so the product no
        // longer counts as being sent.
        listener.product.sending = false;
    }
}
