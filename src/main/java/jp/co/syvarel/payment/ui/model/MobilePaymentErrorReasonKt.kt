package jp.co.syvarel.payment.ui.model
