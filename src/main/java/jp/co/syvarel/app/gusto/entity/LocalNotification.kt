/*
 * Mutable, serializable record whose six fields are all nullable, so it can be created incomplete
 * and filled in later.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

import jp.co.syvarel.app.gusto.entity.action.BannerAction

/**
 * Serializing succeeds only if the BannerAction held in action is null or itself serializable.
 */
data class LocalNotification(
    var notificationId: String?,
    var notificationKind: String?,
    var title: String?,
    var message: String?,
    var mediaUrl: String?,
    var action: BannerAction?
) : Serializable
