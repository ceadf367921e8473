package org.sollavo.beforeandafter.shared.text

import android.graphics.Canvas
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * 中央寄せで文字を表示する
 */
fun Canvas.drawCenteredText(
    text: String,
    rect: RectF,
    textPaint: TextPaint
) {
    // Use StaticLayout to do the line wrapping of our text
    val staticLayout = StaticLayout(
        text,
        textPaint,
        (rect.right - rect.left).toInt(),  // the width of the rect
        Layout.Alignment.ALIGN_CENTER, // the alignment of the Text. I use center
        1f, 0f, // line multiplier and extra space
        false // include pad
    )

    // Now we compute the Y coordinate we want to start drawing the text at.
    val textHeight = staticLayout.height
    // Centres the block vertically. For example, a rect 100 high with text 40 high gives 30, so
    // drawing starts at top + 30. Text taller than the rect goes negative and spills above the
    // top.
    val textMiddle = (rect.bottom - rect.top - textHeight).toFloat() / 2
    val textY = rect.top + textMiddle
    // Now we can draw the StaticLayout into the Canvas
    this.save()
    // I use translate so I can start drawing the text at 0,0 coordinates
    this.translate(rect.left, textY)
    // save and restore keep the translate from carrying over to later drawing on this canvas.
    staticLayout.draw(this)
    this.restore()
}
