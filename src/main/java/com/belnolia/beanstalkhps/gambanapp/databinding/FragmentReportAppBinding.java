/*
 * Gives typed access to the views of the app-reporting layout: a text input, a report button, a
 * link-style button and an optional animation. inflate builds the tree from
 * R.layout.fragment_report_app and hands the root to bind. bind finds each view by id and keeps
 * the references in final fields. A missing input or button raises NullPointerException naming its
 * id, while a missing animation is simply stored as null.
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

public final class FragmentReportAppBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind never checks this lookup, so it is null whenever the inflated tree has no view with this
   * id; every use needs a guard.
   */
  @Nullable
  public final LottieAnimationView animation;

  @NonNull
  public final OneTapButton btnReport;

  @NonNull
  public final InputText itApp;

  @NonNull
  public final OneTapLinkButton tvReportSite;

  private FragmentReportAppBinding(@NonNull NestedScrollView rootView,
      @Nullable LottieAnimationView animation, @NonNull OneTapButton btnReport,
      @NonNull InputText itApp, @NonNull OneTapLinkButton tvReportSite) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnReport = btnReport;
    this.itApp = itApp;
    this.tvReportSite = tvReportSite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this point. Attaching happens separately below,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportAppBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The animation is looked up first, but its result is never tested. A failure can therefore
      // only come from the three lookups that follow, and id always names one of them when the
      // block is left early.
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnReport;
      OneTapButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.itApp;
      InputText itApp = ViewBindings.findChildViewById(rootView, id);
      if (itApp == null) {
        break missingId;
      }

      id = R.id.tvReportSite;
      OneTapLinkButton tvReportSite = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSite == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind needs the tree's top view to be that type,
      // not merely to contain these children.
      return new FragmentReportAppBinding((NestedScrollView) rootView, animation, btnReport, itApp,
          tvReportSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
