/*
 * Runs a questionnaire screen that collects gender, birthday, an address found by post code or by
 * prefecture and city lists, and, in the first-run flow only, a set of brands to follow. The
 * activity acts as the EnqueteView for EnquetePresenter: user actions call presenter methods, and
 * the presenter calls back to show lists, loading, errors or completion. Address and birthday
 * choices live in EnqueteViewModel, and observers on its values keep the form's text in step.
 * Prefecture and city lists open as fragments on top of the hidden form, and handleBackPress or
 * returnToEnquete restore the form. The firstFlow extra decides whether brands, skip and analytics
 * for first entry are shown, or whether saved attributes are loaded for editing.
 */
package jp.co.syvarel.app.gusto.ui.first.enquete

import android.app.DatePickerDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

import java.text.ParseException
import java.util.Calendar

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsEventType
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.databinding.ActivityEnqueteBinding
import jp.co.syvarel.app.gusto.entity.ErrorMessage
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.BrandCode
import jp.co.syvarel.app.gusto.entity.brand.EnabledBrands
import jp.co.syvarel.app.gusto.entity.brand.ExcludedBrandCodes
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.entity.brand.Syvarel
import jp.co.syvarel.app.gusto.entity.enquete.Enquete
import jp.co.syvarel.app.gusto.entity.postcode.City
import jp.co.syvarel.app.gusto.entity.postcode.Prefecture
import jp.co.syvarel.app.gusto.holder.ImageLoader
import jp.co.syvarel.app.gusto.holder.RunningCacheManager
import jp.co.syvarel.app.gusto.presenter.EnquetePresenter
import jp.co.syvarel.app.gusto.presenter.EnqueteView
import jp.co.syvarel.app.gusto.util.DateUtils
import jp.co.syvarel.app.gusto.util.error.ErrorMessageFactory
import jp.co.syvarel.app.gusto.util.helper.ActivityKodeinModule
import jp.co.syvarel.app.gusto.util.helper.DensityUtils
import jp.co.syvarel.app.gusto.util.image.RoundedCornersTransformation
import jp.co.syvarel.app.gusto.ui.dialog.DatePickerFactory
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.extension.showErrorMessage

class EnqueteActivity : AppCompatActivity(), EnqueteView {
    /**
     * Read once from the launching intent; a missing intent or missing extra both give false, so
     * the screen then acts as the re-edit flow.
     */
    private val firstFlow: Boolean by lazy {
        intent?.getBooleanExtra(extraFirstFlowKey, false) ?: false
    }

    /**
     * The properties delegated to this injector resolve only after inject runs in onCreate, so
     * none of them may be touched earlier.
     */
    private val kodeinInjector = KodeinInjector()
    private val analyticsClient: IAnalyticsClient by kodeinInjector.instance()
    private val presenter: EnquetePresenter by kodeinInjector.instance()
    private val enqueteViewModel: EnqueteViewModel by lazy {
        ViewModelProviders.of(this).get(EnqueteViewModel::class.java)
    }
    /**
     * The first access inflates the layout and sets it as the content view; onCreate reaches it
     * through setupBrandSection, before any findViewById below.
     */
    private val binding: ActivityEnqueteBinding by lazy {
        DataBindingUtil.setContentView<ActivityEnqueteBinding>(this, R.layout.activity_enquete)
    }
    private val noticeDialog: NoticeDialog by lazy { NoticeDialog(this) }
    /**
     * Only valid after binding has set the content view; it is the form that gets hidden while a
     * prefecture or city list is showing.
     */
    private val layoutEnquete: View by lazy { findViewById<View>(R.id.layoutContent) }
    private val runningCacheManager: RunningCacheManager by kodeinInjector.instance()
    /**
     * Starts with every enabled brand, which matches each brand item being drawn as selected in
     * bindBrandItem.
     */
    private val selectedBrands = EnabledBrands.brands.toMutableSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds this activity as the EnqueteView so the injected presenter can call back into it;
        // this must happen before any injected property is read.
        kodeinInjector.inject(Kodein {
            extend(ActivityKodeinModule.create(this@EnqueteActivity))
            bind<EnqueteView>() with instance(this@EnqueteActivity)
        })
        setupBrandSection()
        setupHeader()
        setupClickListeners()
        observeViewModel()
        if (firstFlow) {
            analyticsClient.recordScreen(AnalyticsScreenType.FIRST_ENQUETE, NoneBrand)
        } else {
            analyticsClient.recordScreen(AnalyticsScreenType.RE_ENQUETE, NoneBrand)
            // Only the re-edit flow asks for saved attributes; the presenter answers through
            // showBirthday, setGender and onCitySelected.
            presenter.loadUserAttributes()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping drops the presenter's pending work and any dialogs, then clears the running
        // cache, so an answer cannot arrive after the screen is hidden.
        presenter.dispose()
        dismissLoading()
        runningCacheManager.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers registered with this activity as owner are removed here, and the notice dialog
        // is released last.
        enqueteViewModel.removeObservers(this)
        noticeDialog.release()
    }

