/*
 * Shows the beat search filters (licence, BPM, duration, price, genre and mood) and returns the
 * chosen BeatQuery to the fragment that opened it. startForResult puts the initial facets, current
 * facets, query and origin into the Intent; onCreate reads them back and binds them to the
 * injected BeatFilterPresenter. From then on the presenter drives the screen through the
 * BeatFilterMvpView methods, and each user change is passed back to it through a presenter update
 * call. Closing and back press finish without a result, clear asks the presenter to reset, and
 * confirm asks it to build the query, which setResultAndFinish returns under the same query key.
 */
package com.talrevan.ui.beatfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityBeatFilterBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.generic.filter.TalrevanMultiChoiceFilterView
import com.talrevan.keakrcomponents.generic.filter.TalrevanSliderFilterView
import com.talrevan.keakrcomponents.generic.filter.TalrevanTagsFilterView
import com.talrevan.keakrcomponents.generic.label.TalrevanTagLabel
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.ui.base.BaseActivity
import javax.inject.Inject

/**
 * Activity for showing and choosing beat filters.
 */

class BeatFilterActivity : BaseActivity(), BeatFilterMvpView {

    /**
     * Assigned in onCreate before any other use; the view methods below all read their widgets
     * from it.
     */
    lateinit var binding: ActivityBeatFilterBinding

    /**
     * Remains null until activityComponent().inject runs in onCreate, so every access uses ?. or
     * let.
     */
    @JvmField
    @Inject
    var presenter: BeatFilterPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeatFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to come before attachView: otherwise presenter is still null and the
        // attach call is quietly skipped.
        activityComponent().inject(this)
        presenter?.attachView(this)

        // initial, current filter, data Initialization
        val initial : Facets? = intent.getParcelableExtra(KEY_INITIAL_FACETS)
        // The presenter is bound only when the initial facets, current facets and query are all
        // present; if any one is missing, bind is never called.
        if (initial!=null) {
            val current : Facets? = intent.getParcelableExtra(KEY_CURRENT_FACETS)
            if (current != null) {
                val query : BeatQuery? = intent.getParcelableExtra(KEY_QUERY)
                if (query != null) {
                    presenter?.let {
                        // A missing origin falls back to AnalyticsConstants.Origin.UNKNOWN instead
                        // of stopping the bind.
                        val origin = intent.getStringExtra(KEY_ORIGIN) ?: AnalyticsConstants.Origin.UNKNOWN
                        it.bind(initial, current, query, origin)
                    }
                }
            }
        }



