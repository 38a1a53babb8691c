/*
 * Shows an onboarding loader animation while the presenter signs the user in or creates an
 * account, and it reacts to the animation's phase callbacks. Once the view exists, the fragment
 * injects itself, attaches to the presenter and plays the beginning phase. When that phase ends,
 * it starts the loading phase and passes the host's fingerprint to the presenter. The presenter
 * answers through the MVP view methods, either to play the ending phase or to show a retry dialog;
 * the end of the ending phase sends the host to the main screen. The host activity must implement
 * OnboardingFragmentListener and must be a BaseActivity.
 */
package com.talrevan.ui.onboarding.preparecontent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.databinding.FragmentOnboardingRegisterBinding
import com.talrevan.keakrcomponents.animations.OnboardingLoader
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.onboarding.OnboardingFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class OnboardingRegisterFragment : RxFragment(),
        OnboardingRegisterMvpView {

    private var mListener: OnboardingFragmentListener? = null

    @Inject
    @JvmField
    var mPresenter: OnboardingRegisterPresenter? = null

    private var _binding: FragmentOnboardingRegisterBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The failed cast is rethrown with a message naming the context, so a host without the
            // listener fails on attach rather than on the first callback.
            mListener = context as OnboardingFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnboardingFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        // Injection on the line above must come first, because mPresenter stays null until then
        // and every ?. call on it would be skipped.
        mPresenter?.attachView(this)

        binding.onboardingPrepareContentLoader.playBeginningPhase()

        binding.onboardingPrepareContentLoader.setLoaderListener(object : OnboardingLoader.OnboardingLoaderListener {
            override fun onAnimationEnd(currentPhase: String) {
                // Phases are matched by plain string, and any other phase name is ignored here.
                if (currentPhase == "anim_phase_beginning") {
                    binding.onboardingPrepareContentLoader?.playLoadingPhase()

                    // A null or blank fingerprint makes the presenter go straight to anonymous
                    // account creation.
                    mPresenter?.checkFingerprint(mListener?.provideFingerprint())
                } else if (currentPhase == "anim_phase_ending") {
                    mListener?.finishAndGoMain()
                }
            }
        })
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun playLoaderEndingPhase() {
        binding.onboardingPrepareContentLoader.playEndingPhase()
    }

    override fun showSystemErrorForCreateAccount() {
        val context = context
        if (context != null) {
            val dialog: PopupOneButton = SystemErrorDialog.newInstance(context)
            dialog.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // The positive click retries anonymous account creation, which is the only
                    // path that shows this dialog.
                    mPresenter?.createAnonymousAccount()
                }
            })

            // When the fragment is detached or its state is already saved, the dialog is skipped
            // and nothing else reacts to the error.
            if (isAdded && !isStateSaved) {
                dialog.show(parentFragmentManager, dialog.tag)
            }
        }
    }

    companion object {
        val TAG: String = OnboardingRegisterFragment::class.java.simpleName

        fun newInstance() = OnboardingRegisterFragment()
    }
}
