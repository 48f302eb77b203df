/*
 * Replaces all stored SKU rows with the given SkuDetails list, inserting one SkuModel per entry.
 */
package app.billing.coroutines

import com.android.billingclient.api.SkuDetails
import com.quamenex.ldshymns.billing.SkuModel

internal suspend fun BillingRepository.insertSkus(skus: List<SkuDetails>) {
    // Clearing first means an empty list leaves the table empty.
    SkuDatabase.deleteAll()
    for (it in skus) {
        val skuItems = SkuModel(
            0,
            it.sku,
            it.type,
            it.price,
            it.title
        )
        SkuDatabase.insert(skuItems)
    }
}
