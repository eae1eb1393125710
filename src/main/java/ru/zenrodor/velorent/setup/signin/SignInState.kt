package ru.zenrodor.velorent.setup.signin

/**
 * What the sign-in screen knows about the typed number.
 */
enum class SignInState {
    /** The number is not complete or not valid yet. */
    NO_VALID_PHONE,
    /** A user with this number exists: the SMS code signs in. */
    PHONE_EXISTS,
    /** No user has this number: the rules, then registration. */
    NEW_PHONE
}
