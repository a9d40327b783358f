package app.push2

import app.push.PushTopic
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import x5.calculateAge
import x5.checkAdult
import xp.DateTime

suspend fun PushTopic.sync(userbase: Userbase?, amedasArea: String){
    val preference = pushTopicPreference
    val now = DateTime.now()
    val age = userbase?.calculateAge(date=now)
    // A null userbase or a null age counts as not adult.
    val adult = age?.checkAdult() ?: false
    val brand = userbase?.brand

    // No brand gives an empty list; otherwise the string splits on commas, so "a,b" gives two
    // entries.
    val brands = brand?.split(",") ?: listOf()

    // True only for MemberType.MEMBER; a null memberType gives false.
    val member = userbase?.memberType.run {
        if(this == MemberType.MEMBER) true else false
    }

    preference.lastSyncKey = updateTopic(preference.legacyUserId,
            if(adult) context.getString(R.string.notification_topic_adult) else null)
    preference.addFavoriteBrandId(updateTopic(preference.sessionSecret,
            localizedTopicName(R.string.notification_topic_area,userbase?.area)))
    preference.legacyUserId = updateTopic(preference.legacyDeviceId,
            localizedTopicName(R.string.notification_topic_birth_month,
                    userbase?.birthmonth)
    )
    preference.sessionSecret = updateTopic(preference.lastSyncValue,
            localizedTopicName(R.string.notification_topic_amedas, amedasArea))
    updateBrandTopic(brands)
    updateChildTopic(userbase?.children)


    // An EMPTY gender is passed on as null, the same as a missing one.
    preference.legacyDeviceId=updateTopic(preference.legacyBrandIdCsv,
            localizedTopicName(R.string.notification_topic_gender,
                userbase?.gender.run{ if(this == null || this == AccountGender.EMPTY)  null else this.value}))

    preference.sessionToken = updateTopic(preference.sessionToken,
            localizedTopicName(R.string.notification_topic_group, userbase?.groupId))

    preference.lastSyncValue = updateTopic(preference.migrationFavoriteBrandIdsCsv, if(member) context.getString(R.string.notification_topic_member) else null)

}
