/*
 * Supplies Spanish texts for the English bundle's keys; because it extends ListResourceBundle
 * directly, English values are reached only through the parent bundle that
 * ResourceBundle.getBundle links in when a key is missing here.
 */
package mivinix.inetstudio;

import java.util.ListResourceBundle;

/**<p>The <code>InetStudioRcs_es</code> is a ListResourceBundle containing contents for Spanish 
 * language.</p> 
 * <p>All keys should appear in InetStudioRcs, translated in InetStudioRcs_xx</p> 
 */


public class InetStudioRcs_es extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its key lookup from the table below.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * The toolbar array, the action strings and the image names match the English values; only
	 * labels, tips and messages are translated.
	 */
	static final Object[][] contents = { 
	{"InetToolBar", new String [] {"Login", "Logout" } },
	{"LoginLabel", "Inicio de sesión"},
	{"LoginAction", "Login"},
	{"LoginTip", "Usuario de inicio de sesión"},
	{"LoginImage", "Login.gif"},	
	{"LogoutLabel", "Cierre de sesión"},
	{"LogoutAction", "Logout"},
	{"LogoutTip", "Usuario de cierre de sesión" },
	{"LogoutImage", "Logout.gif"},	
	{"USER_NAME", "Nombre de usuario"},
	{"TITLE_LOGINUSER", "Usuario de inicio de sesión"},
	{"NO_USER", "No hay usuarios"},	
	{"POPUP", "Ventana emergente - "},
	{"UNACKED", " - No confirm.: "},
	{"ALARMS", "Alarmas:"},
	{"CLEAR", "Borrar"},
	{"CLEARALL", "Borrar todo"},
	{"RELAX", "Descanso"},
	{"TIME", "Hora:"},
	{"DATE", "Fecha:"},
	{"NAME", "Nombre:"},
	{"PASSWORD", "Contraseña:"},
	{"MSG_CANNOT_GET_SERVLOCALE", "No se puede obtener datos de localidad de servidor.\nClientes utilizarán propiedades de localidad predeterminadas"},
	{"MSG_ILLEGAL_LOGIN", "Intento no válido de inicio de sesión"},
	
	};
	
}
