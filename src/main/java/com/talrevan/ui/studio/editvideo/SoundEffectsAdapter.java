/*
 * Feeds a list of sound effects to a RecyclerView and keeps a single selected index. Each holder
 * reports taps back here. The adapter then moves the index, asks the old row to rebind as
 * unselected, and hands the chosen SoundEffect to its own listener.
 */
package com.talrevan.ui.studio.editvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.models.SoundEffect;

import java.util.List;

public class SoundEffectsAdapter extends
        RecyclerView.Adapter<SoundEffectViewHolder> implements SoundEffectViewHolder.ItemSelectedListener {

    public interface SoundEffectSelectedListener {
        void onSoundEffectSelected(SoundEffect soundEffect);
    }

    private List<SoundEffect> mSoundEffects;
    /**
     * Starts at 0, so the first effect shows as selected before any tap.
     */
    private int mCurrentSelectedPosition = 0;
    private SoundEffectSelectedListener mSoundEffectSelectedListener;

    SoundEffectsAdapter(List<SoundEffect> soundEffects, SoundEffectSelectedListener soundEffectSelectedListener) {
        mSoundEffects = soundEffects;
        mSoundEffectSelectedListener = soundEffectSelectedListener;
    }

    @NonNull
    @Override
    public SoundEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View view = inflater.inflate(R.layout.listitem_new_sound_effect, parent, false);

        return new SoundEffectViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(SoundEffectViewHolder holder, int position) {
        holder.bindSoundEffect(mSoundEffects.get(position), mCurrentSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return mSoundEffects.size();
    }

    @Override
    public void onItemSelected(int adapterPosition) {
        // The clicked row already painted itself selected, so only the old row is refreshed. With
        // index 0 selected and a tap on row 3, row 0 is rebound with false and the index becomes
        // 3.
        if (mCurrentSelectedPosition != -1) {
            notifyItemChanged(mCurrentSelectedPosition);
        }
        mCurrentSelectedPosition = adapterPosition;
        // The listener given to the constructor must be non-null, or a tap throws here.
        mSoundEffectSelectedListener.onSoundEffectSelected(mSoundEffects.get(adapterPosition));
    }
}
