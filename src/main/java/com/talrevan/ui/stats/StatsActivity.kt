/*
 * Shows a landscape line chart of stats for one content item, named by the type and id extras that
 * start() puts on the intent. onCreate attaches the presenter, gives it the target and calls
 * loadStats. The presenter then reports back through showLoader and showStats. The two buttons
 * shift the period by 30 days through the presenter, and the date label is read again after each
 * change. Touch, drag and zoom are off, so the chart is display-only.
 */
package com.talrevan.ui.stats

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.talrevan.app.R
import com.talrevan.databinding.ActivityStatsBinding
import com.talrevan.ui.base.BaseActivity
import javax.inject.Inject

class StatsActivity : BaseActivity(), StatsMvpView {

    @JvmField
    @Inject
    var presenter: StatsPresenter? = null

    private lateinit var chart: LineChart
    private lateinit var binding: ActivityStatsBinding

    private lateinit var contentId: String
    private lateinit var contentType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // A missing extra becomes an empty string and is passed to the presenter as it is.
        contentId = intent.getStringExtra("EXTRA_CONTENT_ID") ?: ""
        contentType = intent.getStringExtra("EXTRA_CONTENT_TYPE") ?: ""
        activityComponent().inject(this)
        presenter?.attachView(this)
        // The target must be set before loadStats below, which reads it.
        presenter?.setTargetContent(contentType, contentId)

        // The left button passes +30 and the right button −30. What the sign means is up to the
        // presenter's changePeriod.
        binding.leftButton.setOnClickListener {
            changePeriod(30)
        }
        binding.rightButton.setOnClickListener {
            changePeriod(-30)
        }

        chart = binding.chart
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        presenter?.loadStats()

        // The label is set after loadStats starts, so it shows the presenter's current period.
        binding.currentDateLabel.text = presenter?.getCurrentDateAsString()
    }

    private fun changePeriod(days: Int) {
        presenter?.changePeriod(days)
        binding.currentDateLabel.text = presenter?.getCurrentDateAsString()
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    override fun showLoader(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps the chart's space in the layout while the progress bar shows.
            chart.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            chart.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // A failed load puts the period back, so the label is read again.
            binding.currentDateLabel.text = presenter?.getCurrentDateAsString()
        }
    }

    override fun showStats(values: ArrayList<Entry>, maxValue: Int) {
        chart.axisLeft.axisMinimum = 0F
        chart.axisLeft.axisMaximum = maxValue.toFloat()
        // Caps the axis labels at 10. For example, maxValue 4 gives 4 labels, and maxValue 250
        // gives 10.
        chart.axisLeft.labelCount = minOf(maxValue, 10)

        // When a data set already exists, only its values are swapped. Notifying both the data and
        // the chart recalculates the axes before the redraw.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set = chart.data.getDataSetByIndex(0) as LineDataSet
            set.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            chart.animateY(500)
        } else {
            // First load only: builds and styles the data set, hides the right-axis and x-axis
            // labels, and disables the legend and description.
            val set = LineDataSet(values, "")
            set.apply {
                setCircleColor(Color.parseColor("#49F4A8"))
                setDrawCircleHole(false)
                color = Color.parseColor("#49F4A8")
                circleRadius = 3F
                setDrawValues(false)
                setDrawVerticalHighlightIndicator(false)
                setDrawHorizontalHighlightIndicator(false)
                setDrawFilled(true)
                // Zero decimal places, although values are not drawn because of
                // setDrawValues(false).
                valueFormatter = DefaultValueFormatter(0)
            }
            chart.axisRight.setDrawLabels(false)
            chart.xAxis.setDrawLabels(false)
            chart.axisLeft.setDrawLabels(true)
            chart.axisLeft.textColor = Color.WHITE

            set.fillColor = Color.parseColor("#49F4A8")
            set.mode =  LineDataSet.Mode.HORIZONTAL_BEZIER
            chart.data = LineData(listOf(set))
            chart.legend.isEnabled = false
            chart.description.isEnabled = false
            chart.invalidate()
            chart.animateY(500)
        }
    }

    override fun finish() {
        // Plays the slide-down exit, which pairs with the slide-up entry in start().
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    companion object {
        /**
         * Opens the screen from a fragment. The type and id go in as the extras that onCreate
         * reads.
         */
        fun start(fragment: Fragment, type: String, id: String) {
            val intent = Intent(fragment.context, StatsActivity::class.java)
            intent.putExtra("EXTRA_CONTENT_ID", id)
            intent.putExtra("EXTRA_CONTENT_TYPE", type)
            fragment.startActivity(intent)
            fragment.activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
