package com.weldadex.affiliate

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager

/**
 * Tracks which games the user has a saved session for and reads the session
 * cookies out of the shared WebView CookieManager.
 */
object SessionStore {

    private const val PREF = "weldadex_sessions"
    private const val KEY_PREFIX = "logged_in_"
    private const val KEY_LAST_URL = "last_url_"

    /** Cookie names that strongly indicate an authenticated session. */
    private val LOGIN_COOKIES = setOf(
        "sessionid", "phpsessid", "jsessionid", "session", "sess_id",
        "auth", "authtoken", "auth_token", "access_token", "token",
        "userid", "user_id", "u_id",
        "login", "is_auth", "remember_token",
        "sid", "swrve_user_id", "un"
    )

    private fun prefs(ctx: Context) =
        ctx.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    fun setLastUrl(ctx: Context, gameId: String, url: String) {
        prefs(ctx).edit().putString(KEY_LAST_URL + gameId, url).apply()
    }

    fun getLastUrl(ctx: Context, gameId: String): String =
        prefs(ctx).getString(KEY_LAST_URL + gameId, "") ?: ""

    fun isLoggedIn(ctx: Context, gameId: String): Boolean =
        prefs(ctx).getBoolean(KEY_PREFIX + gameId, false)

    fun setLoggedIn(ctx: Context, gameId: String, value: Boolean) {
        prefs(ctx).edit().putBoolean(KEY_PREFIX + gameId, value).apply()
    }

    /**
     * Reads cookies for [url] from the shared WebView CookieManager and decides
     * whether they look like a real authenticated session.
     *
     * A cookie counts only if its name is a known auth name (or starts with
     * "auth") and its value is at least 8 characters long.
     */
    fun hasSessionCookie(url: String): Boolean {
        val cm = CookieManager.getInstance()
        val raw = cm.getCookie(url) ?: return false
        if (raw.isBlank()) return false
        for (p in raw.split(";")) {
            val name = p.substringBefore("=").trim().lowercase()
            // A piece with no "=" gets an empty value, so a bare name never counts as a session.
            val value = p.substringAfter("=", "").trim()
            if (name in LOGIN_COOKIES || name.startsWith("auth")) {
                // Short values are ignored: "sid=abc" fails, "sid=abcdefgh" passes.
                if (value.length >= 8) return true
            }
        }
        return false
    }

    /** Clears the cookies for all of the game's known URLs and marks it logged out. */
    fun clearSite(ctx: Context, game: Game) {
        // getLastUrl returns an empty string when nothing was saved; blanks are dropped and
        // duplicates removed so each URL is cleared once.
        val candidates = listOf(
            game.registerUrl,
            game.playUrl,
            getLastUrl(ctx, game.id)
        ).filter { it.isNotBlank() }
         .distinct()

        for (u in candidates) {
            clearCookiesFor(u)
        }
        // Deletions are flushed to persistent storage before the flag is reset.
        CookieManager.getInstance().flush()
        setLoggedIn(ctx, game.id, false)
    }

    /**
     * Deletes every cookie named in the URL's cookie string by writing an
     * expired entry for that name, both host-only and for the host's domain.
     */
    private fun clearCookiesFor(url: String) {
        val cm = CookieManager.getInstance()
        // A URL that fails to parse or has no host is skipped.
        val host = try { Uri.parse(url).host ?: "" } catch (_: Exception) { "" }
        if (host.isEmpty()) return
        val raw = cm.getCookie(url) ?: return
        for (piece in raw.split(";")) {
            val name = piece.substringBefore("=").trim()
            if (name.isEmpty()) continue
            // The cookie string does not show how a cookie was set, so each name is expired both
            // as a host-only cookie and for the host's domain.
            cm.setCookie(url, "$name=; Max-Age=0; path=/")
            cm.setCookie(url, "$name=; Max-Age=0; path=/; domain=.$host")
        }
    }
}
