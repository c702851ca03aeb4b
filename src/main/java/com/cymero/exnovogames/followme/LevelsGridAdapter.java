/*
 * Supplies one grid cell per level, reading the count from MainActivity.gameNLevels and each
 * cell's lock state from MainActivity.s_activity. Each cell shows the 1-based level number and is
 * dimmed when its level is locked.
 */
package com.cymero.exnovogames.followme;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LevelsGridAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // Read on every call, so the grid follows the current static value; zero gives an empty
        // grid.
        return MainActivity.gameNLevels;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are used; click handling works from the position alone.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is handed in; the null parent means the cell
            // gets no layout params from the grid at inflation.
            convertView = MainActivity.s_activity.getLayoutInflater().inflate(R.layout.levels_grid_item, null);
        }

        // Use convertView
        TextView txt = (TextView) convertView.findViewById(R.id.levelItemTxt);
        if (txt!=null) {
            // Shows position plus one: position 0 shows "1".
            txt.setText("" + (position + 1));
            txt.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Alpha is set on both branches because a recycled view keeps the alpha of the level
            // it showed before.
            if (position>=0) {
                if (MainActivity.s_activity.levelIsLocked(position))
                    txt.setAlpha(0.3f);
                else
                    txt.setAlpha(1.f);
            }
        }

        // Return the item view
        return convertView;
    }
}
