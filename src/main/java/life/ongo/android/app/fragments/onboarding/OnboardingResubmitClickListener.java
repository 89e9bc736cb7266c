package life.ongo.android.app.fragments.onboarding;

import android.view.View;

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
        // Each click launches a new resubmit, so repeated clicks run the resubmit repeatedly.
        this.fragment.resubmit(this.email);
    }
}
