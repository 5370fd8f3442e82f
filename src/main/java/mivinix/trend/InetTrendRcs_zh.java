/*
 * Supplies the Chinese text for the trend viewer's menus, tool tips, dialog labels and messages,
 * under the same keys as the Polish table so that each key resolves in either locale. Unlike that
 * bundle, it extends InetTrendRcs and overrides its getContents, so a zh instance answers with
 * this table. The _zh suffix lets ResourceBundle.getBundle select it for Chinese locales under the
 * base name mivinix.trend.InetTrendRcs. The Action and Image values match the Polish table, for
 * example SetupAction is Setup and PrintImage is Print.gif. Only the displayed Label, Tip, UI and
 * message strings differ.
 */
package mivinix.trend;

/**
 * \en
 * This is an Internet Trend resources file for a locale other than English (US).
 * \_en
 */
public class InetTrendRcs_zh extends InetTrendRcs
{

    /**
     * Overrides the superclass's getContents, so a zh instance exposes this table and not the one
     * in InetTrendRcs, and it returns the same static array on every call. Array-valued keys are
     * read with getStringArray: "OptionsIe" yields Orientation, !Grid, Print and Export, and the
     * name !Grid followed by Label gives the key whose value is 显示网格. Reading such a key with
     * getString throws ClassCastException.
     */
    public Object[][] getContents() {return contents;}
    
    
    /**  
     *  \en
     *  Resource keys mapped to their localized values.
     *  \_en
     */
    static final Object[][] contents = 
    {
    /**************************************************************************************************************
     * \en
     * Menu bar
     * \_en
     **************************************************************************************************************/
        {"TrendMenuBarIE", new String[] { "Setup", "OptionsIe", "Help" } },
        {"TrendMenuBarNetscape", new String[] { "Setup", "OptionsNtsc", "Help" } },
        {"SetupLabel","设置"},
        {"SetupAction","Setup"},
        {"SetupTip","设置趋势"},
        {"SetupImage","TrendSetup.gif"},
        {"ModeLabel","方式"},
        {"ModeAction","Mode"},
        {"ModeTip","设时间方式"},
        {"ModeImage","Mode.gif"},
        {"OptionsIeLabel","选项"},
        {"OptionsIeAction","Options"},
        {"OptionsIeTip","趋势表达选项"},
        {"OptionsIeImage","TrendOptions.gif"},
        {"OptionsNtscLabel","选项"},
        {"OptionsNtscAction","Options"},
        {"OptionsNtscTip","趋势表达选项"},
        {"OptionsNtscImage","TrendOptions.gif"},
        {"ToolsLabel","工具"},
        {"ToolsAction","Tools"},
        {"ToolsTip","趋势工具"},
        {"ToolsImage","Tools.gif"},
        {"HelpLabel","帮助"},
        {"HelpAction","Help"},
        {"HelpTip","趋势在线帮助"},
        {"HelpImage","TrendHelp.gif"},
    /**************************************************************************************************************
     * \en
     * Setup Menu
     * \_en
     **************************************************************************************************************/
        {"Setup", new String[] { "Tag", "Time", "SetGrid" } },
        {"TagLabel","标签设置"},
        {"TagAction","Tag"},
        {"TagTip","设置趋势标签"},
        {"TagImage","tag.gif"},
        {"ExportLabel","导出对"},
        {"ExportAction","Export"},
        {"ExportTip","导出对csv"},
        {"SetGridLabel","网格设置"},
        {"SetGridAction","SetGrid"},
        {"SetGridTip","设置网格属性"},
        {"SetGridImage","grid.gif"},
        {"TimeLabel","时间设置"},
        {"TimeAction","Time"},
        {"TimeTip","设置趋势的时间属性"},
        {"TimeImage","History.gif"},
    /**************************************************************************************************************
     * \en
     * Toolbar Options menu
     * \_en
     **************************************************************************************************************/
        {"OptionsIe", new String[] { "Orientation", "!Grid" , "Print", "Export"} },
        {"OptionsNtsc", new String[] { "Orientation", "!Grid" , "Print", "Export"} },
        
        {"OrientationLabel","轴方向"},
        {"OrientationAction","Orientation"},
        {"OrientationTip","选择方向"},
        {"OrientationImage","Orientation.gif"},
        {"ZoomLabel","放大"},
        {"ZoomAction","Zoom"},
        {"ZoomTip","放大和缩小"},
        {"ZoomImage","Zoom.gif"},
        
        {"PrintLabel","打印"},
        {"PrintAction","Print"},
        {"PrintTip","打印图表"},
        {"PrintImage","Print.gif"},
           
        {"!GridLabel","显示网格"},
        {"!GridAction","Grid"},
        {"!GridTip","Toggle grid"},
        {"!GridImage","Grid.gif"},
    /**************************************************************************************************************
     * \en
     * Tools Menu
     * \_en
     **************************************************************************************************************/
        {"Tools", new String[] { "!Compress" } },
        {"!CompressLabel","自动压缩"},
        {"!CompresspAction","Compress"},
        {"!CompressTip","自动压缩标签数据"},
        {"!CompresspImage","Compress.gif"},
    /**************************************************************************************************************
     * \en
     * Help Menu
     * \_en
     **************************************************************************************************************/
        {"Help", new String[] { "About" } },
        {"GetHelpLabel","得到帮助"},
        {"GetHelpAction","GetHelp"},
        {"GetHelpTip","得到帮助"},
        {"GetHelpImage","Help.gif"},
        {"AboutLabel","关于趋势"},
        {"AboutAction","HelpAbout"},
        {"AboutTip","关于局域网趋势"},
        {"AboutImage","HelpAbout.gif"},
        {"TrendHelpAbout","Mivinix for Windows and Internet\n"},
        {"TrendHelpAboutTitle","关于Internet趋势"},
    /**************************************************************************************************************
     * \en 
     * General UIs
     * \_en
     */
    /**************************************************************************************************************/
       {"TIME","时间"},
       {"TIME_SET_DEF","时间设置定义"},
       {"GRID_SETUP","网格设置"},
       {"GRID_COLOR","网格颜色:"},
       {"VAL_AXIS","值轴:"},
       {"SNAP_TOTAG","捕捉到标签"},
       {"SPACE_VAL","间距值"},
       {"TIME_AXIS","时间轴:"},
       {"EACH_ANNOTATION","每个注释"},
       {"TAG_LIST","标签列表:"},
       {"TAG_DEF","标签定义"},
       {"LINE","线"},
       {"LINE_WITHMARKER","带标记的线"},
       {"BAR", "条"},
       {"FIRED","双击开"},
       {"TAG_NAME","标签名称"},
       {"TAG_PREFIX","货签称谓..."},
       {"TAG_BIT","标签位"},
       {"STATION_NAME","站名称"},
       {"LABEL","标志"},
       {"COLOR","颜色"},
       {"LINE_TYPE","线类型"},
       {"LOW_LIMIT","低限度"},
       {"HIGH_LIMIT","高限度"},
       {"TAG_LIMIT","标签比例限值:"},
       {"OVERRIDE_TAG_LIMIT","隔层默认标签限值"},
       {"LOW","低"},
       {"HIGH","高"},
       {"DISPLAY_BITNUM","显示位数量"},
       {"START","开始"},
       {"START_ON","开始进行"},
       {"START_AT","在开始"},
       {"START_DATE","开始日期"},
       {"START_TIME","开始时间"},
       {"DAYS_BACK","天数前移"},
       {"HOURS_BACK","小时数前移"},
       {"HIS_PERIOD","历史时期"},
       {"WINDOW_TIME","窗口时间"},
       {"DAY","天"},
       {"HOUR","时"},
       {"MINUTES","分"},
       {"SECONDS","秒"},
       {"DEFAULT_START_TIME","默认值启动时间"},
       {"SAVE_TO_CSV_FILE","之外对csv 文件"},
       {"TREND_TITLE","趋势称谓"},
       {"TREND_START_TIME","趋势启动时间"},
       {"TREND_END_TIME","趋势结尾时间"},
    /**************************************************************************************************************
     * \en
     * Messages
     * \_en
     **************************************************************************************************************/
       {"MSG_CANNOTPRINT","不能打印趋势. 刷新后后再试"},
       {"MSG_HILOWERR","报警HiLo属性错误"},
       {"MSG_NOSTNTAGNAME","应指定站和标签"},
       {"MSG_NOTAGNAME","应指定标签"},
       {"MSG_HIGHLESSTHENLOW","标签低限值应该小于标签高限值"},
       {"MSG_WRONG_BIT015","位数应该是在0到15"},
       {"MSG_WRONG_BIT031","位数应该是在0到31"},
       {"MSG_WRONG_TAG","标签没有被识别"},
       {"MSG_ILLEGALTIME","趋势设置的非法时间值.\n"},
       {"MSG_CORRECT_TREND","请纠正趋势界面"},
       {"MSG_ILLEGALBIT","趋势包含非法位数的标签"},
       {"MSG_BITBONVERT","那些比特值被自动转换为 -1."},
       {"MSG_OKFORINFO","更多信息按 '确定'."},
       {"MSG_TAG","标签:"},
       {"MSG_BIT","比特 :"},
       {"MSG_MISSINGTAGS","趋势包含丢失标签."},
       {"MSG_DUPLICATE","趋势定义包括复制出的标签."},
       {"MSG_REMOVEDUPLICATED","这些标签将被移走."},
       
       {"MSG_DELTAG","删除标签 :"},
       {"MSG_TAGEXIST",", 标签已经存在."},
       {"MSG_TAGNOTEXIST",", 标签没找到."},
       {"MSG_TAGNOTFOUND","不能找标签."},
       {"MSG_VERCOMERR","请核对标签是否存在和/或者通讯发生错误."},
       {"VLD_HISTORY_MSG","历史时间周期没有被设置"},
       {"VLD_WINDOW_MSG","窗口时间周期不能为零"},
       {"VLD_WIN2TOTAL_MSG","窗口时间周期不能大于历史周期"},
       {"TAG_EXIST_OVER","标签已经存在. 覆盖 ?"},
       {"TAG_EXIST_COMP","标签已经存在. 压缩 ?"}
    };

}
