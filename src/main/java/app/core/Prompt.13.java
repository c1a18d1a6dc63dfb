package app.core;

import app.game.GameManager;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.view.Element;

public final class Prompt extends BaseForm {

    public int             mode;
    int dragMode = 0;
    private GameManager assets;
    public  boolean        active;
    public int  choice = -1;

    private int[][] choiceLabels;
    private KeyInput keys;
    private int            hoveredIndex;
    private int            blinkTicks;
    private FrameTicker gameHost;

    // Returns the highlighted row when it is confirmed, otherwise null.
    private int[] getSelectionIndex() {
        blinkTicks++;
        if (blinkTicks > 3) {
            blinkTicks = 3;
        }
        gameHost.invalidate();
        if (keys.isRepeat(131072)) {
            // Adding the length before subtracting keeps the index non-negative, because Java's %
            // keeps the dividend's sign; with 3 rows, 0 wraps to 2. An empty choiceLabels makes
            // this throw.
            hoveredIndex = (hoveredIndex + choiceLabels.length - 1) % choiceLabels.length;
        }
        if (keys.isRepeat(524288)) {
            hoveredIndex = (hoveredIndex + 1) % choiceLabels.length;
        }

        // True when this prompt, or the prompt directly below it, is in mode 3.
        boolean mainMenuShell;
        if (mode == 3) {
            mainMenuShell = true;
        } else {
            int idx = gameHost.indexOf(this);
            if (idx > 0) {
                Element previous = gameHost.get(idx - 1);
                mainMenuShell = previous.getType() == 4 && ((Prompt) previous).mode == 3;
            } else {
                mainMenuShell = false;
            }
        }

        int[] currentChoices;
        if (!keys.isPressed(1048576) && (!mainMenuShell || !keys.isPressed(262144))) {
            if (GameManager.isAvailable(3) || mainMenuShell && keys.isPressed(65536)) {
                choice = -1;
                close();
            }
            currentChoices = null;
        } else {
            // This matches the cap of 3 above, so a confirm leaves the blink in its final state.
            blinkTicks = 3;
            gameHost.invalidate();
            currentChoices = choiceLabels[hoveredIndex];
        }
        return currentChoices;
    }

