/*
 * Wraps the view tree inflated from R.layout.mdr_vip_dialog_vip_desc and exposes each child with
 * an id as a typed final field, so callers do not repeat findViewById lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child in a
 * fixed order, then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. Instances hold nothing beyond these view references, and getRoot
 * returns the top ConstraintLayout for the caller to show.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.vip.R;

/**
 * Only bind creates instances, so every field refers to a view that was present in the tree at
 * binding time, and the final fields keep those references even if the tree changes later.
 */
public final class MdrVipDialogVipDescBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned through getRoot; bind casts the root to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnGiveUp;

    @NonNull
    public final ImageView btnGo;

    @NonNull
    public final ImageView btnOpenFirst;

    @NonNull
    public final ConstraintLayout clPanelFirst;

    @NonNull
    public final ConstraintLayout clsVipTime;

    /**
     * Declared as ConstraintLayout, so the view at fl_des must be a ConstraintLayout or a
     * subclass, or the assignment in bind throws ClassCastException; the same holds for
     * llBubbleFirst.
     */
    @NonNull
    public final ConstraintLayout flDes;

    @NonNull
    public final FrameLayout flGiftBtns;

    @NonNull
    public final ImageView ivDesIcon1;

    @NonNull
    public final ImageView ivDesIcon2;

    @NonNull
    public final ImageView ivGiftEgg;

    @NonNull
    public final ImageView ivGiftFirst1;

    @NonNull
    public final ImageView ivGiftFirst2;

    @NonNull
    public final ImageView ivGiftFirst3;

    @NonNull
    public final ImageView ivGiftFirst4;

    @NonNull
    public final ImageView ivGiftFirst5;

    @NonNull
    public final ImageView ivGiftFirst6;

    @NonNull
    public final ImageView ivGiftPanel;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivVipTitle;

    @NonNull
    public final ConstraintLayout llBubbleFirst;

    /**
     * bind checks these four only for presence, and the typed assignment checks their class, so
     * the layout must declare PagAnimationView (or a subclass) at each of their ids.
     */
    @NonNull
    public final PagAnimationView pvBackboard;

    @NonNull
    public final PagAnimationView pvGift;

    @NonNull
    public final PagAnimationView pvLight;

    @NonNull
    public final PagAnimationView pvShelves;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final MultiFadeTextView tvVipDes;

    @NonNull
    public final ImageView wordsPanel1;

    @NonNull
    public final ImageView wordsPanel2;

    @NonNull
    public final ImageView wordsPanel3;

    /**
     * Private, so bind is the only way to build an instance; it stores each argument as given and
     * performs no checks of its own.
     */
    private MdrVipDialogVipDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGiveUp,
            @NonNull ImageView btnGo, @NonNull ImageView btnOpenFirst,
            @NonNull ConstraintLayout clPanelFirst, @NonNull ConstraintLayout clsVipTime,
            @NonNull ConstraintLayout flDes, @NonNull FrameLayout flGiftBtns,
            @NonNull ImageView ivDesIcon1, @NonNull ImageView ivDesIcon2, @NonNull ImageView ivGiftEgg,
            @NonNull ImageView ivGiftFirst1, @NonNull ImageView ivGiftFirst2,
            @NonNull ImageView ivGiftFirst3, @NonNull ImageView ivGiftFirst4,
            @NonNull ImageView ivGiftFirst5, @NonNull ImageView ivGiftFirst6,
            @NonNull ImageView ivGiftPanel, @NonNull ImageView ivTitle,
            @NonNull ImageView ivVipTitle, @NonNull ConstraintLayout llBubbleFirst,
            @NonNull PagAnimationView pvBackboard, @NonNull PagAnimationView pvGift,
            @NonNull PagAnimationView pvLight, @NonNull PagAnimationView pvShelves,
            @NonNull TextView tvHour, @NonNull TextView tvMin, @NonNull TextView tvSecond,
            @NonNull MultiFadeTextView tvVipDes, @NonNull ImageView wordsPanel1,
            @NonNull ImageView wordsPanel2, @NonNull ImageView wordsPanel3) {
        this.rootView = rootView;
        this.btnGiveUp = btnGiveUp;
        this.btnGo = btnGo;
        this.btnOpenFirst = btnOpenFirst;
        this.clPanelFirst = clPanelFirst;
        this.clsVipTime = clsVipTime;
        this.flDes = flDes;
        this.flGiftBtns = flGiftBtns;
        this.ivDesIcon1 = ivDesIcon1;
        this.ivDesIcon2 = ivDesIcon2;
        this.ivGiftEgg = ivGiftEgg;
        this.ivGiftFirst1 = ivGiftFirst1;
        this.ivGiftFirst2 = ivGiftFirst2;
        this.ivGiftFirst3 = ivGiftFirst3;
        this.ivGiftFirst4 = ivGiftFirst4;
        this.ivGiftFirst5 = ivGiftFirst5;
        this.ivGiftFirst6 = ivGiftFirst6;
        this.ivGiftPanel = ivGiftPanel;
        this.ivTitle = ivTitle;
        this.ivVipTitle = ivVipTitle;
        this.llBubbleFirst = llBubbleFirst;
        this.pvBackboard = pvBackboard;
        this.pvGift = pvGift;
        this.pvLight = pvLight;
        this.pvShelves = pvShelves;
        this.tvHour = tvHour;
        this.tvMin = tvMin;
        this.tvSecond = tvSecond;
        this.tvVipDes = tvVipDes;
        this.wordsPanel1 = wordsPanel1;
        this.wordsPanel2 = wordsPanel2;
        this.wordsPanel3 = wordsPanel3;
    }

    /**
     * Returns the same root that bind received; after the one-argument inflate, this view has no
     * parent yet.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams derived from a container and the
     * caller must attach getRoot itself.
     */
    @NonNull
    public static MdrVipDialogVipDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogVipDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here: parent, when given, only supplies LayoutParams for the
        // root, and the returned View is the inflated root rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_vip_desc, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws while the incomplete root is
        // already a child of parent.
        return bind(root);
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById, which searches the descendants of
     * rootView and returns null when none has the id. The lookups run in a fixed order and stop at
     * the first miss, so only one id is reported even when several are absent. This also works on
     * a tree inflated elsewhere, as long as its root is a ConstraintLayout.
     */
    @NonNull
    public static MdrVipDialogVipDescBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        // Each failed null check breaks out of this block, past the return, to the throw below,
        // with id still holding the failing lookup's id; reaching the end of the block means every
        // view was found.
        missingId: {
            id = R.id.btn_giveUp;
            // The lookup's result type is inferred from the variable, so a view of another class
            // at this id throws ClassCastException on this assignment rather than reaching the
            // null check.
            ImageView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
            if (btnGiveUp == null) {
                break missingId;
            }

            id = R.id.btn_go;
            ImageView btnGo = ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.btn_open_first;
            ImageView btnOpenFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenFirst == null) {
                break missingId;
            }

            id = R.id.cl_panel_first;
            ConstraintLayout clPanelFirst = ViewBindings.findChildViewById(rootView, id);
            if (clPanelFirst == null) {
                break missingId;
            }

            id = R.id.cls_vip_time;
            ConstraintLayout clsVipTime = ViewBindings.findChildViewById(rootView, id);
            if (clsVipTime == null) {
                break missingId;
            }

            id = R.id.fl_des;
            ConstraintLayout flDes = ViewBindings.findChildViewById(rootView, id);
            if (flDes == null) {
                break missingId;
            }

            id = R.id.fl_gift_btns;
            FrameLayout flGiftBtns = ViewBindings.findChildViewById(rootView, id);
            if (flGiftBtns == null) {
                break missingId;
            }

            id = R.id.iv_des_icon1;
            ImageView ivDesIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDesIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_des_icon2;
            ImageView ivDesIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDesIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_gift_egg;
            ImageView ivGiftEgg = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftEgg == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_1;
            ImageView ivGiftFirst1 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst1 == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_2;
            ImageView ivGiftFirst2 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst2 == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_3;
            ImageView ivGiftFirst3 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst3 == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_4;
            ImageView ivGiftFirst4 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst4 == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_5;
            ImageView ivGiftFirst5 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst5 == null) {
                break missingId;
            }

            id = R.id.iv_gift_first_6;
            ImageView ivGiftFirst6 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftFirst6 == null) {
                break missingId;
            }

            id = R.id.iv_gift_panel;
            ImageView ivGiftPanel = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftPanel == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_vip_title;
            ImageView ivVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTitle == null) {
                break missingId;
            }

            id = R.id.ll_bubble_first;
            ConstraintLayout llBubbleFirst = ViewBindings.findChildViewById(rootView, id);
            if (llBubbleFirst == null) {
                break missingId;
            }

            id = R.id.pv_backboard;
            PagAnimationView pvBackboard = ViewBindings.findChildViewById(rootView, id);
            if (pvBackboard == null) {
                break missingId;
            }

            id = R.id.pv_gift;
            PagAnimationView pvGift = ViewBindings.findChildViewById(rootView, id);
            if (pvGift == null) {
                break missingId;
            }

            id = R.id.pv_light;
            PagAnimationView pvLight = ViewBindings.findChildViewById(rootView, id);
            if (pvLight == null) {
                break missingId;
            }

            id = R.id.pv_shelves;
            PagAnimationView pvShelves = ViewBindings.findChildViewById(rootView, id);
            if (pvShelves == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_vip_des;
            MultiFadeTextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDes == null) {
                break missingId;
            }

            id = R.id.wordsPanel1;
            ImageView wordsPanel1 = ViewBindings.findChildViewById(rootView, id);
            if (wordsPanel1 == null) {
                break missingId;
            }

            id = R.id.wordsPanel2;
            ImageView wordsPanel2 = ViewBindings.findChildViewById(rootView, id);
            if (wordsPanel2 == null) {
                break missingId;
            }

            id = R.id.wordsPanel3;
            ImageView wordsPanel3 = ViewBindings.findChildViewById(rootView, id);
            if (wordsPanel3 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout, and it is reached only after every child lookup has succeeded.
            return new MdrVipDialogVipDescBinding((ConstraintLayout) rootView, btnGiveUp, btnGo,
                    btnOpenFirst, clPanelFirst, clsVipTime, flDes, flGiftBtns, ivDesIcon1, ivDesIcon2,
                    ivGiftEgg, ivGiftFirst1, ivGiftFirst2, ivGiftFirst3, ivGiftFirst4, ivGiftFirst5,
                    ivGiftFirst6, ivGiftPanel, ivTitle, ivVipTitle, llBubbleFirst, pvBackboard,
                    pvGift, pvLight, pvShelves, tvHour, tvMin, tvSecond, tvVipDes, wordsPanel1,
                    wordsPanel2, wordsPanel3);
        }
        // If btn_go is absent but btn_giveUp is present, id still equals R.id.btn_go, and
        // getResourceName returns its full name in package:id/btn_go form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind are not forced to
        // handle it; the message is the only record of which id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
