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
import game.overlay.HitArea;
import app.game.GameManager;
import ralrarex.common.config.ServerConfig;

public final class Prompt extends BaseForm {
	public static int debugStep = 0;
	protected static final String[] SETTING_NAMES = new String[] { "", "", "", "",
			"", "" };
	protected static final String[][] SETTING_OPTIONS = new String[][] {
			new String[] { "", "" }, new String[] { "", "" }, {}, {},
			new String[] { "", "" }, new String[] { "", "" } };
	protected static final boolean[] SETTING_LABELED = new boolean[] { true, true, false,
			false, false, false };
	protected static final int[] SETTING_LEVELS = new int[] {};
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
	public int cnt;
	public int pageIndex;
	public int busyTicks;
	public long startTime;
	protected boolean onStack;
	protected boolean block;
	private GameManager assets;
	private Controller keys;
	private int hisState = -1;
	public int selectedIndex4 = -1;
	public int choice = -1;
	int counter = 0;
	protected Vector batch = new Vector();
	protected Timer timer = new Timer();
	int dragX = 0;
	int dragMode = 0;
	public boolean active;
	public int mode;
	private int baseValue;
	private int originX;
	private int originY;

	@Override
	public final void onPaint(Graphics g) {
		super.onPaint(g);
		debugStep = 1000;
		int dx = originX;
		int dy = originY;
		debugStep = 1010;
		if (gameHost.getScreen(0) == this.assets.gameForm) {
			dy += ITEM_LAYOUT[mode][2];
		}
		debugStep = 1011;
		if (resourceSet.getWidth() > 240 || resourceSet.getHeight() > 240) {
			debugStep = 1015;
			int state = gameHost.getScreen(0).getType();
			debugStep = 1020;
			// center the 240x240 layout on larger screens
			if (state != 2 || !isMenuForm()) {
				dx += (resourceSet.getWidth() - 240) / 2;
				dy += (resourceSet.getHeight() - 240 - 12) / 2;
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
		assets = GameManager.getInstance();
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

			this.panel.setText(assets.labels[pageIndex]);

			this.panel.pack();
		} else if (mode == 12) {
			int b = ITEM_LAYOUT[mode][0];
			int c = ITEM_LAYOUT[mode][1];
			setLabels(GameManager.blankNames[b], GameManager.blankNames[c]);
			addEntry(7);
			addEntry(8);
			addEntry(9);
		} else if (mode != 5) {
			if (mode == 9) {
				if (GameForm.screen == 9) {
					this.cnt = assets.data.ints[3];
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
			int sx = event.x - resourceSet.getWidth() / 2 + 120;
			int sy = event.y - resourceSet.getHeight() / 2 + 120;
			switch (event.type) {
			case 0:
				dragX = 0;
				dragMode = 0;
				System.out.println("TYPE_DOWN " + sx + "," + sy);
				timer.reset();

				this.batch.set(0.0F, 0.0F, 0.0F);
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
				dragMode = 0;
				break;
			case 5:
				int time = timer.elapsed;
				System.out.println("TYPE_CLICK " + sx + "," + sy + " " + time
						+ "" + event.dx + "," + event.dy);

				if (dragMode == 0) {
					if (block) {
						keys.press(1048576);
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
				GameForm.cursorX = 0;
				GameForm.cursorY = 0;
				GameForm.subMode = 0;

				lastScroll = 0;
				baseValue = 0;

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
		if (this.busyTicks > 0) {
			gameHost.refresh();
			this.busyTicks -= 1;
			if (this.busyTicks > 0) {
				return isNotBreak;
			}
		}
		this.frameCounter = ((this.frameCounter + 1) % 2147483647);

		assets.animations.items[1].update();
		assets.animations.items[2].update();

		if ((mode != 1) && (mode != 2)) {
			if (mode == 10) {
				if (keys.isRepeated(131072)) {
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
				if (keys.isRepeated(524288)) {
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
				if (keys.isRepeated(262144)) {
					GameForm.tabIndex += 1;
					if (GameForm.tabIndex > 2)
						GameForm.tabIndex = 0;
					GameForm.subMode = 0;
				}
				if (keys.isRepeated(65536)) {
					GameForm.tabIndex -= 1;
					if (GameForm.tabIndex < 0)
						GameForm.tabIndex = 2;
					GameForm.subMode = 0;
				}
			} else if (mode == 11) {
				if (GameForm.scroll == 0) {

					if (keys.isRepeated(131072)) {// --
						GameForm.cursorY -= 1;
						if (GameForm.cursorY < 0) {
							GameForm.cursorY = 0;
						}
					}
					if (keys.isRepeated(524288)) {// ++
						GameForm.cursorY += 1;
						if (GameForm.cursorY > 2) {
							GameForm.cursorY = 0;
							GameForm.scroll += 1;
						}
					}
					if (GameForm.cursorY == 1) {
						if (keys.isRepeated(262144)) {
							GameForm.optionValues[0] += 1;
						}
						if (keys.isRepeated(65536)) {
							GameForm.optionValues[0] -= 1;
						}
					}
					if (GameForm.cursorY == 2) {
						if (keys.isRepeated(262144)) {
							GameForm.optionValues[1] += 1;
						}
						if (keys.isRepeated(65536)) {
							GameForm.optionValues[1] -= 1;
						}
					}
				} else if (GameForm.scroll == 1) {
					if (keys.isRepeated(131072)) {// --
						GameForm.cursorY -= 1;
						if (GameForm.cursorY < 0) {
							GameForm.cursorY = 2;
							GameForm.scroll -= 1;
						}
					}
					if (keys.isRepeated(524288)) {// ++
						GameForm.cursorY += 1;
						if (GameForm.cursorY > 3) {
							GameForm.cursorY = 3;
						}
					}
				}
				if (keys.isPressed(4194304)) {
					close();
				}
				if (keys.isPressed(1048576)) {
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
				final int item[] = getSelectionIndex();
				if (item != null) {
					int currentMenuItemId = item[0];
					if (currentMenuItemId != 6 && currentMenuItemId == 0) {
						isNotBreak = openForm(new Prompt(4, originX + 64,
								originY + baseValue * 19 + 1));
					} else {
						isNotBreak = GameManager.closeDialogs();
					}
				} else if (GameManager.isAvailable(7)) {
					isNotBreak = openForm(new Prompt(7));
				}
			} else if (mode == 4) {
				if (this.msg != null) {
					if (this.msg.choice == 0) {
						if (this.msg.selectedIndex4 != 99) {
							return gameHost.exit();
						}
						this.msg = null;
						Controller.openUrl(ServerConfig.promoUrl);
					}
					this.msg = null;
				}
				int[] item = getSelectionIndex();
				if (item != null) {
					int currentMenuItemId = item[0];
					if (currentMenuItemId == 1) {
						openForm(new Prompt(7));
					} else if (currentMenuItemId == 2) {
						openForm(new Prompt(5));
					} else if (currentMenuItemId == 3) {
						openForm(new Prompt(6));
					} else if (currentMenuItemId != 4 && currentMenuItemId == 5) {
						msg = createSceneWithBaseValue("", "");
						return openForm(msg);
					}
					isNotBreak = GameManager.closeDialogs();
				} else if (GameManager.isAvailable(11)) {
					this.msg = createScene("\u8fde\u63a5\u793a\u4f8b\u793e\u533a", "");
					this.msg.selectedIndex4 = 99;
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
				if (keys.isRepeated(131072)) {
					GameForm.cursorY -= 1;
					if (GameForm.cursorY < 0) {
						GameForm.cursorY = 2;
					}
				}
				if (keys.isRepeated(524288)) {
					GameForm.cursorY += 1;
					if (GameForm.cursorY > 2) {
						GameForm.cursorY = 0;
					}
				}
				if (keys.isPressed(4194304)) {
					choice = -1;
					isNotBreak = close();

				} else if (keys.isPressed(1048576)) {
					if (GameForm.cursorY == 0) {
						choice = 0;
						isNotBreak = close();
					} else if (GameForm.cursorY == 1) {
						choice = 1;
						msg = createSceneWithBaseValue("\u5728\u73b0\u5728\u7684\u5b58\u6863\u4e0a\n\u4fdd\u5b58", "");
						isNotBreak = openForm(msg);
					} else if (GameForm.cursorY == 2) {
						choice = 2;
						msg = createSceneWithBaseValue("\u73b0\u5728\u7684\u5b58\u6863\n\u5c06\u4f1a\u6d88\u5931", "");
						isNotBreak = openForm(msg);
					}
				}
			} else if ((mode != 0) && (mode != 5)
					&& (mode != 6)) {
				if (mode == 7) {
					if (this.tick1 == 0) {
						this.tick1 = 1;
					} else if (this.tick1 == 1) {
						try {
							this.assets.save();
							this.title = "";
						} catch (Exception e) {
							this.title = ("" + e);
						}
						this.tick1 = 2;
					} else if (this.tick1 == 2) {
						if (GameManager.checkAvailable(3, 1048576)) {
							isNotBreak = close();
						}
					}
				} else if (mode == 9) {
					if (GameForm.phase == 5) {
						if (this.assets.menuFont.sounds[1].getState() != 2) {
							this.assets.playSe(9);
						}
					} else if (GameForm.screen != 33) {
						this.assets.playSe(GameForm.currentMusic);
					}
					// count the direction keys held at once
					int g = 0;
					if (this.keys.isHeld(131072)) {
						g++;
					}
					if (this.keys.isHeld(524288)) {
						g++;
					}
					if (this.keys.isHeld(65536)) {
						g++;
					}
					if (this.keys.isHeld(262144)) {
						g++;
					}
					if ((g > 1) && (GameForm.screen != 16)) {
						this.keys.release();
					}
					handleInput();
					handleInput2();

					GameForm.step();
					setLabels(GameForm.pendingTitle, GameForm.pendingMessage);
					keys.clear();
					int i = 0;
					for (int loopTime = 0; i <= loopTime; i++) {
						tick();
					}

					if (hisState != GameForm.screen) {
						gameHost.refresh();
						hisState = GameForm.screen;
					}
					if ((GameForm.screen == 0)
							&& (GameForm.activeCount == 0)) {
						GameForm.pendingTitle = "";
						GameForm.pendingMessage = "";
						close();
					}
				} else if (mode == 8) {
					this.cnt -= 1;
					if (this.cnt <= 0) {
						isNotBreak = close();
					}
				}
			}
		} else if (keys.isRepeated(262144)) {
			baseValue = ((baseValue + 1) % fields.length);
		} else if (keys.isRepeated(65536)) {
			baseValue = ((baseValue - 1 + fields.length) % fields.length);
		} else if (keys.isPressed(1048576)) {
			choice = baseValue;
			if ((mode == 2)
					&& (choice == 0)) {
				Controller.openUrl(ServerConfig.promoUrl);
			}
			isNotBreak = close();
		} else if (GameManager.isAvailable(3)) {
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
		int r = 0;
		switch (id) {
		case 65536:
			r = 0;
			break;
		case 131072:
			r = baseValue;
			break;
		case 262144:
			r = lastScroll;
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
			r = GameForm.cursorX;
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
			keys.press(1 << val);
			break;
		case 131072:
			baseValue = val;
			if (mode != 1) {
				if (GameForm.screen == 1) {
					GameForm.scroll = 1;
					GameForm.cursorX = ((baseValue - lastScroll * 2) % 2);
					GameForm.cursorY = ((baseValue - lastScroll * 2) / 2);
					GameForm.subMode = lastScroll;
				} else {
					GameForm.cursorY = (baseValue - lastScroll);
					GameForm.scroll = lastScroll;
				}
			}
			break;
		case 262144:
			lastScroll = val;
			if (GameForm.screen == 1) {
				GameForm.scroll = 1;
				GameForm.cursorX = ((baseValue - lastScroll * 2) % 2);
				GameForm.cursorY = ((baseValue - lastScroll * 2) / 2);
				GameForm.subMode = lastScroll;
			} else {
				GameForm.cursorY = (baseValue - lastScroll);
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
