/*
 * View binding for the privacy page layout. It inflates the layout and, in bind, looks up the back
 * button, title and policy text views by ID. bind fails with the first missing ID, so a binding
 * object only exists once all three views are found. Both inflate overloads end in bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivex.charmflowstool.R;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityPrivacyBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView policyView;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView policyView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.policyView = policyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params can be built from it, but attachment
    // is left to the next step. This means that inflate(inflater) with a null parent returns a
    // detached root.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // A parent must be given when attachToParent is true, since it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking it, so a break leaves the ID of the first
    // missing view for the error message.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.policy_view;
      TextView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast fails for any other root view type.
      return new ActivityPrivacyBinding((LinearLayout) rootView, backButton, titleView, policyView);
    }
    // Turns the numeric ID back into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
