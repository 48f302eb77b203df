/*
 * Gives AppSettings and FirebaseRepository one suspending setter per stored value, each a single
 * edit of that owner's DataStore. Most setters pass a prebuilt edit object through editWith, which
 * casts it to the suspend lambda type that edit expects. setSelectTheme writes its key with an
 * inline lambda instead. saveVerse runs six verse setters on a new IO-dispatcher scope and returns
 * at once.
 */
@file:JvmName("SettingsSetters")
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The setters of AppSettings and FirebaseRepository: each runs its Set* edit lambda on the store.

@Suppress("UNCHECKED_CAST")
private suspend fun DataStore<Preferences>.editWith(action: Any) = edit(action as suspend (MutablePreferences) -> Unit)

/**
 * The edit objects start with a null continuation, and edit calls them with the preferences and
 * its own continuation. editWith's cast is unchecked, so each object must be a two-argument
 * function like SetDReflectionCoroutine; a wrong type shows up only when edit calls it.
 */
suspend fun AppSettings.setDReflection(enabled: Boolean) = getDataStore(context).editWith(SetDReflectionCoroutine(enabled, null))
suspend fun AppSettings.setDetailsTextSize(size: Int) = getDataStore(context).editWith(SetDetailsTextSizeCoroutine(size, null))
suspend fun AppSettings.setDonate(donation: String) = getDataStore(context).editWith(SetDonateCoroutine(donation, null))
suspend fun AppSettings.setImportantPost(isChecked: Boolean) = getDataStore(context).editWith(SetImportantPostCoroutine(isChecked, null))
suspend fun AppSettings.setPageLayout(layout: String) = getDataStore(context).editWith(SetPageLayoutCoroutine(layout, null))
suspend fun AppSettings.setSearchByLyrics(isChecked: Boolean) = getDataStore(context).editWith(SetSearchByLyricsCoroutine(isChecked, null))
suspend fun AppSettings.setSearchByTitle(isChecked: Boolean) = getDataStore(context).editWith(SetSearchByTitleCoroutine(isChecked, null))
suspend fun AppSettings.setSortOrder(order: String) = getDataStore(context).editWith(SetSortOrderCoroutine(order, null))
suspend fun AppSettings.setSourceUrl(url: String) = getDataStore(context).editWith(SetSourceUrlCoroutine(url, null))
/**
 * Writes selectThemeKey directly, with no separate edit object.
 */
suspend fun AppSettings.setSelectTheme(theme: String) = getDataStore(context).edit { it[AppSettings.Keys.selectThemeKey] = theme }

/**
 * Ad values are stored as strings, exactly as the remote settings supply them.
 */
suspend fun FirebaseRepository.setAdsColor(value: String) = getDataStore(context).editWith(SetAdsColorAction(value, null))
suspend fun FirebaseRepository.setAdsSize(value: String) = getDataStore(context).editWith(SetAdsSizeAction(value, null))
suspend fun FirebaseRepository.setAdsText(value: String) = getDataStore(context).editWith(SetAdsTextAction(value, null))
suspend fun FirebaseRepository.setOnOff(value: String) = getDataStore(context).editWith(SetOnOffAction(value, null))
suspend fun FirebaseRepository.setVerseBody(value: String) = getDataStore(context).editWith(SetVerseBodyAction(value, null))
suspend fun FirebaseRepository.setVerseColor(value: String) = getDataStore(context).editWith(SetVerseColorAction(value, null))
suspend fun FirebaseRepository.setVerseLink(value: String) = getDataStore(context).editWith(SetVerseLinkAction(value, null))
suspend fun FirebaseRepository.setVerseShareable(value: String) = getDataStore(context).editWith(SetVerseShareableAction(value, null))
suspend fun FirebaseRepository.setVerseSize(value: String) = getDataStore(context).editWith(SetVerseSizeAction(value, null))
suspend fun FirebaseRepository.setVerseTitle(value: String) = getDataStore(context).editWith(SetVerseTitleAction(value, null))

/** Stores the verse of the day read from the Realtime Database; the verse flow shows it. */
fun FirebaseRepository.saveVerse(verse: VerseOfThDayModel) = CoroutineScope(Dispatchers.IO).launch {
    // The six fields are written one at a time, each in its own edit and in this order. The caller
    // gets the Job back without waiting, and collectors may see the new title before the new body.
    setVerseTitle(verse.title)
    setVerseBody(verse.body)
    setVerseColor(verse.color)
    setVerseSize(verse.size)
    setVerseLink(verse.link)
    setVerseShareable(verse.shareable)
}
