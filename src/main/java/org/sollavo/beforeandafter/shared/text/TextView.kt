package org.sollavo.beforeandafter.shared.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * [String.format]s the given template with the specified argument and scales the text
 * following the argument by 1/[factor].
 *
 * @param template a template String as described in [String.format]
 * @param arg the argument to pass to the template
 * @param factor the divisor for the relative size of the text after the argument
 */
fun TextView.setTextWithRelativeSize(template: String, arg: String, factor: Float) {
    val str = template.format(arg)
    // Position of the first occurrence of arg in the formatted text; the scaled span starts right
    // after it.
    val startBase = str.indexOf(arg)
    val endBase = startBase + arg.length

    val spannable = SpannableString(str)
    // Only the text after the argument is scaled, e.g. factor 2 draws it at half size; earlier
    // text keeps full size.
    spannable.setSpan(RelativeSizeSpan(1/factor), endBase, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    text = spannable
}

/**
 * Sets the [TextView]'s text color from a color resource.
 */
fun TextView.setTextColorRes(context: Context, @ColorRes colorRes: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorRes))
}
