/*
 * Binds the heal special year bear fragment layout: a ConstraintLayout root with four
 * AssetsSVGAImageView children, a nested ConstraintLayout, an image, a Space and two
 * AppCompatTextView labels. inflate builds the tree without attaching it, adds it to parent only
 * when attachToParent is true, and hands the root to bind. bind finds the nine children by ID in a
 * fixed order and passes them to the private constructor. The first child not found stops the
 * lookups, and its resource name is thrown in a NullPointerException, so an existing binding never
 * holds a null field.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealSpecialYearBearFragBinding implements ViewBinding {

    /**
     * This is the inflated root itself, returned by getRoot, and is not one of the nine children
     * found by ID.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AssetsSVGAImageView asiBack;

    @NonNull
    public final AssetsSVGAImageView asiBall;

    @NonNull
    public final AssetsSVGAImageView asiEgg;

    @NonNull
    public final AssetsSVGAImageView asiTag;

    @NonNull
    public final ConstraintLayout clsEgg;

    @NonNull
    public final ImageView ivShine;

    /**
     * A Space draws nothing; callers can use it only through its position and size.
     */
    @NonNull
    public final Space spaceLoc;

    @NonNull
    public final AppCompatTextView tvLeft;

    @NonNull
    public final AppCompatTextView tvRight;

    /**
     * Only bind calls this, after all nine lookups succeed.
     */
    private HealSpecialYearBearFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBack, @NonNull AssetsSVGAImageView asiBall,
            @NonNull AssetsSVGAImageView asiEgg, @NonNull AssetsSVGAImageView asiTag,
            @NonNull ConstraintLayout clsEgg, @NonNull ImageView ivShine, @NonNull Space spaceLoc,
            @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
        this.rootLayout = rootView;
        this.asiBack = asiBack;
        this.asiBall = asiBall;
        this.asiEgg = asiEgg;
        this.asiTag = asiTag;
        this.clsEgg = clsEgg;
        this.ivShine = ivShine;
        this.spaceLoc = spaceLoc;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HealSpecialYearBearFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes produce no LayoutParams; whoever adds
        // the root to a container sets them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealSpecialYearBearFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is turned off so that inflate returns the layout root instead of parent;
        // parent still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_year_bear, parent, false);
        // true with a null parent makes addView run on null and throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealSpecialYearBearFragBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // Each step writes id before searching, so after a break id names the view that was
        // missing. For example, if asi_back, asi_ball and asi_egg are found but asi_tag is not,
        // the message names asi_tag, and the later lookups never run.
        missingId: {
            id = R.id.asi_back;
            AssetsSVGAImageView asiBack = ViewBindings.findChildViewById(rootView, id);
            if (asiBack == null) {
                break missingId;
            }

            id = R.id.asi_ball;
            AssetsSVGAImageView asiBall = ViewBindings.findChildViewById(rootView, id);
            if (asiBall == null) {
                break missingId;
            }

            id = R.id.asi_egg;
            AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
            if (asiEgg == null) {
                break missingId;
            }

            id = R.id.asi_tag;
            AssetsSVGAImageView asiTag = ViewBindings.findChildViewById(rootView, id);
            if (asiTag == null) {
                break missingId;
            }

            id = R.id.cls_egg;
            ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
            if (clsEgg == null) {
                break missingId;
            }

            id = R.id.iv_shine;
            ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
            if (ivShine == null) {
                break missingId;
            }

            id = R.id.space_loc;
            Space spaceLoc = ViewBindings.findChildViewById(rootView, id);
            if (spaceLoc == null) {
                break missingId;
            }

            id = R.id.tv_left;
            AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view exception.
            return new HealSpecialYearBearFragBinding((ConstraintLayout) rootView, asiBack, asiBall,
                    asiEgg, asiTag, clsEgg, ivShine, spaceLoc, tvLeft, tvRight);
        }
        // getResourceName maps the numeric ID to its package:type/entry name for the message, and
        // it throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
