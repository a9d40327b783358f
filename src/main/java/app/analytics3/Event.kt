/*
 * An Event has a name and an integer type, plus parameter values keyed by EventField.
 */
package app.analytics3

interface Event : Named {
    val parameters: Map<EventField, Any?>
}
