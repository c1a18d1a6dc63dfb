/*
 * Runs the title screen: update advances shared GameForm counters and reads input, and onPaint
 * draws a 240 by 240 animated scene centred on the screen. On top of that scene it shows either
 * the start menu (mode 0) or the two-slot save picker (mode 2). Most state lives in GameForm
 * statics, so frame, idleCount, shakeY and the walker and falling-item arrays are written in
 * update and read, and partly advanced, in onPaint. init must run before painting because it loads
 * title.dat and copies its images into GameForm.panelImages. A choice either sets GameForm.screen
 * and pushes a Prompt, or loads a record and shows gameManager.gameForm through the FrameTicker;
 * getSetting and setSetting let hit areas tagged 0x20000 or 0x30000 read and set the selected row
 * or cursor.
 */
package app.core;

import java.io.IOException;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.SpriteSheet;
import ralrarex.android.ui.TextStyle;
import ralrarex.android.util.StringUtil;

public final class TitleForm extends BaseForm {

	/**
	 * Progress marker overwritten at each step: 1000s during init, 3000s during onPaint, 4000s
	 * during update, so its last value shows how far the last call got.
	 */
	public static int stage = 0;
	
	/**
	 * Counts updates and wraps at 1000 (999 goes to 0); it drives the small sideways wiggle of the
	 * menu cursor.
	 */
	private int tick;
	
	// GameManager实例
	private GameManager gameManager;
	
	// 绘图显示管理
	private ralrarex.android.ui.Controller controller;
	
	// 帧管理（切换画面、显示消息）
	private FrameTicker frameTicker;
	
	// 标题图片
	private SpriteSheet titleImages;
	
	/**
	 * 0 shows the start menu and 2 the save picker; update and onPaint branch on it, and
	 * getSetting and setSetting also answer for 1.
	 */
	private int mode;
	/**
	 * Indexed by mode; each pair holds two indices into GameManager.labelNames.
	 */
	private static final int[][] menuPairs = {
		{ 11, 0 },
		{ 0, 3 },
		{ 0, 3 }
	};

	/**
	 * Swaps the two soft labels to the names listed for the mode, e.g. setMode(2) uses
	 * labelNames[0] and labelNames[3], and pressing label 3 in mode 2 goes back to mode 0. An
	 * index outside menuPairs throws before mode is changed.
	 */
	private void setMode(int index){
		int[] pair = menuPairs[index];
		if (pair != null){
			setLabels(GameManager.labelNames[pair[0]], GameManager.labelNames[pair[1]]);
		}
		mode = index;
	}
	
	// 音乐编号
	int musicId = 1;
	
	private int elapsed;
	private boolean busy;
	
	private int timer;
	
