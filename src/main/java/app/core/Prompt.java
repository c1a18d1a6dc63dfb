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
    private String[] fields;
    private String title;
    private Prompt msg;
    private int tick1;
    // ---- Popup state -------------------------------------------------------
    public int     cnt;
    public int     pageIndex;
    public int     busyTicks;
    public long    startTime;
    protected boolean onStack;
    protected boolean block;
    private GameManager   assets;
    private Controller  keys;
    private int     hisState = -1;
    public int     selectedIndex4 = -1;
    public int     choice = -1;
    public int     counter = 0;
    public int     frame = 0;
    int     frameCount = 0;
    protected Vector batch = new Vector();
    protected Vector drawQueue = new Vector();
    protected Timer timer = new Timer();
    int     dragX = 0;
    int     dragMode = 0;
    public boolean active;
    public int   mode;              // prompt kind
    // ---- Internal state ---------------------------------------------------
    private int     baseValue;
    private int     originX;
    private int     originY;
    // ---- Construction -------------------------

  public Prompt(final int mode, final int originX, final int originY) {
    super(4);
    this.mode = mode;
    this.originX = originX;
    this.originY = originY;
    baseValue = 0;
    active = true;
  }

  public Prompt(final int mode) {
    super(4);
    this.mode = mode;
    baseValue = 0;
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
    final int gbx = g.getTranslateX();
    final int gby = g.getTranslateY();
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
        ((isFlagSet() ? 73 : 80) + 2) * GameForm.zoomLevel / 3,
        GameForm.zoomLevel * boxH / 3 - 1);
    g.setColor(157, 101, 24);
    g.fillRect(
        x - 1 + 1,
        y - 1 + 1,
        (isFlagSet() ? 73 : 80) * GameForm.zoomLevel / 3,
        (boxH - 2) * GameForm.zoomLevel / 3 - 1);
    for (int i = 0; i < items.length; ++i) {
      g.drawScaledRegion(
          GameForm.iconSheet3,
          x,
          y + i * 26,
          (isFlagSet() ? 73 : 80) * GameForm.zoomLevel / 3,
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
          isFlagSet() ? 73 : 80,
          26,
          0x20000 | i);
    }
    // Highlight behind the selected row.
    g.drawScaledRegion(
        GameForm.iconSheet3,
        x,
        y + selected * 26,
        (isFlagSet() ? 73 : 80) * GameForm.zoomLevel / 3,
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
        (isFlagSet() ? 73 : 80)
            + (x - 52 + 120 - 73)
            + GameForm.animFrame / 3 % 2 + 1,
        y + 1 + selected * 26 + 4,
        66,
        0,
        16,
        10);
    g.setTranslate(gbx, gby);
  }

  /**
   * Appends one row {length, 1}, copying the whole array each time. A null history is treated as
   * empty.
   */
  private void addEntry(final int length) {
    final int[][] h = choiceLabels;
    if (h == null) {
      choiceLabels = new int[0][];
    }
    final int[][] nh = new int[choiceLabels.length + 1][];
    if (choiceLabels.length > 0) {
      System.arraycopy(choiceLabels, 0, nh, 0, choiceLabels.length);
    }
    nh[nh.length - 1] = new int[]{length, 1};
    choiceLabels = nh;
  }
}
