package app.core;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.gl.math.Vector;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Graphics;

// Screen painter: each value of GameForm.screen selects the panel drawn by paintPage.
public final class Prompt extends BaseForm {

	protected static final String[][] SETTING_OPTIONS = {
			{ "", "" },
			{ "", "" },
			{}, {},
			{ "", "" },
			{ "", "" },
	};

	protected static final boolean[] SETTING_LABELED = {
			true, true, false, false, false, false
	};

	protected Vector batch = new Vector();
	public boolean active;
	int frameCount = 0;

	private GameManager assets;

	// list cursor state remembered between frames
	private int lastScroll;

	private int baseValue;

	private void paintPage(Graphics g) {
		g.reset();

		if(GameForm.screen == 47) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			g.drawString(formatLocalized("", GameForm.clubCounts[GameForm.buildingTypes[GameForm.currentItem]]), 208f, 70f, 4);

			if(GameForm.itemKinds2[GameForm.currentItem]==5) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawString(GameForm.itemNames3[GameForm.currentItem], 32f, 70f);
				if(GameForm.itemPower[GameForm.currentItem] < 0) {
					if(GameForm.itemPower[GameForm.currentItem] == -12) {
						g.drawRegion(GameForm.fenceSprite, 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					} else if(GameForm.itemPower[GameForm.currentItem] == -13) {
						g.drawRegion(GameForm.iconSheets[13], 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					} else if(GameForm.itemPower[GameForm.currentItem] == -14) {
						g.drawRegion(GameForm.altBackdrop, 120 - GameForm.itemAttack[GameForm.currentItem]/2 + GameForm.itemMana[GameForm.currentItem], 144-GameForm.heightPx[GameForm.currentItem],
								GameForm.damageTable[GameForm.currentItem][0], GameForm.damageTable[GameForm.currentItem][1], GameForm.itemAttack[GameForm.currentItem], GameForm.heightPx[GameForm.currentItem]);
					}
				}
				g.setColor(30,30,30);
				g.drawString("\u53ef\u4ee5\u7ed9\u9644\u8fd1\u7684\u4eba\u5e26\u6765", 120f, 158f, 2);
				g.drawString("\u4f7f\u4eba\u653e\u677e\u7684\u6548\u679c", 120f, 174f, 2);

			} else if(GameForm.itemKinds2[GameForm.currentItem]==6) {
				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawString("", 120f, 70f, 2);
				g.setColor(225,230,255);
				int wingIndent = 0;
				if (GameForm.buildingShapes[GameForm.currentItem] == 1)
					wingIndent = 15;
				else if (GameForm.buildingShapes[GameForm.currentItem] == 2)
					wingIndent = -15;
				GameForm.drawTile(g, wingIndent + 90, 129, GameForm.currentItem);
				g.setColor(30,30,30);
				g.drawString("\u5b66\u751f\u4eec\u7528\u6765\u4e0a\u5b66\u653e\u5b66", 120f, 170f, 2);
				g.setColor(60, 100, 200);
			} else if( GameForm.buildingTypes[GameForm.currentItem]!=11 ) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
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
				g.resetClip();

				if (GameForm.groupTimes[GameForm.currentItem][0] > 0) {
					g.setColor(60, 100, 200);
					g.setColor(30,30,30);

					g.setColor(60, 100, 200);
					g.drawString("", 116f, 98f);

					g.setColor(30, 30, 30);

					g.drawString(formatPrice("\\", GameForm.itemDuration[GameForm.currentItem]), 212f, 98f, 4);

					if (GameForm.buildingTypes[GameForm.currentItem] == 10) {
						g.drawString("\u6839\u636e\u5468\u56f4\u7684\u73af\u5883\u6765\u51b3\u5b9a\u57f9\u80b2\u7684\u5bf9\u8c61", 120f, 198f, 2);
					} else {
						GameForm.showBanner(GameForm.itemDescriptions2[GameForm.currentItem], 16, 2);
						g.drawString(GameForm.lines[0], 120f, 174f, 2);
						g.drawString(GameForm.lines[1], 120f, 198f, 2);
					}
				} else {
					g.setColor(60, 100, 200);
					g.drawString("", 112f, 112f);
					g.setColor(30, 30, 30);
					g.drawString(formatAmount((long)GameForm.itemDuration[GameForm.currentItem]), 212f, 112f, 4);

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
						g.drawString("\u6700\u9ad8\u7b49\u7ea7\u8fbe\u6210", 120f, 198f, 2);
					} else {
						g.setColor(30, 30, 30);
						if(GameForm.groupIds[GameForm.currentItem][0]>0)
							g.drawString(formatLocalized("\u5230\u8fbe\u4e0b\u4e00\u7b49\u7ea7 \u8fd8\u9700 <0>\u4eba", GameForm.groupIds[GameForm.currentItem][ GameForm.counterA2[GameForm.currentItem] - 1] - GameForm.itemQuantities[GameForm.currentItem]), 120f, 198f, 2);
					}
				}
			}
		}

		if(GameForm.screen == 48) {
			GameForm.drawBanner(g, 220, 170, 11, "\u901a\u5173\u70b9\u6570\u7684\u8ba1\u7b97");

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{
					1, 1, 0
			}));

			// the report unrolls downwards as clearCount grows
			int articleWidth = GameForm.eventTicks * 3;
			if (articleWidth >= 135) {
				articleWidth = 135;
				GameForm.eventFinished = 1;
			}

			if (GameForm.tabIndex == 0) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "1"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString(formatText("", formatAmount(GameForm.archiveStamp)), 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 142f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString("=", 146f, 110f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[1])+" =", 146f, 126f, 4);
				g.drawString( GameForm.slotA[2]+" =", 146f, 142f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[3])+" =", 146f, 158f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[4])+" =", 146f, 174f, 4);

				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[0]) + "", 212f, 110f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[1]) + "", 212f, 126f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[2]) + "", 212f, 142f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[3]) + "", 212f, 158f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[4]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				HitArea.addArea(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.tabIndex == 1) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "2"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 500L)), 28f, 94f);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 1000L)), 28f, 126f);
				g.drawString("\u6700\u7ec8\u5e73\u5747\u5b66\u529b", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString(formatLocalized("", GameForm.slotA[5])+" =", 146f, 110f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[6])+" =", 146f, 142f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[7])+" =", 146f, 158f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[8])+" =", 146f, 174f, 4);

				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[5]) + "", 212f, 110f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[6]) + "", 212f, 142f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[7]) + "", 212f, 158f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[8]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]+GameForm.slotB[5]+GameForm.slotB[6]+GameForm.slotB[7]+GameForm.slotB[8]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				HitArea.addArea(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.tabIndex == 2) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "3"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, articleWidth);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString( GameForm.slotA[9]+" =", 146f, 110f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[10])+" =", 146f, 142f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[11])+" =", 146f, 158f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[12])+" =", 146f, 174f, 4);

				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[9]) + "", 212f, 110f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[10]) + "", 212f, 142f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[11]) + "", 212f, 158f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[12]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)GameForm.totalScore)+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(136f, 197f, 76f, 14f);

				HitArea.addArea(g, 3, 136, 197, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 174f, 198f, 2);
			}

			g.resetClip();
		}

		if(GameForm.screen == 49) {
			if(GameForm.buildingShown[GameForm.objectKind[GameForm.selectedPerson]]==0)
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]]));
			else
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]]+"\t"+translate(GameForm.buildingNames[GameForm.objectKind[GameForm.selectedPerson]])));

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.cursorY != baseValue-lastScroll || GameForm.scroll != lastScroll ) {
				lastScroll = GameForm.scroll;
				baseValue = GameForm.cursorY + lastScroll;
			}

			HitArea.addArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOptions.create(new int[]{
					GameForm.listCount, 6, 0x20000
			}).mode(4));

			g.setColor(159, 189, 255);
			g.fillRect(24f, GameForm.cursorY*16 + 106 - 13,  189f, 14f);

			g.setColor(60, 100, 200);

			g.drawString("", 28f, 70f);
			g.drawString( loadSprite(""), "",  114f, 70f);
			g.drawString("", 212f, 70f, 4);

			int[] layerCounts = new int[GameForm.buildingCount2];
			for(int z = 0; z < GameForm.personCount; z++) {
				if(GameForm.personState[z]>0 && GameForm.personType[z]==0) {
					layerCounts[GameForm.objectKind[z]]++;
				}
			}

			for(int y = 0; y < 6; y++) {
				g.setColor(30, 30, 30);

				if( GameForm.scroll+y < GameForm.listCount) {
					HitArea.addArea(g, 11, 24, y*16 + 106 - 13 -1, 189, 16, 0x20000 | lastScroll+y, TouchOptions.create(16).margins(20, 20, 0, 0));

					g.setColor(60, 100, 200);

					g.drawString(formatPrice("", GameForm.buildingHp[GameForm.listItems[GameForm.scroll+y]]), 138f, y*16 + 106 - 12, 4);

					if(GameForm.listItems[GameForm.scroll+y] == GameForm.objectKind[GameForm.selectedPerson])
						g.setColor(30, 30, 255);
					else
						g.setColor(30, 30, 30);
					g.drawString(GameForm.buildingNames[GameForm.listItems[GameForm.scroll+y]], 28f, y*16 + 106 - 12);

					int aimAmount = GameForm.getHitChance(GameForm.selectedPerson, GameForm.listItems[GameForm.scroll+y], 0);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 115, 33, 5);
					g.drawRegion(GameForm.iconSheet3, 184f, y*16 + 106 - 8, 0, 115, 1, 5);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 120, (aimAmount*33)/100, 5);

					if (aimAmount >= 80)
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 0);
					else if (aimAmount < 30)
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, -aimAmount, 0, 1, 3);
					else
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 1);
				}
			}

			if( GameForm.scroll+GameForm.cursorY < GameForm.listCount) {
				g.setColor(30, 30, 30);
				g.drawString(loadSprite(""), formatLocalized("", layerCounts[GameForm.listItems[GameForm.scroll+GameForm.cursorY]]), 120f, 198f, 4);

				g.setColor(30, 30, 30);
				g.drawString(formatLocalized("", GameForm.buildingTiers[GameForm.listItems[GameForm.scroll+GameForm.cursorY]]), 212f, 198f, 4);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 198f);
				g.drawString("", 132f, 198f);
			}
		}

		if(GameForm.screen == 50) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			GameForm.drawScrollBar(g, 219, 86, 107, 0, 1);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);
			g.drawString("\u8981\u5f3a\u5316\u54ea\u4e2a\u79d1\u76ee\u5462", 120f, 70f, 2);

			GameForm.panelImages[1] = assets.gaugeFont.images[GameForm.classImageIds[GameForm.animSetKindC[GameForm.selectedCharacter]]];

			g.setClip(0f, 93f, 240f, 147f);

			g.drawRegion(GameForm.panelImages[1], 64-GameForm.panelImages[1].getWidth()/2+6, 150-GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());

			g.resetClip();

			GameForm.listScrollB++;
			if(GameForm.listScrollB > 80)
				GameForm.listScrollB = 0;

			int tt = GameForm.listScrollB;
			if(tt>20) tt=20;

			GameForm.drawObject(g, 56 - tt/2 + 6 , 122 + tt/4 , GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame/6%4]+6, GameForm.actorFlagD[GameForm.selectedPerson]);

			if(GameForm.cursorY<=4) {
				g.drawRegion(GameForm.iconSheet3, 160 - GameForm.animFrame/4%3, GameForm.cursorY*21+91+1, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 +GameForm.animFrame/4%3, GameForm.cursorY*21+91+1, 16, 0, 4, 8);

				g.setColor(159, 189, 255);
				g.fillRect(167f, GameForm.cursorY*21+91-1,  30f, 14f);
			} else {
				g.setColor(159, 189, 255);
				g.fillRect(94f, 199f,  52f, 14f);

				g.drawRegion(GameForm.iconSheet3, 143 + GameForm.animFrame/6%3, 203f, 66, 0, 16, 10);
			}

			HitArea.addArea(g, 3, 94, 199, 52, 14, 0x20005);

			for(int y = 0; y < 5; y++) {
				HitArea.addArea(g, 3, 167, y*21+91-1, 30, 14 , 0x20001);

				HitArea.addArea(g, 24, 160 - GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOptions.create().link(65552).margins(45, 25, 15, 15));
				HitArea.addArea(g, 23, 200 +GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOptions.create().link(65554).margins(25, 45, 15, 15));

				g.drawRegion(GameForm.iconSheet, 126f, y*21+91, y*23+0, 33, 23, 12);

				if(GameForm.classBonus[y]==0) {
					int value = GameForm.sumUnitHealth(GameForm.selectedCharacter, y);
					GameForm.drawNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 1);
				} else {
					int value = GameForm.sumUnitHealth(GameForm.selectedCharacter, y);
					GameForm.drawNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 0);
				}
			}

			g.setColor(60,100,200);
			g.drawString("", 32f, 166f);
			GameForm.drawNumber(g, (isFlagSet()?0:6)+110, 168, GameForm.upgradePoints, 0, 1, 1);

			g.setColor(30,30,30);
			g.drawString("", 120f, 200f, 2);
		}

		if(GameForm.screen == 51) {
			GameForm.selectedPerson = 1;

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			// runner pose: slower cycle at low speed, fixed pose while jumping
			int dd = 0;

			if(GameForm.runnerSpeed<=20) {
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

			GameForm.drawSlot(g, -(GameForm.scrollX/10) + GameForm.runnerX/10, GameForm.runnerY/10 + GameForm.jumpHeight/25, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), dd);

			for(int z = 0; z < GameForm.hurdleCount; z++) {
				if(GameForm.hurdleState[z]==0)
					g.drawRegion(GameForm.hurdleSheet, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10, GameForm.hurdleY[z]/10 + GameForm.hurdleFall[z]/10, 0, 170, 16, 16);
				else
					GameForm.drawItemIcon(g, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10 + 28, GameForm.hurdleY[z]/10-22, 98);
			}

			g.resetClip();

			g.setColor(30,30,30);
			g.drawString("", 48f, 176f);
			g.drawString((GameForm.runScore)+"", 192f, 176f, 4);

			if(GameForm.eventFinished == 1 && GameForm.animFrame / 8 % 2 == 0) {
				g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
			}

			HitArea.addWholeScreenArea();
		}

		if(GameForm.screen == 52) {
			if (GameForm.tabIndex == 0)
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + GameForm.certificateTotal);
			else
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + GameForm.certificateTotal);

			g.setColor(30,30,30);
			g.drawString(GameForm.certificateNames[ GameForm.certificateOrder[GameForm.cursorX] ], 120f, 86f, 2);

			GameForm.drawPanelFrame(g, 23, 101, 215, 179);

			g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame/4%3+5, 66f, 20, 0, 4, 8);
			g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame/4%3-5, 66f, 16, 0, 4, 8);
			HitArea.addArrow(g, 35 - GameForm.animFrame/4%3, 69, assets.numberFont.parts[0], 3, 16);
			HitArea.addArrow(g, 201 + GameForm.animFrame/4%3, 69, assets.numberFont.parts[0], 1, 18);

			g.drawRegion(GameForm.certificateSheet, 36f, 110f, 0, 0, 40, 40);
			g.drawRegion(GameForm.certificateSheet, 36+8f, 110+8f, GameForm.certificateOrder[GameForm.cursorX]%6*24+40, GameForm.certificateOrder[GameForm.cursorX]/6*24, 24, 24);

			g.setColor(30,30,30);

			if(GameForm.certificateCounts[ GameForm.certificateOrder[GameForm.cursorX] ]==0)
				g.drawString(isFlagSet()?"":"0", 83f, 158f, 4);
			else
				g.drawString(formatLocalized("", GameForm.certificateCounts[ GameForm.certificateOrder[GameForm.cursorX] ]), 83f, 158f, 4);

			g.setColor(60,100,200);
			g.drawString("", 35f, 158f);

			g.setColor(60,100,200);
			GameForm.showBanner(GameForm.unitDescriptions[ GameForm.certificateOrder[GameForm.cursorX] ], 15, 2);
			g.drawString(GameForm.lines[0], 90f, 119f);
			g.drawString(GameForm.lines[1], 90f, 134f);

			if(GameForm.tabIndex == 0) {
				g.setColor(159, 189, 255);
				g.fillRect(82f, 181f, 76f, 14f);

				HitArea.addArea(g, 3, 82, 181, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 120f, 182f, 2);
			} else if(GameForm.tabIndex == 1) {
				// idx: last stat that is above its base cost, -1 when none
				int idx = -1;
				for(int it = 0; it < 3; it++) {
					g.drawRegion(GameForm.iconSheet, 88 + it*40 , 155f, it*16+0, 16, 16, 16);
					if( GameForm.getStat( GameForm.certificateOrder[GameForm.cursorX], it) > GameForm.researchPoints[it] ) {
						GameForm.drawNumber(g, 88 + it * 40 + 36, 159, -GameForm.unitStats[GameForm.certificateOrder[GameForm.cursorX]][it], 0, 1);
						idx = it;
					}
					else
						GameForm.drawNumber(g, 88 + it*40 + 36, 159, GameForm.unitStats[GameForm.certificateOrder[GameForm.cursorX]][it], 0, 1);
				}

				if(idx==-1) {
					g.setColor(159, 189, 255);
					g.fillRect(82f, 181f, 76f, 14f);

					HitArea.addArea(g, 3, 82, 181, 76, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("", 120f, 182f, 2);
				} else {
					g.setColor(30,30,30);
					g.drawString(formatText("", translate(GameForm.researchName[idx])), 120f, 182f, 2);
				}
			}
		}

		if(GameForm.screen == 53) {
			GameForm.bookedCount = 0;
			for(int x=0; x<GameForm.personCount; x++) {
				if (GameForm.personState[x] > 0 && GameForm.personType[x]==0 && GameForm.clubMembership[x]==GameForm.listItems[GameForm.cursorX]) {
					GameForm.advisorRoster[GameForm.bookedCount] = x;
					GameForm.bookedCount++;
				}
			}

			GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + (GameForm.listCount));

			g.setColor(30,30,30);
			g.drawString(GameForm.clubNames3[ GameForm.listItems[GameForm.cursorX] ], 64f, 70f, 2);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			if( GameForm.listCount > 0 ) {
				g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3 + 5, 50f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame / 4 % 3 - 5, 50f, 16, 0, 4, 8);
				HitArea.addArrow(g, 35 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
				HitArea.addArrow(g, 201 + GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 1, 18);
			}

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.cursorY != baseValue-lastScroll || GameForm.scroll != lastScroll ) {
				lastScroll = GameForm.scroll;
				baseValue = GameForm.cursorY + lastScroll;
			}

			HitArea.addArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOptions.create(new int[]{
					(GameForm.bookedCount-1)/6+1+1, 1, 0x20000
			}).mode(4));

			if(GameForm.scroll==0) {
				GameForm.drawTile(g, 34, 123, GameForm.itemByType[80]);
				g.drawRegion(GameForm.iconSheets[16], 40f, 112f, GameForm.clubIcons[GameForm.listItems[GameForm.cursorX]] % 10 * 20, GameForm.clubIcons[GameForm.listItems[GameForm.cursorX]] / 10 * 20, 20, 20);

				int totalCount = 0;
				for(int z = 0; z < GameForm.cellCount; z++) {
					if(GameForm.activeFlags2[z]>0 && GameForm.assignedIds[z] == GameForm.listItems[GameForm.cursorX])
						totalCount++;
				}

				for(int c = 0; c < GameForm.bookedCount; c++) {
					if (GameForm.personState[GameForm.advisorRoster[c]] <= 0)
						continue;
					if (GameForm.personType[GameForm.advisorRoster[c]] != 0)
						continue;

					if(GameForm.clubMembership[GameForm.advisorRoster[c]] == GameForm.listItems[GameForm.cursorX]) {
						if( c < 11) {

							GameForm.drawObject(g, 32 + c * 16, 160, GameForm.personFace[GameForm.advisorRoster[c]], GameForm.personPose(GameForm.advisorRoster[c]), 6, GameForm.actorFlagD[GameForm.advisorRoster[c]]);
						}
					}
				}

				g.setColor(60, 100, 200);

				g.drawString("\u5927\u8d5b\u6700\u9ad8\u6392\u540d", 116f, 94f);
				g.drawString("", 116f, 126f);
				g.drawString("", 116f, 142f);

				g.setColor(30, 30, 30);

				g.drawString(formatLocalized("", GameForm.bookedCount), 208f, 70f, 4);

				if(GameForm.tabIndex == 0) {
					if(GameForm.bookedCount==0)
						g.drawString("\u6ca1\u6709\u6240\u5c5e\u90e8\u5458", 120f, 170f, 2);
					else if(totalCount==0)
						g.drawString("\u6821\u5185\u6ca1\u6709\u6d3b\u52a8\u5ba4", 120f, 198f, 2);
					else {
						g.setColor(159, 189, 255);
						g.fillRect(82f, 197f, 76f, 14f);

						HitArea.addArea(g, 3, 82, 197, 76, 14, 0x20000);

						g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 200f, 66, 0, 16, 10);

						g.setColor(30, 30, 30);
						g.drawString("", 120f, 198f, 2);
					}
				} else if(GameForm.tabIndex == 1) {
					g.setColor(159, 189, 255);
					g.fillRect(76f, 197f, 88f, 14f);

					HitArea.addArea(g, 3, 76, 197, 88, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 162, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("\u9009\u62e9\u8fd9\u4e2a\u793e\u56e2", 120f, 198f, 2);
				} else if(GameForm.tabIndex == 2) {
					g.setColor(159, 189, 255);
					g.fillRect(88f, 197f, 64f, 14f);

					HitArea.addArea(g, 3, 88, 197, 64, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 150, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("", 120f, 198f, 2);
				}

				g.setColor(30, 30, 30);

				g.drawString(formatAmount((long)GameForm.costs[GameForm.listItems[GameForm.cursorX]]), 206f, 126f, 4);
				g.drawString(formatLocalized("", GameForm.skillDurations[GameForm.listItems[GameForm.cursorX]]), 206f, 142f, 4);
				if(GameForm.clubLevels[GameForm.listItems[GameForm.cursorX]]==0)
					g.drawString("", 206f, 110f, 4);
				else
					g.drawString(formatLocalized("", GameForm.clubLevels[GameForm.listItems[GameForm.cursorX]]), 206f, 110f, 4);
			} else {

				// member pages: six members per page, page 1 is menuSubMode 1
				if (GameForm.scroll > 0) {
					g.setColor(60, 100, 200);

					if(GameForm.bookedCount==0) {
						g.setColor(96, 96, 96);
						g.drawString("", 48f, 94f);
					} else {
						g.setColor(60, 100, 200);
						g.drawString(formatLocalized("", GameForm.bookedCount), 120f, 198f, 2);
					}

					for(int c = 0; c < 3; c++)
						g.drawRegion(GameForm.smallIconSheet, (isFlagSet()?0:6)+118 + 30*c, 73f, c*20, 0, 19, 10);

					for (int c = 0; c < 6; c++) {
						if ((GameForm.scroll - 1) * 6 + c < GameForm.bookedCount) {
							g.setClip(27f, c*16 + 94 - 13+12-4,  16f, 18f);

							GameForm.drawSlot(g, 27, c*16 + 94 - 13+12-4, GameForm.personFace[GameForm.advisorRoster[(GameForm.scroll - 1) * 6 + c]], GameForm.personPose(GameForm.advisorRoster[(GameForm.scroll - 1) * 6 + c]), 3 );

							g.resetClip();

							g.setColor(30,30,30);
							g.setClip(46f, 0f, 78f, 240f);

							g.drawString(loadSprite(""), GameForm.characterFullName[ GameForm.personCharacter[GameForm.advisorRoster[(GameForm.scroll - 1) * 6 + c]] ], 48f, c*16 + 106 - 12);

							g.resetClip();

							for(int z = 0; z < 3; z++) {
								GameForm.drawNumber(g, 140 + 2+ z*30  + (isFlagSet()?0:6), c*16 + 106 - 10, GameForm.layeredValue( GameForm.personCharacter[GameForm.advisorRoster[(GameForm.scroll - 1) * 6 + c]], z), 0, 1, 1);
							}
						}
					}
				}
			}
		}

		if(GameForm.screen == 54) {
			if(GameForm.eventTicks==1) {
				assets.playSe(22);
			}

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			GameForm.drawAnimation(g, GameForm.scene);

			g.setClip(30f, 72f, 180f, 80f);

			if( GameForm.eventTicks >= 45 ) {
				int w = (GameForm.eventTicks - 45) + 6;
				GameForm.drawObject(g, 112, 116, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[w / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);
			} else {
				GameForm.drawObject(g, 112, 116, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6, GameForm.actorFlagD[GameForm.selectedPerson]);
			}

			int py = 42;

			int[] xtable = {
			};

			if( GameForm.eventTicks < xtable.length )
				py = xtable[GameForm.eventTicks];

			if( GameForm.eventTicks < 45 )
				g.drawRegion(GameForm.certificateSheet, 108f, py + 48, GameForm.certificateIndex % 6 * 24 + 40, GameForm.certificateIndex / 6 * 24, 24, 24);
			else {
				if(GameForm.resultIcon>=0) {
					GameForm.drawGlyph(g, 120, 94, GameForm.resultIcon);
				}
			}

			if( GameForm.eventTicks >= 20 && GameForm.eventTicks < 47 ) {
				g.drawRegion(GameForm.sparkleSheet, 98f, 116f, 0, GameForm.eventTicks/3%5*26, 44, 26);
			}

			g.resetClip();

			if( GameForm.eventTicks >= 45 ) {
				// centre the message vertically when its last lines are empty
				int adjust = 0;
				if(GameForm.lines[GameForm.lineIndex*3+1] == "" && GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 16;
				} else if(GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 8;
				}
				for (int j = 0; j < 3; j++) {
					g.setColor(220, 240, 255);
					g.drawString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust + 1 - 12, 2);
					g.setColor(30, 70, 170);
					g.drawString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust - 12, 2);
				}

				if (GameForm.animFrame / 6 % 2 == 0) {
					GameForm.eventFinished = 1;
					g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
				}
			}

			g.resetClip();

			HitArea.addWholeScreenArea();
		}

		if(GameForm.screen == 55) {
			GameForm.drawBanner(g, 220, 170, 11, "\u51b3\u5b9a\u4e86\u65b0\u7684\u5236\u670d");

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);

			g.setColor(60, 100, 200);
			g.drawString(formatText("", formatAmount((long)GameForm.maxScore)), 120f, 70f, 2);

			if(GameForm.cursorY==0) {
				g.drawString("\u2191\u2193\u952e\u79fb\u52a8 \u6309\u786e\u5b9a\u952e\u53d8\u66f4\u5b66\u6821\u540d\u79f0", 120f, 173f, 2);
			} else if(GameForm.cursorY>0 && GameForm.cursorY<=2) {
				g.drawString("", 120f, 173f, 2);
			} else {
				g.drawString("", 120f, 173f, 2);
			}

			g.setColor(60, 100, 200);
			g.drawString("", 84f, 122f);
			g.drawString("", 84f, 148f);
			GameForm.drawSlot(g, 32, 126, 0, GameForm.uniformStyles[0], GameForm.stepTable[GameForm.animFrame/6%4]+6);
			GameForm.drawSlot(g, 54, 126, 35, GameForm.uniformStyles[1], GameForm.stepTable[GameForm.animFrame/6%4]+6);

			g.setColor(159, 189, 255);
			if(GameForm.cursorY==0) {
				g.fillRect(104f, 95f, 100f, 14f);
				g.drawRegion(GameForm.iconSheet3, 202 + GameForm.animFrame / 6 % 2, 97f, 66, 0, 16, 10);
			} else if(GameForm.cursorY==1) {
				g.fillRect(157f, 120f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 123f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 123f, 16, 0, 4, 8);
			} else if(GameForm.cursorY==2) {
				g.fillRect(157f, 146f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 149f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 149f, 16, 0, 4, 8);
			} else if(GameForm.cursorY==3) {
				g.fillRect(82f, 197f, 76f, 14f);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 199f, 66, 0, 16, 10);
			}

			HitArea.addArea(g, 3, 104, 95, 100, 14, 0x20001);

			HitArea.addArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
			HitArea.addArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOptions.create().link(65554).margins(25, 35, 15, 15));

			HitArea.addArea(g, 3, 157, 146, 46, 14, 0x20002);

			HitArea.addArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
			HitArea.addArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOptions.create().link(65554).margins(25, 35, 15, 15));

			HitArea.addArea(g, 3, 82, 197, 76, 14, 0x20003);

			int boy = 0;
			int girl = 0;
			for(int b = 0; b < GameForm.uniformUnlocked[0].length; b++) {
				if(GameForm.uniformUnlocked[0][b]==1)
					boy++;
				if(GameForm.uniformUnlocked[1][b]==1)
					girl++;
			}

			g.setColor(30,30,30);
			g.drawString(formatText("\u7537\u751f <0>\u79cd\u7c7b  \u5973\u751f <1>\u79cd\u7c7b", boy+"\t"+girl), 120f, 96f, 2);

			g.setColor(30,30,30);
			g.drawString(formatLocalized("", GameForm.uniformColors[0]+1), 180f, 121f,  2);
			g.drawString(formatLocalized("", GameForm.uniformColors[1]+1), 180f, 147f,  2);

			g.setColor(30,30,30);
			g.drawString("", 120f, 198f, 2);
		}
	}
}
