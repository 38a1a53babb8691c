/*
 * Fills one beatmaker row from a Profile: avatar, username, badges, a secondary line chosen by
 * sort mode and a beat-count drill-down text. Click handlers are set again on each bind and reach
 * the listener through a weak reference, so a recycled holder never keeps the previous profile's
 * handlers.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.primitives.Ints;
import com.talrevan.app.R;
import com.talrevan.databinding.ListitemBeatmakerBinding;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.FormatUtils;

import java.lang.ref.WeakReference;

public class BeatmakerViewholder extends RecyclerView.ViewHolder {

	private ListitemBeatmakerBinding binding;

	private WeakReference<OnBeatMakerClickListener> onBeatMakerClickListenerWeakReference;
	private BeatCategory beatCategory = null;

	BeatmakerViewholder(View v, WeakReference<OnBeatMakerClickListener> onBeatMakerClickListenerWeakReference) {
		super(v);
		binding = ListitemBeatmakerBinding.bind(v);
		this.onBeatMakerClickListenerWeakReference = onBeatMakerClickListenerWeakReference;
	}

	/**
	 * sortBy is 0 for monthly usage and 1 for lifetime usage; profile must be non-null because its
	 * fields are read at once.
	 */
	public void bind(int sortBy, final Profile profile) {

		// Avatar and name are set before the stats check, so rows without stats still show who
		// they are.
		binding.vPeopleBeatmakerListItem.setAvatarUrl(profile.getPictureUrl());
		binding.vPeopleBeatmakerListItem.setUsername(profile.getUsername());

		// Rows without stats stop here, after clearing the secondary text and the beat count,
		// setting badges and removing the click listeners left from an earlier bind.
		if(profile.getStats()==null){
			binding.vPeopleBeatmakerListItem.setSecondaryText("");
			binding.vPeopleBeatmakerListItem.setDrillDownText("");
			binding.vPeopleBeatmakerListItem.setBadges(profile.allBadges());
			itemView.setOnClickListener(null);
			binding.vPeopleBeatmakerListItem.setOnAvatarClickListener(null);
			return;
		}

		// 0: sorted by popularity
		if (sortBy == 0) {
			int usageCount = profile.getStats().getBeatUsageThisMonth();
			// In popularity order a zero monthly count clears the secondary text.
			if (usageCount > 0) {
				binding.vPeopleBeatmakerListItem.setSecondaryText(itemView.getContext().getString(R.string.beatmaker_beat_usage_this_month, FormatUtils.getFormattedNumericalValue(usageCount)));
			} else {
				binding.vPeopleBeatmakerListItem.setSecondaryText("");
			}
		} else if (sortBy == 1) {
			int lifetimeBeatUsageCount = profile.getStats().getOverallBeatUsage();
			if (lifetimeBeatUsageCount > 0) {
				binding.vPeopleBeatmakerListItem.setSecondaryText(itemView.getContext().getResources().getQuantityString(R.plurals.beat_maker_videos, lifetimeBeatUsageCount, FormatUtils.getFormattedNumericalValue(lifetimeBeatUsageCount)));
			}
			else{
				binding.vPeopleBeatmakerListItem.setSecondaryText(itemView.getContext().getString(R.string.beatmaker_beat_unused));
			}
		}

		binding.vPeopleBeatmakerListItem.setBadges(profile.allBadges());

		// The drill-down shows the formatted, pluralized number of beats; zero or less blanks it.
		int instrusCount = profile.getStats().getBeatCount();
		if (instrusCount > 0) {
			binding.vPeopleBeatmakerListItem.setDrillDownText(itemView.getContext().getResources().getQuantityString(R.plurals.beat_maker_instrus, Ints.saturatedCast(instrusCount), FormatUtils.getFormattedNumericalValue(instrusCount)));
		} else {
			binding.vPeopleBeatmakerListItem.setDrillDownText("");
		}

		// The lambda captures this bind's profile, so a rebound holder reports the new profile.
		// Nothing happens if the listener has already been collected.
		itemView.setOnClickListener(v -> {
			if (onBeatMakerClickListenerWeakReference != null && onBeatMakerClickListenerWeakReference.get() != null) {
				if (beatCategory != null) {
					onBeatMakerClickListenerWeakReference.get().onBeatMakerClick(beatCategory);
				} else {
					onBeatMakerClickListenerWeakReference.get().onPopularBeatmakerClick(profile.getId(), profile.getUsername());
				}
			}
		});

		// Avatar taps hand the whole Profile to the listener and are skipped if it has been
		// collected.
		binding.vPeopleBeatmakerListItem.setOnAvatarClickListener((View v) -> {
			if (onBeatMakerClickListenerWeakReference != null && onBeatMakerClickListenerWeakReference.get() != null && profile != null) {
				onBeatMakerClickListenerWeakReference.get().onBeatMakerAvatarClick(profile);
			}
		});
	}
}
