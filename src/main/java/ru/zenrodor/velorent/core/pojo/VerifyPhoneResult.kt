/*
 * Carries a phone check result with the raw and display phone.
 */
package ru.zenrodor.velorent.core.pojo

data class VerifyPhoneResult(
    var result: Boolean,
    var phone: String?,
    val phonePretty: String?
)
