/*
 * Adapts an array of labels to list rows that pair an icon from a parallel int array with a
 * CheckedTextView, and checks only the row whose position equals the index given at construction.
 */
package com.torlarel.munchimo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * List adapter showing an icon and a checkable label per row.
 */
public class CheckableListAdapter extends ArrayAdapter<CharSequence> {
	private int selectedIndex = 0;
	private int[] icons = null;

	public CheckableListAdapter(Context context, int textViewResourceId,
			CharSequence[] objects,int[] icons ,int selectedIndex) {
		super(context, textViewResourceId, objects);
		this.selectedIndex = selectedIndex;
		this.icons = icons;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity or this cast throws ClassCastException. A fresh row is
		// inflated on every call, and icons needs an entry for every position.
		LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
		View row = inflater.inflate(R.layout.listitem, parent, false);
		ImageView iconColumn = (ImageView)row.findViewById(R.id.image);
		iconColumn.setImageResource(icons[position]);

		CheckedTextView textColumn = (CheckedTextView)row.findViewById(R.id.check);
		textColumn.setText(getItem(position));

		// Rows other than the selected one keep whatever checked state the listitem layout gives
		// them.
		if(position == this.selectedIndex) {
			textColumn.setChecked(true);
		}
		return row;
	}
}
