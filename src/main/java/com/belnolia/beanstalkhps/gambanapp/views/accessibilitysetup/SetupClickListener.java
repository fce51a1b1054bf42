package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.belnolia.beanstalkhps.domain.model.web.WebDestination;
import com.belnolia.beanstalkhps.gambanapp.R;

import base.BaseFragment;

/**
 * One listener class serves two actions. The type given at construction fixes which one a click
 * performs.
 */
public final class SetupClickListener implements View.OnClickListener {
   // 0 opens the accessibility disclosure, any other value opens the support page
   public final int type;

   public final AccessibilitySetupFragment fragment;

   public SetupClickListener(AccessibilitySetupFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      BaseFragment fragment = this.fragment;
      switch (this.type) {
         case 0:
            {
               // Opens the disclosure, which leads on to the system's accessibility settings,
               // passing null as the second argument.
               fragment.navigate(new ActionOnlyNavDirections(R.id.action_accessibilitySetup_to_accessibilityDisclosureDialog), null);
               return;
            }
         default:
            {
               // Any type other than 0 lands here and opens the support destination.
               fragment.openWebDestination(WebDestination.Support.INSTANCE, null);
               return;
            }
      }
   }
}
