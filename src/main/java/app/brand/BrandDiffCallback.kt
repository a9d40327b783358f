/*
 * Tells RecyclerView's list diffing that two brands are the same row when their brandId matches,
 * and unchanged only when the items are equal.
 */
package app.brand

import androidx.recyclerview.widget.DiffUtil
import brand.BrandDpo

class BrandDiffCallback : DiffUtil.ItemCallback<BrandDpo>() {
    override fun areContentsTheSame(oldItem: BrandDpo, newItem: BrandDpo): Boolean {
        return (oldItem == newItem)
    }

    // brandId が同じなら同じ項目
    override fun areItemsTheSame(oldItem: BrandDpo, newItem: BrandDpo): Boolean {
        val inBrandId = newItem.brandId
        val isTheSame = oldItem.brandId == inBrandId
        return isTheSame
    }
}
