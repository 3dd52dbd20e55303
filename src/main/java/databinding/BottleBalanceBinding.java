/*
 * Wraps the bottle-balance layout so callers reach its one balance text view through a field
 * instead of a lookup. Either inflate overload builds the view tree and hands it to bind, which
 * checks the required child and pairs it with the root, cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RTextView;

public final class BottleBalanceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RTextView tvBalance;

    private BottleBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView tvBalance) {
        this.rootView = rootView;
        this.tvBalance = tvBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottleBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottleBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params for the root;
        // adding the view happens below, and only when asked.
        View root = inflater.inflate(R.layout.mdr_record_frag_bottle_balance, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottleBalanceBinding bind(@NonNull View rootView) {
        int id = R.id.tv_balance;
        RTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
        if (tvBalance == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        return new BottleBalanceBinding((ConstraintLayout) rootView, tvBalance);
    }
}
