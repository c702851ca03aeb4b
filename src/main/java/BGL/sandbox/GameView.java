/*
 * Runs a single-player sliding puzzle on a square grid inside an Android View. setupGame builds a
 * Board from preset layout strings and zone lists, then registers one movement rule and two goals.
 * A touch goes through onTouchEvent, convertPointToCell and onSelectedCell, which collects a start
 * cell and then a target cell, calls processTurn (each rule's execute, which checks its conditions
 * and calls executeMove), and then tests each goal. generateMoves runs the same path over every
 * cell with moveGenerationActive set, so the rules only test legality and nothing moves.
 * startCell, targetCell and that flag are shared across all of these, and the IGameContainer must
 * be set before any layout is loaded, because each cell fetches its bitmaps from it.
 */
package BGL.sandbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameView extends View {
		
	/**
	 * Game description, flow and rules
	 *
	 */
	public final static String instructions = "<p><b>Welcome to FollowMe </b></p>"+
	"<p>The game is played on a rectangular with square tiling.</p>"+
	"<p>Pieces are : red,violet.</p>"+
	"<p>Players are:</p>"+
"<p>You , which controls red.</p>"+
	"<p>Rules are: </p>"+
	"<p><b>pieceMove</b> rule, is applicable to all pieces.<br>"+
	"The player can do a <b>pieceMove</b> selecting two cells.<br>"+
	"The rule conditions are:<br>"+
	"<b>End Position</b> must be <b>Empty</b><br> and <b>Start Position</b> must have at least one <b>Not Empty</b> neighbour<br>"+
	"<br>"+
"<p>If any playeroccupy the cell/s zoneCells with pieces <b>pieces</b> win/s.<br>"+
"</p>"+
"<p>If You has/have no moves left loose/s.<br>"+
"</p>";


	/**
	 * Mutable pair in which first is the row and second is the column, as every Board lookup reads
	 * cells[first][second]; there is no equals override, so callers compare the two fields
	 * directly.
	 */
	public static class CellPosition{
		public int first;
		public int second;
		
		public CellPosition (){
			this.first = 0;
			this.second = 0;
		}
		
		public CellPosition (int f, int s){
			this.first = f;
			this.second = s;
		}
	}
	
	protected final static int PLATFORM_VARS = 0;
	
	public enum GameState {
		PLAY,
		END ,
		PAUSE
	}
	
	/**
	 * Read by hasAnyNeighbour: ANY needs at least one matching neighbour; ALL needs the match
	 * count to equal the number of neighbours in the chosen direction.
	 */
	public enum AnyOrAllPrepEnum{
		ANY,
		ALL
	}
	
	/**
	 * How executeMove compares the floored straight-line distance with the required distance;
	 * EXACTLY is reached as the final fallback branch.
	 */
	public enum ComparisonEnum{
		LESSER_THAN,
		LESSER_THAN_OR_EQUAL,
		EXACTLY,
		GREATER_THAN,
		GREATER_THAN_OR_EQUAL
	}
	//For SUBJECT action Condition we have startCell , targetCell , cells (definedInPath)
	public enum SubjectActionCondition{
		START_CELL,
		TARGET_CELL,
		CELLS_IN_PATH
	}
	
	/**
	 * Only the first piece of a cell is examined; FRIEND and ENEMY are judged against the piece
	 * types the current player controls.
	 */
	public enum PieceTypeConditionEnum {
		NOT_EMPTY,
		EMPTY,
		FRIEND,
		ENEMY
	}
	
	/**
	 * In executeMove, AnyDirection matches no branch, so the direction check leaves result true;
	 * in getNotNullNeighbours, AnyDirection and null both keep all eight neighbours.
	 */
	public enum MoveDirectionEnum {
		AnyDirection,
		Orthogonally,
		Diagonally,
		Vertically,
		Horizontally
	}
	
	/**
	 * Contract for a move rule: execute reads the game's startCell and targetCell and returns true
	 * when the move is legal, having performed it unless moves are only being generated.
	 * processTurn adds getPointValue to the player's score and uses getName in the move-count key.
	 */
	public static abstract class AMovement {
		 public abstract boolean execute();
		 public abstract int getPointValue();
		 public abstract String getName();
	}
	
	/**
	 * A goal is tested after every completed start and target selection in onSelectedCell; a true
	 * result stops the later goals and skips the turn switch. name must match a key in
	 * goalsForPlayer for affectsPlayer to find it.
	 */
	public static abstract class AGoal {
		 public abstract boolean test();
		 
		 protected GameView game;
		 protected String name;
		 
		 public AGoal ( GameView g, String name ){
			game = g;
			this.name = name;
		 }
	}
	
	protected String 				name 				= "FollowMe";
	/**
	 * Loss goal: it fires when the goal's players include "You" and checkStaleMate finds that none
	 * of the current player's pieces has a legal move.
	 */
	public static class nomoves extends AGoal {
			
			public nomoves ( GameView g, String name ){
				super(g,name);
				
				
			}
			
			/**
			 * Returns true only when it ended the game. fireResult runs before end because end
			 * resets playTime to 0, and collectGameData inside fireResult must still read the real
			 * time.
			 */
			public boolean test(){
				boolean result = true;
				String[] playerNames = new String []{ "You" };
				if ( game.affectsPlayer(name,playerNames) && game.checkStaleMate() ){
					game.fireResult(GameResult.LOSS);
					game.end();
					
				}
				else {
					result=false;
				}
				
				return result;
			}
		}

		/**
		 * Win goal: it fires as soon as a red piece stands on a cell of the zones that occupy
		 * takes from the current board configuration.
		 */
		public static class moveToZone extends AGoal {
			
			public moveToZone ( GameView g, String name ){
				super(g,name);
				
			}
			
			public boolean test(){
				boolean result = true;
				// "__all_players__" is exactly the entry setupGame stores for "moveToZone" in
				// goalsForPlayer, which is what makes affectsPlayer return true here.
				String[] playerNames = new String []{ "__all_players__" };
				if ( game.affectsPlayer(name,playerNames) ){
					// occupy requires the count of matching zone cells to equal this array's
					// length, so with one name exactly one zone cell must hold red.
					String[] pieces = new String[1];
					pieces [0] = "red";
					if (  game.occupy("g1", pieces) ) {
						game.fireResult(GameResult.VICTORY);
						game.end();
					}
					else {
						result=false;
					}
				}
				else {
					result=false;
				}
				
				return result;
			}
		}
	/**
	 * Number of players; switchTurn wraps currentTurn modulo this, and collectGameData and
	 * readGameData loop up to it.
	 */
	protected int	  					maxTurn				= 1;
	protected int						currentTurn 		= 0;
	/**
	 * While true, executeMove checks legality without moving anything, and pieceMove and
	 * processTurn skip container notification, scoring and move counting. Only generateMoves sets
	 * it, for the length of its scan.
	 */
	protected boolean 					moveGenerationActive= false;
	/**
	 * Target cells found for the currently selected start cell; onSelectedCell flags each of them
	 * to show a preview marker.
	 */
	protected ArrayList<ACell> 			generatedMoves 		= null;
	
	public static final int 		    EXECUTE_MOVE_OK = 0;
	public static final int			    EXECUTE_MOVE_FAIL= 1;
	public static final int			    EXECUTE_MOVE_RESULT_NULL_TARGET_CELL= 2;
	/**
	 * Toggled by enableMovePreview; when false, selecting a start cell skips generateMoves and
	 * shows no preview.
	 */
	private boolean					movesPreviewEnabled = true;
	
	
	/**
	 * Indexed by currentTurn; playerPoints and playersBag use the same index.
	 */
	protected String[]					playerNames 		= null;
	protected int [] 		            playerPoints 		= null;
	/**
	 * Move counts keyed "<player>_<movement name>", for example "You_pieceMove".
	 */
	protected HashMap<String,Integer>   playerMoves 		= null;
	protected PieceBag[]				playersBag 			= null;
	protected ArrayList<AMovement>      movementsMap		;
	protected ArrayList<AGoal>      	goalMap				;
	
	/**
	 * Goal name to the player names it applies to, possibly the marker "__all_players__".
	 */
	protected HashMap<String,ArrayList<String>> 	goalsForPlayer;
	/**
	 * Player name to the piece types that player may move; setupGame maps "You" to ["red"].
	 */
	protected HashMap<String,ArrayList<String>> 	playerControlledPiecesMap;
	
	/**
	 * The game's only rule: the target must be empty, the start must have an occupied orthogonal
	 * neighbour, and executeMove then requires an orthogonal step of exactly one cell. Example:
	 * red at (1,1), violet at (1,0), empty (1,2) chosen as target; all checks pass and the red
	 * piece slides to (1,2).
	 */
	public static class pieceMove extends AMovement {
		protected  String[] applicableTo;	
		protected String name;
		protected int pointValue;
		protected GameView game = null;
	
		public pieceMove (GameView game, String name ){
			this.game = game;
			this.name = name;
			this.pointValue =0;
			String [] pieces = new String[1];
			// "__all__" makes checkMovementForSelectedPiece accept any start cell without looking
			// at its piece.
			pieces [0] = "__all__";
			applicableTo = pieces;
		}
		
		/**
		 * The conditions short-circuit left to right, so hasAnyNeighbour is skipped when the
		 * target is occupied. executeMove may still return false without moving if the direction
		 * or distance is wrong.
		 */
		public boolean execute(){
			boolean executionResult=false;
			boolean isMovementApplicableTo=checkMovementForSelectedPiece();
			
			// Conditions start
			if ( isMovementApplicableTo && 
				game.isCell( SubjectActionCondition.TARGET_CELL,PieceTypeConditionEnum.EMPTY ) &&
				game.hasAnyNeighbour( SubjectActionCondition.START_CELL ,  PieceTypeConditionEnum.NOT_EMPTY ,
				            AnyOrAllPrepEnum.ANY,  MoveDirectionEnum.Orthogonally	)
				){
				
				
				// Main Action
				executionResult=game.executeMove(1,MoveDirectionEnum.Orthogonally,ComparisonEnum.EXACTLY);
			
			
				// Post Conditions
				if ( executionResult && !game.moveGenerationActive ){
					System.out.println("Nessun Effetto" );
					game.getGameContainer().movementExecuted();
				}
				
			}
			
			
			return executionResult;
		}
		
		
	
		
		/**
		 * With a specific type list, the start cell's first piece must be controlled by the
		 * current player and be listed; an empty start cell gives false.
		 */
		private boolean checkMovementForSelectedPiece(){
			boolean result=false;
			// Only the first entry is compared with "__all__".
			if ( applicableTo[0].compareTo("__all__") == 0 ){
				result = true;
			}
			else {
			CellPosition startCell = game.getStartCell();
			
			if ( startCell != null ){
				Board board = game.getBoard();
				
				AGamePiece p = board.getFirstPiece(startCell);
				
				if ( p != null ){
					String type = p.getType();
					if (game.isPieceControlledbyPlayer(type) ){
							for ( int cp=0;cp<applicableTo.length;cp++ ) {
								if ( applicableTo[cp].compareTo(type) == 0 ){
									result = true;
								}
							}
						}
					}
				}
			}
			
			return result;
		}
		
		public int getPointValue(){
			return pointValue;
		}
		
		public  String getName(){
			return name;
		}
	}
	
	/**
	 * Grid of cells built from one of several stored layout strings, plus named zones tied to
	 * layout indices. The board is created at 0x0; layouts and zones are added, and
	 * setBoardConfiguration then builds the cells. Drawing and touch mapping share the cell size
	 * computed by the last draw.
	 */
	public static class Board {
		
		/**
		 * Direction indices into each cell's adjacency array, clockwise from NORTH;
		 * createCellAjacency maps each one to a row and column offset.
		 */
		public static final int NORTH = 0;
		public static final int NORTH_EAST = 1;
		public static final int EAST = 2;
		public static final int SOUTH_EAST = 3;
		public static final int SOUTH = 4;
		public static final int SOUTH_WEST = 5;
		public static final int WEST = 6;
		public static final int NORTH_WEST = 7;
		
		
		public static final int NUMBER_OF_DIRECTIONS = 8;
		
		public enum CellTilingType {
			SQUARE
		}
		
		public enum CellAdjacencyType {
			ORTHOGONAL,
			DIAGONAL,
			FULL
		}
		
		/**
		 * Pixel size of a cell, recomputed on each draw; the initial 1 keeps convertPointToCell
		 * from dividing by zero before the first draw.
		 */
		protected int 				 	 			cellWidth 				= 1;
		protected int 					 			cellHeight 				= 1;
		protected CellTilingType 	 	 			tilingType;
		protected CellAdjacencyType	 	 			adjType;
		protected GameView  			 			game;
		protected ACell[][] 			 			cells;
		/**
		 * Set by setBoardConfiguration; coloumns ends up as the cell count of the last row parsed,
		 * and the grid loops assume every row has that many cells.
		 */
		protected int 					 			rows 					= 0;
		protected int 					 			coloumns 				= 0;
		/**
		 * Columns divided by rows; onMeasure uses it to size the view.
		 */
		protected float 				 			aspectRatio 			= 1.0f;
		protected ArrayList<String> 	 			boardConfigurations;
		protected int   				 			currentBoardConfiguration = 0;
		/**
		 * Zone name to cell positions, and layout index to the zone names active in that layout.
		 */
		protected HashMap<String, ArrayList<CellPosition>>	boardZonesMap = null;
		protected HashMap<Integer,ArrayList<String>>		zonesForBoardConfigMap = null;
			
		public Board (int rows, int cols, CellTilingType type, GameView  g){
			this.rows = rows;
			this.coloumns = cols;
			this.tilingType = type;
			game = g;
			boardConfigurations = new ArrayList<String>();
			boardZonesMap = new HashMap<String,ArrayList<CellPosition>>();
			zonesForBoardConfigMap = new HashMap<Integer,ArrayList<String>>();
		}
		
		/**
		 * cells[r] must already be allocated; setBoardConfiguration allocates each row before
		 * filling it.
		 */
		protected void setupCell ( int r, int c ){
			cells[r][c] = this.createCellByType(tilingType,r,c);
			setupCellForDraw ( r,  c );
			
			
		}
		
		/**
		 * Looks up four named bitmaps from the container for every cell, so the container must be
		 * set before any layout is loaded.
		 */
		protected void setupCellForDraw( int r, int c ){
			Bitmap cellStyle = this.game.getGameContainer().getDrawableBitmapStyle("cell_default");
			Bitmap bzCellStyle = this.game.getGameContainer().getDrawableBitmapStyle("boardzone");
			Bitmap cellPreviewStyle = this.game.getGameContainer().getDrawableBitmapStyle("cellpreview");
			Bitmap cellSelectionStyle = this.game.getGameContainer().getDrawableBitmapStyle("cellselection");
			this.cells[r][c].setStyle(cellStyle);
			this.cells[r][c].setBoardZoneStyle(bzCellStyle);
			this.cells[r][c].setPreviewStyle(cellPreviewStyle);
			this.cells[r][c].setSelectionStyle(cellSelectionStyle);
		}
		
		/**
		 * Integer division fills the canvas as far as it divides evenly. Example: 410 px high with
		 * 4 rows gives 102 px rows, leaving a 2 px strip at the bottom that no cell covers.
		 */
		public void draw(Canvas canvas) {
			// Avoids dividing by zero before any layout is loaded, since the board starts with 0
			// rows and 0 columns.
			if ( this.rows == 0 || this.coloumns == 0  ) return;
			
			int width  = canvas.getWidth();
			int height = canvas.getHeight();
			
			cellWidth  = width / this.coloumns;
			cellHeight = height / this.rows ;
						
			
			
			for (int r=0; r < this.rows ; r++ ){
				for (int c=0; c < this.coloumns ; c++ ){
					int xCell = this.cellWidth*c;
					int yCell = this.cellHeight*r;
					cells[r][c].draw( xCell,yCell,cellWidth , cellHeight,canvas );
				}	
			}
			
		}
		
		/**
		 * Links each cell to its in-grid neighbours and leaves off-grid directions null, which
		 * isBorderCell and getNotNullNeighbours rely on. Example: corner (0,0) gets only EAST,
		 * SOUTH_EAST and SOUTH. It needs every cell to exist first.
		 */
		protected void createCellAjacency(){
			
			int [] offsetRow = new int[NUMBER_OF_DIRECTIONS];
			int [] offsetCol = new int[NUMBER_OF_DIRECTIONS];
			
			offsetRow [NORTH]		= -1;
			offsetRow [NORTH_EAST]	= -1;
			offsetRow [EAST]		= 0;
			offsetRow [SOUTH_EAST]	= 1;
			offsetRow [SOUTH]		= 1;
			offsetRow [SOUTH_WEST]	= 1;
			offsetRow [WEST]		= 0;
			offsetRow [NORTH_WEST]	= -1;
			
			offsetCol [NORTH]		= 0;
			offsetCol [NORTH_EAST]	= 1;
			offsetCol [EAST]		= 1;
			offsetCol [SOUTH_EAST]	= 1;
			offsetCol [SOUTH]		= 0;
			offsetCol [SOUTH_WEST]	= -1;
			offsetCol [WEST]		= -1 ;
			offsetCol [NORTH_WEST]	= -1 ;
			
			for (int r=0; r < this.rows ; r++ ){
				for (int c=0; c < this.coloumns ; c++ ){
					int adjRow;
					int adjCol ;
					for ( int  direction=0;direction < NUMBER_OF_DIRECTIONS ; direction++ ){
					
						adjRow = r + offsetRow[direction];
						adjCol = c + offsetCol[direction];
						boolean validRow = ( adjRow >= 0 && adjRow < this.rows ) ? true : false;
						boolean validCol = ( adjCol >= 0 && adjCol < this.coloumns ) ? true : false;
						
						if (  validRow && validCol	){
							
							cells[r][c].addAdjacency(direction,cells[adjRow][adjCol]);
						}
					
					}
				}	
			}
			
		}
		
		public void addPiece(AGamePiece piece, CellPosition cellPosition ){
			int r = cellPosition.first;
			int c = cellPosition.second;
			this.cells[r][c].addPiece(piece);
		}
		
		/**
		 * On an empty cell getFirstPiece returns null, but the following removal calls
		 * ArrayList.remove(0) and throws IndexOutOfBoundsException.
		 */
		public AGamePiece removeFirstPiece(CellPosition cellPosition ){
			int r = cellPosition.first;
			int c = cellPosition.second;
			AGamePiece p = this.cells[r][c].getFirstPiece();
			this.cells[r][c].removeFirstPiece();
			return p;
		}
		
		public AGamePiece removeLastPiece(CellPosition cellPosition ){
			int r = cellPosition.first;
			int c = cellPosition.second;
			AGamePiece p = this.cells[r][c].getLastPiece();
			this.cells[r][c].removeLastPiece();
			return p;
		}
		
		/**
		 * Counts cells whose first piece has the type; pieces further down a stack are not
		 * counted.
		 */
		public int countPiecesOfType(String type) {
			int cnt=0;
			for (int r=0; r < this.rows ; r++ ){
				for (int c=0; c < this.coloumns ; c++ ){
					AGamePiece piece = cells[r][c].getFirstPiece();
					if ( piece != null && piece.getType().compareTo(type) == 0 ){
						cnt++;
					}
				}
			}
			return cnt;
		}
		
		public void addBoardConfiguration(String config){
			boardConfigurations.add(config);
		}
		
		/**
		 * Rows are split on "," and cells on ";"; Java's split drops the trailing empty strings.
		 * Example: layout 0 "#;#;#;,violet;red;red;,#;#;#;," gives 3 rows of 3 cells, and row 1
		 * holds violet, red, red. Each piece gets the bitmap named after its type. Adjacency needs
		 * the whole grid, so it runs after the loop; zones and the aspect ratio come last. An
		 * index outside the stored list throws from ArrayList.get.
		 */
		public void setBoardConfiguration(int configIndex){
			currentBoardConfiguration = configIndex;
			String config = boardConfigurations.get(currentBoardConfiguration);
			
			String[] configStringLines = config.split(",");
			this.rows = configStringLines.length;
			this.cells = new ACell[rows][];
			
			for (int r=0; r<configStringLines.length ; r++  ){
				String [] characters=configStringLines[r].split(";");
				this.coloumns = characters.length;
				this.cells[r] = new ACell[this.coloumns];
				
				for (int c=0; c<characters.length ; c++  ){
					setupCell ( r,  c );
					if ( characters[c].compareTo("#") != 0 ){
						AGamePiece piece = new AGamePiece(characters[c]);
						Bitmap pieceStyle = game.getGameContainer().getDrawableBitmapStyle(characters[c]);
						piece.setStyle(pieceStyle);
						this.cells[r][c].addPiece(piece);
					}
				}	
			}
			
			createCellAjacency();
			setupBoardZones(configIndex);
			aspectRatio = (float)this.coloumns/(float)this.rows;
		}
		
		/**
		 * config lists "row,col" pairs separated by ";", for example "0,1;3,2;" gives (0,1) and
		 * (3,2). Repeating a name appends to that zone, and the name is appended to the index's
		 * list on every call.
		 */
		public void addBoardZone(String bzName, String config, int boardConfigIndex){
			String[] boardZoneCells = config.split(";");
			if ( boardZonesMap.get(bzName) == null ){
				ArrayList<CellPosition> zoneCellPositions = new ArrayList<CellPosition>();
				boardZonesMap.put(bzName, zoneCellPositions);
			}
			for (int cell=0; cell<boardZoneCells.length ; cell++  ){
				String [] zoneCellComponents = boardZoneCells[cell].split(",");
				Integer r = Integer.parseInt(zoneCellComponents[0]) ;
				Integer c = Integer.parseInt(zoneCellComponents[1]) ;
				CellPosition cellComps = new CellPosition ( r, c );
				boardZonesMap.get(bzName).add(cellComps);
			}
			
			if ( zonesForBoardConfigMap.get(boardConfigIndex) == null ){
				ArrayList<String> zoneNameList = new ArrayList<String>();
				zonesForBoardConfigMap.put(boardConfigIndex, zoneNameList);
			}
			zonesForBoardConfigMap.get(boardConfigIndex).add(bzName);
		}
		
		/**
		 * Stamps the zone name on each of its cells; all positions must lie inside the current
		 * grid, and a cell in two zones keeps the last name.
		 */
		public void setupBoardZones( int boardConfig ){
			ArrayList<String> zonesForLevel = zonesForBoardConfigMap.get(boardConfig);
			if ( zonesForLevel != null )
			{
				for ( int bz = 0; bz < zonesForLevel.size();bz++ ){
					String bzName = zonesForLevel.get(bz);
					if ( boardZonesMap.get(bzName) != null ){
						ArrayList<CellPosition> zoneCellPositions = boardZonesMap.get((bzName));
							
						for (int zcp=0;zcp < zoneCellPositions.size();zcp++ ){
							
							int r =  zoneCellPositions.get(zcp).first;
							int c = zoneCellPositions.get(zcp).second;
							cells[r][c].setBoardZone(bzName);
						
						}
					}
				}
			}
		}
		
		public ACell[] getNeighbours(ACell[] cells) {
			return null;
		}
		
		/**
		 * Returns the cell's own adjacency array, with null entries for directions that fall off
		 * the grid.
		 */
		public ACell[] getNeighbours(CellPosition cellPosition) {
			int r = cellPosition.first;
			int c = cellPosition.second;
			return cells[r][c].getNeighbours();
		}
		

		
		public String getStateAsString(){
			return "";
		}
		
		public ACell createCellByType(CellTilingType cellType,int row,int col){
			ACell cell = null;
			switch(this.tilingType){
				case SQUARE:
					cell = new ACell(row,col);
					break;
										
			}
			return cell;
			
		}
		
		public float getAspectRatio(){
			
			return aspectRatio;
		}

		public AGamePiece getFirstPiece(CellPosition cellPosition) {
			int row = cellPosition.first;
			int col = cellPosition.second;
			return this.cells[row][col].getFirstPiece();
		}
		
		public AGamePiece getLastPiece(CellPosition cellPosition) {
			int row = cellPosition.first;
			int col = cellPosition.second;
			return this.cells[row][col].getLastPiece();
		}

		/**
		 * Uses the cell size computed by the last draw. Before any draw both sizes are 1, so
		 * touches map to pixel coordinates. A point past the cells, in the strip that integer
		 * division leaves at the right and bottom or outside the view, maps to the nearest cell.
		 */
		public CellPosition convertPointToCell(int x, int y) {
			int row = Math.max(0, Math.min(y/cellHeight, rows-1));
			int col = Math.max(0, Math.min(x/cellWidth, coloumns-1));
			return new CellPosition(row,col);
			
		}

		public int getNumBoardConfigurations() {
			return boardConfigurations.size();
		}

		public ArrayList<CellPosition> getBoardZone(String name) {
			return boardZonesMap.get(name);
		}

		public boolean isValidAdjacency(int adjOffsetC, int adjOffsetR) {
			boolean result=false;
			switch (adjType){
			case ORTHOGONAL:
				if ( adjOffsetC == 0 || adjOffsetR == 0 ){
					result = true;
				}
				break;
				
			case DIAGONAL:
				if ( adjOffsetC != 0 && adjOffsetR != 0 ){
					result = true;
				}
				break;
				
			case FULL:
				result=true;
				break;
			}
			
			return result;
		}

		/**
		 * Row-major order, so generateMoves reports targets top-left to bottom-right.
		 */
		public ArrayList<ACell> getCells() {
			ArrayList<ACell> cellList = new ArrayList<ACell>();
			for (int r=0; r < this.rows ; r++ ){
				for (int c=0; c < this.coloumns ; c++ ){
					cellList.add(cells[r][c]);
				 }
				}
			return cellList;
		}

		/**
		 * A null position is ignored, which makes the calls in onSelectedCell that follow
		 * resetting startCell to null do nothing.
		 */
		public void showSelectionForCell(CellPosition cellPos, boolean flag) {
			if ( cellPos != null )
				cells[cellPos.first][cellPos.second].showSelection(flag);
			
		}
		
		/**
		 * Keeps the existing neighbours that lie in the requested direction, using absolute row
		 * and column offsets. Example: the centre of a 3x3 grid has 8 neighbours; Orthogonally
		 * keeps 4, Diagonally 4, Vertically 2 and Horizontally 2.
		 */
		public ArrayList<ACell> getNotNullNeighbours( CellPosition cellPosition,MoveDirectionEnum adjDir ) {
			ArrayList<ACell> notEmpty = new ArrayList<ACell>();
			ACell[] neighbours = getNeighbours(cellPosition);
			for ( int n = 0 ; n < NUMBER_OF_DIRECTIONS ; n++ ){
				if ( neighbours[n] != null ){
					ACell tmpN = neighbours[n];
					CellPosition tmpPos = tmpN.getPosition();
					int adjOffsetCol = Math.abs( cellPosition.second - tmpPos.second);
					int adjOffsetRow = Math.abs( cellPosition.first - tmpPos.first);
					
					if ( (adjDir == MoveDirectionEnum.Orthogonally && ( adjOffsetCol == 0 || adjOffsetRow == 0 ) )
					     || (adjDir == MoveDirectionEnum.Diagonally && ( adjOffsetCol != 0 && adjOffsetRow != 0 ) )
					     || (adjDir == MoveDirectionEnum.Vertically && ( adjOffsetCol == 0) )
					     || (adjDir == MoveDirectionEnum.Horizontally && (adjOffsetRow == 0  ) )
					     || adjDir == MoveDirectionEnum.AnyDirection
					     || adjDir == null
					    )
					{
						notEmpty.add(neighbours[n]);
					}
				}
			}	
			return notEmpty;
		}

		public ArrayList<ACell> getCellContainingPiecesOfType(String type) {
			ArrayList<ACell> foundPieces = new ArrayList<ACell>();
			for ( int r=0;r<rows;r++ ){
				for ( int c=0;c<coloumns;c++ ){
					ACell cell = cells[r][c];
					if ( cell != null && cell.getFirstPiece() != null ) {
						AGamePiece piece =  cell.getFirstPiece();
						if ( piece.getType().compareTo(type) == 0 ){
							foundPieces.add(cell);
						}
					}
				}
			}
			
			return foundPieces;
		}

		/**
		 * Can be null when no zone was registered for the current layout index; occupy iterates
		 * the result directly.
		 */
		public ArrayList<String> getBoardZoneNamesForCurrentConfig() {
			return zonesForBoardConfigMap.get(currentBoardConfiguration);
		}

		public int getCurrentConfigurationIndex() {
			return currentBoardConfiguration;
		}
		
		/**
		 * True when any of the eight directions has no neighbour. On a 3x3 grid only the centre
		 * (1,1) is false; a null position throws when its fields are read.
		 */
		public boolean isBorderCell(CellPosition cellPos){
			boolean result=false;
			ACell  cell = cells[cellPos.first][cellPos.second];
			if ( cell != null ){
				for ( int n=0;n<NUMBER_OF_DIRECTIONS;n++ ){
					ACell neighbour = cell.getNeighbour(n);
					if ( neighbour == null ){
						result = true;
					}
				}
			}
			return result;
		}
	}

	/**
	 * Holds pieces captured by executeCaptureEffect; getPiece returns the first piece of a type
	 * without removing it.
	 */
	public static class PieceBag {
		
		protected ArrayList<AGamePiece> pieceList = new ArrayList<AGamePiece>();
		
		public void addPiece(AGamePiece piece){
			pieceList.add(piece);
		}

		public AGamePiece getPiece(String type) {
			for (Iterator<AGamePiece> iterator = pieceList.iterator(); iterator.hasNext();) {
				AGamePiece piece = iterator.next();
				if ( piece.getType().compareTo(type) == 0 ){
					return piece;
				}
			}
			return null;
		}

		
	}

	/**
	 * The type string is also the bitmap name requested from the container in
	 * setBoardConfiguration.
	 */
	public static class AGamePiece {
		protected String type="";
		protected Bitmap bitmapStyle=null;
		
		public AGamePiece(String type){
			this.type = type;
		}
		
		/**
		 * Stretches the whole bitmap over the cell rectangle; a piece with no style draws nothing.
		 */
		public void draw(int x,int y,int width,int height,Canvas canvas){
			if ( this.bitmapStyle != null ){
				Rect srcRect = new Rect(0,0,bitmapStyle.getWidth(),bitmapStyle.getHeight() );
				Rect dstRect = new Rect(x,y,x+width,y+height);
				canvas.drawBitmap(this.bitmapStyle, srcRect,dstRect,null);
			}
		}

		public void setStyle(Bitmap style) {
			bitmapStyle = style;
			
		}
		
		public String getType(){
			return type;
		}
	}

	/**
	 * A cell holds a list of pieces; index 0 is the first piece, which is the only one drawn and
	 * the only one the rule conditions examine.
	 */
	public static class ACell {
		protected int row;
		protected int coloumn;
		
		public final static String NOT_IN_BOARD_ZONE = "__not_in_board_zone__";
		
		/**
		 * A cell counts as inside a zone once setBoardZone replaces this marker.
		 */
		protected String boardZone = NOT_IN_BOARD_ZONE ;
		protected ACell[] adjacentCells;
		protected ArrayList<AGamePiece> pieces;
		protected Bitmap cellBitmapStyle;
		protected Bitmap boardZoneCellBitmapStyle;
		protected Bitmap cellPreviewBitmapStyle;
		protected Bitmap cellSelectionBitmapStyle;
		protected boolean showPreview = false;
		protected boolean showSelection = false;
		
		
		public ACell(int r, int c){
			this.row = r;
			this.coloumn = c;
			adjacentCells = new ACell[Board.NUMBER_OF_DIRECTIONS];
			pieces = new ArrayList<AGamePiece>();
		}
		
		public void addPiece(AGamePiece piece){
			pieces.add(piece);
		}

		public AGamePiece getFirstPiece() {
			return ( !pieces.isEmpty() ) ? pieces.get(0) : null ;
		}

		public AGamePiece getLastPiece() {
			return ( !pieces.isEmpty() ) ? pieces.get(pieces.size()-1) : null ;
		}
		
		public void removeFirstPiece(){
			pieces.remove(0);
		}
		
		public void removeLastPiece(){
			pieces.remove(pieces.size()-1);
		}

		/**
		 * Builds a new object on each call, so callers compare first and second rather than
		 * references.
		 */
		public CellPosition getPosition(){
			CellPosition pos = new CellPosition(row,coloumn);
			return pos;
		}
		
		public void addAdjacency(int direction, ACell cell){
			this.adjacentCells[direction] = cell;
		}

		public ACell getNeighbour(int direction) {
			return adjacentCells[direction];
		}

		public ACell[] getNeighbours() {
			return adjacentCells;
		}

		public String getBoardZone() {
			return this.boardZone;
		}
		
		public boolean isInBoardZone() {
			return ( this.boardZone.compareTo(NOT_IN_BOARD_ZONE) == 0 ) ? false : true;
		}
		
		
		

		public void showPreview(boolean flag) {
			showPreview = flag;
			
		}
		
		public void showSelection(boolean flag) {
			showSelection = flag;
			
		}
		
		/**
		 * Drawing is layered: base, zone overlay, selection, first piece, then the move preview on
		 * top.
		 */
		public void draw(int x,int y,int width,int height,Canvas canvas){
			if ( cellBitmapStyle != null ){
				Rect srcRect = new Rect(0,0,cellBitmapStyle.getWidth(),cellBitmapStyle.getHeight() );
				Rect dstRect = new Rect(x,y,x+width,y+height);
				canvas.drawBitmap(cellBitmapStyle, srcRect,dstRect,null);
			}
			
			if ( isInBoardZone() ){
				if ( boardZoneCellBitmapStyle != null ){
					Rect srcRect = new Rect(0,0,boardZoneCellBitmapStyle.getWidth(),boardZoneCellBitmapStyle.getHeight() );
					Rect dstRect = new Rect(x,y,x+width,y+height);
					canvas.drawBitmap(boardZoneCellBitmapStyle, srcRect,dstRect,null);
				}
			}
			
			if ( cellSelectionBitmapStyle != null && showSelection ){
				Rect srcRect = new Rect(0,0,cellSelectionBitmapStyle.getWidth(),cellSelectionBitmapStyle.getHeight() );
				Rect dstRect = new Rect(x,y,x+width,y+height);
				canvas.drawBitmap(cellSelectionBitmapStyle, srcRect,dstRect,null);
			}
			
		
			AGamePiece p=null;
			if ( !pieces.isEmpty() ) {
					p = pieces.get(0); 
					if ( p != null ) p.draw(x,y,width,height,canvas);
			}
			if ( showPreview ){
				if ( cellPreviewBitmapStyle != null ){
					Rect srcRect = new Rect(0,0,cellPreviewBitmapStyle.getWidth(),cellPreviewBitmapStyle.getHeight() );
					Rect dstRect = new Rect(x,y,x+width,y+height);
					canvas.drawBitmap(cellPreviewBitmapStyle, srcRect,dstRect,null);
					// A preview shows for one draw only; it is cleared here, but only when a
					// preview bitmap exists.
					showPreview = false;
				}
			}
		
		}
	
		public void setBoardZoneStyle(Bitmap bzcStyle) {
			boardZoneCellBitmapStyle  = bzcStyle;
			
		}

		public void setPreviewStyle(Bitmap pStyle) {
			cellPreviewBitmapStyle = pStyle;
			
		}

		public void setSelectionStyle(Bitmap csStyle) {
			cellSelectionBitmapStyle = csStyle;
			
		}

		public void setStyle(Bitmap style) {
			cellBitmapStyle = style;
			
		}



		public void setBoardZone(String bzName) {
			boardZone = bzName;
			
		}
		
		
	}

	/**
	 * String map exchanged with the container for results and save or restore; collectGameData
	 * fills its keys.
	 */
	protected HashMap<String,String> 		gameData						= null ;
	protected 		Board 					board     						= null;
	/**
	 * Starts as END; onTouchEvent ignores touches until play or resume sets PLAY.
	 */
	protected 		GameState 			 	gameState 						= GameState.END ;
	
	/**
	 * The value 2 makes onSelectedCell collect a start cell, then a target cell, before processing
	 * a turn.
	 */
	public int getNumInputPerMove(){
		return 2;
	}
	

	public GameView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
	}

	public 				final float 			AspectRatio=1.0f;
	/**
	 * Selection state read by the rule code; generateMoves overwrites both for the duration of its
	 * scan and then restores them.
	 */
	public            CellPosition startCell=null ;
	public 			CellPosition targetCell=null;
	protected 		IGameContainer gameContainer=null;
	
	/**
	 * Fifty layouts, indices 0 to 49. The format is cells separated by ";", rows separated by ",",
	 * "#" for an empty cell and anything else for a piece type. Index i pairs with the zone
	 * registered for index i in setupBoardZones.
	 */
	protected void setupBoardConfigurations(){
		   board.addBoardConfiguration("#;#;#;,violet;red;red;,#;#;#;,");
			board.addBoardConfiguration("violet;red;red;,#;#;#;,#;#;#;,");
			board.addBoardConfiguration("red;#;#;,red;#;#;,violet;#;#;,");
			board.addBoardConfiguration("violet;red;#;,red;#;#;,#;#;#;,");
			board.addBoardConfiguration("#;#;violet;,violet;#;#;,#;#;#;,red;violet;#;,");
			board.addBoardConfiguration("red;red;#;,#;violet;#;,red;#;#;,#;#;#;,");
			board.addBoardConfiguration("red;red;red;,#;#;#;,#;violet;#;,#;#;#;,");
			board.addBoardConfiguration("#;red;#;,#;red;#;,#;violet;#;,#;#;#;,");
			board.addBoardConfiguration("red;red;#;,#;#;red;,#;#;violet;,#;#;#;,");
			board.addBoardConfiguration("red;#;red;,#;#;violet;,#;#;red;,#;red;#;,");
			board.addBoardConfiguration("red;#;violet;,violet;#;#;,#;#;violet;,#;#;#;,");
			board.addBoardConfiguration("violet;#;red;,red;#;#;,red;#;#;,#;#;#;,");
			board.addBoardConfiguration("violet;red;#;,red;#;#;,#;#;#;,red;#;#;,");
			board.addBoardConfiguration("red;red;#;,red;#;#;,#;violet;#;,#;#;#;,");
			board.addBoardConfiguration("red;#;red;,red;#;red;,#;#;#;,#;#;#;,");
			board.addBoardConfiguration("red;red;#;,#;#;#;,red;#;#;,");
			board.addBoardConfiguration("red;red;red;,#;violet;violet;,#;#;#;,");
			board.addBoardConfiguration("red;#;violet;,violet;#;violet;,#;#;red;,");
			board.addBoardConfiguration("#;red;red;,#;#;violet;,#;#;#;,");
			board.addBoardConfiguration("#;#;violet;,violet;#;#;,red;#;violet;,");
			board.addBoardConfiguration("red;#;#;,#;red;#;,violet;violet;#;,");
			board.addBoardConfiguration("#;#;#;,violet;#;violet;,red;red;violet;,");
			board.addBoardConfiguration("red;red;#;,red;#;#;,#;#;#;,");
			board.addBoardConfiguration("#;#;red;,#;red;violet;,#;#;#;,");
			board.addBoardConfiguration("#;#;#;,violet;#;#;,#;#;violet;,violet;#;red;,");
			board.addBoardConfiguration("#;violet;red;,#;violet;red;,#;#;red;,");
			board.addBoardConfiguration("violet;violet;#;,red;#;#;,red;violet;#;,");
			board.addBoardConfiguration("violet;#;red;,#;#;#;,red;violet;violet;,#;#;#;,");
			board.addBoardConfiguration("red;#;violet;,#;#;#;,violet;violet;red;,#;#;#;,");
			board.addBoardConfiguration("violet;violet;#;,violet;#;#;,red;red;#;,");
			board.addBoardConfiguration("#;#;#;,red;violet;violet;,#;#;#;,violet;#;red;,");
			board.addBoardConfiguration("#;#;#;,#;#;#;,red;#;#;,red;violet;#;,");
			board.addBoardConfiguration("red;violet;red;,#;#;#;,#;#;red;,#;#;violet;,");
			board.addBoardConfiguration("red;#;violet;,#;#;red;,#;red;violet;,#;#;#;,");
			board.addBoardConfiguration("red;#;violet;,red;#;#;,violet;#;#;,#;#;#;,");
			board.addBoardConfiguration("red;red;#;,#;#;#;,#;#;#;,red;violet;#;,");
			board.addBoardConfiguration("red;#;#;,#;#;red;,violet;#;red;,#;#;#;,");
			board.addBoardConfiguration("red;violet;#;,#;#;#;,#;red;#;,#;red;#;,");
			board.addBoardConfiguration("red;red;#;,red;#;#;,violet;violet;#;,#;#;#;,");
			board.addBoardConfiguration("#;#;#;,violet;#;#;,#;#;#;,red;red;violet;,");
			board.addBoardConfiguration("#;#;#;,violet;violet;#;,#;red;#;,red;#;red;,");
			board.addBoardConfiguration("#;violet;red;,#;#;red;,#;#;#;,#;red;#;,");
			board.addBoardConfiguration("#;red;red;,#;#;#;,#;#;#;,#;violet;red;,");
			board.addBoardConfiguration("#;red;#;,#;#;#;,red;#;#;,red;violet;#;,");
			board.addBoardConfiguration("#;#;red;,red;#;#;,red;#;violet;,#;#;#;,");
			board.addBoardConfiguration("#;red;#;,#;red;#;,#;#;#;,#;violet;red;,");
			board.addBoardConfiguration("red;red;#;,#;#;#;,#;#;#;,red;violet;#;,");
			board.addBoardConfiguration("#;#;#;,red;violet;violet;,#;#;#;,red;#;red;,");
			board.addBoardConfiguration("red;#;#;,#;#;red;,violet;#;red;,#;#;#;,");
			board.addBoardConfiguration("red;violet;#;,#;#;#;,#;red;#;,#;red;#;,");
	}
	
	/**
	 * One goal zone per layout index, each given as "row,col;" pairs. Positions must fit the
	 * paired layout; for example index 31 (zone "g32") marks (0,1) and (3,2) on a 4-row, 3-column
	 * grid.
	 */
	protected void setupBoardZones(){

		   board.addBoardZone("g1","2,0;",0);
				board.addBoardZone("g2","2,0;",1);
				board.addBoardZone("g3","2,2;",2);
				board.addBoardZone("g4","2,2;",3);
				board.addBoardZone("g5","0,0;",4);
				board.addBoardZone("g6","3,1;",5);
				board.addBoardZone("g7","3,2;",6);
				board.addBoardZone("g8","3,0;",7);
				board.addBoardZone("g9","3,0;",8);
				board.addBoardZone("g10","2,0;",9);
				board.addBoardZone("g11","3,0;",10);
				board.addBoardZone("g12","3,2;",11);
				board.addBoardZone("g13","3,2;",12);
				board.addBoardZone("g14","3,2;",13);
				board.addBoardZone("g15","3,1;",14);
				board.addBoardZone("g16","2,2;",15);
				board.addBoardZone("g17","2,1;",16);
				board.addBoardZone("g18","2,0;",17);
				board.addBoardZone("g19","2,0;",18);
				board.addBoardZone("g20","0,0;",19);
				board.addBoardZone("g21","2,2;",20);
				board.addBoardZone("g22","0,0;",21);
				board.addBoardZone("g23","2,2;",22);
				board.addBoardZone("g24","2,0;",23);
				board.addBoardZone("g25","0,2;",24);
				board.addBoardZone("g26","0,0;",25);
				board.addBoardZone("g27","0,2;",26);
				board.addBoardZone("g28","3,1;",27);
				board.addBoardZone("g29","3,1;",28);
				board.addBoardZone("g30","0,2;",29);
				board.addBoardZone("g31","0,2;",30);
				board.addBoardZone("g32","0,1;3,2;",31);
				board.addBoardZone("g33","2,0;",32);
				board.addBoardZone("g34","3,2;",33);
				board.addBoardZone("g35","3,0;",34);
				board.addBoardZone("g36","3,2;",35);
				board.addBoardZone("g37","3,0;",36);
				board.addBoardZone("g38","0,2;",37);
				board.addBoardZone("g39","3,0;",38);
				board.addBoardZone("g40","0,0;",39);
				board.addBoardZone("g41","0,0;",40);
				board.addBoardZone("g42","0,0;",41);
				board.addBoardZone("g43","3,0;",42);
				board.addBoardZone("g44","3,2;",43);
				board.addBoardZone("g45","3,2;",44);
				board.addBoardZone("g46","3,0;",45);
				board.addBoardZone("g47","3,2;",46);
				board.addBoardZone("g48","0,2;",47);
				board.addBoardZone("g49","3,0;",48);
				board.addBoardZone("g50","0,2;",49);
	}
	
	public enum GameResult {
		VICTORY,
		DRAW,
		LOSS
	}
	
	public void setupPlatform(){

	}
	
	
	/**
	 * board must exist before layouts and zones are added to it. No cells are built here; they
	 * only appear once setBoardConfiguration is called on the board.
	 */
	public void setupGame(){
		setupPlatform();
		board = new Board ( 0,0, Board.CellTilingType.SQUARE,GameView.this );
		this.setupBoardConfigurations();
		this.setupBoardZones();
		
		movementsMap  = new ArrayList<AMovement>();	
		goalMap = new ArrayList<AGoal>();
		AMovement movement ;
		 movement = new pieceMove ( GameView.this, "pieceMove" );
		movementsMap.add( movement );
		// One player, so every per-player array has length 1, matching maxTurn.
		playerNames = new String[1];
		playerPoints = new int[1];
		playerMoves = new HashMap<String,Integer>();
		playersBag = new PieceBag[1];
		gameData = new HashMap<String,String>();
		 
		this.playerNames[0] = "You";
		this.playerControlledPiecesMap = new HashMap<String,ArrayList<String>>();
		this.goalsForPlayer = new HashMap<String,ArrayList<String>>();// goalName to Player Name
		ArrayList<String> controlledPieces =  new ArrayList<String>();
		 
		 
		 this.playersBag[0] = new PieceBag();
		 String[] pieces = {"red"	};
		 for ( int p=0;p<pieces.length;p++){
			 controlledPieces.add(pieces[p]);
		 }
		 this.playerControlledPiecesMap.put("You",controlledPieces);
		
		 
		 	// The local playerNames array hides the field of that name and only lists whom each
		 	// goal applies to. moveToZone is added before nomoves, so a winning move ends the game
		 	// before the stalemate check runs.
		 	String[] playerNames = new String[] { "__all_players__" };
			goalMap.add( new moveToZone(GameView.this, "moveToZone") );
			ArrayList<String> goalList = new ArrayList<String>();
			goalsForPlayer.put("moveToZone", goalList);
			for ( String playerName : playerNames ) {
		 		goalsForPlayer.get("moveToZone").add(playerName);
			}
		 
			 playerNames = new String[] { "You" };
			goalMap.add( new nomoves(GameView.this, "nomoves") );
			goalList = new ArrayList<String>();
			goalsForPlayer.put("nomoves", goalList);
			for ( String playerName : playerNames ) {
		 		goalsForPlayer.get("nomoves").add(playerName);
			}
	}
	
	/**
	 * Saving writes the current values through collectGameData; loading replaces gameData and then
	 * parses it back into fields.
	 */
	private void saveGameState() {
		collectGameData();
		gameContainer.saveGameState(gameData);
	}

	private void loadGameState() {
		gameData = gameContainer.loadGameState();
		readGameData();
	}
	
	/**
	 * Written by the Timer's background thread and read and reset from the view's thread.
	 */
	private Timer gametimer = null;
	private long playTime = 0;
	private boolean timeStarted = false;
	private long currentTime = 0;
	/**
	 * Restarts timing from zero and replaces any running timer. The first tick only sets the
	 * baseline, so elapsed is 0. Example: ticks at uptime 5000 and 5100 give playTime 0 and then
	 * 100. updateGameTime runs on the Timer's thread, not the UI thread.
	 */
	public void play(){
		
		playTime =0;
		timeStarted=false;
		currentTime=0;
		if ( gametimer != null ){
			 gametimer.cancel();
	    	 gametimer=null;
		 }
		 gametimer = new Timer();
		 gametimer.schedule(new TimerTask() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				
				if ( !timeStarted ){
					timeStarted = true;
					currentTime = now;
				}
				
				long elapsed = now - currentTime;
				playTime = playTime + elapsed;
		    	currentTime = now;
		    	gameContainer.updateGameTime(playTime);
			}  
		    	 
		     } , 0,100);
		gameState = GameState.PLAY;
		this.repaintGame();
	}
	
	/**
	 * Clearing the timer and the selection means a later play starts fresh; touches are ignored
	 * once the state is END.
	 */
	public void end(){
		gameState = GameState.END;
		if ( gametimer != null ){
			 gametimer.cancel();
	    	 gametimer=null;
		 }
		 playTime=0;
		 startCell = null;
		 targetCell = null;
		this.repaintGame();
	}
	
	/**
	 * timeStarted is reset so the next timer's first tick takes a new baseline, which keeps paused
	 * time out of playTime. The timer is stopped before saving so playTime cannot change while it
	 * is saved.
	 */
	public void pause(){
		
		timeStarted=false;
		
		if ( gametimer != null ){
			 gametimer.cancel();
		}
		gametimer=null;
		saveGameState();
		gameState = GameState.PAUSE;

	}
	
	/**
	 * Uses the same accumulation as play(), but ticks every 1000 ms. playTime is first loaded
	 * from the value stored at pause, so the ticks add to it.
	 */
	public void resume(){
		// Loading must come first because readGameData overwrites playTime, which the new ticks
		// then add to.
		loadGameState();
		gametimer = new Timer();
		 gametimer.schedule(new TimerTask() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				
				if ( !timeStarted ){
					timeStarted = true;
					currentTime = now;
				}
				
				long elapsed = now - currentTime;
				playTime = playTime + elapsed;
		    	currentTime = now;
		    	gameContainer.updateGameTime(playTime);
			}  
		    	 
		     } , 0,1000);
		gameState = GameState.PLAY;
		this.repaintGame();

	}

	/**
	 * Tries each rule in order. The first one that succeeds in a real move adds its points and
	 * counts the move, then the loop stops. Example: a second pieceMove moves "You_pieceMove" from
	 * 1 to 2. During generation nothing is recorded, and the result is the last rule's answer.
	 */
	public boolean processTurn() {
		boolean result=false;
		for ( int m=0;m<movementsMap.size();m++ ){
			AMovement movement = movementsMap.get(m);
			result = movement.execute();
			if ( result &&!moveGenerationActive ){
				int totalPoints = playerPoints[currentTurn] + movementsMap.get(m).getPointValue();
				playerPoints[currentTurn] = totalPoints;
				int numMoves=0;
				String moveEntry = playerNames[currentTurn]+"_"+movementsMap.get(m).getName();
				if ( playerMoves.containsKey(moveEntry) ){
					numMoves=playerMoves.get(moveEntry);
				}
				numMoves++;
				playerMoves.put(moveEntry,numMoves);
				break;
			}
			
		}

	
		return result;
	}
	
	/**
	 * With maxTurn 1, (0 + 1) % 1 is 0, so the turn always stays with player 0.
	 */
	public void switchTurn(){
		currentTurn++;
		currentTurn = currentTurn % this.maxTurn;
	}
	

	public Board getBoard() {
		return this.board;
	}

	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if ( board != null ) board.draw(canvas);
              
	}

	/**
	 * Data is collected before the container is told, so the result carries the current time and
	 * counts.
	 */
	public void fireResult(GameResult result) {
		collectGameData();
		this.gameContainer.gameEnded(result,this.gameData);
		this.repaintGame();
	}
	
	/**
	 * Keys carry the layout number, which is the index plus 1. Example: index 4 and playTime 5300
	 * give "time_lv5"="5300", "player0"="You", "player0_points_lv5" and, per move entry,
	 * "You_pieceMove_lv5".
	 */
	protected void collectGameData(){
		String lvString="_lv"+(board.getCurrentConfigurationIndex()+1);
		gameData.put("time"+lvString,""+playTime);
		for ( int p=0;p<maxTurn;p++ ){
			gameData.put("player"+p,""+playerNames[p]);
			gameData.put("player"+p+"_points"+lvString,""+playerPoints[p]);
		}
		
		for (Iterator<Map.Entry<String, Integer>> mmapIter = playerMoves.entrySet().iterator(); mmapIter.hasNext();) {
			Map.Entry mapEntry = mmapIter.next();
			
			gameData.put(mapEntry.getKey().toString()+lvString,""+mapEntry.getValue());
			
		}
		
	}

	/**
	 * Mirrors collectGameData for the board's current layout, so that layout must be the one that
	 * was saved. Only move keys already in playerMoves are restored; a missing key makes
	 * Integer.parseInt receive null and throw NumberFormatException. playTime must fit in an int.
	 */
	protected void readGameData(){
		String lvString="_lv"+(board.getCurrentConfigurationIndex()+1);
		this.playTime = Integer.parseInt(gameData.get("time"+lvString));
		for ( int p=0;p<maxTurn;p++ ){
			playerNames[p]=gameData.get("player"+p);
			playerPoints[p] = Integer.parseInt(gameData.get("player"+p+"_points"+lvString));
		}
		
		for (Iterator<Map.Entry<String, Integer>> mmapIter = playerMoves.entrySet().iterator(); mmapIter.hasNext();) {
			Map.Entry mapEntry = mmapIter.next();
			Integer numMoves = Integer.parseInt(gameData.get(mapEntry.getKey().toString()+lvString));
			playerMoves.put(mapEntry.getKey().toString(),numMoves);
		}
		
	}

	public void setGameContainer(IGameContainer container) {
		this.gameContainer = container;
		
	}

	public IGameContainer getGameContainer(){
		return this.gameContainer;
	}

	/**
	 * Acts only on ACTION_UP while playing, yet returns true for every event, so the view consumes
	 * all touches.
	 */
	public boolean onTouchEvent(final MotionEvent event) {

		
		boolean consumed = true;
		
		
    	if ( gameState == GameState.PLAY ){
    		if ( event.getAction() == MotionEvent.ACTION_UP ) {
    	        
    	    	
    			int touchX = (int) event.getX();
    	        int touchY = (int) event.getY();
    	        CellPosition selectedCell =  board.convertPointToCell(touchX,touchY) ;
    	        
    	        consumed = onSelectedCell(selectedCell);
    		}
	
    	}
    	
    	
        return consumed;

    }

	public CellPosition getStartCell(){
		return this.startCell;
	}
	
	public CellPosition getTargetCell(){
		return this.targetCell;
	}
	
	/**
	 * Example: 600x900 with no padding and a 3-column, 4-row layout (ratio 0.75). maxWidth is 675,
	 * and 600 is not larger, so the height becomes 600 / 0.75 = 800 and the view measures 600x800,
	 * which gives 200 px square cells.
	 */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Account for padding
        int xpad = (getPaddingLeft() + getPaddingRight());
        int ypad = (getPaddingTop() + getPaddingBottom());

        // Do the aspect ratio adjusting
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        
        float aspectRatio = 1.0f;
        int width = w - xpad;
        int height = h - ypad;
        
        // Before any layout is loaded the board still reports its initial ratio of 1.0.
        if ( board != null ) 
        	 aspectRatio = this.board.getAspectRatio();

        // If the view is wider than the ratio allows, fit the height;
        // otherwise fit the width.
        int maxWidth = (int)( height * aspectRatio );
        int maxHeight = (int)( width / aspectRatio );
        
        if ( width > maxWidth ) {
            // fit the height
            w = xpad + maxWidth ;
        } else {
            // fit the width
            h = ypad + maxHeight;
        }
        
    	this.setMeasuredDimension(w, h);
    
   }
    
	
	public void movementNotAllowed(){
		gameContainer.movementNotAllowed();
		
	}

	/**
	 * True when any player listed for the goal matches any given name; the break only leaves the
	 * inner loop, but result stays true. An unknown goal name gives false.
	 */
	public boolean affectsPlayer(String goalname, String[] players) {
			boolean result = false;
			ArrayList<String> playersForGoal  = goalsForPlayer.get(goalname);
			if ( playersForGoal != null ){
				for ( int pfg =0;pfg<playersForGoal.size();pfg++ ){
					for ( int pn =0;pn < players.length; pn++ ){
						
						 String playerForGoal = playersForGoal.get(pfg);
						 String playerName = players [ pn ] ;
						 if ( playerForGoal.compareTo(playerName) == 0 ){
							result = true;
							break;
						}
					}
				}
				
			}
		return result;
		
	}

	/**
	 * Counts cells of the current layout's zones whose first piece matches any given name, with
	 * each cell counted once thanks to the break. It is true when the count equals the number of
	 * names: with ["red"], one red zone cell gives true and two give false. A layout index with no
	 * zone registered makes the for-each over null throw.
	 */
	public boolean occupy(String zoneName, String[] pieceNames) {
		boolean piecesAreInZone = false;
		
		
		int cntPiecesInZone = 0;
		for ( String bzName : board.getBoardZoneNamesForCurrentConfig() ) {
			ArrayList<CellPosition> zoneCellsPositions = board.getBoardZone(bzName);
			for ( int zcp =0;zcp<zoneCellsPositions.size();zcp++)
			{
				CellPosition zoneCellPosition = zoneCellsPositions.get(zcp);
				AGamePiece pieceInZone = board.getFirstPiece(zoneCellPosition);
				if ( pieceInZone != null ){
					 for ( int pn =0;pn<pieceNames.length;pn++){
						 String pieceName = pieceNames [ pn ] ;
						if ( pieceInZone.getType().compareTo(pieceName) == 0 ){
							cntPiecesInZone++;
							break;
						}
					 }
				}
			}
		}
		if ( cntPiecesInZone == pieceNames.length ){
			piecesAreInZone=true;
		}
		return piecesAreInZone;
	}
	
	
	/**
	 * A null subject cell yields false. FRIEND and ENEMY need the subject cell to hold a piece,
	 * because they call getType on its first piece.
	 */
	public boolean isCell(SubjectActionCondition cellType,PieceTypeConditionEnum pieceType) {
		boolean result=false;
		
		CellPosition subjectCell =null;
		if ( cellType == SubjectActionCondition.START_CELL ) {
			subjectCell = getStartCell();
		}  else if ( cellType == SubjectActionCondition.TARGET_CELL ) {
			subjectCell = getTargetCell();
		}
		else {
			return result;
		}
		AGamePiece tmpPiece=null;
		
		if ( subjectCell != null )
		switch ( pieceType ){
		
			case NOT_EMPTY:
				 tmpPiece = board.getFirstPiece(subjectCell);
				if ( tmpPiece != null )result = true;
				else result = false;
				break;	
			case EMPTY:
				 tmpPiece = board.getFirstPiece(subjectCell);
				if ( tmpPiece == null )result = true;
				else result = false;
				break;	
			case FRIEND:
				 tmpPiece = board.getFirstPiece(subjectCell);
				ArrayList<String> controlledPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);;
				for ( int p=0;p<controlledPieces.size();p++){
					 String controlledPiece = controlledPieces.get(p);
					 if ( controlledPiece.compareTo(tmpPiece.getType()) == 0 ){
						 result = true;
					 }
				 }
				
				break;	
			case ENEMY:
				tmpPiece = board.getFirstPiece(subjectCell);
				result = true;
				controlledPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);;
				for ( int p=0;p<controlledPieces.size();p++){
					 String controlledPiece = controlledPieces.get(p);
					 if ( controlledPiece.compareTo(tmpPiece.getType()) == 0 ){
						 result = false;
					 }
				 }
				break;	
			default:
				result = false;
		}
		
		return result;
	}

	/**
	 * Compares against a count of cells whose first piece has the type, not of stacked pieces.
	 */
	public boolean hasThisNumberOfPiecesOfType(int howmany, String pieceType) {
		int pieceCnt = board.countPiecesOfType( pieceType);
		return (pieceCnt == howmany);
	}


	/**
	 * startCell and targetCell must both be set. The direction check uses signed offsets and
	 * leaves AnyDirection as true. The distance is floor(sqrt(dr^2 + dc^2)): (0,0) to (0,2) gives
	 * 2, and (0,0) to (1,1) gives floor(1.414) = 1, so a diagonal step would also count as 1, but
	 * Orthogonally rejects it first. A real move transfers only the first piece and repaints.
	 */
	public boolean executeMove(int distance, MoveDirectionEnum moveDir,ComparisonEnum distComp) {
			boolean result = true;
			int adjOffsetCol = targetCell.second - startCell.second;
			int adjOffsetRow = targetCell.first - startCell.first;
			
			// Check direction
			if ( moveDir == MoveDirectionEnum.Orthogonally ) {
				//Must be on Row or on Column 
				if ( adjOffsetRow == 0 || adjOffsetCol == 0 ) result = true;
				else result = false;
			}  
			else{
				if ( moveDir == MoveDirectionEnum.Diagonally ) {
					//Must be on Diagonal 
					if ( Math.abs(adjOffsetRow) == 0 || Math.abs(adjOffsetCol) == 0 ) result = false;
					else result = true;
				} 
				else {
					if ( moveDir == MoveDirectionEnum.Vertically ) {
						//Must be on Vertical
						if (  adjOffsetCol == 0 ) result = true;
						else result = false;
					}
					else  {
						if ( moveDir == MoveDirectionEnum.Horizontally ) {
							//Must be on Horizontal 
							if (   adjOffsetRow == 0  ) result = true;
							else result = false;
						}
					}
				}
			}
		
			if ( !result ) return result;
			
			// Check distance
			int absDist =(int) Math.floor( Math.sqrt( adjOffsetRow * adjOffsetRow + adjOffsetCol * adjOffsetCol ) );
			if ( distComp == ComparisonEnum.LESSER_THAN ) {
				if (absDist < distance) result= true;
				else result = false;
			}
			else {
				if ( distComp == ComparisonEnum.LESSER_THAN_OR_EQUAL ) {
					if (absDist <= distance) result= true;
					else result = false;
				}
				else {
					if (distComp == ComparisonEnum.GREATER_THAN) {
						if (absDist > distance) result= true;
						else result = false;
					}
					else {
						if (distComp == ComparisonEnum.GREATER_THAN_OR_EQUAL) {
							if (absDist >= distance) result= true;
							else result = false;
						}
						else { 
							if (absDist == distance) result= true;
							else result = false;
						}
					}
				}
			}
		
		// Execute movement
		
		if ( !result ) return result;
		
		if ( !moveGenerationActive ){
			AGamePiece removed = board.removeFirstPiece(startCell);
			board.addPiece(removed, targetCell);
			this.repaintGame();
		}
		
		
		return result;
	}

	/**
	 * Takes the neighbours in the chosen direction from getNotNullNeighbours. When the target is
	 * checked, the start cell counts as empty and not as occupied or friendly, since its piece is
	 * the one moving. ALL compares the count with the number of neighbours. Example: start (1,1)
	 * on 3x3 with violet only at (1,0) gives NOT_EMPTY count 1, so ANY is true and ALL is false.
	 */
	public boolean hasAnyNeighbour(SubjectActionCondition cellType,PieceTypeConditionEnum pieceType, AnyOrAllPrepEnum prepType,MoveDirectionEnum adjacencyDir) {
		boolean result=false;
		
		CellPosition subjectCell =null;
		if ( cellType == SubjectActionCondition.START_CELL ) {
			subjectCell = getStartCell();
		}  else if ( cellType == SubjectActionCondition.TARGET_CELL ) {
			subjectCell = getTargetCell();
		}
		else {
			return result;
		}
	
		if ( subjectCell != null ){
			ArrayList<ACell> neighbours = board.getNotNullNeighbours( subjectCell, adjacencyDir );
			int cntNeighbours=0;
			switch ( pieceType ) 
			{
			case FRIEND:
					ArrayList<String> controlledPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);;
					
					for ( ACell cell : neighbours ){

						for ( int p=0;p<controlledPieces.size();p++){
							boolean isNeighbourStartCell = false;
							CellPosition nPos = cell.getPosition();
							if ( nPos.first == startCell.first &&  nPos.second == startCell.second && cellType == SubjectActionCondition.TARGET_CELL ){
								isNeighbourStartCell = true;
							}
							String controlledPiece = controlledPieces.get(p);
							if ( controlledPiece.compareTo(cell.getFirstPiece().getType()) == 0 && !isNeighbourStartCell ){
								 cntNeighbours++;
							 }
						 }
					
					}
					result = (prepType == AnyOrAllPrepEnum.ANY) ? (cntNeighbours >= 1) : ( cntNeighbours == neighbours.size() ) ;
						
					break;
		
			case ENEMY:
							cntNeighbours=0;
							ArrayList<String> controlledEnemyPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);;
							
							for ( ACell cell : neighbours ){
								if ( cell !=  null ){
									for ( int p=0;p<controlledEnemyPieces.size();p++){
										CellPosition nPos = cell.getPosition();
										if ( nPos.first == startCell.first &&  nPos.second == startCell.second  && cellType == SubjectActionCondition.TARGET_CELL ){
		
										}
										String controlledPiece = controlledEnemyPieces.get(p);
										if ( controlledPiece.compareTo(cell.getFirstPiece().getType()) != 0 ){
											 cntNeighbours++;
										 }
									 }
								}
							}
							result = (prepType == AnyOrAllPrepEnum.ANY) ? (cntNeighbours >= 1) : ( cntNeighbours == neighbours.size() ) ;
								
							break;
						
			case EMPTY:
					cntNeighbours=0;
					for ( ACell cell : neighbours ){
						 boolean isNeighbourStartCell = false;
						CellPosition nPos = cell.getPosition();
						if ( nPos.first == startCell.first &&  nPos.second == startCell.second && cellType == SubjectActionCondition.TARGET_CELL ){
							 isNeighbourStartCell = true;
						 }
						
						if (cell != null &&  (  cell.getFirstPiece() == null ||  isNeighbourStartCell  ) ){
							cntNeighbours++;
						 }
					}
					result = (prepType == AnyOrAllPrepEnum.ANY) ? (cntNeighbours >= 1) : ( cntNeighbours == neighbours.size() ) ;
						
					break;
						
			case NOT_EMPTY:
						cntNeighbours=0;
						for ( ACell cell : neighbours ){
							boolean isNeighbourStartCell = false;
							CellPosition nPos = cell.getPosition();
							if ( nPos.first == startCell.first &&  nPos.second == startCell.second && cellType == SubjectActionCondition.TARGET_CELL ){
								isNeighbourStartCell = true;
							}
							if ( cell != null &&  cell.getFirstPiece() != null && !isNeighbourStartCell ){
								cntNeighbours++;
							}
						}
						result = (prepType == AnyOrAllPrepEnum.ANY) ? (cntNeighbours >= 1) : ( cntNeighbours == neighbours.size() ) ;
							
						break;
		
			default:
								result = false;
			}
			
	
		}
		
		return result;
	}

	/**
	 * invalidate only schedules onDraw, and it has to be called on the UI thread.
	 */
	public void repaintGame(){
		invalidate();
	}

	/**
	 * Moves the target's last piece into the current player's bag; an empty target throws on the
	 * removal.
	 */
	public boolean executeCaptureEffect() {
		AGamePiece capturedPiece  = board.removeLastPiece(targetCell);
		this.playersBag[currentTurn].addPiece(capturedPiece);
		return true;
	}

	/**
	 * The first tap keeps startCell only if its first piece belongs to the current player, and
	 * then highlights it and previews its moves. Any other first tap resets the selection. The
	 * second tap sets the target and processes the turn. Example: tapping the start cell again
	 * fails the EMPTY target check, so movementNotAllowed fires and the selection clears. Always
	 * returns true.
	 */
	public boolean onSelectedCell(CellPosition selectedCell) {
		boolean test;
        if ( this.getNumInputPerMove() == 2 ) 
		{
	        if ( startCell == null ) {
	        	startCell=selectedCell;
	        	AGamePiece startCellPiece = board.getFirstPiece(startCell);
	        	if ( startCellPiece != null ){
	        		boolean isControlledByPlayer = isPieceControlledbyPlayer (startCellPiece.getType());
	        		if ( isControlledByPlayer ){
		        		board.showSelectionForCell (startCell,true);
		        		if ( movesPreviewEnabled ){
			        		generatedMoves = this.generateMoves(startCell);
			        		// ACell.draw clears each preview flag after drawing it, so the markers
			        		// appear on the next repaint and vanish on the one after.
			        		for ( int c =0;c<generatedMoves.size();c++){
			        			generatedMoves.get(c).showPreview(true);
			        		}
		        		}
		        		this.repaintGame();
	        		}
	        		else {
		        		
		        		startCell=null;
		        		board.showSelectionForCell (startCell,false);
		        	}
	        	}
	        	else {
	        		startCell=null;
	        		board.showSelectionForCell (startCell,false);
	        	}
	        } else {
	        	targetCell=selectedCell;
	        }
	        
	         
	        
	       

	        if ( startCell != null && targetCell != null ) {
	        	
	        	boolean turnProcessd = processTurn();
	        
	        	
	        	for ( int  g=0;g< goalMap.size();g++){
					AGoal goal =goalMap.get(g);
					test = goal.test();
					// A goal that fired has already called end, which cleared startCell and
					// targetCell, so returning here skips the turn switch and the reset below.
					if ( test ) return test;
				}
	        	
	        	if ( turnProcessd ) this.switchTurn();
	        	else this.movementNotAllowed();	
	        	
	        	board.showSelectionForCell (startCell,false);
	        	startCell=null;
	        	targetCell=null;
	        	this.repaintGame();
	        	
	        }
    	
        }
        test=true;
		return test;
	}

	/**
	 * True when every cell holding one of the current player's pieces has no generated move; with
	 * no such pieces both counts are 0, so it returns true.
	 */
	public boolean checkStaleMate() {
		boolean result=false;
		ArrayList<String> controlledPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);
		int	cntStale = 0;
		int totalPieceCnt=0;
		for ( int cp=0;cp<controlledPieces.size();cp++ ){
			String controlledPieceName =  controlledPieces.get(cp);
			ArrayList<ACell> foundCellsContaining =  board.getCellContainingPiecesOfType( controlledPieceName );
			totalPieceCnt +=foundCellsContaining.size();
			for ( int c=0;c<foundCellsContaining.size();c++ ){
				ACell tmpCell = foundCellsContaining.get(c);
				ArrayList<ACell> moveCells = generateMoves( tmpCell.getPosition() );
				if ( moveCells.size() == 0 ){
					cntStale++;
				}
			}
		}
		
		result = ( cntStale == totalPieceCnt ) ? true: false;
		return result;
	}
	
	/**
	 * Saves the selection, sets the generation flag, and runs processTurn with each cell other
	 * than the start as the target. Legal targets are collected without moving pieces or scoring.
	 * The flag is cleared and the selection restored afterwards, so a caller in the middle of a
	 * turn, such as checkStaleMate inside a goal test, sees its state unchanged.
	 */
	public ArrayList<ACell> generateMoves( CellPosition startPosition ){
		moveGenerationActive = true;
		ArrayList<ACell> moveCells = new ArrayList<ACell>();
		
		ArrayList<ACell> cellList = board.getCells();
		boolean processTurn=false;
		CellPosition currentTargetPos=null;
		
		CellPosition oldTargetCell = targetCell;
		CellPosition oldStartCell =  startCell;
		
		for ( int cellIndex=0;cellIndex<cellList.size();cellIndex++ ){
			ACell currentTargetCell = cellList.get(cellIndex);
			currentTargetPos = currentTargetCell.getPosition();
			
			if ( currentTargetPos.first != startPosition.first || currentTargetPos.second != startPosition.second){
				startCell = startPosition;
				targetCell = currentTargetPos;
				processTurn = this.processTurn();
				
				if (processTurn ){
					moveCells.add(currentTargetCell);
				}	
			}
		}
		
		moveGenerationActive = false;
		
		startCell = oldStartCell; 
		targetCell = oldTargetCell;
		
		return moveCells;
	}

	/**
	 * Checks the current player's controlled types; the player must have an entry in
	 * playerControlledPiecesMap.
	 */
	public boolean isPieceControlledbyPlayer(String pieceType) {
		boolean result=false;
		ArrayList<String> controlledPieces = playerControlledPiecesMap.get(playerNames[currentTurn]);;
		for ( int p=0;p < controlledPieces.size();p++){
			 if ( controlledPieces.get(p).compareTo(pieceType) == 0 ) {
				 result = true;
			 }
		}
		return result;
	}

	/**
	 * CELLS_IN_PATH gives false; a null startCell or targetCell throws inside Board.isBorderCell.
	 */
	public boolean isBorderCell(SubjectActionCondition cellType) {
		boolean result =false;
		if ( cellType == SubjectActionCondition.START_CELL ){
			result = board.isBorderCell( startCell );
		} else if ( cellType == SubjectActionCondition.TARGET_CELL ){
			result = board.isBorderCell( targetCell );
		}
		return result;	
	}

	public void enableMovePreview(boolean flag) {
		this.movesPreviewEnabled=flag;
		
	}

	public ACell getStartPosition() {
		return null;
	}
	
	/**
	 * Callbacks the host supplies. Bitmaps are fetched by name: "cell_default", "boardzone",
	 * "cellpreview", "cellselection" and each piece type. movementExecuted follows each real move,
	 * updateGameTime is called from the timer thread, and saving and loading exchange the gameData
	 * map.
	 */
	public interface IGameContainer {

		Bitmap getDrawableBitmapStyle(String name);

		void movementNotAllowed();

		void gameEnded(GameResult result, HashMap<String, String> gameData);

		void saveGameState(HashMap<String, String> gameData);

		HashMap<String, String> loadGameState();

		void movementExecuted();

		void updateGameTime(long playTime);

		void sendAnalyticsEvent(String category, String action, String label, long value);

	}
}
