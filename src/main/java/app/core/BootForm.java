package app.core;

import java.io.IOException;
import java.util.Random;

import app.game.GameManager;
import ralrarex.android.ui.o;
import ralrarex.android.ui.s;

/**
 * 起動スレッドを起こして、アカウント復旧を行う
 */
final public class BootForm extends BaseForm implements Runnable {

    //--コンスタント--
    private static final int STATE_INIT = 0;					//初期化
    private static final int STATE_LOAD = 2;					//データ読み込み
    private static final int STATE_FINISH = 5;					//データ読み込み完了
    private static final int STATE_RESTORE_ACCOUNT = 3;			//アカウント復旧中
    private static final int STATE_SERVER_BUSY = 6;

    private static final int STATE_EXCEPTION = 4;				//例外発生

    // 状態
    private int state;
    // 状態ごとにテキスト変更
    private static final int[][] TITLE_TABLE = {
            {0, 0},
            {0, 0},
            {0, 0},
            {0, 0},
            {0, 0},
            {0, 0},
            {0, 0},
    };

    private int loadIndex;
    private int loadStep;

    private Thread loaderThread;
    private String errorMessage;
    private Exception loadError;

    public static int stage = 0;        // 処理過程
    int frameCount = 0;

    private ralrarex.android.ui.a_2 uiManager;
    private GameManager gameState;
    private FrameTicker ticker;

    // 読み込みゲージ
    private int totalSteps;
    private int progress;
    private int dotPhase;

    private Prompt pendingRequest2;

    private s bootSheet;

    /**
     *
     */
    public BootForm() {
        super(0);
    }

    // 状態を切り替える
    private void setState(int i) {
        int[] titles = TITLE_TABLE[i];
        this.d(GameManager.sg_STR[titles[0]], GameManager.sg_STR[titles[1]]);

        state = i;
        this.dotPhase = 0;
    }

