package app.core;

import app.game.GameManager;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.TextBox;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.Timer;
import game.overlay.HitArea;

public final class Prompt extends BaseForm {
    public static int debugStep = 0;
    protected static final String[] SETTING_NAMES = {"", "", "", "",
            "", ""};
    protected static final String[][] SETTING_OPTIONS = {{"", ""},
            {"", ""}, new String[0], new String[0], {"", ""},
            {"", ""}};
    protected static final boolean[] SETTING_LABELED = {true, true, false, false, false, false};
    protected static final int[] SETTING_LEVELS = {};
    private FrameTicker gameHost;
    private int lastScroll;
    private int frameCounter;
    private int blinkTick;
    private TextBox panel;
    private String[] fields;
    private String title;
    private int tick1;
    public int pageIndex;
    public int busyTicks;
    protected boolean onStack;
    protected boolean block;
    private GameManager assets;
    private ralrarex.android.ui.Controller keys;
    public int selectedIndex4 = -1;
    public int choice = -1;
    public int counter = 0;
    public int frame = 0;
    protected ralrarex.android.gl.math.Vector drawQueue = new ralrarex.android.gl.math.Vector();
    protected Timer timer = new Timer();
    int dragMode = 0;
    public boolean active;
    public int mode;
    private int baseValue;

