/*
 * Binds the views of the mdr_record_frag_home_week layout, rooted at a ConstraintLayout, to final
 * public fields. inflate creates the view tree and delegates to bind, which resolves five
 * descendants by ID in a fixed order and constructs the instance only once all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RView;

public final class MdrRecordFragHomeWeekBinding implements ViewBinding {

    /**
     * The same object that bind received, cast to ConstraintLayout; getRoot returns it for the
     * caller to place in a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMonthly;

    @NonNull
    public final FragmentContainerView fragDiscount;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RView vBack;

    /**
     * Only bind calls this, so each field is non-null for the life of the instance.
     */
    private MdrRecordFragHomeWeekBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnMonthly, @NonNull FragmentContainerView fragDiscount,
            @NonNull RecyclerView rvWeek, @NonNull TextView tvDate, @NonNull RView vBack) {
        this.rootView = rootView;
        this.btnMonthly = btnMonthly;
        this.fragDiscount = fragDiscount;
        this.rvWeek = rvWeek;
        this.tvDate = tvDate;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecordFragHomeWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, which leaves the root detached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrRecordFragHomeWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout params but never lets the inflater attach, so the
        // returned View is always this layout's root; attaching happens below.
        View root = inflater.inflate(R.layout.mdr_record_frag_home_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrRecordFragHomeWeekBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookup order decides which ID the exception names when several are missing: with
            // both btn_monthly and rv_week absent, only btn_monthly is reported.
            id = R.id.btn_monthly;
            ImageView btnMonthly = ViewBindings.findChildViewById(rootView, id);
            if (btnMonthly == null) {
                break missingId;
            }

            id = R.id.frag_discount;
            FragmentContainerView fragDiscount = ViewBindings.findChildViewById(rootView, id);
            if (fragDiscount == null) {
                break missingId;
            }

            id = R.id.rv_week;
            RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
            if (rvWeek == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            return new MdrRecordFragHomeWeekBinding((ConstraintLayout) rootView, btnMonthly,
                    fragDiscount, rvWeek, tvDate, vBack);
        }
        // Only reachable through break missingId, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
