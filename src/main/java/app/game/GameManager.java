/*
 * Boots the app and holds the state its screens share: the storage, key and overlay setup, the
 * boot, title and game forms, the current game record `data` and the system record `systemData`.
 * Game and system state are turned into byte blobs by GameForm's write methods, placed inside a
 * DataRecord and stored in store 0. Record 0 is the system record, and record 1 or 3 plus
 * `saveSlot` holds a manual or auto game save. Loading reverses the path. Both `saveGame` and
 * `loadSlotWithMode` rewrite the system record, whose fields keep a per-slot summary. Helpers
 * cover sprite and number drawing, cell layout, sound and input.
 */
package app.game;

import app.core.BootForm;
import app.core.FrameTicker;
import app.core.GameForm;
import app.core.Prompt;
import app.core.TitleForm;

import game.overlay.GameOverlay;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import ralrarex.android.app.Form;
import ralrarex.android.io.DataDirectory;
import ralrarex.android.io.KeyTable;
import ralrarex.android.io.Network;
import ralrarex.android.io.SaveStore;
import ralrarex.android.ui.Asset;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.SpriteSheet;
import ralrarex.android.util.CryptoKey;
import ralrarex.android.util.DataRecord;
import ralrarex.common.config.ServerConfig;

import net.kairosoft.android.school2_ja.Main;

