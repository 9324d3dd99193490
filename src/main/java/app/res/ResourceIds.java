/*
 * Integer resource identifiers. ZegoLiveInitializer reads isdebug as a boolean to choose between
 * the test and production environments.
 */
package app.res;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_allow_stacked_button_bar = 0x7f050001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
    public static final int isdebug = 0x7f050003;
}
