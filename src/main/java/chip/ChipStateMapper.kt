package chip

/**
 * Maps a count-down chip state (1 before the coupon hours, 2 during them, 3 after them) to the
 * index the chip's text and colour tables use (0, 1, 2).
 */
object ChipStateMapper {
    fun toIndex(state: Int): Int = state - 1
}
