/*
 * Supplies the Italian texts for the annunciator screens, dialogs and error messages as a
 * ListResourceBundle. getContents hands back the static contents table of key/text pairs.
 * ResourceBundle builds its key lookup from that table the first time a key is requested, and
 * callers then fetch a text with getString by key. ResourceBundle.getBundle selects this class
 * from its "_it" suffix when an Italian locale is asked for.
 */
package mivinix.annunciator;

import java.util.ListResourceBundle;

/**
 * AnnunciatorCP Localized strings
 */
public class AnnRsc_it extends ListResourceBundle
{
    /**
     * Returns the shared contents array itself, not a copy. ListResourceBundle reads it once to
     * fill its internal lookup map, so a text changed in the array after that first lookup is not
     * seen through getString.
     */
    public Object[][] getContents() {
	return contents;
    }
    
    /**
     * Each row is a two-element pair: a String key, then the text shown for it. ListResourceBundle
     * throws NullPointerException if any key or value is null, and a key listed twice keeps the
     * later text. Figures such as the 10 in MSG_THEMAXFILTERS are fixed words inside the text, not
     * placeholders. If that limit changes, they must be edited by hand here and in the Hebrew
     * table.
     */
    static final Object[][] contents = {

        // --- Messaggi generici

	{"FILTERS", "Filtri"},
	{"SELECT_FILTERS", "Elenco dei filtri selezionati"},
	{"ALL_DEF_FILTERS", "Tutti i filtri definiti"},
	{"SELECTED_FILTERS", "Filtri selezionati"},
	{"SELECT", "Seleziona filtri"},
	{"FILTER_NAME", "Nome Filtro"},
	{"DESC", "Descrizione"},
	{"MIN_SEV", "Gravità minima"},
	{"MAX_SEV", "Gravità massima"},
	{"FAMILY_PRE", "Famiglia"},
	{"FIRST_ZONE", "Prima zona"},
	{"LAST_ZONE", "Ultima zona"},
	{"STATION", "Stazioni:"},
	{"ALL_STATIONS", "Tutte le stazioni"},
	{"CLASS", "Classe:"},
	{"SELECT_CLASS", "Seleziona Classe..."},
	{"SELECT_FIELDS", "Seleziona campi..."},
	{"USER_FILEDS_FILTER", "Filtro campi utente"},
	{"USER_FIELDS_RANGE", "Intervallo campi utente"},
	{"FILTER", "Filtro"},
	{"COLUMNS", "Colonne"},
	{"ITEM", "Elementi:"},
	{"MOVE", "<- Sposta ->"},
	{"DISPLAY", "Visualizza:"},
	{"SET_CLASS", "Filtro Classe impostata"},

        {"ALARM_REPORT", "Rapporto Allarmi"},
        {"SEVERITY_RANGE", "Intervallo gravità"},
        {"FAMILY_RANGE", "Intervallo famiglia"},
        {"ZONE_RANGE", "Intervallo zone"},
        {"START_TIME", "Ora di avvio"},
        {"END_TIME", "Ora di chiusura"},
        {"ACK_TIME", "Ora ric."},
	{"RELATIVE", "Relativo"},
        {"RELATIVE_DATE", "Data relativa"},
        {"ABSOLUTE", "Assoluta"},
	{"USER_STATUS", "Stati utente:"},
	{"ALARM_PATH", "Percorso allarme"},
	{"BAD_ALARM", "Allarme difettoso"},
	{"RANGE","intervallo"},
	{"BAD","difettoso"},
        {"INHIBIT", "Blocca"},

	{"LOAD_PICTURE", "Caricamento immagine"},

	{"ACK_SELECT", "Ric. selezionato"},
	{"ACK_ALL", "Ric. tutto"},
	{"FORCE_END", "Chiusura forzata"},
	{"FILTER_LIST", "Elenco filtri..."},
	{"ASSIST", "Assistenza"},
	{"REPORT", "Rapporto..."},
	{"ONLINE_MODE", "in modalità in linea"},
	{"HIS_MODE", "In modalità cronologia"},
	{"HIS_READ_CANCLE", "Lettura cronologia cancellata"},

	{"HISTORY", "Cronologia"},
	{"ONLINE", "In linea"},
	{"UNACKED", "Non riconosciuto: "},

	// --------------  frmComment

	{"ADD_COMMENTS", "Aggiungi commenti"},
	{"ADD", "Aggiungi"},
	{"CLEAR", "Cancella"},
	{"USER_NOTES", "Commenti utente per allarme"},
	{"ALARM_INFO", "Informazioni allarme"},
	{"PREV_NOTES", "Commenti precedenti"},
	{"NEW_NOTE", "Nuovi commenti"},

	// ------------- frmSetStatus
	{"SET_ALARM_STATUS", "Imposta stato allarme"},

	// ------------  progBar

	{"PROGRESS_TITLE", "Cronologia della lettura"},

	// ------------- AnnAlarm
	{"ANN_FAIL_START", "Avvio quadro di controllo non riuscito: "},

	// ------------- AnnBrowseAssist
	{"ASSIST_TITLE", "File assistenza allarme"},

      // --------------------
      // Error messages
      {"MSG_SELECT_ONE_ITEM" , "Selezionare un elemento."},
      {"MSG_CANNOTPRINT" , "Impossibile stampare il Riepilogo Eventi Aggiorna e riprova"},
      {"MSG_EXCEEDEDNUMOFFILTER", "Numero di filtri allarme superato."},
      {"MSG_THEMAXFILTERS", "Il numero massimo di filtri allarme è in Riepilogo Eventi è 10."},
      {"MSG_NO_COMMENT","Commenti allarme non esistenti. Creare nuovi commenti in modalità in linea."},
      {"MSG_COMMENT_NOHIS","È possibile aggiungere commenti solo in caso all'allarme sia stato assegnato l'attributo 'Registra a file'."},
      {"MSG_NO_PICTURE","Nessun file immagine definito per questo allarme."},
      
    };
}
