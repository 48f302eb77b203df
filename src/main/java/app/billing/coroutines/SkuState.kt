/*
 * SKU_RESET is the starting value; the other two report failed billing answers.
 */
package app.billing.coroutines

/** State of the billing connection and product query, as shown by observeDonationErrors. */
enum class SkuState {
    SKU_RESET, SKU_ERROR, SKU_TIME_OUT
}