public final class GameManager {
    /**
     * Row 1 is handed to SaveStore.setNames during startup.
     */
    public static final String[][] slotNames = {{"system", "save1", "save2", "auto1", "auto2"}, {"", "", "title", "game", "sound"}};
    /**
     * Sounds that playSe stops, when they are in state 2, before it starts a new effect.
     */
    public static final int[] soundIdsToStop = {0, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12};
    /**
     * Together with soundIdsToStop this lists each id from 0 to 27 exactly once.
     */
    public static final int[] otherSoundIds = {1, 10, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
    /**
     * Indexed by label in isLabelOrKeyPressed and compared with the controller's current soft-key
     * names.
     */
    public static final String[] labelNames = {"", "", "", "", "", "", "", "", "", "", "", ""};
    public static final DataRecord[] emptyRecords = new DataRecord[0];
    /**
     * Default int fields of the system record. Index 10 receives the last loaded slot, and
     * saveGame writes packed dates at 6 plus slot for manual saves and 8 plus slot for auto saves;
     * those entries start at -1.
     */
    public static final int[] systemInts = {0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0, 0, 0, 0, 0};
    public static final long[] systemLongs = new long[1];
    /**
     * Default string fields of the system record. saveGame writes manual names at 2 plus slot and
     * money at 4 plus slot, and auto names at 6 plus slot and money at 8 plus slot; recordName may
     * write index 0.
     */
    public static final String[] systemStrings = {"", "", "都立普通高中1", "都立普通高中2", "103", "104", "县立儿童高中1", "县立儿童高中2", "105", "106", ""};
    public static final byte[][] emptyBlobs = new byte[1][0];

    public static final DataRecord[] records;
    /**
     * Defaults for a game record. saveGame sets index 0 to 1 and indexes 7 to 9 to year, month and
     * week; index 3 equal to 1 turns on the controller filter when a slot is loaded.
     */
    public static final int[] intFields;
    public static final long[] longFields = {500123};
    public static final String[] stringFields = {""};
    public static final byte[][] blobs;
    public static int tick = 0;
    private static GameManager instance = null;
    private static Controller controller = null;
    private static Random random = new Random();
    /**
     * Offset added to the base record id (1 manual, 3 auto) and to the summary indexes in
     * systemData.
     */
    public static int saveSlot;
    public static final int[] defaultFlags = {0};
    public static String[] sectionNames = {"", "", "title", "game", "sound"};
    public DataRecord data;
    public String baseUrl;
    public boolean online;
    public BootForm bootForm;
    public GameForm gameForm;
    public SpriteSheet numberFont;
    public SpriteSheet titleFont;
    public SpriteSheet buttonFont;
    public SpriteSheet windowFont;
    public SpriteSheet cursorFont;
    public TitleForm titleForm;
    public SpriteSheet listFont;
    public SpriteSheet panelFont;
    public SpriteSheet iconFont;
    public SpriteSheet dialogFont;
    public SpriteSheet gaugeFont;
    public SpriteSheet tileFont;
    public SpriteSheet cardFont;
    public SpriteSheet soundSheet;
    public String[] labels;
    public DataRecord systemData;
    public int[] slotCounters = new int[5];
    /**
     * One array reused by every layoutCells call, so each call overwrites the result of the call
     * before it.
     */
    private int[] cellRange = new int[2];

    public static int max(int a, int b) {
        return a >= b ? a : b;
    }

    /**
     * The upper bound is applied first, so when lower exceeds upper the result is lower: clamp(5,
     * 10, 3) caps 5 to 3, then raises it to 10.
     */
    public static int clamp(int value, int lower, int upper) {
        int capped = value <= upper ? value : upper;
        return capped >= lower ? capped : lower;
    }

    /**
     * Builds the singleton on first use and returns the same object afterwards. SaveStore.init
     * runs before the slot names are set, and again after the overlay is set up with its errors
     * ignored. The key bytes and key table are set before the three forms are built, and the store
     * listener is installed last.
     */
    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
            controller = Controller.getInstance();
            instance.baseUrl = ServerConfig.getPlatform();
            instance.online = true;
            if (instance.baseUrl.startsWith("")) {
                instance.online = false;
            }
            IApplication.getInstance();
            Main.getAppProperty("MIDlet-Jar-URL");
            ServerConfig.initUrls();
            try {
                SaveStore.init();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            SaveStore.setNames(slotNames[1]);
            DataDirectory.setPath("kairosoft/school2_android_ja");
            int[] keyData = {};
            // Four bytes per int, so the byte array is four times the length of the int array.
            byte[] keyBytes = new byte[keyData.length * 4];
            // unpack each int into four bytes, lowest byte first
            for (int i = 0; i < keyBytes.length; i++) {
                keyBytes[i] = (byte) (keyData[i / 4] >> (i % 4) * 8 & 255);
            }
            CryptoKey.setKey(keyBytes);
            long[] cipherData = {};
            KeyTable.setKeys(cipherData);
            System.out.println("表面初始化_开始");
            GameOverlay.initOnce();
            System.out.println("表面初始化_结束");
            try {
                SaveStore.init();
            } catch (Exception ignored) {
            }
            System.out.println("");
            System.out.println("");
            instance.bootForm = new BootForm();
            System.out.println("BootForm结束");
            instance.titleForm = new TitleForm();
            System.out.println("TitleForm结束");
            instance.gameForm = new GameForm();
            System.out.println("GameForm结束");
            SaveStore.setListener(new StoreListener());
            System.out.println("");
        }
        return instance;
    }

    /**
     * Draws every piece of the given frame. Pieces with a negative image index are skipped. Fields
     * 6 and 7 are offsets added to x and y, fields 4 and 5 are the default draw size, and fields 2
     * to 5 are passed as the source region. A width or height of -1 keeps each piece's own size;
     * any other value is used for every piece.
     */
    public static void drawSprites(Graphics canvas, int x, int y, Asset asset, int frame, int width, int height) {
        SpriteSheet sheet = asset.getSheet();
        int[][] frames = asset.getPieces(frame);
        for (int i = 0; i < frames.length; i++) {
            int[] info = frames[i];
            if (info[1] >= 0) {
                int drawW = width == -1 ? info[4] : width;
                int drawH = height == -1 ? info[5] : height;
                canvas.drawScaledRegion(sheet.images[info[1]], info[6] + x, info[7] + y, drawW, drawH, info[2], info[3], info[4], info[5]);
            }
        }
    }

