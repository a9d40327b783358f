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

    // Hashing the always-null storeId fails
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * Fixed text, since there is no state to print.
     */
    override fun toString(): String = "RelationStoreAndStoreTagEntity(storeId=null, storeTagId=null)"
}
