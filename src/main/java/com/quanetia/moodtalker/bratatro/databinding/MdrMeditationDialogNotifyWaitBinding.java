/*
 * Binds the views of the mdr_meditation_dialog_notify_wait layout to typed final fields, so
 * callers reach each widget without their own findViewById calls. Callers either pass a
 * LayoutInflater to inflate, which builds the view tree and hands its root to bind, or call bind
 * on a root they already hold. bind looks up fifteen child views by ID in a fixed order and builds
 * the object only if every one is found. The first absent view ends the call with a
 * NullPointerException naming its resource.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so one
 * binding stays tied to one inflated tree for its whole life.
 */
public final class MdrMeditationDialogNotifyWaitBinding implements ViewBinding {
    /**
     * The root that bind received, held as a ConstraintLayout after the cast in bind and returned
     * by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final RConstraintLayout clsNotify;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final TextView notifyDesc;

    @NonNull
    public final ImageView notifyLogo;

    @NonNull
    public final TextView notifyName;

    @NonNull
    public final TextView notifyTime;

    @NonNull
    public final TextView notifyTitle;

    @NonNull
    public final PagAnimationView pavEgg;

    @NonNull
    public final PagAnimationView pavRing;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvWait;

    @NonNull
    public final View vCloud;

    /**
     * Stores each view as given, with no checks; bind calls this only after every lookup returned
     * non-null, which is what backs the NonNull markers on the fields.
     */
    private MdrMeditationDialogNotifyWaitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull Button btnSave,
            @NonNull ConstraintLayout clsContent, @NonNull RConstraintLayout clsNotify,
            @NonNull ImageView ivHome, @NonNull TextView notifyDesc, @NonNull ImageView notifyLogo,
            @NonNull TextView notifyName, @NonNull TextView notifyTime,
            @NonNull TextView notifyTitle, @NonNull PagAnimationView pavEgg,
            @NonNull PagAnimationView pavRing, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvWait, @NonNull View vCloud) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.clsContent = clsContent;
        this.clsNotify = clsNotify;
        this.ivHome = ivHome;
        this.notifyDesc = notifyDesc;
        this.notifyLogo = notifyLogo;
        this.notifyName = notifyName;
        this.notifyTime = notifyTime;
        this.notifyTitle = notifyTitle;
        this.pavEgg = pavEgg;
        this.pavRing = pavRing;
        this.tvDesc = tvDesc;
        this.tvWait = tvWait;
        this.vCloud = vCloud;
    }

    /**
     * Returns the stored root itself, so adding it to a window or dialog shows all the bound
     * children.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * and the caller must add getRoot somewhere itself.
     */
    @NonNull
    public static MdrMeditationDialogNotifyWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the root by hand afterwards, so bind sees
     * the inflated root and not the parent that an attaching inflate would return. Passing parent
     * still lets the inflater build layout params for the root. When attachToParent is true,
     * parent must not be null, because addView is called on it.
     */
    @NonNull
    public static MdrMeditationDialogNotifyWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_meditation_dialog_notify_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMeditationDialogNotifyWaitBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before its lookup, so when a lookup returns null the break
        // leaves id naming that view. The return is the block's only normal exit, so reaching the
        // lines after the block means a view was absent. Views are checked in field order and only
        // the first missing one is reported: if both notify_logo and tv_wait are absent, the
        // message names notify_logo.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.cls_notify;
            RConstraintLayout clsNotify = ViewBindings.findChildViewById(rootView, id);
            if (clsNotify == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.notify_desc;
            TextView notifyDesc = ViewBindings.findChildViewById(rootView, id);
            if (notifyDesc == null) {
                break missingId;
            }

            id = R.id.notify_logo;
            ImageView notifyLogo = ViewBindings.findChildViewById(rootView, id);
            if (notifyLogo == null) {
                break missingId;
            }

            id = R.id.notify_name;
            TextView notifyName = ViewBindings.findChildViewById(rootView, id);
            if (notifyName == null) {
                break missingId;
            }

            id = R.id.notify_time;
            TextView notifyTime = ViewBindings.findChildViewById(rootView, id);
            if (notifyTime == null) {
                break missingId;
            }

            id = R.id.notify_title;
            TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            id = R.id.pav_egg;
            PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
            if (pavEgg == null) {
                break missingId;
            }

            id = R.id.pav_ring;
            PagAnimationView pavRing = ViewBindings.findChildViewById(rootView, id);
            if (pavRing == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_wait;
            AppCompatTextView tvWait = ViewBindings.findChildViewById(rootView, id);
            if (tvWait == null) {
                break missingId;
            }

            id = R.id.v_cloud;
            View vCloud = ViewBindings.findChildViewById(rootView, id);
            if (vCloud == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even after
            // all fifteen children were found.
            return new MdrMeditationDialogNotifyWaitBinding((ConstraintLayout) rootView, btnCancel,
                    btnSave, clsContent, clsNotify, ivHome, notifyDesc, notifyLogo, notifyName,
                    notifyTime, notifyTitle, pavEgg, pavRing, tvDesc, tvWait, vCloud);
        }
        // getResourceName turns the int ID into its package:type/name text for the message, and
        // throws Resources.NotFoundException if the root's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
