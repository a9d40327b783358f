/*
 * Captures the HomePresenter type as a Kodein TypeReference for type-keyed lookups.
 */
package jp.co.syvarel.app.gusto.ui.main

import com.github.salomonbrys.kodein.TypeReference

import jp.co.syvarel.app.gusto.presenter.HomePresenter

private class HomePresenterTypeRef: TypeReference<HomePresenter>()
