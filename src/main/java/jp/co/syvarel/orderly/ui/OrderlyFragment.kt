/*
 * Shows three order buttons, loads each button's image from the image base URL and wires each
 * button to a navigation action. On the first view creation, it reads its arguments once and may
 * jump straight to a takeout, site or EC destination. Both view models come from the activity's
 * ViewModelProvider, so this screen shares their state with other screens of the same activity.
 * onStart asks for account data, and AccountObserver watches that data to set the loading flag.
 * onResume resyncs the account and logs a page view.
 */
package jp.co.syvarel.orderly.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.api2.ConfigSource
import app.navigation.Navigator
import app.orderly.OrderlyClickListener
import app.orderly.OrderlyViewModel
import app.orderly.getAccount
import account.ui.AccountViewModel
import analytics.SilentEventGroupB
import binding.ButtonBarBinding
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerFragment
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.model.api.Userbase
import app.state2.Resource
import app.state2.Status
import javax.inject.Inject

class OrderlyFragment : DaggerFragment(),CustomDialogFragment.Callback{
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moduleNavigation: Navigator

    @Inject
    lateinit var apiConstact: ConfigSource

    @Inject
    lateinit var analytics: Analytics
    /**
     * Built on first read from webBaseUrl plus a fixed tracking query, then reused for the
     * fragment's lifetime.
     */
    val homeUrl: String by lazy {
        apiConstact.webBaseUrl().plus("/?utm_source=sk_app&utm_medium=button&utm_campaign=new15")
    }

    /**
     * The delivery button picks this URL whenever appInstalled is not exactly true, which includes
     * null.
     */
    val loginUrl: String by lazy {
        apiConstact.webBaseUrl()+
            "/login?utm_source=sk_app&utm_medium=button&utm_campaign=%E3%82%A2%E3%83%97%E3%83%AA%E3%83%8D%E3%83%83%E3%83%88%E6%B3%A8%E6%96%87"
    }
    lateinit var binding: ButtonBarBinding

    /**
     * Scoping to requireActivity() returns the instance other fragments of the same activity see,
     * and it throws if the fragment is not yet attached.
     */
    val orderlyViewModel: OrderlyViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(OrderlyViewModel::class.java)
    }
    val navViewModel: AccountViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(AccountViewModel::class.java)
    }

    val navController: NavController by lazy {
        NavHostFragment.findNavController(this)
    }

    /**
     * Only two tag and button pairs act: "tag" with the positive button just logs, and "tag_test"
     * with the negative button opens the info page. The page opens only while a context exists,
     * and every other pair is ignored.
     */
    override fun onDialogResult(which: Int, tag: String?) {
        Log.d("OrderlyFragment", "onClick tag=$tag which=$which")
        if (tag == "tag" && which == DialogInterface.BUTTON_POSITIVE) {
            Log.d("OrderlyFragment", "onClick tag=tag BUTTON_POSITIVE")
        } else if (tag == "tag_test" && which == DialogInterface.BUTTON_NEGATIVE) {

            context?.let {
                moduleNavigation.openUrl(
                    it,
                    "https://www.syvarel.co.jp/sk_app/info/index.html"
                )
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_orderly, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // NoOpAction is passed as the completion callback, so nothing extra runs once the resync
        // ends.
        navViewModel.reSyncAccount(NoOpAction)
        analytics.logPageView(requireActivity(), SilentEventGroupB.SilentEvent)
    }


    override fun onStart() {
        super.onStart()

            Log.d("skid","getAccount")
            // onStart runs each time the fragment becomes visible again, so the account request
            // repeats on every return.
            orderlyViewModel.getAccount()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ButtonBarBinding.bind(view)
        // Tying bindings to the view lifecycle stops LiveData updates once the view is destroyed,
        // even when the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.orderlyViewModel = orderlyViewModel
        binding.executePendingBindings()

        // toolbar
        binding.toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
            // Sets a flag on the shared AccountViewModel, and observers of loggedOutStatus act on
            // it.
            navViewModel.loggedOutStatus.value = true
        })

        // the number selects which action the shared listener runs
        binding.takeoutButton.setOnClickListener(OrderlyClickListener(this, 0))
        // If appInstalled is true, the button opens homeUrl; if it is false or null, it opens
        // loginUrl.
        binding.deliveryButton.setOnClickListener { moduleNavigation.openUrl(binding.root.context, if (orderlyViewModel.appInstalled.value == true) homeUrl else loginUrl) }
        binding.ecSiteButton.setOnClickListener(OrderlyClickListener(this, 1))

        orderlyViewModel.accountData.observe(viewLifecycleOwner,AccountObserver<Resource<Userbase?>>(orderlyViewModel))

        // Main Images
        val imgUrl1 = apiConstact.imageBaseUrl() + "/button/order_delivery_quality.png"
        Picasso.get().load(imgUrl1).fit().centerInside().into(binding.deliveryButton, null)
        val imgUrl2 = apiConstact.imageBaseUrl() + "/button/order_takeout_quality.png"
        Picasso.get().load(imgUrl2).fit().centerInside().into(binding.takeoutButton, null)
        val imgUrl3 = apiConstact.imageBaseUrl() + "/button/order_ec_quality.png"
        Picasso.get().load(imgUrl3).fit().centerInside().into(binding.ecSiteButton, null)


        // Only the first match runs, with the coupon first, then key_open_to_site, then
        // key_open_ec_site. For example, a bundle with both a coupon and key_open_ec_site=true
        // goes to takeout and forwards the whole bundle.
        this.arguments?.let {
            if(it.getParcelable<Parcelable>("TAKEOUT_COUPON") != null){
                navController.navigate(R.id.action_orderly_to_orderlyTakeout, it, null)
            }
            else if(it.getBoolean("key_open_to_site", false)){
                // Runs the same listener a real tap would.
                binding.takeoutButton.performClick()
            }else if(it.getBoolean("key_open_ec_site", false)){
                val sku = it.getString("sku")
                // If "sku" is absent, null is forwarded.
                navController.navigate(R.id.action_orderly_to_ecsite, bundleOf("sku" to sku), null)
            }
         }

        // Clears the arguments so that recreating the view later does not repeat the jump above.
        this.arguments = null

    }
    object NoOpAction : () -> Unit {

        override fun invoke() {
        }
    }

    /**
     * Casts every value to Resource and acts only on LOADING. It sets loading to true when the
     * data's skid converts to 1.0, so a skid of 1 sets it, while a null or other skid leaves the
     * flag unchanged.
     */
    class AccountObserver<T>(private val viewModel: OrderlyViewModel) : Observer<T>{
        override fun onChanged(t: T) {
            val resource = t as Resource<*>
            when(resource.status){
                Status.LOADING -> {
                    val resource = resource as Resource<Userbase>
                    val skid = resource.data?.skid
                    if(skid?.toDouble() == 1.0){
                        viewModel.loading.value = true
                    }
                }
                else -> {}
            }
        }

    }

    companion object{
        const val defaultPosition = 0
    }


}
