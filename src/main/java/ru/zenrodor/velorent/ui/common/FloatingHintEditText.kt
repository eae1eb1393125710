package ru.zenrodor.velorent.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import ru.zenrodor.velorent.R

/**
 * An EditText with a floating hint.
 *
 * When the EditText is filled with text, the text hint shrinks and floats to the top of the field.
 *
 * Features:
 *
 * - Use the hint as normal for the control.
 * - The hint text is kept even when it floats.
 * - Animates font size and vertical position.
 */
class FloatingHintEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {
    /**
     * The floating hint is drawn at 60% of the text size, e.g. 20px text gives a 12px hint.
     */
    private val hintScale = 0.6f

    private val floatingHintPaint = Paint()

    private var animationFrame = 0
    private val animationSteps = 6 // frames

    private var animation = Animation.NONE

    /**
     * Captured once at construction, before any setHintTextColor call, so the original colors can
     * be restored when a grow animation ends.
     */
    private val hintColors: ColorStateList = hintTextColors

    private var wasEmpty = TextUtils.isEmpty(text)

    private enum class Animation {
        NONE, SHRINK, GROW
    }

    override fun getCompoundPaddingTop(): Int {
        val fm = paint.fontMetricsInt
        // Reserves space above the text for the floating hint: line height times 0.6, e.g. top -20
        // and bottom 5 give 25 * 0.6 = 15px.
        val hintSize = ((fm.bottom - fm.top) * hintScale).toInt()
        return super.getCompoundPaddingTop() + hintSize
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Determine which direction to animate.
        val isEmpty = TextUtils.isEmpty(this.text)
        // Nothing to do if old and new states are the same.
        if (wasEmpty == isEmpty) {
            return
        }
        wasEmpty = isEmpty

        // State is still updated while hidden, so the next draw shows the final layout without
        // animating.
        if (!isShown) {
            // Just return, view is not drawn.
            return
        }

        if (isEmpty) {
            // Start hint grow animation (beginning after the next onDraw).
            animation = Animation.GROW
            // Remove hint color so the system hint does not show underneath.
            setHintTextColor(Color.TRANSPARENT)
        } else {
            // Start hint shrink animation (beginning after the next onDraw).
            animation = Animation.SHRINK
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(hint)) {
            return
        }

        val needAnimation = animation != Animation.NONE
        // Do not show floating hint unless animation is active or the text is not empty
        if (!needAnimation && TextUtils.isEmpty(text)) {
            return
        }

        floatingHintPaint.set(paint)
        // The color follows the current drawable state, such as focused, falling back to the
        // default hint color.
        floatingHintPaint.color = hintColors.getColorForState(drawableState, hintColors.defaultColor)

        val hintPosX = (compoundPaddingLeft + scrollX).toFloat()

        val basePosY = baseline.toFloat()
        // fontMetricsInt.top is negative, so the floating hint sits one ascent above the text
        // baseline, inside the extra top padding.
        val hintPosY = basePosY + paint.fontMetricsInt.top + scrollY

        val targetTextSizePx = textSize
        val hintTextSize = targetTextSizePx * hintScale

        if (!needAnimation) {
            // Hint is shown directly when
            //  animation==NONE && !TextUtils.isEmpty(getText())
            floatingHintPaint.textSize = hintTextSize
            canvas.drawText(hint.toString(), hintPosX, hintPosY, floatingHintPaint)
            return
        }

        // Shrink goes from full size at the baseline to hint size at the floating position; grow
        // runs the same path in reverse.
        if (animation == Animation.SHRINK) {
            // Hint shrinks and floats up after text becomes non-empty.
            drawAnimationFrame(canvas, targetTextSizePx, hintTextSize, hintPosX, basePosY, hintPosY)
        } else {
            // Hint grows and moves down after text becomes empty.
            drawAnimationFrame(canvas, hintTextSize, targetTextSizePx, hintPosX, hintPosY, basePosY)
        }
        // Advance the animation.
        animationFrame++

        if (animationFrame == animationSteps) {
            // End of animation.
            if (animation == Animation.GROW) {
                // Restore hint text color.
                setHintTextColor(hintColors)
            }
            animation = Animation.NONE
            animationFrame = 0
        }

        // Redraw to continue or finish the animation.
        invalidate()
    }

    private fun drawAnimationFrame(
            canvas: Canvas,
            fromTextSize: Float, toTextSize: Float,
            hintPosX: Float, fromPosY: Float, toPosY: Float
    ) {
        val hintTextSize = lerp(fromTextSize, toTextSize)
        val hintPosY = lerp(fromPosY, toPosY)
        floatingHintPaint.textSize = hintTextSize
        canvas.drawText(hint.toString(), hintPosX, hintPosY, floatingHintPaint)
    }

    // Interpolates between 'from' and 'to', moving by 1/(steps - 1) units for each 'frame'.
    private fun lerp(from: Float, to: Float): Float {
        // Frames 0 to 5 divided by 5 give 0, 0.2 ... 1.0, so the last frame lands exactly on the
        // target; at frame 2 the result is from * 0.6 + to * 0.4.
        val interval = animationFrame.toFloat() / (animationSteps - 1)
        return from * (1 - interval) + to * interval
    }


}
