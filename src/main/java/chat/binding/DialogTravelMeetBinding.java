/*
 * Binds the mdr_chat_dialog_travel_meet layout, exposing a back image view and a RecyclerView
 * under a ConstraintLayout root. inflate builds the tree and bind resolves the children, throwing
 * with the resource name of the first absent one.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RImageView;

public final class DialogTravelMeetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, since the child search only looks
   * below the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RImageView ivBack;

  @NonNull
  public final RecyclerView rvChat;

  private DialogTravelMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RImageView ivBack,
      @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.rvChat = rvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the next step adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_dialog_travel_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelMeetBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even when every child exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // ivBack is checked before rvChat, so if both are missing the exception names iv_back.
      id = R.id.iv_back;
      RImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      return new DialogTravelMeetBinding((ConstraintLayout) rootView, contentLayout, ivBack,
          rvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
