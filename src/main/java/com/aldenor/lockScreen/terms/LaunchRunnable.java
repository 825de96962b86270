/*
 * Launches the terms activity. If the launcher's dependencies are ready, it starts at once.
 * Otherwise it waits for the load timeout, fills in defaults for whatever is missing, and then
 * starts.
 */
package com.aldenor.lockScreen.terms;

final class LaunchRunnable implements Runnable
{
    final TermsAndConditionsActivityLauncher launcher;

    LaunchRunnable(TermsAndConditionsActivityLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void run()
    {
        if(launcher.allDependenciesForActivitySatisfied())
        {
            launcher.startActivity();
        } else
        {
            launcher.waitUntilReachTermsAndConfigurationLoadTimeout();
            launcher.supplyDefaultValuesForNotSatisfiedDependencies();
            launcher.startActivity();
        }
    }
}