    private fun setupHeader() {
        with(binding.headerView) {
            setTitle(getString(R.string.title_enquete))
            // Only the re-edit flow gets a close button; the first-run flow can leave only by
            // submitting or skipping.
            if (!firstFlow) {
                setPageCloseClickListener { finish() }
            }
        }
    }

    private fun setupBrandSection() {
        if (firstFlow) {
            binding.layoutSelectBrand.addView(createBrandList())
        } else {
            // Outside the first-run flow the brand title, brand list and brand error are all
            // hidden, and submit skips the brand check.
            binding.brandErrorLabel.visibility = View.GONE
            binding.brandTitleLabel.visibility = View.GONE
            binding.layoutSelectBrand.visibility = View.GONE
        }
    }

    private fun setupClickListeners() = with(binding) {
        selectBirthdayButton.setOnClickListener {
            val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                applyBirthday(year, month, dayOfMonth)
            }
            // The picker opens on the birthday held in the view model; the three !! calls throw if
            // any of those values has not been set.
            DatePickerFactory.create(this@EnqueteActivity, listener,
                enqueteViewModel.currentBirthdayYear.value!!,
                enqueteViewModel.currentBirthdayMonth.value!!,
                enqueteViewModel.currentBirthdayDay.value!!).show()
        }

        postCodeSearchButton.setOnClickListener {
            val postCode = postCodeEditText.text.toString()
            // Post codes shorter than seven characters are rejected locally without calling the
            // presenter, e.g. "123456" shows the length error.
            if (postCode.length < 7) {
                postCodeErrorLabel.text = getString(R.string.error_enquete_postcode_not_enough_length)
                postCodeErrorLabel.visibility = View.VISIBLE
                return@setOnClickListener
            }
            postCodeErrorLabel.visibility = View.GONE
            presenter.searchPostCode(postCode)
        }

        prefectureButton.setOnClickListener {
            presenter.loadPrefectures()
        }

        areaButton.setOnClickListener {
            // The city list needs a chosen prefecture; if the stored position maps to no
            // prefecture, the tap does nothing.
            val prefecture = presenter.getPrefecture(enqueteViewModel.currentPrefecturePosition.value!!)
            if (prefecture != null) {
                presenter.loadCities(prefecture)
            }
        }

