/*
 * Shows a warning screen that asks the user to add a card. Its one button opens ProfileActivity
 * with extras naming the payment systems screen and asking for the payment dialog. The activity
 * title is set when the view is inflated.
 */
package ru.zenrodor.velorent.ui.profile.payments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity

class PaymentWarningCardFragment : BaseFragment() {

    companion object {
        val FRAGMENT_TAG: String = "PaymentWarningCardFragment"

        fun getInstance(): PaymentWarningCardFragment {
            return PaymentWarningCardFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_warning_add_card, container, false)
        // activity is null once the fragment is detached, so the title is set only when an
        // activity is attached.
        activity?.let {
            it.setTitle(getString(R.string.warnings_title))
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_go_to_add_card).setOnClickListener {
            val intent = Intent(context, ProfileActivity::class.java).apply {
                // The receiving side has to match these exact key and value strings, so renaming
                // either one here breaks the hand-off.
                putExtra("SCREEN_ID", "PAYMENT_SYSTEMS_SCREEN")
                putExtra(ProfileActivity.BUNDLE_SHOW_PAYMENT_DIALOG, "showPaymentDialog")
            }
            startActivity(intent)
        }
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

}
