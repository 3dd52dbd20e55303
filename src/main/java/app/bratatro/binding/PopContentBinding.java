/*
 * Wraps the mdr_bratatro_pop_content layout, whose root is itself a single AppCompatTextView, so
 * binding needs no child lookups.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class PopContentBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView root;
    @NonNull
    public final AppCompatTextView textView;

    private PopContentBinding(@NonNull AppCompatTextView root,
            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static PopContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only informs layout params here; attachment happens in the next step and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_pop_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the message rootView on null input, and ClassCastException
     * if the view is not an AppCompatTextView.
     */
    @NonNull
    public static PopContentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView textView = (AppCompatTextView) rootView;
        // root and textView are the same instance, so text set through textView changes the view
        // returned by getRoot.
        return new PopContentBinding(textView, textView);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return root;
    }
}
