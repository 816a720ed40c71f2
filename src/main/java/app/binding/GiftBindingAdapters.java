/*
 * Data-binding adapters for the gift-sending UI: one loads an image URL into a loading view, the
 * other shows a price and builds a plural count text, then hands the text, a placeholder and the
 * placeholder's index to a SpanImageTarget that receives the loaded gift image.
 */
package app.binding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import androidx.databinding.BindingAdapter;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.dialog7.GarriTiaSendView;

import java.util.Locale;

import app.widget5.LoadingImageView;

import app.assets.ResourceHelper;
import app.text4.SpanImageTarget;
import util.strings.StringDecoder;

public class GiftBindingAdapters {
    @BindingAdapter("imageUrl")
    public static void bindImageUrl(LoadingImageView view, String url) {
        view.loadWithCallback(url, R.drawable.ddppuu, null);
    }

    @BindingAdapter({"sendPrice", "sendNumber", "sendImageUrl"})
    public static void bindSendInfo(GarriTiaSendView sendView, String price, int number, String imageUrl) {
        sendView.setPriceGift(price);
        String placeholder = StringDecoder.decode("", "");
        ResourceHelper helper = ResourceHelper.getInstance();
        // number is boxed once here and becomes the single format argument of the plural pattern.
        Object[] formatArgs = {number};
        Resources resources = helper.getResources();
        String countText = null;
        String quantityString = null;
        // A failed lookup is swallowed and leaves quantityString null; a failed format keeps the
        // unformatted plural pattern as the count text.
        try {
            quantityString = resources.getQuantityString(R.plurals.aa, number);
        } catch (Exception e) {
        }
        if (quantityString != null) {
            Locale locale = helper.getLocale();
            try {
                quantityString = String.format(locale, quantityString, formatArgs);
            } catch (Exception e) {
            }
            countText = quantityString;
        }
        // start is -1 when the placeholder does not occur in the text.
        int start = countText.indexOf(placeholder);
        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        CommonsSDK.loadImage(imageUrl, new SpanImageTarget(sendView, builder, start, placeholder));
    }
}
