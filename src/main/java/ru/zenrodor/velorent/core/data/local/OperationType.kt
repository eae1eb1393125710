package ru.zenrodor.velorent.core.data.local

/**
 * The operation a push message tells of, as in PushMessage.operation.
 */
enum class OperationType(val value: String) {
    REGISTRATION_STATUS("registration_status")
}
