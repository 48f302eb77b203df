/*
 * Keeps the device's Firebase Cloud Messaging subscription to the "important_post" topic in step
 * with the settings view model's important-post flag, subscribing on each true value and
 * unsubscribing on each false one.
 */
package app.posts

import com.google.firebase.messaging.FirebaseMessaging
import com.quamenex.ldshymns.posts.FragmentPostDetails
import kotlinx.coroutines.flow.FlowCollector

class ImportantPostSubscriber constructor(private val fragment: FragmentPostDetails)  {
    private class ImportantTopicToggle : FlowCollector<Boolean> {
        override suspend fun emit(data: Boolean) {
            when (data) {
                true -> FirebaseMessaging.getInstance().subscribeToTopic("important_post")
                false -> FirebaseMessaging.getInstance().unsubscribeFromTopic("important_post")
            }
        }
    }

    /**
     * Suspends while the flag flow is being collected, so call it from a coroutine tied to the
     * fragment's lifecycle.
     */
    suspend operator fun invoke() {
        fragment.settingsViewModel.importantPostFlow
            .collect(ImportantTopicToggle())
    }
}
