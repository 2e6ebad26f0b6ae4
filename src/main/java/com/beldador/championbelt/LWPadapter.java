/*
 * Binds a list of UserResult entries to rows inflated from the given layout. Each row gets the
 * entry's name as its text and a fixed drawable chosen by row position. Rows passed back as
 * convertView are reused rather than inflated again.
 */
package com.beldador.championbelt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class LWPadapter extends ArrayAdapter<UserResult>{

	private int layoutid;
	private Context context;
	private ImageView _icon;
	private TextView txt_name;
	private ArrayList<UserResult> lwpsets;

	/** ******** Constructor **********************************************************/
	public LWPadapter(Context context, int textViewResourceId, ArrayList<UserResult> lwpsets) {
		super(context, textViewResourceId, lwpsets);

		this.layoutid = textViewResourceId;
		this.context = context;
		this.lwpsets = lwpsets;

	}

	/** ********* Getting view **********************************************************/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			// A new row is inflated only when no recycled row is offered; a recycled row keeps its
			// old contents until they are overwritten below.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(layoutid, null);
			}
			UserResult i = this.lwpsets.get(position);
			if (i != null) {
				
			  txt_name = (TextView) v.findViewById(R.id.name);
			  _icon = (ImageView) v.findViewById(R.id.image);
				
			
				if (txt_name != null) 
				{
					txt_name.setText(i.getName());
				}
				if (_icon != null) {
					
					// The icon depends on the position, not on the item's image link or bitmap;
					// positions past 2 keep whatever image the recycled row last showed.
					if (position == 0)
						_icon.setImageResource(R.drawable.undertaker);
					if (position == 1)
						_icon.setImageResource(R.drawable.champianbelt);
					if (position == 2)
						_icon.setImageResource(R.drawable.wwebelt);
					
					
				}
			}

		} catch (Exception ex) {
			// A failure is only printed, and the possibly half-filled row is still returned, so
			// the list keeps a row for that position.
			ex.printStackTrace();
		}
		return v;
	}

	/** ********* Loading drawable from url ***********************************/
	private Drawable LoadWebImage(String url) {
		Drawable drawable;
		try {
			drawable = Drawable.createFromStream((InputStream) (new URL(url)).getContent(),"src name");
		} catch (Exception e) {
			System.out.println("Exc=" + e);
			drawable = null;
		}
		return drawable;
	}
}
