/*
 * Checks that a boot-completed broadcast makes the app ask AdController for a notification, read
 * back from the AdController log tag.
 */
package com.beldador.championbelt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootCompletedAsksTheAdSdkForANotification() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are handled on the main looper, which must idle first.
		shadowOf(Looper.getMainLooper()).idle();

		List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("AdController");
		assertEquals("loadNotification LEADBOLT_SECTION_ID", asked.get(asked.size() - 1).msg);
	}
}
