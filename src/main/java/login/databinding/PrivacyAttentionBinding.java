/*
 * Gives typed access to the privacy-attention layout: two buttons, a link text and a warning text.
 * inflate loads the layout and passes its root to bind. bind checks all four by id in order and
 * throws a NullPointerException naming the first absent one, so a returned binding has no null
 * field.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyAttentionBinding implements ViewBinding {
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnLeft;

    @NonNull
    public final RTextView btnRight;

    /**
     * A plain TextView here, so the layout may use any TextView subclass under tv_link.
     */
    @NonNull
    public final TextView tvLink;

    @NonNull
    public final AppCompatTextView tvWarn;

    private PrivacyAttentionBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView btnLeft,
                                    @NonNull RTextView btnRight, @NonNull TextView tvLink,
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
    public static PrivacyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyAttentionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the addView below attaches by hand and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_login_frag_privacy_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyAttentionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        // A break skips the return and reaches the throw with id set to the missing view, for
        // example btn_left when both buttons are absent.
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
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            AppCompatTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvWarn == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a root that is not an
            // RConstraintLayout throws ClassCastException here.
            return new PrivacyAttentionBinding((RConstraintLayout) rootView, btnLeft, btnRight, tvLink,
                    tvWarn);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
