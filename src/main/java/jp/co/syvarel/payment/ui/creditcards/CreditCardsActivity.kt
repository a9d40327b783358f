package jp.co.syvarel.payment.ui.creditcards

import android.os.Bundle
import base.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import jp.co.syvarel.payment.databinding.ActivityCreditCardsBinding

/**
 * 登録済みクレジットカードの画面。画面は nav_credit_cards のフラグメントが受け持ち、ここはツールバーとその入れ物だけを持つ。
 */
class CreditCardsActivity : BaseActivity() {

    /**
     * Set by the activity's injector; the fragments of nav_credit_cards take their injectors from here.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var binding: ActivityCreditCardsBinding

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The fragments put their own title and navigation icon on the toolbar.
        binding.toolbar.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
