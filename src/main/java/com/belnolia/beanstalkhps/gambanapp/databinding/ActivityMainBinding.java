/*
 * Holds typed references to the views of the main activity layout: a FrameLayout root with a logo
 * animation, two alert banners, content and loading frames, a navigation host, bottom navigation,
 * a toolbar and a tour view. inflate builds the layout and passes it to bind, which looks up every
 * required child by id and builds the binding only when all nine are found. A missing view aborts
 * with an exception naming that id, so a layout edit that drops or renames one of these ids fails
 * at bind time rather than later.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belnolia.beanstalkhps.design.components.alert.AlertQueueView;
import com.belnolia.beanstalkhps.design.components.alert.NoInternetAlertView;
import com.belnolia.beanstalkhps.design.components.bottomnavigation.BelnoliaBottomNavigationView;
import com.belnolia.beanstalkhps.design.components.layout.Toolbar;
import com.belnolia.beanstalkhps.design.components.tour.TourView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animLogo;

  @NonNull
  public final AlertQueueView banner;

  @NonNull
  public final NoInternetAlertView bannerNoInternet;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FragmentContainerView mainNavHost;

  @NonNull
  public final BelnoliaBottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TourView tour;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animLogo, @NonNull AlertQueueView banner,
      @NonNull NoInternetAlertView bannerNoInternet, @NonNull FrameLayout content,
      @NonNull FrameLayout layoutLoading, @NonNull FragmentContainerView mainNavHost,
      @NonNull BelnoliaBottomNavigationView navigation, @NonNull Toolbar toolbar,
      @NonNull TourView tour) {
    this.rootView = rootView;
    this.animLogo = animLogo;
    this.banner = banner;
    this.bannerNoInternet = bannerNoInternet;
    this.content = content;
    this.layoutLoading = layoutLoading;
    this.mainNavHost = mainNavHost;
    this.navigation = navigation;
    this.toolbar = toolbar;
    this.tour = tour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done separately below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view not found;
    // for example, with anim_logo present and banner absent, the search stops at banner and the
    // message gives its full resource name in package:id/banner form.
    missingId: {
      id = R.id.anim_logo;
      LottieAnimationView animLogo = ViewBindings.findChildViewById(rootView, id);
      if (animLogo == null) {
        break missingId;
      }

      id = R.id.banner;
      AlertQueueView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_no_internet;
      NoInternetAlertView bannerNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (bannerNoInternet == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.main_nav_host;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      id = R.id.navigation;
      BelnoliaBottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tour;
      TourView tour = ViewBindings.findChildViewById(rootView, id);
      if (tour == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if bind is
      // given a root that is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, animLogo, banner, bannerNoInternet,
          content, layoutLoading, mainNavHost, navigation, toolbar, tour);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
