/*
 * Shows payment systems as swipeable cards in a RecyclerView, each with a selection checkbox,
 * account, phone, balance, limit, status and expiry date, plus a remove button revealed by
 * swiping. setData replaces the backing list and redraws everything. onBindViewHolder fills a
 * holder from its item and then calls PaymentViewHolder.bind, which routes taps, long presses and
 * checkbox changes to the three constructor callbacks. Created and bound holders are tracked in
 * views so getPaymentViewHolderById can find the card for an item id. The holder's swipe callbacks
 * slide the remove-button container and fade a triangle in step with the swipe.
 */
package ru.zenrodor.velorent.ui.profile.payments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import java.text.SimpleDateFormat
import java.util.Locale

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.PaymentSystemType
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.extension.toPhoneNumber
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.util.MetricsConverter

/**
 * The long-press callback returns Boolean because it is used directly as the OnLongClickListener
 * result, which marks the press as consumed or not.
 */
class PaymentListAdapter(
    private val paymentSystemClickListener: (PaymentSystemDTO) -> Boolean,
    private val accountClickListener: (PaymentSystemDTO) -> Unit,
    private val removeClickListener: (PaymentSystemDTO) -> Unit
) :
    RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder>() {
    /**
     * Assigned in onCreateViewHolder before any holder is built, because each holder reads it at
     * construction to compute removeButtonContainerWidth.
     */
    private lateinit var context: Context
    private var viewBinderHelper = ViewBinderHelper()
    private var items: MutableList<PaymentSystemDTO> = mutableListOf()
    private var views: MutableList<PaymentViewHolder> = mutableListOf()

    init {
        // Opening one card's swipe panel closes any other open one.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    companion object {
        private const val STATUS_IS_ACTIVE = 2

        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"
        private const val FORMATTED_DATE = "dd.MM.yyyy"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        context = parent.context
        return PaymentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_system_item, parent, false)
        ).also {
            // Lets getPaymentViewHolderById find created holders. setData clears the entries and
            // onBindViewHolder adds them again.
            views.add(it)
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {

        // Out-of-range positions are skipped and leave the holder as it was.
        items.getOrNull(position)?.let { item ->

            viewBinderHelper.bind(holder.swipeLayout, "${item.id}")
            holder.id = item.id
            // Re-adds holders dropped by setData, without duplicates, so lookups by id keep
            // working after a data reset.
            if (holder !in views) views.add(holder)
            holder.background.clipToOutline = true

            // SEVSTAR and NETPAY cards can't be swiped and their remove trigger is hidden, so they
            // can't be removed from here.
            holder.swipeLayout.setLockDrag(
                item.type == PaymentSystemType.SEVSTAR.value
                        || item.type == PaymentSystemType.NETPAY.value
            )

            if (item.type == PaymentSystemType.SEVSTAR.value
                || item.type == PaymentSystemType.NETPAY.value
            ) {
                holder.removeButtonInitizer.hide()
            } else {
                holder.removeButtonInitizer.show()
            }

            holder.btnAddPayment.hide()
            if (item.type == PaymentSystemType.SEVSTAR.value) {
                holder.btnAddPayment.show()
            } else {
                holder.btnAddPayment.hide()
            }

            holder.accountTitle.text = holder.view.context.getString(
                if (PaymentSystemType.SEVSTAR.value == item.type) {
                    R.string.payment_list_account_title_sevstar
                } else {
                    R.string.payment_list_account_title
                }
            )

            holder.name.text = item.name
            holder.account.text = item.account

            val statusId = item.statusId
            // Any status other than 2, including a missing one, shows a label; the text falls back
            // from description to name to an empty string.
            if ((statusId == null) || (statusId != STATUS_IS_ACTIVE)) {
                holder.status.show()
                holder.status.text = item.statusDescription ?: item.statusName ?: ""
            } else {
                holder.status.hide()
            }


            holder.phone.text =
                item.phone?.toPhoneNumber ?: ""

            val currencySign = item.currencySign.htmlDecode()
            holder.currency.text = currencySign

            holder.balance.hide()
            item.balance?.let {
                holder.balance.show()
                holder.balance.text =
                    holder.view.context.getString(R.string.payment_list_balance, it, currencySign)
                // This compares text, not numbers: a balance starting with "-" sorts below "0" and
                // turns red, while "0" and positive values stay black.
                holder.balance.setTextColor(
                    if (it.compareTo("0") < 0) {
                        Color.RED
                    } else {
                        Color.BLACK
                    }
                )
            }

            // Hidden first so a recycled holder never keeps a limit shown for an item with no
            // limit.
            holder.limit.hide()
            item.limit?.let {
                // A limit of exactly "0" is hidden, but its text is still set.
                if (it != "0") {
                    holder.limit.show()
                } else {
                    holder.limit.hide()
                }

                holder.limit.text =
                    holder.view.context.getString(R.string.payment_list_limit, it, currencySign)
            }

            // Clears the old listener first so setting isChecked on a recycled holder can't fire
            // the previous item's callback; bind attaches a new one.
            holder.checkBibox.setOnCheckedChangeListener(null)
            holder.checkBibox.isChecked = item.selected
            // A selected card's checkbox is disabled, so it can't be unchecked by the user.
            holder.checkBibox.isEnabled = !item.selected

            holder.expiredAt.hide()
            holder.expiredTitle.hide()

            item.expireAt?.let { expireAt ->
                holder.expiredTitle.show()
                holder.expiredAt.show()

                // The regex keeps only three fraction digits, so ".123456" becomes ".123" and the
                // millisecond field is read as 123 rather than 123456, which would shift the time
                // by about two minutes.
                val formattedDate = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                    .parse(expireAt.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
                    .let {
                        SimpleDateFormat(FORMATTED_DATE, Locale.getDefault()).format(it)
                    }

                holder.expiredAt.text = formattedDate
            }

            holder.bind(item, paymentSystemClickListener, accountClickListener, removeClickListener)
        }
    }

    fun setData(data: List<PaymentSystemDTO>) {
        // Holders stay tracked again only once they are rebound, so getPaymentViewHolderById
        // returns null until then.
        views.clear()
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class PaymentViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        SwipeRevealLayout.SwipeListener {

        /**
         * Item id of the last bound item, used by getPaymentViewHolderById.
         */
        var id: Int? = null

        val swipeLayout: SwipeRevealLayout =
            view.findViewById(R.id.swipeLayout)
        val removeButtonInitizer: LinearLayout = view.findViewById(R.id.removeButtonInitizer)
        private val removeButton: ImageButton = view.findViewById(R.id.removeButton)
        private val removeButtonContainer: LinearLayout = view.findViewById(R.id.removeButtonContainer)
        private val whiteTriangle = view.findViewById<AppCompatImageView>(R.id.whiteTriangle)
        val btnAddPayment: Button = view.findViewById(R.id.btnAddPayment)

        val name: TextView = view.findViewById(R.id.tvPaymentSystemTitle)
        val account: TextView = view.findViewById(R.id.tvAccount)
        val status: TextView = view.findViewById(R.id.tvStatus)
        val checkBibox: AppCompatCheckBox = view.findViewById(R.id.checkBibox)
        val phone: TextView = view.findViewById(R.id.tvPhone)
        val balance: TextView = view.findViewById(R.id.tvBalance)
        val currency: TextView = view.findViewById(R.id.textCurrency)

        val limit: TextView = view.findViewById(R.id.tvLimit)
        val background: FrameLayout = view.findViewById(R.id.frontLayout)
        val expiredTitle: TextView = view.findViewById(R.id.tvExpiredAtTitle)
        val expiredAt: TextView = view.findViewById(R.id.tvExpiredAt)

        val accountTitle: TextView = view.findViewById(R.id.tvAccountTitle)

        /**
         * Width of the remove-button container in pixels, 80dp; at density 3 this is 240.
         */
        val removeButtonContainerWidth =
            MetricsConverter.convertDpToPixel(context, 80f)
        /**
         * Left edge of the container before any slide, captured on the first onSlide call; while
         * it reads 0 it is captured again on each call.
         */
        var removeButtonContainerStart = 0


        fun bind(
            item: PaymentSystemDTO,
            paymentSystemClickListener: (PaymentSystemDTO) -> Boolean,
            accountClickListener: (PaymentSystemDTO) -> Unit,
            removeClickListener: (PaymentSystemDTO) -> Unit
        ) {
            account.setOnClickListener {
                accountClickListener(item)
            }
            background.setOnLongClickListener {
                paymentSystemClickListener(item)
            }

            btnAddPayment.setOnClickListener {
                accountClickListener(item)
            }

            // The tap opens the panel only when dragging is allowed and it is currently closed.
            removeButtonInitizer.setOnClickListener {
                if (!swipeLayout.isDragLocked() && swipeLayout.isClosed()) {
                    swipeLayout.open(true)
                }
            }

            // Only a check fires the callback, so refreshCheckboxState unchecking a box doesn't
            // notify anyone.
            checkBibox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    paymentSystemClickListener(item)
                }
            }

            removeButton.setOnClickListener {
                removeClickListener(item)
            }

            swipeLayout.setSwipeListener(this)
        }

        /**
         * Open and close snap the container to the end positions of onSlide.
         */
        override fun onOpened(view: SwipeRevealLayout?) {
            onSlide(view, 1F)
        }

        override fun onClosed(view: SwipeRevealLayout?) {
            onSlide(view, 0F)
        }

        override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
            if (removeButtonContainerStart == 0) {
                removeButtonContainerStart = removeButtonContainer.left
            }

            // Moves the container left by its width times the offset: with start 1000, width 240
            // and offset 0.5, it spans 880 to 1120.
            val newLeft = removeButtonContainerStart - removeButtonContainerWidth * slideOffset
            removeButtonContainer.layout(
                newLeft.toInt(),
                removeButtonContainer.top,
                (newLeft + removeButtonContainerWidth).toInt(),
                removeButtonContainer.bottom
            )

            // The triangle stays invisible until the offset passes 0.4 and is fully opaque at 1;
            // an offset of 0.7 gives alpha 0.5.
            whiteTriangle.alpha = (slideOffset - 0.4F) / 0.6F
        }

        fun refreshCheckboxState() {
            checkBibox.isChecked = false
        }
    }

    /**
     * Linear scan that returns the first tracked holder whose last bound id matches, or null.
     */
    fun getPaymentViewHolderById(id: Int): PaymentViewHolder? {
        views.forEach {
            if (it.id == id) return it
        }
        return null
    }
}
