/*
 * Hosts the GameView and, each time its view is created, sets the game up and publishes the
 * board's aspect ratio and level count into MainActivity's static fields. With more than one level
 * it loads configuration 0 and stacks the level chooser on top without starting play. With a
 * single level it loads configuration 0 and starts play at once. LevelChooserFragment and
 * LevelsGridAdapter read gameNLevels, so they depend on this view having been created first.
 */
package com.cymero.exnovogames.followme;

import BGL.sandbox.GameView;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlayGameFragment extends Fragment {
    public static PlayGameFragment newInstance() {
        PlayGameFragment fragment = new PlayGameFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        MainActivity.currentFragState = MainActivity.FragStates.PLAY;
        Log.d("FRAGSTATE", "PLAY");
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ret = inflater.inflate(R.layout.fragment_play_game, container, false);

        // Get game view
        GameView gv = (GameView) ret.findViewById(R.id.gameView);
        if (gv != null) {
            gv.setGameContainer(MainActivity.s_activity);
            gv.setupGame();

            // Stored as the reciprocal: a board aspect ratio of 2 gives gameAspectRatio 0.5.
            // forceLayout then marks the view to be laid out again on the next layout pass.
            MainActivity.gameAspectRatio = 1.f/gv.getBoard().getAspectRatio();
            gv.forceLayout();
            // More than one level
            MainActivity.gameNLevels = gv.getBoard().getNumBoardConfigurations();
            // The count comes from the board's configurations, so one configuration means no
            // chooser at all.
            if (MainActivity.gameNLevels>1) {
                // TAKE FIRST LEVEL (by default)
                gv.getBoard().setBoardConfiguration(0);

                // OPEN LEVEL SELECTOR SCREEN
                LevelChooserFragment f = LevelChooserFragment.newInstance();
                FragmentManager fm = MainActivity.s_activity.getSupportFragmentManager();
                // Adds rather than replaces, so this fragment stays underneath; the back stack
                // entry lets Back remove the chooser and show the game view again.
                fm.beginTransaction().add(R.id.mainContainer, f).addToBackStack("mainBackStack").commit();
                MainActivity.s_activity.dumpBackStack("lvlselplay");
            }
            else
            {
                gv.getBoard().setBoardConfiguration(0);
                // Only the single-level path starts play here.
                gv.play();
            }
        }

        TextView tv = (TextView)ret.findViewById(R.id.timeTxt);
        if (tv!=null) {
            // Timer and level labels get the shared typeface and size; their text is not set in
            // this method.
            tv.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        TextView tv1 = (TextView)ret.findViewById(R.id.lvlTxt);
        if (tv1!=null) {
            tv1.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }

        return ret;
    }
}
