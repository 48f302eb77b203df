/*
 * Wraps a preferences flow so that a failed read yields empty preferences instead of an error. on
 * attaches handle as the flow's catch step. handle turns an IOException into one empty value and
 * rethrows anything else.
 */
package app.settings

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.IOException

/**
             * Error handler for reading preferences: emits empty preferences
             * on an IOException and rethrows any other exception.
             */
            class PreferencesReadErrorHandler {
                /**
                 * When catch runs, the upstream has already stopped, so the empty preferences is
                 * the last value the wrapped flow emits.
                 */
                suspend fun handle(collector: FlowCollector<Preferences>, exception: Throwable) {
                    // Read failures degrade to empty preferences, so downstream defaults apply and
                    // the flow continues instead of failing.
                    if (exception is IOException) {
                        // A null message is logged as the text "null".
                        Log.d("DataStore", exception.message.toString())
                        collector.emit(emptyPreferences())
                    } else {
                        // Any other exception cannot be recovered here and propagates to the
                        // collector.
                        throw exception
                    }
                }

                // The upstream with this handler as its catch operator.
                fun on(upstream: Flow<Preferences>): Flow<Preferences> = upstream.catch { handle(this, it) }
            }