    // Draws the form for its mode. A form that is neither a menu form nor the current
    // screen only draws while the top form is a prompt that is a menu form or has the same mode.
    private void drawScene(Graphics canvas) {
        if (!active && busyTicks <= 0) {
            if (!isMenuForm()) {
                GameManager game = assets;
                if (!GameManager.isCurrentScreen(this)) {
                    ralrarex.android.app.Form current = gameHost.getCurrentScreen();
                    if (current.getType() != 4) {
                        return;
                    }
                    Prompt next = (Prompt) current;
                    if (!next.isMenuForm() && next.mode != this.mode) {
                        return;
                    }
                }
            }
            Font font = canvas.getFont();
            if (mode != 1 && mode != 7 && mode != 2) {
                if (mode != 3 && mode != 4) {
                    if (mode == 12) {
                        HitArea.addArea(canvas, 4, -1000, -1000, 2000, 2000, 22);
                        drawMenu(canvas, new String[]{"", "", ""}, 150,
                                160, GameForm.cursorY);
                    } else if (mode != 0 && mode != 5) {
                        if (mode == 10) {
                            GameForm.animFrame++;
                            GameForm.drawBanner(canvas, 220, 170, 11, "" + (GameForm.tabIndex + 1));
                            if (isActive()) {
                                HitArea.addArrow(canvas, 34 - blinkTick % 20 / 5, 54, assets.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, blinkTick % 20 / 5 + 203, 54, assets.numberFont.parts[0], 1, 18);
                            }
                            GameForm.drawPanelFrame(canvas, 17, 85, 219, 195);
                            canvas.setColor(159, 189, 255);
                            canvas.fillRect(24.0F, GameForm.cursorY * 16 + 106 - 13, 189.0F, 14.0F);
                            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                                lastScroll = GameForm.scroll;
                                baseValue = GameForm.cursorY + lastScroll;
                            }
                            canvas.setColor(30, 30, 30);
                            for (int i = 0; i < 6; i++) {
                                if (GameForm.scroll + i < GameForm.listCount) {
                                    canvas.drawString("" + GameForm.listItems[GameForm.scroll + i], 28.0F, i * 16 + 106 - 12);
                                    HitArea.addArea(canvas, 11, 24, i * 16 + 106 - 13 - 2, 189, 16, lastScroll + i | 0x20000,
                                            TouchOptions.create(16).margins(20, 20, 0, 0));
                                }
                            }
                            HitArea.addArea(canvas, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}));
                        } else if (mode == 11) {
                            GameForm.animFrame++;
                            GameForm.drawBanner(canvas, 220, 170, 11, "" + (GameForm.tabIndex + 1));
                            if (isActive()) {
                                HitArea.addArrow(canvas, 34 - blinkTick % 20 / 5, 54, assets.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, blinkTick % 20 / 5 + 203, 54, assets.numberFont.parts[0], 1, 18);
                            }
                            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                                lastScroll = GameForm.scroll;
                                baseValue = GameForm.cursorY + lastScroll;
                            }
                            GameForm.drawPanelFrame(canvas, 17, 85, 219, 195);
                            if (GameForm.scroll == 0) {
                                canvas.setColor(159, 189, 255);
                                canvas.fillRect(80.0F, GameForm.cursorY * 16 + 120 - 1, 130.0F, 14.0F);
                                if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
                                    lastScroll = GameForm.scroll;
                                    baseValue = GameForm.cursorY + lastScroll;
                                }
                                canvas.setColor(30, 30, 30);
                                canvas.drawString("", 150.0F, 120.0F, 2);
                                canvas.drawString("" + (GameForm.settingLevels[0] + 1), 150.0F, 136.0F, 2);
                                canvas.drawString("" + (GameForm.settingLevels[1] + 1), 150.0F, 152.0F, 2);
                                canvas.setColor(255, 128, 128);
                                canvas.fillRect(100.0F, 123.0F, 20.0F, 20.0F);
                                HitArea.addArea(canvas, 24, 100 - GameForm.animFrame / 4 % 3, 123, 20, 20, 131073,
                                        TouchOptions.create(4).link(65552));
                                HitArea.addArea(canvas, 23, GameForm.animFrame / 4 % 3 + 180, 123, 60, 36, 131073,
                                        TouchOptions.create(4).link(65554).margins(10, 50, 0, 0));
                                HitArea.addArea(canvas, 24, 100 - GameForm.animFrame / 4 % 3, 139, 60, 36, 131074,
                                        TouchOptions.create(4).link(65552).margins(50, -10, 0, 0));
                                HitArea.addArea(canvas, 23, GameForm.animFrame / 4 % 3 + 180, 139, 60, 36, 131074,
                                        TouchOptions.create(4).link(65554).margins(10, 50, 0, 0));
                            } else {
                                canvas.setColor(159, 189, 255);
                                if (GameForm.cursorY <= 1) {
                                    canvas.fillRect(70.0F, GameForm.cursorY * 16 + 90 - 1, 100.0F, 14.0F);
                                } else {
                                    canvas.fillRect(70.0F, GameForm.cursorY * 16 + 110 - 1, 100.0F, 14.0F);
                                }
                                canvas.setColor(30, 30, 30);
                                canvas.drawString("", 120.0F, 90.0F, 2);
                                canvas.drawString("", 120.0F, 106.0F, 2);
                                canvas.drawString("", 120.0F, 142.0F, 2);
                                canvas.drawString("", 120.0F, 158.0F, 2);
                                HitArea.addArea(canvas, 11, 24, 88, 189, 16, lastScroll + 0 | 0x20000,
                                        TouchOptions.create(16).margins(20, 20, 0, 0));
                                HitArea.addArea(canvas, 2, 24, 104, 189, 16, lastScroll + 1 | 0x20000,
                                        TouchOptions.create(16).margins(20, 20, 0, 0));
                                HitArea.addArea(canvas, 3, 24, 140, 189, 16, lastScroll + 2 | 0x20000,
                                        TouchOptions.create(16).margins(20, 20, 0, 0));
                                HitArea.addArea(canvas, 3, 24, 156, 189, 16, lastScroll + 3 | 0x20000, TouchOptions.create(16));
                            }
                            HitArea.addArea(canvas, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{2, 1, 131072}));
                        } else if (mode == 6) {
                            assets.drawWindow(canvas, "" + (pageIndex + 1) + "/" + assets.labels.length);
                            assets.numberFont.parts[0].draw(canvas, 64 - blinkTick % 20 / 5, 37.0F, assets.numberFont.images, 3);
                            assets.numberFont.parts[0].draw(canvas, blinkTick % 20 / 5 + 173, 37.0F, assets.numberFont.images, 1);
                            GameManager game = assets;
                            GameManager.reset();
                            if (pageIndex == assets.labels.length - 1) {
                                canvas.setColor(Graphics.rgb(30, 30, 30));
                                canvas.drawString("", 120.0F, 70.0F, 2);
                                canvas.drawString("", 120.0F, 162.0F, 2);
                                canvas.drawString("", 120.0F, 178.0F, 2);
                            } else {
                                panel.draw(canvas, 48.0F, 70.0F);
                            }
                        } else if (mode == 9) {
                            int savedX = canvas.getTranslateX();
                            int savedY = canvas.getTranslateY();
                            canvas.setTranslate(0, 0);
                            counter = 0;
                            frame = 0;
                            if (GameForm.menuOpen == 1) {
                                keys.setFiltered(false);
                                String[] rows = {"", "", "", "",
                                        "", ""};
                                GameForm.actionCounts[0]++;
                                if (GameForm.actionCounts[0] > 3) {
                                    GameForm.actionCounts[0] = 3;
                                }
                                canvas.setColor(83, 54, 13);
                                canvas.drawRect(4.0F, 26.0F, (GameForm.actionCounts[0] + 0) * 80 / 3, (GameForm.actionCounts[0] + 0) * 158 / 3);
                                canvas.setColor(157, 101, 24);
                                canvas.drawRect(5.0F, 27.0F, (GameForm.actionCounts[0] + 0) * 78 / 3, (GameForm.actionCounts[0] + 0) * 156 / 3);
                                HitArea.pushStyle(TouchOptions.create(2));
                                for (int i = 0; i < rows.length; i++) {
                                    canvas.drawScaledRegion(GameForm.iconSheet3, 5.0F, i * 26 + 27, (GameForm.actionCounts[0] + 0) * 72 / 3, (GameForm.actionCounts[0] + 0) * 26 / 3,
                                            0, 10, (GameForm.actionCounts[0] + 0) * 56 / 3, (GameForm.actionCounts[0] + 0) * 20 / 3);
                                    canvas.drawScaledRegion(GameForm.iconSheet3, 76.0F, i * 26 + 27, (GameForm.actionCounts[0] + 0) * 7 / 3, (GameForm.actionCounts[0] + 0) * 26 / 3,
                                            67, 10, (GameForm.actionCounts[0] + 0) * 6 / 3, (GameForm.actionCounts[0] + 0) * 20 / 3);
                                    HitArea.addArea(canvas, 8, 5, i * 26 + 27, 72, 26, 0xc0000 | i);
                                }
                                counter = 84;
                                frame = GameForm.menuCursor * 26 + 27;
                                canvas.setColor(159, 189, 255);
                                canvas.drawScaledRegion(GameForm.iconSheet3, 5.0F, GameForm.menuCursor * 26 + 27, 71.0F, 26.0F, 0, 30, 55, 20);
                                canvas.drawScaledRegion(GameForm.iconSheet3, 76.0F, GameForm.menuCursor * 26 + 27, 6.0F, 26.0F, 67, 30, 5, 20);
                                for (int i = 0; i < rows.length; i++) {
                                    canvas.drawScaledRegion(GameForm.iconSheet3, 8.0F, i * 26 + 30, 24.0F, 20.0F, i * 19 + 0, 68, 19, 16);
                                    if (GameForm.menuCursor == i) {
                                        canvas.setColor(242, 241, 239);
                                    } else {
                                        canvas.setColor(60, 40, 10);
                                    }
                                    canvas.drawString(loadSprite(""), rows[i], 45.0F, i * 26 + 44 - 12 + 3);
                                    if (GameForm.achievementFlags[i] == 1) {
                                        canvas.drawRegion(GameForm.iconSheet3, 10.0F, i * 26 + 44 - 11 + 7, 73, 157, 19, 10);
                                    }
                                }
                                keys.setFiltered(assets.data.ints[3] == 1);
                                if (GameForm.screen == 0) {
                                    canvas.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 56 + 17, GameForm.menuCursor * 26 + 35, 66, 0, 16, 10);
                                    if (GameForm.chestBase >= 0) {
                                        int top = Display.getHeight() - 50;
                                        int panelX;
                                        if (Display.getHeight() <= 240) {
                                            panelX = 76;
                                        } else {
                                            panelX = 6;
                                        }
                                        canvas.setColor(83, 54, 13);
                                        canvas.fillRect(panelX, top, 75.0F, 23.0F);
                                        canvas.setColor(224, 222, 178);
                                        canvas.fillRect(panelX, top, 74.0F, 22.0F);
                                        canvas.setColor(157, 101, 24);
                                        canvas.fillRect(panelX + 1, top + 1, 73.0F, 21.0F);
                                        canvas.setColor(254, 252, 208);
                                        canvas.fillRect(panelX + 1, top + 1, 72.0F, 20.0F);
                                        canvas.setColor(210, 136, 32);
                                        canvas.fillRect(panelX + 2, top + 2, 70.0F, 18.0F);
                                        canvas.setColor(255, 255, 255);
                                        canvas.fillRect(panelX + 2 + 1, top + 2 + 1, 68.0F, 16.0F);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 1, top + 3 + 1, 0, 52, 66, 15);
                                        canvas.setColor(51, 26, 89);
                                        canvas.drawString(loadSprite(""), "", panelX + 8, top + 5 + 12 - 12);
                                        GameForm.drawSlot(canvas, panelX + 5, top - 27, GameForm.personFace[GameForm.epValue], GameForm.personPose(GameForm.epValue), 3);
                                    }
                                    byte bestClub = -1;
                                    for (int i = 0; i < GameForm.personCount; i++) {
                                        bestClub = GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.clubMembership[i] > 0 && GameForm.actorRelations[i][1] > 0
                                                && GameForm.actorRelations[i][4] == 2 ? GameForm.clubMembership[i] : bestClub;
                                    }
                                    int offset;
                                    if (bestClub > 0) {
                                        int panelX = Display.getWidth() - 156 - Display.getMarginX();
                                        int panelY = Display.getHeight() - 50 + 0;
                                        canvas.setColor(83, 54, 13);
                                        canvas.fillRect(panelX, panelY, 151.0F, 23.0F);
                                        canvas.setColor(224, 222, 178);
                                        canvas.fillRect(panelX, panelY, 150.0F, 22.0F);
                                        canvas.setColor(157, 101, 24);
                                        canvas.fillRect(panelX + 1, panelY + 1, 149.0F, 21.0F);
                                        canvas.setColor(254, 252, 208);
                                        canvas.fillRect(panelX + 1, panelY + 1, 148.0F, 20.0F);
                                        canvas.setColor(210, 136, 32);
                                        canvas.fillRect(panelX + 2, panelY + 2, 146.0F, 18.0F);
                                        canvas.setColor(255, 255, 255);
                                        canvas.fillRect(panelX + 2 + 1, panelY + 2 + 1, 144.0F, 16.0F);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 1, panelY + 3 + 1, 0, 52, 71, 15);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 71 + 1, panelY + 3 + 1, 0, 52, 72, 15);
                                        canvas.drawRegion(GameForm.iconSheets[16], panelX + 10 + 1 - 2, panelY + 5 + 12 - 17, GameForm.numberIndices[bestClub] % 10 * 20,
                                                GameForm.numberIndices[bestClub] / 10 * 20, 20, 20);
                                        canvas.setColor(51, 26, 89);
                                        canvas.drawString(loadSprite(""), formatText("", translate(GameForm.clubNames3[bestClub])),
                                                panelX + 10 + 1 + 20 + 4, panelY + 5 + 12 - 12);
                                        offset = 26;
                                    } else {
                                        offset = 0;
                                    }
                                    if (GameForm.eventTimerB > 0) {
                                        int panelX = Display.getWidth() - 156 - Display.getMarginX();
                                        int panelY = Display.getHeight() - 50 - offset;
                                        canvas.setColor(83, 54, 13);
                                        canvas.fillRect(panelX, panelY, 151.0F, 23.0F);
                                        canvas.setColor(224, 222, 178);
                                        canvas.fillRect(panelX, panelY, 150.0F, 22.0F);
                                        canvas.setColor(157, 101, 24);
                                        canvas.fillRect(panelX + 1, panelY + 1, 149.0F, 21.0F);
                                        canvas.setColor(254, 252, 208);
                                        canvas.fillRect(panelX + 1, panelY + 1, 148.0F, 20.0F);
                                        canvas.setColor(210, 136, 32);
                                        canvas.fillRect(panelX + 2, panelY + 2, 146.0F, 18.0F);
                                        canvas.setColor(255, 255, 255);
                                        canvas.fillRect(panelX + 2 + 1, panelY + 2 + 1, 144.0F, 16.0F);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 1, panelY + 3 + 1, 0, 52, 71, 15);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 71 + 1, panelY + 3 + 1, 0, 52, 72, 15);
                                        canvas.setColor(51, 26, 89);
                                        canvas.drawString(loadSprite(""), formatText("", translate(GameForm.certificateNames[GameForm.selectedFacility])), panelX + 10 + 1,
                                                panelY + 5 + 12 - 12);
                                        canvas.drawString(loadSprite(""), GameForm.eventTimerB * 100 / GameForm.battleCount + "%", panelX + 140, panelY + 5 + 12 - 12, 4);
                                        offset += 26;
                                    }
                                    if (GameForm.clubProgress > 0) {
                                        int panelX = Display.getWidth() - 156 - Display.getMarginX();
                                        int panelY = Display.getHeight() - 50 - offset;
                                        canvas.setColor(83, 54, 13);
                                        canvas.fillRect(panelX, panelY, 151.0F, 23.0F);
                                        canvas.setColor(224, 222, 178);
                                        canvas.fillRect(panelX, panelY, 150.0F, 22.0F);
                                        canvas.setColor(157, 101, 24);
                                        canvas.fillRect(panelX + 1, panelY + 1, 149.0F, 21.0F);
                                        canvas.setColor(254, 252, 208);
                                        canvas.fillRect(panelX + 1, panelY + 1, 148.0F, 20.0F);
                                        canvas.setColor(210, 136, 32);
                                        canvas.fillRect(panelX + 2, panelY + 2, 146.0F, 18.0F);
                                        canvas.setColor(255, 255, 255);
                                        canvas.fillRect(panelX + 2 + 1, panelY + 2 + 1, 144.0F, 16.0F);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 1, panelY + 3 + 1, 0, 52, 71, 15);
                                        canvas.drawRegion(GameForm.iconSheet3, panelX + 3 + 71 + 1, panelY + 3 + 1, 0, 52, 72, 15);
                                        canvas.setColor(51, 26, 89);
                                        canvas.drawString(loadSprite(""), GameForm.clubName(GameForm.clubType, GameForm.clubId), panelX + 10 + 1, panelY + 5 + 12 - 12);
                                        canvas.drawString(loadSprite(""), GameForm.clubProgress * 100 / GameForm.clubDuration + "%", panelX + 140, panelY + 5 + 12 - 12, 4);
                                        GameForm.drawBadge(canvas, panelX + 112, panelY - 16, GameForm.eventTicks / 3);
                                    }
                                }
                            }
                            canvas.setTranslate(savedX, savedY);
                            debugStep = 10800;
                            if (GameForm.screen == 1) {
                                GameForm.actionCounts[1]++;
                                if (GameForm.actionCounts[1] > 3) {
                                    GameForm.actionCounts[1] = 3;
                                }
                                for (int i = 0; i < 3; i++) {
                                    GameForm.costLevels[GameForm.actionItemIds[i + 70]] = GameForm.bufferB[i];
                                }
                                GameForm.listCount = 0;
                                for (int i = 0; i < GameForm.defaultIndex; i++) {
                                    if (GameForm.entityKindA[i] >= 3 && GameForm.itemMaxStack[i] == GameForm.tabIndex && (GameForm.itemKinds2[i] != 1
                                            || GameForm.itemKinds2[i] == 1 && GameForm.builtCounts[GameForm.buildingTypes[i]] < GameForm.bufferB[GameForm.buildingTypes[i] - 70])) {
                                        GameForm.listItems[GameForm.listCount++] = i;
                                    }
                                }
                                GameForm.scrollMax = 0;
                                if (GameForm.listCount > 6) {
                                    GameForm.scrollMax = (GameForm.listCount - 6) / 2 + GameForm.listCount % 2;
                                }
                                for (int i = 0; i < 6; i++) {
                                    canvas.setBlend(1, 190, 65);
                                    canvas.setColor(247, 247, 247);
                                    canvas.fillRect(i % 2 * 69 + 53, i / 2 * 52 + 50, (GameForm.actionCounts[1] + 0) * 68 / 3,
                                            (GameForm.actionCounts[1] + 0) * 51 / 3);
                                    canvas.setBlend(0, 255, 0);
                                    canvas.setColor(185, 119, 28);
                                    canvas.drawRect(i % 2 * 69 + 52, i / 2 * 52 + 49, (GameForm.actionCounts[1] + 0) * 69 / 3,
                                            (GameForm.actionCounts[1] + 0) * 53 / 3);
                                    canvas.setColor(210, 136, 32);
                                    canvas.drawRect(i % 2 * 69 + 53, i / 2 * 52 + 50, (GameForm.actionCounts[1] + 0) * 67 / 3,
                                            (GameForm.actionCounts[1] + 0) * 51 / 3);
                                    canvas.setColor(160, 131, 90);
                                    canvas.drawRect(i % 2 * 69 + 54, i / 2 * 52 + 51, (GameForm.actionCounts[1] + 0) * 65 / 3,
                                            (GameForm.actionCounts[1] + 0) * 49 / 3);
                                    if (GameForm.listCount > GameForm.subMode * 2 + i) {
                                        HitArea.addArea(canvas, 11, i % 2 * 69 + 53, i / 2 * 52 + 50, 68, 51,
                                                lastScroll * 2 + i | 0x20000, TouchOptions.create(16).margins(0, 0, 0, 0));
                                        canvas.setClip((float) (i % 2 * 69 + 55), (float) (i / 2 * 52 + 52),
                                                (float) ((GameForm.actionCounts[1] + 0) * 64 / 3), (float) ((GameForm.actionCounts[1] + 0) * 48 / 3));
                                        if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] >= 0) {
                                            GameForm.drawItem(canvas, i % 2 * 69 + 55 + 2 - GameForm.itemMana[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    i / 2 * 52 + 52 + 12 + 8 - GameForm.itemCooldown[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.listItems[GameForm.subMode * 2 + i]);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -1) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 0, 29, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -2) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 60, 116,
                                                    60, 29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -3) {
                                            canvas.drawRegion(GameForm.seasonFrames[1], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 60, 0, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -5) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 0, 116,
                                                    60, 29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -6) {
                                            canvas.drawRegion(GameForm.seasonFrames[3], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 0, 0, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -7) {
                                            canvas.drawRegion(GameForm.seasonFrames[4], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 0, 0, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -8) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 0, 29, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -9) {
                                            canvas.drawRegion(GameForm.fenceSprite, i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 60, 121, 60,
                                                    29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -12) {
                                            canvas.drawRegion(GameForm.fenceSprite, i % 2 * 69 + 57,
                                                    i / 2 * 52 + 52 + 48 - 2 - GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][0],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][1], GameForm.itemAttack[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]]);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -13) {
                                            canvas.drawRegion(GameForm.iconSheets[13], i % 2 * 69 + 57,
                                                    i / 2 * 52 + 52 + 48 - 2 - GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][0],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][1], GameForm.itemAttack[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]]);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -14) {
                                            canvas.drawRegion(GameForm.altBackdrop, i % 2 * 69 + 57,
                                                    i / 2 * 52 + 52 + 48 - 2 - GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][0],
                                                    GameForm.damageTable[GameForm.listItems[GameForm.subMode * 2 + i]][1], GameForm.itemAttack[GameForm.listItems[GameForm.subMode * 2 + i]],
                                                    GameForm.heightPx[GameForm.listItems[GameForm.subMode * 2 + i]]);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -15) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 60, 29,
                                                    60, 29);
                                        } else if (GameForm.itemPower[GameForm.listItems[GameForm.subMode * 2 + i]] == -17) {
                                            canvas.drawRegion(GameForm.seasonFrames[0], i % 2 * 69 + 57, i / 2 * 52 + 52 + 48 - 2 - 30, 60, 116,
                                                    60, 29);
                                        } else {
                                            canvas.setColor(21, 26, 59);
                                            canvas.drawString(GameForm.itemNames3[GameForm.listItems[GameForm.subMode * 2 + i]], i % 2 * 69 + 56 + 6,
                                                    i / 2 * 52 + 51 + 30 - 12);
                                        }
                                        if (GameForm.buildingTypes[GameForm.listItems[GameForm.subMode * 2 + i]] == 70) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 157, 29, 11);
                                        }
                                        if (GameForm.buildingTypes[GameForm.listItems[GameForm.subMode * 2 + i]] == 71) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 168, 29, 11);
                                        }
                                        if (GameForm.buildingTypes[GameForm.listItems[GameForm.subMode * 2 + i]] == 72) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 179, 29, 11);
                                        }
                                        if (GameForm.costLevels[GameForm.listItems[GameForm.subMode * 2 + i]] >= 0) {
                                            int costDiff = GameForm.costLevels[GameForm.listItems[GameForm.subMode * 2 + i]]
                                                    - GameForm.builtCounts[GameForm.buildingTypes[GameForm.listItems[GameForm.subMode * 2 + i]]];
                                            GameForm.drawNumber(canvas, i % 2 * 69 + 57 + 59, i / 2 * 52 + 52 + 5 - 2, costDiff, 0, 1, 1);
                                        }
                                        if (GameForm.tabIndex > 0 && GameForm.builtCounts[GameForm.buildingTypes[GameForm.listItems[GameForm.subMode * 2 + i]]] == 0) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 56, i / 2 * 52 + 27 + 26, 73, 157, 19, 10);
                                        }
                                        canvas.resetClip();
                                    } else {
                                        HitArea.addArea(canvas, 11, i % 2 * 69 + 53, i / 2 * 52 + 50, 68, 51,
                                                lastScroll * 2 + i | 0x20000, TouchOptions.create().margins(0, 0, 0, 0));
                                    }
                                }
                                canvas.setColor(58, 37, 6);
                                canvas.drawRect(49.0F, 27.0F, (GameForm.actionCounts[0] + 0) * 148 / 3, (GameForm.actionCounts[0] + 0) * 181 / 3);
                                canvas.setColor(157, 101, 24);
                                canvas.drawRect(50.0F, 28.0F, (GameForm.actionCounts[0] + 0) * 146 / 3, (GameForm.actionCounts[0] + 0) * 180 / 3 - 1);
                                canvas.setColor(219, 148, 49);
                                canvas.fillRect(50.0F, 28.0F, 1.0F, (GameForm.actionCounts[0] + 0) * 179 / 3);
                                canvas.setColor(185, 119, 28);
                                canvas.fillRect(51.0F, 28.0F, 1.0F, (GameForm.actionCounts[0] + 0) * 179 / 3);
                                for (int i = 0; i < 3; i++) {
                                    canvas.drawRegion(GameForm.iconSheet3, i * 48 + 52, 28.0F, 0, 10, (GameForm.actionCounts[1] + 0) * 41 / 3,
                                            (GameForm.actionCounts[1] + 0) * 20 / 3);
                                    canvas.drawRegion(GameForm.iconSheet3, i * 48 + 93, 28.0F, 68, 10, (GameForm.actionCounts[1] + 0) * 5 / 3,
                                            (GameForm.actionCounts[1] + 0) * 20 / 3);
                                    HitArea.addArea(canvas, 3, i * 48 + 52, 28, 45, 20, 0x50000 | i,
                                            TouchOptions.create().margins(2, 2, 30, 0));
                                    canvas.setColor(157, 101, 24);
                                    canvas.fillRect(i * 48 + 52 + 46, 28.0F, 1.0F, 20.0F);
                                    canvas.setColor(219, 148, 49);
                                    canvas.fillRect(i * 48 + 53 + 46, 28.0F, 1.0F, 20.0F);
                                }
                                canvas.drawRegion(GameForm.iconSheet3, GameForm.tabIndex * 48 + 52, 28.0F, 0, 30, 41, 20);
                                canvas.drawRegion(GameForm.iconSheet3, GameForm.tabIndex * 48 + 93, 28.0F, 68, 30, 5, 20);
                                canvas.setColor(58, 37, 6);
                                canvas.fillRect(49.0F, 48.0F, (GameForm.actionCounts[0] + 0) * 149 / 3 + 0, 2.0F);
                                canvas.setColor(61, 40, 10);
                                if (GameForm.tabIndex == 0) {
                                    canvas.setColor(242, 241, 239);
                                }
                                canvas.drawString(loadSprite(""), "", 63.0F, 32.0F);
                                canvas.setColor(61, 40, 10);
                                if (GameForm.tabIndex == 1) {
                                    canvas.setColor(242, 241, 239);
                                }
                                canvas.drawString(loadSprite(""), "", 111.0F, 32.0F);
                                canvas.setColor(61, 40, 10);
                                if (GameForm.tabIndex == 2) {
                                    canvas.setColor(242, 241, 239);
                                }
                                canvas.drawString(loadSprite(""), "", 159.0F, 32.0F);
                                HitArea.addArrow(canvas, 18, 50 - frameCounter % 20 / 5, 37, assets.numberFont.parts[0], 3, 16,
                                        TouchOptions.create().margins(20, 5, 20, 5));
                                HitArea.addArrow(canvas, 18, frameCounter % 20 / 5 + 194, 37, assets.numberFont.parts[0], 1, 18,
                                        TouchOptions.create().margins(5, 20, 20, 5));
                                int savedX2 = canvas.getTranslateX();
                                int savedY2 = canvas.getTranslateY();
                                canvas.setTranslate(0, 0);
                                canvas.drawScaledRegion(GameForm.bannerImage, Display.getMarginX(), Display.getHeight() - 21, GameManager.max(Display.getWidth(), Display.getMarginX() * 2 + 240) - Display.getMarginX() * 2,
                                        (GameForm.actionCounts[1] + 0) * 21 / 3, 0, 23, 240, (GameForm.actionCounts[1] + 0) * 21 / 3);
                                canvas.setColor(51, 26, 89);
                                if (GameForm.listCount > GameForm.subMode * 2 + GameForm.cursorY * 2 + GameForm.cursorX) {
                                    canvas.drawString(GameForm.itemNames3[GameForm.listItems[GameForm.subMode * 2 + GameForm.cursorY * 2 + GameForm.cursorX]], Display.getMarginX() + 8,
                                            Display.getHeight() - 17 + 13 - 12);
                                    canvas.drawString(formatAmount((long) GameForm.baseValues[GameForm.listItems[GameForm.subMode * 2 + GameForm.cursorY * 2 + GameForm.cursorX]]),
                                            Display.getWidth() - Display.getMarginX() - 8, Display.getHeight() - 17 + 13 - 12, 4);
                                }
                                canvas.setTranslate(savedX2, savedY2);
                                canvas.setColor(185, 119, 28);
                                canvas.fillRect(191.0F, 50.0F, 5.0F, 157.0F);
                                canvas.setColor(213, 162, 98);
                                canvas.fillRect(191.0F, 50.0F, 4.0F, 157.0F);
                                canvas.setColor(117, 53, 28);
                                canvas.fillRect(191.0F, 51.0F, 3.0F, 1.0F);
                                canvas.fillRect(192.0F, 51.0F, 1.0F, 155.0F);
                                canvas.fillRect(191.0F, 205.0F, 3.0F, 1.0F);
                                canvas.setColor(47, 35, 7);
                                canvas.fillRect(191.0F, GameForm.subMode * 155 / (GameForm.scrollMax + 1) + 51, 3.0F, 155 / (GameForm.scrollMax + 1));
                                canvas.setColor(255, 227, 165);
                                canvas.fillRect(192.0F, GameForm.subMode * 155 / (GameForm.scrollMax + 1) + 51 + 1, 1.0F, 155 / (GameForm.scrollMax + 1) - 2);
                                if (GameForm.cursorY == (baseValue - lastScroll * 2) / 2 || GameForm.subMode != lastScroll) {
                                    lastScroll = GameForm.subMode;
                                    baseValue = GameForm.cursorY * 2 + lastScroll * 2 + GameForm.cursorX;
                                }
                                HitArea.addArea(canvas, 14, 191, 50, 3, 157, 262144,
                                        TouchOptions.create(new int[]{GameForm.scrollMax + 3, 3, 131072}).mode(2));
                                if (GameForm.scroll == 0) {
                                    canvas.drawRegion(GameForm.iconSheet3, GameForm.tabIndex * 45 + 92 + GameForm.animFrame / 4 % 3, 35.0F, 66, 0, 16, 10);
                                } else {
                                    canvas.drawRegion(GameForm.iconSheet3, GameForm.cursorX * 65 + 108 + GameForm.animFrame / 4 % 3, GameForm.cursorY * 52 + 83, 66, 0, 16, 10);
                                }
                            }
                            if (GameForm.screen == 6) {
                                String[] rows = {"", "", "",
                                        "", ""};
                                if (frame + (rows.length * 20 * 130 / 100 + 3) > Display.getHeight()) {
                                    frame = Display.getHeight() - (rows.length * 20 * 130 / 100 + 3) + 1;
                                }
                                drawMenu(canvas, rows, counter, frame, GameForm.cursorY);
                            }
                            if (GameForm.screen == 7) {
                                GameForm.drawBanner(canvas, 180, 180, 0, translate("") + " " + (GameForm.tutorialPage + 1) + "/32");
                                GameForm.drawPanelFrame(canvas, 37, 55, 203, 202);
                                canvas.drawRegion(GameForm.iconSheet3, 40 - GameForm.animFrame / 4 % 3, 35.0F, 20, 0, 4, 8);
                                canvas.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 196, 35.0F, 16, 0, 4, 8);
                                HitArea.addArrow(canvas, 40 - GameForm.animFrame / 4 % 3, 38, assets.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, GameForm.animFrame / 4 % 3 + 196, 38, assets.numberFont.parts[0], 1, 18);
                                HitArea.pushStyle(TouchOptions.create(2));
                                canvas.setColor(0, 0, 60);
                                if (GameForm.tutorialPage == 31) {
                                    canvas.drawString("", 120.0F, 67.0F, 2);
                                    int[] cells = {};
                                    int pos = GameForm.animFrame / 2 % 46;
                                    int cell = cells[pos >= cells.length - 1 ? cells.length - 1 : pos];
                                    if (cell == 0) {
                                        GameForm.drawSlot(canvas, 45, 115, 0, 0, 3);
                                    } else {
                                        canvas.drawRegion(GameForm.uiSheet, 43.0F, 114.0F, (cell - 1) * 19, 0, 19, 30);
                                    }
                                    if (cell == 0) {
                                        GameForm.drawSlot(canvas, 179, 115, 35, 1, 6);
                                    } else {
                                        canvas.drawRegion(GameForm.uiSheet, 178.0F, 114.0F, (cell + 3) * 19, 30, 19, 30);
                                    }
                                    canvas.drawRegion(GameForm.panelImages[0], 66.0F, 99.0F, 108, 45, 108, 45);
                                    GameForm.drawSlot(canvas, 70, 115, 64, 43, 14);
                                    GameForm.drawSlot(canvas, 140, 115, 65, 47, 6);
                                    canvas.drawString("" + translate("\u540d\u95e8\u53e3\u888b\u5b66\u96622"), 120.0F, 157.0F, 2);
                                    canvas.drawString("", 120.0F, 175.0F, 2);
                                } else {
                                    String[] text = {"\u3000\u672c\u6e38\u620f\u662f\u5b66\u6821\u7ecf\u8425\u7c7b\u7684\u6a21",
                                            "", "",
                                            "\u3000\u914d\u7f6e\u6559\u5ba4\u8ba9\u5b66\u751f\u6210\u957f\uff0c\u5728",
                                            "\u6821\u5185\u5c3d\u60c5\u7684\u4eab\u53d7\u793e\u56e2\u6d3b\u52a8\u548c",
                                            "\u604b\u7231\uff0c\u5c06\u5b66\u6821\u57f9\u80b2\u6210\u540d\u6821\u5427\u3002",
                                            "", "",
                                            "\u3000\u914d\u7f6e\u6559\u5ba4\u548c\u5404\u79cd\u8bbe\u65bd\u53ef\u4ee5",
                                            "\u589e\u52a0\u5b66\u751f\u6570\u91cf\u3002",
                                            "\u3000\u5b66\u751f\u901a\u8fc7\u6210\u957f\u63d0\u9ad8\u5b66\u529b\u548c",
                                            "\u80fd\u529b\uff0c\u6311\u6218\u5404\u79cd\u8bfe\u9898\u548c\u5c31\u4e1a",
                                            "\u95ee\u9898\u3002\u6210\u4e3a\u4eba\u6c14\u5b66\u6821\u7684\u8bdd\u5b66",
                                            "\u751f\u4e5f\u4f1a\u8d8a\u6765\u8d8a\u591a\u3002",
                                            "\u25bc\u5b66\u751f\u7684\u5c5e\u6027 1", "",
                                            "\u3000\u5b66\u4e60\u80fd\u529b\u53d8\u9ad8\u7684\u8bdd\u53ef\u4ee5\u8f7b",
                                            "\u677e\u7684\u53d1\u73b0\u8bbe\u65bd\u3002", "",
                                            "\u3000\u53ef\u4ee5\u53bb\u5230\u53c8\u9ad8\u53c8\u8fdc\u7684\u8bbe\u65bd",
                                            "", "\u25bc\u5b66\u751f\u7684\u5c5e\u6027 2",
                                            "",
                                            "\u3000\u4f1a\u5f88\u5bb9\u6613\u7684\u53d1\u5c55\u51fa\u4e0e\u5176\u4ed6",
                                            "\u4eba\u7684\u604b\u7231\u5173\u7cfb\u2026", "",
                                            "\u3000\u53ef\u4ee5\u901a\u8fc7\u7279\u6b8a\u6388\u8bfe\u63d0\u9ad8\u5b66",
                                            "", "",
                                            "\u3000\u53ef\u4ee5\u884c\u8d70\u5728\u8fde\u901a\u8d70\u5eca\u548c\u901a",
                                            "\u8def\u7684\u8bbe\u65bd\u4e0a\u3002",
                                            "\u3000\u5b66\u751f\u4f1a\u6839\u636e\u8fd0\u52a8\u80fd\u529b\u7684\u4e0d",
                                            "\u540c\u8d70\u8def\u7684\u957f\u77ed\u8ddd\u79bb\u4e5f\u4e0d\u540c\uff0c",
                                            "\u8001\u5e08\u5219\u53ef\u4ee5\u53bb\u4efb\u4f55\u5730\u65b9\u3002", "",
                                            "\u25bc\u6821\u95e8\u7684\u4f4d\u7f6e",
                                            "\u3000\u5b66\u751f\u548c\u8001\u5e08\u653e\u5b66\u7684\u65f6\u5019\u4f7f",
                                            "\u7528\u3002\u6e38\u620f\u8fdb\u884c\u7684\u540c\u65f6\u4e5f\u53ef\u4ee5",
                                            "",
                                            "\u3000\u4ed4\u7ec6\u89c2\u5bdf\u4eba\u4eec\u7684\u79fb\u52a8\u8ddd\u79bb",
                                            "\uff0c\u597d\u597d\u5229\u7528\u7684\u8bdd\u6210\u957f\u4e5f\u662f\u5f88",
                                            "", "",
                                            "\u3000\u6bcf\u5b66\u671f\u90fd\u6709\u8003\u8bd5\u3002\u8003\u8bd5\u662f",
                                            "\u5168\u5e74\u7ea7\u4e00\u8d77\u7684\uff0c\u662f\u5c06\u65e5\u5e38\u5b66",
                                            "\u4e60\u7684\u6210\u679c\u7528\u5206\u6570\u6765\u8868\u793a\u7684\u4e00",
                                            "",
                                            "\u3000\u5b66\u6821\u7684\u5e73\u5747\u5206\u5c06\u4ee5\u5168\u56fd\u7684",
                                            "\u6392\u4f4d\u6765\u8868\u73b0\u3002",
                                            "\u25bc\u8bbe\u65bd\u7684\u5c5e\u6027",
                                            "\u3000\u5b66\u751f\u8fdb\u5165\u8bbe\u65bd\u540e\u80fd\u529b\u4f1a\u4e0a",
                                            "\u5347\uff0c\u6559\u5e08\u8fdb\u5165\u540e\u5219\u4f1a\u6709\u83b7\u5f97",
                                            "\u7814\u7a76\u70b9\u6570\u7684\u60c5\u51b5\u3002", "",
                                            "\u3000\u76f8\u6027\u597d\u7684\u5efa\u7b51\u653e\u5728\u9644\u8fd1\u7684",
                                            "\u8bdd\u6548\u679c\u4e5f\u4f1a\u500d\u589e\u54e6\u3002",
                                            "",
                                            "\u3000\u4f1a\u968f\u7740\u9644\u8fd1\u7684\u8bbe\u65bd\u5efa\u7acb\u800c",
                                            "\u5347\u9ad8\uff0c\u5149\u73af\u7206\u53d1\u65f6\u9972\u517b\u4e5f\u4f1a",
                                            "\u53d8\u5f97\u66f4\u52a0\u5bb9\u6613\u6210\u529f\u3002",
                                            "\u3000\u9644\u8fd1\u6709\u76f8\u6027\u597d\u7684\u5efa\u7b51\uff0c\u6216",
                                            "\u6709\u6811\u6797\u6216\u8005\u82b1\u575b\u7684\u8bdd\u4f1a\u4e0a\u5347",
                                            "\u7684\u6bd4\u8f83\u5feb\u901f\u3002", "",
                                            "\u3000\u968f\u7740\u5b66\u6821\u8bbe\u65bd\u7684\u6570\u91cf\u589e\u52a0",
                                            "",
                                            "\u3000\u793e\u56e2\u6d3b\u52a8\u5ba4\u5468\u56f4\u7684\u8bbe\u7f6e\u6216",
                                            "\u9752\u6625\u70b9\u591f\u9ad8\u7684\u8bdd\uff0c\u5927\u8d5b\u4e0a\u5c31",
                                            "\u53ef\u4ee5\u83b7\u5f97\u597d\u7684\u6210\u7ee9\uff0c\u5e76\u53ef\u4ee5",
                                            "\u83b7\u5f97\u4e00\u4e9b\u9053\u5177\u3002    ", "",
                                            "\u3000\u548c\u670b\u53cb\u8d8a\u4eb2\u5bc6\u5219\u544a\u767d\u53ef\u80fd",
                                            "\u6027\u8d8a\u9ad8\uff0c\u4eba\u6c14\u8d8a\u9ad8\u5219\u544a\u767d\u7684",
                                            "\u6210\u529f\u7387\u8d8a\u9ad8\u3002",
                                            "\u3000\u6709\u4e86\u604b\u4eba\u7684\u8bdd\u5e73\u65f6\u7684\u7814\u7a76",
                                            "\u70b9\u6570\u6216\u662f\u793e\u56e2\u6d3b\u52a8\u4e5f\u4f1a\u53d8\u5f97",
                                            "", "",
                                            "\u3000\u53ef\u4ee5\u6d88\u8d39\u7814\u7a76\u6570\u636e\u6765\u5236\u4f5c",
                                            "",
                                            "\u3000\u8fdb\u884c\u76f4\u63a5\u8fdb\u8def\u6307\u5bfc\u7684\u8bdd\uff0c",
                                            "\u53ef\u4ee5\u529d\u8bf1\u5bf9\u65b9\u52a0\u5165\u793e\u56e2\u3002\u80fd",
                                            "\u529b\u8d8a\u9ad8\u7684\u60c5\u51b5\u4e0b\u6548\u679c\u8d8a\u5dee\u3002",
                                            "", "",
                                            "\u3000\u5e73\u65f6\u7684\u6d3b\u52a8\u5f88\u987a\u5229\u7684\u8bdd\uff0c",
                                            "\u6709\u4e00\u5b9a\u6982\u7387\u80fd\u9493\u9c7c\u6216\u662f\u83b7\u5f97",
                                            "\u5199\u751f\u7528\u7684\u6559\u6750\u3002",
                                            "\u3000\u6559\u6750\u53ef\u4ee5\u7ed9\u5728\u66f4\u8863\u5ba4\u66f4\u6362",
                                            "\u8863\u670d\u65f6\u4f7f\u7528\u3002", "",
                                            "",
                                            "\u3000\u53d1\u52a8\u5149\u73af\u7684\u60c5\u51b5\u4e0b\u80fd\u529b\u4f1a",
                                            "", "",
                                            "\u3000\u6709\u548c\u5f02\u6027\u5bf9\u8bdd\u7684\u8bdd\u4f1a\u611f\u5230",
                                            "\u5174\u594b\uff0c\u968f\u540e\u4e0d\u7559\u795e\u5c31\u4ea7\u751f\u4e86",
                                            "\u5149\u73af\u7684\u60c5\u51b5\u3002",
                                            "\u25bc\u5b66\u751f\u7684\u52a8\u5411",
                                            "\u3000\u6388\u8bfe\u7ed3\u675f\u540e\u4f1a\u79fb\u52a8\u5230\u611f\u5174",
                                            "\u8da3\u7684\u8bbe\u65bd\u5b66\u4e60\u5e76\u6210\u957f\u3002", "",
                                            "\u3000\u5728\u9009\u62e9\u4e0a\u4f1a\u66f4\u503e\u5411\u4e8e\u79bb\u6559",
                                            "\u5ba4\u8fd1\u7684\u8bbe\u65bd\u3002", "",
                                            "\u25bc\u8001\u5e08\u7684\u804c\u52a1",
                                            "\u3000\u8001\u5e08\u5728\u5b66\u671f\u5f00\u59cb\u65f6\u4f1a\u53bb\u4e0a",
                                            "\u8bfe\uff0c\u968f\u540e\u4f1a\u8fdb\u5165\u8bbe\u65bd\u53d1\u73b0\u7814",
                                            "",
                                            "\u3000\u6253\u5f00\u804c\u5458\u5ba4\u680f\u53ef\u4ee5\u66f4\u6362\u8001",
                                            "\u5e08\u4e5f\u53ef\u4ee5\u5347\u7ea7\u3002", "",
                                            "",
                                            "\u3000\u5b8c\u6210\u5b66\u6821\u8bbe\u7acb\u7684\u5b66\u79d1\u8bfe\u9898",
                                            "\u540e\uff0c\u85aa\u6c34\u4e5f\u4f1a\u968f\u4e4b\u4e0a\u5347\u3002", "",
                                            "\u3000\u6210\u529f\u7387\u6839\u636e\u5b66\u751f\u7684\u80fd\u529b\u4e0e",
                                            "", "", "",
                                            "\u3000\u9009\u62e9\u6559\u5ba4\u7684\u8bdd\u53ef\u4ee5\u5bf9\u5b66\u751f",
                                            "\u6267\u884c\u8be5\u6307\u4ee4\u3002",
                                            "\u3000\u7814\u7a76\u8be5\u6307\u4ee4\u53ef\u4ee5\u6d88\u8017\u7814\u7a76",
                                            "\u70b9\u6570\u4ee5\u4f7f\u7279\u5b9a\u7684\u79d1\u76ee\u6210\u7ee9\u4e0a",
                                            "\u5347\u3002\u540c\u65f6\u6709\u5149\u73af\u7684\u8bdd\u6548\u679c\u4e5f",
                                            "", "\u25bc\u5173\u4e8e\u7814\u7a76\u70b9\u6570",
                                            "\u3000\u8001\u5e08\u8fdb\u5165\u8bbe\u65bd\u96c6\u5408\u5b66\u751f\u540e",
                                            "\u6709\u53ef\u80fd\u83b7\u5f97\u6587\u79d1\u3001\u7406\u79d1\u4ee5\u53ca",
                                            "\u4f53\u80b2\u7684\u7814\u7a76\u70b9\u6570\u3002", "",
                                            "\u3000\u8fd9\u4e9b\u70b9\u6570\u90fd\u53ef\u4ee5\u5728\u65b0\u8bbe\u65bd",
                                            "\u6216\u662f\u7279\u522b\u6388\u8bfe\u4e2d\u4f7f\u7528\u3002",
                                            "\u25bc\u5165\u5b66\u5fd7\u613f\u8005",
                                            "\u3000\u88ab\u65b0\u95fb\u62a5\u9053\u540e\u5b66\u6821\u9b45\u529b\u4f1a",
                                            "\u4e0a\u5347\uff0c\u60f3\u8981\u5165\u5b66\u7684\u4eba\u4e5f\u4f1a\u8ddf",
                                            "",
                                            "\u3000\u6839\u636e\u4e3e\u529e\u6d3b\u52a8\u7684\u4e0d\u540c\uff0c\u5165",
                                            "\u5b66\u5fd7\u613f\u8005\u7684\u5c42\u6b21\u4e5f\u4f1a\u4e0d\u540c\u3002",
                                            "", "\u25bc\u5982\u4f55\u589e\u52a0\u5b66\u751f",
                                            "\u3000\u5404\u5b66\u5e74\u6700\u591a\u53ef\u4ee5\u589e\u8bbe3\u4e2a",
                                            "",
                                            "\u3000\u5e73\u5747\u5b66\u529b\u4e0e\u5c31\u804c\u5347\u5b66\u7387\u4e5f",
                                            "\u5f88\u91cd\u8981\u3002\u4ece\u8f6c\u5b66\u751f\u90a3\u513f\u53ef\u4ee5",
                                            "\u6536\u5230\u6bd4\u4e00\u822c\u66f4\u9ad8\u7684\u5b66\u8d39\u3002", "",
                                            "",
                                            "\u3000\u968f\u7740\u5b66\u751f\u7684\u589e\u52a0\uff0c\u4eba\u6c14\u8bbe",
                                            "\u65bd\u7684\u589e\u52a0\uff0c\u5b66\u6821\u7684\u89c4\u6a21\u4e5f\u4f1a",
                                            "",
                                            "\u3000\u7279\u522b\u6388\u8bfe\u6216\u662f\u8bbe\u65bd\u589e\u52a0\u7684",
                                            "\u8bdd\uff0c\u65b0\u7684\u5fd7\u613f\u4e5f\u4f1a\u66f4\u5bb9\u6613\u88ab",
                                            "", "",
                                            "\u3000\u5b66\u751f\u8fdb\u5165\u8bbe\u65bd\u5e76\u6311\u6218\u8bfe\u9898",
                                            "\u5408\u683c\u540e\u5c31\u53ef\u4ee5\u53d1\u73b0\u65b0\u7684\u5fd7\u613f",
                                            "",
                                            "\u3000\u5408\u683c\u7387\u4f1a\u968f\u7740\u80fd\u529b\u53d8\u5316\u800c",
                                            "\u53d8\u5316\uff0c\u4f46\u5e74\u85aa\u9ad8\u7684\u5fd7\u613f\u96be\u5ea6",
                                            "",
                                            "\u25bc\u91cd\u8981\u7684\u300e\u544a\u793a\u677f\u300f",
                                            "\u3000\u5b66\u751f\u4f1a\u4f1a\u7ecf\u7531\u544a\u793a\u677f\u4f20\u9012",
                                            "\u5b66\u751f\u7684\u5fc3\u58f0\u3002",
                                            "\u3000\u544a\u793a\u677f\u9644\u8fd1\u7684\u8bbe\u65bd\u4e0d\u540c\u5b66",
                                            "\u751f\u7684\u5fc3\u58f0\u4e5f\u4f1a\u6709\u4e0d\u540c\uff0c\u6240\u4ee5",
                                            "\u53ef\u80fd\u7684\u8bdd\u8fd8\u662f\u591a\u5efa\u51e0\u4e2a\u544a\u793a",
                                            "",
                                            "\u25bc\u5c31\u804c\u5347\u5b66\u6d4b\u9a8c",
                                            "\u3000 \u53ea\u67093\u5e74\u751f\u9700\u8981\u5728\u6bd5\u4e1a\u524d",
                                            "\u6311\u6218\u4ee5\u51b3\u5b9a\u6bd5\u4e1a\u540e\u7684\u65b9\u5411\u3002",
                                            "",
                                            "\u3000\u5982\u679c\u9884\u8ba1\u6210\u529f\u7387\u5f88\u4f4e\u7684\u8bdd",
                                            "\uff0c\u6700\u597d\u8fd8\u662f\u4e2a\u522b\u8fdb\u884c\u4e00\u4e0b\u5fd7",
                                            "\u613f\u6307\u5bfc\u4f1a\u6bd4\u8f83\u597d\u3002",
                                            "\u25bc\u5173\u4e8e\u8bbe\u65bd\u914d\u7f6e",
                                            "\u3000\u628a\u4ec0\u4e48\u8bbe\u65bd\u653e\u5728\u4ec0\u4e48\u4f4d\u7f6e",
                                            "\u662f\u5f88\u91cd\u8981\u7684\u3002",
                                            "\u3000\u6839\u636e\u914d\u7f6e\u7684\u5730\u65b9\u4e0d\u540c\uff0c\u5bf9",
                                            "\u5b66\u751f\u7684\u5f71\u54cd\u80fd\u529b\u4f1a\u53d8\u5316\uff0c\u5bf9",
                                            "\u5468\u56f4\u7684\u5f71\u54cd\u4e5f\u4f1a\u53d8\u5316\u3002", "",
                                            "\u25bc\u6709\u5173\u4eba\u6c14\u5730\u70b9",
                                            "\u3000\u628a\u76f8\u6027\u597d\u7684\u8bbe\u65bd\u5efa\u5728\u4e00\u8d77",
                                            "\u7684\u60c5\u51b5\u4e0b\u4f1a\u53d1\u751f\u3002",
                                            "\u3000\u5468\u56f4\u8303\u56f4\u5185\u7684\u8bbe\u65bd\u7684\u8bbe\u65bd",
                                            "\u7684\u8bbe\u65bd\u80fd\u529b\u90fd\u4f1a\u83b7\u5f97\u5927\u5e45\u4e0a",
                                            "\u5347\uff0c\u5b66\u751f\u7684\u80fd\u529b\u6210\u957f\u4e5f\u4f1a\u53d8",
                                            "\u5f97\u66f4\u52a0\u7b80\u5355\u3002",
                                            "\u25bc\u5173\u4e8e\u9080\u8bf7\u51fd",
                                            "\u3000\u968f\u7740\u6e38\u620f\u7684\u8fdb\u884c\u4ee5\u53ca\u5b66\u751f",
                                            "\u7684\u80fd\u529b\uff0c\u53ef\u80fd\u6536\u5230\u5404\u79cd\u5404\u6837",
                                            "\u4e8b\u4ef6\u7684\u9080\u8bf7\u51fd\u3002", "",
                                            "\u3000\u867d\u7136\u4f1a\u5bfc\u81f4\u4e00\u5b9a\u65f6\u95f4\u5185\u65e0",
                                            "\u6cd5\u5230\u6821\uff0c\u4f46\u53ef\u83b7\u5f97\u62a5\u916c\u3002",
                                            "",
                                            "",
                                            "", "",
                                            "\u3000\u968f\u7740\u5b66\u751f\u7684\u589e\u52a0\u8bbe\u65bd\u4e0e\u6559",
                                            "\u5458\u4e5f\u4f1a\u53d8\u5f97\u5bb9\u6613\u589e\u52a0\uff0c\u591a\u8fdb",
                                            "\u884c\u7279\u522b\u6388\u8bfe\u5427\u3002", "",
                                            "\u3000\u7ed3\u5c40\u53ef\u4ee5\u572811\u5e744\u6708\u7684\u65f6",
                                            "\u5019\u770b\u5230\u3002\u81f3\u4eca\u4e3a\u6b62\u7684\u6700\u9ad8\u8d44",
                                            "\u91d1\u4ee5\u53ca\u5b8c\u6210\u70b9\u6570\u4f1a\u8bb0\u5f55\u5230\u6392",
                                            "",
                                            "\u3000\u968f\u540e\u53ef\u4ee5\u7ee7\u7eed\u8fdb\u884c\u6e38\u620f\u3002",
                                            "", "",
                                            "\u3000\u7ed3\u5c40\u65f6\uff0c\u90e8\u5206\u6570\u636e\u53ef\u4ee5\u5728",
                                            "\u4e0b\u6b21\u6e38\u620f\u65f6\u7ee7\u627f\u3002", "",
                                            "\u3000\u968f\u7740\u6e38\u620f\u7684\u8fdb\u884c\u4e5f\u53ef\u80fd\u4f1a",
                                            "\u6709\u7279\u522b\u7684\u89d2\u8272\u6216\u6559\u5458\u767b\u573a\u3002",
                                            ""};
                                    // Each help page shows seven lines of the text.
                                    for (int i = 0; i < 7; i++) {
                                        if (text.length > GameForm.tutorialPage * 7 + i) {
                                            canvas.drawString(text[GameForm.tutorialPage * 7 + i], 48.0F, i * 18 + 79 - 12);
                                        } else if (i == 0) {
                                            canvas.drawString("", 48.0F, i * 18 + 79 - 12);
                                        }
                                    }
                                }
                            }
                            drawScreen(canvas);
                            drawPanel(canvas);
                            drawState(canvas);
                            drawReport(canvas);
                            drawScreen2(canvas);
                            paint2(canvas);
                            paintPage(canvas);
                            drawRankingAndDebugScreens(canvas);
                        } else {
                            int mode = this.mode;
                        }
                    }
                }
            } else {
                GameForm.drawBanner(canvas, 200, 110, 0, "");
                GameForm.drawPanelFrame(canvas, 26, 90, 213, 148);
                TextBox.drawMessage(canvas, title, Graphics.rgb(6, 6, 6));
                if (mode != 7 || tick1 == 2) {
                    float maxWidth = 0.0F;
                    for (int i = 0; i < fields.length; i++) {
                        float width = font.stringWidth(fields[i]);
                        if (maxWidth < width) {
                            maxWidth = width;
                        }
                    }
                    float pad = maxWidth + 2.0F;
                    // Buttons are laid out 65 pixels apart, centred on x = 120.
                    for (int i = 0; i < fields.length; i++) {
                        int x = 120 - (fields.length - 1) * 65 / 2 + i * 65;
                        if (i == baseValue) {
                            canvas.setColor(Graphics.rgb(254, 255, 71));
                            canvas.fillRect(x - pad / 2.0F - 5.0F - 4.0F, 153.0F, 10.0F + pad + 8.0F, 16.0F);
                        }
                        canvas.setColor(Graphics.rgb(7, 7, 7));
                        canvas.drawString(fields[i], x, 155.0F, 2);
                        if (fields.length == 1) {
                            HitArea.addWholeScreenArea();
                        } else {
                            HitArea.addArea(canvas, 2, (int) (x - pad / 2.0F - 5.0F), 154, (int) (10.0F + pad), 14, 0x20000 | i);
                        }
                    }
                }
            }
        }
    }

    public static Prompt createScene(String s1, String s2) {
        Prompt next = new Prompt();
        next.mode = 1;
        next.setContent(s1, s2);
        return next;
    }
}
