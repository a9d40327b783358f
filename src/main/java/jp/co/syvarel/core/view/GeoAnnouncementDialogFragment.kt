/*
 * Subclasses CustomDialogFragment unchanged and inherits all of its dialog building and result
 * routing.
 */
package jp.co.syvarel.core.view

class GeoAnnouncementDialogFragment : CustomDialogFragment()
