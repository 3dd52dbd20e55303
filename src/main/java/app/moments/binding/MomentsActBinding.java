/*
 * Binds the moments screen layout, which has a FrameLayout root, to twelve typed child views.
 * Among them are the app bar and collapsing bar, two fragment containers, a header image, a
 * refresh view, a list and toolbar views. inflate loads the layout and passes its root to bind.
 * bind looks up each child in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentsActBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Filled from the civ_avatar2 ID, so the field name does not match the layout ID.
     */
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout clsToolbar;

    @NonNull
    public final CollapsingToolbarLayout collapseBar;

    /**
     * Fragment container looked up by frag_avatar; which fragment it holds is decided outside this
     * binding.
     */
    @NonNull
    public final FragmentContainerView fragAvatar;

    @NonNull
    public final FragmentContainerView fragRec;

    @NonNull
    public final ImageView ivBackFront;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rv;

    /**
     * Filled from the tv_nickname2 ID, so it is a different view from the one bound in the avatar
     * fragment's layout.
     */
    @NonNull
    public final TextView tvNickname;

    /**
     * Declared as plain View, so any view type carrying the v_toolbar ID is accepted here.
     */
    @NonNull
    public final View vToolbar;

    private MomentsActBinding(@NonNull FrameLayout rootView,
                              @NonNull AppBarLayout appBar,
                              @NonNull CircleImageView avatar,
                              @NonNull ConstraintLayout clsToolbar,
                              @NonNull CollapsingToolbarLayout collapseBar,
                              @NonNull FragmentContainerView fragAvatar,
                              @NonNull FragmentContainerView fragRec,
                              @NonNull ImageView ivBackFront,
                              @NonNull AppCompatImageView ivHeader,
                              @NonNull RefreshView refresh,
                              @NonNull RecyclerView rv,
                              @NonNull TextView tvNickname,
                              @NonNull View vToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.avatar = avatar;
        this.clsToolbar = clsToolbar;
        this.collapseBar = collapseBar;
        this.fragAvatar = fragAvatar;
        this.fragRec = fragRec;
        this.ivBackFront = ivBackFront;
        this.ivHeader = ivHeader;
        this.refresh = refresh;
        this.rv = rv;
        this.tvNickname = tvNickname;
        this.vToolbar = vToolbar;
    }

    @NonNull
    public static MomentsActBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentsActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Always inflates unattached, then adds the root by hand below. A null parent together
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.mdr_moments_act_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MomentsActBinding.bind(root);
    }

    @NonNull
    public static MomentsActBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each one that finds nothing breaks out with id still set
        // to the missing ID. Only when all twelve lookups succeed does control reach the
        // constructor.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.civ_avatar2;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cls_toolbar;
            ConstraintLayout clsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (clsToolbar == null) {
                break missingId;
            }

            id = R.id.collapse_bar;
            CollapsingToolbarLayout collapseBar = ViewBindings.findChildViewById(rootView, id);
            if (collapseBar == null) {
                break missingId;
            }

            id = R.id.frag_avatar;
            FragmentContainerView fragAvatar = ViewBindings.findChildViewById(rootView, id);
            if (fragAvatar == null) {
                break missingId;
            }

            id = R.id.frag_rec;
            FragmentContainerView fragRec = ViewBindings.findChildViewById(rootView, id);
            if (fragRec == null) {
                break missingId;
            }

            id = R.id.iv_back_front;
            ImageView ivBackFront = ViewBindings.findChildViewById(rootView, id);
            if (ivBackFront == null) {
                break missingId;
            }

            id = R.id.iv_header;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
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

            id = R.id.tv_nickname2;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.v_toolbar;
            View vToolbar = ViewBindings.findChildViewById(rootView, id);
            if (vToolbar == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new MomentsActBinding((FrameLayout) rootView, appBar, avatar, clsToolbar,
                    collapseBar, fragAvatar, fragRec, ivBackFront, ivHeader, refresh, rv, tvNickname,
                    vToolbar);
        }
        // Reports only the first missing view found in lookup order, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
