/*
 * Wraps the mdr_record_detail_header_mark layout, whose FrameLayout root has no bound children.
 * The inflate overloads inflate it detached, attach it to viewGroup only when z is true, and pass
 * it to bind, which just checks and casts the root.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordDetailHeaderMarkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private MdrRecordDetailHeaderMarkBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrRecordDetailHeaderMarkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MdrRecordDetailHeaderMarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attach set to false lets it supply layout params without adding
        // the view. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.mdr_record_detail_header_mark, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MdrRecordDetailHeaderMarkBinding bind(@NonNull View view) {
        // No child lookups happen here. A null view throws with the message "rootView", and a root
        // that is not a FrameLayout throws ClassCastException.
        if (view != null) {
            return new MdrRecordDetailHeaderMarkBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
