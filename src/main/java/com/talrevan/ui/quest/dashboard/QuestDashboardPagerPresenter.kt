/*
 * Gives the pager view its coin balance. It uses the financial manager's cached value when one is
 * set and otherwise loads the financial details. The loading subscription is kept in
 * compositeDisposable.
 */
package com.talrevan.ui.quest.dashboard

import com.talrevan.datamanagers.FinancialManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class QuestDashboardPagerPresenter @Inject constructor(private val financialManager: FinancialManager): BasePresenter<QuestDashboardPagerMvpView>() {

    fun loadCoinBalance(){
        if(financialManager.coinWalletBalance != null){
            // The second read assumes the value did not change since the null check.
            mvpView?.updateCoinBalance(financialManager.coinWalletBalance!!)
        }else{
            this.compositeDisposable.add(
                    financialManager.loadFinancialDetails()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        // A missing balance is shown as 0.
                                        mvpView?.updateCoinBalance(it.coinWalletBalance ?: 0)

                                    }, {
                                // Failures are only logged, so the coins count stays hidden.
                                TalrevanLog.addLog(it)
                            })
            )
        }

    }
}
