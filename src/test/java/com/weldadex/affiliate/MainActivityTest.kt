/*
 * Robolectric tests of the catalog grid. Each test starts the app, reads the cards through the
 * AppStart helpers, and drives search, category chips, taps, long-press menus and resume. Expected
 * values come from GamesRepository's catalog of three entries in a fixed order. Every wait on the
 * grid goes through idleUntil, because list updates arrive asynchronously.
 */
package com.weldadex.affiliate

import android.content.DialogInterface
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.weldadex.affiliate.databinding.ItemGameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val controller = startApp()
    private val main = controller.get()

    private fun names(count: Int) = main.cards(count).map { it.tvName.text.toString() }

    private fun badgeOf(card: ItemGameBinding) =
        card.tvStatus.text.toString() to shadowOf(card.tvStatus.background).createdFromResId

    /**
     * The expected badges are pairs of text and background drawable, so both wording and color are
     * checked. They are getters, so the strings are read from the running activity on each use.
     */
    private val register get() = main.getString(R.string.status_register) to R.drawable.bg_badge_orange
    private val loggedIn get() = main.getString(R.string.status_logged_in) to R.drawable.bg_badge_green

    @Test
    fun startShowsTheCatalogInATwoColumnGrid() {
        // Cookies are already accepted once the app has started.
        assertTrue(CookieManager.getInstance().acceptCookie())
        assertEquals(2, (main.screen().rvGames.layoutManager as GridLayoutManager).spanCount)
        val cards = main.cards(3)
        assertEquals(listOf("1xBet", "Melbet", "Stake"), cards.map { it.tvName.text.toString() })
        assertEquals(listOf("Bukmeker", "Bukmeker", "Kazino"), cards.map { it.tvCategory.text.toString() })
        assertEquals("500$ bonus", cards[0].tvBonus.text.toString())
        assertEquals(View.VISIBLE, cards[0].tvBonus.visibility)
        assertEquals(R.drawable.logo_1xbet, shadowOf(cards[0].ivLogo.drawable).createdFromResId)
        assertEquals(register, badgeOf(cards[2]))
    }

    @Test
    fun searchRefiltersTheGrid() {
        val search = main.screen().etSearch
        // A substring shared by two names matches both cards.
        search.setText("bet")
        assertEquals(listOf("1xBet", "Melbet"), names(2))
        // Letter case and surrounding spaces are ignored, and a category label matches as well as
        // a name.
        search.setText("  KAZINO ")
        assertEquals(listOf("Stake"), names(1))
        search.setText("poker")
        // No match leaves the grid empty and shows tvEmpty. Clearing the text restores all three
        // cards and hides it again.
        assertEquals(emptyList<String>(), names(0))
        assertEquals(View.VISIBLE, main.screen().tvEmpty.visibility)
        search.setText("")
        assertEquals(listOf("1xBet", "Melbet", "Stake"), names(3))
        assertEquals(View.GONE, main.screen().tvEmpty.visibility)
    }

    @Test
    fun chipsFilterTogetherWithTheSearch() {
        val group = main.screen().chipGroup
        val chips = (0 until group.childCount).map { group.getChildAt(it) as Chip }
        assertEquals(listOf("Hammasi", "Bukmeker", "Kazino"), chips.map { it.text.toString() })
        // Only the first chip, which shows every category, starts checked.
        assertEquals(listOf(true, false, false), chips.map { it.isChecked })

        chips[2].performClick()
        // Checking one chip unchecks the others.
        assertEquals(listOf(false, false, true), chips.map { it.isChecked })
        assertEquals(listOf("Stake"), names(1))
        main.screen().etSearch.setText("bet")
        // Chip and search must both match. The third chip's category plus this search text leaves
        // no card, and switching to the second chip keeps the search and shows two.
        assertEquals(emptyList<String>(), names(0))
        chips[1].performClick()
        assertEquals(listOf(false, true, false), chips.map { it.isChecked })
        assertEquals(listOf("1xBet", "Melbet"), names(2))
    }

    @Test
    fun tappingACardOpensTheWebScreen() {
        main.cards(3)[1].root.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GameWebActivity::class.java.name, started.component!!.className)
        // These keys are the literal values of GameWebActivity's extra constants.
        assertEquals("melbet", started.getStringExtra("extra_game_id"))
        assertEquals(GamesRepository.byId("melbet")!!.registerUrl, started.getStringExtra("extra_url"))
    }

    @Test
    fun playLinkIsOpenedOnlyWhenLoggedInAndSet() {
        val game = Game(id = "g", name = "G", category = Categories.SLOTS, registerUrl = "https://g/reg", playUrl = "https://g/play")
        // urlFor picks playUrl only when logged in and playUrl is not blank. A playUrl of a single
        // space falls back to the register URL.
        assertEquals("https://g/play", game.urlFor(true))
        assertEquals("https://g/reg", game.urlFor(false))
        assertEquals("https://g/reg", game.copy(playUrl = " ").urlFor(true))
    }

    private fun longPress(position: Int): AlertDialog {
        main.cards(3)[position].root.performLongClick()
        // The long press shows a dialog, which ShadowDialog records as the latest one.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.items() =
        (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

    private fun AlertDialog.choose(position: Int) {
        // Clicking the list row runs the dialog's item listener, as a user tap would.
        listView.performItemClick(null, position, position.toLong())
    }

    @Test
    fun longPressMarksALoginAndLogsOut() {
        val stake = GamesRepository.byId("stake")!!
        var dialog = longPress(2)
        assertEquals("Stake", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // While not logged in, the first action marks a login and the second opens the register
        // page.
        assertEquals(listOf(main.getString(R.string.action_mark_logged_in), main.getString(R.string.action_open_register)), dialog.items())
        dialog.choose(0)
        assertTrue(SessionStore.isLoggedIn(main, "stake"))
        idleUntil { badgeOf(main.cards(3)[2]) == loggedIn }

        // A session cookie is planted so the logout can be seen removing it.
        CookieManager.getInstance().setCookie(stake.registerUrl, "sessionid=abcdefgh123")
        dialog = longPress(2)
        // Once logged in, the first action becomes logout.
        assertEquals(main.getString(R.string.action_logout), dialog.items()[0])
        dialog.choose(0)
        assertFalse(SessionStore.isLoggedIn(main, "stake"))
        assertFalse(SessionStore.hasSessionCookie(stake.registerUrl))
        idleUntil { badgeOf(main.cards(3)[2]) == register }

        dialog = longPress(0)
        // The second action starts the web screen on the register URL.
        dialog.choose(1)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GameWebActivity::class.java.name, started.component!!.className)
        assertEquals(GamesRepository.byId("onexbet")!!.registerUrl, started.getStringExtra("extra_url"))

        dialog = longPress(0)
        // The negative button only dismisses the dialog, and no activity starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun badgesRefreshOnReturn() {
        assertEquals(register, badgeOf(main.cards(3)[0]))
        SessionStore.setLoggedIn(main, "onexbet", true)
        // Pause and resume make the grid reread SessionStore, so the first card's badge turns
        // green.
        controller.pause().resume()
        idleUntil { badgeOf(main.cards(3)[0]) == loggedIn }
    }
}
