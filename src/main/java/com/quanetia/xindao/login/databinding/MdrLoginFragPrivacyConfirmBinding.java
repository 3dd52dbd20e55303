/*
 * Wraps the privacy-confirm layout, exposing two buttons and two text views as typed fields.
 * inflate builds the layout and hands its root to bind, which looks up the four views by id in a
 * fixed order and constructs the object, throwing if any is missing.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrLoginFragPrivacyConfirmBinding implements ViewBinding {
    /**
     * Typed RConstraintLayout because bind casts its root to that class, so bind fails with
     * ClassCastException for a root of any other class.
     */
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnLeft;

    @NonNull
    public final RTextView btnRight;

    /**
     * Declared as AppCompatTextView, the class bind requests for the tv_link id in this layout.
     */
    @NonNull
    public final AppCompatTextView tvLink;

    @NonNull
    public final AppCompatTextView tvWarn;

    private MdrLoginFragPrivacyConfirmBinding(@NonNull RConstraintLayout rootView,
            @NonNull AppCompatTextView btnLeft, @NonNull RTextView btnRight,
            @NonNull AppCompatTextView tvLink, @NonNull AppCompatTextView tvWarn) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.tvLink = tvLink;
        this.tvWarn = tvWarn;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly. When it is false, parent may be null and serves only the inflater.
     */
    @NonNull
    public static MdrLoginFragPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, so the inflater returns the layout's own root
        // instead of the parent.
        View root = inflater.inflate(R.layout.mdr_login_frag_privacy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragPrivacyConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each miss breaks out with id set to that view. For example, a missing tv_warn leaves id
        // at R.id.tv_warn after the three earlier lookups succeed.
        missingId: {
            id = R.id.btn_left;
            AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            RTextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.tv_link;
            AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            AppCompatTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvWarn == null) {
                break missingId;
            }

            return new MdrLoginFragPrivacyConfirmBinding((RConstraintLayout) rootView, btnLeft,
                    btnRight, tvLink, tvWarn);
        }
        // Converts the id to its package:id/entry name for the message. Only the first missing
        // view appears, because the lookups stop there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
