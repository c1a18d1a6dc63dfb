/*
 * Holds the shared base behaviour for the game's screens. It formats numbers and prices, and it
 * reads and writes game settings encoded as packed control ids. Subclasses call init() first,
 * which caches the GameManager, Controller, FrameTicker and overlay panes in fields that the other
 * methods use. getSetting and setSetting choose a setting from the high 16 bits of a control id.
 * packShortPair builds such ids. setSetting also pushes each change out to sound, orientation,
 * input filtering or a redraw.
 */
package app.core;

import java.io.IOException;

import app.game.GameManager;
import game.overlay.GameOverlay;
import game.overlay.Pane;
import game.overlay.PaneManager;
import game.overlay.StatusBar;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextStyle;
import ralrarex.android.util.LocaleText;
import ralrarex.android.util.StringUtil;

/**
 * 画面の基底クラス
 */
public class BaseForm extends ralrarex.android.app.Form {
    protected FrameTicker frameTickerRef;
    protected GameManager gameManagerRef;
    protected StatusBar statusBar;
    /**
     * Builds the string from the last digit backwards and puts a comma before every third digit.
     * For example, -1234567 gives the digits "1234567", then "1,234,567", then "-1,234,567".
     */
    protected static String formatWithCommas(long amount) {
        boolean negative = amount < 0L;
        String digits = String.valueOf(Math.abs(amount));
        String text = "";
        int i = 0;
        for (int j = digits.length() - 1; j >= 0; j--) {
            // i counts the digits already placed, so a comma goes in only between groups and never
            // in front of the first digit.
            if (i > 0 && i % 3 == 0) {
                text = "," + text;
            }
            text = digits.charAt(j) + text;
            i++;
        }
        if (negative) {
            text = "-" + text;
        }
        return text;
    }
    /**
     * Forwards to formatCurrency, so the dollar-mode flag and the language setting apply to the
     * result.
     */
    public static String formatPrice(String unit, long amount) {
        return formatCurrency(unit, amount);
    }

    /**
     * The cast binds first, then the &, then the |, so the low 16 bits of value are ORed into
     * settingId. For example, settingId 458752 (0x70000) with value 3 gives 0x70003, and value -1
     * gives 0x7FFFF. settingId must keep its low 16 bits clear, or they mix with the value.
     */
    public static int packShortPair(int settingId, int value) {
        return (short) value & 0xffff | settingId;
    }

    protected int tickCounter;
    protected int paintCounter;
    protected Pane formPane;

    public static String formatAmount(long amount) {
        return formatCurrency("", amount);
    }

    public static String formatLocalized(String format, int value) {
        return StringUtil.format(LocaleText.translate(format), String.valueOf(value));
    }

    /**
     * systemData.ints[13] equal to 1 turns on dollar mode. setSetting writes this flag for control
     * 655360, and BootForm sets it on the first run. Most paths in dollar mode show amount / 100.
     */
    private static String formatCurrency(String unit, long amount) {
        int dollars;
        if (GameManager.getInstance().systemData.ints[13] == 1) {
            dollars = 1;
        } else {
            dollars = 0;
        }
        if (!unit.equals("") && !unit.equals("")) {
            if (unit.equals("")) {
                if (dollars != 0) {
                    return "$" + formatWithCommas(amount / 100L);
                }
                if (!LocaleText.isDefaultLanguage()) {
                    return "" + formatWithCommas(amount);
                }
            } else if (unit.equals("\\")) {
                // The backslash unit has three outcomes. Dollar mode with 12345 gives "$123". A
                // non-default language gives "12,345" with nothing in front. Otherwise the
                // backslash goes in front of "12,345".
                return dollars != 0 ? "$" + formatWithCommas(amount / 100L) : !LocaleText.isDefaultLanguage() ? "" + formatWithCommas(amount) : "\\" + formatWithCommas(amount);
            }
        } else {
            // formatAmount reaches this branch. Dollar mode divides by 10, so 12345 gives
            // "$1,234". A non-default language multiplies by 10 instead. The default language
            // falls through to the last return.
            if (dollars != 0) {
                return "$" + formatWithCommas(amount / 10L) + "";
            }
            if (!LocaleText.isDefaultLanguage()) {
                return "" + formatWithCommas(amount * 10L) + "";
            }
        }
        // This is the fallback for any other unit, which goes after the number. With unit "G" and
        // amount 12345, dollar mode gives "123G" and otherwise the result is "12,345G".
        return dollars != 0 ? formatWithCommas(amount / 100L) + unit : formatWithCommas(amount) + unit;
    }

    protected ralrarex.android.ui.Controller inputController;
    protected IApplication app;
    protected int selectedIndex;
    protected Prompt pendingRequest;

    protected BaseForm(int id) {
        super(id);
    }

    public static String formatText(String format, String arg) {
        return StringUtil.format(LocaleText.translate(format), arg);
    }

    public static TextStyle parseTextStyle(String spec) {
        return TextStyle.parse(spec);
    }
    public static String translate(String text) {
        return LocaleText.translate(text);
    }

