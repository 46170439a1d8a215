/*
 * Looks up each dashboard view once, when built from the inflated activity_dashboard root; callers
 * then use these fields instead of repeated findViewById calls.
 */
package com.gallanex.databinding

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.gallanex.R

/** The views of activity_dashboard, found from the layout's root view. */
class ActivityDashboardBinding(root: View) {
    /**
     * Every field has a non-null type, so an id missing from the root fails when the binding is
     * built rather than at first use.
     */
    val dashboardDrawer: DrawerLayout = root.findViewById(R.id.dashboardDrawer)
    val drawer: View = root.findViewById(R.id.drawer)
    val menu: View = root.findViewById(R.id.menu)
    val walletBalance: TextView = root.findViewById(R.id.walletBalance)
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refreshLayout)
    val slider: ViewPager2 = root.findViewById(R.id.slider)
    val gameRV: RecyclerView = root.findViewById(R.id.gameRV)
    val addFund: View = root.findViewById(R.id.addFund)
    val withdrawFund: View = root.findViewById(R.id.withdrawFund)
    /**
     * Bound to the game_rate id, not to the separate gameRate id.
     */
    val gameRate: View = root.findViewById(R.id.game_rate)
    val starLine: View = root.findViewById(R.id.starLine)
    val galiDesawar: View = root.findViewById(R.id.galiDesawar)
    val call: View = root.findViewById(R.id.call)
    val whatsapp: View = root.findViewById(R.id.whatsapp)
}
