/*
 * Wraps the insight card memory layout, exposing three FrameLayout containers under ids emoji1,
 * emoji2 and emoji3 beside its ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which requires all three containers and throws for the first one it cannot find. The
 * containers are typed as FrameLayout, so code using the binding can add child views to them
 * without casting.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding for mdr_bratatro_frag_insightcard_memory: three memory slots.
 */
public final class MdrBratatroFragInsightcardMemoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emoji1, emoji2 and emoji3 share the FrameLayout type, so the lookups in bind tell them apart
   * by id alone.
   */
  @NonNull
  public final FrameLayout emoji1;

  @NonNull
  public final FrameLayout emoji2;

  @NonNull
  public final FrameLayout emoji3;

  private MdrBratatroFragInsightcardMemoryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout emoji1, @NonNull FrameLayout emoji2, @NonNull FrameLayout emoji3) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragInsightcardMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragInsightcardMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; adding it is the next step.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_insightcard_memory, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrBratatroFragInsightcardMemoryBinding bind(@NonNull View rootView) {
    // If emoji2 and emoji3 are both missing, id is emoji2 at the break, because the lookups run
    // from emoji1 to emoji3.
    int id;
    missingId: {
      id = R.id.emoji1;
      FrameLayout emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      FrameLayout emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      FrameLayout emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MdrBratatroFragInsightcardMemoryBinding((ConstraintLayout) rootView, emoji1, emoji2, emoji3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
