/*
 * Shows a countdown as two minute digits plus a ring of 60 dots for the seconds. startTimer
 * subscribes to the countdown stream built by countDownTimer, splits each remaining second count
 * into the minutes and seconds fields, and calls onTick on the main thread. onTick and updateDots
 * redraw by borrowing drawables from template image views in the inflated layout. onLayout scales
 * every element from a 691 dp reference width to the measured inner container, then on its first
 * pass creates the dots, draws once and reveals the digits.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.util.MetricsConverter

class TimerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    // size of elements in dp
    private val absWidthDP = 691f
    private val absWidthDigitDP = 159.8f
    private val absHeightDigitDP = 290.8f
    private val absWidthDotDP = 18.6f
    private val absHeightDotDP = 35.1f
    /**
     * Example: a container measured at 345.5 dp gives relation 0.5, so each digit becomes 79.9 by
     * 145.4 dp.
     */
    private var relation = 1f

    private var widthDP = 0f
    private var widthDigitDP = 0f
    private var heightDigitDP = 0f
    private var widthDotDP = 0f
    private var heightDotDP = 0f
    // dots view arr
    private val dotsArr = mutableListOf<ImageView>()
    // timer
    var timerSubscription: Disposable? = null
    /**
     * Read by onTick. They are written by the timer subscription and reset to zero by startTimer
     * and stopTimer.
     */
    var minutes: Int = 0
    var seconds: Int = 0

    init {
        // Inflates into this view, so findViewById below also finds the template digit and segment
        // views whose drawables are reused.
        FrameLayout.inflate(getContext(), R.layout.timer_view, this)
    }

    /**
     * Maps a character to the id of a template view and returns that view's drawable; null or any
     * non-digit character falls to digit_empty.
     */
    private fun digit2drawable(digit : Char?) : Drawable{
        val drawableViewId = when(digit) {
            '0' -> R.id.digit_0
            '1' -> R.id.digit_1
            '2' -> R.id.digit_2
            '3' -> R.id.digit_3
            '4' -> R.id.digit_4
            '5' -> R.id.digit_5
            '6' -> R.id.digit_6
            '7' -> R.id.digit_7
            '8' -> R.id.digit_8
            '9' -> R.id.digit_9
            else -> R.id.digit_empty
        }
        return findViewById<AppCompatImageView>(drawableViewId).drawable
    }

    /**
     * The limit is 99*60+59 = 5999 seconds, the most two minute digits can show; a larger value
     * throws before any state changes. The returned Completable is a separate subscription to the
     * same cold stream, so it runs its own countdown of equal length and completes when that one
     * ends.
     */
    fun startTimer(timeSeconds : Long): Completable {
        Log.d("TimerView", "startTimer ${timeSeconds}")
        if (timeSeconds > 99*60+59){
            throw Exception("Too long time for timer with 2 digits for minutes")
        }
        seconds = 0
        minutes = 0
        timerSubscription?.let { it.unsubscribe() }
		timerSubscription?.dispose()
        val newTimerSubscription =
            countDownTimer(timeSeconds, TimeUnit.SECONDS, tickUnit =  TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        // Example: a value of 125 gives minutes (125-5)/60 = 2 and seconds 5.
        timerSubscription = newTimerSubscription.subscribe {
            if (it > 0) {
                minutes = ((it - it%60) / 60).toInt()
                seconds = (it%60).toInt()
            } else {
                minutes = 0
                seconds = 0
            }
            onTick()
        }
        return newTimerSubscription.ignoreElements()
    }

    /**
     * Disposing and clearing the field stops further onTick calls from the old countdown.
     */
    fun stopTimer(){
        seconds = 0
        minutes = 0
        timerSubscription?.let { it.unsubscribe() }
		timerSubscription?.dispose()
		timerSubscription = null
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
        }
    }


    /**
     * Emits how many ticks remain, counting down to 0; a negative total or non-positive tick fails
     * the require checks with IllegalArgumentException.
     */
    private fun countDownTimer(
        time: Long,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        tick: Long = 1,
        tickUnit: TimeUnit = TimeUnit.MILLISECONDS
    ): Observable<Long> {
        val totalTime = timeUnit.toNanos(time)
        require(totalTime >= 0)

        val tickTime = tickUnit.toNanos(tick)
        require(tickTime > 0)

        // Example: 2500 ms with a 1000 ms tick gives ticks = 2. The value 2 is emitted at once,
        // then 1 after the 500 ms remainder plus one tick, then 0 one tick later. The stream always
        // ends with 0 at totalTime.
        val ticks = totalTime / tickTime
        // intervalRange yields 1..ticks, so the map turns them into ticks-1 down to 0, after the
        // startWith value.
        return Observable.intervalRange(
            1,
            ticks,
            totalTime % tickTime + tickTime,
            tickTime,
            TimeUnit.NANOSECONDS
        ).map { ticks - it }.startWith(ticks)
    }


    /**
     * Recomputed on every layout pass from the inner container's measured width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        widthDP = MetricsConverter.convertPixelsToDp(context, findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth.toFloat()).toFloat()
        relation = widthDP / absWidthDP


        Log.d("TimerView", "${findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth} , ${widthDP} , ${relation}")

        widthDigitDP = absWidthDigitDP * relation
        heightDigitDP = absHeightDigitDP * relation

        widthDotDP = absWidthDotDP * relation
        heightDotDP = absHeightDotDP * relation

        // set digits sizes
        findViewById<AppCompatImageView>(R.id.timerFirst).apply {
            (layoutParams as RelativeLayout.LayoutParams).apply {
                width = MetricsConverter.convertDpToPixel(context, widthDigitDP)
                height = MetricsConverter.convertDpToPixel(context, heightDigitDP)
                // Centres the digit vertically: half the container height minus half the digit
                // height.
                topMargin = this@TimerView.findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredHeight/2 -
                        MetricsConverter.convertDpToPixel(context, heightDigitDP/2)
                // The first digit ends 25*relation dp left of centre and the second starts the
                // same distance right of it, leaving a 50*relation dp gap.
                leftMargin = this@TimerView.findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth/2 -
                        width - MetricsConverter.convertDpToPixel(context, 25f*relation)
            }
        }
        findViewById<AppCompatImageView>(R.id.timerSecond).apply {
            (layoutParams as RelativeLayout.LayoutParams).apply {
                width = MetricsConverter.convertDpToPixel(context, widthDigitDP)
                height = MetricsConverter.convertDpToPixel(context, heightDigitDP)
                topMargin = this@TimerView.findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredHeight/2 -
                        MetricsConverter.convertDpToPixel(context, heightDigitDP/2)
                leftMargin = this@TimerView.findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth/2 +
                        MetricsConverter.convertDpToPixel(context, 25f*relation)
            }
        }

        // The first digit's visibility acts as a once-only flag: after this block sets it VISIBLE,
        // later layout passes skip it, so the 60 dots are added only once.
        if (findViewById<AppCompatImageView>(R.id.timerFirst).visibility!=View.VISIBLE){
            createDots()
            onTick()
            findViewById<AppCompatImageView>(R.id.timerFirst).visibility=View.VISIBLE
            findViewById<AppCompatImageView>(R.id.timerSecond).visibility=View.VISIBLE
        }
    }

    /**
     * Pads to two characters, for example 7 becomes "07". The 5999-second limit in startTimer
     * keeps minutes at 99 or below.
     */
    private fun onTick() {
        var minutesStr = minutes.toString()
        if (minutesStr.length == 1) {
            minutesStr = "0" + minutesStr
        }
        findViewById<AppCompatImageView>(R.id.timerFirst).setImageDrawable(digit2drawable(minutesStr[0]))
        findViewById<AppCompatImageView>(R.id.timerSecond).setImageDrawable(digit2drawable(minutesStr[1]))

        updateDots()
    }

    /**
     * Dot number num is red when num < seconds, so seconds = 5 colours dots 0 to 4 red, and 0
     * leaves all dots gray.
     */
    private fun updateDots(){
        dotsArr.forEachIndexed {num, item ->
            item.setImageDrawable(
                findViewById<AppCompatImageView>(
                    if (num <= seconds - 1 && seconds != 0)
                        R.id.segment_red
                    else
                        R.id.segment_gray
                ).drawable
            )
        }
    }

    private fun createDots(){
        // One dot per second, spaced 6 degrees apart.
        for (counter in 0..59){
            val dot = AppCompatImageView(getContext()).apply {
                setImageDrawable(
                    this@TimerView.findViewById<AppCompatImageView>(R.id.segment_gray).drawable
                )
            }
            // The view is added first so the container supplies RelativeLayout.LayoutParams, which
            // the cast below depends on.
            findViewById<RelativeLayout>(R.id.timerInnerContainer).addView(dot)
            (dot.layoutParams as RelativeLayout.LayoutParams).apply {
                width = MetricsConverter.convertDpToPixel(context, widthDotDP)
                height = MetricsConverter.convertDpToPixel(context, heightDotDP)
                // Subtracting 90 puts dot 0 at the top. Screen y grows downward, so larger angles
                // go clockwise; counter 15 gives 0 degrees, the rightmost point.
                val angle = 6*counter-90.0
                // The ring's radius is half the container width, inset by 20*relation dp, around
                // the container's centre.
                val bigRadius = findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth/2f -
                        MetricsConverter.convertDpToPixel(context, 20f*relation)
                val centerX = findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredWidth/2
                val centerY = findViewById<RelativeLayout>(R.id.timerInnerContainer).measuredHeight/2
                // Half the dot size is subtracted so the dot's centre, not its corner, lies on the
                // circle.
                leftMargin = (centerX + bigRadius * cos(PI*angle/180)).toInt() -
                        (MetricsConverter.convertDpToPixel(context, widthDotDP)/2)

                topMargin = (centerY + bigRadius * sin(PI*angle/180)).toInt() -
                        (MetricsConverter.convertDpToPixel(context, heightDotDP)/2)

                // This equals 6*counter, turning each dot along its radius; dot 0 at the top keeps
                // rotation 0.
                dot.rotation = (angle+90).toFloat()
            }
            dotsArr.add(dot)
        }
    }
}
