/*
 * Connects to Play billing and turns its callbacks into flows for the donate screen.
 * startConnection leads to onBillingSetupFinished, which on OK queries the four donation products.
 * onSkuDetailsResponse keeps them in memory for launchBillingFlow and caches them in the database.
 * A purchase answer reaches onPurchasesUpdated, which emits a PurchaseResult and consumes
 * completed purchases, while setup or query failures set skuState. A lost connection retries
 * through RetryPolicies in scope.
 */
package app.billing.coroutines

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quamenex.ldshymns.billing.DatabaseSku
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Donations through the Play billing client. Products answered by the client are cached in
 * sku_table (insertSkus); connection, product and purchase answers become SkuState and
 * PurchaseResult values for DFragmentDonate.
 */
class BillingRepository(application: Application, private val scope: CoroutineScope) :
    BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

    /**
     * A single object, so retryCount is shared by every repository instance; a successful setup
     * resets it to 0.
     */
    object RetryPolicies {
        val retryCount = AtomicInteger(0)
    }

    val SkuDatabase = DatabaseSku.Companion.getInstance(application).skuDao
    val skuList = SkuDatabase.getSkus()
    /**
     * Starts at SKU_RESET; this class writes only SKU_TIME_OUT or SKU_ERROR, when a setup or
     * product answer is not OK.
     */
    val skuState = MutableStateFlow(SkuState.SKU_RESET)
    /**
     * There is no replay, so a result emitted while nothing collects is lost; with collectors,
     * tryEmit returns false and drops the result only when eight are already buffered.
     */
    val purchaseResults = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 8)
    /**
     * Product details by id, filled only in onSkuDetailsResponse; launchBillingFlow depends on it.
     */
    private val skuDetails = HashMap<String, SkuDetails>()

    /**
     * The repository itself is the purchases listener, and enablePendingPurchases lets purchases
     * arrive in the PENDING state handled below.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    fun startConnection() = billingClient.startConnection(this)

    fun endConnection() = billingClient.endConnection()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                RetryPolicies.retryCount.set(0)
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(DONATION_SKUS)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                billingClient.querySkuDetailsAsync(params, this)
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> skuState.value = SkuState.SKU_TIME_OUT
            else -> skuState.value = SkuState.SKU_ERROR
        }
    }

    override fun onBillingServiceDisconnected() {
        // Runs the retry policy in scope with startConnection as its action, so reconnecting
        // happens apart from this callback.
        scope.launch { RetryPolicies.connectionRetryPolicy { startConnection() } }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val skus = list.orEmpty()
                // Keys are product ids such as donation_5, the same ids launchBillingFlow looks
                // up; a null list counts as empty.
                skus.forEach { skuDetails[it.sku] = it }
                // The database write runs on the IO dispatcher, off the billing callback thread.
                scope.launch(Dispatchers.IO) { insertSkus(skus) }
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> skuState.value = SkuState.SKU_TIME_OUT
            else -> skuState.value = SkuState.SKU_ERROR
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String) {
        // An unknown id, or any id before the product answer has arrived, returns without showing
        // anything.
        val details = skuDetails[productId] ?: return
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        billingClient.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // An OK answer with a null list emits nothing; otherwise every purchase in it emits
            // exactly one result.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        purchaseResults.tryEmit(PurchaseResult.SUCCESS)
                        // A donation is consumable, so the same product can be donated again.
                        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        billingClient.consumeAsync(consumeParams) { _, _ -> }
                    }
                    Purchase.PurchaseState.PENDING -> purchaseResults.tryEmit(PurchaseResult.WAITING)
                    else -> purchaseResults.tryEmit(PurchaseResult.INVALID_PURCHASE)
                }
            }
            // Only these two codes are reported; any other code, such as the user cancelling,
            // emits nothing.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> purchaseResults.tryEmit(PurchaseResult.DEVELOPER_ERROR)
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> purchaseResults.tryEmit(PurchaseResult.TIME_OUT)
            else -> {}
        }
    }

    companion object {
        /** In-app products offered as donations. */
        val DONATION_SKUS = listOf("donation_1", "donation_2", "donation_5", "donation_10")
    }
}
