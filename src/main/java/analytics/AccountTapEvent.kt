/*
 * Defines one singleton object for each tappable item on the account screen. Each object combines
 * the type code inherited from the sealed parent with its own name. The objects hold no state, so
 * the same instance serves every tap of that item. The names follow an account_tap_ prefix, which
 * sets them apart from the unsubscribe event in AccountEvent.
 */
package analytics

import app.analytics3.Named
import app.analytics3.Typed

/**
 * Every tap reports the account screen's type code, 18. Each object reports only its fixed name
 * string and no parameters.
 */
sealed class AccountTapEvent : Typed {
    /**
     * This is the same code AccountEvent returns, so both families report under one type; changing
     * either one splits them.
     */
    override val type: Int get() = 18

    // region Tap

    object AccountTapLogin : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_login"
        }
    }

    object AccountTapAccount : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_account"
        }
    }

    object AccountTapInquiry : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_inquiry"
        }
    }

    object AccountTapFaq : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_faq"
        }
    }

    object AccountTapBrand : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_brand"
        }
    }

    /**
     * The reported string carries an extra word that the object name lacks, so search reports by
     * the string, not by the object name.
     */
    object AccountTapHowPointsTo : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_how_syvarel_points_to"
        }
    }

    object AccountTapHowTo : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_how_to"
        }
    }

    object AccountTapHowTakeoutTo : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_how_takeout_to"
        }
    }

    /**
     * This is not AccountEvent.AccountUnsubscribe: both report type 18, but this name has the tap_
     * infix.
     */
    object AccountTapUnsubscribe : AccountTapEvent(), Named {
        override val name: String get() {
            return "account_tap_unsubscribe"
        }
    }

    // endregion
}