    public static boolean isCurrentScreen(Form screen) {
        return screen == FrameTicker.getInstance().getCurrentScreen();
    }

    /**
     * Fetches from ServerConfig.registUrl followed by base and name, with null parts dropped by
     * concat, and sends a null body.
     */
    public static byte[] readResource(String base, String name) throws IOException {
        String baseUrl = concat("", base);
        String dirName = concat("", name);
        return Network.request(ServerConfig.registUrl + "" + baseUrl + dirName, null, true);
    }

    /**
     * A null value yields an empty string without the prefix, so that part simply drops out of the
     * joined text.
     */
    private static String concat(String prefix, String value) {
        return value == null ? "" : prefix + value;
    }

    public static boolean isLabelPressed(int label) {
        return isLabelOrKeyPressed(label, 0);
    }

    /**
     * True when the soft key whose current name equals labelNames[label] is pressed, or whenever
     * key itself is pressed.
     */
    public static boolean isLabelOrKeyPressed(int label, int key) {
        String primaryName = controller.getPrimaryName();
        String secondaryName = controller.getSecondaryName();
        return primaryName.equals(labelNames[label]) && controller.isPressed(Controller.SOFT_LEFT) || controller.isPressed(key) || secondaryName.equals(labelNames[label]) && controller.isPressed(Controller.SOFT_RIGHT) || controller.isPressed(key);
    }

    public static void reset() {
    }

    /**
     * nextInt() % 100 lies in -99..99, so the absolute value is in 0..99.
     */
    public static int randomPercent() {
        return Math.abs(random.nextInt() % 100);
    }

    /**
     * Falls back to a fixed message when Network reports no error.
     */
    public static String getNetworkMessage() {
        return Network.getErrorMessage() != null ? Network.getErrorMessage() : "请确认通讯状况\n是否良好";
    }

    /**
     * Walks the screen stack from the top down, so a removal never shifts a screen that is still
     * to be visited. Only type-4 screens are cast to Prompt, and only menu-form prompts are
     * removed. Always returns true.
     */
    public static boolean closeDialogs() {
        FrameTicker ticker = FrameTicker.getInstance();
        for (int i = ticker.getScreenCount() - 1; i >= 0; i--) {
            Form screen = ticker.getScreen(i);
            if (screen.getType() == 4) {
                Prompt prompt = (Prompt) screen;
                if (prompt.isMenuForm()) {
                    ticker.removeScreen(prompt);
                }
            }
        }
        return true;
    }

    public final void loadSlot(int slot) throws IOException {
        loadSlotWithMode(slot, false);
    }

    /**
     * Writes the slot into systemData.ints[10] and saves the system record before any game data is
     * read. The record id is 1 plus slot, or 3 plus slot for auto saves; auto slot 1 reads record
     * 4. `data` is replaced by a fresh default record before the saved bytes overlay it. A read
     * failure propagates after the store is closed.
     */
    public final void loadSlotWithMode(int slot, boolean autoSave) throws IOException {
        SaveStore store = null;
        ByteArrayInputStream gameInput = null;
        saveSlot = slot;
        this.systemData.ints[10] = slot;
        saveSystem();
        try {
            store = SaveStore.open(0);
            int recordId = autoSave ? 3 : 1;
            byte[] recordBytes = SaveStore.read(0, recordId + saveSlot);
            data = new DataRecord(records, intFields, longFields, stringFields, blobs);
            data.read(recordBytes);
            System.out.println("");
            // Packed as year*10000 + month*100 + week, so year 2, month 3, week 1 prints 20301.
            System.out.println("DATE  " + (data.ints[7] * 100 * 100 + data.ints[8] * 100 + data.ints[9]));
            System.out.println("MONEY " + String.valueOf(data.longs[0]));
            System.out.println("NAME  " + data.strings[0]);
            gameInput = new ByteArrayInputStream(data.blobs[0]);
            GameForm.readGame(gameInput);
            gameInput.close();
            System.out.println("" + data.ints[3]);
            controller.setFiltered(data.ints[3] == 1);
        } finally {
            if (gameInput != null) {
                gameInput.close();
            }
            if (store != null) {
                SaveStore.close();
            }
        }
    }

