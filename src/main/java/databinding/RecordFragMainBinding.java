/*
 * Wraps a layout whose root is itself a RefreshView holding one RecyclerView. inflate creates the
 * tree, and bind casts the root, finds the list by id and returns the binding. When the list is
 * absent, bind throws a NullPointerException naming the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragMainBinding implements ViewBinding {

    @NonNull
    private final RefreshView rootView;

    /**
     * The same object as the root; bind passes the RefreshView twice.
     */
    @NonNull
    public final RefreshView refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private RecordFragMainBinding(@NonNull RefreshView refreshView, @NonNull RefreshView refreshView2, @NonNull RecyclerView recyclerView) {
        this.rootView = refreshView;
        this.refreshLayout = refreshView2;
        this.rv = recyclerView;
    }

    @NonNull
    public static RecordFragMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout_ attributes yield no layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static RecordFragMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecordFragMainBinding bind(@NonNull View view) {
        // Cast first, so a root of any other class fails with ClassCastException before the list
        // is looked up.
        RefreshView refreshView = (RefreshView) view;
        int id = R.id.rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new RecordFragMainBinding(refreshView, refreshView, recyclerView);
        }
        // Reached only when rv is absent, so the message always names rv.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RefreshView getRoot() {
        return this.rootView;
    }
}
