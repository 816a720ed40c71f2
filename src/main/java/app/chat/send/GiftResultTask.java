/*
 * Applies the result of one gift send to the shared ErrorHandler on the handler that RenvaTia
 * posts it to. Each result updates callbacks, balance, effects, combo and the status shown. The
 * task only reads the listener's product, key, tag and target; all state it changes lives on
 * ErrorHandler. A code of 1 carrying a ParsedInfo is handled by that reply's status, with 1 as
 * success, and any other code or payload is handled as a failed send.
 */
package app.chat.send;

import app.net3.UserManager;

import com.highlive.live.R;

import util.strings.StringDecoder;

import app.format.TextHelper;

import app.gift3.GiftMessageRequest;


public class GiftResultTask implements Runnable {
    public final RenvaTia listener;

    public final int code;

    public final Object result;

    public GiftResultTask(RenvaTia listener, int code, Object result) {
        this.listener = listener;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        ErrorHandler eh = listener.errorHandler;
        // Without a context no toast or view can be used, so the result is dropped entirely,
        // including the callback notifications below.
        if (null == eh.context) {
            return;
        }

        // The instanceof test also rejects null, so a code of 1 with a missing or different
        // payload falls through to the failure path at the end.
        if (1 == code && null != result && result instanceof GiftMessageRequest.ParsedInfo) {
            GiftMessageRequest.ParsedInfo parseInfo = (GiftMessageRequest.ParsedInfo) result;
            ErrorHandler.reportGift(eh, StringDecoder.decode("", ""), listener.product.id, code, parseInfo.toString(), parseInfo.width);
            // Callbacks are looked up per send key; a send without a key notifies none, and a key
            // with no registered callback is skipped.
            if (null != listener.key) {
                final ErrorHandler.ResultCallback cb = eh.callbacks.get(listener.key);
                if (null != cb) {
                    cb.notifyResult(parseInfo.status, listener.product, listener.tag);
                }
            }

            if (eh.seatCallback != null) {
                eh.seatCallback.onSend(listener.product, listener.tag, parseInfo.status, parseInfo.summary);
            }

            if (1 == parseInfo.status) {
                // The stored count becomes the reply's timestamp value narrowed with intValue, so
                // a value above Integer.MAX_VALUE would wrap.
                UserManager.instance.setCount((new Long(parseInfo.timestamp)).intValue());

                ErrorHandler.applyGiftResult(eh, listener.product, parseInfo, listener.target);

                if (ErrorHandler.shouldShowEffect(eh, parseInfo.source)) {
                    ErrorHandler.showEffect(eh, listener.product, parseInfo);
                }

                if (eh.isComboActive()) {
                    // GiftSendTask makes this same call with false.
                    ErrorHandler.updateCombo(eh, listener.product, true);
                }

                // The coin label and icon change only for variant-102 products and only when the
                // coin view exists.
                if (null != eh.coinView && listener.product.isVariant102()) {
                    eh.coinView.setAppText(TextHelper.newBuilder("").append(parseInfo.timestamp).toString());
                    eh.coinIcon.setBackgroundResource(R.drawable.eewwqq);
                }

                if (null != eh.progressListener) {
                    eh.progressListener.onSuccess();
                }

                // Every outcome ends the same way: status 9 after success, 10 otherwise, then
                // showMessage.
                eh.status = 9;
                eh.showMessage("");
            } else if (0 == parseInfo.status) {
                // Status 0 also reports failure to the progress listener; the catch-all branch
                // below does not.
                TextHelper.showToast(R.string.aappaa, eh.context, 1000);
                if (null != eh.progressListener) {
                    eh.progressListener.onFailure();
                }

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            } else {
                TextHelper.showToast(R.string.aaooyy, eh.context, 1000);

                eh.hideLoading();

                eh.status = 10;
                eh.showMessage("");
            }

            return;
        }

        // On the failure path callbacks and the seat callback receive status 2, since no parsed
        // reply exists to supply one.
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
}
