/*
 * Binds a list layout made of a fragment container, a RefreshView and a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree from mdr_record_frag_memory_list and gives the
 * root to bind. bind resolves the three children in order and constructs the binding only when all
 * exist; a missing child ends with a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragMemoryListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the container view is held; adding a fragment to it is left to the caller.
     */
    @NonNull
    public final FragmentContainerView fragBottle;

    @NonNull
    public final RefreshView refresh;

    /**
     * Found by its own id from the root, not through refresh, so it is required independently of
     * it.
     */
    @NonNull
    public final RecyclerView rvList;

    private RecordFragMemoryListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull RefreshView refreshView, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.fragBottle = fragmentContainerView;
        this.refresh = refreshView;
        this.rvList = recyclerView;
    }

    @NonNull
    public static RecordFragMemoryListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so no parent layout params are built for the root.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching happens through addView after inflation and only when attachToParent is true;
     * viewGroup must then be non-null.
     */
    @NonNull
    public static RecordFragMemoryListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_memory_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be this layout's root, because it is cast to ConstraintLayout once all three
     * children are found.
     */
    @NonNull
    public static RecordFragMemoryListBinding bind(@NonNull View view) {
        String resourceName;
        // id is set before each lookup, so it names the child that was missing when the chain
        // stops.
        int id = R.id.frag_bottle;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = R.id.refresh;
            RefreshView refreshView = ViewBindings.findChildViewById(view, id);
            if (refreshView != null) {
                id = R.id.rv_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new RecordFragMemoryListBinding((ConstraintLayout) view, fragmentContainerView, refreshView, recyclerView);
                }
            }
        }
        // For example, if refresh is absent, id holds refresh's value and rv_list is never
        // checked.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
