/*
 * Does the same job as GiftSendListener for a send without a gift code. It stores the handler,
 * product, key, tag and target, and on completion posts a GiftResultTask with the code and result
 * to errorHandler.handler. The result is applied in that task, which reads these final fields.
 */
package app.chat.send;

import com.valnelor.video.chat.gift.SendGiftTargetInfo;

import app.listener2.Callback;
import app.chat.model.Product;

public class RenvaTia implements Callback {

    public final ErrorHandler errorHandler;

    public final Product product;

    public final String key;

    public final String tag;

    public final SendGiftTargetInfo target;

    public RenvaTia(ErrorHandler errorHandler, Product product, String key, String tag, SendGiftTargetInfo target) {
        this.errorHandler = errorHandler;
        this.product = product;
        this.key = key;
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onResult(int code, Object result) {
        errorHandler.handler.post(new GiftResultTask(this, code, result));
    }
}
