/*
 * Binds the views of the mdr_debug_activity layout to typed fields so callers can reach them
 * without lookups. Both inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and then pass the root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when every one is found. The binding keeps only these
 * final view references, and getRoot returns the layout's top-level ConstraintLayout.
 */
package com.quanetia.xindao.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.debug.R;

/**
 * Every field is final and set once in the constructor, so a binding always reflects a single
 * inflated layout; inflating again needs a new binding.
 */
public final class MdrDebugActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which can return it as a ConstraintLayout
     * because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView api;

    @NonNull
    public final Button btnCustom;

    @NonNull
    public final AppCompatCheckBox checkDebug;

    @NonNull
    public final EditText deviceToken;

    @NonNull
    public final EditText etCustom;

    @NonNull
    public final LinearLayout llCustom;

    @NonNull
    public final TextView log;

    @NonNull
    public final ScrollView logScroll;

    @NonNull
    public final Button setDebug;

    @NonNull
    public final Button setGapi;

    @NonNull
    public final Button setRelease;

    @NonNull
    public final TextView url;

    /**
     * Private, so a binding can only come from inflate or bind, after every view has been checked
     * non-null.
     */
    private MdrDebugActivityBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView api,
                                    @NonNull Button btnCustom,
                                    @NonNull AppCompatCheckBox checkDebug,
                                    @NonNull EditText deviceToken,
                                    @NonNull EditText etCustom,
                                    @NonNull LinearLayout llCustom,
                                    @NonNull TextView log,
                                    @NonNull ScrollView logScroll,
                                    @NonNull Button setDebug,
                                    @NonNull Button setGapi,
                                    @NonNull Button setRelease,
                                    @NonNull TextView url) {
        this.rootView = rootView;
        this.api = api;
        this.btnCustom = btnCustom;
        this.checkDebug = checkDebug;
        this.deviceToken = deviceToken;
        this.etCustom = etCustom;
        this.llCustom = llCustom;
        this.log = log;
        this.logScroll = logScroll;
        this.setDebug = setDebug;
        this.setGapi = setGapi;
        this.setRelease = setRelease;
        this.url = url;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no layout parameters from a parent
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view separately, so bind receives the layout's
        // own root rather than the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.mdr_debug_activity, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrDebugActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id holding the first missing view, which the code after the block reports; views are
        // checked from api to url, and the first missing one stops the search.
        missingId:
        {
            id = R.id.api;
            TextView api = ViewBindings.findChildViewById(rootView, id);
            if (api == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            Button btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            id = R.id.check_debug;
            AppCompatCheckBox checkDebug = ViewBindings.findChildViewById(rootView, id);
            if (checkDebug == null) {
                break missingId;
            }

            id = R.id.device_token;
            EditText deviceToken = ViewBindings.findChildViewById(rootView, id);
            if (deviceToken == null) {
                break missingId;
            }

            id = R.id.et_custom;
            EditText etCustom = ViewBindings.findChildViewById(rootView, id);
            if (etCustom == null) {
                break missingId;
            }

            id = R.id.ll_custom;
            LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
            if (llCustom == null) {
                break missingId;
            }

            id = R.id.log;
            TextView log = ViewBindings.findChildViewById(rootView, id);
            if (log == null) {
                break missingId;
            }

            id = R.id.log_scroll;
            ScrollView logScroll = ViewBindings.findChildViewById(rootView, id);
            if (logScroll == null) {
                break missingId;
            }

            id = R.id.set_debug;
            Button setDebug = ViewBindings.findChildViewById(rootView, id);
            if (setDebug == null) {
                break missingId;
            }

            id = R.id.set_gapi;
            Button setGapi = ViewBindings.findChildViewById(rootView, id);
            if (setGapi == null) {
                break missingId;
            }

            id = R.id.set_release;
            Button setRelease = ViewBindings.findChildViewById(rootView, id);
            if (setRelease == null) {
                break missingId;
            }

            id = R.id.url;
            TextView url = ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }

            // Reached only when all twelve child views were found; the cast assumes the layout's
            // root is a ConstraintLayout and throws ClassCastException otherwise.
            return new MdrDebugActivityBinding((ConstraintLayout) rootView, api, btnCustom,
                    checkDebug, deviceToken, etCustom, llCustom, log, logScroll, setDebug, setGapi,
                    setRelease, url);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/btn_custom, so the thrown NullPointerException names the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
