/*
 * Supplies the four main tabs of a ViewPager and tracks which live fragment sits at each position,
 * so callers can reach a tab and forward navigation requests to it. `instantiateItem` records each
 * fragment in a SparseArray and `destroyItem` removes it. The typed getters read that map and
 * return null when a slot is empty or holds another type. As a page-change listener, it notifies
 * the previously selected page and the newly selected one, then stores the new position. The
 * forwarding methods do nothing when the target fragment isn't registered.
 */
package com.talrevan.ui.main

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.ui.arena.ArenaFragment
import com.talrevan.ui.base.BaseMainPagerFragment
import com.talrevan.ui.feed.FeedFragment
import com.talrevan.ui.notifications.NotificationsHomeFragment
import com.talrevan.ui.profile.MenuProfileFragment
import timber.log.Timber

class MainFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ViewPager.OnPageChangeListener {

    /**
     * Keyed by pager position. It holds only the fragments currently instantiated.
     */
    private val mRegisteredFragments = SparseArray<Fragment>()

    /**
     * Starts at 0, the feed position, so the first selection change unselects the feed page.
     */
    private var mLastSelectedPosition: Int = 0

    val feedIndex = 0
    val arenaIndex = 1
    val notificationIndex = 2
    val profileIndex = 3

    val feedFragment: FeedFragment?
        get() = if (getRegisteredFragment(feedIndex) is FeedFragment) getRegisteredFragment(feedIndex) as FeedFragment else null

    val arenaFragment: ArenaFragment?
        get() = if (getRegisteredFragment(arenaIndex) is ArenaFragment) getRegisteredFragment(arenaIndex) as ArenaFragment else null

    val notificationFragment: NotificationsHomeFragment?
        get() = if (getRegisteredFragment(notificationIndex) is NotificationsHomeFragment) getRegisteredFragment(notificationIndex) as NotificationsHomeFragment else null

    val profileFragment: MenuProfileFragment?
        get() = if (getRegisteredFragment(profileIndex) is MenuProfileFragment) getRegisteredFragment(profileIndex) as MenuProfileFragment else null

    /**
     * Before any `onPageSelected` call, this resolves to the fragment at position 0.
     */
    val currentFragment: BaseMainPagerFragment?
        get() = if (getRegisteredFragment(mLastSelectedPosition) is BaseMainPagerFragment) getRegisteredFragment(mLastSelectedPosition) as BaseMainPagerFragment else null

    override fun getCount(): Int = 4

    /**
     * Any position other than 0, 1 or 2 gives the profile fragment, so `getCount` and the index
     * values must stay consistent.
     */
    override fun getItem(position: Int): Fragment {
        if (position == feedIndex)
            return FeedFragment.newInstance()
        else
            if (position == arenaIndex)
                return ArenaFragment.newInstance()
            else
                if (position == notificationIndex)
                    return NotificationsHomeFragment.newInstance()
                else
                    return MenuProfileFragment.newInstance()
    }

    /**
     * `super` may return a fragment the FragmentManager already holds instead of calling
     * `getItem`. Registering here covers both new and reattached fragments.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        mRegisteredFragments.put(position, fragment)
        return fragment
    }

    /**
     * After this, the getters return null for this position until it is instantiated again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        mRegisteredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    private fun getRegisteredFragment(position: Int): Fragment? {
        return mRegisteredFragments.get(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Every registered fragment must be a BaseMainPagerFragment, because this nullable cast only
     * tolerates null. A page already destroyed gets no unselect call. Example: going from 0 to 2
     * unselects the feed, selects notifications, and stores 2.
     */
    override fun onPageSelected(position: Int) {

        Timber.d("onPageSelected: previous: $mLastSelectedPosition new: $position")

        val oldPage = getRegisteredFragment(mLastSelectedPosition) as BaseMainPagerFragment?
        oldPage?.onPageUnselected()

        val newPage = getRegisteredFragment(position) as BaseMainPagerFragment?
        newPage?.onPageSelected()

        mLastSelectedPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Unlike the other forwarding methods, this one logs when the arena fragment is missing. The
     * `!!` reads the getter a second time.
     */
    fun toArenaBattleTab() {
        //Change tab
        if (arenaFragment != null)
            this.arenaFragment!!.openArenaBattlePage()
        else
            Timber.d("Arena Fragment null")
    }

    fun toArenaDiscover() {
        //Change tab
        arenaFragment?.openArenaDiscoverPage()
    }

    fun toArenaTopVideo() {
        //Change tab
        arenaFragment?.openArenaTopVideoPage()
    }

    fun toArenaTopBeats() {
        //Change tab
        arenaFragment?.openArenaTopBeatsPage()
    }

    fun toArenaLastContent() {
        //Change tab
        arenaFragment?.openArenaLastContentPage()
    }

    fun toArenaPlaylists() {
        //Change tab
        arenaFragment?.openArenaPlaylistsPage()
    }

    fun openHelpCenterInNotificationCenter() {
        //Change tab
        notificationFragment?.onOpenHelpCenterHome()
    }

    fun openArenaRezo(origin: String) {
        //Change tab
        arenaFragment?.openArenaRezoPage(origin)
    }

    fun openArenaSearch(origin: String) {
        //Change tab
        arenaFragment?.openArenaSearchPage(origin)
    }

    fun openArenaBestSellableBeatsPage() {
        //Change tab
        arenaFragment?.openArenaBestSellableBeatsPage()
    }

    fun toArenaShop() {
        //Change tab
        arenaFragment?.openTalrevanShop()
    }

    /**
     * `query` may be null and is forwarded unchanged.
     */
    fun toArenaBeatsCategory(categoryId: String, query: BeatQuery?) {
        arenaFragment?.openArenaBeatsCategory(categoryId, query)
    }

    fun toArenaBeatsCategoryBySlug(categorySlug: String, query: BeatQuery?) {
        arenaFragment?.openArenaBeatsCategoryBySlug(categorySlug, query)
    }

    fun toArenaBeatmakers() {
        arenaFragment?.openArenaBeatmakers()
    }
}
