/*
 * Turns the character-result layout into a binding that exposes its seven named child views as
 * final fields. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both routes end in bind, which resolves every child by id
 * before anything is built. A missing child stops the whole bind with an exception, so no binding
 * exists with a partial set of views.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

/**
 * Binding for mdr_zalmefen_frag_startalk_result_character. It holds seven required child views, set
 * once in the private constructor and never reassigned.
 */
public final class MdrZalmefenFragStartalkResultCharacterBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. No other member reads it after construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiUser;

    @NonNull
    public final LipVerShowAnimLayout lsaContent;

    @NonNull
    public final NestedScrollView sclContent;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageView vBack;

    private MdrZalmefenFragStartalkResultCharacterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiUser, @NonNull LipVerShowAnimLayout lsaContent,
            @NonNull NestedScrollView sclContent, @NonNull Space spaceBottom,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
            @NonNull ImageView vBack) {
        this.rootView = rootView;
        this.asiUser = asiUser;
        this.lsaContent = lsaContent;
        this.sclContent = sclContent;
        this.spaceBottom = spaceBottom;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultCharacterBinding inflate(@NonNull
    LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching. The returned root carries no
        // parent layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultCharacterBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The third argument stays false on purpose. The inflater would otherwise return parent,
        // not the layout root that bind must search.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_character, parent, false);
        // When true, parent must not be null, since addView is called on it directly. The root is
        // added before bind runs, so a failing bind leaves the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultCharacterBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the throw after the block can name the one that
        // failed.
        int id;
        // findChildViewById infers its return type from the assignment, so the cast happens at
        // each local here. A child with the right id but an unexpected class throws
        // ClassCastException rather than breaking to the missing-id message.
        missingId: {
            id = R.id.asi_user;
            AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
            if (asiUser == null) {
                break missingId;
            }

            id = R.id.lsa_content;
            LipVerShowAnimLayout lsaContent = ViewBindings.findChildViewById(rootView, id);
            if (lsaContent == null) {
                break missingId;
            }

            id = R.id.scl_content;
            NestedScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            ImageView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // Reached only when all seven lookups have returned non-null. The root cast is checked
            // last, after the children.
            return new MdrZalmefenFragStartalkResultCharacterBinding((ConstraintLayout) rootView,
                    asiUser, lsaContent, sclContent, spaceBottom, tvContent, tvTitle, vBack);
        }
        // Example: if asi_user exists but lsa_content does not, the loop of checks stops at the
        // second one. id is R.id.lsa_content, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
