/*
 * Gives typed access to the views of the site-reporting layout: a text input, a report button, a
 * link-style button and an animation that may be absent. Either inflate overload builds the tree
 * from R.layout.fragment_report_site and calls bind. bind resolves the views by id into the
 * private constructor. Only the input and the two buttons are required; missing one of them ends
 * in a NullPointerException carrying its resource name.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentReportSiteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Null whenever the inflated tree lacks this id, because bind stores whatever the lookup
   * returns; guard it before starting or stopping playback.
   */
  @Nullable
  public final LottieAnimationView animation;

  @NonNull
  public final OneTapButton btnReport;

  @NonNull
  public final InputText itSite;

  @NonNull
  public final OneTapLinkButton tvReportApp;

  private FragmentReportSiteBinding(@NonNull NestedScrollView rootView,
      @Nullable LottieAnimationView animation, @NonNull OneTapButton btnReport,
      @NonNull InputText itSite, @NonNull OneTapLinkButton tvReportApp) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnReport = btnReport;
    this.itSite = itSite;
    this.tvReportApp = tvReportApp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent after inflation and requires parent to be
    // non-null. With false, the caller owns attaching the returned root.
    View root = inflater.inflate(R.layout.fragment_report_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSiteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Unchecked, so a missing animation leaves id pointing at R.id.animation only until the next
      // line overwrites it with R.id.btnReport.
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnReport;
      OneTapButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.itSite;
      InputText itSite = ViewBindings.findChildViewById(rootView, id);
      if (itSite == null) {
        break missingId;
      }

      id = R.id.tvReportApp;
      OneTapLinkButton tvReportApp = ViewBindings.findChildViewById(rootView, id);
      if (tvReportApp == null) {
        break missingId;
      }

      // Reached only when btnReport, itSite and tvReportApp were all found; the root must also be
      // a NestedScrollView or the cast fails.
      return new FragmentReportSiteBinding((NestedScrollView) rootView, animation, btnReport, itSite,
          tvReportApp);
    }
    // Converts the last id tried into a readable resource name. For example, a layout missing only
    // tvReportApp produces a message ending in id/tvReportApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
