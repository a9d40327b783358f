package destination

/**
 * 起動時の遷移先。PrepareLambda が保存済みの状態から決める。
 *
 * The order follows the first step still missing: the initial setup (tutorial), then login, then
 * brand selection. needTermsAgreement is true when the accepted privacy-policy version is empty or
 * differs from the current one.
 */
sealed class Destination(private val needTermsAgreement: Boolean) {

    /**
     * 規約の同意が必要かどうか
     */
    fun isNeedTermsAgreement(): Boolean = needTermsAgreement

    /**
     * 初期設定（チュートリアル）が未完了。The agreement is part of the initial setup, so it is
     * always asked for here.
     */
    object InitAll : Destination(true)

    /**
     * ログインが未完了
     */
    data class NeedsLogin(val requireTermsAgreement: Boolean) : Destination(requireTermsAgreement)

    /**
     * ブランド選択が未完了
     */
    data class NeedsBrand(val requireTermsAgreement: Boolean) : Destination(requireTermsAgreement)

    /**
     * すべて完了
     */
    data class AllCompleted(val requireTermsAgreement: Boolean) : Destination(requireTermsAgreement)
}
