package app.player

import kotlinx.coroutines.flow.collect

/**
 * A suspend function that updates the player callback visibility flag from the loading flow
 * while the selected type is MHB, and clears it otherwise.
 *
 * @param type the selected type of hymn list display e.g. MHB
 */
suspend fun PlayerViewModel.playerCallbackVisibilityJob(type: String) {

    // Only "MHB" follows the loading flow; any other type clears the flag once and returns.
    when(type) {
        "MHB" -> {
            // For MHB this suspends for as long as the loading flow keeps emitting.
            isLoading.collect {
                if (!it) {
                    isActive.postValue(false)
                } else if (it){
                    isActive.postValue(true)
                }
            }
        }
        else-> {
            isActive.postValue(false)
        }
    }
}
