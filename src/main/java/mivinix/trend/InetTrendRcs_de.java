/*
 * Supplies the German text for the trend display's menus, tooltips, dialog captions and messages
 * as one key-to-value table. The menu structure is encoded in the table itself. A menu-bar key
 * maps to a String array of menu keys, and each menu key maps to a String array of item keys. An
 * item key X is then looked up through further rows such as XLabel, XAction, XTip and XImage. Only
 * labels, tips and message texts are German: action names and image file names are plain
 * identifiers and stay untranslated.
 */
package mivinix.trend;

/**
 * Inherits from InetTrendRcs and adds only getContents, so every key this class answers for comes
 * from the fixed contents table below and nothing is computed at run time. Rows whose value is a
 * String[] describe menus and have to be read as arrays. All other rows hold single strings.
 */
public class InetTrendRcs_de extends InetTrendRcs {

	/**
	 * Returns the whole table as an array of two-element rows, key first and value second. It
	 * takes no input, does no work beyond handing back the field, and cannot fail. The same static
	 * array comes back on every call, so callers share one table and must treat it as read-only. A
	 * change to any row would be seen by every later caller.
	 */
	public Object[][] getContents() {
		// Returning the field directly means no allocation per call, because the table is built
		// once when the class is initialized.
		return contents;
	}

