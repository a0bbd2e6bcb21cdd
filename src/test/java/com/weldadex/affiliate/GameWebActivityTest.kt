/*
 * Robolectric tests of the web screen. Each test opens it just as a card tap would, by building
 * GameWebActivity from the intent MainActivity started. It then calls the recorded WebViewClient
 * and WebChromeClient callbacks directly, because the shadow WebView loads no pages. Cards are
 * addressed by grid position in catalog order, and the two stub factories supply the request and
 * error objects those callbacks take. The last test checks SessionStore's cookie rule and
 * clearSite without the screen.
 */
package com.weldadex.affiliate

import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.weldadex.affiliate.databinding.ActivityGameWebBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameWebActivityTest {

    /**
     * Each test gets a fresh app with MainActivity resumed. It stays alive behind the web screen,
     * so badge refreshes can be checked after returning.
     */
    private val controller = startApp()
    private val main = controller.get()

    /** Opens the web screen as a tap on the [position]th card does. */
    private fun open(position: Int): Pair<GameWebActivity, ActivityGameWebBinding> {
        main.cards(3)[position].root.performClick()
        // nextStartedActivity is the intent the tap produced, so the extras are exactly what
        // MainActivity sends.
        val web = Robolectric.buildActivity(GameWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return web to ActivityGameWebBinding.bind(web.content())
    }

    /**
     * The activity reads only the main-frame flag; the other members just satisfy the interface.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun error(code: Int) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription() = "failed"
    }

    @Test
    fun showsTheGivenUrlUnderTheGamesName() {
        val (_, b) = open(0)
        val url = GamesRepository.byId("onexbet")!!.registerUrl
        assertEquals(url, shadowOf(b.webView).lastLoadedUrl)
        assertEquals("1xBet", b.toolbar.title.toString())
        assertEquals(R.drawable.ic_back, shadowOf(b.toolbar.navigationIcon).createdFromResId)
        assertEquals(R.drawable.logo_1xbet, shadowOf(b.ivSplashLogo.drawable).createdFromResId)
        assertTrue(b.webView.settings.javaScriptEnabled)

        // The overlay covers the page from creation until the first onPageFinished; progress
        // changes alone do not hide it.
        assertEquals(View.VISIBLE, b.loadingOverlay.visibility)
        // 40 is below 100, so the bar stays visible, while 100 hides it.
        shadowOf(b.webView).webChromeClient.onProgressChanged(b.webView, 40)
        assertEquals(View.VISIBLE, b.progress.visibility)
        shadowOf(b.webView).webChromeClient.onProgressChanged(b.webView, 100)
        assertEquals(View.GONE, b.progress.visibility)
        shadowOf(b.webView).webViewClient.onPageFinished(b.webView, url)
        assertEquals(View.GONE, b.loadingOverlay.visibility)
    }

    @Test
    fun aFinishedPageWithASessionCookieMarksTheGameLoggedIn() {
        val (web, b) = open(2)
        val client = shadowOf(b.webView).webViewClient
        val page = "https://stake.com/casino"

        // A finished page is saved as the last URL even without a cookie, but login also needs the
        // session cookie.
        client.onPageFinished(b.webView, page)
        assertEquals(page, SessionStore.getLastUrl(web, "stake"))
        assertFalse(SessionStore.isLoggedIn(web, "stake"))

        // This cookie name qualifies as a session cookie, so the next finished page sets the flag.
        CookieManager.getInstance().setCookie(page, "session=0123456789")
        client.onPageFinished(b.webView, page)
        assertTrue(SessionStore.isLoggedIn(web, "stake"))

        // Back on the grid, the badge has turned green.
        web.finish()
        // Pausing and resuming the grid makes it reread SessionStore, which turns the third card's
        // badge to the logged-in text.
        controller.pause().resume()
        idleUntil { main.cards(3)[2].tvStatus.text == main.getString(R.string.status_logged_in) }
    }

    @Test
    fun aMainFrameErrorShowsTheOverlayAndRetryReloads() {
        val (web, b) = open(0)
        val client = shadowOf(b.webView).webViewClient
        val url = "https://example.test/"

        // A failed sub-resource is ignored even with the same error code.
        client.onReceivedError(b.webView, request("$url/logo.png", mainFrame = false), error(-2))
        assertEquals(View.GONE, b.errorOverlay.visibility)

        client.onReceivedError(b.webView, request(url, mainFrame = true), error(-2))
        assertEquals(View.VISIBLE, b.errorOverlay.visibility)
        assertEquals("-2", b.tvErrorCode.text.toString())
        // No network change has been made yet, so the connected-network text appears.
        assertEquals(web.getString(R.string.error_vpn), b.tvErrorMessage.text.toString())

        // Removing the active network makes isOnline false, so the next error shows the offline
        // text and the code becomes -6.
        shadowOf(web.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        client.onReceivedError(b.webView, request(url, mainFrame = true), error(-6))
        assertEquals(web.getString(R.string.error_no_internet), b.tvErrorMessage.text.toString())

        // Compared with the count before the tap, so exactly one reload is attributed to Retry.
        val reloads = shadowOf(b.webView).reloadInvocations
        b.btnRetry.performClick()
        assertEquals(View.GONE, b.errorOverlay.visibility)
        assertEquals(reloads + 1, shadowOf(b.webView).reloadInvocations)
    }

    @Test
    fun aPopupIsShownUntilClosedAndBackWalksPopupHistoryThenLeaves() {
        val (web, b) = open(1)
        val chrome = shadowOf(b.webView).webChromeClient

        fun openPopup(): WebView {
            // The Message wraps a transport and targets the main looper, as WebView's own request
            // would; onCreateWindow fills the transport.
            val transport = b.webView.WebViewTransport()
            chrome.onCreateWindow(b.webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
            assertEquals(1, b.popupContainer.childCount)
            assertEquals(View.VISIBLE, b.popupContainer.visibility)
            assertEquals(b.popupContainer.getChildAt(0), transport.webView)
            return transport.webView!!
        }

        val first = openPopup()
        // The popup carries the shared chromeClient, so closing through its shadow exercises the
        // activity's onCloseWindow.
        shadowOf(first).webChromeClient.onCloseWindow(first)
        assertEquals(0, b.popupContainer.childCount)
        assertEquals(View.GONE, b.popupContainer.visibility)

        openPopup()
        // With a popup open, back only closes it.
        web.onBackPressed()
        assertEquals(0, b.popupContainer.childCount)

        // Two history entries make canGoBack true, so this back press steps the page back instead
        // of finishing.
        shadowOf(b.webView).pushEntryToHistory(shadowOf(b.webView).lastLoadedUrl)
        shadowOf(b.webView).pushEntryToHistory("https://melbet.test/second")
        web.onBackPressed()
        assertEquals(1, shadowOf(b.webView).goBackInvocations)
        assertFalse(web.isFinishing)

        // With no popup and no earlier history left, back finishes the activity.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun sessionCookieRuleAndClearSite() {
        val url = "https://site.test/"
        fun counts(cookie: String): Boolean {
            // All cookies are wiped before each case, so only the given cookie is judged.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().setCookie(url, cookie)
            return SessionStore.hasSessionCookie(url)
        }
        // These cases pin examples of the rule. A PHPSESSID name or an auth_ prefix with an
        // eight-character value counts. A sid with seven characters, an unrelated name, or a bare
        // name without a value does not.
        assertTrue(counts("PHPSESSID=abcdefgh"))
        assertTrue(counts("auth_custom=abcdefgh"))
        assertFalse(counts("sid=abcdefg"))
        assertFalse(counts("theme=abcdefghijk"))
        assertFalse(counts("sessionid"))
        CookieManager.getInstance().removeAllCookies(null)
        assertFalse(SessionStore.hasSessionCookie(url))

        val game = GamesRepository.byId("melbet")!!
        val last = "https://melbet.test/account"
        SessionStore.setLastUrl(main, game.id, last)
        SessionStore.setLoggedIn(main, game.id, true)
        // Cookies are placed on both the register URL and the stored last URL, so clearSite must
        // reach both of them.
        CookieManager.getInstance().setCookie(game.registerUrl, "token=abcdefgh1")
        CookieManager.getInstance().setCookie(last, "sessionid=abcdefgh2")
        SessionStore.clearSite(main, game)
        assertFalse(SessionStore.hasSessionCookie(game.registerUrl))
        assertFalse(SessionStore.hasSessionCookie(last))
        assertFalse(SessionStore.isLoggedIn(main, game.id))
    }
}
