/*
 * Wraps a single Userbase under the JSON key "userbase". Its parcel form is the Userbase's own
 * parcel form with nothing added, so UserbaseResponseCreator must read it back through
 * Userbase.CREATOR.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserbaseResponse(
    @param:Json(name = "userbase") val userbase: Userbase
) : Parcelable {
  override fun describeContents(): Int = 0
  /**
   * No wrapper header is written, so a parcel written here can only be read back by a reader that
   * begins directly with Userbase data.
   */
  override fun writeToParcel(out: Parcel, flag: Int) = userbase.writeToParcel(out, flag)
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserbaseResponse> = UserbaseResponseCreator()
  }

  class UserbaseResponseCreator : Parcelable.Creator<UserbaseResponse> {
    override fun createFromParcel(source: Parcel): UserbaseResponse {
      val userbase = Userbase.CREATOR.createFromParcel(source)
      return UserbaseResponse(
          userbase = userbase
      )
    }

    /**
     * The array starts filled with nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<UserbaseResponse?> = arrayOfNulls(size)
  }
}
