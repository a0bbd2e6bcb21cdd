/*
 * Launches the app in Robolectric and prints the main screen as plain text. It prints the toolbar
 * title, then the chips with the checked one in brackets, then one line per card with name,
 * category, bonus and badge. It waits for as many cards as the catalog holds, so a new entry
 * appears without edits here.
 */
package com.weldadex.affiliate

import android.view.View
import com.google.android.material.chip.Chip
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: launches the app in Robolectric and prints what its main screen shows.
 * Left out of the normal test run; run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val main = startApp().get()
        println("== " + main.screen().toolbar.title)
        val chips = main.screen().chipGroup
        println("chips: " + (0 until chips.childCount).joinToString("  ") {
            val chip = chips.getChildAt(it) as Chip
            if (chip.isChecked) "[${chip.text}]" else chip.text
        })
        val cards = main.cards(GamesRepository.getGames().size)
        for (card in cards) {
            // A hidden bonus prints as a dash, so every line keeps four columns.
            val bonus = if (card.tvBonus.visibility == View.VISIBLE) card.tvBonus.text else "-"
            println("${card.tvName.text} | ${card.tvCategory.text} | $bonus | ${card.tvStatus.text}")
        }
    }
}
