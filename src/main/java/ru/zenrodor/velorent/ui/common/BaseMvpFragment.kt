package ru.zenrodor.velorent.ui.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.showToast

/**
 * A fragment with a presenter: createPresenter() runs when the view is created, the view is
 * attached then and detached when the view is destroyed. While it is resumed it takes the back
 * presses of a BackButtonActivity.
 */
abstract class BaseMvpFragment<V : BaseMvpView, P : MvpPresenter<V>> : Fragment(), BaseMvpView, BackButtonListener {

    lateinit var presenter: P

    abstract fun createPresenter(): P

    abstract fun getFragmentTag(): String?

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(this as V)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BackButtonActivity)?.backButtonListener = this
    }

    override fun onPause() {
        super.onPause()
        (activity as? BackButtonActivity)?.run { if (backButtonListener === this@BaseMvpFragment) backButtonListener = null }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Steps back as the screens' router.exit() does: to the activity's previous screen while its
     * back stack holds one, and from the first screen out of the activity.
     */
    override fun onBackPressed(): Boolean {
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
        else requireActivity().finish()
        return true
    }

    override fun showError(error: Throwable) {
        context?.showToast(error)
    }

    override fun showError(message: String) {
        context?.showToast(message)
    }

    fun showDialog(title: String, message: String, action: () -> Unit) {
        val context = context ?: return
        AlertDialog.Builder(context, R.style.VeloDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> action() }
            .create()
            .show()
    }
}
