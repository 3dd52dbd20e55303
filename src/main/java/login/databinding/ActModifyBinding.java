/*
 * Wraps the mdr_login_act_modify layout, whose root is itself a FragmentContainerView, so the
 * binding looks up no children. fragmentContainer and the private root are the same view. inflate
 * builds the tree and passes it to bind, which only checks it for null and casts it.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.xindao.login.R;

import androidx.viewbinding.ViewBinding;

public final class ActModifyBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActModifyBinding(@NonNull FragmentContainerView rootView,
                             @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActModifyBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_login_act_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActModifyBinding bind(@NonNull View rootView) {
        // The casts below accept null. Without this check a null root would produce a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is used as the container directly. A layout root of any other type fails here
        // with ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActModifyBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
