package com.aldenor.lockScreen.terms;

import android.app.Activity;

/**
 * Same as LaunchRunnable, except the fallback path launches through the given activity with
 * requestCode.
 */
final class LaunchWithActivityRunnable implements Runnable
{
    final Activity activity;
    final TermsAndConditionsActivityLauncher launcher;
    final int requestCode;

    LaunchWithActivityRunnable(TermsAndConditionsActivityLauncher termsandconditionsactivitylauncher, Activity targetActivity, int i)
    {
        super();
        launcher = termsandconditionsactivitylauncher;
        activity = targetActivity;
        requestCode = i;
    }

    @Override
    public void run()
    {
        if(launcher.allDependenciesForActivitySatisfied())
        {
            // When everything is ready this calls the no-argument launch, so activity and
            // requestCode go unused.
            launcher.startActivity();
        } else
        {
            launcher.waitUntilReachTermsAndConfigurationLoadTimeout();
            launcher.supplyDefaultValuesForNotSatisfiedDependencies();
            launcher.startActivity(activity, requestCode);
        }
    }
}
