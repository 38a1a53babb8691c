/*
 * Lists coin packages in a RecyclerView, one card per package. setCoinsPackages replaces the whole
 * list and redraws every row. Each row's card shows the coin amount, a euro-formatted price and a
 * pack style chosen by row position. Tapping a card hands that package to the listener given to
 * the constructor.
 */
package com.talrevan.ui.buycoins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemCoinsPackBinding
import com.talrevan.keakrcomponents.generic.TalrevanCoinsPack
import com.talrevan.models.financial.CoinPackage
import com.talrevan.toolbox.FormatUtils

class CoinsPackageAdapter(private val mListener: OnCoinsPackageClickListener):
        RecyclerView.Adapter<CoinsPackageAdapter.CoinsPackageItemVH>() {
    private val coinsPackages = ArrayList<CoinPackage>()

    interface OnCoinsPackageClickListener {
        fun onCoinsPackageClick(coinPackage: CoinPackage)
    }

    /**
     * Row ids come from getItemId, so ids have to stay tied to each package's targetId.
     */
    init { setHasStableIds(true) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinsPackageItemVH {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_coins_pack, parent, false)
        return CoinsPackageItemVH(itemView)
    }

    override fun onBindViewHolder(holder: CoinsPackageItemVH, position: Int) {
        holder.bind(coinsPackages[position], mListener)
    }

    override fun getItemId(position: Int): Long {
        // Uses the hash of targetId, so two packages whose targetIds hash the same would share an
        // id.
        return coinsPackages[position].targetId.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return coinsPackages.size
    }

    /**
     * The caller's items are copied into the adapter's own list, so later changes to the passed
     * list are not seen until this is called again.
     */
    fun setCoinsPackages(coinsPackages: List<CoinPackage>) {
        this.coinsPackages.clear()
        this.coinsPackages.addAll(coinsPackages)
        notifyDataSetChanged()
    }

    inner class CoinsPackageItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = ListitemCoinsPackBinding.bind(itemView)

        fun bind(coinPackage: CoinPackage, listener: OnCoinsPackageClickListener?) {
            with(binding) {
                val coinsAmount = coinPackage.coinsAmount.toString()
                // Style follows the row position rather than the package, so positions 0 through 8
                // map to PACK1 through PACK9, and any later row, such as position 9, also gets
                // PACK9.
                val packType = when(adapterPosition) {
                    0 -> TalrevanCoinsPack.PackType.PACK1
                    1 -> TalrevanCoinsPack.PackType.PACK2
                    2 -> TalrevanCoinsPack.PackType.PACK3
                    3 -> TalrevanCoinsPack.PackType.PACK4
                    4 -> TalrevanCoinsPack.PackType.PACK5
                    5 -> TalrevanCoinsPack.PackType.PACK6
                    6 -> TalrevanCoinsPack.PackType.PACK7
                    7 -> TalrevanCoinsPack.PackType.PACK8
                    8 -> TalrevanCoinsPack.PackType.PACK9
                    else -> TalrevanCoinsPack.PackType.PACK9
                }
                val packPrice = FormatUtils.priceInEuro(coinPackage.totalPrice)
                talrevanCoinsPack.setCoinData(TalrevanCoinsPack.CoinData(coinsAmount, packPrice, packType))
                // The listener is set again on every bind, so a recycled card reports the package
                // it now shows.
                talrevanCoinsPack.setOnClickListener {
                    listener?.onCoinsPackageClick(coinPackage)
                }
            }
        }
    }
}
