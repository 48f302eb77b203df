/*
 * Lists the three sort orders that AppSettings.sortModeFlow emits.
 */
package app.settings;

public enum SortMode {

	NUMBERS,
	ALPHABETICALLY,
	STANZAS

}
