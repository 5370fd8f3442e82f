package mivinix.ui;

import java.util.EventListener;

/**
 * <H4>Overview:<H4>
 * Use this Listener for being notified of events arriving from Data Model
 */
public interface DataModelListener extends EventListener {

  /**
   * Returns the model this listener observes.
   */
  public DataModel getModel();

  public void dataModelChanged();

  public void invalidNotified();

}
