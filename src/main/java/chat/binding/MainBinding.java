/*
 * Binds the mdr_chat_frag_main layout, a FrameLayout root containing a SoftInputConstraintLayout
 * and three FragmentContainerView slots for input, menu and message. bind checks the four children
 * in order and builds the binding only when all exist; the inflate methods just produce a root and
 * delegate to it.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;

public final class MainBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SoftInputConstraintLayout mainLayout;

    /**
     * These three fields share one type, so they differ only by the id bind used to find them:
     * frag_input, frag_menu and frag_message.
     */
    @NonNull
    public final FragmentContainerView inputFragment;

    @NonNull
    public final FragmentContainerView menuFragment;

    @NonNull
    public final FragmentContainerView messageFragment;

    private MainBinding(@NonNull FrameLayout root, @NonNull SoftInputConstraintLayout mainLayout, @NonNull FragmentContainerView inputFragment, @NonNull FragmentContainerView menuFragment, @NonNull FragmentContainerView messageFragment) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.inputFragment = inputFragment;
        this.menuFragment = menuFragment;
        this.messageFragment = messageFragment;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false keeps the layout's own root as the
        // result. addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_frag_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the throw below can report which of the four ids
        // was absent, e.g. frag_menu when cls_main and frag_input were found.
        int id = R.id.cls_main;
        SoftInputConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
        if (mainLayout != null) {
            id = R.id.frag_input;
            FragmentContainerView inputFragment = ViewBindings.findChildViewById(rootView, id);
            if (inputFragment != null) {
                id = R.id.frag_menu;
                FragmentContainerView menuFragment = ViewBindings.findChildViewById(rootView, id);
                if (menuFragment != null) {
                    id = R.id.frag_message;
                    FragmentContainerView messageFragment = ViewBindings.findChildViewById(rootView, id);
                    if (messageFragment != null) {
                        // rootView must be a FrameLayout; any other type throws ClassCastException
                        // at this cast.
                        return new MainBinding((FrameLayout) rootView, mainLayout, inputFragment, menuFragment,
                                messageFragment);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
