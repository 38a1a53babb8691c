/*
 * Bottom-sheet menu built on TalrevanDefaultCurtainDialogFragment with the menu layout. Once the
 * view exists it binds the layout and fills it from a CurtainMenuListener: an optional
 * description, one TalrevanSimpleItemView row per primary action, and a cancel button taken from
 * the secondary action. The listener must be set with setFragmentListener before the view is
 * created, because each setup step reads it only then. Without a listener the description is
 * hidden and no rows or cancel text are set. On dismiss, the listener's onDismiss runs before the
 * base class handling.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanDefaultCurtainMenuBinding
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCurtainMenuDialogFragment :
    TalrevanDefaultCurtainDialogFragment(R.layout.talrevan_default_curtain_menu) {

    data class CurtainSecondaryAction(
        val actionText: String,
        val onClickListener: View.OnClickListener
    )

    data class CurtainPrimaryAction(
        @DrawableRes val iconRes: Int,
        val actionText: String,
        val textColor: TalrevanTextView.TextColor,
        val onClickListener: View.OnClickListener
    )

    interface CurtainMenuListener {
        fun provideDescription(): String?
        fun providePrimaryActions(): List<CurtainPrimaryAction>
        fun provideSecondaryAction(): CurtainSecondaryAction
        fun onDismiss()
    }

    /**
     * This is only valid from onViewCreated on, and reading it earlier throws.
     */
    lateinit var binding: TalrevanDefaultCurtainMenuBinding
    private var listener: CurtainMenuListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TalrevanDefaultCurtainMenuBinding.bind(view)
        setupDescription()
        setupActions()
        setupCancelAction()

        // colorTheme is fixed at 0 here, so the white divider is always used, matching the dark
        // curtain the base class inflates for theme 0.
        if (colorTheme == 0) binding.curtainDividerSecondary.setImageResource(R.drawable.misc_divider_white)
        else binding.curtainDividerSecondary.setImageResource(R.drawable.misc_divider_black)
    }

    fun setFragmentListener(l: CurtainMenuListener) {
        listener = l
    }

    private fun setupDescription() {
        // provideDescription is called twice, once for the null test and once for the text.
        if (listener?.provideDescription() != null) {
            binding.actionMenuDescription.visibility = View.VISIBLE
            binding.actionMenuDescription.text = listener?.provideDescription()
        } else binding.actionMenuDescription.visibility = View.GONE
    }

    private fun setupActions() {
        // The container is emptied first, so only the provided actions appear as rows.
        binding.actionsLayout.removeAllViews()

        val primaryActions = listener?.providePrimaryActions()
        // A null listener or an empty list leaves the container empty.
        if (primaryActions.isNullOrEmpty()) return

        primaryActions.run {
            // With no context, as when the fragment is detached, no rows are added.
            context?.let {
                forEach { action ->
                    TalrevanSimpleItemView(it).apply {
                        setPrimaryIcon(action.iconRes)
                        setText(action.actionText)
                        setTextColor(action.textColor)
                        setOnClickListener(action.onClickListener)
                        // Each row shows only its primary icon; its click goes straight to the
                        // action's listener.
                        hasSecondaryIcon(false)
                    }.also { v ->
                        binding.actionsLayout.addView(v)
                    }
                }
            }
        }
    }

    private fun setupCancelAction() {
        // With no listener, the cancel view keeps its layout text and gets no click listener.
        listener?.provideSecondaryAction()?.let {
            binding.actionCancel.setText(it.actionText)
            binding.actionCancel.setOnClickListener(it.onClickListener)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    override val colorTheme: Int get() = 0
}
