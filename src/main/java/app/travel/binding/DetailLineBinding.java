/*
 * Binds the mdr_travel_frag_detail_line layout, whose root is a RefreshView wrapping a
 * RecyclerView with id rv_line. The root is exposed twice, through getRoot and through
 * refreshView, and both point at the same object, so a change made through either affects one
 * view.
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

public final class DetailLineBinding implements ViewBinding {

    @NonNull
    private final RefreshView rootView;
    @NonNull
    public final RefreshView refreshView;
    @NonNull
    public final RecyclerView rvLine;

    private DetailLineBinding(@NonNull RefreshView rootView, @NonNull RefreshView refreshView, @NonNull RecyclerView rvLine) {
        this.rootView = rootView;
        this.refreshView = refreshView;
        this.rvLine = rvLine;
    }

    @NonNull
    public static DetailLineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DetailLineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached makes the returned view the RefreshView itself, which the cast in
        // bind depends on; with attachToRoot true the inflater would return viewGroup.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_detail_line, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailLineBinding bind(@NonNull View view) {
        // The root is cast before any child is searched, so a layout whose root is not a
        // RefreshView fails with ClassCastException rather than with the missing-view message.
        RefreshView refreshView = (RefreshView) view;
        int id = R.id.rv_line;
        RecyclerView rvLine = ViewBindings.findChildViewById(view, id);
        if (rvLine != null) {
            return new DetailLineBinding(refreshView, refreshView, rvLine);
        }
        // Only rv_line can be missing here, so this message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public RefreshView getRoot() {
        return this.rootView;
    }
}
