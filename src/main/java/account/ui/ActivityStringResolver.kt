/*
 * Resolves string resource IDs through the given activity for code expecting an (Int) -> String.
 */
package account.ui

import jp.co.syvarel.account.ui.MemberInfoActivity

class ActivityStringResolver(private val context: MemberInfoActivity) : (Int) -> String {

    override fun invoke(stringRes: Int): String {
        return context.getString(stringRes)
    }

}
