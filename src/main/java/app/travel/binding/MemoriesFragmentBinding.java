/*
 * Holds typed references into the mdr_travel_frag_memories layout: a back ImageView, a
 * RecyclerView and an RView inside a ConstraintLayout root. Inflation always goes through bind,
 * which resolves btn_back, rv_content and v_content in that order. It returns a binding only when
 * all three exist and otherwise throws, naming the first absent id.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RView;

public final class MemoriesFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final RView vContent;

    private MemoriesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull RecyclerView rvContent, @NonNull RView vContent) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvContent = rvContent;
        this.vContent = vContent;
    }

    @NonNull
    public static MemoriesFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MemoriesFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and adding by hand keeps root pointing at the inflated layout.
        // attachToParent true with a null viewGroup throws NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_memories, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemoriesFragmentBinding bind(@NonNull View view) {
        // Example: if rv_content is missing, id has just been set to R.id.rv_content, the nested
        // if fails, and control falls through to the throw with that id.
        int id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, id);
            if (rvContent != null) {
                id = R.id.v_content;
                RView vContent = ViewBindings.findChildViewById(view, id);
                if (vContent != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type surfaces here as ClassCastException.
                    return new MemoriesFragmentBinding((ConstraintLayout) view, btnBack, rvContent, vContent);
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
