/*
 * Runs the boot screen. init() prepares the system data, loads the boot image and starts a loader
 * thread that runs run(). That thread moves the volatile state from INIT through account restore
 * and resource loading to FINISH, or to EXCEPTION on any failure. Meanwhile update() on the frame
 * thread polls state: it opens the title form on FINISH and shows an error prompt or dialog on
 * EXCEPTION. onPaint draws the blinking logo, a progress gauge and status text from values the
 * loader thread keeps changing. The static stage field records the last checkpoint reached, and
 * its number becomes the error text when loading fails.
 */
package app.core;

import java.io.IOException;
import java.util.Random;

import app.game.GameManager;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.SpriteSheet;

/**
 * 起動スレッドを起こして、アカウント復旧を行う
 */
final public class BootForm extends BaseForm implements Runnable {

    //--コンスタント--
    private static final int STATE_INIT = 0;					//初期化
    /**
     * The state codes index TITLE_TABLE, which therefore needs one row for each code from 0 to 6.
     */
    private static final int STATE_LOAD = 2;					//データ読み込み
    private static final int STATE_FINISH = 5;					//データ読み込み完了
    private static final int STATE_RESTORE_ACCOUNT = 3;			//アカウント復旧中
    private static final int STATE_SERVER_BUSY = 6;

    private static final int STATE_EXCEPTION = 4;				//例外発生

    // 状態
    private volatile int state;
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

    /**
     * Each phase writes its own checkpoint number here: 1000s for init, 2000s for update, 3000s
     * for paint, 4000 for first-run setup, 5000s for the loader thread and 6000s for resource
     * loading. Loader errors copy the last value into errorMessage.
     */
    public static int stage = 0;        // 処理過程
    int frameCount = 0;

    private ralrarex.android.ui.Controller uiManager;
    private GameManager gameState;
    private FrameTicker ticker;

    // 読み込みゲージ
    private int totalSteps;
    /**
     * progress counts loaded images out of totalSteps. onPaint turns the ratio into the gauge
     * width.
     */
    private int progress;
    /**
     * update() cycles dotPhase through 0 to 15, and onPaint turns it into 0 to 3 trailing dots.
     * setState resets it so a new message starts with no dots.
     */
    private int dotPhase;

    private Prompt errorPrompt;

    private SpriteSheet bootSheet;

    /**
     *
     */
    public BootForm() {
        super(0);
    }

    // 状態を切り替える
    private void setState(int newState) {
        // newState must be between 0 and 6, or the table lookup throws. This method is called from
        // the loader thread as well as from init.
        int[] titles = TITLE_TABLE[newState];
        this.setLabels(GameManager.labelNames[titles[0]], GameManager.labelNames[titles[1]]);

        state = newState;
        this.dotPhase = 0;
    }

