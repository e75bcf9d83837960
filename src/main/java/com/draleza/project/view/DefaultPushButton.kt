/*
 * Button that changes its text size, and its background when a drawable is given, while it is
 * pressed. The values come from the DefaultPushButton styleable attributes. The constructor reads
 * them once and applies the normal state. onTouchEvent switches to the pressed values on
 * ACTION_DOWN and restores the normal ones on ACTION_UP or ACTION_CANCEL. It then always passes
 * the event to the base button, so click handling still runs.
 */
package com.draleza.project.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import com.draleza.texturesforminecraftpe.R

class DefaultPushButton : AppCompatButton {

    /**
     * Both sizes are pixels because they are applied with COMPLEX_UNIT_PX. When attrs is null the
     * constructor never applies them, yet a touch still sets the text to 15px.
     */
    private var normalTextSize = 15
    private var pressedTextSize = 15

    /**
     * Null means that state has no drawable of its own, and touches leave the background as it is.
     */
    private var normalBackground: Drawable? = null
    private var pressedBackground: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DefaultPushButton
            )

            // -1 means the background attribute is absent, and that state then keeps the current
            // background.
            val normalBackgroundResourceId =
                typedArray.getResourceId(R.styleable.DefaultPushButton_normal_background, -1)
            val pressedBackgroundResourceId =
                typedArray.getResourceId(R.styleable.DefaultPushButton_pressed_background, -1)
            if (normalBackgroundResourceId != -1)
                normalBackground = AppCompatResources.getDrawable(context, normalBackgroundResourceId)
            if (pressedBackgroundResourceId != -1)
                pressedBackground = AppCompatResources.getDrawable(context, pressedBackgroundResourceId)

            if (normalBackground != null)
                setBackgroundDrawable(normalBackground)

            // getDimensionPixelSize returns whole pixels. For example, 10sp at a scaled density of
            // 2 gives 20.
            normalTextSize = typedArray.getDimensionPixelSize(R.styleable.DefaultPushButton_normal_text_size, normalTextSize)
            // Falls back to the already resolved normal size, so without pressed_text_size pressing leaves
            // the size unchanged. For example, normal 20px and no pressed value gives 20px.
            pressedTextSize = typedArray.getDimensionPixelSize(R.styleable.DefaultPushButton_pressed_text_size, normalTextSize)

            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled button keeps its current look but still passes the event to the base class.
        if (isEnabled)
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, pressedTextSize.toFloat())
                    if (pressedBackground != null)
                        setBackgroundDrawable(pressedBackground)
                }
                MotionEvent.ACTION_UP -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
                    if (normalBackground != null)
                        setBackgroundDrawable(normalBackground)
                }
                // A cancel, such as a parent taking over the gesture, restores the normal state
                // just as a lift does.
                MotionEvent.ACTION_CANCEL -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
                    if (normalBackground != null)
                        setBackgroundDrawable(normalBackground)
                }
            }

        return super.onTouchEvent(event)
    }
}
