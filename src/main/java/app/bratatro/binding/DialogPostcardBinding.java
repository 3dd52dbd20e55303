/*
 * Wraps the postcard dialog layout so callers reach its child views through typed final fields
 * instead of looking them up again. inflate builds the tree from
 * R.layout.mdr_bratatro_dialog_postcard, adds it to a parent only when asked, and hands the root
 * to bind. bind looks up 27 children by ID, reuses the root itself as a 28th field, and passes
 * them all to the private constructor. If any child is absent, bind throws instead of returning,
 * so every field of an existing instance refers to a real view.
 */
package app.bratatro.binding;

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
 * Holds final view references and no other state; instances come only from bind, because the
 * constructor is private.
 */
public final class DialogPostcardBinding implements ViewBinding {

    /**
     * This is the same object as clsRoot; getRoot returns it already typed as ConstraintLayout, so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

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
     * This view is not looked up by ID: bind stores the root view itself here, so this field and
     * getRoot refer to one view.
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

    /**
     * A Space draws nothing, so this field and the other Space fields are useful to callers only
     * for their bounds and layout params.
     */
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

    /**
     * A ConstraintLayout Guideline is never drawn; it is a reference line that other children of
     * the same layout can be constrained to.
     */
    @NonNull
    public final Guideline xcenter;

    /**
     * This field is typed as Space, while its partner xcenter is a Guideline; bind assigns
     * whatever carries R.id.ycenter to a Space variable, so a view of another type there fails
     * with ClassCastException.
     */
    @NonNull
    public final Space ycenter;

    private DialogPostcardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backFooter,
            @NonNull ImageView backHeader, @NonNull Button btnClose, @NonNull ImageView btnFull,
            @NonNull Button btnSpeech, @NonNull ConstraintLayout clsCover,
            @NonNull ConstraintLayout clsPostcard, @NonNull ConstraintLayout clsRoot,
            @NonNull FrameLayout flScene, @NonNull RFrameLayout flTheme, @NonNull ImageView ivCover,
            @NonNull ImageView ivEggavatar, @NonNull ImageView ivOpened,
            @NonNull ImageView ivPicMark, @NonNull MdrPictureView ivTheme,
            @NonNull ImageView ivTitle, @NonNull CommonRoundLayout rlAvatar,
            @NonNull Space spaceBottom, @NonNull Space spaceCover, @NonNull Space spaceLine,
            @NonNull Space spaceTop, @NonNull TextView tvDate, @NonNull TextView tvEggname,
            @NonNull DashLinedTextView tvPostcard, @NonNull TextView tvTitle, @NonNull View vContent,
            @NonNull Guideline xcenter, @NonNull Space ycenter) {
        this.rootLayout = rootView;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root is inflated with no parent, so its layout_ attributes are not turned into
     * LayoutParams; whoever adds the root to a container must supply them.
     */
    @NonNull
    public static DialogPostcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPostcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but never attached here. Passing parent lets
        // LayoutInflater build LayoutParams for the root, and with attachment off the call returns
        // the layout's own root rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_postcard, parent, false);
        // Passing true with a null parent reaches addView on null and throws NullPointerException,
        // so true must come with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This works on any already inflated copy of the layout, not only one from inflate. The root
     * must be a ConstraintLayout, because it is cast twice without a check.
     */
    @NonNull
    public static DialogPostcardBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // Each step stores the ID in id before searching, so a break leaves id naming the view
        // that was not found. The lookups run in a fixed order, so when several views are missing
        // only the first one in this order is reported.
        missingId: {
            id = R.id.back_footer;
            ImageView backFooter = ViewBindings.findChildViewById(rootView, id);
            if (backFooter == null) {
                break missingId;
            }

            // For example, if back_footer is found but back_header is not, id still holds
            // R.id.back_header at the break, and the message ends with that ID's resource name,
            // such as package:id/back_header.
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

            // The root is reused rather than looked up, and id is left unchanged. If rootView is
            // not a ConstraintLayout, this cast throws ClassCastException rather than the
            // missing-view exception below.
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

            // This is reached only when all 27 lookups returned a view. The cast of rootView here
            // matches clsRoot, so rootLayout and clsRoot end up as the same object.
            return new DialogPostcardBinding((ConstraintLayout) rootView, backFooter, backHeader,
                    btnClose, btnFull, btnSpeech, clsCover, clsPostcard, clsRoot, flScene, flTheme,
                    ivCover, ivEggavatar, ivOpened, ivPicMark, ivTheme, ivTitle, rlAvatar,
                    spaceBottom, spaceCover, spaceLine, spaceTop, tvDate, tvEggname, tvPostcard,
                    tvTitle, vContent, xcenter, ycenter);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name so the
        // message names the missing ID. It throws Resources.NotFoundException if these resources
        // do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning, means no binding with a null field can ever exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
