package app.core;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.ui.Graphics;

/**
 * Draws the ranking, network ranking, portrait check and debug window screens. Which screen is
 * drawn depends on GameForm.screen (91, 100, 98 or 99). Other values draw nothing after the
 * reset.
 */
public final class Prompt extends BaseForm {
    /**
     * Six rows of option labels. Rows 2 and 3 are empty arrays, so code reading labels from them
     * must not index into them.
     */
    protected static final String[][] SETTING_OPTIONS = {{"画面优先", "速度优先"}, {"高速", "普通"}, new String[0], new String[0], {"元", "美元"}, {"自动", "固定"}};
    /**
     * One entry per row of optionLabels, so both arrays must stay six long and in the same order.
     */
    protected static final int[] SETTING_LEVELS = {2, 2, 6, 6, 2, 2};
    private GameManager assets;
    public boolean active;

    // Draws the ranking, network ranking, portrait check and debug window screens.
    private void drawRankingAndDebugScreens(Graphics canvas) {
        // Resets colour, clip and blend before any screen is drawn. It keeps the translation and
        // does not clear the pixels.
        canvas.reset();
        // Local ranking. GameForm.cursorX picks one of two pages (0 = clear points, 1 = highest
        // funds), so it must be 0 or 1. It indexes recordScores and labels directly.
        if (GameForm.screen == 91) {
            GameForm.drawBanner(canvas, 200, 170, 0, translate("排行榜") + " " + (GameForm.cursorX + 1) + "/2");
            // The left arrow moves left and the right arrow moves right by (animFrame / 4) % 3
            // pixels. This gives a 0, 1, 2 pixel bob that repeats every 12 frames.
            canvas.drawRegion(GameForm.iconSheet3, 42 - ((GameForm.animFrame / 4) % 3), 39.0f, 20, 0, 4, 8);
            canvas.drawRegion(GameForm.iconSheet3, ((GameForm.animFrame / 4) % 3) + 192, 39.0f, 16, 0, 4, 8);
            HitArea.addArrow(canvas, 42 - ((GameForm.animFrame / 4) % 3), 42, assets.numberFont.parts[0], 3, 16);
            HitArea.addArrow(canvas, ((GameForm.animFrame / 4) % 3) + 192, 42, assets.numberFont.parts[0], 1, 18);
            canvas.setColor(70, 84, 79);
            canvas.fillRect(29.0f, 79.0f, 182.0f, 82.0f);
            canvas.drawRegion(GameForm.panelImages[2], 30.0f, 80.0f, 0, 0, 180, 80);
            canvas.setColor(60, 100, 200);
            if (GameForm.cursorX == 0) {
                canvas.drawString("通关点数", 120.0f, 60.0f, 2);
            } else {
                canvas.drawString("10年为止的最高资金", 120.0f, 60.0f, 2);
            }
            canvas.setColor(0, 0, 60);
            // A zero score means no record. Any non-zero score, even a negative one, shows the
            // label here.
            if (GameForm.recordScores[GameForm.cursorX] == 0L) {
                canvas.drawString("没有记录", 120.0f, 166.0f, 2);
            } else {
                canvas.drawString(GameForm.labels[GameForm.cursorX], 120.0f, 166.0f, 2);
            }
            // The sprite is drawn only for a strictly positive score. A negative score shows its
            // label but no sprite.
            if (GameForm.recordScores[GameForm.cursorX] > 0L) {
                if (GameForm.cursorX == 0) {
                    // The walk frame comes from stepTable, advanced every 6 frames, so one
                    // four-step cycle takes 24 frames. The + 6 offset is added to whatever
                    // stepTable returns.
                    GameForm.drawSlot(canvas, 112, 120, 0, 0, GameForm.stepTable[(GameForm.animFrame / 6) % 4] + 6);
                    GameForm.drawGlyph(canvas, 120, 96, 21);
                } else {
                    GameForm.drawSlot(canvas, 112, 120, 23, 1, GameForm.stepTable[(GameForm.animFrame / 6) % 4] + 6);
                    GameForm.drawGlyph(canvas, 120, 96, 27);
                }
            }
            canvas.drawRegion(GameForm.uiSheet, 50.0f, 126.0f, 153, 0, 18, 31);
            canvas.drawRegion(GameForm.uiSheet, 174.0f, 126.0f, 153, 90, 18, 31);
            canvas.setColor(200, 100, 60);
            // Page 0 is a point total with thousands separators and a "P" suffix. Page 1 is money
            // and goes through formatAmount.
            if (GameForm.cursorX == 0) {
                canvas.drawString(GameForm.formatWithCommas(GameForm.recordScores[GameForm.cursorX]) + "P", 190.0f, 184.0f, 4);
            } else {
                canvas.drawString(formatAmount(GameForm.recordScores[GameForm.cursorX]), 190.0f, 184.0f, 4);
            }
            canvas.setColor(60, 100, 200);
            canvas.drawString("排行榜", 50.0f, 184.0f);
        }
        // Network ranking. GameForm.modeCode selects the subscreen: 0 page menu, 1 period choice,
        // 2 ranking list, 3 own rank per period. Any other value draws nothing.
        if (GameForm.screen == 100) {
            if (GameForm.modeCode == 0) {
                GameForm.drawBanner(canvas, 180, 180, 0, "网络排行榜 " + (GameForm.cursorX + 1) + "/2");
                canvas.drawRegion(GameForm.iconSheet3, 42 - ((GameForm.animFrame / 4) % 3), 35.0f, 20, 0, 4, 8);
                canvas.drawRegion(GameForm.iconSheet3, ((GameForm.animFrame / 4) % 3) + 192, 35.0f, 16, 0, 4, 8);
                GameForm.drawPanelFrame(canvas, 39, 57, 201, 202);
                canvas.setColor(0, 0, 60);
                canvas.setColor(60, 100, 200);
                if (GameForm.cursorX == 0) {
                    canvas.drawString("通关点数", 120.0f, 76.0f, 2);
                    canvas.setColor(0, 0, 60);
                    if (GameForm.recordScores[0] == 0L) {
                        canvas.drawString("没有记录", 120.0f, 102.0f, 2);
                    } else if (GameForm.flags[GameForm.cursorX] == 0 && GameForm.recordScores[0] > 0L) {
                        canvas.drawString(GameForm.labels[0] + "(未登录)", 120.0f, 102.0f, 2);
                    } else {
                        canvas.drawString(GameForm.labels[0], 120.0f, 102.0f, 2);
                    }
                    canvas.setColor(200, 100, 60);
                    canvas.drawString(GameForm.formatWithCommas(GameForm.recordScores[0]) + "P", 180.0f, 126.0f, 4);
                    canvas.setColor(60, 100, 200);
                    canvas.drawString("排行榜", 60.0f, 126.0f);
                } else {
                    canvas.drawString("10年为止的最高资金", 120.0f, 76.0f, 2);
                    canvas.setColor(0, 0, 60);
                    if (GameForm.recordScores[1] == 0L) {
                        canvas.drawString("没有记录", 120.0f, 102.0f, 2);
                    } else if (GameForm.flags[GameForm.cursorX] == 0 && GameForm.recordScores[1] > 0L) {
                        canvas.drawString(GameForm.labels[GameForm.cursorX] + "(未登录)", 120.0f, 102.0f, 2);
                    } else {
                        canvas.drawString(GameForm.labels[GameForm.cursorX], 120.0f, 102.0f, 2);
                    }
                    canvas.setColor(200, 100, 60);
                    canvas.drawString(formatAmount(GameForm.recordScores[1]), 180.0f, 126.0f, 4);
                    canvas.setColor(60, 100, 200);
                    canvas.drawString("排行榜", 60.0f, 126.0f);
                }
                // A connectState of 0 means idle and shows the two-item menu. Any other value
                // replaces the menu with the "connecting" text.
                if (GameForm.connectState == 0) {
                    GameForm.drawPanelFrame(canvas, 60, 150, 181, 190);
                    canvas.setColor(175, 175, 255);
                    // Highlight top = listOffset * 16 + 155. For example, listOffset 0 gives 155
                    // (first item) and 1 gives 171 (second item). Only 0 and 1 line up with a menu
                    // row.
                    canvas.fillRect(62.0f, (GameForm.cursorY * 16) + 141 - 2 + 8 + 8, 117.0f, 14.0f);
                    canvas.setColor(0, 0, 60);
                    canvas.drawString("显示自己的排名", 120.0f, 156.0f, 2);
                    canvas.drawString("显示排行榜", 120.0f, 172.0f, 2);
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("连接中", 120.0f, 162.0f, 2);
                }
            } else if (GameForm.modeCode == 1) {
                if (GameForm.cursorX == 0) {
                    GameForm.drawBanner(canvas, 180, 180, 0, "通关点数");
                } else {
                    GameForm.drawBanner(canvas, 180, 180, 0, "10年为止的最高资金");
                }
                GameForm.drawPanelFrame(canvas, 39, 57, 201, 202);
                GameForm.drawSlot(canvas, 52, 77, 0, GameForm.cellHeights[0][0], 3);
                GameForm.drawSlot(canvas, 174, 77, 35, GameForm.cellHeights[1][0], 6);
                canvas.setColor(0, 0, 60);
                canvas.drawString("要看什么时候的", 84.0f, 80.0f);
                canvas.drawString("排行榜呢？", 84.0f, 96.0f);
                if (GameForm.connectState == 0) {
                    GameForm.drawPanelFrame(canvas, 70, 122, 171, 192);
                    canvas.setColor(175, 175, 255);
                    // Highlight top = listOffset * 16 + 126. This matches the four choices at 126,
                    // 142, 158 and 174, so listOffset must be 0 to 3.
                    canvas.fillRect(72.0f, (GameForm.cursorY * 16) + 126, 97.0f, 14.0f);
                    canvas.setColor(0, 0, 60);
                    canvas.drawString("今天", 108.0f, 126.0f);
                    canvas.drawString("最近1周", 93.0f, 142.0f);
                    canvas.drawString("最近1个月", 93.0f, 158.0f);
                    canvas.drawString("历代", 108.0f, 174.0f);
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("连接中", 102.0f, 154.0f);
                }
            } else if (GameForm.modeCode == 2) {
                if (GameForm.cursorX == 0) {
                    GameForm.drawBanner(canvas, 180, 236, 0, "通关点数");
                } else {
                    GameForm.drawBanner(canvas, 180, 236, 0, "10年为止的最高资金");
                }
                // Clips drawing to the 19-pixel strip from y 23 to 41. The two slot sprites are
                // cut off where the panel starts at y 42. The clip is cleared right after, so
                // later drawing is not limited.
                canvas.setClip(0.0f, 23.0f, 240.0f, 19.0f);
                GameForm.drawSlot(canvas, 57, 23, 0, GameForm.cellHeights[0][0], 3);
                GameForm.drawSlot(canvas, 164, 23, 35, GameForm.cellHeights[1][0], 6);
                canvas.resetClip();
                GameForm.drawPanelFrame(canvas, 39, 42, 201, 230);
                canvas.setColor(0, 0, 0);
                // periodIndex uses the same 0 to 3 order as the period menu. Any other value
                // leaves the header blank.
                if (GameForm.periodIndex == 0) {
                    canvas.drawString("今天", 120.0f, 27.0f, 2);
                } else if (GameForm.periodIndex == 1) {
                    canvas.drawString("最近1周", 120.0f, 27.0f, 2);
                } else if (GameForm.periodIndex == 2) {
                    canvas.drawString("最近1个月", 120.0f, 27.0f, 2);
                } else if (GameForm.periodIndex == 3) {
                    canvas.drawString("历代", 120.0f, 27.0f, 2);
                }
                if (GameForm.connectState == 0) {
                    // The up arrow shows only when pageUp is above zero. The down arrow shows
                    // whenever pageDown is zero or more, so a negative pageDown is what hides it.
                    if (GameForm.pageUp > 0) {
                        // The arrow bobs by ((animFrame / 6) % 3) * 2, giving 0, 2 or 4 pixels.
                        // The up arrow moves upward and the down arrow moves downward.
                        canvas.drawRegion(GameForm.iconSheet3, 202.0f, 48 - (((GameForm.animFrame / 6) % 3) * 2), 54, 0, 6, 3);
                    }
                    if (GameForm.pageDown >= 0) {
                        canvas.drawRegion(GameForm.iconSheet3, 202.0f, (((GameForm.animFrame / 6) % 3) * 2) + 221, 60, 0, 6, 3);
                    }
                    // Rows are 28 pixels apart. For row i, the bar spans y = i * 28 + 58 to + 73,
                    // the label sits at i * 28 + 53 and the value at i * 28 + 67. For example, row
                    // 2 has its bar at 114, label at 109 and value at 123. rowValues must be at
                    // least as long as rowLabels.
                    for (int i = 0; i < GameForm.rowLabels.length; i++) {
                        canvas.setColor(240, 240, 240);
                        canvas.fillRect(55.0f, (i * 28) + 58, 127.0f, 15.0f);
                        canvas.setColor(0, 0, 60);
                        canvas.drawString(GameForm.rowLabels[i], 48.0f, (i * 28) + 60 + 4 + 1 - 12);
                        if (GameForm.cursorX == 0) {
                            canvas.drawString(GameForm.rowValues[i] + "P", 190.0f, (i * 28) + 74 + 4 + 1 - 12, 4);
                        } else {
                            // On the funds page, row values get a plain "元" suffix instead of
                            // going through formatAmount.
                            canvas.drawString(GameForm.rowValues[i] + "元", 190.0f, (i * 28) + 74 + 4 + 1 - 12, 4);
                        }
                    }
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("连接中", 120.0f, 127.0f, 2);
                }
            } else if (GameForm.modeCode == 3) {
                if (GameForm.cursorX == 0) {
                    GameForm.drawBanner(canvas, 180, 180, 0, "通关点数");
                } else {
                    GameForm.drawBanner(canvas, 180, 180, 0, "10年为止的最高资金");
                }
                GameForm.drawPanelFrame(canvas, 39, 72, 201, 202);
                // The same strip-clip technique as the list view, moved down to y 53 to 71 so the
                // sprites stop at the panel top at 72.
                canvas.setClip(0.0f, 53.0f, 240.0f, 19.0f);
                GameForm.drawSlot(canvas, 47, 53, 0, GameForm.cellHeights[0][0], 3);
                GameForm.drawSlot(canvas, 174, 53, 35, GameForm.cellHeights[1][0], 6);
                canvas.resetClip();
                canvas.setColor(0, 0, 60);
                canvas.drawString("排名", 108.0f, 56.0f);
                // The leading spaces pad the shorter labels for right alignment at x 102.
                canvas.drawString("     今天", 102.0f, 92.0f, 4);
                canvas.drawString("最近1周", 102.0f, 118.0f, 4);
                canvas.drawString("最近1个月", 102.0f, 144.0f, 4);
                canvas.drawString("     历代", 102.0f, 170.0f, 4);
                // Reads rowValues 0 to 3 without a length check, so rowValues must hold at least
                // four entries, one per period in menu order.
                canvas.drawString(GameForm.rowValues[0], 152.0f, 92.0f, 2);
                canvas.drawString(GameForm.rowValues[1], 152.0f, 118.0f, 2);
                canvas.drawString(GameForm.rowValues[2], 152.0f, 144.0f, 2);
                canvas.drawString(GameForm.rowValues[3], 152.0f, 170.0f, 2);
            }
        }
        // Portrait check. debugPage selects one of six sprite test pages (0 to 5), which matches
        // the 6 passed to the scroll bar.
        if (GameForm.screen == 98) {
            GameForm.drawBanner(canvas, 236, 232, 0, "debug 人像确认");
            GameForm.drawPanelFrame(canvas, 8, 28, 232, 228);
            GameForm.drawScrollBar(canvas, 232, 33, 192, GameForm.debugPage, 6);
            if (GameForm.debugPage == 0) {
                for (int i = 0; i < 12; i++) {
                    // A 3-column grid 16 pixels wide with 29-pixel rows, covering slot indices 0
                    // to 11. For example, i = 5 lands at x 48, y 69.
                    GameForm.drawSlot(canvas, ((i % 3) * 16) + 16, ((i / 3) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i);
                    if (GameForm.showLetters == 1) {
                        GameForm.drawObject(canvas, ((i % 3) * 16) + 16, ((i / 3) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i, 0);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    // The next blocks are 2-column grids at x 64, 96 and 128 for indices 12 to 19,
                    // 20 to 27 and 36 to 43. Indices 28 to 35 go on the single row at y 160.
                    GameForm.drawSlot(canvas, ((i % 2) * 16) + 64, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 12);
                    if (GameForm.showLetters == 1) {
                        GameForm.drawObject(canvas, ((i % 2) * 16) + 64, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 12, 0);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    GameForm.drawSlot(canvas, ((i % 2) * 16) + 96, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 20);
                    GameForm.drawSlot(canvas, ((i % 2) * 16) + 96, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 20);
                    if (GameForm.showLetters == 1) {
                        GameForm.drawObject(canvas, ((i % 2) * 16) + 96, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 20, 0);
                        GameForm.drawObject(canvas, ((i % 2) * 16) + 96, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 20, 0);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    GameForm.drawSlot(canvas, ((i % 2) * 16) + 128, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 36);
                    if (GameForm.showLetters == 1) {
                        GameForm.drawObject(canvas, ((i % 2) * 16) + 128, ((i / 2) * 29) + 40, GameForm.faceShape, GameForm.bodyShape, i + 36, 0);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    GameForm.drawSlot(canvas, (i * 16) + 16, 160, GameForm.faceShape, GameForm.bodyShape, i + 28);
                    if (GameForm.showLetters == 1) {
                        GameForm.drawObject(canvas, (i * 16) + 16, 160, GameForm.faceShape, GameForm.bodyShape, i + 28, 0);
                    }
                }
                GameForm.drawSlot(canvas, 120, 190, GameForm.faceShape, GameForm.bodyShape, 44);
                GameForm.drawSlot(canvas, 150, 190, GameForm.faceShape, GameForm.bodyShape, 45);
                GameForm.drawSlot(canvas, 180, 40, GameForm.faceShape, GameForm.bodyShape, 46);
                GameForm.drawSlot(canvas, 200, 40, GameForm.faceShape, GameForm.bodyShape, 47);
                if (((GameForm.animFrame / 2) % 4) != 0 && ((GameForm.animFrame / 2) % 4) != 1 && ((GameForm.animFrame / 2) % 4) != 2) {
                    int frame = GameForm.animFrame;
                }
                int face = GameForm.faceShape;
                int body = GameForm.bodyShape;
                // Each direction owns three consecutive frames, so dirIndex * 3 is the base and
                // stepTable supplies the offset within that group. For example, dirIndex 2 gives
                // base 6.
                int dirOffset = GameForm.dirIndex * 3;
                GameForm.drawSlot(canvas, 206, 70, face, body, GameForm.stepTable[(GameForm.animFrame / 3) % 4] + dirOffset);
                if (GameForm.showLetters == 1) {
                    int letterFace = GameForm.faceShape;
                    int letterBody = GameForm.bodyShape;
                    int letterDirOffset = GameForm.dirIndex * 3;
                    GameForm.drawObject(canvas, 206, 70, letterFace, letterBody, GameForm.stepTable[(GameForm.animFrame / 3) % 4] + letterDirOffset, 0);
                }
                int pose = 0;
                // Cycles the pose through 18, 32 and 33, changing every 4 frames.
                if (((GameForm.animFrame / 4) % 3) == 0) {
                    pose = 18;
                } else if (((GameForm.animFrame / 4) % 3) == 1) {
                    pose = 32;
                } else if (((GameForm.animFrame / 4) % 3) == 2) {
                    pose = 33;
                }
                GameForm.drawSlot(canvas, 180, 70, GameForm.faceShape, GameForm.bodyShape, pose);
                if (GameForm.showLetters == 1) {
                    GameForm.drawObject(canvas, 180, 70, GameForm.faceShape, GameForm.bodyShape, pose, 0);
                }
                // These two sprites swap between their pair of frames every 3 frames. They share
                // one phase, so they animate in step.
                if (((GameForm.animFrame / 3) % 2) == 0) {
                    GameForm.drawSlot(canvas, 180, 110, GameForm.faceShape, GameForm.bodyShape, 32);
                } else {
                    GameForm.drawSlot(canvas, 180, 110, GameForm.faceShape, GameForm.bodyShape, 33);
                }
                if (((GameForm.animFrame / 3) % 2) == 0) {
                    GameForm.drawSlot(canvas, 200, 110, GameForm.faceShape, GameForm.bodyShape, 34);
                } else {
                    GameForm.drawSlot(canvas, 200, 110, GameForm.faceShape, GameForm.bodyShape, 35);
                }
                if (GameForm.showLetters == 1) {
                    if (((GameForm.animFrame / 3) % 2) == 0) {
                        GameForm.drawObject(canvas, 180, 110, GameForm.faceShape, GameForm.bodyShape, 32, 0);
                    } else {
                        GameForm.drawObject(canvas, 180, 110, GameForm.faceShape, GameForm.bodyShape, 33, 0);
                    }
                    if (((GameForm.animFrame / 3) % 2) == 0) {
                        GameForm.drawObject(canvas, 200, 110, GameForm.faceShape, GameForm.bodyShape, 34, 0);
                    } else {
                        GameForm.drawObject(canvas, 200, 110, GameForm.faceShape, GameForm.bodyShape, 35, 0);
                    }
                }
                canvas.setColor(175, 175, 255);
                // Highlight top = cursorRow * 14 + 148. This lines up with the rows at 148, 162,
                // 176, 190 and 204, so cursorRow 3 highlights the digit toggle row at 190.
                canvas.fillRect(178.0f, (GameForm.debugCursor * 14) + 148, 40.0f, 14.0f);
                canvas.drawRegion(GameForm.iconSheet3, 172 - ((GameForm.animFrame / 2) % 3), (GameForm.debugCursor * 14) + 150, 20, 0, 4, 8);
                canvas.drawRegion(GameForm.iconSheet3, ((GameForm.animFrame / 2) % 3) + 220, (GameForm.debugCursor * 14) + 150, 16, 0, 4, 8);
                canvas.setColor(0, 0, 0);
                canvas.drawString("脸型 " + GameForm.faceShape, 180.0f, 148.0f);
                canvas.drawString("身体 " + GameForm.bodyShape, 180.0f, 162.0f);
                canvas.drawString("方向 " + GameForm.dirIndex, 180.0f, 176.0f);
                canvas.drawString("身体", 16.0f, 202.0f);
                // bodyGender and bodyRole are indexed by bodyShape, so bodyShape must be within
                // both arrays. Values outside 0 to 2 (gender) or 0 to 1 (role) leave the text
                // blank.
                if (GameForm.bodyGender[GameForm.bodyShape] == 0) {
                    canvas.drawString("男生", 28.0f, 202.0f);
                } else if (GameForm.bodyGender[GameForm.bodyShape] == 1) {
                    canvas.drawString("女生", 28.0f, 202.0f);
                } else if (GameForm.bodyGender[GameForm.bodyShape] == 2) {
                    canvas.drawString("特殊", 28.0f, 202.0f);
                }
                if (GameForm.bodyRole[GameForm.bodyShape] == 0) {
                    canvas.drawString("学生", 60.0f, 202.0f);
                } else if (GameForm.bodyRole[GameForm.bodyShape] == 1) {
                    canvas.drawString("教员", 60.0f, 202.0f);
                }
                if (GameForm.showDigits == 0) {
                    canvas.drawString("关闭数字", 180.0f, 190.0f);
                } else {
                    canvas.drawString("数字ON", 180.0f, 190.0f);
                }
                if (GameForm.showLetters == 0) {
                    canvas.drawString("关闭字母", 180.0f, 204.0f);
                } else {
                    canvas.drawString("字母ON", 180.0f, 204.0f);
                }
            } else if (GameForm.debugPage == 1) {
                GameForm.drawSlot(canvas, 16, 30, GameForm.faceShape, GameForm.bodyShape, 50);
                GameForm.drawSlot(canvas, 40, 30, GameForm.faceShape, GameForm.bodyShape, 51);
                GameForm.drawSlot(canvas, 16, 60, GameForm.faceShape, GameForm.bodyShape, 52);
                GameForm.drawSlot(canvas, 40, 60, GameForm.faceShape, GameForm.bodyShape, 53);
                GameForm.drawSlot(canvas, 16, 90, GameForm.faceShape, GameForm.bodyShape, 54);
                GameForm.drawSlot(canvas, 40, 90, GameForm.faceShape, GameForm.bodyShape, 55);
                GameForm.drawSlot(canvas, 16, 120, GameForm.faceShape, GameForm.bodyShape, 56);
                GameForm.drawSlot(canvas, 40, 120, GameForm.faceShape, GameForm.bodyShape, 57);
                // On steps 0 to 10 of a 12-step cycle (4 frames per step, 48 frames total), this
                // sprite alternates between 50 and 51. On step 11 it shows 12 instead.
                if (((GameForm.animFrame / 4) % 12) < 11) {
                    GameForm.drawSlot(canvas, 200, 30, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 4) % 2) + 50);
                } else if (((GameForm.animFrame / 4) % 12) == 11) {
                    GameForm.drawSlot(canvas, 200, 30, GameForm.faceShape, GameForm.bodyShape, 12);
                }
                if (((GameForm.animFrame / 4) % 2) == 0) {
                    GameForm.drawSlot(canvas, 200, 60, GameForm.faceShape, GameForm.bodyShape, 50);
                } else {
                    GameForm.drawSlot(canvas, 200, 60, GameForm.faceShape, GameForm.bodyShape, 12);
                }
                if (((GameForm.animFrame / 4) % 2) == 0) {
                    GameForm.drawSlot(canvas, 160, 60, GameForm.faceShape, GameForm.bodyShape, 56);
                } else {
                    GameForm.drawSlot(canvas, 160, 60, GameForm.faceShape, GameForm.bodyShape, 18);
                }
                if (((GameForm.animFrame / 4) % 2) == 0) {
                    GameForm.drawSlot(canvas, 200, 100, GameForm.faceShape, GameForm.bodyShape, 53);
                } else {
                    GameForm.drawSlot(canvas, 200, 100, GameForm.faceShape, GameForm.bodyShape, 14);
                }
                if (((GameForm.animFrame / 4) % 2) == 0) {
                    GameForm.drawSlot(canvas, 160, 100, GameForm.faceShape, GameForm.bodyShape, 54);
                } else {
                    GameForm.drawSlot(canvas, 160, 100, GameForm.faceShape, GameForm.bodyShape, 16);
                }
                GameForm.drawSlot(canvas, 64, 30, GameForm.faceShape, GameForm.bodyShape, 58);
                GameForm.drawSlot(canvas, 88, 30, GameForm.faceShape, GameForm.bodyShape, 59);
                GameForm.drawSlot(canvas, 64, 60, GameForm.faceShape, GameForm.bodyShape, 60);
                GameForm.drawSlot(canvas, 88, 60, GameForm.faceShape, GameForm.bodyShape, 61);
                GameForm.drawSlot(canvas, 64, 90, GameForm.faceShape, GameForm.bodyShape, 62);
                GameForm.drawSlot(canvas, 88, 90, GameForm.faceShape, GameForm.bodyShape, 63);
                GameForm.drawSlot(canvas, 64, 120, GameForm.faceShape, GameForm.bodyShape, 64);
                GameForm.drawSlot(canvas, 88, 120, GameForm.faceShape, GameForm.bodyShape, 65);
                GameForm.drawSlot(canvas, 112, 30, GameForm.faceShape, GameForm.bodyShape, 66);
                GameForm.drawSlot(canvas, 136, 30, GameForm.faceShape, GameForm.bodyShape, 67);
                // The position repeats every 50 frames. This sprite moves from x 110 to 208 while
                // y goes from 150 to 101. The next one mirrors it horizontally, moving from x 210
                // to 112 while y goes from 130 to 179.
                GameForm.drawSlot(canvas, (((GameForm.animFrame / 1) % 50) * 2) + 110, 150 - ((GameForm.animFrame / 1) % 50), GameForm.faceShape, GameForm.bodyShape, 50 + ((GameForm.animFrame / 4) % 2));
                GameForm.drawSlot(canvas, 210 - (((GameForm.animFrame / 1) % 50) * 2), ((GameForm.animFrame / 1) % 50) + 130, GameForm.faceShape, GameForm.bodyShape, 54 + ((GameForm.animFrame / 4) % 2));
                // The image is drawn before the rising sprites below, so they appear in front of
                // it.
                canvas.drawRegion(GameForm.iconSheets[22], -2.0f, 150.0f, 0, 0, 60, 119);
                canvas.drawRegion(GameForm.iconSheets[22], 46.0f, 150.0f, 0, 0, 60, 119);
                // These sprites rise from y 200 to 171 over a 30-frame cycle, flipping between two
                // frames every 2 frames.
                GameForm.drawSlot(canvas, 16, 200 - ((GameForm.animFrame / 1) % 30), GameForm.faceShape, GameForm.bodyShape, 58 + ((GameForm.animFrame / 2) % 2));
                GameForm.drawSlot(canvas, 40, 200 - ((GameForm.animFrame / 1) % 30), GameForm.faceShape, GameForm.bodyShape, 60 + ((GameForm.animFrame / 2) % 2));
                GameForm.drawSlot(canvas, 64, 200 - ((GameForm.animFrame / 1) % 30), GameForm.faceShape, GameForm.bodyShape, 62 + ((GameForm.animFrame / 2) % 2));
                GameForm.drawSlot(canvas, 88, 200 - ((GameForm.animFrame / 1) % 30), GameForm.faceShape, GameForm.bodyShape, 64 + ((GameForm.animFrame / 2) % 2));
                GameForm.drawSlot(canvas, 132, 80, GameForm.faceShape, GameForm.bodyShape, 68);
            } else if (GameForm.debugPage == 2) {
                for (int i = 0; i < 6; i++) {
                    // Four rows of six units, 36 pixels apart, for indices 70 to 93. The last
                    // argument steps through 0, 1, 2, changing every 12 frames.
                    GameForm.drawUnit(canvas, (i * 36) + 20, 44, GameForm.faceShape, GameForm.bodyShape, i + 70, 0, ((GameForm.animFrame / 12) % 3));
                    GameForm.drawUnit(canvas, (i * 36) + 20, 92, GameForm.faceShape, GameForm.bodyShape, i + 76, 0, ((GameForm.animFrame / 12) % 3));
                    GameForm.drawUnit(canvas, (i * 36) + 20, 140, GameForm.faceShape, GameForm.bodyShape, i + 82, 0, ((GameForm.animFrame / 12) % 3));
                    GameForm.drawUnit(canvas, (i * 36) + 20, 188, GameForm.faceShape, GameForm.bodyShape, i + 88, 0, ((GameForm.animFrame / 12) % 3));
                }
            } else if (GameForm.debugPage == 3) {
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, (i * 50) + 30, 40, GameForm.faceShape, GameForm.bodyShape, i + 100, 0, 0);
                    GameForm.drawUnit(canvas, (i * 50) + 30, 88, GameForm.faceShape, GameForm.bodyShape, i + 102, 0, 0);
                    GameForm.drawUnit(canvas, (i * 50) + 30, 136, GameForm.faceShape, GameForm.bodyShape, i + 104, 0, 0);
                    GameForm.drawUnit(canvas, (i * 50) + 30, 184, GameForm.faceShape, GameForm.bodyShape, i + 106, 0, 0);
                }
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, 130, (i * 28) + 30, GameForm.faceShape, GameForm.bodyShape, i + 110, 0, 0);
                    GameForm.drawUnit(canvas, 160, (i * 28) + 30, GameForm.faceShape, GameForm.bodyShape, i + 112, 0, 0);
                }
                int frame = GameForm.animFrame;
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, 132, (i * 28) + 84, GameForm.faceShape, GameForm.bodyShape, i + 114, 0, 0);
                    GameForm.drawUnit(canvas, 164, (i * 28) + 84, GameForm.faceShape, GameForm.bodyShape, i + 116, 0, 0);
                }
                int currentFrame = GameForm.animFrame;
                for (int i = 0; i < 3; i++) {
                    GameForm.drawUnit(canvas, 132, (i * 26) + 141, GameForm.faceShape, GameForm.bodyShape, i + 118, 0, 0);
                    GameForm.drawUnit(canvas, 164, (i * 26) + 141, GameForm.faceShape, GameForm.bodyShape, i + 121, 0, 0);
                }
                // These two walk through stepTable every 5 frames, using the 118 and 121 groups
                // shown in the columns to the left.
                GameForm.drawUnit(canvas, 196, 141, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 5) % 4] + 118, 0, 0);
                GameForm.drawUnit(canvas, 196, 167, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 5) % 4] + 121, 0, 0);
            } else if (GameForm.debugPage == 4) {
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, (i * 30) + 30, 40, GameForm.faceShape, GameForm.bodyShape, i + 130, 0, 0);
                    GameForm.drawUnit(canvas, (i * 30) + 30, 88, GameForm.faceShape, GameForm.bodyShape, i + 132, 0, 0);
                    GameForm.drawUnit(canvas, (i * 30) + 30, 136, GameForm.faceShape, GameForm.bodyShape, i + 134, 0, 0);
                    GameForm.drawUnit(canvas, (i * 30) + 30, 184, GameForm.faceShape, GameForm.bodyShape, i + 136, 0, 0);
                }
                // This loop runs exactly once.
                for (int i = 0; i <= 0; i++) {
                    GameForm.drawUnit(canvas, 90, 40, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 130, 0, 0);
                    GameForm.drawUnit(canvas, 90, 88, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 132, 0, 0);
                    GameForm.drawUnit(canvas, 90, 136, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 134, 0, 0);
                    GameForm.drawUnit(canvas, 90, 184, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 136, 0, 0);
                }
                // On every other 6-frame step, units 0, 3, 6 and 9 are drawn over the first two
                // columns. These calls come after the columns, so they cover them for that step.
                if (((GameForm.animFrame / 6) % 2) == 0) {
                    for (int i = 0; i < 2; i++) {
                        GameForm.drawUnit(canvas, (i * 30) + 30, 40, GameForm.faceShape, GameForm.bodyShape, 0, 0, 0);
                        GameForm.drawUnit(canvas, (i * 30) + 30, 88, GameForm.faceShape, GameForm.bodyShape, 3, 0, 0);
                        GameForm.drawUnit(canvas, (i * 30) + 30, 136, GameForm.faceShape, GameForm.bodyShape, 6, 0, 0);
                        GameForm.drawUnit(canvas, (i * 30) + 30, 184, GameForm.faceShape, GameForm.bodyShape, 9, 0, 0);
                    }
                }
                for (int i = 0; i < 3; i++) {
                    GameForm.drawUnit(canvas, (i * 24) + 120, 36, GameForm.faceShape, GameForm.bodyShape, i + 140, 0, 0);
                    GameForm.drawUnit(canvas, (i * 24) + 120, 66, GameForm.faceShape, GameForm.bodyShape, i + 143, 0, 0);
                    GameForm.drawUnit(canvas, (i * 24) + 120, 96, GameForm.faceShape, GameForm.bodyShape, i + 146, 0, 0);
                    GameForm.drawUnit(canvas, (i * 24) + 120, 126, GameForm.faceShape, GameForm.bodyShape, i + 149, 0, 0);
                }
                for (int i = 0; i < 3; i++) {
                    GameForm.drawUnit(canvas, 200, 36, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 8) % 4] + 140, 0, 0);
                    GameForm.drawUnit(canvas, 200, 66, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 8) % 4] + 143, 0, 0);
                    GameForm.drawUnit(canvas, 200, 96, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 8) % 4] + 146, 0, 0);
                    GameForm.drawUnit(canvas, 200, 126, GameForm.faceShape, GameForm.bodyShape, GameForm.stepTable[(GameForm.animFrame / 8) % 4] + 149, 0, 0);
                }
                GameForm.drawUnit(canvas, 120, 180, GameForm.faceShape, GameForm.bodyShape, 152, 0, 0);
                GameForm.drawUnit(canvas, 145, 180, GameForm.faceShape, GameForm.bodyShape, 153, 0, 0);
                GameForm.drawUnit(canvas, 175, 180, GameForm.faceShape, GameForm.bodyShape, 154, 0, 0);
                GameForm.drawUnit(canvas, 200, 180, GameForm.faceShape, GameForm.bodyShape, 155, 0, 0);
            } else if (GameForm.debugPage == 5) {
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, (i * 40) + 30, 36, GameForm.faceShape, GameForm.bodyShape, i + 160, 0, 0);
                    GameForm.drawUnit(canvas, (i * 40) + 30, 86, GameForm.faceShape, GameForm.bodyShape, i + 162, 0, 0);
                    GameForm.drawUnit(canvas, (i * 40) + 30, 136, GameForm.faceShape, GameForm.bodyShape, i + 164, 0, 0);
                    GameForm.drawUnit(canvas, (i * 40) + 30, 186, GameForm.faceShape, GameForm.bodyShape, i + 166, 0, 0);
                }
                if (((GameForm.animFrame / 6) % 2) == 0) {
                    for (int i = 0; i < 2; i++) {
                        GameForm.drawUnit(canvas, (i * 40) + 30, 36, GameForm.faceShape, GameForm.bodyShape, 0, 0, 0);
                        GameForm.drawUnit(canvas, (i * 40) + 30, 86, GameForm.faceShape, GameForm.bodyShape, 3, 0, 0);
                        GameForm.drawUnit(canvas, (i * 40) + 30, 136, GameForm.faceShape, GameForm.bodyShape, 6, 0, 0);
                        GameForm.drawUnit(canvas, (i * 40) + 30, 186, GameForm.faceShape, GameForm.bodyShape, 9, 0, 0);
                    }
                }
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, 110, 36, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 160, 0, 0);
                    GameForm.drawUnit(canvas, 110, 86, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 162, 0, 0);
                    GameForm.drawUnit(canvas, 110, 136, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 164, 0, 0);
                    GameForm.drawUnit(canvas, 110, 186, GameForm.faceShape, GameForm.bodyShape, ((GameForm.animFrame / 6) % 2) + 166, 0, 0);
                }
            }
        }
        // Debug window. The full 240 × 240 background is filled first so nothing from an earlier
        // screen shows through. The title shows debugWindow plus one.
        if (GameForm.screen == 99) {
            canvas.setColor(30, 30, 30);
            canvas.fillRect(0.0f, 0.0f, 240.0f, 240.0f);
            canvas.setColor(255, 255, 255);
            canvas.drawString("debug窗口 " + (GameForm.debugTab + 1), 120.0f, 12.0f, 2);
            // A debugWindow of 99 hides the row highlight. Otherwise the highlight top = cursorRow
            // * 15 + 35, so row 0 covers the first label at 38.
            if (GameForm.debugTab != 99) {
                canvas.setColor(65, 65, 145);
                canvas.fillRect(10.0f, (GameForm.debugCursor * 15) + 35, 220.0f, 15.0f);
            }
            if (GameForm.debugTab == 0) {
                for (int i = 0; i < 3; i++) {
                    canvas.setColor(145, 65, 65);
                    // debugFlags[i] is 0 or 1. A value of 1 puts the marker at x 139 under "ON",
                    // and 0 puts it at x 175 under "OFF". Rows i = 0 to 2 sit beside the labels at
                    // 53, 68 and 83.
                    canvas.fillRect(((1 - GameForm.debugFlags[i]) * 36) + 139, (i * 15) + 50, 24.0f, 15.0f);
                    canvas.setColor(255, 255, 255);
                    canvas.drawString("ON    OFF", 142.0f, (i * 15) + 65 - 12);
                }
                // A flag value of 0 shows the clear option. Any other value n shows track n - 1,
                // so 3 shows "bgm2". The sound-effect row below follows the same rule.
                if (GameForm.debugFlags[4] == 0) {
                    canvas.drawString("< 消除 >", 70.0f, 98.0f);
                } else {
                    canvas.drawString("< bgm" + (GameForm.debugFlags[4] - 1) + " >", 70.0f, 98.0f);
                }
                canvas.setColor(255, 255, 255);
                if (GameForm.debugFlags[5] == 0) {
                    canvas.drawString("< 消除 >", 70.0f, 113.0f);
                } else {
                    canvas.drawString("< se" + (GameForm.debugFlags[5] - 1) + " >", 70.0f, 113.0f);
                }
                canvas.setColor(255, 255, 255);
                canvas.drawString("▼画像更新", 20.0f, 38.0f);
                canvas.drawString("FPS表示", 20.0f, 53.0f);
                canvas.drawString("记录表示", 20.0f, 68.0f);
                canvas.drawString("处理详情", 20.0f, 83.0f);
                canvas.drawString("BGM", 20.0f, 98.0f);
                canvas.drawString("效果音", 20.0f, 113.0f);
                // The "<<" and ">>" arrows are drawn as one padded string at x 20, and the setting
                // text is drawn at x 38 between them.
                canvas.drawString("<<                      >>", 20.0f, 128.0f);
                // economyMode and eventType are expected to be 0 to 6. Any other value leaves the
                // row with only its arrows.
                if (GameForm.cheatIndex == 0) {
                    canvas.drawString("资金增额", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 1) {
                    canvas.drawString("研究点数满格", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 2) {
                    canvas.drawString("设施全部追加", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 3) {
                    canvas.drawString("没有资金", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 4) {
                    canvas.drawString("全员发动光环", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 5) {
                    canvas.drawString("道具制霸", 38.0f, 128.0f);
                } else if (GameForm.cheatIndex == 6) {
                    canvas.drawString("进行活动准备", 38.0f, 128.0f);
                }
                canvas.drawString("<<                      >>", 20.0f, 143.0f);
                if (GameForm.eventTestIndex == 0) {
                    canvas.drawString("令人高兴的事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 1) {
                    canvas.drawString("令人悲伤的事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 2) {
                    canvas.drawString("教室事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 3) {
                    canvas.drawString("校门前事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 4) {
                    canvas.drawString("演讲台事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 5) {
                    canvas.drawString("暑假事件", 38.0f, 143.0f);
                } else if (GameForm.eventTestIndex == 6) {
                    canvas.drawString("寒假事件", 38.0f, 143.0f);
                }
                canvas.drawString("<<                      >>", 20.0f, 158.0f);
                // actionIndex 0 means all moves. Values 1 to 6 index itemNames2 directly, and 7
                // and above index hobbyNames from 0. A negative value draws only the arrows.
                if (GameForm.actionIndex == 0) {
                    canvas.drawString("移动 全有效", 38.0f, 158.0f);
                } else if (GameForm.actionIndex > 0 && GameForm.actionIndex <= 6) {
                    canvas.drawString("移动 " + GameForm.itemNames2[GameForm.actionIndex] + " 有效", 38.0f, 158.0f);
                } else if (GameForm.actionIndex >= 7) {
                    canvas.drawString("行动 " + GameForm.hobbyNames[GameForm.actionIndex - 7] + " 有效", 38.0f, 158.0f);
                }
                canvas.drawString("人像确认", 38.0f, 173.0f);
                canvas.drawString("人物式样一览表", 38.0f, 188.0f);
            } else if (GameForm.debugTab == 1) {
                canvas.setColor(255, 255, 255);
                canvas.drawString("进行考试", 38.0f, 38.0f);
                canvas.drawString("进入结尾", 38.0f, 53.0f);
                canvas.drawString("学生数已达最高值", 38.0f, 68.0f);
                canvas.drawString("学校规模上升", 38.0f, 83.0f);
                canvas.drawString("课题制霸", 38.0f, 98.0f);
                canvas.drawString("志愿制霸", 38.0f, 113.0f);
                canvas.drawString("人气地点辞典制霸", 38.0f, 128.0f);
                canvas.drawString("地图输出", 38.0f, 143.0f);
                canvas.drawString("提供事件", 38.0f, 158.0f);
                canvas.drawString("制服制霸", 38.0f, 188.0f);
                // The candidate list is rebuilt on every draw from chests whose flag is 2 and
                // whose club type is 1 or 2. candidateList must have room for chestCount entries.
                GameForm.candidateCount = 0;
                for (int i = 0; i < GameForm.chestCount; i++) {
                    if (GameForm.chestFlags[i] == 2 && (GameForm.clubTypes[i] == 1 || GameForm.clubTypes[i] == 2)) {
                        GameForm.candidates[GameForm.candidateCount++] = i;
                    }
                }
                canvas.drawString("<<                      >>", 20.0f, 173.0f);
                // candidatePick indexes candidateList, which only holds matches from this draw in
                // its first candidateCount2 slots. candidatePick therefore needs to stay below
                // that count.
                canvas.drawString(GameForm.clubNames[GameForm.candidates[GameForm.candidatePick]], 38.0f, 173.0f);
            } else if (GameForm.debugTab == 2) {
                canvas.setColor(255, 255, 255);
                canvas.drawString("<<                      >>", 20.0f, 38.0f);
                canvas.drawString("<<                      >>", 20.0f, 53.0f);
                canvas.drawString("地图X " + GameForm.mapWidth, 38.0f, 38.0f);
                canvas.drawString("地图Y " + GameForm.mapHeight, 38.0f, 53.0f);
                canvas.drawString("非搭载:吃面包大战", 38.0f, 68.0f);
                // The calendar has 48 weeks a year, 4 weeks a month and 12 months a year. For
                // example, dayCounter 53 shows year 2, month 2, week 2.
                canvas.drawString((GameForm.elapsedWeeks / 48) + 1 + "年", 38.0f, 83.0f);
                canvas.drawString(((GameForm.elapsedWeeks / 4) % 12) + 1 + "月", 38.0f, 98.0f);
                canvas.drawString((GameForm.elapsedWeeks % 4) + 1 + "周", 38.0f, 113.0f);
                canvas.drawString("<<                      >>", 20.0f, 83.0f);
                canvas.drawString("<<                      >>", 20.0f, 98.0f);
                canvas.drawString("<<                      >>", 20.0f, 113.0f);
                canvas.drawString("高速模式开启", 38.0f, 128.0f);
            }
        }
    }
}
