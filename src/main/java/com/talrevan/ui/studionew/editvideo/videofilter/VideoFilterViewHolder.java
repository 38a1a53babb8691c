/*
 * Renders one row of the video filter picker: it loads the filter's thumbnail from the app assets
 * through Glide into an 80 by 100 bitmap target, sets the filter name, and sends taps to a
 * listener with the row's adapter position. Selection shows only in the name's text color, white
 * or white_40, which changeSelection can switch without a rebind. The holder keeps the last Glide
 * target, so each rebind cancels the earlier load before it starts a new one.
 */
package com.talrevan.ui.studionew.editvideo.videofilter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrevan.app.R;
import com.talrevan.databinding.ListitemNewVideoFilterBinding;
import com.talrevan.toolbox.GraphicUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;

class VideoFilterViewHolder extends RecyclerView.ViewHolder {
  private final ListitemNewVideoFilterBinding binding;
  private final ItemSelectedListener mListener;
  /**
   * Holds the target of the last thumbnail load. It is cleared before each new load so that a
   * recycled row never gets the bitmap meant for the filter it showed before.
   */
  private SimpleTarget<Bitmap> mThumbnailTarget;

  VideoFilterViewHolder(View itemView, ItemSelectedListener listener) {
    super(itemView);
    binding = ListitemNewVideoFilterBinding.bind(itemView);
    mListener = listener;
    // The position is read at tap time, not at bind time, so the listener gets the row's current
    // place in the adapter.
    itemView.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onItemSelected(VideoFilterViewHolder.this, getAdapterPosition());
      }
    });
  }

  void bindVideoEffect(TalrevanGlEffect effect, boolean isSelected) {
    try {
      if (mThumbnailTarget != null) {
        Glide.with(itemView).clear(mThumbnailTarget);
      }
      mThumbnailTarget = Glide.with(itemView)
          .asBitmap()
          .load(GraphicUtils.getBitmapFromAsset(itemView.getContext(),
              "shader_resources/" + effect.getThumbnail()))
          .into(new SimpleTarget<Bitmap>(80, 100) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap,
                @Nullable Transition<? super Bitmap> transition) {
              if (binding.videoEffectImage != null) {
                binding.videoEffectImage.setImageBitmap(bitmap);
                binding.videoEffectImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
              }
            }
          });
    } catch (Exception e) {
      // On any failure the row falls back to the ic_filter drawable, centered without cropping on
      // a transparent background; the name and selection below are still applied.
      TalrevanLog.addLog(e);
      System.gc();
      binding.videoEffectImage.setImageResource(R.drawable.ic_filter);
      binding.videoEffectImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      binding.videoEffectImage.setBackgroundColor(
          ContextCompat.getColor(itemView.getContext(), R.color.transparent));
    }

    binding.videoEffectName.setText(effect.getName());
    // Every bind resets the color, so a recycled holder never keeps the selected look of its
    // previous row.
    changeSelection(isSelected);
  }

  void changeSelection(boolean isSelected) {
    if (isSelected) {
      binding.videoEffectName.setTextColor(
          ContextCompat.getColor(itemView.getContext(), R.color.white));
    } else {
      binding.videoEffectName.setTextColor(
          ContextCompat.getColor(itemView.getContext(), R.color.white_40));
    }
  }

  /**
   * Receives the holder as well as the position so the receiver can restyle that row at once.
   */
  public interface ItemSelectedListener {
    void onItemSelected(VideoFilterViewHolder holder, int position);
  }
}
