/*
 * Holds process-wide static settings for the display and the game's web services.
 * toDeviceAssetPath renames asset extensions to the formats used on the device. initUrls derives
 * every service address from the directory of the package URL, after optionally moving it to the
 * host named in a system property. getPlatform reads the platform property once and caches it.
 */
package ralrarex.common.config;

import ralrarex.android.ui.IApplication;
import ralrarex.android.util.LocaleText;
import ralrarex.android.util.StringUtil;

public final class ServerConfig {
  public static boolean enabled = true;
  
  public static int mode = 0;
  
  public static int width;
  
  public static int height;
  
  public static int scale;
  
  public static int offsetX;
  
  public static int offsetY;
  
  public static int columns;
  
  public static int rows;
  
  public static String carrierId = "NULLGWDOCOMO";
  
  public static String registUrl;
  
  public static String rankingUrl;
  
  public static String registScoreUrl;
  
  public static String getScoreUrl;
  
  public static String dataUrl;
  
  public static String promoUrl;
  
  public static String pageUrl;
  
  public static String saveUrl;
  
  public static String jarUrl;
  
  private static String platformName;
  
  public static boolean debug = false;
  
  private static boolean[] flags = null;
  
  /**
   * For example, "title.gif" becomes "title.png" and "bgm.mld" becomes "bgm.ogg". Other extensions
   * pass through unchanged.
   */
  public static String toDeviceAssetPath(String path) {
    path = StringUtil.replace(path, ".gif", ".png");
    return StringUtil.replace(path, ".mld", ".ogg");
  }
  
  public static void initUrls() {
    String name = "school2_android_ja";
    String prefix = null;
    int underscore = name.indexOf('_');
    if (underscore != -1)
      prefix = name.substring(0, underscore); 
    jarUrl = "http://games.example/PATH_TOKEN/gm29/school2_android_ja.jar";
    // The base is the package URL cut after its last slash, so the service scripts and the data
    // directory sit beside the package.
    String baseUrl = jarUrl.substring(0, jarUrl.lastIndexOf('/') + 1);
    baseUrl = onServerHost(baseUrl);
    String rootUrl = baseUrl.substring(0, baseUrl.indexOf("/", 7)) + "/";
    registUrl = "" + baseUrl + "regist.php?uid=1&sid=PL91&pid=29";
    rankingUrl = "" + baseUrl + "ranking.php?uid=1&sid=PL91&pid=29";
    registScoreUrl = "" + baseUrl + "regist_score.php?uid=1&sid=PL91&pid=29";
    getScoreUrl = "" + baseUrl + "get_score.php?uid=1&sid=PL91&pid=29";
    dataUrl = baseUrl + "903/";
    promoUrl = rootUrl + "?uid=1&sid=PL91&from=gm29";
    saveUrl = baseUrl + "save.php?uid=1&sid=PL91&pid=29";
    jarUrl = "http://games.example/PATH_TOKEN/gm29/school2_android_ja.jar";
    // The promo address is finally chosen by whether the default language is active.
    promoUrl = LocaleText.isDefaultLanguage() ? "http://games.example/android/?pid=29&from=on50" : "http://games.example/android/en/?pid=29&from=on50";
  }
  
  /**
   * With the system property game.server.host set (e.g. "127.0.0.1:8080", where the stand-in server of
   * stubs/ runs), the server URLs go to that host; their paths and queries stay as built.
   */
  private static String onServerHost(String url) {
    String host = System.getProperty("game.server.host");
    if (host == null || host.length() == 0)
      return url; 
    int start = url.indexOf("//") + 2;
    int end = url.indexOf('/', start);
    return url.substring(0, start) + host + (end == -1 ? "/" : url.substring(end));
  }
  
  public static String getPlatform() {
    // If the property is null, the lookup is repeated on every call.
    if (platformName == null)
      platformName = IApplication.getProperty("microedition.platform"); 
    return platformName;
  }
}
