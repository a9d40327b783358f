/*
 * Converts a Userbase to and from a JSON object with 30 optional keys through Moshi. The init
 * block resolves one sub-adapter per value type, and fromJson and toJson both use them. fromJson
 * reads each known key into a local, skips unknown keys, and records which keys it saw in a 30-bit
 * mask. If every key was seen it calls the Userbase constructor directly; otherwise it uses
 * reflection to call the defaults constructor with that mask. The key order in options, the branch
 * indexes, the mask bits and the reflected parameter order must all stay in the same order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class UserbaseJsonAdapter(moshi: Moshi) : JsonAdapter<Userbase>() {
  // Cached defaults constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<Userbase>? = null

  /**
   * The position of a name here is the index selectName returns, so name i goes with branch i and
   * mask bit 1 shl i. For example, "skid" is at index 29, which is bit 0x20000000. Inserting a
   * name anywhere except the end shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anpanId", "area", "birthmonth",
      "birthday", "brand", "children", "createdate", "gender", "groupId", "loginId", "loginTime",
      "memberType", "nickName", "password", "postcode", "unusedCoupon", "updatedate", "usedCoupon",
      "userId", "vote", "device", "phone", "phone_sms", "first_name", "first_name_kana",
      "last_name", "last_name_kana", "name", "name_kana", "skid")

  /**
   * One adapter serves all 21 String-valued keys. It is stateless, so sharing it across keys
   * carries no per-field state.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?>

  private val nullableChildrenAdapter: JsonAdapter<Children?>

  /**
   * This adapter is shared by createdate, loginTime and updatedate.
   */
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?>

  private val nullableAccountGenderAdapter: JsonAdapter<AccountGender?>

  private val nullableMemberTypeAdapter: JsonAdapter<MemberType?>

  private val nullableListOfUsedCouponDataAdapter: JsonAdapter<List<UsedCouponData>?>

  private val nullableDoubleAdapter: JsonAdapter<Double?>

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "anpanId")
    nullableLocalDateAdapter = moshi.adapter(LocalDate::class.java, emptySet(), "birthday")
    nullableChildrenAdapter = moshi.adapter(Children::class.java, emptySet(), "children")
    nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime::class.java, emptySet(), "createdate")
    nullableAccountGenderAdapter = moshi.adapter(AccountGender::class.java, emptySet(), "gender")
    nullableMemberTypeAdapter = moshi.adapter(MemberType::class.java, emptySet(), "memberType")
    // Types.newParameterizedType builds List<UsedCouponData>, so Moshi resolves an adapter that
    // also knows the element type. Passing List::class.java alone would lose it.
    nullableListOfUsedCouponDataAdapter = moshi.adapter(
        Types.newParameterizedType(List::class.java, UsedCouponData::class.java), emptySet(),
        "usedCoupons")
    // javaObjectType selects the boxed java.lang.Double, so a JSON null can be read into and
    // written from a Double?.
    nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "skid")
  }

  public override fun fromJson(reader: JsonReader): Userbase {
    // The mask starts with every bit set. A set bit means "not seen in the JSON, use the default",
    // and each matched key clears its own bit.
    var mask0 = -1
    var anpanId: String? = null
    var area: String? = null
    var birthmonth: String? = null
    var birthday: LocalDate? = null
    var brand: String? = null
    var children: Children? = null
    var createdate: LocalDateTime? = null
    var gender: AccountGender? = null
    var groupId: String? = null
    var loginId: String? = null
    var loginTime: LocalDateTime? = null
    var memberType: MemberType? = null
    var nickName: String? = null
    var password: String? = null
    var postcode: String? = null
    var unusedCoupon: String? = null
    var updatedate: LocalDateTime? = null
    var usedCoupon: List<UsedCouponData>? = null
    var userId: String? = null
    var vote: String? = null
    var device: String? = null
    var phone: String? = null
    var phoneSms: String? = null
    var firstName: String? = null
    var firstNameKana: String? = null
    var lastName: String? = null
    var lastNameKana: String? = null
    var name: String? = null
    var nameKana: String? = null
    var skid: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For a name missing from options, both the name and its whole value, including any
          // nested object or array, are consumed, so the reader stays aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null still clears its bit. The property then
          // receives an explicit null instead of its default value.
          anpanId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          area = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          birthmonth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          birthday = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          brand = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          children = nullableChildrenAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          createdate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          gender = nullableAccountGenderAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          groupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          loginId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          loginTime = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          memberType = nullableMemberTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          postcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          unusedCoupon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          usedCoupon = nullableListOfUsedCouponDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          vote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          device = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          phoneSms = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          firstNameKana = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          lastNameKana = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          nameKana = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          skid = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly; otherwise let the
    // defaults constructor fill the properties whose mask bits are still set
    return if (mask0 == -1073741824) {
      // -1073741824 is 0xC0000000: bits 0–29 are all cleared and only the two unused top bits
      // remain, so every key was seen. Note that the JSON key "usedCoupon" feeds the parameter
      // usedCoupons, and "phone_sms" feeds phoneSMS.
      Userbase(
          anpanId = anpanId,
          area = area,
          birthmonth = birthmonth,
          birthday = birthday,
          brand = brand,
          children = children,
          createdate = createdate,
          gender = gender,
          groupId = groupId,
          loginId = loginId,
          loginTime = loginTime,
          memberType = memberType,
          nickName = nickName,
          password = password,
          postcode = postcode,
          unusedCoupon = unusedCoupon,
          updatedate = updatedate,
          usedCoupons = usedCoupon,
          userId = userId,
          vote = vote,
          device = device,
          phone = phone,
          phoneSMS = phoneSms,
          first_name = firstName,
          first_name_kana = firstNameKana,
          last_name = lastName,
          last_name_kana = lastNameKana,
          name = name,
          name_kana = nameKana,
          skid = skid
      )
    } else {
      // The parameter types must follow the constructor's declared order. The 30 property types
      // come first (List is erased to its raw class), then the Int mask, then the marker class
      // that sets this constructor apart from the plain one.
      val localConstructor: Constructor<Userbase> = this.constructorRef
              ?: Userbase::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                      String::class.java, LocalDate::class.java, String::class.java,
                      Children::class.java, LocalDateTime::class.java, AccountGender::class.java,
                      String::class.java, String::class.java, LocalDateTime::class.java,
                      MemberType::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, LocalDateTime::class.java,
                      List::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      Double::class.javaObjectType,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The first lookup is cached. Concurrent first calls may each look it up, and they
                // store the same constructor.
                this.constructorRef = it
              }
      // Every set bit in mask0 makes the constructor ignore the passed argument and use that
      // parameter's default. For example, JSON lacking only "password" and "skid" leaves bits 13
      // and 29 set, so those two take defaults while everything else comes from the JSON. The
      // trailing null fills the marker slot.
      localConstructor.newInstance(anpanId, area, birthmonth, birthday, brand, children, createdate,
          gender, groupId, loginId, loginTime, memberType, nickName, password, postcode,
          unusedCoupon, updatedate, usedCoupon, userId, vote, device, phone, phoneSms, firstName,
          firstNameKana, lastName, lastNameKana, name, nameKana, skid, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Userbase?) {
    if (value == null) {
      // A null Userbase cannot be written as an object here. Callers that need JSON null must use
      // a nullSafe wrapper around this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, in the same order as options. Null values go through the nullable
    // adapters, so the writer's null settings decide whether they appear.
    writer.name("anpanId")
    nullableStringAdapter.toJson(writer, value.anpanId)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value.area)
    writer.name("birthmonth")
    nullableStringAdapter.toJson(writer, value.birthmonth)
    writer.name("birthday")
    nullableLocalDateAdapter.toJson(writer, value.birthday)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("children")
    nullableChildrenAdapter.toJson(writer, value.children)
    writer.name("createdate")
    nullableLocalDateTimeAdapter.toJson(writer, value.createdate)
    writer.name("gender")
    nullableAccountGenderAdapter.toJson(writer, value.gender)
    writer.name("groupId")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value.loginId)
    writer.name("loginTime")
    nullableLocalDateTimeAdapter.toJson(writer, value.loginTime)
    writer.name("memberType")
    nullableMemberTypeAdapter.toJson(writer, value.memberType)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value.nickName)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value.postcode)
    writer.name("unusedCoupon")
    nullableStringAdapter.toJson(writer, value.unusedCoupon)
    writer.name("updatedate")
    nullableLocalDateTimeAdapter.toJson(writer, value.updatedate)
    // This writes the key "usedCoupon" for the property usedCoupons, which is the same key
    // fromJson reads, so the value round-trips.
    writer.name("usedCoupon")
    nullableListOfUsedCouponDataAdapter.toJson(writer, value.usedCoupons)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("vote")
    nullableStringAdapter.toJson(writer, value.vote)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value.device)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("phone_sms")
    nullableStringAdapter.toJson(writer, value.phoneSMS)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value.first_name)
    writer.name("first_name_kana")
    nullableStringAdapter.toJson(writer, value.first_name_kana)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value.last_name)
    writer.name("last_name_kana")
    nullableStringAdapter.toJson(writer, value.last_name_kana)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("name_kana")
    nullableStringAdapter.toJson(writer, value.name_kana)
    writer.name("skid")
    nullableDoubleAdapter.toJson(writer, value.skid)
    writer.endObject()
  }

  /**
   * The capacity 30 is exactly the length of "GeneratedJsonAdapter(Userbase)".
   */
  override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Userbase").append(')')
      }
}
