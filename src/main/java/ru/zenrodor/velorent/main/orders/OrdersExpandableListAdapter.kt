/*
 * Backs an expandable list of rental orders: each group row is one order, bound in getGroupView,
 * and its children are the order's tariffs, which render as blank views. setData swaps in a new
 * order list only when something changed and always appends a placeholder entry flagged isEmpty
 * after the real orders. Star ratings are kept in marks by order id as a zero-based star index,
 * animated star by star through recursiveIconAnimator and reported through
 * addUserMarkClickListener. The end-order button runs a dialog chain: showAlertEndOrder calls
 * vehiclesInteractor.proceedOrders, then opens showAlertFullParking or showAlertError.
 */
package ru.zenrodor.velorent.main.orders

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.core.extension.getFormattedTime
import ru.zenrodor.velorent.core.extension.getOrderStatus
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.isVisible
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.order.ResponseOrderId
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog

/**
 * activity supplies resources, the layout inflater and the dialogs' host, and it starts
 * MainActivity from the full-parking dialog.
 */
class OrdersExpandableListAdapter(
	private val addFailureClickListener: (order: ActiveOrder) -> Unit,
	internal val addUserMarkClickListener: (order: ActiveOrder, mark: Int) -> Unit,
	internal val activity: Activity,
	internal val vehiclesInteractor: VehiclesInteractor
) : BaseExpandableListAdapter() {
	/**
	 * Rows in display order; after setData the last entry is the placeholder, so getGroupCount is
	 * one more than the number of real orders.
	 */
	private val items: MutableList<ActiveOrder> = mutableListOf()
	/**
	 * Maps order id to the index (0..4) of the last tapped star; the value reported to the
	 * listener is this index plus one.
	 */
	var marks: MutableMap<Int, Int> = mutableMapOf()
	
	fun setData(list: List<ActiveOrder>){
		// Placeholder row appended after the real orders
		val emptyOrder = ActiveOrder(0, 0.0, null, null, 0, 0, 0, null, null, null, false, null,
				false, null, null, null, null, true)
		// The placeholder is filtered out so that its size can be compared with the incoming list.
		// For example, 3 orders plus the placeholder give 4 items but an oldList size of 3.
		val oldList = items.filter { !it.isEmpty }
		// Skip the refresh when no known order has changed
		if (oldList.size == list.size) {
			var needChange = false
			for (newOrder in list) {
				// A new id with no current match forces a refresh. For a matching id, differing
				// hashCode values between the old and new entry also force one.
				val oldOrder = items.firstOrNull { it.id == newOrder.id }
				if (oldOrder == null) needChange = true
				oldOrder?.let {
					if (newOrder.hashCode() != oldOrder.hashCode()) {
						needChange = true
						// return@let leaves only the let block; the break below is what ends the
						// loop.
						return@let
					}
				}
				if (needChange) break
			}
			// Reached only when the counts match; different counts, such as 2 old and 3 new,
			// always refresh.
			if (!needChange) return
		}
		
		items.clear()
		items.addAll(list)
		// The placeholder is appended even to an empty list, so there is always at least one
		// group.
		items.add(emptyOrder)
		notifyDataSetChanged()
	}
	
	/**
	 * Removes only the first entry with this id and notifies even when nothing matched. The
	 * placeholder has id 0, so it is also a match for 0.
	 */
	fun removeOrderById(orderId: Int){
		items.firstOrNull { it.id == orderId }?.let {
			items.remove(it)
		}
		notifyDataSetChanged()
	}
	
	/**
	 * Returns null when the order has no tariffs list.
	 */
	override fun getChild(listPosition: Int, expandedListPosition: Int): Any? {
		return this.items[listPosition].tariffs?.get(expandedListPosition)
	}
	
	override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
		return expandedListPosition.toLong()
	}
	
	@SuppressLint("InflateParams")
	override fun getChildView(listPosition: Int, expandedListPosition: Int,
									  isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
		// Ignores convertView and returns a new empty View on each call, so expanded children draw
		// nothing.
		return View(parent.context)
	}
	
	override fun getChildrenCount(listPosition: Int): Int {
		// Null tariffs count as zero children.
		return this.items[listPosition].tariffs?.size ?: 0
	}
	
	override fun getGroup(listPosition: Int): Any {
		return this.items[listPosition]
	}
	
	override fun getGroupCount(): Int {
		return this.items.size
	}
	
	override fun getGroupId(listPosition: Int): Long {
		// Ids are plain positions, which matches hasStableIds returning false.
		return listPosition.toLong()
	}
	
	@SuppressLint("SetTextI18n", "InflateParams")
	override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
		val currentItem = getGroup(listPosition) as ActiveOrder
		val services = currentItem.orderServices
		var convertView = convertView
		// A recycled row keeps its previous order's state. Most views below are therefore set in
		// both branches, shown and hidden.
		if (convertView == null) {
			val layoutInflater = parent.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			convertView = layoutInflater.inflate(R.layout.list_group, null)
		}
		val tvTitle = convertView!!.findViewById<TextView>(R.id.listTitle)
		val tvSubTitle = convertView.findViewById<TextView>(R.id.listSubTitle)
		val tvRack = convertView.findViewById<TextView>(R.id.tvRack)
		val tvOrderTime = convertView.findViewById<TextView>(R.id.tvOrderTime)
		val tvOrderCost = convertView.findViewById<TextView>(R.id.tvOrderCost)
		val tvDeviceStatus = convertView.findViewById<TextView>(R.id.tvDeviceStatus)
		val iconClock = convertView.findViewById<AppCompatImageView>(R.id.iconClock)
		val iconToPay = convertView.findViewById<AppCompatImageView>(R.id.iconToPay)
		val tvTestingTime = convertView.findViewById<TextView>(R.id.tvTestingTime)
		val iconFailure = convertView.findViewById<AppCompatImageView>(R.id.iconFailure)
		val container = convertView.findViewById<ConstraintLayout>(R.id.user_mark_container)
		val markDescriptionDate = convertView.findViewById<TextView>(R.id.user_mark_description_date)
		val markDescriptionTime = convertView.findViewById<TextView>(R.id.user_mark_description_time)
		val markDescriptionInterval = convertView.findViewById<TextView>(R.id.user_mark_description_interval)
		val markTitleVehicle = convertView.findViewById<TextView>(R.id.user_mark_title_vehicle_id)
		val orderContainer = convertView.findViewById<View>(R.id.order_container)
		val tvEndOrderFailure = convertView.findViewById<View>(R.id.failure_text)
		val btnEndOrder = convertView.findViewById<Button>(R.id.btn_end_order)
		val vehIcon = convertView.findViewById<ImageView>(R.id.ivDevice)
		val verticalLine = convertView.findViewById<View>(ru.zenrodor.velorent.official.R.id.vertical_line)
		val iconInsurance = convertView.findViewById<ImageView>(R.id.iconInsurance)
		val tvInsurance = convertView.findViewById<TextView>(R.id.tvInsurance)
		val tvOrderBlockingGuaranteePayment = convertView.findViewById<TextView>(R.id.order_blocking_the_guarantee_payment)
		
		// True for any type other than "normal", including when vehicle or type is null.
		val isAllHybridVehicle = currentItem.vehicle?.type  != "normal"
		// getOrderStatus code 4 shows rent time, cost and the pay icon; code 3 shows device status
		// and the testing timer; the clock shows for both.
		val isActiveOrder = getOrderStatus(currentItem.statusId) == 4 ||
				getOrderStatus(currentItem.statusId) == 3
		
		val arrivedVS = currentItem.vehicle?.isVirtualStation == true
		
		
		if (services.isNullOrEmpty()) {
			iconInsurance.hide()
			tvInsurance.hide()
		}
		else {
			// Only the first service drives the insurance row. "paid" formats the price truncated
			// to Int, so 49.9 shows as "49", followed by the decoded currency sign.
			if (services.getOrNull(0)?.status != null) iconInsurance.show() else iconInsurance.hide()
			if (services.getOrNull(0)?.status != null) tvInsurance.show() else tvInsurance.hide()
			if (services.getOrNull(0)?.status == "new") {
				tvInsurance.text = convertView.context.getString(R.string.text_insurance_status_paid)
			}
			if (services.getOrNull(0)?.status == "paid") {
				tvInsurance.text = convertView.context
					.getString(R.string.text_insurance_in_order, services.getOrNull(0)?.price?.toInt().toString(), services.getOrNull(0)?.currencySign.htmlDecode())
			}
			if (services.getOrNull(0)?.status == "error") {
				tvInsurance.text = convertView.context.getString(R.string.text_insurance_status_error)
			}
		}
		
		// Gray tint when the vehicle reports a failure; the tint is cleared otherwise, so a
		// recycled row loses it.
		if (currentItem.vehicle?.failure != null) {
			iconFailure.setBackgroundTintList(
				ColorStateList.valueOf(
					activity.resources.getColor(R.color.gray)
				)
			)
		} else {
			iconFailure.setBackgroundTintList(null)
		}
		markTitleVehicle.text = currentItem.vehicle?.name
		tvSubTitle.text = currentItem.vehicle?.makeModel
		tvTitle.text = currentItem.vehicle?.makeModel
		tvRack.text = currentItem.vehicle?.name
		tvOrderTime.text = getFormattedTime(currentItem.rentSeconds)
		tvOrderCost.text = String.format("%s %s", currentItem.orderCost?.toStringValue, currentItem.rate?.currency?.sign.htmlDecode())
		// With no testingTimer the text becomes null and the view shows nothing.
		tvTestingTime.text = currentItem.testingTimer?.let { getFormattedTime(it) }
		tvDeviceStatus.isVisible(getOrderStatus(currentItem.statusId) == 3)
		tvOrderTime.isVisible(getOrderStatus(currentItem.statusId) == 4)
		tvOrderCost.isVisible(getOrderStatus(currentItem.statusId) == 4)
		iconClock.isVisible(setOf(4,3).contains(getOrderStatus(currentItem.statusId)))
		tvTestingTime.isVisible(getOrderStatus(currentItem.statusId) == 3)
		iconToPay.isVisible(getOrderStatus(currentItem.statusId) == 4)
		// Shown for status 5 only while no lock opening has been requested.
		tvOrderBlockingGuaranteePayment.isVisible(getOrderStatus(currentItem.statusId) == 5 && !currentItem.isLockOpenRequested)
		
		// All three are needed: the vehicle is at a virtual station, its type is not "normal", and
		// the status is 3 or 4.
		if (arrivedVS && isAllHybridVehicle && isActiveOrder)
			btnEndOrder.show()
		else
			btnEndOrder.hide()
		
		btnEndOrder.setOnClickListener {
			// Disabled on tap and re-enabled in showAlertEndOrder once the dialog is built, so a
			// second tap does not start a second dialog meanwhile.
			btnEndOrder.isEnabled = false
			val confirmEnd = object : AbstractCreatorDialog(activity){}
			this.showAlertEndOrder(confirmEnd, currentItem, btnEndOrder)
		}
		
		iconFailure?.setOnClickListener {
			addFailureClickListener(currentItem)
		}
		
		
		
		// Non-normal vehicles get the virtual icon set and a green accent line; normal ones get
		// the standard icons and a red line.
		if (isAllHybridVehicle) {
			vehIcon.setImageResource(R.drawable.ic_scooter_virtual)
			iconClock.setImageResource(R.drawable.ic_clock_virtual)
			iconToPay.setImageResource(R.drawable.ic_debt_virtual)
			verticalLine.setBackgroundResource(R.color.greenVS)
		} else {
			vehIcon.setImageResource(R.drawable.ic_scooter)
			iconClock.setImageResource(R.drawable.ic_menu_history)
			iconToPay.setImageResource(R.drawable.ic_menu_debt)
			verticalLine.setBackgroundResource(R.color.red)
		}
		
		// For a real inactive order, status 8 keeps the order block visible, and the rating block
		// shows for any status except 8 and 5. For example, an inactive order with status 7 shows
		// only the rating. The placeholder keeps its space with INVISIBLE but drops the rating
		// block.
		if (!currentItem.isEmpty) {
			if (!currentItem.isActive && getOrderStatus(currentItem.statusId) != 8) orderContainer.hide()
			else orderContainer.show()
			if (!currentItem.isActive && !setOf(8, 5).contains(getOrderStatus(currentItem.statusId))) container.show()
			else container.hide()
			
		} else {
			orderContainer.visibility = View.INVISIBLE
			container.visibility = View.GONE
		}
		
		
		// Dates and stars are bound only when details exist; otherwise the row keeps whatever the
		// previous binding left.
		currentItem.details?.let { orderDetail ->
			markDescriptionDate.text = activity.getString(R.string.order_finished_date, orderDetail.date)
			markDescriptionTime.text = activity.getString(R.string.order_finished_time, orderDetail.time)
			markDescriptionInterval.text = activity.getString(R.string.order_finished_duration, orderDetail.interval)
			
			val starsIds = arrayOf(R.id.iconStar1, R.id.iconStar2, R.id.iconStar3, R.id.iconStar4, R.id.iconStar5)
			val iconStar = arrayOfNulls<LottieAnimationView>(starsIds.size)
			// Each bind creates its own flag and timer handle, shared by that row's five star
			// listeners.
			var ratingIsSent = false
			var ratingSender: Disposable? = null
			val savedMark = getMarkForOrder(currentItem.id)
			for (i in 0 until starsIds.size) {
				iconStar[i] = convertView.findViewById(starsIds[i])
				iconStar[i]?.run {
					// Stars 0..savedMark are drawn filled; a savedMark of 2 fills the first three.
					progress = if (savedMark != null && i <= savedMark) 1.0f else 0f
				}
				
				iconStar[i]?.setOnClickListener {
					// After the mark has been reported, taps on this binding's stars are ignored.
					if (ratingIsSent) return@setOnClickListener
					val mark = getMarkForOrder(currentItem.id) ?: 0
					// Animates from the previous mark to the tapped star, in reverse when the tap
					// is below it; with no mark the start is star 0.
					recursiveIconAnimator(mark, i, iconStar, i < mark)
					setMarkForOrder(currentItem.id, i)
					
					ratingSender?.dispose()
					// The mark is sent once the user stops tapping for two seconds
					ratingSender = Observable.timer(2, TimeUnit.SECONDS)
							.makeBackground()
							.subscribe {
								ratingIsSent = true
								// Converts the stored index into a 1..5 mark.
								val rating = getMarkForOrder(currentItem.id)!! + 1
								addUserMarkClickListener(currentItem, rating)
							}
				}
			}
			
		}
		
		if (!currentItem.isActive && getOrderStatus(currentItem.statusId) == 8) {
			iconClock.hide()
			tvOrderTime.hide()
			tvTestingTime.hide()
			tvDeviceStatus.hide()
			iconInsurance.hide()
			tvInsurance.hide()
			tvEndOrderFailure.show()
			tvSubTitle.show()
			tvTitle.text = activity.getString(R.string.order_end_failure)
		}
		else {
			tvEndOrderFailure.hide()
			tvSubTitle.hide()
		}
		return convertView
	}
	
	internal fun getMarkForOrder(orderId: Int)= marks[orderId]
	
	internal fun setMarkForOrder(orderId: Int, mark: Int) {
		marks[orderId] = mark
	}
	
	/**
	 * Plays one star, then chains to the next from that star's end callback. Forward from 1 to 3
	 * plays stars 1, 2 and 3. Reversed from 3 to 1 plays 3 and then 2 (3 > 2 continues, 2 > 2
	 * stops), which leaves star 1 filled.
	 */
	fun recursiveIconAnimator(cur: Int, last: Int, icons: Array<LottieAnimationView?>, reversed: Boolean) {
		icons[cur]?.setSpeed(if (reversed) -2f else 2f)
		icons[cur]?.playAnimation()
		// Clears earlier listeners so that only this step's chain callback is attached.
		icons[cur]?.removeAllAnimatorListeners()
		icons[cur]?.addAnimatorListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(p0: Animator) {}
			
			override fun onAnimationEnd(p0: Animator) {
				if (cur < last && !reversed || reversed && cur > last + 1) recursiveIconAnimator(cur + if (reversed) -1 else 1, last, icons, reversed)
				// Removed again after the chain step, so a later replay of this star does not
				// re-trigger it.
				icons[cur]?.removeAllAnimatorListeners()
			}
			
			override fun onAnimationCancel(p0: Animator) {}
			
			override fun onAnimationRepeat(p0: Animator) {}
		})
	}
	
	override fun hasStableIds(): Boolean {
		return false
	}
	
	override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
		return true
	}
	
	@SuppressLint("InflateParams")
	internal fun showAlertEndOrder(
		endOrder: AbstractCreatorDialog = object : AbstractCreatorDialog(activity) {},
		order: ActiveOrder, button: Button
	) {
		// "hybrid_with_cable" and "hybrid" each get their own layout; any other type calls
		// createView without setting a view first.
		if (order.vehicle?.type == "hybrid_with_cable") {
			endOrder.setView(activity.layoutInflater.inflate(R.layout.fragment_lock_vehicles, null))
		}
		else if (order.vehicle?.type == "hybrid"){
			endOrder.setView(activity.layoutInflater.inflate(R.layout.fragment_order_without_rope, null))
		}
		endOrder.createView()
		button.isEnabled = true
		// Done cancels the dialog and submits this single order. A non-empty dont_proceed opens
		// the full-parking dialog. A failure shows the error message, which reads "null" when the
		// message is absent.
		val doneButton = endOrder.getView()?.findViewById<Button>(R.id.btn_done)
		doneButton?.setOnClickListener {
			endOrder.getDialog()?.cancel()
			vehiclesInteractor.proceedOrders(listOf(ResponseOrderId(order.id)))
				.makeBackground()
				.subscribe({ answer ->
					if (!answer.dont_proceed.isNullOrEmpty()) {
						endOrder.getDialog()?.cancel()
						this.showAlertFullParking(object : AbstractCreatorDialog(activity) {})
					}
				}) { error ->
					showAlertError(object : AbstractCreatorDialog(activity) {}, error.message.toString())
				}
		}
	}
	
	@SuppressLint("InflateParams")
	internal fun showAlertFullParking(fullParking: AbstractCreatorDialog) {
		val inflater = activity.layoutInflater
		val dialogView = inflater.inflate(R.layout.view_dialog_parking_already_full, null)
		fullParking.setView(dialogView)
		fullParking.createView()
		
		// Restarts MainActivity with a WITH_DESTINATION extra naming the stations list; NO_HISTORY
		// keeps that launched instance out of the back stack.
		val nearestStationsButton = fullParking.getView()?.findViewById<Button>(R.id.btn_nearest_stations)
		nearestStationsButton?.setOnClickListener{
			fullParking.getDialog()?.cancel()
			val intent = Intent(activity, MainActivity::class.java)
			intent.putExtra("WITH_DESTINATION", "navigateToStationsList")
			intent.addFlags((Intent.FLAG_ACTIVITY_NO_HISTORY))
			activity.startActivity(intent)
		}
	}
	
	@SuppressLint("InflateParams")
	internal fun showAlertError(errorDialog: AbstractCreatorDialog, error: String) {
		val inflater = activity.layoutInflater
		val dialogView = inflater.inflate(R.layout.view_dialog_error, null)
		errorDialog.setView(dialogView)
		errorDialog.createView()
		// The error text is placed only if the layout contains txt_error.
		errorDialog.getView()?.findViewById<TextView>(R.id.txt_error)?.let { it.setText(error) }
		val errorButton = errorDialog.getView()?.findViewById<Button>(R.id.btn_done_error)
		errorButton?.setOnClickListener {
			errorDialog.getDialog()?.cancel()
		}
	}
	
}

// Accessor-style calls used above for the dialog's Kotlin properties.
private fun AbstractCreatorDialog.setView(view: View?) { this.view = view }
/**
 * File-private helpers that let the code above use getter and setter calls for the dialog's view
 * and dialog properties.
 */
private fun AbstractCreatorDialog.getView() = view
private fun AbstractCreatorDialog.getDialog() = dialog
