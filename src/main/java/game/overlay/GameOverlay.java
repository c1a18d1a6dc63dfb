/*
 * Runs the game's top-level scene: one overlay that holds a main pane and a status bar, sizes them
 * each frame and draws short fading effects over them. initOnce must run first, since it builds
 * the single instance, records the orientation at start, gives the scene to GameView, reads both
 * panes' saved state and fills the static pane fields that update, draw and drawForeground read.
 * update chooses how much height the status bar gets and where the main pane sits. draw paints the
 * panes, then the effect list kept by LayerManager, and then drops finished effects.
 */
package game.overlay;

import android.graphics.Matrix;

import app.core.FrameTicker;
import app.core.GameForm;
import app.game.GameManager;
import ralrarex.android.app.Form;
import ralrarex.android.resource.ResourceLoader;
import ralrarex.android.scene.Scene;
import ralrarex.android.ui.GameView;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.util.DataReader;

public final class GameOverlay extends Scene {
  /**
   * Stays null until initOnce runs, and initOnce creates at most one instance.
   */
  protected static GameOverlay instance = null;
  
  /**
   * Both pane fields are null until initOnce runs, so update and draw must not be called before
   * it.
   */
  public static Pane mainPane;
  
  public static StatusBar subPane;
  
  /**
   * True when the screen was wider than tall at start. The test is inverted when the application
   * reports itself rotated, so 800x480 counts as landscape unrotated and 480x800 counts as
   * landscape rotated.
   */
  protected boolean landscape;
  
  private GameOverlay() {}
  
  /**
   * Later calls do nothing because instance is already set.
   */
  public static void initOnce() {
    if (instance == null) {
      instance = new GameOverlay();
      IApplication application = IApplication.getInstance();
      if (!application.isRotated()) {
        instance.landscape = (application.getScreenWidth() > application.getScreenHeight());
      } else {
        instance.landscape = (application.getScreenWidth() < application.getScreenHeight());
      } 
      GameView.getInstance().setScene(instance);
      DataReader reader = null;
      // Pane and StatusBar read from the same reader in this order. A read failure is swallowed,
      // and the panes are still created below with whatever state was read.
      try {
        reader = new DataReader(ResourceLoader.open("system.dat"));
        Pane.readState(reader);
        StatusBar.readState(reader);
      } catch (Exception exception) {
      } finally {
        // The reader is closed whether or not reading succeeded.
        if (reader != null)
          reader.close(); 
      } 
      instance.panes.add(mainPane = Pane.create());
      instance.panes.add(subPane = StatusBar.create());
    } 
  }
  
