package app.core;

import app.game.GameManager;
import ralrarex.android.gl.math.Vector;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import game.overlay.HitArea;

// This part draws several popup screens, chosen by GameForm.screen.
public final class Prompt extends BaseForm {

    // Progress marker set while drawing, so the step that was running can be traced after a failure.
    public static int debugStep = 0;
    protected static final String[][] SETTING_OPTIONS = new String[][]{
            {"", ""}, {"", ""}, new String[0], new String[0], {"", ""}, {"", ""}};
    protected static final boolean[] SETTING_LABELED = new boolean[]{true, true, false, false, false, false};
    private int lastScroll;
    protected boolean block;

    int pendingCount = 0;
    protected Vector batch = new Vector();
    private GameManager assets;
    int frameCount = 0;
    public boolean active;
    public int pageIndex;
    private int baseValue;

    private void drawScreen2(Graphics renderer) {

        Font font = renderer.getFont();

        int mode = GameForm.screen;

        if (GameForm.screen == 28) {
            GameForm.selectedCharacter = GameForm.listItems[GameForm.cursorX];

            if (GameForm.listCount >= 2) {
                GameForm.drawBanner(renderer, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "" + GameForm.listCount);

                renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0f, 20, 0, 4, 8);
                renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 50.0f, 16, 0, 4, 8);

                HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
                HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 53, assets.numberFont.parts[0], 1, 18);
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);
            renderer.setColor(60, 100, 200);

            renderer.drawString(GameForm.unitLabel(GameForm.selectedCharacter), 120.0f, 70.0f, 2);

            GameForm.panelImages[1] = assets.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
            renderer.setClip(0.0f, 93.0f, 240.0f, 147.0f);
            renderer.drawRegion(GameForm.panelImages[1], 64 - GameForm.panelImages[1].getWidth() / 2, 150 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
            renderer.resetClip();

            ++GameForm.listScrollB;
            if (GameForm.listScrollB > 80) GameForm.listScrollB = 0;

            int offset = GameForm.listScrollB / 2;
            if (offset > 10) offset = 10;

            GameForm.drawSlot(renderer, 56 - offset, 122 + offset / 2, GameForm.animRootA[GameForm.selectedCharacter], GameForm.animRootB[GameForm.selectedCharacter],
                    GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);

            int j;
            for (j = 0; j < 5; ++j) {
                renderer.drawRegion(GameForm.iconSheet, j * 29 + 72, 162.0f, j * 23 + 0, 33, 23, 12);
                GameForm.drawNumber(renderer, j * 29 + 92, 178, GameForm.sumUnitHealth(GameForm.selectedCharacter, j), 0, 1, 1);
            }

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 162.0f);

            renderer.drawRegion(GameForm.iconSheet3, 32.0f, 178.0f, 73, 84, 16, 10);
            GameForm.drawNumber(renderer, 50, 178, GameForm.abilityGrades[GameForm.selectedCharacter][0], 0, 0);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 120.0f, 104.0f);
            renderer.drawString("", 120.0f, 130.0f);

            renderer.setColor(30, 30, 30);
            renderer.drawString(formatAmount((long) GameForm.animSetParams[GameForm.selectedCharacter]), 210.0f, 104.0f, 4);
            renderer.drawString(GameForm.monsterDescriptions[GameForm.selectedCharacter], 180.0f, 130.0f, 2);

            renderer.setColor(159, 189, 255);
            renderer.fillRect(88.0f, 197.0f, 64.0f, 14.0f);
            HitArea.addArea(renderer, 3, 88, 197, 64, 14, 131072);
            renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 149, 201.0f, 66, 0, 16, 10);
            renderer.setColor(30, 30, 30);
            renderer.drawString("", 120.0f, 198.0f, 2);
        }

        int checkedMode = GameForm.screen;

        if (GameForm.screen == 30) {

            if ((GameForm.listCount - 1) / 5 + 1 > 1) {
                GameForm.drawBanner(renderer, 220, 170, 11, formatText("", translate(GameForm.describeUnit(GameForm.selectedBuilding))) + " " + (GameForm.cursorX + 1) + "" + ((GameForm.listCount - 1) / 5 + 1));
                renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0f, 20, 0, 4, 8);
                renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50.0f, 16, 0, 4, 8);
                HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
                HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 210, 53, assets.numberFont.parts[0], 1, 18);
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, formatText("", translate(GameForm.describeUnit(GameForm.selectedBuilding))));
            }

            GameForm.drawPanelFrame(renderer, 17, 85, 219, 179);
            renderer.setColor(159, 189, 255);

            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 70.0f);
            renderer.drawString("", 148.0f, 70.0f);

            GameForm.drawSlot(renderer, 24, 182, 0, GameForm.guideFaces[0][0], 3);
            GameForm.drawSlot(renderer, 200, 182, 35, GameForm.guideFaces[1][0], 6);

            for (int j = 0; j < 5; ++j) {
                if (GameForm.cursorX * 5 + j < GameForm.listCount) {
                    renderer.setColor(30, 30, 30);
                    renderer.drawString(GameForm.clubNames[GameForm.listItems[GameForm.cursorX * 5 + j]], 28.0f, j * 16 + 106 - 12);
                    renderer.drawRegion(GameForm.iconSheet, 130.0f, j * 16 + 106 - 15, GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]] * 16, 16, 16, 16);
                    renderer.drawString(GameForm.researchName[GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]]], 152.0f, j * 16 + 106 - 12);

                    if (GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]] > GameForm.researchPoints[GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]]]) {
                        GameForm.drawNumber(renderer, 208, j * 16 + 106 - 10, -GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]], 0, 1);
                    } else {
                        GameForm.drawNumber(renderer, 208, j * 16 + 106 - 10, GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]], 0, 1);
                    }

                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, 0x20000 | j, TouchOptions.create(16).margins(20, 20, 1, 1));
                } else {
                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, 0x20000 | j, TouchOptions.create().margins(20, 20, 1, 1));
                }
            }

            if (GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                for (int j = 0; j < 5; ++j) {
                    renderer.drawRegion(GameForm.iconSheet, j * 29 + 50, 182.0f, j * 23 + 0, 33, 23, 12);

                    if (GameForm.itemBaseStats[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]][j] > 0) {
                        renderer.drawRegion(GameForm.iconSheet3, j * 29 + 50 + 4, 191.0f, 0, 125, 15, 21);
                    }
                }
            }
        }

        if (GameForm.screen == 31) {
            GameForm.drawBanner(renderer, 220, 170, 11, "");
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);

            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.actionCount, 6, 131072}).mode(4));
            renderer.setColor(159, 189, 255);
            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 70.0f);
            renderer.drawString("", 200.0f, 70.0f, 4);

            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }

            for (int j = 0; j < 6; ++j) {
                if (GameForm.scroll + j < GameForm.actionCount) {
                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, lastScroll + j | 0x20000, TouchOptions.create(16).margins(20, 20, 0, 0));
                } else {
                    continue;
                }

                // Red text when a cost is above its limit or the price exceeds the money.
                int i = -1;
                for (int k = 0; k < 3; ++k) {
                    if (GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + j], GameForm.actionTargets[GameForm.scroll + j], k) > GameForm.researchPoints[k])
                        i = k;
                }
                if (GameForm.money < GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + j], GameForm.actionTargets[GameForm.scroll + j], 4))
                    i = 4;

                if (i >= 0) {
                    renderer.setColor(216, 30, 30);
                } else {
                    renderer.setColor(30, 30, 30);
                }

                renderer.drawString(loadSprite(""), GameForm.clubName(GameForm.actionTypes[GameForm.scroll + j], GameForm.actionTargets[GameForm.scroll + j]), 28.0f, j * 16 + 106 - 12);

                renderer.setColor(30, 30, 30);
                renderer.drawString(loadSprite(""), formatAmount((long) GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + j], GameForm.actionTargets[GameForm.scroll + j], 4)), 212.0f, j * 16 + 106 - 12, 4);
            }

            if (GameForm.scroll + GameForm.cursorY < GameForm.actionCount) {

                for (int v = 0; v < 3; ++v) {
                    GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + GameForm.cursorY], GameForm.actionTargets[GameForm.scroll + GameForm.cursorY], v);
                    int[] costs = GameForm.researchPoints;
                }

                renderer.setColor(60, 100, 200);
                renderer.drawString("", 28.0f, 198.0f);

                for (int j = 0; j < 3; ++j) {
                    renderer.drawRegion(GameForm.iconSheet, j * 42 + 92 - 1, 196.0f, j * 16 + 0, 16, 16, 16);

                    if (GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + GameForm.cursorY], GameForm.actionTargets[GameForm.scroll + GameForm.cursorY], j) > GameForm.researchPoints[j]) {
                        GameForm.drawNumber(renderer, j * 42 + 92 + 39, 200, -GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + GameForm.cursorY], GameForm.actionTargets[GameForm.scroll + GameForm.cursorY], j), 0, 1);
                    } else {
                        GameForm.drawNumber(renderer, j * 42 + 92 + 39, 200, GameForm.clubCost(GameForm.actionTypes[GameForm.scroll + GameForm.cursorY], GameForm.actionTargets[GameForm.scroll + GameForm.cursorY], j), 0, 1);
                    }
                }
            }
        }

        if (GameForm.screen == 32) {
            if (GameForm.subMode == 0) {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            }
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 194);
            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
            int midIndex = (GameForm.subMode == 0) ? 86 : 120;
            int offset_x = 0;
            if (GameForm.buildingShapes[GameForm.currentItem] == 1) {
                offset_x = 15;
            } else if (GameForm.buildingShapes[GameForm.currentItem] == 2) {
                offset_x = -15;
            }

            GameForm.drawTile(renderer, midIndex - 30 - 3 + offset_x, 142, GameForm.currentItem);

            if (GameForm.subMode == 0) {

                if (GameForm.buildingShapes[GameForm.currentItem] == 0) {
                    GameForm.drawSlot(renderer, 26, 138, 77, 2, 3);
                }

                GameForm.drawBadge(renderer, 150, 150, GameForm.eventTicks / 2 % 24);
                GameForm.drawSlot(renderer, 192, 138, 78, 54, 6);
                GameForm.drawGlyph(renderer, 174, 110, 32);
                renderer.setColor(60, 100, 200);

                renderer.drawString(GameForm.clubName(GameForm.clubType, GameForm.clubId), 120.0f, 70.0f, 2);

                renderer.setColor(159, 189, 255);
                renderer.fillRect(GameForm.cursorColumn * 72 + 58, 197.0f, 52.0f, 14.0f);
                HitArea.addArea(renderer, 3, 58, 197, 52, 14, 851968);
                HitArea.addArea(renderer, 3, 130, 197, 52, 14, 851969);

                renderer.setColor(30, 30, 30);
                renderer.drawString(formatText("", formatAmount((long) GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4))), 120.0f, 176.0f, 2);

                renderer.setColor(30, 30, 30);

                if (isFlagSet()) {
                    renderer.drawString("", 120.0f, 198.0f, 2);
                } else {
                    renderer.drawString("", 84.0f, 198.0f, 2);
                    renderer.drawString("", 156.0f, 198.0f, 2);
                }
            } else {
                renderer.setColor(60, 100, 200);
                renderer.drawString("" + GameForm.itemNames3[GameForm.currentItem], 120.0f, 70.0f, 2);
                int[] frames = {};
                int cg = GameForm.eventTicks / 2 % 46;

                if (cg >= frames.length - 1) {
                    cg = frames.length - 1;
                }

                cg = frames[cg];
                renderer.drawRegion(GameForm.uiSheet, 37.0f, 127.0f, GameForm.eventTicks / 2 % 2 * 19, 60, 19, 30);
                renderer.drawRegion(GameForm.uiSheet, 179.0f, 127.0f, (GameForm.eventTicks / 2 % 2 + 6) * 19, 60, 19, 30);

                if (cg == 0) {
                    GameForm.drawSlot(renderer, 23, 132, 0, 0, 3);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 21.0f, 131.0f, (cg - 1) * 19, 0, 19, 30);
                }
                if (cg == 0) {
                    GameForm.drawSlot(renderer, 197, 132, 35, 1, 6);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 196.0f, 131.0f, (cg + 3) * 19, 30, 19, 30);
                }

                renderer.setColor(30, 30, 30);
                renderer.drawString("", 120.0f, 176.0f, 2);
                renderer.setColor(60, 100, 200);
                renderer.drawString("", 120.0f, 198.0f, 2);
                HitArea.addWholeScreenArea();
            }
        }

        if (GameForm.screen == 34) {
            debugStep = 34000;

            if (GameForm.selectedEvent >= 0) {
                GameForm.drawBanner(renderer, 220, 176, 11, GameForm.clubNames[GameForm.selectedEvent]);
            } else if (GameForm.lastSlot < 0 && GameForm.selectedSubject >= 0) {
                GameForm.drawBanner(renderer, 220, 176, 11, "");
            } else {
                GameForm.drawBanner(renderer, 220, 176, 11, "");
            }

            debugStep = 34010;

            GameForm.drawPanelFrame(renderer, 17, 66, 223, 212);

            debugStep = 34011;
            renderer.setClip(30.0f, 72.0f, 180.0f, 80.0f);

            debugStep = 34013;
            renderer.drawRegion(GameForm.panelImages[0], 30.0f, 72.0f, 0, 0, 180, 80);
            debugStep = 34014;
            renderer.setClip(31.0f, 73.0f, 178.0f, 78.0f);

            debugStep = 34015;

            if (GameForm.targetIndex >= 0) {
                debugStep = 34016;
                renderer.drawRegion(GameForm.panelImages[1], 38.0f, 126 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
                debugStep = 34017;
            }

            debugStep = 34020;

            if (GameForm.bonusRed == 1) {
                if (GameForm.kindId == 4 && GameForm.eventFinished == 1) {
                    renderer.drawRegion(GameForm.uiSheet, 67.0f, 100.0f, GameForm.eventTicks / 8 % 2 * 15 + 60, 115, 15, 27);
                    renderer.drawRegion(GameForm.uiSheet, 87.0f, 100.0f, GameForm.eventTicks / 8 % 2 * 15 + 0, 115, 15, 27);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 66.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 4) * 19, 60, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 84.0f, 98.0f, GameForm.eventTicks / 4 % 2 * 19, 60, 19, 30);
                }
            }

            if (GameForm.bonusBlue == 1) {
                renderer.drawRegion(GameForm.uiSheet, 136.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 6) * 19, 60, 19, 30);
                renderer.drawRegion(GameForm.uiSheet, 154.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 2) * 19, 60, 19, 30);
            }

            if (GameForm.kindId == 11) {
                if (GameForm.countB == 0) {
                    renderer.drawRegion(GameForm.uiSheet, 157.0f, 105.0f, 152, 90, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 177.0f, 105.0f, 152, 30, 19, 30);
                } else if (GameForm.countB == 1) {
                    renderer.drawRegion(GameForm.uiSheet, 158.0f, 106.0f, (GameForm.eventTicks / 4 % 2 + 6) * 19, 60, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 176.0f, 106.0f, (GameForm.eventTicks / 4 % 2 + 2) * 19, 60, 19, 30);
                } else if (GameForm.countB == -1) {
                    renderer.drawRegion(GameForm.uiSheet, 159.0f, 108.0f, GameForm.eventTicks / 8 % 2 * 15 + 90, 115, 15, 27);
                    renderer.drawRegion(GameForm.uiSheet, 179.0f, 108.0f, GameForm.eventTicks / 8 % 2 * 15 + 30, 115, 15, 27);
                }
                int l = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, 134 - l * 18, 106, GameForm.personFace[j], GameForm.personPose(j), 3);
                        ++l;
                    }
                }
            }

            debugStep = 34030;
            int m;
            if (GameForm.kindId == 1) {
                m = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, 116 - m * 18, 98, GameForm.personFace[j], GameForm.personPose(j), 6);
                        ++m;
                    }
                }
            }

            if (GameForm.kindId == 4) {
                m = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, m * 18 + 106, 98, GameForm.personFace[j], GameForm.personPose(j), 3);
                        ++m;
                    }
                }
            }

            debugStep = 34040;

            if (GameForm.flagA == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 33.0f, 98.0f, 180, 0, 38, 41);
            }

            if (GameForm.flagB == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 169.0f, 98.0f, 180, 41, 38, 41);
            }
            int j;
            int[] order = new int[GameForm.slotX.length];

            for (j = 0; j < GameForm.timerCount; ++j) {
                order[j] = j;
            }

            // Insertion sort of the draw order by vertical position.
            for (j = 0; j < GameForm.timerCount; ++j) {
                for (int h = j; h > 0 && GameForm.slotXCount[order[h]] < GameForm.slotXCount[order[h - 1]]; --h) {
                    int top = order[h - 1];
                    order[h - 1] = order[h];
                    order[h] = top;
                }
            }
            debugStep = 34050;

            for (j = 0; j < GameForm.timerCount; ++j) {
                int xx = GameForm.slotX[order[j]] / 10 - 8;
                int yy = GameForm.slotXCount[order[j]] / 10 - 28;
                if (GameForm.specialFlag > yy + 26) {
                    if (GameForm.slotState[order[j]] >= 0) {
                        if (GameForm.personType[GameForm.slotState[order[j]]] == 1) {
                            GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]]);
                        } else {
                            GameForm.drawObject(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]], GameForm.actorFlagD[GameForm.slotState[order[j]]]);
                        }
                    } else {
                        GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.slotFlagA[order[j]], GameForm.slotFacing[order[j]]);
                    }
                }
            }
            if (GameForm.sceneId == 3) {
                renderer.drawRegion(GameForm.panelImages[0], 30.0f, 108.0f, 0, 81, 180, 29);
            }

            if (GameForm.sceneId == 17) {
                renderer.drawRegion(GameForm.panelImages[0], 85.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 120.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 155.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 190.0f, 130.0f, 40, 81, 14, 16);
            }

            debugStep = 34060;

            for (j = 0; j < GameForm.timerCount; ++j) {
                int xx = GameForm.slotX[order[j]] / 10 - 8;
                int yy = GameForm.slotXCount[order[j]] / 10 - 28;
                if (GameForm.specialFlag <= yy + 26) {
                    if (GameForm.slotState[order[j]] >= 0) {
                        if (GameForm.personType[GameForm.slotState[order[j]]] == 1) {
                            GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]]);
                        } else {
                            GameForm.drawObject(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]], GameForm.actorFlagD[GameForm.slotState[order[j]]]);
                        }
                    } else {
                        GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.slotFlagA[order[j]], GameForm.slotFacing[order[j]]);
                    }
                }
            }

            if (GameForm.flagA == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 33.0f, 98.0f, 180, 0, 20, 41);
            }
            if (GameForm.flagB == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 187.0f, 98.0f, 198, 41, 20, 41);
            }

            if (GameForm.sceneId == 17) {
                renderer.drawRegion(GameForm.panelImages[0], 41.0f, 132.0f, 23, 81, 17, 13);
                renderer.drawRegion(GameForm.panelImages[0], 71.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 106.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 141.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 176.0f, 133.0f, 0, 81, 22, 13);
            }

            if (GameForm.selectedEvent >= 0) {
                renderer.resetClip();
            }

            for (int h = 0; h < GameForm.timerCount; ++h) {
                if (GameForm.slotTimer[order[h]] != 0) {
                    m = GameForm.slotX[order[h]] / 10 - 8;
                    int k = GameForm.slotXCount[order[h]] / 10 - 28 + GameForm.slotMark[order[h]];
                    if (GameForm.slotDelay[order[h]] == 0) {
                        m += 8;
                        k -= 24;
                        GameForm.drawGlyph(renderer, m, k, GameForm.slotOrder[order[h]]);
                    } else if (GameForm.slotDelay[order[h]] == 2) {
                        m += 8;
                        k -= 24;
                        renderer.drawRegion(GameForm.iconSheet3, m - 22, k, 0, 195, 23, 18);
                        renderer.drawRegion(GameForm.iconSheet3, m - 22 + 44 - 22, k, 50, 195, 22, 18);

                        renderer.drawRegion(GameForm.iconSheet3, m - 2, k + 16, 72, 195, 5, 5);

                        int w = 14;
                        if (GameForm.slotLimit[order[h]] > 0 || GameForm.slotLimit[order[h]] < 0) {
                            w = Integer.toString(GameForm.slotLimit[order[h]]).length() * 8 + 24;

                            if (GameForm.slotLimit[order[h]] >= 0) {
                                renderer.drawRegion(GameForm.iconSheet3, m + 15 - w / 2, k + 5, 223, 66, 8, 9);
                            } else {
                                renderer.drawRegion(GameForm.iconSheet3, m + 15 - w / 2, k + 5, 223, 75, 8, 9);
                            }
                            GameForm.drawNumber(renderer, m + 15 + 9 - w / 2, k + 4, GameForm.slotLimit[order[h]], 0, 0);
                        }
                        renderer.drawRegion(GameForm.iconSheet, m - w / 2 - 2, k, GameForm.slotOrder[order[h]] * 16 + 0, 16, 16, 16);
                    }
                }

                if (GameForm.slotLink[order[h]] > 0) {
                    m = GameForm.slotX[order[h]] / 10 - 8;
                    int tc = GameForm.slotXCount[order[h]] / 10 - 28 + GameForm.slotMark[order[h]];
                    int[] delta = new int[]{0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14, 15, 15};
                    int zz = GameForm.slotLink[order[h]];

                    if (zz >= delta.length) {
                        zz = delta.length - 1;
                    }

                    int y0 = delta[zz];
                    if (GameForm.slotLink[order[h]] <= 3) {
                        renderer.drawRegion(GameForm.spriteStatus, m + 0, tc - 4 - y0, 0, 0, 16, 9);
                    } else if (GameForm.slotLink[order[h]] <= 5) {
                        renderer.drawRegion(GameForm.spriteStatus, m - 2, tc + 1 - y0, 0, 10, 20, 4);
                        renderer.drawRegion(GameForm.spriteStatus, m + 0 + 4, tc - 7 + 0 - y0, 16, 0, 7, 7);
                    } else if (GameForm.slotLink[order[h]] <= 7) {
                        renderer.drawRegion(GameForm.spriteStatus, m + 0 + 4, tc - 7 - 1 - y0, 16, 0, 7, 7);
                    } else {
                        int spread = 0;

                        if (GameForm.slotLink[order[h]] / 5 % 4 == 0) {
                            spread = -1;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 1) {
                            spread = 0;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 2) {
                            spread = 1;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 3) {
                            spread = 0;
                        }

                        renderer.drawRegion(GameForm.spriteStatus, spread + (m + 3), tc - 8 - y0, 1, 16, 11, 10);
                    }
                }
            }

            renderer.resetClip();

            GameForm.showBanner("", 14, 3);

            if (GameForm.markerIndex > 0 || GameForm.markerIndex == -1) {
                if (GameForm.bonusFlag == 0) {
                    GameForm.showBanner(GameForm.statusText2, 14, 3);
                } else if (GameForm.bonusFlag == 1) {
                    if (GameForm.selectedPerson >= 0) {
                        GameForm.showBanner(GameForm.getGradeName(GameForm.actorMoney[GameForm.selectedPerson]) + " " + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 14, 3);
                    }
                } else if (GameForm.bonusFlag == 2) {
                    if (GameForm.selectedPerson >= 0) {
                        GameForm.showBanner(GameForm.getGradeName(GameForm.actorMoney[GameForm.selectedPerson]) + " " + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]) + "" + formatText("", translate(GameForm.buildingNames[GameForm.objectKind[GameForm.selectedPerson]])), 14, 3);
                    }
                } else if (GameForm.bonusFlag == 3) {
                    if (GameForm.selectedPerson >= 0) {
                        renderer.setColor(60, 100, 200);

                        renderer.drawString("" + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 120.0f, 168.0f, 2);

                        if (GameForm.previousScores[GameForm.objectKind[GameForm.selectedPerson]] == 0) {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString(loadSprite(""), "", 65.0f, 184.0f, 4);
                        }

                        renderer.setColor(30, 30, 30);

                        renderer.drawString("" + GameForm.buildingNames[GameForm.objectKind[GameForm.selectedPerson]], 66.0f, 184.0f);
                        renderer.drawString(loadSprite(""), formatPrice("", GameForm.buildingHp[GameForm.objectKind[GameForm.selectedPerson]]), 174.0f, 184.0f, 4);
                    }
                } else if (GameForm.bonusFlag == 4) {
                    if (GameForm.selectedPerson >= 0) {
                        if (GameForm.pupilPassed[GameForm.selectedPerson] == 1) {
                            renderer.setColor(30, 30, 255);
                            renderer.drawString("", 120.0f, 176.0f, 2);
                        } else {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString("", 120.0f, 176.0f, 2);
                        }
                    }
                }
            }

            // Shift the text down when the second or third line is empty.
            int led = 0;

            if (GameForm.lineIndex < (GameForm.textIndex - 1) / 3 || GameForm.selectedIndex2 < 0) {
                if (GameForm.lines[GameForm.lineIndex * 3 + 1] == "" && GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
                    led = 16;
                } else if (GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
                    led = 8;
                }
            }

            if (GameForm.eventImageMode == 0) {

                int w = 0;
                for (int k = 0; k < 3; ++k) {
                    if (w < font.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + k]))
                        w = font.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + k]);
                }

                for (int k = 0; k < 3; ++k) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120 - w / 2, (k + 4) * 16 + 108 + led + 1 - 12);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120 - w / 2, (k + 4) * 16 + 108 + led - 12);
                }

            } else {
                int k;

                for (k = 0; k < 3; ++k) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120.0f, (k + 4) * 16 + 108 + led + 1 - 12, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120.0f, (k + 4) * 16 + 108 + led - 12, 2);
                }
            }

            if (GameForm.kindId == 10) {
                if (GameForm.eventFinished == 0) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 165.0f, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 164.0f, 2);
                } else {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 165.0f, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 164.0f, 2);
                }

                for (int h = 0; h < 3; ++h) {

                    int[] rises = {};

                    byte[] p = new byte[3];
                    int W = GameForm.missCounts[h];
                    if (W < 0) W = 0;
                    if (W >= rises.length - 1) {
                        W = rises.length - 1;
                    }
                    p[0] = (byte) rises[W];
                    renderer.drawRegion(GameForm.iconSheet, h * 56 + 42, 184.0f, h * 16 + 0, 16, 16, 16);
                    GameForm.drawNumber(renderer, h * 56 + 42 + 44, 189 - p[0], GameForm.hitCounts[h], 0, 1);
                }
            }

            if (GameForm.kindId == 18) {
                renderer.setColor(30, 70, 170);
                if (GameForm.bonusFlag == 0) {
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                    renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[1]])), 120.0f, 184.0f, 2);
                }

                if (GameForm.bonusFlag == 1) {
                    if (GameForm.successFlag == 1) {
                        renderer.setColor(30, 70, 170);
                        renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                        renderer.drawString("", 120.0f, 184.0f, 2);
                    } else {
                        renderer.setColor(30, 70, 170);
                        renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                        renderer.drawString("", 120.0f, 184.0f, 2);
                    }
                }
            }

            if (GameForm.powerLevel > 0) {
                int tc;
                int zz;
                int index;
                if (GameForm.selectedEvent >= 0) {
                    int aw;
                    tc = 0;
                    for (zz = 0; zz < 5; ++zz) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][zz] > 0) {
                            ++tc;
                        }
                    }
                    if (tc == 1) {
                        aw = 168;
                    } else {
                        aw = 160;
                    }
                    index = 0;

                    for (zz = 0; zz < 5; ++zz) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][zz] > 0) {
                            renderer.drawRegion(GameForm.iconSheet, 38.0f, index * 16 + aw, zz * 23 + 0, 32, 23, 13);
                            for (j = 0; j < GameForm.timerCount - 1; ++j) {
                                if (GameForm.slotState[j + 1] >= 0 && (GameForm.phaseA < GameForm.powerLevel + 20 || GameForm.phaseA > GameForm.powerLevel + 30)) {

                                    if (GameForm.phaseA >= GameForm.powerLevel + 30) {
                                        GameForm.drawNumber(renderer, GameForm.slotX[j + 1] / 10, index * 16 + (aw + 2), GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.slotState[j + 1]], zz), 0, -1, 1);
                                    } else {
                                        // The gained value rises into view through a growing clip.
                                        int barWidth = GameForm.riseTimers[j + 1][zz] * 2;
                                        if (barWidth > 12) {
                                            barWidth = 12;
                                        }
                                        renderer.setClip(0.0f, aw + 2 + index * 16 + 12 - barWidth, 240.0f, barWidth);
                                        if (GameForm.effectTable[GameForm.slotState[j + 1]][zz] != 0) {
                                            GameForm.drawNumber(renderer, GameForm.slotX[j + 1] / 10, aw + 2 + index * 16 + 12 - barWidth, GameForm.effectTable[GameForm.slotState[j + 1]][zz], 2, -1);
                                        }
                                        renderer.resetClip();
                                    }
                                }
                            }

                            ++index;
                        }
                    }

                    renderer.setColor(60, 100, 200);

                    if (GameForm.phaseA < GameForm.powerLevel + 20) {
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 196.0f, 0, 102, 102, 9);
                        int x = GameForm.phaseA;
                        if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 197.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                    } else if (GameForm.phaseA < GameForm.powerLevel + 20 || GameForm.phaseA > GameForm.powerLevel + 30) {

                        if (GameForm.phaseA >= GameForm.powerLevel + 30) {
                            int rank = (GameForm.phaseA - (GameForm.powerLevel + 30)) * 2 + 2;

                            if (rank > 16) rank = 16;

                            int total = 0;
                            int count = 0;
                            for (int s = 0; s < GameForm.roomCapacity[GameForm.selectedBuilding]; ++s) {
                                if (GameForm.roomMembers[GameForm.selectedBuilding][s] >= 0) {
                                    GameForm.selectedPerson = GameForm.roomMembers[GameForm.selectedBuilding][s];

                                    for (j = 0; j < 5; ++j) {
                                        total += GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.selectedPerson], j);
                                    }

                                    ++count;
                                }
                            }
                            int average = (count > 0) ? total / count : 0;
                            int diff = average - GameForm.baseAverage;
                            renderer.setClip(0.0f, 211 - 2 - rank, 240.0f, rank);

                            if (diff == 0) {
                                renderer.setColor(30, 30, 30);
                                renderer.drawString("", 120.0f, 223 - rank - 2 - 12, 2);
                            } else {
                                renderer.setColor(30, 30, 30);
                                renderer.drawString("", 60.0f, 223 - rank - 2 - 12);
                                renderer.drawRegion(GameForm.iconSheet3, 177.0f, 214 - rank, 0, 138, 15, 16);
                                GameForm.drawNumber(renderer, 176, 211 - rank, diff, 0, 1);
                            }

                            renderer.resetClip();
                        }
                    }
                } else if (GameForm.selectedSubject >= 0) {

                    renderer.setColor(60, 100, 200);

                    if (GameForm.countA == 0) {
                        if (GameForm.phaseA < GameForm.powerLevel) {
                            renderer.drawString(formatText("", translate(GameForm.subjectNames[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]])), 120.0f, 169.0f, 2);
                        } else if (GameForm.phaseA < GameForm.powerLevel + 20) {
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        } else {
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        }
                    } else {
                        if (GameForm.examPassed == 1) {
                            renderer.setColor(30, 30, 30);
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        } else {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        }
                    }
                    renderer.drawRegion(GameForm.bannerImage, 69.0f, 188.0f, 0, 102, 102, 9);
                    int x = GameForm.phaseA;
                    if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                    renderer.drawRegion(GameForm.bannerImage, 69.0f, 189.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                } else if (GameForm.pendingNode >= 0) {
                    if (GameForm.phaseA == 0) {
                        renderer.drawString("", 120.0f, 169.0f, 2);
                    } else {
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 188.0f, 0, 102, 102, 9);
                        int x = GameForm.phaseA;
                        if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 189.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                    }
                }
            }

            if (GameForm.eventFinished > 0) {
                if (GameForm.animFrame / 6 % 2 == 0) {
                    renderer.drawRegion(GameForm.iconSheet3, 208.0f, 213.0f, 60, 0, 6, 3);
                }
            }

            HitArea.addWholeScreenArea();
        }
        if (GameForm.screen == 35) {
            GameForm.drawBanner(renderer, 192, 186, 11, translate("") + " " + (GameForm.lineIndex + 1) + "" + ((GameForm.textIndex - 1) / 6 + 1));
            HitArea.addWholeScreenArea();
            renderer.drawRegion(GameForm.iconSheet3, 34 - GameForm.animFrame / 4 % 3, 44.0f, 20, 0, 4, 8);
            renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 202, 44.0f, 16, 0, 4, 8);
            HitArea.addArrow(renderer, 34 - GameForm.animFrame / 4 % 3, 47, assets.numberFont.parts[0], 3, 16);
            HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 202, 47, assets.numberFont.parts[0], 1, 18);

            renderer.drawRegion(GameForm.bannerImage, 27.0f, 61.0f, 0, 119, 186, 28);

            renderer.setColor(60, 100, 200);
            renderer.drawString(GameForm.eventTitle, 120.0f, 68.0f, 2);
            GameForm.drawPanelFrame(renderer, 31, 90, 209, 216);

            renderer.setColor(0, 0, 60);

            for (int j = 0; j < 6; ++j) {
                if (GameForm.textIndex > GameForm.lineIndex * 6 + j) {
                    renderer.drawString(loadSprite(""), GameForm.lines[GameForm.lineIndex * 6 + j], 42.0f, j * 18 + 114 - 12);
                }
            }
        }

        int lastMode = GameForm.screen;

        if (GameForm.screen == 37) {
            GameForm.drawBanner(renderer, 220, 170, 11, "");
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);

            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}).mode(4));
            renderer.setColor(159, 189, 255);
            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 114.0f, 70.0f);
            renderer.drawString("", 208.0f, 70.0f, 4);

            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }

            for (int j = 0; j < 6; ++j) {
                renderer.setColor(30, 30, 30);

                if (GameForm.scroll + j < GameForm.listCount) {

                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, lastScroll + j | 0x20000, TouchOptions.create().margins(20, 20, 0, 0));

                    renderer.setClip(27.0f, j * 16 + 94 - 13 + 12 - 4, 16.0f, 18.0f);
                    GameForm.drawSlot(renderer, 27, j * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + j]], GameForm.personPose(GameForm.listItems[GameForm.scroll + j]), 3);
                    renderer.resetClip();

                    renderer.setColor(30, 30, 30);
                    renderer.setClip(44.0f, 0.0f, 66.0f, 240.0f);
                    renderer.drawString(loadSprite(""), GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + j]]], 48.0f, j * 16 + 106 - 12);
                    renderer.setClip(112.0f, 0.0f, 66.0f, 240.0f);
                    renderer.drawString(loadSprite(""), translate(GameForm.buildingNames[GameForm.objectKind[GameForm.listItems[GameForm.scroll + j]]]), 114.0f, j * 16 + 106 - 12);
                    renderer.resetClip();

                    if (GameForm.pupilPassed[GameForm.listItems[GameForm.scroll + j]] == 1) {
                        if (isFlagSet()) {
                            renderer.drawRegion(GameForm.iconSheet3, 186.0f, j * 16 + 106 - 11, 73, 179, 21, 11);
                        } else {
                            renderer.drawRegion(GameForm.iconSheet3, 181.0f, j * 16 + 106 - 11, 73, 179, 26, 11);
                        }
                    } else {
                        if (isFlagSet()) {
                            renderer.drawRegion(GameForm.iconSheet3, 180.0f, j * 16 + 106 - 11, 95, 179, 31, 11);
                        } else {
                            renderer.drawRegion(GameForm.iconSheet3, 191.0f, j * 16 + 106 - 11, 100, 179, 20, 11);
                        }
                    }
                }
            }

            renderer.setColor(30, 30, 30);
            if (GameForm.listCount > 0) {
                renderer.drawString(formatText("", GameForm.employRate), 212.0f, 198.0f, 4);
            }
        }
    }
}
