package app.core;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.gl.math.Vector;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextBox;

public final class Prompt extends BaseForm {
    public static int debugStep = 0;
    protected static final String[] SETTING_NAMES = new String[]{"", "", "", "", "", ""};
    protected static final String[][] SETTING_OPTIONS = new String[][]{{"", ""}, {"", ""}, new String[0], new String[0], {"", ""}, {"", ""}};
    protected static final int[] SETTING_IDS = new int[]{393216, 458752, 524288, 589824, 655360, 720896};
    protected static final boolean[] SETTING_LABELED = new boolean[]{true, true, false, false, false, false};
    protected static final int[] layoutParams = new int[0];
    protected Vector batch = new Vector();
    public boolean active;
    public int selectedIndex4 = -1;
    public int choice = -1;
    public int counter = 0;
    public int frame = 0;
    public int status;
    protected boolean enabled;
    int pendingCount = 0;
    int frameCount = 0;
    private int lastScroll;
    private int baseValue;
    private GameManager assets;
    private TextBox panel;
    private int frameCounter;

    /**
     * 根据 battleMode 绘制画面：8 为菜单，9 为设置画面，10 为人物信息画面。
     */
    private void drawScreen(Graphics g) {
        g.reset();
        if (GameForm.screen == 8) {
            drawMenu(g, new String[]{"", "", "", "", ""}, this.counter, this.frame, GameForm.cursorY);
        }
        int i1;
        int i2;
        int i;
        if (GameForm.screen == 9) {
            debugStep = 20900;
            GameForm.drawBanner(g, 210, 217, 0, "");
            GameForm.drawPanelFrame(g, 21, 38, 219, 188);
            debugStep = 20902;
            i2 = 10 + layoutParams[9];
            i1 = 10 + layoutParams[6];
            int i3 = i2 + 65;
            int i4 = layoutParams[7] - 15;
            int y;
            for (int i5 = 0; i5 < 6; ++i5) {
                if (i5 == 2 || i5 == 3) {
                    y = 36 + 18;
                } else if (i5 == 4 || i5 == 5) {
                    y = 36 + 12;
                } else {
                    y = 36;
                }
                if (this.baseValue == i5) {
                    g.setColor(159, 189, 255);
                    if (isFlagSet()) {
                        g.fillRect(i2 - 1, i1 - 1, y + 2, 14.0F);
                    } else {
                        g.fillRect(i2 - 1, i1 - 1, 56.0F, 14.0F);
                    }
                }

                //绘制ui表格
                HitArea.addArea(g, 6, -120, i1 - 6, i2 + 30 + 120, 24, 131072 | i5);
                g.setColor(30, 30, 30);
                g.drawString(SETTING_NAMES[i5], (float) i2, (float) i1);
                int i7 = getSetting(SETTING_IDS[i5], 0);

                if (SETTING_LABELED[i5]) {
                    i7 = (i7 + 1) % 2;
                }

                if (i5 == 2 || i5 == 3) {
                    g.setColor(Graphics.rgb(30, 30, 30));
                    g.drawNumber((long) i7, (float) (i3 - 12), (float) i1);
                    HitArea.addArea(g, 21, i2 + 30, i1 - 6, i3 + 20 - (i2 + 30), 24, 131072 | i5, TouchOptions.create().link(65552));
                    HitArea.addArea(g, 20, i4 - 20, i1 - 6, 240, 24, 131072 | i5, TouchOptions.create().link(65554));
                    HitArea.addArea(g, 19, i3 + 25, i1 - 6, i4 - i3 - 50, 24, SETTING_IDS[i5], TouchOptions.create(g.getTranslateX() + i3 + 25, g.getTranslateY(), i4 - i3 - 50).mode(4).link(131072 | i5));
                } else {
                    for (int i6 = 0; i6 < SETTING_OPTIONS[i5].length; ++i6) {
                        int[] cells = assets.layoutCells(i3, i4, i6);
                        boolean z;
                        if (i5 == 5) {
                            z = i6 == 0 && i7 == -1 || i6 == 1 && i7 != -1;
                        } else {
                            z = i7 == i6;
                        }

                        if (z) {
                            g.setColor(159, 189, 255);
                            g.fillRect(cells[0] + (cells[1] - cells[0]) / 2 - 26 - 1, i1 - 1, 54.0F, 14.0F);
                        }

                        g.setColor(30, 30, 30);
                        if (i5 == 1 && i6 == 0 && assets.systemData.ints[11] == 0) {
                            g.setColor(128, 128, 128);
                        }

                        g.drawString(SETTING_OPTIONS[i5][i6], (float) (cells[0] + (cells[1] - cells[0]) / 2), (float) i1, 2);
                        int i8;
                        if (i5 == 5) {
                            i8 = i6 == 0 ? -1 : app.getOrientation();
                        } else {
                            i8 = SETTING_LABELED[i5] ? (i6 + 1) % 2 : i6;
                            if (i5 == 1 && i6 == 0 && assets.systemData.ints[11] == 0) {
                                i8 = 0;
                            }
                        }

                        if (i6 == 0) {
                            HitArea.addArea(g, 6, i2 + 30, i1 - 6, cells[1] + 2 - (i2 + 30), 24, packShortPair(SETTING_IDS[i5], i8), TouchOptions.create().link(131072 | i5));
                        } else {
                            HitArea.addArea(g, 6, cells[0] - 2, i1 - 6, 240, 24, packShortPair(SETTING_IDS[i5], i8), TouchOptions.create().link(131072 | i5));
                        }
                    }

                    assets.numberFont.draw(g, i3 - 7 - this.frameCounter % 20 / 5, i1 + 4, 0, 3);
                    assets.numberFont.draw(g, i4 + 0 + this.frameCounter % 20 / 5, i1 + 4, 0, 1);
                }

                i1 += 24;
            }

            i2 = padded(layoutParams[8]);
            if (this.baseValue == 0) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("速度优先的话一部分的演出和", layoutParams[9] + 15, i2, 17);
                g.drawString("显示会被删除", (float) (layoutParams[9] + 15), i2 + 18, 17);
            } else if (this.baseValue == 1) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("变更游戏的运行速度", layoutParams[9] + 15, i2, 17);
                g.setColor(Graphics.rgb(200, 0, 0));
                g.drawString("游戏通关后即可变更", (float) (layoutParams[9] + 15), i2 + 18);
            } else if (this.baseValue == 2 || this.baseValue == 3) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("", layoutParams[9] + 15, i2, 17);
                g.drawString("", (float) (layoutParams[9] + 15), i2 + 18, 17);
            } else if (this.baseValue == 4) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("变更金钱的标记", layoutParams[9] + 15, i2, 17);
                g.drawString("", (float) (layoutParams[9] + 15), i2 + 18, 17);
            } else if (this.baseValue == 5) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("和本体的方向重合", layoutParams[9] + 15, i2, 17);
                g.drawString("设定画面回转方向", (float) (layoutParams[9] + 15), i2 + 18, 17);
            }

            debugStep = 20999;
        }

        if (GameForm.screen == 10) {
            GameForm.selectedPerson = GameForm.advisorRoster[GameForm.cursorX];
            GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
            if (GameForm.subMode == 0) {
                GameForm.friendCount = 0;
                for (i = 0; i < GameForm.personCount; ++i) {
                    if (GameForm.selectedPerson != i && GameForm.personState[i] > 0 && GameForm.friendship[GameForm.selectedPerson][i] > 0) {
                        GameForm.friendList[GameForm.friendCount++] = i;
                    }
                }

                //对队友数据排序。。。
                int k;
                int m;
                for (k = 0; k < GameForm.friendCount; ++k) {
                    m = k;
                    while (m > 0 && GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[m]] > GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[m - 1]]) {
                        int i3 = GameForm.friendList[m - 1];
                        GameForm.friendList[m - 1] = GameForm.friendList[m];
                        GameForm.friendList[m] = (short) i3;
                        --m;
                    }
                }

                if (GameForm.cursorY != this.baseValue - this.lastScroll || GameForm.scroll != this.lastScroll) {
                    this.lastScroll = GameForm.scroll;
                    this.baseValue = GameForm.cursorY + this.lastScroll;
                }

                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}).mode(4));
                if (GameForm.tabIndex == 0) {
                    if (GameForm.bookedCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                        i1 = GameForm.animFrame / 4 % 3;
                        HitArea.addArrow(g, 212 + i1, 53, this.assets.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 1) {
                    GameForm.drawBanner(g, 220, 170, 11, "");
                    GameForm.drawScrollBar(g, 219, 86, 107, 0, 1);
                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{1, 1, 131072}));
                    HitArea.addWholeScreenArea();
                } else if (GameForm.tabIndex == 2) {
                    if (GameForm.bookedCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("去姐妹校留学") + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                        //左部分
                        g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0F, 20, 0, 4, 8);
                        //右部分
                        g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 50.0F, 16, 0, 4, 8);
                        HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 206 + GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "去姐妹校留学");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 3) {
                    if (GameForm.bookedCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.formatText("", this.translate(GameForm.clubNames[GameForm.selectedEvent])) + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                        i1 = GameForm.animFrame / 4 % 3;
                        HitArea.addArrow(g, 212 + i1, 53, this.assets.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, this.formatText("", this.translate(GameForm.clubNames[GameForm.selectedEvent])));
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 4) {
                    if (GameForm.bookedCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                        i1 = GameForm.animFrame / 4 % 3;
                        HitArea.addArrow(g, 212 + i1, 53, this.assets.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 5) {
                    if (GameForm.bookedCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("要向谁告白呢 ") + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                        i1 = GameForm.animFrame / 4 % 3;
                        HitArea.addArrow(g, 212 + i1, 53, this.assets.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "要向谁告白呢 ");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                }

                GameForm.drawPanelFrame(g, 17, 85, 219, 195);
                i2 = 0;
                int eb;
                if (GameForm.scroll <= 1 && GameForm.tabIndex == 4) {
                    g.setColor(30, 30, 30);
                    g.drawString("", 34.0F, 198.0F);
                    eb = GameForm.rateUnit(GameForm.selectedPerson, GameForm.selectedSubject);
                    if (eb >= 80) {
                        i2 = 49;
                    } else if (eb <= 20) {
                        i2 = 106;
                    } else {
                        i2 = 32;
                    }

                    g.drawRegion(GameForm.iconSheet3, 106.0F, 203.0F, 0, 115, 61, 5);
                    g.drawRegion(GameForm.iconSheet3, 167.0F, 203.0F, 0, 115, 1, 5);
                    g.drawRegion(GameForm.iconSheet3, 106.0F, 203.0F, 0, 120, eb * 61 / 100, 5);
                    if (eb >= 80) {
                        GameForm.drawNumber(g, 194, 200, eb, 0, 1, 0);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 213, 113, 9, 9);
                    } else if (eb <= 20) {
                        GameForm.drawNumber(g, 194, 200, -eb, 0, 1, 0);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 222, 113, 9, 9);
                    } else {
                        GameForm.drawNumber(g, 194, 200, eb, 0, 1, 1);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 231, 113, 9, 9);
                    }
                }

                g.setColor(30, 30, 30);
                if (GameForm.scroll == 0) {
                    //显示校舍
                    GameForm.slotImages[1] = this.assets.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
                    g.setClip(0.0F, 93.0F, 240.0F, 147.0F);
                    g.drawRegion(GameForm.slotImages[1], 66 - GameForm.slotImages[1].getWidth() / 2, 161 - GameForm.slotImages[1].getHeight(), 0, 0, GameForm.slotImages[1].getWidth(), GameForm.slotImages[1].getHeight());
                    g.resetClip();
                    ++GameForm.listScrollB;
                    if (GameForm.listScrollB > 80) {
                        GameForm.listScrollB = 0;
                    }

                    i1 = GameForm.listScrollB;
                    if (i1 > 20) {
                        i1 = 20;
                    }

                    if (GameForm.tabIndex == 1) {
                        GameForm.drawGlyph(g, 58 - i1 / 2 + 8, i1 / 4 + 126 - 20, 13);
                    } else if (GameForm.actorRelations[GameForm.selectedPerson][1] > 0) {
                        GameForm.drawGlyph(g, 58 - i1 / 2 + 8, i1 / 4 + 126 - 20, 165);
                    }
                    //绘制人物图像
                    GameForm.drawObject(g, 58 - i1 / 2, i1 / 4 + 126 + 7, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);
                    //绘制恋人图像
                    k = -1;
                    for (m = 0; m < GameForm.personCount; ++m) {
                        if (GameForm.selectedPerson != m && GameForm.personState[m] > 0 && GameForm.friendship[GameForm.selectedPerson][m] >= 100) {
                            k = m;
                        }
                    }

                    if (k >= 0) {
                        GameForm.drawObject(g, 58 - i1 / 2 + 16, i1 / 4 + 126 + 7, GameForm.personFace[k], GameForm.personPose(k), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[k]);
                        g.drawRegion(GameForm.spriteStatus, 77 - i1 / 2, i1 / 4 + 121, 1, 16, 11, 10);
                    }

                    if (GameForm.tabIndex != 1 && GameForm.tabIndex != 3 && GameForm.tabIndex != 4 && GameForm.tabIndex != 5) {
                        g.setColor(159, 189, 255);
                        g.fillRect(70.0F, 197.0F, 100.0F, 14.0F);
                        HitArea.addArea(g, 3, 70, 199, 136, 14, 131072);
                        g.setColor(30, 30, 30);
                        g.drawString("", 120.0F, 198.0F, 2);
                    }

                    g.setColor(30, 30, 30);
                    //姓名阶级
                    g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], 64.0F, 70.0F, 2);
                    g.drawString(this.formatText("", this.translate(GameForm.jobNames[GameForm.animSetExtra[GameForm.personCharacter[GameForm.selectedPerson]]])), 170.0F, 70.0F, 2);
                    if (GameForm.actorMoney[GameForm.selectedPerson] % 10 == 0) {
                        g.setColor(255, 30, 30);
                        g.drawString(this.formatText("", GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1), 212.0F, 70.0F, 4);
                    } else {
                        g.drawRegion(GameForm.digitSheet, 28.0F, 92.0F, 9 + (GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1) * 8, 12, 8, 10);
                        g.drawRegion(GameForm.digitSheet, 35.0F, 95.0F, 100, 15, 8, 5);
                        g.drawRegion(GameForm.digitSheet, 44.0F, 92.0F, 9 + GameForm.actorMoney[GameForm.selectedPerson] % 10 * 8, 12, 8, 10);
                    }

                    //绘制4项数值
                    for (m = 0; m < 4; ++m) {
                        g.setColor(60, 100, 200);
                        g.drawString(this.loadSprite(""), "" + GameForm.statNames[m], 140.0F, (float) (m * 16 + 111 - 12));
                        if (m == 3) {
                            g.setColor(30, 30, 30);
                            g.drawString(this.loadSprite(""), GameForm.formatAmount(GameForm.selectedCharacter), 202.0F, (float) (m * 16 + 111 - 12), 4);
                        } else {
                            GameForm.drawNumber(g, 202, m * 16 + 101, GameForm.getQualityLabel(GameForm.selectedCharacter, m), 0, 1, 1);
                        }
                        //绘制4维数值小图标
                        g.drawRegion(GameForm.iconSheet, 120.0F, (float) (m * 16 + 111 - 14), m * 16 + 0, 0, 16, 16);
                    }

                    if (GameForm.tabIndex != 1 && GameForm.tabIndex != 3 && GameForm.tabIndex != 4 && GameForm.tabIndex != 5) {
                        g.setColor(60, 100, 200);
                        if (GameForm.pupilPassed[GameForm.selectedPerson] == 0) {

                            if (GameForm.buildingIds[GameForm.objectKind[GameForm.selectedPerson]] == 0) {
                                g.setColor(30, 30, 30);
                                g.drawString("", 120.0F, 176.0F, 2);
                            } else {
                                g.setColor(60, 100, 200);
                                g.drawString("", 28.0F, 176.0F);
                                g.setColor(30, 30, 30);
                                g.drawString("" + GameForm.buildingNames[GameForm.objectKind[GameForm.selectedPerson]], 76.0F, 176.0F);
                                eb = GameForm.getStat(GameForm.selectedPerson, GameForm.objectKind[GameForm.selectedPerson], 0);

                                g.drawRegion(GameForm.iconSheet3, 144.0F, 176.0F, 0, 115, 61, 5);
                                g.drawRegion(GameForm.iconSheet3, 205.0F, 176.0F, 0, 115, 1, 5);
                                g.drawRegion(GameForm.iconSheet3, 144.0F, 176.0F, 0, 120, eb * 61 / 100, 5);

                                if (eb >= 80) {
                                    GameForm.drawNumber(g, 196, 180, eb, 0, 1, 0);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 213, 113, 9, 9);
                                } else if (eb < 30) {
                                    GameForm.drawNumber(g, 196, 180, -eb, 0, 1, 0);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 222, 113, 9, 9);
                                } else {
                                    GameForm.drawNumber(g, 196, 180, eb, 0, 1, 1);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 231, 113, 9, 9);
                                }
                            }
                        } else {
                            g.setColor(60, 100, 200);
                            //志愿 已经确定为
                            g.drawString(this.formatText("志愿 已确定为<0>", this.translate(GameForm.buildingNames[GameForm.objectKind[GameForm.selectedPerson]])), 120.0F, 176.0F, 2);
                        }
                    }

                    if (GameForm.tabIndex != 0) {
                        if (GameForm.tabIndex == 1) {
                            //绘制当前大学
                            g.setColor(60, 100, 200);
                            g.drawString("", 28.0F, 177.0F);
                            g.drawString(this.loadSprite(""), "", 124.0F, 177.0F);
                            g.setColor(30, 30, 30);
                            g.drawString(GameForm.buildingNames[GameForm.animSetKindC[GameForm.selectedCharacter]], 58.0F, 177.0F);
                            g.drawString(this.formatPrice("", GameForm.buildingHp[GameForm.animSetKindC[GameForm.selectedCharacter]]), 208.0F, 177.0F, 4);
                            g.setColor(60, 100, 200);
                            g.drawString(this.formatText("学生数达到 <0>人", GameForm.enrollmentCounts[0]), 120.0F, 198.0F, 2);
                        } else if (GameForm.tabIndex == 2) {
                            g.setColor(159, 189, 255);
                            g.fillRect(118.0F, 167.0F, 88.0F, 14.0F);
                            g.drawRegion(GameForm.iconSheet3, 203 + GameForm.animFrame / 6 % 3, 171.0F, 66, 0, 16, 10);
                            g.setColor(30, 30, 30);
                            g.drawString("", 126.0F, 168.0F);
                        } else if (GameForm.tabIndex == 3) {
                            g.setColor(159, 189, 255);
                            g.fillRect(118.0F, 167.0F, 88.0F, 14.0F);
                            HitArea.addArea(g, 3, 118, 167, 88, 14, 131072);
                            g.drawRegion(GameForm.iconSheet3, 203 + GameForm.animFrame / 6 % 3, 171.0F, 66, 0, 16, 10);
                            g.setColor(30, 30, 30);
                            g.drawString("", 162.0F, 168.0F, 2);
                        } else if (GameForm.tabIndex == 4) {
                            g.setColor(159, 189, 255);
                            g.fillRect(34.0F, 175.0F, 172.0F, 14.0F);
                            HitArea.addArea(g, 3, 49, 175, 142, 14, 131072);
                            g.setColor(30, 30, 30);
                            g.drawString(this.formatText("", this.formatWithCommas((long) (GameForm.chainRanks[GameForm.selectedSubject][0] * (50 * (GameForm.subjectLevel[GameForm.selectedSubject] - 1) + 100) / 100))), 120.0F, 176.0F, 2);
                        } else if (GameForm.tabIndex == 5) {
                            g.setColor(159, 189, 255);
                            g.fillRect(118.0F, 167.0F, 88.0F, 14.0F);
                            HitArea.addArea(g, 3, 118, 167, 88, 14, 131072);
                            g.drawRegion(GameForm.iconSheet3, 203 + GameForm.animFrame / 6 % 3, 171.0F, 66, 0, 16, 10);
                            g.setColor(30, 30, 30);
                            //向这个人告白
                            g.drawString("向这个人告白", 162.0F, 168.0F, 2);
                            g.setColor(60, 100, 200);
                            g.drawString(this.formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.partnerIndex])), 120.0F, 198.0F, 2);
                        }
                    }

                    if (GameForm.actorPhase[GameForm.selectedPerson] < 0) {
                        if (GameForm.crowdLevel == 10) {
                            GameForm.drawGlyph(g, 64, 92, 75);
                        } else if (GameForm.crowdLevel == 11) {
                            GameForm.drawGlyph(g, 64, 92, 76);
                        } else if (GameForm.crowdLevel == 12) {
                            GameForm.drawGlyph(g, 64, 92, 77);
                        } else {
                            GameForm.drawGlyph(g, 64, 92, 73);
                        }
                    } else if (i2 > 0) {
                        m = GameForm.listScrollB;
                        if (m > 20) {
                            m = 20;
                        }

                        GameForm.drawGlyph(g, 56 - m / 2 + 8, m / 4 + 122 - 20, i2);
                    }
                } else if (GameForm.scroll == 1) {
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 28.0F, 70.0F);
                    if (GameForm.actorMoney[GameForm.selectedPerson] % 10 == 0) {
                        g.setColor(255, 30, 30);
                        g.drawString(this.formatText("", GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1), 212.0F, 70.0F, 4);
                    } else {
                        if (GameForm.actorSeat[GameForm.selectedPerson] >= 0) {
                            g.setColor(30, 30, 30);
                        } else {
                            g.setColor(255, 30, 30);
                        }

                        g.drawString(GameForm.getGradeName(GameForm.actorMoney[GameForm.selectedPerson]), 182.0F, 70.0F, 2);
                    }

                    g.setClip(0.0F, 90.0F, 240.0F, 20.0F);
                    GameForm.drawObject(g, 20 + 12, 90, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6, GameForm.actorFlagD[GameForm.selectedPerson]);
                    g.resetClip();
                    g.setColor(30, 30, 30);

                    for (m = 0; m < 5; ++m) {
                        g.drawRegion(GameForm.iconSheet, 28.0F, (float) ((m + 1) * 15 + 110 - 12), m * 23 + 0, 32, 23, 13);
                        GameForm.drawNumber(g, 82, (m + 1) * 15 + 110 - 10, GameForm.sumUnitHealth(GameForm.selectedCharacter, m), 0, 1, 1);
                    }

                    g.setColor(60, 100, 200);
                    g.drawString(this.loadSprite(""), "", 82.0F, 94.0F, 4);
                    g.setColor(248, 204, 183);
                    g.fillRect(116.0F, 93.0F, 1.0F, 95.0F);
                    if (GameForm.clubMembership[GameForm.selectedPerson] > 0) {
                        g.drawRegion(GameForm.iconSheets[16], 120.0F, 92.0F, GameForm.numberIndices[GameForm.clubMembership[GameForm.selectedPerson]] % 10 * 20, GameForm.numberIndices[GameForm.clubMembership[GameForm.selectedPerson]] / 10 * 20, 20, 20);
                    }

                    g.setColor(30, 30, 30);
                    g.drawString(this.translate(GameForm.clubNames3[GameForm.clubMembership[GameForm.selectedPerson]]), 142.0F, 96.0F);
                    g.setColor(60, 100, 200);
                    g.drawString("", 124.0F, 158.0F);
                    g.drawString(this.loadSprite(""), "", 124.0F, 174.0F);
                    g.drawString("", 124.0F, 118.0F);
                    g.drawString("", 148.0F, 134.0F);
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.buildingNames[GameForm.animSetKindC[GameForm.selectedCharacter]], 180.0F, 158.0F, 2);
                    g.drawString(this.loadSprite(""), this.formatPrice("", GameForm.buildingHp[GameForm.animSetKindC[GameForm.selectedCharacter]]), 210.0F, 174.0F, 4);
                    if (GameForm.animSetSubA[GameForm.selectedCharacter][0] == 0) {
                        g.drawString("-- ", 208.0F, 134.0F, 4);
                    } else {
                        g.drawString(this.formatText("", GameForm.animSetSubA[GameForm.selectedCharacter][0]), 208.0F, 134.0F, 4);
                    }

                    m = 0;

                    for (i = 0; i < 5; ++i) {
                        if (GameForm.animSetSubB[GameForm.selectedCharacter][i] >= 0) {
                            m += GameForm.animSetSubB[GameForm.selectedCharacter][i];
                        }
                    }

                    if (m == 0) {
                        g.drawString("-- ", 208.0F, 118.0F, 4);
                    } else {
                        g.drawString(this.formatLocalized("", m), 208.0F, 118.0F, 4);
                    }

                    if (GameForm.tabIndex == 0) {
                        g.setColor(159, 189, 255);
                        g.fillRect(67.0F, 197.0F, 106.0F, 14.0F);
                        HitArea.addArea(g, 3, 70, 199, 136, 14, 131072);
                        g.setColor(30, 30, 30);
                        //移动到所属教室
                        g.drawString("移动到所属教室", 120.0F, 198.0F, 2);
                    }
                } else if (GameForm.scroll >= 2) {
                    g.setClip(0.0F, 65.0F, 240.0F, 18.0F);
                    GameForm.drawSlot(g, 27, 65, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 3);
                    g.resetClip();
                    g.setColor(60, 100, 200);
                    g.drawString(this.formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson])), 48.0F, 70.0F);
                    g.drawString("", 206.0F, 70.0F, 4);
                    if (GameForm.friendCount == 0) {
                        g.setColor(96, 96, 96);
                        g.drawString("", 48.0F, 94.0F);
                    } else {
                        g.setColor(60, 100, 200);
                        g.drawString(this.formatText("", GameForm.actorFriends[GameForm.selectedPerson]), 120.0F, 198.0F, 2);
                    }

                    for (m = 0; m < 6; ++m) {
                        if ((GameForm.scroll - 2) * 6 + m < GameForm.friendCount) {
                            g.setClip(27.0F, (float) (m * 16 + 94 - 13 + 12 - 4), 16.0F, 18.0F);
                            GameForm.drawSlot(g, 27, m * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]], GameForm.personPose(GameForm.friendList[(GameForm.scroll - 2) * 6 + m]), 3);
                            g.resetClip();
                            g.setColor(30, 30, 30);
                            g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]]], 48.0F, (float) (m * 16 + 106 - 12));
                            g.drawRegion(GameForm.iconSheet3, 136.0F, (float) (m * 16 + 106 - 12 + 1), 43, 157 + GameForm.actorMoney[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] / 10 * 11, (isFlagSet() ? 0 : 3) + 18, 11);
                            int level;
                            if (GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] >= 100) {
                                level = 5;
                            } else if (GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] >= 10) {
                                level = 4;
                            } else if (GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] >= 6) {
                                level = 3;
                            } else if (GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] >= 3) {
                                level = 2;
                            } else if (GameForm.friendship[GameForm.selectedPerson][GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] > 0) {
                                level = 1;
                            } else {
                                level = 0;
                            }

                            if (level >= 5) {
                                if (isFlagSet()) {
                                    g.drawRegion(GameForm.smallIconSheet, 164.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                    g.drawRegion(GameForm.largeIconSheet, 178.0F, (float) (m * 16 + 106 - 10 + 1), 56, 10, 19, 9);
                                    g.drawRegion(GameForm.smallIconSheet, 200.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                } else {
                                    g.drawRegion(GameForm.smallIconSheet, 164.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                    g.drawRegion(GameForm.largeIconSheet, 180.0F, (float) (m * 16 + 106 - 10 + 1), 50, 10, 25, 9);
                                }
                            } else {
                                for (i2 = 0; i2 < level; ++i2) {
                                    g.drawRegion(GameForm.smallIconSheet, (float) (164 + i2 * 12), (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                }
                            }
                        }
                    }
                }
            } else if (GameForm.subMode == 1) {
                if (GameForm.bookedCount >= 2) {
                    GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.bookedCount);
                    HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, this.assets.numberFont.parts[0], 3, 16);
                    i1 = GameForm.animFrame / 4 % 3;
                    HitArea.addArrow(g, 210 + i1, 53, this.assets.numberFont.parts[0], 1, 18);
                } else {
                    GameForm.drawBanner(g, 220, 170, 11, "");
                }

                HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                GameForm.drawPanelFrame(g, 17, 85, 219, 195);
                g.setColor(60, 100, 200);
                g.drawString(GameForm.unitLabel(GameForm.selectedCharacter), 120.0F, 70.0F, 2);
                GameForm.slotImages[1] = this.assets.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
                g.setClip(0.0F, 93.0F, 240.0F, 147.0F);
                g.drawRegion(GameForm.slotImages[1], 64 - GameForm.slotImages[1].getWidth() / 2, 150 - GameForm.slotImages[1].getHeight(), 0, 0, GameForm.slotImages[1].getWidth(), GameForm.slotImages[1].getHeight());
                g.resetClip();
                ++GameForm.listScrollB;
                if (GameForm.listScrollB > 80) {
                    GameForm.listScrollB = 0;
                }

                i1 = GameForm.listScrollB;
                if (i1 > 20) {
                    i1 = 20;
                }

                GameForm.drawObject(g, 56 - i1 / 2, i1 / 4 + 122, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);

                for (i2 = 0; i2 < 5; ++i2) {
                    g.drawRegion(GameForm.iconSheet, (float) (i2 * 29 + 72), 162.0F, i2 * 23 + 0, 33, 23, 12);
                    GameForm.drawNumber(g, i2 * 29 + 92, 178, GameForm.sumUnitHealth(GameForm.selectedCharacter, i2), 0, 1, 1);
                }

                g.setColor(60, 100, 200);
                g.drawString("", 28.0F, 162.0F);
                g.drawRegion(GameForm.iconSheet3, 32.0F, 178.0F, 73, 84, 16, 10);
                GameForm.drawNumber(g, 50, 178, GameForm.abilityGrades[GameForm.selectedCharacter][0], 0, 0);
                if (GameForm.cursorY == 0) {
                    if (GameForm.abilityGrades[GameForm.selectedCharacter][0] >= 5) {
                        g.drawString("指导力最大可以达到等级", 120.0F, 198.0F, 2);
                    } else {
                        g.drawString("", 28.0F, 198.0F);

                        for (i2 = 0; i2 < 3; ++i2) {
                            byte[][] cardColors = GameForm.cardColors;
                            byte[][] abilityGrades = GameForm.abilityGrades;
                            int currentClass = GameForm.selectedCharacter;
                        }

                        i = 0;

                        for (i2 = 0; i2 < 3; ++i2) {
                            if (GameForm.cardColors[GameForm.abilityGrades[GameForm.selectedCharacter][0] - 1][i2] > 0) {
                                g.drawRegion(GameForm.iconSheet, (float) (92 + i * 40), 196.0F, 16 * i2, 16, 16, 16);
                                if (GameForm.researchPoints[i2] >= GameForm.cardColors[GameForm.abilityGrades[GameForm.selectedCharacter][0] - 1][i2]) {
                                    GameForm.drawNumber(g, 92 + i * 40 + 35, 200, GameForm.cardColors[GameForm.abilityGrades[GameForm.selectedCharacter][0] - 1][i2], 0, 1);
                                } else {
                                    GameForm.drawNumber(g, 92 + i * 40 + 35, 200, -GameForm.cardColors[GameForm.abilityGrades[GameForm.selectedCharacter][0] - 1][i2], 0, 1);
                                }

                                ++i;
                            }
                        }

                        g.drawString("", (float) (i * 40 + 94), 198.0F);
                    }
                } else if (GameForm.cursorY == 1) {
                    g.setColor(255, 30, 30);
                    g.drawString("", 120.0F, 198.0F, 2);
                }

                g.setColor(60, 100, 200);
                g.drawString(this.loadSprite(""), "", 126.0F, 96.0F);
                g.setColor(159, 189, 255);
                g.fillRect(130.0F, (float) (GameForm.cursorY * 20 + 138 - 8 - 12 - 1), 76.0F, 14.0F);
                HitArea.addArea(g, 3, 130, 117, 76, 14, 131072);
                HitArea.addArea(g, 3, 130, 137, 76, 14, 131073);
                g.drawRegion(GameForm.iconSheet3, 202 + GameForm.animFrame / 6 % 3, (float) (GameForm.cursorY * 20 + 138 - 8 - 9), 66, 0, 16, 10);
                g.setColor(30, 30, 30);
                g.drawString("", 168.0F, 118.0F, 2);
                g.drawString("", 168.0F, 138.0F, 2);
                g.setColor(30, 30, 30);
                g.drawString(this.formatWithCommas((long) GameForm.animSetParams[GameForm.selectedCharacter]), 212.0F, 96.0F, 4);
            }
        }
    }
}
