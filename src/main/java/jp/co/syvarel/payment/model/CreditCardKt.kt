/*
 * Extension properties that give every CreditCard variant a shared brand, masked number and
 * holder-name check by matching on its concrete type; only Inputted computes a mask here, while
 * TypeOnly gets null, an empty string and false.
 */
package jp.co.syvarel.payment.model

/**
 * クレジットカードのブランドを取得します。
 *
 * ブランドそのものが不明な場合は null を返します。
 */
public val CreditCard.brand: CreditCardBrand?
    get() = when (this) {
        is CreditCard.AdHoc -> brand
        is CreditCard.Inputted -> brand
        is CreditCard.TypeOnly -> null
        is CreditCard.Partial -> brand
        is CreditCard.Registered -> brand
    }

/**
 * カード番号の下2桁以外をマスクしたカード番号を取得します。
 */
public val CreditCard.maskedNumber: String
    get() = when (this) {
        is CreditCard.AdHoc -> maskedNumber
        is CreditCard.Inputted -> {
            // Throws IllegalArgumentException below 13 characters. For 4111111111111111, all 16
            // digits become '*', dropping "**" leaves 14, and appending the last two characters
            // gives **************11; spaces or hyphens stay in place.
            require(number.length >= 13) { "Too short card number." }
            // 数字をすべて '*' に置き換え、末尾2桁だけ元の数字に戻す
            Regex("[0-9]").replace(number, "*").removeSuffix("**") + number.takeLast(2)
        }
        is CreditCard.TypeOnly -> ""
        is CreditCard.Partial -> maskedNumber
        is CreditCard.Registered -> maskedNumber
    }

/**
 * カード名義人が指定されていない、または空文字列のとき true を返します。
 */
public val CreditCard.isHolderNameBlank: Boolean
    get() = when (this) {
        is CreditCard.AdHoc -> holderName.isNullOrBlank()
        is CreditCard.TypeOnly -> false
        is CreditCard.Partial -> false
        is CreditCard.Inputted -> holderName.isNullOrBlank()
        is CreditCard.Registered -> holderName.isNullOrBlank()
    }