        submitButton.setOnClickListener {
            // Every field is read from the view model or views at tap time; address parts come
            // only from selectedCity, so typing a post code without a search leaves them empty.
            val enquete = Enquete(
                getGenderValue(),
                getBirthdayValue(),
                getPostCodeValue(),
                getCityValue(),
                getPrefectureCodeValue()
            )
            val errors = enquete.validate()

            // All error labels are cleared first so that only this round's errors stay visible.
            genderErrorLabel.visibility = View.GONE
            birthdayErrorLabel.visibility = View.GONE
            addressErrorLabel.visibility = View.GONE
            postCodeErrorLabel.visibility = View.GONE
            (findViewById<View>(R.id.brandErrorLabel) as TextView).visibility = View.GONE

            // Each error both shows under its field and adds one bullet line to the dialog text;
            // only the first message per field is used.
            val errorMessage = buildString {
                if (errors.isNotEmpty()) {
                    if (errors.containsKey(Enquete.GENDER)) {
                        val errorText = errors[Enquete.GENDER]?.get(0)
                        genderErrorLabel.text = errors[Enquete.GENDER]?.get(0)
                        genderErrorLabel.visibility = View.VISIBLE
                        append("・$errorText\n")
                    }
                    if (errors.containsKey(Enquete.BIRTHDAY)) {
                        val errorText = errors[Enquete.BIRTHDAY]?.get(0)
                        birthdayErrorLabel.text = errorText
                        birthdayErrorLabel.visibility = View.VISIBLE
                        append("・$errorText\n")
                    }
                    // Prefecture and city share one label, and a prefecture error wins, so a city
                    // error shows only when the prefecture passed.
                    if (errors.containsKey(Enquete.PREFCODE)) {
                        val errorText = errors[Enquete.PREFCODE]?.get(0)
                        addressErrorLabel.text = errorText
                        addressErrorLabel.visibility = View.VISIBLE
                        append("・$errorText\n")
                    } else if (errors.containsKey(Enquete.CITY)) {
                        val errorText = errors[Enquete.CITY]?.get(0)
                        addressErrorLabel.text = errorText
                        addressErrorLabel.visibility = View.VISIBLE
                        append("・$errorText\n")
                    }
                }

                // The brand rule exists only in the first-run flow: at least one brand must stay
                // selected.
                if (firstFlow && selectedBrands.isEmpty()) {
                    (findViewById<View>(R.id.brandErrorLabel) as TextView).visibility = View.VISIBLE
                    append("・${getString(R.string.error_enquete_brand_select)}\n")
                }
            }

            // Any bullet line means at least one error, so the dialog is shown and nothing is
            // sent.
            if (!errorMessage.isBlank()) {
                val title = getString(R.string.error_title_enquete_submit)
                val error = ErrorMessage(title, errorMessage)
                noticeDialog.showErrorMessage(error)
                return@setOnClickListener
            }

            // Selecting every enabled brand sends the NONE code; otherwise the codes of the
            // unselected brands are sent, e.g. enabled A, B, C with A and C selected gives B's
            // code.
            val excludedBrandCodes = if (EnabledBrands.brands.size == selectedBrands.size) {
                ExcludedBrandCodes(listOf(BrandCode.NONE))
            } else {
                ExcludedBrandCodes(EnabledBrands.brands.filterNot { it in selectedBrands }.map { it.code })
            }

            presenter.submit(firstFlow, enquete, excludedBrandCodes)
        }

