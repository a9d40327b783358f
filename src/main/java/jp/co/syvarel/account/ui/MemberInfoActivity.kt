/*
 * Shows the signed-in member's account details and lets each field be edited in a web view.
 * onStart asks AccountViewModel to load the account with the stored access token. The userResult
 * observer then fills each value text, and updateEditButton recolors it and labels its button as
 * register or change. The same observer wires each button to a change URL from ConfigSource. A
 * separate areaLiveResult observer fills the address row, and a failed account load shows a dialog
 * whose positive button closes the activity through onDialogResult.
 */
package jp.co.syvarel.account.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import base.BaseActivity

import app.ui.binding2.setDate

import com.auth0.android.authentication.AuthenticationException
import com.google.android.material.button.MaterialButton

import app.api2.ConfigSource

import app.ui.binding.ProfileFormBinding as ActivityMemberInfoBinding

import analytics.AccountDetailEvent

import javax.inject.Inject

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.SustainableFailureDialogFragment
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.Area
import jp.co.syvarel.model.api.Children

import app.navigation.Navigator

import app.state2.Status

import app.analytics.Analytics

import util.getErrorMessage
import util.getErrorTitle
import app.util2.toRegisterLabel

import account.ui.AccountViewModel

/**
 * Implements CustomDialogFragment.Callback so the failure dialog shown in the ERROR branch can
 * report its button press back to this activity.
 */
class MemberInfoActivity : BaseActivity(), CustomDialogFragment.Callback {

    /**
     * Injected before viewModel is first read in onCreate, because the lazy delegate below builds
     * the view model from this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    /**
     * Supplies the change URL for every edit button; each URL is fetched at click time, not when
     * the listener is set.
     */
    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var analytics: Analytics

    /**
     * Lazy, so the provider is only queried after injection has run; the same instance backs both
     * the layout variable vm and the observers.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
    }

    /**
     * Null until setContentView in onCreate; every later access uses a safe call, so code running
     * before that does nothing.
     */
    private var binding: ActivityMemberInfoBinding? = null

