/*
 * Inflates the store honor layout and binds a comment list plus number and score texts. Both
 * inflate overloads finish in bind, which requires rv_comment, tv_num and tv_score in that order.
 * If any is absent it throws an exception naming the first missing one rather than returning a
 * partial binding.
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

public final class StoreHonorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvScore;

    private StoreHonorBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvComment, @NonNull TextView tvNum, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.rvComment = rvComment;
        this.tvNum = tvNum;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreHonorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreHonorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns this layout's root, which bind needs.
        // Attaching is done by hand afterwards and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_store_honor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreHonorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step sets id before testing the lookup result, so after a break id names exactly
        // the view that was not found.
        missingId: {
            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast requires the root to be a
            // ConstraintLayout.
            return new StoreHonorBinding((ConstraintLayout) rootView, rvComment, tvNum, tvScore);
        }
        // Example: with rv_comment present and tv_num absent, the message carries tv_num's
        // resource name, and tv_score is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
