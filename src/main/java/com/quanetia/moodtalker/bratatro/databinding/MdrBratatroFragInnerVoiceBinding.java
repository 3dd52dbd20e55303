/*
 * Wraps the inflated inner-voice layout in a typed holder, so callers reach its ten child views
 * through final fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * resolves every child by id under the root. Only a fully resolved set reaches the private
 * constructor. A caller inflates or binds once, keeps the instance and shows getRoot; the fields
 * stay fixed for the life of the object.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.InnerSuggestView;

/**
 * Holds one final reference per id-bearing view of the mdr_bratatro_frag_inner_voice layout. Every
 * field is set once, in bind, and is never null after a successful bind.
 */
public final class MdrBratatroFragInnerVoiceBinding implements ViewBinding {

    /**
     * The layout root, exposed only through getRoot; bind casts the given view to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSave;

    @NonNull
    public final InnerSuggestView isSuggest;

    @NonNull
    public final ImageView ivMood;

    @NonNull
    public final View saveBottom;

    @NonNull
    public final ImageView saveLogo;

    @NonNull
    public final InnerSuggestView saveSuggest;

    @NonNull
    public final AppCompatTextView tvPop1;

    @NonNull
    public final AppCompatTextView tvPop2;

    @NonNull
    public final AppCompatTextView tvPop3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already rejected every null lookup
     * result.
     */
    private MdrBratatroFragInnerVoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSave, @NonNull InnerSuggestView isSuggest,
            @NonNull ImageView ivMood, @NonNull View saveBottom, @NonNull ImageView saveLogo,
            @NonNull InnerSuggestView saveSuggest, @NonNull AppCompatTextView tvPop1,
            @NonNull AppCompatTextView tvPop2, @NonNull AppCompatTextView tvPop3,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flSave = flSave;
        this.isSuggest = isSuggest;
        this.ivMood = ivMood;
        this.saveBottom = saveBottom;
        this.saveLogo = saveLogo;
        this.saveSuggest = saveSuggest;
        this.tvPop1 = tvPop1;
        this.tvPop2 = tvPop2;
        this.tvPop3 = tvPop3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragInnerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, so the result is always the layout's own root, then
     * adds it to parent by hand; passing attachToParent as true therefore requires a non-null
     * parent.
     */
    @NonNull
    public static MdrBratatroFragInnerVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even when not attaching lets the inflater build layout params for the
        // root from it.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_inner_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten children in a fixed order and returns a binding only when every one is
     * found.
     */
    @NonNull
    public static MdrBratatroFragInnerVoiceBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still holding the id that failed; for example, if fl_save and is_suggest resolve but
        // iv_mood does not, the error names iv_mood and no later view is looked up.
        missingId: {
            id = R.id.fl_save;
            FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
            if (flSave == null) {
                break missingId;
            }

            id = R.id.is_suggest;
            InnerSuggestView isSuggest = ViewBindings.findChildViewById(rootView, id);
            if (isSuggest == null) {
                break missingId;
            }

            id = R.id.iv_mood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.save_bottom;
            View saveBottom = ViewBindings.findChildViewById(rootView, id);
            if (saveBottom == null) {
                break missingId;
            }

            id = R.id.saveLogo;
            ImageView saveLogo = ViewBindings.findChildViewById(rootView, id);
            if (saveLogo == null) {
                break missingId;
            }

            id = R.id.save_suggest;
            InnerSuggestView saveSuggest = ViewBindings.findChildViewById(rootView, id);
            if (saveSuggest == null) {
                break missingId;
            }

            id = R.id.tv_pop1;
            AppCompatTextView tvPop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop1 == null) {
                break missingId;
            }

            id = R.id.tv_pop2;
            AppCompatTextView tvPop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop2 == null) {
                break missingId;
            }

            id = R.id.tv_pop3;
            AppCompatTextView tvPop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast assumes the layout's root is a
            // ConstraintLayout.
            return new MdrBratatroFragInnerVoiceBinding((ConstraintLayout) rootView, flSave,
                    isSuggest, ivMood, saveBottom, saveLogo, saveSuggest, tvPop1, tvPop2, tvPop3,
                    tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
