/*
 * Wraps the inflated mdr_travel_frag_balance layout with typed references to its ConstraintLayout
 * root, an ImageView and an RTextView. Both inflate overloads end in bind, and callers may also
 * pass an already inflated root to bind directly. bind looks each child up once, so later access
 * is a plain field read rather than a view search.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RTextView;

public final class BalanceFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBalance;
    @NonNull
    public final RTextView tvBalance;

    private BalanceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBalance, @NonNull RTextView tvBalance) {
        this.rootView = rootView;
        this.ivBalance = ivBalance;
        this.tvBalance = tvBalance;
    }

    @NonNull
    public static BalanceFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BalanceFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root and not the
        // parent. A given parent still supplies layout params, and the view is attached by hand
        // below.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_balance, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceFragmentBinding bind(@NonNull View view) {
        // id always holds the last id searched, so when a lookup returns null the exception names
        // the first missing view. For example, a layout without tv_balance reports tv_balance.
        int id = R.id.iv_balance;
        ImageView ivBalance = ViewBindings.findChildViewById(view, id);
        if (ivBalance != null) {
            id = R.id.tv_balance;
            RTextView tvBalance = ViewBindings.findChildViewById(view, id);
            if (tvBalance != null) {
                return new BalanceFragmentBinding((ConstraintLayout) view, ivBalance, tvBalance);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
