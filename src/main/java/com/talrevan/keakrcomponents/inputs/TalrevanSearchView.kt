/*
 * A search field with a clear icon, a hint from XML and two ways to deliver a query to one
 * listener. Every text change shows or hides the clear icon. It also restarts a 300 ms timer that,
 * if auto search is on, passes the text to the listener on the UI thread. Pressing the keyboard's
 * search action delivers the text at once, whether or not auto search is on.
 */
package com.talrevan.keakrcomponents.inputs

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSearchViewBinding
import com.talrevan.keakrcomponents.tools.getPx

import java.util.Timer
import java.util.TimerTask

class TalrevanSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views directly to this view.
     */
    private val binding = TalrevanSearchViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Off by default, so typing alone triggers no search until enableAutoSearch(true).
     */
    private var autoSearch = false

    private var listener:OnPerformSearchListener? = null

    init {
        setBackgroundResource(R.drawable.search_background)

        // Without attrs, no hint is set.
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.TalrevanSearchView, 0, 0).apply {
                try {
                    setHint(getString(R.styleable.TalrevanSearchView_hint))
                } finally {
                    recycle()
                }
            }
        }

        setPadding(5.getPx(), 5.getPx(), 5.getPx(), 5.getPx())

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            // One timer per watcher; each text change replaces it.
            private var timer: Timer = Timer()
            private val DELAY = 300L

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                binding.closeIcon.visibility = if(s == null || s.isEmpty())
                    View.GONE
                else
                    View.VISIBLE

                // Debounce: only the last change within DELAY triggers an automatic search
                timer.cancel()
                // A cancelled Timer cannot schedule again, so a new one is made. Typing "a" then
                // "b" 100 ms apart cancels the first task, and one search for "ab" runs 300 ms
                // after "b".
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The task runs on the timer's thread and is posted to the UI thread
                        // through the Activity. If the context is not an Activity, the task does
                        // nothing and auto search never fires.
                        if (context is Activity) {
                            context.runOnUiThread {
                                // The flag is read when the task runs, so turning auto search off
                                // during the delay drops a pending search.
                                if(autoSearch){
                                    listener?.onPerformSearch("$s")
                                }
                            }
                        }
                    }
                }, DELAY)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Returning true consumes the search action; any other action returns false and gets
        // default handling.
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onPerformSearch(v.text.toString())
                true
            } else {
                false
            }
        }

        binding.closeIcon.setOnClickListener {
            // Clearing goes through the watcher, which hides the icon and, with auto search on,
            // schedules a search with an empty query.
            binding.searchEditText.setText("")
        }
    }

    fun setHint(hint: String?) {
        binding.searchEditText.hint = hint
    }

    fun setInputType(inputType: Int) {
        binding.searchEditText.inputType = inputType
    }

    /**
     * setOnClickListener also makes the field clickable, so it undoes an earlier
     * setEditTextClickable(false).
     */
    fun setOnSearchEditTextClickListener(onClickListener: OnClickListener) {
        binding.searchEditText.setOnClickListener(onClickListener)
    }

    fun setEditTextClickable(clickable: Boolean) {
        binding.searchEditText.isClickable = clickable
    }

    fun setEditTextFocusable(focusable: Boolean) {
        binding.searchEditText.isFocusable = focusable
    }

    fun enableAutoSearch(autoSearch: Boolean) {
        this.autoSearch = autoSearch
    }

    fun setOnPerformSearchListener(listener: OnPerformSearchListener) {
        this.listener = listener
    }

    fun setText(text: String) {
        binding.searchEditText.setText(text)
    }

    fun getText(): String {
        return binding.searchEditText.text.toString()
    }

    /**
     * Appending changes the text, so it runs the watcher like typing does.
     */
    fun appendText(text: String) {
        binding.searchEditText.append(text)
    }

    /**
     * Receives queries from both auto search and the keyboard search action.
     */
    interface OnPerformSearchListener {
        fun onPerformSearch(query: String)
    }

}
