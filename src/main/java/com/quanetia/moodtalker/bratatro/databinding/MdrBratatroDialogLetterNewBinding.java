/*
 * Gives typed access to the twenty-eight views of a letter dialog layout, mixing widgets from the
 * platform, ConstraintLayout and several view libraries. inflate builds the tree from the layout
 * resource and passes its root to bind. bind fetches each required id in a fixed order and either
 * builds the binding or throws with the name of the first missing id. The root itself is exposed
 * twice, through getRoot() and clsRoot. Nothing but view references is held.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.DashLinedTextView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.ruffian.library.widget.RImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds typed references to the views of R.layout.mdr_bratatro_dialog_letter_new. Instances come
 * only from inflate or bind. bind refuses a view tree that lacks any listed id, so every field is
 * non-null once an instance exists.
 */
public final class MdrBratatroDialogLetterNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBox;

    @NonNull
    public final AssetsSVGAImageView asiOpenBox;

    @NonNull
    public final AssetsSVGAImageView asiOpenBoxShine;

    @NonNull
    public final AssetsSVGAImageView asiShine;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnSpeech;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ConstraintLayout clsCover;

    @NonNull
    public final ConstraintLayout clsLetter;

    /**
     * Not found by id: bind stores the root view itself here.
     */
    @NonNull
    public final ConstraintLayout clsRoot;

    @NonNull
    public final FrameLayout flGift;

    @NonNull
    public final FrameLayout flScene;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBoxTop;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RImageView ivGift;

    @NonNull
    public final ImageView ivOpened;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final Space lineRight;

    @NonNull
    public final Space lineTop;

    @NonNull
    public final LipVerShowAnimLayout lvsLetter;

    @NonNull
    public final PagAnimationView pavClose;

    @NonNull
    public final DashLinedTextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final Guideline xcenter;

    @NonNull
    public final Space ycenter;

    /**
     * Private, so only bind can create an instance, after every lookup has returned non-null;
     * arguments are stored as given.
     */
    private MdrBratatroDialogLetterNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBox, @NonNull AssetsSVGAImageView asiOpenBox,
            @NonNull AssetsSVGAImageView asiOpenBoxShine, @NonNull AssetsSVGAImageView asiShine,
            @NonNull ImageView btnBack, @NonNull Button btnSpeech, @NonNull CircleImageView civAvatar,
            @NonNull ConstraintLayout clsContent, @NonNull ConstraintLayout clsCover,
            @NonNull ConstraintLayout clsLetter, @NonNull ConstraintLayout clsRoot,
            @NonNull FrameLayout flGift, @NonNull FrameLayout flScene, @NonNull ImageView ivBack,
            @NonNull ImageView ivBoxTop, @NonNull ImageView ivCover, @NonNull RImageView ivGift,
            @NonNull ImageView ivOpened, @NonNull ImageView ivTitle, @NonNull Space lineRight,
            @NonNull Space lineTop, @NonNull LipVerShowAnimLayout lvsLetter,
            @NonNull PagAnimationView pavClose, @NonNull DashLinedTextView tvContent,
            @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull Guideline xcenter,
            @NonNull Space ycenter) {
        this.rootView = rootView;
        this.asiBox = asiBox;
        this.asiOpenBox = asiOpenBox;
        this.asiOpenBoxShine = asiOpenBoxShine;
        this.asiShine = asiShine;
        this.btnBack = btnBack;
        this.btnSpeech = btnSpeech;
        this.civAvatar = civAvatar;
        this.clsContent = clsContent;
        this.clsCover = clsCover;
        this.clsLetter = clsLetter;
        this.clsRoot = clsRoot;
        this.flGift = flGift;
        this.flScene = flScene;
        this.ivBack = ivBack;
        this.ivBoxTop = ivBoxTop;
        this.ivCover = ivCover;
        this.ivGift = ivGift;
        this.ivOpened = ivOpened;
        this.ivTitle = ivTitle;
        this.lineRight = lineRight;
        this.lineTop = lineTop;
        this.lvsLetter = lvsLetter;
        this.pavClose = pavClose;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.xcenter = xcenter;
        this.ycenter = ycenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogLetterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogLetterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root comes back rather than the parent;
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_letter_new, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it without a
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogLetterNewBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, so the first missing one can be reported.
        int id;
        // Labeled block: any null lookup breaks to the throw after it, with id still naming the
        // failed view. Lookups run top to bottom, so with both asi_box and ycenter absent only
        // asi_box is reported.
        missingId: {
            id = R.id.asi_box;
            // findChildViewById searches the descendants of rootView and returns null on no match;
            // a view with the id but of another class throws ClassCastException at this assignment
            // rather than reaching the throw.
            AssetsSVGAImageView asiBox = ViewBindings.findChildViewById(rootView, id);
            if (asiBox == null) {
                break missingId;
            }

            // asiOpenBox, asiOpenBoxShine, clsContent, lvsLetter and pavClose use camel-case ids
            // while the rest use snake case; each lookup must name the id exactly as the layout
            // declares it.
            id = R.id.asiOpenBox;
            AssetsSVGAImageView asiOpenBox = ViewBindings.findChildViewById(rootView, id);
            if (asiOpenBox == null) {
                break missingId;
            }

            id = R.id.asiOpenBoxShine;
            AssetsSVGAImageView asiOpenBoxShine = ViewBindings.findChildViewById(rootView, id);
            if (asiOpenBoxShine == null) {
                break missingId;
            }

            id = R.id.asi_shine;
            AssetsSVGAImageView asiShine = ViewBindings.findChildViewById(rootView, id);
            if (asiShine == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_speech;
            Button btnSpeech = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeech == null) {
                break missingId;
            }

            id = R.id.civ_avatar;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.clsContent;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.cls_cover;
            ConstraintLayout clsCover = ViewBindings.findChildViewById(rootView, id);
            if (clsCover == null) {
                break missingId;
            }

            id = R.id.cls_letter;
            ConstraintLayout clsLetter = ViewBindings.findChildViewById(rootView, id);
            if (clsLetter == null) {
                break missingId;
            }

            // Cast with no lookup and with id unchanged; a root that is not a ConstraintLayout
            // fails here with ClassCastException, before fl_gift and the later ids are checked.
            ConstraintLayout clsRoot = (ConstraintLayout) rootView;

            id = R.id.fl_gift;
            FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
            if (flGift == null) {
                break missingId;
            }

            id = R.id.fl_scene;
            FrameLayout flScene = ViewBindings.findChildViewById(rootView, id);
            if (flScene == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_box_top;
            ImageView ivBoxTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBoxTop == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            RImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_opened;
            ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
            if (ivOpened == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.line_right;
            Space lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.line_top;
            Space lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            // The view under this id must be a LipVerShowAnimLayout for the assignment to succeed.
            id = R.id.lvsLetter;
            LipVerShowAnimLayout lvsLetter = ViewBindings.findChildViewById(rootView, id);
            if (lvsLetter == null) {
                break missingId;
            }

            id = R.id.pavClose;
            PagAnimationView pavClose = ViewBindings.findChildViewById(rootView, id);
            if (pavClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            DashLinedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A Guideline is a View inside the ConstraintLayout, so findChildViewById finds it
            // like any other child.
            id = R.id.xcenter;
            Guideline xcenter = ViewBindings.findChildViewById(rootView, id);
            if (xcenter == null) {
                break missingId;
            }

            id = R.id.ycenter;
            Space ycenter = ViewBindings.findChildViewById(rootView, id);
            if (ycenter == null) {
                break missingId;
            }

            // The root appears twice in the arguments, once as rootView and once as clsRoot, so
            // both fields refer to one view.
            return new MdrBratatroDialogLetterNewBinding((ConstraintLayout) rootView, asiBox,
                    asiOpenBox, asiOpenBoxShine, asiShine, btnBack, btnSpeech, civAvatar, clsContent,
                    clsCover, clsLetter, clsRoot, flGift, flScene, ivBack, ivBoxTop, ivCover,
                    ivGift, ivOpened, ivTitle, lineRight, lineTop, lvsLetter, pavClose, tvContent,
                    tvDate, tvName, xcenter, ycenter);
        }
        // Reached only through a break; getResourceName returns the failed id's full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException whose message names the missing id, e.g.
        // ending in id/pavClose when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
