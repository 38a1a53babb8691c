/*
 * Binds one sound effect row, showing its icon and name, and reports taps to an
 * ItemSelectedListener by adapter position. Selected rows draw their text and icon in the white
 * color and unselected ones in white_40. The holder only paints that state, while its listener
 * decides which row counts as selected.
 */
package com.talrevan.ui.studio.editvideo;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.databinding.ListitemNewSoundEffectBinding;
import com.talrevan.models.SoundEffect;
import com.talrevan.toolbox.ViewUtils;

class SoundEffectViewHolder extends RecyclerView.ViewHolder {

    public interface ItemSelectedListener {
        void onItemSelected(int adapterPosition);
    }

    private final ListitemNewSoundEffectBinding binding;
    private ItemSelectedListener mListener;

    SoundEffectViewHolder(View itemView, ItemSelectedListener listener) {
        super(itemView);
        binding = ListitemNewSoundEffectBinding.bind(itemView);
        mListener = listener;
        // A tap repaints this row as selected at once, before the listener runs, so the highlight
        // does not wait for the adapter to rebind. Nothing happens when no listener or image view
        // is present.
        itemView.setOnClickListener(v -> {
            if (mListener != null && binding.soundEffectImage != null) {
                changeSelection(true);
                mListener.onItemSelected(getAdapterPosition());
            }
        });
    }

    void bindSoundEffect(SoundEffect soundEffect, boolean isSelected) {
        // Populate the data into the template view using the data object
        binding.soundEffectImage.setImageResource(soundEffect.getIconId());
        binding.soundEffectName.setText(soundEffect.getName());
        // Rebinding always resets both colors, which matters because a recycled holder still
        // carries the tint of the row it showed before.
        changeSelection(isSelected);
    }

    private void changeSelection(boolean selected) {
        if (selected) {
            binding.soundEffectName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            ViewUtils.setTint(binding.soundEffectImage, ContextCompat.getColor(itemView.getContext(), R.color.white));
        } else {
            binding.soundEffectName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white_40));
            ViewUtils.setTint(binding.soundEffectImage, ContextCompat.getColor(itemView.getContext(), R.color.white_40));
        }
    }
}
