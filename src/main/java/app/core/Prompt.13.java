package app.core;

import app.game.GameManager;
import ralrarex.android.ui.Controller;
import ralrarex.android.app.Form;

public final class Prompt extends BaseForm {

    public int             mode;
    int dragMode = 0;
    private GameManager assets;
    public  boolean        active;
    public int  choice = -1;

    private int[][] choiceLabels;
    private Controller keys;
    private int            baseValue;
    private int            blinkTick;
    private FrameTicker gameHost;

    // Returns the highlighted row when it is confirmed, otherwise null.
    private int[] getSelectionIndex() {
        blinkTick++;
        if (blinkTick > 3) {
            blinkTick = 3;
        }
        gameHost.refresh();
        if (keys.isRepeated(131072)) {
            // Adding the length before subtracting keeps the index non-negative, because Java's %
            // keeps the dividend's sign; with 3 rows, 0 wraps to 2. An empty choiceLabels makes
            // this throw.
            baseValue = (baseValue + choiceLabels.length - 1) % choiceLabels.length;
        }
        if (keys.isRepeated(524288)) {
            baseValue = (baseValue + 1) % choiceLabels.length;
        }

        // True when this prompt, or the prompt directly below it, is in mode 3.
        boolean mainMenuShell;
        if (mode == 3) {
            mainMenuShell = true;
        } else {
            int idx = gameHost.indexOf(this);
            if (idx > 0) {
                Form previous = gameHost.getScreen(idx - 1);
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
            blinkTick = 3;
            gameHost.refresh();
            currentChoices = choiceLabels[baseValue];
        }
        return currentChoices;
    }

    private void tick() {
        // The counter wraps at 100000, so 99999 becomes 0.
        GameForm.animFrame = ++GameForm.animFrame % 100000;
        GameForm.eventTicks++;
        if (GameForm.screen == 26) {
            if (GameForm.eventTicks == 1) {
                // Keep every base + delta sum within 0..999.
                for (int i = 0; i < 8; i++) {
                    // i%4 and i/4 cover rows 0..3 in columns 0 and 1.
                    if (GameForm.scoreDeltas[i % 4][i / 4] + GameForm.scoreTotals[i % 4][i / 4] > 999) {
                        GameForm.scoreDeltas[i % 4][i / 4] = 999 - GameForm.scoreTotals[i % 4][i / 4];
                    }
                    if (GameForm.scoreDeltas[i % 4][i / 4] + GameForm.scoreTotals[i % 4][i / 4] < 0) {
                        GameForm.scoreDeltas[i % 4][i / 4] = -GameForm.scoreTotals[i % 4][i / 4];
                    }
                }
                int total = 0;
                for (int i = 0; i < 8; i++) {
                    total += GameForm.scoreDeltas[i % 4][i / 4];
                }
                // The sum uses the clamped deltas.
                if (total >= 0) {
                    assets.playSe(13);
                } else {
                    assets.playSe(25);
                }
            }
            // This is true once eventTicks exceeds 61, so the event ends on tick 62.
            if (18 - (GameForm.eventTicks - 43) < 0) {
                GameForm.eventFinished = 1;
            }
        }
        if (GameForm.screen == 34) {
            updateSpecialEvent();
        }
        if (GameForm.screen == 51) {
            GameForm.raceTicks++;
            GameForm.phaseTimer++;
            if (GameForm.racePhase == 0) {
                // Waiting at the start.
                GameForm.phaseTimer = 0;
                if (GameForm.raceTicks >= 20) {
                    GameForm.raceTicks = 0;
                    GameForm.racePhase = 1;
                    GameForm.pendingCommand = 7;
                }
            } else if (GameForm.racePhase == 1) {
                // Accelerating until the goal is passed.
                if (GameForm.runnerX - GameForm.startLineX < (GameForm.goalLineX - GameForm.startLineX) * 60 / 100) {
                    if (++GameForm.runnerSpeed >= 20) {
                        GameForm.runnerSpeed = 20;
                    }
                } else {
                    if (GameForm.raceTicks % 2 == 0) {
                        GameForm.runnerSpeed++;
                    }
                    if (GameForm.runnerSpeed >= 30) {
                        GameForm.runnerSpeed = 30;
                    }
                }
                if (GameForm.runnerX > GameForm.goalLineX) {
                    GameForm.raceTicks = 0;
                    GameForm.racePhase = 2;
                }
            } else if (GameForm.racePhase == 2) {
                // Slowing down after the goal.
                if (GameForm.raceTicks % 2 == 0) {
                    GameForm.runnerSpeed--;
                }
                if (GameForm.runnerSpeed <= 0) {
                    GameForm.raceTicks = 0;
                    GameForm.racePhase = 3;
                    GameForm.runnerSpeed = 0;
                    GameForm.phaseTimer = 0;
                }
            } else if (GameForm.racePhase == 3) {
                GameForm.phaseTimer = 0;
                if (GameForm.raceTicks > 20) {
                    GameForm.eventFinished = 1;
                }
            }
            GameForm.runnerX += GameForm.runnerSpeed;
            GameForm.scrollX += GameForm.runnerSpeed;
            int[] bobOffsets = {0, 1, 2, 3, 4, 5, 6, 7, 8, 7, 6, 5, 4, 3, 2, 1};
            for (int i = 0; i < GameForm.hurdleCount; i++) {
                if (i >= 3) {
                    // Only items from index 3 bob. The 16-entry table advances every 3 ticks,
                    // giving a 48-tick cycle and offsets from 0 to 80.
                    GameForm.hurdleFall[i] = (8 - bobOffsets[GameForm.raceTicks / 3 % bobOffsets.length]) * 10;
                }
                // The two scrollX/10 terms cancel, so dx is runnerPos/10 + 2 - itemX/10, and
                // scrolling never affects pickup.
                int dx = -(GameForm.scrollX / 10) + GameForm.runnerX / 10 + 10 - (-(GameForm.scrollX / 10) + GameForm.hurdleX[i] / 10 + 8);
                int dy = GameForm.runnerY / 10 + GameForm.jumpHeight / 25 + 6 - (GameForm.hurdleY[i] / 10 + GameForm.hurdleFall[i] / 10 + 8);
                // Collect an item once the runner comes within reach.
                if (GameForm.hurdleState[i] == 0 && dx * dx + dy * dy < 49) {
                    assets.playSe(13);
                    GameForm.hurdleState[i] = 1;
                    GameForm.itemsCollected++;
                }
            }
            if (GameForm.jumpState == 1) {
                // A jump lasts 21 ticks. Velocity climbs by 4 from -40, the apex is -220 after 11
                // ticks, and the descent brings the height back to 0. 220/25 lifts dy by at most
                // 8.
                GameForm.jumpVelocity = -40;
                GameForm.jumpState = 2;
            }
            if (GameForm.jumpState == 2) {
                GameForm.jumpHeight += GameForm.jumpVelocity;
                GameForm.jumpVelocity += 4;
                if (GameForm.jumpHeight >= 0) {
                    GameForm.jumpHeight = 0;
                    GameForm.jumpState = 0;
                    GameForm.phaseTimer = 0;
                }
            }
        }
    }

    protected static final String[][] SETTING_OPTIONS = new String[][]{
        {"画面优先", "速度优先"},
        {"高速", "普通"},
        new String[0],
        new String[0],
        {"元", "美元"},
        {"自动", "固定"}
    };
    protected static final boolean[] SETTING_LABELED = new boolean[]{true, true, false, false, false, false};
    protected static final int[] SETTING_LEVELS = new int[]{2, 2, 6, 6, 2, 2};
}
