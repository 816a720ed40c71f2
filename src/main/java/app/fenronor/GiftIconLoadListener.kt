/*
 * Fills the gift's icon bitmap from an image load: the loaded bitmap on success, or a drawable
 * decoded from the app's resources on failure, so the icon is set either way.
 */
package app.fenronor

import android.graphics.Bitmap
import android.view.View
import com.highlive.live.R
import com.hl.common.resource.LMBitmapHelper
import com.hl.game.garritia.bean.GarriTiaGiftInfo
import com.hl.live.utils.classload.ImageUtils
import app.chat6.StateHolder

class GiftIconLoadListener(val giftInfo: GarriTiaGiftInfo) : ImageUtils.ImageLoadListener {

    override fun onLoadFailed(imageUri: String, view: View?, failResult: StateHolder) {
        giftInfo.iconBitmap = LMBitmapHelper.decodeResource(R.drawable.bbmmpp)
    }

    override fun onLoadSuccess(imageUri: String, view: View?, bitmap: Bitmap) {
        giftInfo.iconBitmap = bitmap
    }
}
