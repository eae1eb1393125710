/*
 * Registration stages, each paired with its lowercase string value.
 */
package ru.zenrodor.velorent.core.data.local

enum class RegistrationStage(var value: String) {
    AGREEMENT("agreement"),
    MANUAL("manual"),
    VERIFICATION("verification"),
    WAITING("waiting"),
    DONE("done")
}
