/*
 * Holds the context of one gift send (handler, product, callback key, tag, target and gift code).
 * When the request completes, it posts a new GiftSendTask with the code and result to
 * errorHandler.handler instead of acting in onResult. GiftSendTask reads these final fields;
 * giftCode feeds its recharge prompt and analytics source.
 */
package app.chat.send;

import com.valnelor.video.chat.gift.SendGiftTargetInfo;

import app.listener2.Callback;
import app.chat.model.Product;

public class GiftSendListener implements Callback {

    public final ErrorHandler errorHandler;

    public final Product product;

    public final String key;

    public final String tag;

    public final SendGiftTargetInfo target;

    public final int giftCode;

    public GiftSendListener(ErrorHandler errorHandler, Product product, String key, String tag, SendGiftTargetInfo target, int giftCode) {
        this.errorHandler = errorHandler;
        this.product = product;
        this.key = key;
        this.tag = tag;
        this.target = target;
        this.giftCode = giftCode;
    }

    @Override
    public void onResult(int code, Object result) {
        errorHandler.handler.post(new GiftSendTask(this, code, result));
    }
}
