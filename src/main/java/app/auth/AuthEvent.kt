/*
 * Success has no data; Failure carries a message string.
 */
package app.auth

/**
 * The outcome of a registration or sign-in.
 */
sealed class AuthEvent {
    object Success : AuthEvent()
    data class Failure(val message: String) : AuthEvent()
}
