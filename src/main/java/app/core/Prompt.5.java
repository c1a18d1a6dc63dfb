package app.core;

import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import game.overlay.HitArea;
import app.game.GameManager;

public final class Prompt extends BaseForm {
    protected static final String[][] SETTING_OPTIONS = new String[][]{new String[]{"", ""}, new String[]{"", ""}, new String[0], new String[0], new String[]{"", ""}, new String[]{"", ""}};
    private GameManager assets;
    public int counter = 0;
    public int frame = 0;
    public static int debugStep = 0;
    public int pageIndex;
    protected ralrarex.android.gl.math.Vector batch = new ralrarex.android.gl.math.Vector();
    int frameCount = 0;
    protected boolean block;
    public boolean active;
    private int baseValue;
    private int lastScroll;

    private void drawState(Graphics gfx) {
        gfx.reset();
        if (GameForm.screen == 13) {
            GameForm.drawBanner(gfx, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "");
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            HitArea.addArrow(gfx, 30 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
            HitArea.addArrow(gfx, 206 + GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 1, 18);
            if (!(GameForm.cursorY == this.baseValue - this.lastScroll && GameForm.scroll == this.lastScroll)) {
                this.lastScroll = GameForm.scroll;
                this.baseValue = GameForm.cursorY + this.lastScroll;
            }
            if (GameForm.cursorX == 0) {
                HitArea.addArea(gfx, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{2, 1, 131072}).mode(4));
                gfx.drawRegion(GameForm.iconSheet3, 23 - (isFlagSet() ? 0 : 4), 68.0f, 38, 68, 19, 16);
                gfx.setColor(60, 100, 200);
                gfx.drawString(loadSprite(""), GameForm.title, 48 - (isFlagSet() ? 0 : 6), 70.0f);
                gfx.setColor(30, 30, 30);
                gfx.drawString(loadSprite(""), formatText("", GameForm.elapsedWeeks / 48 + 1), 212.0f, 70.0f, 4);
                if (GameForm.scroll == 0) {
                    if (GameForm.maxLevel <= 4) {
                        for (int i = 0; i < 4; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148, 99.0f, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.maxLevel; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148, 99.0f, 170, 13, 11, 10);
                        }
                    } else if (GameForm.maxLevel == 5) {
                        for (int i = 0; i < 5; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 6, 99.0f, 159, 13, 11, 10);
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 6, 99.0f, 170, 13, 11, 10);
                        }
                    } else if (GameForm.maxLevel == 6) {
                        for (int i = 0; i < 6; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 12, 99.0f, 159, 13, 11, 10);
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 12, 99.0f, 170, 13, 11, 10);
                        }
                    }
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 28.0f, 97.0f);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(128.0f, GameForm.cursorY * 19 + 116, 82.0f, 14.0f);
                    gfx.drawRect(128.0f, 116.0f, 82.0f, 14.0f);
                    gfx.drawRect(128.0f, 135.0f, 82.0f, 14.0f);
                    HitArea.addArea(gfx, 3, 128, 116, 82, 14, 131072);
                    HitArea.addArea(gfx, 3, 128, 135, 82, 14, 131073);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, GameForm.cursorY * 19 + 118, 66, 0, 16, 10);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString(GameForm.farmSchoolNames[GameForm.maxLevel - 1], 100.0f, 97.0f, 2);
                    gfx.drawString(formatText("", formatAmount((long) GameForm.calcIncome(0))), 208.0f, 117.0f, 4);
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(formatText("", GameForm.enrollmentCounts[0]), 28.0f, 117.0f);
                    gfx.drawString("", 28.0f, 136.0f);
                    gfx.drawString("", 28.0f, 155.0f);
                    gfx.drawString("", 28.0f, 174.0f);
                    gfx.drawString("", 124.0f, 155.0f);
                    gfx.drawString("", 124.0f, 174.0f);
                    gfx.setColor(30, 30, 30);
                    GameForm.drawNumber(gfx, 196, 138, GameForm.honorCount, 0, 1, 1);
                    gfx.drawString(formatText("", GameForm.reachableCount), 114.0f, 155.0f, 4);
                    gfx.drawString(formatText("", GameForm.extraCount), 114.0f, 174.0f, 4);
                    gfx.drawString(formatText("", GameForm.activeCount), 208.0f, 155.0f, 4);
                    gfx.drawString(formatText("", GameForm.hotPairCount), 208.0f, 174.0f, 4);
                    gfx.setColor(60, 100, 200);
                    if (GameForm.cursorY == 0) {
                        gfx.drawString("", 120.0f, 198.0f, 2);
                    } else if (GameForm.cursorY == 1) {
                        gfx.drawString("", 120.0f, 198.0f, 2);
                    }
                } else {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 28.0f, 98.0f);
                    gfx.drawString("", 28.0f, 117.0f);
                    gfx.drawString("", 130.0f, 98.0f);
                    gfx.drawString("", 130.0f, 117.0f);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString(loadSprite(""), formatText("", GameForm.sumScore), 114.0f, 98.0f, 4);
                    gfx.drawString(loadSprite(""), formatText("", GameForm.paintingCount), 114.0f, 117.0f, 4);
                    gfx.drawString(loadSprite(""), formatText("", GameForm.enrollmentCounts[1]), 208.0f, 98.0f, 4);
                    gfx.drawString(loadSprite(""), formatText("", GameForm.dataCountK), 208.0f, 117.0f, 4);
                    for (int i = 0; i < 5; i++) {
                        gfx.drawRegion(GameForm.iconSheet, i * 29 + 72, 140.0f, i * 23 + 0, 33, 23, 12);
                        GameForm.drawNumber(gfx, i * 29 + 92, 158, GameForm.subjectScores[i][0], 0, 1, 1);
                        if (GameForm.subjectScores[i][1] > 0 && GameForm.subjectScores[i][0] > 0) {
                            int st = GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1];
                            if (st > 0) {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, st, 2, 1, 1);
                            } else if (st < 0) {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, st, 2, 1, 1);
                            } else {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, st, 2, 1, 1);
                            }
                        }
                    }
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(loadSprite(""), "", 28.0f, 156.0f);
                    gfx.drawString(loadSprite(""), "", 28.0f, 173.0f);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString("", 122.0f, 198.0f);
                    if (GameForm.percentGood <= 0) {
                        gfx.drawString("", 212.0f, 198.0f, 4);
                    } else {
                        gfx.drawString((int) GameForm.percentGood + "", 216.0f, 198.0f, 4);
                    }
                }
            } else if (GameForm.cursorX == 1) {
                HitArea.addArea(gfx, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{1, 1, 131072}));
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 120.0f, 70.0f, 2);
                GameForm.drawSlot(gfx, 76, 92, 0, GameForm.cellHeights[0][0], 6);
                GameForm.drawSlot(gfx, 144, 92, 35, GameForm.cellHeights[1][0], 6);
                gfx.resetClip();
                int countA = 0;
                int countB = 0;
                for (int k = 0; k < GameForm.uniformUnlocked[0].length; k++) {
                    if (GameForm.uniformUnlocked[0][k] == 1) {
                        countA++;
                    }
                    if (GameForm.uniformUnlocked[1][k] == 1) {
                        countB++;
                    }
                }
                gfx.setColor(30, 30, 30);
                gfx.drawString(formatLocalized("", countA), 118.0f, 110.0f, 2);
                gfx.drawString(formatLocalized("", countB), 186.0f, 110.0f, 2);
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 103.0f, 95.0f);
                gfx.setColor(255, 100, 100);
                gfx.drawString("", 171.0f, 95.0f);
                gfx.setColor(60, 100, 200);
                gfx.drawString(loadSprite(""), "", 34.0f, 96.0f);
                gfx.setColor(60, 100, 200);
                gfx.drawString(loadSprite(""), "", 58.0f, 128.0f);
                gfx.drawString("", 154.0f, 128.0f);
                for (int k = 1; k <= 5; k++) {
                    if (GameForm.unlockFlags[k] > 0) {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString(loadSprite(""), GameForm.itemNames2[k], (k - 1) % 2 * 60 + 34, ((k - 1) / 2 + 3) * 16 + 108 - 12);
                        gfx.drawString("", (k - 1) % 2 * 60 + 70, ((k - 1) / 2 + 3) * 16 + 108 - 12);
                    } else {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString("", (k - 1) % 2 * 60 + 34, ((k - 1) / 2 + 3) * 16 + 108 - 12);
                    }
                }
                for (int k = 0; k < 3; k++) {
                    if (GameForm.hobbyFlags[k] > 0) {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString(GameForm.hobbyNames[k], 154.0f, (k + 3) * 16 + 108 - 12);
                        gfx.drawString(loadSprite(""), "", 190.0f, (k + 3) * 16 + 108 - 12);
                    } else {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString("", 154.0f, (k + 3) * 16 + 108 - 12);
                    }
                }
                gfx.setColor(159, 189, 255);
                gfx.fillRect(isFlagSet() ? 64.0f : 37.0f, 197.0f, isFlagSet() ? 112.0f : 166.0f, 14.0f);
                HitArea.addArea(gfx, 3, 64, 197, 112, 14, 131072);
                Image iconSheet = GameForm.iconSheet3;
                int cursorX = GameForm.animFrame / 6 % 2 + 174;
                gfx.drawRegion(iconSheet, (isFlagSet() ? 0 : 27) + cursorX, 200.0f, 66, 0, 16, 10);
                gfx.setColor(30, 30, 30);
                gfx.drawString("", 120.0f, 198.0f, 2);
            } else if (GameForm.cursorX == 2) {
                drawSummary(gfx, 0);
            } else if (GameForm.cursorX == 20) {
                HitArea.addArea(gfx, 12, 219, 86, 3, 106, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 38.0f, 70.0f);
                gfx.drawString("", 202.0f, 70.0f, 4);
                for (int i = 0; i < 5; i++) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(translate(GameForm.examSubjectNames[i]), 38.0f, i * 18 + 111 - 12);
                    gfx.setColor(30, 30, 30);
                    if (GameForm.subjectScores[i][0] == 0) {
                        gfx.drawString("", 104.0f, i * 18 + 111 - 12, 4);
                    } else {
                        gfx.drawString(formatText("", GameForm.subjectScores[i][0]), 104.0f, i * 18 + 111 - 12, 4);
                    }
                    gfx.drawRegion(GameForm.iconSheet3, 110.0f, i * 18 + 111 - 9, 131, 107, 51, 8);
                    gfx.drawRegion(GameForm.iconSheet3, 161.0f, i * 18 + 111 - 9, 131, 107, 1, 8);
                    gfx.drawRegion(GameForm.iconSheet3, 110.0f, i * 18 + 111 - 9, 131, 115, GameForm.subjectScores[i][0] * 52 / 101, 7);
                    if (GameForm.subjectScores[i][1] > 0 && GameForm.subjectScores[i][0] > 0) {
                        if (GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1] > 0) {
                            gfx.setColor(30, 30, 255);
                            gfx.drawString("" + formatText("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
                        } else if (GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1] < 0) {
                            gfx.setColor(255, 30, 30);
                            gfx.drawString(formatText("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
                        } else {
                            gfx.setColor(30, 30, 30);
                            gfx.drawString(formatText("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
                        }
                    } else {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString("", 202.0f, i * 18 + 111 - 12, 4);
                    }
                }
                gfx.setColor(159, 189, 255);
                gfx.fillRect(52.0f, 197.0f, 136.0f, 14.0f);
                gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 183, 201.0f, 66, 0, 16, 10);
                gfx.setColor(30, 30, 30);
                gfx.drawString("", 120.0f, 198.0f, 2);
            } else {
                int currentFlag = GameForm.cursorX;
            }
        }
        if (GameForm.screen == 14) {
            // Reveal the message a few characters per frame
            if (GameForm.textCursor < (((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length()) {
                GameForm.textCursor += isFlagSet() ? 3 : 5;
            }
            if (GameForm.textCursor > (((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length()) {
                GameForm.textCursor = (((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length();
            }
            GameForm.drawBanner(gfx, 204, 132, 0, "");
            GameForm.drawPanelFrame(gfx, 25, 81, 214, 158);
            if (GameForm.textOffsetX >= 0 || GameForm.textOffsetY >= 0) {
                GameForm.drawSlot(gfx, 182, 151, GameForm.textOffsetX, GameForm.textOffsetY, 6);
            } else if (GameForm.textOffsetX == -2) {
                gfx.drawRegion(GameForm.iconSheet3, 180.0f, 161.0f, 78, 191, 31, 21);
            }
            gfx.drawRegion(GameForm.iconSheet3, 170.0f, 155.0f, 115, 0, 7, 6);
            int[] pos = new int[4];
            if (GameForm.textCursor <= GameForm.lines[(GameForm.lineIndex * 4) + 0].length()) {
                pos[0] = GameForm.textCursor;
            } else if (GameForm.textCursor <= GameForm.lines[(GameForm.lineIndex * 4) + 0].length() + GameForm.lines[(GameForm.lineIndex * 4) + 1].length()) {
                pos[0] = GameForm.lines[(GameForm.lineIndex * 4) + 0].length();
                pos[1] = GameForm.textCursor - GameForm.lines[(GameForm.lineIndex * 4) + 0].length();
            } else if (GameForm.textCursor <= (GameForm.lines[(GameForm.lineIndex * 4) + 0].length() + GameForm.lines[(GameForm.lineIndex * 4) + 1].length()) + GameForm.lines[(GameForm.lineIndex * 4) + 2].length()) {
                pos[0] = GameForm.lines[(GameForm.lineIndex * 4) + 0].length();
                pos[1] = GameForm.lines[(GameForm.lineIndex * 4) + 1].length();
                pos[2] = (GameForm.textCursor - GameForm.lines[(GameForm.lineIndex * 4) + 0].length()) - GameForm.lines[(GameForm.lineIndex * 4) + 1].length();
            } else {
                pos[0] = GameForm.lines[(GameForm.lineIndex * 4) + 0].length();
                pos[1] = GameForm.lines[(GameForm.lineIndex * 4) + 1].length();
                pos[2] = GameForm.lines[(GameForm.lineIndex * 4) + 2].length();
                pos[3] = ((GameForm.textCursor - GameForm.lines[(GameForm.lineIndex * 4) + 0].length()) - GameForm.lines[(GameForm.lineIndex * 4) + 1].length()) - GameForm.lines[(GameForm.lineIndex * 4) + 2].length();
            }
            gfx.setColor(30, 70, 170);
            for (int t = 0; t <= 3; t++) {
                gfx.drawString(loadSprite(""), GameForm.lines[(GameForm.lineIndex * 4) + t].substring(0, pos[t]), 36.0f, ((t * 16) + 102) - 12);
            }
            if ((((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length() <= GameForm.textCursor) {
                gfx.drawRegion(GameForm.iconSheet3, 197.0f, 149.0f, 60, 0, 6, (GameForm.animFrame / 8 % 2) * 3);
            }
            gfx.setColor(60, 100, 200);
            gfx.drawString(loadSprite(""), GameForm.speakerName, 104.0f, 166.0f, 2);
            HitArea.addWholeScreenArea();
        }
        if (GameForm.screen == 15) {
            GameForm.drawBanner(gfx, 200, 110, 0, "");
            GameForm.drawPanelFrame(gfx, 26, 90, 213, 148);
            gfx.setColor(30, 30, 30);
            if (GameForm.confirmId == 1) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 121.0f, 2);
            }
            if (GameForm.confirmId == 2) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 121.0f, 2);
            }
            if (GameForm.confirmId == 3) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 121.0f, 2);
            }
            if (GameForm.confirmId == 4) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 121.0f, 2);
            }
            if (GameForm.confirmId == 5) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 121.0f, 2);
            }
            if (GameForm.confirmId == 50) {
                gfx.drawString("", 120.0f, 113.0f, 2);
            }
            if (GameForm.confirmId == 51) {
                gfx.drawString("", 120.0f, 113.0f, 2);
            }
            if (GameForm.confirmId == 52) {
                gfx.drawString("", 120.0f, 113.0f, 2);
            }
            if (GameForm.confirmId == 58) {
                gfx.drawString("", 120.0f, 113.0f, 2);
            }
            if (GameForm.confirmId == 59) {
                gfx.drawString("", 120.0f, 113.0f, 2);
            }
            if (GameForm.confirmId == 100) {
                gfx.drawString(formatText("", translate(GameForm.itemNames3[GameForm.currentItem]) + "\t" + (int) GameForm.clubCounts[GameForm.buildingTypes[GameForm.currentItem]]), 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 150) {
                gfx.drawString("", 120.0f, 114.0f, 2);
            }
            if (GameForm.confirmId == 151) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            int messageId = GameForm.confirmId;
            int messageIdCopy = GameForm.confirmId;
            if (GameForm.confirmId == 154) {
                gfx.drawString("", 120.0f, 114.0f, 2);
            }
            if (GameForm.confirmId == 155) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 200) {
                gfx.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson])), 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 201) {
                gfx.drawString(formatText("", formatAmount((long) GameForm.animSetParams[GameForm.personCharacter[GameForm.selectedPerson]])), 120.0f, 105.0f, 2);
                gfx.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson])), 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 202) {
                gfx.drawString("" + GameForm.recordValues[GameForm.recordIndex], 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 203) {
                gfx.drawString(GameForm.clubName(GameForm.clubType, GameForm.clubId), 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId < 150) {
                gfx.setColor(175, 175, 255);
                gfx.fillRect(101.0f, 155.0f, 38.0f, 14.0f);
                gfx.setColor(0, 0, 0);
                gfx.drawString("", 120.0f, 156.0f, 2);
                HitArea.addWholeScreenArea();
            } else {
                gfx.setColor(175, 175, 255);
                gfx.fillRect(GameForm.slotIndex * 72 + 59, 154.0f, 50.0f, 16.0f);
                HitArea.addArea(gfx, 3, 65, 155, 38, 14, 851968);
                HitArea.addArea(gfx, 3, 137, 155, 38, 14, 851969);
                gfx.setColor(0, 0, 0);
                if (isFlagSet()) {
                    gfx.drawString("", 120.0f, 156.0f, 2);
                } else {
                    gfx.drawString("", 84.0f, 156.0f, 2);
                    gfx.drawString("", 156.0f, 156.0f, 2);
                }
            }
        }
        int margin = Display.getMarginX();
        int width = GameManager.max(Display.getWidth(), margin * 2 + 240);
        float wr = (width - margin * 2) / 240.0f;
        if (GameForm.screen == 16) {
            int originX = gfx.getTranslateX();
            int originY = gfx.getTranslateY();
            gfx.setTranslate(0, 0);
            if (Display.isEnabled(17)) {
                HitArea.addArea(gfx, 17, -1000, -1000, 2000, 2000, 0, TouchOptions.create().mode(40));
            } else {
                HitArea.addArea(gfx, 17, 0, 0, GameForm.screenWidth, GameForm.screenHeight + 23, 0, TouchOptions.create());
            }
            GameForm.panelMain = GameForm.offscreenImage.getGraphics();
            int ox = width / 2 + GameForm.mapHeight * 4 - (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2;
            int oy = Display.getHeight() / 2 - 60;
            // The map is rendered once into the offscreen image
            if (GameForm.selectedCount == 0) {
                GameForm.panelMain.setColor(0, 60, 129);
                GameForm.panelMain.fillRect(0.0f, 22.0f, width, Display.getHeight() - 40 - 22);
                GameForm.panelMain.setColor(32, 150, 214);
                GameForm.panelMain.fillRect(8.0f, 30.0f, width - 16, Display.getHeight() - 30 - 48);
                GameForm.panelMain.setClip(10.0f, 32.0f, width - 20, Display.getHeight() - 50);
                for (int row = 0; row < (Display.getHeight() - 82) / 2; row++) {
                    int[] cr0 = {48, 162, 224};
                    int[] cr1 = {197, 231, 250};
                    Graphics panel = GameForm.panelMain;
                    int red = cr0[0] + (cr0[1] - cr0[0]) * row / ((Display.getHeight() - 82) / 2);
                    int green = cr0[1] + (cr1[1] - cr0[1]) * row / ((Display.getHeight() - 82) / 2);
                    int blueStart = cr0[2];
                    panel.setColor(red, green, (cr1[2] - cr0[2]) * row / ((Display.getHeight() - 82) / 2) + blueStart);
                    GameForm.panelMain.fillRect(10.0f, row * 2 + 32, width - 20, 2.0f);
                }
                GameForm.panelMain.resetClip();
                for (int y = 0; y < GameForm.mapHeight; y++) {
                    for (int x = 0; x < GameForm.mapWidth; x++) {
                        if (x >= 2 && y >= 2 && x < GameForm.mapWidth - 2 && y < GameForm.mapHeight - 2) {
                            int plus = GameForm.cellFlags[x][y] / 20 * 2;
                            if (GameForm.cellKind[x][y] == 0) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 159, 0, 11, 12);
                            } else if (GameForm.cellKind[x][y] == 1) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 192, 0, 11, 12);
                                GameForm.panelMain.setColor(191, 191, 191);
                            } else if (GameForm.cellKind[x][y] == 2) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 181, 0, 11, 12);
                                GameForm.panelMain.setColor(108, 175, 255);
                            } else if (GameForm.cellKind[x][y] == 3) {
                                if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 5) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 170, 0, 11, 12);
                                    GameForm.panelMain.setColor(36, 219, 0);
                                } else if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 1) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 203, 0, 11, 12);
                                    GameForm.panelMain.setColor(255, 255, 0);
                                } else if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 6) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 214, 0, 11, 12);
                                    GameForm.panelMain.setColor(255, 0, 255);
                                } else {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - plus, 225, 0, 11, 12);
                                    GameForm.panelMain.setColor(240, 98, 20);
                                }
                            }
                        }
                    }
                }
                GameForm.selectedCount = 1;
            }
            gfx.drawRegion(GameForm.offscreenImage, 0.0f, 22.0f, 0, 22, width, Display.getHeight() - 22);
            gfx.setColor(252, 240, 180);
            gfx.fillRect(0.0f, Display.getHeight() - 40, width, 40.0f);
            gfx.setColor(207, 158, 78);
            gfx.fillRect(1.0f, Display.getHeight() - 40 + 1, width - 2, 37.0f);
            gfx.setColor(112, 80, 52);
            gfx.fillRect(0.0f, Display.getHeight() - 40 - 1, width, 1.0f);
            for (int j = 0; j < 6; j++) {
                gfx.setColor(0, 0, 0);
                float f3 = margin + (j % 3 * 52 + 47) * wr;
                gfx.fillRect((isFlagSet() ? 0 : -10) + f3, Display.getHeight() - 240 + 180 + 27 + j / 3 * 16, 9.0f, 9.0f);
                if (j == 0) {
                    gfx.setColor(191, 191, 191);
                }
                if (j == 1) {
                    gfx.setColor(255, 255, 0);
                }
                if (j == 2) {
                    gfx.setColor(255, 0, 255);
                }
                if (j == 3) {
                    gfx.setColor(36, 219, 0);
                }
                if (j == 4) {
                    gfx.setColor(108, 175, 255);
                }
                if (j == 5) {
                    gfx.setColor(240, 98, 20);
                }
                float f4 = margin + (j % 3 * 52 + 47 + 1) * wr;
                gfx.fillRect((isFlagSet() ? 0 : -10) + f4, Display.getHeight() - 240 + 180 + 27 + j / 3 * 16 + 1, 7.0f, 7.0f);
            }
            gfx.setColor(157, 128, 95);
            gfx.drawString(translate(GameForm.skillNames[GameForm.layerCount]) + " " + GameForm.title, width / 2, (oy - 24) + 1, 2);
            gfx.setColor(240, 240, 240);
            gfx.drawString(translate(GameForm.skillNames[GameForm.layerCount]) + " " + GameForm.title, width / 2, oy - 24, 2);
            gfx.setColor(250, 250, 250);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 60.0f * wr), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 60.0f * wr), Display.getHeight() - 7 + 0 - 12);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 112.0f * wr), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 112.0f * wr), Display.getHeight() - 7 + 0 - 12);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 164.0f * wr), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(loadSprite(""), "", (isFlagSet() ? 0 : -10) + (margin + 164.0f * wr), Display.getHeight() - 7 + 0 - 12);
            gfx.setColor(113, 124, 255);
            if (this.block) {
                gfx.setColor(255, 124, 113);
            }
            gfx.drawRect(GameForm.scrollX / 7 + ox, GameForm.scrollY / 7 + oy, Display.getWidth() * 100 / GameForm.zoomPercent / 7, Display.getHeight() * 100 / GameForm.zoomPercent / 7);
            gfx.drawRect(GameForm.cameraX / 7 + ox, GameForm.cameraY / 7 + oy - 2, 0.0f, 4.0f);
            gfx.drawRect(GameForm.cameraX / 7 + ox - 2, GameForm.cameraY / 7 + oy, 4.0f, 0.0f);
            GameForm.drawSlot(gfx, (int) (9.0f * wr + margin), Display.getHeight() - 37, 0, GameForm.cellHeights[0][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 3);
            GameForm.drawSlot(gfx, (int) (216.0f * wr + margin), Display.getHeight() - 37, 35, GameForm.cellHeights[1][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);
            gfx.setTranslate(originX, originY);
        }
        if (GameForm.screen == 17) {
            drawMenu(gfx, new String[]{"", "", ""}, this.counter, this.frame, GameForm.cursorY);
        }
        if (GameForm.screen == 18) {
            GameForm.drawBanner(gfx, 200, 132, 0, "");
            GameForm.drawSlot(gfx, 40, 75, 0, GameForm.cellHeights[0][0], 3);
            GameForm.drawSlot(gfx, 184, 75, 35, GameForm.cellHeights[1][0], 6);
            GameForm.drawPanelFrame(gfx, 28, 94, 211, 177);
            gfx.setColor(255, 207, 207);
            gfx.fillRect(36.0f, GameForm.cursorY * 36 + 102, 167.0f, 32.0f);
            gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 200, GameForm.cursorY * 36 + 102 + 10, 66, 0, 16, 10);
            gfx.drawRegion(GameForm.cursorSheet, 36.0f, 102.0f, 32, 0, 32, 32);
            gfx.drawRegion(GameForm.cursorSheet, 36.0f, 138.0f, 32, 32, 32, 32);
            if (GameForm.cursorY == 0) {
                gfx.drawRegion(GameForm.cursorSheet, 36.0f, 102.0f, 0, 0, 32, 32);
            } else {
                gfx.drawRegion(GameForm.cursorSheet, 36.0f, 138.0f, 0, 32, 32, 32);
            }
            if (GameForm.cursorY <= 0) {
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 120.0f, 80.0f, 2);
            } else {
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 120.0f, 80.0f, 2);
            }
            gfx.setColor(30, 30, 30);
            gfx.drawString("", 80.0f, 111.0f);
            gfx.drawString("", 80.0f, 148.0f);
        }
        if (GameForm.screen == 19) {
            if (GameForm.entityKindA[GameForm.actionItemIds[80]] == 3) {
                drawMenu(gfx, new String[]{"", "", ""}, this.counter, this.frame, GameForm.cursorY);
            } else {
                drawMenu(gfx, new String[]{"", ""}, this.counter, this.frame, GameForm.cursorY);
            }
        }
        if (GameForm.screen == 33) {
            debugStep = 30000;
            GameForm.eligibleCount = 0;
            debugStep = 30002;
            for (int b = 0; b < GameForm.rescueCap; b++) {
                debugStep = 30004;
                if (GameForm.rescueLevel[b] >= 2) {
                    debugStep = 30006;
                    GameForm.eligibleIds[GameForm.eligibleCount++] = (byte) b;
                }
                debugStep = 30008;
            }
            debugStep = 30009;
            GameForm.drawBanner(gfx, 220, 170, 0, "");
            debugStep = 30010;
            if (GameForm.subMode == 0) {
                GameForm.drawPanelFrame(gfx, 17, 74, 219, 183);
                HitArea.addArea(gfx, 12, 219, 75, 3, 106, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                debugStep = 30020;
                gfx.setColor(159, 189, 255);
                if (GameForm.cursorY == 0) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 120.0f, 164.0f, 2);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(138.0f, 83.0f, 64.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 209, 85.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 138, 83, 64, 14, 131072);
                debugStep = 30030;
                if (GameForm.cursorY == 1) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 120.0f, 164.0f, 2);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(138.0f, 103.0f, 64.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, 132 - GameForm.animFrame / 4 % 3, 105.0f, 20, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 204, 105.0f, 16, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 209, 105.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 138, 103, 64, 14, 131073);
                HitArea.addArea(gfx, 24, 132 - GameForm.animFrame / 4 % 3, 105, 0, 8, 131073, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
                HitArea.addArea(gfx, 23, GameForm.animFrame / 4 % 3 + 204, 105, 0, 8, 131073, TouchOptions.create().link(65554).margins(25, 35, 15, 15));
                debugStep = 30040;
                if (GameForm.cursorY == 2) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 120.0f, 164.0f, 2);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(138.0f, 123.0f, 64.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, 132 - GameForm.animFrame / 4 % 3, 125.0f, 20, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 204, 125.0f, 16, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 209, 125.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 138, 123, 64, 14, 131074);
                HitArea.addArea(gfx, 24, 132 - GameForm.animFrame / 4 % 3, 125, 0, 8, 131074, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
                HitArea.addArea(gfx, 23, GameForm.animFrame / 4 % 3 + 204, 125, 0, 8, 131074, TouchOptions.create().link(65554).margins(25, 35, 15, 15));
                if (GameForm.cursorY == 3) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 120.0f, 164.0f, 2);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(138.0f, 143.0f, 64.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, 132 - GameForm.animFrame / 4 % 3, 145.0f, 20, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 204, 145.0f, 16, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 209, 145.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 138, 143, 64, 14, 131075);
                HitArea.addArea(gfx, 24, 132 - GameForm.animFrame / 4 % 3, 145, 0, 8, 131075, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
                HitArea.addArea(gfx, 23, GameForm.animFrame / 4 % 3 + 204, 145, 0, 8, 131075, TouchOptions.create().link(65554).margins(25, 35, 15, 15));
                if (GameForm.cursorY == 4) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString("", 120.0f, 164.0f, 2);
                    gfx.setColor(159, 189, 255);
                    gfx.fillRect(82.0f, 186.0f, 76.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 188.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 82, 186, 76, 14, 131076);
                debugStep = 30080;
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 118.0f, 59.0f, 2);
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 112 - (isFlagSet() ? 0 : 12), 84.0f, 2);
                gfx.drawString("", 112 - (isFlagSet() ? 0 : 12), 104.0f, 2);
                gfx.drawString("", 112 - (isFlagSet() ? 0 : 12), 124.0f, 2);
                gfx.drawString("", 112 - (isFlagSet() ? 0 : 12), 144.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString(GameForm.schoolNames[GameForm.actorGroup[0]], 170.0f, 84.0f, 2);
                gfx.drawString(formatText("", GameForm.cycleIndex + 1), 170.0f, 104.0f, 2);
                if (GameForm.actorGroup[0] == 0) {
                    gfx.drawString("", 170.0f, 124.0f, 2);
                } else {
                    gfx.drawString("", 170.0f, 124.0f, 2);
                }
                gfx.drawString(GameForm.jobNames[GameForm.eligibleIds[GameForm.slotCursor]], 170.0f, 144.0f, 2);
                GameForm.drawSlot(gfx, 46, 114, GameForm.animRootA[0], GameForm.animRootB[0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);
                GameForm.drawGlyph(gfx, 54, 94, 13);
                debugStep = 30120;
                gfx.setColor(30, 30, 30);
                gfx.drawString("", 120.0f, 187.0f, 2);
            } else if (GameForm.subMode == 1) {
                gfx.drawRegion(GameForm.seasonFrames[1], 28.0f, 56.0f, 108, 0, 108, 45);
                gfx.drawRegion(GameForm.uiSheet, 138.0f, 71.0f, 155, 32, 14, 28);
                gfx.drawRegion(GameForm.uiSheet, 118.0f, 71.0f, 155, 92, 14, 28);
                GameForm.drawSlot(gfx, 28, 70, 65, 47, 3);
                GameForm.drawPanelFrame(gfx, 17, 90, 219, 183);
                if (GameForm.cursorY != this.baseValue - this.lastScroll) {
                    this.lastScroll = GameForm.scroll;
                }
                HitArea.addArea(gfx, 12, 219, 91, 3, 90, 262144, TouchOptions.create(new int[]{1, 6, 131072}));
                gfx.setColor(60, 100, 200);
                gfx.drawString(loadSprite(""), "", 212.0f, 74.0f, 4);
                if (GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(GameForm.skillDescs[GameForm.listItems[GameForm.scroll + GameForm.cursorY]], 120.0f, 187.0f, 2);
                }
                gfx.setColor(159, 189, 255);
                gfx.fillRect(24.0f, GameForm.cursorY * 16 + 110 - 13, 189.0f, 14.0f);
                gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 211, GameForm.cursorY * 16 + 110 - 13 + 2, 66, 0, 16, 10);
                for (int row = 0; row < 5; row++) {
                    if (GameForm.scroll + row < GameForm.listCount) {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString(loadSprite(""), (row + 1) + "" + translate(GameForm.skillNames[GameForm.listItems[GameForm.scroll + row]]), 28.0f, row * 16 + 110 - 12);
                        if (GameForm.skillLevels[GameForm.listItems[GameForm.scroll + row]] == 0) {
                            gfx.setColor(255, 30, 30);
                            gfx.drawString(loadSprite(""), "", 206.0f, row * 16 + 110 - 12, 4);
                        } else {
                            gfx.setColor(30, 30, 30);
                            gfx.drawString(GameForm.formatWithCommas((long) GameForm.skillLevels[GameForm.listItems[GameForm.scroll + row]]) + "", 212.0f, row * 16 + 110 - 12, 4);
                        }
                        HitArea.addArea(gfx, 11, 24, row * 16 + 110 - 13 - 1, 189, 14, this.lastScroll + row | 0x20000, TouchOptions.create(16).margins(20, 20, 1, 1));
                    }
                }
            } else if (GameForm.subMode == 4) {
                debugStep = 30300;
                GameForm.drawPanelFrame(gfx, 17, 74, 219, 183);
                HitArea.addArea(gfx, 12, 219, 75, 3, 106, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                gfx.drawRegion(GameForm.iconSheet3, 28 - (isFlagSet() ? 0 : 6), 83 - (isFlagSet() ? 0 : 2), 38, 68, 19, 16);
                gfx.setColor(60, 100, 200);
                gfx.drawString(loadSprite(""), "", 54 - (isFlagSet() ? 0 : 11), 85.0f);
                HitArea.addArea(gfx, 3, 104, 84, 100, 14, 131072);
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 120.0f, 59.0f, 2);
                if (GameForm.cursorY != this.baseValue) {
                    this.baseValue = GameForm.cursorY;
                }
                if (GameForm.cursorY == 0) {
                    gfx.drawString("", 120.0f, 162.0f, 2);
                } else if (GameForm.cursorY <= 0 || GameForm.cursorY > 2) {
                    gfx.drawString("", 120.0f, 162.0f, 2);
                } else {
                    gfx.drawString("", 120.0f, 162.0f, 2);
                }
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 84.0f, 111.0f);
                gfx.drawString("", 84.0f, 137.0f);
                GameForm.drawSlot(gfx, 32, 115, 0, GameForm.cellHeights[0][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);
                GameForm.drawSlot(gfx, 54, 115, 35, GameForm.cellHeights[1][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);
                gfx.setColor(159, 189, 255);
                if (GameForm.cursorY == 0) {
                    int boxX;
                    if (isFlagSet()) {
                        boxX = 0;
                    } else {
                        boxX = 6;
                    }
                    boxX += 104;
                    gfx.fillRect(boxX, 84.0f, 100.0f, 14.0f);
                    Image iconSheet = GameForm.iconSheet3;
                    int cursorX = GameForm.animFrame / 6 % 2 + 202;
                    gfx.drawRegion(iconSheet, (isFlagSet() ? 0 : 6) + cursorX, 86.0f, 66, 0, 16, 10);
                } else if (GameForm.cursorY == 1) {
                    gfx.fillRect(157.0f, 109.0f, 46.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 112.0f, 20, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 112.0f, 16, 0, 4, 8);
                } else if (GameForm.cursorY == 2) {
                    gfx.fillRect(157.0f, 135.0f, 46.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 138.0f, 20, 0, 4, 8);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 138.0f, 16, 0, 4, 8);
                } else if (GameForm.cursorY == 3) {
                    gfx.fillRect(76.0f, 186.0f, 88.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 188.0f, 66, 0, 16, 10);
                }
                HitArea.addArea(gfx, 3, 157, 109, 46, 14, 131073);
                HitArea.addArea(gfx, 3, 157, 135, 46, 14, 131074);
                HitArea.addArea(gfx, 24, 150 - GameForm.animFrame / 4 % 3, 112, 0, 8, 131073, TouchOptions.create(4).link(65552).margins(35, 25, 15, 15));
                HitArea.addArea(gfx, 23, GameForm.animFrame / 4 % 3 + 206, 112, 0, 8, 131073, TouchOptions.create(4).link(65554).margins(25, 35, 15, 15));
                HitArea.addArea(gfx, 24, 150 - GameForm.animFrame / 4 % 3, 138, 0, 8, 131074, TouchOptions.create(4).link(65552).margins(35, 25, 15, 15));
                HitArea.addArea(gfx, 23, GameForm.animFrame / 4 % 3 + 206, 138, 0, 8, 131074, TouchOptions.create(4).link(65554).margins(25, 35, 15, 15));
                debugStep = 30400;
                gfx.setColor(30, 30, 30);
                gfx.drawString("" + GameForm.title, 154.0f, 85.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString(formatText("", GameForm.cyclePos[0] + 1), 180.0f, 110.0f, 2);
                gfx.drawString(formatText("", GameForm.cyclePos[1] + 1), 180.0f, 136.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString("", 120.0f, 187.0f, 2);
                HitArea.addArea(gfx, 3, 76, 186, 88, 14, 131075);
            }
        }
        if (GameForm.screen == 21) {
            GameForm.drawBanner(gfx, 220, 170, 11, "");
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            GameForm.listCount = 0;
            for (int b = 0; b < GameForm.buildingCount2; b++) {
                if (GameForm.buildingIds[b] != 0 && GameForm.buildingKinds[b] >= 2 && GameForm.buildingSizes[b] <= 1) {
                    GameForm.listItems[GameForm.listCount++] = b;
                }
            }
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            if (!(GameForm.cursorY == this.baseValue - this.lastScroll && GameForm.scroll == this.lastScroll)) {
                this.lastScroll = GameForm.scroll;
                this.baseValue = GameForm.cursorY + this.lastScroll;
            }
            int candidateTotal = GameForm.listCount;
            HitArea.addArea(gfx, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6}));
            gfx.setColor(60, 100, 200);
            gfx.drawString(loadSprite(""), "", 28.0f, 70.0f);
            gfx.drawString(loadSprite(""), "", 138.0f, 70.0f, 4);
            gfx.drawString(loadSprite(""), "", 176.0f, 70.0f, 4);
            gfx.drawString(loadSprite(""), "", 212.0f, 70.0f, 4);
            int[] unitCounts = new int[GameForm.buildingCount2];
            for (int u = 0; u < GameForm.personCount; u++) {
                if (GameForm.personState[u] > 0) {
                    if (GameForm.personType[u] == 0) {
                        unitCounts[GameForm.objectKind[u]]++;
                    }
                }
            }
            for (int row = 0; row < 6; row++) {
                gfx.setColor(30, 30, 30);
                if (GameForm.listCount == 0) {
                    gfx.drawString("", 120.0f, 94.0f, 2);
                }
                if (GameForm.scroll + row < GameForm.listCount) {
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(formatPrice("", GameForm.buildingHp[GameForm.listItems[GameForm.scroll + row]]), 138.0f, row * 16 + 106 - 12, 4);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString(GameForm.buildingNames[GameForm.listItems[GameForm.scroll + row]], 28.0f, row * 16 + 106 - 12);
                    gfx.drawString(formatText("", unitCounts[GameForm.listItems[GameForm.scroll + row]]), 176.0f, row * 16 + 106 - 12, 4);
                    gfx.drawString(formatText("", GameForm.cellWeight[GameForm.listItems[GameForm.scroll + row]]), 212.0f, row * 16 + 106 - 12, 4);
                }
            }
            gfx.setColor(60, 100, 200);
            gfx.drawString("", 26.0f, 198.0f);
            gfx.drawString("", 112.0f, 198.0f);
            gfx.setColor(30, 30, 30);
            gfx.drawString(formatText("", GameForm.listCount), 98.0f, 198.0f, 4);
            gfx.drawString(formatText("", GameForm.dataCountK), 214.0f, 198.0f, 4);
        }
    }
}
