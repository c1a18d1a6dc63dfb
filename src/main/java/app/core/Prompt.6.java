package app.core;

import java.lang.reflect.Array;
import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.TextStyle;
import ralrarex.android.util.LocaleText;

/**
 * Draws the report panels chosen by GameForm.screen. Some branches advance shared GameForm
 * state while drawing.
 */
public final class Prompt extends BaseForm {
   protected static final String[] SETTING_NAMES = {"画面", "速度", "BGM", "效果音", "货币单位", "画面旋转"};
   protected static final String[][] SETTING_OPTIONS = {{"画面优先", "速度优先"}, {"高速", "普通"}, {}, {}, {"元", "美元"}, {"自动", "固定"}};

   private GameManager assets;
   public boolean active;
   private int baseValue;
   private int lastScroll;

   // Creates a scene whose base value starts at 1.
   private static Prompt createSceneWithBaseValue(String first, String second) {
      Prompt scene = createScene(first, second);
      scene.baseValue = 1;
      return scene;
   }

   private void drawReport(Graphics renderer) {
      Font metrics = renderer.getFont();
      int y;
      if (GameForm.screen == 22) {
         GameForm.drawBanner(renderer, 220, 170, 11, LocaleText.translate("考试结果") + " " + (GameForm.cursorX + 1) + "/7");
         // Both side sprites sway 0 to 2 px in opposite directions, changing every 4 frames.
         HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 53, assets.numberFont.parts[0], 3, 16);
         HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 53, assets.numberFont.parts[0], 1, 18);
         GameForm.drawPanelFrame(renderer, 17, 85, 219, 195);
         // Column 0 of each score row holds the five-subject total and columns 1 to 5 the single
         // subjects. totals uses the same layout, summed over counted students. ranks is indexed
         // by sorted position, not by unit.
         int[] ranks = new int[GameForm.personCount];
         int[] dims = new int[]{GameForm.personCount, 6};
         int[][] scores = (int[][])Array.newInstance(Integer.TYPE, dims);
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
            // Keeps baseValue equal to listOffset plus menuSubMode, refreshing both cached fields
            // whenever either source changes.
            if (GameForm.cursorY != baseValue - lastScroll || GameForm.scroll != lastScroll) {
               lastScroll = GameForm.scroll;
               baseValue = GameForm.cursorY + lastScroll;
            }

            // Six rows are visible at once; menuSubMode is the first visible sorted position.
            HitArea.addArea(renderer, 12, 219, 86, 3, 107, 262144, TouchOptions.create(new int[]{GameForm.listCount, 6, 131072}));

            int swap;
            int row;
            // Insertion sort of the students by the selected score, highest first.
            for(col = 0; col < GameForm.listCount; ++col) {
               // Column actionFlag - 1 picks the total (0) or one subject (1 to 5). The strict
               // comparison leaves equal scores in their earlier order.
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
               // Integer average, truncated; it divides by candidateCount3, which must be non-zero
               // here.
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
            // Only actionFlag 0 to 2 draw a banner; the same value also selects the period column
            // read below.
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(年度)") + " " + (GameForm.cursorX + 1) + "/3");
         } else if (GameForm.cursorX == 1) {
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(月)") + " " + (GameForm.cursorX + 1) + "/3");
         } else if (GameForm.cursorX == 2) {
            GameForm.drawBanner(renderer, 218, 180, 11, LocaleText.translate(" 运营预算(周)") + " " + (GameForm.cursorX + 1) + "/3");
         }

         renderer.drawRegion(GameForm.iconSheet3, 30 - GameForm.animFrame / 4 % 3, 45.0F, 20, 0, 4, 8);
         renderer.drawRegion(GameForm.iconSheet3, GameForm.animFrame / 4 % 3 + 206, 45.0F, 16, 0, 4, 8);
         HitArea.addArrow(renderer, 30 - GameForm.animFrame / 4 % 3, 48, assets.numberFont.parts[0], 3, 16);
         HitArea.addArrow(renderer, GameForm.animFrame / 4 % 3 + 206, 48, assets.numberFont.parts[0], 1, 18);
         GameForm.drawPanelFrame(renderer, 18, 79, 222, 201);
         renderer.setColor(60, 100, 200);
         renderer.drawString("收入", 112.0F, 64.0F);
         renderer.drawString(TextStyle.parse(",-6"), "支出", 175.0F, 64.0F);
         renderer.drawString("合计", 52.0F, 203.0F);

