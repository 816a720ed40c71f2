/*
 * Handles the bitmap that arrives for a gift download. If the product's downloadingFlags entry is
 * still true, a non-null bitmap starts a preview download with a clone of the stored sketch. A
 * null bitmap in that case logs an error and shows a toast.
 */
package app.gift2.hand;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import com.highlive.live.R;
import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import app.chat.model.Product;
import util.strings.StringDecoder;
import app.sketch.Sketch;
import evrinix.GiftLog;

public class GiftImageCallback implements Consumer {
    public final HandGiftBusiness business;
    public final Product source;
    public final Sketch layout;

    public GiftImageCallback(HandGiftBusiness company, Product product, Sketch sketch) {
        this.business = company;
        this.source = product;
        this.layout = sketch;
    }

    @Override // androidx.core.util.Consumer
    public void accept(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        Boolean bool = this.business.downloadingFlags.get(this.source.id);
        if (bool != null && bool.booleanValue()) {
            if (bitmap2 != null) {
                this.business.startPreviewDownload(this.layout.clone(), bitmap2);
            } else {
                GiftLog.error(StringDecoder.decode("", ""), new Exception(StringDecoder.decode("", "")));
                this.business.showToastById(R.string.ccsscc);
            }
        }
        // The flag is removed whether it was true, false or absent, so a late or repeated callback
        // for the same id finds no entry and does nothing.
        this.business.downloadingFlags.remove(this.source.id);
    }
}
