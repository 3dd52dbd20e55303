/*
 * Collects the views of the mdr_bratatro_frag_speech layout into typed final fields, among them
 * ten FragmentContainerView slots. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up seventeen children by id in a fixed order and calls the private constructor
 * only when every one is found. At the first missing id it throws a NullPointerException naming
 * that id's resource. The root is cast to ConstraintLayout after all lookups pass.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * @Desc: mdr_bratatro_frag_speech.xml
 */
public final class SpeechBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind supplies it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnAnalyseTest is typed as a plain TextView and btnBack as an ImageView. Each field's type
   * must match the class declared under its id in the layout, or assigning the lookup result in
   * bind throws.
   */
  @NonNull
  public final TextView btnAnalyseTest;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * The ten FragmentContainerView fields, fragBg through fragTalkheal, are looked up by id like
   * any other view. bind requires every one to be present, even if a screen leaves some empty.
   */
  @NonNull
  public final FragmentContainerView fragBg;

  @NonNull
  public final FragmentContainerView fragCountdown;

  @NonNull
  public final FragmentContainerView fragGuide;

  @NonNull
  public final FragmentContainerView fragHeal;

  @NonNull
  public final FragmentContainerView fragImagery;

  @NonNull
  public final FragmentContainerView fragInput;

  @NonNull
  public final FragmentContainerView fragPlayer;

  @NonNull
  public final FragmentContainerView fragPopText;

  @NonNull
  public final FragmentContainerView fragTalkersay;

  @NonNull
  public final FragmentContainerView fragTalkheal;

  /**
   * pavAitalking and pavRecording share the type PagAnimationView and are found by their own ids.
   */
  @NonNull
  public final PagAnimationView pavAitalking;

  @NonNull
  public final PagAnimationView pavRecording;

  @NonNull
  public final TextView tvAsrEmotion;

  @NonNull
  public final TextView tvTemp;

  /**
   * The fields are assigned in a different order from the parameter list. No field reads another,
   * so the order has no effect, but a new field still needs both a parameter and an assignment.
   */
  private SpeechBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAnalyseTest,
      @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragBg,
      @NonNull FragmentContainerView fragCountdown, @NonNull FragmentContainerView fragGuide,
      @NonNull FragmentContainerView fragHeal, @NonNull FragmentContainerView fragImagery,
      @NonNull FragmentContainerView fragInput, @NonNull FragmentContainerView fragPlayer,
      @NonNull FragmentContainerView fragPopText, @NonNull FragmentContainerView fragTalkersay,
      @NonNull FragmentContainerView fragTalkheal, @NonNull PagAnimationView pavAitalking,
      @NonNull PagAnimationView pavRecording, @NonNull TextView tvAsrEmotion,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.btnAnalyseTest = btnAnalyseTest;
    this.fragPopText = fragPopText;
    this.fragTalkersay = fragTalkersay;
    this.tvAsrEmotion = tvAsrEmotion;
    this.btnBack = btnBack;
    this.clsContent = clsContent;
    this.fragBg = fragBg;
    this.fragCountdown = fragCountdown;
    this.fragGuide = fragGuide;
    this.fragHeal = fragHeal;
    this.fragImagery = fragImagery;
    this.fragInput = fragInput;
    this.fragPlayer = fragPlayer;
    this.fragTalkheal = fragTalkheal;
    this.pavAitalking = pavAitalking;
    this.pavRecording = pavRecording;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static SpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets parent supply layout parameters; the
   * root is then added by hand when requested. With attachToParent true and a null parent, addView
   * throws.
   */
  @NonNull
  public static SpeechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding all seventeen required ids under rootView, whether inflated here or
   * elsewhere.
   */
  @NonNull
  public static SpeechBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      // Lookups run in field order. If btn_back and tv_temp were both absent, the chain would stop
      // at btn_back, and the message would never mention tv_temp.
      id = R.id.btn_analyse_test;
      TextView btnAnalyseTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyseTest == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.frag_bg;
      FragmentContainerView fragBg = ViewBindings.findChildViewById(rootView, id);
      if (fragBg == null) {
        break missingId;
      }

      id = R.id.frag_countdown;
      FragmentContainerView fragCountdown = ViewBindings.findChildViewById(rootView, id);
      if (fragCountdown == null) {
        break missingId;
      }

      id = R.id.frag_guide;
      FragmentContainerView fragGuide = ViewBindings.findChildViewById(rootView, id);
      if (fragGuide == null) {
        break missingId;
      }

      id = R.id.frag_heal;
      FragmentContainerView fragHeal = ViewBindings.findChildViewById(rootView, id);
      if (fragHeal == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      id = R.id.frag_input;
      FragmentContainerView fragInput = ViewBindings.findChildViewById(rootView, id);
      if (fragInput == null) {
        break missingId;
      }

      id = R.id.frag_player;
      FragmentContainerView fragPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fragPlayer == null) {
        break missingId;
      }

      // fragPopText, fragTalkersay and tvAsrEmotion are looked up here in the same sequence as the
      // other fields, though the constructor assigns them early.
      id = R.id.frag_pop_text;
      FragmentContainerView fragPopText = ViewBindings.findChildViewById(rootView, id);
      if (fragPopText == null) {
        break missingId;
      }

      id = R.id.frag_talkersay;
      FragmentContainerView fragTalkersay = ViewBindings.findChildViewById(rootView, id);
      if (fragTalkersay == null) {
        break missingId;
      }

      id = R.id.frag_talkheal;
      FragmentContainerView fragTalkheal = ViewBindings.findChildViewById(rootView, id);
      if (fragTalkheal == null) {
        break missingId;
      }

      id = R.id.pav_aitalking;
      PagAnimationView pavAitalking = ViewBindings.findChildViewById(rootView, id);
      if (pavAitalking == null) {
        break missingId;
      }

      id = R.id.pav_recording;
      PagAnimationView pavRecording = ViewBindings.findChildViewById(rootView, id);
      if (pavRecording == null) {
        break missingId;
      }

      id = R.id.tv_asr_emotion;
      TextView tvAsrEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEmotion == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The cast comes after the seventeen lookups, so a wrong root type with all children present
      // fails with ClassCastException, not with the missing-view error.
      return new SpeechBinding((ConstraintLayout) rootView, btnAnalyseTest, btnBack, clsContent,
          fragBg, fragCountdown, fragGuide, fragHeal, fragImagery, fragInput, fragPlayer,
          fragPopText, fragTalkersay, fragTalkheal, pavAitalking, pavRecording, tvAsrEmotion,
          tvTemp);
    }
    // Only a break reaches this line, so id holds the first id that failed. getResourceName
    // converts it to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
