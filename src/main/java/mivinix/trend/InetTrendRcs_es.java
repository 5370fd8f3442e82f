/*
 * Supplies the Spanish text for the trend display's menus, tooltips, dialog captions and messages
 * as a standard Java list resource bundle. Menus are described inside the table. Menu-bar keys map
 * to String arrays of menu keys, menu keys map to String arrays of item keys, and an item key X is
 * resolved through rows such as XLabel, XAction, XTip and XImage. Labels, tips and messages are
 * Spanish, while action names and image file names stay as untranslated identifiers. Lookups go
 * through ListResourceBundle, which reads the table from getContents.
 */
package mivinix.trend;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it loads the rows from getContents the first time a key is requested.
 * For a key absent from this table, getObject falls back to any parent bundle and throws
 * MissingResourceException if none has it. Rows holding String[] must be fetched with
 * getStringArray or getObject, because getString on them throws ClassCastException.
 */
public class InetTrendRcs_es extends ListResourceBundle {
	/**
	 * Returns every key/value row for ListResourceBundle to load. No key and no value may be null,
	 * since ListResourceBundle throws NullPointerException while loading such a row.
	 */
	public Object[][] getContents() {
		// Hands back the one static array on every call rather than a copy, so the rows must not
		// be modified by callers.
		return contents;
	}

