/*
 * Binds the fragment_hobby layout, a NestedScrollView root holding two OneTapButtons, a
 * HobbiesView and an InputText, into a holder whose public final fields give direct access to
 * each. Callers inflate through either overload or call bind on an existing root. bind checks the
 * four ids in a fixed order and builds the holder only when all are found, otherwise throwing with
 * the first missing id.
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
import com.belnolia.beanstalkhps.design.components.input.form.HobbiesView;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentHobbyBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton btnContinue;

    @NonNull
    public final OneTapButton btnLater;

    @NonNull
    public final HobbiesView hobbies;

    @NonNull
    public final InputText itOtherHobby;

    /**
     * btnContinue and btnLater share a type, so swapping them in a call here would still compile
     * but bind the wrong buttons; bind passes them in declaration order.
     */
    private FragmentHobbyBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnLater,
            @NonNull HobbiesView hobbies, @NonNull InputText itOtherHobby) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnLater = btnLater;
        this.hobbies = hobbies;
        this.itOtherHobby = itOtherHobby;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHobbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params, keeping the returned view the layout root that
        // bind casts.
        View root = inflater.inflate(R.layout.fragment_hobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHobbyBinding bind(@NonNull View rootView) {
        int id;
        // Order is btn_continue, btn_later, hobbies, it_other_hobby; if only hobbies is absent,
        // the break leaves id at R.id.hobbies and it_other_hobby is never checked.
        missingId: {
            id = R.id.btn_continue;
            OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_later;
            OneTapButton btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.hobbies;
            HobbiesView hobbies = ViewBindings.findChildViewById(rootView, id);
            if (hobbies == null) {
                break missingId;
            }

            id = R.id.it_other_hobby;
            InputText itOtherHobby = ViewBindings.findChildViewById(rootView, id);
            if (itOtherHobby == null) {
                break missingId;
            }

            return new FragmentHobbyBinding((NestedScrollView) rootView, btnContinue, btnLater,
                hobbies, itOtherHobby);
        }
        // Converts the failing numeric id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
