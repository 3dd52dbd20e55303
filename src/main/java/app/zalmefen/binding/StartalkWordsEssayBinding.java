/*
 * Wraps a ConstraintLayout with two ImageViews, a ScrollView and an AppCompatTextView, and keeps
 * each as a final field. Both inflate overloads hand the new root to bind. bind resolves
 * iv_perfect, iv_pop_arrow, scl_pop and tv_pop in that order, and it returns a holder only when
 * all four are present.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartalkWordsEssayBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPerfect;

    @NonNull
    public final ImageView ivPopArrow;

    @NonNull
    public final ScrollView sclPop;

    @NonNull
    public final AppCompatTextView tvPop;

    private StartalkWordsEssayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPerfect, @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop, @NonNull AppCompatTextView tvPop) {
        this.rootView = rootView;
        this.ivPerfect = ivPerfect;
        this.ivPopArrow = ivPopArrow;
        this.sclPop = sclPop;
        this.tvPop = tvPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartalkWordsEssayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartalkWordsEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_words_essay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartalkWordsEssayBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. If iv_pop_arrow is missing, the block is left with
        // that ID, scl_pop and tv_pop are skipped, and the exception names iv_pop_arrow.
        missingId: {
            id = R.id.iv_perfect;
            ImageView ivPerfect = ViewBindings.findChildViewById(rootView, id);
            if (ivPerfect != null) {
                id = R.id.iv_pop_arrow;
                ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
                if (ivPopArrow != null) {
                    id = R.id.scl_pop;
                    ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
                    if (sclPop != null) {
                        id = R.id.tv_pop;
                        AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
                        if (tvPop != null) {
                            // The root itself must be a ConstraintLayout, or this cast throws
                            // after all four lookups succeeded.
                            return new StartalkWordsEssayBinding((ConstraintLayout) rootView, ivPerfect, ivPopArrow, sclPop, tvPop);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id still holding that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
