/*
 * Lets the user reorder a playlist's elements by dragging and then save the new order through a
 * presenter. The activity is the presenter's view: the presenter loads the contents and pushes
 * them back through callbacks such as displayElements, showSkeleton and displayEmpty, which
 * forward to the adapter. Dragging swaps items in the adapter's list and marks the presenter as
 * modified. Save sends that list to saveContentOrder, and finishWithSuccess closes the screen with
 * RESULT_OK.
 */
package com.talrevan.ui.playlist.content.modify_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ActivityEditPlaylistContentOrderBinding
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistElement
import com.talrevan.ui.base.BaseActivity
import java.util.Collections
import javax.inject.Inject

class PlaylistContentModifyOrderActivity :
  BaseActivity(),
  PlaylistContentModifyOrderMvpView {

  @Inject
  lateinit var presenter: PlaylistContentModifyOrderPresenter

  private lateinit var binding: ActivityEditPlaylistContentOrderBinding
  /**
   * Only created when the playlist extra is present, so every view callback uses a safe call and
   * does nothing without it.
   */
  private var adapter: PlaylistContentModifyOrderAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityEditPlaylistContentOrderBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }

    // Injection must come before attachView because the presenter is a lateinit field filled by
    // the component.
    activityComponent().inject(this)
    presenter.attachView(this)

    binding.navigationBar.setLeftIconClickListener { finish() }

    binding.navigationBar.setLinkButtonClickListener { save() }
    // Stays disabled until the presenter calls enableLinkButton, so an untouched order cannot be
    // saved.
    binding.navigationBar.enableLinkButton(false)

    // Drag items up and down to reorder them; swiping is disabled
    val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
      ItemTouchHelper.UP or ItemTouchHelper.DOWN,
      0
    ) {
      // Each call swaps only the two adjacent positions it is given, so dragging from 0 to 2
      // arrives as swaps (0,1) and then (1,2).
      override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
      ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // Update the UI
        adapter?.notifyItemMoved(fromPosition, toPosition)

        // Update the model
        adapter?.items?.let {
          Collections.swap(it, fromPosition, toPosition)
        }

        // mark as modified
        presenter.markAsModified()

        // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting further
        // steps of the same drag.
        return true
      }

      // No swipe directions are enabled in the constructor, so this is never reached.
      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}
    }

    val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)

    itemTouchHelper.attachToRecyclerView(binding.playlistContentRecyclerView)

    intent?.let { intent ->
      intent.getParcelableExtra<Playlist>(EXTRA_PLAYLIST)?.let { playlist ->
        presenter.setPlaylistId(playlist.id)
        // The adapter receives the touch helper, presumably so its rows can start drags
        // themselves.
        adapter = PlaylistContentModifyOrderAdapter(playlist.type, itemTouchHelper)
        binding.playlistContentRecyclerView.adapter = adapter
        // Loading starts only after the adapter is attached, so the presenter's callbacks have a
        // list to update.
        presenter.loadContents()
      }
    }
  }

  override fun onDestroy() {
    // The adapter is detached from the RecyclerView before super.onDestroy, and the presenter is
    // detached last.
    binding.playlistContentRecyclerView.adapter = null
    super.onDestroy()
    presenter.detachView()
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.exit_to_bottom)
  }

  private fun save() {
    // Sends the adapter's list in its reordered form, or null if no adapter was ever created.
    presenter.saveContentOrder(adapter?.items)
  }

  override fun displayElements(items: List<PlaylistElement>) {
    adapter?.setData(items)
  }

  override fun addLoadingItem() {
    adapter?.addLoadingItem()
  }

  override fun showSkeleton() {
    // Shows three placeholder rows while the first page loads; showLoadError sets this back to
    // zero.
    adapter?.setSkeletonItemCount(SKELETON_ITEMS_COUNT)
  }

  override fun showLoadError() {
    adapter?.setSkeletonItemCount(0)
  }

  override fun displayEmpty() {
    adapter?.clear()
  }

  override fun toastError(message: String) {
    Toast.makeText(this@PlaylistContentModifyOrderActivity, message, Toast.LENGTH_SHORT).show()
  }

  override fun showLoading(loading: Boolean) {
    binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
  }

  override fun finishWithSuccess() {
    // The result carries no data, so the caller only learns that the order was saved.
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun enableLinkButton() {
    binding.navigationBar.enableLinkButton(true)
  }

  companion object {
    private const val EXTRA_PLAYLIST = "extra_playlist"
    private const val SKELETON_ITEMS_COUNT = 3

    fun intent(fragment: Fragment, playlist: Playlist) =
      Intent(fragment.context, PlaylistContentModifyOrderActivity::class.java).also {
        it.putExtra(EXTRA_PLAYLIST, playlist)
      }
  }
}
