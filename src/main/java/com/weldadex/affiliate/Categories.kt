/*
 * Fixed category labels shared by the catalog's entries and its filter. ALL matches every
 * category.
 */
package com.weldadex.affiliate

object Categories {
    const val ALL = "Hammasi"
    const val SLOTS = "Slotlar"
    const val CASINO = "Kazino"
    const val CRASH = "Aviator"
    const val POKER = "Poker"
    const val BOOKMAKER = "Bukmeker"
    const val SPORT = "Sport"
}
