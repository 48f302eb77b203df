/*
 * Pulls the remote settings once and copies each non-empty one into local storage. The first two
 * go through AppSettings setters and the four ad values through FirebaseRepository setters.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Fetches and activates Remote Config, then stores each remote setting that has a value, so the
 * settings flows (donate text, source link, in-house ad) show it. Runs once, when AppSettings is built.
 */
class InitSettingsTask(private val settings: AppSettings) {

    /**
     * Returns the launched Job without waiting for it.
     */
    fun launchIn(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun invoke() {
        val remoteConfig = settings.remoteConfig
        // Suspends until fetch and activation finish. If they fail, await throws and none of the
        // values below is stored.
        remoteConfig.fetchAndActivate().await()
        val firebase = FirebaseRepository.getInstance(settings.context)
        remoteConfig.getString("donateString").ifNotEmpty { settings.setDonate(it) }
        remoteConfig.getString("source_url").ifNotEmpty { settings.setSourceUrl(it) }
        remoteConfig.getString("ads_text").ifNotEmpty { firebase.setAdsText(it) }
        remoteConfig.getString("ads_color").ifNotEmpty { firebase.setAdsColor(it) }
        remoteConfig.getString("ads_size").ifNotEmpty { firebase.setAdsSize(it) }
        remoteConfig.getString("ads_on_off").ifNotEmpty { firebase.setOnOff(it) }
    }

    private inline fun String.ifNotEmpty(store: (String) -> Unit) {
        if (isNotEmpty()) store(this)
    }
}