    /**
     * Runs on the loader thread. For each sprite sheet it disposes the previous one if present,
     * loads a new one and copies images into GameForm's static fields, adding one to progress for
     * each image copied. Any exception here is caught in run() and reported together with the
     * stage checkpoint reached.
     */
    private void loadResources() throws IOException, InterruptedException {
        stage = 6000;
        // The gauge divides by this total. For example, progress 77 of 154 draws a bar 77 * 72 /
        // 154 = 36 px wide.
        totalSteps = 154;
        progress = 0;

        if (gameState.numberFont != null) {
            gameState.numberFont.dispose();
        }
        gameState.numberFont = new ralrarex.android.ui.SpriteSheet();
        gameState.numberFont.load(ralrarex.android.resource.ResourceLoader.open(""));

        GameForm.numberImage88 = gameState.numberFont.images[88];
        GameForm.numberImage89 = gameState.numberFont.images[89];
        progress++;

        if (gameState.titleFont != null) {
            gameState.titleFont.dispose();
        }
        gameState.titleFont = new ralrarex.android.ui.SpriteSheet();
        gameState.titleFont.load(ralrarex.android.resource.ResourceLoader.open("comtouch.dat"));
        GameForm.titleImage61 = gameState.titleFont.images[61];
        progress++;
        progress++;

        stage = 6100;
        if (gameState.buttonFont != null) {
            gameState.buttonFont.dispose();
        }
        gameState.buttonFont = new ralrarex.android.ui.SpriteSheet();
        gameState.buttonFont.load(ralrarex.android.resource.ResourceLoader.open("animal.dat"));
        for (int i = 0; i < 4; i++) {
            GameForm.buttonImages[i] = gameState.buttonFont.images[i];
            progress++;
        }

        if (gameState.windowFont != null) {
            gameState.windowFont.dispose();
        }
        gameState.windowFont = new ralrarex.android.ui.SpriteSheet();
        gameState.windowFont.load(ralrarex.android.resource.ResourceLoader.open(""));
        for (int i = 0; i < 52; i++) {
            GameForm.windowImages[i] = gameState.windowFont.images[i];
            progress++;
        }

        if (gameState.cursorFont != null) {
            gameState.cursorFont.dispose();
        }
        gameState.cursorFont = new ralrarex.android.ui.SpriteSheet();
        gameState.cursorFont.load(ralrarex.android.resource.ResourceLoader.open(""));
        for (int i = 0; i < 63; i++) {
            GameForm.cursorImages[i] = gameState.cursorFont.images[i];
            progress++;
        }

        stage = 6200;
        if (gameState.listFont != null) {
            gameState.listFont.dispose();
        }
        gameState.listFont = new ralrarex.android.ui.SpriteSheet();
        gameState.listFont.load(ralrarex.android.resource.ResourceLoader.open(""));
        GameForm.listImage0 = gameState.listFont.images[0];
        progress++;
        GameForm.listImage1 = gameState.listFont.images[1];
        progress++;
        GameForm.listImages[0] = gameState.listFont.images[2];
        progress++;
        GameForm.listImages[1] = gameState.listFont.images[3];
        progress++;
        GameForm.listImages[2] = gameState.listFont.images[4];
        progress++;
        GameForm.listImages[3] = gameState.listFont.images[5];
        progress++;

        if (gameState.panelFont != null) {
            gameState.panelFont.dispose();
        }
        gameState.panelFont = new ralrarex.android.ui.SpriteSheet();
        gameState.panelFont.load(ralrarex.android.resource.ResourceLoader.open("event.dat"));

        if (gameState.iconFont != null) {
            gameState.iconFont.dispose();
        }
        gameState.iconFont = new ralrarex.android.ui.SpriteSheet();
        gameState.iconFont.load(ralrarex.android.resource.ResourceLoader.open("other.dat"));
        GameForm.iconImage0 = gameState.iconFont.images[0];
        progress++;
        GameForm.iconImage1 = gameState.iconFont.images[1];
        progress++;
        GameForm.iconImage2 = gameState.iconFont.images[2];
        progress++;
        GameForm.iconImage3 = gameState.iconFont.images[3];
        progress++;
        GameForm.iconImage4 = gameState.iconFont.images[4];
        progress++;
        GameForm.iconImage5 = gameState.iconFont.images[5];
        progress++;
        GameForm.iconImage6 = gameState.iconFont.images[6];
        progress++;
        GameForm.iconImage7 = gameState.iconFont.images[7];
        progress++;
        GameForm.iconImage8 = gameState.iconFont.images[8];
        progress++;
        GameForm.iconImage9 = gameState.iconFont.images[9];
        progress++;
        GameForm.iconImage10 = gameState.iconFont.images[10];
        progress++;
        GameForm.iconImage11 = gameState.iconFont.images[11];
        progress++;
        GameForm.iconImage12 = gameState.iconFont.images[12];
        progress++;
        GameForm.iconImage13 = gameState.iconFont.images[13];
        progress++;

        stage = 6300;
        if (gameState.dialogFont != null) {
            gameState.dialogFont.dispose();
        }
        gameState.dialogFont = new ralrarex.android.ui.SpriteSheet();
        gameState.dialogFont.load(ralrarex.android.resource.ResourceLoader.open(""));
        GameForm.dialogImages[0] = gameState.dialogFont.images[0];
        progress++;
        GameForm.dialogImages[1] = gameState.dialogFont.images[1];
        progress++;
        GameForm.dialogImages[2] = gameState.dialogFont.images[2];
        progress++;

        if (gameState.gaugeFont != null) {
            gameState.gaugeFont.dispose();
        }
        gameState.gaugeFont = new ralrarex.android.ui.SpriteSheet();
        gameState.gaugeFont.load(ralrarex.android.resource.ResourceLoader.open(""));

        if (gameState.tileFont != null) {
            gameState.tileFont.dispose();
        }
        gameState.tileFont = new ralrarex.android.ui.SpriteSheet();
        gameState.tileFont.load(ralrarex.android.resource.ResourceLoader.open(""));
        GameForm.tileImage0 = gameState.tileFont.images[0];
        progress++;
        GameForm.tileImage2 = gameState.tileFont.images[2];
        progress++;
        for (int i = 0; i < 6; i++) {
            GameForm.tileImages[i] = gameState.tileFont.images[i + 3];
            progress++;
        }

        if (gameState.cardFont != null) {
            gameState.cardFont.dispose();
        }
        gameState.cardFont = new ralrarex.android.ui.SpriteSheet();
        gameState.cardFont.load(ralrarex.android.resource.ResourceLoader.open("season.dat"));
        GameForm.cardImage0 = gameState.cardFont.images[0];
        progress++;
        GameForm.cardImage4 = gameState.cardFont.images[4];
        progress++;

        ///////////////	サウンドの再生可否を設定	//////////////////
        if (gameState.soundSheet != null) {
            gameState.soundSheet.dispose();
        }
        gameState.soundSheet = null;
        gameState.soundSheet = new ralrarex.android.ui.SpriteSheet();
        // The sounds listed in soundIdsToStop are stopped and disabled, and those in otherSoundIds
        // are enabled. Both lists index into the sounds array of the new sheet.
        gameState.soundSheet.load(GameManager.slotNames[1][4]);
        for (int i = 0; i < GameManager.soundIdsToStop.length; i++) {
            gameState.soundSheet.sounds[GameManager.soundIdsToStop[i]].stop();//再生停止
            gameState.soundSheet.sounds[GameManager.soundIdsToStop[i]].enable(0);//再生無効
        }
        for (int i = 0; i < GameManager.otherSoundIds.length; i++) {
            gameState.soundSheet.sounds[GameManager.otherSoundIds[i]].enable(1);//再生有効
        }

        stage = 6500;

        progress++;
        // The loader thread keeps the finished screen up for one second before run() reports
        // FINISH.
        Thread.sleep(1000);
    }

