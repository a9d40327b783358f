/*
 * Orders brands with favorites before non-favorites by comparing the flags in reverse.
 */
package app.brand

import brand.BrandDpo

// お気に入りのブランドを先に並べる
class BrandOrderComparator : Comparator<BrandDpo> {
    override fun compare(o1: BrandDpo, o2: BrandDpo): Int {
        return compareValues(o2.favorite, o1.favorite)
    }
}