    /**
     * Starts a fresh default record and sets its name. The money compared against the system
     * record is that fresh record's default longs[0], and the system's name and money are replaced
     * only when it is larger.
     */
    public final void recordName(String name) {
        data = new DataRecord(records, intFields, longFields, stringFields, blobs);
        data.strings[0] = name;
        if (data.longs[0] > systemData.longs[0]) {
            systemData.strings[0] = data.strings[0];
            systemData.longs[0] = data.longs[0];
        }
    }

    /**
     * Draws the number right-aligned so the last glyph ends at x and is vertically centred on y.
     * Digit glyphs are frames 0 to 9 of part 4 of numberFont.
     */
    public final void drawNumber(Graphics canvas, long value, int x, int y) {
        int[] numberInfo = numberFont.parts[4].getFrame(0, 0);
        int digitWidth = numberInfo[4];
        int digitHeight = numberInfo[5];
        boolean isNeg = value < 0;
        if (value < 0L) {
            value *= -1L;
        }
        long divisor = 1L;
        long digitCount = 1L;
        // Counts digits and builds divisor = 10^(digits-1); for 4071 this gives 4 digits and
        // divisor 1000.
        for (long temp = value; temp / 10L > 0L; temp /= 10L) {
            digitCount++;
            divisor *= 10L;
        }
        long totalWidth = digitCount + "".length() + "".length();
        if (isNeg) {
            totalWidth++;
        }
        // Steps left by the full width so the glyphs drawn rightward end at x.
        int drawX = (int) (x - (totalWidth * (digitWidth + 0) - 0L));
        int drawY = y - digitHeight / 2;
        for (int i = 0; i < "".length(); i++) {
            char digitChar = "".charAt(i);
            if (digitChar != ' ') {
                numberFont.parts[4].draw(canvas, drawX, drawY, numberFont.images, digitChar - 48);
            }
            drawX += digitWidth + 0;
        }
        if (isNeg) {
            // Uses frame 45 for the minus sign when the part has more than 45 frames; otherwise it
            // draws a text "-" in black over a white copy offset by one pixel.
            if (45 < numberFont.parts[4].getCount()) {
                numberFont.parts[4].draw(canvas, drawX, drawY, numberFont.images, 45 - 0);
            } else {
                canvas.setColor(Graphics.rgb(255, 255, 255));
                canvas.drawString("-", drawX + 1, drawY + 1, 17);
                canvas.setColor(Graphics.rgb(0, 0, 0));
                canvas.drawString("-", drawX, drawY, 17);
            }
            drawX += digitWidth + 0;
        }
        // Takes the leading digit as value / divisor, then drops it: 4071 draws 4, 0, 7, 1 while
        // divisor goes 1000, 100, 10, 1.
        for (int i = 0; i < digitCount; i++) {
            numberFont.parts[4].draw(canvas, drawX, drawY, numberFont.images, 0 + (int) (value / divisor));
            value %= divisor;
            divisor /= 10L;
            drawX += digitWidth + 0;
        }
        for (int i = 0; i < "".length(); i++) {
            char digitChar = "".charAt(i);
            if (digitChar != ' ') {
                numberFont.parts[4].draw(canvas, drawX, drawY, numberFont.images, digitChar - 48);
            }
            drawX += digitWidth + 0;
        }
    }

