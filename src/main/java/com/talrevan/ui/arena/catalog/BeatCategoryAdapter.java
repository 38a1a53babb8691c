/*
 * Recycler adapter built on TalrevanAdapter that shows BeatCategory items, or skeleton placeholder
 * cells while they load. Data holders are built from a ListitemBeatCategoryBinding and bound with
 * the category, the click listener and the position. Skeleton holders use a plain grid-item
 * layout.
 */
package com.talrevan.ui.arena.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrevan.app.R;
import com.talrevan.databinding.ListitemBeatCategoryBinding;
import com.talrevan.models.BeatCategory;
import com.talrevan.ui.TalrevanAdapter;
import com.talrevan.ui.SkeletonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeatCategoryAdapter extends TalrevanAdapter<BeatCategoryItemViewHolder> {

  /**
   * The same list object is kept for the adapter's whole life; the setters clear and refill it
   * rather than replace it.
   */
  private List<BeatCategory> mBeatCategory = new ArrayList<>();
  private final OnItemClickListener mListener;

  public BeatCategoryAdapter(OnItemClickListener listener) {
    this.mListener = listener;
  }

  @Override
  public BeatCategoryItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    ListitemBeatCategoryBinding itemBinding = ListitemBeatCategoryBinding.inflate(LayoutInflater
        .from(parent.getContext()), parent, false);
    return new BeatCategoryItemViewHolder(itemBinding);
  }

  @Override
  public SkeletonViewHolder onCreateSkeletonViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_skeleton_grid_item, parent, false);
    return new SkeletonViewHolder(view);
  }

  @Override
  public void onBindDataViewHolder(BeatCategoryItemViewHolder holder, int position) {
    holder.bind(mBeatCategory.get(position), mListener, position);
  }

  @Override
  public int getItemCount() {
    // Data rows plus the count the base adapter adds; for example, 5 categories with a base count
    // of 1 give 6.
    return mBeatCategory.size() + super.getItemCount();
  }

  @Override
  public void setSkeletonItemCount(int skeletonItemCount) {
    // Clearing first means that, while skeletons show, the item count comes only from the base
    // adapter.
    mBeatCategory.clear();
    super.setSkeletonItemCount(skeletonItemCount);
  }

  public void setBeatCategories(List<BeatCategory> beatCategory) {
    mBeatCategory.clear();
    mBeatCategory.addAll(beatCategory);
    setShowSkeletons(false);
    notifyDataSetChanged();
  }

  public void addBeatCategories(List<BeatCategory> beatCategory) {
    removeLoadingItem();
    mBeatCategory.addAll(beatCategory);
    notifyDataSetChanged();
  }

  public BeatCategory getItem(int position) {
    return mBeatCategory.get(position);
  }
}
