/*
 * Gives typed access to the arrow image and guide text of the mdr_bratatro_guide_record layout.
 * Inflation always funnels into bind. bind resolves iv_arrow and then tv_guide under the root,
 * stops at the first absent one, and reports it by resource name. If both are found, it returns a
 * holder whose root is the layout's ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Typed holder for the views of layout mdr_bratatro_guide_record. It has the same field names and
 * view types as the guide-meet binding.
 */
public final class MdrBratatroGuideRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvGuide;

    private MdrBratatroGuideRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow, @NonNull AppCompatTextView tvGuide) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroGuideRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroGuideRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating with false keeps the returned view the layout root
        // rather than parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_guide_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroGuideRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so the code after the labeled block knows
        // which view broke the chain; later lookups are skipped once one fails.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root of any type other than
            // ConstraintLayout throws ClassCastException at this cast.
            return new MdrBratatroGuideRecordBinding((ConstraintLayout) rootView, ivArrow, tvGuide);
        }
        // The numeric id becomes a name of the form package:id/entry, which makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
