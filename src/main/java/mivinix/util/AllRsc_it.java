/*
 * Supplies Italian display text for the mivinix.util resource family as a ListResourceBundle. Each
 * row of the contents table pairs a string key with its label, and getContents hands that table to
 * the superclass, which builds a key lookup from it. Callers fetch labels by key through the
 * standard ResourceBundle methods. A key spelled differently here than at the call site is not
 * found in this bundle.
 */
package mivinix.util;

import java.util.ListResourceBundle;

/**
 * A key not listed in contents is searched for in the parent bundle, if the standard loading chain
 * set one. ResourceBundle.getString throws MissingResourceException when no bundle in the chain
 * has the key.
 */
public class AllRsc_it extends ListResourceBundle {

	/**
	 * Each row is {key, value}, and both must be Strings for getString to succeed, since it casts
	 * the stored Object. APPLAY and APPLY resolve to the same label, as do EDIT and MODIFY, so
	 * either spelling works. The YES value uses a Unicode escape, while values such as Gravità and
	 * Proprietà hold accented characters directly, so they display correctly only if the source is
	 * compiled with its actual encoding. Trailing spaces, as in RECEIVED, are part of the returned
	 * text.
	 */
	static final Object[][] contents = {
	//common
    	{"LOGIN_MESSAGE",	"Fare clic qui per connettersi"},
		{"OK",				"OK"},
		{"CANCEL",			"Annulla"},
		{"YES",				"S\u00ec"},
		{"NO",				"No"},
		{"GOTO",			"Vai a"},
		{"RETRY",			"Riprova"},
		{"APPLAY",			"Applica"},
		{"APPLY",			"Applica"},
		{"RESET",			"Reset"},
		{"RESET_ALL",		"Reimposta tutto"},
		{"ADD",				"Aggiungi..."},
		{"EDIT",			"Modifica..."},
		{"MODIFY",			"Modifica..."},
		{"DELETE",			"Cancella"},
		{"REMOVE",			"Rimuovi"},
		{"PRINT",			"Stampare"},
		{"NEW",				"Nuovo..."},
		{"SET_ALL",			"Imposta tutto"},
    	{"POPUP_BUZZ",		"Cicalino di popup"},
		{"POPUP",			"Popup"},
		{"EVENT_SUMMARY",	"Riepilogo Eventi"},
		{"PRINTER",			"Stampante"},
		{"VIRTUAL_KEYBOARD","Virtuale tastiera"},
    	{"HOURS",			"Ore:"},
		{"MINUTES",			"Minuti:"},
		{"SECONDS",			"Secondi:"},
		{"DATE_STR",		"Data"},
		{"DAYSBACK_STR",	"Giorni indietro"},
		{"TIME_STR",		"Ora"},
		{"TIMEBACK_STR",	"Ora indietro"},
		{"INDICATOR_STR",	"Indicatore"},
		{"RELATIVE_STR",	"Relativo"},
		{"RELATIVEDATE_STR","Data relativa"},
		{"ABSOLUTE_STR",	"Assoluta"},
		{"START_TIME",		"Ora di avvio"},
		{"ACK_TIME",		"Ora ric."},
		{"END_TIME",		"Ora di chiusura"},
		{"SEVERITY",		"Gravità"},
		{"ZONE",			"Zona"},
		{"TEXT",			"Testo"},
		{"FAMILY",			"Famiglia"},
		{"USER",			"Utente"},
		{"STATION_NAME",	"Nome stazione"},
		{"PATH",			"Percorso allarme"},
		{"COMMENTS",		"Commenti"},
		{"PRINT_HELP",		"Stampa Guida"},
		{"CLASS",			"Classe"},
	    {"SUGGEST",			"Suggerisci:"},
		{"SELECT_TAG_FILTERS",  "Seleziona filtri tag"},
		{"ALL_DEF_FILTERS", 	"Tutti i filtri definiti"},
		{"SELECTED_FILTERS",	"Filtri selezionati"},
		{"TAG_FILTER_PROP",		"Proprietà filtri tag"},
		{"NAME",				"Nome:"},
		{"DESC",				"Descrizione:"},
		{"TAG_NAME",		"Nome tag:"},
		{"TAG_ADDRESS",		"Indirizzo tag:"},
		{"FROM",			"Da"},
		{"TO",				"A"},
		{"DRIVE_NUM",		"Drive N.:"},
		{"SOURCE",			"Origine"},
		{"TYPE",			"Tipo"},
		{"SELECT_STATIONS",	"Seleziona stazioni..."},
		{"PLC",				"PLC"},
		{"DUMMY",			"Finto"},
		{"COMPOUND",		"Composto"},
		{"SYSTEM",			"Sistema"},
		{"ANALOG",			"Analogico"},
		{"DIGITAL",			"Digitale"},
		{"STRING",			"Stringa"},
		{"LOCK_TAG",		"Tag bloccati"},
		{"MIN_VPI",			"Numero minimo di VPI"},
		{"MAX_VPI",			"Numero massimo di VPI"},
		{"NETWORK",			"Rete"},
		{"ALL_STATIONS",	"Elenco di tutte le stazioni"},
		{"SELECTED_STATIONS",	"Stazioni selezionate"},

	// other
		{"RECEIVED",		"Dati ricevuti "},
		{"CONNECT",			"Connessione in corso..."},
		{"FAILED",			"non riuscita."},
		{"SUCCEEDED",		"riuscita."},

		{"LOAD_RECIPE",		"Carica ricetta"},
		{"SAVE_RECIPE",		"Salva ricetta"},

	//TagPrefix
		{"TITLE_SET_TAG_PREFIX","Regoli Il Prefisso Di Tag"},
		{"ENTER_TAG_PREFIX","Entri nel prefisso di tag :"},

	//XML
		{"PARSE_XML", "Analisi del file XML"},

// alerts messages.

		{"MSG_OUTOFRANGE",		"fuori intervallo"},
		{"MSG_WRONGDATE",		"Dati non validi!"},
		{"MSG_ILLEGALNUMBER",	"Numero non valido"},
		{"MSG_EMPTYENTRY",		"Elemento vuoto"},
		{"MSG_NOTCONNECTED",	"Il server è stato disconnesso"},
		{"MSG_PICTURENOTFOUND",	"Immagine non trovata"},
		{"MSG_OPERATIONFAILED",	"Operazione non riuscita"},
		{"MSG_LOADPICFAILED",	"Impossibile caricare immagine"},
		{"MSG_COMMOK",			"Comunicazione Okay"},
		{"MSG_COMMERROR",		"Errore di comunicazione"},
		{"MSG_CLIENTREJECTED",	"È stato raggiunto il limite di client del server"},
		{"MSG_ILLEGALDEFAULTUSER", "È stato rilevato un utente predefinito illegale, impostare stato di logout"},
		{"MSG_STUDIODEFAULTS",	"Impossibile caricare il file impostazione Internet Studio, utilizzare le impostazioni predefinite."},
		{"MSG_USERNOTAUTHORIZED", "Utente non autorizzato a modifica il valore Tag"},
		{"MSG_ALPOPUPDEFAULTS", "Impossibile caricare il file impostazione Alarm Popup, utilizzare le impostazioni predefinite. "},

		{"MSG_SECURITYEXCEPTION","Verifica di sicurezza non riuscita."},
		{"MSG_ENTERFILTERNAME","Si deve indicare il nome del filtro."},
		{"MSG_FILTERNAMEEXIST","Questo nome di filtro è già esistente, sceglierne un altro."},
		{"DELETE_FILTER","Cancellare il filtro selezionato?"},
		{"NO_FILTER","È necessario selezionare almeno un filtro."},
		{"NO_PRINTING","Le impostazioni di sicurezza correnti non consentono di stampare."},
		{"NO_FILES_TO_OPEN","Non vi sono file da aprire."},
// alert types
		{"TYPE_WARNING",	    "Attenzione"},
		{"TYPE_ERRROR",			"Errore"},
		{"TYPE_INFO",			"Informazioni"},
		{"TYPE_SECURITY",		"Sicurezza"}
	};

	/**
	 * Returns the static array itself rather than a copy. ListResourceBundle reads it to build the
	 * map that handleGetObject and getKeys use.
	 */
	public Object[][] getContents() { return contents; }


}
