/*
 * Supplies Korean text for the trend display as a table of key–value pairs. Each pair is either a
 * menu list or a single string: labels, tooltips, image file names, dialog captions and error
 * messages. The only method hands back the one static table that the class holds, so every
 * instance and every call sees the same rows. Nothing here reads the table; the keys are grouped
 * by naming pattern, and any lookup by key happens outside this file.
 */
package mivinix.trend;

/**
 * Replaces the parent's table with these Korean values; keys must match the ones the parent uses
 * for lookup to land on these values.
 */
public class InetTrendRcs_ko extends InetTrendRcs {

	/**
	 * Takes no input, does no work, and returns the array itself rather than a copy.
	 */
	public Object[][] getContents(){
		// The array is built once, when the class is initialised, so this call never creates new
		// rows.
		return contents;
	}

	/**
	 * Each row holds a String key at index 0 and a value at index 1. If the value is a String[],
	 * it lists item names in order, which is how the menus are laid out. For example, "Setup"
	 * lists "Tag", "Time" and "SetGrid", and rows such as "TagLabel", "TagAction", "TagTip" and
	 * "TagImage" then hold that item's entries. The two menu bar rows differ only in their middle
	 * entry, "OptionsIe" or "OptionsNtsc", and both of those lists hold the same four items. A
	 * leading "!" is part of the item name and is repeated in its own keys, as in "!GridLabel".
	 * Action values stay in English while labels and tips are Korean. The dialog and MSG_/VLD_
	 * keys stand alone as single strings.
	 */
	static final Object[][] contents = {
		{"TrendMenuBarIE", new String[] { "Setup", "OptionsIe", "Help"}},
		{"TrendMenuBarNetscape", new String[] { "Setup", "OptionsNtsc", "Help"}},

		//Main menu 
		{"SetupLabel", "설정"},
		{"SetupAction", "Setup"},
		{"SetupTip", "트렌드 설정"},
		{"SetupImage", "TrendSetup.gif"},

		{"ModeLabel", "모드"},
		{"ModeAction", "Mode"},
		{"ModeTip", "시간 설정 모드"},
		{"ModeImage", "Mode.gif"},

			// IE options
		{"OptionsIeLabel", "옵션"},
		{"OptionsIeAction", "Options"},
		{"OptionsIeTip", "트렌드 프리젠테이션 옵션"},
		{"OptionsIeImage", "TrendOptions.gif"},
			// Netscape options
		{"OptionsNtscLabel", "옵션"},
		{"OptionsNtscAction", "Options"},
		{"OptionsNtscTip", "트렌드 프리젠테이션 옵션"},
		{"OptionsNtscImage", "TrendOptions.gif"},

		{"ToolsLabel", "도구"},
		{"ToolsAction", "Tools"},
		{"ToolsTip", "트렌드 도구"},
		{"ToolsImage", "Tools.gif"},

		{"HelpLabel", "도움말"},
		{"HelpAction", "Help"},
		{"HelpTip", "트렌드 온라인 도움말"},
		{"HelpImage", "TrendHelp.gif"},

		// Setup
		{"Setup", new String[] {"Tag", "Time", "SetGrid"}},
		{"TagLabel", "태그 설정"},
		{"TagAction", "Tag"},
		{"TagTip", "트렌드의 태그 설정"},
		{"TagImage", "tag.gif"},

		{"SetGridLabel", "그리드 설정"},
		{"SetGridAction", "SetGrid"},
		{"SetGridTip", "그리드의 등록정보 설정"},
		{"SetGridImage", "grid.gif"},

		{"TimeLabel", "시간 설정"},
		{"TimeAction", "Time"},
		{"TimeTip", "트렌드의 시간 등록정보 설정"},
		{"TimeImage", "History.gif"},

		// Options
		{"OptionsIe", new String[] { "Orientation", "!Grid", "Print", "Export"}},
		{"OptionsNtsc", new String[] { "Orientation", "!Grid", "Print", "Export" }},

		{"OrientationLabel", "축 방향"},
		{"OrientationAction", "Orientation"},
		{"OrientationTip", "방향 선택"},
		{"OrientationImage", "Orientation.gif"},

		{"ZoomLabel", "확대/축소"},
		{"ZoomAction", "Zoom"},
		{"ZoomTip", "확대 및 축소"},
		{"ZoomImage", "Zoom.gif"},

		{"PrintLabel", "인쇄"},
		{"PrintAction", "Print"},
		{"PrintTip", "차트 인쇄"},
		{"PrintImage", "Print.gif"},

		{"ExportLabel", "수출은"},
		{"ExportAction", "Export"},
		{"ExportTip", "csv에 수출은"},

		{"!GridLabel", "그리드 표시"},
		{"!GridAction", "Grid"},
		{"!GridTip", "그리드 토글"},
		{"!GridImage", "Grid.gif"},

		// Tools
		{"Tools", new String[] { "!Compress" }},

		{"!CompressLabel", "자동 압축"},
		{"!CompresspAction", "Compress"},
		{"!CompressTip", "태그 데이터를 자동으로 압축합니다."},
		{"!CompresspImage", "Compress.gif"},

		// Help
		{"Help", new String[] { "About"}},

		{"GetHelpLabel", "도움말 가져오기"},
		{"GetHelpAction", "GetHelp"},
		{"GetHelpTip", "도움말 가져오기"},
		{"GetHelpImage", "Help.gif"},

		{"AboutLabel", "트렌드 정보"},
		{"AboutAction", "HelpAbout"},
		{"AboutTip", "인터넷 트렌드 정보"},
		{"AboutImage", "HelpAbout.gif"},


		{"TrendHelpAbout","Mivinix for Windows/Internet\n"}, 
		{"TrendHelpAboutTitle","인터넷 트렌드 정보"},
		

		// Dialogs labels
		{"TIME","시간"},
		{"TIME_SET_DEF","시간 설정 정의"},
		{"GRID_SETUP","그리드 설정"},
		{"GRID_COLOR","그리드 색:"},
		{"VAL_AXIS","값 축:"},
		{"SNAP_TOTAG","태그로 스냅"},
		{"SPACE_VAL","간격 값"},
		{"TIME_AXIS","시간 축:"},
		{"EACH_ANNOTATION","각주"},
		{"TAG_LIST","태그 목록:"},
		{"TAG_DEF","태그 정의"},
		{"LINE","선"},
		{"LINE_WITHMARKER","마커가 있는 선"},
		{"BAR","막대"},
		{"FIRED","두 번 클릭하여 점화"},
		{"TAG_NAME","태그 이름"},
		{"TAG_PREFIX","Tag Prefix..."},
		{"TAG_BIT","태그 비트"},
		{"STATION_NAME","스테이션 이름"},
		{"LABEL","레이블"},
		{"COLOR","색"},
		{"LINE_TYPE","선 종류"},
		{"LOW_LIMIT","하한값"},
		{"HIGH_LIMIT","상한값"},
		{"TAG_LIMIT","태그 스케일 한계:"},
		{"OVERRIDE_TAG_LIMIT","기본 태그 한계 무시"},
		{"LOW","낮음"},
		{"HIGH","높음"},
		{"DISPLAY_BITNUM","비트 수 표시"},
		{"START","시작"},
		{"START_ON","시작 날짜"},
		{"START_AT","시작 위치"},
		{"START_DATE","시작 날짜"},
		{"START_TIME","시작 시간"},
		{"DAYS_BACK","경과 일수"},
		{"HOURS_BACK","경과 시간"},
		{"HIS_PERIOD","이력 기간"},
		{"WINDOW_TIME","창 기간"},
		{"DAY","일"},
		{"HOUR","시"},
		{"MINUTES","분"},
		{"SECONDS","초"},
		{"DEFAULT_START_TIME","디폴트 시작은"},

		{"SAVE_TO_CSV_FILE","에를 제외하고 csv파일"},
		{"TREND_TITLE","동향 제목은"},
		{"TREND_START_TIME","동향 시작은"},
		{"TREND_END_TIME","동향 말 시간은"},
          {"MSG_CANNOTPRINT","트렌드를 인쇄할 수 없습니다. 새로 고친 다음 다시 시도하십시오."},
          {"MSG_HILOWERR","태그 HiLo 등록정보 오류"},
          {"MSG_NOSTNTAGNAME","스테이션과 태그를 지정해야 합니다."},
          {"MSG_NOTAGNAME","태그를 지정해야 합니다."},
          {"MSG_HIGHLESSTHENLOW","태그 하한값은 태그 상한값보다 낮아야 합니다."},
          {"MSG_WRONG_BIT015","비트 수의 범위는 0-15입니다."},
          {"MSG_WRONG_BIT031","비트 수의 범위는 0-31입니다."},
          {"MSG_WRONG_TAG","태그를 식별할 수 없습니다."},
          {"MSG_ILLEGALTIME","트렌드를 구성하는 시간 값이 올바르지 않습니다."},
          {"MSG_CORRECT_TREND","트렌드 프로필을 수정하십시오."},
          {"MSG_ILLEGALBIT","트렌드에 비트 수가 올바르지 않은 태그가 포함되어 있습니다."},
          {"MSG_BITBONVERT","이 비트 값은 -1로 자동 변환됩니다."},
          {"MSG_OKFORINFO","자세한 내용을 확인하려면 '확인'을 누르십시오."},
          {"MSG_TAG","태그 :"},
          {"MSG_BIT","비트 :"},
          {"MSG_MISSINGTAGS","트렌드 일부에 태그가 없습니다."},
          {"MSG_DUPLICATE","트렌드 정의에 중복된 태그가 있습니다."},
          {"MSG_REMOVEDUPLICATED","이러한 태그는 제거됩니다."},
          {"MSG_DELTAG","태그를 삭제 중 :"},
          {"MSG_TAGEXIST",", 태그가 이미 존재합니다."},
          {"MSG_TAGNOTEXIST",", 태그가 없습니다."},
          {"MSG_TAGNOTFOUND","태그를 찾을 수가 없습니다."},
          {"MSG_VERCOMERR","태그가 존재하는지 /또는 통신 오류가 발생했는지 확인하십시오."},
          {"VLD_HISTORY_MSG","이력 기간이 설정되지 않았습니다."},
          {"VLD_WINDOW_MSG","창 기간은 0이 아닙니다."},
          {"VLD_WIN2TOTAL_MSG","창 기간은 이력 기간보다 길어서는 안됩니다."},
          {"TAG_EXIST_OVER","태그가 이미 존재합니다. 무시하시겠습니까?"},
          {"TAG_EXIST_COMP","태그가 이미 존재합니다. 압축하시겠습니까?"}
	};



}
