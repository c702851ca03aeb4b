/*
 * Shows the outcome of a finished level: a headline chosen from the GameResult, the level time
 * read from the data map, and next-level and level-select buttons whose visibility follows
 * MainActivity's shared static level count, current level and lock state. The result and the map
 * sit in two fields that setData fills and that onSaveInstanceState and onCreate carry across
 * re-creation under the keys "result" and "data". Each onResume marks GAME_END as the current
 * screen in MainActivity. Only a victory submits the time to the leaderboard through the activity.
 */
package com.cymero.exnovogames.followme;

import BGL.sandbox.GameView;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Result screen shown after a game ends. setData must be called before the view is created,
 * because onCreateView reads both currentResult and currentData; a copy recreated by the system
 * gets them back from its saved state.
 */
public class GameEndFragment extends Fragment {

    // VARS
    GameView.GameResult currentResult = null;
    /**
     * Maps keys such as "time_lv1" to a level time written as a decimal string; onCreateView needs
     * an entry for the current level.
     */
    HashMap<String, String> currentData = null;

    public static GameEndFragment newInstance() {
        GameEndFragment fragment = new GameEndFragment();
        return fragment;
    }

    public void setData(GameView.GameResult result, HashMap<String, String> gameData) {
        currentResult = result;
        currentData = gameData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a re-created instance has saved state, so a fresh one keeps whatever setData
            // stored.
            currentResult = (GameView.GameResult) savedInstanceState.getSerializable("result");
            currentData = (HashMap<String, String>) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go in as Serializable, which is why onCreate casts them back to GameResult
        // and HashMap.
        outState.putSerializable("result", currentResult);
        outState.putSerializable("data", currentData);
    }

    @Override
    public void onResume() {
        // Set before the superclass call, so MainActivity's shared screen state names this
        // fragment as soon as it resumes.
        MainActivity.currentFragState = MainActivity.FragStates.GAME_END;
        Log.d("FRAGSTATE", "GAME END");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_game_end, container, false);

        TextView tv = (TextView)v.findViewById(R.id.resultTxt);
        if (tv!=null) {
            tv.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            // A result other than these three, including null, leaves the layout's own text in
            // place.
            if (currentResult == GameView.GameResult.VICTORY)
                tv.setText("Well done!");
            else if (currentResult == GameView.GameResult.LOSS)
                tv.setText("Ops! Retry");
            else if (currentResult == GameView.GameResult.DRAW)
                tv.setText("Draw.");
        }

        // Time
        // Time keys are 1-based while gameCurrentLevel is 0-based, so level index 0 reads
        // "time_lv1".
        int currLvl = MainActivity.gameCurrentLevel+1;
        String timeKey = "time_lv"+currLvl;
        // Long.parseLong throws NumberFormatException when this lookup finds no entry, so the map
        // must hold a numeric string for the current level.
        String timeStr = currentData.get(timeKey);
        long time = Long.parseLong(timeStr);
        tv = (TextView)v.findViewById(R.id.resultTimeTxt);
        if (tv!=null) {
            tv.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            timeStr = MainActivity.formatTime(time);
            tv.setText("Time : "+timeStr);
        }

        // Loss and draw skip submission; for example, a win with time 5000 passes the raw 5000 to
        // the activity, not the formatted text.
        if (currentResult == GameView.GameResult.VICTORY) {
            MainActivity.s_activity.submitBestTimeOnLeaderboard(time);
        }

        FloatingActionButton btn = (FloatingActionButton)v.findViewById(R.id.nextLevBtn);
        if (btn!=null) {
            // Shown only when a later level exists and is unlocked: with gameNLevels 5 and
            // gameCurrentLevel 4, 4 < 4 fails, so the last level hides the button.
            if (MainActivity.gameCurrentLevel < MainActivity.gameNLevels-1) {
                if (MainActivity.s_activity.levelIsLocked(MainActivity.gameCurrentLevel + 1))
                    btn.setVisibility(View.GONE);
                else
                    btn.setVisibility(View.VISIBLE);
            }
            else
                btn.setVisibility(View.GONE);
        }
        // The tip follows exactly the same rule as the next-level button, so the two appear and
        // disappear together.
        TextView ttv = (TextView)v.findViewById(R.id.nextTipTxt);
        if (ttv!=null) {
            if (MainActivity.gameCurrentLevel < MainActivity.gameNLevels-1)
                if (MainActivity.s_activity.levelIsLocked(MainActivity.gameCurrentLevel + 1))
                    ttv.setVisibility(View.GONE);
                else
                    ttv.setVisibility(View.VISIBLE);
            else
                ttv.setVisibility(View.GONE);
        }
        btn = (FloatingActionButton)v.findViewById(R.id.levSelBtn);
        if (btn!=null) {
            // Level selection only makes sense with more than one level; a single-level game hides
            // both this button and its tip.
            if (MainActivity.gameNLevels>1)
                btn.setVisibility(View.VISIBLE);
            else
                btn.setVisibility(View.GONE);
        }
        ttv = (TextView)v.findViewById(R.id.levelsTipTxt);
        if (ttv!=null) {
            if (MainActivity.gameNLevels>1)
                ttv.setVisibility(View.VISIBLE);
            else
                ttv.setVisibility(View.GONE);
        }
        return v;
    }
}
