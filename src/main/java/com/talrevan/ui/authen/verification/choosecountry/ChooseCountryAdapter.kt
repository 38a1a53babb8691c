/*
 * Feeds a list of locales into a RecyclerView of country rows, marking the row whose country code
 * matches the stored selection and reporting taps through ItemListener. It also supplies the
 * section letter that the indexed-scroll RecyclerView shows for each position. The selection must
 * be set before the adapter is attached, because setSelectedCountry does not tell the view that
 * anything changed.
 */
package com.talrevan.ui.authen.verification.choosecountry

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dhruvvaishnav.sectionindexrecyclerviewlib.IndicatorScrollRecyclerView
import com.talrevan.databinding.ListitemCountryPhoneBinding
import java.util.Locale

class ChooseCountryAdapter(
    private val locales: List<Locale>,
    private val listener: ItemListener
) : RecyclerView.Adapter<ChooseCountryAdapter.ChooseCountryItemViewHolder>(),
    IndicatorScrollRecyclerView.SectionedAdapter {

    /**
     * Compared with Locale.country, so it holds a country code such as "FR", not a display name.
     */
    private var selectedCountry: String? = ""

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ChooseCountryItemViewHolder {
        return ChooseCountryItemViewHolder(
            ListitemCountryPhoneBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChooseCountryItemViewHolder, position: Int) {
        holder.bind(
            locale = locales[position],
            selected = selectedCountry == locales[position].country,
            listener = listener
        )
    }

    override fun onViewRecycled(holder: ChooseCountryItemViewHolder) {
        // Drops the click listener so a recycled holder keeps no lambda bound to its previous
        // locale until bind runs again.
        holder.unBind()

        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return locales.count()
    }

    override fun getSectionName(position: Int): String {
        // Position 0 takes the second locale's first letter, so the list needs at least two
        // locales; elsewhere a row named "France" gives "F".
        return if (position == 0) locales[1].displayCountry[0].toString() else locales[position].displayCountry[0].toString()
    }

    fun setSelectedCountry(selectedCountry: String?) {
        this.selectedCountry = selectedCountry
    }

    class ChooseCountryItemViewHolder(private val binding: ListitemCountryPhoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            locale: Locale,
            selected: Boolean,
            listener: ItemListener?
        ) {
            binding.talrevanVCountryPhoneItemView.setData(locale, selected)
            itemView.setOnClickListener {
                listener?.onSelectCountry(locale)
            }
        }

        fun unBind() {
            itemView.setOnClickListener(null)
        }
    }

    interface ItemListener {
        fun onSelectCountry(locale: Locale)
    }
}
