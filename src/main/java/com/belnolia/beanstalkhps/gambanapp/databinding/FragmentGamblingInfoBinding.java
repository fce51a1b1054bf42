/*
 * Binds the fragment_gambling_info layout, a NestedScrollView root with a OneTapButton (btn_back)
 * and a ClickableHtmlTextView (tv_body). Inflation always goes through bind, so a layout lacking
 * either id fails at once with a NullPointerException naming that id, rather than later when a
 * caller touches the field.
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
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentGamblingInfoBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnBack;

    @NonNull
    public final ClickableHtmlTextView tvBody;

    private FragmentGamblingInfoBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnBack, @NonNull ClickableHtmlTextView tvBody) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvBody = tvBody;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGamblingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGamblingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs in
        // order to cast it.
        View root = inflater.inflate(R.layout.fragment_gambling_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGamblingInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btn_back is searched first; if it is absent the block is left straight away and
            // tv_body is not looked up, so the message names btn_back.
            id = R.id.btn_back;
            OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_body;
            ClickableHtmlTextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            // The NestedScrollView cast assumes bind received this layout's root; any other root
            // type throws ClassCastException.
            return new FragmentGamblingInfoBinding((NestedScrollView) rootView, btnBack, tvBody);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
