package app.core;

import java.io.IOException;

import ralrarex.android.geometry.Rect;
import ralrarex.android.gl.math.Vector;
import ralrarex.android.input.TouchArea;
import ralrarex.android.input.TouchEvent;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.TextBox;
import ralrarex.android.util.Timer;
import game.overlay.Effect;
import game.overlay.SpriteSheet;
import app.game.GameManager;
import ralrarex.common.config.ServerConfig;

public final class Prompt extends BaseForm {
	public static int dbg = 0;
	protected static final String[] labels = new String[] { "", "", "", "",
			"", "" };
	protected static final String[][] optionLabels = new String[][] {
			new String[] { "", "" }, new String[] { "", "" }, {}, {},
			new String[] { "", "" }, new String[] { "", "" } };
	protected static final boolean[] flags = new boolean[] { true, true, false,
			false, false, false };
	protected static final int[] indexes = new int[] {};
	private FrameTicker mgr;
	private int topIndex;
	private int frameCount;
	private int animTick;
	private TextBox panel;
	private int[][] slots;
	private String[] menu;
	private String txt;
	private Prompt msg;
	private int tick1;
	public int cnt;
	public int messageIndex;
	public int delay;
	public long startTime;
	protected boolean onStack;
	protected boolean block;
	private GameManager mainGame;
	private Controller controller;
	private int hisState = -1;
	public int selectedIndex4 = -1;
	public int selected = -1;
	int counter = 0;
	protected Vector gl2DBgBase = new Vector();
	protected Timer timer = new Timer();
	int tick1x = 0;
	int touchState = 0;
	public boolean active;
	public int sel;
	private int cursor;
	private int originX;
	private int originY;

	@Override
	public final void onPaint(Graphics g) {
		super.onPaint(g);
		dbg = 1000;
		int dx = originX;
		int dy = originY;
		dbg = 1010;
		if (mgr.getForm(0) == this.mainGame.gameForm) {
			dy += cellTypes[sel][2];
		}
		dbg = 1011;
		if (resourceSet.getWidth() > 240 || resourceSet.getHeight() > 240) {
			dbg = 1015;
			int state = mgr.getForm(0).getState();
			dbg = 1020;
			// center the 240x240 layout on larger screens
			if (state != 2 || !isMenuForm()) {
				dx += (resourceSet.getWidth() - 240) / 2;
				dy += (resourceSet.getHeight() - 240 - 12) / 2;
			}
			dbg = 1030;
		}
		dbg = 1040;
		boolean isAndroid3 = IApplication.getProperty("Platform").indexOf("Android 3") != -1;
		boolean isScreenShortType = IApplication.getInstance().isShortScreen();
		if (!isAndroid3 && isScreenShortType && cellTypes[sel][2] == 3) {
			dy -= 3;
		}
		dbg = 1070;
		mgr.prepare();
		g.translate(dx, dy);
		dbg = 1080;
		try {
			drawScene(g);
		} finally {
			g.translate(0, 0);
			if (startTime != 0L
					&& System.currentTimeMillis() - startTime < 500L) {
				SpriteSheet.getInstance().flush();
			}
		}
	}

