/*
 * Binds the mdr_event_timeline_item_right layout the same way as its left counterpart. Its four
 * children are eventTimelineCenter, eventTimelineDescription, eventTimelineName and
 * eventTimelineNode, found under a ConstraintLayout root. inflate creates the view tree and defers
 * to bind. bind returns a binding only when all four ids resolve; otherwise it throws a
 * NullPointerException carrying the resource name of the first unresolved id. The public fields
 * are final and set once in the private constructor, which only bind calls.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.EventTimelineRevealTextView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrEventTimelineItemRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline eventTimelineCenter;

    @NonNull
    public final EventTimelineRevealTextView eventTimelineDescription;

    @NonNull
    public final ThinBoldTextView eventTimelineName;

    @NonNull
    public final ImageView eventTimelineNode;

    private MdrEventTimelineItemRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline eventTimelineCenter,
            @NonNull EventTimelineRevealTextView eventTimelineDescription,
            @NonNull ThinBoldTextView eventTimelineName, @NonNull ImageView eventTimelineNode) {
        this.rootView = rootView;
        this.eventTimelineCenter = eventTimelineCenter;
        this.eventTimelineDescription = eventTimelineDescription;
        this.eventTimelineName = eventTimelineName;
        this.eventTimelineNode = eventTimelineNode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrEventTimelineItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent, so the inflated root gets no parent-derived
        // layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrEventTimelineItemRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params, and attachment is the explicit addView step
        // below. That step runs before bind validates the children, so a bind failure leaves the
        // root already added to the parent.
        View root = inflater.inflate(R.layout.mdr_event_timeline_item_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrEventTimelineItemRightBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.eventTimelineCenter;
            Guideline eventTimelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (eventTimelineCenter == null) {
                break missingId;
            }

            id = R.id.eventTimelineDescription;
            EventTimelineRevealTextView eventTimelineDescription = ViewBindings.findChildViewById(rootView, id);
            if (eventTimelineDescription == null) {
                break missingId;
            }

            id = R.id.eventTimelineName;
            ThinBoldTextView eventTimelineName = ViewBindings.findChildViewById(rootView, id);
            if (eventTimelineName == null) {
                break missingId;
            }

            id = R.id.eventTimelineNode;
            ImageView eventTimelineNode = ViewBindings.findChildViewById(rootView, id);
            if (eventTimelineNode == null) {
                break missingId;
            }

            // This point is reached only after all four lookups succeed, and the cast requires the
            // root passed to bind to be a ConstraintLayout.
            return new MdrEventTimelineItemRightBinding((ConstraintLayout) rootView,
                    eventTimelineCenter, eventTimelineDescription, eventTimelineName,
                    eventTimelineNode);
        }
        // Example: a root holding only eventTimelineCenter yields a message ending in
        // id/eventTimelineDescription, since the lookups stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
