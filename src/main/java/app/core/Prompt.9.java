package app.core;

import dialog.TextEditor;
import app.game.GameManager;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Form whose handleInput2 drives the in-game screens. Each call reads keys and updates the static
 * GameForm fields for the screen selected by GameForm.battleMode. Almost all the state it changes
 * lives on GameForm, not on this instance.
 */
public final class Prompt extends BaseForm {
    private ralrarex.android.ui.KeyInput keys;

    public int mode;

    public int selectedIndex4 = -1;

    public int choice = -1;

    public int counter = 0;

    public int frame = 0;

    private GameManager assets;

    int pendingCount = 0;

    protected boolean finished;

    private int baseValue;

    protected ralrarex.android.graphics.draw.DrawQueue batch = new ralrarex.android.graphics.draw.DrawQueue();

    protected ralrarex.android.graphics.draw.DrawQueue drawQueue = new ralrarex.android.graphics.draw.DrawQueue();

    protected ralrarex.android.util.Clock clock = new ralrarex.android.util.Clock();

    private FormHost gameHost;

    int frameCount = 0;

    int dragMode = 0;

    public int pageIndex;

    public int busyTicks;

    public boolean active;

    private String title;

    /**
     * labels, optionLabels, flags and indexes are parallel arrays of six entries each. Keep their
     * order and lengths together. Rows 2 and 3 of optionLabels are empty, and they pair with index
     * 6, where the other rows pair with 2.
     */
    protected static final String[] labels = {"\u753b\u9762", "\u901f\u5ea6", "BGM", "\u6548\u679c\u97f3",
            "\u8d27\u5e01\u5355\u4f4d", "\u753b\u9762\u65cb\u8f6c"};

    protected static final String[][] optionLabels = {{"\u753b\u9762\u4f18\u5148", "\u901f\u5ea6\u4f18\u5148"},
            {"\u9ad8\u901f", "\u666e\u901a"}, new String[0], new String[0], {"\u5143", "\u7f8e\u5143"},
            {"\u81ea\u52a8", "\u56fa\u5b9a"}};

    protected static final boolean[] flags = {true, true, false, false, false, false};

    protected static final int[] indexes = {2, 2, 6, 6, 2, 2};

