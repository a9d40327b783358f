/*
 * Captures MainActivity as a Kodein TypeReference for type-keyed binding lookups.
 */
package jp.co.syvarel.app.gusto.ui.main

import com.github.salomonbrys.kodein.TypeReference

private class MainActivityTypeRef: TypeReference<MainActivity>()
