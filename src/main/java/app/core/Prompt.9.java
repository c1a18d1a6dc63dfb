package app.core;

import dialog.TextEditor;
import app.game.GameManager;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Form whose handleInput2 drives the in-game screens. Each call reads keys and updates the static
 * GameForm fields for the screen selected by GameForm.screen. Almost all the state it changes
 * lives on GameForm, not on this instance.
 */
public final class Prompt extends BaseForm {
    private ralrarex.android.ui.Controller keys;

    public int mode;

    public int selectedIndex4 = -1;

    public int choice = -1;

    public int counter = 0;

    public int frame = 0;

    private GameManager assets;

    int pendingCount = 0;

    protected boolean onStack;

    private int baseValue;

    protected ralrarex.android.gl.math.Vector batch = new ralrarex.android.gl.math.Vector();

    protected ralrarex.android.gl.math.Vector drawQueue = new ralrarex.android.gl.math.Vector();

    protected ralrarex.android.util.Timer timer = new ralrarex.android.util.Timer();

    private FrameTicker gameHost;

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
    protected static final String[] SETTING_NAMES = {"\u753b\u9762", "\u901f\u5ea6", "BGM", "\u6548\u679c\u97f3",
            "\u8d27\u5e01\u5355\u4f4d", "\u753b\u9762\u65cb\u8f6c"};

    protected static final String[][] SETTING_OPTIONS = {{"\u753b\u9762\u4f18\u5148", "\u901f\u5ea6\u4f18\u5148"},
            {"\u9ad8\u901f", "\u666e\u901a"}, new String[0], new String[0], {"\u5143", "\u7f8e\u5143"},
            {"\u81ea\u52a8", "\u56fa\u5b9a"}};

    protected static final boolean[] SETTING_LABELED = {true, true, false, false, false, false};

    protected static final int[] SETTING_LEVELS = {2, 2, 6, 6, 2, 2};

