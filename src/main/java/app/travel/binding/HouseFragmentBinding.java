/*
 * Binds the mdr_travel_frag_house layout, which is a single FragmentContainerView with no child
 * lookups. bind casts the root and stores it as both rootView and houseContainer, so the two refer
 * to one object.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.travel.R;

public final class HouseFragmentBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView houseContainer;

    private HouseFragmentBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView houseContainer) {
        this.rootView = rootView;
        this.houseContainer = houseContainer;
    }

    @NonNull
    public static HouseFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HouseFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_house, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HouseFragmentBinding bind(@NonNull View view) {
        // This check makes a null argument fail with the message rootView instead of failing at
        // the cast below. @NonNull is only an annotation and does not block null at run time.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // With no child search, the only failures are a null view or a root that is not a
        // FragmentContainerView, which throws ClassCastException here.
        FragmentContainerView houseContainer = (FragmentContainerView) view;
        return new HouseFragmentBinding(houseContainer, houseContainer);
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return this.rootView;
    }
}
