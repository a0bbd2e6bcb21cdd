/*
 * Shows a two-column grid of games filtered by the search text and the selected category chip, and
 * opens a chosen game in GameWebActivity. Creation, resume, each keystroke and each chip click all
 * go through refresh, which asks GamesRepository.filter for the list again and shows the empty
 * view when nothing matches. Login state is read per game id from SessionStore, both to mark grid
 * items and to pick which URL a game opens with.
 */
package com.weldadex.affiliate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.weldadex.affiliate.databinding.ActivityMainBinding
import com.google.android.material.chip.Chip

class MainActivity : AppCompatActivity() {

    private lateinit var b: ActivityMainBinding
    private lateinit var adapter: GameAdapter
    private var query = ""
    private var category = Categories.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)

        // The three callbacks answer the login flag for a game, open it, and show its options
        // dialog.
        adapter = GameAdapter(
            { SessionStore.isLoggedIn(this, it.id) },
            { openGame(it) },
            { showOptions(it) }
        )
        b.rvGames.layoutManager = GridLayoutManager(this, 2)
        b.rvGames.adapter = adapter
        b.rvGames.setHasFixedSize(true)

        buildChips()

        b.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, bf: Int, c: Int) {
                query = s?.toString() ?: ""
                refresh()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list so login flags that changed while another activity was in front are
        // shown.
        refresh()
    }

    private fun buildChips() {
        b.chipGroup.removeAllViews()
        for (cat in GamesRepository.categories()) {
            val chip = Chip(this).apply {
                text = cat
                isCheckable = true
                // Starts with the chip for the current category checked, which is Categories.ALL
                // on first launch.
                isChecked = cat == category
                setOnClickListener {
                    category = cat
                    // Every chip is unchecked by hand and then this one checked, so only one chip
                    // shows as selected; the cast holds because the group was cleared and given
                    // only chips.
                    for (i in 0 until b.chipGroup.childCount) {
                        (b.chipGroup.getChildAt(i) as Chip).isChecked = false
                    }
                    isChecked = true
                    refresh()
                }
            }
            b.chipGroup.addView(chip)
        }
    }

    private fun refresh() {
        val list = GamesRepository.filter(query, category)
        // Forces a rebind after the diff, since login state comes from the callback rather than
        // the list items and an unchanged list would otherwise not be redrawn.
        adapter.submitList(list) { adapter.notifyDataSetChanged() }
        b.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openGame(game: Game) {
        val loggedIn = SessionStore.isLoggedIn(this, game.id)
        val url = game.urlFor(loggedIn)
        startActivity(
            Intent(this, GameWebActivity::class.java)
                .putExtra(GameWebActivity.EXTRA_GAME_ID, game.id)
                .putExtra(GameWebActivity.EXTRA_URL, url)
        )
    }

    private fun showOptions(game: Game) {
        val loggedIn = SessionStore.isLoggedIn(this, game.id)
        val items = arrayOf<CharSequence>(
            getString(if (loggedIn) R.string.action_logout else R.string.action_mark_logged_in),
            getString(R.string.action_open_register)
        )
        AlertDialog.Builder(this)
            .setTitle(game.name)
            .setItems(items) { _, which ->
                when (which) {
                    // For a logged-in game, clearSite deletes its cookies and clears the flag;
                    // otherwise only the flag is set, without any cookie check.
                    0 -> {
                        if (loggedIn) SessionStore.clearSite(this, game)
                        else SessionStore.setLoggedIn(this, game.id, true)
                        refresh()
                    }
                    // Opens the game's register URL whether or not it is marked logged in.
                    1 -> startActivity(
                        Intent(this, GameWebActivity::class.java)
                            .putExtra(GameWebActivity.EXTRA_GAME_ID, game.id)
                            .putExtra(GameWebActivity.EXTRA_URL, game.registerUrl)
                    )
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
