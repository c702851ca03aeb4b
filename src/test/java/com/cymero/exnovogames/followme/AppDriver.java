/*
 * Static helpers the Robolectric tests share to move through the app. They click a view found by
 * its text, enter a level through the real chooser or straight through playLevel, draw a frame and
 * tap a board cell by row and column. Each action ends by running the main looper, so fragment
 * transactions and posted UI work are done before the caller asserts.
 */
package com.cymero.exnovogames.followme;

import BGL.sandbox.GameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user does: buttons by their words, the level grid and taps on the board.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the game timer's thread take its base, runs the clock for ms and waits for a tick. */
    public static void elapse(long ms) throws InterruptedException {
        // The 200 ms and 300 ms sleeps are real time for the timer's own thread, which the looper
        // clock alone does not advance.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        idle();
    }

    public static void clickText(View v, String text) {
        View found = find(v, text);
        if (found == null)
            throw new AssertionError("no view shows " + text);
        found.performClick();
        idle();
    }

    /**
     * A depth-first search in child order that ignores case. The first match wins, so "Play" also
     * finds a button reading "PLAY".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    public static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Play on the main menu, then a tap on the level's cell in the chooser. */
    public static GameView openLevel(MainActivity a, int level) {
        clickText(a.findViewById(R.id.mainContainer), "Play");
        GridView grid = (GridView) a.findViewById(R.id.levelsGrid);
        // The click uses the view the adapter makes for that position, the way a tap on the grid
        // would pass it.
        grid.performItemClick(grid.getAdapter().getView(level, null, grid), level, level);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (GameView) a.findViewById(R.id.gameView);
    }

    /** The level chooser's way into a level, without the lock: Play, then the level. */
    public static GameView startLevel(MainActivity a, int level) {
        clickText(a.findViewById(R.id.mainContainer), "Play");
        // The chooser is still on the back stack here, so playLevel's pop takes it off.
        a.playLevel(level);
        idle();
        return (GameView) a.findViewById(R.id.gameView);
    }

    /** Draws the board as a frame would. */
    public static Bitmap drawFrame(GameView gv) {
        Bitmap frame = Bitmap.createBitmap(gv.getWidth(), gv.getHeight(), Bitmap.Config.ARGB_8888);
        gv.draw(new Canvas(frame));
        return frame;
    }

    /** Draws the board, then lifts a finger at the centre of the cell. */
    public static void tap(GameView gv, int row, int col) {
        drawFrame(gv);
        int cells = gv.getBoard().getCells().size();
        // Columns are recovered from the cell count and the aspect ratio. 12 cells at 0.75 give
        // sqrt(9) = 3 columns, and 12 / 3 = 4 rows.
        int cols = Math.round((float) Math.sqrt(cells * gv.getBoard().getAspectRatio()));
        int rows = cells / cols;
        // The cell size uses integer division: a 1080 pixel width over 3 columns is 360, so column
        // 2 is tapped at x = 900.
        float x = (col + 0.5f) * (gv.getWidth() / cols);
        float y = (row + 0.5f) * (gv.getHeight() / rows);
        // Only a finger lift is sent. The tests show that a lift on its own selects or moves.
        gv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void move(GameView gv, int[]... moves) {
        for (int[] m : moves) {
            tap(gv, m[0], m[1]);
            tap(gv, m[2], m[3]);
        }
    }
}
