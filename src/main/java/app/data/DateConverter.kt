package app.data

/**
 * Room type converter holder of the search history database; SearchDaoImpl converts dates to epoch
 * milliseconds inline.
 */
class DateConverter
