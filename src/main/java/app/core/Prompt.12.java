package app.core;

import app.game.GameManager;
import game.overlay.SpriteSheet;
import ralrarex.android.graphics.batch.DrawBatch;
import ralrarex.android.touch.TouchOption;
import ralrarex.android.ui.Graphics;

// Screen painter: each value of GameForm.battleMode selects the panel drawn by paintPage.
public final class Prompt extends BaseForm {

	protected static final String[][] optionLabels = {
			{ "", "" },
			{ "", "" },
			{}, {},
			{ "", "" },
			{ "", "" },
	};

	protected static final boolean[] flags = {
			true, true, false, false, false, false
	};

	protected DrawBatch batch = new DrawBatch();
	public boolean active;
	int frameCount = 0;

	private GameManager assets;

	// list cursor state remembered between frames
	private int lastScroll;

	private int baseValue;

	private void paintPage(Graphics g) {
		g.resetState();

		if(GameForm.battleMode == 47) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			g.drawAlignedString(formatLocalized("", GameForm.clubCounts[GameForm.buildingTypes[GameForm.currentItem]]), 208f, 70f, 4);

			if(GameForm.itemKinds2[GameForm.currentItem]==5) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 108, 1048576, TouchOption.fromValues(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawString(GameForm.itemNames3[GameForm.currentItem], 32f, 70f);
				if(GameForm.itemPower[GameForm.currentItem] < 0) {
					if(GameForm.itemPower[GameForm.currentItem] == -12) {
						g.drawRegion(GameForm.decorSheet, 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					} else if(GameForm.itemPower[GameForm.currentItem] == -13) {
						g.drawRegion(GameForm.imageBank[13], 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					} else if(GameForm.itemPower[GameForm.currentItem] == -14) {
						g.drawRegion(GameForm.decorSheetAlt, 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					}
				}
				g.setColor(30,30,30);
				g.drawAlignedString("\u53ef\u4ee5\u7ed9\u9644\u8fd1\u7684\u4eba\u5e26\u6765", 120f, 158f, 2);
				g.drawAlignedString("\u4f7f\u4eba\u653e\u677e\u7684\u6548\u679c", 120f, 174f, 2);

			} else if(GameForm.itemKinds2[GameForm.currentItem]==6) {
				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 108, 1048576, TouchOption.fromValues(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawAlignedString("", 120f, 70f, 2);
				g.setColor(225,230,255);
				int wingIndent = 0;
				if (GameForm.buildingShapes[GameForm.currentItem] == 1)
					wingIndent = 15;
				else if (GameForm.buildingShapes[GameForm.currentItem] == 2)
					wingIndent = -15;
				GameForm.drawTile(g, wingIndent + 90, 129, GameForm.currentItem);
				g.setColor(30,30,30);
				g.drawAlignedString("\u5b66\u751f\u4eec\u7528\u6765\u4e0a\u5b66\u653e\u5b66", 120f, 170f, 2);
				g.setColor(60, 100, 200);
			} else if( GameForm.buildingTypes[GameForm.currentItem]!=11 ) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 108, 1048576, TouchOption.fromValues(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				if(GameForm.groupTimes[GameForm.currentItem][0] > 0)
					g.drawString(GameForm.itemNames3[GameForm.currentItem], 32f, 70f);
				else
					g.drawString(formatText("", translate(GameForm.itemNames3[GameForm.currentItem])+"\t"+(int)GameForm.counterA2[GameForm.currentItem]), 32f, 70f);

				g.setClip(25f, 95f, 79f, 62f);

				int cityIndent = 0;
				if (GameForm.buildingShapes[GameForm.currentItem] == 1)
					cityIndent = 15;
				else if (GameForm.buildingShapes[GameForm.currentItem] == 2)
					cityIndent = -15;

				GameForm.drawTile(g, 64 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem] + cityIndent, 127, GameForm.currentItem);
				g.clearClip();

				if (GameForm.groupTimes[GameForm.currentItem][0] > 0) {
					g.setColor(60, 100, 200);
					g.setColor(30,30,30);

					g.setColor(60, 100, 200);
					g.drawString("", 116f, 98f);

					g.setColor(30, 30, 30);

					g.drawAlignedString(formatCount("\\", GameForm.itemDuration[GameForm.currentItem]), 212f, 98f, 4);

					if (GameForm.buildingTypes[GameForm.currentItem] == 10) {
						g.drawAlignedString("\u6839\u636e\u5468\u56f4\u7684\u73af\u5883\u6765\u51b3\u5b9a\u57f9\u80b2\u7684\u5bf9\u8c61", 120f, 198f, 2);
					} else {
						GameForm.showMessageAt(GameForm.itemDescriptions2[GameForm.currentItem], 16, 2);
						g.drawAlignedString(GameForm.lines[0], 120f, 174f, 2);
						g.drawAlignedString(GameForm.lines[1], 120f, 198f, 2);
					}
				} else {
					g.setColor(60, 100, 200);
					g.drawString("", 112f, 112f);
					g.setColor(30, 30, 30);
					g.drawAlignedString(formatAmount((long)GameForm.itemDuration[GameForm.currentItem]), 212f, 112f, 4);

					g.setColor(60, 100, 200);

					g.setColor(30, 30, 30);
					g.setColor(248, 204, 183);
					g.fillRect(108f, 159f, 1f, 30f);
					for(int z = 0; z < 3; z++) {
						g.drawRegion(GameForm.iconSheet, 44 + z*21, 158f, 0 + z*16, 16, 16, 16);
						if(GameForm.calcLevelBonus(1, GameForm.currentItem, z)!=0)
							GameForm.drawNumber(g, 44 + z*21, 179, GameForm.calcLevelBonus(1, GameForm.currentItem, z), 2, 0);
					}

					// one stacked marker per level; negative levels use the second marker row
					for(int z = 0; z < 4; z++) {
						g.drawRegion(GameForm.iconSheet, 114 + z*19, 158f, 0 + z*16, 0, 16, 16);
						int level = GameForm.scoreToLevel(GameForm.getTileValue(1, GameForm.currentItem, z));
						if(level>=0) {
							for(int xx = 0; xx < level; xx++) {
								if(xx>0) {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 66, 8, 8);
								} else {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 66, 8, 9);
								}
							}
						} else {
							for(int xx = 0; xx < -level; xx++) {
								if(xx>0) {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 76, 8, 8);
								} else {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 76, 8, 9);
								}
							}
						}
					}

					g.drawRegion(GameForm.uiSheet, 25f, 161f, 155, 62, 14, 28);

					GameForm.drawSlot(g, 195, 160, 0, GameForm.cellHeights[0][0], 6);

					if( GameForm.counterA2[GameForm.currentItem] >= 5 ) {
						g.setColor(60, 100, 200);
						g.drawAlignedString("\u6700\u9ad8\u7b49\u7ea7\u8fbe\u6210", 120f, 198f, 2);
					} else {
						g.setColor(30, 30, 30);
						if(GameForm.groupIds[GameForm.currentItem][0]>0)
							g.drawAlignedString(formatLocalized("\u5230\u8fbe\u4e0b\u4e00\u7b49\u7ea7 \u8fd8\u9700 <0>\u4eba", GameForm.groupIds[GameForm.currentItem][ GameForm.counterA2[GameForm.currentItem] - 1] - GameForm.itemQuantities[GameForm.currentItem]), 120f, 198f, 2);
					}
				}
			}
		}

		if(GameForm.battleMode == 48) {
			GameForm.drawBanner(g, 220, 170, 11, "\u901a\u5173\u70b9\u6570\u7684\u8ba1\u7b97");

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 107, 1048576, TouchOption.fromValues(new int[]{
					1, 1, 0
			}));

			// the report unrolls downwards as clearCount grows
			int articleWidth = GameForm.clearCount * 3;
			if (articleWidth >= 135) {
				articleWidth = 135;
				GameForm.examRound = 1;
			}

			if (GameForm.menuMode == 0) {
				g.setColor(60, 100, 200);
				g.drawAlignedString(formatText("", "1"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString(formatText("", formatAmount(GameForm.archiveStamp)), 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 142f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawAlignedString("=", 146f, 110f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[1])+" =", 146f, 126f, 4);
				g.drawAlignedString( GameForm.slotA[2]+" =", 146f, 142f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[3])+" =", 146f, 158f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[4])+" =", 146f, 174f, 4);

				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[0]) + "", 212f, 110f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[1]) + "", 212f, 126f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[2]) + "", 212f, 142f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[3]) + "", 212f, 158f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[4]) + "", 212f, 174f, 4);

				g.drawAlignedString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				SpriteSheet.addButton(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.menuMode == 1) {
				g.setColor(60, 100, 200);
				g.drawAlignedString(formatText("", "2"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 500L)), 28f, 94f);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 1000L)), 28f, 126f);
				g.drawString("\u6700\u7ec8\u5e73\u5747\u5b66\u529b", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawAlignedString(formatLocalized("", GameForm.slotA[5])+" =", 146f, 110f, 4);
				g.drawAlignedString(formatLocalized("", GameForm.slotA[6])+" =", 146f, 142f, 4);
				g.drawAlignedString(formatLocalized("", GameForm.slotA[7])+" =", 146f, 158f, 4);
				g.drawAlignedString(formatLocalized("", GameForm.slotA[8])+" =", 146f, 174f, 4);

				g.drawAlignedString(" " + GameForm.formatWithCommas((long)GameForm.slotB[5]) + "", 212f, 110f, 4);
				g.drawAlignedString(" " + GameForm.formatWithCommas((long)GameForm.slotB[6]) + "", 212f, 142f, 4);
				g.drawAlignedString(" " + GameForm.formatWithCommas((long)GameForm.slotB[7]) + "", 212f, 158f, 4);
				g.drawAlignedString(" " + GameForm.formatWithCommas((long)GameForm.slotB[8]) + "", 212f, 174f, 4);

				g.drawAlignedString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]+GameForm.slotB[5]+GameForm.slotB[6]+GameForm.slotB[7]+GameForm.slotB[8]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				SpriteSheet.addButton(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.menuMode == 2) {
				g.setColor(60, 100, 200);
				g.drawAlignedString(formatText("", "3"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawAlignedString( GameForm.slotA[9]+" =", 146f, 110f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[10])+" =", 146f, 142f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[11])+" =", 146f, 158f, 4);
				g.drawAlignedString( formatLocalized("", GameForm.slotA[12])+" =", 146f, 174f, 4);

				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[9]) + "", 212f, 110f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[10]) + "", 212f, 142f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[11]) + "", 212f, 158f, 4);
				g.drawAlignedString( " " + GameForm.formatWithCommas((long)GameForm.slotB[12]) + "", 212f, 174f, 4);

				g.drawAlignedString( GameForm.formatWithCommas((long)GameForm.totalScore)+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(136f, 197f, 76f, 14f);

				SpriteSheet.addButton(g, 3, 136, 197, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawAlignedString("", 174f, 198f, 2);
			}

			g.clearClip();
		}

		if(GameForm.battleMode == 49) {
			if(GameForm.buildingShown[GameForm.objectKind[GameForm.blockBase]]==0)
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]]));
			else
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]]+"\t"+translate(GameForm.buildingNames[GameForm.objectKind[GameForm.blockBase]])));

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.listOffset != baseValue-lastScroll || GameForm.menuSubMode != lastScroll ) {
				lastScroll = GameForm.menuSubMode;
				baseValue = GameForm.listOffset + lastScroll;
			}

			SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOption.fromValues(new int[]{
					GameForm.candidateCount3, 6, 0x20000
			}).setScrollStep(4));

			g.setColor(159, 189, 255);
			g.fillRect(24f, GameForm.listOffset*16 + 106 - 13,  189f, 14f);

			g.setColor(60, 100, 200);

			g.drawString("", 28f, 70f);
			g.drawStyledString( loadSprite(""), "",  114f, 70f);
			g.drawAlignedString("", 212f, 70f, 4);

			int[] layerCounts = new int[GameForm.buildingCount2];
			for(int z = 0; z < GameForm.enemyCount; z++) {
				if(GameForm.unitActive[z]>0 && GameForm.actorSide[z]==0) {
					layerCounts[GameForm.objectKind[z]]++;
				}
			}

			for(int y = 0; y < 6; y++) {
				g.setColor(30, 30, 30);

				if( GameForm.menuSubMode+y < GameForm.candidateCount3) {
					SpriteSheet.addTouchArea(g, 11, 24, y*16 + 106 - 13 -1, 189, 16, 0x20000 | lastScroll+y, TouchOption.withHeight(16).setPadding(20, 20, 0, 0));

					g.setColor(60, 100, 200);

					g.drawAlignedString(formatCount("", GameForm.buildingHp[GameForm.candidateSlots[GameForm.menuSubMode+y]]), 138f, y*16 + 106 - 12, 4);

					if(GameForm.candidateSlots[GameForm.menuSubMode+y] == GameForm.objectKind[GameForm.blockBase])
						g.setColor(30, 30, 255);
					else
						g.setColor(30, 30, 30);
					g.drawString(GameForm.buildingNames[GameForm.candidateSlots[GameForm.menuSubMode+y]], 28f, y*16 + 106 - 12);

					int aimAmount = GameForm.getHitChance(GameForm.blockBase, GameForm.candidateSlots[GameForm.menuSubMode+y], 0);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 115, 33, 5);
					g.drawRegion(GameForm.iconSheet3, 184f, y*16 + 106 - 8, 0, 115, 1, 5);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 120, (aimAmount*33)/100, 5);

					if (aimAmount >= 80)
						GameForm.drawColoredNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 0);
					else if (aimAmount < 30)
						GameForm.drawColoredNumber(g, 211, y * 16 + 106 - 3 - 8, -aimAmount, 0, 1, 3);
					else
						GameForm.drawColoredNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 1);
				}
			}

			if( GameForm.menuSubMode+GameForm.listOffset < GameForm.candidateCount3) {
				g.setColor(30, 30, 30);
				g.drawStyledAlignedString(loadSprite(""), formatLocalized("", layerCounts[GameForm.candidateSlots[GameForm.menuSubMode+GameForm.listOffset]]), 120f, 198f, 4);

				g.setColor(30, 30, 30);
				g.drawAlignedString(formatLocalized("", GameForm.buildingTiers[GameForm.candidateSlots[GameForm.menuSubMode+GameForm.listOffset]]), 212f, 198f, 4);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 198f);
				g.drawString("", 132f, 198f);
			}
		}

		if(GameForm.battleMode == 50) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			GameForm.drawScrollBar(g, 219, 86, 107, 0, 1);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);
			g.drawAlignedString("\u8981\u5f3a\u5316\u54ea\u4e2a\u79d1\u76ee\u5462", 120f, 70f, 2);

			GameForm.panelImages[1] = assets.buildingArt.images[GameForm.classImageIds[GameForm.animSetKindC[GameForm.currentClass]]];

			g.setClip(0f, 93f, 240f, 147f);

			g.drawRegion(GameForm.panelImages[1], 64-GameForm.panelImages[1].getWidth()/2+6, 150-GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());

			g.clearClip();

			GameForm.listScrollB++;
			if(GameForm.listScrollB > 80)
				GameForm.listScrollB = 0;

			int tt = GameForm.listScrollB;
			if(tt>20) tt=20;

			GameForm.drawObject(g, 56 - tt/2 + 6 , 122 + tt/4 , GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase), GameForm.stepTable[GameForm.animFrame/6%4]+6, GameForm.actorFlagD[GameForm.blockBase]);

			if(GameForm.listOffset<=4) {
				g.drawRegion(GameForm.iconSheet3, 160 - GameForm.animFrame/4%3, GameForm.listOffset*21+91+1, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 +GameForm.animFrame/4%3, GameForm.listOffset*21+91+1, 16, 0, 4, 8);

				g.setColor(159, 189, 255);
				g.fillRect(167f, GameForm.listOffset*21+91-1,  30f, 14f);
			} else {
				g.setColor(159, 189, 255);
				g.fillRect(94f, 199f,  52f, 14f);

				g.drawRegion(GameForm.iconSheet3, 143 + GameForm.animFrame/6%3, 203f, 66, 0, 16, 10);
			}

			SpriteSheet.addButton(g, 3, 94, 199, 52, 14, 0x20005);

			for(int y = 0; y < 5; y++) {
				SpriteSheet.addButton(g, 3, 167, y*21+91-1, 30, 14 , 0x20001);

				SpriteSheet.addTouchArea(g, 24, 160 - GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOption.create().setKeyCode(65552).setPadding(45, 25, 15, 15));
				SpriteSheet.addTouchArea(g, 23, 200 +GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOption.create().setKeyCode(65554).setPadding(25, 45, 15, 15));

				g.drawRegion(GameForm.iconSheet, 126f, y*21+91, y*23+0, 33, 23, 12);

				if(GameForm.classBonus[y]==0) {
					int value = GameForm.sumUnitHealth(GameForm.currentClass, y);
					GameForm.drawColoredNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 1);
				} else {
					int value = GameForm.sumUnitHealth(GameForm.currentClass, y);
					GameForm.drawColoredNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 0);
				}
			}

			g.setColor(60,100,200);
			g.drawString("", 32f, 166f);
			GameForm.drawColoredNumber(g, (isFlagSet()?0:6)+110, 168, GameForm.upgradePoints, 0, 1, 1);

			g.setColor(30,30,30);
			g.drawAlignedString("", 120f, 200f, 2);
		}

		if(GameForm.battleMode == 51) {
			GameForm.blockBase = 1;

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			// runner pose: slower cycle at low speed, fixed pose while jumping
			int dd = 0;

			if(GameForm.runSpeed<=20) {
				if (GameForm.runFrame / 6 % 4 == 0)
					dd = 3;
				else if (GameForm.runFrame / 6 % 4 == 1)
					dd = 46;
				else if (GameForm.runFrame / 6 % 4 == 2)
					dd = 3;
				else if (GameForm.runFrame / 6 % 4 == 3)
					dd = 47;
			} else {
				if (GameForm.runFrame / 4 % 4 == 0)
					dd = 3;
				else if (GameForm.runFrame / 4 % 4 == 1)
					dd = 46;
				else if (GameForm.runFrame / 4 % 4 == 2)
					dd = 3;
				else if (GameForm.runFrame / 4 % 4 == 3)
					dd = 47;
			}

			if(GameForm.jumpTime>0)
				dd = 46;

			g.drawRegion(GameForm.panelImages[0], 30f, 72f,  0, 0, 180, 80);
			g.setClip(31f, 73f, 178f, 78f);
			g.drawRegion(GameForm.panelImages[0], 30-GameForm.scrollX/10%178, 72f,  1, 0, 178, 80);
			g.drawRegion(GameForm.panelImages[0], 208-GameForm.scrollX/10%178, 72f,  1, 0, 178, 80);
			g.setColor(255, 255, 255);

			g.fillRect(-(GameForm.scrollX/10) + GameForm.startLineX/10, 132f, 3f, 16f);
			g.fillRect(-(GameForm.scrollX/10) + GameForm.goalLineX/10, 132f, 3f, 16f);

			for(int z = 0; z < GameForm.hurdleCount; z++)
				GameForm.drawSlot(g, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10 + 26, GameForm.hurdleY[z]/10+0, 0, 6, 68);

			g.drawRegion(GameForm.iconSheet3, -(GameForm.scrollX/10) + GameForm.runnerX/10+1, 142f, 101, 5, 13, 3);

			GameForm.drawSlot(g, -(GameForm.scrollX/10) + GameForm.runnerX/10, GameForm.runnerY/10 + GameForm.runnerBounce/25, GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase), dd);

			for(int z = 0; z < GameForm.hurdleCount; z++) {
				if(GameForm.hurdleState[z]==0)
					g.drawRegion(GameForm.hurdleSheet, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10, GameForm.hurdleY[z]/10 + GameForm.hurdleFall[z]/10, 0, 170, 16, 16);
				else
					GameForm.drawItemIcon(g, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10 + 28, GameForm.hurdleY[z]/10-22, 98);
			}

			g.clearClip();

			g.setColor(30,30,30);
			g.drawString("", 48f, 176f);
			g.drawAlignedString((GameForm.runScore)+"", 192f, 176f, 4);

			if(GameForm.examRound == 1 && GameForm.animFrame / 8 % 2 == 0) {
				g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
			}

			SpriteSheet.addWholeScreenArea();
		}

		if(GameForm.battleMode == 52) {
			if (GameForm.menuMode == 0)
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.actionFlag+1) + "/" + GameForm.certificateTotal);
			else
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.actionFlag+1) + "/" + GameForm.certificateTotal);

			g.setColor(30,30,30);
			g.drawAlignedString(GameForm.certificateNames[ GameForm.certificateOrder[GameForm.actionFlag] ], 120f, 86f, 2);

			GameForm.drawPanelFrame(g, 23, 101, 215, 179);

			g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame/4%3+5, 66f, 20, 0, 4, 8);
			g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame/4%3-5, 66f, 16, 0, 4, 8);
			SpriteSheet.addKeyHint(g, 35 - GameForm.animFrame/4%3, 69, assets.input.keys[0], 3, 16);
			SpriteSheet.addKeyHint(g, 201 + GameForm.animFrame/4%3, 69, assets.input.keys[0], 1, 18);

			g.drawRegion(GameForm.certificateSheet, 36f, 110f, 0, 0, 40, 40);
			g.drawRegion(GameForm.certificateSheet, 36+8f, 110+8f, GameForm.certificateOrder[GameForm.actionFlag]%6*24+40, GameForm.certificateOrder[GameForm.actionFlag]/6*24, 24, 24);

			g.setColor(30,30,30);

			if(GameForm.certificateCounts[ GameForm.certificateOrder[GameForm.actionFlag] ]==0)
				g.drawAlignedString(isFlagSet()?"":"0", 83f, 158f, 4);
			else
				g.drawAlignedString(formatLocalized("", GameForm.certificateCounts[ GameForm.certificateOrder[GameForm.actionFlag] ]), 83f, 158f, 4);

			g.setColor(60,100,200);
			g.drawString("", 35f, 158f);

			g.setColor(60,100,200);
			GameForm.showMessageAt(GameForm.unitDescriptions[ GameForm.certificateOrder[GameForm.actionFlag] ], 15, 2);
			g.drawString(GameForm.lines[0], 90f, 119f);
			g.drawString(GameForm.lines[1], 90f, 134f);

			if(GameForm.menuMode == 0) {
				g.setColor(159, 189, 255);
				g.fillRect(82f, 181f, 76f, 14f);

				SpriteSheet.addButton(g, 3, 82, 181, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawAlignedString("", 120f, 182f, 2);
			} else if(GameForm.menuMode == 1) {
				// idx: last stat that is above its base cost, -1 when none
				int idx = -1;
				for(int it = 0; it < 3; it++) {
					g.drawRegion(GameForm.iconSheet, 88 + it*40 , 155f, it*16+0, 16, 16, 16);
					if( GameForm.getStat( GameForm.certificateOrder[GameForm.actionFlag], it) > GameForm.baseCosts[it] ) {
						GameForm.drawNumber(g, 88 + it * 40 + 36, 159, -GameForm.unitStats[GameForm.certificateOrder[GameForm.actionFlag]][it], 0, 1);
						idx = it;
					}
					else
						GameForm.drawNumber(g, 88 + it*40 + 36, 159, GameForm.unitStats[GameForm.certificateOrder[GameForm.actionFlag]][it], 0, 1);
				}

				if(idx==-1) {
					g.setColor(159, 189, 255);
					g.fillRect(82f, 181f, 76f, 14f);

					SpriteSheet.addButton(g, 3, 82, 181, 76, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawAlignedString("", 120f, 182f, 2);
				} else {
					g.setColor(30,30,30);
					g.drawAlignedString(formatText("", translate(GameForm.courseNames[idx])), 120f, 182f, 2);
				}
			}
		}

		if(GameForm.battleMode == 53) {
			GameForm.bookedCount = 0;
			for(int x=0; x<GameForm.enemyCount; x++) {
				if (GameForm.unitActive[x] > 0 && GameForm.actorSide[x]==0 && GameForm.clubMembership[x]==GameForm.candidateSlots[GameForm.actionFlag]) {
					GameForm.advisorRoster[GameForm.bookedCount] = x;
					GameForm.bookedCount++;
				}
			}

			GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.actionFlag+1) + "/" + (GameForm.candidateCount3));

			g.setColor(30,30,30);
			g.drawAlignedString(GameForm.clubNames3[ GameForm.candidateSlots[GameForm.actionFlag] ], 64f, 70f, 2);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			if( GameForm.candidateCount3 > 0 ) {
				g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3 + 5, 50f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame / 4 % 3 - 5, 50f, 16, 0, 4, 8);
				SpriteSheet.addKeyHint(g, 35 - GameForm.animFrame / 4 % 3, 53, assets.input.keys[0], 3, 16);
				SpriteSheet.addKeyHint(g, 201 + GameForm.animFrame / 4 % 3, 53, assets.input.keys[0], 1, 18);
			}

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.listOffset != baseValue-lastScroll || GameForm.menuSubMode != lastScroll ) {
				lastScroll = GameForm.menuSubMode;
				baseValue = GameForm.listOffset + lastScroll;
			}

			SpriteSheet.addTouchArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOption.fromValues(new int[]{
					(GameForm.bookedCount-1)/6+1+1, 1, 0x20000
			}).setScrollStep(4));

			if(GameForm.menuSubMode==0) {
				GameForm.drawTile(g, 34, 123, GameForm.itemByType[80]);
				g.drawRegion(GameForm.imageBank[16], 40f, 112f, GameForm.clubIcons[GameForm.candidateSlots[GameForm.actionFlag]] % 10 * 20, GameForm.clubIcons[GameForm.candidateSlots[GameForm.actionFlag]] / 10 * 20, 20, 20);

				int totalCount = 0;
				for(int z = 0; z < GameForm.cellCount; z++) {
					if(GameForm.activeFlags2[z]>0 && GameForm.assignedIds[z] == GameForm.candidateSlots[GameForm.actionFlag])
						totalCount++;
				}

				for(int c = 0; c < GameForm.bookedCount; c++) {
					if (GameForm.unitActive[GameForm.advisorRoster[c]] <= 0)
						continue;
					if (GameForm.actorSide[GameForm.advisorRoster[c]] != 0)
						continue;

					if(GameForm.clubMembership[GameForm.advisorRoster[c]] == GameForm.candidateSlots[GameForm.actionFlag]) {
						if( c < 11) {

							GameForm.drawObject(g, 32 + c * 16, 160, GameForm.cardFaces[GameForm.advisorRoster[c]], GameForm.getTileIndex(GameForm.advisorRoster[c]), 6, GameForm.actorFlagD[GameForm.advisorRoster[c]]);
						}
					}
				}

				g.setColor(60, 100, 200);

				g.drawString("\u5927\u8d5b\u6700\u9ad8\u6392\u540d", 116f, 94f);
				g.drawString("", 116f, 126f);
				g.drawString("", 116f, 142f);

				g.setColor(30, 30, 30);

				g.drawAlignedString(formatLocalized("", GameForm.bookedCount), 208f, 70f, 4);

				if(GameForm.menuMode == 0) {
					if(GameForm.bookedCount==0)
						g.drawAlignedString("\u6ca1\u6709\u6240\u5c5e\u90e8\u5458", 120f, 170f, 2);
					else if(totalCount==0)
						g.drawAlignedString("\u6821\u5185\u6ca1\u6709\u6d3b\u52a8\u5ba4", 120f, 198f, 2);
					else {
						g.setColor(159, 189, 255);
						g.fillRect(82f, 197f, 76f, 14f);

						SpriteSheet.addButton(g, 3, 82, 197, 76, 14, 0x20000);

						g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 200f, 66, 0, 16, 10);

						g.setColor(30, 30, 30);
						g.drawAlignedString("", 120f, 198f, 2);
					}
				} else if(GameForm.menuMode == 1) {
					g.setColor(159, 189, 255);
					g.fillRect(76f, 197f, 88f, 14f);

					SpriteSheet.addButton(g, 3, 76, 197, 88, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 162, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawAlignedString("\u9009\u62e9\u8fd9\u4e2a\u793e\u56e2", 120f, 198f, 2);
				} else if(GameForm.menuMode == 2) {
					g.setColor(159, 189, 255);
					g.fillRect(88f, 197f, 64f, 14f);

					SpriteSheet.addButton(g, 3, 88, 197, 64, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 150, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawAlignedString("", 120f, 198f, 2);
				}

				g.setColor(30, 30, 30);

				g.drawAlignedString(formatAmount((long)GameForm.costs[GameForm.candidateSlots[GameForm.actionFlag]]), 206f, 126f, 4);
				g.drawAlignedString(formatLocalized("", GameForm.skillDurations[GameForm.candidateSlots[GameForm.actionFlag]]), 206f, 142f, 4);
				if(GameForm.clubLevels[GameForm.candidateSlots[GameForm.actionFlag]]==0)
					g.drawAlignedString("", 206f, 110f, 4);
				else
					g.drawAlignedString(formatLocalized("", GameForm.clubLevels[GameForm.candidateSlots[GameForm.actionFlag]]), 206f, 110f, 4);
			} else {

				// member pages: six members per page, page 1 is menuSubMode 1
				if (GameForm.menuSubMode > 0) {
					g.setColor(60, 100, 200);

					if(GameForm.bookedCount==0) {
						g.setColor(96, 96, 96);
						g.drawString("", 48f, 94f);
					} else {
						g.setColor(60, 100, 200);
						g.drawAlignedString(formatLocalized("", GameForm.bookedCount), 120f, 198f, 2);
					}

					for(int c = 0; c < 3; c++)
						g.drawRegion(GameForm.headerSheet, (isFlagSet()?0:6)+118 + 30*c, 73f, c*20, 0, 19, 10);

					for (int c = 0; c < 6; c++) {
						if ((GameForm.menuSubMode - 1) * 6 + c < GameForm.bookedCount) {
							g.setClip(27f, c*16 + 94 - 13+12-4,  16f, 18f);

							GameForm.drawSlot(g, 27, c*16 + 94 - 13+12-4, GameForm.cardFaces[GameForm.advisorRoster[(GameForm.menuSubMode - 1) * 6 + c]], GameForm.getTileIndex(GameForm.advisorRoster[(GameForm.menuSubMode - 1) * 6 + c]), 3 );

							g.clearClip();

							g.setColor(30,30,30);
							g.setClip(46f, 0f, 78f, 240f);

							g.drawStyledString(loadSprite(""), GameForm.personNames[ GameForm.unitTypes[GameForm.advisorRoster[(GameForm.menuSubMode - 1) * 6 + c]] ], 48f, c*16 + 106 - 12);

							g.clearClip();

							for(int z = 0; z < 3; z++) {
								GameForm.drawColoredNumber(g, 140 + 2+ z*30  + (isFlagSet()?0:6), c*16 + 106 - 10, GameForm.layeredValue( GameForm.unitTypes[GameForm.advisorRoster[(GameForm.menuSubMode - 1) * 6 + c]], z), 0, 1, 1);
							}
						}
					}
				}
			}
		}

		if(GameForm.battleMode == 54) {
			if(GameForm.clearCount==1) {
				assets.playSound(22);
			}

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			GameForm.drawAnimation(g, GameForm.scene);

			g.setClip(30f, 72f, 180f, 80f);

			if( GameForm.clearCount >= 45 ) {
				int w = (GameForm.clearCount - 45) + 6;
				GameForm.drawObject(g, 112, 116, GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase), GameForm.stepTable[w / 6 % 4] + 6, GameForm.actorFlagD[GameForm.blockBase]);
			} else {
				GameForm.drawObject(g, 112, 116, GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase), 6, GameForm.actorFlagD[GameForm.blockBase]);
			}

			int py = 42;

			int[] xtable = {
			};

			if( GameForm.clearCount < xtable.length )
				py = xtable[GameForm.clearCount];

			if( GameForm.clearCount < 45 )
				g.drawRegion(GameForm.certificateSheet, 108f, py + 48, GameForm.certificateIndex % 6 * 24 + 40, GameForm.certificateIndex / 6 * 24, 24, 24);
			else {
				if(GameForm.resultIcon>=0) {
					GameForm.drawGlyph(g, 120, 94, GameForm.resultIcon);
				}
			}

			if( GameForm.clearCount >= 20 && GameForm.clearCount < 47 ) {
				g.drawRegion(GameForm.sparkleSheet, 98f, 116f, 0, GameForm.clearCount/3%5*26, 44, 26);
			}

			g.clearClip();

			if( GameForm.clearCount >= 45 ) {
				// centre the message vertically when its last lines are empty
				int adjust = 0;
				if(GameForm.lines[GameForm.lineIndex*3+1] == "" && GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 16;
				} else if(GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 8;
				}
				for (int j = 0; j < 3; j++) {
					g.setColor(220, 240, 255);
					g.drawAlignedString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust + 1 - 12, 2);
					g.setColor(30, 70, 170);
					g.drawAlignedString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust - 12, 2);
				}

				if (GameForm.animFrame / 6 % 2 == 0) {
					GameForm.examRound = 1;
					g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
				}
			}

			g.clearClip();

			SpriteSheet.addWholeScreenArea();
		}

		if(GameForm.battleMode == 55) {
			GameForm.drawBanner(g, 220, 170, 11, "\u51b3\u5b9a\u4e86\u65b0\u7684\u5236\u670d");

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);

			g.setColor(60, 100, 200);
			g.drawAlignedString(formatText("", formatAmount((long)GameForm.maxScore)), 120f, 70f, 2);

			if(GameForm.listOffset==0) {
				g.drawAlignedString("\u2191\u2193\u952e\u79fb\u52a8 \u6309\u786e\u5b9a\u952e\u53d8\u66f4\u5b66\u6821\u540d\u79f0", 120f, 173f, 2);
			} else if(GameForm.listOffset>0 && GameForm.listOffset<=2) {
				g.drawAlignedString("", 120f, 173f, 2);
			} else {
				g.drawAlignedString("", 120f, 173f, 2);
			}

			g.setColor(60, 100, 200);
			g.drawString("", 84f, 122f);
			g.drawString("", 84f, 148f);
			GameForm.drawSlot(g, 32, 126, 0, GameForm.uniformStyles[0], GameForm.stepTable[GameForm.animFrame/6%4]+6);
			GameForm.drawSlot(g, 54, 126, 35, GameForm.uniformStyles[1], GameForm.stepTable[GameForm.animFrame/6%4]+6);

			g.setColor(159, 189, 255);
			if(GameForm.listOffset==0) {
				g.fillRect(104f, 95f, 100f, 14f);
				g.drawRegion(GameForm.iconSheet3, 202 + GameForm.animFrame / 6 % 2, 97f, 66, 0, 16, 10);
			} else if(GameForm.listOffset==1) {
				g.fillRect(157f, 120f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 123f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 123f, 16, 0, 4, 8);
			} else if(GameForm.listOffset==2) {
				g.fillRect(157f, 146f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 149f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 149f, 16, 0, 4, 8);
			} else if(GameForm.listOffset==3) {
				g.fillRect(82f, 197f, 76f, 14f);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 199f, 66, 0, 16, 10);
			}

			SpriteSheet.addButton(g, 3, 104, 95, 100, 14, 0x20001);

			SpriteSheet.addTouchArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOption.create().setKeyCode(65552).setPadding(35, 25, 15, 15));
			SpriteSheet.addTouchArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOption.create().setKeyCode(65554).setPadding(25, 35, 15, 15));

			SpriteSheet.addButton(g, 3, 157, 146, 46, 14, 0x20002);

			SpriteSheet.addTouchArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOption.create().setKeyCode(65552).setPadding(35, 25, 15, 15));
			SpriteSheet.addTouchArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOption.create().setKeyCode(65554).setPadding(25, 35, 15, 15));

			SpriteSheet.addButton(g, 3, 82, 197, 76, 14, 0x20003);

			int boy = 0;
			int girl = 0;
			for(int b = 0; b < GameForm.pairFlags[0].length; b++) {
				if(GameForm.pairFlags[0][b]==1)
					boy++;
				if(GameForm.pairFlags[1][b]==1)
					girl++;
			}

			g.setColor(30,30,30);
			g.drawAlignedString(formatText("\u7537\u751f <0>\u79cd\u7c7b  \u5973\u751f <1>\u79cd\u7c7b", boy+"\t"+girl), 120f, 96f, 2);

			g.setColor(30,30,30);
			g.drawAlignedString(formatLocalized("", GameForm.uniformColors[0]+1), 180f, 121f,  2);
			g.drawAlignedString(formatLocalized("", GameForm.uniformColors[1]+1), 180f, 147f,  2);

			g.setColor(30,30,30);
			g.drawAlignedString("", 120f, 198f, 2);
		}
	}
}
