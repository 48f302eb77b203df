/*
 * Keeps one FirebaseRepository for the whole process in instance, which is null until set;
 * @Volatile makes a set visible to all threads.
 */
package app.util

import app.settings.FirebaseRepository

/**
 * The shared holder PostViewModel creates once per process; dao is the store of the verse of the
 * day that the posts list header reads.
 */
class Singleton(val dao: FirebaseRepository) {
    companion object {
        @Volatile
        var instance: Singleton? = null
    }
}
