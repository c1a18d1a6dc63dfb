package app.core;

import app.game.GameManager;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Font;
import game.overlay.HitArea;

public final class Prompt extends BaseForm {
    protected static final String[][] SETTING_OPTIONS = {
        { "", "" },
        { "", "" },
        {},
        {},
        { "", "" },
        { "", "" }
    };
    private GameManager assets;
    /** 屏幕显示用的"上次刷新到的游标位置" */
    private int lastScroll;
    /** 屏幕显示用的"上次刷新的滚动基准"（记忆变量，用来侦测列表是否变化） */
    private int baseValue;
    int frameCount = 0;
    public boolean active;

    private void paint2(Graphics g) {
        Font tm = g.getFont();
        if (GameForm.screen == 38) {
            if (GameForm.selectedEvent >= 0) {
                GameForm.drawBanner(g, 220, 170, 11, formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])));
            } else if (GameForm.lastSlot >= 0) {
                GameForm.drawBanner(g, 220, 170, 11, formatText("", translate(GameForm.effectNames[GameForm.lastSlot])));
            } else {
                GameForm.drawBanner(g, 220, 170, 11, "");
            }
            GameForm.drawPanelFrame(g, 17, 85, 219, 195);
            if ((GameForm.cursorY != (baseValue - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }
            HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6}));
            for (int j = 0; j < 4; j++) {
                g.drawRegion(GameForm.iconSheet, j * 26 + 134 - 16, 68.0f, j * 16 + 0, 0, 16, 16);
            }
            g.setColor(60, 100, 200);
            GameForm.eventTicks++;

            boolean hasColumn = false;
            for (int j = 0; j < 5; j++) {
                int[] sinTbl;
                sinTbl = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

                int marginTmp = GameForm.eventTicks;
                if (marginTmp >= sinTbl.length - 1) {
                    marginTmp = sinTbl.length - 1;
                }
                int margin = sinTbl[marginTmp];
                if (GameForm.scroll + j < GameForm.listCount) {
                    g.setClip(27.0f, j * 16 + 94 - 13 + 12 - 4, 16.0f, 18.0f);

                    GameForm.drawSlot(g, 27, j * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + j]], GameForm.personPose(GameForm.listItems[GameForm.scroll + j]), 3);

                    g.resetClip();
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + j]]], 48, j * 16 + 106 - 12);
                    g.setClip(0.0f, j * 16 + 106 - 10 + 10 - margin, 240.0f, margin);

                    for (int i = 0; i < 4; i++) {
                        if (GameForm.effectTable[GameForm.listItems[GameForm.scroll + j]][i] != 0) {
                            GameForm.drawNumber(g, i * 26 + 134, j * 16 + 106 - 10 + 10 - margin, GameForm.effectTable[GameForm.listItems[GameForm.scroll + j]][i], 2, 1);
                            hasColumn = true;
                        }
                    }
                }
            }

            // 将画刷恢复为需要显示内容的颜色
            g.resetClip();
            g.setColor(30, 30, 30);

            if (hasColumn == false) {
                g.drawString("\u6ca1\u6709\u4ec0\u4e48\u53d8\u5316\u2026", 120, 198, 2);
            }
        }
        if (GameForm.screen == 39) {
            if (GameForm.subMode == 0) {
                GameForm.drawBanner(g, 220, 170, 11, "\u5df2\u8bbe\u7f6e\u7684\u5b66\u79d1");
            } else {
                GameForm.drawBanner(g, 220, 170, 11, "\u8981\u6311\u6218\u54ea\u4e2a\u8bfe\u9898\u5462");
            }
            GameForm.drawPanelFrame(g, 17, 85, 219, 179);
            g.setColor(60, 100, 200);
            g.drawString("", 28, 70);
            if ((GameForm.cursorY != (baseValue - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }
            if (GameForm.listCount > 5) {
                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}).mode(4));
            } else {
                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}));
            }
            if (GameForm.subMode == 0) {
                g.setColor(60, 100, 200);

                g.drawString(
                        "",
                        88, 70);
                g.drawString(
                        "",
                        206, 70, 4);

                g.setColor(30, 30, 30);
                g.setColor(60, 100, 200);
            } else {
                g.setColor(60, 100, 200);

                g.drawString(
                        "",
                        88, 70);
                g.drawString(
                        "",
                        206, 70, 4);
                GameForm.drawObject(g, 196, 182, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6, GameForm.actorFlagD[GameForm.selectedPerson]);
            }
            g.setColor(159, 189, 255);
            g.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);
            g.setColor(60, 100, 200);
            for (int k = 0; k < 5; k++) {
                if (GameForm.scroll + k < GameForm.listCount) {
                    HitArea.addArea(g, 11, 24, k * 16 + 106 - 13, 189, 14, lastScroll + k | 0x20000, TouchOptions.create(16).margins(20, 20, 1, 1));
                    g.setColor(30, 30, 30);
                    g.drawString(translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + k]][0]), 28, k * 16 + 106 - 12);

                    if (GameForm.subMode == 0) {
                        if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] < 5) {
                            g.drawString(formatAmount((long) (GameForm.chainRanks[GameForm.listItems[GameForm.scroll + k]][0] * ((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] - 1) * 50 + 100) / 100)), 212, k * 16 + 106 - 12, 4);
                        }
                        for (int i = 0; i < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                    } else if (GameForm.subMode == 1) {
                        g.drawString(formatAmount((long) (GameForm.chainRanks[GameForm.listItems[GameForm.scroll + k]][0] * ((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] - 1) * 50 + 100) / 100)), 212, k * 16 + 106 - 12, 4);
                        for (int i = 0; i < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                    }
                }
            }
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 211, GameForm.cursorY * 16 + 106 - 10, 66, 0, 16, 10);
            if (GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                if (GameForm.subMode == 0) {
                    if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] >= 5) {
                        g.setColor(60, 100, 200);
                        g.drawString("\u8fbe\u6210\u6700\u9ad8\u7b49\u7ea7", 120, 182, 2);
                        int gclr = 0;
                        for (int j = 1; j < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] + 1; ++j) {
                            gclr += GameForm.chainRanks[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][j];
                        }
                        g.drawString(
                                "",
                                28, 198);
                        g.drawString(formatAmount((long) gclr), 212, 198, 4);
                    } else {
                        g.drawString("\u5408\u683c\u7684\u8bdd\u5b66\u8d39\u4f1a\u4e0a\u5347!!", 120, 198, 2);
                        g.setColor(60, 100, 200);
                        g.drawString("  " + translate(""), 26, 182);
                        g.setColor(30, 30, 30);
                        g.drawString(formatText("", translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]])), 90, 182);
                    }
                } else if (GameForm.subMode == 1) {
                    if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] >= 5) {
                        g.setColor(60, 100, 200);
                        g.drawString(
                                "\u8fd9\u95e8\u5b66\u79d1\u7684\u8bfe\u9898",
                                26, 182);
                        g.drawString(
                                "\u5168\u90e8\u5b66\u4e60\u5b8c\u6bd5",
                                26, 198);
                    } else {
                        if (((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] < 5) || (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]))
                                && (GameForm.animFrame / 6 % 2 == 0)) {
                            g.drawRegion(GameForm.smallIconSheet, GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] * 12 + 88, GameForm.cursorY * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                        g.setColor(30, 30, 30);
                        g.drawString(formatText("", translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]])), 90, 182);
                        g.setColor(60, 100, 200);
                        g.drawString(
                                "",
                                26, 182);
                        g.drawString(
                                "",
                                26, 198);
                        int gbas = GameForm.rateUnit(GameForm.selectedPerson, GameForm.listItems[GameForm.scroll + GameForm.cursorY]);
                        g.drawRegion(GameForm.iconSheet3, 94, 202, 0, 115, 50, 5);
                        g.drawRegion(GameForm.iconSheet3, 144, 202, 0, 115, 1, 5);
                        g.drawRegion(GameForm.iconSheet3, 94, 202, 0, 120, gbas * 50 / 100, 5);
                        GameForm.drawNumber(g, 172, 200, gbas, 0, 1, 1);
                        g.drawRegion(GameForm.iconSheet3, 173, 200, 231, 113, 9, 9);
                    }
                }
            }
        }
        if (GameForm.screen == 40) {
            GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.listCount);
            g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
            GameForm.drawPanelFrame(g, 17, 85, 219, 195);

            GameForm.drawScrollBar(g, 219, 86, 107, GameForm.scroll, 2);

            g.setColor(60, 100, 200);
            g.drawString("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]], 120, 70, 2);

            if (GameForm.portraitRow[GameForm.listItems[GameForm.cursorX]] == -1) {
                g.drawRegion(GameForm.panelImages[0], 120 - tm.stringWidth("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]]) / 2 - 20, 69, 216, 57, 15, 13);
            } else {
                g.drawRegion(GameForm.panelImages[0], 120 - tm.stringWidth("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]]) / 2 - 20, 71, 216, GameForm.portraitRow[GameForm.listItems[GameForm.cursorX]] * 11 + 70, 15, 11);
            }

            if (GameForm.scroll == 0) {

                if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -1) {
                    GameForm.drawSlot(g, 27, 121, 63, 46, 3);
                    GameForm.drawSlot(g, 43, 121, 64, 45, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -2) {
                    GameForm.drawSlot(g, 27, 121, 74, 54, 3);
                    GameForm.drawSlot(g, 43, 121, 59, 55, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -3) {
                    GameForm.drawSlot(g, 27, 121, 57, 50, 3);
                    GameForm.drawSlot(g, 43, 121, 80, 52, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -4) {
                    GameForm.drawSlot(g, 27, 121, 28, 19, 3);
                    GameForm.drawSlot(g, 43, 121, 11, 11, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -5) {
                    GameForm.drawSlot(g, 27, 121, 31, 25, 3);
                    GameForm.drawSlot(g, 43, 121, 16, 17, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -6) {
                    GameForm.drawSlot(g, 27, 121, 52, 49, 3);
                    GameForm.drawSlot(g, 43, 121, 51, 48, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -7) {
                    GameForm.drawSlot(g, 27, 121, 26, 28, 3);
                    GameForm.drawSlot(g, 43, 121, 17, 18, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == 0) {
                    g.drawRegion(GameForm.panelImages[0], 26, 124, 0, 180, 33, 26);
                }

                GameForm.drawSlot(g, 180, 122, 0, GameForm.cellHeights[0][0], 6);
                GameForm.drawSlot(g, 196, 122, 35, GameForm.cellHeights[1][0], 6);

                g.drawRegion(GameForm.panelImages[0], 66, 105, (GameForm.portraitIndex[GameForm.listItems[GameForm.cursorX]] / 4) * 108, (GameForm.portraitIndex[GameForm.listItems[GameForm.cursorX]] % 4) * 45, 108, 45);

                for (int k = 0; k < GameForm.starCount[GameForm.listItems[GameForm.cursorX]]; k++) {
                    g.drawRegion(GameForm.smallIconSheet, (120 - GameForm.starCount[GameForm.listItems[GameForm.cursorX]] * 12 / 2) + 1 + k * 12, 94, 159, 13, 11, 10);
                }
                for (int k = 0; k < GameForm.cameraKeyB[GameForm.listItems[GameForm.cursorX]]; k++) {
                    g.drawRegion(GameForm.smallIconSheet, (120 - GameForm.starCount[GameForm.listItems[GameForm.cursorX]] * 12 / 2) + 1 + k * 12, 94, 170, 13, 11, 10);
                }

                GameForm.showBanner(GameForm.introTexts[GameForm.listItems[GameForm.cursorX]], 14, 3);
                g.setColor(30, 30, 30);
                g.drawString(GameForm.lines[0], 120, 158, 2);
                g.drawString(GameForm.lines[1], 120, 173, 2);
            } else {
                g.setColor(30, 30, 30);
                g.drawString("", 120, 94, 2);
                g.drawString(
                        "",
                        32, 110);
            }
            if ((GameForm.abroadStage > 0) && (GameForm.abroadType == GameForm.listItems[GameForm.cursorX])) {
                g.setColor(60, 100, 200);
                if (GameForm.abroadFlag - GameForm.abroadStage == 1) {
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.abroadStudentIndex]) + "\u5728\u7559\u5b66\u4e2d \u5230\u672c\u5468\u4e3a\u6b62", 120, 198, 2);
                } else {
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.abroadStudentIndex]) + "\u5728\u7559\u5b66\u4e2d \u8fd8\u6709" + (GameForm.abroadFlag - GameForm.abroadStage) + "", 120, 198, 2);
                }
            } else {
                if (GameForm.scroll == 0) {
                    g.setColor(60, 100, 200);
                    g.drawString("\u7533\u8bf7\u4ece\u4e0b\u9762\u7684\u753b\u9762", 120, 198, 2);
                } else {
                    g.setColor(159, 189, 255);
                    g.fillRect(88.0f, 197.0f, 64.0f, 14.0f);
                    g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 148, 201, 66, 0, 16, 10);
                    g.setColor(30, 30, 30);
                    g.drawString(
                            "",
                            120, 198, 2);
                }
            }
        }
        if (GameForm.screen == 41) {
            GameForm.drawBanner(g, 220, 170, 11, "\u8fc7\u53bb 5\u5e74\u7684\u6210\u7ee9\u8d70\u5411");
            HitArea.addArrow(g, 40 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
            HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 200, 53, assets.numberFont.parts[0], 1, 18);

            GameForm.drawPanelFrame(g, 17, 85, 219, 195);

            HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            g.setColor(60, 100, 200);
            g.drawString("\u5e73\u5747\u5206\u548c\u5168\u56fd\u6392\u540d ", 120, 70, 2);
            g.setClip(0.0f, 66.0f, 240.0f, 19.0f);
            GameForm.drawSlot(g, 26, 66, 0, GameForm.cellHeights[0][0], 3);
            GameForm.drawSlot(g, 198, 66, 35, GameForm.cellHeights[1][0], 6);
            g.resetClip();
            g.setColor(30, 30, 30);
            g.drawString("", 215, 94, 4);
            g.drawString("100", 215, 134, 4);
            g.drawString("200", 215, 174, 4);
            g.setColor(159, 189, 255);
            g.fillRect(46.0f, 100.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 140.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 180.0f, 147.0f, 1.0f);
            g.setColor(220, 235, 255);
            g.fillRect(46.0f, 120.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 160.0f, 147.0f, 1.0f);
            g.setColor(0, 128, 0);
            g.drawString("500", 24, 94);
            g.drawString("250", 24, 134);
            g.drawString("", 24, 174);
            for (int k = 0; k < GameForm.budget.length; k++) {
                int abPar = (GameForm.budget[k]) * 80 / 500;
                g.drawRegion(GameForm.iconSheet3, (186 - k * 10), 180 - abPar, 131, 134, 7, abPar);
                HitArea.addArea(g, 25, 186 - k * 10, 100, 7, 80, 0xf0000 | k, TouchOptions.create().margins(2, 2, 15, 35));
            }
            for (int k = 0; k < GameForm.budget.length; k++) {
                g.setColor(30, 64, 255);
                if ((k < GameForm.budget.length - 1) && (GameForm.rankHistory[k + 1] != 0)) {
                    g.drawLine(186 - (k + 0) * 10 + 2 + 1,
                            GameForm.rankHistory[k + 0] * 80 / 200 + 99 + 1,
                            186 - (k + 1) * 10 + 2 + 1,
                            GameForm.rankHistory[k + 1] * 80 / 200 + 99 + 1);
                }
            }
            for (int k = 0; k < GameForm.budget.length; k++) {
                if (GameForm.rankHistory[k] != 0) {
                    int abPar = (GameForm.rankHistory[k]) * 80 / 200;
                    g.setColor(30, 30, 255);
                    g.fillRect((186 - k * 10 + 2), abPar + 99, 3.0f, 3.0f);
                    g.setColor(255, 255, 255);
                    g.fillRect((186 - k * 10 + 2 + 1), abPar + 99 + 1, 1.0f, 1.0f);
                }
            }
            g.drawRegion(GameForm.iconSheet3, 187 - (GameForm.cursorX + 0) * 10 - 1, 84 - GameForm.animFrame / 4 % 3, 131, 0, 10, 16);
            g.drawRegion(GameForm.iconSheet3, (186 - (GameForm.cursorX + 0) * 10 - 1), GameForm.animFrame / 4 % 3 + 183, 82, 4, 8, 4);
            g.setColor(30, 30, 30);
            g.fillRect(25.0f, 200.0f, 9.0f, 9.0f);
            g.drawRegion(GameForm.iconSheet3, 26, 201, 131, 134, 7, 7);
            g.setColor(60, 100, 200);
            if (GameForm.cursorX == 0) {
                g.drawString(
                        "",
                        40, 198);
            } else {
                if (GameForm.cursorX == 1) {
                    g.drawString(
                            "",
                            40, 198);
                } else {
                    g.drawString(formatLocalized("", GameForm.cursorX + 1), 40, 198);
                }
            }
            g.setColor(0, 128, 0);
            if (GameForm.budget[GameForm.cursorX] == 0) {
                g.drawString(loadSprite(""), "", 108, 198, 4);
            } else {
                g.drawString(loadSprite(""), formatLocalized("", GameForm.budget[GameForm.cursorX]), 108, 198, 4);
            }
            if (isFlagSet() == true) {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        132, 198);
                g.setColor(30, 30, 255);
                g.fillRect(116, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(124, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(117, 205, 7.0f, 1.0f);
                g.setColor(30, 30, 30);
                if (GameForm.rankHistory[GameForm.cursorX] == 0) {
                    g.drawString(
                            "",
                            212, 198, 4);
                } else {
                    g.drawString(formatLocalized("", GameForm.rankHistory[GameForm.cursorX]), 212, 198, 4);
                }
            } else {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        150, 198);
                g.setColor(30, 30, 255);
                g.fillRect(134, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(142, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(135, 205, 7.0f, 1.0f);
                g.setColor(30, 30, 30);
                if (GameForm.rankHistory[GameForm.cursorX] == 0) {
                    g.drawString(
                            "",
                            212, 198, 4);
                } else {
                    g.drawString(formatLocalized("", GameForm.rankHistory[GameForm.cursorX]), 212, 198, 4);
                }
            }
        }
        if (GameForm.screen == 42) {
            GameForm.drawBanner(g, 220, 170, 11, translate("人气地点辞典") + " " + (GameForm.cursorX + 1) + "/" + GameForm.listCount);
            g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
            HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
            HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 210, 53, assets.numberFont.parts[0], 1, 18);

            GameForm.drawPanelFrame(g, 17, 85, 219, 195);
            HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));

            int[] ainum = new int[4];
            for (int i2 = 0; i2 < 4; i2++) {
                if (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]] > 0) {
                    if ((GameForm.itemKinds2[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 2) || (GameForm.itemKinds2[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 3) || (GameForm.itemKinds2[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 7) || (GameForm.itemKinds2[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 8) || (GameForm.buildingTypes[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 105)) {
                        if (GameForm.entityKindA[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] >= 2) {
                            ainum[i2] = 1;
                        }
                    } else {
                        if (GameForm.itemKinds2[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 5) {
                            ainum[i2] = 1;
                        } else if (GameForm.buildingTypes[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 12) {
                            ainum[i2] = 1;
                        } else if (GameForm.buildingTypes[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 14) {
                            ainum[i2] = 1;
                        } else if (GameForm.buildingTypes[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] == 55) {
                            if (GameForm.entityKindA[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]]] >= 2) {
                                ainum[i2] = 1;
                            }
                        }
                    }
                }
            }

            boolean buildable = ((ainum[0] == 1)
                    && (ainum[1] == 1)
                    && ((ainum[2] == 1) || (ainum[3] == 1)));
            String wstr;
            String wstr2;
            String wsUn;
            g.setColor(51, 26, 89);
            if (GameForm.areaStatus[GameForm.countryIndex[GameForm.listItems[GameForm.cursorX]]] <= 0 && !buildable) {    // 现在不可建设
                wstr = translate(GameForm.gradNames[GameForm.listItems[GameForm.cursorX]]);
                wsUn = translate(" 现在不可建设");

                wstr2 = wsUn;

                g.drawString(wstr, 120 - tm.stringWidth(wstr2) / 2, 70, 2);

                g.setColor(205, 26, 39);
                g.drawString(wsUn, tm.stringWidth(wstr) / 2 + 120, 70, 2);
            } else {
                wsUn = translate("");
                wstr = translate(GameForm.gradNames[GameForm.listItems[GameForm.cursorX]]);
                g.drawString(wstr, 120 - tm.stringWidth(wsUn) / 2, 70, 2);
                g.setColor(0, 36, 170);
                g.drawString(wsUn, tm.stringWidth(wstr) / 2 + 120, 70, 2);
            }
            boolean setup = false;
            g.setColor(51, 26, 89);
            // 图标本体
            for (int i2 = 0; i2 < 3; i2++) {
                // 剪贴
                g.setClip(0, 0, 216, 216);
                setup = false;
                if ((i2 == 2) && (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]] != 0)) {
                    if (((GameForm.eventTicks >= 15) && (GameForm.eventTicks < 20))
                            || ((GameForm.eventTicks >= 35) && (GameForm.eventTicks < 40))) {
                        g.drawString(
                                "",
                                i2 * 60 + 46 - tm.stringWidth(translate("")) / 2,
                                113);
                        setup = true;
                    }
                }
                if (setup == false) {
                    g.setClip(i2 * 64 + 24, 111, 63, 65);
                    byte ItemDispNum = GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i2]];
                    if ((i2 == 2) && (GameForm.eventTicks >= 20)) {
                        if (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]] != 0) {
                            ItemDispNum = GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]];
                        }
                    }
                    if (ItemDispNum >= 0) {
                        if (GameForm.itemPower[ItemDispNum] >= 0) {
                            int offset = 0;
                            if (GameForm.buildingShapes[ItemDispNum] == 1) {
                                offset = 15;
                            } else if (GameForm.buildingShapes[ItemDispNum] == 2) {
                                offset = -15;
                            }

                            GameForm.drawTile(g, offset + (i2 * 64 + 24), 140, ItemDispNum);
                        } else if (GameForm.itemPower[ItemDispNum] == -3) {
                            g.drawRegion(GameForm.seasonFrames[1], i2 * 64 + 24, 140, 60, 0, 60, 29);
                        } else if (GameForm.itemPower[ItemDispNum] == -4) {
                            g.drawRegion(GameForm.seasonFrames[2], i2 * 64 + 24, 124, 0, 0, 60, 45);
                        } else if (GameForm.itemPower[ItemDispNum] == -9) {
                            g.drawRegion(GameForm.fenceSprite, i2 * 64 + 24, 140, 60, 121, 60, 29);
                        } else if (GameForm.itemPower[ItemDispNum] == -12) {
                            g.drawRegion(GameForm.fenceSprite, i2 * 64 + 24, (169 - GameForm.heightPx[ItemDispNum]), GameForm.damageTable[ItemDispNum][0], GameForm.damageTable[ItemDispNum][1],
                                    GameForm.itemAttack[ItemDispNum], GameForm.heightPx[ItemDispNum]);
                        } else if (GameForm.itemPower[ItemDispNum] == -13) {
                            g.drawRegion(GameForm.iconSheets[13], i2 * 64 + 24, (169 - GameForm.heightPx[ItemDispNum]), GameForm.damageTable[ItemDispNum][0], GameForm.damageTable[ItemDispNum][1],
                                    GameForm.itemAttack[ItemDispNum], GameForm.heightPx[ItemDispNum]);
                        } else if (GameForm.itemPower[ItemDispNum] == -14) {
                            g.drawRegion(GameForm.altBackdrop, i2 * 64 + 24, (169 - GameForm.heightPx[ItemDispNum]), GameForm.damageTable[ItemDispNum][0], GameForm.damageTable[ItemDispNum][1],
                                    GameForm.itemAttack[ItemDispNum], GameForm.heightPx[ItemDispNum]);
                        }

                        g.resetClip();
                        g.setColor(60, 100, 200);
                        if (GameForm.itemPower[ItemDispNum] == -4) {
                            g.drawString(
                                    "",
                                    i2 * 64 + 54, 94, 2);
                        } else {
                            g.drawString(loadSprite(""), GameForm.itemNames3[ItemDispNum], i2 * 64 + 54, 94, 2);
                        }
                    }
                }
            }

            for (int i2 = 0; i2 < 3; i2++) {
                g.drawRegion(GameForm.iconSheet, i2 * 30 + 24, 172, i2 * 16, 16, 16, 16);
                if (GameForm.levelWeights[GameForm.listItems[GameForm.cursorX]][i2] != 0) {
                    GameForm.drawNumber(g, i2 * 30 + 51, 178, GameForm.levelWeights[GameForm.listItems[GameForm.cursorX]][i2], 2, 1);
                }
            }
            for (int i2 = 0; i2 < 4; i2++) {
                g.drawRegion(GameForm.iconSheet, i2 * 23 + 122, 172, i2 * 16, 0, 16, 16);
                if (GameForm.scoreToLevel(GameForm.menuValues[GameForm.listItems[GameForm.cursorX]][i2]) != 0) {
                    int iPar = GameForm.scoreToLevel(GameForm.menuValues[GameForm.listItems[GameForm.cursorX]][i2]);

                    if (iPar >= 0) {
                        for (int iiPar = 0; iiPar < iPar; iiPar++) {
                            if (iiPar > 0) {
                                g.drawRegion(GameForm.iconSheet3, i2 * 23 + 122 + 10, 180 - iiPar * 7, 223, 66, 8, 8);
                            } else {
                                g.drawRegion(GameForm.iconSheet3, i2 * 23 + 122 + 10, 180 - iiPar * 7, 223, 66, 8, 9);
                            }
                        }
                    } else {
                        iPar = -iPar;
                        for (int iiPar = 0; iiPar < iPar; iiPar++) {
                            if (iiPar > 0) {
                                g.drawRegion(GameForm.iconSheet3, i2 * 23 + 122 + 10, 180 - iiPar * 7, 223, 76, 8, 8);
                            } else {
                                g.drawRegion(GameForm.iconSheet3, i2 * 23 + 122 + 10, 180 - iiPar * 7, 223, 76, 8, 9);
                            }
                        }
                    }
                }
            }
            if (GameForm.areaStatus[GameForm.countryIndex[GameForm.listItems[GameForm.cursorX]]] > 0) {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        120, 198, 2);
            } else {
                g.setColor(30, 30, 30);
                g.drawString(
                        "",
                        120, 198, 2);
            }
        }
        int currentMode = GameForm.screen;
        if ((GameForm.screen == 44)) {
            GameForm.selectedBuilding = GameForm.classIndexes[GameForm.cursorX];

            GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.getGradeName(GameForm.activeSubjects[GameForm.selectedBuilding])));
            if (GameForm.classroomCount > 1) {
                HitArea.addArrow(g, 31 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
                HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 202, 53, assets.numberFont.parts[0], 1, 18);
            }
            GameForm.drawPanelFrame(g, 17, 72, 219, 94);
            GameForm.drawPanelFrame(g, 17, 113, 219, 193);

            HitArea.addArea(g, 12, 219, 114, 3, 78, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            g.setColor(60, 100, 200);
            if ((GameForm.cursorY != (baseValue - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }
            HitArea.addArea(g, 3, 25, 123, 188, 14, 131072, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 139, 188, 14, 131073, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 155, 188, 14, 131074, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 171, 188, 14, 131075, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 70, 197, 100, 14, 131076);
            if (GameForm.cursorY <= 3) {
                g.setColor(159, 189, 255);
                g.fillRect(25.0f, GameForm.cursorY * 16 + 136 - 13, 188.0f, 14.0f);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 211, GameForm.cursorY * 16 + 136 - 10, 66, 0, 16, 10);
            } else if (GameForm.cursorY == 4) {
                g.setColor(159, 189, 255);
                g.fillRect(70.0f, 197.0f, 100.0f, 14.0f);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 167, 201, 66, 0, 16, 10);
            }

            if ((GameForm.clubTable[GameForm.selectedBuilding][0] < 0) && (GameForm.clubTable[GameForm.selectedBuilding][1] < 0)) {
                g.setColor(255, 30, 30);
                g.drawString("\u6b63\u95e8\u548c\u9053\u8def\u6ca1\u6709\u8fde\u901a", 120, 98, 2);
            } else {
                if (GameForm.tabIndex == 0) {
                    for (int k = 0; k < 5; k++) {
                        g.drawRegion(GameForm.iconSheet, k * 27 + 45, 99, k * 23 + 0, 33, 23, 12);
                    }
                    g.setColor(60, 100, 200);
                    g.drawString(
                            "",
                            198, 98, 2);
                    g.setColor(60, 100, 200);
                    g.fillRect(180.0f, 123.0f, 1.0f, 62.0f);
                } else {
                    for (int k = 0; k < 3; k++) {
                        g.drawRegion(GameForm.smallIconSheet, k * 30 + 128, 101, k * 20, 0, 19, 10);
                    }
                }
            }
            g.setColor(60, 100, 200);
            g.drawString(formatText("", GameForm.getGradeName(GameForm.activeSubjects[GameForm.selectedBuilding])), 34, 77);
            int gHul = 0;
            int gLoop = 0;
            for (int j = 0; j < GameForm.roomCapacity[GameForm.selectedBuilding]; j++) {
                if (GameForm.classMembers[GameForm.selectedBuilding][j] < 0) {
                    g.setColor(96, 96, 96);
                    g.drawString(
                            "",
                            43, j * 16 + 136 - 12);
                    continue;
                } else {
                    GameForm.selectedPerson = GameForm.classMembers[GameForm.selectedBuilding][j];
                    g.setClip(24.0f, j * 16 + 136 - 12 - 5, 16.0f, 18.0f);
                    GameForm.drawObject(g, 24, j * 16 + 136 - 12 - 5, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 3, GameForm.actorFlagD[GameForm.selectedPerson]);
                    g.resetClip();
                    gLoop++;
                    for (int k = 0; k < 5; k++) {
                        gHul += GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k);
                    }
                }
                if (GameForm.tabIndex == 0) {
                    int sBar = 0;
                    for (int k = 0; k < 5; k++) {
                        GameForm.drawNumber(g, k * 27 + 64,
                                j * 16 + 134 - 8,
                                GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k), 0, 1, 1);
                        sBar += GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k);
                    }
                    if (GameForm.actorRelations[GameForm.selectedPerson][1] > 0) {
                        g.drawRegion(GameForm.largeIconSheet, 183, j * 16 + 134 - 8, 184, 20, 29, 10);
                    } else {
                        if (sBar > 0) {
                            int barLen = sBar * 33 / 500;
                            g.drawRegion(GameForm.iconSheet3, 180, j * 16 + 134 - 8, 131, 107, barLen, 8);
                            g.drawRegion(GameForm.iconSheet3, barLen + 180, j * 16 + 134 - 8, 131, 107, 1, 8);
                            g.drawRegion(GameForm.iconSheet3, 180, j * 16 + 134 - 8, 131, 115, barLen, 7);
                        }
                    }
                } else {
                    if (GameForm.actorPhase[GameForm.selectedPerson] < 0) {
                        g.setColor(255, 30, 30);
                    } else {
                        g.setColor(30, 30, 30);
                    }
                    g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], 43, j * 16 + 136 - 12);
                    for (int k = 0; k < 3; k++) {
                        GameForm.drawNumber(g, k * 30 + 146 + 2,
                                j * 16 + 136 - 10,
                                GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], k), 0, 1, 1);
                    }
                }
            }
            g.setColor(30, 30, 30);
            g.drawString(formatLocalized("", gHul / (gLoop <= 0 ? 1 : gLoop)), 200, 77, 4);
            g.setColor(30, 30, 30);
            g.drawString(
                    "\u8fdb\u884c\u7279\u522b\u6388\u8bfe",
                    120, 198, 2);
        }

        if (GameForm.screen == 45) {
            GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "/" + ((GameForm.listCount - 1) / 5 + 1));
            if ((GameForm.listCount - 1) / 5 + 1 > 1) {
                g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
                HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
                HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 210, 53, assets.numberFont.parts[0], 1, 18);
            }

            GameForm.drawPanelFrame(g, 17, 85, 219, 179);
            g.setColor(159, 189, 255);
            g.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);
            g.setColor(60, 100, 200);
            g.drawString(
                    loadSprite(""),
                    "", 134, 70, 4);
            g.drawString(
                    "",
                    212, 70, 4);
            if ((GameForm.cursorY != (baseValue - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                baseValue = GameForm.cursorY + lastScroll;
            }
            for (int k = 0; k < 5; k++) {
                if (GameForm.cursorX * 5 + k < GameForm.listCount) {
                    HitArea.addArea(g, 11, 24, k * 16 + 106 - 13, 189, 14, lastScroll + k | 0x20000, TouchOptions.create(16).margins(20, 20, 0, 0));
                    g.setColor(30, 30, 30);

                    g.drawString(GameForm.clubNames[GameForm.listItems[GameForm.cursorX * 5 + k]], 28, k * 16 + 106 - 12);

                    g.drawString(formatLocalized("", GameForm.chestItems[GameForm.listItems[GameForm.cursorX * 5 + k]]), 134, k * 16 + 106 - 12, 4);
                    if (GameForm.itemPrices[GameForm.listItems[GameForm.cursorX * 5 + k]] <= GameForm.archiveStamp) {
                        g.setColor(30, 30, 30);
                    } else {
                        g.setColor(255, 30, 30);
                    }

                    g.drawString(formatAmount((long) GameForm.itemPrices[GameForm.listItems[GameForm.cursorX * 5 + k]]), 212, k * 16 + 106 - 12, 4);
                }
            }

            if (GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                GameForm.showBanner(GameForm.itemDescriptions[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]], 14, 3);
                g.setColor(60, 100, 200);
                g.drawString(GameForm.lines[0], 26, 183);
                g.drawString(GameForm.lines[1], 26, 198);
                GameForm.drawSlot(g, 176, 182, 0, GameForm.cellHeights[0][GameForm.itemFlags2[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]]], 6);
                GameForm.drawSlot(g, 196, 182, 35, GameForm.cellHeights[1][GameForm.itemFlags2[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]]], 6);
            }
        }
        if (GameForm.screen == 46) {
            GameForm.drawBanner(g, 220, 170, 11, "\u8bbe\u65bd\u7b49\u7ea7\u4e0a\u5347");

            GameForm.drawPanelFrame(g, 17, 85, 219, 194);
            HitArea.addArea(g, 12, 219, 86, 3, 106, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            int offset = 0;

            if (GameForm.buildingShapes[GameForm.currentItem] == 1) {
                offset = 15;
            } else if (GameForm.buildingShapes[GameForm.currentItem] == 2) {
                offset = -15;
            }
            offset += 87;
            GameForm.drawTile(g, offset, 142, GameForm.currentItem);
            g.setColor(60, 100, 200);
            g.drawString(formatText("<0>等级上升到了<1>", translate(GameForm.itemNames3[GameForm.currentItem]) + "\t" + (int) GameForm.counterA2[GameForm.currentItem]), 120, 70, 2);

            int step = 0;
            int[] sinTbl = new int[]{};
            int marginTmp = GameForm.eventTicks / 2 % 46;
            if (marginTmp >= sinTbl.length - 1) {
                marginTmp = sinTbl.length - 1;
            }
            step = sinTbl[marginTmp];

            g.drawRegion(GameForm.uiSheet, 37, 127, GameForm.eventTicks / 2 % 2 * 19, 60, 19, 30);
            g.drawRegion(GameForm.uiSheet, 179, 127, (GameForm.eventTicks / 2 % 2 + 6) * 19, 60, 19, 30);

            if (step == 0) {
                GameForm.drawSlot(g, 23, 132, 0, 0, 3);
            } else {
                g.drawRegion(GameForm.uiSheet, 21, 131, (step - 1) * 19, 0, 19, 30);
            }
            if (step == 0) {
                GameForm.drawSlot(g, 197, 132, 35, 1, 6);
            } else
                g.drawRegion(GameForm.uiSheet, 196, 131, (step + 3) * 19, 30, 19, 30);
            offset = GameForm.eventTicks * 2;
            if (offset >= 60) {
                offset = 60;
            }
            if (GameForm.eventTicks >= 26) {
                GameForm.eventFinished = 1;
            }
            g.setClip(0.0f, 164.0f, 240.0f, offset);
            g.setColor(30, 30, 30);
            g.drawString("\u7814\u7a76\u70b9\u6570\u53ca\u5bf9\u4eba\u7684\u5f71\u54cd", 120, 176, 2);
            g.setColor(60, 100, 200);
            if (GameForm.counterA2[GameForm.currentItem] == 5) {
                g.drawString("\u6700\u5927\u7a0b\u5ea6\u5347\u7ea7\u4e86!!", 120, 198, 2);
            } else {
                g.drawString("", 120, 198, 2);
            }
            g.resetClip();
            if (GameForm.eventFinished == 1) {
                if (GameForm.animFrame / 6 % 2 == 0) {
                    g.drawRegion(GameForm.iconSheet3, 208, 208, 60, 0, 6, 3);
                }
            }
            HitArea.addWholeScreenArea();

        }
    }

}