    @Override
    public final void onPaint(Graphics graphics) {
        stage = 3000;
        super.onPaint(graphics);
        graphics.setColor(34, 185, 255);
        graphics.fillRect(0.0F, 0.0F, formPane.getWidth(), formPane.getHeight());
        // Moves the origin so that a 240 x 240 layout sits in the middle of the pane. All later
        // coordinates in this method are relative to that area.
        graphics.setTranslate((formPane.getWidth() - 240) / 2, (formPane.getHeight() - 240) / 2);
        stage = 3100;
        String dots = "";
        // Gives one dot for each step of 4 below dotPhase. dotPhase 0 to 4 gives no dots, 5 to 8
        // gives one, 9 to 12 gives two and 13 to 15 gives three.
        for (int i = 4; i < dotPhase; i += 4) {
            dots = dots + ".";
        }
        frameCount++;
        graphics.drawRegion(GameForm.bootImage, 44.0F, 53.0F, 0, 0, 151, 93);
        graphics.drawRegion(GameForm.bootImage, 97.0F, 223.0F, 0, 93, 50, 9);
        stage = 3200;
        // 背景ベースごとにロゴを点滅表示
        if (GameForm.titleVariant == 0) {
            // frameCount / 10 % 2 switches between the two logo frames every 10 paints.
            if (frameCount / 10 % 2 == 0) {
                graphics.drawRegion(GameForm.bootImage, 50.0F, 71.0F, 0, 102, 145, 25);
            } else {
                graphics.drawRegion(GameForm.bootImage, 48.0F, 71.0F, 0, 127, 145, 25);
            }
        } else {
            // Variants 1 and 2 draw a narrower logo plus a separate 30 px piece. Variant 2 then
            // adds an 18 px piece that blinks in step with the rest.
            if (frameCount / 10 % 2 == 0) {
                graphics.drawRegion(GameForm.bootImage, 50.0F, 71.0F, 0, 102, 116, 25);
                graphics.drawRegion(GameForm.bootImage, 164.0F, 71.0F, 0, 152, 30, 25);
            } else {
                graphics.drawRegion(GameForm.bootImage, 48.0F, 71.0F, 0, 127, 116, 25);
                graphics.drawRegion(GameForm.bootImage, 163.0F, 71.0F, 30, 152, 30, 25);
            }
            if (GameForm.titleVariant == 2) {
                if (frameCount / 10 % 2 == 0) {
                    graphics.drawRegion(GameForm.bootImage, 176.0F, 71.0F, 78, 152, 18, 25);
                } else {
                    graphics.drawRegion(GameForm.bootImage, 176.0F, 71.0F, 60, 152, 18, 25);
                }
            }
        }
        stage = 3300;
        // 読み込みゲージ
        graphics.setColor(64, 40, 50);
        // The gauge is a dark base plus four 1 px rows that get lighter from top to bottom. All
        // five share the width progress * 72 / totalSteps, so the bar is 72 px when progress
        // equals totalSteps.
        graphics.fillRect(GameForm.viewWidth / 2 - 36 - 8, 131.0F, progress * 72 / this.totalSteps, 4.0F);
        graphics.setColor(234, 63, 60);
        graphics.fillRect(GameForm.viewWidth / 2 - 36 - 8, 130.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.setColor(235, 82, 80);
        graphics.fillRect(GameForm.viewWidth / 2 - 36 - 8, 131.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.setColor(235, 110, 107);
        graphics.fillRect(GameForm.viewWidth / 2 - 36 - 8, 132.0F, progress * 72 / this.totalSteps, 1.0F);
        graphics.setColor(237, 139, 138);
        graphics.fillRect(GameForm.viewWidth / 2 - 36 - 8, 133.0F, progress * 72 / this.totalSteps, 1.0F);
        if (state != STATE_INIT) {
            if (state == 1) {
                graphics.setColor(20, 60, 120);
                // Each message is drawn twice: first in dark blue, then in light grey 1 px lower,
                // so it shows with an outline.
                graphics.drawString(ralrarex.android.util.LocaleText.translate("") + dots, GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.setColor(240, 240, 240);
                graphics.drawString(ralrarex.android.util.LocaleText.translate("") + dots, GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            } else if (state == STATE_LOAD) {
                graphics.setColor(20, 60, 120);
                graphics.drawString(ralrarex.android.util.LocaleText.translate("\u793a\u4f8b\u5c0f\u7ec4\u52a0\u8f7d\u4e2d") + dots,
                        GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.setColor(240, 240, 240);
                graphics.drawString(ralrarex.android.util.LocaleText.translate("\u793a\u4f8b\u5c0f\u7ec4\u52a0\u8f7d\u4e2d") + dots,
                        GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            } else if (state == STATE_RESTORE_ACCOUNT) {
                graphics.setColor(20, 60, 120);
                graphics.drawString(ralrarex.android.util.LocaleText.translate("") + dots, GameForm.viewWidth / 2 - 36 - 8, 113.0F);
                graphics.setColor(240, 240, 240);
                graphics.drawString(ralrarex.android.util.LocaleText.translate("") + dots, GameForm.viewWidth / 2 - 36 - 8, 114.0F);
            }
        }
        stage = 3400;
    }

    /**
     * アプリの初期化
     */
    @Override
    public final boolean init() throws IOException {
        stage = 1000;

        super.init();
        // 実体を取得
        gameState = GameManager.getInstance();
        uiManager = ralrarex.android.ui.Controller.getInstance();
        ticker = FrameTicker.getInstance();

        // RNG初期化
        stage = 1100;
        GameForm.random = new Random();

        stage = 1110;
        stage = 1120;
        uiManager.reset();

        GameForm.initialize();

        // システムデータの読み込み
        if (!gameState.loadSystem()) {
            System.out.println("BootForm.initApp()_開始");

            stage = 4000;
            ralrarex.android.io.SaveStore.init();
            ralrarex.android.io.SaveStore rs1 = null;

            try {
                rs1 = ralrarex.android.io.SaveStore.open(0);
                rs1.addRecord();
                rs1.addRecord();
                rs1.addRecord();
                rs1.addRecord();
                rs1.addRecord();
            } finally {
                if (rs1 != null) ralrarex.android.io.SaveStore.close();
            }

            gameState.initSystemData();
            gameState.systemData.ints[13] = ralrarex.android.util.LocaleText.isDefaultLanguage() ? 0 : 1;//金額表示切替フラグ

            // システムデータの保存
            gameState.saveSystem();

            System.out.println("BootForm.initApp()_完了");
        }

        stage = 1130;

        uiManager.enableKeys();

        uiManager.enableTouch();

        stage = 1150;
        bootSheet = new ralrarex.android.ui.SpriteSheet();

        stage = 1160;
        bootSheet.load(ralrarex.android.resource.ResourceLoader.open(""));

        // 起動画像のロード
        stage = 1170;
        GameForm.bootImage = bootSheet.images[0];

        stage = 1200;
        this.loadIndex = 0;
        this.loadStep = 0;

        //背景ベースをランダム取得
        int roll = GameManager.randomPercent();
        if (roll < 20) {
            GameForm.titleVariant = 2;    //20%
        } else {
            if (roll < 50) {
                GameForm.titleVariant = 0;    //30%
            } else {
                GameForm.titleVariant = 1;    //50%
            }
        }
        this.setState(STATE_INIT);

        stage = 1300;
        errorMessage = null;
        // buffer stays null unless the account restore in run() reads data into it.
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
    public final boolean update() throws IOException, InterruptedException {
        boolean result = true;

        super.update();

        stage = 2000;
        this.dotPhase = (this.dotPhase + 1) % 16;

        // The first EXCEPTION update creates and pushes a prompt holding errorMessage, provided
        // the number font has loaded. After that, errorPrompt is set, so later updates exit the
        // ticker, and the 0x800 key opens a SaveForm carrying the exception. If the fonts never
        // loaded, a platform dialog is used instead.
        if (this.state == STATE_EXCEPTION) {
            if (errorPrompt != null) {
                ticker.exit();
                if ((uiManager.getKeys() & 0x800) != 0) {
                    ticker.push(null, new SaveForm(loadError));
                }
            } else if (gameState.numberFont != null) {
                errorPrompt = Prompt.create(errorMessage);
                result = ticker.push(null, errorPrompt);
            } else {
                ralrarex.android.ui.Dialog dialog;
                dialog = new ralrarex.android.ui.Dialog(0, "");
                dialog.setMessage(errorMessage);
                dialog.show();
                ticker.exit();
                if ((uiManager.getKeys() & 0x800) != 0) {
                    ticker.push(null, new SaveForm(loadError));
                }
            }
        } else if (this.state == STATE_SERVER_BUSY) {
            stage = 2200;
            String pageUrl;
            pageUrl = ralrarex.common.config.ServerConfig.pageUrl;
            ralrarex.android.ui.Controller.releaseAll();
            result = ticker.exit();
        } else {
            // Both branches show the title form, whether or not the account restore filled buffer.
            if (this.state == STATE_FINISH) {
                stage = 2300;
                System.out.println("STATE_FINISH 1 :" + ticker);
                System.out.println("STATE_FINISH 2 :" + gameState.titleForm);

                // 最初に開く画面を設定
                if (buffer == null) {
                    stage = 2400;
                    ticker.show(gameState.titleForm);
                } else {
                    stage = 2500;
                    ticker.show(gameState.titleForm);
                }
            }

            // Sleeps 50 ms on every update that is not an error, which slows the frame thread
            // while the loader thread works.
            Thread.sleep(50);
            stage = 2600;
        }

        return result;
    }


    @Override
    public final boolean isReady() {
        return super.isReady();
    }

    /**
     * アプリの終了
     */
    @Override
    public final boolean dispose() {
        // Releases the boot sheet and the boot image, then clears the static GameForm.bootImage so
        // no other screen draws the disposed image.
        super.dispose();

        if (this.bootSheet != null) {
            this.bootSheet.dispose();
        }
        this.bootSheet = null;
        if (GameForm.bootImage != null) {
            GameForm.bootImage.dispose();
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
        // Setting totalSteps to 1 keeps the gauge divisor in onPaint above zero until
        // loadResources sets the real total.
        totalSteps = 1;
        progress = 0;
        try {
            if (this.state == BootForm.STATE_INIT) {
                stage = 5100;
                try {
                    if (gameState.systemData.ints[0] < 114) {
                        gameState.systemData.ints[0] = 114;
                        gameState.saveSystem();
                    }

                    // Each boot lowers this counter and saves it. When it reaches 0 or below the
                    // restore phase runs, so a stored value of 1 triggers the restore on this
                    // boot.
                    gameState.systemData.ints[4]--;          //認証までの残り回数
                    System.out.println("" + gameState.systemData.ints[4] + " 認証フラグ Config.REGIST_ENABLE = true デバッグフラグ Config.DEBUG = false");
                    gameState.saveSystem();
                    if (gameState.systemData.ints[4] <= 0) {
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
                    // After a successful restore the counter goes back to 30. The loader thread
                    // then falls through to the load phase.
                    gameState.systemData.ints[4] = 30;
                    gameState.saveSystem();
                    setState(BootForm.STATE_LOAD);

                } catch (Exception e) {

                    loadError = e;
                    // Restore failures show the network message from GameManager rather than a
                    // stage number.
                    errorMessage = GameManager.getNetworkMessage();
                    setState(BootForm.STATE_EXCEPTION);

                    return;
                }
            }

            if (state == STATE_LOAD) {
                stage = 5300;
                try {

                    loadResources();

                    if (gameState.systemData.ints[4] <= 0) {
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
