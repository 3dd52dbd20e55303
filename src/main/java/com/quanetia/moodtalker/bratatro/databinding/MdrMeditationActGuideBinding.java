/*
 * Collects typed references to the eleven views of the mdr_meditation_act_guide layout. These are
 * text views and a button, an RConstraintLayout named ll, a Space, two PagAnimationView instances,
 * a plain View named vCloud and two WheelView instances named wvHour and wvMin. Both inflate
 * overloads funnel into bind, which resolves every id in declaration order and stops at the first
 * absent one with a NullPointerException naming it. The ids here use snake_case such as btn_cancel
 * and wv_hour while the fields use camelCase; R.id.locEgg is the one exception and is already
 * camelCase.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.WheelView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMeditationActGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final RConstraintLayout ll;

    @NonNull
    public final Space locEgg;

    @NonNull
    public final PagAnimationView pavEgg;

    @NonNull
    public final PagAnimationView pavRing;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as a plain View, so any view class carrying the v_cloud id passes the lookup.
     */
    @NonNull
    public final View vCloud;

    @NonNull
    public final WheelView wvHour;

    @NonNull
    public final WheelView wvMin;

    /**
     * The parameter order mirrors the lookup order in bind. Several adjacent parameters share a
     * type, so swapping two such arguments would still compile but bind the wrong views.
     */
    private MdrMeditationActGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull Button btnSave, @NonNull RConstraintLayout ll,
            @NonNull Space locEgg, @NonNull PagAnimationView pavEgg,
            @NonNull PagAnimationView pavRing, @NonNull AppCompatTextView tvDesc,
            @NonNull TextView tvTitle, @NonNull View vCloud, @NonNull WheelView wvHour,
            @NonNull WheelView wvMin) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.ll = ll;
        this.locEgg = locEgg;
        this.pavEgg = pavEgg;
        this.pavRing = pavRing;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vCloud = vCloud;
        this.wvHour = wvHour;
        this.wvMin = wvMin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrMeditationActGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrMeditationActGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to addView instead of the inflater. Either way the root receives the
        // parent's layout params, and it is attached before bind checks its children.
        View root = inflater.inflate(R.layout.mdr_meditation_act_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMeditationActGuideBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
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

            id = R.id.ll;
            RConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.locEgg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            // pav_egg and pav_ring are both PagAnimationView, so only the id tells them apart.
            // Exchanging the ids in the layout would silently swap the two fields.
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_cloud;
            View vCloud = ViewBindings.findChildViewById(rootView, id);
            if (vCloud == null) {
                break missingId;
            }

            // Likewise, wv_hour and wv_min share the WheelView type, and only the id keeps the
            // hour field from receiving the minute view.
            id = R.id.wv_hour;
            WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
            if (wvHour == null) {
                break missingId;
            }

            id = R.id.wv_min;
            WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
            if (wvMin == null) {
                break missingId;
            }

            // All eleven lookups have succeeded by this point, but the root must also be a
            // ConstraintLayout or this cast throws.
            return new MdrMeditationActGuideBinding((ConstraintLayout) rootView, btnCancel,
                    btnSave, ll, locEgg, pavEgg, pavRing, tvDesc, tvTitle, vCloud, wvHour, wvMin);
        }
        // Example: if tv_desc is missing, id holds R.id.tv_desc, the lookups from tv_title through
        // wv_min are skipped, and the message ends in id/tv_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
