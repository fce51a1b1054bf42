/*
 * Binds the fragment_installation_steps layout, a NestedScrollView root with two OneTapButtons
 * (btn_back and btn_support), to a holder with a field for each. Both inflate overloads end in
 * bind, which finds the buttons among the root's descendants and returns the holder only when both
 * exist.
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

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentInstallationStepsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnBack;

    @NonNull
    public final OneTapButton btnSupport;

    /**
     * Both button parameters are OneTapButtons, so their order must stay btnBack then btnSupport
     * to match the call in bind.
     */
    private FragmentInstallationStepsBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnBack, @NonNull OneTapButton btnSupport) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSupport = btnSupport;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstallationStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstallationStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the result as the layout root; attachToParent true then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_installation_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstallationStepsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Reached only after btn_back was found; a missing btn_support leaves id at
            // R.id.btn_support for the message below.
            id = R.id.btn_support;
            OneTapButton btnSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnSupport == null) {
                break missingId;
            }

            return new FragmentInstallationStepsBinding((NestedScrollView) rootView, btnBack,
                btnSupport);
        }
        // Only reached by a break, so id names the absent view and the thrown message carries its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
