/*
 * Draws a debug overlay over the game view on each paint call. It shows a strip of performance
 * figures and, depending on flags held in GameForm, details of units, their paths, facilities, map
 * tiles and slot usage. onPaint reads all of that from static GameForm and ServerConfig fields and
 * from the public static drawTime and updateTime. drawStatLine lays out the figures by moving a
 * shared cursor array forward, so onPaint resets that cursor at the start of every frame. init
 * must run before onPaint, because it fetches the controller and game manager that both methods
 * use.
 */
package app.core;

import app.game.GameManager;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Controller;
import ralrarex.common.config.ServerConfig;

public final class DebugOverlay
	extends BaseForm
{
	/**
	 * Shown as the drw figure; it is public and static, so code outside this class can set it.
	 */
	public static long drawTime;
	public static long updateTime;
	private GameManager gameManager;
	private Controller input;
	private Runtime runtime;
	/**
	 * Counts onPaint calls; until it reaches 40, the figures show their labels instead of their
	 * values.
	 */
	private int frameCount;
	private int panelWidth;
	private int screenHeight;
	/**
	 * 0 hides everything except the strip background, 1 shows values and 2 shows labels; init
	 * starts at 1, and each DEBUG press advances it by one modulo 3.
	 */
	private int mode;
	/**
	 * Draw cursor for the stat figures, with x in [0] and y in [1]. drawStatLine advances it in
	 * place, and onPaint resets it each frame to x 2 and y 240, or y 24 when the layout is not
	 * wide.
	 */
	private int[] panelBounds = new int[2];

	/**
	 * Draws one figure at the cursor, then moves the cursor on. In the wide layout a 13-pixel-high
	 * frame in the given colour surrounds the slot. The width sets both the slot size and where
	 * the right-aligned number ends.
	 */
	private void drawStatLine(Graphics canvas, long value, int[] bounds, int width, int color, String label)
	{
		// Wide layout places the stats side by side, otherwise they are stacked
		boolean landscape = this.screenHeight > 240;
		if (landscape)
		{
			canvas.setColor(color);
			canvas.drawRect(bounds[0] - 1, bounds[1] + 3, width + 2 - 1, 13.0F);
		}
		if ((this.mode != 2) && (this.frameCount >= 40))
		{
			int x = bounds[0];
			int y = bounds[1] + 10;
			// Sprite digits are used only when the number font and its fifth image are loaded;
			// otherwise the value falls back to plain black text, so no unloaded image is read.
			if ((this.gameManager.numberFont != null) && (this.gameManager.numberFont.images != null) && (this.gameManager.numberFont.images[4] != null))
			{
				this.gameManager.drawNumber(canvas, value, x + width - 1, y);
			}
			else
			{
				canvas.setColor(Graphics.rgb(0, 0, 0));
				canvas.drawString(String.valueOf(value), x + width, y, 36);
			}
		}
		else
		{
			canvas.setColor(Graphics.rgb(0, 0, 0));
			canvas.drawString(label, bounds[0] + width / 2, bounds[1] + 10, 34);
		}
		// The wide layout steps right by the slot width plus a 5-pixel gap; the stacked layout
		// steps down 12 pixels whatever the width.
		if (landscape) {
			bounds[0] += width + 5;
		} else {
			bounds[1] += 12;
		}
	}

	/**
	 * Runs the whole overlay for one frame. The mode is updated and the cursor reset before any
	 * figure is drawn. The clip is widened 24 pixels above and below the view before the debug
	 * strips are painted there, then set back to the view at the end.
	 */
	@Override
	public final void onPaint(Graphics canvas)
	{
		if (this.input.isPressed(Controller.DEBUG)) {
			this.mode = ((this.mode + 1) % 3);
		}
		this.frameCount += 1;
		// The reset is needed because drawStatLine moves the cursor in place; without it, the
		// figures would drift further across the screen every frame.
		this.panelBounds[0] = 2;
		this.panelBounds[1] = 240;
		boolean landscape = this.screenHeight > 240;
		if (!landscape) {
			this.panelBounds[1] = 24;
		}
		int width = ServerConfig.width;
		int height = ServerConfig.height;
		int scale = ServerConfig.scale;
		int offsetX = ServerConfig.offsetX;
		int offsetY = ServerConfig.offsetY;
		// In mode 0 the strip is filled black and nothing else follows; in the other modes it is
		// white behind the figures.
		if (landscape)
		{
			canvas.setColor(255, 255, 255);
			
			if (this.mode == 0) {
				canvas.setColor(0, 0, 0);
			}
			canvas.fillRect(0.0F, this.panelBounds[1], 240.0F, 20.0F);
		}
		if (this.mode != 0)
		{
			// In the wide layout the six figures sit at x 2, 28, 75, 108, 162 and 188, each step
			// being the previous width plus 5, so the last ends at 209, inside the 240-wide strip.
			// The stacked layout shows only FPS, drw and upd, at y 24, 36 and 48.
			drawStatLine(canvas, FrameTicker.getInstance().getFps(), this.panelBounds, 21, Graphics.rgb(0, 0, 0), "FPS");
			if (landscape) {
				// Free heap in kilobytes: for example, 2,097,152 free bytes shows as 2048.
				drawStatLine(canvas, this.runtime.freeMemory() / 1024L, this.panelBounds, 42, Graphics.rgb(0, 0, 0), "HEAP");
			}
			if (landscape) {
				drawStatLine(canvas, width, this.panelBounds, 28, Graphics.rgb(0, 0, 255), "icnt");
			}
			if (landscape) {
				// Shown as an integer quotient, so 115200 displays as 2 and anything below 57600
				// displays as 0.
				drawStatLine(canvas, ServerConfig.columns / 57600, this.panelBounds, 49, Graphics.rgb(255, 0, 0), "imake");
			}
			drawStatLine(canvas, drawTime, this.panelBounds, 21, Graphics.rgb(0, 255, 255), "drw");
			drawStatLine(canvas, updateTime, this.panelBounds, 21, Graphics.rgb(128, 128, 128), "upd");
			GameForm.overlayFlag=1;
			// Extends the clip from y -24 to viewHeight + 24, so the strips drawn above and below
			// the view are not cut off.
			canvas.setClip(0.0F, -24.0F, GameForm.viewWidth, GameForm.viewHeight + 24 + 24);
			
			// Lists every unit from the bottom up, with row i at viewHeight - 14i - 12. A second
			// column at x 80 appears only for units that have a path.
			if (GameForm.debugFlags[0] == 1) {
				canvas.setColor(255, 0, 0);
				for (int i = 0; i < GameForm.unitCount; i++)
				{
					canvas.drawString(i+" "+GameForm.unitNames[GameForm.personCharacter[i]], 1.0F, GameForm.viewHeight  - i * 14 - 12);
					if (GameForm.pathLengths[i] > 0) {
						canvas.drawString(GameForm.unitModes[i] + " " + GameForm.unitGoals[i] + " " + GameForm.unitTimers[i] + " " + GameForm.roomScores[GameForm.unitRooms[i]], 80.0F, GameForm.viewHeight - i * 14 - 12);
					}
				}
			}
			
			// Fills the 24-pixel strip just under the view. One of three branches fills it: the
			// selected unit, else the selected facility, else tile and slot details.
			if (GameForm.debugFlags[0] == 1) {
				canvas.setColor(255, 255, 255);
				canvas.fillRect(0.0F, GameForm.viewHeight, GameForm.viewWidth, 24.0F);
				canvas.setColor(30, 30, 30);

				if (GameForm.selectedUnit >= 0)
				{
					int i = GameForm.selectedUnit;
					int[] typeStats = new int[5];
					for (int j = 0; j < 5; j++) {
						typeStats[j]=GameForm.getTypeStat(GameForm.personCharacter[i], j);
						}
					canvas.drawString(GameForm.unitNames[GameForm.personCharacter[i]] + i + " m" + GameForm.unitModes[i] + " t" +GameForm.unitTimers[i]+ " am" + GameForm.unitActions[i] + " at" + GameForm.unitActions[i], 1.0F, GameForm.viewHeight + 12 - 12);
					canvas.drawString("\u5149\u73af" + GameForm.unitAuras[i] + " non" + GameForm.unitNonFlags[i] + " gt" + GameForm.unitGoalTypes[i] + " b" + GameForm.unitBehaviors[i] + " mt" + GameForm.unitGroups[i] + " h" + GameForm.unitHealth[i] + " st" + GameForm.unitStates[i], 1.0F, GameForm.viewHeight + 24 - 12);
					if (GameForm.unitGroups[i] >= 0) {
						// Members of the unit's group are listed upward from the bottom of the
						// view, 12 pixels apart, each with its mode, group and role.
						for (int j = 0; j < GameForm.groupSizes[GameForm.unitGroups[i]]; j++)
						{
							canvas.drawString(GameForm.unitNames[GameForm.personCharacter[GameForm.groupMembers[GameForm.unitGroups[i]][j]]] + " " + GameForm.unitModes[(GameForm.groupMembers[GameForm.unitGroups[i]][j])] + " " + GameForm.unitGroups[(GameForm.groupMembers[GameForm.unitGroups[i]][j])] + " " + GameForm.unitGroupRoles[(GameForm.groupMembers[GameForm.unitGroups[i]][j])], 1.0F, GameForm.viewHeight - j * 12 - 12);
						}
					}
					if ((GameForm.debugFlags[0] == 1) && (GameForm.pathLengths[i] > 0))
					{
						// Path points are projected from map coordinates to isometric screen positions
						for (int j = 0; j < GameForm.pathLengths[i]; j++)
						{
							canvas.setColor(255, 0, 0);
							// Example: point (1200, 0) maps to x = 1200*60/12/100 + 30 = 90 and y
							// = 1200*30/12/100 = 30, before scroll and height offset are applied.
							// Multiplying before dividing keeps the integer result from truncating
							// early.
							canvas.fillRect(-GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i), 3.0F, 3.0F);
							canvas.setColor(255, 255, 255);
							// The index is drawn in white at four one-pixel offsets and then in
							// black at the centre, giving outlined text that stays readable on any
							// tile.
							canvas.drawString("" + j, -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30 - 1, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i) - 12);
							canvas.drawString("" + j, -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30 + 1, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i) - 12);
							canvas.drawString("" + j, -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i) - 1 - 12);
							canvas.drawString("" + j, -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i) + 1 - 12);
							canvas.setColor(0, 0, 0);
							canvas.drawString("" + j, -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i) - 12);
							// Blue segments join each point to the one before it, so the first
							// point gets none.
							if (j > 0)
							{
								canvas.setColor(0, 0, 255);
								canvas.drawLine(-GameForm.scrollX+GameForm.pathX[i][j - 1] * 60 / 12 / 100 - GameForm.pathY[i][j - 1] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j - 1] * 30 / 12 / 100 + GameForm.pathY[i][j - 1] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i), -GameForm.scrollX+GameForm.pathX[i][j] * 60 / 12 / 100 - GameForm.pathY[i][j] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][j] * 30 / 12 / 100 + GameForm.pathY[i][j] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i));
							}
							canvas.setColor(0, 255, 0);
							// The green line runs from the unit to the next-to-last point and
							// needs at least two points.
							if (GameForm.pathLengths[i] > 1)
								canvas.drawLine(-GameForm.scrollX+GameForm.unitX[i] * 60 / 12 / 100 - GameForm.unitY[i] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.unitX[i] * 30 / 12 / 100 + GameForm.unitY[i] * 30 / 12 / 100, -GameForm.scrollX+GameForm.pathX[i][GameForm.pathLengths[i] - 2] * 60 / 12 / 100 - GameForm.pathY[i][GameForm.pathLengths[i] - 2] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][GameForm.pathLengths[i] - 2] * 30 / 12 / 100 + GameForm.pathY[i][GameForm.pathLengths[i] - 2] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i));
							canvas.setColor(255, 0, 0);
							// The red line runs from the unit to the point whose index pathIndices
							// holds for this unit.
							canvas.drawLine(-GameForm.scrollX+GameForm.unitX[i] * 60 / 12 / 100 - GameForm.unitY[i] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.unitX[i] * 30 / 12 / 100 + GameForm.unitY[i] * 30 / 12 / 100, -GameForm.scrollX+GameForm.pathX[i][GameForm.pathIndices[i]] * 60 / 12 / 100 - GameForm.pathY[i][GameForm.pathIndices[i]] * 60 / 12 / 100 + 30, -GameForm.scrollY+GameForm.pathX[i][GameForm.pathIndices[i]] * 30 / 12 / 100 + GameForm.pathY[i][GameForm.pathIndices[i]] * 30 / 12 / 100 + GameForm.getUnitOffsetY(i));
						}
						canvas.setColor(255, 255, 255);
						// A white box at the bottom right holds three coordinate pairs,
						// right-aligned at x 240: the unit position, the point at pathIndices and
						// the last path point.
						canvas.fillRect(168.0F, GameForm.viewHeight - 3 * 16, 72.0F, 48.0F);
						canvas.setColor(55, 55, 55);
						canvas.drawString(GameForm.unitX[i] + "," + GameForm.unitY[i], 240.0F, GameForm.viewHeight + 12 - 48 - 12, 4);
						canvas.drawString(GameForm.pathX[i][GameForm.pathIndices[i]] + "," + GameForm.pathY[i][GameForm.pathIndices[i]], 240.0F, GameForm.viewHeight + 12 - 36 - 12, 4);
						canvas.drawString(GameForm.pathX[i][GameForm.pathLengths[i] - 1] + "," + GameForm.pathY[i][GameForm.pathLengths[i] - 1], 240.0F, GameForm.viewHeight + 12 - 24 - 12, 4);
					}
				}
				else if (GameForm.selectedFacility >= 0)
				{
					int i = GameForm.selectedFacility;
					canvas.drawString(GameForm.facilityNames[GameForm.facilityTypes[i]] + " " + i + " " + GameForm.facilityStates[i] + " " + GameForm.facilityVisitors[i] + "/" + GameForm.facilityCapacities[i]+"\u4eba" + " PMax" + GameForm.facilityMaxPeople[i] + " " + GameForm.facilityValues[i] + " ms" + GameForm.facilityTimers[i], 1.0F, GameForm.viewHeight + 12 - 12);
				}
				else
				{
					// Only tiles at least two cells from every map edge are queried, and
					// searchWall is called once for each value printed.
					if ((GameForm.tileX >= 2) && (GameForm.tileY >= 2) && (GameForm.tileX < GameForm.mapWidth - 2) && (GameForm.tileY < GameForm.mapHeight - 2)) {
						canvas.drawString("SerchWall " + GameForm.searchWall(GameForm.tileX, GameForm.tileY)[0] + " " + GameForm.searchWall(GameForm.tileX, GameForm.tileY)[1] + " " + GameForm.searchWall(GameForm.tileX, GameForm.tileY)[2] + " " + GameForm.searchWall(GameForm.tileX, GameForm.tileY)[3], 1.0F, GameForm.viewHeight + 12 - 12);
					}
					int use = 0;
					// Slots whose value is 1 count as used and every other value counts as free,
					// so used plus free equals slotUsage.length.
					for (int i = 0; i < GameForm.slotUsage.length; i++)
					{
						if (GameForm.slotUsage[i] == 1) {
							use++;
						}
					}
					canvas.drawString(use + "\u4f7f\u7528 \u5269\u4f59" + (GameForm.slotUsage.length - use), 240.0F, GameForm.viewHeight + 12, 4);
				}
			}
			
			canvas.setColor(0, 0, 0);
			// Top strip in the 24 pixels above the view, shown when the third debug flag is 1.
			// When the tile is inside the border, the map line is written at the same spot as the
			// mode line.
			if (GameForm.debugFlags[2] == 1) {
				canvas.setColor(255, 255, 255);
				canvas.fillRect(0.0F, -24.0F, GameForm.viewWidth, 24.0F);
				canvas.setColor(30, 30, 30);
				canvas.drawString("ModeForm:" + GameForm.modeForm + " FX:" + GameForm.focusX + " FY" + GameForm.focusY + " SX:" + GameForm.scrollStartX + " SY:" + GameForm.scrollStartY + " P:" + GameForm.phase, 1.0F, -12.0F);
				if ((GameForm.tileX >= 2) && (GameForm.tileY >= 2) && (GameForm.tileX < GameForm.mapWidth - 2) && (GameForm.tileY < GameForm.mapHeight - 2)) {
					canvas.setColor(30, 30, 30);
					canvas.drawString("MapIndex:" + GameForm.mapIndices[GameForm.tileX][GameForm.tileY] + " Dat:" + GameForm.mapData[GameForm.tileX][GameForm.tileY] + " Taka:" + GameForm.mapHeights[GameForm.tileX][GameForm.tileY], 1.0F, -12.0F);
					canvas.drawString(GameForm.cursorX + "," + GameForm.cursorY + " " + GameForm.tileX + "," + GameForm.tileY, 239.0F, -12.0F, 4);
				}
				int use = 0;
				for (int i = 0; i < GameForm.slotUsage.length; i++) {
					if (GameForm.slotUsage[i] == 1) {
						use++;
					}
				}
				canvas.drawString(" \u76ee\u524d" + use + " \u5269\u4f59" + (GameForm.slotUsage.length - use) + " d" + GameForm.drawCounter + " a" + GameForm.actionCounter, 1.0F, 0.0F);
				// Sets requestedMode to -1 on every frame while this strip is shown.
				GameForm.requestedMode = -1;
			}
			
			// Sets the clip back to the view itself.
			canvas.setClip(0.0F, 0.0F, GameForm.viewWidth, GameForm.viewHeight);
		}
	}

	/**
	 * Fetches the shared game manager, controller and runtime, and fixes the layout: screenHeight
	 * 260 exceeds 240, so drawStatLine and onPaint take the wide layout. It always returns true.
	 */
	@Override
	public final boolean init()
	{
		this.gameManager = GameManager.getInstance();
		this.input = Controller.getInstance();
		this.runtime = Runtime.getRuntime();
		this.panelWidth = 240;
		this.screenHeight = 260;
		this.mode = 1;
		return true;
	}

	/**
	 * Has no per-frame logic, since all the overlay's work happens in onPaint.
	 */
	@Override
	public final boolean update()
	{
		return true;
	}

	@Override
	public final boolean isReady()
	{
		return true;
	}

	@Override
	public final boolean dispose()
	{
		return true;
	}

	/**
	 * Passes 0 to the BaseForm constructor.
	 */
	public DebugOverlay()
	{
		super(0);
	}
}
