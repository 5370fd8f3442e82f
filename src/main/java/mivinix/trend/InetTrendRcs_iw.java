/*
 * Supplies a fixed table of translated text, image file names and command names for a trend
 * display's menus, dialogs and messages, each looked up by a string key. The one static array is
 * built once when the class initializes, and getContents hands that same array to its caller. Menu
 * bar keys lead to arrays of menu names. Each menu name leads to an array of item names, and each
 * item name joined with a suffix finds that item's label, command, tip and image. The remaining
 * keys stand alone as dialog captions, unit names and message texts, some of which carry embedded
 * newlines for multi-line display.
 */
package mivinix.trend;

/**
 * Subclass of InetTrendRcs that adds no fields or logic beyond its table, so every value it
 * supplies comes from contents; changing a translation or a menu layout means editing that array
 * only. Keys are plain strings with no prefixing or case folding done here, so the leading '!' in
 * names such as !Grid is part of the key itself. For example, the item name !Grid listed in both
 * options menus pairs with the rows !GridLabel, !GridAction, !GridTip and !GridImage, spelled with
 * the same '!'.
 */
public class InetTrendRcs_iw extends InetTrendRcs {

  /**
   * Returns the whole key/value table rather than a single entry. Every row has exactly two
   * elements: a String key, then either a String or a String[] value. The String[] values are the
   * menu bar and menu layouts, such as Setup, OptionsIe and Tools. Anything reading the table
   * therefore has to check the value's type before casting it.
   */
  public Object[][] getContents() {
    // Hands back the static array itself, not a copy, so every call and every caller share one
    // instance. Writing into it or into one of its rows would change what all later lookups see
    // for as long as the class stays loaded.
    return contents;
  }

