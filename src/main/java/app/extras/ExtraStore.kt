package app.extras

/**
 * Holds tagged values and a map of extras.
 */
interface ExtraStore {
	/**
	 * Stores tag under key; tag may be null.
	 */
	fun setTag(tag: Any?, key: String)

	fun <E : Any> getTag(key: String): E?

	fun getExtras(): Map<String, Any?>

	fun setExtras(extras: Map<String, Any?>)
}
