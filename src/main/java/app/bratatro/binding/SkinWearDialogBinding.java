/*
 * Binds a dialog layout's twelve child views to typed, non-null fields: three SVGA image views,
 * two buttons, a close image, a list, and several container layouts. The two inflate overloads
 * both end in bind, which can also be called on a view that is already inflated. bind looks up
 * every child by id in declaration order and either returns a fully populated object or throws, so
 * holders never need null checks on these fields. The root is kept separately and returned by
 * getRoot for use as the dialog's content view or for attachment elsewhere.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class SkinWearDialogBinding implements ViewBinding {
    /**
     * Private and final; getRoot is the only way out, with the ConstraintLayout type preserved so
     * callers can use constraint-specific APIs without casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiCan;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnWear;

    @NonNull
    public final ConstraintLayout clsPreview;

    @NonNull
    public final ConstraintLayout clsSkill;

    @NonNull
    public final LinearLayout flSkill;

    /**
     * pavEgg and pavSkill share the same view class as asiCan; they differ only by the id they
     * were resolved from.
     */
    @NonNull
    public final AssetsSVGAImageView pavEgg;

    @NonNull
    public final AssetsSVGAImageView pavSkill;

    @NonNull
    public final RecyclerView rvSkins;

    @NonNull
    public final FrameLayout vFooter;

    @NonNull
    public final ConstraintLayout vHeader;

    /**
     * Reached only through bind, so every argument has passed a null check; the parameter order
     * must match the call in bind, because several parameters share a type and a swap would still
     * compile.
     */
    private SkinWearDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiCan, @NonNull Button btnBuy, @NonNull ImageView btnClose,
            @NonNull Button btnWear, @NonNull ConstraintLayout clsPreview,
            @NonNull ConstraintLayout clsSkill, @NonNull LinearLayout flSkill,
            @NonNull AssetsSVGAImageView pavEgg, @NonNull AssetsSVGAImageView pavSkill,
            @NonNull RecyclerView rvSkins, @NonNull FrameLayout vFooter,
            @NonNull ConstraintLayout vHeader) {
        this.rootView = rootView;
        this.asiCan = asiCan;
        this.btnBuy = btnBuy;
        this.btnClose = btnClose;
        this.btnWear = btnWear;
        this.clsPreview = clsPreview;
        this.clsSkill = clsSkill;
        this.flSkill = flSkill;
        this.pavEgg = pavEgg;
        this.pavSkill = pavSkill;
        this.rvSkins = rvSkins;
        this.vFooter = vFooter;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinWearDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and no attachment, so the root has no
        // parent-supplied layout parameters until something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinWearDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root even when a parent is
        // given; the parent only shapes the layout parameters, and attachment is done explicitly
        // below.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_skin_wear, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true; otherwise it throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinWearDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // The labelled block acts as a single exit for all twelve failures. For example, if
        // cls_skill is absent, the first five lookups succeed, id holds the cls_skill id when the
        // break happens, and the message names that view.
        missingId: {
            id = R.id.asi_can;
            // Lookup covers the root's descendants, and the generic result is cast to the assigned
            // type, so a matching id on a view of another class raises ClassCastException instead
            // of reaching the null check.
            AssetsSVGAImageView asiCan = ViewBindings.findChildViewById(rootView, id);
            if (asiCan == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_wear;
            Button btnWear = ViewBindings.findChildViewById(rootView, id);
            if (btnWear == null) {
                break missingId;
            }

            id = R.id.cls_preview;
            ConstraintLayout clsPreview = ViewBindings.findChildViewById(rootView, id);
            if (clsPreview == null) {
                break missingId;
            }

            id = R.id.cls_skill;
            ConstraintLayout clsSkill = ViewBindings.findChildViewById(rootView, id);
            if (clsSkill == null) {
                break missingId;
            }

            id = R.id.fl_skill;
            LinearLayout flSkill = ViewBindings.findChildViewById(rootView, id);
            if (flSkill == null) {
                break missingId;
            }

            id = R.id.pav_egg;
            AssetsSVGAImageView pavEgg = ViewBindings.findChildViewById(rootView, id);
            if (pavEgg == null) {
                break missingId;
            }

            id = R.id.pav_skill;
            AssetsSVGAImageView pavSkill = ViewBindings.findChildViewById(rootView, id);
            if (pavSkill == null) {
                break missingId;
            }

            id = R.id.rv_skins;
            RecyclerView rvSkins = ViewBindings.findChildViewById(rootView, id);
            if (rvSkins == null) {
                break missingId;
            }

            id = R.id.v_footer;
            FrameLayout vFooter = ViewBindings.findChildViewById(rootView, id);
            if (vFooter == null) {
                break missingId;
            }

            id = R.id.v_header;
            ConstraintLayout vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; this is
            // checked only after all children are found.
            return new SkinWearDialogBinding((ConstraintLayout) rootView, asiCan, btnBuy, btnClose,
                    btnWear, clsPreview, clsSkill, flSkill, pavEgg, pavSkill, rvSkins, vFooter,
                    vHeader);
        }
        // The id left by the failing lookup is converted to its resource name so the thrown
        // NullPointerException says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
