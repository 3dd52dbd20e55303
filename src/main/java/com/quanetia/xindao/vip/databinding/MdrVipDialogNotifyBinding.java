/*
 * Wraps the mdr_vip_dialog_notify layout: a ConstraintLayout root with two buttons, two images, a
 * title text and four PagAnimationView children. Both inflate overloads build the tree and finish
 * in bind. bind searches for each child by id, in declaration order, and passes the results to the
 * private constructor. A missing child aborts bind with an exception naming its id. Here the ids
 * are camelCase and spelled exactly like the field names, unlike the snake_case ids of the sibling
 * bindings.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.vip.R;

public final class MdrVipDialogNotifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnRefuse;

    @NonNull
    public final ImageView notifyBg;

    /**
     * The layout contains four PagAnimationView fields: notifyCare, notifyDay, notifyLetter and
     * notifyNight. This binding only stores them, and any animation setup happens elsewhere.
     */
    @NonNull
    public final PagAnimationView notifyCare;

    @NonNull
    public final PagAnimationView notifyDay;

    @NonNull
    public final PagAnimationView notifyLetter;

    @NonNull
    public final PagAnimationView notifyNight;

    @NonNull
    public final ImageView notifyPhone;

    @NonNull
    public final TextView notifyTitle;

    /**
     * Called only from bind. The four PagAnimationView parameters are adjacent, so their order
     * here and in bind must stay aligned, since a swap would compile silently.
     */
    private MdrVipDialogNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept, @NonNull Button btnRefuse, @NonNull ImageView notifyBg, @NonNull PagAnimationView notifyCare, @NonNull PagAnimationView notifyDay, @NonNull PagAnimationView notifyLetter, @NonNull PagAnimationView notifyNight, @NonNull ImageView notifyPhone, @NonNull TextView notifyTitle) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnRefuse = btnRefuse;
        this.notifyBg = notifyBg;
        this.notifyCare = notifyCare;
        this.notifyDay = notifyDay;
        this.notifyLetter = notifyLetter;
        this.notifyNight = notifyNight;
        this.notifyPhone = notifyPhone;
        this.notifyTitle = notifyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes the root's layout params. The root is
        // added manually when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogNotifyBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id first, so a break from this labeled block carries the failing id
        // to the error code below.
        missingId:
        {
            id = R.id.btnAccept;
            // Because of the typed local, a view with this id that is not a Button throws
            // ClassCastException here instead of returning null.
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnRefuse;
            Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = R.id.notifyBg;
            ImageView notifyBg = ViewBindings.findChildViewById(rootView, id);
            if (notifyBg == null) {
                break missingId;
            }

            id = R.id.notifyCare;
            PagAnimationView notifyCare = ViewBindings.findChildViewById(rootView, id);
            if (notifyCare == null) {
                break missingId;
            }

            id = R.id.notifyDay;
            PagAnimationView notifyDay = ViewBindings.findChildViewById(rootView, id);
            if (notifyDay == null) {
                break missingId;
            }

            id = R.id.notifyLetter;
            PagAnimationView notifyLetter = ViewBindings.findChildViewById(rootView, id);
            if (notifyLetter == null) {
                break missingId;
            }

            id = R.id.notifyNight;
            PagAnimationView notifyNight = ViewBindings.findChildViewById(rootView, id);
            if (notifyNight == null) {
                break missingId;
            }

            id = R.id.notifyPhone;
            ImageView notifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (notifyPhone == null) {
                break missingId;
            }

            id = R.id.notifyTitle;
            TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null. The root itself must be a
            // ConstraintLayout.
            return new MdrVipDialogNotifyBinding((ConstraintLayout) rootView, btnAccept, btnRefuse,
                    notifyBg, notifyCare, notifyDay, notifyLetter, notifyNight, notifyPhone, notifyTitle);
        }
        // Example: if notifyBg is present but notifyCare is not, id stays R.id.notifyCare. The
        // message ends with ":id/notifyCare", and notifyDay onward are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
