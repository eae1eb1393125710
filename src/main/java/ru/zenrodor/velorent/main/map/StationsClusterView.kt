/*
 * Draws a cluster marker as a pie of three coloured wedges for the stationLock, stationVirtual and
 * stationNormal shares of allStation, running clockwise from the top. A white disc covers the
 * centre, with stationsCount centred in it. The size is fixed at 45dp plus a 1dp border on each
 * side. racksCount and vehiclesCount are stored, but onDraw never reads them.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.View

import ru.zenrodor.velorent.core.util.MetricsConverter

class StationsClusterView(
    var stationsCount: Int,
    var racksCount: Int,
    var vehiclesCount: Int,
    var stationNormal: Int,
    var stationVirtual: Int,
    var stationLock: Int,
    var allStation: Int,
    context: Context?
) : View(context) {

    /**
     * An Int here, unlike in StationMarkerView, so centerRadius below is integer pixels.
     */
    private val indicatorWidth = MetricsConverter.convertDpToPixel(context, 8f)
    private val lineWidth = MetricsConverter.convertDpToPixel(context, 1f)

    private val busySize: Int = MetricsConverter.convertDpToPixel(context, 20f)

    private val size: Int = MetricsConverter.convertDpToPixel(context, 45f)

    private val oval: RectF = RectF()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores both specs, so the marker size is always the same.
        setMeasuredDimension(size + lineWidth * 2, size + lineWidth * 2)
    }

    constructor(context: Context) : this(0, 0, 0, 0, 0, 0, 0, context)

    override fun onDraw(canvas: Canvas?) {

        if (canvas == null) {
            return
        }

        val left = left + lineWidth
        val top = top + lineWidth
        val right = right - lineWidth
        val bottom = bottom - lineWidth

        oval.left = left.toFloat()
        oval.top = top.toFloat()
        oval.right = right.toFloat()
        oval.bottom = bottom.toFloat()

        // Inner disc diameter. For example, 45dp minus 16dp gives 29dp.
        val centerRadius = size - indicatorWidth * 2


        // Each count becomes degrees of allStation. With 10 stations split 2, 3 and 5, the wedges
        // are 72°, 108° and 180°. Counts that do not add up to allStation leave a gap or overlap.
        val greyAngleFill = stationLock * (360f / allStation)
        val blueAngleFill = stationVirtual * (360f / allStation)
        val orangeAngleFill = stationNormal * (360f / allStation)

        val xCenter = (left + size / 2).toFloat()
        val yCenter = (top + size / 2).toFloat()

        // Integer division happens before the conversion, so an odd diameter loses half a pixel.
        val innerCircleRad = (centerRadius / 2).toFloat()
        paint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#9fa39d")
            canvas.drawArc(oval, 270f, greyAngleFill, true, this)
        }

        paint.apply {
            color = Color.parseColor("#0fa59c")
            // Each wedge begins at the angle where the previous one ends.
            canvas.drawArc(oval, 270f + greyAngleFill, blueAngleFill, true, this)
        }

        paint.apply {
            color = Color.parseColor("#ffbc1f")
            canvas.drawArc(oval, 270f + greyAngleFill + blueAngleFill, orangeAngleFill, true, this)
        }

        // Drawn with TRANSPARENT, so this outline leaves no visible mark.
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = (lineWidth).toFloat()
            color = Color.TRANSPARENT
            canvas.drawCircle(xCenter, yCenter, (size / 2).toFloat(), this)
        }

        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#ffffff")
            canvas.drawCircle(xCenter, yCenter, innerCircleRad, this)
        }

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = (lineWidth).toFloat()
            color = Color.TRANSPARENT
            canvas.drawCircle(xCenter, yCenter, innerCircleRad, this)
        }


        textPaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = busySize.toFloat()
        }
        textPaint.apply {
            color = Color.BLACK
            // The text bounds are measured so the number can be centred vertically, not just
            // horizontally.
            getTextBounds(stationsCount.toString(), 0, stationsCount.toString().length, textBounds)
        }

        // exactCenterY is negative above the baseline, so subtracting it lowers the baseline until
        // the glyphs' middle sits on yCenter.
        canvas.drawText(
            stationsCount.toString(),
            xCenter,
            yCenter - textBounds.exactCenterY(),
            textPaint
        )
    }
}
