/*
 * Lists possible battle opponents in two modes, toggled by setSuggestionMode. In suggestion mode
 * the rows are a recent section label and the recent profiles (both only when recents exist), then
 * a suggestions label, then the suggested profiles. In search mode the rows map one to one onto
 * the search results. A null entry at the end of either list is a loading placeholder, added and
 * removed through the loading-item methods. getItemViewType, onBindDataViewHolder and
 * getOpponentProfile each turn a row position back into a list index with the same offsets, so any
 * change to the row layout must be made in all three.
 */
package com.talrevan.ui.studio.opponentlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemStudioBattleOpponentBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle
import com.talrevan.models.Profile
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

import java.lang.ref.WeakReference

class OpponentAdapter(context: Context?, private val mListener: OpponentAdapterListener?) :
    TalrevanAdapter<RecyclerView.ViewHolder>() {

    private val mRecentProfiles: MutableList<Profile> = mutableListOf()
    /**
     * Nullable so that a trailing null can stand for the loading row; the search results list
     * works the same way.
     */
    private val mSuggestedProfiles: MutableList<Profile?> = mutableListOf()
    private val mSearchResults: MutableList<Profile?> = mutableListOf()
    /**
     * Held weakly so the adapter does not keep the Context alive; label binding falls back to
     * fixed English text once the reference is cleared.
     */
    private val mContext: WeakReference<Context> = WeakReference(context)

    /**
     * Starts true, so the suggestion layout is used until setSuggestionMode(false) is called.
     */
    private var mIsSuggestionMode = true

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        return when (viewType) {
            // Section labels (recent / suggestions)
            0, 2 -> {
                view = inflater.inflate(R.layout.label, parent, false)
                LabelHolder(view as TalrevanSectionTitle)
            }
            else -> {
                // Every other type, including recent, suggested and search rows, uses the opponent
                // row layout.
                view = inflater.inflate(R.layout.listitem_studio_battle_opponent, parent, false)
                OpponentHolder(view)
            }
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_battle_opponent, parent, false)
        return SkeletonViewHolder(view)
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == -1) {
            val holder = viewHolder as OpponentHolder
            holder.bind(mSearchResults[position]!!)
        } else if (getItemViewType(position) == 0) {
            val holder = viewHolder as LabelHolder
            holder.bind(mContext.get()?.getString(R.string.studio_opponent_recent) ?: "Recent")
        } else if (getItemViewType(position) == 1) {
            val holder = viewHolder as OpponentHolder
            holder.bind(mRecentProfiles[position - 1])
        } else if (getItemViewType(position) == 2) {
            val holder = viewHolder as LabelHolder
            holder.bind(mContext.get()?.getString(R.string.studio_opponent_suggestions) ?: "Suggestions")
        } else {
            val holder = viewHolder as OpponentHolder
            // Subtracts the recents and the one or two label rows before them; with 2 recents,
            // position 4 is suggestion 0.
            holder.bind(mSuggestedProfiles[position - mRecentProfiles.size - (if (mRecentProfiles.isEmpty()) 1 else 2)]!!)
        }
    }

    // 0: recent label, 1: recent opponent, 2: suggestions label, 3: suggested opponent,
    // -1: search result, -99: loading item
    override fun getItemViewType(position: Int): Int {
        // Worked example with 2 recents: position 0 is the recent label, 1 and 2 are recents, 3 is
        // the suggestions label, and 4 onward are suggestions at position minus 4. With no
        // recents, position 0 is the suggestions label and position 1 is suggestion 0.
        if (mIsSuggestionMode) {
            if (position == 0 && !mRecentProfiles.isEmpty()) {
                return 0
            } else if (position <= mRecentProfiles.size && !mRecentProfiles.isEmpty()) {
                return 1
            } else if ((position == mRecentProfiles.size + 1 && !mRecentProfiles.isEmpty())
                || (position == 0 && mRecentProfiles.isEmpty())
            ) {
                return 2
            }

            return if (mSuggestedProfiles[position - mRecentProfiles.size - (if (mRecentProfiles.isEmpty()) 1 else 2)] == null) -99 else 3
        }

        // Search mode has no label rows, so positions index the results directly.
        return if (mSearchResults[position] == null) -99 else -1
    }

    override fun getItemCount(): Int {
        // Adds one label row when there are no recents and two otherwise. For example, 2 recents
        // and 3 suggestions give 2 + 3 + 2 = 7 rows, plus whatever TalrevanAdapter counts.
        return 0 + (if (mIsSuggestionMode) mRecentProfiles.size + mSuggestedProfiles.size + (if (mRecentProfiles.isEmpty()) 1 else 2) else mSearchResults.size) + super.getItemCount()
    }

    inner class LabelHolder(title: TalrevanSectionTitle) : RecyclerView.ViewHolder(title) {
        fun bind(title: String?) {
            (itemView as TalrevanSectionTitle).setSectionTitle(title!!)
        }
    }

    inner class OpponentHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ListitemStudioBattleOpponentBinding.bind(view)

        /**
         * The click listeners look up the profile from the holder's absolute position at click
         * time instead of capturing the bound profile, so they rely on getOpponentProfile's
         * offsets.
         */
        fun bind(profile: Profile) {
            val myId = PrefsManager.getTalrevanUserId()
            binding.vPeopleBattleListItem.setAvatarUrl(profile.getSmallPictureUrl())
            binding.vPeopleBattleListItem.setUsername(profile.username)
            // For the user's own profile, only the battle action is hidden.
            if (myId == profile.id) {
                binding.vPeopleBattleListItem.showAction(false)
            } else {
                binding.vPeopleBattleListItem.showAction(true)
                binding.vPeopleBattleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_misc_battle_default)
                binding.vPeopleBattleListItem.setOnActionClickListener {
                    val opponent = getOpponentProfile(absoluteAdapterPosition)
                    if (opponent != null && mListener != null) {
                        mListener.onBattleClicked(opponent)
                    }
                }
            }
            binding.vPeopleBattleListItem.setOnAvatarClickListener {
                val opponent = getOpponentProfile(absoluteAdapterPosition)
                if (opponent != null && mListener != null) {
                    mListener.onOpponentAvatarClick(opponent)
                }
            }
            binding.vPeopleBattleListItem.setBadges(profile.allBadges())
            // Fills the status string with the profile's battle count and lost count; stats must
            // be non-null, or this throws.
            binding.vPeopleBattleListItem.setDescription(
                itemView.context.resources.getString(
                    R.string.battle_choose_opponent_status,
                    profile.stats!!.battleCount, profile.stats!!.battleLostCount
                )
            )
        }
    }

    /**
     * Mirrors the offsets of getItemViewType. Without recents, suggestions start at position 1.
     * With recents, positions 1 to size are recents and later positions skip both labels, so with
     * 3 recents, position 5 is suggestion 0.
     */
    private fun getOpponentProfile(position: Int): Profile? {
        return if (mIsSuggestionMode) {
            if (mRecentProfiles.isEmpty()) {
                mSuggestedProfiles[position - 1]
            } else if (position <= mRecentProfiles.size) {
                mRecentProfiles[position - 1]
            } else {
                mSuggestedProfiles[position - mRecentProfiles.size - 2]
            }
        } else {
            mSearchResults[position]
        }
    }

    /* DATA STUFF */
    fun setOpponents(recentProfiles: List<Profile>, suggestedProfiles: List<Profile>) {
        // Replaces both lists wholesale, which also drops any loading placeholder, then calls
        // setShowSkeletons(false) and refreshes all rows.
        mRecentProfiles.clear()
        mRecentProfiles.addAll(recentProfiles)
        mSuggestedProfiles.clear()
        mSuggestedProfiles.addAll(suggestedProfiles)
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addOpponents(suggestedProfiles: List<Profile>) {
        // Removes the trailing placeholder first so that the new profiles are appended after real
        // rows rather than after a null.
        removeSuggestedLoadingItem()
        mSuggestedProfiles.addAll(suggestedProfiles)
        notifyDataSetChanged()
    }

    fun addSuggestedLoadingItem() {
        // Adds a placeholder only when the last entry is not already one, so repeated calls never
        // stack several loading rows.
        if (mSuggestedProfiles.isEmpty() || mSuggestedProfiles[mSuggestedProfiles.size - 1] != null) {
            mSuggestedProfiles.add(null)
            notifyDataSetChanged()
        }
    }

    fun removeSuggestedLoadingItem() {
        if (!mSuggestedProfiles.isEmpty() && mSuggestedProfiles[mSuggestedProfiles.size - 1] == null) {
            mSuggestedProfiles.removeAt(mSuggestedProfiles.size - 1)
            notifyDataSetChanged()
        }
    }

    /* SEARCH */
    fun setSearchResults(profiles: List<Profile?>) {
        mSearchResults.clear()
        mSearchResults.addAll(profiles)
        notifyDataSetChanged()
    }

    fun addSearchResults(profiles: List<Profile?>) {
        removeSearchLoadingItem()
        // The insert position is read after the placeholder is removed, so the range starts where
        // the first new result lands; for example, 10 results plus a placeholder give position 10.
        val addPosition = mSearchResults.size
        mSearchResults.addAll(profiles)
        notifyItemRangeInserted(addPosition, profiles.size)
    }

    fun addSearchLoadingItem() {
        if (mSearchResults.isEmpty() || mSearchResults[mSearchResults.size - 1] != null) {
            mSearchResults.add(null)
            notifyDataSetChanged()
        }
    }

    fun removeSearchLoadingItem() {
        if (!mSearchResults.isEmpty() && mSearchResults[mSearchResults.size - 1] == null) {
            mSearchResults.removeAt(mSearchResults.size - 1)
            notifyDataSetChanged()
        }
    }

    /**
     * Only switches the flag; the rows follow the new mode once a notify call refreshes the
     * adapter.
     */
    fun setSuggestionMode(mIsSuggestionMode: Boolean) {
        this.mIsSuggestionMode = mIsSuggestionMode
    }

    /**
     * Callbacks receive the profile resolved from the clicked row; neither is called when
     * getOpponentProfile returns null or no listener was given.
     */
    interface OpponentAdapterListener {
        fun onOpponentAvatarClick(profile: Profile)
        fun onBattleClicked(profile: Profile)
    }
}