  @Override
  public final void update() {
    GameManager gameManager = GameManager.getInstance();
    GameView view = GameView.getInstance();
    LayerManager layerManager = LayerManager.getInstance();
    FrameTicker frameTicker = FrameTicker.getInstance();
    // Screen 0's form is checked below to decide whether the main pane's height is capped.
    Form bottomForm = frameTicker.getScreen(0);
    // the first calls measure the bar and prepare the layout
    if (!view.isBarMeasured())
      view.getBarHeight(); 
    if (!view.isLayoutReady())
      view.prepareLayout(); 
    IApplication application = IApplication.getInstance();
    int extent = application.getScreenWidth();
    int screenHeight = application.getScreenHeight();
    int layoutWidth = GameView.getLayoutWidth();
    int layoutHeight = view.getLayoutHeight();
    // orientation differs from the one at start: lay out along the other axis
    if ((!this.landscape && (!application.isRotated() ? (extent > screenHeight) : (extent < screenHeight))) || (this.landscape && (!application.isRotated() ? (extent < screenHeight) : (extent > screenHeight)))) {
      layoutHeight = layoutWidth;
    } else {
      extent = screenHeight;
    } 
    int displayScale = application.getDisplayScale();
    // Integer steps give the status bar three quarters of the display scale. For example, 200
    // becomes 480 here and 150 below, and 101 becomes 242 and then 75 after truncation.
    int subBaseScale = displayScale * 240 / 100;
    mainPane.setScale(displayScale);
    int subScale = 100 * subBaseScale / 320;
    subPane.setScale(subScale);
    // Sizes are captured before any resizing so the end of update can tell which panes changed.
    int oldMainWidth = mainPane.getWidth();
    int oldMainHeight = mainPane.getHeight();
    int oldSubWidth = subPane.getWidth();
    int oldSubHeight = subPane.getHeight();
    int mainBase = mainPane.getBaseWidth();
    int subBase = subPane.getBaseWidth();
    // The main pane starts as a square of 2.4 base widths, for example 240x240 when the base is
    // 100.
    mainPane.setSize(240 * mainBase / 100, 240 * mainBase / 100);
    subPane.setSize(mainPane.getWidth(), layoutHeight);
    // With a base of 100, the full bar is 160 high, a shrunk bar is at most 90 high, and below 40
    // free pixels the bar is hidden.
    int subHeight = 160 * subBase / 100;
    int maxSubHeight = 90 * subBase / 100;
    int minFreeHeight = 40 * subBase / 100;
    int freeHeight = extent - mainPane.getHeight();
    int mode = subPane.getMode();
    // Mode 2 hides the bar and mode 1 shrinks it. With a main height of 240, an extent of 270
    // leaves 30 (mode 2) and 360 leaves 120 (mode 1). An extent of 480 leaves 240, so the saved
    // setting in systemData.ints[14] is used, or 0 when there is none.
    if (freeHeight < minFreeHeight) {
      mode = 2;
    } else if (freeHeight < subHeight) {
      mode = 1;
    } else {
      mode = (gameManager.systemData != null && gameManager.systemData.ints != null) ? gameManager.systemData.ints[14] : 0;
    } 
    if (mode != subPane.getMode())
      subPane.setMode(mode); 
    // Mode 0 keeps the full height. Mode 1 uses the free space minus the bar height, capped, so
    // 120 free with a bar of 20 gives 100 and is capped to 90. Any other mode gives 0.
    int subSize = subHeight;
    if (mode != 0)
      if (mode == 1) {
        subSize = freeHeight - view.getBarHeight();
        if (subSize >= maxSubHeight)
          subSize = maxSubHeight; 
      } else {
        subSize = 0;
      }  
    subPane.setHeight(subSize);
    // Compact is on when the bar is hidden, when the main pane, bar and bar height overflow
    // extent, or while paused. setCompact is only called when the value changes.
    boolean compact = false;
    if (mode == 2) {
      compact = true;
    } else if (mainPane.getHeight() + subSize + view.getBarHeight() > extent) {
      compact = true;
    } 
    if (frameTicker.isPaused())
      compact = true; 
    if (compact != view.isCompact())
      view.setCompact(compact); 
    // The layout size is read again here, after any compact switch, and the positioning below uses
    // these values.
    int width = GameView.getLayoutWidth();
    int height = view.getLayoutHeight();
    if (mode == 2) {
      mainPane.setSize(width, height);
      mainPane.setPosition(0, 0);
    } else {
      // The main pane is centred horizontally and sits just above the sub strip. Its height is
      // capped unless the bottom form's type is 2.
      int maxMainHeight = 310 * mainBase / 100;
      // For example, a height of 600 with a bar of 160 leaves 440, capped to 310 with a base of
      // 100, which puts the main pane's top at y 130.
      mainPane.setHeight(height - subSize);
      if (bottomForm.getType() != 2 && mainPane.getHeight() > maxMainHeight)
        mainPane.setHeight(maxMainHeight); 
      mainPane.setPosition((width - mainPane.getWidth()) / 2, height - (subSize + mainPane.getHeight()));
    } 
    subPane.setSize(width, height);
    subPane.setPosition((width - subPane.getWidth()) / 2, 0);
    // A main pane wider than the layout gets a negative x, so it falls back to its default x at
    // the top.
    if (mainPane.getX() < 0)
      mainPane.setPosition(mainPane.getDefaultX(), 0); 
    // A pane is invalidated only when its size changed during this update, not when it only moved.
    if (oldSubWidth != subPane.getWidth() || oldSubHeight != subPane.getHeight())
      layerManager.invalidate(subPane); 
    if (oldMainWidth != mainPane.getWidth() || oldMainHeight != mainPane.getHeight())
      layerManager.invalidate(mainPane); 
  }
  
