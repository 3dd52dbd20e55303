/*
 * Inflates the record layout and returns typed references to its back image, refresh widget, list
 * and header view, so callers need not look them up again. Both inflate overloads lead to bind,
 * which looks up the four required children in a fixed order. It builds the binding only when all
 * four are present; otherwise it throws an exception naming the first id it could not find.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.vip.R;

public final class FragRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rvRecord;

    @NonNull
    public final View vHeader;

    private FragRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull RefreshView refresh, @NonNull RecyclerView rvRecord, @NonNull View vHeader) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.refresh = refresh;
        this.rvRecord = rvRecord;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps the
        // return value the layout's own root rather than the parent. Attaching is then done by
        // hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_vip_frag_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.refresh;
            RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_record;
            RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvRecord == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a root of another type
            // fails here with a ClassCastException before any binding exists.
            return new FragRecordBinding((ConstraintLayout) rootView, ivBack, refresh, rvRecord,
                    vHeader);
        }
        // Example: if iv_back and refresh are found but rv_record is not, id still holds
        // R.id.rv_record, and getResourceName turns it into a name of the form
        // package:id/rv_record for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
