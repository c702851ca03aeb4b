/*
 * Presents the levels as a grid backed by LevelsGridAdapter and reacts to taps. A tap on a locked
 * level shows a toast and plays an error sound; a tap on an unlocked one asks MainActivity to
 * start it. The grid position is used directly as the 0-based level index. Each onResume records
 * LEVEL_CHOOSER as the current screen in MainActivity.
 */
package com.cymero.exnovogames.followme;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

public class LevelChooserFragment extends Fragment {
    public static LevelChooserFragment newInstance() {
        LevelChooserFragment fragment = new LevelChooserFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        // Set before the superclass call, so the shared screen state is already correct while this
        // fragment resumes.
        MainActivity.currentFragState = MainActivity.FragStates.LEVEL_CHOOSER;
        Log.d("FRAGSTATE", "LEVEL CHOOSER");
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ret = inflater.inflate(R.layout.fragment_level_chooser, container, false);

        // GUI labels
        TextView tv = (TextView) ret.findViewById(R.id.levelChooserTxt);
        if (tv != null) {
            tv.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        }

        // Populate grid
        GridView grid = (GridView) ret.findViewById(R.id.levelsGrid);
        if (grid != null) {
            // A new adapter each time the view is built; it reads MainActivity.gameNLevels for its
            // cell count, so that value must be set before this view is created.
            LevelsGridAdapter gridAdapter = new LevelsGridAdapter();
            grid.setAdapter(gridAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Position is the 0-based level index, the same value the adapter uses to dim
                    // locked cells.
                    if (MainActivity.s_activity.levelIsLocked(position)) {
                        // The message shows a 1-based number: position 2 reads "Level 3 is
                        // locked".
                        Toast toast = Toast.makeText(LevelChooserFragment.this.getContext(), "Level " + (position + 1) + " is locked, " +
                                "win previous levels to unlock it!", Toast.LENGTH_SHORT);
                        toast.show();
                        MainActivity.s_activity.playSound(R.raw.err_wood);
                    }
                    else
                        MainActivity.s_activity.playLevel(position);
                }
            });
        }
        return ret;
    }
}
