/*
 * A function object that returns a regex match group's matched text.
 */
package app.util2

object ValueGetter : (MatchGroup) -> Any? {
    override fun invoke(item: MatchGroup): Any? = item.value
}
