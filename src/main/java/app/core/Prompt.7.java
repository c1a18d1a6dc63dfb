package app.core;

import app.game.GameManager;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Controller;
import ralrarex.common.config.ServerConfig;

/**
 * Per-frame key handling for every menu and dialog screen. It reads and writes the static fields
 * of GameForm, and GameForm.screen picks the branch that runs.
 */
public final class Prompt extends BaseForm {

	protected static final String[] SETTING_NAMES = {"\u753b\u9762", "\u901f\u5ea6", "BGM", "\u6548\u679c\u97f3",
			"\u8d27\u5e01\u5355\u4f4d", "\u753b\u9762\u65cb\u8f6c"};
	protected static final String[][] SETTING_OPTIONS = {{"\u753b\u9762\u4f18\u5148", "\u901f\u5ea6\u4f18\u5148"},
			{"\u9ad8\u901f", "\u666e\u901a"}, new String[0], new String[0], {"\u5143", "\u7f8e\u5143"},
			{"\u81ea\u52a8", "\u56fa\u5b9a"}};
	// setting keys read with getSetting and written with setSetting
	protected static final int[] SETTING_IDS = {393216, 458752, 524288, 589824, 655360, 720896};
	// settings whose stored value is the inverse of the shown option
	protected static final boolean[] SETTING_LABELED = {true, true, false, false, false, false};
	// number of options of each setting
	protected static final int[] SETTING_LEVELS = {2, 2, 6, 6, 2, 2};
	private FrameTicker gameHost;
	private int blinkTick;
	public int busyTicks;
	private GameManager assets;
	private Controller keys;
	public int choice = -1;
	public boolean active;
	private int baseValue;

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
			if(keys.isRepeated(131072)){ GameForm.menuCursor--; }
			if(keys.isRepeated(524288)){ GameForm.menuCursor++; }
			// This opens promoUrl on every frame in which isAvailable(11) holds, whatever keys are
			// down.
			if(GameManager.isAvailable(11)){ Controller.openUrl(ServerConfig.promoUrl); }
			if(keys.isPressed(4194304)){ GameForm.menuOpen=0; GameForm.menuAnim = 0; }
			// Opening an entry restores that sub-menu's last cursor row from lastSubCursor and
			// clears its newMarks flag. Entries 0 to 5 lead to screens 1, 19, 17, 8, 16 and 6.
			if(keys.isRepeated(1048576)||keys.isRepeated(262144)){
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
			// The 0 to 5 wrap runs after the confirm step, so it affects the next frame's
			// selection.
			if(GameForm.menuCursor<0){ GameForm.menuCursor=5; }
			if(GameForm.menuCursor>5){ GameForm.menuCursor=0; }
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
				keys.isPressed(4194304)){ GameForm.screen=0; GameForm.menuOpen=0; GameForm.refreshTick = -999; handled = true; }
		else{
			// With debugMode 99, keys 262144 and 65536 move debugX, keys 131072 and 524288 move
			// debugY, and 4194304 leaves the mode. This runs before and alongside the screen
			// branch.
			if(GameForm.debugMode==99){
				if(keys.isRepeated(262144)){ GameForm.debugX++; }
				if(keys.isRepeated(65536)){ GameForm.debugX--; }
				if(keys.isRepeated(131072)){ GameForm.debugY--; }
				if(keys.isRepeated(524288)){ GameForm.debugY++; }
				if(keys.isPressed(4194304)){ GameForm.debugMode=0; }
			}
			if(GameForm.screen==1){
				gameHost.refresh();
				if(GameForm.scroll==0){
					// On the tab row, changing tab resets the row offset subMode to 0.
					if(keys.isRepeated(262144)){ GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } GameForm.subMode=0; }
					if(keys.isRepeated(65536)){ GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } GameForm.subMode=0; }
					if(keys.isPressed(4194304)){ GameForm.screen = 0; GameForm.refreshTick = -999; }
					// Entering the grid always starts at the top-left cell.
					if(keys.isPressed(1048576)||keys.isRepeated(524288)){ GameForm.scroll=1; GameForm.cursorX=0; GameForm.cursorY=0; }
				}
				else if(GameForm.scroll==1){
					// Moving past either column switches to the neighbouring tab (tabs wrap 0 to
					// 2) and resets the grid position and the row offset.
					if(keys.isRepeated(262144)){ GameForm.cursorX++; if(GameForm.cursorX>1){ GameForm.cursorX=0; GameForm.cursorY=0; GameForm.subMode=0; GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } } }
					if(keys.isRepeated(65536)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=1; GameForm.cursorY=0; GameForm.subMode=0; GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } } }
					// The visible grid has rows 0 to 2. Moving past the top or bottom row scrolls
					// subMode by one row, from 0 up to subModeMax.
					if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; if(GameForm.subMode>0){ GameForm.subMode--; } } }
					if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=2; if(GameForm.subMode<GameForm.subModeMax){ GameForm.subMode++; } } }
					if(keys.isPressed(4194304)){ GameForm.screen = 0; GameForm.refreshTick = -999; }
					// Grid items are numbered subMode * 2 + cursorY * 2 + cursorX, where subMode
					// is the scroll offset in rows. For example, subMode 1, row 2, column 1 gives
					// 2 + 4 + 1 = 7. The listCount check keeps the index inside listItems.
					if(keys.isPressed(2097152)&&GameForm.tabIndex>0&&GameForm.listCount>GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX){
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
					if(keys.isPressed(1048576)&&GameForm.listCount>GameForm.subMode*2+GameForm.cursorY*2+GameForm.cursorX){
						// A placement starts from an empty placeBuffer and a zero count.
						// cursorMode 1 is then set with the chosen facility's id, not its list
						// index.
						for(int plV=0;plV<GameForm.placeBuffer.length;plV++){ GameForm.placeBuffer[plV]=0; }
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
						if(assets.data.ints[4]==0 && (GameForm.placeFacility==1||(GameForm.placeFacility>=51&&GameForm.placeFacility<= 60) )){ assets.data.ints[4]=1; GameForm.showMessage(translate("\u4e00\u4e2a\u804c\u5458\u5ba4\u53ef\u4ee5\u88c5\u914d4\u540d\u8001\u5e08\u3002"),GameForm.screen); }
						else if(assets.data.ints[5]==0 && GameForm.placeFacility != 2){ assets.data.ints[5]=1; GameForm.showMessage(translate("\u6ed1\u52a8\u753b\u9762\u9009\u62e9\u60f3\u5efa\u9020\u7684\u5730\u65b9\uff0c\u6309\u4f4f\u5efa\u7b51\u7269\u53ef\u4ee5\u8fdb\u884c\u7ec6\u5fae\u7684\u8c03\u6574\u3002"),GameForm.screen); }
					}
				}
				handled = true;
			}
			else if(GameForm.screen==6){
				// Screen 6 has five rows that wrap. Key 65536 also backs out, key 262144 also
				// confirms, and the row is remembered in lastSubCursor[5] for menu entry 5.
				if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
				if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
				if(keys.isPressed(2097152)){ Controller.openUrl(ServerConfig.promoUrl); }
				if(keys.isPressed(4194304)||keys.isRepeated(65536)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
				if(keys.isPressed(1048576)||keys.isRepeated(262144)){
					GameForm.lastSubCursor[5]=GameForm.cursorY;
					if(GameForm.cursorY==0){
						try{
							// If save throws, none of the following steps run and screen 6 stays
							// open.
							assets.save();
							System.out.println("保存结束");
							GameForm.returnScreen = 0;
							GameForm.screen = 15;
							GameForm.confirmId = 51;
							GameForm.menuOpen = 0;
						}
						catch(Exception e){}
					}
					else if(GameForm.cursorY==1){
						// baseValue selects the settings row and always restarts at row 0 here.
						baseValue=0;
						GameForm.cursorY=0;
						GameForm.screen=9;
						GameForm.menuOpen=0;
					}
					else if(GameForm.cursorY==2){
						GameForm.loadPortrait(18);
						GameForm.portraits[0] = this.assets.panelFont.images[18];
						GameForm.tutorialPage = 0;
						GameForm.screen=7;
						GameForm.menuOpen=0;
					}
					else if(GameForm.cursorY==3){
						GameForm.loadHelpImage();
						GameForm.portraits[2] = this.assets.panelFont.images[16];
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
				if(keys.isRepeated(262144)||keys.isPressed(1048576)){ GameForm.tutorialPage++; }
				if(keys.isRepeated(65536)){ GameForm.tutorialPage--; }
				if(GameForm.tutorialPage>31){ GameForm.tutorialPage=0; }
				if(GameForm.tutorialPage<0){ GameForm.tutorialPage=31; }
				handled = true;
			}
			else if(GameForm.screen==8){
				// Screen 8 has five rows that wrap, with the row remembered in lastSubCursor[3].
				if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
				if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
				if(keys.isPressed(4194304)||keys.isRepeated(65536)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
				if(keys.isPressed(1048576)||keys.isRepeated(262144)){
					GameForm.lastSubCursor[3]=GameForm.cursorY;
					if(GameForm.cursorY==0){
						// The sorted students fill both listItems and pickItems in the same order.
						// Screen 12 later uses a row of listItems as an index into pickItems.
						GameForm.sortedList = GameForm.sortStudents(0);
						GameForm.listCount = 0;
						for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[iV]; }
						GameForm.pickCount = 0;
						for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[iV]; }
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
						for(int iV=0;iV<GameForm.personCount;iV++){
							if(GameForm.personState[iV]>0&&GameForm.personType[iV]==1){ GameForm.listItems[GameForm.listCount++] = iV; }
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
						for(int iV=0;iV<GameForm.facilityTypeCount;iV++){
							if(GameForm.facilityBuiltCount[GameForm.facilityId[iV]]>0&&
									(GameForm.facilityCategory[iV]==1||
											GameForm.facilityCategory[iV]==2||
											GameForm.facilityCategory[iV]==3||
											GameForm.facilityCategory[iV]==6||
											GameForm.facilityCategory[iV]==7||
											GameForm.facilityCategory[iV]==8)){ GameForm.listItems[GameForm.listCount++] = iV; }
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
						for(int iV=0;iV<GameForm.dictCount;iV++){
							if(GameForm.dictUnlocked[iV]==1){ GameForm.listItems[GameForm.listCount++] = iV; }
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
				// The row index wraps over the six labels. Adding labels.length first keeps the
				// remainder non-negative, so 0 - 1 + 6 gives 5.
				if(keys.isRepeated(131072)) baseValue=(baseValue-1+SETTING_NAMES.length)%SETTING_NAMES.length;
				if(keys.isRepeated(524288)) baseValue=(baseValue+1)%SETTING_NAMES.length;
				int baseAlt = getSetting(SETTING_IDS[baseValue],0);
				// Rows flagged in flags store the inverse of the shown option, so shown = (stored
				// + 1) % 2. A stored 0 shows option 1. The write at 305 applies the same flip, so
				// a value always round-trips.
				if (SETTING_LABELED[baseValue]) {
					baseAlt++;
					baseAlt%=2;
				}
				// Row 5 stores -1 for option 0. Any other stored value shows as option 1, and
				// writing option 1 stores app.getOrientation() rather than 1.
				if(baseValue==5){
					if(baseAlt==-1){ baseAlt=0; }
					else{ baseAlt=1; }
				}
				int tmpSwitch;
				// Row 1 ignores left and right until unlockFlags[11] is nonzero, so its shown
				// value cannot change while it is locked.
				if((baseValue==1)&&((assets.systemData.ints[11]==0))){ tmpSwitch=baseAlt; }
				else{
					// Left applies (alt - 1 + n) % n and right then adds one modulo n. Pressing
					// both in one frame cancels out; with n = 6 and alt 0, left gives 5 and right
					// gives 0, so nothing is written.
					if(keys.isRepeated(65536)) tmpSwitch=(baseAlt-1+SETTING_LEVELS[baseValue])%SETTING_LEVELS[baseValue];
					else tmpSwitch=baseAlt;
					if(keys.isRepeated(262144)) {tmpSwitch++; tmpSwitch%=SETTING_LEVELS[baseValue]; }
				}
				// The setting is written only when the shown option actually changed, never once
				// per frame.
				if(baseAlt!=tmpSwitch){
					int newValue;
					if (SETTING_LABELED[baseValue]) {
						newValue=(tmpSwitch+1)%2;
					}
					else{
						newValue=tmpSwitch;
					}
					if(baseValue==5){
						if(newValue==0){ newValue=-1; }
						else{ newValue=app.getOrientation(); }
					}
					setSetting(SETTING_IDS[baseValue],newValue);
				}
				// The system data is saved on leaving this screen. A failed save is swallowed and
				// the screen still closes, so the change stays only in memory.
				if(keys.isPressed(4194304))
				{
					try{
						assets.saveSystem();
					}
					catch(Exception e){}
					GameForm.screen=0;
				}
				handled = true;
			}
			else if(GameForm.screen==10){
				if(GameForm.subMode==0){
					if(GameForm.tabIndex==0){
						if(keys.isRepeated(262144)){
							// pageTick restarts only when there is more than one entry to page
							// through.
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(65536)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						// After a page change the selected person and the friend list are rebuilt.
						// Friends are other live persons with friendship above 0.
						if(keys.isRepeated(262144)||keys.isRepeated(65536)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int iV=0;iV<GameForm.personCount;iV++){
								if(GameForm.selectedPerson!=iV&&GameForm.personState[iV]>0&&GameForm.friendship[GameForm.selectedPerson][iV]>0){ GameForm.friendItems[GameForm.friendCount++] = iV; }
							}
						}
						// scroll 0 is the top area, 1 is the next area, and 2 or more pages the
						// friend list six at a time.
						if(GameForm.scroll==0){
							if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; } }
							if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>0){ GameForm.cursorY=0; GameForm.scroll=1; } }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(131072)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(524288)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(131072)){ GameForm.scroll--; }
							if(keys.isRepeated(524288)){ GameForm.scroll++; }
							// The last friend page is (friendCount - 1) / 6 + 2. With 13 friends
							// that is 4, giving pages 2 to 4. With no friends it stays 2, since
							// Java division truncates toward zero.
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(2097152)){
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
						if(keys.isPressed(4194304)){
							// Back returns to previousScreen. From screen 11, cursorY is set to
							// the slot holding the selected person; if several slots match, the
							// last one wins.
							if((GameForm.screen=GameForm.previousScreen)==11){
								GameForm.listCount=0;
								for(int iV=0;iV<GameForm.roomCapacity[GameForm.selectedBuilding];iV++){
									if(GameForm.roomMembers[GameForm.selectedBuilding][iV]>=0&&GameForm.roomMembers[GameForm.selectedBuilding][iV]==GameForm.selectedPerson){ GameForm.cursorY = iV; }
								}
								GameForm.scroll = 0;
							}
							else if(GameForm.screen==12){
								// Returning to screen 12 rebuilds both lists with sort 0, so they
								// line up again after paging here.
								GameForm.sortedList = GameForm.sortStudents(0);
								GameForm.listCount = 0;
								for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[iV]; }
								GameForm.pickCount = 0;
								for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[iV]; }
								GameForm.openScreen(GameForm.screen);
							}
							else if(GameForm.screen==44){
								GameForm.openScreen(GameForm.screen);
							}
						}
						if(keys.isPressed(1048576)){
							if(GameForm.scroll==0){
								// pushScreen runs first so the subject list (screen 39, subMode 1)
								// can return here. The first visit also shows a hint once, using
								// tutorialFlags[13].
								if(GameForm.cursorY==-1){ GameForm.pushScreen(GameForm.screen); GameForm.cursorY=0; GameForm.scroll=0; GameForm.listCount=0; for(int iV=0;iV<GameForm.subjectCount;iV++){ if(GameForm.subjectState[iV]==2){ GameForm.listItems[GameForm.listCount++] = iV; } } GameForm.subMode=1; GameForm.screen=39; if(GameForm.tutorialFlags[13]==0){ GameForm.tutorialFlags[13]=1; GameForm.showMessage(translate("\u5728\u8fd9\u91cc\u53ef\u4ee5\u6311\u6218\u5404\u5b66\u79d1\u51c6\u5907\u7684\u8bfe\u9898\u3002/\u6311\u6218\u6210\u529f\u540e\uff0c\u6bcf\u4e2a\u6708\u7684\u5b66\u8d39\u4f1a\u6709\u6240\u4e0a\u5347\u3002/\u6559\u80b2\u7b49\u7ea7\u662f\u5168\u6821\u5171\u6709\u7684\uff0c\u5bf9\u5b66\u529b\u4e0a\u5347\u6709\u5e2e\u52a9\u3002"),GameForm.screen); } }
								else{
									GameForm.pushScreen(GameForm.screen);
									GameForm.itemCount=0;
									// Only items with stock above 0 are offered. With none, a
									// message is shown and the screen does not change.
									for(int iV=0;iV<GameForm.itemTypeCount;iV++){ if(GameForm.itemStock[iV]>0){ GameForm.itemList[GameForm.itemCount++] = iV; } }
									if(GameForm.itemCount==0){ GameForm.showMessage(formatText("<0>\u6ca1\u6709\u53ef\u4ee5\u4f7f\u7528\u7684\u9053\u5177\u3002",GameForm.characterName(GameForm.selectedCharacter)),GameForm.screen); }
									else{ GameForm.cursorX=0; GameForm.tabIndex=0; GameForm.itemTarget=GameForm.selectedPerson; GameForm.screen=52; }
								}
							}
							else if(GameForm.scroll==1){
								// A class code divisible by 10 is not searched. Otherwise the
								// camera goes to the first live building of the same class.
								if(GameForm.personClass[GameForm.selectedPerson]%10!=0){
									boolean fV=false;
									for(int iV=0;iV<GameForm.buildingCount;iV++){
										if(GameForm.buildingState[iV]>0&&GameForm.buildingClass[iV]==GameForm.personClass[GameForm.selectedPerson]){
											GameForm.focusBuilding = iV;
											GameForm.selectedBuilding = iV;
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
											fV=true;
											break;
										}
									}
									if(fV==false){
										if(GameForm.personClass[GameForm.selectedPerson]%10==0){ GameForm.showMessage(formatText("<0>\u6ca1\u6709\u6240\u5c5e\u7684\u6559\u5ba4!!\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u5427!!",GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson])),GameForm.screen); }
										else{ GameForm.showMessage(formatText("<0>\u8fd8\u6ca1\u6709!!|\u5feb\u70b9\u5efa\u9020\u6559\u5ba4\u5427!!",GameForm.className(GameForm.personClass[GameForm.selectedPerson])),GameForm.screen); }
									}
								}
							}
						}
					}
					else if(GameForm.tabIndex==1){
						if(keys.isPressed(1048576)){
							// transferCounters[0] counts all transfers. transferCounters[1] counts
							// transfers since the last donation and is reset when one is paid.
							GameForm.transferCounters[0]++;
							GameForm.transferCounters[1]++;
							GameForm.log("转校入学金 "+GameForm.formatAmount((long)GameForm.calcIncome(2))+"元 入账");
							GameForm.screen=0;
							GameForm.selectedCharacter=GameForm.personCharacter[GameForm.selectedPerson];
							// The roll picks one of five greetings; rolls 97 to 99 give the
							// rarest, with a 3 in 100 chance.
							int typeFlag = GameForm.random(100);
							String getPowerNothingMsg;
							if(typeFlag<25){
								getPowerNothingMsg = "" + formatText("\u8fdb\u5165\u61a7\u61ac\u7684<0>\u7b80\u76f4\u50cf\u505a\u68a6\u4e00\u6837\u3002|\u4ee5\u540e\u4e5f\u8bf7\u591a\u5173\u7167\u4e86\u3002",GameForm.schoolName);
							}
							else if(typeFlag<50){
								getPowerNothingMsg = "" + translate("\u7b2c\u4e00\u6b21\u8f6c\u5b66\u5f88\u7d27\u5f20\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002");
							}
							else if(typeFlag<75){
								getPowerNothingMsg = "" + translate("\u6628\u5929\u771f\u662f\u7d27\u5f20\u5230\u7761\u4e0d\u7740\u89c9\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002");
							}
							else if(typeFlag<97){
								getPowerNothingMsg = "" + formatText("\u56e0\u4e3a\u4ece\u8001\u5bb6\u642c\u5230\u4e86<0>\u7684\u9644\u8fd1\uff0c\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u3002",GameForm.schoolName);
							}
							else{
								getPowerNothingMsg = "" + translate("\u672c\u4ee5\u4e3a\u6628\u5929\u4f1a\u7d27\u5f20\u7684\u7761\u4e0d\u7740\uff0c\u6ca1\u60f3\u5230\u7761\u7684\u5f88\u9999\u3002\u4ee5\u540e\u8bf7\u591a\u5173\u7167\u4e86\u3002");
							}
							boolean getPower = false;
							// The second transfer always donates. Later transfers donate with 2 in
							// 5 odds when the count is a multiple of 3, and with 2 in 4 odds when
							// family wealth is at least 1000.
							if(GameForm.transferCounters[0]==2){ getPower = true; }
							if(GameForm.transferCounters[0]>2&&GameForm.transferCounters[0]%3==0&&GameForm.random(5)<=1){ getPower = true; }
							if(GameForm.transferCounters[0]>2){
								if(GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]>=1000){ if(GameForm.random(4)<=1){ getPower = true; } }
								else if(GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]>=2000){ if(GameForm.random(4)<=2){ getPower = true; } }
							}
							// A donation is guaranteed after four transfers in a row without one,
							// or whenever money is below 100000.
							if(GameForm.transferCounters[1]>=4||GameForm.money<100000L){ getPower = true; }
							if(getPower==true){
								GameForm.transferCounters[1]=0;
								// The donation is wealth / 50 in units of 10000. Wealth 3000 gives
								// 60, so 600000 is queued in pendingMoney and paid when the talk
								// ends.
								int money = GameForm.familyWealth[GameForm.characterFamily[GameForm.selectedCharacter]]/50;
								getPowerNothingMsg += formatText("/\u8bdd\u8bf4\u56de\u6765\u6211\u7236\u6bcd\u662f<0>\uff0c\u4ed6\u4eec\u8bf4\u4e00\u5b9a\u8981\u628a\u8fd9\u4e2a\u6350\u7ed9\u5b66\u6821\u3002/\u8fd9\u4e2a\u4fe1\u5c01\u91cc\u88c5\u6709<1>\uff0c\u5e0c\u671b\u80fd\u5bf9\u5b66\u9662\u7684\u53d1\u5c55\u6709\u5e2e\u52a9\u3002",translate(GameForm.familyJob[GameForm.characterFamily[GameForm.selectedCharacter]])+"\t"+formatPrice("\u4e07\u5143",money));
								GameForm.pendingMoney = money*10000;
								GameForm.pendingMoneyType = 6;
								GameForm.showNotice(0,formatText("\u83b7\u5f97\u8d5e\u52a9\u91d1 <0>",formatAmount((long)(money*10000))));
							}
							GameForm.showTalk(getPowerNothingMsg,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							// Action 5 shows guide 6 once, gated by tutorialFlags[2].
							GameForm.afterTalkAction = 5;
							if(GameForm.queuedMusic>0){ GameForm.currentMusic = GameForm.queuedMusic; GameForm.queuedMusic = 0; }
						}
					}
					else if(GameForm.tabIndex==3){
						if(keys.isRepeated(262144)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(65536)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(262144)||keys.isRepeated(65536)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int iV=0;iV<GameForm.personCount;iV++){
								if(GameForm.selectedPerson!=iV&&GameForm.personState[iV]>0&&GameForm.friendship[GameForm.selectedPerson][iV]>0){ GameForm.friendItems[GameForm.friendCount++] = iV; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(524288)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(131072)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(524288)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(131072)){ GameForm.scroll--; }
							if(keys.isRepeated(524288)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(4194304)){ GameForm.screen=45; GameForm.openScreen(45); }
						if(keys.isPressed(1048576)){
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
								String getPowerMsg;
								// The first run of an event uses a different line, based on
								// eventCount being 1 after the increment.
								if(GameForm.eventCount[GameForm.selectedEvent]==1){ getPowerMsg = formatText("\u4e00\u5b9a\u8981\u8ba9\u521d\u6b21<0>\u83b7\u5f97\u6210\u529f\u3002",translate(GameForm.eventName[GameForm.selectedEvent])); }
								else{ getPowerMsg = formatText("\u660e\u767d\u4e86\u3002|\u4e00\u5b9a\u8981\u8ba9<0>\u6210\u529f\u3002",translate(GameForm.eventName[GameForm.selectedEvent])); }
								getPowerMsg += translate("/\u6362\u88c5\u4e5f\u5df2\u7ecf\u5b8c\u6210\u4e86\uff0c\u8fd9\u6837\u88c5\u626e\u7684\u5b66\u751f\u4f1a\u589e\u52a0\u591a\u5c11\u4eba\u5462\uff0c\u503c\u5f97\u671f\u5f85\u3002");
								GameForm.showTalk(getPowerMsg,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							}
						}
					}
					else if(GameForm.tabIndex==4){
						if(keys.isRepeated(262144)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(65536)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(262144)||keys.isRepeated(65536)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int iV=0;iV<GameForm.personCount;iV++){
								if(GameForm.selectedPerson!=iV&&GameForm.personState[iV]>0&&GameForm.friendship[GameForm.selectedPerson][iV]>0){ GameForm.friendItems[GameForm.friendCount++] = iV; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(524288)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(131072)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(524288)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(131072)){ GameForm.scroll--; }
							if(keys.isRepeated(524288)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(4194304)){ GameForm.screen =39; GameForm.openScreen(39); }
						if(keys.isPressed(1048576)){
							if(GameForm.money<GameForm.subjectFee[GameForm.selectedSubject][0]*((GameForm.subjectLevel[GameForm.selectedSubject]-1)*50+100)/100){ GameForm.showMessage(translate("\u91d1\u94b1\u4e0d\u8db3\u2026"),GameForm.screen); }
							else{
								GameForm.statCounters[52] = 0;
								GameForm.addMoney((long)(-(GameForm.subjectFee[GameForm.selectedSubject][0]*((GameForm.subjectLevel[GameForm.selectedSubject]-1)*50+100)/100)),0);
								GameForm.startEvent(2,GameForm.selectedSubject);
							}
						}
					}
					else if(GameForm.tabIndex==5){
						if(keys.isRepeated(262144)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX++;
							if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; }
						}
						if(keys.isRepeated(65536)){
							if(GameForm.pickCount>1){ GameForm.pageTick = 0; }
							GameForm.cursorX--;
							if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); }
						}
						if(keys.isRepeated(262144)||keys.isRepeated(65536)){
							GameForm.selectedPerson = GameForm.pickItems[GameForm.cursorX];
							GameForm.selectedCharacter = GameForm.personCharacter[GameForm.selectedPerson];
							GameForm.friendCount = 0;
							for(int iV=0;iV<GameForm.personCount;iV++){
								if(GameForm.selectedPerson!=iV&&GameForm.personState[iV]>0&&GameForm.friendship[GameForm.selectedPerson][iV]>0){ GameForm.friendItems[GameForm.friendCount++] = iV; }
							}
						}
						if(GameForm.scroll==0){
							if(keys.isRepeated(524288)){ GameForm.cursorY=0; GameForm.scroll=1; }
						}
						else if(GameForm.scroll==1){
							if(keys.isRepeated(131072)){ GameForm.scroll=0; GameForm.cursorY=0; }
							if(keys.isRepeated(524288)){ GameForm.scroll=2; }
						}
						else if(GameForm.scroll>=2){
							if(keys.isRepeated(131072)){ GameForm.scroll--; }
							if(keys.isRepeated(524288)){ GameForm.scroll++; }
							if(GameForm.scroll>(GameForm.friendCount-1)/6+2){ GameForm.scroll=(GameForm.friendCount-1)/6+2; }
						}
						if(keys.isPressed(4194304)){ GameForm.screen =0; }
						if(keys.isPressed(1048576)){
							// One of the selected item is used up. itemTarget is the person who
							// uses it and the chosen page becomes confessTarget.
							GameForm.itemStock[GameForm.selectedItem]--;
							GameForm.confessTarget=GameForm.selectedPerson;
							GameForm.selectedPerson=GameForm.itemTarget;
							GameForm.loadPortrait(17);
							GameForm.portraits[0] = this.assets.panelFont.images[17];
							String msg = formatText("<0>\u8981|\u8fdb\u884c\u7231\u7684\u8868\u767d\u4e86!!",GameForm.characterName(GameForm.personCharacter[GameForm.itemTarget]));
							GameForm.confessTimer=40;
							GameForm.showBanner(msg,14,3);
							GameForm.bannerTick = 0;
							GameForm.animTick = 0;
							GameForm.pageTick = 0;
							GameForm.screen = 54;
						}
					}
				}
				else if(GameForm.subMode==1){
					// The two rows toggle on either vertical key.
					if(keys.isRepeated(131072)||keys.isRepeated(524288)){ GameForm.cursorY=++GameForm.cursorY%2; }
					// Left and right paging is skipped with fewer than two entries, so cursorX
					// stays put.
					if(GameForm.pickCount>=2){
						if(keys.isRepeated(262144)){ GameForm.cursorX++; if(GameForm.cursorX>(byte)(GameForm.pickCount-1)){ GameForm.cursorX=0; } }
						if(keys.isRepeated(65536)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=(byte)(GameForm.pickCount-1); } }
					}
					if(keys.isPressed(2097152)){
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
					if(keys.isPressed(4194304)){
						GameForm.openScreen(GameForm.screen = GameForm.previousScreen);
					}
					if(keys.isPressed(1048576)){
						if(GameForm.cursorY==0){
							int stM = -1;
							// rankCost is indexed by rank - 1, so ranks start at 1. stM ends as
							// the last research type whose points fall short.
							if(GameForm.teacherRank[GameForm.selectedCharacter][0]<5){
								for(int iV=0;iV<3;iV++){
									if(GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0]-1][iV]>GameForm.researchPoints[iV]){ stM = iV; }
								}
							}
							if(stM>=0){ GameForm.showMessage(formatText("<0>\u8981\u8fdb\u884c\u5347\u7ea7\u7684\u8bdd<1>\u70b9\u6570\u4e0d\u8db3\u3002",GameForm.characterName(GameForm.selectedCharacter)+"\t"+translate(GameForm.researchName[stM])),GameForm.screen); }
							else if(GameForm.teacherRank[GameForm.selectedCharacter][0]>=5){
								GameForm.showTalk(translate("\u591a\u4e8f\u4e86\u4f60\u6211\u7684\u6307\u5bfc\u529b\u4e5f\u8fbe\u5230\u4e86\u6700\u5927\u503c\uff0c\u8ba9\u5176\u4ed6\u4eba\u4e5f\u5347\u7ea7\u5427\u3002"),GameForm.screen,1,14,4,GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
							}
							else{
								GameForm.statCounters[58] = 0;
								GameForm.rankBonus = GameForm.rankBonusTable[GameForm.selectedCharacter][GameForm.teacherRank[GameForm.selectedCharacter][0]-1];
								for(int iV=0;iV<3;iV++){ GameForm.researchPoints[iV]-=GameForm.rankCost[GameForm.teacherRank[GameForm.selectedCharacter][0]-1][iV]; }
								GameForm.teacherRank[GameForm.selectedCharacter][0]++;
								for(int iV=0;iV<5;iV++){ GameForm.rankEffects[iV] = 0; }
								assets.playAndNotify(19);
								GameForm.eventImageMode = -1;
								GameForm.eventType = 6;
								// Salary rises 20% and is then rounded down to a multiple of 1000.
								// 23500 gives 28200, then 28000. The banner hard-codes the 20 to
								// match.
								GameForm.salary[GameForm.selectedCharacter] = GameForm.salary[GameForm.selectedCharacter]*120/100;
								GameForm.salary[GameForm.selectedCharacter] = GameForm.salary[GameForm.selectedCharacter]/1000*1000;
								GameForm.showBanner(formatText("<0>\u7684|\u6307\u5bfc\u529b\u8fbe\u5230\u4e86<1>\u7ea7!!/\u5de5\u8d44\u589e\u957f\u4e86 <2>%\uff0c|\u6559\u80b2\u70b9\u6570<3>\u5165\u624b\u4e86!!",GameForm.characterName(GameForm.selectedCharacter)+"\t"+(int)GameForm.teacherRank[GameForm.selectedCharacter][0]+"\t20\t"+GameForm.rankBonus),14,3);
								GameForm.loadPortrait(0);
								GameForm.portraits[0] = this.assets.panelFont.images[0];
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
					if(keys.isPressed(4194304)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				else if(GameForm.facilityCategory[GameForm.buildingFacility[GameForm.selectedBuilding]]==6){
					if(keys.isPressed(4194304)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				else if(GameForm.facilityId[GameForm.buildingFacility[GameForm.selectedBuilding]]==11){
					if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=4; } }
					if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>4){ GameForm.cursorY=0; } }
					if(keys.isPressed(4194304)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
					if(keys.isPressed(1048576)){
						// Row 4, or an empty slot, starts hiring. An occupied slot opens that
						// member on screen 10.
						if(GameForm.cursorY==4||GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY]<0){
							// Between 4 and 8 draws are made from characters with state 2, role 1
							// and rank up to schoolRank. Each draw marks its pick -1 in
							// availableList so it cannot be drawn again, and the result is shorter
							// if the pool runs out.
							int getNum = GameForm.random(5)+4;
							int[] availableList = new int[GameForm.characterCount];
							for(int iV=0;iV<GameForm.characterCount;iV++){ availableList[iV] = GameForm.characterState[iV]; }
							GameForm.listCount=0;
							for(int iV=0;iV<getNum;iV++){
								GameForm.candidateCount=0;
								for(int iW=0;iW<GameForm.characterCount;iW++){
									if(GameForm.characterState[iW]==2&&availableList[iW]==2&&GameForm.characterRole[iW]==1&&GameForm.characterRank[iW]<=GameForm.schoolRank){ GameForm.candidates[GameForm.candidateCount++] = iW; }
								}
								if(GameForm.candidateCount>0){
									GameForm.listItems[GameForm.listCount] = GameForm.candidates[GameForm.random(GameForm.candidateCount)];
									availableList[GameForm.listItems[GameForm.listCount]] = -1;
									GameForm.listCount++;
								}
							}
							for(int iV=0;iV<GameForm.characterCount;iV++){
								if(GameForm.characterState[iV]==2&&GameForm.characterRole[iV]==1&&GameForm.characterRank[iV]==6){ GameForm.listItems[GameForm.listCount++] = iV; }
							}
							GameForm.freeSlot = -1;
							// Hiring needs a slotState entry equal to 0. The first one found is
							// reserved in freeSlot.
							for(int iV=0;iV<GameForm.slotState.length;iV++){ if(GameForm.slotState[iV]==0){ GameForm.freeSlot = iV; break; } }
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
							for(int iV=0;iV<GameForm.roomCapacity[GameForm.selectedBuilding];iV++){
								if(GameForm.roomMembers[GameForm.selectedBuilding][iV]>=0){
									// cursorX is set to the chosen member's position among the
									// occupied slots, which is its index in pickItems.
									if(GameForm.roomMembers[GameForm.selectedBuilding][iV]==GameForm.roomMembers[GameForm.selectedBuilding][GameForm.cursorY]){ GameForm.cursorX=GameForm.pickCount; }
									GameForm.pickItems[GameForm.pickCount++] = GameForm.roomMembers[GameForm.selectedBuilding][iV];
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
						if(keys.isRepeated(131072)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(524288)){ GameForm.scroll++; if(GameForm.scroll>(GameForm.memberCount-1)/6+2){ GameForm.scroll=(GameForm.memberCount-1)/6+2; } }
					}
					else{
						if(keys.isRepeated(131072)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(524288)){ GameForm.scroll++; if(GameForm.scroll>1){ GameForm.scroll=1; } }
					}
					if(keys.isPressed(2097152)){
						GameForm.openFacilityInfo(1);
					}
					if(keys.isPressed(4194304)){ GameForm.trackedPerson = -1; GameForm.screen = 0; }
				}
				handled = true;
			}
			else if(GameForm.screen==12){
				if(GameForm.sortMenuOpen==1){
					if(keys.isRepeated(131072)){ GameForm.sortType--; if(GameForm.sortType<0){ GameForm.sortType=3; } }
					if(keys.isRepeated(524288)){ GameForm.sortType++; if(GameForm.sortType>3){ GameForm.sortType=0; } }
					if(keys.isPressed(2097152)||keys.isPressed(4194304)){ GameForm.popupIndex = -1; GameForm.sortMenuOpen = 0; }
					// Applying a sort rebuilds both lists in the same order. The sort menu stays
					// open because sortMenuOpen is not reset.
					if(keys.isPressed(1048576)){
						GameForm.sortedList = GameForm.sortStudents(GameForm.sortType);
						GameForm.listCount = 0;
						for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.listItems[GameForm.listCount++] = GameForm.sortedList[iV]; }
						GameForm.pickCount = 0;
						for(int iV=0;iV<GameForm.sortedCount;iV++){ GameForm.pickItems[GameForm.pickCount++] = GameForm.sortedList[iV]; }
						GameForm.popupIndex = -1;
					}
					handled = true;
				}
				else{
					if(GameForm.subMode==0){
						if(keys.isRepeated(262144)){ GameForm.tabIndex++; if(GameForm.tabIndex>2){ GameForm.tabIndex=0; } }
						if(keys.isRepeated(65536)){ GameForm.tabIndex--; if(GameForm.tabIndex<0){ GameForm.tabIndex=2; } }
					}
					// Six rows (0 to 5) are visible and scroll is the offset. Moving above the top
					// wraps to the end: with listCount 10, scroll becomes 4 and cursorY 5, which
					// shows entry 9.
					if(keys.isRepeated(131072)){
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
					if(keys.isRepeated(524288)){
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
					if(keys.isPressed(2097152)){
						if(GameForm.subMode==0){ }
						else if(GameForm.subMode==1){ }
					}
					if(keys.isPressed(4194304)){
						if(GameForm.subMode==0){
							GameForm.trackedPerson = -1;
							GameForm.screen = 0;
						}
						else if(GameForm.subMode==4){
							GameForm.countFacilities();
							GameForm.listCount = 0;
							for(int iV=0;iV<GameForm.facilityTypeCount;iV++){
								if(GameForm.facilityBuiltCount[GameForm.facilityId[iV]]>0&&
										(GameForm.facilityCategory[iV]==1||
												GameForm.facilityCategory[iV]==2||
												GameForm.facilityCategory[iV]==3||
												GameForm.facilityCategory[iV]==6||
												GameForm.facilityCategory[iV]==7||
												GameForm.facilityCategory[iV]==8)){ GameForm.listItems[GameForm.listCount++] = iV; }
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
					if(keys.isPressed(1048576)){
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
								for(int iV=0;iV<GameForm.buildingCount;iV++){
									if(GameForm.buildingState[iV]>0&&GameForm.buildingFacility[iV]==GameForm.selectedFacility){ GameForm.listItems[GameForm.listCount++] = iV; }
								}
								GameForm.tabIndex=0; GameForm.scroll=0; GameForm.cursorY=0; GameForm.subMode = 4;
								GameForm.screen=12;
							}
							else if(GameForm.subMode==4){
								// For subModes 4 and 6 the list holds building indexes, not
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
								for(int iV=0;iV<GameForm.personCount;iV++){
									if(GameForm.personState[iV]>0&&GameForm.personType[iV]==1){ GameForm.pickItems[GameForm.pickCount++] = iV; }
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
				if(keys.isRepeated(262144)){ GameForm.cursorX++; GameForm.scroll=0; if(GameForm.cursorX>2){ GameForm.cursorX=0; } }
				if(keys.isRepeated(65536)){ GameForm.cursorX--; GameForm.scroll=0; if(GameForm.cursorX<0){ GameForm.cursorX=2; } }
				if(GameForm.cursorX==0){
					if(GameForm.scroll==0){
						if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=0; } }
						if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>1){ GameForm.cursorY=0; GameForm.scroll++; if(GameForm.scroll>1){ GameForm.scroll=1; } } }
						if(keys.isPressed(1048576)){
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
								for(int iV=0;iV<GameForm.buildingCount;iV++){ if(GameForm.buildingState[iV]>0&&GameForm.isPopularSpot(GameForm.buildingFacility[iV])==1){ GameForm.listItems[GameForm.listCount++] = iV; } }
								// sort by spot score, highest first
								for(int iV=0;iV<GameForm.listCount;iV++){ for(int iW=iV;iW>0&&GameForm.spotScore(GameForm.listItems[iW])>GameForm.spotScore(GameForm.listItems[iW-1]);iW--){ int iX = GameForm.listItems[iW-1]; GameForm.listItems[iW-1] = GameForm.listItems[iW]; GameForm.listItems[iW] = iX; } }
								if(GameForm.listCount>=10){ GameForm.listCount=10; }
								if(GameForm.listCount!=0){ GameForm.tabIndex = 0; GameForm.scroll=0; GameForm.cursorY = 0; GameForm.subMode = 6; GameForm.screen=12; }
							}
						}
					}
					else{
						if(keys.isRepeated(131072)){ GameForm.scroll=0; GameForm.cursorY=1; }
					}
				}
				if(GameForm.cursorX==1&&keys.isPressed(1048576)){
					GameForm.pushScreen(GameForm.screen);
					GameForm.uniform[0] = GameForm.savedUniform[0];
					GameForm.uniform[1] = GameForm.savedUniform[1];
					// uniformCursor is the saved uniform's position among the unlocked entries
					// only. candidateCount is reused as the counter.
					GameForm.candidateCount=0; for(int iV=0;iV<GameForm.uniformUnlocked[0].length;iV++){ if(GameForm.uniformUnlocked[0][iV]==1){ if(GameForm.uniform[0]==GameForm.uniformIds[0][iV]){ GameForm.uniformCursor[0] = GameForm.candidateCount; } GameForm.candidateCount++; } }
					GameForm.candidateCount=0; for(int iV=0;iV<GameForm.uniformUnlocked[1].length;iV++){ if(GameForm.uniformUnlocked[1][iV]==1){ if(GameForm.uniform[1]==GameForm.uniformIds[1][iV]){ GameForm.uniformCursor[1] = GameForm.candidateCount; } GameForm.candidateCount++; } }
					GameForm.cursorY = 1;
					GameForm.screen = 55;
				}
				if(GameForm.cursorX==20&&keys.isPressed(1048576)){
					GameForm.returnScreen = GameForm.screen;
					GameForm.pushScreen(GameForm.screen);
					GameForm.cursorX=0; GameForm.cursorY=0; GameForm.tabIndex = 1;

					GameForm.screen=41;
				}
				handled = true;
			}
			else if(GameForm.screen==14){
				if(keys.isPressed(1048576)){
					// The first press reveals the rest of the page by setting talkChars to the
					// page's full length. A press with the page fully shown advances instead. Each
					// page holds four lines.
					if(GameForm.lines[GameForm.lineIndex*4+0].length()+GameForm.lines[GameForm.lineIndex*4+1].length()+
							GameForm.lines[GameForm.lineIndex*4+2].length()+GameForm.lines[GameForm.lineIndex*4+3].length()>GameForm.textCursor){
						GameForm.textCursor = GameForm.lines[GameForm.lineIndex*4+0].length()+GameForm.lines[GameForm.lineIndex*4+1].length()+
								GameForm.lines[GameForm.lineIndex*4+2].length()+GameForm.lines[GameForm.lineIndex*4+3].length();
					}
					else{
						GameForm.textCursor = 0;
						// The last page is (talkLineCount - 1) / 4, so 9 lines make pages 0 to 2.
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
								int moccM = GameForm.afterTalkAction;
								GameForm.afterTalkAction = 0;
								if(moccM==1){ GameForm.startEvent(0,GameForm.selectedEvent); }
								if(moccM==2){ GameForm.startEvent(1,GameForm.selectedActivity); }
								if(moccM==3){ GameForm.returnScreen = 10; GameForm.screen = 15; GameForm.confirmId = 202; GameForm.confirmChoice = 0; }
								if(moccM==4){
									GameForm.finishResults();
								}
								if(moccM==5){
									if(GameForm.tutorialFlags[2]==0){ GameForm.tutorialFlags[2] = 1; GameForm.showGuide(6,2,0); }
								}
								if(moccM==6){
									GameForm.pickCount = 0;
									for(int iV=0;iV<GameForm.personCount;iV++){
										if(GameForm.personState[iV]>0&&GameForm.personType[iV]==0){ GameForm.pickItems[GameForm.pickCount++] = iV; }
									}
									GameForm.tabIndex = 3; GameForm.scroll = 0; GameForm.cursorX = 0; GameForm.cursorY=0; GameForm.subMode = 0;
									GameForm.screen=10;
								}
								if(moccM==7){
									GameForm.listCount = 0;
									for(int iV=0;iV<GameForm.eventTotal;iV++){
										if(GameForm.eventState[iV]==2&&GameForm.eventMonth[iV]==GameForm.month+1&&GameForm.eventRank[iV]<=GameForm.schoolRank){ GameForm.listItems[GameForm.listCount++] = iV; }
									}
									GameForm.tabIndex = 0; GameForm.scroll = 0; GameForm.cursorX = 0; GameForm.cursorY = 0;
									GameForm.screen=45;
								}
								if(moccM==8){
									GameForm.selectedEvent = GameForm.lastEvent;
									GameForm.startEvent(0,GameForm.selectedEvent);
								}
								if(moccM==9){
									if(GameForm.selectedEvent>=0){
										if(GameForm.eventGuest[GameForm.selectedEvent]==40){ GameForm.addEventSlots(6,6,120,120,3,3,120,120,3,3,120,120,0,0,120,120); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==41){ GameForm.addEventSlots(2,2,120,120,10,10,120,120,0,0,120,120,3,4,120,120); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==42){ GameForm.addEventSlots(4,4,130,130,0,0,130,130,10,10,130,130,0,0,130,130); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==43){ GameForm.addEventSlots(10,17,80,180,4,12,80,180,2,0,80,180,0,0,80,180); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==44){ GameForm.addEventSlots(0,0,200,200,10,10,200,200,-4,-3,0,0,12,12,200,200); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==45){ GameForm.addEventSlots(5,5,280,280,8,8,280,280,6,6,280,280,0,0,280,280); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==46){ GameForm.addEventSlots(3,3,280,280,12,6,280,280,6,2,280,280,12,3,280,280); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==47){ GameForm.addEventSlots(2,2,280,280,-2,-2,280,280,12,12,280,280,-2,-3,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==48){ GameForm.addEventSlots(12,11,500,500,11,12,500,500,10,10,500,500,0,0,500,500); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==49){ GameForm.addEventSlots(10,10,0,0,3,3,0,0,16,16,0,0,0,0,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==50){ GameForm.addEventSlots(5,5,0,0,5,5,0,0,0,0,0,0,3,3,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==51){ GameForm.addEventSlots(2,2,120,120,6,9,120,120,0,0,120,120,8,12,120,120); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==52){ GameForm.addEventSlots(0,0,180,180,6,9,180,180,9,9,180,180,-4,-6,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==53){ GameForm.addEventSlots(6,6,180,180,12,12,180,180,0,0,180,180,3,3,180,180); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==54){ GameForm.addEventSlots(6,6,250,250,2,2,250,250,12,12,250,250,3,3,250,250); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==55){ GameForm.addEventSlots(6,6,350,350,10,10,350,350,6,6,350,350,2,2,350,350); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==56){ GameForm.addEventSlots(10,10,450,450,16,16,450,450,0,0,450,450,2,2,450,450); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==57){ GameForm.addEventSlots(16,16,450,450,16,16,450,450,-3,-3,0,0,-6,-6,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==58){ GameForm.addEventSlots(12,12,0,0,11,11,0,0,10,10,0,0,0,0,0,0); }
										else if(GameForm.eventGuest[GameForm.selectedEvent]==59){ GameForm.addEventSlots(11,13,0,0,13,11,0,0,16,16,0,0,0,0,0,0); }
									}
									{
										boolean ruflag=false;
										int ruky=0;
										// visitorBonus is walked as a 4 by 2 table, with the row
										// taken from i % 4 and the column from i / 4. The sum of
										// its entries picks the banner. A zero sum with nonzero
										// entries still counts as an increase.
										for(int ruki=0;ruki<8;ruki++){ if(GameForm.scoreDeltas[ruki%4][ruki/4]!=0){ ruky+=GameForm.scoreDeltas[ruki%4][ruki/4]; ruflag=true; } }
										if(ruflag==true){
											if(ruky<0){ assets.playAndNotify(15); GameForm.eventImage = 1; GameForm.showBanner(translate("\u6d3b\u52a8\u7684\u6548\u679c|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u51cf\u5c11\u7684\u503e\u5411\u2026"),14,3); }
											else{ assets.playAndNotify(19); GameForm.eventImage = 0; GameForm.showBanner(translate("\u6d3b\u52a8\u7684\u6548\u679c|\u5165\u5b66\u5fd7\u613f\u8005|\u6709\u589e\u52a0\u7684\u503e\u5411!!"),14,3); }
											GameForm.eventImageMode = 1;
											GameForm.loadPortrait(GameForm.eventImage);
											GameForm.portraits[0] = this.assets.panelFont.images[GameForm.eventImage];
											GameForm.eventReturnScreen = 0;
											GameForm.screen = 25;
										}
									}
								}
								if(moccM==10){
									GameForm.showMessage(translate("\u627e\u5230\u4e86\u65b0\u7684\u5fd7\u613f!!/\u627e\u5230\u7684\u5fd7\u613f\u5168\u6821\u5171\u4eab\uff0c\u5176\u4ed6\u7684\u5b66\u751f\u4e5f\u53ef\u4ee5\u4ee5\u6b64\u4e3a\u76ee\u6807\u3002/\u6cbf\u7740\u5b66\u751f\u4eec\u5e0c\u671b\u7684\u65b9\u5411\u63d0\u9ad8\u5b66\u529b\u548c\u80fd\u529b\u3002\u6839\u636e\u76ee\u6807\u4e5f\u4f1a\u53d1\u751f\u67d0\u79cd\u4e8b\u4ef6\u2026/3\u5e74\u751f\u4f1a\u8fdb\u884c\u5c31\u804c\u8003\u8bd5\uff0c\u80fd\u5426\u5b9e\u73b0\u68a6\u60f3\u5462\u2026\u5076\u5c14\u4e5f\u53bb\u5e2e\u52a9\u4ed6\u4eec\u4e00\u4e0b\u5427!!"),0);
								}
								if(moccM==11){
									GameForm.showBanner("",14,3);
									GameForm.choiceVisible = 1;
									GameForm.choiceY = 140;
									GameForm.choiceIndex = 0;
									GameForm.eventImage = 11;
									GameForm.eventType = 7;
									GameForm.loadPortrait(GameForm.eventImage);
									GameForm.portraits[0] = this.assets.panelFont.images[GameForm.eventImage];
									GameForm.screen = 25;
								}
								if(moccM==12){
									GameForm.openPopup(GameForm.popupArgs[0],GameForm.popupArgs[1]);
								}
								//商品ページを表示
								if(moccM==31){
									// The store page id is the package name with its last
									// character removed. Returning here skips the talkPerson and
									// refreshTick reset at 1037.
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
					if((keys.isRepeated(262144)||keys.isRepeated(65536))){ GameForm.confirmChoice++; if(GameForm.confirmChoice>1){ GameForm.confirmChoice=0; } }
					// Key 1048576 always triggers. Key 4194304 triggers only for confirmIds below
					// 150, so the dialogs from 150 up can only be answered with 1048576.
					if((keys.isPressed(4194304)&&GameForm.confirmId<150)||keys.isPressed(1048576)){
						// Ids 150 and above act only when choice 0 is selected and 1048576 is
						// held. Every other answer, and every id below 150, just returns to
						// returnScreen. Id 51, shown after a save, therefore only closes.
						if(GameForm.confirmId>=150&&keys.isHeld(1048576)&&GameForm.confirmChoice==0){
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
					if(keys.isHeld(131072)&&keys.isHeld(262144)){
						GameForm.cameraX += 20; GameForm.cameraY -= 10;
					}
					else if(keys.isHeld(524288)&&keys.isHeld(262144)){
						GameForm.cameraX += 20; GameForm.cameraY += 10;
					}
					else if(keys.isHeld(524288)&&keys.isHeld(65536)){
						GameForm.cameraX -= 20; GameForm.cameraY += 10;
					}
					else if(keys.isHeld(131072)&&keys.isHeld(65536)){
						GameForm.cameraX -= 20; GameForm.cameraY -= 10;
					}
					else{
						if(keys.isHeld(131072)){ GameForm.cameraY-=30; }
						else if(keys.isHeld(524288)){ GameForm.cameraY+=30; }
						else if(keys.isHeld(262144)){ GameForm.cameraX+=30; }
						else if(keys.isHeld(65536)){ GameForm.cameraX-=30; }
					}
					if(keys.isPressed(4194304)||keys.isPressed(1048576)){ GameForm.scrollMode = 0; GameForm.refreshTick = -999; GameForm.screen = 0; GameForm.menuAnim = 0; }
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
					if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=2; } }
					if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=0; } }
					if(keys.isPressed(4194304)||keys.isRepeated(65536)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
					if(keys.isPressed(1048576)||keys.isRepeated(262144)){
						GameForm.lastSubCursor[2]=GameForm.cursorY;
						if(GameForm.cursorY==0){
							GameForm.cursorY = 0;
							GameForm.scroll = 0;
							GameForm.listCount = 0;
							for(int iV=0;iV<GameForm.subjectCount;iV++){ if(GameForm.subjectState[iV]==2){ GameForm.listItems[GameForm.listCount++] = iV; } }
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
					if(GameForm.facilityUnlock[GameForm.facilityIndex[80]]==3){
						if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=2; } }
						if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>2){ GameForm.cursorY=0; } }
					}
					else{
						if(keys.isRepeated(131072)){ GameForm.cursorY--; if(GameForm.cursorY<0){ GameForm.cursorY=1; } }
						if(keys.isRepeated(524288)){ GameForm.cursorY++; if(GameForm.cursorY>1){ GameForm.cursorY=0; } }
					}


					if(keys.isPressed(4194304)||keys.isRepeated(65536)){ GameForm.screen = 0; GameForm.menuAnim = 0; GameForm.refreshTick = -999; }
					if(keys.isPressed(1048576)||keys.isRepeated(262144)){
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
								for(int iV=0;iV<GameForm.facilityTypeCount;iV++){ if(GameForm.facilityUnlock[iV]==2){ GameForm.requestKind[GameForm.requestCount] = 0; GameForm.requestId[GameForm.requestCount] = iV; GameForm.requestCount++; } }
								for(int iV=0;iV<GameForm.clubCount;iV++){ if(GameForm.clubState[iV]==2){ GameForm.requestKind[GameForm.requestCount] = 1; GameForm.requestId[GameForm.requestCount] = iV; GameForm.requestCount++; } }
								if(GameForm.requestCount==0){ GameForm.showMessage("很遗憾没有新的请求。",0); }
								else{ GameForm.screen = 31; }
							}
						}
						else if(GameForm.cursorY==1){
							GameForm.itemCount = 0;
							for(int iV=0;iV<GameForm.itemTypeCount;iV++){
								// An item is listed when its state is at least 3 or schoolRank has
								// reached its rank. Kind 4 is listed only when facility 80's
								// unlock state is above 2.
								if((GameForm.itemState[iV]>=3||GameForm.schoolRank>=GameForm.itemRank[iV])&&(GameForm.facilityUnlock[GameForm.facilityIndex[80]]>2||GameForm.itemKind[iV]!=4)){ GameForm.itemList[GameForm.itemCount++] = iV; }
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
							for(int iV=0;iV<GameForm.clubCount;iV++){
								if(GameForm.clubState[iV]>=3){ GameForm.listItems[GameForm.listCount++] = iV; }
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
					if(keys.isRepeated(131072)){ GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
					// The top offset is capped at listCount - 6, then raised to 0 for lists
					// shorter than six.
					if(keys.isRepeated(524288)){ GameForm.scroll++; if(GameForm.scroll>GameForm.listCount-6){ GameForm.scroll=GameForm.listCount-6; } if(GameForm.scroll<0){ GameForm.scroll=0; } }
					handled = true;
				}
				else if(GameForm.screen==22){
					if(keys.isRepeated(262144)){ GameForm.cursorX++; if(GameForm.cursorX>6){ GameForm.cursorX=0; } }
					if(keys.isRepeated(65536)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=6; } }
					if(GameForm.cursorX>0&&GameForm.cursorX<7){
						if(keys.isRepeated(131072)){
							GameForm.scroll--; if(GameForm.scroll<0){ GameForm.scroll=0; } }
						if(keys.isRepeated(524288)){ GameForm.scroll++; if(GameForm.scroll>GameForm.listCount-6){ GameForm.scroll=GameForm.listCount-6; if(GameForm.scroll<0){ GameForm.scroll=0; } } }
					}
					if(keys.isPressed(2097152)||keys.isPressed(4194304)||keys.isPressed(1048576)){
						GameForm.finishResults();
					}
					handled = true;
				}
				else if(GameForm.screen==23){
					if(keys.isRepeated(262144)){ GameForm.cursorX++; if(GameForm.cursorX>2){ GameForm.cursorX=0; } }
					if(keys.isRepeated(65536)){ GameForm.cursorX--; if(GameForm.cursorX<0){ GameForm.cursorX=2; } }
					if(keys.isPressed(4194304)){ GameForm.screen = 13; GameForm.openScreen(13); }
					handled = true;
				}
				else if(GameForm.screen==25){
					// The choice toggles only on the last page, and only while choiceIndex is 0 or
					// more; -1 means no choice is offered.
					if(keys.isRepeated(262144)||keys.isRepeated(65536)){ if(GameForm.lineIndex>=(GameForm.lineCount-1)/3&&GameForm.choiceIndex>=0){ GameForm.choiceIndex++; GameForm.choiceIndex = GameForm.choiceIndex%2; } }
					// A page can advance only after eventTick reaches 17, and advancing sets it
					// back to 0.
					if(keys.isPressed(1048576)&&GameForm.eventTick>=17){
						// Event pages hold three lines, so the last page is (talkLineCount - 1) /
						// 3.
						if(GameForm.lineIndex<(GameForm.lineCount-1)/3){
							GameForm.eventTick=0; GameForm.lineIndex++;
							// The portrait switches to eventNextImage when the page equals
							// eventImagePage.
							if(GameForm.eventImagePage==GameForm.lineIndex){
								GameForm.eventImage = GameForm.eventNextImage;
								GameForm.loadPortrait(GameForm.eventImage);
								GameForm.portraits[0] = this.assets.panelFont.images[GameForm.eventImage];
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
										int nextPassFlag = GameForm.random(100);
										if(nextPassFlag<25){ passMsg = translate("\u5bf9\u6211\u6765\u8bf4\u5c31\u662f\u6613\u5982\u53cd\u638c\u3002"); }
										else if(nextPassFlag<50){ passMsg = translate("\u54ce\u5440\uff0c\u5b8c\u5168\u53d1\u6325\u4e86\u5e73\u65e5\u5b66\u4e60\u7684\u6210\u679c\u554a\u3002"); }
										else if(nextPassFlag<75){ passMsg = translate("\u5468\u672b\u53bb\u795e\u793e\u4e70\u7684\u5b88\u62a4\u7b26\u770b\u6765\u6709\u70b9\u6548\u679c\u3002"); }
										else{ passMsg = translate("\u80fd\u987a\u5229\u5b8c\u6210\u63d0\u9ad8\u5b66\u6821\u7684\u5b66\u529b\u771f\u592a\u597d\u4e86\u3002"); }
										passMsg+=formatText("\u5408\u683c\u540e\u6bcf\u4eba\u6bcf\u6708\u7684\u5b66\u8d39\u6da8\u4e3a  <0>\u4e86\u3002/\u4ee5\u540e\u7684\u8bfe\u9898\u6311\u6218\u4e5f\u4ea4\u7ed9\u6211\u5427!!",formatAmount((long)GameForm.subjectFee[GameForm.selectedSubject][GameForm.subjectLevel[GameForm.selectedSubject]]));
									}
									GameForm.showTalk(passMsg,0,1,14,4,GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
								}
								else{
									int missPassFlag = GameForm.random(100);
									String passMsg;
									if(missPassFlag<33){ passMsg = translate("\u771f\u662f\u5bf9\u4e0d\u8d77\uff0c\u6700\u8fd1\u6211\u4e5f\u52a0\u7d27\u590d\u4e60\u4e86\u2026\u53ef\u60dc\u8fd8\u662f\u6ca1\u6709\u901a\u8fc7\u8fd9\u6b21\u7684\u8003\u8bd5\u3002/"); }
									else if(missPassFlag<66){ passMsg = translate("\u771f\u662f\u5947\u602a\u554a\uff0c\u81ea\u5df1\u7b97\u5206\u7684\u65f6\u5019\uff0c\u611f\u89c9\u5e94\u8be5\u662f\u80fd\u53ca\u683c\u7684\u554a\u2026/"); }
									else{ passMsg = translate("\u7adf\u7136\u6ca1\u6709\u901a\u8fc7\u8003\u8bd5\u2026\u6628\u5929\u660e\u660e\u4e3a\u4e86\u8fd9\u6b21\u8003\u8bd5\u800c\u5f7b\u591c\u4e0d\u7720\u7684\u590d\u4e60\u2026/"); }
									//ランダムに研究点数を上げる
									int getRP;
									// Failure points depend on failCounters[8]: at 3 the range is
									// 12 to 17, at 2 it is 11 to 15, at 0 or 1 it is 10 to 15, and
									// at 4 or more nothing is given.
									if(GameForm.failCounters[8] < 4 && (GameForm.failCounters[8] < 4 || GameForm.random(10) > 3)) {
										if(GameForm.failCounters[8]==3){ getRP = GameForm.random(6) + 12; }
										else if(GameForm.failCounters[8]==2){ getRP = GameForm.random(5) + 11; }
										else{ getRP = GameForm.random(6) + 10; }
									}
									else{
										getRP = 0;
									}
									// A one-time double is allowed while failCounters[9] is 0.
									// After that, 5 more are added when the matching research
									// points are at or below 40. Counter 2 with roll 3 gives 14,
									// doubled to 28, plus 5 for 33.
									if(GameForm.random(4)==0 && GameForm.failCounters[9] == 0) { GameForm.failCounters[9] = 1; getRP *= 2; }
									if(getRP>0){
										if(GameForm.researchPoints[GameForm.subjectResearch[GameForm.selectedSubject]]<=40){ getRP += 5; }
										passMsg += formatText("\u4f46\u662f<0>\u7684\u7814\u7a76\u70b9\u6570|<1>\u5165\u624b\u4e86!!",translate(GameForm.researchName[GameForm.subjectResearch[GameForm.selectedSubject]])+"\t"+getRP);
										// The points are queued and added when the talk ends,
										// capped at 999.
										GameForm.pendingPoints = getRP;
										GameForm.pendingPointType = GameForm.subjectResearch[GameForm.selectedSubject];
									}

									GameForm.showTalk(passMsg+translate("\u4e0b\u6b21\u6709\u6311\u6218\u8bfe\u9898\u7684\u673a\u4f1a\u518d\u53eb\u6211\u53bb\u8bd5\u8bd5\u5427\u3002"),0,1,14,4,GameForm.characterName(GameForm.personCharacter[GameForm.selectedPerson]),GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
								}
							}
							else if(GameForm.eventType==4){
								if(GameForm.tutorialFlags[6]==0){ GameForm.tutorialFlags[6] = 1; GameForm.showMessage("\u8f9b\u82e6\u4e86\u3002|\u4e00\u5b66\u671f\u987a\u5229\u7ed3\u675f\u3002/\u5b66\u751f\u548c\u8001\u5e08\u4f1a\u6b22\u5ea6\u6691\u5047\uff0c\u518d\u5f00\u5b66\u5c31\u662f\u4e8c\u5b66\u671f\u4e86\u3002/\u4e8c\u5b66\u671f\u662f\u5b66\u751f\u4e60\u60ef\u5b66\u6821\u751f\u6d3b\u3001\u5feb\u901f\u6210\u957f\u7684\u6700\u4f73\u65f6\u671f\u3002",0); }
							}
							else if(GameForm.eventType==5){
								String sizeGetMsg = "";
								if(GameForm.schoolRank==2){
									sizeGetMsg = "\u5b66\u6821\u89c4\u6a21\u6269\u5927\u4e86!!/\u6269\u5f20\u540e\u5b66\u751f\u4f1a\u589e\u591a\uff0c\u53ef\u4ee5\u5efa\u9020\u7684\u8bbe\u65bd\u4e5f\u4f1a\u589e\u52a0\u3002/\u4e0b\u6b21\u6269\u5f20\uff0c\u5b66\u6821\u5185\u7684\u300e\u4eba\u6c14\u5730\u70b9\u300f\u5efa\u8bbe\u4e0d\u53ef\u7f3a\u5c11\u3002/\u4eba\u6c14\u5730\u70b9\u662f\u5c06\u591a\u4e2a\u8bbe\u65bd\u5bc6\u96c6\u8d77\u6765\u7684\u573a\u6240\u3002/\u53c2\u7167\u83dc\u5355\u4e2d\u7684\u4eba\u6c14\u5730\u70b9\u8f9e\u5178\u6765\u8fdb\u884c\u5efa\u9020\u5427!!!";
								}
								else if(GameForm.schoolRank==3){
									sizeGetMsg = "\u5b66\u6821\u7684\u89c4\u6a21\u5df2\u8fbe\u5e0c\u671b\u5b66\u9662\u4e86!!\u5df2\u7ecf\u53ef\u4ee5\u5236\u4f5c\u9053\u5177\u4e86\u3002/\u987a\u5229\u7684\u7ecf\u8425\u4e0b\u53bb\uff0c\u6253\u5012\u540d\u95e8\u5b66\u6821\u4e5f\u5c31\u662f\u4e00\u6b65\u7684\u95ee\u9898\u3002/\u4e0b\u6b21\u6269\u5efa\uff0c\u5bf9\u5b66\u751f\u6570\u548c\u5b66\u529b\u6c34\u5e73\u4ee5\u53ca\u4eba\u6c14\u5730\u70b9\u4f1a\u6709\u66f4\u9ad8\u8981\u6c42\u3002";
								}
								else if(GameForm.schoolRank==4){
									sizeGetMsg = "\u606d\u559c\u606d\u559c!!\u7ec8\u4e8e\u5230\u8fbe\u5927\u578b\u5b66\u6821\u7684\u6807\u51c6\u4e86\u4e86!!/\u6f2b\u957f\u7684\u9053\u8def\u57f9\u517b\u4e86\u65e0\u6570\u7684\u5b66\u751f\uff0c\u80fd\u652f\u6301\u4f60\u4eec\u592a\u597d\u4e86\u3002/\u4f1a\u6709\u5f88\u591a\u65b0\u7684\u804c\u4e1a\u548c\u8bbe\u65bd\uff0c\u503c\u5f97\u671f\u5f85\u54e6!!";
								}
								else if(GameForm.schoolRank==5){
									sizeGetMsg = "\u7ec8\u4e8e\u6210\u4e3a\u4e16\u754c\u4e0a\u5c11\u6570\u7684\u4f20\u7edf\u540d\u95e8\u5b66\u6821\u4e86\u2026/\u5b66\u6821\u53d1\u5c55\u5230\u8fd9\u91cc\u771f\u8ba9\u6211\u5403\u60ca\u554a\u3002\u771f\u662f\u606d\u559c\u4f60\u4eec\u3002/\u4eca\u540e\u4e5f\u8bf7\u7ee7\u7eed\u8fd0\u8425\uff0c\u57f9\u517b\u66f4\u591a\u4f18\u79c0\u7684\u6bd5\u4e1a\u751f\u5427!!";
								}
								else if(GameForm.schoolRank==6) {
									sizeGetMsg = "\u7adf\u7136\u6bd4\u540d\u95e8\u5b66\u6821\u66f4\u5927\u89c4\u6a21\uff0c\u5f97\u5230\u5e38\u9752\u85e4\u534f\u4f1a\u7684\u8ba4\u5b9a\u4e86\u2026!!/\u5230\u5e95\u4f1a\u8ffd\u52a0\u4ec0\u4e48\u5462\u2026\u6211\u662f\u60f3\u4e0d\u51fa\u6765\u4e86!!";
								}
								GameForm.showMessage(sizeGetMsg,0);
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
									int youErrorFlag = GameForm.random(100);
									String buyCoffeMsg;
									if(youErrorFlag<50){ buyCoffeMsg = translate("\u592a\u597d\u4e86!!|\u8ba9\u5927\u5bb6\u89c1\u8bc6\u4e00\u4e0b\u6211\u7684\u5b9e\u529b!!"); }
									else{ buyCoffeMsg = translate("\u4e3a\u4e86\u5feb\u4e50\u7684\u9752\u6625\u56de\u5fc6\u800c\u52aa\u529b\u554a!!!"); }
									GameForm.showTalk(buyCoffeMsg,0,1,14,4,GameForm.className(GameForm.personClass[GameForm.selectedPerson])+" "+GameForm.characterFullName[GameForm.personCharacter[GameForm.selectedPerson]],GameForm.personFace[GameForm.selectedPerson],GameForm.personPose(GameForm.selectedPerson));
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
							boolean stFlag = false;
							for(int iV=0;iV<8;iV++){ if(GameForm.scoreDeltas[iV%4][iV/4]!=0){ stFlag = true; } }
							// Any nonzero visitor bonus goes to screen 26 first, remembering the
							// screen the follow-up chose in bonusReturnScreen.
							if(stFlag==true){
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
}
