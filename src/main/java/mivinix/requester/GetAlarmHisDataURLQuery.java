package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;

import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.util.HTMLTools;

/**
 *  Find the events in history that were selected with AlarmFilter/AlarmHisFilter and 
 *  return an URL to the location where an html report is saved.
 */

public class GetAlarmHisDataURLQuery extends Query {
  /**
   * The server's temp html file
   */
  private String hisPath;
  
  /**
   * The filter used for the history events
   */
  private AlarmHisFilter hisFilter;
  
  /**
   * The array containing the filter used for the history events
   */
  private AlarmFilter alarmFilter[];
  
  /**
   * The number of filters
   */
  private int numOfFilters;
  
  /**
   * Creates a new query instance.
   * @param numOfFilters The number of filters
   * @param alarmFilter The array containing the Filters
   * @param hisFilter The filter used for the history events
   */
  public GetAlarmHisDataURLQuery(int numOfFilters, AlarmFilter[] alarmFilter, AlarmHisFilter hisFilter) {
    this.alarmFilter = alarmFilter;
    this.numOfFilters = numOfFilters;
    this.hisFilter = hisFilter;
  }
  
  
  /**
   * @return Return an URL given a host name and the
   * path query string.
   * @param host the host name used for the MIVINIX Server.
   */
  public URL getURL(URL host) throws RequesterException {
    try {
      // hisPath is only set once readAnswer has run, so this call is meaningful only after the
      // query has finished.
      return HTMLTools.encodeURL(host, hisPath);
    }
    catch (IOException e) {
      // An I/O failure while building the URL is rethrown as a RequesterException with code 9999,
      // which keeps callers on one exception type.
      throw new RequesterException(this, e.getMessage(), 9999);
    }
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The count is written first and then only the first numOfFilters entries. The array must hold
    // at least that many, or an ArrayIndexOutOfBoundsException is thrown.
    ow.writeInt(numOfFilters);
    for (int i = 0; i<numOfFilters; i++)
        alarmFilter[i].write(ow);
    hisFilter.write(ow);
  }

  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    int alarmFilterSize = 0;

    for (int i = 0; i<numOfFilters; i++)
        alarmFilterSize+=alarmFilter[i].getSize();
    // This matches write: a 4-byte count, the size of each filter, then the size of the history
    // filter. For example, two 10-byte filters and a 6-byte history filter give 4+20+6 = 30.
    return 4 + alarmFilterSize + hisFilter.getSize();
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
      return 1024;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 63;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The answer is a single UTF string, the server path that getURL turns into a URL.
    hisPath = in.readUTF();
    setRCandNotify(rc);
  }
  
}
