/*
 * Maps the information list Resource to the error text shown on screen, using the view model's
 * context.
 */
package account.ui

import androidx.arch.core.util.Function
import app.util2.getErrorMessage
import account.information.InformationDpo
import app.state2.Resource

/**エラー表示のMapping。未取得の場合のみエラーを表示します。一度取得に成功したらエラーは表示しません。*/
class InfoErrorMapper(private val viewModel: InfoViewModel) :
    Function<Resource<List<InformationDpo>>, String?> {
    override fun apply(values: Resource<List<InformationDpo>>): String? {
        // Any stored list, even an empty one, suppresses the error. For example, a failed refresh
        // after a successful load keeps the data and yields null.
        return if (values.data == null) {
            values.message?.let { getErrorMessage(viewModel.context, it) }
        } else {
            null
        }
    }
}
