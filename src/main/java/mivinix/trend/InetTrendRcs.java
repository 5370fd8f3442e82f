/*
 * Supplies the default texts of the trend module as key/value pairs. ResourceBundle falls back to
 * this base class when no locale-specific subclass of the same name exists. Menu entries are
 * two-level: a menu bar key such as TrendMenuBarIE lists menu keys, and a menu key such as Setup
 * lists item keys. An item's texts sit under keys built from its name; for example, Tag has
 * TagLabel, TagAction, TagTip and TagImage. The remaining keys are single strings for dialog
 * labels and messages; for example, GridSetDialog reads GRID_SETUP, VAL_AXIS and SPACE_VAL.
 */
package mivinix.trend;

import java.util.ListResourceBundle;

/**
 * Strings for the trend menus, toolbar and dialogs, read through ResourceHandler under the name
 * "mivinix.trend.InetTrendRcs".
 */
public class InetTrendRcs extends ListResourceBundle {
  /**
   * Each value is either a String or a String[]. ResourceBundle.getString casts to String, so list
   * entries such as Setup, Help or OptionsIe must be read with getStringArray or getObject.
   * ListResourceBundle throws NullPointerException for a null key or value when it builds its
   * table, so every pair needs both. Keys starting with ! are matched exactly as written, the !
   * included. Texts containing \n, such as TrendHelpAbout, carry line breaks for whatever shows
   * them.
   */
  static final Object[][] contents = new Object[][] {

      {"TrendMenuBarIE",new String[] {"Setup","OptionsIe","Help"}},
      {"TrendMenuBarNetscape",new String[] {"Setup","OptionsNtsc","Help"}},

      {"SetupLabel","Setup"}, {"SetupAction","Setup"}, {"SetupTip","Setup trend"}, {"SetupImage","TrendSetup.gif"},
      {"ModeLabel","Mode"}, {"ModeAction","Mode"}, {"ModeTip","Set time mode"}, {"ModeImage","Mode.gif"},

      {"OptionsIeLabel","Options"}, {"OptionsIeAction","Options"}, {"OptionsIeTip","Trend presentation options"}, {"OptionsIeImage","TrendOptions.gif"},
      {"OptionsNtscLabel","Options"}, {"OptionsNtscAction","Options"}, {"OptionsNtscTip","Trend presentation options"}, {"OptionsNtscImage","TrendOptions.gif"},

      {"ToolsLabel","Tools"}, {"ToolsAction","Tools"}, {"ToolsTip","Trend tools"}, {"ToolsImage","Tools.gif"},
      {"HelpLabel","Help"}, {"HelpAction","Help"}, {"HelpTip","Trend online help"}, {"HelpImage","TrendHelp.gif"},
      {"Setup",new String[] {"Tag","Time","SetGrid"}},
      {"TagLabel","Tags Setup"}, {"TagAction","Tag"}, {"TagTip","Setup trend's tags"}, {"TagImage","tag.gif"},
      {"SetGridLabel","Grid Setup"}, {"SetGridAction","SetGrid"}, {"SetGridTip","Setup Grid's properties"}, {"SetGridImage","grid.gif"},
      {"TimeLabel","Time Setup"}, {"TimeAction","Time"}, {"TimeTip","Setup trend's time properties"}, {"TimeImage","History.gif"},

      {"OptionsIe",new String[] {"Orientation","!Grid","Print","Export"}},
      {"OptionsNtsc",new String[] {"Orientation","!Grid","Print","Export"}},

      {"OrientationLabel","Axes orientation"}, {"OrientationAction","Orientation"}, {"OrientationTip","Select Orientation"}, {"OrientationImage","Orientation.gif"},
      {"ZoomLabel","Zoom"}, {"ZoomAction","Zoom"}, {"ZoomTip","Zoom in and out"}, {"ZoomImage","Zoom.gif"},
      {"PrintLabel","Print"}, {"PrintAction","Print"}, {"PrintTip","Print chart"}, {"PrintImage","Print.gif"},
      {"ExportLabel","Export"}, {"ExportAction","Export"}, {"ExportTip","Export to CSV"},
      {"!GridLabel","Show Grid"}, {"!GridAction","Grid"}, {"!GridTip","Toggle grid"}, {"!GridImage","Grid.gif"},

      {"Tools",new String[] {"!Compress"}},
      {"!CompressLabel","Auto Compress"}, {"!CompresspAction","Compress"}, {"!CompressTip","Automatically Compress tags data"}, {"!CompresspImage","Compress.gif"},
    
     {"Help",new String[] {"About"}},
     {"GetHelpLabel","Get help"}, {"GetHelpAction","GetHelp"}, {"GetHelpTip","Get help"}, {"GetHelpImage","Help.gif"},
     {"AboutLabel","About Trend"}, {"AboutAction","HelpAbout"}, {"AboutTip","About Intrnet Trend"}, {"AboutImage","HelpAbout.gif"},

      ///Messages
     {"TrendHelpAbout","Mivinix for Windows and Internet\n Internet Trend Module\n Version 8.0"},
     {"TrendHelpAboutTitle","About Internet trend"},
      
      //dialog strings
     {"TIME","Time"},
     {"TIME_SET_DEF","Time set definition"},    
     {"GRID_SETUP","Grid Setup"},
     {"GRID_COLOR","Grid color:"},
     {"VAL_AXIS","Value Axis:"},
     {"SNAP_TOTAG","Snap to tag"},
     {"SPACE_VAL","Spacing value"},
     {"TIME_AXIS","Time axis:"},
     {"EACH_ANNOTATION","Each annotation"},
     {"TAG_LIST","Tag list:"},
     {"TAG_DEF","Tag definition"},
     {"LINE","Line"},
     {"LINE_WITHMARKER","Line with markers"},
     {"BAR","Bar"},
     {"FIRED","Fired by Double Click"},
     {"TAG_NAME","Tag name"},
     {"TAG_PREFIX","Tag Prefix..."},
     {"TAG_BIT","Tag bit"},
     {"STATION_NAME","Station name"},
     {"LABEL","Label"},   
     {"COLOR","Color"},
     {"LINE_TYPE","Line type"},
     {"LOW_LIMIT","Low limit"},
     {"HIGH_LIMIT","High limit"},
     {"TAG_LIMIT","Tag scaled limits:"},   
     {"OVERRIDE_TAG_LIMIT","Override default tag limits"}, 
     {"LOW","Low"},   
     {"HIGH","High"},
     {"DISPLAY_BITNUM","Display bit number"},
     {"START","Start"},
     {"START_ON","Start on"},
     {"START_AT","Start at"},
     {"START_DATE","Start date"},
     {"START_TIME","Start time"},
     {"DAYS_BACK","Days back"},   
     {"HOURS_BACK","Hours back"},   
     {"HIS_PERIOD","Historical period"}, 
     {"WINDOW_TIME","Window time"},  
     
     {"DAY","Day"},   
     {"HOUR","Hour"},   
     {"MINUTES","Minutes"}, 
     {"SECONDS","Seconds"},
     {"DEFAULT_START_TIME","Default start time"},
     
     {"SAVE_TO_CSV_FILE","Save to csv file"},      
            
     {"TREND_TITLE","Trend Title"},
     {"TREND_START_TIME","Trend Start Time"},
     {"TREND_END_TIME","Trend End Time"},
            
     {"VLD_WINDOW_MSG2",  "Window time period can not be bigger than 24 days!"},
     {"MSG_CANNOTEXPORT", "Warning choosing more than 20 days can reduce the system performance!"},
     {"MSG_CANNOTPRINT", "Can't print the trend. Refresh and retry"},
      
     {"MSG_HILOWERR","Tag HiLo properties error"},
     {"MSG_NOSTNTAGNAME","Station And Tag should be specified"},
     {"MSG_NOTAGNAME","Tag should be specified"},
     {"MSG_HIGHLESSTHENLOW","Tag Low limit should be less then Tag high limit"},
     {"MSG_WRONG_BIT015","Bit number should be between 0 and 15"},
     {"MSG_WRONG_BIT031","Bit number should be between 0 and 31"},
     {"MSG_WRONG_TAG", "Tag is not identified"},
     {"MSG_ILLEGALTIME", "Illegal time values for trend configuration.\n"},
     {"MSG_CORRECT_TREND",  "Please correct trend profile."},
     {"MSG_ILLEGALBIT", "Trend contains tags with illegal bits number,"},
     {"MSG_BITBONVERT", "Those bits values were automatically converted to -1."},
     {"MSG_OKFORINFO",  "For more information press 'Ok'."},
     {"MSG_TAG",  "Tag : "},
     {"MSG_BIT",  "Bit : "},
     {"MSG_MISSINGTAGS",  "Trend contains missing Tags."},
     {"MSG_DUPLICATE", "Trend definition includes duplicated tags."},
     {"MSG_REMOVEDUPLICATED",  "These tags will be removed."},
     {"MSG_DELTAG",  "Deleting Tag : "},
     {"MSG_TAGEXIST",  ", tag already exists."},
     {"MSG_TAGNOTEXIST",  ", tag not found."},
     {"MSG_TAGNOTFOUND",  "Can not find Tag."},
     {"MSG_VERCOMERR",  "Please check if tag exists and/or communication error occurred."},
     {"VLD_HISTORY_MSG", "History time period was not set"},
     {"VLD_WINDOW_MSG", "Window time period can not be zero"},
     {"VLD_WIN2TOTAL_MSG", "Window time period can't be greater then Historical period"},
     {"TAG_EXIST_OVER",  "Tag Already exist. Override ?"},
     {"TAG_EXIST_COMP",  "Tag Already exist. Compress ?"},
                  
  };

  /**
   * ListResourceBundle calls this lazily on the first lookup and builds its key table from the
   * pairs. The static array is returned directly, not copied. A translation is a subclass with a
   * locale suffix whose getContents returns the same keys. Any key it omits falls back to this
   * class through the parent chain.
   */
  public Object[][] getContents(){
    return contents;
  }
}
