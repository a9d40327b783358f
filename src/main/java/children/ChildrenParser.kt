package children

import jp.co.syvarel.model.api.Children

/**
 * The children answer a web page or the account metadata sends as text ("under_6", "6_to_9",
 * "under_6_and_6_to_9" or ""); null when the text names none of them.
 */
fun parseChildren(value: String): Children? =
    Children.values().find { it.value == value }
