/*
 * Binds the views of the mdr_debug_activity layout into one object whose final fields give typed
 * access to twelve child views and the ConstraintLayout root. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or call bind on a view tree
 * they already have. bind looks up every required ID first, so an instance exists only when all
 * twelve views were found. The first view that is absent stops construction with a
 * NullPointerException naming its resource.
 */
package debug.ui;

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

import com.quanetia.xindao.debug.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugActivityBinding implements ViewBinding {
    /**
     * This is the same object as the view passed to bind. It is kept private and exposed through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds the view that bind found under the matching ID, for example
     * apiText under R.id.api and customButton under R.id.btn_custom. The fields never change after
     * construction.
     */
    @NonNull
    public final TextView apiText;

    @NonNull
    public final Button customButton;

    @NonNull
    public final AppCompatCheckBox debugCheckBox;

    @NonNull
    public final EditText deviceTokenInput;

    @NonNull
    public final EditText customInput;

    @NonNull
    public final LinearLayout customLayout;

    @NonNull
    public final TextView logText;

    @NonNull
    public final ScrollView logScroll;

    @NonNull
    public final Button setDebugButton;

    @NonNull
    public final Button setGapiButton;

    @NonNull
    public final Button setReleaseButton;

    @NonNull
    public final TextView urlText;

    /**
     * The constructor is private, so instances come only from bind, which guarantees every
     * argument was found. It only stores references and does no checks of its own.
     */
    private DebugActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apiText,
                                 @NonNull Button customButton, @NonNull AppCompatCheckBox debugCheckBox,
                                 @NonNull EditText deviceTokenInput, @NonNull EditText customInput,
                                 @NonNull LinearLayout customLayout, @NonNull TextView logText,
                                 @NonNull ScrollView logScroll, @NonNull Button setDebugButton,
                                 @NonNull Button setGapiButton, @NonNull Button setReleaseButton,
                                 @NonNull TextView urlText) {
        this.rootView = rootView;
        this.apiText = apiText;
        this.customButton = customButton;
        this.debugCheckBox = debugCheckBox;
        this.deviceTokenInput = deviceTokenInput;
        this.customInput = customInput;
        this.customLayout = customLayout;
        this.logText = logText;
        this.logScroll = logScroll;
        this.setDebugButton = setDebugButton;
        this.setGapiButton = setGapiButton;
        this.setReleaseButton = setReleaseButton;
        this.urlText = urlText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, even when a parent is given. The parent
        // only supplies layout params, and attaching is done by hand below so that bind receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.mdr_debug_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. When a lookup fails and the block is left, id still
        // holds the ID of the missing view.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        // The lookups run in a fixed order, so when several views are absent only the first one,
        // counting from R.id.api, is reported.
        missingId:
        {
            id = R.id.api;
            TextView apiText = ViewBindings.findChildViewById(rootView, id);
            if (apiText == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            Button customButton = ViewBindings.findChildViewById(rootView, id);
            if (customButton == null) {
                break missingId;
            }

            id = R.id.check_debug;
            AppCompatCheckBox debugCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (debugCheckBox == null) {
                break missingId;
            }

            id = R.id.device_token;
            EditText deviceTokenInput = ViewBindings.findChildViewById(rootView, id);
            if (deviceTokenInput == null) {
                break missingId;
            }

            id = R.id.et_custom;
            EditText customInput = ViewBindings.findChildViewById(rootView, id);
            if (customInput == null) {
                break missingId;
            }

            id = R.id.ll_custom;
            LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.log;
            TextView logText = ViewBindings.findChildViewById(rootView, id);
            if (logText == null) {
                break missingId;
            }

            id = R.id.log_scroll;
            ScrollView logScroll = ViewBindings.findChildViewById(rootView, id);
            if (logScroll == null) {
                break missingId;
            }

            id = R.id.set_debug;
            Button setDebugButton = ViewBindings.findChildViewById(rootView, id);
            if (setDebugButton == null) {
                break missingId;
            }

            id = R.id.set_gapi;
            Button setGapiButton = ViewBindings.findChildViewById(rootView, id);
            if (setGapiButton == null) {
                break missingId;
            }

            id = R.id.set_release;
            Button setReleaseButton = ViewBindings.findChildViewById(rootView, id);
            if (setReleaseButton == null) {
                break missingId;
            }

            id = R.id.url;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root is cast to
            // ConstraintLayout, so a view tree with another root type fails here with
            // ClassCastException.
            return new DebugActivityBinding((ConstraintLayout) rootView, apiText, customButton,
                    debugCheckBox, deviceTokenInput, customInput, customLayout, logText, logScroll,
                    setDebugButton, setGapiButton, setReleaseButton, urlText);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message, for example ending in id/url when the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
