/*
 * Shared Robolectric helpers. startApp launches the real launcher activity, idleUntil drives the
 * main looper until a condition holds, and the extensions bind a running screen's layout so tests
 * can read its views. cards combines them by waiting until the grid has both adapted and laid out
 * the expected number of cards.
 */
package com.weldadex.affiliate

import android.os.Looper
import android.app.Activity
import android.view.ViewGroup
import com.weldadex.affiliate.databinding.ActivityMainBinding
import com.weldadex.affiliate.databinding.ItemGameBinding
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a launcher does: the activity that the manifest's launcher intent resolves
 * to, inside the manifest's App.
 */
@Suppress("UNCHECKED_CAST")
fun startApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails at once if the manifest declares no launcher entry.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Class.forName(launch.component!!.className) as Class<MainActivity>
    // setup() takes the activity through create, start and resume and makes it visible.
    return Robolectric.buildActivity(activity, launch).setup()
}

/** ListAdapter diffs on a background thread, so the main looper is idled until [done]. */
fun idleUntil(done: () -> Boolean) {
    // 500 rounds with a 10 ms sleep give the condition about five seconds before the test fails.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("the screen did not settle")
}

/** The views of the layout that [this] shows. */
fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

fun MainActivity.screen() = ActivityMainBinding.bind(content())

/** The cards that the grid shows, in order, once it holds [count] of them. */
fun MainActivity.cards(count: Int): List<ItemGameBinding> {
    val grid = screen().rvGames
    // Both counts are checked because the adapter can hold the new list before the RecyclerView
    // has laid out its children.
    idleUntil { grid.adapter!!.itemCount == count && grid.childCount == count }
    return (0 until count).map { ItemGameBinding.bind(grid.getChildAt(it)) }
}