    /**
     * Only the failure-account dialog is handled, and only its positive button finishes the
     * activity; other buttons or tags leave the screen open.
     */
    override fun onDialogResult(requestCode: Int, tag: String?) {
        when (tag) {
            DialogTag.FAILURE_ACCOUNT -> when (requestCode) {
                DialogInterface.BUTTON_POSITIVE -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback, observers and listeners below all depend on this binding, so it must
        // be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_info)
        // The lambda runs on every back press; finish is called only when the included layout's
        // root is not visible, including when it is missing.
        onBackPressedDispatcher.addCallback(this) {
            // Back is ignored while the included layout is shown
            if (binding?.includedLayout?.root?.isVisible != true) finish()
        }

        // Blanks every value text so no layout text shows before the first account result arrives;
        // the password row is refilled with a mask on success.
        binding?.apply {
            mailAddressValue.text = ""
            nameValue.text = ""
            genderValue.text = ""
            childValue.text = ""
            birthdayValue.text = ""
            telnumberValue.text = ""
            telnumberValidationValue.text = ""
            fullnameValue.text = ""
            katakananameValue.text = ""
            addressValue.text = ""
            passwordValue.text = ""
        }

        binding?.apply {
            // Needed so LiveData read by the layout through vm updates the views during this
            // activity's lifecycle.
            lifecycleOwner = this@MemberInfoActivity
            vm = viewModel
            // Marks the included layout as loading at start; this block never sets it back to
            // false.
            includedLayout.isLoading = true

            val onClickListener = View.OnClickListener {
                finish()
            }
            toolbar.setNavigationOnClickListener(onClickListener)

            // Both observers are tied to this activity, so they stop when it is destroyed and
            // receive the latest value again after it restarts.
            with(viewModel) {
                userResult.observe(
                    this@MemberInfoActivity,
                    Observer { resource ->
                        when (resource.status) {
                            // Runs again on every successful emission, for example after onStart
                            // reloads the account on return from a web view; texts are rewritten
                            // and listeners set again each time.
                            Status.SUCCESS -> {
                                val account = resource.data

                                // Called only when the resource carries data; a success with null
                                // data skips it and shows undefined texts in every row below.
                                account?.let { result ->
                                    requestMarketingCloudSync(result)
                                }

                                // Shown as is, with no undefined fallback: a null mail address
                                // leaves the text empty while the button reads register.
                                mailAddressValue.text = account?.mailAddress
                                updateEditButton(
                                    mailAddressValue,
                                    buttonMailAddress,
                                    account?.mailAddress.isNullOrEmpty()
                                )

                                val alias = getOrUndefinedText(account?.nickName)
                                nameValue.text = alias
                                updateEditButton(nameValue, buttonName, account?.nickName.isNullOrEmpty())

                                // Null gender gives the undefined text; EMPTY also maps to the
                                // undefined label inside getGenderLabel.
                                val gender = getOrUndefinedText(account?.gender?.let { getGenderLabel(it) })
                                genderValue.text = gender
                                updateEditButton(
                                    genderValue,
                                    buttonGender,
                                    account?.gender?.let {
                                        // The button reads register when gender is null or when
                                        // its label equals the undefined string, which is the
                                        // EMPTY case.
                                        getGenderLabel(it) == getString(R.string.user_undefined)
                                    } ?: true
                                )

                                // The register label applies only when children is null or its
                                // text is empty; EMPTY still yields the no-kids text.
                                val children = getOrUndefinedText(account?.children?.let { getChildrenText(it) })
                                childValue.text = children
                                updateEditButton(
                                    childValue,
                                    buttonChild,
                                    account?.children?.let { getChildrenText(it).isEmpty() } ?: true
                                )

                                // Keeps a reference to the birthday button so its visibility can
                                // be changed inside the run block, whose receiver is the text
                                // view.
                                val holder: View
                                holder = buttonBirthday
                                birthdayValue.run {
                                    // A birthday that is set is formatted into the text and hides
                                    // the button; a missing one shows the undefined text and makes
                                    // the button visible.
                                    account?.birthday?.let {
                                        setDate(
                                            this,
                                            getString(R.string.user_birthday_format),
                                            it
                                        )
                                        holder.visibility = View.GONE
                                    } ?: run {
                                        setText(R.string.user_undefined)
                                        holder.visibility = View.VISIBLE
                                    }
                                }
                                // Decided from the text just written rather than the field, so it
                                // agrees with the branch above: the undefined text means register.
                                updateEditButton(
                                    birthdayValue,
                                    buttonBirthday,
                                    birthdayValue.text.toString() == getString(R.string.user_undefined)
                                )

                                val telNumber = getOrUndefinedText(account?.phone)
                                telnumberValue.text = telNumber
                                updateEditButton(telnumberValue, buttonTelnumber, account?.phone.isNullOrEmpty())

                                val telNumberValidation = getOrUndefinedText(account?.phoneSMS)
                                telnumberValidationValue.text = telNumberValidation
                                updateEditButton(
                                    telnumberValidationValue,
                                    buttonTelnumberValidation,
                                    account?.phoneSMS.isNullOrEmpty()
                                )

                                // Kana falls back from the combined nameKana to last plus first
                                // kana. Example: nameKana blank, lastNameKana "Lk", firstNameKana
                                // null gives "Lk " with a trailing space; all three blank gives
                                // the undefined string.
                                val katakanaFull = if (account?.nameKana.isNullOrBlank()) {
                                    if (account?.lastNameKana.isNullOrBlank()
                                        && account?.firstNameKana.isNullOrBlank()
                                    ) {
                                        getString(R.string.user_undefined)
                                    } else {
                                        "${account?.lastNameKana.orEmpty()} ${account?.firstNameKana.orEmpty()}"
                                    }
                                } else {
                                    account?.nameKana
                                }
                                // Full name is followed by the kana in parentheses. Example: name
                                // blank, lastName "L", firstName "F", kana "Lk" gives "L F (Lk)".
                                // With a name but no kana, the undefined string appears inside the
                                // parentheses.
                                val name = if (account?.name.isNullOrBlank()) {
                                    if (account?.lastName.isNullOrBlank()
                                        && account?.firstName.isNullOrBlank()
                                    ) {
                                        getString(R.string.user_undefined)
                                    } else {
                                        "${account?.lastName.orEmpty()} ${account?.firstName.orEmpty()} ($katakanaFull)"
                                    }
                                } else {
                                    "${account?.name} ($katakanaFull)"
                                }
                                fullnameValue.text = name

                                // Mirrors the fallbacks above: only when all three name fields are
                                // blank does the row show undefined and the button read register.
                                val isFullNameEmpty =
                                    account?.lastName.isNullOrBlank() && account?.firstName.isNullOrBlank() && account?.name.isNullOrBlank()
                                updateEditButton(fullnameValue, buttonFullname, isFullNameEmpty)

                                katakananameValue.text = katakanaFull
                                val isKanaEmpty =
                                    account?.lastNameKana.isNullOrBlank() && account?.firstNameKana.isNullOrBlank() && account?.nameKana.isNullOrBlank()
                                updateEditButton(katakananameValue, buttonKatakananame, isKanaEmpty)

                                // Always a fixed mask and never the real value; the password
                                // button keeps its layout label, since updateEditButton is not
                                // called for it.
                                val password = getString(R.string.user_password_mask)
                                passwordValue.text = password

                                // Each listener sends an analytics event where one is set, then
                                // opens the matching change page in a web view with a title
                                // string.
                                buttonMailAddress.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapMailAddress)
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.mailChangeUrl(),
                                        getString(R.string.title_change_mail)
                                    )
                                }

                                buttonPassword.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapPassword)
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.passwordChangeUrl(),
                                        getString(R.string.title_change_password)
                                    )
                                }

                                buttonName.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapNickName)
                                    // toRegisterLabel receives a lambda reporting whether the
                                    // nickname is empty. It reads the data from this emission, not
                                    // a newer one, if the listener has not been replaced yet.
                                    val value =
                                        getString(R.string.title_change_alias).toRegisterLabel {
                                            resource.data?.nickName.isNullOrEmpty()
                                        }
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.nicknameChangeUrl(),
                                        value
                                    )
                                }

