/*
 * Handles the accept button on the terms screen. It starts the HomeBase bootstrap, stores and
 * reports answer 1, and closes the activity with RESULT_OK.
 */
package com.aldenor.lockScreen.terms;

import android.app.Activity;
import android.view.View;

import com.aldenor.lockScreenShell.HomeBaseBootstrap;

final class AcceptClickListener implements View.OnClickListener
{
    final TermsActivityController controller;

    AcceptClickListener(TermsActivityController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        HomeBaseBootstrap hb = HomeBaseBootstrap.getInstance();

		// When getInstance returns null, the bootstrap start is skipped, but the answer is still
		// saved and reported.
		if(hb != null)
		{
			hb.start();
		}


        TermsActivityController.saveAnswer(controller.activity, 1);
        controller.recordAnswer(controller.activity, 1);
        controller.activity.setResult(Activity.RESULT_OK);
        controller.activity.finish();

    }
}
