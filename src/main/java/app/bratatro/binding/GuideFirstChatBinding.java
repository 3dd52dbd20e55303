/*
 * Binds mdr_bratatro_frag_guide_first_chat to a ConstraintLayout root and seven children. Either
 * inflate overload inflates the layout unattached, optionally attaches it by hand, then calls
 * bind. bind checks each id in turn and constructs the binding only if all are found; otherwise it
 * throws, naming the first missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the views of mdr_bratatro_frag_guide_first_chat: one Space and six TextViews, all required
 * at bind time.
 */
public final class GuideFirstChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceTalker;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  /**
   * Private. The six TextView parameters sit side by side, so the argument order in bind's new
   * call is the only thing keeping tvItem1 through tvItem6 on their matching views.
   */
  private GuideFirstChatBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceTalker,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
      @NonNull TextView tvItem4, @NonNull TextView tvItem5, @NonNull TextView tvItem6) {
    this.rootView = rootView;
    this.spaceTalker = spaceTalker;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFirstChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach; the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFirstChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's own root; parent, when given,
    // only shapes its layout params here.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_guide_first_chat, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFirstChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Any break leaves this block with id set to the lookup that failed.
    missingId: {
      // space_talker is checked first, so it is the one reported even if a TextView id is also
      // absent.
      id = R.id.space_talker;
      Space spaceTalker = ViewBindings.findChildViewById(rootView, id);
      if (spaceTalker == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item5;
      TextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem5 == null) {
        break missingId;
      }

      id = R.id.tv_item6;
      TextView tvItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new GuideFirstChatBinding((ConstraintLayout) rootView, spaceTalker, tvItem1, tvItem2,
          tvItem3, tvItem4, tvItem5, tvItem6);
    }
    // For example, if only tv_item4 is missing, id is R.id.tv_item4 here and the message ends with
    // its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