         // Seven rows on a 15 px pitch; row 0 text lands at y 89, matching the category labels
         // below.
         for(int col = 0; col < 7; ++col) {
            renderer.setColor(248, 234, 218);
            renderer.fillRect(26.0F, col * 15 + 90 + 0 + 11, 185.0F, 1.0F);
            renderer.setColor(30, 30, 230);
            // Amounts are shown in units of 10000, truncated, so 125000 is drawn as 12.
            renderer.drawString(formatPrice("万", GameForm.classroomSlots[col][0][GameForm.cursorX] / 10000), 148.0F, col * 15 + 101 - 12, 4);
            renderer.setColor(230, 30, 30);
            renderer.drawString(formatPrice("万", GameForm.classroomSlots[col][1][GameForm.cursorX] / 10000), 211.0F, col * 15 + 101 - 12, 4);
         }

         renderer.setColor(60, 100, 200);
         renderer.drawString("学费", 28.0F, 89.0F);
         renderer.drawString("饲养", 28.0F, 104.0F);
         renderer.drawString("奖金 ", 28.0F, 119.0F);
         renderer.drawString("建筑费", 28.0F, 134.0F);
         renderer.drawString("维护费", 28.0F, 149.0F);
         renderer.drawString("人事费", 28.0F, 164.0F);
         renderer.drawString("其它", 28.0F, 179.0F);
         y = 0;

         int slot;
         // Totals add the raw amounts before scaling, so they can differ from the sum of the shown
         // rows: two rows of 15000 show 1 each, while their total shows 3.
         for(slot = 0; slot < GameForm.classroomSlots.length; ++slot) {
            y += GameForm.classroomSlots[slot][0][GameForm.cursorX];
         }

         renderer.setColor(30, 30, 230);
         renderer.drawString(formatPrice("万", y / 10000), 148.0F, 203.0F, 4);
         y = 0;

         for(slot = 0; slot < GameForm.classroomSlots.length; ++slot) {
            y += GameForm.classroomSlots[slot][1][GameForm.cursorX];
         }

         renderer.setColor(230, 30, 30);
         renderer.drawString(formatPrice("万", y / 10000), 211.0F, 203.0F, 4);
      }

      int currentMode = GameForm.screen;
      if (GameForm.screen == 25) {
         String text = GameForm.playerName;
         // An empty player name falls back to a fixed banner title.
         GameForm.drawBanner(renderer, 214, 176, 11, text.equals("") ? "事件" : text);
         GameForm.drawPanelFrame(renderer, 20, 66, 220, 212);
         GameForm.drawAnimation(renderer, GameForm.entryIndex);
         int textLength;
         if (GameForm.showPortrait == 1) {
            GameForm.drawSlot(renderer, 146, 105, GameForm.personFace[GameForm.selectedPerson], GameForm.personPose(GameForm.selectedPerson), 6);
            renderer.setClip(112.0F, 104.0F, 16.0F, 20.0F);
            GameForm.drawSlot(renderer, 112, 104, 3, 2, 3);
         }

         // With a yes/no choice pending on a message of at most two pages, the counter is pushed
         // 49 ahead, so the next line yields at least 100 and the text shows at once.
         if ((GameForm.textIndex - 1) / 3 <= 1 && GameForm.selectedIndex2 >= 0) {
            GameForm.scrollX2 += 49;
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
         textLength = ++GameForm.scrollX2 * 2;
         renderer.setClip(20.0F, 158.0F, 200.0F, textLength >= 55 ? 60 : textLength);
         // Vertical offset that centres the message when it has fewer than three lines.
         y = 0;
         if (GameForm.lineIndex < (GameForm.textIndex - 1) / 3 || GameForm.selectedIndex2 < 0) {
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

         // Buttons appear only on the last page and only while a choice is pending. selectedIndex2
         // 0 or 1 moves the highlight to x 70 or 130, over the two buttons.
         if (GameForm.lineIndex >= (GameForm.textIndex - 1) / 3 && GameForm.selectedIndex2 >= 0) {
            renderer.setColor(159, 189, 255);
            renderer.fillRect(GameForm.selectedIndex2 * 60 + 70, 191.0F, 40.0F, 14.0F);
            HitArea.addArea(renderer, 3, 70, 191, 40, 14, 917504);
            HitArea.addArea(renderer, 3, 130, 191, 40, 14, 917505);
            // The cursor shifts 1 px every 6 frames.
            renderer.drawRegion(GameForm.iconSheet3, GameForm.selectedIndex2 * 60 + 108 - 1 + GameForm.animFrame / 6 % 2, 194.0F, 66, 0, 16, 10);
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
            if (GameForm.scrollX2 >= 17 && GameForm.animFrame / 6 % 2 == 0) {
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
}
