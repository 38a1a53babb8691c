/*
 * Feeds a RecyclerView with beatmaker profile rows plus skeleton and loading rows, the latter two
 * managed by the TalrevanAdapter base class. setBeatMakers replaces the profiles and addBeatMakers
 * appends to them, and both first drop the loading row. Every row holder gets the sort mode and a
 * weak reference to the listener.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrevan.app.R;
import com.talrevan.models.Profile;
import com.talrevan.ui.TalrevanAdapter;
import com.talrevan.ui.SkeletonViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BeatmakerAdapter extends TalrevanAdapter<BeatmakerViewholder> {

	@NonNull
	private List<Profile> mBeatMakers;
	@NonNull
	private WeakReference<OnBeatMakerClickListener> mListener;

	private int mSortBy;

	public BeatmakerAdapter(@NonNull ArrayList<Profile> beatMakers, int sortBy, OnBeatMakerClickListener listener) {
		mBeatMakers = beatMakers;
		mSortBy = sortBy;
		// The listener is held weakly, so rows don't keep it alive; once it has been collected,
		// row taps do nothing.
		mListener = new WeakReference<OnBeatMakerClickListener>(listener);
	}

	@Override
	public BeatmakerViewholder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new BeatmakerViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_beatmaker, parent, false), mListener);
	}

	@Override
	public SkeletonViewHolder onCreateSkeletonViewHolder(ViewGroup parent, int viewType) {
		return new SkeletonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_skeleton_user, parent, false));
	}

	@Override
	public void onBindDataViewHolder(BeatmakerViewholder holder, int position) {
		holder.bind(mSortBy, mBeatMakers.get(position));
	}

	@Override
	public int getItemCount() {
		// The count is the profile rows plus whatever skeleton or loading rows the base class
		// counts.
		return mBeatMakers.size() + super.getItemCount();
	}

	@Override
	public void setSkeletonItemCount(int skeletonItemCount) {
		// Profiles are cleared so no stale rows are counted alongside the placeholders while a
		// fresh load runs.
		mBeatMakers.clear();
		super.setSkeletonItemCount(skeletonItemCount);
	}

	public void setBeatMakers(List<Profile> profiles) {
		removeLoadingItem();
		mBeatMakers.clear();
		mBeatMakers.addAll(profiles);
		// Skeletons are switched off only after the real profiles are in, and then a full rebind
		// shows them.
		setShowSkeletons(false);
		notifyDataSetChanged();
	}

	public void addBeatMakers(List<Profile> profiles) {
		// The loading row is removed before new profiles are appended; the presenter adds it back
		// if more pages remain.
		removeLoadingItem();
		mBeatMakers.addAll(profiles);
		notifyDataSetChanged();
	}
}
