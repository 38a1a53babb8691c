/*
 * Lists battle opponents in two modes. In suggestion mode, an optional "Recent" label and the
 * recent profiles come first, then a "Suggestions" label and the suggested profiles; in search
 * mode, only the search results are listed. A null entry at the end of the suggested or search
 * list stands for a loading row. getItemViewType, onBindDataViewHolder and getOpponentProfile all
 * turn a row position into a list index with the same label offsets, so a change to the row layout
 * must be made in all three.
 */
package com.talrevan.ui.studionew.opponentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.databinding.ListitemStudioBattleOpponentBinding;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.models.Profile;
import com.talrevan.ui.TalrevanAdapter;
import com.talrevan.ui.SkeletonViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OpponentAdapter extends TalrevanAdapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly so the adapter does not keep the Context alive; when it has been cleared, the
     * labels fall back to the English literals in onBindDataViewHolder.
     */
    private final WeakReference<Context> mContext;
    private final OpponentAdapterListener mListener;
    /**
     * setSuggestionMode only assigns this flag and makes no notify call, so the row layout changes
     * on the next notify.
     */
    private boolean mIsSuggestionMode = true;
    private List<Profile> mRecentProfiles = new ArrayList<>();
    private List<Profile> mSuggestedProfiles = new ArrayList<>();
    private List<Profile> mSearchResults = new ArrayList<>();

    OpponentAdapter(Context context, OpponentAdapterListener listener) {
        mContext = new WeakReference<>(context);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 0 and 2 are the two section labels; every other type, including -1, 1, 3 and -99,
        // gets an OpponentHolder.
        switch (viewType) {
            case 0:
            case 2:
                return new LabelHolder((TalrevanSectionTitle) inflater.inflate(R.layout.label, parent, false));
            default:
                return new OpponentHolder(inflater.inflate(R.layout.listitem_studio_battle_opponent, parent, false));
        }
    }

    @Override
    public SkeletonViewHolder onCreateSkeletonViewHolder(ViewGroup parent, int viewType) {
        return new SkeletonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_skeleton_battle_opponent, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == -1) {
            ((OpponentHolder) holder).bind(mSearchResults.get(position));
        } else if (getItemViewType(position) == 0) {
            ((LabelHolder) holder).bind(mContext.get() != null ? mContext.get().getString(R.string.studio_opponent_recent) : "Recent");
        } else if (getItemViewType(position) == 1) {
            ((OpponentHolder) holder).bind(mRecentProfiles.get(position - 1));
        } else if (getItemViewType(position) == 2) {
            ((LabelHolder) holder).bind(mContext.get() != null ? mContext.get().getString(R.string.studio_opponent_suggestions) : "Suggestions");
        } else {
            ((OpponentHolder) holder).bind(mSuggestedProfiles.get(position - mRecentProfiles.size() - (mRecentProfiles.isEmpty() ? 1 : 2)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsSuggestionMode) {
            // With no recents, position 0 skips the first two checks and is typed 2 by the third,
            // so the Suggestions label becomes the first row.
            if (position == 0 && !mRecentProfiles.isEmpty()) {
                return 0;
            } else if (position <= mRecentProfiles.size() && !mRecentProfiles.isEmpty()) {
                return 1;
            } else if ((position == mRecentProfiles.size() + 1 && !mRecentProfiles.isEmpty()) || (position == 0)) {
                return 2;
            } else {
                // Position minus recents minus the labels gives the suggested index. With no
                // recents, position 1 maps to index 0. A null entry gives type -99, the loading
                // row.
                return mSuggestedProfiles.get(position - mRecentProfiles.size() - (mRecentProfiles.isEmpty() ? 1 : 2)) == null ? -99 : 3;
            }
        } else {
            return mSearchResults.get(position) == null ? -99 : -1;
        }
    }

    @Override
    public int getItemCount() {
        if (mIsSuggestionMode) {
            // The label count is 1 with no recents and 2 otherwise; for example, 2 recents and 3
            // suggestions give 2 + 3 + 2 = 7 rows before the base adapter's extra count.
            return (mRecentProfiles.size() + mSuggestedProfiles.size() + (mRecentProfiles.isEmpty() ? 1 : 2)) + super.getItemCount();
        }
        return mSearchResults.size() + super.getItemCount();
    }

    /**
     * Replaces both lists with copies of the given elements and turns skeleton rows off before
     * redrawing.
     */
    public void setOpponents(List<Profile> recentProfiles, List<Profile> suggestions) {
        mRecentProfiles.clear();
        mRecentProfiles.addAll(recentProfiles);

        mSuggestedProfiles.clear();
        mSuggestedProfiles.addAll(suggestions);

        setShowSkeletons(false);
        notifyDataSetChanged();
    }

    /**
     * Drops a trailing loading row first, so that the new profiles follow the real ones.
     */
    public void addOpponents(List<Profile> opponents) {
        removeSuggestedLoadingItem();
        mSuggestedProfiles.addAll(opponents);
        notifyDataSetChanged();
    }

    /**
     * Adds a loading row only if the last suggested entry is not already null, so repeated calls
     * leave a single loading row.
     */
    public void addSuggestedLoadingItem() {
        if (!mSuggestedProfiles.isEmpty() && (mSuggestedProfiles.get(mSuggestedProfiles.size() - 1) == null)) {
            return;
        }
        mSuggestedProfiles.add(null);
        notifyDataSetChanged();
    }

    public void removeSuggestedLoadingItem() {
        if (!mSuggestedProfiles.isEmpty() && (mSuggestedProfiles.get(mSuggestedProfiles.size() - 1) == null)) {
            mSuggestedProfiles.remove(mSuggestedProfiles.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void setSearchResults(List<Profile> opponents) {
        mSearchResults.clear();
        mSearchResults.addAll(opponents);
        notifyDataSetChanged();
    }

    /**
     * insertPosition is read after the loading row is removed; with 10 results plus a loading row,
     * the removal leaves 10, and the new profiles are inserted starting at position 10.
     */
    public void addSearchResults(List<Profile> opponents) {
        removeSearchLoadingItem();

        int insertPosition = mSearchResults.size();
        mSearchResults.addAll(opponents);
        notifyItemRangeInserted(insertPosition, opponents.size());
    }

    /**
     * Like addSuggestedLoadingItem, this adds at most one trailing null.
     */
    public void addSearchLoadingItem() {
        if (!mSearchResults.isEmpty() && (mSearchResults.get(mSearchResults.size() - 1) == null)) {
            return;
        }
        mSearchResults.add(null);
        notifyDataSetChanged();
    }

    public void removeSearchLoadingItem() {
        if (!mSearchResults.isEmpty() && (mSearchResults.get(mSearchResults.size() - 1) == null)) {
            mSearchResults.remove(mSearchResults.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * With 2 recents, positions 1 and 2 map to recent indices 0 and 1, position 3 is the label,
     * and position 4 maps to suggested index 4 - 2 - 2 = 0; with no recents, position 1 maps to
     * suggested index 0.
     */
    private Profile getOpponentProfile(int position) {
        if (mIsSuggestionMode) {
            if (mRecentProfiles.isEmpty()) {
                return mSuggestedProfiles.get(position - 1);
            } else if (position <= mRecentProfiles.size()) {
                return mRecentProfiles.get(position - 1);
            } else {
                return mSuggestedProfiles.get(position - mRecentProfiles.size() - 2);
            }
        }
        return mSearchResults.get(position);
    }

    /**
     * A true value switches to the recent and suggested layout; a false value switches to search
     * results.
     */
    public void setSuggestionMode(boolean suggestionMode) {
        this.mIsSuggestionMode = suggestionMode;
    }

    class LabelHolder extends RecyclerView.ViewHolder {

        LabelHolder(TalrevanSectionTitle itemView) {
            super(itemView);
        }

        public void bind(String title) {
            ((TalrevanSectionTitle) itemView).setSectionTitle(title);
        }
    }

    class OpponentHolder extends RecyclerView.ViewHolder {

        private final ListitemStudioBattleOpponentBinding binding;

        OpponentHolder(View itemView) {
            super(itemView);
            binding = ListitemStudioBattleOpponentBinding.bind(itemView);
        }

        /**
         * The description is filled from the opponent's total battle count and lost battle count
         * through a format string resource.
         */
        public void bind(Profile opponent) {
            binding.vPeopleBattleListItem.setAvatarUrl(opponent.getSmallPictureUrl());
            binding.vPeopleBattleListItem.setUsername(opponent.getUsername());
            binding.vPeopleBattleListItem.setBadges(opponent.allBadges());
            binding.vPeopleBattleListItem.setDescription(
                    itemView.getContext().getResources().getString(
                            R.string.battle_choose_opponent_status,
                            opponent.getStats().getBattleCount(),
                            opponent.getStats().getBattleLostCount()
                    )
            );

            // The signed-in user's own row gets no battle action, and binding stops here, so no
            // click listeners are set for it.
            if (Objects.equals(PrefsManager.getTalrevanUserId(), opponent.getId())) {
                binding.vPeopleBattleListItem.showAction(false);
                return;
            }

            binding.vPeopleBattleListItem.showAction(true);
            binding.vPeopleBattleListItem.setActionIcon(R.drawable.styleguide_icon_24_px_misc_battle_default);
            // The profile is looked up from the holder's adapter position when the click happens,
            // not taken from the opponent bound here.
            binding.vPeopleBattleListItem.setOnActionClickListener(v -> {
                if (mListener != null) {
                    mListener.onBattleClicked(getOpponentProfile(getAdapterPosition()));
                }
            });
            binding.vPeopleBattleListItem.setOnAvatarClickListener(v -> {
                if (mListener != null) {
                    mListener.onOpponentAvatarClick(getOpponentProfile(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Callbacks for a row's battle action and avatar taps; a null listener means taps do nothing.
     */
    public interface OpponentAdapterListener {
        void onBattleClicked(Profile opponent);

        void onOpponentAvatarClick(Profile opponent);
    }
}
