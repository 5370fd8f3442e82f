/*
 * Holds French user-interface text as key/value rows behind getContents, extending AllRsc like the
 * German table. It carries the same keys as the German and Spanish tables plus NO_EXPORT, which
 * only this table defines, so a lookup of that key resolves from this table and finds no row in
 * the other two. getContents returns the static contents array, so all instances share one set of
 * rows.
 */
package mivinix.util;

/**
 * French resources
 */
public class AllRsc_fr extends AllRsc
{
     /**
      * Get the resource key/value pairs
      * @return The messages
      */
     public Object[][] getContents()
     {
		// Hands back the same static array on each call rather than a copy, so every caller sees
		// one shared set of rows in declaration order. The array is final and built when the class
		// loads, so the result is never null and always has one two-element row for each key
		// listed below.
		return contents;
    }
	
	/**
	 * Each row is {key, French text}, with column 0 matched exactly against the caller's key, so
	 * spellings such as TYPE_ERRROR must match letter for letter. The NO_EXPORT value is two
	 * string literals joined with +, a compile-time constant, so the row holds a single string
	 * containing a \n line break between its two sentences. Some values carry edge spaces that
	 * belong to the text: MIN_VPI, MAX_VPI and SELECTED_STATIONS start with a space and RECEIVED
	 * ends with one. APPLAY and APPLY are separate keys that both give "Appliquer".
	 */
	static final Object[][] contents =
	{
		//localizable resources
	{"LOGIN_MESSAGE","Cliquer ici pour ouvrir une session."},
    {"OK","OK"},
    {"CANCEL","Annuler"},
    {"YES","Oui"},
    {"NO","Non"},
	{"GOTO","Atteindre"},
	{"RETRY","Réessayer"},
    {"APPLAY","Appliquer"},
    {"APPLY","Appliquer"},
    {"RESET","Réinitialiser"},
	{"RESET_ALL","Réinitialiser tout"},
    {"ADD","Ajouter..."},
	{"EDIT","Editer..."},
	{"MODIFY","Modifier..."},
    {"DELETE","Supprimer"},
    {"REMOVE","Effacer"},
    {"PRINT","Imprimer"},
    {"NEW","Nouveau..."},
    {"SET_ALL","Tout sélectionner"},
    {"POPUP_BUZZ","Pop-up avec buzzer"},
    {"POPUP","Pop-up"},
    {"EVENT_SUMMARY","Résumé d'évènements"},
    {"PRINTER","Imprimante"},
    {"VIRTUAL_KEYBOARD","Clavier virtuel"},
	{"HOURS","Heures :"},
	{"MINUTES","Minutes :"},
	{"SECONDS","Secondes :"},
	{"DATE_STR","Date"},
	{"DAYSBACK_STR","Jours en arrière"},
	{"TIME_STR","Temps"},
	{"TIMEBACK_STR","Heures en arrière"},
	{"INDICATOR_STR","Indicateur"},
	{"RELATIVE_STR","Relative"},
	{"RELATIVEDATE_STR","Date relative"},
	{"ABSOLUTE_STR","Absolue"},
    {"START_TIME","Heure de début"},
    {"ACK_TIME","Heure d'acq."},
    {"END_TIME","Heure de fin"},
    {"SEVERITY","Sévérité"},
	{"ZONE","Zone"},
    {"TEXT","Texte"},
    {"FAMILY","Famille"},
    {"USER","Utilisateur"},
    {"STATION_NAME","Nom de la station"},
	{"PATH","Chemin d'accès de l'alarme"},
    {"COMMENTS","Commentaires"},
    {"PRINT_HELP","Imprimer Aide"},
    {"CLASS","Classe"},
    {"SUGGEST","Suggérer :"},
    {"SELECT_TAG_FILTERS","Sélectionner Filtre de Variables"},
    {"ALL_DEF_FILTERS","Tous les filtres"},
    {"SELECTED_FILTERS","Filtre(s) sélectionné(s)"},
    {"TAG_FILTER_PROP","Propriété des Filtres de Variables"},
    {"NAME","Nom:"},
    {"DESC","Description:"},
    {"TAG_NAME","Nom de la Variable:"},
    {"TAG_ADDRESS","Adresse de la variable:"},
    {"FROM","De"},
    {"TO","A"},
    {"DRIVE_NUM","VPI No.:"},
    {"SOURCE","Source"},
    {"TYPE","Type"},
    {"SELECT_STATIONS","Sélectionner Stations..."},
    {"PLC","Automate"},
    {"DUMMY","Interne"},
    {"COMPOUND","Composée"},
    {"SYSTEM","Système"},
    {"ANALOG","Analogique"},
    {"DIGITAL","Digitale"},
    {"STRING","Chaîne"},
    {"LOCK_TAG","Variable Verrouillées"},
    {"MIN_VPI"," Numéro de VPI Minimum"},
    {"MAX_VPI"," Numéro de VPI Maximum"},
    {"NETWORK","Réseau"},
    {"ALL_STATIONS","Toutes les Stations"},
    {"SELECTED_STATIONS"," Sélectionner Stations"},
    {"RECEIVED","Received "},
    {"CONNECT","Connecting..."},
    {"FAILED","Echec"},
    {"SUCCEEDED","Réussi"},
    {"LOAD_RECIPE","Chargement recette"},
    {"SAVE_RECIPE","Sauvegarde recette"},
    {"TITLE_SET_TAG_PREFIX","Définir un préfix"},
    {"ENTER_TAG_PREFIX","Entrer le préfix du tag :"},
    {"PARSE_XML","Analyse du fichier XML"},
    {"MSG_OUTOFRANGE","Dépassement des limites"},
	{"MSG_WRONGDATE","Date illégale !"},
    {"MSG_ILLEGALNUMBER","Nombre non valide"},
	{"MSG_EMPTYENTRY","Entrée vide"},
    {"MSG_NOTCONNECTED","Le serveur a été déconnecté"},
    {"MSG_PICTURENOTFOUND","Impossible de trouver l'image"},
	{"MSG_OPERATIONFAILED","Echec de l'opération"},
    {"MSG_LOADPICFAILED","Le chargement de l'image a échoué"},
	{"MSG_COMMOK","Communication OK"},
    {"MSG_COMMERROR","Erreur de communication"},
	{"MSG_CLIENTREJECTED","Le serveur a atteint sa limite clients"},
	{"MSG_ILLEGALDEFAULTUSER","Détection d'un utilisateur par défaut illégal. Configurez l'état de déconnexion"},
	{"MSG_STUDIODEFAULTS","Le chargement du fichier des paramètres Internet Studio a échoué. Utilisez les paramètres par défaut"},
	{"MSG_USERNOTAUTHORIZED","L'utilisateur n'est pas autorisé pour cette action"},
    {"MSG_ALPOPUPDEFAULTS","Le chargement du fichier des paramètres Pop-up d'alarme a échoué. Utilisez les paramètres par défaut"},
	{"MSG_SECURITYEXCEPTION","Echec de la vérification de sécurité"},
    {"MSG_ENTERFILTERNAME","Il faut indiquer le nom du filtre"},
    {"MSG_FILTERNAMEEXIST","Ce nom de fichier existe, veuillez en choisir un autre"},
    {"DELETE_FILTER","Etes-vous sûr de vouloir supprimer le filtre sélectionné ?"},
    {"NO_FILTER","Vous devez sélectionner au moins un filtre"},
    {"NO_EXPORT","Les paramètres actuels de sécurité ne permettent pas la sauvegarde de fichier. \n" +
                 "Cliquer sur le bouton OK pour voir les instructions qui vous permettront d'effectuer cette tâche."},
    {"NO_PRINTING","Les paramètres actuels de sécurité ne permettent pas l'impression"},
    {"NO_FILES_TO_OPEN","Pas de fichier à ouvrir."},
    {"TYPE_WARNING","Avertissement"},
    {"TYPE_ERRROR","Erreur"},
    {"TYPE_INFO","Information"},
    {"TYPE_SECURITY","Securité"}};

}
