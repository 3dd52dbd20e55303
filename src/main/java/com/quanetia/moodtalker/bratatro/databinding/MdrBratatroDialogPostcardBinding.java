/*
 * Gives typed access to the postcard dialog's views. Either inflate builds the view tree from the
 * layout and hands its root to bind, or a caller passes an already inflated root straight to bind.
 * bind looks up twenty-seven child views by id in a fixed order and casts the root itself to
 * ConstraintLayout. It then passes all of them to the private constructor, whose final fields
 * never change afterwards. A missing id stops the build with an exception naming that id, so no
 * instance ever holds a null field.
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
import com.quanetia.widgets.text.DashLinedTextView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.quanetia.xindao.picview.MdrPictureView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Typed references to every view of R.layout.mdr_bratatro_dialog_postcard. Instances come only
 * from bind, so each field refers to a view that was present when the binding was made.
 */
public final class MdrBratatroDialogPostcardBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind stores this same object in clsRoot as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backFooter;

    @NonNull
    public final ImageView backHeader;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageView btnFull;

    @NonNull
    public final Button btnSpeech;

    @NonNull
    public final ConstraintLayout clsCover;

    @NonNull
    public final ConstraintLayout clsPostcard;

    /**
     * Not found by id: bind fills it with the root view itself, so for every instance clsRoot and
     * getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout clsRoot;

    @NonNull
    public final FrameLayout flScene;

    @NonNull
    public final RFrameLayout flTheme;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivEggavatar;

    @NonNull
    public final ImageView ivOpened;

    @NonNull
    public final ImageView ivPicMark;

    @NonNull
    public final MdrPictureView ivTheme;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final CommonRoundLayout rlAvatar;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceCover;

    @NonNull
    public final Space spaceLine;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEggname;

    @NonNull
    public final DashLinedTextView tvPostcard;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vContent;

    @NonNull
    public final Guideline xcenter;

    @NonNull
    public final Space ycenter;

    /**
     * Private, so bind is the only way in. The argument order in bind must match this list
     * exactly, since many neighbouring parameters share a type (for example the ImageViews
     * backFooter and backHeader), and a swap would still compile.
     */
    private MdrBratatroDialogPostcardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backFooter, @NonNull ImageView backHeader, @NonNull Button btnClose,
            @NonNull ImageView btnFull, @NonNull Button btnSpeech,
            @NonNull ConstraintLayout clsCover, @NonNull ConstraintLayout clsPostcard,
            @NonNull ConstraintLayout clsRoot, @NonNull FrameLayout flScene,
            @NonNull RFrameLayout flTheme, @NonNull ImageView ivCover, @NonNull ImageView ivEggavatar,
            @NonNull ImageView ivOpened, @NonNull ImageView ivPicMark,
            @NonNull MdrPictureView ivTheme, @NonNull ImageView ivTitle,
            @NonNull CommonRoundLayout rlAvatar, @NonNull Space spaceBottom, @NonNull Space spaceCover,
            @NonNull Space spaceLine, @NonNull Space spaceTop, @NonNull TextView tvDate,
            @NonNull TextView tvEggname, @NonNull DashLinedTextView tvPostcard,
            @NonNull TextView tvTitle, @NonNull View vContent, @NonNull Guideline xcenter,
            @NonNull Space ycenter) {
        this.rootView = rootView;
        this.backFooter = backFooter;
        this.backHeader = backHeader;
        this.btnClose = btnClose;
        this.btnFull = btnFull;
        this.btnSpeech = btnSpeech;
        this.clsCover = clsCover;
        this.clsPostcard = clsPostcard;
        this.clsRoot = clsRoot;
        this.flScene = flScene;
        this.flTheme = flTheme;
        this.ivCover = ivCover;
        this.ivEggavatar = ivEggavatar;
        this.ivOpened = ivOpened;
        this.ivPicMark = ivPicMark;
        this.ivTheme = ivTheme;
        this.ivTitle = ivTitle;
        this.rlAvatar = rlAvatar;
        this.spaceBottom = spaceBottom;
        this.spaceCover = spaceCover;
        this.spaceLine = spaceLine;
        this.spaceTop = spaceTop;
        this.tvDate = tvDate;
        this.tvEggname = tvEggname;
        this.tvPostcard = tvPostcard;
        this.tvTitle = tvTitle;
        this.vContent = vContent;
        this.xcenter = xcenter;
        this.ycenter = ycenter;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the root without a cast; it is
     * the same view object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater creates no LayoutParams for the root and nothing
     * is attached; the caller places the returned root itself.
     */
    @NonNull
    public static MdrBratatroDialogPostcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogPostcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies LayoutParams
        // for the root, and the returned view stays the layout root rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_postcard, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        // Binding runs after the add, so if a lookup fails the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogPostcardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets every failed lookup jump to the single throw below. id is
        // reassigned before each lookup, so at the jump it still holds the id that was not found.
        missingId: {
            id = R.id.back_footer;
            // findChildViewById is generic, so its result is cast to the declared type; a view
            // with this id but of another class throws ClassCastException instead of yielding
            // null.
            ImageView backFooter = ViewBindings.findChildViewById(rootView, id);
            if (backFooter == null) {
                break missingId;
            }

            id = R.id.back_header;
            ImageView backHeader = ViewBindings.findChildViewById(rootView, id);
            if (backHeader == null) {
                break missingId;
            }

            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_full;
            ImageView btnFull = ViewBindings.findChildViewById(rootView, id);
            if (btnFull == null) {
                break missingId;
            }

            id = R.id.btn_speech;
            Button btnSpeech = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeech == null) {
                break missingId;
            }

            id = R.id.cls_cover;
            ConstraintLayout clsCover = ViewBindings.findChildViewById(rootView, id);
            if (clsCover == null) {
                break missingId;
            }

            id = R.id.cls_postcard;
            ConstraintLayout clsPostcard = ViewBindings.findChildViewById(rootView, id);
            if (clsPostcard == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because ViewBindings.findChildViewById
            // looks only among the root's descendants; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            ConstraintLayout clsRoot = (ConstraintLayout) rootView;

            id = R.id.fl_scene;
            FrameLayout flScene = ViewBindings.findChildViewById(rootView, id);
            if (flScene == null) {
                break missingId;
            }

            id = R.id.fl_theme;
            RFrameLayout flTheme = ViewBindings.findChildViewById(rootView, id);
            if (flTheme == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_eggavatar;
            ImageView ivEggavatar = ViewBindings.findChildViewById(rootView, id);
            if (ivEggavatar == null) {
                break missingId;
            }

            id = R.id.iv_opened;
            ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
            if (ivOpened == null) {
                break missingId;
            }

            id = R.id.iv_pic_mark;
            ImageView ivPicMark = ViewBindings.findChildViewById(rootView, id);
            if (ivPicMark == null) {
                break missingId;
            }

            id = R.id.iv_theme;
            MdrPictureView ivTheme = ViewBindings.findChildViewById(rootView, id);
            if (ivTheme == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            CommonRoundLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_cover;
            Space spaceCover = ViewBindings.findChildViewById(rootView, id);
            if (spaceCover == null) {
                break missingId;
            }

            id = R.id.space_line;
            Space spaceLine = ViewBindings.findChildViewById(rootView, id);
            if (spaceLine == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_date;
            // Example: if tv_date is the first id absent from the layout, every earlier lookup
            // succeeds and id is R.id.tv_date when the break runs. The message then names tv_date,
            // and tv_eggname through ycenter are never looked up.
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_eggname;
            TextView tvEggname = ViewBindings.findChildViewById(rootView, id);
            if (tvEggname == null) {
                break missingId;
            }

            id = R.id.tv_postcard;
            DashLinedTextView tvPostcard = ViewBindings.findChildViewById(rootView, id);
            if (tvPostcard == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_content;
            View vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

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

            // The argument order mirrors the constructor's parameter list. The root is passed
            // twice, once as rootView and once as clsRoot.
            return new MdrBratatroDialogPostcardBinding((ConstraintLayout) rootView, backFooter,
                    backHeader, btnClose, btnFull, btnSpeech, clsCover, clsPostcard, clsRoot,
                    flScene, flTheme, ivCover, ivEggavatar, ivOpened, ivPicMark, ivTheme, ivTitle,
                    rlAvatar, spaceBottom, spaceCover, spaceLine, spaceTop, tvDate, tvEggname,
                    tvPostcard, tvTitle, vContent, xcenter, ycenter);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // the form package:type/entry, so the message names the missing view rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown although nothing was dereferenced, so a layout lacking a
        // view fails here at bind time, never later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
