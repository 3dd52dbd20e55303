/*
 * Wraps a ConstraintLayout holding an arrow ImageView, a ScrollView and an AppCompatTextView, and
 * exposes them as final fields. inflate builds the tree and delegates to bind, which resolves the
 * three IDs in order and throws on the first absent one.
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

public final class StartalkTopicEssayBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView popArrow;

    @NonNull
    public final ScrollView popScroll;

    @NonNull
    public final AppCompatTextView popText;

    private StartalkTopicEssayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView popArrow, @NonNull ScrollView popScroll, @NonNull AppCompatTextView popText) {
        this.rootView = rootView;
        this.popArrow = popArrow;
        this.popScroll = popScroll;
        this.popText = popText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartalkTopicEssayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartalkTopicEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_topic_essay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartalkTopicEssayBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so when scl_pop is missing, tv_pop is never searched and
        // the message reports scl_pop.
        missingId: {
            id = R.id.iv_pop_arrow;
            ImageView popArrow = ViewBindings.findChildViewById(rootView, id);
            if (popArrow != null) {
                id = R.id.scl_pop;
                ScrollView popScroll = ViewBindings.findChildViewById(rootView, id);
                if (popScroll != null) {
                    id = R.id.tv_pop;
                    AppCompatTextView popText = ViewBindings.findChildViewById(rootView, id);
                    if (popText != null) {
                        // Requires the root itself to be a ConstraintLayout.
                        return new StartalkTopicEssayBinding((ConstraintLayout) rootView, popArrow, popScroll, popText);
                    }
                }
            }
        }
        // Only reached after a null lookup, with id still set to that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
