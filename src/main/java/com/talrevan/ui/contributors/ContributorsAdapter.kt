/*
 * Feeds a RecyclerView with contributor rows drawn in one of five styles fixed at construction.
 * The style alone picks the data layout and the skeleton layout for every row, and binding then
 * dispatches on the holder's concrete class. Contributors live in mData, and getItemCount adds
 * whatever count the TalrevanAdapter base reports. setSkeletonItemCount empties the data before
 * placeholders appear, setData turns skeletons off and replaces the list, and addData removes the
 * loading row before appending a page. Tapping a row with a user id passes that id to the optional
 * ProfileClickListener.
 */
package com.talrevan.ui.contributors

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemContributorCoinsBinding
import com.talrevan.databinding.ListitemContributorTextBinding
import com.talrevan.databinding.ListitemDiscoverUserHorizontalBinding
import com.talrevan.databinding.ListitemSkeletonDiscoverUserHorizontalBinding
import com.talrevan.databinding.ListitemSkeletonRankingUserBinding
import com.talrevan.databinding.ListitemSkeletonUserBinding
import com.talrevan.models.quest.Contributor
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import java.util.Locale

class ContributorsAdapter(private val style: Style, private val profileClickListener: ProfileClickListener?) : TalrevanAdapter<RecyclerView.ViewHolder>() {
    /**
     * onBindDataViewHolder indexes this list directly by adapter position, so data rows are
     * expected at positions 0 until mData.size.
     */
    private val mData: MutableList<Contributor> = ArrayList()
    /**
     * viewType is not consulted; every data row uses the holder for the adapter's style, e.g.
     * VERTICAL_DATE_BADGE inflates the shared text layout and wraps it in
     * ContributorVerticalDateBadgeViewHolder.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when covers every Style value and each branch assigns, so the lateinit is always set
        // by the return.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (style) {
            Style.HORIZONTAL -> {
                val binding = ListitemDiscoverUserHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ContributorHorizontalViewHolder(binding)
            }

            Style.VERTICAL_COINS -> {
                val binding = ListitemContributorCoinsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ContributorVerticalCoinsViewHolder(binding)
            }

            Style.VERTICAL_DATE -> {
                val binding = ListitemContributorTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ContributorVerticalDateViewHolder(binding)
            }

            Style.VERTICAL_COUNT_BADGE -> {
                val binding = ListitemContributorTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ContributorVerticalCountBadgeViewHolder(binding)
            }

            Style.VERTICAL_DATE_BADGE -> {
                val binding = ListitemContributorTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ContributorVerticalDateBadgeViewHolder(binding)
            }
        }
        return viewHolder
    }

    /**
     * The three text-based styles share one skeleton layout, while HORIZONTAL and VERTICAL_COINS
     * each have their own.
     */
    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        lateinit var viewHolder: SkeletonViewHolder
        when (style) {
            Style.HORIZONTAL -> {
                val binding = ListitemSkeletonDiscoverUserHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SkeletonViewHolder(binding.root)
            }

            Style.VERTICAL_COINS -> {
                val binding = ListitemSkeletonRankingUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SkeletonViewHolder(binding.root)
            }

            Style.VERTICAL_DATE, Style.VERTICAL_COUNT_BADGE, Style.VERTICAL_DATE_BADGE -> {
                val binding = ListitemSkeletonUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SkeletonViewHolder(binding.root)
            }
        }
        return viewHolder
    }

    /**
     * The holder's class comes from the style in onCreateDataViewHolder, so exactly one branch
     * matches; the nested classes don't inherit from one another, so branch order does not matter.
     */
    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ContributorVerticalDateViewHolder) {
            viewHolder.bind(mData[position])
        } else if (viewHolder is ContributorVerticalDateBadgeViewHolder) {
            viewHolder.bind(mData[position])
        }  else if (viewHolder is ContributorVerticalCountBadgeViewHolder) {
            viewHolder.bind(mData[position])
        } else if (viewHolder is ContributorVerticalCoinsViewHolder) {
            viewHolder.bind(mData[position])
        } else if (viewHolder is ContributorHorizontalViewHolder) {
            viewHolder.bind(mData[position])
            // Only horizontal rows have their width set, and only after their content is bound.
            ViewUtils.setViewWidthByScreenWidth(viewHolder.itemView, 0.21333333333333335)
        }
        // The click listener is attached only when the contributor has a user id; rows without one
        // have any previous listener cleared here.
        mData[position].user?.id?.let { profileId -> viewHolder.itemView.setOnClickListener { profileClickListener?.onProfileClick(profileId) } }
            ?: viewHolder.itemView.setOnClickListener(null)
    }

    /**
     * Skeletons are turned off before the list is replaced, and the whole adapter is then rebound;
     * an empty list leaves no data rows.
     */
    fun setData(tippers: List<Contributor>) {
        setShowSkeletons(false)
        mData.clear()
        mData.addAll(tippers)
        notifyDataSetChanged()
    }

    /**
     * insertPosition is read before addAll, e.g. 10 existing rows plus 5 new ones notify an insert
     * of 5 at position 10; an empty page notifies a zero-length range.
     */
    fun addData(tippers: List<Contributor>) {
        removeLoadingItem()
        val insertPosition = mData.size
        mData.addAll(tippers)
        notifyItemRangeInserted(insertPosition, tippers.size)
    }

    /**
     * Data rows plus the extra rows counted by the base adapter.
     */
    override fun getItemCount(): Int {
        return mData.size + super.getItemCount()
    }

    /**
     * Stale contributors are dropped so placeholders are not mixed with them; this override sends
     * no change notification itself.
     */
    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        mData.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    class ContributorVerticalDateViewHolder(private val binding: ListitemContributorTextBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(contributor: Contributor) {
            // The avatar uses smallPictureUrl unless it is null or empty, falling back to
            // pictureUrl.
            contributor.user?.let { user ->
                binding.contributorTextItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.contributorTextItemView.setUsername(user.username)
                binding.contributorTextItemView.setBadges(user.allBadges())
            }

            // A date is shown as a relative time span; with no date the right text is emptied.
            contributor.date?.let { date ->
                binding.contributorTextItemView.showRightTextView(true)
                binding.contributorTextItemView.setRightText(FormatUtils.formatRelativeTimeSpan(itemView.context, date))
            } ?: binding.contributorTextItemView.setRightText("")

            // This style never shows the right badge, so it is hidden on each bind to clear what a
            // reused view showed.
            binding.contributorTextItemView.showRightBadgeView(false)
        }
    }

    class ContributorVerticalCountBadgeViewHolder(private val binding: ListitemContributorTextBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(contributor: Contributor) {
            contributor.user?.let { user ->
                binding.contributorTextItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.contributorTextItemView.setUsername(user.username)
                binding.contributorTextItemView.setBadges(user.allBadges())
            }

            // The count selects the plural form, e.g. 1 picks the singular string.
            contributor.currentCount?.let { currentCount ->
                binding.contributorTextItemView.showRightTextView(true)
                binding.contributorTextItemView.setRightText(itemView.context.resources.getQuantityString(R.plurals.quest_contributor_current_count_talrevan_event_like, currentCount, currentCount.toString()))
            } ?: binding.contributorTextItemView.setRightText("")

            // Any non-null reward, zero included, shows the reward badge; otherwise the badge is
            // hidden so a reused row does not keep it.
            if (contributor.reward != null) {
                binding.contributorTextItemView.showRightBadgeView(true)
                binding.contributorTextItemView.setRightBadgeRes(R.drawable.styleguide_icon_24_px_misc_winwin)
            } else {
                binding.contributorTextItemView.showRightBadgeView(false)
            }
        }
    }

    /**
     * Binds like the date holder, plus the same reward badge rule as the count badge holder.
     */
    class ContributorVerticalDateBadgeViewHolder(private val binding: ListitemContributorTextBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(contributor: Contributor) {
            contributor.user?.let { user ->
                binding.contributorTextItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.contributorTextItemView.setUsername(user.username)
                binding.contributorTextItemView.setBadges(user.allBadges())
            }

            contributor.date?.let { date ->
                binding.contributorTextItemView.showRightTextView(true)
                binding.contributorTextItemView.setRightText(FormatUtils.formatRelativeTimeSpan(itemView.context, date))
            } ?: binding.contributorTextItemView.setRightText("")

            if (contributor.reward != null) {
                binding.contributorTextItemView.showRightBadgeView(true)
                binding.contributorTextItemView.setRightBadgeRes(R.drawable.styleguide_icon_24_px_misc_winwin)
            } else {
                binding.contributorTextItemView.showRightBadgeView(false)
            }
        }
    }

    class ContributorVerticalCoinsViewHolder(private val binding: ListitemContributorCoinsBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(contributor: Contributor) {
            contributor.user?.let { user ->
                binding.contributorCoinsItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.contributorCoinsItemView.setUsername(user.username)
                binding.contributorCoinsItemView.setBadges(user.allBadges())
            }

            // Locale.US fixes the grouping separator to a comma, which is then swapped for a
            // space, e.g. 1234567 becomes "1 234 567"; without a reward the amount is empty.
            contributor.reward?.let { reward ->
                binding.contributorCoinsItemView.setCoinsAmountText(String.format(Locale.US, "%,d", reward).replace(",", " "))
            } ?: binding.contributorCoinsItemView.setCoinsAmountText("")

            // The rank is one-based and comes from the row's adapter position, e.g. the first row
            // shows 1, so it follows list order rather than any field of the contributor.
            binding.contributorCoinsItemView.setRanking(bindingAdapterPosition + 1)
        }
    }

    class ContributorHorizontalViewHolder(private val binding: ListitemDiscoverUserHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Horizontal rows show only avatar, name and badges; date, count and reward are ignored.
         */
        fun bind(contributor: Contributor) {
            contributor.user?.let { user ->
                binding.talrevanHPeopleItemView.setAvatarUrl(if (!TextUtils.isEmpty(user.smallPictureUrl)) user.smallPictureUrl else user.pictureUrl)
                binding.talrevanHPeopleItemView.setUsername(user.username)
                binding.talrevanHPeopleItemView.setBadges(user.allBadges())
            }
        }
    }

    /**
     * Receives the contributor's user id; rows whose contributor has no user id never call it.
     */
    interface ProfileClickListener {
        fun onProfileClick(profileId: String)
    }

    /**
     * Chosen once per adapter, it decides both the data holder and the skeleton layout for all
     * rows.
     */
    enum class Style {
        VERTICAL_COINS,
        VERTICAL_DATE,
        HORIZONTAL,
        VERTICAL_COUNT_BADGE,
        VERTICAL_DATE_BADGE
    }

}
