/*
 * Holds one fixed version string as a constant.
 */
package module.nfc.app.core;

public class AppConfig {
    /* 依赖的基础库版本，设置页的版本行显示它 */
    public static final String RELY_VERSION = "1.0.0";
}
