package jp.co.syvarel.payment.model
