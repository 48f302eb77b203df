/*
 * Drives the donate screen and the update check through a Robolectric-built MainActivity, and
 * checks what the user sees in dialogs, lists and navigation. Billing tests reach the
 * BillingRepository behind the donate fragment and call its client callbacks directly with results
 * built here. The retry test builds its own repository on a MainScope and steps the main looper
 * through each backoff delay. Update tests write a map to a Firebase node, and that node is
 * cleared after every test so one test's data never reaches the next.
 */
package com.quamenex.ldshymns

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.coroutines.BillingRepository
import app.billing.coroutines.SkuState
import app.ui.UpdateCheckListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.button.MaterialButton
import com.google.firebase.database.FirebaseDatabase
import com.quamenex.ldshymns.billing.DFragmentDonate
import com.quamenex.ldshymns.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Donate screen and update check. */
@RunWith(RobolectricTestRunner::class)
class DonateUpdateJobsTest {
    /**
     * A getter, so every use builds a new reference to the same node path.
     */
    private val updateNode get() = FirebaseDatabase.getInstance().getReference("lds").child("updateCheck")

    @After
    fun clearUpdateNode() {
        // Writing null removes the node from Firebase, so the next test starts with no update
        // data.
        updateNode.setValue(null)
    }

    /**
     * Runs only tasks already due on the paused main looper; delayed posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds of wall time. Each round sleeps 20 ms and then runs due
     * main-looper tasks, so work finished on background threads can post its result. On expiry,
     * check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Builds a BillingResult that carries only the response code, which is all the callbacks here
     * read.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Parses SkuDetails from a JSON string holding just id, type, price and title.
     */
    private fun sku(id: String, price: String, title: String) =
        SkuDetails("""{"productId":"$id","type":"inapp","price":"$price","title":"$title"}""")

