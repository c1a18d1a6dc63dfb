package app.core;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

public final class Prompt extends BaseForm {
    public static int debugStep = 0;
    protected static final String[][] SETTING_OPTIONS = {{"", ""},
            {"", ""}, new String[0], new String[0], {"", ""},
            {"", ""}};

    private int baseValue;
    private int originX;
    private int originY;
    private int lastScroll;

    protected ralrarex.android.gl.math.Vector batch = new ralrarex.android.gl.math.Vector();

    private String[] fields;
    private String title;

    public int status;

    private GameManager assets;

    int frameCount = 0;

    public boolean active;

    // Draws the info panel for screen modes 11 and 12.
    private void drawPanel(Graphics render) {
        Font graphics2D = render.getFont();
        if (GameForm.screen == 11) {
            int labelWidth;
            debugStep = 11100;
            GameForm.pinnedCount = 0;
            for (labelWidth = 0; labelWidth < GameForm.itemTypeCount; ++labelWidth) {
                if (GameForm.affinityTable[GameForm.selectedBuilding][labelWidth] <= 0) continue;
                GameForm.pinnedIndices[GameForm.pinnedCount++] = labelWidth;
            }
            GameForm.drawBanner(render, 220, 170, 11, "");
            debugStep = 11110;
            if (GameForm.cursorY != this.baseValue - this.lastScroll || GameForm.scroll != this.lastScroll) {
                this.lastScroll = GameForm.scroll;
                this.baseValue = GameForm.cursorY + this.lastScroll;
            }
            labelWidth = 0;
            int num = 0;
            debugStep = 11115;
            if (GameForm.scroll == 0 && GameForm.itemKinds2[GameForm.typeIndex[GameForm.selectedBuilding]] != 5 && GameForm.clubTable[GameForm.selectedBuilding][0] < 0 && GameForm.clubTable[GameForm.selectedBuilding][1] < 0) {
                render.setColor(255, 30, 30);
                render.drawString("正门和道路没有连通", 120.0f, 198.0f, 2);
                labelWidth = 1;
            }
            debugStep = 11120;
            if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.selectedBuilding]] == 5) {
                debugStep = 11130;
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 85, 3, 108, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                num = 0;
                if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                    num = 15;
                } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                    num = -15;
                }
                num += 90;
                GameForm.drawTile(render, num, 124, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.setColor(60, 100, 200);
                render.drawString(GameForm.describeUnit(GameForm.selectedBuilding), 120.0f, 70.0f, 2);
                render.setColor(30, 30, 30);
                render.drawString("可以给附近的人", 120.0f, 158.0f, 2);
                render.drawString("带来放松的效果", 120.0f, 174.0f, 2);
                if (labelWidth == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 32.0f, 198.0f);
                    render.setColor(30, 30, 30);
                    if (GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]] == 0) {
                        render.drawString("", 208.0f, 198.0f, 4);
                    } else {
                        render.drawString(this.formatAmount(GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 208.0f, 198.0f, 4);
                    }
                }
            } else if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.selectedBuilding]] == 6) {
                debugStep = 11150;
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 85, 3, 106, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                render.setColor(60, 100, 200);
                if (GameForm.anchorRow == GameForm.selectedBuilding) {
                    render.drawString(this.formatText("", GameForm.title), 120.0f, 70.0f, 2);
                } else {
                    render.drawString(this.formatText("", GameForm.title), 120.0f, 70.0f, 2);
                }
                num = 0;
                if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                    num = 15;
                } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                    num = -15;
                }
                num += 90;
                GameForm.drawTile(render, num, 129, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.setColor(30, 30, 30);
                render.drawString("人们上学放学使用", 120.0f, 170.0f, 2);
                render.setColor(60, 100, 200);
                if (labelWidth == 0) {
                    if (GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]] == 0) {
                        render.drawString("", 208.0f, 198.0f, 4);
                    } else {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 198.0f);
                        render.drawString(this.formatAmount(GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 208.0f, 198.0f, 4);
                    }
                }
            } else if (GameForm.buildingTypes[GameForm.typeIndex[GameForm.selectedBuilding]] == 11) {
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 86, 3, 106, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                render.setColor(60, 100, 200);
                render.drawString(GameForm.title + " " + this.translate(GameForm.itemNames3[GameForm.typeIndex[GameForm.selectedBuilding]]), 120.0f, 70.0f, 2);
                render.setClip(24.0f, 93.0f, 80.0f, 94.0f);
                render.setColor(225, 230, 255);
                GameForm.drawTile(render, 34, 149, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.resetClip();
                render.setColor(159, 189, 255);
                render.fillRect(112.0f, (GameForm.cursorY + 1) * 19 + 90 - 12 - 1, 100.0f, 14.0f);
                render.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 208, (GameForm.cursorY + 1) * 19 + 90 - 11, 66, 0, 16, 10);
                for (num = 0; num < GameForm.roomCapacity[GameForm.selectedBuilding]; ++num) {
                    if (GameForm.assignedStaff[GameForm.selectedBuilding][num] >= 0) {
                        GameForm.selectedPerson = GameForm.assignedStaff[GameForm.selectedBuilding][num];
                        render.setClip(117.0f, (num + 1) * 19 + 90 - 12 - 5, 16.0f, 18.0f);
                        GameForm.drawObject(render, 117, (num + 1) * 19 + 90 - 12 - 5, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 3, GameForm.actorFlagD[GameForm.selectedPerson]);
                        render.resetClip();
                        render.setColor(30, 30, 30);
                        render.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], 136.0f, (num + 1) * 19 + 90 - 12);
                        continue;
                    }
                    render.setColor(96, 96, 96);
                    render.drawString("", 140.0f, (num + 1) * 19 + 90 - 12);
                }
                for (num = 0; num < 5; ++num) {
                    HitArea.addArea(render, 3, 112, (num + 1) * 19 + 90 - 12 - 1, 100, 14, 131072 | num);
                }
                render.setColor(30, 30, 30);
                render.drawString("", 120.0f, 173.0f);
                if (labelWidth == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("可以对老师进行替换", 120.0f, 198.0f, 2);
                }
            } else if (GameForm.groupTimes[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                int value;
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 86, 3, 108, 262144, ralrarex.android.touch.TouchOptions.create(new int[]{2, 1, 131072}));
                if (GameForm.scroll == 0) {
                    render.setClip(25.0f, 95.0f, 79.0f, 62.0f);
                    num = 0;
                    if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                        num = 15;
                    } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                        num = -15;
                    }
                    num += 34;
                    GameForm.drawTile(render, num, 127, GameForm.typeIndex[GameForm.selectedBuilding]);
                    render.resetClip();
                    render.setColor(60, 100, 200);
                    render.drawString(GameForm.describeUnit(GameForm.selectedBuilding), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    value = 188 - (graphics2D.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (value >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 212 - graphics2D.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(levelText, 212.0f, 70.0f, 4);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 93.0f);
                    GameForm.drawNumber(render, 192 + (this.isFlagSet() ? 0 : 12), 95, GameForm.calcPersonScore(GameForm.selectedBuilding), 0, -1, 1);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 118.0f);
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatPrice("\\", GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 212.0f, 118.0f, 4);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 138.0f);
                    render.drawRegion(GameForm.iconSheet3, 116.0f, 155.0f, 0, 115, 94, 5);
                    render.drawRegion(GameForm.iconSheet3, 210.0f, 155.0f, 0, 115, 1, 5);
                    value = 0;
                    if (GameForm.damageOf[GameForm.selectedBuilding] > 0) {
                        value = GameForm.armorOf[GameForm.selectedBuilding] * 100 / GameForm.damageOf[GameForm.selectedBuilding];
                        render.drawRegion(GameForm.iconSheet3, 116.0f, 155.0f, 0, 120, GameForm.armorOf[GameForm.selectedBuilding] * 94 / GameForm.damageOf[GameForm.selectedBuilding], 5);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(value + "%", 212.0f, 138.0f, 4);
                    render.setColor(60, 100, 200);
                    if (labelWidth == 0) {
                        if (GameForm.buildingTypes[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                            render.drawString("根据周围的环境决定培育的对象", 120.0f, 198.0f, 2);
                        } else {
                            GameForm.showBanner(GameForm.itemDescriptions2[GameForm.typeIndex[GameForm.selectedBuilding]], 16, 2);
                            render.drawString(GameForm.lines[0], 120.0f, 174.0f, 2);
                            render.drawString(GameForm.lines[1], 120.0f, 198.0f, 2);
                        }
                    }
                    if (GameForm.buildingTypes[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 173.0f);
                        for (value = 0; value < 5; ++value) {
                            render.setColor(60, 100, 200);
                            render.fillRect(value * 22 + 105 - 1, 168.0f, 19.0f, 18.0f);
                            render.setColor(253, 247, 242);
                            render.fillRect(value * 22 + 105 - 1 + 1, 169.0f, 17.0f, 16.0f);
                            if (GameForm.cropSlots[GameForm.selectedBuilding][value] < 0) continue;
                            byte cropId = GameForm.cropSlots[GameForm.selectedBuilding][value];
                            render.drawRegion(GameForm.iconSheets[13], value * 22 + 105 + 1, 169.0f, GameForm.iconIndices[cropId] % 15 * 16, GameForm.iconIndices[cropId] / 15 * 16 + 37, 16, 16);
                        }
                    }
                } else if (GameForm.scroll == 1) {
                    if (GameForm.buildingTypes[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                        render.setColor(60, 100, 200);
                        render.drawString("可收获的植物与金额", 120.0f, 70.0f, 2);
                        for (value = 0; value < GameForm.effectCount2; ++value) {
                            if (GameForm.eventKinds[value] < 2) continue;
                            render.drawRegion(GameForm.iconSheets[13], value / 5 * 96 + 32, value % 5 * 19 + 94, GameForm.iconIndices[value] % 15 * 16, GameForm.iconIndices[value] / 15 * 16 + 37, 16, 16);
                            if (GameManager.getInstance().systemData.ints[13] == 1) {
                                GameForm.drawNumber(render, value / 5 * 96 + 32 + 74, value % 5 * 19 + 94 + 4, GameForm.kindValues[value], 1);
                                continue;
                            }
                            GameForm.drawNumber(render, value / 5 * 96 + 32 + 74, value % 5 * 19 + 94 + 4, GameForm.kindValues[value], 1, 1);
                        }
                        render.drawString("", 28.0f, 198.0f);
                        render.setColor(30, 30, 30);
                        render.drawString(this.formatLocalized("", GameForm.attackPower[GameForm.selectedBuilding]), 118.0f, 198.0f);
                        render.drawString(this.formatAmount(GameForm.incomeTotals[GameForm.selectedBuilding]), 212.0f, 198.0f, 4);
                    } else if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.selectedBuilding]] == 7) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 70.0f);
                        short cropIcon = GameForm.damageTable[GameForm.typeIndex[GameForm.selectedBuilding]][0];
                        for (value = 0; value < 5; ++value) {
                            if (GameForm.cropSlots[GameForm.selectedBuilding][value] < 0) continue;
                            render.drawRegion(GameForm.iconSheets[13], 32.0f, value * 19 + 94 + 1 - 2 + 1, cropIcon % 15 * 16, cropIcon / 15 * 16 + 37, 16, 16);
                            if (GameManager.getInstance().systemData.ints[13] == 1) {
                                GameForm.drawNumber(render, 116, value * 19 + 94 + 1 + 4, GameForm.cropYields[GameForm.selectedBuilding][value], 1);
                                continue;
                            }
                            GameForm.drawNumber(render, 116, value * 19 + 94 + 1 + 4, GameForm.cropYields[GameForm.selectedBuilding][value], 1, 1);
                        }
                        render.drawString("", 28.0f, 198.0f);
                        render.setColor(30, 30, 30);
                        render.drawString(this.formatLocalized("", GameForm.attackPower[GameForm.selectedBuilding]), 118.0f, 198.0f);
                        render.drawString(this.formatAmount(GameForm.incomeTotals[GameForm.selectedBuilding]), 212.0f, 198.0f, 4);
                        render.setColor(60, 100, 200);
                        render.drawString(this.formatText("", this.translate(GameForm.itemNames3[GameForm.typeIndex[GameForm.selectedBuilding]])), 170.0f, 102.0f, 2);
                        render.drawString("", 170.0f, 121.0f, 2);
                        render.drawString("", 170.0f, 140.0f, 2);
                        GameForm.drawSlot(render, 126, 155, 0, GameForm.cellHeights[0][0], 15);
                        render.drawRegion(GameForm.iconSheets[13], 135.0f, 161.0f, cropIcon % 15 * 16, cropIcon / 15 * 16 + 37, 16, 16);
                        if (GameManager.getInstance().systemData.ints[13] == 1) {
                            GameForm.drawNumber(render, 208, 167, GameForm.bestIncome2[GameForm.selectedBuilding], 1);
                        } else {
                            GameForm.drawNumber(render, 208, 167, GameForm.bestIncome2[GameForm.selectedBuilding], 1, 1);
                        }
                    }
                }
            } else {
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 86, 3, 108, 262144, ralrarex.android.touch.TouchOptions.create(new int[]{(GameForm.pinnedCount - 1) / 6 + 3, 1, 131072}));
                if (GameForm.scroll == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString(this.loadSprite(""), this.formatText("", GameForm.describeUnit(GameForm.selectedBuilding) + "\t" + (int) GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]]), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    num = 188 - (graphics2D.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (num >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString(this.loadSprite(""), "", 212 - graphics2D.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(this.loadSprite(""), levelText, 212.0f, 70.0f, 4);
                    render.setClip(25.0f, 95.0f, 79.0f, 62.0f);
                    int offsetX = 0;
                    if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                        offsetX = 15;
                    } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                        offsetX = -15;
                    }
                    offsetX += 34;
                    GameForm.drawTile(render, offsetX, 127, GameForm.typeIndex[GameForm.selectedBuilding]);
                    render.resetClip();
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 93.0f);
                    GameForm.drawNumber(render, 192 + (this.isFlagSet() ? 0 : 12), 95, GameForm.calcPersonScore(GameForm.selectedBuilding), 0, -1, 1);
                    render.setColor(248, 204, 183);
                    render.fillRect(108.0f, 159.0f, 1.0f, 30.0f);
                    int stat = 0;
                    while (stat < 4) {
                        render.setColor(60, 100, 200);
                        render.drawString("" + GameForm.statNames[stat], 136.0f, stat * 16 + 122 - 12);
                        render.drawRegion(GameForm.iconSheet, 116.0f, stat * 16 + 122 - 14, stat * 16 + 0, 0, 16, 16);
                        num = GameForm.scoreToLevel(GameForm.getTileValue(0, GameForm.selectedBuilding, stat));
                        if (num >= 0) {
                            for (int i = 0; i < num; ++i) {
                                render.drawRegion(GameForm.iconSheet3, i * 9 + 165, stat * 16 + 107 + 6, 223, 66, 8, 9);
                            }
                        } else {
                            for (int i = 0; i < -num; ++i) {
                                render.drawRegion(GameForm.iconSheet3, i * 9 + 165, stat * 16 + 107 + 6, 223, 76, 8, 9);
                            }
                        }
                        ++stat;
                    }
                    GameForm.drawSlot(render, 25, 159, 0, GameForm.cellHeights[0][0], 3);
                    if (labelWidth == 0) {
                        render.setColor(30, 30, 30);
                        render.drawString(GameForm.itemDescriptions2[GameForm.typeIndex[GameForm.selectedBuilding]], 120.0f, 198.0f, 2);
                    }
                    if (GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]] >= 5) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 28.0f, stat * 16 + 107 - 12, 4);
                        render.setColor(60, 100, 200);
                        if (GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                            render.drawString("", 44.0f, 162.0f);
                            render.drawString("", 44.0f, 176.0f);
                        }
                    } else if (GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                        render.setColor(60, 100, 200);
                        render.drawString("距离下个等级", 44.0f, 162.0f);
                        render.drawString("", 44.0f, 176.0f);
                        render.setColor(30, 30, 30);
                        render.drawString(this.formatLocalized("", GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]] - 1] - GameForm.itemQuantities[GameForm.typeIndex[GameForm.selectedBuilding]]), 102.0f, 176.0f, 4);
                    }
                    render.setColor(159, 189, 255);
                } else if (GameForm.scroll == 1) {
                    render.setColor(60, 100, 200);
                    render.drawString(this.loadSprite(""), this.formatText("", GameForm.describeUnit(GameForm.selectedBuilding) + "\t" + (int) GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]]), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    num = 188 - (graphics2D.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (num >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString(this.loadSprite(""), "", 212 - graphics2D.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(this.loadSprite(""), levelText, 212.0f, 70.0f, 4);
                    render.setClip(25.0f, 95.0f, 79.0f, 62.0f);
                    int offsetX = 0;
                    if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                        offsetX = 15;
                    } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                        offsetX = -15;
                    }
                    offsetX += 34;
                    GameForm.drawTile(render, offsetX, 127, GameForm.typeIndex[GameForm.selectedBuilding]);
                    render.resetClip();
                    render.setColor(60, 100, 200);
                    render.drawString("录用老师的话", 126.0f, 93.0f);
                    render.drawString("", 122.0f, 160.0f);
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatText("", this.formatAmount(GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]])), 200.0f, 176.0f, 4);
                    render.setColor(248, 204, 183);
                    render.fillRect(108.0f, 159.0f, 1.0f, 30.0f);
                    for (num = 0; num < 3; ++num) {
                        render.setColor(60, 100, 200);
                        render.drawString("" + GameForm.researchName[num], 142.0f, num * 16 + 122 - 12);
                        render.drawRegion(GameForm.iconSheet, 122.0f, num * 16 + 122 - 14, num * 16 + 0, 16, 16, 16);
                        if (GameForm.calcLevelBonus(0, GameForm.selectedBuilding, num) == 0) continue;
                        if (GameForm.calcLevelBonus(0, GameForm.selectedBuilding, num) >= 10) {
                            GameForm.drawNumber(render, 200, num * 16 + 107 + 6, GameForm.calcLevelBonus(0, GameForm.selectedBuilding, num), 0, 1);
                            continue;
                        }
                        GameForm.drawNumber(render, 200, num * 16 + 107 + 6, GameForm.calcLevelBonus(0, GameForm.selectedBuilding, num), 2, 1);
                    }
                    GameForm.drawSlot(render, 25, 159, 0, GameForm.cellHeights[0][0], 3);
                    if (labelWidth == 0) {
                        render.setColor(60, 100, 200);
                    }
                    if (GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]] >= 5) {
                        render.setColor(60, 100, 200);
                        if (GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                            render.drawString("", 44.0f, 162.0f);
                            render.drawString("", 44.0f, 176.0f);
                        }
                    } else if (GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                        render.setColor(60, 100, 200);
                        render.drawString("距离下个等级", 44.0f, 162.0f);
                        render.drawString("", 44.0f, 176.0f);
                        render.setColor(30, 30, 30);
                        render.drawString(this.formatLocalized("", GameForm.groupIds[GameForm.typeIndex[GameForm.selectedBuilding]][GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]] - 1] - GameForm.itemQuantities[GameForm.typeIndex[GameForm.selectedBuilding]]), 102.0f, 176.0f, 4);
                    }
                } else {
                    render.setColor(60, 100, 200);
                    render.drawString("", 28.0f, 70.0f);
                    render.drawString("", 102.0f, 70.0f);
                    render.setColor(30, 30, 30);
                    for (num = 0; num < 6; ++num) {
                        int spot;
                        if ((GameForm.scroll - 2) * 6 + num >= GameForm.pinnedCount) continue;
                        render.drawString("" + GameForm.gradNames[GameForm.pinnedIndices[(GameForm.scroll - 2) * 6 + num]], 28.0f, num * 16 + 106 - 12);
                        spot = GameForm.pinnedIndices[(GameForm.scroll - 2) * 6 + num];
                        int drawX = 0;
                        for (int kind = 0; kind < 3; ++kind) {
                            if (GameForm.levelWeights[spot][kind] == 0) continue;
                            render.drawRegion(GameForm.iconSheet, drawX + 102, num * 16 + 106 - 15, kind * 16, 16, 16, 16);
                            GameForm.drawNumber(render, drawX + 129, num * 16 + 106 + 6 - 15, GameForm.levelWeights[spot][kind], 2, 1);
                            drawX += 30;
                        }
                        for (int stat = 0; stat < 4; ++stat) {
                            int level = GameForm.scoreToLevel(GameForm.menuValues[spot][stat]);
                            if (level == 0) continue;
                            render.drawRegion(GameForm.iconSheet, drawX + 102, num * 16 + 106 - 15, stat * 16, 0, 16, 16);
                            if (level >= 0) {
                                for (int k = 0; k < level; ++k) {
                                    if (stat > 0) {
                                        render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, num * 16 + 106 + 8 - k * 7 - 15, 223, 66, 8, 8);
                                        continue;
                                    }
                                    render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, num * 16 + 106 + 8 - k * 7 - 15, 223, 66, 8, 9);
                                }
                            } else {
                                for (int k = 0; k < -level; ++k) {
                                    if (stat > 0) {
                                        render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, num * 16 + 106 + 8 - k * 7 - 15, 223, 76, 8, 8);
                                        continue;
                                    }
                                    render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, num * 16 + 106 + 8 - k * 7 - 15, 223, 76, 8, 9);
                                }
                            }
                            drawX += 23;
                        }
                    }
                    if (GameForm.pinnedCount > 0) {
                        render.drawString(this.formatLocalized("上有 <0>个指定地点", GameForm.pinnedCount), 120.0f, 198.0f, 2);
                    }
                    if (GameForm.pinnedCount == 0) {
                        render.setColor(70, 50, 90);
                        render.drawString("目前未指定人气地点", 120.0f, 94.0f, 2);
                    }
                }
            }
        }
        if (GameForm.screen == 12) {
            boolean showArrows = false;
            if (GameForm.subMode == 0) {
                showArrows = true;
                GameForm.drawBanner(render, 220, 170, 11, this.translate("") + " " + (GameForm.tabIndex + 1) + "/3");
            } else if (GameForm.subMode == 3) {
                GameForm.drawBanner(render, 220, 170, 11, "校内设施一览");
            } else if (GameForm.subMode == 4) {
                GameForm.drawBanner(render, 220, 170, 11, this.formatText("", this.translate(GameForm.itemNames3[GameForm.currentItem])));
            } else if (GameForm.subMode == 5) {
                GameForm.drawBanner(render, 220, 170, 11, "");
            } else if (GameForm.subMode == 6) {
                GameForm.drawBanner(render, 220, 170, 11, "");
            }
            if (showArrows && GameForm.cursorLocked == 0) {
                HitArea.addArrow(render, 30 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                HitArea.addArrow(render, GameForm.animFrame / 4 % 3 + 206, 53, this.assets.numberFont.parts[0], 1, 18);
            }
            boolean showStats = false;
            GameForm.drawPanelFrame(render, 17, 85, 219, 195);
            if (GameForm.cursorLocked == 0) {
                render.setColor(159, 189, 255);
                render.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);
            }
            if (GameForm.subMode == 0) {
                int col;
                if (GameForm.tabIndex == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 146.0f, 70.0f, 4);
                    render.drawString("", 179.0f, 70.0f, 4);
                    render.drawString(this.loadSprite(""), "", 212.0f, 70.0f, 4);
                } else if (GameForm.tabIndex == 1) {
                    for (col = 0; col < 3; ++col) {
                        render.drawRegion(GameForm.smallIconSheet, col * 42 + 54, 73.0f, col * 20, 0, 19, 10);
                    }
                    render.drawRegion(GameForm.smallIconSheet, 193.0f, 73.0f, col * 20, 0, 19, 10);
                } else if (GameForm.tabIndex == 2) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 48.0f, 70.0f);
                    render.drawString("", 114.0f, 70.0f);
                    render.drawString("", 212.0f, 70.0f, 4);
                }
                render.setColor(60, 100, 200);
                render.drawString("", 184.0f, 198.0f, 4);
                render.setColor(30, 30, 30);
                render.drawString(this.formatLocalized("", GameForm.enrollmentCounts[0]), 212.0f, 198.0f, 4);
                if (GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                    render.setColor(30, 30, 30);
                    render.drawString("", 28.0f, 198.0f);
                    if (GameForm.actorMoney[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] % 10 != 0 && GameForm.actorSeat[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] != -1 && GameForm.actorPhase[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] >= 0) {
                        render.setColor(30, 30, 30);
                    } else {
                        render.setColor(255, 30, 30);
                    }
                    render.drawString(GameForm.getGradeName(GameForm.actorMoney[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]), 58.0f, 198.0f);
                }
            } else if (GameForm.subMode == 1) {
                if (GameForm.tabIndex == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 28.0f, 198.0f);
                    render.drawString("", 52.0f, 70.0f);
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatLocalized("", GameForm.listCount), 94.0f, 198.0f, 4);
                }
            } else if (GameForm.subMode == 2) {
                if (GameForm.tabIndex == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 52.0f, 70.0f);
                    render.drawString("", 28.0f, 198.0f);
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatLocalized("", GameForm.listCount), 94.0f, 198.0f, 4);
                }
            } else if (GameForm.subMode == 3) {
                if (GameForm.tabIndex == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString(this.loadSprite(""), "", 28.0f, 70.0f);
                    render.drawString(this.loadSprite(""), "", 134.0f, 70.0f, 4);
                    render.drawString(this.loadSprite(""), "", 212.0f, 70.0f, 4);
                    render.drawString("", 28.0f, 198.0f);
                    int total = 0;
                    for (int i = 0; i < GameForm.listCount; ++i) {
                        total += GameForm.itemDuration[GameForm.listItems[i]];
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatAmount(total), 212.0f, 198.0f, 4);
                    render.drawString(this.formatLocalized("", GameForm.listCount), 58.0f, 198.0f);
                }
            } else if (GameForm.subMode == 4) {
                if (GameForm.tabIndex == 0) {
                    showStats = true;
                    if (GameForm.buildingTypes[GameForm.currentItem] == 11 || GameForm.itemKinds2[GameForm.currentItem] == 1 || GameForm.itemKinds2[GameForm.currentItem] == 5 || GameForm.itemKinds2[GameForm.currentItem] == 6) {
                        showStats = false;
                    }
                    render.setColor(60, 100, 200);
                    render.drawString("", 28.0f, 70.0f);
                    if (showStats) {
                        render.drawString("", 158.0f, 70.0f, 4);
                        render.drawString("", 212.0f, 70.0f, 4);
                    }
                    if (GameForm.itemKinds2[GameForm.currentItem] == 1) {
                        render.drawString("", 212.0f, 70.0f, 4);
                    }
                    render.drawString("按下确定键移动到该设施", 120.0f, 198.0f, 2);
                }
            } else if (GameForm.subMode == 5) {
                if (GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                    render.setColor(60, 100, 200);
                    render.drawString("按下确定键查看详细", 120.0f, 198.0f, 2);
                }
                render.setColor(60, 100, 200);
                render.drawString("", 48.0f, 70.0f);
                render.drawString("", 200.0f, 70.0f, 4);
            } else if (GameForm.subMode == 6) {
                render.setColor(60, 100, 200);
                render.drawString("", 28.0f, 70.0f);
                render.drawString("", 158.0f, 70.0f, 4);
                render.drawString("", 212.0f, 70.0f, 4);
                render.drawString("按下确定键移动到该设施", 120.0f, 198.0f, 2);
            }
            if (GameForm.cursorY != this.baseValue - this.lastScroll || GameForm.scroll != this.lastScroll) {
                this.lastScroll = GameForm.scroll;
                this.baseValue = GameForm.cursorY + this.lastScroll;
            }
            for (int row = 0; row < 6; ++row) {
                if (GameForm.scroll + row >= GameForm.listCount) continue;
                HitArea.addArea(render, 11, 24, row * 16 + 106 - 13 - 1, 189, 16, 131072 | this.lastScroll + row, ralrarex.android.touch.TouchOptions.create().margins(20, 20, 0, 0));
                if (GameForm.subMode == 0) {
                    render.setClip(27.0f, row * 16 + 94 - 13 + 12 - 4, 16.0f, 18.0f);
                    GameForm.drawObject(render, 27, row * 16 + 89, GameForm.personFace[GameForm.listItems[GameForm.scroll + row]], GameForm.personPose(GameForm.listItems[GameForm.scroll + row]), 3, GameForm.actorFlagD[GameForm.listItems[GameForm.scroll + row]]);
                    render.resetClip();
                    if (GameForm.tabIndex == 0) {
                        if (GameForm.actorPhase[GameForm.listItems[GameForm.scroll + row]] < 0) {
                            render.setColor(255, 30, 30);
                        } else {
                            render.setColor(30, 30, 30);
                        }
                        render.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]], 48.0f, row * 16 + 106 - 12);
                        render.drawRegion(GameForm.iconSheet3, 124.0f, row * 16 + 106 - 12 + 1, 43, GameForm.actorMoney[GameForm.listItems[GameForm.scroll + row]] / 10 * 11 + 157, this.isFlagSet() ? 18 : 21, 11);
                        int health = GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]], -1);
                        if (health >= 300) {
                            GameForm.drawNumber(render, 178, row * 16 + 106 - 10, health, 0, 1, 0);
                        } else {
                            GameForm.drawNumber(render, 178, row * 16 + 106 - 10, health, 0, 1, 1);
                        }
                        render.drawString(this.formatLocalized("", GameForm.actorFriends[GameForm.listItems[GameForm.scroll + row]]), 212.0f, row * 16 + 106 - 12, 4);
                    } else if (GameForm.tabIndex == 1) {
                        for (int i = 0; i < 3; ++i) {
                            GameForm.drawNumber(render, i * 42 + 76 + 2, row * 16 + 106 - 10, GameForm.layeredValue(GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]], i), 0, 1, 1);
                        }
                        render.setColor(30, 30, 30);
                        render.drawString(this.loadSprite(""), GameForm.getQualityLabel(GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]), 212.0f, row * 16 + 106 - 12, 4);
                    } else if (GameForm.tabIndex == 2) {
                        render.setColor(30, 30, 30);
                        render.drawString("" + GameForm.buildingNames[GameForm.objectKind[GameForm.listItems[GameForm.scroll + row]]], 48.0f, row * 16 + 106 - 12);
                        if (GameForm.pupilPassed[GameForm.listItems[GameForm.scroll + row]] != 0) {
                            render.setColor(30, 30, 255);
                            render.drawString("", 144.0f, row * 16 + 106 - 12, 2);
                        } else {
                            if (GameForm.buildingIds[GameForm.objectKind[GameForm.listItems[GameForm.scroll + row]]] == 0) {
                                render.drawString("-- ", 162.0f, row * 16 + 106 - 12, 4);
                            } else {
                                int hitChance = GameForm.getHitChance(GameForm.listItems[GameForm.scroll + row], GameForm.objectKind[GameForm.listItems[GameForm.scroll + row]], 0);
                                render.drawRegion(GameForm.iconSheet3, 114.0f, row * 16 + 106 - 8, 0, 115, 33, 5);
                                render.drawRegion(GameForm.iconSheet3, 147.0f, row * 16 + 106 - 8, 0, 115, 1, 5);
                                render.drawRegion(GameForm.iconSheet3, 114.0f, row * 16 + 106 - 8, 0, 120, hitChance * 33 / 100, 5);
                                if (hitChance >= 80) {
                                    GameForm.drawNumber(render, 174, row * 16 + 106 - 3 - 8, hitChance, 0, 1, 0);
                                } else if (hitChance < 30) {
                                    GameForm.drawNumber(render, 174, row * 16 + 106 - 3 - 8, -hitChance, 0, 1, 3);
                                } else {
                                    GameForm.drawNumber(render, 174, row * 16 + 106 - 3 - 8, hitChance, 0, 1, 1);
                                }
                            }
                            render.drawString(this.formatLocalized("", GameForm.buildingValues[GameForm.objectKind[GameForm.listItems[GameForm.scroll + row]]]), 212.0f, row * 16 + 106 - 12, 4);
                        }
                    }
                    continue;
                }
                if (GameForm.subMode == 1 || GameForm.subMode == 2) continue;
                if (GameForm.subMode == 3) {
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.itemNames3[GameForm.listItems[GameForm.scroll + row]], 28.0f, row * 16 + 106 - 12);
                    int totalCost = 0;
                    for (int i = 0; i < GameForm.buildingCounts[GameForm.buildingTypes[GameForm.listItems[GameForm.scroll + row]]]; ++i) {
                        totalCost += GameForm.itemDuration[GameForm.listItems[GameForm.scroll + row]];
                    }
                    render.drawString(this.formatAmount(totalCost), 212.0f, row * 16 + 106 - 12, 4);
                    render.drawString(this.formatLocalized("", GameForm.roleCount[GameForm.buildingTypes[GameForm.listItems[GameForm.scroll + row]]]), 134.0f, row * 16 + 106 - 12, 4);
                    continue;
                }
                if (GameForm.subMode == 4) {
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.describeUnit(GameForm.listItems[GameForm.scroll + row]), 28.0f, row * 16 + 106 - 12);
                    if (showStats) {
                        render.drawString(this.formatLocalized("", GameForm.bonusA[GameForm.listItems[GameForm.scroll + row]]), 208.0f, row * 16 + 106 - 12, 4);
                        GameForm.drawNumber(render, 156, row * 16 + 106 - 10, GameForm.calcPersonScore(GameForm.listItems[GameForm.scroll + row]), 0, 1, 1);
                    }
                    if (GameForm.itemKinds2[GameForm.typeIndex[GameForm.listItems[GameForm.scroll + row]]] != 1) continue;
                    int staffCount = 0;
                    for (int j = 0; j < GameForm.roomCapacity[GameForm.listItems[GameForm.scroll + row]]; ++j) {
                        if (GameForm.assignedStaff[GameForm.listItems[GameForm.scroll + row]][j] < 0) continue;
                        ++staffCount;
                    }
                    render.drawString(this.formatLocalized("", staffCount), 208.0f, row * 16 + 106 - 12, 4);
                    continue;
                }
                if (GameForm.subMode == 5) {
                    render.setClip(27.0f, row * 16 + 94 - 13 + 12 - 2, 16.0f, 16.0f);
                    GameForm.drawSlot(render, 27, row * 16 + 94 - 13 + 12 - 2, GameForm.personFace[GameForm.listItems[GameForm.scroll + row]], GameForm.personPose(GameForm.listItems[GameForm.scroll + row]), 3);
                    render.resetClip();
                    Image sheet = GameForm.iconSheet3;
                    int iconX = 0;
                    if (!this.isFlagSet()) {
                        iconX = -1;
                    }
                    iconX += 120;
                    render.drawRegion(sheet, iconX, row * 16 + 94 - 10 + 12, 73, 84, this.isFlagSet() ? 12 : 13, 10);
                    GameForm.drawNumber(render, 134, row * 16 + 94 - 10 + 12, GameForm.abilityGrades[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][0], 0, 0, 0);
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]], 47.0f, row * 16 + 106 - 12);
                    render.drawString(this.formatAmount(GameForm.animSetParams[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]]), 212.0f, row * 16 + 106 - 12, 4);
                    continue;
                }
                if (GameForm.subMode != 6) continue;
                render.setColor(30, 30, 30);
                render.drawString(GameForm.describeUnit(GameForm.listItems[GameForm.scroll + row]), 28.0f, row * 16 + 106 - 12);
                render.drawString(this.formatLocalized("", GameForm.bonusA[GameForm.listItems[GameForm.scroll + row]]), 208.0f, row * 16 + 106 - 12, 4);
                GameForm.drawNumber(render, 156, row * 16 + 106 - 10, GameForm.calcPersonScore(GameForm.listItems[GameForm.scroll + row]), 0, 1, 1);
            }
            HitArea.addArea(render, 12, 219, 86, 3, 107, 262144, ralrarex.android.touch.TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}));
        }
    }

    // Stores the title and splits the content into tab-separated fields.
    private void setContent(String newTitle, String content) {
        this.originX = 0;
        this.originY = 0;
        this.baseValue = 0;
        this.title = newTitle;
        this.fields = ralrarex.android.util.StringUtil.split(content.length() == 0 ? "" : content, "\t", true);
    }

}