    // Handles key input for the in-game screen selected by GameForm.battleMode.
    private boolean handleInput2() throws IOException {
        // back starts as true and is returned on every path. Only the branch at 375 replaces it.
        int pointStep = 2;
        boolean back = true;
        int index = 0;
        // The deltas are folded into the totals on the 4 x 2 grid and then zeroed, so they are not
        // added twice. The screen then returns to returnMode.
        if (GameForm.battleMode == 26) {
            if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                GameForm.cueFlag = 0;
                for (int i = 0; i < 8; i++) {
                    GameForm.scoreTotals[i % 4][i / 4] += GameForm.scoreDeltas[i % 4][i / 4];
                    GameForm.scoreDeltas[i % 4][i / 4] = 0;
                }
                GameForm.battleMode = GameForm.returnMode;
            }
        } else if (GameForm.battleMode != 27) {
            if (GameForm.battleMode == 28) {
                // The upper bound is narrowed to byte before the comparison. It matches
                // candidateCount - 1 only while that value fits in -128..127.
                if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > (byte) (GameForm.candidateCount - 1)) {
                    GameForm.actionFlag = 0;
                }
                if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                    GameForm.actionFlag = (byte) (GameForm.candidateCount - 1);
                }
                if (this.keys.isPressed(4194304)) {
                    if (GameForm.enrolled == 0) {
                        GameForm.battleMode = 11;
                        GameForm.restoreState(11);
                    } else {
                        GameForm.candidateCount = 0;
                        for (int i = 0; i < GameForm.enemyCount; i++) {
                            if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 1) {
                                GameForm.candidateSlots[GameForm.candidateCount++] = i;
                            }
                        }
                        // A -1 entry is appended after the real unit slots and is counted in
                        // candidateCount. The list for mode 12 is therefore one longer than the
                        // number of matching units, and candidateSlots needs room for enemyCount +
                        // 1 entries.
                        GameForm.candidateSlots[GameForm.candidateCount++] = -1;
                        GameForm.battleMode = 12;
                        GameForm.restoreState(12);
                    }
                }
                // Hiring needs at least one seat holding -1 in the room at baseIndex. Without one,
                // only a message is shown.
                if (this.keys.isPressed(1048576)) {
                    int hasEmptySeat = 0;
                    for (int i = 0; i < GameForm.capacityOf[GameForm.baseIndex]; i++) {
                        if (GameForm.roomSlots[GameForm.baseIndex][i] == -1) {
                            hasEmptySeat = 1;
                        }
                    }
                    if (hasEmptySeat == 0) {
                        GameForm.showMessage("\u804c\u5458\u5ba4\u6ca1\u6709\u7a7a\u4f4d\u4e86\u3002|\u8981\u96c7\u65b0\u804c\u5458\u5c31\u5f97\u89e3\u96c7\u7684\u4eba\u5458\u3002",
                                GameForm.battleMode);
                    } else {
                        // The roll is drawn before the candidate id checks, so the random sequence
                        // advances even when a fixed text is used. The branches cover roll values
                        // 0 to 5; any other value leaves text empty.
                        int roll = GameForm.randomInt(6);
                        String text = "";
                        // Candidate ids 154 to 158 have their own fixed text, and these checks
                        // take precedence over the roll.
                        if (GameForm.candidateIds[GameForm.currentClass] == 154) {
                            text = "\u6211\u80a5\u52a0\u725b\u7684\uff0c\u4eb2\u8c46\u8c46\u51e0\u811a!!|(\u6211\u4f1a\u52a0\u6cb9\u7684\uff0c\u8bf7\u591a\u591a\u6307\u6559!!)";
                        } else if (GameForm.candidateIds[GameForm.currentClass] == 155) {
                            text = translateOrFormat("\u5f88\u4e45\u4e0d\u89c1\u4e86\uff0c\u80fd\u4e3a\u5b66\u6821<0>\u8d21\u732e\u81ea\u5df1\u7684\u4e00\u4efd\u529b\u91cf\u5c31\u597d\u4e86\u3002",
                                    GameForm.schoolName);
                        } else if (GameForm.candidateIds[GameForm.currentClass] == 156) {
                            text = "\u56e0\u4e3a\u6211\u6765\u4e86\uff0c\u656c\u8bf7\u671f\u5f85\u9999\u8549\u793e\u56e2\u54e6\u3002/\u554a\uff0c\u6ca1\u90a3\u4e2a\u793e\u56e2\u2026\uff1f/\u2026/\u671f\u5f85\u66f4\u8fdc\u7684\u7eed\u7bc7\u54e6\u3002";
                        } else if (GameForm.candidateIds[GameForm.currentClass] == 157) {
                            text = "\u554a\uff0c\u8c22\u8c22\u4f60\u7684\u53d1\u73b0\u3002/\u7b49\u6211\u4e0a\u4efb\u4ee5\u540e\u5b66\u751f\u4eec\u7684\u5b66\u529b\u53ef\u80fd\u4f1a\u5927\u5e45\u4e0a\u5347\u54e6\u3002/\u4eca\u540e\u4e5f\u8bf7\u591a\u591a\u7167\u987e\u661f\u6cb3\u4e50\u56ed\u54e6\u3002";
                        } else if (GameForm.candidateIds[GameForm.currentClass] == 158) {
                            text = "\u563f\u563f\uff0c\u8fd8\u662f\u88ab\u53d1\u73b0\u4e86\u4e48\u3002/\u6211\u4ee5\u540e\u51c6\u5907\u53bb\u5750\u5750\u8239\uff0c\u5403\u70b9\u5feb\u9910\uff0c\u53bb\u5b87\u5b99\u65c5\u65c5\u884c\u4e4b\u7c7b\u7684\u3002/\u671f\u5f85\u4e0b\u4e00\u6b21\u7684\u89c1\u9762\u55bd\u3002";
                        } else if (roll == 0) {
                            text = translateOrFormat("\u975e\u5e38\u611f\u8c22!!|\u4e3a\u4e86\u8ba9<0>\u66f4\u52a0\u4f18\u79c0\uff0c\u6211\u4f1a\u52aa\u529b\u7684\u3002",
                                    GameForm.schoolName);
                        } else if (roll == 1) {
                            text = translateOrFormat("\u4f60\u597d\uff0c\u53d1\u6325\u6211\u7684\u7ecf\u9a8c\u8ba9<0>\u7684\u5b66\u751f\u66f4\u597d\u7684\u6210\u957f\u5427\u3002",
                                    GameForm.schoolName);
                        } else if (roll == 2) {
                            text = translateOrFormat("\u4ee5\u540e\u8bf7\u591a\u591a\u5173\u7167\u3002/\u771f\u671f\u5f85\u4ee5\u540e<0>\u4f1a\u6709\u4ec0\u4e48\u6837\u7684\u5b66\u751f\u51fa\u73b0\u5462\u3002",
                                    GameForm.schoolName);
                        } else if (roll == 3) {
                            text = "\u8c22\u8c22\u3002\u6211\u4f1a\u52aa\u529b\u7684\uff0c\u8bf7\u591a\u591a\u5173\u7167\u4e86\u3002";
                        } else if (roll == 4) {
                            text = "\u6211\u7684\u5230\u6765\u4f1a\u4e00\u5b9a\u4f1a\u8ba9\u5b66\u529b\u6c34\u5e73\u63d0\u9ad820%\u5de6\u53f3\u54e6!!";
                        } else if (roll == 5) {
                            text = "\u591a\u6307\u6559\u4e86\uff0c\u6211\u4f1a\u52aa\u529b\u6210\u4e3a\u8ba9\u5b66\u751f\u559c\u7231\u7684\u8001\u5e08!!";
                        }
                        // The dialog is built from the candidate's name and animation data at
                        // currentClass. addUnit then places candidateIds[currentClass] into the
                        // room at baseIndex.
                        GameForm.layoutText(text, 0, 1, 14, 4, GameForm.personNames[GameForm.currentClass],
                                GameForm.animRootA[GameForm.currentClass], GameForm.animRootB[GameForm.currentClass]);
                        GameForm.addUnit(GameForm.candidateIds[GameForm.currentClass],
                                GameForm.animSetFlag[GameForm.currentClass], GameForm.baseIndex, 0);
                    }
                }
            } else {
                if (GameForm.battleMode == 30) {
                    // This screen is a grid of five entries per page. actionFlag is the page,
                    // running from 0 to (candidateCount - 1) / 5, and listOffset is the row,
                    // running from 0 to 4. With 12 candidates the pages are 0 to 2. With none,
                    // Java's truncating division gives a single page 0.
                    if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > (GameForm.candidateCount - 1) / 5) {
                        GameForm.actionFlag = 0;
                    }
                    if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                        GameForm.actionFlag = (GameForm.candidateCount - 1) / 5;
                    }
                    if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                        GameForm.listOffset = 4;
                    }
                    if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 4) {
                        GameForm.listOffset = 0;
                    }
                    if (this.keys.isPressed(4194304)) {
                        GameForm.battleMode = 44;
                        GameForm.restoreState(44);
                    }
                    if (this.keys.isPressed(1048576)) {
                        GameForm.saveState(GameForm.battleMode);
                        // The flat index is page * 5 + row. With 12 candidates, page 2 row 3 gives
                        // 13, which is past the list, so the key does nothing beyond the saveState
                        // above.
                        if (GameForm.actionFlag * 5 + GameForm.listOffset < GameForm.candidateCount) {
                            GameForm.selectedClub = GameForm.candidateSlots[GameForm.actionFlag * 5 + GameForm.listOffset];
                            // itemMinLevels[club] selects which of the three point pools pays, and
                            // itemMaxLevels[club] is the amount. The pool must hold at least that
                            // amount to continue.
                            if (GameForm.itemMaxLevels[GameForm.selectedClub] > GameForm.baseCosts[GameForm.itemMinLevels[GameForm.selectedClub]]) {
                                GameForm.showMessage(translateOrFormat("<0>\u70b9\u6570\u4e0d\u8db3\u2026",
                                        translate(GameForm.courseNames[GameForm.itemMinLevels[GameForm.selectedClub]])),
                                        GameForm.battleMode);
                            } else {
                                // teamAverage is the mean over occupied seats of each member's
                                // five sumUnitHealth values added together. For example, members
                                // totalling 150 and 250 give 200. Integer division truncates. An
                                // empty room gives 0 instead of a division by zero.
                                GameForm.teamAverage = 0;
                                int memberTotal = 0;
                                for (int i = 0; i < GameForm.capacityOf[GameForm.baseIndex]; i++) {
                                    if (GameForm.roomSlots[GameForm.baseIndex][i] >= 0) {
                                        GameForm.blockBase = GameForm.roomSlots[GameForm.baseIndex][i];
                                        for (int j = 0; j < 5; j++) {
                                            GameForm.teamAverage += GameForm.sumUnitHealth(GameForm.unitTypes[GameForm.blockBase], j);
                                        }
                                        memberTotal++;
                                    }
                                }
                                if (memberTotal > 0) {
                                    GameForm.teamAverage /= memberTotal;
                                } else {
                                    GameForm.teamAverage = 0;
                                }
                                GameForm.saveState(GameForm.battleMode);
                                // The pool is charged after the second saveState. Achievement
                                // counter 53 is cleared before the session starts.
                                GameForm.baseCosts[GameForm.itemMinLevels[GameForm.selectedClub]] -= GameForm.itemMaxLevels[GameForm.selectedClub];
                                GameForm.achievementCounters[53] = 0;
                                GameForm.resetSession(0, GameForm.selectedClub);
                            }
                        }
                    }
                } else if (GameForm.battleMode == 31) {
                    // This list shows six rows (listOffset 0 to 5) with menuSubMode as the index
                    // of the top row. Moving above row 0 scrolls up. Scrolling above the top wraps
                    // to the last window, whose top is shopItemCount - 6, clamped at 0. With 10
                    // items that is top 4, so row 5 shows item 9.
                    if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                        GameForm.listOffset = 0;
                        if (--GameForm.menuSubMode < 0) {
                            GameForm.listOffset = 5;
                            if ((GameForm.menuSubMode = GameForm.shopItemCount - 5 - 1) < 0) {
                                GameForm.menuSubMode = 0;
                            }
                        }
                    }
                    // Moving below row 5 scrolls down, and scrolling past the last window wraps to
                    // the top. With fewer than seven items the bound is negative, so any scroll
                    // attempt resets both values to 0.
                    if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 5) {
                        GameForm.listOffset = 5;
                        if (++GameForm.menuSubMode > GameForm.shopItemCount - 5 - 1) {
                            GameForm.listOffset = 0;
                            GameForm.menuSubMode = 0;
                        }
                    }
                    this.keys.isPressed(2097152);
                    if (this.keys.isPressed(4194304)) {
                        GameForm.battleMode = 0;
                    }
                    // Rows past the end of the list are ignored because the flat index must be
                    // below shopItemCount.
                    if (this.keys.isPressed(1048576) && GameForm.menuSubMode + GameForm.listOffset < GameForm.shopItemCount) {
                        GameForm.actionType = GameForm.itemTypes[GameForm.menuSubMode + GameForm.listOffset];
                        GameForm.actionTarget = GameForm.shopItemIds[GameForm.menuSubMode + GameForm.listOffset];
                        // doCourse ends as the last of pools 0 to 2 whose cost exceeds its
                        // balance. A money shortage then overrides it with 4, so the money message
                        // wins when both are short. Index 3 is never produced here.
                        int doCourse = -1;
                        for (int i = 0; i < 3; i++) {
                            if (GameForm.computeDamage(GameForm.actionType, GameForm.actionTarget, i) > GameForm.baseCosts[i]) {
                                doCourse = i;
                            }
                        }
                        if (GameForm.money < GameForm.computeDamage(GameForm.actionType, GameForm.actionTarget, 4)) {
                            doCourse = 4;
                        }
                        if (doCourse >= 0 && doCourse <= 3) {
                            GameForm.showMessage(translateOrFormat("\u8fdb\u884c<0>\u7684\u8bdd\uff0c<1>\u70b9\u6570\u4e0d\u8db3\u3002",
                                    GameForm.buildLabel(GameForm.actionType, GameForm.actionTarget) + "\t"
                                    + translate(GameForm.courseNames[doCourse])), GameForm.battleMode);
                        } else if (doCourse == 4) {
                            GameForm.showMessage(translateOrFormat("\u8fdb\u884c<0>\u7684\u8bdd\uff0c\u8d44\u91d1\u8fd8\u4e0d\u8db3\u3002",
                                    GameForm.buildLabel(GameForm.actionType, GameForm.actionTarget)), GameForm.battleMode);
                        } else if (GameForm.actionType == 0) {
                            GameForm.currentItemIndex = GameForm.actionTarget;
                            GameForm.enrolled = 0;
                            GameForm.confirmChoice = 0;
                            GameForm.battleMode = 32;
                        } else if (GameForm.actionType == 1) {
                            GameForm.phaseDelay = GameForm.battleMode;
                            GameForm.battleMode = 15;
                            GameForm.itemCount = 203;
                            GameForm.confirmChoice = 0;
                        }
                    }
                } else if (GameForm.battleMode == 32) {
                    if (GameForm.enrolled == 0) {
                        if (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) {
                            // Either horizontal key toggles confirmChoice between 0 and 1.
                            GameForm.confirmChoice = ++GameForm.confirmChoice % 2;
                        }
                        this.keys.isPressed(2097152);
                        if (this.keys.isPressed(4194304)) {
                            GameForm.battleMode = 31;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.confirmChoice == 0) {
                                // Costs are recomputed here and not checked again. computeDamage
                                // must return the same values it returned when mode 31 checked
                                // them, or a pool or the money can go below zero.
                                for (int i = 0; i < 3; i++) {
                                    GameForm.baseCosts[i] -= GameForm.computeDamage(GameForm.actionType, GameForm.actionTarget, i);
                                }
                                // Money is deducted through shiftScroll as a negative amount with
                                // tier 5. The timer then starts at 1 with a limit of 1600.
                                GameForm.shiftScroll((long) -GameForm.computeDamage(GameForm.actionType, GameForm.actionTarget, 4), 5);
                                GameForm.addSimpleText(0, translateOrFormat("\u300e<0>\u300f\u5f00\u59cb",
                                        translate(GameForm.buildLabel(GameForm.actionType, GameForm.actionTarget))));
                                GameForm.battleMode = 0;
                                GameForm.eventTimer = 1;
                                GameForm.eventTimerLimit = 1600;
                            } else {
                                GameForm.battleMode = 31;
                            }
                        }
                    } else if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                        GameForm.bonusLevel++;
                        GameForm.battleMode = 0;
                    }
                } else if (GameForm.battleMode == 33) {
                    if (GameForm.enrolled == 0) {
                        if (this.keys.isRepeated(131072)) {
                            GameForm.listOffset--;
                        }
                        if (this.keys.isRepeated(524288)) {
                            GameForm.listOffset++;
                        }
                        if (GameForm.listOffset < 0) {
                            GameForm.listOffset = 4;
                        }
                        if (GameForm.listOffset > 4) {
                            GameForm.listOffset = 0;
                        }
                        if (GameForm.listOffset == 1) {
                            // On row 1, dayIndex cycles through 0..20, and the confirm key also
                            // advances it. animRootA combines group and day as group * 21 + day.
                            // For example, group 1 day 3 gives 24, and the largest value, 41, fits
                            // in a byte.
                            if ((this.keys.isRepeated(262144) || this.keys.isPressed(1048576)) && ++GameForm.dayIndex > 20) {
                                GameForm.dayIndex = 0;
                            }
                            if (this.keys.isRepeated(65536) && --GameForm.dayIndex < 0) {
                                GameForm.dayIndex = 20;
                            }
                            GameForm.animRootA[0] = (byte) (GameForm.actorGroup[0] * 21 + GameForm.dayIndex);
                        }
                        if (GameForm.listOffset == 2) {
                            if (this.keys.isRepeated(262144) || this.keys.isRepeated(65536) || this.keys.isPressed(1048576)) {
                                // actorGroup[0] alternates between 0 and 1. animRootB follows it
                                // from cellHeights[group][0], and animRootA is recomputed at 308
                                // because the group feeds it.
                                GameForm.actorGroup[0]++;
                                GameForm.actorGroup[0] %= 2;
                                if (GameForm.actorGroup[0] == 0) {
                                    GameForm.animRootB[0] = GameForm.cellHeights[0][0];
                                } else {
                                    GameForm.animRootB[0] = GameForm.cellHeights[1][0];
                                }
                            }
                            GameForm.animRootA[0] = (byte) (GameForm.actorGroup[0] * 21 + GameForm.dayIndex);
                        }
                        if (GameForm.listOffset == 3) {
                            if (this.keys.isRepeated(262144) && ++GameForm.faceIndex >= GameForm.faceCount) {
                                GameForm.faceIndex = 0;
                            }
                            if (this.keys.isRepeated(65536) && --GameForm.faceIndex < 0) {
                                GameForm.faceIndex = GameForm.faceCount - 1;
                            }
                        }
                        // Cancel on the setup screen jumps to the settings page (enrolled 4) on
                        // its last row.
                        if (this.keys.isPressed(4194304)) {
                            GameForm.listOffset = 3;
                            GameForm.enrolled = 4;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.listOffset == 0) {
                                GameForm.currentClass = 0;
                                GameForm.inputMode = 3;
                                // A null result means the editor was closed without a value. The
                                // method then returns at once and the stored name is left
                                // unchanged.
                                String input = new TextEditor("\u59d3\u540d", GameForm.playerNames[GameForm.actorGroup[0]], 10)
                                        .open(this.keys);
                                gameHost.refresh();
                                GameForm.inputMode = 0;
                                if (input == null) {
                                    return back;
                                }
                                GameForm.playerNames[GameForm.actorGroup[0]] = input;
                            }
                            if (GameForm.listOffset == 4) {
                                // Starting the game copies the save slot and the chosen name, face
                                // and both uniform values before assets.init. After init the
                                // system and data values are adjusted, and the level data is
                                // loaded before the game form is shown.
                                GameManager.saveSlot = Session.saveSlot;
                                if (this.assets.menuFont.entries[1].getState() == 2) {
                                    this.assets.menuFont.entries[1].reset();
                                }
                                GameForm.personNames[0] = GameForm.playerNames[GameForm.actorGroup[0]];
                                GameForm.animSetExtra[0] = GameForm.faceList[GameForm.faceIndex];
                                GameForm.uniformPair[0] = GameForm.cellHeights[0][0];
                                GameForm.uniformPair[1] = GameForm.cellHeights[1][0];
                                this.assets.init("");
                                this.assets.systemData.values[13] = usePreview() ? 0 : 1;
                                // large screens start with preview mode off
                                if (app.getScreenWidth() * app.getScreenHeight() > 409920) {
                                    // For example, 1280 x 720 = 921600 pixels is above 409920 and
                                    // takes this branch, while 800 x 480 = 384000 does not.
                                    this.assets.data.values[3] = 0;
                                }
                                // This runs after the screen-size override, so a large screen that
                                // just had value 3 cleared does not take the first case.
                                this.keys.setQuickMode(this.assets.data.values[3] == 1 ? true : index != 0);
                                GameForm.loadLevelData();
                                gameHost.show(this.assets.gameForm);
                            }
                        }
                    } else if (GameForm.enrolled == 1) {
                        // The map list shows five rows (listOffset 0 to 4) and scrolls like the
                        // six-row lists, with candidateCount - 5 as the last top.
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 0;
                            if (--GameForm.menuSubMode < 0) {
                                GameForm.listOffset = 4;
                                if ((GameForm.menuSubMode = GameForm.candidateCount - 4 - 1) < 0) {
                                    GameForm.menuSubMode = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 4) {
                            GameForm.listOffset = 4;
                            if (++GameForm.menuSubMode > GameForm.candidateCount - 4 - 1) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 0;
                            }
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.battleMode = 0;
                            GameForm.listOffset = 0;
                            // Cancel here is the only place that replaces the method's return
                            // value, using confirmExit's result.
                            back = confirmExit();
                        } else if (this.keys.isPressed(1048576) && GameForm.menuSubMode + GameForm.listOffset < GameForm.candidateCount) {
                            // State is saved before the map is chosen, so cancel on the settings
                            // page (420) can restore it.
                            GameForm.saveState(GameForm.battleMode);
                            GameForm.selectedMap = GameForm.candidateSlots[GameForm.menuSubMode + GameForm.listOffset];
                            GameForm.listOffset = 0;
                            GameForm.enrolled = 4;
                        }
                    } else if (GameForm.enrolled == 4) {
                        // Rows 1 and 2 each select from the entries enabled in pairFlags[row - 1].
                        // ratingSteps[row - 1] is a position within that filtered list, not an
                        // index into pairFlags.
                        if (GameForm.listOffset > 0 && GameForm.listOffset <= 2) {
                            if (this.keys.isRepeated(262144)) {
                                GameForm.ratingSteps[GameForm.listOffset - 1]++;
                                GameForm.candidateCount2 = 0;
                                // The filtered list is rebuilt on every key. For example,
                                // pairFlags row {1,0,1,1} gives candidateList {0,2,3}; stepping
                                // past position 2 wraps to 0. Both rows are scanned up to
                                // pairFlags[0].length, so row 1 must be at least that long.
                                for (int i = 0; i < GameForm.pairFlags[0].length; i++) {
                                    if (GameForm.pairFlags[GameForm.listOffset - 1][i] == 1) {
                                        GameForm.candidateList[GameForm.candidateCount2++] = i;
                                    }
                                }
                                if (GameForm.ratingSteps[GameForm.listOffset - 1] > GameForm.candidateCount2 - 1) {
                                    GameForm.ratingSteps[GameForm.listOffset - 1] = 0;
                                }
                                // The chosen entry's courseWeights value becomes cellHeights[row -
                                // 1][0]. Modes 33 and 55 and the game start read the uniform from
                                // there.
                                GameForm.cellHeights[GameForm.listOffset - 1][0] = GameForm.courseWeights[GameForm.listOffset - 1][GameForm.candidateList[GameForm.ratingSteps[GameForm.listOffset - 1]]];
                            }
                            if (this.keys.isRepeated(65536)) {
                                GameForm.ratingSteps[GameForm.listOffset - 1]--;
                                GameForm.candidateCount2 = 0;
                                for (int i = 0; i < GameForm.pairFlags[0].length; i++) {
                                    if (GameForm.pairFlags[GameForm.listOffset - 1][i] == 1) {
                                        GameForm.candidateList[GameForm.candidateCount2++] = i;
                                    }
                                }
                                if (GameForm.ratingSteps[GameForm.listOffset - 1] < 0) {
                                    GameForm.ratingSteps[GameForm.listOffset - 1] = GameForm.candidateCount2 - 1;
                                }
                                GameForm.cellHeights[GameForm.listOffset - 1][0] = GameForm.courseWeights[GameForm.listOffset - 1][GameForm.candidateList[GameForm.ratingSteps[GameForm.listOffset - 1]]];
                            }
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 3;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 3) {
                            GameForm.listOffset = 0;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.listOffset = 0;
                            GameForm.enrolled = 1;
                            GameForm.restoreState(GameForm.battleMode);
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.listOffset == 0) {
                                GameForm.inputMode = 1;
                                System.out.println(GameForm.schoolName + GameForm.schoolName + GameForm.schoolName);
                                TextEditor editor = new TextEditor("\u5b66\u6821\u540d", GameForm.schoolName, 16);
                                GameForm.inputMode = 0;
                                String input = editor.open(this.keys);
                                gameHost.refresh();
                                if (input == null) {
                                    return back;
                                }
                                GameForm.schoolName = input;
                                System.out.println(GameForm.schoolName + GameForm.schoolName + GameForm.schoolName);
                            }
                            if (GameForm.listOffset == 3) {
                                GameForm.listOffset = 0;
                                GameForm.enrolled = 0;
                                // Leaving the settings page reapplies the uniform for the current
                                // group to animRootB, since rows 1 and 2 may have changed
                                // cellHeights.
                                if (GameForm.actorGroup[0] == 0) {
                                    GameForm.animRootB[0] = GameForm.cellHeights[0][0];
                                } else {
                                    GameForm.animRootB[0] = GameForm.cellHeights[1][0];
                                }
                            }
                        }
                    }
                } else if (GameForm.battleMode == 34) {
                    if (this.keys.isPressed(1048576)) {
                        // With cueFlag 0, the confirm key only flags phaseA when a node is
                        // pending. The scene is closed only after cueFlag is 1.
                        if (GameForm.cueFlag == 0 && GameForm.pendingNode >= 0) {
                            if (GameForm.pendingNode >= 0) {
                                GameForm.phaseA = 1;
                            }
                        } else if (GameForm.cueFlag == 1) {
                            GameForm.cueFlag = 0;
                            GameForm.gameMode = 0;
                            // Scene kinds 8, 9, 19, 20, 21 and 22 refresh cueId here. Some of
                            // these branches refresh it again below.
                            if (GameForm.kindId == 8 || GameForm.kindId == 9 || GameForm.kindId == 19 || GameForm.kindId == 20
                                    || GameForm.kindId == 21 || GameForm.kindId == 22) {
                                GameForm.cueId = GameForm.getDifficultyOffset();
                            }
                            GameForm.logLine("SceneMode " + GameForm.kindId);
                            if (GameForm.kindId == 11) {
                                GameForm.actionFlag = 0;
                                GameForm.listOffset = 0;
                                GameForm.menuMode = 0;
                                GameForm.menuSubMode = 0;
                                GameForm.enrolled = 0;
                                GameForm.battleMode = 37;
                            } else if (GameForm.kindId == 7) {
                                GameForm.cueId = GameForm.getDifficultyOffset();
                                if (GameForm.predictSuccess == 1) {
                                    String text = ""
                                            + translateOrFormat("\u606d\u559c!!|\u300e<0>\u300f\u7684\u8003\u8bd5|\u6210\u529f\u5566!!",
                                            translate(GameForm.chainNames[GameForm.lastSelectedIndex][GameForm.chainLevels[GameForm.lastSelectedIndex]]));
                                    // The level test and the "+ 1" both use the level before the
                                    // increment at 481, so the message shows the new level. Level
                                    // 5 or above takes the other text.
                                    GameForm.showMessageAt(GameForm.chainLevels[GameForm.lastSelectedIndex] >= 5
                                            ? text + translateOrFormat("/<0>\u7684\u6559\u80b2\u7b49\u7ea7|\u5230\u8fbe\u6700\u9ad8!!",
                                            translate(GameForm.chainNames[GameForm.lastSelectedIndex][0]))
                                            : text + translateOrFormat("/<0>\u7684\u6559\u80b2\u7b49\u7ea7\u53d8\u6210\u4e86|Lv.<1>!!",
                                            translate(GameForm.chainNames[GameForm.lastSelectedIndex][0]) + "\t"
                                            + (GameForm.chainLevels[GameForm.lastSelectedIndex] + 1)), 14, 3);
                                    // oldFees must be read before the level rises at 481. For
                                    // example, a score sum of 30 for 100 students gives 3000
                                    // before; if the sum becomes 33 the reported rise is 300.
                                    int oldFees = GameForm.sumEntryScores(0) * GameForm.headCounts[0];
                                    GameForm.chainLevels[GameForm.lastSelectedIndex]++;
                                    GameForm.addSimpleText(0, translateOrFormat("\u5b66\u6821\u5168\u4f53\u5b66\u8d39 \u4e0a\u5347<0>!!",
                                            formatAmount((long) (GameForm.sumEntryScores(0) * GameForm.headCounts[0] - oldFees))));
                                    GameForm.rewardKind = 3;
                                    this.assets.playAndNotify(19);
                                    GameForm.resetScene(0);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[0];
                                    GameForm.battleMode = 25;
                                } else {
                                    GameForm.showMessageAt(translateOrFormat("\u4e0d\u5408\u683c\u2026|\u300e<0>\u300f\u7684\u8003\u8bd5|\u5931\u8d25\u4e86\u2026",
                                            translate(GameForm.chainNames[GameForm.lastSelectedIndex][GameForm.chainLevels[GameForm.lastSelectedIndex]])), 14, 3);
                                    GameForm.rewardKind = 3;
                                    this.assets.playAndNotify(15);
                                    GameForm.resetScene(1);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[1];
                                    GameForm.battleMode = 25;
                                }
                            } else {
                                // Outside kinds 11 and 7, the screen first returns to mode 0. The
                                // kind checks that follow are independent ifs, and kind 22
                                // overrides the mode with 25.
                                GameForm.battleMode = 0;
                                GameForm.turnNumber = 0;
                                if (GameForm.kindId == 1) {
                                    // The entry fee is candidate count times sumEntryScores(1),
                                    // credited with tier 0.
                                    GameForm.shiftScroll((long) (GameForm.candidateCount * GameForm.sumEntryScores(1)), 0);
                                    GameForm.logLine("\u5f97\u5230\u5165\u5b66\u91d1" + GameForm.candidateCount * GameForm.sumEntryScores(1));
                                    GameForm.cueId = GameForm.getDifficultyOffset();
                                    // The year is elapsedWeeks / 48 + 1, so weeks 0 to 47 are year
                                    // 1 and week 50 is year 2. Year 4 and later share the last
                                    // message.
                                    if (GameForm.elapsedWeeks / 48 + 1 == 1) {
                                        GameForm.showMessage(translateOrFormat("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.candidateCount)
                                                + translate("\u4e4b\u540e\u5b66\u751f\u4eec\u4f1a\u5728\u6559\u5ba4\u91cc\u5b66\u4e60\uff0c\u7528\u5404\u79cd\u8bbe\u65bd\u6210\u957f\u3002/\u6e38\u620f\u4e2d\u6709\u4ec0\u4e48\u56f0\u96be\uff0c\u968f\u65f6\u67e5\u770b\u83dc\u5355\u300c\u7cfb\u7edf\u300d\u4e2d\u7684\u300c\u6e38\u620f\u65b9\u6cd5\u300d\u3002/\u5148\u5efa\u8bbe\u4e00\u4e9b\u65b0\u8bbe\u65bd\uff0c|\u628a\u6821\u56ed\u5145\u5b9e\u8d77\u6765!!"),
                                                0);
                                    } else if (GameForm.elapsedWeeks / 48 + 1 == 2) {
                                        GameForm.showMessage(translateOrFormat("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.candidateCount)
                                                + translate("\u4e4b\u524d\u7684\u4e00\u5e74\u7ea7\u751f\u4f1a\u5347\u5165\u4e8c\u5e74\u7ea7\uff0c\u5e76\u4e14\u66f4\u6362\u6559\u5ba4\u3002/\u589e\u52a0\u65b0\u7684\u5b66\u751f\u4f1a\u8ba9\u6821\u56ed\u66f4\u6709\u6d3b\u529b\u3002"),
                                                0);
                                    } else if (GameForm.elapsedWeeks / 48 + 1 == 3) {
                                        GameForm.showMessage(translateOrFormat("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.candidateCount)
                                                + translate("\u4e8e\u662f\u4eca\u5e74\u5f00\u59cb\u5c31\u6709\u5b66\u751f\u6bd5\u4e1a\u4e86\u3002\u4ed6\u4eec\u80fd\u987a\u5229\u7684\u8e0f\u4e0a\u5f81\u7a0b\u4e48\u2026"),
                                                0);
                                    } else {
                                        GameForm.showMessage(translateOrFormat("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.candidateCount)
                                                + translate("\u52a0\u6cb9\u57f9\u517b\u65b0\u5b66\u751f\u7684\u540c\u65f6\uff0c\u8fd8\u8981\u8ba9\u6bd5\u4e1a\u751f\u987a\u5229\u79bb\u6821\u54e6!!"),
                                                0);
                                    }
                                }
                                if (GameForm.kindId == 4) {
                                    GameForm.cueId = GameForm.getDifficultyOffset();
                                    for (int i = 0; i < GameForm.candidateCount; i++) {
                                        for (int j = 0; j < 5; j++) {
                                            // Each listed unit's type row is cut to half in
                                            // baseStats and to 85 percent in actorSkills, each
                                            // with a floor of 5. For example, 9 becomes 4 and is
                                            // raised to 5; a skill of 40 becomes 34. The rows are
                                            // indexed through unitTypes, so removeUnit has to come
                                            // after these updates.
                                            GameForm.baseStats[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] = (short) (GameForm.baseStats[GameForm.unitTypes[GameForm.candidateSlots[i]]][j]
                                                    * 50 / 100);
                                            if (GameForm.baseStats[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] < 5) {
                                                GameForm.baseStats[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] = 5;
                                            }
                                        }
                                        for (int j = 0; j < 5; j++) {
                                            GameForm.actorSkills[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] = (short) (GameForm.actorSkills[GameForm.unitTypes[GameForm.candidateSlots[i]]][j]
                                                    * 85 / 100);
                                            if (GameForm.actorSkills[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] < 5) {
                                                GameForm.actorSkills[GameForm.unitTypes[GameForm.candidateSlots[i]]][j] = 5;
                                            }
                                        }
                                        GameForm.removeUnit(GameForm.candidateSlots[i]);
                                    }
                                    String text = translate("\u4f18\u79c0\u7684\u5b66\u751f\u4eec\u771f\u8ba9\u4eba\u653e\u5fc3\u2026/\u8fdb\u5165\u793e\u4f1a\u4e5f\u4e00\u5b9a\u4f1a\u6d3b\u8dc3\u5728\u4e00\u7ebf\u5427\u3002");
                                    // With employRate of 80 or more, the first gift needs
                                    // randomInt(5) to return 0 or 1, and then only while that
                                    // item's level is below 10. If that roll fails, the else-if
                                    // still runs for the same rate. The second gift adds 1 +
                                    // randomInt(2), capped at 50; for example, 49 + 2 is stored as
                                    // 50.
                                    if (GameForm.employRate >= 80 && GameForm.randomInt(5) <= 1) {
                                        if (GameForm.itemLevels[GameForm.itemSlotIndex[86]] < 10) {
                                            GameForm.itemLevels[GameForm.itemSlotIndex[86]]++;
                                            if (GameForm.itemLevels[GameForm.itemSlotIndex[86]] > 50) {
                                                GameForm.itemLevels[GameForm.itemSlotIndex[86]] = 50;
                                            }
                                            text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u4e00\u4e2a\u56fe\u817e\u67f1!!");
                                            GameForm.addSimpleText(0, translateOrFormat("<0> \u7684\u6700\u5927\u503cUP",
                                                    translate(GameForm.facilityNames[GameForm.itemSlotIndex[86]])));
                                        }
                                    } else if (GameForm.employRate >= 50 && GameForm.itemLevels[GameForm.itemSlotIndex[8]] < 50) {
                                        GameForm.itemLevels[GameForm.itemSlotIndex[8]] += GameForm.randomInt(2) + 1;
                                        if (GameForm.itemLevels[GameForm.itemSlotIndex[8]] > 50) {
                                            GameForm.itemLevels[GameForm.itemSlotIndex[8]] = 50;
                                        }
                                        text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u6a31\u82b1\u6811!!");
                                        GameForm.addSimpleText(0, translateOrFormat("<0> \u7684\u6700\u5927\u503cUP",
                                                translate(GameForm.facilityNames[GameForm.itemSlotIndex[8]])));
                                    }
                                    GameForm.showMessage(text + translate("/\u90a3\u4e48\uff0c\u6211\u4eec\u6ca1\u6709\u65f6\u95f4\u5728\u8fd9\u91cc\u611f\u52a8\u2026/\u5f00\u59cb\u51c6\u5907\u8fce\u63a5\u660e\u5e74\u7684\u65b0\u5b66\u751f\u5427!!"),
                                            0);
                                }
                                if (GameForm.kindId == 9) {
                                    // The event target is stored in slot 3 of the student's task
                                    // row before the outcome is chosen.
                                    GameForm.studentTasks[GameForm.blockBase][3] = (short) GameForm.eventTarget;
                                    // The value returned here is discarded; the call only advances
                                    // the random sequence. The outcome below depends on eventRoll.
                                    GameForm.randomInt(100);
                                    int reward = GameForm.eventRewards[GameForm.eventTarget];
                                    String text;
                                    int payout;
                                    // Half pay needs both eventRoll below 8 and money of at least
                                    // 600000. A roll below 8 with less money falls through to the
                                    // double-pay branch. For example, a reward of 30000 pays
                                    // 15000, 60000 or 30000.
                                    if (GameForm.eventRoll < 8 && GameForm.money >= 600000L) {
                                        text = GameForm.eventRoll < 4
                                                ? ""
                                                + translateOrFormat("\u597d\u4e45\u4e0d\u89c1\u4e86\u554a\uff0c|\u867d\u7136\u53c2\u52a0<0>\u2026/\u665a\u4e0a\u4f5c\u4e1a\u505a\u592a\u4e45\u7761\u8fc7\u4e86\u5934\uff0c\u53ea\u6f14\u4e86\u4e00\u534a\u2026/\u6240\u4ee5\u62a5\u916c\u4e5f\u53ea\u62ff\u5230\u4e86\u4e00\u534a\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u6709\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]))
                                                : ""
                                                + translateOrFormat("\u597d\u4e45\u4e0d\u89c1\u4e86\u554a\uff0c|\u867d\u7136\u53c2\u52a0<0>\u2026/\u4e0d\u8fc7\u641e\u9519\u4e86\u987a\u5e8f\u53ea\u6f14\u4e86\u4e00\u534a\u3002/\u6240\u4ee5\u62a5\u916c\u4e5f\u53ea\u62ff\u5230\u4e86\u4e00\u534a\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u6709\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        payout = reward / 2;
                                    } else if (GameForm.eventRoll < 23) {
                                        String text2 = ""
                                                + translateOrFormat("\u597d\u4e45\u4e0d\u89c1\u4e86\uff0c|\u987a\u5229\u53c2\u52a0<0>!!\u771f\u662f\u592a\u9ad8\u5174\u4e86\u3002/\u5728\u5f53\u5730\u5927\u53d7\u597d\u8bc4\uff0c\u62a5\u916c\u4e5f\u589e\u52a0\u5230\u4e86\u4e24\u500d\u3002\u5e0c\u671b\u7ed9\u5b66\u6821\u5e26\u6765\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        GameForm.eventStates[GameForm.eventTarget] = 4;
                                        payout = reward * 2;
                                        text = text2;
                                    } else {
                                        text = "" + translateOrFormat("\u597d\u4e45\u4e0d\u89c1\u4e86\uff0c|\u987a\u5229\u53c2\u52a0<0>!!\u771f\u662f\u592a\u9ad8\u5174\u4e86\u3002/\u5e76\u4e14\u4e5f\u5df2\u7ecf\u62ff\u5230\u62a5\u916c\u4e86\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u7684\u5efa\u8bbe\u6709\u6240\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        payout = reward;
                                    }
                                    GameForm.layoutText(text + translateOrFormat("/\u4eca\u540e\u4e5f\u4f1a\u7ee7\u7eed\u5728<0>\u91cc\u52aa\u529b\u5b8c\u6210\u5b66\u4e1a\uff0c\u8bf7\u591a\u6307\u6559\u3002",
                                            GameForm.schoolName), 0, 1, 14, 4, GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]),
                                            GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase));
                                    GameForm.addSimpleText(0, translateOrFormat("<0>\u7684\u5831\u916c <1>\u5165\u8d26",
                                            translate(GameForm.eventNames[GameForm.eventTarget]) + "\t" + formatAmount((long) payout)));
                                    // The payout is only recorded in bonusAmount with type 6 here;
                                    // money is not changed in this branch.
                                    GameForm.bonusAmount = payout;
                                    GameForm.bonusType = 6;
                                }
                                if (GameForm.kindId == 18) {
                                    GameForm.cueId = GameForm.getDifficultyOffset();
                                }
                                if (GameForm.kindId == 19) {
                                    GameForm.candidateCount2 = 0;
                                    // Each member is replaced by a partner: the last active unit
                                    // with affinity of at least 100 and slot 1 of its task row
                                    // equal to 0. Members with no partner are dropped.
                                    // candidateList holds the result while memberSlots is still
                                    // being read, and it is copied back afterwards.
                                    for (int i = 0; i < GameForm.memberCount; i++) {
                                        int partner = -1;
                                        for (int j = 0; j < GameForm.enemyCount; j++) {
                                            if (GameForm.unitActive[j] > 0 && GameForm.actorAffinity[GameForm.memberSlots[i]][j] >= 100
                                                    && GameForm.studentTasks[j][1] == 0) {
                                                partner = j;
                                            }
                                        }
                                        if (partner >= 0) {
                                            GameForm.candidateList[GameForm.candidateCount2++] = partner;
                                        }
                                    }
                                    GameForm.memberCount = GameForm.candidateCount2;
                                    for (int i = 0; i < GameForm.candidateCount2; i++) {
                                        GameForm.memberSlots[i] = GameForm.candidateList[i];
                                    }
                                    if (GameForm.memberCount > 0) {
                                        for (int i = 0; i < GameForm.memberCount; i++) {
                                            // This sets the same three task slots as the club trip
                                            // at 1920. Slot 1 gets the trip length, slot 4 gets 2,
                                            // and slot 5 gets the club; keep the two places in
                                            // step.
                                            GameForm.studentTasks[GameForm.memberSlots[i]][1] = (short) GameForm.tripDurations[GameForm.clubIndex];
                                            GameForm.studentTasks[GameForm.memberSlots[i]][4] = 2;
                                            GameForm.studentTasks[GameForm.memberSlots[i]][5] = (short) GameForm.clubIndex;
                                            GameForm.resetUnit(GameForm.memberSlots[i]);
                                        }
                                        this.assets.playMusic(13);
                                        GameForm.currentEvent = GameForm.effectSlots[21];
                                        GameForm.resetSession(1, GameForm.currentEvent);
                                    }
                                }
                                if (GameForm.kindId == 20) {
                                    // The value returned here is discarded; the call only advances
                                    // the random sequence.
                                    GameForm.randomInt(100);
                                    for (int i = 0; i < GameForm.enemyCount; i++) {
                                        // The speaker is the first active side-0 unit in the club.
                                        // If none matches, blockBase keeps its earlier value.
                                        if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0
                                                && GameForm.clubMembership[i] == GameForm.clubIndex) {
                                            GameForm.blockBase = i;
                                            GameForm.clubIndex = GameForm.clubMembership[GameForm.blockBase];
                                            break;
                                        }
                                    }
                                    GameForm.placement = GameForm.randomInt(500) + 1;
                                    int[] teamStats = new int[5];
                                    // For each of the first four stats the team value is the best
                                    // member's layered value, plus 5 if that member has an aura.
                                    // Auras are used up by this return. teamStats has five slots
                                    // but only four are filled.
                                    for (int i = 0; i < GameForm.memberCount; i++) {
                                        GameForm.logLine(GameForm.studentName(GameForm.unitTypes[GameForm.memberSlots[i]]) + " \u8fd4\u56de");
                                        for (int j = 0; j < 4; j++) {
                                            int auraBonus;
                                            if (GameForm.auraTurns[GameForm.memberSlots[i]] > 0) {
                                                auraBonus = 5;
                                            } else {
                                                auraBonus = 0;
                                            }
                                            if (teamStats[j] < GameForm.layeredValue(GameForm.unitTypes[GameForm.memberSlots[i]], j) + auraBonus) {
                                                teamStats[j] = auraBonus + GameForm.layeredValue(GameForm.unitTypes[GameForm.memberSlots[i]], j);
                                            }
                                        }
                                        if (GameForm.auraTurns[GameForm.memberSlots[i]] > 0) {
                                            GameForm.auraTurns[GameForm.memberSlots[i]] = 0;
                                        }
                                    }
                                    GameForm.logLine("\u5224\u5b9a\u57fa\u51c6\u7528");
                                    for (int i = 0; i < 4; i++) {
                                        GameForm.logLine(GameForm.statNames[i] + " \u961f\u4f0d" + teamStats[i] + " \u5fc5\u8981"
                                                + (int) GameForm.requiredStats[GameForm.clubIndex][i]);
                                    }
                                    int[] rates = new int[4];
                                    int rateTotal = 0;
                                    for (int i = 0; i < 4; i++) {
                                        if (GameForm.requiredStats[GameForm.clubIndex][i] > 0) {
                                            // Each rate is the team's best value as a percentage
                                            // of the requirement, plus randomInt(4), capped at
                                            // 100. For example, team 60 against a requirement of
                                            // 80 gives 75 plus the roll. Stats whose requirement
                                            // is 0 are skipped, which avoids a division by zero;
                                            // they add nothing to rateTotal.
                                            rates[i] = teamStats[i] * 100 / GameForm.requiredStats[GameForm.clubIndex][i] + GameForm.randomInt(4);
                                            if (rates[i] >= 100) {
                                                rates[i] = 100;
                                            }
                                            rateTotal += rates[i];
                                        }
                                        GameForm.logLine(GameForm.statNames[i] + rates[i] + "\uff05");
                                    }
                                    GameForm.logLine("\u4ea4\u4ed8\u793e\u56e2\u5ba4 " + GameForm.calcPhotoScore(GameForm.clubIndex));
                                    // The rank falls as the summed rates and the photo score rise.
                                    // For example, rateTotal 320 plus photo score 60 gives 430 -
                                    // 380 + 1 = 51. The result is clamped to 1..500 below.
                                    int rank = 430 - (rateTotal + GameForm.calcPhotoScore(GameForm.clubIndex)) + 1;
                                    if (rank <= 1) {
                                        rank = 1;
                                    }
                                    if (rank >= 500) {
                                        rank = 500;
                                    }
                                    // This limits a jump for a club whose best rank is already
                                    // under 30. If the new rank beats the old best by more than 10
                                    // places, it becomes the old best minus 7 + randomInt(4). For
                                    // example, best 25 and raw rank 5 differ by 20, so the rank
                                    // becomes 25 minus that amount.
                                    if (GameForm.bestRanks[GameForm.clubIndex] > rank && GameForm.bestRanks[GameForm.clubIndex] < 30
                                            && GameForm.bestRanks[GameForm.clubIndex] - rank > 10) {
                                        rank = GameForm.bestRanks[GameForm.clubIndex] - (GameForm.randomInt(4) + 7);
                                    }
                                    // placement was filled at 647 with a random value that is
                                    // overwritten here. The call at 647 still advances the random
                                    // sequence. The clamp is applied again because the limit above
                                    // can push the rank below 1.
                                    GameForm.placement = rank;
                                    if (rank <= 1) {
                                        GameForm.placement = 1;
                                    }
                                    if (GameForm.placement >= 500) {
                                        GameForm.placement = 500;
                                    }
                                    String text = "" + translate("\u521a\u521a\u4ece\u6bd4\u8d5b\u4e2d\u5f52\u6765!!/");
                                    String text2;
                                    // A best rank of 0 means the club has no earlier result. That
                                    // case is tested before the comparisons, which would otherwise
                                    // treat 0 as a record.
                                    if (GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        text2 = text + translate("\u56e0\u4e3a\u662f\u7b2c\u4e00\u6b21\u51fa\u573a\uff0c\u591a\u5c11\u88ab\u6bd4\u8d5b\u4f1a\u573a\u7684\u6c14\u6c1b\u6240\u5f71\u54cd\uff0c\u4f46\u7ed3\u679c\u2026/");
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] <= 30) {
                                        text2 = text + formatWithNumber("\u6211\u6821\u793e\u56e2\u4ee5\u524d\u662f<0>\u4f4d\uff0c\u6240\u4ee5\u88ab\u5927\u5bb6\u6240\u5173\u6ce8\uff0c\u4ece\u800c\u5bfc\u81f4\u5f88\u7d27\u5f20\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    } else {
                                        text2 = text + formatWithNumber("\u6211\u4eec\u5411\u7740\u66f4\u65b0\u4ee5\u524d\u793e\u56e2\u7684\u6700\u9ad8\u6392\u540d <0>\u4f4d\u4e3a\u76ee\u6807\u52aa\u529b\u4e86\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    }
                                    String text3;
                                    if (GameForm.placement == 1) {
                                        text3 = text2 + translate("\u83b7\u5f97\u51a0\u519b\u4e86!!/");
                                    } else {
                                        text3 = text2 + formatWithNumber("\u83b7\u5f97\u4e86<0>\u540d!!/", GameForm.placement);
                                    }
                                    String text4;
                                    if (GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        text4 = text3 + translateOrFormat("\u4eca\u540e\u9700\u8981\u66f4\u52a0\u500d\u7684\u7ec3\u4e60\uff0c\u5e76\u4ee5\u6392\u540d\u9876\u5c16<0>\u7684\u540d\u6821\u4e3a\u76ee\u6807\u52aa\u529b!!",
                                                translate(GameForm.clubNames[GameForm.clubIndex]));
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] > GameForm.placement) {
                                        text4 = text3 + translate("\u6211\u6821\u80fd\u5237\u65b0\u6700\u9ad8\u6392\u540d\u771f\u662f\u592a\u597d\u4e86\uff0c\u4eca\u540e\u4e5f\u8981\u7ee7\u7eed\u52aa\u529b\u3002");
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] + 20 < GameForm.placement) {
                                        text4 = text3 + translate("\u597d\u50cf\u8fd9\u6b21\u7684\u6392\u540d\u6bd4\u4e4b\u524d\u66f4\u4f4e\u4e86\u2026\u8fd8\u662f\u8981\u7ee7\u7eed\u8fdb\u884c\u793e\u56e2\u6d3b\u52a8\u3002");
                                    } else if (GameForm.placement == 1) {
                                        text4 = text3 + translate("\u4ee5\u540e\u8981\u8ba9\u6211\u6821\u4e4b\u540d\u88ab\u5168\u56fd\u7684\u4eba\u719f\u77e5\u3002");
                                    } else {
                                        text4 = text3 + translate("\u8fd9\u6b21\u7684\u6210\u7ee9\u6ca1\u4ec0\u4e48\u53d8\u5316\uff0c\u4e00\u822c\u822c\u5566\uff0c\u7b97\u662f\u80fd\u591f\u5b89\u5fc3\uff0c\u4e0d\u8fc7\u8981\u7ee7\u7eed\u52aa\u529b\u7ec3\u4e60\u4e89\u53d6\u66f4\u9ad8\u7684\u5168\u56fd\u6392\u540d!!");
                                    }
                                    // weighted pool of prize items, picked at random below
                                    GameForm.candidateCount2 = 0;
                                    // Weights add up per item, not per kind. Two eligible kind-0
                                    // items put twelve zeros in the pool. In the worst case
                                    // candidateList must hold six entries per item type.
                                    for (int i = 0; i < GameForm.itemTypeCount; i++) {
                                        if (GameForm.itemUnlock[i] >= 2 && GameForm.itemRarity[i] <= 6) {
                                            if (GameForm.itemKinds[i] == 0) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 0;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 1) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 1;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 2) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 2;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 4) {
                                                for (int j = 0; j < 5; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 4;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 5) {
                                                for (int j = 0; j < 4; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 5;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 6) {
                                                for (int j = 0; j < 3; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 6;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 7) {
                                                for (int j = 0; j < 3; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 7;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 8) {
                                                for (int j = 0; j < 2; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 8;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 9) {
                                                for (int j = 0; j <= 0; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 9;
                                                }
                                            }
                                            if (GameForm.itemKinds[i] == 10) {
                                                for (int j = 0; j < 2; j++) {
                                                    GameForm.candidateList[GameForm.candidateCount2++] = 10;
                                                }
                                            }
                                        }
                                    }
                                    // selectedItem receives a kind number taken from the pool, and
                                    // that number then indexes itemCounts and itemNames. Those
                                    // arrays are therefore indexed by kind here.
                                    GameForm.selectedItem = GameForm.candidateList[GameForm.randomInt(GameForm.candidateCount2)];
                                    // The prize is added whatever the placement. Only the text
                                    // built at 793 depends on placement <= 50. The count is capped
                                    // at 99.
                                    GameForm.itemCounts[GameForm.selectedItem]++;
                                    if (GameForm.itemCounts[GameForm.selectedItem] > 99) {
                                        GameForm.itemCounts[GameForm.selectedItem] = 99;
                                    }
                                    GameForm.layoutText(GameForm.placement <= 50
                                            ? text4
                                            + translateOrFormat("/\u5e76\u4e14\uff0c\u8fd9\u6b21\u6bd4\u8d5b\u5f97\u5230\u4e86\u5927\u8d5b\u8d5e\u52a9\u5546\u4f5c\u4e3a\u6392\u540d\u7eaa\u5ff5\u7684\u5956\u54c1\u300e<0>\u300f\u9053\u5177!!",
                                            translate(GameForm.itemNames[GameForm.selectedItem])) : text4, 0, 1, 14, 4,
                                            GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]), GameForm.cardFaces[GameForm.blockBase],
                                            GameForm.getTileIndex(GameForm.blockBase));
                                    // A new best triggers event 26 for first place and event 24
                                    // otherwise. Placements that do not beat the record only add a
                                    // text line.
                                    if (GameForm.bestRanks[GameForm.clubIndex] > GameForm.placement) {
                                        if (GameForm.placement == 1) {
                                            GameForm.addSimpleText(0, translate("\u606d\u559c\u83b7\u5f97\u4f18\u80dc"));
                                            GameForm.triggerEvent(26, GameForm.clubIndex, GameForm.placement);
                                        } else {
                                            GameForm.addSimpleText(0, formatWithNumber("\u6700\u9ad8\u6392\u540d\u66f4\u65b0\u4e86 <0>\u4f4d", GameForm.placement));
                                            GameForm.triggerEvent(24, GameForm.clubIndex, GameForm.placement);
                                        }
                                    } else if (GameForm.placement == 1) {
                                        GameForm.addSimpleText(0, translate("\u606d\u559c\u83b7\u5f97\u4f18\u80dc"));
                                    } else {
                                        GameForm.addSimpleText(0, translateOrFormat("<0>\u5927\u8d5b \u7b2c<1>\u540d",
                                                translate(GameForm.clubNames[GameForm.clubIndex]) + "\t" + GameForm.placement));
                                    }
                                    // The best rank is updated only after every message above has
                                    // compared against the old value. A best rank of 0 means no
                                    // earlier entry, so any placement replaces it.
                                    if (GameForm.bestRanks[GameForm.clubIndex] > GameForm.placement || GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        GameForm.bestRanks[GameForm.clubIndex] = (short) GameForm.placement;
                                    }
                                }
                                if (GameForm.kindId == 22) {
                                    // Counter 8 marks the first transfer, and counter 9 stores
                                    // that first student's slot. Later transfers leave both as
                                    // they are.
                                    if (GameForm.achievementCounters[8] == 0) {
                                        GameForm.achievementCounters[8] = 1;
                                        GameForm.achievementCounters[9] = GameForm.blockBase;
                                    }
                                    GameForm.currentClass = GameForm.unitTypes[GameForm.blockBase];
                                    GameForm.logLine(GameForm.personNames[GameForm.currentClass] + " "
                                            + (int) GameForm.studentGrades[GameForm.blockBase] + " \u914d\u5c5e\u6210\u529f");
                                    this.assets.playAndNotify(19);
                                    GameForm.showMessageAt(translateOrFormat("<0> <1> \u5165\u5b66|\u8f6c\u6821\u5165\u5b66\u91d1  <2>",
                                            GameForm.gradeName(GameForm.studentGrades[GameForm.blockBase]) + "\t"
                                            + GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t"
                                            + formatAmount((long) GameForm.sumEntryScores(2))), 14, 3);
                                    // The transfer fee is sumEntryScores(2), kept in rewardAmount
                                    // with type 0 and shown on the mode 25 scene.
                                    GameForm.rewardAmount = GameForm.sumEntryScores(2);
                                    GameForm.rewardType = 0;
                                    GameForm.achievementCounters[29] = GameForm.blockBase;
                                    GameForm.eventCaption = translate("\u8f6c\u5b66\u751f");
                                    GameForm.turnNumber = -1;
                                    GameForm.rewardKind = 2;
                                    GameForm.rewardFlag = 1;
                                    GameForm.resetScene(2);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[2];
                                    GameForm.battleMode = 25;
                                }
                                // After an event of kind 1 or 2, each point pool gains its event
                                // amount, capped at 999. selectedClub and blockBase then switch to
                                // the pending event and student.
                                if (GameForm.selectedClub >= 0
                                        && (GameForm.eventKinds[GameForm.selectedClub] == 1 || GameForm.eventKinds[GameForm.selectedClub] == 2)) {
                                    for (int i = 0; i < 3; i++) {
                                        GameForm.baseCosts[i] += GameForm.eventPointGains[i];
                                        if (GameForm.baseCosts[i] > 999) {
                                            GameForm.baseCosts[i] = 999;
                                        }
                                    }
                                    GameForm.selectedClub = GameForm.pendingEvent;
                                    GameForm.blockBase = GameForm.pendingStudent;
                                    GameForm.cueId = GameForm.getDifficultyOffset();
                                    this.assets.playMusic(13);
                                    String text = translateOrFormat("\u54ce\u5440\uff0c\u771f\u662f\u96be\u5fd8\u7684<0>\u554a\u3002/",
                                            translate(GameForm.eventTitles[GameForm.selectedClub]));
                                    String text2;
                                    int gotItem;
                                    // Textbook gifts need buildCounts[3] above 0. Vehicle gifts
                                    // below do not. Each gift is given once, guarded by its flag.
                                    if (GameForm.buildCounts[3] > 0) {
                                        if (GameForm.eventTypes[GameForm.selectedClub] == 40 && GameForm.textbookFlags[0] == 0) {
                                            GameForm.textbookFlags[0] = 1;
                                            text2 = text + translate("\u5728\u6563\u6b65\u7684\u9014\u4e2d\u9644\u8fd1\u7684\u8001\u7237\u7237\u7ed9\u6211\u4e00\u672c\u300e\u9493\u9c7c\u300f\u7684\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u6362\u4e0a\u8fd0\u52a8\u670d\u5230\u6e56\u7554\u53bb\u9493\u9c7c\u4e86\u3002");
                                            gotItem = 1;
                                        } else {
                                            text2 = text;
                                            gotItem = 0;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedClub] == 51 && GameForm.textbookFlags[1] == 0) {
                                            GameForm.textbookFlags[1] = 1;
                                            text2 = text2 + translate("\u5728\u5c55\u89c8\u4f1a\u4e2d\u4e00\u4e2a\u827a\u672f\u5bb6\u7ed9\u6211\u8fd9\u4e2a\u300e\u5199\u751f\u300f\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u63cf\u7ed8\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedClub] == 45 && GameForm.textbookFlags[2] == 0) {
                                            GameForm.textbookFlags[2] = 1;
                                            text2 = text2 + translate("\u6211\u53d1\u73b0\u6211\u5bf9\u6444\u5f71\u5f88\u6709\u5174\u8da3\u2026|\u4e8e\u662f\u6512\u4e0b\u96f6\u7528\u94b1\u4e70\u4e86\u300e\u5355\u53cd\u7167\u76f8\u673a\u300f\u8fd9\u672c\u4e66!!/\u4ee5\u540e\u5c31\u53ef\u4ee5\u62cd\u6444\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                    } else {
                                        text2 = text;
                                        gotItem = 0;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedClub] == 49 && GameForm.vehicleFlags[2] == 0) {
                                        GameForm.vehicleFlags[2] = 1;
                                        text2 = text2 + translate("\u5728\u5927\u8d5b\u4e2d\u9644\u8fd1\u7684\u5927\u53d4\u7ed9\u4e86\u6211\u79fb\u52a8\u9053\u5177\u300e\u5c0f\u8247\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u6c34\u6c60\u91cc\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedClub] == 54 && GameForm.vehicleFlags[3] == 0) {
                                        GameForm.vehicleFlags[3] = 1;
                                        text2 = text2 + translate("\u5728\u6765\u52a0\u6cb9\u7684\u5176\u4ed6\u5b66\u6821\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u4e86\u79fb\u52a8\u9053\u5177\u300e\u6ed1\u677f\u300f!!/\u4ee5\u540e\u5728\u5916\u9762\u8fdb\u884c\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedClub] == 58 && GameForm.vehicleFlags[4] == 0) {
                                        GameForm.vehicleFlags[4] = 1;
                                        text2 = text2 + translate("\u4ece\u5317\u56fd\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u79fb\u52a8\u9053\u5177\u300e\u51b0\u5200\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u51ac\u5929\u7684\u6c34\u6c60\u91cc\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    String text3;
                                    // gotAnyItem is gotItem plus the last vehicle check. The
                                    // closing line is appended only when no gift was granted.
                                    int gotAnyItem;
                                    if (GameForm.eventTypes[GameForm.selectedClub] == 59 && GameForm.vehicleFlags[5] == 0) {
                                        GameForm.vehicleFlags[5] = 1;
                                        text3 = text2 + translate("\u5728\u65c5\u884c\u5730\u70b9\u90a3\u7684\u9009\u624b\u5904\u5f97\u5230\u4e86\u300e\u96ea\u6a47\u300f!!/\u4ee5\u540e\u51ac\u5929\u6237\u5916\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotAnyItem = 1;
                                    } else {
                                        text3 = text2;
                                        gotAnyItem = gotItem;
                                    }
                                    GameForm.layoutText(gotAnyItem == 0
                                            ? text3
                                            + translate("\u4ee5\u540e\u7684\u6821\u56ed\u751f\u6d3b\u4f1a\u66f4\u4e30\u5bcc\u5462\u3002")
                                            : text3, 0, 1, 14, 4,
                                            GameForm.gradeName(GameForm.studentGrades[GameForm.blockBase]) + " "
                                            + GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]],
                                            GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase));
                                    // Mood boosts on every active side-0 unit are cleared once the
                                    // event ends.
                                    for (int i = 0; i < GameForm.enemyCount; i++) {
                                        if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0) {
                                            GameForm.moodBoosts[i] = 0;
                                        }
                                    }
                                    GameForm.pendingEvent = -1;
                                    GameForm.nextEvent = 9;
                                } else if (GameForm.selectedClub >= 0) {
                                    GameForm.turnNumber = 0;
                                    GameForm.selectedClub = -1;
                                    GameForm.currentEvent = -1;
                                    GameForm.battleMode = 30;
                                    GameForm.restoreState(30);
                                }
                            }
                        }
                    }
                } else if (GameForm.battleMode == 35) {
                    int advance;
                    // The text is paged six lines at a time, pages 0 to (lineCount - 1) / 6. With
                    // 13 lines that is pages 0 to 2. The right key wraps to page 0 and keeps the
                    // screen open. The confirm key past the last page sets advance, which closes
                    // the screen like cancel.
                    if (this.keys.isRepeated(262144)) {
                        if (++GameForm.lineIndex > (GameForm.lineCount - 1) / 6) {
                            GameForm.lineIndex = 0;
                            advance = 0;
                        } else {
                            advance = 0;
                        }
                    } else if (this.keys.isPressed(1048576) && ++GameForm.lineIndex > (GameForm.lineCount - 1) / 6) {
                        GameForm.lineIndex = 0;
                        advance = 1;
                    } else {
                        advance = 0;
                    }
                    if (this.keys.isRepeated(65536) && --GameForm.lineIndex < 0) {
                        GameForm.lineIndex = (GameForm.lineCount - 1) / 6;
                    }
                    if (this.keys.isPressed(4194304) || advance == 1) {
                        // A positive resultCode leaves battleMode as it is. Otherwise the screen
                        // returns to mode 0. The result fields are cleared in both cases.
                        if (GameForm.resultCode > 0) {
                            if (GameForm.resultCode != 1 && GameForm.resultCode != 2 && GameForm.resultCode == 3) {}
                        } else {
                            GameForm.battleMode = 0;
                        }
                        GameForm.pendingResult = 0;
                        GameForm.resultCode = 0;
                        // Granted funds are applied once with their tier and then cleared.
                        if (GameForm.fundsGranted != 0) {
                            GameForm.shiftScroll((long) GameForm.fundsGranted, GameForm.fundsTier);
                        }
                        GameForm.fundsGranted = 0;
                        GameForm.fundsTier = 0;
                        GameForm.lineIndex = 0;
                        GameForm.resetTimer = -999;
                        int deltaTotal = 0;
                        int changed = 0;
                        // This walks the same 4 x 2 delta grid as mode 26, where i maps to [i %
                        // 4][i / 4]; for example, i = 5 is [1][1]. changed catches any nonzero
                        // entry, so deltas that cancel to a total of 0 still show the non-negative
                        // scene. The deltas are not cleared here.
                        for (int i = 0; i < 8; i++) {
                            if (GameForm.scoreDeltas[i % 4][i / 4] != 0) {
                                deltaTotal += GameForm.scoreDeltas[i % 4][i / 4];
                                changed = 1;
                            }
                        }
                        if (changed == 1) {
                            if (deltaTotal < 0) {
                                this.assets.playAndNotify(15);
                                GameForm.sceneType = 1;
                                GameForm.showMessageAt(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u51cf\u5c11\u503e\u5411\u2026"),
                                        14, 3);
                            } else {
                                this.assets.playAndNotify(19);
                                GameForm.sceneType = 0;
                                // A total of 66 or more selects the stronger of the two positive
                                // messages.
                                if (deltaTotal >= 66) {
                                    GameForm.showMessageAt(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u5927\u5e45\u589e\u52a0!!"),
                                            14, 3);
                                } else {
                                    GameForm.showMessageAt(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u6240\u589e\u52a0!!"),
                                            14, 3);
                                }
                            }
                            GameForm.turnNumber = 1;
                            GameForm.resetScene(GameForm.sceneType);
                            GameForm.sceneImages[0] = this.assets.panelFont.images[GameForm.sceneType];
                            GameForm.pendingFlag = 0;
                            GameForm.battleMode = 25;
                        }
                    }
                } else {
                    if (GameForm.battleMode == 37) {
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 0;
                            if (--GameForm.menuSubMode < 0) {
                                GameForm.listOffset = 5;
                                if ((GameForm.menuSubMode = GameForm.candidateCount - 5 - 1) < 0) {
                                    GameForm.menuSubMode = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 5) {
                            GameForm.listOffset = 5;
                            if (++GameForm.menuSubMode > GameForm.candidateCount - 5 - 1) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 0;
                            }
                        }
                        // Closing this list gives every listed student whose career is unfixed
                        // (-1) the default career defaultCareers[1]. That happens before salaries
                        // are added up.
                        if (this.keys.isPressed(2097152) || this.keys.isPressed(4194304)) {
                            for (int i = 0; i < GameForm.candidateCount; i++) {
                                if (GameForm.careerFixed[GameForm.candidateSlots[i]] == -1) {
                                    GameForm.careerChoice[GameForm.candidateSlots[i]] = (byte) GameForm.defaultCareers[1];
                                }
                            }
                            int salaryTotal = 0;
                            for (int i = 0; i < GameForm.enemyCount; i++) {
                                // Only active side-0 units with a grade from 20 to 29 count toward
                                // the salary total.
                                if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0 && GameForm.studentGrades[i] / 10 == 2) {
                                    GameForm.logLine(GameForm.personNames[GameForm.unitTypes[i]] + " "
                                            + (int) GameForm.careerSalaries[GameForm.careerChoice[i]]);
                                    salaryTotal += GameForm.careerSalaries[GameForm.careerChoice[i]];
                                }
                            }
                            String text = translateOrFormat("\u5c31\u804c\u5347\u5b66\u7387\u4e3a <0>%!!|\u5408\u8ba1\u5e74\u85aa\u8fbe\u5230<1>\uff0c|<2>%\u7684<3>\u8d5e\u52a9\u8d39\u5165\u624b\u4e86!!",
                                    GameForm.employRate + "\t" + formatWithUnit("\u4e07\u5143", salaryTotal) + "\t3\t"
                                    + formatWithUnit("\u4e07\u5143", salaryTotal * 3 / 100));
                            // The sponsor payment is 3 percent of the salary total, scaled by
                            // 10000. Integer division comes first: a total of 2500 gives 75, so
                            // 750000, while a total of 50 gives 1, so 10000.
                            GameForm.bonusAmount = salaryTotal * 3 / 100 * 10000;
                            GameForm.bonusType = 2;
                            GameForm.showMessage((GameForm.employRate >= 100
                                    ? text
                                    + translate("/\u5168\u5458\u90fd\u987a\u5229\u5b9e\u73b0\u68a6\u60f3\u4e86\u5462!!/\u4e3a\u4e86\u4ee5\u540e\u4e5f\u6709\u8f83\u9ad8\u7684\u5c31\u804c\u5347\u5b66\u7387\u52a0\u6cb9\u3002")
                                    : GameForm.employRate >= 80
                                    ? text
                                    + translate("/\u5927\u90e8\u5206\u5b66\u751f\u7684\u68a6\u60f3\u5b9e\u73b0\u4e86\u5462!!/\u4e3a\u4e86\u4ee5\u540e\u4e5f\u6709\u8f83\u9ad8\u7684\u5c31\u804c\u5347\u5b66\u7387\u52a0\u6cb9\u3002")
                                    : GameForm.employRate >= 50
                                    ? text
                                    + translate("/\u7ed3\u679c\u5f88\u4e00\u822c\u554a\u3002/\u8981\u52a0\u6cb9\u52aa\u529b\u6765\u5e74\u6709\u6240\u63d0\u9ad8\u624d\u884c\u3002")
                                    : GameForm.employRate >= 20
                                    ? text
                                    + translate("/\u7a0d\u5fae\u6709\u4e9b\u5fae\u5999\u2026/\u8981\u52a0\u6cb9\u52aa\u529b\u6765\u5e74\u6709\u6240\u63d0\u9ad8\u624d\u884c\u3002")
                                    : text
                                    + translate("/\u7ed3\u679c\u592a\u60b2\u60e8\u4e86\u2026/\u2026\u660e\u5e74\u518d\u52aa\u529b\u5427\u2026"))
                                    + translate("/\u8003\u8bd5\u4e0d\u53ca\u683c\u7684\u5b66\u751f\u6bd5\u4e1a\u540e\u4f1a\u6210\u4e3a\u81ea\u7531\u804c\u4e1a\u8005\u3002/\u4e0d\u8fc7\u6216\u8bb8\u5c06\u6765\u4f1a\u6709\u5b9e\u73b0\u68a6\u60f3\u7684\u4e00\u5929\uff0c\u6697\u5730\u91cc\u4e3a\u4ed6\u4eec\u52a0\u6cb9\u5427\u3002"),
                                    0);
                        }
                    } else if (GameForm.battleMode == 38) {
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 0;
                            if (--GameForm.menuSubMode < 0) {
                                GameForm.listOffset = 5;
                                if ((GameForm.menuSubMode = GameForm.resultCount - 5 - 1) < 0) {
                                    GameForm.menuSubMode = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 5) {
                            GameForm.listOffset = 5;
                            if (++GameForm.menuSubMode > GameForm.resultCount - 5 - 1) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 0;
                            }
                        }
                        // Either key empties the result list and returns to mode 44 with no event
                        // selected.
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            GameForm.resultCount = 0;
                            GameForm.battleMode = 44;
                            GameForm.restoreState(44);
                            GameForm.selectedClub = -1;
                            GameForm.currentEvent = -1;
                        }
                    } else if (GameForm.battleMode == 39) {
                        // This list shows five rows (listOffset 0 to 4), so its last top is
                        // candidateCount - 5.
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 0;
                            if (--GameForm.menuSubMode < 0) {
                                GameForm.listOffset = 4;
                                if ((GameForm.menuSubMode = GameForm.candidateCount - 4 - 1) < 0) {
                                    GameForm.menuSubMode = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 4) {
                            GameForm.listOffset = 4;
                            if (++GameForm.menuSubMode > GameForm.candidateCount - 4 - 1) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 0;
                            }
                        }
                        this.keys.isPressed(2097152);
                        if (this.keys.isPressed(4194304)) {
                            if (GameForm.enrolled == 0) {
                                GameForm.battleMode = 0;
                            } else {
                                GameForm.battleMode = 10;
                                GameForm.restoreState(10);
                            }
                        }
                        if (this.keys.isPressed(1048576) && GameForm.menuSubMode + GameForm.listOffset < GameForm.candidateCount) {
                            GameForm.lastSelectedIndex = GameForm.candidateSlots[GameForm.menuSubMode + GameForm.listOffset];
                            if (GameForm.enrolled == 0) {
                                // With enrolled 0 the checks run in this order: monthly limit,
                                // level cap, no teachers (headCounts[1]), no students
                                // (headCounts[0]). The enrolled path below checks the fee first.
                                if (GameForm.monthlyCounters[7] >= 2) {
                                    GameForm.showMessage(translate("\u672c\u6708\u5df2\u7ecf\u4e24\u6b21\u6311\u6218\u8bfe\u9898\u6210\u529f\u4e86\u3002/\u4e5f\u6709\u5b66\u751f\u65e0\u6cd5\u8ddf\u4e0a\u6025\u5267\u589e\u957f\u7684\u6559\u80b2\u7b49\u7ea7\uff0c\u4e0b\u6708\u518d\u7ee7\u7eed\u6311\u6218\u5427!!"),
                                            GameForm.battleMode);
                                } else if (GameForm.chainLevels[GameForm.lastSelectedIndex] >= 5) {
                                    GameForm.showMessage(translateOrFormat("<0>\u7684\u8bfe\u9898\u5df2\u5230\u6781\u81f4!!",
                                            translate(GameForm.chainNames[GameForm.lastSelectedIndex][0])), GameForm.battleMode);
                                } else if (GameForm.headCounts[1] == 0) {
                                    GameForm.showMessage("\u6ca1\u6709\u8001\u5e08\u4fbf\u65e0\u6cd5\u6311\u6218!!|\u5feb\u70b9\u53bb\u96c7\u7528\u5427\u3002",
                                            GameForm.battleMode);
                                } else if (GameForm.headCounts[0] == 0) {
                                    GameForm.showMessage("\u4e00\u4e2a\u5b66\u751f\u4e5f\u6ca1\u6709\u2026|\u8fd9\u6837\u4e0b\u53bb\u6211\u6821\u7684\u524d\u9014\u4ee4\u4eba\u582a\u5fe7\u3002/\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u8ba9\u5b66\u6821\u66f4\u5bcc\u6709\u9b45\u529b\u5427!!",
                                            0);
                                } else {
                                    GameForm.saveState(GameForm.battleMode);
                                    // The member list is filled from collectStudents(0), and this
                                    // mode is saved in savedState before moving to mode 10 with
                                    // menuMode 4.
                                    GameForm.studentList = GameForm.collectStudents(0);
                                    GameForm.memberCount = 0;
                                    for (int i = 0; i < GameForm.studentListSize; i++) {
                                        GameForm.memberSlots[GameForm.memberCount++] = GameForm.studentList[i];
                                    }
                                    GameForm.actionFlag = 0;
                                    GameForm.listOffset = 0;
                                    GameForm.scrollA = 0;
                                    GameForm.scrollB = 0;
                                    GameForm.menuMode = 4;
                                    GameForm.menuSubMode = 0;
                                    GameForm.savedState = GameForm.battleMode;
                                    GameForm.enrolled = 0;
                                    GameForm.battleMode = 10;
                                    // The tutorial message is shown only the first time, guarded
                                    // by flag 14.
                                    if (GameForm.tutorialFlags[14] == 0) {
                                        GameForm.tutorialFlags[14] = 1;
                                        GameForm.showMessage("\u4e0b\u4e2a\u753b\u9762\u53ef\u4ee5\u9009\u62e9\u5b9e\u9645\u8fdb\u884c\u6311\u6218\u7684\u5b66\u751f\u3002/\u5b66\u751f\u80fd\u529b\u548c\u6210\u7ee9\u4e0d\u540c\u6210\u529f\u7387\u4e5f\u4e0d\u4e00\u6837\u3002/\u5e76\u4e14\u8fd8\u8981\u82b1\u6311\u6218\u8d39\uff0c\u591a\u591a\u6ce8\u610f\u624d\u884c\u3002",
                                                GameForm.battleMode);
                                    }
                                }
                            } else if (GameForm.money < GameForm.challengeFees[GameForm.lastSelectedIndex][0]
                                    * ((GameForm.chainLevels[GameForm.lastSelectedIndex] - 1) * 50 + 100) / 100) {
                                GameForm.showMessage("\u6311\u6218\u8d39\u4e0d\u8db3\u2026", GameForm.battleMode);
                            } else if (GameForm.monthlyCounters[7] >= 2) {
                                GameForm.showMessage("\u672c\u6708\u5df2\u7ecf\u4e24\u6b21\u6311\u6218\u8bfe\u9898\u6210\u529f\u4e86\u3002/\u4e5f\u6709\u5b66\u751f\u65e0\u6cd5\u8ddf\u4e0a\u6025\u5267\u589e\u957f\u7684\u6559\u80b2\u7b49\u7ea7\uff0c\u4e0b\u6708\u518d\u7ee7\u7eed\u6311\u6218\u5427!!",
                                        GameForm.battleMode);
                            } else if (GameForm.chainLevels[GameForm.lastSelectedIndex] >= 5) {
                                GameForm.showMessage(translateOrFormat("<0>\u7684\u8bfe\u9898\u5df2\u5230\u6781\u9650!!",
                                        translate(GameForm.chainNames[GameForm.lastSelectedIndex][0])), GameForm.battleMode);
                            } else if (GameForm.headCounts[1] == 0) {
                                GameForm.showMessage("\u6ca1\u6709\u8001\u5e08\u4fbf\u65e0\u6cd5\u6311\u6218!!|\u5feb\u70b9\u53bb\u96c7\u7528\u5427\u3002",
                                        GameForm.battleMode);
                            } else if (GameForm.headCounts[0] == 0) {
                                GameForm.showMessage("\u4e00\u4e2a\u5b66\u751f\u4e5f\u6ca1\u6709\u2026|\u8fd9\u6837\u4e0b\u53bb\u6211\u6821\u7684\u524d\u9014\u4ee4\u4eba\u582a\u5fe7\u3002/\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u8ba9\u5b66\u6821\u66f4\u5bcc\u6709\u9b45\u529b\u5427!!",
                                        0);
                            } else {
                                GameForm.achievementCounters[52] = 0;
                                // Money is charged only after every check on this path has passed.
                                // The amount is recomputed with the same formula as the check at
                                // 1136.
                                GameForm.shiftScroll((long) -(GameForm.challengeFees[GameForm.lastSelectedIndex][0]
                                        * ((GameForm.chainLevels[GameForm.lastSelectedIndex] - 1) * 50 + 100) / 100), 0);
                                GameForm.resetSession(2, GameForm.lastSelectedIndex);
                            }
                        }
                    } else if (GameForm.battleMode == 40) {
                        // menuSubMode is clamped to 0..1 here, not wrapped.
                        if (this.keys.isRepeated(131072) && --GameForm.menuSubMode < 0) {
                            GameForm.menuSubMode = 0;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.menuSubMode > 1) {
                            GameForm.menuSubMode = 1;
                        }
                        if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > GameForm.candidateCount - 1) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = GameForm.candidateCount - 1;
                        }
                        this.keys.isPressed(2097152);
                        this.keys.isPressed(4194304);
                        if (this.keys.isPressed(1048576)) {
                            GameForm.studyMember = GameForm.candidateSlots[GameForm.actionFlag];
                            // A member already at its maximum is refused first. abroadStage above
                            // 0 then refuses any new selection while another student is away.
                            if (GameForm.studyStudents[GameForm.studyMember] >= GameForm.studyMaxCounts[GameForm.studyMember]) {
                                GameForm.showMessage(GameForm.abroadNames[GameForm.studyMember]
                                        + "\u7684\u59d0\u59b9\u63d0\u643a\u5ea6\u5df2\u7ecf\u662f\u6700\u5927\u503c\u4e86\u3002",
                                        0);
                            } else if (GameForm.abroadStage > 0) {
                                GameForm.showMessage("\u73b0\u5728 " + GameForm.studentName(GameForm.unitTypes[GameForm.abroadStudentIndex]) + "\u5728"
                                        + GameForm.abroadNames[GameForm.abroadType]
                                        + "\u7559\u5b66\u4e2d\u3002/\u540c\u4e00\u65f6\u95f4\u53ea\u6709\u4e00\u4e2a\u5b66\u6821\u53ef\u4ee5\u7559\u5b66\uff0c\u6240\u4ee5\u7b49\u4ed6\u56de\u6765\u5427\u3002",
                                        GameForm.battleMode);
                            } else {
                                GameForm.saveState(GameForm.battleMode);
                                GameForm.memberCount = 0;
                                for (int i = 0; i < GameForm.enemyCount; i++) {
                                    if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0) {
                                        GameForm.memberSlots[GameForm.memberCount++] = i;
                                    }
                                }
                                GameForm.menuMode = 2;
                                GameForm.menuSubMode = 0;
                                GameForm.actionFlag = 0;
                                GameForm.listOffset = 0;
                                GameForm.enrolled = 0;
                                GameForm.battleMode = 10;
                            }
                        }
                    } else if (GameForm.battleMode == 41) {
                        // On this screen key 262144 steps actionFlag down and key 65536 steps it
                        // up, the reverse of most other screens.
                        if (this.keys.isRepeated(262144) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = GameForm.testScores.length - 1;
                        }
                        if (this.keys.isRepeated(65536) && ++GameForm.actionFlag > GameForm.testScores.length - 1) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            if (GameForm.phaseDelay == 13) {
                                GameForm.restoreState(GameForm.battleMode = GameForm.phaseDelay);
                            } else {
                                int rankReward;
                                // A school rank of 0 gives no reward. Tiers are tested from the
                                // loosest threshold down, and each claim sets its achievement
                                // counter. A visit claims at most one tier, so a rank of 5 with
                                // nothing claimed gets tier 2 now and the next tiers on later
                                // visits.
                                if (GameForm.schoolRanks[0] > 0) {
                                    if (GameForm.schoolRanks[0] <= 150 && GameForm.achievementCounters[2] == 0) {
                                        rankReward = 2;
                                    } else if (GameForm.schoolRanks[0] <= 100 && GameForm.achievementCounters[3] == 0) {
                                        rankReward = 3;
                                    } else if (GameForm.schoolRanks[0] <= 50 && GameForm.achievementCounters[4] == 0) {
                                        rankReward = 4;
                                    } else if (GameForm.schoolRanks[0] <= 30 && GameForm.achievementCounters[5] == 0) {
                                        rankReward = 5;
                                    } else if (GameForm.schoolRanks[0] <= 10 && GameForm.achievementCounters[6] == 0) {
                                        rankReward = 6;
                                    } else if (GameForm.schoolRanks[0] <= 1 && GameForm.achievementCounters[7] == 0) {
                                        rankReward = 7;
                                    } else {
                                        rankReward = 0;
                                    }
                                } else {
                                    rankReward = 0;
                                }
                                // The test bonus is a tenth of the first test score, scaled by
                                // 10000. A score of 457 gives 45, so 450000.
                                int testBonus = GameForm.testScores[0] / 10;
                                if (rankReward > 0) {
                                    GameForm.achievementCounters[rankReward] = 1;
                                    String text = "";
                                    int prize;
                                    if (rankReward == 2) {
                                        text = "" + formatWithNumber("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                150);
                                        prize = 30;
                                    } else if (rankReward == 3) {
                                        text = "" + formatWithNumber("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                100);
                                        prize = 50;
                                    } else if (rankReward == 4) {
                                        text = "" + formatWithNumber("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                50);
                                        prize = 80;
                                    } else if (rankReward == 5) {
                                        text = "" + formatWithNumber("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                30);
                                        prize = 100;
                                    } else if (rankReward == 6) {
                                        text = "" + formatWithNumber("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                10);
                                        prize = 200;
                                    } else if (rankReward == 7) {
                                        text = "" + translate("\u7ec8\u4e8e\u5f97\u5230\u4e86\u5168\u56fd\u6392\u540d|\u7b2c1\u4f4d!!");
                                        prize = 300;
                                    } else {
                                        prize = 0;
                                    }
                                    GameForm.showMessageAt(text + translateOrFormat("/\u7279\u522b\u5956\u91d1|<0>\u5165\u8d26!!", formatAmount((long) (prize * 10000))),
                                            14, 3);
                                    // With a rank reward, the prize and the test bonus go together
                                    // into rewardAmount. Without one, only the test bonus goes
                                    // into bonusAmount (1285).
                                    GameForm.rewardAmount = prize * 10000 + testBonus * 10000;
                                    GameForm.rewardType = 2;
                                    this.assets.playAndNotify(19);
                                    GameForm.resetScene(0);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[0];
                                    GameForm.battleMode = 25;
                                } else {
                                    GameForm.logLine(GameForm.schoolRanks[1] - GameForm.schoolRanks[0] + " GameForm.SchoolRank" + (int) GameForm.schoolRanks[0] + " "
                                            + (int) GameForm.schoolRanks[1] + " GameForm.SchoolSeiseki" + (int) GameForm.testScores[0] + " "
                                            + (int) GameForm.testScores[1]);
                                    // schoolRanks[1] of 0 means there is no earlier rank. Rank 200
                                    // with test score 0 is the no-participant case. A lower rank
                                    // number counts as an improvement.
                                    GameForm.showMessage(GameForm.schoolRanks[1] == 0
                                            ? ""
                                            + translate("\u4ee5\u6b64\u4e3a\u57fa\u51c6\uff0c\u4e0b\u4e00\u6b21\u4f1a\u6da8\u5230\u591a\u5c11\u5462\uff0c\u771f\u8ba9\u4eba\u671f\u5f85!!")
                                            : GameForm.schoolRanks[0] == 200 && GameForm.testScores[0] == 0
                                            ? ""
                                            + translate("\u6ca1\u6709\u80fd\u53c2\u52a0\u7684\u5b66\u751f\uff0c\u65e0\u6cd5\u6d4b\u5b9a\u6392\u540d\u2026/\u65e9\u70b9\u6709\u8f6c\u5b66\u751f\u6765\u5c31\u597d\u4e86\u2026")
                                            : GameForm.schoolRanks[1] - GameForm.schoolRanks[0] >= 0
                                            ? ""
                                            + translate("\u987a\u5229\u7684\u63d0\u5347\u4e86\u6392\u540d\u5462\u3002\u8fd9\u6837\u4e0b\u53bb\u4f1a\u6392\u5230\u591a\u5c11\u4f4d\u5462\uff0c\u771f\u8ba9\u4eba\u671f\u5f85\u3002")
                                            : ""
                                            + translate("\u771f\u53ef\u60dc\u6392\u540d\u4e0b\u964d\u4e86\uff0c\u671f\u5f85\u4e0b\u6b21\u63d0\u5347\u5427\u3002"),
                                            0);
                                    GameForm.bonusAmount = testBonus * 10000;
                                    GameForm.bonusType = 2;
                                }
                                GameForm.addSimpleText(0, translateOrFormat("\u6d4b\u9a8c\u5956\u91d1 <0>\u5165\u8d26", formatAmount((long) (testBonus * 10000))));
                            }
                        }
                    } else if (GameForm.battleMode == 42) {
                        if (this.keys.isRepeated(262144)) {
                            if (++GameForm.actionFlag > GameForm.candidateCount - 1) {
                                GameForm.actionFlag = 0;
                            }
                            // scrollA goes back to 0 whenever the selection changes.
                            GameForm.scrollA = 0;
                        }
                        if (this.keys.isRepeated(65536)) {
                            if (--GameForm.actionFlag < 0) {
                                GameForm.actionFlag = GameForm.candidateCount - 1;
                            }
                            GameForm.scrollA = 0;
                        }
                    } else if (GameForm.battleMode == 44) {
                        if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > GameForm.rowCount - 1) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = GameForm.rowCount - 1;
                        }
                        // Rows 0 to 3 are the room's seats and row 4 is the room action.
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 4;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 4) {
                            GameForm.listOffset = 0;
                        }
                        // The key 2097152 alternates menuMode between 0 and 1.
                        if (this.keys.isPressed(2097152)) {
                            GameForm.menuMode = ++GameForm.menuMode % 2;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.focusedSlot = -1;
                            GameForm.battleMode = 0;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.listOffset <= 3) {
                                if (GameForm.roomSlots[GameForm.baseIndex][GameForm.listOffset] >= 0) {
                                    GameForm.saveState(GameForm.battleMode);
                                    GameForm.memberCount = 0;
                                    // The occupied seats are compacted into memberSlots, and
                                    // actionFlag is set to the chosen seat's position in that
                                    // list. For example, seats {5, -1, 7, 9} with seat 2 chosen
                                    // give {5, 7, 9} and actionFlag 1. This reads listOffset
                                    // before it is reset at 1337.
                                    for (int i = 0; i < GameForm.capacityOf[GameForm.baseIndex]; i++) {
                                        if (GameForm.roomSlots[GameForm.baseIndex][i] >= 0) {
                                            if (GameForm.roomSlots[GameForm.baseIndex][i] == GameForm.roomSlots[GameForm.baseIndex][GameForm.listOffset]) {
                                                GameForm.actionFlag = GameForm.memberCount;
                                            }
                                            GameForm.memberSlots[GameForm.memberCount++] = GameForm.roomSlots[GameForm.baseIndex][i];
                                        }
                                    }
                                    GameForm.listOffset = 0;
                                    GameForm.scrollA = 0;
                                    GameForm.scrollB = 0;
                                    GameForm.menuMode = 0;
                                    GameForm.menuSubMode = 0;
                                    GameForm.savedState = GameForm.battleMode;
                                    GameForm.enrolled = 0;
                                    GameForm.battleMode = 10;
                                } else {
                                    GameForm.showMessage("\u73b0\u5728\u8fd9\u4e2a\u5e2d\u4f4d\u8fd8\u7a7a\u7740\uff0c\u5165\u5b66\u5fd7\u613f\u8005\u589e\u591a\u7684\u8bdd\uff0c\u8f6c\u5b66\u751f\u4e5f\u4f1a\u589e\u52a0\u5427\u3002",
                                            GameForm.battleMode);
                                }
                            } else if (GameForm.listOffset == 4) {
                                int hasBusy = 0;
                                int available = 0;
                                // Students with a status from 10 to 59 count as available, and any
                                // other occupied seat marks the room busy. The distinction only
                                // picks between the two refusal messages.
                                for (int i = 0; i < GameForm.capacityOf[GameForm.baseIndex]; i++) {
                                    if (GameForm.roomSlots[GameForm.baseIndex][i] >= 0) {
                                        if (GameForm.studentStatus[GameForm.roomSlots[GameForm.baseIndex][i]] >= 10
                                                && GameForm.studentStatus[GameForm.roomSlots[GameForm.baseIndex][i]] < 60) {
                                            available++;
                                        } else {
                                            hasBusy = 1;
                                        }
                                    }
                                }
                                // The event list is rebuilt before the refusal checks, so
                                // candidateSlots and candidateCount change even when the attempt
                                // is refused.
                                GameForm.candidateCount = 0;
                                for (int i = 0; i < GameForm.eventCount; i++) {
                                    if (GameForm.eventCategory[i] == 2 && GameForm.eventKinds[i] == 0 && GameForm.eventMinLevel[i] <= GameForm.schoolLevel) {
                                        GameForm.candidateSlots[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.headCounts[1] == 0) {
                                    GameForm.showMessage("\u5c45\u7136\u6ca1\u6709\u8001\u5e08!!|\u5feb\u70b9\u96c7\u7528\u5427\u3002",
                                            GameForm.battleMode);
                                } else if (GameForm.holidayCounter >= 10) {
                                    GameForm.showMessage("\u4eca\u5929\u5b66\u6821\u653e\u5047\u3002", GameForm.battleMode);
                                } else if (GameForm.timeOfDay >= 4) {
                                    GameForm.showMessage("\u5927\u5bb6\u90fd\u5df2\u7ecf\u653e\u5b66\u4e86\u3002", GameForm.battleMode);
                                } else if (available == 0 && hasBusy == 0) {
                                    GameForm.showMessage("\u8fd9\u4e2a\u6559\u5ba4\u6ca1\u6709\u5b66\u751f\u3002", GameForm.battleMode);
                                } else if (available == 0 && hasBusy == 1) {
                                    GameForm.showMessage("\u73b0\u5728\u6ca1\u6709\u5b66\u751f\u80fd\u591f\u53c2\u52a0\u3002", GameForm.battleMode);
                                } else {
                                    GameForm.saveState(GameForm.battleMode);
                                    GameForm.menuMode = 0;
                                    GameForm.menuSubMode = 0;
                                    GameForm.actionFlag = 0;
                                    GameForm.listOffset = 0;
                                    GameForm.battleMode = 30;
                                }
                            }
                        }
                    } else if (GameForm.battleMode == 45) {
                        // This grid uses the same layout as mode 30: five entries per page, with
                        // the flat index page * 5 + row.
                        if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > (GameForm.candidateCount - 1) / 5) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = (GameForm.candidateCount - 1) / 5;
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 4;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 4) {
                            GameForm.listOffset = 0;
                        }
                        this.keys.isPressed(2097152);
                        // Cancel goes to mode 15 with item count 154, and records 45 in
                        // phaseDelay.
                        if (this.keys.isPressed(4194304)) {
                            GameForm.phaseDelay = 45;
                            GameForm.battleMode = 15;
                            GameForm.itemCount = 154;
                            GameForm.confirmChoice = 0;
                        }
                        if (this.keys.isPressed(1048576) && GameForm.actionFlag * 5 + GameForm.listOffset < GameForm.candidateCount) {
                            GameForm.selectedClub = GameForm.candidateSlots[GameForm.actionFlag * 5 + GameForm.listOffset];
                            // Only the cost is checked here; no money is taken on this screen.
                            if (GameForm.eventCosts[GameForm.selectedClub] > GameForm.money) {
                                GameForm.showMessage("\u91d1\u94b1\u4e0d\u8db3\u2026", GameForm.battleMode);
                            } else {
                                GameForm.saveState(GameForm.battleMode);
                                String text = translateOrFormat("\u90a3\u4e48\u5c31\u5feb\u70b9\u5f00\u59cb\u51c6\u5907\u6d3b\u52a8\u5427\u3002",
                                        translate(GameForm.eventTitles[GameForm.selectedClub]));
                                String text2;
                                if (GameForm.tutorialFlags[9] == 0) {
                                    GameForm.tutorialFlags[9] = 1;
                                    text2 = text + translateOrFormat("/\u8fd9\u4e4b\u540e\u4f1a\u8fdb\u884c<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62d4\u3002/\u59d4\u5458\u957f\u4f1a\u7528\u4e00\u4e2a\u6708\u6765\u63d0\u9ad8\u5b66\u751f\u4eec\u7684\u60c5\u7eea\uff0c\u59d4\u5458\u957f\u7684\u80fd\u529b\u4e5f\u51b3\u5b9a\u6d3b\u52a8\u7684\u6210\u529f\u3002",
                                            translate(GameForm.eventTitles[GameForm.selectedClub]));
                                } else {
                                    text2 = text + translateOrFormat("/<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62e9\u8c01\u5462\u3002",
                                            translate(GameForm.eventTitles[GameForm.selectedClub]));
                                }
                                GameForm.showMessage(text2, 0);
                                GameForm.nextEvent = 6;
                            }
                        }
                    } else if (GameForm.battleMode == 46) {
                        if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                            GameForm.cueFlag = 0;
                            GameForm.battleMode = 0;
                        }
                    } else if (GameForm.battleMode == 47) {
                        // The key 2097152 opens the facility unless its kind is 5 or 6 or its type
                        // is 11.
                        if (this.keys.isPressed(2097152) && GameForm.facilityKinds[GameForm.currentItemIndex] != 5
                                && GameForm.facilityKinds[GameForm.currentItemIndex] != 6 && GameForm.facilityTypes[GameForm.currentItemIndex] != 11) {
                            GameForm.openFacility(0);
                        }
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            GameForm.battleMode = 1;
                        }
                    } else if (GameForm.battleMode == 48) {
                        if (this.keys.isPressed(1048576)) {
                            // The three pages advance 0 to 1 to 2 and back to 0, each step needing
                            // cueFlag 1. Leaving the last page records the clear.
                            if (GameForm.menuMode == 0 && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.scrollA = 0;
                                GameForm.menuMode = 1;
                            } else if (GameForm.menuMode == 1 && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.scrollA = 0;
                                GameForm.menuMode = 2;
                            } else if (GameForm.menuMode == 2 && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.scrollA = 0;
                                GameForm.menuMode = 0;
                                GameForm.clearFlag = 1;
                                this.assets.systemData.values[11] = 1;
                                int newRecord;
                                // The overall record and the map record are each replaced only by
                                // a strictly higher score. saveHighScore runs before the message.
                                if (GameForm.highScores[0] < GameForm.score) {
                                    GameForm.highScoreNames[0] = GameForm.schoolName;
                                    GameForm.highScores[0] = GameForm.score;
                                    GameForm.highScoreFlags[0] = 0;
                                    newRecord = 1;
                                } else {
                                    newRecord = 0;
                                }
                                if (GameForm.mapHighScores[GameForm.selectedMap] < GameForm.score) {
                                    GameForm.mapHighScores[GameForm.selectedMap] = GameForm.score;
                                }
                                this.assets.saveHighScore();
                                GameForm.showMessage((newRecord == 1
                                        ? ""
                                        + translate("\u606d\u559c\u606d\u559c!!|\u901a\u5173\u70b9\u6570\u7684\u6700\u9ad8\u5206\u66f4\u65b0\u4e86\u3002")
                                        : ""
                                        + translate("\u5f88\u9057\u61be\u8fd9\u6b21\u6ca1\u6709\u80fd\u591f\u66f4\u65b0\u6700\u6392\u884c\u699c\u3002"))
                                        + translate("/\u4e4b\u540e\u4e5f\u53ef\u4ee5\u7ee7\u7eed\u6e38\u620f\u3002\u4f46\u6700\u6392\u884c\u699c\u91cc\u7684\u6700\u9ad8\u8d44\u4ea7\u5e76\u6ca1\u6709\u66f4\u65b0\u3002/\u4e0b\u6b21\u65b0\u6e38\u620f\u4e2d\u5176\u4ed6\u5730\u56fe\u4e5f\u53ef\u4ee5\u7ee7\u627f\u5171\u540c\u8bbe\u65bd\u7684\u7b49\u7ea7\uff0c\u66f4\u5bb9\u6613\u83b7\u5f97\u9ad8\u5206\u4e86!!/\u90a3\u4e48\u8fd9\u4e4b\u540e\u8bf7\u52a0\u6cb9\u5427\u3002"),
                                        0);
                            }
                        }
                    } else if (GameForm.battleMode == 49) {
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 0;
                            if (--GameForm.menuSubMode < 0) {
                                GameForm.listOffset = 5;
                                if ((GameForm.menuSubMode = GameForm.candidateCount - 5 - 1) < 0) {
                                    GameForm.menuSubMode = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 5) {
                            GameForm.listOffset = 5;
                            if (++GameForm.menuSubMode > GameForm.candidateCount - 5 - 1) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 0;
                            }
                        }
                        if (this.keys.isPressed(4194304)) {
                            // Cancel restores the screen in phaseDelay. For mode 12 the candidate
                            // and member lists are refilled from collectStudents(0).
                            GameForm.restoreState(GameForm.battleMode = GameForm.phaseDelay);
                            if (GameForm.phaseDelay == 12) {
                                GameForm.studentList = GameForm.collectStudents(0);
                                GameForm.candidateCount = 0;
                                for (int i = 0; i < GameForm.studentListSize; i++) {
                                    GameForm.candidateSlots[GameForm.candidateCount++] = GameForm.studentList[i];
                                }
                                GameForm.memberCount = 0;
                                for (int i = 0; i < GameForm.studentListSize; i++) {
                                    GameForm.memberSlots[GameForm.memberCount++] = GameForm.studentList[i];
                                }
                            }
                        }
                        if (this.keys.isPressed(1048576) && GameForm.menuSubMode + GameForm.listOffset < GameForm.candidateCount) {
                            GameForm.careerTarget = GameForm.candidateSlots[GameForm.menuSubMode + GameForm.listOffset];
                            // Choosing the career the student already has only shows a reply; no
                            // item is used.
                            if (GameForm.careerChoice[GameForm.blockBase] == GameForm.careerTarget) {
                                GameForm.layoutText(translateOrFormat("\u77e5\u9053\u4e86\u3002\u63a5\u4e0b\u6765\u6211\u4f1a\u4ee5<0>\u4e3a\u76ee\u6807\u7ee7\u7eed\u52aa\u529b\u7684\u3002/\u611f\u8c22\u4f60\u7684\u652f\u6301\u3002",
                                        translate(GameForm.careerNames[GameForm.careerTarget])), GameForm.phaseDelay, 1, 14, 4,
                                        GameForm.gradeName(GameForm.studentGrades[GameForm.blockBase]) + " "
                                        + GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]], GameForm.cardFaces[GameForm.blockBase],
                                        GameForm.getTileIndex(GameForm.blockBase));
                                GameForm.restoreState(GameForm.phaseDelay);
                                if (GameForm.phaseDelay == 12) {
                                    GameForm.studentList = GameForm.collectStudents(0);
                                    GameForm.candidateCount = 0;
                                    for (int i = 0; i < GameForm.studentListSize; i++) {
                                        GameForm.candidateSlots[GameForm.candidateCount++] = GameForm.studentList[i];
                                    }
                                    GameForm.memberCount = 0;
                                    for (; index < GameForm.studentListSize; index++) {
                                        GameForm.memberSlots[GameForm.memberCount++] = GameForm.studentList[index];
                                    }
                                }
                            } else {
                                // The career is written to blockBase before blockBase is reloaded
                                // from itemTarget. In this flow both were set to the same slot at
                                // 1651.
                                GameForm.careerChoice[GameForm.blockBase] = (byte) GameForm.careerTarget;
                                GameForm.itemCounts[GameForm.selectedItem]--;
                                GameForm.blockBase = GameForm.itemTarget;
                                GameForm.currentClass = GameForm.unitTypes[GameForm.blockBase];
                                GameForm.resetScene(17);
                                GameForm.sceneImages[0] = this.assets.panelFont.images[17];
                                String text = translateOrFormat("<0>\u5728|\u8fdb\u884c\u672a\u6765\u65b9\u5411\u7684\u6307\u5bfc!!",
                                        GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]));
                                GameForm.messageCode = 33;
                                GameForm.showMessageAt(text, 14, 3);
                                GameForm.gameMode = 0;
                                GameForm.scrollA = 0;
                                GameForm.scrollB = 0;
                                GameForm.battleMode = 54;
                            }
                        }
                    } else if (GameForm.battleMode == 50) {
                        if (GameForm.listOffset <= 4) {
                            if (this.keys.isRepeated(262144)) {
                                int step;
                                // Raising a stat spends 2 points, or whatever is left if that is
                                // less. The step is then cut so base plus bonus does not exceed
                                // 100. With base plus bonus at 99 and 5 points left, the step is
                                // 1. With no points left the step is 0.
                                if (GameForm.pointsLeft - 2 < 0) {
                                    step = GameForm.pointsLeft;
                                } else {
                                    step = 2;
                                }
                                if (GameForm.sumUnitHealth(GameForm.currentClass, GameForm.listOffset) + GameForm.classBonus[GameForm.listOffset] + step > 100) {
                                    step = 100 - (GameForm.sumUnitHealth(GameForm.currentClass, GameForm.listOffset) + GameForm.classBonus[GameForm.listOffset]);
                                }
                                GameForm.pointsLeft -= step;
                                GameForm.classBonus[GameForm.listOffset] += step;
                            }
                            if (this.keys.isRepeated(65536)) {
                                // Lowering returns 2 points, or less when the bonus is below 2.
                                // pointStep is a method local, so every call starts again at 2.
                                // The step is also cut so base plus bonus does not fall below 0.
                                if (GameForm.classBonus[GameForm.listOffset] - 2 < 0) {
                                    pointStep = GameForm.classBonus[GameForm.listOffset];
                                }
                                if (GameForm.sumUnitHealth(GameForm.currentClass, GameForm.listOffset) + GameForm.classBonus[GameForm.listOffset] - pointStep < 0) {
                                    pointStep = GameForm.sumUnitHealth(GameForm.currentClass, GameForm.listOffset) + GameForm.classBonus[GameForm.listOffset];
                                }
                                GameForm.classBonus[GameForm.listOffset] -= pointStep;
                                GameForm.pointsLeft += pointStep;
                            }
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                            GameForm.listOffset = 5;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 5) {
                            GameForm.listOffset = 0;
                        }
                        if (this.keys.isPressed(1048576)) {
                            // The confirm key on a stat row moves to row 5. On row 5 the points
                            // are applied only when none remain; otherwise mode 15 opens with item
                            // count 155.
                            if (GameForm.listOffset == 5) {
                                if (GameForm.pointsLeft == 0) {
                                    GameForm.applyPoints();
                                } else {
                                    GameForm.phaseDelay = GameForm.battleMode;
                                    GameForm.battleMode = 15;
                                    GameForm.itemCount = 155;
                                    GameForm.confirmChoice = 1;
                                }
                            } else {
                                GameForm.listOffset = 5;
                            }
                        }
                    } else if (GameForm.battleMode == 51) {
                        if (this.keys.isPressed(1048576)) {
                            // The first confirm starts the mini game. Once cueFlag is 1, the
                            // confirm key ends it and returns to mode 0.
                            if (GameForm.miniGameState == 1 && GameForm.miniGameStarted == 0) {
                                GameForm.miniGameStarted = 1;
                            }
                            if (GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.cueId = GameForm.getDifficultyOffset();
                                GameForm.battleMode = 0;
                            }
                        }
                    } else if (GameForm.battleMode == 52) {
                        if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > GameForm.listCount - 1) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = GameForm.listCount - 1;
                        }
                        if (this.keys.isPressed(4194304)) {
                            if (GameForm.menuMode == 0) {
                                GameForm.battleMode = 0;
                            } else if (GameForm.menuMode == 1) {
                                GameForm.battleMode = 0;
                            }
                        }
                        // The chosen entry is looked up through listIds, so selectedItem is the
                        // item id, not the row.
                        if (this.keys.isPressed(1048576)) {
                            GameForm.selectedItem = GameForm.listIds[GameForm.actionFlag];
                            if (GameForm.menuMode == 0) {
                                GameForm.messageCode = -1;
                                // Kinds 4, 6 and 8 and above take their own paths. Kinds 4, 6 and
                                // 8 use up the item only after the final choice on a later screen.
                                // Kinds 9 and 10 use it here, and kinds 0 to 3, 5 and 7 use it at
                                // once in the else branch.
                                if (GameForm.itemKinds[GameForm.selectedItem] >= 4 && GameForm.itemKinds[GameForm.selectedItem] != 5
                                        && GameForm.itemKinds[GameForm.selectedItem] != 7) {
                                    if (GameForm.itemKinds[GameForm.selectedItem] == 4) {
                                        // clubRooms is sized by clubCount, so every facilityClub
                                        // value must be below clubCount. Only clubs with a type-80
                                        // facility and a strength of at least 3 are offered.
                                        int[] clubRooms = new int[GameForm.clubCount];
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityTypes[GameForm.facilityItem[i]] == 80) {
                                                clubRooms[GameForm.facilityClub[i]] = 1;
                                            }
                                        }
                                        GameForm.candidateCount = 0;
                                        for (int i = 0; i < GameForm.clubCount; i++) {
                                            if (clubRooms[i] > 0 && GameForm.clubStrength[i] >= 3) {
                                                GameForm.candidateSlots[GameForm.candidateCount++] = i;
                                            }
                                        }
                                        if (GameForm.candidateCount == 0) {
                                            GameForm.showMessage("\u6821\u5185\u6ca1\u6709\u53ef\u4ee5\u53c2\u52a0\u7684\u793e\u56e2\u6d3b\u52a8\u2026",
                                                    GameForm.battleMode);
                                        } else {
                                            GameForm.actionFlag = 0;
                                            GameForm.menuMode = 2;
                                            GameForm.menuSubMode = 0;
                                            GameForm.battleMode = 53;
                                            GameForm.showMessage(translateOrFormat("\u8ba9<0>\u52a0\u5165\u67d0\u4e2a\u793e\u56e2\u5427\u3002",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.blockBase])), GameForm.battleMode);
                                        }
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 6) {
                                        GameForm.blockBase = GameForm.itemTarget;
                                        // Only a careerFixed value of 0 allows a new choice.
                                        if (GameForm.careerFixed[GameForm.blockBase] != 0) {
                                            GameForm.showMessage(translateOrFormat("<0>\u7684\u5fd7\u613f\u5df2\u7ecf\u786e\u5b9a\u4e3a<1>\u4e86\u3002",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t"
                                                    + translate(GameForm.careerNames[GameForm.careerChoice[GameForm.blockBase]])), GameForm.battleMode);
                                        } else {
                                            GameForm.phaseDelay = 0;
                                            GameForm.saveState(GameForm.battleMode);
                                            GameForm.candidateCount = 0;
                                            for (int i = 0; i < GameForm.careerCount; i++) {
                                                // A career is offered only when its flag is nonzero,
                                                // it is unlocked to at least 2, and its tier is at
                                                // most 1.
                                                if (GameForm.careerFlags[i] != 0 && GameForm.careerUnlock[i] >= 2 && GameForm.careerTier[i] <= 1) {
                                                    GameForm.candidateSlots[GameForm.candidateCount++] = i;
                                                }
                                            }
                                            GameForm.menuSubMode = 0;
                                            GameForm.listOffset = 0;
                                            for (; index < GameForm.candidateCount; index++) {
                                                if (GameForm.careerChoice[GameForm.blockBase] == GameForm.candidateSlots[index]) {
                                                    GameForm.listOffset = index;
                                                }
                                            }
                                            // The current career is preselected. If its position
                                            // is past row 5, the list scrolls so it sits on the
                                            // last row: position 8 gives top 3, row 5.
                                            if (GameForm.listOffset > 5) {
                                                GameForm.menuSubMode = GameForm.listOffset - 5;
                                                GameForm.listOffset = 5;
                                            }
                                            GameForm.showMessage(translateOrFormat("<0>\u8fdb\u884c\u672a\u6765\u65b9\u5411\u7684\u6307\u5bfc\u3002",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.blockBase])), 49);
                                        }
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 8) {
                                        int partner = -1;
                                        // The target is refused if any active unit already has
                                        // affinity of at least 100 with it.
                                        for (int i = 0; i < GameForm.enemyCount; i++) {
                                            if (GameForm.unitActive[i] > 0 && GameForm.actorAffinity[GameForm.itemTarget][i] >= 100) {
                                                partner = i;
                                            }
                                        }
                                        if (partner >= 0) {
                                            GameForm.showMessage(translateOrFormat("<0>\u5df2\u7ecf\u4e0e<1>\u5f00\u59cb\u4ea4\u5f80\u4e86\u3002",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]) + "\t"
                                                    + GameForm.studentName(GameForm.unitTypes[partner])), 0);
                                        } else {
                                            GameForm.memberCount = 0;
                                            for (int i = 0; i < GameForm.enemyCount; i++) {
                                                // A candidate must be an active side-0 unit other
                                                // than the target, in a different actorGroup (looked
                                                // up through unitTypes), and not already paired.
                                                if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0 && i != GameForm.itemTarget
                                                        && GameForm.actorGroup[GameForm.unitTypes[GameForm.itemTarget]] != GameForm.actorGroup[GameForm.unitTypes[i]]) {
                                                    int taken = 0;
                                                    for (int j = 0; j < GameForm.enemyCount; j++) {
                                                        if (GameForm.unitActive[j] > 0 && GameForm.actorAffinity[i][j] >= 100) {
                                                            taken = 1;
                                                        }
                                                    }
                                                    if (taken == 0) {
                                                        GameForm.memberSlots[GameForm.memberCount++] = i;
                                                    }
                                                }
                                            }
                                            if (GameForm.memberCount == 0) {
                                                GameForm.showMessage("\u6ca1\u6709\u53ef\u4ee5\u544a\u767d\u7684\u5019\u8865\u4e86\u2026",
                                                        0);
                                            } else {
                                                GameForm.menuMode = 5;
                                                GameForm.menuSubMode = 0;
                                                GameForm.actionFlag = 0;
                                                GameForm.listOffset = 0;
                                                GameForm.enrolled = 0;
                                                GameForm.battleMode = 10;
                                            }
                                        }
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 9) {
                                        int partner = -1;
                                        for (int i = 0; i < GameForm.enemyCount; i++) {
                                            if (GameForm.unitActive[i] > 0 && GameForm.actorAffinity[GameForm.itemTarget][i] >= 100) {
                                                partner = i;
                                            }
                                        }
                                        if (partner == -1) {
                                            GameForm.showMessage(GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]) + "\u597d\u50cf\u6ca1\u6709\u604b\u4eba\u3002",
                                                    0);
                                        } else {
                                            GameForm.itemCounts[GameForm.selectedItem]--;
                                            // The pair's affinity is set to 1 in both directions
                                            // before updateRelations runs.
                                            GameForm.actorAffinity[GameForm.itemTarget][partner] = 1;
                                            GameForm.actorAffinity[partner][GameForm.itemTarget] = 1;
                                            GameForm.updateRelations();
                                            GameForm.addSimpleText(0, translate("\u60c5\u4fa3\u95f9\u7ffb\u4e86\u2026"));
                                            GameForm.showMessageAt(translateOrFormat("<0>\u548c|<1>\u4e4b\u95f4\u7684\u60c5\u4fa3\u5173\u7cfb|\u7834\u88c2\u4e86\u2026",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]) + "\t"
                                                    + GameForm.studentName(GameForm.unitTypes[partner])), 14, 3);
                                            this.assets.playAndNotify(15);
                                            GameForm.resetScene(1);
                                            GameForm.sceneImages[0] = this.assets.panelFont.images[1];
                                            GameForm.battleMode = 25;
                                        }
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 10) {
                                        GameForm.itemCounts[GameForm.selectedItem]--;
                                        GameForm.blockBase = GameForm.itemTarget;
                                        GameForm.currentClass = GameForm.unitTypes[GameForm.blockBase];
                                        GameForm.resetScene(17);
                                        GameForm.sceneImages[0] = this.assets.panelFont.images[17];
                                        String text = translateOrFormat("<0>\u6539\u540d\u4e86!!", GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]));
                                        GameForm.messageCode = 72;
                                        GameForm.showMessageAt(text, 14, 3);
                                        GameForm.gameMode = 0;
                                        GameForm.scrollA = 0;
                                        GameForm.scrollB = 0;
                                        GameForm.battleMode = 54;
                                    }
                                } else {
                                    GameForm.itemCounts[GameForm.selectedItem]--;
                                    GameForm.blockBase = GameForm.itemTarget;
                                    GameForm.resetScene(17);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[17];
                                    // The four layered values and the move distance are captured
                                    // before teamStats is touched. The messages below compare
                                    // against these, so the capture must come before the item's
                                    // effect.
                                    int[] oldStats = new int[5];
                                    for (int i = 0; i < 4; i++) {
                                        oldStats[i] = GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], i);
                                    }
                                    oldStats[4] = GameForm.moveDistance();
                                    if (GameForm.itemKinds[GameForm.selectedItem] == 0) {
                                        GameForm.teamStats[GameForm.blockBase][0] += GameForm.randomInt(3) + 3;
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 1) {
                                        GameForm.teamStats[GameForm.blockBase][1] += GameForm.randomInt(3) + 3;
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] == 2) {
                                        GameForm.teamStats[GameForm.blockBase][3] += GameForm.randomInt(3) + 3;
                                    } else if (GameForm.itemKinds[GameForm.selectedItem] != 3) {
                                        if (GameForm.itemKinds[GameForm.selectedItem] == 5) {
                                            // Kinds 5 and 7 take effect only when randomInt(4)
                                            // returns 0 or 1, and then add 6 + randomInt(3). Kind
                                            // 3 changes no stat but still uses up the item.
                                            if (GameForm.randomInt(4) <= 1) {
                                                GameForm.teamStats[GameForm.blockBase][2] += GameForm.randomInt(3) + 6;
                                            }
                                        } else if (GameForm.itemKinds[GameForm.selectedItem] == 7 && GameForm.randomInt(4) <= 1) {
                                            GameForm.teamStats[GameForm.blockBase][0] += GameForm.randomInt(3) + 6;
                                        }
                                    }
                                    // Each of the four stored bonuses is capped at 20.
                                    for (int i = 0; i < 4; i++) {
                                        if (GameForm.teamStats[GameForm.blockBase][i] >= 20) {
                                            GameForm.teamStats[GameForm.blockBase][i] = 20;
                                        }
                                    }
                                    String text = translate("\u597d\u50cf\u6ca1\u4ec0\u4e48\u6548\u679c\u2026");
                                    GameForm.messageCode = -1;
                                    int stat;
                                    // Each stat that changed overwrites text and messageCode, so
                                    // the last changed stat in loop order is the one reported. The
                                    // move-distance check after the loop overrides all of them. If
                                    // nothing changed, the text set at 1786 stays and messageCode
                                    // stays -1.
                                    for (stat = 0; stat < 4; stat++) {
                                        if (stat < 3) {
                                            if (GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat) - oldStats[stat] > 0) {
                                                text = translateOrFormat("<0>\u7684<1>\u7531|<2>\u4e0a\u5347\u5230 <3>\u4e86!!",
                                                        GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t" + translate(GameForm.statNames[stat]) + "\t" + oldStats[stat]
                                                        + "\t" + GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat));
                                                GameForm.messageCode = 164;
                                            } else if (GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat) - oldStats[stat] > 0) {
                                                text = translateOrFormat("<0>\u7684<1>\u7531|<2>\u4e0b\u964d\u5230 <3>\u4e86\u2026",
                                                        GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t" + translate(GameForm.statNames[stat]) + "\t" + oldStats[stat]
                                                        + "\t" + GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat));
                                                GameForm.messageCode = 47;
                                            }
                                        } else if (GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat) - oldStats[stat] > 0) {
                                            text = translateOrFormat("<0>\u7684<1>\u53d8\u5f97|\u66f4\u597d\u4e86!!",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t" + translate(GameForm.statNames[stat]));
                                            GameForm.messageCode = 164;
                                        } else if (GameForm.layeredValue(GameForm.unitTypes[GameForm.blockBase], stat) - oldStats[stat] > 0) {
                                            text = translateOrFormat("<0>\u7684<1>\u53d8\u5f97|\u66f4\u5dee\u4e86\u2026",
                                                    GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]) + "\t" + translate(GameForm.statNames[stat]));
                                            GameForm.messageCode = 47;
                                        }
                                    }
                                    if (GameForm.moveDistance() - oldStats[4] > 0) {
                                        String name = GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]);
                                        // The loop above ends with stat equal to 4, so
                                        // oldStats[stat] here reads oldStats[4], the move distance
                                        // saved before the item took effect. Keep the loop bound
                                        // at 4 and the distance in slot 4, or this message shows a
                                        // stat instead.
                                        int oldDistance = oldStats[stat];
                                        text = translateOrFormat("<0>\u7684|\u79fb\u52a8\u8ddd\u79bb\u4ece <1>\u4e0a\u5347\u5230 <2>\u4e86!!",
                                                name + "\t" + oldDistance + "\t" + GameForm.moveDistance());
                                        GameForm.messageCode = 79;
                                    }
                                    GameForm.showMessageAt(text, 14, 3);
                                    GameForm.gameMode = 0;
                                    GameForm.scrollA = 0;
                                    GameForm.scrollB = 0;
                                    GameForm.battleMode = 54;
                                }
                            } else if (GameForm.menuMode == 1) {
                                int shortCourse = -1;
                                for (int i = 0; i < 3; i++) {
                                    // shortCourse is the last pool whose cost exceeds its balance.
                                    // A stock of 99 is refused before costs are checked.
                                    if (GameForm.itemCost(GameForm.selectedItem, i) > GameForm.baseCosts[i]) {
                                        shortCourse = i;
                                    }
                                }
                                if (GameForm.itemCounts[GameForm.selectedItem] >= 99) {
                                    GameForm.showMessage(translateOrFormat("<0>\u4e0d\u80fd\u518d\u5236\u4f5c\u4e86\u3002", translate(GameForm.itemNames[GameForm.selectedItem])), GameForm.battleMode);
                                } else if (shortCourse >= 0 && shortCourse <= 3) {
                                    GameForm.showMessage(translateOrFormat("\u5236\u4f5c<0>\u7684<1>\u70b9\u6570\u4e0d\u8db3\u3002",
                                            translate(GameForm.itemNames[GameForm.selectedItem]) + "\t" + translate(GameForm.courseNames[shortCourse])), GameForm.battleMode);
                                } else {
                                    // All three pools are charged before crafting starts, with a
                                    // timer limit of 160.
                                    for (int i = 0; i < 3; i++) {
                                        GameForm.baseCosts[i] -= GameForm.itemCost(GameForm.selectedItem, i);
                                    }
                                    GameForm.addSimpleText(0, translateOrFormat("\u300e<0>\u300f\u7684\u5236\u4f5c\u5f00\u59cb", translate(GameForm.itemNames[GameForm.selectedItem])));
                                    GameForm.battleMode = 0;
                                    GameForm.craftItem = GameForm.selectedItem;
                                    GameForm.craftTimer = 1;
                                    GameForm.craftTimerLimit = 160;
                                }
                            }
                        }
                    } else if (GameForm.battleMode == 53) {
                        if (this.keys.isRepeated(262144) && ++GameForm.actionFlag > GameForm.candidateCount - 1) {
                            GameForm.actionFlag = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.actionFlag < 0) {
                            GameForm.actionFlag = GameForm.candidateCount - 1;
                        }
                        // With menuSubMode 0 the cursor is in the club list; the next key moves to
                        // page 1. Pages run to (memberCount - 1) / 6 + 1, so 13 members give 3.
                        // Dropping back to 0 returns to the first branch.
                        if (GameForm.menuSubMode == 0) {
                            if (this.keys.isRepeated(131072) && --GameForm.listOffset < 0) {
                                GameForm.listOffset = 0;
                            }
                            if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 0) {
                                GameForm.listOffset = 0;
                                GameForm.menuSubMode = 1;
                            }
                        } else if (GameForm.menuSubMode > 0) {
                            if (this.keys.isRepeated(131072)) {
                                GameForm.menuSubMode--;
                            }
                            if (this.keys.isRepeated(524288)) {
                                GameForm.menuSubMode++;
                            }
                            if (GameForm.menuSubMode > (GameForm.memberCount - 1) / 6 + 1) {
                                GameForm.menuSubMode = (GameForm.memberCount - 1) / 6 + 1;
                            }
                        }
                        if (GameForm.menuMode == 0) {
                            if (this.keys.isPressed(4194304)) {
                                GameForm.battleMode = 0;
                            }
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.candidateSlots[GameForm.actionFlag];
                                byte awayClub = -1;
                                GameForm.memberCount = 0;
                                for (int i = 0; i < GameForm.enemyCount; i++) {
                                    // Club 0 members are skipped, since membership must be above
                                    // 0. Any member still on a trip (slot 1 above 0, slot 4 equal
                                    // to 2) blocks every club.
                                    if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] == 0 && GameForm.clubMembership[i] > 0) {
                                        if (GameForm.studentTasks[i][1] > 0 && GameForm.studentTasks[i][4] == 2) {
                                            awayClub = GameForm.clubMembership[i];
                                        }
                                        // Idle members of the chosen club have slot 4 cleared
                                        // before the refusal checks run, so this happens even when
                                        // the trip is refused.
                                        if (GameForm.studentTasks[i][1] == 0 && GameForm.clubIndex == GameForm.clubMembership[i]) {
                                            GameForm.studentTasks[i][4] = 0;
                                            GameForm.memberSlots[GameForm.memberCount++] = i;
                                        }
                                    }
                                }
                                int roomCount = 0;
                                for (int i = 0; i < GameForm.facilityCount; i++) {
                                    if (GameForm.facilityActive[i] > 0 && GameForm.facilityClub[i] == GameForm.clubIndex) {
                                        roomCount++;
                                    }
                                }
                                if (awayClub >= 0) {
                                    GameForm.showMessage(translateOrFormat("\u73b0\u5728\uff0c<0>\u5728\u8fdc\u5f81\u5927\u8d5b\u4e2d\uff0c\u7b49\u5f85\u4ed6\u56de\u6765\u5427\u3002",
                                            translate(GameForm.clubNames[awayClub])), GameForm.battleMode);
                                } else if (GameForm.memberCount == 0) {
                                    GameForm.showMessage(translateOrFormat("<0>\u5458\u597d\u50cf\u4e0d\u5728\u2026", translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.battleMode);
                                } else if (roomCount == 0) {
                                    GameForm.showMessage(translateOrFormat("\u6821\u5185\u6ca1\u6709<0>\u5ba4\uff0c\u65e0\u6cd5\u53c2\u52a0\u5927\u8d5b\u2026/\u5efa\u8bbe\u65b0\u7684\u6d3b\u52a8\u5ba4\u6216\u8005\u5728\u7a7a\u95f4\u4e0d\u8db3\u7684\u65f6\u5019\u628a\u6ca1\u7528\u7684\u6d3b\u52a8\u5ba4\u64a4\u53bb\u5427\u3002",
                                            translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.battleMode);
                                } else if (GameForm.elapsedWeeks / 4 % 12 + 1 == 3) {
                                    GameForm.showMessage(translate("\u5b66\u671f\u672b\u6ca1\u4ec0\u4e48\u53ef\u4ee5\u53c2\u52a0\u7684\u5927\u8d5b\uff0c\u7b49\u5f85\u6625\u5929\u5427\u3002"),
                                            GameForm.battleMode);
                                } else if (GameForm.tripCosts[GameForm.clubIndex] > GameForm.money) {
                                    GameForm.showMessage(translate("\u8fdc\u5f81\u8d39\u4e0d\u8db3\u2026"), GameForm.battleMode);
                                } else {
                                    // The trip cost is charged with tier 6 before the members are
                                    // sent.
                                    GameForm.shiftScroll((long) -GameForm.tripCosts[GameForm.clubIndex], 6);
                                    int hasAura = 0;
                                    for (int i = 0; i < GameForm.memberCount; i++) {
                                        if (GameForm.auraTurns[GameForm.memberSlots[i]] > 0) {
                                            hasAura = 1;
                                        }
                                        GameForm.studentTasks[GameForm.memberSlots[i]][1] = (short) GameForm.tripDurations[GameForm.clubIndex];
                                        GameForm.studentTasks[GameForm.memberSlots[i]][4] = 2;
                                        GameForm.studentTasks[GameForm.memberSlots[i]][5] = (short) GameForm.clubIndex;
                                        GameForm.resetUnit(GameForm.memberSlots[i]);
                                    }
                                    GameForm.currentEvent = GameForm.effectSlots[19];
                                    GameForm.nextEvent = 2;
                                    String text;
                                    if (GameForm.randomInt(100) < 50) {
                                        text = translate("\u660e\u767d\u4e86\u3002|\u8ba9\u4f60\u770b\u770b\u6211\u5e73\u65e5\u8bad\u7ec3\u7684\u6210\u679c!!");
                                    } else {
                                        text = translate("\u7ec8\u4e8e\u5230\u4e86\u8fd9\u4e00\u5929\u3002|\u4ee5\u5927\u8d5b\u4f18\u80dc\u4e3a\u76ee\u6807!!");
                                    }
                                    // memberSlots[0] is always filled here, because an empty list
                                    // is refused at 1903.
                                    GameForm.layoutText(hasAura > 0
                                            ? text
                                            + translate("/\u6709\u90e8\u5458\u53d1\u52a8\u5149\u73af\u4e86\uff0c\u5c06\u4f1a\u6bd4\u5e73\u5e38\u53d1\u6325\u66f4\u597d\u3002")
                                            : text, 0, 1, 14, 4,
                                            GameForm.gradeName(GameForm.studentGrades[GameForm.memberSlots[0]]) + " " + GameForm.personNames[GameForm.unitTypes[GameForm.memberSlots[0]]],
                                            GameForm.cardFaces[GameForm.memberSlots[0]], GameForm.getTileIndex(GameForm.memberSlots[0]));
                                }
                            }
                        } else if (GameForm.menuMode == 1) {
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.candidateSlots[GameForm.actionFlag];
                                // Here baseIndex indexes facilityClub directly, tying the facility
                                // being built to the chosen club.
                                GameForm.facilityClub[GameForm.baseIndex] = (byte) GameForm.clubIndex;
                                GameForm.addSimpleText(0, translateOrFormat("<0>\u6d3b\u52a8\u5ba4\u5efa\u9020\u5f00\u59cb", translate(GameForm.clubNames[GameForm.clubIndex])));
                                GameForm.battleMode = 0;
                                if (GameForm.tutorialFlags[16] == 0) {
                                    GameForm.tutorialFlags[16] = 1;
                                    GameForm.showMessage(translateOrFormat("<0>\u6d3b\u52a8\u5ba4\u7684\u5efa\u9020\u5df2\u7ecf\u5f00\u59cb!!/\u5b8c\u6210\u540e\u7ec8\u4e8e\u53ef\u4ee5\u8fdb\u884c\u793e\u56e2\u6d3b\u52a8\u4e86\u3002",
                                            translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.battleMode);
                                }
                            }
                        } else if (GameForm.menuMode == 2) {
                            if (this.keys.isPressed(4194304)) {
                                GameForm.battleMode = 0;
                            }
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.candidateSlots[GameForm.actionFlag];
                                GameForm.blockBase = GameForm.itemTarget;
                                // Joining a club the student already belongs to is refused without
                                // using the item.
                                if (GameForm.clubIndex == GameForm.clubMembership[GameForm.blockBase]) {
                                    GameForm.showMessage(translateOrFormat("\u5df2\u7ecf\u5c5e\u4e8e<0>\u4e86\u3002", translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.battleMode);
                                } else {
                                    GameForm.itemCounts[GameForm.selectedItem]--;
                                    GameForm.resetScene(17);
                                    GameForm.sceneImages[0] = this.assets.panelFont.images[17];
                                    GameForm.clubMembership[GameForm.blockBase] = (byte) GameForm.clubIndex;
                                    String text = translateOrFormat("<0>\u52a0\u5165\u4e86|<1>!!",
                                            GameForm.studentName(GameForm.unitTypes[GameForm.itemTarget]) + "\t" + translate(GameForm.clubNames[GameForm.clubIndex]));
                                    GameForm.messageCode = 32;
                                    GameForm.showMessageAt(text, 14, 3);
                                    GameForm.gameMode = 0;
                                    GameForm.scrollA = 0;
                                    GameForm.scrollB = 0;
                                    GameForm.battleMode = 54;
                                    GameForm.addSimpleText(0, translateOrFormat("<0> <1>\u5165\u90e8\u4e86",
                                            GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]] + "\t"
                                            + translate(GameForm.clubNames[GameForm.clubMembership[GameForm.blockBase]])));
                                }
                            }
                        }
                    } else if (GameForm.battleMode == 54) {
                        if (GameForm.itemKinds[GameForm.selectedItem] == 10) {
                            // The rename screen uses isRepeated for this key, unlike the other
                            // item results. A null editor result leaves the name unchanged, with
                            // cueFlag already cleared.
                            if (this.keys.isRepeated(1048576) && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.inputMode = 2;
                                gameHost.refresh();
                                String input = new TextEditor(translate("\u6539\u540d"), GameForm.personNames[GameForm.currentClass], 10)
                                        .open(this.keys);
                                GameForm.selectedTouch = -1;
                                GameForm.inputWait = 10;
                                gameHost.refresh();
                                GameForm.inputMode = 0;
                                if (input != null) {
                                    GameForm.personNames[GameForm.currentClass] = input;
                                    GameForm.cueFlag = 0;
                                    GameForm.layoutText(translate("\u5495\u565c\u5495\u565c\u2026/\u7b80\u76f4\u50cf\u505a\u68a6\u4e00\u6837\u2026\u4eca\u540e\u4e5f\u8bf7\u591a\u591a\u6307\u6559!!"),
                                            0, 1, 14, 4, GameForm.studentName(GameForm.unitTypes[GameForm.blockBase]),
                                            GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase));
                                    GameForm.addSimpleText(0, translate("\u6539\u540d\u6210\u529f\u4e86"));
                                    GameForm.inputMode = 0;
                                }
                            }
                        } else if (GameForm.itemKinds[GameForm.selectedItem] == 4) {
                            if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.battleMode = 0;
                            }
                        } else if (GameForm.itemKinds[GameForm.selectedItem] == 6) {
                            if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                String text;
                                if (GameForm.careerFlags[GameForm.careerTarget] == 1) {
                                    text = translateOrFormat("<0>\u4e3a\u76ee\u6807\u5417\u2026/\u6211\u660e\u767d\u4e86\u3002\u4e00\u5b9a\u4f1a\u5408\u683c\u7684\uff0c\u6709\u673a\u4f1a\u7684\u8bdd\u8fd8\u8981\u627e\u5230\u65b0\u7684\u51fa\u8def!!",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                } else {
                                    String text2 = translateOrFormat("\u539f\u6765\u5982\u6b64\uff0c<0>\u8fd9\u6761\u8def\u4e5f\u633a\u6709\u610f\u601d\u7684\u3002/",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                    // The extra line is used when no student has passed this
                                    // career yet.
                                    text = (GameForm.careerPassCount[GameForm.careerTarget] == 0
                                            ? text2
                                            + translate("/\u4e3a\u4e86\u505a\u5b66\u6821\u7b2c\u4e00\u4e2a\u5408\u683c\u8005\uff0c")
                                            : "" + text2)
                                            + translateOrFormat("\u4ee5\u540e\u8981\u4ee5<0>\u4e3a\u76ee\u6807\u6765\u52aa\u529b!!/\u8bf7\u652f\u6301\u6211\u3002",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                }
                                GameForm.layoutText(text, 0, 1, 14, 4, GameForm.gradeName(GameForm.studentGrades[GameForm.blockBase]) + " "
                                        + GameForm.personNames[GameForm.unitTypes[GameForm.blockBase]],
                                        GameForm.cardFaces[GameForm.blockBase], GameForm.getTileIndex(GameForm.blockBase));
                            }
                        } else if (GameForm.itemKinds[GameForm.selectedItem] == 8) {
                            if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                                GameForm.cueFlag = 0;
                                GameForm.confess(GameForm.itemTarget, GameForm.partnerStudent);
                            }
                        } else if (this.keys.isPressed(1048576) && GameForm.cueFlag == 1) {
                            GameForm.cueFlag = 0;
                            GameForm.battleMode = 0;
                        }
                    } else if (GameForm.battleMode == 55) {
                        // Rows 1 and 2 select uniforms the same way as the settings page at 383,
                        // but write to chosenUniform, not cellHeights.
                        if (GameForm.listOffset > 0 && GameForm.listOffset <= 2) {
                            if (this.keys.isRepeated(262144)) {
                                GameForm.ratingSteps[GameForm.listOffset - 1]++;
                                GameForm.candidateCount2 = 0;
                                for (int i = 0; i < GameForm.pairFlags[0].length; i++) {
                                    if (GameForm.pairFlags[GameForm.listOffset - 1][i] == 1) {
                                        GameForm.candidateList[GameForm.candidateCount2++] = i;
                                    }
                                }
                                if (GameForm.ratingSteps[GameForm.listOffset - 1] > GameForm.candidateCount2 - 1) {
                                    GameForm.ratingSteps[GameForm.listOffset - 1] = 0;
                                }
                                GameForm.chosenUniform[GameForm.listOffset - 1] = GameForm.courseWeights[GameForm.listOffset - 1][GameForm.candidateList[GameForm.ratingSteps[GameForm.listOffset - 1]]];
                            }
                            if (this.keys.isRepeated(65536)) {
                                GameForm.ratingSteps[GameForm.listOffset - 1]--;
                                GameForm.candidateCount2 = 0;
                                for (int i = 0; i < GameForm.pairFlags[0].length; i++) {
                                    if (GameForm.pairFlags[GameForm.listOffset - 1][i] == 1) {
                                        GameForm.candidateList[GameForm.candidateCount2++] = i;
                                    }
                                }
                                if (GameForm.ratingSteps[GameForm.listOffset - 1] < 0) {
                                    GameForm.ratingSteps[GameForm.listOffset - 1] = GameForm.candidateCount2 - 1;
                                }
                                GameForm.chosenUniform[GameForm.listOffset - 1] = GameForm.courseWeights[GameForm.listOffset - 1][GameForm.candidateList[GameForm.ratingSteps[GameForm.listOffset - 1]]];
                            }
                        }
                        // Row 0 is never reached on this screen: up from row 1 wraps to 3, and
                        // down past 3 wraps to 1.
                        if (this.keys.isRepeated(131072) && --GameForm.listOffset <= 0) {
                            GameForm.listOffset = 3;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.listOffset > 3) {
                            GameForm.listOffset = 1;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.battleMode = 13;
                            GameForm.restoreState(13);
                        }
                        if (this.keys.isPressed(1048576) && GameForm.listOffset == 3) {
                            // An unchanged uniform returns without charge. Otherwise uniformCost
                            // is taken with tier 6 and both halves are copied.
                            if (GameForm.uniformPair[0] == GameForm.chosenUniform[0] && GameForm.uniformPair[1] == GameForm.chosenUniform[1]) {
                                GameForm.battleMode = 13;
                                GameForm.restoreState(13);
                            } else if (GameForm.uniformCost > GameForm.money) {
                                GameForm.showMessage(translate("\u91d1\u94b1\u4e0d\u8db3\u2026"), GameForm.battleMode);
                            } else {
                                GameForm.shiftScroll((long) -GameForm.uniformCost, 6);
                                GameForm.uniformPair[0] = GameForm.chosenUniform[0];
                                GameForm.uniformPair[1] = GameForm.chosenUniform[1];
                                GameForm.showMessage(translate("\u5236\u670d\u53d8\u66f4\u4e86!!|\u76f8\u5173\u4eba\u5458\u5df2\u7ecf\u5f00\u59cb\u5b89\u6392\u4e86\uff0c\u4e0b\u5b66\u671f\u65b0\u7684\u5236\u670d\u5c31\u8981\u767b\u573a\u4e86\u3002"),
                                        0);
                                GameForm.addSimpleText(0, translate("\u65b0\u7684\u5236\u670d\u5df2\u7ecf\u51c6\u5907\u597d\u4e86"));
                            }
                        }
                    } else if (GameForm.battleMode == 91) {
                        // Each pair of keys toggles its value between 0 and 1.
                        if (this.keys.isRepeated(131072) || this.keys.isRepeated(524288)) {
                            GameForm.listOffset = ++GameForm.listOffset % 2;
                        }
                        if (this.keys.isRepeated(65536) || this.keys.isRepeated(262144)) {
                            GameForm.actionFlag = ++GameForm.actionFlag % 2;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.battleMode = 0;
                            GameForm.listOffset = 1;
                        }
                    } else {
                        // debug screens
                        if (GameForm.battleMode == 98) {
                            if (GameForm.debugPage == 0) {
                                // Page 0 has rows 0 to 4. Moving down past row 4 opens page 1, and
                                // the pages chain from 1 to 5.
                                if (this.keys.isRepeated(131072) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 4;
                                }
                                if (this.keys.isRepeated(524288) && ++GameForm.debugCursor > 4) {
                                    GameForm.debugCursor = 4;
                                    GameForm.debugPage = 1;
                                }
                                if (GameForm.debugCursor == 0) {
                                    // Sprite cycles through 0 to 83, pattern through 0 to 62 and
                                    // pose through 0 to 3; side and flip alternate between 0 and
                                    // 1.
                                    if (this.keys.isRepeated(262144) && ++GameForm.debugSprite >= 84) {
                                        GameForm.debugSprite = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.debugSprite < 0) {
                                        GameForm.debugSprite = 83;
                                    }
                                }
                                if (GameForm.debugCursor == 1) {
                                    if (this.keys.isRepeated(262144) && ++GameForm.debugPattern >= 63) {
                                        GameForm.debugPattern = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.debugPattern < 0) {
                                        GameForm.debugPattern = 62;
                                    }
                                }
                                if (GameForm.debugCursor == 2) {
                                    if (this.keys.isRepeated(262144) && ++GameForm.debugPose >= 4) {
                                        GameForm.debugPose = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.debugPose < 0) {
                                        GameForm.debugPose = 3;
                                    }
                                }
                                if (GameForm.debugCursor == 3 && (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) && ++GameForm.debugSide >= 2) {
                                    GameForm.debugSide = 0;
                                }
                                if (GameForm.debugCursor == 4 && (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) && ++GameForm.debugFlip >= 2) {
                                    GameForm.debugFlip = 0;
                                }
                            } else if (GameForm.debugPage == 1) {
                                if (this.keys.isRepeated(131072)) {
                                    GameForm.debugPage = 0;
                                }
                                if (this.keys.isRepeated(524288)) {
                                    GameForm.debugPage = 2;
                                }
                            } else if (GameForm.debugPage == 2) {
                                if (this.keys.isRepeated(131072)) {
                                    GameForm.debugPage = 1;
                                }
                                if (this.keys.isRepeated(524288)) {
                                    GameForm.debugPage = 3;
                                }
                            } else if (GameForm.debugPage == 3) {
                                if (this.keys.isRepeated(131072)) {
                                    GameForm.debugPage = 2;
                                }
                                if (this.keys.isRepeated(524288)) {
                                    GameForm.debugPage = 4;
                                }
                            } else if (GameForm.debugPage == 4) {
                                if (this.keys.isRepeated(131072)) {
                                    GameForm.debugPage = 3;
                                }
                                if (this.keys.isRepeated(524288)) {
                                    GameForm.debugPage = 5;
                                }
                            } else if (GameForm.debugPage == 5) {
                                if (this.keys.isRepeated(131072)) {
                                    GameForm.debugPage = 4;
                                }
                                this.keys.isRepeated(524288);
                            }
                        }
                        if (GameForm.battleMode == 99) {
                            if (GameForm.debugTab == 0) {
                                // Moving up from cursor 0 on tab 0 stays on tab 0 at cursor 10.
                                // Moving down past 10 opens tab 1 at cursor 0.
                                if (this.keys.isRepeated(131072) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(524288) && ++GameForm.debugCursor > 10) {
                                    GameForm.debugCursor = 0;
                                    if (++GameForm.debugTab > 1) {
                                        GameForm.debugTab = 1;
                                    }
                                }
                                // Cursors 1 to 3 toggle debugOptions[0] to [2]. Cursors 4 and 5
                                // index debugOptions directly, with ranges 0 to 13 and 0 to 15.
                                if (GameForm.debugCursor > 0 && GameForm.debugCursor <= 3 && (this.keys.isRepeated(262144) || this.keys.isRepeated(65536))) {
                                    GameForm.debugOptions[GameForm.debugCursor - 1]++;
                                    if (GameForm.debugOptions[GameForm.debugCursor - 1] > 1) {
                                        GameForm.debugOptions[GameForm.debugCursor - 1] = 0;
                                    }
                                }
                                if (GameForm.debugCursor == 4) {
                                    if (this.keys.isRepeated(262144)) {
                                        GameForm.debugOptions[GameForm.debugCursor]++;
                                        if (GameForm.debugOptions[GameForm.debugCursor] > 13) {
                                            GameForm.debugOptions[GameForm.debugCursor] = 0;
                                        }
                                    }
                                    if (this.keys.isRepeated(65536)) {
                                        GameForm.debugOptions[GameForm.debugCursor]--;
                                        if (GameForm.debugOptions[GameForm.debugCursor] < 0) {
                                            GameForm.debugOptions[GameForm.debugCursor] = 13;
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 5) {
                                    if (this.keys.isRepeated(262144)) {
                                        GameForm.debugOptions[GameForm.debugCursor]++;
                                        if (GameForm.debugOptions[GameForm.debugCursor] > 15) {
                                            GameForm.debugOptions[GameForm.debugCursor] = 0;
                                        }
                                    }
                                    if (this.keys.isRepeated(65536)) {
                                        GameForm.debugOptions[GameForm.debugCursor]--;
                                        if (GameForm.debugOptions[GameForm.debugCursor] < 0) {
                                            GameForm.debugOptions[GameForm.debugCursor] = 15;
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 6) {
                                    if (this.keys.isRepeated(262144) && ++GameForm.cheatIndex > 6) {
                                        GameForm.cheatIndex = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.cheatIndex < 0) {
                                        GameForm.cheatIndex = 6;
                                    }
                                }
                                if (GameForm.debugCursor == 7) {
                                    // Only event tests 0 to 2 do anything, although the index runs
                                    // to 17.
                                    if (this.keys.isRepeated(262144) && ++GameForm.eventTestIndex > 17) {
                                        GameForm.eventTestIndex = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.eventTestIndex < 0) {
                                        GameForm.eventTestIndex = 17;
                                    }
                                }
                                if (GameForm.debugCursor == 8) {
                                    // Unlock test 0 sets every vehicle flag, 1 to 6 set vehicle
                                    // flags 0 to 5, and 7 to 9 set textbook flags 0 to 2. 10 and
                                    // 11 do nothing.
                                    if (this.keys.isRepeated(262144) && ++GameForm.unlockTestIndex > 11) {
                                        GameForm.unlockTestIndex = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.unlockTestIndex < 0) {
                                        GameForm.unlockTestIndex = 11;
                                    }
                                }
                                if (this.keys.isPressed(1048576)) {
                                    if (GameForm.debugCursor == 6) {
                                        if (GameForm.cheatIndex == 0) {
                                            GameForm.money += 10000000L;
                                        } else if (GameForm.cheatIndex == 1) {
                                            for (int i = 0; i < 3; i++) {
                                                GameForm.baseCosts[i] = 999;
                                            }
                                        } else if (GameForm.cheatIndex == 2) {
                                            for (int i = 0; i < GameForm.itemTotal; i++) {
                                                GameForm.itemStocks[i] = 3;
                                                // Entries below 0 are left as they are; only the
                                                // others are raised to 99.
                                                if (GameForm.itemLevels[i] >= 0) {
                                                    GameForm.itemLevels[i] = 99;
                                                }
                                            }
                                            GameForm.facilityLevels[0] = (byte) GameForm.maxFacilityLevel;
                                            GameForm.facilityLevels[1] = (byte) GameForm.maxFacilityLevel;
                                            GameForm.facilityLevels[2] = (byte) GameForm.maxFacilityLevel;
                                        } else if (GameForm.cheatIndex == 3) {
                                            GameForm.money = 0L;
                                        } else if (GameForm.cheatIndex == 4) {
                                            for (int i = 0; i < GameForm.enemyCount; i++) {
                                                if (GameForm.unitActive[i] > 0 && GameForm.actorSide[i] <= 1) {
                                                    GameForm.auraTurns[i] = (byte) (GameForm.randomInt(10) + 1);
                                                }
                                            }
                                        } else if (GameForm.cheatIndex == 5) {
                                            for (int i = 0; i < GameForm.itemTypeCount; i++) {
                                                if (GameForm.itemUnlock[i] > 0) {
                                                    GameForm.itemCounts[i] = 99;
                                                }
                                            }
                                        } else if (GameForm.cheatIndex == 6) {
                                            GameForm.triggerEvent(19, 0, 0);
                                        }
                                    }
                                    if (GameForm.debugCursor == 7) {
                                        if (GameForm.eventTestIndex == 0) {
                                            this.assets.playAndNotify(19);
                                            GameForm.happyFlag = 1;
                                            GameForm.showMessageAt("\u8fd9\u662f\u4ee4\u4eba\u9ad8\u5174\u7684\u4e8b\u4ef6\u6d4b\u9a8c!!|\u8fd9\u662f\u7b2c\uff13\u884c/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.resetScene(0);
                                            GameForm.battleMode = 25;
                                            GameForm.sceneImages[0] = this.assets.panelFont.images[0];
                                        } else if (GameForm.eventTestIndex == 1) {
                                            this.assets.playAndNotify(15);
                                            GameForm.showMessageAt("\u8fd9\u662f\u4ee4\u4eba\u60b2\u4f24\u7684\u4e8b\u4ef6\u6d4b\u9a8c\u2026/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.resetScene(1);
                                            GameForm.battleMode = 25;
                                            GameForm.sceneImages[0] = this.assets.panelFont.images[1];
                                        } else if (GameForm.eventTestIndex == 2) {
                                            GameForm.showMessageAt("\u6559\u5ba4\u7684\u6d4b\u9a8c", 14, 3);
                                            GameForm.resetScene(2);
                                            GameForm.sceneImages[0] = this.assets.panelFont.images[2];
                                            GameForm.battleMode = 25;
                                        }
                                    }
                                    if (GameForm.debugCursor == 8) {
                                        if (GameForm.unlockTestIndex == 0) {
                                            for (int i = 0; i < GameForm.vehicleFlags.length; i++) {
                                                GameForm.vehicleFlags[i] = 1;
                                            }
                                        } else if (GameForm.unlockTestIndex > 0 && GameForm.unlockTestIndex <= 6) {
                                            GameForm.vehicleFlags[GameForm.unlockTestIndex - 1] = 1;
                                        } else if (GameForm.unlockTestIndex >= 7 && GameForm.unlockTestIndex <= 9) {
                                            GameForm.textbookFlags[GameForm.unlockTestIndex - 7] = 1;
                                        }
                                    }
                                    // Cursor 9 moves to mode 98 and cursor 10 sets appState 99,
                                    // each returning at once.
                                    if (GameForm.debugCursor == 9) {
                                        GameForm.battleMode = 98;
                                        GameForm.debugCursor = 0;
                                        return back;
                                    }
                                    if (GameForm.debugCursor == 10) {
                                        GameForm.appState = 99;
                                        GameForm.battleMode = 0;
                                        return back;
                                    }
                                    // Cursors 4, 5, 7 and 9 stay out of this return. That lets the
                                    // event tests keep mode 25.
                                    if (GameForm.debugCursor != 4 && GameForm.debugCursor != 5 && GameForm.debugCursor != 7 && GameForm.debugCursor != 9) {
                                        GameForm.battleMode = GameForm.debugReturnMode;
                                        GameForm.resetTimer = -999;
                                    }
                                }
                            } else if (GameForm.debugTab == 1) {
                                if (this.keys.isRepeated(131072) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(524288) && ++GameForm.debugCursor > 10) {
                                    GameForm.debugCursor = 0;
                                    if (++GameForm.debugTab > 2) {
                                        GameForm.debugTab = 2;
                                    }
                                }
                                if (GameForm.debugCursor == 9) {
                                    // This steps through whatever candidateList and
                                    // candidateCount2 were last built.
                                    if (this.keys.isRepeated(262144) && ++GameForm.debugEventIndex > GameForm.candidateCount2 - 1) {
                                        GameForm.debugEventIndex = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.debugEventIndex < 0) {
                                        GameForm.debugEventIndex = GameForm.candidateCount2 - 1;
                                    }
                                }
                                if (this.keys.isPressed(1048576)) {
                                    if (GameForm.debugCursor == 0) {
                                        GameForm.triggerEvent(2, 0, 0);
                                    }
                                    if (GameForm.debugCursor == 1) {
                                        GameForm.triggerEvent(15, 0, 0);
                                    }
                                    if (GameForm.debugCursor == 3) {
                                        GameForm.triggerEvent(14, 0, 0);
                                    }
                                    if (GameForm.debugCursor == 4) {
                                        for (int i = 0; i < GameForm.challengeCount; i++) {
                                            GameForm.challengeStates[i] = 2;
                                            GameForm.challengeLevels[i] = 5;
                                        }
                                    }
                                    if (GameForm.debugCursor == 5) {
                                        for (int i = 0; i < GameForm.careerCount; i++) {
                                            if (GameForm.careerTier[i] <= 1) {
                                                GameForm.careerUnlock[i] = 2;
                                            }
                                        }
                                    }
                                    if (GameForm.debugCursor == 6) {
                                        for (int i = 0; i < GameForm.medalCount; i++) {
                                            GameForm.medalFlags[i] = 1;
                                        }
                                    }
                                    if (GameForm.debugCursor == 7) {
                                        // dumps the three map layers run-length encoded, then the facility layout
                                        int layer = 0;
                                        String dump = "";
                                        while (layer < 3) {
                                            int[] dims = {GameForm.mapWidth, GameForm.mapHeight};
                                            // Array.newInstance with dims {width, height} builds
                                            // int[width][height], so the grid is indexed [x][y]
                                            // like the map arrays.
                                            int[][] grid = (int[][]) Array.newInstance(int.class, dims);
                                            for (int y = 0; y < GameForm.mapHeight; y++) {
                                                for (int x = 0; x < GameForm.mapWidth; x++) {
                                                    // Layer 0 writes 0 where the ground is 3. Layer 1
                                                    // writes 1 at those same cells.
                                                    if (layer == 0) {
                                                        grid[x][y] = GameForm.groundMap[x][y];
                                                        if (GameForm.groundMap[x][y] == 3) {
                                                            grid[x][y] = 0;
                                                        }
                                                    } else if (layer == 1) {
                                                        grid[x][y] = GameForm.decorMap[x][y];
                                                        if (GameForm.groundMap[x][y] == 3) {
                                                            grid[x][y] = 1;
                                                        }
                                                    } else if (layer == 2) {
                                                        grid[x][y] = GameForm.objectMap[x][y];
                                                    }
                                                }
                                            }
                                            String line = "";
                                            // Runs carry across row ends, since runValue and
                                            // runLength are not reset per row. The first run
                                            // starts as value 0, so a leading 0 cell extends it. A
                                            // run of length 0 is never written. For example, cells
                                            // 0,0,5 give ",0,2,5,1".
                                            int runValue = 0;
                                            int runLength = 0;
                                            for (int row = 0; row < GameForm.mapHeight; row++) {
                                                int col = 0;
                                                while (col < GameForm.mapWidth) {
                                                    int cell = grid[col][row];
                                                    int nextLength;
                                                    String nextLine;
                                                    if (runValue == cell) {
                                                        runLength++;
                                                        cell = runValue;
                                                        nextLength = runLength;
                                                        nextLine = line;
                                                    } else {
                                                        if (runLength > 0) {
                                                            line = line + "," + runValue + "," + runLength;
                                                        }
                                                        nextLine = line;
                                                        nextLength = 1;
                                                    }
                                                    col++;
                                                    line = nextLine;
                                                    runLength = nextLength;
                                                    runValue = cell;
                                                }
                                            }
                                            String encoded = line + "," + runValue + "," + runLength;
                                            // Each layer adds "width,height" followed by its runs
                                            // and a trailing "_".
                                            String entry = dump + GameForm.mapWidth + "," + GameForm.mapHeight + encoded + "_";
                                            layer++;
                                            dump = entry;
                                        }
                                        GameForm.logLine(dump);
                                        // listed keeps facilities from being printed twice across
                                        // the ordered passes: kind 6 first, then the marker line,
                                        // kind 1, type 11, and everything else.
                                        int[] listed = new int[GameForm.facilityCount];
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityKinds[GameForm.facilityItem[i]] == 6 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.logLine("SimKentiku(" + GameForm.facilityTypes[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        GameForm.logLine("GakuenBillKoumon=GameForm.BillIndex;");
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityKinds[GameForm.facilityItem[i]] == 1 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.logLine("SimKentiku(" + GameForm.facilityTypes[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityTypes[GameForm.facilityItem[i]] == 11 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.logLine("SimKentiku(" + GameForm.facilityTypes[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && listed[i] == 0) {
                                                GameForm.logLine("SimKentiku(" + GameForm.facilityTypes[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                    }
                                    if (GameForm.debugCursor == 8) {
                                        GameForm.dumpState();
                                    }
                                    if (GameForm.debugCursor == 9) {
                                        GameForm.selectedClub = GameForm.pendingEvent = GameForm.candidateList[GameForm.debugEventIndex];
                                        GameForm.achievementCounters[50] = GameForm.selectedClub;
                                        GameForm.resetSession(0, GameForm.selectedClub);
                                    }
                                    if (GameForm.debugCursor == 10) {
                                        for (int i = 0; i < GameForm.pairFlags[0].length; i++) {
                                            GameForm.pairFlags[0][i] = 1;
                                            GameForm.pairFlags[1][i] = 1;
                                        }
                                    }
                                    if (GameForm.debugCursor != 9) {
                                        GameForm.battleMode = GameForm.debugReturnMode;
                                        GameForm.resetTimer = -999;
                                    }
                                }
                            } else if (GameForm.debugTab == 2) {
                                if (this.keys.isRepeated(131072) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(524288) && ++GameForm.debugCursor > 10) {
                                    GameForm.debugCursor = 0;
                                    if (++GameForm.debugTab > 2) {
                                        GameForm.debugTab = 2;
                                    }
                                }
                                if (GameForm.debugCursor == 0) {
                                    // Width moves in steps of 2 within 22 to 32. For example, 24 -
                                    // 2 gives 22, which is stored as 22. The loops read the maps
                                    // up to that size, so the arrays need at least 32 entries per
                                    // side.
                                    if (this.keys.isRepeated(262144) && (GameForm.mapWidth += 2) >= 32) {
                                        GameForm.mapWidth = 32;
                                    }
                                    if (this.keys.isRepeated(65536) && (GameForm.mapWidth -= 2) <= 22) {
                                        GameForm.mapWidth = 22;
                                    }
                                    // After a size change, every ground-0 cell gets new decor: a
                                    // roll below 10 gives 20, 10 to 19 gives 21, and anything else
                                    // gives 1.
                                    if (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) {
                                        for (int y = 0; y < GameForm.mapHeight; y++) {
                                            for (int x = 0; x < GameForm.mapWidth; x++) {
                                                if (GameForm.groundMap[x][y] == 0) {
                                                    int roll = GameForm.randomInt(100);
                                                    if (roll < 10) {
                                                        GameForm.decorMap[x][y] = 20;
                                                    } else if (roll < 20) {
                                                        GameForm.decorMap[x][y] = 21;
                                                    } else {
                                                        GameForm.decorMap[x][y] = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 1) {
                                    if (this.keys.isRepeated(262144) && (GameForm.mapHeight += 2) >= 32) {
                                        GameForm.mapHeight = 32;
                                    }
                                    if (this.keys.isRepeated(65536) && (GameForm.mapHeight -= 2) <= 22) {
                                        GameForm.mapHeight = 22;
                                    }
                                    if (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) {
                                        for (int y = 0; y < GameForm.mapHeight; y++) {
                                            for (int x = 0; x < GameForm.mapWidth; x++) {
                                                if (GameForm.groundMap[x][y] == 0) {
                                                    int roll = GameForm.randomInt(100);
                                                    if (roll < 10) {
                                                        GameForm.decorMap[x][y] = 20;
                                                    } else if (roll < 20) {
                                                        GameForm.decorMap[x][y] = 21;
                                                    } else {
                                                        GameForm.decorMap[x][y] = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 3) {
                                    if (this.keys.isRepeated(262144)) {
                                        // Weeks move by 48, 4 or 1. A step down is taken only when
                                        // the count is above the step, so these keys never bring
                                        // it below 1.
                                        GameForm.elapsedWeeks += 48;
                                    }
                                    if (this.keys.isRepeated(65536) && GameForm.elapsedWeeks > 48) {
                                        GameForm.elapsedWeeks -= 48;
                                    }
                                }
                                if (GameForm.debugCursor == 4) {
                                    if (this.keys.isRepeated(262144)) {
                                        GameForm.elapsedWeeks += 4;
                                    }
                                    if (this.keys.isRepeated(65536) && GameForm.elapsedWeeks > 4) {
                                        GameForm.elapsedWeeks -= 4;
                                    }
                                }
                                if (GameForm.debugCursor == 5) {
                                    if (this.keys.isRepeated(262144)) {
                                        GameForm.elapsedWeeks++;
                                    }
                                    if (this.keys.isRepeated(65536) && GameForm.elapsedWeeks > 1) {
                                        GameForm.elapsedWeeks--;
                                    }
                                }
                                if (this.keys.isPressed(1048576)) {
                                    if (GameForm.debugCursor == 2) {
                                        GameForm.sceneType = 16;
                                        GameForm.resetScene(16);
                                        GameForm.sceneImages[0] = this.assets.panelFont.images[GameForm.sceneType];
                                        GameForm.runnerState = 0;
                                        GameForm.miniGameState = 0;
                                        GameForm.runnerX = 640;
                                        GameForm.runnerY = 1160;
                                        GameForm.runnerSpeed = 0;
                                        GameForm.runnerLimit = 800;
                                        GameForm.obstacleCount = 0;
                                        // Ten obstacles are placed 1100 apart, starting 1200 past
                                        // the runner, each pulled back by 200 + randomInt(40) *
                                        // 10. With a roll of 0 the first is at 640 + 1200 - 200 =
                                        // 1640. The obstacle arrays need at least ten slots.
                                        for (int i = 0; i < 10; i++) {
                                            GameForm.obstacleX[GameForm.obstacleCount] = GameForm.runnerX + 1200 + i * 1100 - (GameForm.randomInt(40) * 10 + 200);
                                            GameForm.obstacleY[GameForm.obstacleCount] = 1000;
                                            GameForm.obstacleType[GameForm.obstacleCount] = 0;
                                            GameForm.obstacleState[GameForm.obstacleCount] = 0;
                                            GameForm.obstacleCount++;
                                        }
                                        // The goal is 1000 past the last obstacle.
                                        GameForm.goalX = GameForm.obstacleX[GameForm.obstacleCount - 1] + 1000;
                                        GameForm.battleMode = 51;
                                        GameForm.cueId = 3;
                                    }
                                    if (GameForm.debugCursor == 6) {
                                        this.assets.systemData.values[11] = 1;
                                    }
                                }
                            }
                            // Cancel on any tab of this screen returns to mode 0.
                            if (this.keys.isPressed(4194304)) {
                                GameForm.battleMode = 0;
                                GameForm.resetTimer = -999;
                            }
                        }
                    }
                }
            }
        }
        // Reached by every path that does not return early.
        return back;
    }
}