    // Handles key input for the in-game screen selected by GameForm.screen.
    private boolean handleInput2() throws IOException {
        // back starts as true and is returned on every path. Only the branch at 375 replaces it.
        int pointStep = 2;
        boolean back = true;
        int index = 0;
        // The deltas are folded into the totals on the 4 x 2 grid and then zeroed, so they are not
        // added twice. The screen then returns to returnMode.
        if (GameForm.screen == 26) {
            if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                GameForm.eventFinished = 0;
                for (int i = 0; i < 8; i++) {
                    GameForm.scoreTotals[i % 4][i / 4] += GameForm.scoreDeltas[i % 4][i / 4];
                    GameForm.scoreDeltas[i % 4][i / 4] = 0;
                }
                GameForm.screen = GameForm.bonusReturnScreen;
            }
        } else if (GameForm.screen != 27) {
            if (GameForm.screen == 28) {
                // The upper bound is narrowed to byte before the comparison. It matches
                // candidateCount - 1 only while that value fits in -128..127.
                if (this.keys.isRepeated(262144) && ++GameForm.cursorX > (byte) (GameForm.listCount - 1)) {
                    GameForm.cursorX = 0;
                }
                if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                    GameForm.cursorX = (byte) (GameForm.listCount - 1);
                }
                if (this.keys.isPressed(4194304)) {
                    if (GameForm.subMode == 0) {
                        GameForm.screen = 11;
                        GameForm.openScreen(11);
                    } else {
                        GameForm.listCount = 0;
                        for (int i = 0; i < GameForm.personCount; i++) {
                            if (GameForm.personState[i] > 0 && GameForm.personType[i] == 1) {
                                GameForm.listItems[GameForm.listCount++] = i;
                            }
                        }
                        // A -1 entry is appended after the real unit slots and is counted in
                        // candidateCount. The list for mode 12 is therefore one longer than the
                        // number of matching units, and candidateSlots needs room for enemyCount +
                        // 1 entries.
                        GameForm.listItems[GameForm.listCount++] = -1;
                        GameForm.screen = 12;
                        GameForm.openScreen(12);
                    }
                }
                // Hiring needs at least one seat holding -1 in the room at baseIndex. Without one,
                // only a message is shown.
                if (this.keys.isPressed(1048576)) {
                    int hasEmptySeat = 0;
                    for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                        if (GameForm.roomMembers[GameForm.selectedBuilding][i] == -1) {
                            hasEmptySeat = 1;
                        }
                    }
                    if (hasEmptySeat == 0) {
                        GameForm.showMessage("\u804c\u5458\u5ba4\u6ca1\u6709\u7a7a\u4f4d\u4e86\u3002|\u8981\u96c7\u65b0\u804c\u5458\u5c31\u5f97\u89e3\u96c7\u7684\u4eba\u5458\u3002",
                                GameForm.screen);
                    } else {
                        // The roll is drawn before the candidate id checks, so the random sequence
                        // advances even when a fixed text is used. The branches cover roll values
                        // 0 to 5; any other value leaves text empty.
                        int roll = GameForm.random(6);
                        String text = "";
                        // Candidate ids 154 to 158 have their own fixed text, and these checks
                        // take precedence over the roll.
                        if (GameForm.candidateIds[GameForm.selectedCharacter] == 154) {
                            text = "\u6211\u80a5\u52a0\u725b\u7684\uff0c\u4eb2\u8c46\u8c46\u51e0\u811a!!|(\u6211\u4f1a\u52a0\u6cb9\u7684\uff0c\u8bf7\u591a\u591a\u6307\u6559!!)";
                        } else if (GameForm.candidateIds[GameForm.selectedCharacter] == 155) {
                            text = formatText("\u5f88\u4e45\u4e0d\u89c1\u4e86\uff0c\u80fd\u4e3a\u5b66\u6821<0>\u8d21\u732e\u81ea\u5df1\u7684\u4e00\u4efd\u529b\u91cf\u5c31\u597d\u4e86\u3002",
                                    GameForm.schoolName);
                        } else if (GameForm.candidateIds[GameForm.selectedCharacter] == 156) {
                            text = "\u56e0\u4e3a\u6211\u6765\u4e86\uff0c\u656c\u8bf7\u671f\u5f85\u9999\u8549\u793e\u56e2\u54e6\u3002/\u554a\uff0c\u6ca1\u90a3\u4e2a\u793e\u56e2\u2026\uff1f/\u2026/\u671f\u5f85\u66f4\u8fdc\u7684\u7eed\u7bc7\u54e6\u3002";
                        } else if (GameForm.candidateIds[GameForm.selectedCharacter] == 157) {
                            text = "\u554a\uff0c\u8c22\u8c22\u4f60\u7684\u53d1\u73b0\u3002/\u7b49\u6211\u4e0a\u4efb\u4ee5\u540e\u5b66\u751f\u4eec\u7684\u5b66\u529b\u53ef\u80fd\u4f1a\u5927\u5e45\u4e0a\u5347\u54e6\u3002/\u4eca\u540e\u4e5f\u8bf7\u591a\u591a\u7167\u987e\u661f\u6cb3\u4e50\u56ed\u54e6\u3002";
                        } else if (GameForm.candidateIds[GameForm.selectedCharacter] == 158) {
                            text = "\u563f\u563f\uff0c\u8fd8\u662f\u88ab\u53d1\u73b0\u4e86\u4e48\u3002/\u6211\u4ee5\u540e\u51c6\u5907\u53bb\u5750\u5750\u8239\uff0c\u5403\u70b9\u5feb\u9910\uff0c\u53bb\u5b87\u5b99\u65c5\u65c5\u884c\u4e4b\u7c7b\u7684\u3002/\u671f\u5f85\u4e0b\u4e00\u6b21\u7684\u89c1\u9762\u55bd\u3002";
                        } else if (roll == 0) {
                            text = formatText("\u975e\u5e38\u611f\u8c22!!|\u4e3a\u4e86\u8ba9<0>\u66f4\u52a0\u4f18\u79c0\uff0c\u6211\u4f1a\u52aa\u529b\u7684\u3002",
                                    GameForm.schoolName);
                        } else if (roll == 1) {
                            text = formatText("\u4f60\u597d\uff0c\u53d1\u6325\u6211\u7684\u7ecf\u9a8c\u8ba9<0>\u7684\u5b66\u751f\u66f4\u597d\u7684\u6210\u957f\u5427\u3002",
                                    GameForm.schoolName);
                        } else if (roll == 2) {
                            text = formatText("\u4ee5\u540e\u8bf7\u591a\u591a\u5173\u7167\u3002/\u771f\u671f\u5f85\u4ee5\u540e<0>\u4f1a\u6709\u4ec0\u4e48\u6837\u7684\u5b66\u751f\u51fa\u73b0\u5462\u3002",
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
                        GameForm.showTalk(text, 0, 1, 14, 4, GameForm.characterFullName[GameForm.selectedCharacter],
                                GameForm.animRootA[GameForm.selectedCharacter], GameForm.animRootB[GameForm.selectedCharacter]);
                        GameForm.addUnit(GameForm.candidateIds[GameForm.selectedCharacter],
                                GameForm.animSetFlag[GameForm.selectedCharacter], GameForm.selectedBuilding, 0);
                    }
                }
            } else {
                if (GameForm.screen == 30) {
                    // This screen is a grid of five entries per page. actionFlag is the page,
                    // running from 0 to (candidateCount - 1) / 5, and listOffset is the row,
                    // running from 0 to 4. With 12 candidates the pages are 0 to 2. With none,
                    // Java's truncating division gives a single page 0.
                    if (this.keys.isRepeated(262144) && ++GameForm.cursorX > (GameForm.listCount - 1) / 5) {
                        GameForm.cursorX = 0;
                    }
                    if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                        GameForm.cursorX = (GameForm.listCount - 1) / 5;
                    }
                    if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                        GameForm.cursorY = 4;
                    }
                    if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 4) {
                        GameForm.cursorY = 0;
                    }
                    if (this.keys.isPressed(4194304)) {
                        GameForm.screen = 44;
                        GameForm.openScreen(44);
                    }
                    if (this.keys.isPressed(1048576)) {
                        GameForm.pushScreen(GameForm.screen);
                        // The flat index is page * 5 + row. With 12 candidates, page 2 row 3 gives
                        // 13, which is past the list, so the key does nothing beyond the saveState
                        // above.
                        if (GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                            GameForm.selectedEvent = GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY];
                            // itemMinLevels[club] selects which of the three point pools pays, and
                            // itemMaxLevels[club] is the amount. The pool must hold at least that
                            // amount to continue.
                            if (GameForm.itemMaxLevels[GameForm.selectedEvent] > GameForm.researchPoints[GameForm.itemMinLevels[GameForm.selectedEvent]]) {
                                GameForm.showMessage(formatText("<0>\u70b9\u6570\u4e0d\u8db3\u2026",
                                        translate(GameForm.researchName[GameForm.itemMinLevels[GameForm.selectedEvent]])),
                                        GameForm.screen);
                            } else {
                                // teamAverage is the mean over occupied seats of each member's
                                // five sumUnitHealth values added together. For example, members
                                // totalling 150 and 250 give 200. Integer division truncates. An
                                // empty room gives 0 instead of a division by zero.
                                GameForm.teamAverage = 0;
                                int memberTotal = 0;
                                for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                                    if (GameForm.roomMembers[GameForm.selectedBuilding][i] >= 0) {
                                        GameForm.selectedPerson = GameForm.roomMembers[GameForm.selectedBuilding][i];
                                        for (int j = 0; j < 5; j++) {
                                            GameForm.teamAverage += GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.selectedPerson], j);
                                        }
                                        memberTotal++;
                                    }
                                }
                                if (memberTotal > 0) {
                                    GameForm.teamAverage /= memberTotal;
                                } else {
                                    GameForm.teamAverage = 0;
                                }
                                GameForm.pushScreen(GameForm.screen);
                                // The pool is charged after the second saveState. Achievement
                                // counter 53 is cleared before the session starts.
                                GameForm.researchPoints[GameForm.itemMinLevels[GameForm.selectedEvent]] -= GameForm.itemMaxLevels[GameForm.selectedEvent];
                                GameForm.statCounters[53] = 0;
                                GameForm.startEvent(0, GameForm.selectedEvent);
                            }
                        }
                    }
                } else if (GameForm.screen == 31) {
                    // This list shows six rows (listOffset 0 to 5) with menuSubMode as the index
                    // of the top row. Moving above row 0 scrolls up. Scrolling above the top wraps
                    // to the last window, whose top is shopItemCount - 6, clamped at 0. With 10
                    // items that is top 4, so row 5 shows item 9.
                    if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                        GameForm.cursorY = 0;
                        if (--GameForm.scroll < 0) {
                            GameForm.cursorY = 5;
                            if ((GameForm.scroll = GameForm.requestCount - 5 - 1) < 0) {
                                GameForm.scroll = 0;
                            }
                        }
                    }
                    // Moving below row 5 scrolls down, and scrolling past the last window wraps to
                    // the top. With fewer than seven items the bound is negative, so any scroll
                    // attempt resets both values to 0.
                    if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 5) {
                        GameForm.cursorY = 5;
                        if (++GameForm.scroll > GameForm.requestCount - 5 - 1) {
                            GameForm.cursorY = 0;
                            GameForm.scroll = 0;
                        }
                    }
                    this.keys.isPressed(2097152);
                    if (this.keys.isPressed(4194304)) {
                        GameForm.screen = 0;
                    }
                    // Rows past the end of the list are ignored because the flat index must be
                    // below shopItemCount.
                    if (this.keys.isPressed(1048576) && GameForm.scroll + GameForm.cursorY < GameForm.requestCount) {
                        GameForm.clubType = GameForm.requestKind[GameForm.scroll + GameForm.cursorY];
                        GameForm.clubId = GameForm.requestId[GameForm.scroll + GameForm.cursorY];
                        // doCourse ends as the last of pools 0 to 2 whose cost exceeds its
                        // balance. A money shortage then overrides it with 4, so the money message
                        // wins when both are short. Index 3 is never produced here.
                        int doCourse = -1;
                        for (int i = 0; i < 3; i++) {
                            if (GameForm.clubCost(GameForm.clubType, GameForm.clubId, i) > GameForm.researchPoints[i]) {
                                doCourse = i;
                            }
                        }
                        if (GameForm.money < GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4)) {
                            doCourse = 4;
                        }
                        if (doCourse >= 0 && doCourse <= 3) {
                            GameForm.showMessage(formatText("\u8fdb\u884c<0>\u7684\u8bdd\uff0c<1>\u70b9\u6570\u4e0d\u8db3\u3002",
                                    GameForm.clubName(GameForm.clubType, GameForm.clubId) + "\t"
                                    + translate(GameForm.researchName[doCourse])), GameForm.screen);
                        } else if (doCourse == 4) {
                            GameForm.showMessage(formatText("\u8fdb\u884c<0>\u7684\u8bdd\uff0c\u8d44\u91d1\u8fd8\u4e0d\u8db3\u3002",
                                    GameForm.clubName(GameForm.clubType, GameForm.clubId)), GameForm.screen);
                        } else if (GameForm.clubType == 0) {
                            GameForm.selectedFacility = GameForm.clubId;
                            GameForm.subMode = 0;
                            GameForm.confirmChoice = 0;
                            GameForm.screen = 32;
                        } else if (GameForm.clubType == 1) {
                            GameForm.returnScreen = GameForm.screen;
                            GameForm.screen = 15;
                            GameForm.confirmId = 203;
                            GameForm.confirmChoice = 0;
                        }
                    }
                } else if (GameForm.screen == 32) {
                    if (GameForm.subMode == 0) {
                        if (this.keys.isRepeated(262144) || this.keys.isRepeated(65536)) {
                            // Either horizontal key toggles confirmChoice between 0 and 1.
                            GameForm.confirmChoice = ++GameForm.confirmChoice % 2;
                        }
                        this.keys.isPressed(2097152);
                        if (this.keys.isPressed(4194304)) {
                            GameForm.screen = 31;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.confirmChoice == 0) {
                                // Costs are recomputed here and not checked again. computeDamage
                                // must return the same values it returned when mode 31 checked
                                // them, or a pool or the money can go below zero.
                                for (int i = 0; i < 3; i++) {
                                    GameForm.researchPoints[i] -= GameForm.clubCost(GameForm.clubType, GameForm.clubId, i);
                                }
                                // Money is deducted through shiftScroll as a negative amount with
                                // tier 5. The timer then starts at 1 with a limit of 1600.
                                GameForm.addMoney((long) -GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4), 5);
                                GameForm.showNotice(0, formatText("\u300e<0>\u300f\u5f00\u59cb",
                                        translate(GameForm.clubName(GameForm.clubType, GameForm.clubId))));
                                GameForm.screen = 0;
                                GameForm.clubProgress = 1;
                                GameForm.clubDuration = 1600;
                            } else {
                                GameForm.screen = 31;
                            }
                        }
                    } else if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                        GameForm.bonusLevel++;
                        GameForm.screen = 0;
                    }
                } else if (GameForm.screen == 33) {
                    if (GameForm.subMode == 0) {
                        if (this.keys.isRepeated(131072)) {
                            GameForm.cursorY--;
                        }
                        if (this.keys.isRepeated(524288)) {
                            GameForm.cursorY++;
                        }
                        if (GameForm.cursorY < 0) {
                            GameForm.cursorY = 4;
                        }
                        if (GameForm.cursorY > 4) {
                            GameForm.cursorY = 0;
                        }
                        if (GameForm.cursorY == 1) {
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
                        if (GameForm.cursorY == 2) {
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
                        if (GameForm.cursorY == 3) {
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
                            GameForm.cursorY = 3;
                            GameForm.subMode = 4;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.cursorY == 0) {
                                GameForm.selectedCharacter = 0;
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
                            if (GameForm.cursorY == 4) {
                                // Starting the game copies the save slot and the chosen name, face
                                // and both uniform values before assets.init. After init the
                                // system and data values are adjusted, and the level data is
                                // loaded before the game form is shown.
                                GameManager.saveSlot = TitleForm.saveSlot;
                                if (this.assets.menuFont.sounds[1].getState() == 2) {
                                    this.assets.menuFont.sounds[1].stop();
                                }
                                GameForm.characterFullName[0] = GameForm.playerNames[GameForm.actorGroup[0]];
                                GameForm.animSetExtra[0] = GameForm.faceList[GameForm.faceIndex];
                                GameForm.savedUniform[0] = GameForm.cellHeights[0][0];
                                GameForm.savedUniform[1] = GameForm.cellHeights[1][0];
                                this.assets.recordName("");
                                this.assets.systemData.ints[13] = isFlagSet() ? 0 : 1;
                                // large screens start with preview mode off
                                if (app.getDisplayWidth() * app.getDisplayHeight() > 409920) {
                                    // For example, 1280 x 720 = 921600 pixels is above 409920 and
                                    // takes this branch, while 800 x 480 = 384000 does not.
                                    this.assets.data.ints[3] = 0;
                                }
                                // This runs after the screen-size override, so a large screen that
                                // just had value 3 cleared does not take the first case.
                                this.keys.setFiltered(this.assets.data.ints[3] == 1 ? true : index != 0);
                                GameForm.loadLevelData();
                                gameHost.show(this.assets.gameForm);
                            }
                        }
                    } else if (GameForm.subMode == 1) {
                        // The map list shows five rows (listOffset 0 to 4) and scrolls like the
                        // six-row lists, with candidateCount - 5 as the last top.
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 4;
                                if ((GameForm.scroll = GameForm.listCount - 4 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 4;
                            if (++GameForm.scroll > GameForm.listCount - 4 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.screen = 0;
                            GameForm.cursorY = 0;
                            // Cancel here is the only place that replaces the method's return
                            // value, using close's result.
                            back = close();
                        } else if (this.keys.isPressed(1048576) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                            // State is saved before the map is chosen, so cancel on the settings
                            // page (420) can restore it.
                            GameForm.pushScreen(GameForm.screen);
                            GameForm.selectedMap = GameForm.listItems[GameForm.scroll + GameForm.cursorY];
                            GameForm.cursorY = 0;
                            GameForm.subMode = 4;
                        }
                    } else if (GameForm.subMode == 4) {
                        // Rows 1 and 2 each select from the entries enabled in pairFlags[row - 1].
                        // ratingSteps[row - 1] is a position within that filtered list, not an
                        // index into pairFlags.
                        if (GameForm.cursorY > 0 && GameForm.cursorY <= 2) {
                            if (this.keys.isRepeated(262144)) {
                                GameForm.uniformCursor[GameForm.cursorY - 1]++;
                                GameForm.candidateCount = 0;
                                // The filtered list is rebuilt on every key. For example,
                                // pairFlags row {1,0,1,1} gives candidateList {0,2,3}; stepping
                                // past position 2 wraps to 0. Both rows are scanned up to
                                // pairFlags[0].length, so row 1 must be at least that long.
                                for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                    if (GameForm.uniformUnlocked[GameForm.cursorY - 1][i] == 1) {
                                        GameForm.candidates[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.uniformCursor[GameForm.cursorY - 1] > GameForm.candidateCount - 1) {
                                    GameForm.uniformCursor[GameForm.cursorY - 1] = 0;
                                }
                                // The chosen entry's courseWeights value becomes cellHeights[row -
                                // 1][0]. Modes 33 and 55 and the game start read the uniform from
                                // there.
                                GameForm.cellHeights[GameForm.cursorY - 1][0] = GameForm.uniformIds[GameForm.cursorY - 1][GameForm.candidates[GameForm.uniformCursor[GameForm.cursorY - 1]]];
                            }
                            if (this.keys.isRepeated(65536)) {
                                GameForm.uniformCursor[GameForm.cursorY - 1]--;
                                GameForm.candidateCount = 0;
                                for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                    if (GameForm.uniformUnlocked[GameForm.cursorY - 1][i] == 1) {
                                        GameForm.candidates[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.uniformCursor[GameForm.cursorY - 1] < 0) {
                                    GameForm.uniformCursor[GameForm.cursorY - 1] = GameForm.candidateCount - 1;
                                }
                                GameForm.cellHeights[GameForm.cursorY - 1][0] = GameForm.uniformIds[GameForm.cursorY - 1][GameForm.candidates[GameForm.uniformCursor[GameForm.cursorY - 1]]];
                            }
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 3;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 3) {
                            GameForm.cursorY = 0;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.cursorY = 0;
                            GameForm.subMode = 1;
                            GameForm.openScreen(GameForm.screen);
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.cursorY == 0) {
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
                            if (GameForm.cursorY == 3) {
                                GameForm.cursorY = 0;
                                GameForm.subMode = 0;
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
                } else if (GameForm.screen == 34) {
                    if (this.keys.isPressed(1048576)) {
                        // With cueFlag 0, the confirm key only flags phaseA when a node is
                        // pending. The scene is closed only after cueFlag is 1.
                        if (GameForm.eventFinished == 0 && GameForm.pendingNode >= 0) {
                            if (GameForm.pendingNode >= 0) {
                                GameForm.phaseA = 1;
                            }
                        } else if (GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.bannerTick = 0;
                            // Scene kinds 8, 9, 19, 20, 21 and 22 refresh cueId here. Some of
                            // these branches refresh it again below.
                            if (GameForm.kindId == 8 || GameForm.kindId == 9 || GameForm.kindId == 19 || GameForm.kindId == 20
                                    || GameForm.kindId == 21 || GameForm.kindId == 22) {
                                GameForm.currentMusic = GameForm.pickMusic();
                            }
                            GameForm.log("SceneMode " + GameForm.kindId);
                            if (GameForm.kindId == 11) {
                                GameForm.cursorX = 0;
                                GameForm.cursorY = 0;
                                GameForm.tabIndex = 0;
                                GameForm.scroll = 0;
                                GameForm.subMode = 0;
                                GameForm.screen = 37;
                            } else if (GameForm.kindId == 7) {
                                GameForm.currentMusic = GameForm.pickMusic();
                                if (GameForm.examPassed == 1) {
                                    String text = ""
                                            + formatText("\u606d\u559c!!|\u300e<0>\u300f\u7684\u8003\u8bd5|\u6210\u529f\u5566!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]]));
                                    // The level test and the "+ 1" both use the level before the
                                    // increment at 481, so the message shows the new level. Level
                                    // 5 or above takes the other text.
                                    GameForm.showBanner(GameForm.subjectLevel[GameForm.selectedSubject] >= 5
                                            ? text + formatText("/<0>\u7684\u6559\u80b2\u7b49\u7ea7|\u5230\u8fbe\u6700\u9ad8!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][0]))
                                            : text + formatText("/<0>\u7684\u6559\u80b2\u7b49\u7ea7\u53d8\u6210\u4e86|Lv.<1>!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][0]) + "\t"
                                            + (GameForm.subjectLevel[GameForm.selectedSubject] + 1)), 14, 3);
                                    // oldFees must be read before the level rises at 481. For
                                    // example, a score sum of 30 for 100 students gives 3000
                                    // before; if the sum becomes 33 the reported rise is 300.
                                    int oldFees = GameForm.calcIncome(0) * GameForm.headCounts[0];
                                    GameForm.subjectLevel[GameForm.selectedSubject]++;
                                    GameForm.showNotice(0, formatText("\u5b66\u6821\u5168\u4f53\u5b66\u8d39 \u4e0a\u5347<0>!!",
                                            formatAmount((long) (GameForm.calcIncome(0) * GameForm.headCounts[0] - oldFees))));
                                    GameForm.eventType = 3;
                                    this.assets.playAndNotify(19);
                                    GameForm.loadPortrait(0);
                                    GameForm.portraits[0] = this.assets.panelFont.images[0];
                                    GameForm.screen = 25;
                                } else {
                                    GameForm.showBanner(formatText("\u4e0d\u5408\u683c\u2026|\u300e<0>\u300f\u7684\u8003\u8bd5|\u5931\u8d25\u4e86\u2026",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]])), 14, 3);
                                    GameForm.eventType = 3;
                                    this.assets.playAndNotify(15);
                                    GameForm.loadPortrait(1);
                                    GameForm.portraits[0] = this.assets.panelFont.images[1];
                                    GameForm.screen = 25;
                                }
                            } else {
                                // Outside kinds 11 and 7, the screen first returns to mode 0. The
                                // kind checks that follow are independent ifs, and kind 22
                                // overrides the mode with 25.
                                GameForm.screen = 0;
                                GameForm.eventImageMode = 0;
                                if (GameForm.kindId == 1) {
                                    // The entry fee is candidate count times sumEntryScores(1),
                                    // credited with tier 0.
                                    GameForm.addMoney((long) (GameForm.listCount * GameForm.calcIncome(1)), 0);
                                    GameForm.log("\u5f97\u5230\u5165\u5b66\u91d1" + GameForm.listCount * GameForm.calcIncome(1));
                                    GameForm.currentMusic = GameForm.pickMusic();
                                    // The year is elapsedWeeks / 48 + 1, so weeks 0 to 47 are year
                                    // 1 and week 50 is year 2. Year 4 and later share the last
                                    // message.
                                    if (GameForm.elapsedWeeks / 48 + 1 == 1) {
                                        GameForm.showMessage(formatText("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.listCount)
                                                + translate("\u4e4b\u540e\u5b66\u751f\u4eec\u4f1a\u5728\u6559\u5ba4\u91cc\u5b66\u4e60\uff0c\u7528\u5404\u79cd\u8bbe\u65bd\u6210\u957f\u3002/\u6e38\u620f\u4e2d\u6709\u4ec0\u4e48\u56f0\u96be\uff0c\u968f\u65f6\u67e5\u770b\u83dc\u5355\u300c\u7cfb\u7edf\u300d\u4e2d\u7684\u300c\u6e38\u620f\u65b9\u6cd5\u300d\u3002/\u5148\u5efa\u8bbe\u4e00\u4e9b\u65b0\u8bbe\u65bd\uff0c|\u628a\u6821\u56ed\u5145\u5b9e\u8d77\u6765!!"),
                                                0);
                                    } else if (GameForm.elapsedWeeks / 48 + 1 == 2) {
                                        GameForm.showMessage(formatText("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.listCount)
                                                + translate("\u4e4b\u524d\u7684\u4e00\u5e74\u7ea7\u751f\u4f1a\u5347\u5165\u4e8c\u5e74\u7ea7\uff0c\u5e76\u4e14\u66f4\u6362\u6559\u5ba4\u3002/\u589e\u52a0\u65b0\u7684\u5b66\u751f\u4f1a\u8ba9\u6821\u56ed\u66f4\u6709\u6d3b\u529b\u3002"),
                                                0);
                                    } else if (GameForm.elapsedWeeks / 48 + 1 == 3) {
                                        GameForm.showMessage(formatText("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.listCount)
                                                + translate("\u4e8e\u662f\u4eca\u5e74\u5f00\u59cb\u5c31\u6709\u5b66\u751f\u6bd5\u4e1a\u4e86\u3002\u4ed6\u4eec\u80fd\u987a\u5229\u7684\u8e0f\u4e0a\u5f81\u7a0b\u4e48\u2026"),
                                                0);
                                    } else {
                                        GameForm.showMessage(formatText("<0>\u6709<1>\u540d\u5b66\u751f\u5165\u5b66\u4e86!!/",
                                                GameForm.schoolName + "\t" + GameForm.listCount)
                                                + translate("\u52a0\u6cb9\u57f9\u517b\u65b0\u5b66\u751f\u7684\u540c\u65f6\uff0c\u8fd8\u8981\u8ba9\u6bd5\u4e1a\u751f\u987a\u5229\u79bb\u6821\u54e6!!"),
                                                0);
                                    }
                                }
                                if (GameForm.kindId == 4) {
                                    GameForm.currentMusic = GameForm.pickMusic();
                                    for (int i = 0; i < GameForm.listCount; i++) {
                                        for (int j = 0; j < 5; j++) {
                                            // Each listed unit's type row is cut to half in
                                            // baseStats and to 85 percent in actorSkills, each
                                            // with a floor of 5. For example, 9 becomes 4 and is
                                            // raised to 5; a skill of 40 becomes 34. The rows are
                                            // indexed through unitTypes, so removeUnit has to come
                                            // after these updates.
                                            GameForm.baseStats[GameForm.personCharacter[GameForm.listItems[i]]][j] = (short) (GameForm.baseStats[GameForm.personCharacter[GameForm.listItems[i]]][j]
                                                    * 50 / 100);
                                            if (GameForm.baseStats[GameForm.personCharacter[GameForm.listItems[i]]][j] < 5) {
                                                GameForm.baseStats[GameForm.personCharacter[GameForm.listItems[i]]][j] = 5;
                                            }
                                        }
                                        for (int j = 0; j < 5; j++) {
                                            GameForm.actorSkills[GameForm.personCharacter[GameForm.listItems[i]]][j] = (short) (GameForm.actorSkills[GameForm.personCharacter[GameForm.listItems[i]]][j]
                                                    * 85 / 100);
                                            if (GameForm.actorSkills[GameForm.personCharacter[GameForm.listItems[i]]][j] < 5) {
                                                GameForm.actorSkills[GameForm.personCharacter[GameForm.listItems[i]]][j] = 5;
                                            }
                                        }
                                        GameForm.removePerson(GameForm.listItems[i]);
                                    }
                                    String text = translate("\u4f18\u79c0\u7684\u5b66\u751f\u4eec\u771f\u8ba9\u4eba\u653e\u5fc3\u2026/\u8fdb\u5165\u793e\u4f1a\u4e5f\u4e00\u5b9a\u4f1a\u6d3b\u8dc3\u5728\u4e00\u7ebf\u5427\u3002");
                                    // With employRate of 80 or more, the first gift needs
                                    // randomInt(5) to return 0 or 1, and then only while that
                                    // item's level is below 10. If that roll fails, the else-if
                                    // still runs for the same rate. The second gift adds 1 +
                                    // randomInt(2), capped at 50; for example, 49 + 2 is stored as
                                    // 50.
                                    if (GameForm.employRate >= 80 && GameForm.random(5) <= 1) {
                                        if (GameForm.itemLevels[GameForm.facilityIndex[86]] < 10) {
                                            GameForm.itemLevels[GameForm.facilityIndex[86]]++;
                                            if (GameForm.itemLevels[GameForm.facilityIndex[86]] > 50) {
                                                GameForm.itemLevels[GameForm.facilityIndex[86]] = 50;
                                            }
                                            text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u4e00\u4e2a\u56fe\u817e\u67f1!!");
                                            GameForm.showNotice(0, formatText("<0> \u7684\u6700\u5927\u503cUP",
                                                    translate(GameForm.facilityNames[GameForm.facilityIndex[86]])));
                                        }
                                    } else if (GameForm.employRate >= 50 && GameForm.itemLevels[GameForm.facilityIndex[8]] < 50) {
                                        GameForm.itemLevels[GameForm.facilityIndex[8]] += GameForm.random(2) + 1;
                                        if (GameForm.itemLevels[GameForm.facilityIndex[8]] > 50) {
                                            GameForm.itemLevels[GameForm.facilityIndex[8]] = 50;
                                        }
                                        text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u6a31\u82b1\u6811!!");
                                        GameForm.showNotice(0, formatText("<0> \u7684\u6700\u5927\u503cUP",
                                                translate(GameForm.facilityNames[GameForm.facilityIndex[8]])));
                                    }
                                    GameForm.showMessage(text + translate("/\u90a3\u4e48\uff0c\u6211\u4eec\u6ca1\u6709\u65f6\u95f4\u5728\u8fd9\u91cc\u611f\u52a8\u2026/\u5f00\u59cb\u51c6\u5907\u8fce\u63a5\u660e\u5e74\u7684\u65b0\u5b66\u751f\u5427!!"),
                                            0);
                                }
                                if (GameForm.kindId == 9) {
                                    // The event target is stored in slot 3 of the student's task
                                    // row before the outcome is chosen.
                                    GameForm.studentTasks[GameForm.selectedPerson][3] = (short) GameForm.eventTarget;
                                    // The value returned here is discarded; the call only advances
                                    // the random sequence. The outcome below depends on eventRoll.
                                    GameForm.random(100);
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
                                                + formatText("\u597d\u4e45\u4e0d\u89c1\u4e86\u554a\uff0c|\u867d\u7136\u53c2\u52a0<0>\u2026/\u665a\u4e0a\u4f5c\u4e1a\u505a\u592a\u4e45\u7761\u8fc7\u4e86\u5934\uff0c\u53ea\u6f14\u4e86\u4e00\u534a\u2026/\u6240\u4ee5\u62a5\u916c\u4e5f\u53ea\u62ff\u5230\u4e86\u4e00\u534a\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u6709\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]))
                                                : ""
                                                + formatText("\u597d\u4e45\u4e0d\u89c1\u4e86\u554a\uff0c|\u867d\u7136\u53c2\u52a0<0>\u2026/\u4e0d\u8fc7\u641e\u9519\u4e86\u987a\u5e8f\u53ea\u6f14\u4e86\u4e00\u534a\u3002/\u6240\u4ee5\u62a5\u916c\u4e5f\u53ea\u62ff\u5230\u4e86\u4e00\u534a\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u6709\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        payout = reward / 2;
                                    } else if (GameForm.eventRoll < 23) {
                                        String text2 = ""
                                                + formatText("\u597d\u4e45\u4e0d\u89c1\u4e86\uff0c|\u987a\u5229\u53c2\u52a0<0>!!\u771f\u662f\u592a\u9ad8\u5174\u4e86\u3002/\u5728\u5f53\u5730\u5927\u53d7\u597d\u8bc4\uff0c\u62a5\u916c\u4e5f\u589e\u52a0\u5230\u4e86\u4e24\u500d\u3002\u5e0c\u671b\u7ed9\u5b66\u6821\u5e26\u6765\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        GameForm.eventStates[GameForm.eventTarget] = 4;
                                        payout = reward * 2;
                                        text = text2;
                                    } else {
                                        text = "" + formatText("\u597d\u4e45\u4e0d\u89c1\u4e86\uff0c|\u987a\u5229\u53c2\u52a0<0>!!\u771f\u662f\u592a\u9ad8\u5174\u4e86\u3002/\u5e76\u4e14\u4e5f\u5df2\u7ecf\u62ff\u5230\u62a5\u916c\u4e86\uff0c\u5e0c\u671b\u5bf9\u5b66\u6821\u7684\u5efa\u8bbe\u6709\u6240\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        payout = reward;
                                    }
                                    GameForm.showTalk(text + formatText("/\u4eca\u540e\u4e5f\u4f1a\u7ee7\u7eed\u5728<0>\u91cc\u52aa\u529b\u5b8c\u6210\u5b66\u4e1a\uff0c\u8bf7\u591a\u6307\u6559\u3002",
                                            GameForm.schoolName), 0, 1, 14, 4, GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),
                                            GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson));
                                    GameForm.showNotice(0, formatText("<0>\u7684\u5831\u916c <1>\u5165\u8d26",
                                            translate(GameForm.eventNames[GameForm.eventTarget]) + "\t" + formatAmount((long) payout)));
                                    // The payout is only recorded in bonusAmount with type 6 here;
                                    // money is not changed in this branch.
                                    GameForm.pendingMoney = payout;
                                    GameForm.pendingMoneyType = 6;
                                }
                                if (GameForm.kindId == 18) {
                                    GameForm.currentMusic = GameForm.pickMusic();
                                }
                                if (GameForm.kindId == 19) {
                                    GameForm.candidateCount = 0;
                                    // Each member is replaced by a partner: the last active unit
                                    // with affinity of at least 100 and slot 1 of its task row
                                    // equal to 0. Members with no partner are dropped.
                                    // candidateList holds the result while memberSlots is still
                                    // being read, and it is copied back afterwards.
                                    for (int i = 0; i < GameForm.pickCount; i++) {
                                        int partner = -1;
                                        for (int j = 0; j < GameForm.personCount; j++) {
                                            if (GameForm.personState[j] > 0 && GameForm.friendship[GameForm.pickItems[i]][j] >= 100
                                                    && GameForm.studentTasks[j][1] == 0) {
                                                partner = j;
                                            }
                                        }
                                        if (partner >= 0) {
                                            GameForm.candidates[GameForm.candidateCount++] = partner;
                                        }
                                    }
                                    GameForm.pickCount = GameForm.candidateCount;
                                    for (int i = 0; i < GameForm.candidateCount; i++) {
                                        GameForm.pickItems[i] = GameForm.candidates[i];
                                    }
                                    if (GameForm.pickCount > 0) {
                                        for (int i = 0; i < GameForm.pickCount; i++) {
                                            // This sets the same three task slots as the club trip
                                            // at 1920. Slot 1 gets the trip length, slot 4 gets 2,
                                            // and slot 5 gets the club; keep the two places in
                                            // step.
                                            GameForm.studentTasks[GameForm.pickItems[i]][1] = (short) GameForm.tripDurations[GameForm.clubIndex];
                                            GameForm.studentTasks[GameForm.pickItems[i]][4] = 2;
                                            GameForm.studentTasks[GameForm.pickItems[i]][5] = (short) GameForm.clubIndex;
                                            GameForm.resetUnit(GameForm.pickItems[i]);
                                        }
                                        this.assets.playMusic(13);
                                        GameForm.selectedActivity = GameForm.activityIds[21];
                                        GameForm.startEvent(1, GameForm.selectedActivity);
                                    }
                                }
                                if (GameForm.kindId == 20) {
                                    // The value returned here is discarded; the call only advances
                                    // the random sequence.
                                    GameForm.random(100);
                                    for (int i = 0; i < GameForm.personCount; i++) {
                                        // The speaker is the first active side-0 unit in the club.
                                        // If none matches, blockBase keeps its earlier value.
                                        if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0
                                                && GameForm.clubMembership[i] == GameForm.clubIndex) {
                                            GameForm.selectedPerson = i;
                                            GameForm.clubIndex = GameForm.clubMembership[GameForm.selectedPerson];
                                            break;
                                        }
                                    }
                                    GameForm.placement = GameForm.random(500) + 1;
                                    int[] teamStats = new int[5];
                                    // For each of the first four stats the team value is the best
                                    // member's layered value, plus 5 if that member has an aura.
                                    // Auras are used up by this return. teamStats has five slots
                                    // but only four are filled.
                                    for (int i = 0; i < GameForm.pickCount; i++) {
                                        GameForm.log(GameForm.characterName(GameForm.personCharacter[GameForm.pickItems[i]]) + " \u8fd4\u56de");
                                        for (int j = 0; j < 4; j++) {
                                            int auraBonus;
                                            if (GameForm.auraTurns[GameForm.pickItems[i]] > 0) {
                                                auraBonus = 5;
                                            } else {
                                                auraBonus = 0;
                                            }
                                            if (teamStats[j] < GameForm.layeredValue(GameForm.personCharacter[GameForm.pickItems[i]], j) + auraBonus) {
                                                teamStats[j] = auraBonus + GameForm.layeredValue(GameForm.personCharacter[GameForm.pickItems[i]], j);
                                            }
                                        }
                                        if (GameForm.auraTurns[GameForm.pickItems[i]] > 0) {
                                            GameForm.auraTurns[GameForm.pickItems[i]] = 0;
                                        }
                                    }
                                    GameForm.log("\u5224\u5b9a\u57fa\u51c6\u7528");
                                    for (int i = 0; i < 4; i++) {
                                        GameForm.log(GameForm.statNames[i] + " \u961f\u4f0d" + teamStats[i] + " \u5fc5\u8981"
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
                                            rates[i] = teamStats[i] * 100 / GameForm.requiredStats[GameForm.clubIndex][i] + GameForm.random(4);
                                            if (rates[i] >= 100) {
                                                rates[i] = 100;
                                            }
                                            rateTotal += rates[i];
                                        }
                                        GameForm.log(GameForm.statNames[i] + rates[i] + "\uff05");
                                    }
                                    GameForm.log("\u4ea4\u4ed8\u793e\u56e2\u5ba4 " + GameForm.calcPhotoScore(GameForm.clubIndex));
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
                                        rank = GameForm.bestRanks[GameForm.clubIndex] - (GameForm.random(4) + 7);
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
                                        text2 = text + formatLocalized("\u6211\u6821\u793e\u56e2\u4ee5\u524d\u662f<0>\u4f4d\uff0c\u6240\u4ee5\u88ab\u5927\u5bb6\u6240\u5173\u6ce8\uff0c\u4ece\u800c\u5bfc\u81f4\u5f88\u7d27\u5f20\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    } else {
                                        text2 = text + formatLocalized("\u6211\u4eec\u5411\u7740\u66f4\u65b0\u4ee5\u524d\u793e\u56e2\u7684\u6700\u9ad8\u6392\u540d <0>\u4f4d\u4e3a\u76ee\u6807\u52aa\u529b\u4e86\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    }
                                    String text3;
                                    if (GameForm.placement == 1) {
                                        text3 = text2 + translate("\u83b7\u5f97\u51a0\u519b\u4e86!!/");
                                    } else {
                                        text3 = text2 + formatLocalized("\u83b7\u5f97\u4e86<0>\u540d!!/", GameForm.placement);
                                    }
                                    String text4;
                                    if (GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        text4 = text3 + formatText("\u4eca\u540e\u9700\u8981\u66f4\u52a0\u500d\u7684\u7ec3\u4e60\uff0c\u5e76\u4ee5\u6392\u540d\u9876\u5c16<0>\u7684\u540d\u6821\u4e3a\u76ee\u6807\u52aa\u529b!!",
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
                                    GameForm.candidateCount = 0;
                                    // Weights add up per item, not per kind. Two eligible kind-0
                                    // items put twelve zeros in the pool. In the worst case
                                    // candidateList must hold six entries per item type.
                                    for (int i = 0; i < GameForm.itemTypeCount; i++) {
                                        if (GameForm.itemUnlock[i] >= 2 && GameForm.itemRarity[i] <= 6) {
                                            if (GameForm.itemKind[i] == 0) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 0;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 1) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 1;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 2) {
                                                for (int j = 0; j < 6; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 2;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 4) {
                                                for (int j = 0; j < 5; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 4;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 5) {
                                                for (int j = 0; j < 4; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 5;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 6) {
                                                for (int j = 0; j < 3; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 6;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 7) {
                                                for (int j = 0; j < 3; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 7;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 8) {
                                                for (int j = 0; j < 2; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 8;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 9) {
                                                for (int j = 0; j <= 0; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 9;
                                                }
                                            }
                                            if (GameForm.itemKind[i] == 10) {
                                                for (int j = 0; j < 2; j++) {
                                                    GameForm.candidates[GameForm.candidateCount++] = 10;
                                                }
                                            }
                                        }
                                    }
                                    // selectedItem receives a kind number taken from the pool, and
                                    // that number then indexes itemCounts and itemNames. Those
                                    // arrays are therefore indexed by kind here.
                                    GameForm.selectedItem = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                                    // The prize is added whatever the placement. Only the text
                                    // built at 793 depends on placement <= 50. The count is capped
                                    // at 99.
                                    GameForm.itemStock[GameForm.selectedItem]++;
                                    if (GameForm.itemStock[GameForm.selectedItem] > 99) {
                                        GameForm.itemStock[GameForm.selectedItem] = 99;
                                    }
                                    GameForm.showTalk(GameForm.placement <= 50
                                            ? text4
                                            + formatText("/\u5e76\u4e14\uff0c\u8fd9\u6b21\u6bd4\u8d5b\u5f97\u5230\u4e86\u5927\u8d5b\u8d5e\u52a9\u5546\u4f5c\u4e3a\u6392\u540d\u7eaa\u5ff5\u7684\u5956\u54c1\u300e<0>\u300f\u9053\u5177!!",
                                            translate(GameForm.itemName[GameForm.selectedItem])) : text4, 0, 1, 14, 4,
                                            GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]), GameForm.personFace[GameForm.selectedPerson],
                                            GameForm.personPose(GameForm.selectedPerson));
                                    // A new best triggers event 26 for first place and event 24
                                    // otherwise. Placements that do not beat the record only add a
                                    // text line.
                                    if (GameForm.bestRanks[GameForm.clubIndex] > GameForm.placement) {
                                        if (GameForm.placement == 1) {
                                            GameForm.showNotice(0, translate("\u606d\u559c\u83b7\u5f97\u4f18\u80dc"));
                                            GameForm.triggerEvent(26, GameForm.clubIndex, GameForm.placement);
                                        } else {
                                            GameForm.showNotice(0, formatLocalized("\u6700\u9ad8\u6392\u540d\u66f4\u65b0\u4e86 <0>\u4f4d", GameForm.placement));
                                            GameForm.triggerEvent(24, GameForm.clubIndex, GameForm.placement);
                                        }
                                    } else if (GameForm.placement == 1) {
                                        GameForm.showNotice(0, translate("\u606d\u559c\u83b7\u5f97\u4f18\u80dc"));
                                    } else {
                                        GameForm.showNotice(0, formatText("<0>\u5927\u8d5b \u7b2c<1>\u540d",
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
                                    if (GameForm.statCounters[8] == 0) {
                                        GameForm.statCounters[8] = 1;
                                        GameForm.statCounters[9] = GameForm.selectedPerson;
                                    }
                                    GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
                                    GameForm.log(GameForm.characterFullName[GameForm.selectedCharacter] + " "
                                            + (int) GameForm.personClass[GameForm.selectedPerson] + " \u914d\u5c5e\u6210\u529f");
                                    this.assets.playAndNotify(19);
                                    GameForm.showBanner(formatText("<0> <1> \u5165\u5b66|\u8f6c\u6821\u5165\u5b66\u91d1  <2>",
                                            GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + "\t"
                                            + GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t"
                                            + formatAmount((long) GameForm.calcIncome(2))), 14, 3);
                                    // The transfer fee is sumEntryScores(2), kept in rewardAmount
                                    // with type 0 and shown on the mode 25 scene.
                                    GameForm.eventMoney = GameForm.calcIncome(2);
                                    GameForm.eventMoneyType = 0;
                                    GameForm.statCounters[29] = GameForm.selectedPerson;
                                    GameForm.eventCaption = translate("\u8f6c\u5b66\u751f");
                                    GameForm.eventImageMode = -1;
                                    GameForm.eventType = 2;
                                    GameForm.rewardFlag = 1;
                                    GameForm.loadPortrait(2);
                                    GameForm.portraits[0] = this.assets.panelFont.images[2];
                                    GameForm.screen = 25;
                                }
                                // After an event of kind 1 or 2, each point pool gains its event
                                // amount, capped at 999. selectedClub and blockBase then switch to
                                // the pending event and student.
                                if (GameForm.selectedEvent >= 0
                                        && (GameForm.eventKinds[GameForm.selectedEvent] == 1 || GameForm.eventKinds[GameForm.selectedEvent] == 2)) {
                                    for (int i = 0; i < 3; i++) {
                                        GameForm.researchPoints[i] += GameForm.eventPointGains[i];
                                        if (GameForm.researchPoints[i] > 999) {
                                            GameForm.researchPoints[i] = 999;
                                        }
                                    }
                                    GameForm.selectedEvent = GameForm.pendingEvent;
                                    GameForm.selectedPerson = GameForm.pendingStudent;
                                    GameForm.currentMusic = GameForm.pickMusic();
                                    this.assets.playMusic(13);
                                    String text = formatText("\u54ce\u5440\uff0c\u771f\u662f\u96be\u5fd8\u7684<0>\u554a\u3002/",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                    String text2;
                                    int gotItem;
                                    // Textbook gifts need buildCounts[3] above 0. Vehicle gifts
                                    // below do not. Each gift is given once, guarded by its flag.
                                    if (GameForm.buildCounts[3] > 0) {
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 40 && GameForm.textbookFlags[0] == 0) {
                                            GameForm.textbookFlags[0] = 1;
                                            text2 = text + translate("\u5728\u6563\u6b65\u7684\u9014\u4e2d\u9644\u8fd1\u7684\u8001\u7237\u7237\u7ed9\u6211\u4e00\u672c\u300e\u9493\u9c7c\u300f\u7684\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u6362\u4e0a\u8fd0\u52a8\u670d\u5230\u6e56\u7554\u53bb\u9493\u9c7c\u4e86\u3002");
                                            gotItem = 1;
                                        } else {
                                            text2 = text;
                                            gotItem = 0;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 51 && GameForm.textbookFlags[1] == 0) {
                                            GameForm.textbookFlags[1] = 1;
                                            text2 = text2 + translate("\u5728\u5c55\u89c8\u4f1a\u4e2d\u4e00\u4e2a\u827a\u672f\u5bb6\u7ed9\u6211\u8fd9\u4e2a\u300e\u5199\u751f\u300f\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u63cf\u7ed8\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 45 && GameForm.textbookFlags[2] == 0) {
                                            GameForm.textbookFlags[2] = 1;
                                            text2 = text2 + translate("\u6211\u53d1\u73b0\u6211\u5bf9\u6444\u5f71\u5f88\u6709\u5174\u8da3\u2026|\u4e8e\u662f\u6512\u4e0b\u96f6\u7528\u94b1\u4e70\u4e86\u300e\u5355\u53cd\u7167\u76f8\u673a\u300f\u8fd9\u672c\u4e66!!/\u4ee5\u540e\u5c31\u53ef\u4ee5\u62cd\u6444\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                    } else {
                                        text2 = text;
                                        gotItem = 0;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 49 && GameForm.vehicleFlags[2] == 0) {
                                        GameForm.vehicleFlags[2] = 1;
                                        text2 = text2 + translate("\u5728\u5927\u8d5b\u4e2d\u9644\u8fd1\u7684\u5927\u53d4\u7ed9\u4e86\u6211\u79fb\u52a8\u9053\u5177\u300e\u5c0f\u8247\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u6c34\u6c60\u91cc\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 54 && GameForm.vehicleFlags[3] == 0) {
                                        GameForm.vehicleFlags[3] = 1;
                                        text2 = text2 + translate("\u5728\u6765\u52a0\u6cb9\u7684\u5176\u4ed6\u5b66\u6821\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u4e86\u79fb\u52a8\u9053\u5177\u300e\u6ed1\u677f\u300f!!/\u4ee5\u540e\u5728\u5916\u9762\u8fdb\u884c\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 58 && GameForm.vehicleFlags[4] == 0) {
                                        GameForm.vehicleFlags[4] = 1;
                                        text2 = text2 + translate("\u4ece\u5317\u56fd\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u79fb\u52a8\u9053\u5177\u300e\u51b0\u5200\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u51ac\u5929\u7684\u6c34\u6c60\u91cc\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    String text3;
                                    // gotAnyItem is gotItem plus the last vehicle check. The
                                    // closing line is appended only when no gift was granted.
                                    int gotAnyItem;
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 59 && GameForm.vehicleFlags[5] == 0) {
                                        GameForm.vehicleFlags[5] = 1;
                                        text3 = text2 + translate("\u5728\u65c5\u884c\u5730\u70b9\u90a3\u7684\u9009\u624b\u5904\u5f97\u5230\u4e86\u300e\u96ea\u6a47\u300f!!/\u4ee5\u540e\u51ac\u5929\u6237\u5916\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotAnyItem = 1;
                                    } else {
                                        text3 = text2;
                                        gotAnyItem = gotItem;
                                    }
                                    GameForm.showTalk(gotAnyItem == 0
                                            ? text3
                                            + translate("\u4ee5\u540e\u7684\u6821\u56ed\u751f\u6d3b\u4f1a\u66f4\u4e30\u5bcc\u5462\u3002")
                                            : text3, 0, 1, 14, 4,
                                            GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + " "
                                            + GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],
                                            GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson));
                                    // Mood boosts on every active side-0 unit are cleared once the
                                    // event ends.
                                    for (int i = 0; i < GameForm.personCount; i++) {
                                        if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0) {
                                            GameForm.moodBoosts[i] = 0;
                                        }
                                    }
                                    GameForm.pendingEvent = -1;
                                    GameForm.afterTalkAction = 9;
                                } else if (GameForm.selectedEvent >= 0) {
                                    GameForm.eventImageMode = 0;
                                    GameForm.selectedEvent = -1;
                                    GameForm.selectedActivity = -1;
                                    GameForm.screen = 30;
                                    GameForm.openScreen(30);
                                }
                            }
                        }
                    }
                } else if (GameForm.screen == 35) {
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
                            GameForm.screen = 0;
                        }
                        GameForm.pendingResult = 0;
                        GameForm.resultCode = 0;
                        // Granted funds are applied once with their tier and then cleared.
                        if (GameForm.fundsGranted != 0) {
                            GameForm.addMoney((long) GameForm.fundsGranted, GameForm.fundsTier);
                        }
                        GameForm.fundsGranted = 0;
                        GameForm.fundsTier = 0;
                        GameForm.lineIndex = 0;
                        GameForm.refreshTick = -999;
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
                                GameForm.eventImage = 1;
                                GameForm.showBanner(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u51cf\u5c11\u503e\u5411\u2026"),
                                        14, 3);
                            } else {
                                this.assets.playAndNotify(19);
                                GameForm.eventImage = 0;
                                // A total of 66 or more selects the stronger of the two positive
                                // messages.
                                if (deltaTotal >= 66) {
                                    GameForm.showBanner(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u5927\u5e45\u589e\u52a0!!"),
                                            14, 3);
                                } else {
                                    GameForm.showBanner(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u6240\u589e\u52a0!!"),
                                            14, 3);
                                }
                            }
                            GameForm.eventImageMode = 1;
                            GameForm.loadPortrait(GameForm.eventImage);
                            GameForm.portraits[0] = this.assets.panelFont.images[GameForm.eventImage];
                            GameForm.pendingFlag = 0;
                            GameForm.screen = 25;
                        }
                    }
                } else {
                    if (GameForm.screen == 37) {
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.listCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.listCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        // Closing this list gives every listed student whose career is unfixed
                        // (-1) the default career defaultCareers[1]. That happens before salaries
                        // are added up.
                        if (this.keys.isPressed(2097152) || this.keys.isPressed(4194304)) {
                            for (int i = 0; i < GameForm.listCount; i++) {
                                if (GameForm.careerFixed[GameForm.listItems[i]] == -1) {
                                    GameForm.careerChoice[GameForm.listItems[i]] = (byte) GameForm.defaultCareers[1];
                                }
                            }
                            int salaryTotal = 0;
                            for (int i = 0; i < GameForm.personCount; i++) {
                                // Only active side-0 units with a grade from 20 to 29 count toward
                                // the salary total.
                                if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.personClass[i] / 10 == 2) {
                                    GameForm.log(GameForm.characterFullName[GameForm.personCharacter[i]] + " "
                                            + (int) GameForm.careerSalaries[GameForm.careerChoice[i]]);
                                    salaryTotal += GameForm.careerSalaries[GameForm.careerChoice[i]];
                                }
                            }
                            String text = formatText("\u5c31\u804c\u5347\u5b66\u7387\u4e3a <0>%!!|\u5408\u8ba1\u5e74\u85aa\u8fbe\u5230<1>\uff0c|<2>%\u7684<3>\u8d5e\u52a9\u8d39\u5165\u624b\u4e86!!",
                                    GameForm.employRate + "\t" + formatPrice("\u4e07\u5143", salaryTotal) + "\t3\t"
                                    + formatPrice("\u4e07\u5143", salaryTotal * 3 / 100));
                            // The sponsor payment is 3 percent of the salary total, scaled by
                            // 10000. Integer division comes first: a total of 2500 gives 75, so
                            // 750000, while a total of 50 gives 1, so 10000.
                            GameForm.pendingMoney = salaryTotal * 3 / 100 * 10000;
                            GameForm.pendingMoneyType = 2;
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
                    } else if (GameForm.screen == 38) {
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.resultCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.resultCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        // Either key empties the result list and returns to mode 44 with no event
                        // selected.
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            GameForm.resultCount = 0;
                            GameForm.screen = 44;
                            GameForm.openScreen(44);
                            GameForm.selectedEvent = -1;
                            GameForm.selectedActivity = -1;
                        }
                    } else if (GameForm.screen == 39) {
                        // This list shows five rows (listOffset 0 to 4), so its last top is
                        // candidateCount - 5.
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 4;
                                if ((GameForm.scroll = GameForm.listCount - 4 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 4;
                            if (++GameForm.scroll > GameForm.listCount - 4 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        this.keys.isPressed(2097152);
                        if (this.keys.isPressed(4194304)) {
                            if (GameForm.subMode == 0) {
                                GameForm.screen = 0;
                            } else {
                                GameForm.screen = 10;
                                GameForm.openScreen(10);
                            }
                        }
                        if (this.keys.isPressed(1048576) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                            GameForm.selectedSubject = GameForm.listItems[GameForm.scroll + GameForm.cursorY];
                            if (GameForm.subMode == 0) {
                                // With enrolled 0 the checks run in this order: monthly limit,
                                // level cap, no teachers (headCounts[1]), no students
                                // (headCounts[0]). The enrolled path below checks the fee first.
                                if (GameForm.monthlyCounters[7] >= 2) {
                                    GameForm.showMessage(translate("\u672c\u6708\u5df2\u7ecf\u4e24\u6b21\u6311\u6218\u8bfe\u9898\u6210\u529f\u4e86\u3002/\u4e5f\u6709\u5b66\u751f\u65e0\u6cd5\u8ddf\u4e0a\u6025\u5267\u589e\u957f\u7684\u6559\u80b2\u7b49\u7ea7\uff0c\u4e0b\u6708\u518d\u7ee7\u7eed\u6311\u6218\u5427!!"),
                                            GameForm.screen);
                                } else if (GameForm.subjectLevel[GameForm.selectedSubject] >= 5) {
                                    GameForm.showMessage(formatText("<0>\u7684\u8bfe\u9898\u5df2\u5230\u6781\u81f4!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][0])), GameForm.screen);
                                } else if (GameForm.headCounts[1] == 0) {
                                    GameForm.showMessage("\u6ca1\u6709\u8001\u5e08\u4fbf\u65e0\u6cd5\u6311\u6218!!|\u5feb\u70b9\u53bb\u96c7\u7528\u5427\u3002",
                                            GameForm.screen);
                                } else if (GameForm.headCounts[0] == 0) {
                                    GameForm.showMessage("\u4e00\u4e2a\u5b66\u751f\u4e5f\u6ca1\u6709\u2026|\u8fd9\u6837\u4e0b\u53bb\u6211\u6821\u7684\u524d\u9014\u4ee4\u4eba\u582a\u5fe7\u3002/\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u8ba9\u5b66\u6821\u66f4\u5bcc\u6709\u9b45\u529b\u5427!!",
                                            0);
                                } else {
                                    GameForm.pushScreen(GameForm.screen);
                                    // The member list is filled from collectStudents(0), and this
                                    // mode is saved in savedState before moving to mode 10 with
                                    // menuMode 4.
                                    GameForm.sortedList = GameForm.sortStudents(0);
                                    GameForm.pickCount = 0;
                                    for (int i = 0; i < GameForm.sortedCount; i++) {
                                        GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[i];
                                    }
                                    GameForm.cursorX = 0;
                                    GameForm.cursorY = 0;
                                    GameForm.animTick = 0;
                                    GameForm.pageTick = 0;
                                    GameForm.tabIndex = 4;
                                    GameForm.scroll = 0;
                                    GameForm.previousScreen = GameForm.screen;
                                    GameForm.subMode = 0;
                                    GameForm.screen = 10;
                                    // The tutorial message is shown only the first time, guarded
                                    // by flag 14.
                                    if (GameForm.tutorialFlags[14] == 0) {
                                        GameForm.tutorialFlags[14] = 1;
                                        GameForm.showMessage("\u4e0b\u4e2a\u753b\u9762\u53ef\u4ee5\u9009\u62e9\u5b9e\u9645\u8fdb\u884c\u6311\u6218\u7684\u5b66\u751f\u3002/\u5b66\u751f\u80fd\u529b\u548c\u6210\u7ee9\u4e0d\u540c\u6210\u529f\u7387\u4e5f\u4e0d\u4e00\u6837\u3002/\u5e76\u4e14\u8fd8\u8981\u82b1\u6311\u6218\u8d39\uff0c\u591a\u591a\u6ce8\u610f\u624d\u884c\u3002",
                                                GameForm.screen);
                                    }
                                }
                            } else if (GameForm.money < GameForm.subjectFee[GameForm.selectedSubject][0]
                                    * ((GameForm.subjectLevel[GameForm.selectedSubject] - 1) * 50 + 100) / 100) {
                                GameForm.showMessage("\u6311\u6218\u8d39\u4e0d\u8db3\u2026", GameForm.screen);
                            } else if (GameForm.monthlyCounters[7] >= 2) {
                                GameForm.showMessage("\u672c\u6708\u5df2\u7ecf\u4e24\u6b21\u6311\u6218\u8bfe\u9898\u6210\u529f\u4e86\u3002/\u4e5f\u6709\u5b66\u751f\u65e0\u6cd5\u8ddf\u4e0a\u6025\u5267\u589e\u957f\u7684\u6559\u80b2\u7b49\u7ea7\uff0c\u4e0b\u6708\u518d\u7ee7\u7eed\u6311\u6218\u5427!!",
                                        GameForm.screen);
                            } else if (GameForm.subjectLevel[GameForm.selectedSubject] >= 5) {
                                GameForm.showMessage(formatText("<0>\u7684\u8bfe\u9898\u5df2\u5230\u6781\u9650!!",
                                        translate(GameForm.subjectNames[GameForm.selectedSubject][0])), GameForm.screen);
                            } else if (GameForm.headCounts[1] == 0) {
                                GameForm.showMessage("\u6ca1\u6709\u8001\u5e08\u4fbf\u65e0\u6cd5\u6311\u6218!!|\u5feb\u70b9\u53bb\u96c7\u7528\u5427\u3002",
                                        GameForm.screen);
                            } else if (GameForm.headCounts[0] == 0) {
                                GameForm.showMessage("\u4e00\u4e2a\u5b66\u751f\u4e5f\u6ca1\u6709\u2026|\u8fd9\u6837\u4e0b\u53bb\u6211\u6821\u7684\u524d\u9014\u4ee4\u4eba\u582a\u5fe7\u3002/\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u8ba9\u5b66\u6821\u66f4\u5bcc\u6709\u9b45\u529b\u5427!!",
                                        0);
                            } else {
                                GameForm.statCounters[52] = 0;
                                // Money is charged only after every check on this path has passed.
                                // The amount is recomputed with the same formula as the check at
                                // 1136.
                                GameForm.addMoney((long) -(GameForm.subjectFee[GameForm.selectedSubject][0]
                                        * ((GameForm.subjectLevel[GameForm.selectedSubject] - 1) * 50 + 100) / 100), 0);
                                GameForm.startEvent(2, GameForm.selectedSubject);
                            }
                        }
                    } else if (GameForm.screen == 40) {
                        // menuSubMode is clamped to 0..1 here, not wrapped.
                        if (this.keys.isRepeated(131072) && --GameForm.scroll < 0) {
                            GameForm.scroll = 0;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.scroll > 1) {
                            GameForm.scroll = 1;
                        }
                        if (this.keys.isRepeated(262144) && ++GameForm.cursorX > GameForm.listCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.listCount - 1;
                        }
                        this.keys.isPressed(2097152);
                        this.keys.isPressed(4194304);
                        if (this.keys.isPressed(1048576)) {
                            GameForm.studyMember = GameForm.listItems[GameForm.cursorX];
                            // A member already at its maximum is refused first. abroadStage above
                            // 0 then refuses any new selection while another student is away.
                            if (GameForm.studyStudents[GameForm.studyMember] >= GameForm.studyMaxCounts[GameForm.studyMember]) {
                                GameForm.showMessage(GameForm.abroadNames[GameForm.studyMember]
                                        + "\u7684\u59d0\u59b9\u63d0\u643a\u5ea6\u5df2\u7ecf\u662f\u6700\u5927\u503c\u4e86\u3002",
                                        0);
                            } else if (GameForm.abroadStage > 0) {
                                GameForm.showMessage("\u73b0\u5728 " + GameForm.characterName(GameForm.personCharacter[GameForm.abroadStudentIndex]) + "\u5728"
                                        + GameForm.abroadNames[GameForm.abroadType]
                                        + "\u7559\u5b66\u4e2d\u3002/\u540c\u4e00\u65f6\u95f4\u53ea\u6709\u4e00\u4e2a\u5b66\u6821\u53ef\u4ee5\u7559\u5b66\uff0c\u6240\u4ee5\u7b49\u4ed6\u56de\u6765\u5427\u3002",
                                        GameForm.screen);
                            } else {
                                GameForm.pushScreen(GameForm.screen);
                                GameForm.pickCount = 0;
                                for (int i = 0; i < GameForm.personCount; i++) {
                                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0) {
                                        GameForm.pickItems[GameForm.pickCount++] = i;
                                    }
                                }
                                GameForm.tabIndex = 2;
                                GameForm.scroll = 0;
                                GameForm.cursorX = 0;
                                GameForm.cursorY = 0;
                                GameForm.subMode = 0;
                                GameForm.screen = 10;
                            }
                        }
                    } else if (GameForm.screen == 41) {
                        // On this screen key 262144 steps actionFlag down and key 65536 steps it
                        // up, the reverse of most other screens.
                        if (this.keys.isRepeated(262144) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.testScores.length - 1;
                        }
                        if (this.keys.isRepeated(65536) && ++GameForm.cursorX > GameForm.testScores.length - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            if (GameForm.returnScreen == 13) {
                                GameForm.openScreen(GameForm.screen = GameForm.returnScreen);
                            } else {
                                int rankReward;
                                // A school rank of 0 gives no reward. Tiers are tested from the
                                // loosest threshold down, and each claim sets its achievement
                                // counter. A visit claims at most one tier, so a rank of 5 with
                                // nothing claimed gets tier 2 now and the next tiers on later
                                // visits.
                                if (GameForm.schoolRanks[0] > 0) {
                                    if (GameForm.schoolRanks[0] <= 150 && GameForm.statCounters[2] == 0) {
                                        rankReward = 2;
                                    } else if (GameForm.schoolRanks[0] <= 100 && GameForm.statCounters[3] == 0) {
                                        rankReward = 3;
                                    } else if (GameForm.schoolRanks[0] <= 50 && GameForm.statCounters[4] == 0) {
                                        rankReward = 4;
                                    } else if (GameForm.schoolRanks[0] <= 30 && GameForm.statCounters[5] == 0) {
                                        rankReward = 5;
                                    } else if (GameForm.schoolRanks[0] <= 10 && GameForm.statCounters[6] == 0) {
                                        rankReward = 6;
                                    } else if (GameForm.schoolRanks[0] <= 1 && GameForm.statCounters[7] == 0) {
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
                                    GameForm.statCounters[rankReward] = 1;
                                    String text = "";
                                    int prize;
                                    if (rankReward == 2) {
                                        text = "" + formatLocalized("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                150);
                                        prize = 30;
                                    } else if (rankReward == 3) {
                                        text = "" + formatLocalized("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                100);
                                        prize = 50;
                                    } else if (rankReward == 4) {
                                        text = "" + formatLocalized("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                50);
                                        prize = 80;
                                    } else if (rankReward == 5) {
                                        text = "" + formatLocalized("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                30);
                                        prize = 100;
                                    } else if (rankReward == 6) {
                                        text = "" + formatLocalized("\u7b2c\u4e00\u6b21\u8fbe\u5230\u5168\u56fd\u6392\u540d\u7684|<0>\u4f4d\u4ee5\u5185!!",
                                                10);
                                        prize = 200;
                                    } else if (rankReward == 7) {
                                        text = "" + translate("\u7ec8\u4e8e\u5f97\u5230\u4e86\u5168\u56fd\u6392\u540d|\u7b2c1\u4f4d!!");
                                        prize = 300;
                                    } else {
                                        prize = 0;
                                    }
                                    GameForm.showBanner(text + formatText("/\u7279\u522b\u5956\u91d1|<0>\u5165\u8d26!!", formatAmount((long) (prize * 10000))),
                                            14, 3);
                                    // With a rank reward, the prize and the test bonus go together
                                    // into rewardAmount. Without one, only the test bonus goes
                                    // into bonusAmount (1285).
                                    GameForm.eventMoney = prize * 10000 + testBonus * 10000;
                                    GameForm.eventMoneyType = 2;
                                    this.assets.playAndNotify(19);
                                    GameForm.loadPortrait(0);
                                    GameForm.portraits[0] = this.assets.panelFont.images[0];
                                    GameForm.screen = 25;
                                } else {
                                    GameForm.log(GameForm.schoolRanks[1] - GameForm.schoolRanks[0] + " GameForm.SchoolRank" + (int) GameForm.schoolRanks[0] + " "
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
                                    GameForm.pendingMoney = testBonus * 10000;
                                    GameForm.pendingMoneyType = 2;
                                }
                                GameForm.showNotice(0, formatText("\u6d4b\u9a8c\u5956\u91d1 <0>\u5165\u8d26", formatAmount((long) (testBonus * 10000))));
                            }
                        }
                    } else if (GameForm.screen == 42) {
                        if (this.keys.isRepeated(262144)) {
                            if (++GameForm.cursorX > GameForm.listCount - 1) {
                                GameForm.cursorX = 0;
                            }
                            // scrollA goes back to 0 whenever the selection changes.
                            GameForm.animTick = 0;
                        }
                        if (this.keys.isRepeated(65536)) {
                            if (--GameForm.cursorX < 0) {
                                GameForm.cursorX = GameForm.listCount - 1;
                            }
                            GameForm.animTick = 0;
                        }
                    } else if (GameForm.screen == 44) {
                        if (this.keys.isRepeated(262144) && ++GameForm.cursorX > GameForm.rowCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.rowCount - 1;
                        }
                        // Rows 0 to 3 are the room's seats and row 4 is the room action.
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 4;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 0;
                        }
                        // The key 2097152 alternates menuMode between 0 and 1.
                        if (this.keys.isPressed(2097152)) {
                            GameForm.tabIndex = ++GameForm.tabIndex % 2;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.focusedSlot = -1;
                            GameForm.screen = 0;
                        }
                        if (this.keys.isPressed(1048576)) {
                            if (GameForm.cursorY <= 3) {
                                if (GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY] >= 0) {
                                    GameForm.pushScreen(GameForm.screen);
                                    GameForm.pickCount = 0;
                                    // The occupied seats are compacted into memberSlots, and
                                    // actionFlag is set to the chosen seat's position in that
                                    // list. For example, seats {5, -1, 7, 9} with seat 2 chosen
                                    // give {5, 7, 9} and actionFlag 1. This reads listOffset
                                    // before it is reset at 1337.
                                    for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                                        if (GameForm.roomMembers[GameForm.selectedBuilding][i] >= 0) {
                                            if (GameForm.roomMembers[GameForm.selectedBuilding][i] == GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY]) {
                                                GameForm.cursorX = GameForm.pickCount;
                                            }
                                            GameForm.pickItems[GameForm.pickCount++] = GameForm.roomMembers[GameForm.selectedBuilding][i];
                                        }
                                    }
                                    GameForm.cursorY = 0;
                                    GameForm.animTick = 0;
                                    GameForm.pageTick = 0;
                                    GameForm.tabIndex = 0;
                                    GameForm.scroll = 0;
                                    GameForm.previousScreen = GameForm.screen;
                                    GameForm.subMode = 0;
                                    GameForm.screen = 10;
                                } else {
                                    GameForm.showMessage("\u73b0\u5728\u8fd9\u4e2a\u5e2d\u4f4d\u8fd8\u7a7a\u7740\uff0c\u5165\u5b66\u5fd7\u613f\u8005\u589e\u591a\u7684\u8bdd\uff0c\u8f6c\u5b66\u751f\u4e5f\u4f1a\u589e\u52a0\u5427\u3002",
                                            GameForm.screen);
                                }
                            } else if (GameForm.cursorY == 4) {
                                int hasBusy = 0;
                                int available = 0;
                                // Students with a status from 10 to 59 count as available, and any
                                // other occupied seat marks the room busy. The distinction only
                                // picks between the two refusal messages.
                                for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                                    if (GameForm.roomMembers[GameForm.selectedBuilding][i] >= 0) {
                                        if (GameForm.studentStatus[GameForm.roomMembers[GameForm.selectedBuilding][i]] >= 10
                                                && GameForm.studentStatus[GameForm.roomMembers[GameForm.selectedBuilding][i]] < 60) {
                                            available++;
                                        } else {
                                            hasBusy = 1;
                                        }
                                    }
                                }
                                // The event list is rebuilt before the refusal checks, so
                                // candidateSlots and candidateCount change even when the attempt
                                // is refused.
                                GameForm.listCount = 0;
                                for (int i = 0; i < GameForm.eventTotal; i++) {
                                    if (GameForm.eventState[i] == 2 && GameForm.eventKinds[i] == 0 && GameForm.eventRank[i] <= GameForm.schoolRank) {
                                        GameForm.listItems[GameForm.listCount++] = i;
                                    }
                                }
                                if (GameForm.headCounts[1] == 0) {
                                    GameForm.showMessage("\u5c45\u7136\u6ca1\u6709\u8001\u5e08!!|\u5feb\u70b9\u96c7\u7528\u5427\u3002",
                                            GameForm.screen);
                                } else if (GameForm.holidayCounter >= 10) {
                                    GameForm.showMessage("\u4eca\u5929\u5b66\u6821\u653e\u5047\u3002", GameForm.screen);
                                } else if (GameForm.timeOfDay >= 4) {
                                    GameForm.showMessage("\u5927\u5bb6\u90fd\u5df2\u7ecf\u653e\u5b66\u4e86\u3002", GameForm.screen);
                                } else if (available == 0 && hasBusy == 0) {
                                    GameForm.showMessage("\u8fd9\u4e2a\u6559\u5ba4\u6ca1\u6709\u5b66\u751f\u3002", GameForm.screen);
                                } else if (available == 0 && hasBusy == 1) {
                                    GameForm.showMessage("\u73b0\u5728\u6ca1\u6709\u5b66\u751f\u80fd\u591f\u53c2\u52a0\u3002", GameForm.screen);
                                } else {
                                    GameForm.pushScreen(GameForm.screen);
                                    GameForm.tabIndex = 0;
                                    GameForm.scroll = 0;
                                    GameForm.cursorX = 0;
                                    GameForm.cursorY = 0;
                                    GameForm.screen = 30;
                                }
                            }
                        }
                    } else if (GameForm.screen == 45) {
                        // This grid uses the same layout as mode 30: five entries per page, with
                        // the flat index page * 5 + row.
                        if (this.keys.isRepeated(262144) && ++GameForm.cursorX > (GameForm.listCount - 1) / 5) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = (GameForm.listCount - 1) / 5;
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 4;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 0;
                        }
                        this.keys.isPressed(2097152);
                        // Cancel goes to mode 15 with item count 154, and records 45 in
                        // phaseDelay.
                        if (this.keys.isPressed(4194304)) {
                            GameForm.returnScreen = 45;
                            GameForm.screen = 15;
                            GameForm.confirmId = 154;
                            GameForm.confirmChoice = 0;
                        }
                        if (this.keys.isPressed(1048576) && GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                            GameForm.selectedEvent = GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY];
                            // Only the cost is checked here; no money is taken on this screen.
                            if (GameForm.eventCost[GameForm.selectedEvent] > GameForm.money) {
                                GameForm.showMessage("\u91d1\u94b1\u4e0d\u8db3\u2026", GameForm.screen);
                            } else {
                                GameForm.pushScreen(GameForm.screen);
                                String text = formatText("\u90a3\u4e48\u5c31\u5feb\u70b9\u5f00\u59cb\u51c6\u5907\u6d3b\u52a8\u5427\u3002",
                                        translate(GameForm.eventName[GameForm.selectedEvent]));
                                String text2;
                                if (GameForm.tutorialFlags[9] == 0) {
                                    GameForm.tutorialFlags[9] = 1;
                                    text2 = text + formatText("/\u8fd9\u4e4b\u540e\u4f1a\u8fdb\u884c<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62d4\u3002/\u59d4\u5458\u957f\u4f1a\u7528\u4e00\u4e2a\u6708\u6765\u63d0\u9ad8\u5b66\u751f\u4eec\u7684\u60c5\u7eea\uff0c\u59d4\u5458\u957f\u7684\u80fd\u529b\u4e5f\u51b3\u5b9a\u6d3b\u52a8\u7684\u6210\u529f\u3002",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                } else {
                                    text2 = text + formatText("/<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62e9\u8c01\u5462\u3002",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                }
                                GameForm.showMessage(text2, 0);
                                GameForm.afterTalkAction = 6;
                            }
                        }
                    } else if (GameForm.screen == 46) {
                        if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.screen = 0;
                        }
                    } else if (GameForm.screen == 47) {
                        // The key 2097152 opens the facility unless its kind is 5 or 6 or its type
                        // is 11.
                        if (this.keys.isPressed(2097152) && GameForm.facilityCategory[GameForm.selectedFacility] != 5
                                && GameForm.facilityCategory[GameForm.selectedFacility] != 6 && GameForm.facilityId[GameForm.selectedFacility] != 11) {
                            GameForm.openFacilityInfo(0);
                        }
                        if (this.keys.isPressed(4194304) || this.keys.isPressed(1048576)) {
                            GameForm.screen = 1;
                        }
                    } else if (GameForm.screen == 48) {
                        if (this.keys.isPressed(1048576)) {
                            // The three pages advance 0 to 1 to 2 and back to 0, each step needing
                            // cueFlag 1. Leaving the last page records the clear.
                            if (GameForm.tabIndex == 0 && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.animTick = 0;
                                GameForm.tabIndex = 1;
                            } else if (GameForm.tabIndex == 1 && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.animTick = 0;
                                GameForm.tabIndex = 2;
                            } else if (GameForm.tabIndex == 2 && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.animTick = 0;
                                GameForm.tabIndex = 0;
                                GameForm.clearFlag = 1;
                                this.assets.systemData.ints[11] = 1;
                                int newRecord;
                                // The overall record and the map record are each replaced only by
                                // a strictly higher score. saveSystem runs before the message.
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
                                this.assets.saveSystem();
                                GameForm.showMessage((newRecord == 1
                                        ? ""
                                        + translate("\u606d\u559c\u606d\u559c!!|\u901a\u5173\u70b9\u6570\u7684\u6700\u9ad8\u5206\u66f4\u65b0\u4e86\u3002")
                                        : ""
                                        + translate("\u5f88\u9057\u61be\u8fd9\u6b21\u6ca1\u6709\u80fd\u591f\u66f4\u65b0\u6700\u6392\u884c\u699c\u3002"))
                                        + translate("/\u4e4b\u540e\u4e5f\u53ef\u4ee5\u7ee7\u7eed\u6e38\u620f\u3002\u4f46\u6700\u6392\u884c\u699c\u91cc\u7684\u6700\u9ad8\u8d44\u4ea7\u5e76\u6ca1\u6709\u66f4\u65b0\u3002/\u4e0b\u6b21\u65b0\u6e38\u620f\u4e2d\u5176\u4ed6\u5730\u56fe\u4e5f\u53ef\u4ee5\u7ee7\u627f\u5171\u540c\u8bbe\u65bd\u7684\u7b49\u7ea7\uff0c\u66f4\u5bb9\u6613\u83b7\u5f97\u9ad8\u5206\u4e86!!/\u90a3\u4e48\u8fd9\u4e4b\u540e\u8bf7\u52a0\u6cb9\u5427\u3002"),
                                        0);
                            }
                        }
                    } else if (GameForm.screen == 49) {
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.listCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.listCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        if (this.keys.isPressed(4194304)) {
                            // Cancel restores the screen in phaseDelay. For mode 12 the candidate
                            // and member lists are refilled from collectStudents(0).
                            GameForm.openScreen(GameForm.screen = GameForm.returnScreen);
                            if (GameForm.returnScreen == 12) {
                                GameForm.sortedList = GameForm.sortStudents(0);
                                GameForm.listCount = 0;
                                for (int i = 0; i < GameForm.sortedCount; i++) {
                                    GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[i];
                                }
                                GameForm.pickCount = 0;
                                for (int i = 0; i < GameForm.sortedCount; i++) {
                                    GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[i];
                                }
                            }
                        }
                        if (this.keys.isPressed(1048576) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                            GameForm.careerTarget = GameForm.listItems[GameForm.scroll + GameForm.cursorY];
                            // Choosing the career the student already has only shows a reply; no
                            // item is used.
                            if (GameForm.careerChoice[GameForm.selectedPerson] == GameForm.careerTarget) {
                                GameForm.showTalk(formatText("\u77e5\u9053\u4e86\u3002\u63a5\u4e0b\u6765\u6211\u4f1a\u4ee5<0>\u4e3a\u76ee\u6807\u7ee7\u7eed\u52aa\u529b\u7684\u3002/\u611f\u8c22\u4f60\u7684\u652f\u6301\u3002",
                                        translate(GameForm.careerNames[GameForm.careerTarget])), GameForm.returnScreen, 1, 14, 4,
                                        GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + " "
                                        + GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], GameForm.personFace[GameForm.selectedPerson],
                                        GameForm.personPose(GameForm.selectedPerson));
                                GameForm.openScreen(GameForm.returnScreen);
                                if (GameForm.returnScreen == 12) {
                                    GameForm.sortedList = GameForm.sortStudents(0);
                                    GameForm.listCount = 0;
                                    for (int i = 0; i < GameForm.sortedCount; i++) {
                                        GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[i];
                                    }
                                    GameForm.pickCount = 0;
                                    for (; index < GameForm.sortedCount; index++) {
                                        GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[index];
                                    }
                                }
                            } else {
                                // The career is written to blockBase before blockBase is reloaded
                                // from itemTarget. In this flow both were set to the same slot at
                                // 1651.
                                GameForm.careerChoice[GameForm.selectedPerson] = (byte) GameForm.careerTarget;
                                GameForm.itemStock[GameForm.selectedItem]--;
                                GameForm.selectedPerson = GameForm.itemTarget;
                                GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
                                GameForm.loadPortrait(17);
                                GameForm.portraits[0] = this.assets.panelFont.images[17];
                                String text = formatText("<0>\u5728|\u8fdb\u884c\u672a\u6765\u65b9\u5411\u7684\u6307\u5bfc!!",
                                        GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]));
                                GameForm.messageCode = 33;
                                GameForm.showBanner(text, 14, 3);
                                GameForm.bannerTick = 0;
                                GameForm.animTick = 0;
                                GameForm.pageTick = 0;
                                GameForm.screen = 54;
                            }
                        }
                    } else if (GameForm.screen == 50) {
                        if (GameForm.cursorY <= 4) {
                            if (this.keys.isRepeated(262144)) {
                                int step;
                                // Raising a stat spends 2 points, or whatever is left if that is
                                // less. The step is then cut so base plus bonus does not exceed
                                // 100. With base plus bonus at 99 and 5 points left, the step is
                                // 1. With no points left the step is 0.
                                if (GameForm.rankBonus - 2 < 0) {
                                    step = GameForm.rankBonus;
                                } else {
                                    step = 2;
                                }
                                if (GameForm.sumUnitHealth(GameForm.selectedCharacter, GameForm.cursorY) + GameForm.classBonus[GameForm.cursorY] + step > 100) {
                                    step = 100 - (GameForm.sumUnitHealth(GameForm.selectedCharacter, GameForm.cursorY) + GameForm.classBonus[GameForm.cursorY]);
                                }
                                GameForm.rankBonus -= step;
                                GameForm.classBonus[GameForm.cursorY] += step;
                            }
                            if (this.keys.isRepeated(65536)) {
                                // Lowering returns 2 points, or less when the bonus is below 2.
                                // pointStep is a method local, so every call starts again at 2.
                                // The step is also cut so base plus bonus does not fall below 0.
                                if (GameForm.classBonus[GameForm.cursorY] - 2 < 0) {
                                    pointStep = GameForm.classBonus[GameForm.cursorY];
                                }
                                if (GameForm.sumUnitHealth(GameForm.selectedCharacter, GameForm.cursorY) + GameForm.classBonus[GameForm.cursorY] - pointStep < 0) {
                                    pointStep = GameForm.sumUnitHealth(GameForm.selectedCharacter, GameForm.cursorY) + GameForm.classBonus[GameForm.cursorY];
                                }
                                GameForm.classBonus[GameForm.cursorY] -= pointStep;
                                GameForm.rankBonus += pointStep;
                            }
                        }
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 5;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 0;
                        }
                        if (this.keys.isPressed(1048576)) {
                            // The confirm key on a stat row moves to row 5. On row 5 the points
                            // are applied only when none remain; otherwise mode 15 opens with item
                            // count 155.
                            if (GameForm.cursorY == 5) {
                                if (GameForm.rankBonus == 0) {
                                    GameForm.applyPoints();
                                } else {
                                    GameForm.returnScreen = GameForm.screen;
                                    GameForm.screen = 15;
                                    GameForm.confirmId = 155;
                                    GameForm.confirmChoice = 1;
                                }
                            } else {
                                GameForm.cursorY = 5;
                            }
                        }
                    } else if (GameForm.screen == 51) {
                        if (this.keys.isPressed(1048576)) {
                            // The first confirm starts the mini game. Once cueFlag is 1, the
                            // confirm key ends it and returns to mode 0.
                            if (GameForm.miniGameState == 1 && GameForm.miniGameStarted == 0) {
                                GameForm.miniGameStarted = 1;
                            }
                            if (GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.currentMusic = GameForm.pickMusic();
                                GameForm.screen = 0;
                            }
                        }
                    } else if (GameForm.screen == 52) {
                        if (this.keys.isRepeated(262144) && ++GameForm.cursorX > GameForm.itemCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.itemCount - 1;
                        }
                        if (this.keys.isPressed(4194304)) {
                            if (GameForm.tabIndex == 0) {
                                GameForm.screen = 0;
                            } else if (GameForm.tabIndex == 1) {
                                GameForm.screen = 0;
                            }
                        }
                        // The chosen entry is looked up through listIds, so selectedItem is the
                        // item id, not the row.
                        if (this.keys.isPressed(1048576)) {
                            GameForm.selectedItem = GameForm.itemList[GameForm.cursorX];
                            if (GameForm.tabIndex == 0) {
                                GameForm.messageCode = -1;
                                // Kinds 4, 6 and 8 and above take their own paths. Kinds 4, 6 and
                                // 8 use up the item only after the final choice on a later screen.
                                // Kinds 9 and 10 use it here, and kinds 0 to 3, 5 and 7 use it at
                                // once in the else branch.
                                if (GameForm.itemKind[GameForm.selectedItem] >= 4 && GameForm.itemKind[GameForm.selectedItem] != 5
                                        && GameForm.itemKind[GameForm.selectedItem] != 7) {
                                    if (GameForm.itemKind[GameForm.selectedItem] == 4) {
                                        // clubRooms is sized by clubCount, so every facilityClub
                                        // value must be below clubCount. Only clubs with a type-80
                                        // facility and a strength of at least 3 are offered.
                                        int[] clubRooms = new int[GameForm.clubCount];
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityId[GameForm.facilityItem[i]] == 80) {
                                                clubRooms[GameForm.facilityClub[i]] = 1;
                                            }
                                        }
                                        GameForm.listCount = 0;
                                        for (int i = 0; i < GameForm.clubCount; i++) {
                                            if (clubRooms[i] > 0 && GameForm.clubStrength[i] >= 3) {
                                                GameForm.listItems[GameForm.listCount++] = i;
                                            }
                                        }
                                        if (GameForm.listCount == 0) {
                                            GameForm.showMessage("\u6821\u5185\u6ca1\u6709\u53ef\u4ee5\u53c2\u52a0\u7684\u793e\u56e2\u6d3b\u52a8\u2026",
                                                    GameForm.screen);
                                        } else {
                                            GameForm.cursorX = 0;
                                            GameForm.tabIndex = 2;
                                            GameForm.scroll = 0;
                                            GameForm.screen = 53;
                                            GameForm.showMessage(formatText("\u8ba9<0>\u52a0\u5165\u67d0\u4e2a\u793e\u56e2\u5427\u3002",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])), GameForm.screen);
                                        }
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 6) {
                                        GameForm.selectedPerson = GameForm.itemTarget;
                                        // Only a careerFixed value of 0 allows a new choice.
                                        if (GameForm.careerFixed[GameForm.selectedPerson] != 0) {
                                            GameForm.showMessage(formatText("<0>\u7684\u5fd7\u613f\u5df2\u7ecf\u786e\u5b9a\u4e3a<1>\u4e86\u3002",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t"
                                                    + translate(GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]])), GameForm.screen);
                                        } else {
                                            GameForm.returnScreen = 0;
                                            GameForm.pushScreen(GameForm.screen);
                                            GameForm.listCount = 0;
                                            for (int i = 0; i < GameForm.careerCount; i++) {
                                                // A career is offered only when its flag is nonzero,
                                                // it is unlocked to at least 2, and its tier is at
                                                // most 1.
                                                if (GameForm.careerFlags[i] != 0 && GameForm.careerUnlock[i] >= 2 && GameForm.careerTier[i] <= 1) {
                                                    GameForm.listItems[GameForm.listCount++] = i;
                                                }
                                            }
                                            GameForm.scroll = 0;
                                            GameForm.cursorY = 0;
                                            for (; index < GameForm.listCount; index++) {
                                                if (GameForm.careerChoice[GameForm.selectedPerson] == GameForm.listItems[index]) {
                                                    GameForm.cursorY = index;
                                                }
                                            }
                                            // The current career is preselected. If its position
                                            // is past row 5, the list scrolls so it sits on the
                                            // last row: position 8 gives top 3, row 5.
                                            if (GameForm.cursorY > 5) {
                                                GameForm.scroll = GameForm.cursorY - 5;
                                                GameForm.cursorY = 5;
                                            }
                                            GameForm.showMessage(formatText("<0>\u8fdb\u884c\u672a\u6765\u65b9\u5411\u7684\u6307\u5bfc\u3002",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])), 49);
                                        }
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 8) {
                                        int partner = -1;
                                        // The target is refused if any active unit already has
                                        // affinity of at least 100 with it.
                                        for (int i = 0; i < GameForm.personCount; i++) {
                                            if (GameForm.personState[i] > 0 && GameForm.friendship[GameForm.itemTarget][i] >= 100) {
                                                partner = i;
                                            }
                                        }
                                        if (partner >= 0) {
                                            GameForm.showMessage(formatText("<0>\u5df2\u7ecf\u4e0e<1>\u5f00\u59cb\u4ea4\u5f80\u4e86\u3002",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]) + "\t"
                                                    + GameForm.characterName(GameForm.personCharacter[partner])), 0);
                                        } else {
                                            GameForm.pickCount = 0;
                                            for (int i = 0; i < GameForm.personCount; i++) {
                                                // A candidate must be an active side-0 unit other
                                                // than the target, in a different actorGroup (looked
                                                // up through unitTypes), and not already paired.
                                                if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && i != GameForm.itemTarget
                                                        && GameForm.actorGroup[GameForm.personCharacter[GameForm.itemTarget]] != GameForm.actorGroup[GameForm.personCharacter[i]]) {
                                                    int taken = 0;
                                                    for (int j = 0; j < GameForm.personCount; j++) {
                                                        if (GameForm.personState[j] > 0 && GameForm.friendship[i][j] >= 100) {
                                                            taken = 1;
                                                        }
                                                    }
                                                    if (taken == 0) {
                                                        GameForm.pickItems[GameForm.pickCount++] = i;
                                                    }
                                                }
                                            }
                                            if (GameForm.pickCount == 0) {
                                                GameForm.showMessage("\u6ca1\u6709\u53ef\u4ee5\u544a\u767d\u7684\u5019\u8865\u4e86\u2026",
                                                        0);
                                            } else {
                                                GameForm.tabIndex = 5;
                                                GameForm.scroll = 0;
                                                GameForm.cursorX = 0;
                                                GameForm.cursorY = 0;
                                                GameForm.subMode = 0;
                                                GameForm.screen = 10;
                                            }
                                        }
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 9) {
                                        int partner = -1;
                                        for (int i = 0; i < GameForm.personCount; i++) {
                                            if (GameForm.personState[i] > 0 && GameForm.friendship[GameForm.itemTarget][i] >= 100) {
                                                partner = i;
                                            }
                                        }
                                        if (partner == -1) {
                                            GameForm.showMessage(GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]) + "\u597d\u50cf\u6ca1\u6709\u604b\u4eba\u3002",
                                                    0);
                                        } else {
                                            GameForm.itemStock[GameForm.selectedItem]--;
                                            // The pair's affinity is set to 1 in both directions
                                            // before updateRelations runs.
                                            GameForm.friendship[GameForm.itemTarget][partner] = 1;
                                            GameForm.friendship[partner][GameForm.itemTarget] = 1;
                                            GameForm.updateRelations();
                                            GameForm.showNotice(0, translate("\u60c5\u4fa3\u95f9\u7ffb\u4e86\u2026"));
                                            GameForm.showBanner(formatText("<0>\u548c|<1>\u4e4b\u95f4\u7684\u60c5\u4fa3\u5173\u7cfb|\u7834\u88c2\u4e86\u2026",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]) + "\t"
                                                    + GameForm.characterName(GameForm.personCharacter[partner])), 14, 3);
                                            this.assets.playAndNotify(15);
                                            GameForm.loadPortrait(1);
                                            GameForm.portraits[0] = this.assets.panelFont.images[1];
                                            GameForm.screen = 25;
                                        }
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 10) {
                                        GameForm.itemStock[GameForm.selectedItem]--;
                                        GameForm.selectedPerson = GameForm.itemTarget;
                                        GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
                                        GameForm.loadPortrait(17);
                                        GameForm.portraits[0] = this.assets.panelFont.images[17];
                                        String text = formatText("<0>\u6539\u540d\u4e86!!", GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]));
                                        GameForm.messageCode = 72;
                                        GameForm.showBanner(text, 14, 3);
                                        GameForm.bannerTick = 0;
                                        GameForm.animTick = 0;
                                        GameForm.pageTick = 0;
                                        GameForm.screen = 54;
                                    }
                                } else {
                                    GameForm.itemStock[GameForm.selectedItem]--;
                                    GameForm.selectedPerson = GameForm.itemTarget;
                                    GameForm.loadPortrait(17);
                                    GameForm.portraits[0] = this.assets.panelFont.images[17];
                                    // The four layered values and the move distance are captured
                                    // before teamStats is touched. The messages below compare
                                    // against these, so the capture must come before the item's
                                    // effect.
                                    int[] oldStats = new int[5];
                                    for (int i = 0; i < 4; i++) {
                                        oldStats[i] = GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], i);
                                    }
                                    oldStats[4] = GameForm.moveDistance();
                                    if (GameForm.itemKind[GameForm.selectedItem] == 0) {
                                        GameForm.teamStats[GameForm.selectedPerson][0] += GameForm.random(3) + 3;
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 1) {
                                        GameForm.teamStats[GameForm.selectedPerson][1] += GameForm.random(3) + 3;
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 2) {
                                        GameForm.teamStats[GameForm.selectedPerson][3] += GameForm.random(3) + 3;
                                    } else if (GameForm.itemKind[GameForm.selectedItem] != 3) {
                                        if (GameForm.itemKind[GameForm.selectedItem] == 5) {
                                            // Kinds 5 and 7 take effect only when randomInt(4)
                                            // returns 0 or 1, and then add 6 + randomInt(3). Kind
                                            // 3 changes no stat but still uses up the item.
                                            if (GameForm.random(4) <= 1) {
                                                GameForm.teamStats[GameForm.selectedPerson][2] += GameForm.random(3) + 6;
                                            }
                                        } else if (GameForm.itemKind[GameForm.selectedItem] == 7 && GameForm.random(4) <= 1) {
                                            GameForm.teamStats[GameForm.selectedPerson][0] += GameForm.random(3) + 6;
                                        }
                                    }
                                    // Each of the four stored bonuses is capped at 20.
                                    for (int i = 0; i < 4; i++) {
                                        if (GameForm.teamStats[GameForm.selectedPerson][i] >= 20) {
                                            GameForm.teamStats[GameForm.selectedPerson][i] = 20;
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
                                            if (GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat) - oldStats[stat] > 0) {
                                                text = formatText("<0>\u7684<1>\u7531|<2>\u4e0a\u5347\u5230 <3>\u4e86!!",
                                                        GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.statNames[stat]) + "\t" + oldStats[stat]
                                                        + "\t" + GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat));
                                                GameForm.messageCode = 164;
                                            } else if (GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat) - oldStats[stat] > 0) {
                                                text = formatText("<0>\u7684<1>\u7531|<2>\u4e0b\u964d\u5230 <3>\u4e86\u2026",
                                                        GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.statNames[stat]) + "\t" + oldStats[stat]
                                                        + "\t" + GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat));
                                                GameForm.messageCode = 47;
                                            }
                                        } else if (GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat) - oldStats[stat] > 0) {
                                            text = formatText("<0>\u7684<1>\u53d8\u5f97|\u66f4\u597d\u4e86!!",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.statNames[stat]));
                                            GameForm.messageCode = 164;
                                        } else if (GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], stat) - oldStats[stat] > 0) {
                                            text = formatText("<0>\u7684<1>\u53d8\u5f97|\u66f4\u5dee\u4e86\u2026",
                                                    GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.statNames[stat]));
                                            GameForm.messageCode = 47;
                                        }
                                    }
                                    if (GameForm.moveDistance() - oldStats[4] > 0) {
                                        String name = GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]);
                                        // The loop above ends with stat equal to 4, so
                                        // oldStats[stat] here reads oldStats[4], the move distance
                                        // saved before the item took effect. Keep the loop bound
                                        // at 4 and the distance in slot 4, or this message shows a
                                        // stat instead.
                                        int oldDistance = oldStats[stat];
                                        text = formatText("<0>\u7684|\u79fb\u52a8\u8ddd\u79bb\u4ece <1>\u4e0a\u5347\u5230 <2>\u4e86!!",
                                                name + "\t" + oldDistance + "\t" + GameForm.moveDistance());
                                        GameForm.messageCode = 79;
                                    }
                                    GameForm.showBanner(text, 14, 3);
                                    GameForm.bannerTick = 0;
                                    GameForm.animTick = 0;
                                    GameForm.pageTick = 0;
                                    GameForm.screen = 54;
                                }
                            } else if (GameForm.tabIndex == 1) {
                                int shortCourse = -1;
                                for (int i = 0; i < 3; i++) {
                                    // shortCourse is the last pool whose cost exceeds its balance.
                                    // A stock of 99 is refused before costs are checked.
                                    if (GameForm.itemCost(GameForm.selectedItem, i) > GameForm.researchPoints[i]) {
                                        shortCourse = i;
                                    }
                                }
                                if (GameForm.itemStock[GameForm.selectedItem] >= 99) {
                                    GameForm.showMessage(formatText("<0>\u4e0d\u80fd\u518d\u5236\u4f5c\u4e86\u3002", translate(GameForm.itemName[GameForm.selectedItem])), GameForm.screen);
                                } else if (shortCourse >= 0 && shortCourse <= 3) {
                                    GameForm.showMessage(formatText("\u5236\u4f5c<0>\u7684<1>\u70b9\u6570\u4e0d\u8db3\u3002",
                                            translate(GameForm.itemName[GameForm.selectedItem]) + "\t" + translate(GameForm.researchName[shortCourse])), GameForm.screen);
                                } else {
                                    // All three pools are charged before crafting starts, with a
                                    // timer limit of 160.
                                    for (int i = 0; i < 3; i++) {
                                        GameForm.researchPoints[i] -= GameForm.itemCost(GameForm.selectedItem, i);
                                    }
                                    GameForm.showNotice(0, formatText("\u300e<0>\u300f\u7684\u5236\u4f5c\u5f00\u59cb", translate(GameForm.itemName[GameForm.selectedItem])));
                                    GameForm.screen = 0;
                                    GameForm.craftItem = GameForm.selectedItem;
                                    GameForm.craftProgress = 1;
                                    GameForm.craftDuration = 160;
                                }
                            }
                        }
                    } else if (GameForm.screen == 53) {
                        if (this.keys.isRepeated(262144) && ++GameForm.cursorX > GameForm.listCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(65536) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.listCount - 1;
                        }
                        // With menuSubMode 0 the cursor is in the club list; the next key moves to
                        // page 1. Pages run to (memberCount - 1) / 6 + 1, so 13 members give 3.
                        // Dropping back to 0 returns to the first branch.
                        if (GameForm.scroll == 0) {
                            if (this.keys.isRepeated(131072) && --GameForm.cursorY < 0) {
                                GameForm.cursorY = 0;
                            }
                            if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 0) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 1;
                            }
                        } else if (GameForm.scroll > 0) {
                            if (this.keys.isRepeated(131072)) {
                                GameForm.scroll--;
                            }
                            if (this.keys.isRepeated(524288)) {
                                GameForm.scroll++;
                            }
                            if (GameForm.scroll > (GameForm.pickCount - 1) / 6 + 1) {
                                GameForm.scroll = (GameForm.pickCount - 1) / 6 + 1;
                            }
                        }
                        if (GameForm.tabIndex == 0) {
                            if (this.keys.isPressed(4194304)) {
                                GameForm.screen = 0;
                            }
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.listItems[GameForm.cursorX];
                                byte awayClub = -1;
                                GameForm.pickCount = 0;
                                for (int i = 0; i < GameForm.personCount; i++) {
                                    // Club 0 members are skipped, since membership must be above
                                    // 0. Any member still on a trip (slot 1 above 0, slot 4 equal
                                    // to 2) blocks every club.
                                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.clubMembership[i] > 0) {
                                        if (GameForm.studentTasks[i][1] > 0 && GameForm.studentTasks[i][4] == 2) {
                                            awayClub = GameForm.clubMembership[i];
                                        }
                                        // Idle members of the chosen club have slot 4 cleared
                                        // before the refusal checks run, so this happens even when
                                        // the trip is refused.
                                        if (GameForm.studentTasks[i][1] == 0 && GameForm.clubIndex == GameForm.clubMembership[i]) {
                                            GameForm.studentTasks[i][4] = 0;
                                            GameForm.pickItems[GameForm.pickCount++] = i;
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
                                    GameForm.showMessage(formatText("\u73b0\u5728\uff0c<0>\u5728\u8fdc\u5f81\u5927\u8d5b\u4e2d\uff0c\u7b49\u5f85\u4ed6\u56de\u6765\u5427\u3002",
                                            translate(GameForm.clubNames[awayClub])), GameForm.screen);
                                } else if (GameForm.pickCount == 0) {
                                    GameForm.showMessage(formatText("<0>\u5458\u597d\u50cf\u4e0d\u5728\u2026", translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.screen);
                                } else if (roomCount == 0) {
                                    GameForm.showMessage(formatText("\u6821\u5185\u6ca1\u6709<0>\u5ba4\uff0c\u65e0\u6cd5\u53c2\u52a0\u5927\u8d5b\u2026/\u5efa\u8bbe\u65b0\u7684\u6d3b\u52a8\u5ba4\u6216\u8005\u5728\u7a7a\u95f4\u4e0d\u8db3\u7684\u65f6\u5019\u628a\u6ca1\u7528\u7684\u6d3b\u52a8\u5ba4\u64a4\u53bb\u5427\u3002",
                                            translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.screen);
                                } else if (GameForm.elapsedWeeks / 4 % 12 + 1 == 3) {
                                    GameForm.showMessage(translate("\u5b66\u671f\u672b\u6ca1\u4ec0\u4e48\u53ef\u4ee5\u53c2\u52a0\u7684\u5927\u8d5b\uff0c\u7b49\u5f85\u6625\u5929\u5427\u3002"),
                                            GameForm.screen);
                                } else if (GameForm.tripCosts[GameForm.clubIndex] > GameForm.money) {
                                    GameForm.showMessage(translate("\u8fdc\u5f81\u8d39\u4e0d\u8db3\u2026"), GameForm.screen);
                                } else {
                                    // The trip cost is charged with tier 6 before the members are
                                    // sent.
                                    GameForm.addMoney((long) -GameForm.tripCosts[GameForm.clubIndex], 6);
                                    int hasAura = 0;
                                    for (int i = 0; i < GameForm.pickCount; i++) {
                                        if (GameForm.auraTurns[GameForm.pickItems[i]] > 0) {
                                            hasAura = 1;
                                        }
                                        GameForm.studentTasks[GameForm.pickItems[i]][1] = (short) GameForm.tripDurations[GameForm.clubIndex];
                                        GameForm.studentTasks[GameForm.pickItems[i]][4] = 2;
                                        GameForm.studentTasks[GameForm.pickItems[i]][5] = (short) GameForm.clubIndex;
                                        GameForm.resetUnit(GameForm.pickItems[i]);
                                    }
                                    GameForm.selectedActivity = GameForm.activityIds[19];
                                    GameForm.afterTalkAction = 2;
                                    String text;
                                    if (GameForm.random(100) < 50) {
                                        text = translate("\u660e\u767d\u4e86\u3002|\u8ba9\u4f60\u770b\u770b\u6211\u5e73\u65e5\u8bad\u7ec3\u7684\u6210\u679c!!");
                                    } else {
                                        text = translate("\u7ec8\u4e8e\u5230\u4e86\u8fd9\u4e00\u5929\u3002|\u4ee5\u5927\u8d5b\u4f18\u80dc\u4e3a\u76ee\u6807!!");
                                    }
                                    // memberSlots[0] is always filled here, because an empty list
                                    // is refused at 1903.
                                    GameForm.showTalk(hasAura > 0
                                            ? text
                                            + translate("/\u6709\u90e8\u5458\u53d1\u52a8\u5149\u73af\u4e86\uff0c\u5c06\u4f1a\u6bd4\u5e73\u5e38\u53d1\u6325\u66f4\u597d\u3002")
                                            : text, 0, 1, 14, 4,
                                            GameForm.className(GameForm.personClass[GameForm.pickItems[0]]) + " " + GameForm.characterFullName[GameForm.personCharacter[GameForm.pickItems[0]]],
                                            GameForm.personFace[GameForm.pickItems[0]], GameForm.personPose(GameForm.pickItems[0]));
                                }
                            }
                        } else if (GameForm.tabIndex == 1) {
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.listItems[GameForm.cursorX];
                                // Here baseIndex indexes facilityClub directly, tying the facility
                                // being built to the chosen club.
                                GameForm.facilityClub[GameForm.selectedBuilding] = (byte) GameForm.clubIndex;
                                GameForm.showNotice(0, formatText("<0>\u6d3b\u52a8\u5ba4\u5efa\u9020\u5f00\u59cb", translate(GameForm.clubNames[GameForm.clubIndex])));
                                GameForm.screen = 0;
                                if (GameForm.tutorialFlags[16] == 0) {
                                    GameForm.tutorialFlags[16] = 1;
                                    GameForm.showMessage(formatText("<0>\u6d3b\u52a8\u5ba4\u7684\u5efa\u9020\u5df2\u7ecf\u5f00\u59cb!!/\u5b8c\u6210\u540e\u7ec8\u4e8e\u53ef\u4ee5\u8fdb\u884c\u793e\u56e2\u6d3b\u52a8\u4e86\u3002",
                                            translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.screen);
                                }
                            }
                        } else if (GameForm.tabIndex == 2) {
                            if (this.keys.isPressed(4194304)) {
                                GameForm.screen = 0;
                            }
                            if (this.keys.isPressed(1048576)) {
                                GameForm.clubIndex = GameForm.listItems[GameForm.cursorX];
                                GameForm.selectedPerson = GameForm.itemTarget;
                                // Joining a club the student already belongs to is refused without
                                // using the item.
                                if (GameForm.clubIndex == GameForm.clubMembership[GameForm.selectedPerson]) {
                                    GameForm.showMessage(formatText("\u5df2\u7ecf\u5c5e\u4e8e<0>\u4e86\u3002", translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.screen);
                                } else {
                                    GameForm.itemStock[GameForm.selectedItem]--;
                                    GameForm.loadPortrait(17);
                                    GameForm.portraits[0] = this.assets.panelFont.images[17];
                                    GameForm.clubMembership[GameForm.selectedPerson] = (byte) GameForm.clubIndex;
                                    String text = formatText("<0>\u52a0\u5165\u4e86|<1>!!",
                                            GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]) + "\t" + translate(GameForm.clubNames[GameForm.clubIndex]));
                                    GameForm.messageCode = 32;
                                    GameForm.showBanner(text, 14, 3);
                                    GameForm.bannerTick = 0;
                                    GameForm.animTick = 0;
                                    GameForm.pageTick = 0;
                                    GameForm.screen = 54;
                                    GameForm.showNotice(0, formatText("<0> <1>\u5165\u90e8\u4e86",
                                            GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]] + "\t"
                                            + translate(GameForm.clubNames[GameForm.clubMembership[GameForm.selectedPerson]])));
                                }
                            }
                        }
                    } else if (GameForm.screen == 54) {
                        if (GameForm.itemKind[GameForm.selectedItem] == 10) {
                            // The rename screen uses isRepeated for this key, unlike the other
                            // item results. A null editor result leaves the name unchanged, with
                            // cueFlag already cleared.
                            if (this.keys.isRepeated(1048576) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.inputMode = 2;
                                gameHost.refresh();
                                String input = new TextEditor(translate("\u6539\u540d"), GameForm.characterFullName[GameForm.selectedCharacter], 10)
                                        .open(this.keys);
                                GameForm.selectedTouch = -1;
                                GameForm.inputWait = 10;
                                gameHost.refresh();
                                GameForm.inputMode = 0;
                                if (input != null) {
                                    GameForm.characterFullName[GameForm.selectedCharacter] = input;
                                    GameForm.eventFinished = 0;
                                    GameForm.showTalk(translate("\u5495\u565c\u5495\u565c\u2026/\u7b80\u76f4\u50cf\u505a\u68a6\u4e00\u6837\u2026\u4eca\u540e\u4e5f\u8bf7\u591a\u591a\u6307\u6559!!"),
                                            0, 1, 14, 4, GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),
                                            GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson));
                                    GameForm.showNotice(0, translate("\u6539\u540d\u6210\u529f\u4e86"));
                                    GameForm.inputMode = 0;
                                }
                            }
                        } else if (GameForm.itemKind[GameForm.selectedItem] == 4) {
                            if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.screen = 0;
                            }
                        } else if (GameForm.itemKind[GameForm.selectedItem] == 6) {
                            if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                String text;
                                if (GameForm.careerFlags[GameForm.careerTarget] == 1) {
                                    text = formatText("<0>\u4e3a\u76ee\u6807\u5417\u2026/\u6211\u660e\u767d\u4e86\u3002\u4e00\u5b9a\u4f1a\u5408\u683c\u7684\uff0c\u6709\u673a\u4f1a\u7684\u8bdd\u8fd8\u8981\u627e\u5230\u65b0\u7684\u51fa\u8def!!",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                } else {
                                    String text2 = formatText("\u539f\u6765\u5982\u6b64\uff0c<0>\u8fd9\u6761\u8def\u4e5f\u633a\u6709\u610f\u601d\u7684\u3002/",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                    // The extra line is used when no student has passed this
                                    // career yet.
                                    text = (GameForm.careerPassCount[GameForm.careerTarget] == 0
                                            ? text2
                                            + translate("/\u4e3a\u4e86\u505a\u5b66\u6821\u7b2c\u4e00\u4e2a\u5408\u683c\u8005\uff0c")
                                            : "" + text2)
                                            + formatText("\u4ee5\u540e\u8981\u4ee5<0>\u4e3a\u76ee\u6807\u6765\u52aa\u529b!!/\u8bf7\u652f\u6301\u6211\u3002",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                }
                                GameForm.showTalk(text, 0, 1, 14, 4, GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + " "
                                        + GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],
                                        GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson));
                            }
                        } else if (GameForm.itemKind[GameForm.selectedItem] == 8) {
                            if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.confess(GameForm.itemTarget, GameForm.confessTarget);
                            }
                        } else if (this.keys.isPressed(1048576) && GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.screen = 0;
                        }
                    } else if (GameForm.screen == 55) {
                        // Rows 1 and 2 select uniforms the same way as the settings page at 383,
                        // but write to chosenUniform, not cellHeights.
                        if (GameForm.cursorY > 0 && GameForm.cursorY <= 2) {
                            if (this.keys.isRepeated(262144)) {
                                GameForm.uniformCursor[GameForm.cursorY - 1]++;
                                GameForm.candidateCount = 0;
                                for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                    if (GameForm.uniformUnlocked[GameForm.cursorY - 1][i] == 1) {
                                        GameForm.candidates[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.uniformCursor[GameForm.cursorY - 1] > GameForm.candidateCount - 1) {
                                    GameForm.uniformCursor[GameForm.cursorY - 1] = 0;
                                }
                                GameForm.uniform[GameForm.cursorY - 1] = GameForm.uniformIds[GameForm.cursorY - 1][GameForm.candidates[GameForm.uniformCursor[GameForm.cursorY - 1]]];
                            }
                            if (this.keys.isRepeated(65536)) {
                                GameForm.uniformCursor[GameForm.cursorY - 1]--;
                                GameForm.candidateCount = 0;
                                for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                    if (GameForm.uniformUnlocked[GameForm.cursorY - 1][i] == 1) {
                                        GameForm.candidates[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.uniformCursor[GameForm.cursorY - 1] < 0) {
                                    GameForm.uniformCursor[GameForm.cursorY - 1] = GameForm.candidateCount - 1;
                                }
                                GameForm.uniform[GameForm.cursorY - 1] = GameForm.uniformIds[GameForm.cursorY - 1][GameForm.candidates[GameForm.uniformCursor[GameForm.cursorY - 1]]];
                            }
                        }
                        // Row 0 is never reached on this screen: up from row 1 wraps to 3, and
                        // down past 3 wraps to 1.
                        if (this.keys.isRepeated(131072) && --GameForm.cursorY <= 0) {
                            GameForm.cursorY = 3;
                        }
                        if (this.keys.isRepeated(524288) && ++GameForm.cursorY > 3) {
                            GameForm.cursorY = 1;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.screen = 13;
                            GameForm.openScreen(13);
                        }
                        if (this.keys.isPressed(1048576) && GameForm.cursorY == 3) {
                            // An unchanged uniform returns without charge. Otherwise uniformCost
                            // is taken with tier 6 and both halves are copied.
                            if (GameForm.savedUniform[0] == GameForm.uniform[0] && GameForm.savedUniform[1] == GameForm.uniform[1]) {
                                GameForm.screen = 13;
                                GameForm.openScreen(13);
                            } else if (GameForm.uniformCost > GameForm.money) {
                                GameForm.showMessage(translate("\u91d1\u94b1\u4e0d\u8db3\u2026"), GameForm.screen);
                            } else {
                                GameForm.addMoney((long) -GameForm.uniformCost, 6);
                                GameForm.savedUniform[0] = GameForm.uniform[0];
                                GameForm.savedUniform[1] = GameForm.uniform[1];
                                GameForm.showMessage(translate("\u5236\u670d\u53d8\u66f4\u4e86!!|\u76f8\u5173\u4eba\u5458\u5df2\u7ecf\u5f00\u59cb\u5b89\u6392\u4e86\uff0c\u4e0b\u5b66\u671f\u65b0\u7684\u5236\u670d\u5c31\u8981\u767b\u573a\u4e86\u3002"),
                                        0);
                                GameForm.showNotice(0, translate("\u65b0\u7684\u5236\u670d\u5df2\u7ecf\u51c6\u5907\u597d\u4e86"));
                            }
                        }
                    } else if (GameForm.screen == 91) {
                        // Each pair of keys toggles its value between 0 and 1.
                        if (this.keys.isRepeated(131072) || this.keys.isRepeated(524288)) {
                            GameForm.cursorY = ++GameForm.cursorY % 2;
                        }
                        if (this.keys.isRepeated(65536) || this.keys.isRepeated(262144)) {
                            GameForm.cursorX = ++GameForm.cursorX % 2;
                        }
                        if (this.keys.isPressed(4194304)) {
                            GameForm.screen = 0;
                            GameForm.cursorY = 1;
                        }
                    } else {
                        // debug screens
                        if (GameForm.screen == 98) {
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
                        if (GameForm.screen == 99) {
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
                                                GameForm.researchPoints[i] = 999;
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
                                            for (int i = 0; i < GameForm.personCount; i++) {
                                                if (GameForm.personState[i] > 0 && GameForm.personType[i] <= 1) {
                                                    GameForm.auraTurns[i] = (byte) (GameForm.random(10) + 1);
                                                }
                                            }
                                        } else if (GameForm.cheatIndex == 5) {
                                            for (int i = 0; i < GameForm.itemTypeCount; i++) {
                                                if (GameForm.itemUnlock[i] > 0) {
                                                    GameForm.itemStock[i] = 99;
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
                                            GameForm.showBanner("\u8fd9\u662f\u4ee4\u4eba\u9ad8\u5174\u7684\u4e8b\u4ef6\u6d4b\u9a8c!!|\u8fd9\u662f\u7b2c\uff13\u884c/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.loadPortrait(0);
                                            GameForm.screen = 25;
                                            GameForm.portraits[0] = this.assets.panelFont.images[0];
                                        } else if (GameForm.eventTestIndex == 1) {
                                            this.assets.playAndNotify(15);
                                            GameForm.showBanner("\u8fd9\u662f\u4ee4\u4eba\u60b2\u4f24\u7684\u4e8b\u4ef6\u6d4b\u9a8c\u2026/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.loadPortrait(1);
                                            GameForm.screen = 25;
                                            GameForm.portraits[0] = this.assets.panelFont.images[1];
                                        } else if (GameForm.eventTestIndex == 2) {
                                            GameForm.showBanner("\u6559\u5ba4\u7684\u6d4b\u9a8c", 14, 3);
                                            GameForm.loadPortrait(2);
                                            GameForm.portraits[0] = this.assets.panelFont.images[2];
                                            GameForm.screen = 25;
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
                                        GameForm.screen = 98;
                                        GameForm.debugCursor = 0;
                                        return back;
                                    }
                                    if (GameForm.debugCursor == 10) {
                                        GameForm.debugMode = 99;
                                        GameForm.screen = 0;
                                        return back;
                                    }
                                    // Cursors 4, 5, 7 and 9 stay out of this return. That lets the
                                    // event tests keep mode 25.
                                    if (GameForm.debugCursor != 4 && GameForm.debugCursor != 5 && GameForm.debugCursor != 7 && GameForm.debugCursor != 9) {
                                        GameForm.screen = GameForm.debugReturnMode;
                                        GameForm.refreshTick = -999;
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
                                    if (this.keys.isRepeated(262144) && ++GameForm.debugEventIndex > GameForm.candidateCount - 1) {
                                        GameForm.debugEventIndex = 0;
                                    }
                                    if (this.keys.isRepeated(65536) && --GameForm.debugEventIndex < 0) {
                                        GameForm.debugEventIndex = GameForm.candidateCount - 1;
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
                                        GameForm.log(dump);
                                        // listed keeps facilities from being printed twice across
                                        // the ordered passes: kind 6 first, then the marker line,
                                        // kind 1, type 11, and everything else.
                                        int[] listed = new int[GameForm.facilityCount];
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityCategory[GameForm.facilityItem[i]] == 6 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        GameForm.log("GakuenBillKoumon=GameForm.BillIndex;");
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityCategory[GameForm.facilityItem[i]] == 1 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && GameForm.facilityId[GameForm.facilityItem[i]] == 11 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.facilityCount; i++) {
                                            if (GameForm.facilityActive[i] > 0 && listed[i] == 0) {
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.facilityItem[i]] + "," + (int) GameForm.facilityX[i] + ","
                                                        + (int) GameForm.facilityY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.facilityItem[i]]);
                                            }
                                        }
                                    }
                                    if (GameForm.debugCursor == 8) {
                                        GameForm.dumpState();
                                    }
                                    if (GameForm.debugCursor == 9) {
                                        GameForm.selectedEvent = GameForm.pendingEvent = GameForm.candidates[GameForm.debugEventIndex];
                                        GameForm.statCounters[50] = GameForm.selectedEvent;
                                        GameForm.startEvent(0, GameForm.selectedEvent);
                                    }
                                    if (GameForm.debugCursor == 10) {
                                        for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                            GameForm.uniformUnlocked[0][i] = 1;
                                            GameForm.uniformUnlocked[1][i] = 1;
                                        }
                                    }
                                    if (GameForm.debugCursor != 9) {
                                        GameForm.screen = GameForm.debugReturnMode;
                                        GameForm.refreshTick = -999;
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
                                                    int roll = GameForm.random(100);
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
                                                    int roll = GameForm.random(100);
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
                                        GameForm.eventImage = 16;
                                        GameForm.loadPortrait(16);
                                        GameForm.portraits[0] = this.assets.panelFont.images[GameForm.eventImage];
                                        GameForm.runnerState = 0;
                                        GameForm.miniGameState = 0;
                                        GameForm.runnerX = 640;
                                        GameForm.runnerY = 1160;
                                        GameForm.runnerSpeed = 0;
                                        GameForm.startLineX = 800;
                                        GameForm.hurdleCount = 0;
                                        // Ten obstacles are placed 1100 apart, starting 1200 past
                                        // the runner, each pulled back by 200 + randomInt(40) *
                                        // 10. With a roll of 0 the first is at 640 + 1200 - 200 =
                                        // 1640. The obstacle arrays need at least ten slots.
                                        for (int i = 0; i < 10; i++) {
                                            GameForm.hurdleX[GameForm.hurdleCount] = GameForm.runnerX + 1200 + i * 1100 - (GameForm.random(40) * 10 + 200);
                                            GameForm.hurdleY[GameForm.hurdleCount] = 1000;
                                            GameForm.obstacleType[GameForm.hurdleCount] = 0;
                                            GameForm.hurdleState[GameForm.hurdleCount] = 0;
                                            GameForm.hurdleCount++;
                                        }
                                        // The goal is 1000 past the last obstacle.
                                        GameForm.goalLineX = GameForm.hurdleX[GameForm.hurdleCount - 1] + 1000;
                                        GameForm.screen = 51;
                                        GameForm.currentMusic = 3;
                                    }
                                    if (GameForm.debugCursor == 6) {
                                        this.assets.systemData.ints[11] = 1;
                                    }
                                }
                            }
                            // Cancel on any tab of this screen returns to mode 0.
                            if (this.keys.isPressed(4194304)) {
                                GameForm.screen = 0;
                                GameForm.refreshTick = -999;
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
