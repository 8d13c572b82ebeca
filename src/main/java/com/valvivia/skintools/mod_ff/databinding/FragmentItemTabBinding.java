/*
 * Binds an already inflated item tab view, exposing the list, its pull-to-refresh wrapper and the
 * append progress bar. There is no inflate, so the caller supplies the view.
 */
package com.valvivia.skintools.mod_ff.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvivia.skintools.mod_ff.R;

/**
 * The views of layout fragment_item_tab.
 */
public final class FragmentItemTabBinding {
    public final LinearLayout root;
    public final RecyclerView rvItem;
    public final SwipeRefreshLayout swrItem;
    public final ProgressBar pbAppend;

    private FragmentItemTabBinding(LinearLayout root) {
        this.root = root;
        this.rvItem = root.findViewById(R.id.rvItem);
        this.swrItem = root.findViewById(R.id.swrItem);
        this.pbAppend = root.findViewById(R.id.pbAppend);
    }

    public static FragmentItemTabBinding bind(View view) {
        // The view must be the layout's LinearLayout root, or the cast throws; a missing id leaves
        // its field null.
        return new FragmentItemTabBinding((LinearLayout) view);
    }
}
