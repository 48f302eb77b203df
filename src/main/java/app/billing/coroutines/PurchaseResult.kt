/*
 * Five outcomes; BillingRepository emits one per purchase or failing answer.
 */
package app.billing.coroutines

/** Outcome of one purchase answer from the billing client, as shown by observeDonationStatus. */
enum class PurchaseResult {
    DEVELOPER_ERROR, INVALID_PURCHASE, WAITING, TIME_OUT, SUCCESS
}
