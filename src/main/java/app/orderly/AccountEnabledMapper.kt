/*
 * Yields true only when the owner's enabled flag and the Boolean input are both true.
 */
package app.orderly

class AccountEnabledMapper<I, O>(private val owner: TakeoutViewModel) : androidx.arch.core.util.Function<I, O> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O {
        return (owner.enabled && input as Boolean) as O
    }
}
