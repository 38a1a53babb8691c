/*
 * Provides a section header view that inflates its own layout and exposes its title, subtitle,
 * drill-down, badge, icon, label, live label and add button through small show and set methods.
 * During construction, XML attributes are read once and passed through the same public setters
 * that callers use later, so XML and code configure the view the same way. Every accessor goes
 * through the nullable binding with safe calls, so each one does nothing if the binding is null.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTitleSectionBinding

class TalrevanSectionTitle(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0):
	ConstraintLayout(context, attrs, defStyleAttrs) {
	
	// Constructor used for XML inflation
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	
	var binding: TalrevanTitleSectionBinding? = null
	init {
		// The layout is inflated with this view as its parent, so its children are added to this
		// view.
		binding = TalrevanTitleSectionBinding.inflate(LayoutInflater.from(context), this)
		
		val attributes = context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.TalrevanSectionTitle, 0, 0
		)
		
		// The finally block recycles the TypedArray even if one of the setters throws.
		try {
			// When hasDrillDown is absent, the drill-down element is hidden.
			showDrillDown((attributes.getBoolean(R.styleable.TalrevanSectionTitle_hasDrillDown, false)))
			
			val drillDownText = attributes.getString(R.styleable.TalrevanSectionTitle_drillDownText) ?: ""
			setDrillDownText(drillDownText)
			
			val sectionTitleText = attributes.getString(R.styleable.TalrevanSectionTitle_sectionTitle) ?: ""
			setSectionTitle(sectionTitleText)
			
			// The subtitle stays null when the attribute is absent, so setSectionSubtitle hides
			// the subtitle row.
			val sectionSubtitleText = attributes.getString(R.styleable.TalrevanSectionTitle_sectionSubtitle)
			setSectionSubtitle(sectionSubtitleText)
			
			val iconLeftId = R.styleable.TalrevanSectionTitle_titleIcon
			// default visibility is false, if attribute found set to true
			if(attributes.hasValue(iconLeftId)) {
				showTitleIcon(true)
				// If the attribute holds no resource reference, 0 is passed as the icon id.
				setTitleIcon(attributes.getResourceId(iconLeftId, 0))
			}else  {
				showTitleIcon(false)
			}
			
			val titleLabelId = R.styleable.TalrevanSectionTitle_titleLabel
			// The title label and the live label stay hidden unless their attributes are present,
			// and a present attribute that yields null shows empty text.
			if(attributes.hasValue(titleLabelId)) {
				showTitleLabel(true)
				val labelText = attributes.getString(titleLabelId) ?: ""
				setTitleLabelText(labelText)
			} else {
				showTitleLabel(false)
			}
			
			val liveLabelId = R.styleable.TalrevanSectionTitle_liveLabel
			if(attributes.hasValue(liveLabelId)) {
				showLiveLabel(true)
				val liveText = attributes.getString(liveLabelId) ?: ""
				setLiveLabelText(liveText)
			} else {
				showLiveLabel(false)
			}
			
		}finally {
			attributes.recycle()
		}
		
		
	}
	
	fun showDrillDown(show: Boolean) {
		binding?.drillDownEnter?.visibility = if (show) View.VISIBLE else View.GONE
	}
	
	fun setDrillDownClickListener(clickListener: OnClickListener?) {
		binding?.drillDownEnter?.setOnClickListener(clickListener)
	}
	
	fun setDrillDownText(text: String) {
		binding?.drillDownEnter?.setText(text)
	}
	
	var sectionTitle: String
		get() = binding?.titleText?.text?.toString() ?: ""
		/**
		 * The JVM name is renamed because the generated property setter would otherwise clash with
		 * the setSectionTitle(String) function.
		 */
		@JvmName("setSectionTitleProperty") set(value) = setSectionTitle(value)

	fun setSectionTitle(title: String) {
		binding?.titleText?.text = title
	}
	
	fun setSectionSubtitle(subtitle: String?) {
		// Both null and whitespace-only text, such as "  ", hide the subtitle instead of showing a
		// blank line.
		if(subtitle.isNullOrBlank()) {
			binding?.subtitleText?.visibility = View.GONE
		} else {
			binding?.subtitleText?.visibility = View.VISIBLE
			binding?.subtitleText?.text = subtitle
		}
	}
	
	/**
	 * The badge is controlled only from code, because no XML attribute reaches it.
	 */
	fun showTextBadge(show: Boolean) {
		binding?.numberBadge?.visibility = if(show) View.VISIBLE else View.GONE
	}
	
	fun setTextBadgeText(text: String) {
		binding?.numberBadge?.setText(text)
	}
	
	fun showTitleIcon(show: Boolean) {
		binding?.titleIcon?.visibility = if(show) View.VISIBLE else View.GONE
	}
	
	fun setTitleIcon(@DrawableRes iconResId: Int) {
		binding?.titleIcon?.setDefaultIcon(iconResId)
	}
	
	fun showTitleLabel(show: Boolean) {
		binding?.titleLabel?.visibility = if(show) View.VISIBLE else View.GONE
	}
	
	fun setTitleLabelText(labelText: String) {
		binding?.titleLabel?.text = labelText
	}
	
	/**
	 * Each call makes the button visible and replaces its listener, and passing null clears the
	 * listener but leaves the button shown.
	 */
	fun showAddButton(clickListener: OnClickListener?) {
		binding?.addButton?.visibility = View.VISIBLE
		binding?.addButton?.setOnClickListener(clickListener)
	}
	
	fun showLiveLabel(show: Boolean) {
		binding?.liveLabel?.visibility = if(show) View.VISIBLE else View.GONE
	}
	
	fun setLiveLabelText(labelText: String) {
		binding?.liveLabel?.text = labelText
	}
	
}
