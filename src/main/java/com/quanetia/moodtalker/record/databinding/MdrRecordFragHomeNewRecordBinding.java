/*
 * Binds the views of the mdr_record_frag_home_new_record layout into one object, with a final
 * field for each required view. Both inflate overloads end in bind, which finds five descendants
 * of the ConstraintLayout root by ID and passes them to the private constructor, so callers only
 * ever get an instance with every field set. If any ID is absent, bind throws a
 * NullPointerException that names it instead of returning.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrRecordFragHomeNewRecordBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a layout
     * with a different root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EdgeTransparentView edgeContent;

    @NonNull
    public final FragmentContainerView fragDiscount;

    @NonNull
    public final ComposeView homeRecordNew;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RefreshView refresh;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private MdrRecordFragHomeNewRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull EdgeTransparentView edgeContent, @NonNull FragmentContainerView fragDiscount,
            @NonNull ComposeView homeRecordNew, @NonNull LinearLayout llContent,
            @NonNull RefreshView refresh) {
        this.rootView = rootView;
        this.edgeContent = edgeContent;
        this.fragDiscount = fragDiscount;
        this.homeRecordNew = homeRecordNew;
        this.llContent = llContent;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is not attached and gets no layout params from a container, so the
     * caller must add getRoot() to the hierarchy itself.
     */
    @NonNull
    public static MdrRecordFragHomeNewRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrRecordFragHomeNewRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root rather than
        // the parent, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.mdr_record_frag_home_new_record, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrRecordFragHomeNewRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.edgeContent;
            EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
            if (edgeContent == null) {
                break missingId;
            }

            id = R.id.fragDiscount;
            FragmentContainerView fragDiscount = ViewBindings.findChildViewById(rootView, id);
            if (fragDiscount == null) {
                break missingId;
            }

            id = R.id.home_record_new;
            ComposeView homeRecordNew = ViewBindings.findChildViewById(rootView, id);
            if (homeRecordNew == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.refresh;
            RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            return new MdrRecordFragHomeNewRecordBinding((ConstraintLayout) rootView, edgeContent,
                    fragDiscount, homeRecordNew, llContent, refresh);
        }
        // Reached only by a break, so id still holds the lookup that failed; for example, if
        // home_record_new is absent, the message ends with its full resource name, of the form
        // package:id/home_record_new.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
