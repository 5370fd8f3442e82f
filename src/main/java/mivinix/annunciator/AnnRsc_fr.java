/*
 * Supplies the French text for the annunciator's user interface under the same token keys as the
 * base AnnRsc table. Like the German table, it subclasses AnnRsc, declares its own static contents
 * that hides the inherited field, and overrides getContents to hand that table to
 * ListResourceBundle. ResourceBundle.getBundle selects it by the _fr suffix for a French locale
 * and sets the base bundle as parent, so lookups try this table first and the English one second.
 */
package mivinix.annunciator;

/**
 * Inheriting from AnnRsc supplies no strings by itself. A bundle's parent is set by getBundle, not
 * by the Java superclass, so the English fallback comes from the loading path.
 */
public class AnnRsc_fr extends AnnRsc
{
    /**
     * Without this override, the inherited method would keep returning AnnRsc.contents, since
     * static fields are not overridden, and French users would see English text.
     */
    public Object[][] getContents()
    {
        // Rows are key-value pairs, and each key must be non-null and spelled as in the base
        // table; a repeated key keeps the later row's value. Values are returned verbatim, so
        // spaces such as the one in 'Stations :' or at the end of ONLINE_MODE show up in the
        // interface.
        return contents;
    }

    /**
     * Table contents of the annunciator resource bundle.
     * The table contains tokens and their text value.
     */
    static final Object[][] contents =
    {
        {"FILTERS",	"Filtres"},
        {"SELECT_FILTERS",	"Liste des filtres sélectionnés"},
        {"ALL_DEF_FILTERS",	"Tous les filtres définis"},
        {"SELECTED_FILTERS",	"Filtres sélectionnés"},
        {"SELECT", 	"Sélectionner les filtres"},
        {"FILTER_NAME",	"Nom du filtre"},
        {"DESC",	"Description"},
        {"MIN_SEV",	"Sévérité minimale"},
        {"MAX_SEV",	"Sévérité maximale"},
        {"FAMILY_PRE",	"Famille"},
        {"FIRST_ZONE",	"Première zone"},
        {"LAST_ZONE",	"Dernière zone"},
        {"STATION",	"Stations :"},
        {"CLASS",	"Classe:"},
        {"ALL_STATIONS",	"Toutes les stations"},
        {"SELECT_CLASS",	"Sélectionner Classes..."},
        {"SELECT_FIELDS",	"Sélectionner Champs..."},
        {"USER_FILEDS_FILTER",	"Filtre Champs Personnalisés"},
        {"USER_FIELDS_RANGE",	"Plage Champs Personnalisés"},
        {"FILTER",	"Filtre"},
        {"COLUMNS",	"Colonnes"},
        {"ITEM",	"Eléments :"},
        {"MOVE",	"<- Déplacer ->"},
        {"DISPLAY",	"Affichage :"},
        {"SET_CLASS",	"Définition de la classe"},
        {"ALARM_REPORT",	"Rapport d'alarmes"},
        {"SEVERITY_RANGE",	"Sévérité"},
        {"FAMILY_RANGE",	"Préfixe"},
        {"ZONE_RANGE",	"Zone"},
        {"START_TIME",	"Début"},
        {"END_TIME",	"Fin"},
        {"ACK_TIME",	"Heure acq."},
        {"RELATIVE",	"Relative"},
        {"RELATIVE_DATE",	"Date relative"},
        {"ABSOLUTE",	"Absolue"},
        {"USER_STATUS",	"Status utilisateur:"},
        {"ALARM_PATH",	"Chemin d'accès de l'alarme"},
        {"BAD_ALARM",	"Alarme erronée"},
        {"RANGE",	"Intervalle"},
        {"BAD",	"Erroné"},
        {"INHIBIT",	"Inhibition"},
        {"LOAD_PICTURE",	"Charger image"},
        {"ACK_SELECT",	"Acquit. sélectif"},
        {"ACK_ALL",	"Acquit. tout"},
        {"FORCE_END",	"Force fin"},
        {"FILTER_LIST",	"Liste des filtres..."},
        {"ASSIST",	"Aide"},
        {"REPORT",	"Rapport..."},
        {"ONLINE_MODE",	"Mode en ligne "},
        {"HIS_MODE",	"Mode historique"},
        {"HIS_READ_CANCLE",	"Lecture de l'historique annulée"},
        {"HISTORY",	"Historique"},
        {"ONLINE",	"En ligne"},
        {"UNACKED",	"Non acquittée : "},
        {"ADD_COMMENTS","Ajouter des commentaires"},
        {"ADD","Ajouter"},
        {"CLEAR","Effacer"},
        {"USER_NOTES","Commentaires utilisateur"},
        {"ALARM_INFO","Informations sur l'alarme sélectionnée"},
        {"PREV_NOTES","Commentaires précédents"},
        {"NEW_NOTE","Nouveaux commentaires"},
        {"SET_ALARM_STATUS","Définir Status Utilisateur"},
        {"PROGRESS_TITLE","Lecture de l'historique"},
        {"ANN_FAIL_START","Echec du démarrage du Résumé d'événements: "},
        {"ASSIST_TITLE","Fichier d'aide des alarmes"},

        {"MSG_SELECT_ONE_ITEM","Sélectionnez un élément."},
        {"MSG_CANNOTPRINT","Impossible d'imprimer le Résumé d'événements. Rafraîchir et réessayer."},
        {"MSG_EXCEEDEDNUMOFFILTER","Vous avez dépassé le nombre de filtres d'alarmes."},
        {"MSG_THEMAXFILTERS","Le nombre maximum de filtres d'alarmes dans le Résumé d'événement est de 10."},
        {"MSG_NO_COMMENT","Les commentaires d'alarmes sont inexistants. Créez de nouveaux commentaires sous le Mode En ligne."},
        {"MSG_COMMENT_NOHIS","Il n'est possible d'ajouter des commentaires d'alarme que si l'attribut 'Enregister dans fichier' a été attribué à une alarme "},
        {"MSG_NO_PICTURE","Pas d'image associée à cette alarme."},
        {"MSG_REACHED_MAX_NUMBER_OF_HIST_ALARM","Le nombre maximum d'alarmes dans l'historique a été atteint."},
        {"MSG_REACHED_MAX_NUMBER_OF_ONLINE_ALARM","Le nombre maximum d'alarmes en ligne a été atteint."}
    };
}
