/*
 * Cicerone screen holding an order id, passed to OrderDetailsFragment.getInstance when the router
 * builds the fragment.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.history.details.OrderDetailsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderDetailsScreen(val orderId: Long) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return OrderDetailsFragment.getInstance(orderId)
    }
}
