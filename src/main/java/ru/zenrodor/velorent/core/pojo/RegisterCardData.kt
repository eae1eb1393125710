/*
 * Serializable holder of the card number, CVV, expiration and owner strings, all required and
 * mutable.
 */
package ru.zenrodor.velorent.core.pojo

import java.io.Serializable

data class RegisterCardData(
    var Number: String,
    var Cvv: String,
    var Expiration: String,
    var Owner: String
): Serializable
