/*
 * Converts a remote UserStatus into a RegistrationStep. Nullable texts become empty strings, photo
 * size limits get default values, and the remaining optional fields pass through unchanged.
 */
package ru.zenrodor.velorent.core.data.local

import ru.zenrodor.velorent.core.data.remote.UserStatus

data class RegistrationStep(
    val title: String,
    val description: String,
    val type: String?,
    val next: String,
    val skipMessage: String,
    val cbName: String?,
    val photoPlaceholderUrl: String?,
    val timer: Int?,
    val seqNum: Int?,
    val playMarketInfo: Int?,
    val clientStatus: String,
    val photoWidthMax: Int,
    val photoHeightMax: Int,
    val registration_denied: Boolean,
    val backButtonName: String?,
    val showCancelAlert: Boolean
)

/**
 * If photoMaxSize is null, the limits fall back to 1024 by 768, and a missing width or height
 * defaults on its own. playMarketInfo is null whenever appEvaluation is absent.
 */
fun mapRegistrationStep(it: UserStatus): RegistrationStep = RegistrationStep(
    title = it.title ?: "",
    description = it.html ?: "",
    type = it.type,
    next = it.btnName ?: "",
    skipMessage = it.cancel ?: "",
    cbName = it.cbName,
    photoPlaceholderUrl = it.imgUrl,
    timer = it.timer,
    seqNum = it.seqNum,
    playMarketInfo = it.appEvaluation?.playMarket,
    clientStatus = it.clientStatus ?: "",
    photoWidthMax = it.photoMaxSize?.width ?: 1024,
    photoHeightMax = it.photoMaxSize?.height ?: 768,
    registration_denied = it.registration_denied,
    backButtonName = it.backButtonName,
    showCancelAlert = it.showCancelAlert
)