        binding.navigationBar.setLeftIconClickListener { onCloseClicked() }
        binding.navigationBar.setLinkButtonClickListener { onClearClicked() }
        binding.filterConfirm.setOnClickListener { onConfirmClicked() }
    }


    override fun onDestroy() {
        // The presenter is detached before super.onDestroy.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back press goes through the same path as the close icon, so it is logged and the screen
        // finishes without setting a result.
        onCloseClicked()
    }

    override fun showLicenceFilter(choiceDataList: List<TalrevanMultiChoiceFilterView.ChoiceData>) {
        binding.licenceFilter.build(choiceDataList)
        // Every checkbox toggle goes to the presenter right away, keyed by the choice value.
        binding.licenceFilter.setOnChoiceCheckListener(object : TalrevanMultiChoiceFilterView.OnChoiceCheckListener {
            override fun onCheckStateChanged(choiceValue: String, isChecked: Boolean) {
                presenter?.updateLicenceChoice(choiceValue, isChecked)
            }
        })
    }

    override fun showBpmFilter(minLimit: Int, maxLimit: Int, selMinLimit: Int, selMaxLimit: Int) {
        // SliderData takes the selected range first and the outer limits second.
        binding.bpmFilter.build(TalrevanSliderFilterView.SliderData(selMinLimit, selMaxLimit, minLimit, maxLimit))
        binding.bpmFilter.setOnSliderValueChangedListener(object: TalrevanSliderFilterView.OnSliderValueChangedListener{
            // The presenter is updated only when the finger is lifted, not on each step while
            // dragging.
            override fun onStopTrackingTouch(selMin: Int, selMax: Int) {
                presenter?.updateBpmRange(selMin, selMax)
            }
        })
    }

    override fun hideBpmFilter() {
        // The hide methods disable the widget instead of changing its visibility.
        binding.bpmFilter.isEnabled = false
    }

    override fun showDurationFilter(minLimit: Int, maxLimit: Int, selMinLimit: Int, selMaxLimit: Int) {
        // The format string is passed to the slider; the price slider below does the same with its
        // own format.
        binding.durationFilter.build(TalrevanSliderFilterView.SliderData(selMinLimit, selMaxLimit, minLimit, maxLimit, "%s sec"))
        binding.durationFilter.setOnSliderValueChangedListener(object: TalrevanSliderFilterView.OnSliderValueChangedListener{
            override fun onStopTrackingTouch(selMin: Int, selMax: Int) {
                presenter?.updateDurationRange(selMin, selMax)
            }
        })
    }

    override fun hideDurationFilter() {
        binding.durationFilter.isEnabled = false
    }

    override fun showPriceFilter(minLimit: Int, maxLimit: Int, selMinLimit: Int, selMaxLimit: Int) {
        binding.priceFilter.build(TalrevanSliderFilterView.SliderData(selMinLimit, selMaxLimit, minLimit, maxLimit, "\u20ac%s"))
        binding.priceFilter.setOnSliderValueChangedListener(object: TalrevanSliderFilterView.OnSliderValueChangedListener{
            override fun onStopTrackingTouch(selMin: Int, selMax: Int) {
                presenter?.updatePriceRange(selMin, selMax)
            }
        })
    }

    override fun hidePriceFilter() {
        binding.priceFilter.isEnabled = false
    }

    override fun showGenreFilter(tagDataList: List<TalrevanTagsFilterView.TagData>) {
        binding.genreFilter.build(tagDataList, 9)
        binding.genreFilter.setOnTagCheckListener(object: TalrevanTagsFilterView.OnTagCheckListener{
            // Each tag toggle is reported with its tag value and new checked state.
            override fun onCheckStateChanged(tagValue: String, isChecked: Boolean) {
                presenter?.updateGenreCheck(tagValue, isChecked)
            }
        })
    }

    override fun hideGenreFilter() {
        binding.genreFilter.isEnabled = false
    }

    override fun showMoodFilter(tagDataList: List<TalrevanTagsFilterView.TagData>) {
        binding.moodFilter.build(tagDataList, 9)
        binding.moodFilter.setOnTagCheckListener(object: TalrevanTagsFilterView.OnTagCheckListener{
            override fun onCheckStateChanged(tagValue: String, isChecked: Boolean) {
                presenter?.updateMoodCheck(tagValue, isChecked)
            }
        })
    }

    override fun hideMoodFilter() {
        binding.moodFilter.isEnabled = false
    }

    /**
     * Override Activity's swipe down animation.
     */
    override fun finish() {
        super.finish()
        // Since finish is overridden, both the close path and setResultAndFinish get this exit
        // animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    private fun onCloseClicked() {
        presenter?.let {
            it.logSearchFiltersClosed()
        }
        // No setResult happens on this path, so the caller receives the Activity's default
        // cancelled result.
        finish()
    }

    private fun onConfirmClicked() {
        presenter?.let {
            it.logSearchFiltersConfirmed()
            // The confirm event is logged before the presenter builds the query.
            it.prepareQueryAndReturn()
        }
    }

    private fun onClearClicked() {
        presenter?.let {
            it.logSearchFiltersCleared()
            // Clearing keeps the screen open; the presenter restores the initial filters and then
            // updates the view.
            it.resetToInitial()
        }
    }

    override fun setResultAndFinish(beatQuery: BeatQuery) {
        val result = Intent()
        // The result uses the same KEY_QUERY key as the incoming query extra.
        result.putExtra(KEY_QUERY, beatQuery)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun showLoading(show: Boolean) {
        binding.progressLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun displaySelectedFiltersByData(tagDataList: List<TalrevanTagsFilterView.TagData>) {
        // Old labels are removed first, so repeated calls replace the selected-filter row instead
        // of adding to it.
        binding.selectedFilters.removeAllViews()

        if (tagDataList.isEmpty())
            binding.selectedFilters.visibility = View.GONE
        else {
            binding.selectedFilters.visibility = View.VISIBLE
            for (tagData in tagDataList) {
                val label = buildTagLabelView(tagData)
                // The click handler captures this tagData, so tapping a label asks the presenter
                // to remove that filter by its value.
                label.setOnClickListener { presenter?.removeSelectedFilter(tagData.value) }
                binding.selectedFilters.addView(label)
            }
        }
    }

    override fun showResultCountText(count: Int) {
        // count is passed both to choose the plural form and as its format argument, for example 3
        // selects the "other" form and inserts 3.
        binding.filterConfirm.text = resources.getQuantityString(R.plurals.beats_filters_result_count_title, count, count)
    }

    override fun showNoResultText() {
        binding.filterConfirm.text = getString(R.string.beats_filters_no_result_title)
    }

    override fun enableShowResultButton(enable: Boolean) {
        binding.filterConfirm.isEnabled = enable
        // Both isEnabled and setActive are set, so the button's touch handling and its state set
        // by setActive stay in step.
        binding.filterConfirm.setActive(enable)
    }

    override fun enableClearButton(enable: Boolean) {
        binding.navigationBar.enableLinkButton(enable)
    }

    private fun buildTagLabelView(tagData: TalrevanTagsFilterView.TagData) : TalrevanTagLabel {
        val label = TalrevanTagLabel(this)
        label.text = tagData.text
        // Disabled takes precedence: a tag that is both disabled and selected is shown as
        // DISABLED.
        label.state = if (tagData.disabled) {
            TalrevanTagLabel.State.DISABLED
        } else {
            if (tagData.selected) {
                TalrevanTagLabel.State.SELECTED
            } else {
                TalrevanTagLabel.State.DEFAULT
            }
        }

        return label
    }

    companion object {
        // Intent extra keys
        private const val KEY_INITIAL_FACETS = "initial_facets"
        private const val KEY_CURRENT_FACETS = "current_facets"
        private const val KEY_QUERY = "query"
        private const val KEY_ORIGIN = "origin"

        @JvmStatic
        fun startForResult(fragment: Fragment,
                           initialFacets: Facets,
                           currentFacets: Facets,
                           beatQuery: BeatQuery,
                           origin: String,
                           requestCode: Int) {
            val intent = Intent(fragment.context, BeatFilterActivity::class.java)
            intent.putExtra(KEY_INITIAL_FACETS, initialFacets)
            intent.putExtra(KEY_CURRENT_FACETS, currentFacets)
            intent.putExtra(KEY_QUERY, beatQuery)
            intent.putExtra(KEY_ORIGIN, origin)
            // The result goes to the fragment's onActivityResult with requestCode, not to the
            // hosting Activity.
            fragment.startActivityForResult(intent, requestCode)

            // Activity's enter animation
            val activity = fragment.context
            // The enter animation is applied only when the fragment's context is an Activity;
            // otherwise the default transition is used.
            if (activity is Activity) {
                activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
            }
        }
    }
}
