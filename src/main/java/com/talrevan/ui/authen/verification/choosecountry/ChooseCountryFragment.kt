/*
 * Shows the country picker. Once the view exists, it injects itself, attaches to the presenter and
 * asks for the available countries, which come back through displayCountries as a new adapter. A
 * tap on a row saves the locale through the presenter, tells the optional ChooseCountryListener,
 * then leaves the screen by going back. When the view is destroyed, the adapter is released and
 * the presenter detached.
 */
package com.talrevan.ui.authen.verification.choosecountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.databinding.FragmentChooseCountryBinding
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class ChooseCountryFragment : RxFragment(),
    ChooseCountryMvpView, ChooseCountryAdapter.ItemListener {


    companion object {
        val TAG: String = ChooseCountryFragment::class.java.simpleName
    }

    private var _binding: FragmentChooseCountryBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var adapter: ChooseCountryAdapter? = null
    private var listener: ChooseCountryListener? = null

    @JvmField
    @Inject
    var presenter: ChooseCountryPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding = FragmentChooseCountryBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        (activity as BaseActivity).activityComponent().inject(this)

        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        presenter?.retrieveAvailableCountries()
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the RecyclerView release it before the view goes away.
        binding.chooseCountryRecyclerView.adapter = null

        presenter?.detachView()
        super.onDestroyView()
    }

    override fun displayCountries(locales: List<Locale>, selectedCountry: String?) {
        adapter = ChooseCountryAdapter(locales, this)
        // Set before attaching, since the adapter reads the selection only while binding rows.
        adapter!!.setSelectedCountry(selectedCountry)
        binding.chooseCountryRecyclerView.adapter = adapter
    }

    override fun onSelectCountry(selectedLocale: Locale) {
        presenter?.saveSelectedCountry(selectedLocale)
        // Only a caller registered through setChooseCountryListener hears of the choice; without
        // one the locale is just saved.
        listener?.onCountryChosen(selectedLocale)
        activity?.onBackPressed()
    }

    fun setChooseCountryListener(chooseCountryListener: ChooseCountryListener) {
        listener = chooseCountryListener
    }

    interface ChooseCountryListener {
        fun onCountryChosen(locale: Locale)
    }
}
