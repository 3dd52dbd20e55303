/*
 * Wraps the mdr_record_frag_monthly_list layout, whose root view, a RecyclerView, is also the only
 * bound view; bind needs no ID lookups and just casts the view it is given.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordFragMonthlyListBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, since bind passes the one cast view for both arguments.
     */
    @NonNull
    public final RecyclerView rvContent;

    private MdrRecordFragMonthlyListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecordFragMonthlyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrRecordFragMonthlyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_record_frag_monthly_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrRecordFragMonthlyListBinding bind(@NonNull View rootView) {
        // A null view would pass the casts below unchanged, so it is rejected here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView rvContent = (RecyclerView) rootView;

        return new MdrRecordFragMonthlyListBinding((RecyclerView) rootView, rvContent);
    }
}
