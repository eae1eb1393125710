package ru.zenrodor.velorent.main.map

import io.reactivex.Completable
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.pojo.order.OrdersInformationTrack
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.common.ViewWithLocation

/**
 * Pairs the map screen's presenter and view. The View also extends ViewWithLocation, so one object
 * serves both the map and the location calls.
 */
interface MapContracts {

    interface Presenter : BasePresenterContract.Presenter {
        /**
         * requestCode lets each result be matched to the request that triggered it.
         */
        fun onLocationEnabled(requestCode: Int, enabled: Boolean)   // Результат проверки состояния геолокации
        fun onPermissionGranted(requestCode: Int)       // Разрешение получено
        fun permissionGPSInfo()     // Показать сведения о получении разрешений геолокации
        fun acceptPermissionGPS()   // Нажатие на кнопку со ссылкой на настройки модуля геолокации
        fun onKnownLocationFailed()     // Не удалось получить геолокацию
        fun onLocationUpdate(point: GeoPoint)  // обновление текущего местоположения
        fun onMapCenterChanged(point: GeoPoint)            // позиция центра
        fun onMapZoomChanged(zoom: Float)               // изменился зум
        fun onUpdateStations()          // обновить список доступных станций
        fun clickFindMe()             // ТАП по иконке поиска себя на карте
        /**
         * Zoom taps carry no amount; the implementation chooses the step it passes to
         * View.changeZoom as diff.
         */
        fun clickZoomInc()            // ТАП по иконке увеличения зума
        fun clickZoomDec()            // ТАП по иконке уменьшения зума
        fun loadBalanceInfo()
        fun onBalanceClick()
        /**
         * Kotlin forbids an override from restating the default of toUserLocation, so a call that
         * omits it always gets false.
         */
        fun setMapCenter(point: GeoPoint, toUserLocation: Boolean = false)

        fun getTracksInfo()

        fun loadDebtInfo()

        fun onStationTap(stationId: Int, station: Station, stationName: String?)
    }

    interface View : ViewWithLocation, BasePresenterContract.View {

        // Установка центра для карты
        fun setMapCenter(center: GeoPoint, toUserLocation: Boolean = false)

        // Показать доступные станции
        fun showAvailableStations(stations: List<Station>)

        // Показать месторасположение пользователя
        fun showUserLocation()

        // Изменить зум на указанную величину
        fun changeZoom(diff: Float)

        //Показать PaymentPopUp
        fun showPaymentAddCard()

        //Показать Баланс
        fun showBalance(paymentSystem: PaymentSystemDTO?)

        //Показать процесс оплаты
        fun showPaymentProcess()

        //Показать подтверждение на карте
        fun showConfirmOnMap()

        //Скрыть подтверждение на карте
        fun hideConfirmOnMap()

        //Показать карточку об отсутствии документов
        fun showCardNoDocuments()

        //Показать или скрыть прогресс
        fun toggleProgress(enabled: Boolean)

        //Когда ошибка произошла
        fun toggleError(error: ErrorInfo)

        //Для скрытия кнопки разрешения доступа к сведениям о местоположении.
        fun hidePermissionGPS()

        //Скрыть карточку об отсутствии документов
        fun hideCardNoDocuments()

        fun resumeTrackOrders(infoTracks: List<OrdersInformationTrack>)

        fun showDebt(infoDebt: InfoDebt?)

        fun showPermissionGPS()
        //Таймер на указанное число секунд
        fun startTimer(seconds: Long): Completable
        //Для остановки вышеуказанного таймера
        fun stopTimer()
    }
}
