/*
 * Handles the decline button on the terms screen. It stores answer 0 with a decline timestamp,
 * reports the answer, and closes the activity with RESULT_CANCELED.
 */
package com.aldenor.lockScreen.terms;

import android.app.Activity;
import android.view.View;

import java.util.Date;

final class DeclineClickListener implements View.OnClickListener
{
    final TermsActivityController controller;

    DeclineClickListener(TermsActivityController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        TermsActivityController.saveAnswer(controller.activity, 0);
        // saveAnswer has already stored a timestamp for answer 0. This call replaces it with a
        // time taken a moment later.
        TermsActivityController.saveDeclineTime(controller.activity, (new Date()).getTime());
        controller.recordAnswer(controller.activity, 0);
        controller.activity.setResult(Activity.RESULT_CANCELED);
        controller.activity.finish();
    }
}
