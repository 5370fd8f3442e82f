/*
 * Supplies the Italian wording for the trend screen's menus, tooltips, dialogs and tag-validation
 * messages as a static table returned through getContents. Each row pairs a key with either a
 * String or a String[]. The arrays, under keys like TrendMenuBarNetscape, Setup or Help, name menu
 * entries. Appending Label, Action, Tip or Image to such a name gives the key of its caption,
 * command string or icon file. The keys and untranslated values follow the French table in
 * InetTrendRcs_fr.
 */
package mivinix.trend;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle directly, so lookups follow that class's rules. On the first lookup
 * it loads every row from getContents into a map. A key not found here is searched in a parent
 * bundle if one has been set; otherwise getObject throws MissingResourceException. Menu keys must
 * be read with getStringArray and text keys with getString, because each casts the stored value
 * and throws ClassCastException on the other shape.
 */
public class InetTrendRcs_it extends ListResourceBundle
{
    /**
     * The one abstract method of ListResourceBundle; its rows become the bundle's lookup map. A
     * null key or value in any row makes that load throw NullPointerException. When a key appears
     * twice, the later row replaces the earlier one, so adding a row with an existing key changes
     * that key's text without any error.
     */
    public Object [] [] getContents()
    {
        // Hands back the shared static array rather than a copy. ListResourceBundle reads these
        // rows into its own map on the first lookup and does not call this method again for that
        // bundle instance.
        return contents;
    }
     /**
      * Each row is {key, value}. For example, Setup maps to {Tag, Time, SetGrid}; the Tag item
      * then has TagLabel, Impostazione del tag, as its caption and TagAction, Tag, as its command.
      * The ! in !Grid and !Compress belongs to the key text, so the grid item's caption key is
      * !GridLabel. Only the Label, Tip and message values are in Italian; the Action values and
      * .gif names are identical to the French table's. TrendHelpAbout embeds \n to break the about
      * text into three lines.
      */
     static final Object[][] contents = 
	    {
		 //prebuild menus bar definition
		 //menues bar definition
		{"TrendMenuBarIE",new String []{"Setup","OptionsIe", "Help"}},
		{"TrendMenuBarNetscape",new String []{"Setup","OptionsNtsc", "Help"}},
		{"SetupLabel","Impostazione"},
		{"SetupAction","Setup"},
		{"SetupTip","Imposta andamento"},
		{"SetupImage","TrendSetup.gif"},
		
		{"ModeLabel","Modalità"},
		{"ModeAction","Mode"},
		{"ModeTip","Imposta modalità dell'ora"},
		{"ModeImage","Mode.gif"},
		
		{"OptionsIeLabel","Opzioni"},
		{"OptionsIeAction","Options"},
		{"OptionsIeTip","Opzioni di presentazione dell'andamento"},
		{"OptionsIeImage","TrendOptions.gif"},
		
		{"OptionsNtscLabel","Opzioni"},
		{"OptionsNtscAction","Options"},
		{"OptionsNtscTip","Opzioni di presentazione dell'andamento"},
		{"OptionsNtscImage","TrendOptions.gif"},
		
		{"ToolsLabel","Strumenti"},
		{"ToolsAction","Tools"},
		{"ToolsTip","Strumenti andamento"},
		{"ToolsImage","Tools.gif"},	
		
		
		{"HelpLabel","Guida"},
		{"HelpAction","Help"},
		{"HelpTip","Guida in linea sull'andamento"},
		{"HelpImage","TrendHelp.gif"},
		
		{"Setup",new String []{"Tag","Time","SetGrid"}},
		
		{"TagLabel","Impostazione del tag"},
		{"TagAction","Tag"},
		{"TagTip","Imposta i tag dell'andamento"},
		{"TagImage","tag.gif"},	
		
		
		{"ExportLabel","Esportazione"},
		{"ExportAction","Export"},
		{"ExportTip","Esportazione a csv"},
		
		{"SetGridLabel","Impostazione della griglia"},
		{"SetGridAction","SetGrid"},
		{"SetGridTip","Impostazione proprietà della griglia"},
		{"SetGridImage","grid.gif"},	
		
		{"TimeLabel","Impostazione dell'ora"},
		{"TimeAction","Time"},
		{"TimeTip","Imposta proprietà dell'ora andamento"},
		{"TimeImage","History.gif"},
		
		{"OptionsIe",new String []{"Orientation","!Grid","Print","Export"}},
		{"OptionsNtsc",new String []{"Orientation","!Grid","Print","Export"}},
		
		{"OrientationLabel","Orientamento degli assi"},
		{"OrientationAction","Orientation"},
		{"OrientationTip","Seleziona orientamento"},
		{"OrientationImage","Orientation.gif"},
		
		{"ZoomLabel","Zoom"},
		{"ZoomAction","Zoom"},
		{"ZoomTip","Zoom avanti e indietro"},
		{"ZoomImage","Zoom.gif"},
		
		{"PrintLabel","Stampa"},
		{"PrintAction","Print"},
		{"PrintTip","Stampa grafico"},
		{"PrintImage","Print.gif"},
		
		{"!GridLabel","Mostra griglia"},
		{"!GridAction","Grid"},
		{"!GridTip","Attiva/Disattiva griglia"},
		{"!GridImage","Grid.gif"},
		// Tools  submed bar definition
		{"Tools",new String []{"!Compress"}},
		// Items
		{"!CompressLabel","Auto compressione"},
		{"!CompresspAction","Compress"},
		{"!CompressTip","Dati tag compressi automaticamente"},
		{"!CompresspImage","Compress.gif"},
		// Help  submed bar definition
		{"Help",new String []{"About"}},
		// Items
		{"GetHelpLabel","Visualizza la Guida"},
		{"GetHelpAction","GetHelp"},
		{"GetHelpTip","Visualizza la Guida"},
		{"GetHelpImage","Help.gif"},
		
		
		{"AboutLabel","Informazioni su Andamento"},
		{"AboutAction","HelpAbout"},
		{"AboutTip","Informazioni su Andamento Internet"},
		{"AboutImage","HelpAbout.gif"},
		
		{"TrendHelpAbout","Mivinix per Windows e Internet\n Modulo Andamento Internet\n Versione 8.0"},
		{"TrendHelpAboutTitle","Informazioni su Andamento Internet"},
		
		// Strings for languages
		{"TIME","Ora"},
		{"TIME_SET_DEF","Definizione impostazione dell'ora"},
		{"GRID_SETUP","Impostazione della griglia"},
		{"GRID_COLOR","Colore della griglia:"},
		{"VAL_AXIS","Asse valore:"},
		{"SNAP_TOTAG","Passa a tag"},
		{"SPACE_VAL","Valore di spaziatura"},
		{"TIME_AXIS","Asse Ora:"},
		{"EACH_ANNOTATION","Ogni annotazione"},
		{"TAG_LIST","Elenco dei tag:"},
		{"TAG_DEF","Definizione di tag"},
		{"LINE","Riga"},
		{"LINE_WITHMARKER","Riga con segni"},
		{"BAR","Barra"},
		{"FIRED","Attivato da doppio clic"},
		{"TAG_NAME","Nome tag"},
		{"TAG_PREFIX","Prefisso di tag..."},
		{"TAG_BIT","Bit di tag"},
		{"STATION_NAME","Nome stazione"},
		{"LABEL","Etichetta"},
		{"COLOR","Colore"},
		{"LINE_TYPE","Tipo di riga"},
		{"LOW_LIMIT","Limite inferiore"},
		{"HIGH_LIMIT","Limite superiore"},
		{"TAG_LIMIT","Limiti scalati di tag:"},
		{"OVERRIDE_TAG_LIMIT","Ignora limiti di tag predefiniti"},
		{"LOW","Inferiore"},
		{"HIGH","Superiore"},
		{"DISPLAY_BITNUM","Visualizza numero di bit"},
		{"START","Avvia"},
		{"START_ON","Avvia su"},
		{"START_AT","Avvia alle"},
		{"START_DATE","Data iniziale"},
		{"START_TIME","Ora di avvio"},
		{"DAYS_BACK","Giorni indietro"},
		{"HOURS_BACK","Ore indietro"},
		{"HIS_PERIOD","Periodo storico"},
		{"WINDOW_TIME","Ora della finestra"},
		{"DAY","Giorno"},
		{"HOUR","Ora"},
		{"MINUTES","Minuti"},
		{"SECONDS","Secondi"},
		{"DEFAULT_START_TIME","Tempo di inizio di difetto"},
		{"SAVE_TO_CSV_FILE","Risparmi all'archivio del csv"},
		{"TREND_TITLE","Titolo di tendenza"},
		{"TREND_START_TIME","Tempo Di Inizio Di Tendenza"},
		{"TREND_END_TIME","Tempo Di Conclusione Di Tendenza"},
		
		
// tag setup error messages
		{"MSG_CANNOTPRINT","Impossibile stampare l'andamento. Aggiorna e riprova"},
		{"MSG_HILOWERR","Errore di proprietà HiLO di tag"},
		{"MSG_NOSTNTAGNAME","È necessario specificare la stazione e il tag"},
		{"MSG_NOTAGNAME","È necessario specificare il tag"},
		{"MSG_HIGHLESSTHENLOW","Il limite inferiore del tag deve essere inferiore al limite superiore del tag"},
		{"MSG_WRONG_BIT015","Il numero di bit deve essere compreso tra 0 e 15"},
		{"MSG_WRONG_BIT031","Il numero di bit deve essere compreso tra 0 e 31"},
		{"MSG_WRONG_TAG","Il tag non è identificato"},
		// validate tags messages
		{"MSG_ILLEGALTIME","Valori dell'ora non validi per la configurazione andamento.\n"},
		{"MSG_CORRECT_TREND","Correggere il profilo andamento."},
		{"MSG_ILLEGALBIT","L'andamento contiene tag con numero non valido di bit."},
		{"MSG_BITBONVERT","I valori di bit sono stati convertiti automaticamente in -1."},
		{"MSG_OKFORINFO","Per maggiori informazioni premere 'Ok'."},
		{"MSG_TAG","Tag : "},
		{"MSG_BIT","Bit : "},
		{"MSG_MISSINGTAGS","Nell'andamento mancano dei tag."},
		{"MSG_DUPLICATE","Nella definizione dell'andamento vi sono tag doppi."},
		{"MSG_REMOVEDUPLICATED","Questi tag verranno rimossi."},
		{"MSG_DELTAG","Cancellazione di tag: "},
		{"MSG_TAGEXIST",", il tag esiste già."},
		{"MSG_TAGNOTEXIST",", impossibile trovare il tag."},
		{"MSG_TAGNOTFOUND","Impossibile trovare il tag."},
		{"MSG_VERCOMERR","Controllare se esiste il tag e/o se si è verificato un errore di comunicazione."},
		// validte tags errors
		{"VLD_HISTORY_MSG","Non è stata impostato un periodo di cronologia."},
		{"VLD_WINDOW_MSG","Il periodo della finestra non può essere zero."},
		{"VLD_WIN2TOTAL_MSG","Il periodo della finestra non può essere maggiore del periodo della cronologia."},
		
		{"TAG_EXIST_OVER","Il tag esiste già. Ignorare?"},
		{"TAG_EXIST_COMP","Il tag esiste già. Comprimere?"}
	    };
}
