/*
 * Shows the settings menu and forwards its taps to a presenter. Once the host activity exists, the
 * fragment gets its router and preferences injected, builds a SettingsPresenter from them and
 * attaches itself. Attaching makes the presenter decide at once whether the registration entry is
 * visible. Taps on the four menu rows reach the presenter's click methods, which ask the router to
 * navigate. The presenter's view is detached when the fragment's view is destroyed.
 */
package ru.zenrodor.velorent.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment

@Deprecated(message = "Устаревший фреймворк")
class SettingsFragment : BaseFragment(), SettingsContracts.View {

    @Inject
    lateinit var router: MainContracts.Router
    @Inject
    lateinit var preferences: PreferencesRepository

    var presenter: SettingsContracts.Presenter? = null

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)

        activity?.apply {
            title = getString(R.string.action_settings)

            SettingsPresenter(router, preferences).apply {
                // Stored before attachView so that the click listeners and onDestroyView reach
                // this same presenter instance.
                presenter  = this
                attachView(this@SettingsFragment)
            }
        }

        // Listeners call through presenter?. so a tap made while no presenter is set is ignored.
        requireView().findViewById<TextView>(R.id.menuPayment).setOnClickListener { presenter?.clickPaymentCard() }
        requireView().findViewById<TextView>(R.id.menuDebt).setOnClickListener { presenter?.clickDebt() }
        requireView().findViewById<TextView>(R.id.menuAdvance).setOnClickListener { presenter?.clickAdvance() }
        requireView().findViewById<TextView>(R.id.menuRegistration).setOnClickListener { presenter?.clickRegistration() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
    }

    override fun showRegistrationButton(show: Boolean) {
        requireView().findViewById<TextView>(R.id.menuRegistration).apply {
            if (show) show() else hide()
        }

        // The divider4 view is shown and hidden together with the registration row.
        requireView().findViewById<View>(R.id.divider4).apply {
            if (show) show() else hide()
        }
    }

    companion object {
        val FRAGMENT_TAG: String = SettingsFragment::class.java.name

        /**
         * Each read creates a new fragment rather than returning a shared one.
         */
        val instance: SettingsFragment
            get() = SettingsFragment()
    }
}
