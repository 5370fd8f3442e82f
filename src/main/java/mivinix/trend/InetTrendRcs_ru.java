/*
 * Supplies Russian text and icon file names for the trend window's menu bar, menus, dialogs and
 * messages. The static table is the only state, and getContents hands it to ListResourceBundle,
 * which builds its key lookup from it. Menu structure is expressed in the keys: a menu-bar key
 * lists menu keys, each menu key lists item keys, and each item key X is looked up again as
 * XLabel, XAction, XTip and XImage. The Internet Explorer and Netscape menu bars differ only in
 * which options menu they name, and both options menus list the same items.
 */
package mivinix.trend;

import java.util.ListResourceBundle;

/**
 * Russian strings for the trend window. ResourceBundle picks this class for the base name
 * mivinix.trend.InetTrendRcs under the "ru" locale. Any key not defined here is looked up in the
 * parent bundle instead.
 */
public class InetTrendRcs_ru extends ListResourceBundle {
 
   /**
    * ListResourceBundle calls this when it first needs a key and builds its lookup from the
    * returned pairs, so every row must hold a non-null String key and a non-null value or that
    * load throws NullPointerException. Later lookups then use that built table rather than calling
    * back here.
    */
   public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy, so anything that writes into it
      // changes the source of every later bundle load for this locale within the same class
      // loader.
      return contents;
   }
   
   /**
    * Each row is a {key, value} pair whose value is either a String or a String[]; array rows such
    * as "Setup" or "Tools" must be read with getStringArray and the rest with getString, since the
    * wrong getter fails with ClassCastException. Worked example: "TrendMenuBarIE" yields
    * "OptionsIe", which yields "Orientation", from which "OrientationLabel", "OrientationTip" and
    * "OrientationImage" give the shown text and Orientation.gif. Keys starting with "!" keep that
    * character, so a lookup must include it, as in "!GridLabel". "Export" has no image row here,
    * so its image key resolves only through the parent bundle. Some values end in a newline or a
    * comma, such as "TrendHelpAbout" and "MSG_ILLEGALBIT".
    */
   static final Object[][] contents = {
   
       { "TrendMenuBarIE", new String[] { "Setup", "OptionsIe", "Help" } },
       { "TrendMenuBarNetscape", new String[] { "Setup", "OptionsNtsc", "Help" } },
       { "SetupLabel", "Установить" } ,
       { "SetupAction", "Setup" } ,
       { "SetupTip",   "Задать тренд" } ,
       { "SetupImage",   "TrendSetup.gif" } ,
       
       { "ModeLabel", "Режим" },
       { "ModeAction", "Mode" } ,
       { "ModeTip",   "Задать режим времени" } ,
       { "ModeImage",   "Mode.gif" } ,

       { "OptionsIeLabel", "Опции" },
       { "OptionsIeAction", "Options" } ,
       { "OptionsIeTip",   "Опции представления тренда" } ,
       { "OptionsIeImage",   "TrendOptions.gif" } ,
       
       { "OptionsNtscLabel", "Опции" },
       { "OptionsNtscAction", "Options" } ,
       { "OptionsNtscTip",   "Опции представления тренда" } ,
       { "OptionsNtscImage",   "TrendOptions.gif" } ,

       { "ToolsLabel", "Инструменты" },
       { "ToolsAction", "Tools" } ,
       { "ToolsTip",   "Инструменты тренда" } ,
       { "ToolsImage",   "Tools.gif" } ,

       { "HelpLabel", "Помощь" },
       { "HelpAction", "Help" } ,
       { "HelpTip",   "Помощь online тренда" } ,
       { "HelpImage",   "TrendHelp.gif" } ,

       // Setup menu
       { "Setup", new String[] { "Tag", "Time", "SetGrid" } },
       { "TagLabel", "Задание тегов" },
       { "TagAction", "Tag" } ,
       { "TagTip",   "Установка тегов тренда" } ,
       { "TagImage",   "tag.gif" } ,
       
       { "SetGridLabel", "Установка сетки" },
       { "SetGridAction", "SetGrid" } ,
       { "SetGridTip",   "Установка свойств сетки" } ,
       { "SetGridImage",   "grid.gif" } ,

       { "TimeLabel", "Установка времени" },
       { "TimeAction", "Time" } ,
       { "TimeTip",   "Установка свойств времени тренда" } ,
       { "TimeImage",   "History.gif" } ,

       // Options menu
       { "OptionsIe", new String[] { "Orientation", "!Grid", "Print", "Export" } },
       { "OptionsNtsc", new String[] { "Orientation", "!Grid", "Print", "Export" } },

       { "OrientationLabel", "Ориентация осей" },
       { "OrientationAction", "Orientation" } ,
       { "OrientationTip",   "Выбор ориентации" } ,
       { "OrientationImage",   "Orientation.gif" } ,

       { "ZoomLabel", "Масштабирование" },
       { "ZoomAction", "Zoom" } ,
       { "ZoomTip",   "Увеличить и уменьшить" } ,
       { "ZoomImage",   "Zoom.gif" } ,

       { "PrintLabel", "Печать" },
       { "PrintAction", "Print" } ,
       { "PrintTip",   "Схема печать" } ,
       { "PrintImage",   "Print.gif" } ,

       { "ExportLabel", "Экспорт" },
       { "ExportAction", "Export" } ,
       { "ExportTip",   "Экспорт к csv" } ,

       { "!GridLabel", "Показать сетку" },
       { "!GridAction", "Grid" } ,
       { "!GridTip",   "Переключить сетку" } ,
       { "!GridImage",   "Grid.gif" } ,

       // Tools menu
       { "Tools", new String[] { "!Compress" } },
       { "!CompressLabel", "Автокомпрессия" },
       { "!CompresspAction", "Compressp" } ,
       { "!CompressTip",   "Автоматически сжать данные тегов" } ,
       { "!CompresspImage",   "Compress.gif" } ,

       // Help menu
       { "Help", new String[] { "About" } },

       { "GetHelpLabel", "Получить помощь" },
       { "GetHelpAction", "GetHelp" } ,
       { "GetHelpTip",   "Получить помощь" } ,
       { "GetHelpImage",   "Help.gif" } ,

       { "AboutLabel", "О тренде" },
       { "AboutAction", "HelpAbout" } ,
       { "AboutTip",   "О тренде интернет" } ,
       { "AboutImage",   "HelpAbout.gif" } ,

       { "TrendHelpAbout",  "Mivinix for Windows and Internet\n" },
       { "TrendHelpAboutTitle", "О тренде интернет" },
       { "TIME", "Время" },
       { "TIME_SET_DEF", "Определение установки времени" },
       { "GRID_SETUP", "Установка сетки" },
       { "GRID_COLOR", "Цвет сетки:" },
       { "VAL_AXIS", "Значение оси:" },
       { "SNAP_TOTAG", "Привязать к тегу" },
       { "SPACE_VAL", "Значение интервалов" },
       { "TIME_AXIS", "Ось времени:" },
       { "EACH_ANNOTATION", "Каждая аннотация" },
       { "TAG_LIST", "Список тегов:" },
       { "TAG_DEF", "Определение тега" },
       { "LINE", "Строка" },
       { "LINE_WITHMARKER", "Строка с маркерами" },
       { "BAR", "Прямоугольник" },
       { "FIRED", "Запущенный двойным щелчком" },
       { "TAG_NAME", "Имя точки" },
       { "TAG_PREFIX", "Префикс имени точки..." },
       { "TAG_BIT", "Теговый бит" },
       { "STATION_NAME", "Имя станции" },
       { "LABEL", "Метка" },
       { "COLOR", "Цвет" },
       { "LINE_TYPE", "Тип линии" },
       { "LOW_LIMIT", "Нижняя граница" },
       { "HIGH_LIMIT", "Верхняя граници" },
       { "TAG_LIMIT", "Масштабируемые границы точки:" },
       { "OVERRIDE_TAG_LIMIT", "Нарушены границы точки по умолчанию" },
       { "LOW", "Нижний" },
       { "HIGH", "Верхний" },
       { "DISPLAY_BITNUM", "Показать номер бита" },
       { "START", "Старт" },
       { "START_ON", "Начать на" },
       { "START_AT", "Начать с" },
       { "START_DATE", "Дата старта" },
       { "START_TIME", "Время старта" },
       { "DAYS_BACK", "Дней назад" },
       { "HOURS_BACK", "Часов назад" },
       { "HIS_PERIOD", "Период предыстории" },
       { "WINDOW_TIME", "Время окна" },
       { "DAY", "День" },
       { "HOUR", "Час" },
       { "MINUTES", "Минуты" },
       { "SECONDS", "Секунды" },
       { "DEFAULT_START_TIME", "Время начала по умолчанию" },
       { "SAVE_TO_CSV_FILE", "Сохранить в .csv файл" },
       { "TREND_TITLE", "Заголовок тренда" },
       { "TREND_START_TIME", "Начальное время тренда" },
       { "TREND_END_TIME", "Конечное время тренда" },

       // Messages
       { "MSG_CANNOTPRINT", "Не могу распечатать тренд. Обновите и попытайтесь снова" },
       { "MSG_HILOWERR", "Ошибка свойств тега HiLo" },
       { "MSG_NOSTNTAGNAME", "Нужно задать станцию и тег" },
       { "MSG_NOTAGNAME", "Нужно задать тег" },
       { "MSG_HIGHLESSTHENLOW", "Нижняя граница тега должна быть меньше верхней" },
       { "MSG_WRONG_BIT015", "Номер бита должен быть в пределах от 0 до 15" },
       { "MSG_WRONG_BIT031", "Номер бита должен быть в пределах от 0 до 31" },
       { "MSG_WRONG_TAG", "Точка  не идентифицирована" },
       { "MSG_ILLEGALTIME", "Неверное значение времени для конфигурации трнеда.\n" },
       { "MSG_CORRECT_TREND", "Пожалуйста испрравьте профиль тренда." },
       { "MSG_ILLEGALBIT", "Тренд содержит теги с неверным номером бита," },
       { "MSG_BITBONVERT", "Значения этих битов были автоматически конвертированы в -1." },
       { "MSG_OKFORINFO", "Для подробной информации нажмите 'Ok'." },
       { "MSG_TAG", "Точка :" },
       { "MSG_BIT", "Бит : " },
       { "MSG_MISSINGTAGS", "Тренд содержит отсутствующие точки." },
       { "MSG_DUPLICATE", "Определение тренда включает дублированные теги." },
       { "MSG_REMOVEDUPLICATED", "Эти точки будут удалены." },
       { "MSG_DELTAG", "Удаление точки :" },
       { "MSG_TAGEXIST", ", точка уже существует." },
       { "MSG_TAGNOTEXIST", ", точка не найдена." },
       { "MSG_TAGNOTFOUND", "Не могу найти точку." },
       { "MSG_VERCOMERR", "Проверьте, существует ли тег и/или нет ли ошибки связи." },
       { "VLD_HISTORY_MSG", "Не установлен период предыстории" },
       { "VLD_WINDOW_MSG", "Период времени окна не может быть нулевым" },
       { "VLD_WIN2TOTAL_MSG", "Период времени окна не может быть больше периода предыстории" },
       { "TAG_EXIST_OVER", "Тег уже существует. Заменить ?" },
       { "TAG_EXIST_COMP", "Тег уже существует. Сжать ?" }		
   };
}
