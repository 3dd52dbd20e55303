/*
 * Wraps the views of the mdr_splash_frag_guide_diary layout in one object, with a typed final
 * field for each view, so callers can reach them without their own lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up every required child by id
 * and builds the instance through the private constructor; it can also be called on a root
 * inflated elsewhere. Fields are set once in the constructor, and getRoot returns the root that
 * bind received.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.splash.R;

/**
 * Every public field is non-null once an instance exists, because bind throws rather than
 * construct while any lookup came back null.
 */
public final class GuideDiaryBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AssetsSVGAImageView bearView;

    @NonNull
    public final AssetsSVGAImageView chartView;

    @NonNull
    public final AssetsSVGAImageView deerView;

    @NonNull
    public final AssetsSVGAImageView diaryView;

    @NonNull
    public final AssetsSVGAImageView foxView;

    @NonNull
    public final AssetsSVGAImageView memoryView;

    @NonNull
    public final Button nextButton;

    /**
     * Filled from the view with id space_content, which the constructor receives under the
     * parameter name spaceContent.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView popText;

    @NonNull
    public final AppCompatTextView popText2;

    private GuideDiaryBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView bearView,
            @NonNull AssetsSVGAImageView chartView, @NonNull AssetsSVGAImageView deerView,
            @NonNull AssetsSVGAImageView diaryView, @NonNull AssetsSVGAImageView foxView,
            @NonNull AssetsSVGAImageView memoryView, @NonNull Button nextButton,
            @NonNull ConstraintLayout spaceContent, @NonNull AppCompatTextView popText,
            @NonNull AppCompatTextView popText2) {
        this.rootLayout = rootView;
        this.bearView = bearView;
        this.chartView = chartView;
        this.deerView = deerView;
        this.diaryView = diaryView;
        this.foxView = foxView;
        this.memoryView = memoryView;
        this.nextButton = nextButton;
        this.contentLayout = spaceContent;
        this.popText = popText;
        this.popText2 = popText2;
    }

    @NonNull
    public static GuideDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so the parent only supplies layout parameters;
        // attaching is done separately below, which keeps the returned root as the layout's own
        // top view rather than the parent.
        View root = inflater.inflate(R.layout.mdr_splash_frag_guide_diary, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideDiaryBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so when the chain stops it still names the first
        // view that was not found.
        int id;
        // Labelled block: a full chain of hits returns from inside it, and the first null lookup
        // falls through to the break, which jumps to the error path after the block.
        missingId: {
            id = R.id.asi_bear;
            // Each lookup runs only after the previous one succeeded and the order is fixed, so
            // only one missing id is reported even when several are absent.
            AssetsSVGAImageView bearView = ViewBindings.findChildViewById(rootView, id);
            if (bearView != null) {
                id = R.id.asi_chart;
                AssetsSVGAImageView chartView = ViewBindings.findChildViewById(rootView, id);
                if (chartView != null) {
                    id = R.id.asi_deer;
                    AssetsSVGAImageView deerView = ViewBindings.findChildViewById(rootView, id);
                    if (deerView != null) {
                        id = R.id.asi_diary;
                        AssetsSVGAImageView diaryView = ViewBindings.findChildViewById(rootView, id);
                        if (diaryView != null) {
                            id = R.id.asi_fox;
                            AssetsSVGAImageView foxView = ViewBindings.findChildViewById(rootView, id);
                            if (foxView != null) {
                                id = R.id.asi_memory;
                                AssetsSVGAImageView memoryView = ViewBindings.findChildViewById(rootView, id);
                                if (memoryView != null) {
                                    id = R.id.btn_next;
                                    Button nextButton = ViewBindings.findChildViewById(rootView, id);
                                    if (nextButton != null) {
                                        id = R.id.space_content;
                                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = R.id.tv_pop;
                                            AppCompatTextView popText = ViewBindings.findChildViewById(rootView, id);
                                            if (popText != null) {
                                                id = R.id.tv_pop2;
                                                AppCompatTextView popText2 = ViewBindings.findChildViewById(rootView, id);
                                                if (popText2 != null) {
                                                    // Casts the root to ConstraintLayout; a root of
                                                    // another type throws ClassCastException here
                                                    // instead of the missing-view error.
                                                    return new GuideDiaryBinding((ConstraintLayout) rootView, bearView,
                                                            chartView, deerView, diaryView, foxView, memoryView, nextButton,
                                                            contentLayout, popText, popText2);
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
            break missingId;
        }
        // Example: if asi_bear and asi_chart are found but asi_deer is not, id still holds
        // R.id.asi_deer, so the message ends with that resource's full name as getResourceName
        // returns it.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view is reported as NullPointerException instead of
        // yielding a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
