package mivinix.requester;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;

import org.junit.Test;

/**
 * The size a query declares for its parameters is the size field of its message; it must be the
 * number of bytes its write() sends.
 */
public class QueryWireTest {

    private static int written(Query q) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        q.write(new DataOutputStream(bytes));
        return bytes.size();
    }

    @Test
    public void declaredParamSizeIsWhatWriteSends() throws Exception {
        AlarmFilter filter = new AlarmFilter();
        filter.setStations(new String[] {"PLC1", "Zürich-Süd"});
        for (int i = 0; i < filter.userFields.length; i++)
            filter.userFields[i] = "";
        filter.familyPrefix = "温度";
        AlarmHisFilter hisFilter = new AlarmHisFilter();

        Query[] queries = {
            new SetTagStringQuery(7, SetTagStringQuery.WRITE_NOW, 0L, "Füllstand 温度 \u0000"),
            new StampAlarmQuery(new int[] {1, 2, 3}, 1000L, 1, "Opérateur"),
            new AckAlarmFilterQuery(3, "admin", 0),
            new LoadOrSaveRecipeQuery("Rezept Ä", 1, "beschreibung"),
            new SetHisAlarmCommentDataQuery("id-1", "comment ✓", "oper"),
            new GetAlarmHisDataURLQuery(1, new AlarmFilter[] {filter}, hisFilter),
            new GetTagListQuery(0, "Zürich"),
            new SetTagByFormulaQuery(1, "#1 * 2 °"),
        };
        for (Query q : queries)
            assertEquals(q.getClass().getSimpleName(), q.getParamSize(), written(q));
    }
}
