/*
 * Binds the mdr_chat_act_main layout, exposing its three fragment containers beside the root.
 * inflate creates the view tree and defers to bind, which resolves the containers in a fixed order
 * and stops at the first one that is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatFrag;

  @NonNull
  public final FragmentContainerView coverFrag;

  @NonNull
  public final FragmentContainerView musicFrag;

  private ActMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatFrag, @NonNull FragmentContainerView coverFrag,
      @NonNull FragmentContainerView musicFrag) {
    this.rootView = rootView;
    this.chatFrag = chatFrag;
    this.coverFrag = coverFrag;
    this.musicFrag = musicFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens below and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    // id always holds the ID last looked up, so after a break it names the child that was not
    // found, and children after it are never checked.
    missingId: {
      id = R.id.frag_chat;
      FragmentContainerView chatFrag = ViewBindings.findChildViewById(rootView, id);
      if (chatFrag == null) {
        break missingId;
      }

      id = R.id.frag_cover;
      FragmentContainerView coverFrag = ViewBindings.findChildViewById(rootView, id);
      if (coverFrag == null) {
        break missingId;
      }

      id = R.id.frag_music;
      FragmentContainerView musicFrag = ViewBindings.findChildViewById(rootView, id);
      if (musicFrag == null) {
        break missingId;
      }

      // The root is cast, so a root other than a ConstraintLayout throws ClassCastException.
      return new ActMainBinding((ConstraintLayout) rootView, chatFrag, coverFrag, musicFrag);
    }
    // getResourceName returns "package:type/entry", so a missing frag_cover yields a message
    // ending in ":id/frag_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
