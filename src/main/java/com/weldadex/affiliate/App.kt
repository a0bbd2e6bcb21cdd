package com.weldadex.affiliate

import android.app.Application
import android.webkit.CookieManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Let the embedded WebView keep session cookies.
        try {
            CookieManager.getInstance().setAcceptCookie(true)
        } catch (e: Exception) {
        }
    }
}
