// Stand-in for Realm's io.realm.RealmRecyclerViewAdapter: a RecyclerView adapter over an OrderedRealmCollection; with
// autoUpdate and RealmResults it calls notifyDataSetChanged after each commit that changes them, while attached.
package io.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.disposables.Disposable;

public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final OrderedRealmCollection<T> data;
    private final boolean autoUpdate;
    private Disposable updates;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null || (data instanceof RealmResults && !((RealmResults<T>) data).isValid()) ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each later emission redraws the whole list with notifyDataSetChanged, unlike Realm's
        // adapter, which reports inserted, deleted and changed ranges.
        if (autoUpdate && data instanceof RealmResults && updates == null)
            updates = ((RealmResults<T>) data).asFlowable().skip(1).subscribe(r -> notifyDataSetChanged());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (updates != null) updates.dispose();
        updates = null;
    }
}
