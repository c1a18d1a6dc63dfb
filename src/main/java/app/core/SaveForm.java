/*
 * Presents a list of save slots and system data, and moves the chosen item to or from a server on
 * a background thread. init fills rows through addRow and builds a timestamp. update moves the
 * cursor and asks for confirmation through confirm; once pendingRequest holds a yes, it starts run
 * on a new worker thread. In mode 1, run packs data with buildPayload and uploads it in 51200-byte
 * chunks; in mode 2, it downloads into payload, which update then writes back into the save store.
 * update polls worker until run clears it, then reads succeeded to show the result or offer a
 * retry, while onPaint draws whichever mode is current.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.game.GameManager;
import game.overlay.HitArea;
import ralrarex.android.io.ByteOutput;
import ralrarex.android.io.Network;
import ralrarex.android.io.SaveStore;
import ralrarex.android.io.StoreException;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.ViewException;
import ralrarex.android.util.DataRecord;
import ralrarex.android.util.LocaleText;
import ralrarex.android.util.StreamUtil;
import ralrarex.common.config.ServerConfig;

public final class SaveForm extends BaseForm implements Runnable {
	// 各模式左右按钮的标签索引
	private static final int[][] modeLabels = { { 0, 3 }, { 0, 0 }, { 0, 0 } };

	// 0：选择列表，1：上传中，2：下载中
	private int mode;

	// 显示列表文本
	private Vector rows;

	// 选择的行
	private int selected;

	// 记录当前正在处理的信息
	private int activeIndex;

	/**
	 * Frame counter advanced once per update; onPaint uses tick % 16 to animate the progress dots.
	 */
	private int tick;

	// 上传线程
	private volatile Thread worker;

	// 日期字符串
	private String stamp;

	// 存放上传的chunk
	// 存放缓冲的数据
	private Vector chunks;
	/**
	 * Download buffer sized from the server's reported length; run copies each chunk to its
	 * offset, and update parses it once succeeded is set.
	 */
	private byte[] payload;
	/**
	 * Chunk count when the transfer was planned; chunks shrinks as each one is sent or received,
	 * so (chunkTotal - chunks.size()) * 100 / chunkTotal is the percent shown.
	 */
	private int chunkTotal;
	/**
	 * Result of the last run: true only if every chunk went through without any Throwable.
	 */
	private boolean succeeded;

	// 程序出现的错误信息
	private String errorReport;

	/**
	 * Leaves errorReport null, so init adds no error row.
	 */
	public SaveForm() {
		super(3);
	}

	/**
	 * Builds errorReport from a caught Throwable: a first line with Network's last source name
	 * (path and extension stripped, e.g. a/b/Foo.java becomes Foo) and its last line, then the
	 * error text. A null error leaves errorReport null.
	 */
	public SaveForm(Throwable error) {
		super(3);
		errorReport = null;
		if (error != null) {
			errorReport = "";
			if (Network.getLastSource() != null) {
				String source = Network.getLastSource();
				int pos = source.lastIndexOf('/');
				if (pos != -1) {
					source = source.substring(pos + 1);
				}
				pos = source.lastIndexOf('.');
				if (pos != -1) {
					source = source.substring(0, pos);
				}
				errorReport += source + "," + Network.getLastLine() + "\n";
			}
			// error + "" yields toString(); trimming to where the simple class name starts drops
			// the package, e.g. java.io.IOException: x becomes IOException: x.
			String message = error + "";
			String typeName = error.getClass().getName();
			int pos = typeName.lastIndexOf('.');
			if (pos != -1) {
				typeName = typeName.substring(pos + 1);
			}
			pos = message.indexOf(typeName);
			if (pos != -1) {
				message = message.substring(pos);
			}
			// Store and view errors carry extra detail, fetched statically from their classes and
			// appended after a comma.
			if (error instanceof StoreException) {
				message += "," + StoreException.getDetail();
			}
			if (error instanceof ViewException) {
				message += "," + ViewException.getDetail();
			}
			errorReport += message;
		}
	}

	// 改变模式
	private void setMode(int newMode) {
		// The mode must be 0, 1 or 2, since it indexes modeLabels directly.
		mode = newMode;
		int[] values = modeLabels[mode];
		if (values != null) {
			int left = values[0];
			int right = values[1];
			setLabels(GameManager.labelNames[left], GameManager.labelNames[right]);
		}
	}

	// 添加一行列表
	private void addRow(final int id, String name) {
		// Row ids: 0 and above name a save slot, with tens digit 1 for the auto set and the ones
		// digit the slot. -1 lists all records with their total size, -2 gets size 0, and any
		// other negative id gets size -1 so no size is drawn.
		if (id >= 0) {
			// 是否为自动存档
			int autoSave = id / 10 == 1 ? 1 : 0;
			int slot = id % 10;

			// 存放在模块的哪个字段上
			String message = gameManagerRef.systemData.strings[(autoSave == 0 ? 2 : 6) + slot];
			String money = gameManagerRef.systemData.strings[(autoSave == 0 ? 4 : 8) + slot];
			int saveDate = gameManagerRef.systemData.ints[(autoSave == 0 ? 6 : 8) + slot];
			// A date of -1 marks an empty slot; the row keeps only id and name, so it is drawn
			// grey and the confirm key ignores it.
			if (saveDate == -1) {
				rows.addElement(new String[] { id + "", name });
				return;
			}

			// 读取存档大小
			int size = 0;
			SaveStore store = null;
			try {
				store = SaveStore.open(0);
				// Manual slots live in records 1 and 2, auto slots from record 3 up; any failure
				// reports size 0 rather than dropping the row.
				size = store.getRecordSize(autoSave == 0 ? slot + 1 : slot + 3);
			} catch (Exception ex) {
				size = 0;
			} finally {
				if (store != null) {
					try {
						// Closing goes through the static SaveStore.close, and its own failure is
						// ignored so the row is still added.
						SaveStore.close();
					} catch (Exception ex) {
					}
				}
			}
			// 编号，名称，大小，备注，日期，金额
			rows.addElement(new String[] { id + "", name, size + "", message, saveDate + "", money });
		} else if (id == -1) {
			// 所有记录的总大小
			int total = 0;
			SaveStore store = null;
			try {
				store = SaveStore.open(0);
				// Sums every record in store 0, including record 0; a failure part way keeps the
				// partial total.
				int count = store.getRecordCount();
				for (int i = 0; i < count; i++) {
					total += store.getRecordSize(i);
				}
			} catch (Exception ex) {

			} finally {
				if (store != null) {
					try {
						SaveStore.close();
					} catch (Exception ex) {
					}
				}
			}
			rows.addElement(new String[] { id + "", name, total + "" });
		} else if (id == -2) {
			// 全部
			rows.addElement(new String[] { id + "", name, 0 + "" });
		} else {
			// 不显示大小
			rows.addElement(new String[] { id + "", name, -1 + "" });
		}
	}

	// 确认对话框
	private void confirm(String message, String button) {
		// With numberFont loaded, the prompt goes through showPrompt; otherwise a Dialog is shown.
		// A tab in button selects dialog type 3, whose answer becomes pendingRequest with choice 0
		// for answer 4 and 1 otherwise, for update to read; type 0 sets no request.
		if (gameManagerRef.numberFont != null) {
			showPrompt(message, button);
		} else {
			// 按钮文字含制表符时为是/否确认框
			int type = button.indexOf('\t') != -1 ? 3 : 0;
			Dialog dialog = new Dialog(type, "信息");
			dialog.setMessage(message);
			int answer = dialog.show();
			if (type == 3) {
				pendingRequest = new Prompt(1);
				pendingRequest.choice = answer == 4 ? 0 : 1;
			}
		}
	}

	private void buildPayload() throws IOException {
		// Uses activeIndex, the row confirmed in update. Each chunk is an Object[] of bytes, file
		// name and index string, consumed in order by run.
		int id = Integer.parseInt(((String[]) rows.elementAt(activeIndex))[0]);
		// 上传的说明信息
		String info = "dev=" + gameManagerRef.baseUrl + "\n" + "ver114\n"
				// 错误记录
				+ "err=" + gameManagerRef.systemData.strings[10] + "\n";

		if (id == -1) {
			info += "system";
		} else if (id == -2) {
			info += "all";
		}
		else if (id / 10 == 1) {
			info += "auto" + ((id % 10) + 1);
		} else {
			info += "save" + ((id % 10) + 1);
		}

		// 缓存
		ByteOutput out = new ByteOutput();
		// Header: the letters s, a, v, e, the byte '0', then 2; the import checks the four
		// letters, skips the '0' and compares the next byte with 2 for full-store data.
		out.write('s');
		out.write('a');
		out.write('v');
		out.write('e');
		out.write('0');
		out.write(2);

		// 如果不是系统数据，将内容写到文件头上
		if (id >= 0) {
			// 游戏数据块
			boolean auto = id / 10 == 1;
			int slot = id % 10;
			try {
				// A failed slot read falls back to a full dump: the reason goes into info and id
				// becomes -1, so the next block writes all records instead.
				byte[] data = SaveStore.read(0, auto ? slot + 3 : slot + 1);
				// The type byte is the row id itself, e.g. 11 for the second auto slot.
				out.write((byte) id);
				StreamUtil.writeBytes(out, data, true);
			} catch (Exception ex) {
				info += "\nfailed-read" + "[" + ex.toString() + "]";
				id = -1;
			}
		}

		// 所有记录
		if (id == -1) {
			out.write((byte) id);
			SaveStore store = null;
			try {
				// 系统保存的数据
				store = SaveStore.open(0);
				// Records are written in index order, the order in which the import restores them
				// with setRecord(i, ...).
				int count = store.getRecordCount();
				for (int i = 0; i < count; i++) {
					StreamUtil.writeBytes(out, store.getRecord(i), true);
				}
			} finally {
				if (store != null) {
					SaveStore.close();
				}
			}
		}

		// 全部
		if (id == -2) {
			// For -2 the type byte is followed by two empty blocks, which the import reads and
			// discards.
			out.write((byte) id);
			// 写入两个空数据块
			StreamUtil.writeBytes(out, null, true);
			StreamUtil.writeBytes(out, null, true);
		}

		// 把内容切割，放入带上传的列表
		chunks = new Vector();
		// 说明信息
		chunks.add(new Object[] { info.getBytes(), "info", "0" });

		// 保存文件
		for (int i = 0, p = 0; p < out.size(); p += 51200, i++) {
			// 目标长度
			int length = 51200;
			// For example, 120000 bytes give pieces of 51200, 51200 and 17600 with indexes 0 to 2,
			// so with the info chunk chunkTotal is 4.
			if (p + length > out.size()) {
				length = out.size() - p;
			}
			// 保存文件
			chunks.add(new Object[] { out.toByteArray(p, length), "save", i + "" });
		}
		chunkTotal = chunks.size();
	}

	@Override
	public final void onPaint(Graphics g) {
		super.onPaint(g);

		// 居中
		g.setTranslate((formPane.getWidth() - 240) / 2 + 0, (formPane.getHeight() - 240) / 2 + 0);
		// The translation centres a 240 by 240 layout in formPane, and the finally block resets it
		// even if drawing throws.
		try {
			// 显示消息框
			if (GameManager.isCurrentScreen(this)) {
				// 计算高度
				int height = 48;
				// Adds 35 per slot row (two 16-pixel lines plus a 3-pixel rule) and 19 per other
				// row; the four slots and the send-all row give 48 + 140 + 19 = 207.
				for (int i = 0; i < rows.size(); i++) {
					if (Integer.parseInt(((String[]) rows.elementAt(i))[0]) >= 0) {
						height += 16 * 2 + 3;
					} else {
						// 普通文本
						height += 19;
					}
				}

				// 居中
				// 显示窗口
				int[] rect = new int[12];

				// 呼叫窗口 显示
				try {
					// If the banner or frame drawing throws, the catch derives a box from height;
					// only rect[6] to rect[9] are read below, as inner top, right, bottom and
					// left.
					GameForm.drawBanner(g, 220, height, 0, "保存数据发送");
					GameForm.drawPanelFrame(g, 16, 29, 224, height + 29 - 40);
					rect = new int[] { 23, 230, 233, 10, 221, 211, 29, 224, 212, 16, 209, 184 };
				} catch (Exception x) {
					// 添加普通窗口
					// 窗口坐标，窗口尺寸
					rect[0] = 120 - height / 2 + 15;
					rect[3] = 10;
					rect[1] = rect[3] + 220;
					rect[2] = rect[0] + height - 15;
					// 内框坐标
					rect[9] = rect[3] + 6;
					rect[7] = rect[1] - 6;
					rect[6] = rect[0] + 6;
					rect[8] = rect[2] - 19 - 2;
				}

				// With the fixed frame this gives 26 and 214; right anchors the right-aligned
				// sizes and amounts.
				int left = rect[9] + 10;
				int right = rect[7] - 10;
				// 开始显示
				int ty = rect[6] + 6;
				if (mode == 0) {
					// 行显示
					for (int r = 0; r < rows.size(); r++) {
						String[] cols = (String[]) rows.elementAt(r);

						// 有存档信息的是可以点击的
						boolean active = cols.length > 2;

						int id = Integer.parseInt(cols[0]);
						String caption = cols[1];

						// 边框
						int x = left;
						int y = ty - 2;
						int w = right - x;
						// Slot rows are 16 pixels taller, so the highlight and touch margin cover
						// their second line.
						int h = id >= 0 ? 16 : 0;
						// The touch area tags each row with 0x20000 | r, which getSetting and
						// setSetting map to selected.
						if (selected == r) {
							g.setColor(200, 200, 255);
							g.fillRect(x - 6, y, w + 12, h + 16);
						}

						// 触摸区域
						HitArea.addArea(g, 3, x - 6, y, w + 12, 16, 0x20000 | r, TouchOptions.create().margins(0, 0, 10, 10 + h));

						if (active) {
							g.setColor(30, 30, 30);
						} else {
							g.setColor(128, 128, 128);
						}
						if (id >= 0) {
							// Inactive slots have no second line, so their name drops 10 pixels to
							// sit mid-row.
							g.drawString(caption, x + 20, ty + (active ? 0 : 10));
						} else {
							// 文件名
							g.drawString(caption, x, ty);
						}

						// 文件大小
						if (active && Integer.parseInt(cols[2]) != -1) {
							// Sizes round up to whole kilobytes, e.g. 1025 bytes shows 2k; -1
							// suppresses the figure, while the 0 of -2 shows 0k.
							g.drawString((Integer.parseInt(cols[2]) + 1023) / 1024 + "k", right, ty, 4);
						}

						// 信息
						if (id >= 0) {
							g.drawString(active ? cols[3] : "", x + 20, ty + 16);
						}

						// 光标位置
						int markY = ty - 2;
						// The marker sits 8 pixels lower on slot rows, to centre it on their two
						// lines.
						if (id >= 0) {
							markY += 8;
						}

						if (id >= 0) {
							ty += 16;

							// 编号
							try {
								// id / 10 is 0 for manual and 1 for auto slots; font errors are
								// swallowed, so a missing font only hides the number.
								gameManagerRef.numberFont.draw(g, x - 1, ty - 8, 5, id / 10);
							} catch (Exception ex) {
							}

							// 余额
							if (active) {
								Integer.parseInt(cols[4]);
								g.setColor(Graphics.rgb(30, 30, 30));

								// 金钱
								g.drawString(formatPrice("元", Long.parseLong(cols[5])), right, ty, 4);
							}
						}

						// The cursor sprite is drawn and advanced one frame only on the selected
						// row, and only while the form is active.
						if (selected == r && isActive()) {
							try {
								gameManagerRef.numberFont.parts[2].draw(g, x - 8, markY + 9, gameManagerRef.numberFont.images);
							} catch (Exception ex) {
							}
							try {
								gameManagerRef.numberFont.parts[2].advance();
							} catch (Exception ex) {
							}
						}

						// 分割线
						if (r < rows.size() - 1) {
							// 分割线后多留3像素
							g.setColor(Graphics.rgb(206, 187, 153));
							// The rule sits under the row, and the extra 3 pixels keep the next
							// row clear of it; the last row gets no rule.
							g.drawLine(rect[9] + 2, ty + 15, rect[7] - 3, ty + 15);
							ty += 3;
						}
						ty += 16;
					}

					// 提示
					g.setColor(60, 100, 200);
					g.drawString("请选择发送的内容", 120.0F, ty + 8, 2);
				} else if (mode == 1) {
					// Centres a 28-pixel block of two 16-pixel lines in the inner frame; with the
					// fixed frame, 29 + (212 - 29 - 28) / 2 = 106.
					int lineY = rect[6] + (rect[8] - rect[6] - 28) / 2;

					Font font = g.getFont();

					g.setColor(30, 30, 30);
					// 显示发送数据
					String status = LocaleText.translate("数据发送中");
					String dots = "";
					// Dots cycle over 16 frames: tick % 16 of 0 to 4 gives none, 5 to 8 one, 9 to
					// 12 two, 13 to 15 three.
					for (int p = 4; p < tick % 16; p += 4) {
						dots += ".";
					}
					int progress = 0;
					if (chunkTotal != 0) {
						int remaining = chunks == null ? 0 : chunks.size();
						progress = (chunkTotal - remaining) * 100 / chunkTotal;
					}
					// The status is centred on x 105 by its width without dots, so growing dots do
					// not shift it; the percent starts 19 pixels past its right end.
					g.drawString(status + dots, 105.0F - font.stringWidth(status) / 2.0F, lineY);
					g.drawString(progress + "%", 105.0F + font.stringWidth(status) / 2.0F + 19.0F, lineY);

					// 提醒
					lineY += 16;
					g.drawString("请不要关闭电源。", 120.0F, lineY, 2);
				} else if (mode == 2) {
					// Same layout as the upload view, with receiving wording.
					int lineY = rect[6] + (rect[8] - rect[6] - 28) / 2;

					Font font = g.getFont();

					g.setColor(30, 30, 30);
					// 显示接收数据
					String status = LocaleText.translate("数据接收中");
					String dots = "";
					for (int p = 4; p < tick % 16; p += 4) {
						dots += ".";
					}
					int progress = 0;
					if (chunkTotal != 0) {
						int remaining = chunks == null ? 0 : chunks.size();
						progress = (chunkTotal - remaining) * 100 / chunkTotal;
					}
					g.drawString(status + dots, 105.0F - font.stringWidth(status) / 2.0F, lineY);
					g.drawString(progress + "%", 105.0F + font.stringWidth(status) / 2.0F + 19.0F, lineY);

					// 提醒
					lineY += 16;
					g.drawString("请不用关闭电源。", 120.0F, lineY, 2);

				}

			}
		} finally {
			g.setTranslate(0, 0);
		}
	}

	@Override
	public final boolean init() throws IOException {
		// Rebuilds rows on each call: auto and manual rows for slots 1 and 2, the send-all row,
		// and the error row only when errorReport is set.
		super.init();

		// 初始化参数
		setMode(0);

		// 添加列表
		rows = new Vector();

		addRow(10, formatText("数据中断<0>", "1"));
		addRow(0, formatText("保存数据<0>", "1"));

		addRow(11, formatText("数据中断<0>", "2"));
		addRow(1, formatText("保存数据<0>", "2"));

		// 系统保存数据
		addRow(-1, "发送所有数据");

		// 显示错误信息
		if (errorReport != null) {
			addRow(-3, "显示错误内容");
		}

		// 获取时间
		Calendar now = Calendar.getInstance();
		// stamp takes the form year.MM.DD_HH.mm.ss, with each part after the year padded to two
		// digits; run sends it with every uploaded chunk.
		now.setTime(new Date(System.currentTimeMillis()));

		String dateText = "";
		dateText += now.get(Calendar.YEAR) + "";
		dateText += ".";

		// Calendar.MONTH counts from 0, hence the + 1.
		String month = now.get(Calendar.MONTH) + 1 + "";
		if (month.length() == 1) {
			dateText += "0" + month;
		} else {
			dateText += month;
		}
		dateText += ".";

		// 日期
		String day = now.get(Calendar.DAY_OF_MONTH) + "";
		if (day.length() == 1) {
			dateText += "0" + day;
		} else {
			dateText += day;
		}
		dateText += "_";

		// 时间
		String hour = now.get(Calendar.HOUR_OF_DAY) + "";
		if (hour.length() == 1) {
			dateText += "0" + hour;
		} else {
			dateText += hour;
		}
		dateText += ".";
		String minute = now.get(Calendar.MINUTE) + "";
		if (minute.length() == 1) {
			dateText += "0" + minute;
		} else {
			dateText += minute;
		}
		dateText += ".";
		String second = now.get(Calendar.SECOND) + "";
		if (second.length() == 1) {
			dateText += "0" + second;
		} else {
			dateText += second;
		}

		// 参数初始化
		stamp = dateText;

		// 返回
		return true;
	}

	@Override
	public final boolean update() throws IOException, InterruptedException {
		super.update();

		// A pending answer is handled before input, so a choice made through confirm takes effect
		// on the next pass.
		if (pendingRequest != null) {
			if (mode == 0 && pendingRequest.choice == 0) {
				// 请选择存档，所有存档和系统存档
				int id = Integer.parseInt(((String[]) rows.elementAt(selected))[0]);

				// activeIndex pins the confirmed row for buildPayload, whatever selected holds
				// later.
				activeIndex = selected;

				// Clearing chunks makes run plan a new transfer; a retry below keeps them instead.
				chunks = null;
				chunkTotal = 0;

				// 请求发送数据
				if (id == -4) {
					// Only id -4 starts a download (mode 2); every other id uploads.
					setMode(2);
				} else {
					setMode(1);
				}

				worker = new Thread(this);
				worker.start();
			} else if (mode == 1 || mode == 2) {
				// 重新发送
				if (pendingRequest.choice == 0) {
					// A retry keeps chunks, chunkTotal and payload, and run removes a chunk only
					// after its request returns, so the failed chunk is sent again.
					worker = new Thread(this);
					worker.start();
				} else {
					// chunk缓存
					if (chunks != null) {
						chunks.removeAllElements();
					}
					chunks = null;
					// 恢复
					setMode(0);
				}
			}
			pendingRequest = null;
		}

		// 运行tick 最后
		tick = (tick + 1) % Integer.MAX_VALUE;

		// Keys act only in list mode; up and down wrap, e.g. up from row 0 of 5 gives (0 - 1 + 5)
		// % 5 = 4.
		if (mode == 0) {
			if (inputController.isRepeated(Controller.UP)) {
				// 上
				selected = (selected - 1 + rows.size()) % rows.size();
			} else if (inputController.isRepeated(Controller.DOWN)) {
				// 下
				selected = (selected + 1) % rows.size();
			} else if (inputController.isPressed(Controller.CONFIRM)) {
				String[] cols = (String[]) rows.elementAt(selected);
				// Rows holding only id and name are empty slots and ignore the confirm key.
				if (cols.length > 2) {
					int id = Integer.parseInt(cols[0]);
					// -3 shows the error report directly; every other row goes through confirm,
					// whose yes reaches the pendingRequest branch above.
					if (id == -3) {
						// 显示窗口
						inputController.showText(errorReport);
					} else if (id == -4) {
						// 请选择存档，所有存档和系统存档
						confirm("接受已保存数据", "是\t否");
					} else if (id == -1) {
						// 请选择存档，所有存档和系统存档
						confirm("发送全部数据", "是\t否");
					} else if (id == -2) {
						// 请选择存档，所有存档和系统存档
						confirm("发送全部", "是\t否");
					} else {
						// 请选择存档，所有存档和系统存档
						int slot = id % 10;
						if (id / 10 == 1) {
							// 发送自动数据
							confirm(formatText("中断数据<0> 发送", (slot + 1) + ""), "是\t否");
						} else {
							confirm(formatText("保存数据<0> 发送", (slot + 1) + ""), "是\t否");
						}
					}
					return true;
				}
			} else if (GameManager.isLabelPressed(3)) {
				// 退出
				return close();
			}
		}
		// 正在发送
		else if (mode == 1) {
			// 等待完成
			if (worker != null) {
				// While run is still working, nothing else happens; worker becomes null in run's
				// finally block.
				return true;
			}

			// 显示结果
			if (succeeded) {
				// 清除错误记录
				gameManagerRef.systemData.strings[10] = "";
				// After a successful send the error record is cleared and saved, so later reports
				// start empty; save failures are ignored.
				try {
					gameManagerRef.saveSystem();
				} catch (Exception ex) {

				}
				Dialog dialog = new Dialog(0, "结束");
				dialog.setMessage("发送结束。\n感谢您的协助。\n今后也请多多支持示例工作室。");
				dialog.show();
				// 请求窗口
				return close();
			} else {
				// 重试确认
				confirm("发送错误\n重试吗？", "是\t否");
				return true;
			}
		} else if (mode == 2) {
			if (worker != null) {
				return true;
			}

			// 显示结果
			if (succeeded) {
				// 导入数据
				try {
					// 带文件头的存档
					if (7 <= payload.length && payload[0] == 's' && payload[1] == 'a' && payload[2] == 'v'
							&& payload[3] == 'e') {
						// Header layout as written by buildPayload: four letters, a byte skipped
						// as the package version, the game version and the type byte.
						ByteArrayInputStream input = new ByteArrayInputStream(payload);
						input.skip(4);
						// 包管理器版本号
						StreamUtil.readByte(input);

						//游戏版本
						byte ver = StreamUtil.readByte(input);
						//数据类型
						byte type = StreamUtil.readByte(input);

						//开始写入
						System.out.println("开始写入 " + type);
						// Types 0 and up hold one save block: it is restored whole, then parsed
						// with DataRecord to refresh the first manual slot's fields (ints[6],
						// strings[4], strings[2]) whatever the type value.
						if (type >= 0) {

							// 直接写入文件
							byte[] data = StreamUtil.readBytes(input);
							SaveStore.restore(data);

							// 读取基础数据，保存
							try {
								// The list date packs three record ints, e.g. 12, 3 and 45 become
								// 12 * 10000 + 3 * 100 + 45 = 120345; a parse failure keeps the
								// restored data but leaves the fields unchanged.
								DataRecord rms = new DataRecord(GameManager.records, GameManager.intFields, GameManager.longFields, GameManager.stringFields,
										GameManager.blobs);
								rms.read(data);

								// 存档时间 的位置
								gameManagerRef.systemData.ints[6] = rms.ints[7] * 10000 + rms.ints[8] * 100 + rms.ints[9];
								gameManagerRef.systemData.strings[4] = rms.longs[0] + "";
								gameManagerRef.systemData.strings[2] = rms.strings[0];

								// 保存
								gameManagerRef.saveSystem();
							} catch (Exception ex) {
								// 没有正常存档
							}
						}

						final int SYSTEM = -1;
						// 所有记录
						if (type == SYSTEM) {
							// Only full-store data checks the version byte; anything but 2 shows
							// an error and returns to the list.
							if (ver != 2) {
								// 版本出错
								Dialog dialog = new Dialog(2, "错误");
								dialog.setMessage("该数据没有互换性");
								dialog.show();
								// 请求窗口
								setMode(0);
								return true;
							}
							SaveStore store = null;
							try {
								System.out.println("写入所有数据");
								store = SaveStore.open(0);
								// Reads one block per record and overwrites records in index
								// order, for as many records as the local store already holds.
								int storage = store.getRecordCount();
								for (int i = 0; i < storage; i++) {
									byte[] data = StreamUtil.readBytes(input);
									store.setRecord(i, data);

									// Record 0 is written but not parsed for list fields.
									if (i == 0) {
										continue;
									}

									try {
										//RMS记录
										DataRecord rms = new DataRecord(GameManager.records, GameManager.intFields, GameManager.longFields, GameManager.stringFields,
												GameManager.blobs);
										rms.read(data);

										//存档时间 的位置
										System.out.println("列出写入的数据");
										System.out.println(i + "_1 " + (rms.ints[7] * 10000 + rms.ints[8] * 100 + rms.ints[9]));
										System.out.println(i + "_2 " + rms.longs[0]);
										System.out.println(i + "_3 " + rms.strings[0]);
										System.out.println("数据列出完毕");
										// Records map to slots as in addRow: 1 and 2 are manual
										// slots 0 and 1, 3 and 4 are auto slots 0 and 1.
										boolean auto = i == 3 || i == 4;
										int slot = i == 3 || i == 1 ? 0 : 1;
										gameManagerRef.systemData.ints[(auto == false ? 6 : 8) + slot] = rms.ints[7] * 10000 + rms.ints[8] * 100 + rms.ints[9];
										gameManagerRef.systemData.strings[(auto == false ? 4 : 8) + slot] = rms.longs[0] + "";
										gameManagerRef.systemData.strings[(auto == false ? 2 : 6) + slot] = rms.strings[0];
									} catch (Exception ex) {

									}
								}
							} finally {
								if (store != null) {
									SaveStore.close();
								}
							}

							//保存
							try {
								// 保存所有信息
								gameManagerRef.saveSystem();
							} catch (Exception ex) {
							}
						}
						final int ALL = -2;
						// The two blocks of this type are read and dropped; nothing is stored.
						if (type == ALL) {
							// 保存系统
							StreamUtil.readBytes(input);

							// 存储位置
							StreamUtil.readBytes(input);
						}

						input.close();
					} else {
						// Data without the header is either empty or a raw save; empty shows not
						// found and returns to the list, otherwise it is restored like a typed
						// save block.
						if (payload.length == 0) {
							Dialog dialog = new Dialog(0, "失败");
							dialog.setMessage("找不到文件。");
							dialog.show();
							setMode(0);
							return true;
						}

						// 直接写入文件
						SaveStore.restore(payload);

						// 读取基础数据，保存
						DataRecord rms = new DataRecord(GameManager.records, GameManager.intFields, GameManager.longFields, GameManager.stringFields,
								GameManager.blobs);
						rms.read(payload);

						// 存档时间 的位置
						gameManagerRef.systemData.ints[6] = rms.ints[7] * 10000 + rms.ints[8] * 100 + rms.ints[9];
						gameManagerRef.systemData.strings[4] = rms.longs[0] + "";
						gameManagerRef.systemData.strings[2] = rms.strings[0];

						// 保存
						gameManagerRef.saveSystem();
					}
				} catch (Exception ex) {
				}

				// 成功提醒

				Dialog dialog = new Dialog(0, "结束");
				// The completion dialog follows even when the import threw, since those exceptions
				// are caught just above.
				dialog.setMessage("接受完毕。");
				dialog.show();

				// 请求窗口
				return close();
			} else {
				// 重试确认
				confirm("发生错误\n重试吗？", "是\t否");
				return true;
			}
		}
		return true;
	}

	@Override
	public final boolean isReady() {
		super.isReady();
		return true;
	}

	@Override
	public final boolean dispose() {
		super.dispose();
		return true;
	}

	@Override
	public final int getSetting(int controlId, int value) {
		// Only the high 16 bits select the control, so any 0x2xxxx id from the row touch areas
		// reads selected; other keys go to the base form masked.
		int key = controlId & 0xFFFF0000;
		switch (key) {
		case 0x20000:
			value = selected;
			break;
		default:
			value = super.getSetting(key, value);
			break;
		}
		return value;
	}

	@Override
	public final void setSetting(int controlId, int value) {
		// Writes to 0x20000 move the selection; other keys go to the base form with the masked
		// key.
		int key = controlId & 0xFFFF0000;
		switch (key) {
		case 0x20000:
			selected = value;
			break;
		default:
			super.setSetting(key, value);
			break;
		}
	}

	// 发送数据线程
	@Override
	public final void run() {
		// Works in whichever mode update set before starting the thread; an interrupt only cuts
		// the short sleep.
		try {
			Thread.sleep(100);
		} catch (InterruptedException ex) {

		}

		try {
			// 上传线程
			if (mode == 1) {
				// 上传地址
				String url = ServerConfig.saveUrl + "&ver=114";
				System.out.println(url);

				// 准备数据
				if (chunks == null) {
					// Built only on a fresh start; a retry keeps the chunks not yet sent.
					buildPayload();
				}

				// 上传每一个chunk
				while (chunks.size() > 0) {
					// Each request carries the file name, index and stamp; the bytes are dropped
					// and the chunk removed only after the request returns.
					Object[] data = (Object[]) chunks.elementAt(0);

					// 追加信息并发送实际数据
					Network.request(url + "&file=" + data[1] + "&index=" + data[2] + "&date=(" + stamp + ")",
							(byte[]) data[0], true);
					data[0] = null;
					chunks.removeElementAt(0);
				}
			} else if (mode == 2) {
				// 下载地址
				String url = ServerConfig.saveUrl + "&ver=114&load=save.bin";

				// 获取尺寸
				int size = 0;

				// 首次尝试
				if (chunks == null) {

					// 读取头部信息
					byte[] response = Network.request(url + "&size=" + 1, null, false);
					// A reply starting with NG counts as failure; otherwise the size reply is the
					// total length as text, e.g. 120000 plans chunks {0, 51200}, {51200, 51200}
					// and {102400, 17600}.
					if (1 < response.length && response[0] == 'N' && response[1] == 'G') {
						throw new IOException();
					}
					size = Integer.parseInt(new String(response));

					chunks = new Vector();
					// 分解存档
					for (int p = 0; p < size; p += 51200) {
						int length = p + 51200 > size ? size - p : 51200;
						chunks.add(new int[] { p, length });
					}
					chunkTotal = chunks.size();

					// 解包数据
					payload = new byte[size];
				}

				// 请求每一个chunk
				while (chunks.size() > 0) {
					int[] chunk = (int[]) chunks.elementAt(0);

					// 实际数据
					byte[] response = Network.request(url + "&pos=" + chunk[0] + "&len=" + chunk[1], null, false);
					if (1 < response.length && response[0] == 'N' && response[1] == 'G') {
						throw new IOException();
					}
					// Each reply is copied at its chunk offset; a reply longer than the space left
					// in payload throws and ends the run as failed.
					System.arraycopy(response, 0, payload, chunk[0], response.length);

					chunks.removeElementAt(0);
				}
			}
			// 完成
			succeeded = true;
		}
		catch (Throwable x) {
			// Any Throwable, parse errors included, marks failure; the chunks still queued remain
			// for a retry.
			succeeded = false;
		} finally {
			// Clearing worker is the signal update waits for; as a volatile write after succeeded
			// is set, it also makes that result visible to the update thread.
			worker = null;
		}
	}

	@Override
	public final String toString() {
		// Identifies the form by its current mode.
		return "SpForm:" + mode;
	}

}
