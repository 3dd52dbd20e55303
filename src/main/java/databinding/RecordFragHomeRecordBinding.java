/*
 * Binds the record home layout, whose root is a CoordinatorLayout, to fields for its app bar,
 * collapsing toolbar, fragment container, refresh view and list. inflate creates the tree and
 * hands the root to bind. bind resolves the five children by id one after another and builds the
 * binding only when each is present. The first id that resolves to null stops the search and is
 * reported in a NullPointerException.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragHomeRecordBinding implements ViewBinding {

    /**
     * No public field aliases the root here; it is reached only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarToolbar;

    @NonNull
    public final CollapsingToolbarLayout cptToolbar;

    /**
     * Only the container view is held; placing a fragment in it is up to the caller.
     */
    @NonNull
    public final FragmentContainerView fragHeader;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Stores arguments without checks; bind ensures they are non-null before calling.
     */
    private RecordFragHomeRecordBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull RefreshView refreshView, @NonNull RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.appbarToolbar = appBarLayout;
        this.cptToolbar = collapsingToolbarLayout;
        this.fragHeader = fragmentContainerView;
        this.refresh = refreshView;
        this.rvContent = recyclerView;
    }

    @NonNull
    public static RecordFragHomeRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout_ attributes are not turned into layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attach false keeps the returned view the layout root, which bind
     * expects. attachToParent true requires a non-null viewGroup, since addView is then called on
     * it.
     */
    @NonNull
    public static RecordFragHomeRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_home_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecordFragHomeRecordBinding bind(@NonNull View view) {
        String resourceName;
        // id is updated before each lookup, so it always names the view just searched for.
        int id = R.id.appbar_toolbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.cpt_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = R.id.frag_header;
                FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
                if (fragmentContainerView != null) {
                    id = R.id.refresh;
                    // The generic lookup result is cast to RefreshView on assignment, so a view of
                    // another class under this id throws ClassCastException here.
                    RefreshView refreshView = ViewBindings.findChildViewById(view, id);
                    if (refreshView != null) {
                        id = R.id.rv_content;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            // The root is cast only here, after all five children were found, so a
                            // missing child is reported before a wrong root type would be.
                            return new RecordFragHomeRecordBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, fragmentContainerView, refreshView, recyclerView);
                        }
                    }
                }
            }
        }
        // For example, if frag_header is absent, id holds frag_header's value, and refresh and
        // rv_content are never looked up.
        resourceName = view.getResources().getResourceName(id);
        // The message joins the fixed prefix with the package:type/entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
