/*
 * Callback for an action identified by an int id, with optional tag and content.
 */
package jp.co.syvarel.core.view

interface ActionListener {
    fun onAction(id: Int, tag: String?, content: String?)
}
