package app.core;

import app.game.GameManager;

// Per-frame update of the scripted scenes: places the actors, moves them and
// sets their speech and sound cues.
public final class Prompt extends BaseForm {

    /**
     * Each row holds the labels of one option, in option order. An empty row means that option has
     * no labels here.
     */
    protected static final String[][] SETTING_OPTIONS = {{"画面优先", "速度优先"}, {"高速", "普通"}, new String[0], new String[0], {"元", "美元"}, {"自动", "固定"}};

    private GameManager assets;

    public boolean active;

    private void updateSpecialEvent() {
        // stepCount2 counts the frames of the current scene. The set-up below runs only when it
        // equals 1, so it runs once per scene, and only if the counter starts from 0.
        GameForm.stepCount2++;
        // phaseA advances by one per frame only after it has been made positive. While it is 0,
        // everything timed by phaseA waits: kinds 5, 6, 7 and 12 and the practice gains.
        if (GameForm.phaseA > 0) {
            GameForm.phaseA++;
        }
        // first frame of the scene: set up the actors
        if (GameForm.stepCount2 == 1) {
            GameForm.candidateCount = 0;
            for (int i = 0; i < GameForm.personCount; i++) {
                if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0) {
                    GameForm.candidates[GameForm.candidateCount++] = i;
                }
            }
            if (GameForm.kindId == 1) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = "新生入场了";
                // The count comes from candidateCount3 and the actors from candidateSlots; the
                // list built above is not used here.
                GameForm.timerCount = GameForm.listCount;
                //ピースを配置
                for (int i = 0; i < GameForm.timerCount; i++) {
                    // Pupils queue off the left edge 80 apart, so slot 2 starts at x -1600. They
                    // walk to x 2500 past the right edge and leave the on-screen band one by one.
                    GameForm.slotX[i] = -i * 80 * 10;GameForm.slotXCount[i] = 1340;
                    GameForm.slotY[i] = 2500;GameForm.slotYCount[i] = 1340;
                    GameForm.slotState[i] = GameForm.listItems[i];
                    GameForm.slotZ[i] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[i]]];
                    GameForm.slotFlagA[i] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[i]]];
                    GameForm.slotHits[i] = GameForm.random(16);
                }
            }
            if (GameForm.kindId == 4) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = "毕业生退场了";
                GameForm.timerCount = GameForm.listCount;
                //ピースを配置
                for (int i = 0; i < GameForm.timerCount; i++) {
                    // Graduates start off the right edge, 100 apart from 240, so slot 1 starts at
                    // 3400. They head to x -300, past the left edge.
                    GameForm.slotX[i] = (i * 100 + 240) * 10;GameForm.slotXCount[i] = 1340;
                    GameForm.slotY[i] = -300;GameForm.slotYCount[i] = 1340;
                    GameForm.slotState[i] = GameForm.listItems[i];
                    GameForm.slotZ[i] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[i]]];
                    GameForm.slotFlagA[i] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[i]]];
                    GameForm.slotHits[i] = GameForm.random(16);
                }
            }
            if (GameForm.kindId == 5 || GameForm.kindId == 6) {
                //ピースを配置
                GameForm.timerCount = 0;
                GameForm.slotX[GameForm.timerCount] = 400;
                GameForm.slotXCount[GameForm.timerCount] = 1420;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.candidateCount = 0;
                for (int i = 0; i < GameForm.personCount; i++) {
                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 1) {
                        GameForm.candidates[GameForm.candidateCount++] = i;
                    }
                }
                // The candidate list is rebuilt here for side 1, replacing the side 0 list built
                // above. Slot 0 is a random active actor from that list, standing at 400, 1420.
                GameForm.slotState[GameForm.timerCount] = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = 0;
                GameForm.timerCount++;
                // Only roster entries that are set (>= 0), not locked and with
                // actorRelations[...][1] equal to 0 take part.
                for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                    if (GameForm.baseMembers[GameForm.selectedBuilding][i] >= 0 && GameForm.actorLocked[GameForm.baseMembers[GameForm.selectedBuilding][i]] == 0 && GameForm.actorRelations[GameForm.baseMembers[GameForm.selectedBuilding][i]][1] == 0) {
                        // Members are spaced by their roster position i, not by slot count, so a
                        // skipped member leaves a gap of 35. Example: i = 1 gives 1210.
                        GameForm.slotX[GameForm.timerCount] = (i * 35 + 86) * 10;
                        GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                        GameForm.slotState[GameForm.timerCount] = GameForm.baseMembers[GameForm.selectedBuilding][i];
                        GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotHits[GameForm.timerCount] = GameForm.random(10);
                        GameForm.timerCount++;
                    }
                }
            }
            if (GameForm.kindId == 7) {
                //ピースを配置
                GameForm.timerCount = 0;
                GameForm.slotX[GameForm.timerCount] = 400;
                GameForm.slotXCount[GameForm.timerCount] = 1420;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.candidateCount = 0;
                for (int i = 0; i < GameForm.personCount; i++) {
                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 1) {
                        GameForm.candidates[GameForm.candidateCount++] = i;
                    }
                }
                GameForm.slotState[GameForm.timerCount] = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = 0;
                GameForm.timerCount++;
                GameForm.slotX[GameForm.timerCount] = 860;
                GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.slotState[GameForm.timerCount] = GameForm.selectedPerson;
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = GameForm.random(10);
                GameForm.timerCount++;
            }
            if (GameForm.kindId == 8) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = formatText("<0>已经向着|<1>出发了", GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.advisorNames[GameForm.advisorIndex]));
                GameForm.timerCount = 1;
                GameForm.slotState[0] = GameForm.selectedPerson;
                // The target starts equal to the position. On the first frame the distance is 0
                // and the arrival branch below fires at once; it sets the first speech and the
                // first real waypoint.
                GameForm.slotX[0] = 1640;GameForm.slotXCount[0] = 1360;GameForm.slotY[0] = GameForm.slotX[0];GameForm.slotYCount[0] = GameForm.slotXCount[0];
                GameForm.slotZ[0] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[0]]];
                GameForm.slotFlagA[0] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[0]]];
                GameForm.slotHits[0] = 0;
            }
            if (GameForm.kindId == 9) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = formatText("<0>从|<1>回来了", GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]) + "\t" + translate(GameForm.advisorNames[GameForm.advisorIndex]));
                GameForm.timerCount = 1;
                GameForm.slotState[0] = GameForm.selectedPerson;
                GameForm.slotX[0] = -200;GameForm.slotXCount[0] = 1390;GameForm.slotY[0] = GameForm.slotX[0];GameForm.slotYCount[0] = GameForm.slotXCount[0];
                GameForm.slotZ[0] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[0]]];
                GameForm.slotFlagA[0] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[0]]];
                GameForm.slotHits[0] = 0;
            }
            if (GameForm.kindId == 10) {
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.personCount; i++) {
                    // Only active, unlocked side 0 actors with actorPhase above 0 walk. They start
                    // 50 apart off the left edge.
                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.actorLocked[i] == 0 && GameForm.actorPhase[i] > 0) {
                        GameForm.slotX[GameForm.timerCount] = -GameForm.timerCount * 50 * 10;
                        // The walking height depends on sceneId, and any scene not listed uses
                        // 1340.
                        if (GameForm.sceneId == 7) {
                            GameForm.slotXCount[GameForm.timerCount] = 1300;
                        }
                        else if (GameForm.sceneId == 9) {
                            GameForm.slotXCount[GameForm.timerCount] = 1400;
                        }
                        else if (GameForm.sceneId == 11) {
                            GameForm.slotXCount[GameForm.timerCount] = 1280;
                        }
                        else if (GameForm.sceneId == 15) {
                            GameForm.slotXCount[GameForm.timerCount] = 1380;
                        }
                        else if (GameForm.sceneId == 12) {
                            GameForm.slotXCount[GameForm.timerCount] = 1440;
                        } else {
                            GameForm.slotXCount[GameForm.timerCount] = 1340;
                        }
                        GameForm.slotY[GameForm.timerCount] = 2500;GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                        GameForm.slotState[GameForm.timerCount] = i;
                        GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotHits[GameForm.timerCount] = GameForm.random(16);
                        GameForm.timerCount++;
                    }
                }
            }
            if (GameForm.kindId == 11) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = "就业升学考试的成绩";
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.personCount; i++) {
                    // actorMoney / 10 + 1 == 3 holds only for actorMoney from 20 to 29.
                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.actorMoney[i] / 10 + 1 == 3) {
                        // Actors start 225 apart, so they arrive one after another.
                        GameForm.slotX[GameForm.timerCount] = -GameForm.timerCount * 225 * 10;
                        GameForm.slotXCount[GameForm.timerCount] = 1380;
                        GameForm.slotY[GameForm.timerCount] = 2500;GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                        GameForm.slotState[GameForm.timerCount] = i;
                        GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                        GameForm.slotHits[GameForm.timerCount] = GameForm.random(16);
                        GameForm.timerCount++;
                    }
                }
            }
            if (GameForm.kindId == 12) {
                //ピースを配置
                GameForm.timerCount = 0;
                GameForm.slotX[GameForm.timerCount] = 400;
                GameForm.slotXCount[GameForm.timerCount] = 1420;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.candidateCount = 0;
                for (int i = 0; i < GameForm.personCount; i++) {
                    if (GameForm.personState[i] > 0 && GameForm.personType[i] == 1) {
                        GameForm.candidates[GameForm.candidateCount++] = i;
                    }
                }
                GameForm.slotState[GameForm.timerCount] = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = 0;
                GameForm.timerCount++;
                GameForm.slotX[GameForm.timerCount] = 860;
                GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.slotState[GameForm.timerCount] = GameForm.selectedPerson;
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = GameForm.random(10);
                GameForm.timerCount++;
            }
            // Kind 18 uses the two actors in eventPair. Slot 0 walks in from x 0, while slot 1
            // waits at 1500 in state 50 until slot 0 settles the result.
            if (GameForm.kindId == 18) {
                GameForm.markerIndex = 0;
                //ピースを配置
                GameForm.slotFlagB[GameForm.timerCount] = 0;
                GameForm.slotX[GameForm.timerCount] = 0;GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.slotState[GameForm.timerCount] = GameForm.eventPair[0];
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = GameForm.random(10);
                GameForm.timerCount++;
                GameForm.slotFlagB[GameForm.timerCount] = 50;
                GameForm.slotFrame[GameForm.timerCount] = 6;
                GameForm.slotX[GameForm.timerCount] = 1500;
                GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                GameForm.slotState[GameForm.timerCount] = GameForm.eventPair[1];
                GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                GameForm.slotHits[GameForm.timerCount] = GameForm.random(10);
                GameForm.timerCount++;
            }
            if (GameForm.kindId == 19) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = formatText("<0>员 <1>人向着|大赛出发了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.bookedCount);
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.bookedCount; i++) {
                    GameForm.slotState[GameForm.timerCount] = GameForm.advisorRoster[i];
                    GameForm.slotX[GameForm.timerCount] = (i * 16 + 164) * 10;
                    GameForm.slotXCount[GameForm.timerCount] = 1360;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                    GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotHits[GameForm.timerCount] = 0;
                    GameForm.timerCount++;
                }
            }
            if (GameForm.kindId == 20) {
                //ピースを配置
                GameForm.timerCount = 0;
                int otherClub = 0;
                for (int i = 0; i < GameForm.bookedCount; i++) {
                    if (GameForm.clubIndex != GameForm.clubMembership[GameForm.advisorRoster[i]]) {
                        otherClub = 1;
                    }
                    GameForm.slotState[GameForm.timerCount] = GameForm.advisorRoster[i];
                    GameForm.slotX[GameForm.timerCount] = (-20 - i * 16) * 10;
                    GameForm.slotXCount[GameForm.timerCount] = 1390;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                    GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotHits[GameForm.timerCount] = 0;
                    GameForm.timerCount++;
                }
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                if (otherClub == 0) {
                    GameForm.statusText2 = formatText("<0>员 <1>人从|大赛回来了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.bookedCount);
                }
                else {
                    GameForm.statusText2 = formatText("<0>员 <1>人从|大赛回来了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.bookedCount);
                }
            }
            if (GameForm.kindId == 21) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = translate("恋人也做便当|来加油了|很值得期待呢!!");
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.bookedCount; i++) {
                    GameForm.slotState[GameForm.timerCount] = GameForm.advisorRoster[i];
                    GameForm.slotX[GameForm.timerCount] = (i * 16 + 164) * 10;
                    GameForm.slotXCount[GameForm.timerCount] = 1360;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                    GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotHits[GameForm.timerCount] = 0;
                    GameForm.timerCount++;
                }
            }
            if (GameForm.kindId == 22) {
                GameForm.timerCount = 0;
                // This loop runs once and places blockBase alone at x -200.
                for (int i = 0; i < 1; i++) {
                    GameForm.slotState[GameForm.timerCount] = GameForm.selectedPerson;
                    GameForm.slotX[GameForm.timerCount] = (-20 - i * 16) * 10;
                    GameForm.slotXCount[GameForm.timerCount] = 1390;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                    GameForm.slotZ[GameForm.timerCount] = GameForm.animRootA[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotFlagA[GameForm.timerCount] = GameForm.animRootB[GameForm.personCharacter[GameForm.slotState[GameForm.timerCount]]];
                    GameForm.slotHits[GameForm.timerCount] = 0;
                    GameForm.timerCount++;
                }
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = translate("转学生到来了");
            }
        }
        // markerIndex counts down to 0 and stays there. A value of -1 is never decremented, so the
        // marker stays off until a cue sets a positive value.
        if (GameForm.markerIndex > 0) {
            GameForm.markerIndex--;
        }
        //キャラごとのルーチン
        for (int i = 0; i < GameForm.timerCount; i++) {
            // State 0 means not started. The actor enters state 1 with its frame counter at 0, and
            // the increment below makes the first frame of every state read slotFlagC 1. The kind
            // 2 seat search and the kind 21 first speech rely on that value.
            if (GameForm.slotFlagB[i] == 0) {
                GameForm.slotFlagB[i] = 1;
                GameForm.slotFlagC[i] = 0;
            }
            // slotLink is a one-shot cue timer. Setting it to 1 runs it up to 50 over 50 frames,
            // after which it returns to 0 and stops.
            if (GameForm.slotLink[i] > 0) {
                GameForm.slotLink[i]++;
                if (GameForm.slotLink[i] > 50) {
                    GameForm.slotLink[i] = 0;
                }
            }
            GameForm.slotFlagC[i]++;
            // Each new pupil speaks once, when it first reaches x 90. bonusFlag and markerIndex
            // start the shared cue, and blockBase names the speaker.
            if (GameForm.kindId == 1 && GameForm.slotFlagB[i] == 1 && GameForm.slotX[i] / 10 >= 90) {
                GameForm.slotFlagB[i] = 2;
                int rnd = GameForm.random(4);
                if (rnd == 0) {
                    GameForm.slotOrder[i] = 40;
                }
                else if (rnd == 1) {
                    GameForm.slotOrder[i] = 13;
                }
                else if (rnd == 2) {
                    GameForm.slotOrder[i] = 30;
                }
                else if (rnd == 3) {
                    GameForm.slotOrder[i] = 32;
                }
                GameForm.slotDelay[i] = 0;
                GameForm.slotTimer[i] = 30;
                GameForm.bonusFlag = 1;
                GameForm.markerIndex = 30;
                GameForm.selectedPerson = GameForm.slotState[i];
            }
            if (GameForm.kindId == 2) {
                if (GameForm.slotFlagB[i] == 1 && GameForm.slotFlagC[i] == 1) {
                    // take a free seat, if there is one
                    int no = -1;
                    // The loop has no break, so the highest-numbered free seat of the five wins.
                    // slotIndex2 holds the slot index sitting in each seat, or -1 when the seat is
                    // free.
                    for (int j = 0; j < 5; j++) {
                        if (GameForm.slotIndex2[j] == -1) {
                            no = j;
                        }
                    }
                    // When no seat is free, no stays -1 and the actor is marked seatless with
                    // slotKind -1.
                    if (no >= 0 && no <= 4) {
                        GameForm.slotIndex2[no] = i;
                        GameForm.slotKind[i] = no;
                        // Seat n targets x (n * 24 + 90) * 10; seat 2 gives 1380.
                        GameForm.slotY[i] = (0 + no * 24 + 90) * 10;
                        GameForm.slotYCount[i] = 1400;
                    }
                    else {
                        GameForm.slotKind[i] = -1;
                        // Seatless actors aim at a random point: x from 500 to 1690 and y from
                        // 1480 to 1580.
                        GameForm.slotY[i] = (50 + GameForm.random(120)) * 10;
                        GameForm.slotYCount[i] = (148 + GameForm.random(11)) * 10;
                    }
                }
                if (GameForm.slotFlagB[i] == 2) {
                    // At frame 10 a seated actor speaks only when no slot has a running timer. A
                    // speaker sets its timer before later slots check, so at most one new line
                    // starts per frame.
                    if (GameForm.slotFlagC[i] == 10 && GameForm.slotKind[i] >= 0) {
                        boolean isExist = false;
                        for (int j = 0; j < GameForm.timerCount; j++) {
                            if (GameForm.slotTimer[j] > 0) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            GameForm.slotOrder[i] = GameForm.random(3) + 57;
                            GameForm.slotDelay[i] = 0;
                            GameForm.slotTimer[i] = 30;
                        }
                    }
                    // At frame 30 a seated actor frees its seat and leaves toward x 2500 in state
                    // 10. A seatless actor returns to state 0, which puts it back into state 1 on
                    // the next frame and retries the seat search.
                    if (GameForm.slotFlagC[i] == 30) {
                        if (GameForm.slotKind[i] >= 0) {
                            GameForm.slotIndex2[GameForm.slotKind[i]] = -1;
                            GameForm.slotKind[i] = -1;
                            GameForm.slotY[i] = 2500;GameForm.slotYCount[i] = 1580;
                            GameForm.slotFlagB[i] = 10;
                            GameForm.slotFlagC[i] = 0;
                        }
                        else {
                            GameForm.slotFlagB[i] = 0;
                            GameForm.slotFlagC[i] = 0;
                        }
                    }
                }
            }
            if (GameForm.kindId == 4) {
                GameForm.slotDir[i] = 4;
                GameForm.slotRank[i] = 6;
                // Each graduate speaks once, on first reaching x 180 or less. Its timer runs 60
                // frames instead of 30.
                if (GameForm.slotFlagB[i] == 1 && GameForm.slotX[i] / 10 <= 180) {
                    GameForm.slotFlagB[i] = 2;
                    int rnd = GameForm.random(4);
                    if (rnd == 0) {
                        GameForm.slotOrder[i] = 11;
                    }
                    else if (rnd == 1) {
                        GameForm.slotOrder[i] = 26;
                    }
                    else if (rnd == 2) {
                        GameForm.slotOrder[i] = 99;
                    }
                    else if (rnd == 3) {
                        GameForm.slotOrder[i] = 100;
                    }
                    GameForm.slotDelay[i] = 0;
                    GameForm.slotTimer[i] = 60;
                    GameForm.bonusFlag = 2;
                    GameForm.markerIndex = 44;
                    GameForm.selectedPerson = GameForm.slotState[i];
                }
            }
            if (GameForm.kindId == 5) {
                if (GameForm.personType[GameForm.slotState[i]] == 0) {
                    GameForm.slotFrame[i] = 6;
                }
                else {
                    GameForm.slotFrame[i] = 3;
                }
            }
            if (GameForm.kindId == 6) {
                if (GameForm.personType[GameForm.slotState[i]] == 0) {
                    GameForm.slotHits[i]++;
                    if (GameForm.phaseA >= GameForm.powerLevel) {
                        // The hop stops only at step 0 of its cycle, so the actor always ends on
                        // frame 6 and never mid-hop.
                        if (GameForm.slotHits[i] / 5 % 4 == 0 && GameForm.slotFlagB[i] == 1) {
                            GameForm.slotFlagB[i] = 2;
                        }
                    }
                    if (GameForm.slotFlagB[i] == 1) {
                        if (GameForm.slotHits[i] / 5 % 4 == 0) {
                            GameForm.slotFrame[i] = 6;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 1) {
                            GameForm.slotFrame[i] = 30;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 2) {
                            GameForm.slotFrame[i] = 6;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 3) {
                            GameForm.slotFrame[i] = 31;
                        }
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFrame[i] = 6;
                    }
                }
                else {
                    GameForm.slotFrame[i] = 3;
                }
            }
            if (GameForm.kindId == 7) {
                if (GameForm.personType[GameForm.slotState[i]] == 0) {
                    GameForm.slotFrame[i] = 6;
                }
                else {
                    GameForm.slotFrame[i] = 3;
                }
            }
            if (GameForm.kindId == 8) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 4;
            }
            if (GameForm.kindId == 9) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 3;
            }
            // set when the frame is already chosen and the walk cycle must not override it
            int drawFrm = 0;
            if (GameForm.kindId == 10) {
                if (GameForm.slotFlagB[i] == 1 && GameForm.slotX[i] / 10 >= 60) {
                    GameForm.slotFlagB[i] = 2;
                    if (GameForm.actorSex[GameForm.slotState[i]] > 0) {
                        int rnd = GameForm.random(6);
                        if (rnd == 0) {
                            GameForm.slotOrder[i] = 24;
                        }
                        else if (rnd == 1) {
                            GameForm.slotOrder[i] = 40;
                        }
                        else if (rnd == 2) {
                            GameForm.slotOrder[i] = 57;
                        }
                        else if (rnd == 3) {
                            GameForm.slotOrder[i] = 58;
                        }
                        else if (rnd == 4) {
                            GameForm.slotOrder[i] = 82;
                        }
                        else if (rnd == 5) {
                            GameForm.slotOrder[i] = 103;
                        }
                    }
                    else {
                        int rnd = GameForm.random(7);
                        if (rnd == 0) {
                            GameForm.slotOrder[i] = 24;
                        }
                        else if (rnd == 1) {
                            GameForm.slotOrder[i] = 40;
                        }
                        else if (rnd == 2) {
                            GameForm.slotOrder[i] = 57;
                        }
                        else if (rnd == 3) {
                            GameForm.slotOrder[i] = 58;
                        }
                        else if (rnd == 4) {
                            GameForm.slotOrder[i] = 59;
                        }
                        else if (rnd == 5) {
                            GameForm.slotOrder[i] = 82;
                        }
                        else if (rnd == 6) {
                            GameForm.slotOrder[i] = 103;
                        }
                    }
                    GameForm.slotDelay[i] = 0;
                    GameForm.slotTimer[i] = 50;
                }
                if (GameForm.slotFlagB[i] == 2 && GameForm.slotX[i] / 10 >= 130) {
                    GameForm.slotFlagB[i] = 3;
                    // items of the selected club that can be handed out
                    GameForm.candidateCount = 0;
                    // Only the first three stats can be handed out here. candidateList is reused
                    // as scratch, so its set-up content is lost.
                    for (int j = 0; j < 3; j++) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][j] > 0) {
                            GameForm.candidates[GameForm.candidateCount++] = j;
                        }
                    }
                    // val 0 means nothing is handed out. It stays 0 when none of the first three
                    // stats has a positive base.
                    int val = 0;
                    int id = 0;
                    if (GameForm.candidateCount > 0) {
                        if (GameForm.actorSex[GameForm.slotState[i]] == 0) {
                            id = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                            val = GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][id]);
                            // For actorSex 0 the draw runs from 0 to base - 1 and drops to 0 half
                            // the time. An actorFlagD above 0 doubles it, with a floor of 3.
                            if (GameForm.random(4) <= 1) {
                                val = 0;
                            }
                            if (GameForm.actorFlagD[GameForm.slotState[i]] > 0) {
                                val *= 2;
                                if (val < 3) {
                                    val = 3;
                                }
                                GameForm.damageSprite(GameForm.slotState[i], 3);
                            }
                        }
                        else {
                            id = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                            // Other actors get 1 to 2 * base plus 0 or 1, doubled one time in six,
                            // with a floor of 2. An actorFlagD above 0 doubles it again, with a
                            // floor of 6. Example: base 3 gives 1 to 7, raised to at least 2.
                            val = (GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][id] * 2) + 1) + GameForm.random(2);
                            if (GameForm.random(6) == 0) {
                                val *= 2;
                            }
                            if (val < 2) {
                                val = 2;
                            }
                            if (GameForm.actorFlagD[GameForm.slotState[i]] > 0) {
                                val *= 2;
                                if (val < 6) {
                                    val = 6;
                                }
                                GameForm.damageSprite(GameForm.slotState[i], 3);
                            }
                        }
                    }
                    if (val == 0) {
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotTimer[i] = 0;
                        GameForm.slotLimit[i] = 0;
                    }
                    else {
                        GameForm.slotDelay[i] = 2;
                        GameForm.slotTimer[i] = 30;
                        // slotOrder holds the item index here rather than a speech, with slotDelay
                        // 2 where every speech sets 0. The amount goes in slotLimit and is added
                        // to the item's hitCounts.
                        GameForm.slotOrder[i] = id;
                        GameForm.slotLimit[i] = val;
                        GameForm.hitCounts[id] += val;
                        GameForm.missCounts[id] = 1;
                    }
                }
                if (GameForm.itemRanks[GameForm.selectedEvent] != 0) {
                    if (GameForm.itemRanks[GameForm.selectedEvent] == 1) {
                        // itemRanks 1 switches to the same 20-frame celebration cycle while the
                        // actor walks.
                        GameForm.slotHits[i]++;
                        if (GameForm.slotHits[i] / 5 % 4 == 0) {
                            GameForm.slotFrame[i] = 3;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 1) {
                            GameForm.slotFrame[i] = 28;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 2) {
                            GameForm.slotFrame[i] = 3;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 3) {
                            GameForm.slotFrame[i] = 29;
                        }
                        drawFrm = 1;
                    }
                }
            }
            if (GameForm.kindId == 11) {
                // Kind 11 runs through five states. State 1 walks in to x 80, state 2 stands for
                // 10 frames, state 3 walks on to x 145, state 4 gives the result, and state 5
                // walks off toward 2500.
                if (GameForm.slotFlagB[i] == 1) {
                    GameForm.slotRank[i] = 6;
                    if (GameForm.slotX[i] / 10 >= 80) {
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotFlagC[i] = 0;
                    }
                }
                if (GameForm.slotFlagB[i] == 2) {
                    GameForm.slotRank[i] = 0;
                    GameForm.slotFrame[i] = 3;
                    if (GameForm.slotFlagC[i] >= 10) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotFlagC[i] = 0;
                        GameForm.bonusFlag = 3;
                        GameForm.markerIndex = 58 + 4;
                        GameForm.selectedPerson = GameForm.slotState[i];
                    }
                }
                if (GameForm.slotFlagB[i] == 3) {
                    GameForm.slotRank[i] = 5;
                    if (GameForm.slotX[i] / 10 >= 145) {
                        GameForm.slotFlagB[i] = 4;
                        GameForm.slotFlagC[i] = 0;
                    }
                }
                if (GameForm.slotFlagB[i] == 4) {
                    GameForm.slotRank[i] = 0;
                    GameForm.slotFrame[i] = 3;
                    if (GameForm.slotFlagC[i] == 10) {
                        // Only a pupilPassed of exactly 1 counts as a pass. countB holds 1 or -1
                        // until frame 23 of state 5 clears it.
                        if (GameForm.pupilPassed[GameForm.slotState[i]] == 1) {
                            assets.playAndNotify(13);
                            GameForm.slotOrder[i] = 86;
                            GameForm.countB = 1;
                            GameForm.previousScores[GameForm.objectKind[GameForm.slotState[i]]]++;
                        }
                        else {
                            GameForm.slotOrder[i] = 87;
                            GameForm.countB = -1;
                        }
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotTimer[i] = 30;
                        GameForm.bonusFlag = 4;
                        GameForm.markerIndex = 30;
                        GameForm.selectedPerson = GameForm.slotState[i];
                    }
                    if (GameForm.slotFlagC[i] == 32) {
                        GameForm.slotFlagB[i] = 5;
                        GameForm.slotFlagC[i] = 0;
                        // Setting slotHits to 4 makes the first state 5 frame read 5, so the
                        // celebration cycle starts on frame 28.
                        GameForm.slotHits[i] = 4;
                    }
                }
                if (GameForm.slotFlagB[i] == 5) {
                    GameForm.slotRank[i] = 6;
                    // Only passed actors use the 20-frame cycle of 3, 28, 3, 29, five frames each.
                    // drawFrm keeps the walk cycle from overwriting it, and other actors walk
                    // normally.
                    if (GameForm.pupilPassed[GameForm.slotState[i]] == 1) {
                        GameForm.slotHits[i]++;
                        if (GameForm.slotHits[i] / 5 % 4 == 0) {
                            GameForm.slotFrame[i] = 3;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 1) {
                            GameForm.slotFrame[i] = 28;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 2) {
                            GameForm.slotFrame[i] = 3;
                        }
                        else if (GameForm.slotHits[i] / 5 % 4 == 3) {
                            GameForm.slotFrame[i] = 29;
                        }
                        drawFrm = 1;
                    }
                    if (GameForm.slotFlagC[i] == 23) {
                        GameForm.countB = 0;
                    }
                }
            }
            if (GameForm.kindId == 12) {
                if (GameForm.personType[GameForm.slotState[i]] == 0) {
                    GameForm.slotFrame[i] = 6;
                }
                else {
                    GameForm.slotFrame[i] = 3;
                }
            }
            if (GameForm.kindId == 18) {
                if (GameForm.slotFlagB[i] == 1) {
                    GameForm.slotRank[i] = 6;
                    // While walking in, the target x is set back to 1100 every frame. In state 2
                    // it becomes 1300 at speed 5.
                    GameForm.slotY[i] = 1100;
                    if (GameForm.slotX[i] / 10 >= 80) {
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotFlagC[i] = 0;
                        GameForm.slotLink[i] = 1;
                    }
                }
                if (GameForm.slotFlagB[i] == 2) {
                    GameForm.slotRank[i] = 5;
                    GameForm.slotY[i] = 1300;
                    if (GameForm.slotFlagC[i] >= 30) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotFlagC[i] = 0;
                        GameForm.slotRank[i] = 0;
                        GameForm.slotFrame[i] = 3;
                    }
                }
                if (GameForm.slotFlagB[i] == 3) {
                    if (GameForm.slotFlagC[i] == 30) {
                        GameForm.slotDelay[i] = 0;
                        if (GameForm.random(100) < 50) {
                            GameForm.slotOrder[i] = 155 + 1;
                        }
                        else {
                            GameForm.slotOrder[i] = 155;
                        }
                        GameForm.slotTimer[i] = 50;
                    }
                    else if (GameForm.slotFlagC[i] == 90 + 40) {
                        assets.playMusic(24);
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotOrder[i] = 150;
                        GameForm.slotTimer[i] = 50;
                        GameForm.slotFrame[i] = 15;
                        GameForm.slotX[i] += 20;
                        GameForm.slotFlagC[i] = 0;
                        if (GameForm.successFlag == 1) {
                            GameForm.slotFlagB[i] = 4;
                            // The waiting partner is found by its state 50, given at set-up. A
                            // successFlag of 1 sends this actor to state 4 and the partner to 51;
                            // anything else sends them to 10 and 55.
                            for (int j = 0; j < GameForm.timerCount; j++) {
                                if (GameForm.slotFlagB[j] == 50) {
                                    GameForm.slotFlagB[j] = 50 + 1;
                                    GameForm.slotFlagC[j] = 0;
                                }
                            }
                        }
                        else {
                            GameForm.slotFlagB[i] = 10;
                            for (int j = 0; j < GameForm.timerCount; j++) {
                                if (GameForm.slotFlagB[j] == 50) {
                                    GameForm.slotFlagB[j] = 50 + 5;
                                    GameForm.slotFlagC[j] = 0;
                                }
                            }
                        }
                    }
                }
                if (GameForm.slotFlagB[i] == 4) {
                    // slotFlagC restarts at 0 on every state change, so these thresholds count
                    // frames since the state began.
                    if (GameForm.slotFlagC[i] == 100 + 90) {
                        GameForm.bonusFlag = 1;
                        GameForm.slotLink[i] = 1;
                    }
                    if (GameForm.slotFlagC[i] == 160 + 100) {
                        GameForm.slotFlagB[i] = 5;
                        GameForm.slotFlagC[i] = 0;
                    }
                }
                if (GameForm.slotFlagB[i] == 5) {
                    GameForm.slotRank[i] = 5;
                    GameForm.slotY[i] = 2400;
                }
                if (GameForm.slotFlagB[i] == 10) {
                    if (GameForm.slotFlagC[i] == 120 + 100) {
                        GameForm.slotFrame[i] = 3;
                        GameForm.bonusFlag = 1;
                    }
                    if (GameForm.slotFlagC[i] == 150 + 100) {
                        GameForm.slotFrame[i] = 14;
                    }
                }
                if (GameForm.slotFlagB[i] == 51) {
                    if (GameForm.slotFlagC[i] == 100) {
                        GameForm.slotLink[i] = 1;
                    }
                    if (GameForm.slotFlagC[i] == 160) {
                        assets.playMusic(13);
                        // The partner moves 20 back and its target follows, so it stays in place
                        // after the nudge.
                        GameForm.slotX[i] -= 20;
                        GameForm.slotY[i] = GameForm.slotX[i];
                        GameForm.slotDelay[i] = 0;
                        if (GameForm.random(100) < 50) {
                            GameForm.slotOrder[i] = 151;
                        }
                        else {
                            GameForm.slotOrder[i] = 151 + 1;
                        }
                        GameForm.slotTimer[i] = 50;
                        GameForm.slotFrame[i] = 17;
                    }
                    if (GameForm.slotFlagC[i] == 190 + 30) {
                        GameForm.slotLink[i] = 1;
                    }
                    if (GameForm.slotFlagC[i] == 225 + 60) {
                        GameForm.slotFlagB[i] = 52;
                        GameForm.slotFlagC[i] = 0;
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotOrder[i] = 83;
                        GameForm.slotTimer[i] = 50;
                    }
                }
                if (GameForm.slotFlagB[i] == 52) {
                    GameForm.slotRank[i] = 5;
                    GameForm.slotY[i] = 2400;
                }
                if (GameForm.slotFlagB[i] == 55) {
                    if (GameForm.slotFlagC[i] == 120) {
                        assets.playMusic(13);
                        GameForm.slotDelay[i] = 0;
                        if (GameForm.random(100) < 2) {
                            GameForm.slotOrder[i] = 153;
                        }
                        else {
                            GameForm.slotOrder[i] = 153 + 1;
                        }
                        GameForm.slotTimer[i] = 50;
                    }
                    if (GameForm.slotFlagC[i] == 160 + 35) {
                        GameForm.slotFlagB[i] = 56;
                        GameForm.slotFlagC[i] = 0;
                    }
                }
                if (GameForm.slotFlagB[i] == 56) {
                    GameForm.slotRank[i] = 6;
                    GameForm.slotY[i] = 2400;
                    if (GameForm.slotFlagC[i] == 50) {
                        // Setting examRound here ends kind 18 50 frames after the partner starts
                        // leaving.
                        GameForm.eventFinished = 1;
                    }
                }
            }
            if (GameForm.kindId == 19) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 4;
            }
            if (GameForm.kindId == 20) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 3;
            }
            if (GameForm.kindId == 21) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 4;
                // Only slot 0 speaks, on its first frame. The other slots get a link cue at frame
                // 30.
                if (i == 0 && GameForm.slotFlagC[i] == 1) {
                    GameForm.slotOrder[i] = 157;
                    GameForm.slotDelay[i] = 0;
                    GameForm.slotTimer[i] = 50;
                }
                if (i != 0 && GameForm.slotFlagC[i] == 30) {
                    GameForm.slotLink[i] = 1;
                }
            }
            if (GameForm.kindId == 22) {
                GameForm.slotRank[i] = 6;
                GameForm.slotDir[i] = 3;
            }
            if (GameForm.slotTimer[i] > 0) {
                GameForm.slotTimer[i]--;
                if (GameForm.slotTimer[i] == 0) {
                    GameForm.slotDelay[i] = 0;
                    GameForm.slotLimit[i] = 0;
                }
            }
            // target reached: snap to it and go on to the next step of the scene
            if (GameForm.computeDistance(GameForm.slotX[i], GameForm.slotXCount[i], GameForm.slotY[i], GameForm.slotYCount[i]) <= 30) {
                // slotX/slotXCount are the current position and slotY/slotYCount the target.
                // Copying the target over the position removes the last few units of error, so
                // later steps start exactly from the waypoint.
                GameForm.slotX[i] = GameForm.slotY[i];
                GameForm.slotXCount[i] = GameForm.slotYCount[i];
                if (GameForm.kindId == 2 && GameForm.slotFlagB[i] == 1) {
                    GameForm.slotFlagB[i] = 2;
                    GameForm.slotFlagC[i] = 0;
                    // On arrival in kind 2, the frame comes from the last travel angle. Example:
                    // angle 315 gives (360 - 315 + 90) % 360 / 90 * 3 = 3.
                    GameForm.slotFrame[i] = (360 - GameForm.slotAngle[i] + 90) % 360 / 90 * 3;
                }
                if (GameForm.kindId == 3) {
                    if (GameForm.slotFlagB[i] == 1) {
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotFlagC[i] = 0;
                    }
                    if (GameForm.slotFlagB[i] == 3) {
                        GameForm.slotX[i] = -200;
                        GameForm.slotY[i] = GameForm.slotX[i];
                    }
                }
                if (GameForm.kindId == 8) {
                    if (GameForm.slotFlagB[i] == 1) {
                        GameForm.slotOrder[i] = 132;
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotTimer[i] = 50;
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1120;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = -200;
                        GameForm.slotYCount[i] = 1390;
                    }
                }
                if (GameForm.kindId == 9) {
                    if (GameForm.slotFlagB[i] == 1) {
                        GameForm.slotOrder[i] = 134;
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotTimer[i] = 50;
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1120;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = 1540;
                        GameForm.slotYCount[i] = 1340;
                    }
                    else if (GameForm.slotFlagB[i] == 3) {
                        GameForm.slotFlagB[i] = 4;
                        GameForm.slotY[i] = 2400;
                        GameForm.slotYCount[i] = 1340;
                    }
                }
                if (GameForm.kindId == 19) {
                    if (GameForm.slotFlagB[i] == 1) {
                        // Only the leader in slot 0 speaks, and everyone follows the same
                        // waypoints.
                        if (i == 0) {
                            GameForm.slotOrder[i] = 132;
                            GameForm.slotDelay[i] = 0;
                            GameForm.slotTimer[i] = 50;
                        }
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1120;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = -200;
                        GameForm.slotYCount[i] = 1390;
                    }
                }
                if (GameForm.kindId == 20) {
                    if (GameForm.slotFlagB[i] == 1) {
                        if (i == 0) {
                            GameForm.slotOrder[i] = 134;
                            GameForm.slotDelay[i] = 0;
                            GameForm.slotTimer[i] = 50;
                        }
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1020;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = 1440;
                        GameForm.slotYCount[i] = 1340;
                    }
                    else if (GameForm.slotFlagB[i] == 3) {
                        GameForm.slotFlagB[i] = 4;
                        GameForm.slotY[i] = 2400;
                        GameForm.slotYCount[i] = 1340;
                    }
                }
                if (GameForm.kindId == 21) {
                    if (GameForm.slotFlagB[i] == 1) {
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1120;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = -200;
                        GameForm.slotYCount[i] = 1390;
                    }
                }
                if (GameForm.kindId == 22) {
                    if (GameForm.slotFlagB[i] == 1) {
                        GameForm.slotOrder[i] = 40;
                        GameForm.slotDelay[i] = 0;
                        GameForm.slotTimer[i] = 50;
                        GameForm.slotFlagB[i] = 2;
                        GameForm.slotY[i] = 1020;
                        GameForm.slotYCount[i] = 1390;
                    }
                    else if (GameForm.slotFlagB[i] == 2) {
                        GameForm.slotFlagB[i] = 3;
                        GameForm.slotY[i] = 1440;
                        GameForm.slotYCount[i] = 1340;
                    }
                    else if (GameForm.slotFlagB[i] == 3) {
                        GameForm.slotFlagB[i] = 4;
                        GameForm.slotY[i] = 2400;
                        GameForm.slotYCount[i] = 1340;
                    }
                }
            }
            // still on the way: step towards the target
            else if (GameForm.slotRank[i] > 0) {
                int ang;
                ang = GameForm.computeAngle(GameForm.slotX[i], GameForm.slotXCount[i], GameForm.slotY[i], GameForm.slotYCount[i]);
                // This brings any angle from -360 upward into the range 0 to 359.
                ang = (ang + 360) % 360;
                GameForm.slotAngle[i] = ang;
                // The tables are indexed modulo 240, so each entry covers 1.5 degrees, and a
                // quarter turn is added before mapping. Example: ang 0 gives (0 + 90 + 360) * 2 /
                // 3 = 300, and 300 % 240 = 60. slotRank scales the table value as a percentage.
                int mx = GameForm.sinTable[((ang + 90 + 360) * 2 / 3) % 240] * GameForm.slotRank[i] / 100, my = GameForm.cosTable[((ang + 90 + 360) * 2 / 3) % 240] * GameForm.slotRank[i] / 100;
                if (GameForm.kindId == 4 && GameForm.slotDir[i] == 4 && GameForm.slotRank[i] == 6) {
                    // Leaving graduates at speed 6 with facing 4 move a fixed 20 to the left per
                    // frame, whatever the computed angle. The rounding below leaves -20 unchanged.
                    mx = -20;
                }
                // round the horizontal step to whole pixels
                if (mx >= 10 && mx < 15) {
                    // Only steps from 10 to 24 in either direction are snapped: 12 becomes 10 and
                    // 18 becomes 20. Steps under 10 or from 25 up keep their value, and the
                    // vertical step my is never rounded.
                    mx = 10;
                }
                if (mx >= 15 && mx < 25) {
                    mx = 20;
                }
                if (mx > -15 && mx <= -10) {
                    mx = -10;
                }
                if (mx > -25 && mx <= -15) {
                    mx = -20;
                }
                GameForm.slotX[i] += mx;
                GameForm.slotXCount[i] += my;
                // Speed is reset to 8 after every step. A kind that wants another speed (6 or 5)
                // must set slotRank again on every frame before this point. A slotRank of 0 keeps
                // the actor still until something sets it.
                GameForm.slotRank[i] = 8;
                // slotDir changes only the facing angle, after the step has already been taken: 1
                // is 135, 2 is 45, 3 is 315 and 4 is 225.
                if (GameForm.slotDir[i] == 1) {
                    GameForm.slotAngle[i] = 135;
                }
                else
                if (GameForm.slotDir[i] == 2) {
                    GameForm.slotAngle[i] = 45;
                }
                else
                if (GameForm.slotDir[i] == 3) {
                    GameForm.slotAngle[i] = 315;
                }
                else
                if (GameForm.slotDir[i] == 4) {
                    GameForm.slotAngle[i] = 225;
                }
                if (drawFrm == 0) {
                    GameForm.slotHits[i]++;
                    if (GameForm.slotHits[i] >= 16) {
                        GameForm.slotHits[i] = 0;
                    }
                    // slotHits wraps within 0 to 15, so slotHits / 4 picks one of four stepTable
                    // entries, and the facing adds 0, 3, 6 or 9. Example: angle 225 gives (360 -
                    // 225 + 90) % 360 = 225, and 225 / 90 = 2, so a base of 6.
                    GameForm.slotFrame[i] = GameForm.stepTable[GameForm.slotHits[i] / 4] + (360 - GameForm.slotAngle[i] + 90) % 360 / 90 * 3;
                }
                // A facing request lasts one step because slotDir is cleared here. That is why
                // kinds 4, 8, 9 and 19 to 22 set it on every frame.
                GameForm.slotDir[i] = 0;
            }
        }
        // actors still on screen
        int pieceNum = 0;
        for (int i = 0; i < GameForm.timerCount; i++) {
            // Positions are divided by 10 with truncation toward zero, so an x from -9 to 2209
            // counts as on screen. Scenes that wait for pieceNum 0 end only when every actor has
            // left this band, which is why exit targets such as 2500, 2400, -200 and -300 lie
            // outside it.
            if (GameForm.slotX[i] / 10 >= 0 && GameForm.slotX[i] / 10 <= 220) {
                pieceNum++;
            }
        }
        //アイテムカウント
        for (int i = 0; i < GameForm.hitCounts.length; i++) {
            // missCounts works like slotLink: a 1, set when kind 10 hands out an item, runs up to
            // 10 and then drops back to 0. hitCounts keeps the running totals.
            if (GameForm.missCounts[i] > 0) {
                GameForm.missCounts[i]++;
                if (GameForm.missCounts[i] > 10) {
                    GameForm.missCounts[i] = 0;
                }
            }
        }
        // Kind 0 ends at once. When both selectedClub and lastSlot are set, the lastSlot text wins
        // because it is written last.
        if (GameForm.kindId == 0) {
            GameForm.eventFinished = 1;
            GameForm.markerIndex = -1;
            GameForm.bonusFlag = 0;
            if (GameForm.selectedEvent >= 0) {
                GameForm.statusText2 = formatText("<0>结束了", translate(GameForm.clubNames[GameForm.selectedEvent]));
            }
            if (GameForm.lastSlot >= 0) {
                GameForm.statusText2 = formatText("<0>结束了", translate(GameForm.effectNames[GameForm.lastSlot]));
            }
        }
        if (GameForm.kindId == 1 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
            GameForm.markerIndex = -1;
            GameForm.bonusFlag = 0;
            GameForm.statusText2 = formatText("入学式顺利完成了|合计入学金 <0>", formatAmount((long) (GameForm.listCount * GameForm.calcIncome(1))));
        }
        if (GameForm.kindId == 4 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
            GameForm.markerIndex = -1;
            GameForm.bonusFlag = 0;
            GameForm.statusText2 = translate("毕业式顺利完成了");
        }
        if (GameForm.kindId == 5 || GameForm.kindId == 6) {
            if (GameForm.powerLevel > 0) {
                // Kinds 5 and 6 end 30 frames after phaseA reaches powerLevel. A powerLevel of 0
                // never ends them here.
                if (GameForm.phaseA >= GameForm.powerLevel + 30 && GameForm.eventFinished == 0) {
                    GameForm.eventFinished = 1;
                }
            }
        }
        if (GameForm.kindId == 7) {
            if (GameForm.powerLevel > 0) {
                // Kinds 7 and 12 end 20 frames after phaseA reaches powerLevel.
                if (GameForm.phaseA >= GameForm.powerLevel + 20) {
                    GameForm.eventFinished = 1;
                }
            }
        }
        if (GameForm.kindId == 8 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 9 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 10 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 11 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
            GameForm.countB = 0;
            GameForm.markerIndex = -1;
            GameForm.bonusFlag = 0;
            GameForm.statusText2 = translate("就职升学考试的|报告完成了");
        }
        if (GameForm.kindId == 12) {
            if (GameForm.powerLevel > 0) {
                if (GameForm.phaseA >= GameForm.powerLevel + 20) {
                    GameForm.eventFinished = 1;
                    GameForm.countB = 0;
                    GameForm.markerIndex = -1;
                    GameForm.bonusFlag = 0;
                    GameForm.statusText2 = translate("完成了");
                }
            }
        }
        if (GameForm.kindId == 18 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 19 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 20 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 21 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.kindId == 22 && pieceNum == 0 && GameForm.eventTicks >= 75) {
            GameForm.eventFinished = 1;
        }
        if (GameForm.powerLevel > 0) {
            if (GameForm.selectedEvent >= 0) {
                // club practice: each of the four members gains stats once, at its own point of the progress
                for (int i = 0; i < 4; i++) {
                    // Slot 0 holds the non-member actor placed first, and members sit in slots 1
                    // to 4. A negative slotState leaves that member out.
                    if (GameForm.slotState[i + 1] < 0) {
                        continue;
                    }
                    for (int j = 0; j < 5; j++) {
                        if (GameForm.slotEffect[i + 1][j] > 0) {
                            GameForm.slotEffect[i + 1][j]++;
                        }
                    }
                    // Members trigger at 20, 45, 70 and 95 percent of powerLevel, using the
                    // integer percentage phaseA * 100 / powerLevel. Example: with powerLevel 200,
                    // member 0 fires at phaseA 40. phaseA 41 gives the same 20, and the slotTimer
                    // of -1 set below stops a second run.
                    if (GameForm.phaseA * 100 / GameForm.powerLevel == i * 25 + 20 && GameForm.slotTimer[i + 1] == 0) {
                        int boosted = 0;
                        int tmp = 0;
                        for (int j = 0; j < 5; j++) {
                            // A negative base still passes this check. It records a change of 0
                            // and starts the effect counter for that stat.
                            if (GameForm.itemBaseStats[GameForm.selectedEvent][j] == 0) {
                                continue;
                            }
                            int val = 0;
                            if (GameForm.itemBaseStats[GameForm.selectedEvent][j] > 0) {
                                int tmp2;
                                int num = 0;
                                // num is how far the actor's skill is below the club's extra
                                // value, and an extra value of 0 counts as 100. A gap of 10 or
                                // more selects the larger gain below.
                                if (GameForm.itemExtraStats[GameForm.selectedEvent][j] == 0) {
                                    num = 100;
                                }
                                else if (GameForm.itemExtraStats[GameForm.selectedEvent][j] - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] <= 0) {
                                    num = 0;
                                }
                                else {
                                    num = GameForm.itemExtraStats[GameForm.selectedEvent][j] - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j];
                                }
                                if (GameForm.actorFlagD[GameForm.slotState[i + 1]] > 0) {
                                    if (num >= 10) {
                                        // Example: base 4 and actorFlagD 6 give 4 * 170 / 100 = 6
                                        // plus 6 / 2 - 2 = 1, so 7 or 8, with 3 more one time in
                                        // six. boosted becomes 1 in both branches, so any actor
                                        // with actorFlagD above 0 and a positive base gets the
                                        // boosted reaction.
                                        tmp2 = (GameForm.itemBaseStats[GameForm.selectedEvent][j] * 170 / 100 + GameForm.actorFlagD[GameForm.slotState[i + 1]] / 2 - 2) + GameForm.random(2);
                                        if (GameForm.random(6) == 0) {
                                            tmp2 += 3;
                                            boosted = 1;
                                        }
                                        else {
                                            boosted = 1;
                                        }
                                    }
                                    else {
                                        // Example: actorFlagD 4 gives 4 / 2 + 1 = 3, so 3 or 4,
                                        // with 3 more one time in six.
                                        tmp2 = (GameForm.actorFlagD[GameForm.slotState[i + 1]] / 2 + 3 - 2) + GameForm.random(2);
                                        if (GameForm.random(6) == 0) {
                                            tmp2 += 3;
                                            boosted = 1;
                                        }
                                        else {
                                            boosted = 1;
                                        }
                                    }
                                }
                                else {
                                    if (num >= 10) {
                                        // Example: base 4 gives 3 or 4, and 5 or 6 one time in
                                        // eight.
                                        tmp2 = (GameForm.itemBaseStats[GameForm.selectedEvent][j] - 1) + GameForm.random(2);
                                        if (GameForm.random(8) == 0) {
                                            tmp2 += 2;
                                        }
                                    }
                                    else {
                                        // Below a gap of 10 the gain runs from 0 up to base / 2;
                                        // base 4 gives 0, 1 or 2.
                                        tmp2 = GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][j] / 2 + 1);
                                    }
                                }
                                val = tmp2;
                            }
                            // The skill after the gain never goes above 100. With skill 97 and val
                            // 6, val becomes 3.
                            if (GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] + val > 100) {
                                val = 100 - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j];
                            }
                            if (GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] + val <= 0) {
                                val = GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] - 1;
                            }
                            // tmp keeps the largest single gain of this member, and it chooses the
                            // reaction tier below.
                            tmp = tmp <= val ? val : tmp;
                            GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] += val;
                            GameForm.effectTable[GameForm.slotState[i + 1]][j] = (byte) val;
                            // slotEffect starts at 1 and grows by one each frame in the loop above
                            // while it is positive. A value of 0 means no effect is running.
                            GameForm.slotEffect[i + 1][j] = 1;
                        }
                        // rnd is drawn before the tier is known, so every trigger uses up one
                        // random value, even when its tier ignores it.
                        int rnd = GameForm.random(100);
                        // Tiers are checked in order and the first match wins: boosted, then the
                        // rare tier, then gains of 7, 5, 3, above 0, and 0 or less.
                        if (boosted == 1) {
                            GameForm.slotOrder[i + 1] = 91;
                            assets.playMusic(22);
                            GameForm.damageSprite(GameForm.slotState[i + 1], GameForm.actorFlagD[GameForm.slotState[i + 1]]);
                        }
                        else
                        if (tmp >= 4 && GameForm.random(18) == 0 && GameForm.statCounters[24] > 0) {
                            // The rare tier needs a gain of 4 or more, a 1-in-18 draw and
                            // achievementCounters[24] above 0. It is checked before the plain
                            // tiers for gains of 7 and 5.
                            GameForm.paintCell(GameForm.slotState[i + 1], 6);
                            GameForm.slotOrder[i + 1] = 139;
                            assets.playMusic(22);
                        }
                        else
                        if (tmp >= 7) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 102;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 68;
                            }
                            assets.playMusic(13);
                        }
                        else
                        if (tmp >= 5) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 49;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 58;
                            }
                            assets.playMusic(13);
                        }
                        else
                        if (tmp >= 3) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 104;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 57;
                            }
                            assets.playMusic(13);
                        }
                        else
                        if (tmp > 0) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 24;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 33;
                            }
                            assets.playMusic(13);
                        }
                        else
                        if (tmp <= 0) {
                            if (rnd < 33) {
                                GameForm.slotOrder[i + 1] = 85;
                            }
                            else
                            if (rnd < 66) {
                                GameForm.slotOrder[i + 1] = 59;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 106;
                            }
                            assets.playMusic(25);
                        }
                        // The timer code never counts down -1, so this value marks the member as
                        // done and keeps its gate closed for the rest of the scene.
                        GameForm.slotTimer[i + 1] = -1;
                        // Offsets alternate by member: 0, -15, 0, -15 for members 0 to 3.
                        GameForm.slotOffset[i + 1] = (i % 2) * -15;
                    }
                }
            }
            else
            {
                // Without a club, slot 1 follows a fixed script driven by phaseA. It speaks at 21,
                // gives a rated reply at 71, triggers an effect at 101 and says a closing line at
                // powerLevel + 20.
                if (GameForm.selectedSubject >= 0) {
                    if (GameForm.phaseA == 21) {
                        int rnd = GameForm.random(100);
                        if (rnd < 40) {
                            GameForm.slotOrder[1] = 48;
                        }
                        else
                        if (rnd < 80) {
                            GameForm.slotOrder[1] = 47;
                        }
                        else {
                            GameForm.slotOrder[1] = 96;
                        }
                        GameForm.slotDelay[1] = 0;
                        GameForm.slotTimer[1] = 30;
                    }
                    if (GameForm.phaseA == 71) {
                        if (GameForm.actorFlagD[GameForm.slotState[1]] > 0) {
                            GameForm.slotOrder[1] = 91;
                        }
                        else {
                            // num is rateUnit minus 10, plus 0 to 19. A rating of 75 therefore
                            // lands from 65 to 84 and can fall on either side of the 80 tier.
                            int num = GameForm.rateUnit(GameForm.selectedPerson, GameForm.selectedSubject) - 10;
                            num += GameForm.random(20);
                            if (num >= 80) {
                                if (GameForm.random(100) < 50) {
                                    GameForm.slotOrder[1] = 49;
                                }
                                else {
                                    GameForm.slotOrder[1] = 112;
                                }
                            }
                            else
                            if (num >= 50) {
                                int rnd = GameForm.random(100);
                                if (rnd < 33) {
                                    GameForm.slotOrder[1] = 108;
                                }
                                else
                                if (rnd < 66) {
                                    GameForm.slotOrder[1] = 42;
                                }
                                else {
                                    GameForm.slotOrder[1] = 97;
                                }
                            }
                            else
                            if (num >= 30) {
                                GameForm.slotOrder[1] = 106;
                            }
                            else
                            if (num >= 10) {
                                if (GameForm.random(100) < 85) {
                                    GameForm.slotOrder[1] = 107;
                                }
                                else {
                                    GameForm.slotOrder[1] = 99;
                                }
                            }
                            else {
                                if (GameForm.random(100) < 85) {
                                    GameForm.slotOrder[1] = 37;
                                }
                                else {
                                    GameForm.slotOrder[1] = 125;
                                }
                            }
                        }
                        GameForm.slotDelay[1] = 0;
                        GameForm.slotTimer[1] = 30;
                        assets.playMusic(16);
                    }
                    if (GameForm.phaseA == 101) {
                        GameForm.damageSprite(GameForm.slotState[1], 100);
                    }
                    if (GameForm.phaseA == GameForm.powerLevel + 20) {
                        GameForm.slotOrder[1] = 40;
                        GameForm.slotDelay[1] = 0;
                        // The timer code never counts down -1, so this line stays held.
                        GameForm.slotTimer[1] = -1;
                    }
                }
            }
        }
    }

}
