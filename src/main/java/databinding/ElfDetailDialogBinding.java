/*
 * Binds the elf detail dialog layout and exposes its children as fields: two SVGA image views, a
 * save button, a delete image, text views, a Space and a back layout. inflate builds the tree and
 * delegates to bind, which resolves each child in a fixed order and stops with an exception at the
 * first one missing. contentLayout is not a looked-up child: it is the root view itself, so it and
 * getRoot return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ElfDetailDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiElf;

    @NonNull
    public final AssetsSVGAImageView asiLight;

    @NonNull
    public final Button btnSave;

    /**
     * Same object as rootView; bind fills it from the root rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView ivHolder;

    @NonNull
    public final Space locElf;

    @NonNull
    public final RTextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RConstraintLayout vBack;

    /**
     * Private, so instances come only from bind, after all required views are found.
     */
    private ElfDetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiElf,
        @NonNull AssetsSVGAImageView asiLight, @NonNull Button btnSave,
        @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivDelete,
        @NonNull TextView ivHolder, @NonNull Space locElf, @NonNull RTextView tvContent,
        @NonNull TextView tvTitle, @NonNull RConstraintLayout vBack) {
        this.rootView = rootView;
        this.asiElf = asiElf;
        this.asiLight = asiLight;
        this.btnSave = btnSave;
        this.contentLayout = contentLayout;
        this.ivDelete = ivDelete;
        this.ivHolder = ivHolder;
        this.locElf = locElf;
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
    public static ElfDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElfDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; the inflater is told not to attach, which is
        // left to the check below.
        View root = inflater.inflate(R.layout.mdr_record_dialog_elf_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, so callers that attach must
            // pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElfDetailDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before each lookup, so when a check breaks out it names the view that
        // was not found.
        missingId: {
            id = R.id.asi_elf;
            AssetsSVGAImageView asiElf = ViewBindings.findChildViewById(rootView, id);
            if (asiElf == null) {
                break missingId;
            }

            id = R.id.asi_light;
            AssetsSVGAImageView asiLight = ViewBindings.findChildViewById(rootView, id);
            if (asiLight == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // This cast runs after the first three lookups, so a root that is not a
            // ConstraintLayout passes those checks and then throws ClassCastException here, before
            // iv_delete is looked up.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_holder;
            TextView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
                break missingId;
            }

            id = R.id.loc_elf;
            Space locElf = ViewBindings.findChildViewById(rootView, id);
            if (locElf == null) {
                break missingId;
            }

            id = R.id.tv_content;
            RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            RConstraintLayout vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // Root and contentLayout are passed as the same view, cast twice.
            return new ElfDetailDialogBinding((ConstraintLayout) rootView, asiElf, asiLight,
                btnSave, contentLayout, ivDelete, ivHolder, locElf, tvContent, tvTitle, vBack);
        }
        // Example: with asi_light absent, btn_save and every later ID are never tried, and the
        // exception message names asi_light.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