    /**
     * Draws a fixed-position window: a bordered title bar whose header strip is 178 pixels of part
     * 3 of numberFont, the title at x 120, and a bordered body panel 180 by 162 starting at y 48.
     */
    public final void drawWindow(Graphics canvas, String title) {
        canvas.setColor(42, 40, 46);
        canvas.fillRect(29.0F, 28.0F, 182.0F, 20.0F);
        canvas.setColor(239, 231, 210);
        canvas.fillRect(30.0F, 29.0F, 180.0F, 19.0F);
        int[] windowInfo = numberFont.parts[3].getFrame(0, 0);
        canvas.drawRegion(numberFont.images[windowInfo[1]], 31.0F, 30.0F, 0, 0, 178, windowInfo[5]);
        canvas.setColor(246, 255, 242);
        canvas.drawString(title, 120.0F, 32.0F, 2);
        canvas.setColor(42, 40, 46);
        canvas.drawRect(29.0F, 48.0F, 181.0F, 162.0F);
        canvas.setColor(209, 218, 151);
        canvas.fillRect(30.0F, 48.0F, 180.0F, 162.0F);
        canvas.setColor(154, 163, 84);
        canvas.drawRect(30.0F, 48.0F, 179.0F, 161.0F);
    }

    /**
     * Order matters: GameForm prepares and serialises the game into the blob, the date, money and
     * name are derived, the record is written, the summary in systemData is updated, and the
     * system record is saved. The slot used is the one set by the last loadSlotWithMode call.
     */
    public final void saveGame(boolean autoSave) throws IOException {
        ByteArrayOutputStream output = null;
        SaveStore store = null;
        try {
            GameForm.prepareSave();
            data.ints[0] = 1;
            output = new ByteArrayOutputStream();
            GameForm.writeGame(output);
            data.blobs[0] = output.toByteArray();
            output.close();
            // split the elapsed weeks into year, month (4 weeks each) and week
            data.ints[7] = GameForm.elapsedWeeks / 48 + 1;
            // Example: 100 weeks gives year 100/48+1 = 3, month 25 % 12 + 1 = 2, week 100 % 4 + 1
            // = 1.
            data.ints[8] = GameForm.elapsedWeeks / 4 % 12 + 1;
            data.ints[9] = GameForm.elapsedWeeks % 4 + 1;
            data.longs[0] = GameForm.money;
            data.strings[0] = GameForm.schoolName;
            store = SaveStore.open(0);
            // Manual saves go to record 1 plus slot and auto saves to record 3 plus slot, matching
            // loadSlotWithMode.
            int[] slotMapping = {1, 3};
            int recordId = slotMapping[autoSave ? 1 : 0];
            store.setRecord(recordId + saveSlot, data.toBytes());
            int[] dateOffset = {6, 8};
            int offset = dateOffset[autoSave ? 1 : 0];
            // For an auto save in slot 1 the packed date goes to systemData.ints[9], the money to
            // strings[9] and the name to strings[7].
            this.systemData.ints[offset + saveSlot] = data.ints[7] * 100 * 100 + data.ints[8] * 100 + data.ints[9];
            int[] moneyOffset = {4, 8};
            offset = moneyOffset[autoSave ? 1 : 0];
            this.systemData.strings[offset + saveSlot] = String.valueOf(data.longs[0]);
            int[] nameOffset = {2, 6};
            offset = nameOffset[autoSave ? 1 : 0];
            this.systemData.strings[offset + saveSlot] = data.strings[0];
            saveSystem();
        } finally {
            if (output != null) {
                output.close();
            }
            if (store != null) {
                SaveStore.close();
            }
        }
    }

    /**
     * The system record has no sub-records and a single blob; loadSystem calls this before
     * overlaying stored bytes.
     */
    public final void initSystemData() {
        systemData = new DataRecord(emptyRecords, systemInts, systemLongs, systemStrings, emptyBlobs);
    }