	@Override
	public final boolean init() throws IOException {
		boolean result = true;

		super.init();
		mainGame = GameManager.getInstance();
		controller = Controller.getInstance();
		mgr = FrameTicker.getInstance();
		controller.reset();

		animTick = 0;
		if (sel == 3) {
			slots = null;
			addEntry(6);
			addEntry(0);
		} else if (sel == 4) {
			addEntry(1);
			addEntry(2);
			addEntry(3);
			addEntry(4);
			addEntry(5);
		} else if (sel == 6) {
			this.panel = new TextBox();
			this.panel.setSize(146.0F, 124.0F);
			this.panel.clear();
			this.panel.setColor(Graphics.rgb(30, 30, 30));

			this.panel.setText(mainGame.labels[messageIndex]);

			this.panel.pack();
		} else if (sel == 12) {
			int b = cellTypes[sel][0];
			int c = cellTypes[sel][1];
			setContent(GameManager.blankNames[b], GameManager.blankNames[c]);
			addEntry(7);
			addEntry(8);
			addEntry(9);
		} else if (sel != 5) {
			if (sel == 9) {
				if (GameForm.gameState == 9) {
					this.cnt = mainGame.data.values[3];
				}
			} else if (sel == 10) {
				GameForm.listCount = 0;
				GameForm.cursorRow = 0;
				GameForm.scrollRow = 0;
				for (int i = 0; i < 10; i++) {
					GameForm.listItems[(GameForm.listCount++)] = i;
				}
			} else if (sel == 7) {
				setMessage("", "");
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
			int sx = event.x - resourceSet.getWidth() / 2 + 120;
			int sy = event.y - resourceSet.getHeight() / 2 + 120;
			switch (event.type) {
			case 0:
				tick1x = 0;
				touchState = 0;
				System.out.println("TYPE_DOWN " + sx + "," + sy);
				timer.reset();

				this.gl2DBgBase.set(0.0F, 0.0F, 0.0F);
				onStack = true;
				block = false;

				if (Rect.contains(
						event.x,
						event.y,
						resourceSet.getWidth() / 2 + GameForm.mapHeight * 4
								- (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2
								+ GameForm.scrollX / 7,
						resourceSet.getHeight() / 2 - 60 + GameForm.scrollY / 7,
						resourceSet.getWidth() / 7, resourceSet.getHeight() / 7)) {
					block = true;
				}
				break;
			case 1:
				System.out.println("TYPE_UP " + sx + "," + sy + "    "
						+ timer.elapsed + "" + event.dx + "," + event.dy);

				block = false;
				touchState = 0;
				break;
			case 5:
				int time = timer.elapsed;
				System.out.println("TYPE_CLICK " + sx + "," + sy + " " + time
						+ "" + event.dx + "," + event.dy);

				if (touchState == 0) {
					if (block) {
						controller.press(1048576);
					} else {
						GameForm.targetX = (sx - (GameForm.mapHeight * 4 + 120
								- (GameForm.mapWidth * 4 + GameForm.mapHeight * 4) / 2 - 2)) * 7;
						GameForm.targetY = (sy - 60) * 7;
					}
				}
				break;
			case 8:
				System.out.println("TYPE_GRID_DRAG " + sx + "," + sy + " "
						+ event.dx + "," + event.dy);
				if (block) {
					if ((event.dx >= 2.0F) || (event.dx <= -2.0F)
							|| (event.dy >= 2.0F) || (event.dy <= -2.0F)) {
						touchState = 1;
					}
					if (touchState == 1) {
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
		} else if (GameForm.gameState == 1) {
			int d;
			switch (touch.kind) {
			case 3:
				if ((touch.id & 0xFFFF0000) == 327680) {
					if (event.type != 1 && event.type != 2) {
						d = 0;
					} else {
						d = (touch.id & 0xFFFF) - GameForm.tabIndex;
					}
					callAtEnd = false;
					break;
				}
				d = 0;
				callAtEnd = true;
				break;
			case 18:
				if (event.type == 5) {
					Effect newSprite = resourceSet.createEffect(0, touch.x,
							touch.y, touch.id == 16 ? 2 : 3, touch);
					if (touch.id == 16) {
						newSprite.velocity = -10.0F;
						d = -1;
					} else {
						newSprite.velocity = 10.0F;
						d = 1;
					}
					callAtEnd = false;
					break;
				}
				d = 0;
				callAtEnd = true;
				break;
			default:
				d = 0;
				callAtEnd = true;
				break;
			}

			if (d != 0) {
				int old_state = GameForm.tabIndex;
				// three tabs, wrapping around
				GameForm.tabIndex = (d + GameForm.tabIndex + 3) % 3;
				GameForm.cursorColumn = 0;
				GameForm.cursorRow = 0;
				GameForm.scrollOffset = 0;

				topIndex = 0;
				cursor = 0;

				TouchArea obj = resourceSet.findArea(3, 0x50000 | GameForm.tabIndex);
				if (obj != null) {
					resourceSet.createEffect(1, obj.x, obj.y, -1, obj);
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
		if (this.delay > 0) {
			mgr.invalidate();
			this.delay -= 1;
			if (this.delay > 0) {
				return isNotBreak;
			}
		}
		this.frameCount = ((this.frameCount + 1) % 2147483647);

		mainGame.animations.items[1].update();
		mainGame.animations.items[2].update();

		if ((sel != 1) && (sel != 2)) {
			if (sel == 10) {
				if (controller.isRepeated(131072)) {
					GameForm.cursorRow -= 1;
					if (GameForm.cursorRow < 0) {
						GameForm.cursorRow = 0;
						GameForm.scrollRow -= 1;
						if (GameForm.scrollRow < 0) {
							GameForm.cursorRow = 5;
							GameForm.scrollRow = (GameForm.listCount - 5 - 1);
							if (GameForm.scrollRow < 0)
								GameForm.scrollRow = 0;
						}
					}
				}
				if (controller.isRepeated(524288)) {
					GameForm.cursorRow += 1;
					if (GameForm.cursorRow > 5) {
						GameForm.cursorRow = 5;
						GameForm.scrollRow += 1;
						if (GameForm.scrollRow > GameForm.listCount - 5 - 1) {
							GameForm.cursorRow = 0;
							GameForm.scrollRow = 0;
						}
					}
				}
				if (controller.isRepeated(262144)) {
					GameForm.tabIndex += 1;
					if (GameForm.tabIndex > 2)
						GameForm.tabIndex = 0;
					GameForm.scrollOffset = 0;
				}
				if (controller.isRepeated(65536)) {
					GameForm.tabIndex -= 1;
					if (GameForm.tabIndex < 0)
						GameForm.tabIndex = 2;
					GameForm.scrollOffset = 0;
				}
			} else if (sel == 11) {
				if (GameForm.scrollRow == 0) {

					if (controller.isRepeated(131072)) {// --
						GameForm.cursorRow -= 1;
						if (GameForm.cursorRow < 0) {
							GameForm.cursorRow = 0;
						}
					}
					if (controller.isRepeated(524288)) {// ++
						GameForm.cursorRow += 1;
						if (GameForm.cursorRow > 2) {
							GameForm.cursorRow = 0;
							GameForm.scrollRow += 1;
						}
					}
					if (GameForm.cursorRow == 1) {
						if (controller.isRepeated(262144)) {
							GameForm.optionValues[0] += 1;
						}
						if (controller.isRepeated(65536)) {
							GameForm.optionValues[0] -= 1;
						}
					}
					if (GameForm.cursorRow == 2) {
						if (controller.isRepeated(262144)) {
							GameForm.optionValues[1] += 1;
						}
						if (controller.isRepeated(65536)) {
							GameForm.optionValues[1] -= 1;
						}
					}
				} else if (GameForm.scrollRow == 1) {
					if (controller.isRepeated(131072)) {// --
						GameForm.cursorRow -= 1;
						if (GameForm.cursorRow < 0) {
							GameForm.cursorRow = 2;
							GameForm.scrollRow -= 1;
						}
					}
					if (controller.isRepeated(524288)) {// ++
						GameForm.cursorRow += 1;
						if (GameForm.cursorRow > 3) {
							GameForm.cursorRow = 3;
						}
					}
				}
				if (controller.isPressed(4194304)) {
					closeForm();
				}
				if (controller.isPressed(1048576)) {
					closeForm();
				}
				setContent("", "");
				controller.clear();
			} else if (sel == 3) {
				if (this.msg != null) {
					int currentMenuItemId = this.msg.selected;
					this.msg = null;
					if (currentMenuItemId == -1) {
						return GameManager.closeMenu();
					}
				}
				final int item[] = getOptionRow();
				if (item != null) {
					int currentMenuItemId = item[0];
					if (currentMenuItemId != 6 && currentMenuItemId == 0) {
						isNotBreak = openForm(new Prompt(4, originX + 64,
								originY + cursor * 19 + 1));
					} else {
						isNotBreak = GameManager.closeMenu();
					}
				} else if (GameManager.isKeyPressed(7)) {
					isNotBreak = openForm(new Prompt(7));
				}
			} else if (sel == 4) {
				if (this.msg != null) {
					if (this.msg.selected == 0) {
						if (this.msg.selectedIndex4 != 99) {
							return mgr.finish();
						}
						this.msg = null;
						Controller.openUrl(ServerConfig.promoUrl);
					}
					this.msg = null;
				}
				int[] item = getOptionRow();
				if (item != null) {
					int currentMenuItemId = item[0];
					if (currentMenuItemId == 1) {
						openForm(new Prompt(7));
					} else if (currentMenuItemId == 2) {
						openForm(new Prompt(5));
					} else if (currentMenuItemId == 3) {
						openForm(new Prompt(6));
					} else if (currentMenuItemId != 4 && currentMenuItemId == 5) {
						msg = createFlagged("", "");
						return openForm(msg);
					}
					isNotBreak = GameManager.closeMenu();
				} else if (GameManager.isKeyPressed(11)) {
					this.msg = createScene("\u8fde\u63a5\u793a\u4f8b\u793e\u533a", "");
					this.msg.selectedIndex4 = 99;
					isNotBreak = openForm(this.msg);
				}
			} else if (sel == 12) {
				mgr.invalidate();
				if (msg != null) {
					if (msg.selected == 0) {
						return closeForm();
					}
					msg = null;
				}
				if (controller.isRepeated(131072)) {
					GameForm.cursorRow -= 1;
					if (GameForm.cursorRow < 0) {
						GameForm.cursorRow = 2;
					}
				}
				if (controller.isRepeated(524288)) {
					GameForm.cursorRow += 1;
					if (GameForm.cursorRow > 2) {
						GameForm.cursorRow = 0;
					}
				}
				if (controller.isPressed(4194304)) {
					selected = -1;
					isNotBreak = closeForm();

				} else if (controller.isPressed(1048576)) {
					if (GameForm.cursorRow == 0) {
						selected = 0;
						isNotBreak = closeForm();
					} else if (GameForm.cursorRow == 1) {
						selected = 1;
						msg = createFlagged("\u5728\u73b0\u5728\u7684\u5b58\u6863\u4e0a\n\u4fdd\u5b58", "");
						isNotBreak = openForm(msg);
					} else if (GameForm.cursorRow == 2) {
						selected = 2;
						msg = createFlagged("\u73b0\u5728\u7684\u5b58\u6863\n\u5c06\u4f1a\u6d88\u5931", "");
						isNotBreak = openForm(msg);
					}
				}
			} else if ((sel != 0) && (sel != 5)
					&& (sel != 6)) {
				if (sel == 7) {
					if (this.tick1 == 0) {
						this.tick1 = 1;
					} else if (this.tick1 == 1) {
						try {
							this.mainGame.save();
							this.txt = "";
						} catch (Exception e) {
							this.txt = ("" + e);
						}
						this.tick1 = 2;
					} else if (this.tick1 == 2) {
						if (GameManager.isKeyPressed(3, 1048576)) {
							isNotBreak = closeForm();
						}
					}
				} else if (sel == 9) {
					if (GameForm.phase == 5) {
						if (this.mainGame.menuFont.entries[1].getState() != 2) {
							this.mainGame.playSe(9);
						}
					} else if (GameForm.gameState != 33) {
						this.mainGame.playSe(GameForm.cueId);
					}
					// count the direction keys held at once
					int g = 0;
					if (this.controller.isHeld(131072)) {
						g++;
					}
					if (this.controller.isHeld(524288)) {
						g++;
					}
					if (this.controller.isHeld(65536)) {
						g++;
					}
					if (this.controller.isHeld(262144)) {
						g++;
					}
					if ((g > 1) && (GameForm.gameState != 16)) {
						this.controller.release();
					}
					handleInput();
					handleInput2();

					GameForm.step();
					setContent(GameForm.pendingTitle, GameForm.pendingMessage);
					controller.clear();
					int i = 0;
					for (int loopTime = 0; i <= loopTime; i++) {
						tick();
					}

					if (hisState != GameForm.gameState) {
						mgr.invalidate();
						hisState = GameForm.gameState;
					}
					if ((GameForm.gameState == 0)
							&& (GameForm.activeCount == 0)) {
						GameForm.pendingTitle = "";
						GameForm.pendingMessage = "";
						closeForm();
					}
				} else if (sel == 8) {
					this.cnt -= 1;
					if (this.cnt <= 0) {
						isNotBreak = closeForm();
					}
				}
			}
		} else if (controller.isRepeated(262144)) {
			cursor = ((cursor + 1) % menu.length);
		} else if (controller.isRepeated(65536)) {
			cursor = ((cursor - 1 + menu.length) % menu.length);
		} else if (controller.isPressed(1048576)) {
			selected = cursor;
			if ((sel == 2)
					&& (selected == 0)) {
				Controller.openUrl(ServerConfig.promoUrl);
			}
			isNotBreak = closeForm();
		} else if (GameManager.isKeyPressed(3)) {
			isNotBreak = closeForm();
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
		return (sel == 3) || (sel == 4) || (sel == 12);
	}

	@Override
	public final int getSetting(int id, int arg) {
		id &= -65536;
		int r = 0;
		switch (id) {
		case 65536:
			r = 0;
			break;
		case 131072:
			r = cursor;
			break;
		case 262144:
			r = topIndex;
			break;
		case 327680:
			r = GameForm.tabIndex;
			break;
		case 786432:
			r = GameForm.targetIndex;
			break;
		case 851968:
			r = GameForm.optionMode;
			break;
		case 917504:
			r = GameForm.speedLevel;
			break;
		case 983040:
			r = GameForm.cursorColumn;
			break;
		default:
			r = super.getSetting(id, arg);
		}
		return r;
	}

	@Override
	public final void setSetting(int id, int val) {
		id &= -65536;
		switch (id) {
		case 65536:
			controller.press(1 << val);
			break;
		case 131072:
			cursor = val;
			if (sel != 1) {
				if (GameForm.gameState == 1) {
					GameForm.scrollRow = 1;
					GameForm.cursorColumn = ((cursor - topIndex * 2) % 2);
					GameForm.cursorRow = ((cursor - topIndex * 2) / 2);
					GameForm.scrollOffset = topIndex;
				} else {
					GameForm.cursorRow = (cursor - topIndex);
					GameForm.scrollRow = topIndex;
				}
			}
			break;
		case 262144:
			topIndex = val;
			if (GameForm.gameState == 1) {
				GameForm.scrollRow = 1;
				GameForm.cursorColumn = ((cursor - topIndex * 2) % 2);
				GameForm.cursorRow = ((cursor - topIndex * 2) / 2);
				GameForm.scrollOffset = topIndex;
			} else {
				GameForm.cursorRow = (cursor - topIndex);
				GameForm.scrollRow = topIndex;
			}
			break;
		case 327680:
			GameForm.tabIndex = val;
			break;
		case 786432:
			GameForm.targetIndex = val;
			GameForm.targetStep = 0;
			GameForm.gameState = 0;
			break;
		case 851968:
			GameForm.optionMode = val;
			break;
		case 917504:
			GameForm.speedLevel = val;
			break;
		case 983040:
			GameForm.cursorColumn = val;
			break;
		default:
			super.setSetting(id, val);
		}
	}

	@Override
	public final String toString() {
		return "SubForm:" + this.sel;
	}
}