	/**
	 * Key/value rows. Worked path: the first TrendMenuBar key yields {"Setup","OptionsIe","Help"}.
	 * Looking up "Setup" then yields {"Tag","Time","SetGrid"}. "Tag" resolves through TagLabel
	 * "Graphen...", TagAction "Tag", TagTip and TagImage "tag.gif". Lookups are by exact string
	 * key, so item names in the arrays, including the leading "!" in entries like "!Grid", must
	 * match the prefixes of their rows character for character. Keep keys unique within the table.
	 * Several MSG_ texts are fragments with a leading ", ", a trailing ": " or a closing newline,
	 * so they only read correctly when joined with other text.
	 */
	static final Object[][] contents =
		new Object[][] {
			{ "TrendMenuBarIE", new String[] { "Setup", "OptionsIe", "Help" } },
			{ "TrendMenuBarNetscape", new String[] { "Setup", "OptionsNtsc", "Help" } },
			{ "SetupLabel", "Konfiguration" },
			{ "SetupAction", "Setup" },
			{ "SetupTip", "Trend einrichten" },
			{ "SetupImage", "TrendSetup.gif" },
			{ "ModeLabel", "Modus" },
			{ "ModeAction", "Mode" },
			{ "ModeTip", "Zeitmodus festlegen" },
			{ "ModeImage", "Mode.gif" },
			// ------------------------------------------------------------
			{ "OptionsIeLabel", "Einstellungen" },
			{ "OptionsIeAction", "Options" },
			{ "OptionsIeTip", "Trend-Darstellungsoptionen" },
			{ "OptionsIeImage", "TrendOptions.gif" },
			// ------------------------------------------------------------
			{ "OptionsNtscLabel", "Einstellungen" },
			{ "OptionsNtscAction", "Options" },
			{ "OptionsNtscTip", "Trend-Darstellungsoptionen" },
			{ "OptionsNtscImage", "TrendOptions.gif" },
			// ------------------------------------------------------------
			{ "ToolsLabel", "Dienste" },
			{ "ToolsAction", "Tools" },
			{ "ToolsTip", "Trend-Dienste" },
			{ "ToolsImage", "Tools.gif" },
			// -----------------------------------------------------------
			{ "HelpLabel", "Hilfe" },
			{ "HelpAction", "Help" },
			{ "HelpTip", "Trend Online-Hilfe" },
			{ "HelpImage", "TrendHelp.gif" },
			// -----------------------------------------------------------
			{ "Setup", new String[] {"Tag", "Time", "SetGrid" } },
			{ "TagLabel", "Graphen..." },
			{ "TagAction", "Tag" },
			{ "TagTip", "Trend-Gatter einrichten" },
			{ "TagImage", "tag.gif" },
			 // -----------------------------------------------------------
			{ "ExportLabel", "Export" },
			{ "ExportAction", "Export" },
			{ "ExportTip", "Export zum csv" },
			// -----------------------------------------------------------
			{ "SetGridLabel", "Raster..." },
			{ "SetGridAction", "SetGrid" },
			{ "SetGridTip", "Rastereigenschaften einrichten" },
			{ "SetGridImage", "grid.gif" },
			// -----------------------------------------------------------
			{ "TimeLabel", "Zeitfenster..." },
			{ "TimeAction", "Time" },
			{ "TimeTip", "Zeiteinstellungen des Trends einrichten" },
			{ "TimeImage", "History.gif" },
			// -----------------------------------------------------------
			{ "OptionsIe", new String[] {"Orientation", "!Grid", "Print", "Export"}},
			{
				"OptionsNtsc",
				new String[] { "Orientation", "!Grid", "Print", "Export" }
			},
			{ "OrientationLabel", "Achsenausrichtung" },
			{ "OrientationAction", "Orientation" },
			{ "OrientationTip", "Ausrichtung auswählen" },
			{ "OrientationImage", "Orientation.gif" },
			// -----------------------------------------------------------
			{ "ZoomLabel", "Zoom" },
			{ "ZoomAction", "Zoom" },
			{ "ZoomTip", "Zoom In und Zoom Out" },
			{ "ZoomImage", "Zoom.gif" },
			// -----------------------------------------------------------
			{ "PrintLabel", "Drucken" },
			{ "PrintAction", "Print" },
			{ "PrintTip", "Diagramm drucken" },
			{ "PrintImage", "Print.gif" },
			{ "!GridLabel", "Raster zeigen" },
			{ "!GridAction", "Grid" },
			{ "!GridTip", "Raster umschalten" },
			{ "!GridImage", "Grid.gif" },
			// -----------------------------------------------------------
			{ "Tools", new String[] {
				"!Compress" } },
			// -----------------------------------------------------------
			{ "!CompressLabel", "Auto Komprimierung" },
			{ "!CompresspAction", "Compress" },
			{ "!CompressTip", "Gatterdaten automatisch komprimieren" },
			{ "!CompresspImage", "Compress.gif" },
			// -----------------------------------------------------------
			{ "Help", new String[] {
				"About" } },
			{ "GetHelpLabel", "Hilfe holen" },
			{ "GetHelpAction", "GetHelp" },
			{ "GetHelpTip", "Hilfe holen" },
			{ "GetHelpImage", "Help.gif" },
			{ "AboutLabel", "Über Trend" },
			{ "AboutAction", "HelpAbout" },
			{ "AboutTip", "Über Internet-Trend" },
			{ "AboutImage", "HelpAbout.gif" },
			// -----------------------------------------------------------
			{ "TrendHelpAbout", "Plantvista for Windows and Internet\n Modul Internet-Trend\n Version 8.0" },
			{ "TrendHelpAboutTitle", "Über Internet-Trend" },
			// -----------------------------------------------------------
			{ "TIME", "Zeit" },
			// -----------------------------------------------------------
			{ "TIME_SET_DEF", "Diagramm Zeitfenster" },
			{ "GRID_SETUP", "Diagramm Raster" },
			{ "GRID_COLOR", "Rasterfarbe:"},
			{ "VAL_AXIS", "Y-Achse:"},
			{ "SNAP_TOTAG", "Gatterfang"},
			{ "SPACE_VAL", "Abstand"},
			{ "TIME_AXIS", "X-Achse:"},
			{ "EACH_ANNOTATION", "Hauptstriche"},
			{ "TAG_LIST", "Gatterliste:"},
			{ "TAG_DEF", "Diagramm Graphenkonfiguration" },
			{ "LINE", "Linie" },
			{ "LINE_WITHMARKER", "Linie gepunktet" },
			{ "BAR", "Balken" },
			{ "FIRED", "Auslösen mit Doppelklick" },
			{ "TAG_NAME", "Gattername" },
			{ "TAG_PREFIX", "Gatter Vorzeichen..." },
			{ "TAG_BIT", "Gatter-Bit" },
			{ "STATION_NAME", "Stationsname" },
			{ "LABEL", "Kennung" },
			{ "COLOR", "Farbe" },
			{ "LINE_TYPE", "Linientyp" },
			{ "LOW_LIMIT", "Untere Grenze" },
			{ "HIGH_LIMIT", "Obere Grenze" },
			{ "TAG_LIMIT", "Skalierung:" },
			{ "OVERRIDE_TAG_LIMIT", "Standard-Gattergrenzen überschreiben" },
			{ "LOW", "Min.:" },
			{ "HIGH", "Max.:" },
			{ "DISPLAY_BITNUM" , "Bitnummer anzeigen" },
			{ "START", "Start" },
			{ "START_ON", "Start am" },
			{ "START_AT", "Start um" },
			{ "START_DATE", "Startdatum" },
			{ "START_TIME", "Startzeit" },
			{ "DAYS_BACK", "Tage zuvor" },
			{ "HOURS_BACK", "Stunden zuvor" },
			{ "HIS_PERIOD", "Zeitdauer Gesamtdiagramm" },
			{ "WINDOW_TIME", "Zeitdauer Fensterausschnitt" },
			{ "DAY", "Tag" },
			{ "HOUR", "Stunde" },
			{ "MINUTES", "Minuten" },
			{ "SECONDS", "Sekunden" },
			{ "DEFAULT_START_TIME", "Standard Startzeit" },
			{ "SAVE_TO_CSV_FILE", "Speichern als csv Datei" },
			{ "TREND_TITLE", "Trend Titel" },
			{ "TREND_START_TIME", "Trend Startzeit" },
			{ "TREND_END_TIME", "Trend Ende Zeit" },

			// Error messages
			{ "VLD_WINDOW_MSG2", "Fensterzeitspanne darf 24 Tage nicht überschreiten!" },
			{ "MSG_CANNOTEXPORT", "Warnung: Bei mehr als 20 Tagen wird die Systemleistung beeinträchtigt!" },
			{ "MSG_CANNOTPRINT", "Drucken des Trends nicht möglich. Bitte Trend auffrischen und Vorgang wiederholen" } ,
			{ "MSG_HILOWERR", "Fehler bei den Gattergrenzen" },
			{ "MSG_NOSTNTAGNAME", "Station und Gatter angeben" },
			{ "MSG_NOTAGNAME", "Gatter angeben" },
			{ "MSG_HIGHLESSTHENLOW", "Untere Gattergrenze muß niedriger sein als obere Gattergrenze" },
			{ "MSG_WRONG_BIT015", "Bitnumber sollte zwischen 0 und 15 liegen" },
			{ "MSG_WRONG_BIT031", "Bitnumber sollte zwischen 0 und 31 liegen" },
			{ "MSG_WRONG_TAG", "Gatter nicht identifiziert" },
			{ "MSG_ILLEGALTIME", "Unzulässige Zeitwerte für Trendkonfiguration.\n"} ,
			{ "MSG_CORRECT_TREND", "Bitte Trend-Profil korrigieren." } ,
			{ "MSG_ILLEGALBIT", "Trend enthält Gatter mit unzulässigen Bitnummern." },
			{ "MSG_BITBONVERT", "Diese Bitwerte wurden automatisch in -1 konvertiert." },
			{ "MSG_OKFORINFO", "Mehr Informationen erhalten Sie durch Drücken von 'OK'." },
			{ "MSG_TAG", "Gatter: " },
			{ "MSG_BIT", "Bit: " },
			{ "MSG_MISSINGTAGS", "Im Trend fehlen Gatter." },
			{ "MSG_DUPLICATE", "Trenddefinition enthält doppelte Gatter." },
			{ "MSG_REMOVEDUPLICATED", "Diese Gatter werden gelöscht." },
			{ "MSG_DELTAG", "Gatter werden gelöscht: " },
			{ "MSG_TAGEXIST", ", Gatter existiert bereits." },
			{ "MSG_TAGNOTEXIST", ", Gatter nicht gefunden." },
			{ "MSG_TAGNOTFOUND", "Kann Gatter nicht finden." },
			{ "MSG_VERCOMEERR", "Bitte überprüfen, ob Gatter vorhanden und/oder Kommunikationsfehler aufgetreten ist." },

			{ "VLD_HISTORY_MSG", "Dokumentarzeitraum nicht festgelegt" },
			{ "VLD_WINDOW_MSG", "Fensterzeitspanne kann nicht Null sein" },
			{ "VLD_WIN2TOTAL_MSG", "Die Fensterzeitspanne kann nicht länger sein als der Dokumentarzeitraum " },
			{ "TAG_EXIST_OVER", "Gatter existiert bereits. Überschreiben?" },
			{ "TAG_EXIST_COMP", "Gatter existiert bereits. Komprimieren?" }
		};
}
