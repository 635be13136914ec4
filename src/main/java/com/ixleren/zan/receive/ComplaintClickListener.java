/*
 * Opens the complaint popup when the top-bar image is tapped, after a short toast;
 * ReceiveItmeActivity.showComplaintPopup builds the popup.
 */
package com.ixleren.zan.receive;

import android.view.View;
import android.widget.Toast;

class ComplaintClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    ComplaintClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Toast.makeText(activity, "222", Toast.LENGTH_SHORT).show();
        activity.showComplaintPopup();
    }
}
