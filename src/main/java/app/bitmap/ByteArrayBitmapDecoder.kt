/*
 * Decodes a whole byte array into a Bitmap for BaseImageLoader, from offset 0 over its full
 * length.
 */
package app.bitmap

import analytics.BaseImageLoader
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayBitmapDecoder : BaseImageLoader<ByteArray>() {
    override fun decodeBitmap(o: ByteArray, options: BitmapFactory.Options?): Bitmap? {
        val o =o

        return BitmapFactory.decodeByteArray(o, 0, o.size, options)
    }
}
