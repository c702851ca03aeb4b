/*
 * Hosts every screen as a fragment in one container and keeps static state that the fragments
 * read: screen state, level index, level count, aspect ratio and typeface. It is also the
 * GameView's container. It supplies drawables cached by name, plays the refusal sound, holds the
 * game data passed on pause and stores the unlocked level in shared preferences when a level is
 * won. Play and Help replace the menu on the back stack. The level chooser and the game end screen
 * are added above the game, and playLevel pops them before it starts a level.
 */
package com.cymero.exnovogames.followme;

import BGL.sandbox.GameView;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import games.Leaderboard;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's start: hosts every screen in mainContainer and is the GameView's container.
 */
public class MainActivity extends AppCompatActivity implements GameView.IGameContainer {

    /**
     * onPause pauses the game view only in PLAY, and playLevel sets that state.
     */
    public enum FragStates {
        MAIN_MENU,
        PLAY,
        LEVEL_CHOOSER,
        GAME_END,
        HELP
    }

    // STATIC CLASS POINTER SIMULATION
    public static MainActivity s_activity = null;
    /**
     * These fields are static, so they outlive a recreated activity. A new process starts them at
     * their initial values again.
     */
    public static FragStates currentFragState = FragStates.MAIN_MENU;
    public static Typeface calibriTypeface = null;
    // 0-based, the same as the board configuration index
    public static int gameCurrentLevel = 0;
    public static int gameNLevels = 0;
    public static float gameAspectRatio = 1.f;

    private static final String PREFS_NAME = "followme";
    // Highest level index that may be played; it grows by one with each won level.
    private static final String UNLOCKED_LEVEL_KEY = "unlockedLevel";
    // Kept in the saved state, since a recreated game end screen reads its time under this level.
    private static final String CURRENT_LEVEL_KEY = "gameCurrentLevel";

