package app.util2

import lo.c_2

object ValueGetter : (c_2) -> Any? {
    override fun invoke(item: c_2): Any? = item.value
}
