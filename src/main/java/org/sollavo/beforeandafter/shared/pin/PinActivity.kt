/*
 * Builds a four-digit PIN keypad screen for subclasses to drive. onCreate lays out twelve round
 * buttons in a 3×4 grid sized to the display, and their shared click listener edits pin and
 * redraws a row of filled and empty dots. Subclasses implement onLeftKeyPressed for the ← key and
 * onPinComplete, which is called each time a key press brings pin to exactly four digits. clearPin
 * empties the entry and the dots.
 */
package org.sollavo.beforeandafter.shared.pin

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.TagLogger

abstract class PinActivity : AppCompatActivity() {

    abstract fun onLeftKeyPressed()

    abstract fun onPinComplete(pin: String)

    /**
     * Set only when the ← button (tag 10) is created, so it stays null until onCreate runs.
     */
    var leftButton: Button? = null
        private set
    var pin: String = ""

    private fun updateMask(pin: String) {
        val enteredMark = "\u25CF "
        val remainingMark = "\u25CB "
        val pinDisplay = pin
        // Draws one filled dot per entered digit and empty dots for the rest, e.g. "12" gives
        // ●●○○. This relies on pin holding at most four characters.
        val strPin = enteredMark.repeat(pinDisplay.length) + remainingMark.repeat(4 - pinDisplay.length)
        val pinTextView = findViewById<TextView>(R.id.maskedPin)
        pinTextView.text = strPin
    }

    fun clearPin() {
        pin = ""
        updateMask(pin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)

        // 画面幅取得
        var maxButtonSize = 300
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        val displayWidth = metrics.widthPixels
        // ボタン
        // ボタン自体のサイズと、ボタンの間のマージンを合わせた値
        val unitX = (3 * 1.0f + 0.5f * 4)
        val unitY = (4 * 1.0f + 0.5f * 5)

        // 画面幅ベースでボタンの最大サイズを計算する
        maxButtonSize = Math.min(maxButtonSize.toFloat(), displayWidth / unitX).toInt()
        maxButtonSize = Math.min((screenHeight - 50) * 0.7f / unitY, maxButtonSize.toFloat()).toInt()

        // Each side margin is lr/2, a quarter button, so neighbouring buttons are half a button
        // apart. For 201 pixels each margin is 50.
        val lr = 0.5f * maxButtonSize
        for ((index, i) in (1..12).withIndex()) {
            val button = Button(this)
            button.text = i.toString()
            button.text = when (i) {
                in 1..9 -> i.toString()
                10 -> "←"
                11 -> "0"
                12 -> "BS"
                else -> null
            }
            val params = GridLayout.LayoutParams()
            params.apply {
                width = maxButtonSize
                height = width

                rightMargin = (lr / 2).toInt()
                topMargin = (lr / 2).toInt()
                leftMargin = (lr / 2).toInt()
                bottomMargin = (lr / 2).toInt()

                setGravity(Gravity.CENTER)

                // Index 0..11 fills rows left to right: 1-2-3, 4-5-6, 7-8-9, then ←, 0 and BS.
                rowSpec = GridLayout.spec(index / 3)
                columnSpec = GridLayout.spec(index % 3)
            }
            button.layoutParams = params
            button.background = ContextCompat.getDrawable(this, R.drawable.circle_button)

            button.tag = i
            button.setOnClickListener {
                TagLogger.info(this, it.tag.toString())
                // Tag 11 is the 0 key and 12 is backspace. Digit keys do nothing once four digits
                // are entered, so onPinComplete is not called again until backspace or clearPin.
                when (it.tag as Int) {
                    in 1..9 -> {
                        if (pin.length >= 4) {
                            return@setOnClickListener
                        }
                        pin += (it.tag as Int).toString()
                    }
                    10 -> {
                        // The ← key returns before the mask update, so it never changes pin.
                        this.onLeftKeyPressed()
                        return@setOnClickListener
                    }
                    11 -> {
                        if (pin.length >= 4) {
                            return@setOnClickListener
                        }
                        pin += "0"
                    }
                    12 -> {
                        // Backspace on an empty pin returns early and avoids a substring with a
                        // negative end.
                        if (pin.isEmpty()) {
                            return@setOnClickListener
                        }
                        pin = pin.substring(0, pin.length - 1)
                    }
                }
                updateMask(pin)
                // The check follows every accepted key press, including a backspace that leaves
                // exactly four digits.
                if (pin.length == 4) {
                    this.onPinComplete(pin)
                }
            }
            val gridLayout: GridLayout = findViewById(R.id.gridLayout)
            gridLayout.addView(button)
            if (i == 10) {
                leftButton = button
            }
            // Bottom padding is twice the side padding, e.g. 100 pixels against 50 for 201-pixel
            // buttons.
            gridLayout.setPadding((lr / 2).toInt(), 0, (lr / 2).toInt(), (lr / 2).toInt() * 2)
        }
    }

    companion object {
    }
}
