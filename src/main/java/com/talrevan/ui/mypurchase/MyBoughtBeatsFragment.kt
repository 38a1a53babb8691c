/*
 * Shows the user's purchased beats in a paged, pull-to-refresh list and offers per-item menus for
 * downloading files, contacting the beat maker and copying a link. The fragment is the view side
 * of MyBoughtBeatsPresenter: it is injected and attached in onViewCreated and asks for the first
 * page. The presenter then calls back through MyBoughtBeatsMvp to fill or extend the adapter,
 * toggle loading and skeleton rows, and request storage permission. The endless scroll listener
 * asks the presenter for more pages, while a refresh clears the adapter and scroll state before
 * reloading.
 */
package com.talrevan.ui.mypurchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentMyBoughtBeatsBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.ui.MainActivity
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.beatcontent.BeatContentFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyBoughtBeatsFragment: RxFragment(), MyBoughtBeatsMvp, MyBoughtBeatItemListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmField
        val TAG: String = MyBoughtBeatsFragment::class.java.simpleName
        fun newInstance(): MyBoughtBeatsFragment {
            return MyBoughtBeatsFragment()
        }
    }

    /**
     * Stays null until the inject call in onViewCreated, which is why every use goes through a
     * safe call.
     */
    @JvmField
    @Inject
    var presenter: MyBoughtBeatsPresenter? = null

    private var _binding: FragmentMyBoughtBeatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentMyBoughtBeatsBinding
        get() = _binding!!

    private var adapter: MyBoughtBeatsAdapter? = null
    /**
     * Kept in a field so reload can reset its paging state after a refresh.
     */
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBoughtBeatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        // With no context the adapter stays null, and every adapter call below becomes a no-op.
        context?.let { ctx ->
            adapter = MyBoughtBeatsAdapter(ctx, this)
            binding.myBoughtBeatRecyclerView.adapter = adapter
        }

        binding.swipeToRefresh.setOnRefreshListener(this)

        // Relies on the layout giving the recycler a LinearLayoutManager, otherwise this cast
        // throws. The page and count arguments are ignored because the presenter decides which
        // page comes next.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.myBoughtBeatRecyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreBoughtBeats()
            }
        }
        binding.myBoughtBeatRecyclerView.addOnScrollListener(loadMoreListener!!)

        // The empty-state action only redirects when the host is MainActivity; in any other
        // activity the click does nothing.
        binding.myBroughtMessageError.setOnActionClickListener {
            (activity as? MainActivity)?.redirectToArenaBestSellableBeatsPage()
        }

        presenter?.loadMyBoughtBeats()
    }

    override fun onDestroyView() {
        // The adapter is unhooked through binding, so this must happen before _binding is cleared
        // below.
        binding.myBoughtBeatRecyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }


    override fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = true
        reload()
    }

    /**
     * Clearing the rows and the listener's state first lets the new first page replace the list,
     * and load-more starts counting again from the top.
     */
    private fun reload() {
        adapter?.reset()
        loadMoreListener?.resetState()
        presenter?.loadMyBoughtBeats()
    }

    /**
     * Replaces the whole list and ends the refresh spinner. The empty-state message is shown only
     * for zero purchases and hidden otherwise.
     */
    override fun displayMyPurchases(lists: List<PurchaseCartItem>) {
        binding.swipeToRefresh.isRefreshing = false
        adapter?.setPurchaseCartItems(lists)
        if (lists.isEmpty()){
            binding.myBroughtMessageError.visibility = View.VISIBLE
        } else{
            binding.myBroughtMessageError.visibility = View.GONE
        }
    }

    /**
     * Appends a further page without touching the empty-state message or the spinner.
     */
    override fun displayMoreMyPurchases(lists: List<PurchaseCartItem>) {
        adapter?.addPurchaseCartItems(lists)
    }

    override fun toastUrlCopied() {
        Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows while the first page loads.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Clears the placeholders, and with them any loaded rows, and stops the spinner.
        adapter?.setSkeletonItemCount(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun askWriteExternalStoragePermission() {
        // The grant result comes back through writePermissionLauncher.
        PermissionsUtils.askWriteExternalStoragePermission(writePermissionLauncher)
    }

    override fun onClickItem(beatID: String) {
        (parentFragment as? ParentFragment)?.addChildFragment(BeatContentFragment.newInstance(beatID, "wam.boughtBeatsList"), "BeatContentFragment", TransitionHelper.TRANSITION_LEFT_RIGHT)
    }

    /**
     * A null or empty downloadUrls list shows no menu. Otherwise there is one entry per URL, so
     * two URLs give two entries, and each entry logs "Beat" before downloading its own URL.
     */
    override fun onClickDownload(item: PurchaseCartItem) {
        item.downloadUrls?.let {
            if (it.isEmpty()) return
            val menu = ActionMenu()
            for (downloadUrl in it) {
                menu.addItem(getString(R.string.my_purchases_action_download_media, downloadUrl.name), R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                    override fun onItemClick() {
                        presenter?.logMarketplaceDownload("Beat", item)
                        presenter?.downloadFile(downloadUrl.url)
                    }
                })
            }
            // parentFragmentManager throws when the fragment is not attached, so the menu is shown
            // only while it is added.
            if (isAdded)
                menu.show(parentFragmentManager)
        }
    }

    override fun onClickMore(item: PurchaseCartItem) {
        val menu = ActionMenu()

        // The contact entry needs Beat content with a beat maker and a non-blank email; it opens a
        // mailto chooser titled with the same label.
        if (item.content is Beat && (item.content as Beat).beatMaker != null && !item.beatmakerContactEmail.isNullOrBlank()) {
            val beatMakerName = (item.content as Beat).beatMaker!!.username
            val label = getString(R.string.my_purchases_action_contact_beatmaker, beatMakerName)

            menu.addItem(label, R.drawable.styleguide_icon_24_px_action_send_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.beatmakerContactEmail, null))
                    startActivity(Intent.createChooser(intent, label))
                }

            })
        }

        // The invoice and contract entries appear only for non-blank URLs, and each logs its own
        // type, "Bill" or "Contract", before downloading.
        if (item.invoiceUrl.isNotBlank()) {
            val label =  getString(R.string.my_purchases_action_download_invoice)
            menu.addItem(label, R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter?.logMarketplaceDownload("Bill", item)
                    presenter?.downloadFile(item.invoiceUrl)
                }
            })
        }
        if (item.contractUrl.isNotBlank()) {
            val label =  getString(R.string.my_purchases_action_download_contract)
            menu.addItem(label, R.drawable.styleguide_icon_24_px_action_save_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter?.logMarketplaceDownload("Contract", item)
                    presenter?.downloadFile(item.contractUrl)
                }
            })
        }

        // Copying the link is offered only when the beat has a non-blank slug.
        if (item.content is Beat && !(item.content as Beat).provideSlug().isBlank()) {
            val label =  getString(R.string.share_copy_link)
            menu.addItem(label, R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter?.copyUrl(item.content as Beat)
                }
            })
        }

        if (isAdded)
            menu.show(parentFragmentManager)
    }


    // Starts the pending download once the write permission has been granted
    private val writePermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
        presenter?.startDownload()
    }



}
