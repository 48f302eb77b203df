/*
 * Lists donation products from differ, one title and price per row, and calls onSkuClick with the
 * tapped product.
 */
package com.quamenex.ldshymns.billing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quamenex.ldshymns.R

/** Donation products of sku_table; a tap on a row starts its purchase. */
class SkuAdapter(private val onSkuClick: (SkuModel) -> Unit) : RecyclerView.Adapter<SkuAdapter.SkuViewHolder>() {
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<SkuModel>() {
        // Rows match by product id and are redrawn only when title or price changes; other fields
        // are not compared.
        override fun areItemsTheSame(oldItem: SkuModel, newItem: SkuModel) = oldItem.productId == newItem.productId
        override fun areContentsTheSame(oldItem: SkuModel, newItem: SkuModel) =
            oldItem.title == newItem.title && oldItem.price == newItem.price
    })

    class SkuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The two views are found once per holder, not on every bind.
        val title: TextView = view.findViewById(R.id.skuTitle)
        val price: TextView = view.findViewById(R.id.skuPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SkuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_sku, parent, false))

    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        val sku = differ.currentList[position]
        holder.title.text = sku.title
        holder.price.text = sku.price
        // The listener is set again on every bind, so a recycled row always reports the product it
        // now shows.
        holder.itemView.setOnClickListener { onSkuClick(sku) }
    }

    override fun getItemCount() = differ.currentList.size
}
