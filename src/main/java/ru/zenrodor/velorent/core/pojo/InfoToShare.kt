/*
 * Holds five nullable, mutable display strings, with no Gson key mapping.
 */
package ru.zenrodor.velorent.core.pojo

data class InfoToShare(
    var date: String? = null,
    var distance: String? = null,
    var duration: String? = null,
    var averageSpeed: String? = null,
    var transport: String? = null,

)