    private void loadResources() throws IOException, InterruptedException {
        stage = 6000;
        totalSteps = 154;
        progress = 0;

        if (gameState.numberFont != null) {
            gameState.numberFont.a();
        }
        gameState.numberFont = new ralrarex.android.ui.s();
        gameState.numberFont.a(ralrarex.android.c.h.b(""));

        GameForm.numberImage88 = gameState.numberFont.a[88];
        GameForm.numberImage89 = gameState.numberFont.a[89];
        progress++;

        if (gameState.titleFont != null) {
            gameState.titleFont.a();
        }
        gameState.titleFont = new ralrarex.android.ui.s();
        gameState.titleFont.a(ralrarex.android.c.h.b("comtouch.dat"));
        GameForm.titleImage61 = gameState.titleFont.a[61];
        progress++;
        progress++;

        stage = 6100;
        if (gameState.buttonFont != null) {
            gameState.buttonFont.a();
        }
        gameState.buttonFont = new ralrarex.android.ui.s();
        gameState.buttonFont.a(ralrarex.android.c.h.b("animal.dat"));
        for (int i = 0; i < 4; i++) {
            GameForm.buttonImages[i] = gameState.buttonFont.a[i];
            progress++;
        }

        if (gameState.windowFont != null) {
            gameState.windowFont.a();
        }
        gameState.windowFont = new ralrarex.android.ui.s();
        gameState.windowFont.a(ralrarex.android.c.h.b(""));
        for (int i = 0; i < 52; i++) {
            GameForm.windowImages[i] = gameState.windowFont.a[i];
            progress++;
        }

        if (gameState.cursorFont != null) {
            gameState.cursorFont.a();
        }
        gameState.cursorFont = new ralrarex.android.ui.s();
        gameState.cursorFont.a(ralrarex.android.c.h.b(""));
        for (int i = 0; i < 63; i++) {
            GameForm.cursorImages[i] = gameState.cursorFont.a[i];
            progress++;
        }

        stage = 6200;
        if (gameState.listFont != null) {
            gameState.listFont.a();
        }
        gameState.listFont = new ralrarex.android.ui.s();
        gameState.listFont.a(ralrarex.android.c.h.b(""));
        GameForm.listImage0 = gameState.listFont.a[0];
        progress++;
        GameForm.listImage1 = gameState.listFont.a[1];
        progress++;
        GameForm.listImages[0] = gameState.listFont.a[2];
        progress++;
        GameForm.listImages[1] = gameState.listFont.a[3];
        progress++;
        GameForm.listImages[2] = gameState.listFont.a[4];
        progress++;
        GameForm.listImages[3] = gameState.listFont.a[5];
        progress++;

        if (gameState.panelFont != null) {
            gameState.panelFont.a();
        }
        gameState.panelFont = new ralrarex.android.ui.s();
        gameState.panelFont.a(ralrarex.android.c.h.b("event.dat"));

        if (gameState.iconFont != null) {
            gameState.iconFont.a();
        }
        gameState.iconFont = new ralrarex.android.ui.s();
        gameState.iconFont.a(ralrarex.android.c.h.b("other.dat"));
        GameForm.iconImage0 = gameState.iconFont.a[0];
        progress++;
        GameForm.iconImage1 = gameState.iconFont.a[1];
        progress++;
        GameForm.iconImage2 = gameState.iconFont.a[2];
        progress++;
        GameForm.iconImage3 = gameState.iconFont.a[3];
        progress++;
        GameForm.iconImage4 = gameState.iconFont.a[4];
        progress++;
        GameForm.iconImage5 = gameState.iconFont.a[5];
        progress++;
        GameForm.iconImage6 = gameState.iconFont.a[6];
        progress++;
        GameForm.iconImage7 = gameState.iconFont.a[7];
        progress++;
        GameForm.iconImage8 = gameState.iconFont.a[8];
        progress++;
        GameForm.iconImage9 = gameState.iconFont.a[9];
        progress++;
        GameForm.iconImage10 = gameState.iconFont.a[10];
        progress++;
        GameForm.iconImage11 = gameState.iconFont.a[11];
        progress++;
        GameForm.iconImage12 = gameState.iconFont.a[12];
        progress++;
        GameForm.iconImage13 = gameState.iconFont.a[13];
        progress++;

        stage = 6300;
        if (gameState.dialogFont != null) {
            gameState.dialogFont.a();
        }
        gameState.dialogFont = new ralrarex.android.ui.s();
        gameState.dialogFont.a(ralrarex.android.c.h.b(""));
        GameForm.dialogImages[0] = gameState.dialogFont.a[0];
        progress++;
        GameForm.dialogImages[1] = gameState.dialogFont.a[1];
        progress++;
        GameForm.dialogImages[2] = gameState.dialogFont.a[2];
        progress++;

        if (gameState.gaugeFont != null) {
            gameState.gaugeFont.a();
        }
        gameState.gaugeFont = new ralrarex.android.ui.s();
        gameState.gaugeFont.a(ralrarex.android.c.h.b(""));

        if (gameState.tileFont != null) {
            gameState.tileFont.a();
        }
        gameState.tileFont = new ralrarex.android.ui.s();
        gameState.tileFont.a(ralrarex.android.c.h.b(""));
        GameForm.tileImage0 = gameState.tileFont.a[0];
        progress++;
        GameForm.tileImage2 = gameState.tileFont.a[2];
        progress++;
        for (int i = 0; i < 6; i++) {
            GameForm.tileImages[i] = gameState.tileFont.a[i + 3];
            progress++;
        }

        if (gameState.cardFont != null) {
            gameState.cardFont.a();
        }
        gameState.cardFont = new ralrarex.android.ui.s();
        gameState.cardFont.a(ralrarex.android.c.h.b("season.dat"));
        GameForm.cardImage0 = gameState.cardFont.a[0];
        progress++;
        GameForm.cardImage4 = gameState.cardFont.a[4];
        progress++;

        ///////////////	サウンドの再生可否を設定	//////////////////
        if (gameState.menuFont != null) {
            gameState.menuFont.a();
        }
        gameState.menuFont = null;
        gameState.menuFont = new ralrarex.android.ui.s();
        gameState.menuFont.a(GameManager.slotNames[1][4]);
        for (int i = 0; i < GameManager.soundIdsToStop.length; i++) {
            gameState.menuFont.c[GameManager.soundIdsToStop[i]].d();//再生停止
            gameState.menuFont.c[GameManager.soundIdsToStop[i]].a(0);//再生無効
        }
        for (int i = 0; i < GameManager.otherSoundIds.length; i++) {
            gameState.menuFont.c[GameManager.otherSoundIds[i]].a(1);//再生有効
        }

        stage = 6500;

        progress++;
        Thread.sleep(1000);
    }

