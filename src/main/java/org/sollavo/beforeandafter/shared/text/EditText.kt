/*
 * EditText helpers: a lambda-based text change listener, and a clear button that shows at the end
 * while text is present and empties the field when tapped.
 */
package org.sollavo.beforeandafter.shared.text

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import org.sollavo.beforeandafter.R

/**
 * Only onTextChanged is forwarded, with the new text as a String or null.
 */
fun EditText.addTextChangedListener(onChanged: (String?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {}
        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            onChanged(s?.toString())
        }
    })
}


fun EditText.setupClearButtonWithAction() {

    //テキストチェンジリスナー追加
    //入力欄に何か入力されたとき、テキストを消す用のマークを追加する
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {

            //テキストがあれば×ボタン（テキスト全消し）を追加、なければ消す
            val clearIcon = if (text != null && text.isNotEmpty()) R.drawable.baseline_clear_24 else 0
            // A 0 id removes the end drawable, so the icon shows only while there is text.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIcon, 0)
        }
        override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })

    //テキスト変更OnTouchリスナー
    setOnTouchListener(object : View.OnTouchListener{
        override fun onTouch(v: View?, event: MotionEvent): Boolean {

            //指を離せば
            if(event.action == MotionEvent.ACTION_UP){
                //右ドロアブルの座標内で指を離すなら、テキストを消す
                if(event.x >= (width - compoundPaddingRight)){
                    setText("")
                    return true
                }
            }
            // Returning false lets the EditText handle focus, cursor and typing as usual.
            return false
        }
    })
}
