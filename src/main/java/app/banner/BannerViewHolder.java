package app.banner;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Per-holder cache of views keyed by int; each holder starts with an empty cache.
     */
    public final SparseArray<View> viewCache = new SparseArray<>();

    public BannerViewHolder(View view) {
        super(view);
    }
}
