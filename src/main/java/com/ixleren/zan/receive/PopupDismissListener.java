/*
 * Called when the popup from showComplaintPopup closes; it only prints a line to standard output
 * and changes no state.
 */
package com.ixleren.zan.receive;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final ReceiveItmeActivity activity;

    PopupDismissListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        System.out.println("popWindow消失");
    }
}
