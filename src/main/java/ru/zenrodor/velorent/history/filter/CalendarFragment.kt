/*
 * Lets the user pick a date range on a calendar that runs from twelve months back through the
 * current month, and only today or earlier can be picked. onViewCreated sets up the calendar, the
 * day cell binder and the month header binder. A day tap changes startDate and endDate, redraws
 * every cell through the day binder and refreshes the two summary labels in bindSummaryViews.
 * onResume fills an empty selection from historyInteractor's date filter. The save menu item
 * writes the range into the companion fields and calls router.exit.
 */
package ru.zenrodor.velorent.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.databinding.CalendarDayBinding
import ru.zenrodor.velorent.databinding.CalendarFragmentBinding
import ru.zenrodor.velorent.databinding.CalendarHeaderBinding
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class CalendarFragment : BaseFragment() {
    companion object {
        val FRAGMENT_TAG = CalendarFragment::class.java.name

        fun getInstance(): CalendarFragment {
            return CalendarFragment()
        }

        /**
         * These are shared by every instance and are assigned only when a full range is saved, so
         * reading dateFrom or dateTo before that throws UninitializedPropertyAccessException.
         */
        lateinit var dateFrom: Date
        lateinit var dateTo: Date
        var dateFromText: String? = null
        var dateToText: String? = null
    }


    @Inject
    lateinit var router: Router

    @Inject
    lateinit var historyInteractor: HistoryInteractor

    private lateinit var binding: CalendarFragmentBinding
    /**
     * Read once when the fragment is built, so the tap limit and the today marker both use this
     * date for as long as the instance lives.
     */
    val today = LocalDate.now()
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    private val headerDateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")


    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills router and historyInteractor, which onResume and onOptionsItemSelected read later.
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_fragment, container, false)
        activity?.title = ""
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calendar_menu, menu)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)

        // onResume and bindSummaryViews read this binding, so it has to be set here, since
        // onViewCreated runs before onResume.
        binding = CalendarFragmentBinding.bind(view)

        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        // plusMonths(0) makes the current month the last one shown, so no future month can be
        // reached. The first entry from daysOfWeekFromLocale becomes the first column.
        binding.exFourCalendar.setup(currentMonth.minusMonths(12), currentMonth.plusMonths(0), daysOfWeek.first())
        binding.exFourCalendar.scrollToMonth(currentMonth)

        // The calendar reuses containers, and bind sets day on each one before its cell can be
        // clicked.
        class DayViewContainer(view: View) : ViewContainer(view) {
            val binding = CalendarDayBinding.bind(view)
            lateinit var day: CalendarDay
            init {
                view.setOnClickListener {
                    // Only cells of the displayed month dated today or earlier react, so leading
                    // and trailing days of nearby months and future days are ignored.
                    if (day.owner == DayOwner.THIS_MONTH && (day.date == today || day.date.isBefore(today))) {
                        val date = day.date
                        val start = startDate
                        if (start != null) {
                            // With start set and no end, an earlier tap moves the start, a later
                            // tap sets the end and a tap on the start itself changes nothing. With
                            // both set, any tap begins a new range. Example: start 10th, tap 5th
                            // gives start 5th. Tap 12th gives end 12th. Tap 3rd gives start 3rd
                            // and clears the end.
                            if (date < start || endDate != null) {
                                startDate = date
                                endDate = null
                            } else if (date != start) {
                                endDate = date
                            }
                        } else {
                            startDate = date
                        }

                        // One tap can change the look of many cells, so the whole calendar is
                        // redrawn.
                        this@CalendarFragment.binding.exFourCalendar.notifyCalendarChanged()
                        bindSummaryViews()
                    }
                }
            }
        }

        binding.exFourCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val tvday = container.binding.exFourDayText
                val tvRoundBg = container.binding.exFourRoundBgView
                // Containers are recycled, so text, background and the round marker are cleared
                // before each bind.
                tvday.text = null
                tvday.background = null
                tvRoundBg.makeInVisible()

                // Local copies of the mutable properties let the compiler smart-cast them to
                // non-null in the checks below.
                val startDate = startDate
                val endDate = endDate
                if (day.owner == DayOwner.THIS_MONTH) {
                    tvday.text = day.day.toString()
                    when {
                        // Order matters: the first matching branch wins. A lone start gets a round
                        // marker, then come start edge, inner days, end edge, today, future days
                        // in gray and past days in black. So today inside a range is shaded as a
                        // range day, not marked as today.
                        startDate == day.date && endDate == null -> {
                            tvday.setTextColorRes(R.color.white)
                            tvRoundBg.makeVisible()
                            tvRoundBg.setBackgroundResource(R.drawable.btn_calendar_select_day)
                        }
                        day.date == startDate -> {
                            tvday.setTextColorRes(R.color.white)
                            tvday.setBackgroundResource(R.drawable.btn_calendar_select_start_day)
                        }
                        startDate != null && endDate != null && (day.date > startDate && day.date < endDate) -> {
                            tvday.setTextColorRes(R.color.appBlack)
                            tvday.setBackgroundResource(R.color.morelighterGray)
                        }
                        day.date == endDate -> {
                            tvday.setTextColorRes(R.color.white)
                            tvday.setBackgroundResource(R.drawable.btn_calendar_select_end_day)
                        }
                        day.date == today -> {
                            tvday.setTextColorRes(R.color.appBlack)
                            tvRoundBg.makeVisible()
                            tvRoundBg.setBackgroundResource(R.drawable.calendar_today)
                        }
                        day.date.isAfter(today) -> {
                            tvday.setTextColorRes(R.color.gray)
                        }
                        else -> tvday.setTextColorRes(R.color.appBlack)
                    }
                } else {
                    // Days from nearby months get no number and are only shaded when the range
                    // runs through them.
                    when (day.owner) {
                        DayOwner.PREVIOUS_MONTH -> {
                            if (startDate != null && endDate != null && isInDateBetween(day.date, startDate, endDate)) {
                                tvday.setBackgroundResource(R.color.morelighterGray)
                            }
                        }
                        DayOwner.NEXT_MONTH -> {
                            if (startDate != null && endDate != null && isOutDateBetween(day.date, startDate, endDate)) {
                                tvday.setBackgroundResource(R.color.morelighterGray)
                            }
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        class MonthViewContainer(view: View) : ViewContainer(view) {
            val textView = CalendarHeaderBinding.bind(view).exFourHeaderText
        }

        binding.exFourCalendar.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The enum name of the month, such as MAY, goes through TranslationMonth, and the
                // year is added after it.
                container.textView.text = TranslationMonth(month.yearMonth.month.name) + " " + month.year
            }
        }
        // Shows the placeholders, or the restored selection, before any tap.
        bindSummaryViews()
    }

    override fun onResume() {
        super.onResume()

        // Dates are loaded from the filter only while nothing is selected; missing dates stay unset
        if (startDate == null && endDate == null) {
            // Each stored Date is turned into a LocalDate through its epoch millis in the system
            // time zone. A missing filter or missing date gives null.
            startDate = historyInteractor.sortedFilter.dateFilter?.startDate?.let {
                Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDate()
            }
            endDate = historyInteractor.sortedFilter.dateFilter?.endDate?.let {
                Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDate()
            }
            // Redraws only when dates were loaded here, so a selection made on this screen is
            // never replaced by the filter.
            binding.exFourCalendar.notifyCalendarChanged()
            bindSummaryViews()
        }
    }


    override fun getFragmentTag() = FRAGMENT_TAG

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.exFourSaveButton -> {
                // Both dates hold a value once a range has been chosen or loaded from the filter.
                if (startDate != null && endDate != null) {
                    // Both formatters share one pattern, so formatting a LocalDate and parsing it
                    // back gives a Date at midnight in the default time zone.
                    val pattern = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                    val format = SimpleDateFormat("dd.MM.yyyy")
                    dateFromText = pattern.format(startDate!!)
                    dateToText = pattern.format(endDate!!)
                    // The text round trip turns the LocalDate into a java.util.Date for that same
                    // day.
                    dateFrom = format.parse(pattern.format(startDate!!))
                    dateTo = format.parse(pattern.format(endDate!!))
                    router.exit()
                } else {
                    // Without a full range the companion fields keep their earlier values. The
                    // message is shown and the screen still closes.
                    Snackbar.make(requireView(), getString(R.string.text_no_select), Snackbar.LENGTH_LONG).show()
                    router.exit()
                }

            }
        }
        // Returns true for every item, including ones not handled above.
        return true
    }

    // Whether a leading day from the previous month falls inside the selected range
    private fun isInDateBetween(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        // A range inside one month never covers another month's leading days, so the answer is
        // false.
        val isTheSameMonth = startDate.yearMonth == endDate.yearMonth
        if (isTheSameMonth) return false
        // Leading days of the start month appear only on a later month's grid, which lies after
        // the start. For example, when the range runs from the 20th of one month to the 10th of
        // the month two later, the middle month's leading days return true here.
        if (inDate.yearMonth == startDate.yearMonth) return true
        // The displayed month is the end month, so its leading days come from the month before and
        // lie before the end.
        if (inDate.yearMonth.plusMonths(1) == endDate.yearMonth) return true
        // Any other case, such as a longer range, falls back to a strict date comparison.
        return inDate > startDate && inDate < endDate
    }

    // Whether a trailing day from the next month falls inside the selected range
    private fun isOutDateBetween(outDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        // The same rules as isInDateBetween, applied to the trailing days of the next month.
        val isTheSameMonth = startDate.yearMonth == endDate.yearMonth
        if (isTheSameMonth) return false
        // Trailing days from the end month show on an earlier month's grid, so they come before
        // the end.
        if (outDate.yearMonth == endDate.yearMonth) return true
        if (outDate.yearMonth.minusMonths(1) == startDate.yearMonth) return true
        return outDate > startDate && outDate < endDate
    }

    /**
     * Shows each chosen date as dd.MM.yyyy, or a placeholder string when it is null. It is called
     * after every change to the selection.
     */
    fun bindSummaryViews() {
        val startDateTv = binding.exFourStartDateText
        if (startDate != null) {
            startDateTv.text = headerDateFormatter.format(startDate!!)
            startDateTv.setTextColorRes(R.color.appBlack)
        } else {
            startDateTv.text = getString(R.string.history_filter_period_from)
            startDateTv.setTextColorRes(R.color.appBlack)
        }
        val endDateTv = binding.exFourEndDateText
        if (endDate != null) {
            endDateTv.text = headerDateFormatter.format(endDate!!)
            endDateTv.setTextColorRes(R.color.appBlack)
        } else {
            endDateTv.text = getString(R.string.history_filter_period_to)
            endDateTv.setTextColorRes(R.color.appBlack)
        }
    }


    /**
     * Maps java.time Month enum names to string resources. Any other value, including null, gives
     * an empty string.
     */
    private fun TranslationMonth(month: String?): String {
        val monthtext: String
        when (month) {
            "JANUARY" -> monthtext = getString(R.string.text_January)
            "FEBRUARY" -> monthtext =
                getString(R.string.text_February)
            "MARCH" -> monthtext = getString(R.string.text_March)
            "APRIL" -> monthtext = getString(R.string.text_April)
            "MAY" -> monthtext = getString(R.string.text_May)
            "JUNE" -> monthtext = getString(R.string.text_June)
            "JULY" -> monthtext = getString(R.string.text_July)
            "AUGUST" -> monthtext = getString(R.string.text_August)
            "SEPTEMBER" -> monthtext =
                getString(R.string.text_September)
            "OCTOBER" -> monthtext = getString(R.string.text_October)
            "NOVEMBER" -> monthtext =
                getString(R.string.text_November)
            "DECEMBER" -> monthtext =
                getString(R.string.text_December)
            else -> monthtext = ""
        }
        return monthtext
    }

}
