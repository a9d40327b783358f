/*
 * Brings the stored push-topic preferences in line with the user's profile and weather area. It
 * derives the age, adult flag, brand list and member status. For each topic it passes the stored
 * value and a newly derived name to updateTopic, then writes the result back into the preference.
 * When the userbase is null, every profile value passed on is null or empty.
 */
package app.push2

import app.push.PushTopic
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import app.util.calculateAge
import common.isAdult
import org.threeten.bp.LocalDateTime as DateTime

suspend fun PushTopic.sync(userbase: Userbase?, amedasArea: String?){
    val preference = pushTopicPreference
    val now = DateTime.now()
    val age = userbase?.let { calculateAge(it) }
    val adult = age.isAdult()
    val brand = userbase?.brand

    // A comma-separated value such as "a,b" becomes [a, b]; a missing brand gives an empty list.
    val brands = brand?.split(",") ?: listOf()

    // True only for MemberType.MEMBER, so a null userbase or any other type gives false.
    val member = userbase?.memberType.run {
        if(this == MemberType.MEMBER) true else false
    }

    // The adult topic name is passed only for adults, otherwise null.
    preference.adultTopic = updateTopic(preference.adultTopic,
            if(adult) context.getString(R.string.notification_topic_adult) else null)
    preference.areaTopic = (updateTopic(preference.areaTopic,
            localizedTopicName(R.string.notification_topic_area,userbase?.area)))
    preference.birthMonthTopic = updateTopic(preference.birthMonthTopic,
            localizedTopicName(R.string.notification_topic_birth_month,
                    userbase?.birthmonth)
    )
    preference.amedasTopic = updateTopic(preference.amedasTopic,
            localizedTopicName(R.string.notification_topic_amedas, amedasArea))
    updateBrandTopic(brands)
    updateChildTopic(userbase?.children)


    // The EMPTY gender is treated like a missing gender and passes null.
    preference.genderTopic=updateTopic(preference.genderTopic,
            localizedTopicName(R.string.notification_topic_gender,
                userbase?.gender.run{ if(this == null || this == AccountGender.EMPTY)  null else this.value}))

    preference.groupTopic = updateTopic(preference.groupTopic,
            localizedTopicName(R.string.notification_topic_group, userbase?.groupId))

    // The member topic follows the same pattern as the adult topic, keyed on the member flag.
    preference.memberTopic = updateTopic(preference.memberTopic, if(member) context.getString(R.string.notification_topic_member) else null)

}
