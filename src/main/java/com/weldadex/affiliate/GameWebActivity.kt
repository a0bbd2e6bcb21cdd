/*
 * Shows one catalog entry's site in a WebView. onCreate looks the entry up by the id extra, fills
 * the toolbar and splash logo, configures the WebView, and loads either the URL extra or the
 * entry's register URL. Finished main-frame pages go through pageClient, which hides the loading
 * overlay, saves the page as the entry's last URL in SessionStore, and marks the entry logged in
 * once a session cookie is present. Windows opened by the page go to a single popup WebView inside
 * popupContainer. That popup is held in popup until closePopup removes it, and back closes it
 * before walking the main history.
 */
package com.weldadex.affiliate

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.weldadex.affiliate.databinding.ActivityGameWebBinding

/**
 * Opens a platform's site. MainActivity starts it with [EXTRA_GAME_ID] and [EXTRA_URL].
 */
class GameWebActivity : AppCompatActivity() {

    /**
     * Bound at the start of onCreate, and every client callback below reads it.
     */
    private lateinit var b: ActivityGameWebBinding
    private lateinit var game: Game
    /**
     * The one open popup WebView, or null. Only onCreateWindow sets it and only closePopup clears
     * it.
     */
    private var popup: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityGameWebBinding.inflate(layoutInflater)
        setContentView(b.root)

        // byId returns null for an id that is not in the catalog: there is nothing to show then.
        game = GamesRepository.byId(intent.getStringExtra(EXTRA_GAME_ID) ?: "") ?: run {
            // Returning here leaves game unset, but no client is attached and no page is loaded,
            // so no callback reads it.
            finish()
            return
        }

        b.toolbar.title = game.name
        b.toolbar.setNavigationOnClickListener { finish() }
        // The same rule as the grid: a logoRes of 0 means the remote logo.
        if (game.logoRes != 0) b.ivSplashLogo.setImageResource(game.logoRes)
        else b.ivSplashLogo.load(game.logoUrl) { error(R.drawable.ic_game_placeholder) }

        setUp(b.webView)
        b.webView.webViewClient = pageClient
        b.swipeRefresh.setOnRefreshListener { b.webView.reload() }
        b.btnRetry.setOnClickListener {
            b.errorOverlay.visibility = View.GONE
            b.webView.reload()
        }

        // An explicit URL extra takes precedence, and a missing one falls back to the entry's
        // register page.
        b.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: game.registerUrl)
    }

    /** Settings that sign-up pages need, for the main WebView and its popups alike. */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUp(web: WebView) {
        with(web.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Both settings are needed for a page's window.open to reach
            // chromeClient.onCreateWindow.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        // Logins often pass through the affiliate's redirect domain, so its cookies are kept too.
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)
        // Popups get this same chromeClient. A popup that closes itself therefore reaches
        // onCloseWindow, and a popup that opens another window replaces itself through
        // onCreateWindow.
        web.webChromeClient = chromeClient
    }

    private val pageClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            // This runs on every finished page, so both the pull-to-refresh spinner and the
            // first-load overlay end here.
            b.swipeRefresh.isRefreshing = false
            b.loadingOverlay.visibility = View.GONE
            if (url == null) return
            // Each finished page of the main WebView overwrites the stored last URL for this
            // entry.
            SessionStore.setLastUrl(this@GameWebActivity, game.id, url)
            // This activity only ever writes true, so a later page without the cookie leaves a
            // stored true in place.
            if (SessionStore.hasSessionCookie(url)) {
                SessionStore.setLoggedIn(this@GameWebActivity, game.id, true)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // A failed image or script leaves the page usable; only the page itself shows the error.
            if (request.isForMainFrame) showError(error.errorCode)
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            b.progress.progress = newProgress
            // For example, 40 keeps the bar visible and 100 hides it.
            b.progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // Only one popup exists at a time: a second window request destroys the first one
            // before replacing it.
            closePopup()
            val child = WebView(this@GameWebActivity)
            setUp(child)
            // A bare client, so popup pages skip pageClient: they neither update SessionStore nor
            // raise the error overlay.
            child.webViewClient = WebViewClient()
            b.popupContainer.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            b.popupContainer.visibility = View.VISIBLE
            popup = child
            (resultMsg.obj as WebView.WebViewTransport).webView = child
            // The transport hands the new WebView back to the opener and sendToTarget delivers it.
            // Returning true reports that a window was created.
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            closePopup()
        }
    }

    private fun closePopup() {
        // Clearing the field before removal turns a repeated call, such as a back press after
        // onCloseWindow, into a no-op.
        val p = popup ?: return
        popup = null
        b.popupContainer.removeView(p)
        b.popupContainer.visibility = View.GONE
        // Destroyed only after it is detached from the container.
        p.destroy()
    }

    private fun showError(code: Int) {
        b.swipeRefresh.isRefreshing = false
        // The raw WebView error code is shown as is; for example, -2 becomes the text "-2".
        b.tvErrorCode.text = code.toString()
        // A connected network selects the error_vpn text, and no connection selects the
        // error_no_internet text.
        b.tvErrorMessage.setText(if (isOnline()) R.string.error_vpn else R.string.error_no_internet)
        b.errorOverlay.visibility = View.VISIBLE
    }

    /**
     * A missing service or a missing active network compares null with true, so it counts as
     * offline.
     */
    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean =
        getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    override fun onBackPressed() {
        // Order matters: an open popup is closed first, otherwise the main page steps back in its
        // history, and only with neither does the activity finish.
        when {
            popup != null -> closePopup()
            b.webView.canGoBack() -> b.webView.goBack()
            else -> super.onBackPressed()
        }
    }

    companion object {
        /**
         * Keys of the extras read in onCreate; starters must use these exact strings.
         */
        const val EXTRA_GAME_ID = "extra_game_id"
        const val EXTRA_URL = "extra_url"
    }
}
