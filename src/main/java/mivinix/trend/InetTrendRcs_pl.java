/*
 * Supplies the Polish text for the trend viewer's menus, tool tips, dialog labels and messages as
 * a ListResourceBundle whose single table of key/value pairs is returned by getContents. The _pl
 * suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle can pick this class
 * for Polish locales under the base name mivinix.trend.InetTrendRcs. ResourceBundle builds its key
 * map from the table when a key is first needed, so the order of pairs does not matter, and a
 * repeated key would keep only its later value. Most values are Strings. The menu keys
 * (TrendMenuBarIE, Setup, OptionsIe, Tools, Help and similar) hold String arrays of item names,
 * and those names match keys ending in Label, Action, Tip and Image, so "Tag" in the Setup array
 * pairs with TagLabel, TagAction, TagTip and TagImage.
 */
package mivinix.trend;

import java.util.ListResourceBundle;

/**
 * \en
 * This is an Internet Trend resources file for a locale other than English (US).
 * \_en
 */
public class InetTrendRcs_pl extends ListResourceBundle 
{

    /**
     * Returns the static table itself, the same array on every call, and ListResourceBundle
     * rejects a null key or value in it with NullPointerException when it loads the table. The
     * type of a value decides which accessor fits: getString("SetupLabel") yields "Ustawienia",
     * while getString("Setup") fails with ClassCastException because that entry is a String[]
     * meant for getStringArray. Strings such as MSG_ILLEGALTIME keep their trailing newline as
     * written.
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
        {"SetupLabel","Ustawienia"},
        {"SetupAction","Setup"},
        {"SetupTip","Ustawienia trendu"},
        {"SetupImage","TrendSetup.gif"},
        {"ModeLabel","Tryb"},
        {"ModeAction","Mode"},
        {"ModeTip","Ustawienia trybu czasu"},
        {"ModeImage","Mode.gif"},
        {"OptionsIeLabel","Opcje"},
        {"OptionsIeAction","Options"},
        {"OptionsIeTip","Opcje prezentacji trendu"},
        {"OptionsIeImage","TrendOptions.gif"},
        {"OptionsNtscLabel","Opcje"},
        {"OptionsNtscAction","Options"},
        {"OptionsNtscTip","Opcje prezentacji trendu"},
        {"OptionsNtscImage","TrendOptions.gif"},
        {"ToolsLabel","Narzędzia"},
        {"ToolsAction","Tools"},
        {"ToolsTip","Narzędzia trendu"},
        {"ToolsImage","Tools.gif"},
        {"HelpLabel","Pomoc"},
        {"HelpAction","Help"},
        {"HelpTip","Pomoc do trendu"},
        {"HelpImage","TrendHelp.gif"},
/**************************************************************************************************************
* \en
* Setup Menu
* \_en
**************************************************************************************************************/
        {"Setup", new String[] { "Tag", "Time", "SetGrid" } },
        {"TagLabel","Ustawienia bramek"},
        {"TagAction","Tag"},
        {"TagTip","Ustawia bramki na trendzie"},
        {"TagImage","tag.gif"},
        {"ExportLabel","Eksport"},
        {"ExportAction","Export"},
        {"ExportTip","Export to CSV"},
        {"SetGridLabel","Ustawienia siatki"},
        {"SetGridAction","SetGrid"},
        {"SetGridTip","Ustawienie właściwości siatki"},
        {"SetGridImage","grid.gif"},
        {"TimeLabel","Ustawienia czasu"},
        {"TimeAction","Time"},
        {"TimeTip","Ustawienie właściwości osi czasu trendu"},
        {"TimeImage","History.gif"},
/**************************************************************************************************************
* \en
* Toolbar Options menu
* \_en
**************************************************************************************************************/
        {"OptionsIe", new String[] { "Orientation", "!Grid" , "Print", "Export"} },
        {"OptionsNtsc", new String[] { "Orientation", "!Grid" , "Print", "Export"} },
        
        {"OrientationLabel","Orientacja osi"},
        {"OrientationAction","Orientation"},
        {"OrientationTip","Wybierz orientację"},
        {"OrientationImage","Orientation.gif"},
        {"ZoomLabel","Powiększenie"},
        {"ZoomAction","Zoom"},
        {"ZoomTip","Powiększenie i pomniejszenie"},
        {"ZoomImage","Zoom.gif"},
        
        {"PrintLabel","Drukowanie"},
        {"PrintAction","Print"},
        {"PrintTip","Wydrukowanie wykresu"},
        {"PrintImage","Print.gif"},
           
