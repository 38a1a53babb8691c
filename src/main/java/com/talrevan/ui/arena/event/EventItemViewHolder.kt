/*
 * Binds one prize money entry to an event card and keeps the card's label in step with the entry's
 * status. load stores the entry, sets the title and picture, then calls updateCounter, which shows
 * a coming-soon text, a running countdown or a closed text. The countdown is a CountDownTimer held
 * in a field. Each new start and each closed label cancels the previous timer first, and
 * cancelCounter lets the owner stop it when the card is reused.
 */
package com.talrevan.ui.arena.event

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemEventBinding
import com.talrevan.models.PrizeMoney
import com.talrevan.toolbox.FormatUtils
import timber.log.Timber

class EventItemViewHolder(val binding: ListitemEventBinding) : RecyclerView.ViewHolder(binding.root) {
  private var prizeMoney: PrizeMoney? = null
  private var countDownTimer: CountDownTimer? = null

  fun load(prizeMoney: PrizeMoney, listener: EventClickListener?) {
    this.prizeMoney = prizeMoney
    binding.eventTitle.text = prizeMoney.title
    binding.eventCard.loadImage(prizeMoney.pictureUrl)
    updateCounter()
    binding.eventCard.setOnClickListener {
      // The tap is forwarded only when the entry has an id; with a null id or a null listener a
      // tap does nothing.
      prizeMoney.id?.let { id ->
        listener?.onClickPrizeMoney(id)
      }
    }
  }

  fun updateCounter() {
    // Does nothing until load has stored an entry.
    val prizeMoney = this.prizeMoney ?: return
    when (prizeMoney.status) {
      "pendingStart" -> {
        binding.eventCard.updateLabelText(binding.root.context.getString(R.string.prize_page_coming_soon))
      }
      "open" -> {
        if (prizeMoney.remainingTimeForParticipation > 0) {
          startTimer()
        } else {
          showCountDownFinish()
        }
      }
      "closed" -> {
        showCountDownFinish()
      }
      else -> Timber.e("loadPrizeMoneyBannerContent Error ")
    }
  }

  private fun showCountDownFinish() {
    cancelCounter()
    binding.eventCard.updateLabelText(binding.root.context.getString(R.string.prize_closed))
  }

  private fun startTimer() {
    prizeMoney?.let {
      cancelCounter()
      // Falls back to remaining when remainingTimeForParticipation is zero or less.
      var remainingTime = it.remaining
      if (it.remainingTimeForParticipation > 0) {
        remainingTime = it.remainingTimeForParticipation
      }
      // Ticks every 990 ms, just under one second, counting from when the prize money was received.
      countDownTimer = object : CountDownTimer(remainingTime - (SystemClock.elapsedRealtime() - it.receivedAt), 990L) {
        override fun onTick(millisUntilFinished: Long) {
          binding.eventCard.updateLabelText(FormatUtils.prizeTimeLeft(binding.root.context, millisUntilFinished))
        }

        override fun onFinish() {

        }
      }.apply { start() }
    }
  }

  fun cancelCounter() {
    countDownTimer?.cancel()
    countDownTimer = null
  }
}
