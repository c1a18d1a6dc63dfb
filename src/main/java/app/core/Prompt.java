package app.core;

import ralrarex.android.touch.TouchOptions;
import ralrarex.android.gl.math.Vector;
import ralrarex.android.ui.TextStyle;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.TextBox;
import ralrarex.android.util.Timer;
import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Image;
import ralrarex.android.util.LocaleText;
import ralrarex.android.ui.IApplication;
import ralrarex.common.config.ServerConfig;
import dialog.TextEditor;
import java.io.IOException;
import ralrarex.android.app.Form;
import ralrarex.android.geometry.Rect;
import ralrarex.android.input.TouchArea;
import ralrarex.android.input.TouchEvent;
import game.overlay.Effect;

/**
 * Popup form for the system menu, the settings screen and the applicant
 * summary.
 */
public final class Prompt extends BaseForm {
    public static int debugStep = 0;
    /**
     * Thirteen rows of four values each. Keep the row count in step with whatever indexes this
     * table.
     */
    private static final int[][] ITEM_LAYOUT = {{0, 0, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {7, 3, 3, 1},
            {11, 3, 3, 1}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0},
            {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 3, 13, 0}};
    private static final String[] MENU_LABELS = {"系统", "保存", "更改设置", "游戏方法", "网络排行", "游戏结束",
            "情报", "继续游戏", "重新开始", "删除"};
    protected static final String[] SETTING_NAMES = {"画面", "速度", "BGM", "效果音", "货币单位", "画面旋转"};
    protected static final String[][] SETTING_OPTIONS = {{"画面优先", "速度优先"}, {"高速", "普通"},
            new String[0], new String[0], {"元", "美元"}, {"自动", "固定"}};
    /**
     * Parallel to SETTING_NAMES, SETTING_OPTIONS, SETTING_LABELED and SETTING_LEVELS. All six
     * arrays are read by the same index, so adding or reordering a setting means editing every one
     * of them.
     */
    protected static final int[] SETTING_IDS = {393216, 458752, 524288, 589824, 655360, 720896};
    protected static final boolean[] SETTING_LABELED = {true, true, false, false, false, false};
    protected static final int[] SETTING_LEVELS = {2, 2, 6, 6, 2, 2};
    private FrameTicker gameHost;
    private int lastScroll;
    private int frameCounter;
    private int blinkTick;
    private TextBox panel;
    private int[][] choiceLabels;
    private String[] buttonLabels;
    private String title;
    private Prompt msg;
    private int saveStep;
    // ---- Popup state -------------------------------------------------------
    public int     closeCountdown;
    public int     pageIndex;
    public int     busyTicks;
    public long    startTime;
    protected boolean onStack;
    protected boolean viewportHeld;
    private GameManager   gameManager;
    private Controller  keys;
    private int     lastScreen = -1;
    public int     promoTag = -1;
    public int     choice = -1;
    public int     menuX = 0;
    public int     menuY = 0;
    int     frameCount = 0;
    protected Vector batch = new Vector();
    protected Vector drawQueue = new Vector();
    protected Timer timer = new Timer();
    int     dragX = 0;
    int     dragMode = 0;
    public boolean active;
    public int   mode;              // prompt kind
    // ---- Internal state ---------------------------------------------------
    private int     selectedRow;
    private int     originX;
    private int     originY;
    // ---- Construction -------------------------

  public Prompt(final int mode, final int originX, final int originY) {
    super(4);
    this.mode = mode;
    this.originX = originX;
    this.originY = originY;
    selectedRow = 0;
    active = true;
  }

  public Prompt(final int mode) {
    super(4);
    this.mode = mode;
    selectedRow = 0;
    active = true;
  }

  /**
   * Leaves mode, originX and originY at 0.
   */
  public Prompt() {
    super(4);
    active = true;
  }

  /** Shortcut for {@link #createScene(String, String)} with an empty second text. */
  public static Prompt create(final String msg) {
    return createScene(msg, "");
  }

  private static int padded(final int v) {
    return v + 4;
  }

  /**
  * Applicant summary: the total, its change against last year's total and
  * one row per category and sex with a bar each. With flavor 1 the change
  * of the current round is shown and animated.
  */
  private static void drawSummary(final Graphics g, final int flavor) {
    // The eight cells are indexed with i % 4 as the category row and i / 4 as the column (0 for
    // the left column, 1 for the right).
    GameForm.drawPanelFrame(g, 17, 85, 219, 195);
    HitArea.addArea(
        g,
        12,
        219,
        86,
        3,
        107,
        0x100000,
        TouchOptions.create(new int[]{1, 1, 0}));
    g.setColor(60, 100, 200);
    if (flavor == 0) {
      g.drawString("入学志愿者", 32.0F, 70.0F);
    } else {
      g.drawString("入学志愿者的变化", 32.0F, 70.0F);
    }
    g.drawString("合计", 148.0F, 72 - 2);
    int total = 0;
    for (int i = 0; i < 8; ++i) {
      // The current round's change is added only in round 1 with flavor 1, matching the bar values
      // further down.
      if (GameForm.eventFinished == 1 && flavor == 1) {
        total += GameForm.scoreDeltas[i % 4][i / 4] + GameForm.scoreTotals[i % 4][i / 4];
      } else {
        total += GameForm.scoreTotals[i % 4][i / 4];
      }
    }
    GameForm.drawNumber(g, 72 + 136, 72, total, 0, 1, 1);
    // Change in percent against last year's total.
    g.setColor(60, 100, 200);
    g.drawString("去年开始的上升总和", 32.0F, 200 - 2);
    // The bossId > 0 guard avoids dividing by zero. Integer division truncates, so total 110
    // against 100 gives 10, but 201 against 200 gives 0 and shows as "same".
    final int ratio = GameForm.bossId > 0 ? total * 100 / GameForm.bossId - 100 : 0;
    if (ratio > 0 && GameForm.bossId > 0) {
      // Increase: percentage plus up arrow.
      GameForm.drawNumber(
          g,
          200 - 2,
          200,
          GameForm.bossId > 0 ? total * 100 / GameForm.bossId - 100 : 0,
          2,
          1,
          0);
      g.drawRegion(GameForm.iconSheet3, 200 - 1, 200 + 1, 213, 80 + 33, 9, 9);
    } else if (ratio < 0 && GameForm.bossId > 0) {
      // Decrease: percentage plus down arrow.
      GameForm.drawNumber(
          g,
          200 - 2,
          200,
          GameForm.bossId > 0 ? total * 100 / GameForm.bossId - 100 : 0,
          2,
          1,
          1);
      g.drawRegion(GameForm.iconSheet3, 200 - 1, 200 + 1, 222, 80 + 33, 9, 9);
    } else if (ratio == 0) {
      // With no total from last year the ratio is forced to 0, so the total itself is drawn in
      // place of a percentage.
      if (GameForm.bossId == 0) {
        // No total from last year: show the total itself.
        GameForm.drawNumber(g, 208, 200, total, 2, 1, 0);
      } else {
        // No change from last year.
        g.drawString("相同", 204.0F, 200 - 2, 4);
      }
    }
    // Header plates for the male and female columns.
    g.setClip(0.0F, 90, 240.0F, 19.0F);
    GameForm.drawLabelPlate(g, 82, 90, 0, GameForm.cellHeights[0][0], 6);
    GameForm.drawLabelPlate(g, 150, 90, 35, GameForm.cellHeights[1][0], 6);
    g.resetClip();
    g.setColor(60, 100, 200);
    g.drawString("男生", 109.0F, 90 + 5);
    g.setColor(255, 100, 100);
    g.drawString("女生", 177.0F, 90 + 5);
    g.setColor(60, 100, 200);
    g.drawString(TextStyle.parse(",-4"), "规划生", 32.0F, 116.0F);
    g.drawString(TextStyle.parse(",-4"), "文化系", 32.0F, 134.0F);
    g.drawString(TextStyle.parse(",-4"), "体育系", 32.0F, 152.0F);
    g.drawString(TextStyle.parse(",-4"), "升学派", 32.0F, 170.0F);
    // 4 category rows for each of the two columns.
    for (int i = 0; i < 8; ++i) {
      // The two display windows leave a gap at ticks 16 to 22, so a nonzero change flashes twice.
      if (GameForm.eventTicks <= 43) {
        // The change is shown during ticks 6-15 and 23-43.
        if (GameForm.scoreDeltas[i % 4][i / 4] != 0
            && (GameForm.eventTicks >= 6 && GameForm.eventTicks <= 15
                || GameForm.eventTicks >= 23 && GameForm.eventTicks <= 43)) {
          if (GameForm.scoreDeltas[i % 4][i / 4] > 0) {
            GameForm.drawNumber(
                g,
                98 + i / 4 * 68,
                128 - 10 + i % 4 * 18,
                GameForm.scoreDeltas[i % 4][i / 4],
                2,
                1,
                0);
          } else if (GameForm.scoreDeltas[i % 4][i / 4] < 0) {
            GameForm.drawNumber(
                g,
                98 + i / 4 * 68,
                128 - 10 + i % 4 * 18,
                GameForm.scoreDeltas[i % 4][i / 4],
                2,
                1,
                1);
          }
        }
      } else {
        // After tick 43 the new value slides into its clipped row.
        g.setClip(0.0F, 128 - 10 + i % 4 * 18, 240.0F, 12.0F);
        if (GameForm.scoreDeltas[i % 4][i / 4] > 0) {
          g.setColor(30, 30, 255);
          // At tick 44 the offset is 17 and it reaches 0 at tick 61. A rise slides up from below
          // and a fall (the negative offset further down) slides down from above, while the
          // 12-pixel clip hides whatever lies outside the row.
          final int yOff = GameForm.eventTicks - 43 <= 18 ? 18 - (GameForm.eventTicks - 43) : 0;
          GameForm.drawNumber(
              g,
              98 + i / 4 * 68,
              128 - 10 + i % 4 * 18 + yOff,
              GameForm.scoreTotals[i % 4][i / 4]
                  + GameForm.scoreDeltas[i % 4][i / 4],
              0,
              1,
              0);
        } else if (GameForm.scoreDeltas[i % 4][i / 4] < 0) {
          g.setColor(255, 30, 30);
          final int yOff = GameForm.eventTicks - 43 <= 18 ? GameForm.eventTicks - 43 - 18 : 0;
          GameForm.drawNumber(
              g,
              98 + i / 4 * 68,
              128 - 10 + i % 4 * 18 + yOff,
              -(GameForm.scoreTotals[i % 4][i / 4]
                  + GameForm.scoreDeltas[i % 4][i / 4]),
              0,
              1,
              1);
        } else {
          GameForm.drawNumber(
              g,
              98 + i / 4 * 68,
              128 - 10 + i % 4 * 18 + 0,
              GameForm.scoreTotals[i % 4][i / 4]
                  + GameForm.scoreDeltas[i % 4][i / 4],
              0,
              1,
              1);
        }
        g.resetClip();
      }
      // Bar: length by value tier (0-300 / 300-500 / 500-999).
      final int v = GameForm.eventFinished == 1 && flavor == 1
          ? GameForm.scoreTotals[i % 4][i / 4] + GameForm.scoreDeltas[i % 4][i / 4]
          : GameForm.scoreTotals[i % 4][i / 4];
      int len;
      // Three linear tiers: 150 gives 12, 400 gives 27 and 999 gives 38. Values above 999 keep
      // growing past 38, and negative values give no bar.
      if (v < 300) {
        len = v * 24 / 300;
      } else if (v < 500) {
        len = 24 + (v - 300) * 6 / 200;
      } else {
        len = 30 + (v - 500) * 8 / 499;
      }
      // Keeps a small positive value from rounding down to an invisible bar.
      if (len == 0 && v > 0) {
        len = 1;
      }
      if (len > 0) {
        g.drawRegion(
            GameForm.iconSheet3,
            101 + i / 4 * 68,
            128 - 8 + i % 4 * 18,
            131,
            107,
            len,
            8);
        g.drawRegion(
            GameForm.iconSheet3,
            101 + i / 4 * 68,
            128 - 8 + i % 4 * 18,
            131,
            107 + 8,
            len,
            8);
        // A one-pixel cap at the right end of the bar.
        g.drawRegion(
            GameForm.iconSheet3,
            101 + i / 4 * 68 + len,
            128 - 8 + i % 4 * 18,
            131,
            107,
            1,
            8);
      }
      // Blinking marker once the slide-in is over.
      if (flavor == 1 && 18 - (GameForm.eventTicks - 43) < -5) {
        g.drawRegion(
            GameForm.iconSheet3,
            212.0F,
            200 + 6,
            60,
            0,
            6,
            GameForm.eventTicks / 8 % 2 * 3);
      }
    }
  }

  /**
   * Draws a vertical option menu at (x, y) with the row {@code selected}
   * highlighted; the menu grows in over its first three frames.
   */
  private void drawMenu(
      final Graphics g, final String[] items, final int x, final int y, final int selected) {
    // The origin and the screen filter are changed for the menu and restored before returning. The
    // filter is restored before the cursor is drawn.
    final int savedX = g.getTranslateX();
    final int savedY = g.getTranslateY();
    g.setTranslate(0, 0);
    final boolean wasFiltered = keys.isFiltered();
    keys.setFiltered(false);
    // Grow-in step, capped at full size (3 of 3).
    if (++GameForm.zoomLevel > 3) {
      GameForm.zoomLevel = 3;
    }
    // Equals items.length * 26 + 3, matching the 26-pixel row stride. Four items give 107.
    final int boxH = items.length * 20 * 130 / 100 + 3;
    g.setColor(83, 54, 13);
    g.fillRect(
        x - 1,
        y - 1,
        ((usesDefaultLanguage() ? 73 : 80) + 2) * GameForm.zoomLevel / 3,
        GameForm.zoomLevel * boxH / 3 - 1);
    g.setColor(157, 101, 24);
    g.fillRect(
        x - 1 + 1,
        y - 1 + 1,
        (usesDefaultLanguage() ? 73 : 80) * GameForm.zoomLevel / 3,
        (boxH - 2) * GameForm.zoomLevel / 3 - 1);
    for (int i = 0; i < items.length; ++i) {
      g.drawScaledRegion(
          GameForm.iconSheet3,
          x,
          y + i * 26,
          (usesDefaultLanguage() ? 73 : 80) * GameForm.zoomLevel / 3,
          (GameForm.zoomLevel + 0) * 26 / 3,
          0,
          10,
          GameForm.zoomLevel * 73 / 3,
          GameForm.zoomLevel * 20 / 3);
      HitArea.addArea(
          g,
          9,
          x,
          y + i * 26,
          usesDefaultLanguage() ? 73 : 80,
          26,
          0x20000 | i);
    }
    // Highlight behind the selected row.
    g.drawScaledRegion(
        GameForm.iconSheet3,
        x,
        y + selected * 26,
        (usesDefaultLanguage() ? 73 : 80) * GameForm.zoomLevel / 3,
        (GameForm.zoomLevel + 0) * 26 / 3,
        0,
        30,
        GameForm.zoomLevel * 73 / 3,
        GameForm.zoomLevel * 20 / 3);
    g.setColor(23, 40, 91);
    for (int i = 0; i < items.length; ++i) {
      if (selected == i) {
        g.setColor(242, 241, 239);
      } else {
        g.setColor(60, 40, 10);
      }
      // The y offset reduces to y + 8 + i * 26.
      g.drawString(
          TextStyle.parse("11,-3,+1"),
          items[i],
          x + 10,
          y
              + 1
              + i * 26
              + 12
              + 4
              - 12
              + 3);
    }
    keys.setFiltered(wasFiltered);
    // Cursor arrow beside the selected row, bobbing with the frame counter.
    g.drawRegion(
        GameForm.iconSheet3,
        (usesDefaultLanguage() ? 73 : 80)
            + (x - 52 + 120 - 73)
            + GameForm.animFrame / 3 % 2 + 1,
        y + 1 + selected * 26 + 4,
        66,
        0,
        16,
        10);
    g.setTranslate(savedX, savedY);
  }

  /**
   * Appends one row {labelIndex, 1}, copying the whole array each time. A null history is treated
   * as empty.
   */
  private void addEntry(final int labelIndex) {
    if (choiceLabels == null) {
      choiceLabels = new int[0][];
    }
    final int[][] grown = new int[choiceLabels.length + 1][];
    if (choiceLabels.length > 0) {
      System.arraycopy(choiceLabels, 0, grown, 0, choiceLabels.length);
    }
    grown[grown.length - 1] = new int[]{labelIndex, 1};
    choiceLabels = grown;
  }

    // Draws the form for its mode. A form that is neither a menu form nor the current
    // screen only draws while the top form is a prompt that is a menu form or has the same mode.
    private void drawScene(Graphics canvas) {
        if (!active && busyTicks <= 0) {
            if (!isMenuForm()) {
                if (!GameManager.isCurrentScreen(this)) {
                    ralrarex.android.app.Form current = gameHost.getCurrentScreen();
                    if (current.getType() != 4) {
                        return;
                    }
                    Prompt top = (Prompt) current;
                    if (!top.isMenuForm() && top.mode != this.mode) {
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
                                HitArea.addArrow(canvas, 34 - blinkTick % 20 / 5, 54, gameManager.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, blinkTick % 20 / 5 + 203, 54, gameManager.numberFont.parts[0], 1, 18);
                            }
                            GameForm.drawPanelFrame(canvas, 17, 85, 219, 195);
                            canvas.setColor(159, 189, 255);
                            canvas.fillRect(24.0F, GameForm.cursorY * 16 + 106 - 13, 189.0F, 14.0F);
                            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                                lastScroll = GameForm.scroll;
                                selectedRow = GameForm.cursorY + lastScroll;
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
                                HitArea.addArrow(canvas, 34 - blinkTick % 20 / 5, 54, gameManager.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, blinkTick % 20 / 5 + 203, 54, gameManager.numberFont.parts[0], 1, 18);
                            }
                            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                                lastScroll = GameForm.scroll;
                                selectedRow = GameForm.cursorY + lastScroll;
                            }
                            GameForm.drawPanelFrame(canvas, 17, 85, 219, 195);
                            if (GameForm.scroll == 0) {
                                canvas.setColor(159, 189, 255);
                                canvas.fillRect(80.0F, GameForm.cursorY * 16 + 120 - 1, 130.0F, 14.0F);
                                if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                                    lastScroll = GameForm.scroll;
                                    selectedRow = GameForm.cursorY + lastScroll;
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
                            gameManager.drawWindow(canvas, "" + (pageIndex + 1) + "/" + gameManager.labels.length);
                            gameManager.numberFont.parts[0].draw(canvas, 64 - blinkTick % 20 / 5, 37.0F, gameManager.numberFont.images, 3);
                            gameManager.numberFont.parts[0].draw(canvas, blinkTick % 20 / 5 + 173, 37.0F, gameManager.numberFont.images, 1);
                            GameManager.reset();
                            if (pageIndex == gameManager.labels.length - 1) {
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
                            menuX = 0;
                            menuY = 0;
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
                                menuX = 84;
                                menuY = GameForm.menuCursor * 26 + 27;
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
                                    canvas.drawString(parseTextStyle(""), rows[i], 45.0F, i * 26 + 44 - 12 + 3);
                                    if (GameForm.achievementFlags[i] == 1) {
                                        canvas.drawRegion(GameForm.iconSheet3, 10.0F, i * 26 + 44 - 11 + 7, 73, 157, 19, 10);
                                    }
                                }
                                keys.setFiltered(gameManager.data.ints[3] == 1);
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
                                        canvas.drawString(parseTextStyle(""), "", panelX + 8, top + 5 + 12 - 12);
                                        GameForm.drawSlot(canvas, panelX + 5, top - 27, GameForm.personFace[GameForm.epValue], GameForm.personPose(GameForm.epValue), 3);
                                    }
                                    byte bestClub = -1;
                                    for (int i = 0; i < GameForm.personCount; i++) {
                                        bestClub = GameForm.personState[i] > 0 && GameForm.personType[i] == 0 && GameForm.clubMembership[i] > 0 && GameForm.studentTasks[i][1] > 0
                                                && GameForm.studentTasks[i][4] == 2 ? GameForm.clubMembership[i] : bestClub;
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
                                        canvas.drawString(parseTextStyle(""), formatText("", translate(GameForm.clubNames3[bestClub])),
                                                panelX + 10 + 1 + 20 + 4, panelY + 5 + 12 - 12);
                                        offset = 26;
                                    } else {
                                        offset = 0;
                                    }
                                    if (GameForm.craftProgress > 0) {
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
                                        canvas.drawString(parseTextStyle(""), formatText("", translate(GameForm.itemName[GameForm.craftItem])), panelX + 10 + 1,
                                                panelY + 5 + 12 - 12);
                                        canvas.drawString(parseTextStyle(""), GameForm.craftProgress * 100 / GameForm.craftDuration + "%", panelX + 140, panelY + 5 + 12 - 12, 4);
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
                                        canvas.drawString(parseTextStyle(""), GameForm.clubName(GameForm.clubType, GameForm.clubId), panelX + 10 + 1, panelY + 5 + 12 - 12);
                                        canvas.drawString(parseTextStyle(""), GameForm.clubProgress * 100 / GameForm.clubDuration + "%", panelX + 140, panelY + 5 + 12 - 12, 4);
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
                                    if (GameForm.entityKindA[i] >= 3 && GameForm.itemMaxStack[i] == GameForm.tabIndex && (GameForm.facilityCategory[i] != 1
                                            || GameForm.facilityCategory[i] == 1 && GameForm.builtCounts[GameForm.facilityId[i]] < GameForm.bufferB[GameForm.facilityId[i] - 70])) {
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
                                        if (GameForm.facilityId[GameForm.listItems[GameForm.subMode * 2 + i]] == 70) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 157, 29, 11);
                                        }
                                        if (GameForm.facilityId[GameForm.listItems[GameForm.subMode * 2 + i]] == 71) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 168, 29, 11);
                                        }
                                        if (GameForm.facilityId[GameForm.listItems[GameForm.subMode * 2 + i]] == 72) {
                                            canvas.drawRegion(GameForm.iconSheet3, i % 2 * 69 + 57, i / 2 * 52 + 52 + 38 - 2, 43, 179, 29, 11);
                                        }
                                        if (GameForm.costLevels[GameForm.listItems[GameForm.subMode * 2 + i]] >= 0) {
                                            int costDiff = GameForm.costLevels[GameForm.listItems[GameForm.subMode * 2 + i]]
                                                    - GameForm.builtCounts[GameForm.facilityId[GameForm.listItems[GameForm.subMode * 2 + i]]];
                                            GameForm.drawNumber(canvas, i % 2 * 69 + 57 + 59, i / 2 * 52 + 52 + 5 - 2, costDiff, 0, 1, 1);
                                        }
                                        if (GameForm.tabIndex > 0 && GameForm.builtCounts[GameForm.facilityId[GameForm.listItems[GameForm.subMode * 2 + i]]] == 0) {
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
                                canvas.drawString(parseTextStyle(""), "", 63.0F, 32.0F);
                                canvas.setColor(61, 40, 10);
                                if (GameForm.tabIndex == 1) {
                                    canvas.setColor(242, 241, 239);
                                }
                                canvas.drawString(parseTextStyle(""), "", 111.0F, 32.0F);
                                canvas.setColor(61, 40, 10);
                                if (GameForm.tabIndex == 2) {
                                    canvas.setColor(242, 241, 239);
                                }
                                canvas.drawString(parseTextStyle(""), "", 159.0F, 32.0F);
                                HitArea.addArrow(canvas, 18, 50 - frameCounter % 20 / 5, 37, gameManager.numberFont.parts[0], 3, 16,
                                        TouchOptions.create().margins(20, 5, 20, 5));
                                HitArea.addArrow(canvas, 18, frameCounter % 20 / 5 + 194, 37, gameManager.numberFont.parts[0], 1, 18,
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
                                if (GameForm.cursorY == (selectedRow - lastScroll * 2) / 2 || GameForm.subMode != lastScroll) {
                                    lastScroll = GameForm.subMode;
                                    selectedRow = GameForm.cursorY * 2 + lastScroll * 2 + GameForm.cursorX;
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
                                if (menuY + (rows.length * 20 * 130 / 100 + 3) > Display.getHeight()) {
                                    menuY = Display.getHeight() - (rows.length * 20 * 130 / 100 + 3) + 1;
                                }
                                drawMenu(canvas, rows, menuX, menuY, GameForm.cursorY);
                            }
                            if (GameForm.screen == 7) {
                                GameForm.drawBanner(canvas, 180, 180, 0, translate("") + " " + (GameForm.tutorialPage + 1) + "/32");
                                GameForm.drawPanelFrame(canvas, 37, 55, 203, 202);
                                canvas.drawRegion(GameForm.iconSheet3, 40 - GameForm.animFrame / 4 % 3, 35.0F, 20, 0, 4, 8);
                                canvas.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 196, 35.0F, 16, 0, 4, 8);
                                HitArea.addArrow(canvas, 40 - GameForm.animFrame / 4 % 3, 38, gameManager.numberFont.parts[0], 3, 16);
                                HitArea.addArrow(canvas, GameForm.animFrame / 4 % 3 + 196, 38, gameManager.numberFont.parts[0], 1, 18);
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
                            drawRequestAndEventScreens(canvas);
                            drawScreens38To46(canvas);
                            paintPage(canvas);
                            drawRankingAndDebugScreens(canvas);
                        }
                    }
                } else {
                    String[] items = new String[choiceLabels.length];
                    for (int i = 0; i < items.length; i++) items[i] = MENU_LABELS[choiceLabels[i][0]];
                    drawMenu(canvas, items, originX, originY, selectedRow);
                }
            } else {
                GameForm.drawBanner(canvas, 200, 110, 0, "");
                GameForm.drawPanelFrame(canvas, 26, 90, 213, 148);
                TextBox.drawMessage(canvas, title, Graphics.rgb(6, 6, 6));
                if (mode != 7 || saveStep == 2) {
                    float maxWidth = 0.0F;
                    for (int i = 0; i < buttonLabels.length; i++) {
                        float width = font.stringWidth(buttonLabels[i]);
                        if (maxWidth < width) {
                            maxWidth = width;
                        }
                    }
                    float pad = maxWidth + 2.0F;
                    // Buttons are laid out 65 pixels apart, centred on x = 120.
                    for (int i = 0; i < buttonLabels.length; i++) {
                        int x = 120 - (buttonLabels.length - 1) * 65 / 2 + i * 65;
                        if (i == selectedRow) {
                            canvas.setColor(Graphics.rgb(254, 255, 71));
                            canvas.fillRect(x - pad / 2.0F - 5.0F - 4.0F, 153.0F, 10.0F + pad + 8.0F, 16.0F);
                        }
                        canvas.setColor(Graphics.rgb(7, 7, 7));
                        canvas.drawString(buttonLabels[i], x, 155.0F, 2);
                        if (buttonLabels.length == 1) {
                            HitArea.addWholeScreenArea();
                        } else {
                            HitArea.addArea(canvas, 2, (int) (x - pad / 2.0F - 5.0F), 154, (int) (10.0F + pad), 14, 0x20000 | i);
                        }
                    }
                }
            }
        }
    }

    public static Prompt createScene(String titleText, String content) {
        Prompt prompt = new Prompt();
        prompt.mode = 1;
        prompt.setContent(titleText, content);
        return prompt;
    }

    protected static final int[] layoutParams = {0, 0, 0, 0, 0, 0, 38, 219, 188, 21};
    public int status;
    protected boolean enabled;
    int pendingCount = 0;

    /**
     * 根据 GameForm.screen 绘制画面：8 为菜单，9 为设置画面，10 为人物信息画面。
     */
    private void drawScreen(Graphics g) {
        g.reset();
        if (GameForm.screen == 8) {
            drawMenu(g, new String[]{"", "", "", "", ""}, this.menuX, this.menuY, GameForm.cursorY);
        }
        int i;
        if (GameForm.screen == 9) {
            debugStep = 20900;
            GameForm.drawBanner(g, 210, 217, 0, "");
            GameForm.drawPanelFrame(g, 21, 38, 219, 188);
            debugStep = 20902;
            int labelX = 10 + layoutParams[9];
            int rowY = 10 + layoutParams[6];
            int optionsLeft = labelX + 65;
            int optionsRight = layoutParams[7] - 15;
            int highlightW;
            for (int setting = 0; setting < 6; ++setting) {
                if (setting == 2 || setting == 3) {
                    highlightW = 36 + 18;
                } else if (setting == 4 || setting == 5) {
                    highlightW = 36 + 12;
                } else {
                    highlightW = 36;
                }
                if (this.selectedRow == setting) {
                    g.setColor(159, 189, 255);
                    if (usesDefaultLanguage()) {
                        g.fillRect(labelX - 1, rowY - 1, highlightW + 2, 14.0F);
                    } else {
                        g.fillRect(labelX - 1, rowY - 1, 56.0F, 14.0F);
                    }
                }

                //绘制ui表格
                HitArea.addArea(g, 6, -120, rowY - 6, labelX + 30 + 120, 24, 131072 | setting);
                g.setColor(30, 30, 30);
                g.drawString(SETTING_NAMES[setting], (float) labelX, (float) rowY);
                int current = getSetting(SETTING_IDS[setting], 0);

                if (SETTING_LABELED[setting]) {
                    current = (current + 1) % 2;
                }

                if (setting == 2 || setting == 3) {
                    g.setColor(Graphics.rgb(30, 30, 30));
                    g.drawNumber((long) current, (float) (optionsLeft - 12), (float) rowY);
                    HitArea.addArea(g, 21, labelX + 30, rowY - 6, optionsLeft + 20 - (labelX + 30), 24, 131072 | setting, TouchOptions.create().link(65552));
                    HitArea.addArea(g, 20, optionsRight - 20, rowY - 6, 240, 24, 131072 | setting, TouchOptions.create().link(65554));
                    HitArea.addArea(g, 19, optionsLeft + 25, rowY - 6, optionsRight - optionsLeft - 50, 24, SETTING_IDS[setting], TouchOptions.create(g.getTranslateX() + optionsLeft + 25, g.getTranslateY(), optionsRight - optionsLeft - 50).mode(4).link(131072 | setting));
                } else {
                    for (int option = 0; option < SETTING_OPTIONS[setting].length; ++option) {
                        int[] cells = gameManager.layoutCells(optionsLeft, optionsRight, option);
                        boolean selected;
                        if (setting == 5) {
                            selected = option == 0 && current == -1 || option == 1 && current != -1;
                        } else {
                            selected = current == option;
                        }

                        if (selected) {
                            g.setColor(159, 189, 255);
                            g.fillRect(cells[0] + (cells[1] - cells[0]) / 2 - 26 - 1, rowY - 1, 54.0F, 14.0F);
                        }

                        g.setColor(30, 30, 30);
                        if (setting == 1 && option == 0 && gameManager.systemData.ints[11] == 0) {
                            g.setColor(128, 128, 128);
                        }

                        g.drawString(SETTING_OPTIONS[setting][option], (float) (cells[0] + (cells[1] - cells[0]) / 2), (float) rowY, 2);
                        int newValue;
                        if (setting == 5) {
                            newValue = option == 0 ? -1 : app.getOrientation();
                        } else {
                            newValue = SETTING_LABELED[setting] ? (option + 1) % 2 : option;
                            if (setting == 1 && option == 0 && gameManager.systemData.ints[11] == 0) {
                                newValue = 0;
                            }
                        }

                        if (option == 0) {
                            HitArea.addArea(g, 6, labelX + 30, rowY - 6, cells[1] + 2 - (labelX + 30), 24, packShortPair(SETTING_IDS[setting], newValue), TouchOptions.create().link(131072 | setting));
                        } else {
                            HitArea.addArea(g, 6, cells[0] - 2, rowY - 6, 240, 24, packShortPair(SETTING_IDS[setting], newValue), TouchOptions.create().link(131072 | setting));
                        }
                    }

                    gameManager.numberFont.draw(g, optionsLeft - 7 - this.frameCounter % 20 / 5, rowY + 4, 0, 3);
                    gameManager.numberFont.draw(g, optionsRight + 0 + this.frameCounter % 20 / 5, rowY + 4, 0, 1);
                }

                rowY += 24;
            }

            int helpY = padded(layoutParams[8]);
            if (this.selectedRow == 0) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("速度优先的话一部分的演出和", layoutParams[9] + 15, helpY, 17);
                g.drawString("显示会被删除", (float) (layoutParams[9] + 15), helpY + 18, 17);
            } else if (this.selectedRow == 1) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("变更游戏的运行速度", layoutParams[9] + 15, helpY, 17);
                g.setColor(Graphics.rgb(200, 0, 0));
                g.drawString("游戏通关后即可变更", (float) (layoutParams[9] + 15), helpY + 18);
            } else if (this.selectedRow == 2 || this.selectedRow == 3) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("", layoutParams[9] + 15, helpY, 17);
                g.drawString("", (float) (layoutParams[9] + 15), helpY + 18, 17);
            } else if (this.selectedRow == 4) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("变更金钱的标记", layoutParams[9] + 15, helpY, 17);
                g.drawString("", (float) (layoutParams[9] + 15), helpY + 18, 17);
            } else if (this.selectedRow == 5) {
                g.setColor(Graphics.rgb(30, 30, 30));
                g.drawString("和本体的方向重合", layoutParams[9] + 15, helpY, 17);
                g.drawString("设定画面回转方向", (float) (layoutParams[9] + 15), helpY + 18, 17);
            }

            debugStep = 20999;
        }

        if (GameForm.screen == 10) {
            GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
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
                        int swap = GameForm.friendList[m - 1];
                        GameForm.friendList[m - 1] = GameForm.friendList[m];
                        GameForm.friendList[m] = (short) swap;
                        --m;
                    }
                }

                if (GameForm.cursorY != this.selectedRow - this.lastScroll || GameForm.scroll != this.lastScroll) {
                    this.lastScroll = GameForm.scroll;
                    this.selectedRow = GameForm.cursorY + this.lastScroll;
                }

                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}).mode(4));
                if (GameForm.tabIndex == 0) {
                    if (GameForm.pickCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 212 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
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
                    if (GameForm.pickCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("去姐妹校留学") + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                        //左部分
                        g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0F, 20, 0, 4, 8);
                        //右部分
                        g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 50.0F, 16, 0, 4, 8);
                        HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 206 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "去姐妹校留学");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 3) {
                    if (GameForm.pickCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.formatText("", this.translate(GameForm.clubNames[GameForm.selectedEvent])) + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 212 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, this.formatText("", this.translate(GameForm.clubNames[GameForm.selectedEvent])));
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 4) {
                    if (GameForm.pickCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 212 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                } else if (GameForm.tabIndex == 5) {
                    if (GameForm.pickCount >= 2) {
                        GameForm.drawBanner(g, 220, 170, 11, this.translate("要向谁告白呢 ") + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                        HitArea.addArrow(g, 24 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                        HitArea.addArrow(g, 212 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
                    } else {
                        GameForm.drawBanner(g, 220, 170, 11, "要向谁告白呢 ");
                    }

                    HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{(GameForm.friendCount - 1) / 6 + 1 + 2, 1, 131072}));
                }

                GameForm.drawPanelFrame(g, 17, 85, 219, 195);
                int glyph = 0;
                int rate;
                if (GameForm.scroll <= 1 && GameForm.tabIndex == 4) {
                    g.setColor(30, 30, 30);
                    g.drawString("", 34.0F, 198.0F);
                    rate = GameForm.rateUnit(GameForm.selectedPerson, GameForm.selectedSubject);
                    if (rate >= 80) {
                        glyph = 49;
                    } else if (rate <= 20) {
                        glyph = 106;
                    } else {
                        glyph = 32;
                    }

                    g.drawRegion(GameForm.iconSheet3, 106.0F, 203.0F, 0, 115, 61, 5);
                    g.drawRegion(GameForm.iconSheet3, 167.0F, 203.0F, 0, 115, 1, 5);
                    g.drawRegion(GameForm.iconSheet3, 106.0F, 203.0F, 0, 120, rate * 61 / 100, 5);
                    if (rate >= 80) {
                        GameForm.drawNumber(g, 194, 200, rate, 0, 1, 0);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 213, 113, 9, 9);
                    } else if (rate <= 20) {
                        GameForm.drawNumber(g, 194, 200, -rate, 0, 1, 0);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 222, 113, 9, 9);
                    } else {
                        GameForm.drawNumber(g, 194, 200, rate, 0, 1, 1);
                        g.drawRegion(GameForm.iconSheet3, 195.0F, 201.0F, 231, 113, 9, 9);
                    }
                }

                g.setColor(30, 30, 30);
                if (GameForm.scroll == 0) {
                    //显示校舍
                    GameForm.panelImages[1] = this.gameManager.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
                    g.setClip(0.0F, 93.0F, 240.0F, 147.0F);
                    g.drawRegion(GameForm.panelImages[1], 66 - GameForm.panelImages[1].getWidth() / 2, 161 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
                    g.resetClip();
                    ++GameForm.listScrollB;
                    if (GameForm.listScrollB > 80) {
                        GameForm.listScrollB = 0;
                    }

                    int walk = GameForm.listScrollB;
                    if (walk > 20) {
                        walk = 20;
                    }

                    if (GameForm.tabIndex == 1) {
                        GameForm.drawGlyph(g, 58 - walk / 2 + 8, walk / 4 + 126 - 20, 13);
                    } else if (GameForm.studentTasks[GameForm.selectedPerson][1] > 0) {
                        GameForm.drawGlyph(g, 58 - walk / 2 + 8, walk / 4 + 126 - 20, 165);
                    }
                    //绘制人物图像
                    GameForm.drawObject(g, 58 - walk / 2, walk / 4 + 126 + 7, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);
                    //绘制恋人图像
                    int lover = -1;
                    for (m = 0; m < GameForm.personCount; ++m) {
                        if (GameForm.selectedPerson != m && GameForm.personState[m] > 0 && GameForm.friendship[GameForm.selectedPerson][m] >= 100) {
                            lover = m;
                        }
                    }

                    if (lover >= 0) {
                        GameForm.drawObject(g, 58 - walk / 2 + 16, walk / 4 + 126 + 7, GameForm.personFace[lover], GameForm.personPose(lover), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[lover]);
                        g.drawRegion(GameForm.spriteStatus, 77 - walk / 2, walk / 4 + 121, 1, 16, 11, 10);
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
                        g.drawString(this.formatLocalized("", GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1), 212.0F, 70.0F, 4);
                    } else {
                        g.drawRegion(GameForm.digitSheet, 28.0F, 92.0F, 9 + (GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1) * 8, 12, 8, 10);
                        g.drawRegion(GameForm.digitSheet, 35.0F, 95.0F, 100, 15, 8, 5);
                        g.drawRegion(GameForm.digitSheet, 44.0F, 92.0F, 9 + GameForm.actorMoney[GameForm.selectedPerson] % 10 * 8, 12, 8, 10);
                    }

                    //绘制4项数值
                    for (m = 0; m < 4; ++m) {
                        g.setColor(60, 100, 200);
                        g.drawString(this.parseTextStyle(""), "" + GameForm.statNames[m], 140.0F, (float) (m * 16 + 111 - 12));
                        if (m == 3) {
                            g.setColor(30, 30, 30);
                            g.drawString(this.parseTextStyle(""), GameForm.formatAmount(GameForm.selectedCharacter), 202.0F, (float) (m * 16 + 111 - 12), 4);
                        } else {
                            GameForm.drawNumber(g, 202, m * 16 + 101, GameForm.getQualityLabel(GameForm.selectedCharacter, m), 0, 1, 1);
                        }
                        //绘制4维数值小图标
                        g.drawRegion(GameForm.iconSheet, 120.0F, (float) (m * 16 + 111 - 14), m * 16 + 0, 0, 16, 16);
                    }

                    if (GameForm.tabIndex != 1 && GameForm.tabIndex != 3 && GameForm.tabIndex != 4 && GameForm.tabIndex != 5) {
                        g.setColor(60, 100, 200);
                        if (GameForm.pupilPassed[GameForm.selectedPerson] == 0) {

                            if (GameForm.careerFlags[GameForm.careerChoice[GameForm.selectedPerson]] == 0) {
                                g.setColor(30, 30, 30);
                                g.drawString("", 120.0F, 176.0F, 2);
                            } else {
                                g.setColor(60, 100, 200);
                                g.drawString("", 28.0F, 176.0F);
                                g.setColor(30, 30, 30);
                                g.drawString("" + GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]], 76.0F, 176.0F);
                                rate = GameForm.getStat(GameForm.selectedPerson, GameForm.careerChoice[GameForm.selectedPerson], 0);

                                g.drawRegion(GameForm.iconSheet3, 144.0F, 176.0F, 0, 115, 61, 5);
                                g.drawRegion(GameForm.iconSheet3, 205.0F, 176.0F, 0, 115, 1, 5);
                                g.drawRegion(GameForm.iconSheet3, 144.0F, 176.0F, 0, 120, rate * 61 / 100, 5);

                                if (rate >= 80) {
                                    GameForm.drawNumber(g, 196, 180, rate, 0, 1, 0);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 213, 113, 9, 9);
                                } else if (rate < 30) {
                                    GameForm.drawNumber(g, 196, 180, -rate, 0, 1, 0);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 222, 113, 9, 9);
                                } else {
                                    GameForm.drawNumber(g, 196, 180, rate, 0, 1, 1);
                                    g.drawRegion(GameForm.iconSheet3, 197.0F, 180.0F, 231, 113, 9, 9);
                                }
                            }
                        } else {
                            g.setColor(60, 100, 200);
                            //志愿 已经确定为
                            g.drawString(this.formatText("志愿 已确定为<0>", this.translate(GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]])), 120.0F, 176.0F, 2);
                        }
                    }

                    if (GameForm.tabIndex != 0) {
                        if (GameForm.tabIndex == 1) {
                            //绘制当前大学
                            g.setColor(60, 100, 200);
                            g.drawString("", 28.0F, 177.0F);
                            g.drawString(this.parseTextStyle(""), "", 124.0F, 177.0F);
                            g.setColor(30, 30, 30);
                            g.drawString(GameForm.careerNames[GameForm.animSetKindC[GameForm.selectedCharacter]], 58.0F, 177.0F);
                            g.drawString(this.formatPrice("", GameForm.careerSalaries[GameForm.animSetKindC[GameForm.selectedCharacter]]), 208.0F, 177.0F, 4);
                            g.setColor(60, 100, 200);
                            g.drawString(this.formatLocalized("学生数达到 <0>人", GameForm.enrollmentCounts[0]), 120.0F, 198.0F, 2);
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
                            g.drawString(this.formatText("", this.formatWithCommas((long) (GameForm.subjectFee[GameForm.selectedSubject][0] * (50 * (GameForm.subjectLevel[GameForm.selectedSubject] - 1) + 100) / 100))), 120.0F, 176.0F, 2);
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
                    } else if (glyph > 0) {
                        walk = GameForm.listScrollB;
                        if (walk > 20) {
                            walk = 20;
                        }

                        GameForm.drawGlyph(g, 56 - walk / 2 + 8, walk / 4 + 122 - 20, glyph);
                    }
                } else if (GameForm.scroll == 1) {
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 28.0F, 70.0F);
                    if (GameForm.actorMoney[GameForm.selectedPerson] % 10 == 0) {
                        g.setColor(255, 30, 30);
                        g.drawString(this.formatLocalized("", GameForm.actorMoney[GameForm.selectedPerson] / 10 + 1), 212.0F, 70.0F, 4);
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
                    g.drawString(this.parseTextStyle(""), "", 82.0F, 94.0F, 4);
                    g.setColor(248, 204, 183);
                    g.fillRect(116.0F, 93.0F, 1.0F, 95.0F);
                    if (GameForm.clubMembership[GameForm.selectedPerson] > 0) {
                        g.drawRegion(GameForm.iconSheets[16], 120.0F, 92.0F, GameForm.numberIndices[GameForm.clubMembership[GameForm.selectedPerson]] % 10 * 20, GameForm.numberIndices[GameForm.clubMembership[GameForm.selectedPerson]] / 10 * 20, 20, 20);
                    }

                    g.setColor(30, 30, 30);
                    g.drawString(this.translate(GameForm.clubNames3[GameForm.clubMembership[GameForm.selectedPerson]]), 142.0F, 96.0F);
                    g.setColor(60, 100, 200);
                    g.drawString("", 124.0F, 158.0F);
                    g.drawString(this.parseTextStyle(""), "", 124.0F, 174.0F);
                    g.drawString("", 124.0F, 118.0F);
                    g.drawString("", 148.0F, 134.0F);
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.careerNames[GameForm.animSetKindC[GameForm.selectedCharacter]], 180.0F, 158.0F, 2);
                    g.drawString(this.parseTextStyle(""), this.formatPrice("", GameForm.careerSalaries[GameForm.animSetKindC[GameForm.selectedCharacter]]), 210.0F, 174.0F, 4);
                    if (GameForm.animSetSubA[GameForm.selectedCharacter][0] == 0) {
                        g.drawString("-- ", 208.0F, 134.0F, 4);
                    } else {
                        g.drawString(this.formatLocalized("", GameForm.animSetSubA[GameForm.selectedCharacter][0]), 208.0F, 134.0F, 4);
                    }

                    int scoreTotal = 0;

                    for (i = 0; i < 5; ++i) {
                        if (GameForm.animSetSubB[GameForm.selectedCharacter][i] >= 0) {
                            scoreTotal += GameForm.animSetSubB[GameForm.selectedCharacter][i];
                        }
                    }

                    if (scoreTotal == 0) {
                        g.drawString("-- ", 208.0F, 118.0F, 4);
                    } else {
                        g.drawString(this.formatLocalized("", scoreTotal), 208.0F, 118.0F, 4);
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
                        g.drawString(this.formatLocalized("", GameForm.actorFriends[GameForm.selectedPerson]), 120.0F, 198.0F, 2);
                    }

                    for (m = 0; m < 6; ++m) {
                        if ((GameForm.scroll - 2) * 6 + m < GameForm.friendCount) {
                            g.setClip(27.0F, (float) (m * 16 + 94 - 13 + 12 - 4), 16.0F, 18.0F);
                            GameForm.drawSlot(g, 27, m * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]], GameForm.personPose(GameForm.friendList[(GameForm.scroll - 2) * 6 + m]), 3);
                            g.resetClip();
                            g.setColor(30, 30, 30);
                            g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]]], 48.0F, (float) (m * 16 + 106 - 12));
                            g.drawRegion(GameForm.iconSheet3, 136.0F, (float) (m * 16 + 106 - 12 + 1), 43, 157 + GameForm.actorMoney[GameForm.friendList[(GameForm.scroll - 2) * 6 + m]] / 10 * 11, (usesDefaultLanguage() ? 0 : 3) + 18, 11);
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
                                if (usesDefaultLanguage()) {
                                    g.drawRegion(GameForm.smallIconSheet, 164.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                    g.drawRegion(GameForm.largeIconSheet, 178.0F, (float) (m * 16 + 106 - 10 + 1), 56, 10, 19, 9);
                                    g.drawRegion(GameForm.smallIconSheet, 200.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                } else {
                                    g.drawRegion(GameForm.smallIconSheet, 164.0F, (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                    g.drawRegion(GameForm.largeIconSheet, 180.0F, (float) (m * 16 + 106 - 10 + 1), 50, 10, 25, 9);
                                }
                            } else {
                                for (int j = 0; j < level; ++j) {
                                    g.drawRegion(GameForm.smallIconSheet, (float) (164 + j * 12), (float) (m * 16 + 106 - 10), 170, 13, 11, 10);
                                }
                            }
                        }
                    }
                }
            } else if (GameForm.subMode == 1) {
                if (GameForm.pickCount >= 2) {
                    GameForm.drawBanner(g, 220, 170, 11, this.translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.pickCount);
                    HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                    HitArea.addArrow(g, 210 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
                } else {
                    GameForm.drawBanner(g, 220, 170, 11, "");
                }

                HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                GameForm.drawPanelFrame(g, 17, 85, 219, 195);
                g.setColor(60, 100, 200);
                g.drawString(GameForm.unitLabel(GameForm.selectedCharacter), 120.0F, 70.0F, 2);
                GameForm.panelImages[1] = this.gameManager.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
                g.setClip(0.0F, 93.0F, 240.0F, 147.0F);
                g.drawRegion(GameForm.panelImages[1], 64 - GameForm.panelImages[1].getWidth() / 2, 150 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
                g.resetClip();
                ++GameForm.listScrollB;
                if (GameForm.listScrollB > 80) {
                    GameForm.listScrollB = 0;
                }

                int walk = GameForm.listScrollB;
                if (walk > 20) {
                    walk = 20;
                }

                GameForm.drawObject(g, 56 - walk / 2, walk / 4 + 122, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);

                for (int j = 0; j < 5; ++j) {
                    g.drawRegion(GameForm.iconSheet, (float) (j * 29 + 72), 162.0F, j * 23 + 0, 33, 23, 12);
                    GameForm.drawNumber(g, j * 29 + 92, 178, GameForm.sumUnitHealth(GameForm.selectedCharacter, j), 0, 1, 1);
                }

                g.setColor(60, 100, 200);
                g.drawString("", 28.0F, 162.0F);
                g.drawRegion(GameForm.iconSheet3, 32.0F, 178.0F, 73, 84, 16, 10);
                GameForm.drawNumber(g, 50, 178, GameForm.teacherRank[GameForm.selectedCharacter][0], 0, 0);
                if (GameForm.cursorY == 0) {
                    if (GameForm.teacherRank[GameForm.selectedCharacter][0] >= 5) {
                        g.drawString("指导力最大可以达到等级", 120.0F, 198.0F, 2);
                    } else {
                        g.drawString("", 28.0F, 198.0F);

                        int shown = 0;

                        for (int kind = 0; kind < 3; ++kind) {
                            if (GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0] - 1][kind] > 0) {
                                g.drawRegion(GameForm.iconSheet, (float) (92 + shown * 40), 196.0F, 16 * kind, 16, 16, 16);
                                if (GameForm.researchPoints[kind] >= GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0] - 1][kind]) {
                                    GameForm.drawNumber(g, 92 + shown * 40 + 35, 200, GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0] - 1][kind], 0, 1);
                                } else {
                                    GameForm.drawNumber(g, 92 + shown * 40 + 35, 200, -GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0] - 1][kind], 0, 1);
                                }

                                ++shown;
                            }
                        }

                        g.drawString("", (float) (shown * 40 + 94), 198.0F);
                    }
                } else if (GameForm.cursorY == 1) {
                    g.setColor(255, 30, 30);
                    g.drawString("", 120.0F, 198.0F, 2);
                }

                g.setColor(60, 100, 200);
                g.drawString(this.parseTextStyle(""), "", 126.0F, 96.0F);
                g.setColor(159, 189, 255);
                g.fillRect(130.0F, (float) (GameForm.cursorY * 20 + 138 - 8 - 12 - 1), 76.0F, 14.0F);
                HitArea.addArea(g, 3, 130, 117, 76, 14, 131072);
                HitArea.addArea(g, 3, 130, 137, 76, 14, 131073);
                g.drawRegion(GameForm.iconSheet3, 202 + GameForm.animFrame / 6 % 3, (float) (GameForm.cursorY * 20 + 138 - 8 - 9), 66, 0, 16, 10);
                g.setColor(30, 30, 30);
                g.drawString("", 168.0F, 118.0F, 2);
                g.drawString("", 168.0F, 138.0F, 2);
                g.setColor(30, 30, 30);
                g.drawString(this.formatWithCommas((long) GameForm.salary[GameForm.selectedCharacter]), 212.0F, 96.0F, 4);
            }
        }
    }

    // Draws the info panel for screen modes 11 and 12.
    private void drawPanel(Graphics render) {
        Font font = render.getFont();
        if (GameForm.screen == 11) {
            debugStep = 11100;
            GameForm.pinnedCount = 0;
            for (int spot = 0; spot < GameForm.itemTypeCount; ++spot) {
                if (GameForm.affinityTable[GameForm.selectedBuilding][spot] <= 0) continue;
                GameForm.pinnedIndices[GameForm.pinnedCount++] = spot;
            }
            GameForm.drawBanner(render, 220, 170, 11, "");
            debugStep = 11110;
            if (GameForm.cursorY != this.selectedRow - this.lastScroll || GameForm.scroll != this.lastScroll) {
                this.lastScroll = GameForm.scroll;
                this.selectedRow = GameForm.cursorY + this.lastScroll;
            }
            int disconnected = 0;
            debugStep = 11115;
            if (GameForm.scroll == 0 && GameForm.facilityCategory[GameForm.typeIndex[GameForm.selectedBuilding]] != 5 && GameForm.clubTable[GameForm.selectedBuilding][0] < 0 && GameForm.clubTable[GameForm.selectedBuilding][1] < 0) {
                render.setColor(255, 30, 30);
                render.drawString("正门和道路没有连通", 120.0f, 198.0f, 2);
                disconnected = 1;
            }
            debugStep = 11120;
            if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.selectedBuilding]] == 5) {
                debugStep = 11130;
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 85, 3, 108, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                int tileX = 0;
                if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                    tileX = 15;
                } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                    tileX = -15;
                }
                tileX += 90;
                GameForm.drawTile(render, tileX, 124, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.setColor(60, 100, 200);
                render.drawString(GameForm.describeUnit(GameForm.selectedBuilding), 120.0f, 70.0f, 2);
                render.setColor(30, 30, 30);
                render.drawString("可以给附近的人", 120.0f, 158.0f, 2);
                render.drawString("带来放松的效果", 120.0f, 174.0f, 2);
                if (disconnected == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("", 32.0f, 198.0f);
                    render.setColor(30, 30, 30);
                    if (GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]] == 0) {
                        render.drawString("", 208.0f, 198.0f, 4);
                    } else {
                        render.drawString(this.formatAmount(GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 208.0f, 198.0f, 4);
                    }
                }
            } else if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.selectedBuilding]] == 6) {
                debugStep = 11150;
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 85, 3, 106, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                render.setColor(60, 100, 200);
                if (GameForm.anchorRow == GameForm.selectedBuilding) {
                    render.drawString(this.formatText("", GameForm.schoolName), 120.0f, 70.0f, 2);
                } else {
                    render.drawString(this.formatText("", GameForm.schoolName), 120.0f, 70.0f, 2);
                }
                int tileX = 0;
                if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                    tileX = 15;
                } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                    tileX = -15;
                }
                tileX += 90;
                GameForm.drawTile(render, tileX, 129, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.setColor(30, 30, 30);
                render.drawString("人们上学放学使用", 120.0f, 170.0f, 2);
                render.setColor(60, 100, 200);
                if (disconnected == 0) {
                    if (GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]] == 0) {
                        render.drawString("", 208.0f, 198.0f, 4);
                    } else {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 198.0f);
                        render.drawString(this.formatAmount(GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 208.0f, 198.0f, 4);
                    }
                }
            } else if (GameForm.facilityId[GameForm.typeIndex[GameForm.selectedBuilding]] == 11) {
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 86, 3, 106, 1048576, ralrarex.android.touch.TouchOptions.create(new int[]{1, 1, 0}));
                render.setColor(60, 100, 200);
                render.drawString(GameForm.schoolName + " " + this.translate(GameForm.itemNames3[GameForm.typeIndex[GameForm.selectedBuilding]]), 120.0f, 70.0f, 2);
                render.setClip(24.0f, 93.0f, 80.0f, 94.0f);
                render.setColor(225, 230, 255);
                GameForm.drawTile(render, 34, 149, GameForm.typeIndex[GameForm.selectedBuilding]);
                render.resetClip();
                render.setColor(159, 189, 255);
                render.fillRect(112.0f, (GameForm.cursorY + 1) * 19 + 90 - 12 - 1, 100.0f, 14.0f);
                render.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 208, (GameForm.cursorY + 1) * 19 + 90 - 11, 66, 0, 16, 10);
                for (int slot = 0; slot < GameForm.roomCapacity[GameForm.selectedBuilding]; ++slot) {
                    if (GameForm.roomMembers[GameForm.selectedBuilding][slot] >= 0) {
                        GameForm.selectedPerson = GameForm.roomMembers[GameForm.selectedBuilding][slot];
                        render.setClip(117.0f, (slot + 1) * 19 + 90 - 12 - 5, 16.0f, 18.0f);
                        GameForm.drawObject(render, 117, (slot + 1) * 19 + 90 - 12 - 5, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 3, GameForm.actorFlagD[GameForm.selectedPerson]);
                        render.resetClip();
                        render.setColor(30, 30, 30);
                        render.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], 136.0f, (slot + 1) * 19 + 90 - 12);
                        continue;
                    }
                    render.setColor(96, 96, 96);
                    render.drawString("", 140.0f, (slot + 1) * 19 + 90 - 12);
                }
                for (int slot = 0; slot < 5; ++slot) {
                    HitArea.addArea(render, 3, 112, (slot + 1) * 19 + 90 - 12 - 1, 100, 14, 131072 | slot);
                }
                render.setColor(30, 30, 30);
                render.drawString("", 120.0f, 173.0f);
                if (disconnected == 0) {
                    render.setColor(60, 100, 200);
                    render.drawString("可以对老师进行替换", 120.0f, 198.0f, 2);
                }
            } else if (GameForm.groupTimes[GameForm.typeIndex[GameForm.selectedBuilding]][0] > 0) {
                GameForm.drawPanelFrame(render, 17, 85, 219, 195);
                HitArea.addArea(render, 12, 219, 86, 3, 108, 262144, ralrarex.android.touch.TouchOptions.create(new int[]{2, 1, 131072}));
                if (GameForm.scroll == 0) {
                    render.setClip(25.0f, 95.0f, 79.0f, 62.0f);
                    int tileX = 0;
                    if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 1) {
                        tileX = 15;
                    } else if (GameForm.buildingShapes[GameForm.typeIndex[GameForm.selectedBuilding]] == 2) {
                        tileX = -15;
                    }
                    tileX += 34;
                    GameForm.drawTile(render, tileX, 127, GameForm.typeIndex[GameForm.selectedBuilding]);
                    render.resetClip();
                    render.setColor(60, 100, 200);
                    render.drawString(GameForm.describeUnit(GameForm.selectedBuilding), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    int spare = 188 - (font.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (spare >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 212 - font.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(levelText, 212.0f, 70.0f, 4);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 93.0f);
                    GameForm.drawNumber(render, 192 + (this.usesDefaultLanguage() ? 0 : 12), 95, GameForm.calcPersonScore(GameForm.selectedBuilding), 0, -1, 1);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 118.0f);
                    render.setColor(30, 30, 30);
                    render.drawString(this.formatPrice("\\", GameForm.itemDuration[GameForm.typeIndex[GameForm.selectedBuilding]]), 212.0f, 118.0f, 4);
                    render.setColor(60, 100, 200);
                    render.drawString("", 116.0f, 138.0f);
                    render.drawRegion(GameForm.iconSheet3, 116.0f, 155.0f, 0, 115, 94, 5);
                    render.drawRegion(GameForm.iconSheet3, 210.0f, 155.0f, 0, 115, 1, 5);
                    int percent = 0;
                    if (GameForm.damageOf[GameForm.selectedBuilding] > 0) {
                        percent = GameForm.armorOf[GameForm.selectedBuilding] * 100 / GameForm.damageOf[GameForm.selectedBuilding];
                        render.drawRegion(GameForm.iconSheet3, 116.0f, 155.0f, 0, 120, GameForm.armorOf[GameForm.selectedBuilding] * 94 / GameForm.damageOf[GameForm.selectedBuilding], 5);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(percent + "%", 212.0f, 138.0f, 4);
                    render.setColor(60, 100, 200);
                    if (disconnected == 0) {
                        if (GameForm.facilityId[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                            render.drawString("根据周围的环境决定培育的对象", 120.0f, 198.0f, 2);
                        } else {
                            GameForm.showBanner(GameForm.itemDescriptions2[GameForm.typeIndex[GameForm.selectedBuilding]], 16, 2);
                            render.drawString(GameForm.lines[0], 120.0f, 174.0f, 2);
                            render.drawString(GameForm.lines[1], 120.0f, 198.0f, 2);
                        }
                    }
                    if (GameForm.facilityId[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 173.0f);
                        for (int slot = 0; slot < 5; ++slot) {
                            render.setColor(60, 100, 200);
                            render.fillRect(slot * 22 + 105 - 1, 168.0f, 19.0f, 18.0f);
                            render.setColor(253, 247, 242);
                            render.fillRect(slot * 22 + 105 - 1 + 1, 169.0f, 17.0f, 16.0f);
                            if (GameForm.cropSlots[GameForm.selectedBuilding][slot] < 0) continue;
                            byte cropId = GameForm.cropSlots[GameForm.selectedBuilding][slot];
                            render.drawRegion(GameForm.iconSheets[13], slot * 22 + 105 + 1, 169.0f, GameForm.iconIndices[cropId] % 15 * 16, GameForm.iconIndices[cropId] / 15 * 16 + 37, 16, 16);
                        }
                    }
                } else if (GameForm.scroll == 1) {
                    if (GameForm.facilityId[GameForm.typeIndex[GameForm.selectedBuilding]] == 10) {
                        render.setColor(60, 100, 200);
                        render.drawString("可收获的植物与金额", 120.0f, 70.0f, 2);
                        for (int kind = 0; kind < GameForm.effectCount2; ++kind) {
                            if (GameForm.eventKinds[kind] < 2) continue;
                            render.drawRegion(GameForm.iconSheets[13], kind / 5 * 96 + 32, kind % 5 * 19 + 94, GameForm.iconIndices[kind] % 15 * 16, GameForm.iconIndices[kind] / 15 * 16 + 37, 16, 16);
                            if (GameManager.getInstance().systemData.ints[13] == 1) {
                                GameForm.drawNumber(render, kind / 5 * 96 + 32 + 74, kind % 5 * 19 + 94 + 4, GameForm.kindValues[kind], 1);
                                continue;
                            }
                            GameForm.drawNumber(render, kind / 5 * 96 + 32 + 74, kind % 5 * 19 + 94 + 4, GameForm.kindValues[kind], 1, 1);
                        }
                        render.drawString("", 28.0f, 198.0f);
                        render.setColor(30, 30, 30);
                        render.drawString(this.formatLocalized("", GameForm.attackPower[GameForm.selectedBuilding]), 118.0f, 198.0f);
                        render.drawString(this.formatAmount(GameForm.incomeTotals[GameForm.selectedBuilding]), 212.0f, 198.0f, 4);
                    } else if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.selectedBuilding]] == 7) {
                        render.setColor(60, 100, 200);
                        render.drawString("", 32.0f, 70.0f);
                        short cropIcon = GameForm.damageTable[GameForm.typeIndex[GameForm.selectedBuilding]][0];
                        for (int slot = 0; slot < 5; ++slot) {
                            if (GameForm.cropSlots[GameForm.selectedBuilding][slot] < 0) continue;
                            render.drawRegion(GameForm.iconSheets[13], 32.0f, slot * 19 + 94 + 1 - 2 + 1, cropIcon % 15 * 16, cropIcon / 15 * 16 + 37, 16, 16);
                            if (GameManager.getInstance().systemData.ints[13] == 1) {
                                GameForm.drawNumber(render, 116, slot * 19 + 94 + 1 + 4, GameForm.cropYields[GameForm.selectedBuilding][slot], 1);
                                continue;
                            }
                            GameForm.drawNumber(render, 116, slot * 19 + 94 + 1 + 4, GameForm.cropYields[GameForm.selectedBuilding][slot], 1, 1);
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
                    render.drawString(this.parseTextStyle(""), this.formatText("", GameForm.describeUnit(GameForm.selectedBuilding) + "\t" + GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]]), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    int spare = 188 - (font.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (spare >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString(this.parseTextStyle(""), "", 212 - font.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(this.parseTextStyle(""), levelText, 212.0f, 70.0f, 4);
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
                    GameForm.drawNumber(render, 192 + (this.usesDefaultLanguage() ? 0 : 12), 95, GameForm.calcPersonScore(GameForm.selectedBuilding), 0, -1, 1);
                    render.setColor(248, 204, 183);
                    render.fillRect(108.0f, 159.0f, 1.0f, 30.0f);
                    int stat = 0;
                    while (stat < 4) {
                        render.setColor(60, 100, 200);
                        render.drawString("" + GameForm.statNames[stat], 136.0f, stat * 16 + 122 - 12);
                        render.drawRegion(GameForm.iconSheet, 116.0f, stat * 16 + 122 - 14, stat * 16 + 0, 0, 16, 16);
                        int level = GameForm.scoreToLevel(GameForm.getTileValue(0, GameForm.selectedBuilding, stat));
                        if (level >= 0) {
                            for (int i = 0; i < level; ++i) {
                                render.drawRegion(GameForm.iconSheet3, i * 9 + 165, stat * 16 + 107 + 6, 223, 66, 8, 9);
                            }
                        } else {
                            for (int i = 0; i < -level; ++i) {
                                render.drawRegion(GameForm.iconSheet3, i * 9 + 165, stat * 16 + 107 + 6, 223, 76, 8, 9);
                            }
                        }
                        ++stat;
                    }
                    GameForm.drawSlot(render, 25, 159, 0, GameForm.cellHeights[0][0], 3);
                    if (disconnected == 0) {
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
                    render.drawString(this.parseTextStyle(""), this.formatText("", GameForm.describeUnit(GameForm.selectedBuilding) + "\t" + GameForm.counterA2[GameForm.typeIndex[GameForm.selectedBuilding]]), 24.0f, 70.0f);
                    String levelText = this.formatLocalized("", GameForm.bonusA[GameForm.selectedBuilding]);
                    int spare = 188 - (font.stringWidth(GameForm.describeUnit(GameForm.selectedBuilding) + levelText) + 6);
                    if (spare >= 30) {
                        render.setColor(60, 100, 200);
                        render.drawString(this.parseTextStyle(""), "", 212 - font.stringWidth(levelText) - 6, 70.0f, 4);
                    }
                    render.setColor(30, 30, 30);
                    render.drawString(this.parseTextStyle(""), levelText, 212.0f, 70.0f, 4);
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
                    for (int kind = 0; kind < 3; ++kind) {
                        render.setColor(60, 100, 200);
                        render.drawString("" + GameForm.researchName[kind], 142.0f, kind * 16 + 122 - 12);
                        render.drawRegion(GameForm.iconSheet, 122.0f, kind * 16 + 122 - 14, kind * 16 + 0, 16, 16, 16);
                        if (GameForm.calcLevelBonus(0, GameForm.selectedBuilding, kind) == 0) continue;
                        if (GameForm.calcLevelBonus(0, GameForm.selectedBuilding, kind) >= 10) {
                            GameForm.drawNumber(render, 200, kind * 16 + 107 + 6, GameForm.calcLevelBonus(0, GameForm.selectedBuilding, kind), 0, 1);
                            continue;
                        }
                        GameForm.drawNumber(render, 200, kind * 16 + 107 + 6, GameForm.calcLevelBonus(0, GameForm.selectedBuilding, kind), 2, 1);
                    }
                    GameForm.drawSlot(render, 25, 159, 0, GameForm.cellHeights[0][0], 3);
                    if (disconnected == 0) {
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
                    for (int row = 0; row < 6; ++row) {
                        int spot;
                        if ((GameForm.scroll - 2) * 6 + row >= GameForm.pinnedCount) continue;
                        render.drawString("" + GameForm.gradNames[GameForm.pinnedIndices[(GameForm.scroll - 2) * 6 + row]], 28.0f, row * 16 + 106 - 12);
                        spot = GameForm.pinnedIndices[(GameForm.scroll - 2) * 6 + row];
                        int drawX = 0;
                        for (int kind = 0; kind < 3; ++kind) {
                            if (GameForm.levelWeights[spot][kind] == 0) continue;
                            render.drawRegion(GameForm.iconSheet, drawX + 102, row * 16 + 106 - 15, kind * 16, 16, 16, 16);
                            GameForm.drawNumber(render, drawX + 129, row * 16 + 106 + 6 - 15, GameForm.levelWeights[spot][kind], 2, 1);
                            drawX += 30;
                        }
                        for (int stat = 0; stat < 4; ++stat) {
                            int level = GameForm.scoreToLevel(GameForm.menuValues[spot][stat]);
                            if (level == 0) continue;
                            render.drawRegion(GameForm.iconSheet, drawX + 102, row * 16 + 106 - 15, stat * 16, 0, 16, 16);
                            if (level >= 0) {
                                for (int k = 0; k < level; ++k) {
                                    if (stat > 0) {
                                        render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, row * 16 + 106 + 8 - k * 7 - 15, 223, 66, 8, 8);
                                        continue;
                                    }
                                    render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, row * 16 + 106 + 8 - k * 7 - 15, 223, 66, 8, 9);
                                }
                            } else {
                                for (int k = 0; k < -level; ++k) {
                                    if (stat > 0) {
                                        render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, row * 16 + 106 + 8 - k * 7 - 15, 223, 76, 8, 8);
                                        continue;
                                    }
                                    render.drawRegion(GameForm.iconSheet3, drawX + 102 + 10, row * 16 + 106 + 8 - k * 7 - 15, 223, 76, 8, 9);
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
                GameForm.drawBanner(render, 220, 170, 11, this.formatText("", this.translate(GameForm.itemNames3[GameForm.selectedFacility])));
            } else if (GameForm.subMode == 5) {
                GameForm.drawBanner(render, 220, 170, 11, "");
            } else if (GameForm.subMode == 6) {
                GameForm.drawBanner(render, 220, 170, 11, "");
            }
            if (showArrows && GameForm.cursorLocked == 0) {
                HitArea.addArrow(render, 30 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
                HitArea.addArrow(render, GameForm.animFrame / 4 % 3 + 206, 53, this.gameManager.numberFont.parts[0], 1, 18);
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
                    render.drawString(this.parseTextStyle(""), "", 212.0f, 70.0f, 4);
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
                    render.drawString(this.parseTextStyle(""), "", 28.0f, 70.0f);
                    render.drawString(this.parseTextStyle(""), "", 134.0f, 70.0f, 4);
                    render.drawString(this.parseTextStyle(""), "", 212.0f, 70.0f, 4);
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
                    if (GameForm.facilityId[GameForm.selectedFacility] == 11 || GameForm.facilityCategory[GameForm.selectedFacility] == 1 || GameForm.facilityCategory[GameForm.selectedFacility] == 5 || GameForm.facilityCategory[GameForm.selectedFacility] == 6) {
                        showStats = false;
                    }
                    render.setColor(60, 100, 200);
                    render.drawString("", 28.0f, 70.0f);
                    if (showStats) {
                        render.drawString("", 158.0f, 70.0f, 4);
                        render.drawString("", 212.0f, 70.0f, 4);
                    }
                    if (GameForm.facilityCategory[GameForm.selectedFacility] == 1) {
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
            if (GameForm.cursorY != this.selectedRow - this.lastScroll || GameForm.scroll != this.lastScroll) {
                this.lastScroll = GameForm.scroll;
                this.selectedRow = GameForm.cursorY + this.lastScroll;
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
                        render.drawRegion(GameForm.iconSheet3, 124.0f, row * 16 + 106 - 12 + 1, 43, GameForm.actorMoney[GameForm.listItems[GameForm.scroll + row]] / 10 * 11 + 157, this.usesDefaultLanguage() ? 18 : 21, 11);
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
                        render.drawString(this.parseTextStyle(""), GameForm.getQualityLabel(GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]), 212.0f, row * 16 + 106 - 12, 4);
                    } else if (GameForm.tabIndex == 2) {
                        render.setColor(30, 30, 30);
                        render.drawString("" + GameForm.careerNames[GameForm.careerChoice[GameForm.listItems[GameForm.scroll + row]]], 48.0f, row * 16 + 106 - 12);
                        if (GameForm.pupilPassed[GameForm.listItems[GameForm.scroll + row]] != 0) {
                            render.setColor(30, 30, 255);
                            render.drawString("", 144.0f, row * 16 + 106 - 12, 2);
                        } else {
                            if (GameForm.careerFlags[GameForm.careerChoice[GameForm.listItems[GameForm.scroll + row]]] == 0) {
                                render.drawString("-- ", 162.0f, row * 16 + 106 - 12, 4);
                            } else {
                                int hitChance = GameForm.getHitChance(GameForm.listItems[GameForm.scroll + row], GameForm.careerChoice[GameForm.listItems[GameForm.scroll + row]], 0);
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
                            render.drawString(this.formatLocalized("", GameForm.buildingValues[GameForm.careerChoice[GameForm.listItems[GameForm.scroll + row]]]), 212.0f, row * 16 + 106 - 12, 4);
                        }
                    }
                    continue;
                }
                if (GameForm.subMode == 1 || GameForm.subMode == 2) continue;
                if (GameForm.subMode == 3) {
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.itemNames3[GameForm.listItems[GameForm.scroll + row]], 28.0f, row * 16 + 106 - 12);
                    int totalCost = 0;
                    for (int i = 0; i < GameForm.builtCounts[GameForm.facilityId[GameForm.listItems[GameForm.scroll + row]]]; ++i) {
                        totalCost += GameForm.itemDuration[GameForm.listItems[GameForm.scroll + row]];
                    }
                    render.drawString(this.formatAmount(totalCost), 212.0f, row * 16 + 106 - 12, 4);
                    render.drawString(this.formatLocalized("", GameForm.roleCount[GameForm.facilityId[GameForm.listItems[GameForm.scroll + row]]]), 134.0f, row * 16 + 106 - 12, 4);
                    continue;
                }
                if (GameForm.subMode == 4) {
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.describeUnit(GameForm.listItems[GameForm.scroll + row]), 28.0f, row * 16 + 106 - 12);
                    if (showStats) {
                        render.drawString(this.formatLocalized("", GameForm.bonusA[GameForm.listItems[GameForm.scroll + row]]), 208.0f, row * 16 + 106 - 12, 4);
                        GameForm.drawNumber(render, 156, row * 16 + 106 - 10, GameForm.calcPersonScore(GameForm.listItems[GameForm.scroll + row]), 0, 1, 1);
                    }
                    if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.listItems[GameForm.scroll + row]]] != 1) continue;
                    int staffCount = 0;
                    for (int j = 0; j < GameForm.roomCapacity[GameForm.listItems[GameForm.scroll + row]]; ++j) {
                        if (GameForm.roomMembers[GameForm.listItems[GameForm.scroll + row]][j] < 0) continue;
                        ++staffCount;
                    }
                    render.drawString(this.formatLocalized("", staffCount), 208.0f, row * 16 + 106 - 12, 4);
                    continue;
                }
                if (GameForm.subMode == 5) {
                    render.setClip(27.0f, row * 16 + 94 - 13 + 12 - 2, 16.0f, 16.0f);
                    GameForm.drawSlot(render, 27, row * 16 + 94 - 13 + 12 - 2, GameForm.personFace[GameForm.listItems[GameForm.scroll + row]], GameForm.personPose(GameForm.listItems[GameForm.scroll + row]), 3);
                    render.resetClip();
                    int iconX = 0;
                    if (!this.usesDefaultLanguage()) {
                        iconX = -1;
                    }
                    iconX += 120;
                    render.drawRegion(GameForm.iconSheet3, iconX, row * 16 + 94 - 10 + 12, 73, 84, this.usesDefaultLanguage() ? 12 : 13, 10);
                    GameForm.drawNumber(render, 134, row * 16 + 94 - 10 + 12, GameForm.teacherRank[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][0], 0, 0, 0);
                    render.setColor(30, 30, 30);
                    render.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]], 47.0f, row * 16 + 106 - 12);
                    render.drawString(this.formatAmount(GameForm.salary[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]]), 212.0f, row * 16 + 106 - 12, 4);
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
        this.selectedRow = 0;
        this.title = newTitle;
        this.buttonLabels = ralrarex.android.util.StringUtil.split(content.length() == 0 ? "" : content, "\t", true);
    }

    private void drawState(Graphics gfx) {
        gfx.reset();
        if (GameForm.screen == 13) {
            GameForm.drawBanner(gfx, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "");
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            HitArea.addArrow(gfx, 30 - GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 3, 16);
            HitArea.addArrow(gfx, 206 + GameForm.animFrame / 4 % 3, 53, this.gameManager.numberFont.parts[0], 1, 18);
            if (!(GameForm.cursorY == this.selectedRow - this.lastScroll && GameForm.scroll == this.lastScroll)) {
                this.lastScroll = GameForm.scroll;
                this.selectedRow = GameForm.cursorY + this.lastScroll;
            }
            if (GameForm.cursorX == 0) {
                HitArea.addArea(gfx, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{2, 1, 131072}).mode(4));
                gfx.drawRegion(GameForm.iconSheet3, 23 - (usesDefaultLanguage() ? 0 : 4), 68.0f, 38, 68, 19, 16);
                gfx.setColor(60, 100, 200);
                gfx.drawString(parseTextStyle(""), GameForm.schoolName, 48 - (usesDefaultLanguage() ? 0 : 6), 70.0f);
                gfx.setColor(30, 30, 30);
                gfx.drawString(parseTextStyle(""), formatLocalized("", GameForm.elapsedWeeks / 48 + 1), 212.0f, 70.0f, 4);
                if (GameForm.scroll == 0) {
                    if (GameForm.schoolRank <= 4) {
                        for (int i = 0; i < 4; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148, 99.0f, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.schoolRank; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148, 99.0f, 170, 13, 11, 10);
                        }
                    } else if (GameForm.schoolRank == 5) {
                        for (int i = 0; i < 5; i++) {
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 6, 99.0f, 159, 13, 11, 10);
                            gfx.drawRegion(GameForm.smallIconSheet, i * 12 + 148 - 6, 99.0f, 170, 13, 11, 10);
                        }
                    } else if (GameForm.schoolRank == 6) {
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
                    gfx.drawString(GameForm.farmSchoolNames[GameForm.schoolRank - 1], 100.0f, 97.0f, 2);
                    gfx.drawString(formatText("", formatAmount((long) GameForm.calcIncome(0))), 208.0f, 117.0f, 4);
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(formatLocalized("", GameForm.enrollmentCounts[0]), 28.0f, 117.0f);
                    gfx.drawString("", 28.0f, 136.0f);
                    gfx.drawString("", 28.0f, 155.0f);
                    gfx.drawString("", 28.0f, 174.0f);
                    gfx.drawString("", 124.0f, 155.0f);
                    gfx.drawString("", 124.0f, 174.0f);
                    gfx.setColor(30, 30, 30);
                    GameForm.drawNumber(gfx, 196, 138, GameForm.honorCount, 0, 1, 1);
                    gfx.drawString(formatLocalized("", GameForm.reachableCount), 114.0f, 155.0f, 4);
                    gfx.drawString(formatLocalized("", GameForm.extraCount), 114.0f, 174.0f, 4);
                    gfx.drawString(formatLocalized("", GameForm.activeCount), 208.0f, 155.0f, 4);
                    gfx.drawString(formatLocalized("", GameForm.hotPairCount), 208.0f, 174.0f, 4);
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
                    gfx.drawString(parseTextStyle(""), formatLocalized("", GameForm.sumScore), 114.0f, 98.0f, 4);
                    gfx.drawString(parseTextStyle(""), formatLocalized("", GameForm.paintingCount), 114.0f, 117.0f, 4);
                    gfx.drawString(parseTextStyle(""), formatLocalized("", GameForm.enrollmentCounts[1]), 208.0f, 98.0f, 4);
                    gfx.drawString(parseTextStyle(""), formatLocalized("", GameForm.dataCountK), 208.0f, 117.0f, 4);
                    for (int i = 0; i < 5; i++) {
                        gfx.drawRegion(GameForm.iconSheet, i * 29 + 72, 140.0f, i * 23 + 0, 33, 23, 12);
                        GameForm.drawNumber(gfx, i * 29 + 92, 158, GameForm.subjectScores[i][0], 0, 1, 1);
                        if (GameForm.subjectScores[i][1] > 0 && GameForm.subjectScores[i][0] > 0) {
                            int change = GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1];
                            if (change > 0) {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, change, 2, 1, 1);
                            } else if (change < 0) {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, change, 2, 1, 1);
                            } else {
                                GameForm.drawNumber(gfx, i * 29 + 92, 175, change, 2, 1, 1);
                            }
                        }
                    }
                    gfx.setColor(60, 100, 200);
                    gfx.drawString(parseTextStyle(""), "", 28.0f, 156.0f);
                    gfx.drawString(parseTextStyle(""), "", 28.0f, 173.0f);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString("", 122.0f, 198.0f);
                    if (GameForm.percentGood <= 0) {
                        gfx.drawString("", 212.0f, 198.0f, 4);
                    } else {
                        gfx.drawString(GameForm.percentGood + "", 216.0f, 198.0f, 4);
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
                gfx.drawString(parseTextStyle(""), "", 34.0f, 96.0f);
                gfx.setColor(60, 100, 200);
                gfx.drawString(parseTextStyle(""), "", 58.0f, 128.0f);
                gfx.drawString("", 154.0f, 128.0f);
                for (int k = 1; k <= 5; k++) {
                    if (GameForm.unlockFlags[k] > 0) {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString(parseTextStyle(""), GameForm.itemNames2[k], (k - 1) % 2 * 60 + 34, ((k - 1) / 2 + 3) * 16 + 108 - 12);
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
                        gfx.drawString(parseTextStyle(""), "", 190.0f, (k + 3) * 16 + 108 - 12);
                    } else {
                        gfx.setColor(30, 30, 30);
                        gfx.drawString("", 154.0f, (k + 3) * 16 + 108 - 12);
                    }
                }
                gfx.setColor(159, 189, 255);
                gfx.fillRect(usesDefaultLanguage() ? 64.0f : 37.0f, 197.0f, usesDefaultLanguage() ? 112.0f : 166.0f, 14.0f);
                HitArea.addArea(gfx, 3, 64, 197, 112, 14, 131072);
                gfx.drawRegion(GameForm.iconSheet3, (usesDefaultLanguage() ? 0 : 27) + GameForm.animFrame / 6 % 2 + 174, 200.0f, 66, 0, 16, 10);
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
                        gfx.drawString(formatLocalized("", GameForm.subjectScores[i][0]), 104.0f, i * 18 + 111 - 12, 4);
                    }
                    gfx.drawRegion(GameForm.iconSheet3, 110.0f, i * 18 + 111 - 9, 131, 107, 51, 8);
                    gfx.drawRegion(GameForm.iconSheet3, 161.0f, i * 18 + 111 - 9, 131, 107, 1, 8);
                    gfx.drawRegion(GameForm.iconSheet3, 110.0f, i * 18 + 111 - 9, 131, 115, GameForm.subjectScores[i][0] * 52 / 101, 7);
                    if (GameForm.subjectScores[i][1] > 0 && GameForm.subjectScores[i][0] > 0) {
                        if (GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1] > 0) {
                            gfx.setColor(30, 30, 255);
                            gfx.drawString("" + formatLocalized("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
                        } else if (GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1] < 0) {
                            gfx.setColor(255, 30, 30);
                            gfx.drawString(formatLocalized("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
                        } else {
                            gfx.setColor(30, 30, 30);
                            gfx.drawString(formatLocalized("", GameForm.subjectScores[i][0] - GameForm.subjectScores[i][1]), 202.0f, i * 18 + 111 - 12, 4);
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
            }
        }
        if (GameForm.screen == 14) {
            // Reveal the message a few characters per frame
            if (GameForm.textCursor < (((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length()) {
                GameForm.textCursor += usesDefaultLanguage() ? 3 : 5;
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
                gfx.drawString(parseTextStyle(""), GameForm.lines[(GameForm.lineIndex * 4) + t].substring(0, pos[t]), 36.0f, ((t * 16) + 102) - 12);
            }
            if ((((GameForm.lines[(GameForm.lineIndex * 4) + 0] + GameForm.lines[(GameForm.lineIndex * 4) + 1]) + GameForm.lines[(GameForm.lineIndex * 4) + 2]) + GameForm.lines[(GameForm.lineIndex * 4) + 3]).length() <= GameForm.textCursor) {
                gfx.drawRegion(GameForm.iconSheet3, 197.0f, 149.0f, 60, 0, 6, (GameForm.animFrame / 8 % 2) * 3);
            }
            gfx.setColor(60, 100, 200);
            gfx.drawString(parseTextStyle(""), GameForm.speakerName, 104.0f, 166.0f, 2);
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
                gfx.drawString(formatText("", translate(GameForm.itemNames3[GameForm.selectedFacility]) + "\t" + GameForm.clubCounts[GameForm.facilityId[GameForm.selectedFacility]]), 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
            if (GameForm.confirmId == 150) {
                gfx.drawString("", 120.0f, 114.0f, 2);
            }
            if (GameForm.confirmId == 151) {
                gfx.drawString("", 120.0f, 105.0f, 2);
                gfx.drawString("", 120.0f, 123.0f, 2);
            }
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
                gfx.drawString(formatText("", formatAmount((long) GameForm.salary[GameForm.personCharacter[GameForm.selectedPerson]])), 120.0f, 105.0f, 2);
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
                if (usesDefaultLanguage()) {
                    gfx.drawString("", 120.0f, 156.0f, 2);
                } else {
                    gfx.drawString("", 84.0f, 156.0f, 2);
                    gfx.drawString("", 156.0f, 156.0f, 2);
                }
            }
        }
        int margin = Display.getMarginX();
        int width = GameManager.max(Display.getWidth(), margin * 2 + 240);
        float scale = (width - margin * 2) / 240.0f;
        if (GameForm.screen == 16) {
            int savedX = gfx.getTranslateX();
            int savedY = gfx.getTranslateY();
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
                    int[] topColor = {48, 162, 224};
                    int[] bottomColor = {197, 231, 250};
                    int red = topColor[0] + (topColor[1] - topColor[0]) * row / ((Display.getHeight() - 82) / 2);
                    int green = topColor[1] + (bottomColor[1] - topColor[1]) * row / ((Display.getHeight() - 82) / 2);
                    GameForm.panelMain.setColor(red, green, (bottomColor[2] - topColor[2]) * row / ((Display.getHeight() - 82) / 2) + topColor[2]);
                    GameForm.panelMain.fillRect(10.0f, row * 2 + 32, width - 20, 2.0f);
                }
                GameForm.panelMain.resetClip();
                for (int y = 0; y < GameForm.mapHeight; y++) {
                    for (int x = 0; x < GameForm.mapWidth; x++) {
                        if (x >= 2 && y >= 2 && x < GameForm.mapWidth - 2 && y < GameForm.mapHeight - 2) {
                            int lift = GameForm.cellFlags[x][y] / 20 * 2;
                            if (GameForm.cellKind[x][y] == 0) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 159, 0, 11, 12);
                            } else if (GameForm.cellKind[x][y] == 1) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 192, 0, 11, 12);
                                GameForm.panelMain.setColor(191, 191, 191);
                            } else if (GameForm.cellKind[x][y] == 2) {
                                GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 181, 0, 11, 12);
                                GameForm.panelMain.setColor(108, 175, 255);
                            } else if (GameForm.cellKind[x][y] == 3) {
                                if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 5) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 170, 0, 11, 12);
                                    GameForm.panelMain.setColor(36, 219, 0);
                                } else if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 1) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 203, 0, 11, 12);
                                    GameForm.panelMain.setColor(255, 255, 0);
                                } else if (GameForm.facilityCategory[GameForm.typeIndex[GameForm.cellValue[x][y]]] == 6) {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 214, 0, 11, 12);
                                    GameForm.panelMain.setColor(255, 0, 255);
                                } else {
                                    GameForm.panelMain.drawRegion(GameForm.smallIconSheet, ((ox - 4) + (x * 4)) - (y * 4), (((y * 2) + oy) + (x * 2)) - lift, 225, 0, 11, 12);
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
                float borderX = margin + (j % 3 * 52 + 47) * scale;
                gfx.fillRect((usesDefaultLanguage() ? 0 : -10) + borderX, Display.getHeight() - 240 + 180 + 27 + j / 3 * 16, 9.0f, 9.0f);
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
                float swatchX = margin + (j % 3 * 52 + 47 + 1) * scale;
                gfx.fillRect((usesDefaultLanguage() ? 0 : -10) + swatchX, Display.getHeight() - 240 + 180 + 27 + j / 3 * 16 + 1, 7.0f, 7.0f);
            }
            gfx.setColor(157, 128, 95);
            gfx.drawString(translate(GameForm.skillNames[GameForm.selectedMap]) + " " + GameForm.schoolName, width / 2, (oy - 24) + 1, 2);
            gfx.setColor(240, 240, 240);
            gfx.drawString(translate(GameForm.skillNames[GameForm.selectedMap]) + " " + GameForm.schoolName, width / 2, oy - 24, 2);
            gfx.setColor(250, 250, 250);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 60.0f * scale), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 60.0f * scale), Display.getHeight() - 7 + 0 - 12);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 112.0f * scale), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 112.0f * scale), Display.getHeight() - 7 + 0 - 12);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 164.0f * scale), Display.getHeight() - 7 - 16 - 12);
            gfx.drawString(parseTextStyle(""), "", (usesDefaultLanguage() ? 0 : -10) + (margin + 164.0f * scale), Display.getHeight() - 7 + 0 - 12);
            gfx.setColor(113, 124, 255);
            if (this.viewportHeld) {
                gfx.setColor(255, 124, 113);
            }
            gfx.drawRect(GameForm.scrollX / 7 + ox, GameForm.scrollY / 7 + oy, Display.getWidth() * 100 / GameForm.zoomPercent / 7, Display.getHeight() * 100 / GameForm.zoomPercent / 7);
            gfx.drawRect(GameForm.cameraX / 7 + ox, GameForm.cameraY / 7 + oy - 2, 0.0f, 4.0f);
            gfx.drawRect(GameForm.cameraX / 7 + ox - 2, GameForm.cameraY / 7 + oy, 4.0f, 0.0f);
            GameForm.drawSlot(gfx, (int) (9.0f * scale + margin), Display.getHeight() - 37, 0, GameForm.cellHeights[0][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 3);
            GameForm.drawSlot(gfx, (int) (216.0f * scale + margin), Display.getHeight() - 37, 35, GameForm.cellHeights[1][0], GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);
            gfx.setTranslate(savedX, savedY);
        }
        if (GameForm.screen == 17) {
            drawMenu(gfx, new String[]{"", "", ""}, this.menuX, this.menuY, GameForm.cursorY);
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
                drawMenu(gfx, new String[]{"", "", ""}, this.menuX, this.menuY, GameForm.cursorY);
            } else {
                drawMenu(gfx, new String[]{"", ""}, this.menuX, this.menuY, GameForm.cursorY);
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
                gfx.drawString("", 112 - (usesDefaultLanguage() ? 0 : 12), 84.0f, 2);
                gfx.drawString("", 112 - (usesDefaultLanguage() ? 0 : 12), 104.0f, 2);
                gfx.drawString("", 112 - (usesDefaultLanguage() ? 0 : 12), 124.0f, 2);
                gfx.drawString("", 112 - (usesDefaultLanguage() ? 0 : 12), 144.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString(GameForm.playerNames[GameForm.actorGroup[0]], 170.0f, 84.0f, 2);
                gfx.drawString(formatLocalized("", GameForm.dayIndex + 1), 170.0f, 104.0f, 2);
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
                if (GameForm.cursorY != this.selectedRow - this.lastScroll) {
                    this.lastScroll = GameForm.scroll;
                }
                HitArea.addArea(gfx, 12, 219, 91, 3, 90, 262144, TouchOptions.create(new int[]{1, 6, 131072}));
                gfx.setColor(60, 100, 200);
                gfx.drawString(parseTextStyle(""), "", 212.0f, 74.0f, 4);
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
                        gfx.drawString(parseTextStyle(""), (row + 1) + "" + translate(GameForm.skillNames[GameForm.listItems[GameForm.scroll + row]]), 28.0f, row * 16 + 110 - 12);
                        if (GameForm.mapHighScores[GameForm.listItems[GameForm.scroll + row]] == 0) {
                            gfx.setColor(255, 30, 30);
                            gfx.drawString(parseTextStyle(""), "", 206.0f, row * 16 + 110 - 12, 4);
                        } else {
                            gfx.setColor(30, 30, 30);
                            gfx.drawString(GameForm.formatWithCommas((long) GameForm.mapHighScores[GameForm.listItems[GameForm.scroll + row]]) + "", 212.0f, row * 16 + 110 - 12, 4);
                        }
                        HitArea.addArea(gfx, 11, 24, row * 16 + 110 - 13 - 1, 189, 14, this.lastScroll + row | 0x20000, TouchOptions.create(16).margins(20, 20, 1, 1));
                    }
                }
            } else if (GameForm.subMode == 4) {
                debugStep = 30300;
                GameForm.drawPanelFrame(gfx, 17, 74, 219, 183);
                HitArea.addArea(gfx, 12, 219, 75, 3, 106, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
                gfx.drawRegion(GameForm.iconSheet3, 28 - (usesDefaultLanguage() ? 0 : 6), 83 - (usesDefaultLanguage() ? 0 : 2), 38, 68, 19, 16);
                gfx.setColor(60, 100, 200);
                gfx.drawString(parseTextStyle(""), "", 54 - (usesDefaultLanguage() ? 0 : 11), 85.0f);
                HitArea.addArea(gfx, 3, 104, 84, 100, 14, 131072);
                gfx.setColor(60, 100, 200);
                gfx.drawString("", 120.0f, 59.0f, 2);
                if (GameForm.cursorY != this.selectedRow) {
                    this.selectedRow = GameForm.cursorY;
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
                    if (usesDefaultLanguage()) {
                        boxX = 0;
                    } else {
                        boxX = 6;
                    }
                    boxX += 104;
                    gfx.fillRect(boxX, 84.0f, 100.0f, 14.0f);
                    gfx.drawRegion(GameForm.iconSheet3, (usesDefaultLanguage() ? 0 : 6) + GameForm.animFrame / 6 % 2 + 202, 86.0f, 66, 0, 16, 10);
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
                gfx.drawString("" + GameForm.schoolName, 154.0f, 85.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString(formatLocalized("", GameForm.uniformCursor[0] + 1), 180.0f, 110.0f, 2);
                gfx.drawString(formatLocalized("", GameForm.uniformCursor[1] + 1), 180.0f, 136.0f, 2);
                gfx.setColor(30, 30, 30);
                gfx.drawString("", 120.0f, 187.0f, 2);
                HitArea.addArea(gfx, 3, 76, 186, 88, 14, 131075);
            }
        }
        if (GameForm.screen == 21) {
            GameForm.drawBanner(gfx, 220, 170, 11, "");
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            GameForm.listCount = 0;
            for (int b = 0; b < GameForm.careerCount; b++) {
                if (GameForm.careerFlags[b] != 0 && GameForm.careerUnlock[b] >= 2 && GameForm.careerTier[b] <= 1) {
                    GameForm.listItems[GameForm.listCount++] = b;
                }
            }
            GameForm.drawPanelFrame(gfx, 17, 85, 219, 195);
            if (!(GameForm.cursorY == this.selectedRow - this.lastScroll && GameForm.scroll == this.lastScroll)) {
                this.lastScroll = GameForm.scroll;
                this.selectedRow = GameForm.cursorY + this.lastScroll;
            }
            HitArea.addArea(gfx, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6}));
            gfx.setColor(60, 100, 200);
            gfx.drawString(parseTextStyle(""), "", 28.0f, 70.0f);
            gfx.drawString(parseTextStyle(""), "", 138.0f, 70.0f, 4);
            gfx.drawString(parseTextStyle(""), "", 176.0f, 70.0f, 4);
            gfx.drawString(parseTextStyle(""), "", 212.0f, 70.0f, 4);
            int[] unitCounts = new int[GameForm.careerCount];
            for (int u = 0; u < GameForm.personCount; u++) {
                if (GameForm.personState[u] > 0) {
                    if (GameForm.personType[u] == 0) {
                        unitCounts[GameForm.careerChoice[u]]++;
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
                    gfx.drawString(formatPrice("", GameForm.careerSalaries[GameForm.listItems[GameForm.scroll + row]]), 138.0f, row * 16 + 106 - 12, 4);
                    gfx.setColor(30, 30, 30);
                    gfx.drawString(GameForm.careerNames[GameForm.listItems[GameForm.scroll + row]], 28.0f, row * 16 + 106 - 12);
                    gfx.drawString(formatLocalized("", unitCounts[GameForm.listItems[GameForm.scroll + row]]), 176.0f, row * 16 + 106 - 12, 4);
                    gfx.drawString(formatLocalized("", GameForm.careerPassCount[GameForm.listItems[GameForm.scroll + row]]), 212.0f, row * 16 + 106 - 12, 4);
                }
            }
            gfx.setColor(60, 100, 200);
            gfx.drawString("", 26.0f, 198.0f);
            gfx.drawString("", 112.0f, 198.0f);
            gfx.setColor(30, 30, 30);
            gfx.drawString(formatLocalized("", GameForm.listCount), 98.0f, 198.0f, 4);
            gfx.drawString(formatLocalized("", GameForm.dataCountK), 214.0f, 198.0f, 4);
        }
    }

   // Creates a scene whose base value starts at 1.
   private static Prompt createSceneSecondSelected(String titleText, String content) {
      Prompt scene = createScene(titleText, content);
      scene.selectedRow = 1;
      return scene;
   }

    /**
     * Draws the report panels chosen by GameForm.screen. Some branches advance shared GameForm
     * state while drawing.
     */
   private void drawReport(Graphics renderer) {
      Font metrics = renderer.getFont();
      int y;
      if (GameForm.screen == 22) {
         GameForm.drawBanner(renderer, 220, 170, 11, LocaleText.translate("考试结果") + " " + (GameForm.cursorX + 1) + "/7");
         // Both side sprites sway 0 to 2 px in opposite directions, changing every 4 frames.
         HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
         HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 53, gameManager.numberFont.parts[0], 1, 18);
         GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);
         // Column 0 of each score row holds the five-subject total and columns 1 to 5 the single
         // subjects. totals uses the same layout, summed over counted students. ranks is indexed
         // by sorted position, not by unit.
         int[] ranks = new int[GameForm.personCount];
         int[][] scores = new int[GameForm.personCount][6];
         int[] totals = new int[6];
         // The candidate list is rebuilt on every draw, so the count restarts at zero.
         GameForm.listCount = 0;

         int col;
         for(int i = 0; i < GameForm.personCount; ++i) {
            // Only active units on side 0 are counted and ranked.
            if (GameForm.personState[i] > 0 && GameForm.personType[i] == 0) {
               for(col = 0; col < 5; ++col) {
                  scores[i][0] += GameForm.animSetSubB[GameForm.personCharacter[i]][col];
                  scores[i][col + 1] += GameForm.animSetSubB[GameForm.personCharacter[i]][col];
                  totals[0] += GameForm.animSetSubB[GameForm.personCharacter[i]][col];
                  totals[col + 1] += GameForm.animSetSubB[GameForm.personCharacter[i]][col];
               }

               GameForm.listItems[GameForm.listCount++] = i;
            }
         }

         // Page 0 shows per-subject averages; pages 1 to 6 rank students by total or by one
         // subject, matching the x/7 counter in the banner.
         if (GameForm.cursorX == 0) {
            HitArea.addArea(renderer, 12, 219, 86, 3, 106, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
            renderer.setColor(60, 100, 200);
            renderer.drawString("← →键可以查看详细", 120.0F, 198.0F, 2);
            renderer.setColor(60, 100, 200);
            renderer.drawString("考试结果", 38.0F, 70.0F);
            renderer.drawString("平均分", 202.0F, 70.0F, 4);

            for(int row = 0; row < 5; ++row) {
               renderer.setColor(60, 100, 200);
               renderer.drawString(TextStyle.parse("11,-12,+1"), LocaleText.translate(GameForm.examSubjectNames[row]), 38.0F, row * 18 + 111 - 12);
               renderer.setColor(30, 30, 30);
               // A current score of 0 is drawn as a placeholder instead of a number.
               if (GameForm.subjectScores[row][0] == 0) {
                  renderer.drawString(TextStyle.parse("11,,+1"), "--分", 104.0F, row * 18 + 111 - 12, 4);
               } else {
                  renderer.drawString(TextStyle.parse("11,,+1"), formatLocalized("<0>分", GameForm.subjectScores[row][0]), 104.0F, row * 18 + 111 - 12, 4);
               }

               renderer.drawRegion(GameForm.iconSheet3, 110.0F, row * 18 + 111 - 9, 131, 107, 51, 8);
               renderer.drawRegion(GameForm.iconSheet3, 161.0F, row * 18 + 111 - 9, 131, 107, 1, 8);
               // Bar width scales a 0 to 100 score onto the 51 px track, so 100 gives 100 * 52 /
               // 101 = 51 and 50 gives 25.
               renderer.drawRegion(GameForm.iconSheet3, 110.0F, row * 18 + 111 - 9, 131, 115, GameForm.subjectScores[row][0] * 52 / 101, 7);
               // A change is shown only when both the current and the previous score are non-zero.
               // Positive differences get an explicit plus sign; negative ones carry their own
               // minus.
               if (GameForm.subjectScores[row][1] > 0 && GameForm.subjectScores[row][0] > 0) {
                  if (GameForm.subjectScores[row][0] - GameForm.subjectScores[row][1] > 0) {
                     renderer.setColor(30, 30, 255);
                     renderer.drawString(TextStyle.parse("11,,+1"), "+" + formatLocalized("<0>分", GameForm.subjectScores[row][0] - GameForm.subjectScores[row][1]), 202.0F, row * 18 + 111 - 12, 4);
                  } else if (GameForm.subjectScores[row][0] - GameForm.subjectScores[row][1] < 0) {
                     renderer.setColor(255, 30, 30);
                     renderer.drawString(TextStyle.parse("11,,+1"), formatLocalized("<0>分", GameForm.subjectScores[row][0] - GameForm.subjectScores[row][1]), 202.0F, row * 18 + 111 - 12, 4);
                  } else {
                     renderer.setColor(30, 30, 30);
                     renderer.drawString(TextStyle.parse("11,,+1"), formatLocalized("<0>分", GameForm.subjectScores[row][0] - GameForm.subjectScores[row][1]), 202.0F, row * 18 + 111 - 12, 4);
                  }
               } else {
                  renderer.setColor(30, 30, 30);
                  renderer.drawString(TextStyle.parse("11,,+1"), "--分", 202.0F, row * 18 + 111 - 12, 4);
               }
            }
         } else if (GameForm.cursorX > 0 && GameForm.cursorX < 7) {
            // Keeps selectedRow equal to GameForm.cursorY plus lastScroll, refreshing both cached
            // fields whenever either source changes.
            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
               lastScroll = GameForm.scroll;
               selectedRow = GameForm.cursorY + lastScroll;
            }

            // Six rows are visible at once; GameForm.scroll is the first visible sorted position.
            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}));

            int swap;
            int row;
            // Insertion sort of the students by the selected score, highest first.
            for(col = 0; col < GameForm.listCount; ++col) {
               // Column GameForm.cursorX - 1 picks the total (0) or one subject (1 to 5). The
               // strict comparison leaves equal scores in their earlier order.
               for(row = col; row > 0 && scores[GameForm.listItems[row]][GameForm.cursorX - 1] > scores[GameForm.listItems[row - 1]][GameForm.cursorX - 1]; --row) {
                  swap = GameForm.listItems[row - 1];
                  GameForm.listItems[row - 1] = GameForm.listItems[row];
                  GameForm.listItems[row] = swap;
               }
            }

            // Equal scores share the same rank.
            for(row = 1; row < GameForm.listCount; ++row) {
               if (scores[GameForm.listItems[row]][GameForm.cursorX - 1] == scores[GameForm.listItems[row - 1]][GameForm.cursorX - 1]) {
                  ranks[row] = ranks[row - 1];
               } else {
                  // Ranks skip after a tie: scores 90, 90, 80 give ranks 0, 0, 2, drawn as 1, 1
                  // and 3. ranks[0] keeps the 0 it gets when the array is created.
                  ranks[row] = row;
               }
            }

            renderer.setColor(60, 100, 200);
            renderer.drawString(TextStyle.parse(",-12"), "学生平均", 176.0F, 198.0F, 4);
            if (GameForm.cursorX - 1 == 0) {
               renderer.drawString("综合成绩 500分满分", 120.0F, 70.0F, 2);
               renderer.setColor(30, 30, 30);
               // Integer average, truncated; it divides by GameForm.listCount, which must be
               // non-zero here.
               renderer.drawString(formatLocalized("<0>分", totals[0] / GameForm.listCount), 212.0F, 198.0F, 4);
            } else {
               // Subject columns start at 1, so the subject name index is one below the column.
               renderer.drawString(formatText("<0> 100分满分", LocaleText.translate(GameForm.examSubjectNames[GameForm.cursorX - 1 - 1])), 120.0F, 70.0F, 2);
               renderer.setColor(30, 30, 30);
               renderer.drawString(formatLocalized("<0>分", totals[GameForm.cursorX - 1] / GameForm.listCount), 212.0F, 198.0F, 4);
            }

            for(row = 0; row < 6; ++row) {
               if (GameForm.scroll + row < GameForm.listCount) {
                  if (LocaleText.isDefaultLanguage()) {
                     renderer.setColor(60, 100, 200);
                     renderer.drawString(formatLocalized("<0>位", ranks[GameForm.scroll + row] + 1), 28.0F, row * 16 + 106 - 12);
                     // The stored value is compared with the 1-based rank shown on this row. A
                     // value of 0, a larger value, a smaller one and an equal one each pick a
                     // different icon.
                     if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] == 0) {
                        renderer.drawRegion(GameForm.iconSheet3, 55.0F, row * 16 + 106 - 12 + 1, 73, 167, 11, 12);
                     } else if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] > ranks[GameForm.scroll + row] + 1) {
                        renderer.drawRegion(GameForm.iconSheet3, 55.0F, row * 16 + 106 - 12 + 2, 59, 213, 10, 10);
                     } else if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] < ranks[GameForm.scroll + row] + 1) {
                        renderer.drawRegion(GameForm.iconSheet3, 55.0F, row * 16 + 106 - 12 + 2, 69, 213, 10, 10);
                     } else {
                        renderer.drawRegion(GameForm.iconSheet3, 55.0F, row * 16 + 106 - 12 + 2, 79, 213, 10, 10);
                     }

                     renderer.setClip(69.0F, row * 16 + 94 - 13 + 12 - 4, 16.0F, 18.0F);
                     GameForm.drawSlot(renderer, 69, row * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + row]], GameForm.personPose(GameForm.listItems[GameForm.scroll + row]), 3);
                     renderer.resetClip();
                     renderer.setColor(30, 30, 30);
                     renderer.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]], 89.0F, row * 16 + 106 - 12);
                     // Source y steps 11 px for every 10 of actorMoney, so 25 selects y 179.
                     renderer.drawRegion(GameForm.iconSheet3, 156.0F, row * 16 + 106 - 12 + 1, 43, GameForm.actorMoney[GameForm.listItems[GameForm.scroll + row]] / 10 * 11 + 157, 18, 11);
                     renderer.drawString(formatLocalized("<0>分", scores[GameForm.listItems[GameForm.scroll + row]][GameForm.cursorX - 1]), 212.0F, row * 16 + 106 - 12, 4);
                  } else {
                     renderer.setColor(60, 100, 200);
                     renderer.drawString(TextStyle.parse("11,,+1"), formatLocalized("<0>位", ranks[GameForm.scroll + row] + 1), 24.0F, row * 16 + 106 - 12);
                     if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] == 0) {
                        renderer.drawRegion(GameForm.iconSheet3, 47.0F, row * 16 + 106 - 12 + 0, 73, 167, 14, 12);
                     } else if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] > ranks[GameForm.scroll + row] + 1) {
                        renderer.drawRegion(GameForm.iconSheet3, 50.0F, row * 16 + 106 - 12 + 1, 59, 213, 10, 10);
                     } else if (GameForm.animSetSubA[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]][GameForm.cursorX - 1] < ranks[GameForm.scroll + row] + 1) {
                        renderer.drawRegion(GameForm.iconSheet3, 50.0F, row * 16 + 106 - 12 + 1, 69, 213, 10, 10);
                     } else {
                        renderer.drawRegion(GameForm.iconSheet3, 50.0F, row * 16 + 106 - 12 + 1, 79, 213, 10, 10);
                     }

                     renderer.setClip(63.0F, row * 16 + 94 - 13 + 12 - 4, 16.0F, 18.0F);
                     GameForm.drawSlot(renderer, 63, row * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + row]], GameForm.personPose(GameForm.listItems[GameForm.scroll + row]), 3);
                     renderer.resetClip();
                     renderer.setColor(30, 30, 30);
                     // The name is clipped to 66 px so it cannot run into the icon at x 152.
                     renderer.setClip(83.0F, row * 16 + 106 - 12, 66.0F, 14.0F);
                     renderer.drawString(TextStyle.parse("10"), GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + row]]], 83.0F, row * 16 + 106 - 12);
                     renderer.resetClip();
                     renderer.drawRegion(GameForm.iconSheet3, 152.0F, row * 16 + 106 - 12 + 0, 43, GameForm.actorMoney[GameForm.listItems[GameForm.scroll + row]] / 10 * 11 + 157, 21, 11);
                     renderer.drawString(TextStyle.parse("11,+1,+1"), formatLocalized("<0>分", scores[GameForm.listItems[GameForm.scroll + row]][GameForm.cursorX - 1]), 212.0F, row * 16 + 106 - 12, 4);
                  }
               }
            }
         }
      }

      if (GameForm.screen == 23) {
         if (GameForm.cursorX == 0) {
            // Only cursorX 0 to 2 draw a banner; the same value also selects the period column
            // read below.
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(年度)") + " " + (GameForm.cursorX + 1) + "/3");
         } else if (GameForm.cursorX == 1) {
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(月)") + " " + (GameForm.cursorX + 1) + "/3");
         } else if (GameForm.cursorX == 2) {
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(周)") + " " + (GameForm.cursorX + 1) + "/3");
         }

         renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 45.0F, 20, 0, 4, 8);
         renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 45.0F, 16, 0, 4, 8);
         HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 48, gameManager.numberFont.parts[0], 3, 16);
         HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 48, gameManager.numberFont.parts[0], 1, 18);
         GameForm.drawPanelFrame(renderer, 18, 79, 222, 201);
         renderer.setColor(60, 100, 200);
         renderer.drawString("收入", 112.0F, 64.0F);
         renderer.drawString(TextStyle.parse(",-6"), "支出", 175.0F, 64.0F);
         renderer.drawString("合计", 52.0F, 203.0F);

         // Seven rows on a 15 px pitch; row 0 text lands at y 89, matching the category labels
         // below.
         for(int row = 0; row < 7; ++row) {
            renderer.setColor(248, 234, 218);
            renderer.fillRect(26.0F, row * 15 + 90 + 0 + 11, 185.0F, 1.0F);
            renderer.setColor(30, 30, 230);
            // Amounts are shown in units of 10000, truncated, so 125000 is drawn as 12.
            renderer.drawString(formatPrice("万", GameForm.classroomSlots[row][0][GameForm.cursorX] / 10000), 148.0F, row * 15 + 101 - 12, 4);
            renderer.setColor(230, 30, 30);
            renderer.drawString(formatPrice("万", GameForm.classroomSlots[row][1][GameForm.cursorX] / 10000), 211.0F, row * 15 + 101 - 12, 4);
         }

         renderer.setColor(60, 100, 200);
         renderer.drawString("学费", 28.0F, 89.0F);
         renderer.drawString("饲养", 28.0F, 104.0F);
         renderer.drawString("奖金 ", 28.0F, 119.0F);
         renderer.drawString("建筑费", 28.0F, 134.0F);
         renderer.drawString("维护费", 28.0F, 149.0F);
         renderer.drawString("人事费", 28.0F, 164.0F);
         renderer.drawString("其它", 28.0F, 179.0F);
         int total = 0;

         int slot;
         // Totals add the raw amounts before scaling, so they can differ from the sum of the shown
         // rows: two rows of 15000 show 1 each, while their total shows 3.
         for(slot = 0; slot < GameForm.classroomSlots.length; ++slot) {
            total += GameForm.classroomSlots[slot][0][GameForm.cursorX];
         }

         renderer.setColor(30, 30, 230);
         renderer.drawString(formatPrice("万", total / 10000), 148.0F, 203.0F, 4);
         total = 0;

         for(slot = 0; slot < GameForm.classroomSlots.length; ++slot) {
            total += GameForm.classroomSlots[slot][1][GameForm.cursorX];
         }

         renderer.setColor(230, 30, 30);
         renderer.drawString(formatPrice("万", total / 10000), 211.0F, 203.0F, 4);
      }

      if (GameForm.screen == 25) {
         String text = GameForm.playerName;
         // An empty player name falls back to a fixed banner title.
         GameForm.drawBanner(renderer, 214, 176, 11, text.equals("") ? "事件" : text);
         GameForm.drawPanelFrame(renderer, 20, 66, 220, 212);
         GameForm.drawAnimation(renderer, GameForm.eventImage);
         int revealHeight;
         if (GameForm.showPortrait == 1) {
            GameForm.drawSlot(renderer, 146, 105, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6);
            renderer.setClip(112.0F, 104.0F, 16.0F, 20.0F);
            GameForm.drawSlot(renderer, 112, 104, 3, 2, 3);
         }

         // With a yes/no choice pending on a message of at most two pages, the counter is pushed
         // 49 ahead, so the next line yields at least 100 and the text shows at once.
         if ((GameForm.lineCount - 1) / 3 <= 1 && GameForm.choiceIndex >= 0) {
            GameForm.eventTick += 49;
         }

         if (GameForm.showResult == 1) {
            GameForm.drawSlot(renderer, 112, 100, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6);
            GameForm.drawGlyph(renderer, 120, 80, GameForm.glyphIndex);
            renderer.setColor(60, 100, 200);
            renderer.drawString(formatText("参加<0>", LocaleText.translate(GameForm.advisorNames[GameForm.advisorIndex])), 120.0F, 160.0F, 2);
            renderer.setColor(60, 100, 200);
            renderer.drawString("报酬", 32.0F, 176.0F);
            renderer.drawString("期限", 146.0F, 176.0F);
            renderer.setColor(30, 30, 30);
            renderer.drawString(formatAmount((long)GameForm.textValues[GameForm.advisorIndex]), 128.0F, 176.0F, 4);
            renderer.drawString(formatLocalized("<0>周", GameForm.textSizes[GameForm.advisorIndex]), 208.0F, 176.0F, 4);
         }

         // The reveal counter advances once per drawn frame and the clip grows 2 px per step. Once
         // the doubled value reaches 55 the clip jumps to its full 60 px, so 27 steps give 54 px
         // and 28 give 60.
         revealHeight = ++GameForm.eventTick * 2;
         renderer.setClip(20.0F, 158.0F, 200.0F, revealHeight >= 55 ? 60 : revealHeight);
         // Vertical offset that centres the message when it has fewer than three lines.
         y = 0;
         if (GameForm.lineIndex < (GameForm.lineCount - 1) / 3 || GameForm.choiceIndex < 0) {
            if (GameForm.lines[GameForm.lineIndex * 3 + 1] == "" && GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
               // Lines are 16 px apart, so two blank lines shift the text down a full line and one
               // blank line half a line.
               y = 16;
            } else if (GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
               y = 8;
            }
         }

         int line;
         // Mode 0 left-aligns the three lines as one block centred on the widest line; other
         // values centre each line separately.
         if (GameForm.eventImageMode == 0) {
            int maxWidth = 0;

            for(line = 0; line < 3; ++line) {
               if (maxWidth < metrics.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + line])) {
                  maxWidth = metrics.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + line]);
               }
            }

            for(line = 0; line < 3; ++line) {
               renderer.setColor(220, 240, 255);
               // The light copy 1 px lower is drawn first, so the dark text lands on top of it as
               // a shadow.
               renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + line], 120 - maxWidth / 2, (line + 4) * 16 + 108 + y + 1 - 12);
               renderer.setColor(30, 70, 170);
               renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + line], 120 - maxWidth / 2, (line + 4) * 16 + 108 + y - 12);
            }
         } else {
            for(line = 0; line < 3; ++line) {
               renderer.setColor(220, 240, 255);
               renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + line], 120.0F, (line + 4) * 16 + 108 + y + 1 - 12, 2);
               renderer.setColor(30, 70, 170);
               renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + line], 120.0F, (line + 4) * 16 + 108 + y - 12, 2);
            }
         }

         // Buttons appear only on the last page and only while a choice is pending. choiceIndex
         // 0 or 1 moves the highlight to x 70 or 130, over the two buttons.
         if (GameForm.lineIndex >= (GameForm.lineCount - 1) / 3 && GameForm.choiceIndex >= 0) {
            renderer.setColor(159, 189, 255);
            renderer.fillRect(GameForm.choiceIndex * 60 + 70, 191.0F, 40.0F, 14.0F);
            HitArea.addArea(renderer, 3, 70, 191, 40, 14, 917504);
            HitArea.addArea(renderer, 3, 130, 191, 40, 14, 917505);
            // The cursor shifts 1 px every 6 frames.
            renderer.drawRegion(GameForm.iconSheet3, GameForm.choiceIndex * 60 + 108 - 1 + GameForm.animFrame / 6 % 2, 194.0F, 66, 0, 16, 10);
            renderer.setColor(30, 30, 30);
            if (LocaleText.isDefaultLanguage()) {
               renderer.drawString(" 是  　 否", 120.0F, 192.0F, 2);
            } else {
               renderer.drawString("是", 90.0F, 192.0F, 2);
               renderer.drawString("否", 150.0F, 192.0F, 2);
            }
         } else {
            // The continue marker waits until the reveal counter reaches 17, then blinks on a
            // 12-frame cycle.
            if (GameForm.eventTick >= 17 && GameForm.animFrame / 6 % 2 == 0) {
               renderer.drawRegion(GameForm.iconSheet3, 208.0F, 213.0F, 60, 0, 6, 3);
            }

            HitArea.addWholeScreenArea();
         }

         renderer.resetClip();
      }

      if (GameForm.screen == 26) {
         GameForm.drawBanner(renderer, 220, 170, 11, "入学志愿者变化");
         drawSummary(renderer, 1);
         HitArea.addWholeScreenArea();
      }

   }

    /**
     * Per-frame key handling for every menu and dialog screen. It reads and writes the static fields
     * of GameForm, and GameForm.screen picks the branch that runs.
     */
	/**
	 * Handles one frame of key input for whichever screen is active and returns whether the input
	 * was consumed.
	 */
	private boolean handleInput() {
		// Screens 1 and 16, and the open menu, call refresh before handling keys. Screen 1 calls
		// it a second time at the top of its own branch.
		if(GameForm.menuOpen==1){
			gameHost.refresh();
		}
		if(GameForm.screen==1){
			gameHost.refresh();
		}
		if(GameForm.screen==16){
			gameHost.refresh();
		}
		// Only one of three paths runs per frame. The open menu on screen 0 comes first. Next
		// comes a generic close on key 4194304 for any positive screen not in the exclusion list,
		// which sends it to screen 0 with the menu shut. Otherwise the per-screen branch runs.
		// Screens 7, 13 and 21 have no close of their own and depend on that generic close. Every
		// path ends with true, except the exit confirmation, which returns gameHost.exit().
		boolean handled;
		if(GameForm.menuOpen==1&&GameForm.screen==0){
			if(keys.isRepeated(Controller.UP)){ GameForm.menuCursor--; }
			if(keys.isRepeated(Controller.DOWN)){ GameForm.menuCursor++; }
			// The 0 to 5 wrap runs before the confirm step, so up and confirm in one frame on entry 0
			// open entry 5.
			if(GameForm.menuCursor<0){ GameForm.menuCursor=5; }
			if(GameForm.menuCursor>5){ GameForm.menuCursor=0; }
			// Key 2097152 opens promoUrl, as on screen 6.
			if(keys.isPressed(Controller.SOFT_LEFT)){ Controller.openUrl(ServerConfig.promoUrl); }
			if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.menuOpen=0; GameForm.menuAnim = 0; }
			// Opening an entry restores that sub-menu's last cursor row from lastSubCursor and
			// clears its newMarks flag. Entries 0 to 5 lead to screens 1, 19, 17, 8, 16 and 6.
			if(keys.isRepeated(Controller.CONFIRM)||keys.isRepeated(Controller.RIGHT)){
				GameForm.subMenuAnim=0;
				GameForm.cursorY=GameForm.lastSubCursor[GameForm.menuCursor];
				GameForm.newMarks[GameForm.menuCursor]=0;
				// Entry 0 opens screen 1 directly in grid mode (scroll 1) on the first tab with no
				// placement pending.
				if(GameForm.menuCursor==0){
					GameForm.menuOpen=0;
					GameForm.tabIndex=0;
					GameForm.scroll=1;
					GameForm.cursorX=0;
					GameForm.cursorY=0;
					GameForm.tabScroll[1]=0;
					GameForm.subMode=0;
					GameForm.placingIndex=-1;
					GameForm.screen=1;
				}
				if(GameForm.menuCursor==1){
					GameForm.screen=19;
				}
				if(GameForm.menuCursor==2){
					GameForm.screen=17;
				}
				if(GameForm.menuCursor==3){
					GameForm.screen=8;
				}
				if(GameForm.menuCursor==4){
					GameForm.viewMode=0;
					GameForm.menuOpen=0;
					GameForm.screen=16;
				}
				if(GameForm.menuCursor==5){
					GameForm.screen=6;
				}
			}
			handled = true;
		}
		else if(GameForm.screen>0&&
				GameForm.screen!=1&&GameForm.screen!=6&&
				GameForm.screen!=8&&GameForm.screen!=9&&GameForm.screen!=10&&
				GameForm.screen!=11&&GameForm.screen!=12&&GameForm.screen!=14&&
				GameForm.screen!=15&&GameForm.screen!=16&&GameForm.screen!=17&&GameForm.screen!=18&&GameForm.screen!=19&&
				GameForm.screen!=22&&GameForm.screen!=23&&GameForm.screen!=25&&GameForm.screen!=26&&GameForm.screen!=27&&GameForm.screen!=28&&GameForm.screen!=30&&GameForm.screen!=32&&GameForm.screen!=33&&GameForm.screen!=34&&GameForm.screen!=35&&GameForm.screen!=37&&GameForm.screen!=38&&GameForm.screen!=39&&
				GameForm.screen!=41&&
				GameForm.screen!=45&&GameForm.screen!=46&&GameForm.screen!=47&&GameForm.screen!=48&&GameForm.screen!=49&&GameForm.screen!=50&&GameForm.screen!=51&&GameForm.screen!=52&&GameForm.screen!=53&&GameForm.screen!=54&&GameForm.screen!=55&&
				GameForm.screen!=91&&
				GameForm.screen!=99&&
				GameForm.screen!=100&&
				keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen=0; GameForm.menuOpen=0; GameForm.refreshTick = -999; handled = true; }
		else{
			// With debugMode 99, keys 262144 and 65536 move debugX, keys 131072 and 524288 move
			// debugY, and 4194304 leaves the mode. This runs before and alongside the screen
			// branch.
			if(GameForm.debugMode==99){
				if(keys.isRepeated(Controller.RIGHT)){ GameForm.debugX++; }
				if(keys.isRepeated(Controller.LEFT)){ GameForm.debugX--; }
				if(keys.isRepeated(Controller.UP)){ GameForm.debugY--; }
				if(keys.isRepeated(Controller.DOWN)){ GameForm.debugY++; }
				if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.debugMode=0; }
			}
			if(GameForm.screen==1){
				gameHost.refresh();
				if(GameForm.scroll==0){
					// On the tab row, changing tab resets the row offset subMode to 0.
					if(keys.isRepeated(Controller.RIGHT)){ GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } GameForm.subMode=0; }
					if(keys.isRepeated(Controller.LEFT)){ GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } GameForm.subMode=0; }
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen = 0; GameForm.refreshTick = -999; }
					// Entering the grid always starts at the top-left cell.
					if(keys.isPressed(Controller.CONFIRM)||keys.isRepeated(Controller.DOWN)){ GameForm.scroll=1; GameForm.cursorX=0; GameForm.cursorY=0; }
				}
				else if(GameForm.scroll==1){
					// Moving past either column switches to the neighbouring tab (tabs wrap 0 to
					// 2) and resets the grid position and the row offset.
					if(keys.isRepeated(Controller.RIGHT)){ GameForm.cursorX++; if(GameForm.cursorX>1){ GameForm.cursorX=0; GameForm.cursorY=0; GameForm.subMode=0; GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } } }
					if(keys.isRepeated(Controller.LEFT)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=1; GameForm.cursorY=0; GameForm.subMode=0; GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } } }
					// The visible grid has rows 0 to 2. Moving past the top or bottom row scrolls
					// subMode by one row, from 0 up to subModeMax.
					if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; if(GameForm.subMode>0){ GameForm.subMode--; } } }
					if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=2; if(GameForm.subMode<GameForm.subModeMax){ GameForm.subMode++; } } }
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen = 0; GameForm.refreshTick = -999; }
					// Grid items are numbered subMode * 2 + cursorY * 2 + cursorX, where subMode
					// is the scroll offset in rows. For example, subMode 1, row 2, column 1 gives
					// 2 + 4 + 1 = 7. The listCount check keeps the index inside listItems.
					if(keys.isPressed(Controller.SOFT_LEFT)&&GameForm.tabIndex>0&&GameForm.listCount>GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX){
						GameForm.selectedFacility = GameForm.listItems[GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX];
						GameForm.log(GameForm.facilityId[GameForm.selectedFacility]+" "+GameForm.selectedFacility);
						if(GameForm.facilityCategory[GameForm.selectedFacility]==1){
							GameForm.showMessage(translate("\u4e00\u4e2a\u6559\u5ba4\u53ef\u4ee5\u914d\u7f6e4\u540d\u5b66\u751f\u3002"),GameForm.screen);
						}
						else if(GameForm.facilityId[GameForm.selectedFacility]==11){
							GameForm.showMessage(translate("\u73b0\u5728\u5f00\u59cb\u94fa\u8def!!|\u70b9\u51fb\u60f3\u5f00\u59cb\u94fa\u8def\u7684\u5730\u65b9\uff0c\u7136\u540e\u62d6\u62fd\u8fdb\u884c\u94fa\u8def\u3002"),GameForm.screen);
						}
						else{
							GameForm.screen=47;
						}
					}
					if(keys.isPressed(Controller.CONFIRM)&&GameForm.listCount>GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX){
						// A placement starts from an empty placeBuffer and a zero count.
						// cursorMode 1 is then set with the chosen facility's id, not its list
						// index.
						for(int i=0;i<GameForm.placeBuffer.length;i++){ GameForm.placeBuffer[i]=0; }
						GameForm.placeCount = 0;
						GameForm.cursorMode = 1;
						GameForm.placeFacility = GameForm.facilityId[GameForm.listItems[GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX]];
						GameForm.scrollMode = 0;
						GameForm.resetCursor();
						GameForm.screen = 0;
						GameForm.menuOpen = 0; GameForm.menuAnim = 0;
						// Each first-time hint is gated by its event flag, and the flag is set
						// before the message, so it shows once per save. The else-if lets at most
						// one hint show per placement, and the second hint never fires for
						// facility 2.
						if(gameManager.data.ints[4]==0 && (GameForm.placeFacility==1||(GameForm.placeFacility>=51&&GameForm.placeFacility<= 60) )){ gameManager.data.ints[4]=1; GameForm.showMessage(translate("\u4e00\u4e2a\u804c\u5458\u5ba4\u53ef\u4ee5\u88c5\u914d4\u540d\u8001\u5e08\u3002"),GameForm.screen); }
						else if(gameManager.data.ints[5]==0 && GameForm.placeFacility != 2){ gameManager.data.ints[5]=1; GameForm.showMessage(translate("\u6ed1\u52a8\u753b\u9762\u9009\u62e9\u60f3\u5efa\u9020\u7684\u5730\u65b9\uff0c\u6309\u4f4f\u5efa\u7b51\u7269\u53ef\u4ee5\u8fdb\u884c\u7ec6\u5fae\u7684\u8c03\u6574\u3002"),GameForm.screen); }
					}
				}
				handled = true;
			}
			else if(GameForm.screen==6){
				// Screen 6 has five rows that wrap. Key 65536 also backs out, key 262144 also
				// confirms, and the row is remembered in lastSubCursor[5] for menu entry 5.
				if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
				if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
				if(keys.isPressed(Controller.SOFT_LEFT)){ Controller.openUrl(ServerConfig.promoUrl); }
				if(keys.isPressed(Controller.SOFT_RIGHT)||keys.isRepeated(Controller.LEFT)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
				if(keys.isPressed(Controller.CONFIRM)||keys.isRepeated(Controller.RIGHT)){
					GameForm.lastSubCursor[5]=GameForm.cursorY;
					if(GameForm.cursorY==0){
						try{
							// If save throws, none of the following steps run and screen 6 stays
							// open.
							gameManager.save();
							System.out.println("保存结束");
							GameForm.returnScreen = 0;
							GameForm.screen = 15;
							GameForm.confirmId = 51;
							GameForm.menuOpen = 0;
						}
						catch(Exception e){}
					}
					else if(GameForm.cursorY==1){
						// selectedRow selects the settings row and always restarts at row 0 here.
						selectedRow=0;
						GameForm.cursorY=0;
						GameForm.screen=9;
						GameForm.menuOpen=0;
					}
					else if(GameForm.cursorY==2){
						GameForm.loadPortrait(18);
						GameForm.panelImages[0] = this.gameManager.panelFont.images[18];
						GameForm.tutorialPage = 0;
						GameForm.screen=7;
						GameForm.menuOpen=0;
					}
					else if(GameForm.cursorY==3){
						GameForm.loadHelpImage();
						GameForm.panelImages[2] = this.gameManager.panelFont.images[16];
						GameForm.screen = 91;
						GameForm.cursorX = 0;
						GameForm.menuOpen=0;
					}
					else if(GameForm.cursorY==4){
						// The exit dialog starts with choice 1 selected, the one that does not
						// exit.
						GameForm.confirmChoice = 1;
						GameForm.returnScreen = 0;
						GameForm.screen = 15;
						GameForm.confirmId = 150;
						GameForm.menuOpen=0;
					}
				}
				handled = true;
			}
			else if(GameForm.screen==7){
				// The 32 tutorial pages wrap in both directions. Key 1048576 also turns the page
				// forward.
				if(keys.isRepeated(Controller.RIGHT)||keys.isPressed(Controller.CONFIRM)){ GameForm.tutorialPage++; }
				if(keys.isRepeated(Controller.LEFT)){ GameForm.tutorialPage--; }
				if(GameForm.tutorialPage>31){ GameForm.tutorialPage=0; }
				if(GameForm.tutorialPage<0){ GameForm.tutorialPage=31; }
				handled = true;
			}
			else if(GameForm.screen==8){
				// Screen 8 has five rows that wrap, with the row remembered in lastSubCursor[3].
				if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
				if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
				if(keys.isPressed(Controller.SOFT_RIGHT)||keys.isRepeated(Controller.LEFT)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
				if(keys.isPressed(Controller.CONFIRM)||keys.isRepeated(Controller.RIGHT)){
					GameForm.lastSubCursor[3]=GameForm.cursorY;
					if(GameForm.cursorY==0){
						// The sorted students fill both listItems and pickItems in the same order.
						// Screen 12 later uses a row of listItems as an index into pickItems.
						GameForm.sortedList = GameForm.sortStudents(0);
						GameForm.listCount = 0;
						for(int i=0;i<GameForm.sortedCount;i++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[i]; }
						GameForm.pickCount = 0;
						for(int i=0;i<GameForm.sortedCount;i++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[i]; }
						if(GameForm.listCount==0){
							GameForm.showMessage(translate("\u4e00\u4e2a\u5b66\u751f\u4e5f\u6ca1\u6709\u2026|\u8fd9\u6837\u4e0b\u53bb\u5b66\u6821\u7684\u672a\u6765\u5b9e\u5728\u4ee4\u4eba\u582a\u5fe7\u3002/\u5feb\u5efa\u8bbe\u6559\u5ba4\u8ba9\u5b66\u6821\u6062\u590d\u6d3b\u529b\u5427!!"),0);
						}
						else{
							GameForm.tabIndex = 0;
							GameForm.scroll = 0;
							GameForm.cursorY = 0;
							GameForm.subMode = 0;
							GameForm.screen=12;
						}
					}
					else if(GameForm.cursorY==1){
						GameForm.listCount = 0;
						// This list holds live persons of type 1 only. Screen 12 with subMode 5
						// rebuilds pickItems with the same filter, so the indexes line up.
						for(int i=0;i<GameForm.personCount;i++){
							if(GameForm.personState[i]>0&&GameForm.personType[i]==1){ GameForm.listItems[GameForm.listCount++] = i; }
						}
						GameForm.tabIndex = 0;
						GameForm.scroll = 0;
						GameForm.cursorY = 0;
						GameForm.subMode = 5;
						GameForm.returnScreen = 0;
						GameForm.screen = 12;
					}
					else if(GameForm.cursorY==2){
						GameForm.countFacilities();
						GameForm.listCount = 0;
						// Only facility types with at least one built copy and a category of 1, 2,
						// 3, 6, 7 or 8 are listed. The back action of subMode 4 on screen 12
						// repeats the same filter.
						for(int i=0;i<GameForm.defaultIndex;i++){
							if(GameForm.builtCounts[GameForm.facilityId[i]]>0&&
									(GameForm.facilityCategory[i]==1||
											GameForm.facilityCategory[i]==2||
											GameForm.facilityCategory[i]==3||
											GameForm.facilityCategory[i]==6||
											GameForm.facilityCategory[i]==7||
											GameForm.facilityCategory[i]==8)){ GameForm.listItems[GameForm.listCount++] = i; }
						}
						GameForm.tabIndex = 0;
						GameForm.scroll = 0;
						GameForm.cursorY = 0;
						GameForm.subMode = 3;
						GameForm.screen=12;
					}
					else if(GameForm.cursorY==3){
						GameForm.tabIndex = 0;
						GameForm.scroll = 0;
						GameForm.screen = 21;
					}
					else if(GameForm.cursorY==4){
						GameForm.listCount = 0;
						for(int i=0;i<GameForm.dictCount;i++){
							if(GameForm.dictUnlocked[i]==1){ GameForm.listItems[GameForm.listCount++] = i; }
						}
						if(GameForm.listCount==0){
							GameForm.showMessage(translate("\u6ca1\u6709\u53ef\u67e5\u770b\u7684\u8f9e\u5178\u2026"),0);
						}
						else{
							GameForm.animTick = 0;
							GameForm.cursorX = 0;
							GameForm.cursorY = 0;
							GameForm.tabIndex = 0;
							GameForm.scroll = 0;
							GameForm.screen=42;
						}
					}
					// The menu closes for every row, even when only a message was shown.
					GameForm.menuOpen=0;
				}
				handled = true;
			}
			else if(GameForm.screen==9){
				// blink tick
				blinkTick=(blinkTick+1)%20;
				// popupIndex is cleared on every frame this screen is shown.
				GameForm.popupIndex=-1;
				// The row index wraps over the six labels. Adding SETTING_NAMES.length first keeps the
				// remainder non-negative, so 0 - 1 + 6 gives 5.
				if(keys.isRepeated(Controller.UP)) selectedRow=(selectedRow-1+SETTING_NAMES.length)%SETTING_NAMES.length;
				if(keys.isRepeated(Controller.DOWN)) selectedRow=(selectedRow+1)%SETTING_NAMES.length;
				int shownOption = getSetting(SETTING_IDS[selectedRow],0);
				// Rows flagged in SETTING_LABELED store the inverse of the shown option, so shown = (stored
				// + 1) % 2. A stored 0 shows option 1. The write below applies the same flip, so
				// a value always round-trips.
				if (SETTING_LABELED[selectedRow]) {
					shownOption++;
					shownOption%=2;
				}
				// Row 5 stores -1 for option 0. Any other stored value shows as option 1, and
				// writing option 1 stores app.getOrientation() rather than 1.
				if(selectedRow==5){
					if(shownOption==-1){ shownOption=0; }
					else{ shownOption=1; }
				}
				int newOption;
				// Row 1 ignores left and right until systemData.ints[11] is nonzero, so its shown
				// value cannot change while it is locked.
				if((selectedRow==1)&&((gameManager.systemData.ints[11]==0))){ newOption=shownOption; }
				else{
					// Left applies (shown - 1 + n) % n and right then adds one modulo n. Pressing
					// both in one frame cancels out; with n = 6 and shown 0, left gives 5 and right
					// gives 0, so nothing is written.
					if(keys.isRepeated(Controller.LEFT)) newOption=(shownOption-1+SETTING_LEVELS[selectedRow])%SETTING_LEVELS[selectedRow];
					else newOption=shownOption;
					if(keys.isRepeated(Controller.RIGHT)) {newOption++; newOption%=SETTING_LEVELS[selectedRow]; }
				}
				// The setting is written only when the shown option actually changed, never once
				// per frame.
				if(shownOption!=newOption){
					int newValue;
					if (SETTING_LABELED[selectedRow]) {
						newValue=(newOption+1)%2;
					}
					else{
						newValue=newOption;
					}
					if(selectedRow==5){
						if(newValue==0){ newValue=-1; }
						else{ newValue=app.getOrientation(); }
					}
					setSetting(SETTING_IDS[selectedRow],newValue);
				}
				// The system data is saved on leaving this screen. A failed save is swallowed and
				// the screen still closes, so the change stays only in memory.
				if(keys.isPressed(Controller.SOFT_RIGHT))
				{
					try{
						gameManager.saveSystem();
					}
					catch(Exception e){}
					GameForm.screen=0;
				}
				handled = true;
			}
			else if(GameForm.screen==10){
				if(GameForm.subMode==0){
					if(GameForm.tabIndex==0){
						if(keys.isRepeated(Controller.RIGHT)){
							// pageTick restarts only when there is more than one entry to page
							// through.
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(Controller.LEFT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						// After a page change the selected person and the friend list are rebuilt.
						// Friends are other live persons with friendship above 0.
						if(keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int i=0;i<GameForm.personCount;i++){
								if(GameForm.selectedPerson!=i&&GameForm.personState[i]>0&&GameForm.friendship[GameForm.selectedPerson][i]>0){ GameForm.friendItems[GameForm.friendCount++] = i; }
							}
						}
						// scroll 0 is the top area, 1 is the next area, and 2 or more pages the
						// friend list six at a time.
						if(GameForm.scroll==0){
							if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; } }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>0){ GameForm.cursorY=0; GameForm.scroll=1; } }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; }
							// The last friend page is (friendCount - 1) / 6 + 2. With 13 friends
							// that is 4, giving pages 2 to 4. With no friends it stays 2, since
							// Java division truncates toward zero.
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(Controller.SOFT_LEFT)){
							// Tracking aims the camera at the centre of the person's room, and
							// each use adds one to statCounters[54].
							GameForm.resetCursor();
							GameForm.cameraMoving = 1;
							GameForm.cameraFromX = GameForm.cameraX;
							GameForm.cameraFromY = GameForm.cameraY;
							GameForm.cameraToX = GameForm.roomX[GameForm.personRoom[GameForm.selectedPerson]]*1+GameForm.roomWidth[GameForm.personRoom[GameForm.selectedPerson]]/2;
							GameForm.cameraToY = GameForm.roomY[GameForm.personRoom[GameForm.selectedPerson]]*1+GameForm.roomHeight[GameForm.personRoom[GameForm.selectedPerson]]/2;
							GameForm.trackedPerson=GameForm.selectedPerson;
							GameForm.cursorMode = 2;
							GameForm.cameraDelay = 0;
							GameForm.screen = 0;
							GameForm.statCounters[54]++;
							GameForm.init(formatText("<0>\u8ffd\u8e2a\u5f00\u59cb",GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])));
							GameForm.startTracking();
						}
						if(keys.isPressed(Controller.SOFT_RIGHT)){
							// Back returns to previousScreen. From screen 11, cursorY is set to
							// the slot holding the selected person; if several slots match, the
							// last one wins.
							if((GameForm.screen=GameForm.previousScreen)==11){
								GameForm.listCount=0;
								for(int i=0;i<GameForm.roomCapacity[GameForm.selectedBuilding];i++){
									if(GameForm.roomMembers[GameForm.selectedBuilding][i]>=0&&GameForm.roomMembers[GameForm.selectedBuilding][i]==GameForm.selectedPerson){ GameForm.cursorY = i; }
								}
								GameForm.scroll = 0;
							}
							else if(GameForm.screen==12){
								// Returning to screen 12 rebuilds both lists with sort 0, so they
								// line up again after paging here.
								GameForm.sortedList = GameForm.sortStudents(0);
								GameForm.listCount = 0;
								for(int i=0;i<GameForm.sortedCount;i++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[i]; }
								GameForm.pickCount = 0;
								for(int i=0;i<GameForm.sortedCount;i++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[i]; }
								GameForm.openScreen(GameForm.screen);
							}
							else if(GameForm.screen==44){
								GameForm.openScreen(GameForm.screen);
							}
						}
						if(keys.isPressed(Controller.CONFIRM)){
							if(GameForm.scroll==0){
								// pushScreen runs first so the subject list (screen 39, subMode 1)
								// can return here. The first visit also shows a hint once, using
								// tutorialFlags[13].
								if(GameForm.cursorY==-1){ GameForm.pushScreen(GameForm.screen); GameForm.cursorY=0; GameForm.scroll=0; GameForm.listCount=0; for(int i=0;i<GameForm.subjectCount;i++){ if(GameForm.subjectState[i]==2){ GameForm.listItems[GameForm.listCount++] = i; } } GameForm.subMode=1; GameForm.screen=39; if(GameForm.tutorialFlags[13]==0){ GameForm.tutorialFlags[13]=1; GameForm.showMessage(translate("\u5728\u8fd9\u91cc\u53ef\u4ee5\u6311\u6218\u5404\u5b66\u79d1\u51c6\u5907\u7684\u8bfe\u9898\u3002/\u6311\u6218\u6210\u529f\u540e\uff0c\u6bcf\u4e2a\u6708\u7684\u5b66\u8d39\u4f1a\u6709\u6240\u4e0a\u5347\u3002/\u6559\u80b2\u7b49\u7ea7\u662f\u5168\u6821\u5171\u6709\u7684\uff0c\u5bf9\u5b66\u529b\u4e0a\u5347\u6709\u5e2e\u52a9\u3002"),GameForm.screen); } }
								else{
									GameForm.pushScreen(GameForm.screen);
									GameForm.itemCount=0;
									// Only items with stock above 0 are offered. With none, a
									// message is shown and the screen does not change.
									for(int i=0;i<GameForm.itemTypeCount;i++){ if(GameForm.itemStock[i]>0){ GameForm.itemList[GameForm.itemCount++] = i; } }
									if(GameForm.itemCount==0){ GameForm.showMessage(formatText("<0>\u6ca1\u6709\u53ef\u4ee5\u4f7f\u7528\u7684\u9053\u5177\u3002",GameForm.characterName(GameForm.selectedCharacter)),GameForm.screen); }
									else{ GameForm.cursorX=0; GameForm.tabIndex=0; GameForm.itemTarget=GameForm.selectedPerson; GameForm.screen=52; }
								}
							}
							else if(GameForm.scroll==1){
								// A class code divisible by 10 is not searched. Otherwise the
								// camera goes to the first live building of the same class.
								if(GameForm.personClass[GameForm.selectedPerson]%10!=0){
									boolean found=false;
									for(int i=0;i<GameForm.buildingCount;i++){
										if(GameForm.buildingState[i]>0&&GameForm.buildingClass[i]==GameForm.personClass[GameForm.selectedPerson]){
											GameForm.focusBuilding = i;
											GameForm.selectedBuilding = i;
											GameForm.cameraMoving = 1;
											GameForm.cameraFromX = GameForm.cameraX;
											GameForm.cameraFromY = GameForm.cameraY;
											// The target is the building's tile in a 30 by 15
											// diamond projection, raised 15 per 20 of terrain
											// height. For tile (4,2) at height 40: x = (4 - 2) *
											// 30 + 30 = 90 and y = 6 * 15 + 17 - 2 * 15 = 77.
											GameForm.cameraToX = GameForm.buildingX[GameForm.focusBuilding]*30-GameForm.buildingY[GameForm.focusBuilding]*30+30;
											GameForm.cameraToY = GameForm.buildingX[GameForm.focusBuilding]*15+GameForm.buildingY[GameForm.focusBuilding]*15+17-GameForm.terrainHeight[GameForm.buildingX[GameForm.focusBuilding]][GameForm.buildingY[GameForm.focusBuilding]]/20*15;
											GameForm.screen = 0; GameForm.menuOpen = 0; GameForm.cameraDelay = 40; GameForm.refreshTick = -999;
											GameForm.showNotice(0,formatText("<0>\u6355\u6349",GameForm.buildingName(GameForm.focusBuilding)));
											found=true;
											break;
										}
									}
									if(found==false){
										if(GameForm.personClass[GameForm.selectedPerson]%10==0){ GameForm.showMessage(formatText("<0>\u6ca1\u6709\u6240\u5c5e\u7684\u6559\u5ba4!!\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u5427!!",GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])),GameForm.screen); }
										else{ GameForm.showMessage(formatText("<0>\u8fd8\u6ca1\u6709!!|\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u5427!!",GameForm.className(GameForm.personClass[GameForm.selectedPerson])),GameForm.screen); }
									}
								}
							}
						}
					}
					else if(GameForm.tabIndex==1){
						if(keys.isPressed(Controller.CONFIRM)){
							// transferCounters[0] counts all transfers. transferCounters[1] counts
							// transfers since the last donation and is reset when one is paid.
							GameForm.transferCounters[0]++;
							GameForm.transferCounters[1]++;
							GameForm.log("转校入学金 "+GameForm.formatAmount((long)GameForm.calcIncome(2))+"元 入账");
							GameForm.screen=0;
							GameForm.selectedCharacter=GameForm.personCharacter[GameForm.selectedPerson];
							// The roll picks one of five greetings; rolls 97 to 99 give the
							// rarest, with a 3 in 100 chance.
							int roll = GameForm.random(100);
							String greeting;
							if(roll<25){
								greeting = "" + formatText("\u8fdb\u5165\u61a7\u61ac\u7684<0>\u7b80\u76f4\u50cf\u505a\u68a6\u4e00\u6837\u3002|\u4ee5\u540e\u4e5f\u8bf7\u591a\u5173\u7167\u4e86\u3002",GameForm.schoolName);
							}
							else if(roll<50){
								greeting = "" + translate("\u7b2c\u4e00\u6b21\u8f6c\u5b66\u5f88\u7d27\u5f20\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002");
							}
							else if(roll<75){
								greeting = "" + translate("\u6628\u5929\u771f\u662f\u7d27\u5f20\u5230\u7761\u4e0d\u7740\u89c9\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002");
							}
							else if(roll<97){
								greeting = "" + formatText("\u56e0\u4e3a\u4ece\u8001\u5bb6\u642c\u5230\u4e86<0>\u7684\u9644\u8fd1\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002",GameForm.schoolName);
							}
							else{
								greeting = "" + translate("\u672c\u4ee5\u4e3a\u6628\u5929\u4f1a\u7d27\u5f20\u7684\u7761\u4e0d\u7740\uff0c\u6ca1\u60f3\u5230\u7761\u7684\u5f88\u9999\u3002\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u4e86\u3002");
							}
							boolean donates = false;
							// The second transfer always donates. Later transfers donate with 2 in
							// 5 odds when the count is a multiple of 3, with 2 in 4 odds when family
							// wealth is at least 1000, and with 3 in 4 odds when it is at least 2000.
							if(GameForm.transferCounters[0]==2){ donates = true; }
							if(GameForm.transferCounters[0]>2&&GameForm.transferCounters[0]%3==0&&GameForm.random(5)<=1){ donates = true; }
							if(GameForm.transferCounters[0]>2){
								if(GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]>=2000){ if(GameForm.random(4)<=2){ donates = true; } }
								else if(GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]>=1000){ if(GameForm.random(4)<=1){ donates = true; } }
							}
							// A donation is guaranteed after four transfers in a row without one,
							// or whenever money is below 100000.
							if(GameForm.transferCounters[1]>=4||GameForm.money<100000L){ donates = true; }
							if(donates==true){
								GameForm.transferCounters[1]=0;
								// The donation is wealth / 50 in units of 10000. Wealth 3000 gives
								// 60, so 600000 is queued in pendingMoney and paid when the talk
								// ends.
								int donation = GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]/50;
								greeting += formatText("/\u8bdd\u8bf4\u56de\u6765\u6211\u7236\u6bcd\u662f<0>\uff0c\u4ed6\u4eec\u8bf4\u4e00\u5b9a\u8981\u628a\u8fd9\u4e2a\u6350\u7ed9\u5b66\u6821\u3002/\u8fd9\u4e2a\u4fe1\u5c01\u91cc\u88c5\u6709<1>\uff0c\u5e0c\u671b\u80fd\u5bf9\u5b66\u9662\u7684\u53d1\u5c55\u6709\u5e2e\u52a9\u3002",translate(GameForm.familyJob[GameForm.characterFamily[GameForm.selectedCharacter]])+"\t"+formatPrice("\u4e07\u5143",donation));
								GameForm.pendingMoney = donation*10000;
								GameForm.pendingMoneyType = 6;
								GameForm.showNotice(0,formatText("\u83b7\u5f97\u8d5e\u52a9\u91d1 <0>",formatAmount((long)(donation*10000))));
							}
							GameForm.showTalk(greeting,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							// Action 5 shows guide 6 once, gated by tutorialFlags[2].
							GameForm.afterTalkAction = 5;
							if(GameForm.queuedMusic>0){ GameForm.currentMusic = GameForm.queuedMusic; GameForm.queuedMusic = 0; }
						}
					}
					else if(GameForm.tabIndex==3){
						if(keys.isRepeated(Controller.RIGHT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(Controller.LEFT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int i=0;i<GameForm.personCount;i++){
								if(GameForm.selectedPerson!=i&&GameForm.personState[i]>0&&GameForm.friendship[GameForm.selectedPerson][i]>0){ GameForm.friendItems[GameForm.friendCount++] = i; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen=45; GameForm.openScreen(45); }
						if(keys.isPressed(Controller.CONFIRM)){
							// The costume is applied only to a person at school and not abroad.
							// The event cost is charged right away under money type 6.
							if(GameForm.studyAbroad[GameForm.selectedPerson]>0){ GameForm.showMessage(GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])+"现在留学中。",GameForm.screen); }
							else if(GameForm.attendance[GameForm.selectedPerson]<=0){ GameForm.showMessage(GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])+"现在没在学校。",GameForm.screen); }
							else{
								GameForm.personCostume[GameForm.selectedPerson] = GameForm.eventCostume[GameForm.selectedEvent];
								GameForm.addMoney((long)(-GameForm.eventCost[GameForm.selectedEvent]),6);
								GameForm.lastEvent = GameForm.selectedEvent;
								GameForm.lastEventPerson = GameForm.selectedPerson;
								GameForm.eventCount[GameForm.selectedEvent]++;
								String reply;
								// The first run of an event uses a different line, based on
								// eventCount being 1 after the increment.
								if(GameForm.eventCount[GameForm.selectedEvent]==1){ reply = formatText("\u4e00\u5b9a\u8981\u8ba9\u521d\u6b21<0>\u83b7\u5f97\u6210\u529f\u3002",translate(GameForm.eventName[GameForm.selectedEvent])); }
								else{ reply = formatText("\u660e\u767d\u4e86\u3002|\u4e00\u5b9a\u8981\u8ba9<0>\u6210\u529f\u3002",translate(GameForm.eventName[GameForm.selectedEvent])); }
								reply += translate("/\u6362\u88c5\u4e5f\u5df2\u7ecf\u5b8c\u6210\u4e86\uff0c\u8fd9\u6837\u88c5\u626e\u7684\u5b66\u751f\u4f1a\u589e\u52a0\u591a\u5c11\u4eba\u5462\uff0c\u503c\u5f97\u671f\u5f85\u3002");
								GameForm.showTalk(reply,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							}
						}
					}
					else if(GameForm.tabIndex==4){
						if(keys.isRepeated(Controller.RIGHT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(Controller.LEFT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int i=0;i<GameForm.personCount;i++){
								if(GameForm.selectedPerson!=i&&GameForm.personState[i]>0&&GameForm.friendship[GameForm.selectedPerson][i]>0){ GameForm.friendItems[GameForm.friendCount++] = i; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen =39; GameForm.openScreen(39); }
						if(keys.isPressed(Controller.CONFIRM)){
							if(GameForm.money<GameForm.subjectFee[GameForm.selectedSubject][0]*((GameForm.subjectLevel[GameForm.selectedSubject]-1)*50+100)/100){ GameForm.showMessage(translate("\u91d1\u94b1\u4e0d\u8db3\u2026"),GameForm.screen); }
							else{
								GameForm.statCounters[52] = 0;
								GameForm.addMoney((long)(-(GameForm.subjectFee[GameForm.selectedSubject][0]*((GameForm.subjectLevel[GameForm.selectedSubject]-1)*50+100)/100)),0);
								GameForm.startEvent(2,GameForm.selectedSubject);
							}
						}
					}
					else if(GameForm.tabIndex==5){
						if(keys.isRepeated(Controller.RIGHT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(Controller.LEFT)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int i=0;i<GameForm.personCount;i++){
								if(GameForm.selectedPerson!=i&&GameForm.personState[i]>0&&GameForm.friendship[GameForm.selectedPerson][i]>0){ GameForm.friendItems[GameForm.friendCount++] = i; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; }
							if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen =0; }
						if(keys.isPressed(Controller.CONFIRM)){
							// One of the selected item is used up. itemTarget is the person who
							// uses it and the chosen page becomes confessTarget.
							GameForm.itemStock[GameForm.selectedItem]--;
							GameForm.confessTarget=GameForm.selectedPerson;
							GameForm.selectedPerson=GameForm.itemTarget;
							GameForm.loadPortrait(17);
							GameForm.panelImages[0] = this.gameManager.panelFont.images[17];
							String bannerText = formatText("<0>\u8981|\u8fdb\u884c\u7231\u7684\u8868\u767d\u4e86!!",GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]));
							GameForm.confessTimer=40;
							GameForm.showBanner(bannerText,14,3);
							GameForm.bannerTick = 0;
							GameForm.animTick = 0;
							GameForm.pageTick = 0;
							GameForm.screen = 54;
						}
					}
				}
				else if(GameForm.subMode==1){
					// The two rows toggle on either vertical key.
					if(keys.isRepeated(Controller.UP)||keys.isRepeated(Controller.DOWN)){ GameForm.cursorY=++GameForm.cursorY%2; }
					// Left and right paging is skipped with fewer than two entries, so cursorX
					// stays put.
					if(GameForm.pickCount>=2){
						if(keys.isRepeated(Controller.RIGHT)){ GameForm.cursorX++; if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; } }
						if(keys.isRepeated(Controller.LEFT)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); } }
					}
					if(keys.isPressed(Controller.SOFT_LEFT)){
						GameForm.resetCursor();
						GameForm.cameraMoving = 1;
						GameForm.cameraFromX = GameForm.cameraX;
						GameForm.cameraFromY = GameForm.cameraY;
						GameForm.cameraToX = GameForm.roomX[GameForm.personRoom[GameForm.selectedPerson]]*1+GameForm.roomWidth[GameForm.personRoom[GameForm.selectedPerson]]/2;
						GameForm.cameraToY = GameForm.roomY[GameForm.personRoom[GameForm.selectedPerson]]*1+GameForm.roomHeight[GameForm.personRoom[GameForm.selectedPerson]]/2;
						GameForm.trackedPerson=GameForm.selectedPerson;
						GameForm.cursorMode = 2;
						GameForm.cameraDelay = 0;
						GameForm.screen = 0;
						GameForm.statCounters[54]++;
						GameForm.init(formatText("<0>\u8ffd\u8e2a\u5f00\u59cb",GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])));
						GameForm.startTracking();
					}
					if(keys.isPressed(Controller.SOFT_RIGHT)){
						GameForm.openScreen(GameForm.screen = GameForm.previousScreen);
					}
					if(keys.isPressed(Controller.CONFIRM)){
						if(GameForm.cursorY==0){
							int shortType = -1;
							// rankCost is indexed by rank - 1, so ranks start at 1. shortType ends as
							// the last research type whose points fall short.
							if(GameForm.teacherRank[GameForm.selectedCharacter][0]<5){
								for(int i=0;i<3;i++){
									if(GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0]-1][i]>GameForm.researchPoints[i]){ shortType = i; }
								}
							}
							if(shortType>=0){ GameForm.showMessage(formatText("<0>\u8981\u8fdb\u884c\u5347\u7ea7\u7684\u8bdd<1>\u70b9\u6570\u4e0d\u8db3\u3002",GameForm.characterName(GameForm.selectedCharacter)+"\t"+translate(GameForm.researchName[shortType])),GameForm.screen); }
							else if(GameForm.teacherRank[GameForm.selectedCharacter][0]>=5){
								GameForm.showTalk(translate("\u591a\u4e8f\u4e86\u4f60\u6211\u7684\u6307\u5bfc\u529b\u4e5f\u8fbe\u5230\u4e86\u6700\u5927\u503c\uff0c\u8ba9\u5176\u4ed6\u4eba\u4e5f\u5347\u7ea7\u5427\u3002"),GameForm.screen,1,14,4,GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							}
							else{
								GameForm.statCounters[58] = 0;
								GameForm.rankBonus = GameForm.rankBonusTable[GameForm.selectedCharacter][GameForm.teacherRank[GameForm.selectedCharacter][0]-1];
								for(int i=0;i<3;i++){ GameForm.researchPoints[i]-=GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0]-1][i]; }
								GameForm.teacherRank[GameForm.selectedCharacter][0]++;
								for(int i=0;i<5;i++){ GameForm.rankEffects[i] = 0; }
								gameManager.playAndNotify(19);
								GameForm.eventImageMode = -1;
								GameForm.eventType = 6;
								// Salary rises 20% and is then rounded down to a multiple of 1000.
								// 23500 gives 28200, then 28000. The banner hard-codes the 20 to
								// match.
								GameForm.salary[GameForm.selectedCharacter] = GameForm.salary[GameForm.selectedCharacter]*120/100;
								GameForm.salary[GameForm.selectedCharacter] = GameForm.salary[GameForm.selectedCharacter]/1000*1000;
								GameForm.showBanner(formatText("<0>\u7684|\u6307\u5bfc\u529b\u8fbe\u5230\u4e86<1>\u7ea7!!/\u5de5\u8d44\u589e\u957f\u4e86 <2>%\uff0c|\u6559\u80b2\u70b9\u6570<3>\u5165\u624b\u4e86!!",GameForm.characterName(GameForm.selectedCharacter)+"\t"+GameForm.teacherRank[GameForm.selectedCharacter][0]+"\t20\t"+GameForm.rankBonus),14,3);
								GameForm.loadPortrait(0);
								GameForm.panelImages[0] = this.gameManager.panelFont.images[0];
								GameForm.screen = 25;
							}
						}
						else if(GameForm.cursorY==1){
							// Dismissal goes through confirm 201, which returns here, with choice
							// 1 preselected.
							GameForm.returnScreen = GameForm.screen;
							GameForm.screen = 15;
							GameForm.confirmId = 201;
							GameForm.confirmChoice = 1;
						}
					}
				}
				handled = true;
			}
			else if(GameForm.screen==11){
				if(GameForm.facilityCategory[GameForm.buildingFacility[GameForm.selectedBuilding]]==5){
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				else if(GameForm.facilityCategory[GameForm.buildingFacility[GameForm.selectedBuilding]]==6){
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				else if(GameForm.facilityId[GameForm.buildingFacility[GameForm.selectedBuilding]]==11){
					if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
					if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
					if(keys.isPressed(Controller.CONFIRM)){
						// Row 4, or an empty slot, starts hiring. An occupied slot opens that
						// member on screen 10.
						if(GameForm.cursorY==4||GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY]<0){
							// Between 4 and 8 draws are made from characters with state 2, role 1
							// and rank up to schoolRank. Each draw marks its pick -1 in
							// availableList so it cannot be drawn again, and the result is shorter
							// if the pool runs out.
							int drawCount = GameForm.random(5)+4;
							int[] availableList = new int[GameForm.characterCount];
							for(int i=0;i<GameForm.characterCount;i++){ availableList[i] = GameForm.characterState[i]; }
							GameForm.listCount=0;
							for(int i=0;i<drawCount;i++){
								GameForm.candidateCount=0;
								for(int j=0;j<GameForm.characterCount;j++){
									if(GameForm.characterState[j]==2&&availableList[j]==2&&GameForm.characterRole[j]==1&&GameForm.characterRank[j]<=GameForm.schoolRank){ GameForm.candidates[GameForm.candidateCount++] = j; }
								}
								if(GameForm.candidateCount>0){
									GameForm.listItems[GameForm.listCount] = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
									availableList[GameForm.listItems[GameForm.listCount]] = -1;
									GameForm.listCount++;
								}
							}
							for(int i=0;i<GameForm.characterCount;i++){
								if(GameForm.characterState[i]==2&&GameForm.characterRole[i]==1&&GameForm.characterRank[i]==6){ GameForm.listItems[GameForm.listCount++] = i; }
							}
							GameForm.freeSlot = -1;
							// Hiring needs a slotState entry equal to 0. The first one found is
							// reserved in freeSlot.
							for(int i=0;i<GameForm.slotState.length;i++){ if(GameForm.slotState[i]==0){ GameForm.freeSlot = i; break; } }
							if(GameForm.freeSlot==-1){
								GameForm.showMessage(translate("\u867d\u7136\u53ef\u4ee5\u627e\u5230\u65b0\u7684\u8001\u5e08\u5019\u8865\uff0c\u4f46\u662f\u7cfb\u7edf\u7269\u4f53\u5230\u8fbe\u6781\u9650\u5c31\u4e0d\u80fd\u96c7\u7528\u4e86\u3002/\u628a\u6ca1\u7528\u7684\u8bbe\u65bd\u6216\u6811\u6797\u64a4\u6389\u4e4b\u540e\u518d\u6b21\u96c7\u7528\u5427\u3002"),GameForm.screen);
							}
							else{
								if(GameForm.listCount==0){ GameForm.showMessage(translate("\u5bfb\u627e\u4e86\u65b0\u7684\u8001\u5e08\u5019\u8865\uff0c\u5f88\u9057\u61be\u6ca1\u6709\u5408\u9002\u7684\u2026"),GameForm.screen); }
								else{
									GameForm.pushScreen(GameForm.screen);
									GameForm.showMessage(formatLocalized("\u5bfb\u627e\u4e86\u8001\u5e08\u7684\u5019\u8865\uff0c<0>\u540d\u5e94\u8058\u8005\u51fa\u73b0\u4e86!!",GameForm.listCount),28);
									GameForm.cursorX=0; GameForm.cursorY=0; GameForm.animTick = 0; GameForm.scroll = 0; GameForm.subMode = 0;
								}
							}
						}
						else{
							GameForm.pushScreen(GameForm.screen);
							GameForm.pickCount=0;
							for(int i=0;i<GameForm.roomCapacity[GameForm.selectedBuilding];i++){
								if(GameForm.roomMembers[GameForm.selectedBuilding][i]>=0){
									// cursorX is set to the chosen member's position among the
									// occupied slots, which is its index in pickItems.
									if(GameForm.roomMembers[GameForm.selectedBuilding][i]==GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY]){ GameForm.cursorX=GameForm.pickCount; }
									GameForm.pickItems[GameForm.pickCount++] = GameForm.roomMembers[GameForm.selectedBuilding][i];
								}
							}
							GameForm.cursorY=0; GameForm.animTick = 0; GameForm.pageTick = 0; GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.previousScreen = GameForm.screen; GameForm.subMode = 1;
							GameForm.screen=10;
						}
					}
				}
				else{
					// For these categories the member list pages six at a time up to (memberCount
					// - 1) / 6 + 2. Categories 7 and 8 allow only scroll 0 and 1.
					if(GameForm.facilityCategory[GameForm.buildingFacility[GameForm.selectedBuilding]]!=7&&GameForm.facilityCategory[GameForm.buildingFacility[GameForm.selectedBuilding]]!=8){
						if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; if(GameForm.scroll>(GameForm.memberCount-1)/6+2){ GameForm.scroll=(GameForm.memberCount-1)/6+2; } }
					}
					else{
						if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; if(GameForm.scroll>1){ GameForm.scroll=1; } }
					}
					if(keys.isPressed(Controller.SOFT_LEFT)){
						GameForm.openFacilityInfo(1);
					}
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				handled = true;
			}
			else if(GameForm.screen==12){
				if(GameForm.sortMenuOpen==1){
					if(keys.isRepeated(Controller.UP)){ GameForm.sortType--; if(GameForm.sortType<0){ GameForm.sortType=3; } }
					if(keys.isRepeated(Controller.DOWN)){ GameForm.sortType++; if(GameForm.sortType>3){ GameForm.sortType=0; } }
					if(keys.isPressed(Controller.SOFT_LEFT)||keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.popupIndex = -1; GameForm.sortMenuOpen = 0; }
					// Applying a sort rebuilds both lists in the same order. The sort menu stays
					// open because sortMenuOpen is not reset.
					if(keys.isPressed(Controller.CONFIRM)){
						GameForm.sortedList = GameForm.sortStudents(GameForm.sortType);
						GameForm.listCount = 0;
						for(int i=0;i<GameForm.sortedCount;i++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[i]; }
						GameForm.pickCount = 0;
						for(int i=0;i<GameForm.sortedCount;i++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[i]; }
						GameForm.popupIndex = -1;
					}
					handled = true;
				}
				else{
					if(GameForm.subMode==0){
						if(keys.isRepeated(Controller.RIGHT)){ GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } }
						if(keys.isRepeated(Controller.LEFT)){ GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } }
					}
					// Six rows (0 to 5) are visible and scroll is the offset. Moving above the top
					// wraps to the end: with listCount 10, scroll becomes 4 and cursorY 5, which
					// shows entry 9.
					if(keys.isRepeated(Controller.UP)){
						GameForm.cursorY--;
						if(GameForm.cursorY<0){
							GameForm.cursorY=0;
							GameForm.scroll--;
							if(GameForm.scroll<0){
								GameForm.cursorY=5;
								GameForm.scroll=GameForm.listCount-5-1;
								if(GameForm.scroll<0){
									GameForm.scroll=0;
								}
							}
						}
					}
					if(keys.isRepeated(Controller.DOWN)){
						GameForm.cursorY++;
						if(GameForm.cursorY>5){
							GameForm.cursorY=5;
							GameForm.scroll++;
							// Moving past the last offset wraps back to the first row.
							if(GameForm.scroll>GameForm.listCount-5-1){
								GameForm.cursorY=0;
								GameForm.scroll=0;
							}
						}
					}
					if(keys.isPressed(Controller.SOFT_LEFT)){
						if(GameForm.subMode==0){ }
						else if(GameForm.subMode==1){ }
					}
					if(keys.isPressed(Controller.SOFT_RIGHT)){
						if(GameForm.subMode==0){
							GameForm.trackedPerson = -1;
							GameForm.screen = 0;
						}
						else if(GameForm.subMode==4){
							GameForm.countFacilities();
							GameForm.listCount = 0;
							for(int i=0;i<GameForm.defaultIndex;i++){
								if(GameForm.builtCounts[GameForm.facilityId[i]]>0&&
										(GameForm.facilityCategory[i]==1||
												GameForm.facilityCategory[i]==2||
												GameForm.facilityCategory[i]==3||
												GameForm.facilityCategory[i]==6||
												GameForm.facilityCategory[i]==7||
												GameForm.facilityCategory[i]==8)){ GameForm.listItems[GameForm.listCount++] = i; }
							}
							GameForm.screen=12;
							GameForm.openScreen(12);
						}
						else if(GameForm.subMode==6){
							GameForm.screen = 13;
							GameForm.openScreen(13);
						}
						else{
							GameForm.screen = 0;
						}
					}
					if(keys.isPressed(Controller.CONFIRM)){
						// The row scroll + cursorY is used only while it is below listCount.
						if(GameForm.scroll+GameForm.cursorY<GameForm.listCount){
							if(GameForm.subMode==0){
								GameForm.pushScreen(GameForm.screen);
								// This index points into pickItems, which matches listItems only
								// when both were filled in the same order.
								GameForm.cursorX = GameForm.scroll+GameForm.cursorY;
								GameForm.cursorY = 0; GameForm.animTick = 0; GameForm.pageTick = 0; GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.previousScreen = GameForm.screen; GameForm.subMode = 0;
								GameForm.screen=10;
							}
							else if(GameForm.subMode==3){
								GameForm.pushScreen(GameForm.screen);
								GameForm.selectedFacility = GameForm.listItems[GameForm.scroll+GameForm.cursorY];
								GameForm.listCount=0;
								for(int i=0;i<GameForm.buildingCount;i++){
									if(GameForm.buildingState[i]>0&&GameForm.buildingFacility[i]==GameForm.selectedFacility){ GameForm.listItems[GameForm.listCount++] = i; }
								}
								GameForm.tabIndex=0; GameForm.scroll=0; GameForm.cursorY=0; GameForm.subMode = 4;
								GameForm.screen=12;
							}
							else if(GameForm.subMode==4){
								// For subMode 4 and 6 the list holds building indexes, not
								// facility types.
								GameForm.selectedBuilding = GameForm.focusBuilding = GameForm.listItems[GameForm.scroll+GameForm.cursorY];
								GameForm.cameraMoving = 1;
								GameForm.cameraFromX = GameForm.cameraX;
								GameForm.cameraFromY = GameForm.cameraY;
								GameForm.cameraToX = GameForm.buildingX[GameForm.focusBuilding]*30-GameForm.buildingY[GameForm.focusBuilding]*30+30;
								GameForm.cameraToY = GameForm.buildingX[GameForm.focusBuilding]*15+GameForm.buildingY[GameForm.focusBuilding]*15+17-GameForm.terrainHeight[GameForm.buildingX[GameForm.focusBuilding]][GameForm.buildingY[GameForm.focusBuilding]]/20*15;
								GameForm.screen = 0; GameForm.menuOpen = 0; GameForm.cameraDelay = 40; GameForm.refreshTick = -999;
								GameForm.showNotice(0,formatText("<0>\u6355\u6349",GameForm.buildingName(GameForm.focusBuilding)));
							}
							else if(GameForm.subMode==5){
								GameForm.pushScreen(GameForm.screen);
								GameForm.pickCount=0;
								for(int i=0;i<GameForm.personCount;i++){
									if(GameForm.personState[i]>0&&GameForm.personType[i]==1){ GameForm.pickItems[GameForm.pickCount++] = i; }
								}
								GameForm.cursorX = GameForm.scroll+GameForm.cursorY;
								GameForm.cursorY=0; GameForm.animTick = 0; GameForm.pageTick = 0; GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.previousScreen = GameForm.screen; GameForm.subMode = 1;
								GameForm.screen=10;
							}
							else if(GameForm.subMode==6){
								GameForm.selectedBuilding = GameForm.focusBuilding = GameForm.listItems[GameForm.scroll+GameForm.cursorY];
								GameForm.cameraMoving = 1;
								GameForm.cameraFromX = GameForm.cameraX;
								GameForm.cameraFromY = GameForm.cameraY;
								GameForm.cameraToX = GameForm.buildingX[GameForm.focusBuilding]*30-GameForm.buildingY[GameForm.focusBuilding]*30+30;
								GameForm.cameraToY = GameForm.buildingX[GameForm.focusBuilding]*15+GameForm.buildingY[GameForm.focusBuilding]*15+17-GameForm.terrainHeight[GameForm.buildingX[GameForm.focusBuilding]][GameForm.buildingY[GameForm.focusBuilding]]/20*15;
								GameForm.screen = 0; GameForm.menuOpen = 0; GameForm.cameraDelay = 40; GameForm.refreshTick = -999;
								GameForm.showNotice(0,formatText("<0>\u6355\u6349",GameForm.buildingName(GameForm.focusBuilding)));
							}
						}
					}
					handled = true;
				}
			}
			else if(GameForm.screen==13){
				if(keys.isRepeated(Controller.RIGHT)){ GameForm.cursorX++; GameForm.scroll=0; if(GameForm.cursorX>2){ GameForm.cursorX=0; } }
				if(keys.isRepeated(Controller.LEFT)){ GameForm.cursorX--; GameForm.scroll=0; if(GameForm.cursorX<0){ GameForm.cursorX=2; } }
				if(GameForm.cursorX==0){
					if(GameForm.scroll==0){
						if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>1){ GameForm.cursorY=0; GameForm.scroll++; if(GameForm.scroll>1){ GameForm.scroll=1; } } }
						if(keys.isPressed(Controller.CONFIRM)){
							if(GameForm.cursorY==0){
								GameForm.pushScreen(GameForm.screen);
								GameForm.cursorX=0; GameForm.cursorY = 0; GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.screen = 23;
							}
							else{
								GameForm.pushScreen(GameForm.screen);
								GameForm.listCount = 0;
								// Popular spots are sorted by an insertion sort, highest spotScore
								// first. Equal scores keep their building order, and only the top
								// 10 are kept.
								for(int i=0;i<GameForm.buildingCount;i++){ if(GameForm.buildingState[i]>0&&GameForm.isPopularSpot(GameForm.buildingFacility[i])==1){ GameForm.listItems[GameForm.listCount++] = i; } }
								// sort by spot score, highest first
								for(int i=0;i<GameForm.listCount;i++){ for(int j=i;j>0&&GameForm.spotScore(GameForm.listItems[j])>GameForm.spotScore(GameForm.listItems[j-1]);j--){ int prev = GameForm.listItems[j-1]; GameForm.listItems[j-1] = GameForm.listItems[j]; GameForm.listItems[j] = prev; } }
								if(GameForm.listCount>=10){ GameForm.listCount=10; }
								if(GameForm.listCount!=0){ GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.cursorY = 0; GameForm.subMode = 6; GameForm.screen=12; }
							}
						}
					}
					else{
						if(keys.isRepeated(Controller.UP)){ GameForm.scroll=0; GameForm.cursorY=1; }
					}
				}
				if(GameForm.cursorX==1&&keys.isPressed(Controller.CONFIRM)){
					GameForm.pushScreen(GameForm.screen);
					GameForm.uniform[0] = GameForm.savedUniform[0];
					GameForm.uniform[1] = GameForm.savedUniform[1];
					// uniformCursor is the saved uniform's position among the unlocked entries
					// only. candidateCount is reused as the counter.
					GameForm.candidateCount=0; for(int i=0;i<GameForm.uniformUnlocked[0].length;i++){ if(GameForm.uniformUnlocked[0][i]==1){ if(GameForm.uniform[0]==GameForm.uniformIds[0][i]){ GameForm.uniformCursor[0] = GameForm.candidateCount; } GameForm.candidateCount++; } }
					GameForm.candidateCount=0; for(int i=0;i<GameForm.uniformUnlocked[1].length;i++){ if(GameForm.uniformUnlocked[1][i]==1){ if(GameForm.uniform[1]==GameForm.uniformIds[1][i]){ GameForm.uniformCursor[1] = GameForm.candidateCount; } GameForm.candidateCount++; } }
					GameForm.cursorY = 1;
					GameForm.screen = 55;
				}
				if(GameForm.cursorX==20&&keys.isPressed(Controller.CONFIRM)){
					GameForm.returnScreen = GameForm.screen;
					GameForm.pushScreen(GameForm.screen);
					GameForm.cursorX=0; GameForm.cursorY=0; GameForm.tabIndex = 1;

					GameForm.screen=41;
				}
				handled = true;
			}
			else if(GameForm.screen==14){
				if(keys.isPressed(Controller.CONFIRM)){
					// The first press reveals the rest of the page by setting textCursor to the
					// page's full length. A press with the page fully shown advances instead. Each
					// page holds four lines.
					if(GameForm.lines[GameForm.lineIndex*4+0].length()+GameForm.lines[GameForm.lineIndex*4+1].length()+
							GameForm.lines[GameForm.lineIndex*4+2].length()+GameForm.lines[GameForm.lineIndex*4+3].length()>GameForm.textCursor){
						GameForm.textCursor = GameForm.lines[GameForm.lineIndex*4+0].length()+GameForm.lines[GameForm.lineIndex*4+1].length()+
								GameForm.lines[GameForm.lineIndex*4+2].length()+GameForm.lines[GameForm.lineIndex*4+3].length();
					}
					else{
						GameForm.textCursor = 0;
						// The last page is (lineCount - 1) / 4, so 9 lines make pages 0 to 2.
						if(GameForm.lineIndex<(GameForm.lineCount-1)/4){ GameForm.lineIndex++; }
						else{
							GameForm.lineIndex=0; GameForm.screen = GameForm.talkReturnScreen; GameForm.animTick = 0;
							// Money and research points queued while the talk was shown are paid
							// only after its last page. Points are capped at 999 per type.
							if(GameForm.pendingMoney!=0){ GameForm.addMoney((long)GameForm.pendingMoney,GameForm.pendingMoneyType); } GameForm.pendingMoney = 0;
							if(GameForm.pendingPoints!=0){ GameForm.researchPoints[GameForm.pendingPointType] += GameForm.pendingPoints; if(GameForm.researchPoints[GameForm.pendingPointType]>999){ GameForm.researchPoints[GameForm.pendingPointType]=999; } } GameForm.pendingPoints = 0;
							// The action code is cleared before dispatch, so an action that sets
							// afterTalkAction again keeps its new value.
							if(GameForm.afterTalkAction>0){
								int action = GameForm.afterTalkAction;
								GameForm.afterTalkAction = 0;
								if(action==1){ GameForm.startEvent(0,GameForm.selectedEvent); }
								if(action==2){ GameForm.startEvent(1,GameForm.selectedActivity); }
								if(action==3){ GameForm.returnScreen = 10; GameForm.screen = 15; GameForm.confirmId = 202; GameForm.confirmChoice = 0; }
								if(action==4){
									GameForm.finishResults();
								}
								if(action==5){
									if(GameForm.tutorialFlags[2]==0){ GameForm.tutorialFlags[2] = 1; GameForm.showGuide(6,2,0); }
								}
								if(action==6){
									GameForm.pickCount = 0;
									for(int i=0;i<GameForm.personCount;i++){
										if(GameForm.personState[i]>0&&GameForm.personType[i]==0){ GameForm.pickItems[GameForm.pickCount++] = i; }
									}
									GameForm.tabIndex = 3; GameForm.scroll = 0; GameForm.cursorX = 0; GameForm.cursorY=0; GameForm.subMode = 0;
									GameForm.screen=10;
								}
								if(action==7){
									GameForm.listCount = 0;
									for(int i=0;i<GameForm.eventTotal;i++){
										if(GameForm.eventState[i]==2&&GameForm.eventMonth[i]==GameForm.month+1&&GameForm.eventRank[i]<=GameForm.schoolRank){ GameForm.listItems[GameForm.listCount++] = i; }
									}
									GameForm.tabIndex = 0; GameForm.scroll = 0; GameForm.cursorX = 0; GameForm.cursorY = 0;
									GameForm.screen=45;
								}
								if(action==8){
									GameForm.selectedEvent = GameForm.lastEvent;
									GameForm.startEvent(0,GameForm.selectedEvent);
								}
								if(action==9){
									if(GameForm.selectedEvent>=0){
										if(GameForm.eventTypes[GameForm.selectedEvent]==40){ GameForm.addEventSlots(6,6,120,120,3,3,120,120,3,3,120,120,0,0,120,120); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==41){ GameForm.addEventSlots(2,2,120,120,10,10,120,120,0,0,120,120,3,4,120,120); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==42){ GameForm.addEventSlots(4,4,130,130,0,0,130,130,10,10,130,130,0,0,130,130); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==43){ GameForm.addEventSlots(10,17,80,180,4,12,80,180,2,0,80,180,0,0,80,180); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==44){ GameForm.addEventSlots(0,0,200,200,10,10,200,200,-4,-3,0,0,12,12,200,200); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==45){ GameForm.addEventSlots(5,5,280,280,8,8,280,280,6,6,280,280,0,0,280,280); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==46){ GameForm.addEventSlots(3,3,280,280,12,6,280,280,6,2,280,280,12,3,280,280); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==47){ GameForm.addEventSlots(2,2,280,280,-2,-2,280,280,12,12,280,280,-2,-3,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==48){ GameForm.addEventSlots(12,11,500,500,11,12,500,500,10,10,500,500,0,0,500,500); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==49){ GameForm.addEventSlots(10,10,0,0,3,3,0,0,16,16,0,0,0,0,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==50){ GameForm.addEventSlots(5,5,0,0,5,5,0,0,0,0,0,0,3,3,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==51){ GameForm.addEventSlots(2,2,120,120,6,9,120,120,0,0,120,120,8,12,120,120); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==52){ GameForm.addEventSlots(0,0,180,180,6,9,180,180,9,9,180,180,-4,-6,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==53){ GameForm.addEventSlots(6,6,180,180,12,12,180,180,0,0,180,180,3,3,180,180); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==54){ GameForm.addEventSlots(6,6,250,250,2,2,250,250,12,12,250,250,3,3,250,250); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==55){ GameForm.addEventSlots(6,6,350,350,10,10,350,350,6,6,350,350,2,2,350,350); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==56){ GameForm.addEventSlots(10,10,450,450,16,16,450,450,0,0,450,450,2,2,450,450); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==57){ GameForm.addEventSlots(16,16,450,450,16,16,450,450,-3,-3,0,0,-6,-6,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==58){ GameForm.addEventSlots(12,12,0,0,11,11,0,0,10,10,0,0,0,0,0,0); }
										else if(GameForm.eventTypes[GameForm.selectedEvent]==59){ GameForm.addEventSlots(11,13,0,0,13,11,0,0,16,16,0,0,0,0,0,0); }
									}
									{
										boolean changed=false;
										int sum=0;
										// scoreDeltas is walked as a 4 by 2 table, with the row
										// taken from i % 4 and the column from i / 4. The sum of
										// its entries picks the banner. A zero sum with nonzero
										// entries still counts as an increase.
										for(int i=0;i<8;i++){ if(GameForm.scoreDeltas[i%4][i/4]!=0){ sum+=GameForm.scoreDeltas[i%4][i/4]; changed=true; } }
										if(changed==true){
											if(sum<0){ gameManager.playAndNotify(15); GameForm.eventImage = 1; GameForm.showBanner(translate("\u6d3b\u52a8\u7684\u6548\u679c|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u51cf\u5c11\u7684\u503e\u5411\u2026"),14,3); }
											else{ gameManager.playAndNotify(19); GameForm.eventImage = 0; GameForm.showBanner(translate("\u6d3b\u52a8\u7684\u6548\u679c|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u589e\u52a0\u7684\u503e\u5411!!"),14,3); }
											GameForm.eventImageMode = 1;
											GameForm.loadPortrait(GameForm.eventImage);
											GameForm.panelImages[0] = this.gameManager.panelFont.images[GameForm.eventImage];
											GameForm.eventReturnScreen = 0;
											GameForm.screen = 25;
										}
									}
								}
								if(action==10){
									GameForm.showMessage(translate("\u627e\u5230\u4e86\u65b0\u7684\u5fd7\u613f!!/\u627e\u5230\u7684\u5fd7\u613f\u5168\u6821\u5171\u4eab\uff0c\u5176\u4ed6\u7684\u5b66\u751f\u4e5f\u53ef\u4ee5\u4ee5\u6b64\u4e3a\u76ee\u6807\u3002/\u6cbf\u7740\u5b66\u751f\u4eec\u5e0c\u671b\u7684\u65b9\u5411\u63d0\u9ad8\u5b66\u529b\u548c\u80fd\u529b\u3002\u6839\u636e\u76ee\u6807\u4e5f\u4f1a\u53d1\u751f\u67d0\u79cd\u4e8b\u4ef6\u2026/3\u5e74\u751f\u4f1a\u8fdb\u884c\u5c31\u804c\u8003\u8bd5\uff0c\u80fd\u5426\u5b9e\u73b0\u68a6\u60f3\u5462\u2026\u5076\u5c14\u4e5f\u53bb\u5e2e\u52a9\u4ed6\u4eec\u4e00\u4e0b\u5427!!"),0);
								}
								if(action==11){
									GameForm.showBanner("",14,3);
									GameForm.choiceVisible = 1;
									GameForm.choiceY = 140;
									GameForm.choiceIndex = 0;
									GameForm.eventImage = 11;
									GameForm.eventType = 7;
									GameForm.loadPortrait(GameForm.eventImage);
									GameForm.panelImages[0] = this.gameManager.panelFont.images[GameForm.eventImage];
									GameForm.screen = 25;
								}
								if(action==12){
									GameForm.openPopup(GameForm.popupArgs[0],GameForm.popupArgs[1]);
								}
								//商品ページを表示
								if(action==31){
									// The store page id is the package name with its last
									// character removed. Returning here skips the talkPerson and
									// refreshTick reset below.
									gameHost.exit();
									String name = IApplication.getInstance().getPackageName();
									Controller.openUrl("market://details?id="+name.substring(0, name.length()-1));
									return true;
								}
							}
							GameForm.talkPerson = -1; GameForm.refreshTick = -999;
						}
					}
				}
				handled = true;
			}
			else{
				if(GameForm.screen==15){
					if((keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT))){ GameForm.confirmChoice++; if(GameForm.confirmChoice>1){ GameForm.confirmChoice=0; } }
					// Key 1048576 always triggers. Key 4194304 triggers only while confirmId is below
					// 150, so the dialogs from 150 up can only be answered with 1048576.
					if((keys.isPressed(Controller.SOFT_RIGHT)&&GameForm.confirmId<150)||keys.isPressed(Controller.CONFIRM)){
						// Ids 150 and above act only when choice 0 is selected and 1048576 is
						// held. Every other answer, and every id below 150, just returns to
						// returnScreen. Id 51, shown after a save, therefore only closes.
						if(GameForm.confirmId>=150&&keys.isHeld(Controller.CONFIRM)&&GameForm.confirmChoice==0){
							// Id 150 is opened from screen 6 with confirmChoice 1, so the choice
							// that calls exit is never preselected.
							if(GameForm.confirmId==150){ return gameHost.exit(); }
							if(GameForm.confirmId!=151){
								if(GameForm.confirmId==154){ GameForm.showMessage(translate("\u77e5\u9053\u4e86\u3002|\u770b\u4e86\u8fd9\u6b21\u7684\u6d3b\u52a8\uff0c\u4e0b\u6b21\u8981\u529e\u4e2a\u66f4\u9686\u91cd\u7684!!"),0); }
								else if(GameForm.confirmId==155){ GameForm.applyPoints(); }
								else if(GameForm.confirmId==200){ GameForm.showTalk(translate("\u6211\u7684\u9752\u6625\u7ed3\u675f\u4e86\u3002|\u53bb\u4e0b\u4e2a\u5b66\u6821\u7ee7\u7eed\u52aa\u529b\u4e86\uff0c\u518d\u89c1\u4e86\u2026"),0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson)); GameForm.removePerson(GameForm.selectedPerson); }
								else if(GameForm.confirmId==201){
									// The dismissal fee is one month of the person's salary,
									// charged once before the person is removed.
									GameForm.addMoney((long)(-GameForm.salary[GameForm.personCharacter[GameForm.selectedPerson]]),5);
									GameForm.showTalk(formatText("\u5f88\u9057\u61be\uff0c\u6211\u660e\u767d\u4e86\u3002|\u8fd8\u6709\u673a\u4f1a\u7684\u8bdd\u5e0c\u671b\u5230<0>\u8fd9\u91cc\u6765\u3002/\u5e26\u6211\u5411\u5b66\u751f\u4eec\u95ee\u4e2a\u597d\u2026",GameForm.schoolName),0,1,14,4,GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson)); GameForm.removePerson(GameForm.selectedPerson);
								}
								else if(GameForm.confirmId==202){ GameForm.beginActivity(); }
								else if(GameForm.confirmId==203){
									GameForm.addMoney((long)(-GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4)),6);
									GameForm.showNotice(0,formatText("<0>\u5f00\u59cb",GameForm.clubName(GameForm.clubType, GameForm.clubId)));
									// The 600 here is the divisor used for the progress percentage
									// shown on screen 19.
									GameForm.screen = 0; GameForm.clubProgress = 1; GameForm.clubDuration = 600;
								}
							}
						}
						else{
							GameForm.screen = GameForm.returnScreen; GameForm.refreshTick = -999;
						}
						GameForm.redraw=1;
						return true;
					}
				}
				if(GameForm.screen==16){
					// Diagonals move 20 across and 10 down, the same 2 to 1 ratio as the tile
					// projection. Single keys move 30.
					if(keys.isHeld(Controller.UP)&&keys.isHeld(Controller.RIGHT)){
						GameForm.cameraX += 20; GameForm.cameraY -= 10;
					}
					else if(keys.isHeld(Controller.DOWN)&&keys.isHeld(Controller.RIGHT)){
						GameForm.cameraX += 20; GameForm.cameraY += 10;
					}
					else if(keys.isHeld(Controller.DOWN)&&keys.isHeld(Controller.LEFT)){
						GameForm.cameraX -= 20; GameForm.cameraY += 10;
					}
					else if(keys.isHeld(Controller.UP)&&keys.isHeld(Controller.LEFT)){
						GameForm.cameraX -= 20; GameForm.cameraY -= 10;
					}
					else{
						if(keys.isHeld(Controller.UP)){ GameForm.cameraY-=30; }
						else if(keys.isHeld(Controller.DOWN)){ GameForm.cameraY+=30; }
						else if(keys.isHeld(Controller.RIGHT)){ GameForm.cameraX+=30; }
						else if(keys.isHeld(Controller.LEFT)){ GameForm.cameraX-=30; }
					}
					if(keys.isPressed(Controller.SOFT_RIGHT)||keys.isPressed(Controller.CONFIRM)){ GameForm.scrollMode = 0; GameForm.refreshTick = -999; GameForm.screen = 0; GameForm.menuAnim = 0; }
					// The camera is held inside the map's projected bounds. For a 20 by 20 map, x
					// stays in -510 to 568 and y in 0 to 567.
					if(GameForm.cameraX<-((GameForm.mapHeight-2)*30-30)){ GameForm.cameraX=-((GameForm.mapHeight-2)*30-30); }
					if(GameForm.cameraX>(GameForm.mapWidth-2)*30+30-2){ GameForm.cameraX=(GameForm.mapWidth-2)*30+30-2; }
					if(GameForm.cameraY>(GameForm.mapWidth-1+GameForm.mapHeight-1)*30/2-3){ GameForm.cameraY=(GameForm.mapWidth-1+GameForm.mapHeight-1)*30/2-3; }
					if(GameForm.cameraY<0){ GameForm.cameraY=0; }
					GameForm.updateView();
					// The view gets the same bounds shifted by half the screen size, applied after
					// updateView.
					if(GameForm.viewX<-((GameForm.mapHeight-2)*30-30)-GameForm.screenWidth/2){ GameForm.viewX=-((GameForm.mapHeight-2)*30-30)-GameForm.screenWidth/2; }
					if(GameForm.viewX>(GameForm.mapWidth-2)*30+30-2-GameForm.screenWidth/2){ GameForm.viewX=(GameForm.mapWidth-2)*30+30-2-GameForm.screenWidth/2; }
					if(GameForm.viewY>(GameForm.mapWidth-1+GameForm.mapHeight-1)*30/2-3-GameForm.screenHeight/2){ GameForm.viewY=(GameForm.mapWidth-1+GameForm.mapHeight-1)*30/2-3-GameForm.screenHeight/2; }
					if(GameForm.viewY<0-GameForm.screenHeight/2){ GameForm.viewY=0-GameForm.screenHeight/2; }
					handled = true;
				}
				else if(GameForm.screen==17){
					// Screen 17 has three rows that wrap, with the row remembered in
					// lastSubCursor[2].
					if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=2; } }
					if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=0; } }
					if(keys.isPressed(Controller.SOFT_RIGHT)||keys.isRepeated(Controller.LEFT)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
					if(keys.isPressed(Controller.CONFIRM)||keys.isRepeated(Controller.RIGHT)){
						GameForm.lastSubCursor[2]=GameForm.cursorY;
						if(GameForm.cursorY==0){
							GameForm.cursorY = 0;
							GameForm.scroll = 0;
							GameForm.listCount = 0;
							for(int i=0;i<GameForm.subjectCount;i++){ if(GameForm.subjectState[i]==2){ GameForm.listItems[GameForm.listCount++] = i; } }
							GameForm.subMode = 0;
							GameForm.screen = 39;
							if(GameForm.tutorialFlags[13]==0){ GameForm.tutorialFlags[13]=1; GameForm.showMessage(translate("\u5728\u8fd9\u753b\u9762\u53ef\u4ee5\u6311\u6218\u5404\u5b66\u79d1\u7684\u8bfe\u9898\u3002/\u6311\u6218\u6210\u529f\u540e\uff0c\u6bcf\u4e2a\u6708\u7684\u5b66\u8d39\u4f1a\u4e0a\u5347\u3002/\u6559\u80b2\u7b49\u7ea7\u662f\u5168\u6821\u5171\u6709\u7684\uff0c\u5bf9\u5b66\u529b\u4e0a\u5347\u6709\u5e2e\u52a9\u3002"),GameForm.screen); }
						}
						else if(GameForm.cursorY==1){
							GameForm.openClubs();
						}
						else if(GameForm.cursorY==2){
							GameForm.countFacilities();
							GameForm.cursorX = 0; GameForm.cursorY = 0; GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.screen = 13;
						}
						GameForm.menuOpen = 0;
					}
					handled = true;
				}
				else if(GameForm.screen==19){

					// The third row is reachable only when facility 80's unlock state is 3.
					if(GameForm.entityKindA[GameForm.actionItemIds[80]]==3){
						if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=2; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=0; } }
					}
					else{
						if(keys.isRepeated(Controller.UP)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=1; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.cursorY++; if(GameForm.cursorY>1){ GameForm.cursorY=0; } }
					}


					if(keys.isPressed(Controller.SOFT_RIGHT)||keys.isRepeated(Controller.LEFT)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
					if(keys.isPressed(Controller.CONFIRM)||keys.isRepeated(Controller.RIGHT)){
						GameForm.lastSubCursor[1]=GameForm.cursorY;
						if(GameForm.cursorY==0){
							if(GameForm.clubProgress>0){
								// Progress is shown as clubProgress * 100 / clubDuration, so 150
								// of 600 shows 25.
								GameForm.showMessage(formatText("\u73b0\u5728\u300e<0>\u300f\u7684\u8bf7\u6c42\u662f\u524d\u8fdb\u5230<1>%\u3002",GameForm.clubName(GameForm.clubType, GameForm.clubId)+"\t"+GameForm.clubProgress*100/GameForm.clubDuration),0);
							}
							else{
								GameForm.tabIndex=0; GameForm.scroll=0; GameForm.cursorX=0; GameForm.cursorY=0; GameForm.requestCount = 0;
								// Requests list facilities with unlock state 2 first (kind 0),
								// then clubs with state 2 (kind 1).
								for(int i=0;i<GameForm.defaultIndex;i++){ if(GameForm.entityKindA[i]==2){ GameForm.requestKind[GameForm.requestCount] = 0; GameForm.requestId[GameForm.requestCount] = i; GameForm.requestCount++; } }
								for(int i=0;i<GameForm.clubCount;i++){ if(GameForm.clubState[i]==2){ GameForm.requestKind[GameForm.requestCount] = 1; GameForm.requestId[GameForm.requestCount] = i; GameForm.requestCount++; } }
								if(GameForm.requestCount==0){ GameForm.showMessage("很遗憾没有新的请求。",0); }
								else{ GameForm.screen = 31; }
							}
						}
						else if(GameForm.cursorY==1){
							GameForm.itemCount = 0;
							for(int i=0;i<GameForm.itemTypeCount;i++){
								// An item is listed when its state is at least 3 or schoolRank has
								// reached its rank. Kind 4 is listed only when facility 80's
								// unlock state is above 2.
								if((GameForm.itemState[i]>=3||GameForm.schoolRank>=GameForm.itemRank[i])&&(GameForm.entityKindA[GameForm.actionItemIds[80]]>2||GameForm.itemKind[i]!=4)){ GameForm.itemList[GameForm.itemCount++] = i; }
							}
							// The checks run in order: no workshop, then nothing to craft, then
							// crafting already in progress.
							if(GameForm.workshopLevel==0){ GameForm.showMessage("现在我们学校还不能制作道具。/快点扩大规模制作道具看看吧。",0); }
							else if(GameForm.itemCount==0){ GameForm.showMessage("很遗憾现在没有能制作的道具。",0); }
							else if(GameForm.craftProgress>0){ GameForm.showMessage(formatText("\u73b0\u5728\u300e<0>\u300f\u7684\u5236\u4f5c\u524d\u8fdb\u5230\u4e86<1>%\u3002",translate(GameForm.itemName[GameForm.craftItem])+"\t"+GameForm.craftProgress*100/GameForm.craftDuration),0); }
							else{ GameForm.cursorX = 0; GameForm.tabIndex = 1; GameForm.screen = 52; }
						}
						else if(GameForm.cursorY==2){
							GameForm.listCount = 0;
							for(int i=0;i<GameForm.clubCount;i++){
								if(GameForm.clubState[i]>=3){ GameForm.listItems[GameForm.listCount++] = i; }
							}
							if(GameForm.listCount==0){ GameForm.showMessage("我们学校还没有社团。",0); }
							else{
								GameForm.cursorX = 0; GameForm.tabIndex = 0; GameForm.scroll = 0; GameForm.screen = 53; }
						}
						GameForm.menuOpen = 0;
					}
					handled = true;
				}
				else if(GameForm.screen==21){
					if(keys.isRepeated(Controller.UP)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
					// The top offset is capped at listCount - 6, then raised to 0 for lists
					// shorter than six.
					if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; if(GameForm.scroll>GameForm.listCount-6){ GameForm.scroll=GameForm.listCount-6; } if(GameForm.scroll<0){ GameForm.scroll=0; } }
					handled = true;
				}
				else if(GameForm.screen==22){
					if(keys.isRepeated(Controller.RIGHT)){ GameForm.cursorX++; if(GameForm.cursorX>6){ GameForm.cursorX=0; } }
					if(keys.isRepeated(Controller.LEFT)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=6; } }
					if(GameForm.cursorX>0&&GameForm.cursorX<7){
						if(keys.isRepeated(Controller.UP)){
							GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(Controller.DOWN)){ GameForm.scroll++; if(GameForm.scroll>GameForm.listCount-6){ GameForm.scroll=GameForm.listCount-6; if(GameForm.scroll<0){ GameForm.scroll=0; } } }
					}
					if(keys.isPressed(Controller.SOFT_LEFT)||keys.isPressed(Controller.SOFT_RIGHT)||keys.isPressed(Controller.CONFIRM)){
						GameForm.finishResults();
					}
					handled = true;
				}
				else if(GameForm.screen==23){
					if(keys.isRepeated(Controller.RIGHT)){ GameForm.cursorX++; if(GameForm.cursorX>2){ GameForm.cursorX=0; } }
					if(keys.isRepeated(Controller.LEFT)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=2; } }
					if(keys.isPressed(Controller.SOFT_RIGHT)){ GameForm.screen = 13; GameForm.openScreen(13); }
					handled = true;
				}
				else if(GameForm.screen==25){
					// The choice toggles only on the last page, and only while choiceIndex is 0 or
					// more; -1 means no choice is offered.
					if(keys.isRepeated(Controller.RIGHT)||keys.isRepeated(Controller.LEFT)){ if(GameForm.lineIndex>=(GameForm.lineCount-1)/3&&GameForm.choiceIndex>=0){ GameForm.choiceIndex++; GameForm.choiceIndex = GameForm.choiceIndex%2; } }
					// A page can advance only after eventTick reaches 17, and advancing sets it
					// back to 0.
					if(keys.isPressed(Controller.CONFIRM)&&GameForm.eventTick>=17){
						// Event pages hold three lines, so the last page is (lineCount - 1) /
						// 3.
						if(GameForm.lineIndex<(GameForm.lineCount-1)/3){
							GameForm.eventTick=0; GameForm.lineIndex++;
							// The portrait switches to eventNextImage when the page equals
							// eventImagePage.
							if(GameForm.eventImagePage==GameForm.lineIndex){
								GameForm.eventImage = GameForm.eventNextImage;
								GameForm.loadPortrait(GameForm.eventImage);
								GameForm.panelImages[0] = this.gameManager.panelFont.images[GameForm.eventImage];
							}
						}
						else{
							GameForm.choiceVisible=0; GameForm.choiceY=0; GameForm.eventImageMode=0; GameForm.eventImagePage=0; GameForm.lineIndex=0; GameForm.bannerTick = 0;
							// Event money is paid once and the event text fields are cleared
							// before the follow-up for eventType runs.
							if(GameForm.eventMoney!=0){ GameForm.addMoney((long)GameForm.eventMoney,GameForm.eventMoneyType); }
							GameForm.eventMoney=0; GameForm.eventFlag=0; GameForm.eventText=""; GameForm.eventExtra=0;
							if(GameForm.eventType==0){ GameForm.screen = GameForm.eventReturnScreen; GameForm.eventReturnScreen = 0; if(GameForm.queuedMusic>0){ GameForm.currentMusic = GameForm.queuedMusic; GameForm.queuedMusic = 0; } GameForm.eventType=0; }
							else if(GameForm.eventType==1){
								if(GameForm.eventResult==1){ GameForm.showMessage("\u540e\u6765\u90a3\u4e2a\u91ce\u72d7\u88ab\u5f88\u597d\u7684\u4fdd\u62a4\u8d77\u6765\uff0c\u6ca1\u6709\u53d7\u4f24\u5bb3\u771f\u662f\u592a\u597d\u4e86\u3002",0); }
								else{ GameForm.showMessage("\u540e\u6765\u90a3\u4e2a\u91ce\u72d7\u88ab\u5f88\u597d\u7684\u4fdd\u62a4\u8d77\u6765\uff0c\u5e0c\u671b\u4e0b\u6b21\u4e0d\u8981\u53d7\u4f24\u5462\u3002",0); }
								GameForm.currentMusic = GameForm.pickMusic();
							}
							else if(GameForm.eventType==2){
								GameForm.cursorX = 0; GameForm.subMode = 0; GameForm.tabIndex=1;
								// The transfer tab of screen 10 opens with only the selected
								// person in pickItems.
								GameForm.scroll=0; GameForm.pickCount = 0; GameForm.pickItems[GameForm.pickCount++] = GameForm.selectedPerson;
								GameForm.screen=10;
							}
							else if(GameForm.eventType==3){
								if(GameForm.examPassed==1){
									String passMsg;
									if(GameForm.subjectLevel[GameForm.selectedSubject]>=5){
										String doneMsg = "" + formatText("\u7ec8\u4e8e\u300e<0>\u300f\u7684\u5168\u8bfe\u9898\u90fd\u5b8c\u6210\u4e86!!",translate(GameForm.subjectNames[GameForm.selectedSubject][0]));
										if(GameForm.characterRare[GameForm.personCharacter[GameForm.selectedPerson]]==1&&GameForm.random(20)==0){ passMsg = doneMsg + translate("/\u80fd\u591f\u4eb2\u624b\u5b8c\u6210\u6700\u540e\u7684\u8bfe\u9898\u6211\u5b9e\u5728\u662f\u592a\u9ad8\u5174\u4e86\u3002"); }
										else{ passMsg = doneMsg + translate("/\u80fd\u591f\u4eb2\u624b\u5b8c\u6210\u6700\u540e\u7684\u8bfe\u9898\u6211\u5b9e\u5728\u662f\u592a\u9ad8\u5174\u4e86\u3002"); }
										passMsg+=formatText("\u5408\u683c\u540e\u6bcf\u4eba\u6bcf\u6708\u7684\u5b66\u8d39\u6da8\u4e3a <0>\u4e86\u3002/\u5176\u4ed6\u5b66\u79d1\u7684\u8bfe\u9898\u6311\u6218\u4e5f\u4ea4\u7ed9\u6211\u5427!!",formatAmount((long)GameForm.subjectFee[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]]));
									}
									else{
										int roll = GameForm.random(100);
										if(roll<25){ passMsg = translate("\u5bf9\u6211\u6765\u8bf4\u5c31\u662f\u6613\u5982\u53cd\u638c\u3002"); }
										else if(roll<50){ passMsg = translate("\u54ce\u5440\uff0c\u5b8c\u5168\u53d1\u6325\u4e86\u5e73\u65e5\u5b66\u4e60\u7684\u6210\u679c\u554a\u3002"); }
										else if(roll<75){ passMsg = translate("\u5468\u672b\u53bb\u795e\u793e\u4e70\u7684\u5b88\u62a4\u7b26\u770b\u6765\u6709\u70b9\u6548\u679c\u3002"); }
										else{ passMsg = translate("\u80fd\u987a\u5229\u5b8c\u6210\u63d0\u9ad8\u5b66\u6821\u7684\u5b66\u529b\u771f\u592a\u597d\u4e86\u3002"); }
										passMsg+=formatText("\u5408\u683c\u540e\u6bcf\u4eba\u6bcf\u6708\u7684\u5b66\u8d39\u6da8\u4e3a  <0>\u4e86\u3002/\u4ee5\u540e\u7684\u8bfe\u9898\u6311\u6218\u4e5f\u4ea4\u7ed9\u6211\u5427!!",formatAmount((long)GameForm.subjectFee[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]]));
									}
									GameForm.showTalk(passMsg,0,1,14,4,GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
								}
								else{
									int roll = GameForm.random(100);
									String passMsg;
									if(roll<33){ passMsg = translate("\u771f\u662f\u5bf9\u4e0d\u8d77\uff0c\u6700\u8fd1\u6211\u4e5f\u52a0\u7d27\u590d\u4e60\u4e86\u2026\u53ef\u60dc\u8fd8\u662f\u6ca1\u6709\u901a\u8fc7\u8fd9\u6b21\u7684\u8003\u8bd5\u3002/"); }
									else if(roll<66){ passMsg = translate("\u771f\u662f\u5947\u602a\u554a\uff0c\u81ea\u5df1\u7b97\u5206\u7684\u65f6\u5019\uff0c\u611f\u89c9\u5e94\u8be5\u662f\u80fd\u53ca\u683c\u7684\u554a\u2026/"); }
									else{ passMsg = translate("\u7adf\u7136\u6ca1\u6709\u901a\u8fc7\u8003\u8bd5\u2026\u6628\u5929\u660e\u660e\u4e3a\u4e86\u8fd9\u6b21\u8003\u8bd5\u800c\u5f7b\u591c\u4e0d\u7720\u7684\u590d\u4e60\u2026/"); }
									//ランダムに研究点数を上げる
									int gainedPoints;
									// Failure points depend on failCounters[8]: at 3 the range is
									// 12 to 17, at 2 it is 11 to 15, at 0 or 1 it is 10 to 15, and
									// at 4 or more nothing is given.
									if(GameForm.failCounters[8] < 4 && (GameForm.failCounters[8] < 4 || GameForm.random(10) > 3)) {
										if(GameForm.failCounters[8]==3){ gainedPoints = GameForm.random(6) + 12; }
										else if(GameForm.failCounters[8]==2){ gainedPoints = GameForm.random(5) + 11; }
										else{ gainedPoints = GameForm.random(6) + 10; }
									}
									else{
										gainedPoints = 0;
									}
									// A one-time double is allowed while failCounters[9] is 0.
									// After that, 5 more are added when the matching research
									// points are at or below 40. Counter 2 with roll 3 gives 14,
									// doubled to 28, plus 5 for 33.
									if(GameForm.random(4)==0 && GameForm.failCounters[9] == 0) { GameForm.failCounters[9] = 1; gainedPoints *= 2; }
									if(gainedPoints>0){
										if(GameForm.researchPoints[GameForm.subjectResearch[GameForm.selectedSubject]]<=40){ gainedPoints += 5; }
										passMsg += formatText("\u4f46\u662f<0>\u7684\u7814\u7a76\u70b9\u6570|<1>\u5165\u624b\u4e86!!",translate(GameForm.researchName[GameForm.subjectResearch[GameForm.selectedSubject]])+"\t"+gainedPoints);
										// The points are queued and added when the talk ends,
										// capped at 999.
										GameForm.pendingPoints = gainedPoints;
										GameForm.pendingPointType = GameForm.subjectResearch[GameForm.selectedSubject];
									}

									GameForm.showTalk(passMsg+translate("\u4e0b\u6b21\u6709\u6311\u6218\u8bfe\u9898\u7684\u673a\u4f1a\u518d\u53eb\u6211\u53bb\u8bd5\u8bd5\u5427\u3002"),0,1,14,4,GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
								}
							}
							else if(GameForm.eventType==4){
								if(GameForm.tutorialFlags[6]==0){ GameForm.tutorialFlags[6] = 1; GameForm.showMessage("\u8f9b\u82e6\u4e86\u3002|\u4e00\u5b66\u671f\u987a\u5229\u7ed3\u675f\u3002/\u5b66\u751f\u548c\u8001\u5e08\u4f1a\u6b22\u5ea6\u6691\u5047\uff0c\u518d\u5f00\u5b66\u5c31\u662f\u4e8c\u5b66\u671f\u4e86\u3002/\u4e8c\u5b66\u671f\u662f\u5b66\u751f\u4e60\u60ef\u5b66\u6821\u751f\u6d3b\u3001\u5feb\u901f\u6210\u957f\u7684\u6700\u4f73\u65f6\u671f\u3002",0); }
							}
							else if(GameForm.eventType==5){
								String rankUpMsg = "";
								if(GameForm.schoolRank==2){
									rankUpMsg = "\u5b66\u6821\u89c4\u6a21\u6269\u5927\u4e86!!/\u6269\u5f20\u540e\u5b66\u751f\u4f1a\u589e\u591a\uff0c\u53ef\u4ee5\u5efa\u9020\u7684\u8bbe\u65bd\u4e5f\u4f1a\u589e\u52a0\u3002/\u4e0b\u6b21\u6269\u5f20\uff0c\u5b66\u6821\u5185\u7684\u300e\u4eba\u6c14\u5730\u70b9\u300f\u5efa\u8bbe\u4e0d\u53ef\u7f3a\u5c11\u3002/\u4eba\u6c14\u5730\u70b9\u662f\u5c06\u591a\u4e2a\u8bbe\u65bd\u5bc6\u96c6\u8d77\u6765\u7684\u573a\u6240\u3002/\u53c2\u7167\u83dc\u5355\u4e2d\u7684\u4eba\u6c14\u5730\u70b9\u8f9e\u5178\u6765\u8fdb\u884c\u5efa\u9020\u5427!!!";
								}
								else if(GameForm.schoolRank==3){
									rankUpMsg = "\u5b66\u6821\u7684\u89c4\u6a21\u5df2\u8fbe\u5e0c\u671b\u5b66\u9662\u4e86!!\u5df2\u7ecf\u53ef\u4ee5\u5236\u4f5c\u9053\u5177\u4e86\u3002/\u987a\u5229\u7684\u7ecf\u8425\u4e0b\u53bb\uff0c\u6253\u5012\u540d\u95e8\u5b66\u6821\u4e5f\u5c31\u662f\u4e00\u6b65\u7684\u95ee\u9898\u3002/\u4e0b\u6b21\u6269\u5efa\uff0c\u5bf9\u5b66\u751f\u6570\u548c\u5b66\u529b\u6c34\u5e73\u4ee5\u53ca\u4eba\u6c14\u5730\u70b9\u4f1a\u6709\u66f4\u9ad8\u8981\u6c42\u3002";
								}
								else if(GameForm.schoolRank==4){
									rankUpMsg = "\u606d\u559c\u606d\u559c!!\u7ec8\u4e8e\u5230\u8fbe\u5927\u578b\u5b66\u6821\u7684\u6807\u51c6\u4e86\u4e86!!/\u6f2b\u957f\u7684\u9053\u8def\u57f9\u517b\u4e86\u65e0\u6570\u7684\u5b66\u751f\uff0c\u80fd\u652f\u6301\u4f60\u4eec\u592a\u597d\u4e86\u3002/\u4f1a\u6709\u5f88\u591a\u65b0\u7684\u804c\u4e1a\u548c\u8bbe\u65bd\uff0c\u503c\u5f97\u671f\u5f85\u54e6!!";
								}
								else if(GameForm.schoolRank==5){
									rankUpMsg = "\u7ec8\u4e8e\u6210\u4e3a\u4e16\u754c\u4e0a\u5c11\u6570\u7684\u4f20\u7edf\u540d\u95e8\u5b66\u6821\u4e86\u2026/\u5b66\u6821\u53d1\u5c55\u5230\u8fd9\u91cc\u771f\u8ba9\u6211\u5403\u60ca\u554a\u3002\u771f\u662f\u606d\u559c\u4f60\u4eec\u3002/\u4eca\u540e\u4e5f\u8bf7\u7ee7\u7eed\u8fd0\u8425\uff0c\u57f9\u517b\u66f4\u591a\u4f18\u79c0\u7684\u6bd5\u4e1a\u751f\u5427!!";
								}
								else if(GameForm.schoolRank==6) {
									rankUpMsg = "\u7adf\u7136\u6bd4\u540d\u95e8\u5b66\u6821\u66f4\u5927\u89c4\u6a21\uff0c\u5f97\u5230\u5e38\u9752\u85e4\u534f\u4f1a\u7684\u8ba4\u5b9a\u4e86\u2026!!/\u5230\u5e95\u4f1a\u8ffd\u52a0\u4ec0\u4e48\u5462\u2026\u6211\u662f\u60f3\u4e0d\u51fa\u6765\u4e86!!";
								}
								GameForm.showMessage(rankUpMsg,0);
							}
							else if(GameForm.eventType==6){
								GameForm.cursorX=0; GameForm.cursorY=0; GameForm.screen=50;
							}
							else if(GameForm.eventType==7){
								if(GameForm.choiceIndex==0){
									// Accepting registers the selected person for the contest. It
									// stores the prize as a negative in statCounters[57], then
									// queues action 2 to start activity activityIds[13] after the
									// talk.
									GameForm.contestActive = 1;
									GameForm.contestPrize = GameForm.contestPrizes[GameForm.contestIndex];
									GameForm.statCounters[57] = -GameForm.contestPrizes[GameForm.contestIndex];
									GameForm.contestId = (byte) GameForm.contestIndex; GameForm.contestPerson = (short) GameForm.selectedPerson;
									GameForm.contestLuck = (byte) GameForm.random(100);
									GameForm.personContest[GameForm.selectedPerson][1] = (short) GameForm.contestPrizes[GameForm.contestIndex];
									GameForm.personContest[GameForm.selectedPerson][4] = 1;
									GameForm.contestState[GameForm.contestIndex] = 3;
									int roll = GameForm.random(100);
									String reply;
									if(roll<50){ reply = translate("\u592a\u597d\u4e86!!|\u8ba9\u5927\u5bb6\u89c1\u8bc6\u4e00\u4e0b\u6211\u7684\u5b9e\u529b!!"); }
									else{ reply = translate("\u4e3a\u4e86\u5feb\u4e50\u7684\u9752\u6625\u56de\u5fc6\u800c\u52aa\u529b\u554a!!!"); }
									GameForm.showTalk(reply,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
									GameForm.beginContest(GameForm.selectedPerson);
									GameForm.selectedActivity = GameForm.activityIds[13];
									GameForm.afterTalkAction = 2;
								}
								else{
									// Declining stores a random 0 to 7 in statCounters[57].
									GameForm.statCounters[57] = GameForm.random(8);
									GameForm.showMessage("是啊，以本身的学力优先考虑，这个先拒绝了。",0);
								}
							}
							// The event type and choice are cleared after dispatch. The choice
							// goes to -1 so the next event shows no choice.
							GameForm.eventType = 0; GameForm.choiceIndex = -1;
							boolean anyDelta = false;
							for(int i=0;i<8;i++){ if(GameForm.scoreDeltas[i%4][i/4]!=0){ anyDelta = true; } }
							// Any nonzero visitor bonus goes to screen 26 first, remembering the
							// screen the follow-up chose in bonusReturnScreen.
							if(anyDelta==true){
								GameForm.animTick = 0;
								GameForm.bonusReturnScreen = GameForm.screen;
								GameForm.screen = 26;
							}
						}
						GameForm.refreshTick = -999;
					}
					handled = true;
				}
				else{
					handled = true;
				}
			}
		}

		return handled;
	}

    // This part draws several popup screens, chosen by GameForm.screen.
    private void drawRequestAndEventScreens(Graphics renderer) {

        Font font = renderer.getFont();

        if (GameForm.screen == 28) {
            GameForm.selectedCharacter = GameForm.listItems[GameForm.cursorX];

            if (GameForm.listCount >= 2) {
                GameForm.drawBanner(renderer, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "" + GameForm.listCount);

                renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0f, 20, 0, 4, 8);
                renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 50.0f, 16, 0, 4, 8);

                HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
                HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 53, gameManager.numberFont.parts[0], 1, 18);
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);
            renderer.setColor(60, 100, 200);

            renderer.drawString(GameForm.unitLabel(GameForm.selectedCharacter), 120.0f, 70.0f, 2);

            GameForm.panelImages[1] = gameManager.gaugeFont.images[GameForm.buildingTiers[GameForm.animSetKindC[GameForm.selectedCharacter]]];
            renderer.setClip(0.0f, 93.0f, 240.0f, 147.0f);
            renderer.drawRegion(GameForm.panelImages[1], 64 - GameForm.panelImages[1].getWidth() / 2, 150 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
            renderer.resetClip();

            ++GameForm.listScrollB;
            if (GameForm.listScrollB > 80) GameForm.listScrollB = 0;

            int offset = GameForm.listScrollB / 2;
            if (offset > 10) offset = 10;

            GameForm.drawSlot(renderer, 56 - offset, 122 + offset / 2, GameForm.animRootA[GameForm.selectedCharacter], GameForm.animRootB[GameForm.selectedCharacter],
                    GameForm.stepTable[GameForm.animFrame / 6 % 4] + 6);

            int j;
            for (j = 0; j < 5; ++j) {
                renderer.drawRegion(GameForm.iconSheet, j * 29 + 72, 162.0f, j * 23 + 0, 33, 23, 12);
                GameForm.drawNumber(renderer, j * 29 + 92, 178, GameForm.sumUnitHealth(GameForm.selectedCharacter, j), 0, 1, 1);
            }

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 162.0f);

            renderer.drawRegion(GameForm.iconSheet3, 32.0f, 178.0f, 73, 84, 16, 10);
            GameForm.drawNumber(renderer, 50, 178, GameForm.teacherRank[GameForm.selectedCharacter][0], 0, 0);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 120.0f, 104.0f);
            renderer.drawString("", 120.0f, 130.0f);

            renderer.setColor(30, 30, 30);
            renderer.drawString(formatAmount((long) GameForm.salary[GameForm.selectedCharacter]), 210.0f, 104.0f, 4);
            renderer.drawString(GameForm.monsterDescriptions[GameForm.selectedCharacter], 180.0f, 130.0f, 2);

            renderer.setColor(159, 189, 255);
            renderer.fillRect(88.0f, 197.0f, 64.0f, 14.0f);
            HitArea.addArea(renderer, 3, 88, 197, 64, 14, 131072);
            renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 149, 201.0f, 66, 0, 16, 10);
            renderer.setColor(30, 30, 30);
            renderer.drawString("", 120.0f, 198.0f, 2);
        }

        if (GameForm.screen == 30) {

            if ((GameForm.listCount - 1) / 5 + 1 > 1) {
                GameForm.drawBanner(renderer, 220, 170, 11, formatText("", translate(GameForm.describeUnit(GameForm.selectedBuilding))) + " " + (GameForm.cursorX + 1) + "" + ((GameForm.listCount - 1) / 5 + 1));
                renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50.0f, 20, 0, 4, 8);
                renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50.0f, 16, 0, 4, 8);
                HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
                HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 210, 53, gameManager.numberFont.parts[0], 1, 18);
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, formatText("", translate(GameForm.describeUnit(GameForm.selectedBuilding))));
            }

            GameForm.drawPanelFrame(renderer, 17, 85, 219, 179);
            renderer.setColor(159, 189, 255);

            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 70.0f);
            renderer.drawString("", 148.0f, 70.0f);

            GameForm.drawSlot(renderer, 24, 182, 0, GameForm.guideFaces[0][0], 3);
            GameForm.drawSlot(renderer, 200, 182, 35, GameForm.guideFaces[1][0], 6);

            for (int j = 0; j < 5; ++j) {
                if (GameForm.cursorX * 5 + j < GameForm.listCount) {
                    renderer.setColor(30, 30, 30);
                    renderer.drawString(GameForm.clubNames[GameForm.listItems[GameForm.cursorX * 5 + j]], 28.0f, j * 16 + 106 - 12);
                    renderer.drawRegion(GameForm.iconSheet, 130.0f, j * 16 + 106 - 15, GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]] * 16, 16, 16, 16);
                    renderer.drawString(GameForm.researchName[GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]]], 152.0f, j * 16 + 106 - 12);

                    if (GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]] > GameForm.researchPoints[GameForm.itemMinLevels[GameForm.listItems[GameForm.cursorX * 5 + j]]]) {
                        GameForm.drawNumber(renderer, 208, j * 16 + 106 - 10, -GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]], 0, 1);
                    } else {
                        GameForm.drawNumber(renderer, 208, j * 16 + 106 - 10, GameForm.itemMaxLevels[GameForm.listItems[GameForm.cursorX * 5 + j]], 0, 1);
                    }

                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, 0x20000 | j, TouchOptions.create(16).margins(20, 20, 1, 1));
                } else {
                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, 0x20000 | j, TouchOptions.create().margins(20, 20, 1, 1));
                }
            }

            if (GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                for (int j = 0; j < 5; ++j) {
                    renderer.drawRegion(GameForm.iconSheet, j * 29 + 50, 182.0f, j * 23 + 0, 33, 23, 12);

                    if (GameForm.itemBaseStats[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]][j] > 0) {
                        renderer.drawRegion(GameForm.iconSheet3, j * 29 + 50 + 4, 191.0f, 0, 125, 15, 21);
                    }
                }
            }
        }

        if (GameForm.screen == 31) {
            GameForm.drawBanner(renderer, 220, 170, 11, "");
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);

            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.requestCount, 6, 131072}).mode(4));
            renderer.setColor(159, 189, 255);
            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 28.0f, 70.0f);
            renderer.drawString("", 200.0f, 70.0f, 4);

            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }

            for (int j = 0; j < 6; ++j) {
                if (GameForm.scroll + j < GameForm.requestCount) {
                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, lastScroll + j | 0x20000, TouchOptions.create(16).margins(20, 20, 0, 0));
                } else {
                    continue;
                }

                // Red text when a cost is above its limit or the price exceeds the money.
                int shortfall = -1;
                for (int k = 0; k < 3; ++k) {
                    if (GameForm.clubCost(GameForm.requestKind[GameForm.scroll + j], GameForm.requestId[GameForm.scroll + j], k) > GameForm.researchPoints[k])
                        shortfall = k;
                }
                if (GameForm.money < GameForm.clubCost(GameForm.requestKind[GameForm.scroll + j], GameForm.requestId[GameForm.scroll + j], 4))
                    shortfall = 4;

                if (shortfall >= 0) {
                    renderer.setColor(216, 30, 30);
                } else {
                    renderer.setColor(30, 30, 30);
                }

                renderer.drawString(parseTextStyle(""), GameForm.clubName(GameForm.requestKind[GameForm.scroll + j], GameForm.requestId[GameForm.scroll + j]), 28.0f, j * 16 + 106 - 12);

                renderer.setColor(30, 30, 30);
                renderer.drawString(parseTextStyle(""), formatAmount((long) GameForm.clubCost(GameForm.requestKind[GameForm.scroll + j], GameForm.requestId[GameForm.scroll + j], 4)), 212.0f, j * 16 + 106 - 12, 4);
            }

            if (GameForm.scroll + GameForm.cursorY < GameForm.requestCount) {

                for (int v = 0; v < 3; ++v) {
                    GameForm.clubCost(GameForm.requestKind[GameForm.scroll + GameForm.cursorY], GameForm.requestId[GameForm.scroll + GameForm.cursorY], v);
                }

                renderer.setColor(60, 100, 200);
                renderer.drawString("", 28.0f, 198.0f);

                for (int j = 0; j < 3; ++j) {
                    renderer.drawRegion(GameForm.iconSheet, j * 42 + 92 - 1, 196.0f, j * 16 + 0, 16, 16, 16);

                    if (GameForm.clubCost(GameForm.requestKind[GameForm.scroll + GameForm.cursorY], GameForm.requestId[GameForm.scroll + GameForm.cursorY], j) > GameForm.researchPoints[j]) {
                        GameForm.drawNumber(renderer, j * 42 + 92 + 39, 200, -GameForm.clubCost(GameForm.requestKind[GameForm.scroll + GameForm.cursorY], GameForm.requestId[GameForm.scroll + GameForm.cursorY], j), 0, 1);
                    } else {
                        GameForm.drawNumber(renderer, j * 42 + 92 + 39, 200, GameForm.clubCost(GameForm.requestKind[GameForm.scroll + GameForm.cursorY], GameForm.requestId[GameForm.scroll + GameForm.cursorY], j), 0, 1);
                    }
                }
            }
        }

        if (GameForm.screen == 32) {
            if (GameForm.subMode == 0) {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            } else {
                GameForm.drawBanner(renderer, 220, 170, 11, "");
            }
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 194);
            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{1, 1, 0}));
            int centerX = (GameForm.subMode == 0) ? 86 : 120;
            int offset_x = 0;
            if (GameForm.buildingShapes[GameForm.selectedFacility] == 1) {
                offset_x = 15;
            } else if (GameForm.buildingShapes[GameForm.selectedFacility] == 2) {
                offset_x = -15;
            }

            GameForm.drawTile(renderer, centerX - 30 - 3 + offset_x, 142, GameForm.selectedFacility);

            if (GameForm.subMode == 0) {

                if (GameForm.buildingShapes[GameForm.selectedFacility] == 0) {
                    GameForm.drawSlot(renderer, 26, 138, 77, 2, 3);
                }

                GameForm.drawBadge(renderer, 150, 150, GameForm.eventTicks / 2 % 24);
                GameForm.drawSlot(renderer, 192, 138, 78, 54, 6);
                GameForm.drawGlyph(renderer, 174, 110, 32);
                renderer.setColor(60, 100, 200);

                renderer.drawString(GameForm.clubName(GameForm.clubType, GameForm.clubId), 120.0f, 70.0f, 2);

                renderer.setColor(159, 189, 255);
                renderer.fillRect(GameForm.cursorColumn * 72 + 58, 197.0f, 52.0f, 14.0f);
                HitArea.addArea(renderer, 3, 58, 197, 52, 14, 851968);
                HitArea.addArea(renderer, 3, 130, 197, 52, 14, 851969);

                renderer.setColor(30, 30, 30);
                renderer.drawString(formatText("", formatAmount((long) GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4))), 120.0f, 176.0f, 2);

                renderer.setColor(30, 30, 30);

                if (usesDefaultLanguage()) {
                    renderer.drawString("", 120.0f, 198.0f, 2);
                } else {
                    renderer.drawString("", 84.0f, 198.0f, 2);
                    renderer.drawString("", 156.0f, 198.0f, 2);
                }
            } else {
                renderer.setColor(60, 100, 200);
                renderer.drawString("" + GameForm.itemNames3[GameForm.selectedFacility], 120.0f, 70.0f, 2);
                int[] frames = {};
                int cell = GameForm.eventTicks / 2 % 46;

                if (cell >= frames.length - 1) {
                    cell = frames.length - 1;
                }

                cell = frames[cell];
                renderer.drawRegion(GameForm.uiSheet, 37.0f, 127.0f, GameForm.eventTicks / 2 % 2 * 19, 60, 19, 30);
                renderer.drawRegion(GameForm.uiSheet, 179.0f, 127.0f, (GameForm.eventTicks / 2 % 2 + 6) * 19, 60, 19, 30);

                if (cell == 0) {
                    GameForm.drawSlot(renderer, 23, 132, 0, 0, 3);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 21.0f, 131.0f, (cell - 1) * 19, 0, 19, 30);
                }
                if (cell == 0) {
                    GameForm.drawSlot(renderer, 197, 132, 35, 1, 6);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 196.0f, 131.0f, (cell + 3) * 19, 30, 19, 30);
                }

                renderer.setColor(30, 30, 30);
                renderer.drawString("", 120.0f, 176.0f, 2);
                renderer.setColor(60, 100, 200);
                renderer.drawString("", 120.0f, 198.0f, 2);
                HitArea.addWholeScreenArea();
            }
        }

        if (GameForm.screen == 34) {
            debugStep = 34000;

            if (GameForm.selectedEvent >= 0) {
                GameForm.drawBanner(renderer, 220, 176, 11, GameForm.clubNames[GameForm.selectedEvent]);
            } else if (GameForm.lastSlot < 0 && GameForm.selectedSubject >= 0) {
                GameForm.drawBanner(renderer, 220, 176, 11, "");
            } else {
                GameForm.drawBanner(renderer, 220, 176, 11, "");
            }

            debugStep = 34010;

            GameForm.drawPanelFrame(renderer, 17, 66, 223, 212);

            debugStep = 34011;
            renderer.setClip(30.0f, 72.0f, 180.0f, 80.0f);

            debugStep = 34013;
            renderer.drawRegion(GameForm.panelImages[0], 30.0f, 72.0f, 0, 0, 180, 80);
            debugStep = 34014;
            renderer.setClip(31.0f, 73.0f, 178.0f, 78.0f);

            debugStep = 34015;

            if (GameForm.targetIndex >= 0) {
                debugStep = 34016;
                renderer.drawRegion(GameForm.panelImages[1], 38.0f, 126 - GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());
                debugStep = 34017;
            }

            debugStep = 34020;

            if (GameForm.bonusRed == 1) {
                if (GameForm.kindId == 4 && GameForm.eventFinished == 1) {
                    renderer.drawRegion(GameForm.uiSheet, 67.0f, 100.0f, GameForm.eventTicks / 8 % 2 * 15 + 60, 115, 15, 27);
                    renderer.drawRegion(GameForm.uiSheet, 87.0f, 100.0f, GameForm.eventTicks / 8 % 2 * 15 + 0, 115, 15, 27);
                } else {
                    renderer.drawRegion(GameForm.uiSheet, 66.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 4) * 19, 60, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 84.0f, 98.0f, GameForm.eventTicks / 4 % 2 * 19, 60, 19, 30);
                }
            }

            if (GameForm.bonusBlue == 1) {
                renderer.drawRegion(GameForm.uiSheet, 136.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 6) * 19, 60, 19, 30);
                renderer.drawRegion(GameForm.uiSheet, 154.0f, 98.0f, (GameForm.eventTicks / 4 % 2 + 2) * 19, 60, 19, 30);
            }

            if (GameForm.kindId == 11) {
                if (GameForm.countB == 0) {
                    renderer.drawRegion(GameForm.uiSheet, 157.0f, 105.0f, 152, 90, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 177.0f, 105.0f, 152, 30, 19, 30);
                } else if (GameForm.countB == 1) {
                    renderer.drawRegion(GameForm.uiSheet, 158.0f, 106.0f, (GameForm.eventTicks / 4 % 2 + 6) * 19, 60, 19, 30);
                    renderer.drawRegion(GameForm.uiSheet, 176.0f, 106.0f, (GameForm.eventTicks / 4 % 2 + 2) * 19, 60, 19, 30);
                } else if (GameForm.countB == -1) {
                    renderer.drawRegion(GameForm.uiSheet, 159.0f, 108.0f, GameForm.eventTicks / 8 % 2 * 15 + 90, 115, 15, 27);
                    renderer.drawRegion(GameForm.uiSheet, 179.0f, 108.0f, GameForm.eventTicks / 8 % 2 * 15 + 30, 115, 15, 27);
                }
                int drawn = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, 134 - drawn * 18, 106, GameForm.personFace[j], GameForm.personPose(j), 3);
                        ++drawn;
                    }
                }
            }

            debugStep = 34030;
            int m;
            if (GameForm.kindId == 1) {
                m = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, 116 - m * 18, 98, GameForm.personFace[j], GameForm.personPose(j), 6);
                        ++m;
                    }
                }
            }

            if (GameForm.kindId == 4) {
                m = 0;
                for (int j = 0; j < GameForm.personCount; ++j) {
                    if (GameForm.personState[j] > 0 && GameForm.personType[j] == 1) {
                        GameForm.drawSlot(renderer, m * 18 + 106, 98, GameForm.personFace[j], GameForm.personPose(j), 3);
                        ++m;
                    }
                }
            }

            debugStep = 34040;

            if (GameForm.flagA == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 33.0f, 98.0f, 180, 0, 38, 41);
            }

            if (GameForm.flagB == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 169.0f, 98.0f, 180, 41, 38, 41);
            }
            int j;
            int[] order = new int[GameForm.slotX.length];

            for (j = 0; j < GameForm.timerCount; ++j) {
                order[j] = j;
            }

            // Insertion sort of the draw order by vertical position.
            for (j = 0; j < GameForm.timerCount; ++j) {
                for (int h = j; h > 0 && GameForm.slotXCount[order[h]] < GameForm.slotXCount[order[h - 1]]; --h) {
                    int top = order[h - 1];
                    order[h - 1] = order[h];
                    order[h] = top;
                }
            }
            debugStep = 34050;

            for (j = 0; j < GameForm.timerCount; ++j) {
                int xx = GameForm.slotX[order[j]] / 10 - 8;
                int yy = GameForm.slotXCount[order[j]] / 10 - 28;
                if (GameForm.specialFlag > yy + 26) {
                    if (GameForm.slotState[order[j]] >= 0) {
                        if (GameForm.personType[GameForm.slotState[order[j]]] == 1) {
                            GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]]);
                        } else {
                            GameForm.drawObject(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]], GameForm.actorFlagD[GameForm.slotState[order[j]]]);
                        }
                    } else {
                        GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.slotFlagA[order[j]], GameForm.slotFacing[order[j]]);
                    }
                }
            }
            if (GameForm.sceneId == 3) {
                renderer.drawRegion(GameForm.panelImages[0], 30.0f, 108.0f, 0, 81, 180, 29);
            }

            if (GameForm.sceneId == 17) {
                renderer.drawRegion(GameForm.panelImages[0], 85.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 120.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 155.0f, 130.0f, 40, 81, 14, 16);
                renderer.drawRegion(GameForm.panelImages[0], 190.0f, 130.0f, 40, 81, 14, 16);
            }

            debugStep = 34060;

            for (j = 0; j < GameForm.timerCount; ++j) {
                int xx = GameForm.slotX[order[j]] / 10 - 8;
                int yy = GameForm.slotXCount[order[j]] / 10 - 28;
                if (GameForm.specialFlag <= yy + 26) {
                    if (GameForm.slotState[order[j]] >= 0) {
                        if (GameForm.personType[GameForm.slotState[order[j]]] == 1) {
                            GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]]);
                        } else {
                            GameForm.drawObject(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.personPose(GameForm.slotState[order[j]]), GameForm.slotFacing[order[j]], GameForm.actorFlagD[GameForm.slotState[order[j]]]);
                        }
                    } else {
                        GameForm.drawSlot(renderer, xx, yy, GameForm.slotZ[order[j]], GameForm.slotFlagA[order[j]], GameForm.slotFacing[order[j]]);
                    }
                }
            }

            if (GameForm.flagA == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 33.0f, 98.0f, 180, 0, 20, 41);
            }
            if (GameForm.flagB == 1) {
                renderer.drawRegion(GameForm.panelImages[0], 187.0f, 98.0f, 198, 41, 20, 41);
            }

            if (GameForm.sceneId == 17) {
                renderer.drawRegion(GameForm.panelImages[0], 41.0f, 132.0f, 23, 81, 17, 13);
                renderer.drawRegion(GameForm.panelImages[0], 71.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 106.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 141.0f, 133.0f, 0, 81, 22, 13);
                renderer.drawRegion(GameForm.panelImages[0], 176.0f, 133.0f, 0, 81, 22, 13);
            }

            if (GameForm.selectedEvent >= 0) {
                renderer.resetClip();
            }

            for (int h = 0; h < GameForm.timerCount; ++h) {
                if (GameForm.slotTimer[order[h]] != 0) {
                    m = GameForm.slotX[order[h]] / 10 - 8;
                    int k = GameForm.slotXCount[order[h]] / 10 - 28 + GameForm.slotMark[order[h]];
                    if (GameForm.slotDelay[order[h]] == 0) {
                        m += 8;
                        k -= 24;
                        GameForm.drawGlyph(renderer, m, k, GameForm.slotOrder[order[h]]);
                    } else if (GameForm.slotDelay[order[h]] == 2) {
                        m += 8;
                        k -= 24;
                        renderer.drawRegion(GameForm.iconSheet3, m - 22, k, 0, 195, 23, 18);
                        renderer.drawRegion(GameForm.iconSheet3, m - 22 + 44 - 22, k, 50, 195, 22, 18);

                        renderer.drawRegion(GameForm.iconSheet3, m - 2, k + 16, 72, 195, 5, 5);

                        int w = 14;
                        if (GameForm.slotLimit[order[h]] > 0 || GameForm.slotLimit[order[h]] < 0) {
                            w = Integer.toString(GameForm.slotLimit[order[h]]).length() * 8 + 24;

                            if (GameForm.slotLimit[order[h]] >= 0) {
                                renderer.drawRegion(GameForm.iconSheet3, m + 15 - w / 2, k + 5, 223, 66, 8, 9);
                            } else {
                                renderer.drawRegion(GameForm.iconSheet3, m + 15 - w / 2, k + 5, 223, 75, 8, 9);
                            }
                            GameForm.drawNumber(renderer, m + 15 + 9 - w / 2, k + 4, GameForm.slotLimit[order[h]], 0, 0);
                        }
                        renderer.drawRegion(GameForm.iconSheet, m - w / 2 - 2, k, GameForm.slotOrder[order[h]] * 16 + 0, 16, 16, 16);
                    }
                }

                if (GameForm.slotLink[order[h]] > 0) {
                    m = GameForm.slotX[order[h]] / 10 - 8;
                    int y = GameForm.slotXCount[order[h]] / 10 - 28 + GameForm.slotMark[order[h]];
                    int[] delta = new int[]{0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14, 15, 15};
                    int tick = GameForm.slotLink[order[h]];

                    if (tick >= delta.length) {
                        tick = delta.length - 1;
                    }

                    int y0 = delta[tick];
                    if (GameForm.slotLink[order[h]] <= 3) {
                        renderer.drawRegion(GameForm.spriteStatus, m + 0, y - 4 - y0, 0, 0, 16, 9);
                    } else if (GameForm.slotLink[order[h]] <= 5) {
                        renderer.drawRegion(GameForm.spriteStatus, m - 2, y + 1 - y0, 0, 10, 20, 4);
                        renderer.drawRegion(GameForm.spriteStatus, m + 0 + 4, y - 7 + 0 - y0, 16, 0, 7, 7);
                    } else if (GameForm.slotLink[order[h]] <= 7) {
                        renderer.drawRegion(GameForm.spriteStatus, m + 0 + 4, y - 7 - 1 - y0, 16, 0, 7, 7);
                    } else {
                        int spread = 0;

                        if (GameForm.slotLink[order[h]] / 5 % 4 == 0) {
                            spread = -1;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 1) {
                            spread = 0;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 2) {
                            spread = 1;
                        } else if (GameForm.slotLink[order[h]] / 5 % 4 == 3) {
                            spread = 0;
                        }

                        renderer.drawRegion(GameForm.spriteStatus, spread + (m + 3), y - 8 - y0, 1, 16, 11, 10);
                    }
                }
            }

            renderer.resetClip();

            GameForm.showBanner("", 14, 3);

            if (GameForm.markerIndex > 0 || GameForm.markerIndex == -1) {
                if (GameForm.bonusFlag == 0) {
                    GameForm.showBanner(GameForm.statusText2, 14, 3);
                } else if (GameForm.bonusFlag == 1) {
                    if (GameForm.selectedPerson >= 0) {
                        GameForm.showBanner(GameForm.getGradeName(GameForm.actorMoney[GameForm.selectedPerson]) + " " + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 14, 3);
                    }
                } else if (GameForm.bonusFlag == 2) {
                    if (GameForm.selectedPerson >= 0) {
                        GameForm.showBanner(GameForm.getGradeName(GameForm.actorMoney[GameForm.selectedPerson]) + " " + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]) + "" + formatText("", translate(GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]])), 14, 3);
                    }
                } else if (GameForm.bonusFlag == 3) {
                    if (GameForm.selectedPerson >= 0) {
                        renderer.setColor(60, 100, 200);

                        renderer.drawString("" + GameForm.unitLabel(GameForm.personCharacter[GameForm.selectedPerson]), 120.0f, 168.0f, 2);

                        if (GameForm.careerPassCount[GameForm.careerChoice[GameForm.selectedPerson]] == 0) {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString(parseTextStyle(""), "", 65.0f, 184.0f, 4);
                        }

                        renderer.setColor(30, 30, 30);

                        renderer.drawString("" + GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]], 66.0f, 184.0f);
                        renderer.drawString(parseTextStyle(""), formatPrice("", GameForm.careerSalaries[GameForm.careerChoice[GameForm.selectedPerson]]), 174.0f, 184.0f, 4);
                    }
                } else if (GameForm.bonusFlag == 4) {
                    if (GameForm.selectedPerson >= 0) {
                        if (GameForm.pupilPassed[GameForm.selectedPerson] == 1) {
                            renderer.setColor(30, 30, 255);
                            renderer.drawString("", 120.0f, 176.0f, 2);
                        } else {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString("", 120.0f, 176.0f, 2);
                        }
                    }
                }
            }

            // Shift the text down when the second or third line is empty.
            int shift = 0;

            if (GameForm.lineIndex < (GameForm.lineCount - 1) / 3 || GameForm.choiceIndex < 0) {
                if (GameForm.lines[GameForm.lineIndex * 3 + 1] == "" && GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
                    shift = 16;
                } else if (GameForm.lines[GameForm.lineIndex * 3 + 2] == "") {
                    shift = 8;
                }
            }

            if (GameForm.eventImageMode == 0) {

                int w = 0;
                for (int k = 0; k < 3; ++k) {
                    if (w < font.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + k]))
                        w = font.stringWidth(GameForm.lines[GameForm.lineIndex * 3 + k]);
                }

                for (int k = 0; k < 3; ++k) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120 - w / 2, (k + 4) * 16 + 108 + shift + 1 - 12);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120 - w / 2, (k + 4) * 16 + 108 + shift - 12);
                }

            } else {
                int k;

                for (k = 0; k < 3; ++k) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120.0f, (k + 4) * 16 + 108 + shift + 1 - 12, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(GameForm.lines[GameForm.lineIndex * 3 + k], 120.0f, (k + 4) * 16 + 108 + shift - 12, 2);
                }
            }

            if (GameForm.kindId == 10) {
                if (GameForm.eventFinished == 0) {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 165.0f, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 164.0f, 2);
                } else {
                    renderer.setColor(220, 240, 255);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 165.0f, 2);
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])), 120.0f, 164.0f, 2);
                }

                for (int h = 0; h < 3; ++h) {

                    int[] rises = {};

                    byte[] p = new byte[3];
                    int riseIndex = GameForm.missCounts[h];
                    if (riseIndex < 0) riseIndex = 0;
                    if (riseIndex >= rises.length - 1) {
                        riseIndex = rises.length - 1;
                    }
                    p[0] = (byte) rises[riseIndex];
                    renderer.drawRegion(GameForm.iconSheet, h * 56 + 42, 184.0f, h * 16 + 0, 16, 16, 16);
                    GameForm.drawNumber(renderer, h * 56 + 42 + 44, 189 - p[0], GameForm.hitCounts[h], 0, 1);
                }
            }

            if (GameForm.kindId == 18) {
                renderer.setColor(30, 70, 170);
                if (GameForm.bonusFlag == 0) {
                    renderer.setColor(30, 70, 170);
                    renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                    renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[1]])), 120.0f, 184.0f, 2);
                }

                if (GameForm.bonusFlag == 1) {
                    if (GameForm.successFlag == 1) {
                        renderer.setColor(30, 70, 170);
                        renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                        renderer.drawString("", 120.0f, 184.0f, 2);
                    } else {
                        renderer.setColor(30, 70, 170);
                        renderer.drawString(formatText("", GameForm.unitLabel(GameForm.personCharacter[GameForm.slotState[0]])), 120.0f, 168.0f, 2);
                        renderer.drawString("", 120.0f, 184.0f, 2);
                    }
                }
            }

            if (GameForm.powerLevel > 0) {
                int statCount;
                int stat;
                int index;
                if (GameForm.selectedEvent >= 0) {
                    int topY;
                    statCount = 0;
                    for (stat = 0; stat < 5; ++stat) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][stat] > 0) {
                            ++statCount;
                        }
                    }
                    if (statCount == 1) {
                        topY = 168;
                    } else {
                        topY = 160;
                    }
                    index = 0;

                    for (stat = 0; stat < 5; ++stat) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][stat] > 0) {
                            renderer.drawRegion(GameForm.iconSheet, 38.0f, index * 16 + topY, stat * 23 + 0, 32, 23, 13);
                            for (j = 0; j < GameForm.timerCount - 1; ++j) {
                                if (GameForm.slotState[j + 1] >= 0 && (GameForm.phaseA < GameForm.powerLevel + 20 || GameForm.phaseA > GameForm.powerLevel + 30)) {

                                    if (GameForm.phaseA >= GameForm.powerLevel + 30) {
                                        GameForm.drawNumber(renderer, GameForm.slotX[j + 1] / 10, index * 16 + (topY + 2), GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.slotState[j + 1]], stat), 0, -1, 1);
                                    } else {
                                        // The gained value rises into view through a growing clip.
                                        int barWidth = GameForm.riseTimers[j + 1][stat] * 2;
                                        if (barWidth > 12) {
                                            barWidth = 12;
                                        }
                                        renderer.setClip(0.0f, topY + 2 + index * 16 + 12 - barWidth, 240.0f, barWidth);
                                        if (GameForm.effectTable[GameForm.slotState[j + 1]][stat] != 0) {
                                            GameForm.drawNumber(renderer, GameForm.slotX[j + 1] / 10, topY + 2 + index * 16 + 12 - barWidth, GameForm.effectTable[GameForm.slotState[j + 1]][stat], 2, -1);
                                        }
                                        renderer.resetClip();
                                    }
                                }
                            }

                            ++index;
                        }
                    }

                    renderer.setColor(60, 100, 200);

                    if (GameForm.phaseA < GameForm.powerLevel + 20) {
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 196.0f, 0, 102, 102, 9);
                        int x = GameForm.phaseA;
                        if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 197.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                    } else if (GameForm.phaseA < GameForm.powerLevel + 20 || GameForm.phaseA > GameForm.powerLevel + 30) {

                        if (GameForm.phaseA >= GameForm.powerLevel + 30) {
                            int rank = (GameForm.phaseA - (GameForm.powerLevel + 30)) * 2 + 2;

                            if (rank > 16) rank = 16;

                            int total = 0;
                            int count = 0;
                            for (int s = 0; s < GameForm.roomCapacity[GameForm.selectedBuilding]; ++s) {
                                if (GameForm.roomMembers[GameForm.selectedBuilding][s] >= 0) {
                                    GameForm.selectedPerson = GameForm.roomMembers[GameForm.selectedBuilding][s];

                                    for (j = 0; j < 5; ++j) {
                                        total += GameForm.sumUnitHealth(GameForm.personCharacter[GameForm.selectedPerson], j);
                                    }

                                    ++count;
                                }
                            }
                            int average = (count > 0) ? total / count : 0;
                            int diff = average - GameForm.baseAverage;
                            renderer.setClip(0.0f, 211 - 2 - rank, 240.0f, rank);

                            if (diff == 0) {
                                renderer.setColor(30, 30, 30);
                                renderer.drawString("", 120.0f, 223 - rank - 2 - 12, 2);
                            } else {
                                renderer.setColor(30, 30, 30);
                                renderer.drawString("", 60.0f, 223 - rank - 2 - 12);
                                renderer.drawRegion(GameForm.iconSheet3, 177.0f, 214 - rank, 0, 138, 15, 16);
                                GameForm.drawNumber(renderer, 176, 211 - rank, diff, 0, 1);
                            }

                            renderer.resetClip();
                        }
                    }
                } else if (GameForm.selectedSubject >= 0) {

                    renderer.setColor(60, 100, 200);

                    if (GameForm.countA == 0) {
                        if (GameForm.phaseA < GameForm.powerLevel) {
                            renderer.drawString(formatText("", translate(GameForm.subjectNames[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]])), 120.0f, 169.0f, 2);
                        } else if (GameForm.phaseA < GameForm.powerLevel + 20) {
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        } else {
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        }
                    } else {
                        if (GameForm.examPassed == 1) {
                            renderer.setColor(30, 30, 30);
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        } else {
                            renderer.setColor(255, 30, 30);
                            renderer.drawString("", 120.0f, 169.0f, 2);
                        }
                    }
                    renderer.drawRegion(GameForm.bannerImage, 69.0f, 188.0f, 0, 102, 102, 9);
                    int x = GameForm.phaseA;
                    if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                    renderer.drawRegion(GameForm.bannerImage, 69.0f, 189.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                } else if (GameForm.pendingNode >= 0) {
                    if (GameForm.phaseA == 0) {
                        renderer.drawString("", 120.0f, 169.0f, 2);
                    } else {
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 188.0f, 0, 102, 102, 9);
                        int x = GameForm.phaseA;
                        if (x > GameForm.powerLevel) x = GameForm.powerLevel;
                        renderer.drawRegion(GameForm.bannerImage, 69.0f, 189.0f, 0, 111, x * 102 / GameForm.powerLevel, 8);
                    }
                }
            }

            if (GameForm.eventFinished > 0) {
                if (GameForm.animFrame / 6 % 2 == 0) {
                    renderer.drawRegion(GameForm.iconSheet3, 208.0f, 213.0f, 60, 0, 6, 3);
                }
            }

            HitArea.addWholeScreenArea();
        }
        if (GameForm.screen == 35) {
            GameForm.drawBanner(renderer, 192, 186, 11, translate("") + " " + (GameForm.lineIndex + 1) + "" + ((GameForm.lineCount - 1) / 6 + 1));
            HitArea.addWholeScreenArea();
            renderer.drawRegion(GameForm.iconSheet3, 34 - GameForm.animFrame / 4 % 3, 44.0f, 20, 0, 4, 8);
            renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 202, 44.0f, 16, 0, 4, 8);
            HitArea.addArrow(renderer, 34 - GameForm.animFrame / 4 % 3, 47, gameManager.numberFont.parts[0], 3, 16);
            HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 202, 47, gameManager.numberFont.parts[0], 1, 18);

            renderer.drawRegion(GameForm.bannerImage, 27.0f, 61.0f, 0, 119, 186, 28);

            renderer.setColor(60, 100, 200);
            renderer.drawString(GameForm.eventTitle, 120.0f, 68.0f, 2);
            GameForm.drawPanelFrame(renderer, 31, 90, 209, 216);

            renderer.setColor(0, 0, 60);

            for (int j = 0; j < 6; ++j) {
                if (GameForm.lineCount > GameForm.lineIndex * 6 + j) {
                    renderer.drawString(parseTextStyle(""), GameForm.lines[GameForm.lineIndex * 6 + j], 42.0f, j * 18 + 114 - 12);
                }
            }
        }

        if (GameForm.screen == 37) {
            GameForm.drawBanner(renderer, 220, 170, 11, "");
            GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);

            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }

            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}).mode(4));
            renderer.setColor(159, 189, 255);
            renderer.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);

            renderer.setColor(60, 100, 200);
            renderer.drawString("", 114.0f, 70.0f);
            renderer.drawString("", 208.0f, 70.0f, 4);

            if (GameForm.cursorY != selectedRow - lastScroll || GameForm.scroll != lastScroll) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }

            for (int j = 0; j < 6; ++j) {
                renderer.setColor(30, 30, 30);

                if (GameForm.scroll + j < GameForm.listCount) {

                    HitArea.addArea(renderer, 11, 24, j * 16 + 106 - 13, 189, 14, lastScroll + j | 0x20000, TouchOptions.create().margins(20, 20, 0, 0));

                    renderer.setClip(27.0f, j * 16 + 94 - 13 + 12 - 4, 16.0f, 18.0f);
                    GameForm.drawSlot(renderer, 27, j * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + j]], GameForm.personPose(GameForm.listItems[GameForm.scroll + j]), 3);
                    renderer.resetClip();

                    renderer.setColor(30, 30, 30);
                    renderer.setClip(44.0f, 0.0f, 66.0f, 240.0f);
                    renderer.drawString(parseTextStyle(""), GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + j]]], 48.0f, j * 16 + 106 - 12);
                    renderer.setClip(112.0f, 0.0f, 66.0f, 240.0f);
                    renderer.drawString(parseTextStyle(""), translate(GameForm.careerNames[GameForm.careerChoice[GameForm.listItems[GameForm.scroll + j]]]), 114.0f, j * 16 + 106 - 12);
                    renderer.resetClip();

                    if (GameForm.pupilPassed[GameForm.listItems[GameForm.scroll + j]] == 1) {
                        if (usesDefaultLanguage()) {
                            renderer.drawRegion(GameForm.iconSheet3, 186.0f, j * 16 + 106 - 11, 73, 179, 21, 11);
                        } else {
                            renderer.drawRegion(GameForm.iconSheet3, 181.0f, j * 16 + 106 - 11, 73, 179, 26, 11);
                        }
                    } else {
                        if (usesDefaultLanguage()) {
                            renderer.drawRegion(GameForm.iconSheet3, 180.0f, j * 16 + 106 - 11, 95, 179, 31, 11);
                        } else {
                            renderer.drawRegion(GameForm.iconSheet3, 191.0f, j * 16 + 106 - 11, 100, 179, 20, 11);
                        }
                    }
                }
            }

            renderer.setColor(30, 30, 30);
            if (GameForm.listCount > 0) {
                renderer.drawString(formatLocalized("", GameForm.employRate), 212.0f, 198.0f, 4);
            }
        }
    }

    /**
     * Form whose handleLaterScreenInput drives the in-game screens. Each call reads keys and updates the static
     * GameForm fields for the screen selected by GameForm.screen. Almost all the state it changes
     * lives on GameForm, not on this instance.
     */
    // Handles key input for the in-game screen selected by GameForm.screen.
    private boolean handleLaterScreenInput() throws IOException {
        // back starts as true and is returned on every path. Only cancel on the map list replaces it.
        int pointStep = 2;
        boolean back = true;
        int index = 0;
        // The deltas are folded into the totals on the 4 x 2 grid and then zeroed, so they are not
        // added twice. The screen then returns to bonusReturnScreen.
        if (GameForm.screen == 26) {
            if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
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
                // listCount - 1 only while that value fits in -128..127.
                if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > (byte) (GameForm.listCount - 1)) {
                    GameForm.cursorX = 0;
                }
                if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                    GameForm.cursorX = (byte) (GameForm.listCount - 1);
                }
                if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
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
                        // listCount. The list for mode 12 is therefore one longer than the
                        // number of matching units, and listItems needs room for personCount +
                        // 1 entries.
                        GameForm.listItems[GameForm.listCount++] = -1;
                        GameForm.screen = 12;
                        GameForm.openScreen(12);
                    }
                }
                // Hiring needs at least one seat holding -1 in the room at selectedBuilding. Without
                // one, only a message is shown.
                if (this.keys.isPressed(Controller.CONFIRM)) {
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
                        // selectedCharacter. addUnit then places candidateIds[selectedCharacter] into
                        // the room at selectedBuilding.
                        GameForm.showTalk(text, 0, 1, 14, 4, GameForm.characterFullName[GameForm.selectedCharacter],
                                GameForm.animRootA[GameForm.selectedCharacter], GameForm.animRootB[GameForm.selectedCharacter]);
                        GameForm.addUnit(GameForm.candidateIds[GameForm.selectedCharacter],
                                GameForm.animSetFlag[GameForm.selectedCharacter], GameForm.selectedBuilding, 0);
                    }
                }
            } else {
                if (GameForm.screen == 30) {
                    // This screen is a grid of five entries per page. cursorX is the page,
                    // running from 0 to (listCount - 1) / 5, and cursorY is the row,
                    // running from 0 to 4. With 12 candidates the pages are 0 to 2. With none,
                    // Java's truncating division gives a single page 0.
                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > (GameForm.listCount - 1) / 5) {
                        GameForm.cursorX = 0;
                    }
                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                        GameForm.cursorX = (GameForm.listCount - 1) / 5;
                    }
                    if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                        GameForm.cursorY = 4;
                    }
                    if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 4) {
                        GameForm.cursorY = 0;
                    }
                    if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                        GameForm.screen = 44;
                        GameForm.openScreen(44);
                    }
                    if (this.keys.isPressed(Controller.CONFIRM)) {
                        GameForm.pushScreen(GameForm.screen);
                        // The flat index is page * 5 + row. With 12 candidates, page 2 row 3 gives
                        // 13, which is past the list, so the key does nothing beyond the pushScreen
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
                                // The pool is charged after the second pushScreen. Achievement
                                // counter 53 is cleared before the session starts.
                                GameForm.researchPoints[GameForm.itemMinLevels[GameForm.selectedEvent]] -= GameForm.itemMaxLevels[GameForm.selectedEvent];
                                GameForm.statCounters[53] = 0;
                                GameForm.startEvent(0, GameForm.selectedEvent);
                            }
                        }
                    }
                } else if (GameForm.screen == 31) {
                    // This list shows six rows (cursorY 0 to 5) with scroll as the index
                    // of the top row. Moving above row 0 scrolls up. Scrolling above the top wraps
                    // to the last window, whose top is requestCount - 6, clamped at 0. With 10
                    // items that is top 4, so row 5 shows item 9.
                    if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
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
                    if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 5) {
                        GameForm.cursorY = 5;
                        if (++GameForm.scroll > GameForm.requestCount - 5 - 1) {
                            GameForm.cursorY = 0;
                            GameForm.scroll = 0;
                        }
                    }
                    this.keys.isPressed(Controller.SOFT_LEFT);
                    if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                        GameForm.screen = 0;
                    }
                    // Rows past the end of the list are ignored because the flat index must be
                    // below requestCount.
                    if (this.keys.isPressed(Controller.CONFIRM) && GameForm.scroll + GameForm.cursorY < GameForm.requestCount) {
                        GameForm.clubType = GameForm.requestKind[GameForm.scroll + GameForm.cursorY];
                        GameForm.clubId = GameForm.requestId[GameForm.scroll + GameForm.cursorY];
                        // shortCourse ends as the last of pools 0 to 2 whose cost exceeds its
                        // balance. A money shortage then overrides it with 4, so the money message
                        // wins when both are short. Index 3 is never produced here.
                        int shortCourse = -1;
                        for (int i = 0; i < 3; i++) {
                            if (GameForm.clubCost(GameForm.clubType, GameForm.clubId, i) > GameForm.researchPoints[i]) {
                                shortCourse = i;
                            }
                        }
                        if (GameForm.money < GameForm.clubCost(GameForm.clubType, GameForm.clubId, 4)) {
                            shortCourse = 4;
                        }
                        if (shortCourse >= 0 && shortCourse <= 3) {
                            GameForm.showMessage(formatText("\u8fdb\u884c<0>\u7684\u8bdd\uff0c<1>\u70b9\u6570\u4e0d\u8db3\u3002",
                                    GameForm.clubName(GameForm.clubType, GameForm.clubId) + "\t"
                                    + translate(GameForm.researchName[shortCourse])), GameForm.screen);
                        } else if (shortCourse == 4) {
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
                        if (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT)) {
                            // Either horizontal key toggles confirmChoice between 0 and 1.
                            GameForm.confirmChoice = ++GameForm.confirmChoice % 2;
                        }
                        this.keys.isPressed(Controller.SOFT_LEFT);
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.screen = 31;
                        }
                        if (this.keys.isPressed(Controller.CONFIRM)) {
                            if (GameForm.confirmChoice == 0) {
                                // Costs are recomputed here and not checked again. clubCost
                                // must return the same values it returned when mode 31 checked
                                // them, or a pool or the money can go below zero.
                                for (int i = 0; i < 3; i++) {
                                    GameForm.researchPoints[i] -= GameForm.clubCost(GameForm.clubType, GameForm.clubId, i);
                                }
                                // Money is deducted through addMoney as a negative amount with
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
                    } else if (this.keys.isPressed(Controller.SOFT_RIGHT) || this.keys.isPressed(Controller.CONFIRM)) {
                        GameForm.bonusLevel++;
                        GameForm.screen = 0;
                    }
                } else if (GameForm.screen == 33) {
                    if (GameForm.subMode == 0) {
                        if (this.keys.isRepeated(Controller.UP)) {
                            GameForm.cursorY--;
                        }
                        if (this.keys.isRepeated(Controller.DOWN)) {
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
                            if ((this.keys.isRepeated(Controller.RIGHT) || this.keys.isPressed(Controller.CONFIRM)) && ++GameForm.dayIndex > 20) {
                                GameForm.dayIndex = 0;
                            }
                            if (this.keys.isRepeated(Controller.LEFT) && --GameForm.dayIndex < 0) {
                                GameForm.dayIndex = 20;
                            }
                            GameForm.animRootA[0] = (byte) (GameForm.actorGroup[0] * 21 + GameForm.dayIndex);
                        }
                        if (GameForm.cursorY == 2) {
                            if (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT) || this.keys.isPressed(Controller.CONFIRM)) {
                                // actorGroup[0] alternates between 0 and 1. animRootB follows it
                                // from cellHeights[group][0], and animRootA is recomputed below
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
                            if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.slotCursor >= GameForm.eligibleCount) {
                                GameForm.slotCursor = 0;
                            }
                            if (this.keys.isRepeated(Controller.LEFT) && --GameForm.slotCursor < 0) {
                                GameForm.slotCursor = GameForm.eligibleCount - 1;
                            }
                        }
                        // Cancel on the setup screen jumps to the settings page (subMode 4) on
                        // its last row.
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.cursorY = 3;
                            GameForm.subMode = 4;
                        }
                        if (this.keys.isPressed(Controller.CONFIRM)) {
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
                                // and both uniform values before assets.recordName. After that the
                                // system and data values are adjusted, and the level data is
                                // loaded before the game form is shown.
                                GameManager.saveSlot = TitleForm.saveSlot;
                                if (this.gameManager.soundSheet.sounds[1].getState() == 2) {
                                    this.gameManager.soundSheet.sounds[1].stop();
                                }
                                GameForm.characterFullName[0] = GameForm.playerNames[GameForm.actorGroup[0]];
                                GameForm.animSetExtra[0] = GameForm.eligibleIds[GameForm.slotCursor];
                                GameForm.savedUniform[0] = GameForm.cellHeights[0][0];
                                GameForm.savedUniform[1] = GameForm.cellHeights[1][0];
                                this.gameManager.recordName("");
                                this.gameManager.systemData.ints[13] = usesDefaultLanguage() ? 0 : 1;
                                // large screens start with preview mode off
                                if (app.getDisplayWidth() * app.getDisplayHeight() > 409920) {
                                    // For example, 1280 x 720 = 921600 pixels is above 409920 and
                                    // takes this branch, while 800 x 480 = 384000 does not.
                                    this.gameManager.data.ints[3] = 0;
                                }
                                // This runs after the screen-size override, so a large screen that
                                // just had value 3 cleared does not take the first case.
                                this.keys.setFiltered(this.gameManager.data.ints[3] == 1 ? true : index != 0);
                                GameForm.loadLevelData();
                                gameHost.show(this.gameManager.gameForm);
                            }
                        }
                    } else if (GameForm.subMode == 1) {
                        // The map list shows five rows (cursorY 0 to 4) and scrolls like the
                        // six-row lists, with listCount - 5 as the last top.
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 4;
                                if ((GameForm.scroll = GameForm.listCount - 4 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 4;
                            if (++GameForm.scroll > GameForm.listCount - 4 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.screen = 0;
                            GameForm.cursorY = 0;
                            // Cancel here is the only place that replaces the method's return
                            // value, using close's result.
                            back = close();
                        } else if (this.keys.isPressed(Controller.CONFIRM) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                            // State is saved before the map is chosen, so cancel on the settings
                            // page can restore it.
                            GameForm.pushScreen(GameForm.screen);
                            GameForm.selectedMap = GameForm.listItems[GameForm.scroll + GameForm.cursorY];
                            GameForm.cursorY = 0;
                            GameForm.subMode = 4;
                        }
                    } else if (GameForm.subMode == 4) {
                        // Rows 1 and 2 each select from the entries enabled in uniformUnlocked[row -
                        // 1]. uniformCursor[row - 1] is a position within that filtered list, not an
                        // index into uniformUnlocked.
                        if (GameForm.cursorY > 0 && GameForm.cursorY <= 2) {
                            if (this.keys.isRepeated(Controller.RIGHT)) {
                                GameForm.uniformCursor[GameForm.cursorY - 1]++;
                                GameForm.candidateCount = 0;
                                // The filtered list is rebuilt on every key. For example,
                                // uniformUnlocked row {1,0,1,1} gives candidates {0,2,3}; stepping
                                // past position 2 wraps to 0. Both rows are scanned up to
                                // uniformUnlocked[0].length, so row 1 must be at least that long.
                                for (int i = 0; i < GameForm.uniformUnlocked[0].length; i++) {
                                    if (GameForm.uniformUnlocked[GameForm.cursorY - 1][i] == 1) {
                                        GameForm.candidates[GameForm.candidateCount++] = i;
                                    }
                                }
                                if (GameForm.uniformCursor[GameForm.cursorY - 1] > GameForm.candidateCount - 1) {
                                    GameForm.uniformCursor[GameForm.cursorY - 1] = 0;
                                }
                                // The chosen entry's uniformIds value becomes cellHeights[row -
                                // 1][0]. Modes 33 and 55 and the game start read the uniform from
                                // there.
                                GameForm.cellHeights[GameForm.cursorY - 1][0] = GameForm.uniformIds[GameForm.cursorY - 1][GameForm.candidates[GameForm.uniformCursor[GameForm.cursorY - 1]]];
                            }
                            if (this.keys.isRepeated(Controller.LEFT)) {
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
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 3;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 3) {
                            GameForm.cursorY = 0;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.cursorY = 0;
                            GameForm.subMode = 1;
                            GameForm.openScreen(GameForm.screen);
                        }
                        if (this.keys.isPressed(Controller.CONFIRM)) {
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
                    if (this.keys.isPressed(Controller.CONFIRM)) {
                        // With eventFinished 0, the confirm key only flags phaseA when a node is
                        // pending. The scene is closed only after eventFinished is 1.
                        if (GameForm.eventFinished == 0 && GameForm.pendingNode >= 0) {
                            if (GameForm.pendingNode >= 0) {
                                GameForm.phaseA = 1;
                            }
                        } else if (GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.bannerTick = 0;
                            // Scene kinds 8, 9, 19, 20, 21 and 22 refresh currentMusic here. Some of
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
                                    // increment below, so the message shows the new level. Level
                                    // 5 or above takes the other text.
                                    GameForm.showBanner(GameForm.subjectLevel[GameForm.selectedSubject] >= 5
                                            ? text + formatText("/<0>\u7684\u6559\u80b2\u7b49\u7ea7|\u5230\u8fbe\u6700\u9ad8!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][0]))
                                            : text + formatText("/<0>\u7684\u6559\u80b2\u7b49\u7ea7\u53d8\u6210\u4e86|Lv.<1>!!",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][0]) + "\t"
                                            + (GameForm.subjectLevel[GameForm.selectedSubject] + 1)), 14, 3);
                                    // oldFees must be read before the level rises below. For
                                    // example, a score sum of 30 for 100 students gives 3000
                                    // before; if the sum becomes 33 the reported rise is 300.
                                    int oldFees = GameForm.calcIncome(0) * GameForm.headCounts[0];
                                    GameForm.subjectLevel[GameForm.selectedSubject]++;
                                    GameForm.showNotice(0, formatText("\u5b66\u6821\u5168\u4f53\u5b66\u8d39 \u4e0a\u5347<0>!!",
                                            formatAmount((long) (GameForm.calcIncome(0) * GameForm.headCounts[0] - oldFees))));
                                    GameForm.eventType = 3;
                                    this.gameManager.playAndNotify(19);
                                    GameForm.loadPortrait(0);
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[0];
                                    GameForm.screen = 25;
                                } else {
                                    GameForm.showBanner(formatText("\u4e0d\u5408\u683c\u2026|\u300e<0>\u300f\u7684\u8003\u8bd5|\u5931\u8d25\u4e86\u2026",
                                            translate(GameForm.subjectNames[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]])), 14, 3);
                                    GameForm.eventType = 3;
                                    this.gameManager.playAndNotify(15);
                                    GameForm.loadPortrait(1);
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[1];
                                    GameForm.screen = 25;
                                }
                            } else {
                                // Outside kinds 11 and 7, the screen first returns to mode 0. The
                                // kind checks that follow are independent ifs, and kind 22
                                // overrides the mode with 25.
                                GameForm.screen = 0;
                                GameForm.eventImageMode = 0;
                                if (GameForm.kindId == 1) {
                                    // The entry fee is candidate count times calcIncome(1),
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
                                            // indexed through personCharacter, so removePerson has to
                                            // come after these updates.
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
                                    // random(5) to return 0 or 1, and then only while that
                                    // item's level is below 10. If that roll fails, the else-if
                                    // still runs for the same rate. The second gift adds 1 +
                                    // random(2), capped at 50; for example, 49 + 2 is stored as
                                    // 50.
                                    if (GameForm.employRate >= 80 && GameForm.random(5) <= 1) {
                                        if (GameForm.itemLevels[GameForm.actionItemIds[86]] < 10) {
                                            GameForm.itemLevels[GameForm.actionItemIds[86]]++;
                                            if (GameForm.itemLevels[GameForm.actionItemIds[86]] > 50) {
                                                GameForm.itemLevels[GameForm.actionItemIds[86]] = 50;
                                            }
                                            text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u4e00\u4e2a\u56fe\u817e\u67f1!!");
                                            GameForm.showNotice(0, formatText("<0> \u7684\u6700\u5927\u503cUP",
                                                    translate(GameForm.facilityNames[GameForm.actionItemIds[86]])));
                                        }
                                    } else if (GameForm.employRate >= 50 && GameForm.itemLevels[GameForm.actionItemIds[8]] < 50) {
                                        GameForm.itemLevels[GameForm.actionItemIds[8]] += GameForm.random(2) + 1;
                                        if (GameForm.itemLevels[GameForm.actionItemIds[8]] > 50) {
                                            GameForm.itemLevels[GameForm.actionItemIds[8]] = 50;
                                        }
                                        text = text + translate("/\u5e76\u4e14\u6bd5\u4e1a\u751f\u4e3a\u4e86\u611f\u8c22\u5b66\u6821\u5145\u5b9e\u7684\u751f\u6d3b\uff0c\u9001\u6765\u4e86\u6a31\u82b1\u6811!!");
                                        GameForm.showNotice(0, formatText("<0> \u7684\u6700\u5927\u503cUP",
                                                translate(GameForm.facilityNames[GameForm.actionItemIds[8]])));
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
                                        text = ""
                                                + formatText("\u597d\u4e45\u4e0d\u89c1\u4e86\uff0c|\u987a\u5229\u53c2\u52a0<0>!!\u771f\u662f\u592a\u9ad8\u5174\u4e86\u3002/\u5728\u5f53\u5730\u5927\u53d7\u597d\u8bc4\uff0c\u62a5\u916c\u4e5f\u589e\u52a0\u5230\u4e86\u4e24\u500d\u3002\u5e0c\u671b\u7ed9\u5b66\u6821\u5e26\u6765\u5e2e\u52a9\u3002",
                                                translate(GameForm.eventNames[GameForm.eventTarget]));
                                        GameForm.eventStates[GameForm.eventTarget] = 4;
                                        payout = reward * 2;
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
                                    // The payout is only recorded in pendingMoney with type 6 here;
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
                                    // candidates holds the result while pickItems is still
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
                                            // on screen 53. Slot 1 gets the trip length, slot 4 gets 2,
                                            // and slot 5 gets the club; keep the two places in
                                            // step.
                                            GameForm.studentTasks[GameForm.pickItems[i]][1] = (short) GameForm.tripDurations[GameForm.clubIndex];
                                            GameForm.studentTasks[GameForm.pickItems[i]][4] = 2;
                                            GameForm.studentTasks[GameForm.pickItems[i]][5] = (short) GameForm.clubIndex;
                                            GameForm.resetUnit(GameForm.pickItems[i]);
                                        }
                                        this.gameManager.playMusic(13);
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
                                        // If none matches, selectedPerson keeps its earlier value.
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
                                                + GameForm.requiredStats[GameForm.clubIndex][i]);
                                    }
                                    int[] rates = new int[4];
                                    int rateTotal = 0;
                                    for (int i = 0; i < 4; i++) {
                                        if (GameForm.requiredStats[GameForm.clubIndex][i] > 0) {
                                            // Each rate is the team's best value as a percentage
                                            // of the requirement, plus random(4), capped at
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
                                    // places, it becomes the old best minus 7 + random(4). For
                                    // example, best 25 and raw rank 5 differ by 20, so the rank
                                    // becomes 25 minus that amount.
                                    if (GameForm.bestRanks[GameForm.clubIndex] > rank && GameForm.bestRanks[GameForm.clubIndex] < 30
                                            && GameForm.bestRanks[GameForm.clubIndex] - rank > 10) {
                                        rank = GameForm.bestRanks[GameForm.clubIndex] - (GameForm.random(4) + 7);
                                    }
                                    // placement was filled above with a random value that is
                                    // overwritten here. That call still advances the random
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
                                    // A best rank of 0 means the club has no earlier result. That
                                    // case is tested before the comparisons, which would otherwise
                                    // treat 0 as a record.
                                    if (GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        text = text + translate("\u56e0\u4e3a\u662f\u7b2c\u4e00\u6b21\u51fa\u573a\uff0c\u591a\u5c11\u88ab\u6bd4\u8d5b\u4f1a\u573a\u7684\u6c14\u6c1b\u6240\u5f71\u54cd\uff0c\u4f46\u7ed3\u679c\u2026/");
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] <= 30) {
                                        text = text + formatLocalized("\u6211\u6821\u793e\u56e2\u4ee5\u524d\u662f<0>\u4f4d\uff0c\u6240\u4ee5\u88ab\u5927\u5bb6\u6240\u5173\u6ce8\uff0c\u4ece\u800c\u5bfc\u81f4\u5f88\u7d27\u5f20\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    } else {
                                        text = text + formatLocalized("\u6211\u4eec\u5411\u7740\u66f4\u65b0\u4ee5\u524d\u793e\u56e2\u7684\u6700\u9ad8\u6392\u540d <0>\u4f4d\u4e3a\u76ee\u6807\u52aa\u529b\u4e86\uff0c\u4f46\u7ed3\u679c\u2026/",
                                                GameForm.bestRanks[GameForm.clubIndex]);
                                    }
                                    if (GameForm.placement == 1) {
                                        text = text + translate("\u83b7\u5f97\u51a0\u519b\u4e86!!/");
                                    } else {
                                        text = text + formatLocalized("\u83b7\u5f97\u4e86<0>\u540d!!/", GameForm.placement);
                                    }
                                    if (GameForm.bestRanks[GameForm.clubIndex] == 0) {
                                        text = text + formatText("\u4eca\u540e\u9700\u8981\u66f4\u52a0\u500d\u7684\u7ec3\u4e60\uff0c\u5e76\u4ee5\u6392\u540d\u9876\u5c16<0>\u7684\u540d\u6821\u4e3a\u76ee\u6807\u52aa\u529b!!",
                                                translate(GameForm.clubNames[GameForm.clubIndex]));
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] > GameForm.placement) {
                                        text = text + translate("\u6211\u6821\u80fd\u5237\u65b0\u6700\u9ad8\u6392\u540d\u771f\u662f\u592a\u597d\u4e86\uff0c\u4eca\u540e\u4e5f\u8981\u7ee7\u7eed\u52aa\u529b\u3002");
                                    } else if (GameForm.bestRanks[GameForm.clubIndex] + 20 < GameForm.placement) {
                                        text = text + translate("\u597d\u50cf\u8fd9\u6b21\u7684\u6392\u540d\u6bd4\u4e4b\u524d\u66f4\u4f4e\u4e86\u2026\u8fd8\u662f\u8981\u7ee7\u7eed\u8fdb\u884c\u793e\u56e2\u6d3b\u52a8\u3002");
                                    } else if (GameForm.placement == 1) {
                                        text = text + translate("\u4ee5\u540e\u8981\u8ba9\u6211\u6821\u4e4b\u540d\u88ab\u5168\u56fd\u7684\u4eba\u719f\u77e5\u3002");
                                    } else {
                                        text = text + translate("\u8fd9\u6b21\u7684\u6210\u7ee9\u6ca1\u4ec0\u4e48\u53d8\u5316\uff0c\u4e00\u822c\u822c\u5566\uff0c\u7b97\u662f\u80fd\u591f\u5b89\u5fc3\uff0c\u4e0d\u8fc7\u8981\u7ee7\u7eed\u52aa\u529b\u7ec3\u4e60\u4e89\u53d6\u66f4\u9ad8\u7684\u5168\u56fd\u6392\u540d!!");
                                    }
                                    // weighted pool of prize items, picked at random below
                                    GameForm.candidateCount = 0;
                                    // Weights add up per item, not per kind. Two eligible kind-0
                                    // items put twelve zeros in the pool. In the worst case
                                    // candidates must hold six entries per item type.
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
                                    // that number then indexes itemStock and itemName. Those
                                    // arrays are therefore indexed by kind here.
                                    GameForm.selectedItem = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                                    // The prize is added whatever the placement. Only the text
                                    // shown below depends on placement <= 50. The count is capped
                                    // at 99.
                                    GameForm.itemStock[GameForm.selectedItem]++;
                                    if (GameForm.itemStock[GameForm.selectedItem] > 99) {
                                        GameForm.itemStock[GameForm.selectedItem] = 99;
                                    }
                                    GameForm.showTalk(GameForm.placement <= 50
                                            ? text
                                            + formatText("/\u5e76\u4e14\uff0c\u8fd9\u6b21\u6bd4\u8d5b\u5f97\u5230\u4e86\u5927\u8d5b\u8d5e\u52a9\u5546\u4f5c\u4e3a\u6392\u540d\u7eaa\u5ff5\u7684\u5956\u54c1\u300e<0>\u300f\u9053\u5177!!",
                                            translate(GameForm.itemName[GameForm.selectedItem])) : text, 0, 1, 14, 4,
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
                                            + GameForm.personClass[GameForm.selectedPerson] + " \u914d\u5c5e\u6210\u529f");
                                    this.gameManager.playAndNotify(19);
                                    GameForm.showBanner(formatText("<0> <1> \u5165\u5b66|\u8f6c\u6821\u5165\u5b66\u91d1  <2>",
                                            GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + "\t"
                                            + GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]) + "\t"
                                            + formatAmount((long) GameForm.calcIncome(2))), 14, 3);
                                    // The transfer fee is calcIncome(2), kept in eventMoney
                                    // with type 0 and shown on the mode 25 scene.
                                    GameForm.eventMoney = GameForm.calcIncome(2);
                                    GameForm.eventMoneyType = 0;
                                    GameForm.statCounters[29] = GameForm.selectedPerson;
                                    GameForm.eventCaption = translate("\u8f6c\u5b66\u751f");
                                    GameForm.eventImageMode = -1;
                                    GameForm.eventType = 2;
                                    GameForm.rewardFlag = 1;
                                    GameForm.loadPortrait(2);
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[2];
                                    GameForm.screen = 25;
                                }
                                // After an event of kind 1 or 2, each point pool gains its event
                                // amount, capped at 999. selectedEvent and selectedPerson then switch
                                // to the pending event and student.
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
                                    this.gameManager.playMusic(13);
                                    String text = formatText("\u54ce\u5440\uff0c\u771f\u662f\u96be\u5fd8\u7684<0>\u554a\u3002/",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                    int gotItem;
                                    // Textbook gifts need buildCounts[3] above 0. Vehicle gifts
                                    // below do not. Each gift is given once, guarded by its flag.
                                    if (GameForm.buildCounts[3] > 0) {
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 40 && GameForm.textbookFlags[0] == 0) {
                                            GameForm.textbookFlags[0] = 1;
                                            text = text + translate("\u5728\u6563\u6b65\u7684\u9014\u4e2d\u9644\u8fd1\u7684\u8001\u7237\u7237\u7ed9\u6211\u4e00\u672c\u300e\u9493\u9c7c\u300f\u7684\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u6362\u4e0a\u8fd0\u52a8\u670d\u5230\u6e56\u7554\u53bb\u9493\u9c7c\u4e86\u3002");
                                            gotItem = 1;
                                        } else {
                                            gotItem = 0;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 51 && GameForm.textbookFlags[1] == 0) {
                                            GameForm.textbookFlags[1] = 1;
                                            text = text + translate("\u5728\u5c55\u89c8\u4f1a\u4e2d\u4e00\u4e2a\u827a\u672f\u5bb6\u7ed9\u6211\u8fd9\u4e2a\u300e\u5199\u751f\u300f\u6559\u6750!!/\u4ee5\u540e\u53ef\u4ee5\u63cf\u7ed8\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                        if (GameForm.eventTypes[GameForm.selectedEvent] == 45 && GameForm.textbookFlags[2] == 0) {
                                            GameForm.textbookFlags[2] = 1;
                                            text = text + translate("\u6211\u53d1\u73b0\u6211\u5bf9\u6444\u5f71\u5f88\u6709\u5174\u8da3\u2026|\u4e8e\u662f\u6512\u4e0b\u96f6\u7528\u94b1\u4e70\u4e86\u300e\u5355\u53cd\u7167\u76f8\u673a\u300f\u8fd9\u672c\u4e66!!/\u4ee5\u540e\u5c31\u53ef\u4ee5\u62cd\u6444\u6821\u5185\u7f8e\u4e3d\u7684\u666f\u8272\u4e86\u3002");
                                            gotItem = 1;
                                        }
                                    } else {
                                        gotItem = 0;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 49 && GameForm.vehicleFlags[2] == 0) {
                                        GameForm.vehicleFlags[2] = 1;
                                        text = text + translate("\u5728\u5927\u8d5b\u4e2d\u9644\u8fd1\u7684\u5927\u53d4\u7ed9\u4e86\u6211\u79fb\u52a8\u9053\u5177\u300e\u5c0f\u8247\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u6c34\u6c60\u91cc\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 54 && GameForm.vehicleFlags[3] == 0) {
                                        GameForm.vehicleFlags[3] = 1;
                                        text = text + translate("\u5728\u6765\u52a0\u6cb9\u7684\u5176\u4ed6\u5b66\u6821\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u4e86\u79fb\u52a8\u9053\u5177\u300e\u6ed1\u677f\u300f!!/\u4ee5\u540e\u5728\u5916\u9762\u8fdb\u884c\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 58 && GameForm.vehicleFlags[4] == 0) {
                                        GameForm.vehicleFlags[4] = 1;
                                        text = text + translate("\u4ece\u5317\u56fd\u5b66\u751f\u90a3\u91cc\u5f97\u5230\u79fb\u52a8\u9053\u5177\u300e\u51b0\u5200\u300f!!/\u4ee5\u540e\u53ef\u4ee5\u5728\u51ac\u5929\u7684\u6c34\u6c60\u91cc\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    if (GameForm.eventTypes[GameForm.selectedEvent] == 59 && GameForm.vehicleFlags[5] == 0) {
                                        GameForm.vehicleFlags[5] = 1;
                                        text = text + translate("\u5728\u65c5\u884c\u5730\u70b9\u90a3\u7684\u9009\u624b\u5904\u5f97\u5230\u4e86\u300e\u96ea\u6a47\u300f!!/\u4ee5\u540e\u51ac\u5929\u6237\u5916\u79fb\u52a8\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e86\u3002");
                                        gotItem = 1;
                                    }
                                    // The closing line is appended only when no gift was granted.
                                    GameForm.showTalk(gotItem == 0
                                            ? text
                                            + translate("\u4ee5\u540e\u7684\u6821\u56ed\u751f\u6d3b\u4f1a\u66f4\u4e30\u5bcc\u5462\u3002")
                                            : text, 0, 1, 14, 4,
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
                    if (this.keys.isRepeated(Controller.RIGHT)) {
                        if (++GameForm.lineIndex > (GameForm.lineCount - 1) / 6) {
                            GameForm.lineIndex = 0;
                            advance = 0;
                        } else {
                            advance = 0;
                        }
                    } else if (this.keys.isPressed(Controller.CONFIRM) && ++GameForm.lineIndex > (GameForm.lineCount - 1) / 6) {
                        GameForm.lineIndex = 0;
                        advance = 1;
                    } else {
                        advance = 0;
                    }
                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.lineIndex < 0) {
                        GameForm.lineIndex = (GameForm.lineCount - 1) / 6;
                    }
                    if (this.keys.isPressed(Controller.SOFT_RIGHT) || advance == 1) {
                        // A positive resultCode leaves screen as it is. Otherwise the screen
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
                                this.gameManager.playAndNotify(15);
                                GameForm.eventImage = 1;
                                GameForm.showBanner(translate("\u56e0\u65b0\u95fb\u7684\u5f71\u54cd|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u51cf\u5c11\u503e\u5411\u2026"),
                                        14, 3);
                            } else {
                                this.gameManager.playAndNotify(19);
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
                            GameForm.panelImages[0] = this.gameManager.panelFont.images[GameForm.eventImage];
                            GameForm.pendingFlag = 0;
                            GameForm.screen = 25;
                        }
                    }
                } else {
                    if (GameForm.screen == 37) {
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.listCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.listCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        // Closing this list gives every listed student whose career is unfixed
                        // (-1) the default career defaultCareers[1]. That happens before salaries
                        // are added up.
                        if (this.keys.isPressed(Controller.SOFT_LEFT) || this.keys.isPressed(Controller.SOFT_RIGHT)) {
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
                                            + GameForm.careerSalaries[GameForm.careerChoice[i]]);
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
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.resultCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.resultCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        // Either key empties the result list and returns to mode 44 with no event
                        // selected.
                        if (this.keys.isPressed(Controller.SOFT_RIGHT) || this.keys.isPressed(Controller.CONFIRM)) {
                            GameForm.resultCount = 0;
                            GameForm.screen = 44;
                            GameForm.openScreen(44);
                            GameForm.selectedEvent = -1;
                            GameForm.selectedActivity = -1;
                        }
                    } else if (GameForm.screen == 39) {
                        // This list shows five rows (cursorY 0 to 4), so its last top is
                        // listCount - 5.
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 4;
                                if ((GameForm.scroll = GameForm.listCount - 4 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 4;
                            if (++GameForm.scroll > GameForm.listCount - 4 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        this.keys.isPressed(Controller.SOFT_LEFT);
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            if (GameForm.subMode == 0) {
                                GameForm.screen = 0;
                            } else {
                                GameForm.screen = 10;
                                GameForm.openScreen(10);
                            }
                        }
                        if (this.keys.isPressed(Controller.CONFIRM) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                            GameForm.selectedSubject = GameForm.listItems[GameForm.scroll + GameForm.cursorY];
                            if (GameForm.subMode == 0) {
                                // With subMode 0 the checks run in this order: monthly limit,
                                // level cap, no teachers (headCounts[1]), no students
                                // (headCounts[0]). The other path below checks the fee first.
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
                                    // The member list is filled from sortStudents(0), and this
                                    // mode is saved in previousScreen before moving to mode 10 with
                                    // tabIndex 4.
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
                                // The amount is recomputed with the same formula as the fee check
                                // above.
                                GameForm.addMoney((long) -(GameForm.subjectFee[GameForm.selectedSubject][0]
                                        * ((GameForm.subjectLevel[GameForm.selectedSubject] - 1) * 50 + 100) / 100), 0);
                                GameForm.startEvent(2, GameForm.selectedSubject);
                            }
                        }
                    } else if (GameForm.screen == 40) {
                        // scroll is clamped to 0..1 here, not wrapped.
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.scroll < 0) {
                            GameForm.scroll = 0;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.scroll > 1) {
                            GameForm.scroll = 1;
                        }
                        if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > GameForm.listCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.listCount - 1;
                        }
                        this.keys.isPressed(Controller.SOFT_LEFT);
                        this.keys.isPressed(Controller.SOFT_RIGHT);
                        if (this.keys.isPressed(Controller.CONFIRM)) {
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
                        // On this screen key 262144 steps cursorX down and key 65536 steps it
                        // up, the reverse of most other screens.
                        if (this.keys.isRepeated(Controller.RIGHT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.testScores.length - 1;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && ++GameForm.cursorX > GameForm.testScores.length - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT) || this.keys.isPressed(Controller.CONFIRM)) {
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
                                    // into eventMoney. Without one, only the test bonus goes
                                    // into pendingMoney.
                                    GameForm.eventMoney = prize * 10000 + testBonus * 10000;
                                    GameForm.eventMoneyType = 2;
                                    this.gameManager.playAndNotify(19);
                                    GameForm.loadPortrait(0);
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[0];
                                    GameForm.screen = 25;
                                } else {
                                    GameForm.log(GameForm.schoolRanks[1] - GameForm.schoolRanks[0] + " GameForm.SchoolRank" + GameForm.schoolRanks[0] + " "
                                            + GameForm.schoolRanks[1] + " GameForm.SchoolSeiseki" + GameForm.testScores[0] + " "
                                            + GameForm.testScores[1]);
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
                        if (this.keys.isRepeated(Controller.RIGHT)) {
                            if (++GameForm.cursorX > GameForm.listCount - 1) {
                                GameForm.cursorX = 0;
                            }
                            // animTick goes back to 0 whenever the selection changes.
                            GameForm.animTick = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT)) {
                            if (--GameForm.cursorX < 0) {
                                GameForm.cursorX = GameForm.listCount - 1;
                            }
                            GameForm.animTick = 0;
                        }
                    } else if (GameForm.screen == 44) {
                        if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > GameForm.rowCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.rowCount - 1;
                        }
                        // Rows 0 to 3 are the room's seats and row 4 is the room action.
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 4;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 0;
                        }
                        // The key 2097152 alternates tabIndex between 0 and 1.
                        if (this.keys.isPressed(Controller.SOFT_LEFT)) {
                            GameForm.tabIndex = ++GameForm.tabIndex % 2;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.focusedSlot = -1;
                            GameForm.screen = 0;
                        }
                        if (this.keys.isPressed(Controller.CONFIRM)) {
                            if (GameForm.cursorY <= 3) {
                                if (GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY] >= 0) {
                                    GameForm.pushScreen(GameForm.screen);
                                    GameForm.pickCount = 0;
                                    // The occupied seats are compacted into pickItems, and
                                    // cursorX is set to the chosen seat's position in that
                                    // list. For example, seats {5, -1, 7, 9} with seat 2 chosen
                                    // give {5, 7, 9} and cursorX 1. This reads cursorY
                                    // before it is reset below.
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
                                // listItems and listCount change even when the attempt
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
                        if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > (GameForm.listCount - 1) / 5) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = (GameForm.listCount - 1) / 5;
                        }
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 4;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 4) {
                            GameForm.cursorY = 0;
                        }
                        this.keys.isPressed(Controller.SOFT_LEFT);
                        // Cancel goes to mode 15 with confirmId 154, and records 45 in
                        // returnScreen.
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.returnScreen = 45;
                            GameForm.screen = 15;
                            GameForm.confirmId = 154;
                            GameForm.confirmChoice = 0;
                        }
                        if (this.keys.isPressed(Controller.CONFIRM) && GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                            GameForm.selectedEvent = GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY];
                            // Only the cost is checked here; no money is taken on this screen.
                            if (GameForm.eventCost[GameForm.selectedEvent] > GameForm.money) {
                                GameForm.showMessage("\u91d1\u94b1\u4e0d\u8db3\u2026", GameForm.screen);
                            } else {
                                GameForm.pushScreen(GameForm.screen);
                                String text = formatText("\u90a3\u4e48\u5c31\u5feb\u70b9\u5f00\u59cb\u51c6\u5907\u6d3b\u52a8\u5427\u3002",
                                        translate(GameForm.eventName[GameForm.selectedEvent]));
                                if (GameForm.tutorialFlags[9] == 0) {
                                    GameForm.tutorialFlags[9] = 1;
                                    text = text + formatText("/\u8fd9\u4e4b\u540e\u4f1a\u8fdb\u884c<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62d4\u3002/\u59d4\u5458\u957f\u4f1a\u7528\u4e00\u4e2a\u6708\u6765\u63d0\u9ad8\u5b66\u751f\u4eec\u7684\u60c5\u7eea\uff0c\u59d4\u5458\u957f\u7684\u80fd\u529b\u4e5f\u51b3\u5b9a\u6d3b\u52a8\u7684\u6210\u529f\u3002",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                } else {
                                    text = text + formatText("/<0>\u7684\u6267\u884c\u59d4\u5458\u957f\u9009\u62e9\u8c01\u5462\u3002",
                                            translate(GameForm.eventName[GameForm.selectedEvent]));
                                }
                                GameForm.showMessage(text, 0);
                                GameForm.afterTalkAction = 6;
                            }
                        }
                    } else if (GameForm.screen == 46) {
                        if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.screen = 0;
                        }
                    } else if (GameForm.screen == 47) {
                        // The key 2097152 opens the facility unless its kind is 5 or 6 or its type
                        // is 11.
                        if (this.keys.isPressed(Controller.SOFT_LEFT) && GameForm.facilityCategory[GameForm.selectedFacility] != 5
                                && GameForm.facilityCategory[GameForm.selectedFacility] != 6 && GameForm.facilityId[GameForm.selectedFacility] != 11) {
                            GameForm.openFacilityInfo(0);
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT) || this.keys.isPressed(Controller.CONFIRM)) {
                            GameForm.screen = 1;
                        }
                    } else if (GameForm.screen == 48) {
                        if (this.keys.isPressed(Controller.CONFIRM)) {
                            // The three pages advance 0 to 1 to 2 and back to 0, each step needing
                            // eventFinished 1. Leaving the last page records the clear.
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
                                this.gameManager.systemData.ints[11] = 1;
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
                                this.gameManager.saveSystem();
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
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 0;
                            if (--GameForm.scroll < 0) {
                                GameForm.cursorY = 5;
                                if ((GameForm.scroll = GameForm.listCount - 5 - 1) < 0) {
                                    GameForm.scroll = 0;
                                }
                            }
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 5;
                            if (++GameForm.scroll > GameForm.listCount - 5 - 1) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 0;
                            }
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            // Cancel restores the screen in returnScreen. For mode 12 the candidate
                            // and member lists are refilled from sortStudents(0).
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
                        if (this.keys.isPressed(Controller.CONFIRM) && GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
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
                                // The career is written for selectedPerson before selectedPerson is
                                // reloaded from itemTarget. In this flow both were set to the same
                                // slot on screen 52.
                                GameForm.careerChoice[GameForm.selectedPerson] = (byte) GameForm.careerTarget;
                                GameForm.itemStock[GameForm.selectedItem]--;
                                GameForm.selectedPerson = GameForm.itemTarget;
                                GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
                                GameForm.loadPortrait(17);
                                GameForm.panelImages[0] = this.gameManager.panelFont.images[17];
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
                            if (this.keys.isRepeated(Controller.RIGHT)) {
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
                            if (this.keys.isRepeated(Controller.LEFT)) {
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
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                            GameForm.cursorY = 5;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 5) {
                            GameForm.cursorY = 0;
                        }
                        if (this.keys.isPressed(Controller.CONFIRM)) {
                            // The confirm key on a stat row moves to row 5. On row 5 the points
                            // are applied only when none remain; otherwise mode 15 opens with
                            // confirmId 155.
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
                        if (this.keys.isPressed(Controller.CONFIRM)) {
                            // The first confirm starts the mini game. Once eventFinished is 1, the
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
                        if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > GameForm.itemCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.itemCount - 1;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            if (GameForm.tabIndex == 0) {
                                GameForm.screen = 0;
                            } else if (GameForm.tabIndex == 1) {
                                GameForm.screen = 0;
                            }
                        }
                        // The chosen entry is looked up through itemList, so selectedItem is the
                        // item id, not the row.
                        if (this.keys.isPressed(Controller.CONFIRM)) {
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
                                        for (int i = 0; i < GameForm.buildingCount; i++) {
                                            if (GameForm.buildingState[i] > 0 && GameForm.facilityId[GameForm.buildingFacility[i]] == 80) {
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
                                                // up through personCharacter), and not already paired.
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
                                            this.gameManager.playAndNotify(15);
                                            GameForm.loadPortrait(1);
                                            GameForm.panelImages[0] = this.gameManager.panelFont.images[1];
                                            GameForm.screen = 25;
                                        }
                                    } else if (GameForm.itemKind[GameForm.selectedItem] == 10) {
                                        GameForm.itemStock[GameForm.selectedItem]--;
                                        GameForm.selectedPerson = GameForm.itemTarget;
                                        GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
                                        GameForm.loadPortrait(17);
                                        GameForm.panelImages[0] = this.gameManager.panelFont.images[17];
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
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[17];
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
                                            // Kinds 5 and 7 take effect only when random(4)
                                            // returns 0 or 1, and then add 6 + random(3). Kind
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
                                    // nothing changed, the text set above stays and messageCode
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
                        if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cursorX > GameForm.listCount - 1) {
                            GameForm.cursorX = 0;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cursorX < 0) {
                            GameForm.cursorX = GameForm.listCount - 1;
                        }
                        // With scroll 0 the cursor is in the club list; the next key moves to
                        // page 1. Pages run to (pickCount - 1) / 6 + 1, so 13 members give 3.
                        // Dropping back to 0 returns to the first branch.
                        if (GameForm.scroll == 0) {
                            if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY < 0) {
                                GameForm.cursorY = 0;
                            }
                            if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 0) {
                                GameForm.cursorY = 0;
                                GameForm.scroll = 1;
                            }
                        } else if (GameForm.scroll > 0) {
                            if (this.keys.isRepeated(Controller.UP)) {
                                GameForm.scroll--;
                            }
                            if (this.keys.isRepeated(Controller.DOWN)) {
                                GameForm.scroll++;
                            }
                            if (GameForm.scroll > (GameForm.pickCount - 1) / 6 + 1) {
                                GameForm.scroll = (GameForm.pickCount - 1) / 6 + 1;
                            }
                        }
                        if (GameForm.tabIndex == 0) {
                            if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                                GameForm.screen = 0;
                            }
                            if (this.keys.isPressed(Controller.CONFIRM)) {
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
                                for (int i = 0; i < GameForm.buildingCount; i++) {
                                    if (GameForm.buildingState[i] > 0 && GameForm.facilityClub[i] == GameForm.clubIndex) {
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
                                    // pickItems[0] is always filled here, because an empty list
                                    // is refused above.
                                    GameForm.showTalk(hasAura > 0
                                            ? text
                                            + translate("/\u6709\u90e8\u5458\u53d1\u52a8\u5149\u73af\u4e86\uff0c\u5c06\u4f1a\u6bd4\u5e73\u5e38\u53d1\u6325\u66f4\u597d\u3002")
                                            : text, 0, 1, 14, 4,
                                            GameForm.className(GameForm.personClass[GameForm.pickItems[0]]) + " " + GameForm.characterFullName[GameForm.personCharacter[GameForm.pickItems[0]]],
                                            GameForm.personFace[GameForm.pickItems[0]], GameForm.personPose(GameForm.pickItems[0]));
                                }
                            }
                        } else if (GameForm.tabIndex == 1) {
                            if (this.keys.isPressed(Controller.CONFIRM)) {
                                GameForm.clubIndex = GameForm.listItems[GameForm.cursorX];
                                // Here selectedBuilding indexes facilityClub directly, tying the
                                // facility being built to the chosen club.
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
                            if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                                GameForm.screen = 0;
                            }
                            if (this.keys.isPressed(Controller.CONFIRM)) {
                                GameForm.clubIndex = GameForm.listItems[GameForm.cursorX];
                                GameForm.selectedPerson = GameForm.itemTarget;
                                // Joining a club the student already belongs to is refused without
                                // using the item.
                                if (GameForm.clubIndex == GameForm.clubMembership[GameForm.selectedPerson]) {
                                    GameForm.showMessage(formatText("\u5df2\u7ecf\u5c5e\u4e8e<0>\u4e86\u3002", translate(GameForm.clubNames[GameForm.clubIndex])), GameForm.screen);
                                } else {
                                    GameForm.itemStock[GameForm.selectedItem]--;
                                    GameForm.loadPortrait(17);
                                    GameForm.panelImages[0] = this.gameManager.panelFont.images[17];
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
                            // eventFinished already cleared.
                            if (this.keys.isRepeated(Controller.CONFIRM) && GameForm.eventFinished == 1) {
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
                            if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.screen = 0;
                            }
                        } else if (GameForm.itemKind[GameForm.selectedItem] == 6) {
                            if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                String text;
                                if (GameForm.careerFlags[GameForm.careerTarget] == 1) {
                                    text = formatText("<0>\u4e3a\u76ee\u6807\u5417\u2026/\u6211\u660e\u767d\u4e86\u3002\u4e00\u5b9a\u4f1a\u5408\u683c\u7684\uff0c\u6709\u673a\u4f1a\u7684\u8bdd\u8fd8\u8981\u627e\u5230\u65b0\u7684\u51fa\u8def!!",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                } else {
                                    String opening = formatText("\u539f\u6765\u5982\u6b64\uff0c<0>\u8fd9\u6761\u8def\u4e5f\u633a\u6709\u610f\u601d\u7684\u3002/",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                    // The extra line is used when no student has passed this
                                    // career yet.
                                    text = (GameForm.careerPassCount[GameForm.careerTarget] == 0
                                            ? opening
                                            + translate("/\u4e3a\u4e86\u505a\u5b66\u6821\u7b2c\u4e00\u4e2a\u5408\u683c\u8005\uff0c")
                                            : "" + opening)
                                            + formatText("\u4ee5\u540e\u8981\u4ee5<0>\u4e3a\u76ee\u6807\u6765\u52aa\u529b!!/\u8bf7\u652f\u6301\u6211\u3002",
                                            translate(GameForm.careerNames[GameForm.careerTarget]));
                                }
                                GameForm.showTalk(text, 0, 1, 14, 4, GameForm.className(GameForm.personClass[GameForm.selectedPerson]) + " "
                                        + GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],
                                        GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson));
                            }
                        } else if (GameForm.itemKind[GameForm.selectedItem] == 8) {
                            if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
                                GameForm.eventFinished = 0;
                                GameForm.confess(GameForm.itemTarget, GameForm.confessTarget);
                            }
                        } else if (this.keys.isPressed(Controller.CONFIRM) && GameForm.eventFinished == 1) {
                            GameForm.eventFinished = 0;
                            GameForm.screen = 0;
                        }
                    } else if (GameForm.screen == 55) {
                        // Rows 1 and 2 select uniforms the same way as the settings page of screen 33,
                        // but write to uniform, not cellHeights.
                        if (GameForm.cursorY > 0 && GameForm.cursorY <= 2) {
                            if (this.keys.isRepeated(Controller.RIGHT)) {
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
                            if (this.keys.isRepeated(Controller.LEFT)) {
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
                        if (this.keys.isRepeated(Controller.UP) && --GameForm.cursorY <= 0) {
                            GameForm.cursorY = 3;
                        }
                        if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.cursorY > 3) {
                            GameForm.cursorY = 1;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.screen = 13;
                            GameForm.openScreen(13);
                        }
                        if (this.keys.isPressed(Controller.CONFIRM) && GameForm.cursorY == 3) {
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
                        if (this.keys.isRepeated(Controller.UP) || this.keys.isRepeated(Controller.DOWN)) {
                            GameForm.cursorY = ++GameForm.cursorY % 2;
                        }
                        if (this.keys.isRepeated(Controller.LEFT) || this.keys.isRepeated(Controller.RIGHT)) {
                            GameForm.cursorX = ++GameForm.cursorX % 2;
                        }
                        if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
                            GameForm.screen = 0;
                            GameForm.cursorY = 1;
                        }
                    } else {
                        // debug screens
                        if (GameForm.screen == 98) {
                            if (GameForm.debugPage == 0) {
                                // Page 0 has rows 0 to 4. Moving down past row 4 opens page 1, and
                                // the pages chain from 1 to 5.
                                if (this.keys.isRepeated(Controller.UP) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 4;
                                }
                                if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.debugCursor > 4) {
                                    GameForm.debugCursor = 4;
                                    GameForm.debugPage = 1;
                                }
                                if (GameForm.debugCursor == 0) {
                                    // Sprite cycles through 0 to 83, pattern through 0 to 62 and
                                    // pose through 0 to 3; side and flip alternate between 0 and
                                    // 1.
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.debugSprite >= 84) {
                                        GameForm.debugSprite = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.debugSprite < 0) {
                                        GameForm.debugSprite = 83;
                                    }
                                }
                                if (GameForm.debugCursor == 1) {
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.debugPattern >= 63) {
                                        GameForm.debugPattern = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.debugPattern < 0) {
                                        GameForm.debugPattern = 62;
                                    }
                                }
                                if (GameForm.debugCursor == 2) {
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.debugPose >= 4) {
                                        GameForm.debugPose = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.debugPose < 0) {
                                        GameForm.debugPose = 3;
                                    }
                                }
                                if (GameForm.debugCursor == 3 && (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT)) && ++GameForm.debugSide >= 2) {
                                    GameForm.debugSide = 0;
                                }
                                if (GameForm.debugCursor == 4 && (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT)) && ++GameForm.debugFlip >= 2) {
                                    GameForm.debugFlip = 0;
                                }
                            } else if (GameForm.debugPage == 1) {
                                if (this.keys.isRepeated(Controller.UP)) {
                                    GameForm.debugPage = 0;
                                }
                                if (this.keys.isRepeated(Controller.DOWN)) {
                                    GameForm.debugPage = 2;
                                }
                            } else if (GameForm.debugPage == 2) {
                                if (this.keys.isRepeated(Controller.UP)) {
                                    GameForm.debugPage = 1;
                                }
                                if (this.keys.isRepeated(Controller.DOWN)) {
                                    GameForm.debugPage = 3;
                                }
                            } else if (GameForm.debugPage == 3) {
                                if (this.keys.isRepeated(Controller.UP)) {
                                    GameForm.debugPage = 2;
                                }
                                if (this.keys.isRepeated(Controller.DOWN)) {
                                    GameForm.debugPage = 4;
                                }
                            } else if (GameForm.debugPage == 4) {
                                if (this.keys.isRepeated(Controller.UP)) {
                                    GameForm.debugPage = 3;
                                }
                                if (this.keys.isRepeated(Controller.DOWN)) {
                                    GameForm.debugPage = 5;
                                }
                            } else if (GameForm.debugPage == 5) {
                                if (this.keys.isRepeated(Controller.UP)) {
                                    GameForm.debugPage = 4;
                                }
                                this.keys.isRepeated(Controller.DOWN);
                            }
                        }
                        if (GameForm.screen == 99) {
                            if (GameForm.debugTab == 0) {
                                // Moving up from cursor 0 on tab 0 stays on tab 0 at cursor 10.
                                // Moving down past 10 opens tab 1 at cursor 0.
                                if (this.keys.isRepeated(Controller.UP) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.debugCursor > 10) {
                                    GameForm.debugCursor = 0;
                                    if (++GameForm.debugTab > 1) {
                                        GameForm.debugTab = 1;
                                    }
                                }
                                // Cursors 1 to 3 toggle debugFlags[0] to [2]. Cursors 4 and 5
                                // index debugFlags directly, with ranges 0 to 13 and 0 to 15.
                                if (GameForm.debugCursor > 0 && GameForm.debugCursor <= 3 && (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT))) {
                                    GameForm.debugFlags[GameForm.debugCursor - 1]++;
                                    if (GameForm.debugFlags[GameForm.debugCursor - 1] > 1) {
                                        GameForm.debugFlags[GameForm.debugCursor - 1] = 0;
                                    }
                                }
                                if (GameForm.debugCursor == 4) {
                                    if (this.keys.isRepeated(Controller.RIGHT)) {
                                        GameForm.debugFlags[GameForm.debugCursor]++;
                                        if (GameForm.debugFlags[GameForm.debugCursor] > 13) {
                                            GameForm.debugFlags[GameForm.debugCursor] = 0;
                                        }
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT)) {
                                        GameForm.debugFlags[GameForm.debugCursor]--;
                                        if (GameForm.debugFlags[GameForm.debugCursor] < 0) {
                                            GameForm.debugFlags[GameForm.debugCursor] = 13;
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 5) {
                                    if (this.keys.isRepeated(Controller.RIGHT)) {
                                        GameForm.debugFlags[GameForm.debugCursor]++;
                                        if (GameForm.debugFlags[GameForm.debugCursor] > 15) {
                                            GameForm.debugFlags[GameForm.debugCursor] = 0;
                                        }
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT)) {
                                        GameForm.debugFlags[GameForm.debugCursor]--;
                                        if (GameForm.debugFlags[GameForm.debugCursor] < 0) {
                                            GameForm.debugFlags[GameForm.debugCursor] = 15;
                                        }
                                    }
                                }
                                if (GameForm.debugCursor == 6) {
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.cheatIndex > 6) {
                                        GameForm.cheatIndex = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.cheatIndex < 0) {
                                        GameForm.cheatIndex = 6;
                                    }
                                }
                                if (GameForm.debugCursor == 7) {
                                    // Only event tests 0 to 2 do anything, although the index runs
                                    // to 17.
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.eventTestIndex > 17) {
                                        GameForm.eventTestIndex = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.eventTestIndex < 0) {
                                        GameForm.eventTestIndex = 17;
                                    }
                                }
                                if (GameForm.debugCursor == 8) {
                                    // Unlock test 0 sets every vehicle flag, 1 to 6 set vehicle
                                    // flags 0 to 5, and 7 to 9 set textbook flags 0 to 2. 10 and
                                    // 11 do nothing.
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.unlockTestIndex > 11) {
                                        GameForm.unlockTestIndex = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.unlockTestIndex < 0) {
                                        GameForm.unlockTestIndex = 11;
                                    }
                                }
                                if (this.keys.isPressed(Controller.CONFIRM)) {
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
                                            this.gameManager.playAndNotify(19);
                                            GameForm.happyFlag = 1;
                                            GameForm.showBanner("\u8fd9\u662f\u4ee4\u4eba\u9ad8\u5174\u7684\u4e8b\u4ef6\u6d4b\u9a8c!!|\u8fd9\u662f\u7b2c\uff13\u884c/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.loadPortrait(0);
                                            GameForm.screen = 25;
                                            GameForm.panelImages[0] = this.gameManager.panelFont.images[0];
                                        } else if (GameForm.eventTestIndex == 1) {
                                            this.gameManager.playAndNotify(15);
                                            GameForm.showBanner("\u8fd9\u662f\u4ee4\u4eba\u60b2\u4f24\u7684\u4e8b\u4ef6\u6d4b\u9a8c\u2026/\u7b2c\uff12\u9875",
                                                    14, 3);
                                            GameForm.loadPortrait(1);
                                            GameForm.screen = 25;
                                            GameForm.panelImages[0] = this.gameManager.panelFont.images[1];
                                        } else if (GameForm.eventTestIndex == 2) {
                                            GameForm.showBanner("\u6559\u5ba4\u7684\u6d4b\u9a8c", 14, 3);
                                            GameForm.loadPortrait(2);
                                            GameForm.panelImages[0] = this.gameManager.panelFont.images[2];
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
                                    // Cursor 9 moves to mode 98 and cursor 10 sets debugMode 99,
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
                                if (this.keys.isRepeated(Controller.UP) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.debugCursor > 10) {
                                    GameForm.debugCursor = 0;
                                    if (++GameForm.debugTab > 2) {
                                        GameForm.debugTab = 2;
                                    }
                                }
                                if (GameForm.debugCursor == 9) {
                                    // This steps through whatever candidates and
                                    // candidateCount were last built.
                                    if (this.keys.isRepeated(Controller.RIGHT) && ++GameForm.debugEventIndex > GameForm.candidateCount - 1) {
                                        GameForm.debugEventIndex = 0;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && --GameForm.debugEventIndex < 0) {
                                        GameForm.debugEventIndex = GameForm.candidateCount - 1;
                                    }
                                }
                                if (this.keys.isPressed(Controller.CONFIRM)) {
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
                                            // the grid is indexed [x][y] like the map arrays
                                            int[][] grid = new int[GameForm.mapWidth][GameForm.mapHeight];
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
                                                    if (runValue == cell) {
                                                        runLength++;
                                                    } else {
                                                        if (runLength > 0) {
                                                            line = line + "," + runValue + "," + runLength;
                                                        }
                                                        runLength = 1;
                                                    }
                                                    col++;
                                                    runValue = cell;
                                                }
                                            }
                                            String encoded = line + "," + runValue + "," + runLength;
                                            // Each layer adds "width,height" followed by its runs
                                            // and a trailing "_".
                                            dump = dump + GameForm.mapWidth + "," + GameForm.mapHeight + encoded + "_";
                                            layer++;
                                        }
                                        GameForm.log(dump);
                                        // listed keeps facilities from being printed twice across
                                        // the ordered passes: kind 6 first, then the marker line,
                                        // kind 1, type 11, and everything else.
                                        int[] listed = new int[GameForm.buildingCount];
                                        for (int i = 0; i < GameForm.buildingCount; i++) {
                                            if (GameForm.buildingState[i] > 0 && GameForm.facilityCategory[GameForm.buildingFacility[i]] == 6 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.buildingFacility[i]] + "," + GameForm.buildingX[i] + ","
                                                        + GameForm.buildingY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.buildingFacility[i]]);
                                            }
                                        }
                                        GameForm.log("GakuenBillKoumon=GameForm.BillIndex;");
                                        for (int i = 0; i < GameForm.buildingCount; i++) {
                                            if (GameForm.buildingState[i] > 0 && GameForm.facilityCategory[GameForm.buildingFacility[i]] == 1 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.buildingFacility[i]] + "," + GameForm.buildingX[i] + ","
                                                        + GameForm.buildingY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.buildingFacility[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.buildingCount; i++) {
                                            if (GameForm.buildingState[i] > 0 && GameForm.facilityId[GameForm.buildingFacility[i]] == 11 && listed[i] == 0) {
                                                listed[i] = 1;
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.buildingFacility[i]] + "," + GameForm.buildingX[i] + ","
                                                        + GameForm.buildingY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.buildingFacility[i]]);
                                            }
                                        }
                                        for (int i = 0; i < GameForm.buildingCount; i++) {
                                            if (GameForm.buildingState[i] > 0 && listed[i] == 0) {
                                                GameForm.log("SimKentiku(" + GameForm.facilityId[GameForm.buildingFacility[i]] + "," + GameForm.buildingX[i] + ","
                                                        + GameForm.buildingY[i] + ",0,1);//" + GameForm.facilityNames[GameForm.buildingFacility[i]]);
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
                                if (this.keys.isRepeated(Controller.UP) && --GameForm.debugCursor < 0) {
                                    GameForm.debugCursor = 10;
                                    if (--GameForm.debugTab < 0) {
                                        GameForm.debugCursor = 10;
                                        GameForm.debugTab = 0;
                                    }
                                }
                                if (this.keys.isRepeated(Controller.DOWN) && ++GameForm.debugCursor > 10) {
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
                                    if (this.keys.isRepeated(Controller.RIGHT) && (GameForm.mapWidth += 2) >= 32) {
                                        GameForm.mapWidth = 32;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && (GameForm.mapWidth -= 2) <= 22) {
                                        GameForm.mapWidth = 22;
                                    }
                                    // After a size change, every ground-0 cell gets new decor: a
                                    // roll below 10 gives 20, 10 to 19 gives 21, and anything else
                                    // gives 1.
                                    if (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT)) {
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
                                    if (this.keys.isRepeated(Controller.RIGHT) && (GameForm.mapHeight += 2) >= 32) {
                                        GameForm.mapHeight = 32;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && (GameForm.mapHeight -= 2) <= 22) {
                                        GameForm.mapHeight = 22;
                                    }
                                    if (this.keys.isRepeated(Controller.RIGHT) || this.keys.isRepeated(Controller.LEFT)) {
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
                                    if (this.keys.isRepeated(Controller.RIGHT)) {
                                        // Weeks move by 48, 4 or 1. A step down is taken only when
                                        // the count is above the step, so these keys never bring
                                        // it below 1.
                                        GameForm.elapsedWeeks += 48;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && GameForm.elapsedWeeks > 48) {
                                        GameForm.elapsedWeeks -= 48;
                                    }
                                }
                                if (GameForm.debugCursor == 4) {
                                    if (this.keys.isRepeated(Controller.RIGHT)) {
                                        GameForm.elapsedWeeks += 4;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && GameForm.elapsedWeeks > 4) {
                                        GameForm.elapsedWeeks -= 4;
                                    }
                                }
                                if (GameForm.debugCursor == 5) {
                                    if (this.keys.isRepeated(Controller.RIGHT)) {
                                        GameForm.elapsedWeeks++;
                                    }
                                    if (this.keys.isRepeated(Controller.LEFT) && GameForm.elapsedWeeks > 1) {
                                        GameForm.elapsedWeeks--;
                                    }
                                }
                                if (this.keys.isPressed(Controller.CONFIRM)) {
                                    if (GameForm.debugCursor == 2) {
                                        GameForm.eventImage = 16;
                                        GameForm.loadPortrait(16);
                                        GameForm.panelImages[0] = this.gameManager.panelFont.images[GameForm.eventImage];
                                        GameForm.runnerState = 0;
                                        GameForm.miniGameState = 0;
                                        GameForm.runnerX = 640;
                                        GameForm.runnerY = 1160;
                                        GameForm.runnerSpeed = 0;
                                        GameForm.startLineX = 800;
                                        GameForm.hurdleCount = 0;
                                        // Ten obstacles are placed 1100 apart, starting 1200 past
                                        // the runner, each pulled back by 200 + random(40) *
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
                                        this.gameManager.systemData.ints[11] = 1;
                                    }
                                }
                            }
                            // Cancel on any tab of this screen returns to mode 0.
                            if (this.keys.isPressed(Controller.SOFT_RIGHT)) {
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

    // Per-frame update of the scripted scenes: places the actors, moves them and
    // sets their speech and sound cues.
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
                // The count comes from listCount and the actors from listItems; the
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
                // studentTasks[...][1] equal to 0 take part.
                for (int i = 0; i < GameForm.roomCapacity[GameForm.selectedBuilding]; i++) {
                    if (GameForm.roomMembers[GameForm.selectedBuilding][i] >= 0 && GameForm.actorLocked[GameForm.roomMembers[GameForm.selectedBuilding][i]] == 0 && GameForm.studentTasks[GameForm.roomMembers[GameForm.selectedBuilding][i]][1] == 0) {
                        // Members are spaced by their roster position i, not by slot count, so a
                        // skipped member leaves a gap of 35. Example: i = 1 gives 1210.
                        GameForm.slotX[GameForm.timerCount] = (i * 35 + 86) * 10;
                        GameForm.slotXCount[GameForm.timerCount] = 1430;GameForm.slotY[GameForm.timerCount] = GameForm.slotX[GameForm.timerCount];GameForm.slotYCount[GameForm.timerCount] = GameForm.slotXCount[GameForm.timerCount];
                        GameForm.slotState[GameForm.timerCount] = GameForm.roomMembers[GameForm.selectedBuilding][i];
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
                GameForm.statusText2 = formatText("<0>员 <1>人向着|大赛出发了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.pickCount);
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.pickCount; i++) {
                    GameForm.slotState[GameForm.timerCount] = GameForm.pickItems[i];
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
                for (int i = 0; i < GameForm.pickCount; i++) {
                    if (GameForm.clubIndex != GameForm.clubMembership[GameForm.pickItems[i]]) {
                        otherClub = 1;
                    }
                    GameForm.slotState[GameForm.timerCount] = GameForm.pickItems[i];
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
                    GameForm.statusText2 = formatText("<0>员 <1>人从|大赛回来了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.pickCount);
                }
                else {
                    GameForm.statusText2 = formatText("<0>员 <1>人从|大赛回来了", translate(GameForm.clubNames3[GameForm.clubIndex]) + "\t" + GameForm.pickCount);
                }
            }
            if (GameForm.kindId == 21) {
                GameForm.markerIndex = -1;
                GameForm.bonusFlag = 0;
                GameForm.statusText2 = translate("恋人也做便当|来加油了|很值得期待呢!!");
                //ピースを配置
                GameForm.timerCount = 0;
                for (int i = 0; i < GameForm.pickCount; i++) {
                    GameForm.slotState[GameForm.timerCount] = GameForm.pickItems[i];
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
                // This loop runs once and places selectedPerson alone at x -200.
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
            // start the shared cue, and selectedPerson names the speaker.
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
                    int freeSeat = -1;
                    // The loop has no break, so the highest-numbered free seat of the five wins.
                    // slotIndex2 holds the slot index sitting in each seat, or -1 when the seat is
                    // free.
                    for (int j = 0; j < 5; j++) {
                        if (GameForm.slotIndex2[j] == -1) {
                            freeSeat = j;
                        }
                    }
                    // When no seat is free, freeSeat stays -1 and the actor is marked seatless with
                    // slotKind -1.
                    if (freeSeat >= 0 && freeSeat <= 4) {
                        GameForm.slotIndex2[freeSeat] = i;
                        GameForm.slotKind[i] = freeSeat;
                        // Seat n targets x (n * 24 + 90) * 10; seat 2 gives 1380.
                        GameForm.slotY[i] = (0 + freeSeat * 24 + 90) * 10;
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
                        boolean timerRunning = false;
                        for (int j = 0; j < GameForm.timerCount; j++) {
                            if (GameForm.slotTimer[j] > 0) {
                                timerRunning = true;
                            }
                        }
                        if (!timerRunning) {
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
                    // Only the first three stats can be handed out here. candidates is reused
                    // as scratch, so its set-up content is lost.
                    for (int j = 0; j < 3; j++) {
                        if (GameForm.itemBaseStats[GameForm.selectedEvent][j] > 0) {
                            GameForm.candidates[GameForm.candidateCount++] = j;
                        }
                    }
                    // amount 0 means nothing is handed out. It stays 0 when none of the first three
                    // stats has a positive base.
                    int amount = 0;
                    int id = 0;
                    if (GameForm.candidateCount > 0) {
                        if (GameForm.actorSex[GameForm.slotState[i]] == 0) {
                            id = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                            amount = GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][id]);
                            // For actorSex 0 the draw runs from 0 to base - 1 and drops to 0 half
                            // the time. An actorFlagD above 0 doubles it, with a floor of 3.
                            if (GameForm.random(4) <= 1) {
                                amount = 0;
                            }
                            if (GameForm.actorFlagD[GameForm.slotState[i]] > 0) {
                                amount *= 2;
                                if (amount < 3) {
                                    amount = 3;
                                }
                                GameForm.damageSprite(GameForm.slotState[i], 3);
                            }
                        }
                        else {
                            id = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
                            // Other actors get 1 to 2 * base plus 0 or 1, doubled one time in six,
                            // with a floor of 2. An actorFlagD above 0 doubles it again, with a
                            // floor of 6. Example: base 3 gives 1 to 7, raised to at least 2.
                            amount = (GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][id] * 2) + 1) + GameForm.random(2);
                            if (GameForm.random(6) == 0) {
                                amount *= 2;
                            }
                            if (amount < 2) {
                                amount = 2;
                            }
                            if (GameForm.actorFlagD[GameForm.slotState[i]] > 0) {
                                amount *= 2;
                                if (amount < 6) {
                                    amount = 6;
                                }
                                GameForm.damageSprite(GameForm.slotState[i], 3);
                            }
                        }
                    }
                    if (amount == 0) {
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
                        GameForm.slotLimit[i] = amount;
                        GameForm.hitCounts[id] += amount;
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
                            gameManager.playAndNotify(13);
                            GameForm.slotOrder[i] = 86;
                            GameForm.countB = 1;
                            GameForm.careerPassCount[GameForm.careerChoice[GameForm.slotState[i]]]++;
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
                        gameManager.playMusic(24);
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
                        gameManager.playMusic(13);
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
                        gameManager.playMusic(13);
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
                        // Setting eventFinished here ends kind 18 50 frames after the partner starts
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
        // Kind 0 ends at once. When both selectedEvent and lastSlot are set, the lastSlot text wins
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
                        int bestGain = 0;
                        for (int j = 0; j < 5; j++) {
                            // A negative base still passes this check. It records a change of 0
                            // and starts the effect counter for that stat.
                            if (GameForm.itemBaseStats[GameForm.selectedEvent][j] == 0) {
                                continue;
                            }
                            int gain = 0;
                            if (GameForm.itemBaseStats[GameForm.selectedEvent][j] > 0) {
                                int rolledGain;
                                int skillGap = 0;
                                // skillGap is how far the actor's skill is below the club's extra
                                // value, and an extra value of 0 counts as 100. A gap of 10 or
                                // more selects the larger gain below.
                                if (GameForm.itemExtraStats[GameForm.selectedEvent][j] == 0) {
                                    skillGap = 100;
                                }
                                else if (GameForm.itemExtraStats[GameForm.selectedEvent][j] - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] <= 0) {
                                    skillGap = 0;
                                }
                                else {
                                    skillGap = GameForm.itemExtraStats[GameForm.selectedEvent][j] - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j];
                                }
                                if (GameForm.actorFlagD[GameForm.slotState[i + 1]] > 0) {
                                    if (skillGap >= 10) {
                                        // Example: base 4 and actorFlagD 6 give 4 * 170 / 100 = 6
                                        // plus 6 / 2 - 2 = 1, so 7 or 8, with 3 more one time in
                                        // six. boosted becomes 1 in both branches, so any actor
                                        // with actorFlagD above 0 and a positive base gets the
                                        // boosted reaction.
                                        rolledGain = (GameForm.itemBaseStats[GameForm.selectedEvent][j] * 170 / 100 + GameForm.actorFlagD[GameForm.slotState[i + 1]] / 2 - 2) + GameForm.random(2);
                                        if (GameForm.random(6) == 0) {
                                            rolledGain += 3;
                                            boosted = 1;
                                        }
                                        else {
                                            boosted = 1;
                                        }
                                    }
                                    else {
                                        // Example: actorFlagD 4 gives 4 / 2 + 1 = 3, so 3 or 4,
                                        // with 3 more one time in six.
                                        rolledGain = (GameForm.actorFlagD[GameForm.slotState[i + 1]] / 2 + 3 - 2) + GameForm.random(2);
                                        if (GameForm.random(6) == 0) {
                                            rolledGain += 3;
                                            boosted = 1;
                                        }
                                        else {
                                            boosted = 1;
                                        }
                                    }
                                }
                                else {
                                    if (skillGap >= 10) {
                                        // Example: base 4 gives 3 or 4, and 5 or 6 one time in
                                        // eight.
                                        rolledGain = (GameForm.itemBaseStats[GameForm.selectedEvent][j] - 1) + GameForm.random(2);
                                        if (GameForm.random(8) == 0) {
                                            rolledGain += 2;
                                        }
                                    }
                                    else {
                                        // Below a gap of 10 the gain runs from 0 up to base / 2;
                                        // base 4 gives 0, 1 or 2.
                                        rolledGain = GameForm.random(GameForm.itemBaseStats[GameForm.selectedEvent][j] / 2 + 1);
                                    }
                                }
                                gain = rolledGain;
                            }
                            // The skill after the gain never goes above 100. With skill 97 and gain
                            // 6, gain becomes 3.
                            if (GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] + gain > 100) {
                                gain = 100 - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j];
                            }
                            if (GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] + gain <= 0) {
                                gain = 1 - GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j];
                            }
                            // bestGain keeps the largest single gain of this member, and it chooses
                            // the reaction tier below.
                            bestGain = bestGain <= gain ? gain : bestGain;
                            GameForm.actorSkills[GameForm.personCharacter[GameForm.slotState[i + 1]]][j] += gain;
                            GameForm.effectTable[GameForm.slotState[i + 1]][j] = (byte) gain;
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
                            gameManager.playMusic(22);
                            GameForm.damageSprite(GameForm.slotState[i + 1], GameForm.actorFlagD[GameForm.slotState[i + 1]]);
                        }
                        else
                        if (bestGain >= 4 && GameForm.random(18) == 0 && GameForm.statCounters[24] > 0) {
                            // The rare tier needs a gain of 4 or more, a 1-in-18 draw and
                            // statCounters[24] above 0. It is checked before the plain
                            // tiers for gains of 7 and 5.
                            GameForm.paintCell(GameForm.slotState[i + 1], 6);
                            GameForm.slotOrder[i + 1] = 139;
                            gameManager.playMusic(22);
                        }
                        else
                        if (bestGain >= 7) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 102;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 68;
                            }
                            gameManager.playMusic(13);
                        }
                        else
                        if (bestGain >= 5) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 49;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 58;
                            }
                            gameManager.playMusic(13);
                        }
                        else
                        if (bestGain >= 3) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 104;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 57;
                            }
                            gameManager.playMusic(13);
                        }
                        else
                        if (bestGain > 0) {
                            if (rnd < 50) {
                                GameForm.slotOrder[i + 1] = 24;
                            }
                            else {
                                GameForm.slotOrder[i + 1] = 33;
                            }
                            gameManager.playMusic(13);
                        }
                        else
                        if (bestGain <= 0) {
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
                            gameManager.playMusic(25);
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
                            // rating is rateUnit minus 10, plus 0 to 19. A rating of 75 therefore
                            // lands from 65 to 84 and can fall on either side of the 80 tier.
                            int rating = GameForm.rateUnit(GameForm.selectedPerson, GameForm.selectedSubject) - 10;
                            rating += GameForm.random(20);
                            if (rating >= 80) {
                                if (GameForm.random(100) < 50) {
                                    GameForm.slotOrder[1] = 49;
                                }
                                else {
                                    GameForm.slotOrder[1] = 112;
                                }
                            }
                            else
                            if (rating >= 50) {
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
                            if (rating >= 30) {
                                GameForm.slotOrder[1] = 106;
                            }
                            else
                            if (rating >= 10) {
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
                        gameManager.playMusic(16);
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

    private void drawScreens38To46(Graphics g) {
        Font font = g.getFont();
        if (GameForm.screen == 38) {
            if (GameForm.selectedEvent >= 0) {
                GameForm.drawBanner(g, 220, 170, 11, formatText("", translate(GameForm.clubNames[GameForm.selectedEvent])));
            } else if (GameForm.lastSlot >= 0) {
                GameForm.drawBanner(g, 220, 170, 11, formatText("", translate(GameForm.effectNames[GameForm.lastSlot])));
            } else {
                GameForm.drawBanner(g, 220, 170, 11, "");
            }
            GameForm.drawPanelFrame(g, 17, 85, 219, 195);
            if ((GameForm.cursorY != (selectedRow - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }
            HitArea.addArea(g, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6}));
            for (int j = 0; j < 4; j++) {
                g.drawRegion(GameForm.iconSheet, j * 26 + 134 - 16, 68.0f, j * 16 + 0, 0, 16, 16);
            }
            g.setColor(60, 100, 200);
            GameForm.eventTicks++;

            boolean hasColumn = false;
            for (int j = 0; j < 5; j++) {
                int[] marginSteps;
                marginSteps = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

                int stepIndex = GameForm.eventTicks;
                if (stepIndex >= marginSteps.length - 1) {
                    stepIndex = marginSteps.length - 1;
                }
                int margin = marginSteps[stepIndex];
                if (GameForm.scroll + j < GameForm.listCount) {
                    g.setClip(27.0f, j * 16 + 94 - 13 + 12 - 4, 16.0f, 18.0f);

                    GameForm.drawSlot(g, 27, j * 16 + 94 - 13 + 12 - 4, GameForm.personFace[GameForm.listItems[GameForm.scroll + j]], GameForm.personPose(GameForm.listItems[GameForm.scroll + j]), 3);

                    g.resetClip();
                    g.setColor(30, 30, 30);
                    g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.listItems[GameForm.scroll + j]]], 48, j * 16 + 106 - 12);
                    g.setClip(0.0f, j * 16 + 106 - 10 + 10 - margin, 240.0f, margin);

                    for (int i = 0; i < 4; i++) {
                        if (GameForm.effectTable[GameForm.listItems[GameForm.scroll + j]][i] != 0) {
                            GameForm.drawNumber(g, i * 26 + 134, j * 16 + 106 - 10 + 10 - margin, GameForm.effectTable[GameForm.listItems[GameForm.scroll + j]][i], 2, 1);
                            hasColumn = true;
                        }
                    }
                }
            }

            // 将画刷恢复为需要显示内容的颜色
            g.resetClip();
            g.setColor(30, 30, 30);

            if (hasColumn == false) {
                g.drawString("\u6ca1\u6709\u4ec0\u4e48\u53d8\u5316\u2026", 120, 198, 2);
            }
        }
        if (GameForm.screen == 39) {
            if (GameForm.subMode == 0) {
                GameForm.drawBanner(g, 220, 170, 11, "\u5df2\u8bbe\u7f6e\u7684\u5b66\u79d1");
            } else {
                GameForm.drawBanner(g, 220, 170, 11, "\u8981\u6311\u6218\u54ea\u4e2a\u8bfe\u9898\u5462");
            }
            GameForm.drawPanelFrame(g, 17, 85, 219, 179);
            g.setColor(60, 100, 200);
            g.drawString("", 28, 70);
            if ((GameForm.cursorY != (selectedRow - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }
            if (GameForm.listCount > 5) {
                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}).mode(4));
            } else {
                HitArea.addArea(g, 12, 219, 86, 3, 91, 262144, TouchOptions.create(new int[]{GameForm.listCount, 5, 131072}));
            }
            if (GameForm.subMode == 0) {
                g.setColor(60, 100, 200);

                g.drawString(
                        "",
                        88, 70);
                g.drawString(
                        "",
                        206, 70, 4);

                g.setColor(30, 30, 30);
                g.setColor(60, 100, 200);
            } else {
                g.setColor(60, 100, 200);

                g.drawString(
                        "",
                        88, 70);
                g.drawString(
                        "",
                        206, 70, 4);
                GameForm.drawObject(g, 196, 182, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6, GameForm.actorFlagD[GameForm.selectedPerson]);
            }
            g.setColor(159, 189, 255);
            g.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);
            g.setColor(60, 100, 200);
            for (int k = 0; k < 5; k++) {
                if (GameForm.scroll + k < GameForm.listCount) {
                    HitArea.addArea(g, 11, 24, k * 16 + 106 - 13, 189, 14, lastScroll + k | 0x20000, TouchOptions.create(16).margins(20, 20, 1, 1));
                    g.setColor(30, 30, 30);
                    g.drawString(translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + k]][0]), 28, k * 16 + 106 - 12);

                    if (GameForm.subMode == 0) {
                        if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] < 5) {
                            g.drawString(formatAmount((long) (GameForm.subjectFee[GameForm.listItems[GameForm.scroll + k]][0] * ((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] - 1) * 50 + 100) / 100)), 212, k * 16 + 106 - 12, 4);
                        }
                        for (int i = 0; i < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                    } else if (GameForm.subMode == 1) {
                        g.drawString(formatAmount((long) (GameForm.subjectFee[GameForm.listItems[GameForm.scroll + k]][0] * ((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]] - 1) * 50 + 100) / 100)), 212, k * 16 + 106 - 12, 4);
                        for (int i = 0; i < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 159, 13, 11, 10);
                        }
                        for (int i = 0; i < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + k]]; i++) {
                            g.drawRegion(GameForm.smallIconSheet, i * 12 + 88, k * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                    }
                }
            }
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 211, GameForm.cursorY * 16 + 106 - 10, 66, 0, 16, 10);
            if (GameForm.scroll + GameForm.cursorY < GameForm.listCount) {
                if (GameForm.subMode == 0) {
                    if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] >= 5) {
                        g.setColor(60, 100, 200);
                        g.drawString("\u8fbe\u6210\u6700\u9ad8\u7b49\u7ea7", 120, 182, 2);
                        int totalFee = 0;
                        for (int j = 1; j < GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] + 1; ++j) {
                            totalFee += GameForm.subjectFee[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][j];
                        }
                        g.drawString(
                                "",
                                28, 198);
                        g.drawString(formatAmount((long) totalFee), 212, 198, 4);
                    } else {
                        g.drawString("\u5408\u683c\u7684\u8bdd\u5b66\u8d39\u4f1a\u4e0a\u5347!!", 120, 198, 2);
                        g.setColor(60, 100, 200);
                        g.drawString("  " + translate(""), 26, 182);
                        g.setColor(30, 30, 30);
                        g.drawString(formatText("", translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]])), 90, 182);
                    }
                } else if (GameForm.subMode == 1) {
                    if (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] >= 5) {
                        g.setColor(60, 100, 200);
                        g.drawString(
                                "\u8fd9\u95e8\u5b66\u79d1\u7684\u8bfe\u9898",
                                26, 182);
                        g.drawString(
                                "\u5168\u90e8\u5b66\u4e60\u5b8c\u6bd5",
                                26, 198);
                    } else {
                        if (((GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] < 5) || (GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] < GameForm.chainTiers[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]))
                                && (GameForm.animFrame / 6 % 2 == 0)) {
                            g.drawRegion(GameForm.smallIconSheet, GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]] * 12 + 88, GameForm.cursorY * 16 + 106 - 11, 170, 13, 11, 10);
                        }
                        g.setColor(30, 30, 30);
                        g.drawString(formatText("", translate(GameForm.subjectNames[GameForm.listItems[GameForm.scroll + GameForm.cursorY]][GameForm.subjectLevel[GameForm.listItems[GameForm.scroll + GameForm.cursorY]]])), 90, 182);
                        g.setColor(60, 100, 200);
                        g.drawString(
                                "",
                                26, 182);
                        g.drawString(
                                "",
                                26, 198);
                        int rating = GameForm.rateUnit(GameForm.selectedPerson, GameForm.listItems[GameForm.scroll + GameForm.cursorY]);
                        g.drawRegion(GameForm.iconSheet3, 94, 202, 0, 115, 50, 5);
                        g.drawRegion(GameForm.iconSheet3, 144, 202, 0, 115, 1, 5);
                        g.drawRegion(GameForm.iconSheet3, 94, 202, 0, 120, rating * 50 / 100, 5);
                        GameForm.drawNumber(g, 172, 200, rating, 0, 1, 1);
                        g.drawRegion(GameForm.iconSheet3, 173, 200, 231, 113, 9, 9);
                    }
                }
            }
        }
        if (GameForm.screen == 40) {
            GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "/" + GameForm.listCount);
            g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
            GameForm.drawPanelFrame(g, 17, 85, 219, 195);

            GameForm.drawScrollBar(g, 219, 86, 107, GameForm.scroll, 2);

            g.setColor(60, 100, 200);
            g.drawString("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]], 120, 70, 2);

            if (GameForm.portraitRow[GameForm.listItems[GameForm.cursorX]] == -1) {
                g.drawRegion(GameForm.panelImages[0], 120 - font.stringWidth("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]]) / 2 - 20, 69, 216, 57, 15, 13);
            } else {
                g.drawRegion(GameForm.panelImages[0], 120 - font.stringWidth("" + GameForm.teacherNames[GameForm.listItems[GameForm.cursorX]]) / 2 - 20, 71, 216, GameForm.portraitRow[GameForm.listItems[GameForm.cursorX]] * 11 + 70, 15, 11);
            }

            if (GameForm.scroll == 0) {

                if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -1) {
                    GameForm.drawSlot(g, 27, 121, 63, 46, 3);
                    GameForm.drawSlot(g, 43, 121, 64, 45, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -2) {
                    GameForm.drawSlot(g, 27, 121, 74, 54, 3);
                    GameForm.drawSlot(g, 43, 121, 59, 55, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -3) {
                    GameForm.drawSlot(g, 27, 121, 57, 50, 3);
                    GameForm.drawSlot(g, 43, 121, 80, 52, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -4) {
                    GameForm.drawSlot(g, 27, 121, 28, 19, 3);
                    GameForm.drawSlot(g, 43, 121, 11, 11, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -5) {
                    GameForm.drawSlot(g, 27, 121, 31, 25, 3);
                    GameForm.drawSlot(g, 43, 121, 16, 17, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -6) {
                    GameForm.drawSlot(g, 27, 121, 52, 49, 3);
                    GameForm.drawSlot(g, 43, 121, 51, 48, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == -7) {
                    GameForm.drawSlot(g, 27, 121, 26, 28, 3);
                    GameForm.drawSlot(g, 43, 121, 17, 18, 3);
                } else if (GameForm.portraitType[GameForm.listItems[GameForm.cursorX]] == 0) {
                    g.drawRegion(GameForm.panelImages[0], 26, 124, 0, 180, 33, 26);
                }

                GameForm.drawSlot(g, 180, 122, 0, GameForm.cellHeights[0][0], 6);
                GameForm.drawSlot(g, 196, 122, 35, GameForm.cellHeights[1][0], 6);

                g.drawRegion(GameForm.panelImages[0], 66, 105, (GameForm.portraitIndex[GameForm.listItems[GameForm.cursorX]] / 4) * 108, (GameForm.portraitIndex[GameForm.listItems[GameForm.cursorX]] % 4) * 45, 108, 45);

                for (int k = 0; k < GameForm.starCount[GameForm.listItems[GameForm.cursorX]]; k++) {
                    g.drawRegion(GameForm.smallIconSheet, (120 - GameForm.starCount[GameForm.listItems[GameForm.cursorX]] * 12 / 2) + 1 + k * 12, 94, 159, 13, 11, 10);
                }
                for (int k = 0; k < GameForm.cameraKeyB[GameForm.listItems[GameForm.cursorX]]; k++) {
                    g.drawRegion(GameForm.smallIconSheet, (120 - GameForm.starCount[GameForm.listItems[GameForm.cursorX]] * 12 / 2) + 1 + k * 12, 94, 170, 13, 11, 10);
                }

                GameForm.showBanner(GameForm.introTexts[GameForm.listItems[GameForm.cursorX]], 14, 3);
                g.setColor(30, 30, 30);
                g.drawString(GameForm.lines[0], 120, 158, 2);
                g.drawString(GameForm.lines[1], 120, 173, 2);
            } else {
                g.setColor(30, 30, 30);
                g.drawString("", 120, 94, 2);
                g.drawString(
                        "",
                        32, 110);
            }
            if ((GameForm.abroadStage > 0) && (GameForm.abroadType == GameForm.listItems[GameForm.cursorX])) {
                g.setColor(60, 100, 200);
                if (GameForm.abroadFlag - GameForm.abroadStage == 1) {
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.abroadStudentIndex]) + "\u5728\u7559\u5b66\u4e2d \u5230\u672c\u5468\u4e3a\u6b62", 120, 198, 2);
                } else {
                    g.drawString(GameForm.unitLabel(GameForm.personCharacter[GameForm.abroadStudentIndex]) + "\u5728\u7559\u5b66\u4e2d \u8fd8\u6709" + (GameForm.abroadFlag - GameForm.abroadStage) + "", 120, 198, 2);
                }
            } else {
                if (GameForm.scroll == 0) {
                    g.setColor(60, 100, 200);
                    g.drawString("\u7533\u8bf7\u4ece\u4e0b\u9762\u7684\u753b\u9762", 120, 198, 2);
                } else {
                    g.setColor(159, 189, 255);
                    g.fillRect(88.0f, 197.0f, 64.0f, 14.0f);
                    g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 148, 201, 66, 0, 16, 10);
                    g.setColor(30, 30, 30);
                    g.drawString(
                            "",
                            120, 198, 2);
                }
            }
        }
        if (GameForm.screen == 41) {
            GameForm.drawBanner(g, 220, 170, 11, "\u8fc7\u53bb 5\u5e74\u7684\u6210\u7ee9\u8d70\u5411");
            HitArea.addArrow(g, 40 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
            HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 200, 53, gameManager.numberFont.parts[0], 1, 18);

            GameForm.drawPanelFrame(g, 17, 85, 219, 195);

            HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            g.setColor(60, 100, 200);
            g.drawString("\u5e73\u5747\u5206\u548c\u5168\u56fd\u6392\u540d ", 120, 70, 2);
            g.setClip(0.0f, 66.0f, 240.0f, 19.0f);
            GameForm.drawSlot(g, 26, 66, 0, GameForm.cellHeights[0][0], 3);
            GameForm.drawSlot(g, 198, 66, 35, GameForm.cellHeights[1][0], 6);
            g.resetClip();
            g.setColor(30, 30, 30);
            g.drawString("", 215, 94, 4);
            g.drawString("100", 215, 134, 4);
            g.drawString("200", 215, 174, 4);
            g.setColor(159, 189, 255);
            g.fillRect(46.0f, 100.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 140.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 180.0f, 147.0f, 1.0f);
            g.setColor(220, 235, 255);
            g.fillRect(46.0f, 120.0f, 147.0f, 1.0f);
            g.fillRect(46.0f, 160.0f, 147.0f, 1.0f);
            g.setColor(0, 128, 0);
            g.drawString("500", 24, 94);
            g.drawString("250", 24, 134);
            g.drawString("", 24, 174);
            for (int k = 0; k < GameForm.testScores.length; k++) {
                int barHeight = (GameForm.testScores[k]) * 80 / 500;
                g.drawRegion(GameForm.iconSheet3, (186 - k * 10), 180 - barHeight, 131, 134, 7, barHeight);
                HitArea.addArea(g, 25, 186 - k * 10, 100, 7, 80, 0xf0000 | k, TouchOptions.create().margins(2, 2, 15, 35));
            }
            for (int k = 0; k < GameForm.testScores.length; k++) {
                g.setColor(30, 64, 255);
                if ((k < GameForm.testScores.length - 1) && (GameForm.rankHistory[k + 1] != 0)) {
                    g.drawLine(186 - (k + 0) * 10 + 2 + 1,
                            GameForm.rankHistory[k + 0] * 80 / 200 + 99 + 1,
                            186 - (k + 1) * 10 + 2 + 1,
                            GameForm.rankHistory[k + 1] * 80 / 200 + 99 + 1);
                }
            }
            for (int k = 0; k < GameForm.testScores.length; k++) {
                if (GameForm.rankHistory[k] != 0) {
                    int rankY = (GameForm.rankHistory[k]) * 80 / 200;
                    g.setColor(30, 30, 255);
                    g.fillRect((186 - k * 10 + 2), rankY + 99, 3.0f, 3.0f);
                    g.setColor(255, 255, 255);
                    g.fillRect((186 - k * 10 + 2 + 1), rankY + 99 + 1, 1.0f, 1.0f);
                }
            }
            g.drawRegion(GameForm.iconSheet3, 187 - (GameForm.cursorX + 0) * 10 - 1, 84 - GameForm.animFrame / 4 % 3, 131, 0, 10, 16);
            g.drawRegion(GameForm.iconSheet3, (186 - (GameForm.cursorX + 0) * 10 - 1), GameForm.animFrame / 4 % 3 + 183, 82, 4, 8, 4);
            g.setColor(30, 30, 30);
            g.fillRect(25.0f, 200.0f, 9.0f, 9.0f);
            g.drawRegion(GameForm.iconSheet3, 26, 201, 131, 134, 7, 7);
            g.setColor(60, 100, 200);
            if (GameForm.cursorX == 0) {
                g.drawString(
                        "",
                        40, 198);
            } else {
                if (GameForm.cursorX == 1) {
                    g.drawString(
                            "",
                            40, 198);
                } else {
                    g.drawString(formatLocalized("", GameForm.cursorX + 1), 40, 198);
                }
            }
            g.setColor(0, 128, 0);
            if (GameForm.testScores[GameForm.cursorX] == 0) {
                g.drawString(parseTextStyle(""), "", 108, 198, 4);
            } else {
                g.drawString(parseTextStyle(""), formatLocalized("", GameForm.testScores[GameForm.cursorX]), 108, 198, 4);
            }
            if (usesDefaultLanguage() == true) {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        132, 198);
                g.setColor(30, 30, 255);
                g.fillRect(116, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(124, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(117, 205, 7.0f, 1.0f);
                g.setColor(30, 30, 30);
                if (GameForm.rankHistory[GameForm.cursorX] == 0) {
                    g.drawString(
                            "",
                            212, 198, 4);
                } else {
                    g.drawString(formatLocalized("", GameForm.rankHistory[GameForm.cursorX]), 212, 198, 4);
                }
            } else {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        150, 198);
                g.setColor(30, 30, 255);
                g.fillRect(134, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(142, 204, 3.0f, 3.0f);
                g.setColor(30, 30, 255);
                g.fillRect(135, 205, 7.0f, 1.0f);
                g.setColor(30, 30, 30);
                if (GameForm.rankHistory[GameForm.cursorX] == 0) {
                    g.drawString(
                            "",
                            212, 198, 4);
                } else {
                    g.drawString(formatLocalized("", GameForm.rankHistory[GameForm.cursorX]), 212, 198, 4);
                }
            }
        }
        if (GameForm.screen == 42) {
            GameForm.drawBanner(g, 220, 170, 11, translate("人气地点辞典") + " " + (GameForm.cursorX + 1) + "/" + GameForm.listCount);
            g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
            g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
            HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
            HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 210, 53, gameManager.numberFont.parts[0], 1, 18);

            GameForm.drawPanelFrame(g, 17, 85, 219, 195);
            HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));

            int[] partsReady = new int[4];
            for (int i = 0; i < 4; i++) {
                if (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]] > 0) {
                    if ((GameForm.facilityCategory[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 2) || (GameForm.facilityCategory[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 3) || (GameForm.facilityCategory[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 7) || (GameForm.facilityCategory[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 8) || (GameForm.facilityId[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 105)) {
                        if (GameForm.entityKindA[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] >= 2) {
                            partsReady[i] = 1;
                        }
                    } else {
                        if (GameForm.facilityCategory[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 5) {
                            partsReady[i] = 1;
                        } else if (GameForm.facilityId[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 12) {
                            partsReady[i] = 1;
                        } else if (GameForm.facilityId[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 14) {
                            partsReady[i] = 1;
                        } else if (GameForm.facilityId[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] == 55) {
                            if (GameForm.entityKindA[GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]]] >= 2) {
                                partsReady[i] = 1;
                            }
                        }
                    }
                }
            }

            boolean buildable = ((partsReady[0] == 1)
                    && (partsReady[1] == 1)
                    && ((partsReady[2] == 1) || (partsReady[3] == 1)));
            String name;
            String suffix;
            g.setColor(51, 26, 89);
            if (GameForm.areaStatus[GameForm.countryIndex[GameForm.listItems[GameForm.cursorX]]] <= 0 && !buildable) {    // 现在不可建设
                name = translate(GameForm.gradNames[GameForm.listItems[GameForm.cursorX]]);
                suffix = translate(" 现在不可建设");

                g.drawString(name, 120 - font.stringWidth(suffix) / 2, 70, 2);

                g.setColor(205, 26, 39);
                g.drawString(suffix, font.stringWidth(name) / 2 + 120, 70, 2);
            } else {
                suffix = translate("");
                name = translate(GameForm.gradNames[GameForm.listItems[GameForm.cursorX]]);
                g.drawString(name, 120 - font.stringWidth(suffix) / 2, 70, 2);
                g.setColor(0, 36, 170);
                g.drawString(suffix, font.stringWidth(name) / 2 + 120, 70, 2);
            }
            boolean labelShown = false;
            g.setColor(51, 26, 89);
            // 图标本体
            for (int i = 0; i < 3; i++) {
                // 剪贴
                g.setClip(0, 0, 216, 216);
                labelShown = false;
                if ((i == 2) && (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]] != 0)) {
                    if (((GameForm.eventTicks >= 15) && (GameForm.eventTicks < 20))
                            || ((GameForm.eventTicks >= 35) && (GameForm.eventTicks < 40))) {
                        g.drawString(
                                "",
                                i * 60 + 46 - font.stringWidth(translate("")) / 2,
                                113);
                        labelShown = true;
                    }
                }
                if (labelShown == false) {
                    g.setClip(i * 64 + 24, 111, 63, 65);
                    byte shownItem = GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][i]];
                    if ((i == 2) && (GameForm.eventTicks >= 20)) {
                        if (GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]] != 0) {
                            shownItem = GameForm.actionItemIds[GameForm.gradeGroups[GameForm.listItems[GameForm.cursorX]][3]];
                        }
                    }
                    if (shownItem >= 0) {
                        if (GameForm.itemPower[shownItem] >= 0) {
                            int offset = 0;
                            if (GameForm.buildingShapes[shownItem] == 1) {
                                offset = 15;
                            } else if (GameForm.buildingShapes[shownItem] == 2) {
                                offset = -15;
                            }

                            GameForm.drawTile(g, offset + (i * 64 + 24), 140, shownItem);
                        } else if (GameForm.itemPower[shownItem] == -3) {
                            g.drawRegion(GameForm.seasonFrames[1], i * 64 + 24, 140, 60, 0, 60, 29);
                        } else if (GameForm.itemPower[shownItem] == -4) {
                            g.drawRegion(GameForm.seasonFrames[2], i * 64 + 24, 124, 0, 0, 60, 45);
                        } else if (GameForm.itemPower[shownItem] == -9) {
                            g.drawRegion(GameForm.fenceSprite, i * 64 + 24, 140, 60, 121, 60, 29);
                        } else if (GameForm.itemPower[shownItem] == -12) {
                            g.drawRegion(GameForm.fenceSprite, i * 64 + 24, (169 - GameForm.heightPx[shownItem]), GameForm.damageTable[shownItem][0], GameForm.damageTable[shownItem][1],
                                    GameForm.itemAttack[shownItem], GameForm.heightPx[shownItem]);
                        } else if (GameForm.itemPower[shownItem] == -13) {
                            g.drawRegion(GameForm.iconSheets[13], i * 64 + 24, (169 - GameForm.heightPx[shownItem]), GameForm.damageTable[shownItem][0], GameForm.damageTable[shownItem][1],
                                    GameForm.itemAttack[shownItem], GameForm.heightPx[shownItem]);
                        } else if (GameForm.itemPower[shownItem] == -14) {
                            g.drawRegion(GameForm.altBackdrop, i * 64 + 24, (169 - GameForm.heightPx[shownItem]), GameForm.damageTable[shownItem][0], GameForm.damageTable[shownItem][1],
                                    GameForm.itemAttack[shownItem], GameForm.heightPx[shownItem]);
                        }

                        g.resetClip();
                        g.setColor(60, 100, 200);
                        if (GameForm.itemPower[shownItem] == -4) {
                            g.drawString(
                                    "",
                                    i * 64 + 54, 94, 2);
                        } else {
                            g.drawString(parseTextStyle(""), GameForm.itemNames3[shownItem], i * 64 + 54, 94, 2);
                        }
                    }
                }
            }

            for (int i = 0; i < 3; i++) {
                g.drawRegion(GameForm.iconSheet, i * 30 + 24, 172, i * 16, 16, 16, 16);
                if (GameForm.levelWeights[GameForm.listItems[GameForm.cursorX]][i] != 0) {
                    GameForm.drawNumber(g, i * 30 + 51, 178, GameForm.levelWeights[GameForm.listItems[GameForm.cursorX]][i], 2, 1);
                }
            }
            for (int i = 0; i < 4; i++) {
                g.drawRegion(GameForm.iconSheet, i * 23 + 122, 172, i * 16, 0, 16, 16);
                if (GameForm.scoreToLevel(GameForm.menuValues[GameForm.listItems[GameForm.cursorX]][i]) != 0) {
                    int level = GameForm.scoreToLevel(GameForm.menuValues[GameForm.listItems[GameForm.cursorX]][i]);

                    if (level >= 0) {
                        for (int k = 0; k < level; k++) {
                            if (k > 0) {
                                g.drawRegion(GameForm.iconSheet3, i * 23 + 122 + 10, 180 - k * 7, 223, 66, 8, 8);
                            } else {
                                g.drawRegion(GameForm.iconSheet3, i * 23 + 122 + 10, 180 - k * 7, 223, 66, 8, 9);
                            }
                        }
                    } else {
                        level = -level;
                        for (int k = 0; k < level; k++) {
                            if (k > 0) {
                                g.drawRegion(GameForm.iconSheet3, i * 23 + 122 + 10, 180 - k * 7, 223, 76, 8, 8);
                            } else {
                                g.drawRegion(GameForm.iconSheet3, i * 23 + 122 + 10, 180 - k * 7, 223, 76, 8, 9);
                            }
                        }
                    }
                }
            }
            if (GameForm.areaStatus[GameForm.countryIndex[GameForm.listItems[GameForm.cursorX]]] > 0) {
                g.setColor(60, 100, 200);
                g.drawString(
                        "",
                        120, 198, 2);
            } else {
                g.setColor(30, 30, 30);
                g.drawString(
                        "",
                        120, 198, 2);
            }
        }
        if ((GameForm.screen == 44)) {
            GameForm.selectedBuilding = GameForm.classIndexes[GameForm.cursorX];

            GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.getGradeName(GameForm.activeSubjects[GameForm.selectedBuilding])));
            if (GameForm.classroomCount > 1) {
                HitArea.addArrow(g, 31 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
                HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 202, 53, gameManager.numberFont.parts[0], 1, 18);
            }
            GameForm.drawPanelFrame(g, 17, 72, 219, 94);
            GameForm.drawPanelFrame(g, 17, 113, 219, 193);

            HitArea.addArea(g, 12, 219, 114, 3, 78, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            g.setColor(60, 100, 200);
            if ((GameForm.cursorY != (selectedRow - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }
            HitArea.addArea(g, 3, 25, 123, 188, 14, 131072, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 139, 188, 14, 131073, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 155, 188, 14, 131074, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 25, 171, 188, 14, 131075, TouchOptions.create().margins(20, 20, 1, 1));
            HitArea.addArea(g, 3, 70, 197, 100, 14, 131076);
            if (GameForm.cursorY <= 3) {
                g.setColor(159, 189, 255);
                g.fillRect(25.0f, GameForm.cursorY * 16 + 136 - 13, 188.0f, 14.0f);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 211, GameForm.cursorY * 16 + 136 - 10, 66, 0, 16, 10);
            } else if (GameForm.cursorY == 4) {
                g.setColor(159, 189, 255);
                g.fillRect(70.0f, 197.0f, 100.0f, 14.0f);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 3 + 167, 201, 66, 0, 16, 10);
            }

            if ((GameForm.clubTable[GameForm.selectedBuilding][0] < 0) && (GameForm.clubTable[GameForm.selectedBuilding][1] < 0)) {
                g.setColor(255, 30, 30);
                g.drawString("\u6b63\u95e8\u548c\u9053\u8def\u6ca1\u6709\u8fde\u901a", 120, 98, 2);
            } else {
                if (GameForm.tabIndex == 0) {
                    for (int k = 0; k < 5; k++) {
                        g.drawRegion(GameForm.iconSheet, k * 27 + 45, 99, k * 23 + 0, 33, 23, 12);
                    }
                    g.setColor(60, 100, 200);
                    g.drawString(
                            "",
                            198, 98, 2);
                    g.setColor(60, 100, 200);
                    g.fillRect(180.0f, 123.0f, 1.0f, 62.0f);
                } else {
                    for (int k = 0; k < 3; k++) {
                        g.drawRegion(GameForm.smallIconSheet, k * 30 + 128, 101, k * 20, 0, 19, 10);
                    }
                }
            }
            g.setColor(60, 100, 200);
            g.drawString(formatText("", GameForm.getGradeName(GameForm.activeSubjects[GameForm.selectedBuilding])), 34, 77);
            int totalHealth = 0;
            int memberCount = 0;
            for (int j = 0; j < GameForm.roomCapacity[GameForm.selectedBuilding]; j++) {
                if (GameForm.roomMembers[GameForm.selectedBuilding][j] < 0) {
                    g.setColor(96, 96, 96);
                    g.drawString(
                            "",
                            43, j * 16 + 136 - 12);
                    continue;
                } else {
                    GameForm.selectedPerson = GameForm.roomMembers[GameForm.selectedBuilding][j];
                    g.setClip(24.0f, j * 16 + 136 - 12 - 5, 16.0f, 18.0f);
                    GameForm.drawObject(g, 24, j * 16 + 136 - 12 - 5, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 3, GameForm.actorFlagD[GameForm.selectedPerson]);
                    g.resetClip();
                    memberCount++;
                    for (int k = 0; k < 5; k++) {
                        totalHealth += GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k);
                    }
                }
                if (GameForm.tabIndex == 0) {
                    int memberHealth = 0;
                    for (int k = 0; k < 5; k++) {
                        GameForm.drawNumber(g, k * 27 + 64,
                                j * 16 + 134 - 8,
                                GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k), 0, 1, 1);
                        memberHealth += GameForm.unitLabelHealth(GameForm.personCharacter[GameForm.selectedPerson], k);
                    }
                    if (GameForm.studentTasks[GameForm.selectedPerson][1] > 0) {
                        g.drawRegion(GameForm.largeIconSheet, 183, j * 16 + 134 - 8, 184, 20, 29, 10);
                    } else {
                        if (memberHealth > 0) {
                            int barLen = memberHealth * 33 / 500;
                            g.drawRegion(GameForm.iconSheet3, 180, j * 16 + 134 - 8, 131, 107, barLen, 8);
                            g.drawRegion(GameForm.iconSheet3, barLen + 180, j * 16 + 134 - 8, 131, 107, 1, 8);
                            g.drawRegion(GameForm.iconSheet3, 180, j * 16 + 134 - 8, 131, 115, barLen, 7);
                        }
                    }
                } else {
                    if (GameForm.actorPhase[GameForm.selectedPerson] < 0) {
                        g.setColor(255, 30, 30);
                    } else {
                        g.setColor(30, 30, 30);
                    }
                    g.drawString(GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]], 43, j * 16 + 136 - 12);
                    for (int k = 0; k < 3; k++) {
                        GameForm.drawNumber(g, k * 30 + 146 + 2,
                                j * 16 + 136 - 10,
                                GameForm.layeredValue(GameForm.personCharacter[GameForm.selectedPerson], k), 0, 1, 1);
                    }
                }
            }
            g.setColor(30, 30, 30);
            g.drawString(formatLocalized("", totalHealth / (memberCount <= 0 ? 1 : memberCount)), 200, 77, 4);
            g.setColor(30, 30, 30);
            g.drawString(
                    "\u8fdb\u884c\u7279\u522b\u6388\u8bfe",
                    120, 198, 2);
        }

        if (GameForm.screen == 45) {
            GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX + 1) + "/" + ((GameForm.listCount - 1) / 5 + 1));
            if ((GameForm.listCount - 1) / 5 + 1 > 1) {
                g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 50, 20, 0, 4, 8);
                g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 210, 50, 16, 0, 4, 8);
                HitArea.addArrow(g, 30 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
                HitArea.addArrow(g, GameForm.animFrame / 4 % 3 + 210, 53, gameManager.numberFont.parts[0], 1, 18);
            }

            GameForm.drawPanelFrame(g, 17, 85, 219, 179);
            g.setColor(159, 189, 255);
            g.fillRect(24.0f, GameForm.cursorY * 16 + 106 - 13, 189.0f, 14.0f);
            g.setColor(60, 100, 200);
            g.drawString(
                    parseTextStyle(""),
                    "", 134, 70, 4);
            g.drawString(
                    "",
                    212, 70, 4);
            if ((GameForm.cursorY != (selectedRow - lastScroll)) || (GameForm.scroll != lastScroll)) {
                lastScroll = GameForm.scroll;
                selectedRow = GameForm.cursorY + lastScroll;
            }
            for (int k = 0; k < 5; k++) {
                if (GameForm.cursorX * 5 + k < GameForm.listCount) {
                    HitArea.addArea(g, 11, 24, k * 16 + 106 - 13, 189, 14, lastScroll + k | 0x20000, TouchOptions.create(16).margins(20, 20, 0, 0));
                    g.setColor(30, 30, 30);

                    g.drawString(GameForm.clubNames[GameForm.listItems[GameForm.cursorX * 5 + k]], 28, k * 16 + 106 - 12);

                    g.drawString(formatLocalized("", GameForm.chestItems[GameForm.listItems[GameForm.cursorX * 5 + k]]), 134, k * 16 + 106 - 12, 4);
                    if (GameForm.eventCost[GameForm.listItems[GameForm.cursorX * 5 + k]] <= GameForm.money) {
                        g.setColor(30, 30, 30);
                    } else {
                        g.setColor(255, 30, 30);
                    }

                    g.drawString(formatAmount((long) GameForm.eventCost[GameForm.listItems[GameForm.cursorX * 5 + k]]), 212, k * 16 + 106 - 12, 4);
                }
            }

            if (GameForm.cursorX * 5 + GameForm.cursorY < GameForm.listCount) {
                GameForm.showBanner(GameForm.itemDescriptions[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]], 14, 3);
                g.setColor(60, 100, 200);
                g.drawString(GameForm.lines[0], 26, 183);
                g.drawString(GameForm.lines[1], 26, 198);
                GameForm.drawSlot(g, 176, 182, 0, GameForm.cellHeights[0][GameForm.itemFlags2[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]]], 6);
                GameForm.drawSlot(g, 196, 182, 35, GameForm.cellHeights[1][GameForm.itemFlags2[GameForm.listItems[GameForm.cursorX * 5 + GameForm.cursorY]]], 6);
            }
        }
        if (GameForm.screen == 46) {
            GameForm.drawBanner(g, 220, 170, 11, "\u8bbe\u65bd\u7b49\u7ea7\u4e0a\u5347");

            GameForm.drawPanelFrame(g, 17, 85, 219, 194);
            HitArea.addArea(g, 12, 219, 86, 3, 106, 1048576, (TouchOptions.create(new int[]{1, 1, 0})));
            int offset = 0;

            if (GameForm.buildingShapes[GameForm.selectedFacility] == 1) {
                offset = 15;
            } else if (GameForm.buildingShapes[GameForm.selectedFacility] == 2) {
                offset = -15;
            }
            offset += 87;
            GameForm.drawTile(g, offset, 142, GameForm.selectedFacility);
            g.setColor(60, 100, 200);
            g.drawString(formatText("<0>等级上升到了<1>", translate(GameForm.itemNames3[GameForm.selectedFacility]) + "\t" + GameForm.counterA2[GameForm.selectedFacility]), 120, 70, 2);

            int step = 0;
            int[] poseSteps = new int[]{};
            int stepIndex = GameForm.eventTicks / 2 % 46;
            if (stepIndex >= poseSteps.length - 1) {
                stepIndex = poseSteps.length - 1;
            }
            step = poseSteps[stepIndex];

            g.drawRegion(GameForm.uiSheet, 37, 127, GameForm.eventTicks / 2 % 2 * 19, 60, 19, 30);
            g.drawRegion(GameForm.uiSheet, 179, 127, (GameForm.eventTicks / 2 % 2 + 6) * 19, 60, 19, 30);

            if (step == 0) {
                GameForm.drawSlot(g, 23, 132, 0, 0, 3);
            } else {
                g.drawRegion(GameForm.uiSheet, 21, 131, (step - 1) * 19, 0, 19, 30);
            }
            if (step == 0) {
                GameForm.drawSlot(g, 197, 132, 35, 1, 6);
            } else
                g.drawRegion(GameForm.uiSheet, 196, 131, (step + 3) * 19, 30, 19, 30);
            offset = GameForm.eventTicks * 2;
            if (offset >= 60) {
                offset = 60;
            }
            if (GameForm.eventTicks >= 26) {
                GameForm.eventFinished = 1;
            }
            g.setClip(0.0f, 164.0f, 240.0f, offset);
            g.setColor(30, 30, 30);
            g.drawString("\u7814\u7a76\u70b9\u6570\u53ca\u5bf9\u4eba\u7684\u5f71\u54cd", 120, 176, 2);
            g.setColor(60, 100, 200);
            if (GameForm.counterA2[GameForm.selectedFacility] == 5) {
                g.drawString("\u6700\u5927\u7a0b\u5ea6\u5347\u7ea7\u4e86!!", 120, 198, 2);
            } else {
                g.drawString("", 120, 198, 2);
            }
            g.resetClip();
            if (GameForm.eventFinished == 1) {
                if (GameForm.animFrame / 6 % 2 == 0) {
                    g.drawRegion(GameForm.iconSheet3, 208, 208, 60, 0, 6, 3);
                }
            }
            HitArea.addWholeScreenArea();

        }
    }

    // Screen painter: each value of GameForm.screen selects the panel drawn by paintPage.
	private void paintPage(Graphics g) {
		g.reset();

		if(GameForm.screen == 47) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			g.drawString(formatLocalized("", GameForm.clubCounts[GameForm.facilityId[GameForm.selectedFacility]]), 208f, 70f, 4);

			if(GameForm.facilityCategory[GameForm.selectedFacility]==5) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawString(GameForm.itemNames3[GameForm.selectedFacility], 32f, 70f);
				if(GameForm.itemPower[GameForm.selectedFacility] < 0) {
					if(GameForm.itemPower[GameForm.selectedFacility] == -12) {
						g.drawRegion(GameForm.fenceSprite, 120 - GameForm.itemAttack[GameForm.selectedFacility]/2 + GameForm.itemMana[GameForm.selectedFacility], 144-GameForm.heightPx[GameForm.selectedFacility],
								GameForm.damageTable[GameForm.selectedFacility][0], GameForm.damageTable[GameForm.selectedFacility][1], GameForm.itemAttack[GameForm.selectedFacility], GameForm.heightPx[GameForm.selectedFacility]);
					} else if(GameForm.itemPower[GameForm.selectedFacility] == -13) {
						g.drawRegion(GameForm.iconSheets[13], 120 - GameForm.itemAttack[GameForm.selectedFacility]/2 + GameForm.itemMana[GameForm.selectedFacility], 144-GameForm.heightPx[GameForm.selectedFacility],
								GameForm.damageTable[GameForm.selectedFacility][0], GameForm.damageTable[GameForm.selectedFacility][1], GameForm.itemAttack[GameForm.selectedFacility], GameForm.heightPx[GameForm.selectedFacility]);
					} else if(GameForm.itemPower[GameForm.selectedFacility] == -14) {
						g.drawRegion(GameForm.altBackdrop, 120 - GameForm.itemAttack[GameForm.selectedFacility]/2 + GameForm.itemMana[GameForm.selectedFacility], 144-GameForm.heightPx[GameForm.selectedFacility],
								GameForm.damageTable[GameForm.selectedFacility][0], GameForm.damageTable[GameForm.selectedFacility][1], GameForm.itemAttack[GameForm.selectedFacility], GameForm.heightPx[GameForm.selectedFacility]);
					}
				}
				g.setColor(30,30,30);
				g.drawString("\u53ef\u4ee5\u7ed9\u9644\u8fd1\u7684\u4eba\u5e26\u6765", 120f, 158f, 2);
				g.drawString("\u4f7f\u4eba\u653e\u677e\u7684\u6548\u679c", 120f, 174f, 2);

			} else if(GameForm.facilityCategory[GameForm.selectedFacility]==6) {
				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				g.drawString("", 120f, 70f, 2);
				g.setColor(225,230,255);
				int wingIndent = 0;
				if (GameForm.buildingShapes[GameForm.selectedFacility] == 1)
					wingIndent = 15;
				else if (GameForm.buildingShapes[GameForm.selectedFacility] == 2)
					wingIndent = -15;
				GameForm.drawTile(g, wingIndent + 90, 129, GameForm.selectedFacility);
				g.setColor(30,30,30);
				g.drawString("\u5b66\u751f\u4eec\u7528\u6765\u4e0a\u5b66\u653e\u5b66", 120f, 170f, 2);
				g.setColor(60, 100, 200);
			} else if( GameForm.facilityId[GameForm.selectedFacility]!=11 ) {

				GameForm.drawPanelFrame(g, 17, 85, 219, 195);

				HitArea.addArea(g, 12, 219, 86, 3, 108, 1048576, TouchOptions.create(new int[]{
						1, 1, 0
				}));

				g.setColor(60, 100, 200);
				if(GameForm.groupTimes[GameForm.selectedFacility][0] > 0)
					g.drawString(GameForm.itemNames3[GameForm.selectedFacility], 32f, 70f);
				else
					g.drawString(formatText("", translate(GameForm.itemNames3[GameForm.selectedFacility])+"\t"+GameForm.counterA2[GameForm.selectedFacility]), 32f, 70f);

				g.setClip(25f, 95f, 79f, 62f);

				int cityIndent = 0;
				if (GameForm.buildingShapes[GameForm.selectedFacility] == 1)
					cityIndent = 15;
				else if (GameForm.buildingShapes[GameForm.selectedFacility] == 2)
					cityIndent = -15;

				GameForm.drawTile(g, 64 - GameForm.itemAttack[GameForm.selectedFacility]/2 + GameForm.itemMana[GameForm.selectedFacility] + cityIndent, 127, GameForm.selectedFacility);
				g.resetClip();

				if (GameForm.groupTimes[GameForm.selectedFacility][0] > 0) {
					g.setColor(60, 100, 200);
					g.setColor(30,30,30);

					g.setColor(60, 100, 200);
					g.drawString("", 116f, 98f);

					g.setColor(30, 30, 30);

					g.drawString(formatPrice("\\", GameForm.itemDuration[GameForm.selectedFacility]), 212f, 98f, 4);

					if (GameForm.facilityId[GameForm.selectedFacility] == 10) {
						g.drawString("\u6839\u636e\u5468\u56f4\u7684\u73af\u5883\u6765\u51b3\u5b9a\u57f9\u80b2\u7684\u5bf9\u8c61", 120f, 198f, 2);
					} else {
						GameForm.showBanner(GameForm.itemDescriptions2[GameForm.selectedFacility], 16, 2);
						g.drawString(GameForm.lines[0], 120f, 174f, 2);
						g.drawString(GameForm.lines[1], 120f, 198f, 2);
					}
				} else {
					g.setColor(60, 100, 200);
					g.drawString("", 112f, 112f);
					g.setColor(30, 30, 30);
					g.drawString(formatAmount((long)GameForm.itemDuration[GameForm.selectedFacility]), 212f, 112f, 4);

					g.setColor(60, 100, 200);

					g.setColor(30, 30, 30);
					g.setColor(248, 204, 183);
					g.fillRect(108f, 159f, 1f, 30f);
					for(int z = 0; z < 3; z++) {
						g.drawRegion(GameForm.iconSheet, 44 + z*21, 158f, 0 + z*16, 16, 16, 16);
						if(GameForm.calcLevelBonus(1, GameForm.selectedFacility, z)!=0)
							GameForm.drawNumber(g, 44 + z*21, 179, GameForm.calcLevelBonus(1, GameForm.selectedFacility, z), 2, 0);
					}

					// one stacked marker per level; negative levels use the second marker row
					for(int z = 0; z < 4; z++) {
						g.drawRegion(GameForm.iconSheet, 114 + z*19, 158f, 0 + z*16, 0, 16, 16);
						int level = GameForm.scoreToLevel(GameForm.getTileValue(1, GameForm.selectedFacility, z));
						if(level>=0) {
							for(int xx = 0; xx < level; xx++) {
								if(xx>0) {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 66, 8, 8);
								} else {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 66, 8, 9);
								}
							}
						} else {
							for(int xx = 0; xx < -level; xx++) {
								if(xx>0) {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 76, 8, 8);
								} else {
									g.drawRegion(GameForm.iconSheet3, 114 + z * 19 + 10, 180 - xx * 7, 223, 76, 8, 9);
								}
							}
						}
					}

					g.drawRegion(GameForm.uiSheet, 25f, 161f, 155, 62, 14, 28);

					GameForm.drawSlot(g, 195, 160, 0, GameForm.cellHeights[0][0], 6);

					if( GameForm.counterA2[GameForm.selectedFacility] >= 5 ) {
						g.setColor(60, 100, 200);
						g.drawString("\u6700\u9ad8\u7b49\u7ea7\u8fbe\u6210", 120f, 198f, 2);
					} else {
						g.setColor(30, 30, 30);
						if(GameForm.groupIds[GameForm.selectedFacility][0]>0)
							g.drawString(formatLocalized("\u5230\u8fbe\u4e0b\u4e00\u7b49\u7ea7 \u8fd8\u9700 <0>\u4eba", GameForm.groupIds[GameForm.selectedFacility][ GameForm.counterA2[GameForm.selectedFacility] - 1] - GameForm.itemQuantities[GameForm.selectedFacility]), 120f, 198f, 2);
					}
				}
			}
		}

		if(GameForm.screen == 48) {
			GameForm.drawBanner(g, 220, 170, 11, "\u901a\u5173\u70b9\u6570\u7684\u8ba1\u7b97");

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			HitArea.addArea(g, 12, 219, 86, 3, 107, 1048576, TouchOptions.create(new int[]{
					1, 1, 0
			}));

			// the report unrolls downwards as eventTicks grows
			int revealHeight = GameForm.eventTicks * 3;
			if (revealHeight >= 135) {
				revealHeight = 135;
				GameForm.eventFinished = 1;
			}

			if (GameForm.tabIndex == 0) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "1"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, revealHeight);

				g.setColor(60, 100, 200);
				g.drawString(formatText("", formatAmount(GameForm.archiveStamp)), 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 142f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString("=", 146f, 110f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[1])+" =", 146f, 126f, 4);
				g.drawString( GameForm.slotA[2]+" =", 146f, 142f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[3])+" =", 146f, 158f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[4])+" =", 146f, 174f, 4);

				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[0]) + "", 212f, 110f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[1]) + "", 212f, 126f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[2]) + "", 212f, 142f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[3]) + "", 212f, 158f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[4]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				HitArea.addArea(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.tabIndex == 1) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "2"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, revealHeight);

				g.setColor(60, 100, 200);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 500L)), 28f, 94f);
				g.drawString(formatText("\u5e74\u85aa<0>\u4ee5\u4e0a\u7684\u6bd5\u4e1a\u751f", formatPrice("", 1000L)), 28f, 126f);
				g.drawString("\u6700\u7ec8\u5e73\u5747\u5b66\u529b", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString(formatLocalized("", GameForm.slotA[5])+" =", 146f, 110f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[6])+" =", 146f, 142f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[7])+" =", 146f, 158f, 4);
				g.drawString(formatLocalized("", GameForm.slotA[8])+" =", 146f, 174f, 4);

				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[5]) + "", 212f, 110f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[6]) + "", 212f, 142f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[7]) + "", 212f, 158f, 4);
				g.drawString(" " + GameForm.formatWithCommas((long)GameForm.slotB[8]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)(GameForm.slotB[0]+GameForm.slotB[1]+GameForm.slotB[2]+GameForm.slotB[3]+GameForm.slotB[4]+GameForm.slotB[5]+GameForm.slotB[6]+GameForm.slotB[7]+GameForm.slotB[8]))+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(166f, 197f, 46f, 14f);

				HitArea.addArea(g, 3, 166, 197, 46, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 168f, 198f);
			} else if (GameForm.tabIndex == 2) {
				g.setColor(60, 100, 200);
				g.drawString(formatText("", "3"), 120f, 70f, 2);

				g.setClip(0f, 92f, 240f, revealHeight);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 94f);
				g.drawString("", 28f, 126f);
				g.drawString("", 28f, 158f);
				g.drawString("", 28f, 174f);
				g.drawString("", 28f, 198f);

				g.setColor(30, 30, 30);
				g.drawString( GameForm.slotA[9]+" =", 146f, 110f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[10])+" =", 146f, 142f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[11])+" =", 146f, 158f, 4);
				g.drawString( formatLocalized("", GameForm.slotA[12])+" =", 146f, 174f, 4);

				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[9]) + "", 212f, 110f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[10]) + "", 212f, 142f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[11]) + "", 212f, 158f, 4);
				g.drawString( " " + GameForm.formatWithCommas((long)GameForm.slotB[12]) + "", 212f, 174f, 4);

				g.drawString( GameForm.formatWithCommas((long)GameForm.totalScore)+"", 128f, 198f, 4);

				g.setColor(159, 189, 255);
				g.fillRect(136f, 197f, 76f, 14f);

				HitArea.addArea(g, 3, 136, 197, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 210, 199f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 174f, 198f, 2);
			}

			g.resetClip();
		}

		if(GameForm.screen == 49) {
			if(GameForm.buildingShown[GameForm.careerChoice[GameForm.selectedPerson]]==0)
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]]));
			else
				GameForm.drawBanner(g, 220, 170, 11, formatText("", GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]]+"\t"+translate(GameForm.careerNames[GameForm.careerChoice[GameForm.selectedPerson]])));

			GameForm.drawPanelFrame(g, 17, 85, 219, 194);

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.cursorY != selectedRow-lastScroll || GameForm.scroll != lastScroll ) {
				lastScroll = GameForm.scroll;
				selectedRow = GameForm.cursorY + lastScroll;
			}

			HitArea.addArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOptions.create(new int[]{
					GameForm.listCount, 6, 0x20000
			}).mode(4));

			g.setColor(159, 189, 255);
			g.fillRect(24f, GameForm.cursorY*16 + 106 - 13,  189f, 14f);

			g.setColor(60, 100, 200);

			g.drawString("", 28f, 70f);
			g.drawString( parseTextStyle(""), "",  114f, 70f);
			g.drawString("", 212f, 70f, 4);

			int[] layerCounts = new int[GameForm.careerCount];
			for(int z = 0; z < GameForm.personCount; z++) {
				if(GameForm.personState[z]>0 && GameForm.personType[z]==0) {
					layerCounts[GameForm.careerChoice[z]]++;
				}
			}

			for(int y = 0; y < 6; y++) {
				g.setColor(30, 30, 30);

				if( GameForm.scroll+y < GameForm.listCount) {
					HitArea.addArea(g, 11, 24, y*16 + 106 - 13 -1, 189, 16, 0x20000 | lastScroll+y, TouchOptions.create(16).margins(20, 20, 0, 0));

					g.setColor(60, 100, 200);

					g.drawString(formatPrice("", GameForm.careerSalaries[GameForm.listItems[GameForm.scroll+y]]), 138f, y*16 + 106 - 12, 4);

					if(GameForm.listItems[GameForm.scroll+y] == GameForm.careerChoice[GameForm.selectedPerson])
						g.setColor(30, 30, 255);
					else
						g.setColor(30, 30, 30);
					g.drawString(GameForm.careerNames[GameForm.listItems[GameForm.scroll+y]], 28f, y*16 + 106 - 12);

					int aimAmount = GameForm.getHitChance(GameForm.selectedPerson, GameForm.listItems[GameForm.scroll+y], 0);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 115, 33, 5);
					g.drawRegion(GameForm.iconSheet3, 184f, y*16 + 106 - 8, 0, 115, 1, 5);

					g.drawRegion(GameForm.iconSheet3, 151f, y*16 + 106 - 8, 0, 120, (aimAmount*33)/100, 5);

					if (aimAmount >= 80)
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 0);
					else if (aimAmount < 30)
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, -aimAmount, 0, 1, 3);
					else
						GameForm.drawNumber(g, 211, y * 16 + 106 - 3 - 8, aimAmount, 0, 1, 1);
				}
			}

			if( GameForm.scroll+GameForm.cursorY < GameForm.listCount) {
				g.setColor(30, 30, 30);
				g.drawString(parseTextStyle(""), formatLocalized("", layerCounts[GameForm.listItems[GameForm.scroll+GameForm.cursorY]]), 120f, 198f, 4);

				g.setColor(30, 30, 30);
				g.drawString(formatLocalized("", GameForm.buildingTiers[GameForm.listItems[GameForm.scroll+GameForm.cursorY]]), 212f, 198f, 4);

				g.setColor(60, 100, 200);
				g.drawString("", 28f, 198f);
				g.drawString("", 132f, 198f);
			}
		}

		if(GameForm.screen == 50) {
			GameForm.drawBanner(g, 220, 170, 11, "");

			GameForm.drawScrollBar(g, 219, 86, 107, 0, 1);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);
			g.drawString("\u8981\u5f3a\u5316\u54ea\u4e2a\u79d1\u76ee\u5462", 120f, 70f, 2);

			GameForm.panelImages[1] = gameManager.gaugeFont.images[GameForm.classImageIds[GameForm.animSetKindC[GameForm.selectedCharacter]]];

			g.setClip(0f, 93f, 240f, 147f);

			g.drawRegion(GameForm.panelImages[1], 64-GameForm.panelImages[1].getWidth()/2+6, 150-GameForm.panelImages[1].getHeight(), 0, 0, GameForm.panelImages[1].getWidth(), GameForm.panelImages[1].getHeight());

			g.resetClip();

			GameForm.listScrollB++;
			if(GameForm.listScrollB > 80)
				GameForm.listScrollB = 0;

			int slide = GameForm.listScrollB;
			if(slide>20) slide=20;

			GameForm.drawObject(g, 56 - slide/2 + 6 , 122 + slide/4 , GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[GameForm.animFrame/6%4]+6, GameForm.actorFlagD[GameForm.selectedPerson]);

			if(GameForm.cursorY<=4) {
				g.drawRegion(GameForm.iconSheet3, 160 - GameForm.animFrame/4%3, GameForm.cursorY*21+91+1, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 +GameForm.animFrame/4%3, GameForm.cursorY*21+91+1, 16, 0, 4, 8);

				g.setColor(159, 189, 255);
				g.fillRect(167f, GameForm.cursorY*21+91-1,  30f, 14f);
			} else {
				g.setColor(159, 189, 255);
				g.fillRect(94f, 199f,  52f, 14f);

				g.drawRegion(GameForm.iconSheet3, 143 + GameForm.animFrame/6%3, 203f, 66, 0, 16, 10);
			}

			HitArea.addArea(g, 3, 94, 199, 52, 14, 0x20005);

			for(int y = 0; y < 5; y++) {
				HitArea.addArea(g, 3, 167, y*21+91-1, 30, 14 , 0x20001);

				HitArea.addArea(g, 24, 160 - GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOptions.create().link(65552).margins(45, 25, 15, 15));
				HitArea.addArea(g, 23, 200 +GameForm.animFrame/4%3, y*21+91+1, 0, 8 , 0x20000|y, TouchOptions.create().link(65554).margins(25, 45, 15, 15));

				g.drawRegion(GameForm.iconSheet, 126f, y*21+91, y*23+0, 33, 23, 12);

				if(GameForm.classBonus[y]==0) {
					int value = GameForm.sumUnitHealth(GameForm.selectedCharacter, y);
					GameForm.drawNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 1);
				} else {
					int value = GameForm.sumUnitHealth(GameForm.selectedCharacter, y);
					GameForm.drawNumber(g, 190, y * 21 + 91+1, GameForm.classBonus[y] + value, 0, 1, 0);
				}
			}

			g.setColor(60,100,200);
			g.drawString("", 32f, 166f);
			GameForm.drawNumber(g, (usesDefaultLanguage()?0:6)+110, 168, GameForm.upgradePoints, 0, 1, 1);

			g.setColor(30,30,30);
			g.drawString("", 120f, 200f, 2);
		}

		if(GameForm.screen == 51) {
			GameForm.selectedPerson = 1;

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			// runner pose: slower cycle at low speed, fixed pose while jumping
			int pose = 0;

			if(GameForm.runnerSpeed<=20) {
				if (GameForm.runFrame / 6 % 4 == 0)
					pose = 3;
				else if (GameForm.runFrame / 6 % 4 == 1)
					pose = 46;
				else if (GameForm.runFrame / 6 % 4 == 2)
					pose = 3;
				else if (GameForm.runFrame / 6 % 4 == 3)
					pose = 47;
			} else {
				if (GameForm.runFrame / 4 % 4 == 0)
					pose = 3;
				else if (GameForm.runFrame / 4 % 4 == 1)
					pose = 46;
				else if (GameForm.runFrame / 4 % 4 == 2)
					pose = 3;
				else if (GameForm.runFrame / 4 % 4 == 3)
					pose = 47;
			}

			if(GameForm.jumpTime>0)
				pose = 46;

			g.drawRegion(GameForm.panelImages[0], 30f, 72f,  0, 0, 180, 80);
			g.setClip(31f, 73f, 178f, 78f);
			g.drawRegion(GameForm.panelImages[0], 30-GameForm.scrollX/10%178, 72f,  1, 0, 178, 80);
			g.drawRegion(GameForm.panelImages[0], 208-GameForm.scrollX/10%178, 72f,  1, 0, 178, 80);
			g.setColor(255, 255, 255);

			g.fillRect(-(GameForm.scrollX/10) + GameForm.startLineX/10, 132f, 3f, 16f);
			g.fillRect(-(GameForm.scrollX/10) + GameForm.goalLineX/10, 132f, 3f, 16f);

			for(int z = 0; z < GameForm.hurdleCount; z++)
				GameForm.drawSlot(g, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10 + 26, GameForm.hurdleY[z]/10+0, 0, 6, 68);

			g.drawRegion(GameForm.iconSheet3, -(GameForm.scrollX/10) + GameForm.runnerX/10+1, 142f, 101, 5, 13, 3);

			GameForm.drawSlot(g, -(GameForm.scrollX/10) + GameForm.runnerX/10, GameForm.runnerY/10 + GameForm.jumpHeight/25, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), pose);

			for(int z = 0; z < GameForm.hurdleCount; z++) {
				if(GameForm.hurdleState[z]==0)
					g.drawRegion(GameForm.hurdleSheet, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10, GameForm.hurdleY[z]/10 + GameForm.hurdleFall[z]/10, 0, 170, 16, 16);
				else
					GameForm.drawItemIcon(g, -(GameForm.scrollX/10) + GameForm.hurdleX[z]/10 + 28, GameForm.hurdleY[z]/10-22, 98);
			}

			g.resetClip();

			g.setColor(30,30,30);
			g.drawString("", 48f, 176f);
			g.drawString((GameForm.runScore)+"", 192f, 176f, 4);

			if(GameForm.eventFinished == 1 && GameForm.animFrame / 8 % 2 == 0) {
				g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
			}

			HitArea.addWholeScreenArea();
		}

		if(GameForm.screen == 52) {
			if (GameForm.tabIndex == 0)
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + GameForm.itemCount);
			else
				GameForm.drawBanner(g, 208, 138, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + GameForm.itemCount);

			g.setColor(30,30,30);
			g.drawString(GameForm.itemName[ GameForm.itemList[GameForm.cursorX] ], 120f, 86f, 2);

			GameForm.drawPanelFrame(g, 23, 101, 215, 179);

			g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame/4%3+5, 66f, 20, 0, 4, 8);
			g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame/4%3-5, 66f, 16, 0, 4, 8);
			HitArea.addArrow(g, 35 - GameForm.animFrame/4%3, 69, gameManager.numberFont.parts[0], 3, 16);
			HitArea.addArrow(g, 201 + GameForm.animFrame/4%3, 69, gameManager.numberFont.parts[0], 1, 18);

			g.drawRegion(GameForm.certificateSheet, 36f, 110f, 0, 0, 40, 40);
			g.drawRegion(GameForm.certificateSheet, 36+8f, 110+8f, GameForm.itemList[GameForm.cursorX]%6*24+40, GameForm.itemList[GameForm.cursorX]/6*24, 24, 24);

			g.setColor(30,30,30);

			if(GameForm.itemStock[ GameForm.itemList[GameForm.cursorX] ]==0)
				g.drawString(usesDefaultLanguage()?"":"0", 83f, 158f, 4);
			else
				g.drawString(formatLocalized("", GameForm.itemStock[ GameForm.itemList[GameForm.cursorX] ]), 83f, 158f, 4);

			g.setColor(60,100,200);
			g.drawString("", 35f, 158f);

			g.setColor(60,100,200);
			GameForm.showBanner(GameForm.itemDescriptions[ GameForm.itemList[GameForm.cursorX] ], 15, 2);
			g.drawString(GameForm.lines[0], 90f, 119f);
			g.drawString(GameForm.lines[1], 90f, 134f);

			if(GameForm.tabIndex == 0) {
				g.setColor(159, 189, 255);
				g.fillRect(82f, 181f, 76f, 14f);

				HitArea.addArea(g, 3, 82, 181, 76, 14, 0x20000);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

				g.setColor(30, 30, 30);
				g.drawString("", 120f, 182f, 2);
			} else if(GameForm.tabIndex == 1) {
				// missingStat: last stat whose cost is above the research points held, -1 when none
				int missingStat = -1;
				for(int it = 0; it < 3; it++) {
					g.drawRegion(GameForm.iconSheet, 88 + it*40 , 155f, it*16+0, 16, 16, 16);
					if( GameForm.itemCost( GameForm.itemList[GameForm.cursorX], it) > GameForm.researchPoints[it] ) {
						GameForm.drawNumber(g, 88 + it * 40 + 36, 159, -GameForm.itemCost(GameForm.itemList[GameForm.cursorX], it), 0, 1);
						missingStat = it;
					}
					else
						GameForm.drawNumber(g, 88 + it*40 + 36, 159, GameForm.itemCost(GameForm.itemList[GameForm.cursorX], it), 0, 1);
				}

				if(missingStat==-1) {
					g.setColor(159, 189, 255);
					g.fillRect(82f, 181f, 76f, 14f);

					HitArea.addArea(g, 3, 82, 181, 76, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 184f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("", 120f, 182f, 2);
				} else {
					g.setColor(30,30,30);
					g.drawString(formatText("", translate(GameForm.researchName[missingStat])), 120f, 182f, 2);
				}
			}
		}

		if(GameForm.screen == 53) {
			GameForm.pickCount = 0;
			for(int x=0; x<GameForm.personCount; x++) {
				if (GameForm.personState[x] > 0 && GameForm.personType[x]==0 && GameForm.clubMembership[x]==GameForm.listItems[GameForm.cursorX]) {
					GameForm.pickItems[GameForm.pickCount] = x;
					GameForm.pickCount++;
				}
			}

			GameForm.drawBanner(g, 220, 170, 11, translate("") + " " + (GameForm.cursorX+1) + "/" + (GameForm.listCount));

			g.setColor(30,30,30);
			g.drawString(GameForm.clubNames3[ GameForm.listItems[GameForm.cursorX] ], 64f, 70f, 2);

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			if( GameForm.listCount > 0 ) {
				g.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3 + 5, 50f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 206 + GameForm.animFrame / 4 % 3 - 5, 50f, 16, 0, 4, 8);
				HitArea.addArrow(g, 35 - GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 3, 16);
				HitArea.addArrow(g, 201 + GameForm.animFrame / 4 % 3, 53, gameManager.numberFont.parts[0], 1, 18);
			}

			// re-sync the remembered cursor when the list was moved elsewhere
			if( GameForm.cursorY != selectedRow-lastScroll || GameForm.scroll != lastScroll ) {
				lastScroll = GameForm.scroll;
				selectedRow = GameForm.cursorY + lastScroll;
			}

			HitArea.addArea(g, 12, 219, 86, 3, 107, 0x40000, TouchOptions.create(new int[]{
					(GameForm.pickCount-1)/6+1+1, 1, 0x20000
			}).mode(4));

			if(GameForm.scroll==0) {
				GameForm.drawTile(g, 34, 123, GameForm.actionItemIds[80]);
				g.drawRegion(GameForm.iconSheets[16], 40f, 112f, GameForm.clubIcons[GameForm.listItems[GameForm.cursorX]] % 10 * 20, GameForm.clubIcons[GameForm.listItems[GameForm.cursorX]] / 10 * 20, 20, 20);

				int totalCount = 0;
				for(int z = 0; z < GameForm.buildingCount; z++) {
					if(GameForm.buildingState[z]>0 && GameForm.facilityClub[z] == GameForm.listItems[GameForm.cursorX])
						totalCount++;
				}

				for(int c = 0; c < GameForm.pickCount; c++) {
					if (GameForm.personState[GameForm.pickItems[c]] <= 0)
						continue;
					if (GameForm.personType[GameForm.pickItems[c]] != 0)
						continue;

					if(GameForm.clubMembership[GameForm.pickItems[c]] == GameForm.listItems[GameForm.cursorX]) {
						if( c < 11) {

							GameForm.drawObject(g, 32 + c * 16, 160, GameForm.personFace[GameForm.pickItems[c]], GameForm.personPose(GameForm.pickItems[c]), 6, GameForm.actorFlagD[GameForm.pickItems[c]]);
						}
					}
				}

				g.setColor(60, 100, 200);

				g.drawString("\u5927\u8d5b\u6700\u9ad8\u6392\u540d", 116f, 94f);
				g.drawString("", 116f, 126f);
				g.drawString("", 116f, 142f);

				g.setColor(30, 30, 30);

				g.drawString(formatLocalized("", GameForm.pickCount), 208f, 70f, 4);

				if(GameForm.tabIndex == 0) {
					if(GameForm.pickCount==0)
						g.drawString("\u6ca1\u6709\u6240\u5c5e\u90e8\u5458", 120f, 170f, 2);
					else if(totalCount==0)
						g.drawString("\u6821\u5185\u6ca1\u6709\u6d3b\u52a8\u5ba4", 120f, 198f, 2);
					else {
						g.setColor(159, 189, 255);
						g.fillRect(82f, 197f, 76f, 14f);

						HitArea.addArea(g, 3, 82, 197, 76, 14, 0x20000);

						g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 200f, 66, 0, 16, 10);

						g.setColor(30, 30, 30);
						g.drawString("", 120f, 198f, 2);
					}
				} else if(GameForm.tabIndex == 1) {
					g.setColor(159, 189, 255);
					g.fillRect(76f, 197f, 88f, 14f);

					HitArea.addArea(g, 3, 76, 197, 88, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 162, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("\u9009\u62e9\u8fd9\u4e2a\u793e\u56e2", 120f, 198f, 2);
				} else if(GameForm.tabIndex == 2) {
					g.setColor(159, 189, 255);
					g.fillRect(88f, 197f, 64f, 14f);

					HitArea.addArea(g, 3, 88, 197, 64, 14, 0x20000);

					g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 150, 200f, 66, 0, 16, 10);

					g.setColor(30, 30, 30);
					g.drawString("", 120f, 198f, 2);
				}

				g.setColor(30, 30, 30);

				g.drawString(formatAmount((long)GameForm.tripCosts[GameForm.listItems[GameForm.cursorX]]), 206f, 126f, 4);
				g.drawString(formatLocalized("", GameForm.tripDurations[GameForm.listItems[GameForm.cursorX]]), 206f, 142f, 4);
				if(GameForm.clubLevels[GameForm.listItems[GameForm.cursorX]]==0)
					g.drawString("", 206f, 110f, 4);
				else
					g.drawString(formatLocalized("", GameForm.clubLevels[GameForm.listItems[GameForm.cursorX]]), 206f, 110f, 4);
			} else {

				// member pages: six members per page, page 1 is GameForm.scroll 1
				if (GameForm.scroll > 0) {
					g.setColor(60, 100, 200);

					if(GameForm.pickCount==0) {
						g.setColor(96, 96, 96);
						g.drawString("", 48f, 94f);
					} else {
						g.setColor(60, 100, 200);
						g.drawString(formatLocalized("", GameForm.pickCount), 120f, 198f, 2);
					}

					for(int c = 0; c < 3; c++)
						g.drawRegion(GameForm.smallIconSheet, (usesDefaultLanguage()?0:6)+118 + 30*c, 73f, c*20, 0, 19, 10);

					for (int c = 0; c < 6; c++) {
						if ((GameForm.scroll - 1) * 6 + c < GameForm.pickCount) {
							g.setClip(27f, c*16 + 94 - 13+12-4,  16f, 18f);

							GameForm.drawSlot(g, 27, c*16 + 94 - 13+12-4, GameForm.personFace[GameForm.pickItems[(GameForm.scroll - 1) * 6 + c]], GameForm.personPose(GameForm.pickItems[(GameForm.scroll - 1) * 6 + c]), 3 );

							g.resetClip();

							g.setColor(30,30,30);
							g.setClip(46f, 0f, 78f, 240f);

							g.drawString(parseTextStyle(""), GameForm.characterFullName[ GameForm.personCharacter[GameForm.pickItems[(GameForm.scroll - 1) * 6 + c]] ], 48f, c*16 + 106 - 12);

							g.resetClip();

							for(int z = 0; z < 3; z++) {
								GameForm.drawNumber(g, 140 + 2+ z*30  + (usesDefaultLanguage()?0:6), c*16 + 106 - 10, GameForm.layeredValue( GameForm.personCharacter[GameForm.pickItems[(GameForm.scroll - 1) * 6 + c]], z), 0, 1, 1);
							}
						}
					}
				}
			}
		}

		if(GameForm.screen == 54) {
			if(GameForm.eventTicks==1) {
				gameManager.playSe(22);
			}

			GameForm.drawBanner(g, 214, 176, 11, "");

			GameForm.drawPanelFrame(g, 20, 66, 220, 212);

			GameForm.drawAnimation(g, GameForm.eventImage);

			g.setClip(30f, 72f, 180f, 80f);

			if( GameForm.eventTicks >= 45 ) {
				int walkTicks = (GameForm.eventTicks - 45) + 6;
				GameForm.drawObject(g, 112, 116, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), GameForm.stepTable[walkTicks / 6 % 4] + 6, GameForm.actorFlagD[GameForm.selectedPerson]);
			} else {
				GameForm.drawObject(g, 112, 116, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6, GameForm.actorFlagD[GameForm.selectedPerson]);
			}

			int py = 42;

			int[] yOffsets = {
			};

			if( GameForm.eventTicks < yOffsets.length )
				py = yOffsets[GameForm.eventTicks];

			if( GameForm.eventTicks < 45 )
				g.drawRegion(GameForm.certificateSheet, 108f, py + 48, GameForm.selectedItem % 6 * 24 + 40, GameForm.selectedItem / 6 * 24, 24, 24);
			else {
				if(GameForm.resultIcon>=0) {
					GameForm.drawGlyph(g, 120, 94, GameForm.resultIcon);
				}
			}

			if( GameForm.eventTicks >= 20 && GameForm.eventTicks < 47 ) {
				g.drawRegion(GameForm.sparkleSheet, 98f, 116f, 0, GameForm.eventTicks/3%5*26, 44, 26);
			}

			g.resetClip();

			if( GameForm.eventTicks >= 45 ) {
				// centre the message vertically when its last lines are empty
				int adjust = 0;
				if(GameForm.lines[GameForm.lineIndex*3+1] == "" && GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 16;
				} else if(GameForm.lines[GameForm.lineIndex*3+2] == "") {
					adjust = 8;
				}
				for (int j = 0; j < 3; j++) {
					g.setColor(220, 240, 255);
					g.drawString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust + 1 - 12, 2);
					g.setColor(30, 70, 170);
					g.drawString(GameForm.lines[GameForm.lineIndex*3 + j], 120f, (j + 4) * 16 + 108 + adjust - 12, 2);
				}

				if (GameForm.animFrame / 6 % 2 == 0) {
					GameForm.eventFinished = 1;
					g.drawRegion(GameForm.iconSheet3, 208f, 213f, 60, 0, 6, 3);
				}
			}

			g.resetClip();

			HitArea.addWholeScreenArea();
		}

		if(GameForm.screen == 55) {
			GameForm.drawBanner(g, 220, 170, 11, "\u51b3\u5b9a\u4e86\u65b0\u7684\u5236\u670d");

			GameForm.drawPanelFrame(g, 17, 85, 219, 195);

			g.setColor(60, 100, 200);

			g.setColor(60, 100, 200);
			g.drawString(formatText("", formatAmount((long)GameForm.uniformCost)), 120f, 70f, 2);

			if(GameForm.cursorY==0) {
				g.drawString("\u2191\u2193\u952e\u79fb\u52a8 \u6309\u786e\u5b9a\u952e\u53d8\u66f4\u5b66\u6821\u540d\u79f0", 120f, 173f, 2);
			} else if(GameForm.cursorY>0 && GameForm.cursorY<=2) {
				g.drawString("", 120f, 173f, 2);
			} else {
				g.drawString("", 120f, 173f, 2);
			}

			g.setColor(60, 100, 200);
			g.drawString("", 84f, 122f);
			g.drawString("", 84f, 148f);
			GameForm.drawSlot(g, 32, 126, 0, GameForm.uniform[0], GameForm.stepTable[GameForm.animFrame/6%4]+6);
			GameForm.drawSlot(g, 54, 126, 35, GameForm.uniform[1], GameForm.stepTable[GameForm.animFrame/6%4]+6);

			g.setColor(159, 189, 255);
			if(GameForm.cursorY==0) {
				g.fillRect(104f, 95f, 100f, 14f);
				g.drawRegion(GameForm.iconSheet3, 202 + GameForm.animFrame / 6 % 2, 97f, 66, 0, 16, 10);
			} else if(GameForm.cursorY==1) {
				g.fillRect(157f, 120f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 123f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 123f, 16, 0, 4, 8);
			} else if(GameForm.cursorY==2) {
				g.fillRect(157f, 146f, 46f, 14f);
				g.drawRegion(GameForm.iconSheet3, 150 - GameForm.animFrame / 4 % 3, 149f, 20, 0, 4, 8);
				g.drawRegion(GameForm.iconSheet3, 200 + 6 + GameForm.animFrame / 4 % 3, 149f, 16, 0, 4, 8);
			} else if(GameForm.cursorY==3) {
				g.fillRect(82f, 197f, 76f, 14f);

				g.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 6 % 2 + 156, 199f, 66, 0, 16, 10);
			}

			HitArea.addArea(g, 3, 104, 95, 100, 14, 0x20001);

			HitArea.addArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
			HitArea.addArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 123, 0, 8, 0x20001, TouchOptions.create().link(65554).margins(25, 35, 15, 15));

			HitArea.addArea(g, 3, 157, 146, 46, 14, 0x20002);

			HitArea.addArea(g, 24, 150 - GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOptions.create().link(65552).margins(35, 25, 15, 15));
			HitArea.addArea(g, 23, 206 + GameForm.animFrame / 4 % 3, 149, 0, 8, 0x20002, TouchOptions.create().link(65554).margins(25, 35, 15, 15));

			HitArea.addArea(g, 3, 82, 197, 76, 14, 0x20003);

			int boy = 0;
			int girl = 0;
			for(int b = 0; b < GameForm.uniformUnlocked[0].length; b++) {
				if(GameForm.uniformUnlocked[0][b]==1)
					boy++;
				if(GameForm.uniformUnlocked[1][b]==1)
					girl++;
			}

			g.setColor(30,30,30);
			g.drawString(formatText("\u7537\u751f <0>\u79cd\u7c7b  \u5973\u751f <1>\u79cd\u7c7b", boy+"\t"+girl), 120f, 96f, 2);

			g.setColor(30,30,30);
			g.drawString(formatLocalized("", GameForm.uniformCursor[0]+1), 180f, 121f,  2);
			g.drawString(formatLocalized("", GameForm.uniformCursor[1]+1), 180f, 147f,  2);

			g.setColor(30,30,30);
			g.drawString("", 120f, 198f, 2);
		}
	}

    // Returns the highlighted row when it is confirmed, otherwise null.
    private int[] pollConfirmedEntry() {
        blinkTick++;
        if (blinkTick > 3) {
            blinkTick = 3;
        }
        gameHost.refresh();
        if (keys.isRepeated(Controller.UP)) {
            // Adding the length before subtracting keeps the index non-negative, because Java's %
            // keeps the dividend's sign; with 3 rows, 0 wraps to 2. An empty choiceLabels makes
            // this throw.
            selectedRow = (selectedRow + choiceLabels.length - 1) % choiceLabels.length;
        }
        if (keys.isRepeated(Controller.DOWN)) {
            selectedRow = (selectedRow + 1) % choiceLabels.length;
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
        if (!keys.isPressed(Controller.CONFIRM) && (!mainMenuShell || !keys.isPressed(Controller.RIGHT))) {
            if (GameManager.isLabelPressed(3) || mainMenuShell && keys.isPressed(Controller.LEFT)) {
                choice = -1;
                close();
            }
            currentChoices = null;
        } else {
            // This matches the cap of 3 above, so a confirm leaves the blink in its final state.
            blinkTick = 3;
            gameHost.refresh();
            currentChoices = choiceLabels[selectedRow];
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
                    gameManager.playSe(13);
                } else {
                    gameManager.playSe(25);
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
                // The two scrollX/10 terms cancel, so dx is runnerX/10 + 2 - hurdleX[i]/10, and
                // scrolling never affects pickup.
                int dx = -(GameForm.scrollX / 10) + GameForm.runnerX / 10 + 10 - (-(GameForm.scrollX / 10) + GameForm.hurdleX[i] / 10 + 8);
                int dy = GameForm.runnerY / 10 + GameForm.jumpHeight / 25 + 6 - (GameForm.hurdleY[i] / 10 + GameForm.hurdleFall[i] / 10 + 8);
                // Collect an item once the runner comes within reach.
                if (GameForm.hurdleState[i] == 0 && dx * dx + dy * dy < 49) {
                    gameManager.playSe(13);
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

    /**
     * Draws the ranking, network ranking, portrait check and debug window screens. Which screen is
     * drawn depends on GameForm.screen (91, 100, 98 or 99). Other values draw nothing after the
     * reset.
     */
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
            HitArea.addArrow(canvas, 42 - ((GameForm.animFrame / 4) % 3), 42, gameManager.numberFont.parts[0], 3, 16);
            HitArea.addArrow(canvas, ((GameForm.animFrame / 4) % 3) + 192, 42, gameManager.numberFont.parts[0], 1, 18);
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
                    // Highlight top = cursorY * 16 + 155. For example, cursorY 0 gives 155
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
                    // Highlight top = cursorY * 16 + 126. This matches the four choices at 126,
                    // 142, 158 and 174, so cursorY must be 0 to 3.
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
                // Highlight top = debugCursor * 14 + 148. This lines up with the rows at 148, 162,
                // 176, 190 and 204, so debugCursor 3 highlights the digit toggle row at 190.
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
                for (int i = 0; i < 2; i++) {
                    GameForm.drawUnit(canvas, 132, (i * 28) + 84, GameForm.faceShape, GameForm.bodyShape, i + 114, 0, 0);
                    GameForm.drawUnit(canvas, 164, (i * 28) + 84, GameForm.faceShape, GameForm.bodyShape, i + 116, 0, 0);
                }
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
        // screen shows through. The title shows debugTab plus one.
        if (GameForm.screen == 99) {
            canvas.setColor(30, 30, 30);
            canvas.fillRect(0.0f, 0.0f, 240.0f, 240.0f);
            canvas.setColor(255, 255, 255);
            canvas.drawString("debug窗口 " + (GameForm.debugTab + 1), 120.0f, 12.0f, 2);
            // A debugTab of 99 hides the row highlight. Otherwise the highlight top = debugCursor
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
                // cheatIndex and eventTestIndex have text for 0 to 6. Any other value leaves the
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
                // whose club type is 1 or 2. candidates must have room for chestCount entries.
                GameForm.candidateCount = 0;
                for (int i = 0; i < GameForm.chestCount; i++) {
                    if (GameForm.chestFlags[i] == 2 && (GameForm.clubTypes[i] == 1 || GameForm.clubTypes[i] == 2)) {
                        GameForm.candidates[GameForm.candidateCount++] = i;
                    }
                }
                canvas.drawString("<<                      >>", 20.0f, 173.0f);
                // candidatePick indexes candidates, which only holds matches from this draw in
                // its first candidateCount slots. candidatePick therefore needs to stay below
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
                // example, elapsedWeeks 53 shows year 2, month 2, week 2.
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

	@Override
	public final void onPaint(Graphics g) {
		super.onPaint(g);
		debugStep = 1000;
		int dx = originX;
		int dy = originY;
		debugStep = 1010;
		if (gameHost.getScreen(0) == this.gameManager.gameForm) {
			dy += ITEM_LAYOUT[mode][2];
		}
		debugStep = 1011;
		if (formPane.getWidth() > 240 || formPane.getHeight() > 240) {
			debugStep = 1015;
			int rootType = gameHost.getScreen(0).getType();
			debugStep = 1020;
			// center the 240x240 layout on larger screens
			if (rootType != 2 || !isMenuForm()) {
				dx += (formPane.getWidth() - 240) / 2;
				dy += (formPane.getHeight() - 240 - 12) / 2;
			}
			debugStep = 1030;
		}
		debugStep = 1040;
		boolean isAndroid3 = IApplication.getProperty("Platform").indexOf("Android 3") != -1;
		boolean isScreenShortType = IApplication.getInstance().isShortScreen();
		if (!isAndroid3 && isScreenShortType && ITEM_LAYOUT[mode][2] == 3) {
			dy -= 3;
		}
		debugStep = 1070;
		gameHost.prepare();
		g.setTranslate(dx, dy);
		debugStep = 1080;
		try {
			drawScene(g);
		} finally {
			g.setTranslate(0, 0);
			if (startTime != 0L
					&& System.currentTimeMillis() - startTime < 500L) {
				HitArea.getInstance().flush();
			}
		}
	}

	@Override
	public final boolean init() throws IOException {
		boolean result = true;

		super.init();
		gameManager = GameManager.getInstance();
		keys = Controller.getInstance();
		gameHost = FrameTicker.getInstance();
		keys.reset();

		blinkTick = 0;
		if (mode == 3) {
			choiceLabels = null;
			addEntry(6);
			addEntry(0);
		} else if (mode == 4) {
			addEntry(1);
			addEntry(2);
			addEntry(3);
			addEntry(4);
			addEntry(5);
		} else if (mode == 6) {
			this.panel = new TextBox();
			this.panel.setSize(146.0F, 124.0F);
			this.panel.clear();
			this.panel.setColor(Graphics.rgb(30, 30, 30));

			this.panel.setText(gameManager.labels[pageIndex]);

			this.panel.pack();
		} else if (mode == 12) {
			int firstLabel = ITEM_LAYOUT[mode][0];
			int secondLabel = ITEM_LAYOUT[mode][1];
			setLabels(GameManager.labelNames[firstLabel], GameManager.labelNames[secondLabel]);
			addEntry(7);
			addEntry(8);
			addEntry(9);
		} else if (mode != 5) {
			if (mode == 9) {
				if (GameForm.screen == 9) {
					this.closeCountdown = gameManager.data.ints[3];
				}
			} else if (mode == 10) {
				GameForm.listCount = 0;
				GameForm.cursorY = 0;
				GameForm.scroll = 0;
				for (int i = 0; i < 10; i++) {
					GameForm.listItems[(GameForm.listCount++)] = i;
				}
			} else if (mode == 7) {
				setContent("", "");
			}
		}
		return result;
	}

	@Override
	public final boolean onTouch(TouchEvent event) {
		boolean callAtEnd = false;
		TouchArea touch = event.area;
		if (event.area.kind == 17) {
			// touch position in the 240x240 layout
			int sx = event.x - formPane.getWidth() / 2 + 120;
			int sy = event.y - formPane.getHeight() / 2 + 120;
			switch (event.type) {
			case TouchEvent.DOWN:
				dragX = 0;
				dragMode = 0;
				System.out.println("TYPE_DOWN " + sx + "," + sy);
				timer.reset();

				this.batch.set(0.0F, 0.0F, 0.0F);
				onStack = true;
				viewportHeld = false;

				if (Rect.contains(
						event.x,
						event.y,
						formPane.getWidth() / 2 + GameForm.mapHeight * 4
								- (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2
								+ GameForm.scrollX / 7,
						formPane.getHeight() / 2 - 60 + GameForm.scrollY / 7,
						formPane.getWidth() / 7, formPane.getHeight() / 7)) {
					viewportHeld = true;
				}
				break;
			case TouchEvent.UP:
				System.out.println("TYPE_UP " + sx + "," + sy + "    "
						+ timer.elapsed + "" + event.dx + "," + event.dy);

				viewportHeld = false;
				dragMode = 0;
				break;
			case TouchEvent.CLICK:
				int time = timer.elapsed;
				System.out.println("TYPE_CLICK " + sx + "," + sy + " " + time
						+ "" + event.dx + "," + event.dy);

				if (dragMode == 0) {
					if (viewportHeld) {
						keys.press(Controller.CONFIRM);
					} else {
						GameForm.targetX = (sx - (GameForm.mapHeight * 4 + 120
								- (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2)) * 7;
						GameForm.targetY = (sy - 60) * 7;
					}
				}
				break;
			case TouchEvent.DRAG:
				System.out.println("TYPE_GRID_DRAG " + sx + "," + sy + " "
						+ event.dx + "," + event.dy);
				if (viewportHeld) {
					if ((event.dx >= 2.0F) || (event.dx <= -2.0F)
							|| (event.dy >= 2.0F) || (event.dy <= -2.0F)) {
						dragMode = 1;
					}
					if (dragMode == 1) {
						if ((event.dx != 0.0F) || (event.dy != 0.0F)) {
							GameForm.targetX = (sx - (GameForm.mapHeight * 4 + 120
									- (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2)) * 7;
							GameForm.targetY = (sy - 60) * 7;
						}
					}
				}
				break;
			case 12:
				System.out.println("TYPE_PINCH " + sx + "," + sy);
				break;
			default:
				break;
			}
		} else if (GameForm.screen == 1) {
			int tabStep;
			switch (touch.kind) {
			case 3:
				if ((touch.id & 0xFFFF0000) == 327680) {
					if (event.type != TouchEvent.UP && event.type != TouchEvent.CANCEL) {
						tabStep = 0;
					} else {
						tabStep = (touch.id & 0xFFFF) - GameForm.tabIndex;
					}
					callAtEnd = false;
					break;
				}
				tabStep = 0;
				callAtEnd = true;
				break;
			case 18:
				if (event.type == TouchEvent.CLICK) {
					Effect newSprite = formPane.createEffect(0, touch.x,
							touch.y, touch.id == 16 ? 2 : 3, touch);
					if (touch.id == 16) {
						newSprite.velocity = -10.0F;
						tabStep = -1;
					} else {
						newSprite.velocity = 10.0F;
						tabStep = 1;
					}
					callAtEnd = false;
					break;
				}
				tabStep = 0;
				callAtEnd = true;
				break;
			default:
				tabStep = 0;
				callAtEnd = true;
				break;
			}

			if (tabStep != 0) {
				// three tabs, wrapping around
				GameForm.tabIndex = (tabStep + GameForm.tabIndex + 3) % 3;
				GameForm.cursorX = 0;
				GameForm.cursorY = 0;
				GameForm.subMode = 0;

				lastScroll = 0;
				selectedRow = 0;

				TouchArea tabArea = formPane.findArea(3, 0x50000 | GameForm.tabIndex);
				if (tabArea != null) {
					formPane.createEffect(1, tabArea.x, tabArea.y, -1, tabArea);
				}
			}
		} else {
			callAtEnd = true;
		}
		return callAtEnd;
	}

	@Override
	public final boolean update() throws IOException, InterruptedException {
		boolean isNotBreak = true;
		super.update();

		this.active = false;
		if (this.busyTicks > 0) {
			gameHost.refresh();
			this.busyTicks -= 1;
			if (this.busyTicks > 0) {
				return isNotBreak;
			}
		}
		this.frameCounter = ((this.frameCounter + 1) % 2147483647);

		gameManager.numberFont.parts[1].advance();
		gameManager.numberFont.parts[2].advance();

		if ((mode != 1) && (mode != 2)) {
			if (mode == 10) {
				if (keys.isRepeated(Controller.UP)) {
					GameForm.cursorY -= 1;
					if (GameForm.cursorY < 0) {
						GameForm.cursorY = 0;
						GameForm.scroll -= 1;
						if (GameForm.scroll < 0) {
							GameForm.cursorY = 5;
							GameForm.scroll = (GameForm.listCount - 5 - 1);
							if (GameForm.scroll < 0)
								GameForm.scroll = 0;
						}
					}
				}
				if (keys.isRepeated(Controller.DOWN)) {
					GameForm.cursorY += 1;
					if (GameForm.cursorY > 5) {
						GameForm.cursorY = 5;
						GameForm.scroll += 1;
						if (GameForm.scroll > GameForm.listCount - 5 - 1) {
							GameForm.cursorY = 0;
							GameForm.scroll = 0;
						}
					}
				}
				if (keys.isRepeated(Controller.RIGHT)) {
					GameForm.tabIndex += 1;
					if (GameForm.tabIndex > 2)
						GameForm.tabIndex = 0;
					GameForm.subMode = 0;
				}
				if (keys.isRepeated(Controller.LEFT)) {
					GameForm.tabIndex -= 1;
					if (GameForm.tabIndex < 0)
						GameForm.tabIndex = 2;
					GameForm.subMode = 0;
				}
			} else if (mode == 11) {
				if (GameForm.scroll == 0) {

					if (keys.isRepeated(Controller.UP)) {// --
						GameForm.cursorY -= 1;
						if (GameForm.cursorY < 0) {
							GameForm.cursorY = 0;
						}
					}
					if (keys.isRepeated(Controller.DOWN)) {// ++
						GameForm.cursorY += 1;
						if (GameForm.cursorY > 2) {
							GameForm.cursorY = 0;
							GameForm.scroll += 1;
						}
					}
					if (GameForm.cursorY == 1) {
						if (keys.isRepeated(Controller.RIGHT)) {
							GameForm.optionValues[0] += 1;
						}
						if (keys.isRepeated(Controller.LEFT)) {
							GameForm.optionValues[0] -= 1;
						}
					}
					if (GameForm.cursorY == 2) {
						if (keys.isRepeated(Controller.RIGHT)) {
							GameForm.optionValues[1] += 1;
						}
						if (keys.isRepeated(Controller.LEFT)) {
							GameForm.optionValues[1] -= 1;
						}
					}
				} else if (GameForm.scroll == 1) {
					if (keys.isRepeated(Controller.UP)) {// --
						GameForm.cursorY -= 1;
						if (GameForm.cursorY < 0) {
							GameForm.cursorY = 2;
							GameForm.scroll -= 1;
						}
					}
					if (keys.isRepeated(Controller.DOWN)) {// ++
						GameForm.cursorY += 1;
						if (GameForm.cursorY > 3) {
							GameForm.cursorY = 3;
						}
					}
				}
				if (keys.isPressed(Controller.SOFT_RIGHT)) {
					close();
				}
				if (keys.isPressed(Controller.CONFIRM)) {
					close();
				}
				setLabels("", "");
				keys.clear();
			} else if (mode == 3) {
				if (this.msg != null) {
					int currentMenuItemId = this.msg.choice;
					this.msg = null;
					if (currentMenuItemId == -1) {
						return GameManager.closeDialogs();
					}
				}
				final int item[] = pollConfirmedEntry();
				if (item != null) {
					int currentMenuItemId = item[0];
					choice = currentMenuItemId;
					if (currentMenuItemId != 6 && currentMenuItemId == 0) {
						isNotBreak = openForm(new Prompt(4, originX + 64,
								originY + selectedRow * 19 + 1));
					} else {
						isNotBreak = GameManager.closeDialogs();
					}
				} else if (GameManager.isLabelPressed(7)) {
					isNotBreak = openForm(new Prompt(7));
				}
			} else if (mode == 4) {
				if (this.msg != null) {
					if (this.msg.choice == 0) {
						if (this.msg.promoTag != 99) {
							return gameHost.exit();
						}
						this.msg = null;
						Controller.openUrl(ServerConfig.promoUrl);
					}
					this.msg = null;
				}
				int[] item = pollConfirmedEntry();
				if (item != null) {
					int currentMenuItemId = item[0];
					if (currentMenuItemId == 1) {
						openForm(new Prompt(7));
					} else if (currentMenuItemId == 2) {
						GameForm.screen = 9;
					} else if (currentMenuItemId == 3) {
						GameForm.panelImages[0] = this.gameManager.panelFont.images[18];
						GameForm.tutorialPage = 0;
						GameForm.screen = 7;
					} else if (currentMenuItemId != 4 && currentMenuItemId == 5) {
						msg = createSceneSecondSelected("", "");
						return openForm(msg);
					}
					isNotBreak = GameManager.closeDialogs();
				} else if (GameManager.isLabelPressed(11)) {
					this.msg = createScene("\u8fde\u63a5\u793a\u4f8b\u793e\u533a", "");
					this.msg.promoTag = 99;
					isNotBreak = openForm(this.msg);
				}
			} else if (mode == 12) {
				gameHost.refresh();
				if (msg != null) {
					if (msg.choice == 0) {
						return close();
					}
					msg = null;
				}
				if (keys.isRepeated(Controller.UP)) {
					GameForm.cursorY -= 1;
					if (GameForm.cursorY < 0) {
						GameForm.cursorY = 2;
					}
				}
				if (keys.isRepeated(Controller.DOWN)) {
					GameForm.cursorY += 1;
					if (GameForm.cursorY > 2) {
						GameForm.cursorY = 0;
					}
				}
				if (keys.isPressed(Controller.SOFT_RIGHT)) {
					choice = -1;
					isNotBreak = close();

				} else if (keys.isPressed(Controller.CONFIRM)) {
					if (GameForm.cursorY == 0) {
						choice = 0;
						isNotBreak = close();
					} else if (GameForm.cursorY == 1) {
						choice = 1;
						msg = createSceneSecondSelected("\u5728\u73b0\u5728\u7684\u5b58\u6863\u4e0a\n\u4fdd\u5b58", "");
						isNotBreak = openForm(msg);
					} else if (GameForm.cursorY == 2) {
						choice = 2;
						msg = createSceneSecondSelected("\u73b0\u5728\u7684\u5b58\u6863\n\u5c06\u4f1a\u6d88\u5931", "");
						isNotBreak = openForm(msg);
					}
				}
			} else if ((mode != 0) && (mode != 5)
					&& (mode != 6)) {
				if (mode == 7) {
					if (this.saveStep == 0) {
						this.saveStep = 1;
					} else if (this.saveStep == 1) {
						try {
							this.gameManager.save();
							this.title = "";
						} catch (Exception e) {
							this.title = ("" + e);
						}
						this.saveStep = 2;
					} else if (this.saveStep == 2) {
						if (GameManager.isLabelOrKeyPressed(3, 1048576)) {
							isNotBreak = close();
						}
					}
				} else if (mode == 9) {
					if (GameForm.phase == 5) {
						if (this.gameManager.soundSheet.sounds[1].getState() != 2) {
							this.gameManager.playSe(9);
						}
					} else if (GameForm.screen != 33) {
						this.gameManager.playSe(GameForm.currentMusic);
					}
					// count the direction keys held at once
					int heldKeys = 0;
					if (this.keys.isHeld(Controller.UP)) {
						heldKeys++;
					}
					if (this.keys.isHeld(Controller.DOWN)) {
						heldKeys++;
					}
					if (this.keys.isHeld(Controller.LEFT)) {
						heldKeys++;
					}
					if (this.keys.isHeld(Controller.RIGHT)) {
						heldKeys++;
					}
					if ((heldKeys > 1) && (GameForm.screen != 16)) {
						this.keys.release();
					}
					int screenBefore = GameForm.screen;
					handleInput();
					if (GameForm.screen != screenBefore) {
						keys.clear(); // a press that changed the screen is not seen again by the second handler
					}
					handleLaterScreenInput();

					GameForm.step();
					setLabels(GameForm.pendingTitle, GameForm.pendingMessage);
					keys.clear();
					int i = 0;
					for (int loopTime = 0; i <= loopTime; i++) {
						tick();
					}

					if (lastScreen != GameForm.screen) {
						gameHost.refresh();
						lastScreen = GameForm.screen;
					}
					if ((GameForm.screen == 0)
							&& (GameForm.activeCount == 0)) {
						GameForm.pendingTitle = "";
						GameForm.pendingMessage = "";
						close();
					}
				} else if (mode == 8) {
					this.closeCountdown -= 1;
					if (this.closeCountdown <= 0) {
						isNotBreak = close();
					}
				}
			}
		} else if (keys.isRepeated(Controller.RIGHT)) {
			selectedRow = ((selectedRow + 1) % buttonLabels.length);
		} else if (keys.isRepeated(Controller.LEFT)) {
			selectedRow = ((selectedRow - 1 + buttonLabels.length) % buttonLabels.length);
		} else if (keys.isPressed(Controller.CONFIRM)) {
			choice = selectedRow;
			if ((mode == 2)
					&& (choice == 0)) {
				Controller.openUrl(ServerConfig.promoUrl);
			}
			isNotBreak = close();
		} else if (GameManager.isLabelPressed(3)) {
			isNotBreak = close();
		}
		return isNotBreak;
	}

	@Override
	public final boolean isReady() {
		System.out.println("");
		return super.isReady();
	}

	@Override
	public final boolean dispose() {
		super.dispose();
		return true;
	}

	public final boolean isMenuForm() {
		return (mode == 3) || (mode == 4) || (mode == 12);
	}

	@Override
	public final int getSetting(int id, int arg) {
		id &= -65536;
		int value = 0;
		switch (id) {
		case 65536:
			value = 0;
			break;
		case 131072:
			value = selectedRow;
			break;
		case 262144:
			value = lastScroll;
			break;
		case 327680:
			value = GameForm.tabIndex;
			break;
		case 786432:
			value = GameForm.targetIndex;
			break;
		case 851968:
			value = GameForm.optionMode;
			break;
		case 917504:
			value = GameForm.speedLevel;
			break;
		case 983040:
			value = GameForm.cursorX;
			break;
		default:
			value = super.getSetting(id, arg);
		}
		return value;
	}

	@Override
	public final void setSetting(int id, int val) {
		id &= -65536;
		switch (id) {
		case 65536:
			keys.press(1 << val);
			break;
		case 131072:
			selectedRow = val;
			if (mode != 1) {
				if (GameForm.screen == 1) {
					GameForm.scroll = 1;
					GameForm.cursorX = ((selectedRow - lastScroll * 2) % 2);
					GameForm.cursorY = ((selectedRow - lastScroll * 2) / 2);
					GameForm.subMode = lastScroll;
				} else {
					GameForm.cursorY = (selectedRow - lastScroll);
					GameForm.scroll = lastScroll;
				}
			}
			break;
		case 262144:
			lastScroll = val;
			if (GameForm.screen == 1) {
				GameForm.scroll = 1;
				GameForm.cursorX = ((selectedRow - lastScroll * 2) % 2);
				GameForm.cursorY = ((selectedRow - lastScroll * 2) / 2);
				GameForm.subMode = lastScroll;
			} else {
				GameForm.cursorY = (selectedRow - lastScroll);
				GameForm.scroll = lastScroll;
			}
			break;
		case 327680:
			GameForm.tabIndex = val;
			break;
		case 786432:
			GameForm.targetIndex = val;
			GameForm.targetStep = 0;
			GameForm.screen = 0;
			break;
		case 851968:
			GameForm.optionMode = val;
			break;
		case 917504:
			GameForm.speedLevel = val;
			break;
		case 983040:
			GameForm.cursorX = val;
			break;
		default:
			super.setSetting(id, val);
		}
	}

	@Override
	public final String toString() {
		return "SubForm:" + this.mode;
	}
}