  /**
   * Rows follow a naming scheme that links them. TrendMenuBarIE maps to {Setup, OptionsIe, Help},
   * and Setup maps to {Tag, Time, SetGrid}. For the item Tag, the rows TagLabel, TagAction, TagTip
   * and TagImage give its shown text, the command Tag, its tooltip and tag.gif. The Netscape bar
   * differs only in naming OptionsNtsc, and both option menus list the same four items, so edits
   * to one must be repeated in the other to keep the two bars alike. Action values are ASCII
   * command names, while labels, tips and messages hold Unicode-escaped text.
   */
  final static Object[][] contents = {

    // menu bars
    {"TrendMenuBarIE",new String[]{"Setup", "OptionsIe", "Help"}},
    {"TrendMenuBarNetscape",new String[]{"Setup", "OptionsNtsc", "Help"}},
    // menu items
    {
        "SetupLabel",
        "\u05D4\u05D2\u05D3\u05E8"
    },
    {
        "SetupAction",
        "Setup"
    },
    {
        "SetupTip",
        "\u05DE\u05D2\u05DE\u05EA \u05D4\u05D2\u05D3\u05E8\u05D4"
    },
    {
        "SetupImage",
        "TrendSetup.gif"
    },
    {
        "ModeLabel",
        "\u05DE\u05E6\u05D1"
    },
    {
        "ModeAction",
        "Mode"
    },
    {
        "ModeTip",
        "\u05DE\u05E6\u05D1 \u05DB\u05D9\u05D5\u05D5\u05DF \u05E9\u05E2\u05D4"
    },
    {
        "ModeImage",
        "Mode.gif"
    },
    {
        "OptionsIeLabel",
        "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA"
    },
    {
        "OptionsIeAction",
        "Options"
    },
    {
        "OptionsIeTip",
        "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05D4\u05E6\u05D2\u05EA \u05DE\u05D2\u05DE\u05D4"
    },
    {
        "OptionsIeImage",
        "TrendOptions.gif"
    },
    {
        "OptionsNtscLabel",
        "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA"
    },
    {
        "OptionsNtscAction",
        "Options"
    },
    {
        "OptionsNtscTip",
        "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05D4\u05E6\u05D2\u05EA \u05DE\u05D2\u05DE\u05D4"
    },
    {
        "OptionsNtscImage",
        "TrendOptions.gif"
    },
    {
        "ToolsLabel",
        "\u05DB\u05DC\u05D9\u05DD"
    },
    {
        "ToolsAction",
        "Tools"
    },
    {
        "ToolsTip",
        "\u05DB\u05DC\u05D9 \u05DE\u05D2\u05DE\u05D4"
    },
    {
        "ToolsImage",
        "Tools.gif"
    },
    {
        "HelpLabel",
        "\u05E2\u05D6\u05E8\u05D4"
    },
    {
        "HelpAction",
        "Help"
    },
    {
        "HelpTip",
        "\u05DE\u05D2\u05DE\u05D4 - \u05E2\u05D6\u05E8\u05D4 \u05DE\u05E7\u05D5\u05D5\u05E0\u05EA"
    },
    {
        "HelpImage",
        "TrendHelp.gif"
    },
    {
        "Setup",
        new String[]{"Tag", "Time", "SetGrid"}
    },
    {
        "TagLabel",
        "\u05D4\u05D2\u05D3\u05E8\u05EA \u05EA\u05D2\u05D9\u05DD"
    },
    {
        "TagAction",
        "Tag"
    },
    {
        "TagTip",
        "\u05D4\u05D2\u05D3\u05E8 \u05D0\u05EA \u05EA\u05D2\u05D9 \u05D4\u05DE\u05D2\u05DE\u05D4"
    },
    {
        "TagImage",
        "tag.gif"
    },
    {
        "ExportLabel",
        "Export"
    },
    {
        "ExportAction",
        "Export"
    },
    {
        "ExportTip",
        "Export to CSV"
    },
    {
        "SetGridLabel",
        "\u05D4\u05D2\u05D3\u05E8\u05EA \u05E1\u05E8\u05D9\u05D2"
    },
    {
        "SetGridAction",
        "SetGrid"
    },
    {
        "SetGridTip",
        "\u05D4\u05D2\u05D3\u05E8 \u05D0\u05EA \u05DE\u05D0\u05E4\u05D9\u05D9\u05E0\u05D9 \u05D4\u05E1\u05E8\u05D9\u05D2"
    },
    {
        "SetGridImage",
        "grid.gif"
    },
    {
        "TimeLabel",
        "\u05D4\u05D2\u05D3\u05E8\u05EA \u05D6\u05DE\u05DF"
    },
    {
        "TimeAction",
        "Time"
    },
    {
        "TimeTip",
        "\u05D4\u05D2\u05D3\u05E8 \u05D0\u05EA \u05DE\u05D0\u05E4\u05D9\u05D9\u05E0\u05D9 \u05D4\u05D6\u05DE\u05DF \u05E9\u05DC \u05D4\u05DE\u05D2\u05DE\u05D4"
    },
    {
        "TimeImage",
        "History.gif"
    },
    {
        "OptionsIe",
        new String[]{"Orientation", "!Grid", "Print", "Export"}
    },
    {
        "OptionsNtsc",
        new String[]{"Orientation", "!Grid", "Print", "Export"}
    },
    {
        "OrientationLabel",
        "\u05DB\u05D9\u05D5\u05D5\u05DF \u05E6\u05D9\u05E8\u05D9\u05DD"
    },
    {
        "OrientationAction",
        "Orientation"
    },
    {
        "OrientationTip",
        "\u05D1\u05D7\u05E8 \u05DB\u05D9\u05D5\u05D5\u05DF"
    },
    {
        "OrientationImage",
        "Orientation.gif"
    },
    {
        "ZoomLabel",
        "\u05D2\u05D5\u05D3\u05DC \u05EA\u05E6\u05D5\u05D2\u05D4"
    },
    {
        "ZoomAction",
        "Zoom"
    },
    {
        "ZoomTip",
        "\u05D4\u05D2\u05D3\u05DC \u05D5\u05D4\u05E7\u05D8\u05DF \u05D2\u05D5\u05D3\u05DC \u05EA\u05E6\u05D5\u05D2\u05D4"
    },
    {
        "ZoomImage",
        "Zoom.gif"
    },
    {
        "PrintLabel",
        "\u05D4\u05D3\u05E4\u05E1"
    },
    {
        "PrintAction",
        "Print"
    },
    {
        "PrintTip",
        "\u05D4\u05D3\u05E4\u05E1 \u05EA\u05E8\u05E9\u05D9\u05DD"
    },
    {
        "PrintImage",
        "Print.gif"
    },
    {
        "!GridLabel",
        "\u05D4\u05E6\u05D2 \u05E1\u05E8\u05D9\u05D2"
    },
    {
        "!GridAction",
        "Grid"
    },
    {
        "!GridTip",
        "\u05DE\u05EA\u05D2 \u05E1\u05E8\u05D9\u05D2"
    },
    {
        "!GridImage",
        "Grid.gif"
    },
    {
        "Tools",
        new String[]{"!Compress"}
    },
    {
        "!CompressLabel",
        "\u05D3\u05D7\u05D9\u05E1\u05D4 \u05D0\u05D5\u05D8\u05D5\u05DE\u05D8\u05D9\u05EA"
    },
    {
        "!CompresspAction",
        "Compress"
    },
    {
        "!CompressTip",
        "\u05D3\u05D7\u05D9\u05E1\u05D4 \u05D0\u05D5\u05D8\u05D5\u05DE\u05D8\u05D9\u05EA \u05E9\u05DC \u05E0\u05EA\u05D5\u05E0\u05D9 \u05EA\u05D2\u05D9\u05DD"
    },
    {
        "!CompresspImage",
        "Compress.gif"
    },
    {
        "Help",
        new String[]{"About"}
    },
    {
        "GetHelpLabel",
        "\u05E7\u05D1\u05DC \u05E2\u05D6\u05E8\u05D4"
    },
    {
        "GetHelpAction",
        "GetHelp"
    },
    {
        "GetHelpTip",
        "\u05E7\u05D1\u05DC \u05E2\u05D6\u05E8\u05D4"
    },
    {
        "GetHelpImage",
        "Help.gif"
    },
    {
        "AboutLabel",
        "\u05D0\u05D5\u05D3\u05D5\u05EA \u05D4\u05DE\u05D2\u05DE\u05D4"
    },
    {
        "AboutAction",
        "HelpAbout"
    },
    {
        "AboutTip",
        "\u05D0\u05D5\u05D3\u05D5\u05EA \u05DE\u05D2\u05DE\u05EA \u05D0\u05D9\u05E0\u05D8\u05E8\u05E0\u05D8"
    },
    {
        "AboutImage",
        "HelpAbout.gif"
    },
    {
        "TrendHelpAbout",
        "Mivinix \u05DC-Windows \u05D5\u05DC\u05D0\u05D9\u05E0\u05D8\u05E8\u05E0\u05D8\n\u05DE\u05D5\u05D3\u05D5\u05DC \u05DE\u05D2\u05DE\u05D5\u05EA \u05DC\u05D0\u05D9\u05E0\u05D8\u05E8\u05E0\u05D8\n\u05D2\u05E8\u05E1\u05D4 8.0"
    },
    {
        "TrendHelpAboutTitle",
        "\u05D0\u05D5\u05D3\u05D5\u05EA \u05DE\u05D2\u05DE\u05D5\u05EA \u05DC\u05D0\u05D9\u05E0\u05D8\u05E8\u05E0\u05D8"
    },
    // consts:
    { "TIME"             , "\u05D6\u05DE\u05DF"},
    { "TIME_SET_DEF"     , "\u05D4\u05D2\u05D3\u05E8\u05EA \u05DE\u05E2\u05E8\u05DA \u05D6\u05DE\u05DF"},


    { "GRID_SETUP"       , "\u05D4\u05D2\u05D3\u05E8\u05EA \u05E1\u05E8\u05D9\u05D2"},
    { "GRID_COLOR"       , "\u05E6\u05D1\u05E2 \u05E1\u05E8\u05D9\u05D2:"},
    { "VAL_AXIS"         , "\u05E6\u05D9\u05E8 \u05E2\u05E8\u05DA:"},
    { "SNAP_TOTAG"       , "\u05D4\u05E6\u05DE\u05D3 \u05DC\u05EA\u05D2"},
    { "SPACE_VAL"        , "\u05E2\u05E8\u05DA \u05E8\u05D9\u05D5\u05D5\u05D7"},
    { "TIME_AXIS"        , "\u05E6\u05D9\u05E8 \u05D6\u05DE\u05DF:"},
    { "EACH_ANNOTATION"  , "\u05DB\u05DC \u05D4\u05E2\u05E8\u05D4"},


    { "TAG_LIST"         , "\u05E8\u05E9\u05D9\u05DE\u05EA \u05EA\u05D2\u05D9\u05DD:"},
    { "TAG_DEF"          , "\u05D4\u05D2\u05D3\u05E8\u05EA \u05EA\u05D2"},
    { "LINE"             , "\u05E7\u05D5"},
    { "LINE_WITHMARKER"  , "\u05E7\u05D5 \u05E2\u05DD \u05E1\u05DE\u05E0\u05D9\u05DD"},
    { "BAR"              , "\u05E1\u05E8\u05D2\u05DC"},

    { "FIRED"            , "\u05D4\u05E4\u05E2\u05DC\u05D4 \u05D1\u05DC\u05D7\u05D9\u05E6\u05D4 \u05DB\u05E4\u05D5\u05DC\u05D4"},
    { "TAG_NAME"         , "\u05E9\u05DD \u05EA\u05D2"},
    { "TAG_BIT"          , "\u05E1\u05D9\u05D1\u05D9\u05EA \u05EA\u05D2"},
    { "STATION_NAME"     , "\u05E9\u05DD \u05EA\u05D7\u05E0\u05D4"},
    { "LABEL"            , "\u05EA\u05D5\u05D5\u05D9\u05EA"},
    { "COLOR"            , "\u05E6\u05D1\u05E2"},
    { "LINE_TYPE"        , "\u05E1\u05D5\u05D2 \u05E7\u05D5"},
    { "LOW_LIMIT"        , "\u05D2\u05D1\u05D5\u05DC \u05EA\u05D7\u05EA\u05D5\u05DF"},
    { "HIGH_LIMIT"       , "\u05D2\u05D1\u05D5\u05DC \u05E2\u05DC\u05D9\u05D5\u05DF"},
    { "TAG_LIMIT"        , "\u05D2\u05D1\u05D5\u05DC\u05D5\u05EA \u05EA\u05D2 \u05DE\u05D5\u05EA\u05D0\u05DE\u05D9\u05DD:"},
    { "OVERRIDE_TAG_LIMIT", "\u05D3\u05E8\u05D5\u05E1 \u05D2\u05D1\u05D5\u05DC\u05D5\u05EA \u05EA\u05D2 \u05DE\u05D7\u05D3\u05DC\u05D9\u05D9\u05DD"},
    { "LOW"              , "\u05EA\u05D7\u05EA\u05D5\u05DF"},
    { "HIGH"             , "\u05E2\u05DC\u05D9\u05D5\u05DF"},
    { "DISPLAY_BITNUM"   , "\u05D4\u05E6\u05D2 \u05DE\u05E1\u05E4\u05E8 \u05E1\u05D9\u05D1\u05D9\u05D5\u05EA"},
    { "START"            , "\u05D4\u05EA\u05D7\u05DC\u05D4"},
    { "START_ON"         , "\u05D4\u05EA\u05D7\u05DC \u05D1\u05EA\u05D0\u05E8\u05D9\u05DA"},
    { "START_AT"         , "\u05D4\u05EA\u05D7\u05DC \u05D1\u05E9\u05E2\u05D4"},
    { "START_DATE"       , "\u05EA\u05D0\u05E8\u05D9\u05DA \u05D4\u05EA\u05D7\u05DC\u05D4"},
    { "START_TIME"       , "\u05D6\u05DE\u05DF \u05D4\u05EA\u05D7\u05DC\u05D4"},
    { "DAYS_BACK"        , "\u05D9\u05DE\u05D9\u05DD \u05D0\u05D7\u05D5\u05E8\u05D4"},
    { "HOURS_BACK"       , "\u05E9\u05E2\u05D5\u05EA \u05D0\u05D7\u05D5\u05E8\u05D4"},
    { "HIS_PERIOD"       , "\u05DE\u05E9\u05DA \u05D4\u05D9\u05E1\u05D8\u05D5\u05E8\u05D9"},
    { "WINDOW_TIME"      , "\u05DE\u05E9\u05DA \u05D7\u05DC\u05D5\u05DF"},
    { "DAY"              , "\u05D9\u05D5\u05DD"},
    { "HOUR"             , "\u05E9\u05E2\u05D4"},
    { "MINUTES"          , "\u05D3\u05E7\u05D5\u05EA"},
    { "SECONDS"          , "\u05E9\u05E0\u05D9\u05D5\u05EA"},



    // messages:
    { "MSG_CANNOTPRINT",
    "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05EA \u05DC\u05D4\u05D3\u05E4\u05D9\u05E1 \u05D0\u05EA \u05D4\u05DE\u05D2\u05DE\u05D4. \u05E8\u05E2\u05E0\u05DF \u05D5\u05E0\u05E1\u05D4 \u05E9\u05D5\u05D1"},

    { "MSG_HILOWERR", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05DE\u05D0\u05E4\u05D9\u05D9\u05E0\u05D9 \u05D2\u05D1\u05D5\u05DC \u05EA\u05D7\u05EA\u05D5\u05DF/\u05E2\u05DC\u05D9\u05D5\u05DF \u05E9\u05DC \u05EA\u05D2"},
    { "MSG_NOSTNTAGNAME", "\u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF '\u05EA\u05D7\u05E0\u05D4 \u05D5\u05EA\u05D2'"},
    { "MSG_NOTAGNAME", "\u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF \u05EA\u05D2"},
    { "MSG_HIGHLESSTHENLOW", "\u05D4\u05D2\u05D1\u05D5\u05DC \u05D4\u05EA\u05D7\u05EA\u05D5\u05DF \u05E9\u05DC \u05D4\u05EA\u05D2 \u05E6\u05E8\u05D9\u05DA \u05DC\u05D4\u05D9\u05D5\u05EA \u05E0\u05DE\u05D5\u05DA \u05DE\u05D4\u05D2\u05D1\u05D5\u05DC \u05D4\u05E2\u05DC\u05D9\u05D5\u05DF"},
    { "MSG_WRONG_BIT015", "\u05DE\u05E1\u05E4\u05E8 \u05D4\u05E1\u05D9\u05D1\u05D9\u05D5\u05EA \u05E6\u05E8\u05D9\u05DA \u05DC\u05D4\u05D9\u05D5\u05EA \u05D1\u05D9\u05DF 0 \u05DC-15"},
    { "MSG_WRONG_BIT031", "\u05DE\u05E1\u05E4\u05E8 \u05D4\u05E1\u05D9\u05D1\u05D9\u05D5\u05EA \u05E6\u05E8\u05D9\u05DA \u05DC\u05D4\u05D9\u05D5\u05EA \u05D1\u05D9\u05DF 0 \u05DC-31"},
    { "MSG_WRONG_TAG", "\u05D4\u05EA\u05D2 \u05DC\u05D0 \u05D6\u05D5\u05D4\u05D4"},
    { "MSG_ILLEGALTIME",
    "\u05E2\u05E8\u05DB\u05D9 \u05D6\u05DE\u05DF \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9\u05D9\u05DD \u05DC\u05EA\u05E6\u05D5\u05E8\u05EA \u05DE\u05D2\u05DE\u05D4.\n"},

    { "MSG_CORRECT_TREND", "\u05EA\u05E7\u05DF \u05D0\u05EA \u05E4\u05E8\u05D5\u05E4\u05D9\u05DC \u05D4\u05DE\u05D2\u05DE\u05D4."},
    { "MSG_ILLEGALBIT",
    "\u05D4\u05DE\u05D2\u05DE\u05D4 \u05DE\u05DB\u05D9\u05DC\u05D4 \u05EA\u05D2\u05D9\u05DD \u05D1\u05E2\u05DC\u05D9 \u05DE\u05E1\u05E4\u05E8 \u05E1\u05D9\u05D1\u05D9\u05D5\u05EA \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9 --"},
    { "MSG_BITBONVERT", "\u05E2\u05E8\u05DB\u05D9 \u05E1\u05D9\u05D1\u05D9\u05D5\u05EA \u05D0\u05DC\u05D4 \u05D4\u05D5\u05DE\u05E8\u05D5 \u05DC-1 \u05D1\u05D0\u05D5\u05E4\u05DF \u05D0\u05D5\u05D8\u05D5\u05DE\u05D8\u05D9."},
    { "MSG_OKFORINFO", "\u05DC\u05E7\u05D1\u05DC\u05EA \u05DE\u05D9\u05D3\u05E2 \u05E0\u05D5\u05E1\u05E3, \u05DC\u05D7\u05E5 \u05E2\u05DC '\u05D0\u05D9\u05E9\u05D5\u05E8'."},
    { "MSG_TAG", "\u05EA\u05D2 : "},

    { "MSG_BIT", "\u05E1\u05D9\u05D1\u05D9\u05EA: "},
    { "MSG_MISSINGTAGS", "\u05D4\u05DE\u05D2\u05DE\u05D4 \u05DB\u05D5\u05DC\u05DC\u05EA \u05EA\u05D2\u05D9\u05DD \u05D7\u05E1\u05E8\u05D9\u05DD."},
    { "MSG_DUPLICATE", "\u05D4\u05D2\u05D3\u05E8\u05EA \u05D4\u05DE\u05D2\u05DE\u05D4 \u05DB\u05D5\u05DC\u05DC\u05EA \u05EA\u05D2\u05D9\u05DD \u05DB\u05E4\u05D5\u05DC\u05D9\u05DD."},
    { "MSG_REMOVEDUPLICATED", "\u05EA\u05D2\u05D9\u05DD \u05D0\u05DC\u05D4 \u05D9\u05D5\u05E1\u05E8\u05D5."},
    { "MSG_DELTAG", "\u05DE\u05D5\u05D7\u05E7 \u05EA\u05D2: "},
    { "MSG_TAGEXIST", ", \u05D4\u05EA\u05D2 \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD."},
    { "MSG_TAGNOTEXIST", ", \u05D4\u05EA\u05D2 \u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0."},
    { "MSG_TAGNOTFOUND", "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05EA \u05DC\u05DE\u05E6\u05D5\u05D0 \u05D0\u05EA \u05D4\u05EA\u05D2."},
    { "MSG_VERCOMERR",
    "\u05D1\u05D3\u05D5\u05E7 \u05D0\u05DD \u05D4\u05EA\u05D2 \u05E7\u05D9\u05D9\u05DD \u05D5/\u05D0\u05D5 \u05D0\u05DD \u05D0\u05D9\u05E8\u05E2\u05D4 \u05EA\u05E7\u05DC\u05D4 \u05D1\u05EA\u05E7\u05E9\u05D5\u05E8\u05EA."},


    // msgs for validation err
    { "VLD_HISTORY_MSG", "\u05DC\u05D0 \u05E0\u05E9\u05DC\u05D7 \u05DE\u05E9\u05DA \u05D6\u05DE\u05DF \u05DC\u05D4\u05D9\u05E1\u05D8\u05D5\u05E8\u05D9\u05D4"},

    { "VLD_WINDOW_MSG", "\u05DE\u05E9\u05DA \u05D7\u05DC\u05D5\u05DF \u05DC\u05D0 \u05D9\u05D4\u05D9\u05D4 \u05D0\u05E4\u05E1"},
    { "VLD_WIN2TOTAL_MSG", "\u05DE\u05E9\u05DA \u05D7\u05DC\u05D5\u05DF \u05DC\u05D0 \u05D9\u05D4\u05D9\u05D4 \u05D2\u05D3\u05D5\u05DC \u05DE\u05DE\u05E9\u05DA \u05D4\u05D9\u05E1\u05D8\u05D5\u05E8\u05D9"},


    {"TAG_EXIST_OVER",  "\u05D4\u05EA\u05D2 \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD. \u05D4\u05D0\u05DD \u05DC\u05D3\u05E8\u05D5\u05E1?"},
    {"TAG_EXIST_COMP",  "\u05D4\u05EA\u05D2 \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD. \u05D4\u05D0\u05DD \u05DC\u05D3\u05D7\u05D5\u05E1?"},
  };

}
