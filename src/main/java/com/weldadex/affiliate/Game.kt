package com.weldadex.affiliate

/**
 * One platform.
 *
 * registerUrl  → link opened when the user is not logged in.
 * playUrl      → link opened once the user is logged in.
 *                Empty for platforms that have no such link.
 */
data class Game(
    val id: String,
    val name: String,
    val category: String,
    val logoUrl: String = "",
    val logoRes: Int = 0,
    val registerUrl: String,
    val playUrl: String = "",
    val bonus: String = ""
) {
    /** Play link when logged in and one is set, otherwise the register link. */
    fun urlFor(loggedIn: Boolean): String =
        if (loggedIn && playUrl.isNotBlank()) playUrl else registerUrl
}
