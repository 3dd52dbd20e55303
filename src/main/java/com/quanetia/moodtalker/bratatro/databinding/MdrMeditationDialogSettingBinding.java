/*
 * Binds eight child views of the mdr_meditation_dialog_setting layout to typed final fields: two
 * SwitchCompat toggles, day and night label and time texts, a title, and a content
 * ConstraintLayout. inflate builds the tree from the layout and hands its root to bind, and bind
 * also accepts a root built elsewhere. bind returns a binding only when all eight IDs resolve;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Only bind creates instances, and the fields are final and set once, so a new tree needs a new
 * bind call and a new object.
 */
public final class MdrMeditationDialogSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat switchDay;

    @NonNull
    public final SwitchCompat switchNight;

    @NonNull
    public final TextView tvDayLabel;

    @NonNull
    public final TextView tvDayTime;

    @NonNull
    public final TextView tvNightLabel;

    @NonNull
    public final TextView tvNightTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout vContent;

    /**
     * Assigns the views without checks; bind calls it only after every lookup has returned
     * non-null.
     */
    private MdrMeditationDialogSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat switchDay, @NonNull SwitchCompat switchNight,
            @NonNull TextView tvDayLabel, @NonNull TextView tvDayTime,
            @NonNull TextView tvNightLabel, @NonNull TextView tvNightTime,
            @NonNull TextView tvTitle, @NonNull ConstraintLayout vContent) {
        this.rootView = rootView;
        this.switchDay = switchDay;
        this.switchNight = switchNight;
        this.tvDayLabel = tvDayLabel;
        this.tvDayTime = tvDayTime;
        this.tvNightLabel = tvNightLabel;
        this.tvNightTime = tvNightTime;
        this.tvTitle = tvTitle;
        this.vContent = vContent;
    }

    /**
     * Hands back the root passed to bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent supplies layout params for the root, and the caller
     * must attach getRoot itself.
     */
    @NonNull
    public static MdrMeditationDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches here. When attachToParent is true, the root is added afterwards
     * with addView, which needs a non-null parent, and bind still receives the root rather than
     * the parent.
     */
    @NonNull
    public static MdrMeditationDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_meditation_dialog_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMeditationDialogSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup so that a failed lookup leaves the right ID for the
        // error. The order switch_day, switch_night, tv_day_label and so on decides which ID is
        // named when several are missing.
        missingId: {
            id = R.id.switch_day;
            SwitchCompat switchDay = ViewBindings.findChildViewById(rootView, id);
            if (switchDay == null) {
                break missingId;
            }

            id = R.id.switch_night;
            SwitchCompat switchNight = ViewBindings.findChildViewById(rootView, id);
            if (switchNight == null) {
                break missingId;
            }

            id = R.id.tv_day_label;
            TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDayLabel == null) {
                break missingId;
            }

            id = R.id.tv_day_time;
            TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTime == null) {
                break missingId;
            }

            id = R.id.tv_night_label;
            TextView tvNightLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNightLabel == null) {
                break missingId;
            }

            id = R.id.tv_night_time;
            TextView tvNightTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNightTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The resource ID is vContent as written, not snake_case like the others, and the
            // field keeps the same name.
            id = R.id.vContent;
            ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all the lookups have succeeded.
            return new MdrMeditationDialogSettingBinding((ConstraintLayout) rootView, switchDay,
                    switchNight, tvDayLabel, tvDayTime, tvNightLabel, tvNightTime, tvTitle,
                    vContent);
        }
        // Builds the message from the missing ID's resource name, in package:type/name form, and
        // throws it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
