/*
 * Lists the donation products with taps that start a purchase through the view model, and runs
 * observers of products, errors and purchase status while the view exists.
 */
package com.quamenex.ldshymns.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.coroutines.observeDonationErrors
import app.billing.coroutines.observeDonationStatus
import app.billing.coroutines.observeSkuList
import app.ui.binding.FragmentDonateBinding
import com.quamenex.ldshymns.R
import kotlinx.coroutines.launch

/** Donate screen: the donation products of the billing client, with its errors and purchase results. */
class DFragmentDonate : Fragment() {
    private val viewModel: DonateViewModel by viewModels()
    private lateinit var binding: FragmentDonateBinding
    /**
     * The adapter is made with the fragment, before any view exists; requireActivity in the tap
     * throws if the fragment is no longer attached.
     */
    val adapter = SkuAdapter { sku -> viewModel.donate(requireActivity(), sku) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donate, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.skuRecycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer runs in the view's lifecycle scope, so all three stop when the view is
        // destroyed and start again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { observeSkuList() }
        viewLifecycleOwner.lifecycleScope.launch { observeDonationErrors() }
        viewLifecycleOwner.lifecycleScope.launch { observeDonationStatus() }
    }

    companion object {
        /**
         * These give code outside the class the private view model and binding; bindingOf throws
         * before onCreateView has set binding.
         */
        fun viewModelOf(fragment: DFragmentDonate) = fragment.viewModel
        fun bindingOf(fragment: DFragmentDonate) = fragment.binding
    }
}
