/*
 * Holds a vector of strings and asks the data source to refresh one item at a time, recording the
 * last requested item under UPDATE_SESSION. When the source reports itself invalid, that item is
 * replaced in place by the same text with " (Invalid)" appended, so later requests skip it.
 */
package mivinix.ui;

import java.util.Vector;

public class StringDataModel extends AbstractDataModel {

    private static String INVALID_SIGN = " (Invalid)";

    public StringDataModel(DataSource source) {
        super(source);
    }

    public StringDataModel(DataSource source, Vector data) {
        super(source, data);
    }

    public void requestToUpdate() {
        // do nothing
    }

    public void requestToUpdate(Object item) {
        if (!(item instanceof String))
            throw new IllegalArgumentException("reference object must be String type");
        // items marked as invalid are not requested again
        if (((String) item).indexOf(INVALID_SIGN) != -1) {
            return;
        } else {
            sessionItemsMap.put(UPDATE_SESSION, (String) item);
            source.requestToUpdate((String) item);
        }
    }

    public Object getData() {
        return (Vector) data;
    }

    public void setData(Object obj) {
        if (!(obj instanceof Vector))
            throw new IllegalAccessError("String dataModel uses only Vector as it's data");

        Vector vec = (Vector) obj;
        for (int i = 0; i < vec.size(); i++) {
            if (!(vec.elementAt(i) instanceof String))
                throw new IllegalAccessError("String dataModel support only String data");
        }
        // clone the data object we got
        data = (Vector) vec.clone();
    }

    public void dataSourceInvalid() {
        int index = -1;
        String oldItem = (String) sessionItemsMap.get(UPDATE_SESSION);
        if (oldItem != null) {
            // indexOf uses equals, so an item that is already marked or has been removed gives -1,
            // and only the invalid notification is fired.
            index = ((Vector) data).indexOf(oldItem);// get the index of the old item
            if (index != -1) {
                ((Vector) data).removeElementAt(index);
                ((Vector) data).insertElementAt(oldItem + INVALID_SIGN, index);
                fireDataChanged();
            }
        }
        fireInvalidNotified();
    }
}
