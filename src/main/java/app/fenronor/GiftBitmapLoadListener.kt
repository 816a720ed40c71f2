/*
 * Stores a successfully loaded image as the gift's glow bitmap; a failed load leaves the gift
 * untouched, so its glow bitmap keeps whatever value it had.
 */
package app.fenronor

import android.graphics.Bitmap
import android.view.View
import com.hl.game.garritia.bean.GarriTiaGiftInfo
import com.hl.live.utils.classload.ImageUtils
import app.chat6.StateHolder

class GiftBitmapLoadListener(val giftInfo: GarriTiaGiftInfo) : ImageUtils.ImageLoadListener {

    override fun onLoadFailed(imageUri: String, view: View?, failResult: StateHolder) {
    }

    override fun onLoadSuccess(imageUri: String, view: View?, bitmap: Bitmap) {
        giftInfo.glowBitmap = bitmap
    }
}
