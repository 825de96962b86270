package com.aldenor.lockScreen.terms;

import android.app.Activity;

/**
 * Same as LaunchRunnable, except that it launches through the given activity with requestCode, so
 * the answer comes back to it.
 */
final class LaunchWithActivityRunnable implements Runnable
{
    final Activity activity;
    final TermsAndConditionsActivityLauncher launcher;
    final int requestCode;

    LaunchWithActivityRunnable(TermsAndConditionsActivityLauncher launcher, Activity activity, int requestCode)
    {
        this.launcher = launcher;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run()
    {
        if(launcher.allDependenciesForActivitySatisfied())
        {
            launcher.startActivity(activity, requestCode);
        } else
        {
            launcher.waitUntilReachTermsAndConfigurationLoadTimeout();
            launcher.supplyDefaultValuesForNotSatisfiedDependencies();
            launcher.startActivity(activity, requestCode);
        }
    }
}
