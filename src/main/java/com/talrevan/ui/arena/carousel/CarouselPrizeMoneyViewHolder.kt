/*
 * Binds a prize money carousel row and runs its countdown label. load stores the item's prize
 * money and calls updateCounter, which picks the label from the status. An open prize with time
 * left gets a running timer, pendingStart shows a coming soon text, and closed or open with no
 * time left shows a closed text. Any other status only logs an error. The adapter calls
 * updateCounter on attach and cancelCounter on detach, and each start cancels any earlier timer
 * first.
 */
package com.talrevan.ui.arena.carousel

import android.os.CountDownTimer
import android.os.SystemClock

import com.talrevan.app.R
import com.talrevan.databinding.ListitemCarouselPrizemoneyBinding
import com.talrevan.models.CarouselItem
import com.talrevan.models.PrizeMoney
import com.talrevan.toolbox.FormatUtils

import timber.log.Timber

class CarouselPrizeMoneyViewHolder(internal val binding: ListitemCarouselPrizemoneyBinding)
    : BaseCarouselItemViewHolder(binding.root) {

    /**
     * At most one timer exists per holder, so two timers never write the same label.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so updateCounter can rerun on attach without the item; null means no countdown is
     * shown.
     */
    private var prizeMoney: PrizeMoney? = null

    override fun load(carouselItem: CarouselItem, listener: CarouselClickListener?) {
        // If the item carries no prize money, the row is only cleared.
        cancelCounter()
        // Resets the holder's state because it may be rebound to another item; otherwise the old
        // timer, listener or prize would carry over.
        this.prizeMoney = null
        binding.root.setOnClickListener(null)
        binding.root.loadImage(carouselItem.currentPrizeMoney?.pictureUrl)
        // The label starts empty and is filled by updateCounter only when prize money is present.
        binding.root.updateLabelText("")
        carouselItem.currentPrizeMoney?.let { prizeMoney ->
            this.prizeMoney = prizeMoney
            updateCounter()
            binding.root.setOnClickListener {
                // A prize money without an id gives a tap that does nothing.
                prizeMoney.id?.let { id -> listener?.onClickPrizeMoney(id) }
            }
        }
    }

    fun updateCounter() {
        prizeMoney?.let { prizeMoney ->
            when (prizeMoney.status) {
                "open" -> {
                    // An open prize with no participation time left shows the closed text at once
                    // instead of starting a timer.
                    if (prizeMoney.remainingTimeForParticipation > 0L) {
                        startTimer()
                    } else {
                        showCountDownFinish()
                    }
                }
                "pendingStart" -> binding.root.updateLabelText(
                    binding.root.context.getString(
                        R.string.prize_page_coming_soon
                    )
                )
                "closed" -> showCountDownFinish()
                else -> Timber.e("loadPrizeMoneyBannerContent Error ")
            }
        }
    }

    private fun showCountDownFinish() {
        cancelCounter()
        binding.root.updateLabelText(binding.root.context.getString(R.string.prize_closed))
    }

    private fun startTimer() {
        prizeMoney?.let { prizeMoney ->
            cancelCounter()
            // Counts from when the prize money was received, so a rebound row goes on where it was.
            val duration = (if (prizeMoney.remainingTimeForParticipation > 0L)
                prizeMoney.remainingTimeForParticipation
            else
                prizeMoney.remaining) - (SystemClock.elapsedRealtime() - prizeMoney.receivedAt)

            // Example: with 60000 ms of participation time received 5000 ms ago, this gives a
            // 55000 ms timer ticking about every 990 ms. A duration at or below zero makes
            // CountDownTimer finish at once, which shows the closed text.
            countDownTimer = object : CountDownTimer(duration, 990L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick rewrites the label with the time left, as formatted by
                    // FormatUtils.
                    binding.root.updateLabelText(
                        FormatUtils.prizeTimeLeft(
                            binding.root.context,
                            millisUntilFinished
                        )
                    )
                }

                override fun onFinish() {
                    // Reaching zero switches the label to the closed text and drops the timer
                    // reference.
                    showCountDownFinish()
                }
            }
            // The !! holds because countDownTimer was assigned on the line above.
            countDownTimer!!.start()
        }
    }

    fun cancelCounter() {
        // Does nothing when no timer is set. Nulling the field afterwards marks that no countdown
        // is running.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
