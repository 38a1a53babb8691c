/*
 * Supplies a list of filter effects to a RecyclerView and keeps exactly one of them selected.
 * Every row it creates gets the adapter as its tap listener. On a tap, the adapter dims the
 * remembered row, highlights the tapped row, stores that row's holder and position, and reports
 * the position and effect to the listener given at construction. Binding compares each position
 * with the stored one, so rows rebound while scrolling show the correct state. Position 0 is
 * selected at the start.
 */
package com.talrevan.ui.studio.editvideo.videofilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;

import java.util.List;

public class VideoFiltersAdapter extends RecyclerView.Adapter<VideoFilterViewHolder> implements VideoFilterViewHolder.ItemSelectedListener {
    private List<TalrevanGlEffect> mVideoEffects;
    /**
     * Holder that is dimmed on the next tap; null until the selected position is bound or a row is
     * tapped.
     */
    private VideoFilterViewHolder mCurrentSelectedViewHolder;
    private int mCurrentSelectedPosition = 0;
    private VideoEffectSelectedListener mVideoEffectSelectedListener;

    public VideoFiltersAdapter(List<TalrevanGlEffect> videoEffects, VideoEffectSelectedListener listener) {
        mVideoEffects = videoEffects;
        mVideoEffectSelectedListener = listener;
    }

    @Override
    public VideoFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_new_video_filter, parent, false);
        return new VideoFilterViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(VideoFilterViewHolder holder, int position) {
        // Remembers the holder of the selected position so the next tap can un-highlight it. The
        // latest such bind is stored.
        if (position == mCurrentSelectedPosition) {
            mCurrentSelectedViewHolder = holder;
        }

        holder.bindVideoEffect(mVideoEffects.get(position), mCurrentSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return mVideoEffects.size();
    }

    @Override
    public void onItemSelected(VideoFilterViewHolder vh, int position) {
        // The old row is dimmed before the new one is highlighted, so tapping the row that is
        // already selected leaves it highlighted.
        if (mCurrentSelectedViewHolder != null) {
            mCurrentSelectedViewHolder.changeSelection(false);
        }

        if (vh != null) {
            vh.changeSelection(true);
        }

        mCurrentSelectedViewHolder = vh;
        mCurrentSelectedPosition = position;

        // The listener must be non-null because it is called on every tap; for example, a tap on
        // row 2 reports position 2 and the third effect in the list.
        mVideoEffectSelectedListener.onVideoEffectSelected(
                mCurrentSelectedPosition,
                mVideoEffects.get(mCurrentSelectedPosition));
    }

    public interface VideoEffectSelectedListener {
        void onVideoEffectSelected(int position, TalrevanGlEffect selectedEffect);
    }
}
