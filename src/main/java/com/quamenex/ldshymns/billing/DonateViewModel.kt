/*
 * Ties the billing connection to the view model's life: the repository gets viewModelScope,
 * connects when the model is made and disconnects in onCleared, and a donation passes on the
 * product id with the activity that shows the purchase.
 */
package com.quamenex.ldshymns.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.billing.coroutines.BillingRepository

class DonateViewModel(application: Application) : AndroidViewModel(application) {
    val repository = BillingRepository(application, viewModelScope)
    val skuList = repository.skuList
    val skuState = repository.skuState
    val purchaseResults = repository.purchaseResults

    init {
        repository.startConnection()
    }

    fun donate(activity: Activity, sku: SkuModel) = repository.launchBillingFlow(activity, sku.productId)

    override fun onCleared() {
        repository.endConnection()
    }
}
