/*
 * Wraps the ads screen layout, a LinearLayout root holding a create-account OneTapButton, a
 * PageIndicatorView and a RecyclerView, in a typed handle. Both inflate overloads inflate the
 * layout and hand the result to bind, which looks up btn_create_account, pageIndicator and rv_ads
 * in that order. The first lookup that returns null ends the search, and its id is named in a
 * thrown NullPointerException. Otherwise the handle is built from all three views.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.ad.PageIndicatorView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneTapButton btnCreateAccount;

  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * Only the view is bound here; its adapter and layout manager, if any, are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvAds;

  private FragmentAdsBinding(@NonNull LinearLayout rootView,
      @NonNull OneTapButton btnCreateAccount, @NonNull PageIndicatorView pageIndicator,
      @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.pageIndicator = pageIndicator;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_create_account;
      OneTapButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      // This id is camel case unlike the others, so the layout must use exactly pageIndicator for
      // the lookup to succeed.
      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rv_ads;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new FragmentAdsBinding((LinearLayout) rootView, btnCreateAccount, pageIndicator,
          rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
