/*
 * Provides Spanish user-interface text as a ListResourceBundle, so ResourceBundle.getBundle can
 * pick this class for Spanish locales by its _es suffix and build its key lookup from the rows
 * that getContents returns. Unlike the German and French tables it extends ListResourceBundle
 * directly rather than AllRsc, so it inherits nothing from AllRsc. A key absent here, such as
 * NO_EXPORT, is searched for in whatever parent bundle getBundle chains in, and getString throws
 * MissingResourceException if no bundle in that chain has it.
 */
package mivinix.util;

import java.util.ListResourceBundle;

/**
 * Spanish resources
 */
public class AllRsc_es extends ListResourceBundle
{
     /**
      * Get the resource key/value pairs
      * @return The messages
      */
     public Object[][] getContents()
     {
		// ListResourceBundle calls this when it first needs its lookup table and copies each row
		// into that table, so the rows are read once per loaded bundle rather than on every
		// getString. Returning the static array means every call yields the same rows; a null key
		// or value in any row would make that first load fail with a NullPointerException.
		return contents;
    }
	
	/**
	 * Rows are {key, Spanish text}, and each key appears once; if a key were repeated, building
	 * the lookup would keep only the later row's value. The comma after the last row is legal in a
	 * Java array initializer and adds no extra element. Values keep their spaces, so the RECEIVED
	 * text ends with one. APPLAY and APPLY are distinct keys that both give "Aplicar", and MODIFY
	 * ends with an ellipsis here while the German value does not.
	 */
	static final Object[][] contents =
	{
		//localizable resources
	{"LOGIN_MESSAGE","Haga clic aquí para iniciar la sesión"},
    {"OK","Aceptar"},
    {"CANCEL","Cancelar"},
    {"YES","Sí"},
    {"NO","No"},
	{"GOTO","Ir a"},
	{"RETRY","Reintentar"},
    {"APPLAY","Aplicar"},
    {"APPLY","Aplicar"},
    {"RESET","Restablecer"},
	{"RESET_ALL","Restablecer todo"},
    {"ADD","Añadir..."},
	{"EDIT","Editar..."},
	{"MODIFY","Modificar..."},
    {"DELETE","Eliminar"},
    {"REMOVE","Quitar"},
    {"PRINT","Imprimir"},
    {"NEW","Nuevo..."},
    {"SET_ALL","Definir todo"},
    {"POPUP_BUZZ","Zumbido de ventanas emergentes"},
    {"POPUP","Ventana emergente"},
    {"EVENT_SUMMARY","Resumen de eventos"},
    {"PRINTER","Impresora"},
    {"VIRTUAL_KEYBOARD","Virtual teclado"},
	{"HOURS","Horas:"},
	{"MINUTES","Minutos:"},
	{"SECONDS","Segundos:"},
	{"DATE_STR","Fecha"},
	{"DAYSBACK_STR","Días atrás"},
	{"TIME_STR","Hora"},
	{"TIMEBACK_STR","Horas atrás"},
	{"INDICATOR_STR","Indicator"},
	{"RELATIVE_STR","Relativa"},
	{"RELATIVEDATE_STR","Fecha relativa"},
	{"ABSOLUTE_STR","Absoluta"},
    {"START_TIME","Hora de inicio"},
    {"ACK_TIME","Hora confirm."},
    {"END_TIME","Hora final"},
    {"SEVERITY","Gravedad"},
	{"ZONE","Zona"},
    {"TEXT","Texto"},
    {"FAMILY","Familia"},
    {"USER","Usuario"},
    {"STATION_NAME","Nombre de estación"},
	{"PATH","Ruta de alarma"},
    {"COMMENTS","Comentarios"},
    {"PRINT_HELP","Imprimir la ayuda"},
    {"CLASS","Clase"},
    {"SUGGEST","Sugerencia:"},
    {"SELECT_TAG_FILTERS","Seleccionar filtros de etiquetas"},
    {"ALL_DEF_FILTERS","Todos los filtros definidos"},
    {"SELECTED_FILTERS","Filtros seleccionados"},
    {"TAG_FILTER_PROP","Propiedades de filtro de etiquetas"},
    {"NAME","Nombre:"},
    {"DESC","Descripción:"},
    {"TAG_NAME","Nombre de etiqueta:"},
    {"TAG_ADDRESS","Dirección de etiqueta:"},
    {"FROM","De"},
    {"TO","A"},
    {"DRIVE_NUM","Núm. de controlador:"},
    {"SOURCE","Origen"},
    {"TYPE","Tipo"},
    {"SELECT_STATIONS","Seleccionar estaciones..."},
    {"PLC","PLC"},
    {"DUMMY","Simulada"},
    {"COMPOUND","Compuesto"},
    {"SYSTEM","Sistema"},
    {"ANALOG","Analógico"},
    {"DIGITAL","Digital"},
    {"STRING","Cadena"},
    {"LOCK_TAG","Etiquetas bloqueadas"},
    {"MIN_VPI","Número VPI mínimo"},
    {"MAX_VPI","Número VPI máximo"},
    {"NETWORK","Red"},
    {"ALL_STATIONS","Enumerar todas las estaciones"},
    {"SELECTED_STATIONS","Estaciones seleccionadas"},
    {"RECEIVED","Recibido "},
    {"CONNECT","Conectando..."},
    {"FAILED","ha fallado."},
    {"SUCCEEDED","ha tenido éxito."},
    {"LOAD_RECIPE","Cargar la fórmula"},
    {"SAVE_RECIPE","Guardar la fórmula"},
    {"TITLE_SET_TAG_PREFIX","Definir etiqueta prefijo"},
    {"ENTER_TAG_PREFIX","Entrar etiqueta prefijo:"},
    {"PARSE_XML","Análisis del archivo XML"},
    {"MSG_OUTOFRANGE","fuera de intervalo"},
	{"MSG_WRONGDATE","Fecha no válida"},
    {"MSG_ILLEGALNUMBER","Número no válido"},
	{"MSG_EMPTYENTRY","Entrada vacía"},
    {"MSG_NOTCONNECTED","Se desconectó el servidor"},
    {"MSG_PICTURENOTFOUND","No se encontró la imagen"},
	{"MSG_OPERATIONFAILED","Error en la operación"},
    {"MSG_LOADPICFAILED","No se pudo cargar la imagen"},
	{"MSG_COMMOK","Comunicación correcta"},
    {"MSG_COMMERROR","Error en la comunicación"},
	{"MSG_CLIENTREJECTED","Se ha alcanzado el límite de cliente del servidor"},
	{"MSG_ILLEGALDEFAULTUSER","Se ha detectado un usuario predeterminado no válido. Defina el estado de cierre de sesión."},
	{"MSG_STUDIODEFAULTS","No se pudo cargar el archivo de configuración de Internet Studio."},
	{"MSG_USERNOTAUTHORIZED","El usuario no está autorizado a modificar el valor de etiqueta"},
    {"MSG_ALPOPUPDEFAULTS","No se pudo cargar el archivo de configuración de la ventana emergente de alarma. Utilice los valores predeterminados"},
    {"MSG_SECURITYEXCEPTION","La comprobación de seguridad ha fallado"},
    {"MSG_ENTERFILTERNAME","Se debe indicar el nombre del filtro"},
    {"MSG_FILTERNAMEEXIST","Este nombre de filtro ya existe. Elija otro nombre"},
    {"DELETE_FILTER","¿Seguro que desea eliminar el archivo seleccionado?"},
    {"NO_FILTER","Elija al menos un filtro"},
    {"NO_PRINTING","Los valores de seguridad actuales no permiten imprimir"},
    {"NO_FILES_TO_OPEN","No hay archivos para abrir."},
   	{"TYPE_WARNING","Advertencia"},
    {"TYPE_ERRROR","Error"},
    {"TYPE_INFO","Información"},
    {"TYPE_SECURITY","Seguridad"},};

}
