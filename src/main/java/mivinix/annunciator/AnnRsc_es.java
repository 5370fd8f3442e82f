/*
 * Supplies the Spanish text for the annunciator's user interface, keyed by the same tokens as the
 * base AnnRsc table. Unlike the German and French tables it extends ListResourceBundle directly
 * rather than AnnRsc. Its only link to the English strings is the parent chain that
 * ResourceBundle.getBundle sets up when it selects this class for a Spanish locale by its _es
 * suffix. A token this table does not list is answered by the base table through that chain. If
 * the class is created directly rather than through getBundle, no parent is set and such a lookup
 * throws MissingResourceException.
 */
package mivinix.annunciator;

import java.util.ListResourceBundle;

/*
 * Resources for the Spanish language.
 */
public class AnnRsc_es extends ListResourceBundle
{
    /**
     * Overriding getContents is required here because ListResourceBundle declares it abstract. The
     * returned rows become the lookup map on first use, and each key and value must be non-null.
     */
    public Object[][] getContents()
    {
        // Returns this class's static table. Each row holds a token key followed by its Spanish
        // string, and keys must match the base table's spelling exactly, since lookups compare the
        // whole token, case included. Trailing text such as the colon and space in UNACKED and
        // ANN_FAIL_START is part of the value, as in the other languages.
        return contents;
    }

    /**
     * Table contents of the annunciator resource bundle.
     * The table contains tokens and their text value.
     */
    static final Object[][] contents =
    {
        {"FILTERS",	"Filtros"},
        {"SELECT_FILTERS",	"Lista de filtros seleccionados"},
        {"ALL_DEF_FILTERS",	"Todos los filtros definidos"},
        {"SELECTED_FILTERS",	"Filtros seleccionados"},
        {"SELECT", 	"Seleccionar filtros"},
        {"FILTER_NAME",	"Nombre de filtro"},
        {"DESC",	"Descripción"},
        {"MIN_SEV",	"Gravedad mínima"},
        {"MAX_SEV",	"Gravedad máxima"},
        {"FAMILY_PRE",	"Familia"},
        {"FIRST_ZONE",	"Primera zona"},
        {"LAST_ZONE",	"Última zona"},
        {"STATION",	"Estaciones:"},
        {"ALL_STATIONS",	"Todas las estaciones"},
        {"CLASS",	"Clase:"},
        {"SELECT_CLASS",	"Seleccionar clase..."},
        {"SELECT_FIELDS",	"Seleccionar campos..."},
        {"USER_FILEDS_FILTER",	"Filtro de campos del usuario"},
        {"USER_FIELDS_RANGE",	"Intervalo de campos de usuario"},
        {"FILTER",	"Filtro"},
        {"COLUMNS",	"Columnas"},
        {"ITEM",	"Elementos:"},
        {"MOVE",	"<- Mover ->"},
        {"DISPLAY",	"Mostrar:"},
        {"SET_CLASS",	"Definir filtro de clases"},
        {"ALARM_REPORT",	"Informe de alarmas"},
        {"SEVERITY_RANGE",	"Intervalo de gravedad"},
        {"FAMILY_RANGE",	"Intervalo de familias"},
        {"ZONE_RANGE",	"Intervalo de zonas"},
        {"START_TIME",	"Hora de inicio"},
        {"END_TIME",	"Hora final"},
        {"ACK_TIME",	"Hora confirm."},
        {"RELATIVE",	"Relativa"},
        {"RELATIVE_DATE",	"Fecha relativa"},
        {"ABSOLUTE",	"Absoluta"},
        {"USER_STATUS",	"Estados de usuario:"},
        {"ALARM_PATH",	"Ruta de alarma"},
        {"BAD_ALARM",	"Alarma errónea"},
        {"RANGE",	"intervalo"},
        {"BAD",	"Erróneo"},
        {"INHIBIT",	"Desactivar"},
        {"LOAD_PICTURE",	"Cargar imagen"},
        {"ACK_SELECT",	"Confirm. selección"},
        {"ACK_ALL",	"Confirm. todo"},
        {"FORCE_END",	"Forzar final"},
        {"FILTER_LIST",	"Lista de filtros..."},
        {"ASSIST",	"Ayuda"},
        {"REPORT",	"Informe..."},
        {"ONLINE_MODE",	"En modo en línea"},
        {"HIS_MODE",	"En modo historial"},
        {"HIS_READ_CANCLE",	"Lectura de historial cancelada"},
        {"HISTORY",	"Historial"},
        {"ONLINE",	"En línea"},
        {"UNACKED",	"No confirmada: "},
        {"ADD_COMMENTS",	"Añadir comentarios"},
        {"ADD",	"Añadir"},
        {"CLEAR",	"Borrar"},
        {"USER_NOTES",	"Comentarios del usuario sobre alarmas"},
        {"ALARM_INFO",	"Información de alarma"},
        {"PREV_NOTES",	"Comentarios anteriores"},
        {"NEW_NOTE",	"Nuevos comentarios"},
        {"SET_ALARM_STATUS","Definir estado de alarma"},
        {"PROGRESS_TITLE","Lectura del historial"},
        {"ANN_FAIL_START","El anunciador no pudo iniciarse: "},
        {"ASSIST_TITLE","Archivo de ayuda de alarma"},

        {"MSG_SELECT_ONE_ITEM","Seleccione un elemento."},
        {"MSG_CANNOTPRINT","Events Summary no se puede imprimir. Actualizar y reintentar"},
        {"MSG_EXCEEDEDNUMOFFILTER","Se ha excedido la cantidad de filtros de alarma."},
        {"MSG_THEMAXFILTERS","La cantidad máxima de filtros de alarma en un Resumen de eventos es 10."},
        {"MSG_NO_COMMENT","ANo hay comentarios sobre alarmas. Cree nuevos comentarios en modo en línea."},
        {"MSG_COMMENT_NOHIS","Se puede añadir comentarios sobre alarmas sólo si la alarma se asignó con el atributo 'Registrar en archivo'"},
        {"MSG_NO_PICTURE","No se ha definido archivo de imágenes para esta alarma."}
    };
}
