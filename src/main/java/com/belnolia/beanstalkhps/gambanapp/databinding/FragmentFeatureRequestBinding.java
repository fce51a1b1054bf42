/*
 * Binds the fragment_feature_request layout, a NestedScrollView root with a OneTapButton
 * (btn_request) and an InputText (it_feature), giving callers typed fields in place of repeated
 * view lookups. The two inflate overloads differ only in whether a parent is supplied. Both route
 * the new root through bind, which can also be called on a root inflated elsewhere.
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
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentFeatureRequestBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnRequest;

    @NonNull
    public final InputText itFeature;

    /**
     * Private, so instances come only from bind, after both views have been checked for null.
     */
    private FragmentFeatureRequestBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnRequest, @NonNull InputText itFeature) {
        this.rootView = rootView;
        this.btnRequest = btnRequest;
        this.itFeature = itFeature;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeatureRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeatureRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feature_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeatureRequestBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw below; btn_request is
        // checked first, so if both views are absent the message names btn_request.
        missingId: {
            id = R.id.btn_request;
            OneTapButton btnRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnRequest == null) {
                break missingId;
            }

            id = R.id.it_feature;
            InputText itFeature = ViewBindings.findChildViewById(rootView, id);
            if (itFeature == null) {
                break missingId;
            }

            // Casting fails with ClassCastException when the root handed to bind is not a
            // NestedScrollView.
            return new FragmentFeatureRequestBinding((NestedScrollView) rootView, btnRequest,
                itFeature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
