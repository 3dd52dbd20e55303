/*
 * Binds R.layout.mdr_moments_frag_home, whose root must be a FrameLayout, to three required
 * descendants: a RefreshView, a RecyclerView and an RView. inflate creates the tree and passes its
 * root to bind. bind checks refresh, rv_content and v_back in that order and throws, naming the
 * first one not found.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RView;

public final class MomentsHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RView vBack;

    private MomentsHomeBinding(@NonNull FrameLayout root, @NonNull RefreshView refresh, @NonNull RecyclerView rvContent,
                               @NonNull RView vBack) {
        this.root = root;
        this.refresh = refresh;
        this.rvContent = rvContent;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentsHomeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching returns the FrameLayout root itself, which is the view
        // bind casts and keeps.
        View root = inflater.inflate(R.layout.mdr_moments_frag_home, parent, false);
        if (attachToParent) {
            // parent must be non-null here; attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentsHomeBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so once the block is left early it identifies the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.refresh;
            RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            return new MomentsHomeBinding((FrameLayout) rootView, refresh, rvContent, vBack);
        }
        // For example, a layout lacking rv_content breaks after the second lookup, so v_back is
        // never searched and the message names rv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
