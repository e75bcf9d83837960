/*
 * Text view that reports each layout pass to one optional listener. The listener is called after
 * the base class has laid out the text, so it can read the final layout.
 */
package com.draleza.project.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class LayoutedTextView : AppCompatTextView {

    private var layoutListener: OnLayoutListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // This runs on every pass, not only when changed is true.
        layoutListener?.onLayout(this)
    }

    /**
     * Null removes the listener, and a new listener replaces the old one.
     */
    fun setOnLayoutListener(layoutListener: OnLayoutListener?) {
        this.layoutListener = layoutListener
    }

    interface OnLayoutListener {
        fun onLayout(textView: TextView)
    }
}
