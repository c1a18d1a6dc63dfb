package app.core;

import java.io.IOException;

import app.game.GameManager;
import game.overlay.GameOverlay;
import game.overlay.Pane;
import game.overlay.PaneManager;
import game.overlay.StyleSet;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.aa;
import ralrarex.android.ui.o;
import ralrarex.android.util.h;
import ralrarex.android.util.n;

/**
 * 画面の基底クラス
 */
public class BaseForm extends ralrarex.android.a.a_2 {
    protected FrameTicker frameTickerRef;
    protected GameManager gameStateRef;
    protected StyleSet styleSet;
    private static String formatWithCommas(long l) {
        boolean flag = l < 0L;
        String s = String.valueOf(Math.abs(l));
        String s1 = "";
        int i = 0;
        for (int j = s.length() - 1; j >= 0; j--) {
            if (i > 0 && i % 3 == 0) {
                s1 = "," + s1;
            }
            s1 = s.charAt(j) + s1;
            i++;
        }
        if (flag) {
            s1 = "-" + s1;
        }
        return s1;
    }
    public static String formatPrice(String s, long l) {
        return formatCurrency(s, l);
    }

    public static int packShortPair(int i, int j) {
        return (short) j & 0xffff | i;
    }

    protected int tickCounter;
    protected int paintCounter;
    protected Pane resourceSet;

    public static String formatAmount(long l) {
        return formatCurrency("", l);
    }

    public static String formatLocalized(String s, int i) {
        return n.a(h.b(s), String.valueOf(i));
    }

    private static String formatCurrency(String s, long l) {
        int wide;
        if (GameManager.getInstance().systemData.b[13] == 1) {
            wide = 1;
        } else {
            wide = 0;
        }
        if (!s.equals("") && !s.equals("")) {
            if (s.equals("")) {
                if (wide != 0) {
                    s = "$" + formatWithCommas(l / 100L);
                    return s;
                }
                if (!h.a()) {
                    return "" + formatWithCommas(l);
                }
            } else if (s.equals("\\")) {
                return wide != 0 ? "$" + formatWithCommas(l / 100L) : !h.a() ? "" + formatWithCommas(l) : "\\" + formatWithCommas(l);
            }
        } else {
            if (wide != 0) {
                return "$" + formatWithCommas(l / 10L) + "";
            }
            if (!h.a()) {
                return "" + formatWithCommas(l * 10L) + "";
            }
        }
        return wide != 0 ? formatWithCommas(l / 100L) + s : formatWithCommas(l) + s;
    }

    protected ralrarex.android.ui.a_2 uiState;
    protected IApplication app;
    protected int selectedIndex;
    protected Prompt pendingRequest;

    protected BaseForm(int id) {
        super(id);
    }

    public static String formatText(String s, String s1) {
        return n.a(h.b(s), s1);
    }

    public static aa loadSprite(String s) {
        return aa.a(s);
    }
    public static String translate(String s) {
        return h.b(s);
    }

    @Override
    public void a(o graphics) {
        paintCounter = (paintCounter + 1) % Integer.MAX_VALUE;
    }
    @Override
    public boolean a() throws IOException {
        app = IApplication.a();
        gameStateRef = GameManager.getInstance();
        uiState = ralrarex.android.ui.a_2.a();
        frameTickerRef = FrameTicker.getInstance();
        resourceSet = GameOverlay.mainPane;
        styleSet = GameOverlay.subPane;
        selectedIndex = -1;
        uiState.j();
        PaneManager.getInstance().setPane(resourceSet);
        return false;
    }
    public boolean onState(ralrarex.android.h.g prompt) {
        return true;
    }
    protected final boolean startState(String question, String choice) {
        pendingRequest = Prompt.create(question, choice);
        return onState(pendingRequest);
    }
    @Override
    public boolean b() throws IOException, InterruptedException {
        tickCounter = (tickCounter + 1) % Integer.MAX_VALUE;

        return false;
    }
    @Override
    public boolean c() {
        return true;
    }
    @Override
    public boolean d() {
        return false;
    }
    protected static boolean isFlagSet() {
        return h.a();
    }
    protected final boolean isActive() {
        return GameManager.isCurrentScreen(this);
    }
    @Override
    public int l(int controlId, int settingKey) {
        int result = 0;
        switch(controlId & 0xffff0000) {
            case 458752:
                result = gameStateRef.data.b[1];
                break;
            case 524288:
                result = gameStateRef.systemData.b[2];
                break;
            case 589824:
                result = gameStateRef.systemData.b[3];
                break;
            case 655360:
                result = gameStateRef.systemData.b[13];
                break;
            case 720896:
                result = gameStateRef.systemData.b[12];
                break;
            case 393216:
                result = gameStateRef.data.b[3];
                break;
        }
        return result;
    }
    @Override
    public void m(int controlId, int value) {
        boolean off = false;
        boolean on = true;
        SoundPlayer sound = SoundPlayer.a();
        switch(controlId & 0xffff0000) {
            case 458752:
                gameStateRef.data.b[1] = value;
                break;
            case 65536:
                uiState.f(1 << value);
                break;
            case 524288:
                if (gameStateRef.systemData.b[2] != value) {
                    gameStateRef.systemData.b[2] = value;
                    sound.a(0, gameStateRef.systemData.b[2] * 51);
                    sound.a(0, gameStateRef.systemData.b[2] == 0 ? on : off);
                    sound.b();
                }
                break;
            case 589824:
                if (gameStateRef.systemData.b[3] != value) {
                    gameStateRef.systemData.b[3] = value;
                    sound.a(1, gameStateRef.systemData.b[3] * 51);
                    sound.a(1, gameStateRef.systemData.b[3] == 0 ? on : off);
                    sound.b();
                    sound.c(gameStateRef.menuFont.c[13]);
                }
                break;
            case 655360:
                gameStateRef.systemData.b[13] = value;
                frameTickerRef.j();
                break;
            case 720896:
                gameStateRef.systemData.b[12] = value;
                if (value == -1) {
                    app.a(-1);
                } else {
                    app.a(app.n());
                }
                GameForm.redrawMode = -1;
                frameTickerRef.j();
                if (uiState.q() != null) {
                    uiState.q().a(on);
                }
                break;
            case 393216:
                gameStateRef.data.b[3] = value;
                uiState.b(value == 1 ? on : off);
                GameForm.redrawMode = -1;
                gameStateRef.gameForm.e();
                frameTickerRef.j();
                break;
        }
    }
}
