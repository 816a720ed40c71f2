/*
 * Puts a sender and receiver name caption onto a loaded SVGA animation. When the image load
 * succeeds, it starts an SvgaTextTask for the gift's effectUrl on ImageLoader2's executor. It then
 * builds a bold, centred paint in the gift's text colour and composes the caption from sender, a
 * string resource and receiver. Finally it sets the caption on the builder, wraps the result and
 * builder in an ImageDrawable and plays it once on svgView. A load error changes nothing.
 */
package gift.player

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.text.TextPaint
import com.highlive.live.R
import com.hl.live.utils.CommonsSDK
import com.valnelor.video.chat.gift.EvriNixItemBean
import com.opensource.svgaplayer.SVGAImageView
import app.assets.ResourceHelper
import app.gift.anim.LookupUtil
import app.svga.ImageDrawable
import app.svga.ImageLoader2
import app.svga.ImageResult
import app.svga.SvgaTextBuilder
import app.svga.SvgaTextTask
import twitter4j.c_2

/**
 * Sender and receiver name overlay for gift animations.
 *
 * Once the SVGA asset has loaded, draws the sender and receiver
 * names (10 chars max each) over it in the gift's text colour.
 */
open class GiftSvgRenderer(
    anchor: GiftOverlay.GiftPopupHolder,
    val bean: EvriNixItemBean,
    val svgView: SVGAImageView
) : ImageLoader2.ImageLoadListener {

    override fun onSuccess(result: ImageResult) {
        val builder = SvgaTextBuilder()
        // Handler() binds to the calling thread's Looper, so this callback must arrive on a thread
        // that has one.
        val parser = SvgaTextTask(builder, bean.effectUrl, Handler(), LookupUtil.lookup("", ""))
        ImageLoader2.executor.execute(parser)

        // --- Parse text colour, falling back to white ---
        val textPaint = TextPaint()
        val rawColour = bean.showSvgaTxtColor
        val sdkEnabled = CommonsSDK.sdkEnabled
        // Opaque white stays whenever parseColor throws, for example on an unrecognised colour
        // string.
        var colorInt = 0xFFFFFFFF.toInt()
        try {
            colorInt = Color.parseColor(rawColour)
        } catch (e: Exception) {}

        textPaint.color = colorInt
        textPaint.textSize = 20f
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER

        // --- Build display text with truncated names ---
        val sb = StringBuilder()
        val sender = bean.senderName
        // Only the first 10 characters of a longer name are used, so a 14-character sender
        // contributes 10.
        if (sender.length > 10) {
            c_2.u(sb, sender.substring(0, 10), "", "")
        } else {
            sb.append(sender)
        }
        // The caption reads sender, space, the localized string, space, receiver.
        sb.append(" ")
        sb.append(ResourceHelper.getInstance().getString(R.string.ffkkss))
        sb.append(" ")

        val receiver = bean.receiverName
        if (receiver.length > 10) {
            c_2.u(sb, receiver.substring(0, 10), "", "")
        } else {
            sb.append(receiver)
        }

        builder.setText(sb.toString(), textPaint, LookupUtil.lookup("", ""))
        val drawable = ImageDrawable(result, builder)
        svgView.setImageDrawable(drawable)
        // Plays the decorated animation a single time.
        svgView.loops = 1
        svgView.d()
    }

    override fun onError() {}
}
