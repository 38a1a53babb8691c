/*
 * Shows one chat conversation and lets the user send text, gallery images, camera photos and
 * picked audio files through an injected presenter. onCreate reads the target and conversation ids
 * from the arguments. onViewCreated injects and attaches the presenter, then binds it by target id
 * when one is present, else by conversation id. The presenter calls back displayMessages with
 * RealmResults, which are wrapped in a MessageAdapter and watched by a data observer that toggles
 * the empty view and follows new messages to the bottom. While the fragment is resumed, its
 * conversation id is stored in PrefsManager as the current one; onPause and onDestroyView clear
 * it, and onDestroyView also releases listeners and the adapter and unbinds the presenter.
 */
package com.talrevan.ui.messenger.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.FragmentChatBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.messenger.Message
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.SnackbarUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.profile.ProfileFragment
import io.realm.RealmResults
import timber.log.Timber
import java.io.File
import java.io.IOException
import javax.inject.Inject

class SingleChatFragment : ParentFragment(), SingleChatFragmentMvpView, ChatMessageListener {
    /**
     * Either id may be null depending on the factory used: newInstanceByTargetId never sets a
     * conversation id and newInstanceByConversationId never sets a target id.
     */
    private var mTargetId: String? = null
    private var mConversationId: String? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var recyclerViewScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Stays null until the presenter calls displayMessages, so code that reads it must handle the
     * null case, as updateEmptyContentContainerVisibility does.
     */
    private var mMessageAdapter: MessageAdapter? = null
    private var mAdapterDataObserver: RecyclerView.AdapterDataObserver? = null

    // Photo
    private var mPhotoUri: Uri? = null

    /**
     * Assigned in onCreateView; the binding getter below throws if it is read before that.
     */
    private var _binding: FragmentChatBinding? = null

    /**
     * Filled by the activity component in onViewCreated, so it is null before then; every call
     * therefore uses the safe-call operator.
     */
    @JvmField
    @Inject
    var mPresenter: SingleChatFragmentPresenter? = null
    private val binding get() = _binding!!

    /**
     * The trim drops spaces and control characters, so a whitespace-only entry is never sent,
     * though the write event is logged either way. The input is cleared only when the presenter
     * reports success through onMessageSent.
     */
    fun btnSendMsgListener(view: View) {
        mPresenter?.logInboxWriteMessage()
        val messageText = binding.messageInput.getInputEditext().text.toString().trim { it <= ' ' }
        if (messageText.isNotEmpty()) mPresenter?.sendMessage(messageText)
    }

