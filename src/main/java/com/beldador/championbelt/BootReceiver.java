/*
 * Creates an ad controller for the receiving context whenever this receiver gets a broadcast, and
 * asks it to load its notification.
 */
package com.beldador.championbelt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "LEADBOLT_SECTION_ID");
		mycontroller.loadNotification();  
	}
}
