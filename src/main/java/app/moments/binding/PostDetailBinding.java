/*
 * Binds R.layout.mdr_moments_frag_post_detail to ten required descendants of a ConstraintLayout
 * root. Among them are an AppBarLayout, a CoordinatorLayout, a CollapsingToolbarLayout, a
 * FragmentContainerView, a RefreshView and a RecyclerView. bind looks the ids up in a fixed order
 * and throws for the first one missing, so a binding exists only when the whole set is present.
 * inflate creates the tree and then calls bind. bind is public, so it can also be applied to a
 * tree inflated elsewhere.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FragmentContainerView bottomComment;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout detail;

    @NonNull
    public final RecyclerView commend;

    @NonNull
    public final RefreshView refreshComment;

    @NonNull
    public final TextView userNickname;

    @NonNull
    public final CollapsingToolbarLayout toolbar;

    /**
     * Parameter order differs from field declaration order: coordinator comes before avatar, and
     * toolbar before detail. root and detail are both ConstraintLayout, so swapping them in the
     * call from bind would compile yet expose the wrong view through getRoot().
     */
    private PostDetailBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
                              @NonNull CoordinatorLayout coordinator, @NonNull CircleImageView avatar,
                              @NonNull CollapsingToolbarLayout toolbar, @NonNull ConstraintLayout detail,
                              @NonNull FragmentContainerView bottomComment, @NonNull ImageView back,
                              @NonNull RefreshView refreshComment, @NonNull RecyclerView commend, @NonNull TextView userNickname) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.detail = detail;
        this.bottomComment = bottomComment;
        this.back = back;
        this.refreshComment = refreshComment;
        this.commend = commend;
        this.userNickname = userNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout's root, which
        // bind must be able to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.mdr_moments_frag_post_detail, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDetailBinding bind(@NonNull View rootView) {
        // Holds the id of each lookup as it runs, so a break leaves the id of the missing view for
        // the message below.
        int id;
        missingId:
        {
            id = R.id.appbar_detail;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cdl_content;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.civ_user_avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cpt_toolbar;
            CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.fl_detail;
            ConstraintLayout detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.frag_bottom_comment;
            // Only the container view itself is found and stored; nothing inside it is looked up
            // or bound by this class.
            FragmentContainerView bottomComment = ViewBindings.findChildViewById(rootView, id);
            if (bottomComment == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.refresh_comment;
            RefreshView refreshComment = ViewBindings.findChildViewById(rootView, id);
            if (refreshComment == null) {
                break missingId;
            }

            id = R.id.rv_commend;
            RecyclerView commend = ViewBindings.findChildViewById(rootView, id);
            if (commend == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView userNickname = ViewBindings.findChildViewById(rootView, id);
            if (userNickname == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned a view; the argument order must
            // match the constructor, not the field list.
            return new PostDetailBinding((ConstraintLayout) rootView, appBar, coordinator, avatar, toolbar, detail,
                    bottomComment, back, refreshComment, commend, userNickname);
        }
        // Example: with fl_detail absent, the lookups stop after cpt_toolbar, and
        // frag_bottom_comment onward are never searched. The exception then names fl_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
