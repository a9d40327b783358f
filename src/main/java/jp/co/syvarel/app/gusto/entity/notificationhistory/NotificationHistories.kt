/*
 * Serializable wrapper holding a replaceable list of notification history entries.
 */
package jp.co.syvarel.app.gusto.entity.notificationhistory

import java.io.Serializable

data class  NotificationHistories(
    var list: List<NotificationHistory>
) : Serializable
