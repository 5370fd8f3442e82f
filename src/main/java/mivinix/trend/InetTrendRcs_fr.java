/*
 * Supplies the French wording for the trend screen's menus, tooltips, dialog labels and validation
 * messages as one static table of key/value rows, which getContents hands back unchanged. Menu
 * structure is data too: TrendMenuBarIE and TrendMenuBarNetscape map to String arrays that name
 * top-level entries. Keys such as Setup and OptionsIe map to arrays that name their items. An item
 * name with Label, Action, Tip or Image appended forms the key of its caption, command string or
 * icon file. Upper-case keys such as TIME or MSG_TAGNOTFOUND hold plain strings for dialogs and
 * messages.
 */
package mivinix.trend;

/**
 * Holds no state beyond the static table and adds nothing to InetTrendRcs except the getContents
 * override, so any behaviour around lookups comes from the superclass. Its menu keys and the
 * shapes of their values match those of InetTrendRcs_it, so reading the same key from either table
 * yields a String or a String[] of the same kind.
 */
public class InetTrendRcs_fr extends InetTrendRcs
{
    /**
     * Takes no arguments and does no work, so every caller gets the same result on every call.
     */
    public Object [] [] getContents()
    {
        // Returns the static array itself, not a copy. final stops the field from being
        // reassigned, but it does not stop its rows or the inner String arrays from being changed,
        // so an edit made through the result would show up in every later call.
        return contents;
    }
     /**
      * Every row is a two-element {key, value} pair whose value is either a String or a String[].
      * The ! in names such as !Grid is part of the key text: OptionsIe lists !Grid, and that
      * item's rows are !GridLabel, giving Montrer la grille, and !GridAction, giving Grid. Action
      * and Image values are English command names and .gif file names, identical to the Italian
      * table, while Label, Tip and message values are translated. The \n escapes in TrendHelpAbout
      * split it into three lines, and MSG_ILLEGALTIME ends with one, so text placed after it
      * starts on a new line.
      */
     static final Object[][] contents = 
	    {
		 //prebuild menus bar definition
		{"TrendMenuBarIE",      new String []{"Setup","OptionsIe", "Help"}},
		{"TrendMenuBarNetscape",new String []{"Setup","OptionsNtsc", "Help"}},
		 // menus bar definition
		{"SetupLabel","Configuration"},
		{"SetupAction","Setup"},
		{"SetupTip","Tendance de configuration"},
		{"SetupImage","TrendSetup.gif"},
		
		{"ModeLabel","Mode"},
		{"ModeAction","Mode"},
		{"ModeTip","Configuration du mode temps"},
		{"ModeImage","Mode.gif"},
		
		{"OptionsIeLabel","Options"},
		{"OptionsIeAction","Options"},
		{"OptionsIeTip","Options de présentation de tendance"},
		{"OptionsIeImage","TrendOptions.gif"},
		
		{"OptionsNtscLabel","Options"},
		{"OptionsNtscAction","Options"},
		{"OptionsNtscTip"," Options de présentation de tendance "},
		{"OptionsNtscImage","TrendOptions.gif"},
		
		{"ToolsLabel","Outils"},
		{"ToolsAction","Tools"},
		{"ToolsTip","Outils de tendance"},
		{"ToolsImage","Tools.gif"},	
		
		
		{"HelpLabel","Aide"},
		{"HelpAction","Help"},
		{"HelpTip","Aide en ligne sur les tendances"},
		{"HelpImage","TrendHelp.gif"},
		// Setup submemu bar definition
		{"Setup",new String []{"Tag","Time","SetGrid"}},
		
		{"TagLabel","Variables"},
		{"TagAction","Tag"},
		{"TagTip","Configuration des variables de tendance"},
		{"TagImage","tag.gif"},	
		
		
		{"ExportLabel","Export"},
		{"ExportAction","Export"},
		{"ExportTip","Export vers excel"},
		{"ExportImage","export.gif"},	
		
		{"SetGridLabel","Config. grille"},
		{"SetGridAction","SetGrid"},
		{"SetGridTip"," Configuration des propriétés de la grille"},
		{"SetGridImage","grid.gif"},	
		
		{"TimeLabel","Config. temps"},
		{"TimeAction","Time"},
		{"TimeTip"," Configuration des propriétés temps de tendance"},
		{"TimeImage","History.gif"},
		
		// Options sub menu bar defininion
		{"OptionsIe",new String []{"Orientation","!Grid","Print","Export"}},
		{"OptionsNtsc",new String []{"Orientation","!Grid","Print","Export"}},
		// Menu items Orientation here
		{"OrientationLabel","Axes d'orientation"},
		{"OrientationAction","Orientation"},
		{"OrientationTip","Sélectionner une orientation"},
		{"OrientationImage","Orientation.gif"},
		// Menu items Zoom here
		{"ZoomLabel","Zoom"},
		{"ZoomAction","Zoom"},
		{"ZoomTip","Zoom avant et arrière"},
		{"ZoomImage","Zoom.gif"},
		// Menu items Print here
		{"PrintLabel","Imprimer"},
		{"PrintAction","Print"},
		{"PrintTip","Imprimer la courbe"},
		{"PrintImage","Print.gif"},
		// Menu items Grid here
		{"!GridLabel","Montrer la grille"},
		{"!GridAction","Grid"},
		{"!GridTip","Basculer la grille"},
		{"!GridImage","Grid.gif"},
		// Tools  submed bar definition
		{"Tools",new String []{"!Compress"}},
		// Items
		{"!CompressLabel","Auto-compression"},
		{"!CompresspAction","Compress"},
		{"!CompressTip","Compression automatique des données de variables"},
		{"!CompresspImage","Compress.gif"},
		// Help  submed bar definition
		{"Help",new String []{"About"}},
		// Items
		{"GetHelpLabel","Aide"},
		{"GetHelpAction","GetHelp"},
		{"GetHelpTip","Aide"},
		{"GetHelpImage","Help.gif"},
		
		{"AboutLabel","A propos de Tendance"},
		{"AboutAction","HelpAbout"},
		{"AboutTip","A propos de Tendance Internet"},
		{"AboutImage","HelpAbout.gif"},

		{"TrendHelpAbout","Mivinix pour Windows et Internet\n Module Tendance Internet\n Version 8.0"},
		{"TrendHelpAboutTitle","A propos de Tendance Internet"},
		// Strings for languages
		{"TIME","Temps"},
		{"TIME_SET_DEF","Définition du réglage de l'heure"},
		{"GRID_SETUP","Config. grille"},
		{"GRID_COLOR","Couleur de la grille:"},
		{"VAL_AXIS","Axe des valeurs :"},
		{"SNAP_TOTAG","Déplacement"},
		{"SPACE_VAL","Valeur d'espacement"},
		{"TIME_AXIS","Axe temps :"},
		{"EACH_ANNOTATION","Chaque annotation"},
		{"TAG_LIST","Liste des variables:"},
		{"TAG_DEF","Définition de variable"},
		{"LINE","Ligne"},
		{"LINE_WITHMARKER","Ligne avec repères"},
		{"BAR","Barre"},
		{"FIRED","Déclenché par double-clic"},
		{"TAG_NAME","Variable"},
		{"TAG_PREFIX","Prefix..."},
		{"TAG_BIT","Bit de variable"},
		{"STATION_NAME","Nom de station"},
		{"LABEL","Label"},
		{"COLOR","Couleur"},
		{"LINE_TYPE","Type de la ligne"},
		{"LOW_LIMIT","Limite basse"},
		{"HIGH_LIMIT","Limite haute"},
		{"TAG_LIMIT","Limites à l'échelle de la variable :"},
		{"OVERRIDE_TAG_LIMIT","Ignorer les limites de variable par défaut"},
		{"LOW","Basse"},
		{"HIGH","Haute"},
		{"DISPLAY_BITNUM","Afficher le numéro de bit"},
		{"START","Début"},
		{"START_ON","Commencer le"},
		{"START_AT","Commencer à"},
		{"START_DATE","Date de début"},
		{"START_TIME","Heure de début"},
		{"DAYS_BACK","Jours en arrière"},
		{"HOURS_BACK","Heures en arrière"},
		{"HIS_PERIOD","Période historique"},
		{"WINDOW_TIME","Période représentée dans la fenêtre"},
		{"DAY","Jour"},
		{"HOUR","Heure"},
		{"MINUTES","Minutes"},
		{"SECONDS","Secondes"},
		{"DEFAULT_START_TIME","Heure de début par défaut"},
		{"SAVE_TO_CSV_FILE","Enregistrer au format CSV (séparateur : virgule)"},	
		{"TREND_TITLE","Titre de la tendance"},
		{"TREND_START_TIME","Heure de début"},
		{"TREND_END_TIME","Heure de fin"},
		// validate errors
		{"VLD_WINDOW_MSG2","La période représentée dans la fenêtre ne peut être supérieure à 20 jours!"},
		{"MSG_CANNOTEXPORT","Attention en choisissant plus de 20 jours les performances du système peuvent être réduites!"},
// tag setup error messages
		{"MSG_CANNOTPRINT","Impossible d'imprimer la tendance. Rafraîechir et réessayer"},
		{"MSG_HILOWERR","Erreur des limites de la variable"},
		{"MSG_NOSTNTAGNAME","Il faut indiquer la station et la variable"},
		{"MSG_NOTAGNAME","Il faut indiquer la variable"},
		{"MSG_HIGHLESSTHENLOW","La limite inférieure de la variable doit être inférieure à la limite supérieure de la variable"},
		{"MSG_WRONG_BIT015"," Le numéro de bit doit être entre 0 et 15"},
		{"MSG_WRONG_BIT031","Le numéro de bit doit être entre 0 et 31"},
		{"MSG_WRONG_TAG","La variable n'est pas identifiée"},
		// validate tags messages
		{"MSG_ILLEGALTIME","Valeurs temps illégales pour la configuration de tendance.\n"},
		{"MSG_CORRECT_TREND","Veuillez corriger le profil de tendance."},
		{"MSG_ILLEGALBIT","La tendance contient des variables ayant un numéro de bit illégal."},
		{"MSG_BITBONVERT","Ces valeurs bit ont été converties automatiquement ."},
		{"MSG_OKFORINFO","Pour plus d'informations, cliquez sur OK."},
		{"MSG_TAG","Variable : "},
		{"MSG_BIT","Bit : "},
		{"MSG_MISSINGTAGS","La tendance contient des variables manquantes."},
		{"MSG_DUPLICATE","La définition de tendance inclut des variables dupliquées."},
		{"MSG_REMOVEDUPLICATED","Ces variables vont être supprimées."},
		{"MSG_DELTAG","Suppression de la variable : "},
		{"MSG_TAGEXIST",", la variable existe."},
		{"MSG_TAGNOTEXIST",", variable n'existe pas."},
		{"MSG_TAGNOTFOUND","Variable non trouvée !"},
		{"MSG_VERCOMERR","Vérifier si la variable existe et/ou Erreur de communication."},
		// validte tags errors
		{"VLD_HISTORY_MSG","La période historique n'a pas été définie"},
		{"VLD_WINDOW_MSG","La période représentée dans la fenêtre ne peut être zéro"},
		{"VLD_WIN2TOTAL_MSG","La période représentée dans la fenêtre ne peut être plus longue que la période historique"},
		
		{"TAG_EXIST_OVER","La variable existe. Ignorer ?"},
		{"TAG_EXIST_COMP","La variable existe. Compresser ?"}
	    };
}