        {"!GridLabel","Pokaż siatkę"},
        {"!GridAction","Grid"},
        {"!GridTip","Przełącza siatkę"},
        {"!GridImage","Grid.gif"},
/**************************************************************************************************************
* \en
* Tools Menu
* \_en
**************************************************************************************************************/
        {"Tools", new String[] { "!Compress" } },
        {"!CompressLabel","Auto kompresja"},
        {"!CompresspAction","Compress"},
        {"!CompressTip","Automatycznie kompresuje dane bramek"},
        {"!CompresspImage","Compress.gif"},
/**************************************************************************************************************
* \en
* Help Menu
* \_en
**************************************************************************************************************/
        {"Help", new String[] { "About" } },
        {"GetHelpLabel","Pomoc"},
        {"GetHelpAction","GetHelp"},
        {"GetHelpTip","Pobranie pomocy"},
        {"GetHelpImage","Help.gif"},
        {"AboutLabel","O trendzie"},
        {"AboutAction","HelpAbout"},
        {"AboutTip","O trendzie"},
        {"AboutImage","HelpAbout.gif"},
        {"TrendHelpAbout","Mivinix dla Windows i Internetu\n"},
        {"TrendHelpAboutTitle","O trendzie"},
/**************************************************************************************************************
* \en 
* General UIs
* \_en
*/
/**************************************************************************************************************/
       {"TIME","Czas"},
       {"TIME_SET_DEF","Ustawienia czasu"},
       {"GRID_SETUP","Ustawienia siatki"},
       {"GRID_COLOR","Kolor siatki:"},
       {"VAL_AXIS","Oś wartości:"},
       {"SNAP_TOTAG","Zatrzaskuj na bramce"},
       {"SPACE_VAL","Odstępy"},
       {"TIME_AXIS","Oś czasu"},
       {"EACH_ANNOTATION","Każdy przypis..."},
       {"TAG_LIST","Lista bramek:"},
       {"TAG_DEF","Definicja bramki"},
       {"LINE","Linia"},
       {"LINE_WITHMARKER","Linia ze znacznikami"},
       {"BAR","Słupki"},
       {"FIRED","Uruchamiany po dwukrotnym kliknięciu"},
       {"TAG_NAME","Nazwa bramki"},
       {"TAG_PREFIX","Przedrostek bramki..."},
       {"TAG_BIT","Bit bramki"},
       {"STATION_NAME","Nazwa stacji"},
       {"LABEL","Opis"},
       {"COLOR","Kolor"},
       {"LINE_TYPE","Typ linii"},
       {"LOW_LIMIT","Dolna granica"},
       {"HIGH_LIMIT","Górna granica"},
       {"TAG_LIMIT","Granice skalowania bramki"},
       {"OVERRIDE_TAG_LIMIT","Zamień domyślne granice bramki"},
       {"LOW","Dolna"},
       {"HIGH","Górna"},
       {"DISPLAY_BITNUM","Wyświetlaj numer bitu"},
       {"START","Początek"},
       {"START_ON","Start o"},
       {"START_AT","Start"},
       {"START_DATE","Data początkowa"},
       {"START_TIME","Czas początkowy"},
       {"DAYS_BACK","dni wcześniej"},
       {"HOURS_BACK","godzin wcześniej"},
       {"HIS_PERIOD","Okres historii"},
       {"WINDOW_TIME","Okno czasu"},
       {"DAY","Dzień"},
       {"HOUR","Godzina"},
       {"MINUTES","Minut"},
       {"SECONDS","Sekund"},
       {"DEFAULT_START_TIME","Domyślny czas początku"},
       	
	{"SAVE_TO_CSV_FILE","Zapisz do pliku csv"},
	{"TREND_TITLE","Tytuł trendu"},
	{"TREND_START_TIME","Czas początkowy trendu"},
	{"TREND_END_TIME","Czas końca trendu"},

/**************************************************************************************************************
* \en
* Messages
* \_en
**************************************************************************************************************/
       {"MSG_CANNOTPRINT","Nie można wydrukować trendu. Odśwież i ponów"},
       {"MSG_HILOWERR","Błąd ustawień granic bramki"},
       {"MSG_NOSTNTAGNAME","Należy określić stację i bramkę"},
       {"MSG_NOTAGNAME","Należy określić bramkę"},
       {"MSG_HIGHLESSTHENLOW","Dolna granica powinna być mniejsza od górnej"},
       {"MSG_WRONG_BIT015","Numer bitu powinien mieścić się w zakresie 0 - 15"},
       {"MSG_WRONG_BIT031","Numer bitu powinien mieścić się w zakresie 0 - 31"},
       {"MSG_WRONG_TAG","Niezidentyfikowano bramki"},
       {"MSG_ILLEGALTIME","Niedopuszczalne ustawienia czasu dla trendu.\n"},
       {"MSG_CORRECT_TREND","Należy poprawić profil trendu"},
       {"MSG_ILLEGALBIT","Trend zawiera bramki z niewłaściwymi numerami bitów,"},
       {"MSG_BITBONVERT","wartości tych bitów zostały automatycznie zmienione na -1."},
       {"MSG_OKFORINFO","W celu uzyskania dalszych informacji kliknij 'OK.'."},
       {"MSG_TAG","Bramka :"},
       {"MSG_BIT","Bit : "},
       {"MSG_MISSINGTAGS","Trend zawiera niezdefiniowane bramki"},
       {"MSG_DUPLICATE","Definicja trendu zawiera zduplikowane bramki"},
       {"MSG_REMOVEDUPLICATED","Bramki te zostaną usunięte."},
       
       {"MSG_DELTAG","Usuwanie bramki :"},
       {"MSG_TAGEXIST",", bramka już istnieje."},
       {"MSG_TAGNOTEXIST",", nie znaleziono bramki."},
       {"MSG_TAGNOTFOUND","Nie można znaleźć bramki."},
       {"MSG_VERCOMERR","Należy sprawdzić czy bramka istnieje i czy przypadkiem nie wystąpił błąd w komunikacji."},
       {"VLD_HISTORY_MSG","Okres historii nie został ustawiony"},
       {"VLD_WINDOW_MSG","Długość okna nie może być zero"},
       {"VLD_WIN2TOTAL_MSG","Długość nie może być większa od okresu historii."},
       {"TAG_EXIST_OVER","Bramka już istnieje. Zamienić istniejącą ?"},
       {"TAG_EXIST_COMP","Bramka już istnieje. Kompresować ?"}

    };

}
