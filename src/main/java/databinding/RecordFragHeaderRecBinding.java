/*
 * Gives typed access to three RecIconView children laid out under a FrameLayout root. inflate
 * builds the view tree and passes its root to bind. bind finds the three children in order and
 * constructs the binding only if all of them exist; a missing one raises a NullPointerException
 * naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.recommend.widget.RecIconView;
import com.quanetia.moodtalker.record.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragHeaderRecBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as the root returned by getRoot; bind passes the FrameLayout for both.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecIconView rivFirst;

    @NonNull
    public final RecIconView rivSecond;

    @NonNull
    public final RecIconView rivThird;

    private RecordFragHeaderRecBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull RecIconView recIconView, @NonNull RecIconView recIconView2, @NonNull RecIconView recIconView3) {
        this.rootView = frameLayout;
        this.rootLayout = frameLayout2;
        this.rivFirst = recIconView;
        this.rivSecond = recIconView2;
        this.rivThird = recIconView3;
    }

    @NonNull
    public static RecordFragHeaderRecBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so no parent-specific layout params are created for the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecordFragHeaderRecBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for layout params but attaches only through addView, and
        // only when attachToParent is true, in which case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_header_rec, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecordFragHeaderRecBinding bind(@NonNull View view) {
        String resourceName;
        // Cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even if all three children exist.
        FrameLayout frameLayout = (FrameLayout) view;
        // id tracks the current lookup, so the exception below names the first child not found.
        int id = R.id.riv_first;
        RecIconView recIconView = ViewBindings.findChildViewById(view, id);
        if (recIconView != null) {
            id = R.id.riv_second;
            RecIconView recIconView2 = ViewBindings.findChildViewById(view, id);
            if (recIconView2 != null) {
                id = R.id.riv_third;
                RecIconView recIconView3 = ViewBindings.findChildViewById(view, id);
                if (recIconView3 != null) {
                    // The root fills both rootView and rootLayout; the three icons go in first,
                    // second, third order.
                    return new RecordFragHeaderRecBinding(frameLayout, frameLayout, recIconView, recIconView2, recIconView3);
                }
            }
        }
        // Reached only on a failed lookup. For example, if riv_second is absent, id holds
        // riv_second's value and riv_third is never checked.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
