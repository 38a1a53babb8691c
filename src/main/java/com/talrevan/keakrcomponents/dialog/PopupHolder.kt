/*
 * Generic dialog whose content view comes from the caller through PopupContentListener. The
 * listener must be set before the view is created, because onViewCreated asks it for a view once
 * and adds the result to the holder. The listener is not stored in the arguments, so a recreated
 * dialog, or one without a listener, shows an empty holder.
 */
package com.talrevan.keakrcomponents.dialog

import android.os.Bundle
import android.view.View
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding

class PopupHolder : BasePopup() {

    companion object {
        val TAG = PopupHolder::class.java.simpleName

        fun newInstance(): PopupHolder {
            return PopupHolder()
        }
    }

    private var binding: WidgetPopupHolderBinding? = null
    private var popupContentListener: PopupContentListener? = null

    fun setPopupContentListener(listener: PopupContentListener?) {
        popupContentListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WidgetPopupHolderBinding.bind(view)
        binding?.let { binding ->
            popupContentListener?.let { listener ->
                binding.talrevanPopupHolder?.addView(listener.provideContentView())
            }
        }
    }

    interface PopupContentListener {
        fun provideContentView(): View
    }


}
