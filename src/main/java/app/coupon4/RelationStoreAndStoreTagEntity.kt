package app.coupon4

/**
 * Holds no fields, so equality depends only on the runtime type.
 */
class RelationStoreAndStoreTagEntity {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RelationStoreAndStoreTagEntity) return false

        // Both ids are always null, so any two instances are equal
        return true
    }

    // All instances are equal, so they share one hash
    override fun hashCode(): Int {
        return 0
    }

    /**
     * Fixed text, since there is no state to print.
     */
    override fun toString(): String = "RelationStoreAndStoreTagEntity(storeId=null, storeTagId=null)"
}
