/*
 * Checks the engine's rules on the GameView inside a real MainActivity run by Robolectric. Each
 * test enters a level through AppDriver.startLevel and feeds cell choices straight to
 * onSelectedCell, with no touch mapping. It then reads GameView's fields (board, playerMoves,
 * gameData and others) and the game end screen's text. Boards are compared as one string built row
 * by row, so a whole position fits in one assertion.
 */
package BGL.sandbox;

import static com.cymero.exnovogames.followme.AppDriver.*;
import static org.junit.Assert.*;

import BGL.sandbox.GameView.CellPosition;

import com.cymero.exnovogames.followme.MainActivity;
import com.cymero.exnovogames.followme.R;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rules of the game engine, run on the GameView that MainActivity hosts and contains.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper after the choice, so posted work such as the game end screen is
     * finished before any assertion.
     */
    private static void select(GameView gv, int row, int col) {
        gv.onSelectedCell(new CellPosition(row, col));
        idle();
    }

    /** Each row of the board as its pieces' initials, '.' for an empty cell. */
    private static String board(GameView gv) {
        // In "...,vrr,..." row 1 holds a piece whose type starts with v, then two whose type
        // starts with r, while rows 0 and 2 are empty.
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < gv.board.rows; r++) {
            for (int c = 0; c < gv.board.coloumns; c++) {
                GameView.AGamePiece p = gv.board.getFirstPiece(new CellPosition(r, c));
                sb.append(p == null ? '.' : p.getType().charAt(0));
            }
            // The separator goes only between rows, so a 3 by 3 board gives 11 characters.
            sb.append(r < gv.board.rows - 1 ? "," : "");
        }
        return sb.toString();
    }

    private String result() {
        TextView tv = (TextView) activity.findViewById(R.id.resultTxt);
        return tv == null ? null : tv.getText().toString();
    }

    @Test
    public void movesFollowTheRules() {
        GameView gv = startLevel(activity, 0);
        assertEquals("...,vrr,...", board(gv));

        // A first tap on a gray piece or on an empty cell selects nothing
        select(gv, 1, 0);
        assertNull(gv.getStartCell());
        select(gv, 0, 0);
        assertNull(gv.getStartCell());

        // Diagonal step, and a step onto a piece
        select(gv, 1, 1);
        select(gv, 0, 0);
        select(gv, 1, 1);
        select(gv, 1, 2);
        assertEquals("...,vrr,...", board(gv));
        assertTrue(gv.playerMoves.isEmpty());
        assertNull(gv.getStartCell());

        // Moving (1,2) to (0,2) is a legal one-cell step. Its count is kept under the key
        // "You_pieceMove".
        select(gv, 1, 2);
        select(gv, 0, 2);
        assertEquals("..r,vr.,...", board(gv));
        assertEquals(Integer.valueOf(1), gv.playerMoves.get("You_pieceMove"));

        // A two-cell step
        gv.board.setBoardConfiguration(2);
        select(gv, 0, 0);
        select(gv, 0, 2);
        assertEquals("r..,r..,v..", board(gv));

        // A piece that touches none may not move
        gv.board.setBoardConfiguration(15);
        select(gv, 2, 0);
        select(gv, 1, 0);
        assertEquals("rr.,...,r..", board(gv));
        // No result text means the refused moves did not end the game.
        assertNull(result());
    }

    @Test
    public void reachingTheZoneWinsEvenWhenNoMoveIsLeft() {
        GameView gv = startLevel(activity, 1);
        // Each row is fromRow, fromCol, toRow, toCol.
        int[][] moves = {{0, 2, 1, 2}, {0, 1, 1, 1}, {1, 1, 1, 0}, {1, 0, 2, 0}};
        for (int[] m : moves) {
            select(gv, m[0], m[1]);
            select(gv, m[2], m[3]);
        }
        // No move is left after the fourth step, yet the result is the win text, so reaching the
        // zone outranks the stalemate.
        assertTrue(gv.checkStaleMate());
        assertEquals("Well done!", result());
        assertEquals(GameView.GameState.END, gv.gameState);
    }

    @Test
    public void aStalemateLosesAndTheContainerGetsTheTime() throws Exception {
        GameView gv = startLevel(activity, 0);
        // At least 1.5 s of game clock runs before the losing move, which bounds the stored time
        // from below.
        elapse(1500);
        select(gv, 1, 1);
        select(gv, 0, 1);
        assertEquals("Ops! Retry", result());
        // Data keys end with "_lv" and the one-based level, so level index 0 gives "time_lv1".
        long time = Long.parseLong(gv.gameData.get("time_lv1"));
        assertTrue(time >= 1500);
        assertEquals("Time : " + MainActivity.formatTime(time),
                ((TextView) activity.findViewById(R.id.resultTimeTxt)).getText().toString());
    }

    @Test
    public void levelsSetTheBoardSizeAndOnlyTheirOwnZone() {
        GameView gv = startLevel(activity, 0);
        assertEquals(3, gv.board.rows);
        assertEquals(3, gv.board.coloumns);
        assertEquals(1.f, gv.board.getAspectRatio(), 0.001f);
        // A 3 by 3 board has ratio 1, so the measured view is square.
        assertEquals(gv.getWidth(), gv.getHeight());
        assertZoneIsOnly(gv, 2, 0);

        // Only the board changes here. The view is not measured again until a level starts through
        // playLevel, as checked below.
        gv.board.setBoardConfiguration(4);
        assertEquals(4, gv.board.rows);
        assertEquals(3, gv.board.coloumns);
        assertEquals(0.75f, gv.board.getAspectRatio(), 0.001f);
        assertZoneIsOnly(gv, 0, 0);
        assertEquals("..v,v..,...,rv.", board(gv));

        // Started from the chooser, the level has the view measured again to its shape
        activity.onBackPressed();
        idle();
        gv = startLevel(activity, 4);
        // 3 columns over 4 rows is 0.75. The tolerance allows for whole-pixel sizes.
        assertEquals(0.75f, gv.getWidth() / (float) gv.getHeight(), 0.01f);
    }

    private static void assertZoneIsOnly(GameView gv, int row, int col) {
        // Exactly one cell, the one given, may report being in the zone.
        for (GameView.ACell cell : gv.board.getCells()) {
            CellPosition p = cell.getPosition();
            assertEquals(p.first == row && p.second == col, cell.isInBoardZone());
        }
    }

    @Test
    public void thePreviewListsTheTargetsAndChangesNothing() {
        GameView gv = startLevel(activity, 0);
        select(gv, 1, 2);
        ArrayList<String> targets = new ArrayList<String>();
        // Choosing (1,2) previews (0,2) and (2,2) in that order. The other assertions show that
        // the preview leaves board, points, move counts and target untouched and that move
        // generation has finished.
        for (GameView.ACell cell : gv.generatedMoves) {
            targets.add(cell.getPosition().first + "," + cell.getPosition().second);
            assertTrue(cell.showPreview);
        }
        assertEquals("[0,2, 2,2]", targets.toString());
        assertEquals("...,vrr,...", board(gv));
        assertEquals(0, gv.playerPoints[0]);
        assertTrue(gv.playerMoves.isEmpty());
        assertEquals(1, gv.getStartCell().first);
        assertEquals(2, gv.getStartCell().second);
        assertNull(gv.getTargetCell());
        assertTrue(gv.board.cells[1][2].showSelection);
        assertFalse(gv.moveGenerationActive);
    }

    @Test
    public void pauseSavesAndResumeLoadsTheGameData() throws Exception {
        GameView gv = startLevel(activity, 0);
        select(gv, 1, 2);
        select(gv, 2, 2);
        elapse(2000);
        // pause hands the container the game data with keys suffixed "_lv1", and loadGameState
        // returns that same map.
        gv.pause();
        HashMap<String, String> saved = activity.loadGameState();
        assertTrue(Long.parseLong(saved.get("time_lv1")) >= 2000);
        assertEquals("0", saved.get("player0_points_lv1"));
        assertEquals("1", saved.get("You_pieceMove_lv1"));

        // Editing the returned map changes what resume reads back, because the activity keeps the
        // very map it was handed.
        saved.put("time_lv1", "7000");
        saved.put("You_pieceMove_lv1", "4");
        gv.resume();
        assertEquals(Integer.valueOf(4), gv.playerMoves.get("You_pieceMove"));
        // The reported time is the loaded 7000, not the 2000 that actually elapsed.
        gv.collectGameData();
        assertEquals("7000", gv.gameData.get("time_lv1"));
        assertEquals(GameView.GameState.PLAY, gv.gameState);
    }
}
