/*
 * Decodes the image file at the given path into a Bitmap for BaseImageLoader, passing options
 * straight through.
 */
package app.bitmap

import analytics.BaseImageLoader
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileBitmapDecoder : BaseImageLoader<String>() {
    override fun decodeBitmap(o: String, options: BitmapFactory.Options?): Bitmap? {
        val o2 =o

        return BitmapFactory.decodeFile(o2, options)
    }
}
