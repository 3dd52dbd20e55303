/*
 * Binds the mdr_travel_frag_detail layout: a ConstraintLayout root holding a back ImageView and
 * four FragmentContainerView slots, fragHeader, fragLine, fragMusic and fragPic. Both inflate
 * overloads funnel into bind, which checks the five children in a fixed order and stops at the
 * first one that is absent. The fields are final and set once in the private constructor, so a
 * binding always describes the view tree it was built from.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;

public final class DetailFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final FragmentContainerView fragHeader;
    @NonNull
    public final FragmentContainerView fragLine;
    @NonNull
    public final FragmentContainerView fragMusic;
    @NonNull
    public final FragmentContainerView fragPic;

    private DetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull FragmentContainerView fragHeader, @NonNull FragmentContainerView fragLine, @NonNull FragmentContainerView fragMusic, @NonNull FragmentContainerView fragPic) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.fragHeader = fragHeader;
        this.fragLine = fragLine;
        this.fragMusic = fragMusic;
        this.fragPic = fragPic;
    }

    @NonNull
    public static DetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets the root take the parent's layout params while
        // keeping the returned view the root itself. With attachToParent true, a null viewGroup
        // makes addView throw NullPointerException.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailFragmentBinding bind(@NonNull View view) {
        // The lookups nest, so each search runs only after the earlier ones succeeded. id is
        // updated before every search, so the message below names exactly the view that was not
        // found. For example, it reports frag_music when header and line exist but music does not.
        int id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.frag_header;
            FragmentContainerView fragHeader = ViewBindings.findChildViewById(view, id);
            if (fragHeader != null) {
                id = R.id.frag_line;
                FragmentContainerView fragLine = ViewBindings.findChildViewById(view, id);
                if (fragLine != null) {
                    id = R.id.frag_music;
                    FragmentContainerView fragMusic = ViewBindings.findChildViewById(view, id);
                    if (fragMusic != null) {
                        id = R.id.frag_pic;
                        FragmentContainerView fragPic = ViewBindings.findChildViewById(view, id);
                        if (fragPic != null) {
                            // The root is cast only at this point, so a root that is not a
                            // ConstraintLayout throws ClassCastException even after all five
                            // children were found.
                            return new DetailFragmentBinding((ConstraintLayout) view, btnBack, fragHeader, fragLine, fragMusic, fragPic);
                        }
                    }
                }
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
