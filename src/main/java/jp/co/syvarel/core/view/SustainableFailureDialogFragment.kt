/*
 * Declares a CustomDialogFragment subclass that adds no members of its own.
 */
package jp.co.syvarel.core.view

class SustainableFailureDialogFragment: CustomDialogFragment()