    /**
     * Builds a Purchase from JSON in which purchaseState is the only varying field; the empty
     * second argument is the signature.
     */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"o1","packageName":"com.quamenex.ldshymns","productId":"donation_1","purchaseTime":1,"purchaseState":$state,"purchaseToken":"t1"}""", "")

    /**
     * Collects the text of the given view from every dialog shown so far and drops dialogs without
     * that view. One call therefore sees a whole run of the app's dialog toasts, in the order they
     * were shown.
     */
    private fun texts(id: Int) = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * setup() takes the activity through create, start and resume. The idle lets the navigation
     * finish before currentFragment is cast, and the cast throws if the donate fragment is not
     * current.
     */
    private fun openDonate(): Pair<MainActivity, DFragmentDonate> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openDonateFragment(View(activity))
        idle()
        return activity to activity.currentFragment as DFragmentDonate
    }

    /**
     * All values are strings, including the version code and the "0"/"1" popup and donation flags.
     */
    private fun writeUpdateNode(version: String, popup: String, donation: String) = updateNode.setValue(mapOf(
        "updateText" to "A new version is out", "updateUrl" to "https://example.org/lds", "cancelText" to "Website",
        "acceptText" to "Update", "popupMessage" to popup, "onlineVersionCode" to version, "donation" to donation))

    @Test
    fun donateScreenShowsNoBillingErrorThenListsClientProducts() {
        val (_, fragment) = openDonate()
        // No Play Store here: the real billing client answers BILLING_UNAVAILABLE.
        assertTrue(texts(R.id.errorText).contains("Error: No billing service in your device"))
        val noData = DFragmentDonate.bindingOf(fragment).noData
        // The empty-state view appears only after the failed connection has been handled, hence
        // the wait.
        waitFor { noData.visibility == View.VISIBLE }

        val repository = DFragmentDonate.viewModelOf(fragment).repository
        // Feeding an OK answer straight into the callback runs the same path as a real query
        // result.
        repository.onSkuDetailsResponse(result(BillingResponseCode.OK),
            mutableListOf(sku("donation_1", "$1.00", "Small gift"), sku("donation_5", "$5.00", "Big gift")))
        waitFor { fragment.adapter.itemCount == 2 }
        // The adapter lists the products in a different order from the answer, so row 0 shows the
        // $5.00 product.
        assertEquals(listOf("Big gift", "Small gift"), fragment.adapter.differ.currentList.map { it.title })
        assertEquals(View.GONE, noData.visibility)
        val row = DFragmentDonate.bindingOf(fragment).skuRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("$5.00", row.findViewById<TextView>(R.id.skuPrice).text.toString())

        // A later answer replaces the cached products.
        repository.onSkuDetailsResponse(result(BillingResponseCode.OK), mutableListOf(sku("donation_2", "$2.00", "Gift")))
        waitFor { fragment.adapter.differ.currentList.map { it.productId } == listOf("donation_2") }
    }

    @Test
    fun purchaseAnswersAndBillingErrorsShowTheirToasts() {
        val (_, fragment) = openDonate()
        val repository = DFragmentDonate.viewModelOf(fragment).repository
        // In order, these calls give the success toast, the pending toast, the developer error
        // toast, nothing for the user cancel, and the timeout toast. They follow the no-billing
        // error already shown on opening.
        repository.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(0)))
        repository.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(4)))
        repository.onPurchasesUpdated(result(BillingResponseCode.DEVELOPER_ERROR), null)
        repository.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        // Setup results arrive through onBillingSetupFinished, so a timeout there produces its own
        // error text.
        repository.onBillingSetupFinished(result(BillingResponseCode.SERVICE_TIMEOUT))
        idle()
        // single() fails if any other callback also produced a success toast.
        assertTrue(texts(R.id.successText).single().startsWith("Thank you for donating"))
        assertEquals(listOf("Error: No billing service in your device", "Donation pending, not complete",
            "DEVELOPER ERROR, Please try again later", "Error: connection timeout"), texts(R.id.errorText))
    }

    @Test
    fun lostConnectionIsRetriedWithBackoffAtMostFiveTimes() {
        // The repository gets its own scope, which is cancelled at the end so its retry coroutines
        // stop with the test.
        val scope = MainScope()
        val repository = BillingRepository(RuntimeEnvironment.getApplication(), scope)
        // The retry counter lives in the shared RetryPolicies object and keeps its value across
        // tests, so it is zeroed first.
        BillingRepository.RetryPolicies.retryCount.set(0)
        for (attempt in 0..5) {
            // The state is reset before each loss, so a later SKU_ERROR can only come from this
            // round's reconnect.
            repository.skuState.value = SkuState.SKU_RESET
            repository.onBillingServiceDisconnected()
            // The delay doubles each round: 500 shifted left by attempt gives 500, 1000, 2000,
            // 4000, 8000 and 16000 ms for attempts 0 to 5.
            val wait = 500L shl attempt
            // Advancing one millisecond short of the delay proves no reconnect runs early; the
            // next millisecond must trigger it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait - 1))
            assertEquals(SkuState.SKU_RESET, repository.skuState.value)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            // The reconnect reaches the client, which answers no billing service; the sixth loss is not retried.
            val expected = if (attempt < 5) SkuState.SKU_ERROR else SkuState.SKU_RESET
            assertEquals(expected, repository.skuState.value)
        }
        scope.cancel()
    }

    @Test
    fun newerOnlineVersionShowsUpdateDialogWhoseDonateButtonOpensDonate() {
        writeUpdateNode(version = "2", popup = "0", donation = "1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the looper eleven seconds so that delayed posts from launch up to that point
        // run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("A new version is out", dialog.findViewById<TextView>(R.id.updateText).text.toString())
        val accept = dialog.findViewById<MaterialButton>(R.id.playstoreBtn)
        // With the donation flag "1", the accept button reads Donate instead of Update.
        assertEquals("Donate", accept.text.toString())
        accept.performClick()
        idle()
        // The click both dismisses the dialog and navigates to the donate destination.
        assertFalse(dialog.isShowing)
        assertEquals(R.id.DFragmentDonate, activity.navController.currentDestination?.id)
    }

    @Test
    fun updateDialogOnlyForNewerVersionOrFlagAndItsButtonsOpenStoreAndWebsite() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Installed versionCode is 1: the same online version with no flag shows nothing.
        writeUpdateNode(version = "1", popup = "0", donation = "0")
        // The listener is attached directly, so each read runs at once instead of through the
        // activity's own check.
        updateNode.addListenerForSingleValueEvent(UpdateCheckListener(activity))
        idle()
        assertTrue(texts(R.id.updateText).isEmpty())

        writeUpdateNode(version = "1", popup = "1", donation = "0")
        // With the popup flag "1", the dialog shows even though the online version is not newer.
        updateNode.addListenerForSingleValueEvent(UpdateCheckListener(activity))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val accept = dialog.findViewById<MaterialButton>(R.id.playstoreBtn)
        assertEquals("Update", accept.text.toString())
        accept.performClick()
        // Accept opens this package's store page through a market URI. nextStartedActivity removes
        // that intent, so the website check below reads the next one.
        assertEquals(Uri.parse("market://details?id=com.quamenex.ldshymns"), shadowOf(activity).nextStartedActivity.data)
        dialog.findViewById<MaterialButton>(R.id.websiteBtn).performClick()
        assertEquals(Uri.parse("https://example.org/lds"), shadowOf(activity).nextStartedActivity.data)
    }
}
