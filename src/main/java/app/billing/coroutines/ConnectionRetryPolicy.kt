/*
 * Waits, then calls onRetry, counting attempts in retryCount; from the sixth call onward it
 * returns without retrying.
 */
package app.billing.coroutines

import kotlinx.coroutines.delay
import kotlin.math.pow

internal suspend fun BillingRepository.RetryPolicies.connectionRetryPolicy(
    onRetry: () -> Unit
) {
    val attempt = retryCount.getAndIncrement()
    if (attempt >= 5) return

    // Exponential backoff starting at 500 ms
    val delay = (2.0f.pow(attempt) * 500).toLong()
    delay(delay)
    onRetry()
}
