/*
 * Callbacks the stats presenter uses for loading state and chart points.
 */
package com.talrevan.ui.stats

import com.github.mikephil.charting.data.Entry
import com.talrevan.ui.base.MvpView

interface StatsMvpView: MvpView {
    fun showLoader(isLoading: Boolean)
    fun showStats(values: ArrayList<Entry>, maxValue: Int)
}
