/*
 * Provides an abstract ConstraintLayout for a titled input field. It reads title, hint, line
 * count, progress and color theme from XML attributes at construction. Its setters, error display,
 * text access and listener wiring all act on views that a subclass hands back through the provide
 * methods. This init runs before any subclass property is set, so it only stores the attribute
 * values; a subclass must create its views and then call onBindingInitialized to apply them.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

abstract class TitledFormFieldBase @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These hold attribute values from init until onBindingInitialized applies them; the later
     * public setters do not update them.
     */
    private var title: String? = null
    private var hint: String? = null
    private var maxLines = -1
    private var hasProgress = false
    /**
     * The value 0 selects the white scheme in updateTheme; any other value selects the dark one.
     */
    private var colorTheme: Int = 0

    private var textChangeListener: OnFieldTextChangeListener? = null
    private var textWatcher: TextWatcher? = null
    private var editorActionListener: OnFieldEditorActionListener? = null

    /**
     * A subclass must call this only after its views exist, because every setter used here goes
     * through the provide methods.
     */
    protected fun onBindingInitialized() {
        setTitle(this.title)
        setHint(this.hint)
        setMaxLines(this.maxLines)
        showProgress(this.hasProgress)
        updateTheme(this.colorTheme)
    }

    init {
        // Only the left, top and right edges get padding; the bottom edge gets none.
        val padding = getPx(20)
        setPadding(padding, padding, padding, 0)

        if (attrs != null) {
            // The values are stored rather than applied because subclass views do not exist yet.
            // The finally block recycles the typed array even if a read throws.
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TitleFormField, 0, 0)
            try {
                title = a.getString(R.styleable.TitleFormField_title)
                hint = a.getString(R.styleable.TitleFormField_hint)
                maxLines = a.getInteger(R.styleable.TitleFormField_maxLines, -1)
                hasProgress = a.getBoolean(R.styleable.TitleFormField_hasProgress, false)

                colorTheme = a.getInteger(R.styleable.TitleFormField_colorTheme, 0)

            } finally {
                a.recycle()
            }
        }

    }

    fun updateTheme(colorTheme: Int) {

        // For example, colorTheme 0 gives a white title, text and divider, while 1 or 5 both fall
        // to the dark branch with dark grey text.
        when (colorTheme) {
            0 -> {

                setTitleTextColor(TalrevanTextView.TextColor.WHITE)

                provideFieldEditText().setTextColor(ContextCompat.getColor(this.context, R.color.white))
                provideDividerLine().setBackgroundResource(R.drawable.misc_divider_white)
            }
            else -> {

                setTitleTextColor(TalrevanTextView.TextColor.BLACK_DARK)

                provideFieldEditText().setTextColor(ContextCompat.getColor(this.context, R.color.grey_dark))
                provideDividerLine().setBackgroundResource(R.drawable.misc_divider_black)
            }
        }

    }

    fun setInputType(inputType: Int) {
        provideFieldEditText().inputType = inputType
    }

    fun setIME(imeOptions: Int) {
        provideFieldEditText().imeOptions = imeOptions
    }

    fun setTitle(text: String?) {
        provideFieldTitle().text = text
    }

    fun setHint(text: String?) {
        provideFieldEditText().hint = text
    }


    /**
     * A value of 1 also turns on single-line mode; any other value, including the default -1,
     * turns it off.
     */
    fun setMaxLines(lines: Int) {
        provideFieldEditText().maxLines = lines
        provideFieldEditText().isSingleLine = lines == 1
    }

    fun setTitleTextColor(textColor: TalrevanTextView.TextColor) {
        provideFieldTitle().setTextColor(textColor)
    }

    /**
     * hideErrorMessage undoes both views together, and its INVISIBLE keeps their space reserved so
     * the layout does not shift.
     */
    fun showErrorMessage(text: String) {

        provideErrorTextView().visibility = View.VISIBLE
        provideErrorTextView().text = text

        provideErrorLine().visibility = View.VISIBLE
    }

    fun hideErrorMessage() {

        provideErrorTextView().visibility = View.INVISIBLE
        provideErrorTextView().text = ""

        provideErrorLine().visibility = View.INVISIBLE
    }

    /**
     * The JvmName annotations give these accessors JVM names that do not clash with the explicit
     * getFieldText and setFieldText methods.
     */
    var fieldText: String
        @JvmName("fieldTextProperty") get() = getFieldText()
        @JvmName("setFieldTextProperty") set(value) = setFieldText(value)

    fun getFieldText() : String {
        return provideFieldEditText().text.toString()
    }

    fun setFieldText(text: String) {
        provideFieldEditText().setText(text)
    }

    fun getFieldEditText() : TalrevanEditText {
        return provideFieldEditText()
    }

    val fieldEditText: TalrevanEditText
        @JvmName("fieldEditTextProperty") get() = provideFieldEditText()

    /**
     * This does nothing when the subclass has no progress view; GONE makes the view stop taking
     * space.
     */
    fun showProgress(visible: Boolean) {
        this.provideProgressCircular()?.let { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Removing the previous watcher before adding the new one keeps at most one such watcher on
     * the field, so each change is reported once.
     */
    fun setOnFieldTextChangeListener(l: OnFieldTextChangeListener) {

        this.textChangeListener = l

        // The watcher reads textChangeListener at change time, so it reports to the most recently
        // set listener.
        textWatcher?.let { provideFieldEditText().removeTextChangedListener(it) }
        provideFieldEditText().addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {

                this@TitledFormFieldBase.textChangeListener?.onFieldTextChange(s.toString())
            }

        }.also { textWatcher = it })

    }

    /**
     * Only direct children are switched; views nested deeper keep their own enabled state.
     */
    fun setEnable(enable: Boolean) {

        this.isEnabled = enable

        for (i in 0 until this.childCount) {
            this.getChildAt(i).isEnabled = enable
        }

    }

    /**
     * Each call replaces the field's editor action listener. For example, imeOptions of
     * IME_ACTION_DONE or IME_FLAG_NO_EXTRACT_UI masks to IME_ACTION_DONE, so Done is reported and
     * consumed by returning true. Other actions return false.
     */
    fun setOnFieldEditorActionListener(l: OnFieldEditorActionListener) {

        this.editorActionListener = l

        // Only the action matching the field's configured IME option is handled
        provideFieldEditText().setOnEditorActionListener { textView, actionId, _ ->

            return@setOnEditorActionListener if (actionId == (provideFieldEditText().imeOptions and EditorInfo.IME_MASK_ACTION)) {
                editorActionListener?.onFieldEditorAction(textView.text.toString())
                true
            } else
                false
        }

    }

    fun setFieldClickable(clickable: Boolean) {
        provideFieldEditText().isClickable = clickable
    }

    fun setFieldFocusable(focusable: Boolean) {
        provideFieldEditText().isFocusable = focusable
    }

    fun setFieldClickListener(listener: View.OnClickListener) {
        provideFieldEditText().setOnClickListener(listener)
    }

    fun showCoinIcon(visible: Boolean) {
        provideCoinIcon()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    abstract fun provideFieldEditText() : TalrevanEditText

    abstract fun provideDividerLine() : View

    abstract fun provideFieldTitle() : TalrevanTextView

    abstract fun provideErrorTextView() : TalrevanTextView

    abstract fun provideErrorLine() : View

    /**
     * The two nullable providers let a layout leave out the progress and coin views.
     */
    abstract fun provideProgressCircular() : View?

    abstract fun provideCoinIcon() : View?

    interface OnFieldTextChangeListener {
        fun onFieldTextChange(currentText: String)
    }

    interface OnFieldEditorActionListener {
        fun onFieldEditorAction(text: String)
    }
}
