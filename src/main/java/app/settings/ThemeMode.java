/*
 * Lists three theme choices; LIGHT_THEME's name goes into selectThemeFlow.
 */
package app.settings;

public enum ThemeMode {

	LIGHT_THEME,
	DARK_THEME,
	SYSTEM_THEME

}
