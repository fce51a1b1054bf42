/*
 * Binds the fragment_gambled layout, a NestedScrollView root with a OneTapButton (gambled_reset)
 * and a ClickableHtmlTextView (tv_speak_professional), and exposes both as final fields. inflate
 * creates the view tree and forwards it to bind. bind resolves each id among the root's
 * descendants and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentGambledBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final OneTapButton gambledReset;

    @NonNull
    public final ClickableHtmlTextView tvSpeakProfessional;

    private FragmentGambledBinding(@NonNull NestedScrollView rootView,
            @NonNull OneTapButton gambledReset,
            @NonNull ClickableHtmlTextView tvSpeakProfessional) {
        this.rootView = rootView;
        this.gambledReset = gambledReset;
        this.tvSpeakProfessional = tvSpeakProfessional;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGambledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGambledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only drives layout params here, and a true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_gambled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGambledBinding bind(@NonNull View rootView) {
        int id;
        // break leaves the labeled block with id set to the lookup that returned null, skipping
        // the return. The local String named missingId below does not clash with this label, since
        // Java keeps labels and variables in separate namespaces.
        missingId: {
            id = R.id.gambled_reset;
            OneTapButton gambledReset = ViewBindings.findChildViewById(rootView, id);
            if (gambledReset == null) {
                break missingId;
            }

            id = R.id.tv_speak_professional;
            ClickableHtmlTextView tvSpeakProfessional = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakProfessional == null) {
                break missingId;
            }

            return new FragmentGambledBinding((NestedScrollView) rootView, gambledReset,
                tvSpeakProfessional);
        }
        // Only reached through a break, so id always names a view that was absent; its resource
        // name is looked up from the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
