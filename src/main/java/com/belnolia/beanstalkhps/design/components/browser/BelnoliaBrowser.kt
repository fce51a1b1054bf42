package com.belnolia.beanstalkhps.design.components.browser

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belnolia.beanstalkhps.domain.model.feature.Cookie
import device.info.AppInfo

class BelnoliaBrowser(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs) {

    /**
     * Configures the browser and loads the given url with the cookies.
     * @param url The url to be loaded.
     * @param cookies The cookies to be set.
     */
    fun loadWithCookies(url: String, cookies: List<Cookie>) {
        // A path starting with "/" is resolved against the app's site (AppInfo); any other url is
        // loaded exactly as given.
        val site = AppInfo(context).siteUrl
        val safeurl = if (url.startsWith("/")) "$site$url" else url
        // Stored cookies are cleared and replaced only when the target is on the app's site; for
        // other hosts the passed cookies are ignored.
        if (safeurl.startsWith("$site/")) {
            CookieManager.getInstance().removeAllCookies {}
            cookies.forEach {
                CookieManager.getInstance().setCookie("$site/", it.value)
            }
        }
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        loadUrl(safeurl)
    }
}
