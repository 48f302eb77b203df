/*
 * Three results: Saved, Error with a message, or PermissionRequired.
 */
package app.brinetix.display.flow.save

/** Result of saving a hymn to a file. */
sealed class SaveState {
    object Saved : SaveState()
    data class Error(val message: String) : SaveState()
    object PermissionRequired : SaveState()
}
