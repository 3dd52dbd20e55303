/*
 * Gives typed access to the privacy-confirm layout: a left and a right button, a link text and a
 * warning text. It uses the same four ids as the privacy-attention binding but binds its own
 * layout resource and declares tv_link as AppCompatTextView. inflate feeds the inflated root to
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyConfirmBinding implements ViewBinding {
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnLeft;

    @NonNull
    public final RTextView btnRight;

    /**
     * Typed AppCompatTextView, so a plain TextView at tv_link passes the lookup but fails the
     * assignment with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvLink;

    @NonNull
    public final AppCompatTextView tvWarn;

    private PrivacyConfirmBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView btnLeft,
                                  @NonNull RTextView btnRight, @NonNull AppCompatTextView tvLink,
                                  @NonNull AppCompatTextView tvWarn) {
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
    public static PrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching happens in the addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_login_frag_privacy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyConfirmBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        // Each break carries id to the throw below, and lookups run in field order, so the first
        // missing id is the one reported.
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

            // The root is cast only after all four children are found, so a root that is not an
            // RConstraintLayout throws ClassCastException here.
            return new PrivacyConfirmBinding((RConstraintLayout) rootView, btnLeft, btnRight, tvLink,
                    tvWarn);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
