/*
 * A list preference whose dialog rows are drawn by a CheckableListAdapter that pairs each entry
 * with an image. The constructor turns a string array of image paths into resource ids once.
 * onPrepareDialogBuilder passes those ids, the entries and the row of the stored value to the
 * adapter.
 */
package com.torlarel.munchimo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {
	
  private int[] imageResIds = null;
  
  
  public ImageListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs,
    		R.styleable.colorAttr);
    // The array's resource id is read from the last index of the typed array. If it is absent, -1
    // reaches getStringArray, which throws Resources.NotFoundException.
    String[] imageFileNames = context.getResources().getStringArray(
        typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));
    this.imageResIds = new int[imageFileNames.length];
    for (int i = 0; i < imageFileNames.length; i++) {
      // Keeps the text between the first '/' and the last '.', so "res/drawable/bg.png" becomes
      // "drawable/bg". That type/name form is what getIdentifier needs when its type argument is
      // null. A path with no '.' throws StringIndexOutOfBoundsException, and a name that is not
      // found yields id 0.
      String imageName = imageFileNames[i].substring(
    		  imageFileNames[i].indexOf('/') + 1, imageFileNames[i]
              .lastIndexOf('.'));
      this.imageResIds[i] = context.getResources().getIdentifier(imageName, null,
          context.getPackageName());
    }
    typedArray.recycle();
  }
  
  
  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    // Row of the stored value
    int selectedIndex = findIndexOfValue(getSharedPreferences()
        .getString(getKey(), "1"));
    CheckableListAdapter checkableListAdapter = new CheckableListAdapter(
        getContext(), R.layout.listitem, getEntries(),
        this.imageResIds, selectedIndex);
    // The adapter draws the rows; super then sets ListPreference's own listener for item taps.
    builder.setAdapter(checkableListAdapter, this);
    super.onPrepareDialogBuilder(builder);
  }
  
}