        if (firstFlow) {
            skipButton.setOnClickListener {
                AlertDialog.Builder(this@EnqueteActivity)
                    .setTitle(R.string.title_enquete_skip)
                    .setMessage(R.string.enquete_skip_alert_message)
                    .setPositiveButton(R.string.action_ok) { _, _ ->
                        selectedBrands.addAll(EnabledBrands.brands)
                        // Brands are reset to all enabled just before skipping, which undoes any
                        // deselection made before the skip.
                        presenter.skip()
                        analyticsClient.recordEvent(AnalyticsEventType.SKIP_SURVEY, NoneBrand)
                    }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }
        } else {
            // Skipping is offered only in the first-run flow.
            skipButton.visibility = View.GONE
        }
    }

    /**
     * Month follows the zero-based Calendar and DatePickerDialog convention, so showBirthday and
     * the picker pass the same kind of value.
     */
    private fun applyBirthday(year: Int, month: Int, dayOfMonth: Int) {
        enqueteViewModel.currentBirthdayYear.value = year
        enqueteViewModel.currentBirthdayMonth.value = month
        enqueteViewModel.currentBirthdayDay.value = dayOfMonth
        // The button's own text is cleared once a date is chosen, and the label shows the text
        // built by the view model.
        binding.selectBirthdayButton.text = ""
        binding.birthdayLabel.setText(enqueteViewModel.getBirthDateText())
    }

    private fun observeViewModel() = with(binding) {
        enqueteViewModel.selectedCity.observe(this@EnqueteActivity, Observer { city ->
            if (city == null) {
                return@Observer
            }

            // Fills the address fields from the chosen city, whether it came from a post code
            // search, the city list or saved attributes; a null city leaves the fields as they
            // are.
            areaText.text = city.city
            prefectureText.text = city.prefecture
            postCodeEditText.setText(city.postCode ?: "")
        })

        // Choosing a prefecture drops any selected city and sets the city position to -1. The
        // area text and post code are reset to match the cleared city.
        enqueteViewModel.currentPrefecturePosition.observe(this@EnqueteActivity, Observer { position ->
            if (position == null) {
                return@Observer
            }

            val prefecture = presenter.getPrefecture(position) ?: return@Observer
            postCodeEditText.setText("")
            postCodeErrorLabel.visibility = View.GONE
            areaButton.isEnabled = true
            areaText.text = getString(R.string.enquete_unselected)
            prefectureText.text = prefecture.name
            // The selectedCity observer returns early on null, so the unselected area text set
            // above stays.
            enqueteViewModel.selectedCity.value = null
            // Setting -1 makes the city observer return at once, so this reset neither looks up a
            // city nor closes a list a second time.
            enqueteViewModel.currentCityPosition.value = -1

            returnToEnquete()
        })

        // A real position means a city was picked from the list; when the presenter finds no city
        // there, the list is still closed and the address is unchanged.
        enqueteViewModel.currentCityPosition.observe(this@EnqueteActivity, Observer { position ->
            if (position == null || position == -1) {
                return@Observer
            }

            val city = presenter.getCity(position)

            if (city != null) {
                postCodeErrorLabel.visibility = View.GONE
                enqueteViewModel.selectedCity.value = city
            }

            returnToEnquete()
        })
    }

    /**
     * Pops the list fragment and puts back the form's header: the main title, no back arrow and,
     * outside the first-run flow, the close button hidden while a list was open.
     */
    private fun returnToEnquete() {
        supportFragmentManager.popBackStack()

        with(binding.headerView) {
            setTitle(getString(R.string.title_enquete))
            hideBackArrow()

            if (!firstFlow) {
                setPageCloseClickListener { finish() }
            }
        }

        layoutEnquete.visibility = View.VISIBLE
    }

    /**
     * The three address getters return null or an empty post code when no city is chosen, and the
     * Enquete validation decides whether that is an error.
     */
    private fun getPrefectureCodeValue(): String? {
        return enqueteViewModel.selectedCity.value?.prefectureCode
    }

    private fun getCityValue(): String? {
        return enqueteViewModel.selectedCity.value?.city
    }

    private fun getPostCodeValue(): String {
        return enqueteViewModel.selectedCity.value?.postCode ?: ""
    }

    private fun getBirthdayValue(): String {
        // The label text is turned into a hyphenated date, e.g. "1990/04/01" becomes "1990-04-01";
        // with no birthday chosen it is whatever the label shows.
        return binding.birthdayLabel.text.toString().replace("/", "-")
    }

    private fun getGenderValue(): String {
        // With no radio button checked the id matches neither branch, so "0" is sent and left for
        // validation to judge.
        return when (binding.genderSelectRadioGroup.checkedRadioButtonId) {
            R.id.manRadioButton -> Enquete.GENDER_MAN
            R.id.womanRadioButton -> Enquete.GENDER_WOMAN
            else -> "0"
        }
    }

    private fun createBrandList(): View {
        // Builds a collapsible panel of brand cards, two per line, with a toggle button that shows
        // or hides the lines.
        val brandSelector = layoutInflater.inflate(R.layout.layout_enquete_brand, null) as ViewGroup
        val layoutContent = brandSelector.findViewById<View>(R.id.layoutContent) as ViewGroup
        val btnText = brandSelector.findViewById<TextView>(R.id.btnToggleText)
        val btnImage = brandSelector.findViewById<ImageView>(R.id.btnToggleImage)
        // Two brands per line
        val numPairs = (EnabledBrands.brands.size / 2) + 1

        // Slots past the end get null from getOrNull and are hidden, e.g. 5 brands give 3 lines:
        // brands 0 and 1, 2 and 3, then brand 4 with an empty right slot.
        for (i in 0 until numPairs) {
            val line = layoutInflater.inflate(R.layout.line_enquete_brand, null)
            bindBrandItem(line.findViewById(R.id.itemLeft), EnabledBrands.brands.getOrNull(i * 2))
            bindBrandItem(line.findViewById(R.id.itemRight), EnabledBrands.brands.getOrNull(i * 2 + 1))
            layoutContent.addView(line)
        }

        brandSelector.findViewById<View>(R.id.btnToggle).run {
            setOnClickListener {
                // The toggle swaps visibility, label and arrow together; a zero-duration rotation
                // turns the arrow at once.
                if (layoutContent.visibility == View.VISIBLE) {
                    layoutContent.visibility = View.GONE
                    btnText.setText(R.string.action_open_select_brand)
                    btnImage.animate().rotation(180f).setDuration(0).start()
                } else {
                    layoutContent.visibility = View.VISIBLE
                    btnText.setText(R.string.action_close)
                    btnImage.animate().rotation(0f).setDuration(0).start()
                }
            }
            // One simulated click runs the toggle at setup, so label, arrow and list start out
            // matching; a list inflated as visible starts collapsed.
            performClick()
        }

        return brandSelector
    }

    private fun bindBrandItem(view: View, b: Brand?) {
        // An empty slot hides the card so a lone brand on the last line keeps its half-width
        // place.
        if (b == null) {
            view.visibility = View.GONE
            return
        }

        val name = view.findViewById<TextView>(R.id.nameText)
        val photo = view.findViewById<ImageView>(R.id.thumbnailImage)
        val logo = view.findViewById<ImageView>(R.id.logoImage)
        val check = view.findViewById<ImageView>(R.id.checkImage)
        // Cards start checked because every enabled brand starts in selectedBrands.
        check.isSelected = true

        // The OTHERS brand shows a fixed string resource instead of its own name.
        if (b.code == BrandCode.OTHERS) {
            name.text = getString(R.string.tab_others)
        } else {
            name.text = b.name
        }

        ImageLoader.picasso()
            .load(b.theme.logoId)
            .noFade()
            .into(logo)

        // The photo gets corners rounded by 8 dp converted to pixels; the logo is loaded without a
        // transform.
        ImageLoader.picasso()
            .load(b.theme.photoId)
            .noFade()
            .transform(RoundedCornersTransformation(DensityUtils.dpToPx(8f), 0))
            .into(photo)

        view.isSelected = true
        val btn = view.findViewById<View>(R.id.btn)

        // Each tap flips the brand's membership in selectedBrands and sets the check mark and
        // button to match; the card view itself keeps its initial selected state.
        btn.setOnClickListener {
            if (b in selectedBrands) {
                selectedBrands.remove(b)
                check.isSelected = false
                btn.isSelected = false
            } else {
                selectedBrands.add(b)
                check.isSelected = true
                btn.isSelected = true
            }
        }
    }

    override fun showCompletion(skipped: Boolean) {
        // First-run completion opens the coupon page for the Syvarel brand and closes this screen;
        // the register event is logged only when the user did not skip.
        if (firstFlow) {
            val intent = IntentAction.createPrivateIntent(this, Syvarel.code, IntentAction.LINK.COUPON)
            startActivity(intent)
            finish()
            if (!skipped) {
                analyticsClient.recordEvent(AnalyticsEventType.REGISTER_SURVEY, NoneBrand)
            }
        } else {
            // In the re-edit flow the screen closes when the dialog is dismissed by any means, and
            // the update event is logged only when not skipped.
            val dialog = AlertDialog.Builder(this)
                .setMessage(R.string.re_enquete_complete)
                .setPositiveButton(R.string.action_ok, null).create()
            dialog.setOnDismissListener {
                if (!skipped) {
                    analyticsClient.recordEvent(AnalyticsEventType.USER_ATTRIBUTES_UPDATE, NoneBrand)
                }
                finish()
            }
            dialog.show()
        }
    }

    override fun showPrefectures(prefectures: List<Prefecture>) {
        // Hides the form and opens the prefecture list as a back-stack fragment above it.
        layoutEnquete.visibility = View.GONE

        val strings = prefectures.map { it.name }
        // The current prefecture name is passed as the preselected index; text matching no name,
        // such as the unselected label, gives -1.
        val index = strings.indexOf(binding.prefectureText.text.toString())

        with(binding.headerView) {
            setTitle(getString(R.string.title_enquete_prefectures))
            setBackClickListener { handleBackPress() }

            if (!firstFlow) {
                hidePageClose()
            }
        }

        // The fragment goes on the back stack so that handleBackPress or returnToEnquete can pop
        // it.
        supportFragmentManager.beginTransaction()
            .add(R.id.layoutSubContent, EnqueteFragmentFactory.newInstance(EnqueteFragmentFactory.SelectType.PREFECTURE, strings, index))
            .addToBackStack(null)
            .commit()
    }

    override fun onCitySelected(city: City) {
        // Order matters: setting the prefecture position first lets its observer clear the old
        // city and post code, and then the city assignment refills the fields; swapped, the new
        // city would be wiped.
        enqueteViewModel.currentPrefecturePosition.value = presenter.getPrefecturePosition(city.prefecture)
        enqueteViewModel.selectedCity.value = city
        binding.areaButton.isEnabled = true
    }

    override fun showCities(cities: List<City>) {
        layoutEnquete.visibility = View.GONE

        val strings = cities.map { it.city }
        // Works like showPrefectures, preselecting the city whose name is shown in the area text,
        // or -1.
        val index = strings.indexOf(binding.areaText.text.toString())

        with(binding.headerView) {
            setTitle(getString(R.string.title_enquete_city))
            setBackClickListener { handleBackPress() }

            if (!firstFlow) {
                hidePageClose()
            }
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.layoutSubContent, EnqueteFragmentFactory.newInstance(EnqueteFragmentFactory.SelectType.AREA, strings, index))
            .addToBackStack(null)
            .commit()
    }

    override fun showCitiesNotFound() {
        val error = ErrorMessage(getString(R.string.error_title_not_found_cities), getString(R.string.error_not_found_cities))
        noticeDialog.showErrorMessage(error)
    }

    override fun showCityNotFound() {
        val error = ErrorMessage(getString(R.string.error_title_not_found_city), getString(R.string.error_not_found_city))
        noticeDialog.showErrorMessage(error)
    }

    override fun showLoading() {
        noticeDialog.showProgress()
    }

    override fun hideLoading() {
        noticeDialog.hideProgress()
    }

    override fun showError(error: Throwable) {
        // The throwable becomes a title and message for the notice dialog through
        // ErrorMessageFactory.
        val message = ErrorMessageFactory.create(applicationContext, error)
        noticeDialog.showErrorMessage(message)
    }

    /**
     * Public so that dialogs can be closed outside the presenter's loading calls; onStop uses it
     * too.
     */
    fun dismissLoading() {
        noticeDialog.dismissAll()
    }

    /**
     * Returns true only when a list was covering the form, after closing it and restoring the
     * header like returnToEnquete; with the form showing it returns false.
     */
    private fun handleBackPress(): Boolean {
        if (layoutEnquete.visibility == View.GONE) {
            supportFragmentManager.popBackStack()

            with(binding.headerView) {
                setTitle(getString(R.string.title_enquete))
                hideBackArrow()

                if (!firstFlow) {
                    setPageCloseClickListener { finish() }
                }
            }

            layoutEnquete.visibility = View.VISIBLE
            return true
        }

        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open list first; only with the form showing does the default handling,
        // which ends the activity, run.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    @Throws(ParseException::class)
    override fun showBirthday(birthday: String) {
        // The saved birthday is parsed with DateUtils.FORMAT_HYPHEN_YYYY_MM_DD and split into
        // year, zero-based month and day for applyBirthday; text the format cannot parse throws
        // ParseException.
        val calendar = DateUtils.newCalendar()
        val date = DateUtils.FORMAT_HYPHEN_YYYY_MM_DD.parse(birthday)
        calendar.timeInMillis = date.time
        applyBirthday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    override fun setGender(gender: String) {
        // Values other than the two known genders leave the radio group unchanged.
        when (gender) {
            Enquete.GENDER_MAN -> binding.genderSelectRadioGroup.check(R.id.manRadioButton)
            Enquete.GENDER_WOMAN -> binding.genderSelectRadioGroup.check(R.id.womanRadioButton)
        }
    }

    companion object Launcher {
        private const val EXTRA_FIRST_FLOW = "extra_first_flow"
        private val extraFirstFlowKey get() = EXTRA_FIRST_FLOW

        /**
         * The flag passed here becomes firstFlow in the new activity.
         */
        fun start(context: Context, first: Boolean) {
            context.startActivity(Intent(context, EnqueteActivity::class.java).apply {
                putExtra(extraFirstFlowKey, first)
            })
        }
    }
}
