package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

@Parcelize
@JsonClass(
    generateAdapter = true
)
/**
 * birthday is required, and its JSON form is whatever Moshi's adapter for LocalDate reads and writes.
 */
data class BirthdayForm(
    @Json(
        name = "birthday"
    )
    val birthday: LocalDate
) : Parcelable