	/**
	 * Two-element rows, key then value. Worked path: "OptionsIe" yields
	 * {"Orientation","!Grid","Print","Export"}, and "Print" then resolves to PrintLabel
	 * "Imprimir", PrintAction "Print", PrintTip "Imprimir diagrama" and PrintImage "Print.gif".
	 * Array entries must match row-key prefixes exactly, including the "!" in "!Grid" and
	 * "!Compress". The TrendHelpAbout value holds embedded newlines, so it spans three lines of
	 * text. Some MSG_ values are fragments beginning with ", " or ending in ": " and are meant to
	 * be joined with other text. Keep every key unique.
	 */
	static final Object[][] contents = {
		{"TrendMenuBarIE", new String[] { "Setup", "OptionsIe", "Help"}},
		{"TrendMenuBarNetscape", new String[] { "Setup", "OptionsNtsc", "Help"}},
		{"SetupLabel", "Configuración"},
		{"SetupAction", "Setup"},
		{"SetupTip", "Configurar la tendencia (Trend)"},
		{"SetupImage", "TrendSetup.gif"},

		{"ModeLabel", "Modo"},
		{"ModeAction", "Mode"},
		{"ModeTip", "Definir modo temporal"},
		{"ModeImage", "Mode.gif"},
		// ------------------------------------------------------------
		{"OptionsIeLabel", "Opciones"},
		{"OptionsIeAction", "Options"},
		{"OptionsIeTip", "Opciones de presentación de la tendencia"},
		{"OptionsIeImage", "TrendOptions.gif"},
		//-------------------------------------------------------------
		{"OptionsNtscLabel", "Opciones"},
		{"OptionsNtscAction", "Options"},
		{"OptionsNtscTip", "Opciones de presentación de la tendencia"},
		{"OptionsNtscImage", "TrendOptions.gif"},
		// ------------------------------------------------------------
		{"ToolsLabel", "Herramientas"},
		{"ToolsAction", "Tools"},
		{"ToolsTip", "Herramientas de tendencia"},
		{"ToolsImage", "Tools.gif"},
		// -----------------------------------------------------------
		{"HelpLabel", "Ayuda"},
		{"HelpAction", "Help"},
		{"HelpTip", "Ayuda en línea de tendencia"},
		{"HelpImage", "TrendHelp.gif"},
		// -----------------------------------------------------------
		{"Setup", new String[] {"Tag", "Time", "SetGrid"}},
		{"TagLabel", "Configuración de etiquetas"},
		{"TagAction", "Tag"},
		{"TagTip", "Configurar etiquetas de tendencia"},
		{"TagImage", "tag.gif"},
		 // -----------------------------------------------------------
		{"ExportLabel", "Exportación"},
		{"ExportAction", "Export"},
		{"ExportTip", "Exportación al csv"},
		// -----------------------------------------------------------
		{"SetGridLabel", "Configuración de cuadrícula"},
		{"SetGridAction", "SetGrid"},
		{"SetGridTip", "Configurar propiedades de cuadrícula"},
		{"SetGridImage", "grid.gif"},
		// -----------------------------------------------------------
		{"TimeLabel", "Configuración de horario"},
		{"TimeAction", "Time"},
		{"TimeTip", "Configuración de propiedades de horas de la tendencia"},
		{"TimeImage", "History.gif"},
		// -----------------------------------------------------------
		{"OptionsIe", new String[] {"Orientation", "!Grid", "Print", "Export"}},
		{"OptionsNtsc", new String[] {"Orientation", "!Grid", "Print", "Export"}},
		{"OrientationLabel", "Orientación de ejes"},
		{"OrientationAction", "Orientation"},
		{"OrientationTip", "Seleccionar orientación"},
		{"OrientationImage", "Orientation.gif"},
		// -----------------------------------------------------------
		{"ZoomLabel", "Zoom"},
		{"ZoomAction", "Zoom"},
		{"ZoomTip", "Acerca y alejar"},
		{"ZoomImage", "Zoom.gif"},
		// -----------------------------------------------------------
		{"PrintLabel", "Imprimir"},
		{"PrintAction", "Print"},
		{"PrintTip", "Imprimir diagrama"},
		{"PrintImage", "Print.gif"},
		// -----------------------------------------------------------
		{"!GridLabel", "Mostrar cuadrícula"},
		{"!GridAction", "Grid"},
		{"!GridTip", "Alternar cuadrícula"},
		{"!GridImage", "Grid.gif"},
		// -----------------------------------------------------------
		{"Tools", new String[] {"!Compress"}},
		// -----------------------------------------------------------
		{"!CompressLabel", "Compresión automática"},
		{"!CompresspAction", "Compress"},
		{"!CompressTip", "Comprimir automáticamente datos de etiquetas"},
		{"!CompresspImage", "Compress.gif"},
		// -----------------------------------------------------------
		{"Help", new String[] {"About"}},
		{"GetHelpLabel", "Obtener ayuda"},
		{"GetHelpAction", "GetHelp"},
		{"GetHelpTip", "Obtener ayuda"},
		{"GetHelpImage", "Help.gif"},
		{"AboutLabel", "Acerca de la tendencia"},
		{"AboutAction", "HelpAbout"},
		{"AboutTip", "Acerca de Internet Trend"},
		{"AboutImage", "HelpAbout.gif"},
		// -----------------------------------------------------------
		{"TrendHelpAbout", "Plantvista para Windows e Internet\n Módulo Internet Trend\n,  Versión 8.0"},
		{"TrendHelpAboutTitle", "Acerca de Internet Trend"},
		// -----------------------------------------------------------
		{"TIME", "Hora"},
		// -----------------------------------------------------------
		{"TIME_SET_DEF", "Definición de hora establecida"} ,
		{"GRID_SETUP", "Configuración de cuadrícula"} ,
		{"GRID_COLOR", "Color de cuadrícula:"} ,
		{"VAL_AXIS", "Eje de valores:"} ,
		{"SNAP_TOTAG", "Ajustar a etiqueta"} ,
		{"SPACE_VAL", "Valor de espaciado"} ,
		{"TIME_AXIS", "Eje de horas:"} ,
		{"EACH_ANNOTATION", "Cada anotación"} ,
		{"TAG_LIST", "Lista de etiquetas:"} ,
		{"TAG_DEF", "Definición de etiqueta"} ,
		{"LINE", "Línea"} ,
		{"LINE_WITHMARKER", "Línea con marcadores"} ,
		{"BAR", "Barra"} ,
		{"FIRED", "Activado mediante doble clic"} ,
		{"TAG_NAME", "Nombre de etiqueta"} ,
		{"TAG_PREFIX", "Etiqueta prefijo..."} ,
		{"TAG_BIT", "Bit de etiqueta"} ,
		{"STATION_NAME", "Nombre de estación"} ,
		{"LABEL", "Rótulo"} ,
		{"COLOR", "Color"} ,
		{"LINE_TYPE", "Tipo de línea"} ,
		{"LOW_LIMIT", "Límite inferior"} ,
		{"HIGH_LIMIT", "Límite superior"} ,
		{"TAG_LIMIT", "Límites de etiqueta en escala reducida:"} ,
		{"OVERRIDE_TAG_LIMIT", "Obviar límites de etiqueta predeterminados"} ,
		{"LOW", "Inferior"} ,
		{"HIGH", "Superior"} ,
		{"DISPLAY_BITNUM" , "Mostrar número de bit"} ,
		{"START", "Iniciar"} ,
		{"START_ON", "Iniciar en"} ,
		{"START_AT", "Iniciar el"} ,
		{"START_DATE", "Fecha de inicio"} ,
		{"START_TIME", "Hora de inicio"} ,
		{"DAYS_BACK", "Días atrás"} ,
		{"HOURS_BACK", "Horas atrás"} ,
		{"HIS_PERIOD", "Periodo histórico"} ,
		{"WINDOW_TIME", "Hora de ventana"} ,
		{"DAY", "Día"} ,
		{"HOUR", "Hora"} ,
		{"MINUTES", "Minutos"} ,
		{"SECONDS", "Segundos"} ,
		{"DEFAULT_START_TIME", "Hora de inicio predeterminado"} ,
		{"SAVE_TO_CSV_FILE", "Ahorrar hasta csv archivo"} ,
		{"TREND_TITLE", "Título de la tendencia"} ,
		{"TREND_START_TIME", "Hora de inicio de la tendencia"} ,
		{"TREND_END_TIME", "Hora final de la tendencia"} ,

		{"MSG_CANNOTPRINT", "No se puede imprimir la tendencia. Actualizar y reintentar" } ,
		{"MSG_HILOWERR", "Error en propiedades de etiqueta HiLo" },
		{ "MSG_NOSTNTAGNAME", "Especificar estación y etiqueta" } ,
		{"MSG_NOTAGNAME", "Especificar la etiqueta" } ,
		{ "MSG_HIGHLESSTHENLOW", "El límite inferior de la etiqueta es menor que el límite superior" } ,
		{ "MSG_WRONG_BIT015", "El número de bit debe estar entre 0 y 15" } ,
		{ "MSG_WRONG_BIT031", "El número de bit debe estar entre 0 y 31" } ,
		{ "MSG_WRONG_TAG", "Etiqueta no identificada" },
		{ "MSG_ILLEGALTIME", "Valores de tiempo no válidos para la configuración de tendencia.\n"} ,
		{ "MSG_CORRECT_TREND", "Corregir el perfil de tendencia." } ,
		{ "MSG_ILLEGALBIT", "La tendencia contiene etiquetas con números de bit no válidos," } ,
		{ "MSG_BITBONVERT", "Dichos valores de bits fueron convertidos automáticamente a -1." } ,
		{ "MSG_OKFORINFO", "Para obtener más información, pulse Aceptar." } ,
		{ "MSG_TAG", "Etiqueta: " },
		{ "MSG_BIT", "Bit: " },
		{ "MSG_MISSINGTAGS", "La tendencia contiene etiquetas faltantes." },
		{ "MSG_DUPLICATE", "La definición de tendencia incluye etiquetas repetidas." } ,
		{ "MSG_REMOVEDUPLICATED", "Estas etiquetas se eliminarán." } ,
		{ "MSG_DELTAG", "Suprimiendo etiqueta: " } ,
		{ "MSG_TAGEXIST", ", la etiqueta ya existe." } ,
		{ "MSG_TAGNOTEXIST", ", la etiqueta no se encontró." } ,
		{ "MSG_TAGNOTFOUND", "La etiqueta no se puede encontrar." } ,
		{ "MSG_VERCOMERR", "Comprobar si la tarjeta existe o si ha habido un error de comunicación." } ,

		{ "VLD_HISTORY_MSG", "No se definió el periodo histórico" },
		{ "VLD_WINDOW_MSG", "El periodo de la ventana debe ser distinto de cero" },
		{ "VLD_WIN2TOTAL_MSG", "El periodo de la ventana no puede ser mayor que el periodo histórico" },
		{ "TAG_EXIST_OVER", "La etiqueta ya existe. ¿Obviar?" },
		{ "TAG_EXIST_COMP", "La etiqueta ya existe. ¿Comprimir?" }
	};
}
