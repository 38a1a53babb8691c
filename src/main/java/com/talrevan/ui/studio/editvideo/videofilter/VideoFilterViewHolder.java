/*
 * Shows one filter effect in a list row: the effect's thumbnail is loaded from the app assets
 * through Glide into the row image, the effect name is shown, and the name colour marks whether
 * the row is selected. A tap on the row is passed to the listener along with this holder and its
 * current adapter position, and the listener then calls changeSelection on the rows it tracks.
 * Before each new load, the Glide target kept from the previous load is cleared so a recycled row
 * does not show an earlier thumbnail. If building or starting the load throws, the row shows a
 * stock filter icon instead.
 */
package com.talrevan.ui.studio.editvideo.videofilter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
     * Target of this row's latest thumbnail request, kept so the next bind can cancel it; null
     * until the first bind.
     */
    private SimpleTarget<Bitmap> mThumbnailTarget;

    public interface ItemSelectedListener {
        void onItemSelected(VideoFilterViewHolder vh, int position);
    }

    VideoFilterViewHolder(View itemView, ItemSelectedListener listener) {
        super(itemView);
        binding = ListitemNewVideoFilterBinding.bind(itemView);
        mListener = listener;

        // Registered once per holder; the position is read at tap time, so it refers to the row
        // currently bound rather than the one at creation.
        itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemSelected(this, getAdapterPosition());
        });
    }

    void bindVideoEffect(TalrevanGlEffect effect, boolean isSelected) {
        try {
            // Cancels the earlier request first, so a late result for the previous effect cannot
            // overwrite the new thumbnail after the row is recycled.
            if (mThumbnailTarget != null) Glide.with(itemView).clear(mThumbnailTarget);

            // The asset path is the effect's thumbnail name under the shader_resources folder; the
            // bitmap is requested at 80 by 100, and the new target is stored in the field in the
            // same expression.
            Glide.with(itemView)
                    .asBitmap()
                    .load(
                            GraphicUtils.getBitmapFromAsset(
                                    itemView.getContext(),
                                    "shader_resources/" + effect.getThumbnail()))
                    .into(
                            mThumbnailTarget = new SimpleTarget<Bitmap>(80, 100) {
                                @Override
                                public void onResourceReady(
                                        Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                                    // Runs only once Glide delivers the bitmap; CENTER_CROP fills
                                    // the view with the thumbnail, unlike the fallback's
                                    // CENTER_INSIDE.
                                    if (binding.videoEffectImage != null) {
                                        binding.videoEffectImage.setImageBitmap(resource);
                                        binding.videoEffectImage.setScaleType(
                                                ImageView.ScaleType.CENTER_CROP);
                                    }
                                }
                            });
        } catch (Exception e) {
            // Any exception from reading the asset or starting the load is logged, and the stock
            // filter icon is shown whole over a transparent background.
            TalrevanLog.addLog(e);
            System.gc();
            binding.videoEffectImage.setImageResource(R.drawable.ic_filter);
            binding.videoEffectImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            binding.videoEffectImage.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.transparent));
        }

        // Set after the try block, so the name and selection colour are applied whether or not the
        // thumbnail load failed.
        binding.videoEffectName.setText(effect.getName());
        changeSelection(isSelected);
    }

    /**
     * Only the name colour shows selection: white when selected and white_40 otherwise; the
     * thumbnail is left as it is.
     */
    void changeSelection(boolean isSelected) {
        if (isSelected) {
            binding.videoEffectName.setTextColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.white));
        } else {
            binding.videoEffectName.setTextColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.white_40));
        }
    }
}
