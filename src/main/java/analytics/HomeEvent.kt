/*
 * Declares the home analytics events as a sealed family that shares type code 11. Events without
 * parameters are singleton objects with a fixed name. Events that need context are data classes,
 * and each turns its constructor values into a parameter map keyed by EventField once, when it is
 * built. The companion object then exposes several of these under other names, either as the same
 * singleton or as a factory function.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed
import app.display.PointDisplayMode
import app.mapping.toPointDisplayMode
import app.model.PointDisplayType

// event11
sealed class HomeEvent : Typed {
  override val type = 11

  /**
   * Marker member: it declares no name, so it carries only the inherited type code 11.
   */
  object SilentHomeEvent : HomeEvent(), MarkerEvent

  object HomeDpointInstallationDialog : HomeEvent(), Named {
    override val name: String = "home_dpoint_installation_dialog"
  }

  object DpointInstDialogStore : HomeEvent(), Named {
    override val name: String = "dpoint_inst_dialog_store"
  }

  object DpointInstDialogClose : HomeEvent(), Named {
    override val name: String = "dpoint_inst_dialog_close"
  }

  object HomeMyPageClick : HomeEvent(), Named {
    override val name: String = "home_tap_mypage"
  }

  object HomePpassFairsClick : HomeEvent(), Named {
    override val name: String = "home_tap_ppass_fairs"
  }

  object HomePpassCloseClick : HomeEvent(), Named {
    override val name: String = "home_tap_ppass_close"
  }

  /**
   * Maps fairId to ID, fairName to NAME and url to CONTENT. Because this is a data class, two
   * clicks with the same three values are equal.
   */
  data class FairClick(val fairId: String, val fairName: String, val url: String) : HomeEvent(), Event {
    override val name: String = "home_tap_fair"
    override val parameters: Map<EventField, String> = mapOf(
        EventField.ID to fairId,
        EventField.NAME to fairName,
        EventField.CONTENT to url)
  }

  data class BannerClick(val bannerId : String) : HomeEvent(), Event {
    override val name: String = "home_tap_banner"
    override val parameters: Map<EventField, String> = mapOf(EventField.ID to bannerId)
  }

  object HomePointCardSettingsClick : HomeEvent(), Named {
    override val name: String = "home_tap_point_card_button_settings"
  }

  /**
   * Both this class and SetPointCardClick convert status with toPointDisplayMode, so the same
   * status gives identical parameters and the two events differ only by name.
   */
  data class PointCardClick(val status: PointDisplayType) : HomeEvent(), Event {
    override val name: String = "home_tap_point_card_button"
    override val parameters: Map<EventField, PointDisplayMode> = mapOf(EventField.ID to status.toPointDisplayMode())
  }

  data class SetPointCardClick(val status: PointDisplayType) : HomeEvent(), Event {
    override val name: String = "home_tap_set_point_card"
    override val parameters: Map<EventField, PointDisplayMode> = mapOf(EventField.ID to status.toPointDisplayMode())
  }

  object HomePointCardSetupDialog : HomeEvent(), Named {
    override val name: String = "home_point_card_setup_dialog"
  }

  object HomePointCardSetupDialogClose : HomeEvent(), Named {
    override val name: String = "home_tap_point_card_setup_dialog_close"
  }

  /**
   * Logged under type 11 like the rest of this family, even though its name marks a brand screen
   * view rather than a home tap.
   */
  data class ShowBrand(val brandId: String) : HomeEvent(), Event {
    override val name: String = "brand_screen_view"
    override val parameters: Map<EventField, String> = mapOf(EventField.ID to brandId)
  }

  data class ShowMenuClick(val brandId: String, val brandName: String) : HomeEvent(), Event {
    override val name: String = "home_tap_food_menu_all"
    override val parameters: Map<EventField, String> = mapOf(EventField.ID to brandId, EventField.NAME to brandName)
  }

  /** The events under the names the home tab logs them by. */
  companion object {
    /**
     * The val aliases point at the singleton itself, so MenuClick and HomeMyPageClick are the same
     * instance, while each fun builds a new data-class instance per call.
     */
    val MenuClick = HomeMyPageClick
    fun TapBrand(brandId: String) = ShowBrand(brandId)
    fun Banner(bannerId: String) = BannerClick(bannerId)
    fun FoodMenu(brandId: String, brandName: String) = ShowMenuClick(brandId, brandName)
    fun Coupon(fairId: String, fairName: String, url: String) = FairClick(fairId, fairName, url)
    val Platinum = HomePpassFairsClick
    val ClosePopup = HomePointCardSetupDialogClose
    val DPointAppNotFound = HomeDpointInstallationDialog
    val DPointInstall = DpointInstDialogStore
    val DPointCancel = DpointInstDialogClose
    val RegisterCard = HomePointCardSetupDialog
    /**
     * Builds SetPointCardClick, not PointCardClick, so this path logs home_tap_set_point_card.
     */
    fun PointDisplay(status: PointDisplayType) = SetPointCardClick(status)
  }
}
