/*
 * Holds the views of the mdr_lifeplan_frag_review_stage_all layout: a root ConstraintLayout and
 * twenty-three descendants, including two nested ConstraintLayouts, a NestedScrollView, a
 * RecyclerView and a FragmentContainerView. The inflate methods build the tree from the layout and
 * pass its root to bind. The bind method resolves every descendant by id in alphabetical field
 * order and hands them positionally to the private constructor. If any id is missing, bind throws
 * a NullPointerException naming it, so callers either get a fully populated object or none. This
 * class only looks views up and sets no text, images, adapters or fragments on them.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragReviewStageAllBinding implements ViewBinding {
    /**
     * This is the view bind was given, cast to ConstraintLayout. The layout's top element must be
     * a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomBgIv;

    /**
     * Declared as a plain View, so any view type in the layout satisfies it. Callers get only the
     * View API without a cast.
     */
    @NonNull
    public final View bottomEdge;

    @NonNull
    public final ImageView bottomLogoBgIv;

    @NonNull
    public final ImageView content1Iv;

    /**
     * Typed as MultiFadeTextView, so the layout element with this id must be that class or a
     * subclass, or the assignment in bind throws ClassCastException. The same holds for
     * content2Tv.
     */
    @NonNull
    public final MultiFadeTextView content1Tv;

    @NonNull
    public final ImageView content2Iv;

    @NonNull
    public final MultiFadeTextView content2Tv;

    @NonNull
    public final ImageView douIv;

    @NonNull
    public final ImageView ivClose;

    /**
     * Unlike nameTv, timeTv and tipTv, this field is typed AppCompatTextView, and the layout
     * element must match that type.
     */
    @NonNull
    public final AppCompatTextView jiyu1Tv;

    @NonNull
    public final ImageView jiyuIv;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final TextView nameTv;

    /**
     * Found directly from the root like every other field, so views inside this scroll view are
     * still found by their own ids.
     */
    @NonNull
    public final NestedScrollView nestSv;

    /**
     * Typed as ImageView. The layout element with this id must be an ImageView or subclass.
     */
    @NonNull
    public final ImageView nickTv;

    /**
     * The bind method only checks that this container exists; placing a fragment in it is left to
     * the caller.
     */
    @NonNull
    public final FragmentContainerView shareFl;

    /**
     * This nested ConstraintLayout and zhengShuCl are separate from rootView. The getRoot method
     * returns only the outer one.
     */
    @NonNull
    public final ConstraintLayout stageContent;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tipTv;

    /**
     * Bound as found. This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView weekView1;

    @NonNull
    public final LipVerShowAnimLayout wishContent;

    /**
     * Ids are case-sensitive: R.id.zhengShuCl and R.id.zhengshuIv are distinct resources, and each
     * must exist.
     */
    @NonNull
    public final ConstraintLayout zhengShuCl;

    @NonNull
    public final ImageView zhengshuIv;

    /**
     * Parameters follow the field order, and bind passes them by position. Many neighbouring
     * parameters share the ImageView type, so swapping two of them would still compile but bind
     * the wrong view to a field.
     */
    private MdrLifeplanFragReviewStageAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomBgIv,
            @NonNull View bottomEdge, @NonNull ImageView bottomLogoBgIv, @NonNull ImageView content1Iv,
            @NonNull MultiFadeTextView content1Tv, @NonNull ImageView content2Iv,
            @NonNull MultiFadeTextView content2Tv, @NonNull ImageView douIv, @NonNull ImageView ivClose,
            @NonNull AppCompatTextView jiyu1Tv, @NonNull ImageView jiyuIv, @NonNull ImageView logoIv,
            @NonNull TextView nameTv, @NonNull NestedScrollView nestSv, @NonNull ImageView nickTv,
            @NonNull FragmentContainerView shareFl, @NonNull ConstraintLayout stageContent,
            @NonNull TextView timeTv, @NonNull TextView tipTv, @NonNull RecyclerView weekView1,
            @NonNull LipVerShowAnimLayout wishContent, @NonNull ConstraintLayout zhengShuCl,
            @NonNull ImageView zhengshuIv) {
        this.rootView = rootView;
        this.bottomBgIv = bottomBgIv;
        this.bottomEdge = bottomEdge;
        this.bottomLogoBgIv = bottomLogoBgIv;
        this.content1Iv = content1Iv;
        this.content1Tv = content1Tv;
        this.content2Iv = content2Iv;
        this.content2Tv = content2Tv;
        this.douIv = douIv;
        this.ivClose = ivClose;
        this.jiyu1Tv = jiyu1Tv;
        this.jiyuIv = jiyuIv;
        this.logoIv = logoIv;
        this.nameTv = nameTv;
        this.nestSv = nestSv;
        this.nickTv = nickTv;
        this.shareFl = shareFl;
        this.stageContent = stageContent;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
        this.weekView1 = weekView1;
        this.wishContent = wishContent;
        this.zhengShuCl = zhengShuCl;
        this.zhengshuIv = zhengshuIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragReviewStageAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragReviewStageAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's root rather than parent. Parent is
        // still used to build the root's layout params.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_review_stage_all, parent, false);
        // Attaching requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragReviewStageAllBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // The lookup helper searches the root's descendants, not the root itself, so an id placed
        // only on the top element would count as missing.
        missingId: {
            id = R.id.bottomBgIv;
            ImageView bottomBgIv = ViewBindings.findChildViewById(rootView, id);
            if (bottomBgIv == null) {
                break missingId;
            }

            id = R.id.bottomEdge;
            View bottomEdge = ViewBindings.findChildViewById(rootView, id);
            if (bottomEdge == null) {
                break missingId;
            }

            id = R.id.bottomLogoBgIv;
            ImageView bottomLogoBgIv = ViewBindings.findChildViewById(rootView, id);
            if (bottomLogoBgIv == null) {
                break missingId;
            }

            id = R.id.content1Iv;
            ImageView content1Iv = ViewBindings.findChildViewById(rootView, id);
            if (content1Iv == null) {
                break missingId;
            }

            id = R.id.content1Tv;
            MultiFadeTextView content1Tv = ViewBindings.findChildViewById(rootView, id);
            if (content1Tv == null) {
                break missingId;
            }

            id = R.id.content2Iv;
            ImageView content2Iv = ViewBindings.findChildViewById(rootView, id);
            if (content2Iv == null) {
                break missingId;
            }

            id = R.id.content2Tv;
            MultiFadeTextView content2Tv = ViewBindings.findChildViewById(rootView, id);
            if (content2Tv == null) {
                break missingId;
            }

            id = R.id.douIv;
            ImageView douIv = ViewBindings.findChildViewById(rootView, id);
            if (douIv == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.jiyu1Tv;
            AppCompatTextView jiyu1Tv = ViewBindings.findChildViewById(rootView, id);
            if (jiyu1Tv == null) {
                break missingId;
            }

            id = R.id.jiyuIv;
            ImageView jiyuIv = ViewBindings.findChildViewById(rootView, id);
            if (jiyuIv == null) {
                break missingId;
            }

            id = R.id.logoIv;
            ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
            if (logoIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // A failure here means the thirteen earlier lookups succeeded. The message names
            // nestSv even if later views are also absent.
            id = R.id.nestSv;
            NestedScrollView nestSv = ViewBindings.findChildViewById(rootView, id);
            if (nestSv == null) {
                break missingId;
            }

            id = R.id.nickTv;
            ImageView nickTv = ViewBindings.findChildViewById(rootView, id);
            if (nickTv == null) {
                break missingId;
            }

            id = R.id.shareFl;
            FragmentContainerView shareFl = ViewBindings.findChildViewById(rootView, id);
            if (shareFl == null) {
                break missingId;
            }

            id = R.id.stageContent;
            ConstraintLayout stageContent = ViewBindings.findChildViewById(rootView, id);
            if (stageContent == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tipTv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.weekView1;
            RecyclerView weekView1 = ViewBindings.findChildViewById(rootView, id);
            if (weekView1 == null) {
                break missingId;
            }

            id = R.id.wishContent;
            LipVerShowAnimLayout wishContent = ViewBindings.findChildViewById(rootView, id);
            if (wishContent == null) {
                break missingId;
            }

            id = R.id.zhengShuCl;
            ConstraintLayout zhengShuCl = ViewBindings.findChildViewById(rootView, id);
            if (zhengShuCl == null) {
                break missingId;
            }

            id = R.id.zhengshuIv;
            ImageView zhengshuIv = ViewBindings.findChildViewById(rootView, id);
            if (zhengshuIv == null) {
                break missingId;
            }

            // This is reached only after all twenty-three lookups return non-null, which is what
            // lets every field be @NonNull.
            return new MdrLifeplanFragReviewStageAllBinding((ConstraintLayout) rootView, bottomBgIv, bottomEdge,
                    bottomLogoBgIv, content1Iv, content1Tv, content2Iv, content2Tv, douIv, ivClose, jiyu1Tv,
                    jiyuIv, logoIv, nameTv, nestSv, nickTv, shareFl, stageContent, timeTv, tipTv, weekView1,
                    wishContent, zhengShuCl, zhengshuIv);
        }
        // For example, if wishContent is the first missing view, id holds R.id.wishContent here,
        // and the message ends with "id/wishContent".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
