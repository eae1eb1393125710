/*
 * Draws a station marker as a ring. An orange wedge shows vehiclesCount out of racksCount and grey
 * fills the rest. A white inner disc holds the vehicle count above a short divider line and
 * freeRacks below it, with a red cross when canBeUsed is false. The size is fixed at 60dp plus 1dp
 * of border on each side, and every onDraw reads the public fields again.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.view.View

import kotlin.math.pow
import kotlin.math.sqrt

import ru.zenrodor.velorent.core.util.MetricsConverter

class StationMarkerView(
    var racksCount: Int,
    var freeRacks: Int,
    var vehiclesCount: Int,
    val canBeUsed: Boolean,
    context: Context
) : View(context) {

    /**
     * Ring thickness. The inner disc's diameter is size minus twice this.
     */
    private val indicatorWidth = MetricsConverter.convertDpToPixel(context, 8f).toFloat()
    private val lineWidth = MetricsConverter.convertDpToPixel(context, 1f)

    private val busySize: Int = MetricsConverter.convertDpToPixel(context, 24f)
    private val freeSize: Int = MetricsConverter.convertDpToPixel(context, 14f)

    private val size: Int = MetricsConverter.convertDpToPixel(context, 60f)

    private val oval: RectF = RectF()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both measure specs are ignored, so the parent cannot shrink or stretch the marker.
        setMeasuredDimension(size + lineWidth * 2, size + lineWidth * 2)
    }

    override fun onDraw(canvas: Canvas?) {

        if (canvas == null) {
            return
        }

        // Bounds come from the view's left and top position fields, inset by the border width.
        val left = left + lineWidth
        val top = top + lineWidth
        val right = right - lineWidth
        val bottom = bottom - lineWidth

        oval.apply {
            set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        }

        // Used as a diameter because it is halved when drawn. For example, 60dp minus 16dp gives
        // 44dp.
        val centerRadius = size - indicatorWidth * 2

        val left2 = (left + indicatorWidth)
        val top2 = (top + indicatorWidth)
        val right2 = (left + indicatorWidth + centerRadius)

        // The share of racks holding vehicles as degrees. For example, 3 vehicles in 10 racks
        // gives 108°.
        val sweepAngle = 360f / racksCount * vehiclesCount

        val xCenter = (left + size / 2).toFloat()
        val yCenter = (top + size / 2).toFloat()

        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#FFA726")
            // Starts at the top (270°) and sweeps clockwise.
            canvas.drawArc(oval, 270f, sweepAngle, true, this)
        }

        paint.apply {
            color = Color.parseColor("#bdbdbd")
            // Starts where the orange wedge ends. With 108°, it starts at 18° and sweeps 252°,
            // which closes the circle.
            canvas.drawArc(oval, sweepAngle - 90, 360 - sweepAngle, true, this)
        }

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = (lineWidth).toFloat()
            color = Color.BLACK
            canvas.drawCircle(xCenter, yCenter, (size / 2).toFloat(), this)
        }

        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            // Covers the centre and leaves only an indicatorWidth-thick coloured ring.
            canvas.drawCircle(xCenter, yCenter, centerRadius.div(2f), this)
        }

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = (lineWidth).toFloat()
            color = Color.BLACK
            canvas.drawCircle(xCenter, yCenter, centerRadius.div(2f), this)
        }

        // halfN is the inner radius, and fm places the divider 60% of the way down the inner disc.
        val halfN = centerRadius / 2
        val fm = centerRadius * 0.6f

        // half-length of the chord of the inner circle at height fm
        val sqrt = sqrt(
            halfN.toDouble().pow(2.0).toFloat() - (fm - halfN).toDouble()
                .pow(2.0).toFloat()
        ).toFloat()

        // Chord endpoints measured from the disc's left edge. With radius 22 and fm 26.4, the
        // offset is 4.4 and sqrt(484−19.36)≈21.56, so the line runs from about 0.44 to 43.56.
        val right1 = halfN + sqrt
        val left1 = halfN - sqrt

        textPaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = busySize.toFloat()
        }


        if (canBeUsed) {
            textPaint.color = Color.BLACK
        } else {
            textPaint.color = Color.LTGRAY
        }

        // Centred horizontally, with the baseline a third of the way down plus 0.41 of the text
        // size.
        canvas.drawText(
            vehiclesCount.toString(),
            (left + size / 2).toFloat(),
            (top + size / 3) + busySize * 0.41f,
            textPaint
        )


        // The cross spans from 10% of the disc's height down to the divider, inset by a quarter on
        // each side.
        if (!canBeUsed) {
            paint.apply {
                style = Paint.Style.STROKE
                strokeWidth = (lineWidth * 2).toFloat()
                color = Color.parseColor("#ffcc0000")
                canvas.drawLine(
                    left2 + centerRadius * 0.25f,
                    top2 + centerRadius * 0.1f,
                    right2 - centerRadius * 0.25f,
                    top2 + fm,
                    this
                )

                canvas.drawLine(
                    left2 + centerRadius * 0.25f,
                    top2 + fm,
                    right2 - centerRadius * 0.25f,
                    top2 + centerRadius * 0.1f,
                    this
                )
            }
        }

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = (lineWidth).toFloat()
            color = Color.BLACK
            // Drawn after the cross, so the divider sits on top of it.
            canvas.drawLine((left2 + left1), (top2 + fm), (left2 + right1), (top2 + fm), this)
        }

        textPaint.apply {
            color = Color.BLACK
            textSize = freeSize.toFloat()
        }

        // The free-rack count's baseline sits 79% of the way down the marker.
        canvas.drawText(
            freeRacks.toString(),
            (left + size / 2).toFloat(),
            (top + size * 0.79).toFloat(),
            textPaint
        )
    }

    constructor(context: Context) : this(0, 0, 0, true, context)
}
