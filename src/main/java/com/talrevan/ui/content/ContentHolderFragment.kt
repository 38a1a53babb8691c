/*
 * Hosts a single ContentFragment as a child, chosen by the content type passed to newInstance:
 * "keaks" and "battles" pick the keak or battle factory, and any other type leaves the container
 * empty. The arguments travel in a Bundle under three string keys that onViewCreated reads back.
 * Back presses go to ParentFragment only while it has stacked fragments or more than one child.
 */
package com.talrevan.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.FragmentVideoHolderBinding
import com.talrevan.ui.base.ParentFragment

class ContentHolderFragment : ParentFragment() {
    companion object {

        val TAG: String = ContentHolderFragment::class.java.simpleName

        /**
         * Any of the three values may be null; they are stored as given and read back under the
         * same keys in onViewCreated.
         */
        fun newInstance(contentId: String?, contentType: String?, origin: String?): Fragment {
            val fragment = ContentHolderFragment()
            val args = Bundle()
            args.putString("arg_content_id", contentId)
            args.putString("arg_content_type", contentType)
            args.putString("arg_origin", origin)
            fragment.arguments = args
            return fragment
        }
    }
    private var _binding: FragmentVideoHolderBinding? = null
    private val binding: FragmentVideoHolderBinding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoHolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            val contentId = args.getString("arg_content_id")
            val contentType = args.getString("arg_content_type")
            val origin = args.getString("arg_origin")

            // Type strings must match exactly, so a value such as "keak" or a null type adds no
            // child.
            val fragment = when (contentType) {
                "keaks" -> {
                    ContentFragment.newInstanceKeak(contentId, origin)
                }
                "battles" -> {
                    ContentFragment.newInstanceBattle(contentId, origin)
                }
                else -> {
                    null
                }

            }
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, fragment, ContentFragment.TAG)
                    .commit()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val fragments = childFragmentManager.fragments
        // With an empty stack and at most the one content child, false is returned so the caller
        // handles the back press.
        return if (getFragmentStackSize() > 0 || fragments.size > 1) {
            super.onBackPressed()
        } else {
            false
        }
    }

    /**
     * Points ParentFragment at the same container that holds the content child.
     */
    override val fragmentLayoutId: Int get() {
        return R.id.fragment_container
    }
}
