/*
 * Shows a fixed set of tip choices as RecyclerView rows and reports the tapped choice to the
 * listener given at construction. The owner replaces the whole list through setDonationChoices,
 * which rebinds every row. Each bind builds the row label from the coin amount and wires the row
 * click to pass that row's own TipChoice back.
 */
package com.talrevan.ui.tip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemDonationBinding
import com.talrevan.keakrcomponents.generic.TalrevanDonationView

class TipChoiceAdapter(private val clickListener: TipClickListener) :
    RecyclerView.Adapter<TipChoiceAdapter.TipCoinItemVH>() {

    /**
     * One selectable tip, pairing the coin amount with the visual pack style of its row.
     */
    data class TipChoice(val talrevanCoinAmount: Int, val packType: TalrevanDonationView.PackType)

    /**
     * Owned by the adapter and only changed through setDonationChoices, so the list and the
     * notified item count stay in step.
     */
    private val tipChoices = ArrayList<TipChoice>()

    init {
        /**
         * Stable ids come from getItemId, which uses the coin amount, so every choice in the list
         * needs a distinct amount.
         */
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipCoinItemVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_donation, parent, false)

        return TipCoinItemVH(view)
    }

    override fun onBindViewHolder(holder: TipCoinItemVH, position: Int) {
        val tipCoinChoice = tipChoices[position]
        holder.bind(tipCoinChoice, clickListener)
    }

    override fun getItemId(position: Int): Long {
        return tipChoices[position].talrevanCoinAmount.toLong()
    }

    override fun getItemCount(): Int = tipChoices.size

    interface TipClickListener {
        fun onTipLayoutClick(tipChoice: TipChoice)
    }

    inner class TipCoinItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var binding: ListitemDonationBinding =
            ListitemDonationBinding.bind(itemView)

        /**
         * The label is the tip_coin_count string formatted with the amount, so a choice of 30
         * shows that string with 30.
         */
        fun bind(tipChoice: TipChoice, listener: TipClickListener?) {
            binding.talrevanDonationView.setDonationData(
                donationData = TalrevanDonationView.DonationData(
                    donationName = itemView.context.getString(
                        R.string.tip_coin_count,
                        tipChoice.talrevanCoinAmount
                    ),
                    packType = tipChoice.packType
                )
            )

            binding.talrevanDonationView.setOnDonationLayoutClickListener {
                listener?.onTipLayoutClick(tipChoice = tipChoice)
            }
        }
    }

    /**
     * Copies the given list rather than keeping it, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setDonationChoices(tipChoices: List<TipChoice>) {
        this.tipChoices.clear()
        this.tipChoices.addAll(tipChoices)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }
}
