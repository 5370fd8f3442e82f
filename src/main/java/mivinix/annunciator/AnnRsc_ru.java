/*
 * Supplies Russian text for the annunciator's interface keys as a ListResourceBundle, named with
 * the _ru suffix that ResourceBundle.getBundle uses to match a class to a Russian locale. The
 * library calls getContents once, copies the key-value pairs into its own lookup map, and then
 * answers getString and getObject from that map. A key absent here is looked up in any parent
 * bundle that getBundle chained to this one, and if none has it, MissingResourceException is
 * thrown.
 */
package mivinix.annunciator;

import java.util.ListResourceBundle;

/**
 * This is the Russian message translation bundle.
 */
public class AnnRsc_ru extends ListResourceBundle {
    /**
     * ListResourceBundle calls this, not application code. It hands back the static array itself
     * rather than a copy, so changes made to the array after the first lookup do not reach the map
     * already built from it.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a String key with its translated String. A null key or value makes loading
     * fail with NullPointerException, and a repeated key keeps only the later row. Callers must
     * pass keys exactly as spelled here, including USER_FILEDS_FILTER and HIS_READ_CANCLE. The
     * Chinese bundle uses the same keys in the same order. The MSG_THEMAXFILTERS text states the
     * limit of 10 as literal text, so it does not follow any other value.
     */
    static final Object[][] contents = {
            { "FILTERS", "Фильтры" }, { "SELECT_FILTERS", "Список выбранных фильтров" },
            { "ALL_DEF_FILTERS", "Все заданные фильтры" }, { "SELECTED_FILTERS", "Выбранные фильтры" },
            { "SELECT", "Выберите фильтры" }, { "FILTER_NAME", "Имя фильтра" }, { "DESC", "Описание" },
            { "MIN_SEV", "Минимальный уровень" }, { "MAX_SEV", "Максимальный уровень" },
            { "FAMILY_PRE", "Семейство" }, { "FIRST_ZONE", "Первая зона" }, { "LAST_ZONE", "Последняя зона" },
            { "STATION", "Станции:" }, { "ALL_STATIONS", "Все станции" }, { "CLASS", "Класс..." },
            { "SELECT_CLASS", "Выбрать класс…" }, { "SELECT_FIELDS", "Выбрать поля…" },
            { "USER_FILEDS_FILTER", "Фильтр полей польз." }, { "USER_FIELDS_RANGE", "Диапазон полей польз." },
            { "FILTER", "Фильтр" }, { "COLUMNS", "Колонки" }, { "ITEM", "Позиции:" }, { "MOVE", "<- Двигать ->" },
            { "DISPLAY", "Дисплей:" }, { "SET_CLASS", "Установить фильтр класса" },
            { "ALARM_REPORT", "Отчет о тревоге" }, { "SEVERITY_RANGE", "Диапазон уровней" },
            { "FAMILY_RANGE", "Диапазон семейства" }, { "ZONE_RANGE", "Диарпазон зон" },
            { "START_TIME", "Время старта" }, { "END_TIME", "Время окончания" }, { "ACK_TIME", "Время подтверждения" },
            { "RELATIVE", "Относительный" }, { "RELATIVE_DATE", "Относительная дата" }, { "ABSOLUTE", "Абсолютный" },
            { "USER_STATUS", "Статусы пользователя:" }, { "ALARM_PATH", "Путь тревоги" },
            { "BAD_ALARM", "Ошибочная тревога" }, { "RANGE", "диапазон" }, { "BAD", "Неверный" },
            { "INHIBIT", "Запрет" }, { "LOAD_PICTURE", "Загрузить картинку" }, { "ACK_SELECT", "Подтвердить выбранное" },
            { "ACK_ALL", "Подтвердить все" }, { "FORCE_END", "Принудительное окончание" },
            { "FILTER_LIST", "Список фильтров..." }, { "ASSIST", "Ассистент" }, { "REPORT", "Отчет..." },
            { "ONLINE_MODE", "В режиме online" }, { "HIS_MODE", "В режиме предыстории" },
            { "HIS_READ_CANCLE", "Отмена чтения предыстории" }, { "HISTORY", "Предыстория" }, { "ONLINE", "Online" },
            { "UNACKED", "Неподтвержденная : " }, { "ADD_COMMENTS", "Добавить комментарии" }, { "ADD", "Добавить" },
            { "CLEAR", "Очистить" }, { "USER_NOTES", "Комментарии пользователя по тревоге" },
            { "ALARM_INFO", "Информация о тревоге" }, { "PREV_NOTES", "Предыдущие комментарии" },
            { "NEW_NOTE", "Новые комментарии" }, { "SET_ALARM_STATUS", "Установить статус тревоги" },
            { "PROGRESS_TITLE", "Чтение предыстории" }, { "ANN_FAIL_START", "Ошибка запуска модуля тревог: " },
            { "ASSIST_TITLE", "Вспомогательный файл тревоги" }, { "MSG_SELECT_ONE_ITEM", "Выберите что-то одно." },
            { "MSG_CANNOTPRINT", "Не могу печатать сводку тревог. Обновите и повторите" },
            { "MSG_EXCEEDEDNUMOFFILTER", "Вы превысили число фильтров тревог." },
            { "MSG_THEMAXFILTERS", "Максимальное число фильтров тревог в сводке тревог - 10." },
            { "MSG_NO_COMMENT",
                    "Комментариев к тревоге нет. Создайте новые комментарии в режиме Online." },
            { "MSG_COMMENT_NOHIS",
                    "Комментарии к тревогам могут добавляться, если тревога была назначена с атрибутом 'Запись в файл'" },
            { "MSG_NO_PICTURE",
                    "Для этой тревоги не определен файл изображения." } };
}
