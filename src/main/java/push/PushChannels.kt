package push

import jp.co.syvarel.app.gusto.R

/**
 * The notification channels the application registers at start: string resource ids of each
 * channel's id, name and description. Push messages name one of these ids as their channel; the
 * coupon and campaign ids are also their click actions.
 */
object PushChannels {
    val channels: List<Triple<Int, Int, Int>> = listOf(
        Triple(
            R.string.notification_channel_id_coupon_detail,
            R.string.notification_channel_name_coupon_detail,
            R.string.notification_channel_description_coupon_detail
        ),
        Triple(
            R.string.notification_channel_id_campaign_detail,
            R.string.notification_channel_name_campaign_detail,
            R.string.notification_channel_description_campaign_detail
        ),
        Triple(
            R.string.notification_channel_id_smile_point,
            R.string.notification_channel_name_smile_point,
            R.string.notification_channel_description_smile_point
        ),
        Triple(
            R.string.notification_channel_id_information,
            R.string.notification_channel_name_information,
            R.string.notification_channel_description_information
        ),
    )
}