    @Override
    public void onPaint(Graphics graphics) {
        // Taking the counter modulo Integer.MAX_VALUE makes it wrap back to 0 rather than overflow
        // to a negative number.
        paintCounter = (paintCounter + 1) % Integer.MAX_VALUE;
    }
    /**
     * Subclasses must call this before anything else, because every other member uses the fields
     * set here. selectedIndex -1 means nothing is selected, and the controller reset clears any
     * input left over from the previous screen.
     */
    @Override
    public boolean init() throws IOException {
        app = IApplication.getInstance();
        gameManagerRef = GameManager.getInstance();
        inputController = ralrarex.android.ui.Controller.getInstance();
        frameTickerRef = FrameTicker.getInstance();
        formPane = GameOverlay.mainPane;
        statusBar = GameOverlay.subPane;
        selectedIndex = -1;
        inputController.reset();
        PaneManager.getInstance().setPane(formPane);
        return false;
    }
    public boolean pushForm(ralrarex.android.app.Form prompt) {
        return frameTickerRef.push(this, prompt);
    }
    /**
     * Keeps the prompt in pendingRequest so the subclass can read its result later, then pushes it
     * onto the ticker with this form as its parent.
     */
    protected final boolean showPrompt(String question, String choice) {
        pendingRequest = Prompt.createScene(question, choice);
        return pushForm(pendingRequest);
    }
    @Override
    public boolean update() throws IOException, InterruptedException {
        tickCounter = (tickCounter + 1) % Integer.MAX_VALUE;

        return false;
    }
    @Override
    public boolean isReady() {
        return true;
    }
    @Override
    public boolean dispose() {
        return false;
    }
    protected static boolean usesDefaultLanguage() {
        return LocaleText.isDefaultLanguage();
    }
    protected final boolean isActive() {
        return GameManager.isCurrentScreen(this);
    }
    /**
     * The setting is chosen only by the high 16 bits of controlId, which matches the ids that
     * packShortPair builds. An id that is not listed returns 0.
     */
    @Override
    public int getSetting(int controlId, int settingKey) {
        int result = 0;
        switch(controlId & 0xffff0000) {
            case 458752:
                result = gameManagerRef.data.ints[1];
                break;
            case 524288:
                result = gameManagerRef.systemData.ints[2];
                break;
            case 589824:
                result = gameManagerRef.systemData.ints[3];
                break;
            case 655360:
                result = gameManagerRef.systemData.ints[13];
                break;
            case 720896:
                result = gameManagerRef.systemData.ints[12];
                break;
            case 393216:
                result = gameManagerRef.data.ints[3];
                break;
        }
        return result;
    }
    /**
     * Most branches first store the value in the game or system data and then apply it at once.
     * Control 65536 is different: it stores nothing and instead presses the button at bit position
     * value.
     */
    @Override
    public void setSetting(int controlId, int value) {
        boolean off = false;
        boolean on = true;
        SoundPlayer sound = SoundPlayer.getInstance();
        switch(controlId & 0xffff0000) {
            case 458752:
                gameManagerRef.data.ints[1] = value;
                break;
            case 65536:
                inputController.press(1 << value);
                break;
            // Volume levels become the sound player's range by multiplying by 51, so level 5 gives
            // 255. Level 0 also mutes channel 0. Nothing happens if the value has not changed.
            case 524288:
                if (gameManagerRef.systemData.ints[2] != value) {
                    gameManagerRef.systemData.ints[2] = value;
                    sound.setVolume(0, gameManagerRef.systemData.ints[2] * 51);
                    sound.setMute(0, gameManagerRef.systemData.ints[2] == 0 ? on : off);
                    sound.apply();
                }
                break;
            case 589824:
                if (gameManagerRef.systemData.ints[3] != value) {
                    gameManagerRef.systemData.ints[3] = value;
                    sound.setVolume(1, gameManagerRef.systemData.ints[3] * 51);
                    sound.setMute(1, gameManagerRef.systemData.ints[3] == 0 ? on : off);
                    sound.apply();
                    // Channel 1 differs from channel 0 in one way: after applying the new level,
                    // it plays sound 13 from the loaded soundSheet.
                    sound.play(gameManagerRef.soundSheet.sounds[13]);
                }
                break;
            // This is the dollar-mode flag that formatCurrency reads. The ticker refresh lets the
            // visible prices redraw in the new format.
            case 655360:
                gameManagerRef.systemData.ints[13] = value;
                frameTickerRef.refresh();
                break;
            case 720896:
                gameManagerRef.systemData.ints[12] = value;
                // The value -1 is passed on as the orientation. Any other value reapplies the
                // current orientation, so the stored value itself is never handed to the app.
                if (value == -1) {
                    app.setOrientation(-1);
                } else {
                    app.setOrientation(app.getOrientation());
                }
                // redrawMode -1 together with a dirty view layout makes the next frames lay out
                // and draw again for the new orientation.
                GameForm.redrawMode = -1;
                frameTickerRef.refresh();
                if (inputController.getView() != null) {
                    inputController.getView().setLayoutDirty(on);
                }
                break;
            // A value of 1 turns input filtering on and anything else turns it off. The game form
            // and the ticker are both refreshed so the change shows at once.
            case 393216:
                gameManagerRef.data.ints[3] = value;
                inputController.setFiltered(value == 1 ? on : off);
                GameForm.redrawMode = -1;
                gameManagerRef.gameForm.refresh();
                frameTickerRef.refresh();
                break;
        }
    }
}
