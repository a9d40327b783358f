package jp.co.syvarel.payment.ui.histories

import android.os.Bundle
import base.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import jp.co.syvarel.payment.databinding.ActivityPaymentHistoriesBinding

/**
 * 決済履歴の画面。画面は nav_payment_histories のフラグメントが受け持ち、ここはツールバーとその入れ物だけを持つ。
 */
class PaymentHistoriesActivity : BaseActivity() {

    /**
     * Set by the activity's injector; the fragments of nav_payment_histories take their injectors from here.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var binding: ActivityPaymentHistoriesBinding

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The fragments put their own title and navigation icon on the toolbar.
        binding.toolbar.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
