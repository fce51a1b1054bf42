/*
 * Binds the fragment_forgot_password layout, a LinearLayout root holding two OneTapButtons, an
 * InputText and a CountdownTextView, to a holder with one public final field per view. Either
 * inflate overload builds the tree and passes it to bind, which resolves the four ids in order and
 * stops at the first one missing. The holder is built only when all four are present.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.design.components.text.CountdownTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OneTapButton btnBack;

    @NonNull
    public final OneTapButton btnReset;

    @NonNull
    public final InputText itEmail;

    @NonNull
    public final CountdownTextView tvResend;

    /**
     * Takes two parameters of the same OneTapButton type, so the order btnBack then btnReset must
     * match the order bind passes them in.
     */
    private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull OneTapButton btnBack, @NonNull OneTapButton btnReset,
            @NonNull InputText itEmail, @NonNull CountdownTextView tvResend) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnReset = btnReset;
        this.itEmail = itEmail;
        this.tvResend = tvResend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; parent is used only for layout
        // params.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_back, btn_reset, it_email, tv_resend. For example, with the first two
        // present and it_email absent, id holds R.id.it_email at the break and tv_resend is never
        // searched for.
        missingId: {
            id = R.id.btn_back;
            OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            OneTapButton btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.it_email;
            InputText itEmail = ViewBindings.findChildViewById(rootView, id);
            if (itEmail == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            CountdownTextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnBack, btnReset,
                itEmail, tvResend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