    override fun onResume() {
        super.onResume()
        // Marks this conversation as the current one in PrefsManager; onPause sets it back to
        // null.
        updateNotificationId(mConversationId) // prevent to show notifications of the current conversation
        // We only show the SoftKeyBoard if there's some text to be edited. If not, we hide it
        val messageText = binding.messageInput.getInputEditext().text.toString().trim { it <= ' ' }
        // Text set from ARG_MSG_TEXT in onViewCreated is already present here, so a prefilled chat
        // opens with focus and the keyboard shown.
        if (messageText.isNotEmpty()) {
            binding.messageInput.requestFocus()
            DeviceUtils.showSoftKeyboard(getActivity())
        } else {
            DeviceUtils.hideSoftKeyboard(getActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            mTargetId = requireArguments().getString(ARG_TARGET_ID)
            mConversationId = requireArguments().getString(ARG_CONVERSATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activityComponent injections
        (activity as BaseActivity?)!!.activityComponent().inject(this)

        // attach the view to the presenter
        mPresenter?.attachView(this)

        mLinearLayoutManager = LinearLayoutManager(context)
        // Stacking from the end keeps a short conversation against the bottom, next to the input.
        mLinearLayoutManager!!.stackFromEnd = true
        binding.chatRecyclerView.setHasFixedSize(true)
        binding.chatRecyclerView.setLayoutManager(mLinearLayoutManager)
        // The two-argument bind is used whenever a target id is present. A fragment from
        // newInstanceByConversationId has a null target id, so it takes the single-argument
        // overload.
        if (!TextUtils.isEmpty(mTargetId)) mPresenter?.bind(mTargetId, mConversationId) else mPresenter?.bind(mConversationId)
        recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = mLinearLayoutManager!!.findFirstVisibleItemPosition()
                // Runs on every scroll callback while one of the first four rows (position 0 to 3)
                // is visible, so the presenter may be asked for older messages many times in a
                // row.
                if (firstVisibleItem <= 3) mPresenter?.loadOlderMessagesFromFirebase()
            }
        }
        binding.messageInput.getInputEditext()
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    DeviceUtils.hideSoftKeyboard(getActivity())
                }
            }
        // The listener is kept in a field so onDestroyView can remove the same instance.
        binding.chatRecyclerView.addOnScrollListener((recyclerViewScrollListener)!!)
        binding.navigationBar.setLeftIconClickListener { v: View ->
            onClickClose(v)
        }
        binding.messageInput.setOnSendClickListener { v: View ->
            btnSendMsgListener(v)
        }
        binding.messageInput.setOnPictureClickListener { onClickSendPicture() }
        binding.messageInput.setOnCameraClickListener { onClickOpenCamera() }
        binding.messageInput.setOnSoundClickListener { onClickSendSound() }
        // Prefills the input from ARG_MSG_TEXT; a missing or null argument leaves the field
        // untouched.
        if (arguments != null && requireArguments().getString(ARG_MSG_TEXT) != null) {
            binding.messageInput.setText(requireArguments().getString(ARG_MSG_TEXT))
        }
    }

    override fun onPause() {
        super.onPause()
        // Gives the adapter a chance to pause its own work before the conversation stops being
        // marked as current.
        mMessageAdapter?.onPause()
        updateNotificationId(null) // allow to show notifications
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (recyclerViewScrollListener != null) binding.chatRecyclerView.removeOnScrollListener((recyclerViewScrollListener)!!)

        // Remove recyclerView adapter and observer
        if (mMessageAdapter != null) {
            if (mAdapterDataObserver != null) {
                // The observer reads binding and mLinearLayoutManager, so it is unregistered
                // before the adapter is destroyed and the view goes away.
                mMessageAdapter!!.unregisterAdapterDataObserver(mAdapterDataObserver!!)
                mAdapterDataObserver = null
            }
            mMessageAdapter!!.onDestroy()
        }
        binding.chatRecyclerView.setAdapter(null)

        // clear preferences
        PrefsManager.setCurrentConversationId(null)

        // Set last read and unbind mPresenter
        mPresenter?.setLastRead()

        // unbind mPresenter
        mPresenter?.unbind()
        mPresenter?.detachView()
    }

    override fun showInvalidAudioFile() {
        SnackbarUtils.standardSnackbar(
            binding.root,
            getString(R.string.messenger_audio_invalid)
        )
    }

    override fun displayMessages(messages: RealmResults<Message>) {
        binding.progressBar.visibility = View.GONE
        // The fragment passes itself as the adapter's ChatMessageListener, which is how
        // onProfileClickListener gets called.
        mMessageAdapter = MessageAdapter(messages, this)
        binding.chatRecyclerView.setAdapter(mMessageAdapter)
        // Every observer callback ends in update(), so inserts, removals, moves and changes all
        // refresh the empty view and the scroll position in the same way.
        mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                update()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                update()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                update()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                update()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                update()
            }

            override fun onChanged() {
                super.onChanged()
                update()
            }

            private fun update() {
                updateEmptyContentContainerVisibility()
                val manager = mLinearLayoutManager
                if (manager != null) {
                    val lastVisiblePosition = manager.findLastVisibleItemPosition()
                    val messageCount = manager.itemCount
                    // Auto-scrolls only when the user is already near the bottom. With 50 items
                    // and the last visible position at 48, the check 48 >= 48 passes and the list
                    // scrolls. At position 30 it does not, so reading older messages is not
                    // interrupted. A value of 0 or -1 for the last visible position skips the
                    // scroll.
                    if (lastVisiblePosition > 0 && lastVisiblePosition >= messageCount - 2) {
                        manager.smoothScrollToPosition(
                            binding.chatRecyclerView,
                            null,
                            messageCount
                        )
                    }
                }
            }
        }
        // The observer only reacts to later changes, so the next line sets the empty view for the
        // initial data.
        if (mMessageAdapter != null) mMessageAdapter!!.registerAdapterDataObserver(mAdapterDataObserver!!)
        updateEmptyContentContainerVisibility()
    }

    private fun updateEmptyContentContainerVisibility() {
        // Before any data arrives the empty view keeps its layout state; afterwards it is shown
        // only when the adapter has zero items.
        if (mMessageAdapter == null) return
        val contentIsEmpty = mMessageAdapter!!.itemCount == 0
        if (contentIsEmpty) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    fun onClickClose(view: View) {
        DeviceUtils.hideSoftKeyboard(activity)
        if (activity != null) {
            // Closing goes through the activity's back handling, after the keyboard is hidden.
            activity!!.onBackPressed()
        }
    }

    override fun onMessageSent() {
        // Called by the presenter after a successful send; clearing here keeps the text if a send
        // fails.
        binding.messageInput.getInputEditext().setText("")
    }

    override fun onAudioMessageSendFailed(uri: Uri?) {
        SnackbarUtils.standardSnackbar(
            binding.chatRecyclerView,
            getString(R.string.messenger_audio_failed),
            getString(R.string.common_retry)
        ) {
            // Retry resends the same uri, so the original content must still be readable.
            mPresenter?.sendAudio(uri)
        }
    }

    override fun onImageMessageSendFailed(uri: Uri?) {
        SnackbarUtils.standardSnackbar(
            binding.chatRecyclerView,
            getString(R.string.messenger_image_failed),
            getString(R.string.common_retry)
        ) {
            mPresenter?.sendPicture(uri)
        }
    }

    override fun enableEditMessageAndButtons(enable: Boolean) {
        // Enables or disables the whole input view, which holds the text field and its send,
        // picture, camera and sound buttons.
        binding.messageInput.setEnabled(enable)
    }

    override fun setTitle(title: String?) {
        binding.navigationBar.setTitle(title)
    }

    override fun onProfileClickListener(profileId: String?) {
        // The profile opens as a child fragment over the chat, so the chat stays underneath in the
        // back stack.
        val fragment: Fragment = ProfileFragment.Companion.newInstance(profileId)
        addChildFragment(fragment, ProfileFragment.Companion.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    // ImageHelper
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            if (mPhotoUri != null) {
                mPresenter?.sendPicture(mPhotoUri!!)
            } else {
                Timber.e("picture data null")
                Toast.makeText(this.context, R.string.messenger_picture_invalid, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val chooseImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK && result.data != null) {
            val pictureUri = result.data!!.data
            if (pictureUri != null) {
                mPresenter?.sendPicture(pictureUri)
            } else {
            Timber.e("picture data null")
            Toast.makeText(this.context, R.string.messenger_picture_invalid, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The lambda given here runs takePicture, so the camera opens from the permission callback
     * rather than from the click.
     */
    private val cameraPermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
        takePicture()
    }

    private val writePermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
    }

    private fun onClickSendPicture() {
        mPresenter?.logInboxSendImage()

        val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        // GET_CONTENT with an image MIME type lets any picker app return an image; the result
        // arrives in chooseImageLauncher.
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
        chooseImageLauncher.launch(photoPickerIntent)
    }

    private fun onClickOpenCamera() {
        // With the permission already granted the camera opens at once; otherwise the request goes
        // through cameraPermissionLauncher.
        if (PermissionsUtils.hasCameraPermission(activity)) {
            takePicture()
        } else {
            PermissionsUtils.askCameraPermission(cameraPermissionLauncher)
        }
    }

    override fun askWritePermission() {
        // Called by the presenter through the view interface.
        PermissionsUtils.askWriteExternalStoragePermission(writePermissionLauncher)
    }

    /**
     * Creates a temporary .jpg file and exposes it through FileProvider, using the authority from
     * the fileprovider string resource. The camera app writes the full image to that content uri.
     * If the activity is null or file creation throws IOException, imageFile stays null and
     * nothing is launched.
     */
    private fun takePicture() {
        mPresenter?.logInboxTakePhoto()

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null
        try {
            activity?.let {
                imageFile = FileUtils.createTmpImageFile(it, ".jpg")
            }
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
        }

        if (imageFile != null) {
            // Overwritten on every attempt, so only the most recent capture's uri is sent.
            mPhotoUri =
                    FileProvider.getUriForFile(
                            requireActivity(),
                            getString(R.string.fileprovider),
                            imageFile!!
                    )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri)
            try {
                takePhotoLauncher.launch(takePictureIntent)
            } catch (ex: ActivityNotFoundException) {
                TalrevanLog.addLog(ex)
            }
        }
    }


    // Sound
    private val chooseAudioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK && result.data != null) {
            val audioUri = result.data!!.data
            // Mirrors the image picker: the uri goes to the presenter, and a missing uri shows the
            // invalid-audio toast.
            if (audioUri != null) {
                mPresenter?.sendAudio(audioUri)
            } else {
                Timber.e("audio data null")
                Toast.makeText(this.context, R.string.messenger_audio_invalid, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onClickSendSound() {
        mPresenter?.logInboxSendAudio()
        val audioPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        // setTypeAndNormalize lowercases the MIME type before it is set.
        audioPickerIntent.setTypeAndNormalize("audio/*")

        chooseAudioLauncher.launch(audioPickerIntent)
    }

    private fun updateNotificationId(conversationId: String?) {
        // PrefsManager holds a single current conversation id; passing null clears it.
        PrefsManager.setCurrentConversationId(conversationId)
    }

    override val fragmentLayoutId: Int get() {
        // Layout id reported to ParentFragment for this fragment's root.
        return R.id.root_layout_single_chat
    }

    companion object {
        @JvmField
        val TAG = SingleChatFragment::class.java.simpleName

        private const val ARG_TARGET_ID = "ARG_TARGET_ID"
        private const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
        private const val ARG_MSG_TEXT = "ARG_MSG_TEXT"

        /**
         * All three keys are always written, including null values, which onCreate reads back as
         * null.
         */
        fun newInstance(targetId: String?, conversationId: String?, msgText: String?): SingleChatFragment {
            val args = Bundle()
            args.putString(ARG_TARGET_ID, targetId)
            args.putString(ARG_CONVERSATION_ID, conversationId)
            args.putString(ARG_MSG_TEXT, msgText)
            val fragment = SingleChatFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Leaves the conversation id unset, so the presenter is bound through the two-argument
         * overload with a null conversation id.
         */
        fun newInstanceByTargetId(targetId: String?, msgText: String?): SingleChatFragment {
            val args = Bundle()
            args.putString(ARG_TARGET_ID, targetId)
            args.putString(ARG_MSG_TEXT, msgText)
            val fragment = SingleChatFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Returns the base Fragment type and stores no message text, so the input starts empty.
         */
        fun newInstanceByConversationId(conversationId: String?): Fragment {
            val fragment: Fragment = SingleChatFragment()
            val args = Bundle()
            args.putString(ARG_CONVERSATION_ID, conversationId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
