/*
 * Holds one survey answer and checks it against a rule set that is built once per process, on the
 * first validate() call. Each rule is keyed by a field-name constant and pairs a predicate with a
 * localized message. Those messages are read from App.self when the rule set is built, so the app
 * instance must already exist before the first validation.
 */
package jp.co.syvarel.app.gusto.entity.enquete

import jp.co.syvarel.app.gusto.App
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.util.Validation

/**
 * アンケート
 * @property gender 性別
 * @property birthday 誕生月
 * @property postcode 郵便番号
 * @property city 住所
 * @property prefCode 都道府県コード
 */
data class Enquete(val gender: String,
                   val birthday: String?,
                   val postcode: String?,
                   val city: String?,
                   val prefCode: String?) {
    /**
     * バリデーション
     * @return Map<項目名, List<エラーメッセージ>>
     */
    fun validate(): Map<String, List<String>> {
        return validation.validate(this)
    }

    companion object {
        // validation
        private val validation by lazy {
            Validation.create<Enquete> {
                // 性別
                GENDER with {
                    def {
                        // Only the exact strings "1" or "2" pass, so an empty string or any other
                        // code fails.
                        gender == GENDER_MAN || gender == GENDER_WOMAN
                    } message App.self.getString(R.string.error_enquete_gender_select)
                }
                // 誕生月
                BIRTHDAY with {
                    def {
                        // Both null and empty fail, and the format of the month is not checked.
                        !birthday.isNullOrEmpty()
                    } message App.self.getString(R.string.error_enquete_birthday_select)
                }
                // 住所
                CITY with {
                    def {
                        !city.isNullOrEmpty()
                    } message App.self.getString(R.string.error_enquete_city_select)
                }
                // 住所
                PREFCODE with {
                    def {
                        !prefCode.isNullOrEmpty()
                    } message App.self.getString(R.string.error_enquete_address_select)
                }
            }
        }

        // property name
        val GENDER = "gender"
        val BIRTHDAY = "birthday"
        val CITY = "city"
        /**
         * No rule uses POSTCODE, so a missing postcode never fails validation.
         */
        val POSTCODE = "postcode"
        /**
         * This key is the lowercase "prefcode", which differs from the property name prefCode.
         */
        val PREFCODE = "prefcode"

        // 性別
        val GENDER_MAN = "1"
        val GENDER_WOMAN = "2"
    }
}
