/*
 * Collects the view model's skuList, submits it to the adapter's differ in reverse order, and
 * shows the noData view only when the list is empty.
 */
package app.billing.coroutines

import android.view.View
import com.quamenex.ldshymns.billing.DFragmentDonate
import kotlinx.coroutines.flow.collect

internal suspend fun DFragmentDonate.observeSkuList() {
    DFragmentDonate.viewModelOf(this)
        .skuList
        .collect { productList ->
            val order = productList.reversed()
            adapter.differ.submitList(order)
            DFragmentDonate.bindingOf(this).noData.visibility =
                if (productList.isEmpty()) View.VISIBLE else View.GONE
        }
}
