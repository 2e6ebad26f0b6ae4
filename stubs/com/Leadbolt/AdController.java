/*
 * Stand-in for the Leadbolt ad SDK: ads are not served here. It shows no ad and
 * only logs, under the tag "AdController", what the app asks of it.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {

	private static final String TAG = "AdController";
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
		Log.i(TAG, "created for section " + sectionId);
	}

	public void setAsynchTask(boolean asynch) {
		Log.i(TAG, "setAsynchTask " + asynch);
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + sectionId);
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId);
	}
}
