/*
 * Binds the mdr_travel_frag_record layout, whose root is a RefreshView holding a RecyclerView with
 * id rv. rootView and refreshView are both assigned the same cast root, so getRoot and the public
 * field are interchangeable.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class RecordFragmentBinding implements ViewBinding {

    @NonNull
    private final RefreshView rootView;
    @NonNull
    public final RefreshView refreshView;
    @NonNull
    public final RecyclerView rv;

    private RecordFragmentBinding(@NonNull RefreshView rootView, @NonNull RefreshView refreshView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.refreshView = refreshView;
        this.rv = rv;
    }

    @NonNull
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so bind receives the RefreshView; with attachToRoot
        // true the inflater would return viewGroup and the cast would fail.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordFragmentBinding bind(@NonNull View view) {
        // The cast runs before the child search, so a wrong root type surfaces as
        // ClassCastException, not as the missing-view NullPointerException.
        RefreshView refreshView = (RefreshView) view;
        int id = R.id.rv;
        // Only one child is required, so when rv is absent id still equals R.id.rv and the message
        // names it.
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        if (rv != null) {
            return new RecordFragmentBinding(refreshView, refreshView, rv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public RefreshView getRoot() {
        return this.rootView;
    }
}
