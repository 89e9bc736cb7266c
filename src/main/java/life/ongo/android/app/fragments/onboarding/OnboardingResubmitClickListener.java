package life.ongo.android.app.fragments.onboarding;

import android.view.View;

import androidx.compose.animation.core.r_2;

import kotlinx.coroutines.l0_2;

/**
 * The fragment and email are fixed at construction, so every click resubmits the same email.
 */
public final class OnboardingResubmitClickListener implements View.OnClickListener {
    public final OnboardingForgotPasswordFragment fragment;
    public final String email;

    public OnboardingResubmitClickListener(OnboardingForgotPasswordFragment onboardingForgotPasswordFragment, String str) {
        this.fragment = onboardingForgotPasswordFragment;
        this.email = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = OnboardingForgotPasswordFragment.classInitMarker;
        // Each click launches a new coroutine with a new resubmit block, so repeated clicks run
        // the resubmit repeatedly.
        kotlinx.coroutines.f.b(r_2.t(this.fragment), l0_2.b, null,
                new OnboardingForgotPasswordFragment$resubmit$1(this.fragment, this.email, null), 2);
    }
}
