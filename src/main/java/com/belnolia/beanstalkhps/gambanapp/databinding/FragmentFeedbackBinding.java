/*
 * Binds the fragment_feedback layout to a holder with its NestedScrollView root, a OneTapButton
 * (btn_submit) and an InputText (it_feedback). Data flows one way: a LayoutInflater produces the
 * tree, bind resolves the two children by id, and the private constructor stores them in final
 * fields.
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

public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnSubmit;

    @NonNull
    public final InputText itFeedback;

    private FragmentFeedbackBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnSubmit, @NonNull InputText itFeedback) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.itFeedback = itFeedback;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        // Attaching after inflating with attachToRoot false keeps root pointing at the layout's
        // own root instead of the parent, which bind relies on.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            OneTapButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Reached only once btn_submit was found; a missing it_feedback leaves id at
            // R.id.it_feedback, so the exception reports that view.
            id = R.id.it_feedback;
            InputText itFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itFeedback == null) {
                break missingId;
            }

            return new FragmentFeedbackBinding((NestedScrollView) rootView, btnSubmit, itFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
