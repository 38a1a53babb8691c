/*
 * Feeds a list of GL effects to a RecyclerView and tracks one selected item. The adapter is the
 * tap listener for each holder: on a tap it unmarks the holder it remembers as selected, marks the
 * tapped one, stores the position and reports the position and effect to its
 * VideoEffectSelectedListener. Binding keeps the remembered holder in step with recycling, so
 * restyling a holder directly reaches the visible row.
 */
package com.talrevan.ui.studionew.editvideo.videofilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;

import java.util.List;

public class VideoFiltersAdapter extends RecyclerView.Adapter<VideoFilterViewHolder>
    implements VideoFilterViewHolder.ItemSelectedListener {

  private List<TalrevanGlEffect> mVideoEffects;
  private VideoEffectSelectedListener mVideoEffectSelectedListener;
  /**
   * Starts at 0, so the first effect shows as selected before any tap, and the listener is not
   * told.
   */
  private int mCurrentSelectedPosition = 0;
  /**
   * Holds the holder bound to the selected position, or null when no holder shows that row; it
   * lets a tap unmark the old row without a full refresh.
   */
  private VideoFilterViewHolder mCurrentSelectedViewHolder;

  public VideoFiltersAdapter(List<TalrevanGlEffect> listVideoEffect, VideoEffectSelectedListener listener) {
    mVideoEffects = listVideoEffect;
    mVideoEffectSelectedListener = listener;
  }

  @NonNull @Override public VideoFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_new_video_filter, parent, false);
    return new VideoFilterViewHolder(itemView, this);
  }

  @Override public void onBindViewHolder(@NonNull VideoFilterViewHolder holder, int position) {
    // Records the holder bound to the selected position, so the selection can be cleared
    // on the next tap.
    if (position == mCurrentSelectedPosition) {
      mCurrentSelectedViewHolder = holder;
    } else if (mCurrentSelectedViewHolder == holder) {
      mCurrentSelectedViewHolder = null;
    }
    holder.bindVideoEffect(mVideoEffects.get(position), mCurrentSelectedPosition == position);
  }

  @Override public int getItemCount() {
    return mVideoEffects.size();
  }

  @Override public void onItemSelected(VideoFilterViewHolder holder, int position) {
    if (mCurrentSelectedViewHolder != null) {
      mCurrentSelectedViewHolder.changeSelection(false);
    }

    if (holder != null) {
      holder.changeSelection(true);
    }

    mCurrentSelectedViewHolder = holder;
    mCurrentSelectedPosition = position;
    // The listener field is used without a null check, so the adapter must be built with a
    // listener.
    mVideoEffectSelectedListener.onVideoEffectSelected(position, mVideoEffects.get(position));
  }

  public interface VideoEffectSelectedListener {
    void onVideoEffectSelected(int position, TalrevanGlEffect effect);
  }
}
