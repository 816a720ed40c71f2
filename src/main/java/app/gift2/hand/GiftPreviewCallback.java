/*
 * Handles the bitmap loaded for a selected gift. When the product's selectedFlags entry is true, a
 * non-null bitmap is shown as the preview and a null one is only logged. The flag is then removed
 * whatever the outcome, so each selection uses its image once.
 */
package app.gift2.hand;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import app.chat.model.Product;
import util.strings.StringDecoder;
import evrinix.GiftLog;

public class GiftPreviewCallback implements Consumer {
    public final HandGiftBusiness business;
    public final Product source;

    public GiftPreviewCallback(HandGiftBusiness holder, Product product) {
        this.business = holder;
        this.source = product;
    }

    @Override // androidx.core.util.Consumer
    public void accept(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        Boolean bool = this.business.selectedFlags.get(this.source.id);
        // A missing or false flag means the loaded bitmap is discarded without showing anything.
        if (bool != null && bool.booleanValue()) {
            if (bitmap2 != null) {
                this.business.showPreview(this.source, bitmap2);
            } else {
                GiftLog.error(StringDecoder.decode("", ""), new Exception(StringDecoder.decode("", "")));
            }
        }
        this.business.selectedFlags.remove(this.source.id);
    }
}
