/*
 * A singleton Success, or an Error holding its message text.
 */
package app.auth

/**
 * The outcome of sending a contact message.
 */
sealed class SendResult {
    object Success : SendResult()
    data class Error(val message: String) : SendResult()
}
