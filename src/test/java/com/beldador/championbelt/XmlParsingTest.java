/*
 * Checks that the more-wallpapers list shows the three apps from its XML with their names and
 * icons, and that tapping a row opens that app's market link.
 */
package com.beldador.championbelt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlParsingTest {

	@Test
	public void rowsComeFromUserXmlAndATapOpensThatRowsLink() {
		XmlParsing list = Robolectric.buildActivity(XmlParsing.class).setup().get();
		ListView rows = list.findViewById(R.id.parsinglist);
		String[] names = { "Undertaker", "Heavyweight Champion Belt", "WWE Champion Belt" };
		int[] icons = { R.drawable.undertaker, R.drawable.champianbelt, R.drawable.wwebelt };
		String[] links = { "market://details?id=com.beldador.undertaker",
				"market://details?id=com.beldador.heavyweightchampionbelt", "market://details?id=com.beldador.wwechampionbelt" };

		assertEquals(3, rows.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = ChampionBeltStart.row(rows, i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
			// The icon is matched by the resource it was made from.
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
			// Each row is tapped in turn; the next started activity must be a VIEW intent for that
			// row's link.
			rows.performItemClick(row, i, i);
			Intent link = shadowOf(list).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(links[i], link.getDataString());
		}
	}
}