                                buttonGender.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapGender)
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.genderChangeUrl(),
                                        getString(R.string.title_change_sex).toRegisterLabel {
                                            resource.data?.gender == null
                                        }
                                    )
                                }

                                buttonBirthday.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapBirthday)
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.birthdayChangeUrl(),
                                        getString(R.string.title_change_birthday).toRegisterLabel {
                                            resource.data?.birthday == null
                                        }
                                    )
                                }

                                // The address button's label is set by the areaLiveResult
                                // observer, but its click target is wired here, so it does nothing
                                // until an account success arrives.
                                buttonAddress.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapArea)

                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.areaChangeUrl(),
                                        getString(R.string.title_change_address).toRegisterLabel {
                                            resource.data?.addressId == null
                                        }
                                    )
                                }

                                buttonChild.setClickListener {
                                    analytics.setConfig(AccountDetailEvent.AccountDetailTapChild)
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.childChangeUrl(),
                                        getString(R.string.title_change_child).toRegisterLabel {
                                            resource.data?.children == null
                                        }
                                    )
                                }

                                // This button and the two after it send no analytics event before
                                // opening their page.
                                buttonTelnumber.setClickListener {
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.phoneChangeUrl(),
                                        getString(R.string.title_change_phone).toRegisterLabel {
                                            resource.data?.phone.isNullOrEmpty()
                                        }
                                    )
                                }

                                buttonTelnumberValidation.setClickListener {
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.phoneSmsChangeUrl(),
                                        getString(R.string.title_change_phone_sms).toRegisterLabel {
                                            resource.data?.phoneSMS.isNullOrEmpty()
                                        }
                                    )
                                }

                                // The empty check reads the text shown in the row, not the account
                                // fields, so it follows the name fallbacks computed above.
                                buttonFullname.setClickListener {
                                    navigation.openWebView(
                                        root.context,
                                        apiConstant.nameChangeUrl(),
                                        getString(R.string.title_change_name).toRegisterLabel {
                                            fullnameValue.text.toString() == getString(R.string.user_undefined)
                                        }
                                    )
                                }
                            }

                            // Nothing is shown when the error carries no throwable. A dialog with
                            // the same tag is dismissed first, so repeated errors do not stack
                            // dialogs.
                            Status.ERROR -> {
                                resource.message?.let { throwable ->
                                    val fragment =
                                        supportFragmentManager.findFragmentByTag(DialogTag.FAILURE_ACCOUNT) as? CustomDialogFragment
                                    fragment?.dismiss()

                                    // No title for rate-limited requests
                                    val title =
                                        when ((throwable as? AuthenticationException)?.statusCode) {
                                            // Status 429 applies only when the throwable is an
                                            // AuthenticationException; any other error, or a null
                                            // status code, takes the normal title.
                                            429 -> null
                                            else -> this@MemberInfoActivity.getErrorTitle(throwable)
                                        }

                                    val message = this@MemberInfoActivity.getErrorMessage(throwable)
                                    CustomDialogFragment.show(
                                        this@MemberInfoActivity,
                                        DialogTag.FAILURE_ACCOUNT,
                                        title = title,
                                        message = message,
                                        positiveLabel = getString(R.string.cmn_ok)
                                    )
                                }
                            }
                            else -> Unit
                        }
                    }
                )

                areaLiveResult.observe(
                    this@MemberInfoActivity,
                    Observer {
                        // Only success updates the address row; loading and error leave the
                        // previous text and button label as they were.
                        when (it.status) {
                            Status.SUCCESS -> {
                                val addressData = it.data

                                // Null area data, or an area whose text is empty, gives the
                                // undefined text, and the button reads register.
                                val address = getOrUndefinedText(addressData?.let { area -> getAddressText(area) })
                                addressValue.let { editText ->
                                    editText.text = address

                                    updateEditButton(editText, buttonAddress, addressData == null || getAddressText(addressData).isEmpty())
                                }
                            }

                            else -> Unit
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning from a change page counts as a new page view.
        analytics.logPageView(this, AccountDetailEvent.SilentAccountDetailEvent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so data edited in a web view is reloaded when
        // the user comes back.
        viewModel.getAccountWithUpdate(viewModel.accountPreference.getAccessToken())
    }

    /**
     * Empty fields use the undefined color with the register label; filled fields use the normal
     * text color with the change label.
     */
    private fun Context.updateEditButton(textView: TextView, button: MaterialButton, isEmpty: Boolean) {
        if (isEmpty) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.undefine_color))
            button.text = getString(R.string.user_register)
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.greyishBrown))
            button.text = getString(R.string.user_change)
        }
    }

    /**
     * The when is exhaustive over the four gender values, so adding a value to the enum forces an
     * update here.
     */
    private fun Context.getGenderLabel(gender: AccountGender): String {
        val stringResId = when (gender) {
            AccountGender.MALE -> R.string.user_gender_male
            AccountGender.FEMALE -> R.string.user_gender_female
            AccountGender.EMPTY -> R.string.user_undefined
            AccountGender.OTHER -> R.string.user_gender_other
        }
        return getString(stringResId)
    }

    /**
     * Null parts are dropped before joining. Example: prefecture "P" with city null and name "N"
     * gives "P / N"; if all are null, the result is an empty string.
     */
    private fun getAddressText(area: Area): String {
        return listOfNotNull(
            area.prefecture,
            area.city ?: area.name
        ).joinToString(" / ")
    }

    /**
     * The default joinToString separator is a comma and space, so the combined case becomes two
     * labels in one string. That string is formatted into the receive text, while EMPTY gives the
     * no-kids text.
     */
    private fun Context.getChildrenText(children: Children): String {
        val labels = when (children) {
            Children.EMPTY -> emptyList<Int>()
            Children.UNDER_6 -> listOf(R.string.user_coupon_for_kids_under_6)
            Children._6_TO_9 -> listOf(R.string.user_coupon_for_kids_6_to_9)
            Children.UNDER_6_AND_6_TO_9 -> listOf(
                R.string.user_coupon_for_kids_under_6,
                R.string.user_coupon_for_kids_6_to_9
            )
        }.joinToString { getString(it) }
        return if (labels.isEmpty()) {
            getString(R.string.user_coupon_for_kids_no_kids)
        } else {
            getString(R.string.user_coupon_for_kids_receive, labels)
        }
    }

    /**
     * Null or empty input gives the undefined string; a blank string such as a single space is
     * returned unchanged.
     */
    private fun Context.getOrUndefinedText(text: String?): String =
        text?.takeUnless(String::isNullOrEmpty) ?: getString(R.string.user_undefined)

    /**
     * The tag links the failure dialog shown in the ERROR branch with onDialogResult, and lets an
     * existing dialog be found and dismissed.
     */
    object DialogTag {
        const val FAILURE_ACCOUNT: String = "TAG_FAILURE_ACCOUNT"
    }
}
