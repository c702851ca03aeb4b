/*
 * Runs the whole app under Robolectric through an ActivityController. Tests can therefore pause,
 * resume, recreate and destroy the activity as Android would, and they drive it with AppDriver's
 * clicks and taps. The checks cover the menu title, the locked level grid, taps and their drawn
 * feedback, win and loss screens, the help pager in two languages, the clock across a pause, and
 * progress kept in shared preferences.
 */
package com.cymero.exnovogames.followme;

import static com.cymero.exnovogames.followme.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import BGL.sandbox.GameView;
import BGL.sandbox.GameView.CellPosition;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The app's screens and flows, each driven through MainActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Three moves, each fromRow, fromCol, toRow, toCol, that win level index 0.
     */
    private static final int[][] LEVEL1_WIN = {{1, 2, 2, 2}, {1, 1, 2, 1}, {2, 1, 2, 0}};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The shadow records every resource played, so this is true once playSound(R.raw.err_wood) has
     * run at any point in the test.
     */
    private boolean errorSoundPlayed() {
        return shadowOf(activity.soundPool).wasResourcePlayed(R.raw.err_wood);
    }

    private String pieceAt(GameView gv, int row, int col) {
        GameView.AGamePiece p = gv.getBoard().getFirstPiece(new CellPosition(row, col));
        return p == null ? null : p.getType();
    }

    @Test
    public void startShowsTheMainMenu() {
        Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.mainMenuTxt)).getText();
        assertEquals("FollowMe", title.toString());
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#f29fc5"), spans[0].getForegroundColor());
        assertEquals("Follow", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        assertEquals(Color.parseColor("#83d0f5"), spans[1].getForegroundColor());
        assertEquals("Me", title.subSequence(title.getSpanStart(spans[1]), title.getSpanEnd(spans[1])).toString());
        assertEquals(MainActivity.FragStates.MAIN_MENU, MainActivity.currentFragState);
        clickText(activity.findViewById(R.id.mainContainer), "Help");
        assertNotNull(activity.findViewById(R.id.viewPager));
    }

    @Test
    public void playOpensTheGameUnderTheLevelChooser() {
        clickText(activity.findViewById(R.id.mainContainer), "Play");
        GameView gv = (GameView) activity.findViewById(R.id.gameView);
        // Once Play is pressed the game view has its 50 board configurations, and the level count
        // matches them.
        assertEquals(50, gv.getBoard().getNumBoardConfigurations());
        assertEquals(50, MainActivity.gameNLevels);
        assertNotNull(activity.findViewById(R.id.levelsGrid));
        assertEquals(MainActivity.FragStates.LEVEL_CHOOSER, MainActivity.currentFragState);
    }

    @Test
    public void chooserLocksLevelsAndStartsAnUnlockedOne() throws Exception {
        clickText(activity.findViewById(R.id.mainContainer), "Play");
        GridView grid = (GridView) activity.findViewById(R.id.levelsGrid);
        assertEquals(50, grid.getAdapter().getCount());
        for (int i = 0; i < 50; i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.levelItemTxt);
            assertEquals("" + (i + 1), cell.getText().toString());
            // With no win stored, only level 0 is drawn fully opaque and every other cell is at
            // 0.3.
            assertEquals(i == 0 ? 1.f : 0.3f, cell.getAlpha(), 0.001f);
        }

        // Index 2 is locked, so the click gives a toast and the refusal sound and leaves the
        // chooser on screen.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle();
        assertEquals("Level 3 is locked, win previous levels to unlock it!", ShadowToast.getTextOfLatestToast());
        assertTrue(errorSoundPlayed());
        assertNotNull(activity.findViewById(R.id.levelsGrid));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        assertNull(activity.findViewById(R.id.levelsGrid));
        assertEquals("Level 1", text(activity, R.id.lvlTxt));
        // After 2 s of clock the timer text reads "00:02".
        elapse(2000);
        assertEquals(MainActivity.formatTime(2000), text(activity, R.id.timeTxt));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoTapsMoveAPieceOrAreRefused() {
        GameView gv = openLevel(activity, 0);
        tap(gv, 1, 2);
        Bitmap frame = drawFrame(gv);
        // Level 0 is 3 by 3, so a cell is a third of the width. The samples are 4 pixels inside
        // the selected cell (1,2), the middle of the preview cell (2,2) and the middle of the
        // untouched cell (0,0).
        int cell = gv.getWidth() / 3;
        int selected = frame.getPixel(2 * cell + 4, cell + 4);
        int preview = frame.getPixel(2 * cell + cell / 2, 2 * cell + cell / 2);
        int plain = frame.getPixel(cell / 2, cell / 2);
        // The selection is drawn red-dominant and the preview green-dominant, each by more than
        // 60.
        assertTrue("selection shows", Color.red(selected) > Color.blue(selected) + 60);
        assertTrue("preview shows", Color.green(preview) > Color.red(preview) + 60);
        // An untouched cell shows neither tint.
        assertEquals(Color.red(plain), Color.green(plain));

        tap(gv, 2, 2);
        assertEquals("red", pieceAt(gv, 2, 2));
        assertNull(pieceAt(gv, 1, 2));
        assertFalse(errorSoundPlayed());

        // A diagonal step is refused, so the piece stays put and the refusal sound plays.
        move(gv, new int[]{1, 1, 0, 0});
        assertEquals("red", pieceAt(gv, 1, 1));
        assertNull(pieceAt(gv, 0, 0));
        assertTrue(errorSoundPlayed());

        // A lift in the strip that whole-pixel cells leave at the right edge, then one above the board
        gv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, gv.getWidth() - 1, 2.5f * cell, 0));
        // At x = width − 1 and 2.5 cells down, the lift still maps to column 2 and selects the
        // piece now at (2,2).
        assertEquals(2, gv.getStartCell().second);
        // A lift above the board clears the selection and moves nothing.
        gv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2.5f * cell, -2 * cell, 0));
        assertNull(gv.getStartCell());
        assertEquals("red", pieceAt(gv, 2, 2));
    }

    @Test
    public void reachingTheZoneWins() throws Exception {
        GameView gv = openLevel(activity, 0);
        elapse(2000);
        move(gv, LEVEL1_WIN);
        assertEquals("Well done!", text(activity, R.id.resultTxt));
        long best = activity.leaderboard.getBestTime();
        // Both the leaderboard's best time and the shown time include the 2 s that ran before the
        // moves.
        assertTrue(best >= 2000);
        assertEquals("Time : " + MainActivity.formatTime(best), text(activity, R.id.resultTimeTxt));
        // Winning level 0 unlocks level 1 only.
        assertFalse(activity.levelIsLocked(1));
        assertTrue(activity.levelIsLocked(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextLevBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextTipTxt).getVisibility());
    }

    @Test
    public void theLastLevelOffersNoNextLevel() {
        // Index 49 is the last of the 50 levels, reached here without the lock check.
        GameView gv = startLevel(activity, 49);
        move(gv, new int[]{0, 0, 1, 0}, new int[]{2, 1, 1, 1}, new int[]{1, 0, 2, 0}, new int[]{1, 1, 2, 1},
                new int[]{2, 0, 3, 0}, new int[]{2, 1, 1, 1}, new int[]{3, 1, 2, 1}, new int[]{2, 1, 2, 2},
                new int[]{1, 1, 1, 2}, new int[]{1, 2, 0, 2});
        assertEquals("Well done!", text(activity, R.id.resultTxt));
        // After the last level the next button and its tip are hidden, while level select stays.
        assertEquals(View.GONE, activity.findViewById(R.id.nextLevBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nextTipTxt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.levSelBtn).getVisibility());
    }

    @Test
    public void noMovesLeftLoses() {
        GameView gv = openLevel(activity, 0);
        move(gv, new int[]{1, 1, 0, 1});
        assertEquals("Ops! Retry", text(activity, R.id.resultTxt));
        assertTrue(text(activity, R.id.resultTimeTxt).startsWith("Time : "));
        // A loss submits no time, so the best time stays at -1 and level 1 stays locked.
        assertEquals(-1, activity.leaderboard.getBestTime());
        assertTrue(activity.levelIsLocked(1));
        assertEquals(View.GONE, activity.findViewById(R.id.nextLevBtn).getVisibility());
    }

    @Test
    public void theGameEndScreenComesBackWhenRecreated() {
        // A single move on level index 1 loses at once.
        move(startLevel(activity, 1), new int[]{0, 1, 1, 1});
        String time = text(activity, R.id.resultTimeTxt);
        // Recreation keeps the process, so the statics survive and the fragment manager restores
        // the game end screen.
        controller.recreate();
        activity = controller.get();
        assertEquals("Ops! Retry", text(activity, R.id.resultTxt));
        assertEquals(time, text(activity, R.id.resultTimeTxt));

        // After the process's death only the saved state is left, not the statics
        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved).stop().destroy();
        // Level index 1 was played. With the static reset to 0, the matching time can come only
        // from the level saved in the bundle.
        MainActivity.gameCurrentLevel = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertEquals("Ops! Retry", text(activity, R.id.resultTxt));
        assertEquals(time, text(activity, R.id.resultTimeTxt));
    }

    @Test
    public void gameEndButtonsGoOn() {
        GameView gv = openLevel(activity, 0);
        move(gv, LEVEL1_WIN);
        // The next button plays index 1: the board switches configuration and the label becomes
        // "Level 2".
        activity.findViewById(R.id.nextLevBtn).performClick();
        idle();
        assertNull(activity.findViewById(R.id.resultTxt));
        assertEquals("Level 2", text(activity, R.id.lvlTxt));
        assertEquals(1, gv.getBoard().getCurrentConfigurationIndex());
        assertEquals("violet", pieceAt(gv, 0, 0));

        // A loss on level index 1, then level select pops the game end screen and adds the
        // chooser.
        move(gv, new int[]{0, 1, 1, 1});
        assertEquals("Ops! Retry", text(activity, R.id.resultTxt));
        activity.findViewById(R.id.levSelBtn).performClick();
        idle();
        assertNull(activity.findViewById(R.id.resultTxt));
        GridView grid = (GridView) activity.findViewById(R.id.levelsGrid);
        // The level 0 win stored 1, so the second cell is now drawn fully opaque.
        assertEquals(1.f, grid.getChildAt(1).getAlpha(), 0.001f);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        assertEquals("Level 2", text(activity, R.id.lvlTxt));
        assertEquals("red", pieceAt(gv, 0, 1));
    }

    @Test
    public void helpShowsThreePagesInTheDeviceLanguage() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ITALIAN);
            // The help screen is opened twice, so the second time checks that it is built the same
            // way after Back.
            for (int opening = 0; opening < 2; opening++) {
                clickText(activity.findViewById(R.id.mainContainer), "Help");
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
                TabLayout tabs = (TabLayout) activity.findViewById(R.id.helpPageTabLayout);
                assertEquals(3, pager.getAdapter().getCount());
                assertEquals(3, tabs.getTabCount());
                assertTrue(text(activity, R.id.rulesHelp1).startsWith("FollowMe è un gioco"));
                assertEquals("Esempio 1 - Movimento", text(activity, R.id.page_help2_example));
                // Half way through a swipe, page 1 slides as usual and page 2 waits behind it
                View page1 = (View) activity.findViewById(R.id.rulesHelp1).getParent();
                View page2 = (View) activity.findViewById(R.id.help_page2_text).getParent();
                pager.beginFakeDrag();
                // Dragging left by half the width puts page 1 at position −0.5 and page 2 at 0.5
                // in DepthPageTransformer.
                pager.fakeDragBy(-pager.getWidth() / 2);
                assertEquals(1.f, page1.getAlpha(), 0.001f);
                assertEquals(0.f, page1.getTranslationX(), 0.001f);
                // At position 0.5, page 2 has alpha 1 − 0.5, a shift back of half the width and
                // scale 0.875.
                assertEquals(0.5f, page2.getAlpha(), 0.001f);
                assertEquals(-pager.getWidth() / 2.f, page2.getTranslationX(), 0.001f);
                assertEquals(0.875f, page2.getScaleX(), 0.001f);
                pager.endFakeDrag();
                tabs.getTabAt(2).select();
                idle();
                assertEquals(2, pager.getCurrentItem());
                assertEquals("Esempio 2 - Stallo", text(activity, R.id.page_help3_example));
                activity.onBackPressed();
                idle();
                // The pages go with the help screen: only the main menu is left
                assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            }
            // The strings are read at the next opening, so switching the locale and opening help
            // again shows the English texts.
            Locale.setDefault(Locale.ENGLISH);
            clickText(activity.findViewById(R.id.mainContainer), "Help");
            assertTrue(text(activity, R.id.rulesHelp1).startsWith("FollowMe is a simple"));
            ((TabLayout) activity.findViewById(R.id.helpPageTabLayout)).getTabAt(2).select();
            idle();
            assertEquals("Example 2 - Stall", text(activity, R.id.page_help3_example));
        } finally {
            // Restoring the default locale keeps the other tests on their usual language.
            Locale.setDefault(before);
        }
    }

    @Test
    public void pauseAndResumeKeepTheClock() throws Exception {
        openLevel(activity, 0);
        elapse(3000);
        // The game is paused at 3 s of clock, then 10 s more pass while it is paused.
        controller.pause();
        elapse(10000);
        controller.resume();
        elapse(0);
        assertEquals(MainActivity.formatTime(3000), text(activity, R.id.timeTxt));
        elapse(2000);
        // The extra real sleep gives the timer thread time to post its next tick, which should
        // read 5 s because the paused 10 s are not counted.
        Thread.sleep(1800);
        idle();
        assertEquals(MainActivity.formatTime(5000), text(activity, R.id.timeTxt));
    }

    @Test
    public void progressSurvivesARestart() {
        move(openLevel(activity, 0), LEVEL1_WIN);
        // The win is stored in shared preferences, which a new activity in the same test reads
        // again after the old one is destroyed.
        controller.pause().stop().destroy();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(restarted.levelIsLocked(1));
        assertTrue(restarted.levelIsLocked(2));
    }
}