    /**
     * Splits the span into two cells with a two-pixel gap. With start 10 and end 110 the cell
     * width is 49, so index 0 gives 10..59 and index 1 gives 61..110. The returned array is
     * shared.
     */
    public final int[] layoutCells(int start, int end, int index) {
        int cellWidth = (end - start - 2) / 2;
        cellRange[0] = start + (cellWidth + 2) * index;
        cellRange[1] = cellWidth + (start + (cellWidth + 2) * index);
        return cellRange;
    }

    /**
     * Does nothing when the requested sound is already in state 2. Otherwise it stops each listed
     * sound in state 2 and then plays the requested one.
     */
    public final void playSe(int id) {
        if (soundSheet.sounds[id].getState() != 2) {
            for (int i = 0; i < soundIdsToStop.length; i++) {
                if (soundSheet.sounds[soundIdsToStop[i]].getState() == 2) {
                    soundSheet.sounds[soundIdsToStop[i]].stop();
                }
            }
            SoundPlayer.getInstance().play(soundSheet.sounds[id]);
        }
    }

    /**
     * Returns false and leaves systemData untouched when the store has no records. Otherwise it
     * rebuilds systemData from defaults, overlays record 0 and passes its blob to
     * GameForm.readSystem. Streams and the store are closed even on failure.
     */
    public final boolean loadSystem() throws IOException {
        SaveStore store = null;
        ByteArrayInputStream systemInput = null;
        boolean loaded = false;
        try {
            System.out.println("loadSystem_開始");
            store = SaveStore.open(0);
            System.out.println("loadSystem_rs.getNumRecords()=" + store.getRecordCount());
            if (store.getRecordCount() != 0) {
                System.out.println("loadSystem_データの読み込み準備");
                byte[] recordBytes = SaveStore.read(0, 0);
                initSystemData();
                this.systemData.read(recordBytes);
                System.out.println("loadSystem_プロパティに収納");
                systemInput = new ByteArrayInputStream(this.systemData.blobs[0]);
                System.out.println("");
                GameForm.readSystem(systemInput);
                systemInput.close();
                System.out.println("");
                loaded = true;
            }
        } finally {
            if (systemInput != null) {
                systemInput.close();
            }
            if (store != null) {
                SaveStore.close();
            }
        }
        if (loaded) {
            System.out.println("");
        }
        return loaded;
    }

    /**
     * Serialises the system state through GameForm.writeSystem into the single blob, then
     * overwrites record 0 with the whole system record.
     */
    public final void saveSystem() throws IOException {
        ByteArrayOutputStream output = null;
        SaveStore store = null;
        System.out.println("saveSystem_開始");
        try {
            output = new ByteArrayOutputStream();
            GameForm.writeSystem(output);
            systemData.blobs[0] = output.toByteArray();
            output.close();
            System.out.println("");
            store = SaveStore.open(0);
            store.setRecord(0, systemData.toBytes());
            System.out.println("");
        } finally {
            if (output != null) {
                output.close();
            }
            if (store != null) {
                SaveStore.close();
            }
        }
        System.out.println("saveSystem_終了");
    }

    /**
     * Plays only when the sound exists and is in state 3 or 0.
     */
    public final void playMusic(int id) {
        SoundPlayer player = SoundPlayer.getInstance();
        if (soundSheet.sounds[id] != null && (soundSheet.sounds[id].getState() == 3 || soundSheet.sounds[id].getState() == 0)) {
            player.play(soundSheet.sounds[id]);
        }
    }

    /**
     * Always a manual save to the current slot.
     */
    public final void save() throws IOException {
        saveGame(false);
    }

    /**
     * Hands the sound to Main before playMusic applies its state checks.
     */
    public final void playAndNotify(int id) {
        Main.prepareSound(soundSheet.sounds[id]);
        playMusic(id);
    }

    static {
        // Assigns the final defaults left unset at declaration: ten int fields, one empty blob and
        // no sub-records.
        intFields = new int[10];
        blobs = new byte[1][0];
        records = new DataRecord[0];
    }
}