    private void updateFrame() {
        // The counter wraps at 100000, so 99999 becomes 0.
        GameState.frameCount = ++GameState.frameCount % 100000;
        GameState.eventTicks++;
        if (GameState.eventId == 26) {
            if (GameState.eventTicks == 1) {
                // Keep every base + delta sum within 0..999.
                for (int i = 0; i < 8; i++) {
                    // i%4 and i/4 cover rows 0..3 in columns 0 and 1.
                    if (GameState.valueDelta[i % 4][i / 4] + GameState.valueBase[i % 4][i / 4] > 999) {
                        GameState.valueDelta[i % 4][i / 4] = 999 - GameState.valueBase[i % 4][i / 4];
                    }
                    if (GameState.valueDelta[i % 4][i / 4] + GameState.valueBase[i % 4][i / 4] < 0) {
                        GameState.valueDelta[i % 4][i / 4] = -GameState.valueBase[i % 4][i / 4];
                    }
                }
                int total = 0;
                for (int i = 0; i < 8; i++) {
                    total += GameState.valueDelta[i % 4][i / 4];
                }
                // The sum uses the clamped deltas.
                if (total >= 0) {
                    assets.playSound(13);
                } else {
                    assets.playSound(25);
                }
            }
            // This is true once eventTicks exceeds 61, so the event ends on tick 62.
            if (18 - (GameState.eventTicks - 43) < 0) {
                GameState.eventFinished = 1;
            }
        }
        if (GameState.eventId == 34) {
            updateSpecialEvent();
        }
        if (GameState.eventId == 51) {
            GameState.raceTicks++;
            GameState.phaseTimer++;
            if (GameState.racePhase == 0) {
                // Waiting at the start.
                GameState.phaseTimer = 0;
                if (GameState.raceTicks >= 20) {
                    GameState.raceTicks = 0;
                    GameState.racePhase = 1;
                    GameState.pendingCommand = 7;
                }
            } else if (GameState.racePhase == 1) {
                // Accelerating until the goal is passed.
                if (GameState.runnerPos - GameState.courseStart < (GameState.courseGoal - GameState.courseStart) * 60 / 100) {
                    if (++GameState.runnerSpeed >= 20) {
                        GameState.runnerSpeed = 20;
                    }
                } else {
                    if (GameState.raceTicks % 2 == 0) {
                        GameState.runnerSpeed++;
                    }
                    if (GameState.runnerSpeed >= 30) {
                        GameState.runnerSpeed = 30;
                    }
                }
                if (GameState.runnerPos > GameState.courseGoal) {
                    GameState.raceTicks = 0;
                    GameState.racePhase = 2;
                }
            } else if (GameState.racePhase == 2) {
                // Slowing down after the goal.
                if (GameState.raceTicks % 2 == 0) {
                    GameState.runnerSpeed--;
                }
                if (GameState.runnerSpeed <= 0) {
                    GameState.raceTicks = 0;
                    GameState.racePhase = 3;
                    GameState.runnerSpeed = 0;
                    GameState.phaseTimer = 0;
                }
            } else if (GameState.racePhase == 3) {
                GameState.phaseTimer = 0;
                if (GameState.raceTicks > 20) {
                    GameState.eventFinished = 1;
                }
            }
            GameState.runnerPos += GameState.runnerSpeed;
            GameState.scrollX += GameState.runnerSpeed;
            int[] bobOffsets = {0, 1, 2, 3, 4, 5, 6, 7, 8, 7, 6, 5, 4, 3, 2, 1};
            for (int i = 0; i < GameState.itemCount; i++) {
                if (i >= 3) {
                    // Only items from index 3 bob. The 16-entry table advances every 3 ticks,
                    // giving a 48-tick cycle and offsets from 0 to 80.
                    GameState.itemOffsetY[i] = (8 - bobOffsets[GameState.raceTicks / 3 % bobOffsets.length]) * 10;
                }
                // The two scrollX/10 terms cancel, so dx is runnerPos/10 + 2 - itemX/10, and
                // scrolling never affects pickup.
                int dx = -(GameState.scrollX / 10) + GameState.runnerPos / 10 + 10 - (-(GameState.scrollX / 10) + GameState.itemX[i] / 10 + 8);
                int dy = GameState.runnerY / 10 + GameState.jumpHeight / 25 + 6 - (GameState.itemY[i] / 10 + GameState.itemOffsetY[i] / 10 + 8);
                // Collect an item once the runner comes within reach.
                if (GameState.itemTaken[i] == 0 && dx * dx + dy * dy < 49) {
                    assets.playSound(13);
                    GameState.itemTaken[i] = 1;
                    GameState.itemsCollected++;
                }
            }
            if (GameState.jumpState == 1) {
                // A jump lasts 21 ticks. Velocity climbs by 4 from -40, the apex is -220 after 11
                // ticks, and the descent brings the height back to 0. 220/25 lifts dy by at most
                // 8.
                GameState.jumpVelocity = -40;
                GameState.jumpState = 2;
            }
            if (GameState.jumpState == 2) {
                GameState.jumpHeight += GameState.jumpVelocity;
                GameState.jumpVelocity += 4;
                if (GameState.jumpHeight >= 0) {
                    GameState.jumpHeight = 0;
                    GameState.jumpState = 0;
                    GameState.phaseTimer = 0;
                }
            }
        }
    }

    protected static final String[][] optionLabels = new String[][]{
        {"画面优先", "速度优先"},
        {"高速", "普通"},
        new String[0],
        new String[0],
        {"元", "美元"},
        {"自动", "固定"}
    };
    protected static final boolean[] flags = new boolean[]{true, true, false, false, false, false};
    protected static final int[] indexes = new int[]{2, 2, 6, 6, 2, 2};
}