    SoundPool soundPool = null;
    /**
     * Maps a raw resource id to the id that SoundPool.load returned. An id that was never loaded
     * gives 0 from the array.
     */
    private final SparseIntArray soundIds = new SparseIntArray();
    final Leaderboard leaderboard = new Leaderboard();
    // Board setup asks for the same few styles for every cell of every level
    private final HashMap<String, Bitmap> bitmapStyles = new HashMap<String, Bitmap>();
    /**
     * Kept only in memory. loadGameState hands back the very map that saveGameState received, so
     * edits to that map reach the next load.
     */
    private HashMap<String, String> savedGameState = null;
    /**
     * Records whether onPause paused a running game, so onResume resumes that game only.
     */
    private boolean gamePaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_activity = this;
        calibriTypeface = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf");
        // Loaded now, since SoundPool loads asynchronously and a sound must be ready to play.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // err_wood is the only sound registered. playSound looks up any other resource id and
        // finds no entry.
        soundIds.put(R.raw.err_wood, soundPool.load(this, R.raw.err_wood, 1));

        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the earlier fragments itself. Adding
        // the menu again here would put a second one on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, MainMenuFragment.newInstance()).commit();
        } else {
            // After process death the static is back to 0, and only this value lets the game end
            // screen find its level's time.
            gameCurrentLevel = savedInstanceState.getInt(CURRENT_LEVEL_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_LEVEL_KEY, gameCurrentLevel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameView gv = (GameView) findViewById(R.id.gameView);
        // findViewById gives null when the game screen is not shown, for example on the menu.
        gamePaused = currentFragState == FragStates.PLAY && gv != null;
        if (gamePaused)
            gv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gamePaused) {
            gamePaused = false;
            ((GameView) findViewById(R.id.gameView)).resume();
        }
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    // MAIN MENU BUTTONS ------------------------------------------------------
    public void onPlayClick(View v) {
        // Replacing the screen and adding it to the back stack means Back brings the menu back.
        showScreen(PlayGameFragment.newInstance());
    }

    public void onHelpClick(View v) {
        showScreen(HelpFragment.newInstance());
    }

    private void showScreen(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, f).addToBackStack("mainBackStack").commit();
    }

    // GAME END BUTTONS -------------------------------------------------------
    public void onNextLevelClick(View v) {
        // Goes one past the level whose game just ended. The tests check that the game end screen
        // hides this button after the last level.
        playLevel(gameCurrentLevel + 1);
    }

    public void onLevelSelectClick(View v) {
        // The pop is queued and the add committed after it, so they run in that order. A back
        // stack of game and game end becomes game and chooser.
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
        fm.beginTransaction().add(R.id.mainContainer, LevelChooserFragment.newInstance()).addToBackStack("mainBackStack").commit();
    }

    /**
     * Takes the level chooser or the game end screen off the game and starts the level on it.
     */
    public void playLevel(int level) {
        // The pop runs at once, so the chooser or game end screen is already gone before the board
        // below it changes.
        getSupportFragmentManager().popBackStackImmediate();
        gameCurrentLevel = level;
        // The game was under the screen just taken off, so its own onResume does not run again.
        currentFragState = FragStates.PLAY;

        GameView gv = (GameView) findViewById(R.id.gameView);
        // Levels differ in shape, so after a new configuration requestLayout measures the view
        // again. Configuration 4 is 3 columns by 4 rows, a ratio of 0.75.
        gv.getBoard().setBoardConfiguration(level);
        gv.requestLayout();
        ((TextView) findViewById(R.id.lvlTxt)).setText("Level " + (level + 1));
        gv.play();
    }

    public boolean levelIsLocked(int level) {
        // With no win stored the value is 0, so only level 0 is open. After winning level 0 the
        // value is 1, and level 2 is still locked.
        return level > getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(UNLOCKED_LEVEL_KEY, 0);
    }

    public void playSound(int resId) {
        soundPool.play(soundIds.get(resId), 1.f, 1.f, 1, 0, 1.f);
    }

    public void dumpBackStack(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++)
            Log.d(tag, "back stack " + i + ": " + fm.getBackStackEntryAt(i).getName());
    }

    public void submitBestTimeOnLeaderboard(long time) {
        leaderboard.submitTime(time);
    }

    public static String formatTime(long millis) {
        // Zero-padded minutes and seconds, with leftover milliseconds dropped: 125500 gives 02:05.
        // Minutes are not capped, so one hour shows as 60:00.
        return String.format(Locale.US, "%02d:%02d", millis / 60000, (millis / 1000) % 60);
    }

    // GAME CONTAINER ---------------------------------------------------------
    @Override
    public Bitmap getDrawableBitmapStyle(String name) {
        // Each style is decoded once and then reused. The drawable is looked up by its name at run
        // time through getIdentifier.
        Bitmap style = bitmapStyles.get(name);
        if (style == null) {
            style = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", getPackageName()));
            bitmapStyles.put(name, style);
        }
        return style;
    }

    @Override
    public void movementNotAllowed() {
        playSound(R.raw.err_wood);
    }

    @Override
    public void gameEnded(GameView.GameResult result, HashMap<String, String> gameData) {
        if (result == GameView.GameResult.VICTORY) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // The stored value only rises. Winning level 0 stores 1, and winning level 0 again
            // later keeps a stored 3.
            prefs.edit().putInt(UNLOCKED_LEVEL_KEY, Math.max(prefs.getInt(UNLOCKED_LEVEL_KEY, 0), gameCurrentLevel + 1)).apply();
        }
        GameEndFragment f = GameEndFragment.newInstance();
        f.setData(result, gameData);
        // The screen is added above the game, not in its place, so playLevel and
        // onLevelSelectClick can pop back to the game.
        getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, f).addToBackStack("mainBackStack").commit();
        dumpBackStack("gameend");
    }

    @Override
    public void saveGameState(HashMap<String, String> gameData) {
        savedGameState = gameData;
    }

    @Override
    public HashMap<String, String> loadGameState() {
        return savedGameState;
    }

    @Override
    public void movementExecuted() {
        Log.d("GAME", "Movement executed");
    }

    @Override
    public void updateGameTime(final long playTime) {
        // Time updates come from the game timer's thread, so the text is set on the UI thread. The
        // view can be gone by then, hence the null check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tv = (TextView) findViewById(R.id.timeTxt);
                if (tv != null)
                    tv.setText(formatTime(playTime));
            }
        });
    }

    @Override
    public void sendAnalyticsEvent(String category, String action, String label, long value) {
        Log.d("ANALYTICS", category + " " + action + " " + label + " " + value);
    }
}
