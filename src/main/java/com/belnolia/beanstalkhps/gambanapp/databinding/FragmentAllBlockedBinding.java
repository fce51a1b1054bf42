/*
 * Binds the fragment_all_blocked layout to a typed holder: either inflate overload builds the view
 * tree from the layout and passes its root to bind. bind finds the OneTapButton with id
 * btn_continue among the root's descendants and stores it beside the root. A binding is returned
 * only with every field set, since bind throws as soon as a required view is absent.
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

public final class FragmentAllBlockedBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnContinue;

    private FragmentAllBlockedBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnContinue) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root the parent's
        // layout params without attaching it. Attaching is done below by hand, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_all_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllBlockedBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the exception,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.btn_continue;
            OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            return new FragmentAllBlockedBinding((NestedScrollView) rootView, btnContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
