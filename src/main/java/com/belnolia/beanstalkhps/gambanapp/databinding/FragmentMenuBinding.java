/*
 * Binds the menu layout, rooted at a NestedScrollView, to its legal-footer LinearLayout, the
 * menu-items RecyclerView and two ClickableHtmlTextViews for the EULA and privacy-policy text.
 * inflate builds the tree and passes it to bind. bind looks up the four children in order and
 * returns a binding, or throws a NullPointerException naming the first ID it could not find.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llLegalFooter;

  @NonNull
  public final RecyclerView rvMenuItems;

  @NonNull
  public final ClickableHtmlTextView tvEula;

  @NonNull
  public final ClickableHtmlTextView tvPrivacyPolicy;

  /**
   * Reachable only from bind, which guarantees that all four view arguments are non-null.
   */
  private FragmentMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llLegalFooter, @NonNull RecyclerView rvMenuItems,
      @NonNull ClickableHtmlTextView tvEula, @NonNull ClickableHtmlTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.llLegalFooter = llLegalFooter;
    this.rvMenuItems = rvMenuItems;
    this.tvEula = tvEula;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the NestedScrollView rather than parent. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order is ll_legal_footer, rv_menu_items, tv_eula, tv_privacy_policy. If tv_eula is absent,
    // id is R.id.tv_eula at the break and tv_privacy_policy is never looked up.
    missingId: {
      id = R.id.ll_legal_footer;
      LinearLayout llLegalFooter = ViewBindings.findChildViewById(rootView, id);
      if (llLegalFooter == null) {
        break missingId;
      }

      id = R.id.rv_menu_items;
      RecyclerView rvMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuItems == null) {
        break missingId;
      }

      id = R.id.tv_eula;
      ClickableHtmlTextView tvEula = ViewBindings.findChildViewById(rootView, id);
      if (tvEula == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      ClickableHtmlTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or ClassCastException is thrown here.
      return new FragmentMenuBinding((NestedScrollView) rootView, llLegalFooter, rvMenuItems,
          tvEula, tvPrivacyPolicy);
    }
    // Reached only after a break, so id names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
