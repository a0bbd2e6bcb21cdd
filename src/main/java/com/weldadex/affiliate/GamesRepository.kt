/*
 * Holds a fixed in-memory list of platforms and answers catalog queries: the full list, the
 * category chips, lookup by id, and a combined text-and-category filter. Every query reads the
 * same read-only list, so results stay consistent across calls.
 */
package com.weldadex.affiliate

/**
 * The catalog of platforms shown in the app.
 */
object GamesRepository {

    private val games = listOf(
        Game(
            id = "onexbet", name = "1xBet", category = Categories.BOOKMAKER,
            logoRes = R.drawable.logo_1xbet,
            registerUrl = "https://refpa61797.com/L?tag=AFFILIATE_TAG&site=SITE_ID&ad=AD_ID",
            playUrl = "https://refpa61797.com/L?tag=AFFILIATE_TAG&site=SITE_ID&ad=AD_ID",
            bonus = "500$ bonus"
        ),
        Game(
            id = "melbet", name = "Melbet", category = Categories.BOOKMAKER,
            logoRes = R.drawable.logo_melbet,
            registerUrl = "https://refpa62148.com/L?tag=AFFILIATE_TAG&site=SITE_ID&ad=AD_ID&r=registration",
            playUrl = "https://refpa62148.com/L?tag=AFFILIATE_TAG&site=SITE_ID&ad=AD_ID&r=registration",
            bonus = "Ro'yxatdan o'tganlarga bonus"
        ),
        Game(
            id = "stake", name = "Stake", category = Categories.CASINO,
            logoRes = R.drawable.logo_stake,
            registerUrl = "https://stake.com/?c=AFFILIATE_CODE",
            playUrl = "https://stake.com/?c=AFFILIATE_CODE",
            bonus = "Kazino va sport — bonus"
        )
    )

    fun getGames(): List<Game> = games

    /**
     * ALL comes first, then each category in first-seen order. With the three entries here, that
     * gives ALL, BOOKMAKER, CASINO.
     */
    fun categories(): List<String> =
        listOf(Categories.ALL) + games.map { it.category }.distinct()

    /**
     * Returns null when no entry has that id.
     */
    fun byId(id: String): Game? = games.find { it.id == id }

    fun filter(query: String, category: String): List<Game> {
        // Trimming makes a blank query match everything. Lowercasing both sides makes the match
        // case-insensitive, so "  MEL" finds Melbet.
        val q = query.trim().lowercase()
        return games.filter { g ->
            val catOk = category == Categories.ALL || g.category == category
            val qOk = q.isEmpty() || g.name.lowercase().contains(q) || g.category.lowercase().contains(q)
            catOk && qOk
        }
    }
}