  @Override
  public final void draw(Graphics graphics) {
    GameView view = GameView.getInstance();
    LayerManager layerManager = LayerManager.getInstance();
    // The whole view is cleared to black before the panes draw.
    graphics.setColor(0, 0, 0);
    graphics.fillRect(0.0F, 0.0F, view.getWidth(), view.getHeight());
    super.draw(graphics);
    // each effect fades out while it grows
    for (int index = 0; index < layerManager.entries.size; index++) {
      try {
        GameForm gameForm;
        long now = System.currentTimeMillis();
        Effect effect = (Effect)layerManager.entries.items[index];
        // Effect coordinates are in pane units and are converted with the owning pane's scale
        // percent.
        float scale = effect.ownerPane.getScalePercent() / 100.0F;
        int frame = (int)(now - effect.startTime) / 50;
        if (effect.kind == 0) {
          Object[] data = (Object[])effect.payload;
          Image image = (Image)data[0];
          // region holds the drawn width and height in pane units, then the four source-rectangle
          // values, which are rounded to the nearest int.
          float[] region = (float[])data[1];
          int alpha = 160 - frame * 18;
          if (alpha > 0) {
            // The growth is added to the size and half of it is taken off left and top, so the
            // image grows about its centre. At frame 4 and scale 1.5, grow is 15 and alpha is 88.
            float grow = 2.5F * frame * scale;
            float left = effect.ownerPane.getX() + effect.x * scale - grow / 2.0F;
            float top = effect.ownerPane.getY() + effect.y * scale - grow / 2.0F;
            float regionWidth = region[0] * scale;
            float regionHeight = region[1] * scale;
            graphics.setBlend(1, alpha, 255 - alpha);
            graphics.drawScaledRegion(image, left, top, regionWidth + grow, regionHeight + grow, (int)(region[2] + 0.5F), (int)(region[3] + 0.5F), (int)(region[4] + 0.5F), (int)(region[5] + 0.5F));
            // Blending is reset right after the draw so later drawing is not faded.
            graphics.setBlend(0, 255, 0);
          } 
        } else if (effect.kind == 1) {
          int alpha = 180 - frame * 20;
          if (alpha > 0) {
            Matrix savedMatrix = graphics.getMatrix();
            boolean savedFilter = graphics.isFilterEnabled();
            float zoom = 1.0F + frame * 0.1F;
            // The finally block restores the saved matrix and filter flag even if drawing throws.
            try {
              Matrix matrix = new Matrix();
              int x = (int)effect.x;
              int y = (int)effect.y;
              // The effect is scaled with the pane, moved to the pane, then zoomed about a
              // point near the effect.
              matrix.postScale(scale, scale);
              matrix.postTranslate(effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postScale(zoom, zoom, effect.ownerPane.getX() + (int)((x + 22) * scale), effect.ownerPane.getY() + (int)((y + 10) * scale));
              matrix.postScale(1.0F, 1.0F, effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postTranslate(0.0F, (1.0F - 1.0F) * 0 * scale);
              graphics.setMatrix(matrix);
              graphics.setBlend(1, alpha, 255 - alpha);
              graphics.setFilterEnabled(true);
              // Two regions of the sheet are drawn: a 41x20 piece, then a 5x20 piece placed
              // directly to its right.
              graphics.drawRegion(GameForm.iconSheet3, x, y, 0, 30, 41, 20);
              graphics.drawRegion(GameForm.iconSheet3, x + 41, y, 68, 30, 5, 20);
              graphics.setBlend(0, 255, 0);
            } finally {
              graphics.setFilterEnabled(savedFilter);
              graphics.setMatrix(savedMatrix);
            } 
          } 
        } else if (effect.kind == 2) {
          gameForm = GameManager.getInstance().gameForm;
          // The third payload value indexes GameForm's per-icon arrays.
          int icon = ((int[])effect.payload)[2];
          int alpha = 170 - frame * 20;
          if (alpha > 0) {
            Matrix savedMatrix = graphics.getMatrix();
            boolean savedFilter = graphics.isFilterEnabled();
            // The zoom grows fast, from 1.5 at frame 0 to 4.86 at frame 8, about a pivot 10,15
            // pane units from the effect. The offset is subtracted again when the icon is drawn.
            float zoom = 1.5F + frame * 0.42F;
            try {
              float iconScale = GameForm.iconScale / 100.0F;
              Matrix matrix = new Matrix();
              int x = (int)(effect.x + 10.0F);
              int y = (int)(effect.y + 15.0F);
              matrix.postScale(scale, scale);
              matrix.postTranslate(effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postScale(zoom, zoom, effect.ownerPane.getX() + (int)(x * scale), effect.ownerPane.getY() + (int)(y * scale));
              // The icon scale is applied about the pane origin, after the zoom.
              matrix.postScale(iconScale, iconScale, effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postTranslate(0.0F, (1.0F - iconScale) * 0 * scale);
              graphics.setMatrix(matrix);
              graphics.setBlend(1, alpha, 255 - alpha);
              graphics.setFilterEnabled(true);
              gameForm.drawIcon(graphics, x - 10, y - 15, gameForm.iconIds[icon], gameForm.iconFrame(icon), gameForm.iconWidths[icon], gameForm.iconHeights[icon], gameForm.iconOffsets[icon]);
              graphics.setBlend(0, 255, 0);
            } finally {
              graphics.setFilterEnabled(savedFilter);
              graphics.setMatrix(savedMatrix);
            } 
          } 
        } else if (effect.kind == 3) {
          gameForm = GameManager.getInstance().gameForm;
          int tag = ((int[])effect.payload)[2];
          int alpha = 180 - frame * 20;
          if (alpha > 0) {
            Matrix savedMatrix = graphics.getMatrix();
            boolean savedFilter = graphics.isFilterEnabled();
            // The tag zooms slowly, reaching 1.4 at frame 8, about a pivot offset by 30,15.
            float zoom = 1.0F + frame * 0.05F;
            try {
              float iconScale = GameForm.iconScale / 100.0F;
              Matrix matrix = new Matrix();
              int x = (int)(effect.x + 30.0F);
              int y = (int)(effect.y + 15.0F);
              matrix.postScale(scale, scale);
              matrix.postTranslate(effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postScale(zoom, zoom, effect.ownerPane.getX() + (int)(x * scale), effect.ownerPane.getY() + (int)(y * scale));
              matrix.postScale(iconScale, iconScale, effect.ownerPane.getX(), effect.ownerPane.getY());
              matrix.postTranslate(0.0F, (1.0F - iconScale) * 0 * scale);
              graphics.setMatrix(matrix);
              graphics.setBlend(1, alpha, 255 - alpha);
              graphics.setFilterEnabled(true);
              gameForm.drawTag(graphics, x - 30, y - 15, tag);
              graphics.setBlend(0, 255, 0);
            } finally {
              graphics.setFilterEnabled(savedFilter);
              graphics.setMatrix(savedMatrix);
            } 
          } 
        } 
      } catch (Exception exception) {}
    } 
    // drop the effects that have finished
    for (int index = layerManager.entries.size - 1; index >= 0; index--) {
      if (((Effect)layerManager.entries.items[index]).isFinished())
        layerManager.entries.removeAt(index); 
    } 
  }
  
  @Override
  public final void drawForeground(Graphics graphics) {
    // The foreground is drawn only while the status bar is visible and at least one pane reports
    // it is loaded.
    if (subPane.visible && (
      subPane.isLoaded() || mainPane.isLoaded()))
      super.drawForeground(graphics); 
  }
}