	/**
	 * Draws only the items on the given layer, so it is called once behind the overlay (0) and once in
	 * front (1). Positions are in tenths of a pixel. Items advance only while GameForm.screen is 0.
	 */
	private static void drawFallingItems(Graphics g, int layer){
		// Slots with spriteTicks 0 are free; update fills them and this loop frees them once they
		// fall past 170 px.
		for (int j = 0; j < GameForm.spriteTicks.length; j++) {
			if (GameForm.spriteTicks[j] > 0 && GameForm.spriteLayer[j] == layer){
				// Movement happens only while screen is 0, so items freeze but stay drawn while a
				// prompt is up. Each item moves once per paint, in the call for its own layer.
				if (GameForm.screen == 0) {
					GameForm.spriteTicks[j]++;
					GameForm.spriteX[j] += GameForm.spriteVx[j];
					GameForm.spriteY[j] += GameForm.spriteVy[j];
				}
				// The tick divided by 9 picks one of six phases that show three 8x8 cells in the
				// order A, B, C, B, A, C; e.g. tick 20 gives 20 / 9 = 2, phase 2, the cell at
				// (44,142).
				if (GameForm.spriteTicks[j] / 9 % 6 == 0)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 36, 142, 8, 8);
				else
				if (GameForm.spriteTicks[j] / 9 % 6 == 1)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 36, 151, 8, 8);
				else
				if (GameForm.spriteTicks[j] / 9 % 6 == 2)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 44, 142, 8, 8);
				else
				if (GameForm.spriteTicks[j] / 9 % 6 == 3)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 36, 151, 8, 8);
				else
				if (GameForm.spriteTicks[j] / 9 % 6 == 4)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 36, 142, 8, 8);
				else
				if (GameForm.spriteTicks[j] / 9 % 6 == 5)
					g.drawRegion(GameForm.panelImages[1], GameForm.spriteX[j] /10, GameForm.spriteY[j] /10, 44, 142, 8, 8);
				// Positions are converted from tenths to pixels first, so spriteY 1710 frees the
				// slot while 1709 (170 px) keeps it.
				if (GameForm.spriteY[j] /10 > 170){
					GameForm.spriteTicks[j] = 0;
				}
			}
		}
	}
	
	public String title;
	public TitleForm(){
		super(1);
	}
	
	// 是否有效
	@Override
	public final boolean isReady(){
		return super.isReady();
	}
	
	// 销毁资源
	@Override
	public final boolean dispose(){
		super.dispose();
		// The null check lets dispose run even if init never loaded the sheet; nulling the field
		// makes a second call skip the sheet.
		if (titleImages != null)
			titleImages.dispose();
		titleImages = null;
		return true;
	}

	int animFrame = 0;
	// 绘制
	@Override
	public final void onPaint(final Graphics g){
		stage = 3000;
		super.onPaint(g);
		
		int ox = 0;
		int oy = 0;
		g.setColor(0,0,0);
		// The black fill covers the whole screen, then the translation centres the 240x240 scene;
		// e.g. a 320x480 screen shifts it by (40, 120).
		g.fillRect(0f, 0f, app.getScreenWidth(),app.getScreenHeight());
		g.setTranslate((app.getScreenWidth() - 240) / 2, (app.getScreenHeight() - 240) / 2);

		try {
			stage = 3010;
		
			// 背景色
			g.setColor(30,139,255);
			g.fillRect(0 + ox, 0 + oy, 240, 47);
			// 绘制背景（天空）
			g.drawRegion(GameForm.panelImages[0], 0 + ox, -60 + oy, 0, 24 + 40, 240, 360);
			drawFallingItems(g, 0);
			// Clouds scroll left one pixel every four frames. Each shape is drawn twice, 240 px
			// apart, so one copy enters from the right as the other leaves; at frame 400 the
			// offset is 100, putting the first cloud at -80 and its twin at 160.
			g.drawRegion(GameForm.panelImages[0], (20 - GameForm.frame / 4 % 240) + ox, 40 + oy, 87, 12, 63, 33);
			g.drawRegion(GameForm.panelImages[0], (100 - GameForm.frame / 4 % 240) + ox, 15 + oy, 156, 1, 44, 29);
			g.drawRegion(GameForm.panelImages[0], (180 - GameForm.frame / 4 % 240) + ox, 35 + oy, 202, 28, 37, 18);
			g.drawRegion(GameForm.panelImages[0], (260 - GameForm.frame / 4 % 240) + ox, 40 + oy, 87, 12, 63, 33);
			g.drawRegion(GameForm.panelImages[0], (340 - GameForm.frame / 4 % 240) + ox, 15 + oy, 156, 1, 44, 29);
			g.drawRegion(GameForm.panelImages[0], (420 - GameForm.frame / 4 % 240) + ox, 35 + oy, 202, 28, 37, 18);

			// Up to frame 50 these two panels are drawn later, over the front items and
			// characters; from frame 51 they are drawn here, behind the logo and the front layer.
			if (GameForm.frame > 50){
				g.drawRegion(GameForm.panelImages[1], 0 + ox, 87 + oy, 0, 170, 64, 42);
				g.drawRegion(GameForm.panelImages[1], 64 + ox, 58 + oy, 64, 141, 176, 71);
			}
	
			// The clip keeps the logo between y -24 and 129 while shakeY moves it; non-default
			// languages use a 128-px-tall region instead of 105.
			g.setClip(0f, -24f, 240f, 153f);

			if (ralrarex.android.util.LocaleText.isDefaultLanguage())
				g.drawRegion(GameForm.panelImages[3], -8 + ox, 7 + GameForm.shakeY / 10 - 20 + oy, 0, 0, 256, 105);
			else
				g.drawRegion(GameForm.panelImages[3], -8 + ox, 7 + GameForm.shakeY / 10 - 20 + oy, 0, 0, 256, 128);
		
			g.resetClip();

			// Each character flips between two frames 116 px apart in the source, the outer two
			// every 16 frames and the inner two every 10.
			g.drawRegion(GameForm.panelImages[1], 7 + ox, 142 + oy, GameForm.frame / 16 % 2 * 116 + 0, 212, 30, 28);
			g.drawRegion(GameForm.panelImages[1], 29 + ox, 142 + oy, GameForm.frame / 10 % 2 * 116 + 29, 212, 30, 28);
			g.drawRegion(GameForm.panelImages[1], 51 + ox, 142 + oy, GameForm.frame / 10 % 2 * 116 + 58, 212, 30, 28);
			g.drawRegion(GameForm.panelImages[1], 73 + ox, 142 + oy, GameForm.frame / 16 % 2 * 116 + 87, 212, 30, 28);

			drawFallingItems(g, 1);
			if (GameForm.frame <= 50){
				g.drawRegion(GameForm.panelImages[1], 0 + ox, 87 + oy, 0, 170, 64, 42);
				g.drawRegion(GameForm.panelImages[1], 64 + ox, 58 + oy, 64, 141, 176, 71);
			}

			g.drawRegion(GameForm.panelImages[1], 180 + ox, 142 + oy, 118, 80, 50, 51);
			// Sixteen offsets make one smooth up-and-down cycle stepped every 6 frames, so the
			// figure moves between y 48 and 54 and repeats every 96 frames.
			int[] bobOffsets = new int[]{0,-1,-2, -3,-3, -3,-2,-1, 0,1,2, 3,3, 3,2,1};
			int bobY = bobOffsets[GameForm.frame / 6 % bobOffsets.length] + 51;
			g.drawRegion(GameForm.panelImages[1], 190 + ox, bobY + oy, 168, 80, 49, 58);
		
			// 闪电
			{
				// flashFrame is advanced here in onPaint after update starts it at 1. Poses 0, 1,
				// 2, 1, 0 show for ticks 1-9, 10-29, 30-59, 60-79 and 80-89; at 90 it resets to 0
				// and draws nothing.
				if (GameForm.flashFrame[0] > 0){
					GameForm.flashFrame[0]++;
					int pose = -1;
					if (GameForm.flashFrame[0] < 10){
						pose = 0;
					}
					else
					if (GameForm.flashFrame[0] < 30){
						pose = 1;
					}
					else
					if (GameForm.flashFrame[0] < 60){
						pose = 2;
					}
					else
					if (GameForm.flashFrame[0] < 80){
						pose = 1;
					}
					else
					if (GameForm.flashFrame[0] < 90){
						pose = 0;
					}
					else
						GameForm.flashFrame[0] = 0;
					if (pose >= 0)
						g.drawRegion(GameForm.flashImages[3], GameForm.flashX[0], 200, pose * 18, 0, 18, 18);
				}
		
				// In every 300-frame cycle a walker enters from the right at offset 25 (kind 0,
				// slot 0), another from the left at 145 (kind 1, slot 1), and a pair from the left
				// at 185 (kind 2, slots 2 and 3); update moves them and clears spriteActive when
				// they leave.
				if (GameForm.frame % 300 == 25){
					GameForm.spriteKind[0] = 0;
					GameForm.spriteActive[0] = 1;
					GameForm.spriteDrawX[0] = 240;
					GameForm.spriteDrawY[0] = 168;
					GameForm.spriteFrame[0] = 0;
					GameForm.spriteSub[0] = 0;
				}
				if (GameForm.frame % 300 == 145){
					GameForm.spriteKind[1] = 1;
					GameForm.spriteActive[1] = 1;
					GameForm.spriteDrawX[1] = -20;
					GameForm.spriteDrawY[1] = 168;
					GameForm.spriteFrame[1] = 35;
					GameForm.spriteSub[1] = 1;
				}
				
				if (GameForm.frame % 300 == 185){
					// Only the third cycle, frames 600-899 (so frame 785), gives the pair
					// different frame and sub values.
					if (GameForm.frame / 300 == 2){
						GameForm.spriteKind[2] = 2;
						GameForm.spriteActive[2] = 1;
						GameForm.spriteDrawX[2] = -20;
						GameForm.spriteDrawY[2] = 169;
						GameForm.spriteFrame[2] = 63;
						GameForm.spriteSub[2] = 46;

						GameForm.spriteKind[3] = 2;
						GameForm.spriteActive[3] = 1;
						GameForm.spriteDrawX[3] = -40;
						GameForm.spriteDrawY[3] = 169;
						GameForm.spriteFrame[3] = 24;
						GameForm.spriteSub[3] = 45;
					}
					else {
						GameForm.spriteKind[2] = 2;
						GameForm.spriteActive[2] = 1;
						GameForm.spriteDrawX[2] = -20;
						GameForm.spriteDrawY[2] = 169;
						GameForm.spriteFrame[2] = 4;
						GameForm.spriteSub[2] = 6;

						GameForm.spriteKind[3] = 2;
						GameForm.spriteActive[3] = 1;
						GameForm.spriteDrawX[3] = -40;
						GameForm.spriteDrawY[3] = 169;
						GameForm.spriteFrame[3] = 24;
						GameForm.spriteSub[3] = 7;
					}
				}
			}
			
			// Each slot with a positive spriteActive counter is drawn with the pose update last
			// stored in spriteSprite.
			for (int i = 0; i < GameForm.spriteActive.length; i++){
				if (GameForm.spriteActive[i] > 0){
					GameForm.drawSprite(g, GameForm.spriteDrawX[i], GameForm.spriteDrawY[i], GameForm.spriteFrame[i], GameForm.spriteSub[i], GameForm.spriteSprite[i]);
				}
			}
		
			stage = 3200;
			
			if (mode == 0){
				
				stage = 3300;
		
				// After 260 updates without up, down or confirm, the menu hides and one
				// screen-wide hit area replaces the two row areas; update resets idleCount on that
				// input.
				if (GameForm.idleCount < 260 && GameForm.screen == 0){
					
					stage = 3310;
					
					g.drawRegion(GameForm.panelImages[1], 3 + ox, 176 + oy, 0, 80, 118, 61);
					
					g.setColor(58,209,133);
					g.drawString("开始游戏", 62.0f + ox, 190 + oy, 2);
					g.drawString("排行榜", 62.0f + ox, 210 + oy, 2);
					// The arrow shifts 0-2 px as tick / 5 cycles, and sits on the row given by
					// cursorY times 20.
					g.drawRegion(GameForm.iconSheet3, tick / 5 % 3 + 96 + ox, GameForm.cursorY * 20 + 190 + oy, 66, 0, 16, 10);
					
					stage = 3330;
		
					// Both labels are drawn green, then the selected one is drawn again in the
					// light colour on top.
					g.setColor(246, 246, 229);
					if (GameForm.cursorY == 0)
						g.drawString("开始游戏", 62.0f + ox, 190 + oy, 2);
					else
					if (GameForm.cursorY == 1)
						g.drawString("排行榜", 62.0f + ox, 210 + oy, 2);
		
					stage = 3350;
				
					for (int i = 0; i < 2; i++){
						// Row areas are tagged 0 and 1, matching cursorY; their upper 16 bits are
						// 0, so getSetting passes them to the base class.
						HitArea.addArea(g, 0, 3, i * 20 + 190 - 4 + oy, 118, 20, i);
					}
				}
				else
					HitArea.addArea(g, 4, -1000, -1000, 2000, 2000, 0);
				
				stage = 3390;
			}
			else
			if (mode == 2){
				
				stage = 3400;
				// The banner shows the slot as 1/2 or 2/2; non-default languages get an extra
				// space before the number.
				GameForm.drawBanner(g, 198, 146, 0, (ralrarex.android.util.LocaleText.translate("存档栏 ")) + (ralrarex.android.util.LocaleText.isDefaultLanguage() ? "" : " ")+(saveSlot + 1)+"/2");
				if (isActive()){
					HitArea.addArrow(g, 34 - animFrame % 20 / 5, 54, gameManager.numberFont.parts[0], 3, 16);
					HitArea.addArrow(g, animFrame % 20 / 5 + 203, 54, gameManager.numberFont.parts[0], 1, 18);
				}
		
				stage = 3410;
				g.setColor(60, 100, 200);

				// The heading names the highlighted row: row 0 holds the suspend record, row 1 the
				// saved game.
				if (selectedSlot == 0) g.drawString("从中断数据处开始", 60 * 2, 69, 2);
				else g.drawString("读取保存数据", 60 * 2, 69, 2);
				
				stage = 3420;
				int rowY = 84;
				// Two rows 47 px apart, at y 84 and 131; update places the confirmation prompt at
				// selectedSlot * 47 + 97 with the same spacing.
				for (int i = 0; i < 2; i++){
					stage = 3430;
					GameForm.drawPanelFrame(g, 29 + ox, rowY + oy, 210 + ox, rowY + 41 + oy);
		
					// Row 0 reads systemData.ints[8 + saveSlot] and row 1 ints[6 + saveSlot]; -1
					// marks an empty record, anything else is the packed date.
					int saveDate = gameManager.systemData.ints[(i == 0 ? 8 : 6) + saveSlot];
					// An empty suspend row is dimmed with a half-alpha black box and gets no hit
					// area, so it cannot be tapped; update also moves the selection off it.
					if (saveDate == -1 && i == 0){
						gameManager.numberFont.draw(g, 29 + 10, rowY + 15 + oy, 5, 1);
						g.setColor(Graphics.rgb(30, 30, 30));
						g.drawString("无中断数据", 63 * 2, rowY + 15 + oy, 2);
						g.setBlend(1, 128);
						g.setColor(0,0,0);
						g.fillRect(29 + ox, rowY + oy, 181, 41);
						g.resetBlend();
						
						if (selectedSlot == i){
							if (GameManager.isCurrentScreen(this))
								gameManager.numberFont.parts[1].draw(g, 177 + ox, rowY + 21 + oy, gameManager.numberFont.images);
						}
					
					} else
					if (saveDate == -1 && i == 1){
						if (selectedSlot == i){
							g.setColor(Graphics.rgb(200, 200, 255));
							g.fillRect(85 + ox, rowY + 15 - 1 + oy, 41 * 2, 7 * 2);
						}
						// Tag 0x20000 | i lets a tap set selectedSlot through setSetting; row 1
						// gives 0x20001.
						HitArea.addArea(g, 3, 0, rowY - 5 + oy, 240, 51, 0x20000 | i);
						
						gameManager.numberFont.draw(g, 29 + 10, rowY + 15 + oy, 5, 0);
						g.setColor(Graphics.rgb(30, 30, 30));
						g.drawString("没有记录", 63 * 2, rowY + 15 + oy, 2);
						if (selectedSlot == i){
							if (GameManager.isCurrentScreen(this))
								gameManager.numberFont.parts[1].draw(g, 177 + ox, rowY + 21 + oy, gameManager.numberFont.images);
						}
					}
					else {
					
						if (selectedSlot == i) {
							g.setColor(Graphics.rgb(200, 200, 255));
							g.fillRect(73 - (ralrarex.android.util.LocaleText.isDefaultLanguage() ? 0 : 3) * 2 + ox, rowY + 7 * 1 - 1 + oy, 53 * 2 + (ralrarex.android.util.LocaleText.isDefaultLanguage() ? 0: 9) * 2, 7 * 2);
						}

						HitArea.addArea(g, 3, 0, rowY - 5 + oy, 240, 51, 0x20000 | i);
						gameManager.numberFont.draw(g, 29 + 10, rowY + 6, 5, i == 0?1:0);
						
						g.setColor(Graphics.rgb(30, 30, 30));
						// Row 0 takes its name from strings[6 + saveSlot], row 1 from strings[2 +
						// saveSlot].
						g.drawString(TextStyle.parse("11,,+1"), gameManager.systemData.strings[(i == 0 ? 6 : 2) + saveSlot], 63 * 2, rowY + 7, 2);
						
						// saveDate packs year * 10000 + month * 100 + the third field, so 20314
						// gives 2, 3 and 14.
						int saveYear = saveDate / 10000;
						int saveMonth = saveDate % 10000 / 100;
						int saveWeek = saveDate % 100;
						
						// Each field is lowered by one here and raised by one when formatted, so
						// the shown numbers equal the stored ones; year and month are padded to
						// two characters.
						saveYear--;
						saveMonth--;
						saveWeek--;
						g.setColor(Graphics.rgb(30, 30, 30));
						g.drawString(TextStyle.parse("10,,+2"), formatText("<0>年<1>月<2>周", 
							StringUtil.padLeft(String.valueOf(saveYear + 1), 2, ' ') + "\t" + StringUtil.padLeft(String.valueOf(saveMonth + 1), 2, ' ') + "\t" + String.valueOf(saveWeek + 1)), 34f, rowY + 6 + 15 + 3);
						
						// Money is stored as text, strings[8 + saveSlot] for row 0 and [4 +
						// saveSlot] for row 1; text that does not parse ends this paint early
						// through the outer catch.
						String moneyText = gameManager.systemData.strings[(i == 0 ? 8 : 4) + saveSlot];
						long money = Long.parseLong(moneyText);
						g.drawString(formatAmount(money), 201 + ox, rowY + 6 + 15 + 3, 4);
					
						if (selectedSlot == i){
							if (GameManager.isCurrentScreen(this))
								// 光标闪烁
								gameManager.numberFont.parts[1].draw(g, 187 + (ralrarex.android.util.LocaleText.isDefaultLanguage() ? 0 : 12) + ox, rowY + 12 + oy, gameManager.numberFont.images);
						}
					}
					
					rowY += 47;
				}
		
				stage = 3500;
				
				g.setColor(Graphics.rgb(125, 158, 116));
				g.drawString("请选择数据", 60 * 2, rowY - 2, 2);
			}
			
		} catch (Exception e){
			// An exception while drawing is printed and the rest of that frame is skipped; the
			// black fill and translation have already been applied.
			e.printStackTrace();
		}
		
	}

	// 初始化
	@Override
	public final boolean init() throws IOException {
		stage = 1000;
		
		super.init();

		// 获取实例
		gameManager = GameManager.getInstance();
		
		// 获取显示实例
		controller =  ralrarex.android.ui.Controller.getInstance();
		
		// 获取帧管理
		frameTicker = FrameTicker.getInstance(); 
		
		controller.setBackground(Graphics.rgb(255, 255, 255));
		controller.reset();

		// 加载标题图片
		stage = 1100;
		// The sheet's first three images go into panelImages 0, 1 and 3, which onPaint draws from.
		titleImages = new SpriteSheet();
		// 初始化
		titleImages.load(ralrarex.android.resource.ResourceLoader.open("title.dat"));

		GameForm.panelImages[0] = titleImages.images[0];
		GameForm.panelImages[1] = titleImages.images[1];
		GameForm.panelImages[3] = titleImages.images[2];
		
		stage = 1200;

		title = "测试";
		
		stage = 1210;

		setMode(0);
		
		stage = 1220;

		GameForm.pauseTimer = 5;
		scrollX = -120;
		scrollTick = 220;
		
		stage = 1230;

		padding = 0;
		saveSlot = 0;
		
		stage = 1240;

		// The last used slot comes from systemData.ints[10], and the save row, not the suspend
		// row, starts selected.
		saveSlot = gameManager.systemData.ints[10];
		selectedSlot = 1;
		
		stage = 1300;

		// 音量获取
		SoundPlayer player = SoundPlayer.getInstance();
		// Stored levels are scaled by 51, so level 5 gives 255 and level 2 gives 102; level 0 also
		// mutes. Channel 0 uses ints[2], channel 1 ints[3].
		player.setVolume(0, gameManager.systemData.ints[2] * 51);
		player.setMute(0, gameManager.systemData.ints[2] == 0);
		player.setVolume(1, gameManager.systemData.ints[3] * 51);
		player.setMute(1, gameManager.systemData.ints[3] == 0);

		gameManager.playMusic(musicId);
		
		elapsed = 0;
		busy = false;

		timer = 0;
		
		stage = 1400;

		System.out.println("TitleForm_init()结束");
		
		// Filtering is on for displays up to 409920 pixels: 854x480 is exactly 409920 and is
		// filtered, 960x540 (518400) is not.
		controller.setFiltered(app.getDisplayWidth() * app.getDisplayHeight() <= 409920);
		
		GameForm.versionInfo = (ralrarex.android.util.LocaleText.translate(GameForm.versionInfo)) + "\b";
		GameForm.versionLines[0] = (ralrarex.android.util.LocaleText.translate(GameForm.versionLines[0])) + "\b";
		GameForm.versionLines[1] = (ralrarex.android.util.LocaleText.translate(GameForm.versionLines[1])) + "\b";
		
		stage = 1500;

		return true;
	}
	
	// 存档编号
	public static int saveSlot = 0;
	
	private int padding;
	
	private int scrollX;
	
	private int scrollTick;
	
	/**
	 * Loads the highlighted row's record of the current slot and switches to the game form. With
	 * selectedSlot 0 the suspend record (ints[8 + slot]) is used, otherwise the save (ints[6 +
	 * slot]); the boolean passed to loadSlotWithMode carries that choice.
	 */
	private void loadSavedGame(){
		int saveDate = gameManager.systemData.ints[(selectedSlot == 0 ? 8 : 6) + saveSlot];
		if (saveDate != -1){
			// 读取存档数据
			try {
				System.gc(); 
				
				// Sound 1 is stopped only when its state is 2.
				if (gameManager.soundSheet.sounds[1].getState() == 2)
					gameManager.soundSheet.sounds[1].stop();

				gameManager.loadSlotWithMode(saveSlot, selectedSlot == 0);
				
				// After loading, game state is reset, music picked, phase 1 set and screen 0, so
				// the game form starts with no prompt open.
				GameForm.resetGame();
				GameForm.clearState();
				GameForm.loadFlag = 1;
				GameForm.currentMusic = GameForm.pickMusic();
				
				gameManager.playSe(GameForm.currentMusic);
				
				GameForm.setPhase(1);
				GameForm.screen = 0;
				GameForm.pauseTimer = 0;
				
				// 转换到游戏场景
				frameTicker.show(gameManager.gameForm);
				
				System.gc(); 
			} catch (Exception e){
				gameManager.data = null;
				frameTicker.showMessage(Prompt.translate("读取失败"));
			}
		}
		else {
			frameTicker.showMessage(Prompt.translate("没有保存数据"));
		}
	}
	
	/**
	 * Builds the rescue list, sets screen 33 and pushes Prompt(9); the menu's cursorY 2 branch in
	 * update runs the same steps.
	 */
	private void startNewGame(){
		try {
				GameForm.cursorY = 0;
				
				// 救援人员名单
				GameForm.subState = 0;
				GameForm.subMode = 1;
				GameForm.listCount = 0;
				// Keeps the indices with level 2 or more in ascending order; listCount ends as
				// their count.
				for (int i = 0; i < GameForm.rescueCap; i++){
					if (GameForm.rescueLevel[i] >= 2)
						GameForm.listItems[GameForm.listCount++] = i;
				}
				
				// panelFont image 18 is placed in seasonFrames[1] before the prompt opens.
				GameForm.seasonFrames[1] = gameManager.panelFont.images[18];
				GameForm.screen = 33;
				
				pushForm(new Prompt(9));
		} catch (Exception e){
			gameManager.data = null;
			gameManager.data = null;
			showError(Prompt.translate("游戏开始失败"));
		}
	}
	
	// 选定存档
	private int selectedSlot;

	/**
	 * Read and written through tag 0x20000 while mode is 1.
	 */
	public int pageIndex;
	
	/**
	 * Prompt pushed for a saved-game row; it stays non-null until the next update reads its
	 * choice.
	 */
	private Prompt pendingPrompt;

	// 刷新
	@Override
	public final boolean update() throws IOException, InterruptedException {
		
		stage = 4000;

		super.update();
		tick = (tick + 1) % 1000;

		boolean result = true;

		
		if (gameManager.soundSheet.sounds[musicId].getState() != 2)
			gameManager.playSe(9);
		
		// All counters and spawning run only while screen is 0, so an open prompt pauses the
		// scene.
		if (GameForm.screen == 0){
			GameForm.idleCount++;
			GameForm.frame++;
			
			// From frame 125 each free slot may start a falling item 40 px above the top, with
			// random x, layer, drift and fall speed, all in tenths of a pixel.
			if (GameForm.frame >= 125)
			for (int i = 0; i < GameForm.spriteTicks.length; i++){
				if (GameForm.spriteTicks[i] == 0){
					if ((GameForm.frame == 65 && GameForm.random(20) == 0) || (GameForm.frame != 65 && GameForm.random(45) == 0)){
						GameForm.spriteTicks[i] = 1;
						GameForm.spriteX[i] = GameForm.random(240) * 10;
						GameForm.spriteY[i] = -400;
						GameForm.spriteVx[i] = GameForm.random(20) - 10;
						GameForm.spriteVy[i] = GameForm.random(10) + 10;
						GameForm.spriteLayer[i] = GameForm.random(2);
					}
				}
			}
		}

		// 晃动
		if (GameForm.screen == 0){
			// Logo shake: shakeY falls by 20 per frame through frame 20, by 10 through 45 and by 5
			// through 50, 675 in all; it then rises by 5 for frames 61-65 and by 10 for 66-75, 125
			// in all.
			if (GameForm.frame <= 20)
				GameForm.shakeY -= 20;
			else
			if (GameForm.frame <= 45)
				GameForm.shakeY -= 10;
			else
			if (GameForm.frame <= 50)
				GameForm.shakeY -= 5;
			else
			if (GameForm.frame > 60){
				if (GameForm.frame <= 65){
					GameForm.shakeY += 5;
				}
				else
				if (GameForm.frame <= 75)
					GameForm.shakeY += 10;
			}
		}

		// 闪电
		if (GameForm.frame >= 200){
			// From frame 200, when no flash is running, one may start at a random x; onPaint then
			// counts it.
			if (GameForm.flashFrame[0] == 0 && GameForm.random(200) == 0){
				GameForm.flashX[0] = GameForm.random(200) + 20;
				GameForm.flashFrame[0] = 1;
			}
		}
		
		
		// spriteActive doubles as an age counter that grows each update while screen is 0. Kind 0
		// walks left 2 px per update but stands still at ages 30-74, switching pose at 45 and 60,
		// and is cleared below x -20; kind 1 walks right and clears past 240; kind 2 walks right
		// with a four-step pose cycle every 5 updates and clears past 300.
		for (int i = 0; i < GameForm.spriteActive.length; i++){
			if (GameForm.spriteActive[i] > 0){
				if (GameForm.screen == 0){
					GameForm.spriteActive[i]++;
				if (GameForm.spriteKind[i] == 0){
					if (GameForm.spriteActive[i] >= 30 && GameForm.spriteActive[i] < 75){
						if (GameForm.spriteActive[i] < 45) GameForm.spriteSprite[i] = 6;
						else
						if (GameForm.spriteActive[i] < 60) GameForm.spriteSprite[i] = 3;
						else
							GameForm.spriteSprite[i] = 6;
					}
					else {
						GameForm.spriteDrawX[i] -= 2;
						// The walking pose is stepTable at age / 4 % 4 plus a base that differs
						// per kind.
						GameForm.spriteSprite[i] = GameForm.stepTable[GameForm.spriteActive[i] /4 % 4] + 6;
						if (GameForm.spriteDrawX[i] < -20) GameForm.spriteActive[i] = 0;
					}
				}
				
				if (GameForm.spriteKind[i] == 1){
					GameForm.spriteDrawX[i] += 2;
						GameForm.spriteSprite[i] = GameForm.stepTable[GameForm.spriteActive[i] /4 % 4] + 3;
						if (GameForm.spriteDrawX[i] > 240) GameForm.spriteActive[i] = 0;
				}
				
				if (GameForm.spriteKind[i] == 2){
					GameForm.spriteDrawX[i] += 2;
					
					if (GameForm.spriteActive[i] / 5 % 4 == 0) GameForm.spriteSprite[i] = 3;
					else
					if (GameForm.spriteActive[i] / 5 % 4 == 1) GameForm.spriteSprite[i] = 28;
					else
					if (GameForm.spriteActive[i] / 5 % 4 == 2) GameForm.spriteSprite[i] = 3;
					else
					if (GameForm.spriteActive[i] / 5 % 4 == 3) GameForm.spriteSprite[i] = 29;
					
					if (GameForm.spriteDrawX[i] > 300) GameForm.spriteActive[i] = 0;
				}
				}
			}
		}

		
		
		
		if (mode == 0){
			stage = 4200;
		
			// Input is read only while the menu is visible.
			if (GameForm.idleCount < 260 && GameForm.screen == 0){
				stage = 4210;
				if (controller.isRepeated(Controller.UP)){
					GameForm.cursorY--;
				}
				
				if (controller.isRepeated(Controller.DOWN)){
					GameForm.cursorY++;
				}
				
				if (controller.isPressed(Controller.CONFIRM)){
					stage = 4230;

					if (GameForm.cursorY == 0) {
						stage = 4240;

						setMode(2);
						
						stage = 4260;
					}
					else
					if (GameForm.cursorY == 2){
						
						// cursorY is wrapped to 0 or 1 at the end of this block, so values 2 and 3
						// arrive only through setSetting with tag 0x30000.
						GameForm.scroll = 0;
						GameForm.cursorY = 0;
						
						// 救援人员名单
						GameForm.subState = 0;
						GameForm.subMode = 1;
						GameForm.listCount = 0;
						for (int i = 0; i < GameForm.rescueCap; i++){
							if (GameForm.rescueLevel[i] >= 2)
								GameForm.listItems[GameForm.listCount++] = i;
						}
						
						GameForm.seasonFrames[1] = gameManager.panelFont.images[18];
						
						GameForm.screen = 33;
						
						// Returning here skips the cursor wrap and idle reset below.
						return pushForm(new Prompt(9));
					}
					// With systemData.ints[5] at 0, screen 15 is set with confirmId 4 and the
					// current screen saved in returnScreen; otherwise saveSlot is loaded straight
					// into the game with the same steps as loadSavedGame.
					if (GameForm.cursorY == 3){
						if (gameManager.systemData.ints[5] == 0){
							// 初始化数据
							GameForm.returnScreen = GameForm.screen;
							GameForm.screen = 15;
							GameForm.confirmId = 4;
						} else {
							if (gameManager.soundSheet.sounds[1].getState() == 2)
								gameManager.soundSheet.sounds[1].stop();

							// 读取存档数据
							gameManager.loadSlot(saveSlot);
							
							GameForm.resetGame();
							GameForm.clearState();
							GameForm.loadFlag = 1;
							GameForm.currentMusic = GameForm.pickMusic();
							
							gameManager.playSe(GameForm.currentMusic);
							
							GameForm.setPhase(1);
							GameForm.screen = 0;
							GameForm.pauseTimer = 0;
							
							frameTicker.show(gameManager.gameForm);
						}
					}
					else
					if (GameForm.cursorY == 1){
						// Cursor 1 sets screen 91 with panelFont image 16; the check at the end of
						// update then pushes Prompt(9).
						GameForm.panelImages[2] = gameManager.panelFont.images[16];
						GameForm.screen = 91;
						GameForm.cursorX = 0;
						GameForm.cursorY = 0;
					}
				}
			}
			
			
			
			// The left soft key opens ServerConfig.promoUrl.
			if (controller.isPressed(Controller.SOFT_LEFT)){
				ralrarex.android.ui.Controller.openUrl(ralrarex.common.config.ServerConfig.promoUrl);
			}
			
			
			
			// A held confirm counts as activity, not just a fresh press.
			if (controller.isRepeated(Controller.UP) || controller.isRepeated(Controller.DOWN) || controller.isHeld(Controller.CONFIRM)){
				GameForm.idleCount = 0;
			}

			// Wrap the cursor: -1 becomes 1 and 2 becomes 0.
			if (GameForm.cursorY < 0) GameForm.cursorY = 1;
			if (GameForm.cursorY > 1) GameForm.cursorY = 0;
			GameForm.hintFlag = 0;
			stage = 4390;
		}
		else
		if (mode == 2){
			
			stage = 4400;
			
			// Advances parts[1], the blinking cursor onPaint draws on the selected row.
			gameManager.numberFont.parts[1].advance();

			if (controller.isRepeated(Controller.LEFT)) {
				// Adding 2 keeps the modulo non-negative, so left from 0 gives (0 - 1 + 2) % 2 =
				// 1.
				saveSlot = (saveSlot - 1 + 2) % 2;
			}
			if (controller.isRepeated(Controller.RIGHT)) {
				saveSlot = (saveSlot + 1 + 2) % 2;
			}

			
			if (controller.isRepeated(Controller.UP)){
				selectedSlot = (selectedSlot - 1 + 2) % 2;
			}
			
			if (controller.isRepeated(Controller.DOWN)){
				selectedSlot = (selectedSlot + 1 + 2) % 2;
			}
			
			// 跳过空slot
			if (selectedSlot == 0 && gameManager.systemData.ints[saveSlot + 8] == -1) selectedSlot = 1;

			stage = 4450;

			// The prompt pushed by the last confirm is answered here: choice 0 loads, 1 starts a
			// new game, 2 sets the highlighted record to -1 and saves system data, ignoring a
			// failed save; any other choice only drops the prompt. False is returned in each case.
			if (pendingPrompt != null){
				System.out.println("对话处理 "+pendingPrompt.choice);
				if (pendingPrompt.choice == 0){
					loadSavedGame();
				}
				else
				if (pendingPrompt.choice == 1){
					startNewGame();
				}
				else
				if (pendingPrompt.choice == 2){
					gameManager.systemData.ints[(selectedSlot == 0 ? 8 : 6) + saveSlot] = -1;
					try {
						gameManager.saveSystem();
					} catch (Exception e){}
				}
				pendingPrompt = null;
				return false;
			}
			
			stage = 4500;
			
			if (controller.isPressed(Controller.CONFIRM)){
				int saveDate = gameManager.systemData.ints[(selectedSlot == 0 ? 8 : 6) + saveSlot];
				if (saveDate != -1){

					// A suspend record loads at once; a saved game pushes Prompt(12) beside its
					// row, with the slot as its pageIndex, and its choice is handled on the next
					// update.
					if (selectedSlot == 0) {
						loadSavedGame();
						return true;
					} else {
						pendingPrompt = new Prompt(12, 136, selectedSlot * 47 + 97);
						pendingPrompt.pageIndex = saveSlot;
						return pushForm(pendingPrompt);
					}
				} else {
					// An empty record starts a new game.
					startNewGame();
					return false;
				}
			}
			
			if (GameManager.isLabelPressed(3)){
				setMode(0);
			}
			
			
			
			stage = 4800;
		}
		
		
		// Whenever screen is nonzero after this update, both message lines are blanked and
		// Prompt(9) is pushed, and its result is returned.
		if (GameForm.screen != 0){
			GameForm.messageLine1 = " ";
			GameForm.messageLine2 = " ";
			
			result = pushForm(new Prompt(9));
		}

		
		return result;
	}

	// 返回指定因子的值
	@Override
	public final int getSetting(final int key, final int argValue) {
		System.out.println("getTouchValue("+key+","+argValue+")");
		
		int result = 0;
		
		// Only the upper 16 bits select a setting. 0x20000 matches the tags passed to
		// HitArea.addArea in onPaint.
		switch (key & 0xFFFF0000){
			case 0x20000:
				// Mode 2 returns the selected row and mode 1 pageIndex; other modes defer to the
				// base class with only the upper 16 bits of the key.
				if (mode == 2)
					result = selectedSlot;
				else
				if (mode == 1)
					result = pageIndex;
				else
					result = super.getSetting(key & 0xFFFF0000, argValue);
				break;
				
			case 0x30000:
				// Tag 0x30000 reads the menu cursor.
				result = GameForm.cursorY;
				break;
			
			default:
				result = super.getSetting(key & 0xFFFF0000, argValue);
				break;
		}
		
		return result;
	}
	
	// 添加指定因子
	@Override
	public final void setSetting(final int key, final int val) {
		// Mirrors getSetting: tag 0x20001 with val 1 sets selectedSlot to 1 in mode 2, while modes
		// other than 1 and 2 ignore tag 0x20000.
		switch (key & 0xFFFF0000) {
		case 0x20000:
			if (mode == 2)
				selectedSlot = val;
			else
			if (mode == 1)
				pageIndex = val;
			break;
			
		case 0x30000:
			GameForm.cursorY = val;
			break;

		default:
			super.setSetting(key & 0xFFFF0000, val);
			break;
		}
	}

	// クラス名
	@Override
	public final String toString() {
		// クラス名 + menu番号
		return "TitleForm:" + mode;
	}
}
