/*
 * Fullscreen activity that parses the raw user XML into UserResult entries, shows them through
 * LWPadapter, and opens a tapped entry's market link with a view intent. getLWPDetails fills both
 * the entry list and the data list of links in one loop, so index i in data matches row i in the
 * list. The click handler relies on that pairing.
 */
package com.beldador.championbelt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlParsing extends Activity {

	String url;
	ListView list_cardset;
	ArrayList<UserResult> cardsetlist;
	ArrayList<String> data = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set; setContentView runs later in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newlistview);
		setView();

	}

	private void setView() {

			// The XML is parsed only once per activity instance; each parse appends to data, so
			// parsing again would duplicate links.
			if (cardsetlist == null) {
				cardsetlist = getLWPDetails();
			}

		int layoutID = R.layout.layout_list;

		LWPadapter listresource = new LWPadapter(this, layoutID, cardsetlist);

		list_cardset = (ListView) findViewById(R.id.parsinglist);

		list_cardset.setAdapter(listresource);

		list_cardset.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> items, View v, int position,
					long id) {
				// Only the first three rows open a link; taps on later rows do nothing.
				if (position == 0)
					showUndertakerLink();
	
				if (position == 1)
					showHeavyWeightChampionLink();
	
				if (position == 2)
					showWWEChampionLink();
	
			}

		});
	}

	protected void showUndertakerLink() {

		// Reads the link gathered for row 0 and throws if parsing produced no entries.
		Uri uri = Uri.parse(data.get(0));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	protected void showHeavyWeightChampionLink() {

		Uri uri = Uri.parse(data.get(1));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	protected void showWWEChampionLink() {

		Uri uri = Uri.parse(data.get(2));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}


	public ArrayList<UserResult> getLWPDetails() {

		ArrayList<UserResult> itemList = null;

		// Any exception is printed, and the entries added before it are returned, so a malformed
		// entry cuts the list short at that point.
		try {
			itemList = new ArrayList<UserResult>();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();

			Resources myResources = getResources();
			InputStream myFile = myResources.openRawResource(R.raw.user);

			Document dom = db.parse(myFile);

			NodeList nl = dom.getDocumentElement()
					.getElementsByTagName("lwp");

			if (nl != null && nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPurgeable = true;

					Element el = (Element) nl.item(i);

					// parseInt throws on a missing or non-numeric id, which ends the loop at that
					// entry.
					UserResult j = new UserResult(Integer.parseInt(getTextValue(
							el, "id")), getTextValue(el, "name"), getTextValue(
									el, "category"), getTextValue(el, "image"), getTextValue(el, "marketlink"));

					itemList.add(j);

					url = getTextValue(el, "marketlink");
					data.add(url);

				}
			} else {
				return itemList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemList;

	}

	private String getTextValue(Element ele, String tagName) {
		String textVal = null;
		NodeList nl = ele.getElementsByTagName(tagName);

		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			// Takes the first matching descendant's first child value; an element with no children
			// makes getFirstChild return null and this line throw, which getLWPDetails catches.
			textVal = el.getFirstChild().getNodeValue();
		}

		return textVal;
	}

}