    @Override
    public final void a(o graphics) {
        stage = 3000;
        super.a(graphics);
        graphics.c(34, 185, 255);
        graphics.g(0.0F, 0.0F, resourceSet.getWidth(), resourceSet.getHeight());
        graphics.a((resourceSet.getWidth() - 240) / 2, (resourceSet.getViewHeight() - 240) / 2);
        stage = 3100;
        String dots = "";
        for (int i = 4; i < dotPhase; i += 4) {
            dots = dots + ".";
        }
        frameCount++;
        graphics.a(GameForm.bootImage, 44.0F, 53.0F, 0, 0, 151, 93);
        graphics.a(GameForm.bootImage, 97.0F, 223.0F, 0, 93, 50, 9);
        stage = 3200;
        // 背景ベースごとにロゴを点滅表示
        if (GameForm.titleVariant == 0) {
            if (frameCount / 10 % 2 == 0) {
                graphics.a(GameForm.bootImage, 50.0F, 71.0F, 0, 102, 145, 25);
            } else {
                graphics.a(GameForm.bootImage, 48.0F, 71.0F, 0, 127, 145, 25);
            }
        } else {
            if (frameCount / 10 % 2 == 0) {
                graphics.a(GameForm.bootImage, 50.0F, 71.0F, 0, 102, 116, 25);
                graphics.a(GameForm.bootImage, 164.0F, 71.0F, 0, 152, 30, 25);
            } else {
                graphics.a(GameForm.bootImage, 48.0F, 71.0F, 0, 127, 116, 25);
                graphics.a(GameForm.bootImage, 163.0F, 71.0F, 30, 152, 30, 25);
            }
            if (GameForm.titleVariant == 2) {
                if (frameCount / 10 % 2 == 0) {
                    graphics.a(GameForm.bootImage, 176.0F, 71.0F, 78, 152, 18, 25);
                } else {
                    graphics.a(GameForm.bootImage, 176.0F, 71.0F, 60, 152, 18, 25);
                }
            }
        }
        stage = 3300;
        // 読み込みゲージ
        graphics.c(64, 40, 50);
        graphics.g(GameForm.viewWidth / 2 - 36 - 8, 131.0F, progress * 72 / this.totalSteps, 4.0F);
        graphics.c(234, 63, 60);
        graphics.g(GameForm.viewWidth / 2 - 36 - 8, 130.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.c(235, 82, 80);
        graphics.g(GameForm.viewWidth / 2 - 36 - 8, 131.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.c(235, 110, 107);
        graphics.g(GameForm.viewWidth / 2 - 36 - 8, 132.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.c(237, 139, 138);
        graphics.g(GameForm.viewWidth / 2 - 36 - 8, 133.0F, progress * 72 / this.totalSteps, 1.0F);
        if (state != STATE_INIT) {
            if (state == 1) {
                graphics.c(20, 60, 120);
                graphics.a(ralrarex.android.util.h.b("") + dots, GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.c(240, 240, 240);
                graphics.a(ralrarex.android.util.h.b("") + dots, GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            } else if (state == STATE_LOAD) {
                graphics.c(20, 60, 120);
                graphics.a(ralrarex.android.util.h.b("\u793a\u4f8b\u5c0f\u7ec4\u52a0\u8f7d\u4e2d") + dots,
                        GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.c(240, 240, 240);
                graphics.a(ralrarex.android.util.h.b("\u793a\u4f8b\u5c0f\u7ec4\u52a0\u8f7d\u4e2d") + dots,
                        GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            } else if (state == STATE_RESTORE_ACCOUNT) {
                graphics.c(20, 60, 120);
                graphics.a(ralrarex.android.util.h.b("") + dots, GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.c(240, 240, 240);
                graphics.a(ralrarex.android.util.h.b("") + dots, GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            }
        }
        stage = 3400;
    }

    /**
     * アプリの初期化
     */
    @Override
    public final boolean a() throws IOException {
        stage = 1000;

        super.a();
        // 実体を取得
        gameState = GameManager.getInstance();
        uiManager = ralrarex.android.ui.a_2.a();
        ticker = FrameTicker.getInstance();

        // RNG初期化
        stage = 1100;
        GameForm.random = new Random();

        stage = 1110;
        stage = 1120;
        uiManager.j();

        GameForm.initialize();

        // システムデータの読み込み
        if (!gameState.loadSystem()) {
            System.out.println("BootForm.initApp()_開始");

            stage = 4000;
            ralrarex.android.c.e.b();
            ralrarex.android.c.e rs1 = null;

            try {
                rs1 = ralrarex.android.c.e.c(0);
                rs1.c();
                rs1.c();
                rs1.c();
                rs1.c();
                rs1.c();
            } finally {
                if (rs1 != null) ralrarex.android.c.e.e();
            }

            gameState.initSystemData();
            gameState.systemData.b[13] = ralrarex.android.util.h.a() ? 0 : 1;//金額表示切替フラグ

            // システムデータの保存
            gameState.saveSystem();

            System.out.println("BootForm.initApp()_完了");
        }

        stage = 1130;

        uiManager.h();

        uiManager.i();

        stage = 1150;
        bootSheet = new ralrarex.android.ui.s();

        stage = 1160;
        bootSheet.a(ralrarex.android.c.h.b(""));

        // 起動画像のロード
        stage = 1170;
        GameForm.bootImage = bootSheet.a[0];

        stage = 1200;
        this.loadIndex = 0;
        this.loadStep = 0;

        //背景ベースをランダム取得
        int t = GameManager.randomPercent();
        if (t < 20) {
            GameForm.titleVariant = 2;    //20%
        } else {
            if (t < 50) {
                GameForm.titleVariant = 0;    //30%
            } else {
                GameForm.titleVariant = 1;    //50%
            }
        }
        this.setState(STATE_INIT);

        stage = 1300;
        errorMessage = null;
        buffer = null;
        this.loaderThread = new Thread(this);
        this.loaderThread.start();

        stage = 1999;
        return true;
    }

    private byte[] buffer;

    /**
     * アプリの更新
     */
    @Override
    public final boolean b() throws IOException, InterruptedException {
        boolean result = true;

        super.b();

        stage = 2000;
        this.dotPhase = (this.dotPhase + 1) % 16;

        if (this.state == STATE_EXCEPTION) {
            if (pendingRequest2 != null) {
                ticker.m();
                if ((uiManager.k() & 0x800) != 0) {
                    ticker.b(null, new SaveForm(loadError));
                }
            } else if (gameState.numberFont != null) {
                pendingRequest2 = Prompt.ofMessage(errorMessage);
                result = ticker.b(null, pendingRequest2);
            } else {
                ralrarex.android.ui.g sv;
                sv = new ralrarex.android.ui.g(0, "");
                sv.a(errorMessage);
                sv.a();
                ticker.m();
                if ((uiManager.k() & 0x800) != 0) {
                    ticker.b(null, new SaveForm(loadError));
                }
            }
        } else if (this.state == STATE_SERVER_BUSY) {
            stage = 2200;
            String uu;
            uu = ralrarex.a.a.a_2.r;
            ralrarex.android.ui.a_2.o();
            result = ticker.m();
        } else {
            if (this.state == STATE_FINISH) {
                stage = 2300;
                System.out.println("STATE_FINISH 1 :" + ticker);
                System.out.println("STATE_FINISH 2 :" + gameState.titleForm);

                // 最初に開く画面を設定
                if (buffer == null) {
                    stage = 2400;
                    ticker.b(gameState.titleForm);
                } else {
                    stage = 2500;
                    ticker.b(gameState.titleForm);
                }
            }

            Thread.sleep(50);
            stage = 2600;
        }

        return result;
    }


    @Override
    public final boolean c() {
        return super.c();
    }

    /**
     * アプリの終了
     */
    @Override
    public final boolean d() {
        super.d();

        if (this.bootSheet != null) {
            this.bootSheet.a();
        }
        this.bootSheet = null;
        if (GameForm.bootImage != null) {
            GameForm.bootImage.f();
        }
        GameForm.bootImage = null;

        return true;
    }


    /**
     * 読み込みスレッド本体
     */
    @Override
    public final void run() {
        stage = 5000;
        totalSteps = 1;
        progress = 0;
        try {
            if (this.state == BootForm.STATE_INIT) {
                stage = 5100;
                try {
                    if (gameState.systemData.b[0] < 114) {
                        gameState.systemData.b[0] = 114;
                        gameState.saveSystem();
                    }

                    gameState.systemData.b[4]--;          //認証までの残り回数
                    System.out.println("" + gameState.systemData.b[4] + " 認証フラグ Config.REGIST_ENABLE = true デバッグフラグ Config.DEBUG = false");
                    gameState.saveSystem();
                    if (gameState.systemData.b[4] <= 0) {
                        setState(BootForm.STATE_RESTORE_ACCOUNT);
                    } else {
                        setState(BootForm.STATE_LOAD);
                    }

                } catch (Exception e) {
                    loadError = e;
                    errorMessage = "" + stage;
                    setState(BootForm.STATE_EXCEPTION);
                    return;
                }
            }

            if (state == STATE_RESTORE_ACCOUNT) {
                stage = 5400;
                try {

                    buffer = GameManager.readResource("", "");
                    gameState.systemData.b[4] = 30;
                    gameState.saveSystem();
                    setState(BootForm.STATE_LOAD);

                } catch (Exception e) {

                    loadError = e;
                    errorMessage = GameManager.getNetworkMessage();
                    setState(BootForm.STATE_EXCEPTION);

                    return;
                }
            }

            if (state == STATE_LOAD) {
                stage = 5300;
                try {

                    loadResources();

                    if (gameState.systemData.b[4] <= 0) {
                        setState(BootForm.STATE_RESTORE_ACCOUNT);
                    }

                } catch (Exception e) {

                    loadError = e;
                    errorMessage = "" + stage;
                    setState(BootForm.STATE_EXCEPTION);
                    return;
                }
            }

            stage = 5600;
            setState(STATE_FINISH);
        } finally {
            loaderThread = null;
        }
    }

    @Override
    public final String toString() {
        return "BootForm:" + state;
    }


}
