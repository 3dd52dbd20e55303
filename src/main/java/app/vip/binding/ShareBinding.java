/*
 * Inflates the share layout and binds its list and title text, with both inflate overloads ending
 * in bind. bind requires rv_share and then tv_title, and either returns a binding that holds both
 * or throws an exception naming the absent one.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class ShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvShare;

    @NonNull
    public final TextView tvTitle;

    private ShareBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvShare,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvShare = rvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because attach is false; parent, if given, only shapes the
        // layout params. Attaching by hand requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.rv_share;
            RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
            if (rvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast assumes the layout root is a
            // ConstraintLayout.
            return new ShareBinding((ConstraintLayout) rootView, rvShare, tvTitle);
        }
        // If rv_share is missing the search stops at once, so tv_title is never checked and the
        // message names rv_share even when both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
