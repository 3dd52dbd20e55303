/*
 * Inflates or wraps the question-screen layout and returns one object whose public fields point
 * straight at its named child views. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the binding from all of them or
 * throws, naming the first id it could not find. The object keeps no state beyond these final view
 * references, so callers can read any field as soon as inflate or bind returns.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Binding for the mdr_zalmefen_frag_startalk_rec_questions layout. All eight child fields are
 * non-null, because bind builds an instance only after every lookup has succeeded.
 */
public final class MdrZalmefenFragStartalkRecQuestionsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. It is the same View that was passed to bind,
     * narrowed by a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final LinearLayout llQuestions;

    @NonNull
    public final ScrollView scrollQuestions;

    @NonNull
    public final TextView tvTheme;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView tvYellowStar1;

    @NonNull
    public final ImageView tvYellowStar2;

    @NonNull
    public final ImageView tvYellowStar3;

    private MdrZalmefenFragStartalkRecQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
            @NonNull LinearLayout llQuestions, @NonNull ScrollView scrollQuestions, @NonNull TextView tvTheme,
            @NonNull TextView tvTitle, @NonNull ImageView tvYellowStar1, @NonNull ImageView tvYellowStar2,
            @NonNull ImageView tvYellowStar3) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.llQuestions = llQuestions;
        this.scrollQuestions = scrollQuestions;
        this.tvTheme = tvTheme;
        this.tvTitle = tvTitle;
        this.tvYellowStar1 = tvYellowStar1;
        this.tvYellowStar2 = tvYellowStar2;
        this.tvYellowStar3 = tvYellowStar3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkRecQuestionsBinding inflate(@NonNull
    LayoutInflater inflater) {
        // With a null parent the inflater gives the root no layout params from a parent and
        // attaches it nowhere, so the caller must place getRoot() in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkRecQuestionsBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The inflater is always told false here. With true it would return parent instead of the
        // new layout root, and bind would search the wrong view. Passing parent still lets the
        // root take its layout params.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_rec_questions, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, because addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkRecQuestionsBinding bind(@NonNull
    View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below, and reaching the return
        // means all eight children exist. The order only decides the message: if both tv_theme and
        // tv_title are absent, tv_theme is reported because it is checked first.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ll_questions;
            LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
            if (llQuestions == null) {
                break missingId;
            }

            id = R.id.scroll_questions;
            ScrollView scrollQuestions = ViewBindings.findChildViewById(rootView, id);
            if (scrollQuestions == null) {
                break missingId;
            }

            id = R.id.tv_theme;
            TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvTheme == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_yellow_star_1;
            ImageView tvYellowStar1 = ViewBindings.findChildViewById(rootView, id);
            if (tvYellowStar1 == null) {
                break missingId;
            }

            id = R.id.tv_yellow_star_2;
            ImageView tvYellowStar2 = ViewBindings.findChildViewById(rootView, id);
            if (tvYellowStar2 == null) {
                break missingId;
            }

            id = R.id.tv_yellow_star_3;
            ImageView tvYellowStar3 = ViewBindings.findChildViewById(rootView, id);
            if (tvYellowStar3 == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed. A root that is not a
            // ConstraintLayout gets through all eight lookups and then fails with
            // ClassCastException.
            return new MdrZalmefenFragStartalkRecQuestionsBinding((ConstraintLayout) rootView, btnConfirm, llQuestions, scrollQuestions, tvTheme, tvTitle, tvYellowStar1, tvYellowStar2, tvYellowStar3);
        }
        // Example: with no tv_yellow_star_2 in the layout, id still holds R.id.tv_yellow_star_2.
        // getResourceName then yields a package:id/tv_yellow_star_2 style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
