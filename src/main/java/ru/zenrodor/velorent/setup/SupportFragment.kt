/*
 * Shows the user-support screen: phone, email and website come from the cached support info in
 * PreferencesRepository, and a terms-of-use link comes from string resources. Each of these is
 * shown underlined. Dependencies are injected in onCreate, the layout is inflated in onCreateView,
 * and onViewCreated wires click handlers that dial, send mail, open the site or navigate through
 * the Cicerone Router. onActivityCreated fills in the cached texts. Each onStart asks
 * SupportActivity.getSupportData for fresh data, and its callback only redraws the phone number.
 */
package ru.zenrodor.velorent.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.setup.support.EducationVideoScreen
import ru.zenrodor.velorent.setup.support.RulesScreen
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.terrakok.cicerone.Router

@Deprecated("Устаревший фреймворк")
class SupportFragment : BaseFragment() {

    @Inject
    lateinit var preferences: PreferencesRepository

    @Inject
    lateinit var retrofit: ApiRetrofit

    @Inject
    lateinit var router: Router

    override fun getFragmentTag(): String
        = FRAGMENT_TAG

    companion object {

        /**
         * The fully qualified class name serves as the tag that getFragmentTag reports.
         */
        val FRAGMENT_TAG: String = SupportFragment::class.java.name

        fun getInstance(): SupportFragment {
            return SupportFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing info object or field shows as an empty string, because orEmpty replaces null
        // before the span is built.
        var underlined = SpannableString(preferences.supportInfoInformation?.phone.orEmpty())
        // The span runs over the whole text, so for an empty string it covers the range 0 to 0.
        underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0) // Span to add underline

        requireView().findViewById<TextView>(R.id.text_Phone).text = underlined
        underlined = SpannableString(preferences.supportInfoInformation?.email.orEmpty())
        underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
        requireView().findViewById<TextView>(R.id.text_mail).text = underlined
        underlined = SpannableString(preferences.supportInfoInformation?.site.orEmpty())
        underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
        requireView().findViewById<TextView>(R.id.text_web).text = underlined
        // This label is not taken from preferences, so only its text is fixed by resources.
        underlined = SpannableString(resources.getString(R.string.terms_of_use))
        underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
        requireView().findViewById<TextView>(R.id.text_terms_use).text = underlined
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_support, container, false)
        if (activity != null) {
            // The host activity's title is replaced while this screen is shown.
            activity!!.title = getString(R.string.support_of_user)
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before later
        // lifecycle callbacks read them.
        ComponentHolder.applicationComponents(requireContext())
            .plus(SupportActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivityWithMenuDrawer).run {
            injectedViewsIntoToolbarContainer.forEach { it.hide() }
            drawerButtonVisible = true
        }

        requireView().findViewById<TextView>(R.id.text_Phone).setOnClickListener {
            // Preferences are read at click time, so a number refreshed by onStart is used here.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${preferences.supportInfoInformation?.phone}"))
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.text_mail).setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:${preferences.supportInfoInformation?.email}")
            }
            // A chooser lets the user pick the mail app that handles the mailto URI.
            startActivity(Intent.createChooser(emailIntent, "Send feedback"))
        }
        requireView().findViewById<TextView>(R.id.text_web).setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://${preferences.supportInfoInformation?.site}"))
            startActivity(browserIntent)
        }
        requireView().findViewById<TextView>(R.id.text_terms_use).setOnClickListener {
            router.navigateTo(RulesScreen())
        }
        requireView().findViewById<Button>(R.id.btn_support_video).setOnClickListener {
            router.navigateTo(EducationVideoScreen("all"))
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start; the callback receives the fetched info and updates only the
        // phone field, not the email or site.
        SupportActivity.getSupportData(retrofit, preferences) {
            if (requireView().findViewById<TextView>(R.id.text_Phone).context != null) {
                 var underlined = SpannableString(it?.phone)
                underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0) // Span to add underline
                requireView().findViewById<TextView>(R.id.text_Phone).text = underlined
            }
        }
    }
}
