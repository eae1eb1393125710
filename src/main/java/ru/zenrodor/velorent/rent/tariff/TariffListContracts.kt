/*
 * The tariff-list screen is split into a view, which renders tariffs, the company description,
 * error dialogs and a progress modal, and a presenter, which loads that data for a vehicle and
 * moves the order forward.
 */
package ru.zenrodor.velorent.rent.tariff

import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface TariffListContracts {

    interface View : BasePresenterContract.View {
        fun showTariffs(tariffs: List<TariffDTO>)
        fun showCompanyDescription(description: String)
        fun showErrorDialog(message: String)
        fun showProgressModal()
        fun hideProgressModal()
    }

    interface Presenter : BasePresenterContract.Presenter {
        /**
         * Takes both the vehicle and a tariff id, so the load is tied to one vehicle and one
         * tariff.
         */
        fun requestTariffs(vehicleId: Int, tariffId: Int)
        fun setCurrentTariff(vehicleId: Int, tariff: TariffDTO)
        fun proceedOrder()
        fun requestCompanyInfo(vehicleId: Int)
    }
}
