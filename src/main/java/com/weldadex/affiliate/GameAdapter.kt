/*
 * Renders the platform list as RecyclerView rows. DIFF matches rows by id and by content, and each
 * bind fills in the name, the category, an optional bonus, the logo and a login-status badge.
 * Login state is asked of the isLoggedIn callback per game, so a badge changes only when its row
 * is rebound.
 */
package com.weldadex.affiliate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.weldadex.affiliate.databinding.ItemGameBinding

class GameAdapter(
    private val isLoggedIn: (Game) -> Boolean,
    private val onClick: (Game) -> Unit,
    private val onLongClick: (Game) -> Unit
) : ListAdapter<Game, GameAdapter.VH>(DIFF) {

    inner class VH(val b: ItemGameBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val g = getItem(position)
        with(holder.b) {
            tvName.text = g.name
            tvCategory.text = g.category

            if (g.bonus.isNotBlank()) {
                tvBonus.text = g.bonus
                tvBonus.visibility = View.VISIBLE
            } else {
                tvBonus.visibility = View.GONE
            }

            // A nonzero logoRes takes priority. Otherwise logoUrl is loaded through Coil, with the
            // placeholder shown while loading and on failure.
            if (g.logoRes != 0) {
                ivLogo.setImageResource(g.logoRes)
            } else {
                ivLogo.load(g.logoUrl) {
                    placeholder(R.drawable.ic_game_placeholder)
                    error(R.drawable.ic_game_placeholder)
                    crossfade(true)
                }
            }

            val logged = isLoggedIn(g)
            tvStatus.text = holder.itemView.context.getString(
                if (logged) R.string.status_logged_in else R.string.status_register
            )
            tvStatus.setBackgroundResource(
                if (logged) R.drawable.bg_badge_green else R.drawable.bg_badge_orange
            )

            // Listeners are set again on every bind, so a recycled holder reports the game it now
            // shows. Returning true marks the long click as consumed.
            root.setOnClickListener { onClick(g) }
            root.setOnLongClickListener { onLongClick(g); true }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Game>() {
            override fun areItemsTheSame(a: Game, b: Game) = a.id == b.id
            // Uses full data-class equality, so any field change redraws the row, while an
            // unchanged id keeps it in place.
            override fun areContentsTheSame(a: Game, b: Game) = a == b
        }
    }
}
