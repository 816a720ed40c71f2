/*
 * An ImageSpan that draws its drawable centered between the font's ascent and descent instead of
 * on the baseline; the constructors pass their arguments straight to ImageSpan.
 */
package app.room.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import app.codec.TextHelper

class CenteredImageSpan : ImageSpan {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fm = paint.fontMetricsInt
        val d = drawable
        // Midpoint of ascent and descent around baseline y; e.g. y=100, ascent=-30, descent=10
        // gives 90, and half of bounds.bottom is subtracted so the drawable's center lands there.
        val transY = (y + fm.descent + y + fm.ascent) / 2
        // save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save()
        canvas.translate(x, (transY - d.bounds.bottom / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    constructor(context: Context, b: Bitmap, verticalAlignment: Int) : super(context, b, verticalAlignment) {
        TextHelper.combine("","")
    }

    constructor(b: Drawable) : super(b) {
        TextHelper.combine("","")
    }

}
