/*
 * Orders brands by where their brandId first appears in the adapter's current list; a brand not
 * found gets -1 and sorts first.
 */
package app.brand

import brand.BrandDpo

// アダプターの現在のリスト内の位置で並べる
class BrandPositionComparator(val adapter: BrandListAdapter) : Comparator<BrandDpo> {
    override fun compare(o1: BrandDpo, o2: BrandDpo): Int {
        val position1 = adapter.currentList.indexOfFirst { it.brandId == o1.brandId }
        val position2 = adapter.currentList.indexOfFirst { it.brandId == o2.brandId }
        return compareValues(position1, position2)
    }
}
