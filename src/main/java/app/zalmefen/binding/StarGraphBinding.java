/*
 * Binds the mdr_zalmefen_frag_star_graph layout, holding an SVGA image view from assets, a frame,
 * a top space, a TopicProgressView and a LineStarView. inflate creates the view tree and passes
 * its root to bind. bind resolves the five children in order and either builds the binding or
 * throws a NullPointerException naming the first absent id.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.LineStarView;
import com.quanetia.moodtalker.zalmefen.widget.TopicProgressView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class StarGraphBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Cast in bind to AssetsSVGAImageView, so the asi_star view must be that class.
     */
    @androidx.annotation.NonNull
    public final AssetsSVGAImageView starAnimation;
    @androidx.annotation.NonNull
    public final FrameLayout starFrame;
    @androidx.annotation.NonNull
    public final Space topSafeSpace;
    @androidx.annotation.NonNull
    public final TopicProgressView selectedProgress;
    /**
     * Read from v_graph_line and cast to LineStarView; a view of another class under that id makes
     * bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final LineStarView graphLine;

    /**
     * Private, so only bind constructs instances, after it has checked all five views.
     */
    private StarGraphBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AssetsSVGAImageView starAnimation, @androidx.annotation.NonNull FrameLayout starFrame, @androidx.annotation.NonNull Space topSafeSpace, @androidx.annotation.NonNull TopicProgressView selectedProgress, @androidx.annotation.NonNull LineStarView graphLine) {
        this.root = rootView;
        this.starAnimation = starAnimation;
        this.starFrame = starFrame;
        this.topSafeSpace = topSafeSpace;
        this.selectedProgress = selectedProgress;
        this.graphLine = graphLine;
    }

    @androidx.annotation.NonNull
    public static StarGraphBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static StarGraphBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout root for bind; parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_star_graph, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static StarGraphBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.asi_star;
        AssetsSVGAImageView starAnimation = (AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (starAnimation != null) {
            id = R.id.fl_star;
            FrameLayout starFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (starFrame != null) {
                id = R.id.top_safe;
                Space topSafeSpace = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (topSafeSpace != null) {
                    id = R.id.tp_selected;
                    TopicProgressView selectedProgress = (TopicProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (selectedProgress != null) {
                        id = R.id.v_graph_line;
                        LineStarView graphLine = (LineStarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (graphLine != null) {
                            // The root cast throws ClassCastException if the inflated top view is
                            // not a ConstraintLayout.
                            return new StarGraphBinding((ConstraintLayout) rootView, starAnimation, starFrame, topSafeSpace, selectedProgress, graphLine);
                        }
                    }
                }
            }
        }
        // Example: if only tp_selected is absent, id still holds R.id.tp_selected here and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
