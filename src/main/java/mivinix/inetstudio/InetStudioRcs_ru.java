/*
 * Supplies Russian display text for the login and logout toolbar entries, the alarm panel labels
 * and two messages, through the standard list-based resource bundle of java.util.
 */
package mivinix.inetstudio;

import java.util.ListResourceBundle;

public class InetStudioRcs_ru extends ListResourceBundle {
    /**
     * Keys match the other locale tables; InetToolBar holds a String array for getStringArray,
     * every other key a String for getString.
     */
    static final Object[][] contents = {
        {"InetToolBar",new String[] {"Login","Logout"}},
        {"LoginLabel","Login"},
        {"LoginAction","Login"},
        {"LoginTip","Пользователь Login"},
        {"LoginImage","Login.gif"},
        {"LogoutLabel","Logout"},
        {"LogoutAction","Logout"},
        {"LogoutTip","Пользователь Logout"},
        {"LogoutImage","Logout.gif"},
        {"USER_NAME","Имя пользователя"},
        {"TITLE_LOGINUSER","Пользователь Login"},
        {"NO_USER","Нет пользователей"},
        {"POPUP","Всплывающее - "},
        {"UNACKED"," - Неподтверждена : "},
        {"ALARMS", "Тревоги:"},
        {"CLEAR", "Очистить"},
        {"CLEARALL", "Очистить все"},
        {"RELAX", "Отдых"},
        {"TIME", "Время:"},
        {"DATE", "Дата:"},
        {"NAME", "Имя:"},
        {"PASSWORD", "Пароль:"},
        
        {"MSG_CANNOT_GET_SERVLOCALE","Не могу получить локальные данные сервера.\nКлиенты "+
        " будут использовать локальные свойства по умолчанию"},
        {"MSG_ILLEGAL_LOGIN","Неверная попытка login"}
    };

    /**
     * ListResourceBundle builds its key lookup from this array, so each row needs a non-null key
     * and value.
     */
    public Object[][] getContents() {
        return contents;
    }
}
