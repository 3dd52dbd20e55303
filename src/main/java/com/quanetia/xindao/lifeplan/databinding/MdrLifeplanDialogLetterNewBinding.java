/*
 * Binds the views of the layout mdr_lifeplan_dialog_letter_new to typed final fields, so dialog
 * code can reach the letter, gift box, animation and text views without doing its own lookups.
 * Control runs from inflate(inflater) to the three-argument inflate, then to bind(root), then to
 * the private constructor; bind can also be called on its own with a view that was inflated
 * elsewhere. bind resolves every child id in a fixed order and throws on the first one it cannot
 * find, so any binding it returns has every field filled. The root ConstraintLayout is exposed
 * twice, through getRoot and through the clsRoot field.
 */
package com.quanetia.xindao.lifeplan.databinding;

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

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.DashLinedTextView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.quanetia.xindao.lifeplan.R;
import com.ruffian.library.widget.RImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are created only by bind, through the private constructor. Every field is final and
 * points into the inflated view hierarchy, so the binding holds no other state and never changes
 * after construction. Keeping a binding alive keeps the whole hierarchy alive with it.
 */
public final class MdrLifeplanDialogLetterNewBinding implements ViewBinding {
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
     * clsRoot is the same object as rootView. bind casts the root itself and passes it in both
     * places, so this field needs no id lookup of its own.
     */
    @NonNull
    public final ConstraintLayout clsRoot;
    @NonNull
    public final TextView dayTv;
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
    public final TextView letterTv;
    /**
     * lineRight, lineTop and ycenter are Space views and xcenter is a Guideline; none of them
     * draws anything, but bind still requires each one to be present, and a missing one stops
     * binding like any other view.
     */
    @NonNull
    public final Space lineRight;
    @NonNull
    public final Space lineTop;
    @NonNull
    public final LipVerShowAnimLayout lvsLetter;
    @NonNull
    public final PagAnimationView pavClose;
    /**
     * Kept private and exposed only through getRoot, which returns the same object as the public
     * clsRoot field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout titleCl;
    @NonNull
    public final TextView titleTv;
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
     * Only bind calls this, and only after every lookup has returned non-null. Several parameters
     * share a type, such as the four AssetsSVGAImageView and the six ImageView slots. Swapping two
     * of them in bind's argument list would still compile but would bind the wrong views, so the
     * argument order in bind must follow this parameter order exactly.
     */
    private MdrLifeplanDialogLetterNewBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiBox, @NonNull AssetsSVGAImageView asiOpenBox, @NonNull AssetsSVGAImageView asiOpenBoxShine, @NonNull AssetsSVGAImageView asiShine, @NonNull ImageView btnBack, @NonNull Button btnSpeech, @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clsContent, @NonNull ConstraintLayout clsCover, @NonNull ConstraintLayout clsLetter, @NonNull ConstraintLayout clsRoot, @NonNull TextView dayTv, @NonNull FrameLayout flGift, @NonNull FrameLayout flScene, @NonNull ImageView ivBack, @NonNull ImageView ivBoxTop, @NonNull ImageView ivCover, @NonNull RImageView ivGift, @NonNull ImageView ivOpened, @NonNull ImageView ivTitle, @NonNull TextView letterTv, @NonNull Space lineRight, @NonNull Space lineTop, @NonNull LipVerShowAnimLayout lvsLetter, @NonNull PagAnimationView pavClose, @NonNull ConstraintLayout titleCl, @NonNull TextView titleTv, @NonNull DashLinedTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull Guideline xcenter, @NonNull Space ycenter) {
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
        this.dayTv = dayTv;
        this.flGift = flGift;
        this.flScene = flScene;
        this.ivBack = ivBack;
        this.ivBoxTop = ivBoxTop;
        this.ivCover = ivCover;
        this.ivGift = ivGift;
        this.ivOpened = ivOpened;
        this.ivTitle = ivTitle;
        this.letterTv = letterTv;
        this.lineRight = lineRight;
        this.lineTop = lineTop;
        this.lvsLetter = lvsLetter;
        this.pavClose = pavClose;
        this.titleCl = titleCl;
        this.titleTv = titleTv;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.xcenter = xcenter;
        this.ycenter = ycenter;
    }

    /**
     * Returns the top view of the inflated layout, which is the object to hand to a dialog or
     * container.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so LayoutInflater turns none of the root's layout attributes into
     * LayoutParams; whoever later places the root must supply its own.
     */
    @NonNull
    public static MdrLifeplanDialogLetterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToParent false. That way the parent is used only to
     * build LayoutParams for the root, and attaching is done separately. Calling this with
     * attachToParent true and a null parent ends in a NullPointerException at the addView call.
     */
    @NonNull
    public static MdrLifeplanDialogLetterNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_letter_new, parent, false);
        // Attaching happens before bind. Because bind searches only below the root, attaching does
        // not change which views it finds.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored in the local id before its lookup. When a lookup returns null, control
     * skips past every closing brace to the final throw with id still holding the missing view's
     * id. Lookups run in the order written, so only the first missing view is reported and the
     * views after it are never checked. A view that exists but has a different class fails with a
     * ClassCastException at its cast, not with this NullPointerException.
     */
    @NonNull
    public static MdrLifeplanDialogLetterNewBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself. If rootView is not a ViewGroup, every lookup returns null, and the
        // error always names asi_box.
        int id = R.id.asi_box;
        AssetsSVGAImageView assetsSVGAImageView = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
        if (assetsSVGAImageView != null) {
            id = R.id.asiOpenBox;
            AssetsSVGAImageView assetsSVGAImageView2 = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (assetsSVGAImageView2 != null) {
                id = R.id.asiOpenBoxShine;
                AssetsSVGAImageView assetsSVGAImageView3 = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                if (assetsSVGAImageView3 != null) {
                    id = R.id.asi_shine;
                    AssetsSVGAImageView assetsSVGAImageView4 = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                    if (assetsSVGAImageView4 != null) {
                        id = R.id.btn_back;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.btn_speech;
                            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (button != null) {
                                id = R.id.civ_avatar;
                                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                if (circleImageView != null) {
                                    id = R.id.clsContent;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout != null) {
                                        id = R.id.cls_cover;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (constraintLayout2 != null) {
                                            id = R.id.cls_letter;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout3 != null) {
                                                // The root is cast here only after the first ten
                                                // lookups have succeeded. A root that holds all of
                                                // those ids but is not a ConstraintLayout fails at
                                                // this point with a ClassCastException.
                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;
                                                id = R.id.dayTv;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView != null) {
                                                    id = R.id.fl_gift;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (frameLayout != null) {
                                                        id = R.id.fl_scene;
                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (frameLayout2 != null) {
                                                            id = R.id.iv_back;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imageView2 != null) {
                                                                id = R.id.iv_box_top;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (imageView3 != null) {
                                                                    id = R.id.iv_cover;
                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageView4 != null) {
                                                                        id = R.id.iv_gift;
                                                                        RImageView rImageView = (RImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (rImageView != null) {
                                                                            id = R.id.iv_opened;
                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageView5 != null) {
                                                                                id = R.id.iv_title;
                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView6 != null) {
                                                                                    id = R.id.letterTv;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView2 != null) {
                                                                                        id = R.id.line_right;
                                                                                        Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (space != null) {
                                                                                            id = R.id.line_top;
                                                                                            Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (space2 != null) {
                                                                                                id = R.id.lvsLetter;
                                                                                                LipVerShowAnimLayout lipVerShowAnimLayout = (LipVerShowAnimLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (lipVerShowAnimLayout != null) {
                                                                                                    id = R.id.pavClose;
                                                                                                    PagAnimationView pagAnimationView = (PagAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pagAnimationView != null) {
                                                                                                        id = R.id.titleCl;
                                                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (constraintLayout5 != null) {
                                                                                                            id = R.id.titleTv;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView3 != null) {
                                                                                                                id = R.id.tv_content;
                                                                                                                DashLinedTextView dashLinedTextView = (DashLinedTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (dashLinedTextView != null) {
                                                                                                                    id = R.id.tv_date;
                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView4 != null) {
                                                                                                                        id = R.id.tv_name;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView5 != null) {
                                                                                                                            id = R.id.xcenter;
                                                                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (guideline != null) {
                                                                                                                                id = R.id.ycenter;
                                                                                                                                Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (space3 != null) {
                                                                                                                                    // constraintLayout4 appears twice in this call,
                                                                                                                                    // first as rootView and again in the twelfth
                                                                                                                                    // position as clsRoot, which is why the two fields
                                                                                                                                    // refer to one object.
                                                                                                                                    return new MdrLifeplanDialogLetterNewBinding(constraintLayout4, assetsSVGAImageView, assetsSVGAImageView2, assetsSVGAImageView3, assetsSVGAImageView4, imageView, button, circleImageView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, textView, frameLayout, frameLayout2, imageView2, imageView3, imageView4, rImageView, imageView5, imageView6, textView2, space, space2, lipVerShowAnimLayout, pagAnimationView, constraintLayout5, textView3, dashLinedTextView, textView4, textView5, guideline, space3);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, if
        // every lookup through iv_box_top succeeds but iv_cover is absent, id holds R.id.iv_cover
        // and the message ends with a name of the form package:id/iv_cover.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
