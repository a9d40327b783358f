/*
 * Defines menu entries as a closed hierarchy. Each entry has an id, optional start and end icons,
 * new and sub-entry flags, and a title built as a SpannableString from a Context. TitledMenuItem
 * builds that title from string resources and appends an optional subtitle drawn at a smaller
 * fixed size. Fixed entries are singleton objects, while MemberInfoItem and UrlItem are data
 * classes for entries that vary by icon or link. The bridging members itemId, isSubItem, getTitle
 * and iconResId expose the same values under the names their readers use.
 */
package account.information

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import jp.co.syvarel.app.gusto.R

sealed class MenuItem2(
    open val id: String,
    open val startIcon: Int?,
    open val endIcon: Int?,
    open val isNew: Boolean = false,
    open val isSubMenu: Boolean = false
) {
    /**
     * Each subclass must build the displayed text, and getTitle only forwards to this method.
     */
    abstract fun buildTitle(context: Context): SpannableString

    /** The entry's id under the name the my-page reads. */
    val itemId: String get() = id

    /** What the menu row binding reads: the sub-entry flag, the built title and the start icon. */
    val isSubItem: Boolean get() = isSubMenu
    fun getTitle(context: Context): SpannableString = buildTitle(context)
    /**
     * Like itemId and isSubItem, this getter reads the open property, so callers see a subclass's
     * overriding value, such as UrlItem's startIcon.
     */
    val iconResId: Int? get() = startIcon

    /**
     * Only isSubMenu is passed on to MenuItem2. isNew is overridden here as final, so every titled
     * entry keeps the value given to this constructor, which is false unless set.
     */
    sealed class TitledMenuItem(
            override val id: String,
            override val startIcon: Int?,
            override val endIcon: Int?,
            open val titleResId: Int,
            val subtitleResId: Int? = null,
            final override val isNew: Boolean = false,
            isSubMenu: Boolean = false
    ): MenuItem2(id, startIcon, endIcon, isSubMenu = isSubMenu) {
        final override fun buildTitle(context: Context): SpannableString {
            val title = context.getString(titleResId)
            // A null subtitleResId skips the span, and the plain title is returned.
            val subtitle = subtitleResId?.let { context.getString(it) }
            if (subtitle != null) {
                // The start is the end of the title in the joined text. For example, a
                // 6-char title and a 4-char subtitle give a span of 6..10.
                val subtitleStart = title.length
                val subtitleEnd = subtitleStart + subtitle.length
                val spanText = SpannableString(title + subtitle)

                val paddingSize = 13
                // The second argument true makes the size 13 density-independent pixels, while the
                // title keeps the view's own size. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge of the subtitle out of the span.
                spanText.setSpan(
                    AbsoluteSizeSpan(paddingSize, true),
                    subtitleStart,
                    subtitleEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spanText
            }
            return SpannableString(title)
        }
        /**
         * Fixed entries are singletons built from literal ids and resources. Every entry here
         * marked isSubMenu has no start icon.
         */
        object HowToAppItem: TitledMenuItem("1", null, null, R.string.user_howto_app, isSubMenu = true)
        object HowToTablePaymentWrapItem: TitledMenuItem("HowWrap", R.drawable.ic_how_to, R.drawable.ic_down, R.string.wrap_user_howto_app)
        object HowToSyvarelPointItem: TitledMenuItem("HowToSyvarelPoint", null, null, R.string.user_how_syvarel_point_to_app, isSubMenu = true)
        object HowToTablePaymentItem: TitledMenuItem("HowToUseTablePayment", null, null, R.string.user_how_to_use_table_payment, isSubMenu = true)
        object HowToNewEcItem: TitledMenuItem("12", null, null, R.string.user_how_new_ec_to_app, isSubMenu = true)
        object HowToTakeoutItem: TitledMenuItem("11", null, null, R.string.user_how_takeout_to_app, isSubMenu = true)
        object FavoriteItem: TitledMenuItem("2", R.drawable.ic_fav, null, R.string.user_brand)
        object CreditCardsItem: TitledMenuItem("CreditCards", R.drawable.ic_credit_card, null, R.string.user_credit_cards)
        object OrderHistoryWrapItem: TitledMenuItem("OrderHistoryWrap", R.drawable.ic_order_history, R.drawable.ic_down, R.string.wrap_user_order_history)
        /**
         * This is the only fixed entry with a subtitle: its title is the former string followed by
         * the latter at the smaller size. The last two arguments are isNew false and isSubMenu
         * true.
         */
        object InStorePaymentHistoryItem: TitledMenuItem("InStorePaymentHistory", null, null, R.string.user_in_store_payment_history_former,
                R.string.user_in_store_payment_history_latter, false, true)
        object InquiryItem: TitledMenuItem("3", R.drawable.ic_contact, null, R.string.user_inquiry)
        object LicenceItem: TitledMenuItem("5", R.drawable.ic_license, null, R.string.user_licence)
        object LocationSettingItem: TitledMenuItem("7", R.drawable.ic_location, null, R.string.user_location_setting)
        object NotificationSettingItem: TitledMenuItem("6", R.drawable.ic_notification_setting, null, R.string.user_notification_setting)
        object LogoutItem: TitledMenuItem("8", R.drawable.ic_logout, null, R.string.user_logout)
        object LoginItem: TitledMenuItem("1", R.drawable.ic_user_info, null, R.string.user_login)
        object UnsubscribeItem: TitledMenuItem("9", R.drawable.ic_cancel_membership, null, R.string.title_unsubscribe)
        object PointCardItem: TitledMenuItem("10", R.drawable.ic_point_card_menu, null, R.string.user_point_card)
        /**
         * The private primary constructor backs the data class's equals and copy. The public one
         * fixes the id to "1", the member info title and no end icon, so only the start icon
         * varies. The superclass always receives those same fixed values.
         */
        data class MemberInfoItem private constructor(
            override val id: String,
            override val startIcon: Int?,
            override val titleResId: Int,
            override val endIcon: Int?
        ): TitledMenuItem("1", startIcon, null, R.string.user_member_info) {
            constructor(startIcon: Int?): this("1", startIcon, R.string.user_member_info, null)
        }
        /**
         * Equality and copy cover the id, icons, title, sub-entry flag and url. isForeignLink is
         * declared in the body, so it takes no part in them.
         */
        data class UrlItem private constructor(
            override val id: String,
            override val startIcon: Int?,
            override val titleResId: Int,
            override val endIcon: Int?,
            override val isSubMenu: Boolean,
            val url: String
        ): TitledMenuItem(id, startIcon, null, titleResId, isSubMenu = isSubMenu) {
            /**
             * Both shorter constructors leave endIcon null, and the four-argument one also sets
             * isSubMenu to false.
             */
            constructor(id: String, startIcon: Int?, titleResId: Int, isSubMenu: Boolean, url: String): this(id, startIcon, titleResId, null, isSubMenu, url)
            constructor(id: String, startIcon: Int?, titleResId: Int, url: String): this(id, startIcon, titleResId, false, url)
            /** The my-page's form: an entry by id, title and URL, a sub-entry without a start icon; isForeignLink marks a page outside the app. */
            constructor(itemId: String, title: Int, url: String, startIcon: Int? = null, isForeignLink: Boolean = false): this(itemId, startIcon, title, startIcon == null, url) {
                // Property initializers run with the primary constructor, before this body, so the
                // value assigned here replaces the false default. For example, UrlItem("faq",
                // titleRes, url) has no start icon, so its isSubMenu is true.
                this.isForeignLink = isForeignLink
            }
            /**
             * Only the my-page constructor sets this; the other constructors leave it false.
             */
            var isForeignLink: Boolean = false
                private set
        }
    }
}
