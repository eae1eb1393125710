package ru.zenrodor.velorent.core.data.local

/**
 * Role names as in UserInfo.roles.
 */
enum class ClientRoles(val value: String) {
    BALANCER("balancer")
}
