/*
 * Feeds FreeApps records to an EasyRecyclerView list, building each row with a new
 * FreeAppsViewHolder.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class FreeAppsAdapter extends RecyclerArrayAdapter<FreeApps> {

    public FreeAppsAdapter(Context context) {
        super(context);
    }

    /**
     * The viewType argument is ignored, so every row uses the same layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeAppsViewHolder(parent);
    }
}
