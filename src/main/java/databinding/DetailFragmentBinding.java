/*
 * Binds the record detail fragment layout: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar, a header fragment container, a refresh view and a recycler view. Inflation
 * and binding are split, so a caller with an already inflated view can call bind directly, while
 * inflate also goes through bind. bind checks every child before it builds the object, so a
 * returned binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class DetailFragmentBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarToolbar;

    @NonNull
    public final CollapsingToolbarLayout cptToolbar;

    @NonNull
    public final FragmentContainerView fragHeader;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rv;

    /**
     * Private, so every instance passes through bind's null checks.
     */
    private DetailFragmentBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarToolbar,
        @NonNull CollapsingToolbarLayout cptToolbar, @NonNull FragmentContainerView fragHeader,
        @NonNull RefreshView refresh, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.appbarToolbar = appbarToolbar;
        this.cptToolbar = cptToolbar;
        this.fragHeader = fragHeader;
        this.refresh = refresh;
        this.rv = rv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the inflater never attaches the view itself; parent only
        // supplies layout params, and attaching is done just below when asked.
        View root = inflater.inflate(R.layout.mdr_record_frag_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup break out to one shared error path; id is set
        // just before each lookup, so after a break it holds the ID that failed.
        missingId: {
            id = R.id.appbar_toolbar;
            AppBarLayout appbarToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appbarToolbar == null) {
                break missingId;
            }

            id = R.id.cpt_toolbar;
            CollapsingToolbarLayout cptToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cptToolbar == null) {
                break missingId;
            }

            id = R.id.frag_header;
            FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragHeader == null) {
                break missingId;
            }

            id = R.id.refresh;
            RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // CoordinatorLayout, even when every child was found.
            return new DetailFragmentBinding((CoordinatorLayout) rootView, appbarToolbar,
                cptToolbar, fragHeader, refresh, rv);
        }
        // Example: if refresh is missing, the block exits with id equal to R.id.refresh, rv is
        // never looked up, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
